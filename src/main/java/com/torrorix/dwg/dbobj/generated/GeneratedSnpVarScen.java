/*
 * Maps one repository row, keyed by ScenNo and VarName, to a DwgObject with eleven fields, and
 * reads and writes that row through SnpsQuery on the repository connection. The static
 * getObjectByIdent and getObjectLst build a select from the clause methods, then fill fresh
 * SnpVarScen instances through getObjectFieldsFromDb. updateAction, insertAction and the delete
 * order and parameter methods write the current field values back. Every public getter and setter
 * first runs the inherited security check, so toXml and the write methods can throw
 * SecurityAccessException partway through. getObjectIdentfiers, setObjectIdentfiers,
 * getDeleteParam and equals all share the same key order: ScenNo, then VarName.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public abstract class GeneratedSnpVarScen
			extends DwgObject
			implements Editable,
						Insertable,
						Identifiable,
						Updatable,
						Deletable
{
// Attributes
	protected Timestamp DefDate ;
	/**
	 * The DbInt and DbITxt fields start as empty holders rather than null, so
	 * getObjectFieldsFromDb normally updates them in place instead of allocating new ones.
	 */
	protected DbInt DefN =  new DbInt() ;
	protected String DefV ;
	protected String IndStore ;
	protected DbITxt ITxtDefT = new DbITxt() ;
	protected DbITxt ITxtVar = new DbITxt() ;
	protected DbInt ScenNo =  new DbInt() ;
	protected String VarDatatype ;
	protected String VarName ;
	protected String VarParam ;
	protected DbInt VarParamOrder =  new DbInt() ;
	protected static final String MSG_SNPVARSCEN_NOT_EXIST = "";


/**
* Constructor
*/
public GeneratedSnpVarScen(DwgSecurityManager theSecurityManager)
												throws SecurityAccessException
  	{
  	// Passes the security manager to DwgObject, whose getterSecurityControl and
  	// setterSecurityControl guard every accessor below.
  	super(theSecurityManager);
	}


/**
 * Copy Constructor
 */
public GeneratedSnpVarScen(GeneratedSnpVarScen theObj)
  	{
  	// Runs before the null check, so a null source still reaches the superclass copy constructor;
  	// the fields then keep their declared defaults.
  	super(theObj);
		if (theObj == null) return ;
  		// new Timestamp(getTime()) gives the copy its own mutable Timestamp, but getTime returns
  		// milliseconds, so the copy keeps only millisecond precision.
  		if (theObj.DefDate != null) this.DefDate =  new Timestamp(theObj.DefDate.getTime())  ;
  		// A fresh DbInt is built here so the copy does not share the holder object with the
  		// source; Strings below are immutable and are assigned directly.
  		if (theObj.DefN != null) this.DefN =  new DbInt(theObj.DefN)  ;
  		if (theObj.DefV != null) this.DefV =  theObj.DefV  ;
  		if (theObj.IndStore != null) this.IndStore =  theObj.IndStore  ;
  		if (theObj.ITxtDefT != null) this.ITxtDefT =  new DbITxt(theObj.ITxtDefT)  ;
  		if (theObj.ITxtVar != null) this.ITxtVar =  new DbITxt(theObj.ITxtVar)  ;
  		// When a source holder is null, the copy keeps its own freshly initialised holder instead
  		// of becoming null, so copies of half-filled objects differ from their source in that way.
  		if (theObj.ScenNo != null) this.ScenNo =  new DbInt(theObj.ScenNo)  ;
  		if (theObj.VarDatatype != null) this.VarDatatype =  theObj.VarDatatype  ;
  		if (theObj.VarName != null) this.VarName =  theObj.VarName  ;
  		if (theObj.VarParam != null) this.VarParam =  theObj.VarParam  ;
  		if (theObj.VarParamOrder != null) this.VarParamOrder =  new DbInt(theObj.VarParamOrder)  ;
	}

