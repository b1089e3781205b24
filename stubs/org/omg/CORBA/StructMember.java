// Stand-in for the ORB.
package org.omg.CORBA;

public class StructMember {
    public String name;
    public TypeCode type;
    public IDLType type_def;
    public StructMember(String name, TypeCode type, IDLType type_def) {
	this.name = name; this.type = type; this.type_def = type_def;
    }
}
