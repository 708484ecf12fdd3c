/*
 * Shows a list of path strings as a hidden-root tree that the user can filter, sort and pick one
 * entry from. The constructor first stores the paths, then lazily creates the filter field, whose
 * model comes from createTreeModel. It then installs the filter field's display model on the tree,
 * so filtering changes what the tree shows. initDialog builds the panel hierarchy, and each lazy
 * getter creates its component once and reuses it. getSelectedPath rebuilds a path string from the
 * selected node, and the static accessors let the package's listener classes change depth and
 * reach the filter field and toggle button.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.icons.IconsFactory;
import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.tree.QuickTreeFilterField;
import com.jidesoft.tree.SortableTreeModel;
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Dialog that shows a list of paths as a filterable, sortable tree and lets the user pick one.
 */
public class PathTreeDialog extends JDialog {

    private JPanel mainPanel = null;
    private JPanel treePanel = null;
    private JScrollPane treeScroll = null;
    private JTree tree = null;
    private JPanel buttonPanel = null;
    private JButton okButton = null;
    private JButton cancelButton = null;
    /**
     * Each element is cast to String in createTreeModel, so the list must hold only strings and
     * must be set before getFilterField first runs.
     */
    private List paths = null;
    /**
     * Starts at 2, is read through getDepth and is changed only through the static setDepth.
     */
    private int depth = 2;
    private QuickTreeFilterField filterField = null;
    private JToggleButton toggleButton = null;
    private JPanel filterPanel = null;
    private JPanel buttonRow = null;



    public PathTreeDialog(Dialog owner, List paths) {
        super(owner);
        // This must come before the next line, because getFilterField builds the tree model from
        // paths on its first call.
        this.paths = paths;
        // The tree displays the filter field's filtered view rather than the raw model, and
        // setTree below links the field back to this tree.
        getTree().setModel(getFilterField().getDisplayTreeModel());
        getFilterField().setTree(getTree());
        SearchableUtils.installSearchable(getTree());
        initDialog();

    }


    /**
     * Builds a sortable tree model from the path list. Each token of a path becomes a node; paths sharing a prefix share the nodes for it.
     */
    private TreeModel createTreeModel() {
        // The root's label is looked up through SnpResEditFrame.getLbl, and getTree hides the
        // root, so only its children are visible.
        final DefaultMutableTreeNode root = new DefaultMutableTreeNode(SnpResEditFrame.getLbl(decodeString("")));
        final DefaultTreeModel defaultTreeModel = new DefaultTreeModel(root);
        boolean treeStructureComplete = false;
        int i = 0;
        // Maps each accumulated token prefix to the node already created for it, which lets paths
        // with a common prefix share one branch.
        final HashMap nodeCache = new HashMap();
        // Each pass handles one path; once i reaches the list size the model is wrapped and
        // returned, so an empty list yields a root with no children.
        while (!treeStructureComplete) {
            if(i < paths.size()) {
                final String path = (String) paths.get(i);
                String cachedPath = "";
                final StringTokenizer tokens = new StringTokenizer(path, "");
                DefaultMutableTreeNode prevNode = null;
                while(tokens.hasMoreElements()) {
                    final String nodePath = (String) tokens.nextElement();
                    // Keys are tokens concatenated without a separator. For example, a path with
                    // tokens A then B uses keys A and AB; a later path with tokens A then C finds
                    // A's node and adds C beneath it.
                    cachedPath += nodePath;
                    final DefaultMutableTreeNode cachedNode = (DefaultMutableTreeNode) nodeCache.get(cachedPath);
                    // A fresh node is built for every token but is attached and cached only on a
                    // cache miss.
                    final DefaultMutableTreeNode node = new DefaultMutableTreeNode(nodePath);
                    if(cachedNode == null) {
                        if(prevNode == null) {
                            root.add(node);
                        } else {
                            prevNode.add(node);
                        }
                        prevNode = node;
                        nodeCache.put(cachedPath, node);
                    } else {
                        // On a hit no node is added; the walk simply descends into the existing
                        // node so the next token attaches beneath it.
                        prevNode = cachedNode;
                    }
                }
                i++;
            } else {
                treeStructureComplete = true;
                // Wrapping the finished model gives the filter field and the sort toggle a
                // sortable view over the same nodes.
                final SortableTreeModel model = new SortableTreeModel(defaultTreeModel);
                return model;
            }
        }
        return defaultTreeModel;
    }






