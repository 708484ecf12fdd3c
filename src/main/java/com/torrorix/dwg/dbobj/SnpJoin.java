/*
 * Represents one foreign-key join between an FK table and a PK table in the repository, and checks
 * it against the live data. Static finders run the standard select filtered on a model identifier
 * and turn each row into a new SnpJoin that carries the repository connection, security connection
 * and security token. Instances reach their FK table, model, logical schema and technology through
 * link objects and lookups by identifier. computeStaticControl assembles three SQL texts from the
 * full table names, the FK column list and the complex join text, runs them on a connection opened
 * for the FK schema and context, and stores the counts in the ctrlResult fields. The update,
 * delete, duplication and reference-check hooks keep the complex text, the pop constraints and the
 * key names in line with the join.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.codeinterpretor.ColumnDescriptor;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpJoin;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.snpreference.ColumnReferenceList;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

/**
 * Classe de r?f?rence pour les clauses des jointures de cl?s ?trang?res. La clause de
 * jointure peut ?tre simple ou complexe (un texte complexe a ?t? d?fini).
 * <p>
 * Une jointure de cl?s ?trang?res relie 2 tables, d'o? les liens avec la FK et la PK.
 * </p>
 */

public class SnpJoin extends GeneratedSnpJoin implements Auditable {
    public static final String DEFAULT_TXT_A = "";

    public static final String DEFAULT_TXT_B = "";

    public static final String DEFAULT_TXT_C = "";

