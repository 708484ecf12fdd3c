/*
 * Loads, reloads, updates and deletes one repository row with numeric key columns, and describes
 * its links and foreign keys to the rest of the model. getObjectByIdent and refresh share one
 * lookup pattern: any null identifier swaps the standard WHERE clause for a null-context clause
 * and is left unbound, the first result row fills the fields, and the query is closed in a finally
 * block. Whether IContext is null also chooses the SQL text in updateAction and getDeleteOrders.
 * Literal SQL, names and messages pass through the private decode routine.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserObjMeth;
import com.torrorix.dwg.Auditable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ResourceBundle;

public class SnpUserObjMeth extends GeneratedSnpUserObjMeth implements Auditable {

	/**
	 * Loaded once when the class is initialised; ResourceBundle.getBundle throws
	 * MissingResourceException if the bundle cannot be found, so a missing bundle makes the class
	 * fail to load.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(decode(""));

	/**
	 * The three link fields must be declared above LinkLst: instance initialisers run in text
	 * order, so moving them below would leave nulls in the array.
	 */
	private SnpLinkUserObjMethMethod LinkUserObjMethMethod = new SnpLinkUserObjMethMethod(this);
	private SnpLinkUserObjMethInstObj LinkUserObjMethInstObj = new SnpLinkUserObjMethInstObj(this);
	private SnpLinkUserObjMethUOMRep LinkUserObjMethUOMRep = new SnpLinkUserObjMethUOMRep(this);
	
    /**
     * Holds the link instances created for this object at construction time, in the order method,
     * instance object, UOM rep.
     */
    protected com.torrorix.dwg.DwgLink[] LinkLst = new com.torrorix.dwg.DwgLink[] {
			LinkUserObjMethMethod, 
			LinkUserObjMethInstObj, 
			LinkUserObjMethUOMRep 
    };


    public static final String EMPTY_VALUE3="";

	private final static String FK_I_WUSER="";

	private final static String FK_I_METH="";

	private final static String FK_I_CONTEXT="";

	private final static String FK_INSTANCE="";

	// cached foreign key classes, resolved on first use
	static Class fkClassWuser;
	static Class fkClassMeth;
	static Class fkClassContext;
	static Class fkClassInstance;


    /**
     * Constructor
     *
     * @param         _DwgSecurityManager  The Security Manager
     * @exception     SecurityAccessException
     */
    public SnpUserObjMeth( DwgSecurityManager _DwgSecurityManager ) throws SecurityAccessException {
        super( _DwgSecurityManager );
    }


    /**
     * Return an SnpUserObjMeth object given a set of SnpsParam.
     * 
     * @param _ptParams
     * @param _ptDevConnect
     * @param _ptSecuConnect
     * @param _ptSecManager
     * @return Object the SnpUserObjMeth corresponding to the given identifier 
     * @throws SnpsInexistantObjectException
     * @throws SQLException
     * @throws SecurityAccessException
     */
    public static com.torrorix.dwg.DwgObject getObjectByIdent( SnpsParam[] _ptParams, DwgConnectConnection _ptDevConnect, DwgConnectConnection _ptSecuConnect, DwgSecurityManager _ptSecManager ) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
		// A new instance is built for the lookup, so the caller gets a fresh object rather than
		// one it already holds.
		SnpUserObjMeth tObj = new SnpUserObjMeth( _ptSecManager );
			tObj.setRepositoryConnection( _ptSecuConnect );
			tObj.setSecurityConnection( _ptSecuConnect );
			
		//1. build WHERE
		String cWhereClause = tObj.getObjectDbGetStdWhereClause();
			   
		//1.5. handle NULL values
		SnpsParam[] cLoParams = new SnpsParam[ 10 ];
		int nCount = 0;
		for (int nCurParam = 0, nMaxParams = _ptParams.length; nCurParam < nMaxParams; nCurParam ++) { 
			SnpsParam tParam = _ptParams[ nCurParam ];
			// A parameter counts as null when it is itself null, when its raw value is null, or
			// when its raw value is a DbInt flagged as null.
			if ( tParam==null || (tParam!=null && tParam.getRawValue()==null) || (tParam!=null && tParam.getRawValue() instanceof DbInt && (((DbInt) tParam.getRawValue())==null || ((DbInt) tParam.getRawValue()).isIsNull()==true)) ) {
				cWhereClause = tObj.getObjectDbGetStdNullContextWhereClause( ); 
				
				if (false || SnpConnect.sqlCheckFlag) {
					cLoParams[ nCount ] = _ptParams[ nCurParam ];
					nCount ++;
				}
				
			} else {
				cLoParams[ nCount ] = _ptParams[ nCurParam ];
				nCount ++;
			}
		}
		
		//2. build SELECT
		SnpsQuery cQuery = new SnpsQuery( );
			// The query runs on the raw connection held by the security connection.
			cQuery.setDbConnection( _ptSecuConnect.getConnectConnection() );
			// SQL is assembled as SELECT clause, separator, FROM clause, separator, then the WHERE
			// clause chosen in the loop above.
			cQuery.setSqlTxt( 
				tObj.getObjectDbGetStdSelectClause( ) +
				decode("") + 
				tObj.getObjectDbGetStdFromClause() +
				decode("") + 
				cWhereClause
					 );
			cQuery.addParam( cLoParams );
			
		
		//3. fill the fields
		java.sql.ResultSet cLoResultSet = cQuery.executeQuery();
			// The finally block closes the query both after a match and when the not-found
			// exception is thrown.
			try {
				boolean bFound = false;
				// Only the first row is read; any further matching rows are ignored.
				if ( cLoResultSet.next() ) {
					bFound = true;
					
					//4. Fill the object, if it was succeffully executed
					 tObj.getObjectFieldsFromDb( cLoResultSet );		
						
					//5.
					tObj.setInitialState( 1 );
				}
				if (bFound == false || SnpConnect.sqlCheckFlag) { 
					//5'. notify error
					 throw new SnpsInexistantObjectException( decode("") );
				}
			} finally {
				cQuery.close();
			}
			
    	// Logs the loaded object only at verbosity level 4 or higher.
    	if (SnpsObject.VerboseLevel >= 4) {
	   		SnpsObject.log( decode("") + tObj+"\n" );
	   	}
			
		return tObj;
    }

    /**
     * Returns the deletion order list
     * 
     * @return String[] of the queries needed for the deletion
     */
	@Override
	protected String[] getDeleteOrders() {
		// Returns exactly one statement, picked by whether IContext is null or flagged as null.
		String[] cReturn = null;
		if (IContext==null || IContext.isIsNull()) {
			cReturn = new String[] { 
				new String(decode("")
			   	) 
			};
		}  else {
			cReturn = new String[] { 
				new String(decode("")
			    ) 
			};
		}

	        	
		return cReturn;
    }



    /**
     * Returns the linklist to the other entities
     * 
     * @return DwgLink[] to the other related entities
     */
    public DwgLink[]  getLinkLst() {
        return LinkLst;
    }

	/**
	 * Returns the current field, which may differ from the entry in LinkLst after a setter has
	 * replaced it.
	 */
	public SnpLinkUserObjMethInstObj getLinkUserObjMethInstObj() {
		return LinkUserObjMethInstObj;
	}
	public SnpLinkUserObjMethMethod getLinkUserObjMethMethod() {
		return LinkUserObjMethMethod;
	}
	
	
	/**
	 * Used by getObjectByIdent and refresh in place of the standard WHERE clause whenever an
	 * identifier is null.
	 */
	protected String getObjectDbGetStdNullContextWhereClause( ) {
		String cReturn = null;	
			
		cReturn = decode("");
		return cReturn;
	}
	
	/**
	 * getObjectByIdent serves here only as an existence test: the object it returns is discarded,
	 * so this instance's fields are not overwritten by the lookup.
	 */
	protected void insertActionForDuplication(boolean bInsert, boolean bUpdate) throws Exception {
		try {
			getObjectByIdent( getObjectIdentfiers(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken() );
			// When the row exists, state is set to 2 before updateAction and then advanced through
			// computeNextState(3); with bUpdate false an existing row is left untouched.
			if (bUpdate == true) {
				setCurrentState( 2 );
				updateAction();
				setCurrentState( computeNextState(3) );
			}
		} catch (com.torrorix.core.SnpsInexistantObjectException info) {
			if (bInsert == true) {
				try {
					insertAction();
					setCurrentState( computeNextState(2) );
				} catch (java.sql.SQLException sqlE) {
					sqlE.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Reloads this instance's own fields from the database using its current identifiers; unlike
	 * getObjectByIdent, no new object is created.
	 */
	public void refresh() throws Exception, java.sql.SQLException {
		String cWhereClause = getObjectDbGetStdWhereClause();


		SnpsParam[] cLoParams = new SnpsParam[ 10 ];
		int nCount = 0;
	
		// getObjectIdentfiers is called again on every pass and inside the body, so its result
		// should not change during the loop.
		for (int nCurParam = 0, nMaxParams = getObjectIdentfiers().length; nCurParam < nMaxParams; nCurParam ++) { 
			SnpsParam tParam = getObjectIdentfiers()[ nCurParam ];
			if ( tParam==null || (tParam!=null && tParam.getRawValue()==null) || (tParam!=null && tParam.getRawValue() instanceof DbInt && (((DbInt) tParam.getRawValue())==null || ((DbInt) tParam.getRawValue()).isIsNull()==true))) {
				
				cWhereClause = getObjectDbGetStdNullContextWhereClause(); 
				
				if (false || SnpConnect.sqlCheckFlag) {
					cLoParams[ nCount ] = getObjectIdentfiers()[ nCurParam ];
					nCount ++;
				}
				
			} else {
				cLoParams[ nCount ] = getObjectIdentfiers()[ nCurParam ];
				nCount ++;
			}
		}
		
		
		SnpsQuery cQuery = new SnpsQuery( );
			cQuery.setDbConnection( getSecurityConnection().getConnectConnection() );
			cQuery.setSqlTxt( 
				getObjectDbGetStdSelectClause( ) +
				decode("") + 
				getObjectDbGetStdFromClause() +
				decode("") + 
				cWhereClause
					 );
			cQuery.addParam( cLoParams );
			
		
		//2. fill the fields
		java.sql.ResultSet cLoResultSet = cQuery.executeQuery();
			try {
				boolean bFound = false;
				// On a match, state is advanced through computeNextState(4) once the fields have
				// been overwritten.
				if ( cLoResultSet.next() ) {
					bFound = true;
					
						
					//4. Fill the object, if it was succeffully executed
					 getObjectFieldsFromDb( cLoResultSet );	
						
					//5.
					setCurrentState( computeNextState(4) );
				}
				if (bFound == false || SnpConnect.sqlCheckFlag) { 
						
					//5'. notify error
					 throw new SnpsInexistantObjectException( DwgObject.MSG_OBJ_NOT_EXIST+' '+RepositoryConnection ); 
				}
			} finally {
				cQuery.close();
			}
	}

	/**
	 * Replacing the whole array changes what getLinkLst returns but leaves the individual link
	 * fields as they were.
	 */
	public void setLinkLst(DwgLink[] linkLst) {
		LinkLst = linkLst;
	}
	public void setLinkUserObjMethInstObj(SnpLinkUserObjMethInstObj linkUserObjMethInstObj) {
		LinkUserObjMethInstObj = linkUserObjMethInstObj;
	}
	/**
	 * Only the field changes; LinkLst keeps the instance captured at construction.
	 */
	public void setLinkUserObjMethMethod(SnpLinkUserObjMethMethod linkUserObjMethMethod) {
		LinkUserObjMethMethod = linkUserObjMethMethod;
	}	


	
	/**
	 * Writes the current field values back through the repository connection, not the security
	 * connection used for reads.
	 */
	public void updateAction() throws Exception, java.sql.SQLException {
		int nLoCnt = 0;
		
		
		
		SnpsQuery cQuery = new SnpsQuery( );
		cQuery.setDbConnection( RepositoryConnection.getConnectConnection() );
		
		String cSql = null;
		
		// The null-context form of the statement is chosen exactly when getIContext() is null or
		// flagged as null.
		if (getIContext() == null || getIContext().isIsNull()) {
			cSql = decode(""); 
		} else {
			cSql = decode("");
			if (SnpConnect.sqlCheckFlag) {
				cSql = decode("");
			}
		}

		
		
		cQuery.setSqlTxt( cSql
		 );
			// Nine parameters are bound in a fixed order that must match the placeholders of
			// whichever SQL text was chosen above.
			cQuery.addParam( getIWuser(), Types.NUMERIC, decode(""));
			cQuery.addParam( getIMeth(), Types.NUMERIC, decode(""));
			cQuery.addParam( getIContext(), Types.NUMERIC, decode(""));
			cQuery.addParam( getIObjects(), Types.NUMERIC, decode(""));
			cQuery.addParam( getIInstance(), Types.NUMERIC, decode(""));
			cQuery.addParam( getFirstDate(), Types.TIMESTAMP, decode(""));
			cQuery.addParam( getFirstUser(), Types.VARCHAR, decode(""));
			cQuery.addParam( getLastDate(), Types.TIMESTAMP, decode(""));
			cQuery.addParam( getLastUser(), Types.VARCHAR, decode(""));
			
		try {
			nLoCnt = cQuery.executeUpdate();
		} finally {
			cQuery.close();
		}
		
    	// Zero updated rows or more than one both count as failure and raise ExecutionException2.
    	if (nLoCnt != 1) {
    		throw new com.torrorix.core.ExecutionException2( DwgObject.MSG_ERROR_GENERIC );
    	}
        
	}


	public SnpLinkUserObjMethUOMRep getLinkUserObjMethUOMRep() {
		return LinkUserObjMethUOMRep;
	}
	/**
	 * Only the field changes; LinkLst keeps the instance captured at construction.
	 */
	public void setLinkUserObjMethUOMRep(SnpLinkUserObjMethUOMRep linkUserObjMethUOMRep) {
		LinkUserObjMethUOMRep = linkUserObjMethUOMRep;
	}
	/**
	 * return the Vector of pk+name for the object foreign keys
	** @return Vector containing StatementInfo Objects
	 */
	public java.util.Vector getForeignKeyLst() {
					// The vector is rebuilt only while isForeignKeyRetrieve() is true; afterwards
					// the cached vector is returned until the flag is set again elsewhere.
					if (isForeignKeyRetrieve()) {
						//Retrieve
						ForeignKeyLst = new java.util.Vector();
					com.torrorix.core.StatementData cLoStatementData;
					com.torrorix.core.StatementInfo cLoStatementInfo;
								
							//FK WUser	
							cLoStatementInfo = new com.torrorix.core.StatementInfo();
							// Each foreign-key class is resolved with Class.forName once and then
							// kept in its static field, shared by all instances; a
							// ClassNotFoundException surfaces as NoClassDefFoundError.
							Class cLoClass = fkClassWuser;
							if (cLoClass==null) {
								try {
									cLoClass = Class.forName(decode(""));
								} catch (ClassNotFoundException e ) {
									throw new NoClassDefFoundError( e.getMessage() );
								}
								fkClassWuser = cLoClass;
							}
							cLoStatementInfo.setText( cLoClass.getName() );
							cLoStatementInfo.setName(decode(""));
							cLoStatementData = new com.torrorix.core.StatementData();
							cLoStatementData.setName(decode(""));
							cLoStatementData.setSql( decode("") );
							// Each entry carries one StatementData whose parameters are the
							// current values of the key fields at build time, so later field
							// changes are not reflected until the list is rebuilt.
							cLoStatementData.setParams( new SnpsParam[] { new SnpsParam(IWuser,Types.NUMERIC) } );
							cLoStatementInfo.setStatementData( cLoStatementData );
							ForeignKeyLst.addElement( cLoStatementInfo );
								//FK Meth	
							cLoStatementInfo = new com.torrorix.core.StatementInfo();
							cLoClass = fkClassMeth;
							if (cLoClass==null) {
								try {
									cLoClass = Class.forName(decode(""));
								} catch (ClassNotFoundException e ) {
									throw new NoClassDefFoundError( e.getMessage() );
								}
								fkClassMeth = cLoClass;
							}
							cLoStatementInfo.setText( cLoClass.getName() );
							cLoStatementInfo.setName(decode(""));
							cLoStatementData = new com.torrorix.core.StatementData();
							cLoStatementData.setName(decode(""));
							cLoStatementData.setSql( decode("") );
							cLoStatementData.setParams( new SnpsParam[] { new SnpsParam(IMeth,Types.NUMERIC) } );
							cLoStatementInfo.setStatementData( cLoStatementData );
							ForeignKeyLst.addElement( cLoStatementInfo );
								//FK Context	
							cLoStatementInfo = new com.torrorix.core.StatementInfo();
							cLoClass = fkClassContext;
							if (cLoClass==null) {
								try {
									cLoClass = Class.forName(decode(""));
								} catch (ClassNotFoundException e ) {
									throw new NoClassDefFoundError( e.getMessage() );
								}
								fkClassContext = cLoClass;
							}
							cLoStatementInfo.setText( cLoClass.getName() );
							cLoStatementInfo.setName(decode(""));
							cLoStatementData = new com.torrorix.core.StatementData();
							cLoStatementData.setName(decode(""));
							cLoStatementData.setSql( decode("") );
							cLoStatementData.setParams( new SnpsParam[] { new SnpsParam(IContext,Types.NUMERIC) } );
							cLoStatementInfo.setStatementData( cLoStatementData );
							ForeignKeyLst.addElement( cLoStatementInfo );
								//FK Instance	
							cLoStatementInfo = new com.torrorix.core.StatementInfo();
							cLoClass = fkClassInstance;
							if (cLoClass==null) {
								try {
									cLoClass = Class.forName(decode(""));
								} catch (ClassNotFoundException e ) {
									throw new NoClassDefFoundError( e.getMessage() );
								}
								fkClassInstance = cLoClass;
							}
							cLoStatementInfo.setText( cLoClass.getName() );
							cLoStatementInfo.setName(decode(""));
							cLoStatementData = new com.torrorix.core.StatementData();
							cLoStatementData.setName(decode(""));
							cLoStatementData.setSql( decode("") );
							// The fourth key is composite, binding IObjects and IInstance in that
							// order.
							cLoStatementData.setParams( new SnpsParam[] { new SnpsParam(IObjects,Types.NUMERIC),new SnpsParam(IInstance,Types.NUMERIC) } );
							cLoStatementInfo.setStatementData( cLoStatementData );
							ForeignKeyLst.addElement( cLoStatementInfo );
							
						// Clearing the flag makes every later call return the four-entry vector
						// built here.
						setForeignKeyRetrieve(false);
					}
					return ForeignKeyLst;				
	}
	/**
	 * Set the new Foreign Key value
	 * @param fkIntName : ForeignKey International Name
	 * @param pkValue : value of the primary key referenced by the FK
	 */
	public void setForeignKeyValue(String fkIntName, SnpsParam[] pkValue) throws Exception {
		// fkIntName is compared against four names in turn; a null name throws
		// NullPointerException and an unknown name changes nothing.
		if (fkIntName.equals(decode(""))) {
			// Anything other than exactly one NUMERIC parameter returns silently without changing
			// the field.
			if (pkValue.length != 1 || pkValue[0].getType() != Types.NUMERIC) {
				//notify wrong value & exit
				return;
			}

			// The raw value is cast to DbInt, so a NUMERIC parameter holding another type throws
			// ClassCastException.
			setIWuser( (com.torrorix.sql.DbInt) pkValue[0].getRawValue() );

			
			if (!SnpConnect.sqlCheckFlag) {
				return;
			}
			
		}		
		if (fkIntName.equals(decode(""))) {
			if (pkValue.length != 1 || pkValue[0].getType() != Types.NUMERIC) {
				//notify wrong value & exit
				return;
			}

			setIMeth( (com.torrorix.sql.DbInt) pkValue[0].getRawValue() );

			
			if (!SnpConnect.sqlCheckFlag) {
				return;
			}
			
		}		
		if (fkIntName.equals(decode(""))) {
			if (pkValue.length != 1 || pkValue[0].getType() != Types.NUMERIC) {
				//notify wrong value & exit
				return;
			}

			setIContext( (com.torrorix.sql.DbInt) pkValue[0].getRawValue() );

			
			if (!SnpConnect.sqlCheckFlag) {
				return;
			}
			
		}		
		if (fkIntName.equals(decode(""))) {
			// The composite key needs exactly two parameters; if either is not NUMERIC neither
			// field is set.
			if (pkValue.length != 2) {
				//notify wrong value & exit
				return;
			}
			if (pkValue[0].getType() == Types.NUMERIC &&
			   pkValue[1].getType() == Types.NUMERIC) {
				setIObjects( (com.torrorix.sql.DbInt)pkValue[0].getRawValue() );
				setIInstance( (com.torrorix.sql.DbInt)pkValue[1].getRawValue() );
			}

			
		}		
	}

	/**
	 * Decodes an obfuscated string by XOR-ing each character with a rotating key.
	 */
	private static String decode(String s) {
		// Each character is XOR-ed with one of five fixed keys chosen by its position modulo 5,
		// and the result has the input's length; applying the routine twice returns the input
		// unchanged.
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char c = cs[index];
			int key;
			switch (i % 5) {
				case 0:
					key = 12;
					break;
				case 1:
					key = 116;
					break;
				case 2:
					key = 41;
					break;
				case 3:
					key = 76;
					break;
				default:
					key = 110;
					break;
			}
			cs[index] = (char) (c ^ key);
		}
		return new String(cs);
	}
	
}
