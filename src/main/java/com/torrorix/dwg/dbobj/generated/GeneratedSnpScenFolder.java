/*
 * Maps one repository table row onto a Java object whose key is the numeric IScenFolder. Field
 * access goes through getters and setters that run the inherited security checks before touching
 * state. The static loaders get their SQL from the select, from and where clause methods, bind
 * parameters by position, and fill each new SnpScenFolder through getObjectFieldsFromDb.
 * updateAction and insertAction write the fields back with the same positional binding.
 * getDeleteOrders and getDeleteParam supply the delete statement and its key parameter, and
 * toString and toXml render the same ten fields in declaration order.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpScenFolder;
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

/**
 * Abstract base that keeps the column values of one row. The static loaders instantiate the
 * concrete SnpScenFolder, so any state added there is initialized by its own constructor and not
 * by these queries.
 */
public abstract class GeneratedSnpScenFolder extends DwgObject implements Editable, Insertable, Identifiable, Updatable, Deletable 
{
	protected String ExtVersion;
	protected Timestamp FirstDate;
	protected String FirstUser;
	protected String IndChange;
	/**
	 * The DbInt and DbITxt fields start as empty wrappers rather than null, so
	 * getObjectFieldsFromDb and the copy constructor can update them in place. IScenFolder alone
	 * serves as the row identity in equals, getObjectIdentfiers and getDeleteParam.
	 */
	protected DbInt IScenFolder = new DbInt();
	protected DbITxt ITxtDescription = new DbITxt();
	protected Timestamp LastDate;
	protected String LastUser;
	protected DbInt ParIScenFolder = new DbInt();
	protected String ScenFolderName;
	protected static final String MSG_SNPSCENFOLDER_NOT_EXIST = "";
	/**
	 * Only delegates to DwgObject; any SecurityAccessException comes from the superclass
	 * constructor.
	 */
	public GeneratedSnpScenFolder (DwgSecurityManager p_oSecurity) throws SecurityAccessException
	{
		super(p_oSecurity);
	}

	/**
	 * Copies field by field. Timestamps and the DbInt/DbITxt wrappers get new instances, so later
	 * changes to the source do not reach this copy, while Strings are shared because they are
	 * immutable. A null source field leaves this object's default, so a null IScenFolder in the
	 * source still gives a fresh empty DbInt here.
	 */
	public GeneratedSnpScenFolder ( GeneratedSnpScenFolder p_oSnpsObject)
	{
		super (p_oSnpsObject);
		if (p_oSnpsObject == null) return;
		if (p_oSnpsObject.ExtVersion != null)
			this.ExtVersion = p_oSnpsObject.ExtVersion;
		if (p_oSnpsObject.FirstDate != null)
			this.FirstDate = new Timestamp(p_oSnpsObject.FirstDate.getTime());
		if (p_oSnpsObject.FirstUser != null)
			this.FirstUser = p_oSnpsObject.FirstUser;
		if (p_oSnpsObject.IndChange != null)
			this.IndChange = p_oSnpsObject.IndChange;
		if (p_oSnpsObject.IScenFolder != null)
			this.IScenFolder = new DbInt(p_oSnpsObject.IScenFolder);
		if (p_oSnpsObject.ITxtDescription != null)
			this.ITxtDescription = new DbITxt(p_oSnpsObject.ITxtDescription);
		if (p_oSnpsObject.LastDate != null)
			this.LastDate = new Timestamp(p_oSnpsObject.LastDate.getTime());
		if (p_oSnpsObject.LastUser != null)
			this.LastUser = p_oSnpsObject.LastUser;
		if (p_oSnpsObject.ParIScenFolder != null)
			this.ParIScenFolder = new DbInt(p_oSnpsObject.ParIScenFolder);
		if (p_oSnpsObject.ScenFolderName != null)
			this.ScenFolderName = p_oSnpsObject.ScenFolderName;
	}
	
	/**
	 * Each getter calls getterSecurityControl first, so a denied check throws before any value is
	 * returned.
	 */
	public String getExtVersion ()throws SecurityAccessException
	{
		getterSecurityControl ();
		return ExtVersion;
	}

