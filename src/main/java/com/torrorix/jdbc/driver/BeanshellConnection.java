/*
 * Implements a JDBC Connection whose statements run their text as BeanShell scripts in one
 * interpreter owned by the connection, instead of sending SQL to a server. The constructor and
 * evalScript bind the connection's result set, update count and return-code objects into that
 * interpreter under names produced by unmask, so a script can read or replace them. The statement
 * classes then read values back out of the interpreter after each evaluation and store them on
 * these public fields. Because the interpreter and the fields are shared, statements created from
 * one connection see and overwrite the same state. Transaction and catalog methods do nothing or
 * return fixed values.
 */
package com.torrorix.jdbc.driver;

import bsh.EvalError;
import bsh.Interpreter;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Map;

import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * JDBC connection enabling to exploit Beanshell and to transform that to 
 * an SQL processor. A Beanshell connection instanciate an Beanshell interpreter.
 * 
 */
public class BeanshellConnection implements Connection {
	   /**
	    * connection indicator
	    */
	   private boolean closed = false;
	   ManagedConnectionFactory mcf;
	   ConnectionRequestInfo cri;
	   ConnectionManager cm;
	   ConnectionFactory cf;
	   ConnectionSpec cs;
	   javax.resource.cci.Connection con = null; 
	   
	   /**
	    * Beanshell interpreter
	    */
	   public Interpreter i = new Interpreter();
	   /**
	    * ResulSet return by a select
	    */
	   public CachedResultSet rs;
	   /**
	    * Return code of statement
	    */
	   public Boolean rc = new Boolean(true);
	   /**
	    * Count of element processed by the last SQL Statement
	    */
	   public Integer ui = new Integer(-1);
	   /**
	    * Builder of the class
	    *
	    */
	   public BeanshellConnection() throws EvalError {
		   // Gives rs a CachedResultSet over a new ResultBuffer so a script has a result object
		   // before any query stores one; a SQLException from that constructor is swallowed, which
		   // leaves rs null.
		   try {
			   rs = new CachedResultSet(new ResultBuffer());
		   } catch (SQLException e) { }
		   // Binds the three initial objects into the interpreter; evalScript binds them again
		   // before every evaluation, so these bindings matter only to code that uses the
		   // interpreter directly.
		   i.set(unmask(""), rs);
		   i.set(unmask(""), ui);
		   i.set(unmask(""), rc);
	   }
	  
	   public void clearWarnings() throws SQLException {
	   }
	  
	   /**
	    * Only sets the flag that isClosed reports; no other method here checks it, so statements
	    * can still be created and run afterwards.
	    */
	   public void close() throws SQLException {
	      closed = true;
	   }
	  
	   public void commit() throws SQLException {
	   }
	  
	   public Statement createStatement() throws SQLException {
	      // Each statement holds this connection and runs its scripts through evalScript, sharing
	      // the interpreter and the rs, ui and rc fields.
	      return new BeanshellStatement(this);
	   }
	  
