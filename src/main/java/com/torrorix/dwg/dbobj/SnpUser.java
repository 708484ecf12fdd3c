package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.ImportDwgSecurityManager;
import com.torrorix.security.InstallDwgSecurityManager;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.FailureException;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.core.exception.TextException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpUser
	extends GeneratedSnpUser
	implements Auditable
{
	private static ResourceBundle resobject= ResourceBundle.getBundle(decode(""));
	
	private SnpLinkUserUserProf LinkUserUserProf= new SnpLinkUserUserProf(this);
	private SnpLinkUserUserMeth LinkUserUserMeth= new SnpLinkUserUserMeth(this);
	private SnpLinkUserUserObjMeth LinkUserUserObjMeth=
		new SnpLinkUserUserObjMeth(this);
	// Non persistant associations
	protected SnpLinkUserDetailTxt mLinkUserDetailTxt= new SnpLinkUserDetailTxt(this);

	protected DwgLink[] LinkLst=
		{
			LinkUserUserProf,
			LinkUserUserMeth,
			LinkUserUserObjMeth,
		// Non persistant associations
		mLinkUserDetailTxt };

	private static final String WHERE_CLAUSE_GET_USER_BY_USERNAME= "";
	private static final DbInt I_OBJECT= new DbInt(300L, false);
	public static final String I_TXT_DETAIL= "";
	private static final String FK_I_TXT_DETAIL= "";
	public static final String DEFAULT_FK_SQL_TXT_ID= "";

	private String Detail= null;
	private Date Time= null;
	private Date Date= null;
	private Date UserAccountExpiracyTime= null;
	private Date UserAccountExpiracyDate= null;

	// Cached class of the foreign key supplier
	static Class foreignKeyClass;

	public static DbInt getSnpObjectIObject()
	{
		return I_OBJECT;
	}

	public static synchronized DwgObject getUserByName(
		String pWuserName,
		DwgConnectConnection pRepositoryConnection,
		DwgConnectConnection pSecurityConnection,
		DwgSecurityManager pSecurityManager)
		throws SQLException, Exception
	{
		SnpsParam[] lParams= new SnpsParam[1];
		lParams[0]= new SnpsParam(pWuserName, 12);
		Vector lVector1=
			(Vector)GeneratedSnpUser.getObjectLst(lParams,
				pSecurityConnection,
				pSecurityConnection,
				pSecurityManager,
				decode(""));
		if (lVector1.size() > 0)
		{
			return (SnpUser)lVector1.elementAt(0);
		}
		else
		{
			throw new SecurityAccessException(
				decode(""));
		}
	}

	/**
	 * @param pSecurityManager
	 * @throws SecurityAccessException
	 */
	public SnpUser(DwgSecurityManager pSecurityManager)
		throws SecurityAccessException
	{
		super(pSecurityManager);
	}

	/**
	 *
	 *@param pOldPassWord
	 *@param pNewPassWord
	 *@param pSecurityManager
	 *@throws SecurityAccessException
	 *@throws Exception
	 */
	public void changePwd(
		String pOldPassWord,
		String pNewPassWord,
		DwgSecurityManager pSecurityManager)
		throws SecurityAccessException, Exception
	{
		String lNewCriptedPassWord;
		if (pSecurityManager
			.getUser()
			.equals(this))
		{
			if (SnpsStringTools.replaceNVL(pOldPassWord).equals(""))
			{
				pOldPassWord= null;
			}
			if (((pOldPassWord == null)
				&& (SnpsStringTools
					.replaceNVL(DwgObject.snpsDecypher(getPass()))
					.equals("")))
				|| ((pOldPassWord != null)
					&& (pOldPassWord.equals(
						DwgObject.snpsDecypher(getPass())))))
			{
				//setting the security manager
				SnpsAgentDwgSecurityManager lSnpsAgentSecurityManager=
					SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(decode(""));
				getSecurityToken();
				setSecurityToken(lSnpsAgentSecurityManager);
				//saving

				lNewCriptedPassWord= DwgObject.snpsEncode(pNewPassWord);
				setPass(lNewCriptedPassWord);
				if (!SnpsStringTools
					.replaceNVL(
						SnpPwdPolicy.areUserPwdPoliciesRespected(
							this,
							getRepositoryConnection(),
							getSecurityConnection(),
							pSecurityManager))
					.equals(
						""))
				{
					// Retrieval of the string
					String lBundleString=
						SnpResObject.getString(
							decode(""));
					// Now, we are replacing every word managed by %s with
					// it's value.
					SnpsPrintfFormat lPrint= new SnpsPrintfFormat(lBundleString);
					String lOutput=
						lPrint.sprintf(
							SnpPwdPolicy.areUserPwdPoliciesRespected(
								this,
								getRepositoryConnection(),
								getSecurityConnection(),
								pSecurityManager));
					throw new FailureException(lOutput);
				}
				// Updating
				update();
				setSecurityToken(SecurityToken);
			}
			else
			{
				throw new SecurityAccessException(
					resobject.getString(
						decode("")));
			}
		}
		else
		{
			throw new SecurityAccessException(
				resobject.getString(
					decode("")));
		}

	}

	/**
	 * redefined
	 *
	 * Gets next user id according to other objects identifiers.
	 *
	 * @param pRepositoryConnection connection to the repository ( work repo
	 * usually )
	 * @param pSecurityConnection security repository connection
	 * @param pSecurityManager Security manager
	 * @return as many SnpsParam as the number of columns in the primary key.
	 * @throws SQLException
	 * @throws Exception
	 */
	protected SnpsParam[] duplicationComputeNewPrimaryKey(
		int pDestinationDbTools,
		DwgConnectConnection pRepositoryConnection,
		DwgConnectConnection pSecurityConnection,
		DwgSecurityManager pSecurityManager)
		throws SQLException, Exception
	{
		SnpsParam[] lParams= new SnpsParam[1];

		lParams[0]=
			new SnpsParam(
				getNextEntId(
					pRepositoryConnection,
					pSecurityConnection,
					pSecurityManager),
				2);
		return lParams;
	}

	/**
	 * On duplication specific treatment
	 * - regenerate a unique name
	 *
	 * @param pDestinationDbTools used to perform import process
	 */
	protected void duplicationSpecificUpdate(
		int pDestinationDbTools,
		DwgConnectConnection pRepositoryConnection,
		DwgConnectConnection pSecurityConnection,
		DwgSecurityManager pSecurityManager)
		throws Exception
	{
		String lWhereClause= decode("");
		AbstractList lList=
			getObjectLst(null,
				pRepositoryConnection,
				pSecurityConnection,
				getSecurityToken(),
				lWhereClause);
		// Collects the names of the existing users
		List lvector= new Vector();
		for (Iterator lIte= lList.iterator(); lIte.hasNext();)
		{
			SnpUser lSnpTableInstance= (SnpUser)lIte.next();

			lvector.add(lSnpTableInstance.getWuserName());
		}
		if (lvector.contains(getWuserName()))
		{
			setWuserName(
				DwgDuplicator.uniqueName(
					getWuserName(),
					lvector,
					35));
		}
	}

	protected String getExportFileNamePrefix()
	{
		return decode("");
	}

	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}

	public SnpLinkUserUserMeth getLinkUserUserMeth()
	{
		return LinkUserUserMeth;
	}

	public SnpLinkUserUserObjMeth getLinkUserUserObjMeth()
	{
		return LinkUserUserObjMeth;
	}

	public SnpLinkUserUserProf getLinkUserUserProf()
	{
		return LinkUserUserProf;
	}

	/**
	 * Return the instance identifier ( unique ) which allow to instantiate this
	 * object.
	 *
	 * @return the primary key for this object
	 * @throws SecurityAccessException
	 */
	public DbInt getObjectInstanceIdentifier()
		throws SecurityAccessException
	{
		return IWuser;
	}

	/**
	 * 	Return the name of the object instance
	 *
	 *  @return The user name.
	 *
	 */
	public String getObjectInstanceName()
		throws SecurityAccessException
	{
		return WuserName;
	}

	/**
	 * 	Return the external name for the object
	 *
	 *  @return The String of the external name.
	 *
	 */
	public String getTorrorixExternalName()
		throws Exception
	{
		return decode("");
	}

	// Sets the supervisor without any security control

	public void setAutSupervisorForPwdChange(String pAutSupervisor)
		throws SecurityAccessException
	{
		AutSupervisor= pAutSupervisor;
	}

	// AUT_supervisor can be changed only by an admin
	public void setAutSupervisor(String pAutSupervisor)
		throws SecurityAccessException
	{
		setterSecurityControl();
		// import case, install case or when agent is connected
		if ((getSecurityToken() instanceof InstallDwgSecurityManager)
			|| (getSecurityToken() instanceof ImportDwgSecurityManager)
			|| (getSecurityToken() instanceof SnpsAgentDwgSecurityManager))
		{
			AutSupervisor= pAutSupervisor;
		}
		else if (SnpsStringTools
			.replaceNVL(getSecurityToken().getUser().getAutSupervisor())
			.equals(""))
		{
			// The connected user has no supervisor
			AutSupervisor= pAutSupervisor;
		}
		else if ((getIWuser() == null) || (getIWuser().isIsNull()))
		{
			// Case of a new row ( id null )
			if (pAutSupervisor.equals(""))
			{
				AutSupervisor= "";
				throw new SecurityAccessException(
					resobject.getString(
						decode("")));
			}
			else
			{
				AutSupervisor= "";
			}
		}
		else
		{
			// Case of a row which exist ( id not null )
			AutSupervisor= "";
			throw new SecurityAccessException(
				resobject.getString(
					decode("")));
		}
	}

	public void setLinkLst(DwgLink[] pLinkLst)
	{
		LinkLst= pLinkLst;
	}

	public void setLinkUserUserMeth(SnpLinkUserUserMeth pLinkUserUserMeth)
	{
		LinkUserUserMeth= pLinkUserUserMeth;
	}

	public void setLinkUserUserObjMeth(SnpLinkUserUserObjMeth pLinkUserUserObjMeth)
	{
		LinkUserUserObjMeth= pLinkUserUserObjMeth;
	}

	public void setLinkUserUserProf(SnpLinkUserUserProf pLinkUserUserProf)
	{
		LinkUserUserProf= pLinkUserUserProf;
	}

	// ---------------------------------------
	// Non persistant associations management
	// ---------------------------------------
	/**
	 *@throws Exception
	 */
	protected void initializeNonPersistantFields()
		throws SecurityAccessException, Exception
	{
		if (!getITxtDetail().isIsNull())
		{
			// If at least one txt exists
			MtxtDetail= (SnpMtxt)getLinkUserDetailTxt().getInstance();
			// Set the corresponding value to the view
			Detail= MtxtDetail.getTxt();
		}
		// Expiracy set to the view hour/date
		if (ExpiracyDate != null)
		{
			Calendar calendarObj= new GregorianCalendar();
			calendarObj.setTime(getExpiracyDate());
			calendarObj.setLenient(false);
			// Time
			Time= new Date();
			try
			{
				Time.setHours(calendarObj.get(Calendar.HOUR_OF_DAY));
				Time.setMinutes(calendarObj.get(Calendar.MINUTE));
				Time.setSeconds(calendarObj.get(Calendar.SECOND));
			}
			catch (Exception e)
			{
				Time.setHours(0);
				Time.setMinutes(0);
				Time.setSeconds(0);
			}
			// Date
			Date= new Date();
			try
			{
				// Date.setYear expects the year minus 1900
				Date.setYear(calendarObj.get(Calendar.YEAR) - 1900);
				Date.setMonth(calendarObj.get(Calendar.MONTH));
				Date.setDate(calendarObj.get(Calendar.DATE));
			}
			catch (Exception e)
			{
				Date.setYear(0);
				Date.setMonth(0);
				Date.setDate(0);
			}
		}
		if (UserExpiracyDate != null)
		{
			Calendar calendarObj= new GregorianCalendar();
			calendarObj.setTime(getUserExpiracyDate());
			calendarObj.setLenient(false);
			// Time
			UserAccountExpiracyTime= new Date();
			
			try
			{
				UserAccountExpiracyTime.setHours(calendarObj.get(Calendar.HOUR_OF_DAY));
				UserAccountExpiracyTime.setMinutes(calendarObj.get(Calendar.MINUTE));
				UserAccountExpiracyTime.setSeconds(calendarObj.get(Calendar.SECOND));
			}
			catch (Exception e)
			{
				UserAccountExpiracyTime.setHours(0);
				UserAccountExpiracyTime.setMinutes(0);
				UserAccountExpiracyTime.setSeconds(0);
			}
			// Date
			UserAccountExpiracyDate= new Date();
			try
			{
				// Date.setYear expects the year minus 1900
				UserAccountExpiracyDate.setYear(calendarObj.get(Calendar.YEAR) - 1900);				
				UserAccountExpiracyDate.setMonth(calendarObj.get(Calendar.MONTH));				
				UserAccountExpiracyDate.setDate(calendarObj.get(Calendar.DATE));
			}
			catch (Exception e)
			{
				UserAccountExpiracyDate.setYear(0);
				UserAccountExpiracyDate.setMonth(0);
				UserAccountExpiracyDate.setDate(0);
			}

		}
		super.initializeNonPersistantFields();
	}

	public SnpLinkUserDetailTxt getLinkUserDetailTxt()
	{
		return mLinkUserDetailTxt;
	}

	public void setLinkUserDetailTxt(SnpLinkUserDetailTxt pInstance)
	{
		mLinkUserDetailTxt= pInstance;
	}

	// ---------------------------------------
	// Foreign key stuff
	// ---------------------------------------

	public Vector getForeignKeyLst()
	{
		if (isForeignKeyRetrieve())
		{
			// you have to fill ForeignKeyLst only if ForeignKeyRetrieve is true
			ForeignKeyLst= new Vector();

			// ----------------------------------------------------------
			// if ITxtDetail stores foreign key
			// ----------------------------------------------------------

			// create the informations

			StatementInfo statementInfoLevel= new StatementInfo();
			if (foreignKeyClass == null)
			{
				try
				{
					foreignKeyClass= Class.forName(decode(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			// tell the class which is the foreignkey supplier
			statementInfoLevel.setText(foreignKeyClass.getName());
			statementInfoLevel.setName(decode(""));

			// create the parameters
			StatementData statementDataLevel= new StatementData();
			statementDataLevel.setName(decode(""));

			statementDataLevel.setSql(
			// the primary key list of columns
				decode(""));

			statementDataLevel.setParams(
				new SnpsParam[] { new SnpsParam(ITxtDetail, 2)
			});
			// store these informations into the statement info
			statementInfoLevel.setStatementData(statementDataLevel);

			// you have to fill ForeignKeyLst only if ForeignKeyRetrieve is true
			ForeignKeyLst.addElement(statementInfoLevel);

			// set ForeignKeyRetrieve to false in order to prevent the call
			// to getForeignKeyLst at the next time
			setForeignKeyRetrieve(false);

		}
		return ForeignKeyLst;

	}

	public void setForeignKeyValue(String pPropertyName, SnpsParam[] pParams)
		throws Exception
	{
		if (pPropertyName.equals(decode("")))
		{
			if ((pParams.length != 1) || (pParams[0].getType() != 2))
			{
				return;
			}
			setITxtDetail((DbInt)pParams[0].getRawValue());
		}
		else
		{
			throw new RuntimeException(decode(""));
		}
	}

	protected void insertBeforeAction()
		throws Exception
	{
		//*******
		//Save text
		//*******
		if (!SnpsStringTools.replaceNVL(getDetail()).equals(""))
		{
			this.saveText();
		}
		//An empty supervisor => empty expiration date 
		if (SnpsStringTools.replaceNVL(getAutSupervisor()).equals(""))
		{
			setExpiracyDate(null);
		}
		if (UserAccountExpiracyDate != null)
		{
			computeUserExpiracyDate();
		}
		else
		{
			setUserExpiracyDate(null);
		}
	}

	protected void updateBeforeAction()
		throws Exception
	{
		//*******
		//Save text
		//*******
		if (!SnpsStringTools.replaceNVL(getDetail()).equals(""))
		{
			this.saveText();
		}
		//An empty supervisor => empty expiration date 
		if (SnpsStringTools.replaceNVL(getAutSupervisor()).equals(""))
		{
			setExpiracyDate(null);
		}
		if (UserAccountExpiracyDate != null)
		{
			computeUserExpiracyDate();
		}
		else
		{
			setUserExpiracyDate(null);
		}
	}

	private SnpMtxt MtxtDetail= null;

	public void saveText()
		throws SQLException, Exception
	{
		MtxtDetail=
			SnpMtxt.saveText(this,
				decode(""),
				MtxtDetail,
				getDetail(),
				13,
				getSecurityConnection(),
				getSecurityToken());
	}

	/**
	 * @return Returns the Detail.
	 */
	public String getDetail()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return Detail;
	}

	/**
	 * @param detail The Detail to set.
	 */
	public void setDetail(String detail)
		throws SecurityAccessException
	{
		setterSecurityControl();
		Detail= detail;
	}

	/**
	 * @param pTime The Time to set.
	 */
	public void setTime(Date pTime)
	{
		Time= pTime;
	}
	
	public java.util.Date getTime()
	{
		if (Time!=null) return Time ;
		
		return new Date() ;
	}

	/**
	 * @param pTime The UserAccountExpiracyTime to set.
	 */
	public void setUserAccountExpiracyTime(Date pTime)
	{
		UserAccountExpiracyTime= pTime;
	}
	
	/**
	 * @return Returns the UserAccountExpiracyTime.
	 */
	public java.util.Date getUserAccountExpiracyTime()
	{
		if (UserAccountExpiracyTime!=null) return UserAccountExpiracyTime ;
		
		// By the way, initializing the parameter
		UserAccountExpiracyTime= new Date() ;	
		
		return UserAccountExpiracyTime ;
	}

	/**
	 * @param pDate The UserAccountExpiracyDate to set.
	 */
	public void setUserAccountExpiracyDate(Date pDate)
	{
		UserAccountExpiracyDate= pDate;
	}
	
	/**
	 * @return Returns the UserAccountExpiracyDate.
	 */
	public java.util.Date getUserAccountExpiracyDate()
	{
		if (UserAccountExpiracyDate!=null) return UserAccountExpiracyDate ;
		
		// By the way, initializing the parameter
		UserAccountExpiracyDate= new Date() ;	
		
		return UserAccountExpiracyDate ;
	}
	
	/**
	 * @param pDate The Date to set.
	 */
	public void setDate(Date pDate)
	{
		Date= pDate;
	}

	/**
	 * @return Returns the date.
	 */
	public java.util.Date getDate()
	{
		if (Date!=null) return Date ;
		
		return new Date() ;
	}

	/**
	 * Compute the expiracy date of the password from the view hour 
	 * and Date.
	 * @return Returns ExpiracyDate.
	 */
	public Timestamp computeExpiracyDate()
	{
		Calendar cal= new GregorianCalendar();
		cal.setTime(getDate());
		cal.setLenient(false);
		
		cal.set(Calendar.HOUR_OF_DAY,getTime().getHours());
		cal.set(Calendar.MINUTE,getTime().getMinutes());
		cal.set(Calendar.SECOND,getTime().getSeconds());
		Timestamp ts= new java.sql.Timestamp(cal.getTime().getTime());
		
		try
		{
			setExpiracyDate(ts);
		}
		catch (SecurityAccessException p_r)
		{
			throw new SnpsRuntimeException(p_r);
		}
		
		return ts ;
	}
	
	/**
	 * Compute the user expiracy date from the view 
	 * and Date.
	 * @return Returns UserExpiracyDate.
	 * @throws SnpsRuntimeException throws an exception if it can't be updated
	 */
	public Timestamp computeUserExpiracyDate()
	{
		Calendar cal= new GregorianCalendar();
		cal.setTime(getUserAccountExpiracyDate());
		cal.setLenient(false);
		
		cal.set(Calendar.HOUR_OF_DAY,getUserAccountExpiracyTime().getHours());
		cal.set(Calendar.MINUTE,getUserAccountExpiracyTime().getMinutes());
		cal.set(Calendar.SECOND,getUserAccountExpiracyTime().getSeconds());
		Timestamp ts= new java.sql.Timestamp(cal.getTime().getTime());
		
		try
		{
			setUserExpiracyDate(ts);
		}
		catch (SecurityAccessException p_r)
		{
			throw new SnpsRuntimeException(p_r);
		}
		
		return ts ;
	}
	
	public String getPassWithExpiracyTest()
		throws TextException, SecurityAccessException
	{
		getterSecurityControl();
		if (getExpiracyDate() == null)
		{
			return Pass;
		}
		else
		{
			Date testDate= new java.util.Date(getExpiracyDate().getTime());
			if (testDate.before(new java.util.Date()))
			{
				throw new TextException(SnpResObject.getString(decode("")));
			}
		}
		return Pass;
	}
	
	public void setPassWithoutSecurity(String pPass)
		throws SecurityAccessException
	{
		Pass= pPass;
	}
	
	public void setExpiracyDateWithoutSecurity (Timestamp pExpirancyDate) throws SecurityAccessException
	{
		ExpiracyDate= pExpirancyDate ;
	}
	
	public boolean isExpiredUser() throws SecurityAccessException
	{
		if (getUserExpiracyDate()==null) return false ;

		Timestamp lCurrentTimestamp= new Timestamp(System.currentTimeMillis()) ;

		if (lCurrentTimestamp.after(getUserExpiracyDate()) || lCurrentTimestamp.equals(getUserExpiracyDate())) return true ;

		return false ;
	}

	// Restores a stored string by applying a rotating XOR key to each character
	private static String decode(String pValue)
	{
		char[] lChars= pValue.toCharArray();
		int lLength= lChars.length;
		for (int lIndex= 0; lIndex < lLength; lIndex++)
		{
			int lKey;
			switch (lIndex % 5)
			{
				case 0:
					lKey= 50;
					break;
				case 1:
					lKey= 105;
					break;
				case 2:
					lKey= 80;
					break;
				case 3:
					lKey= 120;
					break;
				default:
					lKey= 103;
					break;
			}
			lChars[lIndex]= (char)(lChars[lIndex] ^ lKey);
		}
		return new String(lChars);
	}
}
