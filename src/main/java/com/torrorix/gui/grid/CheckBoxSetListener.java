package com.torrorix.gui.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxSetListener implements ActionListener
{
    /**
     * Constructor de la clase. El estado con el que ser marcado cada uno de
     * los controles es especificado como segundo parametro.
     * 
     * @param enable el estado de marcado para todos los controles
     * @param indexOffset el grupo de controles a tratar
     */
    public CheckBoxSetListener(TypeSelectionPanel owner, boolean enable,
            int indexOffset)
    {
        this.owner = owner;
        enabled = enable;
        checkBoxes = TypeSelectionPanel.groupBoxesOf(owner, indexOffset);
    }

    /**
     * Manejo de la accin del control. Marca o no marca todos los controles
     * relacionados y aplica el filtro.
     */
    public void actionPerformed(ActionEvent event)
    {
        for (int index = 0; index < checkBoxes.length; index++)
            checkBoxes[index].setSelected(enabled);

        TypeSelectionPanel.applyFilterOf(owner);
    }

    // Indica el estado a poner en cada uno de los controles
    private boolean enabled;

    // Controles afectados
    private JCheckBox[] checkBoxes;

    // Control al que pertenecen
    final TypeSelectionPanel owner;
}
