/*
 * Provides a Swing editor for an SnpLagent object that shows one table row per context and lets
 * the user pick, through a combo box in the second column, the agent allocated to that context.
 * Each constructor runs init3, which builds the panel tree through lazy getters and then calls
 * loadContent; beforeLoad fills the alternating id/name vectors vContext and vAgent from the
 * repository, and refreshTable turns the stored SnpAllocAgent records for this object's id into
 * table rows. Any combo change sets dirty4 and enables Apply. commitEditors then writes the rows
 * through saveRows, depending on the object's current state, and rolls back the database
 * connection if anything fails. Rows are mapped back to ids by display name in getRowValues.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpAllocAgent;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLagent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAllocAgent;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.table.TableColumn;

public class AgentAllocationFrame extends com.torrorix.graphical.frame.ObjectVersionEditFrame implements ItemListener {
	/**
	 * Single class-wide resource bundle that supplies every label, title and log message the frame
	 * shows.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	/**
	 * Headers for the two table columns, in the same order as the row cells that buildRows
	 * produces: context name first, allocated agent second.
	 */
	private static final String[]			columnNames			=
		{
			bundle.getString(decode("")),
			bundle.getString(decode("")),
	};
	private static final String agentTitleKey = bundle.getString(decode(""));
	private static final String contextTitleKey = bundle.getString(decode(""));
	private static final String tableTitleKey = bundle.getString(decode(""));
	private static final String buttonTitleKey = bundle.getString(decode(""));
	/**
	 * Reentrancy guard for initContextTab. It is raised only while setContextPanel runs, so a
	 * nested call made during that time does nothing.
	 */
	private boolean					setup;
	private JPanel					mainPanel17	= null;

	/**
	 * Registered with the superclass as a property change listener in initialize, with this frame
	 * passed as its owner.
	 */
	TreePropertyListener			changeHandler	=
		new TreePropertyListener(this);
	private JPanel					contextPanel	= null;
	private JPanel					agentPanel	= null;
	private JPanel					bottomPanel	= null;
	private JPanel					tabPanel3	= null;
	/**
	 * Reentrancy guard for initAgentPanel, following the same pattern as setup.
	 */
	private boolean					editting2	= false;
	private JPanel					buttonPanel21	= null;
	private JPanel					centerPanel9	= null;
	private JPanel					formPanel7	= null;
	private JTabbedPane					tabbedPane24	= null;
	private javax.swing.JPopupMenu	popupMenu	= null;
	// Alternating context ids and context names
	private Vector					vContext	= null;
	// Alternating agent ids and agent names
	private Vector					vAgent	= null;
	/**
	 * Becomes true on any combo item event and stays true until saveRows or the insert loop in
	 * throwNotSupported clears it; while false, both of those skip writing allocations.
	 */
	private boolean					dirty4	= false;
	private JComboBox					jcmbAgent	= null;
	private JLabel					titleLabel	= null;
	private com.torrorix.graphical.component.ValueField	jvfAgent	= null;
	private JScrollPane					tableScroll6	= null;
	private com.torrorix.graphical.component.EditorTable table	= null;
    private BorderLayout borderLayout6 = null;

	/**
	 * Every constructor lets the superclass set up the edited object first, because init3
	 * immediately reads it through getObject while building the field and loading the table.
	 */
	public AgentAllocationFrame() {
		super();
		init3();
	}
	public AgentAllocationFrame(Icon icon, SnpLagent dwgObject, boolean writable) {
		super(icon, dwgObject, writable);
		init3();
	}
	public AgentAllocationFrame(Icon icon, DwgBasicGBObject mainGb)
		throws Exception {
		super(icon, mainGb);
		init3();
	}
	public AgentAllocationFrame(Icon icon, DwgBasicGBObject mainGb, boolean writable)
		throws Exception {
		super(icon, mainGb, writable);
		init3();
	}
	/**
	 * Adds to agentPanel, which stays null until initTableData has run. Called before that, the
	 * NullPointerException is caught and logged, and the method returns null.
	 */
	private Component addPanel(JPanel c) {
		Component cRet = null;
		try {
			cRet = getAgentPanel().add(c);
		} catch (Throwable e) {
			logError(e);
		}
		return cRet;
	}
	/**
	 * The tabbed pane already holds the main panel at index 0, so the panel added here always
	 * becomes a later tab.
	 */
	private void addTab2(JPanel c) {
		try {
			getTabbedPane22().addTab(bundle.getString(decode("")), c);
		} catch (Throwable e) {
			logError(e);
		}
	}
	/**
	 * The flag is reset in the catch block so that one failed attempt does not stop every later
	 * call.
	 */
	private void initContextTab()
	{
		try {
			if (!setup)
			{
				setup = true;
				setContextPanel(getFormPanel());
				setup = false;
			}
		} catch (Throwable e)
		{
			setup = false;
			logError(e);
		}
	}
	private void initAgentTab()
	{
		try {
			setBottomPanel(getTabPanel3());
		} catch (Throwable e)
		{
			logError(e);
		}
	}
	private void initTableData()
	{
		try {
			setAgentPanel(getCenterPanel());
		}
		 catch (Throwable e) {
		 	logError(e);
		}
	}
	/**
	 * As in initContextTab, the guard is cleared on failure. setButtonPanel, called inside it, is
	 * the step that adds the new tab.
	 */
	private void initAgentPanel()
	{
		try {
			if (!editting2)
			{
				editting2 = true;
				setButtonPanel(getSplitPanel());
				editting2 = false;
			}
		}
		 catch (Throwable e)
		{
			editting2 = false;
			logError(e);
		}
	}
	/**
	 * Builds the cell editor for the agent column and reloads the agent list each time. It
	 * replaces vAgent, which getRowValues later reads. If the query fails, vAgent stays empty and
	 * the combo offers only the null label.
	 */
	private JComboBox createAgentCombo()
	{
		JComboBox combo = new JComboBox();
		vAgent = new Vector();
		DwgObject dwgObject = (SnpLagent) getObject();
		try
		{
			Vector agentList =
				GeneratedSnpAgent.getObjectLst(
					null,
					dwgObject.getRepositoryConnection(),
					dwgObject.getSecurityConnection(),
					dwgObject.getSecurityToken(),
					decode(""));
			for (int i = 0; i < agentList.size(); i++)
			{
				vAgent.addElement(((SnpAgent)agentList.elementAt(i)).getIAgent());
				vAgent.addElement(((SnpAgent)agentList.elementAt(i)).getAgentName());
			}
		}
		 catch (Exception e)
		{
			// the combo then only offers the empty choice
		}
		// Reads only the odd indexes, which hold names. Blank names are left out, so with vAgent
		// [7, "A", 9, " "] the combo holds "A" and then the null label.
		for (int i = 1; i < vAgent.size(); i += 2)
		{
			if ((!(vAgent.elementAt(i).toString() == null))
				&& (!vAgent.elementAt(i).toString().trim().equals("")))
				combo.addItem(vAgent.elementAt(i).toString());
		}
		combo.addItem(com.torrorix.graphical.component.BoundComboBox.nullLabel);
		// With this frame as the listener, any selection in the editor marks the frame dirty.
		combo.addItemListener(this);
		return combo;
	}
	/**
	 * Builds one row per context holding the context name and the name of
	 * the agent allocated to it, or the empty choice.
	 */
	private Vector buildRows(
		Vector contexts,
		Vector agents,
		Vector table2)
	{
		// Both contexts and agents alternate an id with a name, and table2 alternates a context id
		// with an agent id, as refreshTable fills it. Ids are compared as strings.
		Vector rows = new Vector();
		String selected = "";
		Vector tmp = null;
		if (table2.size() == 0)
		{
			for (int i = 1; i < contexts.size(); i += 2)
			{
				tmp = new Vector();
				tmp.addElement(contexts.elementAt(i));
				tmp.addElement(com.torrorix.graphical.component.BoundComboBox.nullLabel);
				rows.addElement(tmp);
			}
			return rows;
		} else
		{
			// Example: with contexts [1, "DEV", 2, "PRD"], table2 [2, 9] and agents [9, "A1"], the
			// rows are ["DEV", nullLabel] and ["PRD", "A1"]. When several pairs match a context,
			// the last agent name found wins.
			for (int i = 1; i < contexts.size(); i += 2)
			{
				tmp = new Vector();
				tmp.addElement(contexts.elementAt(i));
				for (int j = 0; j < table2.size(); j += 2)
				{
					String tc=table2.elementAt(j).toString();
					String x=contexts.elementAt(i-1).toString();
					if(tc.equals(x))
						for (int ii = 0; ii < agents.size(); ii += 2)
						{
							if (table2
								.elementAt(j + 1)
								.toString()
								.equals(agents.elementAt(ii).toString()))
							{
								selected = (String)agents.elementAt(ii + 1);
							}
						}
				}
				// An agent name that is blank or unmatched is shown as the null label, the same
				// choice the combo uses to mean no allocation.
				String sl=selected.trim();
				if(sl.equals(""))
					tmp.addElement(com.torrorix.graphical.component.BoundComboBox.nullLabel);
				else
					tmp.addElement(selected);
				rows.addElement(tmp);
				// Resets the choice so that one row's agent name cannot carry over into the next
				// row.
				selected = "";
			}
		}
		return rows;
	}
	protected Vector getObjectsToSave()
		throws Exception {
		Vector v = new Vector();
		return v;
	}
	/**
	 * Copies the static header array into a Vector because the table model is built from Vectors.
	 */
	private Vector getColumnNames()
	{
		Vector columnNames2 = new Vector();
		for (int i = 0; i < columnNames.length; i++)
		{
			columnNames2.addElement(columnNames[i]);
		}
		return columnNames2;
	}
	/**
	 * Return the mainPanel17 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel15() {
		// Lazy getter. The field is assigned before the nested call to the same getter, so that
		// call returns the new panel at once and does not recurse. The other lazy getters follow
		// the same pattern.
		if (mainPanel17 == null)
		{
			try {
				mainPanel17 = new JPanel();
				mainPanel17.setName(decode(""));
				mainPanel17.setLayout(new BorderLayout());
				getMainPanel15().add(getCenterPanel7(), decode(""));
			} catch (java.lang.Throwable e)
			{
				logError(e);
			}
		}
		return mainPanel17;
	}
/**
 * Returns the context id and the agent id selected in the given table row.
 */
