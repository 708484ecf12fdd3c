/*
 * Renders a DbInt cell by looking up its class name in the current module manager's session. If
 * that class loads, the base renderer shows it with its metadata label and icon. If it cannot be
 * loaded, only the name text is shown. Non-DbInt values, and keys with no name, get the base
 * rendering of the raw value.
 */
package com.torrorix.graphical.component.tablecell;

import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.sql.DbInt;

import java.awt.Component;

import javax.swing.JTable;

public class DbIntCellRenderer
extends BaseCellRenderer {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value instanceof DbInt) {
            DbInt dbInt = (DbInt)value;
            String className = FrameManager.currentModuleManager().getDwgSession().getNameByKey(dbInt);
            if (className != null) {
                try {
                    Class clazz = Class.forName(className);
                    return super.getTableCellRendererComponent(table, clazz, isSelected, hasFocus, row, column);
                }
                catch (ClassNotFoundException classNotFoundException) {
                    return super.getTableCellRendererComponent(table, className, isSelected, hasFocus, row, column);
                }
            }
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
