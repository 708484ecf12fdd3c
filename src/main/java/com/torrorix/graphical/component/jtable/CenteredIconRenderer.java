/*
 * Table cell renderer that centres every cell and draws Icon values as an icon with no text, and
 * all other values as text with no icon.
 */
package com.torrorix.graphical.component.jtable;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class CenteredIconRenderer
    extends DefaultTableCellRenderer
{

    public CenteredIconRenderer()
    {
    }

    @Override
	public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1,
            int i, int j)
    {
        // 0 is SwingConstants.CENTER; it is set on every call because one renderer component
        // serves all cells.
        setHorizontalAlignment(0);
        return super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
    }

    @Override
	protected void setValue(Object obj)
    {
        if((obj instanceof Icon))
        {
            setIcon((Icon)obj);
            // Clears the text so that text left from the previous cell is not shown beside the
            // icon.
            setText(null);
        } else
        {
            setIcon(null);
            super.setValue(obj);
        }
    }
}
