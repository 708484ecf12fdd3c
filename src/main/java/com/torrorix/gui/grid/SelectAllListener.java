package com.torrorix.gui.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAllListener implements ActionListener
{
    /**
     * Constructor de la clase
     */
    SelectAllListener(TypeSelectionPanel owner)
    {
        this.owner = owner;
    }

    /**
     * Mtodo invocado desde el control
     */
    public void actionPerformed(ActionEvent event)
    {
        TypeSelectionPanel.setAllSelected(owner, true);
    }

    // Control al que pertenecen
    final TypeSelectionPanel owner;
}