private Vector getRowValues(int x) {
	// Looks up the context id by the row's displayed context name and the agent id by its
	// displayed agent name. For a row showing the null label, no agent name matches, so the result
	// holds only the context id; callers read index 1 only for rows that are not the null label.
	Vector v = new Vector();
	SnpLagent a = (SnpLagent)getObject();
	for (int i = 1; i < vContext.size(); i += 2) {
		if (vContext.elementAt(i).toString().equals(getTable().getValueAt(x, 0).toString())) {
			vContext.elementAt(i - 1).toString();
			v.add(vContext.elementAt(i - 1));
		}
	}
	for (int i = 1; i < vAgent.size(); i += 2) {
		String desiredValue=vAgent.elementAt(i).toString();
		String expectedValue=getTable().getValueAt(x, 1).toString();
		if (desiredValue.equals(expectedValue)) {
			vAgent.elementAt(i - 1).toString();
			v.add(vAgent.elementAt(i - 1));
		}
	}
	return v;
}
	/**
	 * Return the titleLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getTitleLabel() {
		if (titleLabel == null) {
			try {
				titleLabel = new JLabel();
				titleLabel.setName(decode(""));
				titleLabel.setText(bundle.getString(decode("")));
			} catch (java.lang.Throwable e) {
				logError(e);
			}
		}
		return titleLabel;
	}
	/**
	 * Return the tabPanel3 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getTabPanel3() {
		// Panel with a border layout that wraps the tabbed pane. It is handed to setBottomPanel,
		// which places it on agentPanel.
		if (tabPanel3 == null) {
			try {
				tabPanel3 = new JPanel();
				tabPanel3.setName(decode(""));
				tabPanel3.setLayout(new BorderLayout());
				tabPanel3.setBounds(582, 36, 390, 318);
				getTabPanel3().add(getTabbedPane22(), decode(""));
			} catch (java.lang.Throwable e) {
				logError(e);
			}
		}
		return tabPanel3;
	}
	/**
	 * Return the formPanel7 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getFormPanel7() {
		if (formPanel7 == null) {

			try {
				formPanel7 = new JPanel();
				formPanel7.setName(decode(""));
				// Grid bag rows: 0 holds the title label, 1 holds the agent field stretched
				// across, and 2 holds the table scroll pane. The scroll pane has both weights set
				// to 1, so it takes all extra space. The 12-pixel side insets keep the three rows
				// aligned.
				formPanel7.setLayout(new GridBagLayout());
				GridBagConstraints constraintsJPanel1 = new java.awt.GridBagConstraints();
				constraintsJPanel1.gridx = 0;
				constraintsJPanel1.gridy = 1;
				constraintsJPanel1.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJPanel1.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJPanel1.weightx = 1.0;
   				constraintsJPanel1.insets = new Insets(0, 12, 0, 12);
				getFormPanel7().add(getAgentField(), constraintsJPanel1);

				GridBagConstraints constraintsJLabel1 = new java.awt.GridBagConstraints();
				constraintsJLabel1.gridx = 0;
				constraintsJLabel1.gridy = 0;
				constraintsJLabel1.anchor = java.awt.GridBagConstraints.WEST;
   				constraintsJLabel1.insets = new Insets(8, 12, 0, 6);
				getFormPanel7().add(getTitleLabel(), constraintsJLabel1);

				GridBagConstraints constraintsJPanel2 = new java.awt.GridBagConstraints();
				constraintsJPanel2.gridx = 0;
				constraintsJPanel2.gridy = 2;
				constraintsJPanel2.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJPanel2.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJPanel2.weightx = 1.0;
				constraintsJPanel2.weighty = 1.0;
 				constraintsJPanel2.insets = new Insets(4, 12, 4, 12);
				getFormPanel7().add(getTableScroll(), constraintsJPanel2);

			} catch (java.lang.Throwable e) {
				logError(e);
			}

		}
		return formPanel7;
	}
	/**
	 * Return the centerPanel9 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getCenterPanel7() {
		if (centerPanel9 == null) {
			try {
				centerPanel9 = new JPanel();
				centerPanel9.setName(decode(""));
				centerPanel9.setLayout(createBorderLayout9());
				getCenterPanel7().add(getFormPanel7(), decode(""));
			} catch (java.lang.Throwable e) {
				logError(e);
			}
		}
		return centerPanel9;
	}
	/**
	 * Creates a border layout with a vertical gap.
	 * @return java.awt.BorderLayout
	 */
	private BorderLayout createBorderLayout9() {
		// The local variable hides the field of the same name. Each call returns a fresh layout
		// with a 12-pixel vertical gap.
		BorderLayout borderLayout6 = null;
		try {
			borderLayout6 = new BorderLayout();
			borderLayout6.setVgap(12);
		} catch (java.lang.Throwable e) {
			logError(e);
		}
		return borderLayout6;
	}
	/**
	 * Return the agentPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getAgentPanel() {
		// May return null before initTableData has run.
		return agentPanel;
	}
	/**
	 * Return the tableScroll6 property value.
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getTableScroll() {
		if (tableScroll6 == null) {
			try {
				tableScroll6 = new JScrollPane();
				tableScroll6.setName(decode(""));
				tableScroll6.setVerticalScrollBarPolicy(JScrollPane
					.VERTICAL_SCROLLBAR_AS_NEEDED);
				tableScroll6.setHorizontalScrollBarPolicy(JScrollPane
					.HORIZONTAL_SCROLLBAR_AS_NEEDED);

				// getTable itself calls back into this getter to set the column header. That works
				// because tableScroll6 has already been assigned at this point.
				getTableScroll().setViewportView(getTable());
			} catch (java.lang.Throwable e) {
				logError(e);
			}
		}
		return tableScroll6;
	}
	/**
	 * Return the tabbedPane24 property value.
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getTabbedPane22() {
		if (tabbedPane24 == null) {
			try {
				tabbedPane24 = new JTabbedPane();
				tabbedPane24.setName(decode(""));
				tabbedPane24.setOpaque(true);
                tabbedPane24.insertTab(bundle.getString(decode("")), null , getMainPanel15(), null,0);
			} catch (java.lang.Throwable e) {
				logError(e);
			}
		}
		return tabbedPane24;
	}
	/**
	 * Return the buttonPanel21 property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel15() {
		return buttonPanel21;
	}
	/**
	 * Return the contextPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getContextPanel() {
		return contextPanel;
	}
	/**
	 * Return the table property value.
	 * @return com.torrorix.graphical.component.EditorTable
	 */
	private com.torrorix.graphical.component.EditorTable getTable() {
		if (table == null) {
			try {
				table = new com.torrorix.graphical.component.EditorTable();
				table.setName(decode(""));
				// The header is attached to the scroll pane by hand here, at the moment the table
				// is created. The 373-pixel width set below is the width refreshTable divides
				// among the columns when the table has not been laid out yet.
				getTableScroll().setColumnHeaderView(table.getTableHeader());
				getTableScroll().getViewport().setBackingStoreEnabled(true);
				table.setBounds(0, 0, 373, 248);
			} catch (java.lang.Throwable e) {
				logError(e);
			}
		}
		return table;
	}
	/**
	 * Return the jvfAgent property value.
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private com.torrorix.graphical.component.ValueField getAgentField() {
		if (jvfAgent == null)
		{
			try
			{
				// Fixed 350x18 size with a 35-character limit, bound to the edited object through
				// setValue2. It starts non-editable, and refreshAgentField later sets its editable
				// state from isReadOnly.
				jvfAgent = new com.torrorix.graphical.component.ValueField();
				jvfAgent.setName(decode(""));
				jvfAgent.setEditable2(true);
				jvfAgent.setName2(bundle.getString(decode("")));
				jvfAgent.setMinimumSize(new Dimension(350, 18));
				jvfAgent.setHelpText(bundle.getString(decode("")));
				jvfAgent.setEditable(false);
				jvfAgent.setMaximumSize(new Dimension(350, 18));
				jvfAgent.setLabel(decode(""));
				jvfAgent.setPreferredSize(new Dimension(350, 18));
				jvfAgent.setRequired(true);
				jvfAgent.setMaxLength(35);
				jvfAgent.setValue2(getObject());
			} catch (java.lang.Throwable e)
			{
				logError(e);
			}
		}
		return jvfAgent;
	}
	/**
	 * Return the bottomPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getBottomPanel() {
		return bottomPanel;
	}
	/**
	 * Every caught Throwable in the frame ends up at the superclass's reportError through this
	 * method.
	 */
	private void logError(Throwable e) {
		reportError(e);
	}
	/**
	 * Order matters: initTableData must set agentPanel before initAgentTab adds the bottom panel
	 * to it. Nothing is built while the superclass reports an update in progress.
	 */
	private void initialize() throws Exception
	{
		if (isUpdating())       return;
		super.addPropertyChangeListener(changeHandler);
		initContextTab();
		initTableData();
		initAgentTab();
		initAgentPanel();
	}
	/**
	 * The two try blocks are separate, so loadContent still runs and its errors are logged even
	 * when building the layout fails.
	 */
	private void init3()
	{
		try
		{
			setName(decode(""));
			setSize(400, 400);
			initialize();

		} catch (java.lang.Throwable e)
		{
			logError(e);
		}
	try
	{
			loadContent();
	} catch (java.lang.Throwable e)
	{
		logError(e);
	}
	}
	/**
	 * Allocates the next entity id, stores it as the object's lagent id and inserts the object. If
	 * the table was changed, it then inserts one SnpAllocAgent for each row whose agent cell is
	 * not the null label, linking the new id with the context and agent ids that getRowValues
	 * resolves from the row.
	 */
	protected void throwNotSupported()
		throws Exception
	{
		DwgObject dwgObject=(DwgObject)getObject();
		DbInt iLagent=dwgObject.getNextEntId();
		((SnpLagent)dwgObject).setILagent(iLagent);
		dwgObject.insert();
		if((dirty4)&&(iLagent.getLongValue()>=-1L))
		{
			SnpAllocAgent ag;
			for (int i = 0; i < getTable().getRowCount(); i++)
			{
				Object x=getTable().getValueAt(i,1);
				if(!x.equals(com.torrorix.graphical.component.BoundComboBox.nullLabel))
				{
					ag=new SnpAllocAgent(dwgObject.getSecurityToken());
					ag.setRepositoryConnection(dwgObject.getRepositoryConnection());
					ag.setSecurityConnection(dwgObject.getSecurityConnection());
					ag.setILagent(iLagent);
					ag.setIContext(new DbInt(Long.parseLong(getRowValues(i).elementAt(0).toString()),false));
					ag.setIAgent(new DbInt(Long.parseLong(getRowValues(i).elementAt(1).toString()),false));
					ag.insert();
				}
			}
			dirty4=false;
		}	}
	/**
	 * Both selection and deselection events set the flag, and both the Apply state and the Apply
	 * button are enabled from it.
	 */
	public void itemStateChanged(ItemEvent arg1) {
		JComboBox cb=(JComboBox)arg1.getSource();
		if(dirty4 != true)
			dirty4=true;
		this.setApplyEnabled(dirty4);
		getApplyButton().setEnabled(dirty4);
	}
	/**
	 * Standalone launcher that places a MethodEditorFrame in a plain JFrame sized to it. Startup
	 * errors are printed instead of thrown.
	 */
	public static void main(String[] args) {
		try {
			JFrame f=new JFrame();
			MethodEditorFrame X=new MethodEditorFrame();
			f.setContentPane(X);
   			f.setSize(X.getSize());
			f.addWindowListener(new ExitOnCloseAdapter7());
			f.setVisible(true);
		} catch (Throwable e) {
			System.err.println(decode(""));
			e.printStackTrace(System.out);
		}
	}
