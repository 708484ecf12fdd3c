/*
 * Represents one step-log row and adds three things to its generated base: a session step loaded
 * on demand, a cached message text, and foreign-key metadata. Each step-definition getter runs the
 * read security check, loads the matching session step once by session number and Nno, and returns
 * that step's value. The message is read from the text store on the first getStepMess call and
 * kept in StepMess. saveText writes it back from the insert and update hooks. waitingStatus marks
 * this step, the step logs its query selects, and their task logs as waiting.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessStep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessTaskLog;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStepLog;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SnpStepLog extends GeneratedSnpStepLog
{

	/**
	 * Session step matching this log, loaded on first use by any delegating getter and reused
	 * after that. Being transient, it is not serialized and is reloaded after deserialization. It
	 * is not refreshed if SessNo or Nno change once it is loaded.
	 */
	private transient SnpSessStep SessStep = null;	
	public static final String EMPTY_PREFIX = "";

	private SnpLinkStepLogSessTaskLog  LinkStepLogSessTaskLog = new SnpLinkStepLogSessTaskLog(this);
	private SnpLinkStepLogTxt LinkStepLogTxt = new SnpLinkStepLogTxt(this);
	/**
	 * Built during field initialization from the two link fields declared above, so they must stay
	 * declared before it or the array would hold nulls. LinkStepLogSession is not in it, and the
	 * single-link setters below leave the array unchanged.
	 */
	protected DwgLink [] LinkLst = { LinkStepLogSessTaskLog, LinkStepLogTxt };

	private SnpLinkStepLogSession LinkStepLogSession = new SnpLinkStepLogSession(this); 

	public static final String EMPTY_SUFFIX = "";

	public static final String EMPTY_SEPARATOR = "";
	/**
	 * Shared constant returned by getSnpObjectIObject; every call hands out this same DbInt
	 * instance.
	 */
	private static final com.torrorix.sql.DbInt I_OBJECT = new com.torrorix.sql.DbInt  (3900L,false);

	public static com.torrorix.sql.DbInt getSnpObjectIObject(){ return I_OBJECT; } 

	/** 
	* Cache du message en mode lecture	*/	
	private transient String StepMess = null;

	/**
	 * Classes named by the two foreign-key entries. Each is resolved with Class.forName on the
	 * first getForeignKeyLst rebuild that needs it and reused afterwards; being static, they are
	 * shared by all instances.
	 */
	static Class txtForeignKeyClass;
	static Class sessForeignKeyClass;

	public SnpStepLog(DwgSecurityManager manager) throws SecurityAccessException {
		super(manager);
	}	

	/**
	 * Runs the read security check first, then loads SessStep through getObjectByIdent if it is
	 * not cached yet. If that lookup throws, the assignment never happens and SessStep stays null,
	 * so the next call tries again.
	 */
	public String getContextCode() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			// The key is passed as session number, then Nno, each with type code 2; every
			// delegating getter below builds the same key.
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getContextCode();
	}


	/**
	 * Same security check and on-demand load of SessStep as getContextCode, then delegates to the
	 * session step's getKoExit.
	 */
	public String getKoExit() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getKoExit();
	}

	/**
	 * Delegates to the session step's getKoExitCode after the same check and load as
	 * getContextCode.
	 */
	public String getKoExitCode() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getKoExitCode();
	}

	/**
	 * Delegates to the session step's getKoNextStep after the same check and load as
	 * getContextCode.
	 */
	public com.torrorix.sql.DbInt getKoNextStep() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getKoNextStep();
	}

	/**
	 * Delegates to the session step's getKoRetry after the same check and load as getContextCode.
	 */
	public com.torrorix.sql.DbInt getKoRetry() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getKoRetry();
	}

	/**
	 * Delegates to the session step's getKoRetryInterv after the same check and load as
	 * getContextCode.
	 */
	public com.torrorix.sql.DbInt getKoRetryInterv() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getKoRetryInterv();
	}

	/**
	 * Returns the array itself, not a copy, so changes made to its elements are seen by this
	 * object.
	 */
	public DwgLink[] getLinkLst()
	{
		return this.LinkLst;
	}

	public SnpLinkStepLogSession getLinkStepLogSession() {
		return LinkStepLogSession; 
	}
	public SnpLinkStepLogSessTaskLog getLinkStepLogSessTaskLog()
	{
		return this.LinkStepLogSessTaskLog;
	}

	/**
	 * Delegates to the session step's getMaxErr after the same check and load as getContextCode.
	 */
	public com.torrorix.sql.DbInt getMaxErr() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getMaxErr();
	}

	/**
	 * Delegates to the session step's getMaxErrPrct after the same check and load as
	 * getContextCode.
	 */
	public String getMaxErrPrct() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getMaxErrPrct();
	}


	/**
	 * Delegates to the session step's getOkExit after the same check and load as getContextCode.
	 */
	public String getOkExit() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getOkExit();
	}


	/**
	 * Delegates to the session step's getOkExitCode after the same check and load as
	 * getContextCode.
	 */
	public String getOkExitCode() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getOkExitCode();
	}

	/**
	 * Delegates to the session step's getOkNextStep after the same check and load as
	 * getContextCode.
	 */
	public com.torrorix.sql.DbInt getOkNextStep() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getOkNextStep();
	}


	/**
	 * Delegates to the session step's getStepName after the same check and load as getContextCode.
	 */
	public String getStepName() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getStepName();
	}


	/**
	 * Delegates to the session step's getStepType after the same check and load as getContextCode.
	 */
	public String getStepType() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getStepType();
	}

	/**
	 * Delegates to the session step's getVarIncr after the same check and load as getContextCode.
	 */
	public com.torrorix.sql.DbInt getVarIncr() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getVarIncr();
	}

	/**
	 * Delegates to the session step's getVarName after the same check and load as getContextCode.
	 */
	public String getVarName() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getVarName();
	}

	/**
	 * Delegates to the session step's getVarOp after the same check and load as getContextCode.
	 */
	public String getVarOp() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getVarOp();
	}


	/**
	 * Delegates to the session step's getVarValue after the same check and load as getContextCode.
	 */
	public String getVarValue() throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception {
		getterSecurityControl();
		if (SessStep==null) {
			SessStep = (SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
			new SnpsParam [] {
			new SnpsParam (getSessNo(),2,decodeString21("")), 
			new SnpsParam (getNno(),2,decodeString21(""))
		},
		getRepositoryConnection(),
		getSecurityConnection(),getSecurityToken() 
		);
		}
		return SessStep.getVarValue();
	}

	/**
	 * Replaces the whole list, but the individual link fields keep their old objects. After this,
	 * getLinkStepLogSessTaskLog and getLinkStepReportTxtVar may return links that are not in the
	 * list.
	 */
	public void setLinkLst(DwgLink [] links)
	{
		this.LinkLst = links;
	}


	public void setLinkStepLogSession(SnpLinkStepLogSession session) {
		LinkStepLogSession = session; 
	}

	/**
	 * Replaces only the field; the entry already in LinkLst stays as it was.
	 */
	public void setLinkStepLogSessTaskLog(SnpLinkStepLogSessTaskLog log)
	{
		this.LinkStepLogSessTaskLog = log;
	}

	/**
	 * This object's own status is only set in memory, because update is not called on it, so the
	 * caller must persist it. Its task logs and every step log returned by the query are written
	 * at once.
	 */
	public void waitingStatus() throws SQLException, SecurityAccessException, Exception {
		setStepStatus(com.torrorix.dwg.DwgObject.STATUS_WAITING_CODE);
		// Task logs for this step's own run are marked and saved before any other step log is
		// handled.
		waitingStatusUpdateStepTask();
		// Selects step logs by session number and this step's start time, through the generated
		// base class's list query.
		Vector v = GeneratedSnpStepLog.getObjectLst(
		new SnpsParam[] {
		new SnpsParam(getSessNo(), 2, decodeString21(""))
		,new SnpsParam(getStepBeg(), 93, decodeString21(""))
	},
	getRepositoryConnection(),
	getSecurityConnection(), getSecurityToken() , decodeString21(""));
		// Each selected step log is saved before its task logs are marked. A failure partway
		// through leaves the rows handled earlier already changed.
		for(int i=0, l_size=v.size(); i < l_size; i++) {
			SnpStepLog curSnpStepLog = (SnpStepLog)v.elementAt(i);
			curSnpStepLog.setStepStatus(com.torrorix.dwg.DwgObject.STATUS_WAITING_CODE);
			curSnpStepLog.update();
			curSnpStepLog.waitingStatusUpdateStepTask();
		}
	}


	/**
	 * Marks as waiting every task log found for this step's session number, Nno and NbRun, saving
	 * each with update as it goes. An empty result changes nothing.
	 */
	public void waitingStatusUpdateStepTask() throws SQLException, SecurityAccessException, Exception
	{

		Vector v = 
		GeneratedSnpSessTaskLog.getObjectLst(
		new SnpsParam[]
{
	new SnpsParam(getSessNo(), 2, decodeString21(""))
	,new SnpsParam(getNno(), 2, decodeString21(""))
	,new SnpsParam(getNbRun(), 2, decodeString21(""))
}
, 
getRepositoryConnection(), 
getSecurityConnection(), getSecurityToken() , decodeString21("")
);

		for (int i = 0, s = v.size(); i < s; i++)
		{
			SnpSessTaskLog snpSessTaskLog = (SnpSessTaskLog) (v.elementAt(i));
			snpSessTaskLog.setTaskStatus(com.torrorix.dwg.DwgObject.STATUS_WAITING_CODE);
			snpSessTaskLog.update();

		}
	}

	/** 
	* Permet d'initialiser le message actuellement en cache	* @param aMessage de la Step Log	* @throws SecurityAccessException
	*/	
	public void setStepMess(String aMessage) throws SecurityAccessException {
		// The text is only cached here; it reaches the text store when saveText runs.
		setterSecurityControl();
		this.StepMess = aMessage;
	}
	/** 
	* Retourne le message actuellement en cache	* @return la chaine cache pour le message	* @throws SecurityAccessException
	*/	
	public String getStepMess() throws SecurityAccessException, Exception {
		getterSecurityControl();
		// The text store is read only when nothing is cached and ITxtStepMess holds a non-null id.
		// Otherwise the cached value is returned, which may be null.
		if (this.StepMess == null)	{
			if (this.ITxtStepMess!=null && !this.ITxtStepMess.isIsNull())	{
				this.StepMess = SnpExpTxt.getString(getITxtStepMess(),getRepositoryConnection(),getSecurityConnection(),getSecurityToken()) ;
			}
		}
		return this.StepMess;
	}

	/**
	 * Returns LinkStepLogTxt, the same object held in LinkLst unless either one was replaced.
	 */
	public SnpLinkStepLogTxt getLinkStepReportTxtVar()
	{
		return this.LinkStepLogTxt;
	}

	public void setLinkStepLogTxt(SnpLinkStepLogTxt txt)
	{
		this.LinkStepLogTxt = txt;
	}

	public void saveText() throws SQLException, Exception {
		// Uses the cached StepMess directly rather than getStepMess, so a message never read or
		// set is passed as null. The id returned by SnpExpTxt.setString replaces ITxtStepMess, so
		// this must run before the row itself is written.
		setITxtStepMess(SnpExpTxt.setString(getITxtStepMess(),this.StepMess,getRepositoryConnection(),getSecurityConnection(),getSecurityToken())) ;
	}

	protected void insertBeforeAction() throws Exception {
		// Stores the message text first so the inserted row carries the current text id.
		saveText();
	}

	protected void updateBeforeAction() throws Exception{
		// Same as the insert hook, so an updated row also carries the id of its latest text.
		saveText();
	}


	/**
	 * Rebuilds the list only while the retrieve flag is set and then clears the flag. Later calls
	 * return the same Vector until the flag is set again.
	 */
	public java.util.Vector getForeignKeyLst() {
		if(isForeignKeyRetrieve()) {
			ForeignKeyLst = new Vector();

			StatementInfo statementInfo0 = new StatementInfo(); 
			Class cl = SnpStepLog.txtForeignKeyClass;
			if(cl == null) {
				// A missing class is rethrown as NoClassDefFoundError with the original message,
				// since this method declares no checked exceptions.
				try	{ cl = Class.forName(decodeString21(""));
				} catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
				SnpStepLog.txtForeignKeyClass = cl;
			}
			statementInfo0.setText(cl.getName());
			statementInfo0.setName(decodeString21(""));
			StatementData sd = new StatementData();
			sd.setName(decodeString21(""));
			sd.setSql(decodeString21(""));
			// Text entry: the message text id plus a constant DbInt of 0, both with type code 2.
			// setForeignKeyValue recognizes this two-parameter shape.
			sd.setParams(new SnpsParam[]{ new SnpsParam(ITxtStepMess,2) , new SnpsParam(new DbInt( 0L ,false),2)});
			statementInfo0.setStatementData(sd);
			ForeignKeyLst.addElement(statementInfo0);

			StatementInfo statementInfo1 = new StatementInfo(); 
			cl = SnpStepLog.sessForeignKeyClass;
			if(cl == null) {
				try	{ cl = Class.forName(decodeString21(""));
				} catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
				SnpStepLog.sessForeignKeyClass = cl;
			}
			statementInfo1.setText(cl.getName());
			statementInfo1.setName(decodeString21(""));
			StatementData sd1 = new StatementData();
			sd1.setName(decodeString21(""));
			sd1.setSql(decodeString21(""));
			// The session entry has one parameter, the session number, matching the one-parameter
			// branch of setForeignKeyValue.
			sd1.setParams(new SnpsParam[]{ new SnpsParam(SessNo,2)});
			statementInfo1.setStatementData(sd1);
			ForeignKeyLst.addElement(statementInfo1);

			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	/**
	 * Applies a resolved key back to this row, picking the field by entry name and parameter
	 * shape. Two parameters of type code 2 set the text id from the first one, and one parameter
	 * of type code 2 sets the session number; any other input is ignored. A null pname throws
	 * NullPointerException.
	 */
	public void setForeignKeyValue(String pname , SnpsParam []params) throws Exception {
		if(pname.equals(decodeString21("")) && params.length == 2 && params[0].getType() == 2 && params[1].getType() == 2)
		{
			this.setITxtStepMess((com.torrorix.sql.DbInt)params[0].getRawValue());
		}
		if(pname.equals(decodeString21("")) && params.length == 1 && params[0].getType() == 2)
		{
			this.setSessNo((com.torrorix.sql.DbInt)params[0].getRawValue());
		}

	}

  /**
   * Permet de recharger l'I_TXT de StepMess si il a changé
   */
  public void reloadITxtStepMessIfChanged() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, SnpsQueryException
   {
    // Queries by session number, Nno and NbRun. When a row comes back, its column value and null
    // flag are copied into ITxtStepMess; with no row, the id is left unchanged. The cached
    // StepMess is not cleared, so getStepMess keeps returning any text it already cached.
    SnpsQuery snpsQuery0 = new SnpsQuery();
    snpsQuery0.setDbConnection(getRepositoryConnection().getConnectConnection());
    snpsQuery0.setSqlTxt(decodeString21(""));
    snpsQuery0.addParam(getSessNo(), 2, decodeString21(""));
    snpsQuery0.addParam(getNno(), 2, decodeString21(""));
    snpsQuery0.addParam(getNbRun(), 2, decodeString21(""));
    ResultSet rset = snpsQuery0.executeQuery();
    if(rset.next())
     {
      // wasNull is read right after getLong, as JDBC requires, so a SQL NULL marks the id null
      // instead of storing 0.
      ITxtStepMess.setValue(rset.getLong(decodeString21("")), rset.wasNull());      
     }
   }

	/** Decode une chaine masquee par un XOR cyclique. */
	private static String decodeString21(String string) {
		// XORs each character with one of five constants chosen by its position modulo 5. Because
		// XOR undoes itself, running the routine on its own output gives back its input.
		char[] chars = string.toCharArray();
		int l = chars.length;
		for(int i = 0; i < l; i++) {
			int a = i;
			char c = chars[a];
			// Positions 0 to 3 of each group of five have their own constant; position 4 falls to
			// the default.
			switch(i%5)
			{
				case 0: c^=59; break;
				case 1: c^=20; break;
				case 2: c^=2; break;
				case 3: c^=120; break;
				default: c^=1; break;
			}
			chars[a]=c;
		}
		return new String(chars);
	}

	    
}
