/*
 * Holds one request result of one of three kinds: empty with an int value, error with a text, or
 * rows. It converts the result to and from a byte array with DataOutputStream and DataInputStream.
 * Rows form a singly linked list of RowNode with a tail pointer and a count, and each column has a
 * code, name, value and type in four parallel arrays sized by allocate. The byte layout is the
 * kind, then the value, the text, or the column count followed by the per-column entries and the
 * RowCodec-encoded rows up to the end of the data.
 */
package com.torrorix.jdbc.driver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.SQLException;

/** represents the result of a request
 */
public class ResultBuffer {

    /**
     * These values are written as the first int of the byte form, so writer and reader must use
     * the same numbers.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_ROWS = 2;

    /**
     * type of the result
     */
    int kind;

    /**
     * starting node of the list
     */
    RowNode head;

    /**
     * text for an error
     */
    String text;

    /**
     * value sent with an empty result
     */
    int value;

    /**
     * tail of the list
     */
    private RowNode tail;

    /**
     * number of rows
     */
    private int count;

    /**
     * number of columns
     */
    private int columnCount;

    /**
     * Parallel per-column arrays of length columnCount. RowCodec receives codes to encode or
     * decode each column.
     */
    String[] names;
    String[] values;
    String[] types;
    int[] codes;


    public ResultBuffer() {
        super();
        kind = TYPE_EMPTY;
        value = 0;
    }


    /**
     * @param myBuf the buffer bytes
     */
    public ResultBuffer(byte[] myBuf) throws SQLException {
        super();
        ByteArrayInputStream myStream = new ByteArrayInputStream(myBuf);
        DataInputStream myInf = new DataInputStream(myStream);
        try {
            kind = myInf.readInt();
            // An error kind is raised as a SQLException with no message as soon as it is read, so
            // no buffer is built.
            if (kind == TYPE_ERROR) {
                throw new SQLException();
            }
            if (kind == TYPE_EMPTY) {
                value = myInf.readInt();
            }
            if (kind == TYPE_ROWS) {
                int colCount = myInf.readInt();
                // allocate sets the kind to rows and sizes the arrays. A negative count throws
                // NegativeArraySizeException, which the IOException handler does not catch.
                allocate(colCount);
                columnCount = colCount;
                for (int i = 0; i < colCount; ++i) {
                    codes[i] = myInf.readInt();
                    names[i] = myInf.readUTF();
                    values[i] = myInf.readUTF();
                    types[i] = myInf.readUTF();
                }
                // rows follow the column descriptions until the stream is exhausted
                while (true) {
                      // With a byte-array source, available() is the number of unread bytes, so 0
                      // means every row has been decoded.
                      if (myInf.available() == 0) {
                          return;
                      }
                      addRow(RowCodec.readRow(myInf, colCount));
               }
            }
        } catch (IOException ex) {
            // Truncated or malformed data, for example an EOFException, is reported as a
            // SQLException carrying the I/O message.
            throw new SQLException(ex.getMessage());
        }
    }

    /**
     * @param columnCount1 number of columns
     */
    ResultBuffer(int columnCount1) {
        super();
        allocate(columnCount1);
        columnCount = columnCount1;
    }

    /**
     * @param text1 error text
     */
    ResultBuffer(String text1) {
        super();
        kind = TYPE_ERROR;
        text = text1;
    }


    /**
     * appends a row at the end of the list
     */
    void addRow(Object[] row) {
        // The row array is stored as given, not copied. The tail pointer makes each append
        // constant-time.
        RowNode node = new RowNode();
        node.elements = row;
        if (head == null) {
            head = node;
        } else {
            tail.next = node;
        }
        tail = node;
        count++;
    }


    /**
     * appends the rows of another buffer at the end of the list
     */
    void append(ResultBuffer buffer) {
        // The other buffer's nodes are linked in, not copied, so both buffers share them
        // afterwards. Appending 2 rows to 3 gives a count of 5.
        if (head == null) {
            head = buffer.head;
        } else {
            tail.next = buffer.head;
        }
        tail = buffer.tail;
        count += buffer.count;
    }


    /**
     * @return the serialized result
     */
    byte[] toBytes() throws SQLException {
        // An empty result with value 7 encodes as 8 bytes: the int 0, then the int 7.
        ByteArrayOutputStream myStream = new ByteArrayOutputStream();
        DataOutputStream myOut = new DataOutputStream(myStream);
        try {
            myOut.writeInt(kind);
            if (kind == TYPE_EMPTY) {
                myOut.writeInt(value);
                return myStream.toByteArray();
            }
            if (kind == TYPE_ERROR) {
                // writeUTF throws UTFDataFormatException, an IOException, when the encoded text
                // exceeds 65535 bytes.
                myOut.writeUTF(text);
                return myStream.toByteArray();
            }
            // Only the rows kind reaches this point. columnCount, not each row's length, decides
            // how many elements RowCodec writes per row.
            int colCount = columnCount;
            myOut.writeInt(colCount);
            RowNode node = head;
            for (int i = 0; i < colCount; ++i) {
                myOut.writeInt(codes[i]);
                myOut.writeUTF(names[i]);
                myOut.writeUTF(values[i]);
                myOut.writeUTF(types[i]);
            }
             
            while (true) {
                  if (node == null) {
                      break;
                  }
                  RowCodec.writeRow(myOut, colCount, codes, node.elements);
                  node = node.next;
            }
            return myStream.toByteArray();
        } catch (IOException ex) {
            // The IOException's own message and cause are not carried into the SQLException.
            throw new SQLException(unscramble(""));
        }
    }


    /**
     * @return the columnCount
     */
    int getColumnCount() {
        return columnCount;
    }


    /**
     * @return the count
     */
    int getRowCount() {
        return count;
    }


    /**
     * allocate internal area
     */
    private void allocate(int nbColumns) {
        kind = TYPE_ROWS;
        names = new String[nbColumns];
        values = new String[nbColumns];
        types = new String[nbColumns];
        codes = new int[nbColumns];
    }

    /**
     * set the columnCount
     */
    void setColumnCount(int i) {
        // Only the count changes and the arrays are not resized. toBytes indexes the arrays up to
        // this value, so it must not exceed their length.
        columnCount = i;
    }



      /**
       * Same position-keyed XOR scheme as in AbstractConnection, with its own five keys.
       */
      private static String unscramble(String s){
          char[] cs = s.toCharArray();
          for (int i = 0, len = cs.length; i < len; i++) {
              int key;
              switch (i % 5) {
                  case 0: key = 73; break;
                  case 1: key = 54; break;
                  case 2: key = 2; break;
                  case 3: key = 72; break;
                  default: key = 43; break;
              }
              cs[i] ^= key;
          }
        return new String(cs);
    }
    
}
