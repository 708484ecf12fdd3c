// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import javax.swing.table.AbstractTableModel;

/**
 * Two columns (name, value), one row per property, the properties grouped by category. Changing a
 * value tells the property change listeners (source: the property).
 */
public class PropertyTableModel extends AbstractTableModel implements ContextSensitiveTableModel {
	/**
	 * One row per property and no category rows, unlike JIDE's PropertyTableModel, which gives
	 * each category a row of its own with its properties below it.
	 */
	private final List properties = new ArrayList();
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public PropertyTableModel() {
	}

	public PropertyTableModel(List properties) {
		if (properties != null) {
			this.properties.addAll(properties);
		}
		final List order = new ArrayList();
		for (int i = 0; i < this.properties.size(); i++) {
			String category = ((Property) this.properties.get(i)).getCategory();
			if (!order.contains(category)) {
				order.add(category);
			}
		}
		Collections.sort(this.properties, new Comparator() {
			public int compare(Object a, Object b) {
				return order.indexOf(((Property) a).getCategory()) - order.indexOf(((Property) b).getCategory());
			}
		});
	}

	public Property getPropertyAt(int row) {
		return (Property) properties.get(row);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	public int getRowCount() {
		return properties.size();
	}

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int column) {
		return column == 0 ? "Name" : "Value";
	}

	public Object getValueAt(int row, int column) {
		Property property = getPropertyAt(row);
		return column == 0 ? property.getDisplayName() : property.getValue();
	}

	public boolean isCellEditable(int row, int column) {
		return column == 1 && getPropertyAt(row).isEditable();
	}

	public void setValueAt(Object value, int row, int column) {
		Property property = getPropertyAt(row);
		Object old = property.getValue();
		property.setValue(value);
		fireTableCellUpdated(row, column);
		changes.firePropertyChange(new PropertyChangeEvent(property, property.getName(), old, value));
	}

	public ConverterContext getConverterContextAt(int row, int column) {
		return column == 1 ? getPropertyAt(row).getConverterContext() : null;
	}

	public EditorContext getEditorContextAt(int row, int column) {
		return column == 1 ? getPropertyAt(row).getEditorContext() : null;
	}

	public Class getCellClassAt(int row, int column) {
		return column == 1 ? getPropertyAt(row).getType() : String.class;
	}
}
