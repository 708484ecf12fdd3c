/*
 * Renderer used by AutoSizeTable that draws cells like DefaultTableCellRenderer but right-aligns
 * DbInt values.
 */
package com.torrorix.graphical.component.jtable;

import com.torrorix.sql.DbInt;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class DbIntCellRenderer
    extends DefaultTableCellRenderer
{

    DbIntCellRenderer(AutoSizeTable autosizetable)
    {
        owner = autosizetable;
    }

    @Override
	public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1,
            int i, int j)
    {
        Component component = super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
        // 4 is SwingConstants.RIGHT; the cast holds because DefaultTableCellRenderer returns
        // itself, and it is a JLabel.
        if((obj instanceof DbInt))
            ((JLabel)component).setHorizontalAlignment(4);
        return component;
    }

    final AutoSizeTable owner;
}
