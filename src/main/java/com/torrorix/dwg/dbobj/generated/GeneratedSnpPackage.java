/*
 * Maps one package record between a repository table and a Java object, holding each column as a
 * field whose getter and setter both pass through a security check. The static finders assemble a
 * query from the select, from and where clause methods, bind key parameters, and fill SnpPackage
 * instances through getObjectFieldsFromDb, marking each with initial state 1. updateAction and
 * insertAction write the fields back through SnpsQuery on the repository connection, adding the
 * current user name and the date function of that connection's technology. IPackage alone decides
 * equality, the identifier array and the delete parameters, so all three must stay in step on that
 * column.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Abstract; both static finders build SnpPackage instances, so loaded rows come back as that
 * subclass, and clause overrides in SnpPackage take effect through virtual dispatch.
 */
public abstract class GeneratedSnpPackage
  extends com.torrorix.dwg.DwgObject
  implements com.torrorix.dwg.Editable,
             com.torrorix.dwg.Insertable,
             com.torrorix.dwg.Labeled,
             com.torrorix.dwg.Updatable,
             com.torrorix.dwg.Deletable
{
	/**
	 * String and Timestamp columns start null, while numeric columns start as empty wrappers so
	 * the loader can refill them in place.
	 */
	protected String ExtVersion;
	protected Timestamp FirstDate;
	protected String FirstUser;
	protected String IndChange;
	/**
	 * Each DbInt is built from a long plus the ResultSet.wasNull flag read straight after it, so
	 * an SQL NULL stays distinct from zero.
	 */
	protected com.torrorix.sql.DbInt IFolder = new com.torrorix.sql.DbInt();
	protected com.torrorix.sql.DbInt IPackage = new com.torrorix.sql.DbInt();
	protected com.torrorix.sql.DbInt IState = new com.torrorix.sql.DbInt();
    /**
     * Although typed DbITxt, this column is bound with code 2 and read with getLong like the DbInt
     * columns, and one setter overload accepts a plain DbInt.
     */
    protected com.torrorix.sql.DbITxt ITxtPack = new com.torrorix.sql.DbITxt();
	protected Timestamp LastDate;
	protected String LastUser;
	protected com.torrorix.sql.DbInt OrdFolder = new com.torrorix.sql.DbInt();
	protected String PackName;

	/**
	 * Hands the security manager to DwgObject; the numeric wrappers come from the field
	 * initializers.
	 */
	public GeneratedSnpPackage(DwgSecurityManager pSecurityManager)
		throws SecurityAccessException
	{
		super(pSecurityManager);
	}

	/**
	 * Copy constructor; dates and numeric wrappers are duplicated.
	 */
	public GeneratedSnpPackage(GeneratedSnpPackage pFrom)
	{
		super(pFrom);
		// With a null source the object keeps its initializers: fresh empty wrappers for numeric
		// columns and null for the rest.
		if (pFrom == null)
			return;

		// A null source field is skipped rather than copied, so a null DbInt in the source becomes
		// an empty wrapper in the copy, not null; Strings are shared because they are immutable.
		if (pFrom.ExtVersion != null)
		{
			this.ExtVersion = pFrom.ExtVersion;
		}
		if (pFrom.FirstDate != null)
		{
			// Rebuilt from getTime(), so the copy holds millisecond precision and later changes to
			// either Timestamp cannot reach the other.
			this.FirstDate = new Timestamp(pFrom.FirstDate.getTime());
		}
		if (pFrom.FirstUser != null)
		{
			this.FirstUser = pFrom.FirstUser;
		}
		if (pFrom.IndChange != null)
		{
			this.IndChange = pFrom.IndChange;
		}
		if (pFrom.IFolder != null)
		{
			// The copy owns a new wrapper, so setValue on one object's IFolder does not touch the
			// other's.
			this.IFolder = new com.torrorix.sql.DbInt(pFrom.IFolder);
		}
		if (pFrom.IPackage != null)
		{
			this.IPackage = new com.torrorix.sql.DbInt(pFrom.IPackage);
		}
		if (pFrom.IState != null)
		{
			this.IState = new com.torrorix.sql.DbInt(pFrom.IState);
		}
        if (pFrom.ITxtPack != null)
        {
            this.ITxtPack = new com.torrorix.sql.DbITxt(pFrom.ITxtPack);
        }
		if (pFrom.LastDate != null)
		{
			this.LastDate = new Timestamp(pFrom.LastDate.getTime());
		}
		if (pFrom.LastUser != null)
		{
			this.LastUser = pFrom.LastUser;
		}
		if (pFrom.OrdFolder != null)
		{
			this.OrdFolder = new com.torrorix.sql.DbInt(pFrom.OrdFolder);
		}
		if (pFrom.PackName != null)
		{
			this.PackName = pFrom.PackName;
		}
	}
	/**
	 * Every getter runs getterSecurityControl first and may throw SecurityAccessException before
	 * returning; wrappers are returned by reference, so calling setValue on them changes this
	 * object.
	 */
	public String getExtVersion()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return ExtVersion;
	}
	public Timestamp getFirstDate()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return FirstDate;
	}
	public String getFirstUser()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return FirstUser;
	}
	public String getIndChange()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return IndChange;
	}
	public DbInt getIFolder()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return IFolder;
	}
	public DbInt getIPackage()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return IPackage;
	}
	public DbInt getIState()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return IState;
	}
    public DbITxt getITxtPack()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return ITxtPack;
	}
	public Timestamp getLastDate()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return LastDate;
	}
	public String getLastUser()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return LastUser;
	}
	public DbInt getOrdFolder()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return OrdFolder;
	}
	public String getPackName()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return PackName;
	}
	/**
	 * Every setter runs setterSecurityControl and then stores the reference as given, with no copy
	 * and no null check.
	 */
	public void setExtVersion(String pExtVersion)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.ExtVersion = pExtVersion;
	}
	public void setFirstDate(Timestamp pFirstDate)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.FirstDate = pFirstDate;
	}
	public void setFirstUser(String pFirstUser)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.FirstUser = pFirstUser;
	}
	public void setIndChange(String pIndChange)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.IndChange = pIndChange;
	}
	public void setIFolder(DbInt pIFolder)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.IFolder = pIFolder;
	}
	public void setIPackage(DbInt pIPackage)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.IPackage = pIPackage;
	}
	public void setIState(DbInt pIState)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.IState = pIState;
	}
    public void setITxtPack(DbITxt pITxtPack)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.ITxtPack = pITxtPack;
	}
	/**
	 * Wraps the DbInt in a new DbITxt and goes through the DbITxt setter, so the security check
	 * runs there once.
	 */
	public void setITxtPack(DbInt pITxtPack)
		throws SecurityAccessException
	{
		setITxtPack(new DbITxt(pITxtPack));
	}	
	public void setLastDate(Timestamp pLastDate)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.LastDate = pLastDate;
	}
	public void setLastUser(String pLastUser)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.LastUser = pLastUser;
	}
	public void setOrdFolder(DbInt pOrdFolder)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.OrdFolder = pOrdFolder;
	}
	public void setPackName(String pPackName)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.PackName = pPackName;
	}
	/**
	 * Reads the fields directly, so no security check runs; the twelve fields appear in
	 * declaration order with separators between them, and a null field prints as "null" through
	 * StringBuffer.append(Object).
	 */
	public final String toString()
	{
		StringBuffer lStringBuffer = new StringBuffer();
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(ExtVersion);
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(FirstDate);
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(FirstUser);
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(IndChange);
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(IFolder);
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(IPackage);
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(IState);		
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(ITxtPack);
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(LastDate);
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(LastUser);
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(OrdFolder);
		lStringBuffer.append(decodeString(""));
		lStringBuffer.append(PackName);
		return lStringBuffer.toString();
	}
	/**
	 * Static and synchronized on the class, so concurrent lookups run one at a time; the object is
	 * built and its connections set before the query runs, and the declared return type is
	 * DwgObject although the instance is an SnpPackage.
	 */
	public static synchronized com.torrorix.dwg.DwgObject getObjectByIdent(
		SnpsParam[] _aKeys,
		DwgConnectConnection _oDwgConnectConnection,
		DwgConnectConnection _oSecurityConnection,
		DwgSecurityManager _oSecurityManager)
		throws
			SnpsInexistantObjectException,
			java.sql.SQLException,
			SecurityAccessException,
			Exception
	{
		com.torrorix.dwg.dbobj.SnpPackage lo =
			new com.torrorix.dwg.dbobj.SnpPackage(_oSecurityManager);
		// The object keeps both connections so later update or insert calls on it have somewhere
		// to run.
		lo.setRepositoryConnection(_oDwgConnectConnection);
		lo.setSecurityConnection(_oSecurityConnection);
		SnpsQuery ps0 = new SnpsQuery();
		// The lookup itself runs on the repository connection; the security connection is only
		// stored.
		ps0.setDbConnection(_oDwgConnectConnection.getConnectConnection());
		StringBuffer instruction =
			new StringBuffer(String.valueOf(lo.getObjectDbGetStdSelectClause()));
		instruction.append(decodeString(""));
		instruction.append(lo.getObjectDbGetStdFromClause());
		instruction.append(decodeString(""));
		instruction.append(lo.getObjectDbGetStdWhereClause());
		ps0.setSqlTxt(instruction.toString());
		// _aKeys are bound in array order; getObjectIdentfiers produces a one-element array of
		// this shape keyed on IPackage.
		ps0.addParam(_aKeys);
		try
		{
			ResultSet lrs = ps0.executeQuery();
			// Only the first row is read; an empty result raises SnpsInexistantObjectException.
			if (lrs.next())
			{
				lo.getObjectFieldsFromDb(lrs);
				// The state is set only after every column has been copied in.
				lo.setInitialState(1);
				if (GeneratedSnpConnect.setupFlag != 0)
				{
					throw new SnpsInexistantObjectException(decodeString(""));
				}
			}
			else
			{
				throw new SnpsInexistantObjectException(decodeString(""));
			}
		}
		finally
		{
			// Closing in finally releases the query whether the row was found, missing or the read
			// failed.
			ps0.close();
		}
		// Logging happens only at verbose level 4 or higher and uses toString, which skips the
		// getter security checks.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decodeString("")).append(
				lo).append("\n").toString());
		}
		return lo;
	}
	/**
	 * The clause builders are protected and instance-based so the static finders, which call them
	 * on a fresh SnpPackage, pick up any subclass override.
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
	/**
	 * Wraps the live IPackage reference in a one-element array; code 2 is the code every DbInt
	 * column uses in the queries here, while strings use 12 and the timestamp 93.
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		SnpsParam[] lSnpsParam = new SnpsParam[1];
		lSnpsParam[0] =
			new SnpsParam(this.IPackage, 2, decodeString(""));
		return lSnpsParam;
	}
	/**
	 * Arrays whose length is not 1, or whose single entry has a type other than 2, are ignored
	 * silently; a null array throws NullPointerException on length, and a raw value that is not a
	 * DbInt throws ClassCastException.
	 */
	protected final void setObjectIdentfiers(SnpsParam[] aSnpsParams)
		throws SecurityAccessException
	{
		if (aSnpsParams.length == 1)
		{
			if (aSnpsParams[0].getType() == 2)
			{
				setIPackage((DbInt) aSnpsParams[0].getRawValue());
			}
		}
	}
	/**
	 * Builds the update text around the technology's date function, binds the columns in a fixed
	 * order that must match the placeholders, and accepts only a row count of exactly one.
	 */
	public final void updateAction()
		throws
			java.sql.SQLException,
			SecurityAccessException,
			ExecutionException2,
			SnpsQueryException,
			Exception
	{
		SnpsQuery ps0 = new SnpsQuery();
		ps0.setDbConnection(RepositoryConnection.getConnectConnection());
		String lSql = new StringBuffer(decodeString("")).append(
			((SnpTechno)(RepositoryConnection.getLinkConnectTechno().getInstance())).getDateFct())
			.append(decodeString("")).toString();
		// Optimistic locking: only update if the last date is unchanged
		if (isLastDateLockIntegrity() && LastDate != null)
		{
			// The extra clause is added only when the lock option is on and LastDate is set;
			// addLastDateLockIntegrityParams below receives the same LastDate after the column
			// bindings, so its values follow them.
			lSql = new StringBuffer(lSql).append(decodeString("")).toString();
		}
		ps0.setSqlTxt(lSql);
		// Ten values are bound here, and FirstDate, FirstUser and the LastUser field are not among
		// them.
		ps0.addParam(getExtVersion(), 12, decodeString(""));
		ps0.addParam(getIndChange(), 12, decodeString(""));
		ps0.addParam(getIFolder(), 2, decodeString(""));
		ps0.addParam(getIPackage(), 2, decodeString(""));
		ps0.addParam(getIState(), 2, decodeString(""));
		ps0.addParam(getITxtPack(), 2, decodeString(""));
		ps0.addParam(getLastDate(), 93, decodeString(""));
		// The user written is the security token's name, not the LastUser field.
		ps0.addParam(SecurityToken.getUserName(), 12, decodeString(""));
		ps0.addParam(getOrdFolder(), 2, decodeString(""));
		ps0.addParam(getPackName(), 12, decodeString(""));
		addLastDateLockIntegrityParams(ps0, getLastDate());
		int modifiedRowCount;
		try
		{
			modifiedRowCount = ps0.executeUpdate();
		}
		finally
		{
			ps0.close();
		}
		// For example, if another session has changed the row so that the lock clause matches
		// nothing, the count is 0 and this throws before LastUser is touched; a count of 2 fails
		// the same way.
		if (modifiedRowCount != 1)
		{
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}
		// The local LastUser is brought in line only after a successful write; LastDate is not
		// reloaded here.
		setLastUser(SecurityToken.getUserName());
	}
	/**
	 * Unlike the update, the insert places the date function and the quoted user name straight
	 * into the SQL text, twice each, binds eight values, and does not check the row count.
	 */
	public final void insertAction()
		throws
			java.sql.SQLException,
			SecurityAccessException,
			SnpsQueryException,
			Exception
	{
		SnpsQuery ps0 = new SnpsQuery();
		ps0.setDbConnection(RepositoryConnection.getConnectConnection());
		StringBuffer sql = new StringBuffer(decodeString(""));
		sql.append(
			((SnpTechno)(RepositoryConnection
				.getLinkConnectTechno()
				.getInstance()))
				.getDateFct());
		sql.append(decodeString(""));
		// The user name reaches the SQL as text after passing through quoteSqlLiteral, not as a
		// bound parameter.
		sql.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()));
		sql.append(decodeString(""));
		sql.append(
			((SnpTechno)(RepositoryConnection
				.getLinkConnectTechno()
				.getInstance()))
				.getDateFct());
		sql.append(decodeString(""));
		sql.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()));
		sql.append(decodeString(""));
		ps0.setSqlTxt(sql.toString());
		// Binding order must match the placeholder order of the assembled text; none of the date
		// or user fields is bound.
		ps0.addParam(getExtVersion(), 12, decodeString(""));
		ps0.addParam(getIndChange(), 12, decodeString(""));
		ps0.addParam(getIFolder(), 2, decodeString(""));
		ps0.addParam(getIPackage(), 2, decodeString(""));
		ps0.addParam(getIState(), 2, decodeString(""));
		ps0.addParam(getITxtPack(), 2, decodeString(""));
		ps0.addParam(getOrdFolder(), 2, decodeString(""));
		ps0.addParam(getPackName(), 12, decodeString(""));
		try
		{
			// The local date and user fields are left as they were after the insert.
			ps0.executeUpdate();
		}
		finally
		{
			ps0.close();
		}
	}
	/**
	 * Equality depends only on IPackage, compared with equalsNullSafe, and the argument must be an
	 * SnpPackage; another subclass of GeneratedSnpPackage never compares equal.
	 */
	public boolean equals(Object o)
	{
		if (o == null || !(o instanceof SnpPackage))
		{
			return false;
		}
		return SnpsTools.equalsNullSafe(IPackage, ((GeneratedSnpPackage)(o)).IPackage);
	}
	/**
	 * Columns are read by name; each wasNull call must come right after its getLong, so that, for
	 * example, a NULL IFolder gives getLong 0 with wasNull true and the wrapper records NULL
	 * rather than 0.
	 */
	protected final void getObjectFieldsFromDb(ResultSet lrs)
		throws Exception, java.sql.SQLException
	{
		int setupFlag = GeneratedSnpConnect.setupFlag;
		ExtVersion = lrs.getString(decodeString(""));
		FirstDate = lrs.getTimestamp(decodeString(""));
		FirstUser = lrs.getString(decodeString(""));
		IndChange = lrs.getString(decodeString(""));
		// An existing wrapper is refilled with setValue, so references handed out earlier by
		// getters see the new value; a null wrapper is replaced by a new one.
		if (IFolder == null)
		{
			IFolder = new DbInt(lrs.getLong(decodeString("")), lrs.wasNull());
			if (setupFlag != 0)
			{
				IFolder.setValue(lrs.getLong(decodeString("")), lrs.wasNull());
			}
		}
		else
		{
			IFolder.setValue(lrs.getLong(decodeString("")), lrs.wasNull());
		}
		if (IPackage == null)
		{
			IPackage = new DbInt(lrs.getLong(decodeString("")), lrs.wasNull());
			if (setupFlag != 0)
			{
				IPackage.setValue(lrs.getLong(decodeString("")), lrs.wasNull());
			}
		}
		else
		{
			IPackage.setValue(lrs.getLong(decodeString("")), lrs.wasNull());
		}
		if (IState == null)
		{
			IState = new DbInt(lrs.getLong(decodeString("")), lrs.wasNull());
			if (setupFlag != 0)
			{
				IState.setValue(lrs.getLong(decodeString("")), lrs.wasNull());
			}
		}
		else
		{
			IState.setValue(lrs.getLong(decodeString("")), lrs.wasNull());
		}
		if (ITxtPack == null)
		{
            ITxtPack = new DbITxt(lrs.getLong(decodeString("")), lrs.wasNull());
			if (setupFlag != 0)
			{
				ITxtPack.setValue(lrs.getLong(decodeString("")), lrs.wasNull());
			}
		}
		else
		{
			ITxtPack.setValue(lrs.getLong(decodeString("")), lrs.wasNull());
		}
		// Timestamp and String columns are assigned directly, and a NULL column gives null.
		LastDate = lrs.getTimestamp(decodeString(""));
		LastUser = lrs.getString(decodeString(""));
		if (OrdFolder == null)
		{
			OrdFolder =
				new DbInt(lrs.getLong(decodeString("")), lrs.wasNull());
			if (setupFlag != 0)
			{
				OrdFolder.setValue(lrs.getLong(decodeString("")), lrs.wasNull());
			}
		}
		else
		{
			OrdFolder.setValue(lrs.getLong(decodeString("")), lrs.wasNull());
		}
		PackName = lrs.getString(decodeString(""));
		// Runs after all columns are loaded, so any values derived from them see the full row.
		initializeNonPersistantFields();
	}
	/**
	 * Static and synchronized; builds select and from clauses, appends the caller's condition when
	 * given, binds keys only when non-null, and returns an empty Vector when no row matches.
	 */
	public static synchronized Vector getObjectLst(
		SnpsParam[] _aKeys,
		DwgConnectConnection _oDwgConnectConnection,
		DwgConnectConnection _oSecurityConnection,
		DwgSecurityManager _oSecurityManager,
		String _sWhereClause)
		throws Exception, java.sql.SQLException
	{
		int setupFlag = GeneratedSnpConnect.setupFlag;
		Vector vb = new Vector();
		// This instance exists only to supply the clause texts and is not added to the result.
		GeneratedSnpPackage tempSnpPackage = new SnpPackage(_oSecurityManager);
		SnpsQuery ps0 = new SnpsQuery();
		ps0.setDbConnection(_oDwgConnectConnection.getConnectConnection());
		String lSqlClause = tempSnpPackage.getObjectDbGetStdSelectClause();
		StringBuffer instruction;
		if (_sWhereClause != null)
		{
			// _sWhereClause is appended as given after the from clause, so the caller supplies the
			// whole condition text.
			instruction =
				new StringBuffer(
					lSqlClause + decodeString("")
					+ tempSnpPackage.getObjectDbGetStdFromClause()
					+ decodeString("") + _sWhereClause);
			ps0.setSqlTxt(instruction.toString());
		}
		if (_sWhereClause == null || setupFlag != 0)
		{
			instruction =
				new StringBuffer(
					lSqlClause + decodeString("")
					+ tempSnpPackage.getObjectDbGetStdFromClause());
			ps0.setSqlTxt(instruction.toString());
		}
		if (_aKeys != null)
			ps0.addParam(_aKeys);
		try
		{
			ResultSet lrs = ps0.executeQuery();
			// With setupFlag 0 the loop alternates between advancing the cursor and building an
			// object from the current row; for two rows that is next, build, next, build, then
			// next returns false, leaving two elements.
			boolean fetchNext = setupFlag == 0;
			while (true)
			{
				if (fetchNext)
				{
					if (!lrs.next())
					{
						break;
					}
					fetchNext = false;
				}
				else
				{
					com.torrorix.dwg.dbobj.SnpPackage lo =
						new com.torrorix.dwg.dbobj.SnpPackage(_oSecurityManager);
					lo.setRepositoryConnection(_oDwgConnectConnection);
					lo.setSecurityConnection(_oSecurityConnection);
					// Each row gets its own SnpPackage with both connections set before its fields
					// are loaded.
					lo.getObjectFieldsFromDb(lrs);
					lo.setInitialState(1);
					vb.addElement(lo);
					fetchNext = true;
				}
			}
		}
		finally
		{
			ps0.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decodeString("")).append(
				vb).append("\n").toString());
		}
		return vb;
	}
	protected static final String MSG_SNPPACKAGE_NOT_EXIST = "";
	/**
	 * Emits the twelve fields in declaration order, each wrapped in its own markers and with a
	 * separate text when null; every value goes through its getter, so the security check runs for
	 * each field and can throw partway through.
	 */
	public final String toXml()
		throws SecurityAccessException
	{
		int setupFlag = GeneratedSnpConnect.setupFlag;
		StringBuffer lSXml = new StringBuffer();
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		// A non-null field is fetched twice, once for the test and once for its text, so its
		// security check runs twice.
		if (this.getExtVersion() != null)
		{
			lSXml.append(
				new StringBuffer(decodeString("")).append(
					getExtVersion().toString()).append(
					decodeString("")).toString());
			if (setupFlag != 0)
			{
				lSXml.append(decodeString(""));
			}
		}
		else
		{
			lSXml.append(decodeString(""));
		}
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		if (this.getFirstDate() != null)
		{
			lSXml.append(
				new StringBuffer(decodeString("")).append(
					getFirstDate().toString()).append(
					decodeString("")).toString());
			if (setupFlag != 0)
			{
				lSXml.append(decodeString(""));
			}
		}
		else
		{
			lSXml.append(decodeString(""));
		}
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		if (this.getFirstUser() != null)
		{
			lSXml.append(
				new StringBuffer(decodeString("")).append(
					getFirstUser().toString()).append(
					decodeString("")).toString());
			if (setupFlag != 0)
			{
				lSXml.append(decodeString(""));
			}
		}
		else
		{
			lSXml.append(decodeString(""));
		}
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		if (this.getIndChange() != null)
		{
			lSXml.append(
				new StringBuffer(decodeString("")).append(
					getIndChange().toString()).append(
					decodeString("")).toString());
			if (setupFlag != 0)
			{
				lSXml.append(decodeString(""));
			}
		}
		else
		{
			lSXml.append(decodeString(""));
		}
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		if (this.getIFolder() != null)
		{
			lSXml.append(
				new StringBuffer(decodeString("")).append(
					getIFolder().toString()).append(
					decodeString("")).toString());
			if (setupFlag != 0)
			{
				lSXml.append(decodeString(""));
			}
		}
		else
		{
			lSXml.append(decodeString(""));
		}
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		if (this.getIPackage() != null)
		{
			lSXml.append(
				new StringBuffer(decodeString("")).append(
					getIPackage().toString()).append(
					decodeString("")).toString());
			if (setupFlag != 0)
			{
				lSXml.append(decodeString(""));
			}
		}
		else
		{
			lSXml.append(decodeString(""));
		}
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		if (this.getIState() != null)
		{
			lSXml.append(
				new StringBuffer(decodeString("")).append(
					getIState().toString()).append(
					decodeString("")).toString());
			if (setupFlag != 0)
			{
				lSXml.append(decodeString(""));
			}
		}
		else
		{
			lSXml.append(decodeString(""));
		}
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		if (this.getITxtPack() != null)
		{
			lSXml.append(
				new StringBuffer(decodeString("")).append(
					getITxtPack().toString()).append(
					decodeString("")).toString());
			if (setupFlag != 0)
			{
				lSXml.append(decodeString(""));
			}
		}
		else
		{
			lSXml.append(decodeString(""));
		}
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		if (this.getLastDate() != null)
		{
			lSXml.append(
				new StringBuffer(decodeString("")).append(
					getLastDate().toString()).append(
					decodeString("")).toString());
			if (setupFlag != 0)
			{
				lSXml.append(decodeString(""));
			}
		}
		else
		{
			lSXml.append(decodeString(""));
		}
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		if (this.getLastUser() != null)
		{
			lSXml.append(
				new StringBuffer(decodeString("")).append(
					getLastUser().toString()).append(
					decodeString("")).toString());
			if (setupFlag != 0)
			{
				lSXml.append(decodeString(""));
			}
		}
		else
		{
			lSXml.append(decodeString(""));
		}
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		if (this.getOrdFolder() != null)
		{
			lSXml.append(
				new StringBuffer(decodeString("")).append(
					getOrdFolder().toString()).append(
					decodeString("")).toString());
			if (setupFlag != 0)
			{
				lSXml.append(decodeString(""));
			}
		}
		else
		{
			lSXml.append(decodeString(""));
		}
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		if (this.getPackName() != null)
		{
			lSXml.append(
				new StringBuffer(decodeString("")).append(
					getPackName().toString()).append(
					decodeString("")).toString());
			if (setupFlag != 0)
			{
				lSXml.append(decodeString(""));
			}
		}
		else
		{
			lSXml.append(decodeString(""));
		}
		lSXml.append(decodeString(""));
		lSXml.append(decodeString(""));
		return lSXml.toString();
	}
	/**
	 * Supplies one delete statement, which pairs with the single IPackage parameter from
	 * getDeleteParam; the two must stay aligned if either changes.
	 */
	protected String[] getDeleteOrders()
	{
		String[] instructions = new String[1];
		instructions[0] = new String(decodeString(""));
		return instructions;
	}
	protected Vector getDeleteParam()
	{
		Vector lVParam = new Vector();
		// Wraps the live IPackage reference with type code 2, the same form getObjectIdentfiers
		// produces.
		lVParam.addElement(
			new SnpsParam(this.IPackage, 2, decodeString("")));
		return lVParam;
	}
	public String getObjectLocation()
	{
		return "";
	}
	// XOR-decodes an embedded string with a 5-character repeating key
	private static String decodeString(String p_string)
	{
		// Works on the array from toCharArray, so the argument is untouched and the output has the
		// same length; the key slot is i % 5, so positions 0, 5 and 10 share one key value.
		char[] chars = p_string.toCharArray();
		int len = chars.length;
		int h = 0;
		for (int i = 0; i < len; i++)
		{
			switch (i % 5)
			{
				case 0 :
					h = 126;
					break;
				case 1 :
					h = 118;
					break;
				case 2 :
					h = 123;
					break;
				case 3 :
					h = 17;
					break;
				default :
					h = 99;
					;
			}
			// Compound XOR on a char narrows the int result back to char implicitly, and applying
			// the same key twice returns the input.
			chars[i] ^= h;
		}
		return new String(chars);
	}
}
