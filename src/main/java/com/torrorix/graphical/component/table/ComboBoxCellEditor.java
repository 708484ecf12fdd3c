/*
 * Provides a combo-box editor for a settings table whose rows are UserExitItem objects.
 * getTableCellEditorComponent rebuilds the combo for the edited row: the marked exit value comes
 * first, then the choices, and the item's own value is preselected when the item is disabled.
 * editingRow stays at -1 during the rebuild, so itemStateChanged ignores events caused by it and
 * writes only a user's pick into column 1 of the constructor's model before it stops editing.
 */
package com.torrorix.graphical.component.table;

import com.torrorix.graphical.component.EditorTable;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

public class ComboBoxCellEditor
	extends DefaultCellEditor
	implements ItemListener
{	
	/**
	 * This combo is the one returned to the table and read by getCellEditorValue. It is a separate
	 * instance from the combo given to the superclass.
	 */
	protected JComboBox combo;
	protected int editingRow = -1;
	/**
	 * itemStateChanged writes to this model, which need not be the model the rows are read from.
	 */
	protected SettingsTableModel rowModel = null;
	
	public ComboBoxCellEditor(SettingsTableModel rowModel)
	{
		super(new JComboBox());
		
		combo = new JComboBox();
		combo.addItemListener(this);
		this.rowModel = rowModel;
	}
	
	/**
	 * Returns the value contained in the editor.
	 *
	 * @return the value contained in the editor
	 * @see CellEditor#getCellEditorValue
	 */
	public Object getCellEditorValue()
	{
		return combo.getSelectedItem();
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		boolean z = UserExitEditor.flag;
		// This is reset before removeAllItems and addItem because those calls fire item events,
		// and with -1 they are not written into the previous row.
		editingRow = -1;
		combo.removeAllItems();
		
		SettingsTableModel model;
		// An EditorTable supplies its rows through getActualModel2 unless UserExitEditor.flag is
		// set. The view row index is then used directly on getRows().
		if (table instanceof EditorTable)
		{
			model = (SettingsTableModel) ((EditorTable) table).getActualModel2();
			if (z)
			{
				model = (SettingsTableModel) table.getModel();
				
			}
		}
		else
		{
			model = (SettingsTableModel) table.getModel();
		}
		
		UserExitItem exitItem = (UserExitItem)model.getRows()[row];
				
		// Boolean exit values always get three entries: index 0 is the marker plus the current
		// text, index 1 is trueText and index 2 is falseText.
		if (exitItem.getExitValue() instanceof Boolean)
		{
			combo.setEditable(false);
			String defaultValue = SettingsTableModel.selectedMarker;
			
			if (((Boolean)exitItem.getExitValue()).booleanValue())
			{
				defaultValue += SettingsTableModel.trueText;
				if (z) defaultValue += SettingsTableModel.falseText;
			}
			else
			{
				defaultValue += SettingsTableModel.falseText;
			}
			
			combo.addItem(defaultValue);
			combo.addItem(SettingsTableModel.trueText);
			combo.addItem(SettingsTableModel.falseText);
			
			// For an enabled item, index 0 stays selected because it was the first item added.
			if (exitItem.isEnabled())
			{
				editingRow = row;
				return combo;
			}
			
			if (((Boolean)exitItem.getValue()).booleanValue())
			{
				combo.setSelectedIndex(1);
				if (!z)
				{
					editingRow = row;
					return combo;
				}
			}
			combo.setSelectedIndex(2);
			if (!z)
			{
				editingRow = row;
				return combo;
			}
		}
		
		combo.setEditable(true);
		// A null exit value still gives a first entry, the marker followed by "null", because of
		// string concatenation.
		combo.addItem(SettingsTableModel.selectedMarker + (String)exitItem.getExitValue());
		
		if (exitItem.getExitValue() == null)
		{
			combo.addItem(unscramble(""));
			
			if (z)
			{
				combo.addItem(exitItem.getExitValue());
			}
		}
		else
		{
			combo.addItem(exitItem.getExitValue());
		}
		
		// For a disabled item, index 1 is selected when its value equals the exit value. Otherwise
		// the value is appended and selected as index 2.
		if (!exitItem.isEnabled())
		{
			if (exitItem.getValue().equals(exitItem.getExitValue()))
			{
				combo.setSelectedIndex(1);
				
				if (z)
				{
					combo.addItem(exitItem.getValue());
					combo.setSelectedIndex(2);
				}
			}
			else
			{
				combo.addItem(exitItem.getValue());
				combo.setSelectedIndex(2);
			}
		}
		// The row is recorded only now, so the setSelectedIndex calls above are never written
		// back.
		editingRow = row;
		return combo;
	}
	
	/**
	 * Writes a newly selected item back to the model and stops editing.
	 */
	public void itemStateChanged(ItemEvent event)
	{
		// A selection change fires DESELECTED for the old item and SELECTED for the new one, and
		// only the latter is stored.
		if (editingRow < 0 || event.getStateChange() == ItemEvent.DESELECTED)
		{
			return;
		}
		
		rowModel.setValueAt(event.getItem(), editingRow, 1);
		stopCellEditing();
	}
	
	/**
	 * Each character is XOR-ed with one of five constants chosen by its index modulo 5, so the key
	 * repeats every five characters.
	 */
	private static String unscramble(String encoded)
	{
		char result[] = encoded.toCharArray();
		int i = 0;
		for (int length = result.length; i < length;)
		{
			result[i] = (char) (result[i] ^ (char) (i % 5 != 0 ? ((i % 5 != 1 ? ((i % 5 != 2 ? ((i % 5 != 3 ? 52 : 61)) : 48)) : 69)) : 47));
			i++;
		}
		
		return new String(result);
	}
}
