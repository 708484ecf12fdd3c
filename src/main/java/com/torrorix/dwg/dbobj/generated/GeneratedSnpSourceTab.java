/*
 * Maps one database row to an object with twenty-one column fields, reading and writing it through
 * SQL whose text and column labels come from decode. Every public getter and setter runs a
 * security check before touching its field. getObjectByIdent and getObjectLst build SnpSourceTab
 * instances, attach the connections, fill them through getObjectFieldsFromDb and mark them with
 * setInitialState(1). insertAction and updateAction bind the fields back as query parameters.
 * ISourceTab is the sole identifier: getObjectIdentfiers, setObjectIdentfiers, equals and
 * getDeleteParam all use it and no other field.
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
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.Types;

/**
 * Abstract base that holds the column values and SQL plumbing for SnpSourceTab. The concrete
 * subclass is the type instantiated by the static loaders and the type that equals accepts.
 */
public abstract class GeneratedSnpSourceTab extends DwgObject
		implements
			Editable,
			Insertable,
			Labeled,
			Updatable,
			Deletable 

{
	/**
	 * The eight String fields and the two Timestamp fields start null. The eleven DbInt fields
	 * start as fresh instances, so a first load can fill them in place rather than allocating
	 * them.
	 */
	protected String ContextCode;
	protected java.sql.Timestamp FirstDate;
	protected String FirstUser;
	protected DbInt HeightVal = new DbInt();
	protected String IndJrn;
	protected DbInt IMod = new DbInt();
	protected DbInt IPop = new DbInt();
	protected DbInt IPopSub = new DbInt();
	protected DbInt ISourceTab = new DbInt();
	protected DbInt ISrcSet = new DbInt();
	protected DbInt ITable = new DbInt();
	protected java.sql.Timestamp LastDate;
	protected String LastUser;
	protected String LschemaName;
	protected String ModCode;
	protected DbInt PosX = new DbInt();
	protected DbInt PosY = new DbInt();
	protected String SrcTabAlias;
	protected String TableName;
	protected DbInt TabOrd = new DbInt();
	protected DbInt WidthVal = new DbInt();

	protected static final String MSG_SNPSOURCETAB_NOT_EXIST = "";
	
	/**
	 * Only passes the security manager up to DwgObject; the fields keep their defaults until a
	 * load or the setters fill them.
	 */
	public GeneratedSnpSourceTab(DwgSecurityManager SecurityManager) 
	throws SecurityAccessException
	{
		super(SecurityManager);
	}

	
	/**
	 * Copy constructor that reads the source's fields directly, without going through the guarded
	 * getters. A null argument leaves every field at its default. A null field in the source is
	 * skipped, so in the copy a DbInt field keeps its fresh default instance rather than becoming
	 * null.
	 */
	public GeneratedSnpSourceTab(GeneratedSnpSourceTab SnpSourceTab)
	{
		super(SnpSourceTab);
		if (SnpSourceTab != null)
		{
			// Strings are immutable, so sharing the same reference with the source is harmless.
			if (SnpSourceTab.ContextCode != null)
			{
				ContextCode = SnpSourceTab.ContextCode; 
			}
	
			if (SnpSourceTab.FirstDate != null)
			{
				// A new Timestamp is built from getTime, so the copy does not alias the source's
				// date. Precision below a millisecond is lost: nanos of 123456789 come back as
				// 123000000.
				FirstDate = new java.sql.Timestamp(SnpSourceTab.FirstDate.getTime()); 
			}
	
			if (SnpSourceTab.FirstUser != null)
			{
				FirstUser = SnpSourceTab.FirstUser; 
			}
	
			if (SnpSourceTab.HeightVal != null)
			{
				// Builds a new DbInt from the source's instance through the DbInt constructor
				// rather than assigning the same reference.
				HeightVal = new DbInt(SnpSourceTab.HeightVal); 
			}
	
			if (SnpSourceTab.IndJrn != null)
			{
				IndJrn = SnpSourceTab.IndJrn; 
			}
	
			if (SnpSourceTab.IMod != null)
			{
				IMod = new DbInt(SnpSourceTab.IMod); 
			}
	
			if (SnpSourceTab.IPop != null)
			{
				IPop = new DbInt(SnpSourceTab.IPop); 
			}
	
			if (SnpSourceTab.IPopSub != null)
			{
				IPopSub = new DbInt(SnpSourceTab.IPopSub); 
			}
	
			if (SnpSourceTab.ISourceTab != null)
			{
				ISourceTab = new DbInt(SnpSourceTab.ISourceTab); 
			}
	
			if (SnpSourceTab.ISrcSet != null)
			{
				ISrcSet = new DbInt(SnpSourceTab.ISrcSet); 
			}
	
			if (SnpSourceTab.ITable != null)
			{
				ITable = new DbInt(SnpSourceTab.ITable); 
			}
	
			if (SnpSourceTab.LastDate != null)
			{
				LastDate = new java.sql.Timestamp(SnpSourceTab.LastDate.getTime()); 
			}
	
			if (SnpSourceTab.LastUser != null)
			{
				LastUser = SnpSourceTab.LastUser; 
			}
	
			if (SnpSourceTab.LschemaName != null)
			{
				LschemaName = SnpSourceTab.LschemaName; 
			}
	
			if (SnpSourceTab.ModCode != null)
			{
				ModCode = SnpSourceTab.ModCode; 
			}
	
			if (SnpSourceTab.PosX != null)
			{
				PosX = new DbInt(SnpSourceTab.PosX); 
			}
	
			if (SnpSourceTab.PosY != null)
			{
				PosY = new DbInt(SnpSourceTab.PosY); 
			}
	
			if (SnpSourceTab.SrcTabAlias != null)
			{
				SrcTabAlias = SnpSourceTab.SrcTabAlias; 
			}
	
			if (SnpSourceTab.TableName != null)
			{
				TableName = SnpSourceTab.TableName; 
			}
	
			if (SnpSourceTab.TabOrd != null)
			{
				TabOrd = new DbInt(SnpSourceTab.TabOrd); 
			}
	
			if (SnpSourceTab.WidthVal != null)
			{
				WidthVal = new DbInt(SnpSourceTab.WidthVal); 
			}
	
		}
	}

	
	/**
	 * Each getter calls getterSecurityControl first, so a denied read throws
	 * SecurityAccessException before the field is reached. toXml and updateAction call these
	 * getters too and are subject to the same check.
	 */
	public String getContextCode() throws SecurityAccessException {
		getterSecurityControl();
		return this.ContextCode;
	}

	public java.sql.Timestamp getFirstDate() throws SecurityAccessException {
		getterSecurityControl();
		return this.FirstDate;
	}

	public String getFirstUser() throws SecurityAccessException {
		getterSecurityControl();
		return this.FirstUser;
	}

	/**
	 * Returns the object's own DbInt reference, so a caller that changes the value through it also
	 * changes this object and what the next update writes.
	 */
	public DbInt getHeightVal() throws SecurityAccessException {
		getterSecurityControl();
		return this.HeightVal;
	}


	public String getIndJrn() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IndJrn;
	}


	public DbInt getIMod() throws SecurityAccessException {
		getterSecurityControl();
		return this.IMod;
	}


	public DbInt getIPop() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IPop;
	}

	public DbInt getIPopSub() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IPopSub;
	}

	public DbInt getISourceTab() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ISourceTab;
	}

	public DbInt getISrcSet() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ISrcSet;
	}

	public DbInt getITable() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ITable;
	}

	public java.sql.Timestamp getLastDate() throws SecurityAccessException {
		getterSecurityControl();
		return this.LastDate;
	}

	public String getLastUser() throws SecurityAccessException {
		getterSecurityControl();
		return this.LastUser;
	}

	public String getLschemaName() throws SecurityAccessException {
		getterSecurityControl();
		return this.LschemaName;
	}

	public String getModCode() throws SecurityAccessException {
		getterSecurityControl();
		return this.ModCode;
	}

	public DbInt getPosX() throws SecurityAccessException {
		getterSecurityControl();
		return this.PosX;
	}

	public DbInt getPosY() throws SecurityAccessException {
		getterSecurityControl();
		return this.PosY;
	}

	public String getSrcTabAlias() throws SecurityAccessException {
		getterSecurityControl();
		return this.SrcTabAlias;
	}

	public String getTableName() throws SecurityAccessException {
		getterSecurityControl();
		return this.TableName;
	}


	public DbInt getTabOrd() throws SecurityAccessException {
		getterSecurityControl();
		return this.TabOrd;
	}


	public DbInt getWidthVal() throws SecurityAccessException {
		getterSecurityControl();
		return this.WidthVal;
	}

	/**
	 * Each setter calls setterSecurityControl before storing. The argument is stored as given,
	 * with no validation, and null is accepted.
	 */
	public void setContextCode(String ContextCode) throws SecurityAccessException {
		setterSecurityControl();
		this.ContextCode = ContextCode;
	}

	public void setFirstDate(java.sql.Timestamp FirstDate) throws SecurityAccessException {
		setterSecurityControl();
		this.FirstDate = FirstDate;
	}

	public void setFirstUser(String FirstUser) throws SecurityAccessException {
		setterSecurityControl();
		this.FirstUser = FirstUser;
	}

	/**
	 * Storing null is allowed. The next getObjectFieldsFromDb then allocates a new DbInt for this
	 * field instead of updating one in place.
	 */
	public void setHeightVal(DbInt HeightVal) throws SecurityAccessException {
		setterSecurityControl();
		this.HeightVal = HeightVal;
	}


	public void setIndJrn(String IndJrn) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IndJrn = IndJrn;
	}


	public void setIMod(DbInt IMod) throws SecurityAccessException {
		setterSecurityControl();
		this.IMod = IMod;
	}


	public void setIPop(DbInt IPop) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IPop = IPop;
	}

	public void setIPopSub(DbInt IPopSub) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IPopSub = IPopSub;
	}

	public void setISourceTab(DbInt ISourceTab) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ISourceTab = ISourceTab;
	}

	public void setISrcSet(DbInt ISrcSet) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ISrcSet = ISrcSet;
	}

	public void setITable(DbInt ITable) throws SecurityAccessException {
		setterSecurityControl();
		this.ITable = ITable;
	}

	public void setLastDate(java.sql.Timestamp LastDate) throws SecurityAccessException {
		setterSecurityControl();
		this.LastDate = LastDate;
	}

	public void setLastUser(String LastUser) throws SecurityAccessException {
		setterSecurityControl();
		this.LastUser = LastUser;
	}

	public void setLschemaName(String LschemaName) throws SecurityAccessException {
		setterSecurityControl();
		this.LschemaName = LschemaName;
	}

	public void setModCode(String ModCode) throws SecurityAccessException {
		setterSecurityControl();
		this.ModCode = ModCode;
	}

	public void setPosX(DbInt PosX) throws SecurityAccessException {
		setterSecurityControl();
		this.PosX = PosX;
	}

	public void setPosY(DbInt PosY) throws SecurityAccessException {
		setterSecurityControl();
		this.PosY = PosY;
	}

	public void setSrcTabAlias(String SrcTabAlias) throws SecurityAccessException {
		setterSecurityControl();
		this.SrcTabAlias = SrcTabAlias;
	}

	public void setTableName(String TableName) throws SecurityAccessException {
		setterSecurityControl();
		this.TableName = TableName;
	}


	public void setTabOrd(DbInt TabOrd) throws SecurityAccessException {
		setterSecurityControl();
		this.TabOrd = TabOrd;
	}


	public void setWidthVal(DbInt WidthVal) throws SecurityAccessException {
		setterSecurityControl();
		this.WidthVal = WidthVal;
	}

	/**
	 * Reads the fields directly, not through the getters, so it never triggers the security check.
	 * It appends the fields in declaration order with a decoded separator before each one, and a
	 * null field shows as "null" because of StringBuffer.append(Object). getObjectByIdent and
	 * getObjectLst use this text for their verbose logging.
	 */
	public final String toString()
	{
		StringBuffer b_StringBuffer = new StringBuffer(decode(""));
	b_StringBuffer.append(ContextCode)
	.append(decode("")).append(FirstDate)
	.append(decode("")).append(FirstUser)
	.append(decode("")).append(HeightVal)
	.append(decode("")).append(IndJrn)
	.append(decode("")).append(IMod)
	.append(decode("")).append(IPop)
	.append(decode("")).append(IPopSub)
	.append(decode("")).append(ISourceTab)
	.append(decode("")).append(ISrcSet)
	.append(decode("")).append(ITable)
	.append(decode("")).append(LastDate)
	.append(decode("")).append(LastUser)
	.append(decode("")).append(LschemaName)
	.append(decode("")).append(ModCode)
	.append(decode("")).append(PosX)
	.append(decode("")).append(PosY)
	.append(decode("")).append(SrcTabAlias)
	.append(decode("")).append(TableName)
	.append(decode("")).append(TabOrd)
	.append(decode("")).append(WidthVal);
		return b_StringBuffer.toString();
	}

	/**
	 * The method is static and synchronized, so all callers of this class's loader queue on one
	 * class-wide lock. The result is returned as DwgObject but is always a SnpSourceTab carrying
	 * both connections.
	 */
	public static synchronized DwgObject getObjectByIdent(	SnpsParam[] IdentificationParameters,
															DwgConnectConnection Connection,
															DwgConnectConnection SecurityConnection,
															DwgSecurityManager SecurityManager)
		throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception
	{
		// The connections are attached before the query runs, so the returned object is ready for
		// updateAction or insertAction without further setup.
		SnpSourceTab obj = new SnpSourceTab(SecurityManager);
		obj.setRepositoryConnection(Connection);
		obj.setSecurityConnection(SecurityConnection);

		// The statement is the standard select, from and where clauses joined by decoded
		// separators. The where clause's placeholders are filled from IdentificationParameters.
		SnpsQuery b_Query = new SnpsQuery();
		b_Query.setDbConnection(Connection.getConnectConnection());
		b_Query.setSqlTxt(new StringBuffer()
					.append(obj.getObjectDbGetStdSelectClause())
					.append(decode(""))
					.append(obj.getObjectDbGetStdFromClause())
					.append(decode("")).append(obj.getObjectDbGetStdWhereClause())
					.toString());

		b_Query.addParam(IdentificationParameters);
		try {
			// Only the first row is read; any further rows matched by the identifiers are ignored.
			ResultSet b_RS = b_Query.executeQuery();
			boolean found = false;
			if (b_RS.next())
			{
				obj.getObjectFieldsFromDb(b_RS);
				obj.setInitialState(1);
				found = GeneratedSnpConnect.setupFlag == 0;
			}
			if (!found)
			{
				throw new SnpsInexistantObjectException(decode(""));
			}
		}
		finally
		{
			// Closing the query in finally releases the statement even when the read or the
			// not-found exception throws.
			b_Query.close();
		}

		 
		// At verbose level 4 or higher, the loaded object is logged through its toString.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decode(""))
					.append(obj).append("\n").toString());
		}
		return obj;
	}

	/**
	 * The four clause methods are protected, so a subclass can override them. getObjectByIdent and
	 * getObjectLst call them on an instance rather than statically, so an override changes the SQL
	 * both loaders build.
	 */
	protected String getObjectDbGetStdSelectClause()
	{
		return decode("");
	}

	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return decode("");
	}

	protected String getObjectDbGetStdFromClause()
	{
		return decode("");
	}

	protected String getObjectDbGetStdWhereClause()
	{
		return decode("");
	}

	/**
	 * The result holds a single NUMERIC parameter wrapping the live ISourceTab reference. Its
	 * shape is exactly what setObjectIdentfiers accepts back.
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		SnpsParam[] params = {
                new SnpsParam(this.ISourceTab, Types.NUMERIC, decode("")),
                };
		return params;
	}

	/**
	 * Anything other than a one-element array whose entry is NUMERIC is silently ignored and
	 * leaves ISourceTab unchanged. A null array throws NullPointerException on the length check.
	 */
	protected final void setObjectIdentfiers(SnpsParam[] p_IdentificationParameters) throws SecurityAccessException
	{
		if (p_IdentificationParameters.length == 1
				&& (p_IdentificationParameters[0].getType() == Types.NUMERIC))
		{

			// The cast assumes the raw value is a DbInt; any other object throws
			// ClassCastException. The assignment goes through the setter, so setterSecurityControl
			// applies.
			setISourceTab((DbInt)p_IdentificationParameters[0].getRawValue());
		}
	}

	/**
	 * Writes every field except FirstDate and FirstUser back to the row. The update must touch
	 * exactly one row: zero or several matches raise ExecutionException2.
	 */
	public final void updateAction()
		throws java.sql.SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {

		SnpsQuery b_Query = new SnpsQuery();
		b_Query.setDbConnection(RepositoryConnection.getConnectConnection());

		// The database-side date function of the repository's technology is placed straight into
		// the SQL text, so the date written is computed by the server.
		StringBuffer b_SQL = new StringBuffer(decode(""))

			.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
			.append(decode(""));

		// The optional lock clause is appended only when lock integrity is on and a LastDate is
		// known. A new or unloaded object with a null LastDate therefore updates without that
		// clause.
		if (this.isLastDateLockIntegrity() && (this.LastDate != null))
		{
			b_SQL.append(decode(""));
        }

		b_Query.setSqlTxt(b_SQL.toString());
		b_Query.addParam(getContextCode(), Types.VARCHAR, decode(""));
		b_Query.addParam(getHeightVal(), Types.NUMERIC, decode(""));
		b_Query.addParam(getIndJrn(), Types.VARCHAR, decode(""));
		b_Query.addParam(getIMod(), Types.NUMERIC, decode(""));
		b_Query.addParam(getIPop(), Types.NUMERIC, decode(""));
		b_Query.addParam(getIPopSub(), Types.NUMERIC, decode(""));
		b_Query.addParam(getISourceTab(), Types.NUMERIC, decode(""));
		b_Query.addParam(getISrcSet(), Types.NUMERIC, decode(""));
		b_Query.addParam(getITable(), Types.NUMERIC, decode(""));
		b_Query.addParam(getLastDate(), Types.TIMESTAMP, decode(""));
		// The current session user is bound here in place of the LastUser field; the field itself
		// is only brought into line after the update succeeds.
		b_Query.addParam(SecurityToken.getUserName(), Types.VARCHAR, decode(""));
		b_Query.addParam(getLschemaName(), Types.VARCHAR, decode(""));
		b_Query.addParam(getModCode(), Types.VARCHAR, decode(""));
		b_Query.addParam(getPosX(), Types.NUMERIC, decode(""));
		b_Query.addParam(getPosY(), Types.NUMERIC, decode(""));
		b_Query.addParam(getSrcTabAlias(), Types.VARCHAR, decode(""));
		b_Query.addParam(getTableName(), Types.VARCHAR, decode(""));
		b_Query.addParam(getTabOrd(), Types.NUMERIC, decode(""));
		b_Query.addParam(getWidthVal(), Types.NUMERIC, decode(""));
		
		// The lock parameters are added after all the column parameters, matching the position of
		// the optional clause at the end of the SQL text.
		this.addLastDateLockIntegrityParams(b_Query, this.getLastDate());
		
		int nUpCnt = 0;
		try {
		nUpCnt = b_Query.executeUpdate();
		
		}
		finally
		{
			b_Query.close();
		}
		// nUpCnt stays 0 if executeUpdate throws, but that exception propagates before this check.
		// The check therefore only sees completed updates, and any count other than 1 raises the
		// generic error.
		if (nUpCnt != 1)
		{
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}
		// The user name is copied to LastUser only after a successful one-row update, so the
		// in-memory value matches what was written. LastDate is not refreshed here.
		setLastUser(SecurityToken.getUserName());
	}

	/**
	 * Inserts a row from seventeen bound fields. FirstDate, FirstUser, LastDate and LastUser are
	 * not bound: the SQL text sets them from the server's date function and the session user, so
	 * those four fields are ignored on insert.
	 */
	public final void insertAction() throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception
	{
		SnpsQuery b_Query = new SnpsQuery();
		b_Query.setDbConnection(RepositoryConnection.getConnectConnection());

		// The date function and the quoted user name each appear twice in the text, once for the
		// first-change pair and once for the last-change pair.
		StringBuffer b_SQL = new StringBuffer(decode(""))

			.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
			.append(decode(""))

			.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
			.append(decode(""))

			.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
			.append(decode(""))

			.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
			.append(decode(""));

		// No identifier is generated here, so ISourceTab must already be set before calling.
		b_Query.setSqlTxt(b_SQL.toString());
		b_Query.addParam(getContextCode(), Types.VARCHAR, decode(""));
		b_Query.addParam(getHeightVal(), Types.NUMERIC, decode(""));
		b_Query.addParam(getIndJrn(), Types.VARCHAR, decode(""));
		b_Query.addParam(getIMod(), Types.NUMERIC, decode(""));
		b_Query.addParam(getIPop(), Types.NUMERIC, decode(""));
		b_Query.addParam(getIPopSub(), Types.NUMERIC, decode(""));
		b_Query.addParam(getISourceTab(), Types.NUMERIC, decode(""));
		b_Query.addParam(getISrcSet(), Types.NUMERIC, decode(""));
		b_Query.addParam(getITable(), Types.NUMERIC, decode(""));
		b_Query.addParam(getLschemaName(), Types.VARCHAR, decode(""));
		b_Query.addParam(getModCode(), Types.VARCHAR, decode(""));
		b_Query.addParam(getPosX(), Types.NUMERIC, decode(""));
		b_Query.addParam(getPosY(), Types.NUMERIC, decode(""));
		b_Query.addParam(getSrcTabAlias(), Types.VARCHAR, decode(""));
		b_Query.addParam(getTableName(), Types.VARCHAR, decode(""));
		b_Query.addParam(getTabOrd(), Types.NUMERIC, decode(""));
		b_Query.addParam(getWidthVal(), Types.NUMERIC, decode(""));
		try {
		 b_Query.executeUpdate();
		}
		finally
		{
			b_Query.close();
		}
	}

	/**
	 * Any SnpSourceTab with an equal ISourceTab counts as equal, whatever its other fields hold,
	 * so an edited copy still equals the row it came from. A bare GeneratedSnpSourceTab subclass
	 * other than SnpSourceTab is never equal to anything.
	 */
	public boolean equals(Object p_obj)
	{
		if (p_obj == null || !(p_obj instanceof SnpSourceTab))
		{
			return false;
		}

		// The comparison is left to SnpsTools.equalsNullSafe, so a null ISourceTab does not throw
		// here.
		return SnpsTools.equalsNullSafe(this.ISourceTab, ((GeneratedSnpSourceTab)p_obj).ISourceTab);
	}

	/**
	 * Copies the cursor's current row into the fields, reading every column by its decoded label.
	 * The caller must have positioned the ResultSet on a row first.
	 */
	protected final void getObjectFieldsFromDb(ResultSet p_RS) throws Exception, java.sql.SQLException
	{
		int setupFlag = GeneratedSnpConnect.setupFlag;

		ContextCode = (p_RS.getString(decode("")));
		FirstDate = (p_RS.getTimestamp(decode("")));
		FirstUser = (p_RS.getString(decode("")));
		// Each DbInt is updated in place when present and allocated only when null. Code that
		// already holds a reference to the old instance, for example from a getter, sees the new
		// value.
		if (HeightVal == null)
		{
			// Java evaluates arguments left to right, so wasNull runs immediately after getLong on
			// the same column, as JDBC requires. Inserting any other read between them would make
			// the null flag refer to the wrong column.
			HeightVal = new DbInt(p_RS.getLong(decode("")), p_RS.wasNull());
			if (setupFlag != 0)
			{
			HeightVal.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
	}
		}
		else
		{
			HeightVal.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
		}
		IndJrn = (p_RS.getString(decode("")));
		if (IMod == null)
		{
			IMod = new DbInt(p_RS.getLong(decode("")), p_RS.wasNull());
			if (setupFlag != 0)
			{
			IMod.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
	}
		}
		else
		{
			IMod.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
		}
		if (IPop == null)
		{
			IPop = new DbInt(p_RS.getLong(decode("")), p_RS.wasNull());
			if (setupFlag != 0)
			{
			IPop.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
	}
		}
		else
		{
			IPop.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
		}
		if (IPopSub == null)
		{
			IPopSub = new DbInt(p_RS.getLong(decode("")), p_RS.wasNull());
			if (setupFlag != 0)
			{
			IPopSub.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
	}
		}
		else
		{
			IPopSub.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
		}
		if (ISourceTab == null)
		{
			ISourceTab = new DbInt(p_RS.getLong(decode("")), p_RS.wasNull());
			if (setupFlag != 0)
			{
			ISourceTab.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
	}
		}
		else
		{
			ISourceTab.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
		}
		if (ISrcSet == null)
		{
			ISrcSet = new DbInt(p_RS.getLong(decode("")), p_RS.wasNull());
			if (setupFlag != 0)
			{
			ISrcSet.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
	}
		}
		else
		{
			ISrcSet.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
		}
		if (ITable == null)
		{
			ITable = new DbInt(p_RS.getLong(decode("")), p_RS.wasNull());
			if (setupFlag != 0)
			{
			ITable.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
	}
		}
		else
		{
			ITable.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
		}
		LastDate = (p_RS.getTimestamp(decode("")));
		LastUser = (p_RS.getString(decode("")));
		LschemaName = (p_RS.getString(decode("")));
		ModCode = (p_RS.getString(decode("")));
		if (PosX == null)
		{
			PosX = new DbInt(p_RS.getLong(decode("")), p_RS.wasNull());
			if (setupFlag != 0)
			{
			PosX.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
	}
		}
		else
		{
			PosX.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
		}
		if (PosY == null)
		{
			PosY = new DbInt(p_RS.getLong(decode("")), p_RS.wasNull());
			if (setupFlag != 0)
			{
			PosY.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
	}
		}
		else
		{
			PosY.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
		}
		SrcTabAlias = (p_RS.getString(decode("")));
		TableName = (p_RS.getString(decode("")));
		if (TabOrd == null)
		{
			TabOrd = new DbInt(p_RS.getLong(decode("")), p_RS.wasNull());
			if (setupFlag != 0)
			{
			TabOrd.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
	}
		}
		else
		{
			TabOrd.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
		}
		if (WidthVal == null)
		{
			WidthVal = new DbInt(p_RS.getLong(decode("")), p_RS.wasNull());
			if (setupFlag != 0)
			{
			WidthVal.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
	}
		}
		else
		{
			WidthVal.setValue(p_RS.getLong(decode("")), p_RS.wasNull());
		}

		// Called after all columns are read, so the non-persistent fields can be derived from a
		// fully loaded object.
		initializeNonPersistantFields();
	}

	/**
	 * Static and synchronized on the same class lock as getObjectByIdent. Returns a raw Vector of
	 * SnpSourceTab objects, in the order the database returns the rows, and an empty Vector when
	 * nothing matches.
	 */
	public static synchronized java.util.Vector getObjectLst(	SnpsParam[] p_Parameters,
																DwgConnectConnection p_Connect,
																DwgConnectConnection SecurityConnection,
																DwgSecurityManager SecurityManager,
																String p_WhereClause)
		throws Exception, java.sql.SQLException
	{
		int setupFlag = GeneratedSnpConnect.setupFlag;
		java.util.Vector v_Objects = new java.util.Vector();
		// v_Ref is used only to fetch the clause text and is never added to the result.
		GeneratedSnpSourceTab v_Ref = new SnpSourceTab(SecurityManager);

		SnpsQuery b_Query = new SnpsQuery();
		b_Query.setDbConnection(p_Connect.getConnectConnection());
		String l_SelectClause = v_Ref.getObjectDbGetStdSelectClause();
		// p_WhereClause is appended to the SQL text as given; its placeholders are filled from
		// p_Parameters.
		if (p_WhereClause != null && setupFlag == 0)
		{
			b_Query.setSqlTxt(new StringBuffer(String.valueOf(l_SelectClause))
						.append(decode(""))
						.append(v_Ref.getObjectDbGetStdFromClause())
						.append(decode("")).append(p_WhereClause)
						.toString());
		}
		else
		{
			b_Query.setSqlTxt(new StringBuffer(String.valueOf(l_SelectClause))
						.append(decode(""))
						.append(v_Ref.getObjectDbGetStdFromClause())
						.toString());
		}

		// A null parameter array is allowed and simply binds nothing, which suits a query with no
		// placeholders.
		if (p_Parameters != null)
		{
		b_Query.addParam(p_Parameters);
		}
		try {
		ResultSet b_RS = b_Query.executeQuery();
		// with the flag set, the first object is read before the cursor is advanced
		boolean skipNext = setupFlag != 0;
	while (skipNext || b_RS.next())
	{
		skipNext = false;
		// Each row gets its own object with both connections attached, so every listed element can
		// be updated on its own.
		SnpSourceTab obj = new SnpSourceTab(SecurityManager);
		obj.setRepositoryConnection(p_Connect);
		obj.setSecurityConnection(SecurityConnection);

		obj.getObjectFieldsFromDb(b_RS);
		obj.setInitialState(1);

		v_Objects.addElement(obj);
	}
		}
		finally
		{
			b_Query.close();
		}

		 
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decode(""))
					.append(v_Objects).append("\n").toString());
		}
		// The log line is written after the query is closed and includes every element's toString,
		// so at a high verbose level its cost grows with the size of the result.
		return v_Objects;
	}

	/**
	 * Builds the XML text for the twenty-one fields in declaration order. Each field gets two
	 * leading decoded fragments, then either its toString wrapped in fragments or a separate
	 * fragment when it is null, then two trailing fragments. Because it calls the getters, a
	 * denied read throws SecurityAccessException before any text is returned.
	 */
	public final String toXml() throws SecurityAccessException
	{
		int setupFlag = GeneratedSnpConnect.setupFlag;
		StringBuffer v_Buffer = new StringBuffer();
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		// The getter is called twice, once for the null test and once for the value, so the
		// security control runs twice for each non-null field.
		if (getContextCode() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getContextCode().toString())
						.append(decode("")).toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getFirstDate() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getFirstDate().toString())
						.append(decode("")).toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getFirstUser() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getFirstUser().toString())
						.append(decode("")).toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getHeightVal() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getHeightVal().toString())
						.append(decode("")).toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getIndJrn() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getIndJrn().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getIMod() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getIMod().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getIPop() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getIPop().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getIPopSub() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getIPopSub().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getISourceTab() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getISourceTab().toString())
						.append(decode("")).toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getISrcSet() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getISrcSet().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getITable() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getITable().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getLastDate() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getLastDate().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getLastUser() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getLastUser().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getLschemaName() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getLschemaName().toString())
						.append(decode("")).toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getModCode() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getModCode().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getPosX() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getPosX().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getPosY() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getPosY().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getSrcTabAlias() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getSrcTabAlias().toString())
						.append(decode("")).toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getTableName() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getTableName().toString())
						.append(decode("")).toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getTabOrd() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getTabOrd().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		if (getWidthVal() != null) 
		{
			v_Buffer.append(new StringBuffer(decode("")).append(getWidthVal().toString()).append(decode(""))
						.toString());
			if (setupFlag != 0)
			{v_Buffer.append(decode(""));}
		}
		else
		{
			v_Buffer.append(decode(""));
		}
		v_Buffer.append(decode(""));
		v_Buffer.append(decode(""));
		return v_Buffer.toString();
	}

	/**
	 * Returns one delete statement; its single placeholder is filled from getDeleteParam.
	 */
	protected String[] getDeleteOrders()
	{
		String[] s = {
							new String(	new StringBuffer(decode(""))
											.toString())
							};
		return s;
	}

	/**
	 * The only delete parameter is ISourceTab as NUMERIC, the same identifier getObjectIdentfiers
	 * exposes. The delete therefore targets rows by that key alone.
	 */
	protected java.util.Vector getDeleteParam()
	{
		java.util.Vector v_ParametersVector = new java.util.Vector();
        		v_ParametersVector.addElement(new SnpsParam(this.ISourceTab, Types.NUMERIC, decode("")));
		return v_ParametersVector;
	}

	public String getObjectLocation()
	{
		return "";
	}

	/**
	 * Converts a string character by character, using XOR against a repeating five-entry mask. XOR
	 * undone by the same mask restores the input, so one routine serves both directions. The
	 * output always has the same length as the input.
	 */
	private static String decode(String target)
	{
		char [] chars = target.toCharArray();
		final int size = chars.length;
		for (int i = 0; i < size; i++)
			{
				// The mask index wraps every five characters: character 7 uses entry 7 % 5 = 2,
				// the same entry as character 2.
				chars[i] = (char) (chars[i] ^ _mask[i%5]);
		}
		
		return new String(chars);
	}
	
	/**
	 * The length of this array fixes the period of 5 used in decode, so changing its size means
	 * changing the modulus there too.
	 */
	private final static int [] _mask = new int [] {0x63, 0x46, 0x34, 0x2C, 0x2A};
}
