/*
 * Provides the internal frame that edits a treatment (SnpTrt) together with its ordered lines, its
 * user exit settings and its description text. Components are built lazily by getters, bound to
 * the edited object and placed in tabs; initComponents registers listeners, rebuilds the tabs for
 * the treatment type, loads previous versions and dependents, and then either locks the frame when
 * rights fail or loads the lines and the user exit model. Each line is edited in its own
 * LineTrtEditFrame, tracked in openFrames; the table rows are matched to those frames by an
 * in-memory id handed out from nextMemId. Moving, adding and replacing rows puts copies of lines
 * into the table and adjusts their order values and user exit links. commitEditors closes the line
 * frames, then saves the description, the object, user exits, line texts, line rows and user exit
 * links in one transaction, and rolls back when any step throws.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsExecutionException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpLineTrtUe;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpState;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrtUe;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.SelectableButtonPanel;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.table.ObjectBrowserPanel;
import com.torrorix.graphical.component.table.SettingsTableModel;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.component.jtable.AutoSizeTable;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.impl.LineTrtTable;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel;
import com.torrorix.graphical.component.jtable.impl.UserExitEntry;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.gbo.DwgGBObjectUserExit;
import com.torrorix.graphical.contextlist.TrtDescriptionPanel;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Serves as the action listener of the line popup menu items and as the mouse listener of the line
 * table; other component events go through eventRouter instead.
 */
