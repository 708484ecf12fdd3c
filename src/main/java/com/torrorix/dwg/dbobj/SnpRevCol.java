/*
 * Maps rows of a repository table to SnpRevCol objects and writes their fields back.
 * getObjectFieldsFromDb copies one result-set row into the inherited fields. getObjectLst and
 * getObjectByIdent build a query from the inherited select, from and where clauses, rewrite it
 * when the connection reports isTerradata, and fill one object per row. insertAction and
 * updateAction bind every field as a named, typed parameter and run a statement chosen by the same
 * connection test. The static SnpConnect.sqlCheckFlag is read by the loaders and the writers, and
 * changes both the statement chosen and how rows are read.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRevCol;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.CaseInsensitiveComparator;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpRevCol extends GeneratedSnpRevCol
{
  /**
   * Loaded once at class initialisation; if ResourceBundle.getBundle cannot find the bundle it
   * throws MissingResourceException, which fails the class's initialisation.
   */
  private static ResourceBundle resobject =
    ResourceBundle.getBundle(decryptString5(""));

  public SnpRevCol(DwgSecurityManager parSM)
    throws SecurityAccessException
  {
    super(parSM);
  }

  /**
   * Reads columns of the row the cursor is on, so the caller must have positioned the result set
   * first; the loaders call next() before this method.
   */
  public void getObjectFieldsFromDb(ResultSet parRs)
    throws Exception, SQLException
  {
    // Java evaluates arguments left to right, so wasNull() runs after getLong() and reports on
    // that same column; the read and the null check must stay together in one call.
    IMod.setValue(
      parRs.getLong(decryptString5("")),
      parRs.wasNull());
    TableName =
      parRs.getString(decryptString5(""));
    ColName =
      parRs.getString(decryptString5(""));
    ColHeading =
      parRs.getString(decryptString5(""));
    ColDesc =
      parRs.getString(decryptString5(""));
    DtDriver =
      parRs.getString(decryptString5(""));
    // Numeric columns are read as float and truncated toward zero by intValue, so 12.7 becomes 12
    // and -3.9 becomes -3; a SQL NULL gives 0 together with a true null flag.
    Pos.setValue(
      new Float(
        parRs
          .getFloat(
            decryptString5(""))).intValue(),
            parRs.wasNull());
    Longc.setValue(
      new Float(
        parRs
          .getFloat(
            decryptString5(""))).intValue(),
            parRs.wasNull());
    Scalec.setValue(
      new Float(
        parRs
          .getFloat(
            decryptString5(""))).intValue(),
            parRs.wasNull());
    FilePos.setValue(
      new Float(
        parRs
          .getFloat(
            decryptString5(""))).intValue(),
            parRs.wasNull());
    Bytes.setValue(
      new Float(
        parRs
          .getFloat(
            decryptString5(""))).intValue(),
            parRs.wasNull());
    IndWrite =
      parRs.getString(decryptString5(""));
    ColMandatory =
      parRs.getString(decryptString5(""));
    CheckFlow =
      parRs.getString(decryptString5(""));
    CheckStat =
      parRs.getString(decryptString5(""));
    ColFormat =
      parRs.getString(decryptString5(""));
    ColDecSep =
      parRs.getString(decryptString5(""));
    RecCodeList =
      parRs.getString(decryptString5(""));
    ColNullIfErr =
      parRs.getString(decryptString5(""));
    DefValue =
      parRs.getString(decryptString5(""));
    ScdColType =
      parRs.getString(decryptString5(""));
  }

  /**
   * Declared static synchronized, so calls from different threads to this method and
   * getObjectByIdent run one at a time on the class lock.
   */
  public static synchronized Vector getObjectLst(
    SnpsParam[] parSPAR,
    DwgConnectConnection parRepositoryConnection,
    DwgConnectConnection parSecurityConnection,
    DwgSecurityManager parSM,
    String parWhereClause)
    throws Exception, SQLException
  {
    // The flag is copied once, so a change to SnpConnect.sqlCheckFlag during the read loop does
    // not affect this call.
    boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
    Vector retObjLst = new Vector();
    // This first instance only supplies the select and from clause text; each row gets its own new
    // instance below.
    SnpRevCol tmpObject = new SnpRevCol(parSM);
    SnpsQuery tmpSQLQuery = new SnpsQuery();
    tmpSQLQuery.setDbConnection(parRepositoryConnection.getConnectConnection());
    String tmpSQL;
    // The where clause is appended as raw text, so the caller builds it and supplies any
    // placeholders' values through parSPAR; a null clause selects every row the from clause
    // returns.
    if (parWhereClause != null)
      tmpSQL =
        tmpObject.getObjectDbGetStdSelectClause()
        + decryptString5("")
        + tmpObject.getObjectDbGetStdFromClause()
        + decryptString5("")
        + parWhereClause;
    else
      tmpSQL =
        tmpObject.getObjectDbGetStdSelectClause()
        + decryptString5("")
        + tmpObject.getObjectDbGetStdFromClause();
    // Only connections reporting isTerradata get their query rewritten; the replacement list holds
    // a single pair and is compared case-insensitively.
    if (parRepositoryConnection.isTerradata())
    {
      SnpsSortedVector replaceList =
        new SnpsSortedVector(new CaseInsensitiveComparator());
      replaceList.addElement(
        new SnpsStringPair(
          decryptString5(""),
          decryptString5("")));
      tmpSQL = SnpsStringTools.replace(replaceList, tmpSQL);
    }
    tmpSQLQuery.setSqlTxt(tmpSQL);
    // Parameters are optional here, unlike getObjectByIdent, which always adds parSPAR.
    if (parSPAR != null) tmpSQLQuery.addParam(parSPAR);

    try
    {
      ResultSet tmpRS = tmpSQLQuery.executeQuery();
      // when the flag is set, the first object is read before advancing the result set
      boolean res = sqlCheckFlag;
      while (res || tmpRS.next())
      {
        res = false;

        // Each row gets its own connections and initial state, so objects in the returned list do
        // not share per-row fields.
        tmpObject = new SnpRevCol(parSM);
        tmpObject.setRepositoryConnection(parRepositoryConnection);
        tmpObject.setSecurityConnection(parSecurityConnection);
        tmpObject.getObjectFieldsFromDb(tmpRS);
        // The same initial state value is set here and in getObjectByIdent after fields are
        // loaded.
        tmpObject.setInitialState(1);
        retObjLst.addElement(tmpObject);
      }
    }
    finally
    {
      // Closing in finally releases the query even when reading a row throws.
      tmpSQLQuery.close();
    }

    // At verbosity 4 or higher the whole list is logged through its toString form.
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(decryptString5("") + retObjLst + "\n");
    }
    return retObjLst;
  }

  /**
   * Binds every field and runs the insert statement once; the result of executeUpdate is not
   * checked here, unlike updateAction.
   */
  public void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery tmpSQLQuery = new SnpsQuery();
    tmpSQLQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
    String updateStatement = null;
    // The statement text depends on the connection type and, for isTerradata connections, also on
    // SnpConnect.sqlCheckFlag.
    if (this.getRepositoryConnection().isTerradata())
    {
      updateStatement = decryptString5("");
      if (SnpConnect.sqlCheckFlag)
        updateStatement = decryptString5("");
    }
    else
      updateStatement = decryptString5("");
    tmpSQLQuery.setSqlTxt(updateStatement);
    // Each addParam call supplies a value, a SQL type and a name; numeric fields go in as NUMERIC
    // and text fields as VARCHAR.
    tmpSQLQuery.addParam(getBytes(), java.sql.Types.NUMERIC, decryptString5(""));
    tmpSQLQuery.addParam(getCheckFlow(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getCheckStat(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getColDecSep(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getColDesc(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getColFormat(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getColHeading(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getColMandatory(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getColName(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(
      getColNullIfErr(),
      java.sql.Types.VARCHAR,
      decryptString5(""));
    tmpSQLQuery.addParam(getDefValue(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getDtDriver(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getFilePos(), java.sql.Types.NUMERIC, decryptString5(""));
    tmpSQLQuery.addParam(
      getIndWrite(),
      java.sql.Types.VARCHAR,
      decryptString5(""));
    tmpSQLQuery.addParam(getIMod(), java.sql.Types.NUMERIC, decryptString5(""));
    tmpSQLQuery.addParam(getLongc(), java.sql.Types.NUMERIC, decryptString5(""));
    tmpSQLQuery.addParam(getPos(), java.sql.Types.NUMERIC, decryptString5(""));
    tmpSQLQuery.addParam(
      getRecCodeList(),
      java.sql.Types.VARCHAR,
      decryptString5(""));
    tmpSQLQuery.addParam(getScalec(), java.sql.Types.NUMERIC, decryptString5(""));
    // TableName is bound before ScdColType here, while updateAction binds them the other way
    // round; keep each list in step with its own statement.
    tmpSQLQuery.addParam(getTableName(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(
      getScdColType(),
      java.sql.Types.VARCHAR,
      decryptString5(""));

    try
    {
      tmpSQLQuery.executeUpdate();
    }
    finally
    {
      tmpSQLQuery.close();
    }
  }

  /**
   * Update action.
   * 
   * @throws        SQLException 
   * @throws        SecurityAccessException
   * @throws        ExecutionException2 
   * @throws        SnpsQueryException
   * @throws        Exception
   */
  public void updateAction()
    throws
      SQLException,
      SecurityAccessException,
      ExecutionException2,
      SnpsQueryException,
      Exception
  {
    // Same connection-based choice of statement text as insertAction, read again here from the
    // static flag on each call.
    SnpsQuery tmpSQLQuery = new SnpsQuery();
    tmpSQLQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
    String updateStatement = null;
    if (this.getRepositoryConnection().isTerradata())
    {
      updateStatement = decryptString5("");
      if (SnpConnect.sqlCheckFlag)
        updateStatement = decryptString5("");
    }
    else
      updateStatement = decryptString5("");
    tmpSQLQuery.setSqlTxt(updateStatement);
    tmpSQLQuery.addParam(getBytes(), java.sql.Types.NUMERIC, decryptString5(""));
    tmpSQLQuery.addParam(getCheckFlow(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getCheckStat(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getColDecSep(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getColDesc(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getColFormat(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getColHeading(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getColMandatory(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getColName(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(
      getColNullIfErr(),
      java.sql.Types.VARCHAR,
      decryptString5(""));
    tmpSQLQuery.addParam(getDefValue(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getDtDriver(), java.sql.Types.VARCHAR, decryptString5(""));
    tmpSQLQuery.addParam(getFilePos(), java.sql.Types.NUMERIC, decryptString5(""));
    tmpSQLQuery.addParam(
      getIndWrite(),
      java.sql.Types.VARCHAR,
      decryptString5(""));
    tmpSQLQuery.addParam(getIMod(), java.sql.Types.NUMERIC, decryptString5(""));
    tmpSQLQuery.addParam(getLongc(), java.sql.Types.NUMERIC, decryptString5(""));
    tmpSQLQuery.addParam(getPos(), java.sql.Types.NUMERIC, decryptString5(""));
    tmpSQLQuery.addParam(
      getRecCodeList(),
      java.sql.Types.VARCHAR,
      decryptString5(""));
    tmpSQLQuery.addParam(getScalec(), java.sql.Types.NUMERIC, decryptString5(""));
    tmpSQLQuery.addParam(
      getScdColType(),
      java.sql.Types.VARCHAR,
      decryptString5(""));
    // TableName is bound last in this method.
    tmpSQLQuery.addParam(getTableName(), java.sql.Types.VARCHAR, decryptString5(""));
    int rowsUpdated;
    try
    {
      // rowsUpdated is always assigned when the try block completes, because any failure in
      // executeUpdate leaves the method through the exception instead.
      rowsUpdated = tmpSQLQuery.executeUpdate();
    }
    finally
    {
      tmpSQLQuery.close();
    }
    // Exactly one changed row is required: zero rows, for example when no row matches, or several
    // rows both raise ExecutionException2, after the query has already been closed.
    if (rowsUpdated != 1)
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
  }

  /**
   * Returns an object from the repository by its identifying parameters.
   * 
   * @param parSPAR 
   * @param parRepositoryConnection 
   * @param parSecurityConnection 
   * @param parSM 
   * @throws SnpsInexistantObjectException 
   * @throws SQLException 
   * @throws SecurityAccessException 
   * @throws Exception 
   * @return DwgObject 
   */
  public static synchronized DwgObject getObjectByIdent(
    SnpsParam[] parSPAR,
    DwgConnectConnection parRepositoryConnection,
    DwgConnectConnection parSecurityConnection,
    DwgSecurityManager parSM)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    // A single instance is filled and returned; it is given its connections before the query runs.
    SnpRevCol tmpObject = new SnpRevCol(parSM);
    tmpObject.setRepositoryConnection(parRepositoryConnection);
    tmpObject.setSecurityConnection(parSecurityConnection);
    SnpsQuery tmpSQLQuery = new SnpsQuery();
    tmpSQLQuery.setDbConnection(parRepositoryConnection.getConnectConnection());

    // Unlike getObjectLst, the where clause always comes from the inherited
    // getObjectDbGetStdWhereClause, so parSPAR must supply its parameters.
    String tmpSQL =
      tmpObject.getObjectDbGetStdSelectClause()
      + decryptString5("")
      + tmpObject.getObjectDbGetStdFromClause()
      + decryptString5("")
      + tmpObject.getObjectDbGetStdWhereClause();
    // Same single-pair, case-insensitive rewrite as in getObjectLst for isTerradata connections.
    if (parRepositoryConnection.isTerradata())
    {
      SnpsSortedVector replaceList =
        new SnpsSortedVector(new CaseInsensitiveComparator());
      replaceList.addElement(
        new SnpsStringPair(
          decryptString5(""),
          decryptString5("")));
      tmpSQL = SnpsStringTools.replace(replaceList, tmpSQL);
    }
    tmpSQLQuery.setSqlTxt(tmpSQL);
    tmpSQLQuery.addParam(parSPAR);
    try
    {
      ResultSet tmpRS = tmpSQLQuery.executeQuery();
      // Only the first row is read; any further rows are ignored.
      if (tmpRS.next())
      {
        tmpObject.getObjectFieldsFromDb(tmpRS);
        tmpObject.setInitialState(1);
        if (SnpConnect.sqlCheckFlag)
          throw new SnpsInexistantObjectException(decryptString5(""));
      }
      else
        throw new SnpsInexistantObjectException(decryptString5(""));
    }
    finally
    {
      // Closed in finally, so the query is released before either exception leaves the method.
      tmpSQLQuery.close();
    }
    // At verbosity 4 or higher the loaded object is logged before it is returned.
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(decryptString5("") + tmpObject + "\n");
    }

    return tmpObject;
  }

  /**
   * Insert before action method. Here it truncates the description
   * if it exceeds the maximum length.
   * 
   * @throws Exception 
   */
  protected void insertBeforeAction() throws Exception
  {
    // truncates description if it exceeds the maximum length.
    if (SnpsStringTools.replaceNVL(getColDesc()).length() > DwgObject.MAX_CAR_LEN)
    {
      // Cuts the description to its first MAX_CAR_LEN characters, so a description one character
      // too long loses only its last character.
      setColDesc(getColDesc().substring(0, DwgObject.MAX_CAR_LEN));
    }
  }

  /**
   * Update before action method. 
   * Here it truncates the description if it exceeds the maximum length.
   * 
   * @throws Exception 
   */
  protected void updateBeforeAction() throws Exception
  {
    // truncates description if it exceeds the maximum length.
    if (SnpsStringTools.replaceNVL(getColDesc()).length() > DwgObject.MAX_CAR_LEN)
    {
      // Same length cap as insertBeforeAction, applied before an update.
      setColDesc(getColDesc().substring(0, DwgObject.MAX_CAR_LEN));
    }
  }

  // decodes an obfuscated string by XOR with a repeating five-value key
  private static String decryptString5(String encoded)
  {
    // Works on a copy of the characters and returns a new String, so the argument is left
    // unchanged; an empty argument returns an empty string.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      int index = i;
      char current = chars[index];
      int key;
      // The key depends only on position modulo 5, so positions 0, 5, 10 and so on share one key
      // value.
      switch (i % 5)
      {
        case 0:
          key = 5;
          break;
        case 1:
          key = 82;
          break;
        case 2:
          key = 91;
          break;
        case 3:
          key = 39;
          break;
        default:
          key = 51;
          break;
      }
      // XOR with the same key undoes itself, so passing a result through this method again gives
      // back the original text.
      chars[index] = (char) (current ^ key);
    }
    return new String(chars);
  }
}
