/*
 * Menu listener that writes a fixed style kind and style index 2 to the owner's params. It then
 * re-applies the look and feel and refreshes the frame. The index matches ResetLayoutActionOne,
 * and only the kind's key table differs.
 */
package com.torrorix.graphical.menu;

import com.torrorix.graphical.SnpsAppsLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetLayoutActionTwo implements ActionListener {
	final MenuBuilder owner;
	
	ResetLayoutActionTwo( MenuBuilder paramMenuBuilder) {
		this.owner = paramMenuBuilder;
	}
	
	@Override
	public void actionPerformed(ActionEvent paramActionEvent ) {
		this.owner.styleKindParam.setValue( xorText( "" ) );
		this.owner.styleIndexParam.setValue( String.valueOf( 2 ) );
		SnpsAppsLauncher.applyLookAndFeel();
		this.owner.application.updateFrameUi();
	}

	// Decodes an obfuscated string literal with a repeating five-value XOR key.
	private static String xorText( String text ) {
		char[] sourceChars = text.toCharArray();
		int count = sourceChars.length;
		// Index mod 5 picks the key, so index 6 gives 6 % 5 = 1 and key 94. Cases 0 and 2 share
		// the value 25, and XOR with the same key twice restores each char.
		for ( int i = 0; i < count; ++i ) {
			int key;
			switch ( i % 5 ) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 94;
					break;
				case 2:
					key = 25;
					break;
				case 3:
					key = 74;
					break;
				default:
					key = 27;
					break;
			}
			sourceChars[ i ] = (char)( sourceChars[ i ] ^ key ) ;
		}
		return new String( sourceChars );
	}
}
