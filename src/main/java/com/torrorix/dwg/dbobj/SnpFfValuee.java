/*
 * Loads stored value rows from the database. getObjectByIdent runs select, from and where with the
 * given identifier parameters and returns one object, throwing SnpsInexistantObjectException when
 * no row matches. getObjectLst runs select and from with an optional caller-supplied condition and
 * builds one object per row. Both attach the given repository and security connections to each
 * loaded object, call setInitialState(1) on it, close the query in a finally block and log the
 * result at verbose level 4 or more.
 */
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

public class SnpFfValuee extends SnpFfValue
{

  /**
   * Read from this class's own private resobject, declared at the end and separate from the
   * parent's private one.
   */
  protected static final String MSG_SNPFFVALUEE_NOT_EXIST;
  static{
		resobject = ResourceBundle.getBundle(decryptString2(""));
		MSG_SNPFFVALUEE_NOT_EXIST=SnpFfValuee.resobject.getString(decryptString2(""));
  }
  
	@SuppressWarnings("unused")
	public static void main(String[] args) {

		}
	
  /**
   * Construit une nouvelle instance du Snp générique
   */ 
  public SnpFfValuee(DwgSecurityManager secMgr) throws SecurityAccessException
  {
    super(secMgr);
  }

  /**
   * Charge l'objet correspondant aux paramètres identifiants
   */
  public static DwgObject getObjectByIdent(
      SnpsParam[] params,
      DwgConnectConnection theConnection,
      DwgConnectConnection theSecurityConnection,
      DwgSecurityManager secMgr)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpFfValuee theObject = new SnpFfValuee(secMgr);
    theObject.setRepositoryConnection(theConnection);
    theObject.setSecurityConnection(theSecurityConnection);
    SnpsQuery squery = new com.torrorix.sql.SnpsQuery();
    squery.setDbConnection(theConnection.getConnectConnection());
    // params are added as given, so their count and order must suit the inherited where clause.
    squery.setSqlTxt(
      new StringBuffer(String.valueOf(theObject.getObjectDbGetStdSelectClause()))
        .append(decryptString2(""))
        .append(theObject.getObjectDbGetStdFromClause())
        .append(decryptString2(""))
        .append(theObject.getObjectDbGetStdWhereClause())
        .toString());
    squery.addParam(params);
    ResultSet theResultSet = squery.executeQuery();
    try
    {
      // Only the first row is used; any further rows are ignored.
      if (theResultSet.next())
      {
        theObject.getObjectFieldsFromDb(theResultSet);
        theObject.setInitialState(1);
      } else
      {
        throw new SnpsInexistantObjectException(
          new StringBuffer(decryptString2("")).append(MSG_SNPFFVALUEE_NOT_EXIST).toString());
      }
    } finally
    {
      squery.close();
    }
    // Logging runs after the query is closed and uses the object's toString.
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(new StringBuffer(decryptString2("")).append(theObject).append("\n").toString());
    }
    return theObject;
  }
  /**
   * Retourne l'emplacement de l'objet
   */
  public String getObjectLocation()
  {
    return "";
  }

  /**
   * Retourne une liste de FF en fonction de la clause where passée en paramètre
   */
  public static Vector getObjectLst(
      SnpsParam[] params,
      DwgConnectConnection theConnection,
      DwgConnectConnection theSecurityConnection,
      DwgSecurityManager secMgr,
    String theWhere)
    throws Exception, SQLException
  {
    // With sqlCheckFlag false, every pass calls next() and the loop stops at the end: two rows
    // give next, add, next, add, then next false and break, two objects. With the flag true, the
    // first object is built without a prior next(), and only later passes advance.
    boolean needRecord = !SnpConnect.sqlCheckFlag;
    Vector ThisObjectVector = new Vector();
    // Used only to build the clause strings; it is never added to the result.
    SnpFfValue ThisObject = new SnpFfValuee(secMgr);
    SnpsQuery squery = new com.torrorix.sql.SnpsQuery();
    squery.setDbConnection(theConnection.getConnectConnection());
    // A null condition selects every row at the location, and null params are simply not added.
    if (theWhere != null)
    {
      squery.setSqlTxt(
        new StringBuffer(String.valueOf(ThisObject.getObjectDbGetStdSelectClause()))
          .append(decryptString2(""))
          .append(ThisObject.getObjectDbGetStdFromClause())
          .append(decryptString2(""))
          .append(theWhere)
          .toString());
    } else
    {
      squery.setSqlTxt(
        new StringBuffer(String.valueOf(ThisObject.getObjectDbGetStdSelectClause()))
          .append(decryptString2(""))
          .append(ThisObject.getObjectDbGetStdFromClause())
          .toString());
    }
    if (params != null)
    {
      squery.addParam(params);
    }
    ResultSet theResultSet = squery.executeQuery();
    try
    {
      do
      {
        if (needRecord)
        {
          needRecord = theResultSet.next();
          if (!needRecord)
            break;
        }
        needRecord = true;
        SnpFfValuee theNewObject = new SnpFfValuee(secMgr);
        theNewObject.setRepositoryConnection(theConnection);
        theNewObject.setSecurityConnection(theSecurityConnection);
        theNewObject.getObjectFieldsFromDb(theResultSet);
        theNewObject.setInitialState(1);
        ThisObjectVector.addElement(theNewObject);
      } while (true);
    } finally
    {
      squery.close();
    }
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(new StringBuffer(decryptString2("")).append(ThisObjectVector).append("\n").toString());
    }
    return ThisObjectVector;
  }
  
  /**
   * Applies the same scheme as SnpFfValue.decryptString but with its own key table; that method is
   * private, so this class needs its own.
   */
  private static String decryptString2(String toDecrypt2)
	{
		char[] crypted = toDecrypt2.toCharArray();
		int length = crypted.length;
		for (int i = 0; i < length;i++)
		{
			// XOR each character with a key cycling over five values
			int key;
			switch (i % 5)
			{
				case 0:
					key = 122;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 26;
					break;
				case 3:
					key = 22;
					break;
				default:
					key = 82;
					break;
			}
			crypted[i] = (char) (crypted[i]^key);
		}
		return new String(crypted);
	}
	static private ResourceBundle resobject;
}
