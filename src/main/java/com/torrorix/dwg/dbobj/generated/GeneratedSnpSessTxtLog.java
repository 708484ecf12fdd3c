/*
 * Maps one session text-log row between the repository database and a Java object whose accessors
 * run security checks before touching a field. The static getObjectByIdent and getObjectLst run a
 * select built from the standard clause methods, load each row through getObjectFieldsFromDb, then
 * apply setInitialState(1). Changes go back through insertAction and updateAction, which bind all
 * nine fields. The six key fields drive equals, the identifier array and the delete parameters,
 * all in one shared order: SessNo, Nno, ScenTaskNo, TxtOrd, TxtType, NbRun.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSessTxtLog;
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
 * Holds nine columns, six of which identify the row. The static loaders always instantiate the
 * concrete subclass SnpSessTxtLog, and equals accepts only instances of that subclass.
 */
public abstract class GeneratedSnpSessTxtLog extends DwgObject implements Editable, Insertable, Identifiable, Updatable, Deletable {

	// Variables memeber
	protected String Enc;
	protected String EncKey;
	/**
	 * DbInt fields start as empty holders, so both a fresh object and a clone of a source with a
	 * null field keep a non-null DbInt. Only a setter can store null here.
	 */
	protected DbInt NbRun = new DbInt();
	protected DbInt Nno = new DbInt();
	protected DbInt ScenTaskNo = new DbInt();
	protected DbInt SessNo = new DbInt();
	protected String Txt;
	protected DbInt TxtOrd = new DbInt();
	protected String TxtType;

	protected final static String MSG_SNPSESSTXTLOG_NOT_EXIST = "";


	public GeneratedSnpSessTxtLog (DwgSecurityManager secManager) throws SecurityAccessException { 
		super(secManager);
	}

	// Constructeur de clonage
	public GeneratedSnpSessTxtLog (GeneratedSnpSessTxtLog pb) { 
		// super(pb) runs before the null check, so a null source still reaches the DwgObject copy
		// constructor. After that, every field keeps its initial value.
		super(pb);
		if (pb==null) return;
		if (pb.Enc != null)
			this.Enc = pb.Enc;
		if (pb.EncKey != null)
			this.EncKey = pb.EncKey;
		// Each DbInt is copied into a new holder, so the clone and the source never share a
		// mutable integer. Strings are immutable and are shared as they are.
		if (pb.NbRun != null)
			this.NbRun = new DbInt(pb.NbRun);
		if (pb.Nno != null)
			this.Nno = new DbInt(pb.Nno);
		if (pb.ScenTaskNo != null)
			this.ScenTaskNo = new DbInt(pb.ScenTaskNo);
		if (pb.SessNo != null)
			this.SessNo = new DbInt(pb.SessNo);
		if (pb.Txt != null)
			this.Txt = pb.Txt;
		if (pb.TxtOrd != null)
			this.TxtOrd = new DbInt(pb.TxtOrd);
		if (pb.TxtType != null)
			this.TxtType = pb.TxtType;
	}


