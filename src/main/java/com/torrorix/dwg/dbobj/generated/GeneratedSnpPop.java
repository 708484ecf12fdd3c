/*
 * Maps one repository record to an object whose columns live in protected fields, and runs a
 * security check in every public getter and setter before it touches them. Records are loaded by
 * getObjectByIdent (one row by identifier) or getObjectLst (every row, optionally filtered). Both
 * build a SELECT from the clause methods, fill a new SnpPop through getObjectFieldsFromDb and mark
 * it with setInitialState(1). insertAction and updateAction bind the persisted fields as typed
 * parameters on an SnpsQuery over the repository connection and close it in a finally block. IPop
 * alone identifies a record, and all SQL and output text passes through decodeText.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpTechno;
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

/**
 * The static loaders always create SnpPop, the concrete subclass, so every object they return is
 * an SnpPop and equals accepts only SnpPop arguments.
 */
public abstract class GeneratedSnpPop extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable
{
	protected String CommitWork;

	protected String DistinctRows;

	protected String ErrIsoRep;

	protected String ErrMark;

	protected String ErrRec;

	protected String ExtVersion;

	/**
	 * Filled only from the result set; neither insertAction nor updateAction binds it, so a value
	 * stored through setFirstDate is not written by either of them.
	 */
	protected Timestamp FirstDate;

	/**
	 * Like FirstDate, this is read from the row but never bound by insertAction or updateAction;
	 * insertAction puts the session user name straight into its SQL text instead.
	 */
	protected String FirstUser;

	protected String IndChange;

	protected String IndWorkTarg;

	/**
	 * Every DbInt field starts as an empty holder, so getters, bindings and toXml see an object
	 * rather than null until a setter stores null; getObjectFieldsFromDb reuses the holder when
	 * present and builds a new one otherwise.
	 */
	protected DbInt IntVersion = new DbInt();

	protected DbInt IFolder = new DbInt();

	protected DbInt IMod = new DbInt();

	/**
	 * The only identifying value: getObjectIdentfiers, setObjectIdentfiers, equals and
	 * getDeleteParam all work on IPop and nothing else.
	 */
	protected DbInt IPop = new DbInt();

	protected DbInt IState = new DbInt();

	protected DbInt ITable = new DbInt();

	protected DbInt ITrtKcm = new DbInt();

	protected DbInt ITrtKim = new DbInt();

	protected DbInt ITrtKlm = new DbInt();

	/**
	 * A DbITxt rather than a DbInt, yet it is bound as Types.NUMERIC and read with getLong,
	 * exactly like the numeric holders.
	 */
	protected DbITxt ITxtPopLib = new DbITxt();

	protected String KeyName;

	/**
	 * Besides being persisted, this decides whether updateAction appends its lock-integrity
	 * clause, and it is handed to addLastDateLockIntegrityParams.
	 */
	protected Timestamp LastDate;

	/**
	 * updateAction binds the security token's user name, not this field, and overwrites this field
	 * with that name once exactly one row has been updated.
	 */
	protected String LastUser;

	protected String LschemaName;

	protected DbInt MaxErr = new DbInt();

	protected String MaxErrPrct;

	protected String ModCode;

	protected String OptCtxCode;

	protected DbInt OrdFolder = new DbInt();

	protected String PopName;

	protected String TableName;

	protected String TargCtxCod;

	protected String Wstage;

	protected final static String MSG_SNPPOP_NOT_EXIST = "";

	/**
	 * Hands the security manager to DwgObject; any SecurityAccessException comes from that
	 * superclass constructor, and every field keeps its initializer value.
	 */
	public GeneratedSnpPop(DwgSecurityManager parSecurityManager)
		throws SecurityAccessException
	{
		super(parSecurityManager);
	}

