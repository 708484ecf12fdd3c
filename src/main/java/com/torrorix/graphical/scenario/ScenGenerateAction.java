/*
 * Asks for an encryption key for the selected scenario after the same permission check that
 * decryption uses, then opens a ScenKeyDialog with that key.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.dialog.EncryptionKeyDialog5;
import com.torrorix.graphical.dialog.ScenKeyDialog;
import com.torrorix.graphical.action2.EditFrameException;

import java.awt.event.ActionEvent;

final class ScenGenerateAction extends BaseAction {

	final ScenarioPanel panel;

	ScenGenerateAction(ScenarioPanel scenariopanel, String s) {
		super(scenariopanel, s);
		panel = scenariopanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		SnpScen snpscen = panel.getSelectedScenario();
		try {
			ScenarioPanel.getFrame(panel).getSplitFrame().checkAction(snpscen, 70);
			EncryptionKeyDialog5 emd = new EncryptionKeyDialog5(ScenarioPanel.getFrame(panel).getSplitFrame());
			// Only result 0 opens the ScenKeyDialog, and the key dialog is disposed once that
			// dialog has been built.
			if (emd.getResult() == 0) {
				new ScenKeyDialog(ScenarioPanel.getFrame(panel).getSplitFrame(), snpscen, emd
						.getKey());
				emd.dispose();
			}
		} catch (EditFrameException editframeexception) {
			DialogUtils.showExceptionMessage(ScenarioPanel.getFrame(panel),
					editframeexception);
		}
	}
}
