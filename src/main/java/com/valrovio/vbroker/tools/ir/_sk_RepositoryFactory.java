package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public abstract class _sk_RepositoryFactory  extends Skeleton implements RepositoryFactory {
    
    
    /**
     * Create a named skeleton instance
     */
    protected _sk_RepositoryFactory(String bindName) 
    {
        super(bindName);
    }
    
    
    /**
     * Create an unnamed skeleton instance
     */
    protected _sk_RepositoryFactory() 
    {
        super();
    }
    
    
    /**
     * Returns the repository ids of the interfaces implemented by this object.
     */
    public String[] _ids() 
    {
        return __ids;
    }
    
    
    // used to store the return value from the _ids() call
    private static String __ids[] = 
        {
            "IDL:valrovio.com/tools/ir/RepositoryFactory:1.0"    // repository id for com.valrovio.vbroker.tools.ir.RepositoryFactory
        };
    
    
    /**
     * Gets the list of methods for this skeleton
     */
    public MethodPointer[] _methods() 
    {
        MethodPointer _methods[] = {
            new MethodPointer( "create_transient_repository", 0, 0 ),
            new MethodPointer( "create_persistent_repository", 0, 1 ),
            new MethodPointer( "destroy", 0, 2 )
        };
        return _methods;
    }
    
    
    /**
     * Relay call to internal execute (resolves ambiguities in interface inheritance)
     */
    public boolean _execute(MethodPointer mptr, InputStream _is, OutputStream _os) 
    {        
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
    public static boolean _execute(RepositoryFactory _target, int _method_id, InputStream _input, OutputStream _output) 
    {
        switch (_method_id) {
            
        case 0:     // com.valrovio.vbroker.tools.ir.RepositoryFactory.create_transient_repository
        {
            RepositoryManager _result = _target.create_transient_repository();
            RepositoryManagerHelper.write(_output, _result);
        }
        return false;
        
        case 1:     // com.valrovio.vbroker.tools.ir.RepositoryFactory.create_persistent_repository
        {
            String repository_name = _input.read_string();
            String idl_storage_file_name = _input.read_string();
            RepositoryManager _result = _target.create_persistent_repository(repository_name, idl_storage_file_name);
            RepositoryManagerHelper.write(_output, _result);
        }
        return false;
        
        case 2:     // com.valrovio.vbroker.tools.ir.RepositoryFactory.destroy
        {
            _target.destroy();
        }
        return false;
        

        default:
            throw new MARSHAL();
        }
    }

    
    // --------------------------------------------------------
    // RepositoryFactory operation signatures
    // --------------------------------------------------------
    
    public abstract RepositoryManager create_transient_repository ();

    public abstract RepositoryManager create_persistent_repository (
        String repository_name, 
        String idl_storage_file_name
        );

    public abstract void destroy ();

    
}
