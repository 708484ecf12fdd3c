/*
 * Renders SnpTrt values that have a non-empty trt type as a fixed message with a bundled icon. All
 * other values are passed to BaseCellRenderer as their Class, so they show that class's metadata
 * label and icon. The shared renderingFlag is read before the base call, which may flip it. When
 * the value read is true, SnpsObject.pendingCount is incremented.
 */
package com.torrorix.graphical.component.tablecell;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

public class TrtCellRenderer
extends BaseCellRenderer {
    /**
     * Unlike DwgObjectCellRenderer, a failure to load the icon is rethrown as SnpsRuntimeException
     * and reaches the table.
     */
    private Component renderTrtIcon(JTable table, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel label = (JLabel)super.getTableCellRendererComponent(table, SnpResEditFrame.getMessage(TrtCellRenderer.unscramble("")), isSelected, hasFocus, row, column);
        try {
            label.setIcon(new ImageIcon(this.getClass().getResource(TrtCellRenderer.unscramble(""))));
        }
        catch (Exception exception) {
            throw new SnpsRuntimeException(exception);
        }
        return label;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean flag = renderingFlag;
        try {
            if (value instanceof SnpTrt && !SnpsStringTools.replaceNVL(((SnpTrt)value).getTrtType()).equals("")) {
                return this.renderTrtIcon(table, isSelected, hasFocus, row, column);
            }
            // Passing the value's class makes the base renderer take its Class branch; a null
            // value throws NullPointerException here, which is not caught.
            Component component = super.getTableCellRendererComponent(table, value.getClass(), isSelected, hasFocus, row, column);
            if (flag) {
                ++SnpsObject.pendingCount;
            }
            return component;
        }
        catch (SecurityAccessException securityAccessException) {
            throw new SnpsRuntimeException(securityAccessException);
        }
    }

    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int index = i;
            chars[index] = (char)(chars[index] ^ (i % 5 == 0 ? 21 : (i % 5 == 1 ? 44 : (i % 5 == 2 ? 15 : (i % 5 == 3 ? 4 : 90)))));
        }
        return new String(chars);
    }
}
