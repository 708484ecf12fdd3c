/*
 * Lists every password policy in a JTable and offers toolbar buttons, a double-click editor, and a
 * test-value checkbox with its text field. Construction builds the layout, registers the panel as
 * the table's mouse listener, loads the table through refreshTable and then fills the test
 * controls from the stored rule found by loadRule. saveRule writes the checkbox and field state
 * back to that rule by inserting, updating or deleting it. The static counter is shared with
 * PwdPolicyEditPanel, and both panels test it to choose how their loops step.
 */
package com.torrorix.graphical.password;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPwdPolicy;
import com.torrorix.dwg.dbobj.SnpPwdRule;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPwdPolicy;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPwdRule;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.impl.ParamTableModel;
import com.torrorix.graphical.expire.PwdExpirationUsersDialog;
import com.torrorix.graphical.expire.PwdPolicyRulesDialog;
import com.torrorix.graphical.frame.listeners.AppConfig;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Types;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

public class PwdPolicyListPanel extends AppConfig implements MouseListener
{
	private JPanel toolBarContainer = null;

	private JPanel mainPanel = null;

	private JPanel toolBar = null;

	private JButton addButton = null;

	private JButton editButton = null;

	private JScrollPane tableScroll = null;

	private JTable table = null;

	/**
	 * Passed in at construction and handed to every getObjectLst query in this panel.
	 */
	DwgConnectConnection repositoryConnection = null;
	DwgConnectConnection securityConnection = null;
	DwgSecurityManager securityManager = null;
	/**
	 * Parent given to PwdPolicyRulesDialog when a policy is opened for editing.
	 */
	PwdExpirationUsersDialog owner = null;
	private JButton deleteButton = null;
	private JButton refreshButton = null;
	private JCheckBox testCheckBox = null;
	private JTextField testValueField = null;
	private JPanel fillerPanel = null;
	private JLabel testLabel = null;
	private JPanel gapPanel = null;
	/**
	 * Loaded by name once in getTable and cached for every instance.
	 */
	static Class rendererColumnClass;
	/**
	 * Incremented once for each panel constructed while SnpsObject.pendingCount is non-zero. The
	 * loops here and in PwdPolicyEditPanel.buildLayout test whether it is zero.
	 */
	public static int counter;

	public PwdPolicyListPanel(
			PwdExpirationUsersDialog p_owner,
			DwgConnectConnection p_repositoryConnection,
			DwgConnectConnection p_securityConnection,
			DwgSecurityManager p_securityManager)
	{
		super();
		repositoryConnection = p_repositoryConnection;
		securityConnection = p_securityConnection;
		securityManager = p_securityManager;
		owner = p_owner;
		buildLayout();
		if (SnpsObject.pendingCount != 0)
		{
			counter++;
		}
	}

