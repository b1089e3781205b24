// Stand-in for the ORB.
package org.omg.CORBA;

public class VersionSpec {
    public String value;
    public VersionSpec(String value) { this.value = value; }
}
