// Stand-in for the ORB.
package org.omg.CORBA;

public interface Contained {
    String id();
    String absolute_name();
}
