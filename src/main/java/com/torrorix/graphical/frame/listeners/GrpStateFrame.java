/*
 * Builds and runs a Swing edit frame for one SnpGrpState and the ordered SnpState2 rows linked to
 * it. Construction and rebuild both run initComponents. It lays out components that are created
 * lazily through a chain of cached getters, binds the fields to the edited object and loads the
 * linked rows into a StateTableModel. Buttons and listeners are separate classes that are handed
 * the frame and reach its private parts through the static accessors at the end. saveObject
 * snapshots the group, checks the rows, then saves the group and the rows, restoring both if any
 * step throws.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.binding.FilteredDocument;
import com.torrorix.graphical.component.jtable.CenteredIconRenderer;
import com.torrorix.graphical.component.jtable.DynamicCellEditor;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.component.jtable.impl.StateTableModel;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.state.GraphicalException;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

/**
 * Every component field starts as null and is created and cached by the first call to its getter.
 * The three labels built inside getGeneralPanel are the exception, since they have no getter of
 * their own.
 */
public class GrpStateFrame extends ObjectVersionEditFrame
{
    private ButtonGroup mRadioGroup = new ButtonGroup();
    private JPanel mGeneralPanel = null;
    private ValueField mNameField = null;
    private ValueField mCodeField = null;
    private JLabel mNameLabel = null;
    private JLabel mDescLabel = null;
    private JPanel mMainPanel = null;
    private JTabbedPane mTabPane = null;
    private JPanel mListPanel = null;
    private ListenerTable mTable = null;
    private JScrollPane mScrollPane = null;
    private JPanel mButtonTablePanel = null;
    private JButton mUpButton = null;
    private JButton mAddButton = null;
    private JButton mDelButton = null;
    private JButton mDownButton = null;
    private ListComboBox2 mClassCombo = null;
    private JLabel mOpLabel = null;
    /**
     * Three fixed choices shared by every instance, each built once when the class loads from
     * resource-bundle text. getDefaultPairs hands them to the class combo.
     */
    private static final SnpsStringPair PAIR01 = new SnpsStringPair(SnpResEditFrame.getString(decode("")), "");
    private static final SnpsStringPair PAIR02 = new SnpsStringPair(SnpResEditFrame.getString(decode("")), "");
    private static final SnpsStringPair PAIR03 = new SnpsStringPair(SnpResEditFrame.getString(decode("")), "");
    private JPanel mRadioPanel = null;
    private BoundCheckBox mEnabledRadio = null;
    private BoundCheckBox mDisabledRadio = null;
    private JLabel mATypeLabel = null;
    private JPanel mClassPanel = null;
    private ValueField mExField = null;
    private JPanel mSpacerPanel = null;
    private JButton mCopyButton = null;
    // cache for the class whose name is used as the id property of the class combo
    static Class idPropertyClass;

    /**
     * Returns a new, empty Vector on each call.
     */
    protected Vector getObjectsToSave() throws Exception
    {
        return new Vector();
    }

    // XOR with a repeating five-value key
    private static String decode(java.lang.String param)
    {
        char[] chars = param.toCharArray();
        // Each character is XORed with the key picked by its index modulo 5, so index 7 uses 7 % 5
        // = 2 and key 125. Because XOR undoes itself, passing a result through decode again gives
        // back the input.
        for (int q = 0, len = chars.length; q < len; q++)
        {
            int key;
            switch (q % 5)
            {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 118;
                    break;
            }
            // All five keys are below 128, so only the low seven bits of a character can change,
            // and the cast back to char loses nothing.
            chars[q] = (char)(chars[q] ^ key);
        }
        return new java.lang.String(chars);
    }

    /**
     * Each constructor lets the superclass store the icon and object before initComponents runs,
     * because initComponents reads getObject() and isReadOnly().
     */
    public GrpStateFrame()
    {
        super();
        initComponents();
    }

    public GrpStateFrame(Icon pIcon, SnpGrpState pGrpState)
    {
        super(pIcon, pGrpState);
        initComponents();
    }

    public GrpStateFrame(Icon pIcon, SnpGrpState pGrpState, boolean pNewObject)
    {
        // pNewObject goes only to the superclass; this class never reads it directly.
        super(pIcon, pGrpState, pNewObject);
        initComponents();
    }

