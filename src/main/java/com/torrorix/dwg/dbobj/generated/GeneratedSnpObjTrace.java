/*
 * Maps one trace message row (timestamp, message text, type, severity, instance, object and trace
 * codes, object name) between the repository database and an in-memory object that the loaders
 * create as SnpObjTrace. The static loaders build SnpObjTrace instances. getObjectByIdent reads
 * one row by identifier, and getObjectLst reads each row matching parameters and an optional extra
 * where clause. Both fill fields through getObjectFieldsFromDb and then call setInitialState(1).
 * Instance methods write back: insertAction inserts with a database-side date, updateAction
 * demands exactly one affected row, and getDeleteOrders with getDeleteParam supply a delete keyed
 * on IObjTrace. Accessors run the inherited security checks, and IObjTrace serves as identity for
 * equals and for the identifier array.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObjTrace;
import com.torrorix.dwg.dbobj.SnpTechno;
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
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Persistence Class for TRACE object.
 */
public abstract class GeneratedSnpObjTrace extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable {

    /**
     * Timestamp for message.
     */
    protected Timestamp ErrDate;
    /**
     * Message.
     */
    protected String ErrMess;
    /**
     * Message type.
     */
    protected String ErrType;
    /**
     * Severity of message.
     */
    protected String IndSeverity;
    /**
     * Instance code.
     */
    protected DbInt IInstance = new DbInt();
    /**
     * Object code.
     */
    protected DbInt IObject = new DbInt();
    /**
     * Trace code.
     */
    protected DbInt IObjTrace = new DbInt();
    /**
     * Name of the object associated with the message.
     */
    protected String ObjName;
    protected final static String MSG_SNPOBJTRACE_NOT_EXIST = "";

    /**
     * Passes the security manager to DwgObject; the three code fields start as fresh DbInt
     * instances and the remaining fields start as null.
     */
    public GeneratedSnpObjTrace(DwgSecurityManager pSecurity) throws SecurityAccessException {
        super(pSecurity);
    }
    /**
     * With a null source only the superclass constructor runs, so the fields keep their initial
     * values. Null fields on the source are skipped, so a null IObject there leaves this copy's
     * fresh DbInt in place rather than null.
     */
    public GeneratedSnpObjTrace(GeneratedSnpObjTrace pSrc) {
        super((DwgObject)pSrc);
        if (pSrc == null)
        {
            return;
        }
        // Timestamp and DbInt values get new instances so later changes to the source do not reach
        // the copy; strings are shared because they are immutable.
        if(pSrc.ErrDate != null) this.ErrDate = new Timestamp(pSrc.ErrDate.getTime());
        if (pSrc.ErrMess != null)
        {
            this.ErrMess = pSrc.ErrMess;
        }
        if (pSrc.ErrType != null)
        {
            this.ErrType = pSrc.ErrType;
        }
        if (pSrc.IndSeverity != null)
        {
            this.IndSeverity = pSrc.IndSeverity;
        }
        if (pSrc.IInstance != null)
        {
            this.IInstance = new DbInt(pSrc.IInstance);
        }
        if (pSrc.IObject != null)
        {
            this.IObject = new DbInt(pSrc.IObject);
        }
        if (pSrc.IObjTrace != null)
        {
            this.IObjTrace = new DbInt(pSrc.IObjTrace);
        }
        if (pSrc.ObjName != null)
        {
            this.ObjName = pSrc.ObjName;
        }
    }