    /**
     * This method initializes this
     *
     * @return void
     */
    private void initDialog() {
        // Fixed initial size; the content pane is built on first access through the lazy getters.
        this.setSize(new Dimension(307, 343));
        this.setTitle(SnpResEditFrame.getLbl(decodeString("")));
        this.setContentPane(getMainPanel());
    }

    /**
     * This method initializes mainPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getMainPanel() {
        if(mainPanel == null) {
            mainPanel = new JPanel();
            mainPanel.setLayout(new BorderLayout());
            // The tree panel and the button panel are placed using BorderLayout constraint names
            // produced by decodeString.
            mainPanel.add(getTreePanel(), decodeString(""));
            mainPanel.add(getButtonPanel(), decodeString(""));
        }
        return mainPanel;
    }

    /**
     * This method initializes treePanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getTreePanel() {
        if(treePanel == null) {
            // The filter panel sits in row 0, column 1; the tree scroll pane sits in row 1, spans
            // two columns and takes all spare width and height.
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 1;
            gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints3.anchor = GridBagConstraints.CENTER;
            gridBagConstraints3.insets = new Insets(8, 8, 0, 8);
            gridBagConstraints3.gridy = 0;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 1.0D;
            gridBagConstraints.weighty = 1.0D;
            gridBagConstraints.insets = new Insets(4, 8, 0, 8);
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.gridx = 0;
            treePanel = new JPanel();
            treePanel.setLayout(new GridBagLayout());
            treePanel.add(getTreeScroll(), gridBagConstraints);
            treePanel.add(getFilterPanel(), gridBagConstraints3);
        }
        return treePanel;
    }

    /**
     * This method initializes treeScroll
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getTreeScroll() {
        if(treeScroll == null) {
            treeScroll = new JScrollPane();
            treeScroll.setViewportView(getTree());
        }
        return treeScroll;
    }

    /**
     * This method initializes tree
     *
     * @return javax.swing.JTree
     */
    private JTree getTree() {
        if(tree == null) {
            tree = new JTree();
            // Single selection ensures getSelectedPath always sees at most one selected node.
            tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            // With the root hidden, root handles are shown so the top-level nodes can still be
            // expanded.
            tree.setRootVisible(false);
            // The three icon lines below look up resourceClass once, cache it in the static field
            // and reuse it for the leaf, closed and open icons.
            tree.setShowsRootHandles(true);
            ((DefaultTreeCellRenderer) tree.getCellRenderer()).setLeafIcon(IconsFactory.getImageIcon(resourceClass == null ? (resourceClass = className(decodeString(""))) : resourceClass, decodeString("")));
            ((DefaultTreeCellRenderer) tree.getCellRenderer()).setClosedIcon(IconsFactory.getImageIcon(resourceClass == null ? (resourceClass = className(decodeString(""))) : resourceClass, decodeString("")));
            ((DefaultTreeCellRenderer) tree.getCellRenderer()).setOpenIcon(IconsFactory.getImageIcon(resourceClass == null ? (resourceClass = className(decodeString(""))) : resourceClass, decodeString("")));
        }
        return tree;
    }

    /**
     * This method initializes buttonPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getButtonPanel() {
        if(buttonPanel == null) {
            // The button row sits in column 2 with horizontal weight and an east anchor, so it is
            // pushed to the right edge.
            GridBagConstraints c1 = new GridBagConstraints();
            c1.gridx = 2;
            c1.fill = GridBagConstraints.NONE;
            c1.anchor = GridBagConstraints.EAST;
            c1.weightx = 1.0D;
            c1.insets = new Insets(0, 0, 0, 6);
            c1.gridy = 0;
            buttonPanel = new JPanel();
            buttonPanel.setLayout(new GridBagLayout());
            buttonPanel.add(getButtonRow(), c1);
        }
        return buttonPanel;
    }

    /**
     * This method initializes okButton
     *
     * @return javax.swing.JButton
     */
    private JButton getOkButton() {
        if(okButton == null) {
            okButton = new JButton();
            okButton.setText(SnpResEditFrame.getLbl(decodeString("")));
            okButton.setPreferredSize(new Dimension(80, 26));
            okButton.addActionListener(new CloseWindowListener(this));
        }
        return okButton;
    }

    /**
     * This method initializes cancelButton
     *
     * @return javax.swing.JButton
     */
    private JButton getCancelButton() {
        if(cancelButton == null) {
            cancelButton = new JButton();
            cancelButton.setText(SnpResEditFrame.getLbl(decodeString("")));
            cancelButton.setPreferredSize(new Dimension(80, 26));
            cancelButton.addActionListener(new CancelWindowListener(this));
        }
        return cancelButton;
    }

