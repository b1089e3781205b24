/*
 * Declares the remote operations that create transient or persistent repository managers, plus the
 * factory's destroy.
 */
package com.valrovio.vbroker.tools.ir;

public interface RepositoryFactory extends org.omg.CORBA.Object {
    public RepositoryManager create_transient_repository ();

    public RepositoryManager create_persistent_repository (String repository_name, String idl_storage_file_name);

    public void destroy ();
}
