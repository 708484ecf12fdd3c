/*
 * A modal dialog over an SnpsSplitFrame that lists object instances in two tabs: a sortable table
 * with back and next buttons, and a JIDE hierarchical table. A banner sits above the tabs and a
 * row of three buttons below them. The constructor builds the whole component tree through create
 * methods that each build their component once and return the same instance afterwards, then
 * centers the dialog on its owner. Loading, reloading and saving are handed to task objects run
 * through SnpsSwingUtilities with the frame's progress object. Package-level static accessors let
 * other code in the package trigger those tasks and read or replace the dialog's private state.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.dialog.BannerPanel;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.SortableTable;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Modal because the constructor passes true to JDialog; component fields start null so each create
 * method can tell whether its component exists yet.
 */
public class ObjectListDialog extends JDialog {

    /** empty text string */
    private static final String EMPTY_TEXT = "";
    /**
     * Owner of the dialog, which also supplies the progress object and parent component for every
     * background task.
     */
    private SnpsSplitFrame frame = null;
    /**
     * Starts null and changes only through the static setSecurityContext; getSecurityContext hands
     * it out unchanged.
     */
    private com.torrorix.security.ObjectAccessChecker securityContext = null;
    private JPanel contentPanel = null;
    private JPanel detailsPanel = null;
    private JScrollPane treeScrollPane = null;
    private JScrollPane tableScrollPane = null;
    private SortableTable sortableTable = null;
    private JLabel infoLabel = null;
    private BannerPanel bannerPanel = null;
    private JButton backButton = null;
    private JButton nextButton = null;
    /**
     * Both models are built during field initialization, before the constructor body calls
     * initialize, so createTable and createHierarchicalTable always find a model to attach.
     */
    private InstanceSelectionTableModel sortableModel = new InstanceSelectionTableModel(this);
    private InstanceHierarchyModel treeModel = new InstanceHierarchyModel(this);
    private JButton actionButton = null;
    private JTabbedPane tabbedPane = null;
    private JPanel buttonPanel = null;
    private JButton closeButton = null;
    private HierarchicalTable hierarchicalTable = null;
    /**
     * Maps an instance's object type to its resolved icon, or to null when resolution failed, so
     * each type is looked up at most once per dialog.
     */
    private Map iconCache = new HashMap();
    private JButton cancelButton = null;
    
    /**
     * Static, so the renderer column class is shared by both tables and by every dialog instance;
     * whichever create method runs first loads and stores it.
     */
    static Class rendererClass;
    public ObjectListDialog(SnpsSplitFrame frame) {
        super(frame, true);
        this.frame = frame;
        initialize();
    }

    private void loadData() {
        SnpsSplitFrame splitFrame = frame;
        // Blocks through waitForWorker, unlike reloadData and saveData, which use
        // executeWithGlassPane; the frame is both the task's frame and the parent for the wait.
        SnpsSwingUtilities.waitForWorker(new LoadListTask(this, splitFrame.getProgress(), splitFrame), splitFrame);
    }

    public void reloadData() {
        // Public entry point that starts a SecurityLoginTask on this dialog with the frame's
        // progress object.
        SnpsSwingUtilities.executeWithGlassPane(new SecurityLoginTask(this, frame.getProgress()), frame);
    }

    private void saveData() {
        // Private; code outside the class reaches it only through triggerSave.
        SnpsSwingUtilities.executeWithGlassPane(new LoadMapTask(this, frame.getProgress()), frame);
    }

    private void initialize() {
        // The size must be set before centerOnOwner runs, because centering uses getWidth and
        // getHeight.
        setSize(new Dimension(583, 371));
        setTitle(SnpResEditFrame.getString(decryptString("")));
        // Building the content panel also builds every nested component, so all component fields
        // are non-null once this line returns.
        setContentPane(createContentPanel());
        centerOnOwner();
    }

    private void centerOnOwner() {
        // getLocationOnScreen throws IllegalComponentStateException if the owner is not showing,
        // so the owner must be visible when the dialog is constructed.
        Point ownerLocation = getOwner().getLocationOnScreen();
        Dimension ownerSize = getOwner().getSize();
        // Offsets the owner's top-left corner by half the size difference on each axis. Example:
        // an owner at x 100 with width 1000 and a dialog width of 583 gives 100 + 417 / 2 = 308.5,
        // which Math.round makes 309. A dialog wider than its owner gets a negative offset and
        // starts left of it.
        setLocation(Math.round((float) (ownerLocation.getX() + (ownerSize.getWidth() - (double) getWidth()) / 2.0)), Math.round((float) (ownerLocation.getY() + (ownerSize.getHeight() - (double) getHeight()) / 2.0)));
    }

