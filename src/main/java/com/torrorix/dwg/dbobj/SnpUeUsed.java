/*
 * Maps one stored user-exit value to an entity object: the key of a user exit, the key of its
 * origin, an instance key, a short value and a key to a separate long text. Static finders build
 * these objects from the origin's link list or from SQL queries, and bind each row to the
 * repository and security connections. Instance methods resolve the value by the user exit's type,
 * lazily load the long text, list foreign-key checks and serialize the fields as XML. For
 * duplication, duplicationCheck clears dangling keys and insertActionForDuplication then skips
 * rows left without a user-exit or origin key.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUeOrig;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUeUsed;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserExit;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <P>SnpUeUsed entity class.</P>
 */
public class SnpUeUsed extends GeneratedSnpUeUsed
{
	// ------------------------------------------------------------
	// member declaration.
	// ------------------------------------------------------------
	private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString26(""));
	/**
	 * Long text as read from the repository; initializeNonPersistantFields sets it together with
	 * NewLongValue, so both start out equal.
	 */
	private String DbLongValue;
	/**
	 * Current long text, read and written only through security-checked accessors; getGenericValue
	 * returns it for the long-text user exit type.
	 */
	private String NewLongValue;
	/**
	 * Each link object is built with this entity as its owner, so a link can reach the row it
	 * belongs to.
	 */
	private SnpLinkUeUsedUeOrig LinkUeUsedUeOrig = new SnpLinkUeUsedUeOrig(this);
	private SnpLinkUeUsedUserExit LinkUeUsedUserExit = new SnpLinkUeUsedUserExit(this);
	private SnpLinkUeUsedTxt LinkUeUsedTxt = new SnpLinkUeUsedTxt(this);
	/**
	 * A separate array filled from the three link fields at construction; the setLinkUeUsed...
	 * setters replace a field but leave its entry here unchanged.
	 */
	protected DwgLink[] LinkLst = { LinkUeUsedUeOrig,
									LinkUeUsedUserExit,
									LinkUeUsedTxt };
	/**
	 * Selects which instance foreign-key entry getForeignKeyLst adds; it is compared with equals,
	 * so it has to be set before that method runs.
	 */
	private String FkType;
	/**
	 * getGenericValue compares the short value against this code to decide the Boolean result.
	 */
	public static final String UE_USED_CODE_A = "";
	public static final String UE_USED_CODE_B = "";
	public static final String UE_USED_CODE_C = "";
	public static final String UE_USED_CODE_D = "";
	public static final String UE_USED_CODE_E = "";
	public static final String UE_USED_CODE_F = "";
	public static final String UE_USED_CODE_G = "";
	public static final String UE_USED_CODE_H = "";
	
	private static final String FK_I_TXT_VALUE = "";
	/**
	 * One shared instance, returned by getSnpObjectIObject.
	 */
	private static final DbInt I_OBJECT = new DbInt(6800L,false);

	// ------------------------------------------------------------
	// classes loaded lazily by name.
	// ------------------------------------------------------------
	static Class instanceClassOne;
	static Class instanceClassTwo;
	static Class instanceClassThree;
	static Class instanceClassFour;
	static Class instanceClassFive;

	static Class userExitClass;
	static Class ueOrigClass;
	static Class txtValueClass;

	// ------------------------------------------------------------
	// constructor
	// ------------------------------------------------------------
	public SnpUeUsed(DwgSecurityManager dwgSecurityManager) throws SecurityAccessException
	{
		super(dwgSecurityManager);
	}

	// ------------------------------------------------------------
	// business methods
	// ------------------------------------------------------------
	/**
	 * Returns the SnpUeUsed of the given origin whose instance equals iInstance
	 * (an empty DbInt when iInstance is null).
	 */
	static public Collection getAllUeUsedForObject(SnpUeOrig objectUeOrig,DbInt iInstance,DwgConnectConnection dwgConnectConnection,DwgConnectConnection dwgSecurityConnection,DwgSecurityManager dwgSecurityManager) throws SQLException,SecurityAccessException,Exception
	{
		// A new collection on every call, so when no link instance matches, the caller gets an
		// empty collection rather than null.
		Collection vectorLst = new java.util.Vector();
		if( iInstance == null )
		{
			iInstance = new DbInt();
		}
		// Reads the candidates from the origin's in-memory link list instead of querying, and
		// filters them with equals on the instance key.
		java.util.Iterator iteratorLst = objectUeOrig.getLinkUeOrigUeUsed().getInstanceLst().iterator();
		SnpUeUsed objectUeUsed;
		while( iteratorLst.hasNext() )
		{
			objectUeUsed = (SnpUeUsed)iteratorLst.next();
			if( iInstance.equals(objectUeUsed.getIInstance()))
			{
				vectorLst.add(objectUeUsed);
			}
		}
		return vectorLst;
	}

	/**
	 * Looks up the SnpUeOrig by its table and column, then returns its SnpUeUsed
	 * for the given instance.
	 */
	static public Collection getAllUeUsedForObject(String objectCode,String objectFieldName,String objectTable,DbInt iInstance,DwgConnectConnection dwgConnectConnection,DwgConnectConnection dwgSecurityConnection,DwgSecurityManager dwgSecurityManager) throws SQLException,SecurityAccessException,Exception
	{
		SnpUeOrig objectUeOrig = SnpUeOrig.getObjectByTableCol(objectCode,objectFieldName,objectTable,dwgConnectConnection,dwgSecurityConnection,dwgSecurityManager);
		return SnpUeUsed.getAllUeUsedForObject(objectUeOrig,iInstance,dwgConnectConnection,dwgSecurityConnection,dwgSecurityManager);
	}

	/**
	 * Loads the SnpUeUsed rows using the non standard select clause, optionally
	 * followed by the given SQL filter.
	 */
	static public Vector getObjectLstWithSnpUeOrig(SnpsParam[] params,DwgConnectConnection dwgConnectConnection,DwgConnectConnection dwgSecurityConnection,DwgSecurityManager dwgSecurityManager,String sqlFilter) throws Exception,SQLException
	{
		// Read once, so the whole query build in this call sees a single value of the flag.
		boolean flagSQL = SnpConnect.sqlCheckFlag;
		Vector vectorLst = new Vector();
		SnpUeUsed objectUeUsed = new SnpUeUsed(dwgSecurityManager);
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(dwgConnectConnection.getConnectConnection());
		if( sqlFilter != null )
		{
			query.setSqlTxt(objectUeUsed.getObjectDbGetNonStdSelectClause()+decodeString26("")+objectUeUsed.getObjectDbGetStdFromClause()+decodeString26("")+sqlFilter);
		}
		// When both branches apply, this call replaces the text set just above, so the filter is
		// left out of the query.
		if( sqlFilter == null || flagSQL )
		{
			query.setSqlTxt(objectUeUsed.getObjectDbGetNonStdSelectClause()+decodeString26("")+objectUeUsed.getObjectDbGetStdFromClause()+decodeString26(""));
		}
		if( params != null )
		{
			query.addParam(params);
		}
		// The query is run only after the parameters have been bound, so the parameters must match
		// the placeholders in the final SQL text.
		ResultSet rs = query.executeQuery();
		try
		{
			while( rs.next() )
			{
				// Every row gets its own object bound to both connections before its fields are
				// read, then marked with state 1 as loaded from the database.
				SnpUeUsed rowUeUsed = new SnpUeUsed(dwgSecurityManager);
				rowUeUsed.setRepositoryConnection(dwgConnectConnection);
				rowUeUsed.setSecurityConnection(dwgSecurityConnection);
				rowUeUsed.getObjectFieldsFromDb(rs);
				rowUeUsed.setInitialState(1);
				vectorLst.addElement(rowUeUsed);
			}
		}
		finally
		{
			// Closing in finally releases the query even if reading a row throws.
			query.close();
		}
		if( SnpsObject.VerboseLevel >= 4 )
		{
			SnpsObject.log(decodeString26("")+vectorLst+"\n");
		}
		return vectorLst;
	}

	/**
	 * Returns the same DbInt object on each call, not a copy.
	 */
	public static DbInt getSnpObjectIObject()
	{
		return I_OBJECT;
	}

	/**
	 * Returns the single SnpUeUsed matching the user exit, the origin and the
	 * instance, or null when there is not exactly one.
	 */
	static public SnpUeUsed getUeUsedForUserExitUeOrigAndObject(SnpUserExit objectUserExit,SnpUeOrig objectUeOrig,DbInt iInstance,DwgConnectConnection dwgConnectConnection,DwgConnectConnection dwgSecurityConnection,DwgSecurityManager dwgSecurityManager) throws SQLException,SecurityAccessException,Exception
	{
		// All three parameters are type 2 and are built from the user exit's key, the origin's key
		// and the instance, in that order.
		Collection vectorLst = getObjectLst(new SnpsParam[] {  new SnpsParam(objectUserExit.getIUserExit(), 2,decodeString26("")),
																new SnpsParam(objectUeOrig.getIUeOrig(), 2,decodeString26("")),
																new SnpsParam(iInstance, 2,decodeString26("")) },
															dwgConnectConnection,dwgSecurityConnection,dwgSecurityManager,decodeString26(""));

		// Zero matches and several matches both give null, so a caller can't tell an ambiguous
		// lookup from a missing one.
		if( vectorLst.size() == 1 )
		{
			return (SnpUeUsed)vectorLst.iterator().next();
		}
		else
		{
			return null;
		}
	}


	/**
	 * Clears the user exit and origin keys whose target rows do not exist,
	 * unless flagFull is set.
	 */
	protected void duplicationCheck(boolean flagFull) throws Exception
	{
		// Counts user-exit rows with this key; only an empty result clears the key, and flagFull
		// keeps it in any case.
		if( SnpUserExit.getObjectLst(new SnpsParam[] { new SnpsParam(getIUserExit(), 2, decodeString26("")) }, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decodeString26("")).size() == 0 )
		{
			if( ! flagFull )
			{
				setIUserExit(null);
			}
		}
		// The origin is checked the same way, but its lookup goes through GeneratedSnpUeOrig.
		if( GeneratedSnpUeOrig.getObjectLst(new SnpsParam[] { new SnpsParam(getIUeOrig(), 2, decodeString26("")) }, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decodeString26("")).size() == 0 )
		{
			if( ! flagFull )
			{
				setIUeOrig(null);
			}
		}
	}

	public String getDbLongValue()
	{
		return DbLongValue;
	}

	public String getFkType()
	{
		return FkType;
	}

	/**
	 * Builds the list only while isForeignKeyRetrieve is true and then turns that flag off, so
	 * later calls return the cached ForeignKeyLst until the flag is set again.
	 */
	public Vector getForeignKeyLst()
	{
		boolean flagSQL = SnpConnect.sqlCheckFlag;
		if( isForeignKeyRetrieve() )
		{
			ForeignKeyLst = new Vector();
			StatementInfo statementInfo;
			StatementData statementData;
			// Only the first matching FkType adds an instance key
			fkTypeCheck:
			{
				// Each FkType block follows one pattern: resolve the cached class, name the
				// statement after it, and bind IInstance as a type 2 parameter. Without flagSQL
				// the labeled break stops after the first matching block, but with flagSQL every
				// matching block adds an entry.
				if( FkType.equals(decodeString26("")) )
				{
					statementInfo = new StatementInfo();
					java.lang.Class c = instanceClassOne;
					if (c == null)
					{
						try
						{
							c = Class.forName(decodeString26(""));
						}
						catch (ClassNotFoundException ex)
						{
							// A missing class is rethrown as an Error, which callers that catch
							// only Exception will not catch.
							throw new NoClassDefFoundError(ex.getMessage());
						}
						instanceClassOne = c;
					}
					statementInfo.setText( c.getName() );
					statementInfo.setName(decodeString26(""));
					statementData = new StatementData();
					statementData.setName(decodeString26(""));
					statementData.setSql(decodeString26(""));
					statementData.setParams(new SnpsParam[] { new SnpsParam(IInstance, 2) } );

					statementInfo.setStatementData(statementData);
					ForeignKeyLst.addElement(statementInfo);
					if( ! flagSQL )
					{
						break fkTypeCheck;
					}
				}
				if( FkType.equals(decodeString26("")) )
				{
					statementInfo = new StatementInfo();
					java.lang.Class c = instanceClassTwo;
					if (c == null)
					{
						try
						{
							c = Class.forName(decodeString26(""));
						}
						catch (ClassNotFoundException ex)
						{
							throw new NoClassDefFoundError(ex.getMessage());
						}
						instanceClassTwo = c;
					}
					statementInfo.setText( c.getName() );
					statementInfo.setName(decodeString26(""));
					statementData = new StatementData();
					statementData.setName(decodeString26(""));
					statementData.setSql(decodeString26(""));
					statementData.setParams(new SnpsParam[] { new SnpsParam(IInstance, 2) } );

					statementInfo.setStatementData(statementData);
					ForeignKeyLst.addElement(statementInfo);
					if( ! flagSQL )
					{
						break fkTypeCheck;
					}
				}
				if( FkType.equals(decodeString26("")) )
				{
					statementInfo = new StatementInfo();
					java.lang.Class c = instanceClassThree;
					if (c == null)
					{
						try
						{
							c = Class.forName(decodeString26(""));
						}
						catch (ClassNotFoundException ex)
						{
							throw new NoClassDefFoundError(ex.getMessage());
						}
						instanceClassThree = c;
					}
					statementInfo.setText( c.getName() );
					statementInfo.setName(decodeString26(""));
					statementData = new StatementData();
					statementData.setName(decodeString26(""));
					statementData.setSql(decodeString26(""));
					statementData.setParams(new SnpsParam[] { new SnpsParam(IInstance, 2) } );

					statementInfo.setStatementData(statementData);
					ForeignKeyLst.addElement(statementInfo);
					if( ! flagSQL )
					{
						break fkTypeCheck;
					}
				}
				if( FkType.equals(decodeString26("")) )
				{
					statementInfo = new StatementInfo();
					java.lang.Class c = instanceClassFour;
					if (c == null)
					{
						try
						{
							c = Class.forName(decodeString26(""));
						}
						catch (ClassNotFoundException ex)
						{
							throw new NoClassDefFoundError(ex.getMessage());
						}
						instanceClassFour = c;
					}
					statementInfo.setText( c.getName() );
					statementInfo.setName(decodeString26(""));
					statementData = new StatementData();
					statementData.setName(decodeString26(""));
					statementData.setSql(decodeString26(""));
					statementData.setParams(new SnpsParam[] { new SnpsParam(IInstance, 2) } );

					statementInfo.setStatementData(statementData);
					ForeignKeyLst.addElement(statementInfo);
					if( ! flagSQL )
					{
						break fkTypeCheck;
					}
				}
				if( FkType.equals(decodeString26("")) )
				{
					statementInfo = new StatementInfo();
					java.lang.Class c = instanceClassFive;
					if (c == null)
					{
						try
						{
							c = Class.forName(decodeString26(""));
						}
						catch (ClassNotFoundException ex)
						{
							throw new NoClassDefFoundError(ex.getMessage());
						}
						instanceClassFive = c;
					}
					statementInfo.setText( c.getName() );
					statementInfo.setName(decodeString26(""));
					statementData = new StatementData();
					statementData.setName(decodeString26(""));
					statementData.setSql(decodeString26(""));
					statementData.setParams(new SnpsParam[] { new SnpsParam(IInstance, 2) } );

					statementInfo.setStatementData(statementData);
					ForeignKeyLst.addElement(statementInfo);
				}
			}

			// Whatever FkType is, the method then appends three entries: one for IUserExit, one
			// for IUeOrig and one for ITxtValue.
			statementInfo = new StatementInfo();
			java.lang.Class c = userExitClass;
			if (c == null)
			{
				try
				{
					c = Class.forName(decodeString26(""));
				}
				catch (ClassNotFoundException ex)
				{
					throw new NoClassDefFoundError(ex.getMessage());
				}
				userExitClass = c;
			}
			statementInfo.setText( c.getName() );
			statementInfo.setName(decodeString26(""));
			statementData = new StatementData();
			statementData.setName(decodeString26(""));
			statementData.setSql(decodeString26(""));
			statementData.setParams(new SnpsParam[] { new SnpsParam(IUserExit, 2) } );

			statementInfo.setStatementData(statementData);
			ForeignKeyLst.addElement(statementInfo);

			statementInfo = new StatementInfo();
			 // Reuses the local c from the user-exit block; the ueOrigClass cache decides whether
			 // forName runs again.
			 c = ueOrigClass;
			if (c == null)
			{
				try
				{
					c = Class.forName(decodeString26(""));
				}
				catch (ClassNotFoundException ex)
				{
					throw new NoClassDefFoundError(ex.getMessage());
				}
				ueOrigClass = c;
			}
			statementInfo.setText( c.getName() );
			statementInfo.setName(decodeString26(""));
			statementData = new StatementData();
			statementData.setName(decodeString26(""));
			statementData.setSql(decodeString26(""));
			statementData.setParams(new SnpsParam[] { new SnpsParam(IUeOrig, 2) } );

			statementInfo.setStatementData(statementData);
			ForeignKeyLst.addElement(statementInfo);

			// ------------------------------------------------------------
			statementInfo = new StatementInfo();
			c = txtValueClass;
			if (c == null)
			{
				try
				{
					c = Class.forName(decodeString26(""));
				}
				catch (ClassNotFoundException ex)
				{
					throw new NoClassDefFoundError(ex.getMessage());
				}
				txtValueClass = c;
			}
			statementInfo.setText( c.getName() );
			statementInfo.setName(decodeString26(""));
			statementData = new StatementData();
			statementData.setName(decodeString26(""));
			statementData.setSql(decodeString26(""));
			statementData.setParams(new SnpsParam[] { new SnpsParam(ITxtValue, 2) } );

			statementInfo.setStatementData(statementData);
			ForeignKeyLst.addElement(statementInfo);

			// Only turned off once every entry is built, so an Error thrown above leaves the flag
			// on and the next call rebuilds the list.
			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	/**
	 * Return the Ue Value according to the user exit type.
	 */
	public Object getGenericValue() throws SecurityAccessException,Exception
	{
		// The user exit comes from the link and not from the IUserExit key, so the link has to
		// resolve to an instance.
		GeneratedSnpUserExit ue = (SnpUserExit)getLinkUeUsedUserExit().getInstance();
		
		if( ue.getUeType().equals("") ){
			
			
			// In the first type branch, a null short value and any value other than UE_USED_CODE_A
			// both give false.
			if (getShortValue() == null)
			{
				return new Boolean(false);
			}
			else if (getShortValue().equals(UE_USED_CODE_A))
			{
				return new Boolean(true);
			}
			else
			{
				return new Boolean(false);
			}
		}
		else if( ue.getUeType().equals("") )
		{
			// Null values become an empty string in this branch and the next, so callers only get
			// null when the type matches none of the three branches.
			return (getShortValue() == null ? "" : getShortValue());
		}
		else if( ue.getUeType().equals("") ){
			// Goes through the security-checked getter, so this branch can throw
			// SecurityAccessException.
			return (getNewLongValue()  == null ? "" : getNewLongValue());
		}
		else{
			return null;
		}
	}

	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}

	public SnpLinkUeUsedUeOrig getLinkUeUsedUeOrig()
	{
		return LinkUeUsedUeOrig;
	}

	public SnpLinkUeUsedUserExit getLinkUeUsedUserExit()
	{
		return LinkUeUsedUserExit;
	}

	/**
	 * Runs getterSecurityControl before reading the field, so a refused check throws without
	 * returning the value.
	 */
	public String getNewLongValue() throws SecurityAccessException
	{
		getterSecurityControl();
		return NewLongValue;
	}

	protected String getObjectDbGetNonStdSelectClause()
	{
		return decodeString26("");
	}

	/**
	 * Background object filling: loads the long text value of the user exit.
	 */
	protected void initializeNonPersistantFields() throws Exception
	{
		try
		{
			// Only the matching user exit type loads text, and only when the text key isn't null.
			// For other types both long-value fields keep whatever they held before.
			if( ((SnpUserExit)getLinkUeUsedUserExit().getInstance()).getUeType().equals("") )
			{
				if( ! ITxtValue.isIsNull() )
				{
					String txtValue[] = SnpTxt.getString(ITxtValue,getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
					// The text is taken from element 0 of the returned array. The same string is
					// then copied into NewLongValue, so the two fields start out equal.
					setDbLongValue(txtValue[0]);
					setNewLongValue(getDbLongValue());
				}
			}
		}
		catch( SecurityAccessException eException )
		{
			// A security refusal clears both long values instead of failing the load.
			setDbLongValue(null);
			setNewLongValue(null);
		}
	}

	/**
	 * Inserts only when both the user exit and the origin keys are set.
	 */
	protected void insertActionForDuplication(boolean flagFull,boolean flagExecute) throws Exception
	{
		// When duplicationCheck has cleared either key, no row is inserted; when both keys are
		// set, the superclass insert runs with the same flags.
		if( (getIUserExit() != null) &&
				(getIUeOrig() != null) )
			{
				super.insertActionForDuplication(flagFull,flagExecute);
		}
	}


	public void setDbLongValue(String newString)
	{
		DbLongValue = newString;
	}	

	public void setFkType(String newString)
	{
		FkType = newString;
	}


	/**
	 * Sets the key matching the checked table from a single IN parameter.
	 */
	public void setForeignKeyValue(String tableChecked, SnpsParam[] rsFkValue) throws Exception
	{
		// Each group is checked independently, so a table name matching several groups sets
		// several keys from the same parameter.
		if(		(tableChecked.equals(decodeString26(""))) ||
				(tableChecked.equals(decodeString26(""))) ||
				(tableChecked.equals(decodeString26(""))) ||
				(tableChecked.equals(decodeString26(""))) ||
				(tableChecked.equals(decodeString26(""))) )
		{
			// Only a single parameter of type 2 is accepted. Other shapes are ignored without
			// error, and its raw value is cast to DbInt.
			if(		(rsFkValue.length == 1) &&
					(rsFkValue[0].getType() == 2) )
			{
				setIInstance((DbInt)rsFkValue[0].getRawValue());
			}
		}
		if( 	(tableChecked.equals(decodeString26(""))) )
		{
			if(		(rsFkValue.length == 1) &&
					(rsFkValue[0].getType() == 2) )
			{
				setIUserExit((DbInt)rsFkValue[0].getRawValue());
			}
		}
		if( 	(tableChecked.equals(decodeString26(""))) )
		{
			if(		(rsFkValue.length == 1) &&
					(rsFkValue[0].getType() == 2) )
			{
				setIUeOrig((DbInt)rsFkValue[0].getRawValue());
			}
		}
		if( 	(tableChecked.equals(decodeString26(""))) )
		{
			if(		(rsFkValue.length == 1) &&
					(rsFkValue[0].getType() == 2) )
			{
				setITxtValue((DbInt)rsFkValue[0].getRawValue());
			}
		}
	}

	/**
	 * Replaces the whole array returned by getLinkLst; the individual link fields are left as they
	 * were.
	 */
	public void setLinkLst(DwgLink[] newDwgLinkNewArray)
	{
		LinkLst = newDwgLinkNewArray;
	}

	public void setLinkUeUsedUeOrig(SnpLinkUeUsedUeOrig newSnpLinkUeUsedUeOrig)
	{
		LinkUeUsedUeOrig = newSnpLinkUeUsedUeOrig;
	}

	public void setLinkUeUsedUserExit(SnpLinkUeUsedUserExit newSnpLinkUeUsedUserExit)
	{
		LinkUeUsedUserExit = newSnpLinkUeUsedUserExit;
	}

	public void setNewLongValue(String newString) throws SecurityAccessException
	{
		// The security check runs first, so if it throws, the field keeps its old value.
		setterSecurityControl();
		NewLongValue = newString;
	}

	public String toXml() throws SecurityAccessException
	{
		// When the flag is set, extra text is appended after each non-null value.
		boolean flagSQL = SnpConnect.sqlCheckFlag;
		StringBuffer bufferXml = new StringBuffer();

		// Dumping begin
		bufferXml.append(decodeString26(""));

		// Dumping IUeOrig
		bufferXml.append(decodeString26(""));
		// Each field is written the same way: an opening piece, then either the value between two
		// pieces or a null marker, then a closing piece. The order is IUeOrig, IUserExit,
		// IInstance, ShortValue, ITxtValue, FkType, and the long text values are not written.
		if( getIUeOrig() != null )
		{
			bufferXml.append(decodeString26("")+getIUeOrig().toString()+decodeString26(""));
			if( flagSQL ) {bufferXml.append(decodeString26(""));};
		}
		else
		{
			bufferXml.append(decodeString26(""));
		}
		bufferXml.append(decodeString26(""));

		// Dumping IUserExit
		bufferXml.append(decodeString26(""));
		if( getIUserExit() != null )
		{
			bufferXml.append(decodeString26("")+getIUserExit().toString()+decodeString26(""));
			if( flagSQL ) {bufferXml.append(decodeString26(""));};
		}
		else
		{
			bufferXml.append(decodeString26(""));
		}
		bufferXml.append(decodeString26(""));

		// Dumping IInstance
		bufferXml.append(decodeString26(""));
		if( getIInstance() != null )
		{
			bufferXml.append(decodeString26("")+getIInstance().toString()+decodeString26(""));
			if( flagSQL ) {bufferXml.append(decodeString26(""));};
		}
		else
		{
			bufferXml.append(decodeString26(""));
		}
		bufferXml.append(decodeString26(""));

		// Dumping ShortValue
		bufferXml.append(decodeString26(""));
		if( getShortValue() != null )
		{
			bufferXml.append(decodeString26("")+getShortValue().toString()+decodeString26(""));
			if( flagSQL ) {bufferXml.append(decodeString26(""));};
		}
		else
		{
			bufferXml.append(decodeString26(""));
		}
		bufferXml.append(decodeString26(""));

		// Dumping ITxtValue
		bufferXml.append(decodeString26(""));
		if( getITxtValue() != null )
		{
			bufferXml.append(decodeString26("")+getITxtValue().toString()+decodeString26(""));
			if( flagSQL ) {bufferXml.append(decodeString26(""));};
		}
		else
		{
			bufferXml.append(decodeString26(""));
		}
		bufferXml.append(decodeString26(""));

		// Dumping FkType
		bufferXml.append(decodeString26(""));
		if( getFkType() != null )
		{
			bufferXml.append(decodeString26("")+getFkType().toString()+decodeString26(""));
			if( flagSQL ) {bufferXml.append(decodeString26(""));};
		}
		else
		{
			bufferXml.append(decodeString26(""));
		}
		bufferXml.append(decodeString26(""));

		// Dumping the end
		bufferXml.append(decodeString26(""));

		return bufferXml.toString();
	}

	/**
	 * Reverses the XOR encoding of the string constants.
	 */
	private static String decodeString26(String encoded)
	{
		// Works on a copy of the characters and XORs each one with a key chosen by its index
		// modulo 5, so the five keys repeat in a cycle; an empty input returns an empty string.
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for( int i = 0; i < length; i++ )
		{
			int key;
			switch( i % 5 )
			{
				case 0:
					key = 17;
					break;
				case 1:
					key = 41;
					break;
				case 2:
					key = 116;
					break;
				case 3:
					key = 15;
					break;
				default:
					key = 82;
					break;
			}
			// XOR with the same key is its own inverse, so the same routine both encodes and
			// decodes a character.
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}

}
