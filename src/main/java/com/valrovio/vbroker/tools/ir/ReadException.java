/*
 * Carries the file name, line number and message of a failed IDL read back to the client as a user
 * exception.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.UserException;

public final class ReadException extends UserException {
    public String file_name;
    public int line_number;
    public String message;

    public ReadException() {
    }

    public ReadException(String file_name, int line_number, String message) {
	this.file_name = file_name;
	this.line_number = line_number;
	this.message = message;
    }
}
