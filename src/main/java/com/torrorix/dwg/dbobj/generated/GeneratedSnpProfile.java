/*
 * Holds one profile record as a persistent object, with a security check on every read and write
 * of its eight fields, and moves it to and from the database through SnpsQuery. The static finders
 * getObjectByIdent and getObjectLst build SQL from the select, from and where clause methods, run
 * it on the security connection, and fill new SnpProfile instances through getObjectFieldsFromDb,
 * marking each with initial state 1. insertAction and updateAction write the fields back as bound
 * parameters, and getDeleteOrders with getDeleteParam give the delete statement. IProf is the key:
 * it feeds getObjectIdentfiers, setObjectIdentfiers, equals and the delete parameter. All SQL
 * text, column names and log prefixes pass through decodeString.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Tagged;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpProfile;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsTools;

import java.util.Vector;

/**
 * Abstract base; the finders always create the concrete SnpProfile, and equals accepts only
 * SnpProfile instances.
 */
public abstract class GeneratedSnpProfile extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {
	protected java.lang.String ExtVersion;
	protected java.sql.Timestamp FirstDate;
	protected java.lang.String FirstUser;
	protected java.lang.String IndChange;
	/**
	 * Starts as a fresh DbInt, so a new object has a non-null key until setIProf(null);
	 * getObjectFieldsFromDb updates this instance in place when it exists.
	 */
	protected DbInt IProf = new DbInt();
	protected java.sql.Timestamp LastDate;
	protected java.lang.String LastUser;
	protected java.lang.String ProfName;
	protected final static String MSG_SNPPROFILE_NOT_EXIST = "";

public GeneratedSnpProfile(DwgSecurityManager p_Parent) throws com.torrorix.core.SecurityAccessException  {
 	super( p_Parent);
}
/**
 * Timestamps and the DbInt are copied into new instances, so later changes to the source do not
 * reach the copy; Strings are shared because they are immutable. A null source field leaves this
 * object's default, so IProf keeps its own fresh DbInt rather than becoming null.
 */
public GeneratedSnpProfile(GeneratedSnpProfile pSource) {
	super(pSource);
	if (pSource==null) return;
	if (pSource.ExtVersion != null) this.ExtVersion = pSource.ExtVersion;
	if (pSource.FirstDate != null) this.FirstDate = new java.sql.Timestamp (pSource.FirstDate.getTime());
	if (pSource.FirstUser != null) this.FirstUser = pSource.FirstUser;
	if (pSource.IndChange != null) this.IndChange = pSource.IndChange;
	if (pSource.IProf != null) this.IProf = new DbInt(pSource.IProf);
	if (pSource.LastDate != null) this.LastDate = new java.sql.Timestamp (pSource.LastDate.getTime());
	if (pSource.LastUser != null) this.LastUser = pSource.LastUser;
	if (pSource.ProfName != null) this.ProfName = pSource.ProfName;
}

	/**
	 * Getter for property ExtVersion.
	 * @return Value of property ExtVersion.
	 */
	public java.lang.String getExtVersion() throws com.torrorix.core.SecurityAccessException {
		// Each getter runs getterSecurityControl first, so a SecurityAccessException stops the
		// read; the held reference is returned as is, and getIProf hands out the live key object.
		getterSecurityControl();
		return this.ExtVersion;
	}
	
