package com.torrorix.gui.grid;

/**
 * Interface para gestionar la emisin de eventos desde la capa de datos.
 */
public interface RowChangeNotifier
{
    /**
     * Agrega un receptor de cambios por fila a la lista de receptores
     * registrados.
     * 
     * @param listener el receptor a agregar
     */
    public void addRowListener(RowChangeListener listener);

    /**
     * Elimina un receptor de cambios por fila de la lista de receptores
     * registrados.
     * 
     * @param listener el receptor a eliminar
     */
    public void removeRowListener(RowChangeListener listener);

    /**
     * Dispara acciones en todos los receptores registrados.
     * 
     * @param row el ndice de la fila que ha cambiado
     */
    public void fireRowChanged(int row);
}
