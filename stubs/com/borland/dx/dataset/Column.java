// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.dx.dataset;

import com.borland.dx.text.VariantFormatter;

/** Describes one column of a data set: name, type code, scale and display formatter. */
public class Column {
	// type codes (as the callers test them)
	public static final int INT = 4;
	public static final int LONG = 5;
	public static final int FLOAT = 6;
	public static final int DOUBLE = 7;
	public static final int BIGDECIMAL = 10;
	public static final int BOOLEAN = 11;
	public static final int TIME = 14;
	public static final int DATE = 13;
	public static final int TIMESTAMP = 15;
	public static final int STRING = 16;
	public static final int OBJECT = 17;

	private final String columnName;
	private final int dataType;
	private final int scale;
	private VariantFormatter formatter;

	public Column(String columnName, int dataType, int scale) {
		this.columnName = columnName;
		this.dataType = dataType;
		this.scale = scale;
	}

	public String getColumnName() {
		return columnName;
	}

	public int getDataType() {
		return dataType;
	}

	public int getScale() {
		return scale;
	}

	public VariantFormatter getFormatter() {
		return formatter;
	}

	public void setFormatter(VariantFormatter formatter) {
		this.formatter = formatter;
	}

	public String format(Object value) {
		if (value == null) {
			return "";
		}
		return formatter == null ? value.toString() : formatter.format(value);
	}

	/** Type code for a JDBC type. */
	public static int dataTypeOf(int sqlType) {
		switch (sqlType) {
		case java.sql.Types.TINYINT:
		case java.sql.Types.SMALLINT:
		case java.sql.Types.INTEGER:
			return INT;
		case java.sql.Types.BIGINT:
			return LONG;
		case java.sql.Types.REAL:
		case java.sql.Types.FLOAT:
			return FLOAT;
		case java.sql.Types.DOUBLE:
			return DOUBLE;
		case java.sql.Types.NUMERIC:
		case java.sql.Types.DECIMAL:
			return BIGDECIMAL;
		case java.sql.Types.BIT:
		case java.sql.Types.BOOLEAN:
			return BOOLEAN;
		case java.sql.Types.DATE:
			return DATE;
		case java.sql.Types.TIME:
			return TIME;
		case java.sql.Types.TIMESTAMP:
			return TIMESTAMP;
		case java.sql.Types.CHAR:
		case java.sql.Types.VARCHAR:
		case java.sql.Types.LONGVARCHAR:
		case java.sql.Types.NCHAR:
		case java.sql.Types.NVARCHAR:
		case java.sql.Types.CLOB:
			return STRING;
		default:
			return OBJECT;
		}
	}
}
