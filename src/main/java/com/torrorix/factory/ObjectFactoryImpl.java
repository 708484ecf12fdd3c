/*
 * Creates Property2 objects directly and copies one into another EntityTree, keeping name, label,
 * enabled flag and description but swapping in the definition found there.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Property2;
import com.torrorix.metamodel.tree.error.ExpressionException;

public class ObjectFactoryImpl implements ObjectFactory {
	public Property2 createObjectWithOwner(String name, String label, boolean enabled, String description, ObjectModel definition) {
		return new Property2(name, label, enabled, description, definition);
	}

	public Property2 createObject(String name) {
		return new Property2(name);
	}

	public Property2 copyObject(Property2 object, EntityTree context) throws ExpressionException {
		// the copy points at the definition of the same name in the target context
		ObjectModel definition = context.getEntry(object.getDefinition().getName());
		// A definition absent from the target context aborts the copy with an ExpressionException
		// carrying its name, before any copy is made.
		if (definition == null) {
			throw new ExpressionException(object.getDefinition().getName());
		}
		Property2 copy = new Property2(object.getName(), object.getLabel(), object.isEnabled(), object.getDescription(),
				definition);
		return copy;
	}
}
