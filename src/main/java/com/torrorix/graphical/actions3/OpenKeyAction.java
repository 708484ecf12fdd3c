/*
 * Swing action that opens an editor frame for a key object given at construction, on behalf of a
 * table node. Enablement comes from a permission check on that key. When enabled, it resolves and
 * caches the frame class, then opens the key with the zoom-out icon and the node's property
 * listener. When disabled, or when ModelDiagram.controlFlag is nonzero, it runs a ViewKeyAction
 * for the same node and key, and errors are shown in a dialog on the node.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

public class OpenKeyAction extends DiagramAction {
	private static final String title = SnpResEditFrame.getString(decode(""));

	private TableNode owner = null;
	private SnpKey key = null;

	static Class frameClass;

	public OpenKeyAction(TableNode owner, SnpKey key) throws java.lang.Exception {
		super(title, null, owner.getCanvas());
		this.owner = owner;
		// The key is stored as given; the constructor does not test it for null before the
		// permission check.
		this.key = key;
		this.setEnabled(MethodSecurity.isAllowed(this.key, decode("")));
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
				// The stored key is opened as it is, not looked up again from the node, so it
				// reflects the key passed in at construction.
				tmpDesktop.openFrame(parent, frame, this.key, ModelDiagram.getZoomOutIcon(), false, new PropertyChangeListener[]{owner.getPropertyListener()});
				if(ModelDiagram.controlFlag == 0) {
					return;
				}
			}
			// ViewKeyAction takes the same node and key, so the fallback works on the same object.
			ViewKeyAction tmpAction = new ViewKeyAction(owner, key);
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
			// The constant used for each character depends on its index mod 5; XOR makes the
			// method its own inverse.
			switch(i % 5) {
				case 0:
					key = 83;
					break;
				case 1:
					key = 29;
					break;
				case 2:
					key = 8;
					break;
				case 3:
					key = 60;
					break;
				default:
					key = 90;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
}
