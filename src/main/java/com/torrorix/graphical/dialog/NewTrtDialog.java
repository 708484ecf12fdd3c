/*
 * Builds a modal dialog that collects a name, a target folder and an action group for a new SnpTrt
 * entry under a model. It proposes the next free numbered name and lists the action groups of the
 * model's techno. The constructor does everything on the calling thread: it loads the data, runs a
 * background task and shows the dialog only if that task returns true. Because the dialog is
 * modal, the constructor returns only after the dialog is hidden. Other code in the package reads
 * and changes the private state through the static accessors at the end, each of which takes the
 * dialog as an argument. On database failures the main connection is rolled back before an error
 * dialog is shown.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpGrpAction;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpAction;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.action.HelpAction;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.tools.utils.swingworker.BackgroundTask;
import com.torrorix.gui.grid.HierarchicalTablePanel;
import com.torrorix.metadata.export.ModelItem;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.diff.TreeDiff;
import com.torrorix.metamodel.tree.steps.Node;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.filter.predicate.TypeCodePredicate;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NewTrtDialog extends JDialog {
    
    private JPanel bottomPanel = null;
    
    private JPanel fieldsPanel = null;
    
    private JPanel buttonsPanel = null;
    
    private JButton okButton = null;
    
    private JButton cancelButton = null;
    
    private JPanel gridPanel = null;
    
    private JPanel detailsPanel = null;
    
    private JPanel treePanel = null;
    
    private JTextField folderField = null;
    
    private JComboBox actionGroupCombo = null;
    
    private JTextField nameField = null;
    
    private JButton browseButton = null;
    
    /**
     * Starts as the model's default folder and can be replaced through setDefFolderValue. A null
     * or DB-null value means there is no folder: the folder field stays empty and the name query
     * is not limited to a folder.
     */
    private DbInt defFolder = null;
    
    private DwgConnectConnection connection = null;
    
    private DwgConnectConnection workConnection = null;
    
    private DwgSecurityManager securityManager = null;
    
    /**
     * Stays -1 unless setResult changes it; callers read it through getResult after the
     * constructor has returned.
     */
    private int result = -1;
    
    private SnpModel model;
    
    /**
     * Reset to an empty Vector each time loadFolders runs; it can also be replaced through
     * setItems.
     */
    private Vector items;
    
    /**
     * Read only once, when getGridPanel first builds the table panel, so it must be set before
     * that first call.
     */
    private TreeDiff treeModel;
    
    private EntityTree dataModel;
    
    private ModelItem selectedItem;
    
    /**
     * Kept parallel to the combo entries: index i holds the SnpGrpAction shown at combo index i,
     * and index 0 holds null for the leading placeholder entry.
     */
    private List selectedObjects;
    
    private JButton createButton = null;
    
    private SnpsSplitFrame parentFrame;
    
    /**
     * The component must be a SnpsSplitFrame, or the casts throw ClassCastException. The third
     * argument of super makes the dialog modal.
     */
    public NewTrtDialog(final Component component, final String name, final SnpModel model, final DwgConnectConnection connection, final DwgConnectConnection workConnection, final DwgSecurityManager securityManager) throws SecurityAccessException {
        super((SnpsSplitFrame) component, name, true);
        this.model = model;
        this.defFolder = model.getIDefFolder();
        this.parentFrame = (SnpsSplitFrame) component;
        this.connection = connection;
        this.workConnection = workConnection;
        this.securityManager = securityManager;
        // Runs last because it reads every field set above. The constructor blocks inside this
        // call until the shown dialog is closed.
        this.populate();
    }
    
    private void populate() {
        try {
            this.setName(decodeString(""));
            this.fillModelName();
            // The confirmation result is read right after construction. Only the value 1 counts as
            // confirmed, and that flag is passed on to ConstraintCreationTask.
            final ConfirmationDialog confirmDialog = new ConfirmationDialog(this.parentFrame, SnpResEditFrame.getResourceString(decodeString("")), SnpResEditFrame.getResourceString(decodeString("")), decodeString(""));
            final boolean confirmed = confirmDialog.getResult() == 1;
            // The folder field is filled only for a real folder id. Otherwise it keeps whatever
            // text it already has.
            if (this.getDefFolder() != null && !this.getDefFolder().isIsNull()) {
                this.getFolderField().setText(SnpFolder.getHierachicalName(this.getDefFolder(), this.connection, this.workConnection, this.securityManager));
            }
            this.selectedObjects = new Vector();
            // The placeholder combo entry is paired with the null added to selectedObjects on the
            // next line, which keeps the two index-aligned.
            this.getActionGroupCombo().addItem(SnpResEditFrame.getResourceString(decodeString("")));
            this.selectedObjects.add(null);
            final SnpTechno linkModelTechno = (SnpTechno) this.model.getLinkModelTechno().getInstance();
            // Fetches every action group for the model's techno id. Each group's name goes into
            // the combo and the group object goes into selectedObjects at the same index.
            final Vector objectLst = GeneratedSnpGrpAction.getObjectLst(new SnpsParam[] { new SnpsParam(linkModelTechno.getITechno(), 4, decodeString("")) }, this.workConnection, this.workConnection, this.securityManager, decodeString(""));
            int n = 0;
            while (n < objectLst.size()) {
                this.getActionGroupCombo().addItem(((SnpGrpAction) objectLst.elementAt(n)).getGrpName());
                this.selectedObjects.add(objectLst.elementAt(n));
                ++n;
            }
            // With a default group name, the lookup filters on that name plus the techno.
            // Otherwise it filters on an empty name plus the techno. In both cases the first
            // match, if there is one, is selected by its name.
            final boolean noDefaultGroup = SnpsStringTools.replaceNVL(this.model.getDefActionGrp()).equals("");
            if (!noDefaultGroup) {
                final Vector defaultGroups = GeneratedSnpGrpAction.getObjectLst(new SnpsParam[] { new SnpsParam(this.model.getDefActionGrp(), 12, decodeString("")), new SnpsParam(linkModelTechno.getITechno(), 4, decodeString("")) }, this.workConnection, this.workConnection, this.securityManager, decodeString(""));
                if (defaultGroups != null && defaultGroups.size() > 0) {
                    final SnpGrpAction snpGrpAction = (SnpGrpAction) defaultGroups.get(0);
                    if (snpGrpAction != null) {
                        this.getActionGroupCombo().setSelectedItem(snpGrpAction.getGrpName());
                    }
                }
            }
            else {
                final Vector emptyGroups = GeneratedSnpGrpAction.getObjectLst(new SnpsParam[] { new SnpsParam("", 12, decodeString("")), new SnpsParam(linkModelTechno.getITechno(), 4, decodeString("")) }, this.workConnection, this.workConnection, this.securityManager, decodeString(""));
                if (emptyGroups != null && emptyGroups.size() > 0) {
                    final SnpGrpAction snpGrpAction = (SnpGrpAction) emptyGroups.get(0);
                    if (snpGrpAction != null) {
                        this.getActionGroupCombo().setSelectedItem(snpGrpAction.getGrpName());
                    }
                }
            }
            final SnpsSplitFrame parentFrame = this.parentFrame;
            // The task gets the techno and the confirmation flag. The boolean it returns decides
            // whether the dialog is laid out and shown at all.
            final BackgroundTask constraintCreationTask = new ConstraintCreationTask(this, parentFrame.getProgress(), linkModelTechno, confirmed);
            SnpsSwingUtilities.waitForWorker(constraintCreationTask, parentFrame);
            try {
                if ((Boolean) constraintCreationTask.get()) {
                    this.display();
                }
            }
            catch (ExecutionException ex) {
                // The task's own failure arrives wrapped, so the cause is what is reported.
                this.handleError(ex.getCause());
            }
            catch (InterruptedException ex) {
                this.handleError(ex);
            }
            catch (Exception ex) {
                // Any other exception from get() is only printed: there is no rollback and no
                // error dialog.
                ex.printStackTrace();
            }
        }
        catch (Throwable t) {
            // Catches failures from the queries and setup above. It rolls back and reports them,
            // and the dialog is never shown.
            this.handleError(t);
        }
    }
    
    private void fillModelName() throws Exception {
        // The proposed name comes from generateName, so it depends on defFolder as it stands at
        // call time.
        this.getNameField().setText(this.generateName(this.model.getModName()));
    }
    
    private void handleError(final Throwable t) {
        try {
            // The rollback runs on the main connection, not the work connection. A rollback
            // failure is ignored so that the original error is still shown.
            this.connection.getConnectConnection().getdBConnection().rollback();
        }
        catch (SQLException ex) {}
        ErrorDialogs.showError(t, this, SnpResEditFrame.getResourceString(decodeString("")));
    }
    
    private void display() throws Exception {
        this.configureLayout();
        JideSwingUtilities.globalCenterWindow(this);
        // On this modal dialog, setVisible(true) blocks until the dialog is hidden, for example by
        // loadFolders.
        this.makeVisible();
    }
    
    private void configureLayout() throws Exception {
        this.getContentPane().setLayout(new BorderLayout());
        // Clearing the content pane first means a repeated layout call replaces the panel tree
        // instead of adding a second copy.
        this.getContentPane().removeAll();
        this.getContentPane().add(this.getBottomPanel(), decodeString(""));
        this.setSize(700, 600);
        this.setResizable(true);
    }
    
    private void makeVisible() throws Exception {
        this.setVisible(true);
    }
    
    private JPanel getBottomPanel() {
        if (this.bottomPanel == null) {
            (this.bottomPanel = new JPanel()).setLayout(new BorderLayout());
            // The size and location set here are replaced by the parent BorderLayout when it lays
            // the panel out. Only the preferred size can affect the result.
            this.bottomPanel.setSize(310, 100);
            this.bottomPanel.setLocation(31, 183);
            this.bottomPanel.setPreferredSize(new Dimension(256, 35));
            // Panel tree: content pane, bottomPanel, fieldsPanel; fieldsPanel holds buttonsPanel
            // plus the details-and-table panel.
            this.bottomPanel.add(this.getFieldsPanel(), decodeString(""));
        }
        return this.bottomPanel;
    }
    
    private JPanel getFieldsPanel() {
        if (this.fieldsPanel == null) {
            (this.fieldsPanel = new JPanel()).setLayout(new BorderLayout());
            this.fieldsPanel.setMinimumSize(new Dimension(176, 71));
            this.fieldsPanel.setPreferredSize(new Dimension(176, 71));
            this.fieldsPanel.add(this.getButtonsPanel(), decodeString(""));
            this.fieldsPanel.add(this.getTreePanel(), decodeString(""));
        }
        return this.fieldsPanel;
    }
    
    private JPanel getButtonsPanel() {
        if (this.buttonsPanel == null) {
            final FlowLayout flowLayout = new FlowLayout();
            (this.buttonsPanel = new JPanel()).setLayout(flowLayout);
            this.buttonsPanel.setMinimumSize(new Dimension(176, 31));
            this.buttonsPanel.setMaximumSize(new Dimension(176, 31));
            this.buttonsPanel.setPreferredSize(new Dimension(176, 31));
            // Alignment 2 is FlowLayout.RIGHT, so the three buttons sit at the right edge, 12
            // pixels apart.
            flowLayout.setAlignment(2);
            flowLayout.setHgap(12);
            flowLayout.setVgap(4);
            this.buttonsPanel.add(this.getOkButton(), null);
            this.buttonsPanel.add(this.getCancelButton(), null);
            this.buttonsPanel.add(this.getCreateButton(), null);
        }
        return this.buttonsPanel;
    }
    
    private JButton getOkButton() {
        if (this.okButton == null) {
            (this.okButton = new JButton()).setMargin(new Insets(2, 0, 2, 0));
            this.okButton.setMaximumSize(new Dimension(70, 23));
            this.okButton.setMinimumSize(new Dimension(70, 23));
            this.okButton.setPreferredSize(new Dimension(70, 23));
            this.okButton.setName(decodeString(""));
            this.okButton.setText(SnpResEditFrame.getResourceString(decodeString("")));
            // OK is wired to ResetOnAction with this dialog, so that listener reaches the dialog's
            // state through the static accessors.
            this.okButton.addActionListener(new ResetOnAction(this));
        }
        return this.okButton;
    }
    
    private JButton getCancelButton() {
        if (this.cancelButton == null) {
            (this.cancelButton = new JButton()).setMargin(new Insets(2, 0, 2, 0));
            this.cancelButton.setMaximumSize(new Dimension(70, 23));
            this.cancelButton.setMinimumSize(new Dimension(70, 23));
            this.cancelButton.setPreferredSize(new Dimension(70, 23));
            this.cancelButton.setText(SnpResEditFrame.getResourceString(decodeString("")));
            this.cancelButton.setName(decodeString(""));
            // Cancel goes through CancelDialogListener, which also receives the dialog.
            this.cancelButton.addActionListener(new CancelDialogListener(this));
        }
        return this.cancelButton;
    }
    
    public int getResult() {
        return this.result;
    }
    
    private JPanel getTreePanel() {
        // This getter caches its panel in the gridPanel field, while getGridPanel caches the table
        // in treePanel. Keep this pairing in mind when changing either one.
        if (this.gridPanel == null) {
            final GridBagConstraints constraints = new GridBagConstraints();
            final GridBagConstraints constraints2 = new GridBagConstraints();
            (this.gridPanel = new JPanel()).setLayout(new GridBagLayout());
            constraints2.gridx = 0;
            constraints2.gridy = 0;
            constraints2.anchor = GridBagConstraints.WEST;
            constraints2.fill = GridBagConstraints.BOTH;
            constraints2.weightx = 1.0;
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.fill = GridBagConstraints.BOTH;
            // Only the table row has vertical weight, so extra height goes to the table and the
            // details panel keeps its preferred height.
            constraints.weighty = 1.0;
            this.gridPanel.add(this.getDetailsPanel(), constraints2);
            this.gridPanel.add(this.getGridPanel(), constraints);
        }
        return this.gridPanel;
    }
    
    private JPanel getDetailsPanel() {
        if (this.detailsPanel == null) {
            final GridBagConstraints constraints = new GridBagConstraints();
            final GridBagConstraints constraints2 = new GridBagConstraints();
            final JLabel label = new JLabel();
            final GridBagConstraints constraints3 = new GridBagConstraints();
            final GridBagConstraints constraints4 = new GridBagConstraints();
            final JLabel label2 = new JLabel();
            final JLabel label3 = new JLabel();
            (this.detailsPanel = new JPanel()).setLayout(new GridBagLayout());
            final GridBagConstraints constraints5 = new GridBagConstraints();
            final GridBagConstraints constraints6 = new GridBagConstraints();
            final GridBagConstraints constraints7 = new GridBagConstraints();
            label3.setText(SnpResEditFrame.getResourceString(decodeString("")));
            constraints5.gridx = 1;
            constraints5.gridy = 5;
            constraints5.fill = GridBagConstraints.BOTH;
            constraints7.gridx = 0;
            constraints7.gridy = 4;
            constraints7.insets = new Insets(0, 4, 2, 4);
            constraints7.anchor = GridBagConstraints.WEST;
            constraints7.weightx = 0.0;
            // A fill of 2 is GridBagConstraints.HORIZONTAL, so these cells stretch in width only.
            // The other fill = 2 settings below mean the same.
            constraints7.fill = 2;
            constraints6.weightx = 1.0;
            constraints6.fill = 2;
            constraints6.gridx = 0;
            constraints6.gridy = 5;
            constraints6.anchor = GridBagConstraints.WEST;
            constraints6.insets = new Insets(0, 4, 2, 4);
            // The two zeros are TitledBorder's default justification and default position. The
            // null font and color fall back to the look-and-feel defaults.
            this.detailsPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getResourceString(decodeString("")), 0, 0, null, null));
            label2.setText(SnpResEditFrame.getResourceString(decodeString("")));
            constraints3.gridx = 0;
            constraints3.gridy = 1;
            constraints3.weightx = 1.0;
            constraints3.fill = 2;
            constraints3.insets = new Insets(0, 4, 2, 4);
            constraints4.gridx = 0;
            constraints4.gridy = 0;
            constraints4.anchor = GridBagConstraints.WEST;
            constraints4.insets = new Insets(0, 4, 2, 4);
            constraints4.fill = 2;
            label.setText(SnpResEditFrame.getResourceString(decodeString("")));
            constraints2.weightx = 1.0;
            constraints2.fill = 2;
            constraints2.gridx = 0;
            constraints2.gridy = 3;
            constraints2.insets = new Insets(0, 4, 2, 4);
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.insets = new Insets(0, 4, 2, 4);
            constraints.fill = 2;
            constraints.anchor = GridBagConstraints.WEST;
            this.detailsPanel.add(label2, constraints4);
            this.detailsPanel.add(label3, constraints7);
            this.detailsPanel.add(this.getFolderField(), constraints6);
            this.detailsPanel.add(this.getBrowseButton(), constraints5);
            this.detailsPanel.add(this.getActionGroupCombo(), constraints3);
            this.detailsPanel.add(label, constraints);
            this.detailsPanel.add(this.getNameField(), constraints2);
        }
        return this.detailsPanel;
    }
    
    private JPanel getGridPanel() {
        if (this.treePanel == null) {
            // Built once with the treeModel present at the first call. Assigning a new treeModel
            // later does not update this panel.
            this.treePanel = new HierarchicalTablePanel(this.treeModel, new TypeCodePredicate(2, true), new int[] { 0, 1 }, 0);
        }
        return this.treePanel;
    }
    
    private JTextField getFolderField() {
        if (this.folderField == null) {
            (this.folderField = new PopupTextField()).setEnabled(false);
        }
        return this.folderField;
    }
    
    public DbInt getDefFolder() {
        return this.defFolder;
    }
    
    private JButton getBrowseButton() {
        if (this.browseButton == null) {
            (this.browseButton = new JButton()).setText(SnpResEditFrame.getResourceString(decodeString("")));
            this.browseButton.setPreferredSize(new Dimension(20, 20));
            this.browseButton.setMaximumSize(new Dimension(20, 20));
            // Folder choice goes through FolderSelectListener, which receives the dialog.
            this.browseButton.addActionListener(new FolderSelectListener(this));
        }
        return this.browseButton;
    }
    
    /**
     * Proposes a name made of a prefix, up to 28 characters of the model name, a space and a
     * counter one past the highest numeric suffix among existing entries that match the prefix.
     */
    private String generateName(final String s) throws SQLException, SecurityAccessException, Exception {
        String prefix = decodeString("");
        // Only the first 28 characters of a longer model name are kept, so a 40-character name
        // contributes 28 characters before the space.
        if (s.length() > 28) {
            prefix = String.valueOf(String.valueOf(prefix)) + s.substring(0, 28) + " ";
        }
        else {
            prefix = String.valueOf(String.valueOf(prefix)) + s + " ";
        }
        int n = 0;
        AbstractList objectLst = null;
        int paramCount = 1;
        // When a default folder is set, a second parameter limits the query to that folder.
        // Otherwise the match runs on the name prefix alone.
        if (this.getDefFolder() != null && !this.getDefFolder().isIsNull()) {
            paramCount = 2;
        }
        final SnpsParam[] params = new SnpsParam[paramCount];
        params[0] = new SnpsParam(String.valueOf(String.valueOf(prefix)) + "", 12, decodeString(""));
        if (paramCount == 2) {
            params[1] = new SnpsParam(this.defFolder, 4, decodeString(""));
            objectLst = GeneratedSnpTrt.getObjectLst(params, this.connection, this.workConnection, this.securityManager, decodeString(""));
        }
        else {
            objectLst = GeneratedSnpTrt.getObjectLst(params, this.connection, this.workConnection, this.securityManager, decodeString(""));
        }
        final Iterator<SnpTrt> iterator = objectLst.iterator();
        // The new name takes the number after the highest numeric suffix already used with this prefix.
        while (iterator.hasNext()) {
            final SnpTrt snpTrt = iterator.next();
            // The suffix is the text after the prefix. For the prefix P, names P01, P07 and PCopy
            // give the suffixes 01, 07 and Copy.
            final String suffix = snpTrt.getTrtName().substring(prefix.length());
            try {
                // Non-numeric suffixes fail to parse and are skipped. Negative numbers never raise
                // n, because n starts at 0.
                final int number = Integer.parseInt(suffix);
                if (number > n) {
                    n = number;
                }
            }
            catch (Exception ex) {}
        }
        // In the example, the suffixes 1, 7 and Copy leave n at 7, so the counter becomes 8. With
        // no matches, the counter is 1.
        ++n;
        String counter = new StringBuilder().append(n).toString();
        // One- and two-digit counters get a leading string prepended. Counters of three or more
        // digits are used unchanged.
        if (counter.length() == 1) {
            counter = String.valueOf(String.valueOf(decodeString(""))) + counter;
        }
        else if (counter.length() == 2) {
            counter = String.valueOf(String.valueOf("")) + counter;
        }
        return String.valueOf(String.valueOf(prefix)) + counter;
    }
    
    private void loadFolders() {
        // The items list is reset before the task runs, so the task and later readers see only
        // what this run adds.
        this.items = new Vector();
        final SnpsSplitFrame parentFrame = this.parentFrame;
        final BackgroundTask scenarioGenerationTask = new ScenarioGenerationTask(this, parentFrame.getProgress());
        // Here the dialog itself is the owner for the wait, unlike populate, which uses the parent
        // frame.
        SnpsSwingUtilities.waitForWorker(scenarioGenerationTask, this);
        try {
            if ((Boolean) scenarioGenerationTask.get()) {
                // Hiding the modal dialog ends the blocking setVisible call in display, which lets
                // the constructor return.
                this.setVisible(false);
            }
        }
        catch (ExecutionException ex) {
            try {
                // The rollback comes first. If the rollback itself fails, both that error and the
                // task's cause are shown.
                this.connection.getConnectConnection().getdBConnection().rollback();
            }
            catch (SQLException rollbackEx) {
                ErrorDialogs.showError(rollbackEx, this, SnpResEditFrame.getResourceString(decodeString("")));
            }
            ErrorDialogs.showError(ex.getCause(), this, SnpResEditFrame.getResourceString(decodeString("")));
        }
        catch (InterruptedException ex) {
            // An interruption goes to the parent frame's exception handler, without a rollback.
            parentFrame.getExceptionHandler().handleException(ex);
        }
    }
    
    // Reorders the nodes by type code: some are moved to the front, some (sorted, without duplicates) around the rest, others to the end.
    private void categorize(final List list) {
        final List headNodes = new ArrayList();
        final List lastNodes = new ArrayList();
        final List sortedHeadNodes = new ArrayList();
        final List sortedTailNodes = new ArrayList();
        final List untypedNodes = new ArrayList();
        final List otherNodes = new ArrayList();
        final IndexOrderComparator comparator = new IndexOrderComparator(this);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final Node node = (Node) iterator.next();
            // moved starts true, so nodes that are not ObjectNodes are also taken out here and
            // appended later.
            boolean moved = true;
            if (node instanceof ObjectNode) {
                switch (((ObjectNode) node).getTypeCode()) {
                    case -1: {
                        untypedNodes.add(node);
                        break;
                    }
                    case 6:
                    case 23: {
                        sortedTailNodes.add(node);
                        break;
                    }
                    case 11:
                    case 22: {
                        sortedHeadNodes.add(node);
                        break;
                    }
                    case 31: {
                        headNodes.add(node);
                        break;
                    }
                    case 32: {
                        lastNodes.add(node);
                        break;
                    }
                    default: {
                        moved = false;
                        break;
                    }
                }
            }
            else {
                otherNodes.add(node);
            }
            // Only ObjectNodes with an unlisted type code stay in place, keeping their original
            // relative order.
            if (!moved) {
                continue;
            }
            iterator.remove();
        }
        // Sorting comes before de-duplication, because removeDuplicates drops only matches that
        // the comparator leaves next to each other.
        Collections.sort(sortedHeadNodes, comparator);
        Collections.sort(sortedTailNodes, comparator);
        this.removeDuplicates(sortedTailNodes);
        this.removeDuplicates(sortedHeadNodes);
        // Final order: 31, sorted 11/22, unmoved, sorted 6/23, -1, non-ObjectNodes, 32. For
        // example, A(22), B(5), C(31), D(-1), E(6) becomes C, A, B, E, D.
        list.addAll(0, sortedHeadNodes);
        list.addAll(0, headNodes);
        list.addAll(sortedTailNodes);
        list.addAll(untypedNodes);
        list.addAll(otherNodes);
        list.addAll(lastNodes);
    }
    
    // Drops consecutive nodes with the same name and type code.
    private void removeDuplicates(final List list) {
        // The list must hold only ObjectNodes, or the cast fails. The first node is always kept,
        // since name starts as null.
        String name = null;
        // Integer.MAX_VALUE is a starting value for the previous-type slot. It cannot cause a
        // match anyway, because name is still null for the first node.
        int type = Integer.MAX_VALUE;
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final ObjectNode objectNode = (ObjectNode) iterator.next();
            // Comparison is only with the last node kept. For example, x/11, x/11, y/11, x/11
            // becomes x/11, y/11, x/11. A node with a null name is never dropped.
            if (name != null && name.equals(objectNode.getName()) && type == objectNode.getTypeCode()) {
                iterator.remove();
                continue;
            }
            name = objectNode.getName();
            type = objectNode.getTypeCode();
        }
    }
    
    private JComboBox getActionGroupCombo() {
        if (this.actionGroupCombo == null) {
            // A default JComboBox is not editable, so setSelectedItem in populate leaves the
            // selection unchanged for a name that is not in the list.
            this.actionGroupCombo = new JComboBox();
        }
        return this.actionGroupCombo;
    }
    
    private JTextField getNameField() {
        if (this.nameField == null) {
            this.nameField = new PopupTextField();
        }
        return this.nameField;
    }
    
    public Vector getItems() {
        return this.items;
    }
    
    public void setItems(final Vector items) {
        this.items = items;
    }
    
    private JButton getCreateButton() {
        if (this.createButton == null) {
            (this.createButton = new JButton()).setText(SnpResEditFrame.getResourceString(decodeString("")));
            this.createButton.setPreferredSize(new Dimension(70, 23));
            this.createButton.setMinimumSize(new Dimension(70, 23));
            this.createButton.setMaximumSize(new Dimension(70, 23));
            this.createButton.addActionListener(new HelpAction(this.parentFrame, decodeString("")));
        }
        return this.createButton;
    }
    
    /**
     * These static helpers give other code in the package access to private fields and methods.
     * Each one takes the dialog to act on.
     */
    static SnpModel getModel(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.model;
    }
    
    static DwgSecurityManager getSecurityManager(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.securityManager;
    }
    
    static DwgConnectConnection getConnection(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.connection;
    }
    
    static DwgConnectConnection getWorkConnection(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.workConnection;
    }
    
    static void setSelectedItem(final NewTrtDialog newTrtDialog, final ModelItem selectedItem) {
        newTrtDialog.selectedItem = selectedItem;
    }
    
    static ModelItem getSelectedItem(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.selectedItem;
    }
    
    static void setDataModel(final NewTrtDialog newTrtDialog, final EntityTree dataModel) {
        newTrtDialog.dataModel = dataModel;
    }
    
    static EntityTree getDataModel(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.dataModel;
    }
    
    static void setTreeModel(final NewTrtDialog newTrtDialog, final TreeDiff treeModel) {
        newTrtDialog.treeModel = treeModel;
    }
    
    /**
     * This is the only place that changes result away from -1.
     */
    static void setResult(final NewTrtDialog newTrtDialog, final int result) {
        newTrtDialog.result = result;
    }
    
    /**
     * Runs the scenario task through loadFolders, which can hide the dialog and so end the modal
     * wait.
     */
    static void loadFolderList(final NewTrtDialog newTrtDialog) {
        newTrtDialog.loadFolders();
    }
    
    static JTextField getFolderFieldValue(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.getFolderField();
    }
    
    static void setDefFolderValue(final NewTrtDialog newTrtDialog, final DbInt defFolder) {
        newTrtDialog.defFolder = defFolder;
    }
    
    /**
     * Regenerates the proposed name, for example after setDefFolderValue has changed the folder
     * the name query uses.
     */
    static void fillModelNameOf(final NewTrtDialog newTrtDialog) throws Exception {
        newTrtDialog.fillModelName();
    }
    
    static JPanel getTreePanelOf(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.getGridPanel();
    }
    
    static TreeDiff getTreeModel(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.treeModel;
    }
    
    static DbInt getDefFolderOf(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.defFolder;
    }
    
    /**
     * Returns the live list, index-aligned with the action group combo, so the combo's selected
     * index gives the matching group or null.
     */
    static List getSelectedObjects(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.selectedObjects;
    }
    
    static JComboBox getActionGroupComboOf(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.getActionGroupCombo();
    }
    
    /**
     * Reorders the caller's list in place, so that list must support element removal and
     * insertion.
     */
    static void categorizeOf(final NewTrtDialog newTrtDialog, final List list) {
        newTrtDialog.categorize(list);
    }
    
    static JTextField getNameFieldOf(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.getNameField();
    }
    
    static Vector getItemsOf(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.items;
    }
    
    // Removes the XOR mask from the embedded string constants.
    private static String decodeString(final String s) {
        // Each character is XORed with a key picked from a five-key cycle by its index mod 5. The
        // output has the same length as the input.
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 29;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 93;
                    break;
            }
            // XOR with the same key is its own inverse, so applying this method twice returns the
            // original string.
            charArray[i] = (char) (charArray[i] ^ key);
        }
        return new String(charArray);
    }

    /**
     * A static overload of getDefFolder that takes the dialog explicitly. It returns the same
     * field as getDefFolderOf.
     */
    static DbInt getDefFolder(final NewTrtDialog newTrtDialog) {
        return newTrtDialog.getDefFolder();
    }
}
