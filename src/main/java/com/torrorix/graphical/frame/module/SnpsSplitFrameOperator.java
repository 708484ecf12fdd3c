/*
 * Builds the operator window's five navigation trees: GboNode entries carry SQL text, column
 * definitions and the security and repository connections, while MethodNode entries group them
 * under labelled folders. initializeDockingTrees drives everything: it reads the repository's
 * alias words, stores date-filter attributes and date labels, builds the session, grouped-session,
 * agent, scenario and optional solution trees, then wraps each tree in an ActionTarget and docks
 * it. The SQL builders read the alias-word fields and the tree builders read the date labels, so
 * both are set before any tree is built. clearUp removes every listener registered here before
 * releasing frames and views.
 */
package com.torrorix.graphical.frame.module;

import com.jidesoft.action.CommandBar;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.actions2.EditorView;
import com.torrorix.graphical.actions2.EditValueAction;
import com.torrorix.graphical.actions2.OptionSet;
import com.torrorix.graphical.actions2.SearchException;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.tree.DraggableTree;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.component.node.NamedItem;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.component.treetable.ColumnTreeTableModel;
import com.torrorix.graphical.dialog.FilterDialog;
import com.torrorix.graphical.explorer.ExplorerTableModel;
import com.torrorix.graphical.explorer.TreeTablePanel;
import com.torrorix.graphical.frame.DesktopPane;
import com.torrorix.graphical.frame.DockingUtils;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgGBObjectPlanAgent;
import com.torrorix.graphical.gbo.DwgGBObjectScen;
import com.torrorix.graphical.gbo.DwgGBObjectScenFolder;
import com.torrorix.graphical.gbo.DwgGBObjectScenReport;
import com.torrorix.graphical.gbo.DwgGBObjectSessFolder;
import com.torrorix.graphical.gbo.DwgGBObjectSessTask;
import com.torrorix.graphical.gbo.DwgGBObjectSessTaskLog;
import com.torrorix.graphical.gbo.DwgGBObjectSession;
import com.torrorix.graphical.gbo.DwgGBObjectSessionByAgent;
import com.torrorix.graphical.gbo.DwgGBObjectSessionByLAgent;
import com.torrorix.graphical.gbo.DwgGBObjectSessionBySessName;
import com.torrorix.graphical.gbo.DwgGBObjectSessionByStatus;
import com.torrorix.graphical.gbo.DwgGBObjectSessionByUsers;
import com.torrorix.graphical.gbo.DwgGBObjectSolution;
import com.torrorix.graphical.gbo.DwgGBObjectStepLog;
import com.torrorix.graphical.gbo.DwgGBObjectStepReport;
import com.torrorix.graphical.gbo.DwgGBObjectVarScen;
import com.torrorix.graphical.gbo.DwgGBObjectVarSess;
import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.graphical.action.AvailableActionListener;
import com.torrorix.graphical.action.LabeledFlag;
import com.torrorix.graphical.menu.OperatorMenu;
import com.torrorix.graphical.context.DataToolbar;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.model.wrapper.SortedFilteredTableModel;

import java.awt.Component;
import java.awt.Container;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.tree.TreePath;

/**
 * Serves as the module frame and as the AvailableActionListener that the table explorer model
 * notifies. It is registered in initializeDockingTrees and removed in clearUp, so availability
 * changes reach snpsAvailableActionChanged only between those two calls.
 */
public class SnpsSplitFrameOperator extends SnpsSplitFrame implements NamedModule, AvailableActionListener {

    /**
     * Loaded once when the class initializes. If ResourceBundle.getBundle finds no bundle, it
     * throws MissingResourceException, which surfaces as an ExceptionInInitializerError and leaves
     * the class unusable.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString49(""));
    /**
     * Roots of the five trees. Each is replaced by a fresh MethodNode in initializeDockingTrees,
     * and addSolutionNode replaces solutionRoot again when the license check passes.
     */
    private ComponentNode sessionRoot = null;
    private ComponentNode agentRoot = null;
    private ComponentNode scenarioRoot = null;
    private ComponentNode sessionByRoot = null;
    private ComponentNode solutionRoot = null;
    /**
     * Emptied by clearUp when the module shuts down.
     */
    protected Vector openFrames = new Vector();
    /**
     * Alias words read from the repository technology in initializeDockingTrees and spliced into
     * the generated SQL strings. They stay null until then, so no SQL builder may run earlier;
     * buildColAliasClause also re-reads colAliasWord.
     */
    private String tabAliasWord = null;
    private String colAliasWord = null;
    public static final String OPERATOR_KEY_1 = "";
    public static final String OPERATOR_KEY_2 = "";
    public static final String OPERATOR_KEY_3 = "";
    public static final String OPERATOR_KEY_4 = "";
    public static final String OPERATOR_KEY_5 = "";
    public static final String OPERATOR_KEY_6 = "";
    public static final String OPERATOR_KEY_7 = "";
    public static final String OPERATOR_KEY_8 = "";
    public static final String OPERATOR_KEY_9 = "";
    public static final String OPERATOR_KEY_10 = "";

