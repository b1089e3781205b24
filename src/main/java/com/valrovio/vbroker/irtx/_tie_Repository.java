/*
 * Adapts a RepositoryOperations implementation to the Repository skeleton, so each interface
 * repository request the skeleton dispatches lands here. The request is passed unchanged to the
 * delegate held in the single _delegate field, and the delegate's return value goes straight back.
 * The delegate is set only in the constructors and has no setter, so it must be non-null before
 * the object is made ready; otherwise the first call fails with a NullPointerException. The
 * operations fall into five groups: IRObject attributes, Container lookups, Repository type
 * factories and id index, the generic create_* definitions, and begin/commit/rollback. No state or
 * call order is checked here, so sequencing such as begin before commit is left to the delegate.
 */
package com.valrovio.vbroker.irtx;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.Any;
import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.ModuleDef;
import org.omg.CORBA.PrimitiveDef;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.StringDef;
import org.omg.CORBA.StructDef;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.UnionDef;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.VersionSpec;
import org.omg.CORBA.WstringDef;

/*  Tie class for the Repository interface; forwards every call to a
**  RepositoryOperations delegate.
*/

public class _tie_Repository extends _sk_Repository
{
    
    /**
     * Receives every forwarded call; it is the only per-instance state this class adds to the
     * skeleton.
     */
    private RepositoryOperations _delegate;

    public _tie_Repository( RepositoryOperations delegate,  String name)
    {
        // Passes the bind name to the skeleton's named constructor, so the object can be found by
        // that name once exported.
        super( name);
        _delegate = delegate;
    }

    public _tie_Repository( RepositoryOperations delegate)
    {
        // Unnamed variant: the skeleton is built without a bind name, and only the delegate is
        // recorded.
        super();
        _delegate = delegate;
    }

    /**
     * Exposes the delegate so code holding the tie can reach the implementation directly without
     * going through the CORBA dispatch path.
     */
    public RepositoryOperations _delegate()
    {
        return _delegate;
    }
    
    // *************************************************************************
    // Tie Definitions of Inherit Methods from IRObject
    // *************************************************************************
    
     public DefinitionKind def_kind()  { return _delegate.def_kind(); }          
     /**
      * The comment and file_name attributes are each mapped to a pair of overloaded Java methods:
      * the one taking a String sets the value and the one with no arguments reads it.
      */
     public void comment(String comment) { _delegate.comment(comment); }            
     public String comment()  { return _delegate.comment(); }               
     public void file_name(String file_name) { _delegate.file_name(file_name); }  
     public String file_name()  { return _delegate.file_name(); }   
    
    // *****************************************************************
    // Tie Definitions of Inherit methods from Container
    // *****************************************************************

    public Contained lookup( String search_name)
    {
        // The name is passed as given; resolving it within this container is entirely up to the
        // delegate.
        return _delegate.lookup( search_name);
    }

    public org.omg.CORBA.Contained[] contents( DefinitionKind limit_type, boolean exclude_inherited)
    {
        return _delegate.contents( limit_type, exclude_inherited);
    }

    /**
     * The depth limit, kind filter and inherited flag go through untouched, so their meaning and
     * any checks on them come from the delegate.
     */
    public org.omg.CORBA.Contained[] lookup_name( String search_name, int levels_to_search, DefinitionKind limit_type, boolean exclude_inherited)
    {
        return _delegate.lookup_name( search_name, levels_to_search, limit_type, exclude_inherited);
    }

    public org.omg.CORBA.ContainerPackage.Description[] describe_contents( DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs)
    {
        return _delegate.describe_contents( limit_type, exclude_inherited, max_returned_objs);
    }

    /**
     * Like lookup_name, but adds a max_returned_objs cap that is also forwarded without change.
     */
    public org.omg.CORBA.Contained[] private_lookup( String search_name, int levels_to_search, DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs)
    {
        return _delegate.private_lookup( search_name, levels_to_search, limit_type, exclude_inherited, max_returned_objs);
    }

