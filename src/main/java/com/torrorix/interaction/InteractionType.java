package com.torrorix.interaction;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This abstract type describes possible user interactions with various levels of detail
 *
 */

public abstract class InteractionType {
	private final Set options ;

	private static Map registry = new HashMap();
	
	public InteractionType(Set supportedOptions) {
		register(this);
		options = supportedOptions;
	}
	
	public final Set getOptions(){
		return options;
	}
	/**
	 * Returns an int to be a key of this InteractionType in the global hash of available ones. 
	 * @return an int id of the interaction
	 */
	public abstract int getTypeId();
	/**
	 * The name of the interaction type, e.g "Save changes", "Checkout object" etc.
	 * @return the name used for the type.
	 */
	public abstract String getTypeName();
	
	/**
	 * Called when a new instance of any InteactionType is created.
	 * @param type the type to be added to the hash.
	 * @throws TypeRegistrationException if an interaction with the same type id has already been registered, however,
	 * the implementing class of this new InteractionType is different from the one that has already registered the type.
	 */
	public static void register(InteractionType type) throws TypeRegistrationException {
		Integer typeKey = new Integer(type.getTypeId() );
		if (registry.containsKey(typeKey) ) {
			if (!((Class)registry.get(typeKey)).equals(type.getClass())){
				throw new TypeRegistrationException(type.getClass(), (Class)registry.get(typeKey));
			}
		} else {
			registry.put(typeKey, type.getClass());
		}
	}
}
