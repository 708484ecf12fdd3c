/*
 * Maps one stored text row to a Java object: it holds fourteen column values, runs the inherited
 * security checks in every getter and setter, and reads, lists, inserts, updates and serialises
 * the row through SnpsQuery. The static getObjectByIdent and getObjectLst build a query from the
 * select, from and where clause methods and run it on the repository connection. They fill new
 * SnpTxt instances through getObjectFieldsFromDb and then call setInitialState(1) on each. ITxt
 * and TxtOrd together act as the key: getObjectIdentfiers, setObjectIdentfiers, getDeleteParam and
 * equals all use that pair. Literal SQL fragments, column names and markup pieces come from
 * decodeString calls.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Class pour SnpTxt
 */
public abstract class GeneratedSnpTxt extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable
{
	protected String Enc;
	protected String EncKey;
	protected Timestamp FirstDate;
	protected String FirstUser;
	protected String IndChange;
	/**
	 * The DbInt fields start as fresh instances, so getObjectFieldsFromDb can refill them with
	 * setValue instead of allocating. They become null only if a setter is given null.
	 */
	protected DbInt IntVersion = new DbInt();
	protected DbInt ITxt = new DbInt();
	protected DbInt ITxtOrig = new DbInt();
	protected String LangName;
	protected Timestamp LastDate;
	protected String LastUser;
	protected String SqlIndGrp;
	protected String Txt;
	protected DbInt TxtOrd = new DbInt();
	protected final static String MSG_SNPTXT_NOT_EXIST = "";
	/**
	 * Hands the security manager to DwgObject. A SecurityAccessException from that constructor
	 * prevents the object from being created.
	 */
	public GeneratedSnpTxt(DwgSecurityManager aSecurityManager)
			throws SecurityAccessException
	{
		super(aSecurityManager);
	}
	/**
	 * Builds a copy of another instance. Timestamp and DbInt values get new instances rather than
	 * shared references, so changing a date or number on the copy does not touch the source.
	 * Strings are immutable, so sharing them is harmless.
	 */
	public GeneratedSnpTxt(GeneratedSnpTxt aGeneratedSnpTxt)
	{
		super(aGeneratedSnpTxt);
		// A null source leaves every field at its declared default. The DbInt fields still hold
		// their fresh instances.
		if (aGeneratedSnpTxt == null)
			return;
		// Null fields in the source are skipped, so the copy keeps its own default. For example, a
		// null IntVersion in the source leaves the DbInt created by the field declaration.
		if (aGeneratedSnpTxt.Enc != null) { Enc = aGeneratedSnpTxt.Enc; }
		if (aGeneratedSnpTxt.EncKey != null) { EncKey = aGeneratedSnpTxt.EncKey; }
		// new Timestamp(getTime()) keeps millisecond precision only, because getTime drops any
		// finer nanoseconds held by the source.
		if (aGeneratedSnpTxt.FirstDate != null) { FirstDate = new Timestamp(aGeneratedSnpTxt.FirstDate.getTime()); }
		if (aGeneratedSnpTxt.FirstUser != null) { FirstUser = aGeneratedSnpTxt.FirstUser; }
		if (aGeneratedSnpTxt.IndChange != null) { IndChange = aGeneratedSnpTxt.IndChange; }
		if (aGeneratedSnpTxt.IntVersion != null) { IntVersion = new DbInt(aGeneratedSnpTxt.IntVersion); }
		if (aGeneratedSnpTxt.ITxt != null) { ITxt = new DbInt(aGeneratedSnpTxt.ITxt); }
		if (aGeneratedSnpTxt.ITxtOrig != null) { ITxtOrig = new DbInt(aGeneratedSnpTxt.ITxtOrig); }
		if (aGeneratedSnpTxt.LangName != null) { LangName = aGeneratedSnpTxt.LangName; }
		if (aGeneratedSnpTxt.LastDate != null) { LastDate = new Timestamp(aGeneratedSnpTxt.LastDate.getTime()); }
		if (aGeneratedSnpTxt.LastUser != null) { LastUser = aGeneratedSnpTxt.LastUser; }
		if (aGeneratedSnpTxt.SqlIndGrp != null) { SqlIndGrp = aGeneratedSnpTxt.SqlIndGrp; }
		if (aGeneratedSnpTxt.Txt != null) { Txt = aGeneratedSnpTxt.Txt; }
		if (aGeneratedSnpTxt.TxtOrd != null) { TxtOrd = new DbInt(aGeneratedSnpTxt.TxtOrd); }
	}
	/**
	 * Each getter calls getterSecurityControl first, and a SecurityAccessException from it stops
	 * the read. The DbInt getters return the stored instance itself, so a caller that mutates it
	 * changes this object.
	 */
	public String getEnc()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return Enc;
	}
	public String getEncKey()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return EncKey;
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
	public DbInt getIntVersion()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return IntVersion;
	}
	public DbInt getITxt()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return ITxt;
	}
	public DbInt getITxtOrig()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return ITxtOrig;
	}
	public String getLangName()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return LangName;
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
	public String getSqlIndGrp()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return SqlIndGrp;
	}
	public String getTxt()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return Txt;
	}
	public DbInt getTxtOrd()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return TxtOrd;
	}
	/**
	 * Each setter calls setterSecurityControl before assigning. Values are stored as given,
	 * including null. DbInt arguments are kept by reference, so later changes by the caller show
	 * through.
	 */
	public void setEnc(String aEnc)
			throws SecurityAccessException
	{
		setterSecurityControl();
		Enc = aEnc;
	}
	public void setEncKey(String aEncKey)
			throws SecurityAccessException
	{
		setterSecurityControl();
		EncKey = aEncKey;
	}
	public void setFirstDate(Timestamp aFirstDate)
			throws SecurityAccessException
	{
		setterSecurityControl();
		FirstDate = aFirstDate;
	}
	public void setFirstUser(String aFirstUser)
			throws SecurityAccessException
	{
		setterSecurityControl();
		FirstUser = aFirstUser;
	}
	public void setIndChange(String aIndChange)
			throws SecurityAccessException
	{
		setterSecurityControl();
		IndChange = aIndChange;
	}
	public void setIntVersion(DbInt aIntVersion)
			throws SecurityAccessException
	{
		setterSecurityControl();
		IntVersion = aIntVersion;
	}
	public void setITxt(DbInt aITxt)
			throws SecurityAccessException
	{
		setterSecurityControl();
		ITxt = aITxt;
	}
	public void setITxtOrig(DbInt aITxtOrig)
			throws SecurityAccessException
	{
		setterSecurityControl();
		ITxtOrig = aITxtOrig;
	}
	public void setLangName(String aLangName)
			throws SecurityAccessException
	{
		setterSecurityControl();
		LangName = aLangName;
	}
	public void setLastDate(Timestamp aLastDate)
			throws SecurityAccessException
	{
		setterSecurityControl();
		LastDate = aLastDate;
	}
	public void setLastUser(String aLastUser)
			throws SecurityAccessException
	{
		setterSecurityControl();
		LastUser = aLastUser;
	}
	public void setSqlIndGrp(String aSqlIndGrp)
			throws SecurityAccessException
	{
		setterSecurityControl();
		SqlIndGrp = aSqlIndGrp;
	}
	public void setTxt(String aTxt)
			throws SecurityAccessException
	{
		setterSecurityControl();
		Txt = aTxt;
	}
	public void setTxtOrd(DbInt aTxtOrd)
			throws SecurityAccessException
	{
		setterSecurityControl();
		TxtOrd = aTxtOrd;
	}
	/**
	 * Overide de la mï¿½thode toString
	 * 
	 * @return String
	 */
	public final String toString()
	{
		// Joins every field behind a decoded separator, in the same field order as toXml.
		// StringBuffer.append writes the text null for null fields. Fields are read directly, so
		// no getter security check runs. The verbose logging in getObjectByIdent and getObjectLst
		// relies on this output.
		return new String(new StringBuffer(decodeString("")).append(Enc)
				.append(decodeString("")).append(EncKey)
				.append(decodeString("")).append(FirstDate)
				.append(decodeString("")).append(FirstUser)
				.append(decodeString("")).append(IndChange)
				.append(decodeString("")).append(IntVersion)
				.append(decodeString("")).append(ITxt)
				.append(decodeString("")).append(ITxtOrig)
				.append(decodeString("")).append(LangName)
				.append(decodeString("")).append(LastDate)
				.append(decodeString("")).append(LastUser)
				.append(decodeString("")).append(SqlIndGrp)
				.append(decodeString("")).append(Txt)
				.append(decodeString("")).append(TxtOrd).toString());
	}
	/**
	 * Rï¿½cupereration d'un objet par son id
	 * 
	 * @param paramsToGetObject
	 *            : paramï¿½tres envoyï¿½s pour ï¿½tre utilisï¿½s dans la
	 *            requï¿½te de rï¿½cupï¿½ration des valeurs
	 * @param aRepositoryConnection
	 *            ConnectConnection vers le repository
	 * @param aSecurityConnection
	 *            ConnectConnection vers le repository de sï¿½curitï¿½
	 * @param aSecurityManager
	 *            Manager de sï¿½curitï¿½
	 * @return objet
	 */
	public static synchronized DwgObject getObjectByIdent(
			SnpsParam[] paramsToGetObject,
			DwgConnectConnection aRepositoryConnection,
			DwgConnectConnection aSecurityConnection,
			DwgSecurityManager aSecurityManager)
			throws SnpsInexistantObjectException,
			SQLException,
			SecurityAccessException,
			Exception
	{
		// A concrete SnpTxt is needed because this class is abstract. Both connections are set
		// before the read, so a later update, insert or delete on the returned object runs against
		// the same repository.
		SnpTxt returnedSnpTxt = new SnpTxt(aSecurityManager);
		returnedSnpTxt.setRepositoryConnection(aRepositoryConnection);
		returnedSnpTxt.setSecurityConnection(aSecurityConnection);
		SnpsQuery aQueryObj = new SnpsQuery();
		aQueryObj.setDbConnection(aRepositoryConnection.getConnectConnection());
		// The SQL is the select clause, a separator, the from clause, a separator and the where
		// clause. String.valueOf turns a null select clause into the text null instead of
		// throwing.
		aQueryObj.setSqlTxt(
				new StringBuffer(String.valueOf(returnedSnpTxt.getObjectDbGetStdSelectClause())).append(decodeString(""))
						.append(returnedSnpTxt.getObjectDbGetStdFromClause())
						.append(decodeString(""))
						.append(returnedSnpTxt.getObjectDbGetStdWhereClause())
						.toString());
		// paramsToGetObject fill the where clause placeholders in array order, so their order must
		// match that clause.
		aQueryObj.addParam(paramsToGetObject);
		try
		{
			ResultSet rsRead = aQueryObj.executeQuery();
			// Only the first row is used and any further rows are ignored. An empty result raises
			// SnpsInexistantObjectException instead of returning null.
			if (rsRead.next())
			{
				returnedSnpTxt.getObjectFieldsFromDb(rsRead);
				returnedSnpTxt.setInitialState(1);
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
			// The finally block closes the query even when the not-found exception or a SQL error
			// leaves the try block.
			aQueryObj.close();
		}
		// At verbose level 4 or above, the loaded object is logged through its toString.
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(new StringBuffer(decodeString("")).append(returnedSnpTxt)
					.append("\n").toString());
		return returnedSnpTxt;
	} //getObjectByIdent
	/**
	 * Create la clause de select de la table voulue.
	 * 
	 * @return SQL la clause SQL
	 */
	protected String getObjectDbGetStdSelectClause()
	{
		// Called on a SnpTxt instance by the static readers, so an override in a subclass changes
		// the SQL they build.
		return decodeString("");
	}
	/**
	 * Cr?ation de la clause select, champs prefixes par la table
	 * 
	 * @return String: la clause SQL
	 */
	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return decodeString("");
	}
	/**
	 * rï¿½cupï¿½re la clause "FROM" de la requï¿½te SQL permettant de lire les
	 * donnï¿½es en base
	 * 
	 * @return String: la clause SQL
	 */
	protected String getObjectDbGetStdFromClause()
	{
		// Placed between decoded separators after the select clause in both getObjectByIdent and
		// getObjectLst.
		return decodeString("");
	}
	/**
	 * rï¿½cupï¿½re la clause "WHERE" de la requï¿½te SQL permettant de lire les
	 * donnï¿½es en base
	 * 
	 * @return String: la clause SQL
	 */
	protected String getObjectDbGetStdWhereClause()
	{
		// Used only by getObjectByIdent. getObjectLst takes its filter from the caller's
		// whereClause instead.
		return decodeString("");
	}
	/**
	 * Méthode retournant la clé unique de lenregistrement
	 * 
	 * @return identifiant
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		// Returns the key as ITxt, then TxtOrd, both with type code 2. It wraps the live DbInt
		// fields rather than copies of them. getDeleteParam uses the same order.
		return new SnpsParam[] {
				new SnpsParam(ITxt, 2, decodeString("")),
				new SnpsParam(TxtOrd, 2, decodeString(""))
		};
	}
	/**
	 * Set de la clé unique de l'objet
	 * 
	 * @param objectIdentifiers identifiant
	 */
	protected void setObjectIdentfiers(SnpsParam[] objectIdentifiers)
			throws SecurityAccessException
	{
		// The key is replaced only when exactly two parameters arrive and both carry type code 2.
		// Any other shape is silently ignored and the key stays unchanged. A null array throws on
		// length, and a raw value that is not a DbInt throws ClassCastException. Both assignments
		// go through the setters, so setterSecurityControl runs.
		if (objectIdentifiers.length == 2)
			if (objectIdentifiers[0].getType() == 2)
				if (objectIdentifiers[1].getType() == 2)
				{
					setITxt((DbInt) objectIdentifiers[0].getRawValue());
					setTxtOrd((DbInt) objectIdentifiers[1].getRawValue());
					return;
				}
	}
	/**
	 * Effectue l'Update de l'objet
	 */
	public final void updateAction()
			throws SQLException,
			SecurityAccessException,
			ExecutionException2,
			SnpsQueryException,
			Exception
	{
		// The counter starts at zero. If executeUpdate throws, the exception propagates after the
		// finally block and the row count check is never reached.
		int cntRowsAffected = 0;
		SnpsQuery aQueryObj = new SnpsQuery();
		aQueryObj.setDbConnection(RepositoryConnection.getConnectConnection());
		// The statement embeds the text returned by getDateFct of the repository's SnpTechno. This
		// is spliced into the SQL rather than bound as a parameter.
		String aSqlClause = new StringBuffer(decodeString("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(decodeString(""))
				.toString();
		// Only when lock integrity is on and LastDate is known is an extra decoded fragment
		// appended. The later addLastDateLockIntegrityParams call receives the same LastDate so it
		// can supply that fragment's values. With LastDate null, the update runs without it.
		if (isLastDateLockIntegrity() && (LastDate != null))
			aSqlClause = new StringBuffer(aSqlClause).append(decodeString(""))
					.toString();
		aQueryObj.setSqlTxt(aSqlClause);
		// The parameters must stay in this order to match the placeholders. Type code 12 goes with
		// Strings, 2 with DbInt and 93 with LastDate. FirstDate and FirstUser are never sent. The
		// user name comes from SecurityToken, not from the LastUser field. Each getter call also
		// runs getterSecurityControl.
		aQueryObj.addParam(getEnc(), 12, decodeString(""));
		aQueryObj.addParam(getEncKey(), 12, decodeString(""));
		aQueryObj.addParam(getIndChange(), 12, decodeString(""));
		aQueryObj.addParam(getIntVersion(), 2, decodeString(""));
		aQueryObj.addParam(getITxt(), 2, decodeString(""));
		aQueryObj.addParam(getITxtOrig(), 2, decodeString(""));
		aQueryObj.addParam(getLangName(), 12, decodeString(""));
		aQueryObj.addParam(getLastDate(), 93, decodeString(""));
		aQueryObj.addParam(SecurityToken.getUserName(), 12, decodeString(""));
		aQueryObj.addParam(getSqlIndGrp(), 12, decodeString(""));
		aQueryObj.addParam(getTxt(), 12, decodeString(""));
		aQueryObj.addParam(getTxtOrd(), 2, decodeString(""));
		addLastDateLockIntegrityParams(aQueryObj, getLastDate());
		try
		{
			cntRowsAffected = aQueryObj.executeUpdate();
		}
		finally
		{
			aQueryObj.close();
		}
		// Any count other than exactly one, whether zero or several rows, raises
		// ExecutionException2 with the generic message. In that case LastUser is left unchanged.
		if (cntRowsAffected != 1)
		{
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}
		// LastUser is updated only after a successful update, using the same name that was sent.
		// LastDate is not refreshed here, so it still holds the value read earlier.
		setLastUser(SecurityToken.getUserName());
	} //updateAction
	/**
	 * Effectue l'insertion de l'objet
	 */
	public final void insertAction()
			throws SQLException,
			SecurityAccessException,
			SnpsQueryException,
			Exception
	{
		SnpsQuery aQueryObj = new SnpsQuery();
		aQueryObj.setDbConnection(RepositoryConnection.getConnectConnection());
		// The date function and the quoted user name each appear twice in the statement. They are
		// embedded as literals through GeneratedSnpUserProf.quoteSqlLiteral rather than bound as
		// parameters.
		aQueryObj.setSqlTxt(new StringBuffer(decodeString("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
				.append(decodeString(""))
				.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
				.append(decodeString(""))
				.toString());
		// Ten values are bound in fixed order. The four audit columns come from the literals
		// above, so FirstDate, FirstUser, LastDate and LastUser are not passed.
		aQueryObj.addParam(getEnc(), 12, decodeString(""));
		aQueryObj.addParam(getEncKey(), 12, decodeString(""));
		aQueryObj.addParam(getIndChange(), 12, decodeString(""));
		aQueryObj.addParam(getIntVersion(), 2, decodeString(""));
		aQueryObj.addParam(getITxt(), 2, decodeString(""));
		aQueryObj.addParam(getITxtOrig(), 2, decodeString(""));
		aQueryObj.addParam(getLangName(), 12, decodeString(""));
		aQueryObj.addParam(getSqlIndGrp(), 12, decodeString(""));
		aQueryObj.addParam(getTxt(), 12, decodeString(""));
		aQueryObj.addParam(getTxtOrd(), 2, decodeString(""));
		try
		{
			// Unlike updateAction, this method does not examine the affected row count. It also
			// leaves the local date and user fields as they were.
			aQueryObj.executeUpdate();
		}
		finally
		{
			aQueryObj.close();
		}
	} //insertAction
	/**
	 * Mï¿½thode Equals
	 * 
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(Object obj)
	{
		// Only SnpTxt instances can be equal. Equality compares just the key pair, null-safely, so
		// two objects with the same ITxt and TxtOrd but different Txt are equal.
		if ((obj == null) || !(obj instanceof SnpTxt))
			return false;
		if (!SnpsTools.equalsNullSafe(ITxt, ((GeneratedSnpTxt) obj).ITxt))
			return false;
		if (!SnpsTools.equalsNullSafe(TxtOrd, ((GeneratedSnpTxt) obj).TxtOrd))
			return false;
		return true;
	} //equals
	/**
	 * méthode protégée de récupération des valeurs des champs de l'objet
	 * 
	 * @param aRs
	 *            ResultSet contenant les valeurs des champs ? r?cup?rer
	 */
	protected final void getObjectFieldsFromDb(ResultSet aRs)
			throws Exception,
			SQLException
	{
		// Columns are read by name, so the select clause must expose every name used here. String
		// and timestamp columns become null when the SQL value is NULL.
		final boolean isRS6 = GeneratedSnpConnect.setupFlag != 0;
		Enc = aRs.getString(decodeString(""));
		EncKey = aRs.getString(decodeString(""));
		FirstDate = aRs.getTimestamp(decodeString(""));
		FirstUser = aRs.getString(decodeString(""));
		IndChange = aRs.getString(decodeString(""));
		if (IntVersion == null)
		{
			// Java evaluates arguments left to right, so wasNull always reports on the getLong
			// just before it. That is how DbInt records a SQL NULL separately from zero.
			IntVersion = new DbInt(aRs.getLong(decodeString("")), aRs.wasNull());
			if (isRS6)
				IntVersion.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
		}
		else
			IntVersion.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
		if (ITxt == null)
		{
			ITxt = new DbInt(aRs.getLong(decodeString("")), aRs.wasNull());
			if (isRS6)
				ITxt.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
		}
		else
			ITxt.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
		if (ITxtOrig == null)
		{
			ITxtOrig = new DbInt(aRs.getLong(decodeString("")), aRs.wasNull());
			if (isRS6)
				ITxtOrig.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
		}
		else
			ITxtOrig.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
		LangName = aRs.getString(decodeString(""));
		LastDate = aRs.getTimestamp(decodeString(""));
		LastUser = aRs.getString(decodeString(""));
		SqlIndGrp = aRs.getString(decodeString(""));
		Txt = aRs.getString(decodeString(""));
		if (TxtOrd == null)
		{
			TxtOrd = new DbInt(aRs.getLong(decodeString("")), aRs.wasNull());
			if (isRS6)
				TxtOrd.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
		}
		else
			TxtOrd.setValue(aRs.getLong(decodeString("")), aRs.wasNull());
		// Runs after every persistent column has been loaded, so non-persistent fields can be
		// derived from the final values.
		initializeNonPersistantFields();
	} //getObjectFieldsFromDb
	/**
	 * Mï¿½thode de rï¿½cupï¿½ration d'une liste d'objets
	 * 
	 * @param aParams
	 *            Param utilisï¿½s pour ï¿½tre insï¿½rï¿½s dans la requï¿½te SQL de
	 *            rï¿½cupï¿½ration des objets
	 * @param aRepositoryConnection
	 *            ConnectConnection vers le repository
	 * @param aSecurityConnection
	 *            ConnectConnection vers le repository de sï¿½curitï¿½
	 * @param aSecurityManager
	 *            Manager de sï¿½curitï¿½
	 * @param whereClause
	 *            clause optionnelle ajoutée après la clause FROM
	 * @return retourne une Vector contenant les objets SnpTxt.
	 */
	public static synchronized Vector getObjectLst(
			SnpsParam[] aParams,
			DwgConnectConnection aRepositoryConnection,
			DwgConnectConnection aSecurityConnection,
			DwgSecurityManager aSecurityManager,
			String whereClause)
			throws Exception,
			SQLException
	{
		final boolean isDb2 = GeneratedSnpConnect.setupFlag != 0;
		Vector aRequest = new Vector();
		// This first instance only supplies the select and from clauses. Each row later gets its
		// own new SnpTxt.
		SnpTxt newItem = new SnpTxt(aSecurityManager);
		SnpsQuery queryObj = new SnpsQuery();
		queryObj.setDbConnection(aRepositoryConnection.getConnectConnection());
		String mySelectClause = newItem.getObjectDbGetStdSelectClause();
		// whereClause is appended as raw SQL after the from clause and a separator. A null
		// whereClause leaves the query as select plus from only.
		if (whereClause != null)
		{
			queryObj.setSqlTxt(new StringBuffer(String.valueOf(mySelectClause)).append(decodeString(""))
					.append(newItem.getObjectDbGetStdFromClause())
					.append(decodeString(""))
					.append(whereClause)
					.toString());
			if (isDb2)
				queryObj.setSqlTxt(new StringBuffer(String.valueOf(mySelectClause)).append(decodeString(""))
						.append(newItem.getObjectDbGetStdFromClause())
						.toString());
		}
		else
			queryObj.setSqlTxt(new StringBuffer(String.valueOf(mySelectClause)).append(decodeString(""))
					.append(newItem.getObjectDbGetStdFromClause())
					.toString());
		// A null aParams means no placeholders are bound, which suits a query without a where
		// clause.
		if (aParams != null)
			queryObj.addParam(aParams);
		try
		{
			ResultSet arsResultSet = queryObj.executeQuery();
			// when the flag is set, the first row is read without advancing the cursor
			boolean skipRS = isDb2;
			// Each row yields a separate SnpTxt with both connections set and setInitialState(1)
			// applied, in result-set order. An empty result returns an empty Vector rather than
			// throwing, unlike getObjectByIdent.
			while (skipRS || arsResultSet.next())
			{
				skipRS = false;
				newItem = new SnpTxt(aSecurityManager);
				newItem.setRepositoryConnection(aRepositoryConnection);
				newItem.setSecurityConnection(aSecurityConnection);
				newItem.getObjectFieldsFromDb(arsResultSet);
				newItem.setInitialState(1);
				aRequest.addElement(newItem);
			}
		}
		finally
		{
			queryObj.close();
		}
		// At verbose level 4 or above, the whole Vector is logged. Each element appears through
		// its toString.
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(new StringBuffer(decodeString("")).append(aRequest)
					.append("\n").toString());
		return aRequest;
	} //getObjectLst
	/**
	 * méthode de génération d'un objet xml
	 * 
	 * @return String contenant l'objet xml représentant l'objet
	 */
	public String toXml()
			throws SecurityAccessException
	{
		// Every field is written between decoded opening and closing pieces, and a null field
		// takes an alternate decoded piece. Values go through the getters, so
		// getterSecurityControl runs twice for each non-null field: once for the null test and
		// once for the value.
		boolean again = GeneratedSnpConnect.setupFlag != 0;
		StringBuffer bufObjectId = new StringBuffer();
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getEnc() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getEnc().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getEncKey() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getEncKey().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getFirstDate() != null)
		{
			// Timestamp.toString renders the date in the JDBC escape form, for example 2001-02-03
			// 04:05:06.0.
			bufObjectId.append(new StringBuffer(decodeString("")).append((getFirstDate().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getFirstUser() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getFirstUser().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getIndChange() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getIndChange().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getIntVersion() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getIntVersion().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getITxt() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getITxt().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getITxtOrig() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getITxtOrig().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getLangName() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getLangName().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getLastDate() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getLastDate().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getLastUser() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getLastUser().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getSqlIndGrp() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getSqlIndGrp().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getTxt() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getTxt().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		if (getTxtOrd() != null)
		{
			bufObjectId.append(new StringBuffer(decodeString("")).append((getTxtOrd().toString()))
					.append(decodeString(""))
					.toString());
			if (again)
				bufObjectId.append(decodeString(""));
		}
		else
			bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		bufObjectId.append(decodeString(""));
		return bufObjectId.toString();
	}
	/**
	 * @return String[]
	 */
	protected String[] getDeleteOrders()
	{
		// Returns a single decoded statement. getDeleteParam supplies its parameters in matching
		// order.
		return new String[] { new String(decodeString("")) };
	}
	/**
	 * @return Vector
	 */
	protected Vector getDeleteParam()
	{
		// Binds ITxt, then TxtOrd, both with type code 2, in the same order as
		// getObjectIdentfiers. The live DbInt fields are wrapped, not copies.
		Vector tv = new Vector();
		tv.addElement(new SnpsParam(ITxt, 2, decodeString("")));
		tv.addElement(new SnpsParam(TxtOrd, 2, decodeString("")));
		return tv;
	}
	/**
	 * Location si besoin de stocker à un endroit particulier
	 * 
	 */
	public String getObjectLocation()
	{
		// Returns a literal directly, not a value from decodeString.
		return "";
	}
	/**
	 * Turns stored text into readable text by XOR-ing each character with one of five fixed
	 * values, chosen by the index modulo 5. Indexes 0, 5 and 10 therefore share the first value,
	 * and index 7 uses the third. XOR undoes itself, so applying the method twice restores the
	 * input. A null argument throws NullPointerException.
	 */
	private static String decodeString(String crypted)
	{
		char[] chars = crypted.toCharArray();
		int n = chars.length;
		for (int i = 0; i < n; i++)
		{
			chars[i] ^= (i%5 == 0) ? 84:(i %5 == 1)?102:(i %5 == 2)?34:(i %5== 3)?97:59;
		}
		return new String(chars);
	}
} //GeneratedSnpTxt
