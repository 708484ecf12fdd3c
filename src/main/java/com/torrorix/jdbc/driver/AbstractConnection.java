/*
 * Provides the shared base for the driver's JDBC connections. It keeps the connection settings
 * (user, password, schema, url, auto-commit), one current statement, a FileSnpsTable and a set of
 * registered readers and writers, and leaves lifecycle work such as commitChanges, restore and
 * flushAll to subclasses. The statement factories that return a statement close the previous
 * current statement before replacing it, so the connection tracks one live statement at a time.
 * open() flushes and closes the table's buffers and every registered stream, then empties the set.
 * resolveEncoding and isUnicodeEncoding scan URL parameters to choose a character encoding, and
 * most optional JDBC features return null, do nothing or throw SQLFeatureNotSupportedException.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.dwg.DwgJv;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.jms.JMSException;

/**
 * Base class for the driver's connections.
 */
public abstract class AbstractConnection implements Connection,ConnectionLifecycle {	

	private static final String BUNDLE_NAME=""; 
	private static final String MSG_URL_REQUIRED=""; 
	/**
	 * Loaded once when the class is initialised, from the decoded bundle name. A missing bundle
	 * makes getBundle throw MissingResourceException, so the class fails to initialise.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle(unscramble(BUNDLE_NAME));	
	/**
	 * The only statement this connection tracks. createStatement and prepareStatement close and
	 * replace it, and close() closes it and sets it to null.
	 */
	protected SnpsStatement currentStatement = null;
	protected boolean autoCommit = false;
	protected DatabaseMetaData metaData = null;
	static final String PARAMS_START=""; 
	protected Properties properties;
	protected FileSnpsTable table;
	protected boolean closed = false;
	private String user = null;
	private String password = null;
	private String schema = null;
	protected String url = null;
	/**
	 * Raw set of BufferedReader and BufferedWriter objects added by registerReader and
	 * registerWriter. open() drains it while holding the set's monitor.
	 */
	private Collection streams = new HashSet();
	public static final String PARAM_VALUE_SEPARATOR=""; 
	private static final String PARAM_DELIMITER=""; 
	protected static final String ENCODING_PARAM=""; 
	protected static final String ENCODING_PARAM_ALT=""; 
	protected static final String UNICODE_ENCODING_NAME=""; 
	public static final String UNICODE_ENCODING =""; 
	public static final String UNICODE_ENCODING_ALIAS=""; 
	public static final String DEFAULT_ENCODING =""; 
	  
  /**
   * Returns the integer before the first dot, or the whole string when there is no dot after index
   * 0. For example, "12.4.1" gives 12 and "7" gives 7. Empty input returns 0 without parsing.
   */
  static int parseMajorVersion(String strVersion)
  {
    String strVer = "";
    int majorVersion = 0;
    if (SnpsStringTools.replaceNVL(strVersion).length() > 0) {
      int nDot = strVersion.indexOf('.');
      if (nDot > 0)
        strVer = strVersion.substring(0, nDot);
      else
        strVer = strVersion;
      try {
        // Text that is not an integer, such as ".5", leaves the result at 0. In ".5" the dot is at
        // index 0, so the whole string is parsed and fails.
        majorVersion = Integer.parseInt(strVer);
      }
      catch (NumberFormatException localNumberFormatException) {
      }
    }
    return majorVersion;
  }
  
  /**
   * Returns the integer between the first and second dots, or after the first dot when there is no
   * second one. "12.4.1" gives 4 and "12.4" gives 4. "12" has no dot and gives 0, and "12." parses
   * an empty string and gives 0.
   */
  static int parseMinorVersion(String strVersion)
  {
    String strVer = "";
    int minorVersion = 0;
    if (SnpsStringTools.replaceNVL(strVersion).length() > 0) {
      int nDot = strVersion.indexOf('.');
      if (nDot > 0) {
        // The search starts after the first dot, so nDot2 is either -1 or greater than nDot. The
        // test therefore only checks whether a second dot exists.
        int nDot2 = strVersion.indexOf('.', nDot + 1);
        if (nDot2 > nDot)
          strVer = strVersion.substring(nDot + 1, nDot2);
        else
          strVer = strVersion.substring(nDot + 1);
        try {
          minorVersion = Integer.parseInt(strVer);
        }
        catch (NumberFormatException localNumberFormatException1) {
        }
      }
    }
    return minorVersion;
  }
  
