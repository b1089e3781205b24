package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class RepositoryManagerHelper { 
    
    
    /**
     * Narrow a CORBA::Object to a RepositoryManager
     */
    public static RepositoryManager narrow(org.omg.CORBA.Object object)
    {
        return narrow(object, false);
    }

    
    /**
     * Narrow a CORBA::Object to a RepositoryManager
     */
    private static RepositoryManager narrow(org.omg.CORBA.Object object, boolean is_a) 
    {
        if (object == null) 
            return null;
        
        if (object instanceof RepositoryManager)
            return (RepositoryManager) object;
        
        if (!is_a && !object._is_a(id())) 
            return null;       // object is not of the proper type!
        
        // create a stub to return
        RepositoryManager stub = new _st_RepositoryManager(); 
        ((ObjectImpl)stub)._set_delegate(((ObjectImpl)object)._get_delegate());
        return stub;
    }
    
    
    /**
     * Bind to a named RepositoryManager
     */
    public static RepositoryManager bind(ORB orb) 
    {
        return bind(orb, null, null, null);
    }

    
    /**
     * Bind to a named RepositoryManager
     */
    public static RepositoryManager bind(ORB orb, String object_name) 
    {
        return bind(orb, object_name, null, null);
    }

    
    /**
     * Bind to a named RepositoryManager
     */
    public static RepositoryManager bind(ORB orb, String object_name, String host, BindOptions options)
    {
        return narrow(orb.bind(id(), object_name, host, options), true);
    }
    
    
    /**
     * Get the Orb singleton instance
     */
    private static ORB _orb() 
    {
        return ORB.init();
    }
    
    
    /**
     * Retrieve a RepositoryManager from a stream
     */
    public static RepositoryManager read(InputStream _input) 
    {
        return narrow(_input.read_Object(), true);
    }

    
    /**
     * Place a RepositoryManager into a stream
     */
    public static void write(OutputStream _output, RepositoryManager value) 
    {
        _output.write_Object(value);
    }

    
    /**
     * Place this RepositoryManager type into an Any
     */
    public static void insert(Any any, RepositoryManager value) 
    {
        OutputStream _output = any.create_output_stream();
        write(_output, value);
        any.read_value(_output.create_input_stream(), type());
    }

    
    /**
     * Extract a RepositoryManager from an Any
     */
    public static RepositoryManager extract(Any any) 
    {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE();     // incorrect type in Any
        return read(any.create_input_stream());
    }
    
    
    /**
     * Return the TypeCode representing the RepositoryManager interface
     */
    public static TypeCode type() 
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "RepositoryManager");
        }
        return _type;
    }
    
    
    /**
     * Get the IR ID for this interface
     */
    public static String id() 
    {
        return "IDL:valrovio.com/tools/ir/RepositoryManager:1.0";
    }
    
    
    // used to store the TypeCode for this interface...
    private static TypeCode _type = null; 
    
}
