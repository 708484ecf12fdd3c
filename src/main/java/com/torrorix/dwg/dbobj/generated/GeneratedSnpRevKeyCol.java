/*
 * Holds one row's five column values (column name, IMod, key name, position, table name) behind
 * security-checked getters and setters, and maps them to and from the repository database. Static
 * lookups build a SnpRevKeyCol, attach the repository and security connections, and run a select
 * assembled from the standard select and from clauses. They then fill the object through
 * getObjectFieldsFromDb and set its initial state. IMod, TableName, KeyName and ColName, in that
 * order, form the identifier used by getObjectIdentfiers, setObjectIdentfiers, equals and
 * getDeleteParam, while Pos is plain data. The SQL text and markup pieces are all passed through
 * decodeString before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpRevKeyCol;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsTools;

import java.util.Vector;

public abstract class GeneratedSnpRevKeyCol
  extends
    com.torrorix.dwg.DwgObject
  implements
    com.torrorix.dwg.Editable,
    com.torrorix.dwg.Insertable,
    com.torrorix.dwg.Labeled,
    com.torrorix.dwg.Updatable,
    com.torrorix.dwg.Deletable
{
  /** ColName */
  protected String ColName = null;
  /**
   * getColName()
   *
   * @return value
   */
  public String getColName() throws com.torrorix.core.SecurityAccessException {
    // Each getter runs the inherited read check first, so reading a field can throw
    // SecurityAccessException before any value is returned.
    getterSecurityControl();
    return ColName;
  }
  /**
   * setColName(String value)
   *
   * @param value
   */
  public void setColName(String value) throws com.torrorix.core.SecurityAccessException {
    // Each setter runs the inherited write check before storing the value.
    setterSecurityControl();
    ColName = value;
  }
  /** IMod */
  protected com.torrorix.sql.DbInt IMod = new com.torrorix.sql.DbInt();
  /**
   * getIMod()
   *
   * @return value
   */
  public com.torrorix.sql.DbInt getIMod() throws com.torrorix.core.SecurityAccessException {
    getterSecurityControl();
    return IMod;
  }
  /**
   * setIMod(com.torrorix.sql.DbInt value)
   *
   * @param value
   */
  public void setIMod(com.torrorix.sql.DbInt value) throws com.torrorix.core.SecurityAccessException {
    // The DbInt reference is stored as given, so the caller and this object hold the same instance
    // afterwards.
    setterSecurityControl();
    IMod = value;
  }
  /** KeyName */
  protected String KeyName = null;
  /**
   * getKeyName()
   *
   * @return value
   */
  public String getKeyName() throws com.torrorix.core.SecurityAccessException {
    getterSecurityControl();
    return KeyName;
  }
  /**
   * setKeyName(String value)
   *
   * @param value
   */
  public void setKeyName(String value) throws com.torrorix.core.SecurityAccessException {
    setterSecurityControl();
    KeyName = value;
  }
  /** Pos */
  protected com.torrorix.sql.DbInt Pos = new com.torrorix.sql.DbInt();
  /**
   * getPos()
   *
   * @return value
   */
  public com.torrorix.sql.DbInt getPos() throws com.torrorix.core.SecurityAccessException {
    getterSecurityControl();
    return Pos;
  }
  /**
   * setPos(com.torrorix.sql.DbInt value)
   *
   * @param value
   */
  public void setPos(com.torrorix.sql.DbInt value) throws com.torrorix.core.SecurityAccessException {
    setterSecurityControl();
    Pos = value;
  }
  /** TableName */
  protected String TableName = null;
  /**
   * getTableName()
   *
   * @return value
   */
  public String getTableName() throws com.torrorix.core.SecurityAccessException {
    getterSecurityControl();
    return TableName;
  }
  /**
   * setTableName(String value)
   *
   * @param value
   */
  public void setTableName(String value) throws com.torrorix.core.SecurityAccessException {
    setterSecurityControl();
    TableName = value;
  }
  /**
   * A fresh object starts with null strings and empty DbInt holders for IMod and Pos, which
   * getObjectFieldsFromDb later fills in place.
   */
  public GeneratedSnpRevKeyCol(DwgSecurityManager security) throws com.torrorix.core.SecurityAccessException {
    super(security);
  }
  /**
   * String fields are shared by reference, while IMod and Pos get new DbInt instances built from
   * the source's. A null source leaves every field at its default after the superclass copy, and a
   * null field in the source keeps this object's default; for example, a null IMod leaves the
   * fresh empty holder.
   */
  public GeneratedSnpRevKeyCol(GeneratedSnpRevKeyCol value) {

    super(value);
    if (value == null)
    {
      return;
    }
    if (value.ColName != null)
    {
      ColName = value.ColName;
    }
    if (value.IMod != null)
    {
      IMod = new com.torrorix.sql.DbInt(value.IMod);
    }
    if (value.KeyName != null)
    {
      KeyName = value.KeyName;
    }
    if (value.Pos != null)
    {
      Pos = new com.torrorix.sql.DbInt(value.Pos);
    }
    if (value.TableName != null)
    {
      TableName = value.TableName;
    }
  }
    /**
     * The five fields are joined with separator pieces in alphabetical order, and a null field
     * appears as the text null, since StringBuffer.append writes null that way.
     */
    public final String toString() 
    {
        return new String(
                              new StringBuffer(decodeString("")).append(ColName).append(decodeString("")).append(IMod).append(decodeString("")).append(KeyName).append(decodeString("")).append(Pos).append(decodeString("")).append(TableName).toString());
    }
    protected static final String MSG_SNPREVKEYCOL_NOT_EXIST = "";
    /**
     * Loads one object from its identifier parameters: only the first result row is read, and no
     * row raises SnpsInexistantObjectException. The query is closed in the finally block even when
     * the lookup throws, and the method is synchronized on the class, so lookups run one at a
     * time.
     */
    public synchronized static DwgObject getObjectByIdent(SnpsParam[] parameters, DwgConnectConnection repositoryConnect, DwgConnectConnection securityConnect, DwgSecurityManager securityManager) throws SnpsInexistantObjectException, java.sql.SQLException, com.torrorix.core.SecurityAccessException, Exception
    {
        SnpRevKeyCol newObject = new SnpRevKeyCol(securityManager);
        newObject.setRepositoryConnection(repositoryConnect);
        newObject.setSecurityConnection(securityConnect);
        com.torrorix.sql.SnpsQuery query = new com.torrorix.sql.SnpsQuery();
        query.setDbConnection(repositoryConnect.getConnectConnection());
        // The SQL is the select clause, a separator, the from clause, another separator and the
        // where clause. The parameters are added in array order after the text is set.
        query.setSqlTxt(new StringBuffer(String.valueOf(newObject.getObjectDbGetStdSelectClause())).append(decodeString("")).append(newObject.getObjectDbGetStdFromClause()).append(decodeString("")).append(newObject.getObjectDbGetStdWhereClause()).toString());
        query.addParam(parameters);
        try
        {
            java.sql.ResultSet result = query.executeQuery();
            if (result.next())
            {
                newObject.getObjectFieldsFromDb(result);
                // setInitialState(1) is called only after a row has been read into the object, the
                // same step getObjectLst takes for each row.
                newObject.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0)
                {
                    throw new SnpsInexistantObjectException(decodeString(""));
                }
            } else
            {
                throw new SnpsInexistantObjectException(decodeString(""));
            }
        } finally
        {
            query.close();
        }
        // The loaded object is logged through toString, only at verbose level 4 or higher and only
        // after the query has been closed.
        if (SnpsObject.VerboseLevel >= 4) 
        {
           SnpsObject.log(new StringBuffer(decodeString("")).append(newObject).append("\n").toString());
        }
        return newObject;
    }
    protected String getObjectDbGetStdSelectClause()
    {
        return decodeString("");
    }
    protected String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
        return decodeString("");
    }
    protected String getObjectDbGetStdFromClause()
    {
        return decodeString("");
    }
    protected String getObjectDbGetStdWhereClause()
    {
        return decodeString("");
    }
    /**
     * The identifier order is IMod, TableName, KeyName, ColName, with type code 2 for the DbInt
     * and 12 for each string. setObjectIdentfiers and getDeleteParam use the same order and codes,
     * and Pos is left out.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        return new SnpsParam[] {new SnpsParam(IMod, 2, decodeString("")),new SnpsParam(TableName, 12, decodeString("")),new SnpsParam(KeyName, 12, decodeString("")),new SnpsParam(ColName, 12, decodeString(""))};
    }
    /**
     * Accepts only an array of exactly four parameters typed 2, 12, 12, 12; any other shape
     * returns with no field changed, and a null array throws NullPointerException at the length
     * check. Values pass through the setters, so the write check applies, and a raw value of the
     * wrong class throws ClassCastException.
     */
    protected final void setObjectIdentfiers(SnpsParam[] objectIdentifiers) throws com.torrorix.core.SecurityAccessException
    {
        if (objectIdentifiers.length != 4 || objectIdentifiers[0].getType() != 2 || objectIdentifiers[1].getType() != 12 || objectIdentifiers[2].getType() != 12 || objectIdentifiers[3].getType() != 12)
        {
            return ;
        }
        setIMod((com.torrorix.sql.DbInt) objectIdentifiers[0].getRawValue());
        setTableName((String) objectIdentifiers[1].getRawValue());
        setKeyName((String) objectIdentifiers[2].getRawValue());
        setColName((String) objectIdentifiers[3].getRawValue());
    }
    /**
     * Binds all five fields in alphabetical order (ColName, IMod, KeyName, Pos, TableName), not in
     * identifier order. Any affected-row count other than one throws ExecutionException2, so both
     * zero and several matched rows count as failure.
     */
    public final void updateAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, ExecutionException2, com.torrorix.sql.SnpsQueryException, Exception
    {
        com.torrorix.sql.SnpsQuery query = new com.torrorix.sql.SnpsQuery();
        query.setDbConnection(RepositoryConnection.getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.addParam(getColName(), 12, decodeString(""));
        query.addParam(getIMod(), 2, decodeString(""));
        query.addParam(getKeyName(), 12, decodeString(""));
        query.addParam(getPos(), 2, decodeString(""));
        query.addParam(getTableName(), 12, decodeString(""));
        try
        {
            if (query.executeUpdate() != 1)
            {
                throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
            }
        } 
        finally
        {
            query.close();
        }
       }
    /**
     * Binds the same five values in the same order as updateAction but ignores the affected-row
     * count, so only exceptions from the query signal failure.
     */
    public final void insertAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.sql.SnpsQueryException, Exception
    {
        com.torrorix.sql.SnpsQuery query = new com.torrorix.sql.SnpsQuery();
        query.setDbConnection(RepositoryConnection.getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.addParam(getColName(), 12, decodeString(""));
        query.addParam(getIMod(), 2, decodeString(""));
        query.addParam(getKeyName(), 12, decodeString(""));
        query.addParam(getPos(), 2, decodeString(""));
        query.addParam(getTableName(), 12, decodeString(""));
        try
        {
            query.executeUpdate();
        } 
        finally
        {
            query.close();
        }
    }
    /**
     * Compares only the four identifier fields, each null-safe, so two objects that differ only in
     * Pos are equal. The argument must be a SnpRevKeyCol; anything else, including null, returns
     * false.
     */
    public boolean equals(Object value)
    {
        if (value == null || !(value instanceof SnpRevKeyCol))
        {
            return false;
        }
        if (SnpsTools.equalsNullSafe(IMod, ((GeneratedSnpRevKeyCol) value).IMod) && SnpsTools.equalsNullSafe(TableName, ((GeneratedSnpRevKeyCol) value).TableName) && SnpsTools.equalsNullSafe(KeyName, ((GeneratedSnpRevKeyCol) value).KeyName) && SnpsTools.equalsNullSafe(ColName, ((GeneratedSnpRevKeyCol) value).ColName))
        {
            return true;
        } else
        {
            return false;
        }
    }
    /**
     * Reads each column by label. IMod and Pos are updated in place when a holder exists and are
     * created only when the field is null. initializeNonPersistantFields runs last, after all five
     * fields are set.
     */
    protected final void getObjectFieldsFromDb(java.sql.ResultSet objectQry) throws Exception, java.sql.SQLException
    {
     int setupFlag = GeneratedSnpConnect.setupFlag;
     ColName = objectQry.getString(decodeString(""));
     if (IMod == null)
     {
     // Arguments are evaluated left to right, so wasNull is called right after its own getLong and
     // reports on that column.
     IMod = new com.torrorix.sql.DbInt(objectQry.getLong(decodeString("")), objectQry.wasNull());
     if (setupFlag != 0)
     {
      IMod.setValue(objectQry.getLong(decodeString("")), objectQry.wasNull());
     }
     } else
     {
     IMod.setValue(objectQry.getLong(decodeString("")), objectQry.wasNull());
     }
     KeyName = objectQry.getString(decodeString(""));
     if (Pos == null)
     {
     Pos = new com.torrorix.sql.DbInt(objectQry.getLong(decodeString("")), objectQry.wasNull());
     if (setupFlag != 0)
     {
      Pos.setValue(objectQry.getLong(decodeString("")), objectQry.wasNull());
     }
     } else
     {
     Pos.setValue(objectQry.getLong(decodeString("")), objectQry.wasNull());
     }
     TableName = objectQry.getString(decodeString(""));
     initializeNonPersistantFields();
    }
    /**
     * Returns each result row as a new SnpRevKeyCol in result order, or an empty Vector when
     * nothing matches. A null wherePart selects every row; otherwise the caller's condition is
     * appended verbatim after the from clause. A null parameter array binds nothing.
     */
    public synchronized static Vector getObjectLst(SnpsParam[] parameters, DwgConnectConnection repositoryConnect, DwgConnectConnection securityConnect, DwgSecurityManager securityManager, String wherePart) throws Exception, java.sql.SQLException
    {
     Vector objectLst;
     int setupFlag = GeneratedSnpConnect.setupFlag;
     objectLst = new Vector();
     GeneratedSnpRevKeyCol dwgObj = new SnpRevKeyCol(securityManager);
     com.torrorix.sql.SnpsQuery query = new com.torrorix.sql.SnpsQuery();
     query.setDbConnection(repositoryConnect.getConnectConnection());
     String selectCls = dwgObj.getObjectDbGetStdSelectClause();
     selectText:
     {
     if (wherePart != null)
     {
     query.setSqlTxt(new StringBuffer(String.valueOf(selectCls)).append(decodeString("")).append(dwgObj.getObjectDbGetStdFromClause()).append(decodeString("")).append(wherePart).toString());
     if (setupFlag == 0)
     {
      // Leaving the labeled block keeps the text that includes wherePart. Without this break, that
      // text would be replaced by the unfiltered select.
      break selectText;
     }
     }
     query.setSqlTxt(new StringBuffer(String.valueOf(selectCls)).append(decodeString("")).append(dwgObj.getObjectDbGetStdFromClause()).toString());
 }     if (parameters != null)
     {
     query.addParam(parameters);
     }
     try
     {
     java.sql.ResultSet result = query.executeQuery();
     // A nonzero i means the cursor must advance before the next read. It starts at 1 when the
     // setup flag is zero, so each pass calls next() first. For two rows: next, row one, next, row
     // two, then next returns false and the loop ends with two objects.
     int i = 0;
     if (setupFlag != 0)
     {
      i = 0;
     } else
     {
      i = 1;
     }
     while (true)
     {
     {
      if (i != 0)
      {
       if (!result.next())
       {
        break ;
       } 

       i = 0;
      }

      // Each row gets a separate object carrying both connections, the same setup getObjectByIdent
      // performs.
      SnpRevKeyCol newObject = new SnpRevKeyCol(securityManager);
      newObject.setRepositoryConnection(repositoryConnect);
      newObject.setSecurityConnection(securityConnect);
      newObject.getObjectFieldsFromDb(result);
      newObject.setInitialState(1);
      objectLst.addElement(newObject);
      i = 1;
     }
 }
     }     finally
     {
     query.close();
     }
     // The whole Vector is logged, through each element's toString, only at verbose level 4 or
     // higher.
     if (SnpsObject.VerboseLevel >= 4) 
     {
     SnpsObject.log(new StringBuffer(decodeString("")).append(objectLst).append("\n").toString());
     }
     return objectLst;
    }
    // begin Xml methods implements
    public final String toXml() throws com.torrorix.core.SecurityAccessException
    {
     // Emits markup for the five fields in alphabetical order. Each field gets an opening piece,
     // then either its value wrapped between two pieces or a separate piece when it is null, then
     // a closing piece. Every getter is called twice, so the read check also runs twice per field.
     int setupFlag = GeneratedSnpConnect.setupFlag;
        StringBuffer sb = new StringBuffer();
        sb.append(decodeString(""));
        sb.append(decodeString(""));
        if (getColName() != null)
        {
            sb.append(new StringBuffer(decodeString("")).append(getColName().toString()).append(decodeString("")).toString());
            if (setupFlag != 0)
            {
            sb.append(decodeString(""));
            }
        } else
        {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));
        if (getIMod() != null)
        {
            sb.append(new StringBuffer(decodeString("")).append(getIMod().toString()).append(decodeString("")).toString());
            if (setupFlag != 0)
            {
            sb.append(decodeString(""));
            }
        } else
        {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));
        if (getKeyName() != null)
        {
            sb.append(new StringBuffer(decodeString("")).append(getKeyName().toString()).append(decodeString("")).toString());
            if (setupFlag != 0)
            {
            sb.append(decodeString(""));
            }
        } else
        {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));
        if (getPos() != null)
        {
            sb.append(new StringBuffer(decodeString("")).append(getPos().toString()).append(decodeString("")).toString());
            if (setupFlag != 0)
            {
            sb.append(decodeString(""));
            }
        } else
        {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));
        if (getTableName() != null)
        {
            sb.append(new StringBuffer(decodeString("")).append(getTableName().toString()).append(decodeString("")).toString());
            if (setupFlag != 0)
            {
            sb.append(decodeString(""));
            }
        } else
        {
            sb.append(decodeString(""));
        }
        sb.append(decodeString(""));
        sb.append(decodeString(""));
        return sb.toString();
    }     // end Xml methods implements
    /**
     * Returns one delete statement text.
     */
    protected String[] getDeleteOrders()
    {
        return new String[] {new String(decodeString(""))};
    }
    /**
     * Builds the delete parameters in the same order and with the same type codes as
     * getObjectIdentfiers, so a change to one must be copied to the other.
     */
    protected Vector getDeleteParam()
    {
        Vector delParams;
        delParams = new Vector();
        delParams.addElement(new SnpsParam(IMod, 2, decodeString("")));
        delParams.addElement(new SnpsParam(TableName, 12, decodeString("")));
        delParams.addElement(new SnpsParam(KeyName, 12, decodeString("")));
        delParams.addElement(new SnpsParam(ColName, 12, decodeString("")));
        return delParams;
    }
    /**
     * Returns an empty string for every object of this class.
     */
    public String getObjectLocation()
    {
        return "";
    }

    
    // XOR with a repeating five-value key
    private static String decodeString(String str)
    {
      // toCharArray gives a separate array, so the argument is not changed. As a worked example,
      // index 7 gives 7 % 5 = 2 and key 47, and index 10 wraps back to key 86. Running the
      // function twice returns the input, because XOR with the same key cancels.
      final char[] cc = str.toCharArray();
      for (int i = 0, n = cc.length; i < n; i++)
      {
        int j = i;
        int key;
        switch (i % 5)
        {
          case 0:
            key = 86;
            break;
          case 1:
            key = 32;
            break;
          case 2:
            key = 47;
            break;
          case 3:
            key = 73;
            break;
          default:
            key = 53;
            break;
        }
        // Every key is below 128, so only the low seven bits of each char can change and the
        // result always fits back into a char.
        cc[j] = (char) (cc[j] ^ key);
      }
      return new String(cc);
    }
}
