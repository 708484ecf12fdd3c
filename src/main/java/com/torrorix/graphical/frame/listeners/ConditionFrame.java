/*
 * Swing frame that edits one condition object (SnpCond) tied to a table and model: it shows the
 * model and table title, the alias, the name and the SQL text in a tabbed form, opens an
 * expression editor on that text, runs the text as a test query against the table's data server,
 * and on commit writes the text back and renames the matching table constraint. Both constructors
 * end in initialize4, which attaches the shared ViewActionKeyListener, builds and appends tabs,
 * then loads the object's state; rebuild runs initialize4 again. Components come from lazy getters
 * that create each one on first call and cache it in a field, while the panel setters append a tab
 * only when handed a different panel reference. Failures in most UI steps are caught and passed to
 * handleError5, which forwards them to the inherited reportError.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpPopConstraint;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCond;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.expression.editor.EditorTreeBuilder;
import com.torrorix.graphical.expression.editor.ExpressionEditorDialog;
import com.torrorix.graphical.expression.editor.LanguageTreeSource;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Frame editing a condition and its SQL text.
 */
public class ConditionFrame extends DwgObjectTableFrame implements LanguageTreeSource
{
    /**
     * Loaded once at class initialization; the public static titles below and messageText read
     * their texts from it, so they are fixed for the life of the class, and
     * ResourceBundle.getBundle throws MissingResourceException if the bundle cannot be found.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decryptString7(""));
    /**
     * Re-entry guard for refreshEditor; it is set only while setFilterPanel runs and is cleared
     * again on both the normal and the error path.
     */
    private boolean updating2 = (boolean)false;
    /**
     * One listener instance serves every source: registerListeners3 adds it as property change
     * listener, as key listener on the SQL area and as action listener on both buttons, and it
     * calls back into this frame through the static access methods at the end of the class.
     */
    ViewActionKeyListener listener;
    private JPanel contentPanel6;
    private JPanel filterPanel;
    private JPanel layoutPanel;
    private JTabbedPane tabbedPane4;
    private JPanel editorPanel;
    private JPanel extraPanel;
    /**
     * Re-entry guard for initSecondary, following the same set, run and clear pattern as
     * updating2.
     */
    private boolean initializingSecondary;
    private JPanel formPanel2;
    private JPanel secondaryPanel;
    private ValueField nameField;
    private BoundTextArea sqlArea;
    private JLabel nameLabel4;
    private JLabel aliasLabel;
    private JPanel textAreaPanel;
    private BorderLayout layout;
    private JScrollPane scrollPane;
    private JButton expressionButton;
    private JPanel expressionPanel;
    private JLabel titleLabel;
    public static final String errorTitle = bundle.getString(decryptString7(""));
    public static final String lookupErrorTitle = bundle.getString(decryptString7(""));
    private BoundCheckBox descriptionField;
    public static final String statusTitle = bundle.getString(decryptString7(""));
    private JPanel hiddenPanel;
    private JPanel descriptionPanel;
    public static final String dialogTitle = bundle.getString(decryptString7(""));
    /**
     * Assigned in the static block at the end of the class; static initializers run in textual
     * order, so bundle is already loaded at that point.
     */
    private static final String messageText;
    /**
     * commitEditors copies the SQL area into the condition only while this is true and then clears
     * it; initialize4 also clears it after loading, so the text loaded into the area does not
     * count as an edit.
     */
    private boolean textChanged = (boolean)false;
    /**
     * Condition name as of the last load or commit; commitEditors compares it with the current
     * name to decide whether the table constraint must be renamed, and it stays null until a
     * non-null name has been seen.
     */
    private String originalName = null;
    private JButton clearButton;
    /**
     * Re-entry guard for initExtra, following the same pattern as updating2.
     */
    private boolean checking = (boolean)false;
    private JPanel buttonPanel8;

    /**
     * Constructor for the ConditionFrame object
     */
    public ConditionFrame()
    {
        // Java runs the field initializers before this body, so the nulls below only repeat the
        // default state; initialize4 must come last because registerListeners3 needs the listener
        // created here and the lazy getters rely on the fields being null.
        listener = new ViewActionKeyListener(this);
        contentPanel6 = null;
        filterPanel = null;
        layoutPanel = null;
        tabbedPane4 = null;
        editorPanel = null;
        extraPanel = null;
        initializingSecondary = (boolean)false;
        formPanel2 = null;
        secondaryPanel = null;
        nameField = null;
        sqlArea = null;
        nameLabel4 = null;
        aliasLabel = null;
        textAreaPanel = null;
        layout = null;
        scrollPane = null;
        expressionButton = null;
        expressionPanel = null;
        titleLabel = null;
        descriptionField = null;
        hiddenPanel = null;
        descriptionPanel = null;
        clearButton = null;
        buttonPanel8 = null;
        // Builds the UI and loads the object; exceptions are reported inside initialize4, so
        // construction itself does not fail on them.
        initialize4();
    }

    /**
     * Constructor
     */
    public ConditionFrame(Icon icon, SnpCond cond, boolean toolTips)
    {
        // Passes the icon, the condition and the tool-tip flag to DwgObjectTableFrame; the rest
        // mirrors the no-argument constructor, and initialize4 runs after both the superclass and
        // the fields are set up.
        super(icon, cond, toolTips);
        listener = new ViewActionKeyListener(this);
        contentPanel6 = null;
        filterPanel = null;
        layoutPanel = null;
        tabbedPane4 = null;
        editorPanel = null;
        extraPanel = null;
        initializingSecondary = (boolean)false;
        formPanel2 = null;
        secondaryPanel = null;
        nameField = null;
        sqlArea = null;
        nameLabel4 = null;
        aliasLabel = null;
        textAreaPanel = null;
        layout = null;
        scrollPane = null;
        expressionButton = null;
        expressionPanel = null;
        titleLabel = null;
        descriptionField = null;
        hiddenPanel = null;
        descriptionPanel = null;
        clearButton = null;
        buttonPanel8 = null;
        initialize4();
    }

