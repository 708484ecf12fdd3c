/*
 * Despite its name, this action opens an EnvironmentExportDialog fed with the split frame's
 * repository connection, security connection and security token. Only the description is supplied,
 * from SnpResEditFrame, and the icon, label and command name are null.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.EnvironmentExportDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

/**
 * <p>Title: OpenSecurityFrameAction</p>
 * <p>Description: Open the Security Frame</p>
 */
public class OpenSecurityFrameAction
		extends BaseAction {
	public OpenSecurityFrameAction() {
	}

	public OpenSecurityFrameAction(SnpsSplitFrame splitFrame) {
		super(splitFrame);
	}



	public void actionPerformed(ActionEvent actionEvent) {

		// The dialog receives both connections plus the token read from the security connection.
		// That connection must be non-null when the action fires.
		EnvironmentExportDialog dialog = new EnvironmentExportDialog(this.frame,
				this.frame.getRepositoryConnection(),
				this.frame.getSecurityConnection(), this.frame.
				getSecurityConnection().getSecurityToken());

		dialog.show();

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



	public String getCommandName() {
		return null;
	}


	// XOR-decodes an embedded string
	private static String decode(String key) {
		// XOR with KEYS[j % 5] is symmetric, so encoding and decoding are the same operation.
		char ac[] = key.toCharArray();
		for (int j = 0, l = ac.length; j < l; j++)
			ac[j] = (char) (ac[j] ^ KEYS[j % 5]);

		return new String(ac);
	}

	/**
	 * These five keys are used only by this class's decode.
	 */
	private static final int[] KEYS = {39, 50, 29, 56, 113};
}
