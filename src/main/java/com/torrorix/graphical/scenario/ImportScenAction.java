/*
 * Imports objects from a file through a dialog and adds each imported scenario to the panel's list
 * model. The currently selected scenario, which may be null, is passed to the dialog, and a wait
 * cursor is shown while the import runs.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.dialog.FileImportDialog;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

final class ImportScenAction extends BaseAction {

	final ScenarioPanel panel;

	ImportScenAction(ScenarioPanel scenariopanel, String s) {
		super(scenariopanel, s);
		panel = scenariopanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		try {
			FileImportDialog fileimportdialog = new FileImportDialog(
					ScenarioPanel.getFrame(panel), SnpResEditFrame.getString
					(decode("")),
					panel.getSelectedScenario(),
					decode(""));
			if (fileimportdialog.showDialog() == 0) {
				// Cursor type 3 is Cursor.WAIT_CURSOR, shown while importSelected runs.
				ScenarioPanel.getFrame(panel).setCursor(Cursor.getPredefinedCursor(3));
				DwgObject adwgobject[] = fileimportdialog.importSelected();
				// A null or empty result adds nothing; only SnpScen instances are added, and other
				// imported objects are skipped.
				if (adwgobject != null && adwgobject.length > 0) {
					for (int i = 0; i < adwgobject.length; i++)
						if (adwgobject[i] instanceof SnpScen)
							ScenarioPanel.getScenarioModelOf(panel).addElement(adwgobject[i]);

				}
			}
		} catch (Exception exception) {
			DialogUtils.reportError(ScenarioPanel.getFrame(panel), exception, exception
					.getMessage());
		} finally {
			// Resets the cursor on every exit, including a cancelled dialog and errors.
			ScenarioPanel.getFrame(panel).setCursor(Cursor.getDefaultCursor());
		}
	}

	// Decodes an obfuscated string literal (XOR with a five-character key).
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		// Key by position; for example i = 3 uses 91 and i = 4 uses the default 85.
		for (int i = 0; i < length; i++)
			switch (i % 5) {
			default:
				chars[i] = ((char) (chars[i] ^ 85));
				continue;
			case 0:
				chars[i] = ((char) (chars[i] ^ 50));
				continue;
			case 1:
				chars[i] = ((char) (chars[i] ^ 38));
				continue;
			case 2:
				chars[i] = ((char) (chars[i] ^ 73));
				continue;
			case 3:
				chars[i] = ((char) (chars[i] ^ 91));
			}
		return new String(chars);
	}
}