/**
 * Javadoc for public method getter
 */

	public java.sql.Timestamp getDefDate()
															throws 	SecurityAccessException
	{
		  // Every getter calls getterSecurityControl before reading, so a denied caller gets
		  // SecurityAccessException and never sees the field.
		  getterSecurityControl();

		return(DefDate);
	}

/**
 * Javadoc for public method getter
 */

	public com.torrorix.sql.DbInt getDefN()
															throws 	SecurityAccessException
	{
		  getterSecurityControl();

		return(DefN);
	}

/**
 * Javadoc for public method getter
 */

	public String getDefV()
															throws 	SecurityAccessException
	{
		  getterSecurityControl();

		return(DefV);
	}

/**
 * Javadoc for public method getter
 */

	public String getIndStore()
															throws 	SecurityAccessException
	{
		  getterSecurityControl();

		return(IndStore);
	}

/**
 * Javadoc for public method getter
 */

	public com.torrorix.sql.DbITxt getITxtDefT()
															throws 	SecurityAccessException
	{
		  getterSecurityControl();

		return(ITxtDefT);
	}

/**
 * Javadoc for public method getter
 */

	public com.torrorix.sql.DbITxt getITxtVar()
															throws 	SecurityAccessException
	{
		  getterSecurityControl();

		return(ITxtVar);
	}

/**
 * Javadoc for public method getter
 */

	public com.torrorix.sql.DbInt getScenNo()
															throws 	SecurityAccessException
	{
		  getterSecurityControl();

		return(ScenNo);
	}

/**
 * Javadoc for public method getter
 */

	public String getVarDatatype()
															throws 	SecurityAccessException
	{
		  getterSecurityControl();

		return(VarDatatype);
	}

/**
 * Javadoc for public method getter
 */

	public String getVarName()
															throws 	SecurityAccessException
	{
		  getterSecurityControl();

		return(VarName);
	}

/**
 * Javadoc for public method getter
 */

	public String getVarParam()
															throws 	SecurityAccessException
	{
		  getterSecurityControl();

		return(VarParam);
	}

/**
 * Javadoc for public method getter
 */

	public com.torrorix.sql.DbInt getVarParamOrder()
															throws 	SecurityAccessException
	{
		  getterSecurityControl();

		return(VarParamOrder);
	}

/**
 * Javadoc for public method setter
 */

	public void setDefDate(java.sql.Timestamp theDefDate)
															throws 	SecurityAccessException
		{
		// Every setter calls setterSecurityControl first, so a denied caller leaves the field
		// unchanged.
		setterSecurityControl();

		this.DefDate=theDefDate;
		}

/**
 * Javadoc for public method setter
 */

	public void setDefN(com.torrorix.sql.DbInt theDefN)
															throws 	SecurityAccessException
		{
		setterSecurityControl();

		this.DefN=theDefN;
		}

/**
 * Javadoc for public method setter
 */

	public void setDefV(String theDefV)
															throws 	SecurityAccessException
		{
		setterSecurityControl();

		this.DefV=theDefV;
		}

/**
 * Javadoc for public method setter
 */

	public void setIndStore(String theIndStore)
															throws 	SecurityAccessException
		{
		setterSecurityControl();

		this.IndStore=theIndStore;
		}

/**
 * Javadoc for public method setter
 */

	public void setITxtDefT(com.torrorix.sql.DbITxt theITxtDefT)
															throws 	SecurityAccessException
		{
		setterSecurityControl();

		this.ITxtDefT=theITxtDefT;
		}

/**
 * Javadoc for public method setter
 */

	public void setITxtDefT(com.torrorix.sql.DbInt theITxtDefT)
															throws 	SecurityAccessException
		{
		// Wraps the DbInt in a DbITxt and delegates to the other overload, so the security check
		// runs once, inside that overload.
		this.setITxtDefT(new com.torrorix.sql.DbITxt(theITxtDefT));
		}

/**
 * Javadoc for public method setter
 */

	public void setITxtVar(com.torrorix.sql.DbITxt theITxtVar)
															throws 	SecurityAccessException
		{
		setterSecurityControl();

		this.ITxtVar=theITxtVar;
		}

