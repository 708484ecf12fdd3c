package com.torrorix.gui.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetModeOneListener implements ActionListener
{

    /**
     * Constructor de la clase
     */
    SetModeOneListener(HierarchicalTablePanel owner)
    {
        this.owner = owner;
    }

    /**
     * Acta como reactor frente al evento de pulsacin del botn. Activa el modo
     * 1.
     */
    public void actionPerformed(ActionEvent event)
    {
        HierarchicalTablePanel.updateLevelOf(owner, 1);
    }

    // Control al que pertenecen
    final HierarchicalTablePanel owner;
}
