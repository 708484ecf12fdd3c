/*
 * Base table cell editor that asks a subclass for a component on each edit and reads the edited
 * value back according to the component's Swing type. getTableCellEditorComponent stores the
 * component in editorComponent and attaches a CellEditorListener2, which calls stopCellEditing on
 * action or item events. getCellEditorValue later reads that same field. isCellEditable lets a
 * mouse event start editing only after enough clicks.
 */
package com.torrorix.framework.table.editor;

import com.torrorix.core.SnpsObject;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

public abstract class ComponentCellEditor extends AbstractCellEditor implements TableCellEditor
{
    /**
     * Replaced on each getTableCellEditorComponent call and read by getCellEditorValue and
     * CellEditorListener2; it is null before the first edit and, being transient, after
     * deserialization.
     */
    protected transient Component editorComponent;
    /**
     * Minimum mouse click count that starts an edit; the default 1 means a single click edits, and
     * setting 2 requires a double click.
     */
    protected int clickCountToEdit;
    public static int editCount;
    
    public ComponentCellEditor() {
        this.clickCountToEdit = 1;
    }
    
    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
        int editCount = ComponentCellEditor.editCount;
        // The component must be stored before the listener is built, because CellEditorListener2
        // reads editor.editorComponent in its constructor.
        this.editorComponent = this.createEditorComponent(table, value, row, column);
        // The listener registers itself on the component, so no reference to it is kept here.
        new CellEditorListener2(this);
        final Component editorComponent = this.editorComponent;
        if (SnpsObject.pendingCount != 0) {
            ComponentCellEditor.editCount = ++editCount;
        }
        return editorComponent;
    }
    
    @Override
    public Object getCellEditorValue() {
        if (this.editorComponent == null) {
            return null;
        }
        // Checked in this order: a JCheckBox gives a Boolean of its selection, a text component
        // gives its text, a JComboBox gives its selected item, and any other component type throws
        // IllegalStateException.
        if (this.editorComponent instanceof JCheckBox) {
            return Boolean.valueOf(((JCheckBox)this.editorComponent).isSelected());
        }
        if (this.editorComponent instanceof JTextComponent) {
            return ((JTextComponent)this.editorComponent).getText();
        }
        if (this.editorComponent instanceof JComboBox) {
            return ((JComboBox)this.editorComponent).getSelectedItem();
        }
        throw new IllegalStateException(decode(""));
    }
    
    @Override
    public boolean isCellEditable(final EventObject eventObject) {
        if (eventObject instanceof MouseEvent) {
            // A double click has count 2, which passes the default threshold of 1; non-mouse
            // events such as key presses always allow editing.
            return ((MouseEvent)eventObject).getClickCount() >= this.clickCountToEdit;
        }
        return true;
    }
    
    /**
     * Called once per edit with the cell's value and coordinates; the result becomes
     * editorComponent and needs to be a JCheckBox, JTextComponent or JComboBox for
     * getCellEditorValue to return instead of throwing.
     */
    protected abstract Component createEditorComponent(final JTable table, final Object value, final int row, final int column);
    
    public void setClickCountToEdit(final int clickCountToEdit) {
        this.clickCountToEdit = clickCountToEdit;
    }
    
    // XOR-decodes an obfuscated string with a repeating five-value key.
    private static String decode(final String s) {
        // Each character is XORed with a key chosen by its index mod 5, so indices 0 and 5 share a
        // key; running the routine twice on a string restores it.
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 97;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 33;
                    break;
            }
            charArray[i] ^= key;
        }
        return new String(charArray);
    }
}
