package com.torrorix.gui.grid;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * Fuente de datos de un subconjunto de objetos del sistema.
 */
public interface RowDataSource
{
    /**
     * Devuelve el total de filas en el conjunto;
     */
    public int getRowTotal();
    
    /**
     * Devuelve la fila requerida.
     */
    public DiffItem getRow(int position);

    /**
     * Recupera el estado de la fila indicada.
     * 
     * @param position ndice de la fila cuyo estado se necesita
     */
    public int getRowState(int position);

    /**
     * Determina el estado de una fila.
     * 
     * @param position la fila que tomar el nuevo estado
     * @param state el nuevo estado para la fila
     */
    public void setRowState(int position, int state);
}
