/*
 * A JTree used as a table cell renderer. When a RendererLayout is attached, paint shifts the
 * graphics to the current row, setBounds rewrites position and size through the layout, and popup
 * triggers and multi-click releases are dropped. Rows have a fixed 17-pixel height, and only
 * ObjectLoader nodes can be edited. The public static inverted flag is shared state that the
 * model, the adapter and the renderer read.
 */
package com.torrorix.graphical.component.treetable;

import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.tools.swing.PlainToolTip;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class LayoutTree extends JTree {

    /**
     * Must equal TreeTable's ROW_HEIGHT so tree rows line up with table rows when the renderer
     * translates by row index times the table's row height.
     */
    private static final int ROW_HEIGHT = 17;

    /**
     * Null until setRendererLayout is called; while it is null the tree behaves as a plain JTree.
     */
    private RendererLayout   layout     = null;

    public LayoutTree() {
    }

    public LayoutTree(Object[] value) {
        super(value);
    }

    public LayoutTree(Hashtable value) {
        super(value);
    }

    public LayoutTree(Vector value) {
        super(value);
    }

    public LayoutTree(TreeModel newModel) {
        super(newModel);
    }

    public LayoutTree(TreeNode root) {
        super(root);
    }

    public LayoutTree(TreeNode root, boolean asksAllowsChildren) {
        super(root, asksAllowsChildren);
    }

    public RendererLayout getRendererLayout() {
        return layout;
    }

    /**
     * Re-declared public, since JTree declares it protected, so callers outside the JTree
     * hierarchy can use it.
     */
    @Override
    public Enumeration getDescendantToggledPaths(TreePath parent) {
        return super.getDescendantToggledPaths(parent);
    }

    /**
     * Re-declared public, since JTree declares it protected.
     */
    @Override
    public TreePath[] getPathBetweenRows(int minRow, int maxRow) {
        return super.getPathBetweenRows(minRow, maxRow);
    }

    @Override
    public int getRowHeight() {
        // Fixed, so setRowHeight doesn't change what this returns.
        return ROW_HEIGHT;
    }

    @Override
    public boolean isPathEditable(TreePath path) {
        if (path.getLastPathComponent() instanceof ObjectLoader) {
            return true;
        }
        return false;
    }

    @Override
    public void paint(Graphics g0) {
        if (layout != null) {
            // Translating before painting makes the one tree drawn into a table cell show the row
            // the renderer was last asked for.
            layout.translateForRow(g0);
        }
        super.paint(g0);
    }

    @Override
    protected void processMouseEvent(final MouseEvent event) {
        if (layout != null) {
            // While a layout is set, popup triggers and the release of a double or longer click
            // are not passed on, so the tree neither toggles nor opens menus by itself.
            if (event.isPopupTrigger() || (event.getClickCount() > 1 && event.getID() == (MouseEvent.MOUSE_RELEASED))) {
                return;
            }
        }
        super.processMouseEvent(event);
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        if (layout != null && layout != null) {
            // With TreeTableCellRenderer as the layout, x and width pass through, y becomes 0 and
            // the height becomes the full table height, so the whole tree is laid out and the
            // translation picks the visible slice.
            x = (int) layout.adjustX(x);
            y = (int) layout.adjustY(y);
            height = (int) layout.adjustHeight(height);
            width = (int) layout.adjustX(width);
        }
        super.setBounds(x, y, width, height);
    }

    public void setRendererLayout(RendererLayout rendererLayout) {
        layout = rendererLayout;
    }

    @Override
    public JToolTip createToolTip() {
        return new PlainToolTip();
    }

    /**
     * Shared by all instances. ColumnTreeTableModel and TreeTableCellRenderer read it, and
     * TreeTableAdapter's constructor flips it when SnpsObject.pendingCount is non-zero.
     */
    public static boolean inverted;
}
