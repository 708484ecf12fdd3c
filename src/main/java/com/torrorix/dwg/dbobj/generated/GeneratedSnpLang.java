/*
 * Holds one repository row of language settings in thirteen protected fields and moves it between
 * the database and memory. The static getObjectByIdent and getObjectLst build SnpLang instances,
 * run a select built from the getObjectDbGetStd clause methods over the repository connection, and
 * fill each object through getObjectFieldsFromDb before calling setInitialState(1). Changes go
 * back through insertAction and updateAction, which bind fields as typed parameters on the
 * security connection, while getDeleteOrders and getDeleteParam supply a delete statement keyed on
 * ILang. ILang is the only identifier: it alone drives equals, getObjectIdentfiers and the delete
 * parameter. Every getter and setter first passes a security check inherited from DwgObject.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Tagged;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLang;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public abstract class GeneratedSnpLang extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable
{
  //{begin attributedef}
    protected String ExtVersion;
    /**
     * FirstDate and FirstUser are filled from the database and are never bound as parameters by
     * insertAction or updateAction.
     */
    protected Timestamp FirstDate;
    protected String FirstUser;
    protected String IndChange;
    /**
     * Numeric key of the row; it starts as a new DbInt rather than null, so getObjectFieldsFromDb
     * takes its in-place setValue branch on a freshly built object.
     */
    protected DbInt ILang = new DbInt();
    protected String LangName;
    /**
     * Besides being sent by updateAction, LastDate feeds the optional lock-integrity clause there
     * when isLastDateLockIntegrity() is true and LastDate is non-null.
     */
    protected Timestamp LastDate;
    protected String LastUser;
    protected String LitDel;
    protected String ObjCaseSens;
    protected String ObjDel;
    protected String WordCaseSens;
    protected String WordSep;
 //{end attributedef}
  protected static final String MSG_SNPLANG_NOT_EXIST = "";


  /**
   * Hands the security manager to DwgObject, which can reject construction with
   * SecurityAccessException.
   */
  public GeneratedSnpLang(DwgSecurityManager psm) throws SecurityAccessException
  {
    super(psm);
  }

  // -------------------------------------------------------------------------
  public GeneratedSnpLang(GeneratedSnpLang source)
  {
    // A null source returns right after super(source), so every field keeps its default and ILang
    // stays the new empty DbInt; a null field in a non-null source is likewise skipped rather than
    // copied as null.
    super(source);

    //{begin sourcecopy}
        if (source == null) return;
        if (source.ExtVersion!=null) this.ExtVersion = source.ExtVersion;
        // The Timestamp is rebuilt from getTime(), so the copy does not share the source's object;
        // sub-millisecond nanos are dropped by that round trip, while Strings are immutable and
        // are shared.
        if (source.FirstDate!=null) this.FirstDate = new Timestamp(source.FirstDate.getTime());
        if (source.FirstUser!=null) this.FirstUser = source.FirstUser;
        if (source.IndChange!=null) this.IndChange = source.IndChange;
        // A new DbInt is built from the source's, so setValue on the copy's key does not touch the
        // source object.
        if (source.ILang!=null) this.ILang = new DbInt(source.ILang);
        if (source.LangName!=null) this.LangName = source.LangName;
        if (source.LastDate!=null) this.LastDate = new Timestamp(source.LastDate.getTime());
        if (source.LastUser!=null) this.LastUser = source.LastUser;
        if (source.LitDel!=null) this.LitDel = source.LitDel;
        if (source.ObjCaseSens!=null) this.ObjCaseSens = source.ObjCaseSens;
        if (source.ObjDel!=null) this.ObjDel = source.ObjDel;
        if (source.WordCaseSens!=null) this.WordCaseSens = source.WordCaseSens;
        if (source.WordSep!=null) this.WordSep = source.WordSep;
    
    //{end sourcecopy}
  }
