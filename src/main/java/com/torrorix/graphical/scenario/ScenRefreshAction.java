package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpScen;

import java.awt.event.ActionEvent;

import javax.swing.DefaultListModel;

/**
 * Action remplaçant dans le modèle le scénario sélectionné par celui rendu par ScenarioHelper.
 */
final class ScenRefreshAction extends BaseAction
{
	final ScenarioPanel editorPanel;

	/**
	 * Constructeur.
	 *
	 * @param tblEditor panneau de scénario.
	 * @param imgLbls   chaîne transmise à l'action de base.
	 *
	 */
	ScenRefreshAction(ScenarioPanel tblEditor, String imgLbls)
	{
		super(tblEditor, imgLbls);
		editorPanel = tblEditor;
	}

	public void actionPerformed(final ActionEvent evt)
	{
		final SnpScen currentScen = editorPanel.getSelectedScenario();
		ScenarioHelper scenarioHelper = new ScenarioHelper(ScenarioPanel.getFrame(editorPanel).getSplitFrame());
		SnpScen refreshedScen = scenarioHelper.copyScen(currentScen);
		DefaultListModel model = ScenarioPanel.getScenarioModelOf(editorPanel);
		model.set(ScenarioPanel.indexOfScenarioFor(editorPanel, currentScen), refreshedScen);
	}
}
