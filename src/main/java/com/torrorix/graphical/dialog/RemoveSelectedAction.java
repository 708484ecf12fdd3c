/*
 * Swing action that removes every selected entry of the owner dialog's object list from that
 * list's model, and expects the model to be a DefaultListModel.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;

final class RemoveSelectedAction
	extends AbstractAction
{

    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    final ObjectListDialog2 dialog;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    RemoveSelectedAction(ObjectListDialog2 dialog, String p_sTitle)
    {
        super( p_sTitle);
        this.dialog = dialog;
    }
//=============================================================================


    public void actionPerformed(ActionEvent e)
    {
        // The selection is taken as an array first, so removing elements from the model does not
        // change the items being iterated.
        Object[] aObjs = ObjectListDialog2.getObjectListOf(dialog).getSelectedValues();
    	int i = 0;
        while (i < aObjs.length) {
            Object obj = aObjs[i];
            ((DefaultListModel)ObjectListDialog2.getObjectListOf(dialog).getModel()).removeElement( obj);
            ++i;
        }
    }
}
