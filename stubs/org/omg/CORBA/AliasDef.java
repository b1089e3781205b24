// Stand-in for the ORB.
package org.omg.CORBA;

public interface AliasDef extends Contained, IDLType {
}
