/*
 * Creates Column2 instances straight from their constructors, and copies an existing column by
 * rebuilding it from its size fields and then copying its other properties.
 */
package com.torrorix.factory;

import com.torrorix.metamodel.tree.Column2;

public class ColumnFactoryImpl implements ColumnFactory {
	public Column2 createColumn(String name) {
		return new Column2(name);
	}

	public Column2 createSizedColumn(String name, int precision, int length, int scale, boolean nullable) {
		return new Column2(name, precision, length, scale, nullable);
	}

	public Column2 createSizedNamedColumn(String name, int precision, int length, int scale, boolean nullable, String label) {
		// The label goes third to the constructor, after precision and before length, unlike its
		// last place in this method's parameters.
		return new Column2(name, precision, label, length, scale, nullable);
	}

	public Column2 copyColumn(Column2 column) {
		// Going through createSizedColumn lets a subclass that overrides it change copies too;
		// copyProperties then fills in the remaining fields.
		Column2 copy = createSizedColumn(column.getName(), column.getPrecision(), column.getLength(), column.getScale(),
				column.isNullable());
		copyProperties(copy, column);
		return copy;
	}

	protected void copyProperties(Column2 pDest, Column2 pSrc) {
		pDest.setCaption(pSrc.getCaption());
		pDest.setValue(pSrc.getValue());
		pDest.setRequired(pSrc.isRequired());
		pDest.setReadOnly(pSrc.isReadOnly());
		pDest.setOrder(pSrc.getOrder());
		pDest.setDirty(pSrc.isDirty());
		pDest.setAlias(pSrc.getAlias());
	}

	public Column2 createTypedColumn(String name, int precision, boolean nullable, String label) {
		return new Column2(name, precision, nullable, label);
	}

	public Column2 createFlaggedColumn(String name, int precision, boolean nullable) {
		return new Column2(name, precision, nullable);
	}
}
