package com.torrorix.gui.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetModeZeroListener implements ActionListener
{

    /**
     * Constructor de la clase
     */
    SetModeZeroListener(HierarchicalTablePanel owner)
    {
        this.owner = owner;
    }

    /**
     * Acta como reactor frente al evento de pulsacin del botn. Activa el modo
     * 0.
     */
    public void actionPerformed(ActionEvent event)
    {
        HierarchicalTablePanel.updateLevelOf(owner, 0);
    }

    // Control al que pertenecen
    final HierarchicalTablePanel owner;
}
