/*
 * Models one task of a running session step as loaded from the repository, and resolves the
 * database connections that task runs against. getObjectLstLimited reads rows, builds one object
 * per row, swaps in a subtype chosen by task type, and attaches the caller's session step.
 * getDefaultConnection and getCollectConnection look connections up lazily and share them through
 * the current session's connection map. The session step must be set before either connection
 * getter is called, and currentSessTaskLog must be set before treatException, treatSqlException or
 * updateTask, since all of them write into that log.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessTask;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpSessTask
	extends
		GeneratedSnpSessTask
{
	private static ResourceBundle resobject;
	private static final String FK_SESS_STEP = "";
	/**
	 * common links of all inheritants of session task.
	 */
	private SnpLinkSessTaskSession LinkSessTaskSession = new SnpLinkSessTaskSession(this);
	private SnpLinkSessTaskSessStep LinkSessTaskSessStep = new SnpLinkSessTaskSessStep(this);
	private SnpLinkSessTaskTaskTxt LinkSessTaskTaskTxt = new SnpLinkSessTaskTaskTxt(this);
	/**
	 * Built from the three link fields when the object is created; the individual link setters
	 * below replace only their field, so this array keeps the earlier link objects unless
	 * setLinkLst is also called.
	 */
	protected DwgLink[] LinkLst = new DwgLink[] { LinkSessTaskSession, LinkSessTaskSessStep, LinkSessTaskTaskTxt};
	/**
	 * Common messages
	 */
	protected static String MSG_INCON_CONN;
	protected static String MSG_ERR_TASKUPDATE;
	/**
	 * other variables
	 */
	private SnpSessStep SessStep = null;
	private boolean SessStepRetrieve = true;
	private SnpConnect DefaultConnection;
	/**
	 * True until a default connection lookup has run, so later calls return the cached
	 * DefaultConnection without touching the session map again; clear it with
	 * setDefaultConnectionRetrieve to force a fresh lookup.
	 */
	private boolean DefaultConnectionRetrieve = true;
	private SnpConnect CollectConnection;
	/**
	 * Same caching rule as DefaultConnectionRetrieve, but for CollectConnection; the lookup only
	 * clears it once it has actually run.
	 */
	private boolean CollectConnectionRetrieve = true;
	/**
	 * Current log
	 */
	protected SnpSessTaskLog currentSessTaskLog;
	/**
	 * new class : iObject
	 */
	private static final DbInt I_OBJECT;
	/**
	 * cached class used for the foreign key description
	 */
	static Class foreignKeyClass;
/**
 * Returns the value fixed in the static block at the end of the class.
 */
