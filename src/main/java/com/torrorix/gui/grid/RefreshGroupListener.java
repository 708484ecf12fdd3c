package com.torrorix.gui.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshGroupListener implements ActionListener
{
    /**
     * Constructor de la clase
     */
    RefreshGroupListener(TypeSelectionPanel owner)
    {
        this.owner = owner;
    }

    /**
     * Manejo de la accin del control. Aplica el filtro.
     */
    public void actionPerformed(ActionEvent event)
    {
        TypeSelectionPanel.applyFilterOf(owner);
    }

    // Control al que pertenecen
    final TypeSelectionPanel owner;
}
