/*
 * Presents a single text as a one-by-one table. Every index asked for returns the same message,
 * and the cell keeps AbstractTableModel's default of not being editable.
 */
package com.torrorix.graphical.panel.properties.pack.models;

import javax.swing.table.AbstractTableModel;

/**
 * A one-cell table model that shows a message in place of the parameters of a function.
 */
public class MessageTableModel extends AbstractTableModel {

    private String message;

    public MessageTableModel(String message) {
        this.message = message;
    }

    public int getColumnCount() {
        return 1;
    }

    public int getRowCount() {
        return 1;
    }

    public Object getValueAt(int nrow, int column) {
        return message;
    }
}
