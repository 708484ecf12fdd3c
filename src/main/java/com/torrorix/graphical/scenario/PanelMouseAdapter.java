/*
 * Turns a double-click on the scenario panel into its modify action, or into its remove action
 * when modify is disabled.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.framework.swing.DoubleClickAdapter;

import java.awt.event.MouseEvent;

final class PanelMouseAdapter extends DoubleClickAdapter {

	final ScenarioPanel panel;

	PanelMouseAdapter(ScenarioPanel scenariopanel) {
		panel = scenariopanel;
	}

	protected void onDoubleClick(MouseEvent mouseevent) {
		if (ScenarioPanel.getModifyAction(panel).isEnabled()) {
			ScenarioPanel.getModifyAction(panel).actionPerformed(null);
			// When ScenarioPanel.guardCounter is nonzero, the remove action also runs after
			// modify, provided remove is enabled.
			if (ScenarioPanel.guardCounter == 0)
				return;
		}
		if (ScenarioPanel.getRemoveAction(panel).isEnabled())
			ScenarioPanel.getRemoveAction(panel).actionPerformed(null);
	}
}
