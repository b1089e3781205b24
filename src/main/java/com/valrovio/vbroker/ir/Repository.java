/*
 * Acts as the root container of the definition tree and holds the tables and snapshot state around
 * it. Def.add() reports each new definition here through the private_add_ methods, keyed by
 * absolute name and by id. get_primitive and the create_ methods for strings, sequences and arrays
 * make definitions that stay outside the tree. begin() saves the tree as IDL text, rollback()
 * rebuilds it from that text, and commit() writes the current text to the storage file and the
 * enabled views.
 */
package com.valrovio.vbroker.ir;

import com.valrovio.vbroker.irtx.RepositoryOperations;
import com.valrovio.vbroker.tools.ir.ReadException;

import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;

import org.omg.CORBA.*;

import static org.omg.CORBA.DefinitionKind.*;

/*  The interface repository: the outermost container, its name and id tables,
**  its transactions and the views that show its IDL.
*/

public class Repository extends Def implements RepositoryOperations {
    /**
     * Keyed by absolute name; Def.lookup reads it directly for names starting with "::".
     */
    Hashtable names = new Hashtable();
    private Hashtable ids = new Hashtable();
    private Hashtable primitives = new Hashtable();
    private String saved;           // the IDL at begin(); null with no open transaction
    /**
     * Set by doConsole(); commit() then prints the IDL.
     */
    private boolean console;
    private TextArea area;

    public Repository(String name) {
	super(dk_Repository, null, name, null);
	// Def.add() copies repository into each child, so it must point here before anything is added.
	repository = this;
    }

    public static String format(ReadException e) {
	return e.file_name + ":" + e.line_number + ": " + e.message;
    }

    public void private_add_name(Contained cont) { names.put(cont.absolute_name(), cont); }
    public void private_remove_name(Contained cont) { names.remove(cont.absolute_name()); }
    public void private_add_id(Contained cont) { ids.put(cont.id(), cont); }
    public void private_remove_id(Contained cont) { ids.remove(cont.id()); }
    public Contained lookup_id(String search_id) { return (Contained) ids.get(search_id); }

    /**
     * Each kind gets one shared Def, made on first request and named by its IDL spelling; it
     * belongs to no container or table.
     */
    public synchronized PrimitiveDef get_primitive(PrimitiveKind kind) {
	Def p = (Def) primitives.get(kind);
	if (p == null) {
	    p = new Def(dk_Primitive, null, spelling(kind), null);
	    primitives.put(kind, p);
	}
	return p;
    }

    /**
     * These definitions are new on each call and never registered; sequences and arrays need no
     * name, because Def.type_name builds their text.
     */
    private Def anonymous(DefinitionKind kind, String name, int bound, IDLType type) {
	Def d = new Def(kind, null, name, null);
	d.bound = bound;
	d.type = (Def) type;
	return d;
    }

    public StringDef create_string(int bound) { return anonymous(dk_String, "string", bound, null); }
    public WstringDef create_wstring(int bound) { return anonymous(dk_Wstring, "wstring", bound, null); }
    public SequenceDef create_sequence(int bound, IDLType element_type) { return anonymous(dk_Sequence, null, bound, element_type); }
    public ArrayDef create_array(int length, IDLType element_type) { return anonymous(dk_Array, null, length, element_type); }

    /**
     * Only the children are destroyed, since the repository has no container and no table entries,
     * both of which Def.destroy() works on.
     */
    public void destroy() {
	while (!contents.isEmpty())
	    ((Def) contents.lastElement()).destroy();
    }

    public void read(String file, String text, boolean replace) throws ReadException {
	new Parser(this, file, text, replace).definitions(this, "");
    }

    public synchronized boolean begin() {
	// Transactions do not nest: begin() returns false while one is open.
	if (saved != null)
	    return false;
	saved = idl();
	return true;
    }

    public synchronized boolean rollback() {
	if (saved == null)
	    return false;
	// The tree is rebuilt from the saved text; a parse error is printed and the transaction still
	// ends.
	destroy();
	try {
	    read(file_name, saved, false);
	} catch (ReadException e) {
	    System.err.println(format(e));
	}
	saved = null;
	return true;
    }

    public synchronized boolean commit() {
	if (saved == null)
	    return false;
	// saved is cleared before the writes, so the transaction ends even if saving the file fails.
	saved = null;
	String text = idl();
	if (file_name != null) {
	    try (FileWriter w = new FileWriter(file_name)) {
		w.write(text);
	    } catch (IOException e) {
		System.err.println(e);
	    }
	}
	if (console)
	    System.out.println(text);
	if (area != null)
	    area.setText(text);
	return true;
    }

    public void doConsole() {
	console = true;
	System.out.println(idl());
    }

    public void doGui() {
	Frame frame = new Frame(name);
	area = new TextArea(idl(), 30, 80);
	area.setEditable(false);
	frame.add(area);
	frame.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		// Closing the window ends the whole program.
		System.exit(0);
	    }
	});
	frame.pack();
	frame.setVisible(true);
    }
}
