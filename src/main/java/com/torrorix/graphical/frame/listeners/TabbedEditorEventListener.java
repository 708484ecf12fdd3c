/*
 * Handles the refresh button and three frame properties of a PackageEditorFrame. A click on the
 * refresh button goes to handleCacheAction with its event. Property changes fired by the frame
 * itself are matched by name against three decoded constants, each calling refreshMainTab,
 * refreshTabs or refreshTree.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TabbedEditorEventListener implements ActionListener,
		PropertyChangeListener {
	TabbedEditorEventListener(PackageEditorFrame frame) {
		$frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == ($frame).getRefreshButton())
			($frame).handleCacheAction(event);
	}

	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		// Each name test is an independent if, so matching names run their refreshes in this
		// order: main tab, tabs, tree.
		if (event.getSource() == $frame
				&& event.getPropertyName().equals(decrypt("")))
			($frame).refreshMainTab();
		if (event.getSource() == $frame
				&& event.getPropertyName().equals(decrypt("")))
			($frame).refreshTabs();
		if (event.getSource() == $frame
				&& event.getPropertyName().equals(decrypt("")))
			($frame).refreshTree();
	}

	private static String decrypt(String in) {
		final char[] out = in.toCharArray();
		for (int i = 0, count = out.length; i < count; i++) {
			out[i] = (char) (out[i] ^ key(i));
		}
		return new String(out);
	}

	private static int key(final int i) {
		switch (i % 5) {
			case 0:
				return 97;
			case 1:
				return 114;
			case 2:
				return 65;
			case 3:
				return 111;
			default:
				return 59;
		}
	}

	final PackageEditorFrame $frame;
}