    /**
     * Builds the layout once and then, on every call, rebinds items, field values and the table
     * model to the current object. rebuild relies on this when it calls the method a second time.
     */
    private void initComponents()
    {
        this.setSize(619, 428);
        // Building the main panel walks the whole getter chain, including getClassEditor and the
        // icon loading in the button getters. It sits outside the try block, so a failure here
        // leaves the constructor instead of being reported.
        getCenterPanel().add(getMainPanel13());
        try
        {
            // The combo's items are set before anything else, so the choice list is in place
            // before the rest of the binding runs.
            getClassEditor().setItems(getDefaultPairs());
            getNameField().setValue2(getObject());
            getCodeField().setValue2(getObject());
            getTable().setEnabled(!isReadOnly());
            // The rows are the group's linked states, fetched with a single order-by column. The
            // model is created read-only exactly when the frame is read-only.
            getTable().setModel(new StateTableModel(((SnpGrpState)getObject()).getLinkGrpStateState().getInstanceLst(null, new SnpsOrderByDescriptor().add(decode(""), true)), isReadOnly()));
            // Columns are reached by index after the model is set, so the model must expose at
            // least four columns. Column 0 gets the dynamic editor and centred icon renderer, 2
            // the filtered text editor, 3 the dynamic editor and 1 the plain text editor.
            configureNameColumn(getTable().getColumnModel().getColumn(0));
            configureTextColumn(getTable().getColumnModel().getColumn(2));
            configureButtonColumn(getTable().getColumnModel().getColumn(3));
            configureEditorColumn(getTable().getColumnModel().getColumn(1));
            loadContent();
            // Only in editable frames is the disabled box usable, and only while the enabled box
            // is unchecked. In read-only frames its enabled flag is left untouched.
            if (!isReadOnly())
            {
                getDisabledRadio().setEnabled(!getEnabledRadio().isSelected());
            }
        }
        catch (Exception e)
        {
            // Any Exception from binding or loading is shown through reportError, and the frame
            // stays open with whatever was already set up. Errors are not caught here.
            this.reportError(e);
        }
    }

    private void configureNameColumn(TableColumn pTable)
    {
        pTable.setCellEditor(new DynamicCellEditor());
        pTable.setCellRenderer(new CenteredIconRenderer());
    }

    private void configureTextColumn(TableColumn pTable)
    {
        JTextField popupText = new PopupTextField();
        // The document is installed before the editor wraps the field, so text typed into column 2
        // passes through FilteredDocument. Column 1's editor keeps the text field's default
        // document.
        popupText.setDocument(new FilteredDocument());
        DefaultCellEditor defaultCellEditor = new DefaultCellEditor(popupText);
        // DefaultCellEditor built on a text field normally needs two clicks to start editing; one
        // click is enough here.
        defaultCellEditor.setClickCountToStart(1);
        pTable.setCellEditor(defaultCellEditor);
    }

    private void configureEditorColumn(TableColumn pTable)
    {
        DefaultCellEditor defaultCellEditor = new DefaultCellEditor(new PopupTextField());
        defaultCellEditor.setClickCountToStart(1);
        pTable.setCellEditor(defaultCellEditor);
    }

    /**
     * Only the editor is replaced, so the column keeps whatever renderer the table chooses for it.
     */
    private void configureButtonColumn(TableColumn pTable)
    {
        pTable.setCellEditor(new DynamicCellEditor());
    }

