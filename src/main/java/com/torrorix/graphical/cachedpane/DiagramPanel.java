/*
 * Shows a POP as a diagram: a column of source-set boxes on the left, and either one KmTrtEditor
 * or a KlmTrtEditor above a DefaultTrtPane as target panels. The layout depends on whether the
 * target connection name equals the model's connection name. setPop builds boxes from the
 * persisted SrcSets and their stored bounds, and rebuildChildren recreates one box per foreign
 * JoinModel. refreshSrcSets reuses an existing box wherever a join matches it clearly and places
 * new boxes in free vertical slots; addImpl keeps the panel fields in step with what is actually
 * added, and refreshLinks redraws the boxes and reconnects them to the target panel. setModel must
 * be called before any refresh method, since they all read getModel(), and message strings and
 * looked-up classes are loaded once into static fields.
 */
package com.torrorix.graphical.cachedpane;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpSrcSet;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.event.CellMouseListener;
import com.torrorix.graphical.widget.StyleFactory;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.clause.JoinModel;
import com.torrorix.graphical.clause.PopClauseView;
import com.torrorix.graphical.clause.PopCodeGenerator;
import com.torrorix.graphical.clause.PopEditorPanel;
import com.torrorix.graphical.clause.SourceTableNode;
import com.torrorix.graphical.properties.PanelSwitcher;
import com.torrorix.security.DwgSecurityManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Contient un diagramme genere a partir d'un POP.
 */
