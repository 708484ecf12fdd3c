/*
 * Builds and maintains a population's constraint records by matching stored records against the
 * conditions, keys and joins of the population's table. getObjectLstForPop loads the stored
 * records, then getObjectLstForTable walks the table objects and addRealConstraintToPopConstraints
 * either attaches each one to the stored record with the same type and name or creates a new
 * record seeded from its check flow. setKeepDefaults and getDefaultValue tie the forced value to
 * the real constraint's check flow. renameConstraint rewrites matching records by deleting and
 * reinserting them. getForeignKeyLst lazily builds and caches the statement that resolves the
 * population key.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCond;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpJoin;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKey;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopConstraint;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpPopConstraint extends GeneratedSnpPopConstraint {

	/**
	 * Loaded once at class initialisation; the message constants below read from it, so a missing
	 * bundle makes the class fail to load with a MissingResourceException.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString12(""));

	/**
	* Whether the forced value follows the default of the real constraint
	*/
	protected Boolean KeepDefaults = new Boolean(false);
	
	/**
	* The real constraint this object is based on
	*/
	protected DwgObject RealConstraint = null;
	
    /**
     * LinkLst captures this link instance when the object is built, so a later
     * setLinkPopConstraintPop does not change the array returned by getLinkLst.
     */
    private SnpLinkPopConstraintPop LinkPopConstraintPop = new SnpLinkPopConstraintPop(this);
	protected DwgLink[] LinkLst = {LinkPopConstraintPop};
	
	protected static final String MSG_ERR_UNKNOWN_REAL_CONSTRAINT_TYPE = resobject.getString(decodeString12(""));
	protected static final String MSG_ERR_POP_CONSTRAINT_WITH_TWO_REAL_CONSTRAINTS = resobject.getString(decodeString12(""));
	 
	public static final String EMPTY_STRING = "";
	private static final String FK_I_POP = EMPTY_STRING;
	/**
	 * Shared by all instances and filled on the first call to getForeignKeyLst that needs it.
	 */
	static Class popClass;
	 



/**
 * Mutates the caller's collection in place, which must hold only SnpPopConstraint instances or the
 * cast in the loop fails. The constraint type and name are read per kind of foo, and the first
 * record with an equal type and then an equal name is the match. A match without a real constraint
 * gets foo attached. A match that already has one raises an error, so each record is backed by at
 * most one table object. With no match, a new record is appended.
 */
protected static void addRealConstraintToPopConstraints(DwgObject foo, SnpPop objPop, Collection objects)
		throws SnpsInvalidValueException, SecurityAccessException, SnpsSimpleMessageException
{
	String constType = null;
	String constName = null;
	String checkFlow = null;
	// For keys the type comes from the key itself; conditions and joins each use a fixed literal.
	if (foo instanceof SnpCond)
	{
		constType = "";
		constName = ((SnpCond) foo).getCondName();
		checkFlow = ((SnpCond) foo).getCheckFlow();

	}
	else
	if (foo instanceof SnpJoin)
	{
		constType = "";
		constName = ((SnpJoin) foo).getFkName();
		checkFlow = ((SnpJoin) foo).getCheckFlow();
	}
	else
	if (foo instanceof SnpKey)
	{
		constType = ((SnpKey) foo).getConsType();
		constName = ((SnpKey) foo).getKeyName();
		checkFlow = ((SnpKey) foo).getCheckFlow();
	}
	else
	{
	    throw new SnpsInvalidValueException(MSG_ERR_UNKNOWN_REAL_CONSTRAINT_TYPE);
	}
	
	SnpPopConstraint foundPopConstraint = null;
	
	Iterator itConstraints = objects.iterator();
	while(itConstraints.hasNext())
	{
		SnpPopConstraint objPopConstraint = (SnpPopConstraint) itConstraints.next();
		if (objPopConstraint.getConstType().equals(constType) == true)
		{
			if (objPopConstraint.getConstName().equals(constName) == true)
			{
				foundPopConstraint = objPopConstraint;
				// Later records with the same type and name are never examined.
				break;
			}
		}
	}
	 
	if (foundPopConstraint != null)
	{
		// A second table object resolving to the same type and name as an already attached one is
		// rejected.
		if (foundPopConstraint.getRealConstraint() == null)
			foundPopConstraint.setRealConstraint(foo);
	    else
	        throw new SnpsSimpleMessageException(MSG_ERR_POP_CONSTRAINT_WITH_TWO_REAL_CONSTRAINTS);
	}
	else	
	{
		// The new record takes its security token and connections from the table object and its
		// population id from objPop.
		foundPopConstraint = new SnpPopConstraint(foo.getSecurityToken());
		foundPopConstraint.setRepositoryConnection(foo.getRepositoryConnection() );
		foundPopConstraint.setSecurityConnection(foo.getSecurityConnection());
		foundPopConstraint.setIPop(objPop.getIPop() );
		foundPopConstraint.setConstName(constName );
		foundPopConstraint.setConstType(constType );
		foundPopConstraint.setRealConstraint(foo);
		// This must follow setRealConstraint: keeping defaults calls
		// setCurrentValue(getDefaultValue()), which reads the real constraint. The next line then
		// overwrites ForcedValue with the raw check flow.
		foundPopConstraint.setKeepDefaults(new Boolean(true));
		foundPopConstraint.setForcedValue(checkFlow );
		objects.add(foundPopConstraint);
	}
}
	 