  public static int getDriverMajorVersion()
  {
    // Both driver version numbers come from the single version string that DwgJv reports, split by
    // the parsers above.
    return parseMajorVersion(DwgJv.getSnpsVersion());
  }
  
  public static int getDriverMinorVersion()
  {
    return parseMinorVersion(DwgJv.getSnpsVersion());
  }

  
  
  /**
   * resolveEncoding throws for a null or blank URL or for an encoding the JVM does not support. It
   * never returns null, because it falls back to the default encoding, so the value it returns is
   * always passed to setUrl. info is not read here.
   */
  public AbstractConnection(String strUrl, Properties info)
    throws UnsupportedEncodingException, SnpsSimpleMessageException
  {
    String strEncoding = resolveEncoding(strUrl);
    if (strEncoding != null) this.setUrl(strEncoding);
  }
  

  /**
   * Registered streams stay open until open() closes them and removes them from the set.
   */
  protected void registerReader(BufferedReader reader)
  {
    streams.add(reader);
  }
  

  protected void registerWriter(BufferedWriter writer)
  {
    streams.add(writer);
  }
  
  public void clearWarnings()
    throws SQLException
  {}
  
  /**
   * Only the current statement is closed and dropped. The closed flag, the table buffers and the
   * registered streams are left untouched; setClosed and open() handle those.
   */
  public void close()
    throws SQLException
  {
    if (currentStatement != null) {
      currentStatement.close();
      currentStatement = null;
    }
  }
  
  public void open() {
    // Order: first the table's current read, reject, bad and bad-message buffers, then its insert
    // buffer, then every registered stream.
    closeCurrentBuffers();
    closeInsertBuffer();

    synchronized(streams)
    {
    
      for (Iterator it = streams.iterator(); it.hasNext(); )
      {
        Object o = it.next();
        // A stream's close failure is swallowed, so one failing stream does not stop the others
        // from being closed.
        if ((o instanceof BufferedReader)) {
          try {
            ((BufferedReader)o).close();
          }
          catch (Exception e)
          {
          }
        }
        // Writers are flushed before they are closed so that buffered output reaches the
        // underlying stream.
        if ((o instanceof BufferedWriter)) {
          try {
            ((BufferedWriter)o).flush();
            ((BufferedWriter)o).close();
          }
          catch (Exception e)
          {
          }
        }
        // Removing through the iterator empties the set without a ConcurrentModificationException.
        // Every entry is removed even when closing it threw.
        it.remove();
      }
    }
  }
  
  /**
   * Each of the four buffers has its own try block. A missing buffer (NullPointerException) or a
   * failing one is skipped without stopping the rest. A buffer's reference is cleared only after
   * its close succeeds, so a buffer that failed to close stays set on the table.
   */
  private void closeCurrentBuffers()
  {
    if (getTable() != null)
    {
      try
      {
        // The current file buffer is closed without a flush, unlike the three output buffers
        // below.
        getTable().getCurrentFileBuffer().close();
        getTable().setCurrentFileBuffer(null);
      }
      catch (Exception e)
      {
      }
      try
      {
        getTable().getCurrentRejectBuffer().flush();
        getTable().getCurrentRejectBuffer().close();
        getTable().setCurrentRejectBuffer(null);
      }
      catch (Exception e)
      {
      }
      try
      {
        getTable().getCurrentBadBuffer().flush();
        getTable().getCurrentBadBuffer().close();
        getTable().setCurrentBadBuffer(null);
      }
      catch (Exception e)
      {
      }
      try
      {
        getTable().getCurrentBadMsgBuffer().flush();
        getTable().getCurrentBadMsgBuffer().close();
        getTable().setCurrentBadMsgBuffer(null);
      }
      catch (Exception e)
      {
      }
    }
  }
  
