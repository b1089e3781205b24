// Stand-in for the ORB.
package org.omg.CORBA;

public class UserException extends Exception {
}
