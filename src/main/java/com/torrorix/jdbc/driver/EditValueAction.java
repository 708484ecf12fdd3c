/*
 * Reports database metadata for a JDBC connection that is expected to be a JmsFileConnection.
 * Product name, product version, URL and user are read from that connection's fields and
 * accessors, and the driver version numbers come from static sources. Fixed strings, and the
 * message keys used for errors, pass through decode at run time. A null connection gives null for
 * the product and driver getters but an SQLException for URL and user.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.dwg.DwgJv;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class EditValueAction extends DriverDatabaseMetaData
{
  /**
   * Loaded once at class initialization; if ResourceBundle cannot find the bundle, the class fails
   * to initialize.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

  public EditValueAction(Connection paramConnection) {
    super(paramConnection);
    // Also assigns the connection field that every getter below reads.
    this.connection = paramConnection;
  }

  public Connection getConnection()
    throws SQLException
  {
    return this.connection;
  }

  public String getDatabaseProductName()
    throws SQLException
  {
    // Casts to JmsFileConnection, so any other connection type fails here with a
    // ClassCastException rather than returning null.
    if ((this.connection != null) && (((JmsFileConnection)this.connection).providerName != null))
    {
      return ((JmsFileConnection)this.connection).providerName;
    }
    return null;
  }

  public String getDatabaseProductVersion()
    throws SQLException
  {
    if ((this.connection != null) && (((JmsFileConnection)this.connection).providerVersion != null))
    {
      return ((JmsFileConnection)this.connection).providerVersion;
    }
    return null;
  }

  public int getDriverMajorVersion()
  {
    return AbstractConnection.getDriverMajorVersion();
  }

  public int getDriverMinorVersion()
  {
    return AbstractConnection.getDriverMinorVersion();
  }

  public String getDriverName()
    throws SQLException
  {
    // A null connection yields null; otherwise an EmbeddedConnection gets one fixed driver name
    // and any other connection gets another.
    if (this.connection != null)
    {
      if ((this.connection instanceof EmbeddedConnection))
      {
        return decode("");
      }
      return decode("");
    }

    return null;
  }

  /**
   * Independent of the connection, so this works even when the connection is null.
   */
  public String getDriverVersion()
    throws SQLException
  {
    return DwgJv.getSnpsVersion();
  }

  public String getURL()
    throws SQLException
  {
    if (this.connection != null)
    {
      return ((JmsFileConnection)this.connection).getQualifiedName();
    }
    // Unlike the product getters, a missing connection is an error here, with a localized message
    // from the bundle.
    throw new SQLException(bundle.getString(decode("")));
  }

  public String getUserName() throws SQLException
  {
    if (this.connection != null)
    {
      return ((JmsFileConnection)this.connection).getUser();
    }
    throw new SQLException(bundle.getString(decode("")));
  }

  public boolean supportsBatchUpdates()
    throws SQLException
  {
    return false;
  }

  public boolean supportsTransactions() throws SQLException {
    return true;
  }

  /**
   * Applies an XOR to each character, using one of five fixed values chosen by index modulo 5. The
   * result has the same length, and applying it twice gives back the input.
   */
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();int i = arrayOfChar.length;
    for (int j = 0; j < i; j++) {
      arrayOfChar[j] = (char)(arrayOfChar[j] ^ (j % 5 == 0 ? 36 : j % 5 == 1 ? 6 : j % 5 == 2 ? 70 : j % 5 == 3 ? 70 : 98));
    }
    return new String(arrayOfChar);
  }
}
