/*
 * Shows a scheduling plan for a selected agent as a JFreeChart Gantt chart beside a JTable, within
 * a start/end window chosen by two date pickers and split into pages. Swing components are created
 * lazily by build methods and cached in fields. initGui must run first, because it builds the
 * content pane (and with it the chart, renderer and navigation buttons) and creates the pager
 * before the first refreshChart. refreshChart drives loadPlanning, which asks the PlanningPager
 * for the current page of CommandEntry rows, fills the table, groups the rows by label into three
 * TaskSeries and puts them into the single shared dataset the chart observes. Listener classes in
 * the same package receive this frame and reach its private state through the static accessors at
 * the end.
 */
package com.torrorix.graphical.gantt;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.core.FileException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.cmd.CommandEntry;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.tools.date.DateTimePicker;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.net.ConnectException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.gantt.Task;
import org.jfree.data.gantt.TaskSeries;
import org.jfree.data.gantt.TaskSeriesCollection;

public class GanttFrame 
    extends JFrame
{
    /**
     * Sentinel placed first in the agent combo model to stand for "no agent"; setAgents selects it
     * by identity when no agent is given.
     */
    private static final Object EMPTY_ITEM = new Object();

    private JPanel ivjContentPanel = null;
    private ChartPanel ivjChartPanel = null;
    private JToolBar ivjToolBar = null;
    private JButton ivjRefreshButton = null;
    private DateTimePicker ivjStartPicker = null;
    private DateTimePicker ivjEndPicker = null;
    private JFreeChart chart;
    private JPanel ivjFilterPanel = null;
    private JLabel ivjStatusLabel = null;
    private JLabel ivjCaptionLabel = null;
    private JLabel ivjLabel2 = null;
    private JSplitPane ivjSplitPane = null;
    private JScrollPane ivjTableScrollPane = null;
    private JTable ivjTable = null;
    private JButton ivjZoomInButton = null;
    private JButton ivjZoomOutButton = null;
    private JButton ivjRefreshAllButton = null;
    private JButton ivjPrintButton = null;
    private JComboBox ivjIntervalCombo = null;
    private JButton ivjComputeButton = null;
    private TaskSeriesCollection dataset;
    private JCheckBox ivjFilterCheckBox1 = null;
    private JCheckBox ivjFilterCheckBox2 = null;
    private JCheckBox ivjFilterCheckBox3 = null;
    private BarWidthRenderer ganttRenderer;
    private JScrollPane ivjChartScrollPane;
    /**
     * Created in initGui and read by loadPlanning and updateNavigation, so neither may run before
     * initGui.
     */
    private PlanningPager planningLoader;
    private JButton ivjNextButton = null;
    private JButton ivjPreviousButton = null;

    private JLabel ivjCounterLabel = null;

    /**
     * Zero-based page index passed to the pager; shown to the user as currentIndex + 1 and changed
     * from outside through setCurrentIndexOf.
     */
    private int currentIndex = 0;

    private String title;
	private SnpAgent agent;
	private JComboBox ivjAgentCombo = null;
	/**
	 * The full agent list, handed to the pager on every load together with the selected agent.
	 */
	private List agentList;

	/**
	 * When set, the constructor bumps a shared counter, and several branches below keep buttons
	 * enabled or fall through instead of returning.
	 */
	public static boolean DEBUG = false;

    /**
     * Method buildContentPanel.
     * 
     * @return JPanel
     */
    private JPanel buildContentPanel()
    {
        // Building the split pane here also builds the chart scroll pane, chart panel and chart,
        // so the chart field is non-null once this call returns.
        if (ivjContentPanel == null)
        {
            ivjContentPanel = new JPanel();
            ivjContentPanel.setLayout(new BorderLayout());
            ivjContentPanel.add(buildToolBar(), decode(""));
            ivjContentPanel.add(buildFilterPanel(), decode(""));
            ivjContentPanel.add(buildSplitPane(), decode(""));
        }
        return ivjContentPanel;
    }

    /**
     * Method buildToolBar.
     * 
     * @return JToolBar
     */
    private JToolBar buildToolBar()
    {
        // Toolbar order follows the add calls: agent combo, separator, caption, start picker,
        // second label, end picker, refresh, compute, separator, the interval combo between two
        // step buttons, and a trailing separator.
        if (ivjToolBar == null)
        {
            ivjLabel2 = new JLabel();
            ivjLabel2.setText(new StringBuffer(" ").append(SnpResEditFrame.getString(decode(""))).append(" ").toString());
            ivjCaptionLabel = new JLabel();
            ivjCaptionLabel.setText(SnpResEditFrame.getString(decode("")));
            ivjToolBar = new JToolBar();
            ivjToolBar.setBorder(BorderFactory.createEmptyBorder(5, 8, 5, 5));
            ivjToolBar.setFloatable(false);
            ivjToolBar.add(buildAgentCombo());
            JSeparator separator4 = new JToolBar.Separator();
            separator4.setOrientation(JSeparator.VERTICAL);
            ivjToolBar.add(separator4);
            ivjToolBar.add(ivjCaptionLabel, null);
            ivjToolBar.add(buildStartPicker(), null);
            ivjToolBar.add(ivjLabel2, null);
            ivjToolBar.add(buildEndPicker(), null);
            ivjToolBar.add(buildRefreshButton(), null);
            JSeparator separator = new JToolBar.Separator();
            separator.setOrientation(JSeparator.VERTICAL);
            ivjToolBar.add(buildComputeButton());
            ivjToolBar.add(separator);
            ivjToolBar.add(buildSelectButton(), null);
            ivjToolBar.add(buildIntervalCombo(), null);
            ivjToolBar.add(buildPrintButton(), null);
            JSeparator separator2 = new JToolBar.Separator();
            separator2.setOrientation(JSeparator.VERTICAL);
            ivjToolBar.add(separator2);
        }
        return ivjToolBar;
    }

    /**
     * Method buildChartPanel.
     * 
     * @return ChartPanel
     */
    private ChartPanel buildChartPanel()
    {
        // createChart is handed the shared dataset, so later changes to that collection appear in
        // this panel without rebuilding it.
        if (ivjChartPanel == null)
        {
            chart = createChart(getDataset());
            ivjChartPanel = new ChartPanel(chart, true);
        }
        return ivjChartPanel;
    }

    /**
     * Method buildRefreshButton.
     * 
     * @return JButton
     */
    private JButton buildRefreshButton()
    {
        if (ivjRefreshButton == null)
        {
            ivjRefreshButton = new JButton();
            ivjRefreshButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            ivjRefreshButton.setToolTipText(SnpResEditFrame.getString(decode("")));
            ivjRefreshButton.addActionListener(new RefreshListener(this));
        }
        return ivjRefreshButton;
    }

    /**
     * Method buildStartPicker.
     * 
     * @return DateTimePicker
     */
    private DateTimePicker buildStartPicker()
    {
        if (ivjStartPicker == null)
        {
            ivjStartPicker = new DateTimePicker();
            ivjStartPicker.setFormat(DateFormat.getDateTimeInstance());
            ivjStartPicker.setPreferredSize(new Dimension(140, 20));
            ivjStartPicker.setMaximumSize(new Dimension(140, 20));
            ivjStartPicker.setTimeDisplayed(true);
            // Start defaults to the moment the picker is built.
            ivjStartPicker.setCalendar(Calendar.getInstance());
        }
        return ivjStartPicker;
    }

    /**
     * Method buildEndPicker.
     * 
     * @return DateTimePicker
     */
    private DateTimePicker buildEndPicker()
    {
        if (ivjEndPicker == null)
        {
            ivjEndPicker = new DateTimePicker();
            ivjEndPicker.setFormat(DateFormat.getDateTimeInstance());
            ivjEndPicker.setPreferredSize(new Dimension(140, 20));
            ivjEndPicker.setMaximumSize(new Dimension(140, 20));
            ivjEndPicker.setTimeDisplayed(true);
            Calendar cal = Calendar.getInstance();
            // Two hours ahead of now, so together with the start picker the first load covers a
            // two-hour window.
            cal.add(Calendar.HOUR, 2);
            ivjEndPicker.setCalendar(cal);
        }
        return ivjEndPicker;
    }

    /**
     * Method buildFilterPanel.
     * 
     * @return JPanel
     */
    private JPanel buildFilterPanel()
    {
        if (ivjFilterPanel == null)
        {
            // Starts empty; refreshChart writes the one-based page number into it after each load.
            ivjCounterLabel = new JLabel();
            ivjCounterLabel.setText("");
            FlowLayout layout1 = new FlowLayout();
            layout1.setAlignment(FlowLayout.LEFT);
            ivjFilterPanel = new JPanel();
            ivjFilterPanel.setLayout(layout1);
            ivjFilterPanel.add(buildStatusLabel(), null);
            // Checkboxes are added in the order 2, 3, 1, which becomes their left-to-right order
            // in the flow layout.
            ivjFilterPanel.add(buildFilterCheckBox2(), null);
            ivjFilterPanel.add(buildFilterCheckBox3(), null);
            ivjFilterPanel.add(buildFilterCheckBox1(), null);
            // Previous and next buttons flank the page counter label.
            ivjFilterPanel.add(buildPreviousButton(), null);
            ivjFilterPanel.add(ivjCounterLabel, null);
            ivjFilterPanel.add(buildNextButton(), null);
        }
        return ivjFilterPanel;
    }

    /**
     * Method buildStatusLabel.
     * 
     * @return JLabel
     */
    private JLabel buildStatusLabel()
    {
        if (ivjStatusLabel == null)
        {
            ivjStatusLabel = new JLabel();
        }
        return ivjStatusLabel;
    }

    /**
     * Method buildSplitPane.
     * 
     * @return JSplitPane
     */
    private JSplitPane buildSplitPane()
    {
        if (ivjSplitPane == null)
        {
            ivjSplitPane = new JSplitPane();
            ivjSplitPane.setLeftComponent(buildChartScrollPane());
            ivjSplitPane.setRightComponent(buildTableScrollPane());
        }
        return ivjSplitPane;
    }

    /**
     * Method buildChartScrollPane.
     * 
     * @return JScrollPane
     */
    private JScrollPane buildChartScrollPane()
    {
        if (ivjChartScrollPane == null) 
        {
	        ivjChartScrollPane = new JScrollPane();
	        // The chart panel is the split pane's left side, inside this scroll pane; rebuildChart
	        // later sets the left component directly.
	        ivjChartScrollPane.setViewportView(buildChartPanel());
        }
        return ivjChartScrollPane;
    }

    /**
     * Method buildTableScrollPane.
     * 
     * @return JScrollPane
     */
    private JScrollPane buildTableScrollPane()
    {
        if (ivjTableScrollPane == null)
        {
            ivjTableScrollPane = new JScrollPane();
            ivjTableScrollPane.setViewportView(buildTable());
        }
        return ivjTableScrollPane;
    }

    /**
     * Method buildTable.
     * 
     * @return JTable
     */
    private JTable buildTable()
    {
        if (ivjTable == null)
        {
            ivjTable = new JTable();
        }
        return ivjTable;
    }

    /**
     * Method buildZoomInButton.
     * 
     * @return JButton
     */
    private JButton buildZoomInButton()
    {
        if (ivjZoomInButton == null)
        {
            ivjZoomInButton = new JButton();
            ivjZoomInButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            ivjZoomInButton.setPreferredSize(new Dimension(22, 22));
            ivjZoomInButton.addActionListener(new NoOpListener(this));
        }
        return ivjZoomInButton;
    }

    /**
     * Method buildZoomOutButton.
     * 
     * @return JButton
     */
    private JButton buildZoomOutButton()
    {
        if (ivjZoomOutButton == null)
        {
            ivjZoomOutButton = new JButton();
            ivjZoomOutButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            ivjZoomOutButton.setPreferredSize(new Dimension(22, 22));
            ivjZoomOutButton.addActionListener(new DateRangeListener(this));
        }
        return ivjZoomOutButton;
    }

    /**
     * Method buildSelectButton.
     * 
     * @return JButton
     */
    private JButton buildSelectButton()
    {
        if (ivjRefreshAllButton == null)
        {
            ivjRefreshAllButton = new JButton();
            ivjRefreshAllButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            ivjRefreshAllButton.setPreferredSize(new Dimension(22, 22));
            ivjRefreshAllButton.addActionListener(new ShiftBackListener(this));
        }
        return ivjRefreshAllButton;
    }

    /**
     * Method buildPrintButton.
     * 
     * @return JButton
     */
    private JButton buildPrintButton()
    {
        if (ivjPrintButton == null)
        {
            ivjPrintButton = new JButton();
            ivjPrintButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
            ivjPrintButton.setPreferredSize(new Dimension(22, 22));
            ivjPrintButton.addActionListener(new ShiftForwardListener(this));
        }
        return ivjPrintButton;
    }

    /**
     * Method buildIntervalCombo.
     * 
     * @return JComboBox
     */
    private JComboBox buildIntervalCombo()
    {
        if (ivjIntervalCombo == null)
        {
            // The five step entries rise from 60000 to 7200000; index 4 selects the last and
            // largest one by default.
            ivjIntervalCombo = new JComboBox();
            ivjIntervalCombo.setPreferredSize(new Dimension(80, 20));
            ivjIntervalCombo.setMaximumSize(new Dimension(80, 20));
            ivjIntervalCombo.addItem(new TimeStep(this, 60000L, SnpResEditFrame.getString(decode(""))));
            ivjIntervalCombo.addItem(new TimeStep(this, 600000L, SnpResEditFrame.getString(decode(""))));
            ivjIntervalCombo.addItem(new TimeStep(this, 1800000L, SnpResEditFrame.getString(decode(""))));
            ivjIntervalCombo.addItem(new TimeStep(this, 3600000L, SnpResEditFrame.getString(decode(""))));
            ivjIntervalCombo.addItem(new TimeStep(this, 7200000L, SnpResEditFrame.getString(decode(""))));
            ivjIntervalCombo.setSelectedIndex(4);
        }
        return ivjIntervalCombo;
    }

    private JButton buildComputeButton()
    {
        if (ivjComputeButton == null) 
        {
	        ivjComputeButton = new JButton();
	        ivjComputeButton.setText(SnpResEditFrame.getString(decode("")));
	        ivjComputeButton.addActionListener(new ResetListener(this));
        }
        return ivjComputeButton;
    }

    private void refreshPlanning()
    {
        // Without a selected agent there is nothing to compute, so the method returns before
        // changing the cursor.
        if (getAgent() == null) return;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            // The planning is computed only when no permission method is found for the object or
            // the one found is authorized; otherwise the method ends silently with no dialog.
            SnpMethod method = getAgent().getSecurityToken().getMethodByObject(decode(""), decode(""), getAgent().getObjectIdentfiers());
            if (method == null || method.isAuthorized())
            {
                // computePlanning runs before refreshChart so the reloaded page reflects the new
                // plan; the dialog appears only after both succeed.
                getAgent().computePlanning();
                refreshChart();
                new KeyDismissDialog(this, 1, SnpResEditFrame.getString(decode("")),
                            SnpResEditFrame.getString(decode("")),
                            0);
            }
        }
        catch (FileException ex)
        {
            // FileException is caught ahead of the general handler so it gets its own message.
            ErrorDialogs.showError(ex, this, SnpResEditFrame.getString(decode("")));
        }
        catch (Exception e)
        {
            ErrorDialogs.showError(e, this, SnpResEditFrame.getString(decode("")));
        }
        finally
        {
            // Clears the wait cursor on success, on failure and on the unauthorized path alike.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Method buildFilterCheckBox1.
     * 
     * @return JCheckBox
     */
    private JCheckBox buildFilterCheckBox1()
    {
        if (ivjFilterCheckBox1 == null)
        {
            // All three filter checkboxes start selected, disabled and hidden; they share the one
            // renderer and are told apart by their action command.
            ivjFilterCheckBox1 = new JCheckBox();
            ivjFilterCheckBox1.setEnabled(false);
            ivjFilterCheckBox1.setSelected(true);
            ivjFilterCheckBox1.setVisible(false);
            ivjFilterCheckBox1.setText(SnpResEditFrame.getString(decode("")));
            ivjFilterCheckBox1.setActionCommand(decode(""));
            ivjFilterCheckBox1.addActionListener(new SeriesVisibilityAction(this, getRenderer()));
        }
        return ivjFilterCheckBox1;
    }

    /**
     * Method buildFilterCheckBox2.
     * 
     * @return JCheckBox
     */
    private JCheckBox buildFilterCheckBox2()
    {
        if (ivjFilterCheckBox2 == null)
        {
            ivjFilterCheckBox2 = new JCheckBox();
            ivjFilterCheckBox2.setEnabled(false);
            ivjFilterCheckBox2.setSelected(true);
            ivjFilterCheckBox2.setVisible(false);
            ivjFilterCheckBox2.setText(SnpResEditFrame.getString(decode("")));
            ivjFilterCheckBox2.setActionCommand(decode(""));
            ivjFilterCheckBox2.addActionListener(new SeriesVisibilityAction(this, getRenderer()));
        }
        return ivjFilterCheckBox2;
    }

    /**
     * Method buildFilterCheckBox3.
     * 
     * @return JCheckBox
     */
    private JCheckBox buildFilterCheckBox3()
    {
        if (ivjFilterCheckBox3 == null)
        {
            ivjFilterCheckBox3 = new JCheckBox();
            ivjFilterCheckBox3.setEnabled(false);
            ivjFilterCheckBox3.setSelected(true);
            ivjFilterCheckBox3.setVisible(false);
            ivjFilterCheckBox3.setText(SnpResEditFrame.getString(decode("")));
            ivjFilterCheckBox3.setActionCommand(decode(""));
            ivjFilterCheckBox3.addActionListener(new SeriesVisibilityAction(this, getRenderer()));
        }
        return ivjFilterCheckBox3;
    }

    /**
     * Method buildNextButton.
     * 
     * @return JButton
     */
    private JButton buildNextButton()
    {
        if (ivjNextButton == null)
        {
            ivjNextButton = new JButton();
            ivjNextButton.setText("");
            // Its enabled state is set by updateNavigation after every load.
            ivjNextButton.addActionListener(new NextPageListener(this));
        }
        return ivjNextButton;
    }

    /**
     * Method buildPreviousButton.
     * 
     * @return JButton
     */
    private JButton buildPreviousButton()
    {
        if (ivjPreviousButton == null)
        {
            ivjPreviousButton = new JButton();
            // Starts disabled because the page index starts at zero.
            ivjPreviousButton.setEnabled(false);
            ivjPreviousButton.setText("");
            ivjPreviousButton.addActionListener(new PreviousPageListener(this));
        }
        return ivjPreviousButton;
    }
    
	/**
	 * This method initializes ivjAgentCombo	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox buildAgentCombo() {
		if (ivjAgentCombo == null) {
			ivjAgentCombo = new JComboBox();
			ivjAgentCombo.setPreferredSize(new Dimension(130, 20));
			ivjAgentCombo.setMaximumSize(new Dimension(130, 20));
			// The model holds both EMPTY_ITEM and SnpAgent objects, so this renderer is given both
			// kinds.
			ivjAgentCombo.setRenderer(new AgentListCellRenderer(this));
		}
		return ivjAgentCombo;
	}
	
    /**
     * main entrypoint - starts the part when it is run as an application
     *
     * @param args java.lang.String[]
     */
    public static void main(String[] args)
    {
        GanttFrame ivjGanttFrame;
        // main builds and shows the frame without calling initGui or setAgents, so no content pane
        // or agents are set up on this path.
        ivjGanttFrame = new GanttFrame(decode(""));
        ivjGanttFrame.pack();
        JideSwingUtilities.centerWindow(ivjGanttFrame);
        ivjGanttFrame.setVisible(true);
    }

    public GanttFrame(String title)
    {
        super(title);
        
        if (DEBUG)
        {
            SnpsObject.flagCounter++;
        }
    }

    /**
     * Method initGui.
     */
    public void initGui()
    {
        {   
	        // Content is built before the pager is created, and the pager before refreshChart,
	        // because loading reads both the chart and the pager.
	        setSize(new java.awt.Dimension(980, 353));
	        setTitle(SnpResEditFrame.getString(decode("")));
	        setContentPane(buildContentPanel());
	        planningLoader = new PlanningPager();
	        // Set Data
	        refreshChart();
	        // The agent listener is attached after the first load, so combo selections made before
	        // this line are not delivered to it.
	        buildAgentCombo().addItemListener(new AgentSelectionListener(this));
        }
    }

   
    /**
     * Method loadPlanning.
     */
	private void loadPlanning(SnpAgent agent, Date startDate, Date endDate)
    { 
		long startTime = startDate.getTime();
		
		long endTime = endDate.getTime();
		
		// The dataset is emptied before the date check, so an inverted window leaves the chart
		// with no series at all.
		getDataset().getColumnKeys().clear();
		
		getDataset().removeAll();
		
		TaskSeries customSeries = new TaskSeries(SnpResEditFrame.getString(decode("")));
		TaskSeries runningSeries = new TaskSeries(SnpResEditFrame.getString(decode("")));
		TaskSeries waitingSeries = new TaskSeries(SnpResEditFrame.getString(decode("")));
		
		// TreeMaps keyed by task label: each series lists its tasks in sorted label order, and
		// entries with the same label collect in one Vector.
		Map customTaskMap = new TreeMap();    
		Map runningTaskMap = new TreeMap();           
		Map waitingTaskMap = new TreeMap(); 
		
		// For example, a start of 14:00 and an end of 12:00 give startTime > endTime, a warning
		// and an early return with the table unchanged.
		if (startTime > endTime)
		{
		    DialogUtils.showWarning(this, SnpResEditFrame.getString(decode("")));
		    return;
		}
		
		String fromDate = DateFormat.getDateTimeInstance().format(getStartDate());
		String toDate = DateFormat.getDateTimeInstance().format(getEndDate());
		int length = 0;
		// Initialised to an empty Vector so that after a load failure the block below is skipped
		// rather than meeting null.
		Vector clocks = new Vector();
		try {
			// load must succeed before getPage; a ConnectException gets an informational message,
			// any other failure a warning, and both reset the table to an empty model.
			planningLoader.load(agent, agentList, startTime, endTime);
			clocks = planningLoader.getPage(getCurrentIndex());
		} catch (ConnectException e) {
			buildStatusLabel().setText(SnpResEditFrame.getString(decode("")));
			DialogUtils.showInfo(this, SnpResEditFrame.getString(decode("")));
			PlanningTableModel model = new PlanningTableModel(new Vector());
			buildTable().setModel(model);
		} catch (Exception e) {
			buildStatusLabel().setText(SnpResEditFrame.getString(decode("")));
			DialogUtils.showWarning(this, SnpResEditFrame.getString(decode("")));
			PlanningTableModel model = new PlanningTableModel(new Vector());
			buildTable().setModel(model);
		} 
		// Runs even after a failure, so the title and buttons reflect whatever page count the
		// pager now reports.
		updateNavigation();
		if (clocks != null && clocks.size() > 0) {
			fillTable(clocks);
		    length = clocks.size();
			for (Iterator iter = clocks.iterator(); iter.hasNext(); )
		    {
		        // Each entry becomes three tasks that share its label and start at getStart; they
		        // end at getEnd, getLength and getOffset, for the running, waiting and custom
		        // series respectively.
		        CommandEntry clock = (CommandEntry) iter.next();
		        String tskId = clock.getLabel();
		        // Entries with a null or empty label add no tasks, though they still appear in the
		        // table and count toward length.
		        if (tskId != null && tskId.length() > 0) 
		        {
		            Date clkId = new Date(clock.getStart());
		            
		            Date rStartTime = new Date(clock.getEnd());
		            Date rEndTime = new Date(clock.getLength());
		            Date tRestTime = new Date(clock.getOffset());
		            
		            Task task1 = new Task(tskId, clkId, rStartTime);
		            Task task2 = new Task(tskId, clkId, rEndTime);
		            Task task3 = new Task(tskId, clkId, tRestTime);
		            
		            addTaskToMap(task1, runningTaskMap);
		            addTaskToMap(task3, customTaskMap);
		            addTaskToMap(task2, waitingTaskMap);
		        }
		    }
						
			fillSeries(runningTaskMap, runningSeries);
			fillSeries(customTaskMap, customSeries);
			fillSeries(waitingTaskMap, waitingSeries);
			// Status text is set only when the page has rows; it receives the row count and the
			// two formatted picker dates.
			buildStatusLabel().setText(new SnpsPrintfFormat(SnpResEditFrame.getString(decode("")))
			        .sprintf(new Object[]
			        {
			            Integer.valueOf(length), fromDate, toDate
			        }));
		}
		 
		// Add order fixes the series indices (custom 0, waiting 1, running 2) that createChart's
		// setSeriesPaint calls rely on; the three series are added even when they are empty.
		getDataset().add(customSeries);
        getDataset().add(waitingSeries);
        getDataset().add(runningSeries);
    }

    private void updateNavigation() {
		// The page shown is one-based and is 0 when the pager has no pages; for example, index 1
		// of 3 pages shows page 2 of 3.
		int currentPage = 0;
		int numberOfPages = planningLoader.getPageCount();
		if (numberOfPages != 0) {
			currentPage = getCurrentIndex() + 1;
		}
		// chart title followed by the current page and the page count
		chart.setTitle(buildChartTitle() + decode("") + currentPage + "" + numberOfPages + "");
		// Next is disabled on the last page: with 3 pages and index 2, 2 + 1 >= 3; DEBUG
		// re-enables it.
		if (currentIndex + 1 >= planningLoader.getPageCount()) {
			ivjNextButton.setEnabled(false);
			if (DEBUG) {
				ivjNextButton.setEnabled(true);
			}
		} else {
			ivjNextButton.setEnabled(true);
		}
		// Previous is disabled on the first page, and the early return keeps it so; under DEBUG
		// execution falls through and re-enables it.
		if (currentIndex - 1 < 0) {
			ivjPreviousButton.setEnabled(false);
			if (!DEBUG) {
				return;
			}
		}
		ivjPreviousButton.setEnabled(true);
    }
    
    private int getCurrentIndex() {
		return currentIndex;
	}

    /**
     * Collapses each label's group into one bar: a group of one task is added as it is, and a
     * larger group becomes a parent task running from the earliest start to the latest end, with
     * every member as a subtask. For example, 10:00–10:30 and 10:20–11:00 yield a parent spanning
     * 10:00–11:00 with two subtasks.
     */
    private void fillSeries(final Map map, final TaskSeries series) {

    	// Calculate the Start Time and the End Time for each Task
    	
    	for (Iterator iterator = map.values().iterator(); iterator.hasNext();)
    	{	
	        Task task;
			Date earliestStartTime = null;
	        Date latestEndTime = null;
	        String taskName = "";
	        java.util.Vector taskVector = (java.util.Vector) iterator.next();
	        
	        if (taskVector.size() == 1)
	        {
	            series.add((Task)taskVector.get(0));
	            continue;
	        }
	        
	        for (int i = 0; i < taskVector.size(); i++)
	        {
	            task = (Task) taskVector.get(i);
	            
	            taskName = task.getDescription();
	            
	            Date startTime = task.getDuration().getStart();
	            Date endTime = task.getDuration().getEnd();
	            if (earliestStartTime == null)
	            {
	                earliestStartTime = startTime;
	            }
	            else if(startTime.before(earliestStartTime))
	            {
	                earliestStartTime = startTime;
	            }
	            if (latestEndTime == null)
	            {
	                latestEndTime = endTime;
	            }
	            else if(endTime.after(latestEndTime))
	            {
	                latestEndTime = endTime;
	            }
	        }
	        
	        // Both bounds are set for any non-empty group, and addTaskToMap never stores an empty
	        // Vector.
	        if ((earliestStartTime != null) && (latestEndTime != null))
	        {
	            task = new Task(taskName, earliestStartTime, latestEndTime);
	            for (int i = 0; i < taskVector.size(); ++i)
	            {
	                task.addSubtask((Task)taskVector.get(i));
	            }
	            series.add(task);
	        }
    	}
    }
        
    /***************************************************************************************************
     * fill each cell with clock info
     **************************************************************************************************/

private void fillTable(Vector data)
{
    // Assumes the model has at least five columns; widths are set after setModel because a new
    // model makes the table recreate its columns.
    PlanningTableModel tabModel = new PlanningTableModel(data);    
    buildTable().setModel(tabModel);
    buildTable().getColumnModel().getColumn(0).setPreferredWidth(100);
    buildTable().getColumnModel().getColumn(1).setPreferredWidth(120);
    buildTable().getColumnModel().getColumn(2).setPreferredWidth(80);
    buildTable().getColumnModel().getColumn(3).setPreferredWidth(80);
    buildTable().getColumnModel().getColumn(4).setPreferredWidth(80);                                                                                   
}
    
    /**
     * Groups tasks by description: the first task for a label creates its Vector and returns, and
     * later ones are appended to it.
     */
    private void addTaskToMap(Task task, Map taskMap){
        String description = task.getDescription();
        if ((Vector) taskMap.get(description) == null) {
            Vector taskVector = new Vector();
            taskVector.add(task);
            taskMap.put(description, taskVector);
            if (!DEBUG) {
                return;
            }
        }
        ((Vector) taskMap.get(description)).add(task);
    }

    /**
     * One collection for the frame's lifetime; the chart keeps a reference to it, so loadPlanning
     * refills it in place.
     */
    private TaskSeriesCollection getDataset() {
        if (dataset == null) {
            dataset = new TaskSeriesCollection();
        }
        return dataset;
    }

    /**
     * Returns the existing chart unchanged when there is one, so the styling below runs once per
     * chart.
     */
    private JFreeChart createChart(TaskSeriesCollection modelData) {
            if (chart == null) 
        
            {
	            chart = ChartFactory.createGanttChart(buildChartTitle(),
	                    "", // category axis label
	                    "", // date axis label
	                    modelData,
	                    true, // legend
	                    true, // tooltips
	                    true); // urls
	            
	            chart.setBackgroundPaint(Color.white);
	            chart.setAntiAlias(false);
	            CategoryPlot plot = (CategoryPlot) chart.getPlot();
	           
	            plot.setRenderer(getRenderer()); 
	            GradientPaint perform  = new GradientPaint(0f, 0f, Color.green,
	                    1000f, 0f, Color.white);
	           
	            GradientPaint exc = new GradientPaint(0f, 0f, Color.blue,
	                    1000f, 0f, Color.white);
	            GradientPaint listener = new GradientPaint(0f, 0f, Color.red,
	                    1000f, 0f, Color.white);         
	            
	            // Series paints follow the dataset add order: custom is red, waiting blue and
	            // running green, each fading to white across 1000 units horizontally.
	            getRenderer().setSeriesPaint(0, listener);
	            getRenderer().setSeriesPaint(1, exc);
	            getRenderer().setSeriesPaint(2, perform);            
	                    
	            plot.getDomainAxis().setCategoryMargin(0.05);
	           
	            plot.getDomainAxis().setMaximumCategoryLabelWidthRatio(10.0f);
	            getRenderer().setDrawBarOutline(true);
            }
        
            return chart;
    }

    /**
     * Falls back to the plain title resource when no agent is set, when its name is null, or when
     * reading the name throws SecurityAccessException.
     */
    private String buildChartTitle() {
    	String title = SnpResEditFrame.getString(decode(""));
    	if (agent != null) {
    		try {
    			String agentName = agent.getAgentName();
    			if(agentName != null) 
    			{
    				title = new SnpsPrintfFormat(SnpResEditFrame.getString(decode("")))
    				.sprintf(agentName);
                }
            } catch (SecurityAccessException e) {
                e.printStackTrace();
            }
            
        }
        return title;
    }
    public SnpAgent getAgent() {
		return agent;
	}

	/**
	 * Appends EMPTY_ITEM and then every agent to the combo model, then selects the given agent, or
	 * EMPTY_ITEM when it is null; an exception while filling is swallowed and leaves the agent
	 * field unchanged.
	 */
	public void setAgents(List agents, SnpAgent agent) {
		this.agentList = agents;
		((DefaultComboBoxModel)buildAgentCombo().getModel()).addElement(EMPTY_ITEM);
		try {
			for (int i = 0; i < agentList.size(); i++) {
				((DefaultComboBoxModel)buildAgentCombo().getModel()).addElement((SnpAgent) agentList.get(i));
			}
			this.agent = agent;
			if (agent == null) {
				buildAgentCombo().setSelectedItem(EMPTY_ITEM);
				if (!DEBUG) {
					return;
				}
			}
			buildAgentCombo().setSelectedItem(agent);
		} catch (Exception e) {
			
		}
	}

	/**
	 * Loads with the current agent and picker dates, then pins the date axis to that same window
	 * with auto-range off, so the axis spans the chosen window rather than the data.
	 */
	private void refreshChart() {
		loadPlanning(agent, getStartDate(), getEndDate());
        // Shows the one-based page in the counter label built by buildFilterPanel.
        ivjCounterLabel.setText(String.valueOf(currentIndex+1));
        
        ValueAxis ivjAxis = ((CategoryPlot) chart.getPlot()).getRangeAxis();
        
        if ( ivjAxis instanceof DateAxis ) {
            DateAxis axis = (DateAxis) ivjAxis;
            axis.setRange(getStartDate(), getEndDate());
            axis.setAutoRange(false);
        }
        
    }

    public Date getStartDate() {
        return buildStartPicker().getDate();
    }

    public Date getEndDate() {
        return buildEndPicker().getDate();
    }

    /**
     * A single renderer shared by the plot and all three filter checkboxes; whichever builder asks
     * for it first creates it.
     */
    public BarWidthRenderer getRenderer() {
        if (ganttRenderer == null) 
        {
	        ganttRenderer = new BarWidthRenderer(this);
        }
        return ganttRenderer;
    }
    
    /**
     * Clears the cached panel and chart so the lazy builders make new ones on their next call,
     * then resets the split pane's left side and refreshes the content panel's UI.
     */
    private void rebuildChart() {
    	buildSplitPane().remove(ivjChartPanel);
    	ivjChartPanel = null;
    	chart = null;
    	refreshChart();
    	buildSplitPane().setLeftComponent(ivjChartPanel);
    	buildContentPanel().updateUI();
    }

    // XOR-decodes the embedded string constants
    private static String decode(String ss) {
    	// Each character is XORed with one of five keys chosen by its index modulo 5, so indices 0
    	// and 5 share a key; XOR is its own inverse, so decoding twice returns the input, and the
    	// length never changes.
    	char[] cs = ss.toCharArray();
    	int length = cs.length;
    	for (int ib = 0; ib < length; ib++) {
    		int key;
    		switch (ib % 5) {
    			case 0:
    				key = 108;
    				break;
    			case 1:
    				key = 68;
    				break;
    			case 2:
    				key = 62;
    				break;
    			case 3:
    				key = 106;
    				break;
    			default:
    				key = 41;
    				break;
    		}
    		cs[ib] = (char) (cs[ib] ^ key);
    	}
    	return new String(cs);
    }

	/**
	 * Returns the raw field, which is null until the filter panel is built, unlike
	 * getNextButtonOf, which builds the button when needed.
	 */
	static JButton getNextButtonField(GanttFrame arg0) {
		return arg0.ivjNextButton;
	}

	static JComboBox getAgentComboOf(GanttFrame arg0) {
		return arg0.buildAgentCombo();
	}

	static JFreeChart getChartOf(GanttFrame arg0) {
		return arg0.chart;
	}

	static JComboBox getIntervalComboOf(GanttFrame arg0) {
		return arg0.buildIntervalCombo();
	}

	static JButton getNextButtonOf(GanttFrame arg0) {
		return arg0.buildNextButton();
	}

	static Object getEmptyItem() {
		return EMPTY_ITEM;
	}

	/**
	 * Only stores the index; the new page is loaded and the navigation updated only when
	 * refreshChart next runs.
	 */
	static void setCurrentIndexOf(GanttFrame arg0, int ruleNumber) {
		arg0.currentIndex = ruleNumber;
	}

	static void refreshPlanningOf(GanttFrame arg0) {
		arg0.refreshPlanning();
	}

	static DateTimePicker getStartPickerOf(GanttFrame arg0) {
		return arg0.buildStartPicker();
	}

	static void refreshChartOf(GanttFrame ruleNumber) {
		ruleNumber.refreshChart();
	}

	static int getCurrentIndexOf(GanttFrame arg0) {
		return arg0.currentIndex;
	}

	static JButton getPreviousButtonOf(GanttFrame arg0) {
		return arg0.buildPreviousButton();
	}

	/**
	 * Null until initGui has run.
	 */
	static PlanningPager getPlanningLoaderOf(GanttFrame arg0) {
		return arg0.planningLoader;
	}

	/**
	 * Changes the agent without touching the combo selection or reloading the chart.
	 */
	static void setAgentOf(GanttFrame arg0, SnpAgent ruleNumber) {
		arg0.agent = ruleNumber;
	}

	static DateTimePicker getEndPickerOf(GanttFrame arg0) {
		return arg0.buildEndPicker();
	}

	/**
	 * Raw field, null until built, unlike getPreviousButtonOf.
	 */
	static JButton getPreviousButtonField(GanttFrame arg0) {
		return arg0.ivjPreviousButton;
	}


}
