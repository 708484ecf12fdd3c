/*
 * Maps one column record between Java fields and a row of a repository database, and guards every
 * field getter and setter with the security checks inherited from DwgObject. Reads start in the
 * static getObjectByIdent or getObjectLst, which share the class lock. Each builds its SQL from
 * the select, from and where clause methods and runs it through an SnpsQuery. Each row is then
 * handed to getObjectFieldsFromDb before the object is marked with setInitialState(1). Writes go
 * through insertAction and updateAction, which bind the fields as parameters in one fixed order
 * that must match the placeholders in their SQL text, while ICol serves as the identity for
 * equals, the identifier pair and the delete parameters.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQueryException;

import java.sql.SQLException;
import java.sql.Types;

/**
 * Abstract; the loaders below always create SnpCol, and equals accepts only SnpCol instances, so a
 * subclass of this type that is not a SnpCol never compares equal to anything.
 */
public abstract class GeneratedSnpCol extends com.torrorix.dwg.DwgObject implements com.torrorix.dwg.Editable, com.torrorix.dwg.Insertable, com.torrorix.dwg.Labeled, com.torrorix.dwg.Updatable, com.torrorix.dwg.Deletable {
    
    
	
    
	/**
	 * Numeric fields hold DbInt objects that start as fresh instances, so on a new object
	 * getObjectFieldsFromDb takes its setValue branch and refills these same holders; a holder
	 * becomes null only when a setter is passed null.
	 */
	protected com.torrorix.sql.DbInt Bytes = new com.torrorix.sql.DbInt();
    /**
     * String fields start null and are bound as VARCHAR by insertAction and updateAction; the
     * value, null included, is handed to addParam unchanged.
     */
    protected String CheckFlow;
    protected String CheckStat;
    protected String ColDecSep;
    protected String ColFormat;
    protected String ColHeading;
    protected String ColMandatory;
    protected String ColName;
    protected String ColNullIfErr;
    protected String DefValue;
    protected String ExtVersion;
    protected com.torrorix.sql.DbInt FilePos = new com.torrorix.sql.DbInt();
    /**
     * Neither insertAction nor updateAction binds FirstDate or FirstUser as a parameter; in memory
     * they change only through getObjectFieldsFromDb, the copy constructor or the setters.
     */
    protected java.sql.Timestamp FirstDate;
    protected String FirstUser;
    protected String IndChange;
    protected String IndIn;
    protected String IndOut;
    protected String IndWrite;
    protected String IndWsInsert;
    protected String IndWsSelect;
    protected String IndWsUpdate;
    protected com.torrorix.sql.DbInt IntVersion = new com.torrorix.sql.DbInt();
    /**
     * ICol is the key: getObjectIdentfiers, setObjectIdentfiers, equals and getDeleteParam all
     * read or write it, and the identifier and delete params are built from this holder.
     */
    protected com.torrorix.sql.DbInt ICol = new com.torrorix.sql.DbInt();
    protected com.torrorix.sql.DbInt ISrcCol = new com.torrorix.sql.DbInt();
    protected com.torrorix.sql.DbInt ITable = new com.torrorix.sql.DbInt();
    /**
     * Uses DbITxt instead of DbInt, yet it is loaded with getLong like the numeric fields and
     * bound as NUMERIC; the second setITxtColDesc overload also lets it be set from a plain DbInt.
     */
    protected com.torrorix.sql.DbITxt ITxtColDesc = new com.torrorix.sql.DbITxt();
    /**
     * LastDate also feeds the update's optional lock condition: updateAction appends the extra
     * clause only when this is non-null and passes it to addLastDateLockIntegrityParams.
     */
    protected java.sql.Timestamp LastDate;
    protected String LastUser;
    protected com.torrorix.sql.DbInt Longc = new com.torrorix.sql.DbInt();
    protected com.torrorix.sql.DbInt Pos = new com.torrorix.sql.DbInt();
    protected String RecCodeList;
    protected com.torrorix.sql.DbInt Scalec = new com.torrorix.sql.DbInt();
    protected String ScdColType;
    protected String SourceDt;
    
    protected final static String MSG_SNPCOL_NOT_EXIST = "";

/**
 * @throws SecurityAccessException 
 */

    public GeneratedSnpCol(com.torrorix.security.DwgSecurityManager sm) throws com.torrorix.core.SecurityAccessException {
    
    	// Forwarding the security manager lets DwgObject run getterSecurityControl and
    	// setterSecurityControl for this object; the constructor only passes it on and may throw
    	// SecurityAccessException from the superclass.
    	super(sm);
    }


