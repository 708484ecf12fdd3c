/*
 * Renders table cells whose value is a Class as that class's metadata label and icon, both from
 * the module manager. A class without metadata shows a fixed prefix plus its toString and no icon.
 * Any other value gets the default Swing rendering. The module is captured when the renderer is
 * built, so FrameManager must already have a module manager. Subclasses reach it through getModule
 * and lookupDescriptor.
 */
package com.torrorix.graphical.component.tablecell;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.MetadataException;
import com.torrorix.graphical.frame.module.ConnectionServices;
import com.torrorix.graphical.frame.module.FrameManager;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class BaseCellRenderer
extends DefaultTableCellRenderer {
    private ConnectionServices module = FrameManager.getInstance().getModuleManager();
    /**
     * Shared by all renderers: TrtCellRenderer reads it to decide whether to increment
     * SnpsObject.pendingCount, and DwgObjectCellRenderer reads it to decide whether a selected
     * node keeps its overlay icon.
     */
    public static boolean renderingFlag;

    /**
     * A MetadataException becomes null, which callers treat as "no metadata".
     */
    protected ClassInfo lookupDescriptor(Class clazz) {
        try {
            return this.module.getQueryProvider().findClassInfo(clazz);
        }
        catch (MetadataException metadataException) {
            return null;
        }
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean flag = renderingFlag;
        if (value instanceof Class) {
            Class clazz = (Class)value;
            ClassInfo classInfo = this.lookupDescriptor(clazz);
            if (classInfo != null) {
                String name = classInfo.getLabel();
                Icon icon = this.module.getIcon(classInfo.getValue(16));
                // DefaultTableCellRenderer returns itself, so the same label is reused for every
                // cell; its icon must be set on each path.
                JLabel label = (JLabel)super.getTableCellRendererComponent(table, name, isSelected, hasFocus, row, column);
                label.setIcon(icon);
                return label;
            }
            JLabel label = (JLabel)super.getTableCellRendererComponent(table, new StringBuffer(BaseCellRenderer.unscramble("")).append(clazz.toString()).toString(), isSelected, hasFocus, row, column);
            // Clears the icon the reused label may still hold from an earlier cell.
            label.setIcon(null);
            return label;
        }
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // While pendingCount is nonzero, each non-Class value flips the shared flag.
        if (SnpsObject.pendingCount != 0) {
            renderingFlag = !flag;
        }
        return component;
    }

    protected ConnectionServices getModule() {
        return this.module;
    }

    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int index = i;
            chars[index] = (char)(chars[index] ^ (i % 5 == 0 ? 100 : (i % 5 == 1 ? 82 : (i % 5 == 2 ? 92 : (i % 5 == 3 ? 27 : 11)))));
        }
        return new String(chars);
    }
}
