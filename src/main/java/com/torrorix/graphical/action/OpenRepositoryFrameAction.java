/*
 * An action that opens a ConnectionDialog built from the split frame's repository connection,
 * security connection and security token. Unlike most sibling actions, it supplies an icon through
 * IconLoader and a label as well as a description, and only the command name is null.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.graphical.dialog.ConnectionDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

/**
 * <p>Title: OpenRepositoryFrameAction </p>
 * <p>Description: Open the repository action</p>
 */
public class OpenRepositoryFrameAction
		extends BaseAction {
	public OpenRepositoryFrameAction() {
	}

	public OpenRepositoryFrameAction(SnpsSplitFrame splitFrame) {
		super(splitFrame);
	}



	public String getCommandName() {
		return null;
	}



	public ImageIcon getIcon() {
		// The icon key is resolved by IconLoader. A missing icon is whatever IconLoader returns
		// for an unknown key.
		return IconLoader.getIcon(decode(""));
	}



	public String getDescription() {
		return SnpResEditFrame.getString(decode(""));
	}



	public String getLabel() {
		// Label and description are separate lookups in SnpResEditFrame, so either one can change
		// without affecting the other.
		return SnpResEditFrame.getString(decode(""));
	}



	public void actionPerformed(ActionEvent actionEvent) {
		// This action uses ConnectionDialog, not the ConnectionFrame that the project, schema,
		// log, session and trace actions use. The token is read from the security connection at
		// click time.
		ConnectionDialog dialog = new ConnectionDialog(this.frame,
				this.frame.getRepositoryConnection(),
				this.frame.getSecurityConnection(),
				this.frame.getSecurityConnection().getSecurityToken());
		dialog.show();
	}


	// XOR-decodes an embedded string
	private static String decode(String key) {
		// Position j is XORed with KEYS[j % 5]; for example, index 5 wraps back to KEYS[0].
		char ac[] = key.toCharArray();
		for (int j = 0, l = ac.length; j < l; j++)
			ac[j] = (char) (ac[j] ^ KEYS[j % 5]);

		return new String(ac);
	}

	/**
	 * These keys belong to this class's decode only.
	 */
	private static final int[] KEYS = {82, 106, 33, 67, 107};
}