/**
 * To be able to display all the Pop Constraints that should be displayed for the Pop (select)
 * @param objPop
 * @return a collection of all SnpPopConstraint
 * @throws SecurityAccessException
 * @throws SQLException
 * @throws Exception
 */
public static Collection getObjectLstForPop(SnpPop objPop) throws SecurityAccessException, SQLException, Exception
{
	// Starts as an empty Vector so that a population with a null id still yields a collection the
	// table step can extend.
	Collection objects = new Vector();
	if (objPop.getIPop().isIsNull() == false)
		objects = GeneratedSnpPopConstraint.getObjectLst
		(
			new SnpsParam[]{new SnpsParam(objPop.getIPop(), java.sql.Types.NUMERIC, decodeString12(""))}, 
			objPop.getRepositoryConnection(), 
			objPop.getSecurityConnection(), 
			objPop.getSecurityToken(), 
			decodeString12("")
		);
	
	
	// The table step runs whether or not stored records were loaded, and it returns the same
	// collection it was given.
	objects = getObjectLstForTable(objPop.getITable(), objPop, objects);
	return objects;
	
}


/**
 * Adds the pop constraints of the conditions, keys and joins of the given table.
 */
public static Collection getObjectLstForTable(DbInt iTable, SnpPop objPop, Collection objects) throws SecurityAccessException, SQLException, Exception
{
	// With a null table id, the collection is returned unchanged.
	if (iTable.isIsNull() == false)
	{
    
    	Collection objRealConsConds =  GeneratedSnpCond.getObjectLst
    						(
    						new SnpsParam[]{new SnpsParam(iTable, java.sql.Types.NUMERIC, decodeString12(""))}, 
    						objPop.getRepositoryConnection(), 
    						objPop.getSecurityConnection(), 
    						objPop.getSecurityToken(), 
    						decodeString12("")
    						);
    						
    	for (Iterator it = objRealConsConds.iterator() ; it.hasNext() ; )
    	{
    		SnpCond objRealConsCond = (SnpCond) it.next();
    		
    		// Conditions whose type equals the literal are skipped; keys and joins below are all
    		// added unfiltered.
    		if (objRealConsCond.getCondType().equals("") == false)
	    		addRealConstraintToPopConstraints(objRealConsCond, objPop, objects);
    	}
    	
    	Collection objRealFKs =  GeneratedSnpKey.getObjectLst
    								(
    								new SnpsParam[]{new SnpsParam(iTable, java.sql.Types.NUMERIC, decodeString12(""))}, 
    								objPop.getRepositoryConnection(), 
    								objPop.getSecurityConnection(), 
    								objPop.getSecurityToken(), 
    								decodeString12("")
    								);
    	for (Iterator it = objRealFKs.iterator() ; it.hasNext() ; )
    		addRealConstraintToPopConstraints((SnpKey) it.next(), objPop, objects);
    		
    	objRealConsConds =  GeneratedSnpJoin.getObjectLst
    						(
    						new SnpsParam[]{new SnpsParam(iTable, java.sql.Types.NUMERIC, decodeString12(""))}, 
    						objPop.getRepositoryConnection(), 
    						objPop.getSecurityConnection(), 
    						objPop.getSecurityToken(), 
    						decodeString12("")
    						);
							
    	// Reuses the condition variable for the joins; each one goes through the same
    	// match-or-create step.
    	for (Iterator it = objRealConsConds.iterator() ; it.hasNext() ; )
    	addRealConstraintToPopConstraints((SnpJoin) it.next(), objPop, objects);
	}
return objects;
}