    public void private_add_name( Contained cont)
    {
        // This call and private_remove_name update the delegate's name index when a Contained is
        // added or removed.
        _delegate.private_add_name( cont);
    }

    public void private_remove_name( Contained cont)
    {
        _delegate.private_remove_name( cont);
    }


    // *****************************************************************
    // Tie Definitions of Inherit Methods from Repository
    // *****************************************************************

    public PrimitiveDef get_primitive( PrimitiveKind kind)
    {
        return _delegate.get_primitive( kind);
    }

    /**
     * The bound is passed through without any range check here; the same holds for create_wstring,
     * create_sequence and create_array.
     */
    public StringDef create_string( int bound)
    {
        return _delegate.create_string( bound);
    }
        
    public WstringDef create_wstring( int bound)
    {
        return _delegate.create_wstring( bound);
    }

    public SequenceDef create_sequence( int bound, IDLType element_type)
    {
        return _delegate.create_sequence( bound, element_type);
    }

    public ArrayDef create_array( int length, IDLType element_type)
    {
        return _delegate.create_array( length, element_type);
    }
    

    public void private_add_id( Contained cont)
    {
        // Keeps the delegate's repository-id index in step; lookup_id below searches that same
        // index.
        _delegate.private_add_id( cont);
    }

    public void private_remove_id( Contained cont)
    {
        _delegate.private_remove_id( cont);
    }

    public Contained lookup_id( String search_id)
    {
        return _delegate.lookup_id( search_id);
    }
    
    // *****************************************************************
    // Tie Definitions of Inherit Methods from Generic Repository
    // *****************************************************************

    public ModuleDef create_module( String id, String name, VersionSpec version)
    {
        // Every create_* method forwards the id, name and version together with its type-specific
        // arguments, and returns whatever definition object the delegate builds.
        return _delegate.create_module( id, name, version);
    }

    public ConstantDef create_constant( String id, String name, VersionSpec version, IDLType type, Any value)
    {
        return _delegate.create_constant( id, name, version, type, value);
    }

    public StructDef create_struct( String id, String name, VersionSpec version, StructMember[] members)
    {
        return _delegate.create_struct( id, name, version, members);
    }

    public EstructDef create_estruct( String id, String name, VersionSpec version, EstructDef base, StructMember[] members)
    {
        return _delegate.create_estruct( id, name, version, base, members);
    }

    public UnionDef create_union( String id, String name, VersionSpec version, IDLType discriminator_type, UnionMember[] members)
    {
        return _delegate.create_union( id, name, version, discriminator_type, members);
    }

    public EnumDef create_enum( String id, String name, VersionSpec version, String[] members)
    {
        return _delegate.create_enum( id, name, version, members);
    }

    public AliasDef create_alias( String id, String name, VersionSpec version, IDLType original_type)
    {
        return _delegate.create_alias( id, name, version, original_type);
    }

    public ExceptionDef create_exception( String id, String name, VersionSpec version, StructMember[] members)
    {
        return _delegate.create_exception( id, name, version, members);
    }

    public InterfaceDef create_interface( String id, String name, VersionSpec version, InterfaceDef[] base_interfaces)
    {
        return _delegate.create_interface( id, name, version, base_interfaces);
    }

    public InterfaceDef forward_declare_interface( String id, String name, VersionSpec version)
    {
        // Forwards only the id, name and version, with no base interfaces, unlike
        // create_interface.
        return _delegate.forward_declare_interface( id, name, version);
    }

    public void traverse( org.omg.CORBA.Object visitor)
    {
        // The visitor arrives as a plain CORBA Object and is forwarded without being narrowed.
        _delegate.traverse( visitor);
    }

    public void destroy()
    {
        _delegate.destroy();
    }


    // *****************************************************************
    // Tie definitions of transaction methods
    // *****************************************************************

    public boolean begin()
    {
        // The boolean results of begin, rollback and commit come straight from the delegate;
        // nothing here tracks whether a transaction is open.
        return _delegate.begin();
    }

    public boolean rollback()
    {
        return _delegate.rollback();
    }

    public boolean commit()
    {
        return _delegate.commit();
    }

}
