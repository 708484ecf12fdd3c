/*
 * Edit frame for a remote repository record with a name field, a read-only password field and a
 * browse button that runs the password action. On commit the name is written to the record and,
 * when the password field holds a value, it is encoded with DwgObject.snpsEncode into the local
 * repository record reached through a RepositoryManager; getObjectsToSave returns that record so
 * it is saved too, and the field is cleared once the commit succeeds. Events reach the frame
 * through one RemRepEditFrameEventListener and the static accessors at the end of the class.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Editor of a work repository declared in the master repository: its name and the password
 * kept in the work repository itself.
 */
public class RemRepEditFrame extends ObjectVersionEditFrame {

	/**
	 * Created by the field initializer, which runs before initialize in either constructor, so it
	 * exists when the fields register it.
	 */
	RemRepEditFrameEventListener listener = new RemRepEditFrameEventListener(this);

	/**
	 * Guards that make a nested call to the same refresh method, made while it is revalidating,
	 * return at once instead of recursing.
	 */
	private boolean refreshingCard = false;

	private boolean refreshingSide = false;

	private JPanel cardPanel = null;

	private JPanel sidePanel = null;

	private JTextField inputField = null;

	private JPasswordField passwordField = null;

	private JButton browseButton = null;

	private SnpLocRepw localRep = null;

	public RemRepEditFrame() {
		super();
		initialize();
	}

	public RemRepEditFrame(Icon icon, SnpRemRep remRep, boolean value) {
		super(icon, remRep, value);
		initialize();
	}

	/** The frame the password dialog is centred on. */
	Frame getParentFrame() {
		return JOptionPane.getFrameForComponent(this);
	}

	/** The work repository's own record, which holds its password. */
	SnpLocRepw getLocalRep() {
		// Fetched once and cached; a failure is rethrown as SnpsRuntimeException and, since the
		// field stays null, the next call tries again.
		if (localRep == null) {
			try {
				SnpRemRep remRep = (SnpRemRep) getObject();
				localRep = new RepositoryManager(remRep.getRemoteConnection(), remRep.getSecurityConnection(),
						remRep.getSecurityToken()).getWritableMasterRepository();
			} catch (Exception e) {
				throw new SnpsRuntimeException(e);
			}
		}
		return localRep;
	}

	/** A new password was chosen with the password dialog and is not saved yet. */
	private boolean isPasswordChanged() {
		// Any non-empty content counts as a change; commitEditors empties the field afterwards, so
		// a second commit does not write the password again.
		return getPasswordField().getPassword().length > 0;
	}

	private JTextField getInputField() {
		if (inputField == null) {
			inputField = new JTextField();
			inputField.addKeyListener(listener);
		}
		return inputField;
	}

	private JPasswordField getPasswordField() {
		if (passwordField == null) {
			passwordField = new JPasswordField();
			// Users cannot type in this field; only code sets its text.
			passwordField.setEditable(false);
		}
		return passwordField;
	}

	private JButton getBrowseButton() {
		if (browseButton == null) {
			browseButton = new JButton("...");
			browseButton.addActionListener(listener);
		}
		return browseButton;
	}

	private JPanel getSidePanel() {
		if (sidePanel == null) {
			sidePanel = new JPanel(new BorderLayout());
			sidePanel.add(getInputField(), BorderLayout.NORTH);
			JPanel passwordPanel = new JPanel(new BorderLayout());
			passwordPanel.add(getPasswordField(), BorderLayout.CENTER);
			passwordPanel.add(getBrowseButton(), BorderLayout.EAST);
			sidePanel.add(passwordPanel, BorderLayout.SOUTH);
		}
		return sidePanel;
	}

	private void initialize() {
		try {
			addPropertyChangeListener(listener);
			// The fields go into the superclass's centre panel.
			cardPanel = getCenterPanel();
			cardPanel.add(getSidePanel(), BorderLayout.NORTH);
			loadContent();
			SnpRemRep remRep = (SnpRemRep) getObject();
			// With no object the name field stays empty.
			if (remRep != null) {
				getInputField().setText(remRep.getRepName());
			}
			// Read-only mode disables both the name field and the browse button.
			getInputField().setEditable(!isReadOnly());
			getBrowseButton().setEnabled(!isReadOnly());
		} catch (Throwable t) {
			// Any failure while building, errors included, is reported instead of thrown, so the
			// constructor does not throw.
			reportError(t);
		}
	}

	private void refreshCardPanel() {
		if (refreshingCard) {
			return;
		}
		refreshingCard = true;
		try {
			getCenterPanel().revalidate();
		} finally {
			refreshingCard = false;
		}
	}

	private void refreshSidePanel() {
		if (refreshingSide) {
			return;
		}
		refreshingSide = true;
		try {
			getSidePanel().revalidate();
		} finally {
			refreshingSide = false;
		}
	}

	public void commitEditors() throws Exception {
		((SnpRemRep) getObject()).setRepName(getInputField().getText());
		if (isPasswordChanged()) {
			// getLocalRep may throw SnpsRuntimeException here, which leaves commitEditors before
			// super.commitEditors runs.
			getLocalRep().setRepPassw(DwgObject.snpsEncode(new String(getPasswordField().getPassword())));
		}
		super.commitEditors();
		// Cleared only after super.commitEditors returns; if it throws, the field keeps the new
		// password.
		getPasswordField().setText("");
	}

	protected Vector getObjectsToSave() throws Exception {
		Vector objects = new Vector();
		// Returns the local repository record only while a password is pending; otherwise the
		// Vector is empty.
		if (isPasswordChanged()) {
			objects.addElement(getLocalRep());
		}
		return objects;
	}

	static JPasswordField getPasswordField(RemRepEditFrame frame) {
		return frame.getPasswordField();
	}

	static JButton getBrowseButtonOf(RemRepEditFrame frame) {
		return frame.getBrowseButton();
	}

	static void handleBrowseOf(RemRepEditFrame frame) {
		// Runs the password action directly with a null event.
		new PasswordEditAction(frame, null).actionPerformed(null);
	}

	static JTextField getInputFieldOf(RemRepEditFrame frame) {
		return frame.getInputField();
	}

	static void onKeyInputOf(RemRepEditFrame frame, KeyEvent event) {
		// Any key in the name field calls onBeforeChange; the event itself is not read.
		frame.onBeforeChange();
	}

	static void refreshCardPanelOf(RemRepEditFrame frame) {
		frame.refreshCardPanel();
	}

	static void refreshSidePanelOf(RemRepEditFrame frame) {
		frame.refreshSidePanel();
	}
}
