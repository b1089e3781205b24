/*
 * Turns IDL source text into repository definitions by recursive descent. The constructor splits
 * the text into tokens with their line numbers and appends an empty end token. definitions() and
 * definition() then consume tokens through peek, next, accept and expect, and call the container's
 * create_ methods. name() must run just before each create_ call, since it sets the shared id
 * field that the call uses and clears away a clashing earlier definition. Every definition made is
 * recorded in made, which decides whether later same-named modules and interfaces are reopened or
 * replaced.
 */
package com.valrovio.vbroker.ir;

import com.valrovio.vbroker.tools.ir.ReadException;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.omg.CORBA.Any;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ORB;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.VersionSpec;
import org.omg.CORBA.portable.OutputStream;

import static org.omg.CORBA.DefinitionKind.*;

/*  Reads IDL text into a repository.
*/

class Parser {
    /**
     * Whitespace, # and // lines and block comments match without group 1 and are dropped. Group 1
     * tries "::" before the single-character case and takes quoted literals, words and numbers;
     * its optional part keeps an exponent sign inside, so "1.5e-3" is one token.
     */
    private static final Pattern TOKEN = Pattern.compile(
	"\\s+|(?:#|//).*|/\\*(?s:.*?)\\*/|(::|\"[^\"]*\"|'[^']*'|(?:\\d[\\w.]*[eE][-+])?[\\w.]+|.)");
    /**
     * Every definition gets this version, matching the ":1.0" ending of the ids name() builds.
     */
    private static final VersionSpec VERSION = new VersionSpec("1.0");

    private Repository repository;
    private String file, id;
    /**
     * When set, a same-named definition not made in this parse is destroyed rather than reopened.
     */
    private boolean replace;
    /**
     * tokens and lines run parallel, with one line number per token.
     */
    private Vector tokens = new Vector(), lines = new Vector(), made = new Vector();
    private int pos;

    Parser(Repository repository, String file, String text, boolean replace) {
	this.repository = repository;
	this.file = file;
	this.replace = replace;
	int line = 1;
	for (Matcher m = TOKEN.matcher(text); m.find(); line += m.group().replaceAll("[^\n]", "").length()) {
	    if (m.group(1) != null) {
		tokens.addElement(m.group(1));
		lines.addElement(line);
	    }
	}
	// The empty end token lets peek() run past the text without failing, and read() passes "" as
	// the end of the outermost definitions.
	tokens.addElement("");
	lines.addElement(line);
    }

    private String peek() { return (String) tokens.elementAt(pos); }

    private String next() {
	String t = peek();
	// Clamping keeps pos on the end token however often next() is called.
	pos = Math.min(pos + 1, tokens.size() - 1);
	return t;
    }

    private boolean accept(String t) {
	if (!peek().equals(t))
	    return false;
	next();
	return true;
    }

    private ReadException error(int at, String message) {
	String t = (String) tokens.elementAt(at);
	// The end token is reported as "at end of text" rather than by quoting an empty string.
	return new ReadException(file, (Integer) lines.elementAt(at), message + (t.isEmpty() ? " at end of text" : " at '" + t + "'"));
    }

    private void expect(String t) throws ReadException {
	if (!accept(t))
	    throw error(pos, "expected '" + t + "'");
    }

    private String identifier() throws ReadException {
	if (!peek().matches("[A-Za-z_]\\w*"))
	    throw error(pos, "expected an identifier");
	return next();
    }

    private int number() throws ReadException {
	try {
	    // Integer.decode accepts decimal, 0x hex and leading-zero octal. The error is built from
	    // pos before finally advances, so it points at the bad token.
	    return Integer.decode(peek());
	} catch (NumberFormatException e) {
	    throw error(pos, "expected a number");
	} finally {
	    next();
	}
    }

    private String scoped_name() throws ReadException {
	// An optional leading "::" makes the name absolute for lookup(), as in "::M::T" against
	// "M::T".
	String n = (accept("::") ? "::" : "") + identifier();
	while (accept("::"))
	    n += "::" + identifier();
	return n;
    }

    /**
     * Reads definitions up to the end token and then consumes it; the caller's own expect(";")
     * follows a closing brace.
     */
    void definitions(Def c, String end) throws ReadException {
	while (!peek().equals(end))
	    definition(c);
	next();
    }

    /** Reads the name of a new definition.  What stands under it and was not made earlier in the
     *  text is made anew, but for modules and interfaces, which are reopened unless replacing. */
    private String name(Def c, DefinitionKind kind) throws ReadException {
	String n = identifier();
	Def d = c.own(n);
	// Java binds && before ||. The old definition goes when replacing and it came from before this
	// parse, when its kind differs, or when the new kind is neither module nor interface; so
	// within one text a repeated struct is replaced by the later one.
	if (d != null && (replace && !made.contains(d) || d.kind != kind || kind != dk_Module && kind != dk_Interface))
	    d.destroy();
	// The id is the absolute name minus its leading "::", with "/" between parts: struct S in
	// module M gives "IDL:M/S:1.0".
	id = "IDL:" + (c.absolute_name() + "::" + n).substring(2).replace("::", "/") + ":1.0";
	return n;
    }

