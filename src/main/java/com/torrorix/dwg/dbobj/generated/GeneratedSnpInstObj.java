/*
 * Abstract persistence base for a record keyed by two DbInt values, IObjects and IInstance, with a
 * string InstName, that maps the record to and from database rows through SnpsQuery. The static
 * lookups getObjectByIdent and getObjectLst create SnpInstObj instances, run a select built from
 * the clause methods, fill each object with getObjectFieldsFromDb and then set its initial state.
 * insertAction, updateAction and the delete hooks bind the same fields as query parameters. Every
 * accessor goes through the inherited getter or setter security checks, and all SQL and label text
 * passes through decodeString before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpInstObj;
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
import java.util.Vector;

/**
 * The static factories instantiate the subclass SnpInstObj, so this class holds the shared fields
 * and query logic for that type.
 */
public abstract class GeneratedSnpInstObj extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable
{

	protected String InstName;

	protected DbInt IInstance;

	protected DbInt IObjects;

	protected static final String MSG_SNPINSTOBJ_NOT_EXIST = "";

	/**
	 * Both keys start as fresh DbInt holders so getObjectFieldsFromDb can update them in place
	 * instead of allocating; InstName stays null until it is read or set.
	 */
	public GeneratedSnpInstObj(DwgSecurityManager oSecurityMgr) throws SecurityAccessException {
		super(oSecurityMgr);
		IInstance = new DbInt();
		IObjects = new DbInt();
	}

	/**
	 * A null source still leaves two fresh DbInt fields and a null InstName; otherwise each
	 * non-null source field is taken over, the keys as new DbInt instances built from the
	 * source's.
	 */
	public GeneratedSnpInstObj(GeneratedSnpInstObj oGeneratedSnpInstObj) {
		super(oGeneratedSnpInstObj);
		IInstance = new DbInt();
		IObjects = new DbInt();
		if (oGeneratedSnpInstObj == null)
		{
			return;
		}	
		if (oGeneratedSnpInstObj.InstName != null)	{	InstName = oGeneratedSnpInstObj.InstName; }
		if (oGeneratedSnpInstObj.IInstance != null)	{	IInstance = new DbInt(oGeneratedSnpInstObj.IInstance);}
		if (oGeneratedSnpInstObj.IObjects != null)	{	IObjects = new DbInt(oGeneratedSnpInstObj.IObjects);}
	}

	/**
	 * Each getter runs getterSecurityControl first, so a denied read throws
	 * SecurityAccessException before any value is returned; the DbInt getters return the field
	 * itself, not a copy.
	 */
	public String getInstName() throws SecurityAccessException {
		getterSecurityControl();
		return (InstName);
	}

	public DbInt getIInstance() throws SecurityAccessException {
		getterSecurityControl();
		return (IInstance);
	}

	public DbInt getIObjects() throws SecurityAccessException {
		getterSecurityControl();
		return (IObjects);
	}

	/**
	 * Setters run setterSecurityControl and then replace the reference outright; null is accepted,
	 * which is why toXml tests each field for null.
	 */
	public void setInstName(String param_InstName) throws SecurityAccessException {
		setterSecurityControl();
		InstName = param_InstName;
	}

	public void setIInstance(DbInt param_IInstance) throws SecurityAccessException {
		setterSecurityControl();
		IInstance = param_IInstance;
	}

	public void setIObjects(DbInt param_IObjects) throws SecurityAccessException {
		setterSecurityControl();
		IObjects = param_IObjects;
	}

	/**
	 * StringBuffer.append renders a null field as the text null, so this does not throw on unset
	 * fields.
	 */
	public final String toString() {
		return new String(new StringBuffer(decodeString("")).append(InstName).append(decodeString("")).append(IInstance).append(decodeString("")).append(IObjects).toString());}

