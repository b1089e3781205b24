// Stand-in for the ORB.
package org.omg.CORBA;

public class MARSHAL extends SystemException {
    public MARSHAL() {}
    public MARSHAL(String reason) { super(reason); }
}
