package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLangElt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public abstract class GeneratedSnpLangElt extends com.torrorix.dwg.DwgObject implements com.torrorix.dwg.Editable, com.torrorix.dwg.Insertable, com.torrorix.dwg.Tagged, com.torrorix.dwg.Updatable, com.torrorix.dwg.Deletable
{
	protected Timestamp FirstDate;
	protected String FirstUser;
	protected com.torrorix.sql.DbInt ILang = new com.torrorix.sql.DbInt();
	protected com.torrorix.sql.DbInt ILangElt = new com.torrorix.sql.DbInt();
	protected com.torrorix.sql.DbInt ISubLang = new com.torrorix.sql.DbInt();
	protected com.torrorix.sql.DbITxt ITxtLeHelp = new com.torrorix.sql.DbITxt();
	protected Timestamp LastDate;
	protected String LastUser;
	protected String LeName;
	protected String LeSqlGrp;
	protected String LeStd;
	protected String LeTxt;
	protected String LeUniversal;
	protected static final String MSG_SNPLANGELT_NOT_EXIST = "";
/**
* generated from the DWG
* @exception SecurityAccessException Security is needed to access objects attributes.
*/
	public GeneratedSnpLangElt(com.torrorix.security.DwgSecurityManager pSecurityManager) throws SecurityAccessException
	{
		super(pSecurityManager);
	}

/**
* Generated From the DWG
*/
	public GeneratedSnpLangElt(GeneratedSnpLangElt toClone)
	{
		super(toClone);
		if (toClone == null) return;
		if (toClone.FirstDate != null)
		{
			FirstDate	= new Timestamp(toClone.FirstDate.getTime());
		}
		if (toClone.FirstUser != null)
		{
			FirstUser	= toClone.FirstUser;
		}
		if (toClone.ILang != null)
		{
			ILang	= new com.torrorix.sql.DbInt( toClone.ILang );
		}
		if (toClone.ILangElt != null)
		{
			ILangElt	= new com.torrorix.sql.DbInt( toClone.ILangElt );
		}
		if (toClone.ISubLang != null)
		{
			ISubLang	= new com.torrorix.sql.DbInt( toClone.ISubLang );
		}
		if (toClone.ITxtLeHelp != null)
		{
			ITxtLeHelp	= new com.torrorix.sql.DbITxt( toClone.ITxtLeHelp );
		}
		if (toClone.LastDate != null)
		{
			LastDate	= new Timestamp(toClone.LastDate.getTime());
		}
		if (toClone.LastUser != null)
		{
			LastUser	= toClone.LastUser;
		}
		if (toClone.LeName != null)
		{
			LeName	= toClone.LeName;
		}
		if (toClone.LeSqlGrp != null)
		{
			LeSqlGrp	= toClone.LeSqlGrp;
		}
		if (toClone.LeStd != null)
		{
			LeStd	= toClone.LeStd;
		}
		if (toClone.LeTxt != null)
		{
			LeTxt	= toClone.LeTxt;
		}
		if (toClone.LeUniversal != null)
		{
			LeUniversal	= toClone.LeUniversal;
		}
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public Timestamp getFirstDate() throws SecurityAccessException 
	{
		getterSecurityControl();
		return FirstDate;
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public String getFirstUser() throws SecurityAccessException 
	{
		getterSecurityControl();
		return FirstUser;
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public com.torrorix.sql.DbInt getILang() throws SecurityAccessException 
	{
		getterSecurityControl();
		return ILang;
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public com.torrorix.sql.DbInt getILangElt() throws SecurityAccessException 
	{
		getterSecurityControl();
		return ILangElt;
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public com.torrorix.sql.DbInt getISubLang() throws SecurityAccessException 
	{
		getterSecurityControl();
		return ISubLang;
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public com.torrorix.sql.DbITxt getITxtLeHelp() throws SecurityAccessException 
	{
		getterSecurityControl();
		return ITxtLeHelp;
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public Timestamp getLastDate() throws SecurityAccessException 
	{
		getterSecurityControl();
		return LastDate;
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public String getLastUser() throws SecurityAccessException 
	{
		getterSecurityControl();
		return LastUser;
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public String getLeName() throws SecurityAccessException 
	{
		getterSecurityControl();
		return LeName;
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public String getLeSqlGrp() throws SecurityAccessException 
	{
		getterSecurityControl();
		return LeSqlGrp;
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public String getLeStd() throws SecurityAccessException 
	{
		getterSecurityControl();
		return LeStd;
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public String getLeTxt() throws SecurityAccessException 
	{
		getterSecurityControl();
		return LeTxt;
	}

/**
* generated from the DWG
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public String getLeUniversal() throws SecurityAccessException 
	{
		getterSecurityControl();
		return LeUniversal;
	}

/**
* generated from the DWG
* @param toSetValue is a Timestamp
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setFirstDate(Timestamp toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		FirstDate = toSetValue;
	}

/**
* generated from the DWG
* @param toSetValue is a String
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setFirstUser(String toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		FirstUser = toSetValue;
	}

/**
* generated from the DWG
* @param toSetValue is a com.torrorix.sql.DbInt
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setILang(com.torrorix.sql.DbInt toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		ILang = toSetValue;
	}

/**
* generated from the DWG
* @param toSetValue is a com.torrorix.sql.DbInt
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setILangElt(com.torrorix.sql.DbInt toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		ILangElt = toSetValue;
	}

/**
* generated from the DWG
* @param toSetValue is a com.torrorix.sql.DbInt
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setISubLang(com.torrorix.sql.DbInt toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		ISubLang = toSetValue;
	}

/**
* generated from the DWG
* @param toSetValue is a com.torrorix.sql.DbITxt
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setITxtLeHelp(com.torrorix.sql.DbITxt toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		ITxtLeHelp = toSetValue;
	}

/**
* from the DWG
* @param dbTxt is a DbInt value of a com.torrorix.sql.DbITxt
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setITxtLeHelp(com.torrorix.sql.DbInt dbTxt) throws SecurityAccessException
	{
		setITxtLeHelp( new com.torrorix.sql.DbITxt(dbTxt) );
	}

/**
* generated from the DWG
* @param toSetValue is a Timestamp
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setLastDate(Timestamp toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		LastDate = toSetValue;
	}

/**
* generated from the DWG
* @param toSetValue is a String
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setLastUser(String toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		LastUser = toSetValue;
	}

/**
* generated from the DWG
* @param toSetValue is a String
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setLeName(String toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		LeName = toSetValue;
	}

/**
* generated from the DWG
* @param toSetValue is a String
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setLeSqlGrp(String toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		LeSqlGrp = toSetValue;
	}

/**
* generated from the DWG
* @param toSetValue is a String
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setLeStd(String toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		LeStd = toSetValue;
	}

/**
* generated from the DWG
* @param toSetValue is a String
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setLeTxt(String toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		LeTxt = toSetValue;
	}

/**
* generated from the DWG
* @param toSetValue is a String
* @throws SecurityAccessException the user hasn't got the rights to access this field.
*/
	public void setLeUniversal(String toSetValue) throws SecurityAccessException 
	{
		setterSecurityControl();
		LeUniversal = toSetValue;
	}

/**
 * generated from the DWG
 */
	public final String toString()
	{
		return
		new String ( 
			new StringBuffer(decryptString("")).append(FirstDate).append(decryptString("")).
			append(FirstUser).append(decryptString("")).append(ILang).
			append(decryptString("")).append(ILangElt).append(decryptString("")).
			append(ISubLang).append(decryptString("")).append(ITxtLeHelp).
			append(decryptString("")).append(LastDate).append(decryptString("")).
			append(LastUser).append(decryptString("")).append(LeName).
			append(decryptString("")).append(LeSqlGrp).append(decryptString("")).
			append(LeStd).append(decryptString("")).append(LeTxt).
			append(decryptString("")).append(LeUniversal)
			.toString());
	}

/**
 * generated from the DWG
 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam[] sParam,com.torrorix.dwg.dbobj.DwgConnectConnection wSnpConnect, com.torrorix.dwg.dbobj.DwgConnectConnection pCnxMaj, com.torrorix.security.DwgSecurityManager pSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		com.torrorix.dwg.dbobj.generated.GeneratedSnpLangElt lSnpLangElt = new com.torrorix.dwg.dbobj.SnpLangElt(pSecurityManager);
		lSnpLangElt.setRepositoryConnection(pCnxMaj);
		lSnpLangElt.setSecurityConnection(pCnxMaj);
		com.torrorix.sql.SnpsQuery lDesq = new com.torrorix.sql.SnpsQuery();
		lDesq.setDbConnection(pCnxMaj.getConnectConnection());
		lDesq.setSqlTxt( 
			new StringBuffer(String.valueOf(lSnpLangElt.getObjectDbGetStdSelectClause())).append(decryptString("")).
			append(lSnpLangElt.getObjectDbGetStdFromClause()).append(decryptString("")).
			append(lSnpLangElt.getObjectDbGetStdWhereClause()).toString() );
		lDesq.addParam(sParam);
		try
		{
			ResultSet lRSet = lDesq.executeQuery();
			if (!lRSet.next())
			{
				throw new SnpsInexistantObjectException(decryptString(""));
			}
			else
			{
				lSnpLangElt.getObjectFieldsFromDb(lRSet);
				lSnpLangElt.setInitialState(1);
				if (com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag != 0)
				{
					throw new SnpsInexistantObjectException(decryptString(""));
				}
			}
		}
		finally
		{
			lDesq.close();
		}
		if ( com.torrorix.core.SnpsObject.VerboseLevel >= 4 )
		{
			com.torrorix.core.SnpsObject.log(new StringBuffer(decryptString("")).append(lSnpLangElt).append("\n").toString());
		}
		return lSnpLangElt;
	}

/**
 * generated from the DWG
 */
	protected String getObjectDbGetStdSelectClause()
	{
		return decryptString("");
	}

/**
 * generated from the DWG
 */
	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return decryptString("");
	}

/**
 * generated from the DWG
 */
	protected String getObjectDbGetStdFromClause()
	{
		return decryptString("");
	}

/**
 * generated from the DWG
 */
	protected String getObjectDbGetStdWhereClause()
	{
		return decryptString("");
	}

/**
 * generated from the DWG
 */
	public SnpsParam[] getObjectIdentfiers()
	{
		SnpsParam lIdentifiers[];

		// ILangElt
		lIdentifiers = new SnpsParam[1];
		lIdentifiers[0] = new SnpsParam(ILangElt, java.sql.Types.NUMERIC, decryptString(""));
		return lIdentifiers;
	}

/**
 * generated from the DWG
 */
	protected final void setObjectIdentfiers(SnpsParam[] toSetValue) throws SecurityAccessException
	{
		if ((toSetValue.length != 1) || (toSetValue[0].getType() != java.sql.Types.NUMERIC))
		{
			return;
		}
		setILangElt((com.torrorix.sql.DbInt)toSetValue[0].getRawValue());
	}

/**
 * generated from the DWG
 */
	public final void updateAction()throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
	{
		SnpsQuery desq = new SnpsQuery();
		int iRowUpdated = 0;
		desq.setDbConnection ( SecurityConnection.getConnectConnection() );
		String lCheckLastDateString	= new StringBuffer(decryptString("")).append(((com.torrorix.dwg.dbobj.SnpTechno)(RepositoryConnection.getLinkConnectTechno().getInstance())).getDateFct()).append(decryptString("")).toString();
		if (((isLastDateLockIntegrity()) && (LastDate != null)))
                {
                    lCheckLastDateString = new StringBuffer(String.valueOf(lCheckLastDateString)).append(decryptString("")).toString();
                }
                desq.setSqlTxt(lCheckLastDateString);
                desq.addParam(getILang(), java.sql.Types.NUMERIC, decryptString(""));
                desq.addParam(getILangElt(), java.sql.Types.NUMERIC, decryptString(""));
                desq.addParam(getISubLang(), java.sql.Types.NUMERIC, decryptString(""));
                desq.addParam(getITxtLeHelp(), java.sql.Types.NUMERIC, decryptString(""));
                desq.addParam(getLastDate(), java.sql.Types.TIMESTAMP, decryptString(""));
                desq.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR, decryptString(""));
                desq.addParam(getLeName(), java.sql.Types.VARCHAR, decryptString(""));
                desq.addParam(getLeSqlGrp(), java.sql.Types.VARCHAR, decryptString(""));
                desq.addParam(getLeStd(), java.sql.Types.VARCHAR, decryptString(""));
                desq.addParam(getLeTxt(), java.sql.Types.VARCHAR, decryptString(""));
                desq.addParam(getLeUniversal(), java.sql.Types.VARCHAR, decryptString(""));
                addLastDateLockIntegrityParams(desq, getLastDate());
                try
                {
                    iRowUpdated = desq.executeUpdate();
                }
                finally
                {
                    desq.close();
                }
                if ( iRowUpdated != 1 )
                {
                    throw new com.torrorix.core.ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
                }
                 setLastUser(SecurityToken.getUserName());
	}

/**
 * generated from the DWG
 */
	public final void insertAction()throws SQLException, SecurityAccessException, SnpsQueryException, Exception
	{
		SnpsQuery desq = new SnpsQuery();
		desq.setDbConnection ( SecurityConnection.getConnectConnection() );
		desq.setSqlTxt( 
			new StringBuffer(decryptString("")).append(((com.torrorix.dwg.dbobj.SnpTechno)(RepositoryConnection.getLinkConnectTechno().getInstance())).getDateFct()).append(decryptString("")).
			append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decryptString("")).
			append(((com.torrorix.dwg.dbobj.SnpTechno)(RepositoryConnection.getLinkConnectTechno().getInstance())).getDateFct()).append(decryptString("")).
			append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decryptString("")).toString());
		desq.addParam(getILang(), java.sql.Types.NUMERIC, decryptString(""));
		desq.addParam(getILangElt(), java.sql.Types.NUMERIC, decryptString(""));
		desq.addParam(getISubLang(), java.sql.Types.NUMERIC, decryptString(""));
		desq.addParam(getITxtLeHelp(), java.sql.Types.NUMERIC, decryptString(""));
		desq.addParam(getLeName(), java.sql.Types.VARCHAR, decryptString(""));
		desq.addParam(getLeSqlGrp(), java.sql.Types.VARCHAR, decryptString(""));
		desq.addParam(getLeStd(), java.sql.Types.VARCHAR, decryptString(""));
		desq.addParam(getLeTxt(), java.sql.Types.VARCHAR, decryptString(""));
		desq.addParam(getLeUniversal(), java.sql.Types.VARCHAR, decryptString(""));
		try
		{
			desq.executeUpdate();
		}
		finally
		{
			desq.close();
		}
	}

/**
 * generated from the DWG
 * @param someSnpLangElt is an Object
 */
	public boolean equals(Object someSnpLangElt)
	{
		if (! (someSnpLangElt != null && someSnpLangElt instanceof SnpLangElt))
		{
			return false;
		}
		return SnpsTools.equalsNullSafe(ILangElt,((GeneratedSnpLangElt)someSnpLangElt).ILangElt);
	}

/**
 * generated from the DWG
 */
	protected final void getObjectFieldsFromDb(ResultSet pRSet) throws Exception, SQLException
	{
		int lNoExceptionThrown = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag;
		FirstDate = pRSet.getTimestamp(decryptString(""));
		FirstUser = pRSet.getString(decryptString(""));
		if (ILang == null)
		{
			ILang = new com.torrorix.sql.DbInt( pRSet.getLong(decryptString("")), pRSet.wasNull());
			if (lNoExceptionThrown != 0)
			{
				ILang.setValue(pRSet.getLong(decryptString("")), pRSet.wasNull());
			}
		}
		else
		{
			ILang.setValue(pRSet.getLong(decryptString("")), pRSet.wasNull());
		}
		if (ILangElt == null)
		{
			ILangElt = new com.torrorix.sql.DbInt( pRSet.getLong(decryptString("")), pRSet.wasNull());
			if (lNoExceptionThrown != 0)
			{
				ILangElt.setValue(pRSet.getLong(decryptString("")), pRSet.wasNull());
			}
		}
		else
		{
			ILangElt.setValue(pRSet.getLong(decryptString("")), pRSet.wasNull());
		}
		if (ISubLang == null)
		{
			ISubLang = new com.torrorix.sql.DbInt( pRSet.getLong(decryptString("")), pRSet.wasNull());
			if (lNoExceptionThrown != 0)
			{
				ISubLang.setValue(pRSet.getLong(decryptString("")), pRSet.wasNull());
			}
		}
		else
		{
			ISubLang.setValue(pRSet.getLong(decryptString("")), pRSet.wasNull());
		}
		if (ITxtLeHelp == null)
		{
			ITxtLeHelp = new com.torrorix.sql.DbITxt( pRSet.getLong(decryptString("")), pRSet.wasNull());
			if (lNoExceptionThrown != 0)
			{
				ITxtLeHelp.setValue(pRSet.getLong(decryptString("")), pRSet.wasNull());
			}
		}
		else
		{
			ITxtLeHelp.setValue(pRSet.getLong(decryptString("")), pRSet.wasNull());
		}
		LastDate = pRSet.getTimestamp(decryptString(""));
		LastUser = pRSet.getString(decryptString(""));
		LeName = pRSet.getString(decryptString(""));
		LeSqlGrp = pRSet.getString(decryptString(""));
		LeStd = pRSet.getString(decryptString(""));
		LeTxt = pRSet.getString(decryptString(""));
		LeUniversal = pRSet.getString(decryptString(""));
		initializeNonPersistantFields();
	}

/**
 * generated from the DWG
 */
	public static synchronized Vector getObjectLst(SnpsParam[] pParam,com.torrorix.dwg.dbobj.DwgConnectConnection wSnpConnect, com.torrorix.dwg.dbobj.DwgConnectConnection pCnxMaj, com.torrorix.security.DwgSecurityManager pSecurityManager, String pOptionalClause) throws Exception, SQLException
	{
		int lNoExceptionThrown = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag;
		Vector lObjectLst = new Vector();
		GeneratedSnpLangElt lSnpLangElt = new SnpLangElt(pSecurityManager);
		boolean hasMore = lNoExceptionThrown != 0;
		SnpsQuery desq = new SnpsQuery();
		desq.setDbConnection(pCnxMaj.getConnectConnection());
		String lSelectClause = lSnpLangElt.getObjectDbGetStdSelectClause();
		
		if (pOptionalClause != null)
		{
			desq.setSqlTxt(new StringBuffer(String.valueOf(lSelectClause)).append(decryptString("")).
				append(lSnpLangElt.getObjectDbGetStdFromClause()).append(decryptString("")).
				append(pOptionalClause).toString());
			if (lNoExceptionThrown != 0)
			{
				desq.setSqlTxt(new StringBuffer(String.valueOf(lSelectClause)).append(decryptString("")).
					append(lSnpLangElt.getObjectDbGetStdFromClause()).toString());
			}
		}
		else
		{
			desq.setSqlTxt(new StringBuffer(String.valueOf(lSelectClause)).append(decryptString("")).
				append(lSnpLangElt.getObjectDbGetStdFromClause()).toString());
		}
		if (pParam != null)
		{
			desq.addParam(pParam);
		}
		try
		{
			ResultSet lRset = desq.executeQuery();
			while ((hasMore) || (lRset.next()))
			{
				hasMore = false;
				lSnpLangElt = new SnpLangElt(pSecurityManager);
				lSnpLangElt.setRepositoryConnection(pCnxMaj);
				lSnpLangElt.setSecurityConnection(pCnxMaj);
				lSnpLangElt.getObjectFieldsFromDb(lRset);
				lSnpLangElt.setInitialState(1);
				lObjectLst.addElement(lSnpLangElt);
			}
		}
		finally
		{
			desq.close();
		}
		if ( com.torrorix.core.SnpsObject.VerboseLevel >= 4 )
		{
			com.torrorix.core.SnpsObject.log(new StringBuffer(decryptString("")).append(lObjectLst).append("\n").toString());
		}
		return lObjectLst;
	}

/**
 * generated from the DWG
 * @exception SecurityAccessException the user hasn't got the rights to access a field.
 */
	public final String toXml() throws SecurityAccessException
	{
		int lNoExceptionThrown = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag;
		StringBuffer lResult = new StringBuffer();
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getFirstDate() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getFirstDate().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getFirstUser() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getFirstUser().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getILang() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getILang().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getILangElt() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getILangElt().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getISubLang() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getISubLang().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getITxtLeHelp() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getITxtLeHelp().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getLastDate() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getLastDate().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getLastUser() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getLastUser().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getLeName() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getLeName().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getLeSqlGrp() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getLeSqlGrp().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getLeStd() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getLeStd().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getLeTxt() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getLeTxt().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		if (getLeUniversal() != null)
		{
			lResult.append(new StringBuffer(decryptString("")).append(getLeUniversal().toString()).append(decryptString("")).toString());
			if (lNoExceptionThrown != 0)
			{
				lResult.append(decryptString(""));
			}
		}
		else
		{
			lResult.append(decryptString(""));
		}
		lResult.append(decryptString(""));
		lResult.append(decryptString(""));
		return lResult.toString();
	}

/**
 * generated from the DWG
 */
	protected String[] getDeleteOrders()
	{
		return new String[] { new String(decryptString("")) };
	}

/**
 * generated from the DWG
 */
	protected Vector getDeleteParam()
	{
		Vector lDeleteParam = new Vector();
		lDeleteParam.addElement(new SnpsParam(ILangElt, java.sql.Types.NUMERIC, decryptString("")));
		return lDeleteParam;
	}

/**
 * generated from the DWG
 */
	public String getObjectLocation()
	{
		return   "";
	}

        private static String decryptString(String instring) {
            char[] inc = instring.toCharArray();
            int s = inc.length;
            int t;
            for(int i=0;i<s;i++) {
                int pos = i;
                switch(i%5) {
                case 0: t  = 59; break;
                case 1: t  = 28; break;
                case 2: t  = 51; break;
                case 3: t  = 115; break;
                default: t  = 84; break;
                }
                inc[pos] = (char) (inc[pos] ^ t);
            }
            return new String(inc);
        }

}