    private JPanel getGeneralPanel()
    {
        if (mGeneralPanel == null)
        {
            mATypeLabel = new JLabel();
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            // mOpLabel and mDescLabel are created here but placed by getClassPanel. That works
            // only because they are created before getClassPanel is called further down in this
            // method.
            mOpLabel = new JLabel();
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            mGeneralPanel = new JPanel();
            mNameLabel = new JLabel();
            mDescLabel = new JLabel();
            GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
            mGeneralPanel.setLayout(new GridBagLayout());
            gridBagConstraints15.gridx = 0;
            gridBagConstraints15.gridy = 0;
            gridBagConstraints15.anchor = GridBagConstraints.WEST;
            gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints15.insets = new Insets(8, 12, 0, 4);
            gridBagConstraints15.weighty = 0.0;
            gridBagConstraints15.weightx = 0.0;
            mNameLabel.setText(SnpResEditFrame.getString(decode("")));
            mNameLabel.setHorizontalTextPosition(SwingConstants.LEFT);
            mNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
            gridBagConstraints16.gridx = 0;
            gridBagConstraints16.gridy = 1;
            gridBagConstraints16.weightx = 1.0;
            gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints16.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints16.insets = new Insets(0, 12, 2, 4);
            gridBagConstraints16.weighty = 0.0;
            mDescLabel.setText(SnpResEditFrame.getString(decode("")));
            mDescLabel.setHorizontalAlignment(SwingConstants.LEFT);
            mDescLabel.setHorizontalTextPosition(SwingConstants.LEFT);
            gridBagConstraints4.gridx = 0;
            // The list panel sits in row 8 with weighty 1, so it takes all extra height. Rows 4 to
            // 7 hold no component, and GridBagLayout gives them no space.
            gridBagConstraints4.gridy = 8;
            gridBagConstraints4.fill = GridBagConstraints.BOTH;
            gridBagConstraints4.gridwidth = 4;
            gridBagConstraints4.insets = new Insets(2, 12, 8, 12);
            gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints4.weighty = 1.0;
            gridBagConstraints4.weightx = 0.0;
            mOpLabel.setText(SnpResEditFrame.getString(decode("")));
            gridBagConstraints21.gridx = 0;
            gridBagConstraints21.gridy = 3;
            gridBagConstraints21.gridwidth = 4;
            gridBagConstraints21.insets = new Insets(2, 12, 0, 12);
            gridBagConstraints21.anchor = GridBagConstraints.WEST;
            gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints3.gridx = 1;
            gridBagConstraints3.gridy = 0;
            gridBagConstraints3.insets = new Insets(8, 0, 0, 0);
            gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
            mATypeLabel.setText(SnpResEditFrame.getString(decode("")));
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 2;
            gridBagConstraints2.gridwidth = 2;
            gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints2.insets = new Insets(0, 12, 0, 12);
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new Insets(0, 0, 0, 12);
            // The resulting grid has the name label and mATypeLabel in row 0. The name field and
            // extra field are in row 1, the class panel in row 2 spanning two columns, the radio
            // panel in row 3 and the list panel at the bottom.
            mGeneralPanel.add(mNameLabel, gridBagConstraints15);
            mGeneralPanel.add(getNameField(), gridBagConstraints16);
            mGeneralPanel.add(getListPanel(), gridBagConstraints4);
            mGeneralPanel.add(getRadioPanel(), gridBagConstraints21);
            mGeneralPanel.add(mATypeLabel, gridBagConstraints3);
            mGeneralPanel.add(getClassPanel(), gridBagConstraints2);
            mGeneralPanel.add(getExtraField(), gridBagConstraints);
        }
        return mGeneralPanel;
    }

    private ValueField getNameField()
    {
        if (mNameField == null)
        {
            mNameField = new ValueField();
            // The key listener is given the frame itself, so it can reach the other fields through
            // the static accessors.
            mNameField.addKeyListener(new TextMirrorKeyListener2(this));
            mNameField.setLabel(decode(""));
            mNameField.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            mNameField.setHorizontalAlignment(SwingConstants.LEFT);
            mNameField.setRequired(true);
            mNameField.setName2(SnpResEditFrame.getString(decode("")));
        }
        return mNameField;
    }

    private ValueField getCodeField()
    {
        if (mCodeField == null)
        {
            mCodeField = new ValueField();
            mCodeField.setLabel(decode(""));
            mCodeField.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            mCodeField.setHorizontalAlignment(SwingConstants.LEFT);
            mCodeField.setRequired(true);
            // The code field accepts at most two characters.
            mCodeField.setMaxLength(2);
            mCodeField.setName2(SnpResEditFrame.getString(decode("")));
        }
        return mCodeField;
    }

    private JPanel getMainPanel13()
    {
        if (mMainPanel == null)
        {
            mMainPanel = new JPanel();
            mMainPanel.setLayout(new BorderLayout());
            mMainPanel.setSize(612, 442);
            // The tabbed pane is this panel's only child; initComponents adds the panel to the
            // frame's center panel.
            mMainPanel.add(getTabbedPane20(), decode(""));
        }
        return mMainPanel;
    }