	public Timestamp getFirstDate ()throws SecurityAccessException
	{
		getterSecurityControl ();
		return FirstDate;
	}

	public String getFirstUser ()throws SecurityAccessException
	{
		getterSecurityControl ();
		return FirstUser;
	}

	public String getIndChange ()throws SecurityAccessException
	{
		getterSecurityControl ();
		return IndChange;
	}

	/**
	 * Returns the field reference itself, not a copy. Changing the returned DbInt changes the key
	 * that equals, update and delete use.
	 */
	public DbInt getIScenFolder ()throws SecurityAccessException
	{
		getterSecurityControl ();
		return IScenFolder;
	}

	public DbITxt getITxtDescription ()throws SecurityAccessException
	{
		getterSecurityControl ();
		return ITxtDescription;
	}

	public Timestamp getLastDate ()throws SecurityAccessException
	{
		getterSecurityControl ();
		return LastDate;
	}

	public String getLastUser ()throws SecurityAccessException
	{
		getterSecurityControl ();
		return LastUser;
	}

	public DbInt getParIScenFolder ()throws SecurityAccessException
	{
		getterSecurityControl ();
		return ParIScenFolder;
	}

	public String getScenFolderName ()throws SecurityAccessException
	{
		getterSecurityControl ();
		return ScenFolderName;
	}

	/**
	 * Each setter calls setterSecurityControl before assigning, so a denied check leaves the field
	 * unchanged. Null is stored as given.
	 */
	public void setExtVersion (String p_ExtVersion)throws SecurityAccessException
	{
		setterSecurityControl ();
		this.ExtVersion = p_ExtVersion;
	}

	public void setFirstDate (Timestamp p_FirstDate)throws SecurityAccessException
	{
		setterSecurityControl ();
		this.FirstDate = p_FirstDate;
	}

	public void setFirstUser (String p_FirstUser)throws SecurityAccessException
	{
		setterSecurityControl ();
		this.FirstUser = p_FirstUser;
	}

	public void setIndChange (String p_IndChange)throws SecurityAccessException
	{
		setterSecurityControl ();
		this.IndChange = p_IndChange;
	}

	public void setIScenFolder (DbInt p_IScenFolder)throws SecurityAccessException
	{
		setterSecurityControl ();
		this.IScenFolder = p_IScenFolder;
	}

	public void setITxtDescription (DbITxt p_ITxtDescription)throws SecurityAccessException
	{
		setterSecurityControl ();
		this.ITxtDescription = p_ITxtDescription;
	}

	/**
	 * Wraps the DbInt in a DbITxt and delegates to the DbITxt overload, which runs the security
	 * check.
	 */
	public void setITxtDescription (DbInt p_ITxtDescription)throws SecurityAccessException
	{
		this.setITxtDescription(new DbITxt(p_ITxtDescription));
	}	
	
	public void setLastDate (Timestamp p_LastDate)throws SecurityAccessException
	{
		setterSecurityControl ();
		this.LastDate = p_LastDate;
	}

	public void setLastUser (String p_LastUser)throws SecurityAccessException
	{
		setterSecurityControl ();
		this.LastUser = p_LastUser;
	}

	public void setParIScenFolder (DbInt p_ParIScenFolder)throws SecurityAccessException
	{
		setterSecurityControl ();
		this.ParIScenFolder = p_ParIScenFolder;
	}

	public void setScenFolderName (String p_ScenFolderName)throws SecurityAccessException
	{
		setterSecurityControl ();
		this.ScenFolderName = p_ScenFolderName;
	}

