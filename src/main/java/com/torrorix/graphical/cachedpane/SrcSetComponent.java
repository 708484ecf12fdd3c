/*
 * Keeps one pane of a diagram in step with its SnpSrcSet repository object. The pane's bounds,
 * title and chosen Trt are written to that object, and the object's state drives the title, the
 * tooltip and the property panel. Its core is the pairs list of ObjectSnapshot entries:
 * applySelection fills it from a JoinModel's links, inputs and outputs, and setItems, setListItems
 * and setSecondaryItems fill it from arrays. Each entry records a target class, so the clear
 * methods can drop one kind at a time. The pairs feed the lazily cached item arrays and
 * matchScore, which setSourceCandidates uses to rank JoinModels. Several loops branch on
 * AbstractCachedPane.flag, and the comments below trace the path taken when it is zero.
 */
package com.torrorix.graphical.cachedpane;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ObjectSnapshot;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpSrcSet;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Link;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.clause.JoinModel;
import com.torrorix.graphical.clause.PopClauseView;
import com.torrorix.graphical.clause.PopColNode;
import com.torrorix.graphical.clause.SourceTableNode;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class SrcSetComponent extends AbstractCachedPane
{
    /**
     * Resource bundle loaded once in the static initializer; every message constant below is read
     * from it.
     */
    private static ResourceBundle messages;
    /**
     * Repository object this pane edits; it is set only through attachSrcSet and is null until
     * then, which is why updateLabel and finish test for null.
     */
    protected SnpSrcSet srcSet;
    protected String srcSetName;
    /**
     * ObjectSnapshot entries for the selected sources; each carries a target class so
     * removeItemsOfClass can drop one kind, and the list is the input to matchScore and
     * filterItemsByClass.
     */
    protected Collection pairs;
    protected Collection filters;
    protected Collection extras;
    protected boolean sourceDirty;
    /**
     * Index of the JoinModel last applied by applySelection; it stays -1 until then and appears in
     * the title built by updateLabel.
     */
    protected int sourceIndex;
    /**
     * Object[] entries of {JoinModel, Integer score} chosen by setSourceCandidates; the collection
     * is replaced as a whole by setCandidates.
     */
    protected Collection candidates;
    protected boolean loaded;
    public static final String connectErrorTitle;
    public static final String defaultMessage;
    public static final String refreshErrorMessage;
    public static final String cacheUpdateErrorMessage;
    public static final String matchErrorMessage;
    public static final String classNotFoundFormat;
    public static final String targetConnectErrorMessage;
    public static final String loadSourcesErrorMessage;
    public static final String trtSetErrorMessage;
    public static final String defaultTrtErrorMessage;
    public static final String trtAccessErrorMessage;
    public static final String noTrtMessage;
    public static final String connectionMissingMessage;
    public static final String describingFormat;
    public static final String unusedMessage;
    public static final String ueOrigTableName;
    public static final String emptyString = "";
    /**
     * These Class objects are resolved with Class.forName on first use and cached here; a failed
     * lookup is rethrown as NoClassDefFoundError.
     */
    static Class clauseClass;
    static Class tableClass;
    static Class joinClass;
    static Class filterClass;
    static Class sourceClass;
    static Class trtClass;
    
    /**
     * Creates a fresh SnpSrcSet with the diagram's security token and connections, attaches it,
     * copies the pane bounds into its position and size fields, and then applies the JoinModel. A
     * SecurityAccessException at any step shows a dialog and leaves whatever was set before the
     * failure.
     */
    SrcSetComponent(final DiagramPanel pop, final Rectangle bounds, final String srcSetName, final JoinModel joinModel, final Context2 context) {
        super(pop, bounds, srcSetName, context);
        this.srcSet = null;
        this.srcSetName = "";
        this.pairs = new Vector();
        this.filters = new Vector();
        this.extras = new Vector();
        this.sourceDirty = false;
        this.sourceIndex = -1;
        this.candidates = new Vector();
        // The title is set from the parameter here; attachSrcSet below reads the name back from
        // the object and calls updateLabel again.
        this.setTitle(srcSetName);
        final DwgObject dwgObject = pop.getPop();
        try {
            final SnpSrcSet newSrcSet = new SnpSrcSet(dwgObject.getSecurityToken());
            newSrcSet.setRepositoryConnection(dwgObject.getRepositoryConnection());
            newSrcSet.setSecurityConnection(dwgObject.getSecurityConnection());
            newSrcSet.setSrcSetName(srcSetName);
            // Attaching must come before the bounds and applySelection, because both reach the
            // object through getSrcSet().
            this.attachSrcSet(newSrcSet);
            // Each bound becomes a DbInt built from the current pixel value, for example x = 40 is
            // stored as DbInt(40).
            newSrcSet.setPosX(new DbInt((long)this.getBounds().x, false));
            newSrcSet.setPosY(new DbInt((long)this.getBounds().y, false));
            newSrcSet.setWidthVal(new DbInt((long)this.getBounds().width, false));
            newSrcSet.setHeightVal(new DbInt((long)this.getBounds().height, false));
            this.applySelection(joinModel);
            this.showView();
        }
        catch (SecurityAccessException ex) {
            ErrorDialogs.showError(ex, this, SrcSetComponent.connectErrorTitle);
        }
    }
    
    /**
     * Wraps an existing SnpSrcSet: the name and Trt come from attachSrcSet rather than from a
     * parameter, and the pane is marked dirty once the view is shown.
     */
    SrcSetComponent(final DiagramPanel diagramPanel, final Rectangle rectangle, final SnpSrcSet srcSet, final Context2 context) {
        super(diagramPanel, rectangle, decodeString(""), context);
        this.srcSet = null;
        this.srcSetName = "";
        this.pairs = new Vector();
        this.filters = new Vector();
        this.extras = new Vector();
        this.sourceDirty = false;
        this.sourceIndex = -1;
        this.candidates = new Vector();
        this.attachSrcSet(srcSet);
        this.showView();
        this.setDirty(true);
    }
    
    /**
     * Builds the editor from the SnpUeOrig found by findUeOrig, the ISrcSet of the source set and
     * the model's current selection. Any failure, including a null srcSet, is shown as an error
     * and yields null.
     */
    protected UserExitEditor createComponent() {
        try {
            return new UserExitEditor(findUeOrig(this.getSrcSet()), this.getSrcSet().getISrcSet(), this.getContext().getModel().getSelectedItems());
        }
        catch (Exception ex) {
            ErrorDisplay.showError(ex, this, SrcSetComponent.defaultTrtErrorMessage);
            return null;
        }
    }
    
    public CacheNode getCacheNode() {
        CacheNode cacheNode = super.getCacheNode();
        check: {
            // Only a level-0 node from the superclass is replaced; nodes at other levels are shown
            // as they are.
            if (cacheNode.getLevel() == 0) {
                try {
                    // A missing or null-valued ITrtKlm produces the no-Trt node before the dirty
                    // test is reached.
                    if (this.getSrcSet().getITrtKlm() == null || this.getSrcSet().getITrtKlm().isIsNull()) {
                        cacheNode = new CacheNode(1000, SrcSetComponent.noTrtMessage, this);
                        // With the flag at zero, the no-Trt node stands and the dirty test below
                        // is skipped.
                        if (AbstractCachedPane.flag == 0) {
                            break check;
                        }
                    }
                    // A pane whose dirty flag is false gets the connection-missing node instead of
                    // the superclass node.
                    if (!this.isDirty()) {
                        cacheNode = new CacheNode(20, SrcSetComponent.connectionMissingMessage, this);
                    }
                }
                catch (SecurityAccessException ex) {
                    cacheNode = new CacheNode(1000, SrcSetComponent.trtAccessErrorMessage, this);
                }
            }
        }
        // The tooltip shows the node that is returned, whether or not it was replaced.
        this.setToolTipText(cacheNode.describe());
        return cacheNode;
    }
    
    /**
     * Calls loadTrts first, which may clear the component model's Trt if that Trt is no longer
     * offered. If the source set already holds a non-null ITrtKlm, nothing else changes. Otherwise
     * SnpTrt.chooseDefaultTrt picks from the loaded list, the pick's ITrt (or an empty DbInt when
     * there is no pick) is written, and the model's Trt is replaced. The four listed checked
     * exceptions are dropped without a message.
     */
    private void assignDefaultTrt() {
        try {
            final Collection trts = this.loadTrts();
            if (!this.getSrcSet().getITrtKlm().isIsNull()) {
                return;
            }
            final SnpTrt defaultTrt = SnpTrt.chooseDefaultTrt(trts, this.getComponentModel().getTrt(), this.getSrcSet().getRepositoryConnection(), this.getSrcSet().getSecurityConnection(), this.getSrcSet().getSecurityToken());
            assign: {
                if (defaultTrt != null) {
                    this.getSrcSet().setDbIntIfDifferent(decodeString(""), defaultTrt.getITrt());
                    // With the flag at zero, the empty DbInt write below is skipped; otherwise it
                    // overwrites the ITrt just written.
                    if (AbstractCachedPane.flag == 0) {
                        break assign;
                    }
                }
                this.getSrcSet().setDbIntIfDifferent(decodeString(""), new DbInt());
            }
            // This is a reference comparison: setDirty(false) and setTrt run only when the chosen
            // object is not the one the model holds, and null versus non-null counts as different.
            if (this.getComponentModel().getTrt() != defaultTrt) {
                this.setDirty(false);
                this.getComponentModel().setTrt(defaultTrt);
            }
        }
        catch (SecurityAccessException ex) {}
        catch (InvocationTargetException ex2) {}
        catch (NoSuchMethodException ex3) {}
        catch (IllegalAccessException ex4) {}
    }
    
    public void refresh() {
        this.assignDefaultTrt();
    }
    
    /**
     * Scores each JoinModel with matchScore and keeps the qualifying ones as {model, score} arrays
     * in input order. A null collection is treated as empty, so the candidates become an empty
     * Vector. With the flag at zero, checkNext alternates between a hasNext test (1) and handling
     * one element (0), and setCandidates runs once the iterator is exhausted.
     */
    public void setSourceCandidates(Collection items) {
        final int state = AbstractCachedPane.flag;
        final Collection candidates = new Vector();
        if (items == null) {
            items = new Vector();
        }
        final Iterator iterator = items.iterator();
        int checkNext;
        if (state != 0) {
            checkNext = 0;
        }
        else {
            checkNext = 1;
        }
        loop: while (true) {
            if (checkNext != 0) {
                if (!iterator.hasNext()) {
                    this.setCandidates(candidates);
                    if (state == 0) {
                        return;
                    }
                    checkNext = 1;
                    continue;
                }
                checkNext = 0;
                continue;
            }
            // Example: scores 4, 0, -1 and -3 keep the first and third models with their scores,
            // and drop the other two.
            final JoinModel joinModel = (JoinModel) iterator.next();
            final int score = this.matchScore(joinModel);
            int added = score;
            do {
                // keeps positive scores and complete matches (-1)
                if (added <= 0 && score != -1) {
                    checkNext = 1;
                    continue loop;
                }
                // The result of add is stored in added only to end the do-while; with the flag at
                // zero the body runs once.
                added = candidates.add(new Object[] { joinModel, new Integer(score) }) ? 1 : 0;
            } while (state != 0);
            checkNext = 1;
        }
    }
    
    /**
     * The title is the formatted name, the source index as text and the connection name passed
     * through replaceNVL; before applySelection the index shows as -1.
     */
    public void updateLabel() {
        if (this.getSrcSet() != null) {
            try {
                this.setTitle(new SnpsPrintfFormat(decodeString("")).sprintf(new Object[] { this.getSrcSetName(), String.valueOf(this.getSourceIndex()), SnpsStringTools.replaceNVL(this.getSrcSet().getConName()) }));
            }
            catch (SecurityAccessException ex) {
                ErrorDisplay.showError(ex, this, SrcSetComponent.refreshErrorMessage);
            }
        }
    }
    
    public void update() {
        // moved is read before super.update() runs, so the decision below uses the value present
        // on entry.
        final boolean moved = this.moved;
        super.update();
        // Only a move is persisted: X and Y go into the source set through setDbIntIfDifferent,
        // and the cache manager is notified with code 2. Each reflective or security failure is
        // reported with the same cache-update message.
        if (moved && this.srcSet != null) {
            try {
                this.srcSet.setDbIntIfDifferent(decodeString(""), new DbInt((long)this.getX(), false));
                this.srcSet.setDbIntIfDifferent(decodeString(""), new DbInt((long)this.getY(), false));
                ViewFactory2.notifyListener(2, this, this.getTheCacheManager());
            }
            catch (SecurityAccessException ex) {
                ErrorDisplay.showError(ex, this, SrcSetComponent.cacheUpdateErrorMessage);
            }
            catch (IllegalAccessException ex2) {
                ErrorDisplay.showError(ex2, this, SrcSetComponent.cacheUpdateErrorMessage);
            }
            catch (NoSuchMethodException ex3) {
                ErrorDisplay.showError(ex3, this, SrcSetComponent.cacheUpdateErrorMessage);
            }
            catch (InvocationTargetException ex4) {
                ErrorDisplay.showError(ex4, this, SrcSetComponent.cacheUpdateErrorMessage);
            }
        }
    }
    
    public void finish() {
        // resized is read before super.finish() runs, in the same way as moved in update().
        final boolean resized = this.resized;
        super.finish();
        if (resized && this.getSrcSet() != null) {
            try {
                // Width and height are written only when absent or different; for example, a
                // stored width of 120 with a pane width of 120 leaves the field untouched.
                if (this.srcSet.getWidthVal() == null || this.srcSet.getWidthVal().getLongValue() != (long)this.getWidth()) {
                    this.srcSet.setWidthVal(new DbInt((long)this.getWidth(), false));
                }
                if (this.srcSet.getHeightVal() == null || this.srcSet.getHeightVal().getLongValue() != (long)this.getHeight()) {
                    this.srcSet.setHeightVal(new DbInt((long)this.getHeight(), false));
                }
                ViewFactory2.notifyListener(2, this, this.getTheCacheManager());
            }
            catch (SecurityAccessException ex) {
                ErrorDisplay.showError(ex, this, SrcSetComponent.cacheUpdateErrorMessage);
            }
        }
    }
    
    // Sums the match scores of the current pairs against the model's properties;
    // returns -1 when every pair and property matched fully.
    protected int matchScore(final JoinModel joinModel) {
        // With the flag at zero, checkPair, checkProperty and checkMatched act as plain loop
        // controls that switch between testing a bound and running one step. A JoinModel whose
        // name differs from the connection name, or a SecurityAccessException, falls through to
        // return 0.
        final int state = AbstractCachedPane.flag;
        try {
            if (joinModel.getName().equals(this.getSrcSet().getConName())) {
                // mismatch is rewritten by each pair. It becomes 0 when that pair's first positive
                // property score reached the property's total weight, and 1 when the score fell
                // short or no property scored above zero.
                int mismatch = 0;
                final ObjectSnapshot[] allProperties = joinModel.getProperties();
                final Object[] pairArray = this.getPairs().toArray();
                // matched marks each property that at least one pair scored above zero; a property
                // may be claimed by several pairs.
                final boolean[] matched = new boolean[allProperties.length];
                Arrays.fill(matched, false);
                int total = 0;
                int pairIndex = 0;
                int checkPair;
                if (state != 0) {
                    checkPair = 0;
                }
                else {
                    checkPair = 1;
                }
                pairLoop: while (true) {
                    int start;
                    if (checkPair != 0) {
                        if (pairIndex < pairArray.length) {
                            checkPair = 0;
                            continue;
                        }
                        start = 0;
                        if (state == 0) {
                            int matchedIndex = start;
                            int checkMatched;
                            if (state != 0) {
                                checkMatched = 0;
                            }
                            else {
                                checkMatched = 1;
                            }
                            // After all pairs are scored, each matched flag is checked in order
                            // while mismatch is still 0; the first unmatched property sets
                            // mismatch to 1 and stops the scan.
                            while (true) {
                                if (checkMatched != 0) {
                                    int result;
                                    if (matchedIndex < matched.length) {
                                        result = mismatch;
                                        if (state == 0) {
                                            if (result == 0) {
                                                checkMatched = 0;
                                                continue;
                                            }
                                            result = mismatch;
                                        }
                                    }
                                    else {
                                        result = mismatch;
                                    }
                                    // Example: pair A scores 5 of weight 5 on p1, pair B scores 4
                                    // of weight 4 on p0, and p2 is never matched. total is 9, the
                                    // scan finds p2 unmatched, so 9 is returned rather than -1.
                                    // With no pairs and no properties the result is -1; with no
                                    // pairs but some properties it is 0.
                                    if (result == 0) {
                                        return -1;
                                    }
                                    return total;
                                }
                                mismatch = matched[matchedIndex] ? 0 : 1;
                                matchedIndex++;
                                checkMatched = 1;
                            }
                        }
                    }
                    else {
                        start = 0;
                    }
                    int found = start;
                    int propertyIndex = 0;
                    int checkProperty;
                    if (state != 0) {
                        checkProperty = 0;
                    }
                    else {
                        checkProperty = 1;
                    }
                    while (true) {
                        int bestMatch = 0;
                        int pairDone;
                        if (checkProperty != 0) {
                            if (propertyIndex < allProperties.length) {
                                checkProperty = 0;
                                continue;
                            }
                            pairDone = 1;
                        }
                        else {
                            // Properties are tried in order and the first positive score wins;
                            // later properties are not scored for this pair.
                            bestMatch = allProperties[propertyIndex].matchScore((ObjectSnapshot) pairArray[pairIndex]);
                            pairDone = 0;
                        }
                        while (true) {
                            if (pairDone != 0) {
                                bestMatch = found;
                                if (state == 0) {
                                    // found stays 0 when no property scored above zero, which
                                    // marks this pair as a mismatch before the next pair starts.
                                    if (bestMatch == 0) {
                                        mismatch = 1;
                                    }
                                    pairIndex++;
                                    checkPair = 1;
                                    continue pairLoop;
                                }
                                pairDone = 0;
                                continue;
                            }
                            final int current = bestMatch;
                            if (current <= 0) {
                                break;
                            }
                            total += current;
                            matched[propertyIndex] = true;
                            found = 1;
                            // Example: a score of 3 against a total weight of 4 sets mismatch to
                            // 1, while a score of 4 sets it to 0; total adds the score either way.
                            mismatch = current < allProperties[propertyIndex].getTotalWeight() ? 1 : 0;
                            if (state != 0) {
                                break;
                            }
                            pairDone = 1;
                        }
                        propertyIndex++;
                        checkProperty = 1;
                    }
                }
            }
        }
        catch (SecurityAccessException ex) {
            ErrorDialogs.showError(ex, this, SrcSetComponent.matchErrorMessage);
        }
        return 0;
    }
    
    /**
     * Returns, as an array, the components of clazz that GraphicalDesktopPane.collectComponents
     * finds in the model's tree. The cached class is resolved on the first call even when clazz
     * differs from it.
     */
    protected Object[] loadItemsOfClass(final Class clazz) {
        Class forName = SrcSetComponent.clauseClass;
        if (forName == null) {
            try {
                forName = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            SrcSetComponent.clauseClass = forName;
        }
        if (!clazz.equals(forName)) {
            return GraphicalDesktopPane.collectComponents(this.getContext().getModel().getTree(), clazz).toArray();
        }
        return GraphicalDesktopPane.collectComponents(this.getContext().getModel().getTree(), forName).toArray();
    }
    
    /**
     * Finds the descriptor whose class slot equals clazz and uses the same position in
     * getItemIndexes() to wrap the tree's items of that class as snapshots. For each pair,
     * bestMatchIndex picks the closest wrapped item, and that item is added. The result therefore
     * follows pair order and can hold one item twice when two pairs pick it.
     */
    protected Collection filterItemsByClass(final Class clazz) {
        final int state = AbstractCachedPane.flag;
        int index = 0;
        int checkIndex;
        if (state != 0) {
            checkIndex = 0;
        }
        else {
            checkIndex = 1;
        }
        while (true) {
            skip: {
                if (checkIndex != 0) {
                    if (index < loadDescriptors().length) {
                        checkIndex = 0;
                        continue;
                    }
                }
                else if (!((Object[]) loadDescriptors()[index])[JoinModel.CLASS_SLOT].equals(clazz) || state != 0) {
                    break skip;
                }
                final Collection collection = new Vector();
                final Object[] items = this.loadItemsOfClass(clazz);
                try {
                    final Object[] wrapObjects = ObjectSnapshot.wrapObjects(JoinModel.toDwgObjects(items), getItemIndexes()[index]);
                    final Iterator iterator = this.getPairs().iterator();
                    if (state == 0) {
                        int checkNext;
                        if (state != 0) {
                            checkNext = 0;
                        }
                        else {
                            checkNext = 1;
                        }
                        pairLoop: while (true) {
                            if (checkNext == 0) {
                                final int bestIndex = ((ObjectSnapshot) iterator.next()).bestMatchIndex(wrapObjects);
                                int added = bestIndex;
                                // A negative index means no item matched this pair, and nothing is
                                // added for it.
                                while (added >= 0) {
                                    added = collection.add(items[bestIndex]) ? 1 : 0;
                                    if (state == 0) {
                                        checkNext = 1;
                                        continue pairLoop;
                                    }
                                }
                                checkNext = 1;
                                continue;
                            }
                            if (!iterator.hasNext()) {
                                return collection;
                            }
                            checkNext = 0;
                        }
                    }
                }
                catch (Exception ex) {
                    // Any failure while wrapping or matching shows a dialog naming the class and
                    // returns the items gathered so far.
                    ErrorDialogs.showError(ex, this, new SnpsPrintfFormat(SrcSetComponent.classNotFoundFormat).sprintf(clazz.toString()));
                    return collection;
                }
            }
            index++;
            checkIndex = 1;
        }
    }
    
    private Collection getPairs() {
        return this.pairs;
    }
    
    /**
     * The array is computed once from the pairs and kept in the superclass field until
     * clearTableCache resets it to null; later calls return the same array.
     */
    public Object[] getListItems() {
        if (super.listItems == null) {
            Class forName = SrcSetComponent.tableClass;
            if (forName == null) {
                try {
                    forName = Class.forName(decodeString(""));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                SrcSetComponent.tableClass = forName;
            }
            super.listItems = this.filterItemsByClass(forName).toArray();
        }
        return super.listItems;
    }
    
    /**
     * Cached like getListItems and cleared by clearClauseCache.
     */
    public Object[] getSecondaryItems() {
        if (super.secondaryItems == null) {
            Class forName = SrcSetComponent.clauseClass;
            if (forName == null) {
                try {
                    forName = Class.forName(decodeString(""));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                SrcSetComponent.clauseClass = forName;
            }
            super.secondaryItems = this.filterItemsByClass(forName).toArray();
        }
        return super.secondaryItems;
    }
    
    /**
     * Cached like getListItems and cleared by clearJoinCache.
     */
    public Object[] getItems() {
        if (super.items == null) {
            Class forName = SrcSetComponent.joinClass;
            if (forName == null) {
                try {
                    forName = Class.forName(decodeString(""));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                SrcSetComponent.joinClass = forName;
            }
            super.items = this.filterItemsByClass(forName).toArray();
        }
        return super.items;
    }
    
    public Collection getCandidates() {
        return this.candidates;
    }
    
    public String getDescribingString() {
        return new SnpsPrintfFormat(SrcSetComponent.describingFormat).sprintf(this.getSrcSetName());
    }
    
    public DbInt getITrtKm() throws SecurityAccessException {
        return this.getSrcSet().getITrtKlm();
    }
    
    public PropertyModel createProperties() {
        return new SourceProperties(this, this);
    }
    
    public int getSourceIndex() {
        return this.sourceIndex;
    }
    
    protected static Object[] loadDescriptors() {
        return JoinModel.getDescriptors();
    }
    
    /**
     * Fetches the Trt list for the model's connection. The connection's Techno supplies one tech
     * name, the source set supplies another, and the project is reached through the pop's folder.
     * An empty connection name skips the query and leaves the list empty. Any exception clears the
     * model's Trt and returns the list built so far.
     */
    public Collection loadTrts() {
        final int state = AbstractCachedPane.flag;
        Collection allTrtOfTypeForTechnosAndProject = new Vector();
        try {
            final SnpPop pop = this.getContext().getPop();
            final String conName = this.getContext().getModel().getConName();
            if (conName.length() > 0) {
                final String techIntName = ((SnpTechno)SnpConnect.getSnpConnect(conName, this.getContext().getModel().getContextCode(), pop.getSecurityConnection(), pop.getSecurityConnection(), pop.getSecurityToken()).getLinkConnectTechno().getInstance()).getTechIntName();
                final DbInt iProject = ((SnpProject)((SnpFolder)pop.getLinkPopFolder().getInstance()).getLinkFolderProject().getInstance()).getIProject();
                allTrtOfTypeForTechnosAndProject = SnpTrt.getAllTrtOfTypeForTechnosAndProject(decodeString(""), "", this.getSrcSet().getTechIntName(), techIntName, iProject, pop.getRepositoryConnection(), pop.getSecurityConnection(), pop.getSecurityToken());
            }
            // The check runs only when the model holds a Trt with a non-null ITrt; without one,
            // the list is returned unchanged.
            if (this.getComponentModel().getTrt() != null && !this.getComponentModel().getTrt().getITrt().isIsNull()) {
                final DbInt iTrt = this.getComponentModel().getTrt().getITrt();
                int found = 0;
                final Iterator iterator = allTrtOfTypeForTechnosAndProject.iterator();
                int checkNext;
                if (state != 0) {
                    checkNext = 0;
                }
                else {
                    checkNext = 1;
                }
                int result;
                while (true) {
                    if (checkNext != 0) {
                        if (iterator.hasNext()) {
                            result = found;
                            if (state != 0) {
                                break;
                            }
                            if (result == 0) {
                                checkNext = 0;
                                continue;
                            }
                        }
                        result = found;
                    }
                    else {
                        // The loop stops at the first SnpTrt whose ITrt equals the model's; with
                        // the flag at zero, found becomes 1 and the next hasNext test ends the
                        // loop.
                        if (!iTrt.equals(((SnpTrt) iterator.next()).getITrt())) {
                            checkNext = 1;
                            continue;
                        }
                        result = 1;
                        if (state == 0) {
                            found = result;
                            checkNext = 1;
                            continue;
                        }
                    }
                    break;
                }
                // result is 0 when the loop ran out without a match, including on an empty list,
                // so a Trt that is not offered here is dropped from the model.
                if (result == 0) {
                    this.getComponentModel().setTrt((SnpTrt) null);
                }
                return allTrtOfTypeForTechnosAndProject;
            }
        }
        catch (Exception ex) {
            this.getComponentModel().setTrt((SnpTrt) null);
        }
        return allTrtOfTypeForTechnosAndProject;
    }
    
    protected static Integer[] getItemIndexes() throws Exception {
        return JoinModel.getCachedTypes();
    }
    
    protected DwgObject getDwgObject() {
        return this.getSrcSet();
    }
    
    public String getSrcSetName() {
        return this.srcSetName;
    }
    
    public SnpSrcSet getSrcSet() {
        return this.srcSet;
    }
    
    /**
     * Looks up the SnpUeOrig by the bundle's table name and two constant arguments, through the
     * given object's connections; any exception yields null, which createComponent then passes to
     * UserExitEditor.
     */
    public static SnpUeOrig findUeOrig(final DwgObject dwgObject) {
        try {
            return SnpUeOrig.getObjectByTableCol(SrcSetComponent.ueOrigTableName, decodeString(""), decodeString(""), dwgObject.getRepositoryConnection(), dwgObject.getSecurityConnection(), dwgObject.getSecurityToken());
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Points the source set at the JoinModel: the model's name becomes the connection name, and
     * the Techno's tech name is copied. Then a default Trt is chosen, and the three clear methods
     * drop their pairs and cached arrays. After that, one ObjectSnapshot is added per link, per
     * input and per output, in that order. Failures are reported and the method continues, so the
     * model is still marked modified and the index and title are updated.
     */
    public void applySelection(final JoinModel joinModel) {
        final int state = AbstractCachedPane.flag;
        final DwgObject pop = this.getContext().getPop();
        try {
            this.getSrcSet().setConName(joinModel.getName());
            this.getSrcSet().setTechIntName(((SnpTechno)SnpConnect.getSnpConnectByName(this.getSrcSet().getConName(), pop.getSecurityConnection(), pop.getSecurityConnection(), pop.getSecurityToken()).getLinkConnectTechno().getInstance()).getTechIntName());
        }
        catch (Exception ex) {
            ErrorDialogs.showError(ex, this, SrcSetComponent.targetConnectErrorMessage);
        }
        // This runs after the tech name is set, because loadTrts passes the source set's tech name
        // to its query.
        this.assignDefaultTrt();
        this.clearClauseCache();
        this.clearTableCache();
        this.clearJoinCache();
        try {
            final Iterator iterator = joinModel.getLinks().iterator();
            int checkLinks;
            if (state != 0) {
                checkLinks = 0;
            }
            else {
                checkLinks = 1;
            }
            links: while (true) {
                Object next;
                if (checkLinks != 0) {
                    if (iterator.hasNext()) {
                        checkLinks = 0;
                        continue;
                    }
                    next = joinModel.getInputs().iterator();
                    if (state == 0) {
                        final Object inputs = next;
                        int checkInputs;
                        if (state != 0) {
                            checkInputs = 0;
                        }
                        else {
                            checkInputs = 1;
                        }
                        while (true) {
                            Object nextInput;
                            if (checkInputs != 0) {
                                if (((Iterator) inputs).hasNext()) {
                                    checkInputs = 0;
                                    continue;
                                }
                                nextInput = joinModel.getOutputs().iterator();
                                if (state == 0) {
                                    final Object outputs = nextInput;
                                    int checkOutputs;
                                    if (state != 0) {
                                        checkOutputs = 0;
                                    }
                                    else {
                                        checkOutputs = 1;
                                    }
                                    while (true) {
                                        if (checkOutputs != 0) {
                                            if (!((Iterator) outputs).hasNext()) {
                                                break links;
                                            }
                                            checkOutputs = 0;
                                        }
                                        else {
                                            final PopColNode popColNode = (PopColNode) ((Iterator) outputs).next();
                                            // Each snapshot gets the cached type index at the
                                            // position JoinModel.indexOfType gives for the node;
                                            // filterItemsByClass reads the same table.
                                            this.getPairs().add(new ObjectSnapshot(popColNode.getTheSnpPopCol(), getItemIndexes()[JoinModel.indexOfType(popColNode)]));
                                            checkOutputs = 1;
                                        }
                                    }
                                }
                            }
                            else {
                                nextInput = ((Iterator) inputs).next();
                            }
                            final PopClauseView popClauseView = (PopClauseView) nextInput;
                            this.getPairs().add(new ObjectSnapshot(popClauseView.getTheClause(), getItemIndexes()[JoinModel.indexOfType(popClauseView)]));
                            checkInputs = 1;
                        }
                    }
                }
                else {
                    next = iterator.next();
                }
                final SourceTableNode sourceTableNode = (SourceTableNode) next;
                // Links are handled first; inputs start only when that iterator is exhausted, and
                // outputs after them. An exception at any element stops the remaining additions.
                this.getPairs().add(new ObjectSnapshot(sourceTableNode.getTheSourceTable(), getItemIndexes()[JoinModel.indexOfType(sourceTableNode)]));
                checkLinks = 1;
            }
        }
        catch (Exception ex2) {
            ErrorDialogs.showError(ex2, this, SrcSetComponent.loadSourcesErrorMessage);
        }
        joinModel.setModified(true);
        this.setDirty2(true);
        this.setSourceIndex(joinModel.getIndex());
        this.updateLabel();
    }
    
    public boolean isDirty2() {
        return this.sourceDirty;
    }
    
    /**
     * Removes every pair whose target class equals clazz through the iterator, so the traversal
     * stays valid; the other pairs keep their order.
     */
    protected void removeItemsOfClass(final Class clazz) {
        final int state = AbstractCachedPane.flag;
        final Iterator iterator = this.pairs.iterator();
        int checkNext;
        if (state != 0) {
            checkNext = 0;
        }
        else {
            checkNext = 1;
        }
        loop: while (true) {
            if (checkNext != 0) {
                if (!iterator.hasNext()) {
                    if (state == 0) {
                        return;
                    }
                    checkNext = 1;
                    continue;
                }
                checkNext = 0;
                continue;
            }
            Object current = iterator.next();
            while (((ObjectSnapshot) current).getTargetClass().equals(clazz)) {
                current = iterator;
                if (state == 0) {
                    ((Iterator) current).remove();
                    checkNext = 1;
                    continue loop;
                }
            }
            checkNext = 1;
        }
    }
    
    /**
     * Removes the pairs of the lazily resolved filterClass and drops the cached secondary array,
     * so getSecondaryItems rebuilds it on its next call.
     */
    protected void clearClauseCache() {
        Class forName = SrcSetComponent.filterClass;
        if (forName == null) {
            try {
                forName = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            SrcSetComponent.filterClass = forName;
        }
        this.removeItemsOfClass(forName);
        super.secondaryItems = null;
    }
    
    /**
     * Removes the pairs of sourceClass and drops the cached list array read by getListItems.
     */
    protected void clearTableCache() {
        Class forName = SrcSetComponent.sourceClass;
        if (forName == null) {
            try {
                forName = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            SrcSetComponent.sourceClass = forName;
        }
        this.removeItemsOfClass(forName);
        super.listItems = null;
    }
    
    /**
     * Removes the pairs of trtClass and drops the cached array read by getItems.
     */
    protected void clearJoinCache() {
        Class forName = SrcSetComponent.trtClass;
        if (forName == null) {
            try {
                forName = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            SrcSetComponent.trtClass = forName;
        }
        this.removeItemsOfClass(forName);
        super.items = null;
    }
    
    private void setPairs(final Collection pairs) {
        this.pairs = pairs;
    }
    
    /**
     * The old table-kind pairs are removed first, then the array is converted with
     * JoinModel.toPropertyArray and appended. A null array only clears; a conversion failure is
     * shown with its own message and leaves the old pairs removed.
     */
    public void setListItems(final Object[] array) {
        this.clearTableCache();
        if (array != null) {
            try {
                this.getPairs().addAll(Arrays.asList(JoinModel.toPropertyArray(array)));
            }
            catch (Exception ex2) {
                ErrorDisplay.showError(ex2, this, ex2.getMessage());
            }
        }
    }
    
    /**
     * Same pattern as setListItems, applied to the clause cache.
     */
    public void setSecondaryItems(final Object[] array) {
        this.clearClauseCache();
        if (array != null) {
            try {
                this.pairs.addAll(Arrays.asList(JoinModel.toPropertyArray(array)));
            }
            catch (Exception ex2) {
                ErrorDisplay.showError(ex2, this, ex2.getMessage());
            }
        }
    }
    
    /**
     * Same pattern as setListItems, applied to the join cache.
     */
    public void setItems(final Object[] array) {
        this.clearJoinCache();
        if (array != null) {
            try {
                this.pairs.addAll(Arrays.asList(JoinModel.toPropertyArray(array)));
            }
            catch (Exception ex2) {
                ErrorDisplay.showError(ex2, this, ex2.getMessage());
            }
        }
    }
    
    protected void setCandidates(final Collection candidates) {
        this.candidates = candidates;
    }
    
    /**
     * Writes the id to the source set first and ignores any failure there. When the id is present
     * and not null-valued, it loads the SnpTrt by that identifier and stores it in the component
     * model. A null or null-valued id leaves the model's Trt as it was.
     */
    public void setITrtKm(final DbInt iTrtKm) {
        try {
            this.getSrcSet().setDbIntIfDifferent(decodeString(""), iTrtKm);
        }
        catch (Exception ex) {}
        if (iTrtKm != null && !iTrtKm.isIsNull()) {
            try {
                this.getComponentModel().setTrt((SnpTrt)GeneratedSnpTrt.getObjectByIdent(new SnpsParam[] { new SnpsParam(iTrtKm, 2) }, this.getSrcSet().getRepositoryConnection(), this.getSrcSet().getSecurityConnection(), this.getSrcSet().getSecurityToken()));
            }
            catch (Exception ex2) {
                ErrorDialogs.showError(ex2, this, SrcSetComponent.trtSetErrorMessage);
            }
        }
    }
    
    public void setLoaded(final boolean loaded) {
        this.loaded = loaded;
    }
    
    /**
     * Returns the links ending on a figure of this source set.
     */
    public Link[] getInputLinks() {
        return this.collectLinks(true);
    }
    
    /**
     * Returns the links starting from a figure of this source set.
     */
    public Link[] getOutputLinks() {
        return this.collectLinks(false);
    }
    
    /**
     * Walks the diagram's nodes and keeps a figure's link when that figure is the link's target
     * (input) or source (output), compared by identity. Figures without a link are skipped, and
     * the result follows node order.
     */
    private Link[] collectLinks(final boolean input) {
        final Collection links = new Vector();
        for (final Iterator it = this.getDiagram().getNodes().iterator(); it.hasNext();) {
            final Figure figure = (Figure) it.next();
            final Link link = figure.getLink();
            if (link != null && (input ? link.getTarget() : link.getSource()) == figure) {
                links.add(link);
            }
        }
        return (Link[]) links.toArray(new Link[links.size()]);
    }
    
    public void setDirty2(final boolean sourceDirty) {
        this.sourceDirty = sourceDirty;
    }
    
    public void setSourceIndex(final int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }
    
    /**
     * Keeps the pane field and the attached object in step, then refreshes this title and the
     * labels of the primary and tertiary panels when they exist. A SecurityAccessException from
     * the object's setter reaches the caller before any label is updated.
     */
    public void setSrcSetName(final String srcSetName) throws SecurityAccessException {
        this.srcSetName = srcSetName;
        if (this.getSrcSet() != null) {
            this.getSrcSet().setSrcSetName(srcSetName);
        }
        this.updateLabel();
        if (this.getContext().getPrimaryPanel() != null) {
            this.getContext().getPrimaryPanel().updateLabel();
        }
        if (this.getContext().getTertiaryPanel() != null) {
            this.getContext().getTertiaryPanel().updateLabel();
        }
    }
    
    /**
     * Sets srcSet and binds the property panel to it before anything else reads it. A null-valued
     * ITrtKlm clears the model's Trt; otherwise the linked SnpTrt is loaded, and a failure there
     * keeps the previous model Trt. A SecurityAccessException skips copying the object's name into
     * srcSetName, but the title is still refreshed.
     */
    protected void attachSrcSet(final SnpSrcSet srcSet) {
        this.srcSet = srcSet;
        this.properties.setDwgObject(srcSet);
        try {
            trt: {
                if (srcSet.getITrtKlm().isIsNull()) {
                    this.getComponentModel().setTrt((SnpTrt) null);
                    // With the flag at zero, the link lookup below is skipped when the id is
                    // null-valued.
                    if (AbstractCachedPane.flag == 0) {
                        break trt;
                    }
                }
                try {
                    this.getComponentModel().setTrt((SnpTrt)srcSet.getLinkSrcSetTrtKlm().getInstance());
                }
                catch (Exception ex) {}
            }
            this.srcSetName = srcSet.getSrcSetName();
        }
        catch (SecurityAccessException ex2) {}
        this.updateLabel();
    }
    
    public void notifyPropertyChanged(final String s) {
        super.notifyPropertyChanged(s);
        // When the changed property matches the constant name below, Trt objects with the current
        // ITrtKm are purged from the model; a SecurityAccessException from the lookup is ignored.
        if (s != null && s.equals(decodeString(""))) {
            try {
                this.getContext().getModel().purgeObjects(SnpTrt.getSnpObjectIObject(), this.getITrtKm());
            }
            catch (SecurityAccessException ex) {}
        }
    }
    
    static {
        // Runs once when the class loads; ResourceBundle throws here if the bundle or any key is
        // missing, and the class then fails to initialize.
        SrcSetComponent.messages = ResourceBundle.getBundle(decodeString(""));
        connectErrorTitle = SrcSetComponent.messages.getString(decodeString(""));
        defaultMessage = SrcSetComponent.messages.getString(decodeString(""));
        refreshErrorMessage = SrcSetComponent.messages.getString(decodeString(""));
        cacheUpdateErrorMessage = SrcSetComponent.messages.getString(decodeString(""));
        matchErrorMessage = SrcSetComponent.messages.getString(decodeString(""));
        classNotFoundFormat = SrcSetComponent.messages.getString(decodeString(""));
        targetConnectErrorMessage = SrcSetComponent.messages.getString(decodeString(""));
        loadSourcesErrorMessage = SrcSetComponent.messages.getString(decodeString(""));
        trtSetErrorMessage = SrcSetComponent.messages.getString(decodeString(""));
        defaultTrtErrorMessage = SrcSetComponent.messages.getString(decodeString(""));
        trtAccessErrorMessage = SrcSetComponent.messages.getString(decodeString(""));
        noTrtMessage = SrcSetComponent.messages.getString(decodeString(""));
        connectionMissingMessage = SrcSetComponent.messages.getString(decodeString(""));
        describingFormat = SrcSetComponent.messages.getString(decodeString(""));
        unusedMessage = SrcSetComponent.messages.getString(decodeString(""));
        ueOrigTableName = SrcSetComponent.messages.getString(decodeString(""));
    }
    
    // XOR-decodes an obfuscated string literal with a five-value rolling key.
    private static String decodeString(final String s) {
        // The key depends only on i % 5, so the character at index 7 uses the third value in the
        // switch. Length is preserved, and applying the method twice returns its input, because
        // XOR with the same value undoes itself.
        final char[] charArray = s.toCharArray();
        final int length = charArray.length;
        for (int i = 0; i < length; ++i) {
            final int index = i;
            final char c = charArray[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 70;
                    break;
            }
            charArray[index] = (char) (c ^ key);
        }
        return new String(charArray);
    }
}
