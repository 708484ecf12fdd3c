package com.torrorix.interaction;

/**
 * Implements user interaction of various sorts
 *
 */


public interface SnpsInteractor 
{

	/**
	 * Performs the interaction and returns an option from the given InteractionType.
	 * @param type The type of the interaction to be presented to the user.
	 * @return The option selected by the user.
	 * @see com.torrorix.interaction.InteractionType 
	 * @see com.torrorix.interaction.Option 
	 */
	Option interact(InteractionType type);

}
