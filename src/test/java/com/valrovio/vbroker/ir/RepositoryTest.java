package com.valrovio.vbroker.ir;

import com.valrovio.vbroker.irtx._tie_Repository;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.omg.CORBA.*;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

import static org.junit.Assert.*;
import static org.omg.CORBA.DefinitionKind.*;

public class RepositoryTest {
    Repository impl = new Repository("test");
    _tie_Repository rep = new _tie_Repository(impl);
    Def m;

    @Before
    public void load() throws Exception {
	impl.read("t.idl", "module M { struct S { long a; }; interface B { void f(); }; interface I : B { }; };", false);
	m = (Def) rep.lookup("::M");
    }

    @Test
    public void findsWhatTheCreateOperationsMade() {
	StructDef s = m.create_struct("IDL:M/T:1.0", "T", new VersionSpec("1.0"), new StructMember[0]);
	Def i = (Def) rep.lookup("::M::I");
	assertSame(s, rep.lookup_id("IDL:M/T:1.0"));
	assertSame(s, i.lookup("T"));
	assertEquals(4, m.contents(dk_all, true).length);
	assertSame(rep.lookup("::M::B::f"), i.lookup("f"));
	assertSame(rep.lookup("::M::S"), i.lookup("S"));
	// Searching one level from the repository sees only M, so S is not found; -1 searches every
	// level.
	assertEquals(0, rep.lookup_name("S", 1, dk_all, false).length);
	assertEquals(1, rep.lookup_name("S", -1, dk_Struct, false).length);
	assertEquals(1, i.contents(dk_Operation, false).length);
	assertEquals(0, i.contents(dk_Operation, true).length);
	// A limit of 2 cuts the four descriptions to two; -1 means no limit, and the first
	// description's value starts with the name S.
	assertEquals(2, m.describe_contents(dk_all, false, 2).length);
	assertEquals("S", m.describe_contents(dk_all, false, -1)[0].value.create_input_stream().read_string());
	impl.destroy();
	// After destroy, nothing remains to be found by id.
	assertNull(rep.lookup_id("IDL:M/S:1.0"));
    }

    @Test
    public void rollbackRestoresAndCommitSaves() throws Exception {
	File store = File.createTempFile("store", ".idl");
	rep.file_name(store.getPath());
	String before = impl.idl();
	// begin answers true when it opens a transaction and false when one is already open.
	assertTrue(rep.begin());
	assertFalse(rep.begin());
	m.destroy();
	// Rolling back undoes the destroy of M, so the written IDL is the same as before.
	assertTrue(rep.rollback());
	assertEquals(before, impl.idl());
	rep.begin();
	rep.commit();
	// Commit writes the repository's IDL to the storage file named through file_name.
	assertEquals(before, new String(Files.readAllBytes(store.toPath())));
    }

    @Test
    public void servesPlainOperationsToAClient() throws Exception {
	// Stringifying exports the tie; the string turned back into an object gives a plain proxy
	// whose requests go over the loopback socket.
	ObjectImpl client = (ObjectImpl) ORB.init().string_to_object(ORB.init().object_to_string(rep));
	// Attribute access travels as operations named _set_comment and _get_comment.
	OutputStream out = client._request("_set_comment");
	out.write_string("remote");
	client._invoke(out);
	assertEquals("remote", client._invoke(client._request("_get_comment")).read_string());
	assertTrue(client._invoke(client._request("begin")).read_boolean());
	assertTrue(client._invoke(client._request("commit")).read_boolean());
    }
}
