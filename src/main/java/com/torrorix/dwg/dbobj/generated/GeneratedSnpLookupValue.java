/*
 * Maps one lookup-value row between a database and an object guarded by a security manager, with
 * one getter and setter per column, each running a security check first. Static finders build
 * SELECT text from the select, from and where clause methods, run it through SnpsQuery, and fill
 * new SnpLookupValue instances via getObjectFieldsFromDb before marking them with
 * setInitialState(1). Instance methods write the object back by insert or update, list delete
 * orders and parameters, and render text or XML. ILookup and LkCode together act as the identity
 * for lookup, equality and deletion. Every literal passes through decodeXorString before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLookupValue;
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

public abstract class GeneratedSnpLookupValue extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable 
{	
	protected String IndDefault;
	/**
	 * Starts as an empty DbInt rather than null, so getObjectFieldsFromDb normally updates this
	 * instance in place instead of allocating one.
	 */
	protected DbInt ILookup = new DbInt();
	protected String LkCode;
	protected String LkDisplayVal;
	protected String LkEditVal;
	protected String LkTextVal;
	protected final static String MSG_SNPLOOKUPVALUE_NOT_EXIST = "";
	public GeneratedSnpLookupValue(DwgSecurityManager dwgSecurityManager) throws SecurityAccessException
	{
		super(dwgSecurityManager);
	}
	/**
	 * Copies field by field; a null source returns right after super(obj), and a null source field
	 * leaves this object's default, so ILookup keeps its fresh empty DbInt in that case.
	 */
	public GeneratedSnpLookupValue(GeneratedSnpLookupValue obj)
	{
		super(obj);
		if (obj == null)
		{
			return;
		}
		if (obj.IndDefault != null)
		{
			IndDefault = obj.IndDefault;
		}
		if (obj.ILookup != null)
		{
			// ILookup is the only field rebuilt through new DbInt(...); the String fields are
			// immutable, so sharing their references between the two objects is harmless.
			ILookup = new DbInt(obj.ILookup);
		}
		if (obj.LkCode != null)
		{
			LkCode = obj.LkCode;
		}
		if (obj.LkDisplayVal != null)
		{
			LkDisplayVal = obj.LkDisplayVal;
		}
		if (obj.LkEditVal != null)
		{
			LkEditVal = obj.LkEditVal;
		}
		if (obj.LkTextVal != null)
		{
			LkTextVal = obj.LkTextVal;
		}
	}
	public String getIndDefault() throws SecurityAccessException
	{
		getterSecurityControl();
		return IndDefault;
	}
	/**
	 * Returns the held DbInt reference itself, so a caller that changes it changes this object
	 * without passing setterSecurityControl.
	 */
	public DbInt getILookup() throws SecurityAccessException
	{
		getterSecurityControl();
		return ILookup;
	}
	public String getLkCode() throws SecurityAccessException
	{
		getterSecurityControl();
		return LkCode;
	}
	public String getLkDisplayVal() throws SecurityAccessException
	{
		getterSecurityControl();
		return LkDisplayVal;
	}
	public String getLkEditVal() throws SecurityAccessException
	{
		getterSecurityControl();
		return LkEditVal;
	}
	public String getLkTextVal() throws SecurityAccessException
	{
		getterSecurityControl();
		return LkTextVal;
	}
	public void setIndDefault(String IndDefault) throws SecurityAccessException
	{
		setterSecurityControl();
		this.IndDefault = IndDefault;
	}
	public void setILookup(DbInt ILookup) throws SecurityAccessException
	{
		setterSecurityControl();
		this.ILookup = ILookup;
	}
	public void setLkCode(String LkCode) throws SecurityAccessException
	{
		setterSecurityControl();
		this.LkCode = LkCode;
	}
	public void setLkDisplayVal(String LkDisplayVal) throws SecurityAccessException
	{
		setterSecurityControl();
		this.LkDisplayVal = LkDisplayVal;
	}
	public void setLkEditVal(String LkEditVal) throws SecurityAccessException
	{
		setterSecurityControl();
		this.LkEditVal = LkEditVal;
	}
	public void setLkTextVal(String LkTextVal) throws SecurityAccessException
	{
		setterSecurityControl();
		this.LkTextVal = LkTextVal;
	}
	/**
	 * Reads the fields directly, not through the getters, so building this text runs no getter
	 * security check; null fields are appended by StringBuffer as null.
	 */
	public final String toString()
	{
		return new String(new StringBuffer(decodeXorString("")).append(IndDefault).append(decodeXorString("")).append(ILookup).append(decodeXorString("")).append(LkCode).append(decodeXorString("")).append(LkDisplayVal).append(decodeXorString("")).append(LkEditVal).append(decodeXorString("")).append(LkTextVal).toString());
	}
	/**
	 * Loads exactly one object by its identifiers: oparam is bound to the standard where clause, a
	 * missing row raises SnpsInexistantObjectException, and the query is closed in the finally
	 * block whether reading succeeds or throws.
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam oparam[], DwgConnectConnection dwgRepositoryConnection, DwgConnectConnection dwgSecurityConnection, DwgSecurityManager dwgSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		SnpLookupValue o = new SnpLookupValue(dwgSecurityManager);
		o.setRepositoryConnection(dwgSecurityConnection);
		o.setSecurityConnection(dwgSecurityConnection);
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(dwgSecurityConnection.getConnectConnection());
		// The statement is the concatenation of select clause, separator, from clause, separator
		// and where clause, so oparam must match, in order, the parameters that the where clause
		// expects.
		q.setSqlTxt(new StringBuffer(String.valueOf(o.getObjectDbGetStdSelectClause())).append(decodeXorString("")).append(o.getObjectDbGetStdFromClause()).append(decodeXorString("")).append(o.getObjectDbGetStdWhereClause()).toString());
		q.addParam(oparam);
		try
		{
			ResultSet rs = q.executeQuery();
			if (!(rs.next()))
			{
				throw new SnpsInexistantObjectException(decodeXorString(""));
			}
			// Fields are read before setInitialState(1), so the object is marked as loaded only
			// once its values are in place.
			o.getObjectFieldsFromDb(rs);
			o.setInitialState(1);
			if (com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag != 0)
			{
				throw new SnpsInexistantObjectException(decodeXorString(""));
			}
		}
		finally
		{
			q.close();
		}
		// The loaded object is logged only at verbose level 4 or higher, through toString.
		if (com.torrorix.core.SnpsObject.VerboseLevel >= 4)
		{
			com.torrorix.core.SnpsObject.log(new StringBuffer(decodeXorString("")).append(o).append("\n").toString());
		}
		return o;
	}
	protected String getObjectDbGetStdSelectClause()
	{
		return decodeXorString("");
	}
	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return decodeXorString("");
	}
	protected String getObjectDbGetStdFromClause()
	{
		return decodeXorString("");
	}
	protected String getObjectDbGetStdWhereClause()
	{
		return decodeXorString("");
	}
	/**
	 * Returns ILookup with type code 2 and LkCode with type code 12, in that order;
	 * setObjectIdentfiers and getDeleteParam rely on the same order and codes.
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		return new SnpsParam[]
		{
			new SnpsParam(ILookup, 2, decodeXorString("")), new SnpsParam(LkCode, 12, decodeXorString(""))
		};
	}
	/**
	 * An array with a length other than 2 or with unexpected type codes is ignored without error,
	 * leaving the identifiers unchanged; otherwise both values pass through the setters and so
	 * through setterSecurityControl.
	 */
	protected final void setObjectIdentfiers(SnpsParam oparam[]) throws SecurityAccessException
	{
		if (oparam.length != 2
			|| oparam[0].getType() != 2
			|| oparam[1].getType() != 12)
		{
			return;
		}
		setILookup((DbInt)oparam[0].getRawValue());
		setLkCode((String)oparam[1].getRawValue());
	}
	/**
	 * Binds all six columns, in a fixed order that must match the placeholders of the decoded SQL
	 * text; the first three values go through getters and so through getterSecurityControl, the
	 * last three are read directly.
	 */
	public final void updateAction() throws java.sql.SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
	{
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(SecurityConnection.getConnectConnection());
		q.setSqlTxt(decodeXorString(""));
		q.addParam(getIndDefault(), 12, decodeXorString(""));
		q.addParam(getILookup(), 2, decodeXorString(""));
		q.addParam(getLkCode(), 12, decodeXorString(""));
		q.addParam(LkDisplayVal, 12, decodeXorString(""));
		q.addParam(LkEditVal, 12, decodeXorString(""));
		q.addParam(LkTextVal, 12, decodeXorString(""));
		int nbrUpdaded = 0;
		try
		{
			nbrUpdaded = q.executeUpdate();
		}
		finally
		{
			q.close();
		}
		// Any affected-row count other than one, zero for a missing row or several for a
		// non-unique key, is reported as ExecutionException2 after the query has already been
		// closed.
		if (nbrUpdaded != 1)
		{
			throw new ExecutionException2(MSG_ERROR_GENERIC);
		}
	}
	/**
	 * Binds the same six parameters in the same order as updateAction, but the affected-row count
	 * is not checked, so only an exception from executeUpdate signals failure.
	 */
	public final void insertAction() throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception
	{
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(SecurityConnection.getConnectConnection());
		q.setSqlTxt(decodeXorString(""));
		q.addParam(getIndDefault(), 12, decodeXorString(""));
		q.addParam(getILookup(), 2, decodeXorString(""));
		q.addParam(getLkCode(), 12, decodeXorString(""));
		q.addParam(LkDisplayVal, 12, decodeXorString(""));
		q.addParam(LkEditVal, 12, decodeXorString(""));
		q.addParam(LkTextVal, 12, decodeXorString(""));
		try
		{
			q.executeUpdate();
		}
		finally
		{
			q.close();
		}
	}
	/**
	 * Equality depends only on the two identifier fields compared null-safely; objects whose
	 * display, edit or text values differ are still equal when ILookup and LkCode match.
	 */
	public boolean equals(Object o)
	{
		if (o == null || !(o instanceof SnpLookupValue))
		{
			return false;
		}
		if (SnpsTools.equalsNullSafe(ILookup, ((GeneratedSnpLookupValue) o).ILookup) && SnpsTools.equalsNullSafe(LkCode, ((GeneratedSnpLookupValue) o).LkCode))
		{
			return true;
		}
		return false;
	}
	/**
	 * Columns are read by name, so their order in the select clause does not matter, and
	 * initializeNonPersistantFields runs last, once every persistent field is set.
	 */
	protected final void getObjectFieldsFromDb(ResultSet rs) throws Exception, java.sql.SQLException
	{
		IndDefault = rs.getString(decodeXorString(""));
		// A null ILookup, possible after setILookup(null), is replaced by a new DbInt built from
		// the column value and rs.wasNull(), which must be called right after getLong to report
		// that column.
		if (ILookup == null)
		{
			ILookup = new DbInt(rs.getLong(decodeXorString("")), rs.wasNull());
			if (com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag != 0)
			{
				ILookup.setValue(rs.getLong(decodeXorString("")), rs.wasNull());
			}
		}
		else
		{
			ILookup.setValue(rs.getLong(decodeXorString("")), rs.wasNull());
		}
		LkCode = rs.getString(decodeXorString(""));
		LkDisplayVal = rs.getString(decodeXorString(""));
		LkEditVal = rs.getString(decodeXorString(""));
		LkTextVal = rs.getString(decodeXorString(""));
		initializeNonPersistantFields();
	}
	/**
	 * Returns one new SnpLookupValue per row, each given the security connection and marked with
	 * setInitialState(1); an empty result gives an empty Vector.
	 */
	public static synchronized Vector getObjectLst(SnpsParam oparam[], DwgConnectConnection dwgRepositoryConnection, DwgConnectConnection dwgSecurityConnection, DwgSecurityManager dwgSecurityManager, String sWhereClause) throws Exception, java.sql.SQLException
	{
		boolean cur = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag != 0;
		Vector vector = new Vector();
		GeneratedSnpLookupValue o = new SnpLookupValue(dwgSecurityManager);
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(dwgSecurityConnection.getConnectConnection());
		String sClauseSelect = o.getObjectDbGetStdSelectClause();
		// A non-null sWhereClause is appended after the from clause; a null one leaves only select
		// and from, so every row of the from clause is returned.
		if (sWhereClause != null)
		{
			q.setSqlTxt(new StringBuffer(String.valueOf(sClauseSelect)).append(decodeXorString("")).append(o.getObjectDbGetStdFromClause()).append(decodeXorString("")).append(sWhereClause).toString());
		}
		// with the setup flag raised, the where clause is replaced by the plain query
		if (sWhereClause == null || cur)
		{
			q.setSqlTxt(new StringBuffer(String.valueOf(sClauseSelect)).append(decodeXorString("")).append(o.getObjectDbGetStdFromClause()).toString());
		}
		// Parameters are bound only when oparam is non-null and must match the placeholders of the
		// chosen clause.
		if (oparam != null)
		{
			q.addParam(oparam);
		}
		try
		{
			ResultSet rs = q.executeQuery();
			// with the setup flag raised, the first row is read before the first fetch
			for (boolean bfetched = !cur; !bfetched || rs.next(); bfetched = true)
			{
				SnpLookupValue oCurrent = new SnpLookupValue(dwgSecurityManager);
				oCurrent.setRepositoryConnection(dwgSecurityConnection);
				oCurrent.setSecurityConnection(dwgSecurityConnection);
				oCurrent.getObjectFieldsFromDb(rs);
				oCurrent.setInitialState(1);
				vector.addElement(oCurrent);
			}
		}
		finally
		{
			q.close();
		}
		// The whole result list is logged at verbose level 4 or higher, using each element's
		// toString.
		if (com.torrorix.core.SnpsObject.VerboseLevel >= 4)
		{
			com.torrorix.core.SnpsObject.log(new StringBuffer(decodeXorString("")).append(vector).append("\n").toString());
		}
		return vector;
	}
	/**
	 * Builds the XML for the six fields in a fixed order; for each field, a non-null value is
	 * wrapped in decoded text, and a null value appends its own decoded text instead.
	 */
	public final String toXml() throws SecurityAccessException
	{
		boolean cur = com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.setupFlag != 0;
		StringBuffer s = new StringBuffer();
		s.append(decodeXorString(""));
		s.append(decodeXorString(""));
		// getIndDefault is called twice here, so the getter security check runs twice for this
		// field.
		if (getIndDefault() != null)
		{
			s.append(new StringBuffer(decodeXorString("")).append(getIndDefault().toString()).append(decodeXorString("")).toString());
			if (cur)
			{
				s.append(decodeXorString(""));
			}
		}
		else
		{
			s.append(decodeXorString(""));
		}
		s.append(decodeXorString(""));
		s.append(decodeXorString(""));
		if (getILookup() != null)
		{
			s.append(new StringBuffer(decodeXorString("")).append(getILookup().toString()).append(decodeXorString("")).toString());
			if (cur)
			{
				s.append(decodeXorString(""));
			}
		}
		else
		{
			s.append(decodeXorString(""));
		}
		s.append(decodeXorString(""));
		s.append(decodeXorString(""));
		if (getLkCode() != null)
		{
			s.append(new StringBuffer(decodeXorString("")).append(getLkCode().toString()).append(decodeXorString("")).toString());
			if (cur)
			{
				s.append(decodeXorString(""));
			}
		}
		else
		{
			s.append(decodeXorString(""));
		}
		s.append(decodeXorString(""));
		s.append(decodeXorString(""));
		// From here on the fields are read directly, without the getter security check that the
		// first three fields pass through.
		if (LkDisplayVal != null)
		{
			s.append(new StringBuffer(decodeXorString("")).append(LkDisplayVal.toString()).append(decodeXorString("")).toString());
			if (cur)
			{
				s.append(decodeXorString(""));
			}
		}
		else
		{
			s.append(decodeXorString(""));
		}
		s.append(decodeXorString(""));
		s.append(decodeXorString(""));
		if (LkEditVal != null)
		{
			s.append(new StringBuffer(decodeXorString("")).append(LkEditVal.toString()).append(decodeXorString("")).toString());
			if (cur)
			{
				s.append(decodeXorString(""));
			}
		}
		else
		{
			s.append(decodeXorString(""));
		}
		s.append(decodeXorString(""));
		s.append(decodeXorString(""));
		if (LkTextVal != null)
		{
			s.append(new StringBuffer(decodeXorString("")).append(LkTextVal.toString()).append(decodeXorString("")).toString());
			if (cur)
			{
				s.append(decodeXorString(""));
			}
		}
		else
		{
			s.append(decodeXorString(""));
		}
		s.append(decodeXorString(""));
		s.append(decodeXorString(""));
		return s.toString();
	}
	/**
	 * Returns a single delete statement whose parameters come from getDeleteParam.
	 */
	protected String[] getDeleteOrders()
	{
		return new String[]
		{
			new String(decodeXorString(""))
		};
	}
	/**
	 * Builds the delete parameters as ILookup then LkCode, with the same type codes as
	 * getObjectIdentfiers.
	 */
	protected Vector getDeleteParam()
	{
		Vector v = new Vector();
		v.addElement(new SnpsParam(ILookup, 2, decodeXorString("")));
		v.addElement(new SnpsParam(LkCode, 12, decodeXorString("")));
		return v;
	}
	/**
	 * Always returns an empty location for this object type.
	 */
	public String getObjectLocation()
	{
		return "";
	}
	// XORs each character with a 5-byte repeating key
	private static String decodeXorString(String sLine)
	{
		// toCharArray gives a separate array, so the argument string is left as it is; an empty
		// input skips the loop and gives back an empty string.
		final char values[] = sLine.toCharArray();
		for (int i = 0, l = values.length; i < l; i++)
		{
			char c = values[i];
			char cPos = ((char)((int)c));
			// The position modulo 5 selects which of the five key values is applied; for example,
			// character index 7 uses key position 2.
			int iPos = i % 5;
			char cMod;
			switch(iPos)
			{
				case 0:
					cMod = 39;
					break;
				case 1:
					cMod = 108;
					break;
				case 2:
					cMod = 102;
					break;
				case 3:
					cMod = 68;
					break;
				default:
					cMod = 50;
			}
			// XOR with the same key value applied again restores the character, so the same method
			// both encodes and decodes.
			values[i] = ((char)(cMod ^ cPos));
		}
		return new String(values);
	}
}
