// Stand-in for the ORB.
package org.omg.CORBA;

public enum DefinitionKind {
    /**
     * No dk_none or dk_Typedef, unlike the ORB's kinds.
     */
    dk_all, dk_Attribute, dk_Constant, dk_Exception, dk_Interface, dk_Module, dk_Operation,
    dk_Alias, dk_Struct, dk_Union, dk_Enum, dk_Primitive, dk_String, dk_Sequence, dk_Array,
    dk_Repository, dk_Wstring
}
