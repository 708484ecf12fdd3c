/*
 * Offers a kill command for a session node. The constructor enables the action only for an
 * SnpSession that has a thread id, a thread creation value and running status. actionPerformed
 * kills the session and refreshes it if its status is still running. The title and message are
 * read from the bundle at class load. Errors in the constructor show a dialog with the stack
 * trace; errors in actionPerformed go to reportError.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.dialog.ErrorMessageDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;

/** 
 * Bouton "Tuer une session" 
 */
public class KillSessionAction extends DwgMethodAction {

	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	protected static final String KEY = "";
	private static final String title = KillSessionAction.bundle.getString(decode(""));
	private static final String message = KillSessionAction.bundle.getString(decode(""));

    /**
	 * Kill session button enabled or not
	 */
	public KillSessionAction(SnpMethod method, DwgBasicGBObject object, Component component) {
		  super(method, object, component, null, false);
		try {
			// The check runs only if the action is enabled after the parent constructor; a node
			// that is not an SnpSession keeps that state.
			if (this.isEnabled()) {
		        if (SnpsObject.VerboseLevel >= 4) { SnpsObject.log(decode("")); }
				DwgObject supportOBJ = (DwgObject) object.getMainObject();
				if (supportOBJ instanceof SnpSession) {
					// All three conditions must hold to stay enabled; a null status throws here,
					// and the catch below shows the error.
					if ( (((SnpSession)supportOBJ).getThreadId() != null) &&
						 (((SnpSession)supportOBJ).getThreadCreation() != null) &&
					     (((SnpSession)supportOBJ).getSessStatus().equals(DwgObject.STATUS_RUNNING_CODE)) ) {
						this.setEnabled(true);
					}
					else {
						this.setEnabled(false);
					}
				}
			}
		}
		catch (Exception e) {
			// The full stack trace is captured as text so the error dialog can display it.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			new ErrorMessageDialog(this.component, 0, bundle.getString(decode("")), sw.toString());
		}

	}

    /**
	 * Kill the session
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			DwgObject supportOBJ = object.getMainObject();
			// The status is read again at click time, so a session that stopped after construction
			// is not killed; the cast assumes a session node.
			if (((SnpSession)supportOBJ).getSessStatus().equals(DwgObject.STATUS_RUNNING_CODE)) {
				((SnpSession)supportOBJ).kill();
				// The object is refreshed only on this branch, after the kill.
				supportOBJ.refresh();
			}
		}
		catch (Exception exception) {
			reportError(exception, bundle.getString(decode("")));
		}
	}

	/**
	 * Decodes a constant string
	 */
	private static String decode(String value) {
		// Each character is XORed with one of five keys chosen by its index modulo 5; for example,
		// index 5 gives 5 % 5 = 0 and uses key 13. Applying the method twice returns the input
		// unchanged.
		char[] chars = value.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char current = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 13;
					break;
				case 1:
					key = 6;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 117;
					break;
				default:
					key = 58;
					break;
			}
			chars[i] = (char) (current ^ key);
		}
		return new String(chars);
	}

}
