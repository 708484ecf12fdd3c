/*
 * Declares callbacks that each take one metamodel object together with the SAX Attributes of an
 * element, so an implementation can apply attribute values to that object. The object types are
 * the tree, a model, a column, a group, a table and a constraint. getDefinition returns the
 * FullFactory the handler exposes.
 */
package com.torrorix.m.d.xml;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Group;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.factory.FullFactory;

import org.xml.sax.Attributes;

public interface SaxTreeHandler {
    public abstract void visitTree(EntityTree tree, Attributes attributes);

    public abstract void visitNode(ObjectModel model, Attributes attributes);

    public abstract void visitColumn(Column2 column2, Attributes attributes);

    public abstract void visitTable(Group aggregate, Attributes attributes);

    public abstract void visitReference(Table table, Attributes attributes);

    public abstract void visitRoot(Constraint constraint, Attributes attributes);

    public abstract FullFactory getDefinition();
}
