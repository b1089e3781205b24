// Stand-in for the ORB.
package org.omg.CORBA;

public class BOA {
    public void obj_is_ready(Object obj) { ORB.init().object_to_string(obj); }
    /**
     * Sleeps, serving no requests.
     */
    public void impl_is_ready() {
	try {
	    Thread.sleep(Long.MAX_VALUE);
	} catch (InterruptedException e) {
	}
    }
}
