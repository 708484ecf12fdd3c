/*
 * Maps one note-part row, made of an index, a text piece and an order, to a persistent object
 * whose accessors all pass the inherited security controls first. The static getObjectByIdent and
 * getObjectLst run select queries on the repository connection, fill each new SnpMtxtPart through
 * getObjectFieldsFromDb and mark it with initial state 1. insertAction, updateAction and the
 * delete order and parameter pair write the row back. Identity in equals, getObjectIdentfiers and
 * getDeleteParam rests on ITxt and TxtOrd alone, never on Txt. SQL text, column and parameter
 * names and exception messages all pass through xorChars before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMtxtPart;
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

/********************************************************************
* field_name                 field_type
ITxt                     DbInt
Txt                      String
TxtOrd                   DbInt
********************************************************************/

public abstract class GeneratedSnpMtxtPart extends DwgObject  implements Editable, Insertable, Tagged, Updatable, Deletable  {
	//MAIN MEMBERS
	/**
	 * Note Index
	 */
	protected DbInt ITxt = new DbInt();
	/**
	 * Note Part
	 */
	protected String Txt;
	/**
	 * Order
	 */
	protected DbInt TxtOrd = new DbInt();

	//ERROR MESSAGE
	protected static final String MSG_SNPMTXTPART_NOT_EXIST = "";

	/**
	 * Hands the security manager to the superclass, which may refuse access with
	 * SecurityAccessException before any field is used.
	 */
	public GeneratedSnpMtxtPart(DwgSecurityManager dsmSecurity_p) throws SecurityAccessException {
		super(dsmSecurity_p);
	}
	/**
	 * Clone Constructor (Performs Deep Clone)
	 */
	public GeneratedSnpMtxtPart(GeneratedSnpMtxtPart GeneratedSnpMtxtPartClone_p)
	{
		// Deep copy: each DbInt gets its own instance through the DbInt copy constructor, so
		// changing the clone's index or order leaves the source alone, while Txt can share the
		// reference because String is immutable.
		super(GeneratedSnpMtxtPartClone_p);

		if(GeneratedSnpMtxtPartClone_p==null)return;
		// A null source field keeps this object's initial value; for example a source with TxtOrd
		// null yields a clone holding a fresh new DbInt() rather than null, whereas a null Txt
		// stays null.
		if(GeneratedSnpMtxtPartClone_p.ITxt != null) ITxt = new DbInt(GeneratedSnpMtxtPartClone_p.ITxt);
		if(GeneratedSnpMtxtPartClone_p.Txt != null) Txt = GeneratedSnpMtxtPartClone_p.Txt;
		if(GeneratedSnpMtxtPartClone_p.TxtOrd != null) TxtOrd = new DbInt(GeneratedSnpMtxtPartClone_p.TxtOrd);
	}

	//PUBLIC GETTERS
	/**
	 	 * Gets field ITxt
		 * @return field ITxt
	 */
	public DbInt getITxt() throws SecurityAccessException{
				// The security check runs before the return, and the stored DbInt itself is
				// returned, so a caller that calls setValue on it changes this object.
				getterSecurityControl();
		return ITxt;
	}
	/**
	 	 * Gets field Txt
		 * @return field Txt
	 */
	public String getTxt() throws SecurityAccessException{
				getterSecurityControl();
		return Txt;
	}
	/**
	 	 * Gets field TxtOrd
		 * @return field TxtOrd
	 */
	public DbInt getTxtOrd() throws SecurityAccessException{
				getterSecurityControl();
		return TxtOrd;
	}


