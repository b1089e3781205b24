// Stand-in for the ORB.
package org.omg.CORBA.portable;

import java.util.Vector;

import org.omg.CORBA.ORB;

public class OutputStream {
    /**
     * Keeps boxed values in a list rather than encoding bytes as the ORB's stream does.
     */
    Vector values = new Vector();
    public void write_string(String v) { values.addElement(v); }
    public void write_ulong(int v) { values.addElement(Integer.valueOf(v)); }
    public void write_longlong(long v) { values.addElement(Long.valueOf(v)); }
    public void write_boolean(boolean v) { values.addElement(Boolean.valueOf(v)); }
    public void write_char(char v) { values.addElement(Character.valueOf(v)); }
    public void write_double(double v) { values.addElement(Double.valueOf(v)); }
    public void write_Object(org.omg.CORBA.Object v) { values.addElement(v == null ? null : ORB.init().object_to_string(v)); }
    public InputStream create_input_stream() { return new InputStream(values); }
}
