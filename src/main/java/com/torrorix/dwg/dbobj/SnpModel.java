/*
 * Represents one repository model and adds, on top of the generated model record, navigation
 * links, duplication hooks, key descriptors and journalizing support. Callers load a model with
 * getModelByCode and reach its tables, submodels, processes and folders through the link objects,
 * each created per instance and bound to this model. Inserts and updates go through insertAction
 * and updateAction, which apply the alias-length default before the superclass writes; the
 * before-action hooks save the description text through saveText first. computeJRNOrder loads the
 * model's tables, maps each table to the tables its foreign keys reference, assigns level-based
 * journalizing orders, saves each table and then commits. Several loops and every commit consult
 * the shared SnpConnect.sqlCheckFlag.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Auditing and display identify a model by IMod and ModName, through getObjectInstanceIdentifier
 * and getObjectInstanceName.
 */
public class SnpModel extends GeneratedSnpModel implements DwgMarker, Auditable {
    /**
     * Lazily filled caches of Class objects used by getForeignKeyLst; once set, later calls and
     * instances reuse them instead of calling Class.forName again.
     */
    static Class trtClass;
    static Class modFolderClass;
    static Class txtClass;
    static Class folderClass;

    private static final String SQL_UPDATE_DATASTORE_SET_JRN_ORDER = "";
    private static final String SQL_UPDATE_DATASTORE_SET_IND_JRN = "";
    private static final String SQL_UPDATE_DATASTORE_UNSET_IND_JRN = "";
    /**
     * Bundle that supplies the messages of the ScriptException thrown for alternate key names this
     * class does not handle.
     */
    private static java.util.ResourceBundle resobject = java.util.ResourceBundle.getBundle(decode(""));
    /**
     * Each link object gets this model at construction and is used to reach related repository
     * objects, for example getInstanceLst for lists and getInstance for a single object.
     */
    private SnpLinkModelAllJoins LinkModelAllJoins = new SnpLinkModelAllJoins(this);
    private SnpLinkModelTable LinkModelTable = new SnpLinkModelTable(this);
    private SnpLinkModelSubModel LinkModelSubModel = new SnpLinkModelSubModel(this);
    private SnpLinkModelCond LinkModelCond = new SnpLinkModelCond(this);
    private SnpLinkModelUeUsed LinkModelUeUsed = new SnpLinkModelUeUsed(this);
    private SnpLinkModelTechno LinkModelTechno = new SnpLinkModelTechno(this);
    private SnpLinkModelAllTables LinkModelAllTables = new SnpLinkModelAllTables(this);
    private SnpLinkModelKCM LinkModelKCM = new SnpLinkModelKCM(this);
    private SnpLinkModelKRM LinkModelKRM = new SnpLinkModelKRM(this);
    private SnpLinkModelKJM LinkModelKJM = new SnpLinkModelKJM(this);
    private SnpLinkModelSKM mLinkModelSKM = new SnpLinkModelSKM(this);
    private SnpLinkModelLAgent LinkModelLAgent = new SnpLinkModelLAgent(this);
    private SnpLinkModelLSchema LinkModelLSchema = new SnpLinkModelLSchema(this);
    private SnpLinkModelModFolder linkModelModFolder = new SnpLinkModelModFolder(this);
    private SnpLinkModelFolder linkModelFolder = new SnpLinkModelFolder(this);
    private SnpLinkModelTxt linkModelTxt = new SnpLinkModelTxt(this);
    private SnpLinkModelGrpAction LinkModelGrpAction = new SnpLinkModelGrpAction(this);
    public static final long maxCodeLength = 35L;
    /**
     * Captures the link objects present at construction: sixteen of them, with LinkModelGrpAction
     * left out. The setLinkModel* setters replace only the fields, so getLinkLst keeps returning
     * the original objects after a setter runs.
     */
    protected DwgLink[] LinkLst = new DwgLink[]{this.LinkModelAllJoins, this.LinkModelTable, this.LinkModelSubModel, this.LinkModelCond, this.LinkModelUeUsed, this.LinkModelTechno, this.LinkModelAllTables, this.LinkModelKCM, this.LinkModelKJM, this.LinkModelKRM, this.mLinkModelSKM, this.LinkModelLAgent, this.LinkModelLSchema, this.linkModelModFolder, this.linkModelFolder, this.linkModelTxt};
    /**
     * Shared static value returned by getSnpObjectIObject, so every caller receives the same DbInt
     * object.
     */
    private static final DbInt I_OBJECT = new DbInt(2200L, false);
    public static final String placeholderText1 = "";
    public static final String placeholderText2 = "";
    public static final String placeholderText3 = "";
    public static final String placeholderText4 = "";
    public static final String placeholderText5 = "";
    public static final String placeholderText6 = "";
    public static final String placeholderText7 = "";
    public static final String placeholderText8 = "";
    public static final String placeholderText9 = "";
    public static final String placeholderText10 = "";
    public static final String placeholderText11 = "";
    public static final String placeholderText12 = "";
    public static final String placeholderText13 = "";
    public static final String placeholderText14 = "";
    /**
     * Cached description text; null means it has not been loaded yet, and it is transient, so
     * serialization does not carry it.
     */
    private transient String ModText = null;

    /**
     * Returns the model only when the lookup by code yields exactly one row; zero rows or several
     * rows both end in SnpsInexistantObjectException.
     */
    public static SnpModel getModelByCode(String p_sCod, DwgConnectConnection p_Cnt, DwgConnectConnection p_Cnx, DwgSecurityManager p_Sec) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, SnpsQueryException, Exception {
        SnpModel oReturn = null;
        // Type 12 is java.sql.Types.VARCHAR; the numeric identifiers elsewhere in this class are
        // bound with 2, Types.NUMERIC.
        SnpsParam[] oParams = new SnpsParam[]{new SnpsParam(p_sCod, 12, decode(""))};
        List list = GeneratedSnpModel.getObjectLst(oParams, p_Cnt, p_Cnx, p_Sec, decode(""));
        int nSize = list.size();
        if (nSize == 1) {
            return (SnpModel)list.get(0);
        }
        throw new SnpsInexistantObjectException(decode(""));
    }

    public static DbInt getSnpObjectIObject() {
        return I_OBJECT;
    }

    /**
     * After the superclass constructor runs, IndJrnMethod is given a non-null initial value so
     * applyDefaults has a string to test.
     */
    public SnpModel(DwgSecurityManager p_Sec) throws SecurityAccessException {
        super(p_Sec);
        this.IndJrnMethod = "";
    }

