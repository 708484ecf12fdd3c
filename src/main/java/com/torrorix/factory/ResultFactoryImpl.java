/*
 * Builds Table results for a bundle and a parent Group. It copies a Table into another EntityTree
 * by re-resolving its definition and parent by name there, then carrying over the description.
 */
package com.torrorix.factory;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Group;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.error.CompileException;
import com.torrorix.metamodel.tree.error.ExpressionException;

public class ResultFactoryImpl implements ResultFactory {
	public Table createResult(String name, ObjectModel bundle, Column2[] columns, Group group) {
		return new Table(name, bundle, columns, group);
	}

	public Table createNamedResult(String name, ObjectModel bundle, String[] columnNames, Group group) {
		return new Table(name, bundle, columnNames, group);
	}

	public Table copyResult(Table result, EntityTree context) throws ExpressionException, CompileException {
		// The static flag is read once at the start; when it is true, a successful copy increments
		// the shared counter, while a thrown exception leaves the counter unchanged.
		boolean bool = StatementBuilder.statementFactory;
		// resolve both the definition and the parent statement in the target context
		ObjectModel bundle = context.getEntry(result.getDefinition().getName());
		if (bundle == null) {
			throw new ExpressionException(result.getDefinition().getName());
		}
		// The parent is found with findItem rather than getEntry and is cast to Group; a missing
		// parent raises CompileException rather than ExpressionException.
		Group statement = (Group) context.findItem(result.getParent().getName());
		if (statement == null) {
			throw new CompileException(result.getParent().getName());
		}
		Table copy = createNamedResult(result.getName(), bundle, result.getColumnNames(), statement);
		copyProperties(copy, result);
		if (bool) {
			SnpsObject.pendingCount += 1;
		}
		return copy;
	}

	protected void copyProperties(Table pDest, Table pSrc) {
		pDest.setDescription(pSrc.getDescription());
	}
}
