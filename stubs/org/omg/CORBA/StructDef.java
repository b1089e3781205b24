// Stand-in for the ORB.
package org.omg.CORBA;

public interface StructDef extends Contained, IDLType {
}
