/*
 * Shows a context menu for a join link in the diagram. On a popup trigger, handlePopup takes the
 * first link from the controller's iterateLinks that is near the click and passes it to
 * buildPopupMenu. That method asks the join's security token for the methods of a class resolved
 * by name and cached in the static menuTargetClass, maps each method's internal Java name to an
 * action through decoded constant comparisons, and enables each action according to its
 * authorization. A separator and an EditDialogAction are added after the method actions; failures
 * while building are reported through ErrorDialogs.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.action2.DwgMethodAction;
import com.torrorix.graphical.action2.EditFrameAction;
import com.torrorix.graphical.action2.OpenLinkedTableAction;
import com.torrorix.graphical.action2.OpenSelectedModelAction;
import com.torrorix.graphical.action2.ShowLinkedTableAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectJoin;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;

class PopupMouseListener2 extends MouseAdapter
{
	private ModelDiagram controller;
	/**
	 * Resolved on the first menu build and then shared by all instances.
	 */
	static Class menuTargetClass;

	public PopupMouseListener2(ModelDiagram paramSplitFrame)
	{
		this.controller = paramSplitFrame;
	}

	private JPopupMenu buildPopupMenu(JoinLink paramTableLinkView)
			throws Exception
			{
		SnpJoin join = paramTableLinkView.getJoinData().getJoin();
		DwgSecurityManager localObject1 = join.getSecurityToken();
		Class localObject1Class = menuTargetClass;
		if (localObject1Class == null)
		{
			try
			{
				localObject1Class = Class.forName(decode(""));
			}
			catch (ClassNotFoundException localClassNotFoundException)
			{
				// Converted to an Error, so it is not caught by the catch of Exception in
				// handlePopup.
				throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
			}
			menuTargetClass = localObject1Class;
		}
		// The returned list's order is the order of the method entries in the menu.
		List menuTargetClassList = localObject1.getMethodsByObject(localObject1Class.getName(), join.getObjectIdentfiers());
		// The join is set as main object of this graphical object, which is then handed to several
		// of the actions built below.
		DwgBasicGBObject gboJoin = (DwgGBObjectJoin) DwgGBObjectJoin.getDefaultDwgGBObject();
		gboJoin.setMainObject(join);
		JPopupMenu menu = new JPopupMenu();

 		for (int i = 0; i < menuTargetClassList.size(); i++)
 		{
			SnpMethod scenarioMethod = (SnpMethod) menuTargetClassList.get(i);
			Action action = null;
			// Each method name is tested against decoded constants in a fixed order: some names
			// select a dedicated action, names matching the negated constants get no action, and
			// any other name ends at DwgMethodAction.
			if (scenarioMethod.getIntJavaName().equals(decode("")))
			{
				action = new OpenSubjectAction(paramTableLinkView);
			}
			else if (!scenarioMethod.getIntJavaName().equals(decode("")))
			{
				if (scenarioMethod.getIntJavaName().equals(decode("")))
				{
					action = new OpenModelAction(paramTableLinkView);
				}
				else if (!scenarioMethod.getIntJavaName().equals(decode("")))
				{
					if (scenarioMethod.getIntJavaName().equals(decode("")))
						action = new EditFrameAction(scenarioMethod, gboJoin, this.controller.getSplitFrame(), ModelDiagram.getZoomInIcon());
					else if (!scenarioMethod.getIntJavaName().equals(decode("")) && !scenarioMethod.getIntJavaName().equals(decode("")) && !scenarioMethod.getIntJavaName().equals(decode("")) && !scenarioMethod.getIntJavaName().equals(decode("")))
					{
						if (scenarioMethod.getIntJavaName().equals(decode("")))
							action = new ConfirmCommitAction(paramTableLinkView);
						else if (!scenarioMethod.getIntJavaName().equals(decode("")) && (scenarioMethod.getIntJavaName().length() < 13 || !scenarioMethod.getIntJavaName().substring(0, 13).equals(decode(""))) && !scenarioMethod.getIntJavaName().equals(decode("")) && (scenarioMethod.getIntJavaName().length() < 6 || !scenarioMethod.getIntJavaName().substring(0, 6).equals(decode(""))) && !scenarioMethod.getIntJavaName().equals(decode("")) && !scenarioMethod.getIntJavaName().equals(decode("")) && !scenarioMethod.getIntJavaName().equals(decode("")))
						{
							if (scenarioMethod.getIntJavaName().equals(decode("")))
								action = new OpenLinkedTableAction(scenarioMethod, gboJoin, this.controller.getSplitFrame());
							else if (scenarioMethod.getIntJavaName().equals(decode("")))
								action = new ShowLinkedTableAction(scenarioMethod, gboJoin, this.controller.getSplitFrame());
							else if (scenarioMethod.getIntJavaName().equals(decode("")))
								action = new OpenSelectedModelAction(scenarioMethod, gboJoin, this.controller.getSplitFrame());
							else if (!scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode(""))
									&& !scenarioMethod.getIntJavaName().equals(decode("")))
								action = new DwgMethodAction(scenarioMethod, gboJoin, false);
						}
					}
				}
			}
			// Methods that mapped to no action are left out; unauthorized ones appear disabled
			// rather than hidden.
			if (action != null)
			{
				menu.add(action);
				action.setEnabled(scenarioMethod.isAuthorized());
			}
		}
		// Added even when no method produced an action, so the menu is never empty.
		menu.addSeparator();
		menu.add(new EditDialogAction(paramTableLinkView));
		menu.setEnabled(this.controller.isEnabled());
		return menu;
	}

	private void handlePopup(MouseEvent contextEvent)
	{
		// Called from both press and release because the popup trigger is reported on press on
		// some platforms and on release on others.
		if (contextEvent.isPopupTrigger())
		{
			Iterator localIterator = this.controller.iterateLinks();
			JoinLink view;
			view = null;
			boolean iterateNext = true;
			// Stops at the first link near the click point or when the iterator runs out.
			while (true)
			{
				if ((!iterateNext) || (!localIterator.hasNext()) || (view != null))
					break;
				try
				{
					iterateNext = false;
					if (view == null)
					{
						JoinLink view1 = (JoinLink) localIterator.next();
						iterateNext = true;
						if (view1.isNear(contextEvent.getPoint()))
						{
							iterateNext = false;
							view = view1;
						}
					}
				}
				catch (ClassCastException localClassCastException)
				{
					iterateNext = true;
				}
			}
			// No link near the click means no menu is shown.
			if (view != null)
			{
				try
				{
					JPopupMenu localJPopupMenu = buildPopupMenu(view);
					localJPopupMenu.show(contextEvent.getComponent(), contextEvent.getX(), contextEvent.getY());
				}
				catch (Exception e)
				{
					// Any exception while building the menu is shown in an error dialog with a
					// resource string fetched by a decoded key.
					ErrorDialogs.showError(e, this.controller, SnpResEditFrame.getString(decode("")));
				}
			}
		}
	}

	public void mousePressed(MouseEvent paramMouseEvent)
	{
		handlePopup(paramMouseEvent);
	}

	public void mouseReleased(MouseEvent paramMouseEvent)
	{
		handlePopup(paramMouseEvent);
	}

	// Reverses the XOR masking applied to string constants.
	 private static String decode(String s) { 
		    	 char[] temp = s.toCharArray();
		    	for (int i = 0, n = temp.length; i < n; i++) {
		    	      int key;
		    	      // Same five-key cycling XOR as in the other classes, with its own keys.
		    	      switch (i % 5) {
		    	      case 0:
		    	        key = 45;
		    	        break;
		    	      case 1:
		    	        key = 82;
		    	        break;
		    	      case 2:
		    	        key = 89;
		    	        break;
		    	      case 3:
		    	        key = 99;
		    	        break;
		    	      default:
		    	        key = 72;
		    	        break;
		    	      }
		    	      temp[i] = (char) (temp[i] ^ key);
		    	}
		    	   return new String(temp);
		 }
}
