/*
 * Lists what a transactional interface repository offers. That covers the comment and file_name
 * attributes, lookup by name, id and kind, and factories for named and anonymous types. It also
 * covers the private hooks that maintain the name and id tables, traversal, destruction, and the
 * begin, rollback and commit calls.
 */
package com.valrovio.vbroker.irtx;

import org.omg.CORBA.*;
import org.omg.CORBA.ContainerPackage.Description;

public interface RepositoryOperations {
    DefinitionKind def_kind();
    void comment(String comment);
    String comment();
    void file_name(String file_name);
    String file_name();

    /**
     * A name starting with "::" is absolute; any other name is resolved from this container
     * outward.
     */
    Contained lookup(String search_name);
    Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited);
    Contained[] lookup_name(String search_name, int levels_to_search, DefinitionKind limit_type, boolean exclude_inherited);
    Description[] describe_contents(DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs);
    /**
     * A negative max_returned_objs means no limit, which contents and lookup_name use.
     */
    Contained[] private_lookup(String search_name, int levels_to_search, DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs);
    void private_add_name(Contained cont);
    void private_remove_name(Contained cont);

    PrimitiveDef get_primitive(PrimitiveKind kind);
    StringDef create_string(int bound);
    WstringDef create_wstring(int bound);
    SequenceDef create_sequence(int bound, IDLType element_type);
    ArrayDef create_array(int length, IDLType element_type);
    void private_add_id(Contained cont);
    void private_remove_id(Contained cont);
    Contained lookup_id(String search_id);

    ModuleDef create_module(String id, String name, VersionSpec version);
    ConstantDef create_constant(String id, String name, VersionSpec version, IDLType type, Any value);
    StructDef create_struct(String id, String name, VersionSpec version, StructMember[] members);
    EstructDef create_estruct(String id, String name, VersionSpec version, EstructDef base, StructMember[] members);
    UnionDef create_union(String id, String name, VersionSpec version, IDLType discriminator_type, UnionMember[] members);
    EnumDef create_enum(String id, String name, VersionSpec version, String[] members);
    AliasDef create_alias(String id, String name, VersionSpec version, IDLType original_type);
    ExceptionDef create_exception(String id, String name, VersionSpec version, StructMember[] members);
    InterfaceDef create_interface(String id, String name, VersionSpec version, InterfaceDef[] base_interfaces);
    InterfaceDef forward_declare_interface(String id, String name, VersionSpec version);
    void traverse(org.omg.CORBA.Object visitor);
    void destroy();

    /**
     * begin() returns false while a transaction is open; rollback() and commit() return false when
     * none is.
     */
    boolean begin();
    boolean rollback();
    boolean commit();
}
