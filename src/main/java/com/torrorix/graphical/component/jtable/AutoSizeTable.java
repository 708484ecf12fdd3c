/*
 * Makes a ListenerTable that uses one shared DynamicCellEditor for every cell and uses
 * ownerRenderer for columns of either of two classes looked up by name. When it is given a
 * ColumnTableModel, setModel registers the table as a Refreshable listener on the model. It then
 * copies each descriptor's explicitly set widths onto the matching table column. setEnabled keeps
 * the model's lock equal to the opposite of the table's enabled state, and setValueAt tells the
 * edit-stop listeners after each stored value.
 */
package com.torrorix.graphical.component.jtable;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class AutoSizeTable
    extends ListenerTable
{

    @Override
	public TableCellEditor getCellEditor(int i, int j)
    {
        // The row and column arguments are ignored, so every cell gets the same editor instance.
        return rowEditor;
    }

    @Override
	public TableCellRenderer getCellRenderer(int i, int j){
    	
    		// Both classes are resolved on first use and cached in static fields that all
    		// instances share; a failed lookup becomes a NoClassDefFoundError.
    		Class class1 = primaryClass;
    		if(class1 == null) {
				try {
					class1 = Class.forName(decrypt(""));
				} catch (final ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
				primaryClass = class1;
			}
    		// A column whose class matches either cached class gets ownerRenderer; any other
    		// column falls back to JTable's class-based default renderer.
    		if(!getColumnClass(j).equals(class1))
    		{
    			Class class2 = alternateClass;
    			if(class2 == null) {
    				try {
    					class2 = Class.forName(decrypt(""));
    				} catch (final ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
    				alternateClass = class2;
    			}
    			if(!getColumnClass(j).equals(class2))
    				return super.getCellRenderer(i, j);
    		}
    		return ownerRenderer;
    }

    @Override
	public void setEnabled(boolean flag)
    {
        super.setEnabled(flag);
        // A disabled table locks the model, which turns off row inserts, row removals, change
        // events and every cell edit there.
        if((getModel() instanceof ColumnTableModel))
            ((ColumnTableModel)getModel()).setLocked(!flag);
    }

    @Override
	public void setModel(TableModel tablemodel)
    {
        super.setModel(tablemodel);
        // The shared editor is installed again after the model is replaced.
        setCellEditor(rowEditor);
        if((tablemodel instanceof ColumnTableModel))
        {
            ColumnTableModel columntablemodel = (ColumnTableModel)tablemodel;
            // Once registered, the model's disposeListeners calls this table's refresh, which
            // stops any open edit before a row is removed.
            columntablemodel.addModelListener(this);
            columntablemodel.setLocked(!isEnabled());
            boolean flag = false;
            int i=0;
					
					// Assumes the table's column model holds a column at each descriptor index, in
					// the same order as the descriptor array.
					for(; i < columntablemodel.getColumnDefs().length; i++){
						ColumnDescriptor coldef = columntablemodel.getColumnDefs()[i];
						if(coldef.isPreferredWidthSet())
					    {
					        getColumnModel().getColumn(i).setPreferredWidth(coldef.getPreferredWidth());
					        flag = true;
					    }
					    if(coldef.isMaxWidthSet())
					        getColumnModel().getColumn(i).setMaxWidth(coldef.getMaxWidth());
					    if(coldef.isMinWidthSet())
					        getColumnModel().getColumn(i).setMinWidth(coldef.getMinWidth());
					}
					
            // Mode 0 is AUTO_RESIZE_OFF; it is switched on only if some preferred width was
            // applied, so that auto-resizing cannot redistribute those widths.
            if(flag && getAutoResizeMode() != 0)
                setAutoResizeMode(0);
        }
        // Runs for every model; -1 means no particular column is being resized.
        sizeColumnsToFit(-1);
    }

    @Override
	public void setValueAt(Object obj, int i, int j)
    {
        super.setValueAt(obj, i, j);
        notifyEditStopListeners();
    }

    /**
     * Each character is XORed with the key character at its position mod 5, so the result has the
     * input's length.
     */
    private static String decrypt(String a) {
        char[] b = a.toCharArray();
        for (int c = 0; c < b.length; c++) {
            b[c] = (char) (b[c] ^ "+P\u0017\u0011\u001d".charAt(c % 5));
        }
        return new String(b);
    }

    private DynamicCellEditor rowEditor = new DynamicCellEditor();
    private DefaultTableCellRenderer ownerRenderer = new DbIntCellRenderer(this);
    /**
     * These are filled by the first getCellRenderer call on any instance.
     */
    static Class primaryClass;
    static Class alternateClass;

}
