/*
 * Declares creation of Group statements of a chosen type from columns or column names, and their
 * copying into another EntityTree.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Group;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.error.ExpressionException;

public abstract interface StatementFactory {
	/**
	 * The implementation makes a UniqueKey only for 0 and an Index for any other type value.
	 */
	public static final int TYPE_PLAIN = 0;
	public static final int TYPE_OTHER = 1;

	public abstract Group createStatement(int type, String name, ObjectModel bundle, Column2[] columns);

	public abstract Group createNamedStatement(int type, String name, ObjectModel bundle, String[] columnNames);

	public abstract Group copyStatement(Group statement, EntityTree context) throws ExpressionException;
}
