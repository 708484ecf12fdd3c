/*
 * Declares creation of Constraint views from columns or column names, and copying a Constraint
 * into another EntityTree, where a definition missing there raises ExpressionException.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.error.ExpressionException;

public interface ViewFactory2 {
	/**
	 * ViewFactoryImpl passes 0, this value, when it rebuilds a copied view.
	 */
	public static final int TYPE_DEFAULT = 0;

	public abstract Constraint createView(int type, String name, ObjectModel bundle, Column2[] columns);

	public abstract Constraint createNamedView(int type, String name, ObjectModel bundle, String[] columnNames);

	public abstract Constraint copyView(Constraint view, EntityTree context) throws ExpressionException;
}
