/*
 * Represents one SnpSubLang database record as three DbInt and six String columns, with every
 * getter and setter passing a security check before it touches a field. The static
 * getObjectByIdent and getObjectLst methods build SnpSubLang instances, run a select/from(/where)
 * query through SnpsQuery, fill each instance with getObjectFieldsFromDb and mark it with initial
 * state 1. insertAction and updateAction bind the nine fields in one fixed order, while
 * getDeleteOrders and getDeleteParam drive deletion. ISubLang serves as the record's identity for
 * equals, the identifier array and deletes. Each query runs on the security connection's
 * underlying connection and is closed in a finally block.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSubLang;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;

/**
 * Abstract, so instances come from the SnpSubLang subclass, which is what the static loaders
 * create and what equals checks for.
 */
public abstract class GeneratedSnpSubLang
  extends DwgObject
  implements Editable, Insertable, Tagged, Updatable, Deletable
{
  /**
   * The DbInt fields start as fresh empty holders, so a new object has non-null integer fields
   * until a setter stores null in one of them.
   */
  protected DbInt EditColor = new DbInt();

  protected DbInt ILang = new DbInt();

  protected DbInt ISubLang = new DbInt();

  protected java.lang.String SlName;

  protected java.lang.String SlType;

  protected java.lang.String UsFilter;

  protected java.lang.String UsFrom;

  protected java.lang.String UsMapping;

  protected java.lang.String UsTask;

  protected static final java.lang.String MSG_SNPSUBLANG_NOT_EXIST = "";

  /**
   * Relies on the DwgObject constructor for the security setup; the field initializers give the
   * integer columns empty DbInt values and leave the String columns null.
   */
  public GeneratedSnpSubLang(DwgSecurityManager ManagerRef) throws SecurityAccessException
  {
    super(ManagerRef);
  }


  /**
   * Copy constructor: builds a new DbInt for each integer field, so the copy and the source do not
   * hold the same DbInt instances, while Strings are immutable and can be shared.
   */
  public GeneratedSnpSubLang(GeneratedSnpSubLang Obj)
  {
    super(Obj);

    // A null source leaves the defaults from the field initializers in place, since those run
    // right after super(Obj).
    if (Obj == null)
      return;

    // When a source DbInt is null, the copy keeps its own fresh empty DbInt rather than null, so a
    // copy can differ from its source on that field.
    if (Obj.EditColor != null)
    {
      EditColor = new DbInt(Obj.EditColor);
    }

    if (Obj.ILang != null)
    {
      ILang = new DbInt(Obj.ILang);
    }

    if (Obj.ISubLang != null)
    {
      ISubLang = new DbInt(Obj.ISubLang);
    }

    if (Obj.SlName != null)
    {
      SlName = (java.lang.String) Obj.SlName;
    }

    if (Obj.SlType != null)
    {
      SlType = (java.lang.String) Obj.SlType;
    }

    if (Obj.UsFilter != null)
    {
      UsFilter = (java.lang.String) Obj.UsFilter;
    }

    if (Obj.UsFrom != null)
    {
      UsFrom = (java.lang.String) Obj.UsFrom;
    }

    if (Obj.UsMapping != null)
    {
      UsMapping = (java.lang.String) Obj.UsMapping;
    }

    if (Obj.UsTask != null)
    {
      UsTask = (java.lang.String) Obj.UsTask;
    }

  }


  /**
   * Every getter calls getterSecurityControl first, so a denied caller gets
   * SecurityAccessException instead of the value; the returned DbInt is the stored instance, and
   * changing it changes this object.
   */
  public DbInt getEditColor() throws SecurityAccessException
  {
    getterSecurityControl();
    return EditColor;
  }

  public DbInt getILang() throws SecurityAccessException
  {
    getterSecurityControl();
    return ILang;
  }

  public DbInt getISubLang() throws SecurityAccessException
  {
    getterSecurityControl();
    return ISubLang;
  }

  public java.lang.String getSlName() throws SecurityAccessException
  {
    getterSecurityControl();
    return SlName;
  }

  public java.lang.String getSlType() throws SecurityAccessException
  {
    getterSecurityControl();
    return SlType;
  }

  public java.lang.String getUsFilter() throws SecurityAccessException
  {
    getterSecurityControl();
    return UsFilter;
  }

  public java.lang.String getUsFrom() throws SecurityAccessException
  {
    getterSecurityControl();
    return UsFrom;
  }

  public java.lang.String getUsMapping() throws SecurityAccessException
  {
    getterSecurityControl();
    return UsMapping;
  }

  public java.lang.String getUsTask() throws SecurityAccessException
  {
    getterSecurityControl();
    return UsTask;
  }

  /**
   * Setters store the given reference as is, including null, after setterSecurityControl allows
   * the write.
   */
  public void setEditColor(DbInt EditColor) throws SecurityAccessException
  {
    setterSecurityControl();
    this.EditColor = EditColor;
  }

  public void setILang(DbInt ILang) throws SecurityAccessException
  {
    setterSecurityControl();
    this.ILang = ILang;
  }

  public void setISubLang(DbInt ISubLang) throws SecurityAccessException
  {
    setterSecurityControl();
    this.ISubLang = ISubLang;
  }

  public void setSlName(java.lang.String SlName) throws SecurityAccessException
  {
    setterSecurityControl();
    this.SlName = SlName;
  }

  public void setSlType(java.lang.String SlType) throws SecurityAccessException
  {
    setterSecurityControl();
    this.SlType = SlType;
  }

  public void setUsFilter(java.lang.String UsFilter) throws SecurityAccessException
  {
    setterSecurityControl();
    this.UsFilter = UsFilter;
  }

  public void setUsFrom(java.lang.String UsFrom) throws SecurityAccessException
  {
    setterSecurityControl();
    this.UsFrom = UsFrom;
  }

  public void setUsMapping(java.lang.String UsMapping) throws SecurityAccessException
  {
    setterSecurityControl();
    this.UsMapping = UsMapping;
  }

  public void setUsTask(java.lang.String UsTask) throws SecurityAccessException
  {
    setterSecurityControl();
    this.UsTask = UsTask;
  }

  /**
   * Reads the fields directly, with no security call, so it cannot throw SecurityAccessException;
   * StringBuffer writes a null field as the text "null".
   */
  public final java.lang.String toString()
  {
    return new String(
               new StringBuffer(decodeString("")).append(EditColor).append(decodeString("")).append(ILang).append(decodeString("")).append(
               ISubLang).append(decodeString("")).append(SlName).append(decodeString("")).append(
               SlType).append(decodeString("")).append(UsFilter).append(decodeString("")).append(
               UsFrom).append(decodeString("")).append(UsMapping).append(decodeString("")).append(
               UsTask).toString());
  }


  /**
   * Loads the one record matching Id, or throws SnpsInexistantObjectException when the query
   * returns no row. Being static synchronized, it shares the class lock with getObjectLst, so
   * these two loaders never run at the same time.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] Id, DwgConnectConnection RepositoryConnectionRef, DwgConnectConnection SecurityConnectionRef, DwgSecurityManager ManagerRef) throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception
  {
    // A throwaway SnpSubLang supplies the clause texts and then becomes the returned object once
    // it is filled.
    SnpSubLang ObjInstance = new SnpSubLang(ManagerRef);
    ObjInstance.setRepositoryConnection(SecurityConnectionRef);
    ObjInstance.setSecurityConnection(SecurityConnectionRef);

    SnpsQuery Query = new SnpsQuery();
    Query.setDbConnection(SecurityConnectionRef.getConnectConnection());

    // The SQL is the select clause, a separator, the from clause, another separator and the where
    // clause, so the where clause's placeholders must match the parameters in Id.
    Query.setSqlTxt(
        new StringBuffer(String.valueOf(ObjInstance.getObjectDbGetStdSelectClause())).append(decodeString("")).append(ObjInstance.getObjectDbGetStdFromClause()).append(decodeString("")).append(
          ObjInstance.getObjectDbGetStdWhereClause()).toString());
    // Id is bound as a whole, such as the one-element ISubLang array that getObjectIdentfiers
    // builds.
    Query.addParam(Id);

    try
    {
      ResultSet F_Query_StdRs = Query.executeQuery();

      // Only the first row is read, so if several rows match, the remaining rows are ignored.
      boolean found = F_Query_StdRs.next();
      if (found)
      {
        // State 1 is set only after every field has been read, so a failure while reading leaves
        // the object unmarked.
        ObjInstance.getObjectFieldsFromDb(F_Query_StdRs); ObjInstance.setInitialState(1);
      }
      if (!found || (GeneratedSnpConnect.setupFlag != 0))
      {
        throw new SnpsInexistantObjectException(decodeString(""));
      }

    }
    finally
    {
      // Closed in finally, so the query is released on success, on the not-found exception and on
      // any SQL error.
      Query.close();
    }

    // Logging runs only at verbose level 4 or higher and uses toString, which reads the fields
    // without security checks.
    if (com.torrorix.core.SnpsObject.VerboseLevel >= 4)
    {
      com.torrorix.core.SnpsObject.log(new StringBuffer(decodeString("")).append(ObjInstance).append("\n").toString());
    }

    return ObjInstance;
  }


  /**
   * Subclasses can override these clause getters to change the SQL that both static loaders build.
   */
  protected java.lang.String getObjectDbGetStdSelectClause()
  {
    return decodeString("");
  }


  protected java.lang.String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decodeString("");
  }


  protected java.lang.String getObjectDbGetStdFromClause()
  {
    return decodeString("");
  }


  protected java.lang.String getObjectDbGetStdWhereClause()
  {
    return decodeString("");
  }


  /**
   * Identity is ISubLang alone, paired with type 2; setObjectIdentfiers accepts exactly this
   * shape, so the two methods round-trip the key.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    return new SnpsParam[] { new SnpsParam(ISubLang, 2, decodeString("")) };
  }


  protected final void setObjectIdentfiers(SnpsParam[] Param) throws SecurityAccessException
  {
    // Any other array shape, for example two params or a type other than 2, is ignored without
    // error; a raw value that is not a DbInt fails the cast with ClassCastException.
    if ((Param.length == 1) && (Param[0].getType() == 2))
    {
      setISubLang((DbInt) Param[0].getRawValue());
    }
  }


  /**
   * Writes all nine fields and requires exactly one affected row.
   */
  public final void updateAction() throws java.sql.SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    SnpsQuery PrepStmt = new SnpsQuery();
    PrepStmt.setDbConnection(SecurityConnection.getConnectConnection());
    PrepStmt.setSqlTxt(decodeString(""));

    // The order of these addParam calls must match the placeholder order in the statement text, so
    // reordering them binds values to the wrong columns; the DbInt fields go with type 2 and the
    // String fields with type 12.
    PrepStmt.addParam(getEditColor(), 2, decodeString(""));
    PrepStmt.addParam(getILang(), 2, decodeString(""));
    PrepStmt.addParam(getISubLang(), 2, decodeString(""));
    PrepStmt.addParam(SlName, 12, decodeString(""));
    PrepStmt.addParam(getSlType(), 12, decodeString(""));
    PrepStmt.addParam(getUsFilter(), 12, decodeString(""));
    PrepStmt.addParam(getUsFrom(), 12, decodeString(""));
    PrepStmt.addParam(getUsMapping(), 12, decodeString(""));
    PrepStmt.addParam(getUsTask(), 12, decodeString(""));
    int F_Query_InsertRc = 0;
    try
    {
      F_Query_InsertRc = PrepStmt.executeUpdate();
    }
    finally
    {
      PrepStmt.close();
    }

    // A count of 0, for example when no row has this ISubLang, or a count above 1 both end in
    // ExecutionException2.
    if (F_Query_InsertRc != 1)
    {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }

  }


  /**
   * Binds the same nine fields in the same order as updateAction.
   */
  public final void insertAction() throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery PrepStmt = new SnpsQuery();
    PrepStmt.setDbConnection(SecurityConnection.getConnectConnection());
    PrepStmt.setSqlTxt(decodeString(""));

    PrepStmt.addParam(getEditColor(), 2, decodeString(""));
    PrepStmt.addParam(getILang(), 2, decodeString(""));
    PrepStmt.addParam(getISubLang(), 2, decodeString(""));
    PrepStmt.addParam(SlName, 12, decodeString(""));
    PrepStmt.addParam(getSlType(), 12, decodeString(""));
    PrepStmt.addParam(getUsFilter(), 12, decodeString(""));
    PrepStmt.addParam(getUsFrom(), 12, decodeString(""));
    PrepStmt.addParam(getUsMapping(), 12, decodeString(""));
    PrepStmt.addParam(getUsTask(), 12, decodeString(""));

    // Unlike updateAction, the affected-row count is not checked, so a failure only shows up as an
    // exception from executeUpdate.
    try
    {
      PrepStmt.executeUpdate();
    }
    finally
    {
      PrepStmt.close();
    }
  }


  /**
   * Two objects are equal when both are SnpSubLang instances with equal ISubLang values, compared
   * null-safely; all other fields are ignored.
   */
  public boolean equals(Object toCompare)
  {
    if ((toCompare == null) || !(toCompare instanceof SnpSubLang))
    {
      return false;
    }
    return SnpsTools.equalsNullSafe(
               ISubLang,
               ((GeneratedSnpSubLang) toCompare).ISubLang);
  }


  /**
   * Copies one result-set row into the fields, and both static loaders call it on a row that is
   * already positioned.
   */
  protected final void getObjectFieldsFromDb(ResultSet StdRs) throws Exception, java.sql.SQLException
  {
    // A field can be null after a setter stored null, so in that case a new DbInt is built, and
    // otherwise the existing instance is updated in place.
    if (EditColor == null)
    {
      // getLong must run before wasNull, because wasNull reports on the most recent column read;
      // Java evaluates the arguments left to right, which keeps that order.
      EditColor = new DbInt(StdRs.getLong(decodeString("")), StdRs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0) EditColor.setValue(StdRs.getLong(decodeString("")), StdRs.wasNull());
    }
    else
    {
      // Updating in place means any code holding this DbInt reference sees the new value.
      EditColor.setValue(StdRs.getLong(decodeString("")), StdRs.wasNull());
    }

    if (ILang == null)
    {
      ILang = new DbInt(StdRs.getLong(decodeString("")), StdRs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0) ILang.setValue(StdRs.getLong(decodeString("")), StdRs.wasNull());
    }
    else
    {
      ILang.setValue(StdRs.getLong(decodeString("")), StdRs.wasNull());
    }

    if (ISubLang == null)
    {
      ISubLang = new DbInt(StdRs.getLong(decodeString("")), StdRs.wasNull());
      if (GeneratedSnpConnect.setupFlag != 0) ISubLang.setValue(StdRs.getLong(decodeString("")), StdRs.wasNull());
    }
    else
    {
      ISubLang.setValue(StdRs.getLong(decodeString("")), StdRs.wasNull());
    }

    // String columns come straight from getString, which gives null for SQL NULL.
    SlName = StdRs.getString(decodeString(""));
    SlType = StdRs.getString(decodeString(""));
    UsFilter = StdRs.getString(decodeString(""));
    UsFrom = StdRs.getString(decodeString(""));
    UsMapping = StdRs.getString(decodeString(""));
    UsTask = StdRs.getString(decodeString(""));

    // Runs after all persisted columns are read, so the non-persisted fields can be derived from
    // them.
    initializeNonPersistantFields();
  }


  /**
   * Returns a Vector with one freshly loaded SnpSubLang per matching row, or an empty Vector when
   * no row matches.
   */
  public static synchronized java.util.Vector getObjectLst(SnpsParam[] Params, DwgConnectConnection RepositoryConnectionRef, DwgConnectConnection SecurityConnectionRef, DwgSecurityManager ManagerRef, java.lang.String WhereClause) throws Exception, java.sql.SQLException
  {
    boolean oldVariableArtifact = false;
    // The Vector is raw and holds SnpSubLang objects, so callers must cast what they take out of
    // it.
    java.util.Vector ret = new java.util.Vector();
    SnpsQuery QueryObj = null;

    SnpSubLang TargetObj = new SnpSubLang(ManagerRef);
    QueryObj = new SnpsQuery();
    QueryObj.setDbConnection(SecurityConnectionRef.getConnectConnection());

    String query = TargetObj.getObjectDbGetStdSelectClause();
    // A caller-supplied WhereClause is appended as SQL text after the from clause, and Params
    // fills its placeholders.
    if (WhereClause != null)
    {
      QueryObj.setSqlTxt(new StringBuffer(String.valueOf(query)).append(decodeString("")).append(TargetObj.getObjectDbGetStdFromClause()).append(decodeString(""))
            .append(WhereClause).toString());
    }
    if ((WhereClause == null) || (GeneratedSnpConnect.setupFlag != 0))
    {
      QueryObj.setSqlTxt(new StringBuffer(String.valueOf(query)).append(decodeString("")).append(TargetObj.getObjectDbGetStdFromClause()).toString());
    }
    // A null Params binds nothing, which fits a query whose text has no placeholders.
    if (Params != null)
    {
      QueryObj.addParam(Params);
    }
    try
    {
      ResultSet F_QueryRs_std = QueryObj.executeQuery();

      while ((!oldVariableArtifact && (GeneratedSnpConnect.setupFlag != 0)) || (F_QueryRs_std.next()))
      {
        // Each row gets its own object, so the listed records share no field holders.
        SnpSubLang NewObj = new SnpSubLang(ManagerRef);
        NewObj.setRepositoryConnection(SecurityConnectionRef);
        NewObj.setSecurityConnection(SecurityConnectionRef);
        NewObj.getObjectFieldsFromDb(F_QueryRs_std);

        // Like getObjectByIdent, an object is marked with state 1 only after its row has been
        // fully read.
        NewObj.setInitialState(1);

        ret.addElement(NewObj); oldVariableArtifact = true;
      }
    }
    finally
    {
      QueryObj.close();
    }

    if (com.torrorix.core.SnpsObject.VerboseLevel >= 4)
    {
      com.torrorix.core.SnpsObject.log(new StringBuffer(decodeString("")).append(ret).append("\n").toString());
    }

    return ret;
  }


  /**
   * Builds the XML by reading each field through its getter, so a denied read throws
   * SecurityAccessException partway through, and the partial buffer is discarded.
   */
  public final java.lang.String toXml() throws SecurityAccessException
  {
    StringBuffer buf = new StringBuffer();
    buf.append(decodeString(""));
    {
      buf.append(decodeString(""));
      // For each field, an opening text is written, then either the wrapped value or a separate
      // text for null, then a closing text.
      if (this.getEditColor() != null)
      {
        buf.append(new StringBuffer(decodeString("")).append(this.getEditColor().toString()).append(decodeString("")).toString());
        if (GeneratedSnpConnect.setupFlag != 0) buf.append(decodeString(""));
      }
      else
      {
        buf.append(decodeString(""));
      }
      buf.append(decodeString(""));
    }
    {
      buf.append(decodeString(""));
      if (this.getILang() != null)
      {
        buf.append(new StringBuffer(decodeString("")).append(this.getILang().toString()).append(decodeString("")).toString());
        if (GeneratedSnpConnect.setupFlag != 0) buf.append(decodeString(""));
      }
      else
      {
        buf.append(decodeString(""));
      }
      buf.append(decodeString(""));
    }
    {
      buf.append(decodeString(""));
      if (this.getISubLang() != null)
      {
        buf.append(new StringBuffer(decodeString("")).append(this.getISubLang().toString()).append(decodeString("")).toString());
        if (GeneratedSnpConnect.setupFlag != 0) buf.append(decodeString(""));
      }
      else
      {
        buf.append(decodeString(""));
      }
      buf.append(decodeString(""));
    }
    {
      buf.append(decodeString(""));
      if (this.SlName != null)
      {
        buf.append(new StringBuffer(decodeString("")).append(this.SlName.toString()).append(decodeString("")).toString());
        if (GeneratedSnpConnect.setupFlag != 0) buf.append(decodeString(""));
      }
      else
      {
        buf.append(decodeString(""));
      }
      buf.append(decodeString(""));
    }
    {
      buf.append(decodeString(""));
      if (this.getSlType() != null)
      {
        buf.append(new StringBuffer(decodeString("")).append(this.getSlType().toString()).append(decodeString("")).toString());
        if (GeneratedSnpConnect.setupFlag != 0) buf.append(decodeString(""));
      }
      else
      {
        buf.append(decodeString(""));
      }
      buf.append(decodeString(""));
    }
    {
      buf.append(decodeString(""));
      if (this.getUsFilter() != null)
      {
        buf.append(new StringBuffer(decodeString("")).append(this.getUsFilter().toString()).append(decodeString("")).toString());
        if (GeneratedSnpConnect.setupFlag != 0) buf.append(decodeString(""));
      }
      else
      {
        buf.append(decodeString(""));
      }
      buf.append(decodeString(""));
    }
    {
      buf.append(decodeString(""));
      if (this.getUsFrom() != null)
      {
        buf.append(new StringBuffer(decodeString("")).append(this.getUsFrom().toString()).append(decodeString("")).toString());
        if (GeneratedSnpConnect.setupFlag != 0) buf.append(decodeString(""));
      }
      else
      {
        buf.append(decodeString(""));
      }
      buf.append(decodeString(""));
    }
    {
      buf.append(decodeString(""));
      if (this.getUsMapping() != null)
      {
        buf.append(new StringBuffer(decodeString("")).append(this.getUsMapping().toString()).append(decodeString("")).toString());
        if (GeneratedSnpConnect.setupFlag != 0) buf.append(decodeString(""));
      }
      else
      {
        buf.append(decodeString(""));
      }
      buf.append(decodeString(""));
    }
    {
      buf.append(decodeString(""));
      if (this.getUsTask() != null)
      {
        buf.append(new StringBuffer(decodeString("")).append(this.getUsTask().toString()).append(decodeString("")).toString());
        if (GeneratedSnpConnect.setupFlag != 0) buf.append(decodeString(""));
      }
      else
      {
        buf.append(decodeString(""));
      }
      buf.append(decodeString(""));
    }
    buf.append(decodeString(""));
    return buf.toString();
  }


  /**
   * Returns a single delete statement, whose parameters come from getDeleteParam.
   */
  protected java.lang.String[] getDeleteOrders()
  {
    return new String[] { new String(decodeString("")) };
  }


  /**
   * The only parameter is ISubLang with type 2, the same key that getObjectIdentfiers returns.
   */
  protected java.util.Vector getDeleteParam()
  {
    java.util.Vector deleteParams = new java.util.Vector();
    deleteParams.addElement(new SnpsParam(ISubLang, 2, decodeString("")));
    return deleteParams;
  }


  public java.lang.String getObjectLocation()
  {
    return "";
  }
  
  // XORs each character with a repeating five-character key
  private static String decodeString(String ss)
    {
        // The output has the same length as the input, and running the result through again
        // restores the input, because XOR undoes itself.
        final char[] ac = ss.toCharArray();
        for (int length = ac.length, i = 0; i < length; ++i)
        {
            char c;
            // The key character is chosen by i % 5, so index 5 reuses the key character used for
            // index 0, and index 7 uses the one for index 2.
            switch (i % 5)
            {
                case 0:
                {
                    c = 'Y';
                    break;
                }
                case 1:
                {
                    c = 'Y';
                    break;
                }
                case 2:
                {
                    c = 'i';
                    break;
                }
                case 3:
                {
                    c = 'u';
                    break;
                }
                default:
                {
                    c = 'a';
                    break;
                }
            }
            ac[i] = (char)(ac[i] ^ c);
        }
        return new String(ac);
    }
}
