/*
 * Lets the user pick a scenario through a ScenarioHelper built on the split frame of the panel's
 * frame, searching the panel's repository. The chosen scenario is appended to the panel's scenario
 * list model.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpScen;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Creates a new scenario of the owner shown by the panel and adds it to the list.
 */
final class AddScenarioAction extends AbstractAction
{
	final ScenarioPanel panel;

	AddScenarioAction(ScenarioPanel scenariopanel, String label, Icon icon)
	{
		super(label, icon);
		panel = scenariopanel;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		ScenarioHelper scenarioHelper = new ScenarioHelper(ScenarioPanel.getFrame(panel).getSplitFrame());
		SnpScen snpscen = scenarioHelper.selectScen(ScenarioPanel.getRepository(panel));
		// A null result leaves the list unchanged.
		if (snpscen != null)
			ScenarioPanel.getScenarioModelOf(panel).addElement(snpscen);
	}
}
