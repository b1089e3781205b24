/*
 * Declares a CORBA user exception type that carries no data.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.UserException;

public final class DefinitionNotFound extends UserException {
}
