package com.torrorix.gui.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetModeTwoListener implements ActionListener
{
    /**
     * Constructor de la clase
     */
    SetModeTwoListener(HierarchicalTablePanel owner)
    {
        this.owner = owner;
    }

    /**
     * Acta como reactor frente al evento de pulsacin del botn. Activa el modo
     * 2.
     */
    public void actionPerformed(ActionEvent event)
    {
        HierarchicalTablePanel.updateLevelOf(owner, 2);
    }

    // Control al que pertenecen
    final HierarchicalTablePanel owner;
}
