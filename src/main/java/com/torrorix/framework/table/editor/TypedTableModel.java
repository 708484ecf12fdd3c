/*
 * Table model contract whose column class query depends on the row as well as the column.
 */
package com.torrorix.framework.table.editor;

import javax.swing.table.TableModel;

public interface TypedTableModel extends TableModel
{
    Class getColumnClass(final int rowIndex, final int columnIndex);
}
