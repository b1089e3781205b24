/*
 * Dispatches remote calls to a Repository by method number. _methods() maps each operation name to
 * an index, and the static _execute reads any argument from the request stream, calls the target
 * and writes any result.
 */
package com.valrovio.vbroker.irtx;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public abstract class _sk_Repository extends Skeleton implements Repository {

    protected _sk_Repository(String bindName) { super(bindName); }

    protected _sk_Repository() { super(); }

    public String[] _ids() { return new String[] { "IDL:valrovio.com/irtx/Repository:1.0" }; }

    // the operations whose arguments and results are plain values
    public MethodPointer[] _methods()
    {
	// The last argument of each MethodPointer is the case number in _execute, so the two lists
	// must stay in step.
	MethodPointer _methods[] = {
	    new MethodPointer( "_get_comment", 0, 0 ),
	    new MethodPointer( "_set_comment", 0, 1 ),
	    new MethodPointer( "_get_file_name", 0, 2 ),
	    new MethodPointer( "_set_file_name", 0, 3 ),
	    new MethodPointer( "begin", 0, 4 ),
	    new MethodPointer( "rollback", 0, 5 ),
	    new MethodPointer( "commit", 0, 6 ),
	    new MethodPointer( "destroy", 0, 7 )
	};
	return _methods;
    }

    public boolean _execute(MethodPointer mptr, InputStream _is, OutputStream _os)
    {
	return _execute(this, mptr.method_id, _is, _os);
    }

    public static boolean _execute(Repository _target, int _method_id, InputStream _input, OutputStream _output)
    {
	switch (_method_id) {
	case 0:
	    _output.write_string(_target.comment());
	    break;
	case 1:
	    _target.comment(_input.read_string());
	    break;
	case 2:
	    _output.write_string(_target.file_name());
	    break;
	case 3:
	    _target.file_name(_input.read_string());
	    break;
	case 4:
	    _output.write_boolean(_target.begin());
	    break;
	case 5:
	    _output.write_boolean(_target.rollback());
	    break;
	case 6:
	    _output.write_boolean(_target.commit());
	    break;
	case 7:
	    _target.destroy();
	    break;
	// An unknown method number raises MARSHAL.
	default:
	    throw new MARSHAL();
	}
	return false;
    }
}
