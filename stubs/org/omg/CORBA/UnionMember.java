// Stand-in for the ORB.
package org.omg.CORBA;

public class UnionMember {
    public String name;
    public Any label;
    public TypeCode type;
    public IDLType type_def;
    public UnionMember(String name, Any label, TypeCode type, IDLType type_def) {
	this.name = name; this.label = label; this.type = type; this.type_def = type_def;
    }
}
