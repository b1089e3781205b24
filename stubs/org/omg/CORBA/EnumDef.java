// Stand-in for the ORB.
package org.omg.CORBA;

public interface EnumDef extends Contained, IDLType {
}
