/*
 * Represents an object instance row in the repository, linked to its user object methods, and
 * changes how deletion proceeds depending on a user id set by the caller. Before each delete,
 * updateSpecificDeleterOrder looks up user object methods for this object type, instance and user;
 * when any exist the delete orders become an empty array, otherwise the inherited orders apply.
 * getForeignKeyLst builds a single-statement descriptor for the object-type foreign key on demand,
 * and setForeignKeyValue takes the matching value back. insertActionForDuplication inserts or
 * updates depending on whether the identifiers already exist.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserObjMeth;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Instance of an object
 */
public class SnpInstObj extends GeneratedSnpInstObj
{
	//	internal variables
	private static ResourceBundle resobject = ResourceBundle.getBundle(decode(""));
	//	user id checked against the user object methods before deleting
	private DbInt IWUSER = new DbInt();
	private static final DbInt I_OBJECT = new DbInt(800L, false);
	public static final String EMPTY_TEXT_A = "";
	//	delete order override, set before deleting
	private String[] mSpecificDeleterOrder = null;
	public static final String EMPTY_TEXT_B ="";

	private static final String FK_I_OBJECTS = "";

	/**
	 * The link is created with this instance as its owner and is the sole entry of LinkLst, which
	 * getLinkLst hands back as is rather than as a copy.
	 */
	private SnpLinkInstObjUserObjMeth mLinkInstObjUserObjMeth = new SnpLinkInstObjUserObjMeth(this);
	protected DwgLink[] LinkLst =
			{
			mLinkInstObjUserObjMeth};
	//	class looked up once for the foreign key entry
	static Class foreignKeyClass;

	public SnpInstObj(DwgSecurityManager security_manager)
			throws SecurityAccessException
	{
		super(security_manager);
	}

	public DbInt getIWUSER()
	{
		return this.IWUSER;
	}

	/**
	 * A value whose isIsNull is true makes updateSpecificDeleterOrder keep the default delete
	 * order.
	 */
	public void setIWUSER(DbInt IWUSER)
	{
		this.IWUSER = IWUSER;
	}

	/**
	 * The list is rebuilt only while the retrieve flag is set, and the flag is cleared afterwards,
	 * so later calls return the same Vector. The descriptor binds IObjects as its only parameter.
	 */
	public Vector getForeignKeyLst()
	{
		if (this.isForeignKeyRetrieve())
			{
			this.ForeignKeyLst = new Vector();
			StatementInfo statementCur = new StatementInfo();
			// The class is resolved once and kept in the static field; a class that cannot be
			// found surfaces as NoClassDefFoundError.
			Class fkClass = foreignKeyClass;
			if (fkClass == null)
				{
				try { fkClass = Class.forName(decode(""));
				}
				catch (ClassNotFoundException ex)
					{throw new NoClassDefFoundError(ex.getMessage());}
				foreignKeyClass = fkClass;
				}
			statementCur.setText(fkClass.getName());
			statementCur.setName(decode(""));
			StatementData statementData = new StatementData();
			statementData.setName(decode(""));
			statementData.setSql(decode(""));
			statementData.setParams(new SnpsParam[]
																			 {
																			 new SnpsParam(this.IObjects, 2)});
			statementCur.setStatementData(statementData);
			this.ForeignKeyLst.addElement(statementCur);
			this.setForeignKeyRetrieve(false);
			}
				return this.ForeignKeyLst;
	}

	public void setForeignKeyValue(String strForeignKey, SnpsParam[] ForeignKeyValueLst) throws Exception
	{
		// Only a single type-2 value under the expected key name is taken; anything else is
		// ignored without error and IObjects stays as it was.
		if (strForeignKey.equals(decode("")) && ForeignKeyValueLst.length == 1
				&& ForeignKeyValueLst[0].getType() == 2)
			{
			this.setIObjects((DbInt) ForeignKeyValueLst[0].getRawValue());
			}
	}

