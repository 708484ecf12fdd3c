/*
 * Only its constructor acts: it sets the table to stretch to the full height of its viewport.
 */
package com.torrorix.tools.model;

import javax.swing.JTable;

/**
 * Decorates a table: it fills the height of its viewport, so that clicks and drops below
 * the last row reach the table.
 */
public class TableDecorator {

	public TableDecorator(JTable table) {
		table.setFillsViewportHeight(true);
	}
}
