package com.torrorix.framework.table.renderer;

import com.torrorix.core.SnpsObject;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class HighlightCellRenderer extends DefaultTableCellRenderer {
    private Border focusBorder;
    
    public HighlightCellRenderer() {
        // The border is read once here, so this instance does not see a later change of the look
        // and feel.
        this.focusBorder = UIManager.getBorder(decode(""));
    }
    
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean selected, final boolean hasFocus, final int row, final int column) {
        final int renderCount = MapCellRenderer.renderCount;
        if (selected) {
            this.setForeground(table.getSelectionForeground());
            this.setBackground(table.getSelectionBackground());
            // When MapCellRenderer.renderCount is nonzero, a selected cell is painted with the
            // unselected colours instead, and SnpsObject.pendingCount is incremented.
            if (renderCount != 0) {
                SnpsObject.pendingCount++;
                this.setForeground(table.getForeground());
                this.setBackground(SystemColor.controlHighlight);
            }
        }
        else {
            this.setForeground(table.getForeground());
            this.setBackground(SystemColor.controlHighlight);
        }
        if (hasFocus) {
            this.setBorder(this.focusBorder);
            // Under the same nonzero renderCount, the focused cell gets the no-focus border
            // instead of the one from UIManager.
            if (renderCount != 0) {
                this.setBorder(DefaultTableCellRenderer.noFocusBorder);
            }
        }
        else {
            this.setBorder(DefaultTableCellRenderer.noFocusBorder);
        }
        // DefaultTableCellRenderer.setValue shows the value's toString text, and a null value
        // shows as blank.
        this.setValue(value);
        return this;
    }
    
    // XOR-decodes an obfuscated string with a repeating five-value key.
    private static String decode(final String s) {
        // The key is taken from the index mod 5, so characters five places apart are XORed with
        // the same key.
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 28;
                    break;
            }
            charArray[i] ^= key;
        }
        return new String(charArray);
    }
}
