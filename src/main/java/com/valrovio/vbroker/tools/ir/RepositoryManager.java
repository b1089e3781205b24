/*
 * Declares one repository manager's remote operations: get the repository reference, load IDL from
 * text or a file, write everything or one definition as IDL, and destroy.
 */
package com.valrovio.vbroker.tools.ir;

public interface RepositoryManager extends org.omg.CORBA.Object {
    public org.omg.CORBA.Object repository ();

    public void read_text (String idl_file_name, String idl_file_text, boolean replace) throws ReadException;

    public void read_file (String idl_file_name, boolean replace) throws ReadException, FileNotFound;

    public String write_all ();

    public String write_one (String name) throws DefinitionNotFound;

    public void destroy ();
}
