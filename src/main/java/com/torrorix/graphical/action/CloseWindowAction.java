/*
 * A menu or toolbar action that closes the split frame it was built with by posting a
 * window-closing event to it. Command name, icon and label are all null, and only the description
 * is looked up through SnpResEditFrame.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;

/**
 * <p>Title: CloseWindowAction </p>
 * <p>Description: Close the window</p>
 */
public class CloseWindowAction
		extends BaseAction {



	public CloseWindowAction(SnpsSplitFrame splitFrame) {
		super(splitFrame);
	}



	public String getCommandName() {
		return null;
	}



	public ImageIcon getIcon() {
		return null;
	}



	public String getDescription() {
		return SnpResEditFrame.getString(decode(""));
	}



	public String getLabel() {
		return null;
	}



	public void actionPerformed(ActionEvent actionEvent) {
		// Dispatching WINDOW_CLOSING runs the frame's own window listeners and default close
		// operation, the same path as the title-bar close button, rather than disposing the frame
		// here.
		this.frame.dispatchEvent(new WindowEvent(this.frame,
				WindowEvent.WINDOW_CLOSING));
	}


	// XOR-decodes an embedded string
	private static String decode(String key) {
		// Each character is XORed with KEYS[j % 5], so the five keys repeat every five positions;
		// for example, index 7 uses KEYS[2].
		char ac[] = key.toCharArray();
		for (int j = 0, l = ac.length; j < l; j++)
			ac[j] = (char) (ac[j] ^ KEYS[j % 5]);

		return new String(ac);
	}

	/**
	 * These five values are used only by decode in this class.
	 */
	private static final int[] KEYS = {34, 96, 123, 9, 114};
}
