// Stand-in for the ORB.
package org.omg.CORBA.portable;

/** A user exception reply; the stream is positioned before the exception id. */
public class ApplicationException extends Exception {
    private String id;
    private InputStream input;
    public ApplicationException(String id, InputStream input) { this.id = id; this.input = input; }
    public String getId() { return id; }
    public InputStream getInputStream() { return input; }
}