	/**
	 * Getter for property FirstDate.
	 * @return Value of property FirstDate.
	 */
	public java.sql.Timestamp getFirstDate() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.FirstDate;
	}
	
	/**
	 * Getter for property FirstUser.
	 * @return Value of property FirstUser.
	 */
	public java.lang.String getFirstUser() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.FirstUser;
	}
	
	/**
	 * Getter for property IndChange.
	 * @return Value of property IndChange.
	 */
	public java.lang.String getIndChange() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.IndChange;
	}
	
	/**
	 * Getter for property IProf.
	 * @return Value of property IProf.
	 */
	public DbInt getIProf() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.IProf;
	}
	
	/**
	 * Getter for property LastDate.
	 * @return Value of property LastDate.
	 */
	public java.sql.Timestamp getLastDate() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.LastDate;
	}
	
	/**
	 * Getter for property LastUser.
	 * @return Value of property LastUser.
	 */
	public java.lang.String getLastUser() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.LastUser;
	}
	
	/**
	 * Getter for property ProfName.
	 * @return Value of property ProfName.
	 */
	public java.lang.String getProfName() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return this.ProfName;
	}
	/**
	 * Setter for property ExtVersion.
	 */
	public void setExtVersion(java.lang.String p_Value) throws com.torrorix.core.SecurityAccessException {
		// Each setter runs setterSecurityControl before assigning; values are stored without
		// copying, and setIProf accepts null.
		setterSecurityControl();
		this.ExtVersion = p_Value;
	}
	
	/**
	 * Setter for property FirstDate.
	 */
	public void setFirstDate(java.sql.Timestamp p_Value) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.FirstDate = p_Value;
	}
	
	/**
	 * Setter for property FirstUser.
	 */
	public void setFirstUser(java.lang.String p_Value) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.FirstUser = p_Value;
	}
	
	/**
	 * Setter for property IndChange.
	 */
	public void setIndChange(java.lang.String p_Value) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.IndChange = p_Value;
	}
	
	/**
	 * Setter for property IProf.
	 */
	public void setIProf(DbInt p_Value) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.IProf = p_Value;
	}
	
	/**
	 * Setter for property LastDate.
	 */
	public void setLastDate(java.sql.Timestamp p_Value) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.LastDate = p_Value;
	}
	
	/**
	 * Setter for property LastUser.
	 */
	public void setLastUser(java.lang.String p_Value) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.LastUser = p_Value;
	}
	
	/**
	 * Setter for property ProfName.
	 */
	public void setProfName(java.lang.String p_Value) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.ProfName = p_Value;
	}

	/**
	 * Reads fields directly, skipping the getter security checks, which lets the finders log
	 * objects; null fields print as "null" through StringBuffer.append.
	 */
	public final java.lang.String toString() {
		StringBuffer l_bufToReturn = new StringBuffer(decodeString(""));
			l_bufToReturn.append(this.ExtVersion).append(decodeString("")).append(this.FirstDate).append(decodeString("")).append(this.FirstUser);
			l_bufToReturn.append(decodeString("")).append(this.IndChange).append(decodeString("")).append(this.IProf).append(decodeString("")).append(this.LastDate);
			l_bufToReturn.append(decodeString("")).append(this.LastUser).append(decodeString("")).append(this.ProfName);
return (new String(l_bufToReturn));
	}


	/**
	 * Synchronized on the class, so concurrent finder calls on this type run one at a time. The
	 * SQL is select clause, fragment, from clause, fragment, where clause, with pParamIds bound to
	 * the where clause placeholders in array order; the query runs on pSecurity.
	 */
	public static synchronized DwgObject getObjectByIdent(com.torrorix.sql.SnpsParam[] pParamIds,DwgConnectConnection pRepositoryConnection,DwgConnectConnection pSecurity,DwgSecurityManager pParent)
		throws com.torrorix.core.SnpsInexistantObjectException,java.sql.SQLException,com.torrorix.core.SecurityAccessException,Exception{
		DwgObject objResult=new com.torrorix.dwg.dbobj.SnpProfile(pParent);
			((SnpProfile)objResult).setRepositoryConnection(pSecurity);
			((SnpProfile)objResult).setSecurityConnection(pSecurity);

		com.torrorix.sql.SnpsQuery l_Query = new com.torrorix.sql.SnpsQuery();
		l_Query.setDbConnection(pSecurity.getConnectConnection());
		// The clause methods are called on the SnpProfile instance, so any override in that
		// subclass shapes the query.
		l_Query.setSqlTxt(new StringBuffer(((com.torrorix.dwg.dbobj.SnpProfile)objResult).getObjectDbGetStdSelectClause())
			.append(decodeString("")).append(((com.torrorix.dwg.dbobj.SnpProfile)objResult).getObjectDbGetStdFromClause())
			.append(decodeString("")).append(((com.torrorix.dwg.dbobj.SnpProfile)objResult).getObjectDbGetStdWhereClause()).toString());
		l_Query.addParam(pParamIds);
		try{
			java.sql.ResultSet l_RS = l_Query.executeQuery();

			// Only the first row is read; further rows are ignored, and no row raises
			// SnpsInexistantObjectException.
			if (l_RS.next()){
				((com.torrorix.dwg.dbobj.SnpProfile)objResult).getObjectFieldsFromDb(l_RS);
				((DwgObject)objResult).setInitialState(1);
			}else throw new SnpsInexistantObjectException(decodeString(""));
		}finally{
			// Closed in finally so the query is released even when reading the row or the
			// missing-row exception fails.
			l_Query.close();
		}
		// At verbose level 4 or above the loaded object is logged through toString, which bypasses
		// the getter checks.
		if(SnpsObject.VerboseLevel>=4)
				SnpsObject.log(new StringBuffer(decodeString("")).append(objResult).append("\n").toString());

		return objResult;
			}
	/**
	 * The four clause methods are protected and non-final, so the finders pick up a subclass's SQL
	 * text.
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
	
	protected String getObjectDbGetStdWhereClause() {
return decodeString("");
	}
	
	/**
	 * Wraps the live IProf, not a copy, as the one NUMERIC identifier.
	 */
	public SnpsParam[] getObjectIdentfiers() {
return new SnpsParam[]{new SnpsParam(IProf,java.sql.Types.NUMERIC,decodeString(""))};
	}
	
	protected final void setObjectIdentfiers(SnpsParam[] pIds) throws com.torrorix.core.SecurityAccessException {
		// Acts only for exactly one NUMERIC parameter and otherwise does nothing; the raw value
		// must be a DbInt or the cast throws ClassCastException, and setIProf applies its security
		// check.
		if (pIds.length==1 && pIds[0].getType()==java.sql.Types.NUMERIC) {
			this.setIProf((DbInt)pIds[0].getRawValue());
		}
	}