    /**
     * Copies field by field: mutable holders (DbInt, DbITxt, Timestamp) are rebuilt as new
     * instances so copy and source change independently, while Strings are shared because they are
     * immutable. Source fields are read directly, so no getter security check runs on the source.
     */
    public GeneratedSnpCol(GeneratedSnpCol o) {
    	
    	super(o);
    	
    	
    	
    	// With a null source every field keeps its initializer: DbInt and DbITxt holders are fresh
    	// instances and the rest stay null.
    	if (o == null) return;
    	
    	// A null holder in the source is skipped, so this object keeps its own fresh DbInt; the
    	// copy therefore has no null holder even when the source does.
    	if (o.Bytes != null){
    		
    		this.Bytes = new com.torrorix.sql.DbInt(o.Bytes);
    		
    	}
    	
    	if (o.CheckFlow != null ){
    		
    		this.CheckFlow = o.CheckFlow;
    		
    	}
    	
    	if (o.CheckStat != null ){
    		
    		this.CheckStat = o.CheckStat;
    		
    	}
    	
    	if (o.ColDecSep != null ){
    		
    		this.ColDecSep = o.ColDecSep;
    		
    	}
    	
    	if (o.ColFormat != null ){
    		
    		this.ColFormat = o.ColFormat;
    		
    	}
    	
    	if (o.ColHeading != null ){
    		
    		this.ColHeading = o.ColHeading;
    		
    	}
    	
    	if (o.ColMandatory != null ){
    		
    		this.ColMandatory = o.ColMandatory;
    		
    	}
    	
    	if (o.ColName != null ){
    		
    		this.ColName = o.ColName;
    		
    	}
    	
    	if (o.ColNullIfErr != null ){
    		
    		this.ColNullIfErr = o.ColNullIfErr;
    		
    	}
    	
    	if (o.DefValue != null ){
    		
    		this.DefValue = o.DefValue;
    		
    	}
    	
    	if (o.ExtVersion != null ){
    		
    		this.ExtVersion = o.ExtVersion;
    		
    	}
    	
    	if (o.FilePos != null){
    		
    		this.FilePos = new com.torrorix.sql.DbInt(o.FilePos);
    		
    	}
    	
    	if (o.FirstDate != null){
    		
    		// The Timestamp is rebuilt from getTime(), so the copy holds the same instant to the
    		// millisecond; the java.sql.Timestamp(long) constructor does not carry nanoseconds
    		// below one millisecond.
    		this.FirstDate = new java.sql.Timestamp(o.FirstDate.getTime());
    		
    	}
    	
    	if (o.FirstUser != null ){
    		
    		this.FirstUser = o.FirstUser;
    		
    	}
    	
    	if (o.IndChange != null ){
    		
    		this.IndChange = o.IndChange;
    		
    	}
    	
    	if (o.IndIn != null ){
    		
    		this.IndIn = o.IndIn;
    		
    	}
    	
    	if (o.IndOut != null ){
    		
    		this.IndOut = o.IndOut;
    		
    	}
    	
    	if (o.IndWrite != null ){
    		
    		this.IndWrite = o.IndWrite;
    		
    	}
    	
    	if (o.IndWsInsert != null ){
    		
    		this.IndWsInsert = o.IndWsInsert;
    		
    	}
    	
    	if (o.IndWsSelect != null ){
    		
    		this.IndWsSelect = o.IndWsSelect;
    		
    	}
    	
    	if (o.IndWsUpdate != null ){
    		
    		this.IndWsUpdate = o.IndWsUpdate;
    		
    	}
    	
    	if (o.IntVersion != null){
    		
    		this.IntVersion = new com.torrorix.sql.DbInt(o.IntVersion);
    		
    	}
    	
    	if (o.ICol != null){
    		
    		this.ICol = new com.torrorix.sql.DbInt(o.ICol);
    		
    	}
    	
    	if (o.ISrcCol != null){
    		
    		this.ISrcCol = new com.torrorix.sql.DbInt(o.ISrcCol);
    		
    	}
    	
    	if (o.ITable != null){
    		
    		this.ITable = new com.torrorix.sql.DbInt(o.ITable);
    		
    	}
    	
    	if (o.ITxtColDesc != null){
    		
    		// DbITxt has its own copy constructor, used the same way as the DbInt one for the
    		// numeric fields.
    		this.ITxtColDesc = new com.torrorix.sql.DbITxt(o.ITxtColDesc);
    		
    	}
    	
    	if (o.LastDate != null){
    		
    		this.LastDate = new java.sql.Timestamp(o.LastDate.getTime());
    		
    	}
    	
    	if (o.LastUser != null ){
    		
    		this.LastUser = o.LastUser;
    		
    	}
    	
    	if (o.Longc != null){
    		
    		this.Longc = new com.torrorix.sql.DbInt(o.Longc);
    		
    	}
    	
    	if (o.Pos != null){
    		
    		this.Pos = new com.torrorix.sql.DbInt(o.Pos);
    		
    	}
    	
    	if (o.RecCodeList != null ){
    		
    		this.RecCodeList = o.RecCodeList;
    		
    	}
    	
    	if (o.Scalec != null){
    		
    		this.Scalec = new com.torrorix.sql.DbInt(o.Scalec);
    		
    	}
    	
    	if (o.ScdColType != null ){
    		
    		this.ScdColType = o.ScdColType;
    		
    	}
    	
    	if (o.SourceDt != null ){
    		
    		this.SourceDt = o.SourceDt;
    		
    	}
    	
    	
    	
    }


/**
 * @throws SecurityAccessException 
 */