    private JPanel createContentPanel() {
        if (contentPanel == null) {
            contentPanel = new JPanel();
            contentPanel.setLayout(new BorderLayout());
            contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            // Each child goes to a BorderLayout region named by a decryptString constraint string.
            contentPanel.add(createTabbedPane(), decryptString(""));
            contentPanel.add(createBannerPanel(), decryptString(""));
            contentPanel.add(createButtonPanel(), decryptString(""));
        }
        return contentPanel;
    }

    private JPanel createDetailsPanel() {
        if (detailsPanel == null) {
            // Row 0 holds the info label in column 0, the back button in column 1 and the next
            // button in column 2; the buttons have zero weight so they keep their own size.
            GridBagConstraints nextButtonConstraints = new GridBagConstraints();
            nextButtonConstraints.gridx = 2;
            nextButtonConstraints.weightx = 0.0;
            nextButtonConstraints.gridy = 0;
            GridBagConstraints backButtonConstraints = new GridBagConstraints();
            backButtonConstraints.gridx = 1;
            backButtonConstraints.weightx = 0.0;
            backButtonConstraints.gridy = 0;
            GridBagConstraints labelConstraints = new GridBagConstraints();
            labelConstraints.gridx = 0;
            labelConstraints.fill = GridBagConstraints.HORIZONTAL;
            labelConstraints.gridwidth = 1;
            // The label takes 0.8 of the spare width and fills horizontally, with an 8 pixel gap
            // before the back button.
            labelConstraints.insets = new Insets(0, 0, 0, 8);
            labelConstraints.weightx = 0.8;
            labelConstraints.gridy = 0;
            infoLabel = new JLabel();
            infoLabel.setText(SnpResEditFrame.getString(decryptString("")));
            GridBagConstraints anchorConstraints = new GridBagConstraints();
            anchorConstraints.gridx = 0;
            anchorConstraints.anchor = GridBagConstraints.EAST;
            anchorConstraints.gridy = 3;
            // The table sits on row 1, spans four columns and has weighty 1.0, so it takes all
            // extra vertical space beneath the label and buttons.
            GridBagConstraints tableConstraints = new GridBagConstraints();
            tableConstraints.fill = GridBagConstraints.BOTH;
            tableConstraints.gridy = 1;
            tableConstraints.ipadx = 0;
            tableConstraints.weightx = 0.0;
            tableConstraints.weighty = 1.0;
            tableConstraints.gridwidth = 4;
            tableConstraints.gridx = 0;
            new GridLayout().setRows(1);
            detailsPanel = new JPanel();
            detailsPanel.setLayout(new GridBagLayout());
            detailsPanel.setSize(new Dimension(138, 134));
            detailsPanel.setBorder(null);
            detailsPanel.add(createTablePane(), tableConstraints);
            detailsPanel.add(infoLabel, labelConstraints);
            detailsPanel.add(createBackButton(), backButtonConstraints);
            detailsPanel.add(createNextButton(), nextButtonConstraints);
        }
        return detailsPanel;
    }

    private JScrollPane createTreePane() {
        if (treeScrollPane == null) {
            treeScrollPane = new JScrollPane();
            treeScrollPane.setViewportView(createHierarchicalTable());
        }
        return treeScrollPane;
    }

    private JScrollPane createTablePane() {
        if (tableScrollPane == null) {
            tableScrollPane = new JScrollPane();
            tableScrollPane.setViewportView(createTable());
        }
        return tableScrollPane;
    }

