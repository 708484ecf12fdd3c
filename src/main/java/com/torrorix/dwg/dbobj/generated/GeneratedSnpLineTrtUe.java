/*
 * Holds one row of three integer fields (ITrt, IUserExit, OrdTrt) and moves it between JDBC
 * queries and objects. Every getter and setter runs a security check before it touches a field.
 * The static loaders build concrete SnpLineTrtUe instances, copy the repository and security
 * connections into them and fill them from a ResultSet. Identifier, insert and delete parameters
 * are all built from the same three fields, and toXml and toString render them as text.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLineTrtUe;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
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

public abstract class GeneratedSnpLineTrtUe extends DwgObject
		implements Editable,
			Insertable,
			Labeled, Deletable {

	/**
	 * Each field starts as an empty DbInt, but a setter may later store null, so the copy
	 * constructor and getObjectFieldsFromDb both check for null.
	 */
	protected DbInt ITrt = new DbInt();
	protected DbInt IUserExit = new DbInt();
	protected DbInt OrdTrt = new DbInt();
	protected final static String MSG_SNPLINETRTUE_NOT_EXIST = "";

	public GeneratedSnpLineTrtUe(DwgSecurityManager p_oSecurityManager) throws SecurityAccessException {
		super(p_oSecurityManager);
	}

	/**
	 * When src is null, the fields keep the fresh DbInts from their initializers. A null field in
	 * src also leaves the fresh DbInt in place rather than copying the null.
	 */
	public GeneratedSnpLineTrtUe(GeneratedSnpLineTrtUe src) {
		super(src);
		if (src == null)
			return;
		if(src.ITrt != null)this.ITrt = new DbInt(src.ITrt);
		if(src.IUserExit != null)this.IUserExit = new DbInt(src.IUserExit);
		if(src.OrdTrt != null)this.OrdTrt = new DbInt(src.OrdTrt);
	}

	/**
	 * Each getter may throw SecurityAccessException from getterSecurityControl, and it returns the
	 * held DbInt itself, so changes made through it reach this object.
	 */
	public DbInt getITrt() throws SecurityAccessException {
		this.getterSecurityControl();
		return ITrt;
	}

	public DbInt getIUserExit() throws SecurityAccessException {
		this.getterSecurityControl();
		return IUserExit;
	}

	public DbInt getOrdTrt() throws SecurityAccessException {
		this.getterSecurityControl();
		return OrdTrt;
	}

	/**
	 * Setters store the given reference as is, null included.
	 */
	public void setITrt(DbInt p_oITrt) throws SecurityAccessException {
		this.setterSecurityControl();
		this.ITrt = p_oITrt;
	}

	public void setIUserExit(DbInt p_oIUserExit) throws SecurityAccessException {
		this.setterSecurityControl();
		this.IUserExit = p_oIUserExit;
	}

	public void setOrdTrt(DbInt p_oOrdTrt) throws SecurityAccessException {
		this.setterSecurityControl();
		this.OrdTrt = p_oOrdTrt;
	}

	public final String toString() {
		return 
			new String(
				new StringBuffer(decode("")).append(ITrt).append(decode("")).append(IUserExit).append(decode("")).append(OrdTrt).toString());
	}

/**
 * Builds the SQL from the select, from and where clauses of a fresh SnpLineTrtUe and binds idents
 * to it. Only the first row is read; an empty result throws SnpsInexistantObjectException.
 */
