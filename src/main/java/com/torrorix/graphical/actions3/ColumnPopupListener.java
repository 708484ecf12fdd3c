/*
 * Shows a context menu for the selected column of a JList when a mouse press or release is the
 * platform's popup trigger. The menu is rebuilt on each trigger. The security manager lists the
 * methods for the column's class and identifiers, and each method's java name is matched to an
 * action that is added and then enabled by its authorization. One submenu per candidate constraint
 * then gets the key actions allowed for it. The two classes are looked up once and cached in
 * static fields, and build failures reach the user through an error dialog.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectCol;
import com.torrorix.graphical.listview.ConstraintItem;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

class ColumnPopupListener extends MouseAdapter
{
	/**
	 * Loaded once when the class is initialised, with its base name passed through decode; a
	 * missing bundle makes getBundle throw and class initialisation fail.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

	private TableNode controller;

	/**
	 * Filled by the first menu build and then reused by every listener instance; itemClass plays
	 * the same role for the constraint submenus.
	 */
	static Class columnClass;

	static Class itemClass;

	/**
	 * Constructeur
	 * 
	 * @param controller
	 */
	public ColumnPopupListener(TableNode controller)
	{
		this.controller = controller;
	}

	/**
	 * Construit la popup d'une colonne, puis les sous-menus de ses clés
	 * @param prov
	 * @return la popup, ou null si la colonne n'est pas dans la liste
	 * @throws Exception
	 */
	private JPopupMenu buildColumnMenu(ColumnProvider prov) throws Exception
	{
		// The provider's position in the controller's list model is what the edit and open column
		// actions receive; a provider not found in the model gives null and no menu.
		int index = controller.getListModel().indexOf(prov);
		if (index < 0)
			return null;
		SnpCol column = prov.getColumn();
		// The object from getDefaultDwgGBObject is pointed at this column and then handed to the
		// purge, session and generic method actions built below.
		DwgBasicGBObject dwgGBObj = DwgGBObjectCol.getDefaultDwgGBObject();
		((DwgGBObjectCol) dwgGBObj).setMainObject(column);
		// Constitution des menus
		DwgSecurityManager securityManager = column.getSecurityToken();
		Class cl = columnClass;
		if (cl == null)
			try
			{
				// ClassNotFoundException becomes NoClassDefFoundError, which is an Error and so is
				// not caught by the Exception handler in showPopup.
				cl = columnClass = Class.forName(decode(""));
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		List methods = securityManager.getMethodsByObject(cl.getName(), column.getObjectIdentfiers());
		SnpMethod dwgMethod;
		Action action;
		JMenu mainMenu;

		JPopupMenu rep = new JPopupMenu();
		// Création de la popup
		for (int i = 0; i < methods.size(); i++)
		{
			dwgMethod = (SnpMethod) methods.get(i);
			// Only methods flagged for popup display reach the top-level menu; the key submenus
			// further down add their actions without this check.
			if (dwgMethod.isDispPopup())
			{
				// Reset for each method, so a name that matches no branch, or a branch that
				// deliberately builds nothing, adds no menu item.
				action = null;
				// Branches are tried in order and the first matching name wins, so a name listed
				// in an empty branch never reaches the later branches.
				if (dwgMethod.getIntJavaName().equals(decode("")))
				{
					action = new EditColumnAction(controller, index);
				}
				else if (dwgMethod.getIntJavaName().equals(decode("")))
				{
					// aucune action
				}
				else if (dwgMethod.getIntJavaName().equals(decode("")))
				{
					action = new OpenColumnAction(controller, index);
				}
				else if (dwgMethod.getIntJavaName().equals(decode(""))
				|| dwgMethod.getIntJavaName().equals(decode(""))
				|| dwgMethod.getIntJavaName().equals(decode(""))
				|| dwgMethod.getIntJavaName().equals(decode(""))
				|| dwgMethod.getIntJavaName().equals(decode(""))
				|| dwgMethod.getIntJavaName().equals(decode(""))
				|| dwgMethod.getIntJavaName().equals(decode("")))
				{
					// aucune action
				}
				else if (dwgMethod.getIntJavaName().equals(decode("")))
				{
					action = new DeleteRowsAction(controller);
				}
				else if (!dwgMethod.getIntJavaName().equals(decode(""))
				&& (dwgMethod.getIntJavaName().length() < 13 || !dwgMethod.getIntJavaName().substring(0, 13).equals(decode("")))
				&& !dwgMethod.getIntJavaName().equals(decode(""))
				&& (dwgMethod.getIntJavaName().length() < 6 || !dwgMethod.getIntJavaName().substring(0, 6).equals(decode(""))))
				{
					if (dwgMethod.getIntJavaName().equals(decode("")))
					{
						action = new OpenColumnAction2(controller);
					}
					else if (dwgMethod.getIntJavaName().equals(decode("")) || dwgMethod.getIntJavaName().equals(decode("")))
					{
						// aucune action
					}
					else if (dwgMethod.getIntJavaName().equals(decode("")))
					{
						action =
						new com.torrorix.graphical.action2.PurgeAction(
								dwgMethod,
								dwgGBObj,
								((ModelDiagram) controller.getCanvas()).getSplitFrame());
					}
					else if (dwgMethod.getIntJavaName().equals(decode("")))
					{
						action =
						new com.torrorix.graphical.action2.KillSessionAction(
								dwgMethod,
								dwgGBObj,
								((ModelDiagram) controller.getCanvas()).getSplitFrame());
					}
					else if (dwgMethod.getIntJavaName().equals(decode("")))
					{
						action =
						new com.torrorix.graphical.action2.SessionExecuteAction(
								dwgMethod,
								dwgGBObj,
								((ModelDiagram) controller.getCanvas()).getSplitFrame());
					}
					else if (!dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode(""))
					&& !dwgMethod.getIntJavaName().equals(decode("")))
					{
						// Fallback for any remaining name not excluded by the list above: a
						// generic method action over the same object, with false as its third
						// argument.
						action =
						new com.torrorix.graphical.action2.DwgMethodAction(
								dwgMethod,
								dwgGBObj,
								false);
					}
				}
				// Unauthorized methods still appear in the menu, but disabled, because the item is
				// added and its enabled state then follows isAuthorized.
				if (action != null)
				{
					rep.add(action);
					action.setEnabled(dwgMethod.isAuthorized());
				}
			}
		}
		ConstraintItem allItems[] = null;
		// Affichage des key de la column
		allItems = controller.getListModel().findCandidates(prov);
		if (allItems != null)
		{
			rep.addSeparator();
			for (int i = 0; i < allItems.length; i++)
			{
				mainMenu = new JMenu();
				// The label prefix is chosen in the order editable, removable, visible; an item
				// with none of these flags gets a submenu with no text.
				if (allItems[i].isEditable())
					mainMenu.setText(new StringBuffer(String.valueOf(SnpResEditFrame.getString(decode(""))))
					.append(" ")
					.append(allItems[i].getDisplay())
					.toString());
				else if (allItems[i].isRemovable())
					mainMenu.setText(new StringBuffer(String.valueOf(SnpResEditFrame.getString(decode(""))))
					.append(" ")
					.append(allItems[i].getDisplay())
					.toString());
				else if (allItems[i].isVisible())
					mainMenu.setText(new StringBuffer(String.valueOf(SnpResEditFrame.getString(decode(""))))
					.append(" ")
					.append(allItems[i].getDisplay())
					.toString());
				securityManager = column.getSecurityToken();
				Class cl1 = itemClass;
				if (cl1 == null)
					try
					{
						cl1 = itemClass = Class.forName(decode(""));
					}
					catch (ClassNotFoundException e)
					{
						throw new NoClassDefFoundError(e.getMessage());
					}
				// Every candidate is cast to KeyEntry, so findCandidates must return KeyEntry
				// items; the key's own identifiers select its methods.
				List methods1 = securityManager.getMethodsByObject(cl1.getName(), ((KeyEntry) allItems[i]).getKey().getObjectIdentfiers());
				SnpMethod dwgMethod1;
				Action action1 = null;
				for (int j = 0; j < methods1.size(); j++)
				{
					dwgMethod1 = (SnpMethod) methods1.get(j);
					action1 = null;
					if (dwgMethod1.getIntJavaName().equals(decode("")))
					{
						// aucune action
					}
					else if (dwgMethod1.getIntJavaName().equals(decode("")))
						action1 = new OpenKeyAction(controller, ((KeyEntry) allItems[i]).getKey());

					else if (dwgMethod1.getIntJavaName().equals(decode("")))
						action1 = new ViewKeyAction(controller, ((KeyEntry) allItems[i]).getKey());

					if (action1 != null)
					{
						mainMenu.add(action1);
						action1.setEnabled(dwgMethod1.isAuthorized());
					}
				}
				// The submenu is added even when none of its methods produced an action.
				rep.add(mainMenu);
			}
		}
		return rep;
	}

	// --------------------------------------------------------------------------------
	/**
	 * Affiche la popup
	 * @param event
	 */
	private void showPopup(MouseEvent event)
	{
		// Checked on both press and release because platforms differ on which of the two events is
		// the popup trigger.
		if (event.isPopupTrigger())
		{
			JList list = (JList) event.getComponent();
			// The menu targets the selected row, not the row under the cursor; with no selection
			// nothing is shown.
			ColumnProvider prov = (ColumnProvider) list.getSelectedValue();
			if (prov != null)
				try
				{
					JPopupMenu popupMenu = buildColumnMenu(prov);
					popupMenu.show(event.getComponent(), event.getX(), event.getY());
				}
				catch (Exception exc)
				{
					ErrorDialogs.showError(exc, controller, SnpResEditFrame.getString(decode("")));
				}
		}
	}

	/**
	 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent event)
	{
		showPopup(event);
	}

	/**
	 * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent event)
	{
		showPopup(event);
	}

	/**
	 * Same position-modulo-5 XOR scheme as in ColumnItem, but with this class's own five keys.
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
					nKey = 52;
					break;
				case 1:
					nKey = 18;
					break;
				case 2:
					nKey = 24;
					break;
				case 3:
					nKey = 87;
					break;
				default:
					nKey = 62;
					break;
			}
			tcValue[i] = (char) (tcValue[i] ^ nKey);
		}
		return new String(tcValue);
	}
}
