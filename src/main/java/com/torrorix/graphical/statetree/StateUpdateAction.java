/*
 * Menu action that adds every selectable state of one group to a tree object, skipping locked
 * objects and states without an icon. New entries are written through ObjectStateItem.synchronize.
 * After the loop, the group's connection commits once and the tree and the enclosing split frame
 * are refreshed. Any exception rolls that connection back and shows an error dialog.
 */
package com.torrorix.graphical.statetree;

import com.jidesoft.tree.AbstractTreeModel;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.state.IconNotFoundException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

class StateUpdateAction extends AbstractAction
{

    private TreeObjectNode resolver;
    private JTree tree;
    private StateGroupNode group;

    /**
     * Constructor for StateUpdateAction.
     * @param  tree1      the tree holding the node
     * @param  resolver   Tree object node
     * @param  group      a state group Node
     *
     */
    public StateUpdateAction(JTree tree1, TreeObjectNode resolver, StateGroupNode group)
    {
        super(SnpResEditFrame.getString(xorString("")));
        tree = tree1;
        this.resolver = resolver;
        this.group = group;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        boolean isTreeModified = false;
        try
        {
            for (Iterator iterator = group.getSelectableNodes().iterator(); iterator.hasNext();)
            {
                StateItem si = (StateItem) iterator.next();
                DwgBasicGBObject basicgbobject = resolver.loadObject(si.getSecurityToken3());
                DwgObject snpobject = basicgbobject.getMainObject();
                // A non-null result means the object is locked; the user is informed, this state
                // is skipped and the loop goes on with the rest.
                if (snpobject.controlLock() != null)
                {
                    JOptionPane.showMessageDialog(tree, SnpResEditFrame.getString(xorString("")), SnpResEditFrame.getString(xorString("")), JOptionPane.INFORMATION_MESSAGE);
                    continue;
                }
                try
                {
                    if (si.getIcon() != null)
                    {
                        // A state already on the node is not added again; synchronize runs only
                        // when addEntry reports that the entry was accepted.
                        isTreeModified = resolver.containsTarget(si);
                        if (!isTreeModified)
                        {
                            ObjectStateItem osi = si.createEntry(snpobject);
                            isTreeModified = resolver.addEntry(osi);
                            if (isTreeModified)
                                osi.synchronize();
                        }
                    }
                }
                catch(IconNotFoundException iconnotfoundexception) { }
            }

            // A single commit after the loop covers the work on this connection for all states,
            // and it runs even when nothing was added.
            group.getGroupState().getRepositoryConnection().getConnectConnection().getdBConnection().commit();
            // Swing's DefaultTreeModel and JIDE's AbstractTreeModel are both told that the node
            // changed; other model types get no notification.
            if (tree.getModel() instanceof DefaultTreeModel)
                ((DefaultTreeModel)tree.getModel()).nodeChanged(resolver);
            else if (tree.getModel() instanceof AbstractTreeModel)
                ((AbstractTreeModel)tree.getModel()).nodeChanged(resolver);

            SnpsSplitFrame frame = FrameLocator.findSplitFrame(tree);
            if (frame != null)
                frame.refreshSplitFrame();
        }
        catch (Exception ex)
        {
            try
            {
               	// If the rollback itself fails, the SQL error is shown in place of the original
               	// exception.
               	group.getGroupState().getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
				ErrorDialogs.showError(ex, tree, ex.getMessage());
            }
            catch (SQLException sqle)
            {
				ErrorDialogs.showError(sqle, tree, sqle.getMessage());
			}
        }
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String xorString(String ari) {
		char[] arc = ari.toCharArray();
		for (int i = 0, arlength = arc.length; i < arlength; ++i) {
			arc[i] ^= (((i % 5 == 0)) ? 8 : ((i % 5 == 1)) ? 60 : ((i % 5 == 2)) ? 24 : ((i % 5 == 3)) ? 25 : 56);
		}
		return new String(arc);
	}
}
