/*
 * Holds one join record (foreign-key name, the IDs of the two tables, the rule columns and the
 * audit columns) and moves it between the repository database and Java. The static
 * getObjectByIdent and getObjectLst run a SELECT built from the clause methods, and
 * getObjectFieldsFromDb copies each column of a row into the fields. insertAction and updateAction
 * write the fields back through bound parameters in one fixed order, and getDeleteOrders with
 * getDeleteParam give a delete keyed only on IJoin. Every getter and setter first runs a security
 * check, so reading or changing any field can throw SecurityAccessException. Objects built by the
 * static loaders get both connections set; insertAction and updateAction read
 * RepositoryConnection, so any other instance needs it set before they run.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public abstract class GeneratedSnpJoin
        extends DwgObject
        implements Editable, Insertable, Labeled, Updatable, Deletable {
    //  Colonnes de la table :
    // ----------------------------------
    protected DbInt    PkIMod = new DbInt();
    /**
     * The DbInt columns start as empty holders rather than null, so getObjectFieldsFromDb can
     * refill them in place with setValue; they only become null if a setter is given null, and
     * then the next load allocates a fresh holder.
     */
    protected DbInt    ITableFk = new DbInt();
    protected DbInt    ITablePk = new DbInt();
    /**
     * String columns start as null and stay null until a load, a copy or a setter assigns them;
     * toString and toXml both tolerate null here.
     */
    protected String   FkName;
    protected String   CheckFlow;
    protected String   CheckStat;
    protected String   PkCatalog;
    protected String   PkSchema;
    protected String   PkTableName;
    protected String   FkType;
    protected String   DelRule;
    protected String   UpdRule;
    protected String   Defer;
    /**
     * FirstDate and FirstUser are filled only from the result set or the copy constructor; neither
     * insertAction nor updateAction binds them as parameters.
     */
    protected Timestamp FirstDate;
    protected String   FirstUser;
    /**
     * IJoin is the only identifying column: equals compares it, getObjectIdentfiers exports it,
     * and getDeleteParam binds it for the delete, so two objects with the same IJoin are treated
     * as the same record.
     */
    protected DbInt    IJoin = new DbInt();
    /**
     * ITxtComplex uses DbITxt rather than DbInt, yet it is read with getLong and bound as
     * Types.NUMERIC, so its stored form is numeric; setITxtComplex also accepts a DbInt and wraps
     * it.
     */
    protected DbITxt   ITxtComplex = new DbITxt();
    protected String   IndActive;
    protected String   IndChange;
    protected DbInt    IntVersion = new DbInt();
    protected String   ExtVersion;
    /**
     * LastDate is the value that updateAction passes to addLastDateLockIntegrityParams when lock
     * integrity is on, so it must hold the date that was read, not a newer one, for the update to
     * match the row.
     */
    protected Timestamp LastDate;
    protected String   LastUser;
    protected String   PkTableAlias;
    //  Constantes statiques :
    // ----------------------
    protected static final String MSG_SNPJOIN_NOT_EXIST  = "";

    //  Constructeurs :
    // ---------------
    public GeneratedSnpJoin(final DwgSecurityManager _sm) throws SecurityAccessException {
        // Only forwards the security manager to DwgObject; any SecurityAccessException comes from
        // there, and every field keeps its declared default.
        super(_sm);
    }

    /**
     * Builds an independent copy of another join: immutable Strings are shared, while the
     * Timestamp and the DbInt/DbITxt holders get new objects, so later changes to one object's
     * holders do not reach the other.
     */
    public GeneratedSnpJoin(final GeneratedSnpJoin _o) {
        super(_o);
        // A null source is allowed and yields an object with only the defaults set by super and
        // the field initialisers.
        if (_o == null) {
            return;
        }
        // Each field is copied only when the source's value is non-null, so a null in the source
        // leaves this object's default in place, for example an empty DbInt instead of null for
        // ITableFk.
        if (_o.CheckFlow != null) CheckFlow = _o.CheckFlow;
        if (_o.CheckStat != null) CheckStat = _o.CheckStat;
        if (_o.Defer != null) Defer = _o.Defer;
        if (_o.DelRule != null) DelRule = _o.DelRule;
        if (_o.ExtVersion != null) ExtVersion = _o.ExtVersion;
        // Timestamp is mutable, so a new one is built from the source's milliseconds instead of
        // sharing the instance.
        if (_o.FirstDate != null) FirstDate = new Timestamp(_o.FirstDate.getTime());
        if (_o.FirstUser != null) FirstUser = _o.FirstUser;
        if (_o.FkName != null) FkName = _o.FkName;
        if (_o.FkType != null) FkType = _o.FkType;
        if (_o.IndActive != null) IndActive = _o.IndActive;
        if (_o.IndChange != null) IndChange = _o.IndChange;
        // The DbInt copy constructor is used so that the copy holds its own holder object; a later
        // setValue during a load of one object then leaves the other unchanged.
        if (_o.IntVersion != null) IntVersion = new DbInt(_o.IntVersion);
        if (_o.IJoin != null) IJoin = new DbInt(_o.IJoin);
        if (_o.ITableFk != null) ITableFk = new DbInt(_o.ITableFk);
        if (_o.ITablePk != null) ITablePk = new DbInt(_o.ITablePk);
        if (_o.ITxtComplex != null) ITxtComplex = new DbITxt(_o.ITxtComplex);
        if (_o.LastDate != null) LastDate = new Timestamp(_o.LastDate.getTime());
        if (_o.LastUser != null) LastUser = _o.LastUser;
        if (_o.PkCatalog != null) PkCatalog = _o.PkCatalog;
        if (_o.PkIMod != null) PkIMod = new DbInt(_o.PkIMod);
        if (_o.PkSchema != null) PkSchema = _o.PkSchema;
        if (_o.PkTableAlias != null) PkTableAlias = _o.PkTableAlias;
        if (_o.PkTableName != null) PkTableName = _o.PkTableName;
        if (_o.UpdRule != null) UpdRule = _o.UpdRule;
    }

    //  Accesseurs :
    // -------------
    public String getCheckFlow() throws SecurityAccessException {
        // The security check runs before the value is read; if it throws, the caller gets the
        // exception and no value.
        getterSecurityControl();
        return CheckFlow;
    }

    public String getCheckStat() throws SecurityAccessException {
        getterSecurityControl();
        return CheckStat;
    }

    public String getDefer() throws SecurityAccessException {
        getterSecurityControl();
        return Defer;
    }

    public String getDelRule() throws SecurityAccessException {
        getterSecurityControl();
        return DelRule;
    }

    public String getExtVersion() throws SecurityAccessException {
        getterSecurityControl();
        return ExtVersion;
    }

    public Timestamp getFirstDate() throws SecurityAccessException {
        getterSecurityControl();
        return FirstDate;
    }

    public String getFirstUser() throws SecurityAccessException {
        getterSecurityControl();
        return FirstUser;
    }

    /** Nom de la clé étrangère
     */
    public String getFkName() throws SecurityAccessException {
        getterSecurityControl();
        return FkName;
    }

    public String getFkType() throws SecurityAccessException {
        getterSecurityControl();
        return FkType;
    }

    public String getIndActive() throws SecurityAccessException {
        getterSecurityControl();
        return IndActive;
    }

    public String getIndChange() throws SecurityAccessException {
        getterSecurityControl();
        return IndChange;
    }

    /**
     * The returned DbInt is the field itself, not a copy, so calling setValue on it changes this
     * object directly; the same holds for the other DbInt and DbITxt getters.
     */
    public DbInt getIntVersion() throws SecurityAccessException {
        getterSecurityControl();
        return IntVersion;
    }

    public DbInt getIJoin() throws SecurityAccessException {
        getterSecurityControl();
        return IJoin;
    }

    /** ID de la table contenant la clé étrangere
     */
    public DbInt getITableFk() throws SecurityAccessException {
        getterSecurityControl();
        return ITableFk;
    }

    /** ID de la table contenant la clé primaire
     */
    public DbInt getITablePk() throws SecurityAccessException {
        getterSecurityControl();
        return ITablePk;
    }

    public DbITxt getITxtComplex() throws SecurityAccessException {
        getterSecurityControl();
        return ITxtComplex;
    }

    public Timestamp getLastDate() throws SecurityAccessException {
        getterSecurityControl();
        return LastDate;
    }

    public String getLastUser() throws SecurityAccessException {
        getterSecurityControl();
        return LastUser;
    }

    public String getPkCatalog() throws SecurityAccessException {
        getterSecurityControl();
        return PkCatalog;
    }

    public DbInt getPkIMod() throws SecurityAccessException {
        getterSecurityControl();
        return PkIMod;
    }

    public String getPkSchema() throws SecurityAccessException {
        getterSecurityControl();
        return PkSchema;
    }

    public String getPkTableAlias() throws SecurityAccessException {
        getterSecurityControl();
        return PkTableAlias;
    }

    public String getPkTableName() throws SecurityAccessException {
        getterSecurityControl();
        return PkTableName;
    }

    public String getUpdRule() throws SecurityAccessException {
        getterSecurityControl();
        return UpdRule;
    }

    //  Mutateurs :
    // ------------
    public void setCheckFlow(final String _i) throws SecurityAccessException {
        // Every setter runs setterSecurityControl before assigning, and each accepts null, which
        // later shows up as a null field in toString and as the null branch in toXml.
        setterSecurityControl();
        CheckFlow = _i;
    }

    public void setCheckStat(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        CheckStat = _i;
    }

    public void setDefer(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        Defer = _i;
    }

    public void setDelRule(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        DelRule = _i;
    }

    public void setExtVersion(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        ExtVersion = _i;
    }

    /**
     * The given Timestamp is stored as is, so the caller and this object share it and a later
     * change by the caller is visible here.
     */
    public void setFirstDate(final Timestamp _i) throws SecurityAccessException {
        setterSecurityControl();
        FirstDate = _i;
    }

    public void setFirstUser(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        FirstUser = _i;
    }

    /** Nom de la clé étrangere
     */
    public void setFkName(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        FkName = _i;
    }

    public void setFkType(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        FkType = _i;
    }

    public void setIndActive(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        IndActive = _i;
    }

    public void setIndChange(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        IndChange = _i;
    }

    /**
     * A null passed here replaces the holder itself; getObjectFieldsFromDb handles that case by
     * allocating a new DbInt instead of calling setValue on null.
     */
    public void setIntVersion(final DbInt _i) throws SecurityAccessException {
        setterSecurityControl();
        IntVersion = _i;
    }

    public void setIJoin(final DbInt _i) throws SecurityAccessException {
        setterSecurityControl();
        IJoin = _i;
    }

    /** ID de la table contenant la clé étrangere
     */
    public void setITableFk(final DbInt _i) throws SecurityAccessException {
        setterSecurityControl();
        ITableFk = _i;
    }

    /** ID de la table contenant la clé primaire
     */
    public void setITablePk(final DbInt _i) throws SecurityAccessException {
        setterSecurityControl();
        ITablePk = _i;
    }

    public void setITxtComplex(final DbITxt _i) throws SecurityAccessException {
        setterSecurityControl();
        ITxtComplex = _i;
    }

    /**
     * Converts the DbInt into a new DbITxt and delegates, so the security check runs once, inside
     * the DbITxt setter.
     */
    public void setITxtComplex(final DbInt _i) throws SecurityAccessException {
        setITxtComplex(new DbITxt(_i));
    }

    public void setLastDate(final Timestamp _i) throws SecurityAccessException {
        setterSecurityControl();
        LastDate = _i;
    }

    public void setLastUser(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        LastUser = _i;
    }

    public void setPkCatalog(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        PkCatalog = _i;
    }

    public void setPkIMod(final DbInt _i) throws SecurityAccessException {
        setterSecurityControl();
        PkIMod = _i;
    }

    public void setPkSchema(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        PkSchema = _i;
    }

    public void setPkTableAlias(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        PkTableAlias = _i;
    }

    public void setPkTableName(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        PkTableName = _i;
    }

    public void setUpdRule(final String _i) throws SecurityAccessException {
        setterSecurityControl();
        UpdRule = _i;
    }

    //  Méthodes publiques :
    // ---------------------
    public final String toString() {
        // Joins every column into one line for logging, each value preceded by its own label, in
        // the same column order as toXml; null fields are written as the text null by
        // StringBuffer.append, and the getters are bypassed, so no security check runs here.
        return new String(new StringBuffer(decode("")).append(CheckFlow).
                append(decode("")).append(CheckStat).
                append(decode("")).append(Defer).
                append(decode("")).append(DelRule).
                append(decode("")).append(ExtVersion).
                append(decode("")).append(FirstDate).
                append(decode("")).append(FirstUser).
                append(decode("")).append(FkName).
                append(decode("")).append(FkType).
                append(decode("")).append(IndActive).
                append(decode("")).append(IndChange).
                append(decode("")).append(IntVersion).
                append(decode("")).append(IJoin).
                append(decode("")).append(ITableFk).
                append(decode("")).append(ITablePk).
                append(decode("")).append(ITxtComplex).
                append(decode("")).append(LastDate).
                append(decode("")).append(LastUser).
                append(decode("")).append(PkCatalog).
                append(decode("")).append(PkIMod).
                append(decode("")).append(PkSchema).
                append(decode("")).append(PkTableAlias).
                append(decode("")).append(PkTableName).
                append(decode("")).append(UpdRule).
                toString());
    }

    /** Fonction de lecture de la table correspondante en BD
     * @param _bf : tableau des paramètres d'identification
     * @param _cRepositoryConnection : connexion de travail au Repository
     * @param _cSecurityConnection : connexion de sécurité
     * @param _sm : gestionnaire de sécurité
     * @return une occurrence de SnpJoin
     * @throws SnpsInexistantObjectException
    * */
    public static synchronized DwgObject getObjectByIdent (
            final SnpsParam[] _bf,
            final DwgConnectConnection _cRepositoryConnection,
            final DwgConnectConnection _cSecurityConnection,
            final DwgSecurityManager _sm) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
        //------------------------------------------------------------
        SnpsQuery cQuery;
        //------------------------------------------------------------
        final SnpJoin cSnpJoin = new SnpJoin(_sm);
        // Both connections are set on the new object before it is returned, so the caller can
        // immediately run updateAction or insertAction on it, since both use RepositoryConnection.
        cSnpJoin.setRepositoryConnection(_cRepositoryConnection);
        cSnpJoin.setSecurityConnection(_cSecurityConnection);

        // The query runs on the repository connection passed in, not on any connection held by the
        // new object.
        cQuery = new SnpsQuery();
        cQuery.setDbConnection(_cRepositoryConnection.getConnectConnection());
        // The SQL is the select, from and where clauses of the SnpJoin instance joined with
        // separators, so the where clause decides how many placeholders _bf must fill.
        cQuery.setSqlTxt(new StringBuffer(String.valueOf(cSnpJoin.getObjectDbGetStdSelectClause())).
                append(decode("")).append(cSnpJoin.getObjectDbGetStdFromClause()).
                append(decode("")).append(cSnpJoin.getObjectDbGetStdWhereClause()).toString());
        // Gestion des paramètres :
        // -------------------------
        cQuery.addParam(_bf);
        // The labelled block lets a found row skip the exception with break, while every other
        // path through it reaches the throw.
        queried: {
            // The try has no catch: an SQLException from executeQuery or a loading error
            // propagates to the caller after the finally block closes the query.
            try {
                final ResultSet _rs = cQuery.executeQuery();
                // Only the first row is read; further rows matching the identifiers are ignored.
                if (_rs.next()) {
                    cSnpJoin.getObjectFieldsFromDb(_rs);
                    // Initial state 1 is the value the loaders use for an object freshly read from
                    // the database; getObjectLst sets the same value on each element.
                    cSnpJoin.setInitialState(1);
                    if (GeneratedSnpConnect.setupFlag == 0) {
                        break queried;
                    }
                }
                // An empty result set reaches this throw, so a missing join is reported as
                // SnpsInexistantObjectException rather than as a null return.
                throw new SnpsInexistantObjectException(decode(""));
            }
            finally {
                // Closing in finally releases the query whether the row was found, missing, or
                // loading failed.
                cQuery.close();
            }
        }

        // At verbose level 4 or higher the loaded object is logged through toString, which reads
        // the fields directly.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(
                    new StringBuffer(decode("")).append(cSnpJoin).append("\n").toString());
        }
        return cSnpJoin;
    }

    //--------------------------------------
    protected String getObjectDbGetStdSelectClause() {
        // Supplies the column list of the SELECT used by both static loaders;
        // getObjectFieldsFromDb reads columns by name, so the list must contain every column it
        // asks for.
        return decode("");
    }

    //--------------------------------------
    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return decode("");
    }

    //--------------------------------------
    protected String getObjectDbGetStdFromClause() {
        return decode("");
    }

    //--------------------------------------
    protected String getObjectDbGetStdWhereClause() {
        return decode("");
    }

    //--------------------------------------
    public SnpsParam[] getObjectIdentfiers() {
        // Exports the identity as a one-element array holding IJoin with type code 2, the same
        // shape that setObjectIdentfiers accepts and that getDeleteParam builds.
        final SnpsParam[] bf = new SnpsParam[1];
        bf[0] = new SnpsParam(IJoin, 2, decode(""));
        return bf;
    }

    //--------------------------------------
    protected final void setObjectIdentfiers(final SnpsParam[] bf) throws SecurityAccessException {
        // Input of any other shape is ignored without error: for example a two-element array, or
        // one element whose type is not 2, returns with IJoin unchanged; a null array throws
        // NullPointerException at bf.length.
        if ((bf.length != 1) || (bf[0].getType() != 2)) {
            return;
        }
        // The raw value is cast to DbInt, so a parameter of type 2 that holds another class raises
        // ClassCastException, and the assignment goes through setIJoin and its security check.
        setIJoin((DbInt) bf[0].getRawValue());
    }

    /**
     * Writes every editable column back in one UPDATE and requires exactly one affected row; the
     * SQL text is built first, then the parameters are bound in the order the text expects, then
     * the optional lock-integrity parameters are added last.
     */
    public void updateAction() throws SQLException, SecurityAccessException, ExecutionException2,
            SnpsQueryException, Exception {
        String sLastDate;
        //------------------------------------------------------------
        int nResult;
        SnpsQuery cQuery;
        // Requete de mise à jour :
        // ------------------------
        cQuery = new SnpsQuery();
        cQuery.setDbConnection(RepositoryConnection.getConnectConnection());
        // The repository technology supplies its own date function, which is placed into the SQL
        // text itself, so the database clock rather than the Java clock provides the new date.
        sLastDate = new StringBuffer(decode("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode("")).toString();
        // The extra condition is appended only when lock integrity is enabled and a LastDate is
        // known; a new object with a null LastDate is updated without it.
        if (this.isLastDateLockIntegrity() && (this.LastDate != null))
        {
            sLastDate += decode("");
        }
        cQuery.setSqlTxt(sLastDate);
        // Each addParam fills the next placeholder, so this order must stay in step with the SQL
        // text; inserting or moving one line shifts every following value into the wrong column.
        cQuery.addParam(getCheckFlow(), Types.VARCHAR, decode(""));
        cQuery.addParam(getCheckStat(), Types.VARCHAR, decode(""));
        cQuery.addParam(getDefer(), Types.VARCHAR, decode(""));
        cQuery.addParam(getDelRule(), Types.VARCHAR, decode(""));
        cQuery.addParam(getExtVersion(), Types.VARCHAR, decode(""));
        cQuery.addParam(getFkName(), Types.VARCHAR, decode(""));
        cQuery.addParam(getFkType(), Types.VARCHAR, decode(""));
        cQuery.addParam(getIndActive(), Types.VARCHAR, decode(""));
        cQuery.addParam(getIndChange(), Types.VARCHAR, decode(""));
        cQuery.addParam(getIntVersion(), Types.NUMERIC, decode(""));
        cQuery.addParam(getIJoin(), Types.NUMERIC, decode(""));
        cQuery.addParam(getITableFk(), Types.NUMERIC, decode(""));
        cQuery.addParam(getITablePk(), Types.NUMERIC, decode(""));
        cQuery.addParam(getITxtComplex(), Types.NUMERIC, decode(""));
        cQuery.addParam(getLastDate(), Types.TIMESTAMP, decode(""));
        // The current user's name from the security token is bound here, not the LastUser field,
        // so the stored user reflects whoever runs the update.
        cQuery.addParam(SecurityToken.getUserName(), Types.VARCHAR, decode(""));
        cQuery.addParam(getPkCatalog(), Types.VARCHAR, decode(""));
        cQuery.addParam(getPkIMod(), Types.NUMERIC, decode(""));
        cQuery.addParam(getPkSchema(), Types.VARCHAR, decode(""));
        cQuery.addParam(getPkTableAlias(), Types.VARCHAR, decode(""));
        cQuery.addParam(getPkTableName(), Types.VARCHAR, decode(""));
        cQuery.addParam(getUpdRule(), Types.VARCHAR, decode(""));
        // ------------------------
        addLastDateLockIntegrityParams(cQuery, getLastDate());
        try {
            // The row count is kept so it can be checked after the query is closed.
            nResult = cQuery.executeUpdate();
        }
        finally {
            cQuery.close();
        }
        // Any count other than one, for example zero rows when the conditions match nothing,
        // raises ExecutionException2; on success only LastUser is refreshed in memory, from the
        // same security-token name that was sent to the database, while LastDate keeps the value
        // read earlier.
        if (nResult != 1) {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
        // Idem dans le cache local :
        // ---------------------------
        setLastUser(SecurityToken.getUserName());
    }

    /** Insertion dans la table des joins
     */
    public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
        // Inserts the record with a single statement; the two date and two user values are written
        // into the SQL text, and the remaining columns are bound as parameters.
        SnpsQuery cQuery;
        // Requete d'insertion :
        // ---------------------
        cQuery = new SnpsQuery();
        cQuery.setDbConnection(RepositoryConnection.getConnectConnection());
        // The date function and the user name each appear twice in the text; the name goes through
        // quoteSqlLiteral because it is placed into the SQL as a literal rather than bound as a
        // parameter.
        cQuery.setSqlTxt(new StringBuffer(decode("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decode("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decode("")).toString());
        // Parameter order must match the placeholders in the text; unlike updateAction, LastDate
        // and the user name are not bound here.
        cQuery.addParam(getCheckFlow(), Types.VARCHAR, decode(""));
        cQuery.addParam(getCheckStat(), Types.VARCHAR, decode(""));
        cQuery.addParam(getDefer(), Types.VARCHAR, decode(""));
        cQuery.addParam(getDelRule(), Types.VARCHAR, decode(""));
        cQuery.addParam(getExtVersion(), Types.VARCHAR, decode(""));
        cQuery.addParam(getFkName(), Types.VARCHAR, decode(""));
        cQuery.addParam(getFkType(), Types.VARCHAR, decode(""));
        cQuery.addParam(getIndActive(), Types.VARCHAR, decode(""));
        cQuery.addParam(getIndChange(), Types.VARCHAR, decode(""));
        cQuery.addParam(getIntVersion(), Types.NUMERIC, decode(""));
        cQuery.addParam(getIJoin(), Types.NUMERIC, decode(""));
        cQuery.addParam(getITableFk(), Types.NUMERIC, decode(""));
        cQuery.addParam(getITablePk(), Types.NUMERIC, decode(""));
        cQuery.addParam(getITxtComplex(), Types.NUMERIC, decode(""));
        cQuery.addParam(getPkCatalog(), Types.VARCHAR, decode(""));
        cQuery.addParam(getPkIMod(), Types.NUMERIC, decode(""));
        cQuery.addParam(getPkSchema(), Types.VARCHAR, decode(""));
        cQuery.addParam(getPkTableAlias(), Types.VARCHAR, decode(""));
        cQuery.addParam(getPkTableName(), Types.VARCHAR, decode(""));
        cQuery.addParam(getUpdRule(), Types.VARCHAR, decode(""));
        try {
            // The affected-row count is not checked, so success is judged only by the absence of
            // an exception.
            cQuery.executeUpdate();
        }
        finally {
            cQuery.close();
        }
    }

    /**
     * Two objects are equal when the argument is a SnpJoin and both IJoin holders compare equal
     * with null safety; for example two joins with the same IJoin but different FkName are equal,
     * and a null or non-SnpJoin argument gives false.
     */
    public boolean equals(final Object _o) {
        return !((_o == null) || !(_o instanceof SnpJoin)) && SnpsTools.equalsNullSafe(IJoin, ((GeneratedSnpJoin) _o).IJoin);
    }

    /** Fonction d'extraction a partir d'un jeu de résultats connecté à la table
     * comme replacement du constructeur de la classe utilisée pour les requetes
     * @param _rs : jeu de résultats supposé connecté à la table
     */
    protected final void getObjectFieldsFromDb(final ResultSet _rs) throws Exception, SQLException {
        // Reads each column by name, so the order of columns in the select clause does not matter,
        // but every name requested must be present in the result set.
        int setupFlag = GeneratedSnpConnect.setupFlag;
        // Strings and timestamps are assigned directly, so a SQL NULL becomes a Java null.
        CheckFlow = _rs.getString(decode(""));
        CheckStat = _rs.getString(decode(""));
        Defer = _rs.getString(decode(""));
        DelRule = _rs.getString(decode(""));
        ExtVersion = _rs.getString(decode(""));
        FirstDate = _rs.getTimestamp(decode(""));
        FirstUser = _rs.getString(decode(""));
        FkName = _rs.getString(decode(""));
        FkType = _rs.getString(decode(""));
        IndActive = _rs.getString(decode(""));
        IndChange = _rs.getString(decode(""));
        // For each DbInt column the value and its null flag are read together; Java evaluates the
        // arguments left to right, so wasNull is called just after getLong and reports on that
        // column, and moving it elsewhere would report on a different read.
        if (IntVersion == null)
        {
            IntVersion = new DbInt(_rs.getLong(decode("")), _rs.wasNull());
            if (setupFlag != 0) IntVersion.setValue(_rs.getLong(decode("")), _rs.wasNull());
        }
        else {
            // The existing holder is refilled in place, so any code holding the reference from
            // getIntVersion sees the new value.
            IntVersion.setValue(_rs.getLong(decode("")), _rs.wasNull());
        }
        if (IJoin == null)
        {
            IJoin = new DbInt(_rs.getLong(decode("")), _rs.wasNull());
            if (setupFlag != 0) IJoin.setValue(_rs.getLong(decode("")), _rs.wasNull());
        }
        else {
            IJoin.setValue(_rs.getLong(decode("")), _rs.wasNull());
        }
        if (ITableFk == null)
        {
            ITableFk = new DbInt(_rs.getLong(decode("")), _rs.wasNull());
            if (setupFlag != 0) ITableFk.setValue(_rs.getLong(decode("")), _rs.wasNull());
        }
        else {
            ITableFk.setValue(_rs.getLong(decode("")), _rs.wasNull());
        }
        if (ITablePk == null)
        {
            ITablePk = new DbInt(_rs.getLong(decode("")), _rs.wasNull());
            if (setupFlag != 0) ITablePk.setValue(_rs.getLong(decode("")), _rs.wasNull());
        }
        else {
            ITablePk.setValue(_rs.getLong(decode("")), _rs.wasNull());
        }
        // ITxtComplex follows the same pattern as the DbInt columns but with a DbITxt holder.
        if (ITxtComplex == null)
        {
            ITxtComplex = new DbITxt(_rs.getLong(decode("")), _rs.wasNull());
            if (setupFlag != 0) ITxtComplex.setValue(_rs.getLong(decode("")), _rs.wasNull());
        }
        else {
            ITxtComplex.setValue(_rs.getLong(decode("")), _rs.wasNull());
        }
        // LastDate read here is the value later used by updateAction for the lock-integrity check.
        LastDate = _rs.getTimestamp(decode(""));
        LastUser = _rs.getString(decode(""));
        PkCatalog = _rs.getString(decode(""));
        if (PkIMod == null)
        {
            PkIMod = new DbInt(_rs.getLong(decode("")), _rs.wasNull());
            if (setupFlag != 0) PkIMod.setValue(_rs.getLong(decode("")), _rs.wasNull());
        }
        else {
            PkIMod.setValue(_rs.getLong(decode("")), _rs.wasNull());
        }
        PkSchema = _rs.getString(decode(""));
        PkTableAlias = _rs.getString(decode(""));
        PkTableName = _rs.getString(decode(""));
        // After the last column, initializeNonPersistantFields runs so that fields not stored in
        // the table are set from the values just loaded; it must stay after every column read.
        UpdRule = _rs.getString(decode(""));
        // Traitement particulier de certains champs :
        initializeNonPersistantFields();
    }

    /** ramène la liste des joins lus avec les paramètres et la clause additionnelle
     */
    public static synchronized Vector getObjectLst(
            final SnpsParam[] _bf,
            final DwgConnectConnection _cRepositoryConnection,
            final DwgConnectConnection _cSecurityConnection,
            final DwgSecurityManager _sm,
            final String _sWhereClause2Add // optionnel
    ) throws Exception, SQLException {
        // Loads every join matching the optional extra condition and parameters into a Vector of
        // SnpJoin objects, one per row, in result-set order; no row gives an empty Vector rather
        // than an exception.
        final SnpsQuery cQuery;
        final Vector cVResult = new Vector();
        final int setupFlag = GeneratedSnpConnect.setupFlag;
        final GeneratedSnpJoin cSnpJoin;
        //------------------------------------------------------------
        cSnpJoin = new SnpJoin(_sm);
        cQuery = new SnpsQuery();
        cQuery.setDbConnection(_cRepositoryConnection.getConnectConnection());
        String sSelectClause = cSnpJoin.getObjectDbGetStdSelectClause();
        sqlSet: {
            if (_sWhereClause2Add != null) {
                // The extra condition is appended to the SQL as raw text, not bound, so the caller
                // must supply a complete, well-formed condition and any placeholders in it must be
                // filled by _bf.
                cQuery.setSqlTxt(sSelectClause + decode("") + cSnpJoin.getObjectDbGetStdFromClause() + decode("") + _sWhereClause2Add);
                if (setupFlag == 0) {
                    break sqlSet;
                }
            }
            // Without an extra condition the query has no where clause and returns every row of
            // the from clause.
            cQuery.setSqlTxt(sSelectClause + decode("") + cSnpJoin.getObjectDbGetStdFromClause());
        }
        // Gestion des paramètres :
        // -------------------------
        if (_bf != null) cQuery.addParam(_bf);
        // Parameters are bound only when _bf is non-null, so a call without identifiers or extra
        // condition runs an unparameterised query; the try has no catch, so errors propagate after
        // the finally.
        try {
            final ResultSet _rs = cQuery.executeQuery();
            // quand setupFlag est positionné, la première lecture se fait sans appel à next()
            boolean skipNext = setupFlag != 0;
            while (skipNext || _rs.next()) {
                skipNext = false;
                // Each row gets its own SnpJoin with both connections set before loading, so every
                // element can later be updated or inserted on its own.
                final SnpJoin cSnpJoin4Vector = new SnpJoin(_sm);
                cSnpJoin4Vector.setRepositoryConnection(_cRepositoryConnection);
                cSnpJoin4Vector.setSecurityConnection(_cSecurityConnection);
                cSnpJoin4Vector.getObjectFieldsFromDb(_rs);
                // State 1 marks each element as read from the database, matching getObjectByIdent.
                cSnpJoin4Vector.setInitialState(1);
                cVResult.addElement(cSnpJoin4Vector);
            }
        }
        finally {
            // The query is closed in finally, so a failure while loading one row still releases
            // it, and the partly built Vector is discarded.
            cQuery.close();
        }
        // At verbose level 4 or higher the whole Vector is logged, which calls toString on each
        // element.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(
                    new StringBuffer(decode("")).append(cVResult).append("\n").
                            toString());
        }
        return cVResult;
    }

    /** Conversion au format XML
     */
    public final String toXml() throws SecurityAccessException {
        // Builds an XML text of all columns in the same order as toString, each wrapped in its own
        // fragments, with a separate fragment written in place of the value when a column is null.
        int setupFlag = GeneratedSnpConnect.setupFlag;
        final StringBuffer cSB = new StringBuffer();
        cSB.append(decode(""));
        cSB.append(decode(""));
        // Every value is read through its getter, twice per non-null column, so each read runs the
        // security check and toXml can throw SecurityAccessException partway through.
        if (getCheckFlow() != null) {
            cSB.append(new StringBuffer(decode("")).append(getCheckFlow().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getCheckStat() != null) {
            cSB.append(new StringBuffer(decode("")).append(getCheckStat().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getDefer() != null) {
            cSB.append(new StringBuffer(decode("")).append(getDefer().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getDelRule() != null) {
            cSB.append(new StringBuffer(decode("")).append(getDelRule().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getExtVersion() != null) {
            cSB.append(new StringBuffer(decode("")).append(getExtVersion().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getFirstDate() != null) {
            cSB.append(new StringBuffer(decode("")).append(getFirstDate().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getFirstUser() != null) {
            cSB.append(new StringBuffer(decode("")).append(getFirstUser().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getFkName() != null) {
            cSB.append(new StringBuffer(decode("")).append(getFkName().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getFkType() != null) {
            cSB.append(new StringBuffer(decode("")).append(getFkType().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getIndActive() != null) {
            cSB.append(new StringBuffer(decode("")).append(getIndActive().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getIndChange() != null) {
            cSB.append(new StringBuffer(decode("")).append(getIndChange().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getIntVersion() != null) {
            cSB.append(new StringBuffer(decode("")).append(getIntVersion().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getIJoin() != null) {
            cSB.append(new StringBuffer(decode("")).append(getIJoin().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getITableFk() != null) {
            cSB.append(new StringBuffer(decode("")).append(getITableFk().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getITablePk() != null) {
            cSB.append(new StringBuffer(decode("")).append(getITablePk().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getITxtComplex() != null) {
            cSB.append(new StringBuffer(decode("")).append(getITxtComplex().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getLastDate() != null) {
            cSB.append(new StringBuffer(decode("")).append(getLastDate().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getLastUser() != null) {
            cSB.append(new StringBuffer(decode("")).append(getLastUser().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getPkCatalog() != null) {
            cSB.append(new StringBuffer(decode("")).append(getPkCatalog().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getPkIMod() != null) {
            cSB.append(new StringBuffer(decode("")).append(getPkIMod().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getPkSchema() != null) {
            cSB.append(new StringBuffer(decode("")).append(getPkSchema().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getPkTableAlias() != null) {
            cSB.append(new StringBuffer(decode("")).append(getPkTableAlias().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getPkTableName() != null) {
            cSB.append(new StringBuffer(decode("")).append(getPkTableName().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        if (getUpdRule() != null) {
            cSB.append(new StringBuffer(decode("")).append(getUpdRule().toString()).
                    append(decode("")).toString());
            if (setupFlag != 0) cSB.append(decode(""));
        } else {
            cSB.append(decode(""));
        }
        cSB.append(decode(""));
        cSB.append(decode(""));
        return cSB.toString();
    }

    //--------------------------------------
    protected String[] getDeleteOrders() {
        // A single delete statement is returned; its placeholders are filled by the one parameter
        // that getDeleteParam supplies.
        final String[] bsOrders = new String[1];
        bsOrders[0] = new String(decode(""));
        return bsOrders;
    }

    /** Renvoie le vector de paramètres correspondant aux commandes de suppression
     */
    protected Vector getDeleteParam() {
        // The Vector holds only IJoin with type code 2, the same identifier shape as
        // getObjectIdentfiers, so the delete removes the row with this object's IJoin.
        final Vector cVParams = new Vector();
        //------------------------
        cVParams.addElement(new SnpsParam(IJoin, 2, decode("")));
        return cVParams;
    }

    public String getObjectLocation() {
        return "";
    }

    /** Décode une chaîne constante : XOR avec une clé cyclique de cinq valeurs
     */
    private static String decode(final String _s) {
        // XORs each character with a key chosen by its position modulo five and returns a string
        // of the same length; for example index 7 gives 7 % 5 = 2 and key 79, and index 4 falls to
        // the default key 20.
        final char[] cs = _s.toCharArray();
        final int length = cs.length;
        // Because XOR with the same key undoes itself, applying this method twice to a string
        // returns the original characters.
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 20;
                    break;
            }
            // Every key is below 128, so the XOR changes only the low bits and the cast back to
            // char loses nothing.
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs);
    }
}
