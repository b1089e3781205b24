// Stand-in for the ORB.
package org.omg.CORBA;

public interface Object {
    boolean _is_a(String id);
}
