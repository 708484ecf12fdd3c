/*
 * Swing action that opens an editor frame for the condition carried by a reference condition link.
 * The constructor enables it only when a permission check on the link's SnpCond passes.
 * actionPerformed reads the same condition, resolves and caches the frame class on first use, and
 * opens the frame with the join icon and the link itself as property listener. When disabled, it
 * builds a fresh OpenConditionAction for the same link and runs it, and exceptions go to an error
 * dialog anchored on the link.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

public class OpenConditionAction extends DiagramAction {
	private static final String title = SnpResEditFrame.getString(decode(""));

	private ReferenceCondLink owner;

	static Class frameClass;

	/**
	 * Constructor of OpenConditionAction
	 * @param owner The link of the condition
	 */
	public OpenConditionAction(ReferenceCondLink owner) throws java.lang.Exception {
		super(title, null, owner.getCanvas());
		this.owner = owner;
		// The link's data must be a CondItem; any other type makes the constructor throw
		// ClassCastException.
		this.setEnabled(MethodSecurity.isAllowed(((CondItem)this.owner.getData()).getCond(), decode("")));
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if(this.isEnabled()) {
				SnpCond tmpDwgEntity = ((CondItem)owner.getData()).getCond();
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
				// The link is registered as the listener, so the link itself is told of property
				// changes made in the frame.
				tmpDesktop.openFrame(parent, frame, tmpDwgEntity, ModelDiagram.getJoinIcon(), false, new PropertyChangeListener[]{owner});
				if(ModelDiagram.controlFlag == 0) {
					return;
				}
			}
			// The new instance runs the permission check again in its constructor, so its enabled
			// state reflects the current permission.
			OpenConditionAction tmpAction = new OpenConditionAction(owner);
			tmpAction.actionPerformed(e);
		} catch(Exception ex) {
			ErrorDialogs.showError(ex, owner, SnpResEditFrame.getString(decode("")));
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
			// Characters are XORed with one of five constants by index mod 5; the same call both
			// masks and unmasks.
			switch(i % 5) {
				case 0:
					key = 16;
					break;
				case 1:
					key = 101;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 69;
					break;
				default:
					key = 11;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
}
