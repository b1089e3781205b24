// Stand-in for the ORB.
package org.omg.CORBA.portable;

import java.util.Vector;

import org.omg.CORBA.ORB;

public class InputStream {
    Vector values;
    private int next;
    public InputStream(Vector values) { this.values = values; }
    /**
     * Reads boxed values in order, not bytes, so a read of the wrong type throws
     * ClassCastException.
     */
    private Object read() { return values.elementAt(next++); }
    public String read_string() { return (String) read(); }
    public int read_ulong() { return ((Integer) read()).intValue(); }
    public long read_longlong() { return ((Long) read()).longValue(); }
    public boolean read_boolean() { return ((Boolean) read()).booleanValue(); }
    public char read_char() { return ((Character) read()).charValue(); }
    public double read_double() { return ((Double) read()).doubleValue(); }
    public org.omg.CORBA.Object read_Object() { return ORB.init().string_to_object((String) read()); }
    public Vector remaining() { return new Vector(values.subList(next, values.size())); }
}
