/*
 * Thrown to a client when an IDL file cannot be read.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.UserException;

public final class FileNotFound extends UserException {
}
