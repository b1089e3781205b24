// Stand-in for the ORB.
package org.omg.CORBA;

public class BAD_TYPECODE extends SystemException {
}
