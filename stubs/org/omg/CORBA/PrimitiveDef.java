// Stand-in for the ORB.
package org.omg.CORBA;

public interface PrimitiveDef extends IDLType {
}