/**
 * returns a collection of PopConstraints with given Constraint-Name for a given SnpTable.
 * @param pstrConstName
 * @param pobjTable
 * @return the matching PopConstraints
 * @throws SecurityAccessException 
 */
public static Collection getPopConstraintsForConstraint(String pstrConstName, SnpTable pobjTable) throws SecurityAccessException, Exception{
	// Walks every population linked to the table, then each population's constraint records.
	// Matching is by name only, so records of any type with that name are returned.
	Collection lobjResult = new Vector();
	Collection lobjPop    = pobjTable.getLinkTablePop().getInstanceLst();
	for (Iterator lobjPopIterator = lobjPop.iterator(); lobjPopIterator.hasNext();) {
		SnpPop lobjPopTCs = (SnpPop) lobjPopIterator.next();
		 	
		Collection lobjPopConstraint = lobjPopTCs.getLinkPopPopConstraint().getInstanceLst();
		for (Iterator lobjPopConstraintIteratpr = lobjPopConstraint.iterator(); lobjPopConstraintIteratpr.hasNext();) {
			SnpPopConstraint lobjSnpPopConstraint = (SnpPopConstraint) lobjPopConstraintIteratpr.next();
			if (lobjSnpPopConstraint.getConstName().equals(pstrConstName)){
				lobjResult.add(lobjSnpPopConstraint);
			}
		}
	}
	return lobjResult;
}        

/**
 * Renames all PopConstraints of a given Constraint for a given SnpTable. 
 * @param pstrOldConstName
 * @param pstrNewConstName
 * @param pobjTable
 * @throws SecurityAccessException 
 */
public static void renameConstraint(String pstrOldConstName, String pstrNewConstName, SnpTable pobjTable) throws SecurityAccessException, Exception{
	Collection lobjPopConstraints = getPopConstraintsForConstraint(pstrOldConstName, pobjTable);
	for (Iterator lobjIt = lobjPopConstraints.iterator(); lobjIt.hasNext();) {
		SnpPopConstraint lobj = (SnpPopConstraint) lobjIt.next();
		// The rename is a delete under the old name followed by an insert under the new one; if
		// insert throws, the delete has already run.
		lobj.delete();
		lobj.setConstName(pstrNewConstName);			
		lobj.insert();
	}
}

public SnpPopConstraint(DwgSecurityManager pSecurityManager)  throws SecurityAccessException
{
	super(pSecurityManager);
}


/**
 * reflects the forced value of the constraint
 */
public Boolean getCurrentValue() throws SecurityAccessException
{
	return new Boolean(getForcedValue().equals(""));
}


/**
* returns the default value of the Check-Flow for the matching SnpCond/SnpJoin/SnpKey
* @return false, if there is no matching real constraint
*/

public Boolean getDefaultValue() throws SecurityAccessException
{
	// Returns false both when no real constraint is attached and when it is of a kind other than
	// SnpCond, SnpJoin or SnpKey. Otherwise it returns the comparison of that object's check flow
	// with a literal.
	getterSecurityControl();
	if (getRealConstraint() == null)
		return new Boolean(false); 

	if (getRealConstraint() instanceof SnpCond)
		return new Boolean(((SnpCond) getRealConstraint()).getCheckFlow().equals(""));
	else
	if (getRealConstraint() instanceof SnpJoin)
		return new Boolean(((SnpJoin) getRealConstraint()).getCheckFlow().equals(""));
	else
	if (getRealConstraint() instanceof SnpKey)
		return new Boolean(((SnpKey) getRealConstraint()).getCheckFlow().equals(""));
		
	return new Boolean(false);
}

