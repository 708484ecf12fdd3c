/*
 * Opens the selected scenario in a single edit frame on the desktop, working on a copy made by
 * ScenarioPanel.copyScenarioFor rather than on the selected object. The frame class is loaded by
 * name once and kept in ScenarioPanel.frameClassCache, the same static field ViewScenAction uses.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.frame.module.FrameManager;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

final class EditScenAction extends BaseAction {

	final ScenarioPanel panel;

	EditScenAction(ScenarioPanel scenariopanel, String s) {
		super(scenariopanel, s);
		panel = scenariopanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		try {
			SnpScen snpscen = panel.getSelectedScenario();
			if (snpscen == null)
				return;
			// The copy, not the list entry, is handed to the frame, and the panel's value listener
			// is attached to that frame so the panel can hear its property changes.
			SnpScen snpscen1 = ScenarioPanel.copyScenarioFor(panel, snpscen);
			SnpsEditorDesktop desktop = ScenarioPanel.getFrame(panel).getSplitFrame().getDesktop();
			Class frameClass = ScenarioPanel.frameClassCache;
			// The class is loaded only while the shared cache is null; a missing class becomes
			// NoClassDefFoundError, an Error that the catch below does not handle.
			if (frameClass == null) {
				try {
					frameClass = Class.forName(decode(""));
				} catch (ClassNotFoundException ex) {
					throw (new NoClassDefFoundError(ex.getMessage()));
				}
				ScenarioPanel.frameClassCache = frameClass;
			}
			desktop.openSingleFrame(frameClass, snpscen1,
					FrameManager.getInstance().getModuleManager().getIcon
					(decode("")), false,
					new PropertyChangeListener[] { ScenarioPanel.getValueListener
					(panel) });
		} catch (Exception exception) {
			// Exceptions raised while copying the scenario or opening the frame are reported to
			// the user.
			DialogUtils.reportErrorGeneric(ScenarioPanel.getFrame(panel), exception);
		}
	}

	// Decodes an obfuscated string literal (XOR with a five-character key).
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
			switch (i % 5) {
			default:
				chars[i] = ((char) (chars[i] ^ 86));
				continue;
			case 0:
				chars[i] = ((char) (chars[i] ^ 24));
				continue;
			case 1:
				chars[i] = ((char) (chars[i] ^ 115));
				continue;
			case 2:
				chars[i] = ((char) (chars[i] ^ 101));
				continue;
			case 3:
				chars[i] = ((char) (chars[i] ^ 50));
			}
		return new String(chars);
	}
}
