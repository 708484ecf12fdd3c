package com.torrorix.graphical.scenario;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.dialog.SetVersionDialog;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * Action ouvrant le dialogue de version du scénario sélectionné, après contrôle de licence.
 */
final class ScenSecurityAction extends BaseAction
{
	final ScenarioPanel editorPanel;

	/**
	 * Constructeur.
	 *
	 * @param tblEditor panneau de scénario.
	 * @param imgLbls   chaîne transmise à l'action de base.
	 *
	 */
	ScenSecurityAction(ScenarioPanel tblEditor, String imgLbls)
	{
		super(tblEditor, imgLbls);
		editorPanel = tblEditor;
	}

	public void actionPerformed(ActionEvent e)
	{
		try
		{
			DwgObject currentScen = editorPanel.getSelectedScenario();
			DwgLicenseChecker.verifyLicenseKey(decode(""), currentScen.getSecurityConnection(),
					currentScen.getSecurityConnection().getSecurityToken());
			new SetVersionDialog(ScenarioPanel.getFrame(editorPanel),
					null,
					currentScen,
					SnpResEditFrame.getString(decode(""))
			);
		}
		catch (LicenseValidationException ex)
		{
			DialogUtils.reportError(ScenarioPanel.getFrame(editorPanel), ex, SnpResEditFrame.getString(decode("")));
		}
		catch (Exception ex)
		{
			DialogUtils.reportError(ScenarioPanel.getFrame(editorPanel), ex, SnpResEditFrame.getString(decode("")));
		}
		finally
		{
			ScenarioPanel.getFrame(editorPanel).setCursor(Cursor.getDefaultCursor());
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
					key = 61;
					break;
				case 1:
					key = 24;
					break;
				case 2:
					key = 55;
					break;
				case 3:
					key = 116;
					break;
				default:
					key = 5;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