    /**
     * Sets the default flags of a condition that has no identifier yet
     */
    public void clearEmptyFields()
    {
        try
        {
            GeneratedSnpCond dbObj = (SnpCond)getObject();
            // A null identifier marks a condition not yet stored, so only new conditions get their
            // five flag attributes reset; a condition that already has an id keeps its stored
            // flags.
            if(dbObj.getICond().isIsNull())
            {
                dbObj.setCondType("");
                dbObj.setCheckFlow("");
                dbObj.setCheckStat("");
                dbObj.setIndActive("");
                dbObj.setIndDb("");
            }
        }
        catch(Throwable e)
        {
            // Any failure, including the cast to SnpCond, is reported instead of being thrown.
            handleError5(e);
        }
    }

    /**
     * Ignores the language descriptors and returns the aliased columns of the condition's table,
     * so every language sees the same column list.
     */
    public Collection createItems(Object languageDescriptors[])
    {
        return buildAliasColumns();
    }

    /**
     * Puts exactly one table node, the condition's own table, into the editor tree, then appends
     * the aliased columns to the collection the caller passes in, which therefore has to be
     * mutable.
     */
    public void populateTreeWithLanguages(TreeManager treeManager, SnpsLanguage defaultLanguage, Collection columns, Object languageDescriptors[])
            throws Exception
    {
        Vector tables = new Vector();
        tables.add(((SnpCond)getObject()).getLinkCondTable().getInstance());
        EditorTreeBuilder.addTableNodes(treeManager, defaultLanguage, tables);
        columns.addAll(createItems(languageDescriptors));
    }

    /**
     * Returns the aliased columns of the condition's table
     *
     * @return   Vector
     */
    private Vector buildAliasColumns()
    {
        // Walks condition to table to alias, and table to model to logical schema name to logical
        // schema to technology to default language, then asks the table for its columns under that
        // alias in that language; the result is never null.
        Vector v = new Vector();
        try
        {
            SnpCond cond = (SnpCond)getObject();
            String s = ((SnpTable)cond.getLinkCondTable().getInstance()).getTableAlias();
            SnpTable table = (SnpTable)cond.getLinkCondTable().getInstance();
            v.addAll(table.getAllAliasedColumns(s, ((SnpTechno)SnpLschema.getLschemaByName(((SnpModel)table.getLinkTableModel().getInstance()).getLschemaName(), cond.getSecurityConnection(), cond.getSecurityConnection(), cond.getSecurityToken()).getLinkLschemaTechno().getInstance()).getDefaultLanguage()));
        }
        catch(Exception e)
        {
            // On any lookup failure an error dialog is shown and the empty vector is returned, so
            // callers such as throwNotSupported keep going with no columns.
            ErrorDialogs.showError(e, this, lookupErrorTitle);
        }
        return v;
    }

    /**
     * Wraps editExpression so that nothing thrown reaches the listener; errors are reported
     * through handleError5.
     */
    private void handleEditExpression(ActionEvent actionevent)
    {
        try
        {
            editExpression(actionevent);
        }
        catch(Throwable e)
        {
            handleError5(e);
        }
    }

    /**
     * Wraps testQuery in the same way, so the listener never sees an exception from the test run.
     */
    private void handleTestQuery(ActionEvent actionevent)
    {
        try
        {
            testQuery(actionevent);
        }
        catch(Throwable e)
        {
            handleError5(e);
        }
    }

    /**
     * contentPanel6 is null until initTopPanel has run, so registerListeners3 has to call
     * initTopPanel before initClearButton; if it does not, the failure is reported and null is
     * returned.
     */
    private Component addToMain(JPanel panel)
    {
        Component component = null;
        try
        {
            component = getContentPanel5().add(panel);
        }
        catch(Throwable e)
        {
            handleError5(e);
        }
        return component;
    }

    /**
     * Appends a tab after the four tabs that getTabbedPane4 inserts at indices 0 to 3;
     * setFilterPanel reaches this method only when the panel reference changes.
     */
    private void addFilterTab(JPanel panel)
    {
        try
        {
            getTabbedPane4().addTab(bundle.getString(decryptString7("")), panel);
        }
        catch(Throwable e)
        {
            handleError5(e);
        }
    }

    /**
     * Appends the secondary panel as a further tab; reached only from setSecondaryPanel when the
     * panel reference changes.
     */
    private void addSecondaryTab(JPanel panel)
    {
        try
        {
            getTabbedPane4().addTab(bundle.getString(decryptString7("")), panel);
        }
        catch(Throwable e)
        {
            handleError5(e);
        }
    }

    /**
     * Appends the extra panel as a further tab; reached only from setButtonPanel when the panel
     * reference changes.
     */
    private void addExtraTab(JPanel panel)
    {
        try
        {
            getTabbedPane4().addTab(bundle.getString(decryptString7("")), panel);
        }
        catch(Throwable e)
        {
            handleError5(e);
        }
    }

    /**
     * Uses the inherited center panel as this frame's content panel; that panel receives the
     * layout panel in addToMain.
     */
    private void initTopPanel()
    {
        try
        {
            setContentPanel5(getCenterPanel());
        }
        catch(Throwable e)
        {
            handleError5(e);
        }
    }

    private void refreshEditor()
    {
        try
        {
            // Skips the call while one is already running, so a refresh triggered again during
            // setFilterPanel does not append a second tab.
            if(!updating2)
            {
                updating2 = true;
                setFilterPanel(getFormPanel());
                updating2 = false;
            }
        }
        catch(Throwable e)
        {
            // The flag is cleared here as well, so one failure does not block every later refresh.
            updating2 = false;
            handleError5(e);
        }
    }

    private void initClearButton()
    {
        try
        {
            // Places the layout panel, which holds the whole tabbed pane, into the content panel
            // through setExtraPanel and addToMain.
            setExtraPanel(getLayoutPanel());
        }
        catch(Throwable e)
        {
            handleError5(e);
        }
    }

    private void initSecondary()
    {
        try
        {
            if(!initializingSecondary)
            {
                initializingSecondary = (boolean)true;
                // Appends the inherited split panel as a tab, guarded against re-entry in the same
                // way as refreshEditor.
                setSecondaryPanel(getSplitPanel());
                initializingSecondary = (boolean)false;
            }
        }
        catch(Throwable e)
        {
            initializingSecondary = (boolean)false;
            handleError5(e);
        }
    }

