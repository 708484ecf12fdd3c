/*
 * Creates statements as UniqueKey or Index depending on the type code. It copies one into another
 * EntityTree by resolving its definition there by name, rebuilding it from its column names and
 * copying the description.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Group;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.metamodel.tree.error.ExpressionException;

public class StatementFactoryImpl implements StatementFactory {
	public Group createStatement(int type, String name, ObjectModel bundle, Column2[] columns) {
		return type == 0 ? new UniqueKey(name, bundle, columns) : new Index(name, bundle, columns);
	}

	public Group createNamedStatement(int type, String name, ObjectModel bundle, String[] columnNames) {
		return type == 0 ? new UniqueKey(name, bundle, columnNames) : new Index(name, bundle, columnNames);
	}

	public Group copyStatement(Group statement, EntityTree context) throws ExpressionException {
		ObjectModel bundle = context.getEntry(statement.getDefinition().getName());
		if (bundle == null) {
			throw new ExpressionException(statement.getDefinition().getName());
		}
		// The kind is recovered with instanceof: a UniqueKey maps to 0 and is rebuilt as a
		// UniqueKey, while any other Group maps to 1 and becomes an Index.
		Group copy = createNamedStatement(statement instanceof UniqueKey ? 0 : 1, statement.getName(), bundle,
				statement.getColumnNames());
		copyProperties(copy, statement);
		return copy;
	}

	protected void copyProperties(Group pDest, Group pSrc) {
		pDest.setDescription(pSrc.getDescription());
	}
}
