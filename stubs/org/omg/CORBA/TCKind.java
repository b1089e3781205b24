// Stand-in for the ORB.
package org.omg.CORBA;

public enum TCKind {
    tk_octet, tk_boolean, tk_char, tk_ulong, tk_longlong, tk_double, tk_string, tk_enum, tk_struct, tk_except, tk_objref
}
