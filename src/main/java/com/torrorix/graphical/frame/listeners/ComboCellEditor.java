/*
 * Offers a combo-box editor for a table column whose choices come from the owner frame's pair
 * list, leaving out blank entries and values that other rows already hold. Each time editing
 * starts, the list is rebuilt from scratch. Each time editing stops, the owner is told the data
 * changed before the edit is committed.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableModel;

final class ComboCellEditor extends DefaultCellEditor
{
	final TechnoEditFrame owner;

    ComboCellEditor(TechnoEditFrame technoeditframe, JComboBox jcombobox)
	{
	    super(jcombobox);
	    owner = technoeditframe;
	}

	public boolean stopCellEditing()
	{
	    // The owner is notified before the superclass call, and that call is what ends editing so
	    // the table can write the value back.
	    owner.onDataChanged((Object)null);
	    return super.stopCellEditing();
	}

	public Component getTableCellEditorComponent(JTable jtable, Object obj, boolean flag, int i, int j)
	{
	    int k = 0;
	    boolean flag1 = AppConfig.verbose;
	    JComboBox jcombobox = (JComboBox)super.getTableCellEditorComponent(jtable, obj, flag, i, j);
	    jcombobox.removeAllItems();
	    TableModel tablemodel = TechnoEditFrame.getTechnoTableOf(owner).getModel();
	    // Values already used by the other rows are not offered again
	    Set set;
	    // Collects column 2 of every row except the edited one; e.g. with rows A, B, C and row 1
	    // being edited, the set is {A, C}, so B stays on offer.
	    for(set = new HashSet(); k < tablemodel.getRowCount() || flag1; k++)
	        if(k != i)
	            set.add(tablemodel.getValueAt(k, 2));

	    // Reads only the odd indexes 1, 3, 5 and so on, which is the second element of each
	    // consecutive pair.
	    for(k = 1; k < TechnoEditFrame.getTechnoPairsOf(owner).size() || flag1; k += 2)
	    {
	        Object obj1 = TechnoEditFrame.getTechnoPairsOf(owner).elementAt(k);
	        String s = obj1.toString();
	        if(s != null && s.trim().length() != 0 && !set.contains(s))
	            jcombobox.addItem(s);
	    }

	    jcombobox.setSelectedItem(obj);
	    return jcombobox;
	}
}