    /**
     * Ressource Bundle, pour l'internationalisation.
     */
    private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));

    // la collection des colonnes de la cl? ?trang?re
    private ColumnReferenceList FKColVector = null;

    /**
     * R?sultat du contr?le statique 1.
     */
    private int ctrlResult1;

    /**
     * R?sultat du contr?le statique 2.
     */
    private int ctrlResult2;

    /**
     * R?sultat du contr?le statique 3.
     */
    private int ctrlResult3;

    /**
     * R?sultat du contr?le statique 1 moins 2.
     */
    private int ctrlResult1Minus2;

    /**
     * Le texte complexe de la jointure.
     */
    private transient String TxtComplex = null;

    /**
     * Lien vers les colonnes de la jointure
     */
    private SnpLinkJoinJoinCol LinkJoinJoinCol = new SnpLinkJoinJoinCol(this);

    /**
     * Lien vers la table de FK
     */
    private SnpLinkJoinTableFk LinkJoinTableFk = new SnpLinkJoinTableFk(this);

    /**
     * Lien vers la table de PK
     */
    private SnpLinkJoinTablePk LinkJoinTablePk = new SnpLinkJoinTablePk(this);

    /**
     * Lien vers le texte complexe
     */
    private SnpLinkJoinTxtComplex LinkJoinTxtComplex = new SnpLinkJoinTxtComplex(this);

    /**
     * Tableau des liens
     */
    protected DwgLink[] LinkLst = { LinkJoinTxtComplex, LinkJoinJoinCol, LinkJoinTableFk,
            LinkJoinTablePk };

    /**
     * Identificateur de l'objet dans l'I-Matrice
     */
    public static final DbInt I_OBJECT = new DbInt(2900L, false);

    public static final String DEFAULT_TXT_D = "";

    public static final String DEFAULT_TXT_E = "";

    private static final String FK_I_TABLE_FK = "";

    private static final String FK_I_TABLE_PK = "";

    private static final String FK_PK_TABLE_NAME = "";

    private static final String FK_I_TXT_COMPLEX = "";
    /**
     * Lazily filled class caches shared by all instances: getForeignKeyLst and checkForeignKey
     * resolve a class with Class.forName only while its field is still null, then keep reusing the
     * stored Class.
     */
    static Class joinClassRef;
    static Class txtComplexClassRef;
    static Class connectionParamClassRef;
    static Class securityManagerParamClassRef;
    static Class tokenParamClassRef;

    /**
     * Méthode getExternalJoinLst.
     * 
     * @param modelObj model being used.
     * @param connectRepository database repository connection.
     * @param connectSecurity connection to the security layer.
     * @param securityManager security manager object
     * @return Vector of joins read for the model.
     * @throws Exception
     * @throws SQLException
     */
    public synchronized static Vector getExternalJoinLst(SnpModel modelObj,
            DwgConnectConnection connectRepository, DwgConnectConnection connectSecurity,
            DwgSecurityManager securityManager) throws java.sql.SQLException, Exception {
        // The first SnpJoin is built only to supply the standard select clause prefixed with the
        // table. The query is then filtered by the model's IMod, passed with type code 2, the code
        // this file uses for DbInt values.
        final Vector v = new Vector();
        SnpJoin objectSnpJoin = new SnpJoin(securityManager);
        SnpsQuery querySnpJoin = new SnpsQuery();
        querySnpJoin.setDbConnection(connectRepository.getConnectConnection());
        querySnpJoin.setSqlTxt(new StringBuffer(String.valueOf(objectSnpJoin
                .getObjectDbGetStdSelectClausePrefixedWithTable())).append(
                decodeString("")).toString());
        querySnpJoin.addParam(new SnpsParam[] {
                new SnpsParam(modelObj.getIMod(), 2, decodeString("")) });
        ResultSet rsSnpJoin = querySnpJoin.executeQuery();
        try {
            for (boolean bb = SnpConnect.sqlCheckFlag; bb || rsSnpJoin.next();) {
                bb = false;
                // Each row gets a fresh instance bound to both connections. setInitialState(1) is
                // called only after getObjectFieldsFromDb, so the loaded values form the object's
                // starting state.
                objectSnpJoin = new SnpJoin(securityManager);
                objectSnpJoin.setRepositoryConnection(connectRepository);
                objectSnpJoin.setSecurityConnection(connectSecurity);
                objectSnpJoin.getObjectFieldsFromDb(rsSnpJoin);
                objectSnpJoin.setInitialState(1);
                v.addElement(objectSnpJoin);
            }
        } finally {
            // The query is closed in finally, so it is released even when loading a row throws
            // part way through the result set.
            querySnpJoin.close();
        }
        // The collected list is logged only at verbose level 4 or higher, using the Vector's
        // toString for the content.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decodeString("")).append(v).append(
                    "\n").toString());
        }
        return v;
    }

    /**
     * @return Identificateur de l'objet dans l'I-Matrice.
     */
    public static DbInt getSnpObjectIObject() {
        return I_OBJECT;
    }

    public static void main(String[] args) {
        // Standalone harness: it builds a repository connection and a security connection, both
        // with autocommit off, then obtains a security token and runs the static control of one
        // join.
        String sConnectDriverName = decodeString("");
        String sConnectUrl = decodeString("");
        String sConnectUser = decodeString("");
        String sConnectPassword = decodeString("");
        String sSecurityDriverName = decodeString("");
        String sSecurityUrl = decodeString("");
        String sSecurityUser = decodeString("");
        String sSecurityPassword = decodeString("");
        DwgConnectConnection conn = null;
        DwgConnectConnection symp = null;
        try {
            conn = new DwgConnectConnection();
            conn.setConnectConnection(new SnpsConnection());
            conn.getConnectConnection().setDriverName(sConnectDriverName);
            conn.getConnectConnection().setDbUrl(sConnectUrl);
            conn.getConnectConnection().setUser(sConnectUser);
            conn.getConnectConnection().setPassword(sConnectPassword);
            conn.getConnectConnection().setAutoCommit(false);
            symp = new DwgConnectConnection();
            symp.setConnectConnection(new SnpsConnection());
            symp.getConnectConnection().setDriverName(sSecurityDriverName);
            symp.getConnectConnection().setDbUrl(sSecurityUrl);
            symp.getConnectConnection().setUser(sSecurityUser);
            symp.getConnectConnection().setPassword(sSecurityPassword);
            symp.getConnectConnection().setAutoCommit(false);
            // The token comes from the default security manager, which receives the second
            // argument already encoded by DwgObject.snpsEncode, together with both connections.
            DwgSecurityManager tk = DefaultDwgSecurityManager.getDefaultSecurityManager(
                    decodeString(""), DwgObject.snpsEncode(decodeString("")), conn,
                    symp, null);
            // conn uses symp as both its repository and its security connection, and symp points
            // to itself for both. edit and refresh are called only after the token and identifier
            // are set.
            conn.setSecurityToken(tk);
            conn.setIConnect(new DbInt(2L, false));
            conn.setRepositoryConnection(symp);
            conn.setSecurityConnection(symp);
            conn.edit();
            conn.refresh();
            symp.setSecurityToken(tk);
            symp.setIConnect(new DbInt(0L, false));
            symp.setRepositoryConnection(symp);
            symp.setSecurityConnection(symp);
            symp.edit();
            symp.refresh();
            // The context and the join are both fetched by fixed identifiers, each passed with
            // type code 2.
            SnpContext orgCtx = (SnpContext) GeneratedSnpContext.getObjectByIdent(
                    new SnpsParam[] { new SnpsParam(new DbInt(1601L, false),
                            2) }, symp, symp, tk);
            SnpJoin obj = (SnpJoin) GeneratedSnpJoin.getObjectByIdent(new SnpsParam[] {
                    new SnpsParam(new DbInt(1097001L, false), 2) }, conn,
                    symp, tk);
            try {
                // The control runs only when the lookup returned a join. On any exception the
                // repository transaction is rolled back and the exception is rethrown, so the
                // outer catch prints it.
                if (obj != null) {
                    obj.computeStaticControl(orgCtx);
                    System.out.println(resobject.getString(decodeString("")));
                }
            } catch (Exception se) {
                if (conn != null)
                    conn.getConnectConnection().getdBConnection().rollback();
                throw se;
            }
            // The commit is reached only when the control did not throw.
            conn.getConnectConnection().getdBConnection().commit();
            System.gc();
            System.out
                    .println(decodeString(""));
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public SnpJoin(DwgSecurityManager securityManager) throws SecurityAccessException {
        super(securityManager);
    }

    /**
     * The copy keeps the four control results. The cached complex text and the FK column list are
     * not copied, so the copy reloads them from the repository the first time they are needed.
     */
    public SnpJoin(SnpJoin objectToDuplicate) {
        super(objectToDuplicate);
        ctrlResult1 = objectToDuplicate.ctrlResult1;
        ctrlResult2 = objectToDuplicate.ctrlResult2;
        ctrlResult3 = objectToDuplicate.ctrlResult3;
        ctrlResult1Minus2 = objectToDuplicate.ctrlResult1Minus2;
    }

    /**
     * Construit la liste des colonnes de la table de FK, aliasées avec l'alias de la
     * table de PK puis avec celui de la table de FK, pour les références croisées.
     */
    public Vector buildVectorForXRefs() throws java.sql.SQLException,
            com.torrorix.core.SecurityAccessException,
            com.torrorix.core.SnpsInexistantObjectException,
            SnpsInvalidValueException, Exception {
        // Builds the column list used for cross references in the complex text. Every FK table
        // column is added twice: once aliased with the PK table alias and once with the FK table
        // alias. The language used comes from the technology of the logical schema named by the FK
        // table's model.
        Vector vReturn = new Vector();
        SnpTable objectTableFk = (SnpTable) getLinkJoinTableFk().getInstance();
        String sAliasTablePk = getPkTableAlias();
        String sAliasTableFk = objectTableFk.getTableAlias();
        SnpModel model = (SnpModel) (objectTableFk.getLinkTableModel()).getInstance();
        String sLschemaName = model.getLschemaName();
        SnpTechno objectTechno = (SnpTechno) SnpLschema
                .getLschemaByName(sLschemaName, getSecurityConnection(),
                        getSecurityConnection(), getSecurityToken())
                .getLinkLschemaTechno().getInstance();
        SnpsLanguage languageTechno = objectTechno.getDefaultLanguage();
        vReturn.addAll(objectTableFk
                .getAllAliasedColumns(sAliasTablePk, languageTechno));
        vReturn.addAll(objectTableFk.getAllAliasedColumns(sAliasTableFk, languageTechno));
        // Setting the locals to null has no effect on the returned list.
        objectTableFk = null;
        sAliasTablePk = null;
        sAliasTableFk = null;
        model = null;
        sLschemaName = null;
        return vReturn;
    }

    /**
     * Contr?le statique : ex?cute les trois requ?tes de contr?le sur le sch?ma de la
     * table de FK et m?morise leurs r?sultats. La diff?rence r?sultat-1 moins
     * r?sultat-2 doit ?tre positive ou nulle.
     * 
     * @param context le contexte
     * @throws Exception
     * @throws SQLException
     */
    public void computeStaticControl(SnpContext context) throws Exception,
            SecurityAccessException, SnpsInexistantObjectException,
            java.sql.SQLException {
        // The control runs only when CheckStat is blank after replaceNVL. Otherwise the method
        // returns and the stored results stay as they were.
        if (SnpsStringTools.replaceNVL(getCheckStat()).equals("")) {
            SnpTable objectTableFk = (SnpTable) getLinkJoinTableFk().getInstance();
            SnpModel objectModelFk = (SnpModel) objectTableFk.getLinkTableModel()
                    .getInstance();
            String sLschemaName = objectModelFk.getLschemaName();
            // The data connection is chosen by the FK model's logical schema name and the context
            // code, and it is opened just for this control.
            SnpConnect objectConnect = SnpConnect.getSnpConnect(sLschemaName, context
                    .getContextCode(), SecurityConnection, SecurityConnection,
                    SecurityToken);
            DwgConnectConnection connectLocal = new DwgConnectConnection(objectConnect,
                    null);
            connectLocal.getConnectConnection().connect();
            SnpsQuery queryLocal = new SnpsQuery();
            queryLocal.setDbConnection(connectLocal.getConnectConnection());
            try {
                // Et voici le r?sultat 1 !
                queryLocal.setSqlTxt(buildFkJoinClause(context));
                ResultSet resultSet = queryLocal.executeQuery();
                // Each query reads only column 1 of the first row. If a query returns no row, its
                // result field keeps whatever value it held before.
                if (resultSet.next()) {
                    ctrlResult1 = resultSet.getInt(1);
                }
                resultSet.close();
                // Et voici le r?sultat 2 !
                queryLocal.setSqlTxt(buildPkJoinClause(context));
                resultSet = queryLocal.executeQuery();
                if (resultSet.next()) {
                    ctrlResult2 = resultSet.getInt(1);
                }
                resultSet.close();
                // Et voici le r?sultat 3 !
                queryLocal.setSqlTxt(buildFkTableClause(context));
                resultSet = queryLocal.executeQuery();
                if (resultSet.next()) {
                    ctrlResult3 = resultSet.getInt(1);
                }
                resultSet.close();
                resultSet = null;
                // Maintenant on retire !
                ctrlResult1Minus2 = ctrlResult1 - ctrlResult2;
                if (ctrlResult1Minus2 < 0) {
                    throw new SnpsSimpleMessageException(resobject
                            .getString(decodeString("")));
                }
            } catch (SQLException sqle) {
                // rien n'y fait, erreur SQL...
                throw new SnpsSimpleMessageException(resobject
                        .getString(decodeString("")));
            } finally {
                // The connection is disconnected in finally, so it is closed after success, after
                // the negative-difference exception and after a SQL error.
                connectLocal.getConnectConnection().disconnect();
            }
        }
    }

    private String buildFkJoinClause(SnpContext context)
            throws SecurityAccessException, java.sql.SQLException,
            SnpsInexistantObjectException, Exception {
        // Text for result 1: a prefix followed by the full FK table name. When FkType is not
        // empty, it adds the technology's alias keyword, the FK alias and the FK columns
        // translated with that alias.
        StringBuffer sbTmp = new StringBuffer(decodeString(""));
        // Nom complet de la table de FK
        sbTmp.append(getFullFKTableName(context));
        if (!getFkType().equals("")) {
            SnpTable objectTableFk = (SnpTable) getLinkJoinTableFk().getInstance();
            String sAliasTableFk = objectTableFk.getTableAlias();
            SnpModel modelFk = ((SnpModel) objectTableFk.getLinkTableModel()
                    .getInstance());
            String sTechIntName = modelFk.getTechIntName();
            SnpTechno objectTechno = SnpTechno.getSnpTechnoByTechIntName(sTechIntName,
                    SecurityConnection, SecurityConnection, SecurityToken);
            // The column list must have its technology set before translate, because the
            // translated text depends on it.
            getFKColList().setTechno(objectTechno);
            sbTmp.append(" ").append(
                    SnpsStringTools.replaceNVL(objectTechno.getTabAliasWord())).append(
                    " ").append(sAliasTableFk);
            sbTmp.append(getFKColList().translate(decodeString(""),
                    new StringBuffer("").append(sAliasTableFk).append(
                            decodeString("")).toString(), decodeString(""), ""));
        }
        return sbTmp.toString();
    }

    private String buildPkJoinClause(SnpContext context)
            throws SecurityAccessException, java.sql.SQLException,
            SnpsInexistantObjectException, Exception {
        // Text for result 2. Like buildFkTableClause, it is only the prefix when CheckStat is not
        // blank. Otherwise it names the FK table with its alias and then the full PK table name.
        StringBuffer sbTmp = new StringBuffer(decodeString(""));
        if (SnpsStringTools.replaceNVL(getCheckStat()).equals("")) {
            String sPreviousFromPart = "";
            SnpTable objectTableFk = (SnpTable) getLinkJoinTableFk().getInstance();
            String sAliasTableFk = objectTableFk.getTableAlias();
            SnpModel modelFk = ((SnpModel) objectTableFk.getLinkTableModel()
                    .getInstance());
            String sTechIntName = modelFk.getTechIntName();
            SnpTechno objectTechno = SnpTechno.getSnpTechnoByTechIntName(sTechIntName,
                    SecurityConnection, SecurityConnection, SecurityToken);
            getFKColList().setTechno(objectTechno);
            sbTmp.append(getFullFKTableName(context));
            sbTmp.append(" ").append(
                    SnpsStringTools.replaceNVL(objectTechno.getTabAliasWord())).append(
                    " ").append(sAliasTableFk);
            sbTmp
                    .append(decodeString(""))
                    .append(getFullPKTableName(context));
            // When FkType is set, the PK table gets an alias and the FK columns are translated
            // with the FK alias. The PK alias and the complex join text are added only when
            // SnpConnect.sqlCheckFlag is set.
            if (!getFkType().equals("")) {
                sbTmp.append(" ").append(
                        SnpsStringTools.replaceNVL(objectTechno.getTabAliasWord()))
                        .append(" ").append(decodeString(""));
                sbTmp.append(getFKColList().translate(decodeString(""),
                        new StringBuffer("").append(sAliasTableFk).append(
                                decodeString("")).append(sAliasTableFk)
                                .append(decodeString("")).toString(),
                        decodeString(""), ""));
                if (SnpConnect.sqlCheckFlag) {
                    sbTmp.append(" ").append(
                            SnpsStringTools.replaceNVL(objectTechno.getTabAliasWord()))
                            .append(" ").append(SnpsStringTools.replaceNVL(getPkTableAlias()));
                    sbTmp
                            .append(decodeString(""));
                    sbTmp.append(SnpTxt.getString(getITxtComplex(),
                            RepositoryConnection, SecurityConnection, SecurityToken)[0]);
                }
            } else {
                // When FkType is empty, the join condition is always the first string of the
                // complex text, placed after the PK table's alias.
                sbTmp.append(" ").append(
                        SnpsStringTools.replaceNVL(objectTechno.getTabAliasWord()))
                        .append(" ").append(SnpsStringTools.replaceNVL(getPkTableAlias()));
                sbTmp
                        .append(decodeString(""));
                sbTmp.append(SnpTxt.getString(getITxtComplex(), RepositoryConnection,
                        SecurityConnection, SecurityToken)[0]);
            }
        }
        return sbTmp.toString();

    }

    private String buildFkTableClause(SnpContext context)
            throws SecurityAccessException, java.sql.SQLException,
            SnpsInexistantObjectException, Exception {
        // Text for result 3: the prefix, plus the full FK table name only when CheckStat is blank.
        StringBuffer sbTmp = new StringBuffer(decodeString(""));
        if (SnpsStringTools.replaceNVL(getCheckStat()).equals("")) {
            sbTmp.append(getFullFKTableName(context));
        }
        return sbTmp.toString();
    }

    /**
     * Suppression, avec suppression des contraintes associ?es ? la cl?.
     * 
     * @throws Exception
     */
    protected void deleteAction(boolean propagate, boolean prmfx) throws Exception {
        // The base deletion runs first. Then the pop constraints matching this join's FkName on
        // the FK table are deleted one by one.
        super.deleteAction(propagate, prmfx);
        SnpTable objectTable = (SnpTable) getLinkJoinTableFk().getInstance();
        // The condition reduces to "prmfx is false, or the FK table exists". When prmfx is true
        // and the FK table is missing, no constraint is deleted.
        if (!prmfx || (prmfx && (objectTable != null))) {
            // contraintes de base
            Iterator iterPopConstraint = SnpPopConstraint.getPopConstraintsForConstraint(
                    getFkName(), objectTable).iterator();
            for (boolean bb = SnpConnect.sqlCheckFlag; bb || iterPopConstraint.hasNext();) {
                bb = false;
                ((SnpPopConstraint) iterPopConstraint.next()).delete();
            }
        }
        objectTable = null;
    }

    /**
     * @see DwgObject#duplicationComputeNewAlternativeKey(String, int,
     *      DwgConnectConnection, DwgConnectConnection, DwgSecurityManager)
     */
    protected SnpsParam[] duplicationComputeNewAlternativeKey(String sKeyName,
            int iKeyIndex, DwgConnectConnection connectRep, DwgConnectConnection connect,
            DwgSecurityManager securityManager) throws java.sql.SQLException,
            com.torrorix.core.ScriptException, Exception {
        // Only one alternative key name is accepted, and any other name throws ScriptException.
        // For that name, only index 0 yields new values and every other index returns null.
        if (sKeyName.equals(decodeString(""))) {
            if (iKeyIndex == 0) {
                Vector vNames = null;
                vNames = new Vector();
                // Gathers the FkName of every join found by getObjectLst. DwgDuplicator.uniqueName
                // then derives a name from this join's FkName that does not clash with them, with
                // 35 passed as its limit.
                AbstractList vAllJoins = SnpJoin.getObjectLst(null, connectRep, connect,
                        securityManager, decodeString(""));
                Iterator iter = vAllJoins.iterator();
                for (; iter.hasNext();) {
                    SnpJoin objJoin = (SnpJoin) iter.next();
                    vNames.add(objJoin.getFkName());
                    objJoin = null;
                }
                String sUniqueName = DwgDuplicator.uniqueName(getFkName(), vNames, 35);
                vNames = null;
                vAllJoins = null;
                // The new key pairs the FK table identifier (type 2) with the unique name (type
                // 12).
                return new SnpsParam[] { new SnpsParam(getITableFk(), 2),
                        new SnpsParam(sUniqueName, 12) };
            }
            return null;
        }
        throw new ScriptException(resobject.getString(decodeString("")));
    }

    /**
     * @see DwgObject#duplicationComputeNewPrimaryKey(int, DwgConnectConnection,
     *      DwgConnectConnection, DwgSecurityManager)
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(int iKeyIndex,
            DwgConnectConnection connectRep, DwgConnectConnection connect,
            DwgSecurityManager securityManager) throws java.sql.SQLException, Exception {
        // A copy gets a new identifier from getNextId as its single primary-key parameter.
        return new SnpsParam[] { new SnpsParam(getNextId(connectRep, connect,
                securityManager), 2) };
    }

    /**
     * R?cup?ration de la liste des cl?s alternatives.
     * 
     * @return La liste d?crivant les instructions.
     * @see com.torrorix.core.StatementData
     */
    public Vector getAlternativeKeyLst() {
        // The list is built only while the retrieve flag is set. Clearing the flag makes later
        // calls return the same cached Vector. The single statement binds PkIMod and FkName.
        if (isAlternativeKeyRetrieve()) {
            AlternativeKeyLst = new Vector();
            StatementData arrStatData = null;
            arrStatData = new StatementData();
            arrStatData.setName(decodeString(""));
            arrStatData.setSql(decodeString(""));
            arrStatData
                    .setParams(new SnpsParam[] {
                            new SnpsParam(PkIMod, 2),
                            new SnpsParam(FkName, 12) });
            AlternativeKeyLst.addElement(arrStatData);
            arrStatData = null;
            setAlternativeKeyRetrieve(false);
        }
        return AlternativeKeyLst;
    }

    /**
     * @see DwgObject#getAssociatedTechnos()
     */
    public Set getAssociatedTechnos() throws Exception, SecurityAccessException,
            java.sql.SQLException {
        SnpTable objectTablePk = null;
        SnpTable objectTableFk = null;
        Set sTechnos = new HashSet();
        // Technologies from both tables are merged into one set, so a technology used by both
        // appears only once. A missing table is skipped.
        objectTableFk = (SnpTable) getLinkJoinTableFk().getInstance();
        if (objectTableFk != null)
            sTechnos.addAll(objectTableFk.getAssociatedTechnos());
        objectTablePk = (SnpTable) getLinkJoinTablePk().getInstance();
        if (objectTablePk != null)
            sTechnos.addAll(objectTablePk.getAssociatedTechnos());
        objectTablePk = null;
        objectTableFk = null;
        return sTechnos;
    }

    // /*
    // ***************************************
    // * M?thode getCtrlResult1<br>
    // * @return int
    // ***************************************
    // */
    public int getCtrlResult1() {
        return ctrlResult1;
    }

    // /*
    // ***************************************
    // * M?thode getCtrlResult1Minus2<br>
    // * @return int
    // ***************************************
    // */
    public int getCtrlResult1Minus2() {
        return ctrlResult1Minus2;
    }

    // /*
    // ***************************************
    // * M?thode getCtrlResult2<br>
    // * @return int
    // ***************************************
    // */
    public int getCtrlResult2() {
        return ctrlResult2;
    }

    // /*
    // ***************************************
    // * M?thode getCtrlResult3<br>
    // * @return int
    // ***************************************
    // */
    public int getCtrlResult3() {
        return ctrlResult3;
    }

    /**
     * M?thode getFKColList.
     * 
     * @return La liste des colonnes.
     * @see com.torrorix.dwg.snpreference.ColumnReferenceList
     */
    public ColumnReferenceList getFKColList()
            throws com.torrorix.core.SecurityAccessException, java.sql.SQLException,
            Exception {
        // An empty cached list counts as not built, so a join with no columns is rebuilt on every
        // call. Otherwise the list is built once per instance.
        if ((FKColVector == null) || ((FKColVector != null) && (FKColVector.size() == 0))) {
            ColumnReferenceList vColumn = new ColumnReferenceList();
            getLinkJoinJoinCol().setInstanceRetrieve(true);
            Vector vJoinCol = null;
            vJoinCol = getLinkJoinJoinCol().getInstanceLst();
            if (vJoinCol.size() != 0) {
                SnpJoinCol objJoinCol = null;
                SnpCol obj1 = null;
                SnpCol obj2 = null;
                Iterator iter = vJoinCol.iterator();
                for (; iter.hasNext();) {
                    objJoinCol = (SnpJoinCol) iter.next();
                    // Each join column becomes a descriptor for its FK column. A failure to load
                    // the FK column propagates to the caller.
                    obj1 = (SnpCol) SnpCol.getObjectByIdent(new SnpsParam[] { new SnpsParam(
                            objJoinCol.getIColFk(), 2) }, RepositoryConnection,
                            SecurityConnection, SecurityToken);
                    obj2 = null;
                    // A failed PK column lookup is swallowed, so the descriptor's related column
                    // is null instead of stopping the build.
                    try {
                        obj2 = (SnpCol) SnpCol.getObjectByIdent(new SnpsParam[] {
                                new SnpsParam(objJoinCol.getIColPk(), 2) },
                                RepositoryConnection, SecurityConnection, SecurityToken);
                    } catch (Exception e) {
                        obj2 = null;
                    }
                    ColumnDescriptor cldLoc = new ColumnDescriptor("", obj1);
                    cldLoc.setRelatedColumn(obj2);
                    vColumn.add(cldLoc);
                    objJoinCol = null;
                    obj1 = null;
                    obj2 = null;
                    cldLoc = null;
                }
                vJoinCol = null;
                iter = null;
            }
            FKColVector = vColumn;
            vColumn = null;
        }
        return FKColVector;
    }

    /**
     * R?cup?ration de la liste des cl?s ?trang?res.
     * 
     * @return La liste d?crivant les instructions.
     * @see com.torrorix.core.StatementInfo
     * @see com.torrorix.core.StatementData
     */
    public Vector getForeignKeyLst() {
        StatementInfo objStatementInfo = null;
        StatementData arrStatData = null;
        Class mClass = null;
        // Built once while the retrieve flag is set. There are four references: FK table by id, PK
        // table by id, PK table by model and name, and complex text by id. Each is a StatementInfo
        // whose text is a class name and whose data holds the bind values.
        if (isForeignKeyRetrieve()) {
            ForeignKeyLst = new Vector();

            // Lien de TableFk -> Cette table
            objStatementInfo = new StatementInfo();
            // The first three entries read the same joinClassRef cache. Once it is set, they all
            // carry the name of the class it holds.
            mClass = joinClassRef;
            if (mClass == null) {
                try {
                    mClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                joinClassRef = mClass;
            }
            objStatementInfo.setText(mClass.getName());
            objStatementInfo.setName(decodeString(""));
            arrStatData = new StatementData();
            arrStatData.setName(decodeString(""));
            arrStatData.setSql(decodeString(""));
            arrStatData.setParams(new SnpsParam[] { new SnpsParam(ITableFk,
                    2) });
            objStatementInfo.setStatementData(arrStatData);
            ForeignKeyLst.addElement(objStatementInfo);
            objStatementInfo = null;
            arrStatData = null;
            // Lien de TablePk -> Cette table
            objStatementInfo = new StatementInfo();
            mClass = joinClassRef;
            if (mClass == null) {
                try {
                    mClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                joinClassRef = mClass;
            }
            objStatementInfo.setText(mClass.getName());
            objStatementInfo.setName(decodeString(""));
            arrStatData = new StatementData();
            arrStatData.setName(decodeString(""));
            arrStatData.setSql(decodeString(""));
            arrStatData.setParams(new SnpsParam[] { new SnpsParam(ITablePk,
                    2) });
            objStatementInfo.setStatementData(arrStatData);
            ForeignKeyLst.addElement(objStatementInfo);
            objStatementInfo = null;
            arrStatData = null;
            // Lien de la table de PK par mod?le et nom -> Cette table
            objStatementInfo = new StatementInfo();
            mClass = joinClassRef;
            if (mClass == null) {
                try {
                    mClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                joinClassRef = mClass;
            }
            objStatementInfo.setText(mClass.getName());
            objStatementInfo.setName(decodeString(""));
            arrStatData = new StatementData();
            arrStatData.setName(decodeString(""));
            arrStatData.setSql(decodeString(""));
            arrStatData.setParams(new SnpsParam[] {
                    new SnpsParam(PkIMod, 2),
                    new SnpsParam(PkTableName, 12) });
            objStatementInfo.setStatementData(arrStatData);
            ForeignKeyLst.addElement(objStatementInfo);
            objStatementInfo = null;
            arrStatData = null;
            // Lien du texte de la jointure -> Cette table
            objStatementInfo = new StatementInfo();
            // The complex-text reference has its own cache, txtComplexClassRef, and is keyed by
            // ITxtComplex alone.
            mClass = txtComplexClassRef;
            if (mClass == null) {
                try {
                    mClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                txtComplexClassRef = mClass;
            }
            objStatementInfo.setText(mClass.getName());
            objStatementInfo.setName(decodeString(""));
            arrStatData = new StatementData();
            arrStatData.setName(decodeString(""));
            arrStatData.setSql(decodeString(""));
            arrStatData.setParams(new SnpsParam[] { new SnpsParam(ITxtComplex,
                    2) });
            objStatementInfo.setStatementData(arrStatData);
            ForeignKeyLst.addElement(objStatementInfo);
            objStatementInfo = null;
            arrStatData = null;
            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }

    public String getFullFKTableName(SnpContext context)
            throws SecurityAccessException, SnpsInexistantObjectException,
            java.sql.SQLException, Exception {
        // Resolves the FK table by ITableFk and its model by the table's own IMod. The logical
        // schema then gives the physical name of the table's ResName for the context code.
        SnpTable tableLocal = (SnpTable) GeneratedSnpTable.getObjectByIdent(
                new SnpsParam[] { new SnpsParam(getITableFk(), 2) },
                RepositoryConnection, SecurityConnection, SecurityToken);
        SnpModel modelLocal = (SnpModel) GeneratedSnpModel.getObjectByIdent(
                new SnpsParam[] { new SnpsParam(tableLocal.getIMod(), 2) },
                RepositoryConnection, SecurityConnection, SecurityToken);
        return SnpLschema.getLocalObjectName(modelLocal.getLschemaName(), tableLocal
                .getResName(), context.getContextCode(), SecurityConnection,
                SecurityToken);
    }

    public String getFullPKTableName(SnpContext context)
            throws com.torrorix.core.SecurityAccessException,
            java.sql.SQLException,
            com.torrorix.core.SnpsInexistantObjectException, Exception {
        // Unlike the FK version, the PK model is looked up by the PkIMod stored on the join. Any
        // exception in this block switches to the pattern-based name below.
        try {
            SnpTable tableLocal = (SnpTable) GeneratedSnpTable.getObjectByIdent(
                    new SnpsParam[] { new SnpsParam(getITablePk(), 2) },
                    RepositoryConnection, SecurityConnection, SecurityToken);
            SnpModel modelLocal = (SnpModel) GeneratedSnpModel.getObjectByIdent(
                    new SnpsParam[] { new SnpsParam(getPkIMod(), 2) },
                    RepositoryConnection, SecurityConnection, SecurityToken);
            return SnpLschema.getLocalObjectName(modelLocal.getLschemaName(), tableLocal
                    .getResName(), context.getContextCode(), SecurityConnection,
                    SecurityToken);
        } catch (Exception e) {
            // Table de PK introuvable : nom construit selon le motif de la techno
            SnpTechno objectTechno = null;
            SnpTable objectTableFk = null;
            SnpModel modelFk = null;
            // The fallback uses the technology of the FK table's model, because the PK table could
            // not be loaded.
            objectTableFk = (SnpTable) getLinkJoinTableFk().getInstance();
            modelFk = ((SnpModel) objectTableFk.getLinkTableModel().getInstance());
            String sTechIntName = modelFk.getTechIntName();
            objectTechno = SnpTechno.getSnpTechnoByTechIntName(sTechIntName,
                    SecurityConnection, SecurityConnection, SecurityToken);
            objectTableFk = null;
            modelFk = null;
            sTechIntName = null;
            String sObjectLocal = objectTechno.getLocObjPattern();
            objectTechno = null;
            // The technology's local object pattern is filled from four sorted key and value
            // pairs: PK catalog, PK schema, an empty value and the PK table name. Catalog and
            // schema go through replaceNVL first.
            SnpsSortedVector vFields = new SnpsSortedVector(
                    new SnpsStringPairComparator());
            vFields.add(new SnpsStringPair(decodeString(""), SnpsStringTools
                    .replaceNVL(getPkCatalog())));
            vFields.add(new SnpsStringPair(decodeString(""), SnpsStringTools
                    .replaceNVL(getPkSchema())));
            vFields.add(new SnpsStringPair(decodeString(""), ""));
            vFields.add(new SnpsStringPair(decodeString(""), getPkTableName()));
            return SnpsStringTools.replace(vFields, sObjectLocal);
        }
    }

    /**
     * Lien vers les colonnes de la jointure.
     * 
     * @return LinkJoinJoinCol
     */
    public SnpLinkJoinJoinCol getLinkJoinJoinCol() {
        return LinkJoinJoinCol;
    }

    // /*
    // ***************************************
    // * M?thode getLinkJoinTableFk<br>
    // * @return LinkJoinTableFk
    // ***************************************
    // */
    public SnpLinkJoinTableFk getLinkJoinTableFk() {
        return LinkJoinTableFk;
    }

    // /*
    // ***************************************
    // * M?thode getLinkJoinTablePk<br>
    // * @return LinkJoinTablePk
    // ***************************************
    // */
    public SnpLinkJoinTablePk getLinkJoinTablePk() {
        return LinkJoinTablePk;
    }

    // /*
    // ***************************************
    // * M?thode getLinkLst<br>
    // * @return LinkLst
    // ***************************************
    // */
    public DwgLink[] getLinkLst() {
        return LinkLst;
    }

    /**
     * Identifiant de l'objet.
     * 
     * @return IJoin
     */
    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
        // IJoin serves as the generic instance identifier and FkName as the instance name, for
        // callers that handle any repository object.
        return IJoin;
    }

    /**
     * Nom de l'objet.
     * 
     * @return FkName
     */
    public String getObjectInstanceName() throws SecurityAccessException {
        return FkName;
    }

    public String getTorrorixExternalName() throws Exception {
        return decodeString("");
    }

    /**
     * M?thode getTxtComplex.
     * 
     * @return TxtComplex
     */
    public String getTxtComplex() throws com.torrorix.core.SecurityAccessException,
            Exception {
        getterSecurityControl();
        // The complex text is loaded at most once per instance, on first read, as the first string
        // returned by SnpTxt. It is a transient field, so a deserialized object loads it again.
        // The security check runs before every read, cached or not.
        if (TxtComplex == null) {
            TxtComplex = SnpTxt.getString(getITxtComplex(), getRepositoryConnection(),
                    getSecurityConnection(), getSecurityToken())[0];
        }
        return TxtComplex;
    }

    /**
     * Mise ? jour de l'objet lors d'un ajout enfant.
     * 
     * @param parent parent.
     * @throws SecurityAccessException
     */
    public void initializeFromParent(DwgObject parent) throws SecurityAccessException {
        DbInt iTableLocal = null;
        // A table parent gives its own id as the FK table. A join parent passes on its FK table.
        // Any other parent leaves ITableFk unchanged.
        if (parent instanceof SnpTable) {
            iTableLocal = ((SnpTable) parent).getITable();
            setITableFk(iTableLocal);
        } else if (parent instanceof SnpJoin) {
            iTableLocal = ((SnpJoin) parent).getITableFk();
            setITableFk(iTableLocal);
        }
    }

    public void setAlternativeKeyValue(String name, SnpsParam[] params)
            throws com.torrorix.core.ScriptException, Exception {
        // For the accepted name, anything other than exactly two parameters of types 2 and 12 is
        // ignored without error. Only the second value is stored, as FkName.
        if (name.equals(decodeString(""))) {
            if ((params.length != 2) || (params[0].getType() != 2)
                    || (params[1].getType() != 12)) {
                return;
            }
            setFkName((String) params[1].getRawValue());
        } else {
            throw new ScriptException(resobject.getString(decodeString("")));
        }
    }

    // /*
    // ***************************************
    // * M?thode setCtrlResult1<br>
    // * @param i int
    // ***************************************
    // */
    public void setCtrlResult1(int i) {
        ctrlResult1 = i;
    }

    // /*
    // ***************************************
    // * M?thode setCtrlResult1Minus2<br>
    // * @param i int
    // ***************************************
    // */
    public void setCtrlResult1Minus2(int i) {
        ctrlResult1Minus2 = i;
    }

    // /*
    // ***************************************
    // * M?thode setCtrlResult2<br>
    // * @param i int
    // ***************************************
    // */
    public void setCtrlResult2(int i) {
        ctrlResult2 = i;
    }

    // /*
    // ***************************************
    // * M?thode setCtrlResult3<br>
    // * @param i int
    // ***************************************
    // */
    public void setCtrlResult3(int i) {
        ctrlResult3 = i;
    }

    public void setFkType(String FkType)
            throws com.torrorix.core.SecurityAccessException {
        if (!("").equals(FkType) && !("").equals(FkType) && !("").equals(FkType))
            throw new IllegalArgumentException(decodeString(""));
        // The setter security check runs after the value check and before the assignment.
        setterSecurityControl();
        this.FkType = FkType;
        return;
    }

    public void setForeignKeyValue(String arg0, SnpsParam[] arg1) throws Exception {
        // Dispatches on the reference name. The FK-table and PK-table branches need exactly one
        // type-2 parameter, the model and name branch needs a type-2 then a type-12 parameter, and
        // the text branch needs one type-2 parameter. Shapes that do not match are ignored.
        if (arg0.equals(decodeString(""))) {
            if ((arg1.length != 1) || (arg1[0].getType() != 2))
                return;
            setITableFk((DbInt) arg1[0].getRawValue());
            return;
        }
        if (arg0.equals(decodeString(""))) {
            if ((arg1.length != 1) || (arg1[0].getType() != 2))
                return;
            setITablePk((DbInt) arg1[0].getRawValue());
            return;
        }
        if (arg0.equals(decodeString(""))) {
            if ((arg1.length != 2) || (arg1[0].getType() != 2)
                    || (arg1[1].getType() != 12))
                return;
            setPkIMod((DbInt) arg1[0].getRawValue());
            setPkTableName((String) arg1[1].getRawValue());
            return;
        }
        if (arg0.equals(decodeString(""))) {
            if ((arg1.length == 1) && (arg1[0].getType() == 2))
                setITxtComplex((DbInt) arg1[0].getRawValue());
        }
    }

    /**
     * D?finition du lien vers les colonnes de la jointure
     */
    public void setLinkJoinJoinCol(SnpLinkJoinJoinCol LinkJoinJoinCol) {
        // LinkLst holds the link objects created when the instance was built. Replacing a link
        // through these setters does not change that array.
        this.LinkJoinJoinCol = LinkJoinJoinCol;
        return;
    }

    // /*
    // ***************************************
    // * M?thode setLinkJoinTableFk<br>
    // * @param linkJoinTableFk
    // SnpLinkJoinTableFk
    // ***************************************
    // */
    public void setLinkJoinTableFk(SnpLinkJoinTableFk linkJoinTableFk) {
        LinkJoinTableFk = linkJoinTableFk;
    }

    // /*
    // ***************************************
    // * M?thode setLinkJoinTablePk<br>
    // * @param linkJoinTablePk
    // SnpLinkJoinTablePk
    // ***************************************
    // */
    public void setLinkJoinTablePk(SnpLinkJoinTablePk linkJoinTablePk) {
        LinkJoinTablePk = linkJoinTablePk;
    }

    // /*
    // ***************************************
    // * M?thode setLinkLst<br>
    // * @param linkLst DwgLink[]
    // ***************************************
    // */
    public void setLinkLst(DwgLink[] linkLst) {
        LinkLst = linkLst;
    }

    /**
     * Renvoie la liste de toutes les jointures associ?es ? un mod?le.
     * 
     * @param iModelObj identifiant du mod?le
     * @param connectRepository la connexion au r?f?rentiel
     * @param connectSecurity la connexion de s?curit?
     * @param securityManager le gestionnaire de s?curit?
     * @param whereClause clause suppl?mentaire ajout?e ? la requ?te, si renseign?e
     * @return La liste des jointures associ?es au mod?le.
     * @throws Exception
     * @throws SecurityAccessException
     * @throws SnpsQueryException
     * @throws java.sql.SQLException
     */
    public static Vector getAllJoinsOfModel(DbInt iModelObj,
            DwgConnectConnection connectRepository, DwgConnectConnection connectSecurity,
            DwgSecurityManager securityManager, String whereClause)
            throws com.torrorix.core.SecurityAccessException,
            SnpsQueryException, java.sql.SQLException, Exception {
        // Same flow as getExternalJoinLst, except that a non-blank whereClause is appended
        // verbatim after a connector to the model filter. A null or empty clause leaves the query
        // unchanged.
        final Vector v = new Vector();
        SnpJoin objectSnpJoin = new SnpJoin(securityManager);
        SnpsQuery querySnpJoin = new SnpsQuery();
        querySnpJoin.setDbConnection(connectRepository.getConnectConnection());
        String sQuery = new StringBuffer(String.valueOf(objectSnpJoin
                .getObjectDbGetStdSelectClausePrefixedWithTable())).append(
                decodeString("")).toString();
        if (SnpsStringTools.replaceNVL(whereClause).length() > 0) {
            sQuery += decodeString("") + whereClause;
        }
        querySnpJoin.setSqlTxt(sQuery);
        querySnpJoin.addParam(new SnpsParam[] { new SnpsParam(iModelObj,
                2, decodeString("")) });
        ResultSet rsSnpJoin = querySnpJoin.executeQuery();
        try {
            for (boolean bb = SnpConnect.sqlCheckFlag; bb || rsSnpJoin.next();) {
                bb = false;
                objectSnpJoin = new SnpJoin(securityManager);
                objectSnpJoin.setRepositoryConnection(connectRepository);
                objectSnpJoin.setSecurityConnection(connectSecurity);
                objectSnpJoin.getObjectFieldsFromDb(rsSnpJoin);
                objectSnpJoin.setInitialState(1);
                v.add(objectSnpJoin);
            }
        } finally {
            querySnpJoin.close();
        }
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(
                    decodeString(""))
                    .append(v).append("\n").toString());
        }
        return v;
    }

    /**
     * Méthode correctMissingReference.
     * 
     * @param objStateInfo StatementInfo
     * @param vListObj java.util.Map
     */
    public void correctMissingReference(StatementInfo objStateInfo, java.util.Map vListObj)
            throws Exception {
        // Cl? ? un seul param?tre : traitement standard
        if (objStateInfo.getStatementData().getParams().length == 1) {
            // Single-parameter references go to the base class. Two-parameter references are
            // created here, and for one reference name the fields are then repaired.
            super.correctMissingReference(objStateInfo, vListObj);
            return;
        }
        createMissingReference(objStateInfo, vListObj);
        if (SnpsStringTools.replaceNVL(objStateInfo.getName()).equals(
                decodeString(""))) {
            try {
                // If the model from the first parameter exists, the model id is kept and the table
                // name is set to null. If the lookup throws SnpsInexistantObjectException, the
                // model id is set to null and the name is kept. Both calls go through
                // setForeignKeyValue with a two-parameter shape.
                GeneratedSnpModel.getObjectByIdent(new SnpsParam[] { objStateInfo
                        .getStatementData().getParams()[0] }, getRepositoryConnection(),
                        getSecurityConnection(), getSecurityToken());
                setForeignKeyValue(objStateInfo.getName(), new SnpsParam[] {
                        objStateInfo.getStatementData().getParams()[0],
                        new SnpsParam(null, 12) });
            } catch (SnpsInexistantObjectException e) {
                setForeignKeyValue(objStateInfo.getName(), new SnpsParam[] {
                        new SnpsParam(null, 2),
                        objStateInfo.getStatementData().getParams()[1] });
            }
        }
    }

    /**
     * M?thode unValidateFK.
     * 
     * @param objStateInfo StatementInfo
     * @param obj DwgObject
     * @param present java.util.Map
     * @throws ScriptException
     * @throws NoSuchMethodException
     * @throws SecurityAccessException
     * @throws java.lang.reflect.InvocationTargetException
     * @throws java.sql.SQLException
     * @throws Exception
     */
    public void unValidateFK(StatementInfo objStateInfo, DwgObject obj,
            java.util.Map present) throws com.torrorix.core.ScriptException,
            java.lang.NoSuchMethodException,
            com.torrorix.core.SecurityAccessException,
            java.lang.reflect.InvocationTargetException, java.sql.SQLException,
            Exception {
        // Cl? ? un seul param?tre : traitement standard
        if (objStateInfo.getStatementData().getParams().length == 1) {
            super.unValidateFK(objStateInfo, obj, present);
            return;
        }
        // Same repair as correctMissingReference, but the missing reference is created through the
        // base-class variant that receives the referencing object and the map.
        super.createMissingReference(objStateInfo, obj, present);
        if (SnpsStringTools.replaceNVL(objStateInfo.getName()).equals(
                decodeString(""))) {
            try {
                GeneratedSnpModel.getObjectByIdent(new SnpsParam[] { objStateInfo
                        .getStatementData().getParams()[0] }, getRepositoryConnection(),
                        getSecurityConnection(), getSecurityToken());
                setForeignKeyValue(objStateInfo.getName(), new SnpsParam[] {
                        objStateInfo.getStatementData().getParams()[0],
                        new SnpsParam(null, 12) });
            } catch (SnpsInexistantObjectException e) {
                setForeignKeyValue(objStateInfo.getName(), new SnpsParam[] {
                        new SnpsParam(null, 2),
                        objStateInfo.getStatementData().getParams()[1] });
            }
        }
    }

    /**
     * M?thode checkForeignKey.
     * 
     * @param objStateInfo StatementInfo
     * @return boolean
     */
    public boolean checkForeignKey(StatementInfo objStateInfo) {
        // Cl? ? un seul param?tre : traitement standard
        if (objStateInfo.getStatementData().getParams().length == 1) {
            return super.checkForeignKey(objStateInfo);
        }
        // Counts the parameters that are null, either as a raw null or as a DbInt whose isIsNull
        // is true. If all of them are null the reference counts as valid, for example a model id
        // and a name that are both unset.
        int iVerif = 0;
        for (int i = 0; i < objStateInfo.getStatementData().getParams().length; i++) {
            boolean bNotValid = false;
            if (objStateInfo.getStatementData().getParams()[i].getRawValue() == null)
                iVerif++;
            else {
                bNotValid = objStateInfo.getStatementData().getParams()[i]
                        .getRawValue() instanceof DbInt;
                if (bNotValid) {
                    bNotValid = ((DbInt) (objStateInfo.getStatementData()
                            .getParams()[i].getRawValue())).isIsNull();
                    if (bNotValid)
                        iVerif++;
                }
            }
        }
        // Tous les param?tres sont nuls : la cl? est consid?r?e valide
        if (iVerif == objStateInfo.getStatementData().getParams().length) {
            return true;
        }
        // Sinon, on v?rifie par r?flexion l'existence de l'objet r?f?renc?
        try {
            // Otherwise the class named by the statement text is asked for a public method with
            // four parameter types. It is invoked with a null target, which Java reflection
            // accepts only for a static method. Its arguments are the parameter array, the
            // repository connection, the security connection and the token.
            Class targetClass = Class.forName(objStateInfo.getText());
            String sMethodName = decodeString("");
            Class[] paramTypes = new Class[4];
            Class mClass = connectionParamClassRef;
            if (mClass == null) {
                try {
                    mClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                connectionParamClassRef = mClass;
            }
            paramTypes[0] = mClass;
            mClass = securityManagerParamClassRef;
            if (mClass == null) {
                try {
                    mClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                securityManagerParamClassRef = mClass;
            }
            paramTypes[1] = mClass;
            mClass = securityManagerParamClassRef;
            if (mClass == null) {
                try {
                    mClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                securityManagerParamClassRef = mClass;
            }
            paramTypes[2] = mClass;
            mClass = tokenParamClassRef;
            if (mClass == null) {
                try {
                    mClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                tokenParamClassRef = mClass;
            }
            paramTypes[3] = mClass;
            Method fMethod = targetClass.getMethod(sMethodName, paramTypes);
            fMethod
                    .invoke(null, new Object[] { objStateInfo.getStatementData()
                            .getParams(), getRepositoryConnection(),
                            getSecurityConnection(), getSecurityToken() });
            // A return without an exception means the referenced object exists. Any failure to
            // find, call or complete the method gives false.
            return true;
        } catch (InvocationTargetException e) {
            if (e.getTargetException() instanceof SnpsInexistantObjectException)
                return false;

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * M?thode hasFlexFields.
     * 
     * @return boolean
     */
    public boolean hasFlexFields() {
        return true;
    }

    /**
     * M?thode hasStates.
     * 
     * @return boolean
     */
    public boolean hasStates() {
        return true;
    }

    /**
     * Mise ? jour : enregistre le texte complexe de la jointure avec ses r?f?rences
     * crois?es, puis effectue la mise ? jour standard.
     * 
     * @exception ExecutionException2
     * @exception SnpsQueryException
     * @exception Exception
     */
    public void updateAction() throws java.sql.SQLException,
            com.torrorix.core.SecurityAccessException,
            ExecutionException2,
            SnpsQueryException, Exception {
        // The complex text is stored before the base update, so the row written by
        // super.updateAction carries the text id returned by SnpTxt.setStringWithXRefs. Cross
        // references use buildVectorForXRefs and the default language of the FK schema's
        // technology.
        SnpTable objectTable = (SnpTable) getLinkJoinTableFk().getInstance();
        SnpOrigTxt objectJoinComplexOrig = SnpOrigTxt.getSnpJoinComplexOrig(
                getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
        SnpModel modelLoc = (SnpModel) objectTable.getLinkTableModel().getInstance();
        String sLSchName = modelLoc.getLschemaName();
        // Techno associ?e au sch?ma logique du mod?le de la table de FK
        SnpTechno objectTechno = (SnpTechno) SnpLschema
                .getLschemaByName(sLSchName, getSecurityConnection(),
                        getSecurityConnection(), getSecurityToken())
                .getLinkLschemaTechno().getInstance();
        SnpsLanguage languageTechno = objectTechno.getDefaultLanguage();
        setITxtComplex(SnpTxt.setStringWithXRefs(getITxtComplex(), TxtComplex,
                objectJoinComplexOrig, getRepositoryConnection(), getSecurityConnection(),
                getSecurityToken(), buildVectorForXRefs(), languageTechno));
        super.updateAction();
    }

    /**
     * Méthode setTxtComplex.
     * 
     * @param TxtComplex String
     */
    public void setTxtComplex(String TxtComplex)
            throws com.torrorix.core.SecurityAccessException {
        // Only the in-memory text changes here. It reaches the repository through updateAction.
        setterSecurityControl();
        this.TxtComplex = TxtComplex;
    }

    /**
     * Each character is XORed with one of five key characters picked by its position modulo 5. The
     * length stays the same, and applying the method twice gives back the input.
     */
    private static String decodeString(String a) {
        char[] c = a.toCharArray();
        for (int i = 0, nl = c.length; i < nl; i++)
            switch (i % 5) {
            case 0:
                c[i] ^= 'W';
                break;
            case 1:
                c[i] ^= '\'';
                break;
            case 2:
                c[i] ^= 'c';
                break;
            case 3:
                c[i] ^= 'x';
                break;
            default:
                c[i] ^= (char) '\007';
            }
        return new String(c);
    }
}