    private JTabbedPane getTabbedPane20()
    {
        if (mTabPane == null)
        {
            mTabPane = new JTabbedPane();
            // The order of the addTab calls fixes each page's tab index; the general panel is
            // always the first tab.
            mTabPane.addTab(SnpResEditFrame.getString(decode("")), null, getGeneralPanel(), null);
            mTabPane.addTab(SnpResEditFrame.getString(decode("")), null, getSplitPanel(), null);
            mTabPane.addTab(SnpResEditFrame.getString(decode("")), null, getTablePanel(), null);
            mTabPane.addTab(SnpResEditFrame.getString(decode("")), null, getFormPanel(), null);
        }
        return mTabPane;
    }

    private JPanel getListPanel()
    {
        if (mListPanel == null)
        {
            mListPanel = new JPanel();
            mListPanel.setLayout(new BorderLayout());
            mListPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getString(decode("")), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            mListPanel.add(getButtonTablePanel(), decode(""));
            mListPanel.add(getScrollPane(), decode(""));
        }
        return mListPanel;
    }

    private ListenerTable getTable()
    {
        if (mTable == null)
        {
            mTable = new ListenerTable();
            // The frame registers itself so edit-stop events from the table reach it. The table is
            // cached, so this registration happens once per frame even across rebuilds.
            mTable.addEditStopListener(this);
        }
        return mTable;
    }

    private JScrollPane getScrollPane()
    {
        if (mScrollPane == null)
        {
            mScrollPane = new JScrollPane();
            mScrollPane.setViewportView(getTable());
        }
        return mScrollPane;
    }

    private JPanel getButtonTablePanel()
    {
        if (mButtonTablePanel == null)
        {
            mButtonTablePanel = new JPanel();
            FlowLayout flowLayout = new FlowLayout();
            mButtonTablePanel.setLayout(flowLayout);
            mButtonTablePanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            flowLayout.setAlignment(FlowLayout.LEFT);
            flowLayout.setHgap(2);
            flowLayout.setVgap(2);
            // Buttons appear left-aligned in the order add, copy, up, delete, down, with 2-pixel
            // gaps.
            mButtonTablePanel.add(getAddButton(), null);
            mButtonTablePanel.add(getCopyButton(), null);
            mButtonTablePanel.add(getUpButton(), null);
            mButtonTablePanel.add(getDelButton(), null);
            mButtonTablePanel.add(getDownButton(), null);
        }
        return mButtonTablePanel;
    }

    private JButton getUpButton()
    {
        if (mUpButton == null)
        {
            mUpButton = new JButton();
            // The icon is looked up next to this class. If the resource is absent, getResource
            // returns null and the ImageIcon constructor throws, which escapes the layout chain
            // outside initComponents' try block.
            mUpButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            mUpButton.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            mUpButton.setHorizontalAlignment(SwingConstants.CENTER);
            mUpButton.setToolTipText(SnpResEditFrame.getString(decode("")));
            // The button is pinned at 20 by 20 pixels so the FlowLayout cannot stretch it.
            mUpButton.setMaximumSize(new Dimension(20, 20));
            mUpButton.setMinimumSize(new Dimension(20, 20));
            mUpButton.setPreferredSize(new Dimension(20, 20));
            // Like the other row buttons, it is enabled only when the frame is editable, and its
            // action object receives the frame.
            mUpButton.setEnabled(!isReadOnly());
            mUpButton.addActionListener(new MoveStateUpAction(this));
        }
        return mUpButton;
    }

    private JButton getAddButton()
    {
        if (mAddButton == null)
        {
            mAddButton = new JButton();
            mAddButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            mAddButton.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            mAddButton.setHorizontalAlignment(SwingConstants.CENTER);
            mAddButton.setToolTipText(SnpResEditFrame.getString(decode("")));
            mAddButton.setMaximumSize(new Dimension(20, 20));
            mAddButton.setMinimumSize(new Dimension(20, 20));
            mAddButton.setPreferredSize(new Dimension(20, 20));
            mAddButton.setEnabled(!isReadOnly());
            mAddButton.addActionListener(new AddStateAction(this));
        }
        return mAddButton;
    }