/**
 * Runs init3 again after the superclass rebuild. The lazy getters return the components that
 * already exist, and loadContent reloads the data.
 */
protected void rebuild() {
	super.rebuild();
	init3();
}
	private void refreshAgentField() {
		getAgentField().setEditable(isReadOnly());
	}
	/**
	 * The setters act only when the panel actually changes. This keeps setButtonPanel and
	 * setBottomPanel from adding the same panel twice.
	 */
	private void setAgentPanel(JPanel p) {
		if (agentPanel != p)
		{
			try
			{
				agentPanel = p;
			} catch (Throwable e)
			{
				logError(e);
			}
		}
	}
	/**
	 * Besides storing the panel, adds it as a new tab through addTab2.
	 */
	private void setButtonPanel(JPanel p) {
		if (buttonPanel21 != p)
		{
			try
			{
				buttonPanel21 = p;
				addTab2(buttonPanel21);
			} catch (Throwable e)
			{
				logError(e);
			}
		}
	}
	private void setContextPanel(JPanel p) {
		if (contextPanel != p)
		{
			try
			{
				contextPanel = p;
  		} catch (Throwable e) {
				logError(e);
			}
		}
	}
	/**
	 * Besides storing the panel, adds it to agentPanel through addPanel.
	 */
	private void setBottomPanel(JPanel p) {
		if (bottomPanel != p)
		{
			try
			{
				bottomPanel = p;
				addPanel(bottomPanel);
			} catch (Throwable e)
			{
				logError(e);
			}
		}
	}
	/**
	 * Rebuilds both id/name vectors from the repository before refreshTable runs, because
	 * buildRows and getRowValues depend on them. Messages are logged only at verbose level 4 or
	 * higher.
	 */
	protected void beforeLoad()
		throws Exception
	{
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(bundle.getString(decode("")));
		vContext= new Vector();
		vAgent = new Vector();
		refreshAgentField();
		DwgObject dwgobj = (SnpLagent) getObject();
    		Vector context_lst =
			SnpContext.getObjectLst(
				null,
				dwgobj.getRepositoryConnection(),
				dwgobj.getSecurityConnection(),
				dwgobj.getSecurityToken(),
				decode(""));
		for (int i = 0; i < context_lst.size(); i++)
		{
			vContext.addElement(((SnpContext)context_lst.elementAt(i)).getIContext());
			vContext.addElement(((SnpContext)context_lst.elementAt(i)).getContextName());
		}
		Vector agent_lst =
			GeneratedSnpAgent.getObjectLst(
				null,
				dwgobj.getRepositoryConnection(),
				dwgobj.getSecurityConnection(),
				dwgobj.getSecurityToken(),
				decode(""));
		for (int i = 0; i < agent_lst.size(); i++)
		{
			vAgent.addElement(((SnpAgent)agent_lst.elementAt(i)).getIAgent());
			vAgent.addElement(((SnpAgent)agent_lst.elementAt(i)).getAgentName());
		}
		refreshTable();
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(bundle.getString(decode("")));
	}
	/**
	 * Loads every allocation record with no filter and keeps only those whose lagent id, compared
	 * as a string, equals this object's id. tblVal then holds context id and agent id pairs for
	 * buildRows.
	 */
	private void refreshTable() throws Exception {
		Vector tblVal = new Vector();
		Vector vR=new Vector();
		SnpLagent a = (SnpLagent)getObject();
		Vector alloc = GeneratedSnpAllocAgent.getObjectLst(
															 null,
															 a.getRepositoryConnection(),
															 a.getSecurityConnection(),
															 a.getSecurityToken(),
															 null);
		if(a.getILagent().toString()!=null)
		{
		for(int i=0,ii=alloc.size();i<ii;i++)
		{
			if(a.getILagent().toString().equals (((SnpAllocAgent)alloc.elementAt(i)).getILagent ().toString()))
				{
					tblVal.addElement(((SnpAllocAgent)alloc.elementAt(i)).getIContext());
					tblVal.addElement(((SnpAllocAgent)alloc.elementAt(i)).getIAgent());
				}
			}
		}
		vR=buildRows(vContext,vAgent,tblVal);
		com.torrorix.graphical.component.DynamicTableModel model=new com.torrorix.graphical.component.DynamicTableModel(vR, getColumnNames());
		// Cells are editable only when the frame is not read-only.
		model.setEditable(!isReadOnly());
		getTable().setModel(model);
		getTable().setRequiredFlag(isReadOnly());

		TableColumn tc = null;
		// Divides the table's current width equally among the columns using integer division: a
		// width of 373 with 2 columns gives 186 each as both preferred and minimum width. Only
		// column 1 gets the agent combo as its editor.
		for (int i = 0; i < getTable().getColumnCount(); i++)
			{
				tc = getTable().getColumnModel().getColumn(i);
				int preferredWidth = getTable().getSize().width;
				tc.setPreferredWidth(preferredWidth / getTable().getColumnCount());
				tc.setMinWidth(preferredWidth / getTable().getColumnCount());
				if (i == 1)
					{
						tc.setCellEditor(new DefaultCellEditor(createAgentCombo()));
					}
			}
		getTableScroll().updateUI();
	}
	/**
	 * The title is the bundle prefix, a space and the lagent name, plus a bundle suffix when
	 * AppConfig.verbose is set, or a bundle fallback when there is no name. Any exception is
	 * swallowed, leaving the previous title.
	 */
	protected void setDefaultTitle() {
		StringBuffer b = new StringBuffer();
		try
		{
			b.append(bundle.getString(decode(""))
				+ " ");
			if (((SnpLagent)getObject()).getLagentName() != null)
			{
				b.append(((SnpLagent)getObject()).getLagentName());
				if (AppConfig.verbose)
					b.append(bundle.getString(decode("")));
			}
			else
				b.append(bundle.getString(decode("")));
			setTitle(b.toString());
		} catch (Exception e)
		{
		}
	}
	/**
	 * State 1 writes dirty rows and then calls commitChanges. State 2 writes dirty rows and then
	 * lets the superclass commit. State 0 only lets the superclass commit, and rows are not
	 * written. Any other state does nothing. On any exception, the repository's database
	 * connection is rolled back and the exception is rethrown.
	 */
	public void commitEditors() throws Exception
	{
		SnpLagent a = (SnpLagent)getObject();
		try
		{
			if(a.getCurrentState()==1)
			{
				if(dirty4)
				{
					saveRows();
				}
				commitChanges();
			}
			else if(a.getCurrentState()==2)
			{
				if(dirty4)
				{
					saveRows();
				}
				super.commitEditors();
					
			}
			else if(a.getCurrentState()==0)
			{
				super.commitEditors();
			}
		}
		catch(Exception e)
		{
			a.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
			throw e;
		}
	}
	/**
	 * Updates, deletes or creates the agent allocation of every table row.
	 * @throws Exception
	 */
	private void saveRows() throws Exception
	{
		// Looks up the stored allocation for each row by its context id and this object's lagent
		// id. A row showing the null label deletes the allocation. Otherwise, an allocation in
		// state 1 or 2 gets the row's agent id and is updated.
		boolean cond=AppConfig.verbose;
			SnpLagent a = (SnpLagent)getObject();
			for(int i=0;i<getTable().getRowCount();i++)
			{
				SnpAllocAgent saa=null;
					try
					{
						saa= (SnpAllocAgent)GeneratedSnpAllocAgent.getObjectByIdent(
								new SnpsParam[] { new SnpsParam(new DbInt(Long.parseLong(getRowValues(i).elementAt(0).toString()),false),2,decode("")),
												  new SnpsParam(a.getILagent(),2,decode(""))
												},
							        a.getRepositoryConnection(),
							           a.getSecurityConnection(),
							     	      a.getSecurityToken());
			if(getTable().getValueAt(i,1).equals(com.torrorix.graphical.component.BoundComboBox.nullLabel))
				{
					saa.delete();
				}
				else if (saa.getCurrentState() == 2 ||  saa.getCurrentState()==1)
			{
				saa.setIAgent(new DbInt(Long.parseLong(getRowValues(i).elementAt(1).toString()),false));
					saa.update();
					while(cond)
					{
					saa.delete();
						break;
					}
				}
			}
					catch(Exception e)
				{
					// no allocation yet for this context: create one
					if(!getTable().getValueAt(i,1).equals(com.torrorix.graphical.component.BoundComboBox.nullLabel))
					{
						SnpAllocAgent newSaa=new SnpAllocAgent(a.getSecurityToken());
						newSaa.setRepositoryConnection(a.getRepositoryConnection());
						newSaa.setSecurityConnection(a.getSecurityConnection());
						newSaa.setILagent(a.getILagent());
						newSaa.setIContext(new DbInt(Long.parseLong(getRowValues(i).elementAt(0).toString()),false));
						newSaa.setIAgent(new DbInt(Long.parseLong(getRowValues(i).elementAt(1).toString()),false));
						if(newSaa.getCurrentState()==0)
						{
							newSaa.insert();
						}
					}
					}
		}
		// Clearing the flag and disabling Apply right after writing means a second commit without
		// new edits writes no rows.
		dirty4=false;
		getApplyButton().setEnabled(false);
	}
	/**
	 * These static package-level hooks let other code in the same package run the private tab
	 * initializers on a given frame.
	 */
	static void accessInitContextTab(AgentAllocationFrame frame) {
		frame.initContextTab();
	}
	static void accessInitAgentPanel(AgentAllocationFrame frame) {
		frame.initAgentPanel();
	}
    /**
     * XORs each character with one of five keys, cycling by index mod 5; for example index 6 gives
     * 6 % 5 = 1 and key 109. Because XOR undoes itself, applying the method twice returns the
     * input.
     */
    private static String decode(String p) {
            char[] s = p.toCharArray();
            int n = s.length;
            for (int i = 0; i < n; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 40;
                        break;
                    case 1:
                        key = 109;
                        break;
                    case 2:
                        key = 95;
                        break;
                    case 3:
                        key = 9;
                        break;
                    default:
                        key = 89;
                        break;
                }
                s[i] = (char) (s[i] ^ key);
            }
            return new String(s);
    }
}