/**
 * Javadoc for public method setter
 */

	public void setITxtVar(com.torrorix.sql.DbInt theITxtVar)
															throws 	SecurityAccessException
		{
		// Same wrapping as the ITxtDefT overload: the DbITxt overload performs the security check
		// and the assignment.
		this.setITxtVar(new com.torrorix.sql.DbITxt(theITxtVar));
		}

/**
 * Javadoc for public method setter
 */

	public void setScenNo(com.torrorix.sql.DbInt theScenNo)
															throws 	SecurityAccessException
		{
		setterSecurityControl();

		this.ScenNo=theScenNo;
		}

/**
 * Javadoc for public method setter
 */

	public void setVarDatatype(String theVarDatatype)
															throws 	SecurityAccessException
		{
		setterSecurityControl();

		this.VarDatatype=theVarDatatype;
		}

/**
 * Javadoc for public method setter
 */

	public void setVarName(String theVarName)
															throws 	SecurityAccessException
		{
		setterSecurityControl();

		this.VarName=theVarName;
		}

/**
 * Javadoc for public method setter
 */

	public void setVarParam(String theVarParam)
															throws 	SecurityAccessException
		{
		setterSecurityControl();

		this.VarParam=theVarParam;
		}

/**
 * Javadoc for public method setter
 */

	public void setVarParamOrder(com.torrorix.sql.DbInt theVarParamOrder)
															throws 	SecurityAccessException
		{
		setterSecurityControl();

		this.VarParamOrder=theVarParamOrder;
		}


	/**
	 * Reads the fields directly rather than through the getters, so toString never triggers a
	 * security check. StringBuffer.append(Object) writes "null" for null fields, and DbInt and
	 * DbITxt values use their own toString.
	 */
	final public String toString()
	{
		return new String(

			new StringBuffer().append(  decode(""))
			
							.append(  DefDate ).append(  decode(""))
							
							.append(  DefN ).append(  decode(""))
							
							.append(  DefV ).append(  decode(""))
							
							.append(  IndStore ).append(  decode(""))
							
							.append(  ITxtDefT ).append(  decode(""))
							
							.append(  ITxtVar ).append(  decode(""))
							
							.append(  ScenNo ).append(  decode(""))
							
							.append(  VarDatatype ).append(  decode(""))
							
							.append(  VarName ).append(  decode(""))
							
							.append(  VarParam ).append(  decode(""))
							
							.append(  VarParamOrder )
							
			.toString());
	}

/**
 * Javadoc for static method getObjectByIdent
 */
 static public synchronized DwgObject getObjectByIdent(final com.torrorix.sql.SnpsParam[] inParams,
							DwgConnectConnection RepositoryConnection,
                                    DwgConnectConnection SecurityConnection,
                                    DwgSecurityManager theSecurityManager)
                                    	throws 	com.torrorix.core.SnpsInexistantObjectException,
                                    			SQLException,
												SecurityAccessException,
												Exception
 {
 	// Creates the concrete subclass and attaches both connections before querying, so the returned
 	// object can later run updateAction or a delete without further setup.
 	SnpVarScen theObject =  new SnpVarScen(theSecurityManager);

	theObject.setRepositoryConnection(RepositoryConnection);
	theObject.setSecurityConnection(SecurityConnection);

	SnpsQuery snpsQuery =  new SnpsQuery() ; 	snpsQuery.setDbConnection(RepositoryConnection.getConnectConnection()) ;
	// The full statement is the select, from and where clauses joined in that order, with
	// separator text between them.
	snpsQuery.setSqlTxt(new StringBuffer().append(  theObject.getObjectDbGetStdSelectClause()).append(  decode(""))
													.append(  theObject.getObjectDbGetStdFromClause()).append(  decode(""))
													.append(  theObject.getObjectDbGetStdWhereClause())
													.toString());
	// inParams are bound as given, so their order must match the placeholders of the where clause;
	// getObjectIdentfiers produces ScenNo, then VarName.
	snpsQuery.addParam(inParams) ;
	boolean found = false;
	try{
	java.sql.ResultSet rs = snpsQuery.executeQuery();
	
    // Only the first row is read; any further rows the key might match are ignored.
    if (rs.next())
	 {
		theObject.getObjectFieldsFromDb(rs);
		// Initial state 1 marks the object as loaded from the database, the same marking
		// getObjectLst applies to each row.
		theObject.setInitialState(1);
		found = GeneratedSnpConnect.setupFlag == 0;
	 }
	// When the query returns no row, found stays false and the caller gets
	// SnpsInexistantObjectException instead of an empty object.
	if (!found) throw new com.torrorix.core.SnpsInexistantObjectException(decode(""));
	}
	finally
	{
		// The query is closed in finally, so the statement is released even when executeQuery or
		// the field mapping throws.
		snpsQuery.close();
	}
	// At verbose level 4 or above, the loaded object is logged through its toString.
	if (SnpsObject.VerboseLevel >= 4)
		SnpsObject.log(new StringBuffer(decode("")).append(theObject).append("\n").toString());
	return(theObject);
} // getObjectByIdent

