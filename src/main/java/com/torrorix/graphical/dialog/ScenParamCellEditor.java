/*
 * Table cell editor that picks an editor component for each row from the type of the matching
 * scenario parameter. The row index selects a ScenParam from the list given at construction. The
 * type decides between a date, limited-text, text or label editor, with a plain text field as the
 * fallback. Each created editor receives the cell value and a back-reference to this cell editor.
 * The last editor created is what getCellEditorValue reads.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.component.jtable.impl.DwgScenParamTableModel$ScenParam;

import java.awt.Component;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

class ScenParamCellEditor
	extends AbstractCellEditor
	implements TableCellEditor
{

    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
	private List params;
    /**
     * Editor created by the most recent call; it is replaced on every call and read when the edit
     * ends.
     */
    private com.torrorix.graphical.component.editor.ValueEditor editor;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    public ScenParamCellEditor(List p_params)
    {
        // The list is kept as given, and its order must match the table's rows, because it is
        // indexed by the row number.
        params = p_params;
    }
//=============================================================================


    public Component getTableCellEditorComponent(JTable p_table, Object p_value,
            boolean p_isSelected, int p_row, int p_column)
    {
        try
        {
            // An index outside the list size throws IndexOutOfBoundsException here; it is not
            // caught.
            DwgScenParamTableModel$ScenParam sp =
                (DwgScenParamTableModel$ScenParam) params.get(p_row);
            // The type checks run in order, and the first match wins.
            if (sp.getType().equals(""))
            {
                editor = new com.torrorix.graphical.component.editor.DateLabelEditor();
				editor.setValue(p_value);
				// The back-reference lets the value editor end or cancel editing through this cell
				// editor.
				editor.setCellEditor2(this);
				return  (Component)editor;
            }
            if (sp.getType().equals(""))
            {
                editor = new com.torrorix.graphical.component.editor.LimitedTextFieldEditor();
				editor.setValue(p_value);
				editor.setCellEditor2(this);
				return  (Component)editor;
            } 
            if (sp.getType().equals(""))
            {
                editor = new com.torrorix.graphical.component.editor.TextFieldEditor();
				editor.setValue(p_value);
				editor.setCellEditor2(this);
				return  (Component)editor;
            } 
            if (sp.getType().equals(""))
            {
                // This editor also takes the value in its constructor, so the cell value must be a
                // String.
                editor  = new com.torrorix.graphical.component.editor.LabelEditor((String)p_value);
				editor.setValue(p_value);
				editor.setCellEditor2(this);
				return  (Component)editor;
            } 
            // The fallback for any type not matched above is a plain text field.
            editor  = new com.torrorix.graphical.component.editor.TextFieldEditor();
			editor.setValue(p_value);
			editor.setCellEditor2(this);
			return  (Component)editor;
		}
        catch (SecurityAccessException sae) 
        {
            // A null editor component is returned when the parameter type cannot be read.
            return null;
        }
    }


    public Object getCellEditorValue()
    {
        // Returns null before any editor exists.
        if(editor != null) return editor.getValue();
        return null;
    }

}
