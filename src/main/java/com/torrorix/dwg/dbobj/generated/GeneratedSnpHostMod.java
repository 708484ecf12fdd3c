/*
 * Persists one host–module record: two DbInt keys (IHost, IModule) plus a string and a timestamp.
 * It loads by key through getObjectByIdent or as a list through getObjectLst, and writes through
 * insertAction and updateAction. Every load builds its SQL from the select, from and where clause
 * methods and fills each new SnpHostMod with getObjectFieldsFromDb before marking it with
 * setInitialState(1). Getters and setters run a security control first, so any read or write,
 * including those inside toXml and the write actions, can throw SecurityAccessException. Text
 * embedded in SQL, column names and messages passes through decode.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpHostMod;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public abstract class GeneratedSnpHostMod
    extends com.torrorix.dwg.DwgObject
    implements com.torrorix.dwg.Editable,
               com.torrorix.dwg.Insertable,
               com.torrorix.dwg.Tagged,
               com.torrorix.dwg.Updatable,
               com.torrorix.dwg.Deletable
{

	protected java.lang.String IndPriv;
		  
	/**
	 * Starts as a non-null DbInt so loads can update it in place, but setIHost may store null,
	 * which is why the copy constructor and getObjectFieldsFromDb test for null.
	 */
	protected com.torrorix.sql.DbInt IHost = new com.torrorix.sql.DbInt();
		  
	protected com.torrorix.sql.DbInt IModule = new com.torrorix.sql.DbInt();
		  
	protected java.sql.Timestamp LastCheckDate;
		  
    //constructor(s)
    public GeneratedSnpHostMod(com.torrorix.security.DwgSecurityManager dwgsecuritymanager)
        throws com.torrorix.core.SecurityAccessException
    {
        super(dwgsecuritymanager);
    }
    
	public GeneratedSnpHostMod(GeneratedSnpHostMod source)
	{
		// A null source leaves every field of this class at its default, so IHost and IModule keep
		// their fresh empty DbInt instances.
		super(source);

		if (source == null)
		{
			return;
		}

		if (source.IndPriv != null)
		{
			IndPriv = source.IndPriv;
		}
		if (source.IHost != null)
		{
			// DbInt and Timestamp are mutable, so new instances are made and the copy does not
			// share them with the source; the immutable String is shared as is.
			IHost = new DbInt(source.IHost);
		}
		if (source.IModule != null)
		{
			IModule = new DbInt(source.IModule);
		}
		if (source.LastCheckDate != null)
		{
			LastCheckDate = new Timestamp(source.LastCheckDate.getTime());
		}
	}
    
	//getters / setters
	public java.lang.String getIndPriv()
		throws com.torrorix.core.SecurityAccessException
	{
		// The check runs before the value is returned, so a caller without read rights gets
		// SecurityAccessException rather than the value.
		getterSecurityControl();
		return IndPriv;	}

	public com.torrorix.sql.DbInt getIHost()
		throws com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return IHost;	}

	public com.torrorix.sql.DbInt getIModule()
		throws com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return IModule;	}

	public java.sql.Timestamp getLastCheckDate()
		throws com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return LastCheckDate;	}

	public void setIndPriv(java.lang.String IndPriv)
		throws com.torrorix.core.SecurityAccessException
	{
		// The field is assigned only if the check does not throw, and null is accepted as a value.
		setterSecurityControl();
		this.IndPriv = IndPriv;
	}

	public void setIHost(com.torrorix.sql.DbInt IHost)
		throws com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		this.IHost = IHost;
	}

	public void setIModule(com.torrorix.sql.DbInt IModule)
		throws com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		this.IModule = IModule;
	}

	public void setLastCheckDate(java.sql.Timestamp LastCheckDate)
		throws com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		this.LastCheckDate = LastCheckDate;
	}

    /**
     * Converts a SnpHostMod into a String .<BR>
     */
    public final String toString()
    {
        StringBuffer lBuffer = new StringBuffer(decode(""));
		lBuffer.append(IndPriv);
		lBuffer.append(decode(""));
		lBuffer.append(IHost);
		lBuffer.append(decode(""));
		lBuffer.append(IModule);
		lBuffer.append(decode(""));
		lBuffer.append(LastCheckDate);
        return lBuffer.toString();
    }

    protected static final String MSG_SNPHOSTMOD_NOT_EXIST = "";
    
    /**
     * Initializes the object from the connection to the database
     */
    public synchronized static DwgObject getObjectByIdent(
		SnpsParam[] lIdentifiers, 
		com.torrorix.dwg.dbobj.DwgConnectConnection DwgSecurityConnection, 
		com.torrorix.dwg.dbobj.DwgConnectConnection DwgRepositoryConnection, 
		DwgSecurityManager pSecurityManager)
        throws
            SnpsInexistantObjectException, 
            SQLException,
            SecurityAccessException, 
            Exception
    {
        // The object is built through the concrete subclass, so subclass overrides of the clause
        // methods shape the query.
        SnpHostMod lSnpHostMod = new SnpHostMod(pSecurityManager);
        lSnpHostMod.setRepositoryConnection(DwgRepositoryConnection);
        lSnpHostMod.setSecurityConnection(DwgRepositoryConnection);
        SnpsQuery lstmnt = new SnpsQuery();
        lstmnt.setDbConnection(DwgRepositoryConnection.getConnectConnection());
        lstmnt.setSqlTxt(
			new StringBuffer()
				.append(lSnpHostMod.getObjectDbGetStdSelectClause())
				.append(decode(""))
				.append(lSnpHostMod.getObjectDbGetStdFromClause())
				.append(decode(""))
				.append(lSnpHostMod.getObjectDbGetStdWhereClause()).toString());
		// The identifiers are bound in array order, so they must match the placeholders of the
		// where clause, as produced by getObjectIdentfiers: IHost first, then IModule.
		lstmnt.addParam(lIdentifiers);
		try
        {
            boolean lFirstPass = true;
            java.sql.ResultSet lResultSet = lstmnt.executeQuery();
            // Only the first row is read; any further rows matching the identifiers are ignored.
            if (lResultSet.next())
            {
                lFirstPass = false;
                lSnpHostMod.getObjectFieldsFromDb(lResultSet);
                lSnpHostMod.setInitialState(1);
            }
			if (lFirstPass)
            {
                // When no row matches, the flag is still true and the lookup fails with this
                // exception; the finally block still closes the statement.
                throw new SnpsInexistantObjectException(decode(""));
            }
		}
		finally
        {
            lstmnt.close();
        }
        // The loaded object is logged only at verbosity 4 or higher, and its text comes from
        // toString.
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(new StringBuffer(decode("")).append(lSnpHostMod).append("\n").toString());
        }
        return lSnpHostMod;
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
        // Both keys carry type code 2, which setObjectIdentfiers requires when it reads the array
        // back.
        return new SnpsParam[] 
            {
                new SnpsParam(IHost, 2, decode("")),
                new SnpsParam(IModule, 2, decode("")),
            };
    }


    protected final void setObjectIdentfiers(SnpsParam[] pIdentifiersObjt)
        throws com.torrorix.core.SecurityAccessException
    {
        // Any other shape, meaning a length other than two or a different type code, is ignored
        // silently and both keys keep their current values.
        if (pIdentifiersObjt.length == 2 
        && pIdentifiersObjt[0].getType() == 2
        && pIdentifiersObjt[1].getType() == 2)
        {
            // The raw values must be DbInt instances or the cast throws ClassCastException; the
            // setters also apply the security check.
            setIHost((com.torrorix.sql.DbInt)pIdentifiersObjt[0].getRawValue());
            setIModule((com.torrorix.sql.DbInt)pIdentifiersObjt[1].getRawValue());
        }
    }

    public void updateAction() 
        throws
            SQLException, 
            com.torrorix.core.SecurityAccessException, 
            com.torrorix.core.ExecutionException2, 
            com.torrorix.sql.SnpsQueryException, 
            Exception
    {
        int lUpdateCount = 0;
        SnpsQuery lstmnt = new SnpsQuery();
        lstmnt.setDbConnection(SecurityConnection.getConnectConnection());
        lstmnt.setSqlTxt(decode(""));
		// Parameters bind in this fixed order, so the SQL placeholders must follow it; each value
		// is read through its getter and so is security-checked.
		lstmnt.addParam(getIndPriv(), 12, decode(""));
		lstmnt.addParam(getIHost(), 2, decode(""));
		lstmnt.addParam(getIModule(), 2, decode(""));
		lstmnt.addParam(getLastCheckDate(), 93, decode(""));
        try
        {
            lUpdateCount = lstmnt.executeUpdate();
        }
        finally
        {
            lstmnt.close();
        }
        // Exactly one row must change: zero rows, for example a key not present, and two or more
        // rows both raise the generic error once the statement is closed.
        if (lUpdateCount != 1)
            throw new com.torrorix.core.ExecutionException2(com.torrorix.dwg.DwgObject.MSG_ERROR_GENERIC);
    }

    public void insertAction()
        throws
            java.sql.SQLException, 
            com.torrorix.core.SecurityAccessException, 
            com.torrorix.sql.SnpsQueryException, 
            java.lang.Exception
    {
        SnpsQuery lstmnt = new SnpsQuery();
        lstmnt.setDbConnection(SecurityConnection.getConnectConnection());
        lstmnt.setSqlTxt(decode(""));
        lstmnt.addParam(getIndPriv(), 12, decode(""));
        lstmnt.addParam(getIHost(), 2, decode(""));
        lstmnt.addParam(getIModule(), 2, decode(""));
        lstmnt.addParam(getLastCheckDate(), 93, decode(""));
        try
        {
            // Unlike updateAction, the affected row count is not checked here.
            lstmnt.executeUpdate();
        }
        finally
        {
            lstmnt.close();
        }
    }
	
	/**
	 * Two host modules are equal when their host and module identifiers match.
	 */
	 public boolean equals(Object pObjet)
	 {
		// The type test is against SnpHostMod, so an object of another subclass of this class
		// never compares equal.
		if (pObjet == null 
		  || (!(pObjet instanceof SnpHostMod)))
		{
			return false;
		}
		// Only the two keys are compared, null-safely; IndPriv and LastCheckDate do not affect
		// equality.
		if ((com.torrorix.tools.core.SnpsTools.equalsNullSafe(IHost, 
																	 ((GeneratedSnpHostMod)pObjet).IHost)) 
		 && (com.torrorix.tools.core.SnpsTools.equalsNullSafe(IModule, 
																	 ((GeneratedSnpHostMod)pObjet).IModule)))
		{
			return true;
		}

		return false;
	 }

	/**
	 * Reads the persistent fields from the current row of the result set.
	 */
	protected final void getObjectFieldsFromDb(java.sql.ResultSet pResultSet) 
		throws Exception, SQLException
	{
		IndPriv = pResultSet.getString(decode(""));
		// If IHost was set to null, a new DbInt is created; otherwise the existing instance is
		// overwritten in place, so references handed out earlier see the new value.
		if (IHost == null)
		{
			// wasNull refers to the column read most recently, so it must follow getLong directly;
			// reading another column between them would give the wrong null flag.
			IHost = new DbInt(pResultSet.getLong(decode("")), pResultSet.wasNull());
		}
		else
		{
			IHost.setValue(pResultSet.getLong(decode("")), pResultSet.wasNull());
		}
		if (IModule == null)
		{
			IModule = new DbInt(pResultSet.getLong(decode("")), pResultSet.wasNull());
		}
		else
		{
			IModule.setValue(pResultSet.getLong(decode("")), pResultSet.wasNull());
		}
		LastCheckDate = pResultSet.getTimestamp(decode(""));
        // Runs after every persistent field is set, so non-persistent state can be derived from
        // the loaded values.
        initializeNonPersistantFields();
	}

	public synchronized static java.util.Vector getObjectLst(
		SnpsParam[] 				pFilter, 
		DwgConnectConnection        pDwgSecurityConnection, 
		DwgConnectConnection        pDwgRepositoryConnection, 
		DwgSecurityManager 			pSecurityManager, 
		String 						pCustomWhereClause)
		throws Exception, SQLException
	{
		java.util.Vector lVectorToReturn = new Vector();
		// This first instance only supplies the clause strings; each row gets its own fresh
		// instance in the loop below.
		SnpHostMod lSnpHostMod = new SnpHostMod(pSecurityManager);
		SnpsQuery lstmnt = new SnpsQuery();
		lstmnt.setDbConnection(pDwgRepositoryConnection.getConnectConnection());
		String lClauseSelect = lSnpHostMod.getObjectDbGetStdSelectClause();

		// A custom clause replaces the standard where clause entirely, and with none the query has
		// no where part at all.
		if (pCustomWhereClause != null)
		{
			lstmnt.setSqlTxt(
				new StringBuffer()
					.append(lClauseSelect)
					.append(decode(""))
					.append(lSnpHostMod.getObjectDbGetStdFromClause())
					.append(decode(""))
					.append(pCustomWhereClause).toString());
		}
		else
		{
			lstmnt.setSqlTxt(
				new StringBuffer()
					.append(lClauseSelect)
					.append(decode(""))
					.append(lSnpHostMod.getObjectDbGetStdFromClause()).toString());
		}

		// Filter values bind only when given, so they must match placeholders in the custom
		// clause; with a null filter that clause must need no parameters.
		if (pFilter != null)
		{
			lstmnt.addParam(pFilter);
		}

		try
		{
			java.sql.ResultSet lResultSet = lstmnt.executeQuery();
			// No matching rows yields an empty Vector rather than an exception, unlike
			// getObjectByIdent.
			while (lResultSet.next())
			{
				lSnpHostMod = new SnpHostMod(pSecurityManager);
				lSnpHostMod.setRepositoryConnection(pDwgRepositoryConnection);
				lSnpHostMod.setSecurityConnection(pDwgRepositoryConnection);
				lSnpHostMod.getObjectFieldsFromDb(lResultSet);
				lSnpHostMod.setInitialState(1);
				lVectorToReturn.addElement(lSnpHostMod);
			}
		}
		finally
		{
		lstmnt.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decode(""))
				.append(lVectorToReturn)
				.append("\n").toString());
		}
		return lVectorToReturn;
	}

	public final String toXml() 
		throws com.torrorix.core.SecurityAccessException
	{
		StringBuffer lBuffer = new StringBuffer();
		lBuffer.append(decode(""));
		lBuffer.append(decode(""));
		// A null field takes the alternative text of the conditional, so the getter runs twice for
		// a non-null value, and each call repeats the security check.
		lBuffer.append((getIndPriv() != null) ? (decode("") + getIndPriv().toString() + decode("")) : decode(""));
		lBuffer.append(decode(""));
		lBuffer.append(decode(""));
		lBuffer.append((getIHost() != null) ? (decode("") + getIHost().toString() + decode("")) : decode(""));
		lBuffer.append(decode(""));
		lBuffer.append(decode(""));
		lBuffer.append((getIModule() != null) ? (decode("") + getIModule().toString() + decode("")) : decode(""));
		lBuffer.append(decode(""));
		lBuffer.append(decode(""));
		lBuffer.append((getLastCheckDate() != null) ? (decode("") + getLastCheckDate().toString() + decode("")) : decode(""));
		lBuffer.append(decode(""));
		lBuffer.append(decode(""));
		return lBuffer.toString();
	}

	protected String[] getDeleteOrders()
	{
		// The array holds a single statement; it is paired with getDeleteParam, whose parameters
		// bind to it.
		return new String[] {
			new String(decode(""))
			};
	}

	protected java.util.Vector getDeleteParam()
	{
		Vector lVector = new Vector();
		// The keys are added in the same order as in getObjectIdentfiers, IHost then IModule, with
		// the same type code.
		lVector.addElement(new SnpsParam(IHost, 2, decode("")));
		lVector.addElement(new SnpsParam(IModule, 2, decode("")));
		return lVector;
	}

	 public String getObjectLocation()
	 {
		return "";
	 }

	/**
	 * Decodes an embedded string by XOR-ing each character with a repeating five-value key.
	 */
	private static String decode(String pEncoded)
	{
		// The work is done on a copy of the characters, so the argument is not changed.
		char[] lChars = pEncoded.toCharArray();
		int lLength = lChars.length;
		for (int lIndex = 0; lIndex < lLength; lIndex++)
		{
			char lChar = lChars[lIndex];
			int lKey;
			// The key depends only on the position: for example, index 7 gives 7 % 5 = 2 and key
			// 19, and index 10 wraps back to key 52.
			switch (lIndex % 5)
			{
				case 0:
					lKey = 52;
					break;
				case 1:
					lKey = 127;
					break;
				case 2:
					lKey = 19;
					break;
				case 3:
					lKey = 3;
					break;
				default:
					lKey = 120;
					break;
			}
			// XOR with the same key is its own inverse, so running decode twice on a string
			// returns the original characters.
			lChars[lIndex] = (char) (lChar ^ lKey);
		}
		return new String(lChars);
	}
	 
}
