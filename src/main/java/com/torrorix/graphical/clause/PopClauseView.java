/*
 * A diagram node that shows one SQL clause as an image button and keeps it in step with the clause
 * model it wraps. Setting the SQL text drives the main path: rebuildColumnLinks tokenizes the text
 * into alias and column references, which fills the shared table-to-columns map and the clause's
 * two source aliases. The two link methods then draw typed connections from that map and the
 * parsed segments, and autoPlaceTables positions an unplaced clause near its tables.
 * resolveConnect and getCacheNode read the same map to find a single connection and to rate the
 * clause at level 0, 30 or 1000, with a message that becomes the tooltip. updateLabel picks the
 * icon from the clause type, the join settings and the table geometry, and moves of the view are
 * written back to the clause.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.a.columns.ItemPanel;
import com.torrorix.graphical.a.columns.ColumnFactory;
import com.torrorix.graphical.a.columns.ColumnSource;
import com.torrorix.graphical.a.columns.MapProvider;
import com.torrorix.graphical.widget.ImageButton;
import com.torrorix.graphical.widget.ImageLoader;
import com.torrorix.graphical.widget.SelectableListPane;
import com.torrorix.graphical.constraint.ConstraintController;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.graphical.properties.editors.BoundTextField;
import com.torrorix.language.NameValuePair2;
import com.torrorix.language.format.SegmentMeta;
import com.torrorix.res.SnpResPop;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.ValueTuple;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.ListModel;

/**
 * Serves three roles for the editor: a property owner whose model edits the clause, a cache owner
 * with a coherence key and the SQL builder as its only child, and a map provider whose
 * table-to-columns map is registered with the panel.
 */
public class PopClauseView extends ImageButton implements PropertyOwner, CacheOwner, MapProvider
{

    /**
     * Loaded once in the static initializer, and every label array and message constant is read
     * from it, so it must be assigned before any of them.
     */
    private static ResourceBundle bundle;
    /**
     * Model object that all persistent state is read from and written to. It stays null if the
     * first constructor fails to build it, and getClauseKind and getJoinKind answer 0 in that
     * case.
     */
    protected SnpPopClause clause;
    protected PropertyModel properties;
    /**
     * Created lazily by getSqlBuilder. It remains null when that creation throws a
     * SecurityAccessException, so code that reads it must allow for null.
     */
    protected TreeNodeLoader sqlBuilder;
    /**
     * Cache for getSQLWithHeaders. Only setTxtSql clears it, so any other change to the builder's
     * text keeps the old value.
     */
    private String sqlWithHeaders;
    /**
     * Assigned from outside through setTheCacheManager; getTheCacheManager calls
     * ViewFactory2.refreshAll while it is still null.
     */
    protected ViewFactory2 theCacheManager;
    /**
     * Identifier from ViewFactory2.newId, created on the first request and kept for the life of
     * the view.
     */
    protected Object coherenceKey;
    /**
     * Connection found by resolveConnect. It is reset to null at the start of every resolution and
     * by clearConnect, and either reset makes getConnect and getTechno resolve again.
     */
    protected SnpConnect connect;
    /**
     * True when rebuildColumnLinks found a referenced column that is currently selected;
     * getCacheNode turns it into a level 30 warning.
     */
    private boolean sqlOverride;
    /**
     * Maps each source table (a column's owner group) to the set of its columns that the SQL text
     * refers to. The clause's two stored source aliases also become keys, even when their sets are
     * empty.
     */
    private Map tableColumns;
    /**
     * Side of each source table, set by updateLabel: 0 when either table is not found, otherwise
     * one table gets 1 and the other gets 2.
     */
    protected int sourceSide1;
    protected int sourceSide2;
    /**
     * Clause kinds are indexes into CLAUSE_TYPE_CODES as returned by getClauseKind. KIND_FILTER
     * and CLAUSE_TYPE_2 are both 2, so a check against either constant tests the same kind.
     */
    public static final int KIND_NONE = 0;
    public static final int KIND_SOURCE = 1;
    public static final int KIND_FILTER = 2;
    /**
     * Also used as plain integers. NODE_KIND_3 is compared against clause kinds, NODE_KIND_4
     * against join kinds, and NODE_KIND_2 to NODE_KIND_6 label the icon variants chosen in
     * updateLabel.
     */
    public static final int NODE_KIND_0 = 0;
    public static final int NODE_KIND_1 = 1;
    public static final int NODE_KIND_2 = 2;
    public static final int NODE_KIND_3 = 3;
    public static final int NODE_KIND_4 = 4;
    public static final int NODE_KIND_5 = 5;
    public static final int NODE_KIND_6 = 6;
    public static final int CLAUSE_TYPE_0 = 0;
    public static final int CLAUSE_TYPE_1 = 1;
    public static final int CLAUSE_TYPE_2 = 2;
    public static final int CLAUSE_TYPE_3 = 3;
    /**
     * Display labels parallel to CLAUSE_TYPE_CODES. The item builders pair label i with code i, so
     * both arrays must keep the same order, and the codes array must be at least as long as the
     * labels array.
     */
    public static final String CLAUSE_TYPE_LABELS[];
    /**
     * Stored codes, where the position in the array is the clause kind number. indexOfClauseType
     * returns the first equal entry, so duplicate codes resolve to the lower index.
     */
    public static final String CLAUSE_TYPE_CODES[] = {
        "", "", "", ""
    };
    public static final int JOIN_TYPE_0 = 0;
    public static final int JOIN_TYPE_1 = 1;
    public static final int JOIN_TYPE_2 = 2;
    public static final int JOIN_TYPE_3 = 3;
    public static final int JOIN_TYPE_4 = 4;
    /**
     * Labels parallel to JOIN_TYPE_CODES, with five entries each; notifyPropertyChanged compares
     * the clause's join type against the label at NODE_KIND_4.
     */
    public static final String JOIN_TYPE_LABELS[];
    public static final String JOIN_TYPE_CODES[] = {
        "", "", "", "", ""
    };
    public static final int EXE_DB_0 = 0;
    public static final int EXE_DB_1 = 1;
    /**
     * Labels for the execution database choices, paired index by index with EXE_DB_CODES in
     * getExeDbItems.
     */
    public static final String EXE_DB_LABELS[];
    public static final String EXE_DB_CODES[] = {
        "", "", ""
    };
    /**
     * Tooltip and error messages, all read from the bundle in the static initializer.
     */
    public static final String SQL_NONE;
    public static final String ERR_CREATE_CLAUSE;
    public static final String SQL_DEFAULT_ORDER;
    public static final String SQL_JOIN_LEFT;
    public static final String SQL_JOIN_RIGHT;
    public static final String SQL_WHERE_LEFT;
    public static final String SQL_WHERE_RIGHT;
    public static final String ERR_SECURITY;
    public static final String ERR_SAVE_LOCATION;
    public static final String ERR_CLAUSE_KIND;
    public static final String ERR_JOIN_KIND;
    public static final String ERR_CONNECT_SOURCE;
    public static final String ERR_SET_CLAUSE_TYPE;
    public static final String ERR_SET_CLAUSE;
    public static final String ERR_LAYOUT;
    public static final String SQL_CUSTOM_DB;
    public static final String SQL_EXE_DB;
    public static final String ERR_RESOLVE_TABLE;
    public static final String SQL_OUTER_JOIN;
    public static final String SQL_NO_CONNECT;
    public static final String SQL_NO_GROUP;
    /**
     * Same size as the 100 offset that autoPlaceTables uses when it places the clause beside a
     * single table.
     */
    public static final int TABLE_GAP = 100;
    public static final String DESC_FORMAT_A;
    public static final String DESC_FORMAT_B;
    static Class SELF_CLASS; // link types, loaded on first use
    static Class ALT_CLASS;

