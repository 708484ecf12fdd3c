package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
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
 *  A logical schema defined in the repository.
 *
 * @see SnpLschema
 */
public abstract class GeneratedSnpLschema 
	extends 	DwgObject
	implements 	Editable, Insertable, Tagged, Updatable, Deletable
{
// fields corresponding to database columns
	/**
	 * Technology extended version name.
	 */
	protected String ExtVersion;

	/**
	 * Creation date.
	 */
	protected Timestamp FirstDate;

	/**
	 * Creation user.
	 */
	protected String FirstUser;

	/**
	 * Modification indicator.
	 */
	protected String IndChange;

	/**
	 * ILS id.
	 */
	protected DbInt ILschema = new DbInt();

	/**
	 * internal reference number of the technology.
	 */
	protected DbInt ITechno = new DbInt();

	/**
	 * Last modification date.
	 */
	protected Timestamp LastDate;

	/**
	 * The user responsible for the last change.
	 */
	protected String LastUser;

	/**
	 * Descriptive name of the logical schema.
	 */
	protected String LschemaName;

// end of fields corresponding to database columns

	/** 
	 * Error message when the logical schema does not exist.
	 */ 
	protected static final String MSG_SNPLSCHEMA_NOT_EXIST = 
																"";

	/**
	 * Constructor by default.
	 */
	public GeneratedSnpLschema (DwgSecurityManager secMgr) throws  SecurityAccessException
	{
		super (secMgr);
	}

	/**
	 * copy constuctor.
	 */
	public GeneratedSnpLschema (GeneratedSnpLschema o)
	{
		super (o);
		if (o == null)
			return;
		if (o.ExtVersion != null)
		{
			ExtVersion = o.ExtVersion;
		}
		if (o.FirstDate != null)
		{
			FirstDate = new Timestamp (o.FirstDate.getTime ());
		}
		if (o.FirstUser != null)
		{
			FirstUser = o.FirstUser;
		}
		if (o.IndChange != null)
		{
			IndChange = o.IndChange;
		}
		if (o.ILschema != null)
		{
			ILschema = new DbInt (o.ILschema);
		}
		if (o.ITechno != null)
		{
			ITechno = new DbInt (o.ITechno);
		}
		if (o.LastDate != null)
		{
			LastDate = new Timestamp (o.LastDate.getTime ());
		}
		if (o.LastUser != null)
		{
			LastUser = o.LastUser;
		}
		if (o.LschemaName != null)
		{
			LschemaName = o.LschemaName;
		}
	}

	/**
	 * Getter for the field <U>ExtVersion</U>, get the Technology extended version name.
	 */
	public String getExtVersion () throws  SecurityAccessException
	{
		getterSecurityControl ();
		return ExtVersion;
	}

	/**
	 * Getter for the field <U>FirstDate</U>, get the Creation date.
	 */
	public Timestamp getFirstDate () throws  SecurityAccessException
	{
		getterSecurityControl ();
		return FirstDate;
	}

	/**
	 * Getter for the field <U>FirstUser</U>, get the Creation user.
	 */
	public String getFirstUser () throws  SecurityAccessException
	{
		getterSecurityControl ();
		return FirstUser;
	}

	/**
	 * Getter for the field <U>IndChange</U>, get the Modification indicator.
	 */
	public String getIndChange () throws  SecurityAccessException
	{
		getterSecurityControl ();
		return IndChange;
	}

	/**
	 * Getter for the field <U>ILschema</U>, get the ILS id.
	 */
	public DbInt getILschema () throws  SecurityAccessException
	{
		getterSecurityControl ();
		return ILschema;
	}

	/**
	 * Getter for the field <U>ITechno</U>, get the internal reference number of the technology.
	 */
	public DbInt getITechno () throws  SecurityAccessException
	{
		getterSecurityControl ();
		return ITechno;
	}

	/**
	 * Getter for the field <U>LastDate</U>, get the Last modification date.
	 */
	public Timestamp getLastDate () throws  SecurityAccessException
	{
		getterSecurityControl ();
		return LastDate;
	}

	/**
	 * Getter for the field <U>LastUser</U>, get the The user responsible for the last change.
	 */
	public String getLastUser () throws  SecurityAccessException
	{
		getterSecurityControl ();
		return LastUser;
	}

	/**
	 * Getter for the field <U>LschemaName</U>, get the Descriptive name of the logical schema.
	 */
	public String getLschemaName () throws  SecurityAccessException
	{
		getterSecurityControl ();
		return LschemaName;
	}

	/**
	 * Set the value of the field <U>ExtVersion</U>, Technology extended version name.
	 */
	public void setExtVersion (String s) throws  SecurityAccessException
	{
		setterSecurityControl ();
		ExtVersion = s;
	}

	/**
	 * Set the value of the field <U>FirstDate</U>, Creation date.
	 */
	public void setFirstDate (Timestamp t) throws  SecurityAccessException
	{
		setterSecurityControl ();
		FirstDate = t;
	}

	/**
	 * Set the value of the field <U>FirstUser</U>, Creation user.
	 */
	public void setFirstUser (String s) throws  SecurityAccessException
	{
		setterSecurityControl ();
		FirstUser = s;
	}

	/**
	 * Set the value of the field <U>IndChange</U>, Modification indicator.
	 */
	public void setIndChange (String s) throws  SecurityAccessException
	{
		setterSecurityControl ();
		IndChange = s;
	}

	/**
	 * Set the value of the field <U>ILschema</U>, ILS id.
	 */
	public void setILschema (DbInt i) throws  SecurityAccessException
	{
		setterSecurityControl ();
		ILschema = i;
	}

	/**
	 * Set the value of the field <U>ITechno</U>, internal reference number of the technology.
	 */
	public void setITechno (DbInt i) throws  SecurityAccessException
	{
		setterSecurityControl ();
		ITechno = i;
	}

	/**
	 * Set the value of the field <U>LastDate</U>, Last modification date.
	 */
	public void setLastDate (Timestamp t) throws  SecurityAccessException
	{
		setterSecurityControl ();
		LastDate = t;
	}

	/**
	 * Set the value of the field <U>LastUser</U>, The user responsible for the last change.
	 */
	public void setLastUser (String s) throws  SecurityAccessException
	{
		setterSecurityControl ();
		LastUser = s;
	}

	/**
	 * Set the value of the field <U>LschemaName</U>, Descriptive name of the logical schema.
	 */
	public void setLschemaName (String s) throws  SecurityAccessException
	{
		setterSecurityControl ();
		LschemaName = s;
	}

    /**
     * Display the object instance with its column values.
     * @return String string representation
     */
	public final String toString ()
	{
		return new String (
			  xorDecode("")+ExtVersion
			+ xorDecode("")+FirstDate
			+ xorDecode("")+FirstUser
			+ xorDecode("")+IndChange
			+ xorDecode("")+ILschema
			+ xorDecode("")+ITechno
			+ xorDecode("")+LastDate
			+ xorDecode("")+LastUser
			+ xorDecode("")+LschemaName
		);
	}

	public static synchronized DwgObject getObjectByIdent (
		SnpsParam[] key,
		DwgConnectConnection dwgConnectionState,
		DwgConnectConnection dwgConnectionTry,
		DwgSecurityManager secMan)
		throws  SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		// allocate instance
		SnpLschema snpObj = new SnpLschema (secMan); 
		snpObj.setRepositoryConnection (dwgConnectionTry); 
		snpObj.setSecurityConnection (dwgConnectionTry); 
		// ident query...
		SnpsQuery query = new SnpsQuery ();
		query.setDbConnection (dwgConnectionTry.getConnectConnection ());
		query.setSqlTxt (
			snpObj.getObjectDbGetStdSelectClause () + 
							xorDecode("") + 
			snpObj.getObjectDbGetStdFromClause ()+
							xorDecode("") + 
			snpObj.getObjectDbGetStdWhereClause ()); 
		query.addParam (key); 
		// execute & retrieve fields...
		try
		{
			ResultSet rs = query.executeQuery ();
			if (rs.next ())
			{
				snpObj.getObjectFieldsFromDb (rs); 
				// objet en phase avec la base
				snpObj.setInitialState (1); 
				if (GeneratedSnpConnect.setupFlag != 0)
				{
					throw (new  SnpsInexistantObjectException (
						xorDecode("")
						));
				}
			}
			else
			{
				throw (new  SnpsInexistantObjectException (
					xorDecode("")
					));
			}
		} 
		finally
		{
			query.close ();
		}
		if (SnpsObject.VerboseLevel >= 4 )
		{
			SnpsObject.log (
				xorDecode("")
				+ snpObj
				+ "\n");
		}
		return   snpObj;
	}

	/**
	 * Get the standard select clause for creating the lst by key.
	 */
	protected  String getObjectDbGetStdSelectClause ()
	{
		return   								xorDecode("");
	}

	/**
	 * Get the standard select clause for creating the lst by key.
	 */
	protected  String getObjectDbGetStdSelectClausePrefixedWithTable ()
	{
		return   								xorDecode("");
	}

	/**
	 * Get the standard from clause for creating the lst by key.
	 */
	protected  String getObjectDbGetStdFromClause  ()
	{
		return xorDecode("");
	}

	/**
	 * Get the standard where clause for creating the lst by key.
	 */
	protected  String getObjectDbGetStdWhereClause ()
	{
		return xorDecode("");
	}

	/**
	 * Return the object identifier.
	 */
	public SnpsParam[] getObjectIdentfiers ()
	{
		return   
			new SnpsParam[]
			{
				new SnpsParam (ILschema, java.sql.Types.NUMERIC, xorDecode(""))
			};
	}

	/**
	 * Set the object key from the 0 thru (nColumns-1) elements of the array of SnpsParam.
	 * Pre-condition : key is an array of SnpsParam of length exactly nColumns, and all are non-null.
	 * Post-condition : the object identifier is set to specified key.
	 */
	protected final void setObjectIdentfiers (SnpsParam[] key) throws  SecurityAccessException
	{
		if (key.length == 1)
		{
			if (key [0].getType () == java.sql.Types.NUMERIC)
				setILschema ((DbInt)key [0].getRawValue ());
		}
	}

	/**
	 * Update this instance into persistent storage (executed only if locally modified).
	 */
	public final void updateAction () 
		throws SQLException, 
				SecurityAccessException,
				ExecutionException2, 
				SnpsQueryException,
				Exception
	{
		SnpsQuery qQuery = new SnpsQuery ();
		qQuery.setDbConnection (SecurityConnection.getConnectConnection ());
		String sqlTxt =
							xorDecode("")+
				((SnpTechno)RepositoryConnection.getLinkConnectTechno ().getInstance()).getDateFct ()+
							xorDecode("");

		if (isLastDateLockIntegrity () && (LastDate != null))
		{
			sqlTxt = sqlTxt +
							xorDecode("");
		}
		qQuery.setSqlTxt (sqlTxt);
			qQuery.addParam (getExtVersion (), 		java.sql.Types.VARCHAR, xorDecode(""));
			qQuery.addParam (getIndChange (), 		java.sql.Types.VARCHAR, xorDecode(""));
			qQuery.addParam (getILschema (), 		java.sql.Types.NUMERIC, xorDecode(""));
			qQuery.addParam (getITechno (), 		java.sql.Types.NUMERIC, xorDecode(""));
			qQuery.addParam (getLastDate (), 		java.sql.Types.TIMESTAMP, xorDecode(""));
			qQuery.addParam (SecurityToken.getUserName (), java.sql.Types.VARCHAR, xorDecode(""));
			qQuery.addParam (getLschemaName (), 	java.sql.Types.VARCHAR, xorDecode(""));
			addLastDateLockIntegrityParams (qQuery, getLastDate ());
		int updatedRows;
		try
		{
			updatedRows = qQuery.executeUpdate ();
		} 
		finally
		{
			qQuery.close ();	
		}
		if (updatedRows != 1)
			throw new  ExecutionException2 (DwgObject.MSG_ERROR_GENERIC);
		setLastUser (SecurityToken.getUserName ()); 
	}

	/**
	 * Insert this instance into persistent storage.
	 */
	public final void insertAction () 
		throws SQLException, 
				SecurityAccessException,
				SnpsQueryException,
				Exception
	{
		SnpsQuery qQuery = new SnpsQuery ();
		qQuery.setDbConnection (SecurityConnection.getConnectConnection ());
		qQuery.setSqlTxt (
							xorDecode("")+
				((SnpTechno)RepositoryConnection.getLinkConnectTechno ().getInstance()).getDateFct ()+
							xorDecode("")+
				GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName ()) +
							xorDecode("")+
				((SnpTechno)RepositoryConnection.getLinkConnectTechno ().getInstance()).getDateFct ()+
							xorDecode("")+
				GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName ()) +
							xorDecode("")
		);      
			qQuery.addParam (getExtVersion (), 		java.sql.Types.VARCHAR, xorDecode(""));
			qQuery.addParam (getIndChange (), 		java.sql.Types.VARCHAR, xorDecode(""));
			qQuery.addParam (getILschema (), 		java.sql.Types.NUMERIC, xorDecode(""));
			qQuery.addParam (getITechno (), 		java.sql.Types.NUMERIC, xorDecode(""));
			qQuery.addParam (getLschemaName (), 	java.sql.Types.VARCHAR, xorDecode(""));
		try
		{
			qQuery.executeUpdate ();
		} 
		finally
		{
			qQuery.close ();
		}
	}

	/**
	 * Define the object equality. Based on the table identifier.
	 * @param o
	 */
	public boolean equals (Object o)
	{
		if ((o != null) && (o instanceof SnpLschema))
			return SnpsTools.equalsNullSafe (ILschema, ((GeneratedSnpLschema)o).ILschema);
		return false;
	}

	/**
	 * Set the data from the database cursor into the object fields.
	 * Pre-condition : the result set must be positionned properly.
	 * Post-condition : the result set has not changed !
	 */
	protected final void getObjectFieldsFromDb (ResultSet rs) throws Exception, SQLException
	{
		ExtVersion	= 				rs.getString	(xorDecode(""));
		FirstDate	= 				rs.getTimestamp	(xorDecode(""));
		FirstUser	= 				rs.getString	(xorDecode(""));
		IndChange	= 				rs.getString	(xorDecode(""));
		if (ILschema == null)
		{
			ILschema 	= 				new DbInt (
												rs.getLong	(xorDecode("")),
												rs.wasNull ()
												);
			if (GeneratedSnpConnect.setupFlag != 0)
				ILschema.setValue								(
													rs.getLong	(xorDecode("")),
												rs.wasNull ()
												);
		}
		else
			ILschema.setValue								(
												rs.getLong	(xorDecode("")),
												rs.wasNull ()
												);
		if (ITechno == null)
		{
			ITechno 	= 				new DbInt (
												rs.getLong	(xorDecode("")),
												rs.wasNull ()
												);
			if (GeneratedSnpConnect.setupFlag != 0)
				ITechno.setValue								(
													rs.getLong	(xorDecode("")),
												rs.wasNull ()
												);
		}
		else
			ITechno.setValue								(
												rs.getLong	(xorDecode("")),
												rs.wasNull ()
												);
		LastDate	= 				rs.getTimestamp	(xorDecode(""));
		LastUser	= 				rs.getString	(xorDecode(""));
		LschemaName	= 				rs.getString	(xorDecode(""));
		initializeNonPersistantFields ();
		return;
	}

	public static synchronized Vector getObjectLst (
		SnpsParam[] key,
		DwgConnectConnection dwgConnectionState,
		DwgConnectConnection dwgConnectionTry,
		DwgSecurityManager secMan,
		String SQL)
		throws Exception, SQLException
	{
		Vector v = new Vector ();
		GeneratedSnpLschema 	o 		= new SnpLschema (secMan);
		SnpsQuery 	query 	= new SnpsQuery ();
		query.setDbConnection (dwgConnectionTry.getConnectConnection ());
		String selectClause = o.getObjectDbGetStdSelectClause ();
		if (SQL != null)
		{
			query.setSqlTxt (selectClause + xorDecode("")
				+ o.getObjectDbGetStdFromClause () + xorDecode("") + SQL); 
		}
		if (SQL == null || GeneratedSnpConnect.setupFlag != 0)
		{
			query.setSqlTxt (selectClause + xorDecode("")
				+ o.getObjectDbGetStdFromClause ()); 
		}
		if (key != null)
		{
			query.addParam (key);
		}
		try
		{
			ResultSet rs = query.executeQuery ();
			// alternates between advancing the cursor and reading the current row
			boolean next = GeneratedSnpConnect.setupFlag == 0;
			while (true)
			{
				if (next)
				{
					if (!rs.next ())
						break;
					next = false;
				}
				else
				{
					SnpLschema lst0 = new SnpLschema (secMan);
					lst0.setRepositoryConnection (dwgConnectionTry); 
					lst0.setSecurityConnection (dwgConnectionTry); 
					lst0.getObjectFieldsFromDb (rs);
					// objet en phase avec la base
					lst0.setInitialState (1); 
					v.addElement (lst0); 
					next = true;
				}
			}
		} 
		finally
		{
			query.close ();
		}
		if (SnpsObject.VerboseLevel >= 4 )
		{
			SnpsObject.log (
				xorDecode("")
				+ v
				+ "\n");
		}
		return   v;
	} 

	/**
	 * Return the XML version of the object. 
	 */
	public final String toXml ()
		throws  SecurityAccessException
	{
		StringBuffer sb = new StringBuffer ();
		sb.append (xorDecode(""));
		sb.append (xorDecode(""));
	if (getExtVersion () != null)
		{
			sb.append (new StringBuffer (	xorDecode("")+
									getExtVersion ().toString ()+
									xorDecode("")).toString ());
	if (GeneratedSnpConnect.setupFlag != 0)
		{
			sb.append (xorDecode(""));
		}
	}
	else
		{
			sb.append (xorDecode(""));
		}
			sb.append (xorDecode(""));
			sb.append (xorDecode(""));

	if (getFirstDate () != null)
		{
			sb.append (new StringBuffer (	xorDecode("")+
									getFirstDate ().toString ()+
									xorDecode("")).toString ());
	if (GeneratedSnpConnect.setupFlag != 0)
		{
			sb.append (xorDecode(""));
		}
	}
	else
		{
			sb.append (xorDecode(""));
		}
			sb.append (xorDecode(""));
			sb.append (xorDecode(""));

	if (getFirstUser () != null)
		{
			sb.append (new StringBuffer (	xorDecode("")+
									getFirstUser ().toString ()+
									xorDecode("")).toString ());
	if (GeneratedSnpConnect.setupFlag != 0)
		{
			sb.append (xorDecode(""));
		}
	}
	else
		{
			sb.append (xorDecode(""));
		}
			sb.append (xorDecode(""));
			sb.append (xorDecode(""));

	if (getIndChange () != null)
		{
			sb.append (new StringBuffer (	xorDecode("")+
									getIndChange ().toString ()+
									xorDecode("")).toString ());
	if (GeneratedSnpConnect.setupFlag != 0)
		{
			sb.append (xorDecode(""));
		}
	}
	else
		{
			sb.append (xorDecode(""));
		}
			sb.append (xorDecode(""));
			sb.append (xorDecode(""));

	if (getILschema () != null)
		{
			sb.append (new StringBuffer (	xorDecode("")+
									getILschema ().toString ()+
									xorDecode("")).toString ());
	if (GeneratedSnpConnect.setupFlag != 0)
		{
			sb.append (xorDecode(""));
		}
	}
	else
		{
			sb.append (xorDecode(""));
		}
			sb.append (xorDecode(""));
			sb.append (xorDecode(""));

	if (getITechno () != null)
		{
			sb.append (new StringBuffer (	xorDecode("")+
									getITechno ().toString ()+
									xorDecode("")).toString ());
	if (GeneratedSnpConnect.setupFlag != 0)
		{
			sb.append (xorDecode(""));
		}
	}
	else
		{
			sb.append (xorDecode(""));
		}
			sb.append (xorDecode(""));
			sb.append (xorDecode(""));

	if (getLastDate () != null)
		{
			sb.append (new StringBuffer (	xorDecode("")+
									getLastDate ().toString ()+
									xorDecode("")).toString ());
	if (GeneratedSnpConnect.setupFlag != 0)
		{
			sb.append (xorDecode(""));
		}
	}
	else
		{
			sb.append (xorDecode(""));
		}
			sb.append (xorDecode(""));
			sb.append (xorDecode(""));

	if (getLastUser () != null)
		{
			sb.append (new StringBuffer (	xorDecode("")+
									getLastUser ().toString ()+
									xorDecode("")).toString ());
	if (GeneratedSnpConnect.setupFlag != 0)
		{
			sb.append (xorDecode(""));
		}
	}
	else
		{
			sb.append (xorDecode(""));
		}
			sb.append (xorDecode(""));
			sb.append (xorDecode(""));

	if (getLschemaName () != null)
		{
			sb.append (new StringBuffer (	xorDecode("")+
									getLschemaName ().toString ()+
									xorDecode("")).toString ());
	if (GeneratedSnpConnect.setupFlag != 0)
		{
			sb.append (xorDecode(""));
		}
	}
	else
		{
			sb.append (xorDecode(""));
		}
			sb.append (xorDecode(""));
			sb.append (xorDecode(""));
		return sb.toString ();
	}


	/**
	 * Return the delete orders.
	 */
	protected  String[] getDeleteOrders ()
	{
		String[] deleteStrTable = new String [1];
		deleteStrTable[0] = new String (xorDecode(""));
		return deleteStrTable;
	}

	/**
	 * Return the delete parameters.
	 */
	protected  Vector getDeleteParam ()
	{
		Vector namedParamsTable = new Vector (); 
		namedParamsTable.addElement (new SnpsParam (ILschema, java.sql.Types.NUMERIC, xorDecode("")));
		return namedParamsTable;
	}

	/**
	 * Return the location of the object in a schema/formatted string.
	 */
	public String getObjectLocation ()
	{
		 return "";
	}
	 /**
      * decode XOR encoded strings.
      * @param s (String) String to be converted
     * @return (String) String converted
     */
    private static String xorDecode (String s) 
    { 
		char tab [] = s.toCharArray ();
		int nLen = tab.length;
		for (int i = 0;i < nLen;i++)
        	tab[i] ^= 
							
					i % 5 == 0?0x1b:
					i % 5 == 1?0x76:
					i % 5 == 2?0x47:
					i % 5 == 3?0x43:
			       			   0x46;
	
        return new String (tab);
    } 
}