    public com.torrorix.sql.DbInt getBytes() throws com.torrorix.core.SecurityAccessException { 

    	
    	// Every getter runs getterSecurityControl before reading, so a refused read throws
    	// SecurityAccessException and returns nothing. Holder getters return the live field
    	// object, so a caller that changes the returned DbInt changes this record.
    	this.getterSecurityControl();
    	return Bytes; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getCheckFlow() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return CheckFlow; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getCheckStat() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return CheckStat; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getColDecSep() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return ColDecSep; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getColFormat() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return ColFormat; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getColHeading() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return ColHeading; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getColMandatory() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return ColMandatory; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getColName() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return ColName; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getColNullIfErr() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return ColNullIfErr; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getDefValue() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return DefValue; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getExtVersion() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return ExtVersion; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public com.torrorix.sql.DbInt getFilePos() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	// Returns the same holder that getObjectFieldsFromDb refills on the next load, so a
    	// reference kept by a caller sees later reloads unless a setter has replaced the holder in
    	// between.
    	return FilePos; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public java.sql.Timestamp getFirstDate() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return FirstDate; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getFirstUser() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return FirstUser; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getIndChange() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return IndChange; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getIndIn() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return IndIn; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getIndOut() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return IndOut; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getIndWrite() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return IndWrite; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getIndWsInsert() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return IndWsInsert; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getIndWsSelect() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return IndWsSelect; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getIndWsUpdate() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return IndWsUpdate; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public com.torrorix.sql.DbInt getIntVersion() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return IntVersion; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public com.torrorix.sql.DbInt getICol() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	// updateAction and insertAction read the key through this getter, so a refused read stops
    	// either one before any SQL runs.
    	return ICol; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public com.torrorix.sql.DbInt getISrcCol() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return ISrcCol; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public com.torrorix.sql.DbInt getITable() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return ITable; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public com.torrorix.sql.DbITxt getITxtColDesc() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	// Returns the DbITxt holder, which insertAction and updateAction bind as NUMERIC.
    	return ITxtColDesc; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public java.sql.Timestamp getLastDate() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	// updateAction reads LastDate three times: the field directly for the lock condition, then
    	// this getter for the bound value and again for addLastDateLockIntegrityParams.
    	return LastDate; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getLastUser() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return LastUser; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public com.torrorix.sql.DbInt getLongc() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return Longc; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public com.torrorix.sql.DbInt getPos() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return Pos; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getRecCodeList() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return RecCodeList; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public com.torrorix.sql.DbInt getScalec() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return Scalec; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getScdColType() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return ScdColType; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public String getSourceDt() throws com.torrorix.core.SecurityAccessException { 

    	
    	this.getterSecurityControl();
    	return SourceDt; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setBytes(com.torrorix.sql.DbInt p_Bytes) throws com.torrorix.core.SecurityAccessException { 

    	
    	// Every setter runs setterSecurityControl first, so a refused write leaves the field
    	// untouched. Holders are stored by reference, and null is accepted; a null holder sends
    	// getObjectFieldsFromDb down its create branch on the next load.
    	this.setterSecurityControl();
    	Bytes = p_Bytes; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setCheckFlow(String p_CheckFlow) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	CheckFlow = p_CheckFlow; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setCheckStat(String p_CheckStat) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	CheckStat = p_CheckStat; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setColDecSep(String p_ColDecSep) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	ColDecSep = p_ColDecSep; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setColFormat(String p_ColFormat) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	ColFormat = p_ColFormat; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setColHeading(String p_ColHeading) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	ColHeading = p_ColHeading; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setColMandatory(String p_ColMandatory) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	ColMandatory = p_ColMandatory; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setColName(String p_ColName) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	ColName = p_ColName; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setColNullIfErr(String p_ColNullIfErr) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	ColNullIfErr = p_ColNullIfErr; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setDefValue(String p_DefValue) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	DefValue = p_DefValue; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setExtVersion(String p_ExtVersion) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	ExtVersion = p_ExtVersion; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setFilePos(com.torrorix.sql.DbInt p_FilePos) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	FilePos = p_FilePos; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setFirstDate(java.sql.Timestamp p_FirstDate) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	// The Timestamp is stored by reference here, unlike the copy constructor, which builds a
    	// new Timestamp.
    	FirstDate = p_FirstDate; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setFirstUser(String p_FirstUser) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	FirstUser = p_FirstUser; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setIndChange(String p_IndChange) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	IndChange = p_IndChange; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setIndIn(String p_IndIn) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	IndIn = p_IndIn; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setIndOut(String p_IndOut) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	IndOut = p_IndOut; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setIndWrite(String p_IndWrite) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	IndWrite = p_IndWrite; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setIndWsInsert(String p_IndWsInsert) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	IndWsInsert = p_IndWsInsert; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setIndWsSelect(String p_IndWsSelect) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	IndWsSelect = p_IndWsSelect; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setIndWsUpdate(String p_IndWsUpdate) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	IndWsUpdate = p_IndWsUpdate; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setIntVersion(com.torrorix.sql.DbInt p_IntVersion) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	IntVersion = p_IntVersion; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setICol(com.torrorix.sql.DbInt p_ICol) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	// setObjectIdentfiers also goes through this setter, so restoring identifiers passes the
    	// same write security check as direct writes.
    	ICol = p_ICol; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setISrcCol(com.torrorix.sql.DbInt p_ISrcCol) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	ISrcCol = p_ISrcCol; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setITable(com.torrorix.sql.DbInt p_ITable) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	ITable = p_ITable; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setITxtColDesc(com.torrorix.sql.DbITxt p_ITxtColDesc) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	// The DbInt overload below delegates here, so the security check for both overloads runs
    	// on this line.
    	ITxtColDesc = p_ITxtColDesc; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setITxtColDesc(com.torrorix.sql.DbInt p_id) throws com.torrorix.core.SecurityAccessException { 

    	
    	// Wraps the number in a new DbITxt and delegates, so the security check runs once, inside
    	// the other overload, and a refused write throws before the field changes.
    	this.setITxtColDesc(new com.torrorix.sql.DbITxt(p_id)); 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setLastDate(java.sql.Timestamp p_LastDate) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	LastDate = p_LastDate; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setLastUser(String p_LastUser) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	// updateAction calls this after a successful update, so the in-memory LastUser takes the
    	// same user name that was bound into the statement.
    	LastUser = p_LastUser; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setLongc(com.torrorix.sql.DbInt p_Longc) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	Longc = p_Longc; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setPos(com.torrorix.sql.DbInt p_Pos) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	Pos = p_Pos; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setRecCodeList(String p_RecCodeList) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	RecCodeList = p_RecCodeList; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setScalec(com.torrorix.sql.DbInt p_Scalec) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	Scalec = p_Scalec; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setScdColType(String p_ScdColType) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	ScdColType = p_ScdColType; 
    	
    }

/**
 * @throws SecurityAccessException 
 */

    public void setSourceDt(String p_SourceDt) throws com.torrorix.core.SecurityAccessException { 

    	
    	this.setterSecurityControl();
    	SourceDt = p_SourceDt; 
    	
    }


    /**
     * Reads fields directly rather than through the getters, so no security check runs; the
     * loaders' level-4 logging prints this. Fields appear in declaration order, each after its own
     * separator, and StringBuffer appends a null field as the text null.
     */
    public final String toString() {
		
		// The order of appends here is the order of fields in the output; new String copies the
		// buffer's result.
		return new String(new StringBuffer(decodeString("")).append(Bytes).append(decodeString("")).append(CheckFlow).append(decodeString("")).append(CheckStat).append(decodeString("")).append(ColDecSep).append(decodeString("")).append(ColFormat).append(decodeString("")).append(ColHeading).append(decodeString("")).append(ColMandatory).append(decodeString("")).append(ColName).append(decodeString("")).append(ColNullIfErr).append(decodeString("")).append(DefValue).append(decodeString("")).append(ExtVersion).append(decodeString("")).append(FilePos).append(decodeString("")).append(FirstDate).append(decodeString("")).append(FirstUser).append(decodeString("")).append(IndChange).append(decodeString("")).append(IndIn).append(decodeString("")).append(IndOut).append(decodeString("")).append(IndWrite).append(decodeString("")).append(IndWsInsert).append(decodeString("")).append(IndWsSelect).append(decodeString("")).append(IndWsUpdate).append(decodeString("")).append(IntVersion).append(decodeString("")).append(ICol).append(decodeString("")).append(ISrcCol).append(decodeString("")).append(ITable).append(decodeString("")).append(ITxtColDesc).append(decodeString("")).append(LastDate).append(decodeString("")).append(LastUser).append(decodeString("")).append(Longc).append(decodeString("")).append(Pos).append(decodeString("")).append(RecCodeList).append(decodeString("")).append(Scalec).append(decodeString("")).append(ScdColType).append(decodeString("")).append(SourceDt).toString());
		
	}


	/**
	 * Static and synchronized on the class, so calls of this method and of getObjectLst run one at
	 * a time. Only the first row of the result is read and further rows are ignored; the returned
	 * DwgObject is always a SnpCol.
	 */
	public static synchronized DwgObject getObjectByIdent(com.torrorix.sql.SnpsParam[] params 
														, DwgConnectConnection rcnx
														, DwgConnectConnection scnx 
														,com.torrorix.security.DwgSecurityManager sm )
														throws 	com.torrorix.core.SnpsInexistantObjectException
																,java.sql.SQLException 
																, com.torrorix.core.SecurityAccessException
																, Exception {
	
    	
		// Built as SnpCol because this class is abstract; the casts below to GeneratedSnpCol reach
		// the protected clause and field methods.
		DwgObject dwgobj = new SnpCol(sm);
		com.torrorix.sql.SnpsQuery q;
		java.sql.ResultSet rs;
		
		// Both connections are set before loading, so the returned object can later run
		// updateAction and insertAction, which take their connection from RepositoryConnection.
		dwgobj.setRepositoryConnection(rcnx);
		dwgobj.setSecurityConnection(scnx);
		
		q = new com.torrorix.sql.SnpsQuery();
		q.setDbConnection(rcnx.getConnectConnection()); 
		// The query text is select clause, separator, from clause, separator, where clause; the
		// params passed in must match the where clause's placeholders in count and order.
		q.setSqlTxt(new StringBuffer(((GeneratedSnpCol)dwgobj).getObjectDbGetStdSelectClause())
					.append(decodeString(""))
					.append(((GeneratedSnpCol)dwgobj).getObjectDbGetStdFromClause())
					.append(decodeString(""))
					.append(((GeneratedSnpCol)dwgobj).getObjectDbGetStdWhereClause())
					.toString());
		// All params are bound at once; unlike getObjectLst, a null array is not checked for here.
		q.addParam(params);
		try {
			rs = q.executeQuery(); 
			// An empty result throws SnpsInexistantObjectException, so a caller never receives an
			// object that was not filled from a row.
			if (!rs.next()){
				throw new com.torrorix.core.SnpsInexistantObjectException(decodeString(""));	
			}
			else {
			
				((GeneratedSnpCol)dwgobj).getObjectFieldsFromDb(rs);
				((GeneratedSnpCol)dwgobj).setInitialState(1); 
			}
		}
		finally {
			// Closing in finally runs on success, on the not-found throw and on any SQL error, so
			// the query is closed on every path.
			q.close();
		}
		
		// At VerboseLevel 4 or more the loaded object is logged through its toString.
		if (SnpsObject.VerboseLevel>=4) 
			SnpsObject.log(new StringBuffer(decodeString("")).append(dwgobj).append("\n").toString());
		
		return dwgobj;
    }
    
	/**
	 * The clause methods are protected and not final, so a subclass can replace the SQL both
	 * loaders use; the loaders call them on a SnpCol, so overrides in SnpCol take effect.
	 */
	protected String getObjectDbGetStdSelectClause() {
	
		return decodeString("");
	}

	protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
	
		return decodeString("");
	}

	protected String getObjectDbGetStdFromClause() {

		return decodeString("");
	}

	/**
	 * getObjectByIdent uses this clause, but getObjectLst does not; it appends the caller's filter
	 * in its place.
	 */
	protected String getObjectDbGetStdWhereClause() {

		return decodeString("");
		
	}


	public SnpsParam[] getObjectIdentfiers() {
		
		// One parameter wrapping ICol as NUMERIC; setObjectIdentfiers accepts exactly this shape,
		// so passing one method's output to the other restores the key.
		return new SnpsParam[]{new com.torrorix.sql.SnpsParam(ICol,Types.NUMERIC,decodeString(""))};
	}

	protected final void setObjectIdentfiers(com.torrorix.sql.SnpsParam[] params) throws com.torrorix.core.SecurityAccessException {
	
		// Acts only on exactly one NUMERIC param, and any other shape is ignored without error. A
		// null array throws NullPointerException on length, and a raw value that is not a DbInt
		// throws ClassCastException in the cast below.
		if (params.length == 1 && params[0].getType() == java.sql.Types.NUMERIC) {
			
			this.setICol((com.torrorix.sql.DbInt)params[0].getRawValue());
		}
		
	}
    	

/**
 * @throws Exception 
 * @throws SnpsQueryException 
 * @throws ExecutionException2 
 * @throws SecurityAccessException 
 * @throws SQLException 
 */
	public void updateAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.core.ExecutionException2, com.torrorix.sql.SnpsQueryException, Exception {
		
		// Steps run in this order: build the statement text, bind each column value in its
		// placeholder order, add the lock params last, execute, and then require exactly one
		// changed row.
		com.torrorix.sql.SnpsQuery q;
		int nbrows;
		
		q = new com.torrorix.sql.SnpsQuery();
		q.setDbConnection(this.RepositoryConnection.getConnectConnection()); 
		String sSql;
		// The text is a fixed start, then the date expression supplied by the SnpTechno of the
		// repository connection, then a fixed end, so the date expression follows that
		// connection's technology.
		sSql = decodeString("");
		sSql += ((com.torrorix.dwg.dbobj.SnpTechno)
					this.RepositoryConnection.getLinkConnectTechno()
						.getInstance())
							.getDateFct()
				+ decodeString("");
		// Reads the field directly, not through the getter; the extra clause is added only when
		// lock integrity is on and a LastDate is known, so an object without LastDate is updated
		// without it.
		if (this.isLastDateLockIntegrity() && this.LastDate != null) {
			sSql += decodeString("");
		}
		q.setSqlTxt(sSql);
		// Each getter call runs the read security check, and a refusal throws before
		// executeUpdate, leaving the database unchanged. Adding, removing or moving a line in this
		// list shifts every later value onto the wrong placeholder.
		q.addParam(getBytes(),Types.NUMERIC,decodeString("")); 
		q.addParam(getCheckFlow(),Types.VARCHAR,decodeString("")); 
		q.addParam(getCheckStat(),Types.VARCHAR,decodeString("")); 
		q.addParam(getColDecSep(),Types.VARCHAR,decodeString("")); 
		q.addParam(getColFormat(),Types.VARCHAR,decodeString("")); 
		q.addParam(getColHeading(),Types.VARCHAR,decodeString("")); 
		q.addParam(getColMandatory(),Types.VARCHAR,decodeString("")); 
		q.addParam(getColName(),Types.VARCHAR,decodeString("")); 
		q.addParam(getColNullIfErr(),Types.VARCHAR,decodeString("")); 
		q.addParam(getDefValue(),Types.VARCHAR,decodeString("")); 
		q.addParam(getExtVersion(),Types.VARCHAR,decodeString("")); 
		q.addParam(getFilePos(),Types.NUMERIC,decodeString("")); 
		q.addParam(getIndChange(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIndIn(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIndOut(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIndWrite(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIndWsInsert(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIndWsSelect(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIndWsUpdate(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIntVersion(),Types.NUMERIC,decodeString("")); 
		q.addParam(getICol(),Types.NUMERIC,decodeString("")); 
		q.addParam(getISrcCol(),Types.NUMERIC,decodeString("")); 
		q.addParam(getITable(),Types.NUMERIC,decodeString("")); 
		q.addParam(getITxtColDesc(),Types.NUMERIC,decodeString("")); 
		q.addParam(getLastDate(),java.sql.Types.TIMESTAMP,decodeString("")); 
		// The current user name is bound here, between LastDate and Longc; getLastUser is never
		// bound, and the same name is written into the LastUser field after success.
		q.addParam(SecurityToken.getUserName(),Types.VARCHAR,decodeString("")); 
		q.addParam(getLongc(),Types.NUMERIC,decodeString("")); 
		q.addParam(getPos(),Types.NUMERIC,decodeString("")); 
		q.addParam(getRecCodeList(),Types.VARCHAR,decodeString("")); 
		q.addParam(getScalec(),Types.NUMERIC,decodeString("")); 
		q.addParam(getScdColType(),Types.VARCHAR,decodeString("")); 
		q.addParam(getSourceDt(),Types.VARCHAR,decodeString("")); 
		// Called after the 32 field values, so whatever it adds comes after them; it receives
		// LastDate even when the extra clause was not appended above.
		this.addLastDateLockIntegrityParams(q, getLastDate());
		try {
			// nbrows is assigned only inside the try; if executeUpdate throws, finally closes the
			// query and the exception leaves before nbrows is read.
			nbrows = q.executeUpdate();
		}
		finally {
			q.close();
		}
		
		// Any count other than one fails: 0 when no row matched the key and conditions, 2 if two
		// rows matched. In both cases the statement has already run, and this method does not undo
		// it.
		if (nbrows != 1) 
			throw new com.torrorix.core.ExecutionException2(com.torrorix.dwg.DwgObject.MSG_ERROR_GENERIC);
		
		// Runs only after a one-row success and goes through setLastUser, so the write security
		// check applies, and a refusal here comes after the row was already changed.
		this.setLastUser(SecurityToken.getUserName());
		
	}
	
/**
 * @throws Exception 
 * @throws SnpsQueryException 
 * @throws SecurityAccessException 
 * @throws SQLException 
 */
	public void insertAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.sql.SnpsQueryException, Exception {
		
		// Unlike updateAction, it binds no user name or dates and does not check the row count.
		com.torrorix.sql.SnpsQuery q;
		
		q = new com.torrorix.sql.SnpsQuery();
		q.setDbConnection(this.RepositoryConnection.getConnectConnection()); 
		// The text interleaves the date expression and the user name passed through
		// GeneratedSnpUserProf.quoteSqlLiteral, twice each, so they are part of the SQL text
		// rather than parameters. FirstDate, FirstUser, LastDate and LastUser in memory are not
		// changed afterwards.
		q.setSqlTxt(new StringBuffer(decodeString(""))
				.append(((com.torrorix.dwg.dbobj.SnpTechno)
								this.RepositoryConnection.getLinkConnectTechno()
									.getInstance())
										.getDateFct())
				.append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
				.append(decodeString(""))
				.append(((com.torrorix.dwg.dbobj.SnpTechno)
								this.RepositoryConnection.getLinkConnectTechno()
									.getInstance())
										.getDateFct())
				.append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
				.append(decodeString(""))
				.toString());
		// Thirty values, in the same order as updateAction's list without LastDate and the user
		// name; the order must match the placeholders in the text above.
		q.addParam(getBytes(),Types.NUMERIC,decodeString("")); 
		q.addParam(getCheckFlow(),Types.VARCHAR,decodeString("")); 
		q.addParam(getCheckStat(),Types.VARCHAR,decodeString("")); 
		q.addParam(getColDecSep(),Types.VARCHAR,decodeString("")); 
		q.addParam(getColFormat(),Types.VARCHAR,decodeString("")); 
		q.addParam(getColHeading(),Types.VARCHAR,decodeString("")); 
		q.addParam(getColMandatory(),Types.VARCHAR,decodeString("")); 
		q.addParam(getColName(),Types.VARCHAR,decodeString("")); 
		q.addParam(getColNullIfErr(),Types.VARCHAR,decodeString("")); 
		q.addParam(getDefValue(),Types.VARCHAR,decodeString("")); 
		q.addParam(getExtVersion(),Types.VARCHAR,decodeString("")); 
		q.addParam(getFilePos(),Types.NUMERIC,decodeString("")); 
		q.addParam(getIndChange(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIndIn(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIndOut(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIndWrite(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIndWsInsert(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIndWsSelect(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIndWsUpdate(),Types.VARCHAR,decodeString("")); 
		q.addParam(getIntVersion(),Types.NUMERIC,decodeString("")); 
		q.addParam(getICol(),Types.NUMERIC,decodeString("")); 
		q.addParam(getISrcCol(),Types.NUMERIC,decodeString("")); 
		q.addParam(getITable(),Types.NUMERIC,decodeString("")); 
		q.addParam(getITxtColDesc(),Types.NUMERIC,decodeString("")); 
		q.addParam(getLongc(),Types.NUMERIC,decodeString("")); 
		q.addParam(getPos(),Types.NUMERIC,decodeString("")); 
		q.addParam(getRecCodeList(),Types.VARCHAR,decodeString("")); 
		q.addParam(getScalec(),Types.NUMERIC,decodeString("")); 
		q.addParam(getScdColType(),Types.VARCHAR,decodeString("")); 
		q.addParam(getSourceDt(),Types.VARCHAR,decodeString("")); 
		try {
			// The returned row count is discarded, so an insert that changes no rows still returns
			// normally.
			q.executeUpdate();
		}
		finally {
			q.close();
		}
		
	}


	/**
	 * Equality rests on ICol alone: two SnpCol objects with ICol 7 and different column names are
	 * equal, and ICol 7 against ICol 8 is not. Any argument that is not a SnpCol, null included,
	 * gives false.
	 */
	public boolean equals(Object obj) {
		
		if (obj == null || !(obj instanceof SnpCol)) 
			return false;
		
		// The cast cannot fail here, because every object that passes the SnpCol check above is a
		// GeneratedSnpCol.
		return com.torrorix.tools.core.SnpsTools.equalsNullSafe(this.ICol
														,((GeneratedSnpCol)obj).ICol);
	}


/**
 * @throws SQLException 
 * @throws Exception 
 */
	protected final void getObjectFieldsFromDb(java.sql.ResultSet rs)
															throws Exception
																, SQLException {
	
		// setupFlag is read once per call from GeneratedSnpConnect, so every column of one row
		// sees the same value.
		int setupFlag = GeneratedSnpConnect.setupFlag;
		
		
		// If a setter left the holder null, a new one is made from the column value and wasNull.
		// Arguments evaluate left to right, so wasNull reports on the getLong just made; for a
		// NULL column getLong gives 0 and wasNull gives true, so the holder gets (0, true).
		if (Bytes == null) {
			this.Bytes = new DbInt(rs.getLong(decodeString("")),rs.wasNull());
			// With a non-zero setupFlag, the same column is read a second time and stored with
			// setValue.
			if (setupFlag != 0) {
				this.Bytes.setValue(rs.getLong(decodeString("")),rs.wasNull());
			}
		} 
		else {
			// On the usual path the existing holder is refilled in place, so references handed out
			// earlier by getBytes see the new value.
			this.Bytes.setValue(rs.getLong(decodeString("")),rs.wasNull());
		}
		
		
		
		
		// getString returns null for SQL NULL, so the String fields mirror the column with no
		// separate null flag.
		this.CheckFlow = rs.getString(decodeString(""));
	
		
		
		
		this.CheckStat = rs.getString(decodeString(""));
	
		
		
		
		this.ColDecSep = rs.getString(decodeString(""));
	
		
		
		
		this.ColFormat = rs.getString(decodeString(""));
	
		
		
		
		this.ColHeading = rs.getString(decodeString(""));
	
		
		
		
		this.ColMandatory = rs.getString(decodeString(""));
	
		
		
		
		this.ColName = rs.getString(decodeString(""));
	
		
		
		
		this.ColNullIfErr = rs.getString(decodeString(""));
	
		
		
		
		this.DefValue = rs.getString(decodeString(""));
	
		
		
		
		this.ExtVersion = rs.getString(decodeString(""));
	
		
		
		if (FilePos == null) {
			this.FilePos = new DbInt(rs.getLong(decodeString("")),rs.wasNull());
			if (setupFlag != 0) {
				this.FilePos.setValue(rs.getLong(decodeString("")),rs.wasNull());
			}
		} 
		else {
			this.FilePos.setValue(rs.getLong(decodeString("")),rs.wasNull());
		}
		
		
		
		
		// getTimestamp also returns null for a NULL column; the Timestamp comes from the driver
		// and is stored as given.
		this.FirstDate = rs.getTimestamp(decodeString(""));
	
		
		
		
		this.FirstUser = rs.getString(decodeString(""));
	
		
		
		
		this.IndChange = rs.getString(decodeString(""));
	
		
		
		
		this.IndIn = rs.getString(decodeString(""));
	
		
		
		
		this.IndOut = rs.getString(decodeString(""));
	
		
		
		
		this.IndWrite = rs.getString(decodeString(""));
	
		
		
		
		this.IndWsInsert = rs.getString(decodeString(""));
	
		
		
		
		this.IndWsSelect = rs.getString(decodeString(""));
	
		
		
		
		this.IndWsUpdate = rs.getString(decodeString(""));
	
		
		
		if (IntVersion == null) {
			this.IntVersion = new DbInt(rs.getLong(decodeString("")),rs.wasNull());
			if (setupFlag != 0) {
				this.IntVersion.setValue(rs.getLong(decodeString("")),rs.wasNull());
			}
		} 
		else {
			this.IntVersion.setValue(rs.getLong(decodeString("")),rs.wasNull());
		}
		
		
		if (ICol == null) {
			// The key is reloaded like any numeric field, so the row's ICol replaces whatever
			// identifier the object held before.
			this.ICol = new DbInt(rs.getLong(decodeString("")),rs.wasNull());
			if (setupFlag != 0) {
				this.ICol.setValue(rs.getLong(decodeString("")),rs.wasNull());
			}
		} 
		else {
			this.ICol.setValue(rs.getLong(decodeString("")),rs.wasNull());
		}
		
		
		if (ISrcCol == null) {
			this.ISrcCol = new DbInt(rs.getLong(decodeString("")),rs.wasNull());
			if (setupFlag != 0) {
				this.ISrcCol.setValue(rs.getLong(decodeString("")),rs.wasNull());
			}
		} 
		else {
			this.ISrcCol.setValue(rs.getLong(decodeString("")),rs.wasNull());
		}
		
		
		if (ITable == null) {
			this.ITable = new DbInt(rs.getLong(decodeString("")),rs.wasNull());
			if (setupFlag != 0) {
				this.ITable.setValue(rs.getLong(decodeString("")),rs.wasNull());
			}
		} 
		else {
			this.ITable.setValue(rs.getLong(decodeString("")),rs.wasNull());
		}
		
		
		if (ITxtColDesc == null) {
			// Follows the same pattern as the DbInt fields, using DbITxt's own long-and-flag
			// constructor.
			this.ITxtColDesc = new DbITxt(rs.getLong(decodeString("")),rs.wasNull());
			if (setupFlag != 0) {
				this.ITxtColDesc.setValue(rs.getLong(decodeString("")),rs.wasNull());
			}
		} 
		else {
			this.ITxtColDesc.setValue(rs.getLong(decodeString("")),rs.wasNull());
		}
		
		
		
		
		this.LastDate = rs.getTimestamp(decodeString(""));
	
		
		
		
		this.LastUser = rs.getString(decodeString(""));
	
		
		
		if (Longc == null) {
			this.Longc = new DbInt(rs.getLong(decodeString("")),rs.wasNull());
			if (setupFlag != 0) {
				this.Longc.setValue(rs.getLong(decodeString("")),rs.wasNull());
			}
		} 
		else {
			this.Longc.setValue(rs.getLong(decodeString("")),rs.wasNull());
		}
		
		
		if (Pos == null) {
			this.Pos = new DbInt(rs.getLong(decodeString("")),rs.wasNull());
			if (setupFlag != 0) {
				this.Pos.setValue(rs.getLong(decodeString("")),rs.wasNull());
			}
		} 
		else {
			this.Pos.setValue(rs.getLong(decodeString("")),rs.wasNull());
		}
		
		
		
		
		this.RecCodeList = rs.getString(decodeString(""));
	
		
		
		if (Scalec == null) {
			this.Scalec = new DbInt(rs.getLong(decodeString("")),rs.wasNull());
			if (setupFlag != 0) {
				this.Scalec.setValue(rs.getLong(decodeString("")),rs.wasNull());
			}
		} 
		else {
			this.Scalec.setValue(rs.getLong(decodeString("")),rs.wasNull());
		}
		
		
		
		
		this.ScdColType = rs.getString(decodeString(""));
	
		
		
		
		this.SourceDt = rs.getString(decodeString(""));
	
		
			
			
			// Called after every column is read, so it sees this row's values; both loaders call
			// setInitialState(1) only after this returns.
			initializeNonPersistantFields();
	}


/**
 * @throws SQLException 
 * @throws Exception 
 */
	public static synchronized java.util.Vector getObjectLst(com.torrorix.sql.SnpsParam[] params 
																	, DwgConnectConnection rcnx
																	, DwgConnectConnection scnx 
																	,com.torrorix.security.DwgSecurityManager sm
																	,String filter)
																		throws Exception
																			, java.sql.SQLException {

		// Unlike getObjectByIdent, an empty result gives an empty Vector rather than an exception;
		// the method shares the same class lock.
		java.util.Vector v = new java.util.Vector();
		// This first instance serves only to reach the clause methods; each row gets its own new
		// SnpCol below.
		GeneratedSnpCol dwgobj = new SnpCol(sm);
		com.torrorix.sql.SnpsQuery q;
		java.sql.ResultSet rs;
		
		q = new com.torrorix.sql.SnpsQuery();
		q.setDbConnection(rcnx.getConnectConnection()); 
		String s = ((GeneratedSnpCol)dwgobj).getObjectDbGetStdSelectClause();
		// A non-null filter is appended to the SQL text verbatim, after the from clause and a
		// separator, in place of the where clause; only the values in params are bound.
		if (filter != null ) {
			 q.setSqlTxt(new StringBuffer(s)
						.append(decodeString(""))
						.append(((GeneratedSnpCol)dwgobj).getObjectDbGetStdFromClause())
						.append(decodeString(""))
						.append(filter).toString());
		}
		else {
			 q.setSqlTxt(new StringBuffer(s)
			 			.append(decodeString(""))
			 			.append(((GeneratedSnpCol)dwgobj).getObjectDbGetStdFromClause())
			 			.toString());
		}
		// A null params array skips binding, so a call with no filter and no params lists every
		// row that the select and from clauses return.
		if (params != null) {
			q.addParam(params);	
		}
		try {
			rs = q.executeQuery(); 
			while (rs.next()) {
				
				// Each row gets a fresh object with both connections set before filling, so each
				// element can later be updated or deleted on its own.
				dwgobj = new SnpCol(sm);
				dwgobj.setRepositoryConnection(rcnx);
				dwgobj.setSecurityConnection(scnx);
				((GeneratedSnpCol)dwgobj).getObjectFieldsFromDb(rs);
				((GeneratedSnpCol)dwgobj).setInitialState(1); 
				v.addElement(dwgobj);
			}
		}	
		finally {
			q.close();
		}
		
		// At VerboseLevel 4 or more the whole Vector is logged, with each element shown through
		// its toString.
		if (SnpsObject.VerboseLevel>=4) 
			SnpsObject.log(new StringBuffer(decodeString("")).append(v).append("\n").toString());
	
		return v;	
	}
	

/**
 * @throws SecurityAccessException 
 */

	public final String toXml() throws com.torrorix.core.SecurityAccessException {
	
		// Builds one fragment group per field in declaration order: two fixed pieces, then either
		// the value wrapped in fixed pieces or a fixed null piece. Values come through the
		// getters, so each field costs two read security checks, and any refusal aborts the whole
		// output.
		int setupFlag = GeneratedSnpConnect.setupFlag;
		
		StringBuffer sb = new StringBuffer();
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		// The null test and the value read call the getter separately, and both pass the security
		// check.
		if (getBytes() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getBytes().toString()).append(decodeString("")).toString());
			// A non-zero setupFlag adds one more fixed piece after each non-null value; null
			// fields get no extra piece.
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			// The null branch writes a different piece, so a reader of this output can tell a null
			// field from one holding a value.
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getCheckFlow() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getCheckFlow().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getCheckStat() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getCheckStat().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getColDecSep() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getColDecSep().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getColFormat() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getColFormat().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getColHeading() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getColHeading().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getColMandatory() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getColMandatory().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getColName() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getColName().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getColNullIfErr() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getColNullIfErr().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getDefValue() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getDefValue().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getExtVersion() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getExtVersion().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getFilePos() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getFilePos().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getFirstDate() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getFirstDate().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getFirstUser() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getFirstUser().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getIndChange() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getIndChange().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getIndIn() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getIndIn().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getIndOut() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getIndOut().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getIndWrite() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getIndWrite().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getIndWsInsert() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getIndWsInsert().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getIndWsSelect() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getIndWsSelect().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getIndWsUpdate() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getIndWsUpdate().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getIntVersion() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getIntVersion().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getICol() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getICol().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getISrcCol() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getISrcCol().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getITable() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getITable().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getITxtColDesc() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getITxtColDesc().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getLastDate() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getLastDate().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getLastUser() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getLastUser().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getLongc() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getLongc().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getPos() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getPos().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getRecCodeList() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getRecCodeList().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getScalec() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getScalec().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getScdColType() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getScdColType().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		if (getSourceDt() != null ) {
			sb.append(new StringBuffer(decodeString("")).append(getSourceDt().toString()).append(decodeString("")).toString());
			if (setupFlag != 0) {sb.append(decodeString(""));}
		}
		else {
			sb.append(decodeString(""));
		}
		
		// The two pieces after the last field close the output.
		sb.append(decodeString(""));
		sb.append(decodeString(""));
		
		return sb.toString();
	}


	/**
	 * Holds the deletion statement text; its single entry pairs with getDeleteParam, which binds
	 * ICol.
	 */
	protected String[] getDeleteOrders() {

		return new String[]{new String(decodeString(""))
				};
	}


	/**
	 * Returns a new Vector on each call, holding the one key parameter.
	 */
	protected java.util.Vector getDeleteParam() {
		
		java.util.Vector v = new java.util.Vector();
		 // The key is bound as NUMERIC, the same type getObjectIdentfiers uses.
		 SnpsParam sp = new SnpsParam(ICol,java.sql.Types.NUMERIC,decodeString(""));

		v.addElement(sp);	

		return v;
	}


	public String getObjectLocation() {
	
		// Returns a constant that depends on no field.
		return "";
	}

	// XOR-decodes an obfuscated literal with a rotating five-value key
	private static String decodeString(String s) { 
		// Works on a copied char array, so the argument is left unchanged; the length is kept, and
		// an empty argument returns an empty result because the loop never runs.
		char[] k = s.toCharArray();
		int m = k.length;
		for (int i = 0; i < m; i++) {
			// The constant is chosen by i%5, so positions 0, 5 and 10 share one value and
			// positions 1, 6 and 11 the next. XOR is its own inverse, so applying this method
			// twice returns the input, and the compound ^= narrows the result back to char.
			k[i] ^= ((i%5)==0?78:((i%5)==1?15:((i%5)==2?109:((i%5)==3?73:106))));
		}
		return new String(k);
	}


}