    private Def made(Object d) {
	((Def) d).file_name = file;
	made.addElement(d);
	return (Def) d;
    }

    private Def named(Def c) throws ReadException {
	int at = pos;
	String n = scoped_name();
	// Resolution starts in the current container, so relative names see enclosing scopes and base
	// interfaces; an error points at the start of the name.
	Def d = (Def) c.lookup(n);
	if (d == null)
	    throw error(at, "undefined name");
	return d;
    }

    /**
     * Used for base lists ending at "{" and raises lists ending at ")"; the end token is consumed
     * here.
     */
    private Def[] named_list(Def c, String last) throws ReadException {
	Vector v = new Vector();
	do
	    v.addElement(named(c));
	while (accept(","));
	expect(last);
	return (Def[]) v.toArray(new Def[0]);
    }

    private Def type(Def c) throws ReadException {
	String t = peek();
	if (accept("string") || accept("wstring")) {
	    // A bound of 0 stands for an unbounded string.
	    int bound = 0;
	    if (accept("<")) {
		bound = number();
		expect(">");
	    }
	    return (Def) (t.equals("string") ? repository.create_string(bound) : repository.create_wstring(bound));
	}
	if (accept("sequence")) {
	    expect("<");
	    Def element = type(c);
	    int bound = accept(",") ? number() : 0;
	    expect(">");
	    return (Def) repository.create_sequence(bound, element);
	}
	// Tries the longest spelling first over up to three tokens, so "unsigned long long" is not
	// taken as "unsigned long". At "unsigned long x", width 3 gives "unsigned long x", which
	// matches nothing, and width 2 then matches.
	for (int w = 3; w > 0; w--) {
	    String p = t;
	    for (int i = 1; i < w && pos + i < tokens.size(); i++)
		p += " " + tokens.elementAt(pos + i);
	    for (PrimitiveKind k : PrimitiveKind.values())
		if (Def.spelling(k).equals(p)) {
		    pos += w;
		    return (Def) repository.get_primitive(k);
		}
	}
	// Anything else must name a defined type.
	return named(c);
    }

    /** The array declarator suffixes after a name. */
    private Def array(Def type) throws ReadException {
	if (!accept("["))
	    return type;
	int length = number();
	expect("]");
	// The recursion makes the first bracket the outer array: "[2][3]" gives an array of 2 arrays
	// of 3.
	return (Def) repository.create_array(length, array(type));
    }

    private static Any any(TCKind kind, OutputStream out) {
	Any a = new Any();
	// The Any takes its value by reading back what was written to out, tagged with the given kind;
	// Def.literal() picks the printed form by that kind.
	a.read_value(out.create_input_stream(), ORB.init().get_primitive_tc(kind));
	return a;
    }

    private Any literal() throws ReadException {
	int at = pos;
	// A leading minus is used only as the sign of a number.
	String sign = accept("-") ? "-" : "", t = next();
	OutputStream out = new OutputStream();
	if (t.startsWith("\"")) {
	    out.write_string(t.substring(1, t.length() - 1));
	    return any(TCKind.tk_string, out);
	}
	if (t.startsWith("'")) {
	    // The tokenizer keeps the quotes, so the character is at index 1.
	    out.write_char(t.charAt(1));
	    return any(TCKind.tk_char, out);
	}
	if (t.matches("TRUE|FALSE")) {
	    out.write_boolean(t.equals("TRUE"));
	    return any(TCKind.tk_boolean, out);
	}
	try {
	    if (t.matches("0[xX]\\w+|\\d+")) {
		// Long.decode handles the sign, hex and leading-zero octal: "-0x1F" gives -31 and "010"
		// gives 8.
		out.write_longlong(Long.decode(sign + t));
		return any(TCKind.tk_longlong, out);
	    }
	    // Other tokens starting with a digit or dot become doubles. A malformed number such as
	    // "0xZZ" or "1.2.3" throws NumberFormatException, which is reported as a bad number.
	    if (t.matches("[\\d.].*")) {
		out.write_double(Double.parseDouble(sign + t));
		return any(TCKind.tk_double, out);
	    }
	} catch (NumberFormatException e) {
	    throw error(at, "bad number");
	}
	// Any other token is read again, from just after the sign, as a scoped enum label and stored
	// as a string under tk_enum.
	pos = at + sign.length();
	out.write_string(scoped_name());
	return any(TCKind.tk_enum, out);
    }

    private StructMember[] members(Def c) throws ReadException {
	Vector v = new Vector();
	expect("{");
	while (!accept("}")) {
	    Def t = type(c);
	    do
		v.addElement(new StructMember(identifier(), null, array(t)));
	    while (accept(","));
	    expect(";");
	}
	return (StructMember[]) v.toArray(new StructMember[0]);
    }

