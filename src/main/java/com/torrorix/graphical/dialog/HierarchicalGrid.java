package com.torrorix.graphical.dialog;

import com.jidesoft.grid.HierarchicalTable;
import com.torrorix.tools.swing.StyledToolTip;

import javax.swing.JToolTip;
import javax.swing.ListSelectionModel;

/**
 * Hierarchical table of the connect dialog.
 */
class HierarchicalGrid extends HierarchicalTable
{
    
    /** Input to {@link #decode(String)} for the row class name. */
    private static final String	DECODE	= "";
    
    /** The owning dialog. */
    final ConnectDialog	        model;

    /** The row class, loaded on first use. */
    static Class	    rowClass;

    /**
     * Instantiates a new hierarchical grid.
     * 
     * @param m
     *            the owning dialog
     */
    public HierarchicalGrid(ConnectDialog m)
    {
        super();
        model = m;
        initTable();
    }

    /**
     * Creates the tool tip.
     * 
     * @return the tool tip
     */
    public JToolTip createToolTip()
    {
        return new StyledToolTip(100);
    }

    /**
     * Inits the table.
     */
    private void initTable()
    {
        if (HierarchicalGrid.rowClass == null) {
            try
            {
                HierarchicalGrid.rowClass = Class.forName(decode(DECODE));
            }
            catch (ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setDefaultRenderer(HierarchicalGrid.rowClass, new DwgObjectCellRenderer(model));
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setOpaque(false);
        setComponentFactory(new SortableChildFactory(this));
        addTreeExpansionListener(new TreeExpansionHandler(this));
    }

    /**
     * Gets the owning dialog.
     * 
     * @param _this
     *            the grid
     * 
     * @return the owning dialog
     */
    static ConnectDialog getModel(HierarchicalGrid _this)
    {
        return _this.model;
    }

    /**
     * Decodes a string by XOR with a repeating five-value key.
     * 
     * @param x
     *            the encoded string
     * 
     * @return the decoded string
     */
    private static String decode(String x)
    {
        char[] c = x.toCharArray();
        for (int top = c.length, i = 0; i < top; i++)
        {
            char _c = c[i];
            switch (i % 5)
            {
                case 0:
                    _c ^= 23;
                    break;
                case 1:
                    _c ^= 48;
                    break;
                case 2:
                    _c ^= 21;
                    break;
                case 3:
                    _c ^= 70;
                    break;
                default:
                    _c ^= 68;
            }
            c[i] = _c;
        }
        return new String(c);
    }
}
