/*
 * Starts an interface repository server. It takes a repository name and an optional IDL storage
 * file, initializes the ORB and BOA, and exports a Factory that creates a persistent repository.
 * The repository manager is registered under "/ifr/<name>/" naming paths and its repository
 * reference is printed. A console or GUI front end is then opened before the process blocks
 * serving requests.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.CORBA.PrintVersion;
import com.valrovio.vbroker.tools.ir.Factory;
import com.valrovio.vbroker.tools.ir.Manager;
import com.valrovio.vbroker.tools.ir.RepositoryFactory;

import java.util.Vector;

import netscape.WAI.Naming;

import org.omg.CORBA.BOA;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

public class irep {
    public static void main(String[] args) 
    { 
	boolean console = false;
	Vector als = new Vector();
	for (int i=0; i<args.length; i++) {
	    if (args[i].equals("-version")) {
		PrintVersion.main(args);
		// The version is printed and the process exits with status 1 without starting the server.
		System.exit(1);
	    } else if (args[i].equals("-console"))
		console = true;
	    else
		als.addElement(args[i]);
	}
	
	String idlfile = null;
	
	// Exactly one or two non-flag arguments are accepted; any other count prints the usage text.
	switch (als.size()) {
	case 1:
	    break;
	case 2:
	    idlfile = (String)als.elementAt(1);
	    break;
	default:
	    System.out.println("Usage: irep [-options] <irep name> [<idl storage file name>]\n" +
			       "\n" +
			       "where options include:\n" +
			       "    -console      Run the irep as a console application\n" +
			       "    -version      Print version\n");
	    return;
	}
	String irepname = (String)als.elementAt(0);

	try {
	    // initialize the ORB.
	    ORB orb = ORB.init();
	    BOA boa = orb.BOA_init();
	    
	    // get the irep's factory
	    RepositoryFactory factory = new Factory();
	    boa.obj_is_ready(factory);
	    
	    // create the irep
	    Manager repman = (Manager)factory.create_persistent_repository(irepname,
									   idlfile);
	    try {
		// An INV_OBJREF from this registration is ignored, so startup continues.
		Naming.register("/ifr/"+irepname+"/?p", null);
	    } catch (INV_OBJREF x) {
		// okay
	    }
	    Naming.register("/ifr/"+irepname+"/repository_manager", repman);
	    
	    System.out.println(orb.object_to_string(repman.repository()));

	    // check the console option
	    if (console) {
		repman.impl().doConsole();
	    } else {
		repman.impl().doGui();
	    }       

	    // impl_is_ready blocks while the BOA dispatches requests, so it comes after all setup.
	    boa.impl_is_ready();
	} catch (SystemException e) {
	    System.out.println(e);
	}
    }
}