  /**
   * Same pattern for the insert buffer: flush, then close, then clear the reference, with any
   * failure swallowed and the reference kept.
   */
  private void closeInsertBuffer()
  {
    if (getTable() != null)
    {
      try
      {
        getTable().getInsertBuffer().flush();
        getTable().getInsertBuffer().close();
        getTable().setInsertBuffer(null);
      }
      catch (Exception e)
      {
      }
    }
  }
  
  public void commit()
    throws SQLException
  {}
  
  public Statement createStatement()
    throws SQLException
  {
    // The previous statement is closed first. If that close throws, the new statement is not
    // created and the old one stays current.
    if (currentStatement != null) {
      currentStatement.close();
    }
    currentStatement = new SnpsStatement(this);
    return currentStatement;
  }
  
  /**
   * Returns null rather than a statement, so callers of this overload get no statement object.
   */
  public Statement createStatement(int resultSetType, int resultSetConcurrency)
    throws SQLException
  {
    return null;
  }
  
  public boolean getAutoCommit()
    throws SQLException
  {
    return autoCommit;
  }
  
  public String getCatalog()
    throws SQLException
  {
    return null;
  }
  
  public SnpsStatement getCurrentStatement() {
    return currentStatement;
  }
  
  /**
   * Scans the text after PARAMS_START as tokens and splits each token at the first
   * PARAM_VALUE_SEPARATOR into an upper-cased name and a value. A token is taken only when both
   * parts are non-empty and the name matches ENCODING_PARAM or ENCODING_PARAM_ALT, ignoring case.
   * A later match overwrites an earlier one, the default is used when nothing matches, and the
   * result is checked against the JVM's charsets.
   */
  public static String resolveEncoding(String strUrl)
    throws UnsupportedEncodingException, SnpsSimpleMessageException
  {
    String strEncoding = null;
    int lgSnpsVersion = 0;
    
    if ((strUrl == null) || (strUrl.trim().equals("")))
    {
      throw new SnpsSimpleMessageException(messages.getString(unscramble(MSG_URL_REQUIRED)));
    }
    
    int i = strUrl.indexOf(PARAMS_START);
    if (i != -1) {
      // i + 1 skips one character, the marker itself, so only the parameter list is tokenised.
      String strCo = strUrl.substring(i + 1, strUrl.length());
      for (StringTokenizer st = new StringTokenizer(strCo, ""); 
        st.hasMoreTokens();)
      {
        String s = st.nextToken();
        i = s.indexOf(PARAM_VALUE_SEPARATOR);
        lgSnpsVersion = 0;
        // Every path through this loop breaks, so it runs at most once and acts as an if with
        // early exits.
        while (i != -1)
        {
          // The separator is taken as one character wide. For a 9-character token with the
          // separator at index 3, the name is characters 0 to 2 and the value is characters 4 to
          // 8.
          String s1 = s.substring(i + 1, s.length());
          String s2 = s.substring(0, i).toUpperCase();
          // lgSnpsVersion only holds part lengths for the emptiness checks below.
          lgSnpsVersion = s1.length();
          if (lgSnpsVersion <= 0) {
            break;
          }
          lgSnpsVersion = s2.length();
          if (lgSnpsVersion <= 0) {
            break;
          }
          if ((!s2.equalsIgnoreCase(unscramble(ENCODING_PARAM))) && 
            (!s2.equalsIgnoreCase(unscramble(ENCODING_PARAM_ALT))))
          {
            break;
          }
          s = s1;
          strEncoding = s;
          break;
        }
      }
    }

    if (strEncoding == null)
    {
      strEncoding = unscramble(DEFAULT_ENCODING);
    }
    
    // throws UnsupportedEncodingException when the encoding is not supported
    new BufferedReader(new InputStreamReader(System.in, strEncoding));
    
    return strEncoding;
  }
  
