/*
 * Deletes the selected scenario after the user confirms a message filled in with its name and
 * version. The deletion is committed on the repository connection before the scenario is removed
 * from the panel's list model, so the list changes only after a successful commit.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.Icon;

final class DeleteScenAction extends BaseAction {

	final ScenarioPanel panel;

	DeleteScenAction(ScenarioPanel scenariopanel, String s, Icon icon) {
		super(scenariopanel, s, icon);
		panel = scenariopanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		// Ignores events fired while the selection is still changing, and does nothing when no
		// scenario is selected.
		if (ScenarioPanel.getSelectionModelOf(panel).getValueIsAdjusting())
			return;
		SnpScen snpscen = panel.getSelectedScenario();
		if (snpscen == null)
			return;
		try {
			// The message pattern receives the scenario name and then its version; only option 0
			// goes on to delete.
			if (DialogUtils.confirmWithOptions
					(ScenarioPanel.getFrame(panel),
							new SnpsPrintfFormat(
							SnpResEditFrame.getString(decode("")))
							.sprintf(new Object[] { snpscen.getScenName(),
										snpscen.getScenVersion() }),
							0) == 0) {
				snpscen.delete();
				snpscen.getRepositoryConnection().getConnectConnection().getdBConnection()
						.commit();
				ScenarioPanel.getScenarioModelOf(panel).removeElement(snpscen);
			}
		} catch (SQLException sqlexception) {
			// A database error is rolled back without any message to the user, and a failure of
			// the rollback itself is also ignored.
			try {
				snpscen.getRepositoryConnection().getConnectConnection().getdBConnection()
						.rollback();
			} catch (SQLException sqlexception1) {
			}
		} catch (Exception exception) {
			// Any other failure is reported together with its message.
			DialogUtils.reportError(ScenarioPanel.getFrame(panel), exception, exception
					.getMessage());
		}
	}

	// Decodes an obfuscated string literal (XOR with a five-character key).
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
			switch (i % 5) {
			default:
				chars[i] = ((char) (chars[i] ^ 74));
				continue;
			case 0:
				chars[i] = ((char) (chars[i] ^ 92));
				continue;
			case 1:
				chars[i] = ((char) (chars[i] ^ 29));
				continue;
			case 2:
				chars[i] = ((char) (chars[i] ^ 5));
				continue;
			case 3:
				chars[i] = ((char) (chars[i] ^ 70));
			}
		return new String(chars);
	}
}
