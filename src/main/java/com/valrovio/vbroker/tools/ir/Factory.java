package com.valrovio.vbroker.tools.ir;

import com.valrovio.vbroker.ir.Repository;

import java.util.Vector;

/*  Makes repositories and their managers.
*/

public class Factory extends _sk_RepositoryFactory {
    private Vector managers = new Vector();

    public RepositoryManager create_transient_repository() {
	return create_persistent_repository(null, null);
    }

    /** A repository named after its name that loads the storage file, when there is one, and saves to it. */
    public RepositoryManager create_persistent_repository(String repository_name, String idl_storage_file_name) {
	Manager m = new Manager(repository_name, new Repository(repository_name));
	if (idl_storage_file_name != null) {
	    try {
		m.read_file(idl_storage_file_name, false);
	    } catch (FileNotFound e) {
		// a new storage file
	    } catch (ReadException e) {
		System.err.println(Repository.format(e));
	    }
	}
	m.impl().file_name(idl_storage_file_name);
	managers.addElement(m);
	return m;
    }

    public void destroy() {
	for (Object m : managers)
	    ((Manager) m).destroy();
	managers.removeAllElements();
    }
}
