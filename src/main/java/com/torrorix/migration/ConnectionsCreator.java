/*
 * Opens three database connections and copies rows from the second one into the first. The primary
 * connection is built from fixed settings. connectSecondary and connectTertiary then query the
 * primary for a driver, URL, user and password column, and pass the password through
 * DwgObject.snpsDecypher before connecting. Two copy steps read rows over the secondary connection
 * and run a parameterized update on the primary for each row, committing once at the end. The
 * constructor fixes this order because each step needs connections that earlier steps made.
 */
package com.torrorix.migration;

import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ConnectionsCreator
{
  private SnpsConnection primaryConnection;
  private SnpsConnection secondaryConnection;
  private SnpsConnection tertiaryConnection;

  public ConnectionsCreator()
    throws SQLException, SnpsQueryException
  {
    // Primary must connect first because the other two read their settings through it. The copy
    // steps come last because they read over secondaryConnection. If any step throws, the
    // constructor does not close connections already opened.
    connectPrimary();
    connectSecondary();
    connectTertiary();
    copyRowsToPrimary();
    copyRowsWithTextToPrimary();
  }

  public SnpsConnection getPrimaryConnection() {
    return this.primaryConnection;
  }

  public SnpsConnection getSecondaryConnection() {
    return this.secondaryConnection;
  }

  public SnpsConnection getTertiaryConnection() {
    return this.tertiaryConnection;
  }

  private void connectPrimary()
    throws SQLException, SnpsQueryException
  {
    String driver = decodeText("");
    String url = decodeText("");
    String user = decodeText("");
    String password = "";
    this.primaryConnection = new SnpsConnection();
    this.primaryConnection.setDriverName(driver);
    this.primaryConnection.setDbUrl(url);
    this.primaryConnection.setUser(user);
    this.primaryConnection.setPassword(password);
    // With auto-commit off, updates stay pending until the explicit commit in the copy methods.
    this.primaryConnection.setAutoCommit(false);
    this.primaryConnection.connect();
  }

  private void connectSecondary()
    throws SQLException, SnpsQueryException
  {
    SnpsQuery q = null;
    try {
      String qTxt = decodeText("");
      q = new SnpsQuery();
      q.setDbConnection(this.primaryConnection);
      q.setSqlTxt(qTxt);
      ResultSet rs = q.executeQuery();
      // Only the first row is used; if the query returns no row, secondaryConnection stays null.
      if (rs.next()) {
        String driver = rs.getString(decodeText(""));
        String url = rs.getString(decodeText(""));
        String user = rs.getString(decodeText(""));
        String password = DwgObject.snpsDecypher(rs.getString(decodeText("")));

        this.secondaryConnection = new SnpsConnection();
        this.secondaryConnection.setDriverName(driver);
        this.secondaryConnection.setDbUrl(url);
        this.secondaryConnection.setUser(user);
        this.secondaryConnection.setPassword(password);
        this.secondaryConnection.setAutoCommit(false);
        this.secondaryConnection.connect();
      }
    } finally {
      // The query is closed even when reading the row or connecting fails.
      if (q != null)
        q.close();
    }
  }

  private void copyRowsToPrimary()
    throws SQLException, SnpsQueryException
  {
    SnpsQuery selectQuery = null;
    SnpsQuery updateQuery = null;
    String sqlSelect = decodeText("");
    String sqlUpdate = decodeText("");

    // Reads go over the secondary connection and writes over the primary, and the one write query
    // is reused for every row.
    SnpsQuery readQuery = new SnpsQuery();
    readQuery.setDbConnection(this.secondaryConnection);
    readQuery.setSqlTxt(sqlSelect);
    SnpsQuery writeQuery = new SnpsQuery();
    writeQuery.setDbConnection(this.primaryConnection);
    writeQuery.setSqlTxt(sqlUpdate);
    try
    {
      ResultSet rs = readQuery.executeQuery();
      while (rs.next()) {
        long id = rs.getLong(decodeText(""));
        long idPrm = id;
        // wasNull must follow getLong directly, because getLong returns 0 for SQL NULL; DbInt
        // carries both the value and the null flag.
        boolean idNull = rs.wasNull();
        DbInt idPrmDb = new DbInt(idPrm, idNull);

        String paramValue = rs.getString(decodeText(""));

        // 2 and 12 are the values of java.sql.Types.NUMERIC and java.sql.Types.VARCHAR.
        writeQuery.addParam(idPrmDb, 2, decodeText(""));
        writeQuery.addParam(paramValue, 12, decodeText(""));
        writeQuery.executeUpdate();
      }

      // A single commit after the loop makes all updates land together; on SQLException the
      // primary rolls back the pending updates and the exception is rethrown.
      this.primaryConnection.getdBConnection().commit(); } catch (SQLException e) {
      this.primaryConnection.getdBConnection().rollback();
      throw e;
    }
    finally {
      // The read query is closed whether or not the copy succeeded.
      if (readQuery != null)
        readQuery.close();
    }
  }

  /**
   * Follows copyRowsToPrimary step for step, but each update binds three parameters: the id and
   * two string columns read from the same row.
   */
  private void copyRowsWithTextToPrimary()
    throws SQLException, SnpsQueryException
  {
    SnpsQuery selectQuery = null;
    SnpsQuery updateQuery = null;
    String sqlSelect = decodeText("");
    String sqlUpdate = decodeText("");
    SnpsQuery readQuery = new SnpsQuery();
    readQuery.setDbConnection(this.secondaryConnection);
    readQuery.setSqlTxt(sqlSelect);
    SnpsQuery writeQuery = new SnpsQuery();
    writeQuery.setDbConnection(this.primaryConnection);
    writeQuery.setSqlTxt(sqlUpdate);
    try {
      ResultSet rs = readQuery.executeQuery();
      while (rs.next()) {
        long id = rs.getLong(decodeText(""));
        long idPrm = id;
        // Checked right after getLong so a NULL id is not mistaken for 0.
        boolean idNull = rs.wasNull();
        DbInt idPrmDb = new DbInt(idPrm, idNull);

        String typeParamValue = rs.getString(decodeText(""));

        String paramValue = rs.getString(decodeText(""));

        writeQuery.addParam(idPrmDb, 2, decodeText(""));
        writeQuery.addParam(typeParamValue, 12, decodeText(""));
        writeQuery.addParam(paramValue, 12, decodeText(""));
        writeQuery.executeUpdate();
      }

      // Commits every row's update at once, or rolls all of them back on SQLException before
      // rethrowing.
      this.primaryConnection.getdBConnection().commit(); } catch (SQLException e) {
      this.primaryConnection.getdBConnection().rollback();
      throw e;
    }
    finally {
      if (readQuery != null)
        readQuery.close();
    }
  }

  /**
   * Works like connectSecondary with its own lookup query; only the first returned row is used,
   * and tertiaryConnection stays null when there is none.
   */
  private void connectTertiary()
    throws SQLException, SnpsQueryException
  {
    SnpsQuery q = null;
    try {
      String qTxt = decodeText("");
      q = new SnpsQuery();
      q.setDbConnection(this.primaryConnection);
      q.setSqlTxt(qTxt);
      ResultSet rs = q.executeQuery();
      if (rs.next()) {
        String driver = rs.getString(decodeText(""));
        String url = rs.getString(decodeText(""));
        String user = rs.getString(decodeText(""));
        String password = DwgObject.snpsDecypher(rs.getString(decodeText("")));

        this.tertiaryConnection = new SnpsConnection();
        this.tertiaryConnection.setDriverName(driver);
        this.tertiaryConnection.setDbUrl(url);
        this.tertiaryConnection.setUser(user);
        this.tertiaryConnection.setPassword(password);
        this.tertiaryConnection.setAutoCommit(false);
        this.tertiaryConnection.connect();
      }
    } finally {
      if (q != null)
        q.close();
    }
  }

  /**
   * Builds an instance only for the constructor's side effects; any exception is printed and not
   * rethrown.
   */
  public static void main(String[] args) {
    try {
      new ConnectionsCreator();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Package-private setters let code in the same package replace a connection after construction.
   */
  void setPrimaryConnection(SnpsConnection primaryConnection)
  {
    this.primaryConnection = primaryConnection;
  }

  void setSecondaryConnection(SnpsConnection secondaryConnection) {
    this.secondaryConnection = secondaryConnection;
  }

  void setTertiaryConnection(SnpsConnection tertiaryConnection) {
    this.tertiaryConnection = tertiaryConnection;
  }

  // XOR-decodes an obfuscated string literal.
  private static String decodeText(String code)
  {
    // Each character is XORed with one of five key values chosen by its position mod 5, so
    // decoding twice gives back the input.
    char[] cs = code.toCharArray();
    int size = cs.length;
    for (int i = 0; i < size; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 77;
        break;
      case 1:
        key = 95;
        break;
      case 2:
        key = 48;
        break;
      case 3:
        key = 107;
        break;
      default:
        key = 47;
      }

      cs[i] = (char)(cs[i] ^ key);
    }

    return new String(cs);
  }
}
