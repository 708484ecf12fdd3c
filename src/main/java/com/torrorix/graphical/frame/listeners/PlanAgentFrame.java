/*
 * Builds and runs a Swing edit frame for one SnpPlanAgent record, the record the frame gets from
 * getObject(). The frame shows three tabs of controls, each created lazily by a getter of the same
 * name. Each constructor calls buildUi, which registers one shared listener and then copies the
 * record into the controls. loadPlanState and beforeLoad fill the controls, and the radio buttons
 * in the scope panel pick which card of ruleCards is visible through applyCardSelection.
 * saveObject copies the controls back into the record, calls the inherited save, and then inserts,
 * updates or deletes SnpVarPlanAgent rows so they match the variable table. The edited flags set
 * by applyEditState decide whether saveObject rewrites the begin date, end date and hour range.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLagent;
import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpVarPlanAgent;
import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.framework.util.Assertions;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.DateChooserField;
import com.torrorix.graphical.component.DateComboBox2;
import com.torrorix.graphical.component.DateComponent;
import com.torrorix.graphical.component.EditableButtonPanel;
import com.torrorix.graphical.component.FormComponent;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectPlanAgent;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import com.torrorix.tools.swing.EnableSyncPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Every control lives in a field that stays null until its getter first runs, so layout code can
 * ask for controls in any order. Most getters catch Throwable and pass it to showError. After a
 * failure the getter returns null or a partly configured control, and the next call tries again
 * only if the field is still null.
 */
public class PlanAgentFrame extends ObjectVersionEditFrame {
    private JPanel cardPanel = null;
    private JPanel activePanel = null;
    private JPanel selectPanel = null;
    private JTabbedPane mainTabs = null;
    private JLabel startLabel = null;
    private JLabel endLabel = null;
    private JLabel titleLabel = null;
    private JPanel formPanel = null;
    private JPanel flagsPanel = null;
    private JRadioButton radioTimeOnly = null;
    private ListComboBox2 lagentCombo = null;
    private ListComboBox2 contextCombo = null;
    private ValueField intervalField = null;
    private JPanel rangePanel = null;
    private JLabel rangeLabel = null;
    private JLabel ruleLabel = null;
    private JLabel unitLabel = null;
    private JLabel daysLabel = null;
    private JLabel monthLabel = null;
    private JLabel timeLabel = null;
    private JLabel amountLabel = null;
    private JPanel periodPanel = null;
    private JPanel weekPanel = null;
    private JPanel hourPanel = null;
    private JPanel dateRangePanel = null;
    private JPanel repeatPanel = null;
    private JLabel scenNameLabel = null;
    private JRadioButton radioDaily = null;
    private JRadioButton radioWeekly = null;
    private JRadioButton radioMonthly = null;
    private JRadioButton radioYearly = null;
    private JRadioButton radioCustom = null;
    /**
     * One PlanAgentFrameListener instance serves the whole frame. It is created during field
     * initialisation, before any constructor body runs, so it already exists when buildUi calls
     * registerListeners.
     */
    PlanAgentFrameListener eventListener = new PlanAgentFrameListener(this);
    private JPanel blankPanel = null;
    private JRadioButton radioFixed = null;
    private JPanel ruleContainerPanel = null;
    private JPanel dayOffsetPanel = null;
    private JRadioButton radioSimple = null;
    /**
     * Reentrancy guard for refreshDays. While it is true, a nested call returns without doing
     * anything.
     */
    private boolean loadingDays = false;
    private JPanel viewPanel = null;
    private JRadioButton radioNone = null;
    private JRadioButton radioPeriodic = null;
    private EditableButtonPanel optionsPanel = null;
    /**
     * beginDateEdited, endDateEdited and hourEdited start false and are set only by
     * applyEditState. saveObject changes the stored begin date, end date and hour range only when
     * the matching flag is true.
     */
    private boolean beginDateEdited = false;
    private boolean endDateEdited = false;
    /**
     * These titles are looked up once, when the class is initialised, through
     * SnpResEditFrame.getString. They are framed with spaces and used as TitledBorder captions on
     * the rule cards and option panels.
     */
    private static final String periodTitle = SnpResEditFrame.getString(unscramble(""));
    private static final String rangeTitle = SnpResEditFrame.getString(unscramble(""));
    private static final String weekTitle = SnpResEditFrame.getString(unscramble(""));
    private static final String hourTitle = SnpResEditFrame.getString(unscramble(""));
    private static final String dateRangeTitle = SnpResEditFrame.getString(unscramble(""));
    private static final String repeatTitle = SnpResEditFrame.getString(unscramble(""));
    private static final String offsetTitle = SnpResEditFrame.getString(unscramble(""));
    private static final String optionsTitle = SnpResEditFrame.getString(unscramble(""));
    private static final String flagsTitle = SnpResEditFrame.getString(unscramble(""));
    private static final String scopeTitle = SnpResEditFrame.getString(unscramble(""));
    protected static final String firstExtraTitle = SnpResEditFrame.getString(unscramble(""));
    protected static final String secondExtraTitle = SnpResEditFrame.getString(unscramble(""));
    protected static final String thirdExtraTitle = SnpResEditFrame.getString(unscramble(""));
    private EditableButtonPanel scopePanel = null;
    private JRadioButton radioCycle = null;
    private JCheckBox endDateCheck = null;
    private JCheckBox beginDateCheck = null;
    private ListComboBox2 monthDaysCombo = null;
    private ListComboBox2 monthCombo = null;
    private JCheckBox durCycleCheck = null;
    private JCheckBox durIntervalCheck = null;
    private JCheckBox timeErrorCheck = null;
    private JCheckBox deadlineCheck = null;
    private JLabel deadlineLabel = null;
    private ValueField deadlineField = null;
    private ValueField cycleField = null;
    private ValueField timeField = null;
    private ValueField errorField = null;
    private ListComboBox2 durationCombo = null;
    private ListComboBox2 unitCombo = null;
    private ListComboBox2 periodUnitCombo = null;
    private ListComboBox2 scopeCombo = null;
    private JPanel ruleCards = null;
    private JLabel durationLabel = null;
    private ListComboBox2 periodCombo = null;
    /**
     * Reentrancy guard for refreshDetails, used the same way as loadingDays.
     */
    private boolean loadingEdit = false;
    private JPanel detailPanel = null;
    private JCheckBox weekDay6Check = null;
    private JCheckBox weekDay2Check = null;
    private JCheckBox weekDay7Check = null;
    private JCheckBox weekDay1Check = null;
    private JCheckBox weekDay5Check = null;
    private JCheckBox weekDay3Check = null;
    private JCheckBox weekDay4Check = null;
    private JPanel weekdayPanel = null;
    private EnableSyncPanel repeatTab = null;
    private JScrollPane tableScroll = null;
    private JLabel noteLabel = null;
    private ListenerTable variableTable = null;
    private EnableSyncPanel intervalTab = null;
    private EnableSyncPanel scheduleTab = null;
    private JButton browseButton = null;
    private DateComponent durationStartField = null;
    private DateComponent durationEndField = null;
    private DateComponent cycleStartField = null;
    private DateComponent cycleEndField = null;
    private DateComponent graceField = null;
    private DateComponent exValueField = null;
    private DateComboBox2 periodDateCombo;
    private JPanel spacerA = null;
    private JPanel spacerB = null;
    private JPanel spacerC = null;
    private JPanel spacerD = null;
    private JPanel spacerE = null;
    private JLabel hourLabel = null;
    /**
     * Built by setupVariableTable from buildVariableModel. saveObject and applyContextToVars read
     * it without a null check, so setupVariableTable must have run first.
     */
    private DefaultListModel variableModel;
    private JLabel offsetLabelA = null;
    private JLabel offsetLabelB = null;
    private JPanel spacerF = null;
    private DateChooserField fromDateField = null;
    private DateChooserField toDateField = null;
    private JCheckBox exDaysMonthCheck = null;
    private JPanel labelWrapPanel = null;
    private ValueField exDaysMonthField = null;
    private JCheckBox exDaysWeekCheck = null;
    private JPanel checkPanel = null;
    private JCheckBox dayCheck1 = null;
    private JCheckBox dayCheck2 = null;
    private JCheckBox dayCheck3 = null;
    private JCheckBox dayCheck4 = null;
    private JCheckBox dayCheck5 = null;
    private JCheckBox dayCheck6 = null;
    private JCheckBox dayCheck0 = null;
    private JPanel exDaysPanel;
    private JRadioButton radioRunPlan = null;
    private JLabel exLabelA = null;
    private ListComboBox2 dayRankCombo = null;
    private ListComboBox2 dayCombo = null;
    private JPanel gridPanel = null;
    private JLabel exLabelB = null;
    private DateComponent fixedValueField = null;
    private JRadioButton radioRunOther = null;
    private JPanel mainPanel = null;
    private JCheckBox hourRangeCheck = null;
    private JPanel rangeRowPanel = null;
    private JLabel rangeLabelA = null;
    private DateComponent startHourField = null;
    private JLabel rangeLabelB = null;
    private DateComponent endHourField = null;
    private boolean hourEdited = false;
    private JPanel flowPanel = null;
    /**
     * Static caches for Class.forName lookups, shared by every instance. cachedTypeA supplies the
     * id property name for the list combos, and cachedTypeB and cachedTypeC supply the table
     * renderer and editor types. Each one is filled the first time it is needed.
     */
    static Class cachedTypeA;
    static Class cachedTypeB;
    static Class cachedTypeC;

    /**
     * Runs the base class's no-argument constructor, then builds and loads the UI, so getObject()
     * must already answer at that point.
     */
    public PlanAgentFrame() {
        buildUi();
    }

    /**
     * Hands the record and the insertion flag to the base frame before building the UI. The base
     * constructor can throw SecurityAccessException, and buildUi itself reports its own errors
     * instead of throwing them.
     */
    public PlanAgentFrame(Icon iconImage, SnpPlanAgent snpPlanAgent, boolean isInsertion)
            throws SecurityAccessException {
        super(iconImage, snpPlanAgent, isInsertion);
        buildUi();
    }

    /**
     * Variant that takes a DwgBasicGBObject. The record is resolved by the base class, and buildUi
     * then reads it through getObject().
     */
    public PlanAgentFrame(Icon iconImage, DwgBasicGBObject dwgBasicGBObject) throws Exception {
        super(iconImage, dwgBasicGBObject);
        buildUi();
    }

    /**
     * Same as the previous constructor, with an extra isFrame flag passed through to the base
     * class.
     */
    public PlanAgentFrame(Icon iconImage, DwgBasicGBObject dwgBasicGBObject, boolean isFrame) throws Exception {
        super(iconImage, dwgBasicGBObject, isFrame);
        buildUi();
    }

    /**
     * Collects the numbers of the checked weekday boxes as strings, in the fixed order 2, 3, 4, 5,
     * 6, 7, 1. For example, with boxes 2 and 1 checked it returns ["2", "1"], and with none
     * checked it returns an empty list. saveObject stores this list when radioWeekly is selected,
     * and loadWeekDays reads the same numbers back.
     */
    private List selectedWeekDays() {
        List lstWeekDays = new ArrayList();
        if (weekDay2Check().isSelected()) {
            lstWeekDays.add(String.valueOf(2));
        }
        if (weekDay3Check().isSelected()) {
            lstWeekDays.add(String.valueOf(3));
        }
        if (weekDay4Check().isSelected()) {
            lstWeekDays.add(String.valueOf(4));
        }
        if (weekDay5Check().isSelected()) {
            lstWeekDays.add(String.valueOf(5));
        }
        if (weekDay6Check().isSelected()) {
            lstWeekDays.add(String.valueOf(6));
        }
        if (weekDay7Check().isSelected()) {
            lstWeekDays.add(String.valueOf(7));
        }
        if (weekDay1Check().isSelected()) {
            lstWeekDays.add(String.valueOf(1));
        }
        return lstWeekDays;
    }