//{begin getmethods}

    public String getExtVersion()  throws SecurityAccessException
        { getterSecurityControl();return  ExtVersion; }

    /**
     * Like every getter here, getterSecurityControl() runs first, so a denied read throws
     * SecurityAccessException before any value is returned.
     */
    public Timestamp getFirstDate()  throws SecurityAccessException
        { getterSecurityControl();return  FirstDate; }

    public String getFirstUser()  throws SecurityAccessException
        { getterSecurityControl();return  FirstUser; }

    public String getIndChange()  throws SecurityAccessException
        { getterSecurityControl();return  IndChange; }

    /**
     * Returns the held DbInt itself, so a caller calling setValue on it changes the key used by
     * equals, getObjectIdentfiers and getDeleteParam.
     */
    public DbInt getILang()  throws SecurityAccessException
        { getterSecurityControl();return  ILang; }

    public String getLangName()  throws SecurityAccessException
        { getterSecurityControl();return  LangName; }

    public Timestamp getLastDate()  throws SecurityAccessException
        { getterSecurityControl();return  LastDate; }

    public String getLastUser()  throws SecurityAccessException
        { getterSecurityControl();return  LastUser; }

    public String getLitDel()  throws SecurityAccessException
        { getterSecurityControl();return  LitDel; }

    public String getObjCaseSens()  throws SecurityAccessException
        { getterSecurityControl();return  ObjCaseSens; }

    public String getObjDel()  throws SecurityAccessException
        { getterSecurityControl();return  ObjDel; }

    public String getWordCaseSens()  throws SecurityAccessException
        { getterSecurityControl();return  WordCaseSens; }

    public String getWordSep()  throws SecurityAccessException
        { getterSecurityControl();return  WordSep; }
//{end getmethods}

//{begin setmethods}

    public void setExtVersion(String o) throws SecurityAccessException
        { setterSecurityControl();ExtVersion = o; }

    /**
     * Setters store the given reference as is, null included, after setterSecurityControl();
     * setILang(null) leaves ILang null until getObjectFieldsFromDb builds a new DbInt.
     */
    public void setFirstDate(Timestamp o) throws SecurityAccessException
        { setterSecurityControl();FirstDate = o; }

    public void setFirstUser(String o) throws SecurityAccessException
        { setterSecurityControl();FirstUser = o; }

    public void setIndChange(String o) throws SecurityAccessException
        { setterSecurityControl();IndChange = o; }

    public void setILang(DbInt o) throws SecurityAccessException
        { setterSecurityControl();ILang = o; }

    public void setLangName(String o) throws SecurityAccessException
        { setterSecurityControl();LangName = o; }

    public void setLastDate(Timestamp o) throws SecurityAccessException
        { setterSecurityControl();LastDate = o; }

    public void setLastUser(String o) throws SecurityAccessException
        { setterSecurityControl();LastUser = o; }

    public void setLitDel(String o) throws SecurityAccessException
        { setterSecurityControl();LitDel = o; }

    public void setObjCaseSens(String o) throws SecurityAccessException
        { setterSecurityControl();ObjCaseSens = o; }

    public void setObjDel(String o) throws SecurityAccessException
        { setterSecurityControl();ObjDel = o; }

    public void setWordCaseSens(String o) throws SecurityAccessException
        { setterSecurityControl();WordCaseSens = o; }

    public void setWordSep(String o) throws SecurityAccessException
        { setterSecurityControl();WordSep = o; }
