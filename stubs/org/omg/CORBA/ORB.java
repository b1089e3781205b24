// Stand-in for the ORB: one per process; serves the skeletons it exports on a loopback port.
package org.omg.CORBA;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

import netscape.WAI.Naming;

import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.Skeleton;

public class ORB {
    private static ORB orb;
    private ServerSocket server;
    private Hashtable objects = new Hashtable();

    public static synchronized ORB init() {
	if (orb == null)
	    orb = new ORB();
	return orb;
    }

    public BOA BOA_init() { return new BOA(); }

    public synchronized String object_to_string(Object obj) {
	ObjectImpl o = (ObjectImpl) obj;
	if (o._get_delegate() == null) {
	    Skeleton sk = (Skeleton) o;
	    String key = "" + objects.size();
	    try {
		if (server == null) {
		    server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		    serve(null);
		}
	    } catch (IOException e) {
		throw new SystemException(e.toString());
	    }
	    o._set_delegate(new Delegate("IOR:" + sk._ids()[0] + "@" + server.getInetAddress().getHostAddress()
					 + ":" + server.getLocalPort() + "/" + key));
	    objects.put(key, sk);
	    // Stringifying also registers a named skeleton with the naming service, which the ORB's
	    // object_to_string does not do.
	    if (sk._object_name() != null)
		Naming.register("/bind/" + sk._ids()[0] + "/" + sk._object_name(), sk);
	}
	return o._get_delegate().toString();
    }

    /** Accepts connections, or serves the request on one, on a thread of its own. */
    private void serve(final Socket s) {
	Thread t = new Thread() {
	    public void run() {
		try {
		    while (s == null)
			serve(server.accept());
		    Delegate.serve(s, objects);
		} catch (IOException e) {
		    System.err.println(e);
		}
	    }
	};
	t.setDaemon(true);
	t.start();
    }

    public Object string_to_object(String ior) {
	if (ior == null)
	    return null;
	ObjectImpl o = new ObjectImpl();
	o._set_delegate(new Delegate(ior));
	return o;
    }

    public Object bind(String id, String name, String host, BindOptions options) {
	// Ignores host and options and resolves only through the naming files.
	return Naming.resolve("/bind/" + id + "/" + name);
    }

    /**
     * Name and members are dropped; these type codes keep only kind and id.
     */
    public TypeCode create_exception_tc(String id, String name, StructMember[] members) {
	return new TypeCode(TCKind.tk_except, id);
    }

    public TypeCode create_struct_tc(String id, String name, StructMember[] members) {
	return new TypeCode(TCKind.tk_struct, id);
    }

    public TypeCode create_interface_tc(String id, String name) {
	return new TypeCode(TCKind.tk_objref, id);
    }

    public TypeCode get_primitive_tc(TCKind kind) {
	return new TypeCode(kind, null);
    }
}
