/*
 * Keeps the log row for one run of a session task, made from an SnpSessTask (session, Nno and
 * scenario task keys plus a run number). Row counters are zeroed by initializeCounters and then
 * raised by setNbLines after each SQL call. Most task properties are not stored here: each
 * delegating getter loads the matching SnpSessTask once by its three keys, caches it and reads
 * from it. The default and collected task codes come from SnpSessTxtLog and are read once under
 * their own retrieve flags. The task message is read lazily through its text id and written back
 * by saveText before every insert or update.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Log of a session task run.
 * 
 * Holds the row counters and the task message of the run, and gives access to
 * the default and collected task codes read from the session text log.
 * Most task properties are read from the matching session task, loaded on first use.
 * 
 * @see SnpLinkSessTaskLogSessTxtLog
 * @see SnpLinkSessTaskLogStepLog
 */
public class SnpSessTaskLog
	extends com.torrorix.dwg.dbobj.generated.GeneratedSnpSessTaskLog
{

	/**
	 * Loaded once, when the class is initialized; if getBundle throws, class initialization fails
	 * and no instance can be made.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));
	/**
	 * Lazily loaded session task behind every delegating getter; being transient, it is null again
	 * after deserialization and is then reloaded on the next getter call.
	 */
	private transient com.torrorix.dwg.dbobj.SnpSessTask SessTask = null;

	/**
	 * Cached message text; null means it is not read yet, and getTaskMess then looks it up from
	 * ITxtTaskMess.
	 */
	private transient String TaskMess = null;

	/**
	 * Field initializers run in textual order, so this link and the next one must stay above
	 * LinkLst, or the array would capture nulls.
	 */
	private com.torrorix.dwg.dbobj.SnpLinkSessTaskLogSessTxtLog LinkSessTaskLogSessTxtLog = new com.torrorix.dwg.dbobj.SnpLinkSessTaskLogSessTxtLog(this);
	

  /**
   * Text link for the task message; it reaches the text id by casting its source back to this
   * class and reading ITxtTaskMess through the getter.
   */
  private DwgToExpTxtLink mLinkSessTaskLogTaskMess = new DwgToExpTxtLink(this) {
      @Override
      public DbITxt getITxt() throws SecurityAccessException {
          // Goes through the getter, so the id is read at call time and a later setITxtTaskMess is
          // seen.
          return ((SnpSessTaskLog) this.LinkSource).getITxtTaskMess();
      }
  };

	/**
	 * Built once from the two link fields; the setters for those links replace the fields but
	 * leave this array's entries as they were.
	 */
	protected com.torrorix.dwg.DwgLink[] LinkLst = {LinkSessTaskLogSessTxtLog, mLinkSessTaskLogTaskMess};

	/**
	 * Not part of LinkLst, so code that walks getLinkLst does not reach the step log link.
	 */
	private com.torrorix.dwg.dbobj.SnpLinkSessTaskLogStepLog LinkSessTaskLogStepLog = new com.torrorix.dwg.dbobj.SnpLinkSessTaskLogStepLog(this);
	
	/**Default task code, read once from the session text log.
	 * @see #getDefaultTaskCode
	 * @see #setDefaultTaskCode(java.lang.String)
	 * @see #isDefaultTaskCodeRetrieve
	 */
	private String DefaultTaskCode = null;

  /**
   * True means getDefaultTaskCode reads from the log on its next call; it is cleared after one
   * read attempt, even a failed one, and by setDefaultTaskCode.
   */
  private boolean DefaultTaskCodeRetrieve = true;
  
  /**Collected task code, read once from the session text log.
   * @see #getCollectTaskCode
   * @see #setCollectTaskCode(java.lang.String)
   * @see #isCollectTaskCodeRetrieve
   */
  private String CollectTaskCode = null;
  
  /**
   * Same rule as DefaultTaskCodeRetrieve, for the collected task code.
   */
  private boolean CollectTaskCodeRetrieve = true;

	/**
	 * One shared, immutable-by-use instance handed out by getSnpObjectIObject.
	 */
	private static final DbInt I_OBJECT = new DbInt(4200L);

	/**
	 * Key passed to SnpSessTxtLog.getString by all four text readers of this class.
	 */
	private static final String FK_SNP_EXP_TXT1 = "";
	private static final String FK_SNP_STEP_LOG = "";

	/**
	 * Only ever switched from false to true, by the two task code getters when the log reports it.
	 */
	private boolean Encrypted = false;

	/**
	 * Returns the object type identifier of this class.
	 */
	public static DbInt getSnpObjectIObject()
	{
		return I_OBJECT;
	}

	public SnpSessTaskLog(DwgSecurityManager _secMan)
		throws com.torrorix.core.SecurityAccessException
	{
		super(_secMan);
	}
	
	/**Creates the log of a run of the given session task, copying its connections and keys.
	 */
	public SnpSessTaskLog(SnpSessTask sessTask, DbInt nbRunIn)
		throws com.torrorix.core.SecurityAccessException
	{
		// Goes through the security-token constructor first, so the security check of the parent
		// runs before any key is copied.
		this(sessTask.getSecurityToken());
		// Reuses the task's repository and security connections, so later loads and updates run on
		// the same connections as the task.
		RepositoryConnection = sessTask.getRepositoryConnection();
		SecurityConnection = sessTask.getSecurityConnection();
		setSessNo(sessTask.getSessNo());
		setNno(sessTask.getNno());
		setScenTaskNo(sessTask.getScenTaskNo());
		// The run number is the only key part not taken from the task; waitingStatus uses it to
		// find the logs of this run.
		setNbRun(nbRunIn);
		setTaskStatus("");
	}

	/**
	 * Delegating getter: checks read access, loads the session task on first use, then returns its
	 * value; the other get* methods built this way repeat these steps exactly.
	 */
	public String getColConName()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		// Runs before the lookup, so a caller without read access gets SecurityAccessException and
		// no repository query is made.
		getterSecurityControl();
		if (SessTask == null)
		{
			// Looks the task up by session number, Nno and scenario task number; the constructor
			// from an SnpSessTask does not fill this cache, so even that path reloads the task
			// here.
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getColConName();
	}

	/**
	 * Same lazy pattern as getColConName; whichever getter runs first pays for the load, the rest
	 * reuse the cached task.
	 */
	public String getColConnectId()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getColConnectId();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getColContextCode()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getColContextCode();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getColIndCommit()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getColIndCommit();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getColIsolLevel()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getColIsolLevel();
	}

	/** Returns the collected task code, read once from the session text log.
	 * @see #setCollectTaskCode(java.lang.String)
	 * @return the collected task code, or null if it could not be read
	 */
	public String getCollectTaskCode() 
		throws com.torrorix.core.SecurityAccessException
	{
		// Access check runs on every call, also when the value is already cached.
		getterSecurityControl();
		
	    // Reads once; after that the cached value, even null, is returned until
	    // setCollectTaskCodeRetrieve(true) is called.
	    if (CollectTaskCodeRetrieve)
    	{
			try
			{
				// The returned array carries the text at index 0 and an extra marker at index 2
				// that drives the encrypted flag.
				final String v[] = com.torrorix.dwg.dbobj.SnpSessTxtLog.getString(this, FK_SNP_EXP_TXT1, true);
				CollectTaskCode = v[0];
				// The flag is set only here and in getDefaultTaskCode, and never cleared.
				if (v[2] != null && v[2].equals(""))
				{
					setEncrypted(true);
				}
			}
			catch (Exception e)
			{
				CollectTaskCode = null;
			}
      	CollectTaskCodeRetrieve = false;
		}
		return CollectTaskCode;
	}	

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getColLschemaName()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getColLschemaName();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getColPlanComp()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getColPlanComp();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getColTechIntName()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getColTechIntName();
	}

	/**
	 * Reads from the log on every call with no caching, and passes false where the task code
	 * getters pass true.
	 */
	public String getColTxt() throws com.torrorix.core.SecurityAccessException, Exception
	{
		// Only the text at index 0 is kept; an exception from getString reaches the caller here,
		// unlike in the task code getters.
		return com.torrorix.dwg.dbobj.SnpSessTxtLog.getString(this, FK_SNP_EXP_TXT1, false)[0];
	}	
	
	/** Returns the default task code, read once from the session text log.
	 * @return the default task code, or null if it could not be read
	 * @throws SecurityAccessException
	 * @see #setDefaultTaskCode(java.lang.String)
	 */
	public String getDefaultTaskCode() throws com.torrorix.core.SecurityAccessException
  {
    getterSecurityControl();
    // Reads once and caches the result, like getCollectTaskCode; setNbLines reads this field
    // directly, so it only sees a code after this getter or setDefaultTaskCode has filled it.
    if (DefaultTaskCodeRetrieve)
      {
      try {
        final String v[] = com.torrorix.dwg.dbobj.SnpSessTxtLog.getString(this, FK_SNP_EXP_TXT1 , true );
        DefaultTaskCode = v[0];
        if ((v[2] != null) && (v[2].equals("")))
        {
        	setEncrypted(true);
        }
      }
      catch (Exception e) 
      {
        DefaultTaskCode = null;
      }
      DefaultTaskCodeRetrieve = false;
    }
    return DefaultTaskCode;
  }
	
	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getDefConName()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getDefConName();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getDefConnectId()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getDefConnectId();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getDefContextCode()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getDefContextCode();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getDefIndCommit()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getDefIndCommit();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getDefIsolLevel()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getDefIsolLevel();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getDefLschemaName()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getDefLschemaName();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getDefPlanComp()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getDefPlanComp();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getDefTechIntName()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getDefTechIntName();
	}
	
	/**
	 * Cached text for getDefTxt; null means not read yet.
	 */
	private String DefTxt;
	
	public String getDefTxt() throws com.torrorix.core.SecurityAccessException, Exception
	{
		// A null result is not remembered, so a log with no text is read again on each call;
		// setDefTxt(null) also forces a new read.
		if (DefTxt == null)
			DefTxt = com.torrorix.dwg.dbobj.SnpSessTxtLog.getString(this, FK_SNP_EXP_TXT1, false)[0];
		return DefTxt;
	}	
	
	/**
	 * Sets the cache directly, with no security check, and nothing is written to the log.
	 */
	public void setDefTxt(final String p) {
		DefTxt = p;
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getExeChannel()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getExeChannel();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getIndErr()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getIndErr();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getIndLogNb()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getIndLogNb();
	}

	/**
	 * Returns the array itself, so a caller that changes its entries changes this object's links.
	 */
	public com.torrorix.dwg.DwgLink[] getLinkLst()
	{
		return LinkLst;
	}

	public com.torrorix.dwg.dbobj.SnpLinkSessTaskLogSessTxtLog getLinkSessTaskLogSessTxtLog()
	{
		return LinkSessTaskLogSessTxtLog;
	}

	public com.torrorix.dwg.dbobj.SnpLinkSessTaskLogStepLog getLinkSessTaskLogStepLog()
	{
		return LinkSessTaskLogStepLog;
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getLogLevDet()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getLogLevDet();
	}

	/**
	 * Delegates to the session task after the shared lazy load; the only delegating getter here
	 * that returns a DbInt.
	 */
	public com.torrorix.sql.DbInt getOrdTrt()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getOrdTrt();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getTaskName1()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getTaskName1();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getTaskName2()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getTaskName2();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getTaskName3()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getTaskName3();
	}

	/**
	 * Delegates to the session task after the shared lazy load.
	 */
	public String getTaskType()
		throws com.torrorix.core.SecurityAccessException, com.torrorix.core.SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		getterSecurityControl();
		if (SessTask == null)
		{
			SessTask =
				(com.torrorix.dwg.dbobj.SnpSessTask) com.torrorix.dwg
					.dbobj
					.generated
					.GeneratedSnpSessTask
					.getObjectByIdent(
					new com.torrorix.sql.SnpsParam[] {
						new com.torrorix.sql.SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
						new com.torrorix.sql.SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString(""))},
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		}
		return SessTask.getTaskType();
	}

	/**
	 * Initialisation des compteurs de lignes
	 */
	public void initializeCounters()
		throws Exception
	{
		// setNbLines adds to these counters through getLongValue, so each needs a value before the
		// first count; this gives all five zero, NbRow included.
		setNbIns(new DbInt(0L));
		setNbUpd(new DbInt(0L));
		setNbDel(new DbInt(0L));
		setNbErr(new DbInt(0L));
		setNbRow(new DbInt(0L));
	}

	/**
	 * @return true if the collected task code is read again on next access
	 */
	public boolean isCollectTaskCodeRetrieve()
	{
		// Plain flag read, with no security check.
		return CollectTaskCodeRetrieve;
	}

	/**
	 * @return true if the default task code is read again on next access
	 */
	public boolean isDefaultTaskCodeRetrieve()
	{
		// Plain flag read, with no security check.
		return DefaultTaskCodeRetrieve;
	}

	/** 
	 * Returns true si le log a été encrypté.
	 */
	public boolean isEncrypted() {
		// Meaningful only after one of the task code getters has read from the log.
		return Encrypted;
	}


	/** Sets the collected task code; it is then no longer read from the log.
	 * @see #CollectTaskCode
	 * @param v collected task code
	 */
	public void setCollectTaskCode(String v) throws SecurityAccessException
	{
		// Needs write access; a denied caller leaves both the value and the flag unchanged.
		setterSecurityControl();

		this.CollectTaskCode = v;

		// Clearing the flag makes the getter return v instead of reading the log.
		this.CollectTaskCodeRetrieve = false;
	}	
	
	/** Set to true to read the collected task code again on next access.
	 * @param b La valeur de collectTaskCodeRetrieve
	 */
	public void setCollectTaskCodeRetrieve(final boolean b)
	{
		// Setting true makes the next getCollectTaskCode read from the log again and drop the
		// value set before.
		this.CollectTaskCodeRetrieve = b;
	}

	/** Sets the default task code; it is then no longer read from the log.
	 * @param v default task code
	 * @see #getDefaultTaskCode()
	 */
	public void setDefaultTaskCode(String v) throws SecurityAccessException
	{
		// Needs write access before anything changes.
		setterSecurityControl();

		this.DefaultTaskCode = v;
    	// Once cleared, getDefaultTaskCode returns v, and setNbLines can infer the statement kind
    	// from it.
    	this.DefaultTaskCodeRetrieve = false;
	}	
  
	/** Set to true to read the default task code again on next access.
	 * @param b DefaultTaskCodeRetrieve
	 */
	public void setDefaultTaskCodeRetrieve(final boolean b)
	{
		// Setting true does not clear the cached code, so setNbLines keeps using the old value
		// until the getter reads again.
		this.DefaultTaskCodeRetrieve = b;
 	}  	
	
	/** 
	 * Sets the encrypted flag.
	 * @param b encrypted
	 */
	private void setEncrypted(final boolean b)
	{
		// Private, so only the task code getters can turn the flag on.
		this.Encrypted = b;
	}


	/** 
	 * Mise à jour de la propriété
	 */
	public void setLinkLst(com.torrorix.dwg.DwgLink[] v)
	{
		// Replaces the whole link array; the individual link fields keep their old objects.
		this.LinkLst = v;
	}

	/** 
	 * Mise à jour de la propriété
	 */
	public void setLinkSessTaskLogSessTxtLog(com.torrorix.dwg.dbobj.SnpLinkSessTaskLogSessTxtLog v)
	{
		// Does not touch the LinkLst entry built from the old link.
		this.LinkSessTaskLogSessTxtLog = v;
	}

	public void setLinkSessTaskLogStepLog(com.torrorix.dwg.dbobj.SnpLinkSessTaskLogStepLog v)
	{
		// This link is not in LinkLst, so only this field changes.
		this.LinkSessTaskLogStepLog = v;
	}
	
	/**
	 * Positionne les compteurs en fonction de l'instruction SQL executee
	 *
	 * @param nb nombre de lignes traitees
	 * @param sqlFunction kind of statement executed
	 * @param task the session task (not used)
	 */
	public void setNbLines(int nb, String sqlFunction, SnpSessTask task) throws Exception {
		// A null sqlFunction skips every counter but NbRow, which still grows by nb.
		if (sqlFunction != null) { 
			// For this value the kind is not given and is inferred from the default task code, so
			// the result depends on getDefaultTaskCode or setDefaultTaskCode having filled the
			// field.
			if(sqlFunction.equals("")) {
				if (DefaultTaskCode == null) { // pas de code defaut session task on peut pas controler 
					// Leaves before the NbRow update at the end, so in this case none of the
					// counters change.
					return; 
				}
				// sinon 
				String buff = DefaultTaskCode.toUpperCase();
				// Per the case labels below, pos1 goes with insert, pos2 with update and pos3 with
				// delete; -1 means not found.
				int pos1 = buff.indexOf(decodeString(""));
				int pos2 = buff.indexOf(decodeString(""));
				int pos3 = buff.indexOf(decodeString("")); // test des trois fonctions

				// the statement kind found first in the default code wins
				int probablyIsUpdate = 0;

				// Worked example: pos1=10, pos2=4, pos3=-1 gives 1 here; pos1 comes after pos2 so
				// it stays 1, and the counted kind is update.
				if (pos2 >= 0) { // a priori c'est un update
					probablyIsUpdate = 1;
				}
				
				if (pos1 >= 0) {
					// Insert wins when its keyword comes before the update keyword or when there
					// is no update keyword; pos1=3, pos2=8 gives 2.
					if ( ((pos2 >= 0) && (pos1 < pos2)) || (pos2 < 0) ) {
						probablyIsUpdate = 2; // 2=insert
					}
				}
				// An update guess turns to delete when the delete keyword comes first; pos2=6,
				// pos3=2 gives 3.
				if ((pos3 >= 0) && (probablyIsUpdate == 1) && (pos3 < pos2)) {
					probablyIsUpdate = 3; // deleteStatement
				}
				// An insert guess turns to delete when the delete keyword comes first; pos1=5,
				// pos3=1 gives 3, while pos3=7 keeps it at 2.
				if ((pos3 >= 0) && (probablyIsUpdate == 2) && (pos3 < pos1)) {
					probablyIsUpdate = 3; // deleteStatement
				}
				// With neither insert nor update found, any delete keyword decides; with no
				// keyword at all the value stays 0 and only NbRow grows.
				if ((pos3 >= 0) && (probablyIsUpdate < 1)) {
					probablyIsUpdate = 3; // deleteStatement
				}

				// Adds nb to the counter of the chosen kind; NbRow is raised after the branches in
				// every case that reaches them.
				switch (probablyIsUpdate) {
					case 1 : // update
						setNbUpd(new DbInt(getNbUpd().getLongValue() + nb, false));
						break;
					case 2 : // INSERT
						setNbIns(new DbInt(getNbIns().getLongValue() + nb, false));
						break;
					case 3 : // delete
						setNbDel(new DbInt(getNbDel().getLongValue() + nb, false));
						break;
					default :
						break;
				}
			}
			else if (sqlFunction.equals("")) {
				setNbDel(new DbInt(getNbDel().getLongValue() + nb, false));
			}
			else if (sqlFunction.equals("")) {
				setNbUpd(new DbInt(getNbUpd().getLongValue() + nb, false));
			}
			else if (sqlFunction.equals("")) {
				setNbIns(new DbInt(getNbIns().getLongValue() + nb, false));
			}
			else if(sqlFunction.equals("")) {
				// Rows in error are also added to NbRow below.
				setNbErr(new DbInt(getNbErr().getLongValue() + nb, false)); 
			}
		}

		// Every call that gets past the early return adds nb here, so NbRow is the total over all
		// calls.
		setNbRow(new DbInt(getNbRow().getLongValue() + nb, false));
	}

	/**
	 * Sets this task log, the matching task logs and the session's step logs to waiting status.
	 */
	public void waitingStatus()
		throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, Exception
	{
		// Only the status field of this object changes here; it is not written with update(),
		// unlike the logs loaded below.
		setTaskStatus(com.torrorix.dwg.DwgObject.STATUS_WAITING_CODE);
		// Loads every task log of this run, keyed by session, Nno, scenario task and run number.
		Vector v =
			com
				.torrorix
				.dwg
				.dbobj
				.generated
				.GeneratedSnpSessTaskLog
				.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
					new SnpsParam(getNno(), java.sql.Types.NUMERIC, decodeString("")),
					new SnpsParam(getScenTaskNo(), java.sql.Types.NUMERIC, decodeString("")),
					new SnpsParam(getNbRun(), java.sql.Types.NUMERIC, decodeString(""))},
				getRepositoryConnection(),
				getSecurityConnection(),
				getSecurityToken(),
				decodeString(""));
		for (int t_i = 0, n = v.size(); t_i < n; t_i++) {
			SnpSessTaskLog sessTaskLog = (SnpSessTaskLog) v.elementAt(t_i);
			sessTaskLog.setTaskStatus(com.torrorix.dwg.DwgObject.STATUS_WAITING_CODE);
			// Each loaded log is written at once, so a failure partway leaves the earlier ones
			// saved as waiting.
			sessTaskLog.update();
		}
		// then the step logs of the session
		Vector v2 =
			com
				.torrorix
				.dwg
				.dbobj
				.generated
				.GeneratedSnpStepLog
				.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(getSessNo(), java.sql.Types.NUMERIC, decodeString("")),
					new SnpsParam(getTaskBeg(), java.sql.Types.TIMESTAMP, decodeString(""))},
				getRepositoryConnection(),
				getSecurityConnection(),
				getSecurityToken(),
				decodeString(""));
		for (int t_i = 0, n = v2.size(); t_i < n; t_i++) {
			SnpStepLog stepLog = (SnpStepLog) v2.elementAt(t_i);
			// The status is set before update() so the written row carries it, and the step then
			// updates its own tasks.
			stepLog.setStepStatus(com.torrorix.dwg.DwgObject.STATUS_WAITING_CODE);
			stepLog.update();
			stepLog.waitingStatusUpdateStepTask();						
		}
	}

	/** 
	 * <p>Getter de la propriété</p>
	 */
	public DwgToExpTxtLink getLinkSessTaskLogTaskMess() {
		// Returns the link object itself, not a copy.
		return mLinkSessTaskLogTaskMess;
	}

	/** 
	 * <p>Setter de la propriété</p>
	 */
	public void setLinkSessTaskLogTaskMess(DwgToExpTxtLink v) {
		// Replaces the field but not the LinkLst entry built at construction.
		this.mLinkSessTaskLogTaskMess = v;
	}
	
	/** 
	 * <p>Getter de la propriété</p>
	 */
	public String getTaskMess() throws SecurityAccessException, SnpsInexistantObjectException {
		getterSecurityControl();

		// Reads the text only when nothing is cached and a non-null text id exists; once cached,
		// the text is not read again even if the id changes.
		if ((TaskMess == null) && (ITxtTaskMess != null) && (!ITxtTaskMess.isIsNull())) {
			//Lecture du commentaire
			TaskMess = ITxtTaskMess.lookupTextValue(this);			
		}
		
		// Null when there is no text id or its value is marked null.
		return TaskMess;
	}
	
    
	/** 
	 * <p>Setter de la propriété</p>
	 */
	public void setTaskMess(String v) throws SecurityAccessException {
		// Needs write access; the text reaches the repository only when saveText runs.
		setterSecurityControl();

		this.TaskMess = v;
	}
	
	/**
	 * Writes TaskMess through SnpExpTxt.setString and stores the text id it returns, so a new or
	 * changed id is held before the row is written.
	 */
	public void saveText()
		throws SQLException, Exception
	{
		
		setITxtTaskMess(SnpExpTxt.setString(getITxtTaskMess(), TaskMess, getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
	}
	
	/**
	 * Keeps the message text id current before the row itself is written.
	 */
	protected void insertBeforeAction() throws Exception
	{
		saveText();
	}
	
	/**
	 * Same as insertBeforeAction, so a message set with setTaskMess is saved on both paths.
	 */
	protected void updateBeforeAction() throws Exception
	{
		saveText();
	}
	
	
	
  // classes named by the foreign keys, resolved on first use
  static Class txtTaskMessKeyClass ; 
  static Class sessNoKeyClass ;
  
	public Vector getForeignKeyLst()
	{
	    // Built once; later calls return the same vector until the foreign key retrieve flag is
	    // set again.
	    if (isForeignKeyRetrieve())
	    {
	      ForeignKeyLst = new Vector();
	      StatementInfo statementInfo = new StatementInfo();
	      if (txtTaskMessKeyClass == null) {
	        try {
	          txtTaskMessKeyClass = Class.forName(decodeString(""));
	        } catch (ClassNotFoundException e) {
	          // A missing class ends the build with an error instead of a list with an entry left
	          // out.
	          throw new NoClassDefFoundError(e.getMessage());
	        }
	      }
	      statementInfo.setText(txtTaskMessKeyClass.getName());
	      statementInfo.setName(decodeString(""));
	      StatementData statementData = new StatementData();
	      statementData.setName(decodeString(""));
	      statementData.setSql(decodeString(""));
	      // Two numeric params: the task message text id and a fixed zero; setForeignKeyValue
	      // expects this same two-param shape back.
	      statementData.setParams(new SnpsParam[]{new SnpsParam(ITxtTaskMess, Types.NUMERIC), new SnpsParam(new DbInt(0L), Types.NUMERIC)});
	      statementInfo.setStatementData(statementData);
	      ForeignKeyLst.addElement(statementInfo);
	      
	      statementInfo = new StatementInfo();
	      if (sessNoKeyClass == null) {
	        try {
	          sessNoKeyClass = Class.forName(decodeString(""));
	        } catch (ClassNotFoundException e) {
	          throw new NoClassDefFoundError(e.getMessage());
	        }
	      }
	      statementInfo.setText(sessNoKeyClass.getName());
	      statementInfo.setName(decodeString(""));
	      statementData = new StatementData();
	      statementData.setName(decodeString(""));
	      statementData.setSql(decodeString(""));
	      // One numeric param carrying the session number.
	      statementData.setParams(new SnpsParam[]{new SnpsParam(SessNo, Types.NUMERIC)});
	      statementInfo.setStatementData(statementData);
	      ForeignKeyLst.addElement(statementInfo);
	      
	      // Clearing the flag caches the list with the key values held when it was built.
	      setForeignKeyRetrieve(false);
	  }
	      
	  return ForeignKeyLst;
	}
	
	
	public void setForeignKeyValue(String fkn, SnpsParam[] fka)
		throws Exception
	{
		
		// Both name checks run, not else-if; a value whose name or param shape matches neither
		// leaves the object unchanged.
		if (fkn.equals(decodeString("")))
		{
			// Only the first of the two params is kept; the second is checked for type only.
			if ((fka.length == 2) && (fka[0].getType() == Types.NUMERIC) && (fka[1].getType() == Types.NUMERIC))
			{
				setITxtTaskMess((DbInt) fka[0].getRawValue());
			}
		}
		
		if (fkn.equals(decodeString("")))
		{
			// The cast assumes the raw value of a NUMERIC param is a DbInt; another type throws
			// ClassCastException.
			if ((fka.length == 1) && (fka[0].getType() == Types.NUMERIC))
				setSessNo((DbInt) fka[0].getRawValue());
		}
		
	}	
	
	/**
	 * Turns a coded literal into text by XOR of each char with one of five values picked by its
	 * position; XOR undoes itself, so coding a string twice gives it back.
	 */
	private static String decodeString(String data)
  { char[] c = data.toCharArray();
    int l = c.length;
    for (int i=0; i<l; i++)
      { int a;
        // The value cycles with the index: the char at index 7 takes case 2, like the one at index
        // 2.
        switch (i%5)
          { case 0: a=67; break;
            case 1: a=95; break;
            case 2: a=48; break;
            case 3: a=111; break;
            default: a=121; break;
          }
        // Works on a copy of the chars, so the input string is left unchanged.
        c[i] = (char)(c[i]^a);
      }
    return new String(c);
  }
}