    /**
     * Gives the group the next id from the object itself and then inserts it; the id must be set
     * before insert runs.
     */
    protected void throwNotSupported() throws Exception
    {
       SnpGrpState lSyn = (SnpGrpState)getObject();
       lSyn.setIGrpState(lSyn.getNextId());
       lSyn.insert();
    }

    protected void saveObject() throws SecurityAccessException, SQLException, Exception
    {
        ((SnpGrpState)getObject()).setGrpStateName(getNameField().getText());
        getTable().refresh();
        SnpGrpState lGrpState = (SnpGrpState)getObject(); 
        // saveStates records the group's current state and returns the affected objects; the catch
        // block hands that collection back to restoreStates.
        Collection lAffectedObjects = DwgObject.saveStates(Arrays.asList(new Object[] {lGrpState}));
        DwgTableModel model = (DwgTableModel)getTable().getModel();

        try
        {
            // Every row must have a non-null, non-empty state name. With rows named A, empty and
            // C, the loop throws at the second row, before the group or any row has been saved by
            // this method.
            for (Iterator c = model.getRows().iterator(); c.hasNext(); )
            {
                SnpState2 pState = (SnpState2)c.next();
                if (pState.getStateName() == null || pState.getStateName().equals(""))
                {
                    throw new GraphicalException(SnpResEditFrame.getString(decode("")));
                }
            }
            // The group is saved through the superclass first, then the rows through the model
            // with the group as parent. The list of deleted rows is cleared only after both saves
            // succeed.
            super.saveObject();
            model.saveChanges((DwgObject)getObject());
            model.clearDeletedObjects();
        }
        catch (Exception e)
        {
            // On any failure the model's rows and the group's recorded state are both restored,
            // and the original exception is rethrown unchanged.
            model.restoreSavedStates();
            DwgObject.restoreStates(lAffectedObjects);
            throw e;
        }
    }

    private JButton getDelButton()
    {
        if (mDelButton == null)
        {
            mDelButton = new JButton();
            mDelButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            mDelButton.setMaximumSize(new Dimension(20, 20));
            mDelButton.setMinimumSize(new Dimension(20, 20));
            mDelButton.setPreferredSize(new Dimension(20, 20));
            mDelButton.setToolTipText(SnpResEditFrame.getString(decode("")));
            mDelButton.setEnabled(!isReadOnly());
            // The delete button's action object is given the frame, like the other row buttons.
            mDelButton.addActionListener(new RefreshRowAction(this));
        }
        return mDelButton;
    }

    private JButton getDownButton()
    {
        if (mDownButton == null)
        {
            mDownButton = new JButton();
            mDownButton.setMaximumSize(new Dimension(20, 20));
            mDownButton.setMinimumSize(new Dimension(20, 20));
            mDownButton.setPreferredSize(new Dimension(20, 20));
            mDownButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            mDownButton.setToolTipText(SnpResEditFrame.getString(decode("")));
            mDownButton.setEnabled(!isReadOnly());
            mDownButton.addActionListener(new MoveStateDownAction(this));
        }
        return mDownButton;
    }

