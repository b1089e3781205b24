// Stand-in for the ORB.
package org.omg.CORBA;

public class SystemException extends RuntimeException {
    public SystemException() {}
    public SystemException(String reason) { super(reason); }
}