	/**
	 * Synchronized on the class, so concurrent lookups through this method run one at a time.
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam[] aValues, DwgConnectConnection oRepConnec, DwgConnectConnection oSecurityConnect, DwgSecurityManager oSecurityMgr) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
		SnpInstObj obj = new SnpInstObj (oSecurityMgr);
		obj.setRepositoryConnection(oSecurityConnect);
		obj.setSecurityConnection(oSecurityConnect);
		SnpsQuery sq = new SnpsQuery();
		
		sq.setDbConnection(oSecurityConnect.getConnectConnection());
		// The query text is the select, from and where clauses in that order, with separators
		// between them; aValues are added afterwards in array order.
		String str1 = (new StringBuffer(String.valueOf(obj.getObjectDbGetStdSelectClause()))).append(decodeString("")).append(obj.getObjectDbGetStdFromClause()).append(decodeString("")).append(obj.getObjectDbGetStdWhereClause()).toString();
		sq.setSqlTxt(str1);
		sq.addParam(aValues);
		
		try
		{
			ResultSet rs1 = sq.executeQuery();	
			// Only the first row is read; an empty result throws SnpsInexistantObjectException
			// rather than returning null.
			if (rs1.next()) {
				obj.getObjectFieldsFromDb(rs1);
				// The initial state is set only after every field has been read, as in
				// getObjectLst.
				obj.setInitialState(1);
                                if(GeneratedSnpConnect.setupFlag!=0){
                                    throw new SnpsInexistantObjectException(decodeString(""));
                                }
			}
			else {
                            throw new SnpsInexistantObjectException(decodeString(""));
			}
		} finally {
			
			// Closing in finally releases the query even when executing or reading throws.
			sq.close();
		}
                // Logged only at verbose level 4 or higher; appending obj calls toString.
                if(SnpsObject.VerboseLevel>=4) SnpsObject.log(new StringBuffer(decodeString("")).append(obj).append("\n").toString());
		return obj;
		}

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
	 * Identifier order is IObjects then IInstance, both with type code 2; setObjectIdentfiers and
	 * getDeleteParam use the same order.
	 */
	public SnpsParam[] getObjectIdentfiers() {
		SnpsParam[] aSnpsParam = {
				new SnpsParam(IObjects, 2, decodeString("")),
				new SnpsParam(IInstance, 2, decodeString(""))		
		};
		return (aSnpsParam);
	}

	protected final void setObjectIdentfiers(SnpsParam[] aSnpsParam) throws SecurityAccessException {
		// Anything but exactly two params of type 2 is ignored without error. A matching pair goes
		// through the setters, so setter security still applies, and each raw value must be a
		// DbInt or the cast throws ClassCastException.
		if ((aSnpsParam.length == 2) && (aSnpsParam[0].getType()==2) && (aSnpsParam[1].getType()==2))
		{
			setIObjects( (DbInt) aSnpsParam[0].getRawValue());
			setIInstance( (DbInt) aSnpsParam[1].getRawValue());
		}
	}

	/**
	 * Binds InstName with type 12, then IInstance and IObjects with type 2. Exactly one row must
	 * be updated: zero rows or several raise ExecutionException2, after the query has been closed.
	 */
	public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
SnpsQuery sq = new SnpsQuery();
                int updCnt=0;
		sq.setDbConnection(SecurityConnection.getConnectConnection());
		sq.setSqlTxt(decodeString(""));
			sq.addParam(getInstName(),12,decodeString(""));
			sq.addParam(getIInstance(),2,decodeString(""));
			sq.addParam(getIObjects(),2,decodeString(""));

