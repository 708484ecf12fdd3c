/*
 * Maps one database row, keyed by an object id and a column order number, to a Java object that
 * carries one numeric and one string value. Static finders build a query from the select, from and
 * where clause methods and run it on the repository connection. They fill new SnpObjectIdCol
 * instances through getObjectFieldsFromDb and mark each with initial state 1. Instance methods
 * write the four fields back through insert and update statements, and they expose the two key
 * fields as parameters for lookup and delete. Every getter and setter first passes the security
 * manager's check, so any field access through them can throw SecurityAccessException.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObjectIdCol;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Abstract base holding the persisted fields; SnpObjectIdCol is the concrete type that the static
 * finders instantiate and that equals accepts.
 */
public abstract class GeneratedSnpObjectIdCol extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable
{

	/**
	 * Second key part, paired with IObjectId; it always follows IObjectId in the identifier and
	 * delete parameter lists.
	 */
	protected DbInt ColOrder = new DbInt();

	/**
	 * First key part; together with ColOrder it alone decides equals and identifies the row.
	 */
	protected DbInt IObjectId = new DbInt();

	protected DbInt NumValue = new DbInt();

	/**
	 * Read as a string column and bound as VARCHAR; unlike the numeric fields it has no DbInt
	 * wrapper and starts out null, which toXml handles in its own branch.
	 */
	protected String StrValue;

	protected static final String MSG_SNPOBJECTIDCOL_NOT_EXIST = "";
	
	public GeneratedSnpObjectIdCol(DwgSecurityManager securityManager)
			throws SecurityAccessException
	{
		super(securityManager);
	}

	/**
	 * Each non-null DbInt field of the source is rebuilt through the DbInt constructor. A null
	 * source field leaves the default DbInt from the field initializer in place, so the copy never
	 * holds that null.
	 */
	public GeneratedSnpObjectIdCol(GeneratedSnpObjectIdCol object)
	{
		super(object);
		// A null source leaves every field at its default, after the superclass constructor has
		// already run with null.
		if (object == null)
			return;
		if (object.ColOrder != null)
			ColOrder = new DbInt(object.ColOrder);
		if (object.IObjectId != null)
			IObjectId = new DbInt(object.IObjectId);
		if (object.NumValue != null)
			NumValue = new DbInt(object.NumValue);
		if (object.StrValue != null)
			StrValue = object.StrValue;
	}

	/**
	 * Each getter runs getterSecurityControl and then returns the field reference itself, so a
	 * caller that changes the returned DbInt changes this object.
	 */
	public DbInt getColOrder() throws SecurityAccessException
	{
		getterSecurityControl();
		return ColOrder;
	}

	public DbInt getIObjectId() throws SecurityAccessException
	{
		getterSecurityControl();
		return IObjectId;
	}

	public DbInt getNumValue() throws SecurityAccessException
	{
		getterSecurityControl();
		return NumValue;
	}

	public String getStrValue() throws SecurityAccessException
	{
		getterSecurityControl();
		return StrValue;
	}

	/**
	 * Setters store the given reference as is, including null, once setterSecurityControl passes.
	 */
	public void setColOrder(DbInt value) throws SecurityAccessException
	{
		setterSecurityControl();
		ColOrder = value;
	}

	public void setIObjectId(DbInt value) throws SecurityAccessException
	{
		setterSecurityControl();
		IObjectId = value;
	}

	public void setNumValue(DbInt value) throws SecurityAccessException
	{
		setterSecurityControl();
		NumValue = value;
	}

	public void setStrValue(String value) throws SecurityAccessException
	{
		setterSecurityControl();
		StrValue = value;
	}

