package com.torrorix.graphical.action2;

import javax.swing.Icon;

/**
 * Implemented by actions that supply their own icon.
 */
public interface IconProvider {
	
	/**
	 * @return the specific icon for the action
	 */
	Icon getIcon();	
}
