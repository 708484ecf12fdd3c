package com.torrorix.gui.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeselectAllListener implements ActionListener
{
    /**
     * Constructor de la clase
     */
    DeselectAllListener(TypeSelectionPanel owner)
    {
        this.owner = owner;
    }

    /**
     * Mtodo invocado desde el control
     */
    public void actionPerformed(ActionEvent event)
    {
        TypeSelectionPanel.setAllSelected(owner, false);
    }

    // Control al que pertenecen
    final TypeSelectionPanel owner;
}