    /**
     * Creates a view for a new clause. It builds an SnpPopClause on the given repository and
     * security connections, preset to the first clause, join and execution codes. If building
     * throws, the error is shown and clause stays null, but the edit part and drop target are
     * still set up. properties must exist before setTheClause runs, because that method binds the
     * model to the clause.
     */
    PopClauseView(DiagramView diagramview, DwgConnectConnection dwgconnectconnection, DwgConnectConnection dwgconnectconnection1, DwgSecurityManager dwgsecuritymanager, Context2 context2)
    {
        super(diagramview, new Rectangle(0, 0, 10, 10), null, null, context2);
        clause = null;
        properties = new ClausePropertiesNode(this, this);
        sqlBuilder = null;
        theCacheManager = null;
        coherenceKey = null;
        connect = null;
        sqlOverride = false;
        sourceSide1 = 0;
        sourceSide2 = 0;
        setSide(1);
        try
        {
            SnpPopClause snppopclause = new SnpPopClause(dwgsecuritymanager);
            snppopclause.setRepositoryConnection(dwgconnectconnection);
            snppopclause.setSecurityConnection(dwgconnectconnection1);
            snppopclause.setClauseType(CLAUSE_TYPE_CODES[0]);
            snppopclause.setJoinType(JOIN_TYPE_CODES[0]);
            snppopclause.setExeDb(EXE_DB_CODES[0]);
            snppopclause.setIndEnable("");
            setTheClause(snppopclause);
        }
        catch(Exception exception)
        {
            ErrorDisplay.showError(exception, this, ERR_CREATE_CLAUSE);
        }
        // The edit part is created after the clause is set and then serves as the drop listener,
        // so drops onto this view are handled by it.
        group = new ClauseEditPart(this, editor);
        setDropTarget(new DropTarget(this, (DropTargetListener)group));
    }

    /**
     * Wraps an existing clause; setTheClause takes its type and stored position and builds the
     * icon.
     */
    PopClauseView(DiagramView diagramview, SnpPopClause snppopclause, Context2 context2)
    {
        super(diagramview, new Rectangle(0, 0, 10, 10), null, null, context2);
        clause = null;
        properties = new ClausePropertiesNode(this, this);
        sqlBuilder = null;
        theCacheManager = null;
        coherenceKey = null;
        connect = null;
        sqlOverride = false;
        sourceSide1 = 0;
        sourceSide2 = 0;
        setSide(1);
        setTheClause(snppopclause);
        group = new ClauseEditPart(this, editor);
        setDropTarget(new DropTarget(this, (DropTargetListener)group));
    }

    /**
     * Adds a column to the set kept for its owner group and creates that set on first use. A
     * column already present is not added twice, because the sets are HashSets.
     */
    private void addColumnToGroup(ColumnNode columnnode)
    {
        ColumnSource txttab = columnnode.getOwnerGroup();
        Set set = (Set)getMap().get(txttab);
        if(set == null)
        {
            set = new HashSet();
            getMap().put(txttab, set);
        }
        set.add(columnnode);
    }

    /**
     * Computes this clause's status as a CacheNode holding a level and a message: 0 for none, 30
     * for a warning and 1000 for an error. The first problem found wins, checked in this order:
     * connection resolution, references from other objects, missing technology capabilities, a
     * missing group function, and a selected referenced column. It also sets the tooltip to the
     * message and redraws both kinds of links. When there is no problem, the tooltip shows the SQL
     * text.
     */
    public CacheNode getCacheNode()
    {
        // The branches below test whether skip is zero; these comments describe the zero case.
        int skip = DwgObjectItem.skipFlag;
        int i = 0;
        String s = getTxtSql();
        // Also rebuilds the column map and caches the connection, and its level seeds the checks
        // below.
        CacheNode cachenode = resolveConnect();
        try
        {
            if(!getTheClause().getIPopClause().isIsNull())
            {
                // Looks up objects that refer to this clause's SQL text. A non-null result, even
                // an empty array, is reported as an error.
                ForeignKeyRef aforeignkeyref[] = ((PopEditorPanel)getParentEditor()).getController().getPersistence().findByKey(SnpTxtCrossR.getSnpObjectIObject(), new ValueTuple(getTheClause().getITxtSql()));
                if(aforeignkeyref != null)
                {
                    s = "";
                    boolean flag = true;
                    // Trace with two references named A and B: the first pass appends A with no
                    // separator because flag is still set. The second pass appends the separator
                    // and then B. When j reaches 2, the joined names are formatted into the
                    // message and stored at level 1000.
                    int j = 0;
                    boolean checkBound = skip == 0;
                    // joins the names of the referencing objects with a separator
                    while(true)
                    {
                        separator:
                        {
                            if(checkBound)
                            {
                                if(j < aforeignkeyref.length)
                                {
                                    checkBound = false;
                                    continue;
                                }
                                s = (new SnpsPrintfFormat(SnpResPop.getMessage(decode("")))).sprintf(s);
                                cachenode = new CacheNode(1000, s, this);
                                if(skip == 0)
                                    break;
                            } else
                            if(flag)
                            {
                                flag = false;
                                if(skip == 0)
                                    break separator;
                            }
                            s = (new StringBuffer(String.valueOf(s))).append(decode("")).toString();
                        }
                        s = (new StringBuffer(String.valueOf(s))).append(aforeignkeyref[j].getTargetName()).toString();
                        j++;
                        checkBound = true;
                    }
                }
            }
        }
        catch(SecurityAccessException securityaccessexception) { }
        checks:
        {
            // The capability checks run only when connection resolution reported nothing;
            // otherwise the resolution level and text are copied below.
            if(cachenode.getLevel() == 0)
                try
                {
                    // Source kinds (0 and 1) need a join capability on the connection's
                    // technology. The execution-database setting selects between the left and
                    // right messages.
                    if((getClauseKind() == KIND_SOURCE || getClauseKind() == KIND_NONE) && (getTechno().getJoinCap() == null || getTechno().getJoinCap().equals("")))
                    {
                        i = 1000;
                        if(getTheClause().getExeDb().equals(""))
                        {
                            s = SQL_JOIN_LEFT;
                            if(skip != 0)
                                s = SQL_JOIN_RIGHT;
                        } else
                        {
                            s = SQL_JOIN_RIGHT;
                        }
                    }
                    // Filter kinds (2 and 3) need a where capability instead. This check is
                    // skipped once a join problem has been found.
                    if(i == 0 && (getClauseKind() == KIND_FILTER || getClauseKind() == NODE_KIND_3) && (getTechno().getWhereCap() == null || getTechno().getWhereCap().equals("")))
                    {
                        i = 1000;
                        if(getTheClause().getExeDb().equals(""))
                        {
                            s = SQL_WHERE_LEFT;
                            if(skip != 0)
                                s = SQL_WHERE_RIGHT;
                        } else
                        {
                            s = SQL_WHERE_RIGHT;
                        }
                    }
                    // Outer-join check: applies to kind 0 when either outer indicator is missing
                    // or blank and the technology lacks a join capability.
                    if(i == 0 && (SnpsStringTools.replaceNVL(getTheClause().getIndOuter1()).equals("") || SnpsStringTools.replaceNVL(getTheClause().getIndOuter2()).equals("")) && (getClauseKind() == KIND_NONE && SnpsStringTools.replaceNVL(getTechno().getJoinCap()).equals("")))
                    {
                        i = 1000;
                        s = SQL_OUTER_JOIN;
                    }
                    break checks;
                }
                catch(SecurityAccessException securityaccessexception1)
                {
                    ErrorDisplay.showError(securityaccessexception1, this, ERR_SECURITY);
                    i = 1000;
                    s = ERR_SECURITY;
                    if(skip == 0)
                        break checks;
                }
            // Reached when resolution had already found a problem; its level and description
            // become the result.
            if(i == 0)
            {
                i = cachenode.getLevel();
                s = cachenode.describe();
            }
        }
        if(i == 0)
        {
            // Group-function check on the SQL text. Clause types 2 and 3 are exempt from the level
            // 30 warning it can raise.
            String s1 = SnpTxt.indGroupFunction(getTxtSql(), false);
            if(s1.equals("") && getClauseKind() != CLAUSE_TYPE_2 && getClauseKind() != CLAUSE_TYPE_3)
            {
                i = 30;
                s = SQL_NO_GROUP;
            }
        }
        // Lowest priority: a referenced column that is selected gives a warning.
        if(i == 0 && hasSqlOverride())
        {
            i = 30;
            s = PopColNode.MSG_BUSY_WARNING;
        }
        // When every check passed, i is 0 and s still holds the SQL text, so the tooltip shows the
        // SQL.
        setToolTipText(s);
        refreshSourceLinks();
        refreshJoinLinks();
        return new CacheNode(i, s, this);
    }