public class DiagramPanel 
    extends GraphicalDesktopPane
    implements CacheOwner
{

    /*
    ================================================================
    Fields
    ================================================================
    */
    
    private static ResourceBundle bundle;
    /**
     * Supplies the connection name, schema name, tree and selected-items list that every refresh
     * reads; it stays null until setModel is called.
     */
    protected PopCodeGenerator model;
    /**
     * Boxes owned by the diagram, each a SrcSetComponent. This list can differ from the
     * container's children, because refreshSrcSets detaches boxes from the container while it
     * rebuilds the list.
     */
    protected Collection srcSets;
    /**
     * Set only through addImpl; the primary and secondary panels form the two-panel layout, and
     * addImpl clears both when a tertiary panel is added.
     */
    protected KlmTrtEditor primaryPanel;
    protected DefaultTrtPane secondaryPanel;
    protected KmTrtEditor tertiaryPanel;
    /**
     * Stored by setProperties and returned by getProperties; nothing else here reads it.
     */
    protected PanelSwitcher properties2;
    /**
     * Compared by identity in setPop, so passing the same instance again does not reload any
     * boxes.
     */
    protected SnpPop pop;
    protected ViewFactory2 theCacheManager;
    /**
     * Created on first use by getWithCoherenceKey and then reused for the life of the panel.
     */
    protected Object coherenceKey;
    /**
     * Together, marginY plus defaultHeight give the 110-pixel step used by findFreeSlot and
     * rebuildChildren.
     */
    private static final int marginY = 0xa;
    private static final int marginX = 0xa;
    private static final int defaultWidth = 200;
    private static final int defaultHeight = 100;
    /**
     * These final strings are assigned from the resource bundle in the static initializer at the
     * end of the class.
     */
    public static final String emptyModelMessage;
    public static final String securityErrorMessage;
    public static final String topPanelTitle;
    public static final String bottomPanelTitle;
    public static final String footerTitle;
    public static final String describingText;
    public static final String ueOrigTableName;
    public static final String srcSetNamePrefix;
    public static final String emptyString = "";

    /*
    ================================================================
    Constructors
    ================================================================
    */
    
    public DiagramPanel() {
        // Falls back to the gray style from StyleFactory as the drawing context.
        this(StyleFactory.createGrayStyle());
    }
    
    public DiagramPanel(Context2 context) {
        super(context);
        model = null;
        // Starts with an empty Vector, so getSrcSets returns a usable collection before any
        // refresh has run.
        srcSets = new Vector();
        primaryPanel = null;
        secondaryPanel = null;
        tertiaryPanel = null;
        properties2 = null;
        pop = null;
        theCacheManager = null;
        coherenceKey = null;
    }
    
    /* package */ DiagramPanel(PopCodeGenerator aModel, Context2 context) {
        // The context constructor runs first and resets every field, so the model is assigned only
        // after that.
        this(context);
        setModel(aModel);
    }

    /*
    ================================================================
    Methods
    ================================================================
    */

    /*
     * Cette methode est appelee quand un enfant (i.e. SrcSetComponent, 
     * KlmTrtEditor...) est reellement ajoute a ce Container. 
    */
    
    protected void addImpl(Component comp, Object constraints, int index) {
        // Certains enfants doivent etre explicitement designes (i.e. premier 
        // et second panneaux, etc.).
        
        super.addImpl(comp, constraints, index);
        
        // A new KlmTrtEditor ends the single-panel layout: any tertiary panel is removed and a
        // previous primary panel is replaced, while the secondary panel is kept. super.addImpl has
        // already run, so only the old instance is removed.
        if (comp instanceof KlmTrtEditor) {
            if (getTertiaryPanel() != null) {
                remove(getTertiaryPanel());
                tertiaryPanel = null;
            }
            if (getPrimaryPanel() != null) {
                remove(getPrimaryPanel());
            }
            primaryPanel = (KlmTrtEditor) comp;
            return;
        }
        
        // A DefaultTrtPane is handled like the primary panel, except that it replaces the previous
        // secondary panel.
        if (comp instanceof DefaultTrtPane) {
            if (getTertiaryPanel() != null) {
                remove(getTertiaryPanel());
                tertiaryPanel = null;
            }
            if (getSecondaryPanel() != null) {
                remove(getSecondaryPanel());
            }
            secondaryPanel = (DefaultTrtPane) comp;
            return;
        }
        
        // A KmTrtEditor ends the two-panel layout: it removes both the primary and secondary
        // panels, clears their fields and replaces any earlier tertiary panel. refreshLinks
        // therefore sees a null secondary panel in this layout.
        if (comp instanceof KmTrtEditor) {
            if (getPrimaryPanel() != null) {
                remove(getPrimaryPanel());
                primaryPanel = null;
            }
            if (getSecondaryPanel() != null) {
                remove(getSecondaryPanel());
                secondaryPanel = null;
            }
            if (getTertiaryPanel() != null) {
                remove(getTertiaryPanel());
            }
            tertiaryPanel = (KmTrtEditor) comp;
        }
    }

    /**
     * Returns a new, empty CacheNode on every call; the panel keeps no cache node of its own.
     */
    public CacheNode getCacheNode() {
        return new CacheNode();
    }

    protected CellMouseListener createMouseListener() {
        // Mouse events on cells are handled by a MouseHandler bound to this panel.
        return new MouseHandler(this);
    }

    /**
     * Creation des panneaux: un panneau unique si mode est faux, sinon 
     * un panneau superieur et un panneau inferieur.
     */
    protected void addChildren(boolean mode) {
        // Mode false adds one KmTrtEditor at x=500, y=10, 200×200, titled with both titles joined.
        // Mode true adds a KlmTrtEditor at x=450, y=10, 200×200 and a DefaultTrtPane at x=700,
        // y=50, 200×100. Both paths go through add and then addImpl, which registers the panels in
        // their fields.
        if (!mode) {
            add(new KmTrtEditor(this, new Rectangle(500, 0xa, 0xc8, 0xc8), new StringBuffer(String.valueOf(topPanelTitle)).append("").append(bottomPanelTitle).toString(), getContext()));
            return;
        }
        
        add(new KlmTrtEditor(this, new Rectangle(450, 0xa, 0xc8, 0xc8), topPanelTitle, getContext()));
        add(new DefaultTrtPane(this, new Rectangle(700, 0x32, 0xc8, 0x64), bottomPanelTitle, getContext()));
    }
    
    public void printPages(Graphics2D g) {
        // Printing paints with a null background color, as paintTo receives it.
        paintTo(g, null);
    }
    
    public void paintTo(Graphics2D g, Color color) {
        DiagramPanel pnl = this;
        // Double buffering is turned off, and validate plus addNotify are called so that the
        // component can lay itself out and paint straight into the given Graphics2D, even when it
        // is not shown on screen.
        pnl.setDoubleBuffered(false);
        pnl.validate();
        pnl.addNotify();
        pnl.setBackground(color);
        pnl.paint(g);
    }
    
    public Rectangle getComponentBounds(Component c) {
        // Components whose exact runtime class equals the cached primaryPanelClass are 450 pixels
        // wide (0x1c2) and take the full panel height; every other component gets the whole panel
        // size. Subclasses do not match, because equals is used.
        Class class1 = c.getClass();
        Class topPanel = primaryPanelClass;
        if (topPanel == null) {
            try {                
                // The class is looked up by name once and cached in a static field. A
                // ClassNotFoundException is rethrown as NoClassDefFoundError, so a missing class
                // is reported as an error rather than a checked exception.
                topPanel = Class.forName(decrypt(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            primaryPanelClass = topPanel;
        }
        if (class1.equals(topPanel)) {
            return new Rectangle(0, 0, 0x1c2, getHeight());
        }
        else {
            return new Rectangle(0, 0, getWidth(), getHeight());
        }
    }
    
    public Object[] getCurrentChildrenWithCoherence() {
        // Copies the boxes first, then appends either the primary and secondary panels or the
        // tertiary panel. When no panel has been added yet, the two appended entries are null.
        Collection children = new Vector(getSrcSets());
        if (getTertiaryPanel() == null) {
            children.add(getPrimaryPanel());
            children.add(getSecondaryPanel());
        }
        else {
            children.add(getTertiaryPanel());
        }
        return children.toArray();
    }

    public String getDescribingString() {
        return describingText;
    }

    public Dimension computeContentSize() {
        // Reports a fixed 1000×1000 content size, whatever the children are.
        return new Dimension(1000, 1000);
    }
    
    /**
     * Recherche une zone verticale libre pour placer une nouvelle boite; 
     * a defaut, une position aleatoire est retournee.
     */
    protected Rectangle findFreeSlot() {
        // Free space starts as a single range from 0 to the preferred height. Ranges are kept in a
        // TreeSet, so later steps visit them in Range's natural order.
        Set ranges = new TreeSet();
        ranges.add(new Range(this, 0, getPreferredSize().height));
        Iterator it = getSrcSets().iterator();
        
        // Retrait des zones occupees par chaque boite.
        while (it.hasNext()) {
            SrcSetComponent child = (SrcSetComponent) it.next();
            int childLowerBound = child.getY();
            int childUpperBound = child.getY() + child.getHeight();
            Range childRange = new Range(this, childLowerBound, childUpperBound);
            Range splittedTrail = null;
            Iterator rangesIt = ranges.iterator();
            
            while (rangesIt.hasNext()) {
                Range trail = (Range) rangesIt.next();
                
                // A free range lying wholly inside a box is removed. A box that starts inside a
                // range cuts the range off at the box's top, or splits it in two when the box also
                // ends inside it. A box that only ends inside a range moves the range's start
                // below the box.
                if (childRange.contains(trail.start) && childRange.contains(trail.end)) {
                    rangesIt.remove();
                }
                else if (trail.contains(childLowerBound)) {
                    if (trail.contains(childUpperBound)) {
                        // The upper half of a split is collected here and added after the inner
                        // loop, because adding to the TreeSet while iterating over it would break
                        // the iterator. Only one split per box is kept.
                        splittedTrail = new Range(this, childRange.end, trail.end);
                        trail.end = childRange.start;
                    }
                    else {
                        trail.end = childLowerBound;
                    }
                }
                else if (trail.contains(childUpperBound)) {
                    trail.start = childUpperBound;
                }
            }
            if (splittedTrail != null) {
                ranges.add(splittedTrail);
            }
        }
        
        // Example: with a preferred height of 500 and one box at y=10, height 100, the free ranges
        // become [0,10) and [110,500). The first is too short, so the result is Rectangle(10, 120,
        // 200, 100).
        it = ranges.iterator();
        while (it.hasNext()) {
            Range range = (Range) it.next();
            // A slot needs 110 pixels, which is the box height plus the top margin.
            if (range.length() >= 110) {
                return new Rectangle(marginX, range.start + marginY, defaultWidth, defaultHeight);
            }
        }
        
        // When no slot is long enough, x is random in 10..49 and y random in 0..height-101.
        // Random.nextInt throws IllegalArgumentException when the panel is 100 pixels tall or
        // less.
        Random r = new Random(System.currentTimeMillis());
        return new Rectangle(r.nextInt(40) + marginX, r.nextInt(getHeight() - defaultHeight), defaultWidth, defaultHeight);
    }
    
    protected String nextSrcSetName() {
        // Only names made of srcSetNamePrefix, a separator and a number count. The result uses the
        // highest such number plus one, so it is 0 when no name matches, and 4 for existing
        // numbers 1 and 3. A suffix that is not numeric makes Integer.parseInt throw
        // NumberFormatException.
        int max = -1;
        Iterator it = getSrcSets().iterator();
        
        while (it.hasNext()) {
            String nameToVerify = ((SrcSetComponent) it.next()).getSrcSetName();
            if (nameToVerify.lastIndexOf("") > 0 && nameToVerify.substring(0, nameToVerify.lastIndexOf("")).equals(srcSetNamePrefix)) {
                int t = Integer.parseInt(nameToVerify.substring(nameToVerify.lastIndexOf("") + 1));
                if (t > max) {
                    max = t;
                }
            }
        }
        
        return new StringBuffer(String.valueOf(srcSetNamePrefix)).append("").append(String.valueOf(max + 1)).toString();
    }

    public Collection getSrcSets() {
        // Returns the live collection; refreshSrcSets and rebuildChildren add to it and remove
        // from it directly.
        return srcSets;
    }

    /**
     * Cette methode retourne la table cible de ce panneau.  
     */
    public String getTargetName() {
        // Needs a model, whose children must have a body; the connection name of that body is the
        // target that selects the panel layout.
        return getModel().getChildren().getBody().getConnectionName();
    }

    public ViewFactory2 getTheCacheManager() {
        // When no manager is set, ViewFactory2.refreshAll() is called first, and the field is
        // returned as it stands after that call.
        if (theCacheManager == null) {
            ViewFactory2.refreshAll();
        }
        return theCacheManager;
    }

    public SnpPop getPop() {
        return pop;
    }

    public PopCodeGenerator getModel() {
        return model;
    }

    public PanelSwitcher getProperties() {
        return properties2;
    }

    public DefaultTrtPane getSecondaryPanel() {
        return secondaryPanel;
    }

    public KlmTrtEditor getPrimaryPanel() {
        return primaryPanel;
    }

    public KmTrtEditor getTertiaryPanel() {
        return tertiaryPanel;
    }

    public static SnpUeOrig loadUeOrig(DwgConnectConnection con, DwgConnectConnection con2, DwgSecurityManager dsm) {
        SnpUeOrig ueOrig;
        try {
            // Any exception from the lookup gives null, so callers cannot tell a failure from a
            // missing row.
            ueOrig = SnpUeOrig.getObjectByTableCol(ueOrigTableName, decrypt(""), decrypt(""), con, con2, dsm);
        } catch (Exception e) {
            return null;
        }
        return ueOrig;
    }

    public Object getWithCoherenceKey() {
        // The id comes from ViewFactory2 on first request and the same object is returned from
        // then on.
        if (coherenceKey == null) {
            coherenceKey = ViewFactory2.newId();
        }
        return coherenceKey;
    }

    /**
     * Rafraichit le diagramme a partir d'une liste de JoinModel, en 
     * reutilisant autant que possible les boites existantes.
     */
    public void refreshSrcSets(Collection data) {
        // Verification du modele.

        if (getModel().getLschemaName().length() == 0) {
            // The error dialog is shown, but the refresh carries on.
            ErrorDialogs.showError(new Exception(), this, emptyModelMessage);
        }

        // Si la table cible est celle du modele, un panneau unique est 
        // affiche, sinon deux panneaux sont presents.

        final String modelTarget = getModelName();
        String targetTableName = getTargetName();
        // When the target equals the model's own connection, the tertiary panel serves as both top
        // and bottom panel. The identity checks on bottomPanel != topPanel below then skip the
        // separate bottom steps.
        boolean isKIM = targetTableName.equals(modelTarget);
        AbstractCachedPane topPanel = null;
        AbstractCachedPane bottomPanel = null;

        if (isKIM) {
            if (getTertiaryPanel() == null) {
                addChildren(false);
            }

            topPanel = getTertiaryPanel();
            bottomPanel = getTertiaryPanel();
        }
        else {
            if (getPrimaryPanel() == null) {
                addChildren(true);
            }

            topPanel = getPrimaryPanel();
            bottomPanel = getSecondaryPanel();
        }

        // Nettoyage des informations existantes.

        topPanel.setSecondaryItems((Object[]) null);
        topPanel.setListItems((Object[]) null);
        topPanel.setItems((Object[]) null);

        Collection sources = new Vector();
        Collection intersections = new Vector();
        Collection targets = new Vector();
        topPanel.updateLabel();

        if (bottomPanel != topPanel) {
            bottomPanel.setSecondaryItems((Object[]) null);
            bottomPanel.setListItems((Object[]) null);
            bottomPanel.setItems((Object[]) null);
            bottomPanel.updateLabel();
        }

        // Regroupement des jointures par nom.

        Map sourcesMap = new HashMap();
        Iterator it = data.iterator();
        
        while (it.hasNext()) {
            JoinModel joinModel = (JoinModel) it.next();
            // Every join starts as unassigned; in the matching steps below, the modified flag
            // marks a join that a box has taken.
            joinModel.setModified(false);
            String modelName = joinModel.getName();

            // Joins are grouped by name into Vectors that keep their input order; each name's
            // group is matched against the boxes with the same connection name.
            if (sourcesMap.containsKey(modelName)) {
                ((Collection) sourcesMap.get(modelName)).add(joinModel);
            }
            else {
                Collection collection = new Vector();
                collection.add(joinModel);
                sourcesMap.put(modelName, collection);
            }
        }

        // 1 - Les jointures du modele cible alimentent le panneau principal.
            
        if (sourcesMap.containsKey(modelTarget)) {
            // The target model's own joins get no box: their links, inputs and outputs feed the
            // top panel, and their group is removed from the map.
            it = ((Collection) sourcesMap.get(modelTarget)).iterator();
            while (it.hasNext()) {
                JoinModel joinModel = (JoinModel) it.next();

                Iterator itCur = joinModel.getLinks().iterator();
                while (itCur.hasNext()) {
                    intersections.add(itCur.next());
                }
                itCur = joinModel.getInputs().iterator();
                while (itCur.hasNext()) {
                    sources.add(itCur.next());
                }
                itCur = joinModel.getOutputs().iterator();
                while (itCur.hasNext()) {
                    targets.add(itCur.next());
                }
            }
            sourcesMap.remove(modelTarget);
        }
            
        // 2 - Indexation des boites existantes par nom de source; elles sont 
        //     retirees du diagramme en attendant leur reutilisation.

        Map modelNamesMap = new HashMap();
        try {
            it = getSrcSets().iterator();
            while (it.hasNext()) {
                SrcSetComponent existingSrcSetBox = (SrcSetComponent) it.next();
                // Each existing box receives the join group matching its connection name (null
                // when there is none) and is marked unassigned. It is indexed by name and detached
                // from the container until step 5 adds it back.
                String srcSetName = existingSrcSetBox.getSrcSet().getConName();
                existingSrcSetBox.setSourceCandidates((Collection) sourcesMap.get(srcSetName));
                existingSrcSetBox.setDirty2(false);

                if (modelNamesMap.containsKey(srcSetName)) {
                    ((Collection) modelNamesMap.get(srcSetName)).add(existingSrcSetBox);
                }
                else {
                    Collection data2 = new Vector();
                    data2.add(existingSrcSetBox);
                    modelNamesMap.put(srcSetName, data2);
                }
                remove(existingSrcSetBox);
            }
        } catch (SecurityAccessException e) {
            // When a box's SrcSet cannot be read, a dialog is shown and the method returns. Boxes
            // detached so far stay detached, and the panels stay cleared.
            ErrorDialogs.showError(e, this, securityErrorMessage);
            return;
        }

        // 3 - Affectation des jointures aux boites existantes, repetee tant 
        //     qu'une affectation a eu lieu.

        boolean changed = true;
        // Passes repeat as long as one of them assigned something, since every assignment takes a
        // box out of the candidates for the remaining joins.
        while (changed) {
            changed = false;
            it = sourcesMap.keySet().iterator();

            while (it.hasNext()) {
                String sourceName = (String) it.next();
                Iterator cinemas = ((Collection) sourcesMap.get(sourceName)).iterator();

                while (cinemas.hasNext()) {
                    JoinModel cinema = (JoinModel) cinemas.next();

                    // La jointure a deja ete traitee.
                    if (cinema.isModified()) {
                        continue;
                    }

                    // Couples (boite, index) candidats pour cette jointure.
                    Collection candidates = new Vector();

                    // Collects (box, index) pairs from every still-unassigned box with this source
                    // name whose candidate list holds this exact join, compared by identity.
                    if (modelNamesMap.containsKey(sourceName)) {
                        Iterator existingSrcSetsIterator = ((Collection) modelNamesMap.get(sourceName)).iterator();

                        while (existingSrcSetsIterator.hasNext()) {
                            SrcSetComponent existing = (SrcSetComponent) existingSrcSetsIterator.next();

                            // Boite deja affectee.
                            if (existing.isDirty2()) {
                                continue;
                            }

                            Iterator cinemasCandidates = existing.getCandidates().iterator();
                            while (cinemasCandidates.hasNext()) {
                                Object[] candidate = (Object[]) cinemasCandidates.next();
                                Object cinemaCandidate = candidate[0];

                                if (cinemaCandidate == cinema) {
                                    candidates.add(new Object[] {existing, candidate[1]});
                                }
                            }
                        }
                    }

                    if (candidates.size() > 0) {
                        Object[] candidates_array = candidates.toArray();
                        // After sorting with IndexComparator, only the first two entries decide. A
                        // single candidate always wins; a first index of -1 wins only when the
                        // second is not -1; otherwise the first must be strictly greater. For
                        // example, indexes 3 and 1 pick the box with 3, while 2 and 2 pick no box
                        // in this pass.
                        Arrays.sort(candidates_array, new IndexComparator(this));
                        boolean found = candidates_array.length == 1;

                        if (!found && candidates_array.length > 1) {
                            int degree1 = ((Integer) ((Object[]) candidates_array[0])[1]).intValue();
                            int degree2 = ((Integer) ((Object[]) candidates_array[1])[1]).intValue();

                            if (degree1 == -1) {
                                found = degree2 != -1;
                            } else {
                                found = degree1 > degree2;
                            }
                        }

                        if (found) {
                            changed = true;
                            final SrcSetComponent srcSet = (SrcSetComponent) ((Object[]) candidates_array[0])[0];
                            // A non-negative index is handed to the box through applySelection. An
                            // index of -1 marks the join and the box as assigned, copies the
                            // join's index into the box and flags it as loaded.
                            if (((Integer) ((Object[]) candidates_array[0])[1]).compareTo(new Integer(-1)) != 0) {
                                srcSet.applySelection(cinema);
                            } else {
                                cinema.setModified(true);
                                srcSet.setDirty2(true);
                                srcSet.setSourceIndex(cinema.getIndex());
                                srcSet.setLoaded(true);
                            }

                            srcSet.showView();
                        }
                    }
                }
            }
        }

        // 4 - Les boites non reutilisees sont rendues au modele.

        it = getSrcSets().iterator();
        while (it.hasNext()) {
            SrcSetComponent srcSet = (SrcSetComponent) it.next();
            if (srcSet.isDirty2()) {
                continue;
            }
            getModel().getSelectedItems().add(srcSet.getSrcSet());
            it.remove();
        }

        // 5 - Creation de nouvelles boites pour les jointures non affectees.

        it = sourcesMap.values().iterator();
        while (it.hasNext()) {
            Iterator cinemas = ((Collection) it.next()).iterator();
            while (cinemas.hasNext()) {
                JoinModel cinema = (JoinModel) cinemas.next();
                if (!cinema.isModified()) {
                    // Each new box is added to the list before the next call to findFreeSlot and
                    // nextSrcSetName, so boxes created in the same loop get separate slots and
                    // rising numbers.
                    getSrcSets().add(new SrcSetComponent(this, findFreeSlot(), nextSrcSetName(), cinema, getContext()));
                }
            }
        }

        // Every box, reused or new, is refreshed and put back into the container.
        it = getSrcSets().iterator();
        while (it.hasNext()) {
            SrcSetComponent srcSet = (SrcSetComponent) it.next();
            srcSet.refresh();
            add(srcSet);
        }

        if (bottomPanel != topPanel) {
            bottomPanel.refresh();
            bottomPanel.showView();
        }

        // The top panel shows the target joins' inputs as list items, their outputs as secondary
        // items and their links as items.
        topPanel.setListItems(sources.toArray());
        topPanel.setSecondaryItems(targets.toArray());
        topPanel.setItems(intersections.toArray());
        topPanel.refresh();
        topPanel.showView();

        // Links are redrawn only after every box and panel is back in place; listeners are then
        // notified with this panel and its cache manager.
        refreshLinks();
        ViewFactory2.notifyListener(502, this, getTheCacheManager());
    }

    /**
     * Reconstruit toutes les boites a partir d'une liste de JoinModel.
     */
    public void rebuildChildren(Collection data) {
        if (getModel().getLschemaName().length() == 0) {
            ErrorDialogs.showError(new Exception(), this, emptyModelMessage);
        }
        // Each current box is detached and its SrcSet handed back to the model's selected items
        // before the list is emptied.
        Iterator it = getSrcSets().iterator();
        
        while (it.hasNext()) {
            final SrcSetComponent boite = (SrcSetComponent) it.next();
            remove(boite);
            getModel().getSelectedItems().add(boite.getSrcSet());
        }
        
        getSrcSets().clear();
        int count = 1;
        final String modelName = getModelName();
        // Assumes the two-panel layout is already in place: the primary and secondary panels are
        // used with no null check.
        final KlmTrtEditor topPanel = getPrimaryPanel();
        topPanel.updateLabel();
        final Collection listItems = new Vector();
        final Collection secondaryItems = new Vector();
        final Collection items = new Vector();
        final DefaultTrtPane bottomPanel = getSecondaryPanel();
        bottomPanel.updateLabel();
        it = data.iterator();
        
        while (it.hasNext()) {
            JoinModel current = (JoinModel) it.next();
            
            // Every join with a foreign name gets a box stacked at y = 110*count - 100, so the
            // boxes sit at y=10, 120, 230 and so on, named with the prefix plus the count,
            // starting from 1. Joins with the model's own name feed the top panel instead.
            if (!modelName.equals(current.getName())) {
                SrcSetComponent component = new SrcSetComponent(this, new Rectangle(marginX, 110 * count - defaultHeight, 
                        defaultWidth, defaultHeight), 
                        new StringBuffer(String.valueOf(srcSetNamePrefix)).append(String.valueOf(count)).toString(), current, getContext());
                getSrcSets().add(component);
                count = count + 1;
                continue;
            }

            Collection links = current.getLinks();
            Iterator iterator = links.iterator();
            while (iterator.hasNext()) {
                items.add(iterator.next());
            }
            Collection inputs = current.getInputs();
            iterator = inputs.iterator();
            while (iterator.hasNext()) {
                listItems.add(iterator.next());
            }
            Collection outputs = current.getOutputs();
            iterator = outputs.iterator();
            while (iterator.hasNext()) {
                secondaryItems.add(iterator.next());
            }
        }
        
        // The top panel's lists are set to the values gathered from the model's own joins, then
        // every new box is added to the container.
        topPanel.setSecondaryItems(secondaryItems.toArray());
        topPanel.setListItems(listItems.toArray());
        topPanel.setItems(items.toArray());
        it = getSrcSets().iterator();
        
        while (it.hasNext()) {
            add((SrcSetComponent) it.next());
        }
        
        bottomPanel.refresh();
        bottomPanel.showView();
        topPanel.refresh();
        topPanel.showView();
        refreshLinks();
        ViewFactory2.notifyListener(502, this, getTheCacheManager());
    }

    /**
     * Redessine les liens entre les boites et les panneaux.
     */
    protected void refreshLinks() {
        // Links are drawn to the primary panel when there is one, otherwise to the tertiary panel;
        // with neither, nothing is redrawn.
        AbstractCachedPane triPanel = getPrimaryPanel();
        
        if (triPanel == null) {
            triPanel = getTertiaryPanel();
        }

        if (triPanel != null) {
            Class class2 = srcSetClass;
            if (class2 == null) {
                try {
                    class2 = Class.forName(decrypt(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                srcSetClass = class2;
            }
            // The diagram of each component collected for the class resolved into srcSetClass is
            // repainted before any link is rebuilt.
            Collection data = GraphicalDesktopPane.collectComponents(this, class2);
            Iterator child = data.iterator();
            
            while (child.hasNext()) {
                ((DiagramComponent) child.next()).getDiagram().repaintAll();
            }

            Class class1 = primaryPanelClass;
            if (class1 == null) {
                try {
                    class1 = Class.forName(decrypt(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                primaryPanelClass = class1;
            }
            // The components collected for primaryPanelClass are cast to SrcSetComponent. Each
            // one's first node is linked to the target panel's last node with the resolved link
            // type.
            data = GraphicalDesktopPane.collectComponents(this, class1);
            child = data.iterator();
            
            while (child.hasNext()) {
                Figure source = ((SrcSetComponent) child.next()).getDiagram().getFirstNode();
                Figure target = triPanel.getDiagram().getLastNode();
                
                Class class3 = linkClass2;
                if (class3 == null) {
                    try {
                        class3 = Class.forName(decrypt(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    linkClass2 = class3;
                }
                reconnectTyped(source, target, class3);
            }
                    
            // Only in the two-panel layout, the primary panel's first node is also linked to the
            // secondary panel's last node.
            if (getSecondaryPanel() != null) {
                Figure source = getPrimaryPanel().getDiagram().getFirstNode();
                Figure target = getSecondaryPanel().getDiagram().getLastNode();
                Class class3 = linkClass2;
                if (class3 == null) {
                    try {
                        class3 = Class.forName(decrypt(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    linkClass2 = class3;
                }
                reconnectTyped(source, target, class3);
            }
        }
    }

    public void setTheCacheManager(ViewFactory2 cacheManager) {
        theCacheManager = cacheManager;
    }

    /**
     * Definit le POP a afficher et reconstruit le diagramme courant a 
     * partir de ses SrcSet.
     */
    public void setPop(SnpPop newPop) {
        // A different pop detaches every box collected for primaryPanelClass, empties the list and
        // rebuilds the panels; the same pop only redraws links.
        if (newPop != pop) {
            pop = newPop;
            
            Class class1 = primaryPanelClass;
            if (class1 == null) {
                try {
                    class1 = Class.forName(decrypt(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                primaryPanelClass = class1;
            }
            Collection c = GraphicalDesktopPane.collectComponents(this, class1);
            Iterator it = c.iterator();
            
            while (it.hasNext()) {
                remove((SrcSetComponent) it.next());
            }
            
            Collection data = getSrcSets();
            data.clear();
            AbstractCachedPane targetPanel = null;
            String targetTableName = getTargetName();
            boolean isKIM = targetTableName.equals(getModelName());
            // The layout is chosen as in refreshSrcSets. The single panel gets the pop's
            // getITrtKim; in two-panel mode the primary gets getITrtKlm and the secondary
            // getITrtKim. A SecurityAccessException is swallowed and loading goes on.
            if (isKIM) {
                addChildren(false);
                targetPanel = getTertiaryPanel();
                try {
                    targetPanel.setITrtKm(newPop.getITrtKim());
                } catch (SecurityAccessException e) {
                    // exception ignoree
                }
            } else {
                addChildren(true);
                targetPanel = getPrimaryPanel();
                try {
                    targetPanel.setITrtKm(newPop.getITrtKlm());
                    getSecondaryPanel().setITrtKm(newPop.getITrtKim());
                } catch (SecurityAccessException e) {
                    // exception ignoree
                }
            }

            try {
                // SrcSets are loaded only when the pop's id is not null. Each one becomes a box at
                // its stored position and size, with the long values narrowed to int.
                if (!getPop().getIPop().isIsNull()) {
                    Collection srcSetsLoaded = newPop.getLinkPopSrcSet().getInstanceLst();

                    Iterator setsIt = srcSetsLoaded.iterator();
                    while (setsIt.hasNext()) {
                        SnpSrcSet srcSet = (SnpSrcSet) setsIt.next();
                        Rectangle bounds = new Rectangle((int) srcSet.getPosX().getLongValue(), (int) srcSet.getPosY().getLongValue(), (int) srcSet.getWidthVal().getLongValue(), (int) srcSet.getHeightVal().getLongValue());
                        SrcSetComponent srcSetBox = new SrcSetComponent(this, bounds, srcSet, getContext());
                        Collection table = new Vector();

                        // Tables sources rattachees a ce SrcSet.
                        PopEditorPanel tree = getModel().getTree();
                        Class class2 = sourceTableClass;
                        if (class2 == null) {
                            try {
                                class2 = Class.forName(decrypt(""));
                            } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            sourceTableClass = class2;
                        }
                        // Source-table nodes from the model tree belong to this box when their
                        // SrcSet id equals the box's id.
                        Iterator sourcesIt = GraphicalDesktopPane.collectComponents(tree, class2).iterator();
                        while (sourcesIt.hasNext()) {
                            SourceTableNode source = (SourceTableNode) sourcesIt.next();
                            if (source.getTheSourceTable().getISrcSet().equals(srcSet.getISrcSet())) {
                                table.add(source);
                            }
                        }
                        
                        srcSetBox.setItems(table.toArray());
                        
                        // Clauses rattachees a ce SrcSet.
                        Collection listItems = new Vector();
                        PopEditorPanel tree2 = getModel().getTree();
                        Class class3 = clauseClass;
                        if (class3 == null) {
                            try {
                                class3 = Class.forName(decrypt(""));
                            } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            clauseClass = class3;
                        }
                        // Clause views are matched to the box by SrcSet id in the same way as the
                        // source tables above.
                        Iterator clausesIt = GraphicalDesktopPane.collectComponents(tree2, class3).iterator();
                        while (clausesIt.hasNext()) {
                            PopClauseView clause = (PopClauseView) clausesIt.next();
                            if (clause.getTheClause().getISrcSet().equals(srcSet.getISrcSet())) {
                                listItems.add(clause);
                            }
                        }
                        
                        srcSetBox.setListItems(listItems.toArray());
                        srcSetBox.setITrtKm(srcSet.getITrtKlm());
                        srcSetBox.showView();
                        srcSetBox.setLoaded(true);
                        
                        Collection calc = new Vector();
                        // The candidate list is set from an empty collection. If the box still
                        // reports exactly one candidate, that join's index becomes the box's
                        // source index.
                        srcSetBox.setSourceCandidates(calc);
                        if (srcSetBox.getCandidates().size() == 1) {
                            srcSetBox.setSourceIndex(((JoinModel) srcSetBox.getCandidates().iterator().next()).getIndex());
                        }

                        add(srcSetBox);
                        getSrcSets().add(srcSetBox);
                    }
                }
            } catch (Exception e) {
                // Any failure stops loading the remaining SrcSets; boxes added so far stay in
                // place, and a dialog reports the error.
                ErrorDialogs.showError(e, this, footerTitle);
            }
        }        
        
        // Links are redrawn in both cases, whether or not the pop changed.
        refreshLinks();
    }
    
    public void setModel(PopCodeGenerator newModel) {
        model = newModel;
    }

    public void setProperties(PanelSwitcher newProperties) {
        properties2 = newProperties;
    }

    /**
     * Retourne les SrcSet des boites du diagramme, et non les objets du 
     * modele.
     */
    public SnpSrcSet[] getSrcSetsArray() {
        // The array keeps the list's iteration order and holds each box's own SrcSet.
        Collection data = getSrcSets();
        SnpSrcSet[] container = new SnpSrcSet[data.size()];
        int count = 0;
        Iterator it = data.iterator();
        
        while (it.hasNext()) {
            container[count++] = ((SrcSetComponent) it.next()).getSrcSet();
        }
        
        return container;
    }

    protected void setSrcSets(Collection newSourceSets) {
        srcSets = newSourceSets;
    }

    public String getModelName() {
        // The model name is the model's connection name; it is compared with the target name to
        // choose the layout.
        return getModel().getConName();
    }

    private static String decrypt(String codedString) {
        // Each character is XORed with the key character at index i modulo the key length.
        // Applying the function twice therefore returns the original text.
        char[] encodedChars = codedString.toCharArray();
        char[] decodedChars = {123, 64, 40, 57, 27};

        int keyIndex = 0;
        for (int i = 0; i < encodedChars.length; i++) {
            keyIndex = i % decodedChars.length;
            encodedChars[i] = (char) (encodedChars[i] ^ decodedChars[keyIndex]);
        }

        return new String(encodedChars);
    }

    /**
     * Classes looked up by name on first use and shared by every instance; each lookup site fills
     * its field only when the field is still null.
     */
    static Class primaryPanelClass;
    static Class srcSetClass;
    static Class linkClass2;
    static Class sourceTableClass;
    static Class clauseClass;

    static {
    	// The bundle and every message string are read once when the class initializes. A missing
    	// bundle or key throws MissingResourceException and makes class initialization fail.
    	bundle = ResourceBundle.getBundle(decrypt(""));
    	emptyModelMessage = bundle.getString(decrypt(""));
    	securityErrorMessage = bundle.getString(decrypt(""));
    	topPanelTitle = bundle.getString(decrypt(""));
    	bottomPanelTitle = bundle.getString(decrypt(""));
    	footerTitle = bundle.getString(decrypt(""));
    	describingText = bundle.getString(decrypt(""));
    	ueOrigTableName = bundle.getString(decrypt(""));
    	srcSetNamePrefix = bundle.getString(decrypt(""));
    }
}
