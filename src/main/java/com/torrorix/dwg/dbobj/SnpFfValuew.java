package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpFfValuew extends SnpFfValue
{
  private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));
  protected static final String MSG_SNPFFVALUEW_NOT_EXIST = resobject.getString(decodeString(""));
 
  /**
   * Builds an empty Object.
   *
   * @throws SecurityAccessException if the object cannot be instantiated for security reasons.
   */
  public SnpFfValuew(DwgSecurityManager securityMan) throws SecurityAccessException
  {
    super(securityMan);
  }

  /**
   * Gets the object from the database, given a set of identifying 
   * criteria or 'identifiers' (couple : field name, value).
   *
   * @param params the identifying criteria (WHERE clause)
   * @param repositoryConnection the connection used to access to 
   * the datas (repository)
   * @param securityConnection the connection the security mechanism relies on.
   * @param securityMan the DWG SecurityManager used for this operation
   */
  public static DwgObject getObjectByIdent(
    SnpsParam[] params,
    DwgConnectConnection repositoryConnection,
    DwgConnectConnection securityConnection,
    DwgSecurityManager securityMan)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpFfValuew myObj = new SnpFfValuew(securityMan);
    myObj.setRepositoryConnection(repositoryConnection);
    myObj.setSecurityConnection(securityConnection);

    SnpsQuery objSnpsQuery = new SnpsQuery();
    objSnpsQuery.setDbConnection(repositoryConnection.getConnectConnection());
    objSnpsQuery.setSqlTxt(
      new StringBuffer()
        .append(myObj.getObjectDbGetStdSelectClause())
        .append(decodeString(""))
        .append(myObj.getObjectDbGetStdFromClause())
        .append(decodeString(""))
        .append(myObj.getObjectDbGetStdWhereClause())
        .toString());
    objSnpsQuery.addParam(params);
    ResultSet rs = objSnpsQuery.executeQuery();
    try
    {
      boolean found = rs.next();
      if (found)
      {
        myObj.getObjectFieldsFromDb(rs);
        myObj.setInitialState(1);
      }
      if (!found || SnpConnect.sqlCheckFlag)
        throw new SnpsInexistantObjectException(
          new StringBuffer().append(decodeString("")).append(MSG_SNPFFVALUEW_NOT_EXIST).toString());
    }
    finally
    { objSnpsQuery.close(); }
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(
        new StringBuffer()
          .append(decodeString(""))
          .append(myObj)
          .append("\n")
          .toString());
    return myObj;
  }

  /**
   * Gets the object location (always empty).
   */
  public String getObjectLocation()
  {
    return "";
  }

  /**
   * Gets a list of objects from the database, given a set of identifying
   * criteria (WHERE) 
   *
   * @param params the identifying criteria (WHERE clause)
   * @param repositoryConnection the connection used to access to 
   * the datas (repository)
   * @param securityConnection the connection the security mechanism relies on.
   * @param securityMan the DWG SecurityManager used for this operation
   * @param additionalWhere a String appended to the query after the FROM clause
   */
  public static Vector getObjectLst(
    SnpsParam[] params,
    DwgConnectConnection repositoryConnection,
    DwgConnectConnection securityConnection,
    DwgSecurityManager securityMan,
    String additionalWhere)
    throws Exception, SQLException
  {
    boolean firstTest = SnpConnect.sqlCheckFlag;
    Vector myObjLst = new Vector();
    SnpFfValue firstObj = new SnpFfValuew(securityMan);
    SnpsQuery objSnpsQuery = new SnpsQuery();
    objSnpsQuery.setDbConnection(repositoryConnection.getConnectConnection());
    if (additionalWhere != null)
    {
      objSnpsQuery.setSqlTxt(
        new StringBuffer()
          .append(firstObj.getObjectDbGetStdSelectClause())
          .append(decodeString(""))
          .append(firstObj.getObjectDbGetStdFromClause())
          .append(decodeString(""))
          .append(additionalWhere)
          .toString());
    }
    if (additionalWhere == null || firstTest)
      objSnpsQuery.setSqlTxt(
        new StringBuffer().append(firstObj.getObjectDbGetStdSelectClause()).append(decodeString("")).append(firstObj.getObjectDbGetStdFromClause()).toString());
    if (params != null)
      objSnpsQuery.addParam(params);
    ResultSet rs = objSnpsQuery.executeQuery();
    try
    {
      boolean firstLoopOverRow = firstTest;
      while (firstLoopOverRow || rs.next())
      {
        firstLoopOverRow = false;
        SnpFfValuew myObj = new SnpFfValuew(securityMan);
        myObj.setRepositoryConnection(repositoryConnection);
        myObj.setSecurityConnection(securityConnection);
        myObj.getObjectFieldsFromDb(rs);
        myObj.setInitialState(1);
        myObjLst.addElement(myObj);
      }
    }
    finally
    {
      objSnpsQuery.close();
    }
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(
        new StringBuffer()
          .append(decodeString(""))
          .append(myObjLst)
          .append("\n")
          .toString());
    return myObjLst;
  }

  public static void main(String[] args) {
  }

  private static String decodeString(String encoded)
  {
    char[] tabEnc = encoded.toCharArray();
    final int tabLength = tabEnc.length;
    for (int i = 0; i < tabLength; i++)
    {
      switch (i % 5)
      {
        case 0 :
          tabEnc[i] = (char)(tabEnc[i] ^ 79);
          break;
        case 1 :
          tabEnc[i] = (char)(tabEnc[i] ^ 113);
          break;
        case 2 :
          tabEnc[i] = (char)(tabEnc[i] ^ 87);
          break;
        case 3 :
          tabEnc[i] = (char)(tabEnc[i] ^ 48);
          break;
        default :
          tabEnc[i] = (char)(tabEnc[i] ^ 13);
      }
    }
    return new String(tabEnc);
  }
}
