package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.frame.module.FrameManager;

import java.awt.event.ActionEvent;

/**
 * Action menant à l'affichage d'un scénario en tant que frame.
 */
final class ScenOpenDesktopAction extends BaseAction
{
	final ScenarioPanel editorPanel;

	/**
	 * Constructeur.
	 *
	 * @param panel   panneau de scénario.
	 * @param imgLbls chaîne transmise à l'action de base.
	 *
	 */
	ScenOpenDesktopAction(ScenarioPanel panel, String imgLbls)
	{
		super(panel, imgLbls);
		editorPanel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		try
		{
			SnpScen originalScenario = editorPanel.getSelectedScenario();
			if (originalScenario == null)
			{
				return;
			}

			SnpScen copiedScenario = ScenarioPanel.copyScenarioFor(editorPanel, originalScenario);
			SnpsEditorDesktop desktop = ScenarioPanel.getFrame(editorPanel).getSplitFrame().getDesktop();

			// classe de frame chargée une seule fois puis mise en cache
			Class reducedModeScenFrameClass = ScenarioPanel.frameClassCache;
			if (reducedModeScenFrameClass == null)
			{
				try
				{
					reducedModeScenFrameClass = Class.forName(decode(""));
				}
				catch (java.lang.ClassNotFoundException ex)
				{
					throw new java.lang.NoClassDefFoundError(ex.getMessage());
				}
				ScenarioPanel.frameClassCache = reducedModeScenFrameClass;
			}

			desktop.reuseOrShowFrame(
					reducedModeScenFrameClass,
					copiedScenario,
					FrameManager.getInstance().getModuleManager().getIcon(decode("")),
					false,
					new java.beans.PropertyChangeListener[]{ScenarioPanel.getValueListener(editorPanel)});
		}
		catch (Exception ioException)
		{
			DialogUtils.reportErrorGeneric(ScenarioPanel.getFrame(editorPanel), ioException);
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
					key = 106;
					break;
				case 1:
					key = 75;
					break;
				case 2:
					key = 77;
					break;
				case 3:
					key = 13;
					break;
				default:
					key = 59;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
