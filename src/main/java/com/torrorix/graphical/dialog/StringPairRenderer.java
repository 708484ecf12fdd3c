/*
 * List renderer that shows each SnpsStringPair entry by its name alone, while keeping the default
 * label's selection and focus styling.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.tools.core.SnpsStringPair;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

final class StringPairRenderer
	extends DefaultListCellRenderer
{

    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    final PurgeSessionDialog owner;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    StringPairRenderer(PurgeSessionDialog p_owner)
    {
        // The purge dialog owner is only stored here; rendering does not use it.
        owner = p_owner;
    }
//=============================================================================


    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // Every list element must be a SnpsStringPair; any other type fails this cast. Only the
        // name part of the pair is shown.
        return super.getListCellRendererComponent(list, ((SnpsStringPair)value).getName(), index, isSelected, cellHasFocus);
    }
}
