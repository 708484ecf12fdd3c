/*
 * Models one target-column row of a column-mapping panel. It wraps an SnpPopCol and works out a
 * status node for that row. setDwgObject binds a repository column, and setTheMapping then pushes
 * the mapping text into a lazily built TreeNodeLoader. rebuildKeyedSets resolves each tokenized
 * segment to source-table ColumnNodes, grouped by their owning source in a keyed map.
 * resolveConnection picks an SnpConnect from that map, the attached source table or the pop's
 * context, and getCacheNode layers column, length, connection and filter checks on top of it. The
 * cached connection, keyed map, busy flag and SQL text are shared state that mapping edits and
 * property notifications reset or rebuild.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopClause;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.a.columns.ColumnInfo;
import com.torrorix.graphical.a.columns.ColumnSource;
import com.torrorix.graphical.a.columns.ItemPanel;
import com.torrorix.graphical.a.columns.MapProvider;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.graphical.frame.listeners.LineTrtEditFrame;
import com.torrorix.language.NameValuePair2;
import com.torrorix.language.SnpsLangElt;
import com.torrorix.language.format.SegmentMeta;
import com.torrorix.objects.IObject;
import com.torrorix.res.SnpResPop;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.ValueTuple;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.JTable;

public class PopColNode extends DwgObjectItem implements PropertyOwner, CacheOwner, MapProvider {
    /**
     * Loaded once at class initialisation, and every bundle-based message constant below reads
     * from it, so a missing bundle or key makes ResourceBundle throw while the class loads.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(de(""));
    /**
     * Set from setDwgObject through the tree's tableByKey lookup or from outside;
     * resolveConnection falls back to it when no mapping segment resolves to a source table.
     */
    protected SourceTableNode attachedSourceTable;
    /**
     * Created on first use by getColumnInfo and replaced only through setColumnInfo.
     */
    protected TreeNodeLoader columnInfo = null;
    /**
     * Cached result of getSQLWithHeaders; setTheMapping and a mapping property change set it back
     * to null so it is recomputed.
     */
    private String sqlWithHeaders;
    /**
     * Injected through setTheCacheManager; getTheCacheManager calls ViewFactory2.refreshAll while
     * it is still null.
     */
    protected ViewFactory2 cacheManager = null;
    protected Object coherenceKey = null;
    /**
     * Filled by resolveConnection; getConnection and getTechno rerun the resolution whenever it is
     * null.
     */
    protected SnpConnect connection = null;
    /**
     * Filled once by getReferencingPops and never reset here, so later calls return the first
     * result.
     */
    private Collection popNames = null;
    /**
     * Maps each ColumnSource to a Set of ColumnNode that the mapping segments matched; cleared and
     * refilled by rebuildKeyedSets.
     */
    private Map keyedSets;
    protected boolean keyUpdateFlag = false;
    /**
     * Set by rebuildKeyedSets when an alias.column segment matches a selected column; getCacheNode
     * reports it only when no other problem was found.
     */
    private boolean busy = false;
    public static final String MSG_CONTEXT_MISSING = bundle.getString(de(""));
    public static final String MSG_BIND_SNP_ERROR = bundle.getString(de(""));
    public static final String MSG_BIND_ERROR = bundle.getString(de(""));
    public static final String MSG_SOURCE_TABLE_ERROR = bundle.getString(de(""));
    public static final String MSG_CONNECTION_MISMATCH = bundle.getString(de(""));
    public static final String MSG_COLNAME_REQUIRED = bundle.getString(de(""));
    public static final String MSG_COLTYPE_REQUIRED = bundle.getString(de(""));
    public static final String MSG_LOAD_ERROR = bundle.getString(de(""));
    public static final String MSG_NO_SOURCE_TABLE = bundle.getString(de(""));
    public static final String MSG_NO_CONNECTION_DB = bundle.getString(de(""));
    public static final String MSG_NO_CONNECTION = bundle.getString(de(""));
    public static final String MSG_SQL_CAP_SET = bundle.getString(de(""));
    public static final String MSG_CONNECT_FAILED = bundle.getString(de(""));
    public static final String MSG_SECURITY_ERROR = bundle.getString(de(""));
    public static final String MSG_EXE_DB_CONFLICT = bundle.getString(de(""));
    public static final String MSG_FILTER_REQUIRED = bundle.getString(de(""));
    public static final String MSG_NOT_NULL_CONFLICT = bundle.getString(de(""));
    public static final String MSG_BUSY_WARNING = bundle.getString(de(""));
    public static final String MSG_FILE_PARAM_REQUIRED = bundle.getString(de(""));
    public static final String MSG_NO_TARGET_COLUMN = bundle.getString(de(""));
    public static final String MSG_LENGTH_MISMATCH = bundle.getString(de(""));
    /**
     * These two messages come from SnpResPop rather than the class bundle, and they stay private
     * to this class.
     */
    private static final String MSG_NOT_NULL_REQUIRED = SnpResPop.getString(de(""));
    private static final String MSG_MAPPING_REQUIRED = SnpResPop.getString(de(""));
    public static final String DESCRIBING_FORMAT = bundle.getString(de(""));
    public final static String PLACEHOLDER_R = "";
    public final static String PLACEHOLDER_S = "";
    public final static String PLACEHOLDER_T = "";

    PopColNode(ColumnMappingPanel panel) {
        super(panel, null);
        // Unlike the other constructors, this one passes no object to the superclass and clears
        // the pop column explicitly.
        this.setTheSnpPopCol(null);
    }

    PopColNode(ColumnMappingPanel panel, SnpCol col) {
        super(panel, col);
    }

    PopColNode(ColumnMappingPanel panel, SnpPopCol col) {
        super(panel, col);
    }

    /**
     * Groups a matched column under its owner group, creating the set on first use; because the
     * value is a Set, matching the same column twice leaves one entry.
     */
    private void addKeyedEntry(ColumnNode colNode) {
        ColumnSource source = colNode.getOwnerGroup();
        Set entries = (Set) this.getMap().get(source);
        if (entries == null) {
            entries = new HashSet();
            this.getMap().put(source, entries);
        }
        entries.add(colNode);
    }

    /**
     * Builds a fresh SnpPopCol for col using the repository connection, security connection and
     * token of the panel's pop; setDwgObject passes null here when it is given no column.
     */
    private SnpPopCol buildPopCol(SnpCol col) throws SecurityAccessException {
        DwgObject pop = ((ColumnMappingPanel) this.getOwnerGroup()).getPop();
        return SnpPopCol.buildNewSnpPopcol(col, pop.getRepositoryConnection(), pop.getSecurityConnection(), pop.getSecurityToken());
    }

    /**
     * Checks run in a fixed order. A cross-reference hit returns at once, then come the not-null
     * and mapping checks, then the enabled-column checks (which return from inside), and last the
     * text-map check. A SecurityAccessException ends the method with whatever status was built
     * before it.
     */
    public CacheNode getCacheNode() {
        CacheNode status = new CacheNode(this);
        try {
            // Only a pop column that already has an id can be shared, so the cross-reference
            // lookup is skipped for new rows.
            if (!this.getTheSnpPopCol().getIPopCol().isIsNull()) {
                // Looks up cross-references keyed by the text-map id; any non-null result gives a
                // level 1000 node naming every target.
                ForeignKeyRef[] references = ((DataPanel) this.getOwnerGroup().getBaseAdapter()).getOwner().getPersistence().findByKey(SnpTxtCrossR.getSnpObjectIObject(), new ValueTuple(this.getTheSnpPopCol().getITxtMap()));
                if (references != null) {
                    // Lists the objects that share this mapping text
                    String names = "";
                    boolean first = true;
                    for (int i = 0; i < references.length; i++) {
                        if (first) {
                            first = false;
                        } else {
                            // The separator goes before every name except the first, so targets A
                            // and B produce A, then the separator, then B.
                            names = names + de("");
                        }
                        names = names + references[i].getTargetName();
                    }
                    // The joined names fill a resource format, and that text becomes the node's
                    // message.
                    names = new SnpsPrintfFormat(SnpResPop.getString(de(""))).sprintf(names);
                    return new CacheNode(1000, names, this);
                }
            }
            // Compares two booleans and enters when they differ. The first is whether both of the
            // repository column's check-flow and mandatory flags match the literal; the second is
            // whether the pop column's not-null flag matches it. For example, both column flags
            // matching while the pop flag does not gives true != false, so the branch is entered.
            if (this.getSnpCol() != null && (SnpsStringTools.replaceNVL(this.getSnpCol().getCheckFlow()).equals("") && SnpsStringTools.replaceNVL(this.getSnpCol().getColMandatory()).equals("")) != SnpsStringTools.replaceNVL(this.getTheSnpPopCol().getCheckNotNull()).equals("")) {
                // An empty mapping takes precedence; the not-null message is used only when a
                // mapping exists and both the not-null and enable flags match the literal.
                if (SnpsStringTools.replaceNVL(this.getTheMapping()).length() == 0) {
                    status = new CacheNode(30, MSG_MAPPING_REQUIRED);
                } else if (SnpsStringTools.replaceNVL(this.getTheSnpPopCol().getCheckNotNull()).equals("") && SnpsStringTools.replaceNVL(this.getTheSnpPopCol().getIndEnable()).equals("")) {
                    status = new CacheNode(30, MSG_NOT_NULL_REQUIRED);
                }
            }
            // The block below runs only for a non-null enable indicator equal to the literal, and
            // every path through it returns, so the text-map check at the end never sees such
            // columns.
            if (this.getTheSnpPopCol().getIndEnable() != null && this.getTheSnpPopCol().getIndEnable().equals("")) {
                // resolveConnection also clears the cached connection and rebuilds the keyed sets,
                // so getKeySet and isBusy below reflect the current mapping; any non-zero level
                // from it stops the checks here.
                status.mergeFrom(this.resolveConnection());
                if (status.getLevel() != 0) {
                    return status;
                }
                // true when the mapping consists of a single segment spanning the whole text
                boolean singleSegment = true;
                Collection segments = this.getColumnInfo().getItems();
                if (segments.size() != 1) {
                    singleSegment = false;
                } else if (((SegmentMeta) segments.iterator().next()).getPrefix().length() < this.getColumnInfo().getValue().trim().length()) {
                    singleSegment = false;
                }
                // Only the first of these three checks that matches sets the status; getConnection
                // resolves again if the field is still null.
                if (this.getConnection() == null) {
                    status = new CacheNode(1000, MSG_NO_CONNECTION, this);
                } else if (!this.getTechno().getSqlCap().equals("")) {
                    status = new CacheNode(1000, MSG_SQL_CAP_SET, this);
                } else if (SnpsStringTools.replaceNVL(this.getTechno().getIndFileParam()).equals("") && !singleSegment) {
                    status = new CacheNode(30, MSG_FILE_PARAM_REQUIRED, this);
                }
                // The target-column lookup runs only while the status is still level 0, and only
                // for a single-segment mapping. It tokenizes that segment's prefix, finds the
                // table by those tokens, then finds the column within that table.
                if (status.getLevel() == 0 && singleSegment) {
                    PopEditorPanel tree = ((DataPanel) this.getOwnerGroup().getBaseAdapter()).getOwner().getTree();
                    NameValuePair2[] parts = this.getColumnInfo().getLanguage().tokenize(((SegmentMeta) segments.iterator().next()).getPrefix(), "");
                    SourceTableNode table = tree.findTableByLanguage(parts);
                    ColumnInfo target = null;
                    if (table != null) {
                        target = table.findColumn(parts);
                    }
                    if (target == null) {
                        status = new CacheNode(10, MSG_NO_TARGET_COLUMN, this);
                    } else {
                        // Length and scale come from the repository column when there is one and
                        // from the pop column otherwise, and each is narrowed from long to int.
                        int targetLength = (int) (target.getSnpCol() == null ? target.getTheSnpPopCol().getLongc().getLongValue() : target.getSnpCol().getLongc().getLongValue());
                        int ownLength = (int) (this.getSnpCol() == null ? this.getTheSnpPopCol().getLongc().getLongValue() : this.getSnpCol().getLongc().getLongValue());
                        int targetScale = (int) (target.getSnpCol() == null ? target.getTheSnpPopCol().getScalec().getLongValue() : target.getSnpCol().getScalec().getLongValue());
                        int ownScale = (int) (this.getSnpCol() == null ? this.getTheSnpPopCol().getScalec().getLongValue() : this.getSnpCol().getScalec().getLongValue());
                        // For example, target length 20 and scale 2 against own length 10 and
                        // scale 2 gives 20 > 10, so the row gets the length-mismatch node at level
                        // 30.
                        if (targetLength > ownLength || targetScale > ownScale) {
                            status = new CacheNode(30, MSG_LENGTH_MISMATCH, this);
                        }
                    }
                }
                // A level-1000 result freezes the status from here on. Type is checked before
                // name, so a row missing both reports only the type.
                if (status.getLevel() < 1000) {
                    if (!(this.getSnpCol() != null || this.getColType() != null && this.getColType().length() > 0)) {
                        status = new CacheNode(1000, MSG_COLTYPE_REQUIRED, this);
                    } else if (!(this.getSnpCol() != null || this.getColName() != null && this.getColName().length() != 0)) {
                        status = new CacheNode(1000, MSG_COLNAME_REQUIRED, this);
                    }
                }
                // With a non-null exe-db equal to the literal, any keyed source table is a
                // conflict. Otherwise the first enabled SnpsLangElt segment produces a formatted
                // message with its prefix, and the loop stops.
                if (status.getLevel() < 1000 && this.getTheSnpPopCol().getExeDb() != null && this.getTheSnpPopCol().getExeDb().equals("")) {
                    if (this.getKeySet().size() > 0) {
                        status = new CacheNode(1000, MSG_EXE_DB_CONFLICT, this);
                    } else {
                        SegmentMeta[] allSegments = this.getColumnInfo().toArray();
                        for (int i = 0; i < allSegments.length; i++) {
                            Object value = allSegments[i].getValue();
                            if (value instanceof SnpsLangElt && ((SnpsLangElt) value).isEnabled()) {
                                status = new CacheNode(1000, new SnpsPrintfFormat(SnpResPop.getString(de(""))).sprintf(allSegments[i].getPrefix()), this);
                                break;
                            }
                        }
                    }
                }
                // An update or insert indicator equal to the literal, combined with a null or
                // empty mapping value, gives a level 10 filter message, but only on a still-clean
                // status.
                if (status.getLevel() == 0 && (this.getTheSnpPopCol().getIndUpd() != null && this.getTheSnpPopCol().getIndUpd().equals("") || this.getTheSnpPopCol().getIndIns() != null && this.getTheSnpPopCol().getIndIns().equals("")) && (this.getColumnInfo().getValue() == null || this.getColumnInfo().getValue().length() == 0)) {
                    status = new CacheNode(10, MSG_FILTER_REQUIRED, this);
                }
                // Raised when the repository column's mandatory flag and the pop column's not-null
                // flag both equal the literal, and only when nothing else was found.
                if (status.getLevel() == 0 && this.getSnpCol() != null && this.getSnpCol().getColMandatory().equals("") && this.getTheSnpPopCol().getCheckNotNull().equals("")) {
                    status = new CacheNode(10, MSG_NOT_NULL_CONFLICT, this);
                }
                // The busy warning replaces a clean status only; any earlier problem is returned
                // as it is.
                if (status.getLevel() != 0 || !this.isBusy()) {
                    return status;
                }
                status = new CacheNode(30, MSG_BUSY_WARNING, this);
                return status;
            }
            // Reached for columns whose enable indicator is not set. It warns when the text map is
            // empty but its text form is not, and only when nothing earlier set a level.
            if (status.getLevel() == 0 && SnpsStringTools.replaceNVL(this.getTheSnpPopCol().getTxtMap()).length() == 0 && SnpsStringTools.replaceNVL(this.getTheSnpPopCol().getTxtMapTxt()).length() > 0) {
                status = new CacheNode(30, SnpResPop.getString(de("")), this);
            }
        } catch (SecurityAccessException e) {
        }
        return status;
    }

    /**
     * Chooses a connection from one of three sources. With an exe-db equal to the literal, it uses
     * the attached source table (no keyed tables) or the keyed source tables, which must agree.
     * The owner's connection name and a lookup by logical schema and context are the other two.
     * Errors come back as level 1000 nodes.
     */
    protected CacheNode resolveConnection() {
        CacheNode status = new CacheNode(this);
        // Clearing first means every failing path leaves the field null, so the next getConnection
        // call tries again.
        this.connection = null;
        // Rebuilt before getKeySet is read below, so the branch choice uses the current mapping.
        this.rebuildKeyedSets();
        try {
            if (this.getTheSnpPopCol().getIndEnable() != null && this.getTheSnpPopCol().getIndEnable().equals("")) {
                String conName = "";
                if (this.getTheSnpPopCol().getExeDb().equals("")) {
                    if (this.getKeySet().size() == 0) {
                        if (this.getAttachedSourceTable() == null) {
                            status = new CacheNode(1000, MSG_NO_SOURCE_TABLE, this);
                        } else {
                            SourceTableNode sourceTable = this.getAttachedSourceTable();
                            if (sourceTable == null) {
                                status = new CacheNode(1000, MSG_NO_SOURCE_TABLE, this);
                            } else {
                                this.connection = sourceTable.getConnect();
                                if (this.connection != null) {
                                    conName = this.connection.getConName();
                                    try {
                                        // Switches the column info to the language of the
                                        // connection's technology; any failure is swallowed and
                                        // the previous language stays.
                                        this.getColumnInfo().changeLanguage(DwgLanguageBuilder.getLanguage(null, (SnpTechno) this.connection.getLinkConnectTechno().getInstance(), false));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    } else {
                        // all source tables used by the mapping must share one connection
                        Iterator iterator = this.getKeySet().iterator();
                        // Stops at the first name mismatch while keeping the first table's
                        // connection. Key-set order follows the HashMap, so which table counts as
                        // first is not fixed; for example, tables on X, X and Y report a mismatch
                        // once the Y table is reached.
                        while (iterator.hasNext() && status.getLevel() == 0) {
                            SourceTableNode table = (SourceTableNode) iterator.next();
                            if (conName.equals("")) {
                                conName = table.getConName2();
                                this.connection = table.getConnect();
                            } else if (!conName.equals(table.getConName2())) {
                                status = new CacheNode(1000, MSG_CONNECTION_MISMATCH, this);
                            }
                        }
                    }
                } else if (this.getTheSnpPopCol().getExeDb().equals("") || this.getOwnerGroup().getCount() == 2) {
                    // Takes the connection name from the owning code generator, and the name is
                    // resolved into a connection below.
                    conName = ((DataPanel) ((ColumnMappingPanel) this.getOwnerGroup()).getBaseAdapter()).getOwner().getConName();
                } else {
                    SnpPop pop = ((ColumnMappingPanel) this.getOwnerGroup()).getPop();
                    String targCtxCod = pop.getTargCtxCod();
                    // A null or empty target context code falls back to the pop's optional context
                    // code.
                    if (targCtxCod == null || targCtxCod.length() == 0) {
                        targCtxCod = pop.getOptCtxCode();
                    }
                    try {
                        this.connection = SnpConnect.getSnpConnect(((ColumnMappingPanel) this.getOwnerGroup()).getTable().getLschemaName(), targCtxCod, pop.getSecurityConnection(), pop.getSecurityConnection(), pop.getSecurityToken());
                        // A successful lookup returns at once and skips the name check below,
                        // because no name is involved in this path.
                        return status;
                    } catch (Exception e) {
                        status = new CacheNode(1000, MSG_CONNECT_FAILED, this);
                    }
                }
                // Name-based paths end here. An empty name fails with level 1000, and a lookup by
                // name runs only when no source table already supplied the connection.
                if (status.getLevel() == 0) {
                    if (conName.length() == 0) {
                        status = new CacheNode(1000, MSG_NO_CONNECTION, this);
                        return status;
                    }
                    DwgObject pop = ((ColumnMappingPanel) this.getOwnerGroup()).getPop();
                    try {
                        if (this.connection == null) {
                            this.connection = SnpConnect.getSnpConnectByName(conName, pop.getSecurityConnection(), pop.getSecurityConnection(), pop.getSecurityToken());
                        }
                    } catch (Exception e) {
                        status = new CacheNode(1000, MSG_CONNECT_FAILED, this);
                    }
                }
            }
        } catch (SecurityAccessException e) {
            // The security exception's message is appended to the resource text between literal
            // separators.
            status = new CacheNode(1000, MSG_SECURITY_ERROR + de("") + e.getMessage() + "", this);
        }
        return status;
    }

    /**
     * Returns the mapping segments held by the column info; rebuildKeyedSets iterates them.
     */
    Collection getPopNames() {
        return this.getColumnInfo().getItems();
    }

    /**
     * Clears the keyed map and the busy flag, then resolves each segment prefix. Two tokens are
     * read as alias then column in the aliased table, and one token is looked up in the selected
     * table; each segment keeps only its first matching column. Any other token count is ignored,
     * and this node registers itself as a tree listener at the end.
     */
    void rebuildKeyedSets() {
        PopEditorPanel tree = ((DataPanel) this.getOwnerGroup().getBaseAdapter()).getOwner().getTree();
        this.getMap().clear();
        Collection segments = this.getPopNames();
        this.setBusy(false);
        Iterator iterator = segments.iterator();
        while (iterator.hasNext()) {
            NameValuePair2[] parts = this.getColumnInfo().getLanguage().tokenize(((SegmentMeta) iterator.next()).getPrefix(), "");
            if (parts.length == 2) {
                // alias.column: look up the column in the aliased table
                String alias = parts[0].getName();
                NameValuePair2 columnPattern = parts[1];
                ItemPanel table = ((DataPanel) this.getOwnerGroup().getBaseAdapter()).getOwner().getTree().findTableByAlias(alias);
                if (table != null) {
                    Iterator columns = table.getColumns().iterator();
                    while (columns.hasNext()) {
                        ColumnNode column = (ColumnNode) columns.next();
                        // Column names are matched with the language's auto-capitalise setting, so
                        // case handling follows the current language.
                        if (columnPattern.matches(column.getColName(), this.getColumnInfo().getLanguage().isAutoCapitalize())) {
                            this.addKeyedEntry(column);
                            // Only the alias.column branch marks the node busy; bare columns never
                            // do.
                            if (column.isSelected()) {
                                this.setBusy(true);
                            }
                            break;
                        }
                    }
                }
            } else if (parts.length == 1) {
                // bare column: look it up in the selected table
                if (tree.getSelectedTable() != null) {
                    NameValuePair2 columnPattern = parts[0];
                    Iterator columns = tree.getSelectedTable().getColumns().iterator();
                    while (columns.hasNext()) {
                        ColumnNode column = (ColumnNode) columns.next();
                        if (columnPattern.matches(column.getColName(), this.getColumnInfo().getLanguage().isAutoCapitalize())) {
                            this.addKeyedEntry(column);
                            break;
                        }
                    }
                }
            }
        }
        tree.registerListener(this);
    }

    /**
     * Runs the queries only on the first call. It finds cross-references for this pop column's id,
     * then collects pop names from the clauses and pop columns sharing each text id. The HashSet
     * collapses a pop reached through both paths into one name. On an exception the error is shown
     * and the empty list stays cached.
     */
    Collection getReferencingPops() {
        if (this.popNames == null) {
            this.popNames = new Vector();
            try {
                if (!this.getTheSnpPopCol().getIPopCol().isIsNull()) {
                    Collection crossRefs = SnpTxtCrossR.getObjectLst(new SnpsParam[]{new SnpsParam(this.getTheSnpPopCol().getIPopCol(), 2, de(""))}, this.getTheSnpPopCol().getRepositoryConnection(), this.getTheSnpPopCol().getSecurityConnection(), this.getTheSnpPopCol().getSecurityToken(), de(""));
                    Set names = new HashSet();
                    Iterator crossRefIterator = crossRefs.iterator();
                    while (crossRefIterator.hasNext()) {
                        SnpTxtCrossR crossRef = (SnpTxtCrossR) crossRefIterator.next();
                        Collection clauses = GeneratedSnpPopClause.getObjectLst(new SnpsParam[]{new SnpsParam(crossRef.getITxt(), 2, de(""))}, this.getTheSnpPopCol().getRepositoryConnection(), this.getTheSnpPopCol().getSecurityConnection(), this.getTheSnpPopCol().getSecurityToken(), de(""));
                        Collection popCols = SnpPopCol.getObjectLst(new SnpsParam[]{new SnpsParam(crossRef.getITxt(), 2, de(""))}, this.getTheSnpPopCol().getRepositoryConnection(), this.getTheSnpPopCol().getSecurityConnection(), this.getTheSnpPopCol().getSecurityToken(), de(""));
                        Iterator iterator = clauses.iterator();
                        while (iterator.hasNext()) {
                            SnpPopClause clause = (SnpPopClause) iterator.next();
                            names.add(((SnpPop) clause.getLinkPopClausePop().getInstance()).getPopName());
                        }
                        iterator = popCols.iterator();
                        while (iterator.hasNext()) {
                            SnpPopCol popCol = (SnpPopCol) iterator.next();
                            names.add(((SnpPop) popCol.getLinkPopColPop().getInstance()).getPopName());
                        }
                    }
                    this.popNames.addAll(names);
                }
            } catch (Exception e) {
                ErrorDisplay.showError(e, (ColumnMappingPanel) this.getOwnerGroup(), MSG_LOAD_ERROR);
            }
        }
        return this.popNames;
    }

    public SourceTableNode getAttachedSourceTable() {
        return this.attachedSourceTable;
    }

    /**
     * Level of the view that ViewFactory2 resolves for this node through its cache manager.
     */
    public int getCacheState() {
        return ViewFactory2.resolveView(this, this.getTheCacheManager()).getLevel();
    }

    /**
     * Resolves lazily and may still return null when resolution finds no connection.
     */
    public SnpConnect getConnection() {
        if (this.connection == null) {
            this.resolveConnection();
        }
        return this.connection;
    }

    /**
     * Returns null both when no connection can be resolved and when loading the linked technology
     * throws.
     */
    public SnpTechno getTechno() {
        if (this.connection == null) {
            this.resolveConnection();
        }
        if (this.connection == null) {
            return null;
        }
        try {
            return (SnpTechno) this.connection.getLinkConnectTechno().getInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public Object[] getCurrentChildrenWithCoherence() {
        return null;
    }

    /**
     * Formats the column name into the bundle's describing format.
     */
    public String getDescribingString() {
        return new SnpsPrintfFormat(DESCRIBING_FORMAT).sprintf(this.getColName());
    }

    public String getExeDb() throws SecurityAccessException {
        return this.getTheSnpPopCol().getExeDb();
    }

    public String getIndKeyUpd() throws SecurityAccessException {
        return this.getTheSnpPopCol().getIndKeyUpd();
    }

    /**
     * Text of the same view that getCacheState reads its level from.
     */
    String getCacheLabel() {
        return ViewFactory2.resolveView(this, this.getTheCacheManager()).describe();
    }

    /**
     * The list starts with the none label mapped to null, followed by one entry per data type of
     * the logical schema's technology. The panel table's schema is used when the owner group has
     * exactly one entry and a table is set, otherwise the owner's schema. A null or empty schema
     * name gives an empty list, and an error shows a message and returns whatever entries were
     * added before it.
     */
    public Vector getDataMapList() {
        Vector dataMaps = new Vector();
        try {
            PopCodeGenerator owner = ((DataPanel) this.getOwnerGroup().getBaseAdapter()).getOwner();
            DwgObject pop = owner.getPop();
            String lschemaName;
            if (this.getOwnerGroup().getCount() == 1 && ((ColumnMappingPanel) this.getOwnerGroup()).getTable() != null) {
                lschemaName = ((ColumnMappingPanel) this.getOwnerGroup()).getTable().getLschemaName();
            } else {
                lschemaName = owner.getLschemaName();
            }
            if (lschemaName != null && !lschemaName.equals("")) {
                List dataTypes = ((SnpTechno) SnpLschema.getLschemaByName(lschemaName, pop.getSecurityConnection(), pop.getSecurityConnection(), pop.getSecurityToken()).getLinkLschemaTechno().getInstance()).getLinkTechnoDt().getInstanceLst();
                dataMaps.add(new SnpsDataMap(LineTrtEditFrame.noneLabel, null));
                Iterator iterator = dataTypes.iterator();
                while (iterator.hasNext()) {
                    SnpDt dataType = (SnpDt) iterator.next();
                    dataMaps.add(new SnpsDataMap(dataType.getDtName(), dataType.getDtSource()));
                }
                return dataMaps;
            }
        } catch (Exception e) {
            ErrorDisplay.showError(e, this.getOwnerGroup().getBaseAdapter(), ColumnInfo.errorKeyGeneric);
        }
        return dataMaps;
    }

    public Map getMap() {
        Map map;
        if (this.keyedSets == null) {
            // Created on first access, so callers never receive a null map.
            map = this.keyedSets = new HashMap();
        } else {
            map = this.keyedSets;
        }
        return map;
    }

    public Set getKeySet() {
        // A read-only view backed by the live key set, so it reflects later rebuilds without a new
        // call.
        return Collections.unmodifiableSet(this.getMap().keySet());
    }

    public ViewFactory2 getTheCacheManager() {
        if (this.cacheManager == null) {
            // Refreshing is expected to inject a manager through setTheCacheManager; the method
            // returns whatever the field holds afterwards.
            ViewFactory2.refreshAll();
        }
        return this.cacheManager;
    }

    public String getTheMapping() {
        try {
            // A SecurityAccessException yields an empty mapping instead of propagating.
            return SnpsStringTools.replaceNVL(this.getTheSnpPopCol().getTxtMap());
        } catch (SecurityAccessException ex) {
            return "";
        }
    }

    public TreeNodeLoader getColumnInfo() {
        if (this.columnInfo == null) {
            try {
                // Built with the tree, the pop column and the exe-db; on a SecurityAccessException
                // the field stays null and the next call tries again.
                this.setColumnInfo(new TreeNodeLoader(((DataPanel) ((ColumnMappingPanel) this.getOwnerGroup()).getBaseAdapter()).getOwner().getTree(), this.getTheSnpPopCol(), this.getExeDb(), de("")));
            } catch (SecurityAccessException ex) {
            }
        }
        return this.columnInfo;
    }

    public Object getWithCoherenceKey() {
        // The id is created once and reused for the life of the node.
        if (this.coherenceKey == null) {
            this.coherenceKey = ViewFactory2.newId();
        }
        return this.coherenceKey;
    }

    public PropertyModel getWithProperties() {
        return new MappingColumnProperties(this, this);
    }

    public boolean isKeyUpdateFlag() {
        return this.keyUpdateFlag;
    }

    boolean hasReferencingPops() {
        // Triggers the one-time load in getReferencingPops.
        if (this.getReferencingPops().size() > 0) {
            return true;
        }
        return false;
    }

    private boolean isBusy() {
        return this.busy;
    }

    public void clearConnection() {
        // Drops the cached connection so the next getConnection or getTechno call resolves it
        // again.
        this.setConnection((SnpConnect) null);
    }

    public void setAttachedSourceTable(SourceTableNode sourceTable) {
        this.attachedSourceTable = sourceTable;
    }

    protected void setConnection(SnpConnect connection) {
        this.connection = connection;
    }

    public void setExeDb(String exeDb) throws SecurityAccessException {
        this.getTheSnpPopCol().setExeDb(exeDb);
        // Keeps the column info's schema name equal to the exe-db value.
        this.getColumnInfo().setLschemaName(exeDb);
    }

    public void setIndKeyUpd(String indKeyUpd) throws SecurityAccessException {
        this.getTheSnpPopCol().setIndKeyUpd(indKeyUpd);
        // The flag becomes true only for a non-null indicator equal to the literal.
        this.setKeyUpdateFlag(indKeyUpd != null && indKeyUpd.equals(""));
    }

    public void setTheCacheManager(ViewFactory2 cacheManager) {
        this.cacheManager = cacheManager;
    }

    public void setTheMapping(String mapping) {
        // Public edits always write the text back to the pop column.
        this.setTheMapping(mapping, true);
    }

    /**
     * Pushes the text into the column info and drops the cached SQL. When store is set it writes a
     * value to the pop column through setStringIfDifferent, swallowing security and reflection
     * failures. The keyed sets are rebuilt even when one of those steps failed.
     */
    void setTheMapping(String mapping, boolean store) {
        String text = SnpsStringTools.replaceNVL(mapping);
        try {
            this.getColumnInfo().setValue(text);
            this.sqlWithHeaders = null;
            if (store) {
                this.getTheSnpPopCol().setStringIfDifferent(de(""), text.length() == 0 ? "" : "");
            }
        } catch (SecurityAccessException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        }
        this.rebuildKeyedSets();
    }

    /**
     * A null or SnpCol gets a freshly built pop column. An SnpPopCol is bound, then its mapping,
     * key-update flag and source table are loaded, and any other type is rejected. Every accepted
     * path then relinks the repository column.
     */
    public void setDwgObject(DwgObject object) {
        if (object == null || object instanceof SnpCol) {
            try {
                this.setTheSnpPopCol(this.buildPopCol((SnpCol) object));
            } catch (SecurityAccessException ex) {
                ErrorDisplay.showError(ex, (ColumnMappingPanel) this.getOwnerGroup(), MSG_BIND_SNP_ERROR);
            }
        } else if (object instanceof SnpPopCol) {
            SnpPopCol popCol = (SnpPopCol) object;
            if (popCol == null) {
                try {
                    popCol = this.buildPopCol(null);
                } catch (SecurityAccessException ex) {
                    ErrorDisplay.showError(ex, (ColumnMappingPanel) this.getOwnerGroup(), MSG_BIND_ERROR);
                }
            }
            super.setDwgObject(popCol);
            try {
                // Text is written back only when the pop column's current state is 0; otherwise it
                // only refreshes the display and the keyed sets.
                this.setTheMapping(popCol.getTxtMap(), popCol.getCurrentState() == 0);
            } catch (Exception ex) {
                ErrorDisplay.showError(ex, (ColumnMappingPanel) this.getOwnerGroup(), MSG_SOURCE_TABLE_ERROR);
            }
            try {
                this.setKeyUpdateFlag(SnpsStringTools.replaceNVL(this.getIndKeyUpd()).equals(""));
            } catch (SecurityAccessException securityAccessException) {
            }
            try {
                if (!popCol.getISourceTab().isIsNull()) {
                    // The source table is found by the pop column's source-tab id in the tree's
                    // tableByKey map.
                    this.setAttachedSourceTable((SourceTableNode) ((DataPanel) ((ColumnMappingPanel) this.getOwnerGroup()).getBaseAdapter()).getOwner().getTree().tableByKey.get(popCol.getISourceTab()));
                }
            } catch (Exception ex) {
                ErrorDisplay.showError(ex, (ColumnMappingPanel) this.getOwnerGroup(), MSG_BIND_ERROR);
            }
        } else {
            // Any other DwgObject subtype is rejected, with its class name as the message.
            throw new IllegalArgumentException(object.getClass().getName());
        }
        try {
            SnpPopCol col = this.getTheSnpPopCol();
            // Runs only for a pop column with a repository column id. It points the link at the
            // panel's column for that id and turns off retrieval on the link.
            if (col != null && !col.getICol().isIsNull()) {
                Vector columns = new Vector();
                columns.add(((ColumnMappingPanel) this.getOwnerGroup()).columnsByIcol.get(col.getICol()));
                col.getLinkPopColCol().setInstanceLst(columns);
                col.getLinkPopColCol().setInstanceRetrieve(false);
                // A set source data type is cleared together with length and scale, each reset to
                // a new DbInt.
                if (col.getSourceDt() != null) {
                    col.setSourceDt(null);
                    col.setLongc(new DbInt());
                    col.setScalec(new DbInt());
                }
            }
        } catch (Exception ex) {
            ErrorDisplay.showError(ex, (ColumnMappingPanel) this.getOwnerGroup(), MSG_BIND_ERROR);
        }
    }

    public void setColumnInfo(TreeNodeLoader columnInfo) {
        this.columnInfo = columnInfo;
    }

    public void setKeyUpdateFlag(boolean keyUpdateFlag) {
        this.keyUpdateFlag = keyUpdateFlag;
    }

    private void setBusy(boolean flag) {
        this.busy = flag;
    }

    public String toString() {
        // Joins column name, type and mapping with literal separators between them.
        return de("") + this.getColName() + de("") + this.getColType() + de("") + this.getTheMapping() + "";
    }

    /**
     * A null property name only sends event 601. Otherwise the node's row is found by identity,
     * its table cell is updated, and event 600 is sent; when the node is not in the list, nothing
     * happens.
     */
    public void notifyPropertyChanged(String propertyName) {
        if (propertyName != null) {
            JTable table = ((TableScrollPane2) ((ColumnMappingPanel) this.getOwnerGroup()).getContent()).getTable();
            int row = -1;
            for (int i = 0; i < this.getOwnerGroup().getColumns().size(); i++) {
                if (this.getOwnerGroup().getColumns().get(i) == this) {
                    row = i;
                    break;
                }
            }
            if (row >= 0) {
                if (!propertyName.equals(de(""))) {
                    if (propertyName.equals(de(""))) {
                        // Names go to table column 1, types to column 0 and mappings to column 2.
                        table.setValueAt(this.getColName(), row, 1);
                    } else if (propertyName.equals(de(""))) {
                        table.setValueAt(this.getColType(), row, 0);
                    } else if (propertyName.equals(de(""))) {
                        // A mapping change also purges cross-references for the text-map id,
                        // rebuilds the keyed sets and drops the cached SQL, so the next status and
                        // SQL reflect the new text.
                        table.setValueAt(this.getTheMapping(), row, 2);
                        try {
                            ((DataPanel) this.getOwnerGroup().getBaseAdapter()).getOwner().purgeObjects(SnpTxtCrossR.getSnpObjectIObject(), this.getTheSnpPopCol().getITxtMap());
                        } catch (SecurityAccessException e) {
                        }
                        this.rebuildKeyedSets();
                        this.sqlWithHeaders = null;
                    }
                    table.repaint();
                    table.validate();
                }
                ViewFactory2.notifyListener(600, this, this.getTheCacheManager());
            }
            return;
        }
        ViewFactory2.notifyListener(601, this, this.getTheCacheManager());
    }

    public String getSQLWithHeaders() throws SecurityAccessException {
        // Computed by replacing column aliases against the tree, then reused until setTheMapping
        // or a mapping property change clears it.
        if (this.sqlWithHeaders == null) {
            this.sqlWithHeaders = this.getColumnInfo().replaceColumnAliases(((DataPanel) this.getOwnerGroup().getBaseAdapter()).getOwner().getTree());
            return this.sqlWithHeaders;
        }
        return this.sqlWithHeaders;
    }

    // Decodes the obfuscated string constants
    private static String de(String str) {
        // Returns a new string of the same length in which each character is XORed with a key
        // chosen by its position.
        char[] chars = str.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            int key;
            // The key cycles every five positions; for example, index 7 gives 7 % 5 = 2 and uses
            // key 110.
            switch (i % 5) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 107;
                    break;
            }
            // XOR is its own inverse, so applying this method twice returns the original text.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
