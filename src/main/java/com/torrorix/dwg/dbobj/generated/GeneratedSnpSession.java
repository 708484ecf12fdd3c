/*
 * Maps one session record between its Java fields, a database row and a text form, and every
 * public getter and setter first passes the inherited security checks. The static finders
 * getObjectByIdent and getObjectLst build SnpSession instances and give each one the repository
 * and security connections. They fill each instance through getObjectFieldsFromDb and mark it
 * loaded with setInitialState(1). Later, updateAction and insertAction bind all 24 fields through
 * the getters on the repository connection, so that connection must be set before they run. SessNo
 * is the single identity value shared by equals, getObjectIdentfiers, setObjectIdentfiers and
 * getDeleteParam, and the SQL texts, column names, parameter labels and output fragments written
 * here all pass through decodeString before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbFloat;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** Persistent session record with its database and XML mapping.<BR>
 *
 */
public abstract class GeneratedSnpSession
  extends DwgObject
  implements Editable, Insertable, Identifiable, Updatable, Deletable
{
    // Persistant fields :
    protected String  AgentName;
    /**
     * Plain String fields stay null until a setter or getObjectFieldsFromDb gives them a value. A
     * SQL NULL column is stored here as Java null.
     */
    protected String  ContextCode;
    /**
     * The DbITxt, DbInt and DbFloat fields start as fresh wrapper objects, so they are non-null
     * unless a setter is given null. getObjectFieldsFromDb refills an existing wrapper in place
     * instead of replacing it.
     */
    protected DbITxt  ITxtSessMess     = new DbITxt();
    protected DbITxt  ITxtSessParams   = new DbITxt();
    protected DbInt   LogLevel         = new DbInt();
    protected String  MasterAgentName;
    protected DbInt   NbChildKo        = new DbInt();
    protected DbInt   NbChildOk        = new DbInt();
    protected DbInt   NbChildRun       = new DbInt();
    /**
     * ParentSessNo is read and bound with the same numeric type code 2 as SessNo, but equals and
     * the identifier methods never look at it.
     */
    protected DbInt   ParentSessNo     = new DbInt();
    protected String  ScenName;
    protected String  ScenVersion;
    
    /**
     * Unlike the wrappers, the two Timestamp fields have no initializer, so they are null until
     * they are loaded or set.
     */
    protected java.sql.Timestamp  SessBeg;
    protected DbFloat SessDur          = new DbFloat();
    
    protected java.sql.Timestamp  SessEnd;
    protected String  SessKeywords;
    protected String  SessName;
    /**
     * SessNo is the only identity field: equals, getObjectIdentfiers and getDeleteParam read it,
     * and setObjectIdentfiers writes it.
     */
    protected DbInt   SessNo           = new DbInt();
    protected String  SessRc;
    protected String  SessStatus;
    protected String  Synchro;
    protected String  ThreadCreation;
    protected String  ThreadId;
    protected String  UserName;

    // Constantes for warning
    protected static final String MSG_SNPSESSION_NOT_EXIST = "";

    /** Déclaration d'un objet snpsession standard.
     * @param  p_oSecurityManager Gestionnaire de sécurité.
     */
    public GeneratedSnpSession(DwgSecurityManager p_oSecurityManager)
      throws SecurityAccessException
    {
      // Leaves every persistent field at its initializer. The security manager goes to the
      // DwgObject constructor, and any SecurityAccessException it throws passes through to the
      // caller.
      super(p_oSecurityManager);
    }
  
    /**
     * Copy constructor.
     */
    public GeneratedSnpSession(GeneratedSnpSession p_oObject)
    {
      // Java requires super(p_oObject) to run first, so it runs even when the source is null.
      // After the early return below, such a copy holds only its initializers.
      super(p_oObject);
      if (p_oObject == null)
          return;

      // Copy the persistent attributs
      if (p_oObject.AgentName != null)
      {
        // Strings are immutable, so sharing the source's reference is enough. When the source
        // field is null, the copy keeps its own null.
        this.AgentName = p_oObject.AgentName;
      }
      if (p_oObject.ContextCode != null)
      {
        this.ContextCode = p_oObject.ContextCode;
      }
      if (p_oObject.ITxtSessMess != null)
      {
        // Wrapper fields are rebuilt through the wrapper's copy constructor rather than shared.
        // When the source wrapper is null, the copy keeps its fresh initializer, so a null in the
        // source does not come through as null.
        this.ITxtSessMess = new DbITxt(p_oObject.ITxtSessMess);
      }
      if (p_oObject.ITxtSessParams != null)
      {
        this.ITxtSessParams = new DbITxt(p_oObject.ITxtSessParams);
      }
      if (p_oObject.LogLevel != null)
      {
        this.LogLevel = new DbInt(p_oObject.LogLevel);
      }
      if (p_oObject.MasterAgentName != null)
      {
        this.MasterAgentName = p_oObject.MasterAgentName;
      }
      if (p_oObject.NbChildKo != null)
      {
        this.NbChildKo = new DbInt(p_oObject.NbChildKo);
      }
      if (p_oObject.NbChildOk != null)
      {
        this.NbChildOk = new DbInt(p_oObject.NbChildOk);
      }
      if (p_oObject.NbChildRun != null)
      {
        this.NbChildRun = new DbInt(p_oObject.NbChildRun);
      }
      if (p_oObject.ParentSessNo != null)
      {
        this.ParentSessNo = new DbInt(p_oObject.ParentSessNo);
      }
      if (p_oObject.ScenName != null)
      {
        this.ScenName = p_oObject.ScenName;
      }
      if (p_oObject.ScenVersion != null)
      {
        this.ScenVersion = p_oObject.ScenVersion;
      }
      if (p_oObject.SessBeg != null)
      {
        // The Timestamp is rebuilt from getTime(), which holds whole milliseconds.
        // java.sql.Timestamp(long) sets its nanos from those milliseconds only, so any finer part
        // of the source's nanos is not carried over.
        this.SessBeg = new java.sql.Timestamp(p_oObject.SessBeg.getTime());
      }
      if (p_oObject.SessDur != null)
      {
        this.SessDur = new DbFloat(p_oObject.SessDur);
      }
      if (p_oObject.SessEnd != null)
      {
        this.SessEnd = new java.sql.Timestamp(p_oObject.SessEnd.getTime());
      }
      if (p_oObject.SessKeywords != null)
      {
        this.SessKeywords = p_oObject.SessKeywords;
      }
      if (p_oObject.SessName != null)
      {
        this.SessName = p_oObject.SessName;
      }
      if (p_oObject.SessNo != null)
      {
        // SessNo is copied like the other wrappers, so the copy is equal to the source under
        // equals until either SessNo value changes.
        this.SessNo = new DbInt(p_oObject.SessNo);
      }
      if (p_oObject.SessRc != null)
      {
        this.SessRc = p_oObject.SessRc;
      }
      if (p_oObject.SessStatus != null)
      {
        this.SessStatus = p_oObject.SessStatus;
      }
      if (p_oObject.Synchro != null)
      {
        this.Synchro = p_oObject.Synchro;
      }
      if (p_oObject.ThreadCreation != null)
      {
        this.ThreadCreation = p_oObject.ThreadCreation;
      }
      if (p_oObject.ThreadId != null)
      {
        this.ThreadId = p_oObject.ThreadId;
      }
      if (p_oObject.UserName != null)
      {
        this.UserName = p_oObject.UserName;
      }
    }
    
    
    // Accessors and mutators :
    /**
    * Accesseur du champ <I>AgentName</I> [AgentName]
    * 
    **/
    public String getAgentName()
      throws SecurityAccessException
    {
      // Every getter runs the inherited getterSecurityControl before returning, so any read can
      // fail with SecurityAccessException. The check runs on every call, including the many getter
      // calls made by toXml, updateAction and insertAction.
      getterSecurityControl();
      return AgentName;
    }
    
    
    /**
    * Accesseur du champ <I>ContextCode</I> [ContextCode]
    * 
    **/
    public String getContextCode()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return ContextCode;
    }
    
    
    /**
    * Accesseur du champ <I>ITxtSessMess</I> [ITxtSessMess]
    * 
    **/
    public DbITxt getITxtSessMess()
      throws SecurityAccessException
    {
      // The live DbITxt is returned, not a copy, so a caller that changes it changes this record.
      // The same holds for every wrapper getter in this class.
      getterSecurityControl();
      return ITxtSessMess;
    }
    
    
    /**
    * Accesseur du champ <I>ITxtSessParams</I> [ITxtSessParams]
    * 
    **/
    public DbITxt getITxtSessParams()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return ITxtSessParams;
    }
    
    
    /**
    * Accesseur du champ <I>LogLevel</I> [LogLevel]
    * 
    **/
    public DbInt getLogLevel()
      throws SecurityAccessException
    {
      getterSecurityControl();
      // The DbInt is mutable through setValue, as getObjectFieldsFromDb shows, so edits made
      // through this reference go straight into the record.
      return LogLevel;
    }
    
    
    /**
    * Accesseur du champ <I>MasterAgentName</I> [MasterAgentName]
    * 
    **/
    public String getMasterAgentName()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return MasterAgentName;
    }
    
    
    /**
    * Accesseur du champ <I>NbChildKo</I> [NbChildKo]
    * 
    **/
    public DbInt getNbChildKo()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return NbChildKo;
    }
    
    
    /**
    * Accesseur du champ <I>NbChildOk</I> [NbChildOk]
    * 
    **/
    public DbInt getNbChildOk()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return NbChildOk;
    }
    
    
    /**
    * Accesseur du champ <I>NbChildRun</I> [NbChildRun]
    * 
    **/
    public DbInt getNbChildRun()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return NbChildRun;
    }
    
    
    /**
    * Accesseur du champ <I>ParentSessNo</I> [ParentSessNo]
    * 
    **/
    public DbInt getParentSessNo()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return ParentSessNo;
    }
    
    
    /**
    * Accesseur du champ <I>ScenName</I> [ScenName]
    * 
    **/
    public String getScenName()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return ScenName;
    }
    
    
    /**
    * Accesseur du champ <I>ScenVersion</I> [ScenVersion]
    * 
    **/
    public String getScenVersion()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return ScenVersion;
    }
    
    
    /**
    * Accesseur du champ <I>SessBeg</I> [SessBeg]
    * 
    **/
    public java.sql.Timestamp getSessBeg()
      throws SecurityAccessException
    {
      // The stored Timestamp itself is returned; unlike the copy constructor, this getter makes no
      // new instance.
      getterSecurityControl();
      return SessBeg;
    }
    
    
    /**
    * Accesseur du champ <I>SessDur</I> [SessDur]
    * 
    **/
    public DbFloat getSessDur()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return SessDur;
    }
    
    
    /**
    * Accesseur du champ <I>SessEnd</I> [SessEnd]
    * 
    **/
    public java.sql.Timestamp getSessEnd()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return SessEnd;
    }
    
    
    /**
    * Accesseur du champ <I>SessKeywords</I> [SessKeywords]
    * 
    **/
    public String getSessKeywords()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return SessKeywords;
    }
    
    
    /**
    * Accesseur du champ <I>SessName</I> [SessName]
    * 
    **/
    public String getSessName()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return SessName;
    }
    
    
    /**
    * Accesseur du champ <I>SessNo</I> [SessNo]
    * 
    **/
    public DbInt getSessNo()
      throws SecurityAccessException
    {
      getterSecurityControl();
      // This is the same object that equals compares, so changing its value in place also changes
      // this record's identity.
      return SessNo;
    }
    
    
    /**
    * Accesseur du champ <I>SessRc</I> [SessRc]
    * 
    **/
    public String getSessRc()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return SessRc;
    }
    
    
    /**
    * Accesseur du champ <I>SessStatus</I> [SessStatus]
    * 
    **/
    public String getSessStatus()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return SessStatus;
    }
    
    
    /**
    * Accesseur du champ <I>Synchro</I> [Synchro]
    * 
    **/
    public String getSynchro()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return Synchro;
    }
    
    
    /**
    * Accesseur du champ <I>ThreadCreation</I> [ThreadCreation]
    * 
    **/
    public String getThreadCreation()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return ThreadCreation;
    }
    
    
    /**
    * Accesseur du champ <I>ThreadId</I> [ThreadId]
    * 
    **/
    public String getThreadId()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return ThreadId;
    }
    
    
    /**
    * Accesseur du champ <I>UserName</I> [UserName]
    * 
    **/
    public String getUserName()
      throws SecurityAccessException
    {
      getterSecurityControl();
      return UserName;
    }
    
    
    /**
    * Mutateur du champ <I>AgentName</I> [AgentName]
    * 
    **/
    public void setAgentName(String p_AgentName)
      throws SecurityAccessException
    {
      // Every setter runs setterSecurityControl before it stores anything, so a refused write
      // leaves the field as it was.
      setterSecurityControl();
      this.AgentName = p_AgentName;
    }
    
    
    /**
    * Mutateur du champ <I>ContextCode</I> [ContextCode]
    * 
    **/
    public void setContextCode(String p_ContextCode)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.ContextCode = p_ContextCode;
    }
    
    
    /**
    * Mutateur du champ <I>ITxtSessMess</I> [ITxtSessMess]
    * 
    **/
    public void setITxtSessMess(DbITxt p_ITxtSessMess)
      throws SecurityAccessException
    {
      // The argument reference is stored directly, null included. A null here sends the next
      // getObjectFieldsFromDb call down its branch that creates a new wrapper.
      setterSecurityControl();
      this.ITxtSessMess = p_ITxtSessMess;
    }
    
    public void setITxtSessMess(DbInt p_ITxtSessMess_id)
      throws SecurityAccessException
    {
      // Wraps the DbInt in a new DbITxt and delegates to the setter above, so the security check
      // runs once, inside that delegate.
      setITxtSessMess(new DbITxt(p_ITxtSessMess_id));
    }

    
    /**
    * Mutateur du champ <I>ITxtSessParams</I> [ITxtSessParams]
    * 
    **/
    public void setITxtSessParams(DbITxt p_ITxtSessParams)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.ITxtSessParams = p_ITxtSessParams;
    }
    
    public void setITxtSessParams(DbInt p_ITxtSessParams_id)
      throws SecurityAccessException
    {
      // Works like the DbInt form of setITxtSessMess: it wraps the value, delegates, and lets the
      // delegate perform the single security check.
      setITxtSessParams(new DbITxt(p_ITxtSessParams_id));
    }

    
    /**
    * Mutateur du champ <I>LogLevel</I> [LogLevel]
    * 
    **/
    public void setLogLevel(DbInt p_LogLevel)
      throws SecurityAccessException
    {
      setterSecurityControl();
      // The caller's DbInt is stored without copying, so later changes the caller makes to that
      // object also change this record.
      this.LogLevel = p_LogLevel;
    }
    
    
    /**
    * Mutateur du champ <I>MasterAgentName</I> [MasterAgentName]
    * 
    **/
    public void setMasterAgentName(String p_MasterAgentName)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.MasterAgentName = p_MasterAgentName;
    }
    
    
    /**
    * Mutateur du champ <I>NbChildKo</I> [NbChildKo]
    * 
    **/
    public void setNbChildKo(DbInt p_NbChildKo)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.NbChildKo = p_NbChildKo;
    }
    
    
    /**
    * Mutateur du champ <I>NbChildOk</I> [NbChildOk]
    * 
    **/
    public void setNbChildOk(DbInt p_NbChildOk)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.NbChildOk = p_NbChildOk;
    }
    
    
    /**
    * Mutateur du champ <I>NbChildRun</I> [NbChildRun]
    * 
    **/
    public void setNbChildRun(DbInt p_NbChildRun)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.NbChildRun = p_NbChildRun;
    }
    
    
    /**
    * Mutateur du champ <I>ParentSessNo</I> [ParentSessNo]
    * 
    **/
    public void setParentSessNo(DbInt p_ParentSessNo)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.ParentSessNo = p_ParentSessNo;
    }
    
    
    /**
    * Mutateur du champ <I>ScenName</I> [ScenName]
    * 
    **/
    public void setScenName(String p_ScenName)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.ScenName = p_ScenName;
    }
    
    
    /**
    * Mutateur du champ <I>ScenVersion</I> [ScenVersion]
    * 
    **/
    public void setScenVersion(String p_ScenVersion)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.ScenVersion = p_ScenVersion;
    }
    
    
    /**
    * Mutateur du champ <I>SessBeg</I> [SessBeg]
    * 
    **/
    public void setSessBeg(java.sql.Timestamp p_SessBeg)
      throws SecurityAccessException
    {
      setterSecurityControl();
      // Stores the caller's Timestamp without copying, so any later changes the caller makes to it
      // show up in this record.
      this.SessBeg = p_SessBeg;
    }
    
    
    /**
    * Mutateur du champ <I>SessDur</I> [SessDur]
    * 
    **/
    public void setSessDur(DbFloat p_SessDur)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.SessDur = p_SessDur;
    }
    
    
    /**
    * Mutateur du champ <I>SessEnd</I> [SessEnd]
    * 
    **/
    public void setSessEnd(java.sql.Timestamp p_SessEnd)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.SessEnd = p_SessEnd;
    }
    
    
    /**
    * Mutateur du champ <I>SessKeywords</I> [SessKeywords]
    * 
    **/
    public void setSessKeywords(String p_SessKeywords)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.SessKeywords = p_SessKeywords;
    }
    
    
    /**
    * Mutateur du champ <I>SessName</I> [SessName]
    * 
    **/
    public void setSessName(String p_SessName)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.SessName = p_SessName;
    }
    
    
    /**
    * Mutateur du champ <I>SessNo</I> [SessNo]
    * 
    **/
    public void setSessNo(DbInt p_SessNo)
      throws SecurityAccessException
    {
      setterSecurityControl();
      // Replacing SessNo changes the value that equals compares and that getObjectIdentfiers and
      // getDeleteParam hand out.
      this.SessNo = p_SessNo;
    }
    
    
    /**
    * Mutateur du champ <I>SessRc</I> [SessRc]
    * 
    **/
    public void setSessRc(String p_SessRc)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.SessRc = p_SessRc;
    }
    
    
    /**
    * Mutateur du champ <I>SessStatus</I> [SessStatus]
    * 
    **/
    public void setSessStatus(String p_SessStatus)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.SessStatus = p_SessStatus;
    }
    
    
    /**
    * Mutateur du champ <I>Synchro</I> [Synchro]
    * 
    **/
    public void setSynchro(String p_Synchro)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.Synchro = p_Synchro;
    }
    
    
    /**
    * Mutateur du champ <I>ThreadCreation</I> [ThreadCreation]
    * 
    **/
    public void setThreadCreation(String p_ThreadCreation)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.ThreadCreation = p_ThreadCreation;
    }
    
    
    /**
    * Mutateur du champ <I>ThreadId</I> [ThreadId]
    * 
    **/
    public void setThreadId(String p_ThreadId)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.ThreadId = p_ThreadId;
    }
    
    
    /**
    * Mutateur du champ <I>UserName</I> [UserName]
    * 
    **/
    public void setUserName(String p_UserName)
      throws SecurityAccessException
    {
      setterSecurityControl();
      this.UserName = p_UserName;
    }
    
    
    
    /** 
    * Returns all persistent fields of the current object.
    * <b>Note :</b> Non persistant fields are not included.
    * 
    */
    public final String toString()
    {
      // Reads the fields directly, so unlike the getters it runs no security check. The 24 fields
      // are appended in declaration order, each after a decoded fragment, and StringBuffer writes
      // a null field as the text null.
      return new String(new StringBuffer(decodeString("")).append(AgentName).append(decodeString("")).append(ContextCode).append(decodeString("")).append(ITxtSessMess).append(decodeString("")).append(ITxtSessParams).append(decodeString("")).append(LogLevel).append(decodeString("")).append(MasterAgentName).append(decodeString("")).append(NbChildKo).append(decodeString("")).append(NbChildOk).append(decodeString("")).append(NbChildRun).append(decodeString("")).append(ParentSessNo).append(decodeString("")).append(ScenName).append(decodeString("")).append(ScenVersion).append(decodeString("")).append(SessBeg).append(decodeString("")).append(SessDur).append(decodeString("")).append(SessEnd).append(decodeString("")).append(SessKeywords).append(decodeString("")).append(SessName).append(decodeString("")).append(SessNo).append(decodeString("")).append(SessRc).append(decodeString("")).append(SessStatus).append(decodeString("")).append(Synchro).append(decodeString("")).append(ThreadCreation).append(decodeString("")).append(ThreadId).append(decodeString("")).append(UserName).toString());
    }
  
    /**
    * Retourne l'objet correspondant en base de donnée
    * 
    */
    public static synchronized DwgObject getObjectByIdent(
                                      SnpsParam[] params, 
                                      DwgConnectConnection snpsConnect,
                                      DwgConnectConnection snpAdminConnect,
                                      DwgSecurityManager securityManager)
        throws SnpsInexistantObjectException, SQLException,
             SecurityAccessException, Exception
    {    
      // Being static synchronized, this method and getObjectLst share one class lock, so only one
      // of these finders runs at a time. The result is a concrete SnpSession that gets both
      // connections before the query runs, so updateAction can use it later.
      SnpSession obj = new SnpSession(securityManager);
      obj.setRepositoryConnection(snpsConnect);
      obj.setSecurityConnection(snpAdminConnect);

      SnpsQuery req = new SnpsQuery();
      // The query runs on the repository connection; the admin connection is only stored on the
      // returned object.
      req.setDbConnection(snpsConnect.getConnectConnection());

      // The SQL is the select, from and where clauses joined by decoded separators. The clauses
      // come from instance methods that are not final, so a subclass can supply its own.
      req.setSqlTxt(new StringBuffer(String.valueOf(obj.getObjectDbGetStdSelectClause())).append(decodeString("")).append(obj.getObjectDbGetStdFromClause()).append(decodeString("")).append(obj.getObjectDbGetStdWhereClause()).toString());

      // params supply the values for the where clause's placeholders and must fit that clause.
      req.addParam(params);
      try
      {
        ResultSet rs = req.executeQuery();
        // Only the first row is read, and any further matching rows are ignored. When no row
        // matches, the method throws SnpsInexistantObjectException.
        if (rs.next())
        {
          obj.getObjectFieldsFromDb(rs);

          // Marks the object as loaded from the database, the same state getObjectLst gives each
          // of its rows.
          obj.setInitialState(1);
          if (GeneratedSnpConnect.setupFlag != 0)
            throw new SnpsInexistantObjectException(decodeString(""));
        }
        else
        {
            throw new SnpsInexistantObjectException(decodeString(""));
        }
      }
      finally
      {
        // Closes the query on every exit, including the not-found exception.
        req.close();
      }
      // At VerboseLevel 4 or above, the loaded object is logged through toString, which prints
      // every persistent field.
      if (SnpsObject.VerboseLevel >= 4)
        SnpsObject.log(new StringBuffer(decodeString("")).append(obj).append("\n").toString());

      return obj;
    }
    
    /**
    * Retourne la clause SELECT en SQL
    * 
    */
    protected String getObjectDbGetStdSelectClause()
    {
      // Each clause getter decodes a fixed string on every call. The column names selected here
      // must include every name that getObjectFieldsFromDb reads, or that read fails.
      return decodeString("");
    }
    
    protected String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
      return decodeString("");
    }

    /**
    * Retourne la clause FROM SQL
    * 
    */
    protected String getObjectDbGetStdFromClause()
    {
      return decodeString("");
    }
    
    /**
    * Retourne la clause WHERE en SQL
    * 
    */
    protected String getObjectDbGetStdWhereClause()
    {
      // Only getObjectByIdent uses this clause; getObjectLst appends the caller's textWhereClause
      // instead.
      return decodeString("");
    }
    
    /**
    * Retourne une description des identifiants d'un objet
    * 
    */
    public SnpsParam[] getObjectIdentfiers()
    {
        // Describes the key as one SnpsParam that holds the SessNo object itself with type code 2.
        // This is the exact shape setObjectIdentfiers accepts, so handing this array back restores
        // the key.
        return new SnpsParam[]{
            new SnpsParam(SessNo, 2, decodeString("")),
        };
    }
    /**
    * Affecte les identifiants a un objet
    * 
    */
    protected final void setObjectIdentfiers(SnpsParam[] p_ObjectIdentfiers)
      throws SecurityAccessException
    { 
      // Any input other than exactly one parameter of type 2 is ignored without error and leaves
      // SessNo unchanged; an empty array does nothing, and a null array throws
      // NullPointerException at the length test. A match is stored through setSessNo, so it passes
      // the setter security check, and the cast throws ClassCastException if the raw value is not
      // a DbInt.
      if (p_ObjectIdentfiers.length == 1 && 
          p_ObjectIdentfiers[0].getType() == 2)
        setSessNo((DbInt)p_ObjectIdentfiers[0].getRawValue());
    }
    
   
    /**
    * Mise à jour de l'objet en base de donnée
    * 
    */
    public final void updateAction()
      throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
      // Holds the row count from executeUpdate, which is checked only after the query is closed.
      int rs; // Resultat de l'update
      
      SnpsQuery req = new SnpsQuery();
      // Uses the inherited RepositoryConnection, which must already be set, as both finders do for
      // every object they return.
      req.setDbConnection(RepositoryConnection.getConnectConnection());

      req.setSqlTxt(decodeString(""));

      // All 24 fields are bound through their getters in declaration order. The type code is 12
      // for Strings, 2 for the numeric wrappers and 93 for the Timestamps. insertAction binds the
      // same list, so a new field must be added to both, and each getter call here runs the
      // security check.
      req.addParam(getAgentName(),  12, decodeString(""));
      req.addParam(getContextCode(),  12, decodeString(""));
      req.addParam(getITxtSessMess(),  2, decodeString(""));
      req.addParam(getITxtSessParams(),  2, decodeString(""));
      req.addParam(getLogLevel(),  2, decodeString(""));
      req.addParam(getMasterAgentName(),  12, decodeString(""));
      req.addParam(getNbChildKo(),  2, decodeString(""));
      req.addParam(getNbChildOk(),  2, decodeString(""));
      req.addParam(getNbChildRun(),  2, decodeString(""));
      req.addParam(getParentSessNo(),  2, decodeString(""));
      req.addParam(getScenName(),  12, decodeString(""));
      req.addParam(getScenVersion(),  12, decodeString(""));
      req.addParam(getSessBeg(),  93, decodeString(""));
      req.addParam(getSessDur(),  2, decodeString(""));
      req.addParam(getSessEnd(),  93, decodeString(""));
      req.addParam(getSessKeywords(),  12, decodeString(""));
      req.addParam(getSessName(),  12, decodeString(""));
      req.addParam(getSessNo(),  2, decodeString(""));
      req.addParam(getSessRc(),  12, decodeString(""));
      req.addParam(getSessStatus(),  12, decodeString(""));
      req.addParam(getSynchro(),  12, decodeString(""));
      req.addParam(getThreadCreation(),  12, decodeString(""));
      req.addParam(getThreadId(),  12, decodeString(""));
      req.addParam(getUserName(),  12, decodeString(""));

      try
      {
        // Exécution de la requête
        rs = req.executeUpdate();
      }
      finally
      {
        // The query is closed before the row-count check, so a failed check still releases it.
        // Exactly one row must change: zero changed rows or several both end in
        // ExecutionException2 with the generic message.
        req.close();
      }
      // Vérification de l'intégrité (si nécéssaire)
      if (rs != 1)
          throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
  
    /**
    * Insertion de l'objet en base de donnée
    * 
    */
    public final void insertAction()
      throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
      // Binds the same 24 fields in the same order and with the same type codes as updateAction.
      // Unlike updateAction, it does not check the affected row count.
      SnpsQuery req = new SnpsQuery();
      req.setDbConnection(RepositoryConnection.getConnectConnection());

      req.setSqlTxt(decodeString(""));

      req.addParam(getAgentName(),  12, decodeString(""));
      req.addParam(getContextCode(),  12, decodeString(""));
      req.addParam(getITxtSessMess(),  2, decodeString(""));
      req.addParam(getITxtSessParams(),  2, decodeString(""));
      req.addParam(getLogLevel(),  2, decodeString(""));
      req.addParam(getMasterAgentName(),  12, decodeString(""));
      req.addParam(getNbChildKo(),  2, decodeString(""));
      req.addParam(getNbChildOk(),  2, decodeString(""));
      req.addParam(getNbChildRun(),  2, decodeString(""));
      req.addParam(getParentSessNo(),  2, decodeString(""));
      req.addParam(getScenName(),  12, decodeString(""));
      req.addParam(getScenVersion(),  12, decodeString(""));
      req.addParam(getSessBeg(),  93, decodeString(""));
      req.addParam(getSessDur(),  2, decodeString(""));
      req.addParam(getSessEnd(),  93, decodeString(""));
      req.addParam(getSessKeywords(),  12, decodeString(""));
      req.addParam(getSessName(),  12, decodeString(""));
      req.addParam(getSessNo(),  2, decodeString(""));
      req.addParam(getSessRc(),  12, decodeString(""));
      req.addParam(getSessStatus(),  12, decodeString(""));
      req.addParam(getSynchro(),  12, decodeString(""));
      req.addParam(getThreadCreation(),  12, decodeString(""));
      req.addParam(getThreadId(),  12, decodeString(""));
      req.addParam(getUserName(),  12, decodeString(""));

      try
      {
        // Exécution de la requête
        req.executeUpdate();
      }
      finally
      {
        // Closes the query on success and on failure alike; an SQLException from executeUpdate
        // still propagates after the close.
        req.close();
      }
    }
      

    /**
    * Redefinition de l'operateur equal
    * Deux objets sont equals si leurs 'primary key' sont egalles
    *
    */
    public boolean equals(Object p_oObjet) {
      // Equality depends on SessNo alone, compared through SnpsTools.equalsNullSafe. Two records
      // that differ in every other field but share a SessNo are equal, while null and any object
      // that is not a SnpSession are unequal.
      boolean bEstEgal = false;
      if (p_oObjet != null && (p_oObjet instanceof SnpSession)) {
          bEstEgal = SnpsTools.equalsNullSafe(this.SessNo,((GeneratedSnpSession)p_oObjet).SessNo);
      }
      return(bEstEgal);
    }
  
  
    /**
    * Initialisation des champs de l'objet recu du ResultSet
    *
    */
    protected final void getObjectFieldsFromDb(ResultSet rs)
      throws Exception, SQLException
    {
      // Columns are read by decoded name, so their order in the select list does not matter, but
      // every name must be present there or JDBC throws SQLException.
      int setupFlag = GeneratedSnpConnect.setupFlag;

      // Strings here, and the Timestamps further down, take SQL NULL as Java null.
      this.AgentName = rs.getString(decodeString(""));
      this.ContextCode = rs.getString(decodeString(""));
      if (this.ITxtSessMess == null)
      {
          // Java evaluates arguments left to right, so rs.wasNull() reports on the getLong just
          // made. For example, a SQL NULL column gives the value 0 together with the null flag
          // true.
          this.ITxtSessMess = new DbITxt((long)(rs.getLong(decodeString(""))),rs.wasNull());
          if (setupFlag != 0)
              this.ITxtSessMess.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      else
      {
          // The existing wrapper is refilled in place, so a reference obtained earlier through
          // getITxtSessMess sees the reloaded value.
          this.ITxtSessMess.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      if (this.ITxtSessParams == null)
      {
          this.ITxtSessParams = new DbITxt((long)(rs.getLong(decodeString(""))),rs.wasNull());
          if (setupFlag != 0)
              this.ITxtSessParams.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      else
      {
          this.ITxtSessParams.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      if (this.LogLevel == null)
      {
          // LogLevel follows the same pattern: a new DbInt only if a setter left the field null,
          // otherwise a refill of the current object.
          this.LogLevel = new DbInt((long)(rs.getLong(decodeString(""))),rs.wasNull());
          if (setupFlag != 0)
              this.LogLevel.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      else
      {
          this.LogLevel.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      this.MasterAgentName = rs.getString(decodeString(""));
      if (this.NbChildKo == null)
      {
          this.NbChildKo = new DbInt((long)(rs.getLong(decodeString(""))),rs.wasNull());
          if (setupFlag != 0)
              this.NbChildKo.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      else
      {
          this.NbChildKo.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      if (this.NbChildOk == null)
      {
          this.NbChildOk = new DbInt((long)(rs.getLong(decodeString(""))),rs.wasNull());
          if (setupFlag != 0)
              this.NbChildOk.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      else
      {
          this.NbChildOk.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      if (this.NbChildRun == null)
      {
          this.NbChildRun = new DbInt((long)(rs.getLong(decodeString(""))),rs.wasNull());
          if (setupFlag != 0)
              this.NbChildRun.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      else
      {
          this.NbChildRun.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      if (this.ParentSessNo == null)
      {
          this.ParentSessNo = new DbInt((long)(rs.getLong(decodeString(""))),rs.wasNull());
          if (setupFlag != 0)
              this.ParentSessNo.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      else
      {
          this.ParentSessNo.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      this.ScenName = rs.getString(decodeString(""));
      this.ScenVersion = rs.getString(decodeString(""));
      this.SessBeg = rs.getTimestamp(decodeString(""));
      if (this.SessDur == null)
      {
          // getBigDecimal returns null for a SQL NULL column, and that null is what the DbFloat
          // receives.
          this.SessDur = new DbFloat((rs.getBigDecimal(decodeString(""))));
          if (setupFlag != 0)
              this.SessDur.setBigDecimal((rs.getBigDecimal(decodeString(""))));
      }
      else
      {
          this.SessDur.setBigDecimal((rs.getBigDecimal(decodeString(""))));
      }
      this.SessEnd = rs.getTimestamp(decodeString(""));
      this.SessKeywords = rs.getString(decodeString(""));
      this.SessName = rs.getString(decodeString(""));
      if (this.SessNo == null)
      {
          this.SessNo = new DbInt((long)(rs.getLong(decodeString(""))),rs.wasNull());
          if (setupFlag != 0)
              this.SessNo.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      else
      {
          // SessNo is refilled in place like the others, so the identity object stays the same
          // instance across reloads.
          this.SessNo.setValue((long)(rs.getLong(decodeString(""))),rs.wasNull());
      }
      this.SessRc = rs.getString(decodeString(""));
      this.SessStatus = rs.getString(decodeString(""));
      this.Synchro = rs.getString(decodeString(""));
      this.ThreadCreation = rs.getString(decodeString(""));
      this.ThreadId = rs.getString(decodeString(""));
      this.UserName = rs.getString(decodeString(""));

      // Called last, once every persistent field holds the row's values.
      initializeNonPersistantFields();
    }
  
    /**
    * Retourne une liste objects correspondant en base de donnée
    * 
    */
    public static synchronized Vector getObjectLst(SnpsParam[] filterParams, 
                                         DwgConnectConnection snpsConnect, 
                                         DwgConnectConnection snpAdminConnect,
                                         DwgSecurityManager securityManager,
                                         String textWhereClause)
        throws Exception, SQLException
    {
      int setupFlag = GeneratedSnpConnect.setupFlag;
      // Rows are added in result-set order; when no row matches, an empty Vector is returned.
      Vector l = new Vector();
      // This instance only supplies the clause methods. It gets no connections and is never
      // returned.
      SnpSession dwgObj = new SnpSession(securityManager);
	  
      SnpsQuery req = new SnpsQuery();
      req.setDbConnection(snpsConnect.getConnectConnection());

      String sqlSelect = dwgObj.getObjectDbGetStdSelectClause();
	  
  	  if (textWhereClause != null) 
  	  {
        // A non-null textWhereClause is appended exactly as given after the from clause, with no
        // decoding or escaping. It must therefore be complete SQL text, and its placeholders are
        // bound from filterParams.
        req.setSqlTxt(
          new StringBuffer(String.valueOf(sqlSelect))
            .append(decodeString(""))
            .append(
                dwgObj.getObjectDbGetStdFromClause())
            .append(decodeString(""))
            .append(textWhereClause)
            .toString());
  	  }
   	 
  	  // Without a where clause the query only selects from the table
  	  if (textWhereClause == null || setupFlag != 0)
  	  {
        req.setSqlTxt(
            new StringBuffer(String.valueOf(sqlSelect))
          .append(decodeString(""))
          .append(
              dwgObj.getObjectDbGetStdFromClause())
          .toString());
  	  }

  	  // filterParams may be null when there is nothing to bind.
  	  if (filterParams != null) 
  	  {
  	  	req.addParam(filterParams);
  	  }

  	  try
  	  {
  	  	ResultSet rs = req.executeQuery();
        int lastStepResult = (setupFlag != 0) ? 0 : 1; 
        while (lastStepResult == 0 || rs.next()) {
          // Each row gets its own SnpSession with both connections set, so any object in the list
          // can later run updateAction or insertAction.
          SnpSession obj = new SnpSession(securityManager);
          obj.setRepositoryConnection(snpsConnect);
          obj.setSecurityConnection(snpAdminConnect);
  		  
          // The same ResultSet supplies each row in turn. getObjectFieldsFromDb reads the current
          // row by column name and does not move the cursor itself.
          obj.getObjectFieldsFromDb(rs);

          // Gives each object the same loaded state that getObjectByIdent sets.
          obj.setInitialState(1);
  		  
          l.addElement(obj);
          
          lastStepResult = 1;
        }
  	  }
  	  finally
  	  {
  	  	// The query is closed even when reading a row or building an object fails; in that case
  	  	// the exception propagates and no list is returned.
  	  	req.close();
  	  }

  	  // At VerboseLevel 4 or above, the whole Vector is logged, which prints each element through
  	  // its toString.
  	  if (SnpsObject.VerboseLevel >= 4)
  	  	SnpsObject.log(new StringBuffer(decodeString("")).append(l).append("\n").toString());
  	  
  	  return l;
    }
    

    /** 
    * Returns all fields of the current Session in xml tags
    * 
    */
    public final String toXml()
    	throws SecurityAccessException
    {
        int setupFlag = GeneratedSnpConnect.setupFlag;
        
        // The text is built in declaration order, one block per field, between fixed leading and
        // trailing fragments.
        StringBuffer $str = new StringBuffer();

        // AgentName
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        // Each block writes its decoded fragments, then either the value between two decoded
        // fragments when the getter returns non-null, or a different decoded fragment when it
        // returns null. For a non-null field the getter runs twice, so the security check runs
        // twice too.
        if ( getAgentName() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getAgentName().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // ContextCode
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getContextCode() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getContextCode().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // ITxtSessMess
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        // For wrapper fields the null test is on the wrapper, not its content. A wrapper holding a
        // SQL NULL therefore still takes the value branch and prints its own toString.
        if ( getITxtSessMess() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getITxtSessMess().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // ITxtSessParams
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getITxtSessParams() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getITxtSessParams().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // LogLevel
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getLogLevel() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getLogLevel().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // MasterAgentName
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getMasterAgentName() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getMasterAgentName().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // NbChildKo
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getNbChildKo() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getNbChildKo().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // NbChildOk
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getNbChildOk() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getNbChildOk().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // NbChildRun
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getNbChildRun() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getNbChildRun().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // ParentSessNo
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getParentSessNo() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getParentSessNo().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // ScenName
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getScenName() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getScenName().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // ScenVersion
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getScenVersion() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getScenVersion().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // SessBeg
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        // The Timestamp prints through Timestamp.toString, in the JDBC escape form yyyy-mm-dd
        // hh:mm:ss.fffffffff.
        if ( getSessBeg() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getSessBeg().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // SessDur
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getSessDur() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getSessDur().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // SessEnd
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getSessEnd() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getSessEnd().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // SessKeywords
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getSessKeywords() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getSessKeywords().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // SessName
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getSessName() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getSessName().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // SessNo
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getSessNo() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getSessNo().toString()).append(decodeString("")).toString());
           // SessNo prints through DbInt.toString, like the other numeric wrappers above.
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // SessRc
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getSessRc() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getSessRc().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // SessStatus
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getSessStatus() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getSessStatus().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // Synchro
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getSynchro() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getSynchro().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // ThreadCreation
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getThreadCreation() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getThreadCreation().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // ThreadId
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getThreadId() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getThreadId().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        
        // UserName
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        if ( getUserName() != null )
         { $str.append(new StringBuffer(decodeString("")).append(this.getUserName().toString()).append(decodeString("")).toString());
           if (setupFlag != 0)
           	  $str.append(decodeString("")); }
        else $str.append(decodeString(""));
        // Closing fragments follow the last field and finish the text.
        $str.append(decodeString(""));
        $str.append(decodeString(""));
        
        // return
        return $str.toString();
    }
    
  
    /**
    * Retourne une liste de SQLs d'effacement de l'objet en base de donnée
    * 
    */
    protected String[] getDeleteOrders()
    {
      // Returns exactly one delete statement, decoded on each call; its parameters come from
      // getDeleteParam.
      String[] sqlTxt = new String[1];
      sqlTxt[0] = new String(
                      new StringBuffer(decodeString(""))
                            .toString());
      return sqlTxt;      
    }
  
    /**
    * Retourne une liste de Parametres d'effacement de l'objet en base de donnée
    * 
    */
    protected Vector getDeleteParam()
    {
      Vector paramLst = new Vector();
      // The single parameter is SessNo with type code 2, the same as in getObjectIdentfiers, so
      // the delete binds only the identity field.
      paramLst.addElement(new SnpsParam(SessNo,  2, decodeString("")));
      return paramLst;      
    }
  
    public String getObjectLocation()
    {
        return "";
    }
  
    /**
     * Standard decode routine.
     *
     */
    private static String decodeString(String p_sSourceString)
    {
        // Works on a copy of the characters, so the argument string is untouched and the output
        // has the same length as the input.
        char[] chr = p_sSourceString.toCharArray();
        int n = chr.length;
        char xorChar;
        for (int i=0; i<n ; i++)
        {
            // Each character is XORed with the key character chosen by its index modulo 5, so the
            // five cases repeat every five characters. For example, index 7 uses case 2, and
            // indices 1 and 4 of each group of five share the same key character.
            switch(i%5)
            {
                case 0: xorChar = '|'; break;
                case 1: xorChar = '\\'; break;
                case 2: xorChar = (char)18; break;
                case 3: xorChar = (char)24; break;
                default: xorChar = '\\'; break;
            }
            // XOR is its own inverse, so passing a result through decodeString again gives back
            // the original characters.
            chr[i] = (char)(chr[i]^xorChar);
        }

        return (new String(chr));
    }
}
