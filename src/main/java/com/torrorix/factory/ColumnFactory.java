/*
 * Declares the ways to create a Column2: by name only; with precision, length, scale and
 * nullability; with a label added; with precision, nullability and a label; or with precision and
 * nullability. It also declares copying an existing column.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.Column2;

public abstract interface ColumnFactory {
	public abstract Column2 createColumn(String name);

	public abstract Column2 createSizedColumn(String name, int precision, int length, int scale, boolean nullable);

	public abstract Column2 createSizedNamedColumn(String name, int precision, int length, int scale, boolean nullable,
			String label);

	public abstract Column2 createTypedColumn(String name, int precision, boolean nullable, String label);

	public abstract Column2 createFlaggedColumn(String name, int precision, boolean nullable);

	public abstract Column2 copyColumn(Column2 column);
}