	private void buildLayout()
	{
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(400, 200));
		add(getToolBarContainer(), decode(""));
		add(getMainPanel(), decode(""));
		getTable().addMouseListener(this);
		// The table is loaded first and the test controls are filled after it. A loadRule failure
		// is rethrown with text from SnpResEditFrame.getString prefixed to the cause's message, so
		// the panel is not constructed.
		refreshTable();
        try
        {
        	loadRule();
        }
        catch(Exception e)
        {
        	throw new SnpsRuntimeException(SnpResEditFrame.getString(decode("")) + e.getMessage());
        }
	}

	/**
	 * This method initializes toolBarContainer	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getToolBarContainer()
	{
		if (toolBarContainer == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setHgap(10);
			flowLayout.setVgap(2);
			flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
			toolBarContainer = new JPanel();
			toolBarContainer.setLayout(flowLayout);
			toolBarContainer.setPreferredSize(new Dimension(10, 25));
			toolBarContainer.add(getToolBar(), null);
		}
		return toolBarContainer;
	}

	/**
	 * This method initializes mainPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getMainPanel()
	{
		if (mainPanel == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.weighty = 1.0D;
			gridBagConstraints2.insets = new Insets(0, 12, 0, 12);
			gridBagConstraints2.gridx = 0;
			mainPanel = new JPanel();
			mainPanel.setLayout(new GridBagLayout());
			mainPanel.add(getTableScroll(), gridBagConstraints2);
		}
		return mainPanel;
	}

	/**
	 * This method initializes toolBar	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getToolBar()
	{
		// Toolbar order, left to right: add, edit, delete and refresh buttons, a filler panel, the
		// test checkbox, its value field, a 5-pixel gap panel and the test label.
		if (toolBar == null) {
			testLabel = new JLabel();
			testLabel.setText(SnpResEditFrame.getString(decode("")));
			java.awt.FlowLayout flowLayout1 = new FlowLayout();
			flowLayout1.setAlignment(java.awt.FlowLayout.LEFT);
			flowLayout1.setVgap(0);
			flowLayout1.setHgap(2);
			toolBar = new JPanel();
			toolBar.setPreferredSize(new Dimension(380, 25));
			toolBar.setLayout(flowLayout1);
			toolBar.add(getAddButton(), null);
			toolBar.add(getEditButton(), null);
			toolBar.add(getDeleteButton(), null);
			toolBar.add(getRefreshButton(), null);
			toolBar.add(getFillerPanel(), null);
			toolBar.add(getTestCheckBox(), null);
			toolBar.add(getTestValueField(), null);
			toolBar.add(getGapPanel(), null);
			toolBar.add(testLabel, null);
		}
		return toolBar;
	}

	/**
	 * This method initializes addButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getAddButton()
	{
		if (addButton == null) {
			addButton = new JButton();
			addButton.setPreferredSize(new Dimension(20, 19));
			addButton.setName(decode(""));
			addButton.setToolTipText(SnpResEditFrame.getString(decode("")));
			addButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
			addButton.addActionListener(new CreatePolicyListener(
					this));
		}
		return addButton;
	}

	/**
	 * Replaces the table model with a new ParamTableModel over the full policy list, queried with
	 * no parameters. Row indexes and the policy objects behind them therefore change after each
	 * call.
	 */
	protected void refreshTable()
	{
		try
		{
			ParamTableModel model =
			new ParamTableModel(
					GeneratedSnpPwdPolicy.getObjectLst(null, repositoryConnection, securityConnection, securityManager, decode("")));
			getTable().setModel(model);
		}
		catch (Exception e)
		{
			throw new SnpsRuntimeException(e);
		}


	}

	/**
	 * This method initializes editButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getEditButton()
	{
		if (editButton == null) {
			editButton = new JButton();
			editButton.setPreferredSize(new Dimension(20, 19));
			editButton.setName(decode(""));
			editButton.setToolTipText(SnpResEditFrame.getString(decode("")));
			editButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
			editButton.addActionListener(new EditButtonListener(
					this));
		}
		return editButton;
	}

	/**
	 * Deletes the policies at the selected row indexes. The indexes come from the current model,
	 * and the table is reloaded only after the last delete, so no index points into a list already
	 * shortened by an earlier delete. With counter at zero and rows 1 and 4 selected, row 1 and
	 * then row 4 are deleted, after which refreshTable runs and the method returns. An empty
	 * selection only refreshes.
	 */
	protected void deleteSelectedPolicies()
	{
		int counterSnapshot = counter;
		int[] selectedIndexes = getTable().getSelectedRows();
        ColumnTableModel model;
		model = (ParamTableModel) getTable().getModel();
        int i = 0;
        // Deletes each selected policy, then reloads the table
        boolean checkBounds = counterSnapshot == 0;
        while (true)
        {
        	if (checkBounds)
        	{
        		if (i < selectedIndexes.length)
        		{
        			checkBounds = false;
        			continue;
        		}
        		refreshTable();
        		if (counterSnapshot == 0)
        		{
        			return;
        		}
        	}
        	else
        	{
				try
				{
					SnpPwdPolicy s =
					((SnpPwdPolicy) model.getRows().get(selectedIndexes[i]));
					s.delete();
				}
				catch (Exception e)
				{
					// A failing delete stops the loop; policies deleted before it stay deleted and
					// the table is not refreshed.
					throw new SnpsRuntimeException(e);
				}
        	}
			i++;
			checkBounds = true;
        }

	}
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getTableScroll()
	{
		if (tableScroll == null) {
			tableScroll = new JScrollPane();
			tableScroll.setViewportView(getTable());
		}
		return tableScroll;
	}

	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getTable()
	{
		if (table == null) {
			table = new JTable();
			// The renderer class is loaded once and cached in the static field.
			// PwdRuleCellRenderer receives this panel and becomes the default for cells in any
			// column of that class.
			if (rendererColumnClass == null)
			{
				try
				{
					rendererColumnClass = Class.forName(decode(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			table.setDefaultRenderer(rendererColumnClass, new PwdRuleCellRenderer(this));
		}
		return table;
	}

	public void mouseClicked(MouseEvent arg0) {

	}

	public void mouseEntered(MouseEvent arg0) {

	}

	public void mouseExited(MouseEvent arg0) {

	}

	public void mousePressed(MouseEvent arg0)
	{
		// Only a press that is part of a double click opens the editor. Presses outside any row
		// are ignored because getPolicyAt returns null.
		if (arg0.getClickCount() == 2)
		{
			SnpPwdPolicy _policy = getPolicyAt(arg0);
			if (_policy != null)
			{
				try
				{
					// Any exception raised while building or showing the dialog is wrapped as a
					// SnpsRuntimeException.
					openEditor(_policy);
				}
				catch (Exception e)
				{
					throw new SnpsRuntimeException(e);
				}
			}
		}
	}

private void openEditor(SnpPwdPolicy p_policy)
{
	PwdPolicyRulesDialog dlg = new PwdPolicyRulesDialog(
			owner,
			p_policy);
	dlg.show();
}
	private SnpPwdPolicy getPolicyAt(
			MouseEvent arg0)
	{
		// rowAtPoint gives -1 outside the rows, and the model may not be a ParamTableModel, so
		// both are checked; the row-count check then guards the list access.
		int _rowNum = getTable().rowAtPoint(
				arg0.getPoint());
		TableModel _model = getTable().getModel();
		if (_rowNum >= 0 && _model instanceof ParamTableModel)
		{
			if (_rowNum < _model.getRowCount())
			{
				return ((SnpPwdPolicy) ((ParamTableModel) _model).getRows().get(
						_rowNum));
			}
		}
		return null;
	}

	public void mouseReleased(MouseEvent arg0)
	{

	}

	/**
	 * This method initializes deleteButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getDeleteButton()
	{
		if (deleteButton == null) {
			deleteButton = new JButton();
			deleteButton.setPreferredSize(new Dimension(20, 19));
			deleteButton.setName(decode(""));
			deleteButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
			deleteButton.addActionListener(new RefreshTableListener(
					this));
		}
		return deleteButton;
	}

	/**
	 * This method initializes refreshButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getRefreshButton()
	{
		if (refreshButton == null) {
			refreshButton = new JButton();
			refreshButton.setPreferredSize(new Dimension(20, 19));
			refreshButton.setName(decode(""));
			refreshButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
			refreshButton.addActionListener(new RefreshButtonListener(
					this));
		}
		return refreshButton;
	}

	/**
	 * This method initializes testCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getTestCheckBox() {
		if (testCheckBox == null) {
			testCheckBox = new JCheckBox();
			testCheckBox.setText(SnpResEditFrame.getString(decode("")));
			testCheckBox.setToolTipText(SnpResEditFrame.getString(decode("")));
			testCheckBox.addActionListener(new ToggleEnabledListener(
					this));
		}
		return testCheckBox;
	}

	/**
	 * This method initializes testValueField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	JTextField getTestValueField()
	{
		if (testValueField == null) {
			testValueField = new JTextField();
			testValueField.setPreferredSize(new Dimension(30, 20));
			testValueField.setEnabled(false);
		}
		return testValueField;
	}

	/**
	 * This method initializes fillerPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getFillerPanel() {
		if (fillerPanel == null) {
			fillerPanel = new JPanel();
		}
		return fillerPanel;
	}

	/**
	 * This method initializes gapPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getGapPanel() {
		if (gapPanel == null) {
			gapPanel = new JPanel();
			gapPanel.setPreferredSize(new Dimension(5, 10));
		}
		return gapPanel;
	}
	/**
	 * Returns the entered integer only when the checkbox is ticked and the field parses. An
	 * unticked box, a blank field or non-numeric text all give -1, so "12" gives 12 while "abc" or
	 * " 12" give -1. Typing -1 is treated the same as leaving the test off.
	 */
	public int getTestValue()
	{
		if (! getTestCheckBox().isSelected())
		{
			return -1;
		}
		if (SnpsStringTools.replaceNVL(
						getTestValueField().getText()).equals(
								""))
		{
			return -1;
		}
		try
		{
			return Integer.parseInt(getTestValueField().getText());
		}
		catch (NumberFormatException nfe)
		{
			return -1;
		}
	}
	/**
	 * @throws Exception
	 * 
	 */
	private void loadRule() throws Exception
	{
		// Looks up rules with one VARCHAR parameter and uses only the first match. With no match,
		// the checkbox stays unticked and the field stays disabled, as they were created.
		Vector rules = GeneratedSnpPwdRule.getObjectLst(
				new SnpsParam[] { new SnpsParam(
						decode(""),
						Types.VARCHAR,
						decode(""))},
				repositoryConnection,
				securityConnection,
				securityManager,
				decode(""));
		if (rules.size() >0)
		{
			SnpPwdRule rule = ((SnpPwdRule)rules.get(0));
			// The box is ticked and the field enabled together, so the field accepts input
			// whenever a stored rule exists.
			getTestCheckBox().setSelected(true);
			getTestValueField().setEnabled(true);
			getTestValueField().setText(rule.getTestValue());
		}
	}
	/**
	 * Returns 0 after updating the existing rule and 1 after inserting a new one. It returns -1
	 * when the test is off, and in that case first deletes the first stored rule if there is one.
	 * The lookup is the same as in loadRule.
	 */
	public int saveRule() throws SecurityAccessException, Exception
	{
		Vector rules = GeneratedSnpPwdRule.getObjectLst(
				new SnpsParam[] { new SnpsParam(
						decode(""),
						Types.VARCHAR,
						decode(""))},
				repositoryConnection,
				securityConnection,
				securityManager,
				decode(""));
		// getTestValue is called again at each use, so the value written is re-read and re-parsed
		// from the field.
		if (getTestValue() != -1)
		{
			if (rules.size() >0)
			{
				SnpPwdRule rule = ((SnpPwdRule)rules.get(0));
				rule.setTestValue(String.valueOf(getTestValue()));
				rule.setCurrentState(2);
				rule.update();
				return 0;
			}
			else
			{
				// A new rule gets the next computed ID, a single-space operator and the test value
				// as text, and is then inserted.
				SnpPwdRule _rule = new SnpPwdRule(securityManager);
				_rule.setRepositoryConnection(securityConnection);
				_rule.setSecurityConnection(securityConnection);
				_rule.setIPwdRule(_rule.computeNextId());
				_rule.setPwdField(decode(""));
				_rule.setRuleOperator(" ");
				_rule.setTestValue(
						String.valueOf(getTestValue()));
				_rule.insert();
				return 1;
			}
		}
		else
		{
			if (rules.size() >0)
			{
				SnpPwdRule rule = ((SnpPwdRule)rules.get(0));
				rule.delete();
			}
			return -1;
		}
	}

	/**
	 * Same scheme as PwdPolicyEditPanel's decode but with different key values: each character is
	 * XORed with the key for its index modulo 5, and the string keeps its length.
	 */
	private static String decode(String p_text)
	{
		char[] chars = p_text.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 3;
					break;
				case 1:
					key = 74;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 93;
					break;
				default:
					key = 35;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
