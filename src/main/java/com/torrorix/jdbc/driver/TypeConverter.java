/*
 * Turns a value read from a result into the Java object that a java.sql.Types code calls for. A
 * Number is narrowed through its own accessor, and any other value is parsed from its trimmed
 * text. Codes it does not handle return the value unchanged. getTypeName gives a printable name
 * for a code through JDBCType.
 */
package com.torrorix.jdbc.driver;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.JDBCType;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Converts a value read in a result to the Java type of a JDBC type.
 */
class TypeConverter {

    /**
     * @param o the value, null stays null
     * @param sqlType the JDBC type (java.sql.Types) wanted
     * @return the value as the Java object of that type
     * @throws Exception when the value cannot be converted
     */
    static Object convert(Object o, int sqlType) throws Exception {
        // Null is returned before the switch, so it passes through for every type code, including
        // unknown ones.
        if (o == null) {
            return null;
        }
        switch (sqlType) {
            case Types.BIT:
            case Types.BOOLEAN:
                if (o instanceof Boolean) {
                    return o;
                }
                if (o instanceof Number) {
                    // intValue truncates first, so 0.5 gives 0 and becomes false, while -1 or 2
                    // give true.
                    return Boolean.valueOf(((Number) o).intValue() != 0);
                }
                // Only the trimmed text "1" or "true" (in any case) gives true; "yes", "2" or ""
                // give false and never throw.
                String text = o.toString().trim();
                return Boolean.valueOf(text.equals("1") || text.equalsIgnoreCase("true"));
            case Types.TINYINT:
            case Types.SMALLINT:
                // TINYINT also yields a Short. The Number path narrows silently (70000 becomes
                // 70000 - 65536 = 4464), while out-of-range text throws NumberFormatException.
                return o instanceof Number ? Short.valueOf(((Number) o).shortValue()) : Short.valueOf(o.toString().trim());
            case Types.INTEGER:
                return o instanceof Number ? Integer.valueOf(((Number) o).intValue()) : Integer.valueOf(o.toString().trim());
            case Types.BIGINT:
                return o instanceof Number ? Long.valueOf(((Number) o).longValue()) : Long.valueOf(o.toString().trim());
            case Types.REAL:
                return o instanceof Number ? Float.valueOf(((Number) o).floatValue()) : Float.valueOf(o.toString().trim());
            case Types.FLOAT:
            case Types.DOUBLE:
                return o instanceof Number ? Double.valueOf(((Number) o).doubleValue()) : Double.valueOf(o.toString().trim());
            case Types.DECIMAL:
            case Types.NUMERIC:
                // A BigDecimal is kept as it is; any other value goes through its text, so a
                // Double 0.1 becomes BigDecimal "0.1" and non-numeric text throws
                // NumberFormatException.
                return o instanceof BigDecimal ? o : new BigDecimal(o.toString().trim());
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
                return o.toString();
            case Types.DATE:
                // Any java.util.Date, including a Timestamp, is rewrapped by its milliseconds;
                // text must have the form yyyy-[m]m-[d]d or Date.valueOf throws
                // IllegalArgumentException.
                return o instanceof java.util.Date ? new Date(((java.util.Date) o).getTime()) : Date.valueOf(o.toString().trim());
            case Types.TIME:
                return o instanceof java.util.Date ? new Time(((java.util.Date) o).getTime()) : Time.valueOf(o.toString().trim());
            case Types.TIMESTAMP:
                // A Timestamp is returned as it is, because rewrapping through getTime would keep
                // only millisecond precision and lose its nanoseconds.
                if (o instanceof Timestamp) {
                    return o;
                }
                return o instanceof java.util.Date ? new Timestamp(((java.util.Date) o).getTime()) : Timestamp.valueOf(o.toString().trim());
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
                // A SerialBytes passes through; a byte array, or else the text of the value, is
                // wrapped in a new SerialBytes.
                if (o instanceof SerialBytes) {
                    return o;
                }
                return o instanceof byte[] ? new SerialBytes((byte[]) o) : new SerialBytes(o.toString());
            default:
                // Unlisted codes such as OTHER or CLOB hand back the input unchanged and never
                // fail.
                return o;
        }
    }

    /**
     * @param sqlType a JDBC type (java.sql.Types)
     * @return its name, or its number when it is not a standard type
     */
    static String getTypeName(int sqlType) {
        try {
            // JDBCType.valueOf throws IllegalArgumentException for codes it does not define, so
            // Types.INTEGER gives "INTEGER" and 12345 gives "12345".
            return JDBCType.valueOf(sqlType).getName();
        } catch (IllegalArgumentException e) {
            return String.valueOf(sqlType);
        }
    }
}
