/*
 * Client proxy for a repository manager. Each operation writes its arguments in order to a request
 * stream, invokes it through the delegate and reads the result from the reply. The two call
 * helpers turn a user exception reply into the matching declared exception. A user exception that
 * an operation does not declare is rethrown as MARSHAL, so callers only ever see the exceptions
 * the interface lists.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class _st_RepositoryManager extends ObjectImpl implements RepositoryManager {

    /**
     * The proxy reports only the repository manager's type id.
     */
    public String[] _ids() { return new String[] { RepositoryManagerHelper.id() }; }

    /** A user exception in the reply is read by its helper and thrown. */
    private InputStream call(OutputStream _output) throws ReadException, FileNotFound, DefinitionNotFound {
	try {
	    return _invoke(_output);
	} catch (ApplicationException _exception) {
	    InputStream _input = _exception.getInputStream();
	    if (_exception.getId().equals(ReadExceptionHelper.id()))
		throw ReadExceptionHelper.read(_input);
	    if (_exception.getId().equals(FileNotFoundHelper.id()))
		throw FileNotFoundHelper.read(_input);
	    // An id that matches neither ReadException nor FileNotFound is read as DefinitionNotFound
	    // without checking it.
	    throw DefinitionNotFoundHelper.read(_input);
	}
    }

    /**
     * Used by operations without arguments; none of them declares a user exception, so any that
     * arrives becomes MARSHAL.
     */
    private InputStream call(String _operation) {
	try {
	    return call(_request(_operation));
	} catch (UserException _exception) {
	    throw new MARSHAL(_exception.toString());
	}
    }

    public org.omg.CORBA.Object repository() {
	return call("_get_repository").read_Object();
    }

    public void read_text(String idl_file_name, String idl_file_text, boolean replace) throws ReadException {
	// The arguments must go in the order the skeleton reads them: file name, text, then the
	// replace flag.
	OutputStream _output = _request("read_text");
	_output.write_string(idl_file_name);
	_output.write_string(idl_file_text);
	_output.write_boolean(replace);
	try {
	    // The reply carries no result for this void operation; only its exceptions matter.
	    call(_output);
	} catch (FileNotFound | DefinitionNotFound _exception) {
	    throw new MARSHAL(_exception.toString());
	}
    }

    public void read_file(String idl_file_name, boolean replace) throws ReadException, FileNotFound {
	OutputStream _output = _request("read_file");
	_output.write_string(idl_file_name);
	_output.write_boolean(replace);
	try {
	    call(_output);
	} catch (DefinitionNotFound _exception) {
	    throw new MARSHAL(_exception.toString());
	}
    }

    public String write_all() {
	return call("write_all").read_string();
    }

    public String write_one(String name) throws DefinitionNotFound {
	// Only DefinitionNotFound is declared here; the other two user exceptions become MARSHAL.
	OutputStream _output = _request("write_one");
	_output.write_string(name);
	try {
	    return call(_output).read_string();
	} catch (ReadException | FileNotFound _exception) {
	    throw new MARSHAL(_exception.toString());
	}
    }

    public void destroy() {
	call("destroy");
    }
}
