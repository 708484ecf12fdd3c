/*
 * Swing action that opens an editor frame for the join held by a JoinLink. The diagram is reached
 * through the link's FK table node. Enablement depends on a permission check on the join. When
 * enabled, it resolves the frame class once into a static cache and opens the join with the
 * zoom-in icon and the link as property listener. Otherwise it delegates to an OpenModelAction on
 * the same link, and errors are shown in a dialog parented on the view.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

public class OpenSubjectAction extends DiagramAction {
	private static final String title = SnpResEditFrame.getString(decode(""));

	private JoinLink owner;

	static Class frameClass;

	/**
	 * Constructor of OpenSubjectAction
	 * @param owner The join link of the subject model
	 */
	public OpenSubjectAction(JoinLink owner) throws java.lang.Exception {
		super(title, null, owner.getFkTable().getCanvas());
		this.owner = owner;
		// The join is fetched through getJoinData for the check and again in actionPerformed;
		// nothing is cached in a field.
		this.setEnabled(MethodSecurity.isAllowed(owner.getJoinData().getJoin(), decode("")));
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if(this.isEnabled()) {
				SnpsEditorDesktop tmpDesktop = (SnpsEditorDesktop) ((ModelDiagram) getView()).getParentFrame().getDesktopPane();
				ObjectVersionEditFrame parent = ((ModelDiagram) getView()).getParentFrame();
				Class frame = frameClass;
				if(frame == null) {
					try {
						frame = Class.forName(decode(""));
					} catch(ClassNotFoundException cnfe) {
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
					frameClass = frame;
				}
				// The join is read from the link at the moment of the click, so a join replaced
				// after construction is the one opened.
				tmpDesktop.openFrame(parent, frame, owner.getJoinData().getJoin(), ModelDiagram.getZoomInIcon(), false, new PropertyChangeListener[]{owner});
				if(ModelDiagram.controlFlag == 0) {
					return;
				}
			}
			// Reached when the action is disabled or ModelDiagram.controlFlag is nonzero.
			OpenModelAction tmpAction = new OpenModelAction(owner);
			tmpAction.actionPerformed(e);
		} catch(Exception ex) {
			// Unlike the other actions, the dialog is parented on the diagram view, not on the
			// owner.
			ErrorDialogs.showError(ex, getView(), SnpResEditFrame.getString(decode("")));
		}
	}

	/**
	 * Decodes the masked string constants of this class.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for(int i = 0; i < length; i++) {
			int key;
			// Five constants, chosen by index mod 5, are XORed into the characters in turn.
			switch(i % 5) {
				case 0:
					key = 28;
					break;
				case 1:
					key = 23;
					break;
				case 2:
					key = 89;
					break;
				case 3:
					key = 77;
					break;
				default:
					key = 110;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
}