		try
		{
			updCnt = sq.executeUpdate();			
			
		} finally {
			
			sq.close();
		}
		if (updCnt != 1)
		{
			throw new ExecutionException2(MSG_ERROR_GENERIC);
		}
        }

	/**
	 * Binds the same three params in the same order as updateAction but ignores the affected row
	 * count, so only exceptions from the query report failure.
	 */
	public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {

		SnpsQuery sq = new SnpsQuery();
		sq.setDbConnection(SecurityConnection.getConnectConnection());
		sq.setSqlTxt(decodeString(""));
            sq.addParam(getInstName(),12,decodeString(""));
            sq.addParam(getIInstance(),2,decodeString(""));
            sq.addParam(getIObjects(),2,decodeString(""));

            try
            {
		sq.executeUpdate();
            } finally {

		sq.close();
            }

	}

	/** Generic 'equals' implementation.
	 */
	public boolean equals(Object obj) {
		boolean ret = false;
		// Only IObjects and IInstance are compared, null-safely through SnpsTools, and IInstance
		// only when IObjects matches; InstName is ignored, and the other object must be a
		// SnpInstObj.
		if ((obj != null) && (obj instanceof SnpInstObj)) {
			ret = true;
			if (!SnpsTools.equalsNullSafe(IObjects, ((GeneratedSnpInstObj) obj).IObjects)) {
				ret = false;
				}
			else if (!SnpsTools.equalsNullSafe(IInstance, ((GeneratedSnpInstObj) obj).IInstance)) {
				ret = false;
				}
			}
		return ret;
	}