    private void definition(Def c) throws ReadException {
	int at = pos;
	String t = next(), n;
	Vector v = new Vector();
	if (t.equals("module")) {
	    n = name(c, dk_Module);
	    expect("{");
	    definitions(made(c.create_module(id, n, VERSION)), "}");
	} else if (t.equals("interface")) {
	    n = name(c, dk_Interface);
	    // A ";" right after the name makes a forward declaration; the common expect(";") at the
	    // end consumes it.
	    if (peek().equals(";")) {
		made(c.forward_declare_interface(id, n, VERSION));
	    } else {
		Def[] bases = accept(":") ? named_list(c, "{") : new Def[0];
		// named_list() has already consumed the "{" when there are bases.
		if (bases.length == 0)
		    expect("{");
		definitions(made(c.create_interface(id, n, VERSION, bases)), "}");
	    }
	} else if (t.equals("struct")) {
	    n = name(c, dk_Struct);
	    // A base after ":" makes an extended struct.
	    Def base = accept(":") ? named(c) : null;
	    StructMember[] m = members(c);
	    made(base == null ? c.create_struct(id, n, VERSION, m) : c.create_estruct(id, n, VERSION, base, m));
	} else if (t.equals("exception")) {
	    n = name(c, dk_Exception);
	    made(c.create_exception(id, n, VERSION, members(c)));
	} else if (t.equals("union")) {
	    n = name(c, dk_Union);
	    expect("switch");
	    expect("(");
	    Def discriminator = type(c);
	    expect(")");
	    expect("{");
	    while (!accept("}")) {
		Vector labels = new Vector();
		do {
		    if (accept("default"))
			labels.addElement(any(TCKind.tk_octet, new OutputStream()));
		    else if (accept("case"))
			labels.addElement(literal());
		    else
			throw error(pos, "expected 'case'");
		    expect(":");
		} while (peek().matches("case|default"));
		Def type = type(c);
		String m = identifier();
		type = array(type);
		expect(";");
		// Each label becomes its own UnionMember with the same name and type; Def.write() regroups
		// consecutive ones into one arm.
		for (int i = 0; i < labels.size(); i++)
		    v.addElement(new UnionMember(m, (Any) labels.elementAt(i), null, type));
	    }
	    made(c.create_union(id, n, VERSION, discriminator, (UnionMember[]) v.toArray(new UnionMember[0])));
	} else if (t.equals("enum")) {
	    n = name(c, dk_Enum);
	    expect("{");
	    do
		v.addElement(identifier());
	    while (accept(","));
	    expect("}");
	    made(c.create_enum(id, n, VERSION, (String[]) v.toArray(new String[0])));
	} else if (t.equals("typedef")) {
	    Def type = type(c);
	    do {
		// name() runs per declarator, so each alias gets its own id and its own array suffixes:
		// "typedef long A, B[2];" makes A a long and B an array of 2 long.
		n = name(c, dk_Alias);
		made(c.create_alias(id, n, VERSION, array(type)));
	    } while (accept(","));
	} else if (t.equals("const")) {
	    Def type = type(c);
	    n = name(c, dk_Constant);
	    expect("=");
	    // The value's kind follows the literal's form, not the declared type.
	    made(c.create_constant(id, n, VERSION, type, literal()));
	} else if (c.kind == dk_Interface && t.matches("readonly|attribute")) {
	    if (t.equals("readonly"))
		expect("attribute");
	    Def type = type(c);
	    do {
		n = name(c, dk_Attribute);
		made(c.create_attribute(id, n, VERSION, type, t.equals("readonly")));
	    } while (accept(","));
	} else if (c.kind == dk_Interface && !t.isEmpty()) {
	    // An operation begins at its first token, so the position rewinds to read an optional
	    // oneway and then the result type.
	    pos = at;
	    boolean oneway = accept("oneway");
	    Def result = type(c);
	    n = name(c, dk_Operation);
	    expect("(");
	    while (!accept(")")) {
		if (v.size() > 0)
		    expect(",");
		if (!peek().matches("in|out|inout"))
		    throw error(pos, "expected in, out or inout");
		// A parameter is a Def with null kind, which Def.item() prints as mode plus declarator; it
		// is added to no container or table.
		Def p = new Def(null, null, null, null);
		p.mode = next() + " ";
		p.type = type(c);
		p.name = identifier();
		v.addElement(p);
	    }
	    // Without "raises (" the operation raises nothing.
	    Def[] exceptions = accept("raises") && accept("(") ? named_list(c, ")") : new Def[0];
	    made(c.create_operation(id, n, VERSION, result, oneway, (Def[]) v.toArray(new Def[0]), exceptions));
	} else {
	    throw error(at, "syntax error");
	}
	// Every definition ends with ";", including modules and interfaces after their closing brace.
	expect(";");
    }
}
