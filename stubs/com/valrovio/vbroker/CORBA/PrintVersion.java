// Stand-in for the ORB's version printer: prints the title and version in the jar's manifest.
package com.valrovio.vbroker.CORBA;

public class PrintVersion {
    public static void main(String[] args) {
	Package p = PrintVersion.class.getPackage();
	System.out.println(p.getImplementationTitle() + " " + p.getImplementationVersion());
    }
}
