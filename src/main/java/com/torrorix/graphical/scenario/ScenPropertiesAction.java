/*
 * Opens an ExecuteDialog on the selected scenario with a message taken from the module manager. On
 * OK it shows the wait cursor and runs the scenario through the dialog. Any exception goes to
 * ErrorDialogs.showError with the exception's own message, and the finally block restores the
 * default cursor on every path.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.FrameManager;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action ouvrant le dialogue d'exécution du scénario sélectionné.
 */
final class ScenPropertiesAction extends BaseAction
{
	final ScenarioPanel editorPanel;

	/**
	 * Constructeur.
	 *
	 * @param tblEditor panneau de scénario.
	 * @param imgLbls   chaîne transmise à l'action de base.
	 *
	 */
	ScenPropertiesAction(ScenarioPanel tblEditor, String imgLbls)
	{
		super(tblEditor, imgLbls);
		editorPanel = tblEditor;
	}

	public void actionPerformed(ActionEvent e)
	{
		try
		{
			ExecuteDialog dialog = new ExecuteDialog
					(ScenarioPanel.getFrame(editorPanel), editorPanel.getSelectedScenario(),
							FrameManager.getInstance().getModuleManager().getMessage(
									decode(""))
					);
			int ret = dialog.showDialog();
			if (ret == JOptionPane.OK_OPTION)
			{
				// The wait cursor is set before the run so it covers executeScenario; if the run
				// throws, finally still resets it.
				ScenarioPanel.getFrame(editorPanel).setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
				dialog.executeScenario();
			}
		}
		catch (Exception ex)
		{
			ErrorDialogs.showError(ex, ScenarioPanel.getFrame(editorPanel), ex.getMessage());
		}
		finally
		{
			ScenarioPanel.getFrame(editorPanel).setCursor(java.awt.Cursor.getDefaultCursor());
		}
	}

	/**
	 * Déchiffre une chaîne par un XOR avec une clé tournante de cinq valeurs.
	 */
	private static String decode(String s)
	{
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 86;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 103;
					break;
				default:
					key = 109;
					break;
			}
			// Each char is XORed with a key chosen by index % 5; for example, index 3 uses key
			// 103, and index 8 uses it again since 8 % 5 = 3.
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
