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

public class SnpFfValuem extends SnpFfValue
{
  private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));
  protected static final String MSG_SNPFFVALUEM_NOT_EXIST = resobject.getString(decodeString(""));
 
  /**
   * Builds an empty Object.
   *
   * @throws SecurityAccessException if the object cannot be instantiated for security reasons.
   */
  public SnpFfValuem(DwgSecurityManager securityMan) throws SecurityAccessException
  {
    super(securityMan);
  }

  /**
   * Gets the object from the database, given a set of identifying 
   * criteria or 'identifiers' (couple : field name, value).
   *
   * @param params the identifying criteria (WHERE clause)
   * @param repositoryConnection not used by this class
   * @param securityConnection the connection used both to read the datas
   * and by the security mechanism.
   * @param securityMan the DWG SecurityManager used for this operation
   */
  public static DwgObject getObjectByIdent(
    SnpsParam[] params,
    DwgConnectConnection repositoryConnection,
    DwgConnectConnection securityConnection,
    DwgSecurityManager securityMan)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpFfValuem myObj = new SnpFfValuem(securityMan);
    // the security connection also serves as repository connection here
    myObj.setRepositoryConnection(securityConnection);
    myObj.setSecurityConnection(securityConnection);

    SnpsQuery objSnpsQuery = new SnpsQuery();
    objSnpsQuery.setDbConnection(securityConnection.getConnectConnection());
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
          new StringBuffer().append(decodeString("")).append(MSG_SNPFFVALUEM_NOT_EXIST).toString());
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
   * @param repositoryConnection not used by this class
   * @param securityConnection the connection used both to read the datas
   * and by the security mechanism.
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
    SnpFfValue firstObj = new SnpFfValuem(securityMan);
    SnpsQuery objSnpsQuery = new SnpsQuery();
    objSnpsQuery.setDbConnection(securityConnection.getConnectConnection());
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
        SnpFfValuem myObj = new SnpFfValuem(securityMan);
        myObj.setRepositoryConnection(securityConnection);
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
          tabEnc[i] = (char)(tabEnc[i] ^ 40);
          break;
        case 1 :
          tabEnc[i] = (char)(tabEnc[i] ^ 30);
          break;
        case 2 :
          tabEnc[i] = (char)(tabEnc[i] ^ 12);
          break;
        case 3 :
          tabEnc[i] = (char)(tabEnc[i] ^ 127);
          break;
        default :
          tabEnc[i] = (char)(tabEnc[i] ^ 8);
      }
    }
    return new String(tabEnc);
  }
}