    /**
     * Finds the single connection the clause runs against and reports problems as a CacheNode:
     * level 1000 with a message on failure, otherwise level 0 with the SQL text. It clears the
     * cached connection first and then rebuilds the column map, because the tables it compares are
     * the keys of that map.
     */
    protected CacheNode resolveConnect()
    {
        int skip = DwgObjectItem.skipFlag;
        int i = 0;
        String s = getTxtSql();
        String s2 = "";
        String s1 = "";
        connect = null;
        lookup:
        {
            resolve:
            {
                try
                {
                    rebuildColumnLinks();
                    s2 = getTheClause().getExeDb();
                    // Without an execution database, the connection comes from the source tables.
                    // Tables that lack a connection are passed over until one has one, which sets
                    // the reference name, and each later table must report the same connection
                    // name. Example: tables on X, X and Y give level 1000 at the third table, and
                    // the loop stops because i is no longer 0.
                    if(s2.equals(""))
                    {
                        Iterator iterator = getTableNodes().iterator();
                        boolean checkNext = skip == 0;
                        // all source tables must share the same connection
                        while(true)
                        {
                            if(checkNext)
                            {
                                if(iterator.hasNext() && i == 0)
                                {
                                    checkNext = false;
                                    continue;
                                }
                                break resolve;
                            }
                            SourceTableNode sourcetablenode = (SourceTableNode)iterator.next();
                            if(s1.equals(""))
                            {
                                connect = sourcetablenode.getConnect();
                                if(connect == null)
                                {
                                    checkNext = true;
                                    continue;
                                }
                                s1 = connect.getConName();
                                if(skip != 0)
                                    break;
                                checkNext = true;
                                continue;
                            }
                            if(!s1.equals(sourcetablenode.getConName2()))
                            {
                                i = 1000;
                                if(skip == 0)
                                {
                                    s = SQL_DEFAULT_ORDER;
                                    checkNext = true;
                                    continue;
                                }
                                break;
                            }
                            checkNext = true;
                        }
                        break lookup;
                    }
                    // An execution database is reported at level 1000 with its own message before
                    // the lookup by name below.
                    if(!s2.equals(""))
                    {
                        i = 1000;
                        s = SQL_CUSTOM_DB;
                        if(skip == 0)
                            break resolve;
                    }
                    connect = ((PopEditorPanel)getParentEditor()).getController().getConnect();
                    if(connect != null)
                        s1 = connect.getConName();
                }
                catch(SecurityAccessException securityaccessexception)
                {
                    // A security failure ends resolution with level 1000, but the lookup below is
                    // still attempted.
                    ErrorDisplay.showError(securityaccessexception, this, ERR_SECURITY);
                    i = 1000;
                    s = ERR_SECURITY;
                }
            }
            try
            {
                // When no table supplied a connection, one is looked up by the name found so far,
                // using the clause's repository connection, security connection and token. Any
                // exception gives level 1000 with the no-connection or execution-database message.
                if(connect == null)
                    connect = SnpConnect.getSnpConnectByName(s1, getTheClause().getRepositoryConnection(), getTheClause().getSecurityConnection(), getTheClause().getSecurityToken());
            }
            catch(Exception exception)
            {
                i = 1000;
                if(s2.equals(""))
                {
                    s = SQL_NO_CONNECT;
                    if(skip != 0)
                        s = SQL_EXE_DB;
                } else
                {
                    s = SQL_EXE_DB;
                }
            }
            try
            {
                // Once resolution is done, the builder's current SQL text is passed back to its
                // own setValue; security failures here are ignored.
                getSqlBuilder().setValue(getSqlBuilder().getValue());
            }
            catch(SecurityAccessException securityaccessexception1) { }
        }
        return new CacheNode(i, s, this);
    }

    /**
     * The builder's segments. rebuildColumnLinks and refreshJoinLinks cast each one to SegmentMeta
     * and tokenize its prefix.
     */
    public Collection getSourceItems()
    {
        return getSqlBuilder().loadTechnos();
    }

    /**
     * Places the clause near its source tables, but only while it still sits at (0, 0), so a
     * clause the user has placed is never moved. With several tables it goes to the mean of their
     * centres; with one table it goes beside that table. The chosen point is written into the
     * clause and applied to the view, and a failed write is ignored while the view still moves.
     */
    protected void autoPlaceTables()
    {
        int skip = DwgObjectItem.skipFlag;
        if(!getLocation().equals(new Point(0, 0)))
            return;
        int i = 0;
        int j = 0;
        int k = 0;
        Iterator iterator = getTableNodes().iterator();
        boolean checkNext = skip == 0;
        while(true)
        {
            if(checkNext)
            {
                if(iterator.hasNext())
                {
                    checkNext = false;
                    continue;
                }
                if(skip == 0)
                {
                    if(i > 0)
                    {
                        if(getTableNodes().size() > 1)
                        {
                            // centre of all source tables
                            int x = j / i;
                            // Example: centres (100, 50) and (300, 150) give (200, 100). Integer
                            // division truncates any remainder.
                            int y = k / i;
                            try
                            {
                                getTheClause().setDbIntIfDifferent(decode(""), new DbInt((long)x, false));
                                getTheClause().setDbIntIfDifferent(decode(""), new DbInt((long)y, false));
                            }
                            catch(Exception exception) { }
                            setLocation(x, y);
                        } else
                        if(getTableNodes().size() == 1)
                        {
                            SourceTableNode sourcetablenode1 = (SourceTableNode)getTableNodes().iterator().next();
                            try
                            {
                                // Uses the position and size stored on the table's model, not the
                                // component bounds that the multi-table case uses.
                                int x = (int)sourcetablenode1.getTheSourceTable().getPosX().getLongValue();
                                int y = (int)sourcetablenode1.getTheSourceTable().getPosY().getLongValue();
                                int width = (int)sourcetablenode1.getTheSourceTable().getWidthVal().getLongValue();
                                // Aligns the clause with the table's vertical centre.
                                int centerY = y + (int)sourcetablenode1.getTheSourceTable().getHeightVal().getLongValue() / 2;
                                // left of the table, or right of it when there is no room on the left
                                if(x - 100 < 0)
                                {
                                    // Example with x 40, width 120 and an editor 400 wide: 40
                                    // minus 100 is negative, and 40+120+110 = 270 fits, so x
                                    // becomes 260. If the right side does not fit either, x stays
                                    // at the table's x. With x 250, x becomes 150.
                                    if(x + width + 100 + 10 <= ((PopEditorPanel)getParentEditor()).getWidth())
                                    {
                                        x += width + 100;
                                        if(skip != 0)
                                            x -= 100;
                                    }
                                } else
                                {
                                    x -= 100;
                                }
                                try
                                {
                                    getTheClause().setDbIntIfDifferent(decode(""), new DbInt((long)x, false));
                                    getTheClause().setDbIntIfDifferent(decode(""), new DbInt((long)centerY, false));
                                }
                                catch(Exception exception1) { }
                                setLocation(x, centerY);
                            }
                            catch(SecurityAccessException securityaccessexception) { }
                        }
                    }
                    return;
                }
            } else
            {
                i++;
            }
            JComponent component = (SourceTableNode)iterator.next();
            j += component.getX() + component.getWidth() / 2;
            k += component.getY() + component.getHeight() / 2;
            checkNext = true;
        }
    }

