/*
 * Shows a context menu for a condition link when a mouse press or release is the popup trigger. It
 * first makes the link the only selected element of its diagram. It then builds the menu from the
 * methods that the condition's security manager lists for the condition class, adding open, data
 * and commit actions by name and enabling each by its authorization. A separator and a delete
 * action always end the menu, and any failure while building or showing it goes to an error
 * dialog.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.gbo.DwgGBObjectCond;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;

class CondPopupListener extends MouseAdapter
{
	/**
	 * The link whose data must be a CondItem, since buildCondMenu casts getData to that type.
	 */
	final ReferenceCondLink owner;

	static Class condClass;

	CondPopupListener(ReferenceCondLink link)
	{
		owner = link;
	}

	/**
	 * showPopup qui lÇance la crÇation du menu
	 * @param event
	 */
	private void showPopup(MouseEvent event)
	{
		if (event.isPopupTrigger())
		{
			// Clearing first leaves this link as the only selection while the menu is open.
			owner.getDiagram().clearSelection();
			owner.select(true);
			try
			{
				JPopupMenu popupMenu = buildCondMenu();
				popupMenu.show(event.getComponent(), event.getX(), event.getY());
			}
			catch (Exception exc)
			{
				ErrorDialogs.showError(exc, owner, SnpResEditFrame.getString(decode("")));
			}
		}
	}

	/**
	 * buildCondMenu, fabrication du menu
	 * @return JPopupMenu 
	 * @throws Exception
	 */
	private JPopupMenu buildCondMenu() throws Exception
	{
		// rÇcupÇration cond
		SnpCond dwgCond = ((CondItem) owner.getData()).getCond();
		((DwgGBObjectCond) DwgGBObjectCond.getDefaultDwgGBObject()).setMainObject(dwgCond);
		// Constitution des menus
		DwgSecurityManager securityManager = dwgCond.getSecurityToken();
		// Cached after the first successful lookup; a missing class becomes NoClassDefFoundError,
		// which the Exception handler in showPopup does not catch.
		Class cl = condClass;
		if (condClass == null)
			try
			{
				cl = Class.forName(decode(""));
				condClass = cl;
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		List methods = securityManager.getMethodsByObject(cl.getName(), dwgCond.getObjectIdentfiers());
		SnpMethod dwgMethod;
		Action action;
		JPopupMenu rep = new JPopupMenu();
		// CrÇation de la popup
		for (int i = 0; i < methods.size(); i++)
		{
			dwgMethod = (SnpMethod) methods.get(i);
			action = null;
			// Unlike the column menu, there is no isDispPopup check here, and names other than the
			// three matched are ignored.
			if (dwgMethod.getIntJavaName().equals(decode("")))
				action = new OpenConditionAction(owner);
			else if (dwgMethod.getIntJavaName().equals(decode("")))
				action = new OpenDataAction(owner);
			else if (dwgMethod.getIntJavaName().equals(decode("")))
				action = new ConfirmCommitAction(owner);
			if (action != null)
			{
				rep.add(action);
				action.setEnabled(dwgMethod.isAuthorized());
			}
		}
		// The separator and delete action are added whatever methods were found and whatever their
		// authorization.
		rep.addSeparator();
		rep.add(new DeleteKeyAction(owner));
		return rep;
	}

	/**
	 * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent event)
	{
		showPopup(event);
	}

	/**
	 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent event)
	{
		showPopup(event);
	}

	/**
	 * Same position-modulo-5 XOR scheme as the other classes, with this class's own five keys.
	 */
	private static String decode(String p_sValue)
	{
		int nKey;
		final char[] tcValue = p_sValue.toCharArray();
		final int nLenth = tcValue.length;
		for (int i = 0; i < nLenth; i++)
		{
			switch (i % 5)
			{
				case 0:
					nKey = 122;
					break;
				case 1:
					nKey = 93;
					break;
				case 2:
					nKey = 52;
					break;
				case 3:
					nKey = 11;
					break;
				default:
					nKey = 46;
					break;
			}
			tcValue[i] = (char) (tcValue[i] ^ nKey);
		}
		return new String(tcValue);
	}
}
