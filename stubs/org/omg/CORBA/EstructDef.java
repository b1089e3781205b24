// Stand-in for the ORB.
package org.omg.CORBA;

public interface EstructDef extends Contained, IDLType {
}