	/**
	 * Copy constructor. With a null arg it still calls super(arg) and then returns, leaving every
	 * field at its initializer value. Strings are shared because they are immutable. Each
	 * Timestamp is rebuilt from getTime(), which keeps whole milliseconds only, so nanoseconds
	 * below one millisecond are lost. Each DbInt and DbITxt is wrapped in a new holder built from
	 * arg's, so the two objects never share the same holder instance. A null field in arg keeps
	 * this object's default: null for Strings and Timestamps, an empty holder for DbInt and
	 * DbITxt.
	 */
	public GeneratedSnpPop(GeneratedSnpPop arg)
	{
		super(arg);
		// super(arg) must run first in Java, so the null check can only guard the field copies
		// that follow.
		if (arg == null) return;
		if (arg.CommitWork != null) this.CommitWork = arg.CommitWork;
		if (arg.DistinctRows != null) this.DistinctRows = arg.DistinctRows;
		if (arg.ErrIsoRep != null) this.ErrIsoRep = arg.ErrIsoRep;
		if (arg.ErrMark != null) this.ErrMark = arg.ErrMark;
		if (arg.ErrRec != null) this.ErrRec = arg.ErrRec;
		if (arg.ExtVersion != null) this.ExtVersion = arg.ExtVersion;
		// A new Timestamp is created so that later setTime calls on arg's value do not change this
		// copy.
		if (arg.FirstDate != null) this.FirstDate = new Timestamp(arg.FirstDate.getTime());
		if (arg.FirstUser != null) this.FirstUser = arg.FirstUser;
		if (arg.IndChange != null) this.IndChange = arg.IndChange;
		if (arg.IndWorkTarg != null) this.IndWorkTarg = arg.IndWorkTarg;
		if (arg.IntVersion != null) this.IntVersion = new DbInt(arg.IntVersion);
		if (arg.IFolder != null) this.IFolder = new DbInt(arg.IFolder);
		if (arg.IMod != null) this.IMod = new DbInt(arg.IMod);
		if (arg.IPop != null) this.IPop = new DbInt(arg.IPop);
		if (arg.IState != null) this.IState = new DbInt(arg.IState);
		if (arg.ITable != null) this.ITable = new DbInt(arg.ITable);
		if (arg.ITrtKcm != null) this.ITrtKcm = new DbInt(arg.ITrtKcm);
		if (arg.ITrtKim != null) this.ITrtKim = new DbInt(arg.ITrtKim);
		if (arg.ITrtKlm != null) this.ITrtKlm = new DbInt(arg.ITrtKlm);
		if (arg.ITxtPopLib != null) this.ITxtPopLib = new DbITxt(arg.ITxtPopLib);
		if (arg.KeyName != null) this.KeyName = arg.KeyName;
		if (arg.LastDate != null) this.LastDate = new Timestamp(arg.LastDate.getTime());
		if (arg.LastUser != null) this.LastUser = arg.LastUser;
		if (arg.LschemaName != null) this.LschemaName = arg.LschemaName;
		if (arg.MaxErr != null) this.MaxErr = new DbInt(arg.MaxErr);
		if (arg.MaxErrPrct != null) this.MaxErrPrct = arg.MaxErrPrct;
		if (arg.ModCode != null) this.ModCode = arg.ModCode;
		if (arg.OptCtxCode != null) this.OptCtxCode = arg.OptCtxCode;
		if (arg.OrdFolder != null) this.OrdFolder = new DbInt(arg.OrdFolder);
		if (arg.PopName != null) this.PopName = arg.PopName;
		if (arg.TableName != null) this.TableName = arg.TableName;
		if (arg.TargCtxCod != null) this.TargCtxCod = arg.TargCtxCod;
		if (arg.Wstage != null) this.Wstage = arg.Wstage;
	}