    /**
     * Like every on* handler below, it wraps a single action and sends any Throwable to showError,
     * so no exception escapes to the event dispatch thread. This one and the other onCardChanged
     * variants re-run applyCardSelection.
     */
    void onCardChanged(ActionEvent event) {
        try {
            applyCardSelection();
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * The onEditAction variants all call applyEditState, which marks the dates and hours as edited
     * and recomputes which controls are enabled.
     */
    void onEditAction(ActionEvent event) {
        try {
            applyEditState();
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * Handler for item events. It passes the event unchanged to onContextSelected, which acts only
     * on DESELECTED events.
     */
    void onContextChanged(ItemEvent event) {
        try {
            onContextSelected(event);
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onEditActionB(ActionEvent event) {
        try {
            applyEditState();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onCardChangedB(ActionEvent event) {
        try {
            applyCardSelection();
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * The onRangeAction variants re-run refreshRange, which clears dependent fields after a
     * duration or interval option changes.
     */
    void onRangeActionA(ActionEvent event) {
        try {
            refreshRange();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onRangeActionB(ActionEvent event) {
        try {
            refreshRange();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onRangeActionC(ActionEvent event) {
        try {
            refreshRange();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onRangeActionD(ActionEvent event) {
        try {
            refreshRange();
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * The onResetAction variants call resetState, which re-applies the editable and required rules
     * for the time error and deadline fields.
     */
    void onResetAction(ActionEvent event) {
        try {
            resetState();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onCardChangedC(ActionEvent event) {
        try {
            applyCardSelection();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onResetActionB(ActionEvent event) {
        try {
            resetState();
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * The onDisableApply variants only call disableApply, whose single effect is to enable the
     * Apply action.
     */
    void onDisableApplyA(ActionEvent event) {
        try {
            disableApply();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onDisableApplyB(ActionEvent event) {
        try {
            disableApply();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onDisableApplyC(ActionEvent event) {
        try {
            disableApply();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onDisableApplyD(ActionEvent event) {
        try {
            disableApply();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onDisableApplyE(ActionEvent event) {
        try {
            disableApply();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onDisableApplyF(ActionEvent event) {
        try {
            disableApply();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onDisableApplyG(ActionEvent event) {
        try {
            disableApply();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onCardChangedD(ActionEvent event) {
        try {
            applyCardSelection();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onCardChangedE(ActionEvent event) {
        try {
            applyCardSelection();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onCardChangedF(ActionEvent event) {
        try {
            applyCardSelection();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onEditActionC(ActionEvent event) {
        try {
            applyEditState();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onEditActionD(ActionEvent event) {
        try {
            applyEditState();
        } catch (Throwable e) {
            showError(e);
        }
    }

    void onEditActionE(ActionEvent event) {
        try {
            applyEditState();
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * Adds a panel to activePanel. activePanel is null until refreshContext has stored one, and in
     * that case the NullPointerException is caught and reported, and null is returned.
     */
    Component addToActivePanel(JPanel panel) {
        Component component = null;
        try {
            component = activePanel().add(panel);
        } catch (Throwable e) {
            showError(e);
        }
        return component;
    }

    /**
     * Adds the panel to mainTabs as an extra tab with a resource title. updateViewPanel calls it
     * only when the panel differs from the one it last added.
     */
    void addMainTab(JPanel panel) {
        try {
            mainTabs().addTab(SnpResEditFrame.getString(unscramble("")), panel);
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * Same as addMainTab but with a different resource title. It is used by updateDetailPanel.
     */
    private void addSecondaryTab(JPanel panel) {
        try {
            mainTabs().addTab(SnpResEditFrame.getString(unscramble("")), panel);
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * The flag stops a nested call during updateViewPanel from running the update twice. The catch
     * resets the flag so that a failure does not leave refreshDays blocked for good.
     */
    void refreshDays() {
        try {
            if (!loadingDays) {
                loadingDays = true;
                updateViewPanel(getSplitPanel());
                loadingDays = false;
            }
        } catch (Throwable e) {
            loadingDays = false;
            showError(e);
        }
    }

    /**
     * Gives cardPanel to updateSelectPanel, which adds it to activePanel only once. It must run
     * after refreshContext so that activePanel is set.
     */
    private void refreshCards() {
        try {
            updateSelectPanel(cardPanel());
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * Stores the inherited center panel as activePanel, so later addToActivePanel calls have a
     * container to add to.
     */
    private void refreshContext() {
        try {
            setActivePanel(getCenterPanel());
        } catch (Throwable e) {
            showError(e);
        }
    }

    /**
     * Guarded like refreshDays, with loadingEdit. It passes the inherited form panel to
     * updateDetailPanel, which adds it as a tab once.
     */
    void refreshDetails() {
        try {
            if (!loadingEdit) {
                loadingEdit = true;
                updateDetailPanel(getFormPanel());
                loadingEdit = false;
            }
        } catch (Throwable e) {
            loadingEdit = false;
            showError(e);
        }
    }

    /**
     * Re-derives the editable and required state of the time error and deadline controls from
     * their check boxes, then enables Apply so the change can be saved.
     */
    public void resetState() {
        updateDurationState();
        setApplyEnabled(true);
    }

    /**
     * Only enables the Apply action. No control state is recomputed here.
     */
    private void disableApply() {
        setApplyEnabled(true);
    }

    /**
     * Setting all three flags makes the next saveObject rewrite the begin date, end date and hour
     * range from the controls. onBeforeChange is inherited, and updateEnabledState then applies
     * the radioCycle rules to the dependent controls.
     */
    private void applyEditState() {
        beginDateEdited = true;
        endDateEdited = true;
        hourEdited = true;
        onBeforeChange();
        updateEnabledState();
    }

    /**
     * Clears the required flag on all eight rule cards first, so that only the form components on
     * the card being shown are validated. Then the first selected radio, checked in the order
     * below, picks the card to show and makes that card's fields required. If no radio is
     * selected, cardName stays null and the visible card does not change, but every card has
     * already lost its required flags.
     */
    void applyCardSelection() {
        setRequiredFlags(dayOffsetPanel(), false);
        setRequiredFlags(mainPanel(), false);
        setRequiredFlags(hourPanel(), false);
        setRequiredFlags(dateRangePanel(), false);
        setRequiredFlags(weekPanel(), false);
        setRequiredFlags(repeatPanel(), false);
        setRequiredFlags(exDaysPanel(), false);
        setRequiredFlags(periodPanel(), false);
        String cardName = null;
        // radioFixed is tested first, so it wins if more than one of these radios were somehow
        // selected at once.
        if (radioFixed().isSelected()) {
            setRequiredFlags(dayOffsetPanel(), true);
            cardName = dayOffsetPanel().getName();
        } else if (radioMonthly().isSelected()) {
            setRequiredFlags(hourPanel(), true);
            cardName = hourPanel().getName();
        } else if (radioDaily().isSelected()) {
            setRequiredFlags(dateRangePanel(), true);
            cardName = dateRangePanel().getName();
        } else if (radioWeekly().isSelected()) {
            setRequiredFlags(weekPanel(), true);
            cardName = weekPanel().getName();
        } else if (radioYearly().isSelected()) {
            loadMonthDayChoices(monthDaysCombo());
            setRequiredFlags(repeatPanel(), true);
            cardName = repeatPanel().getName();
        } else if (radioCustom().isSelected()) {
            loadDayChoices(scopeCombo());
            loadMonthChoices(monthCombo());
            setRequiredFlags(periodPanel(), true);
            cardName = periodPanel().getName();
        } else if (radioRunPlan().isSelected()) {
            refreshDayCombos();
            setRequiredFlags(exDaysPanel(), true);
            cardName = exDaysPanel().getName();
        } else if (radioRunOther().isSelected()) {
            setRequiredFlags(mainPanel(), true);
            cardName = mainPanel().getName();
        }
        // CardLayout finds cards by the names they were added under. ruleCards registers each
        // panel under its own getName(), which is the same value read here, so a card's setName
        // and its registration must stay in step.
        if (cardName != null) {
            ((CardLayout) ruleCards().getLayout()).show(ruleCards(), cardName);
        }
        // Re-reads every date component from the record so the card now shown reflects the stored
        // values. Any exception is swallowed on purpose, so card switching finishes even when a
        // field cannot refresh.
        try {
            durationEndField().refresh();
            cycleStartField().refresh();
            exValueField().refresh();
            graceField().refresh();
            cycleEndField().refresh();
            fixedValueField().refresh();
            durationStartField().refresh();
            periodDateCombo().validateField();
        } catch (Exception ignore) {
        }
    }

    /**
     * Binds both weekday combos to the record, gives them items from the GB object, and then runs
     * the prepare and initialize steps. The order is the same as in loadDayChoices. Any exception
     * is shown and stops the remaining steps.
     */
    private void refreshDayCombos() {
        SnpPlanAgent snp = (SnpPlanAgent) getObject();
        try {
            dayRankCombo().setValue2(snp);
            dayRankCombo().setItems(planAgentGBO().getWeekDayRanks());
            dayRankCombo().setLabel(unscramble(""));
            dayRankCombo().prepare();
            dayRankCombo().initialize();
            dayRankCombo().setEditable2(isReadOnly());
            // When the record holds more than one weekday, the first one from the list's iterator
            // becomes SWeekDay. With one weekday or none, SWeekDay is left as it is.
            if (snp.getWeekDaysLst().size() > 1) {
                snp.setSWeekDay((String) snp.getWeekDaysLst().iterator().next());
            }
            dayCombo().setValue2(snp);
            dayCombo().setItems(planAgentGBO().getWeekDays());
            dayCombo().setLabel(unscramble(""));
            dayCombo().prepare();
            dayCombo().initialize();
            dayCombo().setEditable2(isReadOnly());
        } catch (Exception error) {
            showError(error);
        }
    }

    /**
     * Returns a new empty Vector, so the base frame receives no extra objects to save from this
     * frame. Variable rows are written directly in saveObject.
     */
    protected Vector getObjectsToSave() throws Exception {
        return new Vector();
    }

    /**
     * Each call points the object returned by getDefaultDwgGBObject at mainObject before returning
     * it. The lists it produces (days, months, units, weekday ranks) are therefore computed for
     * the object currently being edited.
     */
    protected DwgGBObjectPlanAgent planAgentGBO() {
        DwgGBObjectPlanAgent result = (DwgGBObjectPlanAgent) DwgGBObjectPlanAgent.getDefaultDwgGBObject();
        result.setMainObject((DwgObject) mainObject);
        return result;
    }

    /**
     * Typical lazy getter: on first use it creates the check box, names it and sets its localized
     * text. Later calls return the same instance. This check box decides whether saveObject stores
     * an end date.
     */
    JCheckBox endDateCheck() {
        if (endDateCheck == null) {
            try {
                endDateCheck = new JCheckBox();
                endDateCheck.setName(unscramble(""));
                endDateCheck.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return endDateCheck;
    }

    /**
     * The weekday check getters follow the same pattern. The number in each name is the value
     * selectedWeekDays stores for that box and loadWeekDays compares against.
     */
    JCheckBox weekDay6Check() {
        if (weekDay6Check == null) {
            try {
                weekDay6Check = new JCheckBox();
                weekDay6Check.setName(unscramble(""));
                weekDay6Check.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return weekDay6Check;
    }

    /**
     * Box that enables the deadline value and its unit in updateDeadlineState. When it is
     * unchecked, saveObject replaces RDurCycle.
     */
    JCheckBox durCycleCheck() {
        if (durCycleCheck == null) {
            try {
                durCycleCheck = new JCheckBox();
                durCycleCheck.setName(unscramble(""));
                durCycleCheck.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return durCycleCheck;
    }

    /**
     * Box that makes cycleField editable and required in updateDeadlineState. loadPlanState checks
     * it when the stored RTime is non-null and not 0 or 1.
     */
    JCheckBox durIntervalCheck() {
        if (durIntervalCheck == null) {
            try {
                durIntervalCheck = new JCheckBox();
                durIntervalCheck.setName(unscramble(""));
                durIntervalCheck.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return durIntervalCheck;
    }

    /**
     * Box that controls timeField through updateDurationState. When it is unchecked, saveObject
     * replaces RTimeError.
     */
    JCheckBox timeErrorCheck() {
        if (timeErrorCheck == null) {
            try {
                timeErrorCheck = new JCheckBox();
                timeErrorCheck.setName(unscramble(""));
                timeErrorCheck.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return timeErrorCheck;
    }

    JCheckBox weekDay2Check() {
        if (weekDay2Check == null) {
            try {
                weekDay2Check = new JCheckBox();
                weekDay2Check.setName(unscramble(""));
                weekDay2Check.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return weekDay2Check;
    }

    JCheckBox weekDay7Check() {
        if (weekDay7Check == null) {
            try {
                weekDay7Check = new JCheckBox();
                weekDay7Check.setName(unscramble(""));
                weekDay7Check.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return weekDay7Check;
    }

    /**
     * Besides eventListener, which registerListeners adds later, this box also carries its own
     * NoOpActionListener bound to this frame. saveObject stores a begin date only when this box is
     * checked and radioCycle is selected.
     */
    JCheckBox beginDateCheck() {
        if (beginDateCheck == null) {
            try {
                beginDateCheck = new JCheckBox();
                beginDateCheck.setName(unscramble(""));
                beginDateCheck.setText(SnpResEditFrame.getString(unscramble("")));
                beginDateCheck.addActionListener(new NoOpActionListener(this));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return beginDateCheck;
    }

    JCheckBox weekDay1Check() {
        if (weekDay1Check == null) {
            try {
                weekDay1Check = new JCheckBox();
                weekDay1Check.setName(unscramble(""));
                weekDay1Check.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return weekDay1Check;
    }

    JCheckBox weekDay5Check() {
        if (weekDay5Check == null) {
            try {
                weekDay5Check = new JCheckBox();
                weekDay5Check.setName(unscramble(""));
                weekDay5Check.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return weekDay5Check;
    }

    /**
     * Box that controls errorField and periodUnitCombo through updateDurationState. When it is
     * unchecked, saveObject replaces RDeadline.
     */
    JCheckBox deadlineCheck() {
        if (deadlineCheck == null) {
            try {
                deadlineCheck = new JCheckBox();
                deadlineCheck.setName(unscramble(""));
                deadlineCheck.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return deadlineCheck;
    }

    JCheckBox weekDay3Check() {
        if (weekDay3Check == null) {
            try {
                weekDay3Check = new JCheckBox();
                weekDay3Check.setName(unscramble(""));
                weekDay3Check.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return weekDay3Check;
    }

    JCheckBox weekDay4Check() {
        if (weekDay4Check == null) {
            try {
                weekDay4Check = new JCheckBox();
                weekDay4Check.setName(unscramble(""));
                weekDay4Check.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return weekDay4Check;
    }

    /**
     * The label getters below only create a JLabel with a name and localized text. Where each
     * label appears is decided by the panel getters that add it.
     */
    private JLabel rangeLabel() {
        if (rangeLabel == null) {
            try {
                rangeLabel = new JLabel();
                rangeLabel.setName(unscramble(""));
                rangeLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return rangeLabel;
    }

    private JLabel ruleLabel() {
        if (ruleLabel == null) {
            try {
                ruleLabel = new JLabel();
                ruleLabel.setName(unscramble(""));
                ruleLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return ruleLabel;
    }

    private JLabel unitLabel() {
        if (unitLabel == null) {
            try {
                unitLabel = new JLabel();
                unitLabel.setName(unscramble(""));
                unitLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return unitLabel;
    }

    private JLabel daysLabel() {
        if (daysLabel == null) {
            try {
                daysLabel = new JLabel();
                daysLabel.setName(unscramble(""));
                daysLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return daysLabel;
    }

    private JLabel monthLabel() {
        if (monthLabel == null) {
            try {
                monthLabel = new JLabel();
                monthLabel.setName(unscramble(""));
                monthLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return monthLabel;
    }

    private JLabel timeLabel() {
        if (timeLabel == null) {
            try {
                timeLabel = new JLabel();
                timeLabel.setName(unscramble(""));
                timeLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return timeLabel;
    }

    private JLabel amountLabel() {
        if (amountLabel == null) {
            try {
                amountLabel = new JLabel();
                amountLabel.setName(unscramble(""));
                amountLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return amountLabel;
    }

    private JLabel startLabel() {
        if (startLabel == null) {
            try {
                startLabel = new JLabel();
                startLabel.setName(unscramble(""));
                startLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return startLabel;
    }

    private JLabel endLabel() {
        if (endLabel == null) {
            try {
                endLabel = new JLabel();
                endLabel.setName(unscramble(""));
                endLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return endLabel;
    }

    /**
     * updateDeadlineState enables or disables this label together with the duration controls.
     */
    private JLabel deadlineLabel() {
        if (deadlineLabel == null) {
            try {
                deadlineLabel = new JLabel();
                deadlineLabel.setName(unscramble(""));
                deadlineLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return deadlineLabel;
    }

    private JLabel durationLabel() {
        if (durationLabel == null) {
            try {
                durationLabel = new JLabel();
                durationLabel.setName(unscramble(""));
                durationLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return durationLabel;
    }

    /**
     * Uses a bold 12-point font so the heading stands out in the first row of formPanel.
     */
    private JLabel titleLabel() {
        if (titleLabel == null) {
            try {
                titleLabel = new JLabel();
                titleLabel.setName(unscramble(""));
                titleLabel.setFont(new Font(unscramble(""), Font.BOLD, 12));
                titleLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return titleLabel;
    }

    /**
     * Created with placeholder text. beforeLoad replaces it with the scenario name and version
     * once the record is loaded.
     */
    private JLabel scenNameLabel() {
        if (scenNameLabel == null) {
            try {
                scenNameLabel = new JLabel();
                scenNameLabel.setName(unscramble(""));
                scenNameLabel.setFont(new Font(unscramble(""), Font.BOLD, 12));
                scenNameLabel.setText(unscramble(""));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return scenNameLabel;
    }

    private JLabel noteLabel() {
        if (noteLabel == null) {
            try {
                noteLabel = new JLabel();
                noteLabel.setName(unscramble(""));
                noteLabel.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return noteLabel;
    }

    /**
     * Holds mainTabs as its only card. It is fixed at a size of 596 by 516, and refreshCards adds
     * it to activePanel.
     */
    private JPanel cardPanel() {
        if (cardPanel == null) {
            try {
                cardPanel = new JPanel();
                cardPanel.setName(unscramble(""));
                cardPanel.setLayout(new CardLayout());
                cardPanel.setBounds(639, 74, 596, 516);
                // This calls the getter recursively. That works only because the field was
                // assigned above; moved before the assignment, the call would recurse without end.
                cardPanel().add(mainTabs(), mainTabs().getName());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return cardPanel;
    }

    /**
     * Empty panel with no layout manager. It fills column 2 of rangePanel's first row so the check
     * boxes and fields keep to the left.
     */
    private JPanel blankPanel() {
        if (blankPanel == null) {
            try {
                blankPanel = new JPanel();
                blankPanel.setName(unscramble(""));
                blankPanel.setLayout(null);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return blankPanel;
    }

    /**
     * Lays out the schedule tab on a grid. Row 0 holds the title and scenario name, rows 1 and 2
     * the labels and the context and agent combos, rows 3 and 4 the duration label and
     * periodCombo, row 5 optionsPanel and row 6 the rule container.
     */
    private JPanel formPanel() {
        if (formPanel == null) {
            try {
                formPanel = new JPanel();
                formPanel.setName(unscramble(""));
                formPanel.setLayout(new GridBagLayout());
                GridBagConstraints titleConstraints = new GridBagConstraints();
                titleConstraints.gridx = 0;
                titleConstraints.gridy = 0;
                titleConstraints.anchor = GridBagConstraints.WEST;
                titleConstraints.insets = new Insets(4, 12, 0, 4);
                formPanel().add(titleLabel(), titleConstraints);
                // The scenario name shares cell (0,0) with the title, but its 85-pixel left inset
                // and two-column span push it to the right of the title text.
                GridBagConstraints scenLabelConstraints = new GridBagConstraints();
                scenLabelConstraints.gridx = 0;
                scenLabelConstraints.gridy = 0;
                scenLabelConstraints.gridwidth = 2;
                scenLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
                scenLabelConstraints.anchor = GridBagConstraints.WEST;
                scenLabelConstraints.insets = new Insets(4, 85, 0, 4);
                formPanel().add(scenNameLabel(), scenLabelConstraints);
                // endLabel sits in column 0 above contextCombo, and startLabel in column 1 above
                // lagentCombo, so each label captions the combo below it.
                GridBagConstraints endLabelConstraints = new GridBagConstraints();
                endLabelConstraints.gridx = 0;
                endLabelConstraints.gridy = 1;
                endLabelConstraints.anchor = GridBagConstraints.WEST;
                endLabelConstraints.insets = new Insets(2, 12, 0, 4);
                formPanel().add(endLabel(), endLabelConstraints);
                GridBagConstraints startLabelConstraints = new GridBagConstraints();
                startLabelConstraints.gridx = 1;
                startLabelConstraints.gridy = 1;
                startLabelConstraints.anchor = GridBagConstraints.WEST;
                startLabelConstraints.insets = new Insets(2, 12, 0, 4);
                formPanel().add(startLabel(), startLabelConstraints);
                GridBagConstraints contextComboConstraints = new GridBagConstraints();
                contextComboConstraints.gridx = 0;
                contextComboConstraints.gridy = 2;
                contextComboConstraints.anchor = GridBagConstraints.WEST;
                contextComboConstraints.insets = new Insets(0, 12, 0, 4);
                formPanel().add(contextCombo(), contextComboConstraints);
                GridBagConstraints lagentComboConstraints = new GridBagConstraints();
                lagentComboConstraints.gridx = 1;
                lagentComboConstraints.gridy = 2;
                lagentComboConstraints.anchor = GridBagConstraints.WEST;
                lagentComboConstraints.insets = new Insets(0, 12, 0, 12);
                formPanel().add(lagentCombo(), lagentComboConstraints);
                GridBagConstraints durationLabelConstraints = new GridBagConstraints();
                durationLabelConstraints.gridx = 0;
                durationLabelConstraints.gridy = 3;
                durationLabelConstraints.anchor = GridBagConstraints.WEST;
                durationLabelConstraints.insets = new Insets(2, 12, 0, 4);
                formPanel().add(durationLabel(), durationLabelConstraints);
                GridBagConstraints periodComboConstraints = new GridBagConstraints();
                periodComboConstraints.gridx = 0;
                periodComboConstraints.gridy = 4;
                periodComboConstraints.anchor = GridBagConstraints.WEST;
                periodComboConstraints.insets = new Insets(0, 12, 0, 4);
                formPanel().add(periodCombo(), periodComboConstraints);
                // The options panel gets weight 1 in both directions, so it takes all spare space.
                // The rule container in row 6 only stretches sideways.
                GridBagConstraints optionsPanelConstraints = new GridBagConstraints();
                optionsPanelConstraints.gridx = 0;
                optionsPanelConstraints.gridy = 5;
                optionsPanelConstraints.gridwidth = 2;
                optionsPanelConstraints.fill = GridBagConstraints.BOTH;
                optionsPanelConstraints.anchor = GridBagConstraints.WEST;
                optionsPanelConstraints.weightx = 1.0;
                optionsPanelConstraints.weighty = 1.0;
                optionsPanelConstraints.gridheight = 1;
                optionsPanelConstraints.insets = new Insets(2, 8, 0, 8);
                GridBagConstraints ruleContainerConstraints = new GridBagConstraints();
                ruleContainerConstraints.gridx = 0;
                ruleContainerConstraints.gridy = 6;
                ruleContainerConstraints.gridwidth = 2;
                ruleContainerConstraints.fill = GridBagConstraints.HORIZONTAL;
                ruleContainerConstraints.anchor = GridBagConstraints.WEST;
                ruleContainerConstraints.weightx = 1.0;
                ruleContainerConstraints.weighty = 0.0;
                ruleContainerConstraints.insets = new Insets(0, 8, 4, 8);
                formPanel.add(optionsPanel(), optionsPanelConstraints);
                formPanel().add(ruleContainerPanel(), ruleContainerConstraints);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return formPanel;
    }

    /**
     * Card shown for radioCustom. It stacks rangeLabel, scopeCombo, monthCombo, timeLabel and
     * durationEndField, and a spacer with weighty 1 at the bottom keeps them pressed to the top.
     */
    private JPanel periodPanel() {
        if (periodPanel == null) {
            try {
                GridBagConstraints unusedConstraints = new GridBagConstraints();
                unusedConstraints.gridx = 1;
                unusedConstraints.anchor = GridBagConstraints.WEST;
                unusedConstraints.gridy = 4;
                GridBagConstraints spacerConstraints = new GridBagConstraints();
                spacerConstraints.gridx = 0;
                spacerConstraints.weighty = 1.0;
                spacerConstraints.gridy = 5;
                GridBagConstraints durationEndConstraints = new GridBagConstraints();
                durationEndConstraints.fill = GridBagConstraints.NONE;
                durationEndConstraints.gridy = 4;
                durationEndConstraints.weightx = 0.0;
                durationEndConstraints.insets = new Insets(1, 8, 1, 8);
                durationEndConstraints.anchor = GridBagConstraints.WEST;
                durationEndConstraints.gridx = 0;
                periodPanel = new JPanel();
                periodPanel.setName(unscramble(""));
                // The title from the static field is padded with a space on each side before it
                // goes into the etched TitledBorder. The other cards do the same.
                periodPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + periodTitle + " ",
                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                periodPanel.setLayout(new GridBagLayout());
                GridBagConstraints monthComboConstraints = new GridBagConstraints();
                monthComboConstraints.gridx = 0;
                monthComboConstraints.gridy = 2;
                monthComboConstraints.anchor = GridBagConstraints.WEST;
                monthComboConstraints.gridwidth = 2;
                monthComboConstraints.insets = new Insets(1, 8, 1, 4);
                GridBagConstraints timeLabelConstraints = new GridBagConstraints();
                timeLabelConstraints.gridx = 0;
                timeLabelConstraints.gridy = 3;
                timeLabelConstraints.gridwidth = 2;
                timeLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
                timeLabelConstraints.anchor = GridBagConstraints.WEST;
                timeLabelConstraints.weightx = 1.0;
                timeLabelConstraints.insets = new Insets(1, 8, 1, 8);
                periodPanel.add(monthCombo(), monthComboConstraints);
                periodPanel().add(timeLabel(), timeLabelConstraints);
                GridBagConstraints rangeLabelConstraints = new GridBagConstraints();
                rangeLabelConstraints.gridx = 0;
                rangeLabelConstraints.gridy = 0;
                rangeLabelConstraints.gridwidth = 2;
                rangeLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
                rangeLabelConstraints.anchor = GridBagConstraints.WEST;
                rangeLabelConstraints.weightx = 1.0;
                rangeLabelConstraints.insets = new Insets(1, 8, 1, 4);
                periodPanel().add(rangeLabel(), rangeLabelConstraints);
                GridBagConstraints scopeComboConstraints = new GridBagConstraints();
                scopeComboConstraints.gridx = 0;
                scopeComboConstraints.gridy = 1;
                scopeComboConstraints.anchor = GridBagConstraints.WEST;
                scopeComboConstraints.gridwidth = 2;
                scopeComboConstraints.insets = new Insets(1, 8, 1, 4);
                periodPanel.add(scopeCombo(), scopeComboConstraints);
                periodPanel.add(durationEndField(), durationEndConstraints);
                periodPanel.add(spacerB(), spacerConstraints);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return periodPanel;
    }

    /**
     * Two rows: timeErrorCheck with timeField, and deadlineCheck with errorField and
     * periodUnitCombo. updateDurationState makes each field follow the check box on its own row.
     */
    private JPanel rangePanel() {
        if (rangePanel == null) {
            try {
                rangePanel = new JPanel();
                rangePanel.setName(unscramble(""));
                rangePanel.setBorder(new TitledBorder(new EtchedBorder(), " " + rangeTitle + " ",
                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                rangePanel.setLayout(new GridBagLayout());
                GridBagConstraints timeFieldConstraints = new GridBagConstraints();
                timeFieldConstraints.gridx = 1;
                timeFieldConstraints.gridy = 0;
                timeFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
                timeFieldConstraints.anchor = GridBagConstraints.WEST;
                timeFieldConstraints.insets = new Insets(2, 2, 1, 2);
                rangePanel().add(timeField(), timeFieldConstraints);
                GridBagConstraints errorFieldConstraints = new GridBagConstraints();
                errorFieldConstraints.gridx = 1;
                errorFieldConstraints.gridy = 1;
                errorFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
                errorFieldConstraints.anchor = GridBagConstraints.WEST;
                errorFieldConstraints.insets = new Insets(0, 2, 2, 2);
                rangePanel().add(errorField(), errorFieldConstraints);
                GridBagConstraints blankConstraints = new GridBagConstraints();
                blankConstraints.gridx = 2;
                blankConstraints.gridy = 0;
                blankConstraints.fill = GridBagConstraints.HORIZONTAL;
                blankConstraints.anchor = GridBagConstraints.WEST;
                blankConstraints.weightx = 1.0;
                blankConstraints.insets = new Insets(4, 4, 0, 4);
                rangePanel().add(blankPanel(), blankConstraints);
                GridBagConstraints timeErrorCheckConstraints = new GridBagConstraints();
                timeErrorCheckConstraints.gridx = 0;
                timeErrorCheckConstraints.gridy = 0;
                timeErrorCheckConstraints.anchor = GridBagConstraints.WEST;
                timeErrorCheckConstraints.insets = new Insets(2, 4, 1, 2);
                rangePanel().add(timeErrorCheck(), timeErrorCheckConstraints);
                GridBagConstraints deadlineCheckConstraints = new GridBagConstraints();
                deadlineCheckConstraints.gridx = 0;
                deadlineCheckConstraints.gridy = 1;
                deadlineCheckConstraints.anchor = GridBagConstraints.WEST;
                deadlineCheckConstraints.insets = new Insets(0, 4, 2, 2);
                rangePanel().add(deadlineCheck(), deadlineCheckConstraints);
                GridBagConstraints periodUnitConstraints = new GridBagConstraints();
                periodUnitConstraints.gridx = 2;
                periodUnitConstraints.gridy = 1;
                periodUnitConstraints.fill = GridBagConstraints.HORIZONTAL;
                periodUnitConstraints.anchor = GridBagConstraints.WEST;
                periodUnitConstraints.weightx = 1.0;
                periodUnitConstraints.insets = new Insets(0, 4, 2, 4);
                rangePanel().add(periodUnitCombo(), periodUnitConstraints);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return rangePanel;
    }

    /**
     * Registers all eight rule panels under their component names. CardLayout shows the first one
     * added, mainPanel, until applyCardSelection shows another.
     */
    private JPanel ruleCards() {
        if (ruleCards == null) {
            try {
                ruleCards = new JPanel();
                ruleCards.setName(unscramble(""));
                ruleCards.setLayout(new CardLayout());
                ruleCards.add(mainPanel(), mainPanel().getName());
                ruleCards().add(dayOffsetPanel(), dayOffsetPanel().getName());
                ruleCards().add(periodPanel(), periodPanel().getName());
                ruleCards().add(weekPanel(), weekPanel().getName());
                ruleCards().add(repeatPanel(), repeatPanel().getName());
                ruleCards().add(exDaysPanel(), exDaysPanel().getName());
                ruleCards().add(dateRangePanel(), dateRangePanel().getName());
                ruleCards().add(hourPanel(), hourPanel().getName());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return ruleCards;
    }

    /**
     * Card shown for radioWeekly. The weekday grid spans four columns in row 0, amountLabel and
     * cycleStartField share row 1, and a weighted spacer in row 2 takes the slack.
     */
    private JPanel weekPanel() {
        if (weekPanel == null) {
            try {
                GridBagConstraints unusedConstraints = new GridBagConstraints();
                unusedConstraints.gridx = 3;
                unusedConstraints.anchor = GridBagConstraints.WEST;
                unusedConstraints.gridy = 1;
                GridBagConstraints spacerConstraints = new GridBagConstraints();
                spacerConstraints.gridx = 3;
                spacerConstraints.weighty = 1.0;
                spacerConstraints.gridy = 2;
                GridBagConstraints cycleStartConstraints = new GridBagConstraints();
                cycleStartConstraints.fill = GridBagConstraints.NONE;
                cycleStartConstraints.gridx = 2;
                cycleStartConstraints.gridy = 1;
                cycleStartConstraints.anchor = GridBagConstraints.WEST;
                cycleStartConstraints.weightx = 0.0;
                cycleStartConstraints.insets = new Insets(0, 4, 0, 8);
                weekPanel = new JPanel();
                weekPanel.setName(unscramble(""));
                weekPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + weekTitle + " ",
                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                weekPanel.setLayout(new GridBagLayout());
                GridBagConstraints amountLabelConstraints = new GridBagConstraints();
                amountLabelConstraints.gridx = 0;
                amountLabelConstraints.gridy = 1;
                amountLabelConstraints.gridwidth = 2;
                amountLabelConstraints.anchor = GridBagConstraints.WEST;
                amountLabelConstraints.weighty = 0.0;
                amountLabelConstraints.insets = new Insets(4, 6, 0, 2);
                GridBagConstraints weekdayPanelConstraints = new GridBagConstraints();
                weekdayPanelConstraints.gridx = 0;
                weekdayPanelConstraints.gridy = 0;
                weekdayPanelConstraints.gridwidth = 4;
                weekdayPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
                weekdayPanelConstraints.weightx = 1.0;
                weekdayPanelConstraints.weighty = 0.0;
                weekdayPanelConstraints.anchor = GridBagConstraints.WEST;
                weekdayPanelConstraints.insets = new Insets(6, 6, 6, 6);
                weekPanel.add(amountLabel(), amountLabelConstraints);
                weekPanel.add(weekdayPanel(), weekdayPanelConstraints);
                weekPanel.add(cycleStartField(), cycleStartConstraints);
                weekPanel.add(spacerA(), spacerConstraints);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return weekPanel;
    }

    /**
     * Card shown for radioMonthly. hourLabel is created here rather than in a getter, so it exists
     * only once this panel has been built.
     */
    private JPanel hourPanel() {
        if (hourPanel == null) {
            try {
                GridBagConstraints hourLabelConstraints = new GridBagConstraints();
                hourLabelConstraints.gridx = 2;
                hourLabelConstraints.anchor = GridBagConstraints.WEST;
                hourLabelConstraints.insets = new Insets(1, 8, 1, 0);
                hourLabelConstraints.gridy = 1;
                hourLabel = new JLabel();
                hourLabel.setText(SnpResEditFrame.getString(unscramble("")));
                GridBagConstraints exValueConstraints = new GridBagConstraints();
                exValueConstraints.gridx = 1;
                exValueConstraints.anchor = GridBagConstraints.WEST;
                exValueConstraints.insets = new Insets(1, 8, 1, 0);
                exValueConstraints.gridy = 1;
                GridBagConstraints spacerConstraints = new GridBagConstraints();
                spacerConstraints.gridx = 2;
                spacerConstraints.weighty = 1.0;
                spacerConstraints.fill = GridBagConstraints.BOTH;
                spacerConstraints.weightx = 1.0;
                spacerConstraints.gridy = 3;
                hourPanel = new JPanel();
                hourPanel.setName(unscramble(""));
                hourPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + hourTitle + " ",
                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                hourPanel.setLayout(new GridBagLayout());
                hourPanel.setAlignmentY(0.0F);
                GridBagConstraints unitLabelConstraints = new GridBagConstraints();
                unitLabelConstraints.gridx = 0;
                unitLabelConstraints.gridy = 0;
                unitLabelConstraints.gridwidth = 3;
                unitLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
                unitLabelConstraints.anchor = GridBagConstraints.WEST;
                unitLabelConstraints.weightx = 0.0;
                unitLabelConstraints.insets = new Insets(1, 8, 1, 4);
                hourPanel.add(unitLabel(), unitLabelConstraints);
                hourPanel.add(spacerE(), spacerConstraints);
                hourPanel.add(exValueField(), exValueConstraints);
                hourPanel.add(hourLabel, hourLabelConstraints);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return hourPanel;
    }

    /**
     * Card shown for radioDaily. It holds ruleLabel and graceField, with a spacer that takes extra
     * space in both directions.
     */
    private JPanel dateRangePanel() {
        if (dateRangePanel == null) {
            try {
                GridBagConstraints unusedConstraints = new GridBagConstraints();
                unusedConstraints.gridx = 3;
                unusedConstraints.anchor = GridBagConstraints.WEST;
                unusedConstraints.weightx = 0.0;
                unusedConstraints.gridy = 0;
                GridBagConstraints spacerConstraints = new GridBagConstraints();
                spacerConstraints.gridx = 3;
                spacerConstraints.weighty = 1.0;
                spacerConstraints.weightx = 1.0;
                spacerConstraints.gridy = 1;
                GridBagConstraints graceConstraints = new GridBagConstraints();
                graceConstraints.fill = GridBagConstraints.NONE;
                graceConstraints.gridx = 2;
                graceConstraints.gridy = 0;
                graceConstraints.anchor = GridBagConstraints.WEST;
                graceConstraints.insets = new Insets(1, 8, 1, 8);
                graceConstraints.weightx = 0.0;
                dateRangePanel = new JPanel();
                dateRangePanel.setName(unscramble(""));
                dateRangePanel.setBorder(new TitledBorder(new EtchedBorder(), " " + dateRangeTitle + " ",
                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                dateRangePanel.setLayout(new GridBagLayout());
                dateRangePanel.setAlignmentY(0.0F);
                GridBagConstraints ruleLabelConstraints = new GridBagConstraints();
                ruleLabelConstraints.gridx = 0;
                ruleLabelConstraints.gridy = 0;
                ruleLabelConstraints.gridwidth = 2;
                ruleLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
                ruleLabelConstraints.anchor = GridBagConstraints.WEST;
                ruleLabelConstraints.weightx = 0.0;
                ruleLabelConstraints.insets = new Insets(1, 8, 1, 4);
                dateRangePanel.add(ruleLabel(), ruleLabelConstraints);
                dateRangePanel.add(graceField(), graceConstraints);
                dateRangePanel.add(spacerD(), spacerConstraints);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return dateRangePanel;
    }

    /**
     * Card shown for radioYearly. Rows hold daysLabel, monthDaysCombo, monthLabel and
     * cycleEndField, with a spacer below.
     */
    private JPanel repeatPanel() {
        if (repeatPanel == null) {
            try {
                GridBagConstraints spacerConstraints = new GridBagConstraints();
                spacerConstraints.gridx = 1;
                spacerConstraints.weighty = 1.0;
                spacerConstraints.gridwidth = 2;
                spacerConstraints.gridy = 4;
                GridBagConstraints cycleEndConstraints = new GridBagConstraints();
                cycleEndConstraints.fill = GridBagConstraints.NONE;
                cycleEndConstraints.gridx = 0;
                cycleEndConstraints.gridy = 3;
                cycleEndConstraints.insets = new Insets(0, 8, 0, 0);
                cycleEndConstraints.anchor = GridBagConstraints.WEST;
                cycleEndConstraints.weightx = 0.0;
                repeatPanel = new JPanel();
                repeatPanel.setName(unscramble(""));
                repeatPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + repeatTitle + " ",
                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                repeatPanel.setLayout(new GridBagLayout());
                GridBagConstraints monthDaysConstraints = new GridBagConstraints();
                monthDaysConstraints.gridx = 0;
                monthDaysConstraints.gridy = 1;
                monthDaysConstraints.gridwidth = 2;
                monthDaysConstraints.anchor = GridBagConstraints.WEST;
                monthDaysConstraints.insets = new Insets(1, 8, 1, 4);
                GridBagConstraints daysLabelConstraints = new GridBagConstraints();
                daysLabelConstraints.gridx = 0;
                daysLabelConstraints.gridy = 0;
                daysLabelConstraints.gridwidth = 2;
                daysLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
                daysLabelConstraints.anchor = GridBagConstraints.WEST;
                daysLabelConstraints.weightx = 1.0;
                daysLabelConstraints.insets = new Insets(2, 8, 0, 4);
                GridBagConstraints monthLabelConstraints = new GridBagConstraints();
                monthLabelConstraints.gridx = 0;
                monthLabelConstraints.gridy = 2;
                monthLabelConstraints.gridwidth = 2;
                monthLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
                monthLabelConstraints.anchor = GridBagConstraints.WEST;
                monthLabelConstraints.weightx = 1.0;
                monthLabelConstraints.insets = new Insets(1, 8, 1, 4);
                repeatPanel.add(monthDaysCombo(), monthDaysConstraints);
                repeatPanel.add(daysLabel(), daysLabelConstraints);
                repeatPanel.add(monthLabel(), monthLabelConstraints);
                repeatPanel.add(cycleEndField(), cycleEndConstraints);
                repeatPanel.add(spacerC(), spacerConstraints);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return repeatPanel;
    }

    /**
     * Card shown for radioRunPlan. Unlike the other card getters it has no try/catch, so any
     * failure here goes up to the caller, such as the catch in ruleCards.
     */
    private JPanel exDaysPanel() {
        if (exDaysPanel == null) {
            GridBagConstraints fixedValueConstraints = new GridBagConstraints();
            fixedValueConstraints.gridx = 0;
            fixedValueConstraints.anchor = GridBagConstraints.WEST;
            fixedValueConstraints.insets = new Insets(2, 8, 0, 4);
            fixedValueConstraints.gridy = 4;
            GridBagConstraints exLabelBConstraints = new GridBagConstraints();
            exLabelBConstraints.gridx = 0;
            exLabelBConstraints.fill = GridBagConstraints.HORIZONTAL;
            exLabelBConstraints.insets = new Insets(2, 8, 0, 4);
            exLabelBConstraints.gridy = 3;
            exLabelB = new JLabel();
            exLabelB.setText(SnpResEditFrame.getString(unscramble("")));
            GridBagConstraints gridPanelConstraints = new GridBagConstraints();
            gridPanelConstraints.gridx = 1;
            gridPanelConstraints.gridy = 5;
            gridPanelConstraints.weightx = 1.0;
            gridPanelConstraints.insets = new Insets(2, 8, 0, 4);
            gridPanelConstraints.weighty = 1.0;
            GridBagConstraints dayComboConstraints = new GridBagConstraints();
            dayComboConstraints.gridy = 2;
            dayComboConstraints.fill = GridBagConstraints.NONE;
            dayComboConstraints.anchor = GridBagConstraints.WEST;
            dayComboConstraints.insets = new Insets(2, 8, 0, 4);
            dayComboConstraints.gridx = 0;
            GridBagConstraints dayRankConstraints = new GridBagConstraints();
            dayRankConstraints.fill = GridBagConstraints.NONE;
            dayRankConstraints.gridy = 1;
            dayRankConstraints.weightx = 1.0;
            dayRankConstraints.anchor = GridBagConstraints.WEST;
            dayRankConstraints.insets = new Insets(2, 8, 0, 4);
            dayRankConstraints.gridx = 0;
            GridBagConstraints exLabelAConstraints = new GridBagConstraints();
            exLabelAConstraints.gridx = 0;
            exLabelAConstraints.insets = new Insets(2, 8, 0, 4);
            exLabelAConstraints.fill = GridBagConstraints.HORIZONTAL;
            exLabelAConstraints.gridy = 0;
            exLabelA = new JLabel();
            exLabelA.setText(SnpResEditFrame.getString(unscramble("")));
            exDaysPanel = new JPanel();
            exDaysPanel.setLayout(new GridBagLayout());
            exDaysPanel.setName(unscramble(""));
            exDaysPanel.setBorder(new TitledBorder(new EtchedBorder(),
                    SnpResEditFrame.getString(unscramble("")),
                    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
            exDaysPanel.add(exLabelA, exLabelAConstraints);
            exDaysPanel.add(dayRankCombo(), dayRankConstraints);
            exDaysPanel.add(dayCombo(), dayComboConstraints);
            exDaysPanel.add(gridPanel(), gridPanelConstraints);
            exDaysPanel.add(exLabelB, exLabelBConstraints);
            exDaysPanel.add(fixedValueField(), fixedValueConstraints);
        }
        return exDaysPanel;
    }

    /**
     * Card shown for radioFixed. A single row holds a label, periodDateCombo (which takes the
     * extra width), a second label, durationStartField and the browse button, and a spacer in row
     * 1 takes vertical slack.
     */
    private JPanel dayOffsetPanel() {
        if (dayOffsetPanel == null) {
            try {
                GridBagConstraints spacerConstraints = new GridBagConstraints();
                spacerConstraints.gridx = 0;
                spacerConstraints.weighty = 1.0;
                spacerConstraints.gridy = 1;
                GridBagConstraints offsetLabelAConstraints = new GridBagConstraints();
                offsetLabelAConstraints.insets = new Insets(0, 4, 0, 4);
                GridBagConstraints browseConstraints = new GridBagConstraints();
                browseConstraints.gridx = 4;
                browseConstraints.anchor = GridBagConstraints.WEST;
                browseConstraints.insets = new Insets(0, 0, 0, 4);
                browseConstraints.gridy = 0;
                GridBagConstraints durationStartConstraints = new GridBagConstraints();
                durationStartConstraints.anchor = GridBagConstraints.WEST;
                durationStartConstraints.insets = new Insets(0, 0, 0, 4);
                durationStartConstraints.gridx = 3;
                durationStartConstraints.gridy = 0;
                durationStartConstraints.weightx = 0.0;
                durationStartConstraints.fill = GridBagConstraints.NONE;
                GridBagConstraints offsetLabelBConstraints = new GridBagConstraints();
                offsetLabelBConstraints.gridx = 2;
                offsetLabelBConstraints.insets = new Insets(0, 0, 0, 4);
                offsetLabelBConstraints.gridy = 0;
                offsetLabelB = new JLabel();
                offsetLabelB.setText(SnpResEditFrame.getString(unscramble("")));
                GridBagConstraints periodDateConstraints = new GridBagConstraints();
                periodDateConstraints.anchor = GridBagConstraints.WEST;
                periodDateConstraints.insets = new Insets(0, 0, 0, 4);
                periodDateConstraints.gridx = 1;
                periodDateConstraints.gridy = 0;
                periodDateConstraints.weightx = 1.0;
                periodDateConstraints.weighty = 0.0;
                periodDateConstraints.fill = GridBagConstraints.BOTH;
                offsetLabelA = new JLabel();
                offsetLabelA.setText(SnpResEditFrame.getString(unscramble("")));
                dayOffsetPanel = new JPanel();
                dayOffsetPanel.setName(unscramble(""));
                dayOffsetPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + offsetTitle + " ",
                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                dayOffsetPanel.setLayout(new GridBagLayout());
                dayOffsetPanel.setAlignmentY(0.0F);
                dayOffsetPanel.add(offsetLabelA, offsetLabelAConstraints);
                dayOffsetPanel.add(periodDateCombo(), periodDateConstraints);
                dayOffsetPanel.add(offsetLabelB, offsetLabelBConstraints);
                dayOffsetPanel.add(durationStartField(), durationStartConstraints);
                dayOffsetPanel.add(browseButton(), browseConstraints);
                dayOffsetPanel.add(spacerF(), spacerConstraints);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return dayOffsetPanel;
    }

    /**
     * Plain accessor with no lazy creation. It returns null until refreshContext has called
     * setActivePanel.
     */
    private JPanel activePanel() {
        return activePanel;
    }

    /**
     * Top section of the interval tab. radioTimeOnly and radioSimple head rows 0 and 1. Rows 2 to
     * 4 hold durIntervalCheck with cycleField, durCycleCheck with deadlineField and unitCombo, and
     * deadlineLabel with intervalField and durationCombo.
     */
    private JPanel flagsPanel() {
        if (flagsPanel == null) {
            try {
                flagsPanel = new JPanel();
                flagsPanel.setName(unscramble(""));
                flagsPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + flagsTitle + " ",
                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                flagsPanel.setLayout(new GridBagLayout());
                GridBagConstraints timeOnlyConstraints = new GridBagConstraints();
                timeOnlyConstraints.gridx = 0;
                timeOnlyConstraints.gridy = 0;
                timeOnlyConstraints.gridwidth = 3;
                timeOnlyConstraints.anchor = GridBagConstraints.WEST;
                timeOnlyConstraints.weightx = 1.0;
                timeOnlyConstraints.insets = new Insets(0, 4, 0, 2);
                flagsPanel().add(radioTimeOnly(), timeOnlyConstraints);
                GridBagConstraints radioSimpleConstraints = new GridBagConstraints();
                radioSimpleConstraints.gridx = 0;
                radioSimpleConstraints.gridy = 1;
                radioSimpleConstraints.gridwidth = 3;
                radioSimpleConstraints.anchor = GridBagConstraints.WEST;
                radioSimpleConstraints.weightx = 1.0;
                radioSimpleConstraints.insets = new Insets(0, 4, 0, 0);
                flagsPanel().add(radioSimple(), radioSimpleConstraints);
                GridBagConstraints deadlineLabelConstraints = new GridBagConstraints();
                deadlineLabelConstraints.gridx = 0;
                deadlineLabelConstraints.gridy = 4;
                deadlineLabelConstraints.anchor = GridBagConstraints.WEST;
                deadlineLabelConstraints.insets = new Insets(0, 30, 1, 2);
                flagsPanel().add(deadlineLabel(), deadlineLabelConstraints);
                GridBagConstraints intervalFieldConstraints = new GridBagConstraints();
                intervalFieldConstraints.gridx = 1;
                intervalFieldConstraints.gridy = 4;
                intervalFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
                intervalFieldConstraints.anchor = GridBagConstraints.WEST;
                intervalFieldConstraints.insets = new Insets(0, 2, 1, 2);
                flagsPanel().add(intervalField(), intervalFieldConstraints);
                GridBagConstraints deadlineFieldConstraints = new GridBagConstraints();
                deadlineFieldConstraints.gridx = 1;
                deadlineFieldConstraints.gridy = 3;
                deadlineFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
                deadlineFieldConstraints.anchor = GridBagConstraints.WEST;
                deadlineFieldConstraints.insets = new Insets(0, 2, 1, 2);
                flagsPanel().add(deadlineField(), deadlineFieldConstraints);
                GridBagConstraints cycleFieldConstraints = new GridBagConstraints();
                cycleFieldConstraints.gridx = 1;
                cycleFieldConstraints.gridy = 2;
                cycleFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
                cycleFieldConstraints.anchor = GridBagConstraints.WEST;
                cycleFieldConstraints.insets = new Insets(1, 2, 0, 2);
                flagsPanel().add(cycleField(), cycleFieldConstraints);
                GridBagConstraints durIntervalCheckConstraints = new GridBagConstraints();
                durIntervalCheckConstraints.gridx = 0;
                durIntervalCheckConstraints.gridy = 2;
                durIntervalCheckConstraints.anchor = GridBagConstraints.WEST;
                durIntervalCheckConstraints.insets = new Insets(1, 30, 0, 2);
                flagsPanel().add(durIntervalCheck(), durIntervalCheckConstraints);
                GridBagConstraints durCycleCheckConstraints = new GridBagConstraints();
                durCycleCheckConstraints.gridx = 0;
                durCycleCheckConstraints.gridy = 3;
                durCycleCheckConstraints.anchor = GridBagConstraints.WEST;
                durCycleCheckConstraints.insets = new Insets(0, 30, 1, 2);
                flagsPanel().add(durCycleCheck(), durCycleCheckConstraints);
                GridBagConstraints unitComboConstraints = new GridBagConstraints();
                unitComboConstraints.gridx = 2;
                unitComboConstraints.gridy = 3;
                unitComboConstraints.fill = GridBagConstraints.HORIZONTAL;
                unitComboConstraints.anchor = GridBagConstraints.WEST;
                unitComboConstraints.weightx = 1.0;
                unitComboConstraints.insets = new Insets(0, 4, 4, 4);
                flagsPanel().add(unitCombo(), unitComboConstraints);
                GridBagConstraints durationComboConstraints = new GridBagConstraints();
                durationComboConstraints.gridx = 2;
                durationComboConstraints.gridy = 4;
                durationComboConstraints.fill = GridBagConstraints.HORIZONTAL;
                durationComboConstraints.anchor = GridBagConstraints.WEST;
                durationComboConstraints.weightx = 1.0;
                durationComboConstraints.insets = new Insets(0, 4, 4, 4);
                flagsPanel().add(durationCombo(), durationComboConstraints);
                // The group is a local variable, but each button's model keeps a reference to the
                // group when it is added. Selecting one of the two buttons therefore still clears
                // the other after this method returns.
                ButtonGroup flagsButtonGroup = new ButtonGroup();
                flagsButtonGroup.add(radioTimeOnly());
                flagsButtonGroup.add(radioSimple());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return flagsPanel;
    }

    /**
     * Two rows of weekday checks: 2, 3, 4 and 5 on top, then 6, 7 and 1. Boxes 4, 7 and 1 span two
     * columns so the two rows line up.
     */
    private JPanel weekdayPanel() {
        if (weekdayPanel == null) {
            try {
                weekdayPanel = new JPanel();
                weekdayPanel.setName(unscramble(""));
                weekdayPanel.setLayout(new GridBagLayout());
                GridBagConstraints weekDay2Constraints = new GridBagConstraints();
                weekDay2Constraints.gridx = 0;
                weekDay2Constraints.gridy = 0;
                weekDay2Constraints.anchor = GridBagConstraints.WEST;
                weekDay2Constraints.weightx = 1.0;
                weekDay2Constraints.insets = new Insets(0, 2, 0, 0);
                weekdayPanel().add(weekDay2Check(), weekDay2Constraints);
                GridBagConstraints weekDay1Constraints = new GridBagConstraints();
                weekDay1Constraints.gridx = 3;
                weekDay1Constraints.gridy = 1;
                weekDay1Constraints.gridwidth = 2;
                weekDay1Constraints.anchor = GridBagConstraints.WEST;
                weekDay1Constraints.weightx = 1.0;
                weekdayPanel().add(weekDay1Check(), weekDay1Constraints);
                GridBagConstraints weekDay5Constraints = new GridBagConstraints();
                weekDay5Constraints.gridx = 4;
                weekDay5Constraints.gridy = 0;
                weekDay5Constraints.anchor = GridBagConstraints.WEST;
                weekDay5Constraints.weightx = 1.0;
                weekdayPanel().add(weekDay5Check(), weekDay5Constraints);
                GridBagConstraints weekDay7Constraints = new GridBagConstraints();
                weekDay7Constraints.gridx = 1;
                weekDay7Constraints.gridy = 1;
                weekDay7Constraints.gridwidth = 2;
                weekDay7Constraints.fill = GridBagConstraints.HORIZONTAL;
                weekDay7Constraints.anchor = GridBagConstraints.WEST;
                weekDay7Constraints.weightx = 1.0;
                weekdayPanel().add(weekDay7Check(), weekDay7Constraints);
                GridBagConstraints weekDay4Constraints = new GridBagConstraints();
                weekDay4Constraints.gridx = 2;
                weekDay4Constraints.gridy = 0;
                weekDay4Constraints.gridwidth = 2;
                weekDay4Constraints.anchor = GridBagConstraints.WEST;
                weekDay4Constraints.weightx = 1.0;
                weekdayPanel().add(weekDay4Check(), weekDay4Constraints);
                GridBagConstraints weekDay6Constraints = new GridBagConstraints();
                weekDay6Constraints.gridx = 0;
                weekDay6Constraints.gridy = 1;
                weekDay6Constraints.anchor = GridBagConstraints.WEST;
                weekDay6Constraints.weightx = 1.0;
                weekDay6Constraints.insets = new Insets(0, 2, 0, 0);
                weekdayPanel().add(weekDay6Check(), weekDay6Constraints);
                GridBagConstraints weekDay3Constraints = new GridBagConstraints();
                weekDay3Constraints.gridx = 1;
                weekDay3Constraints.gridy = 0;
                weekDay3Constraints.anchor = GridBagConstraints.WEST;
                weekDay3Constraints.weightx = 1.0;
                weekdayPanel().add(weekDay3Check(), weekDay3Constraints);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return weekdayPanel;
    }

    /**
     * The interval tab puts flagsPanel at the top and rangePanel below it. rangePanel is anchored
     * north with weighty 1 so the free space collects underneath.
     */
    private EnableSyncPanel intervalTab() {
        if (intervalTab == null) {
            try {
                intervalTab = new EnableSyncPanel();
                intervalTab.setName(unscramble(""));
                intervalTab.setLayout(new GridBagLayout());
                GridBagConstraints rangePanelConstraints = new GridBagConstraints();
                rangePanelConstraints.gridx = 0;
                rangePanelConstraints.gridy = 1;
                rangePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
                rangePanelConstraints.anchor = GridBagConstraints.NORTH;
                rangePanelConstraints.weightx = 1.0;
                rangePanelConstraints.weighty = 1.0;
                rangePanelConstraints.insets = new Insets(2, 8, 4, 8);
                intervalTab().add(rangePanel(), rangePanelConstraints);
                GridBagConstraints flagsPanelConstraints = new GridBagConstraints();
                flagsPanelConstraints.gridx = 0;
                flagsPanelConstraints.gridy = 0;
                flagsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
                flagsPanelConstraints.anchor = GridBagConstraints.NORTH;
                flagsPanelConstraints.weightx = 1.0;
                flagsPanelConstraints.insets = new Insets(8, 8, 0, 8);
                intervalTab().add(flagsPanel(), flagsPanelConstraints);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return intervalTab;
    }

    /**
     * The schedule tab is a BorderLayout panel holding formPanel under a constraint string.
     */
    private EnableSyncPanel scheduleTab() {
        if (scheduleTab == null) {
            try {
                scheduleTab = new EnableSyncPanel();
                scheduleTab.setName(unscramble(""));
                scheduleTab.setLayout(new BorderLayout());
                scheduleTab().add(formPanel(), unscramble(""));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return scheduleTab;
    }

    /**
     * The third tab has a note label above the variable table's scroll pane, and the scroll pane
     * takes all remaining space.
     */
    private EnableSyncPanel repeatTab() {
        if (repeatTab == null) {
            try {
                repeatTab = new EnableSyncPanel();
                repeatTab.setName(unscramble(""));
                repeatTab.setLayout(new GridBagLayout());
                GridBagConstraints noteLabelConstraints = new GridBagConstraints();
                noteLabelConstraints.gridx = 0;
                noteLabelConstraints.gridy = 0;
                noteLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
                noteLabelConstraints.insets = new Insets(8, 8, 8, 8);
                repeatTab().add(noteLabel(), noteLabelConstraints);
                GridBagConstraints tableScrollConstraints = new GridBagConstraints();
                tableScrollConstraints.gridx = 0;
                tableScrollConstraints.gridy = 1;
                tableScrollConstraints.fill = GridBagConstraints.BOTH;
                tableScrollConstraints.weightx = 1.0;
                tableScrollConstraints.weighty = 1.0;
                tableScrollConstraints.insets = new Insets(0, 8, 8, 8);
                repeatTab().add(tableScroll(), tableScrollConstraints);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return repeatTab;
    }

    /**
     * The option and scope radio getters set a small margin and an empty action command. Their
     * action listeners are added elsewhere, by registerListeners or by the getter of each run-type
     * radio.
     */
    JRadioButton radioNone() {
        if (radioNone == null) {
            try {
                radioNone = new JRadioButton();
                radioNone.setName(unscramble(""));
                radioNone.setText(SnpResEditFrame.getString(unscramble("")));
                radioNone.setMargin(new Insets(0, 2, 0, 2));
                radioNone.setActionCommand("");
            } catch (Throwable e) {
                showError(e);
            }
        }
        return radioNone;
    }

    JRadioButton radioDaily() {
        if (radioDaily == null) {
            try {
                radioDaily = new JRadioButton();
                radioDaily.setName(unscramble(""));
                radioDaily.setText(SnpResEditFrame.getString(unscramble("")));
                radioDaily.setMargin(new Insets(0, 2, 0, 2));
                radioDaily.setActionCommand("");
            } catch (Throwable e) {
                showError(e);
            }
        }
        return radioDaily;
    }

    JRadioButton radioWeekly() {
        if (radioWeekly == null) {
            try {
                radioWeekly = new JRadioButton();
                radioWeekly.setName(unscramble(""));
                radioWeekly.setText(SnpResEditFrame.getString(unscramble("")));
                radioWeekly.setMargin(new Insets(0, 2, 0, 2));
                radioWeekly.setActionCommand("");
            } catch (Throwable e) {
                showError(e);
            }
        }
        return radioWeekly;
    }

    JRadioButton radioMonthly() {
        if (radioMonthly == null) {
            try {
                radioMonthly = new JRadioButton();
                radioMonthly.setName(unscramble(""));
                radioMonthly.setText(SnpResEditFrame.getString(unscramble("")));
                radioMonthly.setMargin(new Insets(0, 2, 0, 2));
                radioMonthly.setActionCommand("");
            } catch (Throwable e) {
                showError(e);
            }
        }
        return radioMonthly;
    }

    JRadioButton radioPeriodic() {
        if (radioPeriodic == null) {
            try {
                radioPeriodic = new JRadioButton();
                radioPeriodic.setName(unscramble(""));
                radioPeriodic.setText(SnpResEditFrame.getString(unscramble("")));
                radioPeriodic.setMargin(new Insets(0, 2, 0, 2));
                radioPeriodic.setActionCommand("");
            } catch (Throwable e) {
                showError(e);
            }
        }
        return radioPeriodic;
    }

    JRadioButton radioCycle() {
        if (radioCycle == null) {
            try {
                radioCycle = new JRadioButton();
                radioCycle.setName(unscramble(""));
                radioCycle.setText(SnpResEditFrame.getString(unscramble("")));
                radioCycle.setMargin(new Insets(0, 2, 0, 2));
                radioCycle.setActionCommand("");
            } catch (Throwable e) {
                showError(e);
            }
        }
        return radioCycle;
    }

    JRadioButton radioYearly() {
        if (radioYearly == null) {
            try {
                radioYearly = new JRadioButton();
                radioYearly.setName(unscramble(""));
                radioYearly.setText(SnpResEditFrame.getString(unscramble("")));
                radioYearly.setMargin(new Insets(0, 2, 0, 2));
                radioYearly.setActionCommand("");
            } catch (Throwable e) {
                showError(e);
            }
        }
        return radioYearly;
    }

    /**
     * radioSimple and radioTimeOnly keep the default margin. They belong to the ButtonGroup in
     * flagsPanel, not to an EditableButtonPanel.
     */
    JRadioButton radioSimple() {
        if (radioSimple == null) {
            try {
                radioSimple = new JRadioButton();
                radioSimple.setName(unscramble(""));
                radioSimple.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return radioSimple;
    }

    JRadioButton radioFixed() {
        if (radioFixed == null) {
            try {
                radioFixed = new JRadioButton();
                radioFixed.setName(unscramble(""));
                radioFixed.setText(SnpResEditFrame.getString(unscramble("")));
                radioFixed.setMargin(new Insets(0, 2, 0, 2));
                radioFixed.setActionCommand("");
            } catch (Throwable e) {
                showError(e);
            }
        }
        return radioFixed;
    }

    JRadioButton radioTimeOnly() {
        if (radioTimeOnly == null) {
            try {
                radioTimeOnly = new JRadioButton();
                radioTimeOnly.setName(unscramble(""));
                radioTimeOnly.setText(SnpResEditFrame.getString(unscramble("")));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return radioTimeOnly;
    }

    JRadioButton radioCustom() {
        if (radioCustom == null) {
            try {
                radioCustom = new JRadioButton();
                radioCustom.setName(unscramble(""));
                radioCustom.setText(SnpResEditFrame.getString(unscramble("")));
                radioCustom.setMargin(new Insets(0, 2, 0, 2));
                radioCustom.setActionCommand("");
            } catch (Throwable e) {
                showError(e);
            }
        }
        return radioCustom;
    }

    /**
     * This getter and variableTable call each other. Each one assigns its field before making the
     * other call, so whichever runs first, the cycle ends after one round.
     */
    private JScrollPane tableScroll() {
        if (tableScroll == null) {
            try {
                tableScroll = new JScrollPane();
                tableScroll.setName(unscramble(""));
                tableScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                tableScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
                tableScroll().setViewportView(variableTable());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return tableScroll;
    }

    /**
     * Inserts the three tabs at fixed indexes: 0 is the schedule form, 1 the interval settings and
     * 2 the variable table. buildUi later enables or disables each tab panel according to
     * read-only mode.
     */
    private JTabbedPane mainTabs() {
        if (mainTabs == null) {
            try {
                mainTabs = new JTabbedPane();
                mainTabs.setName(unscramble(""));
                mainTabs.insertTab(SnpResEditFrame.getString(unscramble("")), null, scheduleTab(), null, 0);
                mainTabs.insertTab(SnpResEditFrame.getString(unscramble("")), null, intervalTab(), null, 1);
                mainTabs.insertTab(SnpResEditFrame.getString(unscramble("")), null, repeatTab(), null, 2);
                mainTabs.setOpaque(true);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return mainTabs;
    }

    /**
     * Loads the SnpLagent rows through the record's security connection and token, and turns each
     * one into a pair whose label and value are both the agent name. For example, an agent named A
     * becomes the pair (A, A). No rows gives an empty Vector, which beforeLoad checks before
     * showing a warning dialog.
     */
    private Vector buildLagentChoices() throws Exception {
        Vector result = new Vector();
        SnpPlanAgent snpPlanAgent = (SnpPlanAgent) getObject();
        Vector snpLagentList = GeneratedSnpLagent.getObjectLst(null, snpPlanAgent.getSecurityConnection(),
                snpPlanAgent.getSecurityConnection(), snpPlanAgent.getSecurityToken(), unscramble(""));
        for (int i = 0; i < snpLagentList.size(); i++) {
            result.addElement(new SnpsStringPair(((SnpLagent) snpLagentList.elementAt(i)).getLagentName(),
                    ((SnpLagent) snpLagentList.elementAt(i)).getLagentName()));
        }
        return result;
    }

    /**
     * Six entries with empty labels and the values 0 to 5 as DbInt. beforeLoad puts them into
     * periodCombo.
     */
    public Vector buildIndexChoices() {
        Vector result = new Vector();
        result.addElement(new SnpsDataMap("", new DbInt(0L)));
        result.addElement(new SnpsDataMap("", new DbInt(1L)));
        result.addElement(new SnpsDataMap("", new DbInt(2L)));
        result.addElement(new SnpsDataMap("", new DbInt(3L)));
        result.addElement(new SnpsDataMap("", new DbInt(4L)));
        result.addElement(new SnpsDataMap("", new DbInt(5L)));
        return result;
    }

    /**
     * BorderLayout with a 10-pixel horizontal gap. It places the scope radios next to the rule
     * cards, so the card shown changes as the radios change.
     */
    private JPanel ruleContainerPanel() {
        if (ruleContainerPanel == null) {
            try {
                ruleContainerPanel = new JPanel();
                ruleContainerPanel.setName(unscramble(""));
                ruleContainerPanel.setAlignmentX(0.0F);
                ruleContainerPanel.setLayout(borderLayout());
                ruleContainerPanel.setAlignmentY(0.0F);
                ruleContainerPanel().add(scopePanel(), unscramble(""));
                ruleContainerPanel().add(ruleCards(), unscramble(""));
            } catch (Throwable e) {
                showError(e);
            }
        }
        return ruleContainerPanel;
    }

    /**
     * Returns a new BorderLayout on every call. If the constructor or setHgap threw, it would
     * report the error and return null.
     */
    private BorderLayout borderLayout() {
        BorderLayout borderLayout = null;
        try {
            borderLayout = new BorderLayout();
            borderLayout.setHgap(10);
        } catch (Throwable e) {
            showError(e);
        }
        return borderLayout;
    }

    /**
     * Option panel of the schedule tab. Rows 0 to 2 hold the none, periodic and cycle radios. Rows
     * 4 to 9 hold the begin and end date checks with their fields, the hour range row, the
     * excluded month days field and the excluded weekday checks, which are split over two panels.
     */
    private EditableButtonPanel optionsPanel() {
        if (optionsPanel == null) {
            try {
                GridBagConstraints flowPanelConstraints = new GridBagConstraints();
                flowPanelConstraints.gridx = 7;
                flowPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
                flowPanelConstraints.gridy = 9;
                GridBagConstraints rangeRowConstraints = new GridBagConstraints();
                rangeRowConstraints.gridx = 7;
                rangeRowConstraints.fill = GridBagConstraints.BOTH;
                rangeRowConstraints.gridy = 6;
                GridBagConstraints hourRangeCheckConstraints = new GridBagConstraints();
                hourRangeCheckConstraints.gridx = 0;
                hourRangeCheckConstraints.anchor = GridBagConstraints.WEST;
                hourRangeCheckConstraints.insets = new Insets(0, 30, 2, 2);
                hourRangeCheckConstraints.gridy = 6;
                GridBagConstraints checkPanelConstraints = new GridBagConstraints();
                checkPanelConstraints.gridx = 7;
                checkPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
                checkPanelConstraints.gridy = 8;
                GridBagConstraints exDaysWeekCheckConstraints = new GridBagConstraints();
                exDaysWeekCheckConstraints.gridx = 0;
                exDaysWeekCheckConstraints.insets = new Insets(0, 30, 2, 2);
                exDaysWeekCheckConstraints.anchor = GridBagConstraints.WEST;
                exDaysWeekCheckConstraints.gridy = 8;
                GridBagConstraints labelWrapConstraints = new GridBagConstraints();
                labelWrapConstraints.gridx = 7;
                labelWrapConstraints.fill = GridBagConstraints.BOTH;
                labelWrapConstraints.gridy = 7;
                GridBagConstraints exDaysMonthCheckConstraints = new GridBagConstraints();
                exDaysMonthCheckConstraints.gridx = 0;
                exDaysMonthCheckConstraints.insets = new Insets(0, 30, 2, 2);
                exDaysMonthCheckConstraints.anchor = GridBagConstraints.WEST;
                exDaysMonthCheckConstraints.gridy = 7;
                GridBagConstraints toDateConstraints = new GridBagConstraints();
                toDateConstraints.gridx = 7;
                toDateConstraints.fill = GridBagConstraints.HORIZONTAL;
                toDateConstraints.gridy = 5;
                GridBagConstraints fromDateConstraints = new GridBagConstraints();
                fromDateConstraints.gridx = 7;
                fromDateConstraints.gridwidth = 7;
                fromDateConstraints.fill = GridBagConstraints.HORIZONTAL;
                fromDateConstraints.gridy = 4;
                optionsPanel = new EditableButtonPanel();
                optionsPanel.setName(unscramble(""));
                optionsPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + optionsTitle + " ",
                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                optionsPanel.setLayout(new GridBagLayout());
                optionsPanel.setVisible(true);
                optionsPanel.setLabel(unscramble(""));
                optionsPanel.setValue2(getObject());
                // A minimum height of 500 pixels stops GridBagLayout from squeezing the panel
                // below its rows. The preferred size is only 240 pixels high.
                optionsPanel.setMinimumSize(new Dimension(0, 500));
                optionsPanel.setPreferredSize(new Dimension(601, 240));
                optionsPanel.setSize(200, 500);
                GridBagConstraints radioNoneConstraints = new GridBagConstraints();
                radioNoneConstraints.gridx = 0;
                radioNoneConstraints.gridy = 0;
                radioNoneConstraints.gridwidth = 8;
                radioNoneConstraints.fill = GridBagConstraints.HORIZONTAL;
                radioNoneConstraints.anchor = GridBagConstraints.WEST;
                radioNoneConstraints.weightx = 1.0;
                radioNoneConstraints.insets = new Insets(2, 4, 0, 0);
                optionsPanel().add(radioNone(), radioNoneConstraints);
                GridBagConstraints radioPeriodicConstraints = new GridBagConstraints();
                radioPeriodicConstraints.gridx = 0;
                radioPeriodicConstraints.gridy = 1;
                radioPeriodicConstraints.gridwidth = 8;
                radioPeriodicConstraints.fill = GridBagConstraints.HORIZONTAL;
                radioPeriodicConstraints.anchor = GridBagConstraints.WEST;
                radioPeriodicConstraints.weightx = 1.0;
                radioPeriodicConstraints.insets = new Insets(0, 4, 0, 2);
                optionsPanel().add(radioPeriodic(), radioPeriodicConstraints);
                GridBagConstraints radioCycleConstraints = new GridBagConstraints();
                radioCycleConstraints.gridx = 0;
                radioCycleConstraints.gridy = 2;
                radioCycleConstraints.gridwidth = 8;
                radioCycleConstraints.fill = GridBagConstraints.HORIZONTAL;
                radioCycleConstraints.anchor = GridBagConstraints.WEST;
                radioCycleConstraints.weightx = 1.0;
                radioCycleConstraints.insets = new Insets(0, 4, 0, 2);
                optionsPanel().add(radioCycle(), radioCycleConstraints);
                GridBagConstraints beginDateCheckConstraints = new GridBagConstraints();
                beginDateCheckConstraints.gridx = 0;
                beginDateCheckConstraints.gridy = 4;
                beginDateCheckConstraints.anchor = GridBagConstraints.WEST;
                beginDateCheckConstraints.insets = new Insets(2, 30, 2, 2);
                GridBagConstraints endDateCheckConstraints = new GridBagConstraints();
                endDateCheckConstraints.gridx = 0;
                endDateCheckConstraints.gridy = 5;
                endDateCheckConstraints.anchor = GridBagConstraints.WEST;
                endDateCheckConstraints.insets = new Insets(0, 30, 2, 2);
                optionsPanel.add(beginDateCheck(), beginDateCheckConstraints);
                GridBagConstraints unusedConstraintsA = new GridBagConstraints();
                unusedConstraintsA.gridx = 4;
                unusedConstraintsA.gridy = 3;
                unusedConstraintsA.anchor = GridBagConstraints.WEST;
                unusedConstraintsA.insets = new Insets(2, 0, 2, 0);
                GridBagConstraints unusedConstraintsB = new GridBagConstraints();
                unusedConstraintsB.gridx = 4;
                unusedConstraintsB.gridy = 4;
                unusedConstraintsB.anchor = GridBagConstraints.WEST;
                unusedConstraintsB.insets = new Insets(0, 0, 2, 2);
                optionsPanel.add(endDateCheck(), endDateCheckConstraints);
                GridBagConstraints unusedConstraintsC = new GridBagConstraints();
                unusedConstraintsC.gridx = 0;
                unusedConstraintsC.gridy = 6;
                unusedConstraintsC.weighty = 1.0;
                unusedConstraintsC.anchor = GridBagConstraints.WEST;
                unusedConstraintsC.insets = new Insets(0, 30, 2, 2);
                // The date fields, the day check panels and the hour row all sit in column 7. Each
                // check box in column 0 has a 30-pixel left indent so it reads as a sub-option of
                // the cycle radio.
                optionsPanel.add(fromDateField(), fromDateConstraints);
                optionsPanel.add(toDateField(), toDateConstraints);
                optionsPanel.add(exDaysMonthCheck(), exDaysMonthCheckConstraints);
                optionsPanel.add(labelWrapPanel(), labelWrapConstraints);
                optionsPanel.add(exDaysWeekCheck(), exDaysWeekCheckConstraints);
                optionsPanel.add(checkPanel(), checkPanelConstraints);
                optionsPanel.add(flowPanel(), flowPanelConstraints);
                optionsPanel.add(hourRangeCheck(), hourRangeCheckConstraints);
                optionsPanel.add(rangeRowPanel(), rangeRowConstraints);
                // addButton registers the three radios with the EditableButtonPanel, which is
                // bound to the record through setValue2.
                optionsPanel().addButton(radioNone());
                optionsPanel().addButton(radioPeriodic());
                optionsPanel().addButton(radioCycle());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return optionsPanel;
    }

    /**
     * Holds the eight run-type radios. Their rows, top to bottom, are runOther, fixed, monthly,
     * daily, weekly, yearly, runPlan and custom. applyCardSelection checks them in a different,
     * fixed order when it picks a card.
     */
    private EditableButtonPanel scopePanel() {
        if (scopePanel == null) {
            try {
                GridBagConstraints runOtherConstraints = new GridBagConstraints();
                runOtherConstraints.gridx = 1;
                runOtherConstraints.insets = new Insets(2, 4, 0, 2);
                runOtherConstraints.anchor = GridBagConstraints.WEST;
                runOtherConstraints.gridy = 0;
                GridBagConstraints runPlanConstraints = new GridBagConstraints();
                runPlanConstraints.gridx = 1;
                runPlanConstraints.insets = new Insets(0, 4, 0, 2);
                runPlanConstraints.anchor = GridBagConstraints.WEST;
                runPlanConstraints.gridy = 6;
                scopePanel = new EditableButtonPanel();
                scopePanel.setName(unscramble(""));
                scopePanel.setBorder(new TitledBorder(new EtchedBorder(), " " + scopeTitle + " ",
                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                scopePanel.setLayout(new GridBagLayout());
                scopePanel.setLabel(unscramble(""));
                scopePanel.setValue2(getObject());
                GridBagConstraints radioFixedConstraints = new GridBagConstraints();
                radioFixedConstraints.gridx = 1;
                radioFixedConstraints.gridy = 1;
                radioFixedConstraints.anchor = GridBagConstraints.WEST;
                radioFixedConstraints.weightx = 1.0;
                radioFixedConstraints.insets = new Insets(0, 4, 0, 2);
                GridBagConstraints radioMonthlyConstraints = new GridBagConstraints();
                radioMonthlyConstraints.gridx = 1;
                radioMonthlyConstraints.gridy = 2;
                radioMonthlyConstraints.anchor = GridBagConstraints.WEST;
                radioMonthlyConstraints.weightx = 1.0;
                radioMonthlyConstraints.insets = new Insets(0, 4, 0, 2);
                scopePanel.add(radioFixed(), radioFixedConstraints);
                scopePanel().add(radioMonthly(), radioMonthlyConstraints);
                GridBagConstraints radioDailyConstraints = new GridBagConstraints();
                radioDailyConstraints.gridx = 1;
                radioDailyConstraints.gridy = 3;
                radioDailyConstraints.anchor = GridBagConstraints.WEST;
                radioDailyConstraints.weightx = 1.0;
                radioDailyConstraints.insets = new Insets(0, 4, 0, 2);
                scopePanel().add(radioDaily(), radioDailyConstraints);
                GridBagConstraints radioWeeklyConstraints = new GridBagConstraints();
                radioWeeklyConstraints.gridx = 1;
                radioWeeklyConstraints.gridy = 4;
                radioWeeklyConstraints.anchor = GridBagConstraints.WEST;
                radioWeeklyConstraints.weightx = 1.0;
                radioWeeklyConstraints.insets = new Insets(0, 4, 0, 2);
                scopePanel().add(radioWeekly(), radioWeeklyConstraints);
                GridBagConstraints radioYearlyConstraints = new GridBagConstraints();
                radioYearlyConstraints.gridx = 1;
                radioYearlyConstraints.gridy = 5;
                radioYearlyConstraints.anchor = GridBagConstraints.WEST;
                radioYearlyConstraints.weightx = 1.0;
                radioYearlyConstraints.insets = new Insets(0, 4, 0, 2);
                scopePanel().add(radioYearly(), radioYearlyConstraints);
                GridBagConstraints radioCustomConstraints = new GridBagConstraints();
                radioCustomConstraints.gridx = 1;
                radioCustomConstraints.gridy = 7;
                radioCustomConstraints.anchor = GridBagConstraints.WEST;
                radioCustomConstraints.weightx = 1.0;
                radioCustomConstraints.insets = new Insets(0, 4, 2, 2);
                scopePanel().add(radioCustom(), radioCustomConstraints);
                scopePanel().add(radioRunPlan(), runPlanConstraints);
                scopePanel.add(radioRunOther(), runOtherConstraints);
                scopePanel().addButton(radioFixed());
                scopePanel().addButton(radioRunOther());
                scopePanel().addButton(radioCustom());
                scopePanel().addButton(radioYearly());
                scopePanel().addButton(radioRunPlan());
                scopePanel().addButton(radioWeekly());
                scopePanel().addButton(radioDaily());
                scopePanel().addButton(radioMonthly());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return scopePanel;
    }

    /**
     * Agent combo, required and bound to the record. Its item list is set by beforeLoad.
     */
    private ListComboBox2 lagentCombo() {
        if (this.lagentCombo == null) {
            try {
                this.lagentCombo = new ListComboBox2();
                this.lagentCombo.setName(unscramble(""));
                BoundComboBox objectComboBox = this.lagentCombo;
                // Looks up the class on first use and keeps it in the static cache. A
                // ClassNotFoundException becomes a NoClassDefFoundError, which is an Error, so the
                // Throwable catch below still reports it.
                Class clazz = cachedTypeA;
                if (clazz == null) {
                    try {
                        clazz = Class.forName(unscramble(""));
                    } catch (ClassNotFoundException error) {
                        throw new NoClassDefFoundError(error.getMessage());
                    }
                    cachedTypeA = clazz;
                }
                objectComboBox.setIdProperty(clazz.getName());
                this.lagentCombo.setMaximumSize(new Dimension(32767, 20));
                this.lagentCombo.setLabel(unscramble(""));
                this.lagentCombo.setLabelProperty(unscramble(""));
                this.lagentCombo.setCaptionProperty(unscramble(""));
                this.lagentCombo.setName2(SnpResEditFrame.getString(unscramble("")));
                this.lagentCombo.setPreferredSize(new Dimension(150, 18));
                this.lagentCombo.setRequired(true);
                this.lagentCombo.setMinimumSize(new Dimension(150, 18));
                this.lagentCombo.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return this.lagentCombo;
    }

    /**
     * Package-private so the listener can reach it. Its items are the pairs returned by
     * getContextPairs, set in beforeLoad, and onContextSelected reads its selection.
     */
    ListComboBox2 contextCombo() {
        if (this.contextCombo == null) {
            try {
                this.contextCombo = new ListComboBox2();
                this.contextCombo.setName(unscramble(""));
                this.contextCombo.setLabelProperty(unscramble(""));
                this.contextCombo.setCaptionProperty(unscramble(""));
                this.contextCombo.setName2(SnpResEditFrame.getString(unscramble("")));
                this.contextCombo.setMinimumSize(new Dimension(150, 18));
                BoundComboBox objectComboBox = this.contextCombo;
                Class clazz = cachedTypeA;
                if (clazz == null) {
                    try {
                        clazz = Class.forName(unscramble(""));
                    } catch (ClassNotFoundException error) {
                        throw new NoClassDefFoundError(error.getMessage());
                    }
                    cachedTypeA = clazz;
                }
                objectComboBox.setIdProperty(clazz.getName());
                this.contextCombo.setMaximumSize(new Dimension(32767, 20));
                this.contextCombo.setLabel(unscramble(""));
                this.contextCombo.setPreferredSize(new Dimension(150, 18));
                this.contextCombo.setRequired(true);
                this.contextCombo.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return this.contextCombo;
    }

    /**
     * Unit combo for the interval row. beforeLoad fills it with the same unit list as unitCombo
     * and periodUnitCombo.
     */
    private ListComboBox2 durationCombo() {
        if (this.durationCombo == null) {
            try {
                this.durationCombo = new ListComboBox2();
                this.durationCombo.setName(unscramble(""));
                BoundComboBox objectComboBox = this.durationCombo;
                Class clazz = cachedTypeA;
                if (clazz == null) {
                    try {
                        clazz = Class.forName(unscramble(""));
                    } catch (ClassNotFoundException error) {
                        throw new NoClassDefFoundError(error.getMessage());
                    }
                    cachedTypeA = clazz;
                }
                objectComboBox.setIdProperty(clazz.getName());
                this.durationCombo.setMaximumSize(new Dimension(32767, 18));
                this.durationCombo.setLabel(unscramble(""));
                this.durationCombo.setLabelProperty(unscramble(""));
                this.durationCombo.setCaptionProperty(unscramble(""));
                this.durationCombo.setName2(SnpResEditFrame.getString(unscramble("")));
                this.durationCombo.setPreferredSize(new Dimension(90, 18));
                this.durationCombo.setRequired(true);
                this.durationCombo.setMinimumSize(new Dimension(90, 18));
                this.durationCombo.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return this.durationCombo;
    }

    /**
     * Unlike the other list combos, it takes its id property from a string and not from the cached
     * class. It is not marked required.
     */
    private ListComboBox2 periodCombo() {
        if (periodCombo == null) {
            try {
                periodCombo = new ListComboBox2();
                periodCombo.setName(unscramble(""));
                periodCombo.setIdProperty(unscramble(""));
                periodCombo.setMaximumSize(new Dimension(32767, 20));
                periodCombo.setLabel(unscramble(""));
                periodCombo.setLabelProperty(unscramble(""));
                periodCombo.setCaptionProperty(unscramble(""));
                periodCombo.setPreferredSize(new Dimension(150, 18));
                periodCombo.setMinimumSize(new Dimension(150, 18));
                periodCombo.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return periodCombo;
    }

    /**
     * Unit for the deadline value. updateDeadlineState makes it required only while durCycleCheck
     * is checked and radioTimeOnly is not selected.
     */
    private ListComboBox2 unitCombo() {
        if (this.unitCombo == null) {
            try {
                this.unitCombo = new ListComboBox2();
                this.unitCombo.setName(unscramble(""));
                BoundComboBox objectComboBox = this.unitCombo;
                Class clazz = cachedTypeA;
                if (clazz == null) {
                    try {
                        clazz = Class.forName(unscramble(""));
                    } catch (ClassNotFoundException error) {
                        throw new NoClassDefFoundError(error.getMessage());
                    }
                    cachedTypeA = clazz;
                }
                objectComboBox.setIdProperty(clazz.getName());
                this.unitCombo.setMaximumSize(new Dimension(32767, 18));
                this.unitCombo.setLabel(unscramble(""));
                this.unitCombo.setLabelProperty(unscramble(""));
                this.unitCombo.setCaptionProperty(unscramble(""));
                this.unitCombo.setName2(SnpResEditFrame.getString(unscramble("")));
                this.unitCombo.setPreferredSize(new Dimension(90, 18));
                this.unitCombo.setRequired(true);
                this.unitCombo.setMinimumSize(new Dimension(90, 18));
                this.unitCombo.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return this.unitCombo;
    }

    /**
     * Not required and filled only when the yearly card is selected, through loadMonthDayChoices.
     */
    private ListComboBox2 monthDaysCombo() {
        if (this.monthDaysCombo == null) {
            try {
                this.monthDaysCombo = new ListComboBox2();
                this.monthDaysCombo.setName(unscramble(""));
                BoundComboBox objectComboBox = this.monthDaysCombo;
                Class clazz = cachedTypeA;
                if (clazz == null) {
                    try {
                        clazz = Class.forName(unscramble(""));
                    } catch (ClassNotFoundException error) {
                        throw new NoClassDefFoundError(error.getMessage());
                    }
                    cachedTypeA = clazz;
                }
                objectComboBox.setIdProperty(clazz.getName());
                this.monthDaysCombo.setEditable2(false);
                this.monthDaysCombo.setLabel(unscramble(""));
                this.monthDaysCombo.setLabelProperty(unscramble(""));
                this.monthDaysCombo.setCaptionProperty(unscramble(""));
                this.monthDaysCombo.setName2(SnpResEditFrame.getString(unscramble("")));
                this.monthDaysCombo.setPreferredSize(new Dimension(130, 18));
                this.monthDaysCombo.setRequired(false);
                this.monthDaysCombo.setMinimumSize(new Dimension(130, 18));
                this.monthDaysCombo.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return this.monthDaysCombo;
    }

    /**
     * Unit for the error value. updateDurationState ties it to deadlineCheck.
     */
    private ListComboBox2 periodUnitCombo() {
        if (this.periodUnitCombo == null) {
            try {
                this.periodUnitCombo = new ListComboBox2();
                this.periodUnitCombo.setName(unscramble(""));
                BoundComboBox objectComboBox = this.periodUnitCombo;
                Class clazz = cachedTypeA;
                if (clazz == null) {
                    try {
                        clazz = Class.forName(unscramble(""));
                    } catch (ClassNotFoundException error) {
                        throw new NoClassDefFoundError(error.getMessage());
                    }
                    cachedTypeA = clazz;
                }
                objectComboBox.setIdProperty(clazz.getName());
                this.periodUnitCombo.setLabel(unscramble(""));
                this.periodUnitCombo.setCaptionProperty(unscramble(""));
                this.periodUnitCombo.setLabelProperty(unscramble(""));
                this.periodUnitCombo.setName2(SnpResEditFrame.getString(unscramble("")));
                this.periodUnitCombo.setPreferredSize(new Dimension(90, 18));
                this.periodUnitCombo.setRequired(true);
                this.periodUnitCombo.setMinimumSize(new Dimension(90, 18));
                this.periodUnitCombo.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return this.periodUnitCombo;
    }

    /**
     * Not required. Its day items are loaded by loadDayChoices when the custom card is selected.
     */
    private ListComboBox2 scopeCombo() {
        if (this.scopeCombo == null) {
            try {
                this.scopeCombo = new ListComboBox2();
                this.scopeCombo.setName(unscramble(""));
                this.scopeCombo.setLabelProperty(unscramble(""));
                this.scopeCombo.setCaptionProperty(unscramble(""));
                this.scopeCombo.setName2(SnpResEditFrame.getString(unscramble("")));
                this.scopeCombo.setMinimumSize(new Dimension(130, 18));
                BoundComboBox objectComboBox = this.scopeCombo;
                Class clazz = cachedTypeA;
                if (clazz == null) {
                    try {
                        clazz = Class.forName(unscramble(""));
                    } catch (ClassNotFoundException error) {
                        throw new NoClassDefFoundError(error.getMessage());
                    }
                    cachedTypeA = clazz;
                }
                objectComboBox.setIdProperty(clazz.getName());
                this.scopeCombo.setEditable2(false);
                this.scopeCombo.setMaximumSize(new Dimension(32767, 20));
                this.scopeCombo.setLabel(unscramble(""));
                this.scopeCombo.setPreferredSize(new Dimension(130, 18));
                this.scopeCombo.setRequired(false);
                this.scopeCombo.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return this.scopeCombo;
    }

    private ListComboBox2 monthCombo() {
        if (this.monthCombo == null) {
            try {
                this.monthCombo = new ListComboBox2();
                this.monthCombo.setName(unscramble(""));
                BoundComboBox objectComboBox = this.monthCombo;
                Class clazz = cachedTypeA;
                if (clazz == null) {
                    try {
                        clazz = Class.forName(unscramble(""));
                    } catch (ClassNotFoundException error) {
                        throw new NoClassDefFoundError(error.getMessage());
                    }
                    cachedTypeA = clazz;
                }
                objectComboBox.setIdProperty(clazz.getName());
                this.monthCombo.setEditable2(false);
                this.monthCombo.setLabel(unscramble(""));
                this.monthCombo.setLabelProperty(unscramble(""));
                this.monthCombo.setCaptionProperty(unscramble(""));
                this.monthCombo.setName2(SnpResEditFrame.getString(unscramble("")));
                this.monthCombo.setPreferredSize(new Dimension(130, 18));
                this.monthCombo.setRequired(false);
                this.monthCombo.setMinimumSize(new Dimension(130, 18));
                this.monthCombo.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return this.monthCombo;
    }

    /**
     * Numeric fields in the interval tab are capped at 10 characters. errorField is capped at 4.
     * Whether each one is editable and required is decided later by updateDurationState and
     * updateDeadlineState.
     */
    private ValueField intervalField() {
        if (intervalField == null) {
            try {
                intervalField = new ValueField();
                intervalField.setName(unscramble(""));
                intervalField.setEditable2(false);
                intervalField.setLabel(unscramble(""));
                intervalField.setName2(SnpResEditFrame.getString(unscramble("")));
                intervalField.setPreferredSize(new Dimension(60, 18));
                intervalField.setRequired(true);
                intervalField.setMinimumSize(new Dimension(60, 18));
                intervalField.setMaxLength(10);
                intervalField.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return intervalField;
    }

    private ValueField deadlineField() {
        if (deadlineField == null) {
            try {
                deadlineField = new ValueField();
                deadlineField.setName(unscramble(""));
                deadlineField.setEditable2(false);
                deadlineField.setLabel(unscramble(""));
                deadlineField.setName2(SnpResEditFrame.getString(unscramble("")));
                deadlineField.setPreferredSize(new Dimension(60, 18));
                deadlineField.setRequired(true);
                deadlineField.setMinimumSize(new Dimension(60, 18));
                deadlineField.setMaxLength(10);
                deadlineField.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return deadlineField;
    }

    private ValueField cycleField() {
        if (cycleField == null) {
            try {
                cycleField = new ValueField();
                cycleField.setName(unscramble(""));
                cycleField.setEditable2(false);
                cycleField.setLabel(unscramble(""));
                cycleField.setName2(SnpResEditFrame.getString(unscramble("")));
                cycleField.setPreferredSize(new Dimension(60, 18));
                cycleField.setRequired(true);
                cycleField.setMinimumSize(new Dimension(60, 18));
                cycleField.setMaxLength(10);
                cycleField.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return cycleField;
    }

    private ValueField timeField() {
        if (timeField == null) {
            try {
                timeField = new ValueField();
                timeField.setName(unscramble(""));
                timeField.setEditable2(false);
                timeField.setLabel(unscramble(""));
                timeField.setName2(SnpResEditFrame.getString(unscramble("")));
                timeField.setPreferredSize(new Dimension(60, 18));
                timeField.setRequired(true);
                timeField.setMinimumSize(new Dimension(60, 18));
                timeField.setMaxLength(10);
                timeField.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return timeField;
    }

    private ValueField errorField() {
        if (errorField == null) {
            try {
                errorField = new ValueField();
                errorField.setName(unscramble(""));
                errorField.setEditable2(false);
                errorField.setLabel(unscramble(""));
                errorField.setName2(SnpResEditFrame.getString(unscramble("")));
                errorField.setPreferredSize(new Dimension(60, 18));
                errorField.setRequired(true);
                errorField.setMinimumSize(new Dimension(60, 18));
                errorField.setMaxLength(4);
                errorField.setValue2(getObject());
            } catch (Throwable e) {
                showError(e);
            }
        }
        return errorField;
    }

    /**
     * Installs the table's header in the scroll pane directly, because the table becomes the
     * viewport view through tableScroll() and not through JScrollPane's own constructor.
     */
    private ListenerTable variableTable() {
        if (variableTable == null) {
            try {
                variableTable = new ListenerTable();
                variableTable.setName(unscramble(""));
                tableScroll().setColumnHeaderView(variableTable.getTableHeader());
                tableScroll().getViewport().setBackingStoreEnabled(true);
                variableTable.setBounds(0, 0, 200, 200);
            } catch (Throwable e) {
                showError(e);
            }
        }
        return variableTable;
    }

    /**
     * Every error path in this frame ends here. It delegates to the inherited reportError.
     */
    private void showError(Throwable e) {
        reportError(e);
    }

    /**
     * Copies the record's optional values into the check boxes and radios, then derives the
     * enabled and required states. Each stored value that is present checks its box. When
     * AppConfig.verbose is true, many branches right away set the opposite state.
     */
    private void loadPlanState() throws Exception {
        final boolean b = AppConfig.verbose;
        final SnpPlanAgent snpPlanAgent = (SnpPlanAgent) getObject();
        if (snpPlanAgent.getSBeginDate() != null) {
            beginDateCheck().setSelected(true);
            if (b) {
                beginDateCheck().setSelected(false);
            }
        } else {
            beginDateCheck().setSelected(false);
        }
        if (snpPlanAgent.getSEndDate() != null) {
            endDateCheck().setSelected(true);
            if (b) {
                endDateCheck().setSelected(false);
            }
        } else {
            endDateCheck().setSelected(false);
        }
        // The hour range counts as set only when both the begin hour and the end hour are
        // non-null. One without the other leaves the box unchecked.
        if ((snpPlanAgent.getSBeginHour() != null) && (snpPlanAgent.getSEndHour() != null)) {
            hourRangeCheck().setSelected(true);
            if (b) {
                hourRangeCheck().setSelected(false);
            }
        } else {
            hourRangeCheck().setSelected(false);
        }
        // replaceNVL makes a null excluded-month-days value and an empty one behave the same, so
        // both leave the check and the field disabled.
        if (!SnpsStringTools.replaceNVL(snpPlanAgent.getSExDaysMonth()).equals("")) {
            exDaysMonthCheck().setSelected(true);
            exDaysMonthField().setEnabled(true);
            if (b) {
                exDaysMonthCheck().setSelected(false);
                exDaysMonthField().setEnabled(false);
            }
        } else {
            exDaysMonthCheck().setSelected(false);
            exDaysMonthField().setEnabled(false);
        }
        // A null RTime or an RTime of 1 selects radioTimeOnly. An RTime of 0 selects radioSimple
        // with the interval box cleared. Any other value, for example 5, selects radioSimple with
        // the interval box checked.
        boolean defaultTime = snpPlanAgent.getRTime().isIsNull() || (snpPlanAgent.getRTime().getLongValue() == 1L);
        if (defaultTime) {
            radioTimeOnly().setSelected(true);
        }
        if (!defaultTime || b) {
            if (snpPlanAgent.getRTime().getLongValue() == 0L) {
                radioSimple().setSelected(true);
                durIntervalCheck().setSelected(false);
                if (b) {
                    radioSimple().setSelected(true);
                    durIntervalCheck().setSelected(true);
                }
            } else {
                radioSimple().setSelected(true);
                durIntervalCheck().setSelected(true);
            }
        }
        if (snpPlanAgent.getRDurCycle().isIsNull()) {
            durCycleCheck().setSelected(false);
            if (b) {
                durCycleCheck().setSelected(true);
            }
        } else {
            durCycleCheck().setSelected(true);
        }
        // This runs after the RTime step and decides the final pair selection. For example, RTime
        // 1 with a non-null RDurInterval ends with radioSimple selected.
        if (snpPlanAgent.getRDurInterval().isIsNull()) {
            radioTimeOnly().setSelected(true);
            if (b) {
                radioSimple().setSelected(true);
            }
        } else {
            radioSimple().setSelected(true);
        }
        if (snpPlanAgent.getRDeadline().isIsNull()) {
            deadlineCheck().setSelected(false);
            if (b) {
                deadlineCheck().setSelected(true);
            }
        } else {
            deadlineCheck().setSelected(true);
        }
        // A time error of zero is treated like a missing one, so the box stays unchecked.
        if (snpPlanAgent.getRTimeError().isIsNull()
                || (snpPlanAgent.getRTimeError().getLongValue() == 0L)) {
            timeErrorCheck().setSelected(false);
            if (b) {
                timeErrorCheck().setSelected(true);
            }
        } else {
            timeErrorCheck().setSelected(true);
        }
        // Derived states are computed only after every check box has been set. The enable rules,
        // the visible card, the duration rules and the deadline rules each read boxes set above.
        updateEnabledState();
        applyCardSelection();
        updateDurationState();
        updateDeadlineState();
    }

    /**
     * Does nothing, not even the four refresh calls at the end, while isUpdating() reports true.
     */
    private void registerListeners() throws Exception {
        if (isUpdating()) {
            return;
        }
        addPropertyChangeListener(eventListener);
        weekDay3Check().addActionListener(eventListener);
        contextCombo().addItemListener(eventListener);
        weekDay2Check().addActionListener(eventListener);
        radioCycle().addActionListener(eventListener);
        weekDay1Check().addActionListener(eventListener);
        weekDay5Check().addActionListener(eventListener);
        weekDay6Check().addActionListener(eventListener);
        radioPeriodic().addActionListener(eventListener);
        radioNone().addActionListener(eventListener);
        radioDaily().addActionListener(eventListener);
        weekDay7Check().addActionListener(eventListener);
        endDateCheck().addActionListener(eventListener);
        radioMonthly().addActionListener(eventListener);
        radioFixed().addActionListener(eventListener);
        beginDateCheck().addActionListener(eventListener);
        dayCheck0().addActionListener(eventListener);
        dayCheck1().addActionListener(eventListener);
        dayCheck2().addActionListener(eventListener);
        dayCheck3().addActionListener(eventListener);
        dayCheck4().addActionListener(eventListener);
        dayCheck5().addActionListener(eventListener);
        dayCheck6().addActionListener(eventListener);
        radioWeekly().addActionListener(eventListener);
        radioCustom().addActionListener(eventListener);
        weekDay4Check().addActionListener(eventListener);
        radioYearly().addActionListener(eventListener);
        deadlineCheck().addActionListener(eventListener);
        radioTimeOnly().addActionListener(eventListener);
        durIntervalCheck().addActionListener(eventListener);
        timeErrorCheck().addActionListener(eventListener);
        radioSimple().addActionListener(eventListener);
        durCycleCheck().addActionListener(eventListener);
        // The order matters: refreshContext must store activePanel before refreshCards adds
        // cardPanel to it. The two tab refreshes follow after that.
        refreshContext();
        refreshCards();
        refreshDays();
        refreshDetails();
    }

    /**
     * The two blocks have separate try statements, so a failure while sizing the frame or
     * registering listeners does not stop the content from loading.
     */
    private void buildUi() {
        try {
            setName(unscramble(""));
            setPreferredSize(new Dimension(720, 550));
            setSize(720, 625);
            setMinimumSize(new Dimension(720, 550));
            registerListeners();
        } catch (Throwable error) {
            showError(error);
        }
        try {
            clearFormRows();
            loadContent();
            scheduleTab().setEnabled(!isReadOnly());
            intervalTab().setEnabled(!isReadOnly());
            repeatTab().setEnabled(!isReadOnly());
            // loadPlanState must run after loadContent, because it reads values from the record
            // into the controls.
            loadPlanState();
            // Apply starts enabled for every record state except 1.
            setApplyEnabled(((DwgObject) getObject()).getCurrentState() != 1);
            setupVariableTable();
            // Re-syncs the excluded month days field with its check box after loadPlanState. When
            // AppConfig.verbose is true the field is disabled again.
            if (exDaysMonthCheck().isSelected()) {
                exDaysMonthField().setEnabled(true);
                if (AppConfig.verbose) {
                    exDaysMonthField().setEnabled(false);
                }
            } else {
                exDaysMonthField().setEnabled(false);
            }
            // Runs last, so its enabling of the day boxes is not undone by the earlier
            // updateEnabledState in loadPlanState.
            loadExDaysWeek();
        } catch (Throwable error) {
            showError(error);
        }
    }

    /**
     * Shared binding sequence, also used by loadMonthChoices and loadMonthDayChoices: bind the
     * record, set the items, set the label, prepare, initialize, and pass the read-only flag to
     * setEditable2. An exception at any step is shown and skips the remaining steps.
     */
    private void loadDayChoices(BoundComboBox targetCombo) {
        SnpPlanAgent snpPlanAgent = (SnpPlanAgent) getObject();
        try {
            targetCombo.setValue2(snpPlanAgent);
            targetCombo.setItems(planAgentGBO().getDays());
            targetCombo.setLabel(unscramble(""));
            targetCombo.prepare();
            targetCombo.initialize();
            targetCombo.setEditable2(isReadOnly());
        } catch (Exception error) {
            showError(error);
        }
    }

    private void loadMonthChoices(BoundComboBox targetCombo) {
        SnpPlanAgent snpPlanAgent = (SnpPlanAgent) getObject();
        try {
            targetCombo.setValue2(snpPlanAgent);
            targetCombo.setItems(planAgentGBO().getMonths());
            targetCombo.setLabel(unscramble(""));
            targetCombo.prepare();
            targetCombo.initialize();
            targetCombo.setEditable2(isReadOnly());
        } catch (Exception error) {
            showError(error);
        }
    }

    private void loadMonthDayChoices(BoundComboBox targetCombo) {
        SnpPlanAgent snpPlanAgent = (SnpPlanAgent) getObject();
        try {
            targetCombo.setValue2(snpPlanAgent);
            targetCombo.setItems(planAgentGBO().getMonthDays());
            targetCombo.setLabel(unscramble(""));
            targetCombo.prepare();
            targetCombo.initialize();
            targetCombo.setEditable2(isReadOnly());
        } catch (Exception error) {
            showError(error);
        }
    }

    /**
     * When the stored value is null or empty, all seven day boxes are cleared and disabled and the
     * method returns, unless AppConfig.verbose is true. Otherwise the character at position n
     * selects dayCheck n when it is '1'. For example, a value of 1000001 checks dayCheck0 and
     * dayCheck6. The value needs at least seven characters, or charAt throws and buildUi reports
     * the error.
     */
    private void loadExDaysWeek() throws SecurityAccessException {
        String exDaysWeek = ((SnpPlanAgent) getObject()).getSExDaysWeek();
        if (SnpsStringTools.replaceNVL(exDaysWeek).equals("")) {
            exDaysWeekCheck().setSelected(false);
            dayCheck0().setSelected(false);
            dayCheck1().setSelected(false);
            dayCheck2().setSelected(false);
            dayCheck3().setSelected(false);
            dayCheck4().setSelected(false);
            dayCheck5().setSelected(false);
            dayCheck6().setSelected(false);
            dayCheck0().setEnabled(false);
            dayCheck1().setEnabled(false);
            dayCheck2().setEnabled(false);
            dayCheck3().setEnabled(false);
            dayCheck4().setEnabled(false);
            dayCheck5().setEnabled(false);
            dayCheck6().setEnabled(false);
            if (!AppConfig.verbose) {
                return;
            }
        }
        exDaysWeekCheck().setSelected(true);
        dayCheck0().setSelected(exDaysWeek.charAt(0) == '1');
        dayCheck1().setSelected(exDaysWeek.charAt(1) == '1');
        dayCheck2().setSelected(exDaysWeek.charAt(2) == '1');
        dayCheck3().setSelected(exDaysWeek.charAt(3) == '1');
        dayCheck4().setSelected(exDaysWeek.charAt(4) == '1');
        dayCheck5().setSelected(exDaysWeek.charAt(5) == '1');
        dayCheck6().setSelected(exDaysWeek.charAt(6) == '1');
        dayCheck0().setEnabled(true);
        dayCheck1().setEnabled(true);
        dayCheck2().setEnabled(true);
        dayCheck3().setEnabled(true);
        dayCheck4().setEnabled(true);
        dayCheck5().setEnabled(true);
        dayCheck6().setEnabled(true);
    }

    /**
     * Clears all seven weekday boxes first, so the result depends only on the stored list. Numbers
     * outside 1 to 7 are ignored and repeated numbers do no harm. If reading the list fails, the
     * boxes stay cleared and the error is shown.
     */
    private void loadWeekDays() {
        SnpPlanAgent snpPlanAgent = (SnpPlanAgent) getObject();
        weekDay2Check().setSelected(false);
        weekDay3Check().setSelected(false);
        weekDay4Check().setSelected(false);
        weekDay5Check().setSelected(false);
        weekDay6Check().setSelected(false);
        weekDay7Check().setSelected(false);
        weekDay1Check().setSelected(false);
        try {
            Iterator iterator = snpPlanAgent.getWeekDaysLst().iterator();
            while (iterator.hasNext()) {
                String weekDay = (String) iterator.next();
                if (weekDay.equals(String.valueOf(2))) {
                    weekDay2Check().setSelected(true);
                }
                if (weekDay.equals(String.valueOf(3))) {
                    weekDay3Check().setSelected(true);
                }
                if (weekDay.equals(String.valueOf(4))) {
                    weekDay4Check().setSelected(true);
                }
                if (weekDay.equals(String.valueOf(5))) {
                    weekDay5Check().setSelected(true);
                }
                if (weekDay.equals(String.valueOf(6))) {
                    weekDay6Check().setSelected(true);
                }
                if (weekDay.equals(String.valueOf(7))) {
                    weekDay7Check().setSelected(true);
                }
                if (weekDay.equals(String.valueOf(1))) {
                    weekDay1Check().setSelected(true);
                }
            }
        } catch (SecurityAccessException error) {
            showError(error);
        }
    }

    /**
     * The new id comes from getNextId and is set before the excluded weekday string is stored and
     * before insert() writes the row.
     */
    protected void insertObject() throws Exception {
        SnpPlanAgent snpPlanAgent = (SnpPlanAgent) getObject();
        snpPlanAgent.setIPlanAgent(snpPlanAgent.getNextId());
        saveExDaysWeek();
        if (!radioFixed().isSelected() && !radioMonthly().isSelected() && !radioDaily().isSelected()
                && !radioWeekly().isSelected() && !radioYearly().isSelected()) {
            radioCustom().isSelected();
        }
        snpPlanAgent.insert();
    }

    /**
     * Builds the excluded weekday value only when radioCycle and exDaysWeekCheck are both
     * selected. It appends one literal per day, in dayCheck0 to dayCheck6 order, the same order
     * loadExDaysWeek reads back, and picks each literal from the box's state. In every other case
     * the stored value becomes null.
     */
    private void saveExDaysWeek() throws SecurityAccessException {
        final boolean b = AppConfig.verbose;
        if (radioCycle().isSelected() && exDaysWeekCheck().isSelected()) {
            String currentValue = "";
            if (dayCheck0().isSelected()) {
                currentValue = currentValue + "";
                if (b) {
                    currentValue = currentValue + "";
                }
            } else {
                currentValue = currentValue + "";
            }
            if (dayCheck1().isSelected()) {
                currentValue = currentValue + "";
                if (b) {
                    currentValue = currentValue + "";
                }
            } else {
                currentValue = currentValue + "";
            }
            if (dayCheck2().isSelected()) {
                currentValue = currentValue + "";
                if (b) {
                    currentValue = currentValue + "";
                }
            } else {
                currentValue = currentValue + "";
            }
            if (dayCheck3().isSelected()) {
                currentValue = currentValue + "";
                if (b) {
                    currentValue = currentValue + "";
                }
            } else {
                currentValue = currentValue + "";
            }
            if (dayCheck4().isSelected()) {
                currentValue = currentValue + "";
                if (b) {
                    currentValue = currentValue + "";
                }
            } else {
                currentValue = currentValue + "";
            }
            if (dayCheck5().isSelected()) {
                currentValue = currentValue + "";
                if (b) {
                    currentValue = currentValue + "";
                }
            } else {
                currentValue = currentValue + "";
            }
            if (dayCheck6().isSelected()) {
                currentValue = currentValue + "";
                if (b) {
                    currentValue = currentValue + "";
                }
            } else {
                currentValue = currentValue + "";
            }
            ((SnpPlanAgent) getObject()).setSExDaysWeek(currentValue);
            // Returns after storing the built value, so the null assignment below runs only when
            // nothing was built or when AppConfig.verbose is true.
            if (!b) {
                return;
            }
        }
        ((SnpPlanAgent) getObject()).setSExDaysWeek(null);
    }

    public static void main(String[] args) {
    }

    /**
     * With radioCycle selected, the cycle-only options are enabled, and the seven day boxes follow
     * exDaysWeekCheck. Otherwise everything is disabled, including exDaysMonthField, which the
     * enabled branch leaves to its own check box.
     */
    void updateEnabledState() {
        if (radioCycle().isSelected()) {
            beginDateCheck().setEnabled(true);
            endDateCheck().setEnabled(true);
            fromDateField().setEnabled(true);
            toDateField().setEnabled(true);
            exDaysMonthCheck().setEnabled(true);
            exDaysWeekCheck().setEnabled(true);
            setWeekDaysEnabled(exDaysWeekCheck().isSelected());
            hourRangeCheck().setEnabled(true);
            setComponentsEnabled(true);
            if (!AppConfig.verbose) {
                return;
            }
        }
        beginDateCheck().setEnabled(false);
        endDateCheck().setEnabled(false);
        fromDateField().setEnabled(false);
        toDateField().setEnabled(false);
        exDaysMonthCheck().setEnabled(false);
        exDaysMonthField().setEnabled(false);
        exDaysWeekCheck().setEnabled(false);
        setWeekDaysEnabled(false);
        hourRangeCheck().setEnabled(false);
        setComponentsEnabled(false);
    }

    /**
     * Enables or disables the seven excluded weekday boxes together. Their selected state is not
     * changed.
     */
    void setWeekDaysEnabled(boolean enabled) {
        dayCheck0().setEnabled(enabled);
        dayCheck1().setEnabled(enabled);
        dayCheck2().setEnabled(enabled);
        dayCheck3().setEnabled(enabled);
        dayCheck4().setEnabled(enabled);
        dayCheck5().setEnabled(enabled);
        dayCheck6().setEnabled(enabled);
    }

    /**
     * Changes only the direct children of rangeRowPanel: the two labels and the start and end hour
     * fields.
     */
    private void setComponentsEnabled(boolean enabled) {
        Component[] components = rangeRowPanel().getComponents();
        for (int i = 0; i < components.length; i++) {
            components[i].setEnabled(enabled);
        }
    }

    /**
     * A checked timeErrorCheck calls setEditable2(false) on timeField and makes it required. An
     * unchecked box reverses both. deadlineCheck handles errorField and periodUnitCombo in the
     * same way, and with AppConfig.verbose true the second pair always takes the unchecked
     * settings.
     */
    private void updateDurationState() {
        final boolean b = AppConfig.verbose;
        if (timeErrorCheck().isSelected()) {
            timeField().setEditable2(false);
            timeField().setRequired(true);
            if (b) {
                timeField().setEditable2(true);
                timeField().setRequired(false);
            }
        } else {
            timeField().setEditable2(true);
            timeField().setRequired(false);
        }
        if (deadlineCheck().isSelected()) {
            errorField().setEditable2(false);
            periodUnitCombo().setEditable2(false);
            errorField().setRequired(true);
            periodUnitCombo().setRequired(true);
            if (!b) {
                return;
            }
        }
        errorField().setEditable2(true);
        periodUnitCombo().setEditable2(true);
        errorField().setRequired(false);
        periodUnitCombo().setRequired(false);
    }

    /**
     * With radioTimeOnly selected, both duration boxes and the deadline label are disabled and no
     * duration field is required. Otherwise durIntervalCheck controls cycleField, durCycleCheck
     * controls deadlineField and unitCombo, and intervalField and durationCombo are always
     * required. For example, with the interval box checked and the cycle box cleared, cycleField
     * is required and deadlineField is not.
     */
    private void updateDeadlineState() {
        if (radioTimeOnly().isSelected()) {
            durIntervalCheck().setEnabled(false);
            cycleField().setEditable2(true);
            cycleField().setRequired(false);
            durCycleCheck().setEnabled(false);
            deadlineField().setEditable2(true);
            unitCombo().setEditable2(true);
            deadlineField().setRequired(false);
            unitCombo().setRequired(false);
            deadlineLabel().setEnabled(false);
            intervalField().setEditable2(true);
            durationCombo().setEditable2(true);
            intervalField().setRequired(false);
            durationCombo().setRequired(false);
            if (!AppConfig.verbose) {
                return;
            }
        }
        durIntervalCheck().setEnabled(true);
        boolean intervalSelected = durIntervalCheck().isSelected();
        cycleField().setEditable2(!intervalSelected);
        cycleField().setRequired(intervalSelected);
        durCycleCheck().setEnabled(true);
        boolean cycleSelected = durCycleCheck().isSelected();
        deadlineField().setEditable2(!cycleSelected);
        unitCombo().setEditable2(!cycleSelected);
        deadlineField().setRequired(cycleSelected);
        unitCombo().setRequired(cycleSelected);
        deadlineLabel().setEnabled(true);
        intervalField().setEditable2(false);
        durationCombo().setEditable2(false);
        intervalField().setRequired(true);
        durationCombo().setRequired(true);
    }

    /**
     * Rebuilds through the base class and then runs buildUi again. The lazily created controls are
     * not reset, so the existing instances are reloaded and listeners are registered again unless
     * isUpdating() reports true.
     */
    protected void rebuild() {
        super.rebuild();
        buildUi();
    }

    /**
     * Stores the panel only when it differs from the current one. Nothing is added to any
     * container here.
     */
    private void setActivePanel(JPanel panel) {
        if (this.activePanel != panel) {
            try {
                this.activePanel = panel;
            } catch (Throwable error) {
                showError(error);
            }
        }
    }

    /**
     * Only direct children that implement FormComponent are changed. Fields nested in inner
     * panels, such as the weekday grid inside weekPanel, are not reached.
     */
    private void setRequiredFlags(Container container, boolean targetState) {
        int componentCount = container.getComponentCount();
        for (int i = 0; i < componentCount; i++) {
            Component comp = container.getComponent(i);
            if (comp instanceof FormComponent) {
                ((FormComponent) comp).setRequired(targetState);
            }
        }
    }

    /**
     * Adds the panel as a tab only when it is not the one recorded last, so repeated refreshDays
     * calls with the same panel add it once. A null panel when nothing is recorded yet also counts
     * as unchanged.
     */
    private void updateViewPanel(JPanel panel) {
        if (this.viewPanel != panel) {
            try {
                this.viewPanel = panel;
                addMainTab(this.viewPanel);
            } catch (Throwable error) {
                showError(error);
            }
        }
    }

    /**
     * Same idea as updateViewPanel, but for the detail tab added through addSecondaryTab.
     */
    private void updateDetailPanel(JPanel panel) {
        if (detailPanel != panel) {
            try {
                detailPanel = panel;
                addSecondaryTab(detailPanel);
            } catch (Throwable error) {
                showError(error);
            }
        }
    }

    /**
     * Adds the card panel to activePanel once for each distinct panel.
     */
    private void updateSelectPanel(JPanel panel) {
        if (this.selectPanel != panel) {
            try {
                this.selectPanel = panel;
                addToActivePanel(this.selectPanel);
            } catch (Throwable error) {
                showError(error);
            }
        }
    }

    /**
     * JComboBox updates its model before it fires DESELECTED for the old item, so getSelectedItem
     * here already returns the newly chosen entry. A null selection and the combo's null
     * placeholder label are ignored.
     */
    public void onContextSelected(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.DESELECTED && contextCombo().getSelectedItem() != null
                && !contextCombo().getSelectedItem().toString().equals(BoundComboBox.nullLabel)) {
            try {
                String contextCode = (String) contextCombo().getSelectedItem();
                // translate the displayed name into the context code
                for (int i = 0; i < getContextPairs().size(); i++) {
                    SnpsStringPair pair = (SnpsStringPair) getContextPairs().get(i);
                    if (pair.getName().equals(contextCode)) {
                        contextCode = pair.getValue();
                        break;
                    }
                }
                // The variables are re-evaluated only when the code differs from the stored one
                // and selectConnectionItem agrees. Errors from that step appear in an error
                // dialog, and other errors go through reportError.
                if (!contextCode.equals(((SnpPlanAgent) getObject()).getContextCode())
                        && ObjectVersionEditFrame.selectConnectionItem(this, event,
                        ((DwgObject) getObject()).getSecurityConnection(), ((DwgObject) getObject()).getSecurityToken())) {
                    try {
                        applyContextToVars(contextCode);
                    } catch (Exception e) {
                        ErrorDialogs.showError(e, this, e.getMessage());
                    }
                }
            } catch (Exception e) {
                reportError(e);
            }
        }
    }

    /**
     * A record without a context code gets the security manager's current context, or the
     * repository's default context when there is no current one. Then the scenario label and all
     * combo lists are filled and the weekday boxes are loaded.
     */
    protected void beforeLoad() throws Exception {
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame.getString(unscramble("")));
        }
        final SnpPlanAgent snpPlanAgent = (SnpPlanAgent) getObject();
        if (SnpsStringTools.replaceNVL(snpPlanAgent.getContextCode()).length() == 0) {
            GeneratedSnpContext snpContext = ((DefaultDwgSecurityManager) snpPlanAgent
                    .getSecurityToken()).getCurrentContext();
            if (snpContext != null) {
                snpPlanAgent.setContextCode(snpContext.getContextCode());
                if (AppConfig.verbose) {
                    snpPlanAgent.setContextCode(SnpContext.getDefaultContext(
                            snpPlanAgent.getRepositoryConnection(), snpPlanAgent.getSecurityConnection(),
                            snpPlanAgent.getSecurityToken()).getContextCode());
                }
            } else {
                snpPlanAgent.setContextCode(SnpContext.getDefaultContext(
                        snpPlanAgent.getRepositoryConnection(), snpPlanAgent.getSecurityConnection(),
                        snpPlanAgent.getSecurityToken()).getContextCode());
            }
        }
        scenNameLabel().setText(
                snpPlanAgent.getScenName() + unscramble("") + snpPlanAgent.getScenVersion());
        contextCombo().setItems(getContextPairs());
        periodCombo().setItems(buildIndexChoices());
        final Vector lagentPairs = buildLagentChoices();
        // A dialog is constructed when no logical agent exists. The combo is still filled, so the
        // form stays usable with an empty agent list.
        if (lagentPairs.isEmpty()) {
            new KeyDismissDialog(this, 0, SnpResEditFrame.getString(unscramble("")),
                    SnpResEditFrame.getString(unscramble("")), 0);
        }
        lagentCombo().setItems(buildLagentChoices());
        unitCombo().setItems(planAgentGBO().getUnits());
        durationCombo().setItems(planAgentGBO().getUnits());
        periodUnitCombo().setItems(planAgentGBO().getUnits());
        normalizeSelections();
        // A record that has never been saved has a null plan id. Giving it RTime 1 means
        // loadPlanState selects radioTimeOnly for it.
        if (snpPlanAgent.getIPlanAgent().isIsNull()) {
            snpPlanAgent.setRTime(new DbInt(1L));
        }
        loadWeekDays();
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame.getString(unscramble("")));
        }
    }

    /**
     * The title is a resource prefix followed by the context code, or a fallback text when the
     * code is null. Any exception is ignored, so the previous title stays.
     */
    protected void setDefaultTitle() {
        StringBuffer str = new StringBuffer();
        try {
            str.append(SnpResEditFrame.getString(unscramble("")) + " ");
            if (((SnpPlanAgent) getObject()).getContextCode() != null) {
                str.append(((SnpPlanAgent) getObject()).getContextCode());
                if (AppConfig.verbose) {
                    str.append(SnpResEditFrame.getString(unscramble("")));
                }
            } else {
                str.append(SnpResEditFrame.getString(unscramble("")));
            }
            setTitle(str.toString());
        } catch (Exception error) {
        }
    }

    /**
     * A missing or empty StatPlan selects radioNone and stores a default value. A missing or empty
     * SType selects radioFixed, stores a default and calls applyCardSelection so the fixed card is
     * shown.
     */
    public void normalizeSelections() {
        try {
            if ((((SnpPlanAgent) getObject()).getStatPlan() == null)
                    || ((SnpPlanAgent) getObject()).getStatPlan().equals("")) {
                radioNone().setSelected(true);
                ((SnpPlanAgent) getObject()).setStatPlan("");
            }
            if ((((SnpPlanAgent) getObject()).getSType() == null)
                    || ((SnpPlanAgent) getObject()).getSType().equals("")) {
                radioFixed().setSelected(true);
                ((SnpPlanAgent) getObject()).setSType("");
                applyCardSelection();
            }
        } catch (Exception error) {
            showError(error);
        }
    }

    /**
     * Enables Apply and re-applies the deadline rules, then clears text that no longer applies.
     * With radioTimeOnly selected, cycleField is emptied and both duration boxes are unchecked.
     * Otherwise cycleField is emptied when the interval box is unchecked, and deadlineField when
     * the cycle box is unchecked.
     */
    public void refreshRange() throws Exception {
        setApplyEnabled(true);
        updateDeadlineState();
        if (radioTimeOnly().isSelected()) {
            cycleField().setText("");
            durIntervalCheck().setSelected(false);
            durCycleCheck().setSelected(false);
            if (!AppConfig.verbose) {
                return;
            }
        }
        if (!durIntervalCheck().isSelected()) {
            cycleField().setText("");
        }
        if (!durCycleCheck().isSelected()) {
            deadlineField().setText("");
        }
    }

    public void saveObject() throws SecurityAccessException, SQLException, ClassCastException, Exception {
        final boolean b = AppConfig.verbose;
        final SnpPlanAgent snpPlanAgent = (SnpPlanAgent) getObject();
        if (!radioFixed().isSelected() && !radioMonthly().isSelected() && !radioDaily().isSelected()
                && !radioWeekly().isSelected() && !radioYearly().isSelected()) {
            radioCustom().isSelected();
        }
        // Excluded month days are dropped unless radioCycle is selected. With radioCycle selected
        // and the field blank, the stored value is left as it was.
        boolean cycleSelected = radioCycle().isSelected();
        if (!cycleSelected) {
            snpPlanAgent.setSExDaysMonth(null);
        }
        if (cycleSelected || b) {
            if (!SnpsStringTools.replaceNVL(exDaysMonthField().getText()).equals("")) {
                snpPlanAgent.setSExDaysMonth(exDaysMonthField().getText());
            }
        }
        saveExDaysWeek();
        // The date and hour blocks run only after applyEditState has set the flags. reload() pulls
        // the chooser's current value before getDate is read.
        if (beginDateEdited) {
            if (beginDateCheck().isSelected() && radioCycle().isSelected()) {
                fromDateField().reload();
                snpPlanAgent.setSBeginDate(new Timestamp(fromDateField().getDate().getTime()));
                if (b) {
                    snpPlanAgent.setSBeginDate(null);
                }
            } else {
                snpPlanAgent.setSBeginDate(null);
            }
        }
        if (endDateEdited) {
            if (endDateCheck().isSelected() && radioCycle().isSelected()) {
                toDateField().reload();
                snpPlanAgent.setSEndDate(new Timestamp(toDateField().getDate().getTime()));
                if (b) {
                    snpPlanAgent.setSEndDate(null);
                }
            } else {
                snpPlanAgent.setSEndDate(null);
            }
        }
        if (hourEdited) {
            if (hourRangeCheck().isSelected() && radioCycle().isSelected()) {
                // Both hour fields are cast to Date and turned into Timestamps, so each must hold
                // a Date while the range box is checked.
                snpPlanAgent.setSBeginHour(new Timestamp(((Date) startHourField().getValue()).getTime()));
                snpPlanAgent.setSEndHour(new Timestamp(((Date) endHourField().getValue()).getTime()));
                if (b) {
                    snpPlanAgent.setSBeginHour(null);
                    snpPlanAgent.setSEndHour(null);
                }
            } else {
                snpPlanAgent.setSBeginHour(null);
                snpPlanAgent.setSEndHour(null);
            }
        }
        // The range is checked after the in-memory record has already been changed but before
        // anything is saved. For example, an end date one day before the begin date throws with a
        // localized message.
        if ((snpPlanAgent.getSBeginDate() != null) && (snpPlanAgent.getSEndDate() != null)
                && snpPlanAgent.getSEndDate().before(snpPlanAgent.getSBeginDate())) {
            throw new SnpsSimpleMessageException(SnpResEditFrame.getString(unscramble("")));
        }
        if (!radioTimeOnly().isSelected()) {
            durIntervalCheck().isSelected();
        }
        // An option that is not in use has its stored value replaced with DbInt(0L, true).
        // Time-only mode clears both the cycle and the interval value.
        if (radioTimeOnly().isSelected() || !durCycleCheck().isSelected()) {
            snpPlanAgent.setRDurCycle(new DbInt(0L, true));
        }
        if (radioTimeOnly().isSelected()) {
            snpPlanAgent.setRDurInterval(new DbInt(0L, true));
        }
        if (!deadlineCheck().isSelected()) {
            snpPlanAgent.setRDeadline(new DbInt(0L, true));
        }
        if (!timeErrorCheck().isSelected()) {
            snpPlanAgent.setRTimeError(new DbInt(0L, true));
        }
        // Only the weekly run type writes the weekday list from the check boxes. The other run
        // types leave the stored list unchanged.
        if (radioWeekly().isSelected()) {
            snpPlanAgent.setWeekDaysLst(selectedWeekDays());
        }
        // Variable rows are written after super.saveObject, and new rows copy getIPlanAgent() at
        // that point. For each table item: an existing row whose item is editable is deleted; an
        // existing row whose item is not editable gets the new value and is updated; a
        // non-editable item without a row gets a new row with name, value and data type.
        super.saveObject();
        for (int i = 0; i < variableModel.size(); i++) {
            VariableItem itemValue = (VariableItem) variableModel.getElementAt(i);
            SnpVarPlanAgent snpVarPlanAgent = ((SnpPlanAgent) getObject()).getVarPlanAgent(itemValue.getName());
            if (snpVarPlanAgent != null) {
                if (itemValue.isEditable()) {
                    snpVarPlanAgent.delete();
                } else {
                    snpVarPlanAgent.setVarValue(itemValue.getDefaultValue().getValue());
                    snpVarPlanAgent.update();
                }
            } else if (!itemValue.isEditable()) {
                SnpVarPlanAgent newVarPlanAgent = new SnpVarPlanAgent(((SnpPlanAgent) getObject()).getSecurityToken());
                newVarPlanAgent.setSecurityConnection(((SnpPlanAgent) getObject()).getSecurityConnection());
                newVarPlanAgent.setRepositoryConnection(((SnpPlanAgent) getObject()).getRepositoryConnection());
                newVarPlanAgent.setIPlanAgent(((SnpPlanAgent) getObject()).getIPlanAgent());
                newVarPlanAgent.setVarName(itemValue.getName());
                newVarPlanAgent.setVarValue(itemValue.getDefaultValue().getValue());
                newVarPlanAgent.setVarDataType(itemValue.getDefaultValue().getName());
                newVarPlanAgent.insert();
            }
        }
    }

    /**
     * Has no try/catch. Its action opens a DateChooseAction bound to this frame.
     */
    private JButton browseButton() {
        if (browseButton == null) {
            browseButton = new JButton();
            browseButton.setMaximumSize(new Dimension(43, 26));
            browseButton.setMinimumSize(new Dimension(20, 20));
            browseButton.setPreferredSize(new Dimension(20, 20));
            browseButton.setText(unscramble(""));
            browseButton.addActionListener(new DateChooseAction(this));
        }
        return browseButton;
    }

    /**
     * The spacer getters return empty panels that soak up the weighted extra space in their cards.
     */
    private JPanel spacerA() {
        if (spacerA == null) {
            spacerA = new JPanel();
        }
        return spacerA;
    }

    private JPanel spacerB() {
        if (spacerB == null) {
            spacerB = new JPanel();
        }
        return spacerB;
    }

    private JPanel spacerC() {
        if (spacerC == null) {
            spacerC = new JPanel();
        }
        return spacerC;
    }

    private JPanel spacerD() {
        if (spacerD == null) {
            spacerD = new JPanel();
        }
        return spacerD;
    }

    private JPanel spacerE() {
        if (spacerE == null) {
            spacerE = new JPanel();
        }
        return spacerE;
    }

    /**
     * Builds the variable list only when the scenario's prompt parameter is not blank; otherwise
     * the list is empty. Scenario variables are keyed by name, and a stored plan value replaces an
     * entry only when that name already comes from the scenario. The result follows HashMap
     * iteration order, not scenario order.
     */
    private DefaultListModel buildVariableModel(SnpPlanAgent p) throws SecurityAccessException {
        try {
            DefaultListModel result = new DefaultListModel();
            SnpScen scen = (SnpScen) p.getLinkPlanAgentScen().getInstance();
            if (!SnpsStringTools.replaceNVL(scen.getIndPromptParam()).equals("")) {
                // one entry per variable name, plan values override scenario values
                Map varMap = new HashMap();
                boolean promptFlagged = SnpsStringTools.replaceNVL(scen.getIndPromptParam()).equals("");
                Iterator scenIterator = scen.getLinkScenVarScen().getInstanceLst().iterator();
                while (scenIterator.hasNext()) {
                    SnpVarScen varScen = (SnpVarScen) scenIterator.next();
                    if (promptFlagged && !SnpsStringTools.isTrue(varScen.getVarParam())) {
                        continue;
                    }
                    varMap.put(varScen.getVarName(), VariableFactory.createScenVariable(varScen, p.getContextCode()));
                }
                Iterator planIterator = ((List) p.getLinkPlanAgentVarPlanAgent().getInstanceLst()).iterator();
                while (planIterator.hasNext()) {
                    SnpVarPlanAgent varAgent = (SnpVarPlanAgent) planIterator.next();
                    if (varMap.containsKey(varAgent.getVarName())) {
                        varMap.put(varAgent.getVarName(), VariableFactory.createPlanVariable(varAgent, p.getContextCode()));
                    }
                }
                Iterator valueIterator = varMap.values().iterator();
                while (valueIterator.hasNext()) {
                    result.addElement(valueIterator.next());
                }
            }
            return result;
        } catch (SecurityAccessException error) {
            throw error;
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Recomputes every item's value for the given context from the scenario variable of the same
     * name. Assertions.check fails when the scenario no longer has that variable. Writing the item
     * back makes DefaultListModel fire a contents-changed event for that index.
     */
    private void applyContextToVars(String contextCode) throws SecurityAccessException {
        try {
            SnpScen snpScen = (SnpScen) ((SnpPlanAgent) getObject()).getLinkPlanAgentScen().getInstance();
            for (int i = 0; i < variableModel.getSize(); i++) {
                VariableItem item = (VariableItem) variableModel.getElementAt(i);
                SnpVarScen varScen = snpScen.getVarScen(item.getDescriptor().getName());
                Assertions.check(varScen != null, unscramble("") + item.getDescriptor().getName());
                item.setValue(VariableFactory.createValue(varScen, contextCode));
                variableModel.setElementAt(item, i);
            }
        } catch (SecurityAccessException error) {
            throw error;
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Builds the model from the record, wraps it in ItemTableModel and registers this frame for
     * edit-stop events. Then it installs the renderers and the editor, keyed by classes looked up
     * once and kept in the static caches. The table is disabled in read-only mode.
     */
    private void setupVariableTable() throws SecurityAccessException {
        variableModel = buildVariableModel((SnpPlanAgent) getObject());
        variableTable().setEnabled(!isReadOnly());
        variableTable().setModel(new ItemTableModel(this, variableModel));
        variableTable().addEditStopListener(this);
        JTable table = variableTable();
        Class rendererType = cachedTypeB;
        if (rendererType == null) {
            try {
                rendererType = Class.forName(unscramble(""));
            } catch (ClassNotFoundException error) {
                throw new NoClassDefFoundError(error.getMessage());
            }
            cachedTypeB = rendererType;
        }
        table.setDefaultRenderer(rendererType, new ToolTipCellRenderer(this));
        JTable statusTable = variableTable();
        Class statusType = cachedTypeC;
        if (statusType == null) {
            try {
                statusType = Class.forName(unscramble(""));
            } catch (ClassNotFoundException error) {
                throw new NoClassDefFoundError(error.getMessage());
            }
            cachedTypeC = statusType;
        }
        statusTable.setDefaultRenderer(statusType, new StatusCellRenderer(this));
        // The editor is registered for the class held in cachedTypeC, so it shares its key with
        // the status renderer.
        JTable editorTable = variableTable();
        Class editorType = cachedTypeC;
        if (editorType == null) {
            try {
                editorType = Class.forName(unscramble(""));
            } catch (ClassNotFoundException error) {
                throw new NoClassDefFoundError(error.getMessage());
            }
            cachedTypeC = editorType;
        }
        editorTable.setDefaultEditor(editorType, new TypedComponentCellEditor());
    }

    /**
     * The DateComponent getters bind to the record and start with setEditable2(false). Their
     * values are re-read by applyCardSelection through refresh().
     */
    private DateComponent cycleStartField() {
        if (cycleStartField == null) {
            cycleStartField = new DateComponent();
            cycleStartField.setValue2(getObject());
            cycleStartField.setEditable2(false);
            cycleStartField.setLabel(unscramble(""));
            cycleStartField.setName2(unscramble(""));
        }
        return cycleStartField;
    }

    private DateComponent cycleEndField() {
        if (cycleEndField == null) {
            cycleEndField = new DateComponent();
            cycleEndField.setValue2(getObject());
            cycleEndField.setEditable2(false);
            cycleEndField.setLabel(unscramble(""));
            cycleEndField.setName2(unscramble(""));
        }
        return cycleEndField;
    }

    private DateComponent graceField() {
        if (graceField == null) {
            graceField = new DateComponent();
            graceField.setValue2(getObject());
            graceField.setEditable2(false);
            graceField.setLabel(unscramble(""));
            graceField.setName2(unscramble(""));
        }
        return graceField;
    }

    DateComponent durationStartField() {
        if (durationStartField == null) {
            durationStartField = new DateComponent();
            durationStartField.setValue2(getObject());
            durationStartField.setEditable2(false);
            durationStartField.setLabel(unscramble(""));
            durationStartField.setName2(unscramble(""));
        }
        return durationStartField;
    }

    private DateComponent durationEndField() {
        if (durationEndField == null) {
            durationEndField = new DateComponent();
            durationEndField.setValue2(getObject());
            durationEndField.setEditable2(false);
            durationEndField.setLabel(unscramble(""));
            durationEndField.setName2(unscramble(""));
        }
        return durationEndField;
    }

    /**
     * Unlike the other date components, this one is built with a string argument passed to its
     * constructor.
     */
    private DateComponent exValueField() {
        if (exValueField == null) {
            exValueField = new DateComponent(unscramble(""));
            exValueField.setValue2(getObject());
            exValueField.setEditable2(false);
            exValueField.setLabel(unscramble(""));
            exValueField.setName2(unscramble(""));
        }
        return exValueField;
    }

    /**
     * Package-private and required. applyCardSelection calls validateField on it after every card
     * change.
     */
    DateComboBox2 periodDateCombo() {
        if (periodDateCombo == null) {
            periodDateCombo = new DateComboBox2();
            periodDateCombo.setPreferredSize(new Dimension(100, 20));
            periodDateCombo.setValue2(getObject());
            periodDateCombo.setEditable2(false);
            periodDateCombo.setLabel(unscramble(""));
            periodDateCombo.setRequired(true);
            periodDateCombo.setName2(SnpResEditFrame.getString(unscramble("")));
        }
        return periodDateCombo;
    }

    private JPanel spacerF() {
        if (spacerF == null) {
            spacerF = new JPanel();
        }
        return spacerF;
    }

    /**
     * Left-aligned FlowLayout with no vertical gap, so the chooser's parts fit in one row of
     * optionsPanel. toDateField uses the same layout.
     */
    private DateChooserField fromDateField() {
        if (fromDateField == null) {
            FlowLayout flowLayout = new FlowLayout();
            flowLayout.setHgap(4);
            flowLayout.setAlignment(FlowLayout.LEFT);
            flowLayout.setVgap(0);
            fromDateField = new DateChooserField();
            fromDateField.setLayout(flowLayout);
            fromDateField.setValue2(getObject());
            fromDateField.setEditable2(false);
            fromDateField.setLabel(unscramble(""));
        }
        return fromDateField;
    }

    private DateChooserField toDateField() {
        if (toDateField == null) {
            FlowLayout flowLayout = new FlowLayout();
            flowLayout.setHgap(4);
            flowLayout.setVgap(0);
            flowLayout.setAlignment(FlowLayout.LEFT);
            toDateField = new DateChooserField();
            toDateField.setLayout(flowLayout);
            toDateField.setValue2(getObject());
            toDateField.setEditable2(false);
            toDateField.setLabel(unscramble(""));
        }
        return toDateField;
    }

    /**
     * Starts disabled. updateEnabledState enables it for radioCycle, and its ToggleEnabledAction
     * handles clicks.
     */
    JCheckBox exDaysMonthCheck() {
        if (exDaysMonthCheck == null) {
            exDaysMonthCheck = new JCheckBox();
            exDaysMonthCheck.setText(SnpResEditFrame.getString(unscramble("")));
            exDaysMonthCheck.setEnabled(false);
            exDaysMonthCheck.addActionListener(new ToggleEnabledAction(this));
        }
        return exDaysMonthCheck;
    }

    /**
     * Wraps exDaysMonthField so it can stretch sideways in its optionsPanel cell.
     */
    JPanel labelWrapPanel() {
        if (labelWrapPanel == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 4, 0, 4);
            labelWrapPanel = new JPanel();
            labelWrapPanel.setLayout(new GridBagLayout());
            labelWrapPanel.add(exDaysMonthField(), gridBagConstraints);
        }
        return labelWrapPanel;
    }

    /**
     * Starts disabled. Its enabled state follows exDaysMonthCheck in loadPlanState and buildUi,
     * and saveObject reads its text as the excluded month days.
     */
    ValueField exDaysMonthField() {
        if (exDaysMonthField == null) {
            exDaysMonthField = new ValueField();
            exDaysMonthField.setEnabled(false);
            exDaysMonthField.setValue2(getObject());
            exDaysMonthField.setLabel(unscramble(""));
            exDaysMonthField.setName(unscramble(""));
            exDaysMonthField.setHorizontalAlignment(SwingConstants.LEFT);
            exDaysMonthField.setToolTipText(SnpResEditFrame.getString(unscramble("")));
            exDaysMonthField.setPreferredSize(new Dimension(116, 20));
        }
        return exDaysMonthField;
    }

    /**
     * Clicks go to a ToggleAndRefreshAction. updateEnabledState uses this box to decide whether
     * the seven day boxes are enabled.
     */
    JCheckBox exDaysWeekCheck() {
        if (exDaysWeekCheck == null) {
            exDaysWeekCheck = new JCheckBox();
            exDaysWeekCheck.setText(SnpResEditFrame.getString(unscramble("")));
            exDaysWeekCheck.addActionListener(new ToggleAndRefreshAction(this));
        }
        return exDaysWeekCheck;
    }

    /**
     * Holds dayCheck1 to dayCheck4. flowPanel holds dayCheck5, dayCheck6 and dayCheck0, so the
     * seven boxes show as 1 to 6 and then 0 over two rows.
     */
    private JPanel checkPanel() {
        if (checkPanel == null) {
            FlowLayout flowLayout = new FlowLayout();
            flowLayout.setVgap(0);
            flowLayout.setHgap(0);
            flowLayout.setAlignment(FlowLayout.LEFT);
            checkPanel = new JPanel();
            checkPanel.setLayout(flowLayout);
            checkPanel.setPreferredSize(new Dimension(351, 60));
            checkPanel.add(dayCheck1(), null);
            checkPanel.add(dayCheck2(), null);
            checkPanel.add(dayCheck3(), null);
            checkPanel.add(dayCheck4(), null);
        }
        return checkPanel;
    }

    /**
     * The day check getters only set localized text. registerListeners attaches eventListener to
     * each of them.
     */
    JCheckBox dayCheck1() {
        if (dayCheck1 == null) {
            dayCheck1 = new JCheckBox();
            dayCheck1.setText(SnpResEditFrame.getString(unscramble("")));
        }
        return dayCheck1;
    }

    JCheckBox dayCheck2() {
        if (dayCheck2 == null) {
            dayCheck2 = new JCheckBox();
            dayCheck2.setText(SnpResEditFrame.getString(unscramble("")));
        }
        return dayCheck2;
    }

    JCheckBox dayCheck3() {
        if (dayCheck3 == null) {
            dayCheck3 = new JCheckBox();
            dayCheck3.setText(SnpResEditFrame.getString(unscramble("")));
        }
        return dayCheck3;
    }

    JCheckBox dayCheck4() {
        if (dayCheck4 == null) {
            dayCheck4 = new JCheckBox();
            dayCheck4.setText(SnpResEditFrame.getString(unscramble("")));
        }
        return dayCheck4;
    }

    JCheckBox dayCheck5() {
        if (dayCheck5 == null) {
            dayCheck5 = new JCheckBox();
            dayCheck5.setText(SnpResEditFrame.getString(unscramble("")));
        }
        return dayCheck5;
    }

    JCheckBox dayCheck6() {
        if (dayCheck6 == null) {
            dayCheck6 = new JCheckBox();
            dayCheck6.setText(SnpResEditFrame.getString(unscramble("")));
        }
        return dayCheck6;
    }

    JCheckBox dayCheck0() {
        if (dayCheck0 == null) {
            dayCheck0 = new JCheckBox();
            dayCheck0.setText(SnpResEditFrame.getString(unscramble("")));
        }
        return dayCheck0;
    }

    /**
     * registerListeners does not attach eventListener to this radio, so the ResetDisplayAction
     * added here is the only listener the shown code gives it.
     */
    private JRadioButton radioRunPlan() {
        if (radioRunPlan == null) {
            radioRunPlan = new JRadioButton();
            radioRunPlan.setText(SnpResEditFrame.getString(unscramble("")));
            radioRunPlan.setMargin(new Insets(0, 2, 0, 2));
            radioRunPlan.setActionCommand("");
            radioRunPlan.addActionListener(new ResetDisplayAction(this));
        }
        return radioRunPlan;
    }

    /**
     * Has no try/catch, so a failed class lookup goes up to the caller as NoClassDefFoundError.
     */
    private ListComboBox2 dayRankCombo() {
        if (this.dayRankCombo == null) {
            this.dayRankCombo = new ListComboBox2();
            this.dayRankCombo.setName(unscramble(""));
            BoundComboBox objectComboBox = this.dayRankCombo;
            Class clazz = cachedTypeA;
            if (clazz == null) {
                try {
                    clazz = Class.forName(unscramble(""));
                } catch (ClassNotFoundException error) {
                    throw new NoClassDefFoundError(error.getMessage());
                }
                cachedTypeA = clazz;
            }
            objectComboBox.setIdProperty(clazz.getName());
            this.dayRankCombo.setEditable2(false);
            this.dayRankCombo.setLabel(unscramble(""));
            this.dayRankCombo.setLabelProperty(unscramble(""));
            this.dayRankCombo.setCaptionProperty(unscramble(""));
            this.dayRankCombo.setPreferredSize(new Dimension(130, 18));
            this.dayRankCombo.setRequired(false);
            this.dayRankCombo.setMinimumSize(new Dimension(130, 18));
            this.dayRankCombo.setValue2(getObject());
        }
        return this.dayRankCombo;
    }

    private ListComboBox2 dayCombo() {
        if (this.dayCombo == null) {
            this.dayCombo = new ListComboBox2();
            this.dayCombo.setName(unscramble(""));
            BoundComboBox objectComboBox = this.dayCombo;
            Class clazz = cachedTypeA;
            if (clazz == null) {
                try {
                    clazz = Class.forName(unscramble(""));
                } catch (ClassNotFoundException error) {
                    throw new NoClassDefFoundError(error.getMessage());
                }
                cachedTypeA = clazz;
            }
            objectComboBox.setIdProperty(clazz.getName());
            this.dayCombo.setEditable2(false);
            this.dayCombo.setLabel(unscramble(""));
            this.dayCombo.setLabelProperty(unscramble(""));
            this.dayCombo.setCaptionProperty(unscramble(""));
            this.dayCombo.setPreferredSize(new Dimension(130, 18));
            this.dayCombo.setRequired(false);
            this.dayCombo.setMinimumSize(new Dimension(130, 18));
            this.dayCombo.setValue2(getObject());
        }
        return this.dayCombo;
    }

    /**
     * Empty grid panel. Its weight in exDaysPanel pushes the combos and labels into the top-left
     * corner.
     */
    private JPanel gridPanel() {
        if (gridPanel == null) {
            gridPanel = new JPanel();
            gridPanel.setLayout(new GridBagLayout());
        }
        return gridPanel;
    }

    private DateComponent fixedValueField() {
        if (fixedValueField == null) {
            fixedValueField = new DateComponent();
            fixedValueField.setValue2(getObject());
            fixedValueField.setEditable2(false);
            fixedValueField.setLabel(unscramble(""));
            fixedValueField.setName2(unscramble(""));
        }
        return fixedValueField;
    }

    /**
     * Like radioRunPlan, this radio is not given eventListener. Its ResetValueAction is its only
     * listener in the shown code.
     */
    private JRadioButton radioRunOther() {
        if (radioRunOther == null) {
            radioRunOther = new JRadioButton();
            radioRunOther.setText(SnpResEditFrame.getString(unscramble("")));
            radioRunOther.setMargin(new Insets(0, 2, 0, 2));
            radioRunOther.setActionCommand("");
            radioRunOther.addActionListener(new ResetValueAction(this));
        }
        return radioRunOther;
    }

    /**
     * Empty card. CardLayout shows it first, and applyCardSelection shows it when radioRunOther is
     * selected.
     */
    private JPanel mainPanel() {
        if (mainPanel == null) {
            mainPanel = new JPanel();
            mainPanel.setLayout(new GridBagLayout());
            mainPanel.setName(unscramble(""));
        }
        return mainPanel;
    }

    /**
     * Not given eventListener. Clicks reach the frame only through the ExecuteOwnerAction bound
     * here.
     */
    private JCheckBox hourRangeCheck() {
        if (hourRangeCheck == null) {
            hourRangeCheck = new JCheckBox();
            hourRangeCheck.setText(SnpResEditFrame.getString(unscramble("")));
            hourRangeCheck.addActionListener(new ExecuteOwnerAction(this));
        }
        return hourRangeCheck;
    }

    /**
     * Builds the hour range row: a label, the start hour, a second label and the end hour.
     * setComponentsEnabled toggles exactly these four children.
     */
    private JPanel rangeRowPanel() {
        if (rangeRowPanel == null) {
            rangeLabelB = new JLabel();
            rangeLabelB.setText(SnpResEditFrame.getString(unscramble("")));
            FlowLayout flowLayout = new FlowLayout();
            flowLayout.setAlignment(FlowLayout.LEFT);
            flowLayout.setVgap(5);
            flowLayout.setHgap(4);
            rangeLabelA = new JLabel();
            rangeLabelA.setText(SnpResEditFrame.getString(unscramble("")));
            rangeRowPanel = new JPanel();
            rangeRowPanel.setLayout(flowLayout);
            rangeRowPanel.add(rangeLabelA, null);
            rangeRowPanel.add(startHourField(), null);
            rangeRowPanel.add(rangeLabelB, null);
            rangeRowPanel.add(endHourField(), null);
        }
        return rangeRowPanel;
    }

    /**
     * Unlike the other date components, it gets no setEditable2 call. saveObject casts its value
     * to Date when the hour range is stored.
     */
    private DateComponent startHourField() {
        if (startHourField == null) {
            startHourField = new DateComponent();
            startHourField.setValue2(getObject());
            startHourField.setLabel(unscramble(""));
        }
        return startHourField;
    }

    private DateComponent endHourField() {
        if (endHourField == null) {
            endHourField = new DateComponent();
            endHourField.setValue2(getObject());
            endHourField.setLabel(unscramble(""));
        }
        return endHourField;
    }

    /**
     * Second row of excluded weekday boxes, completing the set started in checkPanel.
     */
    private JPanel flowPanel() {
        if (flowPanel == null) {
            FlowLayout flowLayout = new FlowLayout();
            flowLayout.setVgap(0);
            flowLayout.setHgap(0);
            flowLayout.setAlignment(FlowLayout.LEFT);
            flowPanel = new JPanel();
            flowPanel.setLayout(flowLayout);
            flowPanel.add(dayCheck5(), null);
            flowPanel.add(dayCheck6(), null);
            flowPanel.add(dayCheck0(), null);
        }
        return flowPanel;
    }

    /**
     * Static entry point that lets helper classes in this package run the private applyEditState
     * on a given frame.
     */
    static void execute(PlanAgentFrame panel) {
        panel.applyEditState();
    }

    // Decodes an obfuscated literal with a repeating five-step XOR mask.
    private static String unscramble(String message) {
        // XOR is its own inverse, so applying the method twice returns the input. The length never
        // changes.
        char[] chars = message.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int mask;
            // The mask depends only on the character's position modulo 5. For example, position 6
            // gives 6 % 5 = 1 and so mask 60, and position 10 starts the cycle again with mask 93.
            switch (i % 5) {
                case 0:
                    mask = 93;
                    break;
                case 1:
                    mask = 60;
                    break;
                case 2:
                    mask = 59;
                    break;
                case 3:
                    mask = 1;
                    break;
                default:
                    mask = 67;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars);
    }
}