  /**
   * Runs the same parameter scan as resolveEncoding but accepts only ENCODING_PARAM as the name,
   * and does not check whether the charset is supported. It reports true when the chosen encoding
   * matches one of three Unicode names, ignoring case.
   */
  public static boolean isUnicodeEncoding(String strUrl)
    throws UnsupportedEncodingException, SnpsSimpleMessageException
  {
    String strEncoding = unscramble(DEFAULT_ENCODING);
    boolean bResult = false;
    int lgSnpsVersion = 0;
    
    if ((strUrl == null) || (strUrl.trim().equals("")))
    {
      throw new SnpsSimpleMessageException(messages.getString(unscramble(MSG_URL_REQUIRED)));
    }
    
    int i = strUrl.indexOf(PARAMS_START);
    if (i != -1) {
      String strCo = strUrl.substring(i + 1, strUrl.length());
      for (StringTokenizer st = new StringTokenizer(strCo, ""); 
        st.hasMoreTokens(); ) {
        String s = st.nextToken();
        i = s.indexOf(PARAM_VALUE_SEPARATOR);
        while (i != -1)
        {
          String s1 = s.substring(i + 1, s.length());
          String s2 = s.substring(0, i).toUpperCase();
          lgSnpsVersion = s1.length();
          if (lgSnpsVersion <= 0) {
            break;
          }
          lgSnpsVersion = s2.length();
          if (lgSnpsVersion <= 0) {
            break;
          }
          if (!s2.equalsIgnoreCase(unscramble(ENCODING_PARAM)))
            break;
          s = s1;
          strEncoding = s;
          break;
        }
      }
    }

    if (strEncoding == null)
    {
      strEncoding = unscramble(DEFAULT_ENCODING);
    }
    
    if ((strEncoding.equalsIgnoreCase(unscramble(UNICODE_ENCODING))) || 
      (strEncoding.equalsIgnoreCase(UNICODE_ENCODING_NAME)) || 
      (strEncoding.equalsIgnoreCase(unscramble(UNICODE_ENCODING_ALIAS)))) {
      bResult = true;
    }
    return bResult;
  }
  
  public String getUrl()
  {
    return url;
  }
  
  public String getSchema()
  {
    return schema;
  }
  
  public String getUser()
  {
    return user;
  }
  
  public String getPassword()
  {
    return password;
  }
  
  public DatabaseMetaData getMetaData()
    throws SQLException
  {
    return metaData;
  }
  
  public FileSnpsTable getTable()
  {
    return table;
  }
  
  public int getTransactionIsolation()
    throws SQLException
  {
    // 0 is Connection.TRANSACTION_NONE, so transactions are reported as unsupported.
    return 0;
  }
  
  public Map getTypeMap()
    throws SQLException
  {
    return null;
  }
  
  public SQLWarning getWarnings()
    throws SQLException
  {
    return null;
  }
  
  public boolean isAutoCommit()
  {
    return autoCommit;
  }
  
  public boolean isClosed()
    throws SQLException
  {
    return closed;
  }
  
  public boolean isReadOnly()
    throws SQLException
  {
    return false;
  }
  
  public String nativeSQL(String s)
    throws SQLException
  {
    return null;
  }
  
  public CallableStatement prepareCall(String s)
    throws SQLException
  {
    return null;
  }
  
  public CallableStatement prepareCall(String s, int i, int j)
    throws SQLException
  {
    return null;
  }
  