/**
 * Javadoc for protected method getObjectDbGetStdSelectClause
 */

protected String getObjectDbGetStdSelectClause()
 {
	// getObjectByIdent combines the select, from and where clauses, while getObjectLst uses only
	// select and from plus an optional caller-supplied clause, so all three must stay consistent
	// with one another.
	return new String(decode(""));
}

/**
 * Javadoc for protected method getObjectDbGetStdSelectClausePrefixedWithTable
 */

protected String getObjectDbGetStdSelectClausePrefixedWithTable()
 {
	return new String(decode(""));
}

/**
 * Javadoc for protected method getObjectDbGetStdFromClause
 */

protected String getObjectDbGetStdFromClause()
 {
	return new String(decode(""));
}





/**
 * Javadoc for protected method getObjectDbGetStdWhereClause
 */

protected String getObjectDbGetStdWhereClause()
 {
	return new String(decode(""));
}





/**
 * Javadoc for public method getObjectIdentfiers
 */

 public SnpsParam[] getObjectIdentfiers()
 {
	// Create and Array of current class id elements
	SnpsParam[] snpsParamArray =
		new SnpsParam[]{
			// Order matters
			
				// ScenNo
			new SnpsParam(ScenNo, java.sql.Types.NUMERIC,decode(""))
			,
				// VarName
			new SnpsParam(VarName, java.sql.Types.VARCHAR,decode(""))
			
		}
	;
	return(snpsParamArray);
}// End getObjectIdentfiers


/**
 * Javadoc for  final protected method setObjectIdentfiers
 */

 final protected void setObjectIdentfiers(SnpsParam[] inParams)
 	throws 	SecurityAccessException
 {
 	// Input is applied only when there are exactly two parameters typed NUMERIC then VARCHAR; any
 	// other array is ignored silently, with no exception.
 	if ((((inParams.length == 2 )))
					&& (inParams[0].getType() == java.sql.Types.NUMERIC)
					&& (inParams[1].getType() == java.sql.Types.VARCHAR)
	   )
	{
		// Both values go through the setters, so setterSecurityControl runs for each one. A raw
		// value that is not a DbInt or a String here throws ClassCastException.
		setScenNo((com.torrorix.sql.DbInt)inParams[0].getRawValue());
		setVarName((String)inParams[1].getRawValue());
	}
}// End setObjectIdentfiers


