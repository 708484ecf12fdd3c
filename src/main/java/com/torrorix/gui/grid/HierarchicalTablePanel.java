/*
 * Shows the items of a TreeDiff, optionally narrowed by a SelectionFilter, in two tabs: a JIDE
 * HierarchicalTable and a SortableTable. Both tables read one FilteredStateModel, which is layered
 * over an ItemStateModel that keeps an integer state for each row. The constructor stores the
 * caller's levels and initial state, then calls initialize, which builds the models, wires the
 * refresh listeners, lays out the panels and sets models, renderers, editors and column widths on
 * both tables. The levels array decides which mode buttons appear and which summary lines are
 * written, and updateLevel writes one state into every filtered row. Static package-level
 * accessors hand private parts and operations to the listener, renderer and editor classes that
 * are built with this panel.
 */
package com.torrorix.gui.grid;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.ListSelectionModelGroup;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.swing.JideTabbedPane;
import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.diff.DiffItem;
import com.torrorix.metamodel.tree.diff.TreeDiff;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.res.SnpResSynchroniser;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

public class HierarchicalTablePanel extends JPanel
{

    /**
     * Root GridBag panel built lazily by getControlPanel; it holds the tabbed pane, the summary
     * panel and the info panel.
     */
    private JPanel controlPanel;
    /**
     * Declared as JTable but created as a HierarchicalTable; initialize casts it back to set the
     * model, so it must stay that type.
     */
    private JTable hierarchicalTable;
    private JScrollPane hierarchicalScrollPane;
    private static final String emptyTextA = "";
    private static final String emptyTextB = "";
    private static final String emptyTextC = "";
    private static final String emptyTextD = "";
    private static final String emptyTextE = "";
    private JButton firstButton;
    private JButton secondButton;
    private JButton thirdButton;
    /**
     * Caller's array, kept as given. Its entries are matched against 1, 2 and 0 to choose visible
     * buttons and summary lines. getSelectedItems uses a row state as an index into it, so row
     * states must lie within 0..levels.length-1.
     */
    private int levels[];
    /**
     * Localized printf-style patterns looked up once per instance; updateSummary formats index 1
     * and index 2 with two arguments, a count and a total.
     */
    private String messageFormats[] = {
        SnpResSynchroniser.getString(decodeString("")), SnpResSynchroniser.getString(decodeString("")), SnpResSynchroniser.getString(decodeString(""))
    };
    /**
     * State that initialize writes into every row before the models are built.
     */
    private int fillValue;
    /**
     * Level codes matched by getLevelIcon and getLevelName; -1 has an icon and a name but no
     * button.
     */
    public static final int NO_LEVEL = -1;
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    /**
     * Holds every item that passed the selection filter; filteredModel is a view over it, so a row
     * index in one need not match the same item in the other.
     */
    private ItemStateModel dataModel;
    private FilteredStateModel filteredModel;
    /**
     * Created in the constructor before initialize runs, because createHierarchicalTable adds the
     * table's selection model to it.
     */
    private ListSelectionModelGroup selectionGroup;
    protected static final Color GREEN_COLOR = new Color(232, 237, 230);
    protected static final Color BEIGE_COLOR = new Color(243, 234, 217);
    protected static final Color BLUE_COLOR = new Color(214, 231, 247);
    private JTabbedPane tabbedPane;
    private JPanel hierarchicalPanel;
    private JPanel sortablePanel;
    private JTable sortableTable;
    private JScrollPane sortableScrollPane;
    private JLabel summaryLabel;
    private JLabel detailLabel;
    private TypeSelectionPanel summaryPanel;
    private GroupedTableModel hierarchicalTableModel;
    private CounterTableModel sortableTableModel;
    private JPanel buttonBar;
    private JPanel infoPanel;
    /**
     * Class cache shared by all instances and filled by name on first use; initialize resolves it
     * at most once and reuses it for both renderers and both editors.
     */
    static Class renderedClassRef;
    /**
     * Separate class cache whose class loader getLevelIcon uses to find icon resources.
     */
    static Class iconClassRef;

    // When set, the loops below take their first entry without a bounds check.
	public static boolean 		 traceEnabled;

