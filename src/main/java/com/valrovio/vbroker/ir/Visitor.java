package com.valrovio.vbroker.ir;

import org.omg.CORBA.Contained;

/*  Called by traverse() for every definition, depth first.
*/

public interface Visitor extends org.omg.CORBA.Object {
    void visit(Contained contained);
}
