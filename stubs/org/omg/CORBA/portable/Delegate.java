// Stand-in for the ORB: a remote reference "IOR:<type id>@<host>:<port>/<key>" carries
// each request over a loopback socket.
package org.omg.CORBA.portable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.SystemException;

/**
 * A concrete class that parses its own reference string, unlike the ORB's abstract Delegate.
 */
public class Delegate {
    private String ior;
    private String[] address;	// host, port and key
    String type_id;

    public Delegate(String ior) {
	this.ior = ior;
	type_id = ior.substring(4, ior.lastIndexOf('@'));
	address = ior.substring(ior.lastIndexOf('@') + 1).split("[:/]");
    }

    public String toString() { return ior; }

    OutputStream request(String operation) {
	OutputStream out = new OutputStream();
	out.write_string(address[2]);
	out.write_string(operation);
	return out;
    }

    InputStream invoke(OutputStream out) throws ApplicationException {
	Object status;
	InputStream in;
	try (Socket s = new Socket(address[0], Integer.parseInt(address[1]))) {
	    ObjectOutputStream o = new ObjectOutputStream(s.getOutputStream());
	    o.writeObject(out.values);
	    o.flush();
	    ObjectInputStream i = new ObjectInputStream(s.getInputStream());
	    Object[] reply = (Object[]) i.readObject();
	    status = reply[0];
	    in = new InputStream((Vector) reply[1]);
	} catch (Exception e) {
	    // Every connection or reading failure becomes a plain SystemException carrying the error
	    // text.
	    throw new SystemException(e.toString());
	}
	if (status instanceof RuntimeException)
	    throw (RuntimeException) status;
	if (status.equals(Boolean.TRUE))
	    throw new ApplicationException((String) in.values.elementAt(0), in);
	return in;
    }

    /** Finds the skeleton by key and the method by name and replies with its output. */
    public static void serve(Socket s, Hashtable objects) throws IOException {
	try (s) {
	    InputStream in = new InputStream((Vector) new ObjectInputStream(s.getInputStream()).readObject());
	    OutputStream out = new OutputStream();
	    Object status;
	    try {
		Skeleton sk = (Skeleton) objects.get(in.read_string());
		String op = in.read_string();
		if (sk == null)
		    throw new INV_OBJREF();
		MethodPointer[] m = sk._methods();
		int n = 0;
		while (n < m.length && !m[n].name.equals(op))
		    n++;
		if (n == m.length)
		    throw new MARSHAL("no operation " + op);
		status = Boolean.valueOf(sk._execute(m[n], in, out));
	    } catch (RuntimeException e) {
		status = e;
	    }
	    ObjectOutputStream o = new ObjectOutputStream(s.getOutputStream());
	    o.writeObject(new Object[] { status, out.values });
	    o.flush();
	} catch (ClassNotFoundException e) {
	    System.err.println(e);
	}
    }
}
