/*
 * Stores descriptors by name: register rejects a name already present and removal rejects a name
 * that is absent, each with a checked exception.
 */
package com.torrorix.session.registry;

import com.torrorix.framework.event.collection.CollectionUtils;
import com.torrorix.metamodel.tree.error.CompileException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ObjectRegistry {

	private Map entries = new HashMap();

	public void register(ObjectDescriptor descriptor) throws com.torrorix.metamodel.tree.errors.DuplicateNameException {

		// A duplicate throws and leaves the existing descriptor in place.
		if (!entries.containsKey(descriptor.getName())) {
			entries.put(descriptor.getName(), descriptor);
			return;
		}
		throw new com.torrorix.metamodel.tree.errors.DuplicateNameException(descriptor.getName());
	}

	public void unregister(ObjectDescriptor descriptor) throws CompileException {
		removeByName(descriptor.getName());
	}

	public void removeByName(String name) throws CompileException {
		Object result = entries.remove(name);
		// Removing an absent name throws CompileException and changes nothing.
		if (result == null)
			throw new CompileException(name);
	}

	public Collection getEntries() {
		// Read-only view backed by the map, so it reflects later registrations and removals.
		return Collections.unmodifiableCollection(entries.values());
	}

	public Collection getByType(Class clazz) {
		// Filters stored values with ClassEqualsPredicate; listByType does the same.
		return CollectionUtils.select(entries.values(), new ClassEqualsPredicate(clazz));
	}

	public Collection listByType(Class clazz) {
		return CollectionUtils.select(entries.values(), new ClassEqualsPredicate(clazz));
	}
}
