/*
 * Forwards any action event straight to showPackageDialog on the owning PackageEditorFrame,
 * ignoring the event itself.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DockingRefreshAction implements ActionListener {
	DockingRefreshAction(PackageEditorFrame frame) {
		$frame = frame;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		($frame).showPackageDialog();
	}

	final PackageEditorFrame $frame;
}
