/*
 * Dispatches Swing events from a VariableSessionFrame to its handlers, covering actions from the
 * end date field and browse button, item changes in the context combo, keys in the context
 * selector and data table, and property changes fired by the frame. Sources are matched by
 * identity against components fetched at event time. Keys in the context selector call onNewAction
 * on press, release and typed alike.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TableListener implements ActionListener, ItemListener, KeyListener, PropertyChangeListener {
    final VariableSessionFrame table;

    TableListener(VariableSessionFrame table) {
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == table.getEndDateField()) {
            table.onTypeChanged();
        }
        if (event.getSource() == table.getBrowseButton()) {
            table.onDeleteClicked(event);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == table.getContextCombo()) {
            table.onItemChanged(event);
        }
    }

    /**
     * Unless AppConfig.verbose is set, a press in the context selector ends here after
     * onNewAction. Key code 127 is KeyEvent.VK_DELETE, so pressing Delete on an editable data
     * table removes its selected rows, and only the press event does this.
     */
    @Override
    public void keyPressed(KeyEvent event) {
        if (event.getSource() == table.getContextSelector()) {
            table.onNewAction();
            if (!AppConfig.verbose) {
                return;
            }
        }
        if (event.getSource() == table.getDataTable()
                && !table.isReadOnly()
                && event.getKeyCode() == 127) {
            table.deleteSelectedRows();
        }
    }

    @Override
    public void keyReleased(KeyEvent event) {
        if (event.getSource() == table.getContextSelector()) {
            table.onNewAction();
        }
    }

    @Override
    public void keyTyped(KeyEvent event) {
        if (event.getSource() == table.getContextSelector()) {
            table.onNewAction();
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() == table && event.getPropertyName().equals(decodeString(""))) {
            table.refreshCurrentPanel();
        }
        if (event.getSource() == table && event.getPropertyName().equals(decodeString(""))) {
            table.refreshExtraPanel();
        }
    }

    /**
     * XORs each character with a five-value key cycled by index modulo 5, on a copy of the input.
     */
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int index = 0, length = chars.length; index < length; index++) {
            chars[index] ^= switch (index % 5) {
                case 0 -> 'l';
                case 1 -> 4;
                case 2 -> '\'';
                case 3 -> 'u';
                default -> 5;
            };
        }
        return new String(chars);
    }
}
