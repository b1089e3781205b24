// Stand-in for the ORB.
package org.omg.CORBA.portable;

public class ObjectImpl implements org.omg.CORBA.Object {
    private Delegate _delegate;
    public String[] _ids() { return new String[] { _delegate.type_id }; }
    public boolean _is_a(String id) { return java.util.Arrays.asList(_ids()).contains(id); }
    /**
     * Returns null when unset; the ORB's ObjectImpl throws BAD_OPERATION.
     */
    public Delegate _get_delegate() { return _delegate; }
    public void _set_delegate(Delegate delegate) { _delegate = delegate; }
    public OutputStream _request(String operation) { return _delegate.request(operation); }
    public InputStream _invoke(OutputStream output) throws ApplicationException { return _delegate.invoke(output); }
}
