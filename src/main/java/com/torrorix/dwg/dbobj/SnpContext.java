/*
 * Represents a context record and provides lookups and duplication rules for it. The static
 * getObjectLst runs the base select on the security connection, builds one SnpContext per row and
 * drops rows whose code getter is refused by security; getContextByCode and getDefaultContext are
 * built on it. During duplication the primary key comes from getNextEntId, and the name key from
 * DwgDuplicator.uniqueName over all existing names. duplicateAction resets DefCont before
 * delegating. Each instance also carries two outgoing link objects, listed in LinkLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpContext extends GeneratedSnpContext implements Auditable, DwgMarker {
    /**
     * Supplies the messages for the ScriptException thrown when a key name is not recognised.
     */
    private static ResourceBundle resobject = ResourceBundle.getBundle(decrypt(""));

    // Référence vers les relations 1.n sortantes et entrantes
    // Outgoing relation
    private SnpLinkContextAllocAgent LinkContextAllocAgent = new SnpLinkContextAllocAgent(this);
    private SnpLinkContextPSchemaCont LinkContextPSchemaCont = new SnpLinkContextPSchemaCont(this);
    /**
     * Filled from the two link fields when the instance is created. The link setters below replace
     * those fields but not the entries of this array, so the array keeps the original link objects
     * unless setLinkLst is called.
     */
    protected DwgLink[] LinkLst = {
        LinkContextAllocAgent,
        LinkContextPSchemaCont };

    // Internal identifier of the context object type
    private static final DbInt I_OBJECT = new DbInt(1700L, false);

	public static final String CONTEXT_PREFIX = "";
	public static final String CONTEXT_SUFFIX = "";
	public static final String CONTEXT_KEY = "";


    /**
     * Returns the context with the given code.
     * @return SnpContext
     * @param strContextCode String
     * @param cnxRep DwgConnectConnection
     * @param cnxSec DwgConnectConnection
     * @param dwgs DwgSecurityManager
     * @throws SnpsInexistantObjectException
     * @throws SecurityAccessException
     * @throws Exception
     */
    public static SnpContext getContextByCode(String strContextCode, DwgConnectConnection cnxRep, DwgConnectConnection cnxSec, DwgSecurityManager dwgs) throws SnpsInexistantObjectException,
                                                                                                                                                                  SecurityAccessException, 
                                                                                                                                                                  Exception {

	   	// The code is matched as a type 12 value, and cnxSec is passed for both connection
	   	// arguments of the lookup.
	   	Vector vctLst = SnpContext.getObjectLst(new SnpsParam[] { new SnpsParam(strContextCode, 12, decrypt(""))}, cnxSec, cnxSec, dwgs, decrypt(""));
        // Both zero matches and several matches throw SnpsInexistantObjectException, so a normal
        // return always carries the one matching context.
        if (vctLst.size() != 1) {
            throw new SnpsInexistantObjectException(decrypt(""));
        }
        SnpContext snpContext = (SnpContext)vctLst.elementAt(0);
        // throws an exception if the context code is removed
        snpContext.getContextCode();
        return snpContext;
    }


    /**
     * Returns the default context, or else the first context found.
     * @return SnpContext
     * @param cnxRep DwgConnectConnection
     * @param cnxSec DwgConnectConnection
     * @param dwgs DwgSecurityManager
     * @throws SnpsInexistantObjectException
     * @throws Exception
     */
    public static SnpContext getDefaultContext(DwgConnectConnection cnxRep, DwgConnectConnection cnxSec, DwgSecurityManager dwgs) throws SnpsInexistantObjectException,
                                                                                                                                                                  Exception {
        SnpContext  snpCxt = null;

        // The first query adds a restricting clause and is accepted only when it yields exactly
        // one row. For example, 0 or 2 rows here fall through to the unrestricted second query.
        Vector vctLst = getObjectLst(null, cnxSec, cnxSec, dwgs, decrypt("")); // 1st try
        if (vctLst.size() == 1) {
            snpCxt = (SnpContext)vctLst.elementAt(0);
        }
        if (snpCxt == null) {
            // A null appended part adds nothing to the SQL, so this lists every accessible context
            // and takes the first in result order. An empty list throws.
            vctLst = getObjectLst(null, cnxSec, cnxSec, dwgs, null); // 2nd try
            if (vctLst.size() > 0) {
                snpCxt = (SnpContext)vctLst.elementAt(0);
            }
             else {
                throw new SnpsInexistantObjectException(decrypt(""));
            }
        }
        return snpCxt;
    }


    /**
     * Method getObjectLst.
     * @param paramAry null if all object, else field value filters
     * @param cnxRep
     * @param cnxSec
     * @throws Exception
     * @throws SQLException
     * @return Vector
     */
    public static Vector getObjectLst(SnpsParam[] paramAry, DwgConnectConnection cnxRep, DwgConnectConnection cnxSec, DwgSecurityManager dwgs, String strAppendQueryPart) throws Exception,
                                                                                                                                                      SQLException {
        Vector vctLst = new Vector();

        // only one instance is instancied : used to field description
        SnpContext genobj = new SnpContext(dwgs);

        // The SQL text is the select clause, a separator and the from clause, followed by another
        // separator and the appended part when one is given. Parameters are bound only when
        // paramAry is not null, so they must match the placeholders in that text.
        SnpsQuery snpcq = new SnpsQuery();
        snpcq.setDbConnection(cnxSec.getConnectConnection());
        if (strAppendQueryPart != null) {
            snpcq.setSqlTxt(genobj.getObjectDbGetStdSelectClause() + decrypt("") + genobj.getObjectDbGetStdFromClause() + decrypt("") + strAppendQueryPart);
        }
        else{
        snpcq.setSqlTxt(genobj.getObjectDbGetStdSelectClause() + decrypt("") + genobj.getObjectDbGetStdFromClause());
        }
        if (paramAry != null) {
            snpcq.addParam(paramAry);
        }
        ResultSet rsltSet = snpcq.executeQuery();

        try {
            while (rsltSet.next()) {
                // Each row gets a fresh object whose connections and initial state are set before
                // its fields are read from the current row of the result set.
                SnpContext snpObject = new SnpContext(dwgs);
                // set connection before input and outpout management
                snpObject.setRepositoryConnection(cnxSec);
                snpObject.setSecurityConnection(cnxSec);
                // Object state change! : now, record state is saved state !
                snpObject.setInitialState(1);
                snpObject.getObjectFieldsFromDb(rsltSet);
                // Rows whose context code is refused by security are left out without an error.
                // The returned list can therefore be shorter than the result set.
                try {
                    // throws an exception if the context code is removed
                    snpObject.getContextCode();
                    vctLst.addElement(snpObject);
                }
                catch (SecurityAccessException exeSec) {
                }
            }
        }
        finally {
            // Closing in finally releases the query even when building an object from a row
            // throws.
            snpcq.close();
        }
        // At verbose level 4 or above, the whole resulting vector is written to the log.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log((new StringBuffer(decrypt(""))).append(vctLst).append("\n").toString());
        }
        return vctLst;
    }


    /**
     * Method getSnpObjectIObject, returns the internal identifier of the context object type.
     * @return DbInt
     */
    public static DbInt getSnpObjectIObject() {
        return SnpContext.I_OBJECT;
    }


    /**
     * Creates an object SnpContext and initializes connection fields.
     */
    public SnpContext(DwgSecurityManager ism) 
        throws  SecurityAccessException {
        super(ism);
    }

    // Computes a context name that is not used by any existing context
    protected SnpsParam[] duplicationComputeNewAlternativeKey(String strAlternativeKeyName,
                                                              int nAlternativeKeyId,
                                                              DwgConnectConnection cnxRep, DwgConnectConnection cnxSec, DwgSecurityManager dwgs) throws SQLException,
                                                                                                                                                        ScriptException,
                                                                                                                                                        Exception {
        // Only one alternative key name is supported; any other name throws a ScriptException with
        // a bundle message. For that key, ids other than 0 return null.
        if (strAlternativeKeyName.equals(decrypt(""))  ) {
            if (nAlternativeKeyId == 0  ) {
                // The names of all contexts returned by this query are collected. uniqueName then
                // derives, from this context's name, a new name that is not among them, with 35
                // passed as its last argument.
                Vector vctLst = getObjectLst(null, cnxRep, cnxSec, dwgs, decrypt(""));
                Vector vctName = new Vector();
                Iterator it = vctLst.iterator();

                while (it.hasNext()) {
                    SnpContext snp = (SnpContext) it.next();
                    vctName.add(snp.getContextName());
                }
                String strNewName = DwgDuplicator.uniqueName(getContextName(), vctName, 35);
                return new SnpsParam[] { new SnpsParam(strNewName, 12) };
            }
            else{
            return null;
            }
        }

        throw new ScriptException(resobject.getString(decrypt("")));
    }


    protected SnpsParam[] duplicationComputeNewPrimaryKey(int nAlternativeKeyId,
                                                          DwgConnectConnection cnxRep, DwgConnectConnection cnxSec, DwgSecurityManager dwgs) throws SQLException, Exception {

        // The new primary key is the next id from getNextEntId on the given connections, returned
        // as a single type 2 parameter.
        return new SnpsParam[] { new SnpsParam(getNextEntId(cnxRep, cnxSec, dwgs), 2) };
    }


    /**
     * Method duplicateAction.
     * @param dwgoTarget
     * @param cnxRep
     * @param cnxSec
     * @param dwgs
     * @throws Exception
     */
    protected DwgObject duplicateAction(DwgObject dwgoTarget, DwgConnectConnection cnxRep, DwgConnectConnection cnxSec, DwgSecurityManager dwgs) throws Exception {
        // DefCont is reset before the inherited duplication runs, so the copy carries the reset
        // value rather than the source's value.
        setDefCont("");
        return super.duplicateAction(dwgoTarget, cnxRep, cnxSec, dwgs);
    }


    /**
     * Method getAlternativeKeyLst.
     * @return Vector of alternative key descriptions
     */
    public Vector getAlternativeKeyLst() {
        // Built once, then cached by clearing the flag. The single statement captures the current
        // ContextCode as a type 12 parameter at build time.
        if (isAlternativeKeyRetrieve()) {
            AlternativeKeyLst = new Vector();
            StatementData snpstQry = new StatementData();
            snpstQry.setName(decrypt(""));
            snpstQry.setSql(decrypt(""));
            snpstQry.setParams(new SnpsParam[] { new SnpsParam(ContextCode, 12) });
            AlternativeKeyLst.addElement(snpstQry);
            setAlternativeKeyRetrieve(false);
        }
        return AlternativeKeyLst;
    }


    protected String getExportFileNamePrefix() {
        return decrypt("");
    }


    public SnpLinkContextAllocAgent getLinkContextAllocAgent() {
        return this.LinkContextAllocAgent;
    }


    public SnpLinkContextPSchemaCont getLinkContextPSchemaCont() {
        return this.LinkContextPSchemaCont;
    }


    public DwgLink[] getLinkLst() {
        return this.LinkLst;
    }


    protected String getMemorySize() {
        // taille memory
        return decrypt("");
    }


    /**
     * The instance identifier is IContext, while getObjectInstanceName returns ContextName, so the
     * two describe the same record by id and by name.
     */
    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
        return this.IContext;
    }


    public String getObjectInstanceName() throws SecurityAccessException {
        return this.ContextName;
    }


    public String getTorrorixExternalName() throws Exception {
        return decrypt(""); 
    }


    public void setAlternativeKeyValue(String strAlternativeKeyName, SnpsParam[] pv) throws ScriptException, Exception {
        if (strAlternativeKeyName.equals(decrypt(""))  ) {
            // A single type 12 value sets both ContextCode and ContextName to the same string. Any
            // other value shape is ignored without error.
            if ((pv.length == 1) && (pv[0].getType() == 12)) {
                setContextCode((String)pv[0].getRawValue());
                setContextName((String)pv[0].getRawValue());
            }
            else{
            return;
        }
        }
        else{
        throw new ScriptException(resobject.getString(decrypt("")));
    }
    }


    public void setLinkContextAllocAgent(SnpLinkContextAllocAgent LinkContextAllocAgent) {
        this.LinkContextAllocAgent = LinkContextAllocAgent;
    }


    public void setLinkContextPSchemaCont(SnpLinkContextPSchemaCont LinkContextPSchemaCont) {
        this.LinkContextPSchemaCont = LinkContextPSchemaCont;
    }


    public void setLinkLst(DwgLink[] ol) {
        this.LinkLst = ol;
    }
    
    
    /**
     * Same position-cycled XOR as in the other classes, but with its own five constants, so
     * strings from this class map only through this method.
     */
    private static String decrypt(String encryptedString){
    
    
       char[] decryptedChar = encryptedString.toCharArray();
    
       int n = decryptedChar.length;
       for (int i=0;i<n;i++){
        
        switch (i % 5)
        {
            case 0:  decryptedChar[i] = (char)(decryptedChar[i]  ^  0x73);
              break;
            case 1:  decryptedChar[i]  = (char)(decryptedChar[i] ^ 0x3D);
              break;
            case 2:  decryptedChar[i] = (char)(decryptedChar[i] ^ 0x3C);
              break;
            case 3:  decryptedChar[i] = (char)(decryptedChar[i] ^ 0x14);
              break;
            default: decryptedChar[i] = (char)(decryptedChar[i] ^ 0x69);
        }
        }
        return new String(decryptedChar);
        }
}
