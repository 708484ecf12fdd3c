package com.torrorix.graphical.listview;

import java.awt.event.MouseEvent;

import javax.swing.JList;

import com.torrorix.graphical.desktop.SelectionMouseHandler;

/**
 * Extension of SelectionMouseHandler used in the editor's list panel. Differs only
 * in that it uses a list.
 * 
 */
public class ListSelectionMouseAdapter extends SelectionMouseHandler
{
    /**
     * Local reference.
     */
    final DiagramTablePanel owner;
    /**
     * Constructor.
     * 
     * @param owner_p DiagramPanel used in the diagram model.
     */
    public ListSelectionMouseAdapter(DiagramTablePanel owner_p)
    {
        super(owner_p);
        owner = owner_p;

    }

    /**
     * Selects the list row under the mouse.
     * 
     * @see java.awt.event.MouseListener#mousePressed(MouseEvent)
     */
    public void mousePressed(MouseEvent evt_p)
    {
        super.mousePressed(evt_p);
        if (evt_p.getComponent() instanceof JList)
        {
            JList jListLocal = ((JList) evt_p.getComponent());
            jListLocal.setSelectedIndex(jListLocal.locationToIndex(evt_p.getPoint()));
        }
    }

    /**
     * @see java.awt.event.MouseListener#mouseClicked(MouseEvent)
     */
    public void mouseClicked(MouseEvent evt_p)
    {
        super.mouseClicked(evt_p);
        if (evt_p.getComponent() instanceof JList)
        {
            JList jListLocal = ((JList) evt_p.getComponent());
            jListLocal.setSelectedIndex(jListLocal.locationToIndex(evt_p.getPoint()));
        }
    }

   
}
