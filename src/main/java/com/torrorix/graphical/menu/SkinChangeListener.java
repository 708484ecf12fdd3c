/*
 * Radio menu listener that turns the chosen item's action command into a classpath resource path
 * and loads that theme pack as the skin. On success it records a style kind and an index built
 * from the command. It then re-applies the look and feel and refreshes the frame.
 */
package com.torrorix.graphical.menu;

import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;
import com.torrorix.graphical.SnpsAppsLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JRadioButtonMenuItem;

final class SkinChangeListener implements ActionListener {
	final MenuBuilder owner;
	
	SkinChangeListener( final MenuBuilder o ) {
		this.owner = o;
	}

	@Override
	public void actionPerformed( ActionEvent paramActionEvent ) {
		// The cast expects a JRadioButtonMenuItem source. Any other source throws
		// ClassCastException before the try is entered.
		final String command = ((JRadioButtonMenuItem)paramActionEvent.getSource()).getActionCommand();
		// The path is a fixed prefix, then the command, then a fixed suffix. getResource resolves
		// it against this class and returns null when no resource matches.
		final URL url = this.getClass().getResource( new StringBuffer( xorText( "" ) ).append( command ).append( xorText( "" ) ).toString() );
		try {
			// If loading or setting the skin throws, the catch swallows the exception and none of
			// the params below are written.
			SkinLookAndFeel.setSkin(SkinLookAndFeel.loadThemePack( url ));
			this.owner.styleKindParam.setValue( xorText( "" ) );
			// The stored index is the command text with a fixed suffix appended, not a plain
			// number as in the other listeners.
			this.owner.styleIndexParam.setValue( new StringBuffer( String.valueOf( command ) ).append( xorText( "" ) ).toString() );
			SnpsAppsLauncher.applyLookAndFeel();
			this.owner.application.updateFrameUi();
		} catch ( final Exception ex ) {}
	}

	// Decodes an obfuscated string literal with a repeating five-value XOR key.
	private static String xorText( String text ) {
		char[] sourceChars = text.toCharArray();
		int count = sourceChars.length;
		for ( int i = 0; i < count; ++i ) {
			int key;
			switch ( i % 5 ) {
				case 0:
					key = 65;
					break;
				case 1:
					key = 48;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 101;
					break;
				default:
					key = 46;
					break;
			}
			sourceChars[ i ] = (char)( sourceChars[ i ] ^ key );
		}
		return new String( sourceChars );
	}
}
