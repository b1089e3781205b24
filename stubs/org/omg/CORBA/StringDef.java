// Stand-in for the ORB.
package org.omg.CORBA;

public interface StringDef extends IDLType {
}
