/*
 * Exposes an in-memory result held by a ResultBuffer as a forward-only, read-only JDBC cursor that
 * also answers its own metadata calls. The constructor attaches the buffer and its column count.
 * next() then walks the buffer's linked RowNode chain from its head. Each getter turns a 1-based
 * column number into a 0-based index, checks it against columnCount and the current row, and reads
 * RowNode.elements. Typed getters go through getConvertedValue, which calls TypeConverter only
 * when the requested java.sql.Types code differs from the column's code in source.codes.
 * Name-based overloads resolve names with findColumn first; close() drops the buffer so later row
 * reads fail, and unsupported operations throw an SQLException with vendor code 7000.
 */
package com.torrorix.jdbc.driver;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

/**
 * Forward-only, read-only {@link java.sql.ResultSet} over the rows of a {@link ResultBuffer},
 * also serving as its own {@link java.sql.ResultSetMetaData}.
 * @see java.sql.ResultSet
 */
public class CachedResultSet
  implements ResultSet
  , ResultSetMetaData
{

  /**
   * Buffer supplying column names, type codes and the head of the row chain. It stays null when
   * the constructor gets a kind 0 buffer with FileSnps.active off, and close() clears it. While it
   * is null, next() returns false and row reads throw.
   */
  private ResultBuffer source;
  /**
   * Row under the cursor; null before the first next() and again once next() steps past the last
   * node.
   */
  private RowNode currentRow;
  /**
   * 1-based number of the current row as returned by getRow(); next() sets it to 1 on the first
   * row and back to 0 when it runs off the end.
   */
  private int rowNumber;
  /**
   * getPosition() exposes it within the package, and close() resets it to -1.
   */
  private int position; /** valeur lue dans le tampon, -1 sinon */
  
  /**
   * Set by the first next() and never cleared, so isBeforeFirst() turns false for good after that
   * call.
   */
  private boolean positioned; /** curseur positionné sur un enregistrement ? */
  /**
   * Copied from the buffer in the constructor; it bounds every column index in checkIndex and
   * stays 0 when no buffer is attached.
   */
  private int columnCount;
  /**
   * Outcome of the last column read, reset to false by next(); callers query it through wasNull()
   * after a primitive getter returns 0 or false.
   */
  private boolean wasNull;

  /**
   * Message texts shared by all instances and filled once by the static initializer; being public
   * and non-final, other code can replace them before an error is raised.
   */
  public static String indexErrorPrefix;
  public static String unsupportedMessage; 
  public static String noCurrentRowMessage;

  // Définition des types de données Java.SQL
  final static int BIT            = Types.BIT;
  /**
   * Aliases of java.sql.Types codes, so the typed getters can name the target type passed to
   * getConvertedValue and compare it directly with source.codes.
   */
  final static int TINYINT        = Types.TINYINT;
  final static int BIGINT         = Types.BIGINT;
  final static int LONGVARBINARY  = Types.LONGVARBINARY;
  final static int VARBINARY      = Types.VARBINARY;
  final static int BINARY         = Types.BINARY;
  final static int LONGVARCHAR    = Types.LONGVARCHAR;
  final static int CHAR           = Types.CHAR;
  final static int NUMERIC        = Types.NUMERIC;
  final static int DECIMAL        = Types.DECIMAL;
  final static int INTEGER        = Types.INTEGER;
  final static int SMALLINT       = Types.SMALLINT;
  final static int FLOAT          = Types.FLOAT;
  final static int REAL           = Types.REAL;
  final static int DOUBLE         = Types.DOUBLE;
  final static int VARCHAR        = Types.VARCHAR;
  final static int DATE           = Types.DATE;
  final static int TIME           = Types.TIME;
  final static int TIMESTAMP      = Types.TIMESTAMP;
  /**
   * Column code for which getObject rebuilds the stored SerialBytes into a Java object instead of
   * returning bytes.
   */
  final static int OTHER          = Types.OTHER;

  // Types internes
  final static int NULL           = 0;
  final static int LIMIT          = 100; 
  
  
  /**
   * Builds the three messages once when the class loads, before any instance can throw.
   */
  static
  {
    indexErrorPrefix = decodeString("");
    unsupportedMessage = decodeString(""); 
    noCurrentRowMessage = decodeString("");
  }

  /**
   * Constructor.
   * 
   * @param rsb tampon source
   * @throws SQLException
   */
  public CachedResultSet(ResultBuffer rsb) throws SQLException
  {
    super();
    // A buffer of kind 0 only supplies a value, which is kept in position. Unless FileSnps.active
    // is set, no buffer is attached, so source stays null, columnCount stays 0 and the cursor
    // behaves as closed.
    if (rsb.kind == 0)
    { 
      position = rsb.value;
      if (FileSnps.active)
      {
        position = -1;
        source = rsb;
        columnCount = source.getColumnCount();
      }
    }
    else
    {
      // Other kinds attach the buffer for reading; position -1 marks that no separate value was
      // taken.
      position = -1;
      source = rsb;
      columnCount = source.getColumnCount();
    }
    wasNull = false;
  }

  public boolean absolute(int p0) throws SQLException
  {
    // Absolute positioning is refused because the cursor moves only by following RowNode.next
    // links from the head.
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void afterLast() throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void beforeFirst() throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  /**
   * Nothing to undo, since every update method throws; this one returns quietly instead.
   */
  public void cancelRowUpdates() throws SQLException
  {
  }

  /** Throws unless a current row is available */
  private void checkCurrentRow() throws SQLException
  {
    // A row read needs an attached buffer, a prior next() and a row not yet run past. After
    // close(), a leftover currentRow is ignored because source is null.
    if ((source == null) || (!positioned) || (currentRow == null))
    {
      throw new SQLException(noCurrentRowMessage, null, 7000);
    }
  }

  /** Check if a index is correct */
  private void checkIndex(int p0) throws SQLException
  {
    // Takes the 0-based index that callers get by decrementing the 1-based JDBC column number, so
    // valid JDBC input is 1..columnCount. With 3 columns, getInt(4) arrives here as 3 and fails
    // with the prefix followed by " 3".
    if (p0 < 0 || p0 >= columnCount)
    {
      throw new SQLException(new StringBuffer(String.valueOf(indexErrorPrefix)).append(" ").append(p0).toString(), null, 7000);
    }
  }

  /** @param p0 valeur lue */
  private void setWasNull(Object p0)
  {
    // Records whether the raw stored value was null, before any conversion; getConvertedValue,
    // getObject and getString call it.
    if (p0 == null)
    {
      wasNull = true;
      if (!FileSnps.active) return;
    }
    wasNull = false;
  }

  public void clearWarnings()
  {
  }

  /** Fermer le tampon */
  public void close()
  {
    // Drops the buffer reference, so isOpen() reports false and row reads fail in checkCurrentRow;
    // calling it twice just repeats the same assignments.
    position = -1;
    source = null;
  }

  public void deleteRow() throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  /**
   * Scans source.names in order and compares case-insensitively, returning the 1-based position of
   * the first match. With names {ID, NAME}, findColumn("name") returns 2, and a duplicated name
   * resolves to its leftmost column.
   */
  public int findColumn(String p0) throws SQLException
  {
    final boolean active = FileSnps.active;
    int i = 0;
    // checkBound switches the loop between a bounds test and a name comparison: each index is
    // first checked against columnCount, then compared, then advanced.
    boolean checkBound = !active;
    while (true)
    {
      if (checkBound)
      {
        if (i < columnCount)
        {
          checkBound = false;
          continue;
        }
        // Running past the last column without a match, or having zero columns, throws with the
        // index-error message.
        if (!active) throw new SQLException(indexErrorPrefix, null, 7000);
      }
      else if (p0.equalsIgnoreCase(source.names[i]))
      {
        // Adds 1 because the name overloads pass the result on to the 1-based index getters.
        return i+1;
      }
      i++;
      checkBound = true;
    }
  }

  public boolean first() throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public Array getArray(int p0) throws SQLException
  {
    // Array, Blob, Clob, Ref and character-stream reads are refused; the readable values are the
    // elements stored in the row nodes.
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public Array getArray(String p0) throws SQLException
  {
    // Name overloads resolve through findColumn and then defer to the index form, so an unknown
    // name fails before the unsupported-operation error is reached.
    return getArray(findColumn(p0));
  }

  public InputStream getAsciiStream(int p0) throws SQLException
  {
    // ASCII and Unicode streams share one path: both wrap the column's bytes from getBytes without
    // any character conversion.
    return getUnicodeStream(p0);
  }

  public InputStream getAsciiStream(String p0) throws SQLException
  {
    return getAsciiStream(findColumn(p0));
  }

  /** get the value of the column as BigDecimal */
  public BigDecimal getBigDecimal(int p0) throws SQLException
  {
    return this.getBigDecimal(p0, 0);
  }
  
  /** get the value of the column as BigDecimal 
   * @deprecated */
  public BigDecimal getBigDecimal(int p0, int p1) throws SQLException
  {
    // Shifts to the 0-based index and requests DECIMAL, so a column already stored under DECIMAL
    // comes back unchanged and any other column goes through TypeConverter.
    p0--;
    return (BigDecimal) getConvertedValue(p0, DECIMAL);
  }

  public BigDecimal getBigDecimal(String p0) throws SQLException
  {
    return getBigDecimal(findColumn(p0));
  }

  public BigDecimal getBigDecimal(String p0, int p1) throws SQLException
  {
    return getBigDecimal(findColumn(p0), p1);
  }

  public InputStream getBinaryStream(int p0) throws SQLException
  {
    // Wraps the column's byte array in a new in-memory stream on each call, so repeated calls
    // start again at the first byte.
    return new ByteArrayInputStream(getBytes(p0));
  }

  public InputStream getBinaryStream(String p0) throws SQLException
  {
    return getBinaryStream(findColumn(p0));
  }

  public Blob getBlob(int p0) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public Blob getBlob(String p0) throws SQLException
  {
    return getBlob(findColumn(p0));
  }

  /**
   * @param p0 - numéro de colonne
   * @return la valeur de la colonne convertie en Boolean 
   * @throws SQLException
   */
  public boolean getBoolean(int p0) throws SQLException
  {
    p0--;
    // Asks for a BIT value, which is cast to Boolean; a null column reads as false and can be told
    // apart only through wasNull().
    Object o = getConvertedValue(p0, BIT);
    return o == null?false:((Boolean) o).booleanValue();
  }

  /**
   * @param p0 - nom colonne
   * @return la valeur de la colonne convertie en Boolean
   * @throws SQLException
   */
  public boolean getBoolean(String p0) throws SQLException
  {
    return getBoolean(findColumn(p0));
  }

  /**
   * @param p0 - numéro de colonne
   * @return la valeur de la colonne convertie en byte
   * @throws SQLException
   */
  public byte getByte(int p0) throws SQLException
  {
    // Reads the column as SMALLINT and narrows it to a byte, so a stored 300 comes back as 44 (300
    // minus 256) with no range error.
    return (byte) getShort(p0);
  }

  public byte getByte(String p0) throws SQLException
  {
    return getByte(findColumn(p0));
  }

  /**
   * @param p0 - numéro de colonne
   * @return la valeur de la colonne en octets
   * @throws SQLException
   */
  public byte[] getBytes(int p0) throws SQLException
  {
    p0--;
    // Requests BINARY, expecting a SerialBytes wrapper back, and returns its raw array; a null
    // column stays null.
    Object o = getConvertedValue(p0, BINARY);
    return o == null?null:
      ((SerialBytes)o).getData();
  }

  /**
   * @param p0 - nom colonne
   * @return la valeur de la colonne en octets
   * @throws SQLException
   */
  public byte[] getBytes(String p0) throws SQLException
  {
    return getBytes(findColumn(p0));
  }

  public String getCatalogName(int p0)
  {
    // Catalog and schema names are not tracked, so empty strings come back for any column number,
    // without an index check.
    return "";
  }

  public Reader getCharacterStream(int p0) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public Reader getCharacterStream(String p0) throws SQLException
  {
    return getCharacterStream(findColumn(p0));
  }

  public Clob getClob(int p0) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public Clob getClob(String p0) throws SQLException
  {
    return getClob(findColumn(p0));
  }

  public String getColumnClassName(int p0) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public int getColumnCount()
  {
    // Also the upper bound used by checkIndex; 0 when no buffer was attached.
    return columnCount;
  }

  public int getColumnDisplaySize(int p0) throws SQLException
  {
    // Validates the index even though no width is tracked, so an out-of-range column still throws
    // before 0 is returned.
    p0--;
    checkIndex(p0);
    return 0;
  }

  /**
   * Central typed read. It checks the index and the row, reads the stored element and records
   * whether it is null. It returns the element as is when the requested code matches the column's
   * code and converts it otherwise.
   */
  private Object getConvertedValue(int columnIndex, int sc) throws SQLException
  {
    // The index is checked before the row, so a bad column number is reported even when no row is
    // current.
    checkIndex(columnIndex);
    checkCurrentRow();
    
    final int codeQuery = source.codes[columnIndex];
    final Object o = currentRow.elements[columnIndex];
    
    setWasNull(o);
    // Equal codes skip TypeConverter, so a DOUBLE column read by getDouble returns the stored
    // object itself; the caller's cast relies on it already being the matching wrapper.
    if (sc==codeQuery)//pas de conversion nécessaire
    {
      return o;
    }
    else
    {
      try
      {
        // Any exception from the converter, not only SQLException, is caught below and rewrapped.
        return TypeConverter.convert(o, sc);
      }
      catch (Exception e)
      {
        // Builds a message naming the source type, its numeric code, the requested type and the
        // offending value, then throws with vendor code 7000, so callers see one exception type
        // for every conversion problem.
        final StringBuffer sb = new StringBuffer(decodeString(""));
        sb.append(TypeConverter.getTypeName(codeQuery)).append(decodeString(""));
        sb.append(codeQuery);
        sb.append(decodeString("")).append(TypeConverter.getTypeName(sc)).append(decodeString(""));
        sb.append(o.toString());
        throw new SQLException(new StringBuffer(decodeString("")).append(sb.toString()).toString(), null, 7000);
      }
    }
  }

  public String getColumnLabel(int p0) throws SQLException
  {
    p0--;
    checkIndex(p0);
    // Labels come from source.names, the same array findColumn matches names against.
    return source.names[p0];
  }

  public String getColumnName(int p0) throws SQLException
  {
    p0--;
    checkIndex(p0);
    return source.types[p0];
  }

  public int getColumnType(int p0) throws SQLException
  {
    p0--;
    checkIndex(p0);
    // Returns the stored java.sql.Types code, the same code getConvertedValue compares each
    // request against.
    return source.codes[p0];
  }

  public String getColumnTypeName(int p0) throws SQLException
  {
    p0--;
    checkIndex(p0);
    // TypeConverter maps the code to its display name, as it does for the conversion error
    // messages.
    return TypeConverter.getTypeName(source.codes[p0]);
  }

  public int getConcurrency()
  {
    // Reported read-only, consistent with every update method throwing.
    return ResultSet.CONCUR_READ_ONLY;
  }

  public String getCursorName() throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public Date getDate(int p0) throws SQLException
  {
    p0--;
    return (Date) getConvertedValue(p0, DATE);
  }

  public Date getDate(int p0, Calendar p1) throws SQLException
  {
    // The Calendar argument is not used; the result is exactly what getDate(int) returns, and the
    // Time and Timestamp overloads with a Calendar do the same.
    return getDate(p0);
  }

  public Date getDate(String p0) throws SQLException
  {
    return getDate(findColumn(p0));
  }

  public Date getDate(String p0, Calendar p1) throws SQLException
  {
    return getDate(findColumn(p0));
  }

  public double getDouble(int p0) throws SQLException
  {
    p0--;
    Object o = getConvertedValue(p0, DOUBLE);
    // A null column reads as 0; a DOUBLE conversion must yield a Double for the cast to hold.
    return o == null?0d:((Double) o).doubleValue();
  }

  public double getDouble(String p0) throws SQLException
  {
    return getDouble(findColumn(p0));
  }

  public int getFetchDirection()
  {
    return ResultSet.FETCH_FORWARD;
  }

  public int getFetchSize()
  {
    // Reports 1 because rows come from the buffer's linked nodes rather than from fetches, and
    // setFetchSize ignores its argument.
    return 1;
  }

  public float getFloat(int p0) throws SQLException
  {
    p0--;
    // getFloat requests REAL and casts the result to Float; a null column reads as 0.
    Object o = getConvertedValue(p0, REAL);
    return o == null?0f:((Float) o).floatValue();
  }

  public float getFloat(String p0) throws SQLException
  {
    return getFloat(findColumn(p0));
  }

  public int getInt(int p0) throws SQLException
  {
    p0--;
    Object o = getConvertedValue(p0, INTEGER);
    return o == null?0:((Integer) o).intValue();
  }

  public int getInt(String p0) throws SQLException
  {
    return getInt(findColumn(p0));
  }

  public long getLong(int p0) throws SQLException
  {
    p0--;
    // getLong requests BIGINT and expects a Long back; a null column reads as 0.
    Object o = getConvertedValue(p0, BIGINT);
    return o == null?0l:((Long) o).longValue();
  }

  public long getLong(String p0) throws SQLException
  {
    return getLong(findColumn(p0));
  }

  public ResultSetMetaData getMetaData() throws SQLException
  {
    // The result set is its own metadata object, so metadata calls share the same buffer and
    // column count as the row reads.
    return this;
  }

  /**
   * Returns the stored element without TypeConverter. OTHER columns hold serialized Java objects,
   * which are rebuilt through SerialBytes.deserialize, and any other SerialBytes value is
   * unwrapped to its byte array.
   */
  public Object getObject(int p0) throws SQLException
  {
    p0--;
    checkIndex(p0);
    checkCurrentRow();

    Object o = currentRow.elements[p0];
    setWasNull(o);
    // A null element returns early, before the OTHER branch would call deserialize on it.
    if (o == null)
    {
      return null;
    }
    if (source.codes[p0] == OTHER)
    {
      // ObjetJava dans le ResultSet
      o = ((SerialBytes) o).deserialize();
      // With FileSnps.active off, the deserialized object is returned straight away, skipping the
      // byte unwrapping below.
      if (!FileSnps.active)
      {
        return o == null?null:o;
      }
    }
    // Binary columns stored as SerialBytes come back as plain byte arrays, the same form getBytes
    // returns.
    if (o instanceof SerialBytes) o = ((SerialBytes)o).getData();
    return o == null?null:o;
  }

  public Object getObject(int p0, Map p1) throws SQLException
  {
    // The type map is not consulted; the call behaves like getObject(int).
    return getObject(p0);
  }

  public Object getObject(String p0) throws SQLException
  {
    return getObject(findColumn(p0));
  }

  public Object getObject(String p0, Map p1) throws SQLException
  {
    return getObject(findColumn(p0), p1);
  }

  public int getPrecision(int p0)
  {
    // No precision or scale is tracked, so getPrecision and getScale return 0 for any column
    // number without an index check.
    return 0;
  }

  public Ref getRef(int p0) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public Ref getRef(String p0) throws SQLException
  {
    return getRef(findColumn(p0));
  }

  public int getRow()
  {
    // 1-based row under the cursor: 0 before the first next() and again after the end has been
    // passed.
    return rowNumber;
  }

  /** Renvoie zéro */
  public int getScale(int p0)
  {
    return 0;
  }

  public String getSchemaName(int p0)
  {
    return "";
  }

  public short getShort(int p0) throws SQLException
  {
    p0--;
    Object o = getConvertedValue(p0, SMALLINT);
    // A null column reads as 0; getByte goes through this path too before narrowing.
    return o == null ? 0 : ((Short) o).shortValue();
  }

  public short getShort(String p0) throws SQLException
  {
    return getShort(findColumn(p0));
  }

  public Statement getStatement() throws SQLException
  {
    // No owning Statement is kept, so callers receive null.
    return null;
  }

  public String getString(int p0) throws SQLException
  {
    // Uses the stored value's toString() instead of TypeConverter, so any non-null column can be
    // read as text, with dates and numbers in their Java string form.
    p0--;
    checkIndex(p0);
    checkCurrentRow();
    final Object o = currentRow.elements[p0];
    setWasNull(o);
    return o==null?null:o.toString();
  }

  public String getString(String p0) throws SQLException
  {
    return getString(findColumn(p0));
  }

  public String getTableName(int p0) throws SQLException
  {
    p0--;
    checkIndex(p0);
    return source.values[p0];
  }

  public Time getTime(int p0) throws SQLException
  {
    p0--;
    return (Time) getConvertedValue(p0, TIME);
  }

  public Time getTime(int p0, Calendar p1) throws SQLException
  {
    return getTime(p0);
  }

  public Time getTime(String p0) throws SQLException
  {
    return getTime(findColumn(p0));
  }

  public Time getTime(String p0, Calendar p1) throws SQLException
  {
    return getTime(findColumn(p0));
  }

  public Timestamp getTimestamp(int p0) throws SQLException
  {
    p0--;
    return (Timestamp) getConvertedValue(p0, TIMESTAMP);
  }

  public Timestamp getTimestamp(int p0, Calendar p1) throws SQLException
  {
    return getTimestamp(p0);
  }

  public Timestamp getTimestamp(String p0) throws SQLException
  {
    return getTimestamp(findColumn(p0));
  }

  public Timestamp getTimestamp(String p0, Calendar p1) throws SQLException
  {
    return getTimestamp(findColumn(p0));
  }

  public int getType()
  {
    return ResultSet.TYPE_FORWARD_ONLY;
  }

  public InputStream getUnicodeStream(int p0) throws SQLException
  {
    return new ByteArrayInputStream(getBytes(p0));
  }

  public InputStream getUnicodeStream(String p0) throws SQLException
  {
    return getUnicodeStream(findColumn(p0));
  }

  /** @return current position */
  int getPosition()
  {
    // Package-level accessor for the value taken from a kind 0 buffer; it is -1 when a buffer was
    // attached or after close().
    return position;
  }

  public SQLWarning getWarnings()
  {
    // No warnings are collected, and clearWarnings() has nothing to clear.
    return null;
  }

  public void insertRow() throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public boolean isAfterLast()
  {
    // Before the first next() the cursor cannot be after the last row.
    if (!positioned) return false;

    // Once positioned, a null current row means next() has run past the end or the buffer had no
    // rows.
    if (currentRow == null) return true;
    return false;
  }

  public boolean isAutoIncrement(int p0)
  {
    return false;
  }

  public boolean isBeforeFirst()
  {
    // positioned is never reset, so this becomes false after the first next(), even on an empty
    // buffer.
    if (!positioned) return true;

    return false;
  }

  public boolean isCaseSensitive(int p0)
  {
    return true;
  }

  public boolean isCurrency(int p0)
  {
    return false;
  }

  public boolean isDefinitelyWritable(int p0)
  {
    return true;
  }

  public boolean isFirst()
  {
    // True only while on row 1, since rowNumber is 0 before the first next() and after the end.
    if (rowNumber == 1) return true;
    return false;
  }

  public boolean isLast() throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public int isNullable(int p0)
  {
    // Every column is reported nullable, using the ResultSetMetaData constant inherited through
    // the interface.
    return columnNullable;
  }

  public boolean isReadOnly(int p0)
  {
    return false;
  }

  /** @return Indique si le ResultSet est encore ouvert ( Tampon ok ) */
  boolean isOpen()
  {
    return (source != null);
  }

  public boolean isSearchable(int p0)
  {
    return false;
  }

  public boolean isSigned(int p0)
  {
    return true;
  }

  public boolean isWritable(int p0)
  {
    return false;
  }

  public boolean last() throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void moveToCurrentRow() throws SQLException
  {
  }

  public void moveToInsertRow() throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  /** @return true if row present */
  public boolean next() throws SQLException
  {
    // Clears wasNull so a value read from the previous row is not reported for the new one.
    wasNull = false;
    // Returns false when no buffer is attached, as after close() or for a kind 0 buffer.
    if (source == null) return false; 
    
    final boolean firstCall = !positioned;
    // The first call lands on the head node, and later calls follow the next link. With two rows
    // the calls return true (row 1), then true (row 2), then false with rowNumber reset to 0.
    if (firstCall)
    {
      currentRow = source.head;
      positioned = true;
      rowNumber = 1;
    }
    if (!firstCall || FileSnps.active)
    {
      // Already past the end: the cursor stays there and returns false without changing rowNumber.
      if (currentRow == null) return false;
      currentRow = currentRow.next;
      rowNumber++;
    }
    // Falling off the chain, including an empty buffer whose head is null, resets rowNumber to 0.
    if (currentRow == null)
    {
      rowNumber = 0;
      return false;
    }
    return true;
  }

  public boolean previous() throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void refreshRow() throws SQLException
  {
  }

  /**
   * Moves forward by calling next() p0 times, then reports whether a row is current; relative(2)
   * from row 1 lands on row 3, and relative(0) only reports the current state.
   */
  public boolean relative(int p0) throws SQLException
  {
    // Backward moves are refused because the cursor only follows next links.
    if (p0 < 0) throw new SQLException(unsupportedMessage, null, 7000);
    while (true) 
    {
      // The post-decrement tests the count before reducing it, so with FileSnps.active off exactly
      // p0 calls to next() happen: for 2, the checks see 2, 1, then 0.
      if (p0-- <= 0 && !FileSnps.active) 
      {
        if (currentRow!=null) return true;
        return false;
      }
      next();
    }
  }

  public boolean rowDeleted()
  {
    // Rows cannot change through this cursor, so rowDeleted, rowInserted and rowUpdated all report
    // false.
    return false;
  }

  public boolean rowInserted()
  {
    return false;
  }

  public boolean rowUpdated()
  {
    return false;
  }

  public void setFetchDirection(int p0) throws SQLException
  {
    // Only forward fetching matches how next() walks the rows; any other direction is refused.
    if (p0 != ResultSet.FETCH_FORWARD) throw new SQLException(unsupportedMessage, null, 7000);
  }

  /** Inutile */
  public void setFetchSize(int p0) throws SQLException
  {
  }

  public void updateAsciiStream(int p0, InputStream p1, int p2) throws SQLException
  {
    // The older update methods throw a plain SQLException with code 7000; their String overloads
    // first resolve the name through findColumn, so an unknown name fails first.
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateAsciiStream(String p0, InputStream p1, int p2) throws SQLException
  {
    updateAsciiStream(findColumn(p0), p1, p2);
  }

  public void updateBigDecimal(int p0, BigDecimal p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateBigDecimal(String p0, BigDecimal p1) throws SQLException
  {
    updateBigDecimal(findColumn(p0), p1);
  }

  public void updateBinaryStream(int p0, InputStream p1, int p2) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateBinaryStream(String p0, InputStream p1, int p2) throws SQLException
  {
    updateBinaryStream(findColumn(p0), p1, p2);
  }

  public void updateBoolean(int p0, boolean p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateBoolean(String p0, boolean p1) throws SQLException
  {
    updateBoolean(findColumn(p0), p1);
  }

  public void updateByte(int p0, byte p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateByte(String p0, byte p1) throws SQLException
  {
    updateByte(findColumn(p0), p1);
  }

  public void updateBytes(int p0, byte[] p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateBytes(String p0, byte[] p1) throws SQLException
  {
    updateBytes(findColumn(p0), p1);
  }

  public void updateCharacterStream(int p0, Reader p1, int p2) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateCharacterStream(String p0, Reader p1, int p2) throws SQLException
  {
    updateCharacterStream(findColumn(p0), p1, p2);
  }

  public void updateDate(int p0, Date p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateDate(String p0, Date p1) throws SQLException
  {
    updateDate(findColumn(p0), p1);
  }

  public void updateDouble(int p0, double p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateDouble(String p0, double p1) throws SQLException
  {
    updateDouble(findColumn(p0), p1);
  }

  public void updateFloat(int p0, float p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateFloat(String p0, float p1) throws SQLException
  {
    updateFloat(findColumn(p0), p1);
  }

  public void updateInt(int p0, int p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateInt(String p0, int p1) throws SQLException
  {
    updateInt(findColumn(p0), p1);
  }

  public void updateLong(int p0, long p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateLong(String p0, long p1) throws SQLException
  {
    updateLong(findColumn(p0), p1);
  }

  public void updateNull(int p0) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateNull(String p0) throws SQLException
  {
    updateNull(findColumn(p0));
  }

  public void updateObject(int p0, Object p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateObject(int p0, Object p1, int p2) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateObject(String p0, Object p1) throws SQLException
  {
    updateObject(findColumn(p0), p1);
  }

  public void updateObject(String p0, Object p1, int p2) throws SQLException
  {
    updateObject(findColumn(p0), p1, p2);
  }

  public void updateRow() throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateShort(int p0, short p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateShort(String p0, short p1) throws SQLException
  {
    updateShort(findColumn(p0), p1);
  }

  public void updateString(int p0, String p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateString(String p0, String p1) throws SQLException
  {
    updateString(findColumn(p0), p1);
  }

  public void updateTime(int p0, Time p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateTime(String p0, Time p1) throws SQLException
  {
    updateTime(findColumn(p0), p1);
  }

  public void updateTimestamp(int p0, Timestamp p1) throws SQLException
  {
    throw new SQLException(unsupportedMessage, null, 7000);
  }

  public void updateTimestamp(String p0, Timestamp p1) throws SQLException
  {
    updateTimestamp(findColumn(p0), p1);
  }

  public boolean wasNull()
  {
    // Reflects the last column read since next(); it is meaningful only right after a getter call.
    return wasNull;
  }
  
  /**
   * Applies a per-character XOR whose key cycles through five constants by position; the output
   * has the same length as the input, and applying it twice gives back the input.
   */
  private static String decodeString(String input)
  {
    final char[] chars = input.toCharArray();
    for (int i = 0, l = chars.length; i < l; i++)
    {
      // Casting i % 5 to char picks one of five keys, so index 5 reuses the key of index 0, index
      // 6 the key of index 1, and so on.
      switch((char)(i%5))
      {
        case 0: chars[i] = (char)(chars[i] ^ 78); break;
        case 1: chars[i] = (char)(chars[i] ^ 2); break;
        case 2: chars[i] = (char)(chars[i] ^ 63); break;
        case 3: chars[i] = (char)(chars[i] ^ 127); break;
        default: chars[i] = (char)(chars[i] ^ 110); break;
      }
    }
    return new String(chars);
  }

  public int getHoldability() throws java.sql.SQLException
  {
    // Newer JDBC methods throw SQLFeatureNotSupportedException, a subclass of SQLException, still
    // with vendor code 7000, so callers catching SQLException handle both groups the same way.
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public java.io.Reader getNCharacterStream(String arg0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public java.io.Reader getNCharacterStream(int arg0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public java.sql.NClob getNClob(String arg0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public java.sql.NClob getNClob(int arg0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public String getNString(String arg0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public String getNString(int arg0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public <T> T getObject(String arg0, Class<T> arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public <T> T getObject(int arg0, Class<T> arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public java.sql.RowId getRowId(String arg0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public java.sql.RowId getRowId(int arg0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public java.sql.SQLXML getSQLXML(String arg0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public java.sql.SQLXML getSQLXML(int arg0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public java.net.URL getURL(String arg0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public java.net.URL getURL(int arg0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public boolean isClosed() throws java.sql.SQLException
  {
    // isClosed is refused here; package code can check isOpen() instead.
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public boolean isWrapperFor(Class<?> arg0) throws java.sql.SQLException
  {
    // True for any class or interface this object is an instance of, which includes both ResultSet
    // and ResultSetMetaData.
    return arg0.isInstance(this);
  }

  public <T> T unwrap(Class<T> arg0) throws java.sql.SQLException
  {
    // Returns this object cast to the requested type; otherwise it throws with the requested class
    // name as the message.
    if (arg0.isInstance(this))
      return arg0.cast(this);
    throw new java.sql.SQLException(arg0.getName());
  }

  public void updateArray(String arg0, java.sql.Array arg1) throws java.sql.SQLException
  {
    // Each of the remaining update variants, for names and indexes alike, throws
    // SQLFeatureNotSupportedException with code 7000.
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateArray(int arg0, java.sql.Array arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateAsciiStream(String arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateAsciiStream(String arg0, java.io.InputStream arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateAsciiStream(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateAsciiStream(int arg0, java.io.InputStream arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateBinaryStream(String arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateBinaryStream(String arg0, java.io.InputStream arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateBinaryStream(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateBinaryStream(int arg0, java.io.InputStream arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateBlob(String arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateBlob(String arg0, java.io.InputStream arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateBlob(String arg0, java.sql.Blob arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateBlob(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateBlob(int arg0, java.io.InputStream arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateBlob(int arg0, java.sql.Blob arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateCharacterStream(String arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateCharacterStream(String arg0, java.io.Reader arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateCharacterStream(int arg0, java.io.Reader arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateClob(String arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateClob(String arg0, java.io.Reader arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateClob(String arg0, java.sql.Clob arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateClob(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateClob(int arg0, java.io.Reader arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateClob(int arg0, java.sql.Clob arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateNCharacterStream(String arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateNCharacterStream(String arg0, java.io.Reader arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateNCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateNCharacterStream(int arg0, java.io.Reader arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateNClob(String arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateNClob(String arg0, java.io.Reader arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateNClob(String arg0, java.sql.NClob arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateNClob(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateNClob(int arg0, java.io.Reader arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateNClob(int arg0, java.sql.NClob arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateNString(String arg0, String arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateNString(int arg0, String arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateRef(String arg0, java.sql.Ref arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateRef(int arg0, java.sql.Ref arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateRowId(String arg0, java.sql.RowId arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateRowId(int arg0, java.sql.RowId arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateSQLXML(String arg0, java.sql.SQLXML arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }

  public void updateSQLXML(int arg0, java.sql.SQLXML arg1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
  }
}