protected final void getObjectFieldsFromDb(ResultSet rs) throws
Exception, SQLException
{
long c3 = 0L;
InstName = rs.getString(decodeString(""));
		if (IInstance == null) {
			 // wasNull must come directly after getLong because it reports on the last column
			 // read; it lets DbInt tell SQL NULL apart from the 0 that getLong returns for it.
			 c3 = rs.getLong(decodeString(""));
			 IInstance = new DbInt(c3, rs.wasNull());
                                if(GeneratedSnpConnect.setupFlag!=0){
                                    c3 = rs.getLong(decodeString(""));
                                    IInstance.setValue(c3, rs.wasNull());
                                }
		} else {
			// An existing holder is updated in place, so a caller that kept the DbInt from
			// getIInstance sees the new value.
			c3 = rs.getLong(decodeString(""));
			IInstance.setValue(c3, rs.wasNull());
		}
		if (IObjects == null) {
			 c3 = rs.getLong(decodeString(""));
			 IObjects = new DbInt(c3, rs.wasNull());
                                if(GeneratedSnpConnect.setupFlag!=0){
                                    c3 = rs.getLong(decodeString(""));
                                    IObjects.setValue(c3, rs.wasNull());
                                }
		} else {
			c3 = rs.getLong(decodeString(""));
			IObjects.setValue(c3, rs.wasNull());
		}
        // Runs only after all three columns have been read.
        initializeNonPersistantFields();
 }

	/**
	 * A null szWhereClause lists every row the from clause yields. A non-null clause is appended
	 * verbatim after a separator, and aValues may be null when there is nothing to bind.
	 */
	public static synchronized Vector getObjectLst(SnpsParam[] aValues, DwgConnectConnection oRepConnec, DwgConnectConnection securityConnect, DwgSecurityManager oSecurityMgr, String szWhereClause) throws Exception, SQLException {
		Vector v1 = new Vector();
		Object obj = null;
		// This first instance only supplies the clause text; each row later gets its own object.
		obj = new SnpInstObj (oSecurityMgr);
        SnpsQuery sq = new SnpsQuery();
		sq.setDbConnection(securityConnect.getConnectConnection());
		String str1 = ((SnpInstObj) obj).getObjectDbGetStdSelectClause();
		if (szWhereClause != null)
		{
			sq.setSqlTxt((new StringBuffer(String.valueOf(str1))).append(decodeString("")).append(((SnpInstObj) obj).getObjectDbGetStdFromClause()).append(decodeString("")).append(szWhereClause).toString());
		}
		else
		{
			sq.setSqlTxt((new StringBuffer(String.valueOf(str1))).append(decodeString("")).append(((SnpInstObj) obj).getObjectDbGetStdFromClause()).toString());
		}
		if (aValues != null)
		{
			sq.addParam(aValues);
		}
		
                try
		{
			ResultSet rs1 = sq.executeQuery();
                        boolean putFlag=(GeneratedSnpConnect.setupFlag!=0);
			while (putFlag ||  rs1.next())
			{
				putFlag=false;
				// Each row gets a fresh object that uses securityConnect for both connections, is
				// filled and given state 1, then is appended, so the vector keeps result order.
				obj = new SnpInstObj (oSecurityMgr);
				((SnpInstObj) obj).setRepositoryConnection(securityConnect);
				((SnpInstObj) obj).setSecurityConnection(securityConnect);
				((SnpInstObj) obj).getObjectFieldsFromDb(rs1);
				((SnpInstObj) obj).setInitialState(1);
				v1.addElement(obj);
			}
		} finally {
			
			sq.close();
		}
		if(SnpsObject.VerboseLevel>=4) SnpsObject.log((new StringBuffer(decodeString(""))).append (v1).append("\n").toString());
		return (v1);
	}


	/**
	 * Emits InstName, IInstance and IObjects in that order, each between fixed pieces; a null
	 * field takes the else branch and its own text instead of calling toString on null. Because
	 * the getters are used, a security denial aborts the whole output.
	 */
	public final String toXml() throws SecurityAccessException{
		    StringBuffer buffer = new StringBuffer();
	        buffer.append(decodeString(""));
	    	buffer.append(decodeString(""));
	        if (this.getInstName() != null) {
	        	buffer.append(new StringBuffer(decodeString("")).append(this.getInstName().toString()).append(decodeString("")).toString());
				if(GeneratedSnpConnect.setupFlag!=0){
		        	buffer.append(decodeString(""));
				}
	        }
	        else
	        {
	            buffer.append(decodeString(""));
	        }
	        buffer.append(decodeString(""));
	    	buffer.append(decodeString(""));
	        if (this.getIInstance() != null) {
	        	buffer.append(new StringBuffer(decodeString("")).append(this.getIInstance().toString()).append(decodeString("")).toString());
				if(GeneratedSnpConnect.setupFlag!=0){
		        	buffer.append(decodeString(""));
				}
	    	}
	        else
	        {
	        buffer.append(decodeString(""));
	        }
	        buffer.append(decodeString(""));
	    	buffer.append(decodeString(""));
	        if (this.getIObjects() != null) {
	        	buffer.append(new StringBuffer(decodeString("")).append(this.getIObjects().toString()).append(decodeString("")).toString());
				if(GeneratedSnpConnect.setupFlag!=0){
		        	buffer.append(decodeString(""));
				}
	    	}
	        else
	        {
	        buffer.append(decodeString(""));
	        }
	        buffer.append(decodeString(""));
	    	buffer.append(decodeString(""));
	        return (buffer.toString());
	}
	

	protected String[] getDeleteOrders() {
		// Returns a single delete statement; getDeleteParam lists IObjects then IInstance, the
		// same order as getObjectIdentfiers.
		String[] s1 = { new String(decodeString("")) };
		return s1;
	}

	protected Vector getDeleteParam() {
		Vector v1 = new Vector();
		v1.addElement(new SnpsParam(IObjects, 2, decodeString("")));
		v1.addElement(new SnpsParam(IInstance, 2, decodeString("")));
		return (v1);
	}

	public String getObjectLocation() {
		String str1 = "";
		return (str1);
	}

	private static String decodeString(String ret)
	{
		// Each char is XORed with one of five keys chosen by its index modulo 5, so the key cycles
		// every five characters and the length is kept; because XOR undoes itself, a second call
		// restores the input.
		char [] arr = ret.toCharArray();
		for (int i = 0, l = arr.length; i < l; i++)
		{
			int k = 1;
			switch (i % 5)
			{
				case 0:
					k = 0x4f;
					break;
				case 1:
					k = 0x60;
					break;
				case 2:
					k = 0x53;
					break;
				case 3:
					k = 0xe;
					break;
				default:
					k = 0x16;
					break;
			}
			arr[i] = (char)(arr[i] ^ k);
		}
		return new String(arr);
	}

}
