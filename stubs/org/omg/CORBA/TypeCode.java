// Stand-in for the ORB.
package org.omg.CORBA;

public class TypeCode {
    private TCKind kind;
    private String id;
    TypeCode(TCKind kind, String id) { this.kind = kind; this.id = id; }
    public TCKind kind() { return kind; }
    public boolean equal(TypeCode tc) {
	// Compares kind and id only, not members.
	return kind == tc.kind && (id == null ? tc.id == null : id.equals(tc.id));
    }
}
