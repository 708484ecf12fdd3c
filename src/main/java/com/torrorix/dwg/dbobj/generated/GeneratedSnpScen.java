/*
 * Maps one scenario record to an object with sixteen column fields, security-checked getters and
 * setters, and SQL-driven load, list, insert, update and delete support. The static
 * getObjectByIdent and getObjectLst create SnpScen instances and attach the repository and
 * security connections. They run a query assembled from the select, from and where clause methods,
 * fill each instance from the current ResultSet row through getObjectFieldsFromDb, and mark it
 * with initial state 1. insertAction and updateAction write fields back through the inherited
 * RepositoryConnection and SecurityToken. ScenNo is the only identifier, used by the identifier
 * methods, equals and the delete parameters; SQL fragments, column labels and text separators all
 * pass through the private decodeString.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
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
import java.util.Vector;

/** Classe g‚n‚r‚e automatiquement */
abstract public class GeneratedSnpScen extends DwgObject
                                          implements  Editable,
                                              Insertable,
                                              Identifiable,
                                              Updatable,
                                              Deletable {



  /**
   * String and Timestamp columns start as null and are replaced wholesale on each load, unlike the
   * DbInt columns below, which are filled in place.
   */
  protected  String     ExtVersion;
  protected  java.sql.Timestamp     FirstDate;
  protected  String     FirstUser;
  protected  String     IndChange;
  protected  String     IndPromptParam;
  /**
   * The DbInt and DbITxt columns start as fresh wrappers, so getters and getObjectFieldsFromDb
   * normally find an object to fill. A setter may still store null, and the loader then creates a
   * new wrapper for that column.
   */
  protected  DbInt     IPackage                = new DbInt();
  protected  DbInt     IPop                    = new DbInt();
  protected  DbInt     IScenFolder             = new DbInt();
  protected  DbInt     ITrt                    = new DbInt();
  protected  DbITxt    ITxtScen                = new DbITxt();
  protected  DbInt     IVar                    = new DbInt();
  protected  java.sql.Timestamp     LastDate;
  protected  String     LastUser;
  protected  String     ScenName;
  /**
   * ScenNo is the sole identifying column; equals, getObjectIdentfiers, setObjectIdentfiers and
   * getDeleteParam read or write only this field.
   */
  protected  DbInt     ScenNo                  = new DbInt();
  protected  String     ScenVersion;

  protected static final String MSG_SNPSCEN_NOT_EXIST = "";

  /** Constructeur par defaut.
    * 
    * @param v_o_SecurityManager gestionnaire de s‚curit‚
    * @exception SecurityAccessException  */
  public GeneratedSnpScen(DwgSecurityManager v_o_SecurityManager)
            throws SecurityAccessException {
    super(v_o_SecurityManager);
  }

  /** Constructeur par copie
    */  
  public GeneratedSnpScen(GeneratedSnpScen generatedSnpScen) {
    // A null source stops right after the superclass copy, leaving this object with its field
    // initialisers: nulls for text and dates, empty wrappers for the DbInt columns.
    super(generatedSnpScen);
    if (generatedSnpScen == null) return;
    // Strings are shared, since they are immutable. Any source field that is null is skipped, so a
    // DbInt column keeps its fresh empty wrapper instead of becoming null.
    if (generatedSnpScen.ExtVersion != null) this.ExtVersion = generatedSnpScen.ExtVersion;
    // Timestamps are rebuilt from their millisecond time, so later mutation of the source's
    // Timestamp does not reach this copy.
    if (generatedSnpScen.FirstDate != null) this.FirstDate = new java.sql.Timestamp(generatedSnpScen.FirstDate.getTime());
    if (generatedSnpScen.FirstUser != null) this.FirstUser = generatedSnpScen.FirstUser;
    if (generatedSnpScen.IndChange != null) this.IndChange = generatedSnpScen.IndChange;
    if (generatedSnpScen.IndPromptParam != null) this.IndPromptParam = generatedSnpScen.IndPromptParam;
    // Each wrapper column gets a new DbInt or DbITxt built from the source's wrapper, so the two
    // objects do not share the same wrapper instance.
    if (generatedSnpScen.IPackage != null) this.IPackage = new DbInt(generatedSnpScen.IPackage);
    if (generatedSnpScen.IPop != null) this.IPop = new DbInt(generatedSnpScen.IPop);
    if (generatedSnpScen.IScenFolder != null) this.IScenFolder = new DbInt(generatedSnpScen.IScenFolder);
    if (generatedSnpScen.ITrt != null) this.ITrt = new DbInt(generatedSnpScen.ITrt);
    if (generatedSnpScen.ITxtScen != null) this.ITxtScen = new DbITxt(generatedSnpScen.ITxtScen);
    if (generatedSnpScen.IVar != null) this.IVar = new DbInt(generatedSnpScen.IVar);
    if (generatedSnpScen.LastDate != null) this.LastDate = new java.sql.Timestamp(generatedSnpScen.LastDate.getTime());
    if (generatedSnpScen.LastUser != null) this.LastUser = generatedSnpScen.LastUser;
    if (generatedSnpScen.ScenName != null) this.ScenName = generatedSnpScen.ScenName;
    if (generatedSnpScen.ScenNo != null) this.ScenNo = new DbInt(generatedSnpScen.ScenNo);
    if (generatedSnpScen.ScenVersion != null) this.ScenVersion = generatedSnpScen.ScenVersion;
  }


  // m‚thodes g‚n‚r‚es automatiquement pour les variables atomiques (s‚curis‚es)
/** M‚thode retournant la colonne ExtVersion */
  public  String     getExtVersion()   throws SecurityAccessException {
    // Each getter runs getterSecurityControl, which may throw SecurityAccessException, before
    // returning the field.
    getterSecurityControl();
    return this.ExtVersion;
  }

/** M‚thode retournant la colonne FirstDate */
  public  java.sql.Timestamp     getFirstDate()   throws SecurityAccessException {
    getterSecurityControl();
    return this.FirstDate;
  }

/** M‚thode retournant la colonne FirstUser */
  public  String     getFirstUser()   throws SecurityAccessException {
    getterSecurityControl();
    return this.FirstUser;
  }

/** M‚thode retournant la colonne IndChange */
  public  String     getIndChange()   throws SecurityAccessException {
    getterSecurityControl();
    return this.IndChange;
  }

/** M‚thode retournant la colonne IndPromptParam */
  public  String     getIndPromptParam()   throws SecurityAccessException {
    getterSecurityControl();
    return this.IndPromptParam;
  }

/** M‚thode retournant la colonne IPackage */
  public  DbInt     getIPackage()   throws SecurityAccessException {
    // The wrapper itself is returned, not a copy, so calling setValue on it changes this object's
    // state without passing through the setter's security check.
    getterSecurityControl();
    return this.IPackage;
  }

/** M‚thode retournant la colonne IPop */
  public  DbInt     getIPop()   throws SecurityAccessException {
    getterSecurityControl();
    return this.IPop;
  }

/** M‚thode retournant la colonne IScenFolder */
  public  DbInt     getIScenFolder()   throws SecurityAccessException {
    getterSecurityControl();
    return this.IScenFolder;
  }

/** M‚thode retournant la colonne ITrt */
  public  DbInt     getITrt()   throws SecurityAccessException {
    getterSecurityControl();
    return this.ITrt;
  }

/** M‚thode retournant la colonne ITxtScen */
  public  DbITxt    getITxtScen()   throws SecurityAccessException {
    getterSecurityControl();
    return this.ITxtScen;
  }

/** M‚thode retournant la colonne IVar */
  public  DbInt     getIVar()   throws SecurityAccessException {
    getterSecurityControl();
    return this.IVar;
  }

/** M‚thode retournant la colonne LastDate */
  public  java.sql.Timestamp     getLastDate()   throws SecurityAccessException {
    getterSecurityControl();
    return this.LastDate;
  }

/** M‚thode retournant la colonne LastUser */
  public  String     getLastUser()   throws SecurityAccessException {
    getterSecurityControl();
    return this.LastUser;
  }

/** M‚thode retournant la colonne ScenName */
  public  String     getScenName()   throws SecurityAccessException {
    getterSecurityControl();
    return this.ScenName;
  }

/** M‚thode retournant la colonne ScenNo */
  public  DbInt     getScenNo()   throws SecurityAccessException {
    getterSecurityControl();
    return this.ScenNo;
  }

/** M‚thode retournant la colonne ScenVersion */
  public  String     getScenVersion()   throws SecurityAccessException {
    getterSecurityControl();
    return this.ScenVersion;
  }

/** M‚thode mettant … jour le champ ExtVersion avec la variable sp‚cifi‚e */
  public void setExtVersion(String s)   throws SecurityAccessException {
    setterSecurityControl();
    // Each setter runs setterSecurityControl first and then stores the given reference as is. Null
    // is accepted, and wrappers are not copied.
    this.ExtVersion = s;
  }

/** M‚thode mettant … jour le champ FirstDate avec la variable sp‚cifi‚e */
  public void setFirstDate(java.sql.Timestamp t)   throws SecurityAccessException {
    setterSecurityControl();
    this.FirstDate = t;
  }

/** M‚thode mettant … jour le champ FirstUser avec la variable sp‚cifi‚e */
  public void setFirstUser(String s)   throws SecurityAccessException {
    setterSecurityControl();
    this.FirstUser = s;
  }

/** M‚thode mettant … jour le champ IndChange avec la variable sp‚cifi‚e */
  public void setIndChange(String s)   throws SecurityAccessException {
    setterSecurityControl();
    this.IndChange = s;
  }

/** M‚thode mettant … jour le champ IndPromptParam avec la variable sp‚cifi‚e */
  public void setIndPromptParam(String s)   throws SecurityAccessException {
    setterSecurityControl();
    this.IndPromptParam = s;
  }

/** M‚thode mettant … jour le champ IPackage avec la variable sp‚cifi‚e */
  public void setIPackage(DbInt t)   throws SecurityAccessException {
    setterSecurityControl();
    this.IPackage = t;
  }

/** M‚thode mettant … jour le champ IPop avec la variable sp‚cifi‚e */
  public void setIPop(DbInt t)   throws SecurityAccessException {
    setterSecurityControl();
    this.IPop = t;
  }

/** M‚thode mettant … jour le champ IScenFolder avec la variable sp‚cifi‚e */
  public void setIScenFolder(DbInt t)   throws SecurityAccessException {
    setterSecurityControl();
    this.IScenFolder = t;
  }

/** M‚thode mettant … jour le champ ITrt avec la variable sp‚cifi‚e */
  public void setITrt(DbInt t)   throws SecurityAccessException {
    setterSecurityControl();
    this.ITrt = t;
  }

/** M‚thode mettant … jour le champ ITxtScen avec la variable sp‚cifi‚e */
  public void setITxtScen(DbITxt t)   throws SecurityAccessException {
    setterSecurityControl();
    this.ITxtScen = t;
  }

/** M‚thode mettant … jour le champ ITxtScen avec la variable sp‚cifi‚e */
  public void setITxtScen(DbInt t)   throws SecurityAccessException {
    // Wraps the DbInt in a DbITxt and delegates to the other overload, so setterSecurityControl
    // runs once, there.
    setITxtScen(new DbITxt(t));
  }

/** M‚thode mettant … jour le champ IVar avec la variable sp‚cifi‚e */
  public void setIVar(DbInt t)   throws SecurityAccessException {
    setterSecurityControl();
    this.IVar = t;
  }

/** M‚thode mettant … jour le champ LastDate avec la variable sp‚cifi‚e */
  public void setLastDate(java.sql.Timestamp t)   throws SecurityAccessException {
    setterSecurityControl();
    this.LastDate = t;
  }

/** M‚thode mettant … jour le champ LastUser avec la variable sp‚cifi‚e */
  public void setLastUser(String s)   throws SecurityAccessException {
    setterSecurityControl();
    this.LastUser = s;
  }

/** M‚thode mettant … jour le champ ScenName avec la variable sp‚cifi‚e */
  public void setScenName(String s)   throws SecurityAccessException {
    setterSecurityControl();
    this.ScenName = s;
  }

/** M‚thode mettant … jour le champ ScenNo avec la variable sp‚cifi‚e */
  public void setScenNo(DbInt t)   throws SecurityAccessException {
    setterSecurityControl();
    this.ScenNo = t;
  }

/** M‚thode mettant … jour le champ ScenVersion avec la variable sp‚cifi‚e */
  public void setScenVersion(String s)   throws SecurityAccessException {
    setterSecurityControl();
    this.ScenVersion = s;
  }


  /**
   * Reads the fields directly rather than through the getters, so no security check runs here;
   * null fields print as "null" through StringBuffer.append(Object).
   */
  public final String toString() {
    // The output lists all sixteen columns in declaration order, each preceded by a decoded
    // separator.
    return (new StringBuffer())
                 .append(decodeString(""))
                 .append(this.ExtVersion)
                 .append(decodeString(""))
                 .append(this.FirstDate)
                 .append(decodeString(""))
                 .append(this.FirstUser)
                 .append(decodeString(""))
                 .append(this.IndChange)
                 .append(decodeString(""))
                 .append(this.IndPromptParam)
                 .append(decodeString(""))
                 .append(this.IPackage)
                 .append(decodeString(""))
                 .append(this.IPop)
                 .append(decodeString(""))
                 .append(this.IScenFolder)
                 .append(decodeString(""))
                 .append(this.ITrt)
                 .append(decodeString(""))
                 .append(this.ITxtScen)
                 .append(decodeString(""))
                 .append(this.IVar)
                 .append(decodeString(""))
                 .append(this.LastDate)
                 .append(decodeString(""))
                 .append(this.LastUser)
                 .append(decodeString(""))
                 .append(this.ScenName)
                 .append(decodeString(""))
                 .append(this.ScenNo)
                 .append(decodeString(""))
                 .append(this.ScenVersion)
                 .toString();
  }


  /** Lecture d'un objet par ses identifiants. */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] param,DwgConnectConnection aDwgConnectConnection,DwgConnectConnection aDwgConnectConnectionSec,DwgSecurityManager aDwgSecurityManager)
                 throws SnpsInexistantObjectException,
                        SQLException,
                        SecurityAccessException,
                        Exception {
    // Builds the concrete SnpScen subclass, so the clause methods and getObjectFieldsFromDb below
    // dispatch to any overrides it defines. The method is static synchronized, so calls serialise
    // on the class lock together with getObjectLst.
    SnpScen o = new SnpScen(aDwgSecurityManager);
    o.setRepositoryConnection(aDwgConnectConnection);
    o.setSecurityConnection(aDwgConnectConnectionSec);
    SnpsQuery q = new SnpsQuery();
    q.setDbConnection(aDwgConnectConnection.getConnectConnection());
    // The statement is the standard select, from and where clauses joined by decoded separators.
    // The caller's identifier parameters must therefore match what the where clause expects, as
    // produced for instance by getObjectIdentfiers.
    q.setSqlTxt(new StringBuffer(o.getObjectDbGetStdSelectClause()).append(decodeString(""))
                                 .append(o.getObjectDbGetStdFromClause()).append(decodeString(""))
                                 .append(o.getObjectDbGetStdWhereClause()).toString());
    q.addParam(param);
    try {
      ResultSet r = q.executeQuery();
      // Only the first row is used; any further rows matching the identifiers are ignored.
      boolean found = r.next();
      if (found) {
        o.getObjectFieldsFromDb(r);
        // State 1 is set only after the row has been copied into the fields.
        o.setInitialState(1);
      }
      if (!found || GeneratedSnpConnect.setupFlag != 0) {
        // A missing row ends the call with SnpsInexistantObjectException, so callers never receive
        // a half-filled object.
        throw new SnpsInexistantObjectException(decodeString(""));
      }
    } finally {
      // The query is closed in the finally block, whether the lookup succeeds or throws.
      q.close();
    }
    // At verbose level 4 or higher, the loaded object is logged through its toString, which
    // bypasses the getter security checks.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer().append(decodeString(""))
                                          .append(o)
                                          .append("\n")
                                          .toString());
    }
    return o;
  }


  // m‚thodes de l'interface Identifiable

  protected String getObjectDbGetStdSelectClause() {
    // The four clause builders return decoded SQL text that getObjectByIdent and getObjectLst
    // assemble. The from clause follows the select clause, and the where clause is only used for
    // the by-identifier lookup.
    return decodeString("");
  }

  protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
    return decodeString("");
  }

  protected String getObjectDbGetStdFromClause() {
    return decodeString("");
  }

  protected String getObjectDbGetStdWhereClause() {
    return decodeString("");
  }

  /** M‚thode qui retourne les identifiants de l'objet.
    * @return tableau d'attributs de type SnpsParam
    */
  public SnpsParam[] getObjectIdentfiers() {
    SnpsParam[] p = new SnpsParam[1];
    // Returns a one-element array holding the ScenNo wrapper itself with type code 2. This is the
    // same type code that setObjectIdentfiers checks for, so the array round-trips through it.
    p[0] = new SnpsParam(this.ScenNo,2,decodeString(""));
    return p;
  }

  /** M‚thode qui positionne les attributs de l'objet … partir de param‚tres
    * SnpsParam.
    * @param p tableau d'attributs de type SnpsParam
    */
  protected final void setObjectIdentfiers(SnpsParam[] p)   throws SecurityAccessException {
    // Any array whose length is not exactly 1 is ignored silently, and this object's ScenNo stays
    // unchanged.
    if (p.length == 1) {
      // Only a parameter with type code 2 is applied; other codes are ignored without error.
      if (p[0].getType() == 2) {
        // The raw value is cast to DbInt, so a parameter of another class fails with
        // ClassCastException. It goes through setScenNo, so the setter security check applies.
        this.setScenNo((DbInt) p[0].getRawValue());          
      }
    }
  }




  /** M‚thode de mise … jour physique d'un objet */
  public final void updateAction()
      throws SQLException, SecurityAccessException, 
                                   ExecutionException2, 
                                   SnpsQueryException,
                                   Exception {
    SnpsQuery q = new SnpsQuery();
    // Runs on the inherited RepositoryConnection, which must already be set, for example by the
    // loaders, or this call fails.
    q.setDbConnection(RepositoryConnection.getConnectConnection());
    String sqltxt = decodeString("");
    // The current-date expression is taken from the repository's technology object and spliced
    // into the statement text, so the database computes the timestamp itself.
    sqltxt += ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct();
    sqltxt += decodeString("");
    // The extra lock condition is appended only when lock integrity is enabled and a LastDate was
    // loaded. addLastDateLockIntegrityParams then supplies its values after the column parameters.
    if (isLastDateLockIntegrity() && (this.LastDate != null)) {
      sqltxt +=decodeString("");
    }
    q.setSqlTxt(sqltxt);
    // Fourteen parameters follow in a fixed sequence: String columns use type code 12, wrapper
    // columns code 2, and LastDate code 93. FirstDate and FirstUser are not bound, so an update
    // leaves them untouched.
    q.addParam(this.getExtVersion(),12,decodeString(""));
    q.addParam(this.getIndChange(),12,decodeString(""));
    q.addParam(this.getIndPromptParam(),12,decodeString(""));
    q.addParam(this.getIPackage(),2,decodeString(""));
    q.addParam(this.getIPop(),2,decodeString(""));
    q.addParam(this.getIScenFolder(),2,decodeString(""));
    q.addParam(this.getITrt(),2,decodeString(""));
    q.addParam(this.getITxtScen(),2,decodeString(""));
    q.addParam(this.getIVar(),2,decodeString(""));
    q.addParam(this.getLastDate(),93,decodeString(""));
    // The last-user value comes from the current SecurityToken user name, not from this object's
    // LastUser field.
    q.addParam(SecurityToken.getUserName(),12,decodeString(""));
    q.addParam(this.getScenName(),12,decodeString(""));
    q.addParam(this.getScenNo(),2,decodeString(""));
    q.addParam(this.getScenVersion(),12,decodeString(""));
    this.addLastDateLockIntegrityParams(q, this.getLastDate());
    int resultUpdateQuery;
    try {
      // The affected row count is kept so that success can be judged after the query is closed.
      resultUpdateQuery = q.executeUpdate();
    } finally {
      q.close();
    }
    // Exactly one row must change. A count of 0, for example when the row no longer matches the
    // where or lock condition, or a count above 1, ends in ExecutionException2.
    if (resultUpdateQuery==1) {
      // After a successful write, only LastUser is mirrored locally; the in-memory dates are not
      // reloaded.
      this.setLastUser(SecurityToken.getUserName());
    } else {
      throw new ExecutionException2(MSG_ERROR_GENERIC);
    }
  }




  /** M‚thode impl‚mentant les actions n‚cessaires … l'insertion physique d'un objet */  
  public final void insertAction()
                 throws SQLException,
                        SecurityAccessException,
                        SnpsQueryException,
                        Exception  {
    SnpsQuery q = new SnpsQuery();
    q.setDbConnection(RepositoryConnection.getConnectConnection());
    // The statement text is built by concatenation. The date function and the current user name,
    // quoted by GeneratedSnpUserProf.quoteSqlLiteral, are each spliced in twice rather than bound
    // as parameters.
    String sqltxt = decodeString("");
    sqltxt += ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct();
    sqltxt += decodeString("");
    sqltxt += GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName());
    sqltxt += decodeString("");
    sqltxt += ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct();
    sqltxt += decodeString("");
    sqltxt += GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName());
    sqltxt += decodeString("");
    q.setSqlTxt(sqltxt);
    // Twelve column parameters are bound here, with the same type codes as in updateAction. The
    // dates, FirstUser and LastUser come only from the text spliced in above.
    q.addParam(this.getExtVersion(),12,decodeString(""));
    q.addParam(this.getIndChange(),12,decodeString(""));
    q.addParam(this.getIndPromptParam(),12,decodeString(""));
    q.addParam(this.getIPackage(),2,decodeString(""));
    q.addParam(this.getIPop(),2,decodeString(""));
    q.addParam(this.getIScenFolder(),2,decodeString(""));
    q.addParam(this.getITrt(),2,decodeString(""));
    q.addParam(this.getITxtScen(),2,decodeString(""));
    q.addParam(this.getIVar(),2,decodeString(""));
    q.addParam(this.getScenName(),12,decodeString(""));
    q.addParam(this.getScenNo(),2,decodeString(""));
    q.addParam(this.getScenVersion(),12,decodeString(""));
    try {
      // The affected row count is not checked, and the local dates and users are not updated from
      // what was written.
      q.executeUpdate();
    } finally {
      q.close();
    }
  }






  /** redefinition equals de Collection methodes */
        public boolean equals(Object o) {
          // Only SnpScen instances can be equal; a bare GeneratedSnpScen subclass of another kind
          // gives false.
          if ((o != null)&&(o instanceof SnpScen)) {
            // Equality rests on ScenNo alone through SnpsTools.equalsNullSafe. Two scenarios with
            // the same ScenNo but different names compare as equal.
            return SnpsTools.equalsNullSafe(this.ScenNo,((GeneratedSnpScen)o).ScenNo);
          } else return false;
  }




  /** M‚thode de mise … jour des variables de la classe … partir de la ligne courante
    * du r‚sultat. */
  protected final void getObjectFieldsFromDb(ResultSet r)
                                         throws Exception, 
                                                SQLException {
    boolean bSetupFlagValue = (GeneratedSnpConnect.setupFlag != 0);
    // Reads the ResultSet's current row without advancing it, so the caller must already have
    // positioned it with next(). Strings and timestamps are fetched by decoded column label.
    this.ExtVersion = r.getString(decodeString(""));
    this.FirstDate = r.getTimestamp(decodeString(""));
    this.FirstUser = r.getString(decodeString(""));
    this.IndChange = r.getString(decodeString(""));
    this.IndPromptParam = r.getString(decodeString(""));
    // In each wrapper call, Java evaluates getLong before wasNull, so wasNull reports on the value
    // just read, as JDBC requires. A SQL NULL reads back as 0 together with a null flag of true.
    if (this.IPackage == null) {
      this.IPackage = new DbInt(r.getLong(decodeString("")),r.wasNull());
      if (bSetupFlagValue) this.IPackage.setValue(r.getLong(decodeString("")),r.wasNull());
    } else {
      // An existing wrapper is filled in place, so references previously handed out by getIPackage
      // and the other getters see the new value.
      this.IPackage.setValue(r.getLong(decodeString("")),r.wasNull());
    }
    if (this.IPop == null) {
      this.IPop = new DbInt(r.getLong(decodeString("")),r.wasNull());
      if (bSetupFlagValue) this.IPop.setValue(r.getLong(decodeString("")),r.wasNull());
    } else {
      this.IPop.setValue(r.getLong(decodeString("")),r.wasNull());
    }
    if (this.IScenFolder == null) {
      this.IScenFolder = new DbInt(r.getLong(decodeString("")),r.wasNull());
      if (bSetupFlagValue) this.IScenFolder.setValue(r.getLong(decodeString("")),r.wasNull());
    } else {
      this.IScenFolder.setValue(r.getLong(decodeString("")),r.wasNull());
    }
    if (this.ITrt == null) {
      this.ITrt = new DbInt(r.getLong(decodeString("")),r.wasNull());
      if (bSetupFlagValue) this.ITrt.setValue(r.getLong(decodeString("")),r.wasNull());
    } else {
      this.ITrt.setValue(r.getLong(decodeString("")),r.wasNull());
    }
    if (this.ITxtScen == null) {
      this.ITxtScen = new DbITxt(r.getLong(decodeString("")),r.wasNull());
      if (bSetupFlagValue) this.ITxtScen.setValue(r.getLong(decodeString("")),r.wasNull());
    } else {
      this.ITxtScen.setValue(r.getLong(decodeString("")),r.wasNull());
    }
    if (this.IVar == null) {
      this.IVar = new DbInt(r.getLong(decodeString("")),r.wasNull());
      if (bSetupFlagValue) this.IVar.setValue(r.getLong(decodeString("")),r.wasNull());
    } else {
      this.IVar.setValue(r.getLong(decodeString("")),r.wasNull());
    }
    this.LastDate = r.getTimestamp(decodeString(""));
    this.LastUser = r.getString(decodeString(""));
    this.ScenName = r.getString(decodeString(""));
    // ScenNo is reloaded in the same way, so after a load the identifier wrapper reflects the
    // database row.
    if (this.ScenNo == null) {
      this.ScenNo = new DbInt(r.getLong(decodeString("")),r.wasNull());
      if (bSetupFlagValue) this.ScenNo.setValue(r.getLong(decodeString("")),r.wasNull());
    } else {
      this.ScenNo.setValue(r.getLong(decodeString("")),r.wasNull());
    }
    this.ScenVersion = r.getString(decodeString(""));
    // initializeNonPersistantFields runs last, once every column field has been filled.
    this.initializeNonPersistantFields();
  }




  /**
   * Returns one loaded SnpScen per result row in a Vector; an empty result gives an empty Vector,
   * not null. Being static synchronized, this method shares the class lock with getObjectByIdent.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] param,DwgConnectConnection aDwgConnectConnection,DwgConnectConnection aDwgConnectConnectionSec,DwgSecurityManager aDwgSecurityManager,String suppWhereClause) throws Exception, SQLException {
      boolean bSetupFlagValue = (GeneratedSnpConnect.setupFlag != 0);

    Vector un_vecteur = new Vector();
    // This instance only supplies the select and from clauses; it is never added to the result.
    GeneratedSnpScen p = new SnpScen(aDwgSecurityManager);
    SnpsQuery q = new SnpsQuery();
    q.setDbConnection(aDwgConnectConnection.getConnectConnection());
    //Standard select clause for a part
    final String sqlTxt = p.getObjectDbGetStdSelectClause();
      if ((suppWhereClause != null)) {
        // A non-null suppWhereClause is appended verbatim after the from clause and a decoded
        // separator. Its placeholders must match the parameters in param.
        q.setSqlTxt(new StringBuffer(sqlTxt).append(decodeString("")).append(p.getObjectDbGetStdFromClause()).
                                                                    append(decodeString("")).append(suppWhereClause).toString());
      }
      if ((suppWhereClause == null) || bSetupFlagValue)
        {
        // Without a supplementary where clause, the statement selects from the table with no
        // filter at all.
        q.setSqlTxt(new StringBuffer(sqlTxt).append(decodeString("")).append(p.getObjectDbGetStdFromClause()).toString());
      }


    // A null param array adds no parameters, which fits the unfiltered query.
    if (param != null) q.addParam(param);
    try {
      ResultSet r = q.executeQuery();
        while (bSetupFlagValue || r.next()) {
          bSetupFlagValue = false;
          SnpScen o;
          o=new SnpScen(aDwgSecurityManager);
          o.setRepositoryConnection(aDwgConnectConnection);
          o.setSecurityConnection(aDwgConnectConnectionSec);
          // Each row gets its own SnpScen with both connections attached before its fields are
          // read, so list elements are ready for updateAction or insertAction.
          o.getObjectFieldsFromDb(r);
          o.setInitialState (1);
          // Rows are appended in the order the ResultSet returns them; no sort is applied here.
          un_vecteur.addElement(o);
      }
    } finally {
      q.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer().append(decodeString(""))
                                          .append(un_vecteur)
                                          .append("\n")
                                          .toString());
    }
    // Logging at level 4 or higher prints the whole Vector through each element's toString.
    return un_vecteur;
  }


    /**
     * Unlike toString, this method reads through the getters, so each call may throw
     * SecurityAccessException, and a non-null column is checked twice. Each column is wrapped in
     * decoded text, and a separate decoded piece is used when the value is null.
     */
    public final String toXml() throws SecurityAccessException {
      boolean bSetupFlagValue = (GeneratedSnpConnect.setupFlag != 0);
      StringBuffer sb = new StringBuffer();
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getExtVersion() != null) {
        sb.append(decodeString(""));
        // The value's own toString is inserted between the decoded opening and closing pieces.
        sb.append(this.getExtVersion().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getFirstDate() != null) {
        sb.append(decodeString(""));
        sb.append(this.getFirstDate().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getFirstUser() != null) {
        sb.append(decodeString(""));
        sb.append(this.getFirstUser().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getIndChange() != null) {
        sb.append(decodeString(""));
        sb.append(this.getIndChange().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getIndPromptParam() != null) {
        sb.append(decodeString(""));
        sb.append(this.getIndPromptParam().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getIPackage() != null) {
        sb.append(decodeString(""));
        sb.append(this.getIPackage().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getIPop() != null) {
        sb.append(decodeString(""));
        sb.append(this.getIPop().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getIScenFolder() != null) {
        sb.append(decodeString(""));
        sb.append(this.getIScenFolder().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getITrt() != null) {
        sb.append(decodeString(""));
        sb.append(this.getITrt().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getITxtScen() != null) {
        sb.append(decodeString(""));
        sb.append(this.getITxtScen().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getIVar() != null) {
        sb.append(decodeString(""));
        sb.append(this.getIVar().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getLastDate() != null) {
        sb.append(decodeString(""));
        sb.append(this.getLastDate().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getLastUser() != null) {
        sb.append(decodeString(""));
        sb.append(this.getLastUser().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getScenName() != null) {
        sb.append(decodeString(""));
        sb.append(this.getScenName().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getScenNo() != null) {
        sb.append(decodeString(""));
        sb.append(this.getScenNo().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      if (this.getScenVersion() != null) {
        sb.append(decodeString(""));
        sb.append(this.getScenVersion().toString());
        sb.append(decodeString(""));
        if (bSetupFlagValue) sb.append(decodeString(""));
      } else {
        sb.append(decodeString(""));
      }
      sb.append(decodeString(""));
      sb.append(decodeString(""));
      // The result covers all sixteen columns in declaration order, framed by the decoded pieces
      // added at the start and end.
      return sb.toString();
    }

    // m‚thode retournant la commande SQL de suppression connexe de celle de la classe, appel‚ dans l'ordre de fonctionnement
    protected String[] getDeleteOrders() {
      // The one decoded delete statement here pairs by position with the single parameter returned
      // by getDeleteParam. Both must grow together if another order is added.
      String [] sDeleteOrders = new String[1];
    sDeleteOrders[0] = new String(decodeString(""));
      return sDeleteOrders;
    }

    // m‚thode retournant la liste de vecteur de param pour la suppression connexe de ceux de la classe, appel‚ dans l'ordre de fonctionnement
    protected java.util.Vector getDeleteParam() {
      Vector v = new Vector();
    // The element is the ScenNo wrapper with type code 2, matching the identifier built by
    // getObjectIdentfiers.
    v.addElement(new SnpsParam(this.ScenNo,2,decodeString("")));
      return v;
    }



  /** M‚thode retournant l'emplacement de l'objet (vide ici) */
	public String getObjectLocation() {
	   return "";
	}


    // d‚codage des cha”nes de la classe (XOR sur une cl‚ de 5 valeurs)
    private static String decodeString(String p_sString) {
      // Works on a copy of the characters, so the argument string is not changed and the length
      // stays the same.
      char[] result = p_sString.toCharArray();
      int len = result.length;
      for (int i=0; i < len; i++) {
        int k;
        // The key cycles with the character index modulo 5, so characters 0 and 5 use the same
        // key.
        switch (i%5) {
          case 0: k = 0x74; break;
          case 1: k = 0x34; break;
          case 2: k = 0x05; break;
          case 3: k = 0x7a; break;
          default: k = 0x0d;
        }      	
        // XOR is its own inverse, so applying this function twice to the same text gives back the
        // input. The keys are all below 0x80, so the upper bits of each character are kept.
        result[i] = (char)(result[i] ^ k);
      }
      return new String(result);
  }
} // fin de la classe Abstraite
