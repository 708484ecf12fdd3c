package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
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
 * 	Classe de base du composant de persistance {@link SnpUser}.
 */
public abstract class GeneratedSnpUser extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable
{


	/**
	 * 	L'attribut {@link #AutSupervisor}
	 * 	<p>
	 * 		<b>Descr</b>	Supervisor Access Authorization<br>
	 */
	protected String AutSupervisor;


	/**
	 * 	L'attribut {@link #ExpiracyDate}
	 * 	<p>
	 * 		<b>Descr</b>	Expiration Date of Domain<br>
	 */
	protected Timestamp ExpiracyDate;


	/**
	 * 	L'attribut {@link #ExtVersion}
	 * 	<p>
	 * 		<b>Descr</b>	Version<br>
	 */
	protected String ExtVersion;


	/**
	 * 	L'attribut {@link #FirstDate}
	 * 	<p>
	 * 		<b>Descr</b>	First Update<br>
	 */
	protected Timestamp FirstDate;


	/**
	 * 	L'attribut {@link #FirstUser}
	 * 	<p>
	 * 		<b>Descr</b>	First User<br>
	 */
	protected String FirstUser;


	/**
	 * 	L'attribut {@link #IndChange}
	 * 	<p>
	 * 		<b>Descr</b>	Has User Changed Password.<br>
	 */
	protected String IndChange;


	/**
	 * 	L'attribut {@link #ITxtDetail}
	 * 	<p>
	 * 		<b>Descr</b>	SnpTxt (Reference) for User Remarks<br>
	 */
	protected DbITxt ITxtDetail = new DbITxt();


	/**
	 * 	L'attribut {@link #IWuser}
	 * 	<p>
	 * 		<b>Descr</b>	Numerical Identifier<br>
	 */
	protected DbInt IWuser = new DbInt();


	/**
	 * 	L'attribut {@link #LastDate}
	 * 	<p>
	 * 		<b>Descr</b>	Date of Last Update<br>
	 */
	protected Timestamp LastDate;


	/**
	 * 	L'attribut {@link #LastUser}
	 * 	<p>
	 * 		<b>Descr</b>	User Identifier of Last Update<br>
	 */
	protected String LastUser;


	/**
	 * 	L'attribut {@link #Pass}
	 * 	<p>
	 * 		<b>Descr</b>	User Password<br>
	 */
	protected String Pass;


	/**
	 * 	L'attribut {@link #UserExpiracyDate}
	 * 	<p>
	 * 		<b>Descr</b>	Expiration Date<br>
	 */
	protected Timestamp UserExpiracyDate;


	/**
	 * 	L'attribut {@link #WuserInit}
	 * 	<p>
	 * 		<b>Descr</b>	Initials<br>
	 */
	protected String WuserInit;


	/**
	 * 	L'attribut {@link #WuserName}
	 * 	<p>
	 * 		<b>Descr</b>	User Name<br>
	 */
	protected String WuserName;


	protected static final String MSG_SNPUSER_NOT_EXIST = "";
	
	/**
	 * 	Constructeur pour objet détachés.
	 *
	 * 	@param	pSecurity	gestionnaire de sécurité de l'application.
	 * 	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public GeneratedSnpUser(DwgSecurityManager pSecurity) throws SecurityAccessException
	{
		super(pSecurity);
	}
	
	/**
	 * 	Constructeur de copie.
	 *
	 * 	@param	pFrom	l'objet à copier.
	 */
	public GeneratedSnpUser(GeneratedSnpUser pFrom)
	{
		super(pFrom);
		if (pFrom == null)
			return;
		if (pFrom.AutSupervisor != null)
			AutSupervisor = pFrom.AutSupervisor;
		if (pFrom.ExpiracyDate != null)
			ExpiracyDate = new Timestamp(pFrom.ExpiracyDate.getTime());
		if (pFrom.ExtVersion != null)
			ExtVersion = pFrom.ExtVersion;
		if (pFrom.FirstDate != null)
			FirstDate = new Timestamp(pFrom.FirstDate.getTime());
		if (pFrom.FirstUser != null)
			FirstUser = pFrom.FirstUser;
		if (pFrom.IndChange != null)
			IndChange = pFrom.IndChange;
		if (pFrom.ITxtDetail != null)
			ITxtDetail = new DbITxt(pFrom.ITxtDetail);
		if (pFrom.IWuser != null)
			IWuser = new DbInt(pFrom.IWuser);
		if (pFrom.LastDate != null)
			LastDate = new Timestamp(pFrom.LastDate.getTime());
		if (pFrom.LastUser != null)
			LastUser = pFrom.LastUser;
		if (pFrom.Pass != null)
			Pass = pFrom.Pass;
		if (pFrom.UserExpiracyDate != null)
			UserExpiracyDate = new Timestamp(pFrom.UserExpiracyDate.getTime());
		if (pFrom.WuserInit != null)
			WuserInit = pFrom.WuserInit;
		if (pFrom.WuserName != null)
			WuserName = pFrom.WuserName;
	}
	
