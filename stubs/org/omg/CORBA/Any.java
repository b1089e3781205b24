// Stand-in for the ORB.
package org.omg.CORBA;

import java.util.Vector;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class Any {
    private TypeCode type;
    private Vector values = new Vector();
    public TypeCode type() { return type; }
    public OutputStream create_output_stream() { return new OutputStream(); }
    public InputStream create_input_stream() { return new InputStream(values); }
    public void read_value(InputStream input, TypeCode type) {
	this.type = type;
	// Keeps every remaining value, not one of that type.
	values = input.remaining();
    }
}
