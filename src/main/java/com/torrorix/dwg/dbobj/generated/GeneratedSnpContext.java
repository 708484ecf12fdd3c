/*
 * Maps one database row of a context record onto a Java object with security-checked accessors,
 * and moves it between that object and the database. Reads go through the static getObjectByIdent
 * (one row picked by identifier parameters) or getObjectLst (every row, with optional ordering).
 * Each read creates SnpContext instances, sets their repository and security connections, fills
 * their fields from the ResultSet through getObjectFieldsFromDb and sets their initial state.
 * Writes go through updateAction and insertAction, which assemble SQL from decoded fragments plus
 * the repository technology's date function and bind field values in a fixed order. Deletion is
 * described by getDeleteOrders and getDeleteParam, and IContext is the single identifier that
 * equals, getObjectIdentfiers and the delete parameters all rely on.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpTechno;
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
import java.util.Vector;

/**
 * Abstract, while the static readers instantiate the concrete SnpContext and equals accepts only
 * that type; fields are protected, so subclass code reads and writes them without the checks that
 * the public accessors run.
 */
abstract public class GeneratedSnpContext extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {
//
//  Variables de classe
//

    static final protected String MSG_SNPCONTEXT_NOT_EXIST = ""; //NOI18N

    /**
     * Persisted columns: each one is filled by name in getObjectFieldsFromDb and rendered by
     * toString and toXml; all start null except IContext.
     */
    protected String ConfPassw;
    protected String ContextCode;
    protected String ContextName;
    protected String DefCont;
    protected String ExtVersion;
    /**
     * FirstDate and FirstUser are loaded from the database, but neither updateAction nor
     * insertAction binds them as parameters.
     */
    protected java.sql.Timestamp FirstDate;
    protected String FirstUser;
    protected String IndChange;
    /**
     * Identifier of the record. It starts as an empty DbInt rather than null, so
     * getObjectFieldsFromDb normally updates this same instance in place instead of replacing it.
     */
    protected DbInt IContext = new DbInt();
    protected java.sql.Timestamp LastDate;
    protected String LastUser;

//
//  Constructeur
//

    public GeneratedSnpContext(DwgSecurityManager paSecurityManager)
            throws SecurityAccessException {
        super(paSecurityManager);
    }

    /**
     * Strings are shared because they are immutable, while the Timestamps and the DbInt are copied
     * into new instances, so later changes to the source's mutable values don't reach the copy.
     */
    public GeneratedSnpContext(GeneratedSnpContext paGeneratedSnpContext) {
        super(paGeneratedSnpContext);
        // With a null source, or a null field in the source, this object keeps its own defaults;
        // for IContext that is the fresh DbInt from the field initializer, which runs right after
        // the super call.
        if (paGeneratedSnpContext == null)
            return;
        if (paGeneratedSnpContext.ConfPassw != null)
            ConfPassw = paGeneratedSnpContext.ConfPassw;
        if (paGeneratedSnpContext.ContextCode != null)
            ContextCode = paGeneratedSnpContext.ContextCode;
        if (paGeneratedSnpContext.ContextName != null)
            ContextName = paGeneratedSnpContext.ContextName;
        if (paGeneratedSnpContext.DefCont != null)
            DefCont = paGeneratedSnpContext.DefCont;
        if (paGeneratedSnpContext.ExtVersion != null)
            ExtVersion = paGeneratedSnpContext.ExtVersion;
        // The copy goes through milliseconds, so nanoseconds below a millisecond are lost: a
        // source with nanos 123456789 gives a copy with nanos 123000000.
        if (paGeneratedSnpContext.FirstDate != null)
            FirstDate = new java.sql.Timestamp(paGeneratedSnpContext.FirstDate.getTime());
        if (paGeneratedSnpContext.FirstUser != null)
            FirstUser = paGeneratedSnpContext.FirstUser;
        if (paGeneratedSnpContext.IndChange != null)
            IndChange = paGeneratedSnpContext.IndChange;
        if (paGeneratedSnpContext.IContext != null)
            IContext = new DbInt(paGeneratedSnpContext.IContext);
        if (paGeneratedSnpContext.LastDate != null)
            LastDate = new java.sql.Timestamp(paGeneratedSnpContext.LastDate.getTime());
        if (paGeneratedSnpContext.LastUser != null)
            LastUser = paGeneratedSnpContext.LastUser;
    }

//
//  Accesseurs
//

