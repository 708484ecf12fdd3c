package com.torrorix.graphical.scenario;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.DefaultListModel;

/**
 * Action menant à la duplication d'un scénario
 */
final class DuplicateScenAction extends BaseAction
{
	final ScenarioPanel editorPanel;

	/**
	 * Constructeur.
	 *
	 * @param panel   panneau de scénario.
	 * @param imgLbls chaîne transmise à l'action de base.
	 *
	 */
	DuplicateScenAction(ScenarioPanel panel, String imgLbls)
	{
		super(panel, imgLbls);
		editorPanel = panel;
	}

	public void actionPerformed(final ActionEvent e)
	{
		try
		{
			ScenarioPanel.getFrame(editorPanel).setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			DwgObject currentScen = editorPanel.getSelectedScenario();
			// l'objet source reste marqué le temps de la duplication
			currentScen.setTobeDuplicated(true);
			SnpScen dupScen = (SnpScen) currentScen.duplicate(
					currentScen, currentScen.getRepositoryConnection(), currentScen.getSecurityConnection(), currentScen.getSecurityToken());
			currentScen.setTobeDuplicated(false);
			dupScen.initializeLinks();
			DefaultListModel model = ScenarioPanel.getScenarioModelOf(editorPanel);
			model.addElement(dupScen);
		}
		catch (Exception ex)
		{
			DialogUtils.reportError(ScenarioPanel.getFrame(editorPanel), ex, SnpResEditFrame.getString(decode("")));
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
					key = 42;
					break;
				case 1:
					key = 24;
					break;
				case 2:
					key = 19;
					break;
				case 3:
					key = 28;
					break;
				default:
					key = 21;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