public  Vector getForeignKeyLst()
{
	// Built only while the retrieve flag is set and cached afterwards; the flag is cleared at the
	// end, so later calls return the same Vector.
	if(isForeignKeyRetrieve())
	{
		ForeignKeyLst = new Vector();
		StatementInfo curInfo = null;
		StatementData data = null;
		curInfo  = new StatementInfo();
		if (popClass == null)
		{
			try {
				popClass = Class.forName(decodeString12(""));
			} catch (ClassNotFoundException exx) {
				// Turns the checked lookup failure into an unchecked error, so callers need not
				// declare it.
				throw new NoClassDefFoundError(exx.getMessage());
			}
		}
		curInfo.setText(popClass.getName());
		curInfo.setName(decodeString12(""));
		data = new StatementData();
		data.setName(decodeString12(""));
		data.setSql(decodeString12(""));
		// The single parameter is this record's population id, typed NUMERIC.
		data.setParams(new SnpsParam[]{new SnpsParam(IPop, java.sql.Types.NUMERIC)});
		curInfo.setStatementData(data);
		ForeignKeyLst.addElement(curInfo);
		setForeignKeyRetrieve(false);
	}
	return ForeignKeyLst;
}


/**
 * calls getter security control
 * @return the keep defaults flag
 */
public Boolean getKeepDefaults() 	throws SecurityAccessException
{
	getterSecurityControl();
	return KeepDefaults;
}


public DwgLink[] getLinkLst()
{
	return(LinkLst);
}


 
public  SnpLinkPopConstraintPop getLinkPopConstraintPop()
{
	return LinkPopConstraintPop;
}


/**
* The real constraint this one is based on
* @return The real constraint this one is based on
*/
public DwgObject getRealConstraint()
{
    return RealConstraint;
}


/**
* Set the current forced value of the constraint depending on the given value
*/
public void setCurrentValue(Boolean v) throws SecurityAccessException
{
	if (v)
		setForcedValue("");
	else
		setForcedValue(""); 
}


/**
 * Override of set Forced Value -> Calls setter security control
 */
public void setForcedValue(String s) throws SecurityAccessException
{
	setterSecurityControl();
	ForcedValue = s;
}


public void setForeignKeyValue(String s, SnpsParam[] params) throws Exception
{
	// Only a single NUMERIC parameter under the matching key name updates IPop; any other name or
	// parameter shape is ignored without error.
	if(s.equals(decodeString12("")))
	{
		if(params.length == 1 && params[0].getType() == java.sql.Types.NUMERIC)
			setIPop((DbInt) params[0].getRawValue() );
	}
}


/**
 * If keep defaults is set to true, aligns the current value to the default
 */
public void setKeepDefaults(Boolean v) throws SecurityAccessException
{
	setterSecurityControl();
	KeepDefaults = v;
	// Turning keeping defaults on realigns the current value with the default at once; turning it
	// off leaves ForcedValue as it was.
	if (KeepDefaults.booleanValue())
		setCurrentValue(getDefaultValue());
}


public void setLinkLst(DwgLink[] v)
{
	LinkLst = v ;
}


public void setLinkPopConstraintPop(SnpLinkPopConstraintPop p)
{
	LinkPopConstraintPop = p;
}


/**
* The real constraint this one is based on
* @param real The real constraint this one is based on
*/
public void setRealConstraint(DwgObject real)
{
    RealConstraint = real;
}


	/**
	 * XORs each character with the key character at its index mod 5, so index 7 uses key character
	 * 2. Applying it twice returns the input.
	 */
	private static String decodeString12(String a){char []b=a.toCharArray();int c=b.length;for(int d=0;d<c;d++){b[d]=(char)((int)b[d]^"}W}\u0011C".charAt(d%5));}return new String(b);
 	}
}
