/*
 * Action that switches the shared Office2003Painter singleton to a colour name read from this
 * action's own property table. It records a style kind, index 3 and that same colour name in the
 * owner's params. It then re-applies the look and feel and refreshes the frame.
 */
package com.torrorix.graphical.menu;

import com.jidesoft.plaf.office2003.Office2003Painter;
import com.torrorix.graphical.SnpsAppsLauncher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ColorSchemeAction extends AbstractAction {
	final MenuBuilder owner;
	
	ColorSchemeAction(final MenuBuilder o, final String paramString ) {
		// super stores paramString as the action's NAME. The colour name is looked up later with
		// getValue under a separate key, which returns null if nothing was put there.
		super( paramString );
		this.owner = o;
	}

	/**
	 * The painter's colour is set before the params are written and before applyLookAndFeel runs,
	 * so the re-applied look already sees the new colour.
	 */
	@Override
	public void actionPerformed( ActionEvent paramActionEvent ) {
		( (Office2003Painter)Office2003Painter.getInstance() ).setColorName( (String)getValue( xorText( "" ) ) );
		this.owner.styleKindParam.setValue( xorText( "" ) );
		this.owner.styleIndexParam.setValue( String.valueOf( 3 ) );
		this.owner.themeNameParam.setValue( (String)getValue( xorText( "" ) ) );
		SnpsAppsLauncher.applyLookAndFeel();
		this.owner.application.updateFrameUi();
	}

	// Decodes an obfuscated string literal with a repeating five-value XOR key.
	private static String xorText( String text ) {
		char[] sourceChars = text.toCharArray();
		int count = sourceChars.length;
		// Each char is XORed with one of five keys chosen by index mod 5. For example, index 7
		// gives 7 % 5 = 2 and key 118. XOR with the same key twice gives back the input.
		for ( int i = 0; i < count; ++i ) {
			int key;
			switch ( i % 5 ) {
				case 0:
					key = 6;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 7;
					break;
				default:
					key = 126;
					break;
			}
			sourceChars[ i ] = (char)( sourceChars[ i ] ^ key );
		}
		return new String( sourceChars );
	}
}
