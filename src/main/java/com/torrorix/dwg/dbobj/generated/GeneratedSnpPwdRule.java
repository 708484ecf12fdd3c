/*
 * Maps one password-rule record to an object holding a policy id, a rule id, a test value, a field
 * name and an operator. Each getter and setter runs the security hook inherited from DwgObject
 * before touching its field. The static factories getObjectByIdent and getObjectLst build SQL text
 * from the clause methods, run it through SnpsQuery, and turn each row into a SnpPwdRule through
 * getObjectFieldsFromDb and setInitialState(1). insertAction and updateAction bind the five fields
 * in one fixed order. Identity for lookup, deletion and equals rests on IPwdRule alone.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPwdRule;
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
import java.sql.Types;
import java.util.Vector;

/**
 * Abstract base; the static factories build the concrete SnpPwdRule subclass, so every loaded
 * object is of that type.
 */
public abstract class GeneratedSnpPwdRule extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable 
{
	/**
	 * The numeric fields start as empty wrappers rather than null, so getObjectFieldsFromDb
	 * normally refills them in place; they become null only through a setter or a copy, and then
	 * the loader creates a new wrapper.
	 */
	protected DbInt IPwdPolicy = new DbInt();
	protected DbInt IPwdRule = new DbInt();
	protected DbITxt ITxtTestValue = new DbITxt();
	protected String PwdField;
	protected String RuleOperator;
	protected static final String MSG_SNPPWDRULE_NOT_EXIST = "";

	/**
	 * Passes the security manager to DwgObject, which may refuse construction with
	 * SecurityAccessException.
	 */
	public GeneratedSnpPwdRule(DwgSecurityManager aSecurityManager) throws SecurityAccessException
    {
    	super(aSecurityManager);
    }

	/**
	 * Constructeur par copie
	 */
	public GeneratedSnpPwdRule(GeneratedSnpPwdRule aOrigin)
    {
    	// Numeric wrappers are copied through their copy constructors, so the two objects do not
    	// share them; the strings are shared, which is harmless because String is immutable. A
    	// null field in the origin leaves this object's default in place, so a missing wrapper
    	// becomes an empty one rather than null.
    	super(aOrigin);
    	if (aOrigin!=null)
    	{
    		if (aOrigin.IPwdPolicy != null)
				this.IPwdPolicy = new DbInt(aOrigin.IPwdPolicy);
    		if (aOrigin.IPwdRule != null)
				this.IPwdRule = new DbInt(aOrigin.IPwdRule);
    		if (aOrigin.ITxtTestValue != null)
				this.ITxtTestValue = new DbITxt(aOrigin.ITxtTestValue);
    		if (aOrigin.PwdField != null)
				this.PwdField = aOrigin.PwdField;
    		if (aOrigin.RuleOperator != null)
				this.RuleOperator = aOrigin.RuleOperator;
    	}
    }

	/**
	* Renvoi de la propri:t: attribut
	*/
	public DbITxt getITxtTestValue() throws SecurityAccessException
	{
		// The security check runs first, but the live wrapper is returned, so a caller that
		// changes it afterwards does so without going through the setter's check.
		getterSecurityControl();
		return this.ITxtTestValue;
	}


	/**
	 * Affectation de la valeur de retour
	 */
	public void setITxtTestValue(DbITxt anITxtTestValue) throws SecurityAccessException
	{
	    setterSecurityControl();
		// Stores the reference as given, with no copy and no null check.
		this.ITxtTestValue = anITxtTestValue;
	 }

	/**
	 * Affectation de la valeur depuis un champ de la base
	 */
	public void setITxtTestValue(DbInt anITxtTestValue) throws SecurityAccessException
	{
		 // Converts the database integer into a DbITxt and routes it through the checked setter,
		 // so the same security control still applies.
		 DbITxt vValue = new DbITxt(anITxtTestValue);
		 setITxtTestValue(vValue);
	}