/**
 * Writes the fields with one statement whose text embeds the date function of the repository
 * connection's technology.
 */
public final void updateAction() throws java.sql.SQLException,com.torrorix.core.SecurityAccessException,com.torrorix.core.ExecutionException2,com.torrorix.sql.SnpsQueryException,Exception{

		SnpsQuery l_Query=new com.torrorix.sql.SnpsQuery();
		l_Query.setDbConnection(SecurityConnection.getConnectConnection());
		String st = new StringBuffer(decodeString(""))
		.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
		.append(decodeString("")).toString();
		// With lock integrity on and a known LastDate, an extra condition fragment is appended,
		// and addLastDateLockIntegrityParams adds its parameters after the others.
		if (isLastDateLockIntegrity() && this.LastDate!=null)
			st=new StringBuffer(st).append(decodeString("")).toString();
		l_Query.setSqlTxt(new StringBuffer(st).toString());
		// Parameters bind in this order: ExtVersion, IndChange, IProf, LastDate, current user
		// name, ProfName; the statement's placeholders must follow the same order.
		l_Query.addParam(getExtVersion(),java.sql.Types.VARCHAR,decodeString(""));
		l_Query.addParam(getIndChange(),java.sql.Types.VARCHAR,decodeString(""));
		l_Query.addParam(getIProf(),java.sql.Types.NUMERIC,decodeString(""));
		l_Query.addParam(getLastDate(),java.sql.Types.TIMESTAMP,decodeString(""));
		l_Query.addParam(SecurityToken.getUserName(),java.sql.Types.VARCHAR,decodeString(""));
		l_Query.addParam(getProfName(),java.sql.Types.VARCHAR,decodeString(""));
		// Adds lock parameters only under the same rule the SQL text used, keeping text and
		// bindings aligned.
		addLastDateLockIntegrityParams(l_Query,getLastDate());
		int l_iResultUpdate=0;
		try{
		l_iResultUpdate=l_Query.executeUpdate();
		}finally{
			l_Query.close();
		}	
		// Any count but one, for example 0 when the lock condition matched no row, raises
		// ExecutionException2; LastUser changes only after success, and LastDate in memory is not
		// refreshed.
		if (l_iResultUpdate!=1)	throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		setLastUser(SecurityToken.getUserName());
	}

/**
 * The date function and the quoted current user name are inlined twice into the SQL text, while
 * the four field values are bound as parameters in the order ExtVersion, IndChange, IProf,
 * ProfName. The update count is not checked, and the in-memory dates and user fields stay as they
 * were.
 */
