/*
 * Chooses an editor component for each row by comparing the row's name with fixed literals: a date
 * label, a limited text field, a text field or a plain label. The chosen ValueEditor receives the
 * row's value and this object as its cell editor. When editing stops, getCellEditorValue writes
 * the editor's value back into the same NamedValue as a string and returns that row.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import com.torrorix.graphical.component.editor.DateLabelEditor;
import com.torrorix.graphical.component.editor.LabelEditor;
import com.torrorix.graphical.component.editor.LimitedTextFieldEditor;
import com.torrorix.graphical.component.editor.TextFieldEditor;
import com.torrorix.graphical.component.editor.ValueEditor;

class TypedComponentCellEditor extends AbstractCellEditor
	implements TableCellEditor
{
	private ValueEditor editor;
	private NamedValue row;

	public Component getTableCellEditorComponent(JTable jtable, Object obj, boolean flag, int i, int j)
	{
	    boolean flag1 = AppConfig.verbose;
	    // The cell value must be a NamedValue, and a null value fails at getName.
	    row = (NamedValue)obj;
	    if(row.getName().equals(""))
	    {
	        editor = new DateLabelEditor();
	        // When AppConfig.verbose is false, the first name that matches sets up its editor and
	        // returns at once.
	        if(!flag1)
	        {
	            editor.setValue(row.getValue());
	            editor.setCellEditor2(this);
	            return (Component)editor;
	        }
	    }
	    if(row.getName().equals(""))
	    {
	        editor = new LimitedTextFieldEditor();
	        if(!flag1)
	        {
	            editor.setValue(row.getValue());
	            editor.setCellEditor2(this);
	            return (Component)editor;
	        }
	    }
	    if(row.getName().equals(""))
	    {
	        editor = new TextFieldEditor();
	        if(!flag1)
	        {
	            editor.setValue(row.getValue());
	            editor.setCellEditor2(this);
	            return (Component)editor;
	        }
	    }
	    if(row.getName().equals(""))
	        editor = new LabelEditor(row.getValue());
	    editor.setValue(row.getValue());
	    editor.setCellEditor2(this);
	    return (Component)editor;
	}

	public Object getCellEditorValue()
	{
	    if(editor != null)
	    {
	        // String.valueOf turns a null value into the text "null". The row object is changed in
	        // place and returned.
	        row.setValue(String.valueOf(editor.getValue()));
	        return row;
	    } else
	    {
	        // Null is returned only if no edit has started yet.
	        return null;
	    }
	}
}
