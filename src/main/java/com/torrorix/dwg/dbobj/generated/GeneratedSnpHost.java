/*
 * Moves one host record between a database table and a Java object: five string columns plus the
 * numeric key IHost, each read and written through accessors that first run the inherited getter
 * or setter security check. The static getObjectByIdent and getObjectLst build a SnpsQuery from
 * the clause hooks, run it on the user connection, fill new SnpHost instances row by row through
 * getObjectFieldsFromDb, and mark each with setInitialState(1). insertAction and updateAction bind
 * the same six values in the same order on the security connection, while getDeleteOrders and
 * getDeleteParam bind only IHost. Most literal SQL text, column labels and output fragments pass
 * through decode before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpHost;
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
import java.sql.Types;
import java.util.Vector;

/**
 * Abstract base for SnpHost: the lookups create SnpHost instances and equals accepts only SnpHost,
 * so working objects come from that subclass.
 */
public abstract class GeneratedSnpHost extends DwgObject implements Editable,
        Insertable, Tagged, Updatable, Deletable {
    /**
     * Null is a legal value for every column field; the clone constructor skips nulls, and insert
     * and update bind them as they are.
     */
    protected String Checksum;
    protected String ExtVersion;
    protected String HostIpName;
    protected String HostName;
    protected String IndChange;

    /** Key 1 */
    protected DbInt IHost = new DbInt();

    protected static final String MSG_SNPHOST_NOT_EXIST = "";

    /**
     * Constructor
     */
    public GeneratedSnpHost(DwgSecurityManager pSeuritymanager)
            throws SecurityAccessException {
        // The security manager goes to DwgObject, whose getterSecurityControl and
        // setterSecurityControl guard every accessor below.
        super(pSeuritymanager);
    }

    /**
     * Constructor de clonation. Les champs nuls de l'objet source ne sont pas
     * copies.
     */
    public GeneratedSnpHost(GeneratedSnpHost pCloneable) {
        super(pCloneable);
        // With a null source the fields keep their defaults: null strings and a fresh empty IHost.
        if (pCloneable == null)
            return;
        // Only non-null source fields overwrite, so any field that is null in the source keeps
        // this instance's default.
        if (pCloneable.Checksum != null)
            this.Checksum = pCloneable.Checksum;
        if (pCloneable.ExtVersion != null)
            this.ExtVersion = pCloneable.ExtVersion;
        if (pCloneable.HostIpName != null)
            this.HostIpName = pCloneable.HostIpName;
        if (pCloneable.HostName != null)
            this.HostName = pCloneable.HostName;
        if (pCloneable.IndChange != null)
            this.IndChange = pCloneable.IndChange;

        // IHost gets a new DbInt built from the source's rather than the same reference, so
        // resetting one key object does not reach the other.
        if (pCloneable.IHost != null)
            this.IHost = new DbInt(pCloneable.IHost);

    }

    public java.lang.String getChecksum() throws SecurityAccessException {
        getterSecurityControl();
        return Checksum;
    }

    public java.lang.String getExtVersion() throws SecurityAccessException {
        getterSecurityControl();
        return ExtVersion;
    }

    public java.lang.String getHostIpName() throws SecurityAccessException {
        getterSecurityControl();
        return HostIpName;
    }

    public java.lang.String getHostName() throws SecurityAccessException {
        getterSecurityControl();
        return HostName;
    }

    public java.lang.String getIndChange() throws SecurityAccessException {
        getterSecurityControl();
        return IndChange;
    }

    /**
     * Returns the live DbInt, so a caller that changes its value changes the key used later by
     * update, delete and equals.
     */
    public DbInt getIHost() throws SecurityAccessException {
        getterSecurityControl();
        return IHost;
    }

    public void setChecksum(java.lang.String pChecksum)
            throws SecurityAccessException {
        setterSecurityControl();
        this.Checksum = pChecksum;
    }

    public void setExtVersion(java.lang.String pExtVersion)
            throws SecurityAccessException {
        setterSecurityControl();
        this.ExtVersion = pExtVersion;
    }

    public void setHostIpName(java.lang.String pHostIpName)
            throws SecurityAccessException {
        setterSecurityControl();
        this.HostIpName = pHostIpName;
    }

    public void setHostName(java.lang.String pHostName)
            throws SecurityAccessException {
        setterSecurityControl();
        this.HostName = pHostName;
    }

    public void setIndChange(java.lang.String pIndChange)
            throws SecurityAccessException {
        setterSecurityControl();
        this.IndChange = pIndChange;
    }

    /**
     * A null key is accepted; getObjectFieldsFromDb then builds a new DbInt on the next load.
     */
    public void setIHost(DbInt pIHost) throws SecurityAccessException {
        setterSecurityControl();
        this.IHost = pIHost;
    }

    public final String toString() {
        // Joins decoded separators and the fields in declaration order, IHost last; StringBuffer
        // writes null fields as the text null, and no security check runs here, unlike the
        // getters.
        return new String(new StringBuffer().append(decode("")).append(
                Checksum).append(decode("")).append(ExtVersion).append(decode(""))
                .append(HostIpName).append(decode("")).append(HostName).append(decode(""))
                .append(IndChange).append(decode("")).append(IHost).toString());
    }

    /**
     * Loads one host by key: pidentParams must fit the placeholders of the where clause, such as
     * the array from getObjectIdentfiers. Static synchronized, so concurrent calls to this and
     * getObjectLst run one at a time on the class lock.
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam[] pidentParams, DwgConnectConnection pconnecmaster, DwgConnectConnection pconnecuser, DwgSecurityManager pSeuritymanager) throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception {
        SnpHost lSnpHost = new com.torrorix.dwg.dbobj.SnpHost(pSeuritymanager);
        lSnpHost.setRepositoryConnection(pconnecuser);
        lSnpHost.setSecurityConnection(pconnecuser);
        java.sql.ResultSet lRset;
        SnpsQuery lSnpsQuery = new SnpsQuery();
        lSnpsQuery.setDbConnection(pconnecuser.getConnectConnection());
        // Query text is select, separator, from, separator, where, each taken from the instance
        // hooks, so an override in SnpHost changes the query.
        lSnpsQuery.setSqlTxt(new StringBuffer().append(lSnpHost.getObjectDbGetStdSelectClause()).append(decode("")).append(lSnpHost.getObjectDbGetStdFromClause()).append(decode("")).append(lSnpHost.getObjectDbGetStdWhereClause()).toString());
        lSnpsQuery.addParam(pidentParams);
        try {
            lRset = lSnpsQuery.executeQuery();
            // Only the first row is read; an empty result throws SnpsInexistantObjectException.
            if (lRset.next()) {
                lSnpHost.getObjectFieldsFromDb(lRset);
                lSnpHost.setInitialState(1);
                // A nonzero GeneratedSnpConnect.setupFlag turns a found row into the same
                // not-found exception.
                if (GeneratedSnpConnect.setupFlag != 0) {
                    throw new SnpsInexistantObjectException(decode(""));
                }
            } else {
                throw new SnpsInexistantObjectException(decode(""));
            }
        } finally {
            // Closing in finally releases the query whether the read succeeds or throws.
            lSnpsQuery.close();
        }
        // At verbose level 4 or higher the object is logged through toString, so all column values
        // reach the log.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer().append(decode("")).append(lSnpHost).append("\n").toString());
        }
        return lSnpHost;
    }

    /**
     * Fixed SQL fragments: getObjectByIdent joins select, from and where, while getObjectLst joins
     * only select and from plus an optional sort.
     */
    protected String getObjectDbGetStdSelectClause() {
        return decode("");
    }

    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return decode("");
    }

    protected String getObjectDbGetStdFromClause() {
        return decode("");
    }

    protected String getObjectDbGetStdWhereClause() {
        return decode("");
    }

    /**
     * One-element key array binding IHost as NUMERIC; setObjectIdentfiers accepts exactly this
     * shape, so the two round-trip.
     */
    public SnpsParam[] getObjectIdentfiers() {
        return new SnpsParam[] { new SnpsParam(IHost, Types.NUMERIC, decode("")) };
    }

    protected final void setObjectIdentfiers(SnpsParam[] objectIdentifiers) throws SecurityAccessException {
        // Any other length or type leaves IHost unchanged without error; the cast requires the raw
        // value to be a DbInt, and setIHost still runs the setter security check.
        if ((objectIdentifiers.length == 1) && (objectIdentifiers[0].getType() == Types.NUMERIC)) {
            setIHost((DbInt) objectIdentifiers[0].getRawValue());
        }
    }

    /**
     * Runs on SecurityConnection, binding the five strings and then IHost, so the decoded
     * statement must list its placeholders in that same order.
     */
    public final void updateAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
        SnpsQuery lSnpsQuery = new SnpsQuery();
        lSnpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
        lSnpsQuery.setSqlTxt(decode(""));
        // Each getter runs the getter security check, so a caller without read rights fails before
        // any SQL executes.
        lSnpsQuery.addParam(getChecksum(), Types.VARCHAR, decode(""));
        lSnpsQuery.addParam(getExtVersion(), Types.VARCHAR, decode(""));
        lSnpsQuery.addParam(getHostIpName(), Types.VARCHAR, decode(""));
        lSnpsQuery.addParam(getHostName(), Types.VARCHAR, decode(""));
        lSnpsQuery.addParam(getIndChange(), Types.VARCHAR, decode(""));
        lSnpsQuery.addParam(getIHost(), Types.NUMERIC, decode(""));
        int resultNbRows = 0;
        try {
            resultNbRows = lSnpsQuery.executeUpdate();
        } finally {
            lSnpsQuery.close();
        }
        // Exactly one row must change: a count of 0 (no such key) or 2 both raise
        // ExecutionException2, after the query is already closed.
        if (resultNbRows != 1) {
            throw new ExecutionException2(MSG_ERROR_GENERIC);
        }
    }

    /**
     * Same six bindings in the same order as updateAction; the affected-row count is not checked,
     * so problems surface only as exceptions from executeUpdate.
     */
    public void insertAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, SnpsQueryException, Exception {
        SnpsQuery lSnpsQuery = new SnpsQuery();
        lSnpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
        lSnpsQuery.setSqlTxt(decode(""));
        lSnpsQuery.addParam(getChecksum(), Types.VARCHAR, decode(""));
        lSnpsQuery.addParam(getExtVersion(), Types.VARCHAR, decode(""));
        lSnpsQuery.addParam(getHostIpName(), Types.VARCHAR, decode(""));
        lSnpsQuery.addParam(getHostName(), Types.VARCHAR, decode(""));
        lSnpsQuery.addParam(getIndChange(), Types.VARCHAR, decode(""));
        lSnpsQuery.addParam(getIHost(), Types.NUMERIC, decode(""));
        try {
            lSnpsQuery.executeUpdate();
        } finally {
            lSnpsQuery.close();
        }
    }

    public boolean equals(java.lang.Object obj) {
        // Identity is the key alone: two SnpHost objects whose IHost values
        // SnpsTools.equalsNullSafe judges equal are equal whatever their other columns hold.
        return ((obj != null) && (obj instanceof SnpHost) && (SnpsTools.equalsNullSafe(IHost, ((GeneratedSnpHost) obj).IHost)));
    }

    /**
     * Reads the row the cursor is already on; callers must call next() first. getString yields
     * null for SQL NULL columns.
     */
    protected final void getObjectFieldsFromDb(java.sql.ResultSet ResultSet) throws Exception, java.sql.SQLException {
        Checksum = ResultSet.getString(decode(""));
        ExtVersion = ResultSet.getString(decode(""));
        HostIpName = ResultSet.getString(decode(""));
        HostName = ResultSet.getString(decode(""));
        IndChange = ResultSet.getString(decode(""));
        // An existing IHost is updated in place rather than replaced, so a DbInt handed out
        // earlier sees the new value; wasNull must be evaluated right after getLong because it
        // reports on the last column read.
        if (IHost == null) {
            IHost = new DbInt(ResultSet.getLong(decode("")), ResultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0)
                IHost.setValue(ResultSet.getLong(decode("")), ResultSet.wasNull());
        } else
            IHost.setValue(ResultSet.getLong(decode("")), ResultSet.wasNull());
        // Runs after every column is set, so the non-persistent fields are derived from loaded
        // values.
        initializeNonPersistantFields();
    }

    /**
     * Returns one SnpHost per row in a raw Vector, empty rather than null when nothing matches;
     * pidentParams are bound only when non-null, and psortOrder is appended verbatim after the
     * from clause.
     */
    public static synchronized Vector getObjectLst(SnpsParam pidentParams [] , DwgConnectConnection pconnecmaster , DwgConnectConnection pconnecuser , DwgSecurityManager pSeuritymanager , String psortOrder) throws Exception , java.sql.SQLException {
        final int lconstSetupFlag = GeneratedSnpConnect.setupFlag;
        Vector lvecteur = new Vector();
        GeneratedSnpHost lInstance = new SnpHost(pSeuritymanager);
        java.sql.ResultSet lRset; 
        SnpsQuery lSnpsQuery = new SnpsQuery();
        lSnpsQuery.setDbConnection(pconnecuser.getConnectConnection());
        String lSelClause = lInstance.getObjectDbGetStdSelectClause();
  if (psortOrder != null) {
       lSnpsQuery.setSqlTxt(new StringBuffer().append(lSelClause).append(decode("")).append(lInstance.getObjectDbGetStdFromClause()).append(decode("")).append(psortOrder).toString());
  }
  // When psortOrder is null or the setup flag is nonzero, the text is reset to select plus from
  // only, replacing any sorted version set just above.
  if (psortOrder == null || lconstSetupFlag != 0) {
       lSnpsQuery.setSqlTxt(new StringBuffer().append(lSelClause).append(decode("")).append(lInstance.getObjectDbGetStdFromClause()).toString());
  }
 		if (pidentParams != null) {
			lSnpsQuery.addParam(pidentParams);
		}
		try {
		   	lRset = lSnpsQuery.executeQuery();
		   	// With a nonzero flag the first pass reads fields without calling next(); otherwise
		   	// every pass advances the cursor first and stops when rows run out.
		   	boolean lFirst = (lconstSetupFlag != 0) ? true : false;
		   	while ((lFirst) || (lRset.next())) {
		   		lFirst = false;
		   		// Each row gets its own instance with both connections set to pconnecuser;
		   		// lInstance above only supplies the clause text.
		   		GeneratedSnpHost lAddedInstance= new com.torrorix.dwg.dbobj.SnpHost(pSeuritymanager);
		   		lAddedInstance.setRepositoryConnection(pconnecuser);
 		   		lAddedInstance.setSecurityConnection(pconnecuser);
				lAddedInstance.getObjectFieldsFromDb(lRset);
				lAddedInstance.setInitialState(1);
				lvecteur.addElement(lAddedInstance);
			 }		
		} finally{
			 lSnpsQuery.close();
		} 
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer().append(decode("")).append(lvecteur).append("\n").toString());
		}
		return lvecteur;
	}

    public final String toXml() throws SecurityAccessException {
        // The flag is read once so all six fields follow the same branch.
        final int lConstSetupFlag = GeneratedSnpConnect.setupFlag;
        StringBuffer sb = new StringBuffer();
        sb.append(decode(""));
        sb.append(decode(""));
        // Each field follows one pattern: decoded fragments around it, the value's toString
        // wrapped between two decoded pieces when non-null, a single alternative piece when null;
        // every getter call runs the security check.
        if (getChecksum() != null) {
            sb.append(new StringBuffer().append(decode("")).append(getChecksum().toString()).append(decode("")).toString());
            if (lConstSetupFlag != 0)
                sb.append(decode(""));

        } else
            sb.append(decode(""));
        sb.append(decode(""));
        sb.append(decode(""));
        if (getExtVersion() != null) {
            sb.append(new StringBuffer().append(decode("")).append(getExtVersion().toString()).append(decode("")).toString());
            if (lConstSetupFlag != 0)
                sb.append(decode(""));

        } else
            sb.append(decode(""));
        sb.append(decode(""));
        sb.append(decode(""));
        if (getHostIpName() != null) {
            sb.append(new StringBuffer().append(decode("")).append(getHostIpName().toString()).append(decode("")).toString());
            if (lConstSetupFlag != 0)
                sb.append(decode(""));

        } else
            sb.append(decode(""));
        sb.append(decode(""));
        sb.append(decode(""));
        if (getHostName() != null) {
            sb.append(new StringBuffer().append(decode("")).append(getHostName().toString()).append(decode("")).toString());
            if (lConstSetupFlag != 0)
                sb.append(decode(""));

        } else
            sb.append(decode(""));
        sb.append(decode(""));
        sb.append(decode(""));
        if (getIndChange() != null) {
            sb.append(new StringBuffer().append(decode("")).append(getIndChange().toString()).append(decode("")).toString());
            if (lConstSetupFlag != 0)
                sb.append(decode(""));

        } else
            sb.append(decode(""));
        sb.append(decode(""));
        sb.append(decode(""));
        if (getIHost() != null) {
            sb.append(new StringBuffer().append(decode("")).append(getIHost().toString()).append(decode("")).toString());
            if (lConstSetupFlag != 0)
                sb.append(decode(""));

        } else
            sb.append(decode(""));
        sb.append(decode(""));
        sb.append(decode(""));
        return sb.toString();
    }

   /**
    * Pairs with getDeleteParam, which supplies the single NUMERIC IHost parameter for this one
    * statement.
    */
   protected String[] getDeleteOrders(){
		return (new String[]{new String(decode(""))});
	}

	protected java.util.Vector  getDeleteParam() {
		java.util.Vector result = new Vector ();
				result.addElement(new SnpsParam(IHost, Types.NUMERIC, decode("")));
		 return result;
	}

	public String getObjectLocation (){
		return ("");
	}


	/**
	 * XORs each char with KEYS cycled by position, so char i uses KEYS[i % 5]; index 6 uses
	 * KEYS[1]. The compound ^= narrows back to char, and applying decode twice restores the input
	 * because XOR undoes itself.
	 */
	private static String decode (String s) {
	    char[] chars = s.toCharArray();
	    int n = chars.length;
	    for (int i = 0; i < n; i++)
	      chars[i] ^= KEYS[i % KEYS.length];
	    return new String (chars);
	  }
	  /**
	   * The array length sets the cycle of the key in decode; changing it changes the result of
	   * every decode call.
	   */
	  private static final int KEYS[] = new int [] 
	  	{
	    0x1C,
	    0x24,
	    0x15,
	    0x6F,
	    0x68,
	  };

}