    private SortableTable createTable() {
        if (sortableTable == null) {
            sortableTable = new SortableTable();
            sortableTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            sortableTable.setModel(getTableModel());
            // Assumes the model already reports at least one column, since getColumn(0) throws
            // otherwise; the first column is capped at 60 pixels.
            sortableTable.getColumnModel().getColumn(0).setMaxWidth(60);
            sortableTable.setRowSelectionAllowed(false);
            JTable table = sortableTable;
            // Loads the renderer's column class once with Class.forName and keeps it in the static
            // field; a missing class becomes a NoClassDefFoundError instead of a checked
            // exception.
            Class cellClass = rendererClass;
            if (cellClass == null) {
                try {
                    cellClass = Class.forName(decryptString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                rendererClass = cellClass;
            }
            // Cells whose column class equals the loaded class are drawn by a DbIntCellRenderer.
            table.setDefaultRenderer(cellClass, new com.torrorix.graphical.component.tablecell.DbIntCellRenderer());
        }
        return sortableTable;
    }

    /**
     * Returns the 16 pixel icon of the instance's object type; icons are cached per type,
     * and a type whose icon cannot be resolved is cached as null.
     */
    protected Icon getObjectIcon(SnpInstObj instanceSelectionRow) {
        DbInt objectType = null;
        try {
            // A SecurityAccessException here is rethrown unchecked with only its message, so
            // callers need no throws clause.
            objectType = instanceSelectionRow.getIObjects();
        } catch (SecurityAccessException e) {
            throw new RuntimeException(e.getMessage());
        }
        // Tests with containsKey rather than for null, so a type cached as null after a failed
        // lookup is not tried again.
        if (!iconCache.containsKey(objectType)) {
            try {
                // Resolves the type's object record with the row's own repository connection,
                // security connection and token. Its Java name is then loaded as a class, that
                // class's ClassInfo is found through the module manager's query provider, and the
                // module manager is asked for the icon.
                SnpObject snpObject = (SnpObject) GeneratedSnpObject.getObjectByIdent(new SnpsParam[] { new SnpsParam(objectType, 2) }, instanceSelectionRow.getRepositoryConnection(), instanceSelectionRow.getSecurityConnection(), instanceSelectionRow.getSecurityToken());
                String javaIntName = snpObject.getIntJavaName();
                ClassInfo classInfo = FrameManager.getInstance().getModuleManager().getQueryProvider().findClassInfo(Class.forName(javaIntName));
                Icon icon = FrameManager.getInstance().getModuleManager().getIcon(classInfo.getValue(16));
                iconCache.put(objectType, icon);
            } catch (Exception e) {
                // Any failure in the chain, including a missing class or a null ClassInfo, is
                // swallowed and recorded as null, so callers must accept a null icon.
                iconCache.put(objectType, null);
            }
        }
        return (Icon) iconCache.get(objectType);
    }

    private BannerPanel createBannerPanel() {
        if (bannerPanel == null) {
            bannerPanel = new BannerPanel(SnpResEditFrame.getString(decryptString("")), SnpResEditFrame.getString(decryptString("")));
            bannerPanel.setBackground(Color.WHITE);
            // A one pixel black line along the bottom edge only, separating the banner from the
            // tabs.
            bannerPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.black));
        }
        return bannerPanel;
    }

    private JButton createBackButton() {
        if (backButton == null) {
            backButton = new JButton();
            backButton.setToolTipText(SnpResEditFrame.getString(decryptString("")));
            backButton.setMinimumSize(new Dimension(22, 22));
            backButton.setIcon(new ImageIcon(getClass().getResource(decryptString(""))));
            // Clicking the back button runs a CommitActionListener built on this dialog.
            backButton.addActionListener(new CommitActionListener(this));
        }
        return backButton;
    }

    private JButton createNextButton() {
        if (nextButton == null) {
            nextButton = new JButton();
            nextButton.setToolTipText(SnpResEditFrame.getString(decryptString("")));
            nextButton.setMinimumSize(new Dimension(22, 22));
            nextButton.setIcon(new ImageIcon(getClass().getResource(decryptString(""))));
            // Clicking the next button runs a RollbackActionListener built on this dialog.
            nextButton.addActionListener(new RollbackActionListener(this));
        }
        return nextButton;
    }

    private JButton createActionButton() {
        if (actionButton == null) {
            actionButton = new JButton();
            // setAction lets the ConfirmAction supply the button's text and behaviour.
            actionButton.setAction(new ConfirmAction(this));
            styleButton(actionButton);
        }
        return actionButton;
    }

    /**
     * Shared sizing for the bottom-row buttons: width may range from 71 to 91 pixels at a fixed
     * height of 23, with a margin of 1 pixel vertically and 2 horizontally.
     */
    private void styleButton(JButton button) {
        button.setMaximumSize(new Dimension(91, 23));
        button.setPreferredSize(new Dimension(71, 23));
        button.setMinimumSize(new Dimension(71, 23));
        button.setMargin(new Insets(1, 2, 1, 2));
    }

    private JTabbedPane createTabbedPane() {
        if (tabbedPane == null) {
            tabbedPane = new JTabbedPane();
            // The first tab holds the sortable table view and the second the hierarchical view;
            // tab titles come from SnpResEditFrame.
            tabbedPane.addTab(SnpResEditFrame.getString(decryptString("")), createDetailsPanel());
            tabbedPane.addTab(SnpResEditFrame.getString(decryptString("")), createTreePane());
        }
        return tabbedPane;
    }

