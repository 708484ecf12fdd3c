/*
 * Hosts an ExplorerTable in a scroll pane and keeps it in step with a DraggableTree. An
 * ExplorerTableModel listens to tree selection and to the TreeManager's node events and fills the
 * table. Drag-and-drop events over the scroll pane and its viewport are forwarded to the
 * DesktopPane. switchTree moves the table to another tree, reusing one model per manager.
 * getScrollPane and getTable create each other lazily.
 */
package com.torrorix.graphical.explorer;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.component.tree.DraggableTree;
import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.frame.DesktopPane;
import com.torrorix.graphical.frame.module.SnpsSplitFrameOperator;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.model.wrapper.SortedFilteredTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

public class TreeTablePanel extends JPanel implements DropTargetListener
{
	private JScrollPane scrollPane = null;
	private ExplorerTable table = null;
    private int dropActions = DnDConstants.ACTION_MOVE;
    private DesktopPane dragHandler;
	private ExplorerTableModel treeListener;
    private DraggableTree tree;
    /**
     * Maps each TreeManager to the ExplorerTableModel built for it, so switchTree can reuse a
     * model.
     */
    private Map listenersByHandler = new HashMap();
	
    /**
     * Builds only the layout: no model, listener or drop target is attached. main uses this
     * constructor.
     */
    public TreeTablePanel()
    {
        super();
        initLayout();
    }
    
    public TreeTablePanel(DraggableTree tree, TreeManager handler, DesktopPane dragHandler)
    {
        super();
        // The flag is read once at entry, and that value decides whether pendingCount is
        // incremented at the end.
        boolean enabled = ExplorerTableModel.enabledFlag;
        this.dragHandler = dragHandler;
        initLayout();
        
        treeListener = new ExplorerTableModel(handler, getTable());
        this.tree = tree;
        getTable().setName(SnpResEditFrame.getString(decode("")));
        getTable().getTableHeader().setName(SnpResEditFrame.getString(decode("")));
        // The listener is set before the model is bound, because the table's key and mouse
        // handlers call it.
        getTable().setListener(handler);
        getTable().bindModel(treeListener);
        this.tree.addTreeSelectionListener(treeListener);
	    handler.addNodeListener(treeListener);

        ((ExplorerTableModel)((SortedFilteredTableModel)getTable().getModel()).getSourceModel()).attachTree(this.tree);
        
        // A DropTarget registers itself on the component it is built for, so the instances need
        // not be stored. The viewport also gets one so that drops on empty space below the rows
        // are caught too.
        new DropTarget(getScrollPane(), dropActions, this);
        new DropTarget(getScrollPane().getViewport(), dropActions, this);

        getTable().setShowGrid(false);
        // These policies replace the ALWAYS policies set in getScrollPane.
        getScrollPane().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        this.listenersByHandler.put(handler, treeListener);
        if (enabled)
        {
        	SnpsObject.pendingCount++;
        }
    }
	
    public void switchTree(DraggableTree tree, TreeManager manager, SnpsSplitFrameOperator splitPanel)
    {
        // Rebinding to the same tree is skipped, so listeners are not registered twice.
        if (tree == this.tree)
        {
            return;
        }
        
        // The old tree and split panel are detached before the fields change, so they stop driving
        // the table.
        this.tree.removeTreeSelectionListener(treeListener);
        ((ExplorerTableModel)((SortedFilteredTableModel)getTable().getModel()).getSourceModel()).detachTree(this.tree);
        ((ExplorerTableModel)((SortedFilteredTableModel)getTable().getModel()).getSourceModel()).detachOperator(splitPanel);
        
        this.tree = tree;
        // one table model is kept per tree manager
        if (!this.listenersByHandler.containsKey(manager) || ExplorerTableModel.enabledFlag)
        {
            // A fresh model is built when the manager is new or the flag is set. Otherwise the
            // cached one is reused. For example, going back to a manager used earlier reuses its
            // model.
            this.treeListener = new ExplorerTableModel(manager, getTable());
            this.listenersByHandler.put(manager, this.treeListener);
        }
        else
        {
            this.treeListener = (ExplorerTableModel)this.listenersByHandler.get(manager);
        }
        
        getTable().setListener(manager);
        // Each bind also builds a new TableController for the table.
        getTable().bindModel(this.treeListener);
        this.tree.addTreeSelectionListener(this.treeListener);
        
        ((ExplorerTableModel)((SortedFilteredTableModel)getTable().getModel()).getSourceModel()).attachTree(this.tree);
        ((ExplorerTableModel)((SortedFilteredTableModel)getTable().getModel()).getSourceModel()).attachOperator(splitPanel);

        TreePath path = null;
        if (this.tree.getSelectionPath() == null)
        {
        	path = new TreePath(this.tree.getModel().getRoot());
        }
        else
        {
        	path = this.tree.getSelectionPath();
        }
        
        // An event with null paths makes the selection listeners, including the newly bound model,
        // refresh from the new tree.
        this.tree.fireValueChanged(new TreeSelectionEvent(this.tree, null, false, null, null));
    }

