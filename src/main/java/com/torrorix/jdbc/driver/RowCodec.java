/*
 * Serializes a row as a sequence of values, each a one-byte tag followed by the value's bytes as
 * DataOutputStream writes them, and readRow reads it back given the same column count. The tag
 * alone decides how many bytes follow, so values must be read in the order and number they were
 * written. For example the row {Integer 5, null} becomes the six bytes 02 00 00 00 05 00.
 */
package com.torrorix.jdbc.driver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Writes and reads the rows of a ResultBuffer: each value is written after a tag giving its
 * Java type, so a row is read back without its column types.
 */
class RowCodec {

    /**
     * Written as single bytes and read back as signed bytes, so tags must stay unique and below
     * 128.
     */
    private static final int TAG_NULL = 0;
    private static final int TAG_STRING = 1;
    private static final int TAG_INTEGER = 2;
    private static final int TAG_LONG = 3;
    private static final int TAG_SHORT = 4;
    private static final int TAG_BYTE = 5;
    private static final int TAG_DOUBLE = 6;
    private static final int TAG_FLOAT = 7;
    private static final int TAG_BOOLEAN = 8;
    private static final int TAG_DECIMAL = 9;
    private static final int TAG_DATE = 10;
    private static final int TAG_TIME = 11;
    private static final int TAG_TIMESTAMP = 12;
    private static final int TAG_BYTES = 13;

    /**
     * @param out the stream
     * @param colCount number of columns written
     * @param codes JDBC types of the columns
     * @param elements values of the row
     */
    static void writeRow(DataOutputStream out, int colCount, int[] codes, Object[] elements) throws IOException {
        // Only the first colCount elements are written; elements must hold at least that many.
        for (int i = 0; i < colCount; i++) {
            Object o = elements[i];
            if (o == null) {
                out.writeByte(TAG_NULL);
            } else if (o instanceof Integer) {
                out.writeByte(TAG_INTEGER);
                out.writeInt(((Integer) o).intValue());
            } else if (o instanceof Long) {
                out.writeByte(TAG_LONG);
                out.writeLong(((Long) o).longValue());
            } else if (o instanceof Short) {
                out.writeByte(TAG_SHORT);
                out.writeShort(((Short) o).shortValue());
            } else if (o instanceof Byte) {
                out.writeByte(TAG_BYTE);
                out.writeByte(((Byte) o).byteValue());
            } else if (o instanceof Double) {
                out.writeByte(TAG_DOUBLE);
                out.writeDouble(((Double) o).doubleValue());
            } else if (o instanceof Float) {
                out.writeByte(TAG_FLOAT);
                out.writeFloat(((Float) o).floatValue());
            } else if (o instanceof Boolean) {
                out.writeByte(TAG_BOOLEAN);
                out.writeBoolean(((Boolean) o).booleanValue());
            } else if (o instanceof BigDecimal) {
                out.writeByte(TAG_DECIMAL);
                writeText(out, o.toString());
            } else if (o instanceof Timestamp) {
                out.writeByte(TAG_TIMESTAMP);
                out.writeLong(((Timestamp) o).getTime());
                out.writeInt(((Timestamp) o).getNanos());
            } else if (o instanceof Time) {
                out.writeByte(TAG_TIME);
                out.writeLong(((Time) o).getTime());
            } else if (o instanceof java.util.Date) {
                out.writeByte(TAG_DATE);
                out.writeLong(((java.util.Date) o).getTime());
            } else if (o instanceof SerialBytes || o instanceof byte[]) {
                // A raw byte[] and a SerialBytes share one encoding, length then bytes, and both
                // come back as SerialBytes.
                byte[] data = o instanceof byte[] ? (byte[]) o : ((SerialBytes) o).getData();
                out.writeByte(TAG_BYTES);
                out.writeInt(data.length);
                out.write(data);
            } else {
                // Any other type is stored as its toString text, so for example a Character 'x' is
                // read back as the String "x".
                out.writeByte(TAG_STRING);
                writeText(out, o.toString());
            }
        }
    }

    /**
     * @param in the stream
     * @param colCount number of columns to read
     * @return the values of the row
     */
    static Object[] readRow(DataInputStream in, int colCount) throws IOException {
        Object[] row = new Object[colCount];
        for (int i = 0; i < colCount; i++) {
            // A tag outside the known values, as from a stream read with a different column count,
            // ends in the IOException below carrying that tag.
            int tag = in.readByte();
            switch (tag) {
                case TAG_NULL:
                    row[i] = null;
                    break;
                case TAG_INTEGER:
                    row[i] = Integer.valueOf(in.readInt());
                    break;
                case TAG_LONG:
                    row[i] = Long.valueOf(in.readLong());
                    break;
                case TAG_SHORT:
                    row[i] = Short.valueOf(in.readShort());
                    break;
                case TAG_BYTE:
                    row[i] = Byte.valueOf(in.readByte());
                    break;
                case TAG_DOUBLE:
                    row[i] = Double.valueOf(in.readDouble());
                    break;
                case TAG_FLOAT:
                    row[i] = Float.valueOf(in.readFloat());
                    break;
                case TAG_BOOLEAN:
                    row[i] = Boolean.valueOf(in.readBoolean());
                    break;
                case TAG_DECIMAL:
                    // toString keeps the scale, so 1.50 comes back as 1.50 with scale 2.
                    row[i] = new BigDecimal(readText(in));
                    break;
                case TAG_TIMESTAMP:
                    // The constructor takes the milliseconds, and setNanos then replaces the
                    // fractional second with the exact stored nanoseconds.
                    Timestamp timestamp = new Timestamp(in.readLong());
                    timestamp.setNanos(in.readInt());
                    row[i] = timestamp;
                    break;
                case TAG_TIME:
                    row[i] = new Time(in.readLong());
                    break;
                case TAG_DATE:
                    row[i] = new Date(in.readLong());
                    break;
                case TAG_BYTES:
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    row[i] = new SerialBytes(data);
                    break;
                case TAG_STRING:
                    row[i] = readText(in);
                    break;
                default:
                    throw new IOException(String.valueOf(tag));
            }
        }
        return row;
    }

    private static void writeText(DataOutputStream out, String text) throws IOException {
        // The prefix is the UTF-8 byte length, not the char count: "é" writes the int 2 followed
        // by two bytes.
        byte[] data = text.getBytes("UTF-8");
        out.writeInt(data.length);
        out.write(data);
    }

    private static String readText(DataInputStream in) throws IOException {
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        return new String(data, "UTF-8");
    }
}