    protected InstanceSelectionTableModel getTableModel() {
        return sortableModel;
    }

    private JPanel createButtonPanel() {
        if (buttonPanel == null) {
            FlowLayout layout = new FlowLayout();
            // Right alignment keeps the three buttons at the bottom-right corner, in the order
            // action, close, cancel.
            layout.setAlignment(FlowLayout.RIGHT);
            buttonPanel = new JPanel();
            buttonPanel.setLayout(layout);
            buttonPanel.add(createActionButton(), null);
            buttonPanel.add(createCloseButton(), null);
            buttonPanel.add(createCancelButton(), null);
        }
        return buttonPanel;
    }

    private JButton createCloseButton() {
        if (closeButton == null) {
            closeButton = new JButton();
            closeButton.setText(SnpResEditFrame.getString(decryptString("")));
            styleButton(closeButton);
            // Unlike the other two buttons, close gets a plain text label and a
            // DisposeActionListener rather than an Action.
            closeButton.addActionListener(new DisposeActionListener(this));
        }
        return closeButton;
    }

    private HierarchicalTable createHierarchicalTable() {
        if (hierarchicalTable == null) {
            hierarchicalTable = new HierarchicalTable();
            // Rows expand into components made by a HierarchicalChildFactory2; the expand control
            // sits in column 0, and only one row can be expanded at a time.
            hierarchicalTable.setComponentFactory(new HierarchicalChildFactory2(this));
            hierarchicalTable.setExpandableColumn(0);
            hierarchicalTable.setSingleExpansion(true);
            hierarchicalTable.setRowSelectionAllowed(false);
            hierarchicalTable.setModel(getTreeModel());
            JTable table = hierarchicalTable;
            Class cellClass = rendererClass;
            if (cellClass == null) {
                try {
                    cellClass = Class.forName(decryptString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                rendererClass = cellClass;
            }
            table.setDefaultRenderer(cellClass, new com.torrorix.graphical.component.tablecell.DbIntCellRenderer());
            // Selection changes in the hierarchical table go to a TreeRowExpandListener built on
            // this dialog.
            hierarchicalTable.getSelectionModel().addListSelectionListener(new TreeRowExpandListener(this));
        }
        return hierarchicalTable;
    }

    protected InstanceHierarchyModel getTreeModel() {
        return treeModel;
    }

    private JButton createCancelButton() {
        if (cancelButton == null) {
            cancelButton = new JButton();
            // setAction lets the ApplyAction2 supply the button's label and behaviour.
            cancelButton.setAction(new ApplyAction2(this));
            styleButton(cancelButton);
        }
        return cancelButton;
    }

    
    /**
     * Package-level static accessors that let other classes in this package run the private load
     * and save methods and read or replace a given dialog's private state.
     */
    static void triggerLoad(ObjectListDialog dialog) {
        dialog.loadData();
    }

    
    static void triggerSave(ObjectListDialog dialog) {
        dialog.saveData();
    }

    
    static com.torrorix.security.ObjectAccessChecker getSecurityContext(ObjectListDialog dialog) {
        return dialog.securityContext;
    }

    
    static SnpsSplitFrame getFrame(ObjectListDialog dialog) {
        return dialog.frame;
    }

    
    static void setSecurityContext(ObjectListDialog dialog, com.torrorix.security.ObjectAccessChecker checker) {
        dialog.securityContext = checker;
    }

    
    /**
     * Goes through createTabbedPane, so it returns the existing pane and builds one only if none
     * exists yet.
     */
    static JTabbedPane getTabbedPane(ObjectListDialog dialog) {
        return dialog.createTabbedPane();
    }

    
    /**
     * Returns the field directly; it is null until createHierarchicalTable has run, which the
     * constructor's initialize call already ensures.
     */
    static HierarchicalTable getHierarchicalTable(ObjectListDialog dialog) {
        return dialog.hierarchicalTable;
    }

    /** Decodes an obfuscated string with a repeating five-value XOR key. */
    private static String decryptString(String encoded) {
        // Each character is XORed with a key picked by its index modulo 5, so the key sequence
        // repeats every five characters; for example, index 7 has remainder 2 and uses key 15.
        // Running the method twice on the same text returns the original, since XOR with the same
        // key undoes itself.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int pos = index;
            char ch = chars[pos];
            int key;
            switch (index % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 106;
            }
            // XOR works on each character in place, so the result always has exactly as many
            // characters as the input.
            chars[pos] = (char) (ch ^ key);
        }
        return new String(chars);
    }
}