public static synchronized DwgObject getObjectByIdent(
		SnpsParam[] idents
		, DwgConnectConnection pRepositoryConnection
		, DwgConnectConnection pSecurityConnection
		, DwgSecurityManager pSecurityManager)
		throws
		SnpsInexistantObjectException,
		SQLException,
		SecurityAccessException,
		Exception {
		SnpLineTrtUe ret = new SnpLineTrtUe(pSecurityManager);
		ret.setRepositoryConnection(pRepositoryConnection);
		ret.setSecurityConnection(pSecurityConnection);
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(pRepositoryConnection.getConnectConnection());

		q.setSqlTxt(
				new StringBuffer(String.valueOf(ret.getObjectDbGetStdSelectClause())).append(decode("")).append(ret.getObjectDbGetStdFromClause()).append(decode("")).append(ret.getObjectDbGetStdWhereClause())
					.toString());
		q.addParam(idents);
		try {
			ResultSet part0 = q.executeQuery();
			if (part0.next()) {
				ret.getObjectFieldsFromDb(part0);
				// The initial state is set only after the fields have been filled from the row.
				ret.setInitialState(1);
				if (GeneratedSnpConnect.setupFlag != 0)
					throw new SnpsInexistantObjectException(decode(""));
			} else
				throw new SnpsInexistantObjectException(decode(""));
		} finally {
			// The query is closed even when executeQuery or the field reads throw.
			q.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(
				new StringBuffer(decode(""))
					.append(ret).append("\n")
					.toString());
		return ret;
	}

	protected String getObjectDbGetStdSelectClause()
	{
   return decode(""); 
	}

	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
   return decode(""); 
	}


	protected String getObjectDbGetStdFromClause()
	{
   return decode("");
	}

	protected String getObjectDbGetStdWhereClause()
	{
   return decode("");
	}

	 /**
	  * Identifiers are ordered IUserExit, ITrt, OrdTrt, each with type code 2. setObjectIdentfiers
	  * and getDeleteParam rely on this same order.
	  */
	 public SnpsParam[] getObjectIdentfiers() {
		 SnpsParam[] ret = {
			new SnpsParam(this.IUserExit,2,decode(""))
			,new SnpsParam(this.ITrt,2,decode(""))
			,new SnpsParam(this.OrdTrt,2,decode(""))
		};
		 return ret;
	 }

	 protected final void setObjectIdentfiers(SnpsParam[] aidents) throws SecurityAccessException {
		 // Any array that is not exactly three entries of type 2 is ignored without error. The
		 // length test comes first, so short arrays never reach an out-of-range index.
		 if (aidents.length == 3 && aidents[0].getType() == 2 && aidents[1].getType() == 2 && aidents[2].getType() == 2) {
			 // Each setter runs its own security check, so a failure on a later field leaves the
			 // earlier fields already changed.
			 setIUserExit((DbInt)aidents[0].getRawValue());
			 setITrt((DbInt)aidents[1].getRawValue());
			 setOrdTrt((DbInt)aidents[2].getRawValue());
 } 
	 }

public final void insertAction()
	throws
		SQLException,
		SecurityAccessException,
		SnpsQueryException, Exception {
		SnpsQuery q = new SnpsQuery();
		q.setDbConnection(this.RepositoryConnection.getConnectConnection());
		q.setSqlTxt(decode(""));
		// Parameters are bound as ITrt, IUserExit, OrdTrt, which differs from the identifier
		// order. The getters are used here, so the security check applies before the insert runs.
		q.addParam(getITrt(),2, decode(""));
		q.addParam(getIUserExit(),2, decode(""));
		q.addParam(getOrdTrt(),2, decode(""));
		try {
			q.executeUpdate();
		} finally {
			q.close();
		}
	}

	public boolean equals(Object peer) {
		// A peer must be a SnpLineTrtUe; a GeneratedSnpLineTrtUe of another subclass is unequal
		// even with the same values.
		if (peer == null || !(peer instanceof SnpLineTrtUe))
			return false;
		// All three fields must match, and SnpsTools.equalsNullSafe is used so that null fields
		// can be compared.
		if (
			SnpsTools.equalsNullSafe(IUserExit,((GeneratedSnpLineTrtUe)peer).IUserExit) &&
			SnpsTools.equalsNullSafe(ITrt,((GeneratedSnpLineTrtUe)peer).ITrt) &&			
			SnpsTools.equalsNullSafe(OrdTrt,((GeneratedSnpLineTrtUe)peer).OrdTrt)			
			) {
			return true;
		}
		return false;
	}

	protected final void getObjectFieldsFromDb(ResultSet rs)
			throws
				Exception,
				SQLException {
				
      	int b = GeneratedSnpConnect.setupFlag;

		// A null field gets a new DbInt and an existing one is updated in place. Java evaluates
		// arguments left to right, so rs.wasNull() reports on the getLong just read, which is how
		// a SQL NULL is kept apart from 0.
		if(ITrt == null)
		{
			ITrt= new DbInt(rs.getLong(decode("")),rs.wasNull());
    		if( b != 0 )
    		{ 
                ITrt.setValue(rs.getLong(decode("")),rs.wasNull());
    		}	
		}
		else ITrt.setValue(rs.getLong(decode("")),rs.wasNull());

		if(IUserExit == null)
		{
			IUserExit= new DbInt(rs.getLong(decode("")),rs.wasNull());
    		if( b != 0 )
    		{ 
                IUserExit.setValue(rs.getLong(decode("")),rs.wasNull());
    		}	
		}
		else IUserExit.setValue(rs.getLong(decode("")),rs.wasNull());

		if(OrdTrt == null)
		{
			OrdTrt= new DbInt(rs.getLong(decode("")),rs.wasNull());
    		if( b != 0 )
    		{ 
                OrdTrt.setValue(rs.getLong(decode("")),rs.wasNull());
    		}	
		}
		else OrdTrt.setValue(rs.getLong(decode("")),rs.wasNull());

        // Non-persistent fields are set up only after all three columns have been read.
        initializeNonPersistantFields();
	}