    /**
     * levels and fillValue must be assigned before initialize, which reads both. The explicit
     * nulls leave each lazy getter to build its component on first call.
     */
    public HierarchicalTablePanel(TreeDiff model, SelectionFilter filter, int currentLevels[], int initialState)
    {
        boolean cc=traceEnabled;
        controlPanel = null;
        hierarchicalTable = null;
        hierarchicalScrollPane = null;
        firstButton = null;
        secondButton = null;
        thirdButton = null;
        selectionGroup = new ListSelectionModelGroup();
        tabbedPane = null;
        hierarchicalPanel = null;
        sortablePanel = null;
        sortableTable = null;
        sortableScrollPane = null;
        summaryLabel = null;
        detailLabel = null;
        summaryPanel = null;
        buttonBar = null;
        infoPanel = null;
        levels = currentLevels;
        fillValue = initialState;
        initialize(model, filter);
        // When traceEnabled is set, the shared SnpsObject.pendingCount counter is incremented once
        // initialization has finished.
        if (cc) ++SnpsObject.pendingCount; 
    }

    /**
     * Lazily builds an icon-only 19x19 button with the text below and centered (SwingConstants 3
     * is BOTTOM and 0 is CENTER). It stays hidden unless initialize finds 1 in levels, and its
     * SetModeOneListener receives this panel.
     */
    private JButton getFirstButton()
    {
        if(firstButton == null)
        {
            firstButton = new JButton();
            firstButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
            firstButton.setText("");
            firstButton.setToolTipText(SnpResSynchroniser.getString(decodeString("")));
            firstButton.setVerticalTextPosition(3);
            firstButton.setVerticalAlignment(0);
            firstButton.setHorizontalTextPosition(0);
            firstButton.setHorizontalAlignment(0);
            firstButton.setVisible(false);
            firstButton.setPreferredSize(new Dimension(19, 19));
            firstButton.addActionListener(new SetModeOneListener(this));
        }
        return firstButton;
    }

    /**
     * Same lazy pattern as getFirstButton. It is shown when levels contains 2, and a click goes to
     * SetModeTwoListener.
     */
    private JButton getSecondButton()
    {
        if(secondButton == null)
        {
            secondButton = new JButton();
            secondButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
            secondButton.setHorizontalTextPosition(0);
            secondButton.setText("");
            secondButton.setToolTipText(SnpResSynchroniser.getString(decodeString("")));
            secondButton.setVerticalTextPosition(3);
            secondButton.setVisible(false);
            secondButton.setPreferredSize(new Dimension(19, 19));
            secondButton.addActionListener(new SetModeTwoListener(this));
        }
        return secondButton;
    }

    /**
     * Same lazy pattern. It is shown when levels contains 0, and a click goes to
     * SetModeZeroListener.
     */
    private JButton getThirdButton()
    {
        if(thirdButton == null)
        {
            thirdButton = new JButton();
            thirdButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
            thirdButton.setText("");
            thirdButton.setToolTipText(SnpResSynchroniser.getString(decodeString("")));
            thirdButton.setHorizontalTextPosition(0);
            thirdButton.setVerticalTextPosition(3);
            thirdButton.setVisible(false);
            thirdButton.setPreferredSize(new Dimension(19, 19));
            thirdButton.addActionListener(new SetModeZeroListener(this));
        }
        return thirdButton;
    }

