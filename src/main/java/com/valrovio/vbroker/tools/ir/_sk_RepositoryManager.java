/*
 * Server-side skeleton that turns incoming RepositoryManager requests into calls on the six
 * abstract operations a subclass must implement. _methods maps each operation name to interface 0
 * and a method index. The instance _execute checks the interface id and hands off to the static
 * _execute, which switches on the method index. Each case reads the arguments from the input
 * stream in declared order, calls the target, and writes either the result or the declared user
 * exception to the output stream. The boolean returned is true only when a user exception was
 * written.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public abstract class _sk_RepositoryManager  extends Skeleton implements RepositoryManager {
    
    
    /**
     * Create a named skeleton instance
     */
    protected _sk_RepositoryManager(String bindName) 
    {
        // The bind name goes to Skeleton, which makes the object locatable by that name.
        super(bindName);
    }
    
    
    /**
     * Create an unnamed skeleton instance
     */
    protected _sk_RepositoryManager() 
    {
        super();
    }
    
    
    /**
     * Returns the repository ids of the interfaces implemented by this object.
     */
    public String[] _ids() 
    {
        // Every call returns the same static array.
        return __ids;
    }
    
    
    // used to store the return value from the _ids() call
    private static String __ids[] = 
        {
            "IDL:valrovio.com/tools/ir/RepositoryManager:1.0"    // repository id for RepositoryManager
        };
    
    
    /**
     * Gets the list of methods for this skeleton
     */
    public MethodPointer[] _methods() 
    {
        // Each index here must equal the case number in the static _execute; for example
        // "write_one" is index 3 and is handled by case 3.
        MethodPointer _methods[] = {
            new MethodPointer( "read_text", 0, 0 ),
            new MethodPointer( "read_file", 0, 1 ),
            new MethodPointer( "write_all", 0, 2 ),
            new MethodPointer( "write_one", 0, 3 ),
            new MethodPointer( "destroy", 0, 4 ),
            new MethodPointer( "_get_repository", 0, 5 )
        };
        return _methods;
    }
    
    
    /**
     * Relay call to internal execute (resolves ambiguities in interface inheritance)
     */
    public boolean _execute(MethodPointer mptr, InputStream _is, OutputStream _os) 
    {        
        // Only interface id 0 is listed in _methods, so any other id is rejected with MARSHAL.
        switch (mptr.interface_id) {
        case 0:
            return _execute(this, mptr.method_id, _is, _os);
        default:
            throw new MARSHAL();
        }
    }
    
    
    /**
     * Internal execute.  Demarshals the arguments, invokes the target,
     * then marshals the result back to the calling client.  Returns true if a user exception was written.
     */
    public static boolean _execute(RepositoryManager _target, int _method_id, InputStream _input, OutputStream _output) 
    {
        switch (_method_id) {
            
        case 0:     // RepositoryManager.read_text
            try {
                // The arguments must be read in the order the client wrote them: file name, then
                // file text, then the replace flag.
                String idl_file_name = _input.read_string();
                String idl_file_text = _input.read_string();
                boolean replace = _input.read_boolean();
                _target.read_text(idl_file_name, idl_file_text, replace);
            } catch (ReadException _exception) {
                // The helper writes the exception's repository id followed by file_name,
                // line_number and message; returning true marks the reply as a user exception.
                ReadExceptionHelper.write(_output, _exception);
                return true;
            }
        return false;
        
        // read_file can raise two user exceptions, and each is marshalled by its own helper.
        case 1:     // RepositoryManager.read_file
            try {
                String idl_file_name = _input.read_string();
                boolean replace = _input.read_boolean();
                _target.read_file(idl_file_name, replace);
            } catch (ReadException _exception) {
                ReadExceptionHelper.write(_output, _exception);
                return true;
            } catch (FileNotFound _exception) {
                FileNotFoundHelper.write(_output, _exception);
                return true;
            
            }
        return false;
        
        case 2:     // RepositoryManager.write_all
            {
                // write_all takes no arguments, so nothing is read from the input stream before
                // the result string is written.
                String _result = _target.write_all();
                _output.write_string(_result);
            }
        return false;
        
        case 3:     // RepositoryManager.write_one
            try {
                String name = _input.read_string();
                String _result = _target.write_one(name);
                // The result is written only when write_one returns normally; a DefinitionNotFound
                // instead writes just its repository id.
                _output.write_string(_result);
            } catch (DefinitionNotFound _exception) {
                DefinitionNotFoundHelper.write(_output, _exception);
                return true;
            
            }
        return false;
        
        case 4:     // RepositoryManager.destroy
            {
                _target.destroy();
            }
        return false;
        
        // The operation name "_get_repository" is the read of the repository attribute; it maps to
        // repository(), and the result is written as an object reference.
        case 5:     // RepositoryManager._get_repository
            {
                org.omg.CORBA.Object _result = _target.repository();
                _output.write_Object(_result);
            }
        return false;
        

        default:
            // An index outside 0 to 5 matches no operation and is rejected with MARSHAL.
            throw new MARSHAL();
        }
    }

    
    // --------------------------------------------------------
    // RepositoryManager operation signatures
    // --------------------------------------------------------
    
    public abstract org.omg.CORBA.Object repository ();

    /**
     * These abstract methods are what the static _execute calls on its target.
     */
    public abstract void read_text (
        String idl_file_name, 
        String idl_file_text, 
        boolean replace
        ) throws ReadException;

    public abstract void read_file (
        String idl_file_name, 
        boolean replace
        ) throws ReadException, FileNotFound;

    public abstract String write_all ();

    public abstract String write_one (String name) throws DefinitionNotFound;

    public abstract void destroy ();

    
}