    /**
     * Rebuilds the table-to-columns map from the SQL text and refreshes the two source aliases.
     * Filter kinds (2 and 3) first lose both aliases. The remaining aliases are entered again as
     * keys, and then each segment is tokenized. An alias.column reference links the first matching
     * column of that table and fills the first free alias slot. A bare column name links the first
     * matching column of the selected table and makes it alias 1. Nothing is parsed for join kind
     * 4.
     */
    protected void rebuildColumnLinks()
    {
        int skip = DwgObjectItem.skipFlag;
        // Cleared first so that tables no longer referenced drop out of the map.
        getMap().clear();
        if(getClauseKind() == KIND_FILTER || getClauseKind() == NODE_KIND_3)
            try
            {
                getTheClause().setSourceTab1(null);
                getTheClause().setSourceTab2(null);
            }
            catch(SecurityAccessException securityaccessexception) { }
        try
        {
            if(getTheClause().getSourceTab1() != null)
            {
                SourceTableNode sourcetablenode = ((PopEditorPanel)editor).findTableByAlias(getTheClause().getSourceTab1());
                if(sourcetablenode != null)
                    getMap().put(sourcetablenode, new HashSet());
            }
            if(getTheClause().getSourceTab2() != null)
            {
                SourceTableNode sourcetablenode1 = ((PopEditorPanel)editor).findTableByAlias(getTheClause().getSourceTab2());
                if(sourcetablenode1 != null)
                    getMap().put(sourcetablenode1, new HashSet());
            }
        }
        catch(SecurityAccessException securityaccessexception1) { }
        // Reset here and set again only if a matched column is selected.
        setSqlOverride(false);
        PopEditorPanel poppanel = (PopEditorPanel)getParentEditor();
        if(getJoinKind() != NODE_KIND_4)
        {
            Collection collection = getSourceItems();
            Set set = new HashSet();
            if(getClauseKind() == NODE_KIND_3)
            {
                SourceTableNode sourcetablenode2 = poppanel.getSelectedTable();
                if(sourcetablenode2 != null)
                    set.add(sourcetablenode2.getTheAlias());
            }
            Iterator iterator = collection.iterator();
            boolean checkNext = skip == 0;
            segments:
            while(true)
            {
                if(!checkNext)
                {
                    // Splits the prefix of one segment into name tokens: two tokens are read as
                    // alias and column, one as a column of the selected table, and any other count
                    // is skipped.
                    NameValuePair2 anamevaluepair2[] = getSqlBuilder().getLanguage().tokenize(((SegmentMeta)iterator.next()).getPrefix(), "");
                    parts:
                    while(true)
                    {
                        // "alias.column": the column of a named source table
                        if(anamevaluepair2.length == 2)
                        {
                            String s = anamevaluepair2[0].getName();
                            set.add(s);
                            SourceTableNode sourcetablenode6 = ((PopEditorPanel)editor).findTableByAlias(s);
                            assign:
                            {
                                try
                                {
                                    // The first alias goes to slot 1, and slot 2 takes a different
                                    // alias only while it is empty. A third distinct alias
                                    // therefore gets its columns linked but is not stored.
                                    if(getTheClause().getSourceTab1() == null)
                                    {
                                        getTheClause().setSourceTab1(sourcetablenode6.getTheAlias());
                                        if(skip == 0)
                                            break assign;
                                    }
                                    if(getTheClause().getSourceTab2() == null && !sourcetablenode6.getTheAlias().equals(getTheClause().getSourceTab1()))
                                        getTheClause().setSourceTab2(sourcetablenode6.getTheAlias());
                                }
                                catch(SecurityAccessException securityaccessexception2) { }
                            }
                            NameValuePair2 namevaluepair2 = anamevaluepair2[1];
                            Iterator iterator2 = sourcetablenode6.getColumns().iterator();
                            boolean checkColumn = skip == 0;
                            columns:
                            while(true)
                            {
                                if(checkColumn)
                                {
                                    if(!iterator2.hasNext())
                                    {
                                        checkNext = true;
                                        continue segments;
                                    }
                                    checkColumn = false;
                                    continue;
                                }
                                ColumnNode columnnode1 = (ColumnNode)iterator2.next();
                                // Column names are compared through the language's matcher, which
                                // honours its auto-capitalize setting.
                                boolean flag6 = namevaluepair2.matches(columnnode1.getColName(), getSqlBuilder().getLanguage().isAutoCapitalize());
                                while(flag6)
                                {
                                    // Only the first matching column is linked before the loop
                                    // moves to the next segment; a selected match also sets
                                    // sqlOverride.
                                    addColumnToGroup(columnnode1);
                                    flag6 = columnnode1.isSelected();
                                    if(skip == 0)
                                    {
                                        if(flag6)
                                        {
                                            setSqlOverride(true);
                                            if(skip == 0)
                                            {
                                                if(skip != 0)
                                                {
                                                    checkColumn = true;
                                                    continue columns;
                                                }
                                                checkNext = true;
                                                continue segments;
                                            }
                                            continue parts;
                                        }
                                        checkNext = true;
                                        continue segments;
                                    }
                                }
                                checkColumn = true;
                            }
                        }
                        if(anamevaluepair2.length != 1)
                            break;
                        if(skip != 0)
                        {
                            poppanel.registerListener((MapProvider)this);
                            return;
                        }
                        // bare column name: the column of the selected table
                        if(poppanel.getSelectedTable() != null)
                        {
                            NameValuePair2 namevaluepair4 = anamevaluepair2[0];
                            SourceTableNode sourcetablenode4 = poppanel.getSelectedTable();
                            set.add(sourcetablenode4.getTheAlias());
                            try
                            {
                                // A bare name always overwrites alias 1 with the selected table,
                                // even if an alias.column segment set it earlier.
                                getTheClause().setSourceTab1(sourcetablenode4.getTheAlias());
                                if(skip != 0)
                                    continue parts;
                            }
                            catch(SecurityAccessException securityaccessexception3) { }
                            // Searches getColumns2 here, while the alias case searches getColumns.
                            Iterator iterator4 = sourcetablenode4.getColumns2().iterator();
                            boolean checkColumn = skip == 0;
                            selected:
                            while(true)
                            {
                                if(checkColumn)
                                {
                                    if(!iterator4.hasNext())
                                    {
                                        checkNext = true;
                                        continue segments;
                                    }
                                    checkColumn = false;
                                    continue;
                                }
                                ColumnNode columnnode3 = (ColumnNode)iterator4.next();
                                while(namevaluepair4.matches(columnnode3.getColName(), getSqlBuilder().getLanguage().isAutoCapitalize()))
                                {
                                    addColumnToGroup(columnnode3);
                                    if(skip == 0)
                                    {
                                        if(skip != 0)
                                        {
                                            checkColumn = true;
                                            continue selected;
                                        }
                                        checkNext = true;
                                        continue segments;
                                    }
                                }
                                checkColumn = true;
                            }
                        }
                        checkNext = true;
                        continue segments;
                    }
                    checkNext = true;
                    continue;
                }
                if(!iterator.hasNext())
                    break;
                checkNext = false;
            }
        }
        // Registration happens even when parsing was skipped for join kind 4.
        poppanel.registerListener((MapProvider)this);
    }