    public String getConfPassw()
            throws SecurityAccessException {
        // Each getter first runs the inherited getterSecurityControl, and if that throws
        // SecurityAccessException the field is not returned; toString, equals and
        // getObjectIdentfiers read the fields directly and skip this check.
        getterSecurityControl();
        return ConfPassw;
    }

    public String getContextCode()
            throws SecurityAccessException {
        getterSecurityControl();
        return ContextCode;
    }

    public String getContextName()
            throws SecurityAccessException {
        getterSecurityControl();
        return ContextName;
    }

    public String getDefCont()
            throws SecurityAccessException {
        getterSecurityControl();
        return DefCont;
    }

    public String getExtVersion()
            throws SecurityAccessException {
        getterSecurityControl();
        return ExtVersion;
    }

    public java.sql.Timestamp getFirstDate()
            throws SecurityAccessException {
        getterSecurityControl();
        return FirstDate;
    }

    public String getFirstUser()
            throws SecurityAccessException {
        getterSecurityControl();
        return FirstUser;
    }

    public String getIndChange()
            throws SecurityAccessException {
        getterSecurityControl();
        return IndChange;
    }

    /**
     * Returns the live DbInt, not a copy, so a caller that changes it also changes the identifier
     * used by equals, getObjectIdentfiers and getDeleteParam.
     */
    public DbInt getIContext()
            throws SecurityAccessException {
        getterSecurityControl();
        return IContext;
    }

    public java.sql.Timestamp getLastDate()
            throws SecurityAccessException {
        getterSecurityControl();
        return LastDate;
    }

    public String getLastUser()
            throws SecurityAccessException {
        getterSecurityControl();
        return LastUser;
    }

    public void setConfPassw(String pConfPassw)
            throws SecurityAccessException {
        // Each setter runs setterSecurityControl before assigning, then stores the value exactly
        // as given, with no copy and no null check.
        setterSecurityControl();
        ConfPassw = pConfPassw;
    }

    public void setContextCode(String pContextCode)
            throws SecurityAccessException {
        setterSecurityControl();
        ContextCode = pContextCode;
    }

    public void setContextName(String pContextName)
            throws SecurityAccessException {
        setterSecurityControl();
        ContextName = pContextName;
    }

    public void setDefCont(String pDefCont)
            throws SecurityAccessException {
        setterSecurityControl();
        DefCont = pDefCont;
    }

    public void setExtVersion(String pExtVersion)
            throws SecurityAccessException {
        setterSecurityControl();
        ExtVersion = pExtVersion;
    }

    public void setFirstDate(java.sql.Timestamp pFirstDate)
            throws SecurityAccessException {
        setterSecurityControl();
        FirstDate = pFirstDate;
    }

    public void setFirstUser(String pFirstUser)
            throws SecurityAccessException {
        setterSecurityControl();
        FirstUser = pFirstUser;
    }

    public void setIndChange(String pIndChange)
            throws SecurityAccessException {
        setterSecurityControl();
        IndChange = pIndChange;
    }

    /**
     * Null is accepted here; the next getObjectFieldsFromDb then builds a new DbInt, but until
     * then getObjectIdentfiers and getDeleteParam would wrap null.
     */
    public void setIContext(DbInt pIContext)
            throws SecurityAccessException {
        setterSecurityControl();
        IContext = pIContext;
    }

    public void setLastDate(java.sql.Timestamp pLastDate)
            throws SecurityAccessException {
        setterSecurityControl();
        LastDate = pLastDate;
    }

    public void setLastUser(String pLastUser)
            throws SecurityAccessException {
        setterSecurityControl();
        LastUser = pLastUser;
    }

//
//  Non-accesseur
//

