/*
 * Menu action that opens the edit frame for a graphical object. Its label comes from a resource
 * lookup and its icon from StateTreeFactory. When fired, it resolves the editor class by name
 * through reflection and asks the split frame's desktop to open and show that frame for the
 * object's main object.
 */
package com.torrorix.graphical.statetree;

import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.state.StateTreeFactory;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class OpenEditorAction extends AbstractAction {

	// Decodes an obfuscated resource key.
	private static String decode(String arg) {
		char[] arr = arg.toCharArray();
		for (int i = 0, n = arr.length; i < n; i++) {
			switch (i % 5) {
				case 0 : arr[i] = (char) (arr[i] ^ 114); break;
				case 1 : arr[i] = (char) (arr[i] ^ 30); break;
				case 2 : arr[i] = (char) (arr[i] ^ 64); break;
				case 3 : arr[i] = (char) (arr[i] ^ 126); break;
				default : arr[i] = (char) (arr[i] ^ 28);
			}
		}
		return new String(arr);
	}

	private ActionTarget target;
	private DwgBasicGBObject object;

	public OpenEditorAction(ActionTarget target, DwgBasicGBObject object) {
		super(SnpResEditFrame.getString(decode("")), StateTreeFactory.loadIcon());
		this.target = target;
		this.object = object;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			this.target.getSplitFrame().getDesktop().openEditFrame(Class.forName(this.object.getSnpsEditFrameName()), this.object.getMainObject(), this.object.getIconFrame(), false, null).show();
		} catch (Exception e2) {
			// This catches the ClassNotFoundException that Class.forName throws for an unknown
			// editor name, as well as any error raised while opening or showing the frame.
			ErrorDialogs.showError(e2, this.target.getComponent(), e2.getMessage());
		}
	}
}
