/*
 * Mouse listener that shows a context menu for a filter condition link. On a popup-trigger press
 * or release it makes the link the only selected item and builds the menu. Menu entries come from
 * the methods the condition's security token authorizes for a frame class loaded once and cached
 * statically. Each method whose internal Java name matches one of three names becomes an action
 * enabled by that method's authorization. A separator and a delete action are always added at the
 * end.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.gbo.DwgGBObjectFilter;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;

public class PopupMouseListener extends MouseAdapter {

	final FilterCondLink owner;

	static Class frameClass;

	public PopupMouseListener(FilterCondLink owner) {
		this.owner = owner;
	}

	/**
	 * Both mousePressed and mouseReleased call this because Swing platforms differ on which event
	 * reports isPopupTrigger.
	 */
	private void showPopup(MouseEvent e) {
		if(e.isPopupTrigger()) {
			// The selection is cleared first so the link is the only selected item when a menu
			// action runs.
			owner.getDiagram().clearSelection();
			owner.select(true);
			try {
				buildPopupMenu().show(e.getComponent(), e.getX(), e.getY());
			} catch(Exception ex) {
				ErrorDialogs.showError(ex, owner, SnpResEditFrame.getString(decode("")));
			}
		}
	}

	private JPopupMenu buildPopupMenu() throws java.lang.Exception {
		SnpCond entity = ((ConditionEntry)owner.getData()).getCond();
		Object currentObject1 = DwgGBObjectFilter.getDefaultDwgGBObject();
		((DwgGBObjectFilter) currentObject1).setMainObject(entity);
		DwgSecurityManager tokenManager = entity.getSecurityToken();
		Class frame = frameClass;
		if(frame == null) {
			try {
				frame = Class.forName(decode(""));
			} catch(ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			frameClass = frame;
		}
		// The query is keyed by the frame class name and the condition's object identifiers.
		List authorizedMethods = tokenManager.getMethodsByObject(frame.getName(), entity.getObjectIdentfiers());
		JPopupMenu popup = new JPopupMenu();
		// with the control flag set, the first method is handled before the bounds check
		for(int i = 0; (i == 0 && ModelDiagram.controlFlag != 0) || i < authorizedMethods.size(); i++) {
			SnpMethod meth = (SnpMethod)authorizedMethods.get(i);
			Action action = null;
			// Names are tested in order and the first match wins; a method matching none of the
			// three adds no item.
			if(meth.getIntJavaName().equals(decode(""))) {
				action = new OpenFilterAction(owner);
			} else if(meth.getIntJavaName().equals(decode(""))) {
				action = new OpenInterfaceAction(owner);
			} else if(meth.getIntJavaName().equals(decode(""))) {
				action = new ConfirmCommitAction(owner);
			}
	   
			if(action != null) {
				popup.add(action);
				// This overrides the enabled state that the action's own constructor may have set,
				// so the menu follows the method's authorization flag.
				action.setEnabled(meth.isAuthorized());
			}
		}
		popup.addSeparator();
		// The delete action is added whatever the authorization list holds.
		popup.add(new DeleteColumnAction(owner));
		return popup;
	}

	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	/**
	 * Decodes the masked string constants of this class.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for(int i = 0; i < length; i++) {
			int key;
			// Characters are XORed with one of five constants chosen by index mod 5.
			switch(i % 5) {
				case 0:
					key = 53;
					break;
				case 1:
					key = 103;
					break;
				case 2:
					key = 28;
					break;
				case 3:
					key = 112;
					break;
				default:
					key = 17;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
}