public final void insertAction() throws java.sql.SQLException,com.torrorix.core.SecurityAccessException,com.torrorix.sql.SnpsQueryException,Exception{

		SnpsQuery l_Query=new com.torrorix.sql.SnpsQuery();
		l_Query.setDbConnection(SecurityConnection.getConnectConnection());
		l_Query.setSqlTxt(new StringBuffer(decodeString(""))
			.append(((com.torrorix.dwg.dbobj.SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
			.append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
			.append(decodeString("")).append(((com.torrorix.dwg.dbobj.SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
			.append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).toString());
		l_Query.addParam(getExtVersion(),java.sql.Types.VARCHAR,decodeString(""));
		l_Query.addParam(getIndChange(),java.sql.Types.VARCHAR,decodeString(""));
		l_Query.addParam(getIProf(),java.sql.Types.NUMERIC,decodeString(""));
		l_Query.addParam(getProfName(),java.sql.Types.VARCHAR,decodeString(""));
		try{
		l_Query.executeUpdate();
		}finally{
			l_Query.close();
		}
	}

	/**
	 * Equality rests only on IProf, compared through SnpsTools.equalsNullSafe; the other fields
	 * are ignored.
	 */
	public boolean equals(Object p_Object) {
		if (p_Object==null ||  !(p_Object instanceof com.torrorix.dwg.dbobj.SnpProfile))
			return false;
		else return SnpsTools.equalsNullSafe(this.IProf,((com.torrorix.dwg.dbobj.generated.GeneratedSnpProfile)p_Object).IProf);
	}
	
	/**
	 * Fields are read by column name and assigned directly, bypassing setter checks. wasNull is
	 * evaluated as the second argument, right after getLong in Java's left-to-right order, so it
	 * reports on that same column.
	 */
	protected final void getObjectFieldsFromDb(java.sql.ResultSet l_RS)throws Exception,java.sql.SQLException{
			this.ExtVersion = l_RS.getString(decodeString(""));
			this.FirstDate = l_RS.getTimestamp(decodeString(""));
			this.FirstUser = l_RS.getString(decodeString(""));
			this.IndChange = l_RS.getString(decodeString(""));
			if (this.IProf == null){this.IProf = new DbInt(l_RS.getLong(decodeString("")),l_RS.wasNull());
			} else this.IProf.setValue(l_RS.getLong(decodeString("")),l_RS.wasNull());
			this.LastDate = l_RS.getTimestamp(decodeString(""));
			this.LastUser = l_RS.getString(decodeString(""));
			this.ProfName = l_RS.getString(decodeString(""));
		// Called last so non-persistent fields are derived from the freshly loaded values.
		initializeNonPersistantFields();
	}


	/**
	 * A null pWhereClause gives select plus from clause only, so every row is returned; parameters
	 * are bound only when pParamIds is non-null. The first SnpProfile serves only to build the SQL
	 * text.
	 */
	public static synchronized Vector getObjectLst(com.torrorix.sql.SnpsParam[] pParamIds,DwgConnectConnection pRepositoryConnection,DwgConnectConnection pSecurity,DwgSecurityManager pParent,String pWhereClause)
		throws Exception,java.sql.SQLException{
		Vector vctObjs=new Vector();
		DwgObject objResult=new com.torrorix.dwg.dbobj.SnpProfile(pParent);
		com.torrorix.sql.SnpsQuery l_Query = new com.torrorix.sql.SnpsQuery();
        l_Query.setDbConnection(pSecurity.getConnectConnection());
		String st=((com.torrorix.dwg.dbobj.SnpProfile)objResult).getObjectDbGetStdSelectClause();
		if( pWhereClause!=null ){
			l_Query.setSqlTxt(new StringBuffer(st)
				.append(decodeString("")).append(((com.torrorix.dwg.dbobj.SnpProfile)objResult).getObjectDbGetStdFromClause())
				.append(decodeString("")).append(pWhereClause).toString());
		}else l_Query.setSqlTxt(new StringBuffer(st)
			.append(decodeString("")).append(((com.torrorix.dwg.dbobj.SnpProfile)objResult).getObjectDbGetStdFromClause()).toString());

		if( pParamIds!=null ) l_Query.addParam(pParamIds);

		try{
			java.sql.ResultSet l_RS = l_Query.executeQuery();

			// Each row gets a new SnpProfile loaded and marked with initial state 1, so an empty
			// result yields an empty Vector.
			while (l_RS.next()){
				objResult=new com.torrorix.dwg.dbobj.SnpProfile(pParent);
				((com.torrorix.dwg.dbobj.SnpProfile)objResult).setRepositoryConnection(pSecurity);
				((com.torrorix.dwg.dbobj.SnpProfile)objResult).setSecurityConnection(pSecurity);


				((com.torrorix.dwg.dbobj.SnpProfile)objResult).getObjectFieldsFromDb(l_RS);
				((DwgObject)objResult).setInitialState(1);
				vctObjs.addElement(objResult);
			}
		}finally{
			// Closed in finally, so an exception while reading rows still releases the query.
			l_Query.close();
		}
		// At verbose level 4 or above the whole Vector is logged through each element's toString.
		if(SnpsObject.VerboseLevel>=4)
				SnpsObject.log(new StringBuffer(decodeString("")).append(vctObjs).append("\n").toString());

       return vctObjs;
			}


	/**
	 * Each field is written as an opening fragment, value and closing fragment, or an alternate
	 * fragment when null. Values come through the getters, so one failing security check aborts
	 * the whole document.
	 */
	final public String toXml() throws com.torrorix.core.SecurityAccessException {
		StringBuffer xml=new StringBuffer();
		xml.append(decodeString(""));
			xml.append(decodeString(""));
			if (this.getExtVersion()!=null) xml.append(new StringBuffer(decodeString(""))
			.append(this.getExtVersion().toString()).append(decodeString(""))
			.toString());else xml.append(decodeString(""));
			xml.append(decodeString(""));
			xml.append(decodeString(""));
			if (this.getFirstDate()!=null) xml.append(new StringBuffer(decodeString(""))
			.append(this.getFirstDate().toString()).append(decodeString("")).toString());else xml.append(decodeString(""));
			xml.append(decodeString(""));
			xml.append(decodeString(""));
			if (this.getFirstUser()!=null) xml.append(new StringBuffer(decodeString(""))
			.append(this.getFirstUser().toString()).append(decodeString("")).toString());else xml.append(decodeString(""));
			xml.append(decodeString(""));
			xml.append(decodeString(""));
			if (this.getIndChange()!=null) xml.append(new StringBuffer(decodeString(""))
			.append(this.getIndChange().toString()).append(decodeString("")).toString());else xml.append(decodeString(""));
			xml.append(decodeString(""));
			xml.append(decodeString(""));
			if (this.getIProf()!=null) xml.append(new StringBuffer(decodeString(""))
			.append(this.getIProf().toString()).append(decodeString("")).toString());else xml.append(decodeString(""));
			xml.append(decodeString(""));
			xml.append(decodeString(""));
			if (this.getLastDate()!=null) xml.append(new StringBuffer(decodeString(""))
			.append(this.getLastDate().toString()).append(decodeString("")).toString());else xml.append(decodeString(""));
			xml.append(decodeString(""));
			xml.append(decodeString(""));
			if (this.getLastUser()!=null) xml.append(new StringBuffer(decodeString(""))
			.append(this.getLastUser().toString()).append(decodeString("")).toString());else xml.append(decodeString(""));
			xml.append(decodeString(""));
			xml.append(decodeString(""));
			if (this.getProfName()!=null) xml.append(new StringBuffer(decodeString(""))
			.append(this.getProfName().toString()).append(decodeString("")).toString());else xml.append(decodeString(""));
			xml.append(decodeString(""));
		xml.append(decodeString(""));
return xml.toString();
	}

	
	/**
	 * One delete statement, whose placeholder matches the single parameter from getDeleteParam.
	 */
	protected String[] getDeleteOrders() {
return new String[]{new String(decodeString(""))};
	}

	/**
	 * Keys the delete on IProf as NUMERIC, the same identifier getObjectIdentfiers reports.
	 */
	protected Vector getDeleteParam() {
		Vector vctParams=new Vector();
			vctParams.addElement(new SnpsParam(this.IProf,java.sql.Types.NUMERIC,decodeString("")));
		return vctParams;
	}

	public String getObjectLocation(){
return("");
	}
	// XOR with a repeating five-character key
	private static String decodeString(String p_Enc){
		// XOR is its own inverse, so applying it twice returns the input; output length equals
		// input length, and character i uses key character i mod 5, for example index 7 uses key
		// index 2.
		char[] code=new char[]{'5','3','+','S','5'};char[] l_Chars=p_Enc.toCharArray();
		int l_size=l_Chars.length;
		for(int i=0;i<l_size;i++){l_Chars[i]= (char) ( l_Chars[i]^code[i%5]);}
	return new String(l_Chars);
	}
}