	   public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
	      // The type and concurrency arguments are ignored; the result behaves exactly like the
	      // no-argument overload.
	      return new BeanshellStatement(this);
	   }
	  
	   public boolean getAutoCommit() throws SQLException {
	      // Always false, while setAutoCommit, commit and rollback do nothing, since there is no
	      // transaction to manage.
	      return false;
	   }
	  
	   public String getCatalog() throws SQLException {
	      return null;
	   }
	  
	   public DatabaseMetaData getMetaData() throws SQLException {
	      return new DriverDatabaseMetaData(this);
	   }
	  
	   public int getTransactionIsolation() throws SQLException {
	      // Returns 0, the value of Connection.TRANSACTION_NONE.
	      return 0;
	   }
	  
	   public Map getTypeMap() throws SQLException {
	      return null;
	   }
	  
	   public SQLWarning getWarnings() throws SQLException {
	      return null;
	   }
	   /**
	    * Evaluate a script
	    * @param s script
	    * @throws Exception
	    */
	   public void evalScript(String s) throws Exception{
		   // Rebinding before each evaluation makes the script see whatever the previous statement
		   // stored on the connection, for example the rs that an earlier executeQuery read back
		   // from the interpreter.
		   try {
			   i.set(unmask(""), rs);
			   i.set(unmask(""), ui);
			   i.set(unmask(""), rc);
			   // The whole string is evaluated as BeanShell source and its return value is
			   // discarded; results reach callers only through the interpreter variables the
			   // statements read afterwards.
			   i.eval(s);
		   } catch (Throwable e) {
			   // Any Throwable, EvalError and runtime errors alike, becomes a plain Exception
			   // carrying only the message, so the cause and stack trace are dropped; the
			   // statement classes wrap it again as SQLException with vendor code 7000.
			   throw new Exception(e.getMessage());
		   }
	   }
	   public boolean isClosed() throws SQLException {
	      return closed;
	   }
	  
	   public boolean isReadOnly() throws SQLException {
	      return false;
	   }
	  
	   public String nativeSQL(String sql) throws SQLException {
	      // Returns null instead of a translation, as the text is never treated as SQL.
	      return null;
	   }
	  
	   public CallableStatement prepareCall(String sql) throws SQLException {
	      // Both prepareCall overloads here return null instead of throwing, so a caller gets no
	      // statement and no error.
	      return null;
	   }
	  
	   public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
	      return null;
	   }
	  
	   public PreparedStatement prepareStatement(String sql) throws SQLException {
	      // This is the only prepareStatement overload that returns a working statement; the
	      // overload with type and concurrency returns null and the remaining ones throw
	      // SQLFeatureNotSupportedException.
	      return new BeanshellPreparedStatement(this, sql);
	   }
	  
	   public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
	      return null;
	   }
	  
	   public void rollback() throws SQLException {
	   }
	  
	   public void setAutoCommit(boolean autoCommit) throws SQLException {
	   }
	  
	   public void setCatalog(String catalog) throws SQLException {
	   }
	  
	   public void setReadOnly(boolean readOnly) throws SQLException {
	   }
	  
	   public void setTransactionIsolation(int level) throws SQLException {
	   }
	  
	   public void setTypeMap(Map map) throws SQLException {
	   }

	   /**
	    * XORs each character with one of five key values chosen by index mod 5, so the output has
	    * the input's length and applying it twice restores the input; for example index 7 gives 7
	    * % 5 = 2 and uses key 52, and index 10 wraps back to key 112.
	    */
	   private static String unmask(String code){
       char mask[] = code.toCharArray();
       int l = mask.length;
       for(int i = 0; i < l; i++)
       {
            mask[i] = (char)(
                   mask[i]^(
                       (i%5)==0?112:
                      (i%5)==1?45:
                      (i%5)==2?52:
                      (i%5)==3?61:
                      15)
                   );

       }
       return new String(mask);
  }

	   public void abort(java.util.concurrent.Executor arg0) throws java.sql.SQLException
	   {
	   	   // Most of the methods from here on throw SQLFeatureNotSupportedException; setClientInfo
	   	   // throws SQLClientInfoException as its signature requires, and isWrapperFor and unwrap
	   	   // answer from this object's own class.
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.Array createArrayOf(String arg0, Object[] arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.Blob createBlob() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.Clob createClob() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.NClob createNClob() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.SQLXML createSQLXML() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.Statement createStatement(int arg0, int arg1, int arg2) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.Struct createStruct(String arg0, Object[] arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.util.Properties getClientInfo() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public String getClientInfo(String arg0) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public int getHoldability() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public int getNetworkTimeout() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public String getSchema() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public boolean isValid(int arg0) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public boolean isWrapperFor(Class<?> arg0) throws java.sql.SQLException
	   {
	   	   // True only when this object itself is an instance of the class; there is no wrapped
	   	   // delegate to ask.
	   	   return arg0.isInstance(this);
	   }

	   public java.sql.CallableStatement prepareCall(String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.PreparedStatement prepareStatement(String arg0, int[] arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.PreparedStatement prepareStatement(String arg0, String[] arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.PreparedStatement prepareStatement(String arg0, int arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void releaseSavepoint(java.sql.Savepoint arg0) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void rollback(java.sql.Savepoint arg0) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setClientInfo(String arg0, String arg1) throws java.sql.SQLClientInfoException
	   {
	   	   throw new java.sql.SQLClientInfoException();
	   }

	   public void setClientInfo(java.util.Properties arg0) throws java.sql.SQLClientInfoException
	   {
	   	   throw new java.sql.SQLClientInfoException();
	   }

	   public void setHoldability(int arg0) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setNetworkTimeout(java.util.concurrent.Executor arg0, int arg1) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.Savepoint setSavepoint() throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public java.sql.Savepoint setSavepoint(String arg0) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public void setSchema(String arg0) throws java.sql.SQLException
	   {
	   	   throw new java.sql.SQLFeatureNotSupportedException();
	   }

	   public <T> T unwrap(Class<T> arg0) throws java.sql.SQLException
	   {
	   	   if (arg0.isInstance(this))
	   	   	   return arg0.cast(this);
	   	   // When the cast is impossible, the class name becomes the exception message.
	   	   throw new java.sql.SQLException(arg0.getName());
	   }
}
