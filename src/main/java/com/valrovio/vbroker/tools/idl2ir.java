/*
 * Command-line tool that loads IDL source files into a named interface repository. It parses the
 * flags, then resolves the repository manager through Naming at "/ifr/<name>/repository_manager",
 * using "default" when no -ir is given. Each file is read whole into a string and sent with
 * read_text together with the replace flag. A missing file or a ReadException is reported and the
 * loop moves on to the next file, while any other exception ends the run and is printed to
 * standard output.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.ir.Repository;
import com.valrovio.vbroker.tools.ir.ReadException;
import com.valrovio.vbroker.tools.ir.RepositoryManager;
import com.valrovio.vbroker.tools.ir.RepositoryManagerHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import netscape.WAI.Naming;

import org.omg.CORBA.ORB;

public class idl2ir {

    public static void main(String[] args) {
        try {
            boolean replace = false;
            String name = null;
            Vector filenames = new Vector();
            
            for (int i = 0; i < args.length; i++) {
                if (args[i].equals("-replace"))
                    replace = true;
                else if (args[i].equals("-ir")) {
                    // The pre-increment consumes the next argument as the name, so "idl2ir a.idl
                    // -ir" stops here with an error instead of reading past the end of args.
                    if (++i >= args.length) {
                        System.err.println("-ir flag requires a name");
                        return;
                    }
                    name = args[i];
                }
                else if (args[i].startsWith("-")) {
                    System.err.println("Invalid argument: "+args[i]);
                    return;
                }
                else
                    filenames.addElement(args[i]);
            }
            
            // Nothing is contacted when there are no files; the usage text is printed and the tool
            // exits.
            if (filenames.size() == 0) {
                System.out.println("Usage: idl2ir [-options] files...\n" +
                                   "\n" +
                                   "where options include:\n" +
                                   "    -ir <name>  The name of the interface repository\n" +
                                   "    -replace    Replace definitions, instead of updating them");
                return;
            }
            
            ORB.init();
            String n = (name == null) ? "default" : name;
            // With "-ir test", the path resolved is "/ifr/test/repository_manager"; narrow returns
            // null for a null reference or for one whose _is_a check fails.
            RepositoryManager rep = RepositoryManagerHelper.narrow(Naming.resolve("/ifr/"+n+"/repository_manager"));
            
            for (Enumeration e = filenames.elements(); e.hasMoreElements(); ) {
                String file = (String)e.nextElement();
                InputStream fin;
                try {
                    fin = new FileInputStream(file);
                } catch (FileNotFoundException ex) {
                    System.err.println(ex);
                    continue;
                }
                
                // The buffer is sized from available() and filled by one read call, and the
                // finally closes the stream even if the read throws.
                byte buf[] = new byte[fin.available()];
                try {
                    fin.read(buf);
                } finally {
                    fin.close();
                }
                
                try {
                    // The two-argument String constructor turns each byte into one char with its
                    // high byte set to 0.
                    rep.read_text(file, new String(buf, 0), replace);
                } catch (ReadException ex) {
                    System.err.println(Repository.format(ex));
                }
            }
        }
        catch (Exception e) {
            // Failures outside the per-file handlers, including naming and ORB errors, end the
            // whole run here.
            System.out.println(e);
        }
    }
}
