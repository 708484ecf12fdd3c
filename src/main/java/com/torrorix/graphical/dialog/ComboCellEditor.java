package com.torrorix.graphical.dialog;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

class ComboCellEditor
	extends DefaultCellEditor
{
    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    final OpenToolDialog owner;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    public ComboCellEditor(OpenToolDialog owner, JComboBox combo)
    {
        super(combo);
        this.owner = owner;
    }
//=============================================================================


    public boolean stopCellEditing()
    {
        boolean result = super.stopCellEditing();
        return result;
    }

}
