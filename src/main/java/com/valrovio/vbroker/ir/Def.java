/*
 * Models every repository definition with one class whose kind field selects its role, and writes
 * the stored tree back out as IDL text. Definitions form a tree through contents and defined_in.
 * add() links each new child and registers it in the repository's name and id tables. The create_
 * methods all go through add() and keep their kind-specific payload in type, members, mode, value
 * or exceptions. Lookups walk the tree outward through containers and, for interfaces, into base
 * interfaces. idl() drives the writer: body() and write_after_refs() order siblings so that
 * referenced ones come first, and write() with its static helpers formats one definition.
 */
package com.valrovio.vbroker.ir;

import java.util.Vector;
import java.util.regex.Pattern;

import org.omg.CORBA.*;
import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

import static org.omg.CORBA.DefinitionKind.*;

/*  A definition in the repository; its kind tells which IR type it is.
**  Modules, interfaces and the repository itself contain definitions.
*/

public class Def implements ModuleDef, InterfaceDef, StructDef, EstructDef, UnionDef, EnumDef, AliasDef,
	ExceptionDef, ConstantDef, PrimitiveDef, StringDef, WstringDef, SequenceDef, ArrayDef {

    DefinitionKind kind;	// null for a parameter
    String id, name, version, comment, file_name;
    String mode = "";	// "readonly ", "oneway " or a parameter's "in " ...
    Def defined_in, type;	// the type it names, or a struct's base
    Repository repository;
    /**
     * Child definitions in the order they were made; IDL output follows this order except where
     * write_after_refs() moves a referenced sibling earlier.
     */
    Vector contents = new Vector();
    java.lang.Object[] members;	// or an interface's bases, an operation's parameters
    /**
     * The exceptions an operation raises; join() turns an empty array into no raises clause at
     * all.
     */
    Def[] exceptions;
    int bound;	// or an array's length
    /**
     * A constant's value; the kind of the Any decides the form literal() prints.
     */
    Any value;
    /**
     * defined is false while an interface is only forward declared, and then write() prints just
     * "interface X;".
     */
    boolean defined = true, forward;	// forward: defined after a forward declaration

    Def(DefinitionKind kind, String id, String name, VersionSpec version) {
	this.kind = kind;
	this.id = id;
	this.name = name;
	this.version = version == null ? null : version.value;
    }

    public DefinitionKind def_kind() { return kind; }
    public String id() { return id; }
    public String absolute_name() { return defined_in == null ? "" : defined_in.absolute_name() + "::" + name; }
    public String comment() { return comment; }
    public void comment(String comment) { this.comment = comment; }
    public String file_name() { return file_name; }
    public void file_name(String file_name) { this.file_name = file_name; }

    /** The IDL spelling of a primitive kind: pk_ulonglong is "unsigned long long". */
    static String spelling(PrimitiveKind kind) {
	// Drops the three-letter prefix of the enum constant's name, so pk_ushort gives "ushort",
	// which the pattern below turns into "unsigned short"; pk_objref gives "Object".
	String s = kind.name().substring(3).replace("longlong", "long long").replace("objref", "Object");
	return s.matches("u(short|long.*)") ? "unsigned " + s.substring(1) : s;
    }

    /**
     * Creates a child of this container that shares its repository; type and members carry
     * whatever payload the calling create_ method passes.
     */
    private Def add(DefinitionKind kind, String id, String name, VersionSpec version, IDLType type, java.lang.Object[] members) {
	Def d = new Def(kind, id, name, version);
	d.defined_in = this;
	d.repository = repository;
	d.type = (Def) type;
	d.members = members;
	contents.addElement(d);
	// defined_in must already be set here, because the name table key is absolute_name(), which
	// walks defined_in.
	repository.private_add_name(d);
	repository.private_add_id(d);
	return d;
    }

    /**
     * Searches only the direct contents and returns the first entry with that name, or null;
     * find() extends this to base interfaces.
     */
    Def own(String name) {
	for (java.lang.Object o : contents) {
	    Def d = (Def) o;
	    if (d.name.equals(name))
		return d;
	}
	return null;
    }

    public ModuleDef create_module(String id, String name, VersionSpec version) {
	Def d = own(name);
	// An existing module of that name is reopened and returned as is, so definitions read later go
	// into the same container; a same-named definition of another kind does not stop a new module
	// being added.
	return d != null && d.kind == dk_Module ? d : add(dk_Module, id, name, version, null, null);
    }

    public ConstantDef create_constant(String id, String name, VersionSpec version, IDLType type, Any value) {
	Def d = add(dk_Constant, id, name, version, type, null);
	d.value = value;
	return d;
    }

    public StructDef create_struct(String id, String name, VersionSpec version, StructMember[] members) {
	return add(dk_Struct, id, name, version, null, members);
    }

    public EstructDef create_estruct(String id, String name, VersionSpec version, EstructDef base, StructMember[] members) {
	// An extended struct is stored with kind dk_Struct and its base in type, which write() prints
	// as " : base".
	return add(dk_Struct, id, name, version, base, members);
    }

    public UnionDef create_union(String id, String name, VersionSpec version, IDLType discriminator_type, UnionMember[] members) {
	// The discriminator type is kept in type and the labeled members in members.
	return add(dk_Union, id, name, version, discriminator_type, members);
    }

    public EnumDef create_enum(String id, String name, VersionSpec version, String[] members) {
	return add(dk_Enum, id, name, version, null, members);
    }

    public AliasDef create_alias(String id, String name, VersionSpec version, IDLType original_type) {
	return add(dk_Alias, id, name, version, original_type, null);
    }

    public ExceptionDef create_exception(String id, String name, VersionSpec version, StructMember[] members) {
	return add(dk_Exception, id, name, version, null, members);
    }

    /** Defines the interface, filling in one that stands forward declared or reopening one. */
    public InterfaceDef create_interface(String id, String name, VersionSpec version, InterfaceDef[] base_interfaces) {
	Def d = own(name);
	if (d == null || d.kind != dk_Interface) {
	    d = add(dk_Interface, id, name, version, null, null);
	} else if (!d.defined) {
	    d.forward = true;
	    contents.removeElement(d);
	    contents.addElement(d);
	}
	d.defined = true;
	// For an interface, members holds the base interfaces, which find() and collect() use for
	// inherited names and write() prints as the " : " list; a reopened interface takes the new
	// bases.
	d.members = base_interfaces;
	return d;
    }

    public InterfaceDef forward_declare_interface(String id, String name, VersionSpec version) {
	// An interface that already exists, defined or not, is returned unchanged; otherwise a new one
	// with no bases is made and then marked undefined, since create_interface set defined.
	Def d = own(name);
	if (d == null || d.kind != dk_Interface) {
	    d = (Def) create_interface(id, name, version, new InterfaceDef[0]);
	    d.defined = false;
	}
	return d;
    }

    public Def create_attribute(String id, String name, VersionSpec version, IDLType type, boolean readonly) {
	Def d = add(dk_Attribute, id, name, version, type, null);
	d.mode = readonly ? "readonly " : "";
	return d;
    }

    public Def create_operation(String id, String name, VersionSpec version, IDLType result, boolean oneway,
				Def[] parameters, Def[] exceptions) {
	Def d = add(dk_Operation, id, name, version, result, parameters);
	// The mode prefix makes write() print "oneway " before the result type.
	d.mode = oneway ? "oneway " : "";
	d.exceptions = exceptions;
	return d;
    }

    /** Removes this definition and all it contains from its container and the repository's tables. */
    public void destroy() {
	// Names are removed first, while defined_in is still set, since the name key is the absolute
	// name derived from it.
	repository.private_remove_name(this);
	repository.private_remove_id(this);
	// Each child's destroy() removes that child from this contents, so taking the last element
	// each time empties the vector.
	while (!contents.isEmpty())
	    ((Def) contents.lastElement()).destroy();
	defined_in.contents.removeElement(this);
    }

    /**
     * Visits depth first in pre-order: each child is visited before its own contents, in contents
     * order.
     */
    public void traverse(org.omg.CORBA.Object visitor) {
	for (java.lang.Object o : contents) {
	    Def d = (Def) o;
	    ((Visitor) visitor).visit(d);
	    d.traverse(visitor);
	}
    }

    /**
     * Like own(), but an interface falls back to its bases in order, each searched the same way,
     * so a name inherited through several levels is found; the first match wins.
     */
    Def find(String name) {
	Def d = own(name);
	for (int i = 0; d == null && kind == dk_Interface && i < members.length; i++)
	    d = ((Def) members[i]).find(name);
	return d;
    }

    public Contained lookup(String search_name) {
	// A name starting with "::" is absolute and goes straight to the repository's name table.
	if (search_name.startsWith("::"))
	    return (Contained) repository.names.get(search_name);
	int i = search_name.indexOf("::");
	String first = i < 0 ? search_name : search_name.substring(0, i);
	// Only the first component is resolved relatively, from this container outward to the
	// repository. For example, looking up "S::T" from inside ::M::I, with S in M and not in I,
	// finds S and then asks the table for "::M::S::T".
	for (Def c = this; c != null; c = c.defined_in) {
	    Def d = c.find(first);
	    if (d != null)
		return i < 0 ? d : repository.lookup(d.absolute_name() + search_name.substring(i));
	}
	return null;
    }

    /**
     * Adds matching children in contents order and descends while levels is not 1. A levels of 1
     * means direct contents only, 2 adds grandchildren, and -1 never reaches 1, so it searches all
     * depths.
     */
    private void collect(Vector v, String name, int levels, DefinitionKind limit_type, boolean exclude_inherited) {
	for (java.lang.Object o : contents) {
	    Def d = (Def) o;
	    if ((limit_type == dk_all || d.kind == limit_type) && (name == null || name.equals(d.name)))
		v.addElement(d);
	    if (levels != 1)
		d.collect(v, name, levels - 1, limit_type, exclude_inherited);
	}
	// Unless excluded, an interface also adds its bases' direct contents; each base is passed
	// false, so its own bases are included too.
	for (int i = 0; !exclude_inherited && kind == dk_Interface && i < members.length; i++)
	    ((Def) members[i]).collect(v, name, 1, limit_type, false);
    }

    public Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited) {
	// A limit of -1 leaves the result unlimited.
	return private_lookup(null, 1, limit_type, exclude_inherited, -1);
    }

    public Contained[] lookup_name(String search_name, int levels_to_search, DefinitionKind limit_type, boolean exclude_inherited) {
	return private_lookup(search_name, levels_to_search, limit_type, exclude_inherited, -1);
    }

    public Contained[] private_lookup(String search_name, int levels_to_search, DefinitionKind limit_type,
				      boolean exclude_inherited, int max_returned_objs) {
	Vector v = new Vector();
	collect(v, search_name, levels_to_search, limit_type, exclude_inherited);
	// A negative limit keeps everything; for example, five found with a limit of 2 keeps the first
	// two in collection order.
	if (max_returned_objs >= 0 && v.size() > max_returned_objs)
	    v.setSize(max_returned_objs);
	return (Contained[]) v.toArray(new Contained[0]);
    }

    /** Each value holds the name, id, id of the container and version. */
    public Description[] describe_contents(DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
	Contained[] c = private_lookup(null, 1, limit_type, exclude_inherited, max_returned_objs);
	Description[] r = new Description[c.length];
	for (int i = 0; i < r.length; i++) {
	    Def d = (Def) c[i];
	    Any a = new Any();
	    // The four strings are written to a stream in order and read back into the Any under a
	    // struct typecode named "Description", so the write order fixes the field order.
	    OutputStream out = a.create_output_stream();
	    out.write_string(d.name);
	    out.write_string(d.id);
	    out.write_string(d.defined_in.id);
	    out.write_string(d.version);
	    a.read_value(out.create_input_stream(), ORB.init().create_struct_tc(null, "Description", null));
	    r[i] = new Description(d, d.kind, a);
	}
	return r;
    }

    /** The IDL of this definition, or of all definitions for the repository. */
    public String idl() {
	// The repository has no IDL header of its own, so only its contents are written. The shared
	// written vector keeps any definition from being written twice across the recursion.
	return defined_in == null ? body("", new Vector()) : write("", new Vector());
    }

    private String body(String indent, Vector written) {
	String s = "", t = "";
	for (java.lang.Object o : contents) {
	    Def d = (Def) o;
	    // Interfaces defined after a forward declaration get their "interface X;" line in s, which
	    // goes before all definitions in t, so earlier definitions may use them.
	    s += d.forward ? indent + "interface " + d.name + ";\n" : "";
	    t += d.write_after_refs(indent, written);
	}
	return s + t;
    }

    /** Writes first the definitions beside this one that it refers to, but for forward declared ones. */
    private String write_after_refs(String indent, Vector written) {
	if (written.contains(this))
	    return "";
	// Marking before writing ends the recursion when a definition names itself or two siblings
	// name each other.
	written.addElement(this);
	String s = "", text = write(indent, written);
	for (java.lang.Object o : defined_in.contents) {
	    Def d = (Def) o;
	    // Each sibling whose absolute name occurs in the text as a whole word is written first, so
	    // a struct ::M::A with a member of type ::M::B puts B's text before A's. The \b keeps
	    // ::M::B from matching ::M::Bar. A reference to ::M::S::T also brings sibling module
	    // ::M::S forward. Forward declared siblings are skipped because body() already printed
	    // their declaration line.
	    if (!d.forward && Pattern.compile(Pattern.quote(d.absolute_name()) + "\\b").matcher(text).find())
		s += d.write_after_refs(indent, written);
	}
	return s + text;
    }

    /**
     * Builds the text used wherever a type is named: a sequence of string<10> with bound 5 gives
     * "sequence<string<10>, 5>", a bound of 0 means unbounded and is left out, and named types use
     * their absolute name.
     */
    static String type_name(Def t) {
	switch (t.kind) {
	case dk_Primitive:
	    return t.name;
	case dk_String:
	case dk_Wstring:
	    return t.name + (t.bound > 0 ? "<" + t.bound + ">" : "");
	case dk_Sequence:
	    return "sequence<" + type_name(t.type) + (t.bound > 0 ? ", " + t.bound : "") + ">";
	default:
	    return t.absolute_name();
	}
    }

    static String declarator(IDLType type, String name) {
	Def t = (Def) type;
	// Arrays nest with the first-written dimension outermost, so unwrapping appends suffixes in
	// source order: an array of 2 arrays of 3 long named m gives "long m[2][3]".
	for (; t.kind == dk_Array; t = t.type)
	    name += "[" + t.bound + "]";
	return type_name(t) + " " + name;
    }

    static String literal(Any a) {
	InputStream in = a.create_input_stream();
	switch (a.type().kind()) {
	// An octet-typed Any is how the parser marks a union's default label.
	case tk_octet:
	    return "default";
	case tk_string:
	    return "\"" + in.read_string() + "\"";
	case tk_char:
	    return "'" + in.read_char() + "'";
	case tk_boolean:
	    return in.read_boolean() ? "TRUE" : "FALSE";
	case tk_double:
	    return "" + in.read_double();
	case tk_longlong:
	    return "" + in.read_longlong();
	// Other kinds are read as a string, and that includes the enum labels the parser stores as
	// scoped-name strings.
	default:
	    return in.read_string();
	}
    }

    /**
     * Formats one element of a members or exceptions array. Struct members become declarators, and
     * parameters (kind null) become mode plus declarator, such as "in long x". Other definitions,
     * such as bases and raised exceptions, become their absolute name, and plain strings such as
     * enum members stay as they are.
     */
    private static String item(java.lang.Object o) {
	if (o instanceof StructMember)
	    return declarator(((StructMember) o).type_def, ((StructMember) o).name);
	Def d = o instanceof Def ? (Def) o : null;
	return d == null ? (String) o : d.kind == null ? d.mode + declarator(d.type, d.name) : d.absolute_name();
    }

    /**
     * first precedes the first item and last follows the final one, but only when there is at
     * least one item. For example, bases ::A and ::B with " : " and ", " give " : ::A, ::B".
     */
    private static String join(java.lang.Object[] a, String first, String separator, String last) {
	String s = "";
	for (int i = 0; i < a.length; i++)
	    s += (i == 0 ? first : separator) + item(a[i]);
	return a.length == 0 ? s : s + last;
    }

    private String write(String indent, Vector written) {
	// mode is "" except for readonly attributes and oneway operations, so it prefixes the keyword
	// or the result type.
	String s = indent + mode, inner = indent + "    ";
	// Modules, interfaces, structs, exceptions and unions break out of the switch to get a braced
	// body; the other kinds return a single line.
	switch (kind) {
	case dk_Module:
	    s += "module " + name;
	    break;
	case dk_Interface:
	    s += "interface " + name;
	    if (!defined)
		return s + ";\n";
	    s += join(members, " : ", ", ", "");
	    break;
	case dk_Struct:
	case dk_Exception:
	    s += (kind == dk_Struct ? "struct " : "exception ") + name + (type == null ? "" : " : " + type.absolute_name());
	    break;
	case dk_Union:
	    s += "union " + name + " switch (" + type_name(type) + ")";
	    break;
	case dk_Enum:
	    return s + "enum " + name + join(members, " { ", ", ", " };\n");
	case dk_Alias:
	    return s + "typedef " + declarator(type, name) + ";\n";
	case dk_Constant:
	    return s + "const " + type_name(type) + " " + name + " = " + literal(value) + ";\n";
	case dk_Attribute:
	    return s + "attribute " + declarator(type, name) + ";\n";
	case dk_Operation:
	    return s + declarator(type, name) + "(" + join(members, "", ", ", "") + ")"
		+ join(exceptions, " raises (", ", ", ")") + ";\n";
	}
	s += " {\n";
	if (kind == dk_Union) {
	    // Consecutive members with the same name share one arm. Members x with label 1, x with
	    // label 2 and y with the default label give "case 1: case 2:" followed by x's declarator,
	    // then "default:" followed by y's.
	    for (int i = 0; i < members.length; i++) {
		UnionMember m = (UnionMember) members[i];
		s += (i > 0 && ((UnionMember) members[i - 1]).name.equals(m.name) ? " " : inner)
		    + (m.label.type().kind() == TCKind.tk_octet ? "" : "case ") + literal(m.label) + ":";
		if (i + 1 == members.length || !((UnionMember) members[i + 1]).name.equals(m.name))
		    s += " " + declarator(m.type_def, m.name) + ";\n";
	    }
	} else if (kind != dk_Interface && members != null) {
	    s += join(members, inner, ";\n" + inner, ";\n");
	}
	return s + body(inner, written) + indent + "};\n";
    }
}
