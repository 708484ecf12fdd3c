package com.torrorix.gui.grid;

/**
 * Receptor de cambios por fila.
 */
public interface RowChangeListener
{
    /**
     * Mtodo de notificacin de cambio.
     * 
     * @param row el ndice de la fila que ha cambiado
     */
    public void onRowChanged(int row);
}
