/*
 * Selects descriptors whose key, the definition name set by DescriptorConverter, equals the given
 * name.
 */
package com.torrorix.session.registry;

import com.torrorix.framework.event.collection.Predicate;

class NameMatchFilter implements Predicate {

	private String name;
	final RegistryRegisterHandler owner;
	
	public NameMatchFilter(RegistryRegisterHandler registryRegisterHandler,String name) {
		owner = registryRegisterHandler;
		this.name = (String) name;		
	}

	public boolean accept(Object obj) {
		// Each object must be an ObjectDescriptor with a non-null key, or the cast or equals call
		// throws.
		return (((ObjectDescriptor) obj).getKey().equals(name));
	}

}
