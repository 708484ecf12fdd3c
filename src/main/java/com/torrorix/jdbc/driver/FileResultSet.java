/*
 * Wraps one parsed file table as a read-only, forward-only JDBC ResultSet. The constructor parses
 * the table name, links the connection to the table in both directions and opens the table's
 * files. After that, next() advances the table and each getter hands its column index or name
 * straight to the table, with the numeric getters narrowing the table's double value.
 * FileResultSetMetaData reads the same table through getTable(). Cursor moves and most newer JDBC
 * methods throw SQLException with vendor code 7000, while the older update methods return without
 * doing anything.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.tools.core.SnpsStringTools;

import java.io.IOException;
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
import java.util.Calendar;
import java.util.Map;

/**
 * Read-only, forward-only ResultSet over a file table.
 */
public class FileResultSet implements ResultSet{

	/**
	 * Owned by this result set: it is built in the constructor, shared with the metadata through
	 * getTable(), and closed by close().
	 */
	protected FileSnpsTable table;
    protected String name;
	/**
	 * The connection that was passed in. The constructor gives it the table and also registers it
	 * as the table's stream listener, so the two refer to each other for as long as the result set
	 * lives.
	 */
	protected AbstractConnection streamListener;
	
	/**
	 * Decoded once when the class is initialised and shared by every instance. It is the message
	 * for each unsupported operation, which always comes with vendor code 7000 and a null
	 * SQLState.
	 */
	static String unsupportedMessage = decode("");
	static String reservedMessage = decode("");
	static String spareMessage = decode("");
	/**
	 * Put in front of the bad-row count in the warning built by getWarnings().
	 */
	static String warningPrefix = decode("");
	
	/**
	 * Any failure while parsing or opening is passed on as it is, not wrapped, which is why the
	 * constructor also declares Exception and IOException.
	 */
	public FileResultSet(AbstractConnection streamListener, String _strSnpsTableName) throws Exception, SQLException, IOException{
		this.name = _strSnpsTableName;
		this.streamListener=streamListener;
		
		table = SnpsStatement.parseSnpsTable(_strSnpsTableName);
		// Steps run in a fixed order: the table must exist before the connection and the listener
		// can be given it, and the listener is attached before openFilesForResultSet() runs, so it
		// is already in place when the files are opened.
		this.streamListener.setTable(table);    
		table.setStreamIOListerner(this.streamListener);
		table.openFilesForResultSet();
	}
	
	public boolean absolute(int arg0) throws SQLException{
		// The three-argument constructor is (reason, SQLState, vendorCode). Every unsupported
		// operation in this class uses a null SQLState and vendor code 7000, so callers can tell
		// these failures apart by the vendor code.
		throw new SQLException(unsupportedMessage, null, 7000);
	}
    