	/**
	 * 	Retourne la valeur de l'attribut {@link #AutSupervisor} - Supervisor Access Authorization.
	 *	@return	Retourne la valeur de l'attribut {@link #AutSupervisor}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public String getAutSupervisor() throws SecurityAccessException
	{
		getterSecurityControl();
		return AutSupervisor;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #ExpiracyDate} - Expiration Date of Domain.
	 *	@return	Retourne la valeur de l'attribut {@link #ExpiracyDate}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public Timestamp getExpiracyDate() throws SecurityAccessException
	{
		getterSecurityControl();
		return ExpiracyDate;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #ExtVersion} - Version.
	 *	@return	Retourne la valeur de l'attribut {@link #ExtVersion}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public String getExtVersion() throws SecurityAccessException
	{
		getterSecurityControl();
		return ExtVersion;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #FirstDate} - First Update.
	 *	@return	Retourne la valeur de l'attribut {@link #FirstDate}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public Timestamp getFirstDate() throws SecurityAccessException
	{
		getterSecurityControl();
		return FirstDate;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #FirstUser} - First User.
	 *	@return	Retourne la valeur de l'attribut {@link #FirstUser}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public String getFirstUser() throws SecurityAccessException
	{
		getterSecurityControl();
		return FirstUser;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #IndChange} - Has User Changed Password.
	 *	@return	Retourne la valeur de l'attribut {@link #IndChange}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public String getIndChange() throws SecurityAccessException
	{
		getterSecurityControl();
		return IndChange;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #ITxtDetail} - SnpTxt (Reference) for User Remarks.
	 *	@return	Retourne la valeur de l'attribut {@link #ITxtDetail}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public DbITxt getITxtDetail() throws SecurityAccessException
	{
		getterSecurityControl();
		return ITxtDetail;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #IWuser} - Numerical Identifier.
	 *	@return	Retourne la valeur de l'attribut {@link #IWuser}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public DbInt getIWuser() throws SecurityAccessException
	{
		getterSecurityControl();
		return IWuser;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #LastDate} - Date of Last Update.
	 *	@return	Retourne la valeur de l'attribut {@link #LastDate}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public Timestamp getLastDate() throws SecurityAccessException
	{
		getterSecurityControl();
		return LastDate;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #LastUser} - User Identifier of Last Update.
	 *	@return	Retourne la valeur de l'attribut {@link #LastUser}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public String getLastUser() throws SecurityAccessException
	{
		getterSecurityControl();
		return LastUser;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #Pass} - User Password.
	 *	@return	Retourne la valeur de l'attribut {@link #Pass}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public String getPass() throws SecurityAccessException
	{
		getterSecurityControl();
		return Pass;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #UserExpiracyDate} - Expiration Date.
	 *	@return	Retourne la valeur de l'attribut {@link #UserExpiracyDate}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public Timestamp getUserExpiracyDate() throws SecurityAccessException
	{
		getterSecurityControl();
		return UserExpiracyDate;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #WuserInit} - Initials.
	 *	@return	Retourne la valeur de l'attribut {@link #WuserInit}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public String getWuserInit() throws SecurityAccessException
	{
		getterSecurityControl();
		return WuserInit;
	}
	/**
	 * 	Retourne la valeur de l'attribut {@link #WuserName} - User Name.
	 *	@return	Retourne la valeur de l'attribut {@link #WuserName}
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance.
	 */
	public String getWuserName() throws SecurityAccessException
	{
		getterSecurityControl();
		return WuserName;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #AutSupervisor} - Supervisor Access Authorization.
	 *	@param	pAutSupervisor	la nouvelle valeur de l'attribut {@link #AutSupervisor}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setAutSupervisor(String pAutSupervisor) throws SecurityAccessException
	{
		setterSecurityControl();
		AutSupervisor = pAutSupervisor;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #ExpiracyDate} - Expiration Date of Domain.
	 *	@param	pExpiracyDate	la nouvelle valeur de l'attribut {@link #ExpiracyDate}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setExpiracyDate(Timestamp pExpiracyDate) throws SecurityAccessException
	{
		setterSecurityControl();
		ExpiracyDate = pExpiracyDate;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #ExtVersion} - Version.
	 *	@param	pExtVersion	la nouvelle valeur de l'attribut {@link #ExtVersion}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setExtVersion(String pExtVersion) throws SecurityAccessException
	{
		setterSecurityControl();
		ExtVersion = pExtVersion;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #FirstDate} - First Update.
	 *	@param	pFirstDate	la nouvelle valeur de l'attribut {@link #FirstDate}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setFirstDate(Timestamp pFirstDate) throws SecurityAccessException
	{
		setterSecurityControl();
		FirstDate = pFirstDate;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #FirstUser} - First User.
	 *	@param	pFirstUser	la nouvelle valeur de l'attribut {@link #FirstUser}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setFirstUser(String pFirstUser) throws SecurityAccessException
	{
		setterSecurityControl();
		FirstUser = pFirstUser;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #IndChange} - Has User Changed Password.
	 *	@param	pIndChange	la nouvelle valeur de l'attribut {@link #IndChange}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setIndChange(String pIndChange) throws SecurityAccessException
	{
		setterSecurityControl();
		IndChange = pIndChange;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #ITxtDetail} - SnpTxt (Reference) for User Remarks.
	 *	@param	pITxtDetail	la nouvelle valeur de l'attribut {@link #ITxtDetail}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setITxtDetail(DbITxt pITxtDetail) throws SecurityAccessException
	{
		setterSecurityControl();
		ITxtDetail = pITxtDetail;
	}


	/**
	 * 	Positionne la valeur de l'attribut {@link #ITxtDetail} - SnpTxt (Reference) for User Remarks.
	 *	@param	pITxtIBaseTxt	la nouvelle valeur de l'attribut {@link #ITxtDetail}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setITxtDetail(DbInt pITxtIBaseTxt) throws SecurityAccessException
	{
		setITxtDetail(new DbITxt(pITxtIBaseTxt));
	}


	/**
	 * 	Positionne la valeur de l'attribut {@link #IWuser} - Numerical Identifier.
	 *	@param	pIWuser	la nouvelle valeur de l'attribut {@link #IWuser}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setIWuser(DbInt pIWuser) throws SecurityAccessException
	{
		setterSecurityControl();
		IWuser = pIWuser;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #LastDate} - Date of Last Update.
	 *	@param	pLastDate	la nouvelle valeur de l'attribut {@link #LastDate}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setLastDate(Timestamp pLastDate) throws SecurityAccessException
	{
		setterSecurityControl();
		LastDate = pLastDate;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #LastUser} - User Identifier of Last Update.
	 *	@param	pLastUser	la nouvelle valeur de l'attribut {@link #LastUser}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setLastUser(String pLastUser) throws SecurityAccessException
	{
		setterSecurityControl();
		LastUser = pLastUser;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #Pass} - User Password.
	 *	@param	pPass	la nouvelle valeur de l'attribut {@link #Pass}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setPass(String pPass) throws SecurityAccessException
	{
		setterSecurityControl();
		Pass = pPass;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #UserExpiracyDate} - Expiration Date.
	 *	@param	pUserExpiracyDate	la nouvelle valeur de l'attribut {@link #UserExpiracyDate}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setUserExpiracyDate(Timestamp pUserExpiracyDate) throws SecurityAccessException
	{
		setterSecurityControl();
		UserExpiracyDate = pUserExpiracyDate;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #WuserInit} - Initials.
	 *	@param	pWuserInit	la nouvelle valeur de l'attribut {@link #WuserInit}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setWuserInit(String pWuserInit) throws SecurityAccessException
	{
		setterSecurityControl();
		WuserInit = pWuserInit;
	}
	/**
	 * 	Positionne la valeur de l'attribut {@link #WuserName} - User Name.
	 *	@param	pWuserName	la nouvelle valeur de l'attribut {@link #WuserName}.
	 *	@exception	SecurityAccessException	Accès non-autorisé à un composant de persistance..
	 */
	public void setWuserName(String pWuserName) throws SecurityAccessException
	{
		setterSecurityControl();
		WuserName = pWuserName;
	}
	public final String toString()
	{
		StringBuffer vStringBuffer = new StringBuffer(decodeString(""));
		vStringBuffer.append(AutSupervisor);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(ExpiracyDate);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(ExtVersion);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(FirstDate);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(FirstUser);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(IndChange);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(ITxtDetail);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(IWuser);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(LastDate);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(LastUser);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(Pass);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(UserExpiracyDate);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(WuserInit);
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(WuserName);
		return vStringBuffer.toString();
	}
	public static synchronized DwgObject getObjectByIdent
			(SnpsParam[]				pIdent
			,DwgConnectConnection		pSecurityConnect
			,DwgConnectConnection		pConnect
			,DwgSecurityManager 	pSecurity
			)
		throws
			  SnpsInexistantObjectException
			, SQLException
			, SecurityAccessException
			, Exception
	{
		GeneratedSnpUser	vObject = new	SnpUser(pSecurity);
							vObject.setRepositoryConnection(pConnect);
							vObject.setSecurityConnection(pConnect);

		SnpsQuery	vQuery	=	new SnpsQuery();
					vQuery.setDbConnection(pConnect.getConnectConnection());
					vQuery.setSqlTxt
					(
						new StringBuffer(String.valueOf(vObject.getObjectDbGetStdSelectClause())).append
						(
							  decodeString("")
							+ vObject.getObjectDbGetStdFromClause()
							+ decodeString("")
							+ vObject.getObjectDbGetStdWhereClause()
						).toString()
					);
					vQuery.addParam(pIdent);
		try
		{
			ResultSet	vRSet	=	vQuery.executeQuery();
			boolean		vFound	=	false;
			if (vRSet.next())
			{
				vObject.getObjectFieldsFromDb(vRSet);
				vObject.setInitialState(1);
				vFound = GeneratedSnpConnect.setupFlag == 0;
			}
			if (!vFound)
				throw new SnpsInexistantObjectException(decodeString(""));
		}
		finally
		{
			vQuery.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log
			(
				new StringBuffer
				(
					  decodeString("")
					+ vObject
					+ "\n"
				).toString()
			);
		return	vObject;
	}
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
	public SnpsParam[] getObjectIdentfiers()
	{
		return new SnpsParam[] {new SnpsParam(IWuser, 2, decodeString(""))};
	}
	protected final void setObjectIdentfiers(SnpsParam[] pIdent)
		throws SecurityAccessException
	{
		if (pIdent.length == 1 && pIdent[0].getType() == 2)
			setIWuser((DbInt) pIdent[0].getRawValue());
	}
	public final void updateAction()
		throws
			  SQLException
			, SecurityAccessException
			, ExecutionException2
			, SnpsQueryException
			, Exception
	{
		SnpsQuery	vQuery	=	new	SnpsQuery();
					vQuery.setDbConnection(SecurityConnection.getConnectConnection());
		StringBuffer vRequest = new StringBuffer(decodeString(""));
		vRequest.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct());
		vRequest.append(decodeString(""));
		if (isLastDateLockIntegrity() && LastDate != null)
			vRequest.append(decodeString(""));
		vQuery.setSqlTxt(vRequest.toString());

		vQuery.addParam(getAutSupervisor(), java.sql.Types.VARCHAR, decodeString(""));
		vQuery.addParam(getExpiracyDate(), java.sql.Types.TIMESTAMP, decodeString(""));
		vQuery.addParam(getExtVersion(), java.sql.Types.VARCHAR, decodeString(""));
		vQuery.addParam(getIndChange(), java.sql.Types.VARCHAR, decodeString(""));
		vQuery.addParam(getITxtDetail(), java.sql.Types.NUMERIC, decodeString(""));
		vQuery.addParam(getIWuser(), java.sql.Types.NUMERIC, decodeString(""));
		vQuery.addParam(getLastDate(), java.sql.Types.TIMESTAMP, decodeString(""));
		vQuery.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR, decodeString(""));
		vQuery.addParam(getPass(), java.sql.Types.VARCHAR, decodeString(""));
		vQuery.addParam(getUserExpiracyDate(), java.sql.Types.TIMESTAMP, decodeString(""));
		vQuery.addParam(getWuserInit(), java.sql.Types.VARCHAR, decodeString(""));
		vQuery.addParam(getWuserName(), java.sql.Types.VARCHAR, decodeString(""));
		addLastDateLockIntegrityParams(vQuery, getLastDate());
		int	vModifiedRows;
		try
		{	vModifiedRows = vQuery.executeUpdate();	}
		finally
		{	vQuery.close();	}
		if (vModifiedRows != 1)
			throw new ExecutionException2(MSG_ERROR_GENERIC);
		setLastUser(SecurityToken.getUserName());
	}
	public final void insertAction()
		throws
			  SQLException
			, SecurityAccessException
			, SnpsQueryException
			, Exception
	{
		SnpsQuery	vQuery	=	new	SnpsQuery();
					vQuery.setDbConnection(SecurityConnection.getConnectConnection());
		StringBuffer vRequest = new StringBuffer(decodeString(""));
		vRequest.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct());
		vRequest.append(decodeString(""));
		vRequest.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()));
		vRequest.append(decodeString(""));
		vRequest.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct());
		vRequest.append(decodeString(""));
		vRequest.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()));
		vRequest.append(decodeString(""));
		vQuery.setSqlTxt(vRequest.toString());

		vQuery.addParam(getAutSupervisor(), java.sql.Types.VARCHAR, decodeString(""));
		vQuery.addParam(getExpiracyDate(), java.sql.Types.TIMESTAMP, decodeString(""));
		vQuery.addParam(getExtVersion(), java.sql.Types.VARCHAR, decodeString(""));
		vQuery.addParam(getIndChange(), java.sql.Types.VARCHAR, decodeString(""));
		vQuery.addParam(getITxtDetail(), java.sql.Types.NUMERIC, decodeString(""));
		vQuery.addParam(getIWuser(), java.sql.Types.NUMERIC, decodeString(""));
		vQuery.addParam(getPass(), java.sql.Types.VARCHAR, decodeString(""));
		vQuery.addParam(getUserExpiracyDate(), java.sql.Types.TIMESTAMP, decodeString(""));
		vQuery.addParam(getWuserInit(), java.sql.Types.VARCHAR, decodeString(""));
		vQuery.addParam(getWuserName(), java.sql.Types.VARCHAR, decodeString(""));
		try
		{	vQuery.executeUpdate();	}
		finally
		{	vQuery.close();	}
	}
	public boolean equals(Object pComp)
	{
		return (pComp != null && pComp instanceof SnpUser) ? SnpsTools.equalsNullSafe(IWuser, ((GeneratedSnpUser) pComp).IWuser) : false;
	}
	protected final void getObjectFieldsFromDb(ResultSet pFromRSet)
		throws Exception, SQLException
	{
		int	safeFlag	= GeneratedSnpConnect.setupFlag;
		AutSupervisor	= pFromRSet.getString			(decodeString(""));
		ExpiracyDate	= pFromRSet.getTimestamp			(decodeString(""));
		ExtVersion	= pFromRSet.getString			(decodeString(""));
		FirstDate	= pFromRSet.getTimestamp			(decodeString(""));
		FirstUser	= pFromRSet.getString			(decodeString(""));
		IndChange	= pFromRSet.getString			(decodeString(""));
		if (ITxtDetail == null)
		{
			ITxtDetail	= new DbITxt(pFromRSet.getLong (decodeString("")), pFromRSet.wasNull());
			if (safeFlag != 0)
				ITxtDetail.setValue(pFromRSet.getLong (decodeString("")), pFromRSet.wasNull());
		}
		else
			ITxtDetail.setValue(pFromRSet.getLong (decodeString("")), pFromRSet.wasNull());
		if (IWuser == null)
		{
			IWuser	= new DbInt(pFromRSet.getLong (decodeString("")), pFromRSet.wasNull());
			if (safeFlag != 0)
				IWuser.setValue(pFromRSet.getLong (decodeString("")), pFromRSet.wasNull());
		}
		else
			IWuser.setValue(pFromRSet.getLong (decodeString("")), pFromRSet.wasNull());
		LastDate	= pFromRSet.getTimestamp			(decodeString(""));
		LastUser	= pFromRSet.getString			(decodeString(""));
		Pass	= pFromRSet.getString			(decodeString(""));
		UserExpiracyDate	= pFromRSet.getTimestamp			(decodeString(""));
		WuserInit	= pFromRSet.getString			(decodeString(""));
		WuserName	= pFromRSet.getString			(decodeString(""));
		initializeNonPersistantFields();
	}
	public static synchronized Vector getObjectLst
			(SnpsParam[]				pFilter
			,DwgConnectConnection		pSecurityConnect
			,DwgConnectConnection 		pConnect
			,DwgSecurityManager 	pSecurity
			,String						pSqlWhere
			)
		throws Exception, SQLException
	{
		int	safeFlag	= GeneratedSnpConnect.setupFlag;
		Vector		vVector	=	new Vector();
		GeneratedSnpUser	vObject	=	new	SnpUser(pSecurity);
		SnpsQuery	vQuery	=	new SnpsQuery();
					vQuery.setDbConnection(pConnect.getConnectConnection());
		String		vStdSelClause	=	vObject.getObjectDbGetStdSelectClause();
		if (pSqlWhere != null)
			vQuery.setSqlTxt
			(
				new StringBuffer(String.valueOf(vStdSelClause)).append
				(
					  decodeString("")
					+ vObject.getObjectDbGetStdFromClause()
					+ decodeString("")
					+ pSqlWhere
				).toString()
			);
		if (pSqlWhere == null || safeFlag != 0)
			vQuery.setSqlTxt(new StringBuffer(String.valueOf(vStdSelClause)).append(decodeString("")).append(vObject.getObjectDbGetStdFromClause()).toString());
		if (pFilter != null)
			vQuery.addParam(pFilter);
		try
		{
			ResultSet	vRSet	=	vQuery.executeQuery();
			// alternates between advancing the result set and reading the current row
			boolean		vFirstNext = safeFlag == 0 ? true : false;
			while (true)
			{
				if (vFirstNext)
				{
					if (!vRSet.next())
						break;
					vFirstNext	= false;
				}
				else
				{
					GeneratedSnpUser	vNewObject	=	new	SnpUser(pSecurity);
										vNewObject.setRepositoryConnection(pConnect);
										vNewObject.setSecurityConnection(pConnect);
										vNewObject.getObjectFieldsFromDb(vRSet);
										vNewObject.setInitialState(1);
										vVector.addElement(vNewObject);
					vFirstNext	= true;
				}
			}
		}
		finally
		{
			vQuery.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log
			(
				new StringBuffer
				(
					  decodeString("")
					+ vVector
					+ "\n"
				).toString()
			);
		return	vVector;
	}
	public final String toXml()
		throws SecurityAccessException
	{		
		int	safeFlag	= GeneratedSnpConnect.setupFlag;
		StringBuffer vStringBuffer	=	new StringBuffer();
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getAutSupervisor() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getAutSupervisor().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getExpiracyDate() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getExpiracyDate().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getExtVersion() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getExtVersion().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getFirstDate() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getFirstDate().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getFirstUser() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getFirstUser().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getIndChange() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getIndChange().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getITxtDetail() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getITxtDetail().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getIWuser() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getIWuser().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getLastDate() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getLastDate().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getLastUser() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getLastUser().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getPass() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getPass().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getUserExpiracyDate() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getUserExpiracyDate().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getWuserInit() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getWuserInit().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		if(getWuserName() != null)
		{
			vStringBuffer.append(new StringBuffer
			(	  decodeString("")
				+ getWuserName().toString()
				+ decodeString("")
			).toString());
			if (safeFlag != 0)
				vStringBuffer.append(decodeString(""));
		}
		else
			vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		vStringBuffer.append(decodeString(""));
		return	vStringBuffer.toString();
	}
	protected String[] getDeleteOrders()
	{
		return	new String[] {new String
				(
					decodeString("")
				)
			};
	}
	protected Vector getDeleteParam()
	{
		Vector	vVector	=	new	Vector();
		vVector.addElement(new SnpsParam(IWuser, 2, decodeString("")));
		return vVector;
	}

	public String getObjectLocation() { return ""; }
    private static String decodeString(String pStr)
    {
        char ac[] = pStr.toCharArray();
        int j = ac.length;
        for (int i = 0; i < j; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 25;
                break;

            case 1:
                key = 55;
                break;

            case 2:
                key = 122;
                break;

            case 3:
                key = 98;
                break;

            default:
                key = 85;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
        }

        return new String(ac);
    }

}
