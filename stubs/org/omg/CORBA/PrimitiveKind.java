// Stand-in for the ORB.
package org.omg.CORBA;

public enum PrimitiveKind {
    /**
     * Lacks pk_null, pk_string and pk_TypeCode of the ORB's list.
     */
    pk_void, pk_short, pk_long, pk_ushort, pk_ulong, pk_float, pk_double, pk_boolean, pk_char,
    pk_octet, pk_any, pk_objref, pk_longlong, pk_ulonglong, pk_wchar
}
