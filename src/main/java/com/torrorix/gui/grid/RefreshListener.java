package com.torrorix.gui.grid;

final class RefreshListener implements Refreshable2
{
    /**
     * Constructor de la clase
     */
    RefreshListener(HierarchicalTablePanel owner)
    {
        this.owner = owner;
    }

    /**
     * Recalcula los estados del control al que pertenece.
     */
    public void refresh()
    {
        HierarchicalTablePanel.updateSummaryOf(owner);
    }

    // Control al que pertenecen
    final HierarchicalTablePanel owner;
}
