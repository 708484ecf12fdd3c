package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.framework.util.ComputingCache;

/**
 * Enveloppe chaque scénario dans un panneau d'agents.
 */
final class ScenWrapperFactory extends ComputingCache
{
	final ScenarioPanel editorPanel;

	/**
	 * Constructeur.
	 *
	 * @param tblEditoPanel panneau de scénario.
	 */
	ScenWrapperFactory(ScenarioPanel tblEditoPanel)
	{
		editorPanel = tblEditoPanel;
	}

	protected Object compute(Object input)
	{ // input is an SnpScen
		SnpScen currentScen = (SnpScen) input;
		return new AgentListPanel(currentScen, ScenarioPanel.getFrame(editorPanel));
	}
}