	//PUBLIC SETTERS
	/**
	 * Sets field ITxt
	 * @param DbInt_p
	 */
	public void setITxt(DbInt DbInt_p) throws SecurityAccessException{
				// The reference is stored as given, null included; a null ITxt makes
				// getObjectFieldsFromDb build a new DbInt on the next read.
				setterSecurityControl();
		ITxt = DbInt_p;

	}
	/**
	 * Sets field Txt
	 * @param String_p
	 */
	public void setTxt(String String_p) throws SecurityAccessException{
				setterSecurityControl();
		Txt = String_p;

	}
	/**
	 * Sets field TxtOrd
	 * @param DbInt_p
	 */
	public void setTxtOrd(DbInt DbInt_p) throws SecurityAccessException{
				setterSecurityControl();
		TxtOrd = DbInt_p;

	}

	//OTHER PUBLIC METHODS
	public final String toString() {
		// Joins the three fields with separators; StringBuffer.append writes a null field as the
		// text null instead of failing.
		return new String(new StringBuffer(xorChars("")).append(ITxt).append(xorChars("")).append(Txt).append(xorChars("")).append(TxtOrd).toString());
	}
	/**
	 * Object Creation by identifiers
	 * @param pres_p Query Identifiers
	 * @param repositorySnpConnect_p Repository Connection
	 * @param dsmSecurity_p Object Security Manager
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam pres_p[],DwgConnectConnection snpConnect_p,DwgConnectConnection repositorySnpConnect_p,DwgSecurityManager dsmSecurity_p)  throws SnpsInexistantObjectException,SQLException,SecurityAccessException,Exception
	{
		// The concrete subclass is built so the result carries SnpMtxtPart behaviour, such as
		// initializeNonPersistantFields.
		SnpMtxtPart GeneratedSnpMtxtPartResult_l = new SnpMtxtPart(dsmSecurity_p);
		GeneratedSnpMtxtPartResult_l.setRepositoryConnection(repositorySnpConnect_p);
		// The repository connection also serves as the security connection, which updateAction and
		// insertAction later read for their own queries.
		GeneratedSnpMtxtPartResult_l.setSecurityConnection(repositorySnpConnect_p);
		SnpsQuery sqQuery_l=new SnpsQuery(); 
		sqQuery_l.setDbConnection(repositorySnpConnect_p.getConnectConnection());
		String stTemp_l;
		// The statement is the select, from and where clauses joined with separators, so pres_p
		// must supply values in the order the where clause expects them.
		stTemp_l = new StringBuffer(String.valueOf(GeneratedSnpMtxtPartResult_l.getObjectDbGetStdSelectClause())).append(xorChars("")).append(GeneratedSnpMtxtPartResult_l.getObjectDbGetStdFromClause()).append(xorChars("")).append(GeneratedSnpMtxtPartResult_l.getObjectDbGetStdWhereClause()).toString();
		sqQuery_l.setSqlTxt(stTemp_l);
		sqQuery_l.addParam(pres_p);
		try
		{
			ResultSet rsTemp_l = sqQuery_l.executeQuery();
			// Only the first row is read; an empty result raises SnpsInexistantObjectException.
			if (rsTemp_l.next())
			{
				GeneratedSnpMtxtPartResult_l.getObjectFieldsFromDb(rsTemp_l);
								GeneratedSnpMtxtPartResult_l.setInitialState(1);
				if (GeneratedSnpConnect.setupFlag != 0)
					throw new SnpsInexistantObjectException(xorChars(""));
			}else{
				throw new SnpsInexistantObjectException(xorChars(""));
			}
		}
		finally
		{
	 		// Closed in finally so the query is released whether execution succeeds or throws.
	 		sqQuery_l.close();
		}
		if(com.torrorix.core.SnpsObject.VerboseLevel >= 4)
			com.torrorix.core.SnpsObject.log(new StringBuffer(xorChars("")).append(GeneratedSnpMtxtPartResult_l).append("\n").toString());
		return GeneratedSnpMtxtPartResult_l;
	}
	/**
	 * Standard SQL Select Clause
	 */
	protected String getObjectDbGetStdSelectClause() {
		return xorChars("");
		}
	/**
	 * Standard SQL Select Clause with table prefixes
	 */
	protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
		return xorChars("");
		}
	/**
	 * Standard SQL From Clause
	 */
	protected String getObjectDbGetStdFromClause() {
		return xorChars("");
		}
	/**
	 * Standard SQL Where Clause
	 */
	protected String getObjectDbGetStdWhereClause() {
		return xorChars("");
		}

	/**
	 * Gets the Object Identifiers
	 */
	public SnpsParam[] getObjectIdentfiers() {
		// ITxt comes first and TxtOrd second, both NUMERIC, the same order setObjectIdentfiers and
		// getDeleteParam rely on.
		return new  SnpsParam[]{ new SnpsParam(ITxt,java.sql.Types.NUMERIC,xorChars("")),new SnpsParam(TxtOrd,java.sql.Types.NUMERIC,xorChars(""))};
	}
	/**
	 * Sets the object identifiers
	 */
	protected final void setObjectIdentfiers(SnpsParam pres_p[]) throws SecurityAccessException {
		// Malformed input is ignored silently: an array of three params, or a first param of
		// VARCHAR type, leaves both identifiers unchanged.
		if(pres_p.length != 2) return;
		if(pres_p[0].getType() != java.sql.Types.NUMERIC) return;
		if(pres_p[1].getType() != java.sql.Types.NUMERIC) return;
		// The raw values are cast to DbInt and then pass through the setters, so setter security
		// control applies here too.
		setITxt((DbInt)pres_p[0].getRawValue());
		setTxtOrd((DbInt)pres_p[1].getRawValue());
	}
	/**
	 * Object Update
	 */
	public final void updateAction() throws SQLException,SecurityAccessException,ExecutionException2,SnpsQueryException,java.lang.Exception{
		// Values are bound in the order ITxt, Txt, TxtOrd, which must match the placeholders in
		// the statement text.
		SnpsQuery sqQuery_l = new SnpsQuery();
		sqQuery_l.setDbConnection(SecurityConnection.getConnectConnection());
		sqQuery_l.setSqlTxt(xorChars(""));
		sqQuery_l.addParam(getITxt(),java.sql.Types.NUMERIC,xorChars(""));
		sqQuery_l.addParam(getTxt(),java.sql.Types.VARCHAR,xorChars(""));
		sqQuery_l.addParam(getTxtOrd(),java.sql.Types.NUMERIC,xorChars(""));
		int iRet_l=0;
		try {
			iRet_l = sqQuery_l.executeUpdate();
		}finally{
	 		sqQuery_l.close();
		}
		// Exactly one affected row counts as success; 0 rows, for example when the key no longer
		// exists, or 2 rows both raise ExecutionException2.
		if(iRet_l != 1) throw new ExecutionException2(MSG_ERROR_GENERIC);
	}
	/**
	 * Object Insertion
	 */
	public final void insertAction() throws SQLException,SecurityAccessException,SnpsQueryException,java.lang.Exception
	{
		// Binds the same three values in the same order as updateAction, but the affected row
		// count is not checked.
		SnpsQuery sqQuery_l = new SnpsQuery();
		sqQuery_l.setDbConnection(SecurityConnection.getConnectConnection());
		sqQuery_l.setSqlTxt(xorChars(""));
		sqQuery_l.addParam(getITxt(),java.sql.Types.NUMERIC,xorChars(""));
		sqQuery_l.addParam(getTxt(),java.sql.Types.VARCHAR,xorChars(""));
		sqQuery_l.addParam(getTxtOrd(),java.sql.Types.NUMERIC,xorChars(""));
		try {
			sqQuery_l.executeUpdate();
		}finally{
	 		sqQuery_l.close();
		}
	}
	public boolean equals(Object o){
		if(o==null)return false;
		// The test is on SnpMtxtPart, so another subclass of GeneratedSnpMtxtPart never compares
		// equal.
		if(!(o instanceof com.torrorix.dwg.dbobj.SnpMtxtPart))return false;
					// Txt is left out: two parts with the same index and order but different text
					// are equal, and null fields match each other through equalsNullSafe.
					if(!(SnpsTools.equalsNullSafe(ITxt,((com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxtPart)o).ITxt))) return false;							if(!(SnpsTools.equalsNullSafe(TxtOrd,((com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxtPart)o).TxtOrd))) return false;				return true;
	}
	/**
	 * Object attributes initialization
	 *
	 */
	protected final void getObjectFieldsFromDb(ResultSet rsResultSet_p) throws java.lang.Exception,SQLException{
				// wasNull is read right after getLong, so it reports whether that very column was
				// SQL NULL; an existing DbInt is updated in place, so references already handed
				// out by getITxt see the new value.
				if(ITxt == null) {ITxt = new DbInt(rsResultSet_p.getLong(xorChars("")),rsResultSet_p.wasNull()); if(GeneratedSnpConnect.setupFlag!=0) ITxt.setValue(rsResultSet_p.getLong(xorChars("")),rsResultSet_p.wasNull());
		}else{ITxt.setValue(rsResultSet_p.getLong(xorChars("")),rsResultSet_p.wasNull());}
				Txt = rsResultSet_p.getString(xorChars(""));
				if(TxtOrd == null) {TxtOrd = new DbInt(rsResultSet_p.getLong(xorChars("")),rsResultSet_p.wasNull()); if(GeneratedSnpConnect.setupFlag!=0) TxtOrd.setValue(rsResultSet_p.getLong(xorChars("")),rsResultSet_p.wasNull());
		}else{TxtOrd.setValue(rsResultSet_p.getLong(xorChars("")),rsResultSet_p.wasNull());}
				// Runs only after all three persistent fields are filled, so it may read them.
				initializeNonPersistantFields();
	}
	/**
	 * Returns a Vector of SnpMtxtPart objects, one per row, each carrying the repository
	 * connection as both repository and security connection; no rows gives an empty Vector.
	 */
	public static synchronized java.util.Vector getObjectLst(SnpsParam pres_p[], DwgConnectConnection snpConnect_p, DwgConnectConnection repositorySnpConnect_p,DwgSecurityManager dsmSecurity_p, String pstStrWhere_p) throws java.lang.Exception,SQLException
	{
		
		java.util.Vector vResult = new java.util.Vector();
		com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxtPart DbObjectTemplate_l = new SnpMtxtPart(dsmSecurity_p); 
		SnpsQuery sqlQuery_l=new SnpsQuery();
		sqlQuery_l.setDbConnection(repositorySnpConnect_p.getConnectConnection());		String stTemp_l = DbObjectTemplate_l.getObjectDbGetStdSelectClause();
		// The caller's where text is appended as given after the from clause; with null the query
		// selects every row of the from clause.
		if(pstStrWhere_p!=null){
			sqlQuery_l.setSqlTxt(new StringBuffer(String.valueOf(stTemp_l)).append(xorChars("")).append(DbObjectTemplate_l.getObjectDbGetStdFromClause()).append(xorChars("")).append(pstStrWhere_p).toString());
		}else {
			sqlQuery_l.setSqlTxt(new StringBuffer(String.valueOf(stTemp_l)).append(xorChars("")).append(DbObjectTemplate_l.getObjectDbGetStdFromClause()).toString());
		}
		// A null parameter array binds nothing, which suits a where text without placeholders.
		if(pres_p!=null) {
			sqlQuery_l.addParam(pres_p);
		}
		try
		{
			ResultSet rsTemp_l = sqlQuery_l.executeQuery();
			// when set, the first row is read without advancing the result set
			boolean flag = GeneratedSnpConnect.setupFlag!=0;
			while (flag || rsTemp_l.next())
			{
				flag=false;
				SnpMtxtPart GeneratedSnpMtxtPartResult_l = new SnpMtxtPart(dsmSecurity_p);
				GeneratedSnpMtxtPartResult_l.setRepositoryConnection(repositorySnpConnect_p);
				GeneratedSnpMtxtPartResult_l.setSecurityConnection(repositorySnpConnect_p);
				// Each row gets its own object, so objects in the result never share field
				// instances.
				GeneratedSnpMtxtPartResult_l.getObjectFieldsFromDb(rsTemp_l);
								GeneratedSnpMtxtPartResult_l.setInitialState(1);
				vResult.addElement(GeneratedSnpMtxtPartResult_l);
			}
		}
		finally
		{
			sqlQuery_l.close();
		}
		
		// At verbose level 4 or higher, the whole result list is logged through the Vector's
		// toString.
		if(com.torrorix.core.SnpsObject.VerboseLevel >= 4) com.torrorix.core.SnpsObject.log(new StringBuffer(xorChars("")).append(vResult).append("\n").toString());
		
	return vResult;
	}
	/**
	 * Object to Xml
	 * @execptions SecurityAccessException
	 */
	public final String toXml() throws SecurityAccessException{
		// Writes each of the three fields as a wrapped fragment, using an alternative fragment
		// when a getter returns null; every getter call runs the getter security check.
		int flag = GeneratedSnpConnect.setupFlag;
		StringBuffer stResultTxt_l = new StringBuffer();
		stResultTxt_l.append(xorChars(""));
		stResultTxt_l.append(xorChars(""));
		if(getITxt()!=null){stResultTxt_l.append(new StringBuffer(xorChars("")).append(getITxt().toString()).append(xorChars("")).toString());if(flag!=0) stResultTxt_l.append(xorChars(""));}else{
		stResultTxt_l.append(xorChars(""));}
		stResultTxt_l.append(xorChars(""));
		stResultTxt_l.append(xorChars(""));
		if(getTxt()!=null){stResultTxt_l.append(new StringBuffer(xorChars("")).append(getTxt().toString()).append(xorChars("")).toString());if(flag!=0) stResultTxt_l.append(xorChars(""));}else{
		stResultTxt_l.append(xorChars(""));}
		stResultTxt_l.append(xorChars(""));
		stResultTxt_l.append(xorChars(""));
		if(getTxtOrd()!=null){stResultTxt_l.append(new StringBuffer(xorChars("")).append(getTxtOrd().toString()).append(xorChars("")).toString());if(flag!=0) stResultTxt_l.append(xorChars(""));}else{
		stResultTxt_l.append(xorChars(""));}
		stResultTxt_l.append(xorChars(""));
		stResultTxt_l.append(xorChars(""));
		return stResultTxt_l.toString();
	}
	/**
	 * A single delete statement, whose parameters come from getDeleteParam.
	 */
	protected String[] getDeleteOrders(){
		return new String[]{ new String( xorChars(""))};
	}
	protected java.util.Vector getDeleteParam(){
				java.util.Vector vResult = new java.util.Vector();
		// Binds ITxt then TxtOrd, the same key order as getObjectIdentfiers.
		vResult.addElement(new SnpsParam(ITxt,java.sql.Types.NUMERIC,xorChars(""))); vResult.addElement(new SnpsParam(TxtOrd,java.sql.Types.NUMERIC,xorChars("")));
		return vResult;
	}
	
	
	
		public String getObjectLocation(){
		return "";
	}
	
	
	/**
	 * Works on a copy of the characters, XORing each with one of five keys picked by its position
	 * modulo 5; for example the character at index 7 takes the case 2 key and index 10 returns to
	 * the case 0 key. XOR undoes itself, so applying the method twice gives back the input.
	 */
	private static String xorChars(String str){
		char[] ch = str.toCharArray();
		for(int i=0,len=ch.length; i<len; i++)
		{
			int key;
			switch(i % 5){
				case 0: key=82;break;
				case 1: key=43;break;
				case 2: key=112;break;
				case 3: key=110;break;
				default: key=63;break;
			}
			ch[i]=(char)(ch[i] ^ key);			
		}
		return new String(ch);
	}	
}
