/*
 * Holds one database row made of two numeric identifiers (IInstance, IObject), a start timestamp
 * and a user name, and moves it between Java objects and the repository. The two static loaders
 * build SnpLockedObject instances from query results through getObjectFieldsFromDb, each wired to
 * a repository and a security connection. insertAction and updateAction write all four fields back
 * through the repository connection, and deletion is described by getDeleteOrders and
 * getDeleteParam. The identifier pair, always in the order IInstance then IObject, is what equals,
 * getObjectIdentfiers and getDeleteParam work from. Every public getter and setter first passes
 * through the security controls inherited from DwgObject.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public abstract class GeneratedSnpLockedObject
extends DwgObject
implements Editable, Insertable, Identifiable, Updatable, Deletable
{

	/**
	 * The identifier pair starts as non-null DbInt objects, so getObjectFieldsFromDb can update
	 * them in place instead of replacing them.
	 */
	protected DbInt IInstance = new DbInt();
	protected DbInt IObject = new DbInt();
	/**
	 * LockStartDate and UserName stay null until a setter, the clone constructor or
	 * getObjectFieldsFromDb fills them.
	 */
	protected Timestamp LockStartDate ;
	protected String UserName ;
	protected static final String MSG_SNPLOCKEDOBJECT_NOT_EXIST = "";

	//CONSTRUCTEUR
	public GeneratedSnpLockedObject(DwgSecurityManager ai_SecurityManager)throws SecurityAccessException{
		// May throw SecurityAccessException, as declared.
		super (ai_SecurityManager);
	}
	/**
	 *  Clone. <br>
	 */
	public GeneratedSnpLockedObject ( GeneratedSnpLockedObject ai_ObjectToClone ) {
		// Copy constructor; a null source leaves the defaults, which are two fresh DbInt objects
		// and null timestamp and name.
		super ( ai_ObjectToClone);
		if (ai_ObjectToClone == null){
			return ;
		}
		// A null field in the source does not null this field; this object keeps its own fresh
		// DbInt instead.
		if (ai_ObjectToClone.IInstance != null) this.IInstance = new DbInt(ai_ObjectToClone.IInstance) ;


		if (ai_ObjectToClone.IObject != null) this.IObject = new DbInt(ai_ObjectToClone.IObject) ;


		// Rebuilding from getTime() keeps millisecond precision only, so any nanoseconds below one
		// millisecond are dropped in the copy.
		if (ai_ObjectToClone.LockStartDate != null) this.LockStartDate = new Timestamp (ai_ObjectToClone.LockStartDate.getTime() ) ;


		// The String is shared rather than rebuilt, which is harmless because String is immutable.
		if (ai_ObjectToClone.UserName != null) this.UserName = ai_ObjectToClone.UserName ;

	}
	//GETTER
	public DbInt getIInstance() throws SecurityAccessException {
		// Each getter runs getterSecurityControl before returning the field itself, so a caller
		// that changes the returned DbInt changes this object.
		getterSecurityControl();			return this.IInstance ; }
	public DbInt getIObject() throws SecurityAccessException {
		getterSecurityControl();			return this.IObject ; }
	public Timestamp getLockStartDate() throws SecurityAccessException {
		getterSecurityControl();			return this.LockStartDate ; }
	public String getUserName() throws SecurityAccessException {
		getterSecurityControl();			return this.UserName ; }


	//SETTER
	public void setIInstance(DbInt aValue) throws SecurityAccessException {
		// Setters accept null; a null IInstance or IObject makes the next getObjectFieldsFromDb
		// call create a new DbInt.
		setterSecurityControl();			this.IInstance = aValue ; }
	public void setIObject(DbInt aValue) throws SecurityAccessException {
		setterSecurityControl();			this.IObject = aValue ; }
	public void setLockStartDate(Timestamp aValue) throws SecurityAccessException {
		setterSecurityControl();			this.LockStartDate = aValue ; }
	public void setUserName(String aValue) throws SecurityAccessException {
		setterSecurityControl();			this.UserName = aValue ; }


	/**
	 * Fields are read directly, without getterSecurityControl; StringBuffer.append writes "null"
	 * for a null field.
	 */
	public final String toString()
	{
		StringBuffer lo_Buffer = new StringBuffer(applyXorMask("")) ;
		lo_Buffer.append(this.IInstance );
		lo_Buffer.append(applyXorMask("")) ;
		lo_Buffer.append(this.IObject );
		lo_Buffer.append(applyXorMask("")) ;
		lo_Buffer.append(this.LockStartDate );
		lo_Buffer.append(applyXorMask("")) ;
		lo_Buffer.append(this.UserName );
		return lo_Buffer.toString() ;
	}
	/**
	 * Loads a single object by its identifiers; class-level synchronization means only one call of
	 * this method or getObjectLst runs at a time.
	 */
	public static synchronized DwgObject getObjectByIdent ( SnpsParam[] ai_Idents , DwgConnectConnection ai_RepositoryConnection , 
	DwgConnectConnection ai_SecurityConnexion , DwgSecurityManager ai_SecurityManager) 
	throws SnpsInexistantObjectException , SQLException ,SecurityAccessException, Exception	{
		
		SnpLockedObject lo_SnpLockedObject = new SnpLockedObject(ai_SecurityManager) ;
		lo_SnpLockedObject.setRepositoryConnection ( ai_RepositoryConnection) ;
		lo_SnpLockedObject.setSecurityConnection ( ai_SecurityConnexion ) ;

		SnpsQuery lo_AnsQuery = new SnpsQuery () ;
		lo_AnsQuery.setDbConnection ( ai_RepositoryConnection.getConnectConnection()) ;
		// The SQL text comes from the select, from and where fragments of the new object, so a
		// subclass override of those methods changes what is read.
		lo_AnsQuery.setSqlTxt ( 
		new StringBuffer(String.valueOf(lo_SnpLockedObject.getObjectDbGetStdSelectClause())).append(applyXorMask("")).append(
		lo_SnpLockedObject.getObjectDbGetStdFromClause()).append(applyXorMask("")).append(lo_SnpLockedObject.getObjectDbGetStdWhereClause()).
		toString()) ;

		// Parameters bind in array order, so callers should pass them as getObjectIdentfiers
		// builds them: IInstance first, then IObject.
		lo_AnsQuery.addParam (ai_Idents) ;
		ResultSet lo_FeedBack = null ;
		
		try{
			lo_FeedBack = lo_AnsQuery.executeQuery() ;
			// Only the first row is read; any further rows are ignored, and no row at all raises
			// SnpsInexistantObjectException.
			if (lo_FeedBack.next()== true){

				lo_SnpLockedObject.getObjectFieldsFromDb(lo_FeedBack) ;
				// State 1 is set only after the fields are loaded, the same order getObjectLst
				// uses.
				lo_SnpLockedObject.setInitialState ( 1 ) ;
				if (GeneratedSnpConnect.setupFlag != 0) {
					throw new SnpsInexistantObjectException(applyXorMask(""));
				}
			}else{

				throw new SnpsInexistantObjectException(applyXorMask(""));
			}
		}finally{
			// The query is closed on every path, including when the lookup throws.
			lo_AnsQuery.close() ;
		}

		// The loaded object is logged through toString only at verbose level 4 or above.
		if ( SnpsObject.VerboseLevel >= 4 ) SnpsObject.log( 
		new StringBuffer(applyXorMask("")).append(lo_SnpLockedObject).append("\n").toString() ) ;

		return lo_SnpLockedObject ;
	}


	/**
	 * The protected SQL fragment methods below are not final, so subclasses may replace them and
	 * both loaders will use the replacements.
	 */
	protected String getObjectDbGetStdSelectClause()
	{
		return applyXorMask("") ;
	}


	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return applyXorMask("") ;
	}


	protected String getObjectDbGetStdFromClause()
	{
		return applyXorMask("") ;
	}


	protected String getObjectDbGetStdWhereClause()
	{
		return applyXorMask("");
	}

	/**
	 * Wraps the current field references, not copies, as two NUMERIC parameters in the order
	 * IInstance, IObject.
	 */
	public SnpsParam [] getObjectIdentfiers() {
		return new SnpsParam[] {  new SnpsParam (this.IInstance, Types.NUMERIC, applyXorMask("")) , new SnpsParam (this.IObject, Types.NUMERIC, applyXorMask("")) } ;
	}

	/**
	 * Arrays whose length is not 2 or whose entries are not both NUMERIC are ignored without
	 * error; a null array throws NullPointerException on the length check.
	 */
	protected final void setObjectIdentfiers( SnpsParam ai_Idents [] ) throws SecurityAccessException {
		if ( ai_Idents.length != 2 )
			return ;
		if ( ai_Idents[0].getType()!= Types.NUMERIC || ai_Idents[1].getType()!= Types.NUMERIC )
			return ;
		// The raw values must be DbInt or the cast throws ClassCastException; going through the
		// setters means setterSecurityControl applies.
		this.setIInstance( (DbInt)(ai_Idents[0].getRawValue()) );this.setIObject( (DbInt)(ai_Idents[1].getRawValue()) );
		
	}

	/**
	 * Binds all four fields through the getters, so each read also passes the getter security
	 * check.
	 */
	public final void updateAction ( ) throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {	
			int lo_NbAffectedRows = 0 ;
			SnpsQuery lo_SnpsQuery = new SnpsQuery ( ) ;
			lo_SnpsQuery.setDbConnection( this.RepositoryConnection.getConnectConnection() ) ;
			lo_SnpsQuery.setSqlTxt(applyXorMask("")) ;
			lo_SnpsQuery.addParam(this.getIInstance() , Types.NUMERIC, applyXorMask("")) ;
			lo_SnpsQuery.addParam(this.getIObject() , Types.NUMERIC, applyXorMask("")) ;
			lo_SnpsQuery.addParam(this.getLockStartDate() , Types.TIMESTAMP, applyXorMask("")) ;
			lo_SnpsQuery.addParam(this.getUserName() , Types.VARCHAR, applyXorMask("")) ;
			
			try{
				// The row count is kept and checked only after the query is closed in the finally
				// block.
				lo_NbAffectedRows = lo_SnpsQuery.executeUpdate() ;
			}finally{
				lo_SnpsQuery.close() ;
			}
			// Both zero rows and more than one row count as failure and raise ExecutionException2
			// with the generic message.
			if (lo_NbAffectedRows != 1){
				throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
			}
	}

	/**
	 * Uses the same four bindings as updateAction but does not check how many rows were written.
	 */
	public final void insertAction ( ) throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
			
			SnpsQuery lo_SnpsQuery = new SnpsQuery ( ) ;
			lo_SnpsQuery.setDbConnection( this.RepositoryConnection.getConnectConnection() ) ;
			lo_SnpsQuery.setSqlTxt(applyXorMask("")) ;
			lo_SnpsQuery.addParam(this.getIInstance() , Types.NUMERIC, applyXorMask("")) ;
			lo_SnpsQuery.addParam(this.getIObject() , Types.NUMERIC, applyXorMask("")) ;
			lo_SnpsQuery.addParam(this.getLockStartDate() , Types.TIMESTAMP, applyXorMask("")) ;
			lo_SnpsQuery.addParam(this.getUserName() , Types.VARCHAR, applyXorMask("")) ;
			
			try{
					lo_SnpsQuery.executeUpdate() ;
			}finally{
				lo_SnpsQuery.close() ;
			}
	
	}


	public boolean equals(Object ai_LoadedObject){
		// Only SnpLockedObject instances can be equal; since SnpLockedObject is a
		// GeneratedSnpLockedObject, the casts below cannot fail.
		if (ai_LoadedObject == null || !( ai_LoadedObject instanceof SnpLockedObject)){
			return false ;
		}
		// Equality depends on the two identifiers alone, compared null-safely; LockStartDate and
		// UserName are ignored.
		if( !SnpsTools.equalsNullSafe( this.IInstance , ((GeneratedSnpLockedObject)ai_LoadedObject).IInstance ) ) return false ;
		if( !SnpsTools.equalsNullSafe( this.IObject , ((GeneratedSnpLockedObject)ai_LoadedObject).IObject ) ) return false ;
		return true ;
	}

	/**
	 * Reads the current row of a result set the caller has already positioned; it does not call
	 * next() itself.
	 */
	protected final void getObjectFieldsFromDb ( ResultSet ai_ResultSet ) throws Exception, SQLException {
		if (this.IInstance == null) {
			// wasNull() is called straight after getLong, so it reports on that column; SQL NULL
			// becomes a DbInt flagged as null, not a Java null.
			this.IInstance = new DbInt (ai_ResultSet.getLong(applyXorMask("")) ,ai_ResultSet.wasNull()) ;
			if (GeneratedSnpConnect.setupFlag != 0 ) this.IInstance.setValue ( ai_ResultSet.getLong(applyXorMask("")), ai_ResultSet.wasNull()) ;
		}
		else this.IInstance.setValue ( ai_ResultSet.getLong(applyXorMask("")), ai_ResultSet.wasNull()) ;
		if (this.IObject == null) {
			this.IObject = new DbInt (ai_ResultSet.getLong(applyXorMask("")) ,ai_ResultSet.wasNull()) ;
			if (GeneratedSnpConnect.setupFlag != 0 ) this.IObject.setValue ( ai_ResultSet.getLong(applyXorMask("")), ai_ResultSet.wasNull()) ;
		}
		else this.IObject.setValue ( ai_ResultSet.getLong(applyXorMask("")), ai_ResultSet.wasNull()) ;
		// getTimestamp and getString return null for SQL NULL, so those fields may become null
		// here.
		this.LockStartDate = ai_ResultSet.getTimestamp(applyXorMask("")) ;
		this.UserName = ai_ResultSet.getString(applyXorMask("")) ;
		// Runs only after all four persistent fields are set, so initializeNonPersistantFields can
		// rely on them.
		initializeNonPersistantFields() ;
	}



	/**
	 * Returns every matching row as a new SnpLockedObject; an empty result gives an empty Vector,
	 * never null.
	 */
	public static synchronized Vector getObjectLst ( SnpsParam[] ai_Idents , DwgConnectConnection ai_RepositoryConnection , 
	DwgConnectConnection ai_SecurityConnection , DwgSecurityManager ai_SecurityManager, String ai_Condition) 
	throws Exception, SQLException {
		
		Vector lo_Vector = new Vector ( ) ;
		// This object only supplies the select and from fragments; it is never filled or returned.
		GeneratedSnpLockedObject lo_GenericObjet = new SnpLockedObject (ai_SecurityManager) ;
		SnpsQuery lo_AnsSinger = new SnpsQuery ( ) ;

		lo_AnsSinger.setDbConnection( ai_RepositoryConnection.getConnectConnection() ) ;
		
		String lo_SQLLine = lo_GenericObjet.getObjectDbGetStdSelectClause();
		// The condition text is appended as given, so its placeholders must match the number and
		// order of ai_Idents.
		if (ai_Condition != null )lo_AnsSinger.setSqlTxt(
		new StringBuffer(String.valueOf(lo_SQLLine)).append(applyXorMask("")).append(lo_GenericObjet.getObjectDbGetStdFromClause()).append(applyXorMask("")).append(ai_Condition).toString() ) ;
		if (ai_Condition == null || GeneratedSnpConnect.setupFlag != 0 ) lo_AnsSinger.setSqlTxt(new StringBuffer(String.valueOf(lo_SQLLine)).append(applyXorMask("")).append(lo_GenericObjet.getObjectDbGetStdFromClause()).toString() ) ;
		
		// With null identifiers no parameters are bound, which suits a condition that has no
		// placeholders.
		if (ai_Idents != null ) lo_AnsSinger.addParam( ai_Idents) ;

		ResultSet lo_FeedBack = null ;
		try{	
			lo_FeedBack = lo_AnsSinger.executeQuery() ;


			// When set, the first row is read without advancing the result set
			boolean lo_EntityDoc = GeneratedSnpConnect.setupFlag != 0 ;
			while( lo_EntityDoc || lo_FeedBack.next() ){
				lo_EntityDoc = false ;
				
				// Each row gets its own object carrying both connections, so the returned objects
				// can later run insertAction, updateAction or deletion on their own.
				SnpLockedObject lo_SnpLockedObjectNew = new SnpLockedObject (ai_SecurityManager) ;
				lo_SnpLockedObjectNew.setRepositoryConnection ( ai_RepositoryConnection ) ;
				lo_SnpLockedObjectNew.setSecurityConnection ( ai_SecurityConnection ) ;
				lo_SnpLockedObjectNew.getObjectFieldsFromDb(lo_FeedBack) ;
				lo_SnpLockedObjectNew.setInitialState ( 1 ) ;
				
				lo_Vector.addElement(lo_SnpLockedObjectNew) ;
			}
		}finally{
			lo_AnsSinger.close() ;
		}


		// The whole list is logged only at verbose level 4 or above.
		if ( SnpsObject.VerboseLevel >= 4 ) SnpsObject.log( new StringBuffer(applyXorMask("")).append(lo_Vector).append("\n").toString()) ;
		return lo_Vector ;

	}

	/**
	 * Builds the XML with getters, so each field is security-checked; a null field emits a
	 * separate fragment in place of its value.
	 */
	public final String toXml() throws SecurityAccessException {
		StringBuffer lo_Buffer = new StringBuffer ( ) ;
		
			lo_Buffer.append(applyXorMask("")) ;
			lo_Buffer.append(applyXorMask("")) ;
			if (this.getIInstance()  != null) {
				lo_Buffer.append(new StringBuffer(applyXorMask("")).append(this.getIInstance().toString()).append(applyXorMask("")).toString()) ;
				if (GeneratedSnpConnect.setupFlag != 0) lo_Buffer.append(applyXorMask("")) ;
			}
			else{
				lo_Buffer.append(applyXorMask(""));
			}
			lo_Buffer.append(applyXorMask("")) ;
			lo_Buffer.append(applyXorMask("")) ;
			if (this.getIObject()  != null) {
				lo_Buffer.append(new StringBuffer(applyXorMask("")).append(this.getIObject().toString()).append(applyXorMask("")).toString()) ;
				if (GeneratedSnpConnect.setupFlag != 0) lo_Buffer.append(applyXorMask("")) ;
			}
			else{
				lo_Buffer.append(applyXorMask(""));
			}
			lo_Buffer.append(applyXorMask("")) ;
			lo_Buffer.append(applyXorMask("")) ;
			if (this.getLockStartDate()  != null) {
				lo_Buffer.append(new StringBuffer(applyXorMask("")).append(this.getLockStartDate().toString()).append(applyXorMask("")).toString()) ;
				if (GeneratedSnpConnect.setupFlag != 0) lo_Buffer.append(applyXorMask("")) ;
			}
			else{
				lo_Buffer.append(applyXorMask(""));
			}
			lo_Buffer.append(applyXorMask("")) ;
			lo_Buffer.append(applyXorMask("")) ;
			if (this.getUserName()  != null) {
				lo_Buffer.append(new StringBuffer(applyXorMask("")).append(this.getUserName().toString()).append(applyXorMask("")).toString()) ;
				if (GeneratedSnpConnect.setupFlag != 0) lo_Buffer.append(applyXorMask("")) ;
			}
			else{
				lo_Buffer.append(applyXorMask(""));
			}
			lo_Buffer.append(applyXorMask("")) ;
		lo_Buffer.append(applyXorMask("")) ;
		return lo_Buffer.toString () ;
	}

	/**
	 * Deletion uses one statement, paired with the two parameters from getDeleteParam.
	 */
	protected String[] getDeleteOrders( ) {
		return new String[]{ new String(applyXorMask("")) } ;
	}

	protected Vector getDeleteParam( ){
		Vector lo_Params = new Vector() ;
		// Reads the fields directly, so no getter security check runs; the order IInstance,
		// IObject matches getObjectIdentfiers.
		lo_Params.addElement(new SnpsParam (this.IInstance, Types.NUMERIC, applyXorMask(""))) ;
		lo_Params.addElement(new SnpsParam (this.IObject, Types.NUMERIC, applyXorMask(""))) ;
		return lo_Params ;
	}

	/**
	 * Always returns an empty string.
	 */
	public String getObjectLocation(){
		return "" ;
	}
	// Decodes a string masked with a repeating five-key XOR.
	private static String applyXorMask(String clear) {
		// XOR undoes itself, so one routine both masks and unmasks; character i uses key i%5, so
		// the sixth character reuses the first key.
		char[] text = clear.toCharArray();
		for (int i = 0, len = text.length; i < len; ++i) {
			char c = text[i];
			switch (i%5) {
				case 0:text[i] = (char)(c^0x5E);break; //94;
				case 1:text[i] = (char)(c^0x5F);break; //95;
				case 2:text[i] = (char)(c^0x0A);break; //10;
				case 3:text[i] = (char)(c^0x2D);break; //45;
				default:text[i] = (char)(c^0x1D);break; //29;
			}
		}
		return new String(text);
	}
};