	/**
	 * <p><b>Attribute</b>&nbsp;: Enc()<BR>
	 * @return {@link String}
	 */
	public String getEnc() throws SecurityAccessException {
		// Every getter calls getterSecurityControl first, so a read can throw
		// SecurityAccessException. The field reference itself is returned, so changing a returned
		// DbInt changes this object.
		this.getterSecurityControl();
		return this.Enc;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: EncKey()<BR>
	 * @return {@link String}
	 */
	public String getEncKey() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.EncKey;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: NbRun()<BR>
	 * @return {@link DbInt}
	 */
	public DbInt getNbRun() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.NbRun;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: Nno()<BR>
	 * @return {@link DbInt}
	 */
	public DbInt getNno() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.Nno;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: ScenTaskNo()<BR>
	 * @return {@link DbInt}
	 */
	public DbInt getScenTaskNo() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.ScenTaskNo;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: SessNo()<BR>
	 * @return {@link DbInt}
	 */
	public DbInt getSessNo() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.SessNo;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: Txt()<BR>
	 * @return {@link String}
	 */
	public String getTxt() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.Txt;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: TxtOrd()<BR>
	 * @return {@link DbInt}
	 */
	public DbInt getTxtOrd() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.TxtOrd;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: TxtType()<BR>
	 * @return {@link String}
	 */
	public String getTxtType() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.TxtType;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: Enc()<BR>
	 * @param pEnc 
	 */
	public void setEnc(String pEnc) throws SecurityAccessException {
		// Every setter calls setterSecurityControl first and then stores the given reference
		// without copying it. Null is accepted here.
		this.setterSecurityControl();
		this.Enc = pEnc;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: EncKey()<BR>
	 * @param pEncKey 
	 */
	public void setEncKey(String pEncKey) throws SecurityAccessException {
		this.setterSecurityControl();
		this.EncKey = pEncKey;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: NbRun()<BR>
	 * @param pNbRun 
	 */
	public void setNbRun(DbInt pNbRun) throws SecurityAccessException {
		this.setterSecurityControl();
		this.NbRun = pNbRun;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: Nno()<BR>
	 * @param pNno 
	 */
	public void setNno(DbInt pNno) throws SecurityAccessException {
		this.setterSecurityControl();
		this.Nno = pNno;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: ScenTaskNo()<BR>
	 * @param pScenTaskNo 
	 */
	public void setScenTaskNo(DbInt pScenTaskNo) throws SecurityAccessException {
		this.setterSecurityControl();
		this.ScenTaskNo = pScenTaskNo;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: SessNo()<BR>
	 * @param pSessNo 
	 */
	public void setSessNo(DbInt pSessNo) throws SecurityAccessException {
		this.setterSecurityControl();
		this.SessNo = pSessNo;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: Txt()<BR>
	 * @param pTxt 
	 */
	public void setTxt(String pTxt) throws SecurityAccessException {
		this.setterSecurityControl();
		this.Txt = pTxt;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: TxtOrd()<BR>
	 * @param pTxtOrd 
	 */
	public void setTxtOrd(DbInt pTxtOrd) throws SecurityAccessException {
		this.setterSecurityControl();
		this.TxtOrd = pTxtOrd;
	}

	/**
	 * <p><b>Attribute</b>&nbsp;: TxtType()<BR>
	 * @param pTxtType 
	 */
	public void setTxtType(String pTxtType) throws SecurityAccessException {
		this.setterSecurityControl();
		this.TxtType = pTxtType;
	}


	/**
	 * Returns description and state of the current object.
	 */
	public final String toString() {

		// Reads the fields directly instead of through the getters, so no security control runs. A
		// null field is appended as the text null by StringBuffer.append(Object).
		return new String( 
		new StringBuffer(decode(""))
		.append(this.Enc)
		.append(decode(""))
		.append(this.EncKey)
		.append(decode(""))
		.append(this.NbRun)
		.append(decode(""))
		.append(this.Nno)
		.append(decode(""))
		.append(this.ScenTaskNo)
		.append(decode(""))
		.append(this.SessNo)
		.append(decode(""))
		.append(this.Txt)
		.append(decode(""))
		.append(this.TxtOrd)
		.append(decode(""))
		.append(this.TxtType)
		.toString());
	}

	/**
	 * Retrieves the object identified by the given parameters from the repository.
	 */
	public synchronized static DwgObject getObjectByIdent(SnpsParam[] p_values,DwgConnectConnection p_connect,DwgConnectConnection sec_connect,DwgSecurityManager p_secMng)throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception{
	// The method is synchronized static, so it locks the class and serializes concurrent lookups.
	// The object gets its repository and security connections before it is filled.
	GeneratedSnpSessTxtLog newObj = new SnpSessTxtLog(p_secMng);
	newObj.setRepositoryConnection(p_connect);
	newObj.setSecurityConnection(sec_connect);
	SnpsQuery sq = new SnpsQuery();
	sq.setDbConnection(p_connect.getConnectConnection());
	// The SQL is the select clause, a separator, the from clause, a separator and the where
	// clause. The p_values must match the where clause's placeholders in number and order.
	sq.setSqlTxt(new StringBuffer(String.valueOf(newObj.getObjectDbGetStdSelectClause())).append(decode("")).append(newObj.getObjectDbGetStdFromClause()).append(decode("")).append(newObj.getObjectDbGetStdWhereClause()).toString());
	sq.addParam(p_values);
	try{
	ResultSet r_s = sq.executeQuery();
	boolean found = false;
	// Only the first row is read; any further rows are ignored.
	if(r_s.next()){
		newObj.getObjectFieldsFromDb(r_s);
		newObj.setInitialState(1);
		found = GeneratedSnpConnect.setupFlag == 0;
	}
	// When no row is loaded, SnpsInexistantObjectException is thrown. The finally block still
	// closes the query before the exception leaves the method.
	if(!found) throw new SnpsInexistantObjectException(decode(""));
	}
	finally{sq.close();}
	// At verbose level 4 or higher, the loaded object is logged through its toString.
	if (SnpsObject.VerboseLevel>=4)SnpsObject.log(
		new StringBuffer(decode("")).append(newObj).append("\n").toString());
	return newObj;
	}

	/**
	 * Returns the standard select clause.
	 */
	protected String getObjectDbGetStdSelectClause() { return decode("");}

	/**
	 * Returns the standard select clause, columns prefixed with the table.
	 */
	protected String getObjectDbGetStdSelectClausePrefixedWithTable() { return decode("");}

	/**
	 * Returns the standard from clause.
	 */
	protected String getObjectDbGetStdFromClause() { return decode("");}

	/**
	 * Returns the standard where clause.
	 */
	protected String getObjectDbGetStdWhereClause() { return decode("");}

	/**
	 * <p><b>Attribute</b>&nbsp;: Identfiers<BR>
	 * @return Value of the object's identifiers.	 */
	public SnpsParam[] getObjectIdentfiers(){
	    // Enc, EncKey and Txt are left out of the identifiers. Type code 2 goes with each DbInt
	    // key and 12 with the String key. getDeleteParam and setObjectIdentfiers rely on this same
	    // order.
	    SnpsParam[] res=new SnpsParam[6];
	    res[0] = new SnpsParam(this.SessNo, 2, decode(""));
	    res[1] = new SnpsParam(this.Nno, 2, decode(""));
	    res[2] = new SnpsParam(this.ScenTaskNo, 2, decode(""));
	    res[3] = new SnpsParam(this.TxtOrd, 2, decode(""));
	    res[4] = new SnpsParam(this.TxtType, 12, decode(""));
	    res[5] = new SnpsParam(this.NbRun, 2, decode(""));
	return res;}


	/**
	 * Method internally used to set the current object identifiers.
	 */
	protected final void setObjectIdentfiers(SnpsParam[] as) throws SecurityAccessException {if( as.length==6
	&& as[0].getType()==2 && as[1].getType()==2 && as[2].getType()==2
	&& as[3].getType()==2 && as[4].getType()==12 && as[5].getType()==2){
	// Assignment happens only when the array has exactly six entries whose type codes match the
	// getObjectIdentfiers order. Any other shape is ignored without error, while a null array
	// throws NullPointerException. Each value passes through its setter, so the security control
	// runs six times.
	this.setSessNo((DbInt)(as[0].getRawValue()));
	this.setNno((DbInt)(as[1].getRawValue()));
	this.setScenTaskNo((DbInt)(as[2].getRawValue()));
	this.setTxtOrd((DbInt)(as[3].getRawValue()));
	this.setTxtType((String)(as[4].getRawValue()));
	this.setNbRun((DbInt)(as[5].getRawValue()));
	}}


	/**
	 * <p><b>Fonction membre</b>&nbsp;: UpdateAction<BR>
	 * <p><b>Description</b>&nbsp;:
	 * Default update action: updates the object in the database.
	 */
	public final void updateAction() throws java.sql.SQLException, SecurityAccessException,ExecutionException2,SnpsQueryException, Exception {
	// x receives the affected-row count from executeUpdate.
	int x=0;
	SnpsQuery sq = new SnpsQuery();
	sq.setDbConnection(this.RepositoryConnection.getConnectConnection() );
	sq.setSqlTxt(decode(""));
	// Parameters are bound in alphabetical field order, Enc through TxtType. The statement text
	// must use that same placeholder order. Each getter call can throw SecurityAccessException
	// before anything is executed.
	sq.addParam(this.getEnc(), 12,decode(""));
	sq.addParam(this.getEncKey(), 12,decode(""));
	sq.addParam(this.getNbRun(), 2,decode(""));
	sq.addParam(this.getNno(), 2,decode(""));
	sq.addParam(this.getScenTaskNo(), 2,decode(""));
	sq.addParam(this.getSessNo(), 2,decode(""));
	sq.addParam(this.getTxt(), 12,decode(""));
	sq.addParam(this.getTxtOrd(), 2,decode(""));
	sq.addParam(this.getTxtType(), 12,decode(""));
	try{ x = sq.executeUpdate();}
	finally{sq.close();}
	// The check runs after the query is closed. It requires exactly one changed row: zero rows or
	// several rows both raise ExecutionException2.
	if (x != 1) throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);}


	/**
	 * <p><b>Fonction membre</b>&nbsp;: InsertAction<BR>
	 * <p><b>Description</b>&nbsp;:
	 * Default insert action: inserts the object in the database.
	 */
	public final void insertAction() throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception {

	SnpsQuery sq = new SnpsQuery();
	sq.setDbConnection(this.RepositoryConnection.getConnectConnection() );
    // Binds the same nine parameters in the same order as updateAction.
    sq.setSqlTxt(decode(""));
	sq.addParam(this.getEnc(), 12,decode(""));
	sq.addParam(this.getEncKey(), 12,decode(""));
	sq.addParam(this.getNbRun(), 2,decode(""));
	sq.addParam(this.getNno(), 2,decode(""));
	sq.addParam(this.getScenTaskNo(), 2,decode(""));
	sq.addParam(this.getSessNo(), 2,decode(""));
	sq.addParam(this.getTxt(), 12,decode(""));
	sq.addParam(this.getTxtOrd(), 2,decode(""));
	sq.addParam(this.getTxtType(), 12,decode(""));
	// The row count is not checked here, so a problem shows only as an exception from
	// executeUpdate.
	try{ sq.executeUpdate();}
	finally{sq.close();}}


	/**
	 * Same object (same identifiers) ?
	 */
	public boolean equals( Object os ) {
	// Null, or anything that is not a SnpSessTxtLog, is never equal to this object.
	if ((os==null) || (!(os instanceof SnpSessTxtLog))) return false; 
	// Compares only the six identifier fields, with null-safe checks, so two objects with
	// different Txt or Enc values but the same keys are equal.
	if (SnpsTools.equalsNullSafe(this.SessNo,  ((GeneratedSnpSessTxtLog)os).SessNo) &&
  		SnpsTools.equalsNullSafe(this.Nno,  ((GeneratedSnpSessTxtLog)os).Nno) &&
  		SnpsTools.equalsNullSafe(this.ScenTaskNo,  ((GeneratedSnpSessTxtLog)os).ScenTaskNo) &&
  		SnpsTools.equalsNullSafe(this.TxtOrd,  ((GeneratedSnpSessTxtLog)os).TxtOrd) &&
  		SnpsTools.equalsNullSafe(this.TxtType,  ((GeneratedSnpSessTxtLog)os).TxtType) &&
  		SnpsTools.equalsNullSafe(this.NbRun,  ((GeneratedSnpSessTxtLog)os).NbRun) ){ return true;}
	return false;
	}


	/**
	 * <p><b>Fonction membre</b>&nbsp;: getObjectFieldsFromDb<BR>
	 * <p><b>Description</b>&nbsp;: Retrouve les valeurs des attributs sous
	 * forme d'Object.
	 */
	protected final void getObjectFieldsFromDb(ResultSet p_rs) throws java.sql.SQLException, Exception
	{
	int y=GeneratedSnpConnect.setupFlag;
	{
// String columns replace the field outright on each load.
if (true)this.Enc = p_rs.getString(decode(""));
if (true)this.EncKey = p_rs.getString(decode(""));
// An existing DbInt holder is reused and updated in place, so references already handed out by the
// getters see the new value. Java evaluates the arguments left to right, so wasNull reports on the
// getLong call just before it.
if (this.NbRun == null){this.NbRun = new DbInt(p_rs.getLong(decode("")),p_rs.wasNull());if(y!=0){
this.NbRun.setValue(p_rs.getLong(decode("")), p_rs.wasNull());}
}else{this.NbRun.setValue(p_rs.getLong(decode("")), p_rs.wasNull());}
if (this.Nno == null){this.Nno = new DbInt(p_rs.getLong(decode("")),p_rs.wasNull());if(y!=0){
this.Nno.setValue(p_rs.getLong(decode("")), p_rs.wasNull());}
}else{this.Nno.setValue(p_rs.getLong(decode("")), p_rs.wasNull());}
if (this.ScenTaskNo == null){this.ScenTaskNo = new DbInt(p_rs.getLong(decode("")),p_rs.wasNull());if(y!=0){
this.ScenTaskNo.setValue(p_rs.getLong(decode("")), p_rs.wasNull());}
}else{this.ScenTaskNo.setValue(p_rs.getLong(decode("")), p_rs.wasNull());}
if (this.SessNo == null){this.SessNo = new DbInt(p_rs.getLong(decode("")),p_rs.wasNull());if(y!=0){
this.SessNo.setValue(p_rs.getLong(decode("")), p_rs.wasNull());}
}else{this.SessNo.setValue(p_rs.getLong(decode("")), p_rs.wasNull());}
if (true)this.Txt = p_rs.getString(decode(""));
if (this.TxtOrd == null){this.TxtOrd = new DbInt(p_rs.getLong(decode("")),p_rs.wasNull());if(y!=0){
this.TxtOrd.setValue(p_rs.getLong(decode("")), p_rs.wasNull());}
}else{this.TxtOrd.setValue(p_rs.getLong(decode("")), p_rs.wasNull());}
if (true)this.TxtType = p_rs.getString(decode(""));
}
// Runs only after every column has been read, so non-persistent fields are derived from the loaded
// state.
initializeNonPersistantFields();}


	/**
	 * <p><b>Retrouve tous les SnpSessTxtLog de la table SnpSessTxtLog en base</b>&nbsp;:
	 */
	public synchronized static Vector getObjectLst(SnpsParam[] p_values,DwgConnectConnection p_connect,DwgConnectConnection sec_connect,DwgSecurityManager p_secMng,String p_whereClause)throws Exception, java.sql.SQLException{
	int y=GeneratedSnpConnect.setupFlag;
	java.util.Vector retour = new java.util.Vector();
	// This first object is used only to obtain the clause text; it is never added to the result.
	GeneratedSnpSessTxtLog newObj = new SnpSessTxtLog(p_secMng);
	SnpsQuery sq = new SnpsQuery();
	sq.setDbConnection(p_connect.getConnectConnection());
	String param = newObj.getObjectDbGetStdSelectClause();
	if(p_whereClause != null){
		// A non-null p_whereClause is appended after the select and from clauses and a separator.
		sq.setSqlTxt(new StringBuffer(String.valueOf(param)).append(decode("")).append(newObj.getObjectDbGetStdFromClause()).append(decode("")).append(p_whereClause).toString());}
	// With no where clause, the text is just the select and from clauses.
	if(p_whereClause == null || y!=0){sq.setSqlTxt(new StringBuffer(String.valueOf(param)).append(decode("")).append(newObj.getObjectDbGetStdFromClause()).toString());}
	// Parameters are bound only when given, so a null p_values suits a where clause without
	// placeholders.
	if (p_values!=null)sq.addParam(p_values);
	ResultSet r_s;
	try{
	r_s = sq.executeQuery();
	int step;
	if(y!=0)step=0;else step=1;
	// The loop alternates between two steps: advancing the cursor, and turning the current row
	// into an object. It ends when next() returns false, so an empty result gives an empty Vector.
	while(true){
	if(step!=0){
	if(!r_s.next())break;
	step=0;
	}else{
	// Each row gets a new object carrying both connections; one object is never reused across
	// rows.
	newObj = new SnpSessTxtLog(p_secMng);
	newObj.setRepositoryConnection(p_connect);
	newObj.setSecurityConnection(sec_connect);
	newObj.getObjectFieldsFromDb(r_s);
	newObj.setInitialState(1);
	retour.addElement(newObj);
	step=1;}
	}}
	finally{sq.close();}
	// At verbose level 4 or higher, the whole list is logged.
	if (SnpsObject.VerboseLevel>=4)SnpsObject.log(
		new StringBuffer(decode("")).append(retour).append("\n").toString());
	return retour;
	}


	/**
	 * Returns the current object contents in XML format.
	 */
	public final String toXml() throws SecurityAccessException {int y=GeneratedSnpConnect.setupFlag;
 
	// Emits the nine fields in the same order as toString. Each non-null value is wrapped in fixed
	// text, and a null field produces alternative text instead. Each field's getter is called
	// twice, so the security control runs for both the null test and the value.
	StringBuffer str_ret = new StringBuffer();
	str_ret.append(decode(""));
	str_ret.append(decode(""));
	if(this.getEnc() != null)
	{
		str_ret.append(new StringBuffer(decode("")).append(this.getEnc().toString()).append(decode("")).toString());if(y!=0){str_ret.append(decode(""));}
	}
	else str_ret.append(decode(""));
	str_ret.append(decode(""));
	str_ret.append(decode(""));
	if(this.getEncKey() != null)
	{
		str_ret.append(new StringBuffer(decode("")).append(this.getEncKey().toString()).append(decode("")).toString());if(y!=0){str_ret.append(decode(""));}
	}
	else str_ret.append(decode(""));
	str_ret.append(decode(""));
	str_ret.append(decode(""));
	if(this.getNbRun() != null)
	{
		str_ret.append(new StringBuffer(decode("")).append(this.getNbRun().toString()).append(decode("")).toString());if(y!=0){str_ret.append(decode(""));}
	}
	else str_ret.append(decode(""));
	str_ret.append(decode(""));
	str_ret.append(decode(""));
	if(this.getNno() != null)
	{
		str_ret.append(new StringBuffer(decode("")).append(this.getNno().toString()).append(decode("")).toString());if(y!=0){str_ret.append(decode(""));}
	}
	else str_ret.append(decode(""));
	str_ret.append(decode(""));
	str_ret.append(decode(""));
	if(this.getScenTaskNo() != null)
	{
		str_ret.append(new StringBuffer(decode("")).append(this.getScenTaskNo().toString()).append(decode("")).toString());if(y!=0){str_ret.append(decode(""));}
	}
	else str_ret.append(decode(""));
	str_ret.append(decode(""));
	str_ret.append(decode(""));
	if(this.getSessNo() != null)
	{
		str_ret.append(new StringBuffer(decode("")).append(this.getSessNo().toString()).append(decode("")).toString());if(y!=0){str_ret.append(decode(""));}
	}
	else str_ret.append(decode(""));
	str_ret.append(decode(""));
	str_ret.append(decode(""));
	if(this.getTxt() != null)
	{
		str_ret.append(new StringBuffer(decode("")).append(this.getTxt().toString()).append(decode("")).toString());if(y!=0){str_ret.append(decode(""));}
	}
	else str_ret.append(decode(""));
	str_ret.append(decode(""));
	str_ret.append(decode(""));
	if(this.getTxtOrd() != null)
	{
		str_ret.append(new StringBuffer(decode("")).append(this.getTxtOrd().toString()).append(decode("")).toString());if(y!=0){str_ret.append(decode(""));}
	}
	else str_ret.append(decode(""));
	str_ret.append(decode(""));
	str_ret.append(decode(""));
	if(this.getTxtType() != null)
	{
		str_ret.append(new StringBuffer(decode("")).append(this.getTxtType().toString()).append(decode("")).toString());if(y!=0){str_ret.append(decode(""));}
	}
	else str_ret.append(decode(""));
	str_ret.append(decode(""));
	str_ret.append(decode(""));return str_ret.toString();}


	/**
	 * Returns the delete statements of the current object.
	 */
	protected String[] getDeleteOrders(){

	// A single delete statement; its placeholders are filled from getDeleteParam.
	String[] sql = new String[] {
	 new String(decode(""))
	};
	return sql;
	}


	/**
	 * Returns the parameters of the delete statements (the object identifiers).
	 */
	protected java.util.Vector getDeleteParam(){

	// Uses the same six-key order as getObjectIdentfiers, which the delete statement's
	// placeholders must follow.
	java.util.Vector tempVar = new java.util.Vector();
		tempVar.addElement(new SnpsParam(this.SessNo,  2,decode("")));
		tempVar.addElement(new SnpsParam(this.Nno,  2,decode("")));
		tempVar.addElement(new SnpsParam(this.ScenTaskNo,  2,decode("")));
		tempVar.addElement(new SnpsParam(this.TxtOrd,  2,decode("")));
		tempVar.addElement(new SnpsParam(this.TxtType,  12,decode("")));
		tempVar.addElement(new SnpsParam(this.NbRun,  2,decode("")));
	return tempVar;
	}

	 public String getObjectLocation() {
            // Returns an empty string for every instance.
            return "";
        }

	// Decodes a string obfuscated with a repeating five-character XOR key.
	private static String decode(String s) {
		// toCharArray yields a new array, so the argument is left unchanged. An empty input
		// returns an empty string.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char c = chars[index];
			int key;
			// The key cycles with the character position modulo 5. For example, index 7 gives 7 %
			// 5 = 2, so key 70, and index 5 wraps back to case 0, so key 127.
			switch (i % 5) {
				case 0:
					key = 127;
					break;
				case 1:
					key = 100;
					break;
				case 2:
					key = 70;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 67;
					break;
			}
			// XOR is its own inverse, so applying the same position keys twice restores the
			// original characters.
			chars[index] = (char) (c ^ key);
		}
		return new String(chars);
	}
}
