/*
 * An action that opens a ConnectionDialog2 with the split frame's repository connection, security
 * connection and security token. The only value it supplies for display is the description from
 * SnpResEditFrame, and the other getters return null.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.ConnectionDialog2;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

/**
 * <p>Title: OpenUserFrameAction </p>
 * <p>Description: Open the user frame </p>
 */
public class OpenUserFrameAction
		extends BaseAction {
	public OpenUserFrameAction() {
	}

	public OpenUserFrameAction(SnpsSplitFrame splitFrame) {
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

		// ConnectionDialog2 takes the same three arguments as the ConnectionDialog in
		// OpenRepositoryFrameAction. The token is fetched from the security connection when the
		// action fires.
		ConnectionDialog2 dialog = new ConnectionDialog2(this.frame,
				this.frame.getRepositoryConnection(),
				this.frame.getSecurityConnection(),
				this.frame.getSecurityConnection().getSecurityToken());
		dialog.show();

	}


	// XOR-decodes an embedded string
	private static String decode(String key) {
		// Character j is XORed with KEYS[j % 5]. Applying decode twice gives back the input.
		char ac[] = key.toCharArray();
		for (int j = 0, l = ac.length; j < l; j++)
			ac[j] = (char) (ac[j] ^ KEYS[j % 5]);

		return new String(ac);
	}

	/**
	 * These are the cyclic XOR keys for this class's decode.
	 */
	private static final int[] KEYS = {109, 49, 76, 66, 78};
}
