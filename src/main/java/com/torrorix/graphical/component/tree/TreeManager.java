/*
 * Builds and maintains a Swing tree whose nodes are generated from a ComponentNode definition
 * hierarchy. Construction creates the root node, the model and the DraggableTree, fills the root's
 * first level, then configures the view and attaches mouse and expansion handling. Expanding a
 * node clears its non-ReflectiveGboNode children and reloads them through a TreeLoadTask run
 * behind the frame's glass pane. refreshPath and syncPath reconcile existing children against the
 * owners' current declarations, recursing through expanded branches, and addChild places a new
 * child among sibling groups ordered by definition. Structural edits go through treeModel so the
 * view receives model events.
 */
package com.torrorix.graphical.component.tree;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.ReflectiveGboNode;
import com.torrorix.graphical.component.node.RowNode;
import com.torrorix.graphical.component.treetable.ColumnTreeTableModel;
import com.torrorix.graphical.component.treetable.LayoutTree;
import com.torrorix.graphical.component.treetable.RendererLayout;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TreeManager implements TreeMouseListener {
    /**
     * Loaded during class initialization; the bundle name and the keys read below are produced by
     * decryptString. This field is declared before the two key fields so that it is already set
     * when their initializers call getString.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decryptString(""));

    protected BaseTreeNode rootNode;

    private Log log = LogFactory.getLog(getClass().getName());

    protected DraggableTree tree;

    protected ComponentNode nodeDefinition;

    protected EventListenerList treeListeners = new EventListenerList();

    protected ColumnTreeTableModel treeModel;

    /**
     * Created in the field initializer with a reference to this manager. It only receives events
     * once addListeners or setMouseHandler registers it on the tree.
     */
    private TreeMouseAdapter mouseHandler = new TreeMouseAdapter(this);

    protected static final String bundleKeyOne = bundle.getString(decryptString(""));

    protected static final String bundleKeyTwo = bundle.getString(decryptString(""));

    protected static final String EMPTY_STRING = "";

    /**
     * Holds the listeners that notifyListeners calls for a node; only entries that are
     * TreeNodeAction instances are ever invoked.
     */
    private Vector nodeListeners = new Vector();

    /**
     * Resolved lazily by addTreeListener and removeTreeListener and shared by all instances.
     * Because both methods use the same class object as the EventListenerList key, a removal
     * matches its earlier registration.
     */
    static Class listenerClass;

    /**
     * Shared across instances: createTreeComponents increments it when SnpsObject.pendingCount is
     * non-zero, and configureTree increments pendingCount when this flag is non-zero.
     */
    public static int controlFlag;

    /**
     * The definition must be stored before initComponents runs, because createTreeComponents
     * builds the root node from it.
     */
    public TreeManager(ComponentNode definition) throws Exception {
        nodeDefinition = definition;
        initComponents();
    }

    /**
     * A null parent means the root. Inserting at getChildCount appends the node, and going through
     * treeModel fires the insertion event the view needs.
     */
    public void insertNode(DefaultMutableTreeNode parentNode, DefaultMutableTreeNode insertedNode) {
        if (parentNode == null) {
            parentNode = rootNode;
        }
        treeModel.insertNodeInto(insertedNode, parentNode, parentNode.getChildCount());
    }

    public void insertNodeAt(DefaultMutableTreeNode parentNode, DefaultMutableTreeNode insertedNode, int index) {
        if (parentNode == null) parentNode = rootNode;
        treeModel.insertNodeInto(insertedNode, parentNode, index);
    }

    /**
     * getChildDefinitions yields one Vector per definition, which is flattened so children keep
     * their declaration order. The placeholder removal runs before the appends, so the new
     * children follow whatever removePlaceholder leaves in place.
     */
    public void populateNode(BaseTreeNode node) throws Exception {
        Vector newNodes = flattenVectors(getChildDefinitions(node));
        removePlaceholder(node);
        {
            for (int i = 0; i < newNodes.size(); i++) {
                insertNode((DefaultMutableTreeNode) node, (BaseTreeNode) newNodes.elementAt(i));
            }
        }
    }

    /**
     * The placeholder is removed on the calling thread. The actual load is handed to a
     * TreeLoadTask that runs with the frame's glass pane shown and reports to the frame's progress
     * component.
     */
    public synchronized void loadNodeAsync(BaseTreeNode node) throws Exception {
        removePlaceholder(node);
        SnpsSplitFrame frameParent = findParentFrame();
        SnpsSwingUtilities.executeWithGlassPane(new TreeLoadTask(this, frameParent.getProgress(), node, frameParent), frameParent);
    }

    /**
     * A ClassNotFoundException during the lazy lookup is rethrown as NoClassDefFoundError, so a
     * registration never fails silently.
     */
    public void addTreeListener(TreeClickListener l) {
        if (listenerClass == null) {
            try {
                listenerClass = Class.forName(decryptString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        treeListeners.add(listenerClass, l);
    }

    /**
     * Collapsing only logs the node key at verbose level 4 or higher. Any exception from getKey or
     * from logging is printed and swallowed, so it never reaches the expansion listener.
     */
    public void onCollapse(TreeExpansionEvent event) {
        TreePath path = event.getPath();
        BaseTreeNode node = (BaseTreeNode) path.getLastPathComponent();
        try {
            if (SnpsObject.VerboseLevel >= 4) {
                SnpsObject.log(new StringBuffer(decryptString("")).append(node.getKey()).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPress(MouseEvent event) {
    }

    /**
     * Delegates to the owner definition. Callers pass the result to flattenVectors, so each
     * element must itself be a Vector of nodes.
     */
    protected Vector getChildDefinitions(BaseTreeNode node) throws Exception {
        return node.getOwner().collectValues(node);
    }

    /**
     * Unlike onCollapse, exceptions propagate here. Every expansion triggers a full asynchronous
     * reload, so children are rebuilt each time the node opens.
     */
    public void onExpand(TreeExpansionEvent event) throws Exception {
        TreePath path = event.getPath();
        BaseTreeNode node = (BaseTreeNode) path.getLastPathComponent();
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decryptString("")).append(node.getKey()).toString());
        }
        loadNodeAsync(node);
    }

    private void notifyListeners(BaseTreeNode node) {
        // The listeners are copied into an array before dispatch, and entries of any other type
        // are skipped.
        Object[] listeners = nodeListeners.toArray();
        for (int i = 0; i < nodeListeners.size(); i++) {
            if (listeners[i] instanceof TreeNodeAction) {
                TreeNodeAction action = (TreeNodeAction) listeners[i];
                action.onNodeAction(node);
            }
        }
    }

    public void addNodeListener(TreeNodeAction listener) {
        nodeListeners.addElement(listener);
    }

    public void removeNodeListener(TreeNodeAction listener) {
        nodeListeners.remove(listener);
    }

    public void onRelease(MouseEvent event) {
        onMouseEvent(event);
    }

    public Object getSelection() {
        TreePath tp = tree.getSelectionPath();
        if (tp != null) return tp.getLastPathComponent();
        return null;
    }

    /**
     * The coordinates are in the tree's own space. The result is null when no row lies under the
     * point.
     */
    public Object getObjectAt(int x, int y) {
        TreePath path = tree.getPathForLocation(x, y);
        if (path != null) return path.getLastPathComponent(); else return null;
    }

    /**
     * Example: [[a, b], [c]] becomes [a, b, c], and an empty outer Vector gives an empty result.
     * Every outer element must be a Vector, or the cast throws ClassCastException.
     */
    public Vector flattenVectors(Vector multipleNodes) {
        Vector temp = new Vector();
        Vector nodes;
        {
            for (int j = 0; j < multipleNodes.size(); j++) {
                nodes = (Vector) multipleNodes.elementAt(j);
                {
                    for (int i = 0; i < nodes.size(); i++) {
                        temp.addElement(nodes.elementAt(i));
                    }
                }
            }
        }
        return temp;
    }

    public BaseTreeNode getRootNode() {
        return rootNode;
    }

    public EventListenerList getTreeListeners() {
        return treeListeners;
    }

    /**
     * Collects only those BaseTreeNode children whose owner reports isVisible() as false; children
     * of other types are skipped.
     */
    public Vector getVisibleChildren(BaseTreeNode parent) {
        Vector visibleChildren = new Vector();
        {
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof BaseTreeNode && !((BaseTreeNode) parent.getChildAt(i)).getOwner().isVisible()) {
                    visibleChildren.addElement(parent.getChildAt(i));
                }
            }
        }
        return visibleChildren;
    }

    public LayoutTree getTreeView() {
        return tree;
    }

    public Component getComponent() {
        return tree;
    }

    /**
     * Performs a linear search using equals and returns the first matching position, or -1.
     * Example: with [x, y, z] and node y, the result is 1.
     */
    private int indexOfNode(Vector list, BaseTreeNode node) {
        int size = list.size();
        boolean done = false;
        int i = 0;
        while (!done && i < size) {
            done = ((BaseTreeNode) list.elementAt(i)).equals(node);
            if (!done) i++;
        }
        return done ? i : -1;
    }

    /**
     * Adds the sizes of the groups that come before the group containing child, then adds child's
     * position within that group. Example: for [[a, b], [c, d]] and d, the result is 2 + 1 = 3.
     */
    private int countNodesBefore(Vector parents, BaseTreeNode child) {
        boolean done = false;
        int lastIndex = -1;
        int count = 0;
        int i = 0;
        int size = parents.size();
        while (!done) {
            Vector temp = (Vector) parents.elementAt(i);
            lastIndex = indexOfNode(temp, child);
            if (lastIndex != -1 || i >= size) {
                done = true;
                count += lastIndex;
            } else {
                count += temp.size();
            }
            i++;
        }
        return count;
    }

    /**
     * Looks up the definition whose target class matches the element, then expands the parent so
     * the new child will be shown. It creates the node from that definition and inserts it at the
     * position computeInsertIndex gives for the definition's group.
     */
    public BaseTreeNode addChild(BaseTreeNode parent, Object element) throws Exception {
        BaseTreeNode child = null;
        MethodNode define = findChildDefinition(parent, element);
        tree.expandPath(new TreePath(treeModel.getPathToRoot(parent)));
        if (define != null) {
            child = define.createNode(element);
            int index = computeInsertIndex(parent, define);
            if (index != -1) {
                insertNodeAt(parent, child, index);
            }
        }
        child.setParent(parent);
        return child;
    }

    /**
     * Matches the exact runtime class with equals, so subclasses do not match. The first
     * MethodNode in the owner's declaration order wins. The result is null when the owner has no
     * children or none of them matches.
     */
    private MethodNode findChildDefinition(BaseTreeNode parent, Object element) throws Exception {
        MethodNode define = null;
        boolean found = false;
        int i = 0;
        Vector children = parent.getOwner().getChildren();
        Class elementClass = element.getClass();
        int size = children.size();
        if (size == 0) return null;
        while (!found && i < size) {
            if (children.elementAt(i) instanceof MethodNode) {
                define = (MethodNode) children.elementAt(i);
                if (define.getTargetClass().equals(elementClass)) found = true;
            }
            i++;
        }
        if (!found) {
            return null;
        }
        return define;
    }

    /**
     * targetIndex is the definition's position among the owner's declared children, and an empty
     * parent always yields 0. Example for targetIndex 0: with children owned by A, A, B and define
     * A, the result is 2, just after the existing A group.
     */
    protected int computeInsertIndex(BaseTreeNode parent, ComponentNode define) throws Exception {
        int index = 0;
        int childIndex = 0;
        boolean onValidElement = false;
        int targetIndex;
        targetIndex = parent.getOwner().getChildren().indexOf(define);
        if (parent.getChildCount() == 0) return 0;
        if (targetIndex == 0) return skipMatchingChildren(parent, define, 0);
        // Skip the groups of children belonging to the definitions declared before the target one
        while (!onValidElement) {
            if (index == targetIndex) {
                childIndex = skipMatchingChildren(parent, define, childIndex);
                onValidElement = true;
            }
            if (index > targetIndex) {
                onValidElement = true;
            }
            if (onValidElement) {
                break;
            }
            childIndex = skipMatchingChildren(parent, ((BaseTreeNode) parent.getChildAt(childIndex)).getOwner(), childIndex) + 1;
            index++;
        }
        return childIndex;
    }

    /**
     * Returns the first index at or after index whose child belongs to a different owner, or the
     * child count if the run reaches the end. An index past the end is returned unchanged.
     * Example: with owners A, A, B, child A and index 0, the result is 2.
     */
    protected int skipMatchingChildren(BaseTreeNode parent, ComponentNode child, int index) throws Exception {
        int index_ = index;
        boolean done = false;
        if (index_ >= parent.getChildCount()) {
            return index;
        } else if (!((BaseTreeNode) parent.getChildAt(index_)).getOwner().equals(child)) {
            return index_;
        }
        {
            while (!done) {
                if (!((BaseTreeNode) parent.getChildAt(index_)).getOwner().equals(child)) {
                    return index_;
                }
                index_++;
                if (index_ >= parent.getChildCount()) {
                    done = true;
                }
            }
        }
        return index_;
    }

    /**
     * A non-root node with a visible owner is checked against its parent's current declarations.
     * If it is no longer declared, and the caller has not already removed it, it is dropped from
     * the model, and the parent path is synced instead, because tp no longer exists in the tree.
     * updateUI repaints afterwards.
     */
    public void refreshPath(TreePath tp, boolean removed) throws Exception {
        BaseTreeNode node = (BaseTreeNode) tp.getLastPathComponent();
        boolean bHiddenNode = false;
        boolean bIllegalNode = false;
        if (!node.getOwner().isVisible()) {
            bHiddenNode = true;
        }
        if (!node.isRoot() && !bHiddenNode) {
            BaseTreeNode parent = (BaseTreeNode) node.getParent();
            Vector parentChildDefinitions = getChildDefinitions(parent);
            int nodeIndex = indexOfNode(flattenVectors(parentChildDefinitions), node);
            if (nodeIndex == -1 && (!removed)) {
                removeNode(node);
                bIllegalNode = true;
            }
            if (parent.getUserObject() != null) {
                if (parent.getUserObject().equals(decryptString(""))) {
                    // a match has no further effect
                }
            }
        }

        // Update the current node
        if (bIllegalNode) {
            syncPath(tp.getParentPath(), removed);
        } else {
            syncPath(tp, removed);
        }
        tree.updateUI();
    }

    /**
     * Only expanded nodes and the root are processed; collapsed branches are skipped and get
     * rebuilt when they are next expanded. Removal runs before insertion, and then every remaining
     * child is refreshed and recursed into. When bNodeWasRemoved is true, only the recursion
     * happens.
     */
    private void syncPath(TreePath path, boolean bNodeWasRemoved) throws Exception {
        Vector vtDeclaredChildren = null;
        Vector vtExistingChildren = new Vector(), vtDeclaredChildDefinitions = null;
        BaseTreeNode child;
        BaseTreeNode node = (BaseTreeNode) path.getLastPathComponent();
        if (SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(new StringBuffer(decryptString("")).append(node.getKey()).toString());
        boolean bIsExpanded = getTreeView().isExpanded(getTreeView().getRowForPath(path));
        boolean bIsRoot = node.equals(getTreeView().getModel().getRoot());
        boolean bProcessNode = (bIsExpanded || bIsRoot);
        int index;
        if (bProcessNode) {
            if (!bNodeWasRemoved) {
                vtDeclaredChildDefinitions = getChildDefinitions(node);
                vtDeclaredChildren = flattenVectors(vtDeclaredChildDefinitions);
                // The existing children are copied first, so removals made in the next loop do not
                // shift the positions this comparison walks over.
                for (int i = 0, count = node.getChildCount(); i < count; i++) vtExistingChildren.add(node.getChildAt(i));
                // Remove existing children that are no longer declared
                for (int i = 0, count = vtExistingChildren.size(); i < count; i++) {
                    index = indexOfNode(vtDeclaredChildren, (BaseTreeNode) vtExistingChildren.elementAt(i));
                    // Only children whose owner reports isVisible() as true are removed here; the
                    // other undeclared children stay.
                    if (index == -1 && ((BaseTreeNode) vtExistingChildren.elementAt(i)).getOwner().isVisible()) {
                        removeNode((BaseTreeNode) vtExistingChildren.elementAt(i));
                    }
                }
                // Insert declared children that are not yet in the tree
                for (int i = 0, count = vtDeclaredChildren.size(); i < count; i++) {
                    index = indexOfNode(vtExistingChildren, (BaseTreeNode) vtDeclaredChildren.elementAt(i));
                    if (index == -1) {
                        // The declared position i is used as the model index, so newly declared
                        // children land where the declaration order puts them.
                        insertNodeAt(node, (BaseTreeNode) vtDeclaredChildren.elementAt(i), i);
                    }
                }
            }
            for (int i = 0, count = node.getChildCount(); i < count; i++) {
                child = (BaseTreeNode) node.getChildAt(i);
                if (!bNodeWasRemoved) {
                    countNodesBefore(vtDeclaredChildDefinitions, child);
                    index = indexOfNode(vtDeclaredChildren, child);
                    // The existing node keeps its place in the tree and its identity, and takes
                    // its data from the matching declared node found by equals.
                    child.copyFrom((BaseTreeNode) vtDeclaredChildren.elementAt(index));
                }
                // The recursion always passes false, since the children of a node that is kept
                // have not been removed.
                syncPath(path.pathByAddingChild(child), false);
            }
        }
    }

    /**
     * The loop count is fixed at the start, and each pass inspects index 0. Once fewer children
     * remain, getChildAt can throw ArrayIndexOutOfBoundsException, which is ignored. If the child
     * at index 0 is a ReflectiveGboNode it is left in place, and later passes see that same node.
     */
    public void removePlaceholder(BaseTreeNode node) {
        for (int i = 0, count = node.getChildCount(); i < count; i++) {
            try {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(0);
                if (!(child instanceof ReflectiveGboNode)) {
                    if (child.getParent() != null) {
                        treeModel.removeNodeFromParent(child);
                        child.removeFromParent();
                    }
                }
            } catch (ArrayIndexOutOfBoundsException ignored) {
            }
        }
    }

    /**
     * Walks backwards so that removing a child does not shift the indices still to be visited.
     * Non-BaseTreeNode children and children with visible owners are removed through the model.
     * removeAllChildren then detaches the rest without firing model events.
     */
    public void removeHiddenChildren(BaseTreeNode node) {
        for (int i = node.getChildCount() - 1; i >= 0; i--) {
            try {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
                boolean isRemoveable = false;
                if (!(child instanceof BaseTreeNode)) {
                    isRemoveable = true;
                } else {
                    isRemoveable = ((BaseTreeNode) child).getOwner().isVisible();
                }
                if (isRemoveable) {
                    treeModel.removeNodeFromParent(child);
                    child.removeFromParent();
                }
            } catch (ArrayIndexOutOfBoundsException ignored) {
            }
        }
        node.removeAllChildren();
    }

    /**
     * Mirrors removeHiddenChildren but removes children whose owner is not visible, and it keeps
     * the remaining children attached. A caught out-of-bounds exception ends the method once i
     * reaches 0.
     */
    public void removeVisibleChildren(BaseTreeNode node) {
        for (int i = node.getChildCount() - 1; i >= 0; i--) {
            try {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
                boolean isRemoveable = false;
                if (!(child instanceof BaseTreeNode)) {
                    isRemoveable = true;
                } else {
                    isRemoveable = !((BaseTreeNode) child).getOwner().isVisible();
                }
                if (isRemoveable) {
                    treeModel.removeNodeFromParent(child);
                    child.removeFromParent();
                }
            } catch (ArrayIndexOutOfBoundsException ignored) {
                if (i <= 0) {
                    return;
                }
            }
        }
    }

    /**
     * A null node or one that is already detached is ignored, because removeNodeFromParent needs a
     * parent.
     */
    protected void removeNode(BaseTreeNode node) {
        if (node == null || ((DefaultMutableTreeNode) node.getParent()) == null) return;
        treeModel.removeNodeFromParent(node);
    }

    public void removeTreeListener(TreeClickListener l) {
        if (listenerClass == null) {
            try {
                listenerClass = Class.forName(decryptString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        treeListeners.remove(listenerClass, l);
    }

    public void onPopup(MouseEvent event) {
    }

    public void selectNodeAt(int x, int y) {
        TreePath path = tree.getPathForLocation(x, y);
        if (path != null) tree.setSelectionPath(path);
    }

    public void setTreeListeners(EventListenerList treeListeners) {
        this.treeListeners = treeListeners;
    }

    /**
     * The tree must exist before configureTree and addListeners, since both work on it.
     */
    protected void initComponents() throws Exception {
        createTreeComponents();
        configureTree();
        addListeners();
    }

    /**
     * The root is hidden and root handles are shown, so the first-level children act as visible
     * roots. Selection allows several separate paths, and editing goes through NodeCellEditor.
     */
    protected void configureTree() throws Exception {
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(decryptString(""));
        }
        tree.setRootVisible(false);
        tree.setEditable(true);
        tree.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new TreeNodeRenderer());
        tree.setCellEditor(new NodeCellEditor(tree, null));
        tree.accept((RendererLayout) null);
        tree.setFocusCycleRoot(true);
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(decryptString(""));
        }
        if (controlFlag != 0) SnpsObject.pendingCount++;
    }

    protected void addListeners() {
        tree.addMouseListener(mouseHandler);
        tree.addTreeExpansionListener(mouseHandler);
        // A toggle click count of 10 keeps ordinary double-clicks from expanding or collapsing
        // nodes.
        tree.setToggleClickCount(10);
    }

    public void removeListeners() {
        tree.removeMouseListener(mouseHandler);
        tree.removeTreeExpansionListener(mouseHandler);
    }

    /**
     * The root is a RowNode keyed by the definition's toString, and the model is built with a
     * reference to this manager. With asksAllowsChildren set, leaf status comes from
     * getAllowsChildren. The first level is populated synchronously during construction.
     */
    protected void createTreeComponents() throws Exception {
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(decryptString(""));
        }
        rootNode = new RowNode((nodeDefinition));
        rootNode.setKey(nodeDefinition.toString());
        treeModel = new ColumnTreeTableModel(this);
        tree = new DraggableTree(treeModel);
        treeModel.setAsksAllowsChildren(true);
        populateNode(rootNode);
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(decryptString(""));
        }
        if (SnpsObject.pendingCount != 0) controlFlag++;
    }

    protected void onMouseEvent(MouseEvent event) {
    }

    /**
     * Both registrations are moved from the old handler to the new one, so only one handler
     * receives mouse and expansion events.
     */
    public void setMouseHandler(TreeMouseAdapter mouseHandler) {
        getTreeView().removeMouseListener(this.mouseHandler);
        getTreeView().removeTreeExpansionListener(this.mouseHandler);
        this.mouseHandler = mouseHandler;
        getTreeView().addMouseListener(this.mouseHandler);
        getTreeView().addTreeExpansionListener(this.mouseHandler);
    }

    public TreeMouseAdapter getMouseHandler() {
        return mouseHandler;
    }

    /**
     * Checks the top-level ancestor, then that ancestor's parent, then the active designer. The
     * result is null when the tree is not in a window. Exceptions are shown in an error dialog,
     * and null is returned.
     */
    private SnpsSplitFrame findParentFrame() {
        try {
            Container mainFrame = getTreeView().getTopLevelAncestor();
            if (mainFrame == null) return null;
            if (mainFrame instanceof SnpsSplitFrame) return (SnpsSplitFrame) mainFrame; else if (mainFrame.getParent() instanceof SnpsSplitFrame) return (SnpsSplitFrame) mainFrame.getParent(); else if (SnpsSplitFrameDesigner.activeDesigner != null) return SnpsSplitFrameDesigner.activeDesigner;
            return null;
        } catch (Exception e) {
            ErrorDialogs.showError(e, null, decryptString(""));
            return null;
        }
    }

    /**
     * Static entry point for firing the registered node listeners for a node of the given manager.
     */
    static void dispatchNodeEvent(TreeManager treemanager, BaseTreeNode baseTreeNode) {
        treemanager.notifyListeners(baseTreeNode);
    }

    /**
     * XORs each character with a five-value key chosen by position modulo 5. Applying it twice
     * restores the input.
     */
    private static String decryptString(String s) {
        char[] cs = s.toCharArray();
        int i = cs.length;
        for (int pos = 0; pos < i; pos++) {
            cs[pos] = (char) (cs[pos] ^ (new int[]{4, 43, 14, 61, 97})[pos % 5]);
        }
        return new String(cs);
    }
}
