// Stand-in for the ORB.
package org.omg.CORBA;

public interface InterfaceDef extends Contained {
}