  /**
   * The previous statement is closed before the new SnpsPreparedStatement is built. If either step
   * throws, currentStatement keeps its old value.
   */
  public PreparedStatement prepareStatement(String s)
    throws SQLException
  {
    try {
      if (currentStatement != null) {
        currentStatement.close();
      }
      SnpsPreparedStatement tmpStatement = new SnpsPreparedStatement(this, s);
      currentStatement = tmpStatement;
      return tmpStatement;
    }
    catch (SQLException ex) {
      throw ex;
    } catch (Exception ex) {
      // Exceptions that are not SQLExceptions are wrapped with a null SQLState, vendor code 7000
      // and the original exception's toString() as the message.
      throw new SQLException(ex.toString(), null, 7000);
    }
  }
  
  public PreparedStatement prepareStatement(String s, int i, int j)
    throws SQLException
  {
    return null;
  }
  
  public void rollback()
    throws SQLException
  {}
  
  public void setAutoCommit(boolean flag)
    throws SQLException
  {
    autoCommit = flag;
  }
  
  public void setCatalog(String s)
    throws SQLException
  {}
  
  public void setCurrentStatement(SnpsStatement stmt)
  {
    currentStatement = stmt;
  }
  
  public void setUrl(String strUrl)
  {
    url = strUrl;
  }
  
  /**
   * Writes the flag while holding this connection's monitor.
   */
  public void setClosed(boolean flag) {
    synchronized (this)
    {
      closed = flag;
    } }
  
  public void setSchema(String strSchema)
  {
    schema = strSchema;
  }
  
  public void setUser(String strUser)
  {
    user = strUser;
  }
  
  public void setPassword(String strPassword)
  {
    password = strPassword;
  }
  
  public void setReadOnly(boolean flag)
    throws SQLException
  {}
  
  public void setTable(FileSnpsTable tab)
  {
    table = tab;
  }
  
  public void setTransactionIsolation(int i)
    throws SQLException
  {}
  
  public void setTypeMap(Map map)
    throws SQLException
  {}
  
  /**
   * None of these abstract lifecycle operations is called by this class. Subclasses supply them
   * for callers.
   */
  public abstract boolean isClosedState()
    throws IOException;
  
  public abstract boolean isValid()
    throws FileNotFoundException;
  
  public abstract void reset();
  
  public abstract void commitChanges()
    throws SQLException;
  
  public abstract void restore()
    throws Exception, FileNotFoundException, IOException;
  
  public abstract void setTimeout(int paramInt)
    throws JMSException;
  
  public abstract void release();
  
  public abstract void flushAll()
    throws IOException, SQLException;
  
  
  /**
   * XORs each character with one of five fixed keys, chosen by the character's index mod 5. The
   * output has the same length as the input, and applying the method twice returns the original.
   * Resource keys, parameter names and encoding names are read from the constants through it.
   */
  private static String unscramble(String s){
    char[] cs = s.toCharArray();
    for (int i = 0, len = cs.length; i < len; i++) {
      int key;
      switch (i % 5) {
        case 0: key = 114; break;
        case 1: key = 74; break;
        case 2: key = 3; break;
        case 3: key = 30; break;
        default: key = 67; break;
      }
      cs[i] ^= key;
    }
      return new String(cs);
}

	/**
	 * This method and the remaining JDBC methods below, except isWrapperFor and unwrap, reject the
	 * call with an exception.
	 */
	public void abort(java.util.concurrent.Executor arg0) throws java.sql.SQLException
	{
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

	public boolean isValid(int arg0) throws java.sql.SQLException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}

	public boolean isWrapperFor(Class<?> arg0) throws java.sql.SQLException
	{
		// No delegate is wrapped, so the result depends only on whether this connection itself is
		// an instance of the given class.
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
		// Client info is rejected with SQLClientInfoException, the exception type these two
		// methods declare, instead of SQLFeatureNotSupportedException.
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

	public <T> T unwrap(Class<T> arg0) throws java.sql.SQLException
	{
		// Returns this connection cast to the requested type. Otherwise it throws a SQLException
		// whose message is the requested class name.
		if (arg0.isInstance(this))
			return arg0.cast(this);
		throw new java.sql.SQLException(arg0.getName());
	}
}
