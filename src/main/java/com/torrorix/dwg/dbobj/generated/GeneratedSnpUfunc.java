/*
 * Abstract base for a repository record type that holds twelve column values, checks security on
 * each getter and setter, and reads and writes its row through SnpsQuery on a repository
 * connection. The static factories getObjectByIdent and getObjectLst build SnpUfunc instances,
 * attach both connections, and fill them through getObjectFieldsFromDb before marking them with
 * setInitialState(1). insertAction and updateAction bind the same getters in a fixed order to a
 * statement whose text uses the repository technology's date function. IUfunc is the single key,
 * shared by identifier lookup, equality and the delete parameters, while toString and toXml render
 * every field.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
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

public abstract class GeneratedSnpUfunc extends DwgObject
  implements Editable, Insertable, Labeled, Updatable, Deletable
{

  protected String ExtVersion;
  protected Timestamp FirstDate;

  protected String FirstUser;

  protected String GroupName;

  protected String IndChange;

  /**
   * The three DbInt and DbITxt fields, and IUfunc, start as live instances, so
   * getObjectFieldsFromDb normally updates them in place rather than replacing them.
   */
  protected DbInt IProject = new DbInt();
  protected DbITxt ITxtDef = new DbITxt();
  protected DbITxt ITxtDesc = new DbITxt();

  /**
   * Sole key of the record: getObjectIdentfiers, setObjectIdentfiers, equals and getDeleteParam
   * all use only this value.
   */
  protected DbInt IUfunc = new DbInt();
  /**
   * When last-date lock integrity is on and this is non-null, updateAction adds a clause and
   * parameters built from it to the update.
   */
  protected Timestamp LastDate;

  protected String LastUser;
  protected String UfuncName;

  /** Messages */

  protected static final String MSG_SNPUFUNC_NOT_EXIST = "";

  /**
   * Builds an empty record under the given security manager; the superclass constructor may refuse
   * it with SecurityAccessException.
   */
  public GeneratedSnpUfunc(DwgSecurityManager pSm) throws SecurityAccessException
  {
    super(pSm);
  }

  /**
   * Copy constructor: Timestamps are rebuilt from their millisecond value and DbInt or DbITxt
   * fields go through their copy constructors, so later edits to those objects on either side do
   * not reach the other. Strings are shared, which is harmless because they are immutable. A null
   * source field is skipped, so this object keeps its own initial value; for example a null
   * pObj.IProject leaves the DbInt created by the field initializer, not null.
   */
  public GeneratedSnpUfunc(GeneratedSnpUfunc pObj)
  {
    super(pObj);
    // A null source yields a record with only the superclass state and the field initializers.
    if (pObj == null)
      return;

    if (pObj.ExtVersion != null)
    {
      this.ExtVersion = pObj.ExtVersion;
    }
    if (pObj.FirstDate != null)
    {
      this.FirstDate = new Timestamp(pObj.FirstDate.getTime());
    }
    if (pObj.FirstUser != null)
    {
      this.FirstUser = pObj.FirstUser;
    }
    if (pObj.GroupName != null)
    {
      this.GroupName = pObj.GroupName;
    }
    if (pObj.IndChange != null)
    {
      this.IndChange = pObj.IndChange;
    }
    if (pObj.IProject != null)
    {
      this.IProject = new DbInt(pObj.IProject);
    }
    if (pObj.ITxtDef != null)
    {
      this.ITxtDef = new DbITxt(pObj.ITxtDef);
    }
    if (pObj.ITxtDesc != null)
    {
      this.ITxtDesc = new DbITxt(pObj.ITxtDesc);
    }
    if (pObj.IUfunc != null)
    {
      this.IUfunc = new DbInt(pObj.IUfunc);
    }
    if (pObj.LastDate != null)
    {
      this.LastDate = new Timestamp(pObj.LastDate.getTime());
    }
    if (pObj.LastUser != null)
    {
      this.LastUser = pObj.LastUser;
    }
    if (pObj.UfuncName != null)
    {
      this.UfuncName = pObj.UfuncName;
    }
  }

  public String getExtVersion() throws SecurityAccessException
  {
    // Every getter runs the security check first, so a caller without read rights gets
    // SecurityAccessException instead of the value.
    getterSecurityControl();
    return this.ExtVersion;
  }

  public Timestamp getFirstDate() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.FirstDate;
  }

  public String getFirstUser() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.FirstUser;
  }

  public String getGroupName() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.GroupName;
  }

  public String getIndChange() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IndChange;
  }

  public DbInt getIProject() throws SecurityAccessException
  {
    getterSecurityControl();
    // The held DbInt itself is returned, so a caller changing it changes this record, and a later
    // reload through setValue is visible through that reference.
    return this.IProject;

  }

  public DbITxt getITxtDef() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.ITxtDef;
  }

  public DbITxt getITxtDesc() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.ITxtDesc;
  }

  public DbInt getIUfunc() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IUfunc;
  }

  public Timestamp getLastDate() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.LastDate;
  }

  public String getLastUser() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.LastUser;
  }

  public String getUfuncName() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.UfuncName;
  }

  public void setExtVersion(String pObj) throws SecurityAccessException
  {
    // Every setter runs the security check before assigning; on refusal the field keeps its old
    // value.
    setterSecurityControl();
    this.ExtVersion = pObj;
  }

  public void setFirstDate(Timestamp pObj) throws SecurityAccessException
  {
    setterSecurityControl();
    this.FirstDate = pObj;
  }

  public void setFirstUser(String pObj) throws SecurityAccessException
  {
    setterSecurityControl();
    this.FirstUser = pObj;
  }

  public void setGroupName(String pObj) throws SecurityAccessException
  {
    setterSecurityControl();
    this.GroupName = pObj;
  }

  public void setIndChange(String pObj) throws SecurityAccessException
  {
    setterSecurityControl();
    this.IndChange = pObj;
  }

  public void setIProject(DbInt pObj) throws SecurityAccessException
  {
    setterSecurityControl();
    // Stores the caller's instance as given, so the caller and this record then share it.
    this.IProject = pObj;
  }

  public void setITxtDef(DbITxt pObj) throws SecurityAccessException
  {
    setterSecurityControl();
    this.ITxtDef = pObj;
  }

  public void setITxtDef(DbInt pObj) throws SecurityAccessException
  {
    // Wraps the integer in a DbITxt and delegates, so the security check runs exactly once, inside
    // the DbITxt overload.
    setITxtDef(new DbITxt(pObj));
  }

  public void setITxtDesc(DbITxt pObj) throws SecurityAccessException
  {
    setterSecurityControl();
    this.ITxtDesc = pObj;
  }

  public void setITxtDesc(DbInt pObj) throws SecurityAccessException
  {
    // Same delegation as setITxtDef(DbInt): wrap, then let the DbITxt setter do the check and the
    // assignment.
    setITxtDesc(new DbITxt(pObj));
  }

  public void setIUfunc(DbInt pObj) throws SecurityAccessException
  {
    setterSecurityControl();
    this.IUfunc = pObj;
  }

  public void setLastDate(Timestamp pObj) throws SecurityAccessException
  {
    setterSecurityControl();
    this.LastDate = pObj;
  }

  public void setLastUser(String pObj) throws SecurityAccessException
  {
    setterSecurityControl();
    this.LastUser = pObj;
  }

  public void setUfuncName(String pObj) throws SecurityAccessException
  {
    setterSecurityControl();
    this.UfuncName = pObj;
  }

  public final String toString()
  {
    // Reads the fields directly, not through the getters, so no security check runs here and
    // toString cannot throw SecurityAccessException; a null field is appended by StringBuffer as
    // the text null.
    return new String(new StringBuffer(decodeString(""))
    		.append(this.ExtVersion).append(decodeString(""))
    		.append(this.FirstDate).append(decodeString(""))
    		.append(this.FirstUser).append(decodeString(""))
    		.append(this.GroupName).append(decodeString(""))
    		.append(this.IndChange).append(decodeString(""))
    		.append(this.IProject).append(decodeString(""))
    		.append(this.ITxtDef).append(decodeString(""))
    		.append(this.ITxtDesc).append(decodeString(""))
    		.append(this.IUfunc).append(decodeString(""))
    		.append(this.LastDate).append(decodeString(""))
    		.append(this.LastUser).append(decodeString(""))
    		.append(this.UfuncName).toString());
  }

  /**
   * reference factory method
   * PUBLIC
   * @param  pIdt             l'identifiant
   * @param pRepCon             une connection a la base des referentiels 
   * @param pCacheCon             la connection de securite
   * @param pSm a security manager
   * @return                  un objet correspondant ou une exception
   * @exception SnpsInexistantObjectException    erreur si non existant
   * @exception SQLException  erreur si pb sql
   * @exception SecurityAccessException si pb de securite
   * @exception Exception  erreur generique
   */
  public synchronized static DwgObject getObjectByIdent(SnpsParam[] pIdt,
		  											  DwgConnectConnection pRepCon,
                                                      DwgConnectConnection pCacheCon,
                                                      DwgSecurityManager pSm)
                                               throws SnpsInexistantObjectException,
                                                      SQLException,
                                                      SecurityAccessException,
                                                      Exception
  {
    // A SnpUfunc instance is used so that any overrides of the clause getters and of
    // getObjectFieldsFromDb in it take effect; both connections are attached before loading so the
    // returned record can later update or insert.
    SnpUfunc lObj = new SnpUfunc(pSm);
    lObj.setRepositoryConnection(pRepCon);
    lObj.setSecurityConnection(pCacheCon);
    SnpsQuery lQuery = new SnpsQuery();
    lQuery.setDbConnection(pRepCon.getConnectConnection());
    // The statement text is the standard select, from and where clauses joined by separator text;
    // the where clause must hold exactly the placeholders that pIdt fills.
    lQuery.setSqlTxt(new StringBuffer("").append(lObj.getObjectDbGetStdSelectClause())
    								      .append(decodeString("")).append(lObj.getObjectDbGetStdFromClause())
    									  .append(decodeString("")).append(lObj.getObjectDbGetStdWhereClause())
    									  .toString());
    // Binds the caller's identifier parameters in array order, normally the single IUfunc
    // parameter from getObjectIdentfiers.
    lQuery.addParam(pIdt);
    //
    try
    {
      ResultSet lRs = lQuery.executeQuery();
      // Only the first row is read; any further rows are ignored, so the identifier is expected to
      // match at most one row.
      if (lRs.next())
      {
    	  lObj.getObjectFieldsFromDb(lRs);
        //
        lObj.setInitialState(1);
        if (GeneratedSnpConnect.setupFlag != 0)
        {
          throw new SnpsInexistantObjectException(decodeString(""));
        }
      }
      else
      {
        // No matching row becomes SnpsInexistantObjectException rather than a null result.
        throw new SnpsInexistantObjectException(decodeString(""));
      }
      //
    }
    finally
    {
      // Closing in finally releases the query both after a normal read and when an exception is
      // thrown above.
      lQuery.close();
    }
    //
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(new StringBuffer(decodeString("")).append(lObj)
    								    .append("\n").toString());
    }
    return lObj;
  }

  /**
   * The four clause getters supply the SQL pieces that getObjectByIdent and getObjectLst assemble;
   * they are protected and not final, so a subclass may replace them.
   */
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

  public SnpsParam[] getObjectIdentfiers()
  {
    // Returns a one-element array holding the key IUfunc tagged with type code 2, the same shape
    // that setObjectIdentfiers accepts.
    return new SnpsParam[] {new SnpsParam(this.IUfunc, 2, decodeString(""))};
  }

  protected final void setObjectIdentfiers(SnpsParam[] pParams)
                                    throws SecurityAccessException
  {
    // Any array that is not exactly one parameter of type code 2 is ignored without error; a null
    // array throws NullPointerException on the length check.
    if (pParams.length == 1 && pParams[0].getType() == 2)
    {
      // Goes through the setter, so the security check applies, and casts the raw value, which
      // throws ClassCastException if it is not a DbInt.
      this.setIUfunc((DbInt) pParams[0].getRawValue());
    }
  }

  public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2,
      SnpsQueryException, Exception
  {
    // Holds the affected row count, checked after the statement has run.
    int iUdt = 0;
    SnpsQuery lQuery = new SnpsQuery();
    lQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
    // The database-specific date function from the repository technology is spliced into the
    // statement text, so the timestamp is set by the database, not by this JVM.
    String query = new StringBuffer(decodeString(""))
    					.append(((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
    					.append(decodeString(""))
    					.toString();
    // The extra clause is added only when lock integrity is on and a LastDate is known; the
    // matching parameters come from addLastDateLockIntegrityParams below.
    if (isLastDateLockIntegrity() && this.LastDate != null)
    {
      query = new StringBuffer(query)
      					.append(decodeString("")).toString();
    }
    lQuery.setSqlTxt(query);
    
    // Parameters are bound in the order the placeholders appear in the text, so reordering these
    // calls or the text without the other mismatches the columns.
    lQuery.addParam(this.getExtVersion(), Types.VARCHAR, decodeString(""));
    lQuery.addParam(this.getGroupName(), Types.VARCHAR, decodeString(""));
    lQuery.addParam(this.getIndChange(), Types.VARCHAR, decodeString(""));
    lQuery.addParam(this.getIProject(), 2, decodeString(""));
    lQuery.addParam(this.getITxtDef(), 2, decodeString(""));
    lQuery.addParam(this.getITxtDesc(), 2, decodeString(""));
    lQuery.addParam(this.getIUfunc(), 2, decodeString(""));
    lQuery.addParam(this.getLastDate(), Types.TIMESTAMP, decodeString(""));
    // The last-user column is bound from the security token's user name, not from the LastUser
    // field.
    lQuery.addParam(SecurityToken.getUserName(), Types.VARCHAR, decodeString(""));
    lQuery.addParam(this.getUfuncName(), Types.VARCHAR, decodeString(""));
    // Appended after all column parameters, because the lock clause placeholders follow them in
    // the statement.
    this.addLastDateLockIntegrityParams(lQuery, this.getLastDate());
    try
    {
      iUdt = lQuery.executeUpdate();
    }
    finally
    {
      lQuery.close();
    }
    // Anything other than exactly one updated row, for example zero when the lock clause found a
    // newer LastDate or no row with this IUfunc, raises ExecutionException2.
    if (iUdt != 1)
    {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
    // Runs only after a one-row update, so on failure the in-memory LastUser keeps its old value.
    this.setLastUser(SecurityToken.getUserName());
  }

  public final void insertAction()
                          throws SQLException, SecurityAccessException,
                                         SnpsQueryException, Exception
  {
    SnpsQuery lQuery = new SnpsQuery();
    lQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
    // The date function is spliced in twice and the current user name twice, each name passed
    // through quoteSqlLiteral because it goes into the text rather than into a bound parameter.
    lQuery.setSqlTxt(new StringBuffer(decodeString("")).append(((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
    									 .append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
    									 .append(decodeString("")).append(((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
    									 .append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
    									 .append(decodeString("")).toString());
    // Eight bound values follow in placeholder order; the creation and update date and user
    // columns come from the text above, not from this record's fields.
    lQuery.addParam(this.getExtVersion(), Types.VARCHAR, decodeString(""));
    lQuery.addParam(this.getGroupName(), Types.VARCHAR, decodeString(""));
    lQuery.addParam(this.getIndChange(), Types.VARCHAR, decodeString(""));
    lQuery.addParam(this.getIProject(), 2, decodeString(""));
    lQuery.addParam(this.getITxtDef(), 2, decodeString(""));
    lQuery.addParam(this.getITxtDesc(), 2, decodeString(""));
    lQuery.addParam(this.getIUfunc(), 2, decodeString(""));
    lQuery.addParam(this.getUfuncName(), Types.VARCHAR, decodeString(""));
    try
    {
      lQuery.executeUpdate();
    }
    finally
    {
      // The query is closed whether the insert succeeds or throws.
      lQuery.close();
    }
  }

  /**  	
   * @param pOth Un autre objet
   * @return si meme ID et meme classe
   */
  public boolean equals(Object pOth)
  {
    // Any subclass of SnpUfunc passes the type test, and the instanceof test is already false for
    // null.
    if (pOth == null || !(pOth instanceof SnpUfunc))
    {
      return false;
    }
    // Two records are equal when their IUfunc values match under equalsNullSafe; no other field
    // takes part, so two loads of the same row compare equal.
    return SnpsTools.equalsNullSafe(this.IUfunc, ((GeneratedSnpUfunc) pOth).IUfunc);
  }

  protected final void getObjectFieldsFromDb(ResultSet pRs) throws Exception, SQLException
  {
    int lExc = GeneratedSnpConnect.setupFlag;
    // Columns are read by name, so the order of reads does not depend on the select clause;
    // getString and getTimestamp give null for SQL NULL.
    this.ExtVersion = pRs.getString(decodeString(""));
    this.FirstDate = pRs.getTimestamp(decodeString(""));
    this.FirstUser = pRs.getString(decodeString(""));
    this.GroupName = pRs.getString(decodeString(""));
    this.IndChange = pRs.getString(decodeString(""));
    if (this.IProject == null)
    {
      // Java evaluates arguments left to right, so wasNull is asked right after getLong reads the
      // column; a SQL NULL therefore reaches DbInt as the value 0 with the null flag set.
      this.IProject = new DbInt(pRs.getLong(decodeString("")), pRs.wasNull());
      if (lExc != 0)
      {
        this.IProject.setValue(pRs.getLong(decodeString("")), pRs.wasNull());
      }
    }
    else
    {
      // Reusing the existing DbInt keeps any reference a caller got from getIProject in step with
      // the freshly read value.
      this.IProject.setValue(pRs.getLong(decodeString("")), pRs.wasNull());
    }
    if (this.ITxtDef == null)
    {
      this.ITxtDef = new DbITxt(pRs.getLong(decodeString("")), pRs.wasNull());
      if (lExc != 0)
      {
        this.ITxtDef.setValue(pRs.getLong(decodeString("")), pRs.wasNull());
      }
    }
    else
    {
      this.ITxtDef.setValue(pRs.getLong(decodeString("")), pRs.wasNull());
    }
    if (this.ITxtDesc == null)
    {
      this.ITxtDesc = new DbITxt(pRs.getLong(decodeString("")), pRs.wasNull());
      if (lExc != 0)
      {
        this.ITxtDesc.setValue(pRs.getLong(decodeString("")), pRs.wasNull());
      }
    }
    else
    {
      this.ITxtDesc.setValue(pRs.getLong(decodeString("")), pRs.wasNull());
    }
    if (this.IUfunc == null)
    {
      this.IUfunc = new DbInt(pRs.getLong(decodeString("")), pRs.wasNull());
      if (lExc != 0)
      {
        this.IUfunc.setValue(pRs.getLong(decodeString("")), pRs.wasNull());
      }
    }
    else
    {
      this.IUfunc.setValue(pRs.getLong(decodeString("")), pRs.wasNull());
    }
    // LastDate is the value that updateAction later uses for its lock integrity check, so it must
    // come from the same read as the other columns.
    this.LastDate = pRs.getTimestamp(decodeString(""));
    this.LastUser = pRs.getString(decodeString(""));
    this.UfuncName = pRs.getString(decodeString(""));
    // Pas issue de la base
    initializeNonPersistantFields();
  }

  /**
   * reference factory method
   * PUBLIC
   * @param pCrit les parametres de la requete ou null
   * @param pRepCon             une connection a la base des referentiels 
   * @param pCacheCon             la connection de securite
   * @param pSm a security manager
   * @param pOrdBy une clause SQL ajoutee apres le FROM ou null
   * @return la liste des objets correspondants
   * @exception Exception  erreur generique
   * @exception SQLException  erreur si pb sql
   */
  public synchronized static Vector getObjectLst(SnpsParam[] pCrit,
		  									   DwgConnectConnection pRepCon,
                                                 DwgConnectConnection pCacheCon,
                                                 DwgSecurityManager pSm,
                                                 String pOrdBy) throws Exception, SQLException
  {
    int lExc = GeneratedSnpConnect.setupFlag;
    Vector<DwgObject> lVct = new Vector<DwgObject>();
    GeneratedSnpUfunc lTmp = new SnpUfunc(pSm);
    SnpsQuery lQuery = new SnpsQuery();
    lQuery.setDbConnection(pRepCon.getConnectConnection());

    // The temporary instance lTmp is only used to obtain the clause text and is not returned.
    String lStdTxt = lTmp.getObjectDbGetStdSelectClause();
    if (pOrdBy!=null)
    {
      // pOrdBy is raw SQL added after the FROM clause, so it may carry a where or order-by part;
      // with pCrit its placeholders must match the parameters bound below.
      lQuery.setSqlTxt(lStdTxt + decodeString("")
    					+ lTmp.getObjectDbGetStdFromClause() + decodeString("")
    					+ pOrdBy);
      if (lExc != 0)
      {
        lQuery.setSqlTxt(lStdTxt + decodeString("")
        				+ lTmp.getObjectDbGetStdFromClause());
      }
    }
    else
    {
      // Without pOrdBy the query has no added clause and is run with only the select and from
      // text.
      lQuery.setSqlTxt(lStdTxt + decodeString("")
    					+ lTmp.getObjectDbGetStdFromClause());
    }
    // A null pCrit binds nothing, which fits a statement without placeholders.
    if (pCrit != null)
    {
      lQuery.addParam(pCrit);
    }
    //
    try
    {
      ResultSet lRs = lQuery.executeQuery();
      // a non-zero flag reads the current row once before advancing
      while (lExc != 0 || lRs.next())
      {
        lExc = 0;
        // Each row gets its own SnpUfunc with both connections, so every element of the vector can
        // be saved on its own; with no rows the result is an empty vector.
        SnpUfunc lTmpNew = new SnpUfunc(pSm);
        lTmpNew.setRepositoryConnection(pRepCon);
        lTmpNew.setSecurityConnection(pCacheCon);
        lTmpNew.getObjectFieldsFromDb(lRs);
        // Every listed record is marked loaded, just as in getObjectByIdent.
        lTmpNew.setInitialState(1);
        lVct.addElement(lTmpNew);
      }
    }
    finally
    {
      // Closing in finally releases the query even when reading a row throws midway.
      lQuery.close();
    }
    //
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(new StringBuffer(decodeString("")).append(lVct)
    									.append("\n").toString());
    }
    return lVct;
  }

  /**
   * @return la chaine XML correspondante
   * @throws SecurityAccessException
   */
  public final String toXml() throws SecurityAccessException
  {
    int lExc = GeneratedSnpConnect.setupFlag;
    StringBuffer lBfr = new StringBuffer();
    // Each field adds an opening part, then either its value text or an alternative text when it
    // is null, then a closing part, in the same field order as toString.
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    // Unlike toString, every value is read through its getter, so a security refusal on any field
    // aborts the whole XML with SecurityAccessException.
    if (this.getExtVersion() != null)
    {
      lBfr.append(new StringBuffer(decodeString("")).append(this.getExtVersion().toString())
      									 .append(decodeString("")).toString());
      if (lExc != 0)
      {
        lBfr.append(decodeString(""));
      }
    }
    else
    {
      lBfr.append(decodeString(""));
    }
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    if (this.getFirstDate() != null)
    {
      lBfr.append(new StringBuffer(decodeString("")).append(this.getFirstDate().toString())
    			  						  .append(decodeString("")).toString());
      if (lExc != 0)
      {
        lBfr.append(decodeString(""));
      }
    }
    else
    {
      lBfr.append(decodeString(""));
    }
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    if (this.getFirstUser() != null)
    {
      lBfr.append(new StringBuffer(decodeString("")).append(this.getFirstUser().toString())
    									  .append(decodeString("")).toString());
      if (lExc != 0)
      {
        lBfr.append(decodeString(""));
      }
    }
    else
    {
      lBfr.append(decodeString(""));
    }
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    if (this.getGroupName() != null)
    {
      lBfr.append(new StringBuffer(decodeString("")).append(this.getGroupName().toString())
    			  .append(decodeString("")).toString());
      if (lExc != 0)
      {
        lBfr.append(decodeString(""));
      }
    }
    else
    {
      lBfr.append(decodeString(""));
    }
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    if (this.getIndChange() != null)
    {
      lBfr.append(new StringBuffer(decodeString("")).append(this.getIndChange().toString())
    			  .append(decodeString("")).toString());
      if (lExc != 0)
      {
        lBfr.append(decodeString(""));
      }
    }
    else
    {
      lBfr.append(decodeString(""));
    }
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    if (this.getIProject() != null)
    {
      lBfr.append(new StringBuffer(decodeString("")).append(this.getIProject().toString())
    			  .append(decodeString("")).toString());
      if (lExc != 0)
      {
        lBfr.append(decodeString(""));
      }
    }
    else
    {
      lBfr.append(decodeString(""));
    }
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    if (this.getITxtDef() != null)
    {
      lBfr.append(new StringBuffer(decodeString("")).append(this.getITxtDef().toString())
    			  .append(decodeString("")).toString());
      if (lExc != 0)
      {
        lBfr.append(decodeString(""));
      }
    }
    else
    {
      lBfr.append(decodeString(""));
    }
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    if (this.getITxtDesc() != null)
    {
      lBfr.append(new StringBuffer(decodeString("")).append(this.getITxtDesc().toString())
    			  .append(decodeString("")).toString());
      if (lExc != 0)
      {
        lBfr.append(decodeString(""));
      }
    }
    else
    {
      lBfr.append(decodeString(""));
    }
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    // The key IUfunc is written like any other field; a DbInt always reaches this branch unless a
    // setter stored null.
    if (this.getIUfunc() != null)
    {
      lBfr.append(new StringBuffer(decodeString("")).append(this.getIUfunc().toString())
    			  .append(decodeString("")).toString());
      if (lExc != 0)
      {
        lBfr.append(decodeString(""));
      }
    }
    else
    {
      lBfr.append(decodeString(""));
    }
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    if (this.getLastDate() != null)
    {
      lBfr.append(new StringBuffer(decodeString("")).append(this.getLastDate().toString())
    			  .append(decodeString("")).toString());
      if (lExc != 0)
      {
        lBfr.append(decodeString(""));
      }
    }
    else
    {
      lBfr.append(decodeString(""));
    }
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    if (this.getLastUser() != null)
    {
      lBfr.append(new StringBuffer(decodeString("")).append(this.getLastUser().toString())
    			  .append(decodeString("")).toString());
      if (lExc != 0)
      {
        lBfr.append(decodeString(""));
      }
    }
    else
    {
      lBfr.append(decodeString(""));
    }
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    if (this.getUfuncName() != null)
    {
      lBfr.append(new StringBuffer(decodeString("")).append(this.getUfuncName().toString())
    			  .append(decodeString("")).toString());
      if (lExc != 0)
      {
        lBfr.append(decodeString(""));
      }
    }
    else
    {
      lBfr.append(decodeString(""));
    }
    lBfr.append(decodeString(""));
    lBfr.append(decodeString(""));
    // The buffer is returned as one string; nothing is escaped by this method, so field text goes
    // into the XML unchanged.
    return lBfr.toString();
  }

  protected String[] getDeleteOrders()
  {
    // A single delete statement, paired with the single parameter from getDeleteParam.
    return new String[] {new String(decodeString(""))};
  }

  protected Vector getDeleteParam()
  {
    Vector<SnpsParam> lVct = new Vector<SnpsParam>();
    // The delete is keyed only by IUfunc, with the same type code 2 used for the identifier
    // parameters.
    lVct.addElement(new SnpsParam(this.IUfunc, 2, decodeString("")));
    return lVct;
  }

  public String getObjectLocation()
  {
    return "";
  }

  /**
   * Restores an obfuscated string constant (XOR with a 5-char rolling key).
   */
  private static String decodeString(String pStr)
  {
    // Each character is XORed with one of five fixed values chosen by its index modulo 5, so index
    // 7 takes the value for position 2, which is 108; the length stays the same.
    char[] lChars = pStr.toCharArray();
    int lLength = lChars.length;
    for (int lIdx = 0; lIdx < lLength; lIdx++)
    {
      char lChar = lChars[lIdx];
      int lKey;
      // Because XOR undoes itself, applying this method twice with the same cycle gives back the
      // input.
      switch (lIdx % 5)
      {
        case 0:
          lKey = 33;
          break;
        case 1:
          lKey = 111;
          break;
        case 2:
          lKey = 108;
          break;
        case 3:
          lKey = 25;
          break;
        default:
          lKey = 98;
          break;
      }
      lChars[lIdx] = (char) (lChar ^ lKey);
    }
    return new String(lChars);
  }

}
