/*
 * Decrypts the selected scenario with a key the user types, after a permission check on that
 * scenario. A failed decryption rolls back the repository database connection before the error
 * reaches the user through the outer handler.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.dialog.EncryptionKeyDialog2;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.sql.SQLException;

final class DecryptScenAction extends BaseAction {

	final ScenarioPanel panel;

	DecryptScenAction(ScenarioPanel scenariopanel, String s) {
		super(scenariopanel, s);
		panel = scenariopanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		SnpScen snpscen = panel.getSelectedScenario();
		try {
			// checkAction may throw, which skips the key dialog and goes straight to the error
			// report below.
			ScenarioPanel.getFrame(panel).getSplitFrame().checkAction(snpscen, 70);
			EncryptionKeyDialog2 emd = new EncryptionKeyDialog2(
					ScenarioPanel.getFrame(panel).getSplitFrame(), SnpResEditFrame.getString(decode("")));
			// Only result 0 from the key dialog leads to decryption; any other result ends the
			// action with no message.
			if (emd.getResult() == 0) {
				try {
					snpscen.decryptScen(emd.getValue());
				} catch (Exception exception1) {
					try {
						// Rollback errors are ignored so that the decryption error, not the
						// rollback error, is rethrown and reported.
						snpscen.getRepositoryConnection().getConnectConnection().getdBConnection()
								.rollback();
					} catch (SQLException sqlexception) {
					}
					throw exception1;
				}
				// The dialog is disposed and the success message shown only after decryptScen
				// returns normally.
				emd.dispose();
				DialogUtils.showMessageDefault(((Component) (ScenarioPanel.getFrame(panel))),
						(Object) SnpResEditFrame.getString(decode("")), 1);
			}
		} catch (Exception exception) {
			DialogUtils.reportErrorGeneric(ScenarioPanel.getFrame(panel),
					exception);
		}
	}

	// Decodes an obfuscated string literal (XOR with a five-character key).
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
			switch (i % 5) {
			default:
				chars[i] = ((char) (chars[i] ^ 8));
				continue;
			case 0:
				chars[i] = ((char) (chars[i] ^ 34));
				continue;
			case 1:
				chars[i] = ((char) (chars[i] ^ 33));
				continue;
			case 2:
				chars[i] = ((char) (chars[i] ^ 25));
				continue;
			case 3:
				chars[i] = ((char) (chars[i] ^ 61));
			}
		return new String(chars);
	}
}