public static DbInt getSnpObjectIObject(){ return I_OBJECT; }
	/**
	 * retrieve objects
	 */
	public static Vector getObjectLstLimited(
		SnpsParam p_restriction[],
		DwgConnectConnection p_repConn,
		DwgConnectConnection p_secuConn,
		DwgSecurityManager p_secuManager,
		String p_fromClause,
		int p_maxRecords,
		SnpSessStep p_sessStep)
		throws Exception,
			SQLException
	{
		boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		Vector resLst = new Vector();
		SnpSessTask tLoopObject = null;
		// Used only to produce the standard select and from clauses; it is never added to the
		// result.
		SnpSessTask tSnpObject = new SnpSessTask(p_secuManager);
		SnpsQuery p_query = new SnpsQuery();
		p_query.setDbConnection(p_repConn.getConnectConnection());
		// The do/while(false) lets break skip the rest: with sqlCheckFlag false, a non-null
		// p_fromClause keeps the extended text; with it true, execution falls through and the
		// second setSqlTxt replaces that text.
		do
		{
			if (p_fromClause != null)
			{
				p_query.setSqlTxt(
					tSnpObject.getObjectDbGetStdSelectClause()+
					decodeSessTaskString("")+
					tSnpObject.getObjectDbGetStdFromClause()+
					decodeSessTaskString("")+
					p_fromClause);
				if (!sqlCheckFlag)
				{
					break;
				}
			}
			p_query.setSqlTxt(
				tSnpObject.getObjectDbGetStdSelectClause()+
				decodeSessTaskString("")+
				tSnpObject.getObjectDbGetStdFromClause());
		}
		while(false);
		// A null restriction runs the query with no bound parameters.
		if (p_restriction != null)
		{
			p_query.addParam(p_restriction);
		}
		ResultSet p_rset = p_query.executeQuery();
		try
		{
			int i = 0;
			while (p_rset.next())
			{
				// Stops before building row number p_maxRecords, so at most p_maxRecords objects
				// are returned; a value of zero or less yields an empty list even when rows exist.
				if (i >= p_maxRecords)
				{
					break;
				}
				tLoopObject = new SnpSessTask(p_secuManager);
				tLoopObject.setRepositoryConnection(p_repConn);
				tLoopObject.setSecurityConnection(p_secuConn);
				// The initial state is set before the row's fields are read into the object.
				tLoopObject.setInitialState(1);
				tLoopObject.getObjectFieldsFromDb(p_rset);
				// Replaces the plain object with a subtype chosen by its task type. With
				// sqlCheckFlag false the first match wins; with it true, later tests run on the
				// already wrapped object and may wrap it again.
				do
				{
					if (tLoopObject.getTaskType().equals(""))
					{
						tLoopObject =
							new SnpSessTaskSqlI(tLoopObject);
						if (!sqlCheckFlag)
						{
							break;
						}
					}
					if (tLoopObject.getTaskType().equals("")
						|| tLoopObject.getTaskType().equals(""))
					{
						tLoopObject =
							new SnpSessTaskSqlC(tLoopObject);
						if (!sqlCheckFlag)
						{
							break;
						}
					}
					if (tLoopObject.getTaskType().equals(""))
					{
						tLoopObject =
							new SnpSessTaskSqlV(tLoopObject);
						if (!sqlCheckFlag)
						{
							break;
						}
					}
					if (tLoopObject.getTaskType().equals(""))
					{
						tLoopObject =
							new SnpSessTaskSqlS(tLoopObject);
					}
				}
				while(false);
				// Set after wrapping so the object that ends up in the list is the one that
				// carries the step.
				tLoopObject.setSessStep(p_sessStep);
				resLst.addElement(tLoopObject);
				i++;
			}
		}
		finally
		{
			// In finally so the query is closed even if reading a row or building an object
			// throws.
			p_query.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(decodeSessTaskString("")+resLst+"\n");
		}
		return resLst;
	}
	/**
	 * Constructor fcts
	 */
	public SnpSessTask( DwgSecurityManager p_secuManager ) throws SecurityAccessException{ super( p_secuManager ); }
	/**
	 * Copy constructor used by the subtypes when wrapping a loaded task: each non-null field is
	 * rebuilt as a new DbInt or String, and null fields stay as the superclass constructor leaves
	 * them.
	 */
	protected SnpSessTask(SnpSessTask p_template)
	{
		super(p_template);
		if (p_template.SessNo != null) this.SessNo=new DbInt(p_template.SessNo);
		if (p_template.Nno != null) this.Nno=new DbInt(p_template.Nno);
		if (p_template.ScenTaskNo != null) this.ScenTaskNo=new DbInt(p_template.ScenTaskNo);
		if (p_template.TaskType != null) this.TaskType=new String(p_template.TaskType);
		if (p_template.TaskName1 != null) this.TaskName1=new String(p_template.TaskName1);
		if (p_template.TaskName2 != null) this.TaskName2=new String(p_template.TaskName2);
		if (p_template.TaskName3 != null) this.TaskName3=new String(p_template.TaskName3);
		if (p_template.DefLschemaName != null) this.DefLschemaName=new String(p_template.DefLschemaName);
		if (p_template.DefConName != null) this.DefConName=new String(p_template.DefConName);
		if (p_template.DefConnectId != null) this.DefConnectId=new String(p_template.DefConnectId);
		if (p_template.DefIndCommit != null) this.DefIndCommit=new String(p_template.DefIndCommit);
		if (p_template.DefIsolLevel != null) this.DefIsolLevel=new String(p_template.DefIsolLevel);
		if (p_template.DefPlanComp != null) this.DefPlanComp=new String(p_template.DefPlanComp);
		if (p_template.DefTechIntName != null) this.DefTechIntName=new String(p_template.DefTechIntName);
		if (p_template.ColLschemaName != null) this.ColLschemaName=new String(p_template.ColLschemaName);
		if (p_template.ColConName != null) this.ColConName=new String(p_template.ColConName);
		if (p_template.ColConnectId != null) this.ColConnectId=new String(p_template.ColConnectId);
		if (p_template.ColIsolLevel != null) this.ColIsolLevel=new String(p_template.ColIsolLevel);
		if (p_template.ColIndCommit != null) this.ColIndCommit=new String(p_template.ColIndCommit);
		if (p_template.ColPlanComp != null) this.ColPlanComp=new String(p_template.ColPlanComp);
		if (p_template.ColTechIntName != null) this.ColTechIntName=new String(p_template.ColTechIntName);
		if (p_template.OrdTrt != null) this.OrdTrt=new DbInt(p_template.OrdTrt);
		if (p_template.IndErr != null) this.IndErr=new String(p_template.IndErr);
		if (p_template.LogLevDet != null) this.LogLevDet=new String(p_template.LogLevDet);
		if (p_template.IndLogNb != null) this.IndLogNb=new String(p_template.IndLogNb);
		if (p_template.DefContextCode != null) this.DefContextCode=new String(p_template.DefContextCode);
		if (p_template.ColContextCode != null) this.ColContextCode=new String(p_template.ColContextCode);
		if (p_template.ExeChannel != null) this.ExeChannel=new String(p_template.ExeChannel);
		// Connections are shared by reference with the template, not rebuilt.
		this.DefaultConnection = p_template.DefaultConnection;
		this.CollectConnection = p_template.CollectConnection;
	}
	/**
	 * get collect connection.
	 */
	public SnpConnect getCollectConnection()
		throws
			Exception,
			SecurityAccessException
	{
		do
		{
			// With either key part null the flag stays true, so the lookup is tried again on the
			// next call; until then the current field, possibly null, is returned.
			if (! CollectConnectionRetrieve
				|| (getColLschemaName() == null)
				|| (getColContextCode() == null))
			{
				break;
			}
			// The map key is the two-element Vector (logical schema name, context code), so any
			// task in the session with the same pair gets the same SnpConnect.
			Vector tKey = new Vector();
			tKey.addElement(this.getColLschemaName());
			tKey.addElement(this.getColContextCode());
			this.CollectConnection =
				(SnpConnect) this.getSessStep().getCurrentSnpSession()
					.getConnectionMap().get(tKey);
			if (this.CollectConnection == null)
			{
				// Only on a cache miss is the connection loaded, and it is then stored so other
				// tasks of the session reuse it.
				this.CollectConnection =
					SnpConnect.getSnpConnect(
						this.getColLschemaName(),
						this.getColContextCode(),
						this.getSecurityConnection(),
						this.getSecurityConnection(),
						this.getSecurityToken());
				this.getSessStep().getCurrentSnpSession().getConnectionMap()
					.put(tKey, this.CollectConnection);
			}
			CollectConnectionRetrieve = false;
		}
		while (false);
		return this.CollectConnection;
	}
	/**
	 * get collect Java task code.
	 */
	public String[] getCollectJavaTaskCode()
		throws SecurityAccessException,
			Exception
	{
		// Same call as getColTxt except the final flag, which asks for the full array of strings
		// instead of only the first one.
		return
			SnpTaskTxt.getString(
				this.SessNo,
				this.Nno,
				this.ScenTaskNo,
				"",
				this.RepositoryConnection,
				this.SecurityConnection,
				this.SecurityToken,
				true);
	}
	/**
	 * get collect text.
	 */
	public String getColTxt()
		throws SecurityAccessException,
			Exception
	{
		// Only element 0 of the returned array is used.
		return
			SnpTaskTxt.getString(
				this.SessNo,
				this.Nno,
				this.ScenTaskNo,
				"",
				this.RepositoryConnection,
				this.SecurityConnection,
				this.SecurityToken,
				false)[0];
	}
	/**
	 * get current session task log.
	 * This can be one of session task log or step log
	 */
	public SnpSessTaskLog getCurrentSessTaskLog()
	{
		return currentSessTaskLog;
	}
	/**
	 * get default connection.
	 */
	public SnpConnect getDefaultConnection()
		throws
			Exception,
			SecurityAccessException
	{
		// Unlike getCollectConnection, the flag is cleared even when the schema name or context
		// code is null, so a null result is then cached until setDefaultConnectionRetrieve(true).
		do
		{
			if (! DefaultConnectionRetrieve)
			{
				break;
			}
			do
			{
				// For this task type the connection is found under a fixed key, or else fetched by
				// identifier on the repository connection and stored in the session map.
				if (this
					.getTaskType()
					.equals(
						""))
				{
					Vector tKey = new Vector();
					tKey.addElement(decodeSessTaskString(""));
					tKey.addElement(decodeSessTaskString(""));
					DefaultConnection =
						(SnpConnect) getSessStep()
							.getCurrentSnpSession()
							.getConnectionMap()
							.get(tKey);
					if (DefaultConnection != null)
					{
						break;
					}
					DefaultConnection =
						(SnpConnect) GeneratedSnpConnect.getObjectByIdent(
							new SnpsParam[] {
								new SnpsParam(
									this.RepositoryConnection.getIConnect(),
									2,
									decodeSessTaskString("") )},
							this.getSecurityConnection(),
							this.getSecurityConnection(),
							this.getSecurityToken());
					getSessStep()
						.getCurrentSnpSession()
						.getConnectionMap()
						.put(tKey, DefaultConnection);
					// With sqlCheckFlag false the fixed-key connection is final; with it true, the
					// schema/context lookup below runs as well and may replace it.
					if (!SnpConnect.sqlCheckFlag)
					{
						break;
					}
				}
				// Leaves DefaultConnection as it stands, null or the fixed-key result, when either
				// key part is missing.
				if ((this.getDefLschemaName() == null)
					|| (this.getDefContextCode() == null))
				{
					break;
				}
				Vector tKey = new Vector();
				tKey.addElement(this.getDefLschemaName());
				tKey.addElement(this.getDefContextCode());
				DefaultConnection =
					(SnpConnect) getSessStep()
						.getCurrentSnpSession()
						.getConnectionMap()
						.get(tKey);
				if (DefaultConnection == null)
				{
					DefaultConnection =
						SnpConnect.getSnpConnect(
							this.getDefLschemaName(),
							this.getDefContextCode(),
							this.getSecurityConnection(),
							this.getSecurityConnection(),
							this.getSecurityToken());
					getSessStep()
						.getCurrentSnpSession()
						.getConnectionMap()
						.put(tKey, DefaultConnection);
				}
			}
			while(false);
			DefaultConnectionRetrieve = false;
		}
		while(false);
		return DefaultConnection;
	}
	/**
	 * get default Java task code.
	 */
	public String[] getDefaultJavaTaskCode()
		throws SecurityAccessException,
			Exception
	{
		return
			SnpTaskTxt.getString(
				this.SessNo,
				this.Nno,
				this.ScenTaskNo,
				"",
				this.RepositoryConnection,
				this.SecurityConnection,
				this.SecurityToken,
				true);
	}
	/**
	 * get Default text.
	 */
	public String getDefTxt()
		throws SecurityAccessException,
			Exception
	{
		return
			SnpTaskTxt.getString(
				this.SessNo,
				this.Nno,
				this.ScenTaskNo,
				"",
				this.RepositoryConnection,
				this.SecurityConnection,
				this.SecurityToken,
				false)[0];
	}
	/**
	 * get links
	 */
	public DwgLink[] getLinkLst()
	{ return this.LinkLst; }
	public  SnpLinkSessTaskTaskTxt getLinkSessTaskTaskTxt(){ return this.LinkSessTaskTaskTxt; }
	/**
	 * get session step.
	 */
	public SnpSessStep getSessStep()
	{ return SessStep; }
	/**
	 * State fcts
	 */
	public boolean isCollectConnectionRetrieve() { return CollectConnectionRetrieve; }
	public boolean isDefaultConnectionRetrieve() { return DefaultConnectionRetrieve; }
	/**
	 * set collect connection
	 */
	public void setCollectConnection(SnpConnect pCollectConnection){ this.CollectConnection = pCollectConnection; }
	public void setCollectConnectionRetrieve(boolean pCollectConnectionRetrieve){ this.CollectConnectionRetrieve = pCollectConnectionRetrieve; }
	/**
	 * Set current session task log.
	 * This can be one of session task log or step log
	 */
	public void setCurrentSessTaskLog(SnpSessTaskLog pSessTaskLog)
	{
		currentSessTaskLog = pSessTaskLog;
	}
	/**
	 * set default connection
	 */
	public void setDefaultConnection(SnpConnect pDefaultConnection){ this.DefaultConnection = pDefaultConnection; }
	public void setDefaultConnectionRetrieve(boolean pDefaultConnectionRetrieve){ this.DefaultConnectionRetrieve = pDefaultConnectionRetrieve; }
	/**
	 * set links
	 */
	public void setLinkLst(DwgLink[] pLinkLst){ this.LinkLst = pLinkLst; }
	public void setLinkSessTaskSession(SnpLinkSessTaskSession pLinkSessTaskSession){ this.LinkSessTaskSession = pLinkSessTaskSession; }
	public void setLinkSessTaskSessStep(SnpLinkSessTaskSessStep pLinkSessTaskSessStep){ this.LinkSessTaskSessStep = pLinkSessTaskSessStep; }
	public void setLinkSessTaskTaskTxt(SnpLinkSessTaskTaskTxt pLinkSessTaskTaskTxt){ this.LinkSessTaskTaskTxt = pLinkSessTaskTaskTxt; }
	/**
	 * set session step.
	 */
	public void setSessStep(SnpSessStep pSessStep)
	{ SessStep = pSessStep; }
	/**
	 * Task functions
	 */
	public void treatException( Exception e )
	{
		try
		{
			if (SnpsObject.VerboseLevel >= 4 )
				{ SnpsObject.log( decodeSessTaskString("")+e ); e.printStackTrace(); }
			// Records a fixed return code and then the full stack trace text as the task message;
			// only SecurityAccessException from these setters is swallowed.
			currentSessTaskLog.setTaskRc( new String( decodeSessTaskString("") ) );
			StringWriter swOut = new StringWriter();
			e.printStackTrace( new PrintWriter( swOut ) );
			String s_log = swOut.toString();
			currentSessTaskLog.setTaskMess( s_log );
		}
		catch( SecurityAccessException e1 )
		{ /* ignore ! */ }
	}
	/**
	 * Stores the SQL error code of the first exception as the task return code, then a message
	 * built from the whole exception chain plus a stack trace.
	 */
	public void treatSqlException( SQLException sqlEx )
	{
		String err_msg = new String();
		try
		{
			currentSessTaskLog.setTaskRc( new String( sqlEx.getErrorCode() + "" ) );
			// collect the whole chain of SQL exceptions
			SQLException ex_current = sqlEx;
			// Walks getNextException so a chain of, for example, two exceptions adds two segments,
			// each holding error code, SQL state and the exception text.
			while (ex_current != null)
			{
				err_msg += ex_current.getErrorCode() + decodeSessTaskString("")
					+ ex_current.getSQLState() + decodeSessTaskString("")
					+ ex_current;
				ex_current = ex_current.getNextException();
			}
			StringWriter swOut = new StringWriter();
			sqlEx.printStackTrace( new PrintWriter( swOut ) );
			err_msg += "\n" + swOut.toString();
			currentSessTaskLog.setTaskMess( new String( err_msg ) );
			if (SnpsObject.VerboseLevel >= 4 )
				{ SnpsObject.log(
					decodeSessTaskString("") + err_msg + "\n");
					  sqlEx.printStackTrace(); }
		}
		catch( SecurityAccessException e )
		{ /* ignore ! */ }
	}
	/**
	 * Logs the three task names at verbose level 4 or higher and always reports true.
	 */
	public boolean treatTask()
		throws Exception, SQLException, ClassNotFoundException
	{
		if (SnpsObject.VerboseLevel >= 4 )
		{
			SnpsObject.log( decodeSessTaskString("")
				 + this.TaskName1+" "+this.TaskName2+" "+this.TaskName3);
		}
		return true;
	}
	/**
	 * Mode 1 writes the resolved connection names to the repository and then saves the log; mode 2
	 * only saves the log; any other value does nothing beyond the optional log line.
	 */
	public void updateTask(int i)
		throws SQLException, ClassNotFoundException, Exception
	{
		boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		if (SnpsObject.VerboseLevel >= 4 )
		{
			SnpsObject.log(decodeSessTaskString("")
				+ this.TaskName1+" "+this.TaskName2+" "+this.TaskName3);
		}
		if (i == 1 )
		{
			// Parameters are added in statement order: three key numbers (type 2), then the
			// collect name, then the default name (type 12).
			SnpsQuery mQuery = new SnpsQuery();
			mQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
			mQuery.setSqlTxt(decodeSessTaskString(""));
			mQuery.addParam(this.getSessNo(), 2, decodeSessTaskString(""));
			mQuery.addParam(this.getNno(), 2, decodeSessTaskString(""));
			mQuery.addParam(this.getScenTaskNo(), 2, decodeSessTaskString(""));
			// A resolved connection supplies its own name; with sqlCheckFlag set the stored name
			// is bound as well, so the statement gets 5 to 7 parameters, 7 when both connections
			// exist and the flag is true.
			if (this.CollectConnection != null)
			{
				mQuery.addParam(this.CollectConnection.getConName(), 12, decodeSessTaskString(""));
				if (sqlCheckFlag)
				{
					mQuery.addParam(this.getColConName(), 12, decodeSessTaskString(""));
				}
			}
			else
			{
				mQuery.addParam(this.getColConName(), 12, decodeSessTaskString(""));
			}
			if (this.DefaultConnection != null)
			{
				mQuery.addParam(this.DefaultConnection.getConName(), 12, decodeSessTaskString(""));
				if (sqlCheckFlag)
				{
					mQuery.addParam(this.getDefConName(), 12, decodeSessTaskString(""));
				}
			}
			else
			{
				mQuery.addParam(this.getDefConName(), 12, decodeSessTaskString(""));
			}
			mQuery.executeUpdate();
			mQuery.close();
			// The log is saved only after the repository update succeeds; if executeUpdate throws,
			// neither close nor this line runs.
			this.currentSessTaskLog.update();
		}
		if (i == 2 )
		{
			this.currentSessTaskLog.update();
		}
	}
	/**
	 * Foreign key fcts
	 */
	public Vector getForeignKeyLst()
	{
		// Builds the list once, then clears the retrieve flag so later calls return the same
		// Vector.
		if (this.isForeignKeyRetrieve())
		{
			ForeignKeyLst = new Vector();
			StatementInfo si = new StatementInfo();
			Class pClass = foreignKeyClass;
			if (pClass == null)
			{
				try
				{
					pClass = Class.forName(decodeSessTaskString(""));
				}
				catch (ClassNotFoundException e)
				{
					// A missing class is turned into an Error, so callers do not have to handle a
					// checked exception.
					throw new NoClassDefFoundError(e.getMessage());
				}
				foreignKeyClass = pClass;
			}
			si.setText(pClass.getName());
			si.setName(decodeSessTaskString(""));
			StatementData sd = new StatementData();
			sd.setName(decodeSessTaskString(""));
			sd.setSql(decodeSessTaskString(""));
			// The single foreign key statement is bound to this task's session number as a type 2
			// parameter.
			sd.setParams(new SnpsParam[] {new SnpsParam(SessNo, 2)});
			si.setStatementData(sd);
			ForeignKeyLst.addElement(si);
			this.setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}
	public void setForeignKeyValue(String pForeignKeyPath, SnpsParam[] pForeignKeyValue)
		throws Exception
	{
		// Acts only for the matching path with exactly one value of type 2; anything else is
		// ignored without error, and a null path throws NullPointerException.
		if (pForeignKeyPath.equals(decodeSessTaskString("")) && pForeignKeyValue.length == 1 && pForeignKeyValue[0].getType() == 2)
		{
			setSessNo((DbInt) pForeignKeyValue[0].getRawValue());
		}
	}
	
	/**
	 * XORs each character with a five-entry table indexed by position modulo 5; the length is
	 * unchanged, and applying it twice gives back the input.
	 */
	private static String decodeSessTaskString(String s1) {
		int xorTab[] = {123, 107, 103, 126, 1};
		char chars[] = s1.toCharArray();
		int len1 = chars.length;
		for (int i = 0; i < len1; i++) {
			chars[i] = (char) (chars[i] ^ xorTab[(i%5)]);
		}
		return new String(chars);
	}
	
	/**
	 * static values instantiation
	 */
static {
// Runs once when the class loads; a missing bundle or key throws at that point and leaves the
// class unusable.
resobject = ResourceBundle.getBundle( decodeSessTaskString( "" ) );
MSG_INCON_CONN = resobject.getString(decodeSessTaskString(""));
MSG_ERR_TASKUPDATE = resobject.getString(decodeSessTaskString(""));
I_OBJECT = new DbInt( 4000L, false);
}
}
