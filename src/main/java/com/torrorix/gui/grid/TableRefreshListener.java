package com.torrorix.gui.grid;

import com.jidesoft.grid.HierarchicalTable;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.res.SnpResSynchroniser;
import com.torrorix.tools.core.SnpsPrintfFormat;

final class TableRefreshListener implements DataChangeListener
{
    TableRefreshListener(HierarchicalTablePanel owner)
    {
        this.owner = owner;
    }

    /**
     * Pliega todas las filas de la tabla, propaga el cambio a los modelos,
     * muestra el numero de filas omitidas y recalcula los estados.
     */
    public void onDataChanged(SelectionFilter filter)
    {
        // Plegar todas las filas
        ((HierarchicalTable) HierarchicalTablePanel.hierarchicalTableOf(owner))
                .collapseAllRows();

        // Propagar el cambio a los modelos
        HierarchicalTablePanel.hierarchicalTableModelOf(owner).onDataChanged(filter);
        HierarchicalTablePanel.sortableTableModelOf(owner).onDataChanged(filter);

        // Indicar las filas omitidas
        HierarchicalTablePanel.summaryPanelOf(owner).setStatus(new SnpsPrintfFormat(SnpResSynchroniser
                .getString(xorString(""))).sprintf(String.valueOf(HierarchicalTablePanel.dataModelOf(owner)
                .getRowTotal()
                - HierarchicalTablePanel.filteredModelOf(owner).getRowTotal())));

        // Calcular los esquemas de estado
        HierarchicalTablePanel.updateSummaryOf(owner);
    }

    private static String xorString(String string)
    {
        char[] chars = string.toCharArray();
        for (int index = 0, length = chars.length; index < length; index++)
        {
            chars[index] ^= (index % 5 == 0) ? 99 : ((index % 5 == 1) ? 101
                    : ((index % 5 == 2) ? 83 : ((index % 5 == 3) ? 97 : 53)));
        }
        return new String(chars);
    }

    // Control al que pertenecen
    final HierarchicalTablePanel owner;
}
