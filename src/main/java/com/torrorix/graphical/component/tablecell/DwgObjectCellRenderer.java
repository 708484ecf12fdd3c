/*
 * Renders DwgObjectNode cells by the class of their DwgObject, using that class's metadata label
 * and icon. An SnpTrt object with a non-empty trt type gets a fixed message and bundled icon
 * instead. A selected node gets an overlay on its class icon. Any exception while rendering,
 * including a value that is not a DwgObjectNode, falls back to default rendering of the raw value.
 */
package com.torrorix.graphical.component.tablecell;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.node.DwgObjectNode;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.MetadataException;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.frame.module.ConnectionServices;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DwgObjectCellRenderer
extends DefaultTableCellRenderer {
    private ConnectionServices module = FrameManager.getInstance().getModuleManager();

    protected ClassInfo lookupDescriptor(Class clazz) {
        try {
            return this.module.getQueryProvider().findClassInfo(clazz);
        }
        catch (MetadataException metadataException) {
            return null;
        }
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        try {
            DwgObject dwgObject = ((DwgObjectNode)value).getDwgObject();
            Class clazz = dwgObject.getClass();
            ClassInfo classInfo = this.lookupDescriptor(clazz);
            if (classInfo != null) {
                String name = classInfo.getLabel();
                Icon icon = this.module.getIcon(classInfo.getValue(16));
                JLabel label = null;
                // Checked only when the class has metadata; a null trt type throws inside the try,
                // so that cell falls back to default rendering.
                if (dwgObject instanceof SnpTrt && !((SnpTrt)dwgObject).getTrtType().equals("")) {
                    JLabel trtLabel = (JLabel)super.getTableCellRendererComponent(table, SnpResEditFrame.getMessage(DwgObjectCellRenderer.unscramble("")), isSelected, hasFocus, row, column);
                    try {
                        trtLabel.setIcon(new ImageIcon(this.getClass().getResource(DwgObjectCellRenderer.unscramble(""))));
                        return trtLabel;
                    }
                    catch (Exception exception) {
                        // This wrapped exception is caught by the outer catch below, so a missing
                        // icon also ends in default rendering.
                        throw new SnpsRuntimeException(exception);
                    }
                }
                label = (JLabel)super.getTableCellRendererComponent(table, name, isSelected, hasFocus, row, column);
                // The overlay icon is drawn over the class icon, which must be an ImageIcon or the
                // cast fails and rendering falls back.
                if (((DwgObjectNode)value).isSelected()) {
                    ImageIcon overlayIcon = new ImageIcon(this.getClass().getResource(DwgObjectCellRenderer.unscramble("")));
                    label.setIcon(IconOverlay.overlay(null, (ImageIcon)icon, overlayIcon));
                    // While the shared flag is true, the overlay is replaced at once by the plain
                    // icon below.
                    if (!BaseCellRenderer.renderingFlag) {
                        return label;
                    }
                }
                label.setIcon(icon);
                return label;
            }
            JLabel label = (JLabel)super.getTableCellRendererComponent(table, new StringBuffer(DwgObjectCellRenderer.unscramble("")).append(clazz.toString()).toString(), isSelected, hasFocus, row, column);
            // The label is reused across cells, so the previous cell's icon must be cleared.
            label.setIcon(null);
            return label;
        }
        catch (Exception exception) {
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    protected ConnectionServices getModule() {
        return this.module;
    }

    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int index = i;
            chars[index] = (char)(chars[index] ^ (i % 5 == 0 ? 60 : (i % 5 == 1 ? 107 : (i % 5 == 2 ? 34 : (i % 5 == 3 ? 27 : 97)))));
        }
        return new String(chars);
    }
}
