/*
 * Renders a cell by formatting its value with a DateFormat and letting another renderer, by
 * default a DefaultTableCellRenderer, draw the resulting text.
 */
package com.torrorix.graphical.component.jtable;

import java.awt.Component;
import java.text.DateFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class DateCellRenderer implements TableCellRenderer {
    private DateFormat dateFormat;
    private TableCellRenderer delegate;

    public DateCellRenderer(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
        delegate = new DefaultTableCellRenderer();
    }

    public DateCellRenderer(DateFormat dateFormat, TableCellRenderer delegate) {
        this.dateFormat = dateFormat;
        this.delegate = delegate;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // DateFormat.format accepts only Date or Number values; anything else, null included,
        // makes it throw IllegalArgumentException. The formatter can be replaced at runtime
        // through setDateFormat.
        value = dateFormat.format(value);
        return delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public TableCellRenderer getDelegate() {
        return delegate;
    }

    public void setDelegate(TableCellRenderer delegate) {
        this.delegate = delegate;
    }
}