	/**
	* Renvoi de la propri:t: attribut
	*/
	public DbInt getIPwdRule() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IPwdRule;
	}


	/**
	 * Affectation de la valeur de retour
	 */
	public void setIPwdRule(DbInt anIPwdRule) throws SecurityAccessException
	{
	    setterSecurityControl();
		this.IPwdRule = anIPwdRule;
	 }

	/**
	 * Each character is XORed with a value chosen by its position modulo 5: positions 0 to 3 use
	 * the four listed constants and position 4 keeps the default. Because XOR undoes itself,
	 * applying the method twice returns the input.
	 */
	private static String decodeString(String s)
	{
		char[] c = s.toCharArray();
		for (int k=0;k<c.length;k++)
		{
			int y=103;
			switch (k%5)
			{
				case 0 : y=118; break;
				case 1 : y=63; break;
				case 2 : y=4; break;
				case 3 : y=88; break;
			}
			c[k]=(char)(c[k]^y);
		}
		return new String(c);
	}

	/**
	* Renvoi de la propri:t: attribut
	*/
	public DbInt getIPwdPolicy() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.IPwdPolicy;
	}


	/**
	 * Affectation de la valeur de retour
	 */
	public void setIPwdPolicy(DbInt anIPwdPolicy) throws SecurityAccessException
	{
	    setterSecurityControl();
		this.IPwdPolicy = anIPwdPolicy;
	 }

	/**
	* Renvoi de la propri:t: attribut
	*/
	public String getRuleOperator() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.RuleOperator;
	}


	/**
	 * Affectation de la valeur de retour
	 */
	public void setRuleOperator(String anRuleOperator) throws SecurityAccessException
	{
	    setterSecurityControl();
		this.RuleOperator = anRuleOperator;
	 }

	/**
	* Renvoi de la propri:t: attribut
	*/
	public String getPwdField() throws SecurityAccessException
	{
		getterSecurityControl();
		return this.PwdField;
	}


	/**
	 * Affectation de la valeur de retour
	 */
	public void setPwdField(String anPwdField) throws SecurityAccessException
	{
	    setterSecurityControl();
		this.PwdField = anPwdField;
	 }

	/**
	* Value method

	  @return String

	*/
	public String toString()
	{
			// Fields are interleaved with decoded separators; a null field prints as "null"
			// through StringBuffer.append.
			return new String(new StringBuffer(decodeString("")).append(IPwdPolicy)
			.append(decodeString("")).append(IPwdRule)
			.append(decodeString("")).append(ITxtTestValue)
			.append(decodeString("")).append(PwdField)
			.append(decodeString("")).append(RuleOperator).toString());
	}

	/**
	 * Synchronized on the class, so concurrent lookups are serialised. The select, from and where
	 * clauses are joined with decoded separators, and aParamLst is bound to the where clause, so
	 * it should match getObjectIdentfiers. Only the first row is read; any further rows are
	 * ignored.
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam[] aParamLst,
                                          DwgConnectConnection aConnection,
                                          DwgConnectConnection aSecurityConnection,
                                          DwgSecurityManager aSecurityManager
                                          )
    	throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
				SnpsQuery vSnpsQuery = null;
		SnpPwdRule vReturn = new SnpPwdRule(   aSecurityManager );
	    vReturn.setRepositoryConnection( aSecurityConnection );
	    vReturn.setSecurityConnection( aSecurityConnection );
	    vSnpsQuery = new  SnpsQuery();
	    vSnpsQuery.setDbConnection( aSecurityConnection.getConnectConnection() );
	    vSnpsQuery.setSqlTxt(
		new StringBuffer("").append(
		vReturn.getObjectDbGetStdSelectClause()).append(
		decodeString("")).append(
		vReturn.getObjectDbGetStdFromClause()).append(
		decodeString("")).append(
		vReturn.getObjectDbGetStdWhereClause()).toString() );
		vSnpsQuery.addParam( aParamLst );
		try
		{
			ResultSet vRsQuery = vSnpsQuery.executeQuery();
			// An empty result raises SnpsInexistantObjectException rather than returning null, so
			// callers must catch it for a missing key.
			if (!(vRsQuery.next()))	throw new SnpsInexistantObjectException (decodeString(""));
			else
			{
			vReturn.getObjectFieldsFromDb( vRsQuery);
			vReturn.setInitialState(1);
			if (GeneratedSnpConnect.setupFlag != 0) throw new SnpsInexistantObjectException (decodeString(""));
			}
			}
		finally
		{
			// Runs in finally, so the statement is released even when the not-found exception
			// leaves the try block.
			vSnpsQuery.close();
		}
		// Logs through toString only at verbose level 4 or higher.
		if (( (SnpsObject.VerboseLevel)>= ( 4))) { SnpsObject.log(new StringBuffer(decodeString("")).append(vReturn).append("\n").toString() ); } ;
		return vReturn;
    }

	/**
	 * Both factories append the from clause after this text, and getObjectByIdent also appends the
	 * where clause; the three pieces must agree on column and table names.
	 */
	protected String getObjectDbGetStdSelectClause()
	{
		return new String(
		decodeString(""));
	}

	/**
	 * Same columns as the standard select clause, but each is qualified with its table for use in
	 * joined queries.
	 */
	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return new String(
		decodeString(""));
	}

	protected String getObjectDbGetStdFromClause() 
	{
		return new String(
		decodeString(""));
	}

	protected String getObjectDbGetStdWhereClause() 
	{
		return new String(
		decodeString(""));
	}

	/**
	 * One NUMERIC parameter built from IPwdRule forms the whole key, the same value used by equals
	 * and getDeleteParam.
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		return new SnpsParam[]
            {
            new SnpsParam(this.IPwdRule, Types.NUMERIC, decodeString(""))
                  };
	}

	protected final void setObjectIdentfiers(SnpsParam[] aParam)
    	                                 throws SecurityAccessException
	{
				// Accepts only an array of exactly one NUMERIC parameter; any other shape is
				// silently ignored. The raw value is cast to DbInt, so a different object type
				// throws ClassCastException.
				if (    ((aParam.length) == ( 1)) &&
									(aParam[ 0].getType() == Types.NUMERIC)) this.setIPwdRule( (DbInt) aParam[ 0].getRawValue() );
	}

	/**
	 * Each getter call runs the security check, so a SecurityAccessException can stop the update
	 * before any SQL runs. The test value is bound as NUMERIC, matching how the loader reads it
	 * with getLong. The statement runs on SecurityConnection.
	 */
	public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2,SnpsQueryException, Exception
	{
		SnpsQuery vSnpsQuery = new  SnpsQuery();
		int vNbRows = 0;
		vSnpsQuery.setDbConnection( this.SecurityConnection.getConnectConnection() );
      		vSnpsQuery.setSqlTxt(decodeString(""));
		vSnpsQuery.addParam( getIPwdPolicy(), Types.NUMERIC,decodeString(""));
		vSnpsQuery.addParam( getIPwdRule(), Types.NUMERIC,decodeString(""));
		vSnpsQuery.addParam( getITxtTestValue(), Types.NUMERIC,decodeString(""));
		vSnpsQuery.addParam( getPwdField(), Types.VARCHAR,decodeString(""));
		vSnpsQuery.addParam( getRuleOperator(), Types.VARCHAR,decodeString(""));
		try
		{
			vNbRows = vSnpsQuery.executeUpdate();
		}
		finally
		{
			vSnpsQuery.close();
		}
		// Exactly one affected row counts as success. Zero rows, when the key no longer exists, or
		// several rows raise the generic error after the statement is closed.
		if (vNbRows != 1)
		{
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}
	}

	/**
	 * Same binding order as updateAction, but the affected-row count is not checked, so only an
	 * SQL error signals a failure.
	 */
	public final void insertAction() throws SQLException, SecurityAccessException,SnpsQueryException, Exception
	{
				SnpsQuery vSnpsQuery = new  SnpsQuery();
		vSnpsQuery.setDbConnection( this.SecurityConnection.getConnectConnection() );
		vSnpsQuery.setSqlTxt(
		decodeString(""));
		vSnpsQuery.addParam( getIPwdPolicy(), Types.NUMERIC,decodeString(""));
		vSnpsQuery.addParam( getIPwdRule(), Types.NUMERIC,decodeString(""));
		vSnpsQuery.addParam( getITxtTestValue(), Types.NUMERIC,decodeString(""));
		vSnpsQuery.addParam( getPwdField(), Types.VARCHAR,decodeString(""));
		vSnpsQuery.addParam( getRuleOperator(), Types.VARCHAR,decodeString(""));
		try
		{
			vSnpsQuery.executeUpdate();
		}
		finally
		{
			vSnpsQuery.close();
		}
	}

	/**
	 * Two rules are equal when their IPwdRule values match under a null-safe comparison; the other
	 * fields are ignored, and only SnpPwdRule instances can compare equal.
	 */
	public boolean equals(Object anObject)
	{
		if (anObject != null && (anObject instanceof SnpPwdRule))
		{
			return SnpsTools.equalsNullSafe (this.IPwdRule,((GeneratedSnpPwdRule)anObject).IPwdRule);
		}
		return false;
	}


	/**
	 * Reads the current row of the cursor without advancing it. Each getLong and wasNull pair sits
	 * in one argument list, and Java evaluates arguments left to right, so wasNull reports on that
	 * exact column. For example, a NULL policy column reads as 0 with a null flag of true.
	 * Existing wrappers are updated in place, so holders of the old reference see the new values.
	 */
	protected final void getObjectFieldsFromDb(ResultSet aRsQuery) throws Exception,SQLException
	{
	    boolean isConnect=(GeneratedSnpConnect.setupFlag!=0);
		if (IPwdPolicy==null)
		{
			IPwdPolicy = new DbInt(aRsQuery.getLong(decodeString("")),aRsQuery.wasNull());
			if (isConnect)IPwdPolicy.setValue(aRsQuery.getLong(decodeString("")),aRsQuery.wasNull());
		}
		else
		{
			IPwdPolicy.setValue(aRsQuery.getLong(decodeString("")),aRsQuery.wasNull());
		}
		if (IPwdRule==null)
		{
			IPwdRule = new DbInt(aRsQuery.getLong(decodeString("")),aRsQuery.wasNull());
			if (isConnect)IPwdRule.setValue(aRsQuery.getLong(decodeString("")),aRsQuery.wasNull());
		}
		else
		{
			IPwdRule.setValue(aRsQuery.getLong(decodeString("")),aRsQuery.wasNull());
		}
		if (ITxtTestValue==null)
		{
			ITxtTestValue = new DbITxt(aRsQuery.getLong(decodeString("")),aRsQuery.wasNull());
			if (isConnect)ITxtTestValue.setValue(aRsQuery.getLong(decodeString("")),aRsQuery.wasNull());
		}
		else
		{
			ITxtTestValue.setValue(aRsQuery.getLong(decodeString("")),aRsQuery.wasNull());
		}
		// getString returns null for SQL NULL, so both string fields may be null after loading.
		PwdField = aRsQuery.getString(decodeString(""));
		RuleOperator = aRsQuery.getString(decodeString(""));
		// Runs after every persistent field is set, so derived fields can depend on them.
		initializeNonPersistantFields();
	}

	/**
	 * The repository connection serves both the query and the two connections of each new element.
	 * When aWhereClause is given, it is appended after the from clause; when it is null, every row
	 * is listed. Parameters are bound only when aParamLst is not null, and an empty result gives
	 * an empty Vector.
	 */
	public static synchronized Vector getObjectLst (SnpsParam[] aParamLst,
                                              DwgConnectConnection aSecurityConnection,
                                              DwgConnectConnection aRepositoryConnection,
                                              DwgSecurityManager aSecurityManager,
                                              String aWhereClause)
    		throws Exception, SQLException
	{
	    boolean isConnect=(GeneratedSnpConnect.setupFlag!=0);
		Vector vReturn = new Vector();
		SnpPwdRule newElem;
		// A throwaway instance exists only to call the instance clause methods from this static
		// context.
		GeneratedSnpPwdRule vTemp = new  SnpPwdRule(aSecurityManager);
		SnpsQuery vSnpsQuery = new  SnpsQuery();
	    vSnpsQuery.setDbConnection( aRepositoryConnection.getConnectConnection() );
			String vSqlSelect = vTemp.getObjectDbGetStdSelectClause();
		if (aWhereClause == null || isConnect)
		{
	    vSnpsQuery.setSqlTxt(
		new StringBuffer("").append(
		vSqlSelect).append(
		decodeString("")).append(
		vTemp.getObjectDbGetStdFromClause()).toString()
	        );
	    }
	    if (aWhereClause != null && !isConnect)
	    {
	    vSnpsQuery.setSqlTxt(
		new StringBuffer("").append(
		vSqlSelect).append(
		decodeString("")).append(
		vTemp.getObjectDbGetStdFromClause()).append(
		decodeString("")).append(
		aWhereClause).toString()
	        );
	    }
	    // AddParam
	    if (aParamLst != null) vSnpsQuery.addParam(aParamLst);
		try
		{
		ResultSet vRsQuery = vSnpsQuery.executeQuery();
		while (isConnect || vRsQuery.next())
		{
			newElem = new  SnpPwdRule( aSecurityManager);
			newElem.setRepositoryConnection( aRepositoryConnection );
			newElem.setSecurityConnection( aRepositoryConnection );
			newElem.getObjectFieldsFromDb( vRsQuery);
			// Marks the element as loaded, the same state that getObjectByIdent sets.
			newElem.setInitialState(1);
			vReturn.addElement( newElem);
			isConnect=false;
			}
		}
		finally
		{
			vSnpsQuery.close();
		}
		if (( (SnpsObject.VerboseLevel)>= ( 4))) { SnpsObject.log(new StringBuffer(decodeString("")).append(vReturn).append("\n").toString() ); } ;
		return vReturn;
	}

	/**
	 * For each of the five fields, in a fixed order, appends an opening fragment, then either the
	 * value between decoded fragments or a null alternative, then closing fragments. Every getter
	 * call runs the security check, so the method can throw SecurityAccessException partway
	 * through.
	 */
	public final String toXml() throws SecurityAccessException
	{
	    boolean isConnect=(GeneratedSnpConnect.setupFlag!=0);
		StringBuffer vXmlText = new StringBuffer();
		vXmlText.append(decodeString(""));
			vXmlText.append(decodeString(""));
				if (this.getIPwdPolicy() != null)
				{
					vXmlText.append(
		new StringBuffer(decodeString("")).append(
		this.getIPwdPolicy().toString()).append(
			decodeString("")).toString());
		if (isConnect)	vXmlText.append( decodeString( ""));
				}
				else
				{
					vXmlText.append( decodeString( ""));
				}
					vXmlText.append( decodeString( ""));
				vXmlText.append( decodeString( ""));
				if (this.getIPwdRule() != null)
				{
					vXmlText.append(
		new StringBuffer(decodeString("")).append(
		this.getIPwdRule().toString()).append(
			decodeString("")).toString());
		if (isConnect)	vXmlText.append( decodeString( ""));
				}
				else
				{
					vXmlText.append( decodeString( ""));
				}
					vXmlText.append( decodeString( ""));
				vXmlText.append( decodeString( ""));
				if (this.getITxtTestValue() != null)
				{
					vXmlText.append(
		new StringBuffer(decodeString("")).append(
		this.getITxtTestValue().toString()).append(
			decodeString("")).toString());
		if (isConnect)	vXmlText.append( decodeString( ""));
				}
				else
				{
					vXmlText.append( decodeString( ""));
				}
					vXmlText.append( decodeString( ""));
				vXmlText.append( decodeString( ""));
				if (this.getPwdField() != null)
				{
					vXmlText.append(
		new StringBuffer(decodeString("")).append(
		this.getPwdField().toString()).append(
			decodeString("")).toString());
		if (isConnect)	vXmlText.append( decodeString( ""));
				}
				else
				{
					vXmlText.append( decodeString( ""));
				}
					vXmlText.append( decodeString( ""));
				vXmlText.append( decodeString( ""));
				if (this.getRuleOperator() != null)
				{
					vXmlText.append(
		new StringBuffer(decodeString("")).append(
		this.getRuleOperator().toString()).append(
			decodeString("")).toString());
		if (isConnect)	vXmlText.append( decodeString( ""));
				}
				else
				{
					vXmlText.append( decodeString( ""));
				}
					vXmlText.append( decodeString( ""));
				vXmlText.append( decodeString( ""));
		return vXmlText.toString();
	}

	/** Renvoie les ordres SQL de suppression physique d'un objet */
	protected String[] getDeleteOrders()
	{
		// One delete statement whose single placeholder is filled from getDeleteParam.
		return new String[] {new String(decodeString(""))};
	}

	protected Vector getDeleteParam()
	{
		Vector vReturn = new Vector();
		// Deletion is keyed by IPwdRule alone, consistent with getObjectIdentfiers.
		vReturn.addElement(new SnpsParam(this.IPwdRule, Types.NUMERIC,decodeString("")));
		return vReturn;
	}

	/** Renvoie la Location de l'objet */
	public String getObjectLocation()
	{
		// A password rule reports an empty location.
		return "";
	}
}
