/*
 * The check may throw, so callers must handle an exception as well as the boolean result.
 */
package com.torrorix.graphical.component;

import javax.swing.table.TableModel;

/**
 * Checks a value edited in a table against the rows of its model before the edit is kept:
 * true when a row already holds it (TechnoEditFrame2 finds the value among the rows).
 */
public interface RowValidator {

	boolean validateRows(Object value, TableModel model) throws Exception;
}
