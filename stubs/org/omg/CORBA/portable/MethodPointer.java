// Stand-in for the ORB.
package org.omg.CORBA.portable;

public class MethodPointer {
    public String name;
    public int interface_id, method_id;
    public MethodPointer(String name, int interface_id, int method_id) {
	this.name = name; this.interface_id = interface_id; this.method_id = method_id;
    }
}