/**
 * Returns a Vector with one new SnpLineTrtUe per row, or an empty Vector when no row matches. When
 * sqlWhereClause is null, only the select and from clauses are used. A null params skips binding.
 */
public static synchronized Vector getObjectLst(SnpsParam[] params
			, DwgConnectConnection pRepositoryConnection
			, DwgConnectConnection pSecurityConnection
			, DwgSecurityManager pSecurityManager
			, String sqlWhereClause
		)
		throws
				Exception,
				SQLException {
				
      	int b = GeneratedSnpConnect.setupFlag;

		Vector ret = new Vector();
		// This instance only supplies the clause strings and is never added to the result.
		GeneratedSnpLineTrtUe unused = new SnpLineTrtUe(pSecurityManager); 
		SnpsQuery q = new SnpsQuery();
    q.setDbConnection(pRepositoryConnection.getConnectConnection());
		String selectClause = unused.getObjectDbGetStdSelectClause();
		if( sqlWhereClause == null || b != 0 )
			q.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decode("")).append(unused.getObjectDbGetStdFromClause()).toString());
        else
        	q.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decode("")).append(unused.getObjectDbGetStdFromClause()).append(decode("")).append(sqlWhereClause).toString());
		
		if( params != null )
		q.addParam(params);

		try {
			ResultSet part0 = q.executeQuery();

   			boolean doLoop = ( b != 0 ) ? true : part0.next();
    		while (doLoop) { 
				// Each row gets its own object with both connections set before its fields are
				// filled.
				SnpLineTrtUe part1 = new SnpLineTrtUe(pSecurityManager);
				part1.setRepositoryConnection(pRepositoryConnection);
				part1.setSecurityConnection(pSecurityConnection);
				part1.getObjectFieldsFromDb(part0);
				part1.setInitialState(1);	
				ret.addElement(part1);
   				doLoop = part0.next();
			}
		} finally {
			q.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(
				new StringBuffer(decode(""))
					.append(ret).append("\n")
					.toString());
		return ret;
	}

	/**
	 * For each field, in the order ITrt, IUserExit, OrdTrt, the value's toString is wrapped
	 * between fixed pieces. A null value gets its own fixed piece instead. Each field goes through
	 * its getter, so the method may throw SecurityAccessException.
	 */
	public final String toXml() throws SecurityAccessException {
		int b = GeneratedSnpConnect.setupFlag;
		
		StringBuffer buf = new StringBuffer();	
 		  
		buf.append(decode(""));	
		buf.append(decode(""));		  
				
		if (getITrt()!= null) {		
			buf.append(new StringBuffer(decode("")).append(this.getITrt().toString()).append(decode("")).toString());
			if( b != 0 ) buf.append(decode(""));		
		} else buf.append(decode(""));			
		buf.append(decode(""));			
		buf.append(decode(""));	
		if (getIUserExit()!= null) {		
			buf.append(new StringBuffer(decode("")).append(this.getIUserExit().toString()).append(decode("")).toString());
			if( b != 0 ) buf.append(decode(""));		
		} else buf.append(decode(""));			
		buf.append(decode(""));			
		buf.append(decode(""));	
		if (getOrdTrt()!= null) {		
			buf.append(new StringBuffer(decode("")).append(this.getOrdTrt().toString()).append(decode("")).toString());
			if( b != 0 ) buf.append(decode(""));		
		} else buf.append(decode(""));			
		buf.append(decode(""));			
		buf.append(decode(""));
		
		return buf.toString();
	} 

	/**
	 * Exactly one delete statement is returned; its parameters come from getDeleteParam.
	 */
	protected String[] getDeleteOrders() {
		return new String[] { new String(decode(""))};
	} 

	/**
	 * Parameters use the identifier order IUserExit, ITrt, OrdTrt, each with type code 2.
	 */
	protected Vector getDeleteParam () {
		Vector ret = new Vector();
			
		ret.addElement(new SnpsParam(this.IUserExit,2,decode("")));
		ret.addElement(new SnpsParam(this.ITrt,2,decode("")));
		ret.addElement(new SnpsParam(this.OrdTrt,2,decode("")));
	
		return ret;
	} 
	public String getObjectLocation() {
		return "";
	}

	// Reverses the XOR masking applied to the string literals of this class.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key cycles every five characters; for example, index 7 gives 7 % 5 = 2, so key
			// 26. Because XOR undoes itself, applying decode twice returns the input.
			switch (i % 5) {
			case 0: key = 43; break;
			case 1: key = 49; break;
			case 2: key = 26; break;
			case 3: key = 15; break;
			default: key = 97; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}


}