    /**
     * Redraws the links from the clause to its source tables, typed by SELF_CLASS. The diagram's
     * selectByType is called with that type first. The rest runs only when the panel shows clauses
     * or the join kind is 4. Each stored alias whose table is found gets one link from the edit
     * part's first node to the table's first node. An exception while collecting aliases keeps the
     * tables found so far.
     */
    public void refreshSourceLinks()
    {
        Diagram diagram1 = getDiagram();
        Class cls = SELF_CLASS;
        // The class is loaded on first use and kept in the static field; a missing class surfaces
        // as NoClassDefFoundError rather than a checked exception.
        if(cls == null)
        {
            try
            {
                cls = Class.forName(decode(""));
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            SELF_CLASS = cls;
        }
        diagram1.selectByType(cls);
        if(!((PopEditorPanel)getParentEditor()).isClausesVisible() && getJoinKind() != NODE_KIND_4)
            return;
        // Rebuilding first makes the stored aliases match the current SQL text.
        rebuildColumnLinks();
        Collection collection = new Vector();
        try
        {
            if(getTheClause().getSourceTab1() != null)
            {
                SourceTableNode sourcetablenode = ((PopEditorPanel)editor).findTableByAlias(getTheClause().getSourceTab1());
                if(sourcetablenode != null)
                    collection.add(sourcetablenode);
            }
            if(getTheClause().getSourceTab2() != null)
            {
                SourceTableNode sourcetablenode1 = ((PopEditorPanel)editor).findTableByAlias(getTheClause().getSourceTab2());
                if(sourcetablenode1 != null)
                    collection.add(sourcetablenode1);
            }
        }
        catch(Exception exception) { }
        Iterator iterator = collection.iterator();
        boolean checkNext = DwgObjectItem.skipFlag == 0;
        while(true)
        {
            if(checkNext)
            {
                if(!iterator.hasNext())
                    return;
                checkNext = false;
                continue;
            }
            ItemPanel columncontainer = (SourceTableNode)iterator.next();
            Figure figure = group.getFirstNode();
            Figure figure1 = ((ColumnFactory)columncontainer.getDiagram()).getFirstNode();
            DiagramView diagramview = editor;
            // Already loaded at the start of the method, so this lookup finds the field set.
            Class cls1 = SELF_CLASS;
            if(cls1 == null)
            {
                try
                {
                    cls1 = Class.forName(decode(""));
                }
                catch(ClassNotFoundException classnotfoundexception1)
                {
                    throw new NoClassDefFoundError(classnotfoundexception1.getMessage());
                }
                SELF_CLASS = cls1;
            }
            diagramview.reconnectTyped(figure, figure1, cls1);
            checkNext = true;
        }
    }

    /**
     * Draws links from the clause to individual column rows, typed by ALT_CLASS, and only when the
     * panel is editable. Each segment is resolved to a table and column name as in
     * rebuildColumnLinks. The method scans that table's list model, links to the row of the first
     * matching column, and moves on. A bare name matches only columns that are selected in the
     * selected table.
     */
    public void refreshJoinLinks()
    {
        int skip = DwgObjectItem.skipFlag;
        Diagram diagram1 = getDiagram();
        Class cls = ALT_CLASS;
        if(cls == null)
        {
            try
            {
                cls = Class.forName(decode(""));
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            ALT_CLASS = cls;
        }
        diagram1.selectByType(cls);
        if(!((PopEditorPanel)getParentEditor()).isEditable())
            return;
        Collection collection = getSourceItems();
        PopEditorPanel poppanel = (PopEditorPanel)getParentEditor();
        Iterator iterator = collection.iterator();
        boolean checkNext = skip == 0;
        segments:
        while(true)
        {
            if(checkNext)
            {
                if(!iterator.hasNext())
                {
                    if(skip == 0)
                        return;
                    checkNext = true;
                    continue;
                }
                checkNext = false;
                continue;
            }
            boolean flag1 = false;
            NameValuePair2 anamevaluepair2[] = getSqlBuilder().getLanguage().tokenize(((SegmentMeta)iterator.next()).getPrefix(), "");
            while(true)
            {
                SourceTableNode sourcetablenode = null;
                NameValuePair2 namevaluepair2 = null;
                if(anamevaluepair2.length == 2)
                {
                    String s = anamevaluepair2[0].getName();
                    sourcetablenode = ((PopEditorPanel)editor).findTableByAlias(s);
                    if(sourcetablenode != null)
                        namevaluepair2 = anamevaluepair2[1];
                } else
                if(anamevaluepair2.length == 1 && poppanel.getSelectedTable() != null)
                {
                    sourcetablenode = poppanel.getSelectedTable();
                    namevaluepair2 = anamevaluepair2[0];
                    flag1 = true;
                }
                // A segment is passed over when its alias names no table, when it is a bare name
                // with no table selected, or when it has any other token count.
                if(sourcetablenode == null || namevaluepair2 == null)
                {
                    checkNext = true;
                    break;
                }
                ListModel listmodel = sourcetablenode.getListModel();
                int i = 0;
                if(skip == 0)
                {
                    boolean checkBound = skip == 0;
                    while(true)
                    {
                        if(checkBound)
                        {
                            if(i >= listmodel.getSize())
                            {
                                checkNext = true;
                                continue segments;
                            }
                            checkBound = false;
                            continue;
                        }
                        ColumnNode columnnode = (ColumnNode)listmodel.getElementAt(i);
                        if((!flag1 || columnnode.isSelected() && flag1) && namevaluepair2.matches(columnnode.getColName(), getSqlBuilder().getLanguage().isAutoCapitalize()))
                        {
                            Figure figure = group.getFirstNode();
                            // The target figure is created from the list row index, so the link
                            // points at that row rather than at the whole table.
                            Figure figure1 = ((SelectableListPane)sourcetablenode.getList()).createItem(i);
                            DiagramView diagramview = editor;
                            Class cls1 = ALT_CLASS;
                            if(cls1 == null)
                            {
                                try
                                {
                                    cls1 = Class.forName(decode(""));
                                }
                                catch(ClassNotFoundException classnotfoundexception1)
                                {
                                    throw new NoClassDefFoundError(classnotfoundexception1.getMessage());
                                }
                                ALT_CLASS = cls1;
                            }
                            diagramview.reconnectTyped(figure, figure1, cls1);
                            if(skip == 0)
                            {
                                checkNext = true;
                                continue segments;
                            }
                        }
                        i++;
                        checkBound = true;
                    }
                }
            }
        }
    }

    /**
     * Saves a drag. If the view reported a move, the new x and y are written into the clause after
     * the superclass update, and listeners get event 2. Each failure is shown with the
     * save-location message, and the view keeps its new position.
     */
    public void update()
    {
        // Read before super.update() runs; the value at that moment decides whether to save.
        boolean flag = getMoved();
        super.update();
        if(flag)
            try
            {
                clause.setDbIntIfDifferent(decode(""), new DbInt((long)getX(), false));
                clause.setDbIntIfDifferent(decode(""), new DbInt((long)getY(), false));
                ViewFactory2.notifyListener(2, this, getTheCacheManager());
            }
            catch(SecurityAccessException securityaccessexception)
            {
                ErrorDisplay.showError(securityaccessexception, this, ERR_SAVE_LOCATION);
            }
            catch(IllegalAccessException illegalaccessexception)
            {
                ErrorDisplay.showError(illegalaccessexception, this, ERR_SAVE_LOCATION);
            }
            catch(NoSuchMethodException nosuchmethodexception)
            {
                ErrorDisplay.showError(nosuchmethodexception, this, ERR_SAVE_LOCATION);
            }
            catch(InvocationTargetException invocationtargetexception)
            {
                ErrorDisplay.showError(invocationtargetexception, this, ERR_SAVE_LOCATION);
            }
    }

    /**
     * The execution database serves as the label text; the result is null on a security failure.
     */
    protected String getLabel()
    {
        try
        {
            return getTheClause().getExeDb();
        }
        catch(SecurityAccessException securityaccessexception)
        {
            return null;
        }
    }

    protected Font getLabelFont()
    {
        // Style 0 is Font.PLAIN at size 11.
        return new Font(decode(""), 0, 11);
    }

    protected Point getLabelPosition()
    {
        return new Point(0, 0);
    }

    /**
     * Index of the clause's type code. It is 0 when there is no clause, when the code is unknown,
     * or after a security failure, which is also shown. Since 0 is also a real kind, all these
     * cases read as kind 0.
     */
    public int getClauseKind()
    {
        if(clause != null)
            try
            {
                return indexOfClauseType(clause.getClauseType());
            }
            catch(SecurityAccessException securityaccessexception)
            {
                ErrorDisplay.showError(securityaccessexception, this, ERR_CLAUSE_KIND);
            }
        return 0;
    }

    /**
     * Label-code pairs for a choice list, in kind order.
     */
    public static Vector getClauseTypeItems()
    {
        int skip = DwgObjectItem.skipFlag;
        Vector vector = new Vector();
        int i = 0;
        boolean checkBound = skip == 0;
        while(true)
        {
            if(checkBound)
            {
                if(i < CLAUSE_TYPE_LABELS.length)
                {
                    checkBound = false;
                    continue;
                }
                if(skip == 0)
                    return vector;
            }
            vector.add(new SnpsDataMap(CLAUSE_TYPE_LABELS[i], CLAUSE_TYPE_CODES[i]));
            i++;
            checkBound = true;
        }
    }

    /**
     * Reads the level of the cached view for this clause. For getHighlightColor, 1000 or more
     * means an error, and for showsMarker any positive value shows the marker.
     */
    private int getSourceCount()
    {
        return ViewFactory2.resolveView(this, getTheCacheManager()).getLevel();
    }

    /**
     * Resolves lazily and can still return null when no connection was found.
     */
    public SnpConnect getConnect()
    {
        if(connect == null)
            resolveConnect();
        return connect;
    }

    /**
     * The technology instance linked to the resolved connection; null when there is no connection
     * or the lookup throws.
     */
    public SnpTechno getTechno()
    {
        if(connect == null)
            resolveConnect();
        if(connect != null)
        {
            try
            {
                return (SnpTechno)connect.getLinkConnectTechno().getInstance();
            }
            catch(Exception exception)
            {
                return null;
            }
        }
        return null;
    }

    /**
     * The SQL builder is the only child; the array is empty when the builder could not be created.
     */
    public Object[] getCurrentChildrenWithCoherence()
    {
        if(getSqlBuilder() == null)
            return new Object[0];
        else
            return (new Object[] {
                getSqlBuilder()
            });
    }

    public Image getImage()
    {
        return getMaskImage();
    }

    /**
     * Describes the clause by its position, using format B for clause types 2 and 3 and format A
     * otherwise.
     */
    public String getDescribingString()
    {
        if(getClauseKind() == CLAUSE_TYPE_2 || getClauseKind() == CLAUSE_TYPE_3)
            return (new SnpsPrintfFormat(DESC_FORMAT_B)).sprintf(new Object[] {
                Integer.toString(getX()), Integer.toString(getY())
            });
        else
            return (new SnpsPrintfFormat(DESC_FORMAT_A)).sprintf(new Object[] {
                Integer.toString(getX()), Integer.toString(getY())
            });
    }

    /**
     * Unlike most getters here, lets the SecurityAccessException reach the caller.
     */
    public String getExeDb()
        throws SecurityAccessException
    {
        return getTheClause().getExeDb();
    }

    /**
     * Label-code pairs for the execution database choices.
     */
    public static Vector getExeDbItems()
    {
        int skip = DwgObjectItem.skipFlag;
        Vector vector = new Vector();
        int i = 0;
        boolean checkBound = skip == 0;
        while(true)
        {
            if(checkBound)
            {
                if(i < EXE_DB_LABELS.length)
                {
                    checkBound = false;
                    continue;
                }
                if(skip == 0)
                    return vector;
            }
            vector.add(new SnpsDataMap(EXE_DB_LABELS[i], EXE_DB_CODES[i]));
            i++;
            checkBound = true;
        }
    }

    /**
     * Linear search for the first code equal to s. It returns 0 when none matches, which looks the
     * same as a match at index 0. A null s matches nothing, since equals(null) is false.
     */
    public static int indexOfClauseType(String s)
    {
        int skip = DwgObjectItem.skipFlag;
        int i = 0;
        boolean checkBound = skip == 0;
        while(true)
        {
            boolean flag;
            if(checkBound)
            {
                if(i < CLAUSE_TYPE_CODES.length)
                {
                    checkBound = false;
                    continue;
                }
                flag = false;
                if(skip == 0)
                    return 0;
            } else
            {
                flag = CLAUSE_TYPE_CODES[i].equals(s);
            }
            if(flag)
                return i;
            i++;
            checkBound = true;
        }
    }

    /**
     * Same search over EXE_DB_CODES, with the same 0 fallback.
     */
    public static int indexOfExeDb(String s)
    {
        int skip = DwgObjectItem.skipFlag;
        int i = 0;
        boolean checkBound = skip == 0;
        while(true)
        {
            boolean flag;
            if(checkBound)
            {
                if(i < EXE_DB_CODES.length)
                {
                    checkBound = false;
                    continue;
                }
                flag = false;
                if(skip == 0)
                    return 0;
            } else
            {
                flag = EXE_DB_CODES[i].equals(s);
            }
            if(flag)
                return i;
            i++;
            checkBound = true;
        }
    }

    /**
     * Same search over JOIN_TYPE_CODES, with the same 0 fallback.
     */
    public static int indexOfJoinType(String s)
    {
        int skip = DwgObjectItem.skipFlag;
        int i = 0;
        boolean checkBound = skip == 0;
        while(true)
        {
            boolean flag;
            if(checkBound)
            {
                if(i < JOIN_TYPE_CODES.length)
                {
                    checkBound = false;
                    continue;
                }
                flag = false;
                if(skip == 0)
                    return 0;
            } else
            {
                flag = JOIN_TYPE_CODES[i].equals(s);
            }
            if(flag)
                return i;
            i++;
            checkBound = true;
        }
    }

    /**
     * Levels of 1000 and above get the error colour; anything lower, including 0 and 30, gets the
     * warning colour.
     */
    protected Color getHighlightColor()
    {
        if(getSourceCount() >= 1000)
            return ConstraintController.ERROR_COLOR;
        else
            return ConstraintController.WARNING_COLOR;
    }

    /**
     * Join-type index, with the same 0 fallbacks as getClauseKind.
     */
    public int getJoinKind()
    {
        if(clause != null)
            try
            {
                return indexOfJoinType(clause.getJoinType());
            }
            catch(SecurityAccessException securityaccessexception)
            {
                ErrorDisplay.showError(securityaccessexception, this, ERR_JOIN_KIND);
            }
        return 0;
    }

    /**
     * Label-code pairs for the join types, in join kind order.
     */
    public static Vector getJoinTypeItems()
    {
        int skip = DwgObjectItem.skipFlag;
        Vector vector = new Vector();
        int i = 0;
        boolean checkBound = skip == 0;
        while(true)
        {
            if(checkBound)
            {
                if(i < JOIN_TYPE_LABELS.length)
                {
                    checkBound = false;
                    continue;
                }
                if(skip == 0)
                    return vector;
            }
            vector.add(new SnpsDataMap(JOIN_TYPE_LABELS[i], JOIN_TYPE_CODES[i]));
            i++;
            checkBound = true;
        }
    }

    /**
     * Created on first use and shared by every reader and writer of the table-to-columns map.
     */
    public Map getMap()
    {
        if(tableColumns == null)
            tableColumns = new HashMap();
        return tableColumns;
    }

    /**
     * Read-only live view of the map's keys, so it changes whenever rebuildColumnLinks refills the
     * map.
     */
    public Set getTableNodes()
    {
        return Collections.unmodifiableSet(getMap().keySet());
    }

    /**
     * Calls ViewFactory2.refreshAll when no manager is set yet, then returns the field, which may
     * still be null.
     */
    public ViewFactory2 getTheCacheManager()
    {
        if(theCacheManager == null)
            ViewFactory2.refreshAll();
        return theCacheManager;
    }

    public SnpPopClause getTheClause()
    {
        return clause;
    }

    /**
     * Built once from the panel, the clause and its execution database. A SecurityAccessException
     * leaves it null, and the next call tries again.
     */
    public TreeNodeLoader getSqlBuilder()
    {
        if(sqlBuilder == null)
            try
            {
                setSqlBuilder(new TreeNodeLoader((PopEditorPanel)getParentEditor(), getTheClause(), getExeDb(), decode("")));
            }
            catch(SecurityAccessException securityaccessexception) { }
        return sqlBuilder;
    }

    /**
     * Never returns null: a missing text or a security failure gives an empty string.
     */
    public String getTxtSql()
    {
        String s = null;
        try
        {
            s = getTheClause().getTxtSql();
        }
        catch(SecurityAccessException securityaccessexception) { }
        if(s == null)
            return "";
        else
            return s;
    }

    /**
     * Lazily assigned, so the same key is returned on every call.
     */
    public Object getWithCoherenceKey()
    {
        if(coherenceKey == null)
            coherenceKey = ViewFactory2.newId();
        return coherenceKey;
    }

    public PropertyModel getWithProperties()
    {
        return properties;
    }

    /**
     * True for any positive level, so both warnings (30) and errors (1000) show the marker.
     */
    protected boolean showsMarker()
    {
        if(getSourceCount() > 0)
            return true;
        else
            return false;
    }

    private boolean hasSqlOverride()
    {
        return sqlOverride;
    }

    /**
     * Chooses and loads the clause's icon. The image name joins a constant prefix, a part for
     * filter kinds, the lower-cased execution database, an enable-flag part and a variant part.
     * For source kinds (0 and 1), the variant depends on the join kind, the two outer-join
     * indicators and the side that source table 1 lies on. Kinds 2 and 3 use variant 1. The view
     * is then resized to the loaded mask image.
     */
    protected void updateLabel()
    {
        int skip = DwgObjectItem.skipFlag;
        String s = "";
        String s1 = "";
        try
        {
            s = getExeDb().toLowerCase();
            s1 = SnpsStringTools.replaceNVL(getTheClause().getIndEnable()).equals("") ? "" : "";
        }
        catch(SecurityAccessException securityaccessexception) { }
        int i = 0;
        try
        {
            switch(getClauseKind())
            {
            case CLAUSE_TYPE_0:
            case CLAUSE_TYPE_1:
            {
                Component figure = ((PopEditorPanel)getParentEditor()).findTableByAlias(getTheClause().getSourceTab1());
                Component figure1 = ((PopEditorPanel)getParentEditor()).findTableByAlias(getTheClause().getSourceTab2());
                sourceSide1 = 0;
                sourceSide2 = 0;
                // Screen coordinates, where y grows downward.
                Point point = new Point((int)getBounds().getCenterX(), (int)getBounds().getCenterY());
                if(figure != null && figure1 != null)
                {
                    Point point1 = new Point((int)figure.getBounds().getCenterX(), (int)figure.getBounds().getCenterY());
                    Point point2 = new Point((int)figure1.getBounds().getCenterX(), (int)figure1.getBounds().getCenterY());
                    // angle of each source table as seen from the clause
                    double d;
                    // Example with the clause centre at (100, 100): table 1 at (200, 100) gives
                    // atan 0, so d is 0. Table 2 at (0, 100) lies to the left, so its angle
                    // becomes pi minus 0 and d1 is pi. d is smaller, so sourceSide1 is 2 and
                    // sourceSide2 is 1.
                    if(point1.x != point.x)
                    {
                        double atan = Math.atan(1.0D * (point1.y - point.y) / (point1.x - point.x));
                        if(point1.x < point.x)
                            atan = 3.1415926535897931D - atan;
                        d = Math.abs(atan);
                        if(skip != 0)
                            d = point1.y > point.y ? 1.5707963267948966D : -1.5707963267948966D;
                    } else
                    {
                        // A table straight above or below gives plus or minus pi/2 without
                        // dividing by zero. This value is not made absolute, so a table above gets
                        // -pi/2.
                        d = point1.y > point.y ? 1.5707963267948966D : -1.5707963267948966D;
                    }
                    double d1;
                    if(point2.x != point.x)
                    {
                        double atan = Math.atan(1.0D * (point2.y - point.y) / (point2.x - point.x));
                        if(point2.x < point.x)
                            atan = 3.1415926535897931D - atan;
                        d1 = Math.abs(atan);
                        if(skip != 0)
                            d1 = point2.y > point.y ? 1.5707963267948966D : -1.5707963267948966D;
                    } else
                    {
                        d1 = point2.y > point.y ? 1.5707963267948966D : -1.5707963267948966D;
                    }
                    // The table at the smaller angle gets side 2 and the other gets side 1; equal
                    // angles give table 1 side 1.
                    if(d < d1)
                    {
                        sourceSide1 = 2;
                        sourceSide2 = 1;
                        if(skip != 0)
                        {
                            sourceSide1 = 1;
                            sourceSide2 = 2;
                        }
                    } else
                    {
                        sourceSide1 = 1;
                        sourceSide2 = 2;
                    }
                }
                // Join kind 4 takes variant 2 whatever the outer-join settings are.
                if(getJoinKind() == NODE_KIND_4)
                {
                    i = 2;
                    if(skip == 0)
                        break;
                }
                // Both indicators matching gives variant 6, and neither gives 3. Only the first
                // gives 4 when table 1 is on side 1 and 5 otherwise. Only the second gives 5 when
                // table 1 is on side 1 and 4 otherwise.
                boolean flag = getTheClause().getIndOuter1() != null && getTheClause().getIndOuter1().equals("");
                boolean flag1 = getTheClause().getIndOuter2() != null && getTheClause().getIndOuter2().equals("");
                if(flag && flag1)
                {
                    i = 6;
                    if(skip == 0)
                        break;
                }
                if(!flag && !flag1)
                {
                    i = 3;
                    if(skip == 0)
                        break;
                }
                if(flag)
                {
                    if(sourceSide1 == 1)
                    {
                        i = 4;
                        if(skip == 0)
                            break;
                    }
                    i = 5;
                    if(skip == 0)
                        break;
                }
                if(sourceSide1 == 1)
                {
                    i = 5;
                    if(skip == 0)
                        break;
                }
                i = 4;
                if(skip != 0)
                    i = 1;
                break;
            }

            case CLAUSE_TYPE_2:
            case CLAUSE_TYPE_3:
                i = 1;
                break;

            default:
                break;
            }
        }
        catch(SecurityAccessException securityaccessexception1)
        {
            // On a security failure the variant keeps whatever value it had reached, and the error
            // is shown with the layout message.
            ErrorDisplay.showError(securityaccessexception1, this, ERR_LAYOUT);
        }
        String s2 = "";
        // The variant number picks a suffix only for kinds other than 2 and 3; the case labels
        // reuse the NODE_KIND constants as plain numbers.
        if(getClauseKind() != CLAUSE_TYPE_2 && getClauseKind() != CLAUSE_TYPE_3)
            switch(i)
            {
            case NODE_KIND_2:
                s2 = "";
                if(skip == 0)
                    break;

            case NODE_KIND_3:
                s2 = "";
                if(skip == 0)
                    break;

            case NODE_KIND_4:
                s2 = "";
                if(skip == 0)
                    break;

            case NODE_KIND_6:
                s2 = "";
                if(skip == 0)
                    break;

            case NODE_KIND_5:
                s2 = "";
                break;

            default:
                break;
            }
        String s3 = decode("");
        if(getClauseKind() == KIND_FILTER || getClauseKind() == NODE_KIND_3)
            s3 = decode("");
        // The mask and overlay names are built from the same parts, apart from the decoded prefix
        // and ending.
        setMaskImage(ImageLoader.loadImage((new StringBuffer(decode(""))).append(s3).append(s).append("").append(s1).append(s2).append(decode("")).toString()));
        setOverlayImage(ImageLoader.loadImage((new StringBuffer(decode(""))).append(s3).append(s).append("").append(s1).append(s2).append(decode("")).toString()));
        // Image.getWidth and getHeight return -1 while the size is not yet known, and that value
        // is passed on to setSize.
        if(getMaskImage() != null)
            setSize(getMaskImage().getWidth(this), getMaskImage().getHeight(this));
    }

    /**
     * Clears both stored aliases and then rebuilds, which takes them from the SQL text again.
     */
    public void resetSourceTables()
        throws SecurityAccessException
    {
        getTheClause().setSourceTab1(null);
        getTheClause().setSourceTab2(null);
        rebuildColumnLinks();
    }

    /**
     * Forces the next getConnect or getTechno to resolve again.
     */
    public void clearConnect()
    {
        setConnect((SnpConnect)null);
    }

    /**
     * Writes the code for kind i and redraws the icon only when it differs from the stored code.
     * An i outside the codes array throws inside the try and is shown with the clause-type error,
     * leaving the clause unchanged.
     */
    protected void setClauseKind(int i)
    {
        try
        {
            if(!clause.getClauseType().equals(CLAUSE_TYPE_CODES[i]))
            {
                clause.setClauseType(CLAUSE_TYPE_CODES[i]);
                updateLabel();
            }
        }
        catch(Exception exception)
        {
            ErrorDialogs.showError(exception, this, ERR_SET_CLAUSE_TYPE);
        }
    }

    /**
     * An unknown code maps to index 0, so it is replaced by the first code.
     */
    protected void setClauseType(String s)
    {
        setClauseKind(indexOfClauseType(s));
    }

    protected void setConnect(SnpConnect snpconnect)
    {
        connect = snpconnect;
    }

    /**
     * Keeps the builder's schema name in step with the clause's execution database.
     */
    public void setExeDb(String s)
        throws SecurityAccessException
    {
        getTheClause().setExeDb(s);
        getSqlBuilder().setLschemaName(s);
    }

    public void setTheCacheManager(ViewFactory2 viewfactory2)
    {
        theCacheManager = viewfactory2;
    }

    /**
     * Binds a clause to the view: the property model follows it, its type is normalised through
     * setClauseType, and the view moves to its stored position. A failure in those steps is shown,
     * but the icon is still rebuilt.
     */
    protected void setTheClause(SnpPopClause snppopclause)
    {
        clause = snppopclause;
        properties.setDwgObject(snppopclause);
        try
        {
            setClauseType(clause.getClauseType());
            setLocation(new Point((int)clause.getPosX().getLongValue(), (int)clause.getPosY().getLongValue()));
        }
        catch(Exception exception)
        {
            ErrorDisplay.showError(exception, this, ERR_SET_CLAUSE);
        }
        updateLabel();
    }

    public void setSqlBuilder(TreeNodeLoader treenodeloader)
    {
        sqlBuilder = treenodeloader;
    }

    /**
     * Replaces the SQL text and redraws everything that depends on it. The header cache is dropped
     * so that getSQLWithHeaders rebuilds it. Column links are rebuilt before autoPlaceTables,
     * because placement reads the tables in the map. A security failure from the builder is
     * ignored, and the remaining steps still run.
     */
    public void setTxtSql(String s)
    {
        try
        {
            getSqlBuilder().setValue(s);
            sqlWithHeaders = null;
        }
        catch(SecurityAccessException securityaccessexception) { }
        rebuildColumnLinks();
        refreshJoinLinks();
        refreshSourceLinks();
        autoPlaceTables();
        // The tooltip shows the new text until getCacheNode sets it again.
        setToolTipText(s);
    }

    private void setSqlOverride(boolean flag)
    {
        sqlOverride = flag;
    }

    /**
     * A decoded prefix followed by the builder's SQL text, where a null text prints as empty; a
     * security failure returns a constant decoded string.
     */
    public String toString()
    {
        try
        {
            return (new StringBuffer(decode(""))).append(SnpsStringTools.replaceNVL(getSqlBuilder().getValue())).toString();
        }
        catch(SecurityAccessException securityaccessexception)
        {
            return decode("");
        }
    }

    /**
     * Reacts to a changed property. A null name only notifies listeners with event 201. The first
     * named property re-applies the clause type. The second clears the SQL text when the join type
     * equals the label at NODE_KIND_4. These two, like any other name, then refresh the source
     * links, send event 200, rebuild the icon and repaint. Names longer than
     * BoundTextField.PROPERTY_PREFIX that start with it purge the SQL text's cross references and
     * send event 203 without that refresh.
     */
    public void notifyPropertyChanged(String s)
    {
        int skip = DwgObjectItem.skipFlag;
        if(s != null)
        {
            handled:
            {
                if(s.equals(decode("")))
                {
                    try
                    {
                        setClauseType(clause.getClauseType());
                        break handled;
                    }
                    catch(SecurityAccessException securityaccessexception)
                    {
                        if(skip == 0)
                            break handled;
                    }
                }
                if(s.equals(decode("")))
                {
                    try
                    {
                        if(clause.getJoinType().equals(JOIN_TYPE_LABELS[NODE_KIND_4]))
                            setTxtSql("");
                        break handled;
                    }
                    catch(SecurityAccessException securityaccessexception1)
                    {
                        if(skip == 0)
                            break handled;
                    }
                }
                if(s.length() > BoundTextField.PROPERTY_PREFIX.length() && s.substring(0, BoundTextField.PROPERTY_PREFIX.length()).equals(BoundTextField.PROPERTY_PREFIX))
                {
                    try
                    {
                        ((PopEditorPanel)getParentEditor()).getController().purgeObjects(SnpTxtCrossR.getSnpObjectIObject(), getTheClause().getITxtSql());
                    }
                    catch(SecurityAccessException securityaccessexception2) { }
                    ViewFactory2.notifyListener(203, this, getTheCacheManager());
                    return;
                }
            }
            refreshSourceLinks();
            ViewFactory2.notifyListener(200, this, getTheCacheManager());
            updateLabel();
            repaint();
            if(skip == 0)
                return;
        }
        ViewFactory2.notifyListener(201, this, getTheCacheManager());
    }

    /**
     * Built on the first call from the builder with the panel's column aliases, and cached until
     * setTxtSql clears it.
     */
    public String getSQLWithHeaders() throws SecurityAccessException
    {
        if(sqlWithHeaders == null)
            sqlWithHeaders = getSqlBuilder().replaceColumnAliases((PopEditorPanel)getParentEditor());
        return sqlWithHeaders;
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s)
    {
        // Each character is XORed with one of five key characters picked by its index modulo 5, so
        // indexes 0 and 5 share a key. The result has the input's length, and decoding twice
        // returns the input because XOR with the same character cancels out.
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
        {
            char c;
            switch(j % 5)
            {
            case 0:
                c = '}';
                break;

            case 1:
                c = ')';
                break;

            case 2:
                c = 'H';
                break;

            case 3:
                c = '4';
                break;

            default:
                c = 'd';
                break;
            }
            ac[j] ^= c;
        }

        return new String(ac);
    }

    /**
     * Runs once when the class loads. The bundle comes first because every label and message is
     * read from it. A missing bundle or key makes getBundle or getString throw
     * MissingResourceException, which fails class initialization.
     */
    static
    {
        bundle = ResourceBundle.getBundle(decode(""));
        // Each label array must keep the order of its matching code array, because the item
        // builders pair them by index.
        CLAUSE_TYPE_LABELS = (new String[] {
            bundle.getString(decode("")), bundle.getString(decode("")), bundle.getString(decode("")), bundle.getString(decode(""))
        });
        JOIN_TYPE_LABELS = (new String[] {
            bundle.getString(decode("")), bundle.getString(decode("")), bundle.getString(decode("")), bundle.getString(decode("")), bundle.getString(decode(""))
        });
        EXE_DB_LABELS = (new String[] {
            bundle.getString(decode("")), bundle.getString(decode("")), bundle.getString(decode(""))
        });
        SQL_NONE = bundle.getString(decode(""));
        ERR_CREATE_CLAUSE = bundle.getString(decode(""));
        SQL_DEFAULT_ORDER = bundle.getString(decode(""));
        SQL_JOIN_LEFT = bundle.getString(decode(""));
        SQL_JOIN_RIGHT = bundle.getString(decode(""));
        SQL_WHERE_LEFT = bundle.getString(decode(""));
        SQL_WHERE_RIGHT = bundle.getString(decode(""));
        ERR_SECURITY = bundle.getString(decode(""));
        ERR_SAVE_LOCATION = bundle.getString(decode(""));
        ERR_CLAUSE_KIND = bundle.getString(decode(""));
        ERR_JOIN_KIND = bundle.getString(decode(""));
        ERR_CONNECT_SOURCE = bundle.getString(decode(""));
        ERR_SET_CLAUSE_TYPE = bundle.getString(decode(""));
        ERR_SET_CLAUSE = bundle.getString(decode(""));
        ERR_LAYOUT = bundle.getString(decode(""));
        SQL_CUSTOM_DB = bundle.getString(decode(""));
        SQL_EXE_DB = bundle.getString(decode(""));
        ERR_RESOLVE_TABLE = bundle.getString(decode(""));
        SQL_OUTER_JOIN = bundle.getString(decode(""));
        SQL_NO_CONNECT = bundle.getString(decode(""));
        SQL_NO_GROUP = bundle.getString(decode(""));
        DESC_FORMAT_A = bundle.getString(decode(""));
        DESC_FORMAT_B = bundle.getString(decode(""));
    }

}
