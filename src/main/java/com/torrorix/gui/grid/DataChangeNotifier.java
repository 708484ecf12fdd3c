package com.torrorix.gui.grid;

import com.torrorix.metamodel.tree.filter.SelectionFilter;

/**
 * Interface para gestionar la emisin de eventos desde la capa de datos.
 */
public interface DataChangeNotifier
{
    /**
     * Agrega un receptor de cambios en el modelo de datos a la lista de
     * receptores registrados.
     * 
     * @param listener el receptor a agregar
     */
    public void addDataListener(DataChangeListener listener);

    /**
     * Elimina un receptor de cambios en el modelo de datos de la lista de
     * receptores registrados.
     * 
     * @param listener el receptor a eliminar
     */
    public void removeDataListener(DataChangeListener listener);

    /**
     * Dispara acciones en todos los receptores registrados.
     * 
     * @param filter el filtro utilizado para aplicar el cambio
     */
    public void fireDataChanged(SelectionFilter filter);
}