    public void dragEnter(DropTargetDragEvent dtde)
    {
        // Each drag-and-drop callback goes to dragHandler, which only the three-argument
        // constructor sets.
        this.dragHandler.dragEnter(dtde);
    }

    public void dragExit(DropTargetEvent dte)
    {
        this.dragHandler.dragExit(dte);
    }

    public void dragOver(DropTargetDragEvent dtde)
    {
        this.dragHandler.dragOver(dtde);
    }

    public void drop(DropTargetDropEvent dtde)
    {
        this.dragHandler.drop(dtde);
    }

    public void dropActionChanged(DropTargetDragEvent dtde)
    {
        this.dragHandler.dropActionChanged(dtde);
    }

private javax.swing.JScrollPane getScrollPane() {
	if (scrollPane == null) {
		try {
			scrollPane = new javax.swing.JScrollPane();
			scrollPane.setName(decode(""));
			scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			// At this point scrollPane is already assigned, so this call returns it without
			// recursion. getTable likewise finds the scroll pane when it calls back during table
			// creation.
			getScrollPane().setViewportView(getTable());
		} catch (java.lang.Throwable e) {
			// handleError has an empty body, so a failure leaves whatever was built so far and
			// returns it.
			handleError(e);
		}
	}
	return scrollPane;
}

public ExplorerTable getTableView()
{
	return getTable();
}

private ExplorerTable getTable() {
	if (table == null) {
		try {
			table = new ExplorerTable();
			table.setName(decode(""));
			// The header is set as the column header view directly, so it scrolls horizontally
			// with the table.
			getScrollPane().setColumnHeaderView(table.getTableHeader());
			getScrollPane().getViewport().setBackingStoreEnabled(true);
			table.setBounds(0, 0, 272, 228);
			getScrollPane().getViewport().setBackground(Color.white);
		} catch (java.lang.Throwable e) {
			handleError(e);
		}
	}
	return table;
}

private void handleError(java.lang.Throwable exception) {
}

private void initLayout()
{
	try
	{
		setName(decode(""));
		setLayout(new BorderLayout());
		setSize(272, 246);
		add(getScrollPane(), decode(""));
		
	}
	catch (Throwable exception)
	{
		handleError(exception);
	}
}

/**
 * Shows a bare panel in a frame. After the frame is shown, it grows by its insets so the content
 * area matches the panel's size. Errors print a resource string to stderr and the stack trace to
 * stdout.
 */
public static void main(String[] args) {
	try {
		JFrame frame = new JFrame();
		TreeTablePanel aTreeTablePanel;
		aTreeTablePanel = new TreeTablePanel();
		frame.setContentPane(aTreeTablePanel);
		frame.setSize(aTreeTablePanel.getSize());
		frame.addWindowListener(new MainWindowCloser());
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println(SnpResEditFrame.getString(decode("")));
		exception.printStackTrace(System.out);
	}
}

/**
 * @param s code chiffré 
 * @return String décodée
 */
private static String decode(String s)
{
	// Each char is XORed with one of five key chars chosen by index mod 5, using keys that differ
	// from ExplorerTable's.
	char[] buffer = s.toCharArray();
    int num = buffer.length;
    for (int i=0; i<num; i++)
    {
        char c = buffer[i];
        int key = 0;
        switch (i % 5)
        {
        case 0 : key = 'x';break;
        case 1 : key = '1';break;
        case 2 : key = 'S';break;
        case 3 : key = '@';break;
        default : key = 'W';break;
        }
        buffer[i] = (char) (c ^ key);
    }
    return new String(buffer);    
    
}
}
