/*
 * Builds a plan agent bound to the scenario selected in the panel and opens a PlanAgentFrame for
 * it on the editor desktop. The frame is handed a listener from that scenario's agent list panel.
 * Nothing happens without a selection, and any failure is shown in an error dialog.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.frame.listeners.PlanAgentFrame;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Opens the editor of a new planning of the selected scenario; once saved, the
 * planning is added to the agent list of the scenario.
 */
final class PlanAgentAction extends AbstractAction
{
	final ScenarioPanel panel;

	PlanAgentAction(ScenarioPanel scenariopanel, String label, Icon icon)
	{
		super(label, icon);
		panel = scenariopanel;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		SnpScen snpscen = panel.getSelectedScenario();
		if (snpscen == null)
			return;
		try {
			// The agent copies the scenario's security token, both connections, name and version,
			// so it points at that exact version of the scenario.
			SnpPlanAgent agent = new SnpPlanAgent(snpscen.getSecurityToken());
			agent.setRepositoryConnection(snpscen.getRepositoryConnection());
			agent.setSecurityConnection(snpscen.getSecurityConnection());
			agent.setScenName(snpscen.getScenName());
			agent.setScenVersion(snpscen.getScenVersion());
			AgentListPanel agentPanel = ScenarioPanel.getPanelFor(panel, snpscen);
			SnpsEditorDesktop desktop = ScenarioPanel.getFrame(panel).getSplitFrame().getDesktop();
			desktop.openSingleFrame(PlanAgentFrame.class, agent, (Icon) getValue(SMALL_ICON), false,
					new PropertyChangeListener[] { AgentListPanel.getListener(agentPanel) });
		} catch (Exception exception) {
			// Any exception raised while building the agent or opening the frame lands here; the
			// error is shown over the panel's frame and the action ends.
			DialogUtils.reportErrorGeneric(ScenarioPanel.getFrame(panel), exception);
		}
	}
}