/**
 * Javadoc for public final method updateAction
 */

	final public void updateAction()
  					throws 	SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
	{
	// Stays 0 if executeUpdate throws, but the exception then propagates from finally before the
	// row-count check is reached.
	int returnedInt = 0;
	SnpsQuery snpsQuery =  new SnpsQuery() ;
	snpsQuery.setDbConnection(RepositoryConnection.getConnectConnection()) ;

	snpsQuery.setSqlTxt(decode(""));
	// Each value is read through its getter, so a failed security check aborts the update before
	// any statement runs. All eleven fields are bound, including both key fields.
	snpsQuery.addParam((java.sql.Timestamp)getDefDate(), java.sql.Types.TIMESTAMP, decode(""));
	snpsQuery.addParam((com.torrorix.sql.DbInt)getDefN(), java.sql.Types.NUMERIC, decode(""));
	snpsQuery.addParam((String)getDefV(), java.sql.Types.VARCHAR, decode(""));
	snpsQuery.addParam((String)getIndStore(), java.sql.Types.VARCHAR, decode(""));
	snpsQuery.addParam((com.torrorix.sql.DbITxt)getITxtDefT(), java.sql.Types.NUMERIC, decode(""));
	snpsQuery.addParam((com.torrorix.sql.DbITxt)getITxtVar(), java.sql.Types.NUMERIC, decode(""));
	snpsQuery.addParam((com.torrorix.sql.DbInt)getScenNo(), java.sql.Types.NUMERIC, decode(""));
	snpsQuery.addParam((String)getVarDatatype(), java.sql.Types.VARCHAR, decode(""));
	snpsQuery.addParam((String)getVarName(), java.sql.Types.VARCHAR, decode(""));
	snpsQuery.addParam((String)getVarParam(), java.sql.Types.VARCHAR, decode(""));
	snpsQuery.addParam((com.torrorix.sql.DbInt)getVarParamOrder(), java.sql.Types.NUMERIC, decode(""));
	

	try{returnedInt = snpsQuery.executeUpdate() ;}
	finally
	{
		snpsQuery.close() ;
	} 

	// Anything but exactly one affected row fails: 0 means no row matched the current values, and
	// 2 or more means the statement reached several rows.
	if (returnedInt != 1)
	{
		throw new ExecutionException2(MSG_ERROR_GENERIC );

	}

}//End updateAction


/**
 * Javadoc for public final method insertAction
 */

	final public void insertAction()
  					throws 	SQLException, SecurityAccessException, SnpsQueryException, Exception
	{
	SnpsQuery snpsQuery =  new SnpsQuery() ;
	snpsQuery.setDbConnection(RepositoryConnection.getConnectConnection()) ;
	// The insert binds the same eleven fields, in the same order and with the same SQL types, as
	// updateAction.
	snpsQuery.setSqlTxt(decode(""));
	snpsQuery.addParam((java.sql.Timestamp)getDefDate(), java.sql.Types.TIMESTAMP, decode(""));
	snpsQuery.addParam((com.torrorix.sql.DbInt)getDefN(), java.sql.Types.NUMERIC, decode(""));
	snpsQuery.addParam((String)getDefV(), java.sql.Types.VARCHAR, decode(""));
	snpsQuery.addParam((String)getIndStore(), java.sql.Types.VARCHAR, decode(""));
	snpsQuery.addParam((com.torrorix.sql.DbITxt)getITxtDefT(), java.sql.Types.NUMERIC, decode(""));
	snpsQuery.addParam((com.torrorix.sql.DbITxt)getITxtVar(), java.sql.Types.NUMERIC, decode(""));
	snpsQuery.addParam((com.torrorix.sql.DbInt)getScenNo(), java.sql.Types.NUMERIC, decode(""));
	snpsQuery.addParam((String)getVarDatatype(), java.sql.Types.VARCHAR, decode(""));
	snpsQuery.addParam((String)getVarName(), java.sql.Types.VARCHAR, decode(""));
	snpsQuery.addParam((String)getVarParam(), java.sql.Types.VARCHAR, decode(""));
	snpsQuery.addParam((com.torrorix.sql.DbInt)getVarParamOrder(), java.sql.Types.NUMERIC, decode(""));
	
	// Unlike updateAction, the affected-row count is not checked here, so only an exception from
	// executeUpdate signals failure.
	try{snpsQuery.executeUpdate();}
	finally
	{
		snpsQuery.close() ;
	}
}//End insertAction


/**
 * Javadoc for public method equals
 */

