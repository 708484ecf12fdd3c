/*
 * Maps one model-folder row between the repository and Java fields: an identifier, a parent
 * identifier, a name, a description-text identifier, version and change markers, and creation and
 * last-change audit stamps. Reads go through getObjectByIdent or getObjectLst, which run a query
 * on the repository connection, fill fields through getObjectFieldsFromDb and mark each result
 * with initial state 1. Writes go through updateAction and insertAction, which bind fields in a
 * fixed sequence, and deletion is keyed on IModFolder through getDeleteOrders and getDeleteParam.
 * Each public getter and setter runs the inherited security control before touching a field.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpTechno;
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

/**
 * Identity is the IModFolder value alone, as equals, getObjectIdentfiers and getDeleteParam show,
 * so a folder must have it set before it is updated or deleted.
 */
public abstract class GeneratedSnpModFolder
	extends DwgObject
	implements Editable, Insertable, Labeled, Updatable, Deletable
{
	protected String ExtVersion;
	protected Timestamp FirstDate;
	protected String FirstUser;
	protected String IndChange;
	/**
	 * The holder fields start as fresh instances, so they are non-null after construction until a
	 * setter stores null; getObjectFieldsFromDb handles that null case by allocating again.
	 */
	protected DbInt IModFolder = new DbInt();
	protected DbITxt ITxtDescription = new DbITxt();
	protected Timestamp LastDate;
	protected String LastUser;
	protected String ModFolderName;
	protected DbInt ParIModFolder = new DbInt();

	protected static final String MSG_SNPMODFOLDER_NOT_EXIST = "";
	
	/** Constructeur  */
	public GeneratedSnpModFolder(DwgSecurityManager securityManager)
		throws SecurityAccessException
	{
		super(securityManager);
	}
	
	/**
	 * Copy constructor: strings are shared because they are immutable, while dates and holders get
	 * new instances so later changes to the source's Timestamp or holder objects do not reach this
	 * copy.
	 */
	public GeneratedSnpModFolder(GeneratedSnpModFolder that)
	{
		super(that);
		// With a null source only the superclass part is built and every field keeps its initial
		// value.
		if (that != null)
		{
		//lExtVersion
		if (that.ExtVersion != null)
		{
			this.ExtVersion = that.ExtVersion;
		}//end if
		//lFirstDate
		if (that.FirstDate != null)
		{
			// A new Timestamp is built from the millisecond value, so calling setTime on the
			// source's date later leaves this copy unchanged.
			this.FirstDate = new Timestamp(that.FirstDate.getTime());
		}//end if
		//lFirstUser
		if (that.FirstUser != null)
		{
			this.FirstUser = that.FirstUser;
		}//end if
		//lIndChange
		if (that.IndChange != null)
		{
			this.IndChange = that.IndChange;
		}//end if
		//lIModFolder
		if (that.IModFolder != null)
		{
			// Built through the holder's copy constructor, so this object never holds the same
			// DbInt instance as the source.
			this.IModFolder = new DbInt(that.IModFolder);
		}//end if
		//lITxtDescription
		if (that.ITxtDescription != null)
		{
			this.ITxtDescription = new DbITxt(that.ITxtDescription);
		}//end if
		//lLastDate
		if (that.LastDate != null)
		{
			this.LastDate = new Timestamp(that.LastDate.getTime());
		}//end if
		//lLastUser
		if (that.LastUser != null)
		{
			this.LastUser = that.LastUser;
		}//end if
		//lModFolderName
		if (that.ModFolderName != null)
		{
			this.ModFolderName = that.ModFolderName;
		}//end if
		//lParIModFolder
		if (that.ParIModFolder != null)
		{
			this.ParIModFolder = new DbInt(that.ParIModFolder);
		}//end if
		}
	}//end public constructor
	
	/** @return the ExtVersion */
	public String getExtVersion()
		throws SecurityAccessException
	{
		// The security check runs first, so a caller without read rights gets
		// SecurityAccessException and never sees the value.
		getterSecurityControl();
		return this.ExtVersion;
	}
	
	/** @return the FirstDate */
	public Timestamp getFirstDate()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return this.FirstDate;
	}
	
	/** @return the FirstUser */
	public String getFirstUser()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return this.FirstUser;
	}
	
	/** @return the IndChange */
	public String getIndChange()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IndChange;
	}
	
	/** @return the IModFolder */
	public DbInt getIModFolder()
		throws SecurityAccessException
	{
		getterSecurityControl();
		// Returns the held instance itself, so a caller that changes it changes this folder
		// without passing through setterSecurityControl.
		return this.IModFolder;
	}
	
	/** @return the ITxtDescription */
	public DbITxt getITxtDescription()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ITxtDescription;
	}
	
	/** @return the LastDate */
	public Timestamp getLastDate()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return this.LastDate;
	}
	
	/** @return the LastUser */
	public String getLastUser()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return this.LastUser;
	}
	
	/** @return the ModFolderName */
	public String getModFolderName()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ModFolderName;
	}
	
	/** @return the ParIModFolder */
	public DbInt getParIModFolder()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ParIModFolder;
	}
	
	/** @param _ExtVersion the ExtVersion to set */
	public void setExtVersion(String _ExtVersion)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.ExtVersion = _ExtVersion;
	}
	
	/** @param _FirstDate the FirstDate to set */
	public void setFirstDate(Timestamp _FirstDate)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.FirstDate = _FirstDate;
	}
	
	/** @param _FirstUser the FirstUser to set */
	public void setFirstUser(String _FirstUser)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.FirstUser = _FirstUser;
	}
	
	/** @param _IndChange the IndChange to set */
	public void setIndChange(String _IndChange)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.IndChange = _IndChange;
	}
	
	/** @param _IModFolder the IModFolder to set */
	public void setIModFolder(DbInt _IModFolder)
		throws SecurityAccessException
	{
		setterSecurityControl();
		// Stores the given reference as is, null included; getObjectFieldsFromDb later allocates a
		// new holder if it finds null here.
		this.IModFolder = _IModFolder;
	}

	/** @param _ITxtDescription the ITxtDescription to set */
	public void setITxtDescription(DbITxt _ITxtDescription)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.ITxtDescription = _ITxtDescription;
	}
	
	/**
	 * Overload for callers holding a plain DbInt: it wraps the value in a DbITxt and delegates, so
	 * the setter's security check still runs exactly once.
	 */
	public void setITxtDescription(DbInt iTxtDescription)
		throws SecurityAccessException
	{
		this.setITxtDescription(new DbITxt(iTxtDescription));
	}
	
	/** @param _LastDate the LastDate to set */
	public void setLastDate(Timestamp _LastDate)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.LastDate = _LastDate;
	}
	
	/** @param _LastUser the LastUser to set */
	public void setLastUser(String _LastUser)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.LastUser = _LastUser;
	}
	
	/** @param _ModFolderName the ModFolderName to set */
	public void setModFolderName(String _ModFolderName)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.ModFolderName = _ModFolderName;
	}
	
	/** @param _ParIModFolder the ParIModFolder to set */
	public void setParIModFolder(DbInt _ParIModFolder)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.ParIModFolder = _ParIModFolder;
	}
	
	/** Voir {@link DwgObject#toString()}. */
	public final String toString()
	{
		// Fields are appended in declaration order with a separator between each pair;
		// StringBuffer.append writes a null field as the text null instead of failing.
		StringBuffer result = new StringBuffer(decode(""));
		//lExtVersion
		result.append(this.ExtVersion).append(decode(""));
		//lFirstDate
		result.append(this.FirstDate).append(decode(""));
		//lFirstUser
		result.append(this.FirstUser).append(decode(""));
		//lIndChange
		result.append(this.IndChange).append(decode(""));
		//lIModFolder
		result.append(this.IModFolder).append(decode(""));
		//lITxtDescription
		result.append(this.ITxtDescription).append(decode(""));
		//lLastDate
		result.append(this.LastDate).append(decode(""));
		//lLastUser
		result.append(this.LastUser).append(decode(""));
		//lModFolderName
		result.append(this.ModFolderName).append(decode(""));
		//lParIModFolder
		result.append(this.ParIModFolder);
		return result.toString();
	}

	

	/** Loads the folder matching the given identifiers, or throws if there is none. */
	public static synchronized DwgObject getObjectByIdent(
					SnpsParam[] snpsParam,
					DwgConnectConnection repositoryConnection,
					DwgConnectConnection securityConnection,
					DwgSecurityManager securityManager)
		throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		
		// The result is a concrete SnpModFolder so subclass behaviour applies, and it gets both
		// connections so later updateAction or insertAction calls can reach the repository.
		SnpModFolder result = new SnpModFolder(securityManager);
		result.setRepositoryConnection(repositoryConnection);
		result.setSecurityConnection(securityConnection);
		
		SnpsQuery snpsQuery = new SnpsQuery();
		snpsQuery.setDbConnection(repositoryConnection.getConnectConnection());
		// The statement is assembled from the select, from and where parts of a throwaway
		// instance, and the caller's parameters are bound to the where part in array order.
		snpsQuery.setSqlTxt(new StringBuffer(result.getObjectDbGetStdSelectClause())
						.append(decode("")).append(result.getObjectDbGetStdFromClause())
						.append(decode("")).append(result.getObjectDbGetStdWhereClause())
						.toString());
		snpsQuery.addParam(snpsParam);
		try
		{
			ResultSet rs = snpsQuery.executeQuery();
			// Only the first row is read; any further rows are ignored, and with no row the lookup
			// fails with SnpsInexistantObjectException.
			if (!rs.next()) { throw new SnpsInexistantObjectException(decode("")); }
			result.getObjectFieldsFromDb(rs);
			// Marks the folder as freshly loaded; the query is closed in the finally block even
			// when the not-found exception is thrown.
			result.setInitialState(1);
		}
		finally
		{
			snpsQuery.close();
		}
		
		// Logging happens only at verbosity 4 or above and uses toString, which reads fields
		// without the security check.
		if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(decode("") + result + "\n");
		return result;
	}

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

	public SnpsParam[] getObjectIdentfiers()
	{
		// A one-element array holding the IModFolder instance itself, typed NUMERIC.
		SnpsParam[] result = new SnpsParam[1];
		//lIModFolder
		result[0] = new SnpsParam(this.IModFolder, Types.NUMERIC, decode(""));
		return result;
	}

	/** Affecte l'identifiant (unique) d'une instance de l'objet. */
	protected final void setObjectIdentfiers(SnpsParam[] identifiers)
			throws SecurityAccessException
	{
		// Anything other than exactly one NUMERIC identifier is ignored without error; a raw value
		// that is not a DbInt fails the cast with ClassCastException.
		if (identifiers.length == 1
			&& identifiers[0].getType() == Types.NUMERIC)
		{
			//lIModFolder
			setIModFolder((DbInt) identifiers[0].getRawValue());
		}//end if
	}

	public final void updateAction()
		throws SQLException, SecurityAccessException, ExecutionException2,
			SnpsQueryException, Exception
	{
		SnpsQuery snpsQuery = new SnpsQuery();
		snpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		// The date function of the connection's technology is spliced into the statement text so
		// the database stamps the change time itself.
		String sqlTxt = (new StringBuffer(decode("")))
							.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode(""))
						.toString();
		// The extra clause is added only when lock integrity is on and a last date was loaded, and
		// addLastDateLockIntegrityParams at the end supplies the values that clause needs.
		if (this.isLastDateLockIntegrity() && this.LastDate != null)
		{
			sqlTxt = (new StringBuffer(sqlTxt))
						.append(decode(""))
					.toString();
		}//end if
		snpsQuery.setSqlTxt(sqlTxt);
		//lExtVersion
		snpsQuery.addParam(this.getExtVersion(), Types.VARCHAR, decode(""));
		//lIndChange
		snpsQuery.addParam(this.getIndChange(), Types.VARCHAR, decode(""));
		//lIModFolder
		snpsQuery.addParam(this.getIModFolder(), Types.NUMERIC, decode(""));
		//lITxtDescription
		snpsQuery.addParam(this.getITxtDescription(), Types.NUMERIC, decode(""));
		//lLastDate
		snpsQuery.addParam(this.getLastDate(), Types.TIMESTAMP, decode(""));
		//lLastUser
		snpsQuery.addParam(SecurityToken.getUserName(), Types.VARCHAR, decode(""));
		//lModFolderName
		snpsQuery.addParam(this.getModFolderName(), Types.VARCHAR, decode(""));
		//lParIModFolder
		snpsQuery.addParam(this.getParIModFolder(), Types.NUMERIC, decode(""));
		// Appended after the eight field parameters, matching the clause that was added to the end
		// of the text.
		this.addLastDateLockIntegrityParams(snpsQuery, this.getLastDate());
		int rowCount = 0;
		try
		{
			rowCount = snpsQuery.executeUpdate();
		}
		finally
		{
			snpsQuery.close();
		}
		
		// Zero rows or more than one row both raise ExecutionException2, so a caller never
		// mistakes a missed or over-wide update for success.
		if (rowCount != 1)
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		// LastUser is refreshed only after the statement succeeded, keeping the object in step
		// with the stored row.
		this.setLastUser(SecurityToken.getUserName());
	}//end method updateAction

	public final void insertAction()
		throws SQLException, SecurityAccessException,
			SnpsQueryException, Exception
	{
		SnpsQuery snpsQuery = new SnpsQuery();
		snpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		// The technology's date function and the quoted session user name are each spliced in
		// twice, once for the creation pair and once for the last-change pair, so only the six
		// remaining fields are bound as parameters.
		snpsQuery.setSqlTxt(new StringBuffer(decode(""))
							.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
							.append(decode(""))
							.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
							.append(decode(""))
							.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
							.append(decode(""))
							.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
							.append(decode(""))
						.toString());
		//lExtVersion
		snpsQuery.addParam(this.getExtVersion(), Types.VARCHAR, decode(""));
		//lIndChange
		snpsQuery.addParam(this.getIndChange(), Types.VARCHAR, decode(""));
		//lIModFolder
		snpsQuery.addParam(this.getIModFolder(), Types.NUMERIC, decode(""));
		//lITxtDescription
		snpsQuery.addParam(this.getITxtDescription(), Types.NUMERIC, decode(""));
		//lModFolderName
		snpsQuery.addParam(this.getModFolderName(), Types.VARCHAR, decode(""));
		//lParIModFolder
		snpsQuery.addParam(this.getParIModFolder(), Types.NUMERIC, decode(""));
		try
		{
			// The affected row count is not checked here, and the audit fields of this object are
			// not refreshed after the insert.
			snpsQuery.executeUpdate();
		}
		finally
		{
			snpsQuery.close();
		}
	}//end method insertAction

	/** Voir {@link DwgObject#equals(Object)}. */
	public boolean equals(Object o)
	{
		// Any object that is not an SnpModFolder, including a direct subclass of this class that
		// is not one, compares unequal.
		if (o == null || !(o instanceof SnpModFolder))
			return false;
		GeneratedSnpModFolder that = (GeneratedSnpModFolder) o;
		// Only the identifier is compared, so two folders with different names but the same
		// IModFolder are equal.
		return SnpsTools.equalsNullSafe(this.IModFolder, that.IModFolder);
	}//end method equals

	protected final void getObjectFieldsFromDb(ResultSet rs)
			throws Exception, SQLException
	{
		//lExtVersion
		this.ExtVersion = rs.getString(decode(""));
		//lFirstDate
		this.FirstDate = rs.getTimestamp(decode(""));
		//lFirstUser
		this.FirstUser = rs.getString(decode(""));
		//lIndChange
		this.IndChange = rs.getString(decode(""));
		//lIModFolder
		if (this.IModFolder == null)
		{
			// wasNull must be read right after getLong, since JDBC reports nullness for the last
			// column read and getLong returns 0 for SQL NULL.
			this.IModFolder = new DbInt(rs.getLong(decode("")), rs.wasNull());
		}
		else
		{
			// Reusing the existing holder means a reference obtained earlier from getIModFolder
			// sees the reloaded value.
			this.IModFolder.setValue(rs.getLong(decode("")), rs.wasNull());
		}//end if
		//lITxtDescription
		if (this.ITxtDescription == null)
		{
			this.ITxtDescription = new DbITxt(rs.getLong(decode("")), rs.wasNull());
		}
		else
		{
			this.ITxtDescription.setValue(rs.getLong(decode("")), rs.wasNull());
		}//end if
		//lLastDate
		this.LastDate = rs.getTimestamp(decode(""));
		//lLastUser
		this.LastUser = rs.getString(decode(""));
		//lModFolderName
		this.ModFolderName = rs.getString(decode(""));
		//lParIModFolder
		if (this.ParIModFolder == null)
		{
			this.ParIModFolder = new DbInt(rs.getLong(decode("")), rs.wasNull());
		}
		else
		{
			this.ParIModFolder.setValue(rs.getLong(decode("")), rs.wasNull());
		}//end if
		// Runs after every persistent field is set, so any derived state is computed from the
		// complete row.
		this.initializeNonPersistantFields();
	}//end method getObjectFieldsFromDb

	/** Loads every folder matching the optional parameters, with an optional trailing clause. */
	public static synchronized java.util.Vector getObjectLst(SnpsParam[] snpsParam, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager, String snpsSortSQL)
		throws Exception, SQLException
	{
		// Returns a raw Vector of SnpModFolder objects in result-set order, empty when no row
		// matches.
		Vector result = new Vector();
		// This first instance only supplies the clause text; each row gets its own new object
		// below.
		GeneratedSnpModFolder cur = new SnpModFolder(securityManager);
		SnpsQuery snpsQuery = new SnpsQuery();
		snpsQuery.setDbConnection(repositoryConnection.getConnectConnection());
		String sql = cur.getObjectDbGetStdSelectClause();
		// No where clause from this class is added here, so filtering and ordering come only from
		// the optional trailing text and the parameters.
		if (snpsSortSQL != null)
		{
			snpsQuery.setSqlTxt((new StringBuffer(sql)).append(decode("")).append(cur.getObjectDbGetStdFromClause()).append(decode("")).append(snpsSortSQL).toString());
		}
		else
		{
			snpsQuery.setSqlTxt((new StringBuffer(sql)).append(decode("")).append(cur.getObjectDbGetStdFromClause()).toString());
		}//end if
		if (snpsParam != null)
			snpsQuery.addParam(snpsParam);
		try
		{
			ResultSet rs = snpsQuery.executeQuery();
			while (rs.next())
			{
				// A new object per row keeps the list entries independent, since
				// getObjectFieldsFromDb reuses holders on the same instance.
				cur = new SnpModFolder(securityManager);
				cur.setRepositoryConnection(repositoryConnection);
				cur.setSecurityConnection(securityConnection);
				cur.getObjectFieldsFromDb(rs);
				cur.setInitialState(1);
				result.addElement(cur);
			}//end while
		}
		finally
		{
			snpsQuery.close();
		}
		
		// The list is logged only at verbosity 4 or above.
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(decode("") + result + "\n");
		return result;
	}//end method getObjectLst

	public final String toXml()
		throws SecurityAccessException
	{
		// Each field produces an opening part, either its value or a null branch, and a closing
		// part, in declaration order.
		StringBuffer result = new StringBuffer();
		result.append(decode(""));
		//lExtVersion
		result.append(decode(""));
		// Going through the getter runs the security check, and it runs again when the value is
		// read on the next line.
		if (this.getExtVersion() != null)
		{
			result.append((new StringBuffer(decode(""))).append(this.getExtVersion().toString()).append(decode("")).toString());
		}
		else
		{
			result.append(decode(""));
		}//end if
		result.append(decode(""));
		//lFirstDate
		result.append(decode(""));
		if (this.getFirstDate() != null)
		{
			result.append((new StringBuffer(decode(""))).append(this.getFirstDate().toString()).append(decode("")).toString());
		}
		else
		{
			result.append(decode(""));
		}//end if
		result.append(decode(""));
		//lFirstUser
		result.append(decode(""));
		if (this.getFirstUser() != null)
		{
			result.append((new StringBuffer(decode(""))).append(this.getFirstUser().toString()).append(decode("")).toString());
		}
		else
		{
			result.append(decode(""));
		}//end if
		result.append(decode(""));
		//lIndChange
		result.append(decode(""));
		if (this.getIndChange() != null)
		{
			result.append((new StringBuffer(decode(""))).append(this.getIndChange().toString()).append(decode("")).toString());
		}
		else
		{
			result.append(decode(""));
		}//end if
		result.append(decode(""));
		//lIModFolder
		result.append(decode(""));
		if (this.getIModFolder() != null)
		{
			result.append((new StringBuffer(decode(""))).append(this.getIModFolder().toString()).append(decode("")).toString());
		}
		else
		{
			result.append(decode(""));
		}//end if
		result.append(decode(""));
		//lITxtDescription
		result.append(decode(""));
		if (this.getITxtDescription() != null)
		{
			result.append((new StringBuffer(decode(""))).append(this.getITxtDescription().toString()).append(decode("")).toString());
		}
		else
		{
			result.append(decode(""));
		}//end if
		result.append(decode(""));
		//lLastDate
		result.append(decode(""));
		if (this.getLastDate() != null)
		{
			result.append((new StringBuffer(decode(""))).append(this.getLastDate().toString()).append(decode("")).toString());
		}
		else
		{
			result.append(decode(""));
		}//end if
		result.append(decode(""));
		//lLastUser
		result.append(decode(""));
		if (this.getLastUser() != null)
		{
			result.append((new StringBuffer(decode(""))).append(this.getLastUser().toString()).append(decode("")).toString());
		}
		else
		{
			result.append(decode(""));
		}//end if
		result.append(decode(""));
		//lModFolderName
		result.append(decode(""));
		if (this.getModFolderName() != null)
		{
			result.append((new StringBuffer(decode(""))).append(this.getModFolderName().toString()).append(decode("")).toString());
		}
		else
		{
			result.append(decode(""));
		}//end if
		result.append(decode(""));
		//lParIModFolder
		result.append(decode(""));
		if (this.getParIModFolder() != null)
		{
			result.append((new StringBuffer(decode(""))).append(this.getParIModFolder().toString()).append(decode("")).toString());
		}
		else
		{
			result.append(decode(""));
		}//end if
		result.append(decode(""));
		result.append(decode(""));
		return result.toString();
	}//end method toXml

	protected String[] getDeleteOrders()
	{
		// A single delete statement, paired with the single parameter from getDeleteParam.
		return new String[] { new String(decode("")) };
	}//end method getDeleteOrders

	protected java.util.Vector getDeleteParam()
	{
		// The one parameter is the IModFolder instance, typed NUMERIC, the same key
		// getObjectIdentfiers exposes.
		Vector result = new Vector();
		//lIModFolder
		result.addElement(new SnpsParam(this.IModFolder, Types.NUMERIC, decode("")));
		return result;
	}//end method getDeleteParam

	public String getObjectLocation()
	{
		return "";
	}//end method getObjectLocation

	/** Restores a masked string by XOR-ing each char with a key cycling over five values. */
	private static String decode(String s)
	{
		// toCharArray returns a new array, so the input string is left unchanged and the result
		// has the same length.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int index = i;
			char c = chars[index];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 100;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 27;
					break;
				case 3:
					key = 9;
					break;
				default:
					key = 37;
					break;
			}
			// The position modulo 5 picks the key, so the same character can map to different
			// results at different positions.
			chars[index] = (char) (c ^ key);
		}
		return new String(chars);
	}//end method decode
}//end class
