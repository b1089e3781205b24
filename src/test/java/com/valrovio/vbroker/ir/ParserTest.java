/*
 * Checks the Repository's IDL reader and writer by round trip. Text read into a fresh repository
 * and written back must come out unchanged when it is read and written again. A second read of the
 * same file must either merge into or replace what the first read defined.
 */
package com.valrovio.vbroker.ir;

import com.valrovio.vbroker.tools.ir.ReadException;

import org.junit.Test;

import static org.junit.Assert.*;

public class ParserTest {
    /**
     * Builds a new repository, reads the text as a.idl and returns the whole repository written as
     * IDL.
     */
    static String written(String text, boolean replace) throws ReadException {
	Repository r = new Repository("test");
	r.read("a.idl", text, replace);
	return r.idl();
    }

    @Test
    public void writesWhatReadsBackToTheSameText() throws Exception {
	String once = written("// all\n#pragma x\nmodule M { interface F; exception Oops { string why; };"
	    + " struct S { long long a, b[2][3]; F f; }; struct T : S { sequence<S, 4> s; }; enum E { red, green };"
	    + " union U switch (E) { case red: case green: wstring<5> w; default: unsigned short n; };"
	    + " typedef S Row[2], One; /* a\n comment */ const double D = -1.5e3; const string N = \"n\";"
	    + " const char C = 'c'; const boolean B = TRUE; const unsigned long L = 0x10;"
	    + " interface F { readonly attribute T t; attribute any x; oneway void ping(in Object o);"
	    + " Row get(out char c, inout octet o) raises (Oops); }; interface G : F { string<3> name(); }; };", false);
	// The second write is compared with the first rather than with the source, because the writer
	// reformats what it reads.
	assertEquals(once, written(once, false));
	// A typedef with two declarators comes out as one typedef per name, each with the fully scoped
	// type.
	assertTrue(once, once.contains("    typedef ::M::S Row[2];\n    typedef ::M::S One;\n"));
	// Two case labels for one member stay on a single line ahead of that member.
	assertTrue(once, once.contains("        case red: case green: wstring<5> w;\n        default: unsigned short n;\n"));
    }

    @Test
    public void updateReopensAndReplaceMakesAnew() throws Exception {
	String second = "module M { interface I { void g(); }; struct A { short b; }; };";
	Repository r = new Repository("test");
	r.read("a.idl", "module M { interface I { void f(); }; struct A { long a; }; };", false);
	r.read("a.idl", second, false);
	// Reading again without replace adds g after f in interface I, while struct A is rebuilt from
	// the new text, so long a is gone.
	assertTrue(r.idl(), r.idl().contains("void f();\n        void g();") && !r.idl().contains("long a"));
	r.read("a.idl", second, true);
	// With replace, the result equals reading only the second text into a fresh repository.
	assertEquals(written(second, false), r.idl());
    }
}
