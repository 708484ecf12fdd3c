/*
 * Checks the license against the selected scenario's security connection, then opens a
 * CheckOutVersionDialog for that scenario. On OK it shows the wait cursor, checks out the selected
 * version and refreshes the split frame. An IllegalArgumentException from that step becomes a
 * warning over the dialog, not an error report. License failures and other exceptions get separate
 * error messages, and the finally block restores the default cursor on every path.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.dialog.CheckOutVersionDialog;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action ouvrant le dialogue de récupération de version du scénario sélectionné, après contrôle de licence.
 */
final class ScenImportAction extends BaseAction
{
	final ScenarioPanel editorPanel;

	/**
	 * Constructeur.
	 *
	 * @param tblEditor panneau de scénario.
	 * @param imgLbls   chaîne transmise à l'action de base.
	 *
	 */
	ScenImportAction(ScenarioPanel tblEditor, String imgLbls)
	{
		super(tblEditor, imgLbls);
		editorPanel = tblEditor;
	}

	public void actionPerformed(final ActionEvent e)
	{
		try
		{
			DwgObject currentScen = editorPanel.getSelectedScenario();
			// The check runs before the dialog is built, so a failed license means the dialog
			// never opens.
			DwgLicenseChecker.verifyLicenseKey
					(decode(""), currentScen.getSecurityConnection(), currentScen.getSecurityConnection().getSecurityToken());
			CheckOutVersionDialog dialog =
					new CheckOutVersionDialog(ScenarioPanel.getFrame(editorPanel),
							currentScen,
							SnpResEditFrame.getString(decode("")),
							FrameManager.currentModuleManager().getIcon(decode("")));
			int ret = dialog.showDialog();
			if (ret == JOptionPane.OK_OPTION)
			{
				ScenarioPanel.getFrame(editorPanel).setCursor
						(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
				// The inner try covers only checkout and refresh; if the checkout throws
				// IllegalArgumentException, the refresh is skipped.
				try
				{
					dialog.checkOutSelected();
					ScenarioPanel.getFrame(editorPanel).getSplitFrame().refreshSplitFrame();
				}
				catch (IllegalArgumentException iaEx)
				{
					JOptionPane.showMessageDialog(
							dialog,
							SnpResEditFrame.getString(decode("")),
							SnpResEditFrame.getString(decode("")),
							JOptionPane.WARNING_MESSAGE);
				}
			}
		}
		catch (LicenseValidationException ex)
		{
			// Placed before the general catch so a license failure gets its own message.
			DialogUtils.reportError(ScenarioPanel.getFrame(editorPanel), ex, SnpResEditFrame.getString(decode("")));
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
					key = 99;
					break;
				case 1:
					key = 61;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 77;
					break;
				default:
					key = 39;
					break;
			}
			// Each char is XORed with one of five keys chosen by index % 5; for example, index 6
			// gives 1 and key 61.
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
