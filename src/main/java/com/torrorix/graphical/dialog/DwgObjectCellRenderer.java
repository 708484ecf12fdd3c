/*
 * Colours table cells by the kind of value they hold. Objects, object nodes and named values each
 * get their text, tooltip and background chosen by state, with even rows white and odd rows light
 * grey. Column 0 of objects and nodes is drawn by the owner dialog's resources renderer. Their
 * other columns reuse this renderer's label to show the object instance name. In those three
 * branches any exception falls back to default rendering of the raw value. Other values and null
 * get a new opaque striped label.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.node.DwgObjectNode;
import com.torrorix.dwg.node.NamedValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DwgObjectCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * Light grey (240, 240, 240) for odd rows; even rows use white.
	 */
	private Color background;
	final ConnectDialog owner;
	
	protected DwgObjectCellRenderer(final ConnectDialog owner) {
		super();
		this.owner = owner;
		this.background = new Color(240, 240, 240);
	}
	
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		Component component = null;
		// The labelled block lets the DwgObject branch skip the grey background with break once it
		// has set white, then go straight to the final return.
		done: {
			if (value instanceof DwgObject) {
				try {
					if (column == 0) {
						component = this.owner.resources.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					}
					else {
						component = super.getTableCellRendererComponent(table, ((DwgObject)value).getObjectInstanceName(), isSelected, hasFocus, row, column);
					}
					if (this.isEvenRow(row)) {
						component.setBackground(Color.WHITE);
						break done;
					}
					component.setBackground(this.background);
				}
				catch (Exception ex) {
					// If the resources renderer or getObjectInstanceName fails, the value itself
					// is rendered by the default renderer, so the cell still shows something.
					component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				}
			}
			else if (value instanceof DwgObjectNode) {
				try {
					if (column == 0) {
						component = this.owner.resources.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					}
					else {
						component = super.getTableCellRendererComponent(table, ((DwgObjectNode)value).getDwgObject().getObjectInstanceName(), isSelected, hasFocus, row, column);
						((JLabel)component).setToolTipText(((DwgObjectNode)value).getDwgObject().getObjectInstanceName());
					}
					// Node colour priority: a filtered default-group node is red, otherwise an
					// expanded default-group node is green, otherwise the row stripe applies. For
					// example, a filtered node in another group at row 3 gets the grey stripe.
					if (((DwgObjectNode)value).isFiltered() && ((DwgObjectNode)value).getGroupName().equals(DwgObjectNode.defaultKey)) {
						component.setBackground(this.owner.redColor);
					}
					else if (((DwgObjectNode)value).isExpanded() && ((DwgObjectNode)value).getGroupName().equals(DwgObjectNode.defaultKey)) {
						component.setBackground(this.owner.greenColor);
					}
					else if (this.isEvenRow(row)) {
						component.setBackground(Color.WHITE);
					}
					else {
						component.setBackground(this.background);
					}
				}
				catch (Exception ex2) {
					component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				}
			}
			else if (value instanceof NamedValue) {
				try {
					if (column == 0) {
						component = super.getTableCellRendererComponent(table, ((NamedValue)value).getName(), isSelected, hasFocus, row, column);
						((JLabel)component).setToolTipText(((NamedValue)value).getName());
					}
					else {
						component = super.getTableCellRendererComponent(table, ((NamedValue)value).getValue(), isSelected, hasFocus, row, column);
						// The tooltip follows the value's text. A null value clears any tooltip
						// left on the shared superclass label from an earlier cell.
						final Object f = ((NamedValue)value).getValue();
						if (f != null) {
							((JLabel)component).setToolTipText(f.toString());
						}
						else {
							((JLabel)component).setToolTipText(null);
						}
					}
					// Named value priority: read-only with the default description is red, then
					// required is green, then changed is orange, then the stripe applies. A value
					// that is both required and changed shows green.
					if (((NamedValue)value).isReadOnly() && ((NamedValue)value).getDescription().equals(DwgObjectNode.defaultKey)) {
						component.setBackground(this.owner.redColor);
					}
					else if (((NamedValue)value).isRequired()) {
						component.setBackground(this.owner.greenColor);
					}
					else if (((NamedValue)value).isChanged()) {
						component.setBackground(this.owner.orangeColor);
					}
					else if (this.isEvenRow(row)) {
						component.setBackground(Color.WHITE);
					}
					else {
						component.setBackground(this.background);
					}
				}
				catch (Exception ex3) {
					component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				}
			}
			else if (value != null) {
				// Other types get a new label rather than the shared one. setOpaque is needed for
				// the stripe background to paint.
				final JLabel label = new JLabel(value.toString());
				if (this.isEvenRow(row)) {
					label.setBackground(Color.WHITE);
				}
				else {
					label.setBackground(this.background);
				}
				label.setOpaque(true);
				label.setToolTipText(value.toString());
				return label;
			}
			// The three typed branches also reach this point with a non-null value, so this test
			// keeps their component from being replaced by an empty label.
			if (value == null) {
				final JLabel label2 = new JLabel();
				if (this.isEvenRow(row)) {
					label2.setBackground(Color.WHITE);
				}
				else {
					label2.setBackground(this.background);
				}
				label2.setOpaque(true);
				return label2;
			}
		}
		return component;
	}
	
	/**
	 * Row index parity picks the stripe: rows 0, 2 and 4 are white, and rows 1 and 3 are grey.
	 */
	private boolean isEvenRow(final int n) {
		return n % 2 == 0;
	}
}
