// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/** Edits text of several lines: the first line in the cell, the whole text in a dialog ("..."). */
public class MultilineStringCellEditor extends ContextSensitiveCellEditor {
	public static final EditorContext CONTEXT = new EditorContext("Multiline");

	private final JPanel panel = new JPanel(new BorderLayout());
	private final JTextField field = new JTextField();
	private String text = "";

	public MultilineStringCellEditor() {
		setType(String.class);
		field.setBorder(BorderFactory.createEmptyBorder());
		field.setEditable(false);
		// In this stub the whole text is edited in a modal OK/Cancel dialog, unlike JIDE, whose
		// editor uses a MultilineStringComboBox with a drop-down text area.
		JButton more = new JButton("...");
		more.setMargin(new java.awt.Insets(0, 2, 0, 2));
		more.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JTextArea area = new JTextArea(text, 10, 40);
				JScrollPane scroll = new JScrollPane(area);
				scroll.setPreferredSize(new Dimension(400, 200));
				if (JOptionPane.showConfirmDialog(panel, scroll, "", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
					text = area.getText();
					stopCellEditing();
				} else {
					cancelCellEditing();
				}
			}
		});
		panel.add(field, BorderLayout.CENTER);
		panel.add(more, BorderLayout.EAST);
	}

	public Object getCellEditorValue() {
		return text;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		text = value == null ? "" : value.toString();
		int eol = text.indexOf('\n');
		field.setText(eol < 0 ? text : text.substring(0, eol) + " ...");
		return panel;
	}
}
