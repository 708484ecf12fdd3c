/*
 * An action whose enabled state is decided once, at construction, by asking a
 * SecurityMethodAuthorizer built from the frame's security token whether a named method of a
 * dynamically loaded class is authorized. When it fires, it builds an ObjectListDialog on the
 * frame and asks it to reload its data. The command name, description and label all come from
 * SnpResEditFrame.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.ObjectListDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.SecurityMethodAuthorizer;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class TokenCheckedAction
		extends BaseAction {



	public TokenCheckedAction(SnpsSplitFrame splitFrame) {
		super(splitFrame);

		// The authorizer is created from the split frame's current token, so the check reflects
		// that token's permissions at construction time.
		SecurityMethodAuthorizer iSecurityMethodAuthorizer =
				new SecurityMethodAuthorizer(splitFrame.getSecurityToken());


		// The decoded text s is the method name passed to isClassMethodAuthorized together with
		// the class.
		String s = decode("");

		// the checked class is resolved once and cached
		Class iClass;
		try {
			// The class is resolved with Class.forName on first use and stored in the static
			// loadedClass, so later instances reuse it.
			iClass = loadedClass != null ? loadedClass :
					(loadedClass = Class.forName(decode("")));
		}
		catch (ClassNotFoundException ex) {
			// The checked ClassNotFoundException is rethrown as NoClassDefFoundError, so
			// construction fails with an Error instead of a checked exception.
			throw new NoClassDefFoundError(ex.getMessage());
		}

		// Enabled is set only here. A later change to the token does not re-enable or disable this
		// action.
		this.setEnabled(iSecurityMethodAuthorizer.isClassMethodAuthorized(s, iClass));


	}



	public String getCommandName() {
		return SnpResEditFrame.getString(decode(""));
	}



	public ImageIcon getIcon() {
		return null;
	}



	public String getDescription() {
		return SnpResEditFrame.getString(decode(""));
	}



	public String getLabel() {
		return SnpResEditFrame.getString(decode(""));
	}



	public void actionPerformed(ActionEvent actionEvent) {
		// The dialog is created and its data is reloaded. Showing it is not done in this method.
		ObjectListDialog dialog = new ObjectListDialog(this.frame);
		dialog.reloadData();
	}



	/** Class pointer */
	static Class loadedClass;


	// XOR-decodes an embedded string
	private static String decode(String key) {
		// Each character is XORed with KEYS[j % 5]. XOR is symmetric, so the same routine both
		// encodes and decodes.
		char ac[] = key.toCharArray();
		for (int j = 0, l = ac.length; j < l; j++)
			ac[j] = (char) (ac[j] ^ KEYS[j % 5]);

		return new String(ac);
	}

	/**
	 * These five keys serve every decode call in this class, including the class name passed to
	 * Class.forName.
	 */
	private static final int[] KEYS = {72, 52, 127, 14, 55};
}
