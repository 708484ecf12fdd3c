/*
 * Passes the selected scenario itself, not a copy, to the desktop's reuseOrShowFrame, with no
 * property listeners attached.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.frame.module.FrameManager;

import java.awt.event.ActionEvent;

final class ViewScenAction extends BaseAction {

	final ScenarioPanel panel;

	ViewScenAction(ScenarioPanel scenariopanel, String s) {
		super(scenariopanel, s);
		panel = scenariopanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		try {
			SnpsEditorDesktop desktop = ScenarioPanel.getFrame(panel).getSplitFrame().getDesktop();
			Class frameClass = ScenarioPanel.frameClassCache;
			// Shares ScenarioPanel.frameClassCache with EditScenAction; the class is loaded by
			// name only while that field is null, and a missing class becomes
			// NoClassDefFoundError, which the catch below does not handle.
			if (frameClass == null) {
				try {
					frameClass = Class.forName(decode(""));
				} catch (ClassNotFoundException ex) {
					throw (new NoClassDefFoundError(ex.getMessage()));
				}
				ScenarioPanel.frameClassCache = frameClass;
			}
			// The selection is passed on without a null check, unlike in EditScenAction.
			desktop.reuseOrShowFrame(frameClass,
					panel.getSelectedScenario(),
					FrameManager.getInstance().getModuleManager().getIcon
					(decode("")), true, null);
		} catch (Exception exception) {
			DialogUtils.reportErrorGeneric(ScenarioPanel.getFrame(panel), exception);
		}
	}

	// Decodes an obfuscated string literal (XOR with a five-character key).
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		// Key by position; for example i = 1 uses 106 and i = 9 uses the default 47.
		for (int i = 0; i < length; i++)
			switch (i % 5) {
			default:
				chars[i] = ((char) (chars[i] ^ 47));
				continue;
			case 0:
				chars[i] = ((char) (chars[i] ^ 80));
				continue;
			case 1:
				chars[i] = ((char) (chars[i] ^ 106));
				continue;
			case 2:
				chars[i] = ((char) (chars[i] ^ 51));
				continue;
			case 3:
				chars[i] = ((char) (chars[i] ^ 25));
			}
		return new String(chars);
	}
}
