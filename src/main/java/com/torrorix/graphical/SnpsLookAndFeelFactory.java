/*
 * Adds the JIDE component defaults on top of whichever look and feel is already installed.
 */
package com.torrorix.graphical;

import com.jidesoft.plaf.LookAndFeelFactory;

/**
 * DESCRIPTION :<BR>
 * Look and feel set up for the skin look and feel.
 * 
 */
public class SnpsLookAndFeelFactory {

	/**
	 * Installs the Jide components defaults over the skin look and feel in place.
	 */
	public static void installSkinDefaults() {
		LookAndFeelFactory.installJideExtension();
	}
}
