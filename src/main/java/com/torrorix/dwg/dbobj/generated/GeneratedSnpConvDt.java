package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConvDt;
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
import java.util.Vector;

/**
 * Repository class for the data type conversion. Links a source  data type and
 * a target data type  together for a target technology.
 */
public abstract class GeneratedSnpConvDt extends DwgObject
                                         implements Editable, Insertable,
                                                    Tagged, Updatable, Deletable
{
	/** Target  technology      ID */
	protected DbInt ITargTechno = new DbInt();

	/** Source  Data type       ID */
	protected DbInt SrcDt = new DbInt();

	/** Target  Data type       ID */
	protected DbInt TargDt = new DbInt();

	protected static final String MSG_SNPCONVDT_NOT_EXIST = "";

	// ~ Constructors
	// ====================================================================

	/**
	 * Constructor.
	 */
	public GeneratedSnpConvDt(DwgSecurityManager oSecurityManager)
	                   throws com.torrorix.core.SecurityAccessException
	{
		super(oSecurityManager);
	}

	/**
	 * Constructor.
	 * @param oSnpConvDt the SnpConvDt to be copied
	 */
	public GeneratedSnpConvDt(GeneratedSnpConvDt oSnpConvDt)
	{
		super(oSnpConvDt);

		if (oSnpConvDt == null)
			return;

		if (oSnpConvDt.ITargTechno != null)
			this.ITargTechno = new DbInt(oSnpConvDt.ITargTechno);

		if (oSnpConvDt.SrcDt != null)
			this.SrcDt = new DbInt(oSnpConvDt.SrcDt);

		if (oSnpConvDt.TargDt != null)
			this.TargDt = new DbInt(oSnpConvDt.TargDt);
	}

	/**
	 *  Get Target technology ID
	 *
	 * @return  Target technology ID
	 */
	public DbInt getITargTechno() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.ITargTechno;
	}

	/**
	 *  Get DT SrcDt
	 *
	 * @return  DT SrcDt
	 */
	public DbInt getSrcDt() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.SrcDt;
	}

	/**
	 *  Get DT TargDt
	 *
	 * @return  DT TargDt
	 */
	public DbInt getTargDt() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.TargDt;
	}

	/**
	 * Set Target technology ID
	 *
	 * @param x new Target technology ID
	 */
	public void setITargTechno(DbInt x) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ITargTechno = x;
	}

	/**
	 * Set DT SrcDt
	 *
	 * @param x new DT SrcDt
	 */
	public void setSrcDt(DbInt x) throws SecurityAccessException
	{
		setterSecurityControl();
		this.SrcDt = x;
	}

	/**
	 * Set DT TargDt
	 *
	 * @param x new DT TargDt
	 */
	public void setTargDt(DbInt x) throws SecurityAccessException
	{
		setterSecurityControl();
		this.TargDt = x;
	}

	// ~ Methods
	// ========================================================================================

	/**
	 * Convert into a string, used to show into screen.
	 * @return  data related  to this
	 */
	public final String toString()
	{
		return new String(new StringBuffer(decodeXorString(""))
		                          .append(this.ITargTechno)
		                          .append(decodeXorString(""))
		                          .append(this.SrcDt)
		                          .append(decodeXorString(""))
		                          .append(this.TargDt).toString());
	}

	/**
	 * Retrieving attributes for a  given set of  identifier loaded into  the
	 * object.
	 * @param  ident  identifier to load
	 * @param  wcon  Connection to the work database
	 * @param  ccon  Connection to the connect database
	 * @param  oSecurityManager Security manager for this transaction.
	 * @return   newly created and read object
	 * @throws SnpsInexistantObjectException if no object matches the identifier
	 * @throws SQLException see other exception
	 * @throws SecurityAccessException see other exception
	 * @throws Exception see other exception
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam[]             ident,
	                                               DwgConnectConnection  wcon,
	                                               DwgConnectConnection  ccon,
	                                               DwgSecurityManager oSecurityManager)
	                                        throws SnpsInexistantObjectException,
	                                               SQLException,
	                                               SecurityAccessException,
	                                               Exception
	{
		/**
		 * Create a new SnpConvDt and completes it
		 */
		SnpConvDt oSnpConvDt = new SnpConvDt(oSecurityManager);
		oSnpConvDt.setRepositoryConnection(ccon);
		oSnpConvDt.setSecurityConnection(ccon);

		/** Build request to execute */
		SnpsQuery request = new SnpsQuery();
		request.setDbConnection(ccon.getConnectConnection());
		request.setSqlTxt(new StringBuffer(String.valueOf(oSnpConvDt.getObjectDbGetStdSelectClause()))
		                          .append(decodeXorString(""))
		                          .append(oSnpConvDt.getObjectDbGetStdFromClause())
		                          .append(decodeXorString(""))
		                          .append(oSnpConvDt.getObjectDbGetStdWhereClause())
		                          .toString());

		/** Initialize parameter */
		request.addParam(ident);

		/** Run it and retrieve data */
		try
		{
		    ResultSet oResult = request.executeQuery();

		    /** Anything ? */
		    boolean bEmpty = true;

		    if (oResult.next())
		    {
			    /** Retrieve data for this object */
			    oSnpConvDt.getObjectFieldsFromDb(oResult);

			    /** Tells it as  unchanged */
			    oSnpConvDt.setInitialState(1);

			    if (com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag == 0)
				    bEmpty = false;
		    }

		    /** Unless it is empty, Throw  a nice exception */
		    if (bEmpty)
			    throw new SnpsInexistantObjectException(decodeXorString(""));
		}
		finally
		{
		    request.close();
		}

		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decodeXorString(""))
			                       .append(oSnpConvDt).append("\n").toString());
		}

		return oSnpConvDt;
	}

	/**
	 * Return the list of the fields in the  Select clause for speedy reading
	 * (See getObject).
	 *
	 * @return  the list of the fields in the  Select clause for speedy reading
	 * 			(See getObject).
	 */
	protected String getObjectDbGetStdSelectClause()
	{
		return decodeXorString("");
	}

	/**
	 * Return the list of the fields in the  Select clause prefixed with  the
	 * table where the select will do.
	 *
	 * @return  the list of the fields in the  Select clause for speedy reading
	 * 			(See getObject).
	 */
	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return decodeXorString("");
	}

	/**
	 * Return the list of the tables in the  From clause for speedy reading of
	 * this object.
	 * @return  the list of the tables in the  From clause for speedy reading
	 * 			(See getObject).
	 */
	protected String getObjectDbGetStdFromClause()
	{
		return decodeXorString("");
	}

	/**
	 * Return the  Where clause  for speedy reading of this object.
	 *
	 * @return  the  Where clause  for speedy reading of this object.
	 */
	protected String getObjectDbGetStdWhereClause()
	{
		return decodeXorString("");
	}

	/**
	 * The  object identified.
	 * @return List of identifier of the current object
	 */
	public  SnpsParam[] getObjectIdentfiers()
	{
		    SnpsParam[] retour = new SnpsParam[2];

			retour[0] = new SnpsParam(this.SrcDt, 2, decodeXorString(""));
			retour[1] = new SnpsParam(this.ITargTechno, 2, decodeXorString(""));

			return retour;
	}

	/**
	 * Setter of object idents.
	 * @param  saParams  Array of parameter id
	 * @throws SecurityAccessException See other exception.
	 */
	protected final void setObjectIdentfiers(SnpsParam[] saParams)
	                                  throws SecurityAccessException
	{

		if ((saParams.length == 2) && (saParams[0].getType() == 2)
			    && (saParams[1].getType() == 2))
			{
				this.setSrcDt((DbInt) saParams[0].getRawValue());
				this.setITargTechno((DbInt) saParams[1].getRawValue());
			}
	}

	/**
	 * Modify the object into the repository.
	 * @throws SQLException see other exception
	 * @throws SecurityAccessException see other exception
	 * @throws ExecutionException2 if the update did not change exactly one row
	 * @throws SnpsQueryException idem
	 * @throws Exception see other exception
	 */
	public final void updateAction()
	                         throws SQLException, SecurityAccessException,
	                                ExecutionException2, SnpsQueryException,
	                                Exception
	{
		/** Request to perform */
		SnpsQuery request = new SnpsQuery();
		request.setDbConnection(this.SecurityConnection.getConnectConnection());
		request.setSqlTxt(decodeXorString(""));

		request.addParam(this.getITargTechno(), 2, decodeXorString(""));
		request.addParam(this.getSrcDt(), 2, decodeXorString(""));
		request.addParam(this.getTargDt(), 2, decodeXorString(""));

		int retour;

		try
        {
		    retour = request.executeUpdate();
        }
        finally
        {
		    request.close();
        }

		if (retour != 1)
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
	}

    /**
	 * Add this object into the repository.
	 * @throws SQLException see other exception
	 * @throws SecurityAccessException see other exception
	 * @throws SnpsQueryException idem
	 * @throws Exception see other exception
	 */
	public final void insertAction()
	                         throws SQLException, SecurityAccessException,
	                                SnpsQueryException, Exception
	{

		/** Request to perform */
		SnpsQuery request = new SnpsQuery();
		request.setDbConnection(this.SecurityConnection.getConnectConnection());
		request.setSqlTxt(decodeXorString(""));
		request.addParam(this.getITargTechno(), 2, decodeXorString(""));
		request.addParam(this.getSrcDt(), 2, decodeXorString(""));
		request.addParam(this.getTargDt(), 2, decodeXorString(""));

		try
		{
		    request.executeUpdate();
		}
		finally
		{
		    request.close();
		}
	}

	/**
	 * Comparator,  only relevant fields are compared.
	 * @param  oObject comparee
	 * @return true if the objects are the same repositoy instance
	 */
	public boolean equals(Object oObject)
	{
		if (!((oObject != null) && (oObject instanceof SnpConvDt)))
			return false;

		// Vérifie que les clés sont égales
		return SnpsTools.equalsNullSafe(this.SrcDt, ((GeneratedSnpConvDt) oObject).SrcDt)
		              && SnpsTools.equalsNullSafe(this.ITargTechno,
		                                          ((GeneratedSnpConvDt) oObject).ITargTechno);
	}

	/**
	 * Getter of field into the repository.
	 * @param  oResult  row containing the field
	 * @throws Exception see other exception
	 * @throws SQLException see other exception
	 */
	protected final void getObjectFieldsFromDb(ResultSet oResult)
	                                    throws Exception, SQLException
	{
		int setupFlag = GeneratedSnpConnect.setupFlag;

		if (this.ITargTechno == null)
		{
			this.ITargTechno = new DbInt(oResult.getLong(decodeXorString("")),
				    oResult.wasNull());
			if (setupFlag != 0)
				this.ITargTechno.setValue(oResult.getLong(decodeXorString("")),
					    oResult.wasNull());
		}
		else
			this.ITargTechno.setValue(oResult.getLong(decodeXorString("")),
				    oResult.wasNull());

		if (this.SrcDt == null)
		{
			this.SrcDt = new DbInt(oResult.getLong(decodeXorString("")),
				    oResult.wasNull());
			if (setupFlag != 0)
				this.SrcDt.setValue(oResult.getLong(decodeXorString("")),
					    oResult.wasNull());
		}
		else
			this.SrcDt.setValue(oResult.getLong(decodeXorString("")),
				    oResult.wasNull());

		if (this.TargDt == null)
		{
			this.TargDt = new DbInt(oResult.getLong(decodeXorString("")),
				    oResult.wasNull());
			if (setupFlag != 0)
				this.TargDt.setValue(oResult.getLong(decodeXorString("")),
					    oResult.wasNull());
		}
		else
			this.TargDt.setValue(oResult.getLong(decodeXorString("")),
				    oResult.wasNull());

		this.initializeNonPersistantFields();
	}

	/**
	 * Retrieving attributes for  all the object  that satisfy  the condition
	 * sOnWhat.
	 * @param theIdent bind parameters, or null
	 * @param oWorkConnection  Connection to the work database
	 * @param oConnectConnection  Connection to the connect database
	 * @param oSecurityManager Security manager for this transaction.
	 * @param sOnWhat clause appended after the FROM clause, or null
	 * @return list of object
	 * @throws SQLException see other exception
	 * @throws Exception see other exception
	 */
	@SuppressWarnings({"unused", "unchecked"})
	public static synchronized Vector getObjectLst(SnpsParam[]                      theIdent,
	                                          DwgConnectConnection           oWorkConnection,
	                                          DwgConnectConnection           oConnectConnection,
	                                          DwgSecurityManager oSecurityManager,
	                                          String                 sOnWhat)
	                                   throws Exception, SQLException
	{
		boolean needFetch = GeneratedSnpConnect.setupFlag == 0;

		Vector         retour                 = new Vector();
		SnpConvDt      oSnpObjGsObj           = new SnpConvDt(oSecurityManager);

		/** Construct the request */
		SnpsQuery request = new SnpsQuery();
		request.setDbConnection(oConnectConnection.getConnectConnection());

		String simpleSlctClause = oSnpObjGsObj.getObjectDbGetStdSelectClause();

		if (sOnWhat != null)
		{
			
			                request.setSqlTxt(new StringBuffer(String.valueOf(simpleSlctClause))
			                                      .append(decodeXorString(""))
			                                      .append(oSnpObjGsObj.getObjectDbGetStdFromClause())
			                                      .append(decodeXorString(""))
			                                      .append(sOnWhat)
		.toString());
		}

		if (sOnWhat == null || GeneratedSnpConnect.setupFlag != 0)
		{
			request.setSqlTxt(new StringBuffer(String.valueOf(simpleSlctClause))
			                          .append(decodeXorString(""))
			                          .append(oSnpObjGsObj.getObjectDbGetStdFromClause())
			                          .toString());
		}

		/** Set bind params */
		if (theIdent != null)
			request.addParam(theIdent);

		/** Run it and retrieve data */
		try
		{
		    ResultSet   oResult  = request.executeQuery();

		    /** Load results one by one */
		    while (true)
		    {
			    if( needFetch )
			    {
			    	if( !oResult.next() )
			    		break;
			    	needFetch = false;
			    }
			    else
			    {

			    	SnpConvDt oSnpConvDt = new SnpConvDt(oSecurityManager);

			    	oSnpConvDt.setRepositoryConnection(oConnectConnection);
			    	oSnpConvDt.setSecurityConnection(oConnectConnection);

                    oSnpConvDt.getObjectFieldsFromDb(oResult);
			    	oSnpConvDt.setInitialState(1); // DwgObject.IS_UNCHANGED
			    	retour.addElement(oSnpConvDt);
			    	needFetch = true;
			    }
		    }
		}
		finally
		{
			request.close();
		}

		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decodeXorString(""))
			                       .append(retour).append("\n").toString());
		}

		return (retour);
	}

	/**
	 * XML  representation of this  object (used for xml export).
	 * @return XML  representation of this  object
	 * @throws SecurityAccessException See ohter exception
	 */
	public final String toXml()
	                   throws SecurityAccessException
	{
	    boolean bReturn = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag==0;
	

	    StringBuffer retour = new StringBuffer();

		retour.append(decodeXorString(""));

		// Retourne les valeurs de la clé primaire
		retour.append(decodeXorString(""));

		if (this.getITargTechno() != null)
			{
				retour.append(new StringBuffer(decodeXorString("")).append(this
				                                                                .getITargTechno()
				                                                                .toString())
				                      .append(decodeXorString("")).toString());
				if (!bReturn) { retour.append(decodeXorString("")); }
			}
		else
			retour.append(decodeXorString(""));

		retour.append(decodeXorString(""));

		retour.append(decodeXorString(""));

		if (this.getSrcDt() != null)
			{
				retour.append(new StringBuffer(decodeXorString("")).append(this
				                                                                .getSrcDt()
				                                                                .toString())
				                      .append(decodeXorString("")).toString());
				if (!bReturn) { retour.append(decodeXorString("")); }
			}
		else
			retour.append(decodeXorString(""));

		retour.append(decodeXorString(""));

		// Retourne les autres colonnes éditables

		retour.append(decodeXorString(""));

		if (this.getTargDt() != null)
			{
			  retour.append(new StringBuffer(decodeXorString("")).append(this
	          .getTargDt()
	          .toString())
			    .append(decodeXorString("")).toString());
			if (!bReturn) { retour.append(decodeXorString("")); }
			}
		else
			retour.append(decodeXorString(""));

		retour.append(decodeXorString(""));

		retour.append(decodeXorString(""));

		return retour.toString();
	}

	/**
	 * Liste  des ordres DELETE  necessaires pour délier  un elément de  cette
	 * classe des autres objets. Les champs utiles à la  requête se trouvent
	 * dans le vecteur renvoyé par <code>getDeleteParam()</code>
	 *
	 * @return  liste  des ordres DELETE  necessaires
	 */
	protected String[] getDeleteOrders()
	{
		return new String[]{ new String(decodeXorString("")),
				};
	}

	/**
	 * Les parametres necessaires aux ordres delete  (cf <code>getDeleteOrders(
	 * )</code>
	 *
	 * @return  les parametres necessaires aux ordres delete
	 */
	protected Vector getDeleteParam()
	{
		Vector retour = new Vector();
		retour.addElement(new SnpsParam(this.SrcDt, 2,
				decodeXorString("")));
		retour.addElement(new SnpsParam(this.ITargTechno, 2,
				decodeXorString("")));

		return retour;
	}

	/**
	 * The emplacement  of the object.
	 * @return The emplacement  of the object.
	 */
	public String getObjectLocation()
	{
		return "";
	}

	// Decodes the XOR-obfuscated string literals
	private static String decodeXorString(String code)
	{
	    char[] cleartext = code.toCharArray();

	    for (int i = 0, n = cleartext.length; i < n; i++)
		{
	    	int isFour =  i%5;
		    cleartext[i] = (char) (cleartext[i] ^ (isFour<2?(isFour==0?94:88):(isFour==2?47:(isFour==3?31:12))));
		}

	    return new String(cleartext);
	}
} // public abstract class GeneratedSnpConvDt extends DwgObject
