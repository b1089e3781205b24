/*
 * Serves a repository manager's operations over one Repository implementation, handing clients the
 * repository itself through a tie object built once in the constructor. Each edit runs between
 * begin and commit on that implementation. Every method that touches it directly is synchronized
 * on the manager, so only one such call runs at a time.
 */
package com.valrovio.vbroker.tools.ir;

import com.valrovio.vbroker.ir.Def;
import com.valrovio.vbroker.ir.Repository;
import com.valrovio.vbroker.irtx._tie_Repository;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/*  Manages one repository: reads IDL into it inside a transaction and writes it back.
*/

public class Manager extends _sk_RepositoryManager {
    private Repository impl;
    private _tie_Repository repository;

    public Manager(String name, Repository impl) {
	super(name);
	this.impl = impl;
	// The tie is created once, so repository() returns the same object on each call.
	repository = new _tie_Repository(impl);
    }

    public Repository impl() { return impl; }

    public org.omg.CORBA.Object repository() { return repository; }

    public synchronized void read_text(String idl_file_name, String idl_file_text, boolean replace) throws ReadException {
	impl.begin();
	try {
	    impl.read(idl_file_name, idl_file_text, replace);
	} catch (ReadException e) {
	    // Rolls back before rethrowing, so a file that fails to parse leaves the repository as it
	    // was before the read.
	    impl.rollback();
	    throw e;
	}
	impl.commit();
    }

    public void read_file(String idl_file_name, boolean replace) throws ReadException, FileNotFound {
	String text;
	try {
	    // Any IOException, not only a missing file, becomes FileNotFound; the bytes are decoded
	    // with the platform default charset.
	    text = new String(Files.readAllBytes(Paths.get(idl_file_name)));
	} catch (IOException e) {
	    throw new FileNotFound();
	}
	// read_text takes the manager's lock, so this method itself needs no synchronization.
	read_text(idl_file_name, text, replace);
    }

    public synchronized String write_all() {
	return impl.idl();
    }

    public synchronized String write_one(String name) throws DefinitionNotFound {
	// lookup gives null for an unknown name, which the client sees as DefinitionNotFound.
	Def d = (Def) impl.lookup(name);
	if (d == null)
	    throw new DefinitionNotFound();
	return d.idl();
    }

    public synchronized void destroy() {
	impl.begin();
	impl.destroy();
	impl.commit();
    }
}
