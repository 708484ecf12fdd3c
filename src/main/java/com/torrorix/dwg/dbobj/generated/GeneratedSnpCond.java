package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public abstract class GeneratedSnpCond
    extends	com.torrorix.dwg.DwgObject
    implements	com.torrorix.dwg.Editable, com.torrorix.dwg.Insertable, com.torrorix.dwg.Labeled, com.torrorix.dwg.Updatable, com.torrorix.dwg.Deletable
{

	////////////////////////////////////////////////////////////////////////////
	//
	//		DATA
	//
	////////////////////////////////////////////////////////////////////////////

	protected	java.lang.String		CheckFlow;
	protected	java.lang.String		CheckStat;
	protected	java.lang.String		CondName;
	protected	java.lang.String		CondType;
	protected	java.lang.String		ExtVersion;
	protected	java.sql.Timestamp		FirstDate;
	protected	java.lang.String		FirstUser;
	protected	java.lang.String		IndActive;
	protected	java.lang.String		IndChange;
	protected	java.lang.String		IndDb;
	protected	com.torrorix.sql.DbInt	IntVersion	= new com.torrorix.sql.DbInt();
	protected	com.torrorix.sql.DbInt	ICond		= new com.torrorix.sql.DbInt();
	protected	com.torrorix.sql.DbInt	IMod		= new com.torrorix.sql.DbInt();
	protected	com.torrorix.sql.DbInt	ITable		= new com.torrorix.sql.DbInt();
	protected	com.torrorix.sql.DbITxt	ITxtCondMess = new com.torrorix.sql.DbITxt();
	protected	com.torrorix.sql.DbITxt	ITxtCondSql	= new com.torrorix.sql.DbITxt();
	protected	java.sql.Timestamp		LastDate;
	protected	java.lang.String		LastUser;



	////////////////////////////////////////////////////////////////////////////
	//		MESSAGES
	////////////////////////////////////////////////////////////////////////////

	protected	static final	java.lang.String	MSG_SNPCOND_NOT_EXIST = "";



	////////////////////////////////////////////////////////////////////////////
	//
	//		CONSTRUCTORS
	//
	////////////////////////////////////////////////////////////////////////////

	/** Constructor.
	  *	@param	iffInstanceLinkSecurity
	  * @exception	com.torrorix.core.SecurityAccessException
	  *				If the current user has no right to access this class.
	  */
	public GeneratedSnpCond(
		com.torrorix.security.DwgSecurityManager iffInstanceLinkSecurity
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		super(iffInstanceLinkSecurity);
	}



	/** Copy constructor.
	  */
	public GeneratedSnpCond(
		GeneratedSnpCond iffToCopy
		)
	{
		super(iffToCopy);
		if (iffToCopy == null)
			return;

		if (iffToCopy.CheckFlow != null) this.CheckFlow = iffToCopy.CheckFlow;
		if (iffToCopy.CheckStat != null) this.CheckStat = iffToCopy.CheckStat;
		if (iffToCopy.CondName != null) this.CondName = iffToCopy.CondName;
		if (iffToCopy.CondType != null) this.CondType = iffToCopy.CondType;
		if (iffToCopy.ExtVersion != null) this.ExtVersion = iffToCopy.ExtVersion;
		if (iffToCopy.FirstDate != null) this.FirstDate = new java.sql.Timestamp(iffToCopy.FirstDate.getTime());
		if (iffToCopy.FirstUser != null) this.FirstUser = iffToCopy.FirstUser;
		if (iffToCopy.IndActive != null) this.IndActive = iffToCopy.IndActive;
		if (iffToCopy.IndChange != null) this.IndChange = iffToCopy.IndChange;
		if (iffToCopy.IndDb != null) this.IndDb = iffToCopy.IndDb;
		if (iffToCopy.IntVersion != null) this.IntVersion = new com.torrorix.sql.DbInt(iffToCopy.IntVersion);
		if (iffToCopy.ICond != null) this.ICond = new com.torrorix.sql.DbInt(iffToCopy.ICond);
		if (iffToCopy.IMod != null) this.IMod = new com.torrorix.sql.DbInt(iffToCopy.IMod);
		if (iffToCopy.ITable != null) this.ITable = new com.torrorix.sql.DbInt(iffToCopy.ITable);
		if (iffToCopy.ITxtCondMess != null) this.ITxtCondMess = new com.torrorix.sql.DbITxt(iffToCopy.ITxtCondMess);
		if (iffToCopy.ITxtCondSql != null) this.ITxtCondSql = new com.torrorix.sql.DbITxt(iffToCopy.ITxtCondSql);
		if (iffToCopy.LastDate != null) this.LastDate = new java.sql.Timestamp(iffToCopy.LastDate.getTime());
		if (iffToCopy.LastUser != null) this.LastUser = iffToCopy.LastUser;
	}



	////////////////////////////////////////////////////////////////////////////
	//
	//		GETTERS
	//
	////////////////////////////////////////////////////////////////////////////

	/** Getter of the property "CheckFlow".
	  *	@return	The property's value as a String.
	  */
	public String getCheckFlow()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return CheckFlow;
	}



	/** Getter of the property "CheckStat".
	  *	@return	The property's value as a String.
	  */
	public String getCheckStat()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return CheckStat;
	}



	/** Getter of the property "CondName".
	  *	@return	The property's value as a String.
	  */
	public String getCondName()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return CondName;
	}



	/** Getter of the property "CondType".
	  *	@return	The property's value as a String.
	  */
	public String getCondType()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return CondType;
	}



	/** Getter of the property "ExtVersion".
	  *	@return	The property's value as a String.
	  */
	public String getExtVersion()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return ExtVersion;
	}



	/** Getter of the property "FirstDate".
	  *	@return	The property's value as a Timestamp.
	  */
	public java.sql.Timestamp getFirstDate()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return FirstDate;
	}



	/** Getter of the property "FirstUser".
	  *	@return	The property's value as a String.
	  */
	public String getFirstUser()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return FirstUser;
	}



	/** Getter of the property "IndActive".
	  *	@return	The property's value as a String.
	  */
	public String getIndActive()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return IndActive;
	}



	/** Getter of the property "IndChange".
	  *	@return	The property's value as a String.
	  */
	public String getIndChange()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return IndChange;
	}



	/** Getter of the property "IndDb".
	  *	@return	The property's value as a String.
	  */
	public String getIndDb()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return IndDb;
	}



	/** Getter of the property "IntVersion".
	  *	@return	The property's value as a DbInt.
	  */
	public com.torrorix.sql.DbInt getIntVersion()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return IntVersion;
	}



	/** Getter of the property "ICond".
	  *	@return	The property's value as a DbInt.
	  */
	public com.torrorix.sql.DbInt getICond()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return ICond;
	}



	/** Getter of the property "IMod".
	  *	@return	The property's value as a DbInt.
	  */
	public com.torrorix.sql.DbInt getIMod()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return IMod;
	}



	/** Getter of the property "ITable".
	  *	@return	The property's value as a DbInt.
	  */
	public com.torrorix.sql.DbInt getITable()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return ITable;
	}



	/** Getter of the property "ITxtCondMess".
	  *	@return	The property's value as a DbITxt.
	  */
	public com.torrorix.sql.DbITxt getITxtCondMess()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return ITxtCondMess;
	}



	/** Getter of the property "ITxtCondSql".
	  *	@return	The property's value as a DbITxt.
	  */
	public com.torrorix.sql.DbITxt getITxtCondSql()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return ITxtCondSql;
	}



	/** Getter of the property "LastDate".
	  *	@return	The property's value as a Timestamp.
	  */
	public java.sql.Timestamp getLastDate()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return LastDate;
	}



	/** Getter of the property "LastUser".
	  *	@return	The property's value as a String.
	  */
	public String getLastUser()
		throws	com.torrorix.core.SecurityAccessException
	{
		getterSecurityControl();
		return LastUser;
	}




	////////////////////////////////////////////////////////////////////////////
	//
	//		SETTERS
	//
	////////////////////////////////////////////////////////////////////////////

	/** Setter for the property "CheckFlow".
	  *	@param	iSrc	The property's value to set, passed as a String.
	  */
	public void setCheckFlow(
		String iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		CheckFlow = iSrc;
	}



	/** Setter for the property "CheckStat".
	  *	@param	iSrc	The property's value to set, passed as a String.
	  */
	public void setCheckStat(
		String iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		CheckStat = iSrc;
	}



	/** Setter for the property "CondName".
	  *	@param	iSrc	The property's value to set, passed as a String.
	  */
	public void setCondName(
		String iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		CondName = iSrc;
	}



	/** Setter for the property "CondType".
	  *	@param	iSrc	The property's value to set, passed as a String.
	  */
	public void setCondType(
		String iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		CondType = iSrc;
	}



	/** Setter for the property "ExtVersion".
	  *	@param	iSrc	The property's value to set, passed as a String.
	  */
	public void setExtVersion(
		String iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		ExtVersion = iSrc;
	}



	/** Setter for the property "FirstDate".
	  *	@param	iSrc	The property's value to set, passed as a Timestamp.
	  */
	public void setFirstDate(
		java.sql.Timestamp iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		FirstDate = iSrc;
	}



	/** Setter for the property "FirstUser".
	  *	@param	iSrc	The property's value to set, passed as a String.
	  */
	public void setFirstUser(
		String iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		FirstUser = iSrc;
	}



	/** Setter for the property "IndActive".
	  *	@param	iSrc	The property's value to set, passed as a String.
	  */
	public void setIndActive(
		String iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		IndActive = iSrc;
	}



	/** Setter for the property "IndChange".
	  *	@param	iSrc	The property's value to set, passed as a String.
	  */
	public void setIndChange(
		String iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		IndChange = iSrc;
	}



	/** Setter for the property "IndDb".
	  *	@param	iSrc	The property's value to set, passed as a String.
	  */
	public void setIndDb(
		String iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		IndDb = iSrc;
	}



	/** Setter for the property "IntVersion".
	  *	@param	iSrc	The property's value to set, passed as a DbInt.
	  */
	public void setIntVersion(
		com.torrorix.sql.DbInt iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		IntVersion = iSrc;
	}



	/** Setter for the property "ICond".
	  *	@param	iSrc	The property's value to set, passed as a DbInt.
	  */
	public void setICond(
		com.torrorix.sql.DbInt iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		ICond = iSrc;
	}



	/** Setter for the property "IMod".
	  *	@param	iSrc	The property's value to set, passed as a DbInt.
	  */
	public void setIMod(
		com.torrorix.sql.DbInt iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		IMod = iSrc;
	}



	/** Setter for the property "ITable".
	  *	@param	iSrc	The property's value to set, passed as a DbInt.
	  */
	public void setITable(
		com.torrorix.sql.DbInt iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		ITable = iSrc;
	}



	/** Setter for the property "ITxtCondMess".
	  *	@param	iSrc	The property's value to set, passed as a DbITxt.
	  */
	public void setITxtCondMess(
		com.torrorix.sql.DbITxt iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		ITxtCondMess = iSrc;
	}



	/** Setter for the property "ITxtCondMess".
	  *	@param	iSrc	The property's value to set, passed as a DbInt.
	  */
	public void setITxtCondMess(
		com.torrorix.sql.DbInt iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setITxtCondMess(new com.torrorix.sql.DbITxt(iSrc));
	}



	/** Setter for the property "ITxtCondSql".
	  *	@param	iSrc	The property's value to set, passed as a DbITxt.
	  */
	public void setITxtCondSql(
		com.torrorix.sql.DbITxt iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		ITxtCondSql = iSrc;
	}



	/** Setter for the property "ITxtCondSql".
	  *	@param	iSrc	The property's value to set, passed as a DbInt.
	  */
	public void setITxtCondSql(
		com.torrorix.sql.DbInt iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setITxtCondSql(new com.torrorix.sql.DbITxt(iSrc));
	}



	/** Setter for the property "LastDate".
	  *	@param	iSrc	The property's value to set, passed as a Timestamp.
	  */
	public void setLastDate(
		java.sql.Timestamp iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		LastDate = iSrc;
	}



	/** Setter for the property "LastUser".
	  *	@param	iSrc	The property's value to set, passed as a String.
	  */
	public void setLastUser(
		String iSrc
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		setterSecurityControl();
		LastUser = iSrc;
	}





	////////////////////////////////////////////////////////////////////////////
	//
	//		METHODS
	//
	////////////////////////////////////////////////////////////////////////////
	/** Retrieve a string representation of the object.
	  *	@return A String representation of the object.
	  */
	public final String toString()
	{
		return	new StringBuffer(decryptString(""))
			.append(CheckFlow)
			.append(decryptString(""))
			.append(CheckStat)
			.append(decryptString(""))
			.append(CondName)
			.append(decryptString(""))
			.append(CondType)
			.append(decryptString(""))
			.append(ExtVersion)
			.append(decryptString(""))
			.append(FirstDate)
			.append(decryptString(""))
			.append(FirstUser)
			.append(decryptString(""))
			.append(IndActive)
			.append(decryptString(""))
			.append(IndChange)
			.append(decryptString(""))
			.append(IndDb)
			.append(decryptString(""))
			.append(IntVersion)
			.append(decryptString(""))
			.append(ICond)
			.append(decryptString(""))
			.append(IMod)
			.append(decryptString(""))
			.append(ITable)
			.append(decryptString(""))
			.append(ITxtCondMess)
			.append(decryptString(""))
			.append(ITxtCondSql)
			.append(decryptString(""))
			.append(LastDate)
			.append(decryptString(""))
			.append(LastUser)
			.toString();
	}



    /** Loads an object from DB by using the objects identifiers
     * <p>
      * It may raise a SnpInexistantObjectException is object does not exist on DB.
      *	@return the object
      * @throws SnpsInexistantObjectException if the object is unknown in the repository
      */
    public synchronized static DwgObject getObjectByIdent(SnpsParam[] iParamsWhere,
        DwgConnectConnection iffInstanceLinkRepository,
        DwgConnectConnection iffInstanceLinkSecurity,
        DwgSecurityManager iffInstanceSecurityDB)
        throws SnpsInexistantObjectException, 
            SQLException,
            SecurityAccessException,
            Exception
    {
        // Creates a new empty object
        SnpCond oToReturn = new SnpCond(iffInstanceSecurityDB);
        // set the repositories
        oToReturn.setRepositoryConnection(iffInstanceLinkRepository);
        oToReturn.setSecurityConnection(iffInstanceLinkSecurity);

		// Définition de la requête pour recherche des datas
		SnpsQuery oHandlerBase = new SnpsQuery();
        oHandlerBase.setDbConnection(iffInstanceLinkRepository.getConnectConnection());
        String sql = 
            new StringBuffer(String.valueOf(oToReturn.getObjectDbGetStdSelectClause()))
                .append(decryptString(""))
                .append(oToReturn.getObjectDbGetStdFromClause())
                .append(decryptString(""))
                .append(oToReturn.getObjectDbGetStdWhereClause())
                .toString()
            ;
        oHandlerBase.setSqlTxt(sql);
        oHandlerBase.addParam(iParamsWhere);
    
        try {
            ResultSet rst = oHandlerBase.executeQuery();
            if ( rst.next() ) {
                oToReturn.getObjectFieldsFromDb(rst);
                oToReturn.setInitialState(1);
            }
            else
              throw new SnpsInexistantObjectException(decryptString(""));
        }
        finally {
            oHandlerBase.close();
        }

        if(SnpsObject.VerboseLevel>=4)
            SnpsObject.log( 
                new StringBuffer(decryptString(""))
                    .append(oToReturn)
                    .append("\n")
                    .toString()
                );

        return oToReturn;
    }



	protected String getObjectDbGetStdSelectClause()
    {
        return	decryptString("");
    }



	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
        return	decryptString("");
    }



	protected String getObjectDbGetStdFromClause()
    {
        return	decryptString("");
    }



	protected String getObjectDbGetStdWhereClause()
    {
        return	decryptString("");
    }



	/** Gets the object identification parameters.<BR>
	  * They are all that is necessary to uniquely identify an object by SQL query.<BR>
	  *	@return	An array of SnpsParam containing the object's identifiers.
	  */
	public SnpsParam[] getObjectIdentfiers()
	{
		return	new SnpsParam[] {
			new SnpsParam(ICond,
				java.sql.Types.NUMERIC,
				decryptString(""))
			};
	}



	/** Sets the object identification parameters.
	  *	@param	iPrm	The object's identifiers.
	  */
	protected final void setObjectIdentfiers(
		SnpsParam[]	iPrm
		)
		throws	com.torrorix.core.SecurityAccessException
	{
		if ((iPrm.length == 1)
		    &&	(iPrm[0].getType() == java.sql.Types.NUMERIC))
			setICond((com.torrorix.sql.DbInt)iPrm[0].getRawValue());
	}



	/** Primary UPDATE statement in the DB server.
	  *	@exception	java.sql.SQLException
	  *				If the update failed in DB.
	  *	@exception	com.torrorix.core.SecurityAccessException
	  *				If current user has no right to update this object.
	  *	@exception	com.torrorix.core.ExecutionException2
	  *				If the update query statement fails to succeed.
	  * @exception	com.torrorix.sql.SnpsQueryException
	  *				If an update fails.
	  */
	public	void updateAction()
		throws	java.sql.SQLException,
				com.torrorix.core.SecurityAccessException,
				com.torrorix.core.ExecutionException2,
				com.torrorix.sql.SnpsQueryException,
				java.lang.Exception
	{
		com.torrorix.sql.SnpsQuery	oHandlerBase	= new com.torrorix.sql.SnpsQuery();
		oHandlerBase.setDbConnection(RepositoryConnection.getConnectConnection());
		String sql = 
	    	new StringBuffer(decryptString(""))
	    		.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(decryptString(""))
	    	.toString();
		if ( isLastDateLockIntegrity() && LastDate != null )
			sql = new StringBuffer(sql)
				.append(decryptString(""))
	    		.toString();
		oHandlerBase.setSqlTxt(sql);
		oHandlerBase.addParam(getCheckFlow(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getCheckStat(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getCondName(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getCondType(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getExtVersion(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getIndActive(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getIndChange(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getIndDb(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getIntVersion(), java.sql.Types.NUMERIC, decryptString(""));
		oHandlerBase.addParam(getICond(), java.sql.Types.NUMERIC, decryptString(""));
		oHandlerBase.addParam(getIMod(), java.sql.Types.NUMERIC, decryptString(""));
		oHandlerBase.addParam(getITable(), java.sql.Types.NUMERIC, decryptString(""));
		oHandlerBase.addParam(getITxtCondMess(), java.sql.Types.NUMERIC, decryptString(""));
		oHandlerBase.addParam(getITxtCondSql(), java.sql.Types.NUMERIC, decryptString(""));
		oHandlerBase.addParam(getLastDate(), java.sql.Types.TIMESTAMP, decryptString(""));
		oHandlerBase.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR, decryptString(""));

		addLastDateLockIntegrityParams(oHandlerBase, getLastDate());

		int iNbRows = 0;
		try
		{
			iNbRows = oHandlerBase.executeUpdate();
		}
		finally
		{
			oHandlerBase.close();
		}
			if(iNbRows!=1)
				throw	new com.torrorix.core.ExecutionException2(MSG_ERROR_GENERIC);

			// Updates the last user automatically.
			setLastUser(SecurityToken.getUserName());
	}





	/** Primary INSERT statement in the DB server.
	  *	@exception	java.sql.SQLException
	  *				If the update failed in DB.
	  *	@exception	com.torrorix.core.SecurityAccessException
	  *				If current user has no right to update this object.
	  * @exception	com.torrorix.sql.SnpsQueryException
	  *				If an update fails.
	  */
	public	void insertAction()
		throws	java.sql.SQLException,
				com.torrorix.core.SecurityAccessException,
				com.torrorix.sql.SnpsQueryException,
				java.lang.Exception
	{
		com.torrorix.sql.SnpsQuery	oHandlerBase	= new com.torrorix.sql.SnpsQuery();
		oHandlerBase.setDbConnection(RepositoryConnection.getConnectConnection());
		oHandlerBase.setSqlTxt(
			new StringBuffer(decryptString(""))
				.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(decryptString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
				.append(decryptString(""))
				.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
				.append(decryptString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
				.append(decryptString(""))
				.toString());

		oHandlerBase.addParam(getCheckFlow(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getCheckStat(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getCondName(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getCondType(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getExtVersion(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getIndActive(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getIndChange(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getIndDb(), java.sql.Types.VARCHAR, decryptString(""));
		oHandlerBase.addParam(getIntVersion(), java.sql.Types.NUMERIC, decryptString(""));
		oHandlerBase.addParam(getICond(), java.sql.Types.NUMERIC, decryptString(""));
		oHandlerBase.addParam(getIMod(), java.sql.Types.NUMERIC, decryptString(""));
		oHandlerBase.addParam(getITable(), java.sql.Types.NUMERIC, decryptString(""));
		oHandlerBase.addParam(getITxtCondMess(), java.sql.Types.NUMERIC, decryptString(""));
		oHandlerBase.addParam(getITxtCondSql(), java.sql.Types.NUMERIC, decryptString(""));
		try
		{
			oHandlerBase.executeUpdate();
		}
		finally
		{
			oHandlerBase.close();
		}
	}



	/** Tests equality between two objects by comparing their identifiers.
	  */
	public boolean equals(Object obj)
	{
		if ((obj == null) ||	(!(obj instanceof SnpCond)))
			return false;

		SnpCond	xObj	= ((SnpCond)obj);
		return SnpsTools.equalsNullSafe(ICond, xObj.ICond);
	}


	protected final void getObjectFieldsFromDb(ResultSet rst)
		throws	java.lang.Exception, 
				java.sql.SQLException
	{

		// Retrieves each value from the result set.
		CheckFlow = rst.getString(decryptString(""));
		CheckStat = rst.getString(decryptString(""));
		CondName = rst.getString(decryptString(""));
		CondType = rst.getString(decryptString(""));
		ExtVersion = rst.getString(decryptString(""));
		FirstDate = rst.getTimestamp(decryptString(""));
		FirstUser = rst.getString(decryptString(""));
		IndActive = rst.getString(decryptString(""));
		IndChange = rst.getString(decryptString(""));
		IndDb = rst.getString(decryptString(""));
		if (IntVersion == null) { IntVersion = new DbInt( rst.getLong(decryptString("")) ,  rst.wasNull() ); } else { IntVersion.setValue( rst.getLong(decryptString("")) ,  rst.wasNull() ); }
		if (ICond == null) { ICond = new DbInt( rst.getLong(decryptString("")) ,  rst.wasNull() ); } else { ICond.setValue( rst.getLong(decryptString("")) ,  rst.wasNull() ); }
		if (IMod == null) { IMod = new DbInt( rst.getLong(decryptString("")) ,  rst.wasNull() ); } else { IMod.setValue( rst.getLong(decryptString("")) ,  rst.wasNull() ); }
		if (ITable == null) { ITable = new DbInt( rst.getLong(decryptString("")) ,  rst.wasNull() ); } else { ITable.setValue( rst.getLong(decryptString("")) ,  rst.wasNull() ); }
		if (ITxtCondMess == null) { ITxtCondMess = new DbITxt( rst.getLong(decryptString("")) ,  rst.wasNull() ); } else { ITxtCondMess.setValue( rst.getLong(decryptString("")) ,  rst.wasNull() ); }
		if (ITxtCondSql == null) { ITxtCondSql = new DbITxt( rst.getLong(decryptString("")) ,  rst.wasNull() ); } else { ITxtCondSql.setValue( rst.getLong(decryptString("")) ,  rst.wasNull() ); }
		LastDate = rst.getTimestamp(decryptString(""));
		LastUser = rst.getString(decryptString(""));

		initializeNonPersistantFields();
	}





	/** Fetches objects from DB and puts them into a Vector.
	  *	@return	A Vector containing objects of the given type loaded from DB.
	  *	@exception	java.sql.SQLException
	  *				If an SQL exception occurs in the DB.
      * @throws Exception if the objects cannot be loaded
	  */
	public synchronized static Vector getObjectLst(SnpsParam[] iParams,
        DwgConnectConnection iffInstanceLinkRepository,
        DwgConnectConnection iffInstanceLinkSecurity,
        DwgSecurityManager iffInstanceSecurityDB, String whereClause)
        throws Exception, SQLException
    {	
        Vector vObj = new Vector();

        // template object providing the query clauses
        GeneratedSnpCond oObjTemp = new SnpCond(iffInstanceSecurityDB);
        SnpsQuery xQueryHandlerBase	= new SnpsQuery();
        xQueryHandlerBase.setDbConnection(iffInstanceLinkRepository.getConnectConnection());
        String sql = oObjTemp.getObjectDbGetStdSelectClause();
        if ( whereClause == null ) {
            sql = new StringBuffer(String.valueOf(sql))
                        .append(decryptString(""))
                        .append(oObjTemp.getObjectDbGetStdFromClause())
                        .toString();
        } else {
            sql = new StringBuffer(String.valueOf(sql))
                    .append(decryptString(""))
                    .append(oObjTemp.getObjectDbGetStdFromClause())
                    .append(decryptString(""))
                    .append(whereClause)
                    .toString();
        }
        xQueryHandlerBase.setSqlTxt(sql);
        if (iParams!=null)
            xQueryHandlerBase.addParam(iParams);
        
        try {
            ResultSet rst = xQueryHandlerBase.executeQuery();
            for ( boolean oContinue = !true; oContinue || rst.next();) {
                oContinue = false;
                SnpCond oObjectTC = new SnpCond(iffInstanceSecurityDB);
                    // set the repositories
                oObjectTC.setRepositoryConnection(iffInstanceLinkRepository);
                oObjectTC.setSecurityConnection(iffInstanceLinkSecurity);
                
                oObjectTC.getObjectFieldsFromDb(rst);
                    // save initial state
                oObjectTC.setInitialState(1);
                vObj.addElement(oObjectTC);
            }
        }
        finally {
            xQueryHandlerBase.close();
        }
        
        if(SnpsObject.VerboseLevel>=4)
            SnpsObject.log(
                new StringBuffer(decryptString(""))
                    .append(vObj)
                    .append("\n")
                    .toString()
                );
        
        return vObj;
    }





	/** Returns an XML version of the object.
	  *
	  * @return the XML version
	  */
	public final String toXml()
		throws	com.torrorix.core.SecurityAccessException
	{
		StringBuffer	sbRet	= new StringBuffer();
	       String VERSION = decryptString("");
		sbRet.append(VERSION);

	 	// ===== CHECKFLOW ===
		sbRet.append(decryptString(""));
		if (getCheckFlow() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getCheckFlow().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== CHECKSTAT ===
		sbRet.append(decryptString(""));
		if (getCheckStat() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getCheckStat().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== CONDNAME ===
		sbRet.append(decryptString(""));
		if (getCondName() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getCondName().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== CONDTYPE ===
		sbRet.append(decryptString(""));
		if (getCondType() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getCondType().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== EXTVERSION ===
		sbRet.append(decryptString(""));
		if (getExtVersion() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getExtVersion().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== FIRSTDATE ===
		sbRet.append(decryptString(""));
		if (getFirstDate() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getFirstDate().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== FIRSTUSER ===
		sbRet.append(decryptString(""));
		if (getFirstUser() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getFirstUser().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== INDACTIVE ===
		sbRet.append(decryptString(""));
		if (getIndActive() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getIndActive().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== INDCHANGE ===
		sbRet.append(decryptString(""));
		if (getIndChange() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getIndChange().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== INDDB ===
		sbRet.append(decryptString(""));
		if (getIndDb() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getIndDb().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== INTVERSION ===
		sbRet.append(decryptString(""));
		if (getIntVersion() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getIntVersion().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== ICOND ===
		sbRet.append(decryptString(""));
		if (getICond() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getICond().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== IMOD ===
		sbRet.append(decryptString(""));
		if (getIMod() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getIMod().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== ITABLE ===
		sbRet.append(decryptString(""));
		if (getITable() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getITable().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== ITXTCONDMESS ===
		sbRet.append(decryptString(""));
		if (getITxtCondMess() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getITxtCondMess().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== ITXTCONDSQL ===
		sbRet.append(decryptString(""));
		if (getITxtCondSql() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getITxtCondSql().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== LASTDATE ===
		sbRet.append(decryptString(""));
		if (getLastDate() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getLastDate().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

	 	// ===== LASTUSER ===
		sbRet.append(decryptString(""));
		if (getLastUser() != null)
		{
			sbRet.append(decryptString(""));
			sbRet.append(getLastUser().toString());
			sbRet.append(decryptString(""));
		}
		else
			sbRet.append(decryptString(""));
		sbRet.append(decryptString(""));

		sbRet.append(decryptString(""));

		return sbRet.toString();
	}



	protected String[] getDeleteOrders()
	{
		String[]	aOrder	= new String[] {
			new String(decryptString(""))
			};
		return aOrder;
	}


	protected Vector getDeleteParam()
	{
		Vector vParam = new Vector();
		vParam.addElement(new SnpsParam(ICond, java.sql.Types.NUMERIC, decryptString("")));
		return vParam;
	}


	public String getObjectLocation()
	{
		 return "";
	}

	/** Decodes a string by XOR-ing each char with a key cycling over five values.
	  */
    private static String decryptString(String encrypted)
    {
        char[] chars = encrypted.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