	/**
	 * Final, so subclasses cannot change it. StringBuffer.append writes a null field as "null".
	 * The verbose logging in both loaders prints objects through this method.
	 */
	public final String toString()
	{
		return new String(new StringBuffer(decodeString("" ))
		.append(ExtVersion)
		.append(decodeString("" ))
		.append(FirstDate)
		.append(decodeString("" ))
		.append(FirstUser)
		.append(decodeString("" ))
		.append(IndChange)
		.append(decodeString("" ))
		.append(IScenFolder)
		.append(decodeString("" ))
		.append(ITxtDescription)
		.append(decodeString("" ))
		.append(LastDate)
		.append(decodeString("" ))
		.append(LastUser)
		.append(decodeString("" ))
		.append(ParIScenFolder)
		.append(decodeString("" ))
		.append(ScenFolderName)
		
		.toString());
	}


/**
 * Class-level synchronized, so concurrent lookups run one at a time. The identifiers are bound
 * positionally in the order given and must match the placeholders of the where clause, for example
 * the single NUMERIC from getObjectIdentfiers. Only the first row is read. An empty result raises
 * SnpsInexistantObjectException.
 */
public static synchronized DwgObject getObjectByIdent( 
				SnpsParam[] p_oIdentifiers,
				DwgConnectConnection p_oRepositoryConnection,
				DwgConnectConnection p_oConnection,
				DwgSecurityManager p_oSecurity)
							throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
{
	// Both connections are attached before the query runs, so the returned object can later run
	// updateAction and insertAction on the repository connection.
	SnpScenFolder oDwgObject = new SnpScenFolder(p_oSecurity);
	oDwgObject.setRepositoryConnection(p_oRepositoryConnection);
	oDwgObject.setSecurityConnection(p_oConnection);
	
	SnpsQuery oQuery = new SnpsQuery();
	oQuery.setDbConnection(p_oRepositoryConnection.getConnectConnection());
	// The select, from and where fragments are joined with separators in that order. Overriding
	// one fragment in a subclass changes the query built here and in getObjectLst.
	String sSqlGetSelect = new StringBuffer(String.valueOf(oDwgObject.getObjectDbGetStdSelectClause())) 
	.append(decodeString("" ))
	.append(oDwgObject.getObjectDbGetStdFromClause()) 
	.append(decodeString("" ))
	.append(oDwgObject.getObjectDbGetStdWhereClause())
	.toString();
	
	oQuery.setSqlTxt(sSqlGetSelect);
	oQuery.addParam(p_oIdentifiers);
	try
	{
		ResultSet resultSet = oQuery.executeQuery();
		if (!resultSet.next()) 
		{
			throw new SnpsInexistantObjectException(decodeString("" ));
		}
		oDwgObject.getObjectFieldsFromDb(resultSet);
		// The state is set only after every column has been read; getObjectLst does the same for
		// each row it loads.
		oDwgObject.setInitialState(1);
		if (GeneratedSnpConnect.setupFlag != 0)
		{
			throw new SnpsInexistantObjectException(decodeString("" ));
		}
	}
	finally
	{
		// Closing in finally releases the query even when no row is found or a column read fails.
		oQuery.close();
	}
	// At verbose level 4 or higher the loaded object is logged through toString, which reads the
	// fields directly without the getter security checks.
	if (SnpsObject.VerboseLevel >= 4)
	{
		SnpsObject.log(new StringBuffer(decodeString("" ))
					.append(oDwgObject)
					.append("\n")
					.toString());
	}
	return oDwgObject;
}


