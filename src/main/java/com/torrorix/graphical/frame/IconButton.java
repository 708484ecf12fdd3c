/*
 * Hides the action's text so only its icon shows, and removes the margin so the button is no
 * larger than the icon.
 */
package com.torrorix.graphical.frame;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A small button that shows only the icon of its action.
 */
public class IconButton extends JButton {

	public IconButton(Action action) {
		super(action);
		setHideActionText(true);
		setMargin(new Insets(0, 0, 0, 0));
	}
}
