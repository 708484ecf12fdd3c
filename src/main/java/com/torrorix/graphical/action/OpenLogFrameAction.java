/*
 * An action that opens a ConnectionFrame in variant 4, passing the split frame's repository
 * connection, security connection and that connection's security token. Only the description is
 * resolved through SnpResEditFrame, and the other display getters return null.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.ConnectionFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

/**
 * <p>Title: OpenLogFrameAction</p>
 * <p>Description: Open the logfile frame action</p>
 */
public class OpenLogFrameAction
		extends BaseAction {
	public OpenLogFrameAction(SnpsSplitFrame splitFrame) {
		super(splitFrame);
	}

	/**
	 * This constructor does not pass a split frame to BaseAction. Calling actionPerformed
	 * therefore relies on whatever frame the superclass holds.
	 */
	public OpenLogFrameAction() {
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
		// The integer argument selects which ConnectionFrame is shown; the sibling actions pass 1
		// and 3. getSecurityConnection() is called twice, so a null connection fails before the
		// frame is created.
		ConnectionFrame frameDialog =
				new ConnectionFrame(this.frame, 4,
				this.frame.getRepositoryConnection(),
				this.frame.getSecurityConnection(),
				this.frame.getSecurityConnection().getSecurityToken());
		frameDialog.show();

	}


	// XOR-decodes an embedded string
	private static String decode(String key) {
		// Each character is XORed with KEYS cycled by position modulo 5.
		char ac[] = key.toCharArray();
		for (int j = 0, l = ac.length; j < l; j++)
			ac[j] = (char) (ac[j] ^ KEYS[j % 5]);

		return new String(ac);
	}

	/**
	 * These keys are used only by this class's decode.
	 */
	private static final int[] KEYS = {105, 11, 29, 19, 101};
}
