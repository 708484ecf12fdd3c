/*
 * Builds and drives a Swing editor for one SnpTechno record, binding many fields, check boxes,
 * radio buttons and combo boxes to the edited object through setValue2 and laying them out across
 * a tabbed pane whose tab at index 1 is removed and reinserted as capability flags change. Every
 * create method builds its component once, caches it in a field and returns that instance
 * afterwards, so asking for an outer panel builds all its children. initLayout wires one shared
 * listener, loads content and applies loadTechnoState, and handler methods then toggle editability
 * and visibility. commitEditors saves the object and its language rows in one transaction, rolling
 * back on failure.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLangTechno;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLang;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.EditableButtonPanel;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.impl.LanguageTable;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.dialog.ConnectionChooser;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectTechno;
import com.torrorix.language.SnpsLanguageCache;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;

public class TechnoEditFrame2 extends ObjectVersionEditFrame implements com.torrorix.graphical.component.RowValidator
{
    /**
     * Outer holder for the tabbed pane. bindSelectPanel stores it as selectPanel and adds it to
     * the content panel, which is how the tabs reach the screen.
     */
    private JPanel rightPanel = null;
    /**
     * Set only by bindContentPanel from getCenterPanel and read through getContentPanel34. Until
     * it is set, addPanel fails with a NullPointerException, which handleError30 reports, and
     * addPanel returns null.
     */
    private JPanel contentPanel37 = null;
    /**
     * Built by createTabbedPane with four tabs at indices 0 to 3. setCapVisible removes and
     * reinserts index 1, while addGeneralTab, addAdvancedTab and addSqlTab append further tabs
     * after the fixed ones.
     */
    private JTabbedPane tabbedPane45 = null;
    /**
     * Re-entry guard for updateCrossState. It is set while the side panel is installed and cleared
     * on both the normal and the failing path, so a nested call made during installation returns
     * without doing anything.
     */
    private boolean joinUpdating = false;
    /**
     * One TechnoEditListener for the whole frame, built with a reference back to it. initListeners
     * registers it for action, key, focus, item and property-change events, loadTechnoState adds
     * it again to eight buttons, and applyEnabled removes it from those same eight.
     */
    TechnoEditListener listener = new TechnoEditListener(this);
    private JPanel sidePanel = null;
    private JPanel selectPanel = null;
    private JPanel generalPanel = null;
    /**
     * Execution combo in the language edit panel. Its selection decides in onExecutionChanged
     * whether the Next button is enabled.
     */
    private BoundComboBox executionCombo = null;
    private ValueField spacerField = null;
    private ValueField techNameField = null;
    private ValueField catalogField = null;
    private ValueField crossJoinField = null;
    private ValueField fullJoinField = null;
    private ValueField innerJoinField = null;
    private ValueField leftOuterJoinField = null;
    private ValueField rightOuterJoinField = null;
    private ValueField schemaField = null;
    private JPanel joinPanel = null;
    private JPanel sqlPanel = null;
    private JPanel generalContentPanel = null;
    private JPanel columnPanel = null;
    /**
     * Re-entry guard for updateCapState2, set and cleared the same way as joinUpdating.
     */
    private boolean capUpdating = false;
    private JPanel helpPanel = null;
    private JLabel nameLabel27 = null;
    private JLabel capLabel = null;
    private JPanel joinCapPanel = null;
    private JPanel capPanel = null;
    private JLabel catalogLabel = null;
    private BoundCheckBox stdCheckA = null;
    private BoundComboBox expressionComboA = null;
    private BoundComboBox expressionComboB = null;
    private BoundComboBox joinCombo = null;
    private JPanel sqlTabPanel = null;
    private JPanel tabContentPanel = null;
    private BoundCheckBox checkB = null;
    private BoundCheckBox checkD = null;
    private BoundCheckBox fieldB = null;
    private BoundCheckBox catalogCheck = null;
    private BoundCheckBox checkC = null;
    private ValueField dserverField = null;
    private JLabel captionLabelC = null;
    private JLabel captionLabelH = null;
    private JLabel captionLabelI = null;
    private JLabel captionLabelJ = null;
    private JLabel captionLabelK = null;
    private JLabel captionLabelL = null;
    private JLabel captionLabelO = null;
    private JLabel captionLabelP = null;
    private JLabel captionLabelQ = null;
    private JLabel captionLabelR = null;
    private JLabel captionLabelS = null;
    private JLabel captionLabelT = null;
    private JLabel captionLabelU = null;
    private JLabel captionLabelV = null;
    private JLabel captionLabelW = null;
    private JPanel optionsPanel = null;
    /**
     * joinGroupA to joinGroupC are hidden groups bound to the object. The bind methods run from
     * initListeners fill them with radio buttons.
     */
    private EditableButtonPanel joinGroupA = null;
    private JRadioButton radioE = null;
    private JRadioButton radioF = null;
    private JRadioButton radioG = null;
    private JLabel captionLabelM = null;
    private JRadioButton radioOptionB = null;
    private JRadioButton radioOptionC = null;
    private JRadioButton radioOptionD = null;
    private BoundCheckBox capCheck = null;
    private JRadioButton radioH = null;
    private JRadioButton radioI = null;
    private JRadioButton radioOptionE = null;
    private JRadioButton radioJ = null;
    private JRadioButton radioK = null;
    private JCheckBox crossCheck = null;
    private JCheckBox fullCheck = null;
    private JCheckBox innerCheck = null;
    private JCheckBox leftOuterCheck = null;
    private JCheckBox rightOuterCheck = null;
    private JPanel spacerPanelA = null;
    private JPanel spacerPanelB = null;
    private JLabel captionLabelN = null;
    private JPanel noCapPanel = null;
    private JRadioButton checkA = null;
    private JRadioButton radioOptionG = null;
    private JRadioButton radioOptionH = null;
    private JRadioButton radioOptionI = null;
    private JRadioButton radioOptionJ = null;
    private JRadioButton radioOptionF = null;
    private EditableButtonPanel joinGroupB = null;
    private EditableButtonPanel joinGroupC = null;
    private JRadioButton radioA = null;
    private JRadioButton radioB = null;
    private JRadioButton radioC = null;
    private JRadioButton radioD = null;
    private ValueField selectAreaField = null;
    private JRadioButton radioOptionA = null;
    private JRadioButton radioOptionK = null;
    /**
     * The only LimitedTextField here. It holds the identifier that sanitizeTechName derives from
     * the display name.
     */
    private LimitedTextField techIntNameField = null;
    private JLabel captionLabelD = null;
    private JLabel captionLabelE = null;
    private JLabel captionLabelF = null;
    private JLabel captionLabelG = null;
    private ValueField execField = null;
    private ValueField suffixField = null;
    private ValueField sepField = null;
    private ValueField sepField2 = null;
    private ValueField sepField3 = null;
    private ValueField prefixPanelField = null;
    private ValueField sqlTextField = null;
    private ValueField langField = null;
    private ValueField labelField2 = null;
    private ValueField labelField = null;
    /**
     * Border captions, resolved once through the resource lookup when the class initialises. A
     * titles the join panel, B the column panel, C the panel from createCapPanel, D the panel from
     * createNoCapPanel, E the labels panel and F the language edit panel.
     */
    private static final String titleCaptionA = SnpResEditFrame.getString(decode(""));
    private static final String titleCaptionB = SnpResEditFrame.getString(decode(""));
    private static final String titleCaptionC = SnpResEditFrame.getString(decode(""));
    private static final String titleCaptionD = SnpResEditFrame.getString(decode(""));
    private static final String titleCaptionE = SnpResEditFrame.getString(decode(""));
    private static final String titleCaptionF = SnpResEditFrame.getString(decode(""));
    private JPanel langTabPanel = null;
    private BoundComboBox outerSideCombo = null;
    private BoundComboBox joinClauseCombo = null;
    private JLabel techNameLabel = null;
    private JLabel captionLabelB = null;
    private JPanel langPanel = null;
    /**
     * Language objects fetched in beforeLoad. It is cleared and refilled on every load, so it
     * holds only the latest query result.
     */
    private Vector objectLst = new Vector();
    private JScrollPane langScrollPane = null;
    /**
     * Each refreshLangTable call replaces this table's model, and commitEditors casts that model
     * to LanguageTable.
     */
    private EditorTable langTable = null;
    /**
     * Makes validateRows skip its scan on the first call after construction and scan on every
     * later call. Nothing in this class sets it back to false.
     */
    private boolean tableChecked = false;
    private JButton upButton = null;
    private JButton downButton = null;
    private JPanel langButtonsPanel = null;
    private JPanel langEditPanel = null;
    private BoundCheckBox fieldC = null;
    private BoundCheckBox fieldD = null;
    /**
     * Re-entry guard for updateCapState, set and cleared the same way as joinUpdating.
     */
    private boolean capBusy = false;
    private JPanel catalogCheckPanel = null;
    private JPanel prefixPanel = null;
    private JScrollPane prefixScrollPane = null;
    private BoundTextArea prefixArea = null;
    private ValueField selectField = null;
    private BoundTextArea infixArea;
    private JScrollPane infixScroll;
    private JPanel infixPanel;
    private BoundTextArea suffixArea;
    private JScrollPane suffixScroll;
    private JPanel suffixPanel;
    private BoundTextArea separatorArea;
    private JScrollPane separatorScroll;
    private JPanel separatorPanel;
    private JPanel commentPanel;
    private JScrollPane commentScroll;
    private BoundTextArea commentArea;
    private JPanel descPanel;
    private JScrollPane descScroll;
    private BoundTextArea descArea;
    private JPanel langTabsPanel;
    private JTabbedPane langTabbed;
    private JPanel notePanel = null;
    private JScrollPane noteScroll = null;
    /**
     * Declared as JTextArea, but createNoteArea only ever assigns a BoundTextArea to it.
     */
    private JTextArea noteArea = null;
    // cached element class handed to the combo boxes
    static Class comboElementClass;

    /**
     * No-argument constructor used by main. It runs the same initLayout path as the other
     * constructors, including the cast of getObject to SnpTechno.
     */
    public TechnoEditFrame2()
    {
        initLayout();
    }

    public TechnoEditFrame2(Icon icon, SnpTechno techno, boolean editMode)
    {
        super(icon, techno, editMode);
        // Several handlers read AppConfig.verbose to choose between returning early and falling
        // through to the next branch. This global flag, saved here before initLayout, therefore
        // changes their outcome for every frame.
        boolean oldVerbose = AppConfig.verbose;
        initLayout();
        if (SnpsObject.pendingCount != 0)
        {
            AppConfig.verbose = !oldVerbose;
        }
    }

    public TechnoEditFrame2(Icon icon, DwgBasicGBObject object) throws Exception
    {
        super(icon, object);
        initLayout();
    }

    public TechnoEditFrame2(Icon icon, DwgBasicGBObject object, boolean editMode) throws Exception
    {
        // SnpsObject.pendingCount is a shared static. It is read, incremented and written back
        // only when the flag saved before initLayout was set.
        super(icon, object, editMode);
        boolean oldVerbose = AppConfig.verbose;
        initLayout();
        if (oldVerbose)
        {
            int pendingCount = SnpsObject.pendingCount;
            pendingCount++;
            SnpsObject.pendingCount = pendingCount;
        }
    }

    /**
     * Each ...Safe method forwards to its handler inside a catch of Throwable. Errors as well as
     * exceptions therefore end in handleError30 and reportError and do not escape to the code that
     * delivers the event.
     */
    void onCrossChangedSafe()
    {
        try
        {
            onCrossChanged();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onInnerUncheckedSafe()
    {
        try
        {
            onInnerUnchecked();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onLeftOuterUncheckedSafe()
    {
        try
        {
            onLeftOuterUnchecked();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onFullUncheckedSafe()
    {
        try
        {
            onFullUnchecked();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onCrossUncheckedSafe()
    {
        try
        {
            onCrossUnchecked();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onRightOuterUncheckedSafe()
    {
        try
        {
            onRightOuterUnchecked();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * The ItemEvent is not passed on, because onExecutionChanged reads the combo's current
     * selection itself. Its declared exception is caught here.
     */
    void onExecutionChangedSafe(ItemEvent event)
    {
        try
        {
            onExecutionChanged();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * Key wrappers pass the event through, although the join key handlers read only the field
     * text.
     */
    void onInnerKeySafe(KeyEvent event)
    {
        try
        {
            onInnerKey(event);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onCrossKeySafe(KeyEvent event)
    {
        try
        {
            onCrossKey(event);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onLeftOuterKeySafe(KeyEvent event)
    {
        try
        {
            onLeftOuterKey(event);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onRightOuterKeySafe(KeyEvent event)
    {
        try
        {
            onRightOuterKey(event);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onInnerChangedSafe()
    {
        try
        {
            onInnerChanged();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onFullKeySafe(KeyEvent event)
    {
        try
        {
            onFullKey(event);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * Passes the event to sanitizeTechName, which does not use it and rebuilds the internal name
     * from the display name field.
     */
    void sanitizeTechNameSafe(KeyEvent event)
    {
        try
        {
            sanitizeTechName(event);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onTechNameKeySafe(KeyEvent event)
    {
        try
        {
            onTechNameKey(event);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * Focus loss only hides the internal name warning. onFocusLost does not read the event.
     */
    void onFocusLostSafe(FocusEvent event)
    {
        try
        {
            onFocusLost(event);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * With nothing selected, removeLangRow does nothing, so nothing is reported either.
     */
    void removeLangRowSafe(ActionEvent event)
    {
        try
        {
            removeLangRow(event);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void hideSqlPanelsSafe()
    {
        try
        {
            hideSqlPanels();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * The wrappers for onSelectChanged, onCatalogChanged and onFullChanged drop the event, because
     * those handlers read their check box directly.
     */
    void onSelectChangedSafe(ActionEvent event)
    {
        try
        {
            onSelectChanged();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onCatalogChangedSafe(ActionEvent event)
    {
        try
        {
            onCatalogChanged();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void onFullChangedSafe(ActionEvent event)
    {
        try
        {
            onFullChanged();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * Adds an unsaved language row. A failure while building the SnpLangTechno or adding it to the
     * model is reported, not thrown.
     */
    void addLangRowSafe(ActionEvent event)
    {
        try
        {
            addLangRow(event);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void showSqlPanelSafe()
    {
        try
        {
            showSqlPanel();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void showNoSqlPanelSafe()
    {
        try
        {
            showNoSqlPanel();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * Adds the panel to the content panel set by bindContentPanel and returns the added component.
     * It returns null when the add failed and was reported.
     */
    Component addPanel(JPanel panel)
    {
        Component returnValue = null;
        try
        {
            returnValue = this.getContentPanel34().add(panel);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
        return returnValue;
    }

    /**
     * Adds a radio to joinGroupB, creating the group on first use. setRadioC calls it.
     */
    void addToJoinGroupB(JRadioButton button)
    {
        try
        {
            this.createJoinGroupB().addButton(button);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * addToJoinGroupC and the numbered variants below all add to joinGroupC and differ only in
     * their caller: setRadioK here, and setRadioA, setRadioB and setRadioD for variants 2, 3 and
     * 4.
     */
    void addToJoinGroupC(JRadioButton button)
    {
        try
        {
            this.createJoinGroupC().addButton(button);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void addToJoinGroupC2(JRadioButton button)
    {
        try
        {
            this.createJoinGroupC().addButton(button);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void addToJoinGroupC3(JRadioButton button)
    {
        try
        {
            this.createJoinGroupC().addButton(button);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    void addToJoinGroupC4(JRadioButton button)
    {
        try
        {
            this.createJoinGroupC().addButton(button);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * addTab appends, so the panel lands after the four tabs inserted by createTabbedPane.
     * setCapPanel calls this method, and the tab title comes from the resource lookup.
     */
    private void addGeneralTab(JPanel panel)
    {
        try
        {
            this.createTabbedPane().addTab(SnpResEditFrame.getString(decode("")), panel);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * Appends the side panel supplied by setSidePanel as a further tab.
     */
    private void addAdvancedTab(JPanel panel)
    {
        try
        {
            this.createTabbedPane().addTab(SnpResEditFrame.getString(decode("")), panel);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * Appends the panel supplied by setTabPanel as a further tab.
     */
    private void addSqlTab(JPanel panel)
    {
        try
        {
            this.createTabbedPane().addTab(SnpResEditFrame.getString(decode("")), panel);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * joinGroupA receives four radios through the A helpers: radioOptionD via setRadioE (A1),
     * radioOptionB via setRadioF (A2), radioOptionC via setRadioG (A3) and radioOptionE via
     * setRadioJ (A4).
     */
    private void addToJoinGroupA1(JRadioButton button)
    {
        try
        {
            this.createJoinGroupA().addButton(button);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    private void addToJoinGroupA2(JRadioButton button)
    {
        try
        {
            this.createJoinGroupA().addButton(button);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    private void addToJoinGroupA3(JRadioButton button)
    {
        try
        {
            this.createJoinGroupA().addButton(button);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * joinGroupB gets radioOptionG through setRadioH (B1) and the button from createCheckA through
     * setRadioI (B2). It also gets radioOptionA through setRadioC and addToJoinGroupB.
     */
    private void addToJoinGroupB1(JRadioButton button)
    {
        try
        {
            this.createJoinGroupB().addButton(button);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    private void addToJoinGroupB2(JRadioButton button)
    {
        try
        {
            this.createJoinGroupB().addButton(button);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    private void addToJoinGroupA4(JRadioButton button)
    {
        try
        {
            this.createJoinGroupA().addButton(button);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * Each bind method pairs a field with a created radio. radioJ takes radioOptionE, and the
     * setter adds it to joinGroupA only when it differs by identity from the stored value, so a
     * repeat call adds nothing.
     */
    private void bindRadioJ()
    {
        try
        {
            this.setRadioJ(this.createRadioE());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * radioK takes radioOptionH, the hidden radio that starts selected, and puts it in joinGroupC.
     */
    private void bindRadioK()
    {
        try
        {
            this.setRadioK(this.createRadioOptionH());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * radioA takes radioOptionJ, one of the hidden radios of the no-capability panel, and puts it
     * in joinGroupC.
     */
    private void bindRadioA()
    {
        try
        {
            this.setRadioA(this.createRadioOptionJ());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * radioB takes radioOptionI, also hidden at creation, and puts it in joinGroupC.
     */
    private void bindRadioB()
    {
        try
        {
            this.setRadioB(this.createRadioOptionI());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * radioC takes radioOptionA from createRadioA and puts it in joinGroupB.
     */
    private void bindRadioC()
    {
        try
        {
            this.setRadioC(this.createRadioA());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * radioD takes radioOptionK and puts it in joinGroupC.
     */
    private void bindRadioD()
    {
        try
        {
            this.setRadioD(this.createRadioOptionK());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * Installs getTablePanel as an extra tab. The capBusy flag stops a nested call from
     * re-entering, and the catch clears it so that one failure does not block later calls.
     */
    void updateCapState()
    {
        try
        {
            if (!this.capBusy)
            {
                this.capBusy = true;
                this.setCapPanel(this.getTablePanel());
                this.capBusy = false;
            }
        }
        catch (Throwable th)
        {
            this.capBusy = false;
            this.handleError30(th);
        }
    }

    /**
     * Must run before bindSelectPanel, because addPanel adds into the panel stored here.
     * initListeners keeps that order.
     */
    private void bindContentPanel()
    {
        try
        {
            this.setContentPanel28(this.getCenterPanel());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * Same guarded pattern as updateCapState, but it installs getFormPanel through setSidePanel.
     */
    void updateCrossState()
    {
        try
        {
            if (!this.joinUpdating)
            {
                this.joinUpdating = true;
                this.setSidePanel(this.getFormPanel());
                this.joinUpdating = false;
            }
        }
        catch (Throwable th)
        {
            this.joinUpdating = false;
            this.handleError30(th);
        }
    }

    /**
     * Creating the right panel also creates the tabbed pane and all four fixed tabs, so this call
     * builds most of the visible layout.
     */
    private void bindSelectPanel()
    {
        try
        {
            this.setSelectPanel(this.createRightPanel());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * Same guarded pattern, installing getSplitPanel through setTabPanel.
     */
    void updateCapState2()
    {
        try
        {
            if (!this.capUpdating)
            {
                this.capUpdating = true;
                this.setTabPanel(this.getSplitPanel());
                this.capUpdating = false;
            }
        }
        catch (Throwable th)
        {
            this.capUpdating = false;
            this.handleError30(th);
        }
    }

    /**
     * radioE takes radioOptionD, the first of the visible select-row buttons, and puts it in
     * joinGroupA.
     */
    private void bindRadioE()
    {
        try
        {
            this.setRadioE(this.createRadioD());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * radioF takes radioOptionB, the second select-row button, and puts it in joinGroupA.
     */
    private void bindRadioF()
    {
        try
        {
            this.setRadioF(this.createRadioB());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * radioG takes radioOptionC. In onCrossChanged and onInnerChanged, its selection decides
     * whether the capability panel is shown.
     */
    private void bindRadioG()
    {
        try
        {
            this.setRadioG(this.createRadioC());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * radioH takes radioOptionG, the first visible radio of the no-capability panel, and puts it
     * in joinGroupB.
     */
    private void bindRadioH()
    {
        try
        {
            this.setRadioH(this.createRadioOptionG());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * radioI takes the radio from createCheckA and puts it in joinGroupB.
     */
    private void bindRadioI()
    {
        try
        {
            this.setRadioI(this.createCheckA());
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * With hide true, the tab at index 1 is removed only when its title equals the compare value.
     * With hide false, or when verbose lets a hide fall through, the language tab panel is
     * inserted at index 1 under that same value. Because the inserted title is the value compared
     * against, repeated show calls insert only once. getTitleAt(1) needs at least two tabs, which
     * the four fixed tabs provide even after one removal.
     */
    private void setCapVisible(boolean hide)
    {
        if (hide)
        {
            if (!this.createTabbedPane().getTitleAt(1).equals(decode("")))
            {
                return;
            }
            this.createTabbedPane().removeTabAt(1);
            if (!AppConfig.verbose)
            {
                return;
            }
        }
        if (!this.createTabbedPane().getTitleAt(1).equals(decode("")))
        {
            this.createTabbedPane().insertTab(decode(""), null, this.createLangTabPanel(), null, 1);
            try
            {
                // loadContent runs again after reinsertion. If it fails, the failure is reported
                // and the inserted tab stays in place.
                this.loadContent();
            }
            catch (Exception exception)
            {
                this.reportError(exception);
            }
        }
    }

    /**
     * A techno without an id has no stored language links, so the table starts from an empty list;
     * otherwise the linked instances are shown. The new model replaces any previous one and takes
     * the read-only state at this moment, and this frame is registered as the table's row
     * validator.
     */
    private void refreshLangTable()
    throws Exception
    {
        Vector instanceLst = new Vector();
        SnpTechno o = (SnpTechno)this.getObject();
        if (!o.getITechno().isIsNull())
        {
            instanceLst = o.getLinkTechnoLangTechno().getInstanceLst();
        }
        LanguageTable model = new LanguageTable(instanceLst, this.isReadOnly(), o);
        this.createLangTable().setModel(model);
        this.createLangTable().setRowValidator(this);
    }

    /**
     * Returns a new empty Vector on every call.
     */
    protected Vector getObjectsToSave()
    throws Exception
    {
        return new Vector();
    }

    /**
     * Each call fetches the default object and points it at mainObject again. beforeLoad calls
     * this once per combo to get the item lists.
     */
    protected DwgGBObjectTechno createDefaultGBObject()
    {
        DwgGBObjectTechno returnValue = (DwgGBObjectTechno)DwgGBObjectTechno.getDefaultDwgGBObject();
        returnValue.setMainObject((DwgObject)mainObject);
        return returnValue;
    }

    /**
     * Like every create method, this assigns the field before configuring it. A failure part way
     * is reported, and the half-configured button stays cached and is never rebuilt; one such
     * failure is getResource returning null, which makes the ImageIcon constructor throw. Minimum,
     * preferred and maximum sizes are all 20 by 19, which fixes the button's size.
     */
    JButton createUpButton()
    {
        if (this.upButton == null)
        {
            try
            {
                upButton = new JButton();
                upButton.setName(decode(""));
                upButton.setToolTipText(SnpResEditFrame.getString(decode("")));
                upButton.setText("");
                upButton.setMaximumSize(new Dimension(20, 19));
                upButton.setIcon(new ImageIcon(this.getClass().getResource(decode(""))));
                upButton.setPreferredSize(new Dimension(20, 19));
                upButton.setMinimumSize(new Dimension(20, 19));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return upButton;
    }

    /**
     * Counterpart of createUpButton. applyEnabled enables it only when the frame is not read-only,
     * and initListeners gives it the shared action listener.
     */
    JButton createDownButton()
    {
        if (this.downButton == null)
        {
            try
            {
                downButton = new JButton();
                downButton.setName(decode(""));
                downButton.setToolTipText(SnpResEditFrame.getString(decode("")));
                downButton.setText("");
                downButton.setMaximumSize(new Dimension(20, 19));
                downButton.setIcon(new ImageIcon(this.getClass().getResource(decode(""))));
                downButton.setPreferredSize(new Dimension(20, 19));
                downButton.setMinimumSize(new Dimension(20, 19));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return downButton;
    }

    /**
     * The join check boxes have no text and no margin. loadTechnoState selects them from the
     * stored join texts, the key handlers keep them in step with their fields, and applyEnabled
     * enables them when the frame is not read-only.
     */
    JCheckBox createCrossCheck()
    {
        if (crossCheck == null)
        {
            try
            {
                crossCheck = new JCheckBox();
                crossCheck.setName(decode(""));
                crossCheck.setText("");
                crossCheck.setMargin(new Insets(0, 0, 0, 0));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return crossCheck;
    }

    JCheckBox createFullCheck()
    {
        if (fullCheck == null)
        {
            try
            {
                fullCheck = new JCheckBox();
                fullCheck.setName(decode(""));
                fullCheck.setText("");
                fullCheck.setMargin(new Insets(0, 0, 0, 0));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return fullCheck;
    }

    /**
     * When this box is off, onInnerUnchecked clears the inner join field and its stored value.
     */
    JCheckBox createInnerCheck()
    {
        if (innerCheck == null)
        {
            try
            {
                innerCheck = new JCheckBox();
                innerCheck.setName(decode(""));
                innerCheck.setText("");
                innerCheck.setMargin(new Insets(0, 0, 0, 0));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return innerCheck;
    }

    JCheckBox createLeftOuterCheck()
    {
        if (leftOuterCheck == null)
        {
            try
            {
                leftOuterCheck = new JCheckBox();
                leftOuterCheck.setName(decode(""));
                leftOuterCheck.setText("");
                leftOuterCheck.setMargin(new Insets(0, 0, 0, 0));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return leftOuterCheck;
    }

    JCheckBox createRightOuterCheck()
    {
        if (rightOuterCheck == null)
        {
            try
            {
                rightOuterCheck = new JCheckBox();
                rightOuterCheck.setName(decode(""));
                rightOuterCheck.setText("");
                rightOuterCheck.setMargin(new Insets(0, 0, 0, 0));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return rightOuterCheck;
    }

    /**
     * Label texts come from the resource lookup once, when the label is first built. An existing
     * label does not pick up later changes to the resource value.
     */
    private JLabel createTechNameLabel()
    {
        if (techNameLabel == null)
        {
            try
            {
                techNameLabel = new JLabel();
                techNameLabel.setName(decode(""));
                techNameLabel.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return techNameLabel;
    }

    /**
     * Caption B sits at column 2, row 2 of the no-capability panel, above outerSideCombo.
     */
    private JLabel createCaptionLabelB()
    {
        if (captionLabelB == null)
        {
            try
            {
                captionLabelB = new JLabel();
                captionLabelB.setName(decode(""));
                captionLabelB.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelB;
    }

    /**
     * Caption above the cross join field, at column 3, row 2 of the capability panel.
     */
    private JLabel createNameLabel27()
    {
        if (nameLabel27 == null)
        {
            try
            {
                nameLabel27 = new JLabel();
                nameLabel27.setName(decode(""));
                nameLabel27.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return nameLabel27;
    }

    /**
     * Caption C heads the suffix field at row 4 of the SQL panel.
     */
    private JLabel createCaptionLabelC()
    {
        if (captionLabelC == null)
        {
            try
            {
                captionLabelC = new JLabel();
                captionLabelC.setName(decode(""));
                captionLabelC.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelC;
    }

    private JLabel createCaptionLabelD()
    {
        if (captionLabelD == null)
        {
            try
            {
                captionLabelD = new JLabel();
                captionLabelD.setName(decode(""));
                captionLabelD.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelD;
    }

    private JLabel createCaptionLabelE()
    {
        if (captionLabelE == null)
        {
            try
            {
                captionLabelE = new JLabel();
                captionLabelE.setName(decode(""));
                captionLabelE.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelE;
    }

    private JLabel createCaptionLabelF()
    {
        if (captionLabelF == null)
        {
            try
            {
                captionLabelF = new JLabel();
                captionLabelF.setName(decode(""));
                captionLabelF.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelF;
    }

    private JLabel createCaptionLabelG()
    {
        if (captionLabelG == null)
        {
            try
            {
                captionLabelG = new JLabel();
                captionLabelG.setName(decode(""));
                captionLabelG.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelG;
    }

    /**
     * Caption H sits at row 6 of the join panel, above spacerField.
     */
    private JLabel createCaptionLabelH()
    {
        if (captionLabelH == null)
        {
            try
            {
                captionLabelH = new JLabel();
                captionLabelH.setName(decode(""));
                captionLabelH.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelH;
    }

    private JLabel createCaptionLabelI()
    {
        if (captionLabelI == null)
        {
            try
            {
                captionLabelI = new JLabel();
                captionLabelI.setName(decode(""));
                captionLabelI.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelI;
    }

    private JLabel createCaptionLabelJ()
    {
        if (captionLabelJ == null)
        {
            try
            {
                captionLabelJ = new JLabel();
                captionLabelJ.setName(decode(""));
                captionLabelJ.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelJ;
    }

    private JLabel createCaptionLabelK()
    {
        if (captionLabelK == null)
        {
            try
            {
                captionLabelK = new JLabel();
                captionLabelK.setName(decode(""));
                captionLabelK.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelK;
    }

    /**
     * Caption above the inner join field, at column 1, row 2 of the capability panel.
     */
    private JLabel createCapLabel()
    {
        if (capLabel == null)
        {
            try
            {
                capLabel = new JLabel();
                capLabel.setName(decode(""));
                capLabel.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return capLabel;
    }

    /**
     * Caption L sits at row 2 of the general panel, above the internal name field.
     */
    private JLabel createCaptionLabelL()
    {
        if (captionLabelL == null)
        {
            try
            {
                captionLabelL = new JLabel();
                captionLabelL.setName(decode(""));
                captionLabelL.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelL;
    }

    /**
     * Caption M is the leading label of the select buttons row.
     */
    private JLabel createCaptionLabelM()
    {
        if (captionLabelM == null)
        {
            try
            {
                captionLabelM = new JLabel();
                captionLabelM.setName(decode(""));
                captionLabelM.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelM;
    }

    /**
     * Caption N heads column 2 of the no-capability panel, above selectAreaField.
     */
    private JLabel createCaptionLabelN()
    {
        if (captionLabelN == null)
        {
            try
            {
                captionLabelN = new JLabel();
                captionLabelN.setName(decode(""));
                captionLabelN.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelN;
    }

    /**
     * Caption O sits above the left outer join field at column 1, row 4 of the capability panel.
     */
    private JLabel createCaptionLabelO()
    {
        if (captionLabelO == null)
        {
            try
            {
                captionLabelO = new JLabel();
                captionLabelO.setName(decode(""));
                captionLabelO.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelO;
    }

    /**
     * Caption P sits at row 4 of the join panel, above langField.
     */
    private JLabel createCaptionLabelP()
    {
        if (captionLabelP == null)
        {
            try
            {
                captionLabelP = new JLabel();
                captionLabelP.setName(decode(""));
                captionLabelP.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelP;
    }

    private JLabel createCaptionLabelQ()
    {
        if (captionLabelQ == null)
        {
            try
            {
                captionLabelQ = new JLabel();
                captionLabelQ.setName(decode(""));
                captionLabelQ.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelQ;
    }

    private JLabel createCaptionLabelR()
    {
        if (captionLabelR == null)
        {
            try
            {
                captionLabelR = new JLabel();
                captionLabelR.setName(decode(""));
                captionLabelR.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelR;
    }

    /**
     * Heads the general panel at row 0, above the display name field.
     */
    private JLabel createCatalogLabel()
    {
        if (catalogLabel == null)
        {
            try
            {
                catalogLabel = new JLabel();
                catalogLabel.setName(decode(""));
                catalogLabel.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return catalogLabel;
    }

    /**
     * Captions S, J and K label the three combos of the labels panel and are right-aligned in
     * column 0.
     */
    private JLabel createCaptionLabelS()
    {
        if (captionLabelS == null)
        {
            try
            {
                captionLabelS = new JLabel();
                captionLabelS.setName(decode(""));
                captionLabelS.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelS;
    }

    /**
     * Caption T sits above the right outer join field at column 3, row 4 of the capability panel.
     */
    private JLabel createCaptionLabelT()
    {
        if (captionLabelT == null)
        {
            try
            {
                captionLabelT = new JLabel();
                captionLabelT.setName(decode(""));
                captionLabelT.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelT;
    }

    private JLabel createCaptionLabelU()
    {
        if (captionLabelU == null)
        {
            try
            {
                captionLabelU = new JLabel();
                captionLabelU.setName(decode(""));
                captionLabelU.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelU;
    }

    /**
     * Captions U and V head the first two fields of the SQL panel, at rows 0 and 2.
     */
    private JLabel createCaptionLabelV()
    {
        if (captionLabelV == null)
        {
            try
            {
                captionLabelV = new JLabel();
                captionLabelV.setName(decode(""));
                captionLabelV.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelV;
    }

    /**
     * Caption W heads the field column of the join panel, at row 0 beside the first check box.
     */
    private JLabel createCaptionLabelW()
    {
        if (captionLabelW == null)
        {
            try
            {
                captionLabelW = new JLabel();
                captionLabelW.setName(decode(""));
                captionLabelW.setText(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return captionLabelW;
    }

    /**
     * The nested call to createPrefixPanel returns the instance just assigned, not a new one,
     * because the field is already non-null. Every panel builder uses the same self-call pattern.
     * The 171 by 19 preferred size is small, and the scroll pane inside carries the text area.
     */
    private JPanel createPrefixPanel()
    {
        if (prefixPanel == null)
        {
            try
            {
                prefixPanel = new JPanel();
                prefixPanel.setName(decode(""));
                prefixPanel.setPreferredSize(new Dimension(171, 19));
                prefixPanel.setLayout(new BorderLayout());
                this.createPrefixPanel().add(this.createPrefixScroll(), decode(""));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return prefixPanel;
    }

    /**
     * Same structure as the prefix panel, wrapping the infix area.
     */
    private JPanel createInfixPanel()
    {
        if (infixPanel == null)
        {
            try
            {
                infixPanel = new JPanel();
                infixPanel.setName(decode(""));
                infixPanel.setPreferredSize(new Dimension(171, 19));
                infixPanel.setLayout(new BorderLayout());
                this.createInfixPanel().add(this.createInfixScroll(), decode(""));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return infixPanel;
    }

    private JPanel createSeparatorPanel()
    {
        if (separatorPanel == null)
        {
            try
            {
                separatorPanel = new JPanel();
                separatorPanel.setName(decode(""));
                separatorPanel.setPreferredSize(new Dimension(171, 19));
                separatorPanel.setLayout(new BorderLayout());
                this.createSeparatorPanel().add(this.createSeparatorScroll(), decode(""));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return separatorPanel;
    }

    private JPanel createSuffixPanel()
    {
        if (suffixPanel == null)
        {
            try
            {
                suffixPanel = new JPanel();
                suffixPanel.setName(decode(""));
                suffixPanel.setPreferredSize(new Dimension(171, 19));
                suffixPanel.setLayout(new BorderLayout());
                this.createSuffixPanel().add(this.createSuffixScroll(), decode(""));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return suffixPanel;
    }

    /**
     * setBounds takes effect only where the parent positions children absolutely. Under a layout
     * manager the bounds are recomputed.
     */
    private JPanel createRightPanel()
    {
        if (rightPanel == null)
        {
            try
            {
                rightPanel = new JPanel();
                rightPanel.setName(decode(""));
                rightPanel.setLayout(new BorderLayout());
                rightPanel.setBounds(558, 32, 598, 738);
                this.createRightPanel().add(this.createTabbedPane(), decode(""));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return rightPanel;
    }

    /**
     * Two columns. The check boxes in column 0, rows 0 to 3 (fieldA, checkC, fieldB, catalogCheck)
     * face caption W and the dserver, catalog and schema fields in column 1, so each check box
     * sits beside the field it governs: onFullChanged ties checkC to dserverField, onSelectChanged
     * ties fieldB to catalogField, and onCatalogChanged ties catalogCheck to schemaField. Rows 4
     * to 7 hold two caption and field pairs spanning both columns.
     */
    private JPanel createJoinPanel()
    {
        if (joinPanel == null)
        {
            try
            {
                joinPanel = new JPanel();
                joinPanel.setName(decode(""));
                // The caption is padded with a space on each side before it becomes the border
                // title. The other bordered panels do the same.
                joinPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(titleCaptionA).append(" ").toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                joinPanel.setLayout(new GridBagLayout());
                joinPanel.setAlignmentY(0.0F);
                joinPanel.setAlignmentX(0.0F);
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(0, 6, 0, 4);
                this.createJoinPanel().add(this.createSchemaField(), gridBagConstraints);
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.gridy = 2;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.insets = new Insets(0, 6, 0, 4);
                this.createJoinPanel().add(this.createCatalogField(), gridBagConstraints1);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 1;
                gridBagConstraints2.gridy = 1;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.insets = new Insets(0, 6, 0, 4);
                this.createJoinPanel().add(this.createDserverField(), gridBagConstraints2);
                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 0;
                gridBagConstraints3.gridy = 0;
                gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints3.anchor = GridBagConstraints.WEST;
                gridBagConstraints3.insets = new Insets(2, 4, 0, 6);
                this.createJoinPanel().add(this.createFieldA(), gridBagConstraints3);
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                gridBagConstraints4.gridx = 0;
                gridBagConstraints4.gridy = 2;
                gridBagConstraints4.anchor = GridBagConstraints.WEST;
                gridBagConstraints4.insets = new Insets(0, 4, 0, 6);
                this.createJoinPanel().add(this.createFieldB(), gridBagConstraints4);
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                gridBagConstraints5.gridx = 0;
                gridBagConstraints5.gridy = 3;
                gridBagConstraints5.anchor = GridBagConstraints.WEST;
                gridBagConstraints5.insets = new Insets(0, 4, 0, 6);
                this.createJoinPanel().add(this.createCatalogCheck(), gridBagConstraints5);
                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 0;
                gridBagConstraints6.gridy = 1;
                gridBagConstraints6.anchor = GridBagConstraints.WEST;
                gridBagConstraints6.insets = new Insets(0, 4, 0, 6);
                this.createJoinPanel().add(this.createCheckC(), gridBagConstraints6);
                GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
                gridBagConstraints7.gridx = 1;
                gridBagConstraints7.gridy = 0;
                gridBagConstraints7.anchor = GridBagConstraints.WEST;
                gridBagConstraints7.weightx = 1.0;
                gridBagConstraints7.insets = new Insets(2, 6, 0, 4);
                this.createJoinPanel().add(this.createCaptionLabelW(), gridBagConstraints7);
                GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
                gridBagConstraints8.gridx = 0;
                gridBagConstraints8.gridy = 4;
                gridBagConstraints8.anchor = GridBagConstraints.WEST;
                gridBagConstraints8.insets = new Insets(2, 4, 0, 4);
                this.createJoinPanel().add(this.createCaptionLabelP(), gridBagConstraints8);
                GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
                gridBagConstraints9.gridx = 0;
                gridBagConstraints9.gridy = 5;
                gridBagConstraints9.gridwidth = 2;
                gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints9.anchor = GridBagConstraints.WEST;
                gridBagConstraints9.weightx = 1.0;
                gridBagConstraints9.insets = new Insets(0, 4, 0, 4);
                this.createJoinPanel().add(this.createLangField(), gridBagConstraints9);
                GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
                gridBagConstraints10.gridx = 0;
                gridBagConstraints10.gridy = 6;
                gridBagConstraints10.anchor = GridBagConstraints.WEST;
                gridBagConstraints10.insets = new Insets(2, 4, 0, 4);
                this.createJoinPanel().add(this.createCaptionLabelH(), gridBagConstraints10);
                GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
                gridBagConstraints11.gridx = 0;
                gridBagConstraints11.gridy = 7;
                gridBagConstraints11.gridwidth = 2;
                gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints11.anchor = GridBagConstraints.WEST;
                gridBagConstraints11.weightx = 1.0;
                gridBagConstraints11.insets = new Insets(0, 4, 2, 4);
                this.createJoinPanel().add(this.createSpacerField(), gridBagConstraints11);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return joinPanel;
    }

    /**
     * FlowLayout ignores the string passed with each button, so the component names have no layout
     * effect. The buttons appear up then down, left-aligned, with the 2-pixel gaps from
     * createFlowLayout.
     */
    private JPanel createLangButtonsPanel()
    {
        if (langButtonsPanel == null)
        {
            try
            {
                langButtonsPanel = new JPanel();
                langButtonsPanel.setName(decode(""));
                langButtonsPanel.setLayout(this.createFlowLayout());
                this.createLangButtonsPanel().add(this.createUpButton(), this.createUpButton().getName());
                this.createLangButtonsPanel().add(this.createDownButton(), this.createDownButton().getName());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return langButtonsPanel;
    }

    /**
     * checkB and checkD share row 0, and the select buttons row spans both columns below them.
     * onCrossChanged makes checkD non-editable while checkB is selected.
     */
    private JPanel createColumnPanel()
    {
        if (columnPanel == null)
        {
            try
            {
                columnPanel = new JPanel();
                columnPanel.setName(decode(""));
                columnPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(titleCaptionB).append(" ").toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                columnPanel.setLayout(new GridBagLayout());
                columnPanel.setAlignmentX(0.0F);
                columnPanel.setAlignmentY(0.0F);
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(2, 4, 0, 12);
                this.createColumnPanel().add(this.createCheckB(), gridBagConstraints);
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.gridy = 0;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.insets = new Insets(2, 8, 0, 0);
                this.createColumnPanel().add(this.createCheckD(), gridBagConstraints1);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 0;
                gridBagConstraints2.gridy = 1;
                gridBagConstraints2.gridwidth = 2;
                gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.weightx = 1.0;
                this.createColumnPanel().add(this.createSelectButtonsPanel(), gridBagConstraints2);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return columnPanel;
    }

    /**
     * Returns a new FlowLayout on each call, so panels never share a layout instance.
     */
    private FlowLayout createFlowLayout()
    {
        FlowLayout returnValue = null;
        try
        {
            returnValue = new FlowLayout();
            returnValue.setAlignment(FlowLayout.LEFT);
            returnValue.setVgap(2);
            returnValue.setHgap(2);
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
        return returnValue;
    }

    /**
     * Empty spacer with no layout manager. Its constraint in the select buttons row gives it
     * weightx 1, so it takes the spare width.
     */
    private JPanel createSpacerPanelA()
    {
        if (spacerPanelA == null)
        {
            try
            {
                spacerPanelA = new JPanel();
                spacerPanelA.setName(decode(""));
                spacerPanelA.setLayout(null);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return spacerPanelA;
    }

    /**
     * Same role in the labels panel, at column 2, row 2.
     */
    private JPanel createSpacerPanelB()
    {
        if (spacerPanelB == null)
        {
            try
            {
                spacerPanelB = new JPanel();
                spacerPanelB.setName(decode(""));
                spacerPanelB.setLayout(null);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return spacerPanelB;
    }

    /**
     * Rows 0 to 17 sit in column 0, and the fields span two columns. Captions U, V, C, D, E and G
     * alternate with the exec, sqlText, suffix, sep, sep2 and prefixPanel fields in rows 0 to 11.
     * Then come the local label at row 12 above selectField at row 13, caption F at row 14 above
     * sep3 at row 15, and two caption and short-field pairs side by side at rows 16 and 17.
     */
    private JPanel createSqlPanel()
    {
        if (sqlPanel == null)
        {
            try
            {
                // This caption label is local and held only by the panel, so no other method can
                // reach it.
                JLabel dummyLabel = new JLabel();
                GridBagConstraints labelConstraints = new GridBagConstraints();
                GridBagConstraints selectConstraints = new GridBagConstraints();
                sqlPanel = new JPanel();
                sqlPanel.setName(decode(""));
                sqlPanel.setAlignmentX(0.0F);
                sqlPanel.setLayout(new GridBagLayout());
                sqlPanel.setAlignmentY(0.0F);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 0;
                gridBagConstraints2.gridy = 3;
                gridBagConstraints2.gridwidth = 2;
                gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.weightx = 1.0;
                gridBagConstraints2.insets = new Insets(0, 12, 0, 12);
                this.createSqlPanel().add(this.createSqlTextField(), gridBagConstraints2);
                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 1;
                gridBagConstraints3.gridy = 16;
                gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints3.anchor = GridBagConstraints.WEST;
                gridBagConstraints3.insets = new Insets(4, 6, 0, 12);
                // Constraints 3, 5, 10 and 11 are built here but used only at the end of the
                // method, for the row 16 and row 17 pairs. Constraints 18 and 19 also wait until
                // then.
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                gridBagConstraints4.gridx = 0;
                gridBagConstraints4.gridy = 2;
                gridBagConstraints4.anchor = GridBagConstraints.WEST;
                gridBagConstraints4.insets = new Insets(2, 12, 0, 6);
                this.createSqlPanel().add(this.createCaptionLabelV(), gridBagConstraints4);
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                gridBagConstraints5.gridx = 0;
                gridBagConstraints5.gridy = 16;
                gridBagConstraints5.anchor = GridBagConstraints.WEST;
                gridBagConstraints5.insets = new Insets(4, 12, 0, 4);
                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 0;
                gridBagConstraints6.gridy = 0;
                gridBagConstraints6.anchor = GridBagConstraints.WEST;
                gridBagConstraints6.insets = new Insets(8, 12, 0, 6);
                this.createSqlPanel().add(this.createCaptionLabelU(), gridBagConstraints6);
                GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
                gridBagConstraints7.gridx = 0;
                gridBagConstraints7.gridy = 1;
                gridBagConstraints7.gridwidth = 2;
                gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints7.anchor = GridBagConstraints.WEST;
                gridBagConstraints7.weightx = 1.0;
                gridBagConstraints7.insets = new Insets(0, 12, 0, 12);
                this.createSqlPanel().add(this.createExecField(), gridBagConstraints7);
                GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
                gridBagConstraints8.gridx = 0;
                gridBagConstraints8.gridy = 4;
                gridBagConstraints8.anchor = GridBagConstraints.WEST;
                gridBagConstraints8.insets = new Insets(2, 12, 0, 6);
                this.createSqlPanel().add(this.createCaptionLabelC(), gridBagConstraints8);
                GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
                gridBagConstraints9.gridx = 0;
                gridBagConstraints9.gridy = 5;
                gridBagConstraints9.gridwidth = 2;
                gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints9.anchor = GridBagConstraints.WEST;
                gridBagConstraints9.weightx = 1.0;
                gridBagConstraints9.insets = new Insets(0, 12, 0, 12);
                this.createSqlPanel().add(this.createSuffixField(), gridBagConstraints9);
                GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
                gridBagConstraints10.gridx = 1;
                gridBagConstraints10.gridy = 17;
                gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints10.anchor = GridBagConstraints.WEST;
                // The bottom inset of 8 on row 17 leaves the margin under the last pair.
                gridBagConstraints10.insets = new Insets(4, 6, 8, 12);
                GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
                gridBagConstraints11.gridx = 0;
                gridBagConstraints11.gridy = 17;
                gridBagConstraints11.anchor = GridBagConstraints.WEST;
                gridBagConstraints11.insets = new Insets(4, 12, 8, 6);
                GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
                gridBagConstraints12.gridx = 0;
                gridBagConstraints12.gridy = 6;
                gridBagConstraints12.anchor = GridBagConstraints.WEST;
                gridBagConstraints12.insets = new Insets(2, 12, 0, 12);
                this.createSqlPanel().add(this.createCaptionLabelD(), gridBagConstraints12);
                GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
                gridBagConstraints13.gridx = 0;
                gridBagConstraints13.gridy = 8;
                gridBagConstraints13.anchor = GridBagConstraints.WEST;
                gridBagConstraints13.insets = new Insets(2, 12, 0, 12);
                this.createSqlPanel().add(this.createCaptionLabelE(), gridBagConstraints13);
                GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
                gridBagConstraints14.gridx = 0;
                gridBagConstraints14.gridy = 10;
                gridBagConstraints14.anchor = GridBagConstraints.WEST;
                gridBagConstraints14.insets = new Insets(2, 12, 0, 12);
                this.createSqlPanel().add(this.createCaptionLabelG(), gridBagConstraints14);
                GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
                gridBagConstraints15.gridx = 0;
                gridBagConstraints15.gridy = 7;
                gridBagConstraints15.gridwidth = 2;
                gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints15.anchor = GridBagConstraints.WEST;
                gridBagConstraints15.weightx = 1.0;
                gridBagConstraints15.insets = new Insets(0, 12, 0, 12);
                this.createSqlPanel().add(this.createSepField(), gridBagConstraints15);
                GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
                gridBagConstraints16.gridx = 0;
                gridBagConstraints16.gridy = 9;
                gridBagConstraints16.gridwidth = 2;
                gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints16.anchor = GridBagConstraints.WEST;
                gridBagConstraints16.weightx = 1.0;
                gridBagConstraints16.insets = new Insets(0, 12, 0, 12);
                this.createSqlPanel().add(this.createSepField2(), gridBagConstraints16);
                GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
                gridBagConstraints17.gridx = 0;
                gridBagConstraints17.gridy = 11;
                gridBagConstraints17.gridwidth = 2;
                gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints17.anchor = GridBagConstraints.WEST;
                gridBagConstraints17.weightx = 1.0;
                gridBagConstraints17.insets = new Insets(0, 12, 0, 12);
                this.createSqlPanel().add(this.createPrefixPanelField(), gridBagConstraints17);
                GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
                gridBagConstraints18.gridx = 0;
                gridBagConstraints18.gridy = 14;
                gridBagConstraints18.anchor = GridBagConstraints.WEST;
                gridBagConstraints18.insets = new Insets(2, 12, 0, 12);
                GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
                gridBagConstraints19.gridx = 0;
                gridBagConstraints19.gridy = 15;
                gridBagConstraints19.gridwidth = 2;
                gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints19.anchor = GridBagConstraints.WEST;
                gridBagConstraints19.weightx = 1.0;
                gridBagConstraints19.insets = new Insets(0, 12, 0, 12);
                selectConstraints.weightx = 1.0;
                selectConstraints.fill = GridBagConstraints.HORIZONTAL;
                selectConstraints.gridy = 13;
                selectConstraints.gridx = 0;
                selectConstraints.anchor = GridBagConstraints.WEST;
                selectConstraints.insets = new Insets(0, 12, 0, 12);
                selectConstraints.gridwidth = 2;
                dummyLabel.setText(SnpResEditFrame.getString(decode("")));
                labelConstraints.gridx = 0;
                labelConstraints.anchor = GridBagConstraints.WEST;
                labelConstraints.insets = new Insets(2, 12, 0, 12);
                labelConstraints.gridy = 12;
                // These late adds use the sqlPanel field directly. Once the field is set, that is
                // equivalent to the createSqlPanel self calls above.
                sqlPanel.add(this.createCaptionLabelF(), gridBagConstraints18);
                sqlPanel.add(dummyLabel, labelConstraints);
                sqlPanel.add(this.createLabelField2(), gridBagConstraints3);
                sqlPanel.add(this.createCaptionLabelQ(), gridBagConstraints5);
                sqlPanel.add(this.createLabelField(), gridBagConstraints10);
                sqlPanel.add(this.createCaptionLabelR(), gridBagConstraints11);
                sqlPanel.add(this.createSepField3(), gridBagConstraints19);
                sqlPanel.add(this.createSelectField(), selectConstraints);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return sqlPanel;
    }

    /**
     * Cached in generalContentPanel, while createGeneralTab uses generalPanel for its wrapper.
     * Rows are catalogLabel 0, display name 1, caption L 2, internal name 3, language edit panel
     * 4, column panel 5 and join panel 6. Only row 4 has weighty, so it takes all the extra
     * height.
     */
    private JPanel createGeneralPanel()
    {
        if (generalContentPanel == null)
        {
            try
            {
                generalContentPanel = new JPanel();
                generalContentPanel.setName(decode(""));
                generalContentPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.insets = new Insets(0, 12, 0, 12);
                this.createGeneralPanel().add(this.createTechNameField(), gridBagConstraints);
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 5;
                gridBagConstraints1.gridwidth = 2;
                gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.insets = new Insets(0, 8, 0, 8);
                this.createGeneralPanel().add(this.createColumnPanel(), gridBagConstraints1);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 0;
                gridBagConstraints2.gridy = 6;
                gridBagConstraints2.gridwidth = 2;
                gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.weightx = 1.0;
                gridBagConstraints2.insets = new Insets(2, 8, 2, 8);
                this.createGeneralPanel().add(this.createJoinPanel(), gridBagConstraints2);
                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 0;
                gridBagConstraints3.gridy = 0;
                gridBagConstraints3.anchor = GridBagConstraints.WEST;
                gridBagConstraints3.insets = new Insets(8, 12, 0, 12);
                this.createGeneralPanel().add(this.createCatalogLabel(), gridBagConstraints3);
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                gridBagConstraints4.gridx = 0;
                gridBagConstraints4.gridy = 2;
                gridBagConstraints4.anchor = GridBagConstraints.WEST;
                gridBagConstraints4.insets = new Insets(2, 12, 0, 12);
                this.createGeneralPanel().add(this.createCaptionLabelL(), gridBagConstraints4);
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                gridBagConstraints5.gridx = 0;
                gridBagConstraints5.gridy = 3;
                gridBagConstraints5.gridwidth = 2;
                gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints5.anchor = GridBagConstraints.WEST;
                gridBagConstraints5.insets = new Insets(0, 12, 0, 12);
                this.createGeneralPanel().add(this.createTechIntNameField(), gridBagConstraints5);
                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 0;
                gridBagConstraints6.gridy = 4;
                gridBagConstraints6.fill = GridBagConstraints.BOTH;
                gridBagConstraints6.anchor = GridBagConstraints.WEST;
                gridBagConstraints6.weightx = 1.0;
                gridBagConstraints6.weighty = 1.0;
                gridBagConstraints6.insets = new Insets(2, 8, 0, 8);
                this.createGeneralPanel().add(this.createLangEditPanel(), gridBagConstraints6);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return generalContentPanel;
    }

    /**
     * The execution combo runs across the top row, with fieldC and fieldD side by side below it.
     */
    private JPanel createLangEditPanel()
    {
        if (langEditPanel == null)
        {
            try
            {
                langEditPanel = new JPanel();
                langEditPanel.setName(decode(""));
                langEditPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(titleCaptionF).append(" ").toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                langEditPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.insets = new Insets(0, 4, 0, 0);
                this.createLangEditPanel().add(this.createFieldC(), gridBagConstraints);
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.gridy = 1;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                this.createLangEditPanel().add(this.createFieldD(), gridBagConstraints1);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 0;
                gridBagConstraints2.gridy = 0;
                gridBagConstraints2.gridwidth = 2;
                gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints2.weightx = 1.0;
                gridBagConstraints2.insets = new Insets(0, 4, 4, 4);
                this.createLangEditPanel().add(this.createExecutionCombo(), gridBagConstraints2);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return langEditPanel;
    }

    /**
     * Cached in joinCapPanel. Row 0 pairs techNameLabel with joinClauseCombo, whose -30 left inset
     * pulls it 30 pixels into the preceding column and whose 100 right inset keeps it short. Row 1
     * is capCheck across all four columns. Rows 3, 5 and 7 hold check box and field pairs (inner
     * and cross, left outer and right outer, full), each under a caption on the row above.
     */
    private JPanel createCapPanel()
    {
        if (joinCapPanel == null)
        {
            try
            {
                joinCapPanel = new JPanel();
                joinCapPanel.setName(decode(""));
                joinCapPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(titleCaptionC).append(" ").toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                joinCapPanel.setLayout(new GridBagLayout());
                joinCapPanel.setAlignmentX(0.0F);
                joinCapPanel.setAlignmentY(0.0F);
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 5;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                this.createCapPanel().add(this.createLeftOuterJoinField(), gridBagConstraints);
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 3;
                gridBagConstraints1.gridy = 5;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.insets = new Insets(0, 0, 0, 8);
                this.createCapPanel().add(this.createRightOuterJoinField(), gridBagConstraints1);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 1;
                gridBagConstraints2.gridy = 3;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                this.createCapPanel().add(this.createInnerJoinField(), gridBagConstraints2);
                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 1;
                gridBagConstraints3.gridy = 7;
                gridBagConstraints3.anchor = GridBagConstraints.WEST;
                gridBagConstraints3.weightx = 1.0;
                gridBagConstraints3.insets = new Insets(0, 0, 1, 0);
                this.createCapPanel().add(this.createFullJoinField(), gridBagConstraints3);
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                gridBagConstraints4.gridx = 3;
                gridBagConstraints4.gridy = 3;
                gridBagConstraints4.anchor = GridBagConstraints.WEST;
                gridBagConstraints4.weightx = 1.0;
                gridBagConstraints4.insets = new Insets(0, 0, 0, 8);
                this.createCapPanel().add(this.createCrossJoinField(), gridBagConstraints4);
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                gridBagConstraints5.gridx = 1;
                gridBagConstraints5.gridy = 2;
                gridBagConstraints5.anchor = GridBagConstraints.WEST;
                gridBagConstraints5.insets = new Insets(2, 0, 0, 12);
                this.createCapPanel().add(this.createCapLabel(), gridBagConstraints5);
                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 1;
                gridBagConstraints6.gridy = 4;
                gridBagConstraints6.anchor = GridBagConstraints.WEST;
                gridBagConstraints6.insets = new Insets(2, 0, 0, 12);
                this.createCapPanel().add(this.createCaptionLabelO(), gridBagConstraints6);
                GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
                gridBagConstraints7.gridx = 3;
                gridBagConstraints7.gridy = 4;
                gridBagConstraints7.anchor = GridBagConstraints.WEST;
                gridBagConstraints7.insets = new Insets(2, 0, 0, 12);
                this.createCapPanel().add(this.createCaptionLabelT(), gridBagConstraints7);
                GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
                gridBagConstraints8.gridx = 1;
                gridBagConstraints8.gridy = 6;
                gridBagConstraints8.anchor = GridBagConstraints.WEST;
                gridBagConstraints8.insets = new Insets(2, 0, 0, 12);
                this.createCapPanel().add(this.createCaptionLabelI(), gridBagConstraints8);
                GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
                gridBagConstraints9.gridx = 3;
                gridBagConstraints9.gridy = 2;
                gridBagConstraints9.anchor = GridBagConstraints.WEST;
                gridBagConstraints9.insets = new Insets(2, 0, 0, 12);
                this.createCapPanel().add(this.createNameLabel27(), gridBagConstraints9);
                GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
                gridBagConstraints10.gridx = 0;
                gridBagConstraints10.gridy = 1;
                gridBagConstraints10.gridwidth = 4;
                gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints10.anchor = GridBagConstraints.WEST;
                gridBagConstraints10.weightx = 1.0;
                gridBagConstraints10.insets = new Insets(2, 8, 0, 4);
                this.createCapPanel().add(this.createCapCheck(), gridBagConstraints10);
                GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
                gridBagConstraints11.gridx = 0;
                gridBagConstraints11.gridy = 3;
                gridBagConstraints11.anchor = GridBagConstraints.WEST;
                gridBagConstraints11.insets = new Insets(0, 8, 0, 4);
                this.createCapPanel().add(this.createInnerCheck(), gridBagConstraints11);
                GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
                gridBagConstraints12.gridx = 0;
                gridBagConstraints12.gridy = 5;
                gridBagConstraints12.anchor = GridBagConstraints.WEST;
                gridBagConstraints12.insets = new Insets(0, 8, 0, 4);
                this.createCapPanel().add(this.createLeftOuterCheck(), gridBagConstraints12);
                GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
                gridBagConstraints13.gridx = 0;
                gridBagConstraints13.gridy = 7;
                gridBagConstraints13.anchor = GridBagConstraints.WEST;
                gridBagConstraints13.insets = new Insets(0, 8, 1, 4);
                this.createCapPanel().add(this.createFullCheck(), gridBagConstraints13);
                GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
                gridBagConstraints14.gridx = 2;
                gridBagConstraints14.gridy = 3;
                gridBagConstraints14.anchor = GridBagConstraints.WEST;
                gridBagConstraints14.insets = new Insets(0, 8, 0, 4);
                this.createCapPanel().add(this.createCrossCheck(), gridBagConstraints14);
                GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
                gridBagConstraints15.gridx = 2;
                gridBagConstraints15.gridy = 5;
                gridBagConstraints15.anchor = GridBagConstraints.WEST;
                gridBagConstraints15.insets = new Insets(0, 8, 0, 4);
                this.createCapPanel().add(this.createRightOuterCheck(), gridBagConstraints15);
                GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
                gridBagConstraints16.gridx = 2;
                gridBagConstraints16.gridy = 0;
                gridBagConstraints16.gridwidth = 2;
                gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints16.anchor = GridBagConstraints.WEST;
                gridBagConstraints16.weightx = 1.0;
                gridBagConstraints16.insets = new Insets(0, -30, 0, 100);
                this.createCapPanel().add(this.createJoinClauseCombo(), gridBagConstraints16);
                GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
                gridBagConstraints17.gridx = 0;
                gridBagConstraints17.gridy = 0;
                gridBagConstraints17.gridwidth = 2;
                gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints17.anchor = GridBagConstraints.WEST;
                gridBagConstraints17.insets = new Insets(2, 12, 0, 0);
                this.createCapPanel().add(this.createTechNameLabel(), gridBagConstraints17);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return joinCapPanel;
    }

    private JPanel createNoCapPanel()
    {
        if (noCapPanel == null)
        {
            try
            {
                noCapPanel = new JPanel();
                noCapPanel.setName(decode(""));
                noCapPanel.setAlignmentX(0.0F);
                noCapPanel.setLayout(new GridBagLayout());
                noCapPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(titleCaptionD).append(" ").toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                noCapPanel.setAlignmentY(0.0F);
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 3;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(0, 4, 0, 4);
                this.createNoCapPanel().add(this.createRadioOptionG(), gridBagConstraints);
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 3;
                gridBagConstraints1.gridy = 3;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.insets = new Insets(0, 4, 0, 4);
                this.createNoCapPanel().add(this.createCheckA(), gridBagConstraints1);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 5;
                gridBagConstraints2.gridy = 1;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.insets = new Insets(2, 4, 0, 4);
                this.createNoCapPanel().add(this.createRadioOptionH(), gridBagConstraints2);
                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 2;
                gridBagConstraints3.gridy = 0;
                gridBagConstraints3.anchor = GridBagConstraints.WEST;
                gridBagConstraints3.weightx = 1.0;
                gridBagConstraints3.insets = new Insets(2, 4, 0, 6);
                this.createNoCapPanel().add(this.createCaptionLabelN(), gridBagConstraints3);
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                gridBagConstraints4.gridx = 6;
                gridBagConstraints4.gridy = 0;
                gridBagConstraints4.anchor = GridBagConstraints.EAST;
                this.createNoCapPanel().add(this.createRadioF(), gridBagConstraints4);
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                gridBagConstraints5.gridx = 2;
                gridBagConstraints5.gridy = 1;
                gridBagConstraints5.anchor = GridBagConstraints.WEST;
                gridBagConstraints5.insets = new Insets(0, 4, 0, 4);
                this.createNoCapPanel().add(this.createSelectAreaField(), gridBagConstraints5);
                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 5;
                gridBagConstraints6.gridy = 3;
                gridBagConstraints6.anchor = GridBagConstraints.WEST;
                gridBagConstraints6.insets = new Insets(2, 4, 0, 4);
                this.createNoCapPanel().add(this.createRadioOptionJ(), gridBagConstraints6);
                GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
                gridBagConstraints7.gridx = 5;
                gridBagConstraints7.gridy = 4;
                gridBagConstraints7.anchor = GridBagConstraints.WEST;
                gridBagConstraints7.weightx = 1.0;
                gridBagConstraints7.insets = new Insets(2, 4, 0, 4);
                this.createNoCapPanel().add(this.createRadioOptionI(), gridBagConstraints7);
                GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
                gridBagConstraints8.gridx = 5;
                gridBagConstraints8.gridy = 0;
                gridBagConstraints8.anchor = GridBagConstraints.WEST;
                gridBagConstraints8.insets = new Insets(2, 4, 0, 4);
                this.createNoCapPanel().add(this.createJoinGroupC(), gridBagConstraints8);
                GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
                gridBagConstraints9.gridx = 3;
                gridBagConstraints9.gridy = 0;
                gridBagConstraints9.anchor = GridBagConstraints.WEST;
                gridBagConstraints9.insets = new Insets(2, 4, 0, 4);
                this.createNoCapPanel().add(this.createJoinGroupB(), gridBagConstraints9);
                GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
                gridBagConstraints10.gridx = 2;
                gridBagConstraints10.gridy = 3;
                gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints10.insets = new Insets(0, 4, 0, 4);
                this.createNoCapPanel().add(this.createOuterSideCombo(), gridBagConstraints10);
                GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
                gridBagConstraints11.gridx = 2;
                gridBagConstraints11.gridy = 2;
                gridBagConstraints11.anchor = GridBagConstraints.WEST;
                gridBagConstraints11.insets = new Insets(2, 4, 0, 6);
                this.createNoCapPanel().add(this.createCaptionLabelB(), gridBagConstraints11);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return noCapPanel;
    }

    /**
     * Cached in optionsPanel. Caption M and radioOptionD, B and C run across row 0. spacerPanelA
     * shares column 3 with radioOptionC, and joinGroupA shares column 4 with the hidden
     * radioOptionE, so each of those pairs occupies the same cell.
     */
    private JPanel createSelectButtonsPanel()
    {
        if (optionsPanel == null)
        {
            try
            {
                optionsPanel = new JPanel();
                optionsPanel.setName(decode(""));
                optionsPanel.setAlignmentX(0.0F);
                optionsPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(2, 2, 2, 2);
                this.createSelectButtonsPanel().add(this.createRadioD(), gridBagConstraints);
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 2;
                gridBagConstraints1.gridy = 0;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
                this.createSelectButtonsPanel().add(this.createRadioB(), gridBagConstraints1);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 3;
                gridBagConstraints2.gridy = 0;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.weightx = 1.0;
                gridBagConstraints2.insets = new Insets(2, 2, 2, 4);
                this.createSelectButtonsPanel().add(this.createRadioC(), gridBagConstraints2);
                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 4;
                gridBagConstraints3.gridy = 0;
                gridBagConstraints3.anchor = GridBagConstraints.WEST;
                gridBagConstraints3.insets = new Insets(2, 4, 2, 0);
                this.createSelectButtonsPanel().add(this.createJoinGroupA(), gridBagConstraints3);
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                gridBagConstraints4.gridx = 0;
                gridBagConstraints4.gridy = 0;
                gridBagConstraints4.anchor = GridBagConstraints.WEST;
                gridBagConstraints4.insets = new Insets(2, 4, 2, 2);
                this.createSelectButtonsPanel().add(this.createCaptionLabelM(), gridBagConstraints4);
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                gridBagConstraints5.gridx = 4;
                gridBagConstraints5.gridy = 0;
                gridBagConstraints5.anchor = GridBagConstraints.EAST;
                this.createSelectButtonsPanel().add(this.createRadioE(), gridBagConstraints5);
                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 3;
                gridBagConstraints6.gridy = 0;
                gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints6.anchor = GridBagConstraints.WEST;
                gridBagConstraints6.weightx = 1.0;
                gridBagConstraints6.insets = new Insets(2, 4, 2, 4);
                this.createSelectButtonsPanel().add(this.createSpacerPanelA(), gridBagConstraints6);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return optionsPanel;
    }

    /**
     * Returns null until bindContentPanel has run.
     */
    private JPanel getContentPanel34()
    {
        return contentPanel37;
    }

    /**
     * setCapVisible removes this component from tab index 1 and reinserts it there. The same
     * instance, with its bound children, is reused each time.
     */
    private JPanel createLangTabPanel()
    {
        if (langTabPanel == null)
        {
            try
            {
                langTabPanel = new JPanel();
                langTabPanel.setName(decode(""));
                langTabPanel.setLayout(new BorderLayout());
                this.createLangTabPanel().add(this.createTabContentPanel(), decode(""));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return langTabPanel;
    }

    /**
     * Cached in capPanel, not joinCapPanel. Three combos in column 1, rows 0 to 2, sit beside
     * right-aligned captions. loadTechnoState, onCrossChanged and onInnerChanged show this panel
     * whenever they hide tab index 1 and hide it whenever they show that tab.
     */
    private JPanel createCapLabelsPanel()
    {
        if (capPanel == null)
        {
            try
            {
                capPanel = new JPanel();
                capPanel.setName(decode(""));
                capPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(titleCaptionE).append(" ").toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                capPanel.setLayout(new GridBagLayout());
                capPanel.setAlignmentX(0.5F);
                capPanel.setAlignmentY(0.5F);
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(2, 6, 0, 4);
                this.createCapLabelsPanel().add(this.createJoinCombo(), gridBagConstraints);
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.gridy = 1;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.insets = new Insets(4, 6, 0, 4);
                this.createCapLabelsPanel().add(this.createExpressionComboA(), gridBagConstraints1);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 1;
                gridBagConstraints2.gridy = 2;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.insets = new Insets(4, 6, 2, 4);
                this.createCapLabelsPanel().add(this.createExpressionComboB(), gridBagConstraints2);
                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 0;
                gridBagConstraints3.gridy = 1;
                gridBagConstraints3.anchor = GridBagConstraints.EAST;
                gridBagConstraints3.insets = new Insets(4, 4, 0, 6);
                this.createCapLabelsPanel().add(this.createCaptionLabelJ(), gridBagConstraints3);
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                gridBagConstraints4.gridx = 0;
                gridBagConstraints4.gridy = 2;
                gridBagConstraints4.anchor = GridBagConstraints.EAST;
                gridBagConstraints4.insets = new Insets(4, 4, 2, 6);
                this.createCapLabelsPanel().add(this.createCaptionLabelK(), gridBagConstraints4);
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                gridBagConstraints5.gridx = 0;
                gridBagConstraints5.gridy = 0;
                gridBagConstraints5.anchor = GridBagConstraints.EAST;
                gridBagConstraints5.insets = new Insets(2, 4, 0, 6);
                this.createCapLabelsPanel().add(this.createCaptionLabelS(), gridBagConstraints5);
                GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
                gridBagConstraints6.gridx = 2;
                gridBagConstraints6.gridy = 2;
                gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints6.anchor = GridBagConstraints.WEST;
                gridBagConstraints6.weightx = 1.0;
                gridBagConstraints6.insets = new Insets(2, 4, 2, 4);
                this.createCapLabelsPanel().add(this.createSpacerPanelB(), gridBagConstraints6);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return capPanel;
    }

    /**
     * Goes into joinGroupB through bindRadioI and sits at row 3 of the no-capability panel.
     */
    private JRadioButton createCheckA()
    {
        if (checkA == null)
        {
            try
            {
                checkA = new JRadioButton();
                checkA.setName(decode(""));
                checkA.setText(SnpResEditFrame.getString(decode("")));
                checkA.setMargin(new Insets(0, 0, 0, 0));
                checkA.setActionCommand("");
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return checkA;
    }

    /**
     * Its bounds matter only under absolute positioning. bindRadioC passes it to joinGroupB.
     */
    private JRadioButton createRadioA()
    {
        if (radioOptionA == null)
        {
            try
            {
                radioOptionA = new JRadioButton();
                radioOptionA.setName(decode(""));
                radioOptionA.setText(SnpResEditFrame.getString(decode("")));
                radioOptionA.setBounds(16, 750, 108, 22);
                radioOptionA.setActionCommand(decode(""));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return radioOptionA;
    }

    private JRadioButton createRadioOptionG()
    {
        if (radioOptionG == null)
        {
            try
            {
                radioOptionG = new JRadioButton();
                radioOptionG.setName(decode(""));
                radioOptionG.setText(SnpResEditFrame.getString(decode("")));
                radioOptionG.setMargin(new Insets(0, 0, 0, 0));
                radioOptionG.setActionCommand("");
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return radioOptionG;
    }

    /**
     * radioOptionB: when it is selected and radioOptionC is not, onCrossChanged and onInnerChanged
     * show the no-capability panel.
     */
    JRadioButton createRadioB()
    {
        if (radioOptionB == null)
        {
            try
            {
                radioOptionB = new JRadioButton();
                radioOptionB.setName(decode(""));
                radioOptionB.setText(SnpResEditFrame.getString(decode("")));
                radioOptionB.setActionCommand("");
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return radioOptionB;
    }

    /**
     * Created hidden and already selected. bindRadioK puts it in joinGroupC.
     */
    private JRadioButton createRadioOptionH()
    {
        if (radioOptionH == null)
        {
            try
            {
                radioOptionH = new JRadioButton();
                radioOptionH.setName(decode(""));
                radioOptionH.setText(SnpResEditFrame.getString(decode("")));
                radioOptionH.setVisible(false);
                radioOptionH.setActionCommand("");
                radioOptionH.setSelected(true);
                radioOptionH.setMargin(new Insets(0, 0, 0, 0));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return radioOptionH;
    }

    /**
     * radioOptionC: when it is selected, onCrossChanged and onInnerChanged show the capability
     * panel, and loadTechnoState adds the shared action listener to it.
     */
    JRadioButton createRadioC()
    {
        if (radioOptionC == null)
        {
            try
            {
                radioOptionC = new JRadioButton();
                radioOptionC.setName(decode(""));
                radioOptionC.setText(SnpResEditFrame.getString(decode("")));
                radioOptionC.setActionCommand("");
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return radioOptionC;
    }

    private JRadioButton createRadioOptionI()
    {
        if (radioOptionI == null)
        {
            try
            {
                radioOptionI = new JRadioButton();
                radioOptionI.setName(decode(""));
                radioOptionI.setText(SnpResEditFrame.getString(decode("")));
                radioOptionI.setMargin(new Insets(0, 2, 0, 2));
                radioOptionI.setActionCommand("");
                radioOptionI.setVisible(false);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return radioOptionI;
    }

    private JRadioButton createRadioOptionJ()
    {
        if (radioOptionJ == null)
        {
            try
            {
                radioOptionJ = new JRadioButton();
                radioOptionJ.setName(decode(""));
                radioOptionJ.setText(SnpResEditFrame.getString(decode("")));
                radioOptionJ.setMargin(new Insets(0, 2, 0, 2));
                radioOptionJ.setActionCommand("");
                radioOptionJ.setVisible(false);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return radioOptionJ;
    }

    /**
     * Unlike the other radios, its text comes from decode directly while its action command goes
     * through the resource lookup.
     */
    private JRadioButton createRadioOptionK()
    {
        if (radioOptionK == null)
        {
            try
            {
                radioOptionK = new JRadioButton();
                radioOptionK.setName(decode(""));
                radioOptionK.setText(decode(""));
                radioOptionK.setBounds(780, 712, 108, 22);
                radioOptionK.setActionCommand(SnpResEditFrame.getString(decode("")));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return radioOptionK;
    }

    /**
     * radioOptionD is the first of the three select-row radios. When neither B nor C is selected,
     * the handlers fall through to hiding both panels.
     */
    JRadioButton createRadioD()
    {
        if (radioOptionD == null)
        {
            try
            {
                radioOptionD = new JRadioButton();
                radioOptionD.setName(decode(""));
                radioOptionD.setText(SnpResEditFrame.getString(decode("")));
                radioOptionD.setActionCommand("");
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return radioOptionD;
    }

    /**
     * radioOptionE is hidden, but loadTechnoState selects it when the stored join capability is
     * null and the frame is editable.
     */
    private JRadioButton createRadioE()
    {
        if (radioOptionE == null)
        {
            try
            {
                radioOptionE = new JRadioButton();
                radioOptionE.setName(decode(""));
                radioOptionE.setText(SnpResEditFrame.getString(decode("")));
                radioOptionE.setVisible(false);
                radioOptionE.setMargin(new Insets(0, 0, 0, 0));
                radioOptionE.setActionCommand("");
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return radioOptionE;
    }

    private JRadioButton createRadioF()
    {
        if (radioOptionF == null)
        {
            try
            {
                radioOptionF = new JRadioButton();
                radioOptionF.setName(decode(""));
                radioOptionF.setText(decode(""));
                radioOptionF.setVisible(false);
                radioOptionF.setMargin(new Insets(0, 0, 0, 0));
                radioOptionF.setActionCommand("");
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return radioOptionF;
    }

    /**
     * The scroll pane creators follow the same self-call pattern: the viewport is set on the
     * cached instance returned by the nested call.
     */
    private JScrollPane createPrefixScroll()
    {
        if (prefixScrollPane == null)
        {
            try
            {
                prefixScrollPane = new JScrollPane();
                prefixScrollPane.setName(decode(""));
                this.createPrefixScroll().setViewportView(this.createPrefixArea());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return prefixScrollPane;
    }

    private JScrollPane createSuffixScroll()
    {
        if (suffixScroll == null)
        {
            try
            {
                suffixScroll = new JScrollPane();
                suffixScroll.setName(decode(""));
                this.createSuffixScroll().setViewportView(this.createSuffixArea());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return suffixScroll;
    }

    private JScrollPane createInfixScroll()
    {
        if (infixScroll == null)
        {
            try
            {
                infixScroll = new JScrollPane();
                infixScroll.setName(decode(""));
                this.createInfixScroll().setViewportView(this.createInfixArea());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return infixScroll;
    }

    private JScrollPane createSeparatorScroll()
    {
        if (separatorScroll == null)
        {
            try
            {
                separatorScroll = new JScrollPane();
                separatorScroll.setName(decode(""));
                this.createSeparatorScroll().setViewportView(this.createSeparatorArea());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return separatorScroll;
    }

    /**
     * createLangScroll and createLangTable call each other. Whichever runs first assigns its field
     * before calling the other, so the nested call returns the cached instance and the recursion
     * stops after one level.
     */
    private JScrollPane createLangScroll()
    {
        if (langScrollPane == null)
        {
            try
            {
                langScrollPane = new JScrollPane();
                langScrollPane.setName(decode(""));
                langScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                langScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                this.createLangScroll().setViewportView(this.createLangTable());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return langScrollPane;
    }

    /**
     * Fixed tabs are general at 0, the panel holding the capability panels at 1, the SQL tab at 2
     * and the language table tab at 3. Titles go through the resource lookup. Building this pane
     * builds every panel reachable from those four tabs.
     */
    private JTabbedPane createTabbedPane()
    {
        if (tabbedPane45 == null)
        {
            try
            {
                tabbedPane45 = new JTabbedPane();
                tabbedPane45.setName(decode(""));
                tabbedPane45.insertTab(SnpResEditFrame.getString(decode("")), null, this.createGeneralTab(), null, 0);
                tabbedPane45.insertTab(SnpResEditFrame.getString(decode("")), null, this.createLangTabPanel(), null, 1);
                tabbedPane45.insertTab(SnpResEditFrame.getString(decode("")), null, this.createSqlTab(), null, 2);
                tabbedPane45.insertTab(SnpResEditFrame.getString(decode("")), null, this.createLangTab(), null, 3);
                tabbedPane45.setOpaque(true);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return tabbedPane45;
    }

    /**
     * Wraps the grid built by createGeneralPanel, which is stored in a different field, in a
     * BorderLayout.
     */
    private JPanel createGeneralTab()
    {
        if (generalPanel == null)
        {
            try
            {
                generalPanel = new JPanel();
                generalPanel.setName(decode(""));
                generalPanel.setLayout(new BorderLayout());
                this.createGeneralTab().add(this.createGeneralPanel(), decode(""));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return generalPanel;
    }

    /**
     * Holds the language table's scroll pane and the up/down buttons panel in BorderLayout
     * regions.
     */
    private JPanel createLangTab()
    {
        if (langPanel == null)
        {
            try
            {
                langPanel = new JPanel();
                langPanel.setName(decode(""));
                langPanel.setLayout(new BorderLayout());
                this.createLangTab().add(this.createLangScroll(), decode(""));
                this.createLangTab().add(this.createLangButtonsPanel(), decode(""));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return langPanel;
    }

    private JPanel createSqlTab()
    {
        if (sqlTabPanel == null)
        {
            try
            {
                sqlTabPanel = new JPanel();
                sqlTabPanel.setName(decode(""));
                sqlTabPanel.setLayout(new BorderLayout());
                this.createSqlTab().add(this.createSqlPanel(), decode(""));
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return sqlTabPanel;
    }

    /**
     * Stacks, from top to bottom, the labels panel, the capability panel, the no-capability panel
     * and the language text tabs. Only the last row has weighty, so it grows with the window.
     */
    private JPanel createTabContentPanel()
    {
        if (tabContentPanel == null)
        {
            try
            {
                tabContentPanel = new JPanel();
                tabContentPanel.setName(decode(""));
                tabContentPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.insets = new Insets(8, 8, 0, 8);
                this.createTabContentPanel().add(this.createCapLabelsPanel(), gridBagConstraints);
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 1;
                gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.insets = new Insets(2, 8, 2, 8);
                this.createTabContentPanel().add(this.createCapPanel(), gridBagConstraints1);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 0;
                gridBagConstraints2.gridy = 2;
                gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.weightx = 1.0;
                gridBagConstraints2.insets = new Insets(2, 8, 2, 8);
                this.createTabContentPanel().add(this.createNoCapPanel(), gridBagConstraints2);
                GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 0;
                gridBagConstraints3.gridy = 3;
                gridBagConstraints3.fill = GridBagConstraints.BOTH;
                gridBagConstraints3.anchor = GridBagConstraints.WEST;
                gridBagConstraints3.weightx = 1.0;
                gridBagConstraints3.weighty = 1.0;
                gridBagConstraints3.insets = new Insets(2, 8, 12, 8);
                this.createTabContentPanel().add(this.createLangPanel(), gridBagConstraints3);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return tabContentPanel;
    }

    /**
     * setBackingStoreEnabled(true) switches the viewport to backing-store scrolling. The header is
     * also placed on the scroll pane here, and the fixed 200 by 200 bounds are replaced once the
     * scroll pane lays the table out.
     */
    private EditorTable createLangTable()
    {
        if (langTable == null)
        {
            try
            {
                langTable = new EditorTable();
                langTable.setName(decode(""));
                this.createLangScroll().setColumnHeaderView(langTable.getTableHeader());
                this.createLangScroll().getViewport().setBackingStoreEnabled(true);
                langTable.setBounds(0, 0, 200, 200);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return langTable;
    }

    /**
     * Button groups start hidden and bound to the edited object. loadTechnoState, onCrossChanged
     * and onInnerChanged switch joinGroupA between editable and not.
     */
    private EditableButtonPanel createJoinGroupA()
    {
        if (joinGroupA == null)
        {
            try
            {
                joinGroupA = new EditableButtonPanel();
                joinGroupA.setName(decode(""));
                joinGroupA.setLabel(decode(""));
                joinGroupA.setVisible(false);
                joinGroupA.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return joinGroupA;
    }

    private EditableButtonPanel createJoinGroupB()
    {
        if (joinGroupB == null)
        {
            try
            {
                joinGroupB = new EditableButtonPanel();
                joinGroupB.setName(decode(""));
                joinGroupB.setLabel(decode(""));
                joinGroupB.setVisible(false);
                joinGroupB.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return joinGroupB;
    }

    private EditableButtonPanel createJoinGroupC()
    {
        if (joinGroupC == null)
        {
            try
            {
                joinGroupC = new EditableButtonPanel();
                joinGroupC.setName(decode(""));
                joinGroupC.setLabel(decode(""));
                joinGroupC.setVisible(false);
                joinGroupC.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return joinGroupC;
    }

    /**
     * fieldC and fieldD are bound check boxes in the language edit panel. Unlike most bound
     * controls here, they do not call setEditable2 at creation, and applyEnabled does not touch
     * them.
     */
    private BoundCheckBox createFieldC()
    {
        if (fieldC == null)
        {
            try
            {
                fieldC = new BoundCheckBox();
                fieldC.setName(decode(""));
                fieldC.setText(SnpResEditFrame.getString(decode("")));
                fieldC.setLabel(decode(""));
                fieldC.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return fieldC;
    }

    private BoundCheckBox createFieldD()
    {
        if (fieldD == null)
        {
            try
            {
                fieldD = new BoundCheckBox();
                fieldD.setName(decode(""));
                fieldD.setText(SnpResEditFrame.getString(decode("")));
                fieldD.setLabel(decode(""));
                fieldD.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return fieldD;
    }

    /**
     * Stored in stdCheckA and created non-editable; applyEnabled sets its editability later.
     */
    private BoundCheckBox createFieldA()
    {
        if (stdCheckA == null)
        {
            try
            {
                stdCheckA = new BoundCheckBox();
                stdCheckA.setName(decode(""));
                stdCheckA.setEditable2(false);
                stdCheckA.setText(SnpResEditFrame.getString(decode("")));
                stdCheckA.setLabel(decode(""));
                stdCheckA.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return stdCheckA;
    }

    /**
     * fieldB: onSelectChanged locks the catalog field while it is selected.
     */
    BoundCheckBox createFieldB()
    {
        if (fieldB == null)
        {
            try
            {
                fieldB = new BoundCheckBox();
                fieldB.setName(decode(""));
                fieldB.setEditable2(false);
                fieldB.setText(SnpResEditFrame.getString(decode("")));
                fieldB.setLabel(decode(""));
                fieldB.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return fieldB;
    }

    /**
     * capCheck spans the width of the capability panel at row 1.
     */
    private BoundCheckBox createCapCheck()
    {
        if (capCheck == null)
        {
            try
            {
                capCheck = new BoundCheckBox();
                capCheck.setName(decode(""));
                capCheck.setEditable2(false);
                capCheck.setText(SnpResEditFrame.getString(decode("")));
                capCheck.setLabel(decode(""));
                capCheck.setMargin(new Insets(0, 0, 0, 0));
                capCheck.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return capCheck;
    }

    /**
     * catalogCheck: onCatalogChanged locks the schema field while it is selected.
     */
    BoundCheckBox createCatalogCheck()
    {
        if (catalogCheck == null)
        {
            try
            {
                catalogCheck = new BoundCheckBox();
                catalogCheck.setName(decode(""));
                catalogCheck.setEditable2(false);
                catalogCheck.setText(SnpResEditFrame.getString(decode("")));
                catalogCheck.setLabel(decode(""));
                catalogCheck.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return catalogCheck;
    }

    /**
     * checkB: onCrossChanged reads it first and locks checkD while it is selected.
     */
    BoundCheckBox createCheckB()
    {
        if (checkB == null)
        {
            try
            {
                checkB = new BoundCheckBox();
                checkB.setName(decode(""));
                checkB.setEditable2(false);
                checkB.setText(SnpResEditFrame.getString(decode("")));
                checkB.setLabel(decode(""));
                checkB.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return checkB;
    }

    /**
     * checkC: onFullChanged locks the dserver field while it is selected.
     */
    BoundCheckBox createCheckC()
    {
        if (checkC == null)
        {
            try
            {
                checkC = new BoundCheckBox();
                checkC.setName(decode(""));
                checkC.setEditable2(false);
                checkC.setText(SnpResEditFrame.getString(decode("")));
                checkC.setLabel(decode(""));
                checkC.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return checkC;
    }

    /**
     * checkD: when it is selected, onCrossChanged and onInnerChanged hide tab index 1 and show the
     * labels panel.
     */
    BoundCheckBox createCheckD()
    {
        if (checkD == null)
        {
            try
            {
                checkD = new BoundCheckBox();
                checkD.setName(decode(""));
                checkD.setEditable2(false);
                checkD.setText(SnpResEditFrame.getString(decode("")));
                checkD.setLabel(decode(""));
                checkD.setEnabled(true);
                checkD.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return checkD;
    }

    /**
     * The element class is resolved once with Class.forName and cached in the static
     * comboElementClass, which all six combo creators share. A missing class becomes
     * NoClassDefFoundError, which the outer catch reports, leaving the combo partly configured.
     * Items are loaded in beforeLoad, and initListeners registers the shared item listener on this
     * combo.
     */
    BoundComboBox createExecutionCombo()
    {
        if (this.executionCombo == null)
        {
            try
            {
                this.executionCombo = new BoundComboBox();
                this.executionCombo.setName(decode(""));
                this.executionCombo.setCaptionProperty(decode(""));
                this.executionCombo.setLabelProperty(decode(""));
                this.executionCombo.setName2(SnpResEditFrame.getString(decode("")));
                this.executionCombo.setMinimumSize(new Dimension(200, 18));
                this.executionCombo.setEditable(false);
                Class elementClass = TechnoEditFrame2.comboElementClass;
                if (elementClass == null)
                {
                    try
                    {
                        elementClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    TechnoEditFrame2.comboElementClass = elementClass;
                }
                // setIdProperty receives the fully qualified class name returned by getName.
                this.executionCombo.setIdProperty(elementClass.getName());
                this.executionCombo.setEditable2(false);
                this.executionCombo.setMaximumSize(new Dimension(32767, 20));
                this.executionCombo.setLabel(decode(""));
                this.executionCombo.setPreferredSize(new Dimension(200, 18));
                this.executionCombo.setRequired(false);
                this.executionCombo.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return this.executionCombo;
    }

    /**
     * Uses the same cached class lookup as the execution combo. Its items come from
     * getExpressionSqlCst in beforeLoad, the same list that joinCombo and expressionComboB
     * receive.
     */
    private BoundComboBox createExpressionComboA()
    {
        if (this.expressionComboA == null)
        {
            try
            {
                this.expressionComboA = new BoundComboBox();
                this.expressionComboA.setName(decode(""));
                Class elementClass = TechnoEditFrame2.comboElementClass;
                if (elementClass == null)
                {
                    try
                    {
                        elementClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    TechnoEditFrame2.comboElementClass = elementClass;
                }
                this.expressionComboA.setIdProperty(elementClass.getName());
                this.expressionComboA.setNullItemShown(false);
                this.expressionComboA.setEditable2(false);
                this.expressionComboA.setLabel(decode(""));
                this.expressionComboA.setLabelProperty(decode(""));
                this.expressionComboA.setCaptionProperty(decode(""));
                this.expressionComboA.setPreferredSize(new Dimension(200, 18));
                this.expressionComboA.setMinimumSize(new Dimension(169, 18));
                this.expressionComboA.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return this.expressionComboA;
    }

    private BoundComboBox createExpressionComboB()
    {
        if (this.expressionComboB == null)
        {
            try
            {
                this.expressionComboB = new BoundComboBox();
                this.expressionComboB.setName(decode(""));
                Class elementClass = TechnoEditFrame2.comboElementClass;
                if (elementClass == null)
                {
                    try
                    {
                        elementClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    TechnoEditFrame2.comboElementClass = elementClass;
                }
                this.expressionComboB.setIdProperty(elementClass.getName());
                this.expressionComboB.setNullItemShown(false);
                this.expressionComboB.setEditable2(false);
                this.expressionComboB.setLabel(decode(""));
                this.expressionComboB.setLabelProperty(decode(""));
                this.expressionComboB.setCaptionProperty(decode(""));
                this.expressionComboB.setPreferredSize(new Dimension(200, 18));
                this.expressionComboB.setMinimumSize(new Dimension(169, 18));
                this.expressionComboB.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return this.expressionComboB;
    }

    /**
     * Join clause combo. Unlike the expression combos, it calls neither setNullItemShown nor
     * setEditable2 here, and applyEnabled leaves it alone. Its items come from getJoinClauseOn.
     */
    private BoundComboBox createJoinClauseCombo()
    {
        if (this.joinClauseCombo == null)
        {
            try
            {
                this.joinClauseCombo = new BoundComboBox();
                this.joinClauseCombo.setName(decode(""));
                Class elementClass = TechnoEditFrame2.comboElementClass;
                if (elementClass == null)
                {
                    try
                    {
                        elementClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    TechnoEditFrame2.comboElementClass = elementClass;
                }
                this.joinClauseCombo.setIdProperty(elementClass.getName());
                this.joinClauseCombo.setLabel(decode(""));
                this.joinClauseCombo.setLabelProperty(decode(""));
                this.joinClauseCombo.setCaptionProperty(decode(""));
                this.joinClauseCombo.setPreferredSize(new Dimension(130, 18));
                this.joinClauseCombo.setAlignmentX(0.5F);
                this.joinClauseCombo.setMinimumSize(new Dimension(126, 18));
                this.joinClauseCombo.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return this.joinClauseCombo;
    }

    /**
     * Outer side combo in the no-capability panel, filled from getJoinOuterSide. applyEnabled does
     * not change its editability.
     */
    private BoundComboBox createOuterSideCombo()
    {
        if (this.outerSideCombo == null)
        {
            try
            {
                this.outerSideCombo = new BoundComboBox();
                this.outerSideCombo.setName(decode(""));
                Class elementClass = TechnoEditFrame2.comboElementClass;
                if (elementClass == null)
                {
                    try
                    {
                        elementClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    TechnoEditFrame2.comboElementClass = elementClass;
                }
                this.outerSideCombo.setIdProperty(elementClass.getName());
                this.outerSideCombo.setLabel(decode(""));
                this.outerSideCombo.setLabelProperty(decode(""));
                this.outerSideCombo.setCaptionProperty(decode(""));
                this.outerSideCombo.setPreferredSize(new Dimension(169, 18));
                this.outerSideCombo.setMinimumSize(new Dimension(126, 18));
                this.outerSideCombo.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return this.outerSideCombo;
    }

    /**
     * Shares the expression list with expressionComboA and B, but sits first in the labels panel.
     */
    private BoundComboBox createJoinCombo()
    {
        if (this.joinCombo == null)
        {
            try
            {
                this.joinCombo = new BoundComboBox();
                this.joinCombo.setName(decode(""));
                Class elementClass = TechnoEditFrame2.comboElementClass;
                if (elementClass == null)
                {
                    try
                    {
                        elementClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    TechnoEditFrame2.comboElementClass = elementClass;
                }
                this.joinCombo.setIdProperty(elementClass.getName());
                this.joinCombo.setNullItemShown(false);
                this.joinCombo.setEditable2(false);
                this.joinCombo.setMaximumSize(new Dimension(32767, 20));
                this.joinCombo.setLabel(decode(""));
                this.joinCombo.setLabelProperty(decode(""));
                this.joinCombo.setCaptionProperty(decode(""));
                this.joinCombo.setPreferredSize(new Dimension(200, 18));
                this.joinCombo.setMinimumSize(new Dimension(169, 18));
                this.joinCombo.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return this.joinCombo;
    }

    /**
     * Internal name field: identifiers only, at most 35 characters, required and auto-formatted.
     * sanitizeTechName fills it from the display name, onTechNameKey flags invalid keys,
     * onFocusLost hides that warning, and commitEditors copies its text to the object.
     */
    LimitedTextField createTechIntNameField()
    {
        if (techIntNameField == null)
        {
            try
            {
                techIntNameField = new LimitedTextField();
                techIntNameField.setName(decode(""));
                techIntNameField.setIdentifierOnly(true);
                techIntNameField.setName2(SnpResEditFrame.getString(decode("")));
                techIntNameField.setMinimumSize(new Dimension(350, 18));
                techIntNameField.setHelpText(SnpResEditFrame.getString(decode("")));
                techIntNameField.setEditable2(false);
                techIntNameField.setLabel(decode(""));
                techIntNameField.setPreferredSize(new Dimension(350, 18));
                techIntNameField.setAutoFormat(true);
                techIntNameField.setRequired(true);
                techIntNameField.setMaxLength(35);
                techIntNameField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return techIntNameField;
    }

    /**
     * Only the prefix area sets a position, 250. The other text areas share the same wrap settings
     * and the 308 by 119 bounds.
     */
    private BoundTextArea createPrefixArea()
    {
        if (prefixArea == null)
        {
            try
            {
                prefixArea = new BoundTextArea();
                prefixArea.setName(decode(""));
                prefixArea.setLineWrap(true);
                prefixArea.setEditable2(false);
                prefixArea.setWrapStyleWord(true);
                prefixArea.setLabel(decode(""));
                prefixArea.setName2(SnpResEditFrame.getString(decode("")));
                prefixArea.setBounds(0, 0, 308, 119);
                prefixArea.setPosition(250);
                prefixArea.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return prefixArea;
    }

    private BoundTextArea createSuffixArea()
    {
        if (suffixArea == null)
        {
            try
            {
                suffixArea = new BoundTextArea();
                suffixArea.setName(decode(""));
                suffixArea.setLineWrap(true);
                suffixArea.setEditable2(false);
                suffixArea.setWrapStyleWord(true);
                suffixArea.setLabel(decode(""));
                suffixArea.setName2(SnpResEditFrame.getString(decode("")));
                suffixArea.setBounds(0, 0, 308, 119);
                suffixArea.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return suffixArea;
    }

    private BoundTextArea createInfixArea()
    {
        if (infixArea == null)
        {
            try
            {
                infixArea = new BoundTextArea();
                infixArea.setName(decode(""));
                infixArea.setLineWrap(true);
                infixArea.setEditable2(false);
                infixArea.setWrapStyleWord(true);
                infixArea.setLabel(decode(""));
                infixArea.setName2(SnpResEditFrame.getString(decode("")));
                infixArea.setBounds(0, 0, 308, 119);
                infixArea.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return infixArea;
    }

    private BoundTextArea createSeparatorArea()
    {
        if (separatorArea == null)
        {
            try
            {
                separatorArea = new BoundTextArea();
                separatorArea.setName(decode(""));
                separatorArea.setLineWrap(true);
                separatorArea.setEditable2(false);
                separatorArea.setWrapStyleWord(true);
                separatorArea.setLabel(decode(""));
                separatorArea.setName2(SnpResEditFrame.getString(decode("")));
                separatorArea.setBounds(0, 0, 308, 119);
                separatorArea.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return separatorArea;
    }

    /**
     * The single-line SQL fields are fixed at 350 by 18 with a 35-character limit. They are
     * created non-editable, and applyEnabled sets their editability later.
     */
    private ValueField createExecField()
    {
        if (execField == null)
        {
            try
            {
                execField = new ValueField();
                execField.setName(decode(""));
                execField.setEditable2(false);
                execField.setAlignmentY(0.0F);
                execField.setMaximumSize(new Dimension(350, 18));
                execField.setLabel(decode(""));
                execField.setPreferredSize(new Dimension(350, 18));
                execField.setAlignmentX(0.0F);
                execField.setMinimumSize(new Dimension(350, 18));
                execField.setMaxLength(35);
                execField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return execField;
    }

    /**
     * Join text fields are 457 pixels wide and accept 50 characters. A non-empty value makes
     * loadTechnoState tick the matching check box.
     */
    ValueField createCrossJoinField()
    {
        if (crossJoinField == null)
        {
            try
            {
                crossJoinField = new ValueField();
                crossJoinField.setName(decode(""));
                crossJoinField.setEditable2(false);
                crossJoinField.setLabel(decode(""));
                crossJoinField.setPreferredSize(new Dimension(457, 18));
                crossJoinField.setMinimumSize(new Dimension(457, 18));
                crossJoinField.setMaxLength(50);
                crossJoinField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return crossJoinField;
    }

    private ValueField createSuffixField()
    {
        if (suffixField == null)
        {
            try
            {
                suffixField = new ValueField();
                suffixField.setName(decode(""));
                suffixField.setEditable2(false);
                suffixField.setMaximumSize(new Dimension(350, 18));
                suffixField.setLabel(decode(""));
                suffixField.setPreferredSize(new Dimension(350, 18));
                suffixField.setMinimumSize(new Dimension(350, 18));
                suffixField.setMaxLength(35);
                suffixField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return suffixField;
    }

    private ValueField createSepField()
    {
        if (sepField == null)
        {
            try
            {
                sepField = new ValueField();
                sepField.setName(decode(""));
                sepField.setEditable2(false);
                sepField.setAlignmentY(0.0F);
                sepField.setMaximumSize(new Dimension(350, 18));
                sepField.setLabel(decode(""));
                sepField.setPreferredSize(new Dimension(350, 18));
                sepField.setAlignmentX(0.0F);
                sepField.setAutoFormat(false);
                sepField.setMinimumSize(new Dimension(350, 18));
                sepField.setMaxLength(35);
                sepField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return sepField;
    }

    private ValueField createSepField2()
    {
        if (sepField2 == null)
        {
            try
            {
                sepField2 = new ValueField();
                sepField2.setName(decode(""));
                sepField2.setEditable2(false);
                sepField2.setAlignmentY(0.0F);
                sepField2.setMaximumSize(new Dimension(350, 18));
                sepField2.setLabel(decode(""));
                sepField2.setPreferredSize(new Dimension(350, 18));
                sepField2.setAlignmentX(0.0F);
                sepField2.setAutoFormat(false);
                sepField2.setMinimumSize(new Dimension(350, 18));
                sepField2.setMaxLength(35);
                sepField2.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return sepField2;
    }

    private ValueField createSepField3()
    {
        if (sepField3 == null)
        {
            try
            {
                sepField3 = new ValueField();
                sepField3.setName(decode(""));
                sepField3.setEditable2(false);
                sepField3.setAlignmentY(0.0F);
                sepField3.setMaximumSize(new Dimension(350, 18));
                sepField3.setLabel(decode(""));
                sepField3.setPreferredSize(new Dimension(350, 18));
                sepField3.setAlignmentX(0.0F);
                sepField3.setMinimumSize(new Dimension(350, 18));
                sepField3.setMaxLength(35);
                sepField3.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return sepField3;
    }

    private ValueField createPrefixPanelField()
    {
        if (prefixPanelField == null)
        {
            try
            {
                prefixPanelField = new ValueField();
                prefixPanelField.setName(decode(""));
                prefixPanelField.setEditable2(false);
                prefixPanelField.setAlignmentY(0.0F);
                prefixPanelField.setMaximumSize(new Dimension(350, 18));
                prefixPanelField.setLabel(decode(""));
                prefixPanelField.setPreferredSize(new Dimension(350, 18));
                prefixPanelField.setAlignmentX(0.0F);
                prefixPanelField.setAutoFormat(false);
                prefixPanelField.setMinimumSize(new Dimension(350, 18));
                prefixPanelField.setMaxLength(35);
                prefixPanelField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return prefixPanelField;
    }

    ValueField createFullJoinField()
    {
        if (fullJoinField == null)
        {
            try
            {
                fullJoinField = new ValueField();
                fullJoinField.setName(decode(""));
                fullJoinField.setEditable2(false);
                fullJoinField.setLabel(decode(""));
                fullJoinField.setPreferredSize(new Dimension(457, 18));
                fullJoinField.setMinimumSize(new Dimension(457, 18));
                fullJoinField.setMaxLength(50);
                fullJoinField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return fullJoinField;
    }

    /**
     * spacerField and langField prefer a width of only 4 pixels but fill their two-column row
     * horizontally, and each accepts 250 characters.
     */
    private ValueField createSpacerField()
    {
        if (spacerField == null)
        {
            try
            {
                spacerField = new ValueField();
                spacerField.setName(decode(""));
                spacerField.setEditable2(false);
                spacerField.setLabel(decode(""));
                spacerField.setPreferredSize(new Dimension(4, 18));
                spacerField.setMinimumSize(new Dimension(4, 18));
                spacerField.setMaxLength(250);
                spacerField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return spacerField;
    }

    ValueField createInnerJoinField()
    {
        if (innerJoinField == null)
        {
            try
            {
                innerJoinField = new ValueField();
                innerJoinField.setName(decode(""));
                innerJoinField.setEditable2(false);
                innerJoinField.setLabel(decode(""));
                innerJoinField.setPreferredSize(new Dimension(457, 18));
                innerJoinField.setMinimumSize(new Dimension(457, 18));
                innerJoinField.setMaxLength(50);
                innerJoinField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return innerJoinField;
    }

    /**
     * Created without setEditable2. commitEditors clears JoinOuter when this field's trimmed text
     * is blank.
     */
    private ValueField createSelectAreaField()
    {
        if (selectAreaField == null)
        {
            try
            {
                selectAreaField = new ValueField();
                selectAreaField.setName(decode(""));
                selectAreaField.setLabel(decode(""));
                selectAreaField.setPreferredSize(new Dimension(457, 18));
                selectAreaField.setMinimumSize(new Dimension(150, 18));
                selectAreaField.setMaxLength(50);
                selectAreaField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return selectAreaField;
    }

    ValueField createLeftOuterJoinField()
    {
        if (leftOuterJoinField == null)
        {
            try
            {
                leftOuterJoinField = new ValueField();
                leftOuterJoinField.setName(decode(""));
                leftOuterJoinField.setEditable2(false);
                leftOuterJoinField.setLabel(decode(""));
                leftOuterJoinField.setPreferredSize(new Dimension(457, 18));
                leftOuterJoinField.setMinimumSize(new Dimension(457, 18));
                leftOuterJoinField.setMaxLength(50);
                leftOuterJoinField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return leftOuterJoinField;
    }

    private ValueField createLangField()
    {
        if (langField == null)
        {
            try
            {
                langField = new ValueField();
                langField.setName(decode(""));
                langField.setEditable2(false);
                langField.setAlignmentY(0.0F);
                langField.setLabel(decode(""));
                langField.setPreferredSize(new Dimension(4, 18));
                langField.setAlignmentX(0.0F);
                langField.setMinimumSize(new Dimension(4, 18));
                langField.setMaxLength(250);
                langField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return langField;
    }

    /**
     * Short required fields of at most 10 characters, at rows 16 and 17 of the SQL panel.
     */
    private ValueField createLabelField()
    {
        if (labelField == null)
        {
            try
            {
                labelField = new ValueField();
                labelField.setName(decode(""));
                labelField.setEditable2(false);
                labelField.setAlignmentY(0.0F);
                labelField.setLabel(decode(""));
                labelField.setName2(SnpResEditFrame.getString(decode("")));
                labelField.setPreferredSize(new Dimension(65, 18));
                labelField.setAlignmentX(0.0F);
                labelField.setRequired(true);
                labelField.setMinimumSize(new Dimension(65, 18));
                labelField.setMaxLength(10);
                labelField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return labelField;
    }

    private ValueField createLabelField2()
    {
        if (labelField2 == null)
        {
            try
            {
                labelField2 = new ValueField();
                labelField2.setName(decode(""));
                labelField2.setEditable2(false);
                labelField2.setAlignmentY(0.0F);
                labelField2.setLabel(decode(""));
                labelField2.setName2(SnpResEditFrame.getString(decode("")));
                labelField2.setPreferredSize(new Dimension(65, 18));
                labelField2.setAlignmentX(0.0F);
                labelField2.setRequired(true);
                labelField2.setMinimumSize(new Dimension(65, 18));
                labelField2.setMaxLength(10);
                labelField2.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return labelField2;
    }

    /**
     * Display name field: required, at most 35 characters. beforeLoad removes the shared key
     * listener from it when the techno already has an id.
     */
    ValueField createTechNameField()
    {
        if (techNameField == null)
        {
            try
            {
                techNameField = new ValueField();
                techNameField.setName(decode(""));
                techNameField.setEditable2(false);
                techNameField.setMaximumSize(new Dimension(457, 18));
                techNameField.setLabel(decode(""));
                techNameField.setName2(SnpResEditFrame.getString(decode("")));
                techNameField.setPreferredSize(new Dimension(350, 18));
                techNameField.setRequired(true);
                techNameField.setMinimumSize(new Dimension(350, 18));
                techNameField.setMaxLength(35);
                techNameField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return techNameField;
    }

    ValueField createRightOuterJoinField()
    {
        if (rightOuterJoinField == null)
        {
            try
            {
                rightOuterJoinField = new ValueField();
                rightOuterJoinField.setName(decode(""));
                rightOuterJoinField.setEditable2(false);
                rightOuterJoinField.setLabel(decode(""));
                rightOuterJoinField.setPreferredSize(new Dimension(457, 18));
                rightOuterJoinField.setMinimumSize(new Dimension(457, 18));
                rightOuterJoinField.setMaxLength(50);
                rightOuterJoinField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return rightOuterJoinField;
    }

    private ValueField createSqlTextField()
    {
        if (sqlTextField == null)
        {
            try
            {
                sqlTextField = new ValueField();
                sqlTextField.setName(decode(""));
                sqlTextField.setEditable2(false);
                sqlTextField.setAlignmentY(0.0F);
                sqlTextField.setMaximumSize(new Dimension(350, 18));
                sqlTextField.setLabel(decode(""));
                sqlTextField.setPreferredSize(new Dimension(350, 18));
                sqlTextField.setAlignmentX(0.0F);
                sqlTextField.setMinimumSize(new Dimension(350, 18));
                sqlTextField.setMaxLength(35);
                sqlTextField.setValue2(this.getObject());
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return sqlTextField;
    }

    /**
     * The catalog, schema and dserver fields use 20 characters and start enabled and editable
     * through the plain Swing setters. beforeLoad and the check box handlers then call
     * setEditable2 based on the stored indicators and check boxes.
     */
    private ValueField createCatalogField()
    {
        if (catalogField == null)
        {
            try
            {
                catalogField = new ValueField();
                catalogField.setName(decode(""));
                catalogField.setMinimumSize(new Dimension(140, 18));
                catalogField.setLabel(decode(""));
                catalogField.setPreferredSize(new Dimension(183, 18));
                catalogField.setEnabled(true);
                catalogField.setMaxLength(20);
                catalogField.setValue2(this.getObject());
                catalogField.setEditable(true);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return catalogField;
    }

    private ValueField createSchemaField()
    {
        if (schemaField == null)
        {
            try
            {
                schemaField = new ValueField();
                schemaField.setName(decode(""));
                schemaField.setMinimumSize(new Dimension(140, 18));
                schemaField.setLabel(decode(""));
                schemaField.setPreferredSize(new Dimension(183, 18));
                schemaField.setEnabled(true);
                schemaField.setMaxLength(20);
                schemaField.setValue2(this.getObject());
                schemaField.setEditable(true);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return schemaField;
    }

    private ValueField createDserverField()
    {
        if (dserverField == null)
        {
            try
            {
                dserverField = new ValueField();
                dserverField.setName(decode(""));
                dserverField.setMinimumSize(new Dimension(140, 18));
                dserverField.setLabel(decode(""));
                dserverField.setPreferredSize(new Dimension(183, 18));
                dserverField.setEnabled(true);
                dserverField.setMaxLength(20);
                dserverField.setValue2(this.getObject());
                dserverField.setEditable(true);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
        return dserverField;
    }

    /**
     * Most caught failures in this class pass through here, and each is handed to reportError
     * unchanged.
     */
    private void handleError30(Throwable th)
    {
        this.reportError(th);
    }

    /**
     * The context argument is ignored; any refresh re-enables the apply action.
     */
    public void onRefresh(Object context)
    {
        this.setApplyEnabled(true);
    }

    /**
     * Resets the five join check boxes, then ticks each one whose stored join text is neither null
     * nor empty. The labeled block sets the visibility of tab index 1 and the three capability
     * panels from SqlCap, WhereCap and JoinCap; an editable frame also adjusts checkD and
     * joinGroupA. With verbose off, each break leaves after the first arrangement applied; with it
     * on, control falls through to later arrangements.
     */
    private void loadTechnoState()
    throws Exception
    {
        // Captured once at the start. Every break decision below uses this snapshot, not the live
        // flag.
        boolean oldVerbose = AppConfig.verbose;
        GeneratedSnpTechno snpTechno12 = (SnpTechno)this.getObject();
        this.createCrossCheck().setSelected(false);
        this.createFullCheck().setSelected(false);
        this.createInnerCheck().setSelected(false);
        this.createLeftOuterCheck().setSelected(false);
        this.createRightOuterCheck().setSelected(false);
        // set the check box on or off based on the defined joins
        if ((snpTechno12.getJoinCross() != null) && (!snpTechno12.getJoinCross().equals("")))
        {
            this.createCrossCheck().setSelected(true);
        }
        if ((snpTechno12.getJoinFull() != null) && (!snpTechno12.getJoinFull().equals("")))
        {
            this.createFullCheck().setSelected(true);
        }
        if ((snpTechno12.getJoinIn() != null) && (!snpTechno12.getJoinIn().equals("")))
        {
            this.createInnerCheck().setSelected(true);
        }
        if ((snpTechno12.getJoinLeftOut() != null) && (!snpTechno12.getJoinLeftOut().equals("")))
        {
            this.createLeftOuterCheck().setSelected(true);
        }
        if ((snpTechno12.getJoinRightOut() != null) && !(snpTechno12.getJoinRightOut().equals("")))
        {
            this.createRightOuterCheck().setSelected(true);
        }
        panelState:
        {
            if (!this.isReadOnly())
            {
                // When editing, a null join capability makes the hidden radioOptionE the selected
                // button.
                if (snpTechno12.getJoinCap() == null)
                {
                    // the result of this check is not used
                    if (!this.createRadioC().isSelected() && !this.createRadioB().isSelected() && this.createRadioD().isSelected())
                    {
                    }
                    this.createRadioE().setSelected(true);
                }
                // When the stored SQL capability matches, checkD is locked and joinGroupA unlocked
                // before the where capability is examined.
                if (snpTechno12.getSqlCap() != null && snpTechno12.getSqlCap().equals(""))
                {
                    this.createCheckD().setEditable2(false);
                    this.createJoinGroupA().setEditable2(true);
                    if (snpTechno12.getWhereCap() != null && snpTechno12.getWhereCap().equals(""))
                    {
                        // When the where capability also matches, joinGroupA is locked, tab index
                        // 1 is removed and the labels panel is shown. The join capability then
                        // picks between the capability and no-capability panels.
                        this.createJoinGroupA().setEditable2(false);
                        this.setCapVisible(false);
                        this.createCapLabelsPanel().setVisible(true);
                        if (snpTechno12.getJoinCap() != null && snpTechno12.getJoinCap().equals(""))
                        {
                            this.createCapPanel().setVisible(false);
                            this.createNoCapPanel().setVisible(true);
                            if (!oldVerbose)
                            {
                                break panelState;
                            }
                        }
                        if (snpTechno12.getJoinCap() != null && snpTechno12.getJoinCap().equals(""))
                        {
                            this.createCapPanel().setVisible(true);
                            this.createNoCapPanel().setVisible(false);
                            if (!oldVerbose)
                            {
                                break panelState;
                            }
                        }
                        this.createNoCapPanel().setVisible(false);
                        this.createCapPanel().setVisible(false);
                        if (!oldVerbose)
                        {
                            break panelState;
                        }
                    }
                    this.setCapVisible(true);
                    this.createCapLabelsPanel().setVisible(false);
                    this.createCapPanel().setVisible(false);
                    this.createNoCapPanel().setVisible(false);
                    if (!oldVerbose)
                    {
                        break panelState;
                    }
                }
                // Arrangement for an editable frame whose SQL capability does not match: checkD
                // and joinGroupA editable, tab index 1 present and all three panels hidden.
                this.createJoinGroupA().setEditable2(true);
                this.createCheckD().setEditable2(true);
                this.setCapVisible(true);
                this.createCapLabelsPanel().setVisible(false);
                this.createCapPanel().setVisible(false);
                this.createNoCapPanel().setVisible(false);
                if (!oldVerbose)
                {
                    break panelState;
                }
            }
            // Read-only path: the same decisions as above, but checkD and joinGroupA are not
            // touched.
            if (snpTechno12.getSqlCap() != null && snpTechno12.getSqlCap().equals(""))
            {
                if (snpTechno12.getWhereCap() != null && snpTechno12.getWhereCap().equals(""))
                {
                    this.setCapVisible(false);
                    this.createCapLabelsPanel().setVisible(true);
                    if (snpTechno12.getJoinCap() != null && snpTechno12.getJoinCap().equals(""))
                    {
                        this.createCapPanel().setVisible(false);
                        this.createNoCapPanel().setVisible(true);
                        if (!oldVerbose)
                        {
                            break panelState;
                        }
                    }
                    if (snpTechno12.getJoinCap() != null && snpTechno12.getJoinCap().equals(""))
                    {
                        this.createCapPanel().setVisible(true);
                        this.createNoCapPanel().setVisible(false);
                        if (!oldVerbose)
                        {
                            break panelState;
                        }
                    }
                    this.createNoCapPanel().setVisible(false);
                    this.createCapPanel().setVisible(false);
                    if (!oldVerbose)
                    {
                        break panelState;
                    }
                }
                this.setCapVisible(true);
                this.createCapLabelsPanel().setVisible(false);
                this.createCapPanel().setVisible(false);
                this.createNoCapPanel().setVisible(false);
                if (!oldVerbose)
                {
                    break panelState;
                }
            }
            // Default arrangement for a read-only frame whose SQL capability does not match.
            this.setCapVisible(true);
            this.createCapLabelsPanel().setVisible(false);
            this.createCapPanel().setVisible(false);
            this.createNoCapPanel().setVisible(false);
        }
        // These registrations repeat on every call, including the one commitEditors makes after a
        // save. applyEnabled removes them for the same eight controls.
        this.createCheckB().addActionListener(this.listener);
        this.createCheckD().addActionListener(this.listener);
        this.createCatalogCheck().addActionListener(this.listener);
        this.createCheckC().addActionListener(this.listener);
        this.createFieldB().addActionListener(this.listener);
        this.createRadioD().addActionListener(this.listener);
        this.createRadioB().addActionListener(this.listener);
        this.createRadioC().addActionListener(this.listener);
    }

    /**
     * Does nothing while isUpdating is true. Otherwise it registers the shared listener on the
     * frame for property changes and on the check boxes, radios, join fields, name fields, arrow
     * buttons and execution combo. It then installs panels and radios in a fixed order: the
     * content panel before the select panel added to it, the extra tabs after the fixed ones, and
     * the radio bindings before updateCapState adds its tab last.
     */
    private void initListeners()
    throws Exception
    {
        if (this.isUpdating())
        {
            return;
        }
        addPropertyChangeListener(listener);
        this.createCatalogCheck().addActionListener(this.listener);
        this.createCheckC().addActionListener(this.listener);
        this.createFieldB().addActionListener(this.listener);
        this.createRadioD().addActionListener(this.listener);
        this.createRadioB().addActionListener(this.listener);
        this.createRadioC().addActionListener(this.listener);
        this.createCheckB().addActionListener(this.listener);
        this.createCheckD().addActionListener(this.listener);
        this.createInnerCheck().addActionListener(this.listener);
        this.createLeftOuterCheck().addActionListener(this.listener);
        this.createFullCheck().addActionListener(this.listener);
        this.createCrossCheck().addActionListener(this.listener);
        this.createRightOuterCheck().addActionListener(this.listener);
        this.createInnerJoinField().addKeyListener(this.listener);
        this.createCrossJoinField().addKeyListener(this.listener);
        this.createLeftOuterJoinField().addKeyListener(this.listener);
        this.createRightOuterJoinField().addKeyListener(this.listener);
        this.createFullJoinField().addKeyListener(this.listener);
        this.createTechNameField().addKeyListener(this.listener);
        this.createTechIntNameField().addKeyListener(this.listener);
        this.createTechIntNameField().addFocusListener(this.listener);
        this.createUpButton().addActionListener(this.listener);
        this.createDownButton().addActionListener(this.listener);
        this.createExecutionCombo().addItemListener(this.listener);
        this.bindContentPanel();
        this.updateCrossState();
        this.bindSelectPanel();
        this.updateCapState2();
        this.bindRadioF();
        this.bindRadioG();
        this.bindRadioE();
        this.bindRadioJ();
        this.bindRadioH();
        this.bindRadioI();
        this.bindRadioK();
        this.bindRadioA();
        this.bindRadioB();
        this.bindRadioC();
        this.bindRadioD();
        this.updateCapState();
    }

    /**
     * Uses two separate try blocks, so a failure while sizing or wiring listeners is reported and
     * loading still runs. A techno without an id gets its logical and physical indicators set
     * before loadContent. loadTechnoState runs after loadContent and so reads the loaded values.
     */
    private void initLayout()
    {
        try
        {
            getNextButton().setVisible(true);
            this.setName(decode(""));
            this.setPreferredSize(new Dimension(400, 480));
            this.setSize(450, 523);
            this.setMinimumSize(new Dimension(400, 480));
            this.initListeners();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
        try
        {
            // If the edited object is not an SnpTechno, this cast fails; the failure is reported
            // and both loads are skipped.
            GeneratedSnpTechno technoObject = (SnpTechno)getObject();
            if (technoObject.getITechno().isIsNull())
            {
                technoObject.setIndLogical("");
                technoObject.setIndPhysical("");
            }
            this.loadContent();
            this.loadTechnoState();
        }
        catch (Throwable th)
        {
            this.handleError30(th);
        }
    }

    /**
     * Assigns the next entity id as the techno id before inserting, so the inserted record carries
     * that id. refreshLangTable and beforeLoad treat a techno whose id is null as new.
     */
    protected void throwNotSupported()
    throws Exception
    {
        DwgObject currentObject = (DwgObject)getObject();
        DbInt nextEntId = currentObject.getNextEntId();
        ((SnpTechno)currentObject).setITechno(nextEntId);
        currentObject.insert();
    }

    /**
     * The first call after construction only sets tableChecked and returns false. Later calls with
     * verbose off walk the rows, reading column 2 of each (that cell must be non-null), and stop
     * at the first row whose derived name equals value. Example: with three rows and a match at
     * row 1, row 0 leaves result false, row 1 sets result true and returnValue false, and the loop
     * breaks before row 2, returning true. No match, or no rows, returns false.
     */
    public boolean validateRows(Object value, TableModel model)
    throws Exception
    {
        boolean oldVerbose = AppConfig.verbose;
        boolean result = false;
        boolean returnValue = true;
        String colName = "";
        if (this.tableChecked)
        {
            int row = 0;
            // With verbose on, the first row is read without the bounds check, and the next pass
            // returns returnValue, which is false only when that row matched.
            boolean skipCheck = oldVerbose;
            while (true)
            {
                if (!skipCheck)
                {
                    if (row >= model.getRowCount())
                    {
                        break;
                    }
                    if (oldVerbose)
                    {
                        return returnValue;
                    }
                    if (!returnValue)
                    {
                        break;
                    }
                }
                skipCheck = false;
                colName = (model.getValueAt(row, 2).equals(new Boolean(false))) ? "" : "";
                if (value.equals(colName))
                {
                    result = true;
                    returnValue = false;
                    if (oldVerbose)
                    {
                        result = false;
                    }
                }
                else
                {
                    result = false;
                }
                row++;
            }
        }
        this.tableChecked = true;
        return result;
    }

    /**
     * The new row copies the parent techno's security token, connections and id, and starts with
     * an empty DbInt language id and null delimiters. It is only added to the table model;
     * commitEditors later passes the model's changes to saveChanges.
     */
    public void addLangRow(ActionEvent event)
    throws Exception
    {
        DwgTableModel tableModel = (DwgTableModel)this.createLangTable().getModel();
        SnpTechno newObject = (SnpTechno)this.getObject();
        SnpLangTechno newLine = new SnpLangTechno(newObject.getSecurityToken());
        newLine.setRepositoryConnection(newObject.getRepositoryConnection());
        newLine.setSecurityConnection(newObject.getSecurityConnection());
        newLine.setITechno(newObject.getITechno());
        newLine.setILang(new DbInt());
        newLine.setFullComp("");
        newLine.setDefLang("");
        newLine.setObjDel(null);
        newLine.setWordSep(null);
        newLine.setLitDel(null);
        newLine.setObjCaseSens("");
        newLine.setWordCaseSens("");
        tableModel.addRow(newLine);
    }

    /**
     * Shows a connection chooser for the edited techno. Only a dialog result of 0 triggers
     * Reverse.syncDataTypes with the chosen connection. Any exception, including one from the
     * dialog, is reported.
     */
    public void afterLoad()
    {
        try
        {
            ConnectionChooser connectionChooser = new ConnectionChooser(this, (SnpTechno)getObject(), SnpResEditFrame.getString(decode("")));
            if (connectionChooser.showDialog() == 0)
            {
                Reverse.syncDataTypes((SnpTechno)getObject(), connectionChooser.getSelectedConnect());
            }
        }
        catch (Exception ex)
        {
            handleError30(ex);
        }
    }

    /**
     * getSelectedRow returns -1 when nothing is selected, and the call then does nothing.
     * Otherwise the row is removed from the model; commitEditors calls clearDeletedObjects only
     * after a successful commit.
     */
    public void removeLangRow(ActionEvent event)
    throws Exception
    {
        int selectedRow = this.createLangTable().getSelectedRow();
        if (selectedRow > -1)
        {
            ((DwgTableModel)this.createLangTable().getModel()).removeRow(selectedRow);
        }
    }

    /**
     * Acts only while the cross box is off: it empties the field and sets the stored cross join to
     * null, so the next loadTechnoState leaves the box unticked. If the setter fails, the failure
     * is reported after the field has already been emptied.
     */
    public void onCrossUnchecked()
    {
        if (!this.createCrossCheck().isSelected())
        {
            this.createCrossJoinField().setText("");
            try
            {
                ((SnpTechno)this.getObject()).setJoinCross(null);
            }
            catch (Exception ex)
            {
                this.handleError30(ex);
            }
        }
    }

    /**
     * Same rule for the full join field and its stored value.
     */
    public void onFullUnchecked()
    {
        if (!this.createFullCheck().isSelected())
        {
            this.createFullJoinField().setText("");
            try
            {
                ((SnpTechno)this.getObject()).setJoinFull(null);
            }
            catch (Exception ex)
            {
                this.handleError30(ex);
            }
        }
    }

    /**
     * The inner, left outer and right outer variants follow the same rule, each with its own field
     * and setter.
     */
    public void onInnerUnchecked()
    {
        if (!this.createInnerCheck().isSelected())
        {
            this.createInnerJoinField().setText("");
            try
            {
                ((SnpTechno)this.getObject()).setJoinIn(null);
            }
            catch (Exception ex)
            {
                this.handleError30(ex);
            }
        }
    }

    public void onLeftOuterUnchecked()
    {
        if (!this.createLeftOuterCheck().isSelected())
        {
            this.createLeftOuterJoinField().setText("");
            try
            {
                ((SnpTechno)this.getObject()).setJoinLeftOut(null);
            }
            catch (Exception ex)
            {
                this.handleError30(ex);
            }
        }
    }

    public void onRightOuterUnchecked()
    {
        if (!this.createRightOuterCheck().isSelected())
        {
            this.createRightOuterJoinField().setText("");
            try
            {
                ((SnpTechno)this.getObject()).setJoinRightOut(null);
            }
            catch (Exception ex)
            {
                this.handleError30(ex);
            }
        }
    }

    /**
     * These three methods show the capability and no-capability panels one at a time;
     * hideSqlPanels hides both.
     */
    public void showSqlPanel()
    {
        this.createCapPanel().setVisible(false);
        this.createNoCapPanel().setVisible(true);
    }

    public void showNoSqlPanel()
    {
        this.createCapPanel().setVisible(true);
        this.createNoCapPanel().setVisible(false);
    }

    public void hideSqlPanels()
    {
        this.createCapPanel().setVisible(false);
        this.createNoCapPanel().setVisible(false);
    }

    /**
     * Standalone preview in a plain JFrame sized to the panel. On failure it prints a message to
     * standard error and the stack trace to standard output.
     */
    public static void main(String[] args)
    {
        try
        {
            JFrame jFrameObject = new JFrame();
            TechnoEditFrame2 technoEditFrame = new TechnoEditFrame2();
            jFrameObject.setContentPane(technoEditFrame);
            jFrameObject.setSize(technoEditFrame.getSize());
            jFrameObject.addWindowListener(new ExitOnCloseListener22());
            jFrameObject.setVisible(true);
        }
        catch (Throwable th)
        {
            System.err.println(decode(""));
            th.printStackTrace(System.out);
        }
    }

    /**
     * Repeats the full initLayout, including listener registration, unless isUpdating makes
     * initListeners skip it.
     */
    protected void rebuild()
    {
        this.initLayout();
    }

    /**
     * Bound components receive the isReadOnly() result unchanged through setEditable2, while the
     * join check boxes, arrow buttons and language table receive its negation through setEnabled.
     * The Next button needs both a writable frame and a successful checkPassword. The eight action
     * listener registrations made by loadTechnoState are removed here.
     */
    private void applyEnabled()
    {
        this.createLangField().setEditable2(this.isReadOnly());
        this.createExecField().setEditable2(this.isReadOnly());
        this.createPrefixPanelField().setEditable2(this.isReadOnly());
        this.createSuffixField().setEditable2(this.isReadOnly());
        this.createSepField().setEditable2(this.isReadOnly());
        this.createSepField2().setEditable2(this.isReadOnly());
        this.createSepField3().setEditable2(this.isReadOnly());
        this.createSqlTextField().setEditable2(this.isReadOnly());
        this.createLabelField2().setEditable2(this.isReadOnly());
        this.createSelectAreaField().setEditable2(this.isReadOnly());
        this.createCrossJoinField().setEditable2(this.isReadOnly());
        this.createFullJoinField().setEditable2(this.isReadOnly());
        this.createSpacerField().setEditable2(this.isReadOnly());
        this.createInnerJoinField().setEditable2(this.isReadOnly());
        this.createLeftOuterJoinField().setEditable2(this.isReadOnly());
        this.createLabelField().setEditable2(this.isReadOnly());
        this.createTechNameField().setEditable2(this.isReadOnly());
        this.createRightOuterJoinField().setEditable2(this.isReadOnly());
        this.createTechIntNameField().setEditable2(this.isReadOnly());
        this.createCatalogField().setEditable2(this.isReadOnly());
        this.createSchemaField().setEditable2(this.isReadOnly());
        this.createDserverField().setEditable2(this.isReadOnly());
        this.createFieldA().setEditable2(this.isReadOnly());
        this.createFieldB().setEditable2(this.isReadOnly());
        this.createCatalogCheck().setEditable2(this.isReadOnly());
        this.createCheckB().setEditable2(this.isReadOnly());
        this.createCheckC().setEditable2(this.isReadOnly());
        this.createCheckD().setEditable2(this.isReadOnly());
        this.createExecutionCombo().setEditable2(this.isReadOnly());
        this.createExpressionComboA().setEditable2(this.isReadOnly());
        this.createExpressionComboB().setEditable2(this.isReadOnly());
        this.createJoinCombo().setEditable2(this.isReadOnly());
        this.createJoinGroupA().setEditable2(this.isReadOnly());
        this.createJoinGroupB().setEditable2(this.isReadOnly());
        this.createJoinGroupC().setEditable2(this.isReadOnly());
        this.createCapCheck().setEditable2(this.isReadOnly());
        this.createCrossCheck().setEnabled(!this.isReadOnly());
        this.createFullCheck().setEnabled(!this.isReadOnly());
        this.createInnerCheck().setEnabled(!this.isReadOnly());
        this.createLeftOuterCheck().setEnabled(!this.isReadOnly());
        this.createRightOuterCheck().setEnabled(!this.isReadOnly());
        this.createCheckB().removeActionListener(this.listener);
        this.createCheckD().removeActionListener(this.listener);
        this.createCatalogCheck().removeActionListener(this.listener);
        this.createCheckC().removeActionListener(this.listener);
        this.createFieldB().removeActionListener(this.listener);
        this.createRadioD().removeActionListener(this.listener);
        this.createRadioB().removeActionListener(this.listener);
        this.createRadioC().removeActionListener(this.listener);
        this.createUpButton().setEnabled(!this.isReadOnly());
        this.createDownButton().setEnabled(!this.isReadOnly());
        this.getNextButton().setEnabled((!this.isReadOnly()) && this.checkPassword(decode("")));
        this.createLangTable().setEnabled(!this.isReadOnly());
    }

    /**
     * Each setter below stores the new value only when it differs by identity from the current
     * one, so repeated binds do not add the same panel or radio twice.
     */
    private void setContentPanel28(JPanel panel)
    {
        if (this.contentPanel37 != panel)
        {
            try
            {
                this.contentPanel37 = panel;
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    /**
     * Stored in catalogCheckPanel and appended as a tab through addGeneralTab.
     */
    private void setCapPanel(JPanel panel)
    {
        if (this.catalogCheckPanel != panel)
        {
            try
            {
                this.catalogCheckPanel = panel;
                this.addGeneralTab(this.catalogCheckPanel);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    /**
     * Stored in helpPanel and appended as a tab through addSqlTab.
     */
    private void setTabPanel(JPanel panel)
    {
        if (this.helpPanel != panel)
        {
            try
            {
                this.helpPanel = panel;
                this.addSqlTab(this.helpPanel);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    /**
     * Stored in sidePanel and appended as a tab through addAdvancedTab.
     */
    private void setSidePanel(JPanel panel)
    {
        if (this.sidePanel != panel)
        {
            try
            {
                this.sidePanel = panel;
                this.addAdvancedTab(this.sidePanel);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    private void setRadioA(JRadioButton button)
    {
        if (this.radioA != button)
        {
            try
            {
                this.radioA = button;
                this.addToJoinGroupC2(this.radioA);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    private void setRadioB(JRadioButton button)
    {
        if (this.radioB != button)
        {
            try
            {
                this.radioB = button;
                this.addToJoinGroupC3(this.radioB);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    private void setRadioC(JRadioButton button)
    {
        if (this.radioC != button)
        {
            try
            {
                this.radioC = button;
                this.addToJoinGroupB(this.radioC);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    private void setRadioD(JRadioButton button)
    {
        if (this.radioD != button)
        {
            try
            {
                this.radioD = button;
                this.addToJoinGroupC4(this.radioD);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    /**
     * The right panel is added to the content panel itself, not as a tab.
     */
    private void setSelectPanel(JPanel panel)
    {
        if (this.selectPanel != panel)
        {
            try
            {
                this.selectPanel = panel;
                this.addPanel(this.selectPanel);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    private void setRadioE(JRadioButton button)
    {
        if (this.radioE != button)
        {
            try
            {
                this.radioE = button;
                this.addToJoinGroupA1(this.radioE);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    private void setRadioF(JRadioButton button)
    {
        if (this.radioF != button)
        {
            try
            {
                this.radioF = button;
                this.addToJoinGroupA2(this.radioF);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    private void setRadioG(JRadioButton button)
    {
        if (this.radioG != button)
        {
            try
            {
                this.radioG = button;
                this.addToJoinGroupA3(this.radioG);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    private void setRadioH(JRadioButton button)
    {
        if (this.radioH != button)
        {
            try
            {
                this.radioH = button;
                this.addToJoinGroupB1(this.radioH);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    private void setRadioI(JRadioButton button)
    {
        if (this.radioI != button)
        {
            try
            {
                this.radioI = button;
                this.addToJoinGroupB2(this.radioI);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    private void setRadioJ(JRadioButton button)
    {
        if (this.radioJ != button)
        {
            try
            {
                this.radioJ = button;
                this.addToJoinGroupA4(this.radioJ);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    private void setRadioK(JRadioButton button)
    {
        if (this.radioK != button)
        {
            try
            {
                this.radioK = button;
                this.addToJoinGroupC(this.radioK);
            }
            catch (Throwable th)
            {
                this.handleError30(th);
            }
        }
    }

    /**
     * While fieldB is selected, the catalog field is locked. Otherwise, or when verbose lets
     * control fall through, the field becomes editable.
     */
    public void onSelectChanged()
    {
        if (this.createFieldB().isSelected())
        {
            this.createCatalogField().setEditable2(false);
            if (!AppConfig.verbose)
            {
                return;
            }
        }
        this.createCatalogField().setEditable2(true);
    }

    /**
     * Same rule, linking catalogCheck to the schema field.
     */
    public void onCatalogChanged()
    {
        if (this.createCatalogCheck().isSelected())
        {
            this.createSchemaField().setEditable2(false);
            if (!AppConfig.verbose)
            {
                return;
            }
        }
        this.createSchemaField().setEditable2(true);
    }

    /**
     * Decision order: with checkB off, checkD and joinGroupA are unlocked, tab index 1 is shown
     * and all three panels are hidden. With checkB on, checkD is locked; if checkD is off, the tab
     * is shown and the panels hidden. If checkD is on, the tab is removed, the labels panel shown
     * and joinGroupA locked, and radioOptionC, then radioOptionB, picks the capability or
     * no-capability panel; with neither selected, both are hidden. With verbose on, each return is
     * skipped and later arrangements overwrite earlier ones.
     */
    public void onCrossChanged()
    {
        boolean oldVerbose = AppConfig.verbose;
        if (this.createCheckB().isSelected())
        {
            this.createCheckD().setEditable2(false);
            if (this.createCheckD().isSelected())
            {
                this.setCapVisible(false);
                this.createCapLabelsPanel().setVisible(true);
                this.createJoinGroupA().setEditable2(false);
                if (this.createRadioC().isSelected())
                {
                    this.createCapPanel().setVisible(true);
                    this.createNoCapPanel().setVisible(false);
                    if (!oldVerbose)
                    {
                        return;
                    }
                }
                if (this.createRadioB().isSelected())
                {
                    this.createCapPanel().setVisible(false);
                    this.createNoCapPanel().setVisible(true);
                    if (!oldVerbose)
                    {
                        return;
                    }
                }
                this.createCapPanel().setVisible(false);
                this.createNoCapPanel().setVisible(false);
                if (!oldVerbose)
                {
                    return;
                }
            }
            this.setCapVisible(true);
            this.createJoinGroupA().setEditable2(true);
            this.createCapLabelsPanel().setVisible(false);
            this.createCapPanel().setVisible(false);
            this.createNoCapPanel().setVisible(false);
            if (!oldVerbose)
            {
                return;
            }
        }
        this.setCapVisible(true);
        this.createJoinGroupA().setEditable2(true);
        this.createCheckD().setEditable2(true);
        this.createCapLabelsPanel().setVisible(false);
        this.createCapPanel().setVisible(false);
        this.createNoCapPanel().setVisible(false);
    }

    /**
     * Same rule, linking checkC to the dserver field.
     */
    public void onFullChanged()
    {
        if (this.createCheckC().isSelected())
        {
            this.createDserverField().setEditable2(false);
            if (!AppConfig.verbose)
            {
                return;
            }
        }
        this.createDserverField().setEditable2(true);
    }

    /**
     * Same checkD subtree as in onCrossChanged, without the checkB test. Its fallback leaves
     * checkD's editability alone and shows tab index 1 last.
     */
    public void onInnerChanged()
    {
        boolean oldVerbose = AppConfig.verbose;
        if (this.createCheckD().isSelected())
        {
            this.setCapVisible(false);
            this.createCapLabelsPanel().setVisible(true);
            this.createJoinGroupA().setEditable2(false);
            if (this.createRadioC().isSelected())
            {
                this.createCapPanel().setVisible(true);
                this.createNoCapPanel().setVisible(false);
                if (!oldVerbose)
                {
                    return;
                }
            }
            if (this.createRadioB().isSelected())
            {
                this.createCapPanel().setVisible(false);
                this.createNoCapPanel().setVisible(true);
                if (!oldVerbose)
                {
                    return;
                }
            }
            this.createCapPanel().setVisible(false);
            this.createNoCapPanel().setVisible(false);
            if (!oldVerbose)
            {
                return;
            }
        }
        this.createJoinGroupA().setEditable2(true);
        this.createCapLabelsPanel().setVisible(false);
        this.createCapPanel().setVisible(false);
        this.createNoCapPanel().setVisible(false);
        this.setCapVisible(true);
    }

    /**
     * The selected item is compared with the execution pair's name, while beforeLoad compares the
     * stored channel with the pair's value. A match disables Next; anything else, including no
     * selection, sets Next from checkPassword.
     */
    public void onExecutionChanged()
    throws Exception
    {
        if (this.createExecutionCombo().getSelectedItem() != null && this.createExecutionCombo().getSelectedItem().equals(DwgGBObjectTechno.executionScopePair.getName()))
        {
            this.getNextButton().setEnabled(false);
            if (!AppConfig.verbose)
            {
                return;
            }
        }
        this.getNextButton().setEnabled(this.checkPassword(decode("")));
    }

    /**
     * Applies editability first. It then removes the shared key listener from the display name
     * field for an existing techno, fills the six combos and fetches the language list. Next it
     * sets default lengths, locks or unlocks the catalog, schema and dserver fields from the
     * stored indicators, and disables Next for the execution pair's channel. Last, it rebuilds the
     * language table. Log lines are written only at verbose level 4 or higher.
     */
    protected void beforeLoad()
    throws Exception
    {
        boolean oldVerbose = AppConfig.verbose;
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(SnpResEditFrame.getString(decode("")));
        }
        this.applyEnabled();
        SnpTechno o = (SnpTechno)getObject();
        if (!o.getITechno().isIsNull())
        {
            this.createTechNameField().removeKeyListener(listener);
        }
        this.createExecutionCombo().setItems(this.createDefaultGBObject().getExecutionCst());
        this.createExpressionComboA().setItems(this.createDefaultGBObject().getExpressionSqlCst());
        this.createJoinCombo().setItems(this.createDefaultGBObject().getExpressionSqlCst());
        this.createExpressionComboB().setItems(this.createDefaultGBObject().getExpressionSqlCst());
        this.createOuterSideCombo().setItems(this.createDefaultGBObject().getJoinOuterSide());
        this.createJoinClauseCombo().setItems(this.createDefaultGBObject().getJoinClauseOn());
        Vector lst = GeneratedSnpLang.getObjectLst(null, o.getRepositoryConnection(), o.getSecurityConnection(), o.getSecurityToken(), null);
        // The default of 30 applies only to a techno without an id and only where the length is
        // still null, so this block never overwrites a stored value.
        if (o.getITechno().isIsNull() && o.getMaxColNameLen().isIsNull())
        {
            o.setMaxColNameLen(new DbInt(30L, false));
        }
        if (o.getITechno().isIsNull() && o.getMaxTabNameLen().isIsNull())
        {
            o.setMaxTabNameLen(new DbInt(30L, false));
        }
        // A matching indicator locks the field; with verbose on, the field is unlocked again
        // immediately.
        if (o.getIndCatalog() != null && o.getIndCatalog().equals(""))
        {
            this.createCatalogField().setEditable2(false);
            if (oldVerbose)
            {
                this.createCatalogField().setEditable2(true);
            }
        }
        else
        {
            this.createCatalogField().setEditable2(true);
        }
        if (o.getIndSchema() != null && o.getIndSchema().equals(""))
        {
            this.createSchemaField().setEditable2(false);
            if (oldVerbose)
            {
                this.createSchemaField().setEditable2(true);
            }
        }
        else
        {
            this.createSchemaField().setEditable2(true);
        }
        if (o.getIndDserver() != null && o.getIndDserver().equals(""))
        {
            this.createDserverField().setEditable2(false);
            if (oldVerbose)
            {
                this.createDserverField().setEditable2(true);
            }
        }
        else
        {
            this.createDserverField().setEditable2(true);
        }
        if (o.getExeChanel() != null && o.getExeChanel().equals(DwgGBObjectTechno.executionScopePair.getValue()))
        {
            getNextButton().setEnabled(false);
        }
        objectLst.clear();
        objectLst.addAll(lst);
        this.refreshLangTable();
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(SnpResEditFrame.getString(decode("")));
        }
    }

    /**
     * Builds a prefix, a space and the techno name, or a fallback text when the name is null. Any
     * exception leaves the previous title in place.
     */
    protected void setDefaultTitle()
    {
        StringBuffer buf = new StringBuffer();
        try
        {
            buf.append(SnpResEditFrame.getString(decode("")) + " ");
            if (((SnpTechno)getObject()).getTechnoName() != null)
            {
                buf.append(((SnpTechno)getObject()).getTechnoName());
                if (AppConfig.verbose)
                {
                    buf.append(SnpResEditFrame.getString(decode("")));
                }
            }
            else
            {
                buf.append(SnpResEditFrame.getString(decode("")));
            }
            this.setTitle(buf.toString());
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Hides the warning that onTechNameKey shows for a non-identifier key.
     */
    public void onFocusLost(FocusEvent event)
    {
        this.createTechIntNameField().setWarningVisible(false);
    }

    /**
     * Checks only the typed character: a hyphen or a space shows the warning, and a letter, digit,
     * underscore or dollar sign hides it. Every key press enables apply and marks the internal
     * name as modified.
     */
    public void onTechNameKey(KeyEvent event)
    {
        if (!Character.isJavaIdentifierPart(event.getKeyChar()))
        {
            this.createTechIntNameField().setWarningVisible(true);
            if (AppConfig.verbose)
            {
                this.createTechIntNameField().setWarningVisible(false);
            }
        }
        else
        {
            this.createTechIntNameField().setWarningVisible(false);
        }
        this.setApplyEnabled(true);
        this.createTechIntNameField().setModified(true);
    }

    /**
     * Keeps the cross box in step with the text. Typing into an empty field ticks the box, and
     * emptying the field again, for example with backspace, unticks it. The text is read from the
     * field, not from the event.
     */
    public void onCrossKey(KeyEvent event)
    {
        if ((!this.createCrossCheck().isSelected()) && !this.createCrossJoinField().getText().equals(""))
        {
            this.createCrossCheck().setSelected(true);
        }
        if (this.createCrossJoinField().getText().equals(""))
        {
            this.createCrossCheck().setSelected(false);
        }
    }

    /**
     * The full, inner, left outer and right outer key handlers repeat this rule, each for its own
     * box and field.
     */
    public void onFullKey(KeyEvent event)
    {
        if ((!this.createFullCheck().isSelected()) && !this.createFullJoinField().getText().equals(""))
        {
            this.createFullCheck().setSelected(true);
        }
        if (this.createFullJoinField().getText().equals(""))
        {
            this.createFullCheck().setSelected(false);
        }
    }

    public void onInnerKey(KeyEvent event)
    {
        if ((!this.createInnerCheck().isSelected()) && !this.createInnerJoinField().getText().equals(""))
        {
            this.createInnerCheck().setSelected(true);
        }
        if (this.createInnerJoinField().getText().equals(""))
        {
            this.createInnerCheck().setSelected(false);
        }
    }

    public void onLeftOuterKey(KeyEvent event)
    {
        if ((!this.createLeftOuterCheck().isSelected()) && !this.createLeftOuterJoinField().getText().equals(""))
        {
            this.createLeftOuterCheck().setSelected(true);
        }
        if (this.createLeftOuterJoinField().getText().equals(""))
        {
            this.createLeftOuterCheck().setSelected(false);
        }
    }

    /**
     * With verbose off, the display name is copied character by character, so "My Techno-1"
     * becomes "My_Techno_1". The internal name is cleared and then set to the result. An empty
     * display name just clears the internal name.
     */
    public void sanitizeTechName(KeyEvent event)
    {
        boolean oldVerbose = AppConfig.verbose;
        String value = this.createTechNameField().getText();
        if (SnpsStringTools.replaceNVL(value).length() != 0)
        {
            // characters that are not valid in an identifier become '_'
            char[] buffer = value.toCharArray();
            int x = 0;
            boolean check = !oldVerbose;
            while (true)
            {
                // check alternates between the bounds test and the replacement step, so each index
                // passes through both before x moves on.
                if (check)
                {
                    if (x < buffer.length)
                    {
                        check = false;
                        continue;
                    }
                    String sanitized = String.valueOf(buffer);
                    this.createTechIntNameField().setText("");
                    this.createTechIntNameField().setText(sanitized);
                    if (!oldVerbose)
                    {
                        return;
                    }
                }
                else if (!Character.isJavaIdentifierPart(buffer[x]))
                {
                    buffer[x] = '_';
                }
                x++;
                check = true;
            }
        }
        this.createTechIntNameField().setText("");
    }

    public void onRightOuterKey(KeyEvent event)
    {
        if ((!this.createRightOuterCheck().isSelected()) && !this.createRightOuterJoinField().getText().equals(""))
        {
            this.createRightOuterCheck().setSelected(true);
        }
        if (this.createRightOuterJoinField().getText().equals(""))
        {
            this.createRightOuterCheck().setSelected(false);
        }
    }

    /**
     * Order matters. The internal name and text fields are pushed to the object, a blank outer
     * join clears JoinOuter, and the object is saved. Then the language columns are built, null
     * indicators are defaulted and language changes are saved, and only then is the transaction
     * committed. The deleted-row list and the language cache are cleared after the commit, and
     * loadTechnoState refreshes the panels.
     */
    public void commitEditors()
    throws Exception
    {
        try
        {
            SnpTechno newObj = (SnpTechno)this.getObject();
            newObj.setTechIntName(this.createTechIntNameField().getText());
            newObj.saveText();
            if (this.createSelectAreaField().getText().trim().equals(""))
            {
                try
                {
                    newObj.setJoinOuter(null);
                }
                catch (Exception ex)
                {
                    this.handleError30(ex);
                }
            }
            super.saveObject();
            ((LanguageTable)this.createLangTable().getModel()).buildColumns(newObj);
            if (newObj.getIndLogical() == null)
            {
                newObj.setIndLogical("");
            }
            if (newObj.getIndPhysical() == null)
            {
                newObj.setIndPhysical("");
            }
            ((LanguageTable)this.createLangTable().getModel()).saveChanges(newObj);
            commitChanges();
            ((LanguageTable)this.createLangTable().getModel()).clearDeletedObjects();
            SnpsLanguageCache.clearEntries();
            this.loadTechnoState();
        }
        catch (Exception e)
        {
            // Any failure rolls back first. An ExecutionException2 whose message equals the
            // generic error text shows the last-change warning and, with verbose off, returns
            // instead of rethrowing; every other exception is rethrown. On this path
            // clearDeletedObjects is not reached, so the model keeps its removed rows.
            rollbackTransaction();
            if (e instanceof ExecutionException2)
            {
                if (SnpsStringTools.replaceNVL(e.getMessage()).equals(DwgObject.MSG_ERROR_GENERIC))
                {
                    showLastChangeWarning();
                    if (!AppConfig.verbose)
                    {
                        return;
                    }
                }
                throw e;
            }
            throw e;
        }
    }

    /**
     * Unlike the other creators, it has no try block and sets no component name, so a failure here
     * propagates to the catch in createSqlPanel.
     */
    private ValueField createSelectField()
    {
        if (selectField == null)
        {
            selectField = new ValueField();
            selectField.setPreferredSize(new Dimension(350, 18));
            selectField.setMinimumSize(new Dimension(350, 18));
            selectField.setMaximumSize(new Dimension(350, 18));
            selectField.setMaxLength(35);
            selectField.setEnabled(true);
            selectField.setLabel(decode(""));
            selectField.setValue2(this.getObject());
        }
        return selectField;
    }

    /**
     * Built without a try block. Its grid holds only the language text tabs, which fill both
     * directions.
     */
    private JPanel createLangPanel()
    {
        if (langTabsPanel == null)
        {
            langTabsPanel = new JPanel();
            langTabsPanel.setName(decode(""));
            // Unlike the other bordered panels, this one looks up its caption when it is built
            // instead of using a static caption.
            langTabsPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + SnpResEditFrame.getString(decode("")) + " ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
            langTabsPanel.setLayout(new GridBagLayout());
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(0, 4, 0, 4);
            createLangPanel().add(createLangTabs(), gridBagConstraints);
        }
        return langTabsPanel;
    }

    /**
     * Six text tabs in fixed order: the prefix, infix, suffix, separator, comment and description
     * areas, each in its own scroll pane and panel.
     */
    private JTabbedPane createLangTabs()
    {
        if (langTabbed == null)
        {
            langTabbed = new JTabbedPane();
            langTabbed.setName(decode(""));
            langTabbed.addTab(SnpResEditFrame.getString(decode("")), createPrefixPanel());
            langTabbed.addTab(SnpResEditFrame.getString(decode("")), createInfixPanel());
            langTabbed.addTab(SnpResEditFrame.getString(decode("")), createSuffixPanel());
            langTabbed.addTab(SnpResEditFrame.getString(decode("")), createSeparatorPanel());
            langTabbed.addTab(SnpResEditFrame.getString(decode("")), createCommentTabPanel());
            langTabbed.addTab(SnpResEditFrame.getString(decode("")), createDescTab());
            langTabbed.setOpaque(true);
        }
        return langTabbed;
    }

    private JPanel createDescTab()
    {
        if (descPanel == null)
        {
            descPanel = new JPanel();
            descPanel.setName(decode(""));
            descPanel.setPreferredSize(new Dimension(171, 19));
            descPanel.setLayout(new BorderLayout());
            descPanel.add(createDescScroll(), decode(""));
        }
        return descPanel;
    }

    private JPanel createCommentTabPanel()
    {
        if (commentPanel == null)
        {
            commentPanel = new JPanel();
            commentPanel.setName(decode(""));
            commentPanel.setPreferredSize(new Dimension(171, 19));
            commentPanel.setLayout(new BorderLayout());
            commentPanel.add(createCommentScroll(), decode(""));
        }
        return commentPanel;
    }

    private JScrollPane createDescScroll()
    {
        if (descScroll == null)
        {
            descScroll = new JScrollPane();
            descScroll.setName(decode(""));
            descScroll.setViewportView(createDescArea());
        }
        return descScroll;
    }

    private JScrollPane createCommentScroll()
    {
        if (commentScroll == null)
        {
            commentScroll = new JScrollPane();
            commentScroll.setName(decode(""));
            commentScroll.setViewportView(createCommentArea());
        }
        return commentScroll;
    }

    private BoundTextArea createDescArea()
    {
        if (descArea == null)
        {
            descArea = new BoundTextArea();
            descArea.setName(decode(""));
            descArea.setLineWrap(true);
            descArea.setEditable2(false);
            descArea.setWrapStyleWord(true);
            descArea.setLabel(decode(""));
            descArea.setName2(SnpResEditFrame.getString(decode("")));
            descArea.setBounds(0, 0, 308, 119);
            descArea.setValue2(this.getObject());
        }
        return descArea;
    }

    private BoundTextArea createCommentArea()
    {
        if (commentArea == null)
        {
            commentArea = new BoundTextArea();
            commentArea.setName(decode(""));
            commentArea.setLineWrap(true);
            commentArea.setEditable2(false);
            commentArea.setWrapStyleWord(true);
            commentArea.setLabel(decode(""));
            commentArea.setName2(SnpResEditFrame.getString(decode("")));
            commentArea.setBounds(0, 0, 308, 119);
            commentArea.setValue2(this.getObject());
        }
        return commentArea;
    }

    /**
     * Builds a note tab around a bound text area on the first call. The field is typed as
     * JTextArea, so the area's own setters need casts.
     */
    private JPanel createNoteTab()
    {
        if (notePanel == null)
        {
            notePanel = new JPanel();
            notePanel.setLayout(new BorderLayout());
            notePanel.add(createNoteScroll(), decode(""));
        }
        return notePanel;
    }

    private JScrollPane createNoteScroll()
    {
        if (noteScroll == null)
        {
            noteScroll = new JScrollPane();
            noteScroll.setViewportView(createNoteArea());
        }
        return noteScroll;
    }

    private JTextArea createNoteArea()
    {
        if (noteArea == null)
        {
            noteArea = new BoundTextArea();
            ((BoundTextArea)noteArea).setLineWrap(true);
            ((BoundTextArea)noteArea).setEditable2(false);
            ((BoundTextArea)noteArea).setWrapStyleWord(true);
            ((BoundTextArea)noteArea).setLabel(decode(""));
            ((BoundTextArea)noteArea).setName2(decode(""));
            ((BoundTextArea)noteArea).setBounds(0, 0, 308, 119);
            ((BoundTextArea)noteArea).setValue2(this.getObject());
        }
        return noteArea;
    }

    // Decodes the XOR-obfuscated string constants of this class.
    private static String decode(String s)
    {
        // Each character is XORed with one of five keys chosen by its index modulo 5; for example,
        // index 7 uses the case 2 key. Because XOR applied twice restores the input, the same
        // function reverses its own output, and the length never changes.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int index = i;
            char c = chars[index];
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
