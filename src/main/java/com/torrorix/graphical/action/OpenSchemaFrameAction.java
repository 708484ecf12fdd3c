/*
 * An action that opens a ConnectionFrame in variant 3, using the split frame's repository
 * connection, security connection and security token. Only the description is provided, through
 * SnpResEditFrame, and the other getters return null.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.ConnectionFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

/**
 * <p>Title: OpenSchemaFrameAction </p>
 * <p>Description: Open the schema frame action.</p>
 */
public class OpenSchemaFrameAction
		extends BaseAction {


	public OpenSchemaFrameAction() {
	}

	public OpenSchemaFrameAction(SnpsSplitFrame splitFrame) {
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

		// Variant 3 is chosen here, compared with 1 for projects and 4 for the log action. A null
		// security connection would throw before the frame is constructed.
		ConnectionFrame frameDialog = new ConnectionFrame(this.frame,
				3,
				this.frame.getRepositoryConnection(),
				this.frame.getSecurityConnection(),
				this.frame.getSecurityConnection().getSecurityToken());
		frameDialog.show();

	}


	// XOR-decodes an embedded string
	private static String decode(String key) {
		// Character j is XORed with KEYS[j % 5], and the result is returned as a new String.
		char ac[] = key.toCharArray();
		for (int j = 0, l = ac.length; j < l; j++)
			ac[j] = (char) (ac[j] ^ KEYS[j % 5]);

		return new String(ac);
	}

	/**
	 * These are the cyclic XOR keys for this class's decode.
	 */
	private static final int[] KEYS = {50, 40, 62, 114, 38};
}
