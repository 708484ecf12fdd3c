/*
 * Delete-key listener bound to a diagram panel whose keyReleased does nothing, overriding any
 * inherited release handling.
 */
package com.torrorix.graphical.cachedpane;

import com.torrorix.graphical.desktop.DeleteKeyListener;

import java.awt.event.KeyEvent;

public class KeyHandler extends DeleteKeyListener {
final DiagramPanel editor;
protected KeyHandler(final DiagramPanel editor) {
	super(editor);
	this.editor = editor;
}
public void keyReleased(final KeyEvent e) { }
}
