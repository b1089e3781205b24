// Stand-in for the ORB.
package org.omg.CORBA.ContainerPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.Contained;
import org.omg.CORBA.DefinitionKind;

public class Description {
    public Contained contained_object;
    public DefinitionKind kind;
    public Any value;
    public Description(Contained contained_object, DefinitionKind kind, Any value) {
	this.contained_object = contained_object; this.kind = kind; this.value = value;
    }
}