    public final String toString() {
        // Appends every field between decoded separators in declaration order; StringBuffer.append
        // writes the text "null" for a null field, so the result never fails on missing values.
        // The debug logging in both readers goes through this method.
        StringBuffer buf = new StringBuffer(decodeString(""));
        buf.append(ConfPassw);
        buf.append(decodeString(""));
        buf.append(ContextCode);
        buf.append(decodeString(""));
        buf.append(ContextName);
        buf.append(decodeString(""));
        buf.append(DefCont);
        buf.append(decodeString(""));
        buf.append(ExtVersion);
        buf.append(decodeString(""));
        buf.append(FirstDate);
        buf.append(decodeString(""));
        buf.append(FirstUser);
        buf.append(decodeString(""));
        buf.append(IndChange);
        buf.append(decodeString(""));
        buf.append(IContext);
        buf.append(decodeString(""));
        buf.append(LastDate);
        buf.append(decodeString(""));
        buf.append(LastUser);
        return new String(buf);
    }

//
//  Fonction de lecture base de données
//

    public synchronized static DwgObject getObjectByIdent(SnpsParam[] paFilter, DwgConnectConnection paConnectionDB, DwgConnectConnection paConnectionDWG, DwgSecurityManager paSecurityManager)
            throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception {
        // Static synchronized, so this method and getObjectLst share the class lock and never run
        // at the same time; the new object's repository and security connections and the query
        // connection all come from paConnectionDWG.
        SnpContext lSnpContext = new SnpContext(paSecurityManager);
        lSnpContext.setRepositoryConnection(paConnectionDWG);
        lSnpContext.setSecurityConnection(paConnectionDWG);
        SnpsQuery lSnpsQuery = new SnpsQuery();
        lSnpsQuery.setDbConnection(paConnectionDWG.getConnectConnection());
        StringBuffer buffer = new StringBuffer();
        // The SQL text joins the select, from and where fragments with decoded separators, and the
        // entries of paFilter are added as the query's parameters.
        buffer.append(lSnpContext.getObjectDbGetStdSelectClause());
        buffer.append(decodeString(""));
        buffer.append(lSnpContext.getObjectDbGetStdFromClause());
        buffer.append(decodeString(""));
        buffer.append(lSnpContext.getObjectDbGetStdWhereClause());
        lSnpsQuery.setSqlTxt(buffer.toString());
        lSnpsQuery.addParam(paFilter);
        try {
            ResultSet lResultSet = lSnpsQuery.executeQuery();
            // Only the first row is loaded and any further rows are ignored; an empty result
            // raises SnpsInexistantObjectException.
            if (lResultSet.next()) {
                lSnpContext.getObjectFieldsFromDb(lResultSet);
                lSnpContext.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0)
                    throw new SnpsInexistantObjectException(decodeString(""));
            } else
                throw new SnpsInexistantObjectException(decodeString(""));
        } finally {
            // Closing in finally releases the query whether loading succeeded or threw, and
            // because the fields were already copied out, the returned object doesn't depend on
            // the closed ResultSet.
            lSnpsQuery.close();
        }
        // At VerboseLevel 4 or higher the loaded object is logged through toString, which includes
        // every field.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(decodeString("") + lSnpContext + "\n");
        }
        return lSnpContext;
    }

    /**
     * Instructions spécifiques à l'objet pour construire le Select.
     */
    protected String getObjectDbGetStdSelectClause() {
        // The clause methods return fixed decoded text and are protected, and the readers call
        // them on an SnpContext instance, so an override in a subclass changes the generated
        // queries.
        return (decodeString(""));
    }

    /**
     * Instructions spécifiques à l'objet pour construire le Select.
     */
    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return (decodeString(""));
    }

    /**
     * Instructions spécifiques à l'objet pour construire le Select.
     */
    protected String getObjectDbGetStdFromClause() {
        return (decodeString(""));
    }

    /**
     * Instructions spécifiques à l'objet pour construire le Select.
     */
    protected String getObjectDbGetStdWhereClause() {
        return (decodeString(""));
    }

    /**
     * Liste des paramètres de l'identifiant sous forme de SnpsParam[].
     */
    public SnpsParam[] getObjectIdentfiers() {
        // Wraps the live IContext with type code 2 in a one-element array; setObjectIdentfiers
        // accepts exactly this shape, so the two methods round-trip the identifier.
        SnpsParam[] lListeRetour = new SnpsParam[1];
        lListeRetour[0] = new SnpsParam(IContext, 2, decodeString(""));
        return lListeRetour;
    }

    final protected void setObjectIdentfiers(SnpsParam[] params)
            throws SecurityAccessException {
        // Any other shape, whether a different length or a different type code, is silently
        // ignored and IContext is left unchanged; a null array throws NullPointerException on
        // params.length.
        if (params.length == 1 && params[0].getType() == 2)
            setIContext((DbInt) params[0].getRawValue());
    }

    public final void updateAction()
            throws java.sql.SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
        SnpsQuery lSnpsQuery = new SnpsQuery();
        // The statement runs on the inherited SecurityConnection, while the date function comes
        // from RepositoryConnection's technology, so both must be set first, as the readers do, or
        // this throws NullPointerException.
        lSnpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
        StringBuffer lRequete = new StringBuffer(decodeString(""));
        // The database's own date function is spliced in as SQL text rather than bound, so the
        // timestamp comes from the database server's clock and not from the Java side.
        lRequete.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct());
        lRequete.append(decodeString(""));
        // The extra fragment is added only when isLastDateLockIntegrity() holds and a LastDate was
        // loaded; for an object whose LastDate is null, it is left out.
        if (isLastDateLockIntegrity() && LastDate != null) {
            lRequete.append(decodeString(""));
        }
        lSnpsQuery.setSqlTxt(lRequete.toString());
        // Parameters are bound in this fixed order, which has to follow the placeholder order of
        // the assembled text. Each getter also runs its security check, so a denied read aborts
        // before anything executes, and the bound user name comes from SecurityToken rather than
        // the LastUser field.
        lSnpsQuery.addParam(getConfPassw(), java.sql.Types.VARCHAR, decodeString(""));
        lSnpsQuery.addParam(getContextCode(), java.sql.Types.VARCHAR, decodeString(""));
        lSnpsQuery.addParam(getContextName(), java.sql.Types.VARCHAR, decodeString(""));
        lSnpsQuery.addParam(getDefCont(), java.sql.Types.VARCHAR, decodeString(""));
        lSnpsQuery.addParam(getExtVersion(), java.sql.Types.VARCHAR, decodeString(""));
        lSnpsQuery.addParam(getIndChange(), java.sql.Types.VARCHAR, decodeString(""));
        lSnpsQuery.addParam(getIContext(), java.sql.Types.NUMERIC, decodeString(""));
        lSnpsQuery.addParam(getLastDate(), java.sql.Types.TIMESTAMP, decodeString(""));
        lSnpsQuery.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR, decodeString(""));
        addLastDateLockIntegrityParams(lSnpsQuery, getLastDate());
        int recordcount = 0;
        try {
            recordcount = lSnpsQuery.executeUpdate();
        } finally {
            lSnpsQuery.close();
        }
        // Exactly one affected row counts as success; zero rows, for example when no row matches
        // the identifier, or more than one row raises ExecutionException2, and the check runs
        // after the query is already closed.
        if (recordcount != 1)
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        // LastUser is set locally only after a successful update, to mirror the session user;
        // LastDate is not refreshed, so the object still holds the value it read earlier.
        setLastUser(SecurityToken.getUserName());
    }

    public final void insertAction()
            throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception {
        SnpsQuery lSnpsQuery = new SnpsQuery();
        lSnpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
        // Here the session user name is embedded as quoted literal text through
        // GeneratedSnpUserProf.quoteSqlLiteral, twice, each time after the date function, instead
        // of being bound as updateAction binds it.
        StringBuffer lRequete = new StringBuffer(decodeString("")); //NOI18N
        lRequete.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct());
        lRequete.append(decodeString(""));
        lRequete.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()));
        lRequete.append(decodeString(""));
        lRequete.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct());
        lRequete.append(decodeString(""));
        lRequete.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()));
        lRequete.append(decodeString(""));
        lSnpsQuery.setSqlTxt(lRequete.toString());
        // Seven parameters, ConfPassw through IContext, in this fixed order; neither LastDate nor
        // the user name is bound.
        lSnpsQuery.addParam(getConfPassw(), java.sql.Types.VARCHAR, decodeString(""));
        lSnpsQuery.addParam(getContextCode(), java.sql.Types.VARCHAR, decodeString(""));
        lSnpsQuery.addParam(getContextName(), java.sql.Types.VARCHAR, decodeString(""));
        lSnpsQuery.addParam(getDefCont(), java.sql.Types.VARCHAR, decodeString(""));
        lSnpsQuery.addParam(getExtVersion(), java.sql.Types.VARCHAR, decodeString(""));
        lSnpsQuery.addParam(getIndChange(), java.sql.Types.VARCHAR, decodeString(""));
        lSnpsQuery.addParam(getIContext(), java.sql.Types.NUMERIC, decodeString(""));
        try {
            // The affected row count is discarded, so only an exception from executeUpdate signals
            // a problem; the query is closed in finally either way.
            lSnpsQuery.executeUpdate();
        } finally {
            lSnpsQuery.close();
        }
    }

    public boolean equals(Object paObject) {
        // Only SnpContext instances can be equal, so any other subclass of GeneratedSnpContext
        // never is. The comparison uses IContext alone, through equalsNullSafe, so two objects
        // with different names but the same identifier are equal.
        if (paObject == null || !(paObject instanceof SnpContext)) {
            return false;
        }
        return SnpsTools.equalsNullSafe(IContext, ((GeneratedSnpContext) paObject).IContext);
    }

    /**
     * Initialisation des champs de l'objet à partir du résultat de la requête.
     */
    final protected void getObjectFieldsFromDb(ResultSet paResultSet)
            throws Exception, java.sql.SQLException {
        // Columns are read by name, so their order in the select clause doesn't matter, but every
        // name has to be present in the result.
        ConfPassw = paResultSet.getString(decodeString(""));
        ContextCode = paResultSet.getString(decodeString(""));
        ContextName = paResultSet.getString(decodeString(""));
        DefCont = paResultSet.getString(decodeString(""));
        ExtVersion = paResultSet.getString(decodeString(""));
        FirstDate = paResultSet.getTimestamp(decodeString(""));
        FirstUser = paResultSet.getString(decodeString(""));
        IndChange = paResultSet.getString(decodeString(""));
        // getLong returns 0 for SQL NULL, so wasNull, called right after each read, is what tells
        // a NULL column apart from a real 0. An existing IContext is updated in place, so anyone
        // holding the DbInt from getIContext sees the new value.
        if (IContext == null) {
            IContext = new DbInt(paResultSet.getLong(decodeString("")), paResultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0)
                IContext.setValue(paResultSet.getLong(decodeString("")), paResultSet.wasNull());
        } else {
            IContext.setValue(paResultSet.getLong(decodeString("")), paResultSet.wasNull());
        }
        LastDate = paResultSet.getTimestamp(decodeString(""));
        LastUser = paResultSet.getString(decodeString(""));
        // Called last, so that non-persistent fields are derived from the fully loaded values.
        initializeNonPersistantFields();
    }

    /**
     * Fonction de construction des objets depuis une base de donnée.
     */
    public synchronized static Vector getObjectLst(SnpsParam[] paFilter, DwgConnectConnection paConnectionDB, DwgConnectConnection paConnectionDWG, DwgSecurityManager paSecurityManager, String paOrderBy)
            throws Exception, java.sql.SQLException {

        int setupFlag = GeneratedSnpConnect.setupFlag;

        // Results go into a raw Vector in result-set order; a query with no rows yields an empty
        // Vector, never null.
        Vector lVector = new Vector();
        GeneratedSnpContext lGeneratedSnpContext = new SnpContext(paSecurityManager);
        SnpsQuery lSnpsQuery = new SnpsQuery();
        lSnpsQuery.setDbConnection(paConnectionDWG.getConnectConnection());
        String lSelectClause = lGeneratedSnpContext.getObjectDbGetStdSelectClause();
        // paOrderBy is appended verbatim as SQL text after the select and from fragments, not
        // bound, so the caller supplies it ready to run.
        if (paOrderBy != null) {
            lSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lSelectClause)).append(decodeString("")) //NOI18N
                    .append(lGeneratedSnpContext.getObjectDbGetStdFromClause()).append(decodeString("")) //NOI18N  //NOI18N
                    .append(paOrderBy).toString());
        }
        if (paOrderBy == null || setupFlag != 0) {
            lSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lSelectClause)).append(decodeString("")) //NOI18N
                    .append(lGeneratedSnpContext.getObjectDbGetStdFromClause()).toString());
        }
        // A null filter binds no parameters at all.
        if (paFilter != null)
            lSnpsQuery.addParam(paFilter);
        try {
            ResultSet lResultSet = lSnpsQuery.executeQuery();

            // With the flag set, one object is read before the cursor is advanced
            if (setupFlag != 0) {
                SnpContext lCreatedObject = new SnpContext(paSecurityManager);
                lCreatedObject.setRepositoryConnection(paConnectionDWG);
                lCreatedObject.setSecurityConnection(paConnectionDWG);
                lCreatedObject.getObjectFieldsFromDb(lResultSet);
                lCreatedObject.setInitialState(1);
                lVector.addElement(lCreatedObject);
            } // if
            // Each row gets its own SnpContext with the same wiring and initial state as
            // getObjectByIdent, so list items can be updated or deleted just like an object read
            // singly.
            while (lResultSet.next()) {
                SnpContext lCreatedObject = new SnpContext(paSecurityManager);
                lCreatedObject.setRepositoryConnection(paConnectionDWG);
                lCreatedObject.setSecurityConnection(paConnectionDWG);
                lCreatedObject.getObjectFieldsFromDb(lResultSet);
                lCreatedObject.setInitialState(1);
                lVector.addElement(lCreatedObject);
            } //loop
        } finally {
            lSnpsQuery.close();
        }
        // Vector.toString renders each element through its own toString, so at this level every
        // loaded field of every row is logged.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(decodeString("") + lVector + "\n");
        }
        return lVector;
    }

    /**
     * Flux XML pour la partie donnée de l'objet.
     */
    public final String toXml()
            throws SecurityAccessException {


        int setupFlag = GeneratedSnpConnect.setupFlag;

        // Each field adds an opening fragment, then either its value between decoded fragments or
        // a separate fragment for null, then closing fragments, in the same field order as
        // toString. Every value goes through its security-checked getter, called twice for a
        // non-null field, so the first denied field aborts the whole method.
        StringBuffer lXml = new StringBuffer();
        lXml.append(decodeString("")); //NOI18N
        lXml.append(decodeString("")); //NOI18N
        if (getConfPassw() != null) {
            lXml.append(decodeString("") + getConfPassw().toString() + decodeString("")); //NOI18N  //NOI18N

            if (setupFlag != 0)
                lXml.append(decodeString("")); //NOI18N

        } else {
            lXml.append(decodeString("")); //NOI18N
        } // if
        lXml.append(decodeString("")); //NOI18N
        lXml.append(decodeString("")); //NOI18N

        if (getContextCode() != null) {
            lXml.append(decodeString("") + getContextCode().toString() + decodeString("")); //NOI18N  //NOI18N

            if (setupFlag != 0)
                lXml.append(decodeString("")); //NOI18N

        } else {
            lXml.append(decodeString("")); //NOI18N
        } // if
        lXml.append(decodeString("")); //NOI18N
        lXml.append(decodeString("")); //NOI18N

        if (getContextName() != null) {
            lXml.append(decodeString("") + getContextName().toString() + decodeString("")); //NOI18N  //NOI18N

            if (setupFlag != 0)
                lXml.append(decodeString("")); //NOI18N

        } else {
            lXml.append(decodeString("")); //NOI18N
        } // if
        lXml.append(decodeString("")); //NOI18N
        lXml.append(decodeString("")); //NOI18N

        if (getDefCont() != null) {
            lXml.append(decodeString("") + getDefCont().toString() + decodeString("")); //NOI18N  //NOI18N

            if (setupFlag != 0)
                lXml.append(decodeString("")); //NOI18N

        } else {
            lXml.append(decodeString("")); //NOI18N
        } // if
        lXml.append(decodeString("")); //NOI18N
        lXml.append(decodeString("")); //NOI18N

        if (getExtVersion() != null) {
            lXml.append(decodeString("") + getExtVersion().toString() + decodeString("")); //NOI18N  //NOI18N

            if (setupFlag != 0)
                lXml.append(decodeString("")); //NOI18N

        } else {
            lXml.append(decodeString("")); //NOI18N
        } // if
        lXml.append(decodeString("")); //NOI18N
        lXml.append(decodeString("")); //NOI18N

        // Timestamp.toString renders this as yyyy-mm-dd hh:mm:ss.fffffffff.
        if (getFirstDate() != null) {
            lXml.append(decodeString("") + getFirstDate().toString() + decodeString("")); //NOI18N  //NOI18N

            if (setupFlag != 0)
                lXml.append(decodeString("")); //NOI18N

        } else {
            lXml.append(decodeString("")); //NOI18N
        } // if
        lXml.append(decodeString("")); //NOI18N
        lXml.append(decodeString("")); //NOI18N

        if (getFirstUser() != null) {
            lXml.append(decodeString("") + getFirstUser().toString() + decodeString("")); //NOI18N  //NOI18N

            if (setupFlag != 0)
                lXml.append(decodeString("")); //NOI18N

        } else {
            lXml.append(decodeString("")); //NOI18N
        } // if
        lXml.append(decodeString("")); //NOI18N
        lXml.append(decodeString("")); //NOI18N

        if (getIndChange() != null) {
            lXml.append(decodeString("") + getIndChange().toString() + decodeString("")); //NOI18N  //NOI18N

            if (setupFlag != 0)
                lXml.append(decodeString("")); //NOI18N

        } else {
            lXml.append(decodeString("")); //NOI18N
        } // if
        lXml.append(decodeString("")); //NOI18N
        lXml.append(decodeString("")); //NOI18N

        if (getIContext() != null) {
            lXml.append(decodeString("") + getIContext().toString() + decodeString("")); //NOI18N  //NOI18N

            if (setupFlag != 0)
                lXml.append(decodeString("")); //NOI18N

        } else {
            lXml.append(decodeString("")); //NOI18N
        } // if
        lXml.append(decodeString("")); //NOI18N
        lXml.append(decodeString("")); //NOI18N

        if (getLastDate() != null) {
            lXml.append(decodeString("") + getLastDate().toString() + decodeString("")); //NOI18N  //NOI18N

            if (setupFlag != 0)
                lXml.append(decodeString("")); //NOI18N

        } else {
            lXml.append(decodeString("")); //NOI18N
        } // if
        lXml.append(decodeString("")); //NOI18N
        lXml.append(decodeString("")); //NOI18N

        if (getLastUser() != null) {
            lXml.append(decodeString("") + getLastUser().toString() + decodeString("")); //NOI18N  //NOI18N

            if (setupFlag != 0)
                lXml.append(decodeString("")); //NOI18N

        } else {
            lXml.append(decodeString("")); //NOI18N
        } // if
        lXml.append(decodeString("")); //NOI18N
        lXml.append(decodeString("")); //NOI18N
        return lXml.toString();
    }

    /**
     * Ordres Sql de destruction en base de donnée.
     */
    protected String[] getDeleteOrders() {
        // A single delete statement, whose parameters come from getDeleteParam.
        return new String[]{new String(decodeString(""))};
    }

    /**
     * Paramètres nécessaire pour détruire l'objet.
     */
    protected java.util.Vector getDeleteParam() {
        Vector lVector = new Vector();
        // Binds only the live IContext, with the same type code as getObjectIdentfiers, so the
        // delete targets whatever identifier the object holds when the parameters are built.
        lVector.addElement(new SnpsParam(IContext, 2, decodeString("")));
        return lVector;
    }

    /**
     * Returns a fixed value that doesn't depend on the object's fields.
     */
    public String getObjectLocation() {
        return "";
    }
    /**
     * XORs each character with one of five constants picked by its position modulo 5, so positions
     * 0, 5 and 10 share a constant. The length is kept, and running the method on its own output
     * restores the input.
     */
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            int index = i;
            chars[index] = (char)(chars[index] ^ ((i % 5) == 0 ? 2 : ((i % 5) == 1 ? 53 : ((i % 5) == 2 ? 126 : ((i % 5) == 3 ? 51 : 100)))));
        }
        return new String(chars);
    }
}
