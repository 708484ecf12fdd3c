/*
 * Swing action that opens an editor frame for the filter condition of a FilterCondLink. The
 * constructor enables it only when the permission check on the ConditionEntry's SnpCond passes. On
 * execution it fetches that condition again, loads the frame class once into a static cache, and
 * opens it with the condition icon and the link as property listener. A disabled action is
 * replaced by a new OpenFilterAction on the same link, which runs its own permission check, and
 * any exception is shown in an error dialog on the link.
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

public class OpenFilterAction extends DiagramAction {
	private static final String title = SnpResEditFrame.getString(decode(""));

	private FilterCondLink owner;

	static Class frameClass;

	/**
	 * Constructor of OpenFilterAction
	 * @param owner The link of the filter
	 */
	public OpenFilterAction(FilterCondLink owner) throws java.lang.Exception {
		super(title, null, owner.getCanvas());
		this.owner = owner;
		// The data is cast to ConditionEntry here and again in actionPerformed; a different data
		// type fails at construction.
		this.setEnabled(MethodSecurity.isAllowed(((ConditionEntry)this.owner.getData()).getCond(), decode("")));
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if(this.isEnabled()) {
				SnpCond tmpDwgEntity = ((ConditionEntry)owner.getData()).getCond();
				SnpsEditorDesktop tmpDesktop = (SnpsEditorDesktop) ((ModelDiagram) getView()).getParentFrame().getDesktopPane();
				ObjectVersionEditFrame parent = ((ModelDiagram) getView()).getParentFrame();
				Class frame = frameClass;
				if(frame == null) {
					try {
						frame = Class.forName(decode(""));
					} catch(ClassNotFoundException cnfe) {
						// Being an Error, this is not caught by the catch(Exception) below and
						// reaches the caller.
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
					frameClass = frame;
				}
				// The condition object from the link is opened directly, with no copy, and the
				// link receives the frame's property changes.
				tmpDesktop.openFrame(parent, frame, tmpDwgEntity, ModelDiagram.getConditionIcon(), false, new PropertyChangeListener[]{owner});
				if(ModelDiagram.controlFlag == 0) {
					return;
				}
			}
			OpenFilterAction tmpAction = new OpenFilterAction(owner);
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
			// Index mod 5 selects which of five constants each character is XORed with; running it
			// twice restores the string.
			switch(i % 5) {
				case 0:
					key = 85;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 64;
					break;
				case 3:
					key = 111;
					break;
				default:
					key = 64;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
}
