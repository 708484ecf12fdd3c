/*
 * Maps one driver row of a repository table to an object that can be loaded, listed, inserted,
 * updated, and rendered as text or XML. The static getObjectByIdent and getObjectLst build SQL
 * from the select, from and where clause methods, run it on the repository connection, and fill
 * instances through getObjectFieldsFromDb. insertAction and updateAction read the fields through
 * the getters and bind them as typed parameters on a SnpsQuery that is always closed in a finally
 * block. Every getter and setter except the TorrorixCompatibility pair runs the inherited security
 * check before touching its field. Literal text comes from decodeString, and the not-found message
 * comes from the resource bundle.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserProf;

/**
 * The connections, SecurityToken, security checks and lock-integrity helpers used below come from
 * DwgObject; identity is carried by IDriver alone.
 */
public class SnpDriver
                extends DwgObject
                implements Editable, Insertable, Updatable, Deletable
{
	// <editor-fold defaultstate="collapsed" desc="DECLARATIONS">
	
	private static java.util.ResourceBundle resobject = 
		java.util.ResourceBundle.getBundle(decodeString(""));
	
	/**
	 * Key column; DbInt keeps a value together with a null flag, and this field is what equals
	 * compares and what getObjectIdentfiers wraps.
	 */
	private DbInt IDriver = new DbInt();
	
	/**
	 * The only field whose getter and setter skip the security checks.
	 */
	private String TorrorixCompatibility;
	
	private String DriverLabel;
	
	private String DriverName;
	
	private String DriverDesc;
	
	/**
	 * Audit timestamp read back from the database by getObjectAlteredFieldsfromDb rather than set
	 * locally by insertAction.
	 */
	private Timestamp FirstDate;
	
	private DbInt FirstIUser = new DbInt();
	
	/**
	 * Bound as a parameter in updateAction and also passed to addLastDateLockIntegrityParams.
	 */
	private Timestamp LastDate;
	
	/**
	 * After a successful update this is replaced with the current user's id from SecurityToken.
	 */
	private DbInt LastIUser = new DbInt();
	
        /**
         * Resolved once when the class initialises; a missing bundle key makes
         * ResourceBundle.getString throw MissingResourceException at that point.
         */
        protected final static String MSG_DWGDRIVER_NOT_EXIST =
            SnpDriver.resobject.getString(decodeString(""));
        
	// </editor-fold>
        
	// <editor-fold defaultstate="collapsed" desc="CONSTRUCTORS">
	
        public SnpDriver(DwgSecurityManager secmann) throws SecurityAccessException
        {
            // No field setup happens here beyond the field initialisers; the superclass
            // constructor may reject the security manager with SecurityAccessException.
            super(secmann);
        }
        
	// </editor-fold>
        
	// <editor-fold defaultstate="collapsed" desc="METHODS">
	
	public boolean equals(Object other)
	{
		// Two drivers are equal when their IDriver values compare equal through DbInt.equals,
		// whatever their other fields hold.
		if ((other != null) && (other instanceof SnpDriver))
			return IDriver.equals(((SnpDriver)other).IDriver);
		return false;
	}

	public String getDriverDesc() throws SecurityAccessException
	{
		// A failed check throws SecurityAccessException before the field is read.
		getterSecurityControl();
		return DriverDesc;
	}

	public String getDriverLabel() throws SecurityAccessException
	{
		getterSecurityControl();
		return DriverLabel;
	}

	public String getDriverName() throws SecurityAccessException
	{
		getterSecurityControl();
		return DriverName;
	}

	public Timestamp getFirstDate() throws SecurityAccessException
	{
		getterSecurityControl();
		return FirstDate;
	}

	public DbInt getFirstIUser() throws SecurityAccessException
	{
		getterSecurityControl();
		// The returned DbInt is the field itself, so a caller changing it changes this object.
		return FirstIUser;
	}

	public DbInt getIDriver() throws SecurityAccessException
	{
		getterSecurityControl();
		// Returns the live key object, not a copy.
		return IDriver;
	}

	public Timestamp getLastDate() throws SecurityAccessException
	{
		getterSecurityControl();
		return LastDate;
	}

	public DbInt getLastIUser() throws SecurityAccessException
	{
		getterSecurityControl();
		return LastIUser;
	}
	
	/**
	 * Static and synchronized, so every call in the process takes the same class lock; the
	 * returned object carries both connections and the given security manager.
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam snps_async[],DwgConnectConnection con_rep,DwgConnectConnection con_sec,DwgSecurityManager coh)
	throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		SnpDriver res = new SnpDriver(coh);
		res.setRepositoryConnection(con_rep);
		res.setSecurityConnection(con_sec);
		SnpsQuery request = new SnpsQuery();
		request.setDbConnection(con_rep.getConnectConnection());
		// The statement text is select clause, separator, from clause, separator, where clause;
		// snps_async supplies the values the where clause binds.
		request.setSqlTxt(new StringBuffer()
		.append(res.getObjectDbGetStdSelectClause())
		.append(decodeString(""))
		.append(res.getObjectDbGetStdFromClause())
		.append(decodeString(""))
		.append(res.getObjectDbGetStdWhereClause())
		.toString());
		request.addParam(snps_async);
		ResultSet result = request.executeQuery();
		try
		{
			if (result.next())
			{
				res.getObjectFieldsFromDb(result);
				res.setInitialState(1);
				if (SnpConnect.sqlCheckFlag)
					throw new SnpsInexistantObjectException(new StringBuffer()
					.append(decodeString(""))
					.append(MSG_DWGDRIVER_NOT_EXIST)
					.toString());
			}
			else
			{
				// An empty result set is reported as SnpsInexistantObjectException carrying the
				// bundle message.
				throw new SnpsInexistantObjectException(new StringBuffer()
				.append(decodeString(""))
				.append(MSG_DWGDRIVER_NOT_EXIST)
				.toString());
			}
		}
		finally{
			// Runs whether loading succeeded or threw, so the query is never left open.
			request.close();
		}	
		// Logs the loaded object through toString only at verbose level 4 or above.
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(new StringBuffer()
			.append(decodeString(""))
			.append(res)
			.append("\n")
			.toString());
		return res;
	}

	protected String getObjectDbGetStdFromClause()
	{
		return decodeString("");
	}

	protected String getObjectDbGetStdSelectClause()
	{
		return decodeString("");
	}

	protected String getObjectDbGetStdWhereClause()
	{
		return decodeString("");
	}

	protected void getObjectFieldsFromDb(ResultSet _arg_0_qry_oui)
	throws Exception, SQLException
	{
		// Java evaluates getLong before wasNull, so the null flag always refers to the column just
		// read; getLong returns 0 for SQL NULL, and without the flag that 0 would be taken as a
		// real value.
		IDriver.setValue(_arg_0_qry_oui.getLong(decodeString("")),_arg_0_qry_oui.wasNull());
		TorrorixCompatibility = _arg_0_qry_oui.getString(decodeString(""));
		DriverLabel = _arg_0_qry_oui.getString(decodeString(""));
		DriverName = _arg_0_qry_oui.getString(decodeString(""));
		DriverDesc = _arg_0_qry_oui.getString(decodeString(""));
		FirstDate = _arg_0_qry_oui.getTimestamp(decodeString(""));
		FirstIUser.setValue(_arg_0_qry_oui.getLong(decodeString("")),_arg_0_qry_oui.wasNull());
		LastDate = _arg_0_qry_oui.getTimestamp(decodeString(""));
		LastIUser.setValue(_arg_0_qry_oui.getLong(decodeString("")),_arg_0_qry_oui.wasNull());
	}

	/**
	 * Builds a new one-element array on each call, wrapping the current IDriver object with the
	 * code 2.
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		SnpsParam snps_async[] = 
		{
		new SnpsParam(IDriver,2)};
		return snps_async;
	}

	public String getObjectLocation()
	{
		return "";
	}

	/**
	 * Loads all drivers; a non-null sql_add is appended after the from clause.
	 */
	public static Vector getObjectLst(SnpsParam arg_qry_wheres[],
	DwgConnectConnection arg_qry_con_1,DwgConnectConnection arg_qry_con_2,DwgSecurityManager arg_qry_coh,String sql_add)
	throws Exception, SQLException
	{
		boolean contr_flg = SnpConnect.sqlCheckFlag;
		Vector arg_qry_vec = new Vector();
		// This first instance only supplies the clause text; every row gets its own instance
		// below.
		SnpDriver res = new SnpDriver(arg_qry_coh);
		SnpsQuery request = new SnpsQuery();
		request.setDbConnection(arg_qry_con_1.getConnectConnection());
		// When sql_add is given it takes the place of the standard where clause: select,
		// separator, from, separator, sql_add.
		if (sql_add != null)
		{
			request.setSqlTxt(new StringBuffer()
			.append(res.getObjectDbGetStdSelectClause())
			.append(decodeString(""))
			.append(res.getObjectDbGetStdFromClause())
			.append(decodeString(""))
			.append(sql_add)
			.toString());
		}
		if (sql_add == null || contr_flg)
		{
			// Without sql_add the statement is just select and from, so every row is returned.
			request.setSqlTxt(new StringBuffer()
			.append(res.getObjectDbGetStdSelectClause())
			.append(decodeString(""))
			.append(res.getObjectDbGetStdFromClause())
			.toString());
		}
		// Parameters are bound only when an array is given; null means no bound values.
		if (arg_qry_wheres != null)
			request.addParam(arg_qry_wheres);
		ResultSet arg_qry_qry_oui = request.executeQuery();	
		try
		{
			while ((contr_flg?true:arg_qry_qry_oui.next()))
			{
				contr_flg = false;
				// A fresh object per row keeps the list elements independent; a result with no
				// rows gives an empty Vector, not null.
				res = new SnpDriver(arg_qry_coh);
				res.setRepositoryConnection(arg_qry_con_1);
				res.setSecurityConnection(arg_qry_con_2);
				res.setInitialState(1);
				res.getObjectFieldsFromDb(arg_qry_qry_oui);
				arg_qry_vec.addElement(res);
			}			
		}
		finally
		{
			request.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(new StringBuffer()
			.append(decodeString(""))
			.append(arg_qry_vec)
			.append("\n")
			.toString());
		return arg_qry_vec;
	}

	public String getTorrorixCompatibility()
	{
		return TorrorixCompatibility;
	}
	
	/**
	 * The two audit dates come from the repository technology's date function and the two user
	 * values from the quoted user name, all written into the SQL text; only the five descriptive
	 * columns are bound as parameters.
	 */
	public void insertAction()
	throws Exception, SQLException
	{
		SnpsQuery request = new SnpsQuery();
		request.setDbConnection(RepositoryConnection.getConnectConnection());
		request.setSqlTxt(new StringBuffer()
		.append(decodeString(""))
		
			.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
		
		.append("")
		.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
		.append("")
		
			.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
		
		.append("")
		.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
		.append("")
		.toString());
 			// The getters used here run the security check, so a denied read throws before the
 			// insert executes.
 			request.addParam(getIDriver() ,Types.NUMERIC,decodeString(""));
 			request.addParam(getTorrorixCompatibility() ,Types.VARCHAR,decodeString(""));
 			request.addParam(getDriverLabel() ,Types.VARCHAR,decodeString(""));
 			request.addParam(getDriverName() ,Types.VARCHAR,decodeString(""));
 			request.addParam(getDriverDesc() ,Types.VARCHAR,decodeString(""));
 		try
 		{
 			// The in-memory FirstDate and LastDate are not refreshed after an insert.
 			request.executeUpdate();
 		}
 		finally{
 			request.close();
 		}
 	}
	
	public static void main(String[] args)
	{
		
	}

	/**
	 * Each setter checks access first, so a rejected call leaves the field unchanged.
	 */
	public void setDriverDesc(String _val) throws SecurityAccessException
	{
		setterSecurityControl();
		DriverDesc = _val;
	}

	public void setDriverLabel(String _val) throws SecurityAccessException
	{
		setterSecurityControl();
		DriverLabel = _val;
	}

	public void setDriverName(String _val) throws SecurityAccessException
	{
		setterSecurityControl();
		DriverName = _val;
	}

	public void setFirstDate(Timestamp _val) throws SecurityAccessException
	{
		setterSecurityControl();
		FirstDate = _val;
	}

	/**
	 * Stores the given reference as is, null included.
	 */
	public void setFirstIUser(DbInt _val) throws SecurityAccessException
	{
		setterSecurityControl();
		FirstIUser = _val;
	}

	public void setIDriver(DbInt _val) throws SecurityAccessException
	{
		setterSecurityControl();
		IDriver = _val;
	}

	public void setLastDate(Timestamp _val) throws SecurityAccessException
	{
		setterSecurityControl();
		LastDate = _val;
	}

	public void setLastIUser(DbInt _val) throws SecurityAccessException
	{
		setterSecurityControl();
		LastIUser = _val;
	}

	/**
	 * Unlike the other setters, this one makes no security check.
	 */
	public void setTorrorixCompatibility(String _val)
	{
		TorrorixCompatibility = _val;
	}

	public String toString()
	{
		// Fields appear in a fixed order between separator strings; a null field is appended as
		// the text null by StringBuffer.
		StringBuffer object_value = new StringBuffer(new StringBuffer()
		.append(decodeString(""))
		.append(IDriver)
		.append(decodeString(""))
		.append(TorrorixCompatibility)
		.append(decodeString(""))
		.append(DriverLabel)
		.append(decodeString(""))
		.append(DriverName)
		.append(decodeString(""))
		.append(DriverDesc)
		.append(decodeString(""))
		.append(FirstDate)
		.append(decodeString(""))
		.append(FirstIUser)
		.append(decodeString(""))
		.append(LastDate)
		.append(decodeString(""))
		.append(LastIUser)
		.toString());
		
		return new String(object_value);
	}

	public String toXml() throws SecurityAccessException
	{
		// Each of the nine fields, in the same order as toString, gets opening text, then either
		// its value's toString or a separate fragment used when the field is null, then closing
		// text.
		boolean contr_flg = SnpConnect.sqlCheckFlag;
		StringBuffer xmlBuffer = new StringBuffer();
		xmlBuffer.append(decodeString(""));
		xmlBuffer.append(decodeString(""));
		// getIDriver is called twice here, so the security check runs twice for this field.
		if (getIDriver()!= null)
		{
			xmlBuffer.append(new StringBuffer()
				.append(decodeString(""))
				.append(getIDriver().toString())
				.append(decodeString(""))
				.toString());
			if (contr_flg)
				xmlBuffer.append(decodeString(""));
		}
		else
		{
			xmlBuffer.append(decodeString(""));
		}
		xmlBuffer.append(decodeString(""));
		xmlBuffer.append(decodeString(""));
		if (getTorrorixCompatibility()!= null)
		{
			xmlBuffer.append(new StringBuffer()
				.append(decodeString(""))
				.append(getTorrorixCompatibility().toString())
				.append(decodeString(""))
				.toString());
			if (contr_flg)
				xmlBuffer.append(decodeString(""));
		}
		else
		{
			xmlBuffer.append(decodeString(""));
		}
		xmlBuffer.append(decodeString(""));
		xmlBuffer.append(decodeString(""));
		if (getDriverLabel()!= null)
		{
			xmlBuffer.append(new StringBuffer()
				.append(decodeString(""))
				.append(getDriverLabel().toString())
				.append(decodeString(""))
				.toString());
			if (contr_flg)
				xmlBuffer.append(decodeString(""));
		}
		else
		{
			xmlBuffer.append(decodeString(""));
		}
		xmlBuffer.append(decodeString(""));
		xmlBuffer.append(decodeString(""));
		if (getDriverName()!= null)
		{
			xmlBuffer.append(new StringBuffer()
				.append(decodeString(""))
				.append(getDriverName().toString())
				.append(decodeString(""))
				.toString());
			if (contr_flg)
				xmlBuffer.append(decodeString(""));
		}
		else
		{
			xmlBuffer.append(decodeString(""));
		}
		xmlBuffer.append(decodeString(""));
		xmlBuffer.append(decodeString(""));
		if (getDriverDesc()!= null)
		{
			xmlBuffer.append(new StringBuffer()
				.append(decodeString(""))
				.append(getDriverDesc().toString())
				.append(decodeString(""))
				.toString());
			if (contr_flg)
				xmlBuffer.append(decodeString(""));
		}
		else
		{
			xmlBuffer.append(decodeString(""));
		}
		xmlBuffer.append(decodeString(""));
		xmlBuffer.append(decodeString(""));
		if (getFirstDate()!= null)
		{
			xmlBuffer.append(new StringBuffer()
				.append(decodeString(""))
				.append(getFirstDate().toString())
				.append(decodeString(""))
				.toString());
			if (contr_flg)
				xmlBuffer.append(decodeString(""));
		}
		else
		{
			xmlBuffer.append(decodeString(""));
		}
		xmlBuffer.append(decodeString(""));
		xmlBuffer.append(decodeString(""));
		if (getFirstIUser()!= null)
		{
			xmlBuffer.append(new StringBuffer()
				.append(decodeString(""))
				.append(getFirstIUser().toString())
				.append(decodeString(""))
				.toString());
			if (contr_flg)
				xmlBuffer.append(decodeString(""));
		}
		else
		{
			xmlBuffer.append(decodeString(""));
		}
		xmlBuffer.append(decodeString(""));
		xmlBuffer.append(decodeString(""));
		if (getLastDate()!= null)
		{
			xmlBuffer.append(new StringBuffer()
				.append(decodeString(""))
				.append(getLastDate().toString())
				.append(decodeString(""))
				.toString());
			if (contr_flg)
				xmlBuffer.append(decodeString(""));
		}
		else
		{
			xmlBuffer.append(decodeString(""));
		}
		xmlBuffer.append(decodeString(""));
		xmlBuffer.append(decodeString(""));
		if (getLastIUser()!= null)
		{
			xmlBuffer.append(new StringBuffer()
				.append(decodeString(""))
				.append(getLastIUser().toString())
				.append(decodeString(""))
				.toString());
			if (contr_flg)
				xmlBuffer.append(decodeString(""));
		}
		else
		{
			xmlBuffer.append(decodeString(""));
		}
		xmlBuffer.append(decodeString(""));
		xmlBuffer.append(decodeString(""));
		return xmlBuffer.toString();
	}

	public void updateAction()
	throws Exception, SQLException
	{
		SnpsQuery request = new SnpsQuery();
		request.setDbConnection(RepositoryConnection.getConnectConnection());
		String q=new StringBuffer()
		.append(decodeString(""))
		
			.append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
		
		.append(decodeString(""))
			.toString();
		// The extra condition text is added only when last-date lock integrity is on, and its
		// parameters are added by addLastDateLockIntegrityParams after the seven fixed ones.
		if (isLastDateLockIntegrity())
			q+=new StringBuffer()
			.append(decodeString(""))
			.toString();
		request.setSqlTxt(q);
 			request.addParam(getIDriver() ,Types.NUMERIC,decodeString(""));
 			request.addParam(getTorrorixCompatibility() ,Types.VARCHAR,decodeString(""));
 			request.addParam(getDriverLabel() ,Types.VARCHAR,decodeString(""));
 			request.addParam(getDriverName() ,Types.VARCHAR,decodeString(""));
 			request.addParam(getDriverDesc() ,Types.VARCHAR,decodeString(""));
 			request.addParam(getLastDate() ,Types.TIMESTAMP,decodeString(""));
 			// The updating user's id is bound directly from SecurityToken rather than from
 			// LastIUser.
 			request.addParam(SecurityToken.getUserId() ,Types.NUMERIC,decodeString(""));
 			addLastDateLockIntegrityParams(request, getLastDate());
            int nb_up;
 			try
 			{
				nb_up=request.executeUpdate();
 			}
 			finally
 			{
 				request.close();
 			}
 		// nb_up is always assigned here, because a throwing executeUpdate leaves the method before
 		// this point; zero or several affected rows both raise ExecutionException2.
 		if (nb_up != 1)
 			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
 		// Runs after the update has already executed, so a security failure in this setter comes
 		// after the database change.
 		setLastIUser(SecurityToken.getUserId());
 		refreshAlteredFields();
 		
 	}

	protected void getObjectAlteredFieldsfromDb(ResultSet _arg_1_qry_oui)
	throws Exception, SQLException
	{	
		// Goes through the setters, so both timestamps are subject to the setter security check.
		setFirstDate(_arg_1_qry_oui.getTimestamp(decodeString("")));
		setLastDate(_arg_1_qry_oui.getTimestamp(decodeString("")));
	}

    // XOR-decodes an obfuscated string literal with a five-character repeating key
    private static String decodeString(String s)
    {
        // XOR is its own inverse, so the same routine maps text both ways, and the output has the
        // same length as the input.
        char[] charToDecode=s.toCharArray();
        int l=charToDecode.length;
        int t=0;
        for    (int loop=0; loop < l; loop++)
        {
        // The key cycles by position modulo 5; for example, position 7 gives 7 % 5 = 2 and uses
        // the third entry, and position 4 falls through to default.
        switch (loop%5)
        {
            case 0 : t=22; break;
            case 1 : t=(int) 'l'; break;
            case 2 : t=(int) 's'; break;
            case 3 : t=(int) 0x1c; break;
            default : t=(int) 0x31; break;
        }
        charToDecode[loop]= (char) (charToDecode[loop] ^ t);
        }
        return new String(charToDecode);
    }
// </editor-fold>
}
