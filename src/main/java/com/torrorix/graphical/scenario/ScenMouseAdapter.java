/*
 * Turns a double-click on the agent list into its remove action, or into its view action when
 * remove is disabled.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.framework.swing.DoubleClickAdapter;

import java.awt.event.MouseEvent;

final class ScenMouseAdapter extends DoubleClickAdapter {

	final AgentListPanel panel;

	ScenMouseAdapter(AgentListPanel agentlistpanel) {
		panel = agentlistpanel;
	}

	protected void onDoubleClick(MouseEvent mouseevent) {
		if (AgentListPanel.getRemoveAction(panel).isEnabled()) {
			AgentListPanel.getRemoveAction(panel).actionPerformed(null);
			// The guard is ScenarioPanel's static counter; when it is nonzero, the view action
			// also runs after remove, provided view is enabled.
			if (ScenarioPanel.guardCounter == 0)
				return;
		}
		if (AgentListPanel.getViewAction(panel).isEnabled())
			AgentListPanel.getViewAction(panel).actionPerformed(null);
	}
}
