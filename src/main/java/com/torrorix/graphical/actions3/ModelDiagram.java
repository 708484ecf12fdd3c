/*
 * Displays the tables of one submodel as TableNode columns in a Swing diagram, and the joins
 * between them as JoinLink links. Tables and joins arrive through propertyChange. A table event
 * adds a node at the stored drag point. A join event links the two nodes stored earlier by
 * setJoinEnds. Both paths reset that pending state in a finally block, whether or not they
 * succeed. Zoom level 2 installs the gesture handler, which then paints over the diagram, and
 * disables every node's list. Connection and security lookups go through the submodel, and
 * validateRemoval vetoes deleting repository objects the diagram still shows.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCond;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.actions.ColorAction;
import com.torrorix.graphical.actions.ResetViewAction;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Link;
import com.torrorix.graphical.api.TreeItem;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.desktop.GestureMouseHandler;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.event.CellMouseListener;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.listview.DiagramTablePanel;
import com.torrorix.graphical.widget.ImageLoader;
import com.torrorix.graphical.widget.StyleFactory;
import com.torrorix.framework.image.ImageSource;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.swing.ComponentUtil;
import com.torrorix.tools.swing.TrackingInternalFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

public class ModelDiagram extends DiagramTablePanel implements PropertyChangeListener {
    public static final int MODE_SELECT = 1;
    public static final int MODE_LINK = 2;
    /**
     * Both strings are resolved once, when the class loads, and are read only through the
     * package-level getJoinLabel and getJoinTitle.
     */
    private static final String joinLabel = SnpResEditFrame.a(decodeString(""));
    private static final String joinTitle = SnpResEditFrame.a(decodeString(""));
    private SnpSubModel subModel;
    private DbInt ident;
    private GestureMouseHandler overlayRenderer;
    /**
     * Position used for the next table added by a table event; propertyChange sets it back to null
     * after every table event, even when adding the table fails.
     */
    private transient Point dragPoint;
    /**
     * joinStart and joinEnd form the pending join set by setJoinEnds; a join event consumes the
     * pair and always clears it afterwards, so the ends must be set before each join event is
     * fired.
     */
    private transient TableNode joinStart;
    private transient TableNode joinEnd;
    private boolean active;
    private ImageSource sessionState;
    /**
     * These Class fields start null and are filled on first use by getJoins and propertyChange; a
     * ClassNotFoundException during that lookup is rethrown as NoClassDefFoundError.
     */
    static Class linkArrayClass;
    static Class tableEventClass;
    static Class joinEventClass;
    public static int controlFlag;
    
    public ModelDiagram(final SnpSubModel subModel) {
        super(StyleFactory.createWhiteStyle());
        this.ident = null;
        // The handler is bound to a JoinCreateAction for this diagram, but setZoomLevel installs
        // it only at zoom level 2 and uninstalls it otherwise.
        this.overlayRenderer = new GestureMouseHandler(this, new JoinCreateAction(this));
        this.dragPoint = null;
        this.joinStart = null;
        this.joinEnd = null;
        this.active = false;
        this.addMouseListener(new PopupMouseListener2(this));
        new DiagramDropHandler(this);
        this.subModel = subModel;
    }
    
    protected KeyListener createKeyListener() {
        return new DeleteKeyListener2(this);
    }
    
    protected CellMouseListener createMouseListener() {
        return new DoubleClickListener(this);
    }
    
    protected JPopupMenu createPopupMenu() {
        final JPopupMenu popupMenu = new JPopupMenu();
        // If building the edit item throws, the item is silently left out and the menu still
        // offers reset view and color.
        try {
            popupMenu.add(new EditModelAction(this));
        }
        catch (Exception ex) {}
        popupMenu.add(new ResetViewAction(this));
        popupMenu.addSeparator();
        popupMenu.add(new ColorAction(this));
        return popupMenu;
    }
    
    /**
     * The new link takes its endpoints from the second node's diagram hover node and the first
     * node's diagram last node, so the node arguments serve only to reach their diagrams;
     * listeners are then told the state changed.
     */
    protected JoinLink createJoinLink(final TableNode tableNode, final TableNode tableNode2, final JoinEntry joinEntry) {
        final JoinLink joinLink = new JoinLink(tableNode2.getDiagram().getHoverNode(), tableNode.getDiagram().getLastNode(), this.getContext(), joinEntry);
        this.fireStateChanged();
        return joinLink;
    }
    
    protected void fireDefaultAction() {
        // Fires with id 1001, the ActionEvent.ACTION_PERFORMED value, and this panel as source;
        // dispatchMouseAction does the same but uses the mouse event as source.
        this.fireActionEvent(new ActionEvent(this, 1001, decodeString("")));
    }
    
    protected void dispatchMouseAction(final MouseEvent mouseEvent) {
        this.fireActionEvent(new ActionEvent(mouseEvent, 1001, decodeString("")));
    }
    
    // Walks up the parent chain to the nearest enclosing frame of this type, or null.
    ObjectVersionEditFrame getParentFrame() {
        Container container = this.getParent();
        while (container != null && !(container instanceof ObjectVersionEditFrame)) {
            container = container.getParent();
        }
        return (ObjectVersionEditFrame)container;
    }
    
    public GestureMouseHandler getOverlayRenderer() {
        return this.overlayRenderer;
    }
    
    public DbInt getIdent() {
        return this.ident;
    }
    
    /**
     * Returns null when no submodel is set; getSecurityManager and getRepositoryConnection follow
     * the same rule.
     */
    public DwgConnectConnection getSecurityConnection() {
        if (this.subModel != null) {
            return this.subModel.getSecurityConnection();
        }
        return null;
    }
    
    /**
     * Same parent walk as getParentFrame, stopping at the first TrackingInternalFrame; null when
     * the panel is not inside one.
     */
    protected TrackingInternalFrame getTopContainer() {
        Container container = this.getParent();
        while (container != null && !(container instanceof TrackingInternalFrame)) {
            container = container.getParent();
        }
        return (TrackingInternalFrame)container;
    }
    
    /**
     * Keeps only the JoinLink instances from getLinks(), in their original order, and turns them
     * into a typed array using the lazily resolved element class. For example, links [join A,
     * other link B, join C] give [A, C]. A null result from getLinks() makes this return null.
     */
    public JoinLink[] getJoins() {
        final Link[] links = this.getLinks();
        if (links != null) {
            final Collection<Link> collection = new ArrayList<Link>();
            for (int n = 0; n < links.length; n++) {
                if (links[n] instanceof JoinLink) {
                    collection.add(links[n]);
                }
            }
            Class elementClass = ModelDiagram.linkArrayClass;
            if (elementClass == null) {
                try {
                    elementClass = Class.forName(decodeString(""));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                ModelDiagram.linkArrayClass = elementClass;
            }
            return (JoinLink[])ComponentUtil.toTypedArray(collection, elementClass);
        }
        return null;
    }
    
    public Iterator iterateJoins() {
        return ComponentUtil.toList(this.getJoins()).iterator();
    }
    
    public DwgSecurityManager getSecurityManager() {
        if (this.subModel != null) {
            return this.subModel.getSecurityToken();
        }
        return null;
    }
    
    public JoinLink[] getJoinItems() {
        // Unlike getJoins, which scans every link, this returns what getActiveLinks reports.
        return (JoinLink[])this.getActiveLinks();
    }
    
    public Iterator iterateJoinItems() {
        return ComponentUtil.toList(this.getJoinItems()).iterator();
    }
    
    /**
     * Each icon getter asks the current module manager for an icon on every call; the zoom and key
     * getters instead load an image relative to a base and wrap it in a new ImageIcon each time.
     */
    public static Icon getTableIcon() {
        return FrameManager.currentModuleManager().getIcon(decodeString(""));
    }
    
    public static Icon getJoinIcon() {
        return FrameManager.currentModuleManager().getIcon(decodeString(""));
    }
    
    public static Icon getConditionIcon() {
        return FrameManager.currentModuleManager().getIcon(decodeString(""));
    }
    
    public static Icon getZoomInIcon() {
        return new ImageIcon(ImageLoader.loadImageRelative(decodeString(""), decodeString("")));
    }
    
    public static Icon getZoomOutIcon() {
        return new ImageIcon(ImageLoader.loadImageRelative(decodeString(""), decodeString("")));
    }
    
    public SnpSubModel getSubModel() {
        return this.subModel;
    }
    
    public static Icon getKeyIcon() {
        return new ImageIcon(ImageLoader.loadImageRelative(decodeString(""), decodeString("")));
    }
    
    SnpsSplitFrame getSplitFrame() {
        Container container = this.getParent();
        while (container != null && !(container instanceof SnpsSplitFrame)) {
            container = container.getParent();
        }
        return (SnpsSplitFrame)container;
    }
    
    /**
     * Scans the columns in order and returns the first whose model key equals dbInt, or null if
     * none does. Because equals is called on the column's key, a null argument matches nothing
     * under the usual equals contract.
     */
    public TableNode findTable(final DbInt dbInt) {
        for (int i = 0; i < this.countColumns(); i++) {
            if (this.getColumn(i).getModel().getKey().equals(dbInt)) {
                return (TableNode)this.getColumn(i);
            }
        }
        return null;
    }
    
    public Point getDragPoint() {
        return this.dragPoint;
    }
    
    public DwgConnectConnection getRepositoryConnection() {
        if (this.subModel != null) {
            return this.subModel.getRepositoryConnection();
        }
        return null;
    }
    
    public boolean isActive() {
        return this.active;
    }
    
    /**
     * Presence test built on findTable, so it has the same order and null behaviour.
     */
    public boolean containsTable(final DbInt dbInt) {
        if (this.findTable(dbInt) != null) {
            return true;
        }
        return false;
    }
    
    public boolean containsObject(final Object o) {
        if (this.findTable((DbInt)o) != null) {
            return true;
        }
        return false;
    }
    
    /**
     * Looks for a condition shown on any table node by checking the key of each item view, read as
     * a ReferenceCondLink; it returns true at the first match. validateRemoval relies on this
     * check for conditions.
     */
    public boolean hasColumn(final DbInt dbInt) {
        for (int i = 0; i < this.countColumns(); i++) {
            final Iterator referenceLinks = ((TableNode)this.getColumn(i)).iterateItemViews();
            while (referenceLinks.hasNext()) {
                final boolean equals = ((ReferenceCondLink)referenceLinks.next()).getData().getKey().equals(dbInt);
                if (equals) {
                    return equals;
                }
            }
        }
        return false;
    }
    
    /**
     * Same scan as hasColumn, but over each node's column views, read as FilterCondLink, and
     * comparing their payload rather than their key.
     */
    public boolean hasKey(final DbInt dbInt) {
        for (int i = 0; i < this.countColumns(); i++) {
            final Iterator filterLinks = ((TableNode)this.getColumn(i)).iterateColumnViews();
            while (filterLinks.hasNext()) {
                final boolean equals = ((FilterCondLink)filterLinks.next()).getData().getPayload().equals(dbInt);
                if (equals) {
                    return equals;
                }
            }
        }
        return false;
    }
    
    /**
     * Matches on the source of each join's data, stopping at the first join whose source equals
     * dbInt.
     */
    public boolean hasJoin(final DbInt dbInt) {
        final Iterator joins = this.iterateJoins();
        while (joins.hasNext()) {
            final boolean equals = ((JoinLink)joins.next()).getJoinData().getSource().equals(dbInt);
            if (equals) {
                return equals;
            }
        }
        return false;
    }
    
    public void paint(final Graphics graphics) {
        // The base diagram is painted first so that the gesture overlay is drawn on top; the
        // overlay appears only at zoom level 2, the same level at which setZoomLevel installs the
        // handler.
        super.paint(graphics);
        if (this.getZoomLevel() == 2) {
            this.getOverlayRenderer().paintGesture(graphics);
        }
    }
    
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        final String propertyName = propertyChangeEvent.getPropertyName();
        // Events are routed by comparing the property name with the name of a lazily resolved
        // class; the join check below uses a separate class resolved the same way.
        Class tableClass = ModelDiagram.tableEventClass;
        if (tableClass == null) {
            try {
                tableClass = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            ModelDiagram.tableEventClass = tableClass;
        }
        if (propertyName.equals(tableClass.getName())) {
            try {
                // The table is reloaded by its identifiers through the submodel's repository
                // connection, security connection and security manager, and only if it is not
                // already on the diagram. A duplicate therefore adds nothing, although the drag
                // point is still cleared.
                final GeneratedSnpTable generatedSnpTable = (SnpTable)propertyChangeEvent.getNewValue();
                if (!this.containsTable(generatedSnpTable.getITable())) {
                    final SnpTable table = (SnpTable)GeneratedSnpTable.getObjectByIdent(generatedSnpTable.getObjectIdentfiers(), this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityManager());
                    this.addTable(new TableNode(this, this.getDragPoint(), table));
                }
            }
            catch (Exception ex) {
                // Any failure while loading or adding is shown in an error dialog rather than
                // passed on; the return below keeps a table event from reaching the join check.
                ErrorDialogs.showError(ex, this, SnpResEditFrame.a(decodeString("")));
            }
            finally {
                this.setDragPoint(null);
            }
            return;
        }
        final String propertyName2 = propertyChangeEvent.getPropertyName();
        Class joinClass = ModelDiagram.joinEventClass;
        if (joinClass == null) {
            try {
                joinClass = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            ModelDiagram.joinEventClass = joinClass;
        }
        if (propertyName2.equals(joinClass.getName())) {
            try {
                // Both ends must have been set by setJoinEnds; if either is missing the event is
                // ignored, yet the finally block still clears the pair.
                if (this.joinStart != null && this.joinEnd != null) {
                    this.createJoinLink(this.joinStart, this.joinEnd, new DefaultJoinEntry((SnpJoin)propertyChangeEvent.getNewValue()));
                }
            }
            catch (Exception ex2) {
                ErrorDialogs.showError(ex2, this, SnpResEditFrame.a(decodeString("")));
            }
            finally {
                this.setJoinEnds(null, null);
            }
        }
    }
    
    /**
     * When a TableNode with children is removed, its first child takes over its joins before the
     * component goes. For example, with children [C1, C2], C1 is the replacement. A link whose
     * primary-key table is the removed node is recreated from the foreign-key table to C1; every
     * other link is recreated from C1 to that link's primary-key table. super.remove always runs
     * at the end.
     */
    public void remove(final Component component) {
        if (component instanceof TableNode) {
            final TableNode tableNode = (TableNode)component;
            final TreeItem[] children = tableNode.getChildren();
            TableNode replacement = null;
            if (children != null && children.length > 0) {
                replacement = (TableNode)children[0];
            }
            if (replacement != null) {
                // Reattach the removed table's joins to its first child table.
                final Iterator iterator = tableNode.getDiagram().getNodes().iterator();
                while (iterator.hasNext()) {
                    final JoinLink joinLink = (JoinLink)((Figure)iterator.next()).getLink();
                    if (tableNode.equals(joinLink.getPkTable())) {
                        this.createJoinLink(joinLink.getFkTable(), replacement, joinLink.getJoinData());
                        continue;
                    }
                    this.createJoinLink(replacement, joinLink.getPkTable(), joinLink.getJoinData());
                }
            }
        }
        super.remove(component);
    }
    
    public void setZoomLevel(final int n) {
        super.setZoomLevel(n);
        // Checks the level the superclass actually stored, not the argument. Level 2 installs the
        // gesture handler and disables every column's list; any other level uninstalls it and
        // re-enables the lists.
        if (this.getZoomLevel() == 2) {
            this.getOverlayRenderer().install();
            for (int i = 0; i < this.countColumns(); i++) {
                this.getColumn(i).setListEnabled(false);
            }
        }
        else {
            this.getOverlayRenderer().uninstall();
            for (int j = 0; j < this.countColumns(); j++) {
                this.getColumn(j).setListEnabled(true);
            }
        }
    }
    
    public void setIdent(final DbInt ident) {
        this.ident = ident;
    }
    
    public void setActive(final boolean active) {
        this.active = active;
        // Copies the flag to the label flag of every join currently returned by getJoins.
        final Iterator joins = this.iterateJoins();
        while (joins.hasNext()) {
            ((JoinLink)joins.next()).setLabelFlag(this.active);
        }
    }
    
    public void setPageFormat(final PageFormat pageFormat) {
        super.setPageFormat(pageFormat);
        // A page format change is reported as a state change so that listeners can react, as they
        // do after createJoinLink.
        this.fireStateChanged();
    }
    
    public void setJoinEnds(final TableNode joinStart, final TableNode joinEnd) {
        this.joinStart = joinStart;
        this.joinEnd = joinEnd;
    }
    
    public void setDragPoint(final Point dragPoint) {
        this.dragPoint = dragPoint;
    }
    
    public void addTable(final TableNode tableNode) {
        // clear2 runs before the node is added, then the node is laid out, selected, and has its
        // references and conditions loaded. A SecurityAccessException in those later steps is
        // shown to the user, but the node stays on the diagram and the panel is still repainted.
        this.clear2();
        this.add(tableNode);
        tableNode.layoutChildren();
        try {
            tableNode.select(true);
            tableNode.linkReferences();
            tableNode.loadConditions();
        }
        catch (SecurityAccessException ex) {
            DialogUtils.showExceptionMessage(this, ex);
        }
        this.repaint();
    }
    
    /**
     * Unlike addTable, this selects the node before inserting it at index 0 and skips layout,
     * reference linking and condition loading.
     */
    public void insertTable(final TableNode tableNode) {
        this.clear2();
        tableNode.select(true);
        this.add(tableNode, 0);
    }
    
    public void validateRemoval(final Object o, final int n) throws EditFrameException {
        // Only these two values of n trigger the checks; any other value accepts every removal.
        // Within them, removal is refused with a formatted EditFrameException in these cases: a
        // model whose default submodel is this one, this submodel itself, a table shown here, a
        // column or key whose table is shown, a join drawn here, or a condition found by hasColumn
        // or hasKey. Objects of any other type pass.
        if (n == 30 || n == 10) {
            final SnpsPrintfFormat snpsPrintfFormat = new SnpsPrintfFormat(SnpResEditFrame.a(decodeString("")));
            try {
                if (o instanceof SnpModel) {
                    if (((SnpModel)o).getDefaultSubModel().equals(this.getSubModel())) {
                        throw new EditFrameException(snpsPrintfFormat.sprintf(SnpResEditFrame.a(decodeString(""))));
                    }
                }
                else if (o instanceof SnpSubModel) {
                    if (((SnpSubModel)o).equals(this.getSubModel())) {
                        throw new EditFrameException(snpsPrintfFormat.sprintf(SnpResEditFrame.a(decodeString(""))));
                    }
                }
                else if (o instanceof SnpTable) {
                    if (this.containsTable(((SnpTable)o).getITable())) {
                        throw new EditFrameException(snpsPrintfFormat.sprintf(SnpResEditFrame.a(decodeString(""))));
                    }
                }
                else if (o instanceof SnpCol) {
                    if (this.findTable(((SnpCol)o).getITable()) != null) {
                        throw new EditFrameException(snpsPrintfFormat.sprintf(SnpResEditFrame.a(decodeString(""))));
                    }
                }
                else if (o instanceof SnpKey) {
                    if (this.findTable(((SnpKey)o).getITable()) != null) {
                        throw new EditFrameException(snpsPrintfFormat.sprintf(SnpResEditFrame.a(decodeString(""))));
                    }
                }
                else {
                    if (o instanceof SnpJoin) {
                        final SnpJoin snpJoin = (SnpJoin)o;
                        final Iterator joins = this.iterateJoins();
                        while (joins.hasNext()) {
                            final JoinLink joinLink = (JoinLink)joins.next();
                            if (joinLink.getJoinData().getJoin().equals(snpJoin)) {
                                throw new EditFrameException(snpsPrintfFormat.sprintf(SnpResEditFrame.a(decodeString(""))));
                            }
                        }
                        // A join that matched no drawn link is accepted here, so it never reaches
                        // the condition checks.
                        return;
                    }
                    if (o instanceof SnpCond) {
                        final GeneratedSnpCond generatedSnpCond = (SnpCond)o;
                        if (this.hasColumn(generatedSnpCond.getICond())) {
                            throw new EditFrameException(snpsPrintfFormat.sprintf(SnpResEditFrame.a(decodeString(""))));
                        }
                        if (this.hasKey(generatedSnpCond.getICond())) {
                            throw new EditFrameException(snpsPrintfFormat.sprintf(SnpResEditFrame.a(decodeString(""))));
                        }
                    }
                }
            }
            catch (EditFrameException ex) {
                // The catch order keeps the veto and unchecked exceptions unchanged, while any
                // other checked exception from the repository calls is wrapped in a
                // RuntimeException, since only EditFrameException is declared.
                throw ex;
            }
            catch (RuntimeException ex2) {
                throw ex2;
            }
            catch (Exception ex3) {
                throw new RuntimeException(ex3);
            }
        }
    }
    
    public void setSessionState(final ImageSource sessionState) {
        this.sessionState = sessionState;
    }
    
    public ImageSource getSessionState() {
        return this.sessionState;
    }
    
    /**
     * Gives other classes in this package read access to the private submodel without an instance
     * getter call.
     */
    static SnpSubModel subModelOf(final ModelDiagram modelDiagram) {
        return modelDiagram.subModel;
    }
    
    static String getJoinLabel() {
        return ModelDiagram.joinLabel;
    }
    
    static String getJoinTitle() {
        return ModelDiagram.joinTitle;
    }
    
    // Reverses the XOR masking applied to the string constants.
    private static String decodeString(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int n = i;
            // The mask value depends on the position modulo five, so it repeats every five
            // characters; because XOR is its own inverse, applying the same mask again restores
            // the input.
            charArray[n] ^= (char)((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 92 : 63) : 8) : 51) : 81);
        }
        return new String(charArray);
    }
}
