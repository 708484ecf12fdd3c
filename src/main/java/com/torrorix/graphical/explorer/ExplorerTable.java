/*
 * Shows tree nodes as rows of a sortable table and turns keyboard and mouse actions on those rows
 * into calls on a TreeManager that is cast to ActionTarget. Each row's node sits in the last
 * column of the model. bindModel wraps the table in a TableController, which is later read for the
 * header renderer, the unsorted model and view-to-model row conversion, so bindModel must run
 * before setColumnVisible or a mouse release. setListener must run before Enter, a double-click or
 * a row popup. Header popups offer hide and order actions, which updateMenuItems can disable.
 */
package com.torrorix.graphical.explorer;

import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.explorer.config.TableParamConfig;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.model.TableDecorator;
import com.torrorix.tools.model.wrapper.SortHeaderRenderer;
import com.torrorix.tools.model.wrapper.SortedFilteredTableModel;
import com.torrorix.tools.model.wrapper.TableController;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class ExplorerTable extends JTable implements KeyListener, MouseListener
{
	/**
	 * Loaded once for the class in the static block below and shared by all instances.
	 */
	private static ResourceBundle bundle;
	private TableController columnHelper;
	protected Vector rows;
    private TreeManager listener;
    private int dropActions;
    private DropTarget dropTarget;
    /**
     * These two classes are shared by all instances and resolved with Class.forName only while
     * still null, so the lookup runs once per class loader.
     */
    static Class rendererClass;
    static Class secondRendererClass;
    
	static
	{
		ResourceBundle t_bundle;
		t_bundle = ResourceBundle.getBundle(decode(""));
		bundle = t_bundle;
	}
    
public ExplorerTable()
{
    super();
    
	this.columnHelper = null;
	this.rows = new Vector();
    this.dropActions = DnDConstants.ACTION_MOVE;

    // The table and its header both report to this one MouseListener, which is why mouseReleased
    // branches on the event source.
    this.addMouseListener(this);
    this.addKeyListener(this);
    
    this.getTableHeader().addMouseListener(this);

	// Columns are first fitted to the view, then auto-resize is turned off, so later changes to
	// the column set keep widths and rely on horizontal scrolling.
	sizeColumnsToFit(0);
	this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
   	this.setRowHeight(17);

    this.getTableHeader().setReorderingAllowed(true);
    
    if (rendererClass == null)
    {
        try
        {
             rendererClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException e)
        {
            // The checked exception is rethrown as an unchecked Error, so the constructor declares
            // no exception.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    this.setDefaultRenderer(rendererClass, new LabelRenderer(this));

    if (secondRendererClass == null)
    {
        try
        {
             secondRendererClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    
    this.setDefaultRenderer(secondRendererClass, new TimestampRenderer(this));
    
    // The decorator instance is not stored; whatever it does to the table happens during its
    // construction.
    new TableDecorator(this);
}

public TableController getColumnHelper()
{
    return columnHelper;
}

/**
 * pColId is used as a model index when a column is added and as a view index when one is removed.
 * The header renderer is refreshed afterwards, which needs columnHelper, so bindModel must already
 * have run.
 */
public void setColumnVisible(int pColId, boolean pVisible)
{
    if (pVisible)
    {
    	// The new TableColumn shows model column pColId and is appended at the right end of the
    	// column model.
    	addColumn(new javax.swing.table.TableColumn(pColId));
        if (ExplorerTableModel.enabledFlag)
        {
        	removeColumn(getColumnModel().getColumn(pColId));
        }
    }
    else
    {
        removeColumn(getColumnModel().getColumn(pColId));
    }
    ((SortHeaderRenderer)this.columnHelper.getHeaderRenderer()).refresh();
}

/**
 * The model is set before the TableController is built from the table. Code elsewhere then expects
 * getModel() to be a SortedFilteredTableModel whose source is this ExplorerTableModel.
 */
public void bindModel(ExplorerTableModel pModel)
{
	this.setModel(pModel);
    columnHelper = new TableController(this);
    columnHelper.install();
    columnHelper.useDefaultHeaderRenderer();
}

    public void setListener(TreeManager pListener)
    {
        this.listener = pListener;
    }

    /* (non-Javadoc)
      * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
      */
    public void keyPressed(KeyEvent e)
    {
        // Consuming Enter on press stops JTable's default Enter action, which moves the selection
        // to the next row. The row that was selected therefore is still selected when keyReleased
        // opens it.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            e.consume();
        }
    }

    /* (non-Javadoc)
      * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
      */
    public void keyReleased(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_DELETE)
        {
            TreePath[] conditions = null;
            int[] rows = this.getSelectedRows();
            conditions = new TreePath[rows.length];
            for (int i = 0; i < rows.length; i++)
            {
                // The last model column holds the row's node, and its path runs from the tree root
                // down to that node.
                DefaultMutableTreeNode nd = (BaseTreeNode)getModel().getValueAt(rows[i], getModel().getColumnCount() - 1);
                conditions[i] = new TreePath(nd.getPath());
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            BaseTreeNode node = (BaseTreeNode)getModel().getValueAt(getSelectedRow(), getModel().getColumnCount() - 1);
            ((ActionTarget)this.listener).openNode(node);
        }
    }

    /* (non-Javadoc)
      * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
      */
    public void keyTyped(KeyEvent e)
    {
    }

    /* (non-Javadoc)
      * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
      */
    public void mouseClicked(MouseEvent e)
    {
    }

    /* (non-Javadoc)
      * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
      */
    public void mouseEntered(MouseEvent e)
    {
    }

    /* (non-Javadoc)
      * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
      */
    public void mouseExited(MouseEvent e)
    {
    }

    /* (non-Javadoc)
      * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
      */
    public void mousePressed(MouseEvent e)
    {
    }

    /**
      * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
      */
	public void mouseReleased(MouseEvent aEvt)
    {
        // Popups only open when the platform reports the popup trigger on release.
        if (aEvt.getSource() instanceof JTableHeader)
        {
            if (!aEvt.isPopupTrigger())
            {
                return;
            }
            
            JMenuItem itemHideColumn;
            JMenuItem itemOrderColumns;

            // This is a view column index, because it comes from the header under the pointer.
            int colIndex = tableHeader.columnAtPoint(aEvt.getPoint());
            
            itemHideColumn = new JMenuItem(SnpResEditFrame.getString(decode("")));
            itemHideColumn.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            itemHideColumn.addActionListener(new ColumnHideAction(this, colIndex));

            itemOrderColumns = new JMenuItem(SnpResEditFrame.getString(decode("")));
            itemOrderColumns.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            itemOrderColumns.addActionListener(new ColumnOrderAction(this));

            JPopupMenu popup = new JPopupMenu();
            
            // This may disable both items before they are added to the menu.
            updateMenuItems(itemHideColumn, itemOrderColumns);
            
            popup.add(itemHideColumn);
            popup.addSeparator();
            popup.add(itemOrderColumns);
            
            popup.show(this, aEvt.getX(), aEvt.getY());
            // With ExplorerTableModel.enabledFlag set, a header popup falls through to the row
            // handling below.
            if (!ExplorerTableModel.enabledFlag)
            {
            	return;
            }
        }
        // The row lookup uses the unsorted model: the selected view row is converted to a model
        // row, and the node is read from the last column.
        final int idCol = columnHelper.getTableModel().getColumnCount() - 1;
        final int iRowS = columnHelper.getSortModel().convertRowIndexToModel(getSelectedRow());
        if (iRowS != -1)
        {
            Object obj = columnHelper.getTableModel().getValueAt(iRowS, idCol);
            getModel();

            // Only a double-click on a row that holds a tree node opens that node.
            if (aEvt.getClickCount() == 2 && obj instanceof DefaultMutableTreeNode)
            {
                ((ActionTarget)this.listener).openNode((BaseTreeNode)obj);
            }

            if (aEvt.isPopupTrigger())
            {
                final int x = aEvt.getX();
                final int y = aEvt.getY();
                final int ligneS =this.rowAtPoint(aEvt.getPoint());

                if (ligneS >= 0)
                {
                    // The row under the pointer is selected before the context menu for the node
                    // is shown.
                    setRowSelectionInterval(ligneS, ligneS);
                    if (obj instanceof DefaultMutableTreeNode)
                    {
                        ((ActionTarget)this.listener).showContextMenu(this, (BaseTreeNode)obj, false, x, y);
                    }
                }
            }
        }
    }
    
    /**
     * Only model column 0 is checked, whatever column was clicked. The table's filter value and
     * that column's name are used to look up the config entry. When the model has no columns, both
     * items stay enabled.
     */
    private void updateMenuItems(JMenuItem aItemHideCol, JMenuItem aItemOrderCol)
    {
        ExplorerTableModel t_model = (ExplorerTableModel)((SortedFilteredTableModel)getModel()).getSourceModel();
        String itemName = t_model.getFilter();
        
        if (t_model.getColumnCount() > 0)
        {
            String str = t_model.getColumnName(0);
            // columns without an id cannot be hidden or reordered
            if (TableParamConfig.getInstance().findByObjectAndColName(itemName, str).getColId().equals(""))
            {
                aItemHideCol.setEnabled(false);
                aItemOrderCol.setEnabled(false);
            }
        }
    }

	/**
	 * @param s code chiffré 
	 * @return String décodée
	 */
	private static String decode(String s)
	{
		// Each char is XORed with one of five key chars chosen by index mod 5. For a 7-char input,
		// indexes 0 to 6 use keys 0,1,2,3,4,0,1. XOR undoes itself, so applying the same routine
		// to its output gives back the input.
		char[] buffer = s.toCharArray();
	    int num = buffer.length;
	    for (int i=0; i<num; i++)
	    {
	        char c = buffer[i];
	        int key = 0;
	        switch (i % 5)
	        {
	        case 0 : key = '\b';break;
	        case 1 : key = 'y';break;
	        case 2 : key = 's';break;
	        case 3 : key = 'H';break;
	        default : key = '\034';break;
	        }
	        buffer[i] = (char) (c ^ key);
	    }
	    return new String(buffer);
	}    
}
