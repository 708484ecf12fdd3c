/*
 * Declares how Table results are made for a bundle and a parent Group, from Column2 objects or
 * only column names, and how a Table is copied into another EntityTree.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Group;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.error.CompileException;
import com.torrorix.metamodel.tree.error.ExpressionException;

public abstract interface ResultFactory {
	public abstract Table createResult(String name, ObjectModel bundle, Column2[] columns, Group group);

	public abstract Table createNamedResult(String name, ObjectModel bundle, String[] columnNames, Group group);

	public abstract Table copyResult(Table result, EntityTree context) throws ExpressionException, CompileException;
}
