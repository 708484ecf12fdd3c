package com.torrorix.graphical.statetree;

import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.state.IconNotFoundException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.PayloadException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

/**
 * PopupMenuBuilder builds all the popup menus, coordinates them
 * and ensures that they are built to the rules of security.
 */
public class PopupMenuBuilder
{

    /**
     * Made private.
     */
    private PopupMenuBuilder() { }

    /**
     * Method createPopupMenu.
     *
     * @param  tree         a tree representation of the treeSelectionPanel.
     * @param  t1           a target tree node.
     * @param  item         an ObjectStateItem
     * @return              the results of a JPopupMenu.
     * @throws Exception
     */
    public static JPopupMenu createPopupMenu(JTree tree, TreeObjectNode t1, ObjectStateItem item)
        throws Exception
    {
        JPopupMenu menu = new JPopupMenu(item.getName());
        Action entryAction = new SaveEntryAction(tree, t1, item);
        Action allAction = new SaveAllAction(tree, t1);
        SnpsSplitFrame frame = FrameLocator.findSplitFrame(tree);
        if (frame != null)
        {
            DwgBasicGBObject basicgbobject = t1.loadObject(frame.getSecurityConnection().getSecurityToken());
            try
            {
                frame.checkAction(basicgbobject.getMainObject(), 80);
            }
            catch(EditFrameException editframeexception)
            {
                entryAction.setEnabled(false);
                allAction.setEnabled(false);
            }
            try
            {
                basicgbobject.getMainObject().lockControl();
            }
            catch(PayloadException payloadexception)
            {
                entryAction.setEnabled(false);
                allAction.setEnabled(false);
            }
        }
        menu.add(entryAction);
        menu.add(allAction);
        return menu;
    }

    /**
     * Method createGroupMenu.
     *
     * @param  tree         a tree representation of the treeSelectionPanel.
     * @param  t1           a target tree node.
     * @param  col          the state groups to list.
     * @return              <b>JMenu</b>
     *
     * @throws Exception
     *
     */
    public static JMenu createGroupMenu(JTree tree, TreeObjectNode t1, Collection col)
        throws Exception
    {
        Set nodes = new TreeSet(new StateGroupComparator());
        nodes.addAll(col);
        boolean authorized = true;
        SnpsSplitFrame frame;
        if ((frame = FrameLocator.findSplitFrame(tree)) != null)
        {
            DwgBasicGBObject basicgbobject = t1.loadObject(frame.getSecurityConnection().getSecurityToken());
            try
            {
                frame.checkAction(basicgbobject.getMainObject(), 80);
            }
            catch(EditFrameException editframeexception)
            {
                authorized = false;
            }
        }
        JMenu menu = new JMenu(SnpResEditFrame.getString(xorString("")));
        boolean isMenuEmpty = false;
        for (Iterator it = nodes.iterator(); it.hasNext();)
        {
            StateGroupNode sgn = (StateGroupNode) it.next();
            if (!sgn.getChildNodes().isEmpty())
            {
                JMenu subMenu = new JMenu(sgn.getGroupName());
                menu.add(subMenu);
                if (sgn.hasMultiStates() && sgn.getSelectableNodes().size() > 1)
                {
                    Action action = new StateUpdateAction(tree, t1, sgn);
                    action.setEnabled(authorized);
                    subMenu.add(action);
                    subMenu.addSeparator();
                }
                for (Iterator it1 = sgn.getSelectableNodes().iterator(); it1.hasNext();)
                {
                    StateItem si = (StateItem) it1.next();
                    try
                    {
                        if (si.getIcon() != null)
                        {
                            Action action1 = new SaveNodeAction(tree, si, t1);
                            action1.setEnabled(authorized);
                            subMenu.add(action1);
                            isMenuEmpty = true;
                        }
                    }
                    catch(IconNotFoundException il)
                    {
                        // states whose icon cannot be found get no menu entry
                    }
                }

            }
        }

        if (!isMenuEmpty)
        {
            menu.add(new JMenuItem(SnpResEditFrame.getString(xorString(""))));
        }
        return menu;
    }

    /**
     * create the menu item which executes an open editor action
     * to load an object in a new tab containing its editor.
     *
     * @param  parent  the action target Panel which has the full tree.
     * @param  node    the tree object node selected in the main tree.
     *
     * @return Menu item to open in editor
     */
    public static JMenuItem createMenuItem(ActionTarget parent, TreeObjectNode node)
        throws Exception
    {
        JMenuItem menuItem = new JMenuItem();
        DwgBasicGBObject basicgbo = node.loadObject(parent.getSecurityManager());
        menuItem.setAction(new OpenEditorAction(parent, basicgbo));
        return menuItem;
    }

	/**
	 * Decodes an encoded string constant.
	 */
	private static String xorString(String ari) {
		char[] arc = ari.toCharArray();
		for (int i = 0, arlength = arc.length; i < arlength; ++i) {
			arc[i] ^= (((i % 5 == 0)) ? 17 : ((i % 5 == 1)) ? 88 : ((i % 5 == 2)) ? 59 : ((i % 5 == 3)) ? 38 : 48);
		}
		return new String(arc);
	}

}
