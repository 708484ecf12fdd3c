/*
 * Table cell editor that edits through the given combo box, using the standard DefaultCellEditor
 * behavior. It records a StatusIconSet owner, and its stopCellEditing override only delegates to
 * the superclass.
 */
package com.torrorix.graphical.dialog;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

class ComboCellEditor
	extends DefaultCellEditor
{
    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    final StatusIconSet owner;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    public ComboCellEditor(StatusIconSet owner, JComboBox combo)
    {
        // DefaultCellEditor wires the combo box so that choosing an item ends the edit, and the
        // chosen item becomes the cell editor value.
        super(combo);
        this.owner = owner;
    }
//=============================================================================


    public boolean stopCellEditing()
    {
        // A false result means the superclass refused to stop, and editing stays active.
        boolean result = super.stopCellEditing();
        return result;
    }

}