    /**
     * Rebuilds the JrnOrder of every table in the model: the model's tables go to buildJoinMap,
     * the map goes to orderTables, and each table is saved only if orderTables reports no pending
     * dependencies.
     */
    public void computeJRNOrder() throws SecurityAccessException, SQLException, Exception {
        boolean bCs = SnpConnect.sqlCheckFlag;
        SnpsParam[] oParams = new SnpsParam[]{new SnpsParam(this.getIMod(), 2, decode(""))};
        // Loads the tables that belong to this model, selected by IMod bound as NUMERIC.
        Vector v_Tables = GeneratedSnpTable.getObjectLst(oParams, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), decode(""));
        Map v_Dependencies = this.buildJoinMap(v_Tables);
        // Ordering starts at level 1 with an empty ordered collection, so the first table placed
        // gets the order 10001.
        Object[] oResult = this.orderTables(v_Tables, new Vector(), v_Dependencies, 1);
        // Result slot 1 holds the dependencies still pending; any entry left there means nothing
        // is saved and nothing is committed.
        if (oResult != null && oResult[1] != null && ((Map)oResult[1]).size() == 0) {
            Iterator iTable = ((Collection)oResult[0]).iterator();
            boolean j = bCs;
            // Calls updateAction on each ordered table after orderTables has set its JrnOrder.
            while (j || iTable.hasNext()) {
                ((SnpTable)iTable.next()).updateAction();
                j = false;
            }
            Connection c = this.getRepositoryConnection().getConnectConnection().getdBConnection();
            // The commit on the repository JDBC connection runs only while SnpConnect.sqlCheckFlag
            // is false.
            if (!bCs) {
                c.commit();
            }
        }
    }

    /**
     * Applies a data-type replacement to every submodel first and then to every table, passing the
     * old and new type to each child's own convertDataType.
     */
    public void convertDataType(DbInt p_I_OldType, DbInt p_I_NewType) throws SecurityAccessException, Exception {
        boolean bCs = SnpConnect.sqlCheckFlag;
        // Sets the retrieve flag on the submodel link before reading its instance list; the table
        // link at the next step is handled the same way.
        this.getLinkModelSubModel().setInstanceRetrieve(true);
        Vector<SnpSubModel> v_SubModels = this.getLinkModelSubModel().getInstanceLst();
        int j = 0;
        int nSize = v_SubModels.size();
        boolean k = bCs;
        while (k || j < nSize) {
            SnpSubModel o_SubModel = v_SubModels.elementAt(j);
            o_SubModel.convertDataType(p_I_OldType, p_I_NewType);
            ++j;
            k = false;
        }
        this.getLinkModelTable().setInstanceRetrieve(true);
        Vector<SnpTable> v_Tables = this.getLinkModelTable().getInstanceLst();
        // The table pass runs only while SnpConnect.sqlCheckFlag is false; when the flag is set,
        // only the submodels are converted.
        if (!bCs) {
            Vector<SnpTable> v_TableLst = v_Tables;
            int t = 0;
            int nTableCount = v_TableLst.size();
            boolean bIterateTables = bCs;
            while (bIterateTables || t < nTableCount) {
                SnpTable o_Table = v_TableLst.elementAt(t);
                o_Table.convertDataType(p_I_OldType, p_I_NewType);
                ++t;
                bIterateTables = false;
            }
        }
    }

    /**
     * Checks the five references of the model (the KCM, KDM, KJM and SKM processes and the default
     * folder) by looking each one up by its identifier. A reference whose lookup returns no row is
     * cleared, but only when p_bDoOnDel is false; with true the queries still run and nothing
     * changes.
     */
    protected void duplicationCheck(boolean p_bDoOnDel) throws Exception {
        SnpsParam[] oParams = new SnpsParam[]{new SnpsParam(this.getITrtKcm(), 2, decode(""))};
        List v_ObjectLst = GeneratedSnpTrt.getObjectLst(oParams, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), decode(""));
        if (v_ObjectLst.size() == 0 && !p_bDoOnDel) {
            // setITrtKcm turns null into a DbInt holding null, so the field keeps an object after
            // it is cleared; the other process setters below behave the same way.
            this.setITrtKcm(null);
        }
        SnpsParam[] oParamsKdm = new SnpsParam[]{new SnpsParam(this.getITrtKdm(), 2, decode(""))};
        List v_KdmLst = GeneratedSnpTrt.getObjectLst(oParamsKdm, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), decode(""));
        if (v_KdmLst.size() == 0 && !p_bDoOnDel) {
            this.setITrtKdm(null);
        }
        SnpsParam[] oParamsKjm = new SnpsParam[]{new SnpsParam(this.getITrtKjm(), 2, decode(""))};
        List v_KjmLst = GeneratedSnpTrt.getObjectLst(oParamsKjm, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), decode(""));
        if (v_KjmLst.size() == 0 && !p_bDoOnDel) {
            this.setITrtKjm(null);
        }
        SnpsParam[] oParamsFolder = new SnpsParam[]{new SnpsParam(this.getIDefFolder(), 2, decode(""))};
        List v_FolderLst = GeneratedSnpFolder.getObjectLst(oParamsFolder, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), decode(""));
        if (v_FolderLst.size() == 0 && !p_bDoOnDel) {
            this.setIDefFolder(null);
        }
        SnpsParam[] oParamsSkm = new SnpsParam[]{new SnpsParam(this.getITrtSkm(), 2, decode(""))};
        List v_SkmLst = GeneratedSnpTrt.getObjectLst(oParamsSkm, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), decode(""));
        if (v_SkmLst.size() == 0 && !p_bDoOnDel) {
            this.setITrtSkm(null);
        }
    }

    /**
     * Handles one alternate key name. It gathers the codes of all models, asks
     * DwgDuplicator.uniqueName for a variant of this model's code within 35 characters and returns
     * it as a single VARCHAR parameter. Any other key name ends in the ScriptException at the
     * bottom.
     */
    protected SnpsParam[] duplicationComputeNewAlternativeKey(String p_sAlternateKeyName, int p_nAlternateKeyIndex, DwgConnectConnection p_Cnt, DwgConnectConnection p_Cnx, DwgSecurityManager p_Sec) throws SQLException, ScriptException, Exception {
        boolean bCs = SnpConnect.sqlCheckFlag;
        if (p_sAlternateKeyName.equals(decode(""))) {
            // A null parameter array passes no filter values to the lookup, and its result is used
            // here as the list of all models.
            Collection v_ExistingModels = GeneratedSnpModel.getObjectLst(null, p_Cnt, p_Cnx, p_Sec, decode(""));
            List v_ExistingNames = new Vector();
            Iterator iModels = v_ExistingModels.iterator();
            boolean k = bCs;
            while (k || iModels.hasNext()) {
                SnpModel o_Model = (SnpModel)iModels.next();
                v_ExistingNames.add(o_Model.getCodMod());
                k = false;
            }
            String p_sCod = DwgDuplicator.uniqueName(this.getCodMod(), v_ExistingNames, 35);
            // When SnpConnect.sqlCheckFlag is set, the computed code is not returned and control
            // falls through to the exception.
            if (!bCs) {
                return new SnpsParam[]{new SnpsParam(p_sCod, 12)};
            }
        }
        throw new ScriptException(resobject.getString(decode("")));
    }

    /**
     * The new primary key is the next identifier from getNextId on the given connections, bound as
     * NUMERIC.
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(int p_nAlternateKeyIndex, DwgConnectConnection p_Cnt, DwgConnectConnection p_Cnx, DwgSecurityManager p_Sec) throws SQLException, Exception {
        return new SnpsParam[]{new SnpsParam(this.getNextId(p_Cnt, p_Cnx, p_Sec), 2)};
    }

    /**
     * For alternate key index 0 only, keeps the copy's ModName distinct: the name changes only
     * when an existing model already uses it, and uniqueName keeps the result within 35
     * characters.
     */
    protected void duplicationSpecificUpdate(int p_nAlternateKeyIndex, DwgConnectConnection p_Cnt, DwgConnectConnection p_Cnx, DwgSecurityManager p_Sec) throws Exception {
        boolean bCs = SnpConnect.sqlCheckFlag;
        if (p_nAlternateKeyIndex == 0) {
            Collection v_ExistingModels = GeneratedSnpModel.getObjectLst(null, p_Cnt, p_Cnx, p_Sec, decode(""));
            List v_ExistingNames = new Vector();
            Iterator iModels = v_ExistingModels.iterator();
            boolean k = bCs;
            while (k || iModels.hasNext()) {
                SnpModel o_Model = (SnpModel)iModels.next();
                v_ExistingNames.add(o_Model.getModName());
                k = false;
            }
            if (!bCs) {
                if (v_ExistingNames.contains(this.getModName())) {
                    String p_sModName = DwgDuplicator.uniqueName(this.getModName(), v_ExistingNames, 35);
                    this.setModName(p_sModName);
                }
            }
        }
    }

    /**
     * Builds the alternate-key descriptor once: a single statement bound to CodMod as VARCHAR.
     * Clearing the retrieve flag makes later calls return the cached vector, so a later change to
     * CodMod shows up only after the flag is set again.
     */
    public Vector getAlternativeKeyLst() {
        if (this.isAlternativeKeyRetrieve()) {
            this.AlternativeKeyLst = new Vector();
            StatementData v_StatementData = new StatementData();
            v_StatementData.setName(decode(""));
            v_StatementData.setSql(decode(""));
            v_StatementData.setParams(new SnpsParam[]{new SnpsParam(this.CodMod, 12)});
            this.AlternativeKeyLst.addElement(v_StatementData);
            this.setAlternativeKeyRetrieve(false);
        }
        return this.AlternativeKeyLst;
    }

    /**
     * With no technology linked, the link is flagged for retrieval and a new empty HashSet is
     * returned; otherwise the linked technology supplies the set.
     */
    public Set getAssociatedTechnos() throws Exception, SecurityAccessException, SQLException {
        SnpTechno oTechno = (SnpTechno)this.getLinkModelTechno().getInstance();
        if (oTechno == null) {
            this.getLinkModelTechno().setInstanceRetrieve(true);
            return new HashSet();
        }
        return oTechno.getAssociatedTechnos();
    }

    /**
     * Looks up this model's submodels with a second fixed VARCHAR filter and returns one only when
     * exactly one row matches; zero or several matches give null.
     */
    public SnpSubModel getDefaultSubModel() throws Exception {
        SnpsParam[] oParams = new SnpsParam[]{new SnpsParam(this.getIMod(), 2, decode("")), new SnpsParam("", 12, decode(""))};
        Vector v_Vector = GeneratedSnpSubModel.getObjectLst(oParams, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), decode(""));
        SnpSubModel o_SubModel = null;
        if (v_Vector != null && v_Vector.size() == 1) {
            o_SubModel = (SnpSubModel)v_Vector.elementAt(0);
        }
        return o_SubModel;
    }

    /**
     * Lists the model's existing tables as pairs of ResName and TableType, filtered by the object
     * types listed in RevObjType and by the pattern from getRevObjPatt.
     */
    public Vector getExistingTables() throws Exception {
        boolean bCs = SnpConnect.sqlCheckFlag;
        Vector v_Return = new Vector();
        String sTableName = decode("");
        String sViewName = decode("");
        String sSnapshotName = decode("");
        String sTableType = decode("");
        String sViewType = decode("");
        String sSnapshotType = decode("");
        // RevObjType is split into tokens, and each token adds at most one condition to the filter
        // clause.
        String[] sRevObjType = SnpsStringTools.tokenizeToStringArray(this.getRevObjType(), "");
        String sWhereClause = "";
        int j = 0;
        int nTypeCount = sRevObjType.length;
        boolean k = bCs;
        // Each token is compared in turn with six kinds; the first match appends its fragment and
        // moves to the next token, and a token that matches none adds nothing.
        while (k || j < nTypeCount) {
            if (sRevObjType[j].equals("")) {
                // A separator goes in only once the clause already has content, so the first
                // matching token contributes its fragment alone.
                if (SnpsStringTools.replaceNVL(sWhereClause).length() > 0) {
                    sWhereClause = sWhereClause + decode("");
                }
                sWhereClause = sWhereClause + sTableName;
                if (!bCs) {
                    ++j;
                    k = false;
                    continue;
                }
            }
            if (sRevObjType[j].equals("")) {
                if (SnpsStringTools.replaceNVL(sWhereClause).length() > 0) {
                    sWhereClause = sWhereClause + decode("");
                }
                sWhereClause = sWhereClause + sViewName;
                if (!bCs) {
                    ++j;
                    k = false;
                    continue;
                }
            }
            if (sRevObjType[j].equals("")) {
                if (SnpsStringTools.replaceNVL(sWhereClause).length() > 0) {
                    sWhereClause = sWhereClause + decode("");
                }
                sWhereClause = sWhereClause + sSnapshotName;
                if (!bCs) {
                    ++j;
                    k = false;
                    continue;
                }
            }
            if (sRevObjType[j].equals(decode(""))) {
                if (SnpsStringTools.replaceNVL(sWhereClause).length() > 0) {
                    sWhereClause = sWhereClause + decode("");
                }
                sWhereClause = sWhereClause + sTableType;
                if (!bCs) {
                    ++j;
                    k = false;
                    continue;
                }
            }
            if (sRevObjType[j].equals(decode(""))) {
                if (SnpsStringTools.replaceNVL(sWhereClause).length() > 0) {
                    sWhereClause = sWhereClause + decode("");
                }
                sWhereClause = sWhereClause + sViewType;
                if (!bCs) {
                    ++j;
                    k = false;
                    continue;
                }
            }
            if (sRevObjType[j].equals(decode(""))) {
                if (SnpsStringTools.replaceNVL(sWhereClause).length() > 0) {
                    sWhereClause = sWhereClause + decode("");
                }
                sWhereClause = sWhereClause + sSnapshotType;
            }
            ++j;
            k = false;
        }
        SnpsParam[] oParams = new SnpsParam[]{new SnpsParam(this.getIMod(), 2, decode("")), new SnpsParam(this.getRevObjType(), 12, decode(""))};
        // The filter passed to the query is a fixed prefix, then the assembled clause, then a
        // fixed joiner, then the object pattern, with IMod and the raw RevObjType bound as
        // parameters.
        Vector v_Tables = GeneratedSnpTable.getObjectLst(oParams, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), new StringBuffer(decode("")).append(sWhereClause).append(decode("")).append(this.getRevObjPatt()).append("").toString());
        int i = 0;
        int nSize = v_Tables.size();
        while (i < nSize) {
            SnpTable o_Table = (SnpTable)v_Tables.elementAt(i);
            // Each pair holds the table's ResName first and its TableType second.
            v_Return.addElement(new SnpsStringPair(o_Table.getResName(), o_Table.getTableType()));
            ++i;
        }
        return v_Return;
    }

    protected String getExportFileNamePrefix() {
        return decode("");
    }

    // Maps each table to the tables of the vector referenced by its foreign key joins
    private Map buildJoinMap(Vector p_Vector) throws SecurityAccessException, Exception, SnpsInexistantObjectException, SQLException {
        // Every table in the vector gets an entry, even one with no joins, which then maps to an
        // empty collection.
        boolean bCs = SnpConnect.sqlCheckFlag;
        Map m_JoinMap = new HashMap();
        Iterator iTable = p_Vector.iterator();
        boolean bIterateTables = bCs;
        while (bIterateTables || iTable.hasNext()) {
            SnpTable o_Table = (SnpTable)iTable.next();
            Collection c = new Vector();
            // Walks the table's foreign-key joins and loads the primary-key table of each join by
            // identifier from the repository.
            SnpLinkTableFkJoin oLinkJoins = o_Table.getLinkTableFkJoin();
            Vector v_Joins = oLinkJoins.getInstanceLst();
            Iterator iJoins = v_Joins.iterator();
            boolean bIterateJoins = bCs;
            while (bIterateJoins || iJoins.hasNext()) {
                SnpJoin o_Join = (SnpJoin)iJoins.next();
                SnpsParam[] oParams = new SnpsParam[]{new SnpsParam(o_Join.getITablePk(), 2)};
                SnpTable oPkTable = (SnpTable)GeneratedSnpTable.getObjectByIdent(oParams, this.RepositoryConnection, this.SecurityConnection, this.SecurityToken);
                // Referenced tables outside the vector are dropped, so the map holds only
                // dependencies among the model's own tables, compared with SnpTable equality.
                boolean bContains = p_Vector.contains(oPkTable);
                if (bContains) {
                    c.add(oPkTable);
                }
                bIterateJoins = false;
            }
            m_JoinMap.put(o_Table, c);
            bIterateTables = false;
        }
        return m_JoinMap;
    }

    /**
     * Builds the foreign-key descriptors once, in a fixed order: KCM, KJM, KDM and SKM processes,
     * then the model folder, the text and the default folder. Each entry has a class name, a text
     * and one NUMERIC parameter taken from the matching field, and clearing the retrieve flag
     * caches the vector until the flag is set again.
     */
    public Vector getForeignKeyLst() {
        if (this.isForeignKeyRetrieve()) {
            this.ForeignKeyLst = new Vector();
            StatementInfo v_StatementInfo = new StatementInfo();
            Class clazz = SnpModel.trtClass;
            if (clazz == null) {
                try {
                    clazz = Class.forName(decode(""));
                } catch (ClassNotFoundException cnfet) {
                    // A missing class is rethrown as NoClassDefFoundError with the same message,
                    // so this method declares no checked exception.
                    throw new NoClassDefFoundError(cnfet.getMessage());
                }
                SnpModel.trtClass = clazz;
            }
            v_StatementInfo.setName(clazz.getName());
            v_StatementInfo.setText(decode(""));
            StatementData v_StatementData = new StatementData();
            v_StatementData.setName(decode(""));
            v_StatementData.setSql(decode(""));
            v_StatementData.setParams(new SnpsParam[]{new SnpsParam(this.ITrtKcm, 2)});
            v_StatementInfo.setStatementData(v_StatementData);
            this.ForeignKeyLst.addElement(v_StatementInfo);
            StatementInfo v_StatementInfoKjm = new StatementInfo();
            // The four process entries share the trtClass cache; once the KCM entry has filled it,
            // this lookup and the next two skip their own Class.forName call.
            Class clazzKjm = SnpModel.trtClass;
            if (clazzKjm == null) {
                try {
                    clazzKjm = Class.forName(decode(""));
                } catch (ClassNotFoundException cnfetKjm) {
                    throw new NoClassDefFoundError(cnfetKjm.getMessage());
                }
                SnpModel.trtClass = clazzKjm;
            }
            v_StatementInfoKjm.setName(clazzKjm.getName());
            v_StatementInfoKjm.setText(decode(""));
            StatementData v_StatementDataKjm = new StatementData();
            v_StatementDataKjm.setName(decode(""));
            v_StatementDataKjm.setSql(decode(""));
            v_StatementDataKjm.setParams(new SnpsParam[]{new SnpsParam(this.ITrtKjm, 2)});
            v_StatementInfoKjm.setStatementData(v_StatementDataKjm);
            this.ForeignKeyLst.addElement(v_StatementInfoKjm);
            StatementInfo v_StatementInfoKdm = new StatementInfo();
            Class clazzKdm = SnpModel.trtClass;
            if (clazzKdm == null) {
                try {
                    clazzKdm = Class.forName(decode(""));
                } catch (ClassNotFoundException cnfetKdm) {
                    throw new NoClassDefFoundError(cnfetKdm.getMessage());
                }
                SnpModel.trtClass = clazzKdm;
            }
            v_StatementInfoKdm.setName(clazzKdm.getName());
            v_StatementInfoKdm.setText(decode(""));
            StatementData v_StatementDataKdm = new StatementData();
            v_StatementDataKdm.setName(decode(""));
            v_StatementDataKdm.setSql(decode(""));
            v_StatementDataKdm.setParams(new SnpsParam[]{new SnpsParam(this.ITrtKdm, 2)});
            v_StatementInfoKdm.setStatementData(v_StatementDataKdm);
            this.ForeignKeyLst.addElement(v_StatementInfoKdm);
            StatementInfo v_StatementInfoSkm = new StatementInfo();
            Class clazzSkm = SnpModel.trtClass;
            if (clazzSkm == null) {
                try {
                    clazzSkm = Class.forName(decode(""));
                } catch (ClassNotFoundException cnfetSkm) {
                    throw new NoClassDefFoundError(cnfetSkm.getMessage());
                }
                SnpModel.trtClass = clazzSkm;
            }
            v_StatementInfoSkm.setName(clazzSkm.getName());
            v_StatementInfoSkm.setText(decode(""));
            StatementData v_StatementDataSkm = new StatementData();
            v_StatementDataSkm.setName(decode(""));
            v_StatementDataSkm.setSql(decode(""));
            v_StatementDataSkm.setParams(new SnpsParam[]{new SnpsParam(this.ITrtSkm, 2)});
            v_StatementInfoSkm.setStatementData(v_StatementDataSkm);
            this.ForeignKeyLst.addElement(v_StatementInfoSkm);
            StatementInfo v_StatementInfoModFolder = new StatementInfo();
            Class clazzModFolder = SnpModel.modFolderClass;
            if (clazzModFolder == null) {
                try {
                    clazzModFolder = Class.forName(decode(""));
                } catch (ClassNotFoundException cnfetModFolder) {
                    throw new NoClassDefFoundError(cnfetModFolder.getMessage());
                }
                SnpModel.modFolderClass = clazzModFolder;
            }
            v_StatementInfoModFolder.setName(clazzModFolder.getName());
            v_StatementInfoModFolder.setText(decode(""));
            StatementData v_StatementDataModFolder = new StatementData();
            v_StatementDataModFolder.setName(decode(""));
            v_StatementDataModFolder.setSql(decode(""));
            v_StatementDataModFolder.setParams(new SnpsParam[]{new SnpsParam(this.IModFolder, 2)});
            v_StatementInfoModFolder.setStatementData(v_StatementDataModFolder);
            this.ForeignKeyLst.addElement(v_StatementInfoModFolder);
            StatementInfo v_StatementInfoTxt = new StatementInfo();
            Class clazzTxt = SnpModel.txtClass;
            if (clazzTxt == null) {
                try {
                    clazzTxt = Class.forName(decode(""));
                } catch (ClassNotFoundException cnfetTxt) {
                    throw new NoClassDefFoundError(cnfetTxt.getMessage());
                }
                SnpModel.txtClass = clazzTxt;
            }
            v_StatementInfoTxt.setName(clazzTxt.getName());
            v_StatementInfoTxt.setText(decode(""));
            StatementData v_StatementDataTxt = new StatementData();
            v_StatementDataTxt.setName(decode(""));
            v_StatementDataTxt.setSql(decode(""));
            v_StatementDataTxt.setParams(new SnpsParam[]{new SnpsParam(this.ITxtMod, 2)});
            v_StatementInfoTxt.setStatementData(v_StatementDataTxt);
            this.ForeignKeyLst.addElement(v_StatementInfoTxt);
            StatementInfo v_StatementInfoFolder = new StatementInfo();
            Class clazzFolder = SnpModel.folderClass;
            if (clazzFolder == null) {
                try {
                    clazzFolder = Class.forName(decode(""));
                } catch (ClassNotFoundException cnfetFolder) {
                    throw new NoClassDefFoundError(cnfetFolder.getMessage());
                }
                SnpModel.folderClass = clazzFolder;
            }
            v_StatementInfoFolder.setName(clazzFolder.getName());
            v_StatementInfoFolder.setText(decode(""));
            StatementData v_StatementDataFolder = new StatementData();
            v_StatementDataFolder.setName(decode(""));
            v_StatementDataFolder.setSql(decode(""));
            v_StatementDataFolder.setParams(new SnpsParam[]{new SnpsParam(this.IDefFolder, 2)});
            v_StatementInfoFolder.setStatementData(v_StatementDataFolder);
            this.ForeignKeyLst.addElement(v_StatementInfoFolder);
            this.setForeignKeyRetrieve(false);
        }
        return this.ForeignKeyLst;
    }

    // Assigns journalizing orders level by level; returns the ordered tables and the dependencies still pending
    private Object[] orderTables(Collection p_Vector, Collection p_JrnOrderVector, Map p_Dependencies, int p_nLevel) throws SecurityAccessException {
        boolean bCs = SnpConnect.sqlCheckFlag;
        boolean bFound = false;
        // nOrder restarts at 1 on every level, so the value written is level * 10000 + nOrder:
        // level 1 starts at 10001, and the third table placed on level 2 gets 20003.
        int nOrder = 1;
        Map m_Dependencies = new HashMap();
        Iterator iTable = p_Vector.iterator();
        boolean l = bCs;
        while (l || iTable.hasNext()) {
            SnpTable o_Table = (SnpTable)iTable.next();
            boolean bContains = p_JrnOrderVector.contains(o_Table);
            // Tables ordered on an earlier level are skipped, so each table receives exactly one
            // JrnOrder across all levels.
            if (!bContains) {
                bContains = p_Dependencies.containsKey(o_Table);
                // A table that is not a key of the dependency map is ordered here, and bFound
                // records that this level placed such a table.
                if (!bContains) {
                    bFound = true;
                    o_Table.setJrnOrder(new DbInt((long)p_nLevel * 10000L + (long)nOrder, false));
                    p_JrnOrderVector.add(o_Table);
                    ++nOrder;
                    // After each such placement, the pending map is rebuilt: every key keeps only
                    // the children not yet ordered, and a key with no child left is removed.
                    Set v_Keys = p_Dependencies.keySet();
                    Iterator iTables = v_Keys.iterator();
                    boolean m = bCs;
                    while (m || iTables.hasNext()) {
                        SnpTable o_OtherTable = (SnpTable)iTables.next();
                        Collection c = new Vector();
                        Collection v_Children = (Collection)p_Dependencies.get(o_OtherTable);
                        Iterator iChildren = v_Children.iterator();
                        boolean k = bCs;
                        while (k || iChildren.hasNext()) {
                            SnpTable o_Table2 = (SnpTable)iChildren.next();
                            boolean bContains2 = p_JrnOrderVector.contains(o_Table2);
                            if (!bContains2) {
                                c.add(o_Table2);
                            }
                            k = false;
                        }
                        if (c.size() > 0) {
                            m_Dependencies.put(o_OtherTable, c);
                        } else if (m_Dependencies.containsKey(o_OtherTable)) {
                            m_Dependencies.remove(o_OtherTable);
                        }
                        m = false;
                    }
                } else {
                    o_Table.setJrnOrder(new DbInt((long)p_nLevel * 10000L + (long)nOrder, false));
                    p_JrnOrderVector.add(o_Table);
                    ++nOrder;
                }
            }
            l = false;
        }
        int nSize = p_Vector.size();
        // The method recurses to the next level with the rebuilt map only while tables remain
        // unordered and this pass placed at least one through the first branch; otherwise it
        // returns what it has.
        if (nSize != p_JrnOrderVector.size()) {
            if (bFound) {
                return this.orderTables(p_Vector, p_JrnOrderVector, m_Dependencies, p_nLevel + 1);
            }
        }
        return new Object[]{p_JrnOrderVector, m_Dependencies};
    }

    /**
     * Returns the array built at construction, with the same contents and limits described at the
     * LinkLst field.
     */
    public DwgLink[] getLinkLst() {
        return this.LinkLst;
    }

    public SnpLinkModelAllTables getLinkModelAllTables() {
        return this.LinkModelAllTables;
    }

    public SnpLinkModelCond getLinkModelCond() {
        return this.LinkModelCond;
    }

    public SnpLinkModelKCM getLinkModelKCM() {
        return this.LinkModelKCM;
    }

    public SnpLinkModelKJM getLinkModelKJM() {
        return this.LinkModelKJM;
    }

    public SnpLinkModelKRM getLinkModelKRM() {
        return this.LinkModelKRM;
    }

    public SnpLinkModelSKM getLinkModelSKM() {
        return this.mLinkModelSKM;
    }

    public SnpLinkModelLAgent getLinkModelLAgent() {
        return this.LinkModelLAgent;
    }

    public SnpLinkModelLSchema getLinkModelLSchema() {
        return this.LinkModelLSchema;
    }

    public SnpLinkModelSubModel getLinkModelSubModel() {
        return this.LinkModelSubModel;
    }

    public SnpLinkModelTable getLinkModelTable() {
        return this.LinkModelTable;
    }

    public SnpLinkModelTechno getLinkModelTechno() {
        return this.LinkModelTechno;
    }

    public SnpLinkModelUeUsed getLinkModelUeUsed() {
        return this.LinkModelUeUsed;
    }

    protected String getMemorySize() {
        return decode("");
    }

    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
        return this.IMod;
    }

    public String getObjectInstanceName() throws SecurityAccessException {
        return this.ModName;
    }

    /**
     * Never returns a null pattern: a null or empty stored value is replaced by a fixed default
     * before getExistingTables appends it to its filter.
     */
    public String getRevObjPatt() throws SecurityAccessException {
        String sObjPatt = super.getRevObjPatt();
        if (SnpsStringTools.replaceNVL(sObjPatt).length() == 0) {
            sObjPatt = "";
        }
        return sObjPatt;
    }

    public boolean isSolutionHighLevelObject() {
        return true;
    }

    /**
     * Runs two updates keyed on IMod through one query object and commits only after both succeed.
     * The finally block closes the query on success and on failure alike.
     */
    public void journalizeModel() throws SecurityAccessException, SnpsQueryException, SQLException {
        SnpsQuery q = new SnpsQuery();
        q.setDbConnection(this.getRepositoryConnection().getConnectConnection());
        try {
            q.setSqlTxt(decode(""));
            q.addParam(this.getIMod(), 2, decode(""));
            q.executeUpdate();
            q.setSqlTxt(decode(""));
            q.addParam(this.getIMod(), 2, decode(""));
            q.executeUpdate();
            Connection c = this.getRepositoryConnection().getConnectConnection().getdBConnection();
            c.commit();
        }
        finally {
            q.close();
        }
    }

    public void setAlternativeKeyValue(String p_sAlternateKeyName, SnpsParam[] p_Params) throws ScriptException, Exception {
        if (p_sAlternateKeyName.equals(decode(""))) {
            if (p_Params.length != 1) return;
            if (p_Params[0].getType() != 12) return;
            this.setCodMod((String)p_Params[0].getRawValue());
            if (!SnpConnect.sqlCheckFlag) return;
        }
        throw new ScriptException(resobject.getString(decode("")));
    }

    public void setForeignKeyValue(String p_sForeignKeyName, SnpsParam[] p_Params) throws Exception {
        boolean bCs = SnpConnect.sqlCheckFlag;
        if (p_sForeignKeyName.equals(decode(""))) {
            if (p_Params.length != 1) return;
            if (p_Params[0].getType() != 2) return;
            this.setITrtKcm((DbInt)p_Params[0].getRawValue());
            if (!bCs) return;
        }
        if (p_sForeignKeyName.equals(decode(""))) {
            if (p_Params.length != 1) return;
            if (p_Params[0].getType() != 2) return;
            this.setITrtKjm((DbInt)p_Params[0].getRawValue());
            if (!bCs) return;
        }
        if (p_sForeignKeyName.equals(decode(""))) {
            if (p_Params.length != 1) return;
            if (p_Params[0].getType() != 2) return;
            this.setITrtSkm((DbInt)p_Params[0].getRawValue());
            if (!bCs) return;
        }
        if (p_sForeignKeyName.equals(decode(""))) {
            if (p_Params.length != 1) return;
            if (p_Params[0].getType() != 2) return;
            this.setITrtKdm((DbInt)p_Params[0].getRawValue());
            if (!bCs) return;
        }
        if (p_sForeignKeyName.equals(decode(""))) {
            if (p_Params.length != 1) return;
            if (p_Params[0].getType() != 2) return;
            this.setIModFolder((DbInt)p_Params[0].getRawValue());
            if (!bCs) return;
        }
        if (p_sForeignKeyName.equals(decode(""))) {
            if (p_Params.length != 1) return;
            if (p_Params[0].getType() != 2) return;
            this.setITxtMod((DbInt)p_Params[0].getRawValue());
            if (!bCs) return;
        }
        if (p_sForeignKeyName.equals(decode(""))) {
            if (p_Params.length != 1) return;
            if (p_Params[0].getType() != 2) return;
            this.setIDefFolder((DbInt)p_Params[0].getRawValue());
        }
    }

    public void setLinkModelAllTables(SnpLinkModelAllTables p_LinkModel) {
        this.LinkModelAllTables = p_LinkModel;
    }

    public void setLinkModelCond(SnpLinkModelCond p_LinkModel) {
        this.LinkModelCond = p_LinkModel;
    }

    public void setLinkModelKCM(SnpLinkModelKCM p_LinkModel) {
        this.LinkModelKCM = p_LinkModel;
    }

    public void setLinkModelKJM(SnpLinkModelKJM p_LinkModel) {
        this.LinkModelKJM = p_LinkModel;
    }

    public void setLinkModelSKM(SnpLinkModelSKM p_LinkModel) {
        this.mLinkModelSKM = p_LinkModel;
    }

    public void setLinkModelKRM(SnpLinkModelKRM p_LinkModel) {
        this.LinkModelKRM = p_LinkModel;
    }

    public void setLinkModelLAgent(SnpLinkModelLAgent p_LinkModel) {
        this.LinkModelLAgent = p_LinkModel;
    }

    public void setLinkModelLSchema(SnpLinkModelLSchema p_LinkModel) {
        this.LinkModelLSchema = p_LinkModel;
    }

    public void setLinkModelSubModel(SnpLinkModelSubModel p_LinkModel) {
        this.LinkModelSubModel = p_LinkModel;
    }

    public void setLinkModelTable(SnpLinkModelTable p_LinkModel) {
        this.LinkModelTable = p_LinkModel;
    }

    public void setLinkModelTechno(SnpLinkModelTechno p_LinkModel) {
        this.LinkModelTechno = p_LinkModel;
    }

    public void setLinkModelUeUsed(SnpLinkModelUeUsed p_LinkModel) {
        this.LinkModelUeUsed = p_LinkModel;
    }

    public void setRevObjType(String p_sValue) throws SecurityAccessException {
        this.RevObjType = p_sValue;
    }

    /**
     * Runs a single update keyed on IMod, commits, and always closes the query in the finally
     * block.
     */
    public void unjournalizeModel() throws SecurityAccessException, SnpsQueryException, SQLException {
        SnpsQuery q = new SnpsQuery();
        q.setDbConnection(this.getRepositoryConnection().getConnectConnection());
        try {
            q.setSqlTxt(decode(""));
            q.addParam(this.getIMod(), 2, decode(""));
            q.executeUpdate();
            Connection c = this.getRepositoryConnection().getConnectConnection().getdBConnection();
            c.commit();
        }
        finally {
            q.close();
        }
    }

    /**
     * Runs three updates, each binding CodMod as VARCHAR and then IMod as NUMERIC. It does not
     * commit, so the changes stay in the caller's transaction on the repository connection.
     */
    public void updateCodeModelSpecificAction() throws SQLException, SecurityAccessException, SnpsQueryException {
        SnpsQuery q = new SnpsQuery();
        q.setDbConnection(this.getRepositoryConnection().getConnectConnection());
        q.setSqlTxt(decode(""));
        q.addParam(this.getCodMod(), 12, decode(""));
        q.addParam(this.getIMod(), 2, decode(""));
        q.executeUpdate();
        q.close();
        SnpsQuery q2 = new SnpsQuery();
        q2.setDbConnection(this.getRepositoryConnection().getConnectConnection());
        q2.setSqlTxt(decode(""));
        q2.addParam(this.getCodMod(), 12, decode(""));
        q2.addParam(this.getIMod(), 2, decode(""));
        q2.executeUpdate();
        q2.close();
        SnpsQuery q3 = new SnpsQuery();
        q3.setDbConnection(this.getRepositoryConnection().getConnectConnection());
        q3.setSqlTxt(decode(""));
        q3.addParam(this.getCodMod(), 12, decode(""));
        q3.addParam(this.getIMod(), 2, decode(""));
        q3.executeUpdate();
        q3.close();
    }

    public boolean hasFlexFields() {
        return true;
    }

    public boolean hasStates() {
        return true;
    }

    /**
     * Copies the folder identifier from the parent: a model folder gives its own IModFolder, and
     * another model gives the folder it sits in. A null parent or any other type leaves the field
     * unchanged.
     */
    public void initializeFromParent(DwgObject ascendant) throws SecurityAccessException {
        if (ascendant != null) {
            if (ascendant instanceof SnpModFolder) {
                SnpModFolder o = (SnpModFolder)ascendant;
                this.setIModFolder(o.getIModFolder());
            }
            if (ascendant instanceof SnpModel) {
                SnpModel ascModel = (SnpModel)ascendant;
                this.setIModFolder(ascModel.getIModFolder());
            }
        }
    }

    /**
     * Prepares fields before insert or update. A missing AliasLength becomes a new DbInt of 35,
     * and one that holds null or a negative value is reset to 35; for example -1 becomes 35 and 20
     * is kept.
     */
    private void applyDefaults() throws SecurityAccessException {
        if (SnpsStringTools.replaceNVL(this.getIndJrnMethod()).equals("")) {
            this.setIndJrnMethod("");
        }
        if (this.getAliasLength() == null) {
            this.setAliasLength(new DbInt(35L, false));
            // With the flag clear, the method returns right after creating the default, because
            // the new value of 35 already passes the range check below.
            if (!SnpConnect.sqlCheckFlag) return;
        }
        if (this.getAliasLength().isIsNull() || this.getAliasLength().getLongValue() < 0L) {
            this.getAliasLength().setValue(35L, false);
        }
    }

    /**
     * Final, so subclasses cannot drop the defaults step; defaults are applied before the
     * superclass performs the update.
     */
    public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
        this.applyDefaults();
        super.updateAction();
    }

    /**
     * Runs the getter security check before anything else, then loads the text once from SnpTxt
     * using ITxtMod and keeps the first element of the returned array.
     */
    public String getModText() throws SecurityAccessException, Exception {
        this.getterSecurityControl();
        if (this.ModText == null) {
            this.ModText = SnpTxt.getString(this.getITxtMod(), this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken())[0];
        }
        return this.ModText;
    }

    /**
     * Changes only the cached text after the setter security check; the repository is written
     * later, when saveText runs on insert or update.
     */
    public void setModText(String p_sModText) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ModText = p_sModText;
    }

    public void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
        this.applyDefaults();
        super.insertAction();
    }

    public SnpLinkModelModFolder getLinkModelModFolder() {
        return this.linkModelModFolder;
    }

    /**
     * Writes the description through SnpTxt.setString with the current text identifier and the
     * model-description origin, then stores the identifier it returns, which may differ from the
     * old one. If no text was ever set, getModText first loads it from the repository, so the
     * stored text is written back as it was.
     */
    public void saveText() throws SQLException, Exception {
        SnpOrigTxt oOrigTxt = SnpOrigTxt.getSnpModelDescOrig(this.getRepositoryConnection(), this.getSecurityConnection(), this.SecurityToken);
        DbInt nITxtModOld = this.getITxtMod();
        String sText = this.getModText();
        DbInt nITxtMod = SnpTxt.setString(nITxtModOld, sText, oOrigTxt, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());
        this.setITxtMod(nITxtMod);
    }

    public SnpLinkModelGrpAction getLinkModelGrpAction() {
        return this.LinkModelGrpAction;
    }

    /**
     * Saves the text before the insert itself so that the ITxtMod written with the row is the one
     * saveText produced; updateBeforeAction below does the same for updates.
     */
    protected void insertBeforeAction() throws Exception {
        this.saveText();
    }

    protected void updateBeforeAction() throws Exception {
        this.saveText();
    }

    /**
     * A null argument is replaced by a DbInt holding null before the security check. If the check
     * throws, the field keeps its previous value.
     */
    public void setITrtKdm(DbInt p_nValue) throws SecurityAccessException {
        if (p_nValue == null) {
            p_nValue = new DbInt(null);
        }
        this.setterSecurityControl();
        this.ITrtKdm = p_nValue;
    }

    public void setITrtSkm(DbInt p_nValue) throws SecurityAccessException {
        if (p_nValue == null) {
            p_nValue = new DbInt(null);
        }
        this.setterSecurityControl();
        this.ITrtSkm = p_nValue;
    }

    public void setITrtKcm(DbInt p_nValue) throws SecurityAccessException {
        if (p_nValue == null) {
            p_nValue = new DbInt(null);
        }
        this.setterSecurityControl();
        this.ITrtKcm = p_nValue;
    }

    public void setITrtKjm(DbInt p_nValue) throws SecurityAccessException {
        if (p_nValue == null) {
            p_nValue = new DbInt(null);
        }
        this.setterSecurityControl();
        this.ITrtKjm = p_nValue;
    }

    /**
     * A null name returns a fixed literal without calling toJavaIdentifier; otherwise the name,
     * turned into a Java identifier, follows a fixed prefix.
     */
    public static String getDefaultWsName(String p_modName) {
        if (p_modName == null) {
            return "";
        }
        return new StringBuffer(decode("")).append(SnpsStringTools.toJavaIdentifier(p_modName)).toString();
    }

    /**
     * Without a stored web-service name, the value is derived from the current ModName, so it
     * follows later renames until a name is stored.
     */
    public String getWsName() throws SecurityAccessException {
        if (this.WsName == null) {
            return SnpModel.getDefaultWsName(this.getModName());
        }
        return super.getWsName();
    }

    /**
     * Built like getDefaultWsName, but the identifier part is lower-cased so that it can serve as
     * a package segment.
     */
    public static String getDefaultWsJavaPackage(String p_modName) {
        if (p_modName == null) {
            return "";
        }
        return new StringBuffer(decode("")).append(SnpsStringTools.toJavaIdentifier(p_modName).toLowerCase()).toString();
    }

    public String getWsJavaPackage() throws SecurityAccessException {
        if (this.WsJavaPackage == null) {
            return SnpModel.getDefaultWsJavaPackage(this.getModName());
        }
        return super.getWsJavaPackage();
    }

    /**
     * Same lower-cased identifier as the package, wrapped in a fixed prefix and suffix.
     */
    public static String getDefaultWsNameSpace(String p_modName) {
        if (p_modName == null) {
            return "";
        }
        return new StringBuffer(decode("")).append(SnpsStringTools.toJavaIdentifier(p_modName).toLowerCase()).append("").toString();
    }

    public String getWsNameSpace() throws SecurityAccessException {
        if (this.WsNameSpace == null) {
            return SnpModel.getDefaultWsNameSpace(this.getModName());
        }
        return super.getWsNameSpace();
    }

    /**
     * Returns the ancestor chain of the model's folder, excluding the model itself; a missing or
     * null-valued IModFolder gives an empty vector.
     */
    public Vector getAllAncestorsList() throws SecurityAccessException, Exception {
        Vector ancestors = new Vector();
        if (this.getIModFolder() != null && !this.getIModFolder().isIsNull()) {
            SnpModFolder mf = (SnpModFolder)this.getLinkModelModFolder().getInstance();
            ancestors.addAll(mf.getAllAncestorsList());
        }
        return ancestors;
    }

    @Override
    public DwgObject getHighestAncestor() throws SecurityAccessException, Exception {
        if (this.getIModFolder() != null && !this.getIModFolder().isIsNull()) {
            SnpModFolder model = (SnpModFolder)this.getLinkModelModFolder().getInstance();
            if (model != null) {
                return model.getHighestAncestor();
            }
        }
        return this;
    }

    // Decodes a string obfuscated with a five-character rotating XOR key
    private static String decode(String p_sValue) {
        // Each character is XORed with one of five constant values chosen by its index modulo 5.
        // The result has the same length as the input, and applying the method twice returns the
        // original string.
        char[] cs = p_sValue.toCharArray();
        int nLength = cs.length;
        for (int i = 0; i < nLength; i++) {
            int nKey;
            switch (i % 5) {
                case 0:
                    nKey = 15;
                    break;
                case 1:
                    nKey = 124;
                    break;
                case 2:
                    nKey = 112;
                    break;
                case 3:
                    nKey = 28;
                    break;
                default:
                    nKey = 62;
                    break;
            }
            cs[i] = (char)(cs[i] ^ nKey);
        }
        return new String(cs);
    }
}
