/*
 * Shows the docking holder's floating bars and floating frames when its tab is selected, and hides
 * them when any other tab is selected.
 */
package com.torrorix.graphical.frame.listeners;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabChangeListener implements ChangeListener {
	TabChangeListener(PackageEditorFrame frame) {
		$frame = frame;
	}

	@Override
	public void stateChanged(final ChangeEvent ce) {
		final JTabbedPane panel = (JTabbedPane) ce.getSource();
		final int index = panel.getSelectedIndex();
		if (index == panel.indexOfComponent(($frame)
												.getDockingHolder())) {
			// showFrameBounds makes loadLayout run only on the first selection of the docking tab;
			// the flag is set after loading, so a load that throws is retried on the next
			// selection.
			if (!($frame).showFrameBounds) {
				($frame).loadLayout();
				($frame).showFrameBounds = true;
			}
			($frame).getDockingHolder().getDockableBarManager()
					.setFloatingDockableBarsVisible(true);
			($frame).getDockingHolder().getDockingManager()
					.setFloatingFramesVisible(true);
			if (!AppConfig.verbose)
				return;
		}
		($frame).getDockingHolder().getDockableBarManager()
				.setFloatingDockableBarsVisible(false);
		($frame).getDockingHolder().getDockingManager()
				.setFloatingFramesVisible(false);
	}

	final PackageEditorFrame $frame;
}
