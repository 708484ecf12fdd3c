package com.torrorix.gui.grid;

import com.torrorix.metamodel.tree.filter.SelectionFilter;

/**
 * Receptor de cambios en el modelo de datos.
 */
public interface DataChangeListener
{
    /**
     * Mtodo de notificacin de fin de cambio. La implementacin puede presumir
     * que la lista de filas ha cambiado y que tiene que consultar la fuente de
     * datos para asegurarse de que la informacin mostrada es correcta.
     * 
     * @param filter el filtro con el que se aplic el cambio
     */
    public void onDataChanged(SelectionFilter filter);
}
