/*
 * Opens an XmlExportDialog for the scenario selected in the ScenarioPanel, passing its name, the
 * object and its repository connection. On OK the frame switches to the wait cursor. The finally
 * block restores the default cursor on every path, and any exception is reported with its own
 * message.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.dialog.XmlExportDialog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action opening a dialog on the selected scenario.
 */
final class ScenCheckAction extends BaseAction
{
	final ScenarioPanel editorPanel;

	/**
	 * Constructor.
	 *
	 * @param tblEditor Scenario panel.
	 * @param imgLbls   string passed on to the base action.
	 *
	 */
	ScenCheckAction(ScenarioPanel tblEditor, String imgLbls)
	{
		super(tblEditor, imgLbls);
		editorPanel = tblEditor;
	}

	public void actionPerformed(ActionEvent e)
	{
		try
		{
			// With no selection, the first call on the scenario throws and the catch reports it.
			XmlExportDialog dialog =
					new XmlExportDialog(ScenarioPanel.getFrame(editorPanel),
							editorPanel.getSelectedScenario().getScenName(),
							editorPanel.getSelectedScenario(),
							editorPanel.getSelectedScenario().getRepositoryConnection());
			int ret = dialog.showDialog();
			if (ret == JOptionPane.OK_OPTION)
			{
				ScenarioPanel.getFrame(editorPanel).setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			}
		}
		catch (Exception ex)
		{
			DialogUtils.reportError(ScenarioPanel.getFrame(editorPanel), ex, ex.getMessage());
		}
		finally
		{
			ScenarioPanel.getFrame(editorPanel).setCursor(java.awt.Cursor.getDefaultCursor());
		}
	}
}
