/*
 * Joins the repository operations with org.omg.CORBA.Object as one remote type.
 */
package com.valrovio.vbroker.irtx;

public interface Repository extends org.omg.CORBA.Object, RepositoryOperations {
}