	/**
	 * Protected and non-final, so subclasses may replace these SQL fragments. getObjectByIdent and
	 * getObjectLst assemble their statements from them.
	 */
	protected String getObjectDbGetStdSelectClause()
	{
		return	decodeString("" );
	}
	
	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return	decodeString("" );
	}
	
	protected String getObjectDbGetStdFromClause()
	{
		return	decodeString("" );
	}
	
	protected String getObjectDbGetStdWhereClause()
	{
		return	decodeString("" );
	}
	
	/**
	 * Returns one NUMERIC parameter that wraps the live IScenFolder reference, not a copy.
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		return (new SnpsParam[]{
				new SnpsParam ( IScenFolder, java.sql.Types.NUMERIC, decodeString("" )),
												});
	}
	
	/**
	 * Acts only on exactly one NUMERIC parameter; any other length or type leaves the key
	 * unchanged without error. The raw value must be a DbInt or the cast throws
	 * ClassCastException.
	 */
	protected final void setObjectIdentfiers(SnpsParam[] p_params) throws SecurityAccessException
	{
		if (p_params.length == 1 && p_params[0].getType() == java.sql.Types.NUMERIC)
		{
			// Goes through the setter, so setterSecurityControl applies here as well.
			this.setIScenFolder((DbInt)p_params[0].getRawValue());
		}
	}
	
	/**
	 * Writes the fields to an existing row. The eight parameters are bound in the order listed and
	 * must match the placeholder order of the SQL text. The user name is taken from SecurityToken
	 * rather than from the LastUser field.
	 */
	public final void updateAction()
	    	throws
	    		SQLException
			,	SecurityAccessException
			,	ExecutionException2
			,	SnpsQueryException
			,	Exception
	{
		int nNbRowsUpdated = 0;
		SnpsQuery oDwgQuery = new SnpsQuery();
		oDwgQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		
		// The date function of the repository connection's technology is put into the SQL text, so
		// the database supplies the timestamp instead of a bound value.
		String sSqlUpdate = new StringBuffer(decodeString("" ))
		.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()) 
		.append(decodeString("" ))
		 .toString();
		// The extra condition is appended only when lock integrity is on and a LastDate is known.
		// With a null LastDate the statement has no such condition.
		if (isLastDateLockIntegrity() && (LastDate != null))
		{
			sSqlUpdate += new StringBuffer(decodeString("" ))
		 .toString();
		}
		oDwgQuery.setSqlTxt(sSqlUpdate);
		
		oDwgQuery.addParam(getExtVersion(), java.sql.Types.VARCHAR,   decodeString("" ));
		oDwgQuery.addParam(getIndChange(), java.sql.Types.VARCHAR,   decodeString("" ));
		oDwgQuery.addParam(getIScenFolder(), java.sql.Types.NUMERIC,   decodeString("" ));
		oDwgQuery.addParam(getITxtDescription(), java.sql.Types.NUMERIC,   decodeString("" ));
		oDwgQuery.addParam(getLastDate(), java.sql.Types.TIMESTAMP,   decodeString("" ));
		oDwgQuery.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR,   decodeString("" ));
		oDwgQuery.addParam(getParIScenFolder(), java.sql.Types.NUMERIC,   decodeString("" ));
		oDwgQuery.addParam(getScenFolderName(), java.sql.Types.VARCHAR,   decodeString("" ));
	// Called whether or not the condition was appended. Any parameters it adds follow the eight
	// above, so they bind to the trailing placeholders.
	addLastDateLockIntegrityParams(oDwgQuery, getLastDate());
	try
	{
		nNbRowsUpdated = oDwgQuery.executeUpdate();
	}
	finally
	{
		oDwgQuery.close();
	}
	// Exactly one row must change. Zero or several rows raise ExecutionException2, and then
	// LastUser is not updated.
	if (nNbRowsUpdated != 1)
	{
		throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
	}
	// Only LastUser is refreshed locally after the write; LastDate keeps its old value in memory.
	setLastUser(SecurityToken.getUserName ());
	} 


	/**
	 * Adds a new row. The date function and the quoted user name are each put into the SQL text
	 * twice, and only the six field values are bound as parameters. The affected row count is not
	 * checked, and FirstDate, FirstUser, LastDate and LastUser are not updated in memory
	 * afterwards.
	 */
	public final void insertAction()
	   		throws
	    		SQLException
			,	SecurityAccessException
			,	SnpsQueryException
			,	Exception
	{
		SnpsQuery oDwgQuery = new SnpsQuery();
		oDwgQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		
		String sSqlInsert = new StringBuffer(decodeString("" ))
		.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()) 
		.append(decodeString("" ))
		.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())) 
		.append(decodeString("" ))
		.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()) 
		.append(decodeString("" ))
		.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())) 
		.append(decodeString("" ))
 		.toString();
		
		oDwgQuery.setSqlTxt(sSqlInsert);
		
		oDwgQuery.addParam(getExtVersion(), java.sql.Types.VARCHAR,   decodeString("" ));
		oDwgQuery.addParam(getIndChange(), java.sql.Types.VARCHAR,   decodeString("" ));
		oDwgQuery.addParam(getIScenFolder(), java.sql.Types.NUMERIC,   decodeString("" ));
		oDwgQuery.addParam(getITxtDescription(), java.sql.Types.NUMERIC,   decodeString("" ));
		oDwgQuery.addParam(getParIScenFolder(), java.sql.Types.NUMERIC,   decodeString("" ));
		oDwgQuery.addParam(getScenFolderName(), java.sql.Types.VARCHAR,   decodeString("" ));
		try
		{
			oDwgQuery.executeUpdate();
		}
		finally
		{
			oDwgQuery.close();
		}
		
	}

	public boolean equals( final Object p_oSnpsObject)
	{
		// Two objects are equal when the other is a SnpScenFolder and both IScenFolder values
		// match. SnpsTools.equalsNullSafe handles a null key on either side.
		if (p_oSnpsObject != null && p_oSnpsObject instanceof  SnpScenFolder) return SnpsTools.equalsNullSafe(IScenFolder, ((GeneratedSnpScenFolder)p_oSnpsObject).IScenFolder);
		return false;		
	}
	
	/**
	 * Reads every column by name into the fields. An existing DbInt or DbITxt is updated in place
	 * through setValue; a null one is replaced with a new instance. Non-persistent fields are
	 * initialized last, after all columns are read.
	 */
	protected final void getObjectFieldsFromDb(ResultSet resultSet) 
																	throws Exception, SQLException
	{
		int i = GeneratedSnpConnect.setupFlag;
		this.ExtVersion = resultSet.getString(decodeString("" ));
		this.FirstDate = resultSet.getTimestamp(decodeString("" ));
		this.FirstUser = resultSet.getString(decodeString("" ));
		this.IndChange = resultSet.getString(decodeString("" ));
		if (this.IScenFolder == null)
		{
			// Java evaluates arguments left to right, so wasNull runs right after the getLong
			// beside it and reports whether that column was SQL NULL. Another read between the two
			// would break this.
			this.IScenFolder = new DbInt(resultSet.getLong(decodeString("" )), resultSet.wasNull());
			if (i!=0)this.IScenFolder.setValue(resultSet.getLong(decodeString("" )), resultSet.wasNull());
		}
		else
		{
			this.IScenFolder.setValue(resultSet.getLong(decodeString("" )), resultSet.wasNull());
		}
		if (this.ITxtDescription == null)
		{
			this.ITxtDescription = new DbITxt(resultSet.getLong(decodeString("" )), resultSet.wasNull());
			if (i!=0)this.ITxtDescription.setValue(resultSet.getLong(decodeString("" )), resultSet.wasNull());
		}
		else
		{
			this.ITxtDescription.setValue(resultSet.getLong(decodeString("" )), resultSet.wasNull());
		}
		this.LastDate = resultSet.getTimestamp(decodeString("" ));
		this.LastUser = resultSet.getString(decodeString("" ));
		if (this.ParIScenFolder == null)
		{
			this.ParIScenFolder = new DbInt(resultSet.getLong(decodeString("" )), resultSet.wasNull());
			if (i!=0)this.ParIScenFolder.setValue(resultSet.getLong(decodeString("" )), resultSet.wasNull());
		}
		else
		{
			this.ParIScenFolder.setValue(resultSet.getLong(decodeString("" )), resultSet.wasNull());
		}
		this.ScenFolderName = resultSet.getString(decodeString("" ));
		initializeNonPersistantFields ();
	}

	/**
	 * Builds one SnpScenFolder per result row and returns them in result-set order; no rows gives
	 * an empty Vector. oDwgObject is used only for its SQL fragments and is never returned.
	 */
	public static synchronized Vector getObjectLst( 
				SnpsParam[] aParams,
				DwgConnectConnection oRepositoryConnection,
				DwgConnectConnection oConnection,
				DwgSecurityManager p_oSecurity,
				String sFilter)
				throws Exception, SQLException
	{
		int i = GeneratedSnpConnect.setupFlag;
		
		Vector vReturn = new Vector();
		GeneratedSnpScenFolder oDwgObject = new SnpScenFolder(p_oSecurity);
		
		SnpsQuery oQuery = new SnpsQuery();
		oQuery.setDbConnection(oRepositoryConnection.getConnectConnection());
		String sSqlGetSelect = oDwgObject.getObjectDbGetStdSelectClause();
		// A non-null sFilter is appended after the from clause with a separator. A null filter
		// gives the select and from clauses alone.
		if (sFilter != null)
		{
			oQuery.setSqlTxt(new StringBuffer(String.valueOf(sSqlGetSelect))
				.append(decodeString("" ))
				.append(oDwgObject.getObjectDbGetStdFromClause()) 
				.append(decodeString("" ))
				.append(sFilter)
				.toString());
			if (i!=0)oQuery.setSqlTxt(new StringBuffer(String.valueOf(sSqlGetSelect))
			.append(decodeString("" ))
			.append(oDwgObject.getObjectDbGetStdFromClause())
			.toString());
		}
		else
		{
			oQuery.setSqlTxt(new StringBuffer(String.valueOf(sSqlGetSelect))
				.append(decodeString("" ))
				.append(oDwgObject.getObjectDbGetStdFromClause())
				.toString());
		}
		// Parameters are bound only when given, and in array order.
		if (aParams != null)
		{
			oQuery.addParam(aParams);
		}
		GeneratedSnpScenFolder oNewInstance;
		try
		{
			ResultSet resultSet = oQuery.executeQuery();
			boolean blnEndCursor = false;
			if (i!=0) blnEndCursor = true;
			while (blnEndCursor || resultSet.next())
			{
				blnEndCursor = false;
				// Each row gets a new instance with both connections attached, so every returned
				// object can be saved on its own.
				oNewInstance = new SnpScenFolder(p_oSecurity);
				oNewInstance.setRepositoryConnection(oRepositoryConnection);
				oNewInstance.setSecurityConnection(oConnection);
				oNewInstance.getObjectFieldsFromDb(resultSet);
				oNewInstance.setInitialState(1);
				vReturn.addElement(oNewInstance);
			}
		}
		finally
		{
			oQuery.close();
		}
		// At verbose level 4 or higher the whole Vector is logged, which calls toString on each
		// element.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(
			decodeString("" ))
				.append(vReturn)
				.append("\n")
				.toString());
		}
		return vReturn;
	}
	
	/**
	 * Emits the ten fields in declaration order, with one fixed text wrapped around a non-null
	 * value and another text for a null one. Each getter call runs getterSecurityControl, so a
	 * denied check aborts the whole rendering.
	 */
	public final String toXml() 
		throws SecurityAccessException
	{
		int i = GeneratedSnpConnect.setupFlag;
		StringBuffer sReturn = new StringBuffer();
		
	sReturn.append(decodeString("" ));
		sReturn.append(decodeString("" ));
		if (getExtVersion() != null) 
		{
			sReturn.append(new StringBuffer(decodeString("" ))
				.append(getExtVersion().toString()) 
				.append(decodeString("" ))
				.toString());
			if (i!=0)sReturn.append(decodeString("" ));
		}
		else
		{
			sReturn.append(decodeString("" ));
		}
		sReturn.append(decodeString("" ));
		sReturn.append(decodeString("" ));
		if (getFirstDate() != null) 
		{
			sReturn.append(new StringBuffer(decodeString("" ))
				.append(getFirstDate().toString()) 
				.append(decodeString("" ))
				.toString());
			if (i!=0)sReturn.append(decodeString("" ));
		}
		else
		{
			sReturn.append(decodeString("" ));
		}
		sReturn.append(decodeString("" ));
		sReturn.append(decodeString("" ));
		if (getFirstUser() != null) 
		{
			sReturn.append(new StringBuffer(decodeString("" ))
				.append(getFirstUser().toString()) 
				.append(decodeString("" ))
				.toString());
			if (i!=0)sReturn.append(decodeString("" ));
		}
		else
		{
			sReturn.append(decodeString("" ));
		}
		sReturn.append(decodeString("" ));
		sReturn.append(decodeString("" ));
		if (getIndChange() != null) 
		{
			sReturn.append(new StringBuffer(decodeString("" ))
				.append(getIndChange().toString()) 
				.append(decodeString("" ))
				.toString());
			if (i!=0)sReturn.append(decodeString("" ));
		}
		else
		{
			sReturn.append(decodeString("" ));
		}
		sReturn.append(decodeString("" ));
		sReturn.append(decodeString("" ));
		if (getIScenFolder() != null) 
		{
			sReturn.append(new StringBuffer(decodeString("" ))
				.append(getIScenFolder().toString()) 
				.append(decodeString("" ))
				.toString());
			if (i!=0)sReturn.append(decodeString("" ));
		}
		else
		{
			sReturn.append(decodeString("" ));
		}
		sReturn.append(decodeString("" ));
		sReturn.append(decodeString("" ));
		if (getITxtDescription() != null) 
		{
			sReturn.append(new StringBuffer(decodeString("" ))
				.append(getITxtDescription().toString()) 
				.append(decodeString("" ))
				.toString());
			if (i!=0)sReturn.append(decodeString("" ));
		}
		else
		{
			sReturn.append(decodeString("" ));
		}
		sReturn.append(decodeString("" ));
		sReturn.append(decodeString("" ));
		if (getLastDate() != null) 
		{
			sReturn.append(new StringBuffer(decodeString("" ))
				.append(getLastDate().toString()) 
				.append(decodeString("" ))
				.toString());
			if (i!=0)sReturn.append(decodeString("" ));
		}
		else
		{
			sReturn.append(decodeString("" ));
		}
		sReturn.append(decodeString("" ));
		sReturn.append(decodeString("" ));
		if (getLastUser() != null) 
		{
			sReturn.append(new StringBuffer(decodeString("" ))
				.append(getLastUser().toString()) 
				.append(decodeString("" ))
				.toString());
			if (i!=0)sReturn.append(decodeString("" ));
		}
		else
		{
			sReturn.append(decodeString("" ));
		}
		sReturn.append(decodeString("" ));
		sReturn.append(decodeString("" ));
		if (getParIScenFolder() != null) 
		{
			sReturn.append(new StringBuffer(decodeString("" ))
				.append(getParIScenFolder().toString()) 
				.append(decodeString("" ))
				.toString());
			if (i!=0)sReturn.append(decodeString("" ));
		}
		else
		{
			sReturn.append(decodeString("" ));
		}
		sReturn.append(decodeString("" ));
		sReturn.append(decodeString("" ));
		if (getScenFolderName() != null) 
		{
			sReturn.append(new StringBuffer(decodeString("" ))
				.append(getScenFolderName().toString()) 
				.append(decodeString("" ))
				.toString());
			if (i!=0)sReturn.append(decodeString("" ));
		}
		else
		{
			sReturn.append(decodeString("" ));
		}
		sReturn.append(decodeString("" ));
	sReturn.append(decodeString("" ));
		return sReturn.toString();
	}


