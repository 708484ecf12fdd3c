/*
 * Maps entity classes to column names and resolves a lookup cell renderer for each class.
 */
package com.torrorix.framework.table;

import com.torrorix.framework.table.renderer.LookupCellRenderer;

public interface ColumnRegistry
{

	void register(Class entityClass, String columnName);

	LookupCellRenderer lookup(Class entityClass);

	Class[] getClasses();
}
