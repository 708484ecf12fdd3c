/*
 * Table view over a tree model that also serves as the tree controller and mouse listener, passing
 * most callbacks on to the model's component when that component is an ActionTarget. Construction
 * or attachTable runs initTable. initTable sets the enabled flag, takes the DraggableTree from the
 * model into handler, installs one shared cell renderer, a table adapter and a selection model
 * backed by this table, then sizes rows and columns. Table rows map one to one onto handler's
 * rows, so a table row index resolves to the node at the end of that tree row's path. While
 * enabled is false, the forwarding callbacks do nothing and the lookups return null.
 */
package com.torrorix.graphical.component.tree;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.treetable.ColumnTreeTableModel;
import com.torrorix.graphical.component.treetable.LayoutTree;
import com.torrorix.graphical.component.treetable.TreeTable;
import com.torrorix.graphical.component.treetable.TreeTableAdapter;
import com.torrorix.graphical.component.treetable.TreeTableCellRenderer;
import com.torrorix.graphical.frame.ComponentDuplicateListener;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class NodeTreeTable extends TreeTable
implements TreeController
    ,TreeMouseListener
{
    /**
     * Set only in initTable, and only when the model's component is an ActionTarget; every cast to
     * ActionTarget in this class sits behind a check of this flag.
     */
    boolean enabled = false;
    /**
     * Created with this table as its argument and added as a mouse listener in initTable.
     */
    private TreeMouseAdapter mouseHandler = new TreeMouseAdapter(this);
	/**
	 * Static, so it is shared by all instances; it caches the renderer key class after the first
	 * initTable.
	 */
	static Class rendererClass;

    /**
     * The model must be stored before initTable, which reads the tree and the component from it.
     */
    public NodeTreeTable(ColumnTreeTableModel m)
    {
		model = m;
		initTable();
    }

    /**
     * Each forwarding method follows the same pattern: it does nothing unless enabled, and
     * otherwise casts the model's component to ActionTarget and passes the call through unchanged.
     */
    public void onNodeSelected(DefaultMutableTreeNode selection, DefaultMutableTreeNode tableSelection) {
        if (enabled)
             ((ActionTarget)model.getComponent()).onNodeSelected(selection, tableSelection);
    }

    public void onNodeActivated(BaseTreeNode selection) throws Exception {
        if (enabled)
            ((ActionTarget)model.getComponent()).onNodeActivated(selection);
    }

    public void onTreeEvent(TreeClickListener e) {
        if (enabled)
            ((ActionTarget)model.getComponent()).onTreeEvent(e);
    }

    public void onCollapse(TreeExpansionEvent e) {
        if (enabled)
            ((ActionTarget)model.getComponent()).onCollapse(e);
    }

    public void onCellEvent(Component c, BaseTreeNode o, boolean flag, int x, int y) {
        if (enabled)
            ((ActionTarget)model.getComponent()).onCellEvent(c, o, true, x, y);
    }

    /**
     * Selects the row under the pointer before reporting the press, so the target sees the clicked
     * row as the selection; a press outside every row selects nothing and reports nothing.
     */
    public void onPress(MouseEvent e) {
        int xx = e.getX();
        int yy = e.getY();
        BaseTreeNode node = (BaseTreeNode)getObjectAt(xx,yy);
        selectRowAt(xx,yy);
        if (node!=null)
            if (e.getSource() instanceof Component)
                onCellEvent(this, node, true, xx, yy);
    }

    public void onPopup(MouseEvent e) {
    }

    /**
     * Returns null while disabled, so callers must allow for no target.
     */
    public ActionTarget lookupItem(BaseTreeNode node) throws Exception {
        if (enabled)
           return ((ActionTarget)model.getComponent()).lookupItem(node);
        return null;
    }

    public void onExpand(TreeExpansionEvent e) throws Exception {
        if (enabled)
            ((ActionTarget)model.getComponent()).onExpand(e);
    }

    /**
     * Unlike onPress, the row under the pointer is selected here only when enabled, and before the
     * target is told about the release.
     */
    public void onRelease(MouseEvent e) {
        if (enabled) {
            selectRowAt(e.getX(),e.getY());
            ((ActionTarget)model.getComponent()).onRelease(e);
        }
    }

    /**
     * Which frame was activated is ignored; the target is only asked to activate itself.
     */
    public void onFrameActivated(ComponentDuplicateListener component) {
        if (enabled)
            ((ActionTarget)model.getComponent()).activate();
    }

    public void onFrameClosed(ComponentDuplicateListener component) {
        if (enabled)
            ((ActionTarget)model.getComponent()).onFrameClosed(component);
    }

    public void onFrameOpened(ComponentDuplicateListener component) {
    }

    /**
     * After the target handles the expansion, the parent container is laid out again so that it
     * reflects the changed number of rows.
     */
    public void onPathExpanded(TreePath tp, boolean c) throws Exception {
        if (enabled) {
            ((ActionTarget)model.getComponent()).onPathExpanded(tp,c);
            getParent().doLayout();
        }
    }

    public void insertNode(DefaultMutableTreeNode parent, DefaultMutableTreeNode child) {
        if (enabled)
            ((ActionTarget)model.getComponent()).insertNode(parent, child);
    }

    public void onNodeRemoved(BaseTreeNode node) {
        if (enabled)
            ((ActionTarget)model.getComponent()).onNodeRemoved(node);
    }

    public void onDataChanged(TreeClickListener component) {
        if (enabled)
            ((ActionTarget)model.getComponent()).onDataChanged(component);
    }

    /**
     * Leaves model and handler unset, so attachTable has to be called before the table is used.
     */
    public NodeTreeTable() {
    }

    /**
     * Takes the selected table row and looks up the tree row with the same index in handler, then
     * returns the last node of that path; getSelectedRow gives -1 when nothing is selected, which
     * yields null.
     */
    public Object getSelection() {
    	int i =
   	 	getSelectedRow();
    	if (i !=-1) {
    		return (BaseTreeNode) handler
    		.getPathForRow(i)
   	 				.getLastPathComponent();
    	}
   	 	return null;
    }

    /**
     * Uses the same row mapping as getSelection, but for the row at a point; rowAtPoint gives -1
     * outside every row, which yields null.
     */
    public Object getObjectAt(int x, int y) {
    	int row = rowAtPoint(new Point(x,y));
    	if (row!=-1) {
    		return (BaseTreeNode) handler.getPathForRow(row).getLastPathComponent();
    	}
    	return null;
    }

    public ComponentNode getNodeModel() {
        return getCurrentNode().getOwner();
    }

    public BaseTreeNode getCurrentNode() {
        if (enabled)
            return ((ActionTarget)model.getComponent()).getCurrentNode();
        return null;
    }

    /**
     * Walks up the parent chain from the tree and stops at the first SnpsSplitFrame; if there is
     * none, the walk ends on null and null is returned.
     */
    protected SnpsSplitFrame getSplitFrame() {
        Component split = getDetailTable();
        while (split !=null) {
            if (split instanceof SnpsSplitFrame)
        	break;
            split = split.getParent();
        }
        return (SnpsSplitFrame)split;
    }

    /**
     * This accessor and getTreeView return the same tree, so the detail table and the tree view
     * are one component.
     */
    public LayoutTree getDetailTable() {
        return handler;
    }

    public LayoutTree getTreeView() {
        return handler;
    }

    public Component asComponent() {
        return this;
    }

    /**
     * Base width from which the column widths are derived.
     * @return always 0
     */
    private int getBaseWidth() {
    	return 0;
	}

	/**
	 * Keeps the tree's row height equal to the table's so that tree rows line up with table rows;
	 * a table height of 0 is replaced by 17 on both.
	 */
	public void updateRowHeight() {
		if (getRowHeight()!=0)
			handler.setRowHeight(getRowHeight());
			else {
				handler.setRowHeight(17);
				setRowHeight(17);
			}

	}

    /**
     * Selects exactly the one row under the point; a point outside every row leaves the current
     * selection as it is.
     */
    public void selectRowAt(int x, int y) {
    	int row = rowAtPoint(new Point(x,y));
    	if (row!=-1) {
    		setRowSelectionInterval(row,row);
    	}
    }

    /**
     * Not supported; always throws.
     */
    public Vector getFlavors() {
		throw new RuntimeException(xorDecode(""));
	}

    /**
     * The model is taken from the given tree, but initTable then reloads handler from that model's
     * tree, so the final handler is whatever the model returns.
     */
    public void attachTable(DraggableTree treeTable) {
    	handler = treeTable;
		model = (ColumnTreeTableModel)handler.getModel();
		initTable();
	}

	/**
     * Wires the tree, the model, the renderer and the listeners into the
     * table and sizes its columns.
     */
    private void initTable() {
    	// Logging happens only at verbose level 4 or above.
    	if (SnpsObject.VerboseLevel >= 4)
    	SnpsObject.log(xorDecode(""));
    	if (model.getComponent() instanceof ActionTarget) {
    		enabled = true;
    	}
    	// The model's tree must be a DraggableTree, or this cast throws ClassCastException.
    	handler = (DraggableTree) model.getTree();
        addMouseListener(mouseHandler);
        // Set the renderer
        TreeTableCellRenderer tcr = new TreeTableCellRenderer(handler,this);
        // The same renderer instance is set here as the tree's layout renderer and below as the
        // table's default renderer, so both views draw through one object.
        handler.setRendererLayout(tcr);
        // Set the table adapter
        super.setModel(new TreeTableAdapter(model, handler));
        // Selection model for the tree, backed by this table
        handler.setSelectionModel(new SelectionModelAdapter(this));
        // Runs once the adapter and the selection model are in place, so the two row heights agree
        // before any rows are painted.
        updateRowHeight();
        // The key class is loaded once and kept in the static field; if it cannot be found, the
        // ClassNotFoundException is rethrown as NoClassDefFoundError.
        Class renderer=rendererClass;
        if ( renderer== null)
            try {
                renderer = rendererClass = Class.forName(xorDecode(""));
            } catch (ClassNotFoundException exc) {
                throw new NoClassDefFoundError(exc.getMessage());
            }
        setDefaultRenderer(renderer,tcr);
        // No gap between the cells
        setIntercellSpacing(new Dimension(0,0));
        getTableHeader().setReorderingAllowed(false);

        // Splits the base width into columnCount+1 equal shares so that column 0 can take two of
        // them. For example, a base of 400 with 3 columns gives 400/4 = 100 per share, so column 0
        // gets 200 and each other column gets 100; integer division drops any remainder.
        int columnCount = this.getColumnCount();
        int width = getBaseWidth()/(columnCount+1);
        for (int i = 0; i < columnCount; i++) {
            // The first column gets twice the base width
            if (i == 0) {
                // Column 0 gets a preferred width and a minimum width, while the other columns get
                // a preferred width and a current width, so only column 0 has a floor.
                columnModel.getColumn(i).setPreferredWidth(width * 2);
                columnModel.getColumn(i).setMinWidth(width * 2);
            } else {
                columnModel.getColumn(i).setPreferredWidth(width);
                columnModel.getColumn(i).setWidth(width);
            }
        }
		if (SnpsObject.VerboseLevel >= 4)
        SnpsObject.log(xorDecode(""));
    }

    // Decodes a string masked with a repeating five-key XOR.
    private static String xorDecode( final String xorDecodeMe) {
    	char[] buf = xorDecodeMe.toCharArray();
        for (int i = 0, l = buf.length;
             i < l;
             ++i) {
            // Each character is XORed with one of five keys chosen by its index mod 5, so index 7
            // uses the third key; applying the same operation again restores the input.
            switch (i%5){
                case 0:
                    buf[i] = (char)(buf[i] ^ 32);
                    break;
                case 1:
                    buf[i] = (char)(buf[i] ^ 121);
                    break;
                case 2:
                    buf[i] = (char)(buf[i] ^ 56);
                    break;
                case 3:
                    buf[i] = (char)(buf[i] ^ 41);
                    break;
                default:
                    buf[i] = (char)(buf[i] ^ 124);
                    break;
            }
        }
    	return new String(buf);
	}
}
