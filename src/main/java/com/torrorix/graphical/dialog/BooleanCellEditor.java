/*
 * Edits a boolean table cell as a centered label that reads "true" or "false". The constructor
 * hands this editor to a mouse adapter on the label, and the static stopEditing ends the edit.
 * When editing stops, the table reads getCellEditorValue, which returns the opposite of the value
 * captured when editing began. One completed edit therefore toggles the cell.
 */
package com.torrorix.graphical.dialog;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class BooleanCellEditor
	extends AbstractCellEditor
	implements TableCellEditor
{
    private JLabel label;
    /**
     * Value captured from the cell when the current edit began; a null cell value leaves the value
     * from the earlier call in place.
     */
    private Boolean value;
    
    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    final UnlockObjectsDialog owner;

//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    public BooleanCellEditor(UnlockObjectsDialog owner)
    {
        this.owner = owner;
        label = new JLabel();
        // The adapter receives this editor so that a mouse event on the label can call
        // stopEditing.
        label.addMouseListener(new BooleanEditorMousePressAdapter(this));
    }
//=============================================================================

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        if(value != null){
            if(((Boolean)value).booleanValue()){
                this.value = new Boolean(true);
            } else {
                this.value = new Boolean(false);
            }
        }
        label.setHorizontalAlignment(JLabel.CENTER);
        // The label shows the value as it is now, not the value that will be committed.
        label.setText(""+ this.value.booleanValue());
        return label;
    }

    public Object getCellEditorValue()
    {
        // Returns the inverse of the captured value: a cell that read true commits false, and a
        // cell that read false commits true.
        if(value.booleanValue()) return new Boolean(false);
        else return new Boolean(true);
    }

    /**
     * Static entry point so package code such as the mouse adapter can call the protected
     * fireEditingStopped; listeners such as JTable then read getCellEditorValue.
     */
    static void stopEditing(BooleanCellEditor p_this){
        p_this.fireEditingStopped();
    }
}