    private void initExtra()
    {
        try
        {
            if(!checking)
            {
                checking = (boolean)true;
                // Appends the inherited table panel as a tab, guarded against re-entry in the same
                // way as refreshEditor.
                setButtonPanel(getTablePanel());
                checking = (boolean)false;
            }
        }
        catch(Throwable e)
        {
            checking = (boolean)false;
            handleError5(e);
        }
    }

    protected Vector getObjectsToSave()
            throws Exception
    {
        // Returns an empty vector, so no extra objects are saved together with the condition.
        return new Vector();
    }

    /**
     * This method initializes jButton
     *
     * @return   javax.swing.JButton
     */
    private JButton getExpressionButton()
    {
        // Created once; minimum, preferred and maximum size are all 47 by 19 pixels, so the grid
        // layout cannot stretch the button. If loading the icon resource fails, the error is
        // reported and the partly configured button is still returned.
        if(expressionButton == null)
            try
            {
                expressionButton = new JButton();
                expressionButton.setName(decryptString7(""));
                expressionButton.setToolTipText(bundle.getString(decryptString7("")));
                expressionButton.setText(decryptString7(""));
                expressionButton.setMaximumSize(new Dimension(47, 19));
                expressionButton.setIcon(new ImageIcon(
                        getClass().getResource(decryptString7(""))));
                expressionButton.setPreferredSize(new Dimension(47, 19));
                expressionButton.setMargin(new Insets(0, 9, 0, 9));
                expressionButton.setMinimumSize(new Dimension(47, 19));
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return expressionButton;
    }

    /**
     * This method initializes jButton
     *
     * @return   javax.swing.JButton
     */
    private JButton getClearButton()
    {
        // Same lazy pattern and fixed 47 by 19 pixel size as the expression button; this button is
        // the one testQuery uses for its wait cursor.
        if(clearButton == null)
            try
            {
                clearButton = new JButton();
                clearButton.setName(decryptString7(""));
                clearButton.setToolTipText(bundle.getString(decryptString7("")));
                clearButton.setText("");
                clearButton.setMaximumSize(new Dimension(47, 19));
                clearButton.setIcon(new ImageIcon(
                        getClass().getResource(decryptString7(""))));
                clearButton.setPreferredSize(new Dimension(47, 19));
                clearButton.setMargin(new Insets(0, 9, 0, 9));
                clearButton.setMinimumSize(new Dimension(47, 19));
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return clearButton;
    }

    /**
     * Bold 12-point label in row 0 of the form; loadConditionText later overwrites its text with
     * the model and table names.
     */
    private JLabel getTitleLabel()
    {
        if(titleLabel == null)
            try
            {
                titleLabel = new JLabel();
                titleLabel.setName(decryptString7(""));
                titleLabel.setFont(new Font(decryptString7(""), Font.BOLD, 12));
                titleLabel.setText(bundle.getString(decryptString7("")));
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return titleLabel;
    }

    /**
     * Label in row 1 of the form, above the name field.
     */
    private JLabel getNameLabel4()
    {
        if(nameLabel4 == null)
            try
            {
                nameLabel4 = new JLabel();
                nameLabel4.setName(decryptString7(""));
                nameLabel4.setText(bundle.getString(decryptString7("")));
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return nameLabel4;
    }

    /**
     * Label in row 3 of the form; loadConditionText replaces its text with the table alias or with
     * a model-only text.
     */
    private JLabel getAliasLabel()
    {
        if(aliasLabel == null)
            try
            {
                aliasLabel = new JLabel();
                aliasLabel.setName(decryptString7(""));
                aliasLabel.setText(bundle.getString(decryptString7("")));
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return aliasLabel;
    }

    private JPanel getLayoutPanel()
    {
        if(layoutPanel == null)
            try
            {
                // The field is assigned before the nested getLayoutPanel call below, so that call
                // returns this same instance instead of starting creation again.
                layoutPanel = new JPanel();
                layoutPanel.setName(decryptString7(""));
                layoutPanel.setLayout(new BorderLayout());
                layoutPanel.setBounds(449, 138, 390, 318);
                getLayoutPanel().add(getTabbedPane4(), decryptString7(""));
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return layoutPanel;
    }

    /**
     * Grid rows from top to bottom: 0 title, 1 name label, 2 name field (HORIZONTAL fill), 3 alias
     * label with both buttons in column 1, 4 the text area panel, which takes every extra pixel
     * through fill BOTH and weighty 1.0. The numeric fill and anchor values are GridBagConstraints
     * constants: 1 BOTH, 2 HORIZONTAL, 12 NORTHEAST, 13 EAST, 16 SOUTHWEST, 17 WEST, 18 NORTHWEST.
     */
    private JPanel getFormPanel2()
    {
        if(formPanel2 == null)
            try
            {
                formPanel2 = new JPanel();
                formPanel2.setName(decryptString7(""));
                formPanel2.setLayout(new GridBagLayout());
                GridBagConstraints gridbagconstraints = new GridBagConstraints();
                gridbagconstraints.gridx = 0;
                gridbagconstraints.gridy = 2;
                gridbagconstraints.gridwidth = 2;
                gridbagconstraints.fill = 2;
                gridbagconstraints.anchor = 17;
                gridbagconstraints.weightx = 1.0D;
                gridbagconstraints.insets = new Insets(0, 12, 0, 12);
                getFormPanel2().add(getNameField(), gridbagconstraints);
                GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
                gridbagconstraints1.gridx = 0;
                gridbagconstraints1.gridy = 0;
                gridbagconstraints1.gridwidth = 2;
                gridbagconstraints1.anchor = 17;
                gridbagconstraints1.insets = new Insets(8, 12, 0, 6);
                getFormPanel2().add(getTitleLabel(), gridbagconstraints1);
                GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
                gridbagconstraints2.gridx = 0;
                gridbagconstraints2.gridy = 3;
                gridbagconstraints2.anchor = 16;
                gridbagconstraints2.insets = new Insets(2, 12, 0, 6);
                getFormPanel2().add(getAliasLabel(), gridbagconstraints2);
                GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
                gridbagconstraints3.gridx = 0;
                gridbagconstraints3.gridy = 1;
                gridbagconstraints3.anchor = 17;
                gridbagconstraints3.insets = new Insets(2, 12, 0, 4);
                getFormPanel2().add(getNameLabel4(), gridbagconstraints3);
                GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
                gridbagconstraints4.gridx = 0;
                gridbagconstraints4.gridy = 4;
                gridbagconstraints4.gridwidth = 2;
                gridbagconstraints4.fill = 1;
                gridbagconstraints4.anchor = 18;
                gridbagconstraints4.weightx = 1.0D;
                gridbagconstraints4.weighty = 1.0D;
                gridbagconstraints4.insets = new Insets(0, 12, 12, 12);
                getFormPanel2().add(getTextAreaPanel(), gridbagconstraints4);
                // Both buttons share cell (1,3) and are told apart only by their right insets: the
                // expression button spans 14 to 61 pixels from the cell's right edge (inset 14
                // plus width 47), the clear button 63 to 110 (inset 63 plus 47), leaving a 2-pixel
                // gap, so changing either inset or the button width makes them overlap.
                GridBagConstraints gridbagconstraints5 = new GridBagConstraints();
                gridbagconstraints5.gridx = 1;
                gridbagconstraints5.gridy = 3;
                gridbagconstraints5.anchor = 13;
                gridbagconstraints5.insets = new Insets(2, 0, 1, 63);
                getFormPanel2().add(getClearButton(), gridbagconstraints5);
                GridBagConstraints gridbagconstraints6 = new GridBagConstraints();
                gridbagconstraints6.gridx = 1;
                gridbagconstraints6.gridy = 3;
                gridbagconstraints6.anchor = 12;
                gridbagconstraints6.insets = new Insets(2, 4, 1, 14);
                getFormPanel2().add(getExpressionButton(), gridbagconstraints6);
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return formPanel2;
    }

    /**
     * Empty, disabled panel with a null layout; it fills row 1 of the expression panel so the
     * checkbox above stays at the top.
     */
    private JPanel getHiddenPanel()
    {
        if(hiddenPanel == null)
            try
            {
                hiddenPanel = new JPanel();
                hiddenPanel.setName(decryptString7(""));
                hiddenPanel.setLayout(null);
                hiddenPanel.setEnabled((boolean)false);
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return hiddenPanel;
    }

    /**
     * This method initializes jPanel
     *
     * @return   javax.swing.JPanel
     */
    private JPanel getExpressionPanel()
    {
        // Row 0 holds the description panel anchored WEST with no vertical weight, and row 1 holds
        // the hidden panel with weightx and weighty 1.0, which absorbs all spare space.
        if(expressionPanel == null)
            try
            {
                expressionPanel = new JPanel();
                expressionPanel.setName(decryptString7(""));
                expressionPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridbagconstraints = new GridBagConstraints();
                gridbagconstraints.gridx = 0;
                gridbagconstraints.gridy = 0;
                gridbagconstraints.anchor = 17;
                gridbagconstraints.weightx = 1.0D;
                gridbagconstraints.insets = new Insets(8, 12, 2, 0);
                getExpressionPanel().add(getDescriptionPanel(), gridbagconstraints);
                GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
                gridbagconstraints1.gridx = 0;
                gridbagconstraints1.gridy = 1;
                gridbagconstraints1.fill = 1;
                gridbagconstraints1.weightx = 1.0D;
                gridbagconstraints1.weighty = 1.0D;
                gridbagconstraints1.insets = new Insets(4, 4, 4, 4);
                getExpressionPanel().add(getHiddenPanel(), gridbagconstraints1);
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return expressionPanel;
    }

    /**
     * Wraps the checkbox in its own panel so that loadConditionState can switch its visibility as
     * a whole.
     */
    private JPanel getDescriptionPanel()
    {
        if(descriptionPanel == null)
            try
            {
                descriptionPanel = new JPanel();
                descriptionPanel.setName(decryptString7(""));
                descriptionPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridbagconstraints = new GridBagConstraints();
                gridbagconstraints.gridx = 0;
                gridbagconstraints.gridy = 0;
                gridbagconstraints.anchor = 17;
                gridbagconstraints.insets = new Insets(4, 12, 0, 0);
                getDescriptionPanel().add(getDescriptionField(), gridbagconstraints);
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return descriptionPanel;
    }

    /**
     * Plain accessor with no lazy creation; it returns null until initTopPanel has stored the
     * inherited center panel.
     */
    private JPanel getContentPanel5()
    {
        return contentPanel6;
    }

    /**
     * The preferred size of 171 by 19 pixels is only a starting size, because the grid cell
     * stretches this panel in both directions.
     */
    private JPanel getTextAreaPanel()
    {
        if(textAreaPanel == null)
            try
            {
                textAreaPanel = new JPanel();
                textAreaPanel.setName(decryptString7(""));
                textAreaPanel.setPreferredSize(new Dimension(171, 19));
                textAreaPanel.setLayout(createBorderLayout3());
                getTextAreaPanel().add(getScrollPane(), decryptString7(""));
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return textAreaPanel;
    }

    /**
     * Horizontal gap of 2 pixels; if creation fails, the error is reported and null is returned,
     * which setLayout receives unchanged.
     */
    private BorderLayout createBorderLayout3()
    {
        BorderLayout borderlayout = null;
        try
        {
            borderlayout = new BorderLayout();
            borderlayout.setHgap(2);
        }
        catch(Throwable e)
        {
            handleError5(e);
        }
        return borderlayout;
    }

    /**
     * This method initializes jScrollPane
     *
     * @return   javax.swing.JScrollPane
     */
    private JScrollPane getScrollPane()
    {
        // Wraps the SQL area so long condition text scrolls; the area itself is created lazily
        // through getSqlArea.
        if(scrollPane == null)
            try
            {
                scrollPane = new JScrollPane();
                scrollPane.setName(decryptString7(""));
                getScrollPane().setViewportView(getSqlArea());
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return scrollPane;
    }

    /**
     * Fixed tab order: 0 the editor form, 1 the expression panel, 2 and 3 the inherited tab and
     * history panels; the tabs added by registerListeners3 come after index 3.
     */
    private JTabbedPane getTabbedPane4()
    {
        if(tabbedPane4 == null)
            try
            {
                tabbedPane4 = new JTabbedPane();
                tabbedPane4.setName(decryptString7(""));
                tabbedPane4.insertTab(bundle.getString(decryptString7("")), null, getEditorPanel(), null, 0);
                tabbedPane4.insertTab(bundle.getString(decryptString7("")), null, getExpressionPanel(), null, 1);
                tabbedPane4
                        .insertTab(bundle.getString(decryptString7("")), null, getTabPanel(), null, 2);
                tabbedPane4
                        .insertTab(bundle.getString(decryptString7("")), null, getHistoryPanel(), null, 3);
                tabbedPane4.setOpaque((boolean)true);
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return tabbedPane4;
    }

    /**
     * Bound to the condition through setValue2 and created read-only; updateComponentStates sets
     * its editability again on every load, and word wrapping keeps long conditions inside the
     * panel width.
     */
    private BoundTextArea getSqlArea()
    {
        if(sqlArea == null)
            try
            {
                sqlArea = new BoundTextArea();
                sqlArea.setName(decryptString7(""));
                sqlArea.setValue2(getObject());
                sqlArea.setLabel(decryptString7(""));
                sqlArea.setLineWrap((boolean)true);
                sqlArea.setEditable2((boolean)false);
                sqlArea.setWrapStyleWord((boolean)true);
                sqlArea.setBounds(0, 0, 160, 120);
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return sqlArea;
    }

    /**
     * BorderLayout wrapper that puts the grid form into the first tab.
     */
    private JPanel getEditorPanel()
    {
        if(editorPanel == null)
            try
            {
                editorPanel = new JPanel();
                editorPanel.setName(decryptString7(""));
                editorPanel.setLayout(new BorderLayout());
                getEditorPanel().add(getFormPanel2(), decryptString7(""));
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return editorPanel;
    }

    /**
     * Plain accessor; the panel is set only by setButtonPanel from initExtra.
     */
    private JPanel getButtonPanel3()
    {
        return buttonPanel8;
    }

    /**
     * Plain accessor; the panel is set only by setSecondaryPanel from initSecondary.
     */
    private JPanel getSecondaryPanel()
    {
        return secondaryPanel;
    }

    /**
     * Plain accessor; the panel is set only by setFilterPanel from refreshEditor.
     */
    private JPanel getFilterPanel()
    {
        return filterPanel;
    }

    /**
     * Checkbox bound to the condition through setValue2 and created non-editable;
     * updateComponentStates sets its editability again on each load.
     */
    private BoundCheckBox getDescriptionField()
    {
        if(descriptionField == null)
            try
            {
                descriptionField = new BoundCheckBox();
                descriptionField.setName(decryptString7(""));
                descriptionField.setEditable2((boolean)false);
                descriptionField.setText(bundle.getString(decryptString7("")));
                descriptionField.setLabel(decryptString7(""));
                descriptionField.setValue2(getObject());
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return descriptionField;
    }

    /**
     * Required field bound to the condition, limited to 35 characters and fixed at 350 by 18
     * pixels for its minimum, preferred and maximum size.
     */
    private ValueField getNameField()
    {
        if(nameField == null)
            try
            {
                nameField = new ValueField();
                nameField.setName(decryptString7(""));
                nameField.setEditable2((boolean)false);
                nameField.setMaximumSize(new Dimension(350, 18));
                nameField.setLabel(decryptString7(""));
                nameField.setName2(bundle.getString(decryptString7("")));
                nameField.setPreferredSize(new Dimension(350, 18));
                nameField.setRequired((boolean)true);
                nameField.setMinimumSize(new Dimension(350, 18));
                nameField.setMaxLength(35);
                nameField.setValue2(getObject());
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
        return nameField;
    }

    /**
     * Plain accessor; setExtraPanel sets this to the layout panel.
     */
    private JPanel getExtraPanel()
    {
        return extraPanel;
    }

    public ComponentNode getTree()
            throws Exception
    {
        // Tree for the expression editor; the condition's own table and columns are added through
        // populateTreeWithLanguages.
        return EditorTreeBuilder.createTreeModel();
    }

    private void handleError5(Throwable throwable)
    {
        // Single error path for this frame: every caught Throwable ends up in the inherited
        // reportError.
        reportError(throwable);
    }

    private void loadConditionState()
            throws SecurityAccessException
    {
        // Runs at start-up and after each commit, so originalName follows the last saved name; a
        // null name keeps the previous value rather than erasing it.
        GeneratedSnpCond dbObj = (SnpCond)getObject();
        if(dbObj.getCondName() != null)
            originalName = dbObj.getCondName();
        // Makes the panel holding the description checkbox visible.
        getDescriptionPanel().setVisible((boolean)true);
    }

    /*
     * Connects the listener to the components and builds the tabs.
     */
    private void registerListeners3()
            throws Exception
    {
        // While the frame reports isUpdating, nothing is wired and no tabs are built, including
        // the panel setup below.
        if(isUpdating())
            return;
        // Each call adds the listener again; the component-level registrations depend on the
        // cached getters, so they target the same instances.
        addPropertyChangeListener(listener);
        getSqlArea().addKeyListener(listener);
        getExpressionButton().addActionListener(listener);
        getClearButton().addActionListener(listener);
        // Order matters: initTopPanel sets the content panel that initClearButton adds into, and
        // the three tab steps then append filter, secondary and extra tabs in that order.
        initTopPanel();
        refreshEditor();
        initClearButton();
        initSecondary();
        initExtra();
    }

    private void initialize4()
    {
        try
        {
            // The 400 by 400 size is what main uses to size its test window.
            setName(decryptString7(""));
            setSize(400, 400);
            registerListeners3();
        }
        catch(Throwable e)
        {
            handleError5(e);
        }
        // A second try block, so that content loading still runs when listener or panel setup
        // failed.
        try
        {
            // Loads the inherited content first, then records the name, sets the defaults of a new
            // condition, and finally clears textChanged so that loading does not count as a user
            // edit.
            loadContent();
            loadConditionState();
            clearEmptyFields();
            textChanged = (boolean)false;
        }
        catch(Throwable e)
        {
            handleError5(e);
        }
    }

    /**
     * Inserts the condition, with its SQL text, as a new repository object
     */
    protected void throwNotSupported()
            throws Exception
    {
        // Despite its name, this inserts the condition: it takes a new id from getNextId, resolves
        // the text origin and the default language through the table, model, logical schema and
        // technology chain, stores the SQL area text with cross-references built from the aliased
        // columns, and calls insert last so the row carries both the id and the text reference.
        SnpCond cond = (SnpCond)getObject();
        cond.setICond(cond.getNextId());
        cond.setIndChange("");
        SnpOrigTxt origTxt = SnpOrigTxt.getOrigTxt(bundle
                .getString(decryptString7("")), decryptString7(""), decryptString7(""), cond.getRepositoryConnection(),
                cond.getSecurityConnection(), cond.getSecurityToken());
        SnpsLanguage lang = ((SnpTechno)SnpLschema.getLschemaByName(((SnpModel)((SnpTable)cond.getLinkCondTable()
                .getInstance()).getLinkTableModel().getInstance()).getLschemaName(), cond.getSecurityConnection(), cond
                .getSecurityConnection(), cond.getSecurityToken()).getLinkLschemaTechno().getInstance()).getDefaultLanguage();
        // setStringWithXRefs receives the current text id and returns the id that is stored back
        // on the condition; if buildAliasColumns failed, an empty column list is passed.
        cond.setITxtCondSql(SnpTxt.setStringWithXRefs(cond.getITxtCondSql(), getSqlArea().getText(), origTxt,
                cond.getRepositoryConnection(), cond.getSecurityConnection(), cond.getSecurityToken(), buildAliasColumns(), lang));
        cond.insert();
    }

    /**
     * Edits a condition or filter SQL expression
     */
    public void editSqlExpression()
    {
        // Finds the technology by the model's technology internal name, unlike buildAliasColumns,
        // which goes through the logical schema; this frame is passed as the LanguageTreeSource
        // that fills the dialog tree.
        ExpressionEditorDialog dialog;
        Vector v = new Vector();
        SnpCond cond = (SnpCond)getObject();
        try
        {
            SnpTechno techno = SnpTechno.getSnpTechnoByTechIntName(((SnpModel)cond.getLinkCondModel()
                    .getInstance()).getTechIntName(), cond.getSecurityConnection(), cond.getSecurityConnection(), cond
                    .getSecurityToken());
            dialog = new ExpressionEditorDialog(
                    getParentSplitFrame(),
                    getSqlArea().getText(),
                    v,
                    techno.getDefaultLanguage(),
                    null,
                    this,
                    null,
                    null,
                    cond.getRepositoryConnection(),
                    cond.getSecurityConnection(),
                    cond.getSecurityToken());
            dialog.show();
            // A null saved text leaves the area untouched; otherwise the area receives the new
            // text, the caret moves to its start and saving is enabled.
            if(dialog.getSavedText() != null)
            {
                getSqlArea().setText(dialog.getSavedText());
                getSqlArea().setCaretPosition(0);
                setApplyEnabled((boolean)true);
                getApplyButton().setEnabled((boolean)true);
            }
        }
        catch(Exception e)
        {
            // Failures in the lookup or the dialog are shown under the shared errorTitle and not
            // rethrown.
            ErrorDialogs.showError(e, this, errorTitle);
        }
    }

    public void editExpression(ActionEvent event)
    {
        // Predefined cursor 3 is Cursor.WAIT_CURSOR; cursor 0, Cursor.DEFAULT_CURSOR, is set back
        // after the try block, also when an Exception was shown.
        getExpressionButton().setCursor(Cursor.getPredefinedCursor(3));
        ExpressionEditorDialog dialog;
        Vector v = new Vector();
        SnpCond cond = (SnpCond)getObject();
        try
        {
            // Apart from the cursor handling, this repeats editSqlExpression: technology lookup by
            // the model's internal name, then the dialog on the current text.
            SnpTechno techno = SnpTechno.getSnpTechnoByTechIntName(((SnpModel)cond.getLinkCondModel()
                    .getInstance()).getTechIntName(), cond.getSecurityConnection(), cond.getSecurityConnection(), cond
                    .getSecurityToken());
            dialog = new ExpressionEditorDialog(
                    getParentSplitFrame(),
                    getSqlArea().getText(),
                    v,
                    techno.getDefaultLanguage(),
                    null,
                    this,
                    null,
                    null,
                    cond.getRepositoryConnection(),
                    cond.getSecurityConnection(),
                    cond.getSecurityToken());
            dialog.show();
            // Only a non-null saved text changes the area and enables the apply action.
            if(dialog.getSavedText() != null)
            {
                getSqlArea().setText(dialog.getSavedText());
                getSqlArea().setCaretPosition(0);
                setApplyEnabled((boolean)true);
                getApplyButton().setEnabled((boolean)true);
            }
        }
        catch(Exception e)
        {
            ErrorDialogs.showError(e, this, errorTitle);
        }
        getExpressionButton().setCursor(Cursor.getPredefinedCursor(0));
    }

    /**
     * Runs the condition text as a query on the table's data server in the current context
     * and tells the user whether it executed.
     */
    public void testQuery(ActionEvent event)
    {
        // The connection object stays null until the SnpConnect lookup succeeds, which lets the
        // finally block skip disconnecting when the lookup failed.
        getClearButton().setCursor(Cursor.getPredefinedCursor(3));
        SnpsQuery query = new SnpsQuery();
        DwgConnectConnection connectConnection = null;
        SnpCond cond = (SnpCond)getObject();
        Object o = null;
        try
        {
            SnpModel model = (SnpModel)cond.getLinkCondModel().getInstance();
            SnpTable table = (SnpTable)cond.getLinkCondTable().getInstance();
            // The context comes from the table's security token, which must be a
            // DefaultDwgSecurityManager; any other type throws ClassCastException, which the outer
            // catch shows as an error dialog.
            GeneratedSnpContext context = ((DefaultDwgSecurityManager)table.getSecurityToken()).getCurrentContext();
            SnpConnect connect = SnpConnect.getSnpConnect(model.getLschemaName(), context
                    .getContextCode(), cond.getSecurityConnection(), cond.getSecurityConnection(), cond
                    .getSecurityToken());
            connectConnection = new DwgConnectConnection(connect, null);
            // The statement is the resource prefix, the table's physical name for the current
            // context, the technology's table-alias word passed through replaceNVL, the table
            // alias, a second resource fragment and then the raw area text, e.g. physical name
            // SALES.ORDERS, alias word AS, alias ORD and text ORD.QTY > 0 give prefix +
            // "SALES.ORDERS AS ORD" + fragment + "ORD.QTY > 0".
            StringBuffer sqlCondition = new StringBuffer(decryptString7(""));
            sqlCondition.append(SnpLschema.getLocalObjectName(model.getLschemaName(),
                    table.getResName(), context.getContextCode(), cond.getSecurityConnection(), cond
                            .getSecurityToken())).append(" ").append(
                    StringTools.replaceNVL(((SnpTechno)connect.getLinkConnectTechno().getInstance())
                            .getTabAliasWord())).append(" ").append(table.getTableAlias()).append(decryptString7(""))
                    .append(getSqlArea().getText());
            // The connection must be open before it is handed to the query.
            connectConnection.getConnectConnection().connect();
            query.setDbConnection(connectConnection.getConnectConnection());
            query.setSqlTxt(sqlCondition.toString());
            // An SQLException from execution gets its own dialog containing the driver message,
            // while any earlier failure falls to the outer catch below.
            try
            {
                query.executeQuery();
                JOptionPane
                        .showMessageDialog(this, bundle.getString(decryptString7("")),
                                bundle.getString(decryptString7("")), JOptionPane.INFORMATION_MESSAGE);
            }
            catch(SQLException e)
            {
                JOptionPane
                        .showMessageDialog(this, new StringBuffer(String.valueOf(bundle
                                .getString(decryptString7("")))).append(e.getMessage()).toString(),
                                bundle.getString(decryptString7("")), JOptionPane.ERROR_MESSAGE);
            }
        }
        catch(Exception e)
        {
            JOptionPane.showMessageDialog(this, new StringBuffer(String.valueOf(bundle
                    .getString(decryptString7("")))).append(e.getMessage()).toString(),
                    bundle.getString(decryptString7("")), JOptionPane.ERROR_MESSAGE);
        }
        finally
        {
            // Closes the query even when it never ran, and disconnects only when a connection
            // object was created; a failure here shows a separate error dialog.
            try
            {
                query.close();
                if(connectConnection != null)
                    connectConnection.getConnectConnection().disconnect();
            }
            catch(Exception e)
            {
                JOptionPane.showMessageDialog(this, bundle
                        .getString(decryptString7("")), bundle
                        .getString(decryptString7("")), JOptionPane.ERROR_MESSAGE);
            }
        }
        // Restores the default cursor on the clear button, which is where this method set the wait
        // cursor.
        getClearButton().setCursor(Cursor.getPredefinedCursor(0));
    }

    /**
     * Stand-alone test entry that puts a ConditionEditFrame into a plain JFrame; on failure a
     * message goes to standard error and the stack trace to standard output.
     */
    public static void main(String args[])
    {
        try
        {
            JFrame frame = new JFrame();
            ConditionEditFrame panel = new ConditionEditFrame();
            frame.setContentPane(panel);
            frame.setSize(panel.getSize());
            frame.addWindowListener(new ExitOnCloseAdapter2());
            frame.setVisible((boolean)true);
        }
        catch(Throwable throwable)
        {
            System.err.println(decryptString7(""));
            throwable.printStackTrace(System.out);
        }
    }

    protected void rebuild()
    {
        // The superclass rebuilds first, then initialize4 runs again; the cached components
        // survive, so tabs are appended again only when the inherited panel getters return
        // different instances.
        super.rebuild();
        initialize4();
    }

    private void updateComponentStates()
    {
        // All three bound components receive the same isReadOnly value on every load.
        getDescriptionField().setEditable2(isReadOnly());
        getNameField().setEditable2(isReadOnly());
        getSqlArea().setEditable2(isReadOnly());
    }

    private void setContentPanel5(JPanel panel)
    {
        // Stores the reference only when it changes; unlike the other panel setters, this one adds
        // nothing to the UI.
        if(contentPanel6 != panel)
            try
            {
                contentPanel6 = panel;
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
    }

    private void setButtonPanel(JPanel panel)
    {
        // Storing and appending together on a changed reference keeps one tab per distinct panel.
        if(buttonPanel8 != panel)
            try
            {
                buttonPanel8 = panel;
                addExtraTab(buttonPanel8);
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
    }

    private void setSecondaryPanel(JPanel panel)
    {
        // Same changed-reference rule as setButtonPanel, appending through addSecondaryTab.
        if(secondaryPanel != panel)
            try
            {
                secondaryPanel = panel;
                addSecondaryTab(secondaryPanel);
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
    }

    private void setFilterPanel(JPanel panel)
    {
        // Same changed-reference rule as setButtonPanel, appending through addFilterTab.
        if(filterPanel != panel)
            try
            {
                filterPanel = panel;
                addFilterTab(filterPanel);
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
    }

    private void setExtraPanel(JPanel panel)
    {
        // On a changed reference, adds the panel to the content panel instead of appending a tab.
        if(extraPanel != panel)
            try
            {
                extraPanel = panel;
                addToMain(extraPanel);
            }
            catch(Throwable e)
            {
                handleError5(e);
            }
    }

    protected void beforeLoad()
            throws Exception
    {
        // Log lines before and after are written only at verbosity level 4 or above, bracketing
        // the editability update and the text load.
        if(SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(bundle.getString(decryptString7("")));
        updateComponentStates();
        loadConditionText();
        if(SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(bundle.getString(decryptString7("")));
    }

    /**
     * Shows the model, table and alias of the condition and loads its SQL text.
     */
    private void loadConditionText()
            throws Exception
    {
        boolean verbose = AppConfig.verbose;
        SnpCond cond = (SnpCond)getObject();
        // When the flag is set, the model-only labels are applied after the table labels.
        labels:
        {
            // With a table id, the title shows the prefix, model name and table name and the alias
            // label shows the table alias; the table is looked up by table id and model id
            // together.
            if(cond.getITable().toString() != null)
            {
                SnpTable t = (SnpTable)GeneratedSnpTable.getObjectByIdent(new SnpsParam[]{
                        new SnpsParam(cond.getITable(), 2, decryptString7("")),
                        new SnpsParam(cond.getIMod(), 2, decryptString7(""))
                }, cond.getRepositoryConnection(), cond.getSecurityConnection(), cond.getSecurityToken());
                SnpModel model = (SnpModel)t.getLinkTableModel().getInstance();
                getTitleLabel().setText(new StringBuffer(String.valueOf(bundle.getString(decryptString7(""))))
                        .append(" ").append(model.getModName()).append("").append(t.getTableName()).toString());
                getAliasLabel().setText(new StringBuffer(String.valueOf(bundle.getString(decryptString7(""))))
                        .append(t.getTableAlias()).append("").toString());
                // Without verbose, the block ends here; with verbose, or when the first test
                // fails, the model-only title and alias text below are applied, overwriting the
                // table labels.
                if(!verbose)
                    break labels;
            }
            // Looks up the model by its id alone and shows only the model name.
            SnpModel mod = (SnpModel)GeneratedSnpModel.getObjectByIdent(new SnpsParam[]{
                    new SnpsParam(cond.getIMod(), 2, decryptString7(""))
            }, cond.getRepositoryConnection(), cond.getSecurityConnection(), cond.getSecurityToken());
            getTitleLabel().setText(new StringBuffer(String.valueOf(bundle.getString(decryptString7(""))))
                    .append(mod.getModName()).toString());
            getAliasLabel().setText(bundle.getString(decryptString7("")));
        }
        // A text id loads the first string of the stored text into the area; with verbose off the
        // method returns here, while with verbose on, or with no text id, the area is then set to
        // empty.
        if(cond.getITxtCondSql() != null)
        {
            getSqlArea().setText(SnpTxt.getString(cond.getITxtCondSql(), cond.getRepositoryConnection(), cond
                    .getSecurityConnection(), cond.getSecurityToken())[0]);
            if(!verbose)
                return;
        }
        getSqlArea().setText("");
    }

    /**
     * Sets the frame title from the condition name
     */
    protected void setDefaultTitle()
    {
        // Builds prefix plus space plus condition name, adding an extra resource text when
        // verbose, or uses a fallback text when the name is null.
        StringBuffer sb = new StringBuffer();
        try
        {
            sb.append(new StringBuffer(String.valueOf(bundle.getString(decryptString7("")))).append(" ")
                    .toString());
            GeneratedSnpCond dbObj = (SnpCond)getObject();
            if(dbObj.getCondName() != null)
            {
                sb.append(dbObj.getCondName());
                if(AppConfig.verbose)
                {
                    sb.append(bundle.getString(decryptString7("")));
                }
            }
            else
            {
                sb.append(bundle.getString(decryptString7("")));
            }
            setTitle(sb.toString());
        }
        catch(Exception e)
        {
            // Any exception is ignored, so the frame keeps its previous title.
            ;
        }
    }

    /**
     * Saves the edited SQL text and renames the table constraint when the condition name changed.
     *
     * @exception Exception  if the save fails
     */
    public void commitEditors()
            throws Exception
    {
        // Order matters: the text is copied only if textChanged is set, the constraint is renamed
        // before the superclass commit, and loadConditionState runs last so originalName holds the
        // name just saved.
        SnpCond obj = (SnpCond)getObject();
        obj.setIndChange("");
        if(textChanged)
        {
            obj.setTxtCondSql(getSqlArea().getText());
            textChanged = (boolean)false;
        }
        // The rename applies only to a condition linked to a table with a known earlier name, e.g.
        // a name loaded as C1 and changed to C2 calls renameConstraint with C1, C2 and the table,
        // after which originalName becomes C2; a condition that had no name when loaded is never
        // renamed.
        if(!obj.getITable().isIsNull() && originalName != null)
        {
            if(!originalName.equals(obj.getCondName()))
                SnpPopConstraint
                        .renameConstraint(originalName, obj.getCondName(), (SnpTable)obj.getLinkCondTable()
                                .getInstance());
        }
        super.commitEditors();
        loadConditionState();
    }

    public SnpProject getProject()
    {
        // This frame supplies no project.
        return null;
    }

    // Entry points used by ViewActionKeyListener to reach the private members.
    static JButton accessExpressionButton(ConditionFrame frame)
    {
        return frame.getExpressionButton();
    }

    static void accessHandleEditExpression(ConditionFrame frame, ActionEvent event)
    {
        frame.handleEditExpression(event);
    }

    static JButton accessClearButton(ConditionFrame frame)
    {
        return frame.getClearButton();
    }

    static void accessHandleTestQuery(ConditionFrame frame, ActionEvent event)
    {
        frame.handleTestQuery(event);
    }

    /**
     * These three entries let the listener trigger the guarded panel-building steps; the guard
     * fields inside each method still prevent re-entry.
     */
    static void accessRefreshEditor(ConditionFrame frame)
    {
        frame.refreshEditor();
    }

    static void accessInitSecondary(ConditionFrame frame)
    {
        frame.initSecondary();
    }

    static void accessInitExtra(ConditionFrame frame)
    {
        frame.initExtra();
    }

    // Decodes the XOR-encoded string literals.
    private static String decryptString7(String str) {
        // Each character is XORed with one of five keys chosen by its index modulo 5 (indices 0,
        // 5, 10 use 111; index 7 uses 34, since 7 mod 5 is 2), so the length is kept and applying
        // the method twice returns the input.
        char[] chars = str.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++)
            chars[i] ^= i % 5 == 0 ? 111 : (i % 5 == 1 ? 15
                    : (i % 5 == 2 ? 34 : (i % 5 == 3 ? 99 : 8)));
        return new String(chars);
    }

    static {
        // Runs after the static field initializers above, so bundle is already loaded when this
        // text is read.
        messageText = bundle.getString(decryptString7(""));
    }
}
