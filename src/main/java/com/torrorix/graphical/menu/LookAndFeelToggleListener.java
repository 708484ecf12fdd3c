/*
 * Check box listener that sets JVM system properties according to the item's selected state. It
 * stores that state as "true" or "false" in an optional user param. It then reruns Swing's UI
 * update over the owner frame, followed by a separate refresh through its docking manager.
 */
package com.torrorix.graphical.menu;

import com.torrorix.graphical.userparam.SnpsUserParam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.SwingUtilities;

final class LookAndFeelToggleListener implements ActionListener {
	final MenuBuilder owner;
	
	private final JCheckBoxMenuItem menuItem;
	private final SnpsUserParam userParam;
	
	LookAndFeelToggleListener(final MenuBuilder paramMenuBuilder, final JCheckBoxMenuItem paramJCheckBoxMenuItem, final SnpsUserParam paramSnpsUserParam) {
		this.owner = paramMenuBuilder;
		this.menuItem = paramJCheckBoxMenuItem;
		this.userParam = paramSnpsUserParam;
	}

	@Override
	public void actionPerformed( ActionEvent paramActionEvent ) {
		// The selected branch and the else branch each write a property pair, so the item's state
		// alone picks which pair is written.
		if ( this.menuItem.isSelected() ) {
			System.setProperty( xorText( "" ), xorText( "" ) );
			// When MenuBuilder.suppressed is true, a second property write follows the first, so
			// the selected branch ends with both writes applied in this order.
			if ( MenuBuilder.suppressed ) {
				System.setProperty( xorText( "" ), xorText( "" ) );
			}
		} else {
			System.setProperty( xorText( "" ), xorText( "" ) );
		}
		// With a null userParam the properties still change, but the state is not recorded.
		if ( this.userParam != null ) {
			this.userParam.setValue( String.valueOf( this.menuItem.isSelected() ) );
		}
		// The frame's component tree is refreshed first, then the docking manager gets its own
		// updateComponentTreeUI call.
		SwingUtilities.updateComponentTreeUI( this.owner.frame );
		this.owner.frame.getDockingManager().updateComponentTreeUI();
	}

	// Decodes an obfuscated string literal with a repeating five-value XOR key.
	private static String xorText( String text ) {
		char[] sourceChars = text.toCharArray();
		int count = sourceChars.length;
		// The key cycles every five chars by index mod 5, so indexes 0, 5 and 10 all use 116.
		// XORing twice with the same key restores each char.
		for ( int i = 0; i < count; ++i ) {
			int key;
			switch ( i % 5 ) {
				case 0:
					key = 116;
					break;
				case 1:
					key = 105;
					break;
				case 2:
					key = 52;
					break;
				case 3:
					key = 107;
					break;
				default:
					key = 11;
					break;
			}
			sourceChars[ i ] = (char)( sourceChars[ i ] ^ key );
		}
		return new String( sourceChars );
	}
}
