/*
 * Builds Constraint views for a bundle. It copies one into another EntityTree by finding the
 * bundle of the same name there, rebuilding the view from its column names and carrying over its
 * description.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.error.ExpressionException;

public class ViewFactoryImpl implements ViewFactory2 {
	public Constraint createView(int type, String name, ObjectModel bundle, Column2[] columns) {
		return new Constraint(name, bundle, columns);
	}

	public Constraint createNamedView(int type, String name, ObjectModel bundle, String[] columnNames) {
		return new Constraint(name, bundle, columnNames);
	}

	public Constraint copyView(Constraint view, EntityTree context) throws ExpressionException {
		ObjectModel bundle = context.getEntry(view.getDefinition().getName());
		// Without a matching definition in the target context the copy stops with an
		// ExpressionException naming it, and no Constraint is built.
		if (bundle == null) {
			throw new ExpressionException(view.getDefinition().getName());
		}
		Constraint copy = createNamedView(0, view.getName(), bundle, view.getColumnNames());
		copyProperties(copy, view);
		return copy;
	}

	protected void copyProperties(Constraint pDest, Constraint pSrc) {
		pDest.setDescription(pSrc.getDescription());
	}
}