    /**
     * Builds all state in order. It filters the diff items, gives each row fillValue, and wraps
     * the rows in a filtered view. It then lays out the components, fills the status text and the
     * labels, attaches the table models, and sets renderers, editors, widths and button
     * visibility. filteredModel must exist before getControlPanel, because getSummaryPanel
     * registers it as a data listener.
     */
    private void initialize(TreeDiff model, SelectionFilter filter)
    {
    	boolean cc=traceEnabled;
        List nodes = new ArrayList();
        for (Iterator it = model.getItems().iterator(); it.hasNext();)
        {
            DiffItem node = (DiffItem) it.next();
            // A null filter keeps every item; otherwise each item is tested against the diff's
            // source and target.
            if (filter == null || filter.test(node, model.getSource(), model.getTarget()))
                nodes.add(node);
        }
        DiffItem models[] = (DiffItem[]) nodes.toArray(new DiffItem[nodes.size()]);
        int states[] = new int[models.length];
        Arrays.fill(states, fillValue);
        dataModel = new ItemStateModel(models, states);
        // A TruePredicate starts the view with nothing excluded; later narrowing arrives through
        // the summary panel, which has this model as a listener.
        filteredModel = new FilteredStateModel(dataModel, new com.torrorix.filter.predicate.TruePredicate(), model.getSource(), model.getTarget());
        filteredModel.addDataListener(new TableRefreshListener(this));
        filteredModel.setChangeListener(new RefreshListener(this));
        // Changes in either model reach this panel through listeners that hold a reference to it,
        // so labels and tables can refresh.
        dataModel.setListener(new RefreshAction(this));
        setLayout(new BorderLayout());
        setSize(473, 308);
        // The control panel must be added before updateSummary, because building it through
        // getTabbedPane creates the summary and detail labels that updateSummary writes.
        add(getControlPanel(), decodeString(""));
        // Status shows rows present in the data model but not in the filtered view: for example 40
        // items with 35 shown formats "5".
        getSummaryPanel().setStatus((new SnpsPrintfFormat(SnpResSynchroniser.getString(decodeString("")))).sprintf(String.valueOf(dataModel.getRowTotal() - filteredModel.getRowTotal())));
        updateSummary();
        // Both table models get levels.length as their level count, plus the diff's source and
        // target.
        hierarchicalTableModel = new GroupedTableModel(filteredModel, levels.length, model.getSource(), model.getTarget());
        ((HierarchicalTable)getHierarchicalTable()).setModel(hierarchicalTableModel);
        sortableTableModel = new CounterTableModel(filteredModel, new com.torrorix.filter.render.QualifiedColumnRenderer(model.getSource(), model.getTarget()), levels.length, model.getSource(), model.getTarget());
        getSortableTable().setModel(sortableTableModel);
        JTable rendererTable = getHierarchicalTable();
        // Resolved lazily; a ClassNotFoundException becomes a NoClassDefFoundError, so a missing
        // class fails panel construction instead of returning a checked error.
        Class rendererClass = renderedClassRef;
        if(rendererClass == null)
            try
            {
                rendererClass = renderedClassRef = Class.forName(decodeString(""));
            }
            catch(ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        // Cells of that class are drawn by StatusCellRenderer and edited by IconCellEditor in both
        // tables; each table gets its own instances.
        rendererTable.setDefaultRenderer(rendererClass, new StatusCellRenderer(this));
        JTable editorTable = getHierarchicalTable();
        Class editorClass = renderedClassRef;
        if(editorClass == null)
            try
            {
                editorClass = renderedClassRef = Class.forName(decodeString(""));
            }
            catch(ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        editorTable.setDefaultEditor(editorClass, new IconCellEditor(this));
        JTable sortedRendererTable = getSortableTable();
        Class sortedRendererClass = renderedClassRef;
        if(sortedRendererClass == null)
            try
            {
                sortedRendererClass = renderedClassRef = Class.forName(decodeString(""));
            }
            catch(ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        sortedRendererTable.setDefaultRenderer(sortedRendererClass, new StatusCellRenderer(this));
        JTable sortedEditorTable = getSortableTable();
        Class sortedEditorClass = renderedClassRef;
        if(sortedEditorClass == null)
            try
            {
                sortedEditorClass = renderedClassRef = Class.forName(decodeString(""));
            }
            catch(ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        sortedEditorTable.setDefaultEditor(sortedEditorClass, new IconCellEditor(this));
        // Widths are set by index 0..3, so both models must report at least four columns or
        // getColumn throws.
        getHierarchicalTable().getColumnModel().getColumn(0).setPreferredWidth(45);
        getHierarchicalTable().getColumnModel().getColumn(1).setPreferredWidth(30);
        getHierarchicalTable().getColumnModel().getColumn(2).setPreferredWidth(300);
        getHierarchicalTable().getColumnModel().getColumn(3).setPreferredWidth(45);
        getSortableTable().getColumnModel().getColumn(0).setPreferredWidth(45);
        getSortableTable().getColumnModel().getColumn(1).setPreferredWidth(30);
        getSortableTable().getColumnModel().getColumn(2).setPreferredWidth(300);
        getSortableTable().getColumnModel().getColumn(3).setPreferredWidth(45);
        // Each entry of levels shows the matching button: 1 the first, 2 the second, 0 the third.
        // Any other value shows none.
        for(int i = 0; cc && i == 0 || i < levels.length; i++)
        {
            switch(levels[i])
            {
            case 1: // '\001'
                getFirstButton().setVisible(true);
                if(!cc) break;
                // fall through

            case 2: // '\002'
                getSecondButton().setVisible(true);
                if(!cc) break;
                // fall through

            case 0: // '\0'
                getThirdButton().setVisible(true);
                break;
            }
        }

    }

    /**
     * Walks every row of the full data model, not the filtered view. It uses each row's state as
     * an index into levels and keeps the rows whose entry there is 1. Example: levels {0,1,2} and
     * a row in state 1 give levels[1] = 1, so the row is returned. A state outside the array
     * throws ArrayIndexOutOfBoundsException.
     */
    public List getSelectedItems()
    {
    	boolean cc=traceEnabled;
        List selection = new ArrayList();
        int index = 0;
        boolean firstPass = cc;
        while(true)
        {
            if(!firstPass && index >= dataModel.getRowTotal())
            {
                if(!cc)
                    return selection;
            }
            else if(levels[dataModel.getRowState(index)] == 1)
                selection.add(dataModel.getRow(index));
            firstPass = false;
            index++;
        }
    }

    /**
     * Lazily lays out three cells. The tabbed pane fills a three-column span at row 3, the summary
     * panel sits at column 3 stretched vertically and anchored east, and the info panel sits in
     * the top row at column 2 stretched horizontally.
     */
    private JPanel getControlPanel()
    {
        if(controlPanel == null)
        {
            GridBagConstraints constraints1 = new GridBagConstraints();
            GridBagConstraints constraints2 = new GridBagConstraints();
            GridBagConstraints constraints3 = new GridBagConstraints();
            controlPanel = new JPanel();
            controlPanel.setLayout(new GridBagLayout());
            constraints1.weightx = 1.0D;
            constraints1.weighty = 1.0D;
            // GridBagConstraints fill 1 is BOTH, 3 is VERTICAL and 2 is HORIZONTAL; anchor 13 is
            // EAST.
            constraints1.fill = 1;
            constraints1.gridx = 0;
            constraints1.gridy = 3;
            constraints1.insets = new Insets(0, 8, 8, 0);
            constraints1.gridwidth = 3;
            constraints2.gridx = 3;
            constraints2.gridy = 3;
            constraints2.gridheight = 2;
            constraints2.weightx = 0.0D;
            constraints2.weighty = 0.0D;
            constraints2.fill = 3;
            // The negative top inset pulls the summary panel up by four pixels.
            constraints2.insets = new Insets(-4, 4, 8, 8);
            constraints2.anchor = 13;
            constraints3.gridx = 2;
            constraints3.gridy = 0;
            constraints3.fill = 2;
            constraints3.insets = new Insets(0, 0, 2, -2);
            // The tabbed pane must be added before the info panel, because getHierarchicalPanel
            // creates the labels that getInfoPanel places.
            controlPanel.add(getTabbedPane(), constraints1);
            controlPanel.add(getSummaryPanel(), constraints2);
            controlPanel.add(getInfoPanel(), constraints3);
        }
        return controlPanel;
    }

    private JTable getHierarchicalTable()
    {
        if(hierarchicalTable == null)
            hierarchicalTable = createHierarchicalTable();
        return hierarchicalTable;
    }

    /**
     * Sets a ChildComponentFactory bound to this panel and adds the table's selection model to the
     * shared group exposed by selectionGroupOf.
     */
    private JTable createHierarchicalTable()
    {
        hierarchicalTable = new HierarchicalTable();
        ((HierarchicalTable)hierarchicalTable).setComponentFactory(new ChildComponentFactory(this));
        selectionGroup.add(hierarchicalTable.getSelectionModel());
        return hierarchicalTable;
    }

    private JScrollPane getHierarchicalScrollPane()
    {
        if(hierarchicalScrollPane == null)
        {
            hierarchicalScrollPane = new JScrollPane();
            hierarchicalScrollPane.setViewportView(getHierarchicalTable());
        }
        return hierarchicalScrollPane;
    }

    /**
     * For levels -1 to 2, finds an icon resource through the class loader of the iconClassRef
     * class and wraps the URL in an ImageIcon; any other level returns null without touching the
     * cache.
     */
    private Icon getLevelIcon(int level)
    {
        java.net.URL iconURL = null;
        switch(level)
        {
        case -1: 
        {
            Class loaderClass = iconClassRef;
            if(loaderClass == null)
                try
                {
                    loaderClass = iconClassRef = Class.forName(decodeString(""));
                }
                catch(ClassNotFoundException ex)
                {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
            iconURL = loaderClass.getClassLoader().getResource(decodeString(""));
            break;
        }

        case 0: // '\0'
        {
            Class loaderClass = iconClassRef;
            if(loaderClass == null)
                try
                {
                    loaderClass = iconClassRef = Class.forName(decodeString(""));
                }
                catch(ClassNotFoundException ex)
                {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
            iconURL = loaderClass.getClassLoader().getResource(decodeString(""));
            break;
        }

        case 1: // '\001'
        {
            Class loaderClass = iconClassRef;
            if(loaderClass == null)
                try
                {
                    loaderClass = iconClassRef = Class.forName(decodeString(""));
                }
                catch(ClassNotFoundException ex)
                {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
            iconURL = loaderClass.getClassLoader().getResource(decodeString(""));
            break;
        }

        case 2: // '\002'
        {
            Class loaderClass = iconClassRef;
            if(loaderClass == null)
                try
                {
                    loaderClass = iconClassRef = Class.forName(decodeString(""));
                }
                catch(ClassNotFoundException ex)
                {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
            iconURL = loaderClass.getClassLoader().getResource(decodeString(""));
            break;
        }

        default:
            return null;
        }
        return new ImageIcon(iconURL);
    }

    /**
     * Returns the localized display name for levels -1 to 2 and null for any other value.
     */
    private String getLevelName(int level)
    {
        switch(level)
        {
        case -1: 
            return SnpResSynchroniser.getString(decodeString(""));

        case 0: // '\0'
            return SnpResSynchroniser.getString(decodeString(""));

        case 1: // '\001'
            return SnpResSynchroniser.getString(decodeString(""));

        case 2: // '\002'
            return SnpResSynchroniser.getString(decodeString(""));
        }
        return null;
    }

    /**
     * Lazily builds a JIDE tabbed pane with tabs at the bottom (placement 3), a lowered etched
     * border and tabs resized to fit. The hierarchical view is the first tab and the sortable view
     * the second.
     */
    private JTabbedPane getTabbedPane()
    {
        if(tabbedPane == null)
        {
            tabbedPane = new JideTabbedPane();
            tabbedPane.setBorder(BorderFactory.createEtchedBorder(1));
            ((JideTabbedPane)tabbedPane).setTabResizeMode(JideTabbedPane.RESIZE_MODE_FIT);
            ((JideTabbedPane)tabbedPane).setTabPlacement(3);
            tabbedPane.addTab(SnpResSynchroniser.getString(decodeString("")), null, getHierarchicalPanel(), SnpResSynchroniser.getString(decodeString("")));
            tabbedPane.addTab(SnpResSynchroniser.getString(decodeString("")), null, getSortablePanel(), SnpResSynchroniser.getString(decodeString("")));
        }
        return tabbedPane;
    }

    /**
     * Besides placing the scroll pane, this builds summaryLabel and detailLabel, which are placed
     * later by getInfoPanel. It must therefore run before getInfoPanel and updateSummary.
     */
    private JPanel getHierarchicalPanel()
    {
        if(hierarchicalPanel == null)
        {
            summaryLabel = new JLabel();
            detailLabel = new JLabel();
            GridBagConstraints constraints = new GridBagConstraints();
            hierarchicalPanel = new JPanel();
            hierarchicalPanel.setLayout(new GridBagLayout());
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            constraints.fill = 1;
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.insets = new Insets(4, 4, 4, 4);
            detailLabel.setText(decodeString(""));
            summaryLabel.setText(decodeString(""));
            hierarchicalPanel.add(getHierarchicalScrollPane(), constraints);
        }
        return hierarchicalPanel;
    }

    private JPanel getSortablePanel()
    {
        if(sortablePanel == null)
        {
            GridBagConstraints constraints = new GridBagConstraints();
            sortablePanel = new JPanel();
            sortablePanel.setLayout(new GridBagLayout());
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1.0D;
            constraints.weighty = 1.0D;
            constraints.fill = 1;
            constraints.insets = new Insets(4, 4, 4, 4);
            sortablePanel.add(getSortableScrollPane(), constraints);
        }
        return sortablePanel;
    }

    /**
     * Built lazily as a JIDE SortableTable; its model and column setup come from initialize.
     */
    private JTable getSortableTable()
    {
        if(sortableTable == null)
            sortableTable = new SortableTable();
        return sortableTable;
    }

    private JScrollPane getSortableScrollPane()
    {
        if(sortableScrollPane == null)
        {
            sortableScrollPane = new JScrollPane();
            sortableScrollPane.setViewportView(getSortableTable());
        }
        return sortableScrollPane;
    }

    /**
     * Sets every row of the filtered view to level; rows the view excludes keep their state. It
     * then sends a whole-table TableModelEvent to both tables so they redraw. It reads the table
     * fields directly, so initialize must already have created them.
     */
    private void updateLevel(int level)
    {
    	boolean cc=traceEnabled;
        int index = 0;
        boolean firstPass = cc;
        while(true)
        {
            if(!firstPass && index >= filteredModel.getRowTotal())
            {
                hierarchicalTable.tableChanged(new TableModelEvent(hierarchicalTable.getModel()));
                sortableTable.tableChanged(new TableModelEvent(sortableTable.getModel()));
                if(!cc)
                    return;
            }
            else
                filteredModel.setRowState(index, level);
            firstPass = false;
            index++;
        }
    }

    /**
     * Lazily builds the type-selection panel with a titled bevel border. The title uses leading
     * justification (4), top position (2) and a bold 12-point font. It registers filteredModel as
     * its data listener, so the filtered model must exist before the first call.
     */
    private TypeSelectionPanel getSummaryPanel()
    {
        if(summaryPanel == null)
        {
            summaryPanel = new TypeSelectionPanel();
            summaryPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(1), SnpResSynchroniser.getString(decodeString("")), 4, 2, new Font(decodeString(""), 1, 12), Color.black));
            summaryPanel.addDataListener(filteredModel);
        }
        return summaryPanel;
    }

    /**
     * Builds two texts, each starting with a localized header. The summary counts rows in the full
     * data model and the detail counts rows in the filtered view. For each entry 1 in levels, a
     * messageFormats[1] line is added with the state-1 count and total. Each entry 2 adds a
     * messageFormats[2] line with the state-2 count. Example: levels {0,1}, 10 rows, 3 in state 1
     * gives one summary line formatted with "3" and "10". Other entries add nothing.
     */
    private void updateSummary()
    {
    	boolean cc=traceEnabled;
        StringBuffer summaryBuffer = new StringBuffer();
        StringBuffer detailBuffer = new StringBuffer();
        summaryBuffer.append(SnpResSynchroniser.getString(decodeString("")));
        detailBuffer.append(SnpResSynchroniser.getString(decodeString("")));
        int j = 0;
        boolean firstPass = cc;
        while(true)
        {
            if(!firstPass && j >= levels.length)
            {
                summaryLabel.setText(summaryBuffer.toString());
                if(!cc)
                {
                    detailLabel.setText(detailBuffer.toString());
                    return;
                }
            }
            firstPass = false;
            switch(levels[j])
            {
            case 1: // '\001'
                summaryBuffer.append((new SnpsPrintfFormat(messageFormats[1])).sprintf(new Object[] {
                    String.valueOf(dataModel.countState1()), String.valueOf(dataModel.getRowTotal())
                }));
                detailBuffer.append((new SnpsPrintfFormat(messageFormats[1])).sprintf(new Object[] {
                    String.valueOf(filteredModel.countState1()), String.valueOf(filteredModel.getRowTotal())
                }));
                if(!cc) break;
                // fall through

            case 2: // '\002'
                summaryBuffer.append((new SnpsPrintfFormat(messageFormats[2])).sprintf(new Object[] {
                    String.valueOf(dataModel.countState2()), String.valueOf(dataModel.getRowTotal())
                }));
                detailBuffer.append((new SnpsPrintfFormat(messageFormats[2])).sprintf(new Object[] {
                    String.valueOf(filteredModel.countState2()), String.valueOf(filteredModel.getRowTotal())
                }));
                break;
            }
            j++;
        }
    }

    /**
     * Lazily builds a right-aligned FlowLayout bar (alignment 2 is RIGHT) with 2 pixel gaps,
     * holding the third, second and first buttons in that order from left to right.
     */
    private JPanel getButtonBar()
    {
        if(buttonBar == null)
        {
            FlowLayout gridLayout1 = new FlowLayout();
            buttonBar = new JPanel();
            buttonBar.setLayout(gridLayout1);
            gridLayout1.setAlignment(2);
            gridLayout1.setHgap(2);
            gridLayout1.setVgap(0);
            buttonBar.add(getThirdButton(), null);
            buttonBar.add(getSecondButton(), null);
            buttonBar.add(getFirstButton(), null);
        }
        return buttonBar;
    }

    /**
     * Lazily lays out the info area. The button bar is at column 1, spans two rows and is anchored
     * SOUTH (15); the summary and detail labels are stacked in column 0. It reads the label fields
     * directly, so getHierarchicalPanel must have created them already.
     */
    private JPanel getInfoPanel()
    {
        if(infoPanel == null)
        {
            infoPanel = new JPanel();
            GridBagConstraints constraints = new GridBagConstraints();
            GridBagConstraints constraints2 = new GridBagConstraints();
            GridBagConstraints constraints3 = new GridBagConstraints();
            infoPanel.setLayout(new GridBagLayout());
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.anchor = 15;
            constraints.gridheight = 2;
            constraints2.gridx = 0;
            constraints2.gridy = 0;
            constraints2.weightx = 1.0D;
            constraints2.fill = 2;
            constraints2.insets = new Insets(8, 10, 0, 0);
            constraints3.gridx = 0;
            constraints3.gridy = 1;
            constraints3.weightx = 1.0D;
            constraints3.fill = 2;
            constraints3.insets = new Insets(0, 10, 0, 0);
            infoPanel.add(getButtonBar(), constraints);
            infoPanel.add(summaryLabel, constraints2);
            infoPanel.add(detailLabel, constraints3);
        }
        return infoPanel;
    }

    /**
     * Static accessors give classes that hold a reference to this panel its private state and
     * operations. levelsOf returns the panel's own array rather than a copy.
     */
    static int[] levelsOf(HierarchicalTablePanel panel)
    {
        return panel.levels;
    }

    static String levelNameOf(HierarchicalTablePanel panel, int level)
    {
        return panel.getLevelName(level);
    }

    static Icon levelIconOf(HierarchicalTablePanel panel, int level)
    {
        return panel.getLevelIcon(level);
    }

    /**
     * Lets the mode-button listeners apply a level to every filtered row and redraw both tables.
     */
    static void updateLevelOf(HierarchicalTablePanel panel, int level)
    {
        panel.updateLevel(level);
    }

    static JTable hierarchicalTableOf(HierarchicalTablePanel panel)
    {
        return panel.getHierarchicalTable();
    }

    static GroupedTableModel hierarchicalTableModelOf(HierarchicalTablePanel panel)
    {
        return panel.hierarchicalTableModel;
    }

    static CounterTableModel sortableTableModelOf(HierarchicalTablePanel panel)
    {
        return panel.sortableTableModel;
    }

    static TypeSelectionPanel summaryPanelOf(HierarchicalTablePanel panel)
    {
        return panel.getSummaryPanel();
    }

    static ItemStateModel dataModelOf(HierarchicalTablePanel panel)
    {
        return panel.dataModel;
    }

    static FilteredStateModel filteredModelOf(HierarchicalTablePanel panel)
    {
        return panel.filteredModel;
    }

    /**
     * Lets listeners rebuild the summary and detail label text after row states change.
     */
    static void updateSummaryOf(HierarchicalTablePanel panel)
    {
        panel.updateSummary();
    }

    static ListSelectionModelGroup selectionGroupOf(HierarchicalTablePanel panel)
    {
        return panel.selectionGroup;
    }

    /**
     * Turns each character into itself XOR a key character picked by its position modulo 5 from a
     * fixed five-step cycle. The output length equals the input length, and applying it twice
     * returns the input.
     */
    private static String decodeString(String encrypted)
    {
        char decrypted[] = encrypted.toCharArray();
        for(int cursor = 0; cursor < decrypted.length; cursor++)
        {
            char currentKey = 'r';
            switch(cursor % 5)
            {
            case 0: // '\0'
                currentKey = 'v';
                break;

            case 1: // '\001'
                currentKey = 'D';
                break;

            case 2: // '\002'
                currentKey = 'p';
                break;

            case 3: // '\003'
                currentKey = 'w';
                break;
            }
            decrypted[cursor] = ((char)(decrypted[cursor] ^ currentKey));
        }

        return new String(decrypted);
    }

}
