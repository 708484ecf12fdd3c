/*
 * Menu listener that, when fired, writes its constructor text as the owner's style kind and 1 as
 * the style index. It then re-applies the look and feel and refreshes the application frame.
 */
package com.torrorix.graphical.menu;

import com.torrorix.graphical.SnpsAppsLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyStoredLayoutListener implements ActionListener {
	final MenuBuilder owner;
	private final String text;
	
	/**
	 * The given string is stored unchanged and becomes the style kind value on every firing.
	 */
	ApplyStoredLayoutListener( MenuBuilder paramMenuBuilder, String paramString) {
		this.owner = paramMenuBuilder;
		this.text = paramString;
	}

	@Override
	public void actionPerformed( ActionEvent paramActionEvent ) {
		this.owner.styleKindParam.setValue( this.text );
		this.owner.styleIndexParam.setValue(String.valueOf( 1 ) );
		SnpsAppsLauncher.applyLookAndFeel();
		this.owner.application.updateFrameUi();
	}
}
