package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class ReadExceptionHelper { 
    
    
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
    public static ReadException read(InputStream _input)
    {
        if (!_input.read_string().equals(id()))
            throw new MARSHAL("Mismached repository id");
        
        ReadException result = new ReadException();

        // setup for the members...
        result.file_name = _input.read_string();
        result.line_number = _input.read_ulong();
        result.message = _input.read_string();

        return result;
    }

    
    /**
     * Write an instance of the exception to the CDR stream
     */
    public static void write(OutputStream _output, ReadException value) 
    {
        _output.write_string(id());

        // write for the members...
        _output.write_string(value.file_name);
        _output.write_ulong(value.line_number);
        _output.write_string(value.message);
        
    }

    
    /**
     * Insert this exception into an Any
     */
    public static void insert(Any any, ReadException value) 
    {
        OutputStream _output = any.create_output_stream();
        write(_output, value);
        any.read_value(_output.create_input_stream(), type());
    }

    
    /**
     * Extract this exception from an Any
     */
    public static ReadException extract(Any any) 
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
            StructMember[] _members = new StructMember[3];
            
            _members[0] = new StructMember("file_name", _orb().get_primitive_tc(TCKind.tk_string), null);
            _members[1] = new StructMember("line_number", _orb().get_primitive_tc(TCKind.tk_ulong), null);
            _members[2] = new StructMember("message", _orb().get_primitive_tc(TCKind.tk_string), null);

            _type = _orb().create_exception_tc(id(), "ReadException", _members);
        }
        return _type;
    }
    
    
    /**
     * Get the IR ID for this exception
     */
    public static String id() 
    {
        return "IDL:valrovio.com/tools/ir/ReadException:1.0";
    }
}
