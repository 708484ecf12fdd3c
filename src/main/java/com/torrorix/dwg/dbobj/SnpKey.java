/*
 * Models a table key in the repository, linked to its key columns, its owning table and population
 * constraints. getAlternativeKeyColumns builds the column list once per instance.
 * getStaticControlQuery combines that list with the table's technology and the local table name
 * from getLocalTableName into a SQL query, which computeStaticControl runs on the schema's
 * connection to fill ctrlResult1. Foreign-key and alternative-key descriptors are built lazily and
 * kept until their retrieve flag is set again. During duplication the new primary key comes from
 * getNextId and the alternative key from a name made unique among existing key names; deleting the
 * key also deletes population constraints tied to its name.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.codeinterpretor.ColumnDescriptor;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKey;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

public class SnpKey extends GeneratedSnpKey
        implements com.torrorix.dwg.Auditable {
    /**
     * Message bundle used by the exceptions thrown from the static control and alternative key
     * methods; it is loaded once, when the class initialises.
     */
    private static ResourceBundle resobject = ResourceBundle.getBundle( decode(""));

    /**
     * Cache filled on the first call to getAlternativeKeyColumns; null means not yet computed.
     * Only that method assigns it, so key columns added or removed after the first call are not
     * seen by later static control queries on this instance.
     */
    private com.torrorix.dwg.snpreference.ColumnReferenceList AKColVector = null;

    public SnpKey(DwgSecurityManager p_Security) throws SecurityAccessException {
        super(p_Security);
    }

    public SnpKey(SnpKey p_objet) {
        super(p_objet);
    }

    /**
     * Résultat du contrôle statique
     */
    private int ctrlResult1;

    /**
     * Each instance creates its own link objects with itself as owner. LinkLst below captures
     * these three references when the object is built, so replacing one through its setter does
     * not change LinkLst unless setLinkLst is also called.
     */
    private SnpLinkKeyKeyCol LinkKeyKeyCol = new SnpLinkKeyKeyCol(this);

    private SnpLinkKeyPop LinkKeyPop = new SnpLinkKeyPop(this);

    private SnpLinkKeyTable LinkKeyTable = new SnpLinkKeyTable(this);

    /**
     * Order is key columns, table, then population constraints, which differs from the field
     * declaration order above.
     */
    protected com.torrorix.dwg.DwgLink[] LinkLst = {
        LinkKeyKeyCol, LinkKeyTable, LinkKeyPop
    };

    /**
     * Détermine si cet objet peut utiliser des FlexFields.
     *
     * @return vrai par défaut.
     */
    @Override
    public boolean hasFlexFields() {
        return true;
    }

    /**
     * Détermine si cet objet utilise les utilitaires pour les états.
     *
     * @return vrai par défaut.
     */
    @Override
    public boolean hasStates() {
        return true;
    }

    /**
     * One fixed object type identifier shared by every instance, also returned by the static
     * getter below.
     */
    public static final DbInt I_OBJECT = new DbInt(2700L, false);

    public static DbInt getSnpObjectIObject() {
        return I_OBJECT;
    }

    /**
     * Calcule le résultat du contrôle statique de la clé sur la base de connexion lorsque son état de contrôle n'est pas renseigné.
     */
    public void computeStaticControl(SnpContext pContext)
            throws Exception, SecurityAccessException, SnpsInexistantObjectException, SQLException {
        // The control runs only when replaceNVL of the check status yields an empty string;
        // otherwise ctrlResult1 keeps whatever value it already had.
        if (StringTools.replaceNVL(getCheckStat()).equals("")) {
            // The connection is resolved from the logical schema of the table's model and the
            // context code, so the query runs on that schema's server rather than on the
            // repository.
            SnpConnect lConnect = SnpConnect.getSnpConnect(
                    ((SnpModel) ((SnpTable) getLinkKeyTable().getInstance())
                            .getLinkTableModel().getInstance()).getLschemaName(),
                    pContext.getContextCode(),
                    SecurityConnection,
                    SecurityConnection,
                    SecurityToken);
            DwgConnectConnection lConnection = new DwgConnectConnection(lConnect, null);
            // The connection is opened before the try block; the finally clause then disconnects
            // it whether the query succeeds or fails.
            lConnection.getConnectConnection().connect();
            SnpsQuery lQuery = new SnpsQuery();
            lQuery.setDbConnection(lConnection.getConnectConnection());
            try {
                lQuery.setSqlTxt(getStaticControlQuery(pContext));
                ResultSet lResult = lQuery.executeQuery();
                // Only the first column of the first row is read; an empty result leaves
                // ctrlResult1 unchanged.
                if (lResult.next()) {
                    ctrlResult1 = lResult.getInt(1);
                }
                lResult.close();
            } catch (SQLException e) {
                // The SQLException is replaced by a message exception built from the bundle, and
                // the original exception is not attached to it.
                throw new SnpsSimpleMessageException(resobject.getString(decode("")));
            } finally {
                lConnection.getConnectConnection().disconnect();
            }
        }
    }

    /**
     * Construit la requête du contrôle statique à partir de la table et des colonnes de la clé.
     */
    private String getStaticControlQuery(SnpContext pContext)
            throws SecurityAccessException, SQLException, SnpsInexistantObjectException, Exception {
        StringBuffer lQuery = new StringBuffer();
        SnpTable lTable = (SnpTable) getLinkKeyTable().getInstance();
        lTable.getTableAlias();
        // The technology is looked up from the model's technology internal name and must be set on
        // the column list before translate is called at 432.
        SnpTechno lTechno = SnpTechno.getSnpTechnoByTechIntName(
                ((SnpModel) lTable.getLinkTableModel().getInstance()).getTechIntName(),
                SecurityConnection,
                SecurityConnection,
                SecurityToken);
        getAlternativeKeyColumns().setTechno(lTechno);
        // The query is assembled as a fixed prefix, then the local table name for the context,
        // then the key columns rendered by translate.
        lQuery.append(decode(""));
        lQuery.append(getLocalTableName(pContext));
        lQuery.append(getAlternativeKeyColumns()
                .translate(decode(""), decode(""), decode(""), decode("")));
        return lQuery.toString();
    }

    /**
     * Calcul de la clé alternative d'un objet.
     */
    protected SnpsParam[] duplicationComputeNewAlternativeKey(
            String pAlternativeMode,
            int pOffSet,
            DwgConnectConnection pSrc,
            DwgConnectConnection pTrg,
            DwgSecurityManager pSecurity)
            throws SQLException, ScriptException, Exception {
        boolean lNoCheck = SnpConnect.sqlCheckFlag;

        AbstractList lNext;

        // Only the TABLE_FK_SQL mode is handled; any other mode reaches the ScriptException at
        // 484, and a nonzero offset in this mode yields null instead of parameters.
        if (pAlternativeMode.equals(TABLE_FK_SQL)) {
            if (pOffSet != 0) {
                return null;
            }

            // Loads the existing keys selected by KEY_LIST_FILTER so their names can be collected
            // for the uniqueness check.
            lNext = GeneratedSnpKey.getObjectLst(
                    null,
                    pSrc,
                    pTrg,
                    pSecurity,
                    KEY_LIST_FILTER);

            java.util.List lKeyLst = new Vector();

            // Remplissage de la liste des noms de clés existants
            Iterator it = lNext.iterator();

            for (; lNoCheck || it.hasNext();)
            {
                lKeyLst.add(((SnpKey) it.next()).getKeyName());
            }

            // uniqueName receives the current name, the list of existing names and 35 as its third
            // argument, and its result becomes the duplicate's key name.
            String lKeyName = DwgDuplicator.uniqueName(
                    getKeyName(),
                    lKeyLst,
                    35);

            // Parameters are ordered table identifier then name, matching the NUMERIC then VARCHAR
            // checks in setAlternativeKeyValue.
            return new SnpsParam[] {
                new SnpsParam(getITable(), Types.NUMERIC),
                new SnpsParam(lKeyName, Types.VARCHAR)
            };
        }

        throw new ScriptException(
                resobject.getString(decode("")));
    }

    /**
     * Calcul de la clé primaire avec une séquence.
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(
            int pOffset,
            DwgConnectConnection pSrc,
            DwgConnectConnection pTrg,
            DwgSecurityManager pSecurity)
            throws SQLException, Exception {
        // The new identifier comes from getNextId and is returned as the single NUMERIC parameter
        // of the primary key.
        DbInt lID = getNextId(pSrc, pTrg, pSecurity);

        return new SnpsParam[] {
            new SnpsParam(lID, Types.NUMERIC)
        };
    }

    /**
     * Renvoie les colonnes de la clé, calculées une seule fois puis conservées pour éviter de devoir les recalculer.
     */
    private com.torrorix.dwg.snpreference.ColumnReferenceList getAlternativeKeyColumns()
            throws SecurityAccessException, SQLException, Exception {

        // Columns are gathered into a temporary list and stored at 537 only after every lookup
        // succeeded, so an exception during a lookup leaves the cache null and the next call
        // retries.
        if (null == AKColVector) {
            com.torrorix.dwg.snpreference.ColumnReferenceList lTmpAKColVector =
                    new com.torrorix.dwg.snpreference.ColumnReferenceList();
            Vector lKeyKeyColVector = getLinkKeyKeyCol().getInstanceLst();

            // A key with no key columns ends up caching an empty list.
            if (lKeyKeyColVector.size() != 0)
            {
                Iterator it = lKeyKeyColVector.iterator();
                SnpKeyCol lKeyCol = null;
                SnpCol lCol = null;

                while (it.hasNext())
                {
                    lKeyCol = (SnpKeyCol) it.next();

                    // Each key column is resolved to its column record by identifier through the
                    // repository connection.
                    lCol = (SnpCol) SnpCol.getObjectByIdent(
                            new SnpsParam[] {
                                new SnpsParam(lKeyCol.getICol(), Types.NUMERIC)
                            },
                            RepositoryConnection,
                            SecurityConnection,
                            SecurityToken);

                    // Every column is added with an empty string as its first descriptor argument.
                    lTmpAKColVector.add(new ColumnDescriptor("", lCol));
                }
            }

            AKColVector = lTmpAKColVector;
        }

        return AKColVector;
    }


    /**
     * Ajoute les clés alternatives de cet objet.
     */
    @Override
    public Vector getAlternativeKeyLst() {
        // The descriptor is built only while the retrieve flag is set; later calls return the same
        // vector until the flag is set again.
        if (isAlternativeKeyRetrieve()) {
            AlternativeKeyLst = new Vector<Object>();

            StatementData data = new StatementData();
            data.setName(AK_TABLE_KEY_NAME);
            data.setSql(AK_TABLE_KEY_SQL);
            // The parameters pair the table identifier with the key name, so the alternative key
            // is that pair.
            data.setParams(new SnpsParam[] {
                new SnpsParam(ITable, Types.NUMERIC),
                new SnpsParam(KeyName, Types.VARCHAR)
            });

            AlternativeKeyLst.addElement(data);

            setAlternativeKeyRetrieve(false);
        }

        return AlternativeKeyLst;
    }

    /**
     * Renvoie les technologies associées à la table de cette clé.
     */
    public Set getAssociatedTechnos()
            throws Exception, SecurityAccessException, SQLException {
        // Delegates to the table reached through the table link; the key has no technologies of
        // its own.
        SnpTable lTable =
                (SnpTable) getLinkKeyTable().getInstance();
        return lTable.getAssociatedTechnos();
    }

    public int getCtrlResult1() {
        return ctrlResult1;
    }

    public static final String TABLE_FK_SQL = "";

    public static final String KEY_TABLE_SQL = "";

    private static final String FK_I_TABLE = "";

    public static final String AK_TABLE_KEY_NAME = "";

    public static final String AK_TABLE_KEY_SQL = "";

    public static final String KEY_LIST_FILTER = "";

    /** Cache de la classe cible de la clé étrangère vers la table. */
    static Class keyClassCache;

    /**
     * Ajoute les clés étrangères de cet objet.
     */
    @Override
    public Vector getForeignKeyLst() {
        if (isForeignKeyRetrieve()) {
            ForeignKeyLst = new Vector<Object>();

            StatementInfo sinfo = new StatementInfo();

            // The target class is loaded by reflection once and kept in a static field shared by
            // all instances; a missing class surfaces as NoClassDefFoundError, an Error rather
            // than a checked exception.
            Class<?> cl = SnpKey.keyClassCache;
            if (cl == null) {
                try {
                    cl = Class.forName(decode(""));
                } catch (ClassNotFoundException cnf) {
                    throw new NoClassDefFoundError(cnf.getMessage());
                }
                SnpKey.keyClassCache = cl;
            }

            sinfo.setText(cl.getName());
            sinfo.setName(FK_I_TABLE);

            StatementData data = new StatementData();
            data.setName(FK_I_TABLE);
            data.setSql(TABLE_FK_SQL);
            data.setParams(new SnpsParam[] {
                new SnpsParam(ITable, Types.NUMERIC)
            });

            sinfo.setStatementData(data);

            ForeignKeyLst.addElement(sinfo);

            setForeignKeyRetrieve(false);
        }

        return ForeignKeyLst;
    }

    /**
     * Renvoie le nom de table avec schéma, sur la base de connexion
     */
    private String getLocalTableName(SnpContext context)
            throws SecurityAccessException, SnpsInexistantObjectException,
            SQLException, Exception {
        // Unlike getStaticControlQuery, which follows the table link, this method reloads the
        // table and its model from the repository by their identifiers.
        DbInt idMod;

        String schema;
        String myCRoutine;
        String localObjectName;

        // Table de la clé
        SnpTable mySnpTable =
                (SnpTable) GeneratedSnpTable.getObjectByIdent(
                        new SnpsParam[] {
                            new SnpsParam(getITable(), Types.NUMERIC)
                        },
                        RepositoryConnection,
                        SecurityConnection,
                        SecurityToken);

        // Récupère l'identifiant du modèle de la table
        idMod = mySnpTable.getIMod();

        // pour le modèle en question
        SnpModel mySnpModel =
                (SnpModel) GeneratedSnpModel.getObjectByIdent(
                        new SnpsParam[] {
                            new SnpsParam(idMod, Types.NUMERIC)
                        },
                        RepositoryConnection,
                        SecurityConnection,
                        SecurityToken);

        // récupère le nom du schéma logique
        schema = mySnpModel.getLschemaName();

        // Récupère le nom de ressource de la table
        myCRoutine = mySnpTable.getResName();

        // et résout le nom local dans le contexte donné
        localObjectName =
                SnpLschema.getLocalObjectName(
                        schema,
                        myCRoutine,
                        context.getContextCode(),
                        SecurityConnection,
                        SecurityToken);

        return localObjectName;
    }

    public com.torrorix.dwg.dbobj.SnpLinkKeyKeyCol getLinkKeyKeyCol() {
        return LinkKeyKeyCol;
    }

    public com.torrorix.dwg.dbobj.SnpLinkKeyPop getLinkKeyPop() {
        return LinkKeyPop;
    }

    public com.torrorix.dwg.dbobj.SnpLinkKeyTable getLinkKeyTable() {
        return LinkKeyTable;
    }

    public com.torrorix.dwg.DwgLink[] getLinkLst() {
        return LinkLst;
    }

    /**
     * Retourne l'identifiant de l'objet.
     */
    @Override
    public DbInt getObjectInstanceIdentifier()
            throws SecurityAccessException {
        // The key is identified by IKey, while its instance name is the key name.
        return IKey;
    }

    @Override
    public String getObjectInstanceName() throws SecurityAccessException {
        return KeyName;
    }

    /**
     * Retourne le nom Torrorix de l'objet.
     */
    @Override
    public String getTorrorixExternalName() throws Exception {
        return decode("");
    }

    /**
     * Initialise la table de la clé à partir du parent lorsqu'il s'agit d'une table.
     */
    public void initializeFromParent(DwgObject parent)
            throws SecurityAccessException {
        // Parents that are not tables are ignored and leave the table identifier unchanged.
        if (parent instanceof SnpTable) {
            setITable(((SnpTable) parent).getITable());
        }
    }

    /**
     * Initialise une clé alternative connue de l'objet.
     */
    public void setAlternativeKeyValue(
            String pAlternativeMode,
            SnpsParam[] pParams)
            throws ScriptException, Exception {

        // A wrong parameter count or type returns silently without changing the key; a mode other
        // than TABLE_FK_SQL goes straight to the ScriptException.
        if (pAlternativeMode.equals(TABLE_FK_SQL)) {
            if (pParams.length != 2
                    || pParams[0].getType() != Types.NUMERIC
                    || pParams[1].getType() != Types.VARCHAR)
            {
                return;
            }
            // Raw values are cast directly, so they must already be a DbInt and a String for the
            // NUMERIC and VARCHAR types checked above.
            setITable((DbInt) pParams[0].getRawValue());
            setKeyName((String) pParams[1].getRawValue());
            if (!SnpConnect.sqlCheckFlag) {
                return;
            }
        }
        throw new ScriptException(
                resobject.getString(decode("")));
    }

    public void setCtrlResult1(int value) {
        ctrlResult1 = value;
    }

    /**
     * Initialise une clé étrangère connue de l'objet.
     */
    public void setForeignKeyValue(String pSqlRequest, SnpsParam[] pParams)
            throws Exception {

        // Unknown request names and malformed parameters are ignored without error.
        if (pSqlRequest.equals(FK_I_TABLE)) {
            if (pParams.length != 1 || pParams[0].getType() != Types.NUMERIC) {
                return;
            }
            setITable((DbInt) pParams[0].getRawValue());
        }
    }

    public void setLinkKeyKeyCol(
            com.torrorix.dwg.dbobj.SnpLinkKeyKeyCol value) {
        LinkKeyKeyCol = value;
    }

    public void setLinkKeyPop(
            com.torrorix.dwg.dbobj.SnpLinkKeyPop value) {
        LinkKeyPop = value;
    }

    public void setLinkKeyTable(
            com.torrorix.dwg.dbobj.SnpLinkKeyTable value) {
        LinkKeyTable = value;
    }

    public void setLinkLst(com.torrorix.dwg.DwgLink[] value) {
        LinkLst = value;
    }

    /** Décode une chaîne chiffrée par un XOR à clé tournante. */
    private static String decode(String p_strChaine) {
        // Each character is XORed with a key chosen by its position modulo five, so the output has
        // the same length as the input and applying decode twice returns the input.
        char[] ch = p_strChaine.toCharArray();
        int i1 = ch.length;
        for (int i = 0; i < i1; i++) {
            int clef = 0;
            switch (i % 5) {
                case 0:
                    clef = 0x0001;
                    break;
                case 1:
                    clef = 0x000F;
                    break;
                case 2:
                    clef = 0x007B;
                    break;
                case 3:
                    clef = 0x0071;
                    break;
                case 4:
                    clef = 0x0032;
                    break;
            }
            ch[i] ^= clef;
        }
        return new String(ch);
    }

    @Override
    protected void deleteAction(boolean pUseDBStruct, boolean pCascade)
            throws Exception {
        // The superclass deletion runs first; population constraints are removed afterwards.
        super.deleteAction(pUseDBStruct, pCascade);

        // Suppression des contraintes de population liées à cette clé
        SnpTable parent = (SnpTable) getLinkKeyTable().getInstance();

        if (parent != null && (pCascade == false || (pCascade == true && parent != null))) {

            boolean err = SnpConnect.sqlCheckFlag;

            // Constraints are found by the key's name within the parent table, so they are matched
            // by name and not by key identifier.
            Iterator lIt =
                    SnpPopConstraint.getPopConstraintsForConstraint(getKeyName(), parent).iterator();

            for (; err || lIt.hasNext();)
            {
                err = false;
                ((SnpPopConstraint) lIt.next()).delete();
            }

        }

    }

}
