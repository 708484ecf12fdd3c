package com.torrorix.graphical.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

class DeleteKeyListener2 extends com.torrorix.graphical.desktop.DeleteKeyListener {
	
    final  ModelDiagram canvas;

	/**
	 * @param canvas
	 */
    DeleteKeyListener2(final ModelDiagram canvas) {
		super(canvas);
		this.canvas=canvas;
	}

	/**
	 * La touche Suppr lance ConfirmCommitAction sur la sélection courante.
	 */
	public void keyReleased(final KeyEvent e) {
		final int code = e.getKeyCode();
		if (code == KeyEvent.VK_DELETE) {
			if (( canvas.getAllNodes() == null ) || ( canvas.getAllNodes().length <= 0 )) {
				return;
			}
			(new ConfirmCommitAction( canvas)).actionPerformed(
					new ActionEvent(e.getSource(), 1001, decryptString(""))); //$NON-NLS-1$
		}
	}

	/**
	 * Method decryptString.
	 * @param encryptString String
	 * @return String
	 */
	private static String decryptString(final String encryptString) {
		final char[] chars = encryptString.toCharArray();
		final int length   = chars.length;
		for (int i = 0; i < length; i++) {
			final char c = chars[i];
			chars[i] = (char) (c ^ (char) KEY[i % 5]);
		}
		return new String(chars);
	}

	/*
	 * XOR key used by decryptString.
	 */
	private static final int[] KEY =
		{ 22, 48, 47, 69, 49};

}
