/*
 * List renderer for DwgObject entries that shows each object's instance name. It takes the icon
 * from the owner's cache of DwgGBObject entries when one is cached, and otherwise asks the owner
 * for a computed icon. A SecurityAccessException while reading the object falls back to default
 * rendering of the raw value.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.gbo.DwgGBObject;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

final class DwgObjectRenderer
	extends DefaultListCellRenderer
{

    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    final ObjectListDialog2 owner;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    DwgObjectRenderer(ObjectListDialog2 owner)
    {
        this.owner = owner;
    }
//=============================================================================


    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        try
        {
            // Every list element is expected to be a DwgObject; any other type fails this cast.
            DwgObject _value = (DwgObject)value;
            // The superclass builds the label from the instance name instead of the object's
            // toString.
            JLabel retour = (JLabel)super.getListCellRendererComponent(list,
            	_value.getObjectInstanceName(), index, isSelected, cellHasFocus);
            // The cache is keyed by the DwgObject itself, and a missing entry returns null.
            DwgGBObject gbo = (DwgGBObject)ObjectListDialog2.getCacheOf(owner).get(_value);
            if(gbo == null){
				// No cached graphical object exists, so the owner derives the icon from the
				// DwgObject.
				retour.setIcon(ObjectListDialog2.getIconOf(owner, _value));
            } else {
            	retour.setIcon(gbo.getGboIcon());
            }
            return retour;
        }
        catch(SecurityAccessException sae)
        {
            // Renders the original value with the default text, so the row still appears when its
            // name cannot be read.
            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }
    }

}