    private ListComboBox2 getClassEditor()
    {
        if (mClassCombo == null)
        {
            mClassCombo = new ListComboBox2();
            // The looked-up class is cached in a static field shared by every frame, so
            // Class.forName runs only while that field is still null.
            Class idClass = GrpStateFrame.idPropertyClass;
            if (idClass == null)
            {
                try
                {
                    idClass = Class.forName(decode(""));
                }
                catch (ClassNotFoundException e)
                {
                    // The checked exception becomes an Error. Because Error is not an Exception,
                    // initComponents' catch block does not stop it, and the first call happens
                    // outside that block anyway.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                GrpStateFrame.idPropertyClass = idClass;
            }
            // Only the class's name is handed to the combo as its id property.
            mClassCombo.setIdProperty(idClass.getName());
            mClassCombo.setName2(decode(""));
            mClassCombo.setLabel(decode(""));
            mClassCombo.setLabelProperty(decode(""));
            mClassCombo.setCaptionProperty(decode(""));
            // No empty entry is offered, and a selection is required.
            mClassCombo.setNullItemShown(false);
            mClassCombo.setValue2(getObject());
            mClassCombo.setRequired(true);
        }
        return mClassCombo;
    }

    /**
     * A new Vector is built on each call, so callers may change it freely, but the three pair
     * objects inside are the shared constants.
     */
    public Vector getDefaultPairs()
    {
        Vector pairs = new Vector();
        pairs.addElement(GrpStateFrame.PAIR01);
        pairs.addElement(GrpStateFrame.PAIR02);
        pairs.addElement(GrpStateFrame.PAIR03);
        return pairs;
    }

    protected void setDefaultTitle()
    {
        try
        {
            StringBuffer sb = new StringBuffer();
            // The title is a resource prefix, a space and the group name, with extra resource text
            // when AppConfig.verbose is set. A nameless group gets a fallback resource text
            // instead of the name.
            sb.append(new StringBuffer(String.valueOf(SnpResEditFrame.getString(decode("")))));
            sb.append(" ");
            if (((SnpGrpState)getObject()).getGrpStateName() != null)
            {
                sb.append(((SnpGrpState)getObject()).getGrpStateName());
                if (AppConfig.verbose)
                {
                    sb.append(SnpResEditFrame.getString(decode("")));
                }
            }
            else
                sb.append(SnpResEditFrame.getString(decode("")));
            this.setTitle(sb.toString());
        }
        catch (Exception e)
        {}
    }

    protected void rebuild()
    {
        // The superclass rebuilds first, then initComponents rebinds. Because every getter returns
        // its cached component, the same widgets get new values rather than being recreated.
        super.rebuild();
        initComponents();
    }

    private JPanel getRadioPanel()
    {
        if (mRadioPanel == null)
        {
            FlowLayout flowLayout1 = new FlowLayout();
            mRadioPanel = new JPanel();
            mRadioPanel.setLayout(flowLayout1);
            mRadioPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getString(decode("")), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            flowLayout1.setAlignment(FlowLayout.LEFT);
            // Zero gaps keep the two boxes packed against each other and the titled border.
            flowLayout1.setHgap(0);
            flowLayout1.setVgap(0);
            mRadioPanel.add(getEnabledRadio(), null);
            mRadioPanel.add(getDisabledRadio(), null);
        }
        return mRadioPanel;
    }

    private BoundCheckBox getEnabledRadio()
    {
        if (mEnabledRadio == null)
        {
            mEnabledRadio = new BoundCheckBox();
            mEnabledRadio.setActionCommand("");
            mEnabledRadio.setLabel(decode(""));
            mEnabledRadio.setRequired(true);
            mEnabledRadio.setText(SnpResEditFrame.getString(decode("")));
            mEnabledRadio.setValue2(getObject());
            // Only the enabled box gets an item listener; it is given the frame so it can reach
            // the disabled box through disabledRadioOf.
            mEnabledRadio.addItemListener(new ItemEnableToggleListener(this));
        }
        return mEnabledRadio;
    }

    private BoundCheckBox getDisabledRadio()
    {
        if (mDisabledRadio == null)
        {
            mDisabledRadio = new BoundCheckBox();
            mDisabledRadio.setText(SnpResEditFrame.getString(decode("")));
            mDisabledRadio.setActionCommand("");
            mDisabledRadio.setLabel(decode(""));
            mDisabledRadio.setRequired(true);
            // The disabled box has no listener of its own; its enabled flag is set by
            // initComponents.
            mDisabledRadio.setValue2(getObject());
        }
        return mDisabledRadio;
    }

    private JPanel getClassPanel()
    {
        if (mClassPanel == null)
        {
            mClassPanel = new JPanel();
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            mClassPanel.setLayout(new GridBagLayout());
            gridBagConstraints6.gridx = 0;
            gridBagConstraints6.gridy = 0;
            gridBagConstraints6.insets = new Insets(0, 0, 0, 0);
            gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints8.gridx = 0;
            gridBagConstraints8.gridy = 1;
            gridBagConstraints8.weightx = 1.0;
            gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints8.insets = new Insets(0, 0, 0, 4);
            gridBagConstraints8.weighty = 1.0;
            gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints9.gridx = 1;
            gridBagConstraints9.gridy = 0;
            gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints10.gridx = 1;
            gridBagConstraints10.gridy = 1;
            gridBagConstraints10.weightx = 0.0;
            gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints10.insets = new Insets(0, 0, 0, 0);
            mClassPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getString(decode("")), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            // The spacer in column 2 spans two rows and has weightx 1, like the combo. Extra width
            // is split between them, and the code field keeps its preferred width.
            gridBagConstraints11.gridx = 2;
            gridBagConstraints11.gridy = 1;
            gridBagConstraints11.gridheight = 2;
            gridBagConstraints11.weightx = 1.0;
            // The two labels come from getGeneralPanel. Calling this method before they exist
            // would pass null to add, which fails.
            mClassPanel.add(mOpLabel, gridBagConstraints6);
            mClassPanel.add(getClassEditor(), gridBagConstraints8);
            mClassPanel.add(mDescLabel, gridBagConstraints9);
            mClassPanel.add(getCodeField(), gridBagConstraints10);
            mClassPanel.add(getSpacerPanel(), gridBagConstraints11);
        }
        return mClassPanel;
    }

    private ValueField getExtraField()
    {
        if (mExField == null)
        {
            mExField = new ValueField();
            mExField.setLabel(decode(""));
            mExField.setValue2(getObject());
            mExField.setRequired(true);
            // The extra field is bound to the edited object, required, and marked selectable
            // through ValueField.
            mExField.setSelectable(true);
            mExField.setName2(SnpResEditFrame.getString(decode("")));
        }
        return mExField;
    }

    private JPanel getSpacerPanel()
    {
        if (mSpacerPanel == null)
        {
            mSpacerPanel = new JPanel();
        }
        return mSpacerPanel;
    }

    public void validateTarget(Object parentObj, int code) throws EditFrameException
    {
        // The superclass check runs first; the rules below only add further rejections.
        super.validateTarget(parentObj, code);
        // Code 30 is refused when the target is this group itself, or a state whose group id
        // equals this group's id. Every other code passes this method.
        if (getObject().equals(parentObj) && code == 30)
        {
            throw new EditFrameException();
        }
        if (parentObj instanceof SnpState2)
        {
            try
            {
                if (((SnpState2)parentObj).getIGrpState().equals(((SnpGrpState)getObject()).getIGrpState()))
                {
                    if (code == 30)
                    {
                        throw new EditFrameException();
                    }
                }
            }
            catch (SecurityAccessException e1)
            {}
        }
    }


    private JButton getCopyButton()
    {
        if (mCopyButton == null)
        {
            mCopyButton = new JButton();
            mCopyButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            // Unlike the other row buttons, only the preferred size is fixed here.
            mCopyButton.setPreferredSize(new Dimension(20, 20));
            mCopyButton.setToolTipText(SnpResEditFrame.getString(decode("")));
            mCopyButton.setEnabled(!isReadOnly());
            mCopyButton.addActionListener(new CopyStateAction(this));
        }
        return mCopyButton;
    }

    public void onCancel(ActionEvent actionEvent)
    {
        // With apply enabled, the user is asked to confirm. Yes closes the frame quietly, and No
        // keeps it open. Either way the superclass handler is skipped.
        if (isApplyEnabled())
        {
            int userChoice = DialogUtils.confirmDialog(this, SnpResEditFrame.getString(decode("")), javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE);
            if (userChoice == javax.swing.JOptionPane.YES_OPTION)
            {
                closeQuietly();
            }
            return;
        }
        else
        {
            super.onCancel(actionEvent);
        }
    }

    // accessors used by the listener classes of this frame
    static ValueField extraFieldOf(GrpStateFrame frame)
    {
        // Each accessor calls the private lazy getter, so it creates the component if the layout
        // has not built it yet.
        return frame.getExtraField();
    }

    static ValueField nameFieldOf(GrpStateFrame frame)
    {
        return frame.getNameField();
    }

    static ListenerTable tableOf(GrpStateFrame frame)
    {
        return frame.getTable();
    }

    static void reportErrorFor(GrpStateFrame frame, Throwable error)
    {
        // Errors raised inside listener classes are routed through the frame's own reportError,
        // the same path initComponents uses.
        frame.reportError(error);
    }

    static BoundCheckBox disabledRadioOf(GrpStateFrame frame)
    {
        // Both check-box accessors return the same cached boxes that the radio panel shows.
        return frame.getDisabledRadio();
    }

    static BoundCheckBox enabledRadioOf(GrpStateFrame frame)
    {
        return frame.getEnabledRadio();
    }
}
