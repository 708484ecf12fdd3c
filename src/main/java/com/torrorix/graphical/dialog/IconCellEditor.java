/*
 * Table cell editor for a row-type column that shows an icon instead of text. When editing begins
 * it swaps the cell's type: ROW_TYPE becomes LINES_TYPE, while LINES_TYPE and DETAIL_TYPE both
 * become ROW_TYPE. It stores the swapped type and shows its icon. A mouse adapter on the label
 * receives this editor and can end the edit through stopEditing, which commits the stored type.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.jtable.impl.LinesHierarchicalModel;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

class IconCellEditor
	extends AbstractCellEditor
	implements TableCellEditor
{

    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    private Integer value;
    /**
     * A single label is reused for every edit and returned as the editor component.
     */
    private JLabel label;
    final GeneratePopDialog owner;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    public IconCellEditor(GeneratePopDialog owner)
    {
        this.owner = owner;
        value = null;
        label = new JLabel();
        // The adapter receives this editor so a click on the label can call stopEditing.
        label.addMouseListener( new IconEditorMousePressAdapter(this));
    }
//=============================================================================


    public Component getTableCellEditorComponent(JTable p_table, Object p_value, boolean p_isSelected, int p_row, int p_column)
    {
		// The cell value must be an Integer. Any value other than the three known types passes
		// through unchanged and is committed as it is.
		if (((Integer) p_value).intValue() == LinesHierarchicalModel.ROW_TYPE.intValue()) p_value = LinesHierarchicalModel.LINES_TYPE; 
		else if (((Integer) p_value).intValue() == LinesHierarchicalModel.LINES_TYPE.intValue()) p_value = LinesHierarchicalModel.ROW_TYPE; 
		else if (((Integer) p_value).intValue() == LinesHierarchicalModel.DETAIL_TYPE.intValue()) p_value = LinesHierarchicalModel.ROW_TYPE;
		// The label is reset on every call because the same label serves every row.
		label.setHorizontalAlignment( SwingConstants.CENTER);
        label.setOpaque( false);
        label.setEnabled( true);
        label.setForeground( p_table.getForeground());
        label.setBackground( p_table.getBackground());
        label.setText( "");
        // The icon shows the swapped type, so the user sees the value that will be committed.
        label.setIcon( GeneratePopDialog.getIconOf(owner, ((Integer)p_value).intValue()));
        // A new Integer copy of the swapped type becomes the committed value.
        value = new Integer( ((Integer)p_value).intValue());
        return label;
    }


    public Object getCellEditorValue()
    {
        // Returns null until the first edit has begun.
        return value;
    }


    /**
     * Static entry point so package code such as the mouse adapter can call the protected
     * fireEditingStopped; the table then reads getCellEditorValue.
     */
    static void stopEditing(IconCellEditor p_this)
    {
        p_this.fireEditingStopped();
    }

}
