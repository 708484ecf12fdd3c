// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** Lets the user show or hide the columns of a table from a pop-up menu on its header. */
public class TableColumnChooser {
	public static void install(final JTable table) {
		if (table.getTableHeader() == null) {
			return;
		}
		final Map hidden = new HashMap();
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				popup(e);
			}

			public void mouseReleased(MouseEvent e) {
				popup(e);
			}

			private void popup(MouseEvent e) {
				if (!e.isPopupTrigger()) {
					return;
				}
				JPopupMenu menu = new JPopupMenu();
				final TableColumnModel columns = table.getColumnModel();
				for (int i = 0; i < table.getModel().getColumnCount(); i++) {
					final int modelColumn = i;
					final JCheckBoxMenuItem item = new JCheckBoxMenuItem(table.getModel().getColumnName(i), !hidden.containsKey(Integer.valueOf(i)));
					item.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent ev) {
							if (item.isSelected()) {
								TableColumn column = (TableColumn) hidden.remove(Integer.valueOf(modelColumn));
								if (column != null) {
									columns.addColumn(column);
									int at = 0;
									for (int c = 0; c < columns.getColumnCount() - 1; c++) {
										if (columns.getColumn(c).getModelIndex() < modelColumn) {
											at = c + 1;
										}
									}
									columns.moveColumn(columns.getColumnCount() - 1, at);
								}
							} else if (columns.getColumnCount() > 1) {
								for (int c = 0; c < columns.getColumnCount(); c++) {
									TableColumn column = columns.getColumn(c);
									if (column.getModelIndex() == modelColumn) {
										hidden.put(Integer.valueOf(modelColumn), column);
										columns.removeColumn(column);
										break;
									}
								}
							}
						}
					});
					menu.add(item);
				}
				menu.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
