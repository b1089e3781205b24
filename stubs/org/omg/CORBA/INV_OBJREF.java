// Stand-in for the ORB.
package org.omg.CORBA;

public class INV_OBJREF extends SystemException {
    public INV_OBJREF() {}
    public INV_OBJREF(String reason) { super(reason); }
}
