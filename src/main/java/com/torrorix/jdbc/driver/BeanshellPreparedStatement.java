/*
 * Provides a PreparedStatement whose text is a BeanShell script, kept verbatim at construction and
 * evaluated on the connection's shared interpreter at every execute call. Parameter setters taking
 * an int length or no stream accept and discard their values, so nothing set here ever reaches the
 * script; the overloads with long lengths, bare streams, readers, N-types, row ids, SQLXML and
 * URLs throw SQLFeatureNotSupportedException. After evaluation, executeQuery and executeUpdate
 * read result objects back from the interpreter under names produced by unmask2 and store them on
 * the connection, where the inherited getResultSet returns them. Every failure during execution
 * surfaces as a SQLException with a null SQLState and vendor code 7000.
 */
package com.torrorix.jdbc.driver;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Beanshell statement manipulation
 * 
 */
public class BeanshellPreparedStatement extends BeanshellStatement implements PreparedStatement {
	   /**
	    * Instruction associated to the PreparedStatement
	    */
	   String sql;
	  
	   public BeanshellPreparedStatement(BeanshellConnection connection, String sql) {
	      super(connection);
	      this.connection = connection;
	      // The script is stored as given; nothing is parsed or checked until an execute method
	      // runs it, so syntax errors appear only then.
	      this.sql = sql;
	   }
	  
	   /**
	    * Batching and clearing parameters do nothing, because no parameters or batches are kept.
	    */
	   public void addBatch() throws SQLException {
	   }
	  
	   public void clearParameters() throws SQLException {
	   }
	  
	   public boolean execute() throws SQLException {
	      // Evaluates the script and always returns false, telling the caller no result set is
	      // available; unlike the inherited execute(String), it neither reads rc nor refreshes
	      // connection.rs.
	      try {
	         connection.evalScript(sql);
	         return false;
	      } catch (Exception e) {
	         // Wraps the message from evalScript; the original exception is not attached as a
	         // cause.
	         throw new SQLException(e.getMessage(),null,7000);
	      }
	   }
	  
	   public ResultSet executeQuery() throws SQLException {
	      try {
	    	  connection.evalScript(sql);
	          // The cast throws ClassCastException when the script left another type under that
	          // name; it is caught below and rethrown as SQLException like an evaluation error.
	          connection.rs = (CachedResultSet) connection.i.get(unmask2(""));
	          // The same object is kept on the connection, so later scripts and getResultSet on
	          // any statement of this connection see it.
	          return connection.rs;
	      } catch (Exception e) {
	    	  throw new SQLException(e.getMessage(),null,7000);
	      }
	   }
	  
	   public int executeUpdate() throws SQLException {      
	      try {
	    	  connection.evalScript(sql);
	          // Refreshes the result set as well as the count, so a script run as an update can
	          // also replace the connection's result object.
	          connection.rs = (CachedResultSet)connection.i.get(unmask2(""));
	          connection.ui = (Integer)connection.i.get(unmask2(""));   
	          // Unboxing connection.ui throws NullPointerException if the script left the variable
	          // null; that is also caught and reported as SQLException.
	          return connection.ui;
	      } catch (Exception e) {
	    	  throw new SQLException(e.getMessage(),null,7000);
	      }   
	   }
	  
	   public ResultSetMetaData getMetaData() throws SQLException {
	      // Returns null, as no column information exists before the script has run.
	      return null;
	   }
	  
	   /**
	    * Ignores its arguments, like every setter in this group.
	    */
	   public void setArray(int parameterIndex, Array x) throws SQLException {
	   }
	  
	   public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
	   }
	  
	   public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
	   }
	  
	   public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
	   }
	  
	   public void setBlob(int parameterIndex, Blob x) throws SQLException {
	   }
	  
	   public void setBoolean(int parameterIndex, boolean x) throws SQLException {
	   }
	  
	   public void setByte(int parameterIndex, byte x) throws SQLException {
	   }
	  
	   public void setBytes(int parameterIndex, byte[] x) throws SQLException {
	   }
	  
	   public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
	   }
	  
	   public void setClob(int parameterIndex, Clob x) throws SQLException {
	   }
	  
	   public void setDate(int parameterIndex, Date x) throws SQLException {
	   }
	  
	   public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
	   }
	  
	   public void setDouble(int parameterIndex, double x) throws SQLException {
	   }
	  
	   public void setFloat(int parameterIndex, float x) throws SQLException {
	   }
	  
	   public void setInt(int parameterIndex, int x) throws SQLException {
	   }
	  
	   public void setLong(int parameterIndex, long x) throws SQLException {
	   }
	  
	   public void setNull(int parameterIndex, int sqlType) throws SQLException {
	   }
	  
	   public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException {
	   }
	  
	   public void setObject(int parameterIndex, Object x) throws SQLException {
	   }
	  
	   public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
	   }
	  
	   public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException {
	   }
	  
	   public void setRef(int i, Ref x) throws SQLException {
	   }
	  
	   public void setShort(int parameterIndex, short x) throws SQLException {
	   }
	  
	   public void setString(int parameterIndex, String x) throws SQLException {
	   }
	  
	   public void setTime(int parameterIndex, Time x) throws SQLException {
	   }
	  
	   public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
	   }
	  
	   public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
	   }
	  
	   public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
	   }
	  
	   public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
	   }
	   /**
	    * Same scheme as the connection's unmask with its own five keys: index 0 uses 95, index 4
	    * uses 46, and index 5 wraps back to 95; the output always has the input's length.
	    */
	   private static String unmask2(String code){
           char mask[] = code.toCharArray();
           int l = mask.length;
           for(int i = 0; i < l; i++)
           {
              mask[i] = (char)(
                    mask[i]^(
                        (i%5)==0?95:
                       (i%5)==1?72:
                       (i%5)==2?13:
                       (i%5)==3?107:
                       46)
                    );
           }
           return new String(mask);
      }

	   public java.sql.ParameterMetaData getParameterMetaData() throws java.sql.SQLException
	   {
	   	   // Throws like every setter below.
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setAsciiStream(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setAsciiStream(int arg0, java.io.InputStream arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setBinaryStream(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setBinaryStream(int arg0, java.io.InputStream arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setBlob(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setBlob(int arg0, java.io.InputStream arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setCharacterStream(int arg0, java.io.Reader arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setClob(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setClob(int arg0, java.io.Reader arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setNCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setNCharacterStream(int arg0, java.io.Reader arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setNClob(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setNClob(int arg0, java.io.Reader arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setNClob(int arg0, java.sql.NClob arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setNString(int arg0, String arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setRowId(int arg0, java.sql.RowId arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setSQLXML(int arg0, java.sql.SQLXML arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setURL(int arg0, java.net.URL arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }
}
