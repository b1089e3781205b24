/*
 * Runs the command-line tools end to end in one process. irep serves a persistent repository named
 * bank on a background thread, and idl2ir loads files into it. A manager's user exceptions are
 * then checked across the ORB's socket. Both tests share one temporary naming directory, set once
 * through the wai.naming property.
 */
package com.valrovio.vbroker.tools;

import com.valrovio.vbroker.tools.ir.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;
import org.omg.CORBA.ORB;

import static org.junit.Assert.*;

public class ProgramsTest {
    static File dir;

    /**
     * The directory is created on the first call only; with null text the file is not written,
     * which yields a path for a store to be created or for a missing file.
     */
    static String path(String name, String text) throws Exception {
	if (dir == null) {
	    dir = Files.createTempDirectory("irep").toFile();
	    System.setProperty("wai.naming", dir.getPath());
	}
	File f = new File(dir, name);
	if (text != null)
	    Files.write(f.toPath(), text.getBytes());
	return f.getPath();
    }

    @Test
    public void idl2irLoadsFilesIntoARunningIrep() throws Exception {
	// bad.idl puts the undefined name on its seventh line, the line the error message must cite.
	final String store = path("bank-store.idl", null), bad = path("bad.idl", "module Bad {};\n\n\n\n\n\nstruct X { Nope n; };");
	new Thread() {
	    public void run() { irep.main(new String[] { "-console", "bank", store }); }
	}.start();
	// Waits up to 50 times 100 ms, five seconds, for irep to register its manager's name file.
	for (int i = 0; i < 50 && !new File(dir, "ifr/bank/repository_manager").exists(); i++)
	    Thread.sleep(100);
	PrintStream err = System.err;
	ByteArrayOutputStream errors = new ByteArrayOutputStream();
	// stderr is captured so that idl2ir's per-file error reports can be checked.
	System.setErr(new PrintStream(errors, true));
	idl2ir.main(new String[] { "-ir", "bank", path("a.idl", "module Bank { struct Money { long units; }; };"), "missing.idl", bad });
	System.setErr(err);
	assertTrue(errors.toString(), errors.toString().contains("missing.idl"));
	assertTrue(errors.toString(), errors.toString().contains(bad + ":7: undefined name"));
	String saved = new String(Files.readAllBytes(new File(store).toPath()));
	// The store holds Money but no Bad module, so the failed read of bad.idl left nothing behind.
	assertTrue(saved, saved.contains("struct Money") && !saved.contains("Bad"));
	// A new persistent manager on the same store file reloads it and writes the same text.
	assertEquals(saved, new Factory().create_persistent_repository("again", store).write_all());
    }

    @Test
    public void managerErrorsCrossTheWire() throws Exception {
	// Stringifying registers the manager under its name, which bind then resolves.
	ORB.init().object_to_string(new Factory().create_persistent_repository("errors", null));
	RepositoryManager remote = RepositoryManagerHelper.bind(ORB.init(), "errors");
	remote.read_text("ok.idl", "module M { const long C = 1; };", false);
	assertEquals("const long C = 1;\n", remote.write_one("::M::C"));
	assertThrows(FileNotFound.class, () -> remote.read_file(path("missing.idl", null), false));
	assertThrows(DefinitionNotFound.class, () -> remote.write_one("::M::D"));
	ReadException e = assertThrows(ReadException.class, () -> remote.read_text("r.idl", "module M {\n const long D = ;", true));
	assertEquals("r.idl", e.file_name);
	// The missing constant value is on the second line of the text.
	assertEquals(2, e.line_number);
    }
}