    private QuickTreeFilterField getFilterField() {
        if(filterField == null) {
            // This is the only place createTreeModel is called, so the tree reflects paths as they
            // were on first access and is never rebuilt.
            filterField = new QuickTreeFilterField(createTreeModel());
        }
        return filterField;
    }

    private JToggleButton getToggleButton() {
        if(toggleButton == null) {
            toggleButton = new JToggleButton();
            // Setting the preferred, minimum and maximum sizes together keeps the toggle at 24 by
            // 24 under GridBagLayout.
            toggleButton.setPreferredSize(new Dimension(24, 24));
            toggleButton.setMinimumSize(new Dimension(24, 24));
            toggleButton.setMaximumSize(new Dimension(24, 24));
            toggleButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
            toggleButton.addActionListener(new SortTreeListener(this));
        }
        return toggleButton;
    }

    /**
     * This method initializes filterPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getFilterPanel() {
        if(filterPanel == null) {
            // The filter field fills column 0 and absorbs all spare width, while the toggle keeps
            // its fixed size in column 1 with a 2-pixel left gap.
            GridBagConstraints c1 = new GridBagConstraints();
            c1.insets = new Insets(0, 2, 0, 0);
            c1.gridy = 0;
            c1.gridx = 1;
            GridBagConstraints c = new GridBagConstraints();
            c.insets = new Insets(0, 0, 0, 0);
            c.gridy = 0;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0D;
            c.gridx = 0;
            filterPanel = new JPanel();
            filterPanel.setLayout(new GridBagLayout());
            filterPanel.add(getFilterField(), c);
            filterPanel.add(getToggleButton(), c1);
        }
        return filterPanel;
    }

    /**
     * This method initializes buttonRow
     *
     * @return javax.swing.JPanel
     */
    private JPanel getButtonRow() {
        if(buttonRow == null) {
            FlowLayout flowLayout = new FlowLayout();
            // Tight gaps keep the OK and Cancel buttons close together in a single row.
            flowLayout.setHgap(2);
            flowLayout.setVgap(4);
            buttonRow = new JPanel();
            buttonRow.setLayout(flowLayout);
            buttonRow.add(getOkButton(), null);
            buttonRow.add(getCancelButton(), null);
        }
        return buttonRow;
    }

    public static void main(String[] args) {
    }

    /**
     * Joins the labels of the selected node and its ancestors below the root into a single path.
     */
    public String getSelectedPath() {
        // Uses the last selected node; the cast relies on the tree holding only
        // DefaultMutableTreeNode nodes, as createTreeModel builds.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getTree().getLastSelectedPathComponent();
        String key = "";
        String root = null;
        // Walks upward and prepends each label until it reaches the parentless root, whose own
        // label is left out. For example, selecting C under B under A gives "C", then B plus the
        // separator plus C, then A in front of that.
        while (true) {
            if(node.getParent() == null) {
                return key;
            }
            root = key;
            if(root.length() > 0) {
                key = node.toString() + "" + key;
            } else {
                key = node.toString();
            }
            node = (DefaultMutableTreeNode) node.getParent();
        }
    }

    public int getDepth() {
        return depth;
    }

    // Accessors used by the listener classes of this package.
    static void setDepth(PathTreeDialog dialog, int i) {
        dialog.depth = i;
    }

    /**
     * Goes through the lazy getter, so the field is created if it does not exist yet.
     */
    static QuickTreeFilterField getFilterField(PathTreeDialog dialog) {
        return dialog.getFilterField();
    }

    /**
     * Returns the field directly, so the result is null until getToggleButton has run; the
     * constructor's panel building runs it.
     */
    static JToggleButton getToggleButton(PathTreeDialog dialog) {
        return dialog.toggleButton;
    }

    /**
     * XORs each character with a key that repeats every five positions; running it twice restores
     * the input, and an empty string stays empty.
     */
    private static String decodeString(String s) {
        char[] ac = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++) {
            char c5;
            switch (j % 5) {
                case 0:
                    c5 = 112;
                    break;
                case 1:
                    c5 = 55;
                    break;
                case 2:
                    c5 = 72;
                    break;
                case 3:
                    c5 = 18;
                    break;
                default:
                    c5 = 66;
                    break;
            }
            ac[j] ^= c5;
        }
        return new String(ac);
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, an unchecked error, so callers can use it
     * inside expressions without a try block.
     */
    static Class className(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Null until the first icon lookup in getTree resolves and stores it.
     */
    static Class resourceClass;


}
