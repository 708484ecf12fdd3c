/*
 * Creates each EntityTree directly with its constructor, passing the name only for the named
 * variant.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.EntityTree;

public class ContextFactoryImpl implements ContextFactory {
	public EntityTree createContext() {
		return new EntityTree();
	}

	public EntityTree createNamedContext(String name) {
		return new EntityTree(name);
	}
}