    public void afterLast()	throws SQLException{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
        
    public void beforeFirst()	throws SQLException{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    public void cancelRowUpdates()	throws SQLException{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    public void clearWarnings() throws SQLException{
        throw new SQLException(unsupportedMessage, null, 7000);
    }

	/**
	 * Closes only the table. The IOException's toString() becomes the message of the SQLException
	 * that is thrown, with vendor code 7000.
	 */
	public void close() throws SQLException {
		try {
			table.close();
		} catch (IOException e) {
			throw new SQLException(e.toString(), null, 7000);
		}
	}
    
    public void deleteRow()	throws SQLException{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    public int findColumn(String arg0) throws SQLException{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    public boolean first()	throws SQLException{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    /**
     * The array, stream, blob, clob and ref getters return null instead of throwing, so a caller
     * gets no value and no error for these types.
     */
    public Array getArray(int arg0)	throws SQLException{
		return null;
    }
    
    public Array getArray(String arg0)throws SQLException{
		return null;
    }

	public InputStream getAsciiStream(int arg0)	throws SQLException	{
		return null;
	}
    
    public InputStream getAsciiStream(String arg0)	throws SQLException{
		return null;
	}
    
    /**
     * Reads the column as text and normalises it with replaceNVL. An empty result gives null;
     * anything else is parsed, so "12.50" becomes a BigDecimal of scale 2. Text that is not a
     * number throws NumberFormatException, which is unchecked and is not wrapped in SQLException.
     */
    public BigDecimal getBigDecimal(int arg0) throws SQLException{
		String value = SnpsStringTools.replaceNVL(table.getString(arg0));
		if (!value.equals(""))
		    return new BigDecimal(value);
		return null; 
    }

    /**
     * Same empty-to-null rule as the single-argument form.
     */
    public BigDecimal getBigDecimal(int arg0, int arg1)	throws SQLException	{
		String value = SnpsStringTools.replaceNVL(table.getString(arg0));
		if (!value.equals("")) {
			if (value.startsWith("")) {
				value = value.substring(1);
			}
		    return new BigDecimal(value);
		}

		return null; 
    }

    public BigDecimal getBigDecimal(String arg0) throws SQLException{
		String value = SnpsStringTools.replaceNVL(table.getString(arg0));
		if (!value.equals(""))
		    return new BigDecimal(value);
		return null; 
    }
    
    /**
     * The scale argument is not applied, so the result keeps the scale of the stored text:
     * "3.14159" with arg1 = 2 still returns 3.14159.
     */
    public BigDecimal getBigDecimal(String arg0, int arg1) throws SQLException	{
		String value = SnpsStringTools.replaceNVL(table.getString(arg0));
		if (!value.equals(""))
		    return new BigDecimal(value);
		return null;    	
    }
    
    public InputStream getBinaryStream(int arg0) throws SQLException{
		return null;
    }
    
    public InputStream getBinaryStream(String arg0) throws SQLException{
		return null;
	}
    
    public Blob getBlob(int arg0) throws SQLException{
		return null;
    }
    
    public Blob getBlob(String arg0) throws SQLException{
		return null;
    }
    
    /**
     * Boolean(String) is true only when the text equals "true" in any letter case. "TRUE" gives
     * true, while "1", "yes" and null all give false.
     */
    public boolean getBoolean(int storageIndex) throws SQLException{
    	return new Boolean(table.getString(storageIndex)).booleanValue();
    }
    
    public boolean getBoolean(String arg0) throws SQLException {
    	return new Boolean(table.getString(arg0)).booleanValue();
    }
    
    /**
     * Double.byteValue() casts the double to int and then to byte, so the fraction is dropped and
     * larger values wrap. For example 300.0 becomes 300 and then 44, and -1.7 becomes -1.
     */
    public byte getByte(int arg0) throws SQLException{
    	return table.getDouble(arg0).byteValue();
    }
    
    public byte getByte(String arg0) throws SQLException{
		return table.getDouble(arg0).byteValue();
    }
    
    /**
     * String.getBytes() with no charset uses the JVM's default encoding, so the same text can give
     * different bytes on different platforms.
     */
    public byte[] getBytes(int arg0) throws SQLException{
		return table.getString(arg0).getBytes();
    }
    
    public byte[] getBytes(String arg0) throws SQLException	{
		return table.getString(arg0).getBytes();
	}
    
    public Reader getCharacterStream(int arg0) throws SQLException	{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    public Reader getCharacterStream(String arg0)throws	SQLException{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    public Clob getClob(int arg0) throws SQLException	{
		return null;
    }
    
    public Clob getClob(String arg0) throws SQLException	{
		return null;
    }
    
    public int getConcurrency()	throws SQLException	{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    /**
     * Used by FileResultSetMetaData to reach the column list. It returns the live table, not a
     * copy.
     */
    public FileSnpsTable getTable(){ 
	return table;
    }    
    
    public String getCursorName() throws SQLException{
		return null;
    }

    /**
     * Returns whatever the table gives for the current row, with no time-zone adjustment.
     */
    public Date getDate(int arg0) throws SQLException{
		return table.getDate(arg0);
    }
    
    /**
     * Unlike the Calendar forms of getTime and getTimestamp, which return null, the Calendar forms
     * of getDate throw.
     */
    public Date getDate(int arg0, Calendar arg1) throws SQLException	{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    public Date getDate(String arg0) throws SQLException{
		return table.getDate(arg0); 
    }
    
    public Date getDate(String arg0, Calendar arg1) throws SQLException	{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    /**
     * All numeric getters go through table.getDouble, so every integral type is first read as a
     * double and then narrowed.
     */
    public double getDouble(int arg0)throws SQLException{
		return table.getDouble(arg0).doubleValue();
    }
    
    public double getDouble(String arg0) throws SQLException{
		return table.getDouble(arg0).doubleValue();
    }
    
    public int getFetchDirection() throws SQLException{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    public int getFetchSize() throws SQLException{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    /**
     * Narrowing to float rounds to the nearest float, so a value such as 0.1 is not exact.
     */
    public float getFloat(int arg0) throws SQLException	{
		return table.getDouble(arg0).floatValue();
    }
    
    public float getFloat(String arg0) throws SQLException{
		return table.getDouble(arg0).floatValue();
    }
    
    /**
     * Double.intValue() truncates toward zero and saturates at the int limits: 3.9 gives 3, -3.9
     * gives -3, and 3.0e10 gives Integer.MAX_VALUE.
     */
    public int getInt(int arg0) throws SQLException{
		return table.getDouble(arg0).intValue();
    }
    
    public int getInt(String arg0) throws SQLException{
		return table.getDouble(arg0).intValue();
    }
    
    /**
     * A double holds whole numbers exactly only up to 2^53, so longs larger than that may come
     * back with their low digits changed.
     */
    public long getLong(int arg0) throws SQLException{
		return table.getDouble(arg0).longValue();
    }
    
    public long getLong(String arg0) throws SQLException{
		return table.getDouble(arg0).longValue();
    }
    
    /**
     * A new metadata object is made on each call. It reads this result set's table on every query,
     * so it reflects the column list as it is at that moment.
     */
    public ResultSetMetaData getMetaData() throws SQLException{
		return new FileResultSetMetaData(this);
    }
    
    /**
     * Hands back whatever object the table produces for the column. This layer does no type
     * mapping.
     */
    public Object getObject(int arg0) throws SQLException{
		return table.getObject(arg0);
    }
    
    public Object getObject(int arg0, Map arg1)	throws SQLException	{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    public Object getObject(String arg0) throws	SQLException{
		return table.getObject(arg0);
	}
    
    public Object getObject(String arg0, Map arg1)throws SQLException{
		throw new SQLException(unsupportedMessage, null, 7000);
    }
    
    public Ref getRef(int arg0)	throws SQLException{
		return null;
    }
    
    public Ref getRef(String arg0) throws SQLException	{
		return null;
    }
    
    public int getRow()	throws SQLException{
		throw new SQLException(unsupportedMessage, null, 7000);
    }

    /**
     * Double.shortValue() narrows through int, so out-of-range values wrap: 70000.0 becomes 70000
     * - 65536 = 4464.
     */
    public short getShort(int arg0) throws SQLException{
		return table.getDouble(arg0).shortValue();
    }

    public short getShort(String arg0) throws SQLException{
    	return table.getDouble(arg0).shortValue();
    }

    /**
     * Returns null rather than the statement that produced the rows.
     */
    public Statement getStatement() throws SQLException{
		return null;
    }

    /**
     * JDBC getters pass the index or column name to the table unchanged, so whether indexes start
     * at 1 is decided by the table, not by this class.
     */
    public String getString(int fieldIndex) throws SQLException{
		return table.getString(fieldIndex);
    }

    public String getString(String columnName) throws SQLException{
		return table.getString(columnName);
    }

    public Time getTime(int fieldIndex)	throws SQLException{
		return table.getTime(fieldIndex);
    }
    
    public Time getTime(int fieldIndex, Calendar calendar) throws SQLException	{
		return null;
    }

    public Time getTime(String fieldName) throws SQLException{
		return table.getTime(fieldName);
    }

    public Time getTime(String fieldName, Calendar calendar) throws SQLException{
		return null;
    }

    public Timestamp getTimestamp(int fieldIndex) throws SQLException{
    	return table.getTimestamp(fieldIndex);
    }
    
    public Timestamp getTimestamp(int fieldIndex, Calendar calendar) throws SQLException	{
		return null;
    }

    public Timestamp getTimestamp(String arg0) throws SQLException{
		Timestamp timestamp;
		timestamp = table.getTimestamp(arg0);
		return timestamp;
    }

    public Timestamp getTimestamp(String arg0, Calendar arg1)	throws SQLException{
		return null;
    }

    /**
     * Matches the cursor behaviour: next() is the only way to move, and previous() always returns
     * false.
     */
    public int getType() throws SQLException{
		return ResultSet.TYPE_FORWARD_ONLY;
    }

    public InputStream getUnicodeStream(int arg0) throws SQLException    {
		return null;
    }

    public InputStream getUnicodeStream(String arg0) throws SQLException{
		return null;
    }

    /**
     * Nothing is stored here. Each call builds a new warning from the table's current bad-row
     * count, for example warningPrefix followed by 3 when three rows were bad, and returns null
     * while the count is zero or below.
     */
    public SQLWarning getWarnings() throws SQLException{
    	if (table.getCurrentBadRow() > 0)
    		return new SQLWarning(warningPrefix + table.getCurrentBadRow());
    	return null;
    }

    /**
     * Like the cursor queries and the older update methods below, this returns without effect
     * instead of throwing.
     */
    public void insertRow()	throws SQLException	{
    }

    public boolean isAfterLast() throws SQLException	{
		return false;
    }

    public boolean isBeforeFirst() throws SQLException	{
		return false;
    }

    public boolean isFirst() throws SQLException{
		return false;
    }

    public boolean isLast() throws SQLException{
		return false;
    }

    public boolean last() throws SQLException{
		return false;
    }

    public void moveToCurrentRow()throws SQLException	{
    }

    public void moveToInsertRow() throws SQLException{
    }

    /**
     * Any exception from the table, checked or runtime, is turned into an SQLException with vendor
     * code 7000 whose message is the exception's toString().
     */
    public boolean next() throws SQLException{
    	try {
			return table.next();
		} catch (Exception e) {
			throw new SQLException(e.toString(), null, 7000);
		}
    }

    public boolean previous() throws SQLException{
    	return false;
    }
    
    public void refreshRow() throws SQLException	{
	}
    
    public boolean relative(int arg0)throws SQLException{
		return false;
    }  

    public boolean rowDeleted()	throws SQLException	{
		return false;
    }    

    public boolean rowInserted()throws SQLException	{
		return false;
    }

    public boolean rowUpdated()	throws SQLException	{
		return false;
    }

    public void setFetchDirection(int arg0) throws SQLException	{
    }

    public void setFetchSize(int arg0) throws SQLException	{
    }

    /**
     * The update methods from here to updateTimestamp accept their arguments and discard them.
     * Only the newer overloads further down throw SQLFeatureNotSupportedException.
     */
    public void updateAsciiStream(int arg0, InputStream arg1, int arg2)throws SQLException	{
    }

    public void updateAsciiStream(String arg0, InputStream arg1, int arg2) throws SQLException	{
    }

    public void updateBigDecimal(int arg0, BigDecimal arg1)throws SQLException{
    }

    public void updateBigDecimal(String arg0, BigDecimal arg1) throws SQLException{
    }

    public void updateBinaryStream(int arg0, InputStream arg1, int arg2) throws SQLException{
    }

    public void updateBinaryStream(String arg0, InputStream arg1, int arg2) throws SQLException{
    }

    public void updateBoolean(int arg0, boolean arg1) throws SQLException	{
    }

    public void updateBoolean(String arg0, boolean arg1) throws SQLException{
    }

    public void updateByte(int arg0, byte arg1) throws SQLException{
    }

    public void updateByte(String arg0, byte arg1) throws SQLException{
    }

    public void updateBytes(int arg0, byte[] arg1) throws SQLException	{
    }

    public void updateBytes(String arg0, byte[] arg1) throws SQLException	{
    }

    public void updateCharacterStream(int arg0, Reader arg1, int arg2) throws SQLException	{
    }

    public void updateCharacterStream(String arg0, Reader arg1, int arg2) throws SQLException{
    }

    public void updateDate(int arg0, Date arg1) throws SQLException	{
    }

    public void updateDate(String arg0, Date arg1) throws SQLException{
    }

    public void updateDouble(int arg0, double arg1) throws SQLException{
   }

    public void updateDouble(String arg0, double arg1) throws SQLException{
    }

    public void updateFloat(int arg0, float arg1) throws SQLException{
    }

    public void updateFloat(String arg0, float arg1) throws SQLException	{
    }

    public void updateInt(int arg0, int arg1) throws SQLException	{
    }

    public void updateInt(String arg0, int arg1) throws SQLException	{
    }

    public void updateLong(int arg0, long arg1) throws SQLException	{
    }

    public void updateLong(String arg0, long arg1) throws SQLException	{
    }

    public void updateNull(int arg0) throws SQLException	{
    }

    public void updateNull(String arg0) throws SQLException	{
    }

    public void updateObject(int arg0, Object arg1) throws SQLException{
    }

    public void updateObject(int arg0, Object arg1, int arg2) throws SQLException{
    }

    public void updateObject(String arg0, Object arg1) throws SQLException{
    }

    public void updateObject(String arg0, Object arg1, int arg2) throws SQLException{
    }

    public void updateRow() throws SQLException{
    }

    public void updateShort(int arg0, short arg1) throws SQLException{
    }

    public void updateShort(String arg0, short arg1) throws SQLException	{
    }

    public void updateString(int arg0, String arg1) throws SQLException{
    }

    public void updateString(String arg0, String arg1) throws SQLException{
    }

    public void updateTime(int arg0, Time arg1)throws SQLException	{
    }

    public void updateTime(String arg0, Time arg1) throws SQLException{
    }

    public void updateTimestamp(int arg0, Timestamp arg1) throws SQLException{
    }

    public void updateTimestamp(String arg0, Timestamp arg1) throws SQLException{
    }

    public boolean wasNull() throws SQLException{
		return false;
    }
    
	/**
	 * Decodes a scrambled string by XOR with a key that repeats every five characters.
	 * @param scrambedWord
	 * @return the decoded string
	 */
	private static String decode(String scrambedWord) {
		
		// XOR-ing with the same key at the same position undoes itself, so running the same
		// function again on its output gives back the input. It uses no instance state, which
		// matters because static fields call it during class initialisation.
		char[] scrambedCharArray = scrambedWord.toCharArray();
		int arrayLenght = scrambedCharArray.length;
		int decodeValue;
		char word;
		
		for(int i = 0; i < arrayLenght; i++){
			int value = i % 5;
			// The switch has cases only for positions 0 to 3, so position 4 keeps the value set
			// here.
			decodeValue = 6;
			switch (value) {
			case 0: decodeValue =	37;	break;
			case 1: decodeValue =	72;	break;
			case 2: decodeValue =	17;	break;
			case 3: decodeValue =	2;	break;
			default:
				break;
			}
			
			word = scrambedCharArray[i];
			scrambedCharArray[i] = (char) (word ^ decodeValue);
		}
		
		return(new String(scrambedCharArray));
	}

	/**
	 * SQLFeatureNotSupportedException is a subclass of SQLException, so callers that catch
	 * SQLException also catch these, and the vendor code stays 7000.
	 */
	public int getHoldability() throws java.sql.SQLException
	{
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

	/**
	 * Throws instead of reporting a state, even after close() has run.
	 */
	public boolean isClosed() throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException(unsupportedMessage, null, 7000);
	}

	/**
	 * True for any class or interface this object is an instance of, for example ResultSet.class
	 * or FileResultSet.class. No wrapped delegate is ever checked.
	 */
	public boolean isWrapperFor(Class<?> arg0) throws java.sql.SQLException
	{
		return arg0.isInstance(this);
	}

	public <T> T unwrap(Class<T> arg0) throws java.sql.SQLException
	{
		// Only unwraps to itself. Any other type throws an SQLException whose message is the
		// requested class name, with no vendor code.
		if (arg0.isInstance(this))
			return arg0.cast(this);
		throw new java.sql.SQLException(arg0.getName());
	}

	public void updateArray(String arg0, java.sql.Array arg1) throws java.sql.SQLException
	{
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
