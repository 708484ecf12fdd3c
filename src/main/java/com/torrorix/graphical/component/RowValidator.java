package com.torrorix.graphical.component;

import javax.swing.table.TableModel;

/**
 * Checks a value edited in a table against the rows of its model before the edit is kept.
 */
public interface RowValidator {

	boolean validateRows(Object value, TableModel model) throws Exception;
}
