// Stand-in for the ORB.
package org.omg.CORBA;

public interface UnionDef extends Contained, IDLType {
}