    /**
     * Standard getter method.
     * @return Timestamp errDate
     */
    public Timestamp getErrDate() throws SecurityAccessException {
        // The security check runs before every read and throws SecurityAccessException on refusal.
        // The stored Timestamp is returned itself, so a caller calling setTime on it changes this
        // object.
        this.getterSecurityControl();
        return this.ErrDate;
    }
    /**
     * Standard getter method.
     * @return String errMess
     */
    public String getErrMess() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ErrMess;
    }
    /**
     * Standard getter method.
     * @return String errType
     */
    public String getErrType() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ErrType;
    }
    /**
     * Standard getter method.
     * @return String indSeverity
     */
    public String getIndSeverity() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IndSeverity;
    }
    /**
     * Standard getter method.
     * @return DbInt iInstance
     */
    public DbInt getIInstance() throws SecurityAccessException {
        // Returns the field object itself; getObjectFieldsFromDb updates an existing DbInt in
        // place, so a reference obtained here later shows reloaded values.
        this.getterSecurityControl();
        return this.IInstance;
    }
    /**
     * Standard getter method.
     * @return DbInt iObject
     */
    public DbInt getIObject() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IObject;
    }
    /**
     * Standard getter method.
     * @return DbInt iObjTrace
     */
    public DbInt getIObjTrace() throws SecurityAccessException {
        // This code is the object's identity: equals, getObjectIdentfiers and getDeleteParam all
        // read it.
        this.getterSecurityControl();
        return this.IObjTrace;
    }
    /**
     * Standard getter method.
     * @return String objName
     */
    public String getObjName() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ObjName;
    }
    /**
     * Standard setter method.
     */
    public void setErrDate(Timestamp pErrDate) throws SecurityAccessException {
        // The setter check runs first; the reference is stored as given, without copying.
        this.setterSecurityControl();
        this.ErrDate = pErrDate;
    }
    /**
     * Standard setter method.
     */
    public void setErrMess(String pErrMess) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ErrMess = pErrMess;
    }
    /**
     * Standard setter method.
     */
    public void setErrType(String pErrType) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ErrType = pErrType;
    }
    /**
     * Standard setter method.
     */
    public void setIndSeverity(String pIndSeverity) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IndSeverity = pIndSeverity;
    }
    /**
     * Standard setter method.
     */
    public void setIInstance(DbInt pIInstance) throws SecurityAccessException {
        this.setterSecurityControl();
        // Storing null here is allowed; the next getObjectFieldsFromDb then allocates a new DbInt
        // instead of updating in place.
        this.IInstance = pIInstance;
    }
    /**
     * Standard setter method.
     */
    public void setIObject(DbInt pIObject) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IObject = pIObject;
    }
    /**
     * Standard setter method.
     */
    public void setIObjTrace(DbInt pIObjTrace) throws SecurityAccessException {
        this.setterSecurityControl();
        // Changing the trace code changes which row updateAction, the delete parameters and equals
        // refer to.
        this.IObjTrace = pIObjTrace;
    }
    /**
     * Standard setter method.
     */
    public void setObjName(String pObjName) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ObjName = pObjName;
    }
    /**
     * Concatenation of object fields.
     * @return String
     */
    public final String toString() {
        // Reads the fields directly rather than through the getters, so no security check runs
        // here; null fields are appended as the text null.
        return new String(new StringBuffer(xorDecode("")).append(this.ErrDate).append(xorDecode(""))
                .append(this.ErrMess).append(xorDecode("")).append(this.ErrType).append(xorDecode(""))
                .append(this.IndSeverity).append(xorDecode("")).append(this.IInstance)
                .append(xorDecode("")).append(this.IObject).append(xorDecode("")).append(this.IObjTrace)
                .append(xorDecode("")).append(this.ObjName).toString());
    }

    /**
     * Loading an object from its identifiers.
     */
    public synchronized static DwgObject getObjectByIdent(SnpsParam[] pIdent, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurity)
            throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
        // The new object is only filled and returned if a row is found; it carries both
        // connections so it can later insert, update or delete itself.
        SnpObjTrace lObj = new SnpObjTrace(pSecurity);
        lObj.setRepositoryConnection(pRepositoryConnection);
        lObj.setSecurityConnection(pSecurityConnection);
        SnpsQuery s = new SnpsQuery();
        s.setDbConnection(pRepositoryConnection.getConnectConnection());
        // The statement text is assembled from the select, from and where clause methods of the
        // object being filled.
        s.setSqlTxt(new StringBuffer(String.valueOf(lObj.getObjectDbGetStdSelectClause())).append(xorDecode(""))
                .append(lObj.getObjectDbGetStdFromClause()).append(xorDecode("")).append(lObj.getObjectDbGetStdWhereClause())
                .toString());
        // pIdent must supply what the where clause expects, for example the one-element array
        // returned by getObjectIdentfiers.
        s.addParam(pIdent);
        try
        {
            ResultSet rS = s.executeQuery();
            // No matching row raises SnpsInexistantObjectException; when several rows match, only
            // the first is read.
            if (!rS.next())
            {
                throw new SnpsInexistantObjectException(xorDecode(""));
            }
            lObj.getObjectFieldsFromDb(rS);
            // Marks the object as freshly loaded once all its columns are set.
            lObj.setInitialState(1);
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                throw new SnpsInexistantObjectException(xorDecode(""));
            }
        }
        finally
        {
            // The statement is closed whether the read succeeds or throws.
            s.close();
        }
        // At verbose level 4 or more the loaded object is logged through toString.
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(new StringBuffer(xorDecode("")).append(lObj).append("\n").toString());
        }
        return lObj;
    }

    /**
     * Internal method.
     */
    protected String getObjectDbGetStdSelectClause() {
        return xorDecode("");
    }

    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return xorDecode("");
    }
    /**
     * Internal method.
     */
    protected String getObjectDbGetStdFromClause() {
        return xorDecode("");
    }
    /**
     * Internal method.
     */
    protected String getObjectDbGetStdWhereClause() {
        return xorDecode("");
    }

    /**
     * A single parameter wrapping the IObjTrace field object itself, so a later change to that
     * DbInt also changes the parameter.
     */
    public SnpsParam[] getObjectIdentfiers() {
        return new SnpsParam[] { new SnpsParam(this.IObjTrace, 2, xorDecode("")) };
    }

    protected final void setObjectIdentfiers(SnpsParam[] pIdent ) throws SecurityAccessException
    {
        // Only a one-element array whose parameter type is 2 is accepted; any other input is
        // ignored without error, and a zero-length array is ignored as well.
        if (pIdent.length == 1
             && pIdent[0].getType() == 2)
        {
            // Goes through the setter, so the setter security check applies here too.
            this.setIObjTrace((DbInt)pIdent[0].getRawValue());
        }
    }

    /**
     * Internal method.
     */
    public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
        // Runs on the object's repository connection, so setRepositoryConnection must have been
        // called first, as the loaders do.
        SnpsQuery s = new SnpsQuery();
        s.setDbConnection(this.RepositoryConnection.getConnectConnection());
        s.setSqlTxt(xorDecode(""));
        // All eight fields are bound through the getters in a fixed order that must match the
        // placeholders in the statement text; each getter also runs the read security check.
        s.addParam(this.getErrDate(), 93, xorDecode(""));
        s.addParam(this.getErrMess(), 12, xorDecode(""));
        s.addParam(this.getErrType(), 12, xorDecode(""));
        s.addParam(this.getIndSeverity(), 12, xorDecode(""));
        s.addParam(this.getIInstance(), 2, xorDecode(""));
        s.addParam(this.getIObject(), 2, xorDecode(""));
        s.addParam(this.getIObjTrace(), 2, xorDecode(""));
        s.addParam(this.getObjName(), 12, xorDecode(""));
        int lRes;
        try
        {
            lRes = s.executeUpdate();
        }
        finally
        {
            s.close();
        }
        // Zero affected rows, for a row that no longer exists, or several rows, both raise
        // ExecutionException2.
        if (lRes != 1)
        {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
    }

    /**
     * Internal method.
     */
    public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
        // Like updateAction, this needs the repository connection to be set before it is called.
        SnpsQuery s = new SnpsQuery();
        s.setDbConnection(this.RepositoryConnection.getConnectConnection());
        // The statement text embeds the date function of the repository connection's technology,
        // so the error date is produced by the database; ErrDate is not bound, which gives seven
        // parameters instead of update's eight.
        s.setSqlTxt(new StringBuffer(xorDecode(""))
                .append(((SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
                .append(xorDecode("")).toString());
        s.addParam(this.getErrMess(), 12, xorDecode(""));
        s.addParam(this.getErrType(), 12, xorDecode(""));
        s.addParam(this.getIndSeverity(), 12, xorDecode(""));
        s.addParam(this.getIInstance(), 2, xorDecode(""));
        s.addParam(this.getIObject(), 2, xorDecode(""));
        s.addParam(this.getIObjTrace(), 2, xorDecode(""));
        s.addParam(this.getObjName(), 12, xorDecode(""));
        try
        {
            // The affected-row count is not checked here, unlike in updateAction.
            s.executeUpdate();
        }
        finally
        {
            s.close();
        }
    }

    /**
     * equals
     * 
     * @param pObj
     * @return boolean
     */
    public boolean equals(Object pObj) {
        // Only SnpObjTrace instances can be equal; any other type or null gives false.
        if (pObj == null || !(pObj instanceof SnpObjTrace))
        {
            return false;
        }
        GeneratedSnpObjTrace lObj = (SnpObjTrace)pObj;
        // Identity is the trace code alone, so two objects with the same IObjTrace are equal even
        // if every other field differs, and two null codes compare equal.
        return (SnpsTools.equalsNullSafe(this.IObjTrace, lObj.IObjTrace ));
    }
    protected final void getObjectFieldsFromDb(ResultSet pRS) throws Exception, SQLException {
        // Fields are read by column label; each wasNull call immediately follows its getLong, so
        // it reports on that same column.
        int debug = GeneratedSnpConnect.setupFlag;
        this.ErrDate = pRS.getTimestamp(xorDecode(""));
        this.ErrMess = pRS.getString(xorDecode(""));
        this.ErrType = pRS.getString(xorDecode(""));
        this.IndSeverity = pRS.getString(xorDecode(""));
        // A null code field gets a new DbInt; an existing one is updated in place so that
        // references already handed out see the new value.
        if (this.IInstance == null)
        {
            this.IInstance = new DbInt(pRS.getLong(xorDecode("")), pRS.wasNull());
            if(debug != 0) {this.IInstance.setValue(pRS.getLong(xorDecode("")), pRS.wasNull());}
        }
        else
        {
            this.IInstance.setValue(pRS.getLong(xorDecode("")), pRS.wasNull());
        }
        if (this.IObject == null)
        {
            this.IObject = new DbInt(pRS.getLong(xorDecode("")), pRS.wasNull());
            if(debug != 0) {this.IObject.setValue(pRS.getLong(xorDecode("")), pRS.wasNull());}
        }
        else
        {
            this.IObject.setValue(pRS.getLong(xorDecode("")), pRS.wasNull());
        }
        if (this.IObjTrace == null)
        {
            this.IObjTrace = new DbInt(pRS.getLong(xorDecode("")), pRS.wasNull());
            if(debug != 0) {this.IObjTrace.setValue(pRS.getLong(xorDecode("")), pRS.wasNull());}
        }
        else
        {
            this.IObjTrace.setValue(pRS.getLong(xorDecode("")), pRS.wasNull());
        }
        this.ObjName = pRS.getString(xorDecode(""));
        // Runs only after every persistent column has been copied, so it can rely on them.
        this.initializeNonPersistantFields();
    }

    /**
     * Loads the objects matching the parameters and the optional where clause.
     */
    public synchronized static java.util.Vector getObjectLst(SnpsParam[] pParamLst, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurity, String pWhereAddOn)
        throws Exception, SQLException
    {
        // The class-level lock from synchronized is shared with getObjectByIdent, so these loads
        // run one at a time.
        int debug = GeneratedSnpConnect.setupFlag;
        
        java.util.Vector lResult = new java.util.Vector();
        // This first instance only supplies the clause text; each row later gets its own object.
        SnpObjTrace lObj = new SnpObjTrace(pSecurity);
        SnpsQuery hStmt = new SnpsQuery();
        hStmt.setDbConnection(pRepositoryConnection.getConnectConnection());
        String lQuery = lObj.getObjectDbGetStdSelectClause();
        // A supplied where add-on is appended after the from clause; without one the query is
        // select plus from only.
        if (pWhereAddOn != null)
        {
            hStmt.setSqlTxt(new StringBuffer(String.valueOf(lQuery)).append(xorDecode(""))
                    .append(lObj.getObjectDbGetStdFromClause()).append(xorDecode("")).append(pWhereAddOn)
                    .toString());
        }
        if (pWhereAddOn == null || debug != 0)
        {
            hStmt.setSqlTxt(new StringBuffer(String.valueOf(lQuery)).append(xorDecode(""))
                    .append(lObj.getObjectDbGetStdFromClause()).toString());
        }
        // A null parameter list binds nothing, which suits a query that has no placeholders.
        if (pParamLst != null)
        {
            hStmt.addParam(pParamLst);
        }
        try
        {
            ResultSet rS = hStmt.executeQuery();
            
            // when set, the first row is read without advancing the result set
            boolean hitNext = debug != 0;
            // Each row produces a new SnpObjTrace with both connections set and an initial state
            // of 1; an empty result returns an empty Vector rather than null.
            while (hitNext || rS.next())
            {
                hitNext = false;
                lObj = new SnpObjTrace(pSecurity);
                lObj.setRepositoryConnection(pRepositoryConnection);
                lObj.setSecurityConnection(pSecurityConnection);
                lObj.getObjectFieldsFromDb(rS);
                lObj.setInitialState(1);
                lResult.addElement(lObj);
            }
        }
        finally
        {
            // Closed in finally so an exception while reading rows still releases the statement.
            hStmt.close();
        }
        if (SnpsObject.VerboseLevel >= 4)
        {
            // The whole result Vector is logged, which calls toString on each element.
            SnpsObject.log(new StringBuffer(xorDecode("")).append(lResult).append("\n").toString());
        }
        return lResult;
    }

    /**
     * Xml tags generation.
     * @return String
     */
    public final String toXml() throws SecurityAccessException {
        // Emits a fixed sequence per field: opening text, then the value wrapped in its own text
        // or a fallback when null, then closing text. Each field goes through its getter twice, so
        // every step passes the security check.
        int debug = GeneratedSnpConnect.setupFlag;
        
        StringBuffer lBuire = new StringBuffer();
        lBuire.append(xorDecode(""));
        lBuire.append(xorDecode(""));
        if (this.getErrDate() != null)
        {
            // Timestamp.toString gives the JDBC escape form of the date, which is what this
            // element contains.
            lBuire.append(new StringBuffer(xorDecode("")).append(this.getErrDate().toString()).append(xorDecode(""))
                    .toString());
            if(debug != 0) {lBuire.append(xorDecode(""));}
        }
        else
        {
            lBuire.append(xorDecode(""));
        }
        lBuire.append(xorDecode(""));
        lBuire.append(xorDecode(""));
        if (this.getErrMess() != null)
        {
            lBuire.append(new StringBuffer(xorDecode("")).append(this.getErrMess().toString()).append(xorDecode("")).toString());
            if(debug != 0) {lBuire.append(xorDecode(""));}
        }
        else
        {
            lBuire.append(xorDecode(""));
        }
        lBuire.append(xorDecode(""));
        lBuire.append(xorDecode(""));
        if (this.getErrType() != null)
        {
            lBuire.append(new StringBuffer(xorDecode("")).append(this.getErrType().toString()).append(xorDecode("")).toString());
            if(debug != 0) {lBuire.append(xorDecode(""));}
        }
        else
        {
            lBuire.append(xorDecode(""));
        }
        lBuire.append(xorDecode(""));
        lBuire.append(xorDecode(""));
        if (this.getIndSeverity() != null)
        {
            lBuire.append(new StringBuffer(xorDecode("")).append(this.getIndSeverity().toString()).append(xorDecode(""))
                    .toString());
            if(debug != 0) {lBuire.append(xorDecode(""));}
        }
        else
        {
            lBuire.append(xorDecode(""));
        }
        lBuire.append(xorDecode(""));
        lBuire.append(xorDecode(""));
        if (this.getIInstance() != null)
        {
            lBuire.append(new StringBuffer(xorDecode("")).append(this.getIInstance().toString()).append(xorDecode(""))
                    .toString());
            if(debug != 0) {lBuire.append(xorDecode(""));}
        }
        else
        {
            lBuire.append(xorDecode(""));
        }
        lBuire.append(xorDecode(""));
        lBuire.append(xorDecode(""));
        if (this.getIObject() != null)
        {
            lBuire.append(new StringBuffer(xorDecode("")).append(this.getIObject().toString()).append(xorDecode(""))
                    .toString());
            if(debug != 0) {lBuire.append(xorDecode(""));}
        }
        else
        {
            lBuire.append(xorDecode(""));
        }
        lBuire.append(xorDecode(""));
        lBuire.append(xorDecode(""));
        if (this.getIObjTrace() != null)
        {
            lBuire.append(new StringBuffer(xorDecode("")).append(this.getIObjTrace().toString()).append(xorDecode(""))
                    .toString());
            if(debug != 0) {lBuire.append(xorDecode(""));}
        }
        else
        {
            lBuire.append(xorDecode(""));
        }
        lBuire.append(xorDecode(""));
        lBuire.append(xorDecode(""));
        if (this.getObjName() != null)
        {
            lBuire.append(new StringBuffer(xorDecode("")).append(this.getObjName().toString()).append(xorDecode(""))
                    .toString());
            if(debug != 0) {lBuire.append(xorDecode(""));}
        }
        else
        {
            lBuire.append(xorDecode(""));
        }
        lBuire.append(xorDecode(""));
        lBuire.append(xorDecode(""));
        return lBuire.toString();
    }
    /**
     * Returns one delete statement; its placeholders are filled from getDeleteParam in order.
     */
    protected String[] getDeleteOrders() {
        return new String[] { new String(xorDecode("")) };
    }

    /**
     * The single delete parameter is the trace code, matching the identifier used in
     * getObjectIdentfiers.
     */
    protected Vector getDeleteParam() {
        Vector lReturn = new Vector();
        lReturn.addElement(new SnpsParam(this.IObjTrace, 2, xorDecode("")));
        return lReturn;
    }

    /**
     * This object type reports an empty location.
     */
    public String getObjectLocation() {
        return "";
    }
   /**
    * XORs each character with a key chosen by its position modulo 5, so the key repeats every five
    * characters; applying it twice gives back the input, and an empty input returns an empty
    * string.
    */
   private static String xorDecode(String s)
   {
      char[] input = s.toCharArray();
      int j;
      for (int i = 0, l = input.length; i < l; i++)
      {
         switch (i % 5)
         {
            case 0: j = 74; break;
            case 1: j = 84; break;
            case 2: j = 27; break;
            case 3: j = 127; break;
            default: j = 84; break;
         }
         input[i] ^= j;
      }
      return new String(input);
   }
}