	/**
	 * Every getter calls getterSecurityControl first, so a denied caller gets
	 * SecurityAccessException before any value is read. The holder and Timestamp getters return
	 * the stored object itself, so a caller that mutates it changes this instance. insertAction,
	 * updateAction and toXml read through these getters, so the check also applies to them.
	 */
	public String getCommitWork() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.CommitWork;
	}

	public String getDistinctRows() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.DistinctRows;
	}

	public String getErrIsoRep() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ErrIsoRep;
	}

	public String getErrMark() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ErrMark;
	}

	public String getErrRec() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ErrRec;
	}

	public String getExtVersion() throws SecurityAccessException
	{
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

	public String getIndChange() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IndChange;
	}

	public String getIndWorkTarg() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IndWorkTarg;
	}

	public DbInt getIntVersion() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IntVersion;
	}

	public DbInt getIFolder() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IFolder;
	}

	public DbInt getIMod() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IMod;
	}

	public DbInt getIPop() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IPop;
	}

	public DbInt getIState() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IState;
	}

	public DbInt getITable() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ITable;
	}

	public DbInt getITrtKcm() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ITrtKcm;
	}

	public DbInt getITrtKim() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ITrtKim;
	}

	public DbInt getITrtKlm() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ITrtKlm;
	}

	public DbITxt getITxtPopLib() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ITxtPopLib;
	}

	public String getKeyName() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.KeyName;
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

	public String getLschemaName() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.LschemaName;
	}

	public DbInt getMaxErr() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.MaxErr;
	}

	public String getMaxErrPrct() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.MaxErrPrct;
	}

	public String getModCode() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ModCode;
	}

	public String getOptCtxCode() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.OptCtxCode;
	}

	public DbInt getOrdFolder() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.OrdFolder;
	}

	public String getPopName() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.PopName;
	}

	public String getTableName() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.TableName;
	}

	public String getTargCtxCod() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.TargCtxCod;
	}

	public String getWstage() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.Wstage;
	}

	/**
	 * Every setter calls setterSecurityControl before assigning, so a denied caller leaves the
	 * field unchanged. The reference is stored as given and null is accepted; a null holder is
	 * rebuilt by the next getObjectFieldsFromDb.
	 */
	public void setCommitWork(String parCommitWork) throws SecurityAccessException
	{
		setterSecurityControl();
		this.CommitWork = parCommitWork;
	}

	public void setDistinctRows(String parDistinctRows) throws SecurityAccessException
	{
		setterSecurityControl();
		this.DistinctRows = parDistinctRows;
	}

	public void setErrIsoRep(String parErrIsoRep) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ErrIsoRep = parErrIsoRep;
	}

	public void setErrMark(String parErrMark) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ErrMark = parErrMark;
	}

	public void setErrRec(String parErrRec) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ErrRec = parErrRec;
	}

	public void setExtVersion(String parExtVersion) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ExtVersion = parExtVersion;
	}

	public void setFirstDate(Timestamp parFirstDate) throws SecurityAccessException
	{
		setterSecurityControl();
		this.FirstDate = parFirstDate;
	}

	public void setFirstUser(String parFirstUser) throws SecurityAccessException
	{
		setterSecurityControl();
		this.FirstUser = parFirstUser;
	}

	public void setIndChange(String parIndChange) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IndChange = parIndChange;
	}

	public void setIndWorkTarg(String parIndWorkTarg) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IndWorkTarg = parIndWorkTarg;
	}

	public void setIntVersion(DbInt parIntVersion) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IntVersion = parIntVersion;
	}

	public void setIFolder(DbInt parIFolder) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IFolder = parIFolder;
	}

	public void setIMod(DbInt parIMod) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IMod = parIMod;
	}

	public void setIPop(DbInt parIPop) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IPop = parIPop;
	}

	public void setIState(DbInt parIState) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IState = parIState;
	}

	public void setITable(DbInt parITable) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ITable = parITable;
	}

	public void setITrtKcm(DbInt parITrtKcm) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ITrtKcm = parITrtKcm;
	}

	public void setITrtKim(DbInt parITrtKim) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ITrtKim = parITrtKim;
	}

	public void setITrtKlm(DbInt parITrtKlm) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ITrtKlm = parITrtKlm;
	}

	public void setITxtPopLib(DbITxt parITxtPopLib) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ITxtPopLib = parITxtPopLib;
	}

	/**
	 * Lets callers pass a plain DbInt: it is wrapped in a new DbITxt and handed to the DbITxt
	 * overload, so the setter security check runs once, inside that call.
	 */
	public void setITxtPopLib(DbInt parITxtPopLib) throws SecurityAccessException
	{
		DbITxt lITxt = new DbITxt(parITxtPopLib);
		setITxtPopLib(lITxt);
	}

	public void setKeyName(String parKeyName) throws SecurityAccessException
	{
		setterSecurityControl();
		this.KeyName = parKeyName;
	}

	public void setLastDate(Timestamp parLastDate) throws SecurityAccessException
	{
		setterSecurityControl();
		this.LastDate = parLastDate;
	}

	public void setLastUser(String parLastUser) throws SecurityAccessException
	{
		setterSecurityControl();
		this.LastUser = parLastUser;
	}

	public void setLschemaName(String parLschemaName) throws SecurityAccessException
	{
		setterSecurityControl();
		this.LschemaName = parLschemaName;
	}

	public void setMaxErr(DbInt parMaxErr) throws SecurityAccessException
	{
		setterSecurityControl();
		this.MaxErr = parMaxErr;
	}

	public void setMaxErrPrct(String parMaxErrPrct) throws SecurityAccessException
	{
		setterSecurityControl();
		this.MaxErrPrct = parMaxErrPrct;
	}

	public void setModCode(String parModCode) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ModCode = parModCode;
	}

	public void setOptCtxCode(String parOptCtxCode) throws SecurityAccessException
	{
		setterSecurityControl();
		this.OptCtxCode = parOptCtxCode;
	}

	public void setOrdFolder(DbInt parOrdFolder) throws SecurityAccessException
	{
		setterSecurityControl();
		this.OrdFolder = parOrdFolder;
	}

	public void setPopName(String parPopName) throws SecurityAccessException
	{
		setterSecurityControl();
		this.PopName = parPopName;
	}

	public void setTableName(String parTableName) throws SecurityAccessException
	{
		setterSecurityControl();
		this.TableName = parTableName;
	}

	public void setTargCtxCod(String parTargCtxCod) throws SecurityAccessException
	{
		setterSecurityControl();
		this.TargCtxCod = parTargCtxCod;
	}

	public void setWstage(String parWstage) throws SecurityAccessException
	{
		setterSecurityControl();
		this.Wstage = parWstage;
	}

	/**
	 * Reads the fields directly, so no getter security check runs. It writes a decoded prefix and
	 * then all 33 fields in declaration order, each separated by the decoded separator.
	 * StringBuffer.append turns a null field into the text "null", and holders and Timestamps
	 * contribute their own toString output. It is final, so subclasses cannot change the format
	 * used in the verbose logs.
	 */
	public final String toString()
	{
		String decSep = decodeText(
					"");
		return new String(new StringBuffer(decodeText("")).append(this.CommitWork).append(decSep).append(this.DistinctRows).append(decSep).append(this.ErrIsoRep).append(decSep).append(this.ErrMark).append(decSep).append(this.ErrRec).append(decSep).append(this.ExtVersion).append(decSep).append(this.FirstDate).append(decSep).append(this.FirstUser).append(decSep).append(this.IndChange).append(decSep).append(this.IndWorkTarg).append(decSep).append(this.IntVersion).append(decSep).append(this.IFolder).append(decSep).append(this.IMod).append(decSep).append(this.IPop).append(decSep).append(this.IState).append(decSep).append(this.ITable).append(decSep).append(this.ITrtKcm).append(decSep).append(this.ITrtKim).append(decSep).append(this.ITrtKlm).append(decSep).append(this.ITxtPopLib).append(decSep).append(this.KeyName).append(decSep).append(this.LastDate).append(decSep).append(this.LastUser).append(decSep).append(this.LschemaName).append(decSep).append(this.MaxErr).append(decSep).append(this.MaxErrPrct).append(decSep).append(this.ModCode).append(decSep).append(this.OptCtxCode).append(decSep).append(this.OrdFolder).append(decSep).append(this.PopName).append(decSep).append(this.TableName).append(decSep).append(this.TargCtxCod).append(decSep).append(this.Wstage).toString());
	}

	/**
	 * Static and synchronized on the class, so concurrent lookups run one at a time. The new
	 * SnpPop gets both connections before the query runs, so the returned object can be written
	 * back later. The SQL joins the select, from and where clauses with decoded fragments, and
	 * parIdent supplies the where parameters. Only the first row is read; any further rows are
	 * ignored.
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam[] parIdent, DwgConnectConnection parDwgRepositoryConnection, DwgConnectConnection parDwgSecurityConnection, DwgSecurityManager parSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		SnpPop lSnpPop = new SnpPop(parSecurityManager);
		lSnpPop.setRepositoryConnection(parDwgRepositoryConnection);
		lSnpPop.setSecurityConnection(parDwgSecurityConnection);
		SnpsQuery lSnpsQuery = new SnpsQuery();
		lSnpsQuery.setDbConnection(parDwgRepositoryConnection.getConnectConnection());
		lSnpsQuery.setSqlTxt(new StringBuffer().append(lSnpPop.getObjectDbGetStdSelectClause()).append(decodeText("")).append(lSnpPop.getObjectDbGetStdFromClause()).append(decodeText("")).append(lSnpPop.getObjectDbGetStdWhereClause()).toString());
		lSnpsQuery.addParam(parIdent);
		try
		{
			ResultSet lRS = lSnpsQuery.executeQuery();
			// next() returns false on an empty result, and the method then throws
			// SnpsInexistantObjectException instead of returning a blank object.
			boolean lFound = lRS.next();
			if (lFound)
			{
				lSnpPop.getObjectFieldsFromDb(lRS);
				// The same initial state (1) that getObjectLst gives each object it loads.
				lSnpPop.setInitialState(1);
			}
			// This check comes after loading, so a nonzero GeneratedSnpConnect.setupFlag throws
			// even when a row was found. The filled object is then discarded.
			if ((!lFound) || (GeneratedSnpConnect.setupFlag != 0))
			{
				throw new SnpsInexistantObjectException(decodeText(""));
			}
		}
		finally
		{
			// Runs on both the normal path and the throw path, so the query is closed whether or
			// not a row was found.
			lSnpsQuery.close();
		}
		// At VerboseLevel 4 or higher, the loaded object is logged through toString, which reads
		// the fields without the getter security check.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer().append(decodeText("")).append(lSnpPop).append("\n").toString());
		}
		return lSnpPop;
	}

	/**
	 * Each clause method is protected and not final, so a subclass may replace its fragment;
	 * getObjectByIdent and getObjectLst call them on the SnpPop instance they create.
	 */
	protected String getObjectDbGetStdSelectClause()
	{
		return decodeText(
					"");
	}

	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return decodeText(
					"");
	}

	protected String getObjectDbGetStdFromClause()
	{
		return decodeText(
					"");
	}

	protected String getObjectDbGetStdWhereClause()
	{
		return decodeText(
					"");
	}

	/**
	 * Returns a one-element array whose parameter holds the IPop holder itself, typed NUMERIC,
	 * with a decoded label.
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		return new SnpsParam[]{new SnpsParam(this.IPop, Types.NUMERIC, decodeText(
				""))};
	}

	/**
	 * Acts only on exactly one NUMERIC parameter; any other length or type is ignored without
	 * notice. A null array throws NullPointerException at .length. A raw value that is not a DbInt
	 * throws ClassCastException. Going through setIPop applies the setter security check.
	 */
	protected final void setObjectIdentfiers(SnpsParam[] paIdent) throws SecurityAccessException
	{
		if ((paIdent.length == 1) && (paIdent[0].getType() == Types.NUMERIC))
		{
			setIPop((DbInt) paIdent[0].getRawValue());
		}
	}

	/**
	 * Final. The SQL text holds the date function of the technology linked to the repository
	 * connection, placed between decoded fragments. Parameters are read through the getters, so
	 * each adds a getter security check, and they are bound in field order. The last-user position
	 * is filled from the security token, not the LastUser field. FirstDate and FirstUser are not
	 * bound. The lock-integrity parameters are added last.
	 */
	public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
	{
		SnpsQuery lSnpsQuery = new SnpsQuery();
		lSnpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		// Placed into the SQL text rather than bound, so the database computes the date itself.
		String sDateClause = ((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct();
		String sClause = new StringBuffer().append(decodeText("")).append(sDateClause).append(decodeText("")).toString();
		// The extra clause is added only when lock integrity is on and a LastDate is loaded. With
		// a null LastDate the update runs without it, even if lock integrity is on.
		if ((isLastDateLockIntegrity()) && (LastDate != null))
		{
			sClause = new StringBuffer().append(sClause).append(decodeText("")).toString();
		}
		lSnpsQuery.setSqlTxt(sClause);
		lSnpsQuery.addParam(getCommitWork(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getDistinctRows(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getErrIsoRep(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getErrMark(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getErrRec(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getExtVersion(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getIndChange(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getIndWorkTarg(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getIntVersion(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getIFolder(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getIMod(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getIPop(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getIState(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getITable(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getITrtKcm(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getITrtKim(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getITrtKlm(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getITxtPopLib(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getKeyName(), Types.VARCHAR, decodeText(
				""));
		// LastDate is bound as a normal column value here, and again through
		// addLastDateLockIntegrityParams below.
		lSnpsQuery.addParam(getLastDate(), Types.TIMESTAMP, decodeText(
				""));
		lSnpsQuery.addParam(SecurityToken.getUserName(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getLschemaName(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getMaxErr(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getMaxErrPrct(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getModCode(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getOptCtxCode(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getOrdFolder(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getPopName(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getTableName(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getTargCtxCod(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getWstage(), Types.VARCHAR, decodeText(
				""));
		addLastDateLockIntegrityParams(lSnpsQuery, getLastDate());
		int lResult;
		try
		{
			// The query is closed in finally before the count is checked, so the query is closed
			// even when the row count fails the check below.
			lResult = lSnpsQuery.executeUpdate();
		}
		finally
		{
			lSnpsQuery.close();
		}
		// Exactly one row must change. Zero rows or two and more throw ExecutionException2 with
		// the generic message. With a count of 1 the method goes on; with 0 it throws and LastUser
		// keeps its old value.
		if (lResult != 1)
		{
			throw new ExecutionException2(MSG_ERROR_GENERIC);
		}
		// Runs only after a one-row update and goes through the setter, so a caller denied by
		// setterSecurityControl gets SecurityAccessException after the row has already been
		// written. LastDate in memory is not refreshed here.
		setLastUser(SecurityToken.getUserName());
	}

	/**
	 * Final. It binds 29 parameters: every field except FirstDate, FirstUser, LastDate and
	 * LastUser. Those four are filled in the SQL text itself, with the database date function
	 * twice and the session user name twice, each passed through
	 * GeneratedSnpUserProf.quoteSqlLiteral. The count from executeUpdate is not checked, and no
	 * in-memory field is updated after the insert. The query is closed in finally.
	 */
	public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
	{
		SnpsQuery lSnpsQuery = new SnpsQuery();
		lSnpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		lSnpsQuery.setSqlTxt(new StringBuffer().append(decodeText("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeText("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeText("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeText("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeText("")).toString());
		lSnpsQuery.addParam(getCommitWork(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getDistinctRows(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getErrIsoRep(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getErrMark(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getErrRec(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getExtVersion(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getIndChange(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getIndWorkTarg(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getIntVersion(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getIFolder(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getIMod(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getIPop(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getIState(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getITable(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getITrtKcm(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getITrtKim(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getITrtKlm(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getITxtPopLib(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getKeyName(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getLschemaName(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getMaxErr(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getMaxErrPrct(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getModCode(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getOptCtxCode(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getOrdFolder(), Types.NUMERIC, decodeText(
				""));
		lSnpsQuery.addParam(getPopName(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getTableName(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getTargCtxCod(), Types.VARCHAR, decodeText(
				""));
		lSnpsQuery.addParam(getWstage(), Types.VARCHAR, decodeText(
				""));
		try
		{
			lSnpsQuery.executeUpdate();
		}
		finally
		{
			lSnpsQuery.close();
		}
	}

	/**
	 * Two objects are equal when their IPop holders match under SnpsTools.equalsNullSafe. Any
	 * argument that is not an SnpPop, including null, gives false.
	 */
	public boolean equals(Object arg)
	{
		if ((arg == null) || (!(arg instanceof SnpPop))) return false;
		return SnpsTools.equalsNullSafe(IPop, ((GeneratedSnpPop) arg).IPop);
	}

	/**
	 * Final. It reads each column by its decoded name. Strings and Timestamps are assigned
	 * directly. For each numeric holder, getLong is evaluated before wasNull because Java
	 * evaluates arguments left to right, so the null flag always belongs to the column just read.
	 * An existing holder is reused through setValue, so a holder taken earlier from a getter now
	 * shows the new values. initializeNonPersistantFields runs only after every column has been
	 * read.
	 */
	protected final void getObjectFieldsFromDb(ResultSet parRS) throws Exception, SQLException
	{
		// Copied into a local once, so every field block below sees the same flag value.
		int lTrue = GeneratedSnpConnect.setupFlag;
		CommitWork = parRS.getString(
					decodeText(""));
		DistinctRows = parRS.getString(
					decodeText(""));
		ErrIsoRep = parRS.getString(
					decodeText(""));
		ErrMark = parRS.getString(
					decodeText(""));
		ErrRec = parRS.getString(
					decodeText(""));
		ExtVersion = parRS.getString(
					decodeText(""));
		FirstDate = parRS.getTimestamp(
					decodeText(""));
		FirstUser = parRS.getString(
					decodeText(""));
		IndChange = parRS.getString(
					decodeText(""));
		IndWorkTarg = parRS.getString(
					decodeText(""));
		// This branch runs only when a setter stored null. When the flag is nonzero, the column is
		// read a second time into the new holder.
		if (IntVersion == null)
		{
			IntVersion = new DbInt(parRS.getLong(
						decodeText("")), parRS.wasNull());
			if (lTrue != 0)
			{
				IntVersion.setValue(parRS.getLong(
				decodeText("")), parRS.wasNull());
			}
		}
		else
		{
			IntVersion.setValue(parRS.getLong(
					decodeText("")), parRS.wasNull());;
		}
		if (IFolder == null)
		{
			IFolder = new DbInt(parRS.getLong(
						decodeText("")), parRS.wasNull());
			if (lTrue != 0)
			{
				IFolder.setValue(parRS.getLong(
				decodeText("")), parRS.wasNull());
			}
		}
		else
		{
			IFolder.setValue(parRS.getLong(
					decodeText("")), parRS.wasNull());;
		}
		if (IMod == null)
		{
			IMod = new DbInt(parRS.getLong(
						decodeText("")), parRS.wasNull());
			if (lTrue != 0)
			{
				IMod.setValue(parRS.getLong(
				decodeText("")), parRS.wasNull());
			}
		}
		else
		{
			IMod.setValue(parRS.getLong(
					decodeText("")), parRS.wasNull());;
		}
		if (IPop == null)
		{
			IPop = new DbInt(parRS.getLong(
						decodeText("")), parRS.wasNull());
			if (lTrue != 0)
			{
				IPop.setValue(parRS.getLong(
				decodeText("")), parRS.wasNull());
			}
		}
		else
		{
			IPop.setValue(parRS.getLong(
					decodeText("")), parRS.wasNull());;
		}
		if (IState == null)
		{
			IState = new DbInt(parRS.getLong(
						decodeText("")), parRS.wasNull());
			if (lTrue != 0)
			{
				IState.setValue(parRS.getLong(
				decodeText("")), parRS.wasNull());
			}
		}
		else
		{
			IState.setValue(parRS.getLong(
					decodeText("")), parRS.wasNull());;
		}
		if (ITable == null)
		{
			ITable = new DbInt(parRS.getLong(
						decodeText("")), parRS.wasNull());
			if (lTrue != 0)
			{
				ITable.setValue(parRS.getLong(
				decodeText("")), parRS.wasNull());
			}
		}
		else
		{
			ITable.setValue(parRS.getLong(
					decodeText("")), parRS.wasNull());;
		}
		if (ITrtKcm == null)
		{
			ITrtKcm = new DbInt(parRS.getLong(
						decodeText("")), parRS.wasNull());
			if (lTrue != 0)
			{
				ITrtKcm.setValue(parRS.getLong(
				decodeText("")), parRS.wasNull());
			}
		}
		else
		{
			ITrtKcm.setValue(parRS.getLong(
					decodeText("")), parRS.wasNull());;
		}
		if (ITrtKim == null)
		{
			ITrtKim = new DbInt(parRS.getLong(
						decodeText("")), parRS.wasNull());
			if (lTrue != 0)
			{
				ITrtKim.setValue(parRS.getLong(
				decodeText("")), parRS.wasNull());
			}
		}
		else
		{
			ITrtKim.setValue(parRS.getLong(
					decodeText("")), parRS.wasNull());;
		}
		if (ITrtKlm == null)
		{
			ITrtKlm = new DbInt(parRS.getLong(
						decodeText("")), parRS.wasNull());
			if (lTrue != 0)
			{
				ITrtKlm.setValue(parRS.getLong(
				decodeText("")), parRS.wasNull());
			}
		}
		else
		{
			ITrtKlm.setValue(parRS.getLong(
					decodeText("")), parRS.wasNull());;
		}
		if (ITxtPopLib == null)
		{
			ITxtPopLib = new DbITxt(parRS.getLong(
						decodeText("")), parRS.wasNull());
			if (lTrue != 0)
			{
				ITxtPopLib.setValue(parRS.getLong(
				decodeText("")), parRS.wasNull());
			}
		}
		else
		{
			ITxtPopLib.setValue(parRS.getLong(
					decodeText("")), parRS.wasNull());;
		}
		KeyName = parRS.getString(
					decodeText(""));
		LastDate = parRS.getTimestamp(
					decodeText(""));
		LastUser = parRS.getString(
					decodeText(""));
		LschemaName = parRS.getString(
					decodeText(""));
		if (MaxErr == null)
		{
			MaxErr = new DbInt(parRS.getLong(
						decodeText("")), parRS.wasNull());
			if (lTrue != 0)
			{
				MaxErr.setValue(parRS.getLong(
				decodeText("")), parRS.wasNull());
			}
		}
		else
		{
			MaxErr.setValue(parRS.getLong(
					decodeText("")), parRS.wasNull());;
		}
		MaxErrPrct = parRS.getString(
					decodeText(""));
		ModCode = parRS.getString(
					decodeText(""));
		OptCtxCode = parRS.getString(
					decodeText(""));
		if (OrdFolder == null)
		{
			OrdFolder = new DbInt(parRS.getLong(
						decodeText("")), parRS.wasNull());
			if (lTrue != 0)
			{
				OrdFolder.setValue(parRS.getLong(
				decodeText("")), parRS.wasNull());
			}
		}
		else
		{
			OrdFolder.setValue(parRS.getLong(
					decodeText("")), parRS.wasNull());;
		}
		PopName = parRS.getString(
					decodeText(""));
		TableName = parRS.getString(
					decodeText(""));
		TargCtxCod = parRS.getString(
					decodeText(""));
		Wstage = parRS.getString(
					decodeText(""));
		// Skipped if any column read throws, since the exception leaves the method before this
		// line.
		initializeNonPersistantFields();
	}

	/**
	 * Static and synchronized like getObjectByIdent. parWhereClause is appended as raw SQL text,
	 * and it is used only when it is non-null and setupFlag is zero. Otherwise the query selects
	 * from the from clause with no filter, but any parParams are still bound. A null parParams
	 * binds nothing. Every row becomes its own SnpPop, with both connections set and initial state
	 * 1.
	 */
	public static synchronized Vector getObjectLst(SnpsParam[] parParams, DwgConnectConnection parDwgRepositoryConnection, DwgConnectConnection parDwgSecurityConnection, DwgSecurityManager parSecurityManager, String parWhereClause) throws Exception, SQLException
	{
		int lTrue = GeneratedSnpConnect.setupFlag;
		Vector lRet = new Vector();
		// This instance only supplies the select and from clause text and is never added to the
		// result.
		GeneratedSnpPop lMapping = new SnpPop(parSecurityManager);
		SnpsQuery lQuery = new SnpsQuery();
		lQuery.setDbConnection(parDwgRepositoryConnection.getConnectConnection());
		String lSelect = lMapping.getObjectDbGetStdSelectClause();
		if ((parWhereClause != null) && (lTrue == 0))
		{
			StringBuffer lSb = new StringBuffer();
			lSb.append(lSelect);
			lSb.append(decodeText(""));
			lSb.append(lMapping.getObjectDbGetStdFromClause());
			lSb.append(decodeText(""));
			lSb.append(parWhereClause);
			lQuery.setSqlTxt(lSb.toString());
		}
		else
		{
			StringBuffer lSb = new StringBuffer();
			lSb.append(lSelect);
			lSb.append(decodeText(""));
			lSb.append(lMapping.getObjectDbGetStdFromClause());
			lQuery.setSqlTxt(lSb.toString());
		}
		if (parParams != null)
		{
			lQuery.addParam(parParams);
		}
		try
		{
			ResultSet lRS = lQuery.executeQuery();
			boolean lRSNext = true;
			// When the flag is nonzero, the first pass of the loop reads the current row without
			// calling next() first. From then on, lRSNext is true and each pass advances. With the
			// flag at zero and three rows, next() returns true three times, three objects are
			// added, and the fourth call ends the loop. An empty result gives an empty Vector.
			if (lTrue != 0)
				lRSNext = false;
			while (!lRSNext ? true : lRS.next())
			{
				GeneratedSnpPop lSnpPop = new SnpPop(parSecurityManager);
				lSnpPop.setRepositoryConnection(parDwgRepositoryConnection);
				lSnpPop.setSecurityConnection(parDwgSecurityConnection);
				lSnpPop.getObjectFieldsFromDb(lRS);
				lSnpPop.setInitialState(1);
				lRet.addElement(lSnpPop);
				lRSNext = true;
			}
		}
		finally
		{
			lQuery.close();
		}
		// At VerboseLevel 4 or higher, the whole Vector is logged, and its toString calls toString
		// on each loaded object.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer().append(decodeText("")).append(lRet).append("\n").toString());
		}
		return lRet;
	}

	/**
	 * Final. For each field in declaration order, it writes decoded opening fragments, then the
	 * value's toString between decoded fragments, or a decoded alternative when the value is null,
	 * then decoded closing fragments. Each field goes through its getter twice when non-null, so a
	 * SecurityAccessException can stop the method partway and the partial buffer is discarded.
	 * When the flag is nonzero, one more decoded fragment follows each present value.
	 */
	public final String toXml() throws SecurityAccessException
	{
		int lTrue = GeneratedSnpConnect.setupFlag;
		StringBuffer lRet = new StringBuffer();
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getCommitWork() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getCommitWork().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getDistinctRows() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getDistinctRows().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getErrIsoRep() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getErrIsoRep().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getErrMark() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getErrMark().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getErrRec() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getErrRec().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getExtVersion() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getExtVersion().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getFirstDate() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getFirstDate().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getFirstUser() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getFirstUser().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getIndChange() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getIndChange().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getIndWorkTarg() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getIndWorkTarg().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getIntVersion() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getIntVersion().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getIFolder() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getIFolder().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getIMod() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getIMod().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getIPop() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getIPop().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getIState() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getIState().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getITable() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getITable().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getITrtKcm() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getITrtKcm().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getITrtKim() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getITrtKim().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getITrtKlm() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getITrtKlm().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getITxtPopLib() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getITxtPopLib().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getKeyName() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getKeyName().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getLastDate() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getLastDate().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getLastUser() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getLastUser().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getLschemaName() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getLschemaName().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getMaxErr() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getMaxErr().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getMaxErrPrct() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getMaxErrPrct().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getModCode() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getModCode().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getOptCtxCode() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getOptCtxCode().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getOrdFolder() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getOrdFolder().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getPopName() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getPopName().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getTableName() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getTableName().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getTargCtxCod() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getTargCtxCod().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		if (getWstage() != null)
		{
			lRet.append(new StringBuffer().append(decodeText("")).append(getWstage().toString()).append(decodeText("")).toString());
			if (lTrue != 0)
				lRet.append(decodeText(""));
		}
		else
		{
			lRet.append(decodeText(""));
		}
		lRet.append(decodeText(""));
		lRet.append(decodeText(""));
		return lRet.toString();
	}

	/**
	 * Returns one decoded statement. getDeleteParam supplies its only parameter.
	 */
	protected String[] getDeleteOrders()
	{
		return new String[]{new String(decodeText(""))};
	}

	/**
	 * Returns a single NUMERIC parameter holding the IPop holder itself, so it matches the value
	 * given by getObjectIdentfiers.
	 */
	protected Vector getDeleteParam()
	{
		Vector lRet = new Vector();
		lRet.addElement(new SnpsParam(IPop, Types.NUMERIC, decodeText(""))); 
		return lRet;
	}
	public String getObjectLocation(){return "";}

	// Restores text stored XOR-masked with a repeating five-value key
	private static String decodeText(String parText)
	{
		// Works on a new char array from toCharArray, so the argument is left untouched and the
		// result has the same length. A null argument throws NullPointerException here.
		char[] lChars = parText.toCharArray();
		int lLength = lChars.length;
		for (int lIndex = 0; lIndex < lLength; lIndex++)
		{
			char lChar = lChars[lIndex];
			int lKey;
			// The key cycles with the position: index 7 gives 7 % 5 = 2 and key 114, and index 10
			// starts the cycle again at 125.
			switch (lIndex % 5)
			{
				case 0:
					lKey = 125;
					break;
				case 1:
					lKey = 41;
					break;
				case 2:
					lKey = 114;
					break;
				case 3:
					lKey = 100;
					break;
				default:
					lKey = 109;
					break;
			}
			// XOR is its own inverse, so running the method twice returns the input. Every key is
			// below 128, so only the low seven bits of each char change and the cast back to char
			// loses nothing.
			lChars[lIndex] = (char) (lChar ^ lKey);
		}
		return new String(lChars);
	}
}
