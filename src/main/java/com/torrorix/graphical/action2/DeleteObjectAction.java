/*
 * Asks the user to confirm deleting a named object and, on Yes, deletes the node's main object in
 * the repository and commits its database connection. When a step fails it rolls back instead. The
 * dialog title and message format are read from the bundle once, at class load, and the message is
 * filled with the name given to the constructor. After a commit, completion listeners are notified
 * and the split frame is repainted.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/** 
 * Action for deleting an object
 */
public class DeleteObjectAction extends DwgMethodAction {

	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	protected static final String KEY = "";
	/** Confirmation dialog title */
	private static final String title = DeleteObjectAction.bundle.getString(decode(""));
	/** Confirmation message format */
	private static final String messageFormat = DeleteObjectAction.bundle.getString(decode(""));

    /**
	 * Constructor
	 * @param method             : 
	 * @param object             : linked object
     * @param component          : graphical linked object
	 * @param objectNameToDelete : object name to delete
	 */
	public DeleteObjectAction(SnpMethod method, DwgBasicGBObject object, Component component
			, String objectNameToDelete) {
		
		// The component is cast to SnpsSplitFrame, so callers must pass a split frame or
		// construction fails with ClassCastException.
		super(method, object, component, (SnpsSplitFrame) component, false);
		
		this.objectName = objectNameToDelete;
	}

    /**
	 * Action to call to delete the object 
	 */
	public void actionPerformed(ActionEvent e) {
		
        /* Worth trying to delete the object ? */
		final String confirmResponse = "";
		// The object name fills the printf-style message format. Any answer other than Yes,
		// including closing the dialog, returns before the repository is touched.
		String messageFinal = ( new SnpsPrintfFormat(messageFormat))
				.sprintf( objectName );
		if (JOptionPane.showConfirmDialog(component, messageFinal, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		
		try {
			if (object != null) {
				showWaitCursor();
				if (object.getMainObject() instanceof Deletable) {
					try {
						// checkAction runs with code 30 before anything changes, so an exception
						// there skips realDelete and delete and is handled by the rollback
						// branches below.
						splitFrame.checkAction(object.getMainObject(), 30);
						object.getMainObject().realDelete();
						object.getMainObject().delete();
						// The commit happens only after both delete calls succeed; each catch
						// branch below rolls back the same connection instead.
						object.getMainObject().getRepositoryConnection().getConnectConnection().getdBConnection().commit();
						notifyCompletionListeners();
						splitFrame.repaint();
					}
					catch (DwgMessageException messageException) {
						object.getMainObject().getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
						reportError(messageException, bundle.getString(decode("")));
					}
					
					catch (EditFrameException e3) {
						object.getMainObject().getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
						ErrorDialogs.showError(e3, null, bundle.getString(decode("")));
					}
				}
				else {
					// An object that is not Deletable raises EditFrameException here, which skips
					// resetCursor and reaches the outer catch, where the rollback and error report
					// happen.
					throw new EditFrameException(decode(""));
				}
				resetCursor();
			}
		}
		catch (Exception exception) {
			if (object.getMainObject() != null) {
				// A failing rollback is ignored so that the original exception is still reported
				// below.
				try {
					object.getMainObject().getRepositoryConnection().getConnectConnection()
							.getdBConnection().rollback();
				}
				catch (SQLException e2) {
				}
			}
			reportError(exception, bundle.getString(decode("")));
		}
	}

	/**
	 * Decodes a constant string
	 */
	private static String decode(String value) {
		// Each character is XORed with one of five keys chosen by its index modulo 5; for example,
		// index 6 gives 6 % 5 = 1 and uses key 39. Applying the method twice returns the input
		// unchanged.
		char[] chars = value.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char current = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 98;
					break;
				case 1:
					key = 39;
					break;
				case 2:
					key = 45;
					break;
				case 3:
					key = 3;
					break;
				default:
					key = 47;
					break;
			}
			chars[i] = (char) (current ^ key);
		}
		return new String(chars);
	}

	/** Object name to delete */
	private String objectName;

}
