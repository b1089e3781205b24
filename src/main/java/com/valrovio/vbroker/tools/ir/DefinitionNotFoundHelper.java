package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class DefinitionNotFoundHelper { 
    
    
    /**
     * The TypeCode which represents this exception
     */
    
    private static TypeCode _type = null;
    
    
    /**
     * Get the Orb singleton instance
     */
    private static ORB _orb() 
    {
        return ORB.init();
    }
    
    
    /**
     * Read an instance of the exception from the CDR stream.
     */
    public static DefinitionNotFound read(InputStream _input)
    {
        if (!_input.read_string().equals(id()))
            throw new MARSHAL("Mismached repository id");
        
        DefinitionNotFound result = new DefinitionNotFound();

        // no member data to read...

        return result;
    }

    
    /**
     * Write an instance of the exception to the CDR stream
     */
    public static void write(OutputStream _output, DefinitionNotFound value) 
    {
        _output.write_string(id());

        // no member data to write...
        
    }

    
    /**
     * Insert this exception into an Any
     */
    public static void insert(Any any, DefinitionNotFound value) 
    {
        OutputStream _output = any.create_output_stream();
        write(_output, value);
        any.read_value(_output.create_input_stream(), type());
    }

    
    /**
     * Extract this exception from an Any
     */
    public static DefinitionNotFound extract(Any any) 
    {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }
    
    
    /**
     * Return the TypeCode which represents this exception
     */
    public static TypeCode type() 
    {
        if (_type == null) {
            StructMember[] _members = new StructMember[0];
            _type = _orb().create_exception_tc(id(), "DefinitionNotFound", _members);
        }
        return _type;
    }
    
    
    /**
     * Get the IR ID for this exception
     */
    public static String id() 
    {
        return "IDL:valrovio.com/tools/ir/DefinitionNotFound:1.0";
    }
}
