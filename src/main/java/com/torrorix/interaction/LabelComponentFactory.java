package com.torrorix.interaction;

import java.awt.Component;

import javax.swing.JLabel;

/**
 * A simple component factory that creates label components with the name of interaction being equal to its type name.
 *
 */

public class LabelComponentFactory implements ComponentFactory 
{
	public LabelComponentFactory() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see com.torrorix.interaction.ComponentFactory#createComponent(com.torrorix.interaction.InteractionType)
	 */
	public Component createComponent(InteractionType type) {
		return new JLabel(type.getTypeName());
	}
}