public boolean equals(Object theObject)
 {
   	// The check is against SnpVarScen, so only instances of that class or its subclasses can
   	// compare equal.
   	if ( (theObject == null) ||  !(theObject instanceof SnpVarScen))
	{
		return false;
	}
	// Compare the same object
	if ( com.torrorix.tools.core.SnpsTools.equalsNullSafe(ScenNo,((GeneratedSnpVarScen)theObject).ScenNo) &&  com.torrorix.tools.core.SnpsTools.equalsNullSafe(VarName,((GeneratedSnpVarScen)theObject).VarName) )
	{
	return true;
	}
   return false;
}//End equals


/**
 * Javadoc for protected final method getObjectFieldsFromDb
 */

protected final void getObjectFieldsFromDb(ResultSet theRs)
	throws Exception, SQLException
{
	boolean bl = GeneratedSnpConnect.setupFlag != 0;
	
	DefDate = theRs.getTimestamp(decode(""));

	if (DefN == null )
	{
		// wasNull reports on the column read most recently, so it must be called right after
		// getLong for the same column; reordering these calls would attach the wrong null flag.
		DefN = new DbInt(theRs.getLong(decode("")),theRs.wasNull());
		if (bl)
		DefN.setValue(theRs.getLong(decode("")),theRs.wasNull());
	}
	else
		{
			// An existing holder is updated in place, so any caller holding a reference from
			// getDefN sees the new value.
			DefN.setValue(theRs.getLong(decode("")),theRs.wasNull() );
		}

	// String columns come straight from getString, so SQL NULL becomes a Java null here.
	DefV = theRs.getString(decode(""));

	IndStore = theRs.getString(decode(""));

	if (ITxtDefT == null )
	{
		ITxtDefT = new DbITxt(theRs.getLong(decode("")),theRs.wasNull());
		if (bl)
		ITxtDefT.setValue(theRs.getLong(decode("")),theRs.wasNull());
	}
	else
		{
			ITxtDefT.setValue(theRs.getLong(decode("")),theRs.wasNull() );
		}

	if (ITxtVar == null )
	{
		ITxtVar = new DbITxt(theRs.getLong(decode("")),theRs.wasNull());
		if (bl)
		ITxtVar.setValue(theRs.getLong(decode("")),theRs.wasNull());
	}
	else
		{
			ITxtVar.setValue(theRs.getLong(decode("")),theRs.wasNull() );
		}

	if (ScenNo == null )
	{
		ScenNo = new DbInt(theRs.getLong(decode("")),theRs.wasNull());
		if (bl)
		ScenNo.setValue(theRs.getLong(decode("")),theRs.wasNull());
	}
	else
		{
			ScenNo.setValue(theRs.getLong(decode("")),theRs.wasNull() );
		}

	VarDatatype = theRs.getString(decode(""));

	VarName = theRs.getString(decode(""));

	VarParam = theRs.getString(decode(""));

	if (VarParamOrder == null )
	{
		VarParamOrder = new DbInt(theRs.getLong(decode("")),theRs.wasNull());
		if (bl)
		VarParamOrder.setValue(theRs.getLong(decode("")),theRs.wasNull());
	}
	else
		{
			VarParamOrder.setValue(theRs.getLong(decode("")),theRs.wasNull() );
		}

	// Runs after every persistent field is set, so any derived state it computes sees the freshly
	// read values.
	initializeNonPersistantFields();

}


/**
 * Javadoc for public static synchronized method getObjectLst
 */

