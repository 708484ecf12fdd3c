/*
 * Maps a table row number to the TableCellEditor chosen for it, keyed by the boxed row number in a
 * Hashtable.
 */
package com.torrorix.graphical.component;

import java.util.Hashtable;

import javax.swing.table.TableCellEditor;

/**
 * The cell editors given to single rows of a table.
 */
public class CellEditorRegistry
{
	private Hashtable editors;

	public CellEditorRegistry()
	{	editors = new Hashtable();
	}

	public void setEditor(int row, TableCellEditor editor)
	{	editors.put(new Integer(row), editor);
	}

	/**
	 * Returns null for a row that never got an editor.
	 */
	public TableCellEditor getEditor(int row)
	{	return (TableCellEditor) editors.get(new Integer(row));
	}
}
