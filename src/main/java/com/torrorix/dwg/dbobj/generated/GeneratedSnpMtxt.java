package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMtxt;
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

public abstract class GeneratedSnpMtxt extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable
{
	// Attributes
	protected String Enc;
	protected String EncKey;
	protected DbInt ITxt = new DbInt();
	protected DbInt ITxtOrig = new DbInt();

	// SnpsObject constants
	protected static final String MSG_SNPMTXT_NOT_EXIST = "";
	
	/**
	 * The default Constructor
	 **/
	public GeneratedSnpMtxt(DwgSecurityManager secMgr)
			throws SecurityAccessException
	{
		super(secMgr);
	}
	/**
	 * The copy Constructor
	 **/
	public GeneratedSnpMtxt(GeneratedSnpMtxt theCopy)
	{
		super(theCopy);
		if (theCopy == null)
		{
			return;
		}
		// Objects
		if (theCopy.Enc != null)
		{
			this.Enc = theCopy.Enc;
		}
		if (theCopy.EncKey != null)
		{
			this.EncKey = theCopy.EncKey;
		}
		if (theCopy.ITxt != null)
		{
			this.ITxt = new DbInt(theCopy.ITxt);
		}
		if (theCopy.ITxtOrig != null)
		{
			this.ITxtOrig = new DbInt(theCopy.ITxtOrig);
		}
	}
	/**
	 * Returns the Enc variable .
	 * @return The Enc value.
	 **/
	public String getEnc()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return Enc;
	}
	/**
	 * Returns the EncKey variable .
	 * @return The EncKey value.
	 **/
	public String getEncKey()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return EncKey;
	}
	/**
	 * Returns the ITxt variable .
	 * @return The ITxt value.
	 **/
	public DbInt getITxt()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return ITxt;
	}
	/**
	 * Returns the ITxtOrig variable .
	 * @return The ITxtOrig value.
	 **/
	public DbInt getITxtOrig()
			throws SecurityAccessException
	{
		getterSecurityControl();
		return ITxtOrig;
	}
	/**
	 * Sets theEnc value to the Enc variable .
	 * @param Enc The Enc to set.
	 **/
	public void setEnc(String Enc)
			throws SecurityAccessException
	{
		setterSecurityControl();
		this.Enc = Enc;
	}
	/**
	 * Sets theEncKey value to the EncKey variable .
	 * @param EncKey The EncKey to set.
	 **/
	public void setEncKey(String EncKey)
			throws SecurityAccessException
	{
		setterSecurityControl();
		this.EncKey = EncKey;
	}
	/**
	 * Sets theITxt value to the ITxt variable .
	 * @param ITxt The ITxt to set.
	 **/
	public void setITxt(DbInt ITxt)
			throws SecurityAccessException
	{
		setterSecurityControl();
		this.ITxt = ITxt;
	}
	/**
	 * Sets theITxtOrig value to the ITxtOrig variable .
	 * @param ITxtOrig The ITxtOrig to set.
	 **/
	public void setITxtOrig(DbInt ITxtOrig)
			throws SecurityAccessException
	{
		setterSecurityControl();
		this.ITxtOrig = ITxtOrig;
	}
	/**
	 * Return a String representation of the Snpmtxt.
	 * @return String representation of this DwgObject.
	 **/
	public String toString()
	{
		return new String(new StringBuffer(decode("")).append(this.Enc).append(decode("")).append(this.EncKey).append(decode("")).append(this.ITxt).append(decode("")).append(this.ITxtOrig).toString());
	}
	/**
	 * Static factory method to read an object of the class by its identifiers.
	 * @param IdentParams the identifier parameters
	 * @param WorkRepConnect the DwgConnection of the work repository
	 * @return an initialized object
	 **/
	public synchronized static DwgObject getObjectByIdent(SnpsParam[] IdentParams, DwgConnectConnection GlobalRepConnect, DwgConnectConnection WorkRepConnect, DwgSecurityManager secuMgr)
			throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		SnpMtxt newObj = new SnpMtxt(secuMgr);
		newObj.setRepositoryConnection(WorkRepConnect);
		newObj.setSecurityConnection(WorkRepConnect);
		String Sql = null;
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(WorkRepConnect.getConnectConnection());
		int setupFlags = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag;
		Sql = new StringBuffer(String.valueOf(newObj.getObjectDbGetStdSelectClause())).append(decode("")).append(newObj.getObjectDbGetStdFromClause()).append(decode("")).append(newObj.getObjectDbGetStdWhereClause()).toString();
		query.setSqlTxt(Sql);
		query.addParam(IdentParams);
		try
		{
			ResultSet rs_identity = query.executeQuery();
			boolean isIdentityLeft = false;
			boolean isDataLeft = rs_identity.next();
			if (isDataLeft)
			{
				newObj.getObjectFieldsFromDb(rs_identity);
				newObj.setInitialState(1);
				isIdentityLeft = (setupFlags == 0);
			}
			if (!isIdentityLeft)
			{
				throw new SnpsInexistantObjectException(decode(""));
			}
		}
		finally
		{
			query.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decode("")).append(newObj).append("\n").toString());
		}
		return (DwgObject)newObj;
	}
	/**
	 * Returns The Select clause to retrieve a DwgObject
	 * @return The Select clause to retrieve a DwgObject
	 **/
	protected String getObjectDbGetStdSelectClause()
	{
		return decode("");
	}
	/**
	 * Returns The Select clause to retrieve a DwgObject prefixed with the table name
	 * @return The Select clause to retrieve a DwgObject
	 **/
	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return decode("");
	}
	/**
	 * Returns The FROM Clause to retrieve a DwgObject
	 * @return The FROM Clause to retrieve a DwgObject
	 **/
	protected String getObjectDbGetStdFromClause()
	{
		return decode("");
	}
	/**
	 * Returns The WHERE Clause to retrieve a DwgObject
	 * @return The WHERE Clause to retrieve a DwgObject
	 **/
	protected String getObjectDbGetStdWhereClause()
	{
		return decode("");
	}
	/**
	 * Returns the full primary key to read its instance
	 * @return the identifiers key
	 **/
	public SnpsParam[] getObjectIdentfiers()
	{
		return new SnpsParam[] {new SnpsParam(ITxt, 2, decode(""))};
	}
	/**
	 * Define the identifiers from theirs parameters.
	 * @param IdentParams the identifiers key
	 **/
	protected final void setObjectIdentfiers(SnpsParam[] IdentParams)
			throws SecurityAccessException
	{
		if ((IdentParams.length == 1) && (IdentParams[0].getType() == 2))
		{
			setITxt(((DbInt)IdentParams[0].getRawValue()));
		}
	}
	/**
	 * Updates the DB with the attributes of the object.
	 **/
	public void updateAction()
			throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
	{
		SnpsQuery sqlUpdate = new SnpsQuery();
		sqlUpdate.setDbConnection(this.SecurityConnection.getConnectConnection());
		sqlUpdate.setSqlTxt(decode(""));
		sqlUpdate.addParam(getEnc(), 12, decode(""));
		sqlUpdate.addParam(getEncKey(), 12, decode(""));
		sqlUpdate.addParam(getITxt(), 2, decode(""));
		sqlUpdate.addParam(getITxtOrig(), 2, decode(""));
		int resultCount = 0;
		try
		{
			resultCount = sqlUpdate.executeUpdate();
		}
		finally
		{
			sqlUpdate.close();
		}
		if (resultCount != 1)
		{
			throw new ExecutionException2(MSG_ERROR_GENERIC);
		}
	}
	/**
	 * Inserts the object in the database.
	 **/
	public void insertAction()
			throws SQLException, SecurityAccessException, SnpsQueryException, Exception
	{
		SnpsQuery SqlInsert = new SnpsQuery();
		SqlInsert.setDbConnection(this.SecurityConnection.getConnectConnection());
		SqlInsert.setSqlTxt(decode(""));
		SqlInsert.addParam(getEnc(), 12, decode(""));
		SqlInsert.addParam(getEncKey(), 12, decode(""));
		SqlInsert.addParam(getITxt(), 2, decode(""));
		SqlInsert.addParam(getITxtOrig(), 2, decode(""));
		try
		{
			SqlInsert.executeUpdate();
		}
		finally
		{
			SqlInsert.close();
		}
	}
	/**
	 * Returns true if the DwgObject is equal to an other DwgObject
	 * @return true if the DwgObject is equal to an other DwgObject
	 **/
	public boolean equals(Object obj)
	{
		if ((obj != null) && (obj instanceof SnpMtxt))
		{
			return SnpsTools.equalsNullSafe(this.ITxt, ((GeneratedSnpMtxt)obj).ITxt);
		}
		return false;
	}
	/**
	 * This method retrieves the objects fields from a resulset.
	 **/
	protected final void getObjectFieldsFromDb(ResultSet rs)
			throws Exception, SQLException
	{
		int setupFlags = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag;
		this.Enc = rs.getString(decode(""));
		this.EncKey = rs.getString(decode(""));
		if (this.ITxt == null)
		{
			this.ITxt = new DbInt(rs.getLong(decode("")), rs.wasNull());
			if (setupFlags != 0)
			{
				this.ITxt.setValue(rs.getLong(decode("")), rs.wasNull());
			}
		}
		else
		{
			this.ITxt.setValue(rs.getLong(decode("")), rs.wasNull());
		}
		if (this.ITxtOrig == null)
		{
			this.ITxtOrig = new DbInt(rs.getLong(decode("")), rs.wasNull());
			if (setupFlags != 0)
			{
				this.ITxtOrig.setValue(rs.getLong(decode("")), rs.wasNull());
			}
		}
		else
		{
			this.ITxtOrig.setValue(rs.getLong(decode("")), rs.wasNull());
		}
		initializeNonPersistantFields();
	}
	/**
	 * Static factory method to get a Vector of objects of the class.
	 * @param ListParams the query parameters, may be null
	 * @param WorkRepConnect the DwgConnection of the work repository
	 * @param AddedWhereClause an additional clause appended to the query, may be null
	 * @return a Vector of initialized objects
	 **/
	public synchronized static Vector getObjectLst(SnpsParam[] ListParams, DwgConnectConnection GlobalRepConnect, DwgConnectConnection WorkRepConnect, DwgSecurityManager secuMgr, String AddedWhereClause)
			throws Exception, SQLException
	{
		int setupFlags = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag;
		Vector lst = new Vector();
		GeneratedSnpMtxt tmp_obj = new SnpMtxt(secuMgr);
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(WorkRepConnect.getConnectConnection());
		String sql_wherejoin = tmp_obj.getObjectDbGetStdSelectClause();
		if (null != AddedWhereClause)
		{
			query.setSqlTxt(new StringBuffer(String.valueOf(sql_wherejoin)).append(decode("")).append(tmp_obj.getObjectDbGetStdFromClause()).append(decode("")).append(AddedWhereClause).toString());
		}
		if (null == AddedWhereClause || setupFlags != 0)
		{
			query.setSqlTxt(new StringBuffer(String.valueOf(sql_wherejoin)).append(decode("")).append(tmp_obj.getObjectDbGetStdFromClause()).toString());
		}
		if (ListParams != null)
		{
			query.addParam(ListParams);
		}
		boolean isDataLeft = false;
		boolean isIdentityLeft = false;
		try
		{
			ResultSet rs_identity = query.executeQuery();
			if (setupFlags != 0)
			{
				isIdentityLeft = false;
			}
			else
			{
				isIdentityLeft = true;
			}
			// Alternates between advancing the result set and reading the current row
			while (true)
			{
				if (isIdentityLeft)
				{
					isDataLeft = rs_identity.next();
					if (!isDataLeft)
					{
						break;
					}
					isIdentityLeft = false;
				}
				else
				{
					SnpMtxt newObj = new SnpMtxt(secuMgr);
					newObj.setRepositoryConnection(WorkRepConnect);
					newObj.setSecurityConnection(WorkRepConnect);
					newObj.getObjectFieldsFromDb(rs_identity);
					newObj.setInitialState(1);
					lst.addElement(newObj);
					isIdentityLeft = true;
				}
			}
		}
		finally
		{
			query.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decode("")).append(lst).append("\n").toString());
		}
		return lst;
	}
	/**
	 * Returns the XML representation of SnpMtxt
	 * @return The XML representation of SnpMtxt
	 **/
	public String toXml()
			throws SecurityAccessException
	{
		int setupFlags = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag;
		StringBuffer strbuff = new StringBuffer();
		strbuff.append(decode(""));
		strbuff.append(decode(""));
		if(getEnc() != null)
		{
			strbuff.append(new StringBuffer(decode("")).append(getEnc().toString()).append(decode("")).toString());
			if(setupFlags != 0)
			{
				strbuff.append(decode(""));
			}
		}
		else
		{
			strbuff.append(decode(""));
		}
		strbuff.append(decode(""));
		strbuff.append(decode(""));
		if(getEncKey() != null)
		{
			strbuff.append(new StringBuffer(decode("")).append(getEncKey().toString()).append(decode("")).toString());
			if(setupFlags != 0)
			{
				strbuff.append(decode(""));
			}
		}
		else
		{
			strbuff.append(decode(""));
		}
		strbuff.append(decode(""));
		strbuff.append(decode(""));
		if(getITxt() != null)
		{
			strbuff.append(new StringBuffer(decode("")).append(getITxt().toString()).append(decode("")).toString());
			if(setupFlags != 0)
			{
				strbuff.append(decode(""));
			}
		}
		else
		{
			strbuff.append(decode(""));
		}
		strbuff.append(decode(""));
		strbuff.append(decode(""));
		if(getITxtOrig() != null)
		{
			strbuff.append(new StringBuffer(decode("")).append(getITxtOrig().toString()).append(decode("")).toString());
			if(setupFlags != 0)
			{
				strbuff.append(decode(""));
			}
		}
		else
		{
			strbuff.append(decode(""));
		}
		strbuff.append(decode(""));
		strbuff.append(decode(""));
		return strbuff.toString();
	}
	/**
	 * Returns an array of SQL Delete orders as string for the group of class that can be suppressed by this DwgObject.
	 * @return The String[] of SQL Delete orders.
	 **/
	protected String[] getDeleteOrders() 
	{
		return new String[] {new String(decode(""))};
	}
	/**
	 * Returns a Vector of SQL Delete order parameters.
	 * @return The Vector of SQL Delete order parameters.
	 **/
	protected Vector getDeleteParam() 
	{
		Vector params = new Vector();
		params.addElement(new SnpsParam(ITxt, 2, decode("")));
		return params;
	}
	/**
	 * Returns the location of the object in the repository.
	 * @return an empty string
	 **/
	public String getObjectLocation()
	{
		return "";
	}
	/**
	 * Decodes an obfuscated string by XOR with a repeating five-value key.
	 **/
	private static String decode( String str )
	{
		char[] chars = str.toCharArray();
		int n = chars.length;
		for (int i = 0 ; i < n ;i++)
		{
			int j = i;
			char c = chars[j];
			switch (i % 5)
			{
				case 0 :
				{
					c ^= 24;
					break;
				}
				case 1 :
				{
					c ^= 43;
					break;
				}
				case 2 :
				{
					c ^= 121;
					break;
				}
				case 3 :
				{
					c ^= 76;
					break;
				}
				case 4 :
				{
					c ^= 105;
					break;
				}
			}
			chars[j] = c;
		}
		return new String(chars);
	}
}