static public synchronized java.util.Vector getObjectLst(	SnpsParam[] inParams,
											DwgConnectConnection RepositoryConnection,
											DwgConnectConnection SecurityConnection,
											DwgSecurityManager theSecurityManager,
										 	String tableJointure)
								throws	Exception,	SQLException
{
	// Read setupFlag once as a boolean
	boolean bl = GeneratedSnpConnect.setupFlag != 0;
	// An empty result leaves this Vector empty; the method returns it rather than throwing, unlike
	// getObjectByIdent.
	java.util.Vector objectVector =  new java.util.Vector() ;
	// This instance exists only to supply the select and from clauses; each row below gets its own
	// new object.
	GeneratedSnpVarScen anObjectSnpVarScen = new SnpVarScen(theSecurityManager);

	SnpsQuery snpsQuery =  new SnpsQuery() ;
	snpsQuery.setDbConnection(RepositoryConnection.getConnectConnection()) ;
	String l_jointure = anObjectSnpVarScen.getObjectDbGetStdSelectClause();
	// A non-null tableJointure is appended after the from clause, so it must be valid SQL for that
	// position, such as a join or where clause.
	if (tableJointure != null)
	{
		snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(l_jointure)).append(decode(""))
														.append(anObjectSnpVarScen.getObjectDbGetStdFromClause()).append(decode(""))
														.append(tableJointure).toString());
		if (bl == true)
			snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(l_jointure)).append(decode(""))
																.append(anObjectSnpVarScen.getObjectDbGetStdFromClause()).toString());
}
	else
		{
			// TableJointure is null
			snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(l_jointure)).append(decode(""))
																.append(anObjectSnpVarScen.getObjectDbGetStdFromClause()).toString());
		}
	// With null inParams nothing is bound, so the statement text must then contain no
	// placeholders.
	if (inParams != null)
 		snpsQuery.addParam(inParams) ;

	try{
	java.sql.ResultSet rs = snpsQuery.executeQuery();

	// When set, the first object is read without advancing the result set
	boolean skipNext = bl;
	while (true)
	{
		if (skipNext || rs.next())
		{
			skipNext = false;
			// Each row gets a fresh object with both connections attached, so no state leaks
			// between the elements of the list.
			anObjectSnpVarScen = new SnpVarScen(theSecurityManager);
			anObjectSnpVarScen.setRepositoryConnection(RepositoryConnection);
			anObjectSnpVarScen.setSecurityConnection(SecurityConnection);
			anObjectSnpVarScen.getObjectFieldsFromDb(rs);
			// Object initial state is persistent
			anObjectSnpVarScen.setInitialState(1);
			objectVector.addElement(anObjectSnpVarScen);
		}
		else break ;
	}

	}
	finally
	{
		// Closed in finally, so the statement is released even if mapping a row throws partway
		// through the loop.
		snpsQuery.close() ;
	}
	// At verbose level 4 or above, the whole list is logged through Vector.toString, which calls
	// each element's toString.
	if (SnpsObject.VerboseLevel >= 4)
		SnpsObject.log(new StringBuffer(decode("")).append(objectVector).append("\n").toString());
	return objectVector ;

} //End getObjectLst

/**
 * Javadoc for public final method toXml
 */

