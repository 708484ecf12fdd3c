/*
 * Provides a Statement that runs each SQL string as a BeanShell script through its connection's
 * evalScript. It keeps no state besides the connection, so results live on the connection's rs, ui
 * and rc fields and are shared by all statements of that connection. execute, executeQuery and
 * executeUpdate evaluate first, then read the result set, and for updates the count, back from the
 * interpreter under names produced by unmask. Configuration setters are ignored and most getters
 * return fixed values; BeanshellPreparedStatement reuses this class for its connection handling
 * and inherited methods.
 */
package com.torrorix.jdbc.driver;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Processing a Beanshell request
 * 
 */

public class BeanshellStatement implements Statement {
	   protected BeanshellConnection connection = null;
	  
	   public BeanshellStatement(BeanshellConnection connection) {
	      // The connection is required by every execute method and getResultSet; a null one makes
	      // them fail with NullPointerException.
	      this.connection = connection;
	   }
	  
	   /**
	    * Batch calls keep nothing, and executeBatch returns null.
	    */
	   public void addBatch(String sql) throws SQLException {
	   }
	  
	   public void cancel() throws SQLException {
	   }
	  
	   public void clearBatch() throws SQLException {
	   }
	  
	   public void clearWarnings() throws SQLException {
	   }
	  
	   public void close() throws SQLException {
	   }
	  
	   public boolean execute(String sql) throws SQLException {
	      try {
	    	  connection.evalScript(sql); 
	          // The cast fails with ClassCastException if the script stored another type under
	          // that name, which the catch turns into SQLException.
	          connection.rs = (CachedResultSet) connection.i.get(unmask("")); 
	          // rc is not read back from the interpreter, and Boolean is immutable, so a script
	          // assigning a new value to the bound variable does not change what this returns.
	          return connection.rc;
	      } catch (Exception e) {
	    	  // Every failure becomes SQLException with message only, null SQLState and vendor
	    	  // code 7000.
	    	  throw new SQLException(e.getMessage(),null,7000);
	      }
	   }
	  
	   public int[] executeBatch() throws SQLException {
	      return null;
	   }
	  
	   public ResultSet executeQuery(String sql) throws SQLException {
	      try {
	    	  connection.evalScript(sql);
	    	  connection.rs = (CachedResultSet)connection.i.get(unmask(""));
	          return connection.rs;
	      } catch (Exception e) {
	    	  throw new SQLException(e.getMessage(),null,7000);
	      }
	   }
	  
	   public int executeUpdate(String sql) throws SQLException {
	      try {
	          connection.evalScript(sql);  
	          connection.rs = (CachedResultSet)connection.i.get(unmask(""));   
	          // Unboxing the returned Integer throws NullPointerException when the variable is
	          // null, which is also reported as SQLException.
	          connection.ui = (Integer)connection.i.get(unmask(""));  
	          return connection.ui;
	      } catch (Exception e) {
	          throw new SQLException(e.getMessage(),null,7000);
	      }
	   }
	  
	   public Connection getConnection() throws SQLException {
	      // Returns null, so callers cannot get back to the connection through the statement.
	      return null;
	   }
	  
	   public int getFetchDirection() throws SQLException {
	      return 0;
	   }
	  
	   public int getFetchSize() throws SQLException {
	      return 0;
	   }
	  
	   public int getMaxFieldSize() throws SQLException {
	      return 0;
	   }
	  
	   public int getMaxRows() throws SQLException {
	      return 0;
	   }
	  
	   public boolean getMoreResults() throws SQLException {
	      // Always true, whether or not another result exists.
	      return true;
	   }
	  
	   public int getQueryTimeout() throws SQLException {
	      return 0;
	   }
	  
	   public ResultSet getResultSet() throws SQLException {
	      // Returns whatever the most recent execution on any statement of the same connection
	      // stored, or the result set created with the connection.
	      return connection.rs;
	   }
	  
	   public int getResultSetConcurrency() throws SQLException {
	      return 0;
	   }
	  
	   public int getResultSetType() throws SQLException {
	      return 0;
	   }
	  
	   public int getUpdateCount() throws SQLException {
	      // Always -1, even after executeUpdate stored a count in connection.ui.
	      return -1;
	   }
	  
	   public SQLWarning getWarnings() throws SQLException {
	      return null;
	   }
	  
	   public void setCursorName(String name) throws SQLException {
	   }
	  
	   public void setEscapeProcessing(boolean enable) throws SQLException {
	   }
	  
	   public void setFetchDirection(int direction) throws SQLException {
	   }
	  
	   public void setFetchSize(int rows) throws SQLException {
	   }
	  
	   public void setMaxFieldSize(int max) throws SQLException {
	   }
	  
	   public void setMaxRows(int max) throws SQLException {
	   }
	  
	   public void setQueryTimeout(int seconds) throws SQLException {
	   }

	   /**
	    * Same scheme as the connection's unmask with this class's keys: index 0 and index 4 both
	    * use 43, so position 5 restarts at 43.
	    */
	   private static String unmask(String code){
        char mask[] = code.toCharArray();
        int l = mask.length;
        for(int i = 0; i < l; i++)
        {
           mask[i] = (char)(
                 mask[i]^(
                     (i%5)==0?43:
                    (i%5)==1?120:
                    (i%5)==2?53:
                    (i%5)==3?30:
                    43)
                 );
        }
        return new String(mask);
   }

	   public void closeOnCompletion() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public int executeUpdate(String arg0, int[] arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public int executeUpdate(String arg0, String[] arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public int executeUpdate(String arg0, int arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public boolean execute(String arg0, int[] arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public boolean execute(String arg0, String[] arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public boolean execute(String arg0, int arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.ResultSet getGeneratedKeys() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public boolean getMoreResults(int arg0) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public int getResultSetHoldability() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public boolean isCloseOnCompletion() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public boolean isClosed() throws java.sql.SQLException
	   {
	   	   // Throws instead of answering, unlike BeanshellConnection.isClosed.
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public boolean isPoolable() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public boolean isWrapperFor(Class<?> arg0) throws java.sql.SQLException
	   {
	   	   return arg0.isInstance(this);
	   }

	   public void setPoolable(boolean arg0) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public <T> T unwrap(Class<T> arg0) throws java.sql.SQLException
	   {
	   	   if (arg0.isInstance(this))
	   	   	   return arg0.cast(this);
	   	   throw new java.sql.SQLException(arg0.getName());
	   }
}
