// Stand-in for the ORB.
package org.omg.CORBA;

public interface WstringDef extends IDLType {
}