public final String toXml()
			 throws 	SecurityAccessException
{
	// Read setupFlag once as a boolean
	boolean bl = GeneratedSnpConnect.setupFlag != 0;
	// Builds one fragment per field in declaration order, each opened and closed by fixed text,
	// with a separate branch that writes different text for a null field.
	StringBuffer result = new StringBuffer();
	
	result.append(decode(""));
	result.append(decode(""));
	// Each field is read through its getter twice, for the null test and again for the value, so
	// the security check runs twice per field and can throw at either call.
	if (getDefDate() != null)
	{
		result.append(new StringBuffer(decode("")).append(getDefDate().toString()).append(decode("")).toString());	if (bl) result.append(decode(""));
	}
	else result.append(decode(""));
	result.append(decode(""));
	result.append(decode(""));
	if (getDefN() != null)
	{
		result.append(new StringBuffer(decode("")).append(getDefN().toString()).append(decode("")).toString());	if (bl) result.append(decode(""));
	}
	else result.append(decode(""));
	result.append(decode(""));
	result.append(decode(""));
	if (getDefV() != null)
	{
		result.append(new StringBuffer(decode("")).append(getDefV().toString()).append(decode("")).toString());	if (bl) result.append(decode(""));
	}
	else result.append(decode(""));
	result.append(decode(""));
	result.append(decode(""));
	if (getIndStore() != null)
	{
		result.append(new StringBuffer(decode("")).append(getIndStore().toString()).append(decode("")).toString());	if (bl) result.append(decode(""));
	}
	else result.append(decode(""));
	result.append(decode(""));
	result.append(decode(""));
	if (getITxtDefT() != null)
	{
		result.append(new StringBuffer(decode("")).append(getITxtDefT().toString()).append(decode("")).toString());	if (bl) result.append(decode(""));
	}
	else result.append(decode(""));
	result.append(decode(""));
	result.append(decode(""));
	if (getITxtVar() != null)
	{
		result.append(new StringBuffer(decode("")).append(getITxtVar().toString()).append(decode("")).toString());	if (bl) result.append(decode(""));
	}
	else result.append(decode(""));
	result.append(decode(""));
	result.append(decode(""));
	if (getScenNo() != null)
	{
		result.append(new StringBuffer(decode("")).append(getScenNo().toString()).append(decode("")).toString());	if (bl) result.append(decode(""));
	}
	else result.append(decode(""));
	result.append(decode(""));
	result.append(decode(""));
	if (getVarDatatype() != null)
	{
		result.append(new StringBuffer(decode("")).append(getVarDatatype().toString()).append(decode("")).toString());	if (bl) result.append(decode(""));
	}
	else result.append(decode(""));
	result.append(decode(""));
	result.append(decode(""));
	if (getVarName() != null)
	{
		result.append(new StringBuffer(decode("")).append(getVarName().toString()).append(decode("")).toString());	if (bl) result.append(decode(""));
	}
	else result.append(decode(""));
	result.append(decode(""));
	result.append(decode(""));
	if (getVarParam() != null)
	{
		result.append(new StringBuffer(decode("")).append(getVarParam().toString()).append(decode("")).toString());	if (bl) result.append(decode(""));
	}
	else result.append(decode(""));
	result.append(decode(""));
	result.append(decode(""));
	if (getVarParamOrder() != null)
	{
		result.append(new StringBuffer(decode("")).append(getVarParamOrder().toString()).append(decode("")).toString());	if (bl) result.append(decode(""));
	}
	else result.append(decode(""));
	result.append(decode(""));
	result.append(decode(""));
	
return result.toString();
}//End toXml


/**
 * Javadoc for protected method getDeleteOrders
 */

protected String[] getDeleteOrders()
{
		// Deletion is a single statement; its placeholders are bound from getDeleteParam.
		return(new String[]{
		new String(decode(""))
		});
}


/**
 * Javadoc for protected method getDeleteParam
 */

protected  Vector getDeleteParam()
{
		// The parameters follow the same order as getObjectIdentfiers, ScenNo then VarName, and
		// the delete order's placeholders depend on that order.
		java.util.Vector paramVector =  new java.util.Vector();
		
		// The fields are read directly rather than through the getters, so building these
		// parameters runs no security check.
		paramVector.addElement(new SnpsParam(ScenNo,java.sql.Types.NUMERIC,decode("")));
		
		paramVector.addElement(new SnpsParam(VarName,java.sql.Types.VARCHAR,decode("")));
		
	return paramVector;
}


/**
 * Javadoc for public method getObjectLocation
 */
public String getObjectLocation()
{
	return "";

}

	// XOR-decodes an obfuscated string literal with a five-value repeating key
	private  static String decode(String text)
	{

		// The key repeats every five characters: character i is XORed with key[i % 5], so index 6
		// uses key[1].
		final int keyLength = 5;

		final int[] key = new int[] {
			2 , 31 , 75 , 59 , 9 		};
			char[] chars = text.toCharArray();
			char[] decoded = new char[chars.length];

			for(int i=0; i<chars.length; i++){
				int k = i%keyLength;
				// XOR with the same key is its own inverse, so applying this loop twice returns
				// the input; the output always has the same length as the input.
				decoded[i] = (char)(chars[i] ^ key[k]);
			}

		return (new String(decoded));
	}

}