    /**
     * The super call must come first, because the title is formatted from the login name of
     * securityToken, which the base frame provides.
     */
    public SnpsSplitFrameOperator(FrameManager mdiFrame) throws LicenseValidationException, Exception {
        super(mdiFrame);
        // The localized title pattern is filled with the login name through
        // SnpsPrintfFormat.sprintf.
        setTitle(new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString49(""))).sprintf(securityToken.getLoginName()));
        setIconImage(IconLoader.getIcon(decodeString49("")).getImage());
        // Publishes this instance in the static snpsSplitFrameOperator field. clearUp sets it back
        // to null, so the field points at the most recently constructed operator that has not yet
        // been cleared.
        snpsSplitFrameOperator = this;
    }

    /**
     * Adds one scenario GboNode under parent, built from the given SQL, and hangs three labelled
     * folders beneath it: variables, reports with a step-report node nested under the report node,
     * and planning agents. The selectable flag applies only to the scenario node itself; every
     * child GboNode here is made selectable. buildAgentTree passes true, while buildScenarioTree
     * and addScenFolderNodes pass false.
     */
    private void addScenarioNodes(String sql, ComponentNode parent, boolean selectable) throws Exception {
        ComponentNode scenarioNode = new GboNode(sql, DwgGBObjectScen.scenColumns, DwgGBObjectScen.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(selectable);
        // The scenario separator is a resource string followed by a single space.
        scenarioNode.setSeparator(resourceBundle.getString(decodeString49("")) + " ");
        parent.addChild(scenarioNode);
        // A MethodNode folder carries only a label and a StatusIcon; the GboNode added beneath it
        // carries the SQL and the connections.
        ComponentNode variablesNode = new MethodNode(resourceBundle.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        scenarioNode.addChild(variablesNode);
        // Variable entries under the scenario use DwgGBObjectVarScen.basicColumns and are
        // selectable.
        ComponentNode variableNode = new GboNode(decodeString49(""), DwgGBObjectVarScen.basicColumns, DwgGBObjectVarScen.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        variableNode.setSeparator(decodeString49(""));
        variablesNode.addChild(variableNode);
        ComponentNode reportsNode = new MethodNode(resourceBundle.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        scenarioNode.addChild(reportsNode);
        ComponentNode reportNode = new GboNode(decodeString49(""), DwgGBObjectScenReport.COLUMN_DEFS, DwgGBObjectScenReport.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        reportNode.setSeparator(decodeString49(""));
        reportsNode.addChild(reportNode);
        // buildColAliasClause re-reads colAliasWord from the repository as a side effect, then
        // picks its step-report SQL by repository type.
        ComponentNode stepReportNode = new GboNode(buildColAliasClause(), DwgGBObjectStepReport.stepColumnsShort, DwgGBObjectStepReport.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        stepReportNode.setSeparator(decodeString49(""));
        reportNode.addChild(stepReportNode);
        // The planning folder label comes from SnpResEditFrame, not from this class's
        // resourceBundle like the variables and reports folders.
        ComponentNode planningNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        scenarioNode.addChild(planningNode);
        ComponentNode planAgentNode = new GboNode(decodeString49(""), DwgGBObjectPlanAgent.tableColumns, DwgGBObjectPlanAgent.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        planAgentNode.setSeparator(decodeString49(""));
        planningNode.addChild(planAgentNode);
    }

    /**
     * Adds a session GboNode for the given filter under parent, with a full subtree. The subtree
     * holds a variables folder, a steps folder with step logs and their task logs, and a
     * child-sessions folder whose nested session node repeats the variables and steps layout. Each
     * session, step-log and task-log node is recorded with its parent as a ModuleHandles entry.
     * The three lists are not created here: in this class only addSessionNodesFiltered creates
     * them, and initializeDockingTrees runs buildSessionRoot, which calls it, before
     * buildSessionTree, which calls this method.
     */
    private void addSessionNodes(String filter, ComponentNode parent) throws Exception {
        // Step-log column definitions are wrapped in a Vector. The same Vector instance is handed
        // to both step-log nodes below, and taskLogTypes is likewise shared by both task-log
        // nodes.
        Vector stepLogTypes = new Vector();
        stepLogTypes.addElement(DwgGBObjectStepLog.logColumns);
        Vector taskLogTypes = new Vector();
        taskLogTypes.addElement(DwgGBObjectSessTask.insertParams);
        taskLogTypes.addElement(DwgGBObjectSessTaskLog.PRIMARY_FIELDS);
        // The indexOf test below runs on this upper-cased copy of the filter.
        String sql = filter.toUpperCase();
        // Picks the fragment to merge into the filter. When the upper-cased filter lacks the
        // searched text, the first fragment is merged and, with SnpsSplitFrame.controlFlag false,
        // the block ends there. When the text is present, or controlFlag is true, the second
        // fragment is merged. In every case the getOrderBy text is appended after the merge.
        choose: {
            if (sql.indexOf(decodeString49("")) == -1) {
                sql = FilterDialog.mergeFragment(sql, decodeString49("")) + getOrderBy();
                if (!SnpsSplitFrame.controlFlag) {
                    break choose;
                }
            }
            sql = FilterDialog.mergeFragment(sql, decodeString49("")) + getOrderBy();
        }
        // The finished SQL feeds the top-level session node. Its column definitions come from
        // DwgGBObjectSession.FIELDS, the same set the child-session node uses.
        GboNode sessionNode = new GboNode(sql, DwgGBObjectSession.FIELDS, DwgGBObjectSession.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        sessionNode.setSeparator(decodeString49(""));
        parent.addChild(sessionNode);
        // FilterDialog.addPlaceholderColumns is applied to the parent, not to the new session
        // node; the child-sessions folder receives the same call further down.
        FilterDialog.addPlaceholderColumns(parent);
        // The handle pairs the node with the parent it was added to. sessionNodes receives both
        // the top-level and the child session handles.
        sessionNodes.add(new ModuleHandles(this, sessionNode, parent));
        ComponentNode variablesNode = new MethodNode(resourceBundle.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        sessionNode.addChild(variablesNode);
        // The session variables node is added inline, with no separator and no handle.
        variablesNode.addChild(new GboNode(decodeString49(""), DwgGBObjectVarSess.basicColumns, DwgGBObjectVarSess.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true));
        ComponentNode stepsNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        sessionNode.addChild(stepsNode);
        // sqlPrefix picks its SQL by repository type, with a separate variant for MS SQL, and is
        // computed again for the child step-log node.
        GboNode stepLogNode = new GboNode(sqlPrefix(), stepLogTypes, DwgGBObjectStepLog.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        stepsNode.setSeparator(decodeString49(""));
        stepsNode.addChild(stepLogNode);
        stepLogNodes.add(new ModuleHandles(this, stepLogNode, stepsNode));
        // Task-log nodes sit under their step-log node and use the two-element taskLogTypes
        // Vector.
        GboNode taskLogNode = new GboNode(decodeString49(""), taskLogTypes, DwgGBObjectSessTaskLog.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        taskLogNode.setSeparator(decodeString49(""));
        stepLogNode.addChild(taskLogNode);
        sessTaskLogNodes.add(new ModuleHandles(this, taskLogNode, stepLogNode));
        // The child-sessions folder holds a second session node, built from buildJoinClause plus
        // sqlPrefix, with its own variables and steps folders. That nested subtree has no
        // child-sessions folder of its own, so nesting stops at one level.
        ComponentNode childSessionsNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        sessionNode.addChild(childSessionsNode);
        // This GboNode constructor takes two SQL strings, the join clause and the prefix, where
        // the other nodes pass one.
        GboNode childSessionNode = new GboNode(buildJoinClause(), sqlPrefix(), DwgGBObjectSession.FIELDS, DwgGBObjectSession.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        childSessionNode.setSeparator(decodeString49(""));
        childSessionsNode.addChild(childSessionNode);
        FilterDialog.addPlaceholderColumns(childSessionsNode);
        sessionNodes.add(new ModuleHandles(this, childSessionNode, childSessionsNode));
        ComponentNode childVariablesNode = new MethodNode(resourceBundle.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        childSessionNode.addChild(childVariablesNode);
        childVariablesNode.addChild(new GboNode(decodeString49(""), DwgGBObjectVarSess.basicColumns, DwgGBObjectVarSess.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true));
        ComponentNode childStepsNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        childSessionNode.addChild(childStepsNode);
        GboNode childStepLogNode = new GboNode(sqlPrefix(), stepLogTypes, DwgGBObjectStepLog.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        childStepLogNode.setSeparator(decodeString49(""));
        childStepsNode.addChild(childStepLogNode);
        stepLogNodes.add(new ModuleHandles(this, childStepLogNode, childStepsNode));
        GboNode childTaskLogNode = new GboNode(decodeString49(""), taskLogTypes, DwgGBObjectSessTaskLog.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        childTaskLogNode.setSeparator(decodeString49(""));
        childStepLogNode.addChild(childTaskLogNode);
        sessTaskLogNodes.add(new ModuleHandles(this, childTaskLogNode, childStepLogNode));
    }

    /**
     * Shorter variant of addSessionNodes, used by buildSessionRoot. The session node gets a
     * variables folder and a step-log node placed directly beneath it, with task logs under the
     * step log, and no child-sessions folder. It also creates the three handle lists when they are
     * null, which is what lets addSessionNodes append to them later.
     */
    private void addSessionNodesFiltered(String filter, ComponentNode parent) throws Exception {
        // Each list is created only once, so handles from earlier calls are kept and later calls
        // append to them.
        if (sessionNodes == null) {
            sessionNodes = new ArrayList();
        }
        if (stepLogNodes == null) {
            stepLogNodes = new ArrayList();
        }
        if (sessTaskLogNodes == null) {
            sessTaskLogNodes = new ArrayList();
        }
        Vector stepLogTypes = new Vector();
        stepLogTypes.addElement(DwgGBObjectStepLog.logColumns);
        Vector taskLogTypes = new Vector();
        taskLogTypes.addElement(DwgGBObjectSessTask.insertParams);
        taskLogTypes.addElement(DwgGBObjectSessTaskLog.PRIMARY_FIELDS);
        String sql = filter.toUpperCase();
        // The fragment choice matches the one in addSessionNodes.
        choose: {
            if (sql.indexOf(decodeString49("")) == -1) {
                sql = FilterDialog.mergeFragment(sql, decodeString49("")) + getOrderBy();
                if (!SnpsSplitFrame.controlFlag) {
                    break choose;
                }
            }
            sql = FilterDialog.mergeFragment(sql, decodeString49("")) + getOrderBy();
        }
        GboNode sessionNode = new GboNode(sql, DwgGBObjectSession.FIELDS, DwgGBObjectSession.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        sessionNode.setSeparator(decodeString49(""));
        parent.addChild(sessionNode);
        FilterDialog.addPlaceholderColumns(parent);
        sessionNodes.add(new ModuleHandles(this, sessionNode, parent));
        ComponentNode variablesNode = new MethodNode(resourceBundle.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        sessionNode.addChild(variablesNode);
        variablesNode.addChild(new GboNode(decodeString49(""), DwgGBObjectVarSess.basicColumns, DwgGBObjectVarSess.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true));
        // There is no steps folder here, so the handle records the session node itself as the
        // parent of the step log.
        GboNode stepLogNode = new GboNode(sqlPrefix(), stepLogTypes, DwgGBObjectStepLog.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        stepLogNode.setSeparator(decodeString49(""));
        sessionNode.addChild(stepLogNode);
        stepLogNodes.add(new ModuleHandles(this, stepLogNode, sessionNode));
        GboNode taskLogNode = new GboNode(decodeString49(""), taskLogTypes, DwgGBObjectSessTaskLog.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection()).setSelectable(true);
        taskLogNode.setSeparator(decodeString49(""));
        stepLogNode.addChild(taskLogNode);
        sessTaskLogNodes.add(new ModuleHandles(this, taskLogNode, stepLogNode));
    }

    /**
     * Stores date boundaries as TIMESTAMP attributes on parent and fills the todayDate,
     * previousDayDate, weekStartDate and weekEndDate labels. buildSessionRoot and buildSessionTree
     * read those labels when naming their date folders, so initializeDockingTrees calls this
     * method before those builders.
     */
    private void addDateFilterNodes(ComponentNode parent) throws Exception {
        NamedItem filterItem = new IndexedItem(decodeString49(""), Types.NUMERIC, false, true);
        filterItem.setData(Integer.valueOf(""));
        parent.getAttributes().add(filterItem);
        // A single Calendar snapshot supplies year, month, day and weekday, so every boundary
        // derives from the same moment.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DATE);
        // Counts the days elapsed since the locale's first day of the week. Example: with Sunday
        // first (1) and today Wednesday (4), the result is 3. With Monday first (2) and today
        // Sunday (1), it is -1, which the next step corrects to 6.
        int daysFromWeekStart = now.get(Calendar.DAY_OF_WEEK) - now.getFirstDayOfWeek();
        if (daysFromWeekStart < 0) {
            daysFromWeekStart += 7;
        }
        // Midnight at the start of today in the default time zone; every other boundary is an
        // offset from it.
        Calendar todayCalendar = new GregorianCalendar(year, month, day, 0, 0, 0);
        Timestamp today = new Timestamp(todayCalendar.getTime().getTime());
        // 86400000L is the number of milliseconds in 24 hours; the long literal keeps the
        // arithmetic in long.
        Timestamp tomorrow = new Timestamp(today.getTime() + 86400000L);
        Timestamp yesterday = new Timestamp(today.getTime() - 86400000L);
        // yesterdayEnd is yesterday plus one day, which lands on the same instant as today.
        Timestamp yesterdayEnd = new Timestamp(yesterday.getTime() + 86400000L);
        // daysFromWeekStart is at most 6, so the int product is at most 518,400,000. That stays
        // below Integer.MAX_VALUE before being widened to long.
        Timestamp weekStart = new Timestamp(today.getTime() - daysFromWeekStart * 86400000);
        // Seven days after weekStart minus one millisecond, so the range closes just before the
        // next week begins. For example, a week starting at Monday midnight ends on Sunday at
        // 23:59:59.999.
        Timestamp weekEnd = new Timestamp(weekStart.getTime() + 7 * 86400000L - 1L);
        // The labels use DateFormat.getDateInstance(), which formats in the default locale's
        // medium date style.
        todayDate = DateFormat.getDateInstance().format(today);
        previousDayDate = DateFormat.getDateInstance().format(yesterday);
        weekStartDate = DateFormat.getDateInstance().format(weekStart);
        weekEndDate = DateFormat.getDateInstance().format(weekEnd);
        // Six TIMESTAMP attributes follow, for today, tomorrow, yesterday, yesterday's end, week
        // start and week end, each keyed by decodeString49 text.
        NamedItem todayItem = new IndexedItem(decodeString49(""), Types.TIMESTAMP, false, true);
        todayItem.setData(today);
        parent.getAttributes().add(todayItem);
        NamedItem tomorrowItem = new IndexedItem(decodeString49(""), Types.TIMESTAMP, false, true);
        tomorrowItem.setData(tomorrow);
        parent.getAttributes().add(tomorrowItem);
        NamedItem yesterdayItem = new IndexedItem(decodeString49(""), Types.TIMESTAMP, false, true);
        yesterdayItem.setData(yesterday);
        parent.getAttributes().add(yesterdayItem);
        NamedItem yesterdayEndItem = new IndexedItem(decodeString49(""), Types.TIMESTAMP, false, true);
        yesterdayEndItem.setData(yesterdayEnd);
        parent.getAttributes().add(yesterdayEndItem);
        NamedItem weekStartItem = new IndexedItem(decodeString49(""), Types.TIMESTAMP, false, true);
        weekStartItem.setData(weekStart);
        parent.getAttributes().add(weekStartItem);
        NamedItem weekEndItem = new IndexedItem(decodeString49(""), Types.TIMESTAMP, false, true);
        weekEndItem.setData(weekEnd);
        parent.getAttributes().add(weekEndItem);
    }

    /**
     * Fills sessionByRoot in two parts. First comes a date folder with today, yesterday and
     * current-week entries plus a year/month/week calendar. Then come grouping folders built on
     * the SessionByAgent, SessionBySessName, SessionByStatus, SessFolder and SessionByUsers
     * definitions, and a final all-sessions folder. Each entry gets a full session subtree from
     * addSessionNodes. Handles for the agent, session-name, status and users nodes go into
     * sessionByNodes.
     */
    private void buildSessionTree() throws Exception {
        boolean flag = SnpsSplitFrame.controlFlag;
        // The list is created here if buildSessionRoot has not already done so; both builders
        // append to the same list.
        if (sessionByNodes == null) {
            sessionByNodes = new ArrayList();
        }
        FilterDialog.addPlaceholderColumns(sessionByRoot);
        ComponentNode dateNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        sessionByRoot.addChild(dateNode);
        // The today label joins a resource string, a separator text and todayDate.
        // addDateFilterNodes must therefore have run first, or the label shows the field's initial
        // value.
        MethodNode todayNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")) + decodeString49("") + todayDate + "", new StatusIcon(decodeString49(""), 3, 0, false));
        dateNode.addChild(todayNode);
        // Each date entry receives its own full session subtree, filtered through
        // buildAliasClause.
        addSessionNodes(buildAliasClause(decodeString49("")), todayNode);
        MethodNode yesterdayNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")) + decodeString49("") + previousDayDate + "", new StatusIcon(decodeString49(""), 3, 0, false));
        dateNode.addChild(yesterdayNode);
        addSessionNodes(buildAliasClause(decodeString49("")), yesterdayNode);
        // The week label is a printf-style resource pattern filled with the first and last dates
        // of the current week.
        String weekLabel = new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString49(""))).sprintf(new String[]{weekStartDate, weekEndDate});
        MethodNode currentWeekNode = new MethodNode(weekLabel, new StatusIcon(decodeString49(""), 3, 0, false));
        dateNode.addChild(currentWeekNode);
        addSessionNodes(buildAliasClause(decodeString49("")), currentWeekNode);
        ComponentNode byDateNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        dateNode.addChild(byDateNode);
        // The calendar section spans from the start of the previous year to the last day of the
        // current year.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int lastYear = currentYear - 1;
        int lastMonth = 0;
        int firstDay = 1;
        int lastWeek = 1;
        // day is the cursor, walked one day at a time. lastYear, lastMonth and lastWeek remember
        // the values seen on the previous step, so new year, month and week nodes are created only
        // when a value changes.
        GregorianCalendar day = new GregorianCalendar(lastYear, lastMonth, firstDay, 0, 0, 0);
        // January 1 of the next year minus one day gives December 31 of the current year as the
        // stopping point.
        GregorianCalendar lastDay = new GregorianCalendar(currentYear + 1, lastMonth, firstDay, 0, 0, 0);
        lastDay.add(Calendar.DAY_OF_MONTH, -1);
        ComponentNode monthNode = null;
        ComponentNode yearNode = null;
        ComponentNode weekOfYearNode = null;
        // Each pass either advances day by one or, once day has reached lastDay, adds the grouping
        // folders; with controlFlag false that branch returns and ends the method. Because the
        // step comes before the checks, the first day examined is January 2 of the previous year
        // and the last is December 31 of the current year.
        days: while (true) {
            if (!day.before(lastDay)) {
                // The grouping folders are added after the whole calendar has been walked, so they
                // follow the date folder among sessionByRoot's children.
                ComponentNode agentGroup = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
                sessionByRoot.addChild(agentGroup);
                // The grouping query is assembled from constant pieces placed around colAliasWord.
                String agentSql = decodeString49("") + colAliasWord + decodeString49("") + decodeString49("") + decodeString49("");
                GboNode agentNode = new GboNode(agentSql, DwgGBObjectSessionByAgent.paramDefinitions, DwgGBObjectSessionByAgent.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
                agentNode.setSeparator(decodeString49(""));
                agentGroup.addChild(agentNode);
                // The handle is registered against sessionByRoot, not against the agent group
                // folder the node was added to.
                sessionByNodes.add(new ModuleHandles(this, agentNode, sessionByRoot));
                addSessionNodes(buildAliasClause(decodeString49("")), agentNode);
                ComponentNode sessNameGroup = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
                sessionByRoot.addChild(sessNameGroup);
                String sessNameSql = decodeString49("") + colAliasWord + decodeString49("") + decodeString49("") + decodeString49("") + decodeString49("") + decodeString49("");
                GboNode sessNameNode = new GboNode(sessNameSql, DwgGBObjectSessionBySessName.paramDefinitions, DwgGBObjectSessionBySessName.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
                sessNameNode.setSeparator(decodeString49(""));
                sessNameGroup.addChild(sessNameNode);
                sessionByNodes.add(new ModuleHandles(this, sessNameNode, sessionByRoot));
                addSessionNodes(buildAliasClause(decodeString49("")), sessNameNode);
                ComponentNode statusGroup = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
                sessionByRoot.addChild(statusGroup);
                String statusSql = decodeString49("") + colAliasWord + decodeString49("") + decodeString49("") + decodeString49("");
                GboNode statusNode = new GboNode(statusSql, DwgGBObjectSessionByStatus.paramDefinitions, DwgGBObjectSessionByStatus.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
                statusNode.setSeparator(decodeString49(""));
                statusGroup.addChild(statusNode);
                sessionByNodes.add(new ModuleHandles(this, statusNode, sessionByRoot));
                addSessionNodes(buildAliasClause(decodeString49("")), statusNode);
                ComponentNode folderGroup = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
                sessionByRoot.addChild(folderGroup);
                // The folder query uses no alias word. Unlike the other groups, the folder node
                // gets no separator and no sessionByNodes handle.
                String folderSql = decodeString49("");
                GboNode folderNode = new GboNode(folderSql, DwgGBObjectSessFolder.columnSpecs, DwgGBObjectSessFolder.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
                folderGroup.addChild(folderNode);
                String folderColumn = decodeString49("");
                // The folder filter wraps folderColumn between two constant pieces before passing
                // it to buildAliasClause.
                addSessionNodes(buildAliasClause(decodeString49("") + folderColumn + decodeString49("")), folderNode);
                ComponentNode usersGroup = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
                sessionByRoot.addChild(usersGroup);
                String usersSql = decodeString49("") + colAliasWord + decodeString49("") + decodeString49("") + decodeString49("");
                GboNode usersNode = new GboNode(usersSql, DwgGBObjectSessionByUsers.paramDefinitions, DwgGBObjectSessionByUsers.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
                usersNode.setSeparator(decodeString49(""));
                usersGroup.addChild(usersNode);
                sessionByNodes.add(new ModuleHandles(this, usersNode, sessionByRoot));
                addSessionNodes(buildAliasClause(decodeString49("")), usersNode);
                // The last group holds a session subtree built from buildAliasClause with an empty
                // string as the column list.
                MethodNode allNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
                sessionByRoot.addChild(allNode);
                addSessionNodes(buildAliasClause(""), allNode);
                if (!flag) {
                    return;
                }
            } else {
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            // dayValue first holds the year of the current day. Later in the do block it is reused
            // to carry week minus one to the label choice.
            int dayValue = day.get(Calendar.YEAR);
            int week;
            Timestamp weekEnd;
            Timestamp weekStart;
            String weekRange;
            do {
                int yearValue = dayValue;
                // A new year node is added under byDateNode when the year differs from the
                // previous day's; the initial null check forces one for the first day.
                if (yearNode == null || yearValue != lastYear) {
                    yearNode = new MethodNode(String.valueOf(yearValue), new StatusIcon(decodeString49(""), 3, 0, false));
                    byDateNode.addChild(yearNode);
                    lastYear = yearValue;
                }
                String monthLabel = new SimpleDateFormat(decodeString49("")).format(day.getTime());
                int monthValue = day.get(Calendar.MONTH);
                // The same rule applies to months: a month node is added under the current year
                // node when the month changes, labelled by a SimpleDateFormat pattern applied to
                // the day. A month in which no week number begins gets no week children.
                if (monthNode == null || monthValue != lastMonth) {
                    monthNode = new MethodNode(monthLabel, new StatusIcon(decodeString49(""), 3, 0, false));
                    yearNode.addChild(monthNode);
                    lastMonth = monthValue;
                }
                // WEEK_OF_YEAR follows the default locale's week rules, so where week numbers
                // change depends on that locale's first weekday and minimal days.
                week = day.get(Calendar.WEEK_OF_YEAR);
                // Days inside a week already shown skip straight to the next day, so only the
                // first day of a new week number reaches the code below.
                if (weekOfYearNode != null && week == lastWeek) {
                    continue days;
                }
                // The node created on the first day of week N covers the seven days ending at that
                // day: weekEnd is this day's midnight and weekStart is the same instant seven days
                // earlier. Example: if week 10 starts on a given Monday, the node is labelled 9
                // and spans from the previous Monday at midnight to this Monday at midnight.
                weekEnd = new Timestamp(day.getTime().getTime());
                GregorianCalendar weekStartCalendar = (GregorianCalendar) day.clone();
                weekStartCalendar.add(Calendar.DAY_OF_MONTH, -7);
                weekStart = new Timestamp(weekStartCalendar.getTime().getTime());
                String startLabel = DateFormat.getDateInstance(DateFormat.SHORT).format(weekStartCalendar.getTime());
                // Stepping back one millisecond makes the end label show the previous date, the
                // last full day of the range. The next step adds the millisecond back, returning
                // the cursor to midnight.
                day.add(Calendar.MILLISECOND, -1);
                String endLabel = DateFormat.getDateInstance(DateFormat.SHORT).format(day.getTime());
                weekRange = new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString49(""))).sprintf(new String[]{startLabel, endLabel});
                day.add(Calendar.MILLISECOND, 1);
                // Carries week minus one out of the loop; the value is 0 only when week is 1.
                dayValue = week - 1;
            } while (flag);
            String weekNumber;
            // For week 1 with controlFlag false, the number text comes from decodeString49.
            // Otherwise the label uses week minus one, so week 10 shows as 9.
            if (dayValue == 0) {
                weekNumber = decodeString49("");
                if (flag) {
                    weekNumber = String.valueOf(week - 1);
                }
            } else {
                weekNumber = String.valueOf(week - 1);
            }
            // The week label joins a resource string, the week number, a separator and the date
            // range.
            weekOfYearNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")) + weekNumber + decodeString49("") + weekRange, new StatusIcon(decodeString49(""), 3, 0, false));
            monthNode.addChild(weekOfYearNode);
            // The range is also stored as two TIMESTAMP attributes on the week node, mirroring the
            // ones addDateFilterNodes puts on the roots.
            NamedItem weekStartItem = new IndexedItem(decodeString49(""), Types.TIMESTAMP, false, true);
            weekStartItem.setData(weekStart);
            NamedItem weekEndItem = new IndexedItem(decodeString49(""), Types.TIMESTAMP, false, true);
            weekEndItem.setData(weekEnd);
            weekOfYearNode.getAttributes().add(weekStartItem);
            weekOfYearNode.getAttributes().add(weekEndItem);
            addSessionNodes(buildAliasClause(decodeString49("")), weekOfYearNode);
            // Remembered so that the following days of the same week are skipped.
            lastWeek = week;
        }
    }

    /**
     * Same layout as buildSessionTree, but rooted at sessionRoot and built with
     * addSessionNodesFiltered. Every session node in this tree therefore gets the shorter subtree
     * without child sessions, and the sessionByNodes handles point at sessionRoot.
     * initializeDockingTrees runs this method first, so its addSessionNodesFiltered calls create
     * the handle lists that buildSessionTree later appends to.
     */
    private void buildSessionRoot() throws Exception {
        boolean flag = SnpsSplitFrame.controlFlag;
        if (sessionByNodes == null) {
            sessionByNodes = new ArrayList();
        }
        FilterDialog.addPlaceholderColumns(sessionRoot);
        ComponentNode dateNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        sessionRoot.addChild(dateNode);
        MethodNode todayNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")) + decodeString49("") + todayDate + "", new StatusIcon(decodeString49(""), 3, 0, false));
        dateNode.addChild(todayNode);
        addSessionNodesFiltered(buildAliasClause(decodeString49("")), todayNode);
        MethodNode yesterdayNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")) + decodeString49("") + previousDayDate + "", new StatusIcon(decodeString49(""), 3, 0, false));
        dateNode.addChild(yesterdayNode);
        addSessionNodesFiltered(buildAliasClause(decodeString49("")), yesterdayNode);
        String weekLabel = new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString49(""))).sprintf(new String[]{weekStartDate, weekEndDate});
        MethodNode currentWeekNode = new MethodNode(weekLabel, new StatusIcon(decodeString49(""), 3, 0, false));
        dateNode.addChild(currentWeekNode);
        addSessionNodesFiltered(buildAliasClause(decodeString49("")), currentWeekNode);
        ComponentNode byDateNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        dateNode.addChild(byDateNode);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int lastYear = currentYear - 1;
        int lastMonth = 0;
        int firstDay = 1;
        int lastWeek = 1;
        GregorianCalendar day = new GregorianCalendar(lastYear, lastMonth, firstDay, 0, 0, 0);
        GregorianCalendar lastDay = new GregorianCalendar(currentYear + 1, lastMonth, firstDay, 0, 0, 0);
        lastDay.add(Calendar.DAY_OF_MONTH, -1);
        ComponentNode monthNode = null;
        ComponentNode yearNode = null;
        ComponentNode weekOfYearNode = null;
        // The day walk, week detection and week-node labelling match buildSessionTree step for
        // step.
        days: while (true) {
            if (!day.before(lastDay)) {
                ComponentNode agentGroup = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
                sessionRoot.addChild(agentGroup);
                String agentSql = decodeString49("") + colAliasWord + decodeString49("") + decodeString49("") + decodeString49("");
                GboNode agentNode = new GboNode(agentSql, DwgGBObjectSessionByAgent.paramDefinitions, DwgGBObjectSessionByAgent.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
                agentNode.setSeparator(decodeString49(""));
                agentGroup.addChild(agentNode);
                sessionByNodes.add(new ModuleHandles(this, agentNode, sessionRoot));
                addSessionNodesFiltered(buildAliasClause(decodeString49("")), agentNode);
                ComponentNode sessNameGroup = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
                sessionRoot.addChild(sessNameGroup);
                String sessNameSql = decodeString49("") + colAliasWord + decodeString49("") + decodeString49("") + decodeString49("");
                GboNode sessNameNode = new GboNode(sessNameSql, DwgGBObjectSessionBySessName.paramDefinitions, DwgGBObjectSessionBySessName.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
                sessNameNode.setSeparator(decodeString49(""));
                sessNameGroup.addChild(sessNameNode);
                sessionByNodes.add(new ModuleHandles(this, sessNameNode, sessionRoot));
                addSessionNodesFiltered(buildAliasClause(decodeString49("")), sessNameNode);
                ComponentNode statusGroup = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
                sessionRoot.addChild(statusGroup);
                String statusSql = decodeString49("") + colAliasWord + decodeString49("") + decodeString49("") + decodeString49("");
                GboNode statusNode = new GboNode(statusSql, DwgGBObjectSessionByStatus.paramDefinitions, DwgGBObjectSessionByStatus.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
                statusNode.setSeparator(decodeString49(""));
                statusGroup.addChild(statusNode);
                sessionByNodes.add(new ModuleHandles(this, statusNode, sessionRoot));
                addSessionNodesFiltered(buildAliasClause(decodeString49("")), statusNode);
                ComponentNode folderGroup = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
                sessionRoot.addChild(folderGroup);
                String folderSql = decodeString49("");
                GboNode folderNode = new GboNode(folderSql, DwgGBObjectSessFolder.columnSpecs, DwgGBObjectSessFolder.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
                folderGroup.addChild(folderNode);
                String folderColumn = decodeString49("");
                addSessionNodesFiltered(buildAliasClause(decodeString49("") + folderColumn + decodeString49("")), folderNode);
                ComponentNode usersGroup = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
                sessionRoot.addChild(usersGroup);
                String usersSql = decodeString49("") + colAliasWord + decodeString49("") + decodeString49("") + decodeString49("");
                GboNode usersNode = new GboNode(usersSql, DwgGBObjectSessionByUsers.paramDefinitions, DwgGBObjectSessionByUsers.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
                usersNode.setSeparator(decodeString49(""));
                usersGroup.addChild(usersNode);
                sessionByNodes.add(new ModuleHandles(this, usersNode, sessionRoot));
                addSessionNodesFiltered(buildAliasClause(decodeString49("")), usersNode);
                MethodNode allNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
                sessionRoot.addChild(allNode);
                addSessionNodesFiltered(buildAliasClause(""), allNode);
                if (!flag) {
                    return;
                }
            } else {
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            int dayValue = day.get(Calendar.YEAR);
            int week;
            Timestamp weekEnd;
            Timestamp weekStart;
            String weekRange;
            do {
                int yearValue = dayValue;
                if (yearNode == null || yearValue != lastYear) {
                    yearNode = new MethodNode(String.valueOf(yearValue), new StatusIcon(decodeString49(""), 3, 0, false));
                    byDateNode.addChild(yearNode);
                    lastYear = yearValue;
                }
                String monthLabel = new SimpleDateFormat(decodeString49("")).format(day.getTime());
                int monthValue = day.get(Calendar.MONTH);
                if (monthNode == null || monthValue != lastMonth) {
                    monthNode = new MethodNode(monthLabel, new StatusIcon(decodeString49(""), 3, 0, false));
                    yearNode.addChild(monthNode);
                    lastMonth = monthValue;
                }
                week = day.get(Calendar.WEEK_OF_YEAR);
                if (weekOfYearNode != null && week == lastWeek) {
                    continue days;
                }
                weekEnd = new Timestamp(day.getTime().getTime());
                GregorianCalendar weekStartCalendar = (GregorianCalendar) day.clone();
                weekStartCalendar.add(Calendar.DAY_OF_MONTH, -7);
                weekStart = new Timestamp(weekStartCalendar.getTime().getTime());
                String startLabel = DateFormat.getDateInstance(DateFormat.SHORT).format(weekStartCalendar.getTime());
                day.add(Calendar.MILLISECOND, -1);
                String endLabel = DateFormat.getDateInstance(DateFormat.SHORT).format(day.getTime());
                weekRange = new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString49(""))).sprintf(new String[]{startLabel, endLabel});
                day.add(Calendar.MILLISECOND, 1);
                dayValue = week - 1;
            } while (flag);
            String weekNumber;
            if (dayValue == 0) {
                weekNumber = decodeString49("");
                if (flag) {
                    weekNumber = String.valueOf(week - 1);
                }
            } else {
                weekNumber = String.valueOf(week - 1);
            }
            weekOfYearNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")) + weekNumber + decodeString49("") + weekRange, new StatusIcon(decodeString49(""), 3, 0, false));
            monthNode.addChild(weekOfYearNode);
            NamedItem weekStartItem = new IndexedItem(decodeString49(""), Types.TIMESTAMP, false, true);
            weekStartItem.setData(weekStart);
            NamedItem weekEndItem = new IndexedItem(decodeString49(""), Types.TIMESTAMP, false, true);
            weekEndItem.setData(weekEnd);
            weekOfYearNode.getAttributes().add(weekStartItem);
            weekOfYearNode.getAttributes().add(weekEndItem);
            addSessionNodesFiltered(buildAliasClause(decodeString49("")), weekOfYearNode);
            lastWeek = week;
        }
    }

    /**
     * Fills agentRoot with two folders: one holds an agent GboNode with scenario nodes beneath it,
     * the other holds scenario nodes directly. Each scenario query comes in two variants, one for
     * Sybase, Teradata or Informix repositories and one for the rest, both assembled around
     * colAliasWord and tabAliasWord.
     */
    private void buildAgentTree() throws Exception {
        boolean flag = SnpsSplitFrame.controlFlag;
        ComponentNode agentsNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        agentRoot.addChild(agentsNode);
        String agentSql = decodeString49("");
        // The agent node uses the SessionByLAgent definitions, which differ from the
        // SessionByAgent definitions used in the session trees.
        GboNode agentNode = new GboNode(agentSql, DwgGBObjectSessionByLAgent.paramDefinitions, DwgGBObjectSessionByLAgent.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
        agentsNode.addChild(agentNode);
        String agentScenarioSql;
        choose: {
            // For Sybase, Teradata or Informix the first query is built and kept while controlFlag
            // is false. For other repositories, or when controlFlag is true, the second query is
            // the one used.
            if (getRepositoryConnection().isSybase() || getRepositoryConnection().isTerradata() || getRepositoryConnection().getConnectConnection().isInformix()) {
                agentScenarioSql = (new StringBuilder(decodeString49(""))).append(colAliasWord).append(decodeString49("")).append(tabAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(colAliasWord).append(decodeString49("")).append(tabAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).toString();
                if (!flag) {
                    break choose;
                }
            }
            agentScenarioSql = (new StringBuilder(decodeString49(""))).append(colAliasWord).append(decodeString49("")).append(tabAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(colAliasWord).append(decodeString49("")).append(tabAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).toString();
        }
        // Scenario nodes under the agent are selectable.
        addScenarioNodes(agentScenarioSql, agentNode, true);
        MethodNode otherNode = new MethodNode(SnpResEditFrame.getString(decodeString49("")), new StatusIcon(decodeString49(""), 3, 0, false));
        agentRoot.addChild(otherNode);
        String otherScenarioSql;
        // The second folder makes the same choice; the early return only avoids building the
        // second query once the first has been used.
        if (getRepositoryConnection().isSybase() || getRepositoryConnection().isTerradata() || getRepositoryConnection().getConnectConnection().isInformix()) {
            otherScenarioSql = (new StringBuilder(decodeString49(""))).append(colAliasWord).append(decodeString49("")).append(tabAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(colAliasWord).append(decodeString49("")).append(tabAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).toString();
            if (!flag) {
                addScenarioNodes(otherScenarioSql, otherNode, true);
                return;
            }
        }
        otherScenarioSql = (new StringBuilder(decodeString49(""))).append(colAliasWord).append(decodeString49("")).append(tabAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(colAliasWord).append(decodeString49("")).append(tabAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).toString();
        addScenarioNodes(otherScenarioSql, otherNode, true);
    }

    /**
     * Adds the scenario-folder branch first, then scenario nodes at the root, which are not
     * selectable.
     */
    private void buildScenarioTree() throws Exception {
        addScenFolderNodes(scenarioRoot);
        // The base query is built before the repository check; only the appended suffix differs
        // between repository types.
        String sql = (new StringBuilder(decodeString49(""))).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).toString();
        if (getRepositoryConnection().isTerradata() || getRepositoryConnection().isSybase() || getRepositoryConnection().getConnectConnection().isInformix()) {
            sql += decodeString49("");
            if (!SnpsSplitFrame.controlFlag) {
                addScenarioNodes(sql, scenarioRoot, false);
                return;
            }
        }
        sql += decodeString49("");
        addScenarioNodes(sql, scenarioRoot, false);
    }

    /**
     * Adds one scenario-folder GboNode under parent, created from a name text and a code text. It
     * then places non-selectable scenario nodes under it, using the same repository-dependent
     * suffix choice as buildScenarioTree.
     */
    private void addScenFolderNodes(ComponentNode parent) throws Exception {
        String folderName = decodeString49("");
        String folderCode = decodeString49("");

        GboNode folderNode = new GboNode(folderName, folderCode, DwgGBObjectScenFolder.folderColumns, DwgGBObjectScenFolder.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
        parent.addChild(folderNode);

        String sql = (new StringBuilder(decodeString49(""))).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).toString();

        if (getRepositoryConnection().isTerradata() || getRepositoryConnection().isSybase() || getRepositoryConnection().getConnectConnection().isInformix()) {
            sql = (new StringBuilder(sql)).append(decodeString49("")).toString();
            if (!SnpsSplitFrame.controlFlag) {
                addScenarioNodes(sql, folderNode, false);
                return;
            }
        }
        sql = (new StringBuilder(sql)).append(decodeString49("")).toString();

        addScenarioNodes(sql, folderNode, false);
    }

    /**
     * Defines the eight tree-table columns, 0 to 7, each with a resource-bundle label. Column
     * classes are resolved with Class.forName on first use and cached in static fields: column 0
     * in firstColumnClass, columns 1 to 7 in otherColumnClass. Once otherColumnClass is set, the
     * later columns reuse it without another lookup. A missing class is rethrown as
     * NoClassDefFoundError carrying the original message.
     */
    protected void describeTreeTable(ColumnTreeTableModel columnTreeTableModel) throws Exception {
        String columnLabel = resourceBundle.getString(decodeString49(""));
        Class columnClass = SnpsSplitFrameOperator.firstColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decodeString49(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            SnpsSplitFrameOperator.firstColumnClass = columnClass;
        }
        columnTreeTableModel.addColumn(columnLabel, columnClass, new Integer(0));
        columnLabel = resourceBundle.getString(decodeString49(""));
        columnClass = SnpsSplitFrameOperator.otherColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decodeString49(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            SnpsSplitFrameOperator.otherColumnClass = columnClass;
        }
        columnTreeTableModel.addColumn(columnLabel, columnClass, new Integer(1));
        columnLabel = resourceBundle.getString(decodeString49(""));
        columnClass = SnpsSplitFrameOperator.otherColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decodeString49(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            SnpsSplitFrameOperator.otherColumnClass = columnClass;
        }
        columnTreeTableModel.addColumn(columnLabel, columnClass, new Integer(2));
        columnLabel = resourceBundle.getString(decodeString49(""));
        columnClass = SnpsSplitFrameOperator.otherColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decodeString49(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            SnpsSplitFrameOperator.otherColumnClass = columnClass;
        }
        columnTreeTableModel.addColumn(columnLabel, columnClass, new Integer(3));
        columnLabel = resourceBundle.getString(decodeString49(""));
        columnClass = SnpsSplitFrameOperator.otherColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decodeString49(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            SnpsSplitFrameOperator.otherColumnClass = columnClass;
        }
        columnTreeTableModel.addColumn(columnLabel, columnClass, new Integer(4));
        columnLabel = resourceBundle.getString(decodeString49(""));
        columnClass = SnpsSplitFrameOperator.otherColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decodeString49(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            SnpsSplitFrameOperator.otherColumnClass = columnClass;
        }
        columnTreeTableModel.addColumn(columnLabel, columnClass, new Integer(5));
        columnLabel = resourceBundle.getString(decodeString49(""));
        columnClass = SnpsSplitFrameOperator.otherColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decodeString49(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            SnpsSplitFrameOperator.otherColumnClass = columnClass;
        }
        columnTreeTableModel.addColumn(columnLabel, columnClass, new Integer(6));
        columnLabel = resourceBundle.getString(decodeString49(""));
        columnClass = SnpsSplitFrameOperator.otherColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decodeString49(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            SnpsSplitFrameOperator.otherColumnClass = columnClass;
        }
        columnTreeTableModel.addColumn(columnLabel, columnClass, new Integer(7));
    }

    /**
     * Returns resource text from SnpResEditFrame. The key-name and name methods below instead
     * return fixed decodeString49 text, computed on each call.
     */
    public String getModuleErrMsg() {
        return SnpResEditFrame.getString(decodeString49(""));
    }

    public String getModuleKeyName() {
        return decodeString49("");
    }

    public String getModuleName() {
        return decodeString49("");
    }

    public String getName() {
        return decodeString49("");
    }

    /**
     * This module supplies no root data list, so the method returns null.
     */
    public Vector getRootDataLst() {
        return null;
    }

    /**
     * Unwraps the sorted-and-filtered wrapper on the explorer's table view to reach the underlying
     * ExplorerTableModel. It is usable only between initializeDockingTrees, which creates
     * tableExplorer, and clearUp, which sets it to null.
     */
    public ExplorerTableModel getTableExplorerModel() {
        return (ExplorerTableModel) ((SortedFilteredTableModel) tableExplorer.getTableView().getModel()).getModel();
    }

    private static final String blankText = "";
    /**
     * Set to true by snpsSplitFrame_WindowClosed. Only an explicit setFinished(false) turns it
     * back off.
     */
    private boolean finished = false;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Window-close hook that marks the module finished.
     */
    public void snpsSplitFrame_WindowClosed() {
        setFinished(true);
    }

    /**
     * Date labels written by addDateFilterNodes and read when buildSessionRoot and
     * buildSessionTree name their today, yesterday and current-week folders.
     */
    private String todayDate = "";

    private String previousDayDate = "";

    private String weekStartDate = "";

    private String weekEndDate = "";

    /**
     * The explorer panel and the session tree view it is built on. Both are set in
     * initializeDockingTrees and nulled in clearUp.
     */
    TreeTablePanel tableExplorer;
    DraggableTree dockingTree;

    /**
     * ActionTarget views wrapping the five tree roots, one per docked frame.
     */
    ActionTarget sessionTreeView;
    ActionTarget sessionByTreeView;
    ActionTarget agentTreeView;
    ActionTarget scenarioTreeView;
    ActionTarget solutionTreeView;

    /**
     * One listener per frame, kept so clearUp can remove the exact instance it added.
     */
    private DockableFrameAdapter sessionFrameListener;
    private DockableFrameAdapter sessionByFrameListener;
    private DockableFrameAdapter agentFrameListener;
    private DockableFrameAdapter scenarioFrameListener;
    private DockableFrameAdapter solutionFrameListener;

    /**
     * Dockable frames created by initializeTreeViewToDockFrame, one per tree view.
     */
    private DockableFrame sessionFrame;
    private DockableFrame sessionByFrame;
    private DockableFrame agentFrame;
    private DockableFrame scenarioFrame;
    private DockableFrame solutionFrame;

    /**
     * Toolbar factory created in createSnpsToolBars. clearUp uses its refreshAction to stop
     * refreshing, so the toolbars must exist before clearUp runs.
     */
    private DataToolbar toolBarBuilder;

    /**
     * Handle lists filled by the session builders. All three are created by
     * addSessionNodesFiltered; sessionByNodes is also created by the two session-root builders.
     */
    public List sessionNodes;
    public List stepLogNodes;
    public List sessTaskLogNodes;
    public List sessionByNodes;

    // cached column classes of the tree table
    static Class firstColumnClass;
    /**
     * Holds the class resolved for column 1 and reused by columns 2 to 7.
     */
    static Class otherColumnClass;

    /**
     * Builds and docks all trees, and the order of steps matters. Alias words come first, because
     * the SQL builders read them. Date filters come before the session builders, which read the
     * date labels. buildSessionRoot runs before buildSessionTree, because it creates the handle
     * lists. The views are created only after every root is complete. The method then wires the
     * frame listeners, builds the table explorer on the session tree, selects the tree's root and
     * registers this frame as the model's listener.
     */
    public void initializeDockingTrees() throws Exception {
        boolean flag = SnpsSplitFrame.controlFlag;
        // Both words come from the repository's technology instance, passed through
        // SnpsStringTools.replaceNVL.
        tabAliasWord = SnpsStringTools.replaceNVL(((SnpTechno) getRepositoryConnection().getLinkConnectTechno().getInstance()).getTabAliasWord());
        colAliasWord = SnpsStringTools.replaceNVL(((SnpTechno) getRepositoryConnection().getLinkConnectTechno().getInstance()).getColAliasWord());

        // Each call creates fresh roots; nodes from a previous run stay attached to the old root
        // objects.
        sessionRoot = new MethodNode();
        agentRoot = new MethodNode();
        scenarioRoot = new MethodNode();
        sessionByRoot = new MethodNode();
        solutionRoot = new MethodNode();

        // Only the two session roots get the date-filter attributes; the agent, scenario and
        // solution roots do not.
        addDateFilterNodes(sessionRoot);
        addDateFilterNodes(sessionByRoot);

        // A failed license check leaves solutionRoot as the empty MethodNode created above. The
        // solution frame is still created, but its tree holds no solution node.
        try {
            DwgLicenseChecker.verifyLicenseKey(decodeString49(""), getSecurityConnection(), getSecurityConnection().getSecurityToken());
            // addSolutionNode replaces solutionRoot, so it must run before solutionTreeView is
            // created from that field.
            addSolutionNode();
        } catch (LicenseValidationException licenseValidationException) {
            // without the license the solution tree stays empty
        }

        buildSessionRoot();
        buildSessionTree();
        buildAgentTree();
        buildScenarioTree();

        // Each view takes the security token, a completed root and this frame.
        sessionTreeView = new ActionTarget(securityToken, sessionRoot, this);
        sessionByTreeView = new ActionTarget(securityToken, sessionByRoot, this);
        agentTreeView = new ActionTarget(securityToken, agentRoot, this);
        scenarioTreeView = new ActionTarget(securityToken, scenarioRoot, this);
        solutionTreeView = new ActionTarget(securityToken, solutionRoot, this);
        // Only the scenario view registers extra flavors, one for scenarios and one for scenario
        // folders.
        scenarioTreeView.addFlavor(DwgGBObjectScen.scenFlavor);
        scenarioTreeView.addFlavor(DwgGBObjectScenFolder.folderFlavor);
        // Each view is placed in its own dockable frame with a decodeString49 key and a
        // ModuleIcons icon; all five calls pass the same trailing 0.
        sessionFrame = initializeTreeViewToDockFrame(sessionTreeView, decodeString49(""), ModuleIcons.getIcon(decodeString49("")), 0);
        sessionByFrame = initializeTreeViewToDockFrame(sessionByTreeView, decodeString49(""), ModuleIcons.getIcon(decodeString49("")), 0);
        agentFrame = initializeTreeViewToDockFrame(agentTreeView, decodeString49(""), ModuleIcons.getIcon(decodeString49("")), 0);
        scenarioFrame = initializeTreeViewToDockFrame(scenarioTreeView, decodeString49(""), ModuleIcons.getIcon(decodeString49("")), 0);
        solutionFrame = initializeTreeViewToDockFrame(solutionTreeView, decodeString49(""), ModuleIcons.getIcon(decodeString49("")), 0);

        // Each frame gets its own OperatorActivationListener class, constructed with a reference
        // to this frame.
        sessionFrameListener = new OperatorActivationListener1(this);
        sessionFrame.addDockableFrameListener(sessionFrameListener);

        sessionByFrameListener = new OperatorActivationListener2(this);
        sessionByFrame.addDockableFrameListener(sessionByFrameListener);

        agentFrameListener = new OperatorActivationListener3(this);
        agentFrame.addDockableFrameListener(agentFrameListener);

        scenarioFrameListener = new OperatorActivationListener4(this);
        scenarioFrame.addDockableFrameListener(scenarioFrameListener);

        solutionFrameListener = new OperatorActivationListener5(this);
        solutionFrame.addDockableFrameListener(solutionFrameListener);

        // The session tree's view is the one the explorer panel is built on.
        dockingTree = (DraggableTree) sessionTreeView.getTreeView();

        tableExplorer = new TreeTablePanel(dockingTree, sessionTreeView, (DesktopPane) getDesktop());

        ((DesktopPane) getDesktop()).setFillComponent(tableExplorer);

        // Selecting the session tree's root gives the explorer an initial selection.
        dockingTree.setSelectionPath(new TreePath(dockingTree.getModel().getRoot()));

        // This registration is paired with removeListener in clearUp. It goes through
        // getTableExplorerModel, so tableExplorer must already exist.
        getTableExplorerModel().addListener(this);

        // When the stored user parameter is present and matches the compared value, a temporary
        // FilterDialog collects the current selections. The dock-bar button located by findButton
        // is then shown as selected, if one is found, and the dialog is disposed.
        SnpsUserParam scenSessSelections = SnpsUserParamList.getInstance().getUserParam(decodeString49(""));
        if (scenSessSelections != null && scenSessSelections.getValue() != null && scenSessSelections.getValue().equals("")) {
            FilterDialog sessFilterDialog = new FilterDialog(this);
            sessFilterDialog.collectSelections();
            AbstractButton agentFilterButton = DockingUtils.findButton(getDockableBarManager(), decodeString49(""), decodeString49(""));
            if (agentFilterButton != null) {
                agentFilterButton.setSelected(true);
            }
            sessFilterDialog.dispose();
        }

        // The shared SnpsObject.pendingCount is incremented only when controlFlag is set.
        if (flag) {
            SnpsObject.pendingCount++;
        }
    }

    public String getLicenceNumber() {
        return decodeString49("");
    }

    /**
     * Builds the menu bar with OperatorMenu and keeps it in the inherited toolBar field before
     * returning it.
     */
    protected CommandBar createSnpsMenuBar() {
        toolBar = new OperatorMenu(this).createCommandBar();
        return toolBar;
    }

    /**
     * initializeDockingTrees casts getDesktop() to DesktopPane, which relies on this factory
     * returning that type.
     */
    protected SnpsEditorDesktop createDesktopPane() {
        return new DesktopPane();
    }

    /**
     * Handles an availability change reported by the table explorer model. It finds the buttons on
     * one dock bar whose action command equals the flag's name and sets their enabled state from
     * the flag; components that are not JButtons are ignored.
     */
    public void snpsAvailableActionChanged(LabeledFlag labeledFlag) {
        Container dockableBar = getDockableBarManager().getDockableBar(decodeString49(""));
        boolean skipBoundCheck = SnpsSplitFrame.controlFlag;

        // With controlFlag false, the loop visits every component index. With it true, the first
        // pass runs before the bound test, after which the flag is cleared and the normal bound
        // applies.
        for (int i = 0; skipBoundCheck || i < dockableBar.getComponentCount(); i++) {
            skipBoundCheck = false;
            Component component = dockableBar.getComponent(i);
            if (component instanceof JButton) {
                JButton varButton = (JButton) component;
                if (varButton.getActionCommand().equals(labeledFlag.getName())) {
                    varButton.setEnabled(labeledFlag.isEnabled());
                }
            }
        }
    }

    /**
     * Creates the toolbar factory, stores its bars in the inherited toolBars field and keeps the
     * factory for clearUp.
     */
    protected CommandBar[] createSnpsToolBars() {
        toolBarBuilder = new DataToolbar(this);
        toolBars = toolBarBuilder.createBars();
        return toolBars;
    }

    /**
     * After the base refresh, the explorer model toggles its selected node; reaching the model
     * requires tableExplorer to be set.
     */
    public void refreshSplitFrame() {
        super.refreshSplitFrame();
        getTableExplorerModel().toggleSelectedNode();
    }

    /**
     * No searchable scopes are provided, so the method returns null.
     */
    protected OptionSet[] createSearchableScopes() {
        return null;
    }

    /**
     * Static pointer to the live operator, set in the constructor and cleared in clearUp.
     */
    public static SnpsSplitFrame snpsSplitFrameOperator;

    /**
     * Tears down in a fixed order: stop the toolbar refresh, detach from the table model, drop
     * references, remove each frame listener while both frame and listener are still referenced,
     * null them, and call the base clearUp last. It dereferences toolBarBuilder, tableExplorer and
     * the five frames, so createSnpsToolBars and initializeDockingTrees must both have completed.
     */
    public void clearUp() {
        toolBarBuilder.refreshAction.stopRefresh();
        setRefreshActived(false);

        // This must come before tableExplorer is nulled, because getTableExplorerModel reaches the
        // model through it.
        getTableExplorerModel().removeListener(this);

        snpsSplitFrameOperator = null;
        openFrames.clear();
        sessionTreeView = null;
        sessionByTreeView = null;
        agentTreeView = null;
        scenarioTreeView = null;
        solutionTreeView = null;
        tableExplorer = null;
        dockingTree = null;

        // Listeners are removed before the frame and listener fields are nulled; in the reverse
        // order the references needed for removal would be gone.
        sessionFrame.removeDockableFrameListener(sessionFrameListener);
        sessionByFrame.removeDockableFrameListener(sessionByFrameListener);
        agentFrame.removeDockableFrameListener(agentFrameListener);
        scenarioFrame.removeDockableFrameListener(scenarioFrameListener);
        solutionFrame.removeDockableFrameListener(solutionFrameListener);

        sessionFrame = null;
        sessionByFrame = null;
        agentFrame = null;
        scenarioFrame = null;
        solutionFrame = null;

        sessionFrameListener = null;
        sessionByFrameListener = null;
        agentFrameListener = null;
        scenarioFrameListener = null;
        solutionFrameListener = null;

        // The base cleanup runs after this module's own state has been released.
        super.clearUp();
    }

    /**
     * Builds a filter clause from constant pieces, colAliasWord twice and the column list twice,
     * with the list passed through SnpsStringTools.replaceNVL each time. The result is the filter
     * handed to addSessionNodes or addSessionNodesFiltered, which upper-case it and merge one more
     * fragment.
     */
    private String buildAliasClause(String columnList) {

        String aliasString = (new StringBuilder(decodeString49("")))
                .append(colAliasWord).append(decodeString49(""))
                .append(decodeString49("")).append(decodeString49("")).append(SnpsStringTools.replaceNVL(columnList))
                .append(decodeString49("")).append(decodeString49("")).append(colAliasWord)
                .append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(SnpsStringTools.replaceNVL(columnList))
                .toString();

        return aliasString;

    }

    /**
     * Returns the join SQL for the child-session node: one variant for Teradata, Sybase or
     * Informix repositories and another for the rest, both built around colAliasWord.
     */
    private String buildJoinClause() {
        if (!getRepositoryConnection().isTerradata() && !getRepositoryConnection().isSybase() && !getRepositoryConnection().getConnectConnection().isInformix()) {
            return (new StringBuilder(decodeString49(""))).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).toString();
        }
        return (new StringBuilder(decodeString49(""))).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).toString();
    }

    /**
     * Returns the SQL used for step-log nodes and as the second SQL string of the child-session
     * node. Repositories other than Teradata, Sybase and Informix get a shared prefix ending in
     * one of two suffixes; the three named types get a separate query.
     */
    private String sqlPrefix() {
        if (!getRepositoryConnection().isTerradata() && !getRepositoryConnection().isSybase() && !getRepositoryConnection().getConnectConnection().isInformix()) {
            String prefixString = (new StringBuilder(decodeString49("")))
                    .append(colAliasWord)
                    .append(decodeString49(""))
                    .append(decodeString49(""))
                    .append(decodeString49(""))
                    .append(decodeString49(""))
                    .append(decodeString49(""))
                    .append(colAliasWord)
                    .append(decodeString49(""))
                    .append(decodeString49(""))
                    .append(decodeString49(""))
                    .toString();

            // An MS SQL repository takes this suffix; any other repository outside the three named
            // types takes the next one.
            if (getRepositoryConnection().isMsSQL()) {
                return (new StringBuilder(prefixString)).append(decodeString49("")).toString();
            }
            return (new StringBuilder(prefixString)).append(decodeString49("")).toString();
        }
        return (new StringBuilder(decodeString49(""))).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).toString();
    }

    /**
     * Refreshes colAliasWord from the repository technology before building, so the field changes
     * as a side effect. The result follows the same two-way repository split as buildJoinClause.
     */
    private String buildColAliasClause() throws Exception {
        colAliasWord = SnpsStringTools.replaceNVL(((SnpTechno) getRepositoryConnection().getLinkConnectTechno().getInstance()).getColAliasWord());

        if (!getRepositoryConnection().isTerradata() && !getRepositoryConnection().isSybase() && !getRepositoryConnection().getConnectConnection().isInformix()) {
            return (new StringBuilder(decodeString49(""))).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).toString();
        }
        return (new StringBuilder(decodeString49(""))).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(colAliasWord).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).append(decodeString49("")).toString();
    }

    /**
     * Replaces solutionRoot with a new root holding one solution GboNode; it is called only after
     * the license check passes.
     */
    private void addSolutionNode() throws Exception {
        solutionRoot = new MethodNode();

        String solutionColumnText = decodeString49("");
        // Both connection arguments are the security connection, whereas the other GboNodes
        // receive the security connection and then the repository connection.
        GboNode solutionNode = new GboNode(solutionColumnText, DwgGBObjectSolution.COLUMNS, DwgGBObjectSolution.getDefaultDwgGBObject(), getSecurityConnection(), getSecurityConnection());

        solutionRoot.addChild(solutionNode);
    }

    /**
     * Public; returns the ordering text appended after the merged session filter. Repositories
     * other than Teradata, Sybase and Informix get one text, and those three get another.
     */
    public String getOrderBy() {
        if (!getRepositoryConnection().isTerradata() && !getRepositoryConnection().isSybase() && !getRepositoryConnection().getConnectConnection().isInformix()) {
            return decodeString49("");
        }
        return decodeString49("");
    }

    /**
     * Takes the base search presenter and attaches a ScenFolderResolver bound to the security
     * connection before returning it.
     */
    protected EditValueAction createSearchPresenter(EditorView editor) throws SearchException {
        EditValueAction objectSearchDialog = super.createSearchPresenter(editor);
        objectSearchDialog.setResolver(new ScenFolderResolver(getSecurityConnection()));
        return objectSearchDialog;
    }

    // XOR with a repeating five-character key
    private static String decodeString49(String encodedValue) {
        // Works on a char-array copy of the input, so the argument string itself is unchanged.
        char[] chars = encodedValue.toCharArray();
        for (int idx = 0; idx < chars.length; idx++) {
            int key;
            // The value XORed into each character cycles with the position modulo 5. For example,
            // indexes 0, 5 and 10 share the first value, and index 7 uses the third.
            switch (idx % 5) {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 26;
                    break;
            }
            // Applying the same XOR twice restores a character, so this one routine maps text in
            // both directions.
            chars[idx] = (char) (chars[idx] ^ key);
        }
        return new String(chars);
    }
}