//{end setmethods}


  public final String toString()
  {
    // Joins all thirteen fields in declaration order between decoded separators;
    // StringBuffer.append writes null fields as the text null. Fields are read directly, so unlike
    // the getters this skips the security check.
    return  new StringBuffer(xorDecode(""))
                .append(this.ExtVersion)
                .append(xorDecode(""))
                .append(this.FirstDate)
                .append(xorDecode(""))
                .append(this.FirstUser)
                .append(xorDecode(""))
                .append(this.IndChange)
                .append(xorDecode(""))
                .append(this.ILang)
                .append(xorDecode(""))
                .append(this.LangName)
                .append(xorDecode(""))
                .append(this.LastDate)
                .append(xorDecode(""))
                .append(this.LastUser)
                .append(xorDecode(""))
                .append(this.LitDel)
                .append(xorDecode(""))
                .append(this.ObjCaseSens)
                .append(xorDecode(""))
                .append(this.ObjDel)
                .append(xorDecode(""))
                .append(this.WordCaseSens)
                .append(xorDecode(""))
                .append(this.WordSep)
                .toString();
  }




  //{begin objectgetstd}

  public static synchronized DwgObject getObjectByIdent (SnpsParam[] args,
                                                         DwgConnectConnection dc,
                                                         DwgConnectConnection dr,
                                                         DwgSecurityManager sm)
                                            throws SnpsInexistantObjectException,
                                                   java.sql.SQLException,
                                                   SecurityAccessException,
                                                   Exception
  {
    SnpLang obj;
    // This instance supplies the SQL clauses and then becomes the returned object.
    obj=new SnpLang(sm);
    // Both repository and security connections are set to dr; dc is not read anywhere in this
    // method.
    obj.setRepositoryConnection(dr);
    obj.setSecurityConnection(dr);
    
    SnpsQuery cmd;
    ResultSet rsObj;

    cmd=new SnpsQuery();
    cmd.setDbConnection(dr.getConnectConnection());

    // The query text is the select, from and where clauses joined by two decoded separators; args
    // are then bound to it as given.
    cmd.setSqlTxt(new StringBuffer(String.valueOf(obj.getObjectDbGetStdSelectClause()))
                      .append(xorDecode(""))
                      .append(obj.getObjectDbGetStdFromClause())
                      .append(xorDecode(""))
                      .append(obj.getObjectDbGetStdWhereClause())
                      .toString());
    cmd.addParam(args);
    
    try
    {
      // Only the first row is read, so any further matching row is ignored; an empty result raises
      // SnpsInexistantObjectException.
      rsObj=cmd.executeQuery();
      if (rsObj.next())
      {
        obj.getObjectFieldsFromDb(rsObj);
        // State 1 is the same value getObjectLst sets on each object it loads.
        obj.setInitialState(1);
        if (GeneratedSnpConnect.setupFlag != 0) throw new SnpsInexistantObjectException(xorDecode(""));
      }
      else  throw new SnpsInexistantObjectException(xorDecode(""));
    }
    finally
    {
      // The query is closed on every path, including when the lookup throws, before the exception
      // leaves the method.
      cmd.close();
    }
    // At verbose level 4 or above the loaded object is logged through toString(), followed by a
    // newline.
    if (SnpsObject.VerboseLevel>=4)SnpsObject.log(new StringBuffer(xorDecode(""))
                                                                    .append(obj)
                                                                    .append("\012")
                                                                    .toString());
    return  obj;
  }


  /**
   * These clause methods are protected and not final, so a subclass override changes the SQL used
   * by both getObjectByIdent and getObjectLst.
   */
  protected String getObjectDbGetStdSelectClause()
  {
    return xorDecode("");
  }

  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return xorDecode("");
  }

  protected String getObjectDbGetStdFromClause()
  {
    return xorDecode("");
  }

  protected String getObjectDbGetStdWhereClause()
  {
    return xorDecode("");
  }

  public SnpsParam[] getObjectIdentfiers()
  {
    // Wraps the held ILang DbInt in one NUMERIC parameter, the same shape setObjectIdentfiers
    // accepts.
    return new SnpsParam[]{new SnpsParam(ILang,Types.NUMERIC,xorDecode(""))};
  }

  protected final void setObjectIdentfiers( SnpsParam[] identifiers) throws SecurityAccessException
  {
    // Any array whose length is not 1, or whose single entry is not NUMERIC, is ignored and ILang
    // stays unchanged; a NUMERIC entry whose raw value is not a DbInt fails the cast with
    // ClassCastException, and a null array fails on length.
    if (identifiers.length==1)
    {
      if (identifiers[0].getType()==Types.NUMERIC) setILang((DbInt)                                                            identifiers[0].getRawValue());
    }
  }

  // Locks support
  public final void updateAction() throws java.sql.SQLException,
                                          SecurityAccessException,
                                          ExecutionException2,
                                          SnpsQueryException,
                                          Exception
  {
    SnpsQuery cmd;

    cmd=new SnpsQuery();
    // The statement runs on the security connection, while the getDateFct() text comes from the
    // repository connection's linked SnpTechno.
    cmd.setDbConnection(SecurityConnection.getConnectConnection());

    // The text returned by getDateFct() is placed into the SQL itself rather than bound, so that
    // value is produced when the statement runs on the database.
    StringBuffer sqlTxt=new StringBuffer(xorDecode(""))
                                           .append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
                                           .append(xorDecode(""));
    // The extra clause is appended only when lock integrity is on and LastDate is known; its
    // values are bound after all field parameters by addLastDateLockIntegrityParams, so that call
    // must stay last.
    if (isLastDateLockIntegrity() && (LastDate != null)) sqlTxt.append(xorDecode(""));
    cmd.setSqlTxt(sqlTxt.toString());

    // Parameters are bound in this fixed order, which must follow the SQL text; FirstDate and
    // FirstUser are not sent, and the session user name goes in where LastUser would sit.
    cmd.addParam(getExtVersion(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getIndChange(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getILang(),Types.NUMERIC,                                                     xorDecode(""));
    cmd.addParam(getLangName(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getLastDate(),Types.TIMESTAMP,                                                     xorDecode(""));
    cmd.addParam(SecurityToken.getUserName(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getLitDel(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getObjCaseSens(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getObjDel(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getWordCaseSens(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getWordSep(),Types.VARCHAR,                                                     xorDecode(""));
    addLastDateLockIntegrityParams(cmd,getLastDate());
    int nb;
    try
    {
      // nb keeps the affected row count, read before the finally block closes the query.
      nb=cmd.executeUpdate();
    }
    finally
    {
      cmd.close();
    }
    // Exactly one affected row is accepted; zero rows, or two or more, raise ExecutionException2
    // and leave LastUser as it was.
    if (nb != 1) throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    // LastUser is refreshed in memory only after the row count is confirmed; LastDate is not
    // refreshed here.
    setLastUser(SecurityToken.getUserName());
  }

  public final void insertAction()throws java.sql.SQLException,
                                          SecurityAccessException,
                                          SnpsQueryException,
                                          Exception
  {
    SnpsQuery cmd;

    cmd=new SnpsQuery();
    cmd.setDbConnection(SecurityConnection.getConnectConnection());

    // The getDateFct() text is placed twice and the session user name twice, each name passed
    // through GeneratedSnpUserProf.quoteSqlLiteral, so these four values are part of the SQL text
    // rather than bound parameters.
    cmd.setSqlTxt(new StringBuffer(xorDecode(""))
                                           .append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
                                           .append(xorDecode(""))
                                           .append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
                                           .append(xorDecode(""))
                                           .append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
                                           .append(xorDecode(""))
                                           .append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
                                           .append(xorDecode(""))
                                   .toString());

    // Nine field parameters follow in a fixed order matching the SQL text; FirstDate, FirstUser,
    // LastDate and LastUser are not bound here.
    cmd.addParam(getExtVersion(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getIndChange(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getILang(),Types.NUMERIC,                                                     xorDecode(""));
    cmd.addParam(getLangName(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getLitDel(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getObjCaseSens(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getObjDel(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getWordCaseSens(),Types.VARCHAR,                                                     xorDecode(""));
    cmd.addParam(getWordSep(),Types.VARCHAR,                                                     xorDecode(""));
    try
    {
      // Unlike updateAction, the affected row count is not checked and no in-memory field is
      // updated afterwards; errors still propagate once the query is closed.
      cmd.executeUpdate();
    }
    finally
    {
      cmd.close();
    }
  }


  public boolean equals(Object o)
  {
    // Only SnpLang instances, subclasses included, can be equal, and only ILang is compared: two
    // rows with the same key but different LangName are equal.
    if ((o==null)||( ! (o instanceof SnpLang))) return  false;
    return  SnpsTools.equalsNullSafe(this.ILang,              ((GeneratedSnpLang) o).ILang);
  }

/**
 * Used to get the data from the dataBase
 * @param rs resultSet to analyse
 * @throws Exception exception
 * @throws SQLException SQl exception
 */	
  protected final void getObjectFieldsFromDb(ResultSet rs) throws Exception , java.sql.SQLException
  {
    // setupFlag is read once, so every branch below sees a single value even if the shared flag
    // changes meanwhile.
    int setupFlag = GeneratedSnpConnect.setupFlag;
    // Each column is read by its decoded name, so column order in the select clause does not
    // matter here.
    this.ExtVersion = (String) rs.getString(xorDecode(""));
    this.FirstDate = (Timestamp) rs.getTimestamp(xorDecode(""));
    this.FirstUser = (String) rs.getString(xorDecode(""));
    this.IndChange = (String) rs.getString(xorDecode(""));
    // Java evaluates arguments left to right, so rs.wasNull() reports on the getLong just made;
    // JDBC returns 0 for a SQL NULL, and the wasNull flag is what tells that case apart from a
    // stored 0.
    if (this.ILang == null)
    {
      this.ILang = new DbInt(rs.getLong(xorDecode("")), rs.wasNull());
      if (setupFlag != 0)
      {
        this.ILang.setValue(rs.getLong(xorDecode("")), rs.wasNull());
      }
    }
    else
      this.ILang.setValue(rs.getLong(xorDecode("")), rs.wasNull());
    this.LangName = (String) rs.getString(xorDecode(""));
    this.LastDate = (Timestamp) rs.getTimestamp(xorDecode(""));
    this.LastUser = (String) rs.getString(xorDecode(""));
    this.LitDel = (String) rs.getString(xorDecode(""));
    this.ObjCaseSens = (String) rs.getString(xorDecode(""));
    this.ObjDel = (String) rs.getString(xorDecode(""));
    this.WordCaseSens = (String) rs.getString(xorDecode(""));
    this.WordSep = (String) rs.getString(xorDecode(""));
    // Runs last so it sees every persistent column already loaded.
    initializeNonPersistantFields();
  }
 //{end objectgetstd}
  //{begin objectgetprim}
  public static synchronized java.util.Vector getObjectLst (SnpsParam[] args,
                                                         DwgConnectConnection dc,
                                                         DwgConnectConnection dr,
                                                         DwgSecurityManager sm,
                                                         String crit)
                                            throws Exception,
                                                   java.sql.SQLException
  {
        int setupFlag = GeneratedSnpConnect.setupFlag;
    // Filled with one SnpLang per row read, in result-set order.
    java.util.Vector result=new java.util.Vector();

    // This first instance only supplies the clauses; each row gets a fresh SnpLang inside the
    // loop.
    GeneratedSnpLang obj=new SnpLang(sm);

    SnpsQuery cmd;
    ResultSet rsObj;

    cmd=new SnpsQuery();
    cmd.setDbConnection(dr.getConnectConnection());

    String selectClause = obj.getObjectDbGetStdSelectClause();
    // crit is appended as raw text after the from clause and is not itself parameterized, though
    // args are still bound to the whole text.
    if (crit != null)
      cmd.setSqlTxt(new StringBuffer(String.valueOf(selectClause))
                        .append(xorDecode(""))
                        .append(obj.getObjectDbGetStdFromClause())
                        .append(xorDecode(""))
                        .append(crit)
                        .toString());
    if ((crit == null)|| (setupFlag != 0))
      cmd.setSqlTxt(new StringBuffer(String.valueOf(selectClause))
                        .append(xorDecode(""))
                        .append(obj.getObjectDbGetStdFromClause())
                        .toString());
    // args may be null for a query without bind values, in which case no parameters are added.
    if (args!=null) cmd.addParam(args);
    try
    {
      rsObj=cmd.executeQuery();
      // with the setup flag set, the first row is read before advancing the cursor
      boolean skipNext = setupFlag != 0;
      while (skipNext || rsObj.next())
      {
        skipNext = false;
        // Each row gets its own SnpLang with both connections set to dr, loaded and marked with
        // state 1 exactly as in getObjectByIdent.
        obj=new SnpLang(sm);
        obj.setRepositoryConnection(dr);
        obj.setSecurityConnection(dr);
        obj.getObjectFieldsFromDb(rsObj);
        obj.setInitialState(1);
        result.addElement(obj);
      }
    }
    finally
    {
      // The query is closed on every path; when setupFlag is 0 an empty result set simply returns
      // an empty Vector.
      cmd.close();
    }
    // At verbose level 4 or above the whole Vector is logged, which calls toString() on every
    // loaded object.
    if (SnpsObject.VerboseLevel>=4)SnpsObject.log(new StringBuffer(xorDecode(""))
                                                                    .append(result)
                                                                    .append("\012")
                                                                    .toString());
    return  result;
  }

  protected String[] getDeleteOrders()
  {
    // A single delete statement, paired with the one NUMERIC parameter that getDeleteParam builds
    // from ILang.
    return new String[]{ new String(xorDecode(""))};
  }

  protected Vector getDeleteParam()
  {
    Vector fv=new Vector();
    // Wraps the held ILang object, so the key value is whatever it holds when the delete runs.
    fv.addElement(new SnpsParam(ILang,Types.NUMERIC,xorDecode("")));
    return fv;
  }
  //{end objectgetprim}

  public final String toXml() throws SecurityAccessException
  {
    // setupFlag is read once for the whole document, so all fields are written under the same
    // value.
    int setupFlag = GeneratedSnpConnect.setupFlag;
    StringBuffer result = new StringBuffer();
    // For each field in declaration order the output is an opening text, then either the value
    // wrapped in two texts or a separate text when the field is null, then a closing text.
    result.append(xorDecode(""));
    //{begin xmlattributes}

        result.append(xorDecode(""));
        // The getters are used here, so each field goes through getterSecurityControl and one
        // denied read aborts the whole document with SecurityAccessException.
        if (this.getExtVersion() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getExtVersion().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));

        result.append(xorDecode(""));
        // Timestamps are written through Timestamp.toString(), in the JDBC escape form yyyy-mm-dd
        // hh:mm:ss.fffffffff.
        if (this.getFirstDate() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getFirstDate().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));

        result.append(xorDecode(""));
        if (this.getFirstUser() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getFirstUser().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));

        result.append(xorDecode(""));
        if (this.getIndChange() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getIndChange().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));

        result.append(xorDecode(""));
        // The key is written through DbInt's own toString().
        if (this.getILang() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getILang().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));

        result.append(xorDecode(""));
        if (this.getLangName() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getLangName().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));

        result.append(xorDecode(""));
        if (this.getLastDate() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getLastDate().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));

        result.append(xorDecode(""));
        if (this.getLastUser() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getLastUser().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));

        result.append(xorDecode(""));
        if (this.getLitDel() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getLitDel().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));

        result.append(xorDecode(""));
        if (this.getObjCaseSens() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getObjCaseSens().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));

        result.append(xorDecode(""));
        if (this.getObjDel() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getObjDel().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));

        result.append(xorDecode(""));
        if (this.getWordCaseSens() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getWordCaseSens().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));

        result.append(xorDecode(""));
        if (this.getWordSep() != null)
        {
            result.append(new StringBuffer(xorDecode(""))
                            .append(this.getWordSep().toString())
                            .append(xorDecode(""))
                            .toString());
            if (setupFlag != 0) result.append(xorDecode(""));
        }
        else result.append(xorDecode(""));
        result.append(xorDecode(""));
    //{end xmlattributes}
    result.append(xorDecode(""));
    return result.toString();
  }



/**
 *  Returns the location of the object; empty by default.
 */
  public String getObjectLocation()
  {
    // Not final, so a subclass can report its own location instead of this empty one.
    return  "";
  }

	/**
	 *  Decodes a string XOR-ed with a repeating five-value key.
	 */
	 private static String xorDecode(String str)
	 {
		// Works on a fresh char array, so the argument String is never changed.
		char in[] = str.toCharArray();
		for (int i=0;i<in.length;i++)
		{
		   int xor;
		   // The key cycles every five characters: index 7 takes the case 2 value because 7 % 5 is
		   // 2, and indexes 4, 9, 14 take the default.
		   switch (i%5)
		   {
					case 0:
						 xor='_';break;
					case 1:
						 xor='v';break;
					case 2:
						 xor=' ';break;
					case 3:
						 xor=0xD;break;
					default:
						xor=668-548;
		   }
		   in[i]=(char) (in[i]^xor);
		}
		return new String(in);
	 }

}