public class TrtEditFrame extends DwgObjectTableFrame implements ActionListener,
        MouseListener {
    public static final String EMPTY_NAME = "";
    public static final String EMPTY_LABEL = "";
    /**
     * Length limit passed to DwgDuplicator.uniqueName when a nested copy of a line needs a SQL
     * name that no current row uses.
     */
    public static final int SQL_NAME_LENGTH = 35;

    /**
     * Icon kept from the constructor and handed to every line frame opened from this editor; null
     * when the no-argument constructor was used.
     */
    private Icon frameIcon = null;
    /**
     * Set by loadLines from the first line's definition text and read by saveTranslation; it stays
     * null when the treatment has no lines or that text carries no key, and then saved texts get
     * no encryption marking.
     */
    private String encKey;
    /**
     * Line frames opened from this editor; openLineFrameFull adds each frame once, removeLineFrame
     * drops one by identity, and closeAllFrames closes all of them before a save, cancel, close or
     * reload.
     */
    private List openFrames = new Vector();
    /**
     * Line under the mouse when the popup menu was opened; showPopupMenu2 sets it and
     * actionPerformed reads it, then clears it.
     */
    private SnpLineTrt selectedLine = null;
    private int nextMemId = 0;

    /**
     * Question shown before executing while there are unsaved changes.
     */
    static final String confirmMessage = SnpResEditFrame.getString(decode(""));

    public static final String EMPTY_TEXT = "";

    /**
     * Re-entry guards for the three refresh methods; each one is set while its refresh runs and is
     * reset on both the normal and the failing path, so a nested call returns at once without
     * work.
     */
    private boolean refreshingRows = false;
    private boolean refreshingTypes = false;
    /**
     * One listener shared by the frame's property changes, the type combo, the four row buttons,
     * the comment area's keys and the second check box, all attached in registerListeners.
     */
    EventRouter eventRouter = new EventRouter(this);
    private JPanel mainPanel = null;
    private JPanel currentPanel = null;
    private JTabbedPane tabPane = null;
    private JPanel generalTabPanel = null;
    private JPanel topLeftPanel = null;
    private JPanel topRightPanel = null;
    private JPanel bottomPanel = null;
    private JLabel nameLabel = null;
    private JLabel commentLabel = null;
    private JPanel detailPanel = null;
    private JPanel textPanel = null;
    private JScrollPane lineScrollPane = null;
    private BoundTextArea commentArea = null;
    private ListComboBox2 trtTypeCombo = null;
    private ValueField nameField = null;
    private JLabel sourceLabel = null;
    private ListComboBox2 sourceTechnoCombo = null;
    private ListComboBox2 targetTechnoCombo = null;
    private JLabel orderLabel = null;
    private JLabel typeLabel = null;
    private JButton moveUpButton = null;
    private JButton moveDownButton = null;
    private JPanel buttonPanel = null;
    private FlowLayout buttonLayout = null;
    private JPanel toolbarPanel = null;
    private JScrollPane rowScrollPane = null;
    private BorderLayout panelLayout = null;
    private AutoSizeTable lineTable = null;
    private JButton newButton = null;
    private JButton removeButton = null;
    private BoundCheckBox firstCheckBox = null;
    /**
     * Methods allowed on a line, fetched each time the popup menu opens; actionPerformed looks up
     * the chosen menu text among their short names.
     */
    private List methods = null;
    private BoundCheckBox secondCheckBox = null;
    private JLabel titleLabel = null;
    private JPanel typePanel = null;
    private JPanel gridPanel = null;
    private JScrollPane gridScrollPane = null;
    private EditorTable gridTable = null;
    /**
     * Collection handed to the UserExitEditor at creation and exposed through getPendingItems.
     */
    private Collection pendingItems = new Vector();
    /**
     * Created on demand by getDataModelValue; initComponents sets it back to null before
     * initDataModel, so each rebuild gets a new editor.
     */
    private UserExitEditor dataModel = null;
    private JPanel innerPanel = null;
    private boolean refreshingUser = false;
    private JPanel selectedTabPanel = null;
    private SelectableButtonPanel radioPanel = null;
    private JRadioButton radioButtonOne = null;
    private JRadioButton radioButtonTwo = null;
    /**
     * Created on demand by getLineController; commitEditors uses the field directly.
     */
    ObjectBrowserPanel lineController;
    private ActionListener lineListener;
    private TrtDescriptionPanel specialPanel;
    /**
     * Class objects cached after their first lookup by name: comboClass serves all three combos,
     * frameClass the line frames. A failed lookup is rethrown as NoClassDefFoundError.
     */
    static Class comboClass;
    static Class frameClass;

    /**
     * Builds the frame with no object from the superclass; main uses this constructor.
     */
    public TrtEditFrame() {
        initComponents();
    }

    /**
     * The superclass gets the treatment first, so getObject returns it while initComponents binds
     * and loads the components.
     */
    public TrtEditFrame(Icon frameIcon, SnpTrt trt, boolean readOnly) {
        super(frameIcon, trt, readOnly);
        this.frameIcon = frameIcon;
        initComponents();
    }

    /**
     * Refuses the command while the same treatment is being edited here with unsaved changes.
     */
    @Override
    public void validateTarget(Object target, int commandId) throws EditFrameException {
        super.validateTarget(target, commandId);
        // Only command id 70 on a treatment target is checked beyond the superclass; any other
        // command or target passes.
        if (target instanceof SnpTrt && commandId == 70) {
            GeneratedSnpTrt refreshedSession = (SnpTrt) target;
            try {
                // The command is refused only when the target has the same treatment id as this
                // frame's object and this frame still has unsaved changes; a
                // SecurityAccessException while reading the ids lets the command through.
                if (refreshedSession.getITrt().equals(((SnpTrt) getObject()).getITrt()) && isApplyEnabled()) {
                    throw new EditFrameException(SnpResEditFrame.getString(decode("")));
                }
            } catch (SecurityAccessException exc) {
            }

        }
    }

    /**
     * Runs the popup menu item that was chosen for selectedLine. The item text is looked up among
     * the short names in methods to get that method's internal Java name, which is then compared
     * with six resource keys in turn: the branches open the line as is, with the absolute flag, in
     * debug mode, remove its row, open a new line, or open a duplicate of its row.
     */
    public void actionPerformed(ActionEvent e) {
        if ((e.getSource() instanceof JMenuItem)
                && (getSelectedLine() != null)) {

            String test = "";

            try {
                for (int i = 0; i < methods.size(); i++) {
                    if (e.getActionCommand().equals(((SnpMethod) methods.get(i)).getShortName())) {
                        test = ((SnpMethod) methods.get(i)).getIntJavaName();
                        break;
                    }
                }

                if (test.equals(decode(""))) {
                    openLineFrame(getSelectedLine(), false, false);
                } else if (test.equals(decode(""))) {
                    openLineFrame(getSelectedLine(), true, false);
                } else if (test.equals(decode(""))) {
                    openLineFrame(getSelectedLine(), false, true);
                } else if (test.equals(decode(""))) {
                    removeRow(indexOfLine(getSelectedLine()));
                } else if (test.equals(decode(""))) {
                    openLineFrame(null, false, false);
                } else if (test.equals(decode(""))) {
                    openRowFrame(indexOfLine(getSelectedLine()));
                }
            } catch (Exception exc) {
                // Any failure in the chosen action is shown in an error dialog instead of reaching
                // the event thread.
                ErrorDialogs.showError(exc, this, SnpResEditFrame.getString(decode("")));
            }
        }
        // Cleared after every event, menu item or not, so a later action needs a new popup to pick
        // a line again.
        setSelectedLine(null);
    }

    @Override
    protected void checkVetoClose(PropertyChangeEvent event) throws PropertyVetoException {
        if (!getOpenFrames().isEmpty() && !isCloseEnabled()) {
            for (Iterator it = getOpenFrames().iterator(); it.hasNext();) {
                LineTrtEditFrame item = (LineTrtEditFrame) it.next();
                if (item.isApplyEnabled()) {
                    int ret = JOptionPane.showConfirmDialog(this,
                            SnpResEditFrame.getString(decode("")),
                            SnpResEditFrame.getString(decode("")),
                            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
                    if (ret == JOptionPane.NO_OPTION) {
                        throw new PropertyVetoException(SnpResEditFrame.getString(decode("")), event);
                    }
                    // The loop stops at the first frame with changes, so the user is asked at most
                    // once, however many frames have changes.
                    break;
                }
            }
        }
        // All line frames are closed before the superclass decides on the close; a line frame that
        // vetoes its own close throws from here.
        closeAllFrames();
        super.checkVetoClose(event);
    }

    /**
     * Entry points called from eventRouter; each one wraps its action so that any Throwable is
     * reported through handleError instead of propagating into the Swing event thread.
     */
    void typeSelectionChanged() {
        try {
            updateTypeSelection();
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    void newLineAction(ActionEvent event) {
        try {
            openNewLine(event);
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    void removeRowAction(ActionEvent event) {
        try {
            this.onRemoveRow(event);
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    void moveUpAction() {
        try {
            moveRowUp();
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    void moveDownAction() {
        try {
            moveRowDown();
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    /**
     * Adds the panel to currentPanel; if initCurrentPanel hasn't set it yet the add fails, the
     * failure is reported and null is returned.
     */
    Component addToCurrentPanel(JPanel panel) {
        Component retValue = null;
        try {
            retValue = getCurrentPanel().add(panel);
        } catch (Throwable exception) {
            handleError(exception);
        }
        return retValue;
    }

    private void layoutTopRight(JPanel panel) {
    }

    private void layoutTopLeft(JPanel panel) {
    }

    private void layoutGeneral(JPanel panel) {
    }

    /**
     * Uses the superclass center panel as the container; it has to run before initBottomPanel,
     * which adds the main panel into this container.
     */
    private void initCurrentPanel() {
        try {
            setCurrentPanel(getCenterPanel());
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    /**
     * Passes the main panel, which holds the tab pane, to setBottomPanel, which adds it to
     * currentPanel.
     */
    private void initBottomPanel() {
        try {
            setBottomPanel(getMainPanel());
        } catch (Throwable exception) {
            handleError(exception);
        }
    }

    void refreshRightPanel() {
        try {
            // When a refresh is already running, the call returns without doing anything.
            if (!refreshingRows) {
                refreshingRows = true;
                setTopRightPanel(getFormPanel());
                refreshingRows = false;
            }
        } catch (Throwable exception) {
            refreshingRows = false;
            handleError(exception);
        }
    }

    void refreshTopLeftPanel() {
        try {
            if (!refreshingTypes) {
                refreshingTypes = true;
                setTopLeftPanel(getSplitPanel());
                refreshingTypes = false;
            }
        } catch (Throwable exception) {
            refreshingTypes = false;
            handleError(exception);
        }
    }

    void refreshGeneralPanel() {
        try {
            if (!refreshingUser) {
                refreshingUser = true;
                this.setSelectedTabPanel(getTablePanel());
                refreshingUser = false;
            }
        } catch (Throwable exception) {
            refreshingUser = false;
            handleError(exception);
        }
    }

    /**
     * Returns a new empty Vector on each call, so this frame hands no extra objects to save
     * through this method.
     */
    protected Vector getObjectsToSave() throws Exception {
        return new Vector();
    }

    private String getEncKey() {
        return encKey;
    }

    /**
     * Casts the default graphical-object descriptor to the treatment kind and points it at this
     * frame's main object; the help topic and the type lists in beforeLoad are built from it.
     */
    protected DwgGBObjectTrt buildGBObject() {
        DwgGBObjectTrt gbObject = (DwgGBObjectTrt) DwgGBObjectTrt.getDefaultDwgGBObject();
        gbObject.setMainObject((DwgObject) mainObject);
        return gbObject;
    }

    /**
     * Help topic of the line frames, derived from the selected treatment type.
     */
    protected String buildHelpTopic() {

        // The topic starts as the main object's class name and stays that way when the type combo
        // shows the empty label.
        String sqlTopicName = buildGBObject().getMainObjectClassName();

        if (!getTrtTypeCombo().getSelectedItem().equals(BoundComboBox.nullLabel)) {

            // For the user type the type's display name is appended with spaces turned into
            // underscores, so a type named "My Type" adds "My_Type"; any other type appends one
            // fixed resource suffix.
            if (getTrtTypeCombo().getSelectedItem().toString().equals(DwgGBObjectTrt.trtUserPair.getName())) {

                sqlTopicName = sqlTopicName
                        + getTrtTypeCombo().getSelectedItem().toString().replace(' ', '_');

            } else {

                sqlTopicName = sqlTopicName + decode("");
            }

        }

        return sqlTopicName;
    }

    /**
     * Built once on first call. The fixed 20 by 19 size fits the icon-only button, and the tooltip
     * carries its meaning. If a step fails, the error is reported and the field keeps the partly
     * configured button, because it was assigned before the failing step.
     */
    JButton getMoveUpButton() {
        if (moveUpButton == null) {
            try {
                moveUpButton = new JButton();
                moveUpButton.setName(decode(""));
                moveUpButton.setToolTipText(SnpResEditFrame.getString(decode("")));
                moveUpButton.setText("");
                moveUpButton.setMaximumSize(new Dimension(20, 19));
                moveUpButton.setIcon(new ImageIcon(getClass().getResource(
                        decode(""))));
                moveUpButton.setPreferredSize(new Dimension(20, 19));
                moveUpButton.setMinimumSize(new Dimension(20, 19));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return moveUpButton;
    }

    JButton getMoveDownButton() {
        if (moveDownButton == null) {
            try {
                moveDownButton = new JButton();
                moveDownButton.setName(decode(""));
                moveDownButton.setToolTipText(SnpResEditFrame.getString(decode("")));
                moveDownButton.setText("");
                moveDownButton.setMaximumSize(new Dimension(20, 19));
                moveDownButton.setIcon(new ImageIcon(getClass()
                        .getResource(decode(""))));
                moveDownButton.setPreferredSize(new Dimension(20, 19));
                moveDownButton.setMinimumSize(new Dimension(20, 19));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return moveDownButton;
    }

    /**
     * Label getters share one pattern: created on first use and given a 160 pixel preferred width,
     * so the labels in the detail grid line up.
     */
    private JLabel getNameLabel() {
        if (nameLabel == null) {
            try {
                nameLabel = new JLabel();
                nameLabel.setName(decode(""));
                nameLabel.setPreferredSize(new Dimension(160, 14));
                nameLabel.setText(SnpResEditFrame.getString(decode("")));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return nameLabel;
    }

    private JLabel getTitleLabel() {
        if (titleLabel == null) {
            try {
                titleLabel = new JLabel();
                titleLabel.setName(decode(""));
                titleLabel.setFont(new Font(decode(""),
                        java.awt.Font.BOLD, 12));
                titleLabel.setText(SnpResEditFrame.getString(decode("")));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return titleLabel;
    }

    private JLabel getOrderLabel() {
        if (orderLabel == null) {
            try {
                orderLabel = new JLabel();
                orderLabel.setName(decode(""));
                orderLabel.setPreferredSize(new Dimension(160, 14));
                orderLabel.setText(SnpResEditFrame.getString(decode("")));
                orderLabel.setMinimumSize(new Dimension(160, 14));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return orderLabel;
    }

    private JLabel getTypeLabel() {
        if (typeLabel == null) {
            try {
                typeLabel = new JLabel();
                typeLabel.setName(decode(""));
                typeLabel.setPreferredSize(new Dimension(160, 14));
                typeLabel.setText(SnpResEditFrame.getString(decode("")));
                typeLabel.setMinimumSize(new Dimension(160, 14));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return typeLabel;
    }

    private JLabel getSourceLabel() {
        if (sourceLabel == null) {
            try {
                sourceLabel = new JLabel();
                sourceLabel.setName(decode(""));
                sourceLabel.setPreferredSize(new Dimension(160, 14));
                sourceLabel.setText(SnpResEditFrame.getString(decode("")));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return sourceLabel;
    }

    private JLabel getCommentLabel() {
        if (commentLabel == null) {
            try {
                commentLabel = new JLabel();
                commentLabel.setName(decode(""));
                commentLabel.setText(SnpResEditFrame.getString(decode("")));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return commentLabel;
    }

    private JPanel getMainPanel() {
        if (mainPanel == null) {
            try {
                mainPanel = new JPanel();
                mainPanel.setName(decode(""));
                mainPanel.setLayout(new BorderLayout());
                mainPanel.setBounds(695, 106, 378, 349);
                // Calling the getter here doesn't recurse, because the field is already assigned
                // and the getter returns it; the other lazy getters in this frame rely on the same
                // pattern.
                getMainPanel().add(getTabPane(), decode(""));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return mainPanel;
    }

    private JPanel getDetailPanel() {
        if (detailPanel == null) {
            try {
                detailPanel = new JPanel();
                detailPanel.setName(decode(""));
                detailPanel.setLayout(new GridBagLayout());

                // Grid rows from the top: 0 title, 1 name label, 2 name field, 3 inner panel with
                // the type combo, 5 and 6 the two check boxes, 7 two labels, 8 the source and
                // target technology combos side by side, 9 the source label, 10 the comment text
                // area. Row 4 stays empty. Only the text area has weighty, so it takes all spare
                // height. The add calls decide which component each constraint places; the
                // variable names don't tell.
                GridBagConstraints constraintsnameLabel9 = new GridBagConstraints();
                constraintsnameLabel9.gridx = 0;
                constraintsnameLabel9.gridy = 1;
                constraintsnameLabel9.anchor = GridBagConstraints.WEST;
                constraintsnameLabel9.insets = new Insets(2, 12, 0, 0);

                GridBagConstraints constraintstextField11 = new GridBagConstraints();
                constraintstextField11.gridx = 0;
                constraintstextField11.gridy = 2;
                constraintstextField11.gridwidth = 2;
                constraintstextField11.fill = GridBagConstraints.HORIZONTAL;
                constraintstextField11.anchor = GridBagConstraints.WEST;
                constraintstextField11.weightx = 1.0;
                constraintstextField11.insets = new Insets(0, 12, 0, 12);
                getDetailPanel().add(getNameFieldPanel(), constraintstextField11);

                GridBagConstraints constraintstitleLabel10 = new GridBagConstraints();
                constraintstitleLabel10.gridx = 0;
                constraintstitleLabel10.gridy = 0;
                constraintstitleLabel10.gridwidth = 2;
                constraintstitleLabel10.anchor = GridBagConstraints.WEST;
                constraintstitleLabel10.insets = new Insets(8, 12, 0, 0);
                getDetailPanel().add(getTitleLabel(), constraintstitleLabel10);

                GridBagConstraints constraintsselectButton1 = new GridBagConstraints();
                constraintsselectButton1.gridx = 0;
                constraintsselectButton1.gridy = 9;
                constraintsselectButton1.anchor = GridBagConstraints.WEST;
                constraintsselectButton1.insets = new Insets(4, 12, 0, 6);

                GridBagConstraints constraintslabel1 = new GridBagConstraints();
                constraintslabel1.gridx = 0;
                constraintslabel1.gridy = 7;
                constraintslabel1.anchor = GridBagConstraints.WEST;
                constraintslabel1.insets = new Insets(0, 12, 0, 12);

                GridBagConstraints constraintsselectResource1 = new GridBagConstraints();
                constraintsselectResource1.gridx = 0;
                constraintsselectResource1.gridy = 8;
                constraintsselectResource1.fill = GridBagConstraints.HORIZONTAL;
                constraintsselectResource1.anchor = GridBagConstraints.WEST;
                constraintsselectResource1.weightx = 1.0;
                constraintsselectResource1.insets = new Insets(0, 12, 0, 12);

                GridBagConstraints constraintslabel2 = new GridBagConstraints();
                constraintslabel2.gridx = 1;
                constraintslabel2.gridy = 7;
                constraintslabel2.anchor = GridBagConstraints.WEST;
                constraintslabel2.insets = new Insets(0, 0, 0, 12);

                GridBagConstraints constraintsselectResource2 = new GridBagConstraints();
                constraintsselectResource2.gridx = 1;
                constraintsselectResource2.gridy = 8;
                constraintsselectResource2.fill = GridBagConstraints.HORIZONTAL;
                constraintsselectResource2.anchor = GridBagConstraints.WEST;
                constraintsselectResource2.weightx = 1.0;
                constraintsselectResource2.insets = new Insets(0, 0, 0, 12);

                GridBagConstraints constraintsbfCrossRefProps2 = new GridBagConstraints();
                constraintsbfCrossRefProps2.gridx = 0;
                constraintsbfCrossRefProps2.gridy = 10;
                constraintsbfCrossRefProps2.gridwidth = 2;
                constraintsbfCrossRefProps2.fill = GridBagConstraints.BOTH;
                constraintsbfCrossRefProps2.anchor = GridBagConstraints.WEST;
                constraintsbfCrossRefProps2.weightx = 1.0;
                constraintsbfCrossRefProps2.weighty = 1.0;
                constraintsbfCrossRefProps2.insets = new Insets(0, 12, 4, 12);

                GridBagConstraints constraintsspecialButton3 = new GridBagConstraints();
                constraintsspecialButton3.gridx = 0;
                constraintsspecialButton3.gridy = 5;
                constraintsspecialButton3.gridwidth = 2;
                constraintsspecialButton3.anchor = GridBagConstraints.WEST;
                constraintsspecialButton3.insets = new Insets(2, 12, 0, 4);

                GridBagConstraints constraintstglItemChoiceChkBox01 = new GridBagConstraints();
                constraintstglItemChoiceChkBox01.gridx = 0;
                constraintstglItemChoiceChkBox01.gridy = 6;
                constraintstglItemChoiceChkBox01.anchor = GridBagConstraints.WEST;
                constraintstglItemChoiceChkBox01.insets = new Insets(0, 12, 0, 0);

                GridBagConstraints constraintsinnerPanel14 = new GridBagConstraints();
                constraintsinnerPanel14.gridx = 0;
                constraintsinnerPanel14.gridy = 3;
                constraintsinnerPanel14.gridwidth = 2;
                constraintsinnerPanel14.anchor = GridBagConstraints.WEST;
                constraintsinnerPanel14.fill = GridBagConstraints.HORIZONTAL;

                // The components are added after all constraints are built; the title and name
                // field were added above.
                getDetailPanel().add(getNameLabel(), constraintsnameLabel9);
                getDetailPanel().add(getSourceLabel(), constraintsselectButton1);
                getDetailPanel().add(getTypeLabel(), constraintslabel1);
                getDetailPanel().add(getSourceTechnoCombo(),
                        constraintsselectResource1);
                getDetailPanel().add(getOrderLabel(), constraintslabel2);
                getDetailPanel().add(getTargetTechnoCombo(),
                        constraintsselectResource2);
                getDetailPanel().add(getTextPanel(),
                        constraintsbfCrossRefProps2);
                getDetailPanel().add(getFirstCheckBox(),
                        constraintsspecialButton3);
                getDetailPanel().add(getSecondCheckBox(),
                        constraintstglItemChoiceChkBox01);
                getDetailPanel().add(getInnerPanel(), constraintsinnerPanel14);
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return detailPanel;
    }

    /**
     * Wraps the type panel with 12 pixel side insets and horizontal fill, so it aligns with the
     * other rows of the detail grid.
     */
    private JPanel getInnerPanel() {
        if (innerPanel == null) {
            try {
                innerPanel = new JPanel();
                innerPanel.setName(decode(""));
                innerPanel.setLayout(new GridBagLayout());

                GridBagConstraints constraintstypePanel1 = new GridBagConstraints();
                constraintstypePanel1.gridx = 0;
                constraintstypePanel1.gridy = 0;
                constraintstypePanel1.anchor = GridBagConstraints.WEST;
                constraintstypePanel1.weightx = 1.0;
                constraintstypePanel1.weighty = 1.0;
                constraintstypePanel1.insets = new Insets(0, 12, 0, 12);
                constraintstypePanel1.fill = GridBagConstraints.HORIZONTAL;

                getInnerPanel()
                        .add(getTypePanel(), constraintstypePanel1);
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return innerPanel;
    }

    /**
     * Puts the comment area's scroll pane into the center of a BorderLayout, so it fills grid row
     * 10 of the detail panel.
     */
    private JPanel getTextPanel() {
        if (textPanel == null) {
            try {
                textPanel = new JPanel();
                textPanel.setName(decode(""));
                textPanel.setLayout(new BorderLayout());
                getTextPanel().add(getLineScrollPane(), decode(""));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return textPanel;
    }

    /**
     * Holds the move up, move down, remove and new buttons in that order, left-aligned with 2
     * pixel gaps.
     */
    private JPanel getButtonPanel2() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new JPanel();
                buttonPanel.setName(decode(""));
                buttonPanel.setLayout(getButtonLayout());
                getButtonPanel2().add(getMoveUpButton(),
                        getMoveUpButton().getName());
                getButtonPanel2().add(getMoveDownButton(),
                        getMoveDownButton().getName());
                getButtonPanel2().add(getRemoveButton(),
                        getRemoveButton().getName());
                getButtonPanel2().add(getNewButton2(),
                        getNewButton2().getName());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return buttonPanel;
    }

    /**
     * Builds a new FlowLayout on each call and also stores it in buttonLayout; it is called only
     * once, from the lazy block of getButtonPanel2.
     */
    private FlowLayout getButtonLayout() {
        FlowLayout retValue = null;

        try {
            retValue = buttonLayout = new FlowLayout();
            retValue.setAlignment(FlowLayout.LEFT);
            retValue.setVgap(2);
            retValue.setHgap(2);
        } catch (Throwable exception) {
            handleError(exception);
        }
        return retValue;
    }

    private JPanel getGridPanel() {
        if (gridPanel == null) {
            try {
                gridPanel = new JPanel();
                gridPanel.setName(decode(""));
                gridPanel.setLayout(new BorderLayout());
                getGridPanel().add(getGridScrollPane(), decode(""));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return gridPanel;
    }

    private JPanel getCurrentPanel() {
        return currentPanel;
    }

    /**
     * Three rows: the comment label, the treatment type combo stretched across, and the radio
     * panel, which only the delete type shows.
     */
    private JPanel getTypePanel() {
        if (typePanel == null) {
            try {
                GridBagConstraints constraints = new GridBagConstraints();
                typePanel = new JPanel();
                typePanel.setName(decode(""));
                typePanel.setLayout(new GridBagLayout());

                GridBagConstraints constraintscommentLabel2 = new GridBagConstraints();
                constraintscommentLabel2.gridx = 0;
                constraintscommentLabel2.gridy = 0;
                constraintscommentLabel2.anchor = GridBagConstraints.WEST;
                constraintscommentLabel2.insets = new Insets(2, 0, 0, 0);
                getTypePanel().add(getCommentLabel(),
                        constraintscommentLabel2);

                GridBagConstraints constraintsllc02 = new GridBagConstraints();
                constraintsllc02.gridx = 0;
                constraintsllc02.gridy = 1;
                constraintsllc02.anchor = GridBagConstraints.WEST;
                constraintsllc02.weightx = 1.0;
                constraintsllc02.weighty = 1.0;
                constraintsllc02.fill = GridBagConstraints.HORIZONTAL;
                constraints.gridx = 0;
                constraints.gridy = 2;
                constraints.fill = GridBagConstraints.HORIZONTAL;

                getTypePanel().add(getTrtTypeCombo(), constraintsllc02);
                getTypePanel().add(getRadioPanel(), constraints);
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return typePanel;
    }

    /**
     * Scroll pane around the description area, placed in the text panel.
     */
    private JScrollPane getLineScrollPane() {
        if (lineScrollPane == null) {
            try {
                lineScrollPane = new JScrollPane();
                lineScrollPane.setName(decode(""));
                getLineScrollPane().setViewportView(getCommentArea());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return lineScrollPane;
    }

    /**
     * Scroll pane for the user exit settings grid; scroll bars appear only when the grid outgrows
     * the view.
     */
    private JScrollPane getGridScrollPane() {
        if (gridScrollPane == null) {
            try {
                gridScrollPane = new JScrollPane();
                gridScrollPane.setName(decode(""));
                gridScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                gridScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                getGridScrollPane().setViewportView(getGridTable());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return gridScrollPane;
    }

    /**
     * Scroll pane for the line table; the line table's getter puts its header into this pane.
     */
    private JScrollPane getRowScrollPane() {
        if (rowScrollPane == null) {
            try {
                rowScrollPane = new JScrollPane();
                rowScrollPane.setName(decode(""));
                getRowScrollPane().setViewportView(getLineTable());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return rowScrollPane;
    }

    /**
     * Starts empty; rebuildTabs fills it according to the treatment type.
     */
    private JTabbedPane getTabPane() {
        if (tabPane == null) {
            try {
                tabPane = new JTabbedPane();
                tabPane.setName(decode(""));
                tabPane.setOpaque(true);
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return tabPane;
    }

    /**
     * Bound to the edited treatment through setValue2 and wraps long text at word boundaries; its
     * text is saved as the treatment description by insertTrt and commitEditors.
     */
    private BoundTextArea getCommentArea() {
        if (commentArea == null) {
            try {
                commentArea = new BoundTextArea();
                commentArea.setName(decode(""));
                commentArea.setLineWrap(true);
                commentArea.setEditable2(false);
                commentArea.setWrapStyleWord(true);
                commentArea.setBounds(0, 0, 345, 51);
                commentArea.setLabel(decode(""));
                commentArea.setValue2(getObject());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return commentArea;
    }

    /**
     * Same construction pattern as the move buttons, with zero margins so the icon fills the 20 by
     * 19 button.
     */
    JButton getNewButton2() {
        if (newButton == null) {
            try {
                newButton = new JButton();
                newButton.setName(decode(""));
                newButton.setToolTipText(SnpResEditFrame.getString(decode("")));
                newButton.setText("");
                newButton.setMaximumSize(new Dimension(20, 19));
                newButton.setHorizontalTextPosition(SwingConstants.CENTER);
                newButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                newButton.setIcon(new ImageIcon(getClass().getResource(
                        decode(""))));
                newButton.setPreferredSize(new Dimension(20, 19));
                newButton.setAlignmentX(0.5f);
                newButton.setMargin(new Insets(0, 0, 0, 0));
                newButton.setMinimumSize(new Dimension(20, 19));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return newButton;
    }

    /**
     * Triggers onRemoveRow through eventRouter; removeRow ignores the click when no row is
     * selected.
     */
    JButton getRemoveButton() {
        if (removeButton == null) {
            try {
                removeButton = new JButton();
                removeButton.setName(decode(""));
                removeButton
                        .setToolTipText(SnpResEditFrame.getString(decode("")));
                removeButton.setText("");
                removeButton.setMaximumSize(new Dimension(20, 19));
                removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
                removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                removeButton.setIcon(new ImageIcon(getClass().getResource(
                        decode(""))));
                removeButton.setPreferredSize(new Dimension(20, 19));
                removeButton.setAlignmentX(0.5f);
                removeButton.setMargin(new Insets(0, 0, 0, 0));
                removeButton.setMinimumSize(new Dimension(20, 19));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return removeButton;
    }

    private int getNextMemId() {
        return nextMemId;
    }

    private List getOpenFrames() {
        return openFrames;
    }

    /**
     * First tab for every type except the rename type; it holds the detail panel.
     */
    private JPanel getGeneralTabPanel() {
        if (generalTabPanel == null) {
            try {
                generalTabPanel = new JPanel();
                generalTabPanel.setName(decode(""));
                generalTabPanel.setLayout(new BorderLayout());
                getGeneralTabPanel().add(getDetailPanel(), decode(""));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return generalTabPanel;
    }

    /**
     * Buttons above the line table's scroll pane in a BorderLayout with 2 pixel gaps.
     */
    private JPanel getToolbarPanel() {
        if (toolbarPanel == null) {
            try {
                toolbarPanel = new JPanel();
                toolbarPanel.setName(decode(""));
                toolbarPanel.setLayout(getPanelLayout());
                getToolbarPanel().add(getButtonPanel2(), decode(""));
                getToolbarPanel().add(getRowScrollPane(), decode(""));
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return toolbarPanel;
    }

    private BorderLayout getPanelLayout() {
        BorderLayout retValue = null;

        try {
            retValue = panelLayout = new BorderLayout();
            retValue.setVgap(2);
            retValue.setHgap(2);
        } catch (Throwable exception) {
            handleError(exception);
        }
        return retValue;
    }

    /**
     * Grid that shows the user exit settings; initDataModel gives it a SettingsTableModel.
     */
    private EditorTable getGridTable() {
        if (gridTable == null) {
            try {
                gridTable = new EditorTable();
                gridTable.setName(decode(""));
                // The header goes into the scroll pane's column header, and the viewport uses
                // backing-store scrolling. getGridScrollPane and this getter call each other, but
                // both assign their field before the call, so whichever runs first gets the same
                // pair of objects back.
                getGridScrollPane().setColumnHeaderView(gridTable.getTableHeader());
                getGridScrollPane().getViewport().setScrollMode(
                        JViewport.BACKINGSTORE_SCROLL_MODE);
                gridTable.setBounds(0, 0, 200, 200);
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return gridTable;
    }

    private SnpLineTrt getSelectedLine() {
        return selectedLine;
    }

    /**
     * Check box bound to the treatment through setLabel and setValue2; applyTrtTypeState and
     * updateEnabledState change its editability later, and initComponents shows it only when the
     * type panel is visible.
     */
    private BoundCheckBox getFirstCheckBox() {
        if (firstCheckBox == null) {
            try {
                firstCheckBox = new BoundCheckBox();
                firstCheckBox.setName(decode(""));
                firstCheckBox.setEditable2(false);
                firstCheckBox.setText(SnpResEditFrame.getString(decode("")));
                firstCheckBox.setLabel(decode(""));
                firstCheckBox.setMargin(new Insets(0, 2, 0, 2));
                firstCheckBox.setValue2(getObject());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return firstCheckBox;
    }

    /**
     * Check box whose state applyCheckState reads to decide whether the source technology can be
     * chosen; target and delete types clear it, and new load or save treatments get it selected in
     * updateTypeSelection.
     */
    private BoundCheckBox getSecondCheckBox() {
        if (secondCheckBox == null) {
            try {
                secondCheckBox = new BoundCheckBox();
                secondCheckBox.setName(decode(""));
                secondCheckBox.setText(SnpResEditFrame.getString(decode("")));
                secondCheckBox.setLabel(decode(""));
                secondCheckBox.setMargin(new Insets(0, 2, 0, 2));
                secondCheckBox.setValue2(getObject());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return secondCheckBox;
    }

    /**
     * Shows a null item, so no source technology can be chosen; beforeLoad fills its items from
     * loadTechnoPairs.
     */
    ListComboBox2 getSourceTechnoCombo() {
        if (sourceTechnoCombo == null) {
            try {
                sourceTechnoCombo = new ListComboBox2();
                sourceTechnoCombo.setName(decode(""));
                sourceTechnoCombo.setNullItemShown(true);
                sourceTechnoCombo.setLabelProperty(decode(""));
                sourceTechnoCombo.setCaptionProperty(decode(""));
                sourceTechnoCombo.setName2(SnpResEditFrame
                        .getString(decode("")));
                sourceTechnoCombo.setEmptyLabel(SnpResEditFrame
                        .getString(decode("")));
                sourceTechnoCombo.setMinimumSize(new Dimension(169, 18));
                // All three combos share the static comboClass: whichever combo is built first
                // loads the class by name, and the others reuse that class whatever name they
                // hold. A missing class becomes NoClassDefFoundError, which the outer catch of
                // Throwable still reports.
                Class idClass = comboClass;
                if (idClass == null) {
                    try {
                        idClass = Class.forName(decode(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    comboClass = idClass;
                }
                sourceTechnoCombo.setIdProperty(idClass.getName());
                sourceTechnoCombo.setEditable2(false);
                sourceTechnoCombo.setLabel(decode(""));
                sourceTechnoCombo.setPreferredSize(new Dimension(169, 18));
                sourceTechnoCombo.setRequired(false);
                sourceTechnoCombo.setValue2(getObject());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return sourceTechnoCombo;
    }

    ListComboBox2 getTargetTechnoCombo() {
        if (targetTechnoCombo == null) {
            try {
                targetTechnoCombo = new ListComboBox2();
                targetTechnoCombo.setName(decode(""));
                targetTechnoCombo.setNullItemShown(true);
                targetTechnoCombo.setLabelProperty(decode(""));
                targetTechnoCombo.setCaptionProperty(decode(""));
                targetTechnoCombo.setName2("");
                targetTechnoCombo.setEmptyLabel(SnpResEditFrame
                        .getString(decode("")));
                targetTechnoCombo.setMinimumSize(new Dimension(169, 18));
                Class idClass = comboClass;
                if (idClass == null) {
                    try {
                        idClass = Class.forName(decode(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    comboClass = idClass;
                }
                targetTechnoCombo.setIdProperty(idClass.getName());
                targetTechnoCombo.setEditable2(false);
                targetTechnoCombo.setLabel(decode(""));
                targetTechnoCombo.setPreferredSize(new Dimension(169, 18));
                targetTechnoCombo.setRequired(false);
                targetTechnoCombo.setValue2(getObject());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return targetTechnoCombo;
    }

    /**
     * The only combo marked as required; beforeLoad gives it either the user type list or the full
     * type list.
     */
    ListComboBox2 getTrtTypeCombo() {
        if (trtTypeCombo == null) {
            try {
                trtTypeCombo = new ListComboBox2();
                trtTypeCombo.setName(decode(""));
                Class idClass = comboClass;
                if (idClass == null) {
                    try {
                        idClass = Class.forName(decode(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    comboClass = idClass;
                }
                trtTypeCombo.setIdProperty(idClass.getName());
                trtTypeCombo.setEditable2(false);
                trtTypeCombo.setLabel(decode(""));
                trtTypeCombo.setLabelProperty(decode(""));
                trtTypeCombo.setCaptionProperty(decode(""));
                trtTypeCombo.setName2(SnpResEditFrame
                        .getString(decode("")));
                trtTypeCombo.setPreferredSize(new Dimension(169, 18));
                trtTypeCombo.setRequired(true);
                trtTypeCombo.setMinimumSize(new Dimension(169, 18));
                trtTypeCombo.setValue2(getObject());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return trtTypeCombo;
    }

    /**
     * Returns the name field itself despite the getter's name; input is limited to 50 characters
     * and the field is required.
     */
    private ValueField getNameFieldPanel() {
        if (nameField == null) {
            try {
                nameField = new ValueField();
                nameField.setName(decode(""));
                nameField.setEditable2(false);
                nameField.setMaximumSize(new Dimension(350, 18));
                nameField.setLabel(decode(""));
                nameField.setName2(SnpResEditFrame
                        .getString(decode("")));
                nameField.setPreferredSize(new Dimension(350, 18));
                nameField.setRequired(true);
                nameField.setMinimumSize(new Dimension(350, 18));
                nameField.setMaxLength(50);
                nameField.setValue2(getObject());
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return nameField;
    }

    /**
     * Technology name pairs for the technology combos; a user parameter limits them to the used ones.
     */
    private Vector loadTechnoPairs() throws Exception {

        Vector result = new Vector();

        SnpsUserParam up;

        DwgObject t = (SnpTrt) getObject();

        // The choice between used and all technologies comes from a user parameter; a missing
        // parameter or a null value keeps the full list.
        up = SnpsUserParamList.getInstance()
                .getUserParam(decode(""));

        boolean showOnlyUsed = false;

        if (up != null && up.getValue() != null) {
            showOnlyUsed = up.getValue().equals("");
        }

        Vector techs = new Vector();

        // Each call queries the repository again, so beforeLoad, which fills both technology
        // combos, runs the query twice.
        if (showOnlyUsed) {
            techs = SnpTechno.getUsedTechnoLstWithOSandOthers(t.getSecurityConnection(),
                    t.getSecurityConnection(), t.getSecurityToken());
        } else {
            techs = GeneratedSnpTechno.getObjectLst(null, t.getSecurityConnection(),
                    t.getSecurityConnection(), t.getSecurityToken(),
                    decode(""));
        }

        // Each pair holds the technology's display name and its internal name, in the order the
        // query returned them.
        for (int i = 0; i < techs.size(); i++) {
            result.addElement(new SnpsStringPair(((SnpTechno) techs.elementAt(i)).getTechnoName(),
                    ((SnpTechno) techs.elementAt(i)).getTechIntName()));
        }

        return result;
    }

    public Collection getPendingItems() {
        return pendingItems;
    }

    public UserExitEditor getDataModelValue()
            throws Exception {
        // Built on first call for the user exit origin, the treatment id, the shared pending items
        // and the treatment itself; the field is assigned before the getter is called again, so
        // the setup calls below reach the same editor without recursing.
        if (dataModel == null) {
            setDataModel(new UserExitEditor(getUeOrig(),
                    ((SnpTrt) getObject()).getITrt(), getPendingItems(), ((SnpTrt) getObject())));
            getDataModelValue().setPanel(this);
            getDataModelValue().setTable(getGridTable());
            // The editor is linked to this frame and the grid table before its table model is
            // refreshed.
            getDataModelValue().refreshTableModel();
        }
        return dataModel;
    }

    public SnpTrt getTrt() {
        return (SnpTrt) getObject();
    }

    /**
     * Columns keep their own widths (AUTO_RESIZE_OFF), so a wide line table scrolls sideways in
     * its scroll pane instead of squeezing columns.
     */
    private AutoSizeTable getLineTable() {
        if (lineTable == null) {
            try {
                lineTable = new AutoSizeTable();
                lineTable.setName(decode(""));
                getRowScrollPane().setColumnHeaderView(lineTable.getTableHeader());
                getRowScrollPane().getViewport().setScrollMode(
                        JViewport.BACKINGSTORE_SCROLL_MODE);
                lineTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                lineTable.setBounds(0, 0, 200, 200);
            } catch (Throwable exception) {
                handleError(exception);
            }
        }
        return lineTable;
    }

    /**
     * Looks up the user exit origin by table and column; any exception gives null, which
     * getDataModelValue still passes on to the UserExitEditor.
     */
    private SnpUeOrig getUeOrig() {
        try {
            return SnpUeOrig.getObjectByTableCol(decode(""),
                    decode(""), decode(""), getTrt()
                            .getRepositoryConnection(),
                    getTrt().getSecurityConnection(), getTrt().getSecurityToken());
        } catch (Exception exc) {
        }

        return null;
    }

    /**
     * Every component getter and event wrapper reports errors through this method, which forwards
     * to reportError.
     */
    private void handleError(Throwable exception) {
        reportError(exception);
    }

    /**
     * Makes sure both technology combos offer the empty choice.
     */
    private void ensureNullTechnoItems() throws SecurityAccessException {
        boolean srcFound = false;
        boolean trgFound = false;

        GeneratedSnpTrt t = (SnpTrt) getObject();

        // The null label is looked up by comparing each item's text, so an item that prints as
        // that label also counts as found.
        for (int i = 0; i < getSourceTechnoCombo().getItemCount(); i++) {
            if (getSourceTechnoCombo().getItemAt(i).toString().equals(BoundComboBox.nullLabel)) {
                srcFound = true;
                break;
            }
        }

        for (int i = 0; i < getTargetTechnoCombo().getItemCount(); i++) {
            if (getTargetTechnoCombo().getItemAt(i).toString().equals(BoundComboBox.nullLabel)) {
                trgFound = true;
                break;
            }
        }

        // The null item is added only when the treatment has a type other than the rename type; a
        // treatment with no type leaves both combos unchanged.
        if (!srcFound && t.getTrtType() != null
                && !t.getTrtType().equals(DwgGBObjectTrt.trtRenamePair.getValue())) {
            getSourceTechnoCombo().addItem(BoundComboBox.nullLabel);
        }

        if (!trgFound && t.getTrtType() != null
                && !t.getTrtType().equals(DwgGBObjectTrt.trtRenamePair.getValue())) {
            getTargetTechnoCombo().addItem(BoundComboBox.nullLabel);
        }
    }

    private void applyTrtTypeState() {

        GeneratedSnpTrt t = (SnpTrt) getObject();

        try {

            // The branches compare the stored type value, unlike updateTypeSelection, which
            // compares the display names from the combo.
            String selection = t.getTrtType();

            if (selection != null) {

                getFirstCheckBox().setEditable2(isReadOnly());

                getTargetTechnoCombo().setEditable2(isReadOnly());

                // The extra button is hidden for every type and shown again below only for the
                // user type.
                setExtraButtonVisible(false);

                // Source, load and save types let the second check box decide about the source
                // technology through applyCheckState.
                if (selection.equals(DwgGBObjectTrt.trtSourcePair.getValue())) {
                    getSecondCheckBox().setEditable2(isReadOnly());
                    applyCheckState();
                } else if (selection.equals(DwgGBObjectTrt.trtTargetPair
                        .getValue())) {

                    // Target and delete types clear the second check box and the object's
                    // multi-server value and reset the source combo to the null label.
                    getSecondCheckBox().setSelected(false);
                    t.setKimMultiDserver("");
                    getSecondCheckBox().setEditable2(true);
                    getSourceTechnoCombo().setEditable2(true);
                    getSourceTechnoCombo().setSelectedItem(BoundComboBox.nullLabel);
                } else if (selection.equals(DwgGBObjectTrt.trtLoadPair
                        .getValue())) {
                    getSecondCheckBox().setEditable2(isReadOnly());
                    applyCheckState();
                } else if (selection.equals(DwgGBObjectTrt.trtSavePair.getValue())) {
                    getSecondCheckBox().setEditable2(isReadOnly());
                    applyCheckState();
                } else if (selection.equals(DwgGBObjectTrt.trtDeletePair
                        .getValue())) {

                    getSecondCheckBox().setSelected(false);
                    t.setKimMultiDserver("");
                    getSecondCheckBox().setEditable2(true);
                    getSourceTechnoCombo().setEditable2(true);
                    getSourceTechnoCombo().setSelectedItem(BoundComboBox.nullLabel);
                } else if (selection.equals(DwgGBObjectTrt.trtUserPair.getValue())) {
                    // For the user type the extra button shows only when checkPassword passes.
                    setExtraButtonVisible(checkPassword(decode("")));
                }

            } else {

                // With no type both check boxes are cleared and the source combo falls back to the
                // null label.
                getSecondCheckBox().setSelected(false);
                getFirstCheckBox().setSelected(false);

                getSecondCheckBox().setEditable2(true);
                getFirstCheckBox().setEditable2(true);

                getSourceTechnoCombo().setEditable2(true);
                getSourceTechnoCombo().setSelectedItem(BoundComboBox.nullLabel);

                getTargetTechnoCombo().setEditable2(true);

                setExtraButtonVisible(false);

            }
        } catch (SecurityAccessException exc) {
            this.reportError(exc);
        }

    }

    /**
     * A selected second check box leaves the source technology choosable according to isReadOnly;
     * otherwise the source combo is reset to the null label.
     */
    private void applyCheckState() {

        if (getSecondCheckBox().isSelected()) {
            getSourceTechnoCombo().setEditable2(isReadOnly());
        } else {
            getSourceTechnoCombo().setEditable2(true);
            getSourceTechnoCombo().setSelectedItem(BoundComboBox.nullLabel);
        }

    }

    private void registerListeners() throws Exception {

        // Does nothing while the superclass reports an update in progress.
        if (isUpdating()) {
            return;
        }

        getLineTable().addMouseListener(this);

        // The extra button listener is created and attached once per frame, so rebuilds don't add
        // it again.
        if (lineListener == null) {
            lineListener = new OpenDialogAction(this);

            addExtraButtonListener(lineListener);
        }

        addPropertyChangeListener(eventRouter);

        getTrtTypeCombo().addActionListener(eventRouter);
        getMoveUpButton().addActionListener(eventRouter);
        getMoveDownButton().addActionListener(eventRouter);
        getRemoveButton().addActionListener(eventRouter);
        getNewButton2().addActionListener(eventRouter);
        getCommentArea().addKeyListener(eventRouter);
        getSecondCheckBox().addActionListener(eventRouter);

        // The current panel has to be set before the bottom panel, because setBottomPanel adds the
        // main panel into it.
        initCurrentPanel();
        initBottomPanel();

        refreshRightPanel();
        refreshTopLeftPanel();
        refreshGeneralPanel();

    }

    private void initComponents() {
        try {
            // First phase: size and listeners. A failure here is reported and the second phase
            // still runs.
            setName(decode(""));
            setPreferredSize(new Dimension(400, 440));
            setSize(584, 440);
            setMinimumSize(new Dimension(400, 440));

            registerListeners();

        } catch (Throwable exception) {
            handleError(exception);
        }

        try {
            // Tabs are rebuilt before anything is loaded, because the tab set depends on the
            // treatment type.
            rebuildTabs();

            SnpTrt t = (SnpTrt) getObject();

            try {
                // Fills the versions table with the previous versions of the treatment; if the
                // lookup fails the table keeps its old model and nothing is reported.
                ReadOnlyColumnsTableModel tm = new ReadOnlyColumnsTableModel(
                        SnpVersion.getPreviousVersionVector(t, t.getRepositoryConnection(),
                                t.getSecurityConnection(), t.getSecurityToken()), true, null);

                getSortableTable().setModel(tm);

            } catch (Exception exc) {
            }

            // The change list is emptied and then refilled with all dependents, but only for a
            // stored treatment; a new treatment (null id) ends with an empty list.
            RefRegistry r = getChangeList();

            r.clearAll();

            if (!t.getITrt().isIsNull()) {

                r.addAll(DependencyCollector.collectAllDependents(t));
            }

            // A stored treatment the user has no rights on gets an error message, a disabled OK
            // button and read-only mode, and its lines, content and user exit model are not loaded
            // at all.
            if (!((SnpTrt) getObject()).getITrt().isIsNull()
                    && !((SnpTrt) getObject()).checkRigths()) {
                JOptionPane.showMessageDialog(this, SnpResEditFrame
                        .getString(decode("")), SnpResEditFrame
                        .getString(decode("")),
                        JOptionPane.ERROR_MESSAGE);
                getOkButton().setEnabled(false);

                setReadOnly(true);
                updateEnabledState();
            }

            else {

                // Type state first, then content and lines; the null technology items are checked
                // after loading, and the user exit model is rebuilt from scratch by clearing the
                // field before initDataModel.
                applyTrtTypeState();

                loadContent();
                loadLines();
                getLineController().setObject((DwgObject) this.getObject());
                ensureNullTechnoItems();

                dataModel = null;
                initDataModel();

                // The first check box follows the type panel's visibility.
                getFirstCheckBox().setVisible(getTypePanel().isVisible());
            }

            // Adds a TableCloseAdapter on every run, including each rebuild.
            this.addInternalFrameListener(new TableCloseAdapter(this));

        }

        catch (Throwable exception) {
            handleError(exception);
        }
        // Runs after both phases, even when they failed.
        getTrtTypeCombo().setEditable2(true);
    }

    /**
     * Updates the other treatments of the project that match this one by technologies, type and multi-server flag.
     */
    private void updateKmTechnoLinks() throws Exception {

        SnpTrt trt = (SnpTrt) getObject();

        // Four branches cover each combination of set and unset source and target technologies.
        // Each branch builds a filter from the technologies that are set plus the type and
        // multi-server value, excluding this treatment by its id and matching its project through
        // the two parameters.
        if (trt.getKmSrcTechno() != null && trt.getKmTechno() != null) {

            for (Iterator it = SnpTrt.getObjectLstCL(
                    new SnpsParam[] {
                            new SnpsParam(trt.getITrt(), 2,
                                    decode("")),
                            new SnpsParam(trt.getIProject(), 2,
                                    decode("")) },
                    trt.getRepositoryConnection(),
                    trt.getSecurityConnection(),
                    trt.getSecurityToken(),
                    new StringBuffer(decode(""))
                            .append(trt.getKmSrcTechno()).append(decode(""))
                            .append(trt.getKmTechno()).append(decode(""))
                            .append(trt.getTrtType()).append(decode(""))
                            .append(trt.getKimMultiDserver()).append("").toString())
                    .iterator(); it.hasNext();) {

                SnpTrt trt_1 = (SnpTrt) it.next();

                // One field is set on each match through setStringIfDifferent, and the row is
                // written with update only when its current state is 2.
                trt_1.setStringIfDifferent(decode(""), "");

                if (trt_1.getCurrentState() == 2) {
                    trt_1.update();
                }
            }
        } else if (trt.getKmSrcTechno() == null && trt.getKmTechno() != null) {

            for (Iterator it = SnpTrt.getObjectLstCL(
                    new SnpsParam[] {
                            new SnpsParam(trt.getITrt(), 2,
                                    decode("")),
                            new SnpsParam(trt.getIProject(), 2,
                                    decode("")) },
                    trt.getRepositoryConnection(),
                    trt.getSecurityConnection(),
                    trt.getSecurityToken(),
                    new StringBuffer(decode(""))
                            .append(trt.getKmTechno()).append(decode(""))
                            .append(trt.getTrtType()).append(decode(""))
                            .append(trt.getKimMultiDserver()).append("").toString())
                    .iterator(); it.hasNext();) {

                SnpTrt trt_1 = (SnpTrt) it.next();

                // Here the filter only names the target technology, so matches with a source
                // technology are skipped in Java.
                if (trt_1.getKmSrcTechno() == null) {

                    trt_1.setStringIfDifferent(decode(""), "");
                    if (trt_1.getCurrentState() == 2) {
                        trt_1.update();
                    }
                }
            }
        } else if (trt.getKmSrcTechno() != null && trt.getKmTechno() == null) {

            for (Iterator it = SnpTrt.getObjectLstCL(
                    new SnpsParam[] {
                            new SnpsParam(trt.getITrt(), 2,
                                    decode("")),
                            new SnpsParam(trt.getIProject(), 2,
                                    decode("")) },
                    trt.getRepositoryConnection(),
                    trt.getSecurityConnection(),
                    trt.getSecurityToken(),
                    new StringBuffer(decode(""))
                            .append(trt.getKmSrcTechno()).append(decode(""))
                            .append(trt.getTrtType()).append(decode(""))
                            .append(trt.getKimMultiDserver()).append("").toString())
                    .iterator(); it.hasNext();) {

                SnpTrt trt_1 = (SnpTrt) it.next();

                // Here the filter only names the source technology, so matches with a target
                // technology are skipped in Java.
                if (trt_1.getKmTechno() == null) {

                    trt_1.setStringIfDifferent(decode(""), "");
                    if (trt_1.getCurrentState() == 2) {
                        trt_1.update();
                    }
                }
            }
        } else if (trt.getKmSrcTechno() == null && trt.getKmTechno() == null) {

            for (Iterator it = SnpTrt.getObjectLstCL(
                    new SnpsParam[] {
                            new SnpsParam(trt.getITrt(), 2,
                                    decode("")),
                            new SnpsParam(trt.getIProject(), 2,
                                    decode("")) },
                    trt.getRepositoryConnection(),
                    trt.getSecurityConnection(),
                    trt.getSecurityToken(),
                    new StringBuffer(decode(""))
                            .append(trt.getTrtType()).append(decode(""))
                            .append(trt.getKimMultiDserver()).append("").toString())
                    .iterator(); it.hasNext();) {

                SnpTrt trt_1 = (SnpTrt) it.next();

                // Only matches with neither technology are changed, in line with this treatment
                // having none.
                if (trt_1.getKmTechno() == null && trt_1.getKmSrcTechno() == null) {

                    trt_1.setStringIfDifferent(decode(""), "");
                    if (trt_1.getCurrentState() == 2) {
                        trt_1.update();
                    }
                }
            }
        }
        // Commits directly on the repository's database connection, also when no row matched.
        trt.getRepositoryConnection().getConnectConnection().getdBConnection()
                .commit();
    }

    protected void insertTrt() throws Exception {

        SnpTrt trt = (SnpTrt) getObject();

        // The new id is set first, so the description text, the insert and the line save below all
        // work with it.
        trt.setITrt(trt.computeNextId());

        SnpOrigTxt txt = SnpOrigTxt.getSnpTrtDescOrig(
                trt.getRepositoryConnection(),
                trt.getSecurityConnection(), trt.getSecurityToken());

        String newText = null;

        // A rename-type treatment takes its text from the description panel's SQL, and no text is
        // saved when that panel was never built; any other type takes the comment area's text.
        if (trt.getTrtType() != null
                && trt.getTrtType().equals(DwgGBObjectTrt.trtRenamePair.getValue())) {
            if (specialPanel != null) {
                newText = specialPanel.getSql();
            }
        } else {
            newText = getCommentArea().getText();
        }

        if (newText != null) {

            trt.setITxtTrtTxt(SnpTxt.setString(trt.getITxtTrtTxt(), newText, txt, trt
                    .getRepositoryConnection(), trt.getSecurityConnection(), trt.getSecurityToken()));
        }

        // The treatment row is inserted before the user exits and lines are saved.
        trt.insert();

        if (trt.getKmDefault() != null && trt.getKmDefault().equals("")) {
            updateKmTechnoLinks();

        }

        // User exit changes are applied, then the line table writes its rows against the treatment
        // and forgets its deleted rows.
        getDataModelValue().applyAll();

        DwgTableModel tm = (DwgTableModel) getLineTable().getModel();

        tm.saveChanges(trt);
        tm.clearDeletedObjects();

    }

    /**
     * Returns false in every case, so the button states in updateEnabledState depend only on
     * isReadOnly.
     */
    private boolean isReadOnly2() {
        return false;
    }

    public void openNewLine(ActionEvent event) {

        try {
            // A null line makes createLineTrt build a fresh line for this treatment.
            openLineFrame(null, false, false);
        } catch (Exception tze) {
            ErrorDialogs.showError(tze, this, SnpResEditFrame
                    .getString(decode("")));
        }

    }

    public void onRemoveRow(ActionEvent event) {
        // With no selected row getSelectedRow returns -1, which removeRow ignores.
        removeRow(getLineTable().getSelectedRow());
    }

    public void checkAndShowEditDialog() throws Exception {

        // With unsaved changes the user must agree to save first; any answer but Yes, including
        // closing the dialog, returns without executing.
        if (isApplyEnabled()) {
            int option = JOptionPane.showConfirmDialog(this, confirmMessage,
                    SnpResEditFrame.getString(decode("")),
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (option != JOptionPane.YES_OPTION) {
                return;
            } else {
                confirmClose();
            }
        }

        ExecuteDialog d = new ExecuteDialog(
                this,
                (SnpTrt) getObject(),
                SnpResEditFrame.getString(decode("")));

        // The treatment is executed only when the execute dialog returns 0.
        if (d.showDialog() == 0) {
            d.executeTrt();
        }
    }

    public void onCancel(ActionEvent e) {
        try {
            // Line frames are closed before cancelling; a veto from a line frame or from the
            // superclass ends the cancel without a message.
            closeAllFrames();
            super.onCancel(e);
        } catch (PropertyVetoException exc) {
        }
    }

    private void moveRowDown() throws Exception {
        // With no selection idx is -1, and on the last row idx + 1 is past the end; swapRows
        // ignores both, so with 3 rows and row 2 selected nothing moves.
        int idx = getLineTable().getSelectedRow();

        swapRows(idx, idx + 1);
    }

    private void moveRowUp() throws Exception {
        // On the first row idx - 1 is -1, which swapRows ignores.
        int idx = getLineTable().getSelectedRow();

        swapRows(idx, idx - 1);
    }

    public static void main(String[] args) {
        try {
            JFrame aJFrame = new JFrame();
            TrtEditFrame aLineTrtBrowserFrame;

            aLineTrtBrowserFrame = new TrtEditFrame();

            // The size is set before show and enlarged by the window insets after, so the content
            // area keeps the frame's own size; the insets are known only once the window is shown.
            aJFrame.setContentPane(aLineTrtBrowserFrame);
            aJFrame.setSize(aLineTrtBrowserFrame.getSize());
            aJFrame.addWindowListener(new ExitOnCloseListener());
            aJFrame.show();
            Insets insets = aJFrame.getInsets();
            aJFrame.setSize(aJFrame.getWidth() + insets.left + insets.right, aJFrame.getHeight()
                    + insets.top + insets.bottom);
            aJFrame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println(decode(""));
            exception.printStackTrace(System.out);
        }
    }

    public void mouseClicked(MouseEvent event) {
    }

    public void mouseEntered(MouseEvent event) {
    }

    public void mouseExited(MouseEvent event) {
    }

    public void mousePressed(MouseEvent event) {
        // A double press on a row opens that line in a line frame; presses outside the rows are
        // ignored.
        if (event.getClickCount() == 2) {
            SnpLineTrt l = lineAtMouse(event);

            if (l != null) {
                try {
                    openLineFrame(l, false, false);
                } catch (Exception tze) {
                    ErrorDialogs.showError(tze, this, SnpResEditFrame
                            .getString(decode("")));

                }
            }

        }
    }

    public void mouseReleased(MouseEvent event) {

        // The popup opens only on a single-click release that the platform reports as a popup
        // trigger.
        if (event.isPopupTrigger() && event.getClickCount() == 1) {
            showPopupMenu2(event);
        }

    }

    protected void rebuild() {
        // The superclass rebuild runs first, then the whole component setup runs again for the
        // current object.
        super.rebuild();

        initComponents();

    }

    /**
     * Rebuilds the tabs for the current treatment type and reselects the previously selected tab by title.
     */
    private void rebuildTabs() throws SecurityAccessException {
        String currTabTitle = null;
        // The selected tab is remembered by title, because the tab set differs between types and
        // indexes shift.
        if (getTabPane().getSelectedIndex() != -1) {
            currTabTitle = getTabPane().getTitleAt(
                    getTabPane().getSelectedIndex());
        }
        getTabPane().removeAll();

        GeneratedSnpTrt trt = (SnpTrt) getObject();

        // The rename type gets only the description panel tab before the common tabs; every other
        // type gets the general, line and user exit tabs.
        if (trt.getTrtType() != null
                && trt.getTrtType().equals(DwgGBObjectTrt.trtRenamePair.getValue())) {
            specialPanel = new TrtDescriptionPanel(this);
            getTabPane().addTab(SnpResEditFrame.getString(decode("")),
                    SnpsSwingUtilities.createStandardCenteredPane(specialPanel));
        } else {
            getTabPane().addTab(SnpResEditFrame.getString(decode("")),
                    getGeneralTabPanel());
            getTabPane().addTab(SnpResEditFrame.getString(decode("")),
                    getToolbarPanel());
            getTabPane().addTab(SnpResEditFrame.getString(decode("")),
                    getGridPanel());
            if (trt.getTrtType() != null
                    && trt.getTrtType().equals(DwgGBObjectTrt.trtUserPair.getValue())) {
                // The user type also gets the line controller tab, and a versions tab only when
                // the license key is valid; a failed license check just leaves out that tab, while
                // other errors are reported.
                getTabPane().addTab(
                        SnpResEditFrame.getString(decode("")),
                        getLineController());

                try {

                    DwgLicenseChecker.verifyLicenseKey(
                            decode(""),
                            ((DwgObject) getObject()).getSecurityConnection(),
                            ((DwgObject) getObject()).getSecurityConnection()
                                    .getSecurityToken());
                    getTabPane().addTab(
                            SnpResEditFrame.getString(decode("")),
                            getVersionsComponent());

                } catch (LicenseValidationException lve) {

                } catch (Exception exc) {
                    reportError(exc);
                }
            }
        }

        // Five tabs are added for every type, after the type-specific ones.
        getTabPane().addTab(SnpResEditFrame.getString(decode("")),
                getMemoEditor());
        getTabPane().addTab(SnpResEditFrame.getString(decode("")),
                getHistoryPanel());
        getTabPane().addTab(SnpResEditFrame.getString(decode("")),
                getFormPanel());
        getTabPane().addTab(SnpResEditFrame.getString(decode("")),
                getSplitPanel());
        getTabPane().addTab(SnpResEditFrame.getString(decode("")),
                getTablePanel());

        // The old tab is selected again only if a tab with the same title exists in the new set;
        // otherwise the tab pane chooses.
        if (currTabTitle != null) {
            int currTabIndex = findTabIndex(currTabTitle);
            if (currTabIndex != -1) {
                getTabPane().setSelectedIndex(currTabIndex);
            }
        }
    }

    private void updateEnabledState() throws Exception {
        getNameFieldPanel().setEditable2(isReadOnly());
        getFirstCheckBox().setEditable2(isReadOnly());

        getTargetTechnoCombo().setEditable2(isReadOnly());
        getTrtTypeCombo().setEditable2(isReadOnly());

        getCommentArea().setEditable2(isReadOnly());

        // The four row buttons are enabled only when the frame isn't read-only.
        getRemoveButton().setEnabled(!isReadOnly() && !isReadOnly2());
        getNewButton2().setEnabled(!isReadOnly() && !isReadOnly2());
        getMoveUpButton().setEnabled(!isReadOnly() && !isReadOnly2());
        getMoveDownButton().setEnabled(!isReadOnly() && !isReadOnly2());

    }

    private void setEncKey(String t) {
        encKey = t;
    }

    private void setCurrentPanel(JPanel panel) {
        // Assigns only when the panel differs; nothing else happens here.
        if (currentPanel != panel) {

            try {
                currentPanel = panel;

            } catch (Throwable exception) {
                handleError(exception);
            }
        }
    }

    private void setNextMemId(int nextId) {
        nextMemId = nextId;
    }

    public void loadObject(Object anObject, boolean readOnly) {
        try {
            // Line frames belonging to the previous object are closed before the new object loads;
            // a veto from a line frame ends the load without a message.
            closeAllFrames();
            super.loadObject(anObject, readOnly);
        } catch (PropertyVetoException exc) {
        }
    }

    private void setSelectedTabPanel(JPanel panel) {
        // Only a changed panel is stored and passed to the layout step.
        if (selectedTabPanel != panel) {
            try {
                selectedTabPanel = panel;

                layoutGeneral(selectedTabPanel);

            } catch (Throwable exception) {
                handleError(exception);
            }
        }
    }

    private void setTopLeftPanel(JPanel panel) {
        if (topLeftPanel != panel) {
            try {
                topLeftPanel = panel;

                layoutTopLeft(topLeftPanel);

            } catch (Throwable exception) {
                handleError(exception);
            }
        }

    }

    private void setTopRightPanel(JPanel panel) {
        if (topRightPanel != panel) {
            try {
                topRightPanel = panel;

                layoutTopRight(topRightPanel);

            } catch (Throwable exception) {
                handleError(exception);
            }
        }

    }

    private void setSelectedLine(SnpLineTrt l) {
        selectedLine = l;
    }

    public void setDataModel(UserExitEditor newDataModel) {
        dataModel = newDataModel;
    }

    private void setBottomPanel(JPanel panel) {
        // A new panel is added to the current panel on each change; the same panel again is
        // ignored.
        if (bottomPanel != panel) {
            try {
                bottomPanel = panel;

                addToCurrentPanel(bottomPanel);

            } catch (Throwable exception) {
                handleError(exception);
            }
        }

    }

    /**
     * Wraps the line's user exits into entries of the user exit table and stores them on the line.
     */
    List buildUserExitRows(SnpLineTrt line) throws SecurityAccessException, Exception {

        SnpTrt t = (SnpTrt) getObject();

        List result = new Vector();

        // User exits of the treatment are fetched fresh each time.
        t.getLinkTrtUserExit().setInstanceRetrieve(true);

        List ues = t.getLinkTrtUserExit().getInstanceLst();

        List currentUes = line.getLinkLineTrtLineTrtUe().getInstanceLst();

        // A treatment with no user exits returns an empty list and leaves the line's link list
        // untouched.
        if (!ues.isEmpty()) {

            // A line whose links were already wrapped here returns those entries, so building
            // twice doesn't wrap twice.
            if (!currentUes.isEmpty() && currentUes.get(0) instanceof UserExitEntry) {
                result.addAll(currentUes);
                return result;
            }

            for (Iterator it = ues.iterator(); it.hasNext();) {

                SnpUserExit ue = (SnpUserExit) it.next();

                // Only user exits of USER_EXIT_TYPE_1 become rows; others are skipped.
                if (ue.getUeType().equals(DwgGBObjectUserExit.USER_EXIT_TYPE_1.getValue())) {

                    SnpLineTrtUe lineUe = null;

                    // An existing link with the same user exit id makes the entry checked. For
                    // example, user exits A and B with the line linked only to B give A unchecked
                    // with a new link and B checked with its existing link.
                    for (Iterator jt = currentUes.iterator(); jt.hasNext();) {
                        SnpLineTrtUe cue = (SnpLineTrtUe) jt.next();

                        if (cue.getIUserExit().equals(ue.getIUserExit())) {

                            lineUe = cue;
                            break;
                        }
                    }

                    boolean checked = lineUe != null;

                    if (!checked)

                    {
                        // The new link copies the line's treatment id and order, so it can be
                        // inserted later if the user checks it.
                        lineUe = new SnpLineTrtUe(line.getSecurityToken());
                        lineUe.setRepositoryConnection(line.getRepositoryConnection());
                        lineUe.setSecurityConnection(line.getSecurityConnection());
                        lineUe.setITrt(line.getITrt());
                        lineUe.setOrdTrt(line.getOrdTrt());
                        lineUe.setIUserExit(ue.getIUserExit());
                    }

                    result.add(new UserExitEntry(ue, lineUe, checked));
                }
            }

            // The entries replace the line's link list and retrieval is turned off, so later reads
            // of the link use these entries and don't query again.
            line.getLinkLineTrtLineTrtUe().setInstanceLst((Vector) result);
            line.getLinkLineTrtLineTrtUe().setInstanceRetrieve(false);
        }

        return result;
    }

    private void closeAllFrames() throws PropertyVetoException {

        // Iterates over a copy, so the list may change while the frames close; a veto stops the
        // loop and propagates.
        List listOpenFrames = new Vector();

        listOpenFrames.addAll(getOpenFrames());

        for (Iterator fit = listOpenFrames.iterator(); fit.hasNext();) {

            ((LineTrtEditFrame) fit.next()).setClosed(true);
        }

    }

    void removeLineFrame(SnpLineTrt l) {

        // Frames are matched by object identity, and only the first match is removed.
        for (Iterator fit = getOpenFrames().iterator(); fit.hasNext();) {
            if (((ObjectEditFrame) fit.next()).getObject() == l) {
                fit.remove();
                break;
            }
        }

    }

    public void updateTypeSelection() {
        // Reads the display name from the combo and returns when nothing is selected.
        String trtType = (String) getTrtTypeCombo().getSelectedItem();

        if (trtType == null) {
            return;
        }

        GeneratedSnpTrt t = (SnpTrt) getObject();

        try {
            if (trtType != null) {
                // For a new treatment (null id) the load and save types preselect the second check
                // box and the source type clears it; each also resets the multi-server value.
                // Stored treatments are left alone.
                if (trtType.equals(DwgGBObjectTrt.trtLoadPair.getName())) {
                    if (t.getITrt().isIsNull()) {
                        getSecondCheckBox().setSelected(true);
                        t.setKimMultiDserver("");
                    }
                } else if (trtType.equals(DwgGBObjectTrt.trtSavePair.getName())) {
                    if (t.getITrt().isIsNull()) {
                        getSecondCheckBox().setSelected(true);
                        t.setKimMultiDserver("");
                    }
                } else if (trtType.equals(DwgGBObjectTrt.trtSourcePair.getName())) {
                    if (t.getITrt().isIsNull()) {
                        getSecondCheckBox().setSelected(false);
                        t.setKimMultiDserver("");
                    }
                }

            }

        } catch (SecurityAccessException exc) {
        }

        // Unlike ensureNullTechnoItems, the null item is added to both combos whatever the type.
        boolean srcFound = false;
        boolean trgFound = false;

        for (int i = 0; i < getSourceTechnoCombo().getItemCount(); i++) {
            if (getSourceTechnoCombo().getItemAt(i).toString().equals(BoundComboBox.nullLabel)) {
                srcFound = true;
                break;
            }
        }

        if (!srcFound) {
            getSourceTechnoCombo().addItem(BoundComboBox.nullLabel);
        }

        for (int i = 0; i < getTargetTechnoCombo().getItemCount(); i++) {
            if (getTargetTechnoCombo().getItemAt(i).toString().equals(BoundComboBox.nullLabel)) {
                trgFound = true;
                break;
            }
        }

        if (!trgFound) {
            getTargetTechnoCombo().addItem(BoundComboBox.nullLabel);
        }

        if (getTrtTypeCombo().getSelectedItem() != null) {
            // With the null label selected the four row buttons are disabled; otherwise they
            // follow isReadOnly.
            if (getTrtTypeCombo().getSelectedItem().equals(BoundComboBox.nullLabel)) {
                getMoveUpButton().setEnabled(false);
                getMoveDownButton().setEnabled(false);
                getRemoveButton().setEnabled(false);
                getNewButton2().setEnabled(false);
            } else {
                getMoveUpButton().setEnabled(!isReadOnly());
                getMoveDownButton().setEnabled(!isReadOnly());
                getRemoveButton().setEnabled(!isReadOnly());
                getNewButton2().setEnabled(!isReadOnly());
            }
        }

        if (trtType != null) {
            // The radio panel is visible only for the delete type.
            if (trtType.equals(DwgGBObjectTrt.trtDeletePair.getName())) {
                getRadioPanel().setVisible(true);
            } else {
                getRadioPanel().setVisible(false);
            }
        }
    }

    private void initDataModel() {

        try {
            // The grid shows the user exit editor through a SettingsTableModel that follows the
            // frame's read-only flag; a failure is only printed to standard error.
            SettingsTableModel model = new SettingsTableModel(getDataModelValue());
            model.setReadOnly(isReadOnly());
            getGridTable().setModel(model);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Copies a line; a nested copy gets a new memory id, a unique SQL name and fresh user exit links.
     */
    private SnpLineTrt copyLine(SnpLineTrt line, boolean nested) throws Exception {

        // Every column value is copied first; the block after it decides whether the copy keeps
        // the line's identity.
        SnpLineTrt newLine = new SnpLineTrt(line.getSecurityToken());
        newLine.setRepositoryConnection(line.getRepositoryConnection());
        newLine.setSecurityConnection(line.getSecurityConnection());

        newLine.setITrt(line.getITrt());
        newLine.setIndErr(line.getIndErr());
        newLine.setLogLevDet(line.getLogLevDet());
        newLine.setIndLogNb(line.getIndLogNb());

        newLine.setDefTechno(line.getDefTechno());
        newLine.setDefContextCode(line.getDefContextCode());
        newLine.setDefLschemaName(line.getDefLschemaName());
        newLine.setDefConnectId(line.getDefConnectId());
        newLine.setDefIndCommit(line.getDefIndCommit());
        newLine.setDefIsolLevel(line.getDefIsolLevel());
        newLine.setDefPlanComp(line.getDefPlanComp());

        newLine.setColTechno(line.getColTechno());
        newLine.setColContextCode(line.getColContextCode());
        newLine.setColLschemaName(line.getColLschemaName());
        newLine.setColConnectId(line.getColConnectId());
        newLine.setColIsolLevel(line.getColIsolLevel());
        newLine.setColIndCommit(line.getColIndCommit());
        newLine.setColPlanComp(line.getColPlanComp());

        newLine.setKcmPk(line.getKcmPk());
        newLine.setKcmJoin(line.getKcmJoin());
        newLine.setKcmCond(line.getKcmCond());
        newLine.setKcmAk(line.getKcmAk());
        newLine.setKcmNull(line.getKcmNull());
        newLine.setKcmErrDel(line.getKcmErrDel());
        newLine.setKlmAfterInt(line.getKlmAfterInt());

        newLine.setAlwaysExe(line.getAlwaysExe());

        newLine.setKxmUsed(line.getKxmUsed());

        newLine.setFirstDate(line.getFirstDate());
        newLine.setFirstUser(line.getFirstUser());
        newLine.setLastUser(line.getLastUser());
        newLine.setLastDate(line.getLastDate());

        newLine.setKimJrn(line.getKimJrn());
        newLine.setKimJrnPop(line.getKimJrnPop());
        newLine.setKjmCreate(line.getKjmCreate());
        newLine.setKjmDrop(line.getKjmDrop());
        newLine.setKjmSubscribe(line.getKjmSubscribe());
        newLine.setKjmUnsubscribe(line.getKjmUnsubscribe());
        newLine.setKlmJrn(line.getKlmJrn());
        newLine.setKjmSetInstall(line.getKjmSetInstall());
        newLine.setKjmSetUninstall(line.getKjmSetUninstall());
        newLine.setKjmExtend(line.getKjmExtend());
        newLine.setKjmPurge(line.getKjmPurge());
        newLine.setKjmLock(line.getKjmLock());
        newLine.setKjmUnlock(line.getKjmUnlock());
        newLine.setKjmTableOrder(line.getKjmTableOrder());

        newLine.setDefTxt(line.getDefTxt());
        newLine.setDefTxtChanged(line.isDefTxtChanged());

        newLine.setColTxt(line.getColTxt());
        newLine.setColTxtChanged(line.isColTxtChanged());

        if (!nested) {
            // A plain copy keeps the order, the in-memory id, the text ids, the state and the SQL
            // name, so it stands for the same row; its user exit list is copied only when it is
            // already in memory (retrieval off).
            newLine.setOrdTrt(line.getOrdTrt());

            newLine.setUniqueMemID(line.getUniqueMemID());

            newLine.setDefITxt(line.getDefITxt());
            newLine.setColITxt(line.getColITxt());

            newLine.setInitialState(line.getCurrentState());

            newLine.setSqlName(line.getSqlName());

            if (!line.getLinkLineTrtLineTrtUe().isInstanceRetrieve()) {
                Vector instances = new Vector();
                instances.addAll(line.getLinkLineTrtLineTrtUe().getInstanceLst());
                newLine.getLinkLineTrtLineTrtUe().setInstanceLst(instances);
                newLine.getLinkLineTrtLineTrtUe().setInstanceRetrieve(false);
            }

        } else {
            // A nested copy takes the next in-memory id (with the counter at 5 it gets 5 and the
            // counter moves to 6) and marks both texts as changed, so they are saved as new texts
            // because no text ids are copied.
            newLine.setUniqueMemID(getNextMemId());
            setNextMemId(getNextMemId() + 1);
            newLine.setDefTxtChanged(true);
            newLine.setColTxtChanged(true);

            // The SQL name is made unique among the names of all current rows, within
            // SQL_NAME_LENGTH characters.
            newLine.setSqlName(DwgDuplicator.uniqueName(line.getSqlName(), collectSqlNames(),
                    SQL_NAME_LENGTH));

            Vector oldInstances = new Vector();

            oldInstances.addAll(line.getLinkLineTrtLineTrtUe().getInstanceLst());

            Vector newInstances = new Vector();

            // Each link is rebuilt with no order, keeping the treatment and user exit ids; wrapped
            // entries keep their user exit and checked state around the new link.
            for (Iterator mit = oldInstances.iterator(); mit.hasNext();) {
                Object m = mit.next();

                if (m instanceof SnpLineTrtUe) {
                    SnpLineTrtUe lineUe = new SnpLineTrtUe(line.getSecurityToken());
                    lineUe.setRepositoryConnection(line.getRepositoryConnection());
                    lineUe.setSecurityConnection(line.getSecurityConnection());
                    lineUe.setOrdTrt(null);
                    lineUe.setITrt(((SnpLineTrtUe) m).getITrt());
                    lineUe.setIUserExit(((SnpLineTrtUe) m).getIUserExit());

                    newInstances.add(lineUe);

                } else {
                    SnpUserExit ue = ((UserExitEntry) m).getUserExit();
                    boolean checked = ((UserExitEntry) m).isChecked();
                    GeneratedSnpLineTrtUe lineUe = ((UserExitEntry) m).getLineTrtUe();

                    SnpLineTrtUe newLineUe = new SnpLineTrtUe(line.getSecurityToken());
                    newLineUe.setRepositoryConnection(line.getRepositoryConnection());
                    newLineUe.setSecurityConnection(line.getSecurityConnection());
                    newLineUe.setOrdTrt(null);
                    newLineUe.setITrt(lineUe.getITrt());
                    newLineUe.setIUserExit(lineUe.getIUserExit());

                    newInstances.add(new UserExitEntry(ue, newLineUe, checked));

                }
            }

            newLine.getLinkLineTrtLineTrtUe().setInstanceLst(newInstances);
            newLine.getLinkLineTrtLineTrtUe().setInstanceRetrieve(false);

        }

        return newLine;
    }

    /**
     * Copies the given line, or creates a new line for this treatment when none is given.
     */
    public SnpLineTrt createLineTrt(SnpLineTrt line) throws SecurityAccessException, Exception {
        if (line != null) {
            // A given line yields a plain copy, so the caller never works on that line object
            // itself.
            return copyLine(line, false);

        }

        SnpTrt trt = (SnpTrt) getObject();

        SnpLineTrt nl = new SnpLineTrt(trt.getSecurityToken());

        // The new line takes the treatment id only when the treatment is stored; the treatment's
        // source technology goes to the line's column technology and its target technology to the
        // definition technology.
        if (!trt.getITrt().isIsNull()) {
            nl.setITrt(trt.getITrt());
        }

        if (trt.getKmSrcTechno() != null) {
            nl.setColTechno(trt.getKmSrcTechno());
        }

        if (trt.getKmTechno() != null) {
            nl.setDefTechno(trt.getKmTechno());
        }

        nl.setLogLevDet("");
        nl.setAlwaysExe("");

        // Each new line takes the next in-memory id, and the counter moves on.
        nl.setUniqueMemID(getNextMemId());
        setNextMemId(getNextMemId() + 1);

        nl.setRepositoryConnection(trt.getRepositoryConnection());
        nl.setSecurityConnection(trt.getSecurityConnection());

        return nl;
    }

    private void showPopupMenu2(MouseEvent event) {

        SnpLineTrt l = lineAtMouse(event);

        if (l != null) {

            JPopupMenu popupMenu = new JPopupMenu();

            try {
                // Methods are fetched for this line every time the menu opens, and the field is
                // replaced, so actionPerformed matches against the latest list.
                methods = l.getSecurityToken().getMethodsByObject(decode(""),
                        l.getObjectIdentfiers());

                for (int i = 0; i < methods.size(); i++) {

                    SnpMethod method = (SnpMethod) methods.get(i);
                    JMenuItem item = new JMenuItem(method.getShortName());
                    popupMenu.add(item);

                    // Methods the user may not run appear disabled and get no listener.
                    if (!method.isAuthorized()) {
                        item.setEnabled(false);
                    } else {
                        item.addActionListener(this);
                    }

                }

                // The line is remembered before the menu shows, because actionPerformed needs it
                // when an item is chosen.
                setSelectedLine(l);

                popupMenu.show(getLineTable(), event.getX(), event.getY());
            } catch (Exception exc) {
                handleError(exc);
            }
        }
    }

    private void removeRow(int idx) {

        // Indexes outside the table, including -1 for no selection, are ignored.
        if (idx < 0 || idx >= getLineTable().getRowCount()) {
            return;
        }

        // A line that is open in a line frame, matched by in-memory id, can't be removed and an
        // error is shown; otherwise the row is removed and apply is enabled.
        if (!hasLineFrame((SnpLineTrt) ((LineTrtTable) getLineTable().getModel()).getRows()
                .get(idx))) {
            ((DwgTableModel) getLineTable().getModel()).removeRow(idx);
            setApplyEnabled(true);
        } else {
            ErrorDialogs.showError(new SnpsSimpleMessageException(
                    SnpResEditFrame
                            .getString(decode(""))),
                    this, SnpResEditFrame
                            .getString(decode("")));
        }

    }

    private List collectSqlNames() throws SecurityAccessException {
        // Collects the SQL name of every current row, null names included, for the uniqueness
        // check in copyLine.
        List results = new ArrayList();

        for (Iterator it = ((LineTrtTable) getLineTable().getModel()).getRows().iterator(); it
                .hasNext();) {
            results.add(((SnpLineTrt) it.next()).getSqlName());
        }

        return results;
    }

    /**
     * Opens a frame on a duplicate of the line at the given row.
     */
    private void openRowFrame(int idx) {
        // Indexes outside the table are ignored.
        if (idx < 0 || idx >= getLineTable().getRowCount()) {
            return;

        }

        try {
            // The row is copied as a nested copy, with a new id, name and links, and the frame
            // opens with apply enabled because directDuplication is true; openLineFrameFull then
            // copies that copy once more without nesting.
            openLineFrameFull(copyLine((SnpLineTrt) ((LineTrtTable) getLineTable().getModel())
                    .getRows().get(idx), true), false, false, true);
        } catch (Exception tze) {
            ErrorDialogs.showError(tze, this, SnpResEditFrame
                    .getString(decode("")));
        }

    }

    private int indexOfLine(SnpLineTrt l) {
        // Finds the row with the same in-memory id, not the same object, so copies of a line are
        // found; -1 when no row matches.
        int i = 0;

        for (Iterator it = ((LineTrtTable) getLineTable().getModel()).getRows().iterator(); it.hasNext(); i++) {
            if (((SnpLineTrt) it.next()).getUniqueMemID() == l.getUniqueMemID()) {
                return i;
            }
        }

        return -1;
    }

    private int findTabIndex(String title) {
        // Returns the first tab with exactly this title, or -1.
        for (int i = 0; i < getTabPane().getComponentCount(); i++) {
            if (getTabPane().getTitleAt(i).equals(title)) {
                return i;
            }
        }

        return -1;
    }

    private LineTrtEditFrame findLineFrame(SnpLineTrt l) {
        // Matches open frames by the in-memory id of their line, so a frame editing a copy is
        // found for the table row.
        for (Iterator fit = getOpenFrames().iterator(); fit.hasNext();) {
            LineTrtEditFrame lf = (LineTrtEditFrame) fit.next();

            SnpLineTrt l2 = (SnpLineTrt) lf.getObject();

            if (l2.getUniqueMemID() == l.getUniqueMemID()) {
                return lf;
            }
        }

        return null;
    }

    private SnpLineTrt lineAtMouse(MouseEvent event) {
        SnpLineTrt result = null;

        // Returns null when the point is outside the rows or the model isn't a LineTrtTable.
        int index = getLineTable().rowAtPoint(event.getPoint());

        TableModel tm = getLineTable().getModel();

        if (index >= 0 && tm instanceof LineTrtTable && index < tm.getRowCount()) {
            result = (SnpLineTrt) ((LineTrtTable) tm).getRows().get(index);
        }

        return result;
    }

    private void loadLines() throws SecurityAccessException, SQLException,
            NoSuchMethodException, Exception {
        SnpTrt t = (SnpTrt) getObject();

        List lines = new Vector();

        // The key is cleared first, so a treatment with no lines or no key doesn't keep one from
        // an earlier load.
        setEncKey(null);

        // A new treatment (null id) starts with an empty line list.
        if (!t.getITrt().isIsNull()) {

            lines = GeneratedSnpLineTrt.getObjectLst(null, t.getRepositoryConnection(),
                    t.getSecurityConnection(), t.getSecurityToken(),
                    new StringBuffer(decode(""))
                            .append(t.getITrt()).append(decode("")).toString());
            if (lines != null) {
                for (int i = 0, x = lines.size(); i < x; i++) {

                    SnpLineTrt l = (SnpLineTrt) lines.get(i);

                    // Lines are numbered by their position in the fetched list: with three lines
                    // the ids are 0, 1 and 2 and the counter becomes 3.
                    l.setUniqueMemID(i);

                }

                setNextMemId(lines.size());

                if (!lines.isEmpty()) {

                    SnpLineTrt dt = (SnpLineTrt) lines.get(0);

                    // the text of the first line tells whether the texts are encrypted and with which key
                    String[] texts = SnpTxt.getString(dt.getDefITxt(),
                                                      dt.getRepositoryConnection(),
                                                      dt.getSecurityConnection(),
                                                      dt.getSecurityToken());
                    // Only the first line's definition text is checked, and the key is taken only
                    // when its flag matches.
                    if (texts[2] != null && texts[2].equals("")) {
                        setEncKey(texts[3]);
                    }

                }

            }
        }

        // The line table gets a new model on every load, with edit-stop notices sent to this frame
        // and one row selectable at a time.
        getLineTable().setModel(new LineTrtTable(lines, isReadOnly(), t));

        getLineTable().addEditStopListener(this);

        getLineTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    }

    protected void beforeLoad() throws Exception {

        // Logs on entry and exit only when the verbose level is 4 or more.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame
                    .getString(decode("")));
        }

        SnpTrt t = (SnpTrt) getObject();

        List initialStates = GeneratedSnpState.getObjectLst(new SnpsParam[] { new SnpsParam(
                t.getIProject(), 2, decode("")) }, t
                .getRepositoryConnection(), t.getSecurityConnection(), t
                .getSecurityToken(), decode(""));

        // A new treatment (null id) takes the first project state whose default flag matches;
        // without such a state it keeps its state.
        if (t.getITrt().isIsNull()) {
            for (int i = 0; i < initialStates.size(); i++) {
                if (((SnpState) initialStates.get(i)).getStatDef().equals("")) {
                    t.setIState(((SnpState) initialStates.get(i)).getIState());
                    break;
                }
            }
        }

        GeneratedSnpProject p_0 = (SnpProject) t.getLinkTrtProject().getInstance();
        // The title label shows the project and folder, or only the project without a folder; with
        // no project it is left as it was.
        if (!t.getIProject().isIsNull() && !t.getIFolder().isIsNull()) {
            t.getLinkTrtFolder().setInstanceRetrieve(true);
            GeneratedSnpFolder f = (SnpFolder) t.getLinkTrtFolder().getInstance();

            getTitleLabel().setText(
                    new StringBuffer(SnpResEditFrame
                            .getString(decode(""))).append(p_0.getProjectName())
                            .append(decode("")).append(f.getFolderName()).toString());
        } else if (!t.getIProject().isIsNull() && t.getIFolder().isIsNull()) {
            getTitleLabel().setText(
                    new StringBuffer(SnpResEditFrame
                            .getString(decode(""))).append(p_0.getProjectName()).toString());
        }

        // The user type gets only the user type list and hides the type panel; other types get the
        // full list and show it.
        if (t.getTrtType() != null
                && t.getTrtType().equals(DwgGBObjectTrt.trtUserPair.getValue())) {
            getTrtTypeCombo().setItems(buildGBObject().getTrtTypeUser());
            getTypePanel().setVisible(false);
        } else {
            getTrtTypeCombo().setItems(buildGBObject().getTrtTypes());
            getTypePanel().setVisible(true);
        }

        if (t.getTrtType() != null
                && t.getTrtType().equals(DwgGBObjectTrt.trtDeletePair.getValue())) {
            getRadioPanel().setVisible(true);
        } else {
            getRadioPanel().setVisible(false);
        }

        // Both technology combos get their own list, loaded by a separate query.
        getSourceTechnoCombo().setItems(loadTechnoPairs());
        getTargetTechnoCombo().setItems(loadTechnoPairs());

        if (t.getITxtTrtTxt() != null) {

            // The first element of the stored text is shown; a treatment without text gets an
            // empty area.
            getCommentArea().setText(
                    SnpTxt.getString(t.getITxtTrtTxt(), t.getRepositoryConnection(),
                            t.getSecurityConnection(), t.getSecurityToken())[0]);

        } else {
            getCommentArea().setText("");
        }

        // The caret goes back to the start, so the top of a long description is in view.
        getCommentArea().setCaretPosition(0);

        updateEnabledState();

        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame
                    .getString(decode("")));
        }

    }

    protected void setDefaultTitle() {

        StringBuffer b = new StringBuffer();

        try {
            GeneratedSnpTrt t = (SnpTrt) getObject();

            // A named treatment shows a prefix for its kind and its name; an unnamed one shows the
            // prefix and a resource label instead, and non-user types also get a new frame icon.
            // Any error leaves the title unchanged.
            if (t.getTrtName() != null) {
                if (t.getTrtType() != null
                        && t.getTrtType().equals(DwgGBObjectTrt.trtUserPair.getValue())) {
                    b.append(SnpResEditFrame
                            .getString(decode("")) + " ");
                } else {
                    b.append(SnpResEditFrame
                            .getString(decode("")) + " ");
                }

                b.append(t.getTrtName());
            } else {
                if (t.getTrtType() != null
                        && t.getTrtType().equals(DwgGBObjectTrt.trtUserPair.getValue())) {
                    b.append(SnpResEditFrame
                            .getString(decode("")) + " ");
                } else {
                    b.append(SnpResEditFrame
                            .getString(decode("")) + " ");
                    setFrameIcon(new ImageIcon(getClass().getResource(decode(""))));
                }

                b.append(SnpResEditFrame
                        .getString(decode("")));

            }

            setTitle(b.toString());
        } catch (Exception exc) {
        }

    }

    /**
     * Saves a line text with its cross references and, when the lines use a key, marks the texts as encrypted.
     */
    private DbInt saveTranslation(String t, DbInt id, SnpOrigTxt orig, SnpsLanguage lang)
            throws SecurityAccessException, SnpsInvalidValueException,
            SQLException, Exception {

        SnpTrt trt = getTrt();

        // The text is saved with its cross references, using all tags of the project for the given
        // language's code.
        DbITxt txtId = SnpTxt.setStringWithXRefs(id, t, orig, trt.getRepositoryConnection(),
                trt.getSecurityConnection(), trt.getSecurityToken(),
                DwgLanguageBuilder.getAllTags(trt.getIProject(), trt, lang.getCode()), lang);

        // The encryption marking is applied only when the lines use a key and the save gave a real
        // text id; each matching text row is updated on its own.
        if (getEncKey() != null && !txtId.isIsNull()) {

            for (Iterator it = SnpTxt.getObjectLst(
                    new SnpsParam[] { new SnpsParam(txtId, 2,
                            decode("")) }, trt.getRepositoryConnection(),
                    trt.getSecurityConnection(), trt.getSecurityToken(),
                    decode("")).iterator(); it.hasNext();) {

                SnpTxt tt = (SnpTxt) it.next();

                tt.setEnc("");
                tt.setEncKey(getEncKey());

                tt.update();
            }
        }

        return txtId;

    }

    public void saveLineTexts(SnpLineTrt line) throws SecurityAccessException,
            SQLException, SnpsInexistantObjectException, SnpsInvalidValueException,
            Exception {

        // Only texts marked as changed are saved; the definition text uses the destination
        // language and the column text the source language. The flags are cleared afterwards, so a
        // second call does nothing.
        if (line.isDefTxtChanged()) {
            SnpOrigTxt orig = SnpOrigTxt.getSnpLineTrtDefOrig(line.getRepositoryConnection(),
                    line.getSecurityConnection(), line.getSecurityToken());
            line.setDefITxt(saveTranslation(line.getDefTxt(), line.getDefITxt(), orig, line
                    .getDestLanguage()));
            line.setDefTxtChanged(false);
        }

        if (line.isColTxtChanged()) {
            SnpOrigTxt orig = SnpOrigTxt.getSnpLineTrtColOrig(line.getRepositoryConnection(),
                    line.getSecurityConnection(), line.getSecurityToken());
            line.setColITxt(saveTranslation(line.getColTxt(), line.getColITxt(), orig, line.getSrcLanguage()));
            line.setColTxtChanged(false);
        }

    }

    private boolean hasLineFrame(SnpLineTrt l) {
        return findLineFrame(l) != null;
    }

    private void openLineFrame(SnpLineTrt line, boolean absolute, boolean debug) throws Exception {
        openLineFrameFull(line, absolute, debug, false);
    }

    private void openLineFrameFull(SnpLineTrt line, boolean absolute, boolean debug,
            boolean directDuplication) throws Exception {

        LineTrtEditFrame f;

        // The frame is given a copy, or a new line when none is given, so the table row itself is
        // not handed to the frame.
        SnpLineTrt newLine = createLineTrt(line);

        SnpsEditorDesktop desktop = (SnpsEditorDesktop) getDesktopPane();
        Class frameType = frameClass;
        if (frameType == null) {
            try {
                frameType = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            frameClass = frameType;
        }

        // Debug mode opens a separate frame; otherwise an existing frame may be reused. Either way
        // the frame is read-only when this editor is or the absolute flag is set.
        if (debug) {
            f = (LineTrtEditFrame) desktop.openSingleFrame(frameType,
                    newLine, frameIcon, isReadOnly() || absolute, null);

        } else {
            f = (LineTrtEditFrame) desktop.reuseOrShowFrame(frameType,
                    newLine, frameIcon, isReadOnly() || absolute, null);
        }

        if (directDuplication) {
            f.setApplyEnabled(true);
        }

        // The line frame gets this editor as its controller and the help topic of the current
        // type.
        f.setController(this);

        f.createGBObject().setCurrentTrtHelpTopic(buildHelpTopic());

        boolean found = false;

        // A frame already in the list is not added again, so a frame handed back twice is tracked
        // once.
        for (Iterator fit = getOpenFrames().iterator(); fit.hasNext();) {
            if (fit.next() == f) {
                found = true;
                break;
            }
        }

        if (!found) {
            getOpenFrames().add(f);
        }
    }

    /**
     * Gives the line and its user exit links a new order and marks them as not yet stored.
     */
    private void setLineOrder(SnpLineTrt line, DbInt order) throws SecurityAccessException,
            Exception {

        // Builds the user exit entries first, so the loop below finds UserExitEntry objects whose
        // links take the new order too.
        buildUserExitRows(line);

        line.setOrdTrt(order);
        line.setInitialState(0);

        for (Iterator iit = line.getLinkLineTrtLineTrtUe().getInstanceLst().iterator(); iit
                .hasNext();) {
            UserExitEntry ent = (UserExitEntry) iit.next();
            ent.getLineTrtUe().setOrdTrt(order);
            ent.getLineTrtUe().setInitialState(0);

        }
    }

    private void swapRows(int firstIndex, int secondIndex) {

        try {

            LineTrtTable tm = (LineTrtTable) getLineTable().getModel();

            // Equal indexes or an index outside the rows do nothing.
            if (firstIndex != secondIndex && firstIndex >= 0 && firstIndex < tm.getRows().size()
                    && secondIndex >= 0 && secondIndex < tm.getRows().size()) {

                SnpLineTrt first = (SnpLineTrt) tm.getRows().get(firstIndex);
                SnpLineTrt second = (SnpLineTrt) tm.getRows().get(secondIndex);

                // Both rows are replaced by plain copies, which keep their in-memory ids and text
                // ids.
                SnpLineTrt newFirst = createLineTrt(first);
                SnpLineTrt newSecond = createLineTrt(second);

                // the replaced rows no longer refer to the texts, only their copies do
                first.setDefITxt(new DbInt());
                first.setColITxt(new DbInt());
                second.setDefITxt(new DbInt());
                second.setColITxt(new DbInt());

                // The first index is removed first, so the second index drops by one when it lay
                // above it. Moving row 2 up in rows A, B, C removes 2 then 1, leaving A.
                tm.removeRow(firstIndex);
                tm.removeRow(secondIndex > firstIndex ? secondIndex - 1 : secondIndex);

                DbInt firstOrder = newFirst.getOrdTrt();
                DbInt secondOrder = newSecond.getOrdTrt();

                // The order values are swapped, and an open frame on either line gets the same new
                // order.
                setLineOrder(newFirst, secondOrder);
                setLineOrder(newSecond, firstOrder);

                ObjectEditFrame f = findLineFrame(newFirst);
                if (f != null) {
                    setLineOrder((SnpLineTrt) f.getObject(), secondOrder);
                }

                ObjectEditFrame f2 = findLineFrame(newSecond);
                if (f2 != null) {
                    setLineOrder((SnpLineTrt) f2.getObject(), firstOrder);
                }

                // Inserting the second copy at the adjusted first index and then the first copy at
                // the second index finishes the swap: in the example, B goes in at 1, then C at 1,
                // giving A, C, B.
                tm.insertRow(newSecond, firstIndex > secondIndex ? firstIndex - 1 : firstIndex);

                // Non-empty texts are marked as changed, so the next commit writes them again
                // through saveLineTexts.
                if (SnpsStringTools.replaceNVL(newSecond.getDefTxt()).length() > 0) {
                    newSecond.setDefTxtChanged(true);
                }

                if (SnpsStringTools.replaceNVL(newSecond.getColTxt()).length() > 0) {
                    newSecond.setColTxtChanged(true);
                }

                tm.insertRow(newFirst, secondIndex);

                if (SnpsStringTools.replaceNVL(newFirst.getDefTxt()).length() > 0) {
                    newFirst.setDefTxtChanged(true);
                }

                if (SnpsStringTools.replaceNVL(newFirst.getColTxt()).length() > 0) {
                    newFirst.setColTxtChanged(true);
                }

                tm.fireTableDataChanged();

                // The selection follows the moved row to its new position.
                getLineTable().setRowSelectionInterval(secondIndex, secondIndex);

            }
        } catch (SecurityAccessException exc) {
            // Each failure kind shows the same error message.
            ErrorDialogs.showError(exc, this, SnpResEditFrame
                    .getString(decode("")));
        } catch (IOException exc) {
            ErrorDialogs.showError(exc, this, SnpResEditFrame
                    .getString(decode("")));
        } catch (ClassNotFoundException exc) {
            ErrorDialogs.showError(exc, this, SnpResEditFrame
                    .getString(decode("")));
        } catch (Exception exc) {
            ErrorDialogs.showError(exc, this, SnpResEditFrame
                    .getString(decode("")));
        }
    }

    /**
     * Adds the edited line to the table, ordered after the last one, or replaces the row it came from.
     */
    void upsertLine(SnpLineTrt line) throws SecurityAccessException, Exception {

        int lineIdx = indexOfLine(line);

        // A line not in the table is appended as a copy whose order is 0 when it is the only row
        // and otherwise the previous row's order plus 10; with a last order of 30 it gets 40.
        if (lineIdx == -1) {
            List rows = ((LineTrtTable) getLineTable().getModel()).getRows();

            rows.add(createLineTrt(line));

            DbInt order = new DbInt(rows.size() == 1 ? 0L
                    : ((SnpLineTrt) rows.get(rows.size() - 2)).getOrdTrt().getLongValue() + 10L, false);

            ((SnpLineTrt) rows.get(rows.size() - 1)).setOrdTrt(order);

            // An open frame on that line gets the same order, so frame and row agree.
            ObjectEditFrame of = findLineFrame(line);

            if (of != null) {
                ((SnpLineTrt) of.getObject()).setOrdTrt(order);
            }
        } else {
            ((LineTrtTable) getLineTable().getModel()).getRows().set(lineIdx, createLineTrt(line));
        }

        ((AbstractTableModel) getLineTable().getModel()).fireTableDataChanged();

        // Any added or replaced line enables apply, after the table is told its data changed.
        setApplyEnabled(true);
    }

    public void commitEditors() throws Exception {

        try {
            // Closing the line frames is the first step; a veto goes to the catch below, which
            // rolls back and rethrows before anything is saved.
            closeAllFrames();

            SnpTrt trt = (SnpTrt) getObject();

            SnpOrigTxt orig = SnpOrigTxt.getSnpTrtDescOrig(trt.getRepositoryConnection(),
                    trt.getSecurityConnection(), trt.getSecurityToken());

            // The description text is saved first, so saveObject writes the treatment with its
            // text id.
            trt.setITxtTrtTxt(SnpTxt.setString(trt.getITxtTrtTxt(), getCommentArea().getText(),
                    orig, trt.getRepositoryConnection(), trt.getSecurityConnection(), trt
                            .getSecurityToken()));

            saveObject();

            getDataModelValue().applyAll();

            DwgTableModel tm = (DwgTableModel) getLineTable().getModel();

            // Line texts are saved before the rows, so each line already has its new text ids when
            // tm.saveChanges writes the rows.
            for (Iterator lines = tm.getRows().iterator(); lines.hasNext();) {
                saveLineTexts((SnpLineTrt) lines.next());
            }

            // Sessions of the line controller are deleted before the table save.
            lineController.deleteSessions();

            tm.saveChanges(trt);

            for (Iterator lines = tm.getRows().iterator(); lines.hasNext();) {

                SnpLineTrt obj = (SnpLineTrt) lines.next();

                // only lines whose user exits were edited in this frame
                if (!obj.getLinkLineTrtLineTrtUe().isInstanceRetrieve()
                        && !obj.getLinkLineTrtLineTrtUe().getInstanceLst().isEmpty()
                        && obj.getLinkLineTrtLineTrtUe().getInstanceLst().get(0) instanceof UserExitEntry) {

                    for (Iterator iit = obj.getLinkLineTrtLineTrtUe().getInstanceLst()
                            .iterator(); iit.hasNext();) {
                        UserExitEntry ue = (UserExitEntry) iit.next();

                        // A checked entry on a line whose always-execute value matches is inserted
                        // with the line's order when its link is in state 0; any other entry has
                        // its link deleted unless that link is in state 0.
                        if (ue.isChecked() && SnpsStringTools.replaceNVL(obj.getAlwaysExe()).equals("")) {
                            if (ue.getLineTrtUe().getCurrentState() == 0) {
                                ue.getLineTrtUe().setDbIntIfDifferent(decode(""),
                                        obj.getOrdTrt());
                                ue.getLineTrtUe().insert();
                            }
                        } else if (ue.getLineTrtUe().getCurrentState() != 0) {
                            ue.getLineTrtUe().delete();
                        }
                    }
                }
            }

            // The rename description panel, when built, saves its own content before the commit.
            if (specialPanel != null) {
                specialPanel.save();
            }

            // The transaction is committed before deleted rows are forgotten and before the linked
            // treatments are updated.
            commitChanges();

            tm.clearDeletedObjects();

            if (trt.getKmDefault() != null && trt.getKmDefault().equals("")) {
                updateKmTechnoLinks();
            }

            // The treatment is reloaded after a successful save.
            trt.refresh();
        } catch (Exception e) {
            // Any failure rolls back; an execution error with the generic message only shows the
            // last-change warning, and every other error is rethrown.
            rollbackTransaction();
            if (e instanceof SnpsExecutionException) {
                String msg = SnpsStringTools.replaceNVL(e.getMessage());
                if (msg.equals(DwgObject.MSG_ERROR_GENERIC)) {
                    showLastChangeWarning();
                } else {
                    throw e;
                }
            } else {
                throw e;
            }
        }
    }

    private SelectableButtonPanel getRadioPanel() {
        if (radioPanel == null) {
            // Built outside a try block, unlike the other getters, so a failure here reaches the
            // caller. The two buttons are bound to the treatment through the panel's label and
            // value.
            FlowLayout fl = new FlowLayout();
            radioPanel = new SelectableButtonPanel();
            radioPanel.setLayout(fl);
            fl.setAlignment(FlowLayout.LEFT);
            fl.setVgap(0);
            fl.setHgap(0);

            radioPanel.setLabel(decode(""));
            radioPanel.setValue2(getObject());
            radioPanel.add(getRadioButtonOne(), null);
            radioPanel.add(getRadioButtonTwo(), null);
        }
        return radioPanel;
    }

    private JRadioButton getRadioButtonOne() {
        if (radioButtonOne == null) {
            radioButtonOne = new JRadioButton();
            radioButtonOne.setText(SnpResEditFrame
                    .getString(decode("")));
            radioButtonOne.setActionCommand("");
        }
        return radioButtonOne;
    }

    private JRadioButton getRadioButtonTwo() {
        if (radioButtonTwo == null) {
            radioButtonTwo = new JRadioButton();
            radioButtonTwo.setText(SnpResEditFrame
                    .getString(decode("")));
            radioButtonTwo.setActionCommand("");
        }
        return radioButtonTwo;
    }

    public SnpProject getProject() {
        try {
            // Returns the treatment's project, or null after reporting when the lookup fails.
            return (SnpProject) ((SnpTrt) getObject()).getLinkTrtProject().getInstance();
        } catch (Exception exc) {
            handleError(exc);
            return null;
        }
    }

    public void onBeforeChange() {
        // The type-dependent states are applied again after the superclass handles the change.
        super.onBeforeChange();
        applyTrtTypeState();
    }

    public ObjectBrowserPanel getLineController() {
        // Created empty on first use; the object is set in initComponents.
        if (lineController == null) {
            lineController = new ObjectBrowserPanel();
        }
        return lineController;
    }

    /**
     * Describes a text cross reference by the order of the line that owns the text.
     */
    protected String buildVersionLabel(ForeignKeyRef ref) {
        // Only text cross references get an order label; the first owner value is taken as the
        // text id.
        if (ref.getOwnerKey().equals(SnpTxtCrossR.getSnpObjectIObject())) {
            DbInt id = (DbInt) ref.getOwnerValue().getValues()[0];

            Iterator cit = ((ColumnTableModel) getLineTable().getModel()).getRows().iterator();
            while (cit.hasNext()) {
                SnpLineTrt e = (SnpLineTrt) cit.next();
                try {
                    // The definition text is checked before the column text, and the first line
                    // that uses the id wins; an access error gives a fixed label.
                    if (e.getDefITxt().equals(id)) {
                        return SnpResEditFrame
                                .getString(decode(""))
                                + e.getOrdTrt().getLongValue();
                    }
                    if (e.getColITxt().equals(id)) {
                        return SnpResEditFrame
                                .getString(decode(""))
                                + e.getOrdTrt().getLongValue();
                    }
                } catch (SecurityAccessException exc) {
                    return SnpResEditFrame
                            .getString(decode(""));
                }
            }
        }

        // A reference that matches no line falls back to the superclass label.
        return super.buildVersionLabel(ref);
    }

    // Reverses the XOR encoding of the string constants.
    private static String decode(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int n = i;
            // Each character is XORed with a key picked by its position modulo 5, so the result
            // has the same length as the input.
            charArray[n] ^= ((i % 5 == 0) ? 37 : ((i % 5 == 1) ? 6 : ((i % 5 == 2) ? 75 : ((i % 5 == 3) ? 39 : 70))));
        }
        return new String(charArray);
    }
}
