/*
 * Draws list entries that are ActionTypeItem objects using their caption and icon, and lets the
 * default renderer set colours, border and selection first.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

final class ObjectListRenderer extends DefaultListCellRenderer
{
    final ActionEditFrame owner;


    ObjectListRenderer(ActionEditFrame actioneditframe)
    {
        owner = actioneditframe;
    }

    public Component getListCellRendererComponent(JList jlist, Object obj, int i, boolean flag, boolean flag1)
    {
        // The superclass call sets the colours and border, and its toString text and icon are then
        // replaced. A null entry keeps the default look, and any other type fails the cast.
        super.getListCellRendererComponent(jlist, obj, i, flag, flag1);
        if(obj != null)
        {
            ActionTypeItem actiontypeitem = (ActionTypeItem)obj;
            setText(actiontypeitem.getCaption());
            setIcon(actiontypeitem.getIcon());
        }
        return this;
    }
}
