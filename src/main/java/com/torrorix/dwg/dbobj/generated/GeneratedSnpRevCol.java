/*
 * Holds the twenty-one column values of one record, identified by IMod, TableName and ColName, and
 * moves them between the repository connection and Java objects. The static lookups
 * getObjectByIdent and getObjectLst run a query built from the select, from and where clause
 * methods, create SnpRevCol instances, fill them with getObjectFieldsFromDb and mark them with
 * setInitialState(1). updateAction and insertAction bind every field through its getter as
 * statement parameters in one fixed order, and deletion draws on getDeleteOrders and
 * getDeleteParam. Every getter and setter first runs the inherited security control, so the SQL
 * and XML methods that use them can throw SecurityAccessException. SQL text, column labels and
 * output pieces all come through decryptString.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpRevCol;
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
import java.util.Vector;

/**
 * Abstract base for SnpRevCol; the lookup methods construct SnpRevCol directly, and equals accepts
 * only SnpRevCol instances, so this class carries the persistence logic while the subclass is what
 * callers receive.
 */
public abstract class GeneratedSnpRevCol
	extends		DwgObject
	implements	Editable, Insertable, Labeled, Updatable, Deletable
{
	

// ////////////////////////////////////////////////////////////////////////////////////////////////
	protected DbInt	Bytes	= new DbInt();
	/**
	 * String columns start as null, and a null here is sent as a null parameter on update or
	 * insert and takes the null branch in toXml.
	 */
	protected String	CheckFlow;
	protected String	CheckStat;
	protected String	ColDecSep;
	protected String	ColDesc;
	protected String	ColFormat;
	protected String	ColHeading;
	protected String	ColMandatory;
	protected String	ColName;
	protected String	ColNullIfErr;
	protected String	DefValue;
	protected String	DtDriver;
	/**
	 * The DbInt columns are created empty at construction, so getObjectFieldsFromDb normally
	 * updates these same objects in place instead of replacing them; only a setter or a copy of a
	 * null source can leave one null.
	 */
	protected DbInt	FilePos	= new DbInt();
	protected String	IndWrite;
	/**
	 * IMod, TableName and ColName together form the identity used by equals, getObjectIdentfiers,
	 * setObjectIdentfiers and getDeleteParam, and all four use them in this order.
	 */
	protected DbInt	IMod	= new DbInt();
	protected DbInt	Longc	= new DbInt();
	protected DbInt	Pos		= new DbInt();
	protected String	RecCodeList;
	protected DbInt	Scalec	= new DbInt();
	protected String	ScdColType;
	protected String	TableName;
// ////////////////////////////////////////////////////////////////////////////////////////////////
 
	protected final static String 
			MSG_SNPREVCOL_NOT_EXIST =
				""
			;
	
// ////////////////////////////////////////////////////////////////////////////////////////////////
// INITIALIZATION
// ////////////////////////////////////////////////////////////////////////////////////////////////
public GeneratedSnpRevCol(DwgSecurityManager vpManager)
	throws SecurityAccessException
{
	// The security manager goes to DwgObject, whose constructor may reject it with
	// SecurityAccessException; the fields keep their initial values.
	super(vpManager);
}
public GeneratedSnpRevCol(GeneratedSnpRevCol vpGeneratedSnpRevCol)
{
	// With a null source only the superclass copy runs, and the early return leaves every field at
	// its initial value: empty DbInt objects and null Strings.
	super(vpGeneratedSnpRevCol);
	if(vpGeneratedSnpRevCol == null)
		return;
	
	// Each DbInt is copied into a new DbInt, so later setValue calls on the copy do not reach the
	// source; Strings are immutable and are shared by reference.
	if(vpGeneratedSnpRevCol.Bytes != null)
		Bytes = new DbInt(vpGeneratedSnpRevCol.Bytes);
	// A null field in the source is skipped, so the copy keeps its own initial value; for the
	// DbInt fields that is a fresh empty DbInt rather than null.
	if(vpGeneratedSnpRevCol.CheckFlow != null)
		CheckFlow = vpGeneratedSnpRevCol.CheckFlow;
	if(vpGeneratedSnpRevCol.CheckStat != null)
		CheckStat = vpGeneratedSnpRevCol.CheckStat;
	if(vpGeneratedSnpRevCol.ColDecSep != null)
		ColDecSep = vpGeneratedSnpRevCol.ColDecSep;
	if(vpGeneratedSnpRevCol.ColDesc != null)
		ColDesc = vpGeneratedSnpRevCol.ColDesc;
	if(vpGeneratedSnpRevCol.ColFormat != null)
		ColFormat = vpGeneratedSnpRevCol.ColFormat;
	if(vpGeneratedSnpRevCol.ColHeading != null)
		ColHeading = vpGeneratedSnpRevCol.ColHeading;
	if(vpGeneratedSnpRevCol.ColMandatory != null)
		ColMandatory = vpGeneratedSnpRevCol.ColMandatory;
	if(vpGeneratedSnpRevCol.ColName != null)
		ColName = vpGeneratedSnpRevCol.ColName;
	if(vpGeneratedSnpRevCol.ColNullIfErr != null)
		ColNullIfErr = vpGeneratedSnpRevCol.ColNullIfErr;
	if(vpGeneratedSnpRevCol.DefValue != null)
		DefValue = vpGeneratedSnpRevCol.DefValue;
	if(vpGeneratedSnpRevCol.DtDriver != null)
		DtDriver = vpGeneratedSnpRevCol.DtDriver;
	if(vpGeneratedSnpRevCol.FilePos != null)
		FilePos = new DbInt(vpGeneratedSnpRevCol.FilePos);
	if(vpGeneratedSnpRevCol.IndWrite != null)
		IndWrite = vpGeneratedSnpRevCol.IndWrite;
	if(vpGeneratedSnpRevCol.IMod != null)
		IMod = new DbInt(vpGeneratedSnpRevCol.IMod);
	if(vpGeneratedSnpRevCol.Longc != null)
		Longc = new DbInt(vpGeneratedSnpRevCol.Longc);
	if(vpGeneratedSnpRevCol.Pos != null)
		Pos = new DbInt(vpGeneratedSnpRevCol.Pos);
	if(vpGeneratedSnpRevCol.RecCodeList != null)
		RecCodeList = vpGeneratedSnpRevCol.RecCodeList;
	if(vpGeneratedSnpRevCol.Scalec != null)
		Scalec = new DbInt(vpGeneratedSnpRevCol.Scalec);
	if(vpGeneratedSnpRevCol.ScdColType != null)
		ScdColType = vpGeneratedSnpRevCol.ScdColType;
	if(vpGeneratedSnpRevCol.TableName != null)
		TableName = vpGeneratedSnpRevCol.TableName;
}

// ////////////////////////////////////////////////////////////////////////////////////////////////
// ACCESSORS
// ////////////////////////////////////////////////////////////////////////////////////////////////
public DbInt getBytes()
	throws SecurityAccessException
{
	// The security check runs before the read, so a denied caller gets SecurityAccessException and
	// never sees the value.
	getterSecurityControl();
	// Returns the live DbInt held by this object, not a copy; a caller that changes it changes
	// this record, and a later getObjectFieldsFromDb changes what the caller holds.
	return Bytes;
}
public String getCheckFlow()
	throws SecurityAccessException
{
	getterSecurityControl();
	return CheckFlow;
}
public String getCheckStat()
	throws SecurityAccessException
{
	getterSecurityControl();
	return CheckStat;
}
public String getColDecSep()
	throws SecurityAccessException
{
	getterSecurityControl();
	return ColDecSep;
}
public String getColDesc()
	throws SecurityAccessException
{
	getterSecurityControl();
	return ColDesc;
}
public String getColFormat()
	throws SecurityAccessException
{
	getterSecurityControl();
	return ColFormat;
}
public String getColHeading()
	throws SecurityAccessException
{
	getterSecurityControl();
	return ColHeading;
}
public String getColMandatory()
	throws SecurityAccessException
{
	getterSecurityControl();
	return ColMandatory;
}
public String getColName()
	throws SecurityAccessException
{
	getterSecurityControl();
	return ColName;
}
public String getColNullIfErr()
	throws SecurityAccessException
{
	getterSecurityControl();
	return ColNullIfErr;
}
public String getDefValue()
	throws SecurityAccessException
{
	getterSecurityControl();
	return DefValue;
}
public String getDtDriver()
	throws SecurityAccessException
{
	getterSecurityControl();
	return DtDriver;
}
public DbInt getFilePos()
	throws SecurityAccessException
{
	getterSecurityControl();
	return FilePos;
}
public String getIndWrite()
	throws SecurityAccessException
{
	getterSecurityControl();
	return IndWrite;
}
public DbInt getIMod()
	throws SecurityAccessException
{
	getterSecurityControl();
	return IMod;
}
public DbInt getLongc()
	throws SecurityAccessException
{
	getterSecurityControl();
	return Longc;
}
public DbInt getPos()
	throws SecurityAccessException
{
	getterSecurityControl();
	return Pos;
}
public String getRecCodeList()
	throws SecurityAccessException
{
	getterSecurityControl();
	return RecCodeList;
}
public DbInt getScalec()
	throws SecurityAccessException
{
	getterSecurityControl();
	return Scalec;
}
public String getScdColType()
	throws SecurityAccessException
{
	getterSecurityControl();
	return ScdColType;
}
public String getTableName()
	throws SecurityAccessException
{
	getterSecurityControl();
	return TableName;
}
public void setBytes(DbInt vpBytes)
	throws SecurityAccessException
{
	// The write is refused before the assignment when the security check throws, leaving the old
	// value in place.
	setterSecurityControl();
	// Stores the caller's DbInt itself, and null is accepted; a null here makes toXml take its
	// null branch and makes the next getObjectFieldsFromDb create a new DbInt.
	Bytes = vpBytes;
}
public void setCheckFlow(String vpCheckFlow)
	throws SecurityAccessException
{
	setterSecurityControl();
	CheckFlow = vpCheckFlow;
}
public void setCheckStat(String vpCheckStat)
	throws SecurityAccessException
{
	setterSecurityControl();
	CheckStat = vpCheckStat;
}
public void setColDecSep(String vpColDecSep)
	throws SecurityAccessException
{
	setterSecurityControl();
	ColDecSep = vpColDecSep;
}
public void setColDesc(String vpColDesc)
	throws SecurityAccessException
{
	setterSecurityControl();
	ColDesc = vpColDesc;
}
public void setColFormat(String vpColFormat)
	throws SecurityAccessException
{
	setterSecurityControl();
	ColFormat = vpColFormat;
}
public void setColHeading(String vpColHeading)
	throws SecurityAccessException
{
	setterSecurityControl();
	ColHeading = vpColHeading;
}
public void setColMandatory(String vpColMandatory)
	throws SecurityAccessException
{
	setterSecurityControl();
	ColMandatory = vpColMandatory;
}
public void setColName(String vpColName)
	throws SecurityAccessException
{
	setterSecurityControl();
	ColName = vpColName;
}
public void setColNullIfErr(String vpColNullIfErr)
	throws SecurityAccessException
{
	setterSecurityControl();
	ColNullIfErr = vpColNullIfErr;
}
public void setDefValue(String vpDefValue)
	throws SecurityAccessException
{
	setterSecurityControl();
	DefValue = vpDefValue;
}
public void setDtDriver(String vpDtDriver)
	throws SecurityAccessException
{
	setterSecurityControl();
	DtDriver = vpDtDriver;
}
public void setFilePos(DbInt vpFilePos)
	throws SecurityAccessException
{
	setterSecurityControl();
	FilePos = vpFilePos;
}
public void setIndWrite(String vpIndWrite)
	throws SecurityAccessException
{
	setterSecurityControl();
	IndWrite = vpIndWrite;
}
public void setIMod(DbInt vpIMod)
	throws SecurityAccessException
{
	setterSecurityControl();
	IMod = vpIMod;
}
public void setLongc(DbInt vpLongc)
	throws SecurityAccessException
{
	setterSecurityControl();
	Longc = vpLongc;
}
public void setPos(DbInt vpPos)
	throws SecurityAccessException
{
	setterSecurityControl();
	Pos = vpPos;
}
public void setRecCodeList(String vpRecCodeList)
	throws SecurityAccessException
{
	setterSecurityControl();
	RecCodeList = vpRecCodeList;
}
public void setScalec(DbInt vpScalec)
	throws SecurityAccessException
{
	setterSecurityControl();
	Scalec = vpScalec;
}
public void setScdColType(String vpScdColType)
	throws SecurityAccessException
{
	setterSecurityControl();
	ScdColType = vpScdColType;
}
public void setTableName(String vpTableName)
	throws SecurityAccessException
{
	setterSecurityControl();
	TableName = vpTableName;
}

// ////////////////////////////////////////////////////////////////////////////////////////////////
public final String toString()
{
	// Reads the fields directly instead of through the getters, so no security check runs;
	// StringBuffer.append writes the text "null" for a null field, and DbInt values appear through
	// their own toString.
	return	new String(
		new StringBuffer(decryptString(""))
				.append(Bytes)
		.append(decryptString(""))
				.append(CheckFlow)
		.append(decryptString(""))
				.append(CheckStat)
		.append(decryptString(""))
				.append(ColDecSep)
		.append(decryptString(""))
				.append(ColDesc)
		.append(decryptString(""))
				.append(ColFormat)
		.append(decryptString(""))
				.append(ColHeading)
		.append(decryptString(""))
				.append(ColMandatory)
		.append(decryptString(""))
				.append(ColName)
		.append(decryptString(""))
				.append(ColNullIfErr)
		.append(decryptString(""))
				.append(DefValue)
		.append(decryptString(""))
				.append(DtDriver)
		.append(decryptString(""))
				.append(FilePos)
		.append(decryptString(""))
				.append(IndWrite)
		.append(decryptString(""))
				.append(IMod)
		.append(decryptString(""))
				.append(Longc)
		.append(decryptString(""))
				.append(Pos)
		.append(decryptString(""))
				.append(RecCodeList)
		.append(decryptString(""))
				.append(Scalec)
		.append(decryptString(""))
				.append(ScdColType)
		.append(decryptString(""))
				.append(TableName)
		.toString());
}

/**
 * Synchronized on the class, so concurrent lookups of this type run one at a time. It builds the
 * SQL as select clause, piece, from clause, piece, where clause, binds the caller's parameters
 * (normally those from getObjectIdentfiers), and returns a new SnpRevCol loaded from the first
 * row.
 */
public static synchronized com.torrorix.dwg.DwgObject getObjectByIdent(com.torrorix.sql.SnpsParam[] vpParamArray, com.torrorix.dwg.dbobj.DwgConnectConnection vpRepositoryConnection, com.torrorix.dwg.dbobj.DwgConnectConnection vpSecurityConnection, com.torrorix.security.DwgSecurityManager vpManager) throws com.torrorix.core.SnpsInexistantObjectException, SQLException, SecurityAccessException,Exception{
   SnpRevCol lpSnpRevCol = new SnpRevCol(vpManager);
   // Both connections are attached before loading, so the returned object can run updateAction,
   // insertAction or delete on the same repository.
   lpSnpRevCol.setRepositoryConnection(vpRepositoryConnection);
   lpSnpRevCol.setSecurityConnection(vpSecurityConnection);
   SnpsQuery lpQuery = new SnpsQuery();
   lpQuery.setDbConnection(vpRepositoryConnection.getConnectConnection());
      lpQuery.setSqlTxt(lpSnpRevCol.getObjectDbGetStdSelectClause()+decryptString("")+lpSnpRevCol.getObjectDbGetStdFromClause()+decryptString("")+lpSnpRevCol.getObjectDbGetStdWhereClause());
 
   // The parameters are bound in array order, so they must match the placeholders of the where
   // clause.
   lpQuery.addParam(vpParamArray);
   try{
	  ResultSet lpResultSet = lpQuery.executeQuery();
          // Only the first row is read; any further rows are ignored.
          if(lpResultSet.next())  {
          	 lpSnpRevCol.getObjectFieldsFromDb(lpResultSet);
          	 // The initial state is set only after all fields are loaded, so the object starts in
          	 // state 1 holding the stored values.
          	 lpSnpRevCol.setInitialState(1);
          }else{
          	 // No matching row ends the lookup with SnpsInexistantObjectException; the finally
          	 // block still closes the query.
          	 throw new SnpsInexistantObjectException(decryptString(""));
          }
   }finally{
           // Closing in finally releases the query whether loading succeeds, finds nothing or
           // throws.
           lpQuery.close();
   }
   // Logging needs VerboseLevel 4 or higher and uses toString, which reads the fields directly
   // without a security check.
   if(com.torrorix.core.SnpsObject.VerboseLevel>=4){
   	com.torrorix.core.SnpsObject.log(new StringBuffer(decryptString("")).append(lpSnpRevCol).append("\n").toString());
   }
   return lpSnpRevCol;
}
/**
 * The select clause is shared by getObjectByIdent and getObjectLst, so its column list must cover
 * every label that getObjectFieldsFromDb reads.
 */
protected String getObjectDbGetStdSelectClause(){
   return decryptString("");
}
protected String getObjectDbGetStdSelectClausePrefixedWithTable(){
   return decryptString("");
}
protected String getObjectDbGetStdFromClause(){
      return decryptString("");
}
/**
 * Only getObjectByIdent adds this where clause; its placeholders must line up with the three
 * identifying parameters.
 */
protected String getObjectDbGetStdWhereClause(){
 return decryptString("");
}
/**
 * Builds the key as IMod with type code 2, then TableName and ColName with type code 12, wrapping
 * the current field references; passing this array to getObjectByIdent reloads the same record.
 */
public SnpsParam[] getObjectIdentfiers() {
   return new SnpsParam[]{
	 new SnpsParam(IMod,2,decryptString(""))
, new SnpsParam(TableName,12,decryptString(""))
, new SnpsParam(ColName,12,decryptString(""))
   };
}
protected final void setObjectIdentfiers(com.torrorix.sql.SnpsParam[] vpSnpsParam) throws SecurityAccessException{
    // The key is applied only when the array holds exactly three entries typed 2, 12, 12 in that
    // order; any other shape leaves the fields unchanged without error, while a null array fails
    // on length.
    if ((vpSnpsParam.length==3)&&
    	(vpSnpsParam[0].getType()==2)&&
    	(vpSnpsParam[1].getType()==12)&&
    	(vpSnpsParam[2].getType()==12)){
        // The raw values are cast to DbInt and String, so a value of another class throws
        // ClassCastException; going through the setters also applies the write security check.
        setIMod((DbInt)vpSnpsParam[0].getRawValue());
        setTableName((String)vpSnpsParam[1].getRawValue());
        setColName((String)vpSnpsParam[2].getRawValue());
    }
}
/**
 * Binds all twenty-one fields in field-declaration order, DbInt values with type code 2 and
 * Strings with type code 12, so the statement's placeholders must follow the same order. Each
 * getter runs the read security check, so a refused read stops the method before anything
 * executes.
 */
public void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception{
    int COMMAND_EXECUTION_RESULT_CODE = 0;
   SnpsQuery lpQuery = new SnpsQuery();
   lpQuery.setDbConnection(RepositoryConnection.getConnectConnection());
   lpQuery.setSqlTxt(decryptString(""));
   
   lpQuery.addParam(getBytes(),2,decryptString(""));
   lpQuery.addParam(getCheckFlow(),12,decryptString(""));
   lpQuery.addParam(getCheckStat(),12,decryptString(""));
   lpQuery.addParam(getColDecSep(),12,decryptString(""));
   lpQuery.addParam(getColDesc(),12,decryptString(""));
   lpQuery.addParam(getColFormat(),12,decryptString(""));
   lpQuery.addParam(getColHeading(),12,decryptString(""));
   lpQuery.addParam(getColMandatory(),12,decryptString(""));
   lpQuery.addParam(getColName(),12,decryptString(""));
   lpQuery.addParam(getColNullIfErr(),12,decryptString(""));
   lpQuery.addParam(getDefValue(),12,decryptString(""));
   lpQuery.addParam(getDtDriver(),12,decryptString(""));
   lpQuery.addParam(getFilePos(),2,decryptString(""));
   lpQuery.addParam(getIndWrite(),12,decryptString(""));
   lpQuery.addParam(getIMod(),2,decryptString(""));
   lpQuery.addParam(getLongc(),2,decryptString(""));
   lpQuery.addParam(getPos(),2,decryptString(""));
   lpQuery.addParam(getRecCodeList(),12,decryptString(""));
   lpQuery.addParam(getScalec(),2,decryptString(""));
   lpQuery.addParam(getScdColType(),12,decryptString(""));
   lpQuery.addParam(getTableName(),12,decryptString(""));
  try{
        // The count of affected rows is kept so the update can be checked after the query is
        // closed.
        COMMAND_EXECUTION_RESULT_CODE = lpQuery.executeUpdate();
  }finally{
         lpQuery.close();
  }
  // Exactly one changed row counts as success; 0 rows (record missing) or 2 or more both throw
  // ExecutionException2.
  if(COMMAND_EXECUTION_RESULT_CODE != 1){
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
  }
}
/**
 * Uses the same twenty-one bindings in the same order as updateAction, so a change to one list
 * must be made in the other and in the statement text.
 */
public void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException,Exception{
  SnpsQuery lpQuery = new SnpsQuery();
  lpQuery.setDbConnection(RepositoryConnection.getConnectConnection());
  lpQuery.setSqlTxt(decryptString(""));
   lpQuery.addParam(getBytes(),2,decryptString(""));
   lpQuery.addParam(getCheckFlow(),12,decryptString(""));
   lpQuery.addParam(getCheckStat(),12,decryptString(""));
   lpQuery.addParam(getColDecSep(),12,decryptString(""));
   lpQuery.addParam(getColDesc(),12,decryptString(""));
   lpQuery.addParam(getColFormat(),12,decryptString(""));
   lpQuery.addParam(getColHeading(),12,decryptString(""));
   lpQuery.addParam(getColMandatory(),12,decryptString(""));
   lpQuery.addParam(getColName(),12,decryptString(""));
   lpQuery.addParam(getColNullIfErr(),12,decryptString(""));
   lpQuery.addParam(getDefValue(),12,decryptString(""));
   lpQuery.addParam(getDtDriver(),12,decryptString(""));
   lpQuery.addParam(getFilePos(),2,decryptString(""));
   lpQuery.addParam(getIndWrite(),12,decryptString(""));
   lpQuery.addParam(getIMod(),2,decryptString(""));
   lpQuery.addParam(getLongc(),2,decryptString(""));
   lpQuery.addParam(getPos(),2,decryptString(""));
   lpQuery.addParam(getRecCodeList(),12,decryptString(""));
   lpQuery.addParam(getScalec(),2,decryptString(""));
   lpQuery.addParam(getScdColType(),12,decryptString(""));
   lpQuery.addParam(getTableName(),12,decryptString(""));
  try{
   // The affected-row count is not checked here, unlike updateAction; failures surface only as
   // exceptions from executeUpdate.
   lpQuery.executeUpdate();
  }finally{
   lpQuery.close();
  }
}
///////////////////////////////////////////////////////////////////////////////
// Class specific methods
///////////////////////////////////////////////////////////////////////////////
public boolean equals(Object vpObject)
{
	// Equality depends only on IMod, TableName and ColName, compared null-safely and read directly
	// without security checks; two objects that share these three values but differ in ColDesc are
	// equal. An object that is not a SnpRevCol, including null, is never equal.
	if(vpObject == null || !(vpObject instanceof SnpRevCol))
		return false;
	else if(!SnpsTools.equalsNullSafe(IMod, ((GeneratedSnpRevCol)vpObject).IMod))
		return false;
	else if(!SnpsTools.equalsNullSafe(TableName, ((GeneratedSnpRevCol)vpObject).TableName))
		return false;
	else if(!SnpsTools.equalsNullSafe(ColName, ((GeneratedSnpRevCol)vpObject).ColName))
		return false;
	else 
		return true;
}
/**
 * Copies one result-set row into the fields by column label and finishes with
 * initializeNonPersistantFields, so the row must already be positioned by next().
 */
protected void getObjectFieldsFromDb(ResultSet vpDbResultSet) throws Exception,SQLException{
	// The flag is read once from GeneratedSnpConnect and used for every DbInt column in this row.
	int lpControlFlag = GeneratedSnpConnect.controlFlag;
	// Java evaluates arguments left to right, so getLong runs before wasNull and wasNull reports
	// on that same column; a SQL NULL gives getLong 0 with wasNull true. A null field gets a new
	// DbInt, and an existing one is updated in place so references handed out by getBytes see the
	// new value.
	if (Bytes == null) { Bytes = new DbInt(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());
	if (lpControlFlag != 0) { Bytes.setValue(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());}
	} else{ Bytes.setValue(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());}
	// A SQL NULL in a String column arrives as null from getString and replaces any earlier value.
	CheckFlow = vpDbResultSet.getString(decryptString(""));
	CheckStat = vpDbResultSet.getString(decryptString(""));
	ColDecSep = vpDbResultSet.getString(decryptString(""));
	ColDesc = vpDbResultSet.getString(decryptString(""));
	ColFormat = vpDbResultSet.getString(decryptString(""));
	ColHeading = vpDbResultSet.getString(decryptString(""));
	ColMandatory = vpDbResultSet.getString(decryptString(""));
	ColName = vpDbResultSet.getString(decryptString(""));
	ColNullIfErr = vpDbResultSet.getString(decryptString(""));
	DefValue = vpDbResultSet.getString(decryptString(""));
	DtDriver = vpDbResultSet.getString(decryptString(""));
	if (FilePos == null) { FilePos = new DbInt(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());
	if (lpControlFlag != 0) { FilePos.setValue(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());}
	} else{ FilePos.setValue(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());}
	IndWrite = vpDbResultSet.getString(decryptString(""));
	if (IMod == null) { IMod = new DbInt(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());
	if (lpControlFlag != 0) { IMod.setValue(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());}
	} else{ IMod.setValue(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());}
	if (Longc == null) { Longc = new DbInt(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());
	if (lpControlFlag != 0) { Longc.setValue(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());}
	} else{ Longc.setValue(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());}
	if (Pos == null) { Pos = new DbInt(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());
	if (lpControlFlag != 0) { Pos.setValue(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());}
	} else{ Pos.setValue(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());}
	RecCodeList = vpDbResultSet.getString(decryptString(""));
	if (Scalec == null) { Scalec = new DbInt(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());
	if (lpControlFlag != 0) { Scalec.setValue(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());}
	} else{ Scalec.setValue(vpDbResultSet.getLong(decryptString("")),vpDbResultSet.wasNull());}
	ScdColType = vpDbResultSet.getString(decryptString(""));
	TableName = vpDbResultSet.getString(decryptString(""));
	// Runs after every persistent column has been read, so whatever it computes can depend on the
	// loaded values.
	initializeNonPersistantFields();
}
 /**
  * Synchronized on the class like getObjectByIdent. The SQL is the select and from clauses,
  * followed by the caller's where text only when it is non-null, so a null custom clause selects
  * every row of the from clause.
  */
 public static synchronized java.util.Vector getObjectLst(com.torrorix.sql.SnpsParam[] vpParamArray, DwgConnectConnection vpRepositoryConnection, DwgConnectConnection vpSecurityConnection, com.torrorix.security.DwgSecurityManager vpManager,String vpCustomWhereClause) throws Exception, SQLException{
   Vector lpObjectList = new Vector();
   // This instance only supplies clause text; it gets no connections and is not returned.
   GeneratedSnpRevCol lpSnpRevCol = new SnpRevCol(vpManager);
   SnpsQuery lpQuery = new SnpsQuery();
   lpQuery.setDbConnection(vpRepositoryConnection.getConnectConnection());
   String lpStdSelectClause = lpSnpRevCol.getObjectDbGetStdSelectClause();
   if(vpCustomWhereClause != null){
	   lpQuery.setSqlTxt(lpStdSelectClause+decryptString("")+lpSnpRevCol.getObjectDbGetStdFromClause()+decryptString("")+vpCustomWhereClause);
   }else{
	   lpQuery.setSqlTxt(lpStdSelectClause+decryptString("")+lpSnpRevCol.getObjectDbGetStdFromClause());
   }
   // A null parameter array binds nothing, which suits a custom clause without placeholders or no
   // clause at all.
   if(vpParamArray != null){
       lpQuery.addParam(vpParamArray);
   }
  try{
	  ResultSet lpResultSet = lpQuery.executeQuery();
          // Each row produces its own SnpRevCol with both connections and initial state 1; no rows
          // gives an empty Vector, not null.
          while(lpResultSet.next())  {
		   SnpRevCol lpNewSnpRevCol = new SnpRevCol(vpManager);
           lpNewSnpRevCol.setRepositoryConnection(vpRepositoryConnection);
           lpNewSnpRevCol.setSecurityConnection(vpSecurityConnection);
           lpNewSnpRevCol.getObjectFieldsFromDb(lpResultSet);
           lpNewSnpRevCol.setInitialState(1);
		   lpObjectList.addElement(lpNewSnpRevCol);
	   }
  }finally{
         lpQuery.close();
  }
  if(com.torrorix.core.SnpsObject.VerboseLevel>=4){
   	// Logging of the whole list happens only at VerboseLevel 4 or higher, after the query is
   	// closed.
   	com.torrorix.core.SnpsObject.log(new StringBuffer(decryptString("")).append(lpObjectList).append("\n").toString());
  }
  return lpObjectList;
}
/**
 * Emits the twenty-one fields in declaration order, each framed by two pieces before and two
 * after. A non-null value is wrapped between two pieces, with one extra piece when the control
 * flag is non-zero, and a null value takes a separate piece instead. Each getter call runs the
 * read security check, twice per non-null field.
 */
public final String toXml() throws SecurityAccessException{
	int lpControlFlag = GeneratedSnpConnect.controlFlag;
	StringBuffer lpXmlString = new StringBuffer();
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getBytes()!=null){
			// The value text is inserted as returned by toString, with no change to its
			// characters.
			lpXmlString.append(new StringBuffer(decryptString("")).append(getBytes().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getCheckFlow()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getCheckFlow().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getCheckStat()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getCheckStat().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getColDecSep()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getColDecSep().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getColDesc()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getColDesc().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getColFormat()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getColFormat().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getColHeading()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getColHeading().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getColMandatory()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getColMandatory().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getColName()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getColName().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getColNullIfErr()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getColNullIfErr().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getDefValue()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getDefValue().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getDtDriver()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getDtDriver().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getFilePos()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getFilePos().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getIndWrite()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getIndWrite().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getIMod()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getIMod().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getLongc()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getLongc().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getPos()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getPos().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getRecCodeList()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getRecCodeList().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getScalec()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getScalec().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getScdColType()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getScdColType().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));
		if(getTableName()!=null){
			lpXmlString.append(new StringBuffer(decryptString("")).append(getTableName().toString()).append(decryptString("")).toString());
			if (lpControlFlag != 0) {
			lpXmlString.append(decryptString(""));
			}
		}else lpXmlString.append(decryptString(""));
		// The two closing pieces follow the last field, so the element order matches
		// field-declaration order.
		lpXmlString.append(decryptString(""));
		lpXmlString.append(decryptString(""));

	return lpXmlString.toString();
}

/**
 * Returns one delete statement; its placeholders are filled from getDeleteParam.
 */
protected String[] getDeleteOrders(){
 return new String[]{
 	 new String(decryptString(""))
 };
}
/**
 * Supplies IMod, TableName and ColName in the same order and type codes as getObjectIdentfiers, so
 * the delete statement must expect its parameters in that order.
 */
protected Vector getDeleteParam() {
 Vector lpParamArray = new Vector();
 lpParamArray.addElement(new SnpsParam(IMod,2,decryptString("")));
lpParamArray.addElement(new SnpsParam(TableName,12,decryptString("")));
lpParamArray.addElement(new SnpsParam(ColName,12,decryptString("")));
 return lpParamArray;
}
public String getObjectLocation(){return "";}

// DECRYPT UTILITARY
private static String decryptString(String vpString){
   char lpCharArray[] = vpString.toCharArray();
   // The length is taken once before the loop, and empty input skips the loop and returns an empty
   // string.
   for(int i=0,lpLength = lpCharArray.length;i<lpLength;i++){
     switch(i%5){
       case 0:lpCharArray[i]^=0x7E;break;
       case 1:lpCharArray[i]^=0x67;break;
       case 2:lpCharArray[i]^=0x58;break;
       case 3:lpCharArray[i]^=0x24;break;
       default:lpCharArray[i]^=0x58;break;
     }
   }
   // The masked characters are built into a new String, and the argument is left unchanged.
   return new String(lpCharArray);
}
}
