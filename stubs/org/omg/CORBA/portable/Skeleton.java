// Stand-in for the ORB.
package org.omg.CORBA.portable;

public abstract class Skeleton extends ObjectImpl {
    private String _name;
    public Skeleton(String name) { _name = name; }
    public Skeleton() {}
    public String _object_name() { return _name; }
    public abstract MethodPointer[] _methods();
    public abstract boolean _execute(MethodPointer method, InputStream input, OutputStream output);
}
