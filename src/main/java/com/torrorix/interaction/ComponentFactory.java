package com.torrorix.interaction;

import java.awt.Component;

/**
 * Used by the dialog and messagebox interactors to supply different components for user-presentable messages
 * based on the presentation needs
 */
public interface ComponentFactory 
{

	/**
	 * Creates a component to be used by interaction of type
	 * @param type the interaction type to create a component for
	 * @return a component to be used in the dialog during the interaction
	 */
	Component createComponent(InteractionType type);

}
