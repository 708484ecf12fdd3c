/*
 * Adds per-entry click and popup handling on top of TreeMouseAdapter, for a JTree whose cells
 * render as TreeNodePanel components holding EntryLabel entries. For each event it finds the node
 * under the pointer and asks the tree's cell renderer for that node's panel. It then shifts the
 * point into cell coordinates and asks the panel which entry lies there. A left click on an entry
 * checks rights on the node's object through the enclosing split frame, then refreshes the entry.
 * A popup trigger on an entry selects the row and shows a menu built for that entry.
 */
package com.torrorix.graphical.statetree;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.component.tree.TreeMouseAdapter;
import com.torrorix.graphical.component.tree.TreeMouseListener;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.TreeNodePanel;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.sql.SQLException;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public class StateTreeMouseListener extends TreeMouseAdapter
{

    public StateTreeMouseListener(TreeMouseListener listener)
    {
        super(listener);
    }

    public void mouseClicked(MouseEvent e)
    {
        int i = ObjectStateItem.mode;
        JTree tree = (JTree)e.getComponent();
        // The renderer component serves only for hit testing here, not for painting.
        Component renderer = rendererAt(e);
        if((renderer instanceof TreeNodePanel) && SwingUtilities.isLeftMouseButton(e))
        {
            TreeNodePanel panel = (TreeNodePanel)renderer;
            // findNodeAt needs coordinates relative to the cell, not to the tree.
            MouseEvent me = translateEvent(e, panel);
            EntryLabel te = panel.findNodeAt(me);
            if(te != null)
            {
                boolean needsReload = false;
                SnpsSplitFrame mf;
                try
                {
                    // Without an enclosing split frame, the rights check is skipped and the entry
                    // is refreshed directly.
                    mf = FrameLocator.findSplitFrame(tree);
                    if(mf != null)
                    {
                        TreeObjectNode sn = (TreeObjectNode)getNodeAt(e);
                        // The object is loaded with the frame's security token, so the check below
                        // runs against that token.
                        DwgBasicGBObject gbo = sn.loadObject(mf.getSecurityConnection().getSecurityToken());
                        try
                        {
                            // A rejected check shows a warning and leaves the entry untouched.
                            mf.checkAction(gbo.getMainObject(), 80);
                        }
                        catch(EditFrameException efe)
                        {
                            DialogUtils.showWarning(tree, SnpResEditFrame.getString(decrypt("")));
                            return;
                        }
                    }
                    // Reached only when the check passed or was skipped; the repaint shows the
                    // refreshed entry.
                    te.refresh();
                    tree.repaint();
                    return;
                }
                catch(SecurityAccessException sae)
                {
                    ErrorDialogs.showError(sae, tree, SnpResEditFrame.getString(decrypt("")));
                }
                catch(SnpsInexistantObjectException snpso)
                {
                    ErrorDialogs.showError(snpso, tree, SnpResEditFrame.getString(decrypt("")));
                    // A missing object, like an execution failure below, flags the parent path for
                    // the collapse-and-expand step.
                    needsReload = true;
                }
                catch(ExecutionException2 ese)
                {
                    ErrorDialogs.showError(ese, tree, SnpResEditFrame.getString(decrypt("")));
                    needsReload = true;
                }
                catch(SQLException e2)
                {
                    ErrorDialogs.showError(e2, tree, SnpResEditFrame.getString(decrypt("")));
                }
                catch(Exception ex)
                {
                    ErrorDialogs.showError(ex, tree, ex.getMessage());
                }
                // Security and SQL errors, and any other exception, stop after the error dialog.
                if(!needsReload)
                {
                    return;
                }
                TreePath selectionPath = tree.getPathForLocation(e.getX(), e.getY());
                // Collapse and then expand events are fired on the parent path, so the tree's
                // expansion listeners see it reopened.
                tree.fireTreeCollapsed(selectionPath.getParentPath());
                tree.fireTreeExpanded(selectionPath.getParentPath());
                if(i == 0)
                {
                    return;
                }
            }
            // Clicks on a panel that miss every entry fall through to the default handling.
            super.mouseClicked(e);
            if(i == 0)
            {
                return;
            }
        }
        super.mouseClicked(e);
    }

    public void mousePressed(MouseEvent e)
    {
        // Popup triggers are checked on both press and release because platforms differ on which
        // event carries the trigger flag; a shown popup consumes the event.
        if(!showPopup(e))
            super.mousePressed(e);
    }

    public void mouseReleased(MouseEvent e)
    {
        if(!showPopup(e))
            super.mouseReleased(e);
    }

    private Component rendererAt(MouseEvent e)
    {
        JTree tree = (JTree)e.getComponent();
        BaseTreeNode sn = getNodeAt(e);
        if(sn != null)
        {
            // The selected, expanded, leaf and focus flags are all false and the row is 0; only
            // the node's layout matters for locating entries.
            Component renderer = tree.getCellRenderer().getTreeCellRendererComponent(tree, sn, false, false, false, 0, false);
            return renderer;
        } else
        {
            return null;
        }
    }

    private BaseTreeNode getNodeAt(MouseEvent e)
    {
        JTree tree = (JTree)e.getComponent();
        // Null when the point is outside every row, which callers treat as no node hit.
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if(path != null)
            return (BaseTreeNode)path.getLastPathComponent();
        else
            return null;
    }

    private MouseEvent translateEvent(MouseEvent e, TreeNodePanel tnp)
    {
        JTree tree = (JTree)e.getComponent();
        Point pointInCell = e.getPoint();
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        // Assumes a path exists; callers only get here after rendererAt found a node at the same
        // point.
        Rectangle pathRect = tree.getPathBounds(path);
        // Example: a click at tree point (120, 45) on a row whose bounds start at (100, 40)
        // becomes (20, 5) inside the cell.
        pointInCell.translate(-pathRect.x, -pathRect.y);
        // The copy keeps the original id, time, modifiers, click count and popup flag, with the
        // panel as its source.
        MouseEvent me = new MouseEvent(tnp, e.getID(), e.getWhen(), e.getModifiers(), pointInCell.x, pointInCell.y, e.getClickCount(), e.isPopupTrigger());
        return me;
    }

    private boolean showPopup(MouseEvent e)
    {
        if(e.isPopupTrigger())
        {
            Component renderer = rendererAt(e);
            if(renderer instanceof TreeNodePanel)
            {
                TreeNodePanel panel = (TreeNodePanel)renderer;
                MouseEvent me = translateEvent(e, panel);
                EntryLabel te = panel.findNodeAt(me);
                if(te != null)
                {
                    JTree tree = (JTree)e.getComponent();
                    TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                    // The row is selected first, so the popup belongs to the row under the
                    // pointer.
                    tree.setSelectionPath(path);
                    try
                    {
                        JPopupMenu menu = PopupMenuBuilder.createPopupMenu(tree, (TreeObjectNode)path.getLastPathComponent(), te.getEntry());
                        // An unauthorized entry still gets its menu, only disabled.
                        menu.setEnabled(isMenuEnabled(te));
                        menu.show(tree, e.getX(), e.getY());
                    }
                    catch(Exception ex)
                    {
                        ErrorDialogs.showError(ex, tree, ex.getMessage());
                        // Returning false on failure lets the default press or release handling
                        // still run.
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isMenuEnabled(EntryLabel te)
        throws Exception
    {
        // The entry itself decides authorization; any exception it throws reaches the error dialog
        // in showPopup.
        return te.getEntry().isAuthorized();
    }

    private static String decrypt(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        // XORs each character with a key picked by its index modulo 5; a second pass returns the
        // input.
        for(int j = 0; j < i; j++)
            ac[j] ^= (char)(j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? 7 : 10 : 83 : 84 : 68);

        return new String(ac);
    }
}