	/**
	 * Reads the fields directly rather than through the getters, so the security checks are
	 * skipped and the method can serve the verbose logging in the finders.
	 */
	public final String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(xorDecodeString(""));
		sb.append(ColOrder);
		sb.append(xorDecodeString(""));
		sb.append(IObjectId);
		sb.append(xorDecodeString(""));
		sb.append(NumValue);
		sb.append(xorDecodeString(""));
		sb.append(StrValue);
		return sb.toString();
	}

	/**
	 * Loads the first row that matches the identifier parameters, joining the select, from and
	 * where clauses with separators and binding params in the order the where clause expects. When
	 * no row is found it raises SnpsInexistantObjectException, and the finally block closes the
	 * query either way. Being static synchronized, concurrent lookups through this class run one
	 * at a time.
	 */
	public static synchronized DwgObject getObjectByIdent(
			com.torrorix.sql.SnpsParam[] params,
			DwgConnectConnection aRepositoryConnection,
			DwgConnectConnection aSecurityConnection,
			DwgSecurityManager securityManager)
			throws SnpsInexistantObjectException, SQLException,
			SecurityAccessException, Exception
	{
		SnpObjectIdCol objectReturned = new SnpObjectIdCol(securityManager);
		objectReturned.setRepositoryConnection(aRepositoryConnection);
		objectReturned.setSecurityConnection(aSecurityConnection);
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(aRepositoryConnection.getConnectConnection());
		query.setSqlTxt(new StringBuffer(String.valueOf(objectReturned
				.getObjectDbGetStdSelectClause())).append(xorDecodeString(""))
				.append(objectReturned.getObjectDbGetStdFromClause()).append(
						xorDecodeString("")).append(
						objectReturned.getObjectDbGetStdWhereClause())
				.toString());
		query.addParam(params);
		try
		{
			ResultSet rslt = query.executeQuery();
			if (rslt.next())
			{
				objectReturned.getObjectFieldsFromDb(rslt);
				objectReturned.setInitialState(1);
				if (GeneratedSnpConnect.setupFlag != '\0')
					throw new SnpsInexistantObjectException(
							xorDecodeString(""));
			} else
				throw new SnpsInexistantObjectException(
						xorDecodeString(""));
		} finally
		{
			query.close();
		}
		// Logs only at verbose level 4 or above; the object's toString supplies the field dump.
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log((new StringBuffer(xorDecodeString(""))).append(
					objectReturned).append("\n").toString());
		return objectReturned;
	}

	protected String getObjectDbGetStdSelectClause()
	{
		return xorDecodeString("");
	}

	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return xorDecodeString("");
	}

	protected String getObjectDbGetStdFromClause()
	{
		return xorDecodeString("");
	}

	protected String getObjectDbGetStdWhereClause()
	{
		return xorDecodeString("");
	}

	/**
	 * Key parameters in the order IObjectId then ColOrder, both NUMERIC; setObjectIdentfiers reads
	 * them back by this same position.
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		SnpsParam[] params =
		{ new SnpsParam(IObjectId,Types.NUMERIC,xorDecodeString("")),
				new SnpsParam(ColOrder,Types.NUMERIC,xorDecodeString("")) };
		return params;
	}

	protected final void setObjectIdentfiers(SnpsParam[] params)
			throws SecurityAccessException
	{
		// Only a two-element array with both types NUMERIC is accepted; any other shape is ignored
		// and the key stays unchanged. Example: the array from getObjectIdentfiers sets IObjectId
		// from element 0 and ColOrder from element 1. A raw value that is not a DbInt throws
		// ClassCastException.
		if (params.length == 2 && params[0].getType() == Types.NUMERIC
				&& params[1].getType() == Types.NUMERIC)
		{
			setIObjectId((DbInt) params[0].getRawValue());
			setColOrder((DbInt) params[1].getRawValue());
		}
	}

	/**
	 * Binds all four fields through the getters, so a failed security check stops the update
	 * before any SQL runs. Exactly one affected row is required: a count of 0 or 2 both raise
	 * ExecutionException2, and the query is already closed when that happens.
	 */
	public final void updateAction() throws SQLException,
			SecurityAccessException, ExecutionException2, SnpsQueryException,
			Exception
	{
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(RepositoryConnection.getConnectConnection());
		query.setSqlTxt(xorDecodeString(""));
		// The statement's placeholders must follow this binding order: ColOrder, IObjectId,
		// NumValue, StrValue.
		query.addParam(getColOrder(),Types.NUMERIC,xorDecodeString(""));
		query.addParam(getIObjectId(),Types.NUMERIC,xorDecodeString(""));
		query.addParam(getNumValue(),Types.NUMERIC,xorDecodeString(""));
		query.addParam(getStrValue(),Types.VARCHAR,xorDecodeString(""));
		int updateCount;
		try
		{
			updateCount = query.executeUpdate();
		} finally
		{
			query.close();
		}
		if (updateCount != 1)
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
	}

	/**
	 * Uses the same four bindings as updateAction but ignores the update count, so only an
	 * exception from executeUpdate signals failure.
	 */
	public final void insertAction() throws SQLException,
			SecurityAccessException, SnpsQueryException, Exception
	{
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(RepositoryConnection.getConnectConnection());
		query.setSqlTxt(xorDecodeString(""));
		query.addParam(getColOrder(),Types.NUMERIC,xorDecodeString(""));
		query.addParam(getIObjectId(),Types.NUMERIC,xorDecodeString(""));
		query.addParam(getNumValue(),Types.NUMERIC,xorDecodeString(""));
		query.addParam(getStrValue(),Types.VARCHAR,xorDecodeString(""));
		try
		{
			query.executeUpdate();
		} finally
		{
			query.close();
		}
	}

	/**
	 * Equality rests on the key alone: two objects with the same IObjectId and ColOrder are equal
	 * even when NumValue or StrValue differ. An argument that is not a SnpObjectIdCol, including
	 * another subclass of this abstract class, returns false.
	 */
	public boolean equals(Object o)
	{
		if (o == null || !(o instanceof SnpObjectIdCol))
			return false;
		if (SnpsTools.equalsNullSafe(IObjectId, ((GeneratedSnpObjectIdCol) o).IObjectId)
				&& SnpsTools.equalsNullSafe(ColOrder, ((GeneratedSnpObjectIdCol) o).ColOrder))
			return true;
		return false;
	}

	/**
	 * Reads the current row of rslt without moving the cursor. Each wasNull call must directly
	 * follow its own getLong so that the null flag belongs to that column. Existing DbInt fields
	 * are updated in place instead of replaced, a null field gets a new DbInt, and
	 * initializeNonPersistantFields runs only after every persisted field is set.
	 */
	protected final void getObjectFieldsFromDb(ResultSet rslt)
			throws Exception, SQLException
	{
		if( GeneratedSnpConnect.setupFlag != '\0' )
		{
			if( ColOrder == null )
			{
				ColOrder = new DbInt(rslt.getLong(xorDecodeString("")), rslt.wasNull());
				ColOrder.setValue(rslt.getLong(xorDecodeString("")), rslt.wasNull());
			}
			else
				ColOrder.setValue(rslt.getLong(xorDecodeString("")), rslt.wasNull());
		
			if( IObjectId == null )
			{
				IObjectId = new DbInt(rslt.getLong(xorDecodeString("")), rslt.wasNull());
				IObjectId.setValue(rslt.getLong(xorDecodeString("")), rslt.wasNull());
			}
			else
				IObjectId.setValue(rslt.getLong(xorDecodeString("")), rslt.wasNull());
		
			if( NumValue == null )
			{
				NumValue = new DbInt(rslt.getLong(xorDecodeString("")), rslt.wasNull());
				NumValue.setValue(rslt.getLong(xorDecodeString("")), rslt.wasNull());
			}
			else
				NumValue.setValue(rslt.getLong(xorDecodeString("")), rslt.wasNull());
		}
		else
		{
			if( ColOrder == null )
			{
				ColOrder = new DbInt(rslt.getLong(xorDecodeString("")), rslt.wasNull());
			}
			else
				ColOrder.setValue(rslt.getLong(xorDecodeString("")), rslt.wasNull());
		
			if( IObjectId == null )
			{
				IObjectId = new DbInt(rslt.getLong(xorDecodeString("")), rslt.wasNull());
			}
			else
				IObjectId.setValue(rslt.getLong(xorDecodeString("")), rslt.wasNull());
		
			if( NumValue == null )
			{
				NumValue = new DbInt(rslt.getLong(xorDecodeString("")), rslt.wasNull());
			}
			else
				NumValue.setValue(rslt.getLong(xorDecodeString("")), rslt.wasNull());
		}
		// JDBC getString returns null for SQL NULL, so StrValue is assigned directly with no
		// wrapper.
		StrValue = rslt.getString(xorDecodeString(""));
		initializeNonPersistantFields();
	}

	/**
	 * Returns the matching rows as loaded SnpObjectIdCol objects in result-set order; an empty
	 * result gives an empty Vector, never null. A null sqlWhereClause runs the select and from
	 * clauses without a where part. params is bound only when non-null, so its placeholders must
	 * come from sqlWhereClause.
	 */
	public static synchronized Vector getObjectLst(
			com.torrorix.sql.SnpsParam[] params,
			DwgConnectConnection aRepositoryConnection,
			DwgConnectConnection aSecurityConnection,
			DwgSecurityManager securityManager, String sqlWhereClause)
			throws Exception, SQLException
	{
		Vector returnedVector = new Vector();
		// Built only to reach the clause-building instance methods; it is never added to the
		// result.
		GeneratedSnpObjectIdCol methodObject = new SnpObjectIdCol(securityManager);
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(aRepositoryConnection.getConnectConnection());
		String selectClause = methodObject.getObjectDbGetStdSelectClause();
		if (sqlWhereClause != null)
			query.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(xorDecodeString(""))
					.append(methodObject.getObjectDbGetStdFromClause()).append(
							xorDecodeString("")).append(sqlWhereClause).toString());
		if (sqlWhereClause == null || GeneratedSnpConnect.setupFlag != '\0')
			query.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(xorDecodeString(""))
					.append(methodObject.getObjectDbGetStdFromClause()).toString());
		if (params != null)
			query.addParam(params);
		try
		{
			ResultSet rslt = query.executeQuery();
			// When setupFlag is set, the first row is read before the cursor is advanced
			boolean recursion = true;
			if( GeneratedSnpConnect.setupFlag != '\0' )
				recursion = false;
			SnpObjectIdCol returnedObject;
			while ( !recursion || rslt.next() )
			{
				recursion = true;
				// A fresh object per row, given both connections and state 1 before it is
				// appended.
				returnedObject = new SnpObjectIdCol(securityManager);
				returnedObject.setRepositoryConnection(aRepositoryConnection);
				returnedObject.setSecurityConnection(aSecurityConnection);
				returnedObject.getObjectFieldsFromDb(rslt);
				returnedObject.setInitialState(1);
				returnedVector.addElement(returnedObject);
			}
		} finally
		{
			query.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log((new StringBuffer(xorDecodeString(""))).append(
					returnedVector).append("\n").toString());
		return returnedVector;
	}

	/**
	 * Writes the four fields in the order ColOrder, IObjectId, NumValue, StrValue, each wrapped in
	 * fixed markup, with a separate fragment written when a field is null. Values go through the
	 * getters, so one failed security check aborts the whole string.
	 */
	public final String toXml() throws SecurityAccessException
	{
		StringBuffer sb = new StringBuffer();
		sb.append(xorDecodeString(""));
		sb.append(xorDecodeString(""));
		if (getColOrder() != null)
		{
			sb.append((new StringBuffer(xorDecodeString("")))
					.append(getColOrder().toString()).append(xorDecodeString("")).toString());
			if( GeneratedSnpConnect.setupFlag != '\0' )
				sb.append(xorDecodeString(""));
		} else
			sb.append(xorDecodeString(""));
		sb.append(xorDecodeString(""));
		sb.append(xorDecodeString(""));
		if (getIObjectId() != null)
		{
			sb.append((new StringBuffer(xorDecodeString("")))
					.append(getIObjectId().toString()).append(xorDecodeString("")).toString());
			if( GeneratedSnpConnect.setupFlag != '\0' )
				sb.append(xorDecodeString(""));
		} else
			sb.append(xorDecodeString(""));
		sb.append(xorDecodeString(""));
		sb.append(xorDecodeString(""));
		if (getNumValue() != null)
		{
			sb.append((new StringBuffer(xorDecodeString("")))
					.append(getNumValue().toString()).append(xorDecodeString("")).toString());
			if( GeneratedSnpConnect.setupFlag != '\0' )
				sb.append(xorDecodeString(""));
		} else
			sb.append(xorDecodeString(""));
		sb.append(xorDecodeString(""));
		sb.append(xorDecodeString(""));
		if (getStrValue() != null)
		{
			sb.append((new StringBuffer(xorDecodeString("")))
					.append(getStrValue().toString()).append(xorDecodeString("")).toString());
			if( GeneratedSnpConnect.setupFlag != '\0' )
				sb.append(xorDecodeString(""));
		} else
			sb.append(xorDecodeString(""));
		sb.append(xorDecodeString(""));
		sb.append(xorDecodeString(""));
		return sb.toString();
	}

	/**
	 * Holds a single delete statement; getDeleteParam supplies its key values.
	 */
	protected String[] getDeleteOrders()
	{
		return (new String[]
		{ new String(xorDecodeString("")) });
	}

	/**
	 * Wraps the current key fields, IObjectId first and then ColOrder, in new SnpsParam objects on
	 * each call, matching the order of getObjectIdentfiers.
	 */
	protected Vector getDeleteParam()
	{
		Vector params = new Vector();
		params.addElement(new SnpsParam(IObjectId,Types.NUMERIC,xorDecodeString("")));
		params.addElement(new SnpsParam(ColOrder,Types.NUMERIC,xorDecodeString("")));
		return params;
	}



	/**
	 * Returns the same empty location for every instance, whatever its fields hold.
	 */
	public String getObjectLocation()
	{
		return "";
	}

	// Decodes a string obfuscated with a repeating five-character XOR key
	private static String xorDecodeString(String p_str)
	{
		char[] strData = p_str.toCharArray();
		int len = strData.length;
		// The index i modulo 5 picks the key entry, so the sixth character (i = 5) reuses entry 0;
		// the output length always equals the input length.
		for (int i = 0; i < len; i++)
		{
			strData[i] = (char) (strData[i] ^ cXorCodeArray[i % 5]);
		}
		return new String(strData);
	}

    /**
     * The modulus in xorDecodeString assumes exactly five entries; a shorter array would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static char cXorCodeArray[] = { 60, 78, 71, 113, 97 } ;

}