	/**
	 * Looking up the identifiers picks the branch: when they are found, the record is updated only
	 * if updateExistingValue is set, with state 2 during the update and the next state from 3
	 * afterwards. When they are missing, it is inserted only if checkIfObjectExsits is set. A
	 * SQLException from that insert is printed and not rethrown, so the state is not advanced.
	 */
	protected void insertActionForDuplication(boolean checkIfObjectExsits,
			boolean updateExistingValue) throws Exception
	{
		try
			{
			GeneratedSnpInstObj.getObjectByIdent(
				this.getObjectIdentfiers(), this.getRepositoryConnection(),
				this.getSecurityConnection(), this.getSecurityToken());
			if (updateExistingValue)
				{
				this.setCurrentState(2);
					this.updateAction();
					this.setCurrentState(this.computeNextState(3));
				}
			}
		catch (SnpsInexistantObjectException topLevelEx)
			{
			if (checkIfObjectExsits)
				{
				try { this.insertAction();
				this.setCurrentState(this.computeNextState(2));
				}
				catch (SQLException sqlE)
					{sqlE.printStackTrace();}
				}
			}
	}

	protected void deleteAction(boolean duplicateModeOn, boolean transformMode)
			throws Exception
	{
		// The order is recomputed on every delete, so changing IWUSER between deletes takes
		// effect.
		this.updateSpecificDeleterOrder();
		super.deleteAction(duplicateModeOn, transformMode);
	}

	private void updateSpecificDeleterOrder()
		throws SQLException, Exception
		{
		if (!(this.getIWUSER().isIsNull()))
			{
			// Three parameters in fixed order, object type, instance and user ids, each bound as
			// type 2.
			SnpsParam snpsParams[] = new SnpsParam[3];
			int par_cnt = 0;
			snpsParams[par_cnt++]
				= new SnpsParam(this.getIObjects(), 2, decode(""));
			snpsParams[par_cnt++]
				= new SnpsParam(this.getIInstance(), 2, decode(""));
			snpsParams[par_cnt++]
				= new SnpsParam(this.getIWUSER(), 2, decode(""));
			Vector userObjMethLst = GeneratedSnpUserObjMeth.getObjectLst(
				snpsParams, this.getRepositoryConnection(),
				this.getSecurityConnection(), this.getSecurityToken(),
				decode(""));
			if (userObjMethLst.isEmpty() == true)
				{
				//	no user object method found: default delete order
				this.mSpecificDeleterOrder = null;
				}
			else
				{
				//	at least one user object method found: nothing to delete in order
				this.mSpecificDeleterOrder = new String[0];
				}
			}
		else
			{
			//	no user set: default delete order
			this.mSpecificDeleterOrder = null;
			}
		}

	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}

	public String getObjectInstanceName()
			throws SecurityAccessException
	{
		return this.getInstName();
	}

	protected String getExportFileNamePrefix()
	{
		return decode("");
	}

	/**
	 * A non-null override, the empty array included, replaces the inherited orders; null falls
	 * back to the superclass.
	 */
	protected String[] getDeleteOrders()
	{
		if (this.mSpecificDeleterOrder != null)
			{
			return this.mSpecificDeleterOrder;
			}
		return super.getDeleteOrders();
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String encoded)
		{
		// The key cycles every five characters by position; running the routine on its own output
		// gives back the input.
		char ac[] = encoded.toCharArray();
		int l = ac.length;
		for (int i = 0; i < l; i++)
			{
			char _tmp = ac[i];
			char c;
			switch (i % 5)
				{
			case 0: // '\0'
				c = '\001';
				break;

			case 1: // '\001'
				c = 'J';
				break;

			case 2: // '\002'
				c = '\027';
				break;

			case 3: // '\003'
				c = '!';
				break;

			default:
				c = 'W';
				break;
				}
			ac[i] = (char)(_tmp ^ c);
			}
		return new String(ac);
		}

}