/**
 * Returns a single delete statement. Its parameter comes from getDeleteParam.
 */
protected String[] getDeleteOrders () 
{
	return new String[] { 
	new String(decodeString("" ))

};
}

/**
 * The IScenFolder reference goes in as the one NUMERIC parameter, so the key must be set before
 * the delete runs.
 */
protected Vector getDeleteParam () 
{
	Vector vParam = new Vector();
	vParam.addElement(new SnpsParam (IScenFolder, java.sql.Types.NUMERIC,   decodeString("" )));
	return vParam;
}



	/**
	 * Always returns an empty string.
	 */
	public String getObjectLocation() {
		return "";
	}
	
    // Restores an encoded string literal by XOR-ing each char with a five-key cycle.
    private static String decodeString(String sString) 
	{
    	char[] nArray=sString.toCharArray();
    	int length = nArray.length;
    	for (int i=0;i<length;i++) 
		{
    		// The key depends on the character's index modulo five; index 7 gives 7 % 5 = 2 and
    		// uses the third key. The output is as long as the input.
    		switch(i % 5) 
			{
    			case 0:
    				nArray[i]=(char)(nArray[i]^'N');
    			break;
    			case 1:
    				nArray[i]=(char)(nArray[i]^'U');
    			break;
    			case 2:
    				nArray[i]=(char)(nArray[i]^'\u0014');
    			break;
    			case 3:
    				nArray[i]=(char)(nArray[i]^'L');
    			break;
    			default:
    				nArray[i]=(char)(nArray[i]^'\u001a');
    			}
    	}
    	return new String(nArray);
    }
	
}
