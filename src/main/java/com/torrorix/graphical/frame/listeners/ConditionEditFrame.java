/*
 * Builds and drives a Swing edit frame for a SnpCond condition that belongs to a model and may be
 * tied to a table. Panels, fields and buttons are created lazily by getters that cache them in
 * fields. initializeUi wires one shared EditorPanelListener, loads the object, fills the change
 * registry with the dependents of an existing condition, and chooses which panels show for the
 * condition type. The listener calls back through the static access methods into the handle
 * wrappers, which send every Throwable to reportError. The frame is also a LanguageTreeSource,
 * giving the expression editor the condition's table and its aliased columns.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPopConstraint;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCond;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.expression.editor.EditorTreeBuilder;
import com.torrorix.graphical.expression.editor.LanguageTreeSource;
import com.torrorix.graphical.expression.editor.ExpressionEditorDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectCond;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.res.SnpResEditFrame;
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
import java.awt.event.ItemEvent;
import java.sql.SQLException;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

// Edit frame for a condition (SnpCond) defined on a table or a model.
public class ConditionEditFrame extends ObjectVersionEditFrame implements LanguageTreeSource
{

	/**
	 * Shared by every instance. It supplies the tab titles, labels, tooltips and dialog texts, and
	 * the public message constants below.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeText4(""));
	/**
	 * Re-entry guard for refreshGeneralPanel. It stays true only while setGeneralPanel runs, and
	 * the catch resets it so a failure cannot block later refreshes.
	 */
	private boolean refreshingGeneral = false;
	/**
	 * A single listener instance is registered on the frame, the SQL area, three buttons, the db
	 * check box and the type combo. It calls back into this frame through the static access
	 * methods at the end of the class.
	 */
	EditorPanelListener listener = new EditorPanelListener(this);
	private JPanel contentPanel4 = null;
	private JPanel generalPanel = null;
	private JPanel tabHolderPanel = null;
	private JTabbedPane tabbedPane2 = null;
	private JPanel mainTabPanel = null;
	private JPanel hintPanel = null;
	/**
	 * Re-entry guard for refreshExpressionPanel. It works like refreshingGeneral.
	 */
	private boolean refreshingExpression = false;
	private JPanel mainGridPanel = null;
	private JPanel expressionPanel = null;
	private BoundComboBox conditionTypeCombo = null;
	private ValueField nameField = null;
	private BoundTextArea sqlArea = null;
	private JPanel scrollHolderPanel = null;
	private JScrollPane descriptionScroll = null;
	private BoundTextArea descriptionArea = null;
	private JLabel conditionLabel = null;
	private JLabel tableLabel = null;
	private JLabel aliasLabel = null;
	private JLabel sqlLabel = null;
	private BoundCheckBox flowCheckBox = null;
	private BoundCheckBox statCheckBox = null;
	private BoundCheckBox activeCheckBox = null;
	private JPanel filterHolderPanel = null;
	private BorderLayout borderLayout2 = null;
	private JScrollPane sqlScroll = null;
	private JButton computeButton = null;
	private JButton editExpressionButton = null;
	private JPanel checkPanel = null;
	private JPanel controlPanel = null;
	private JPanel titledPanel = null;
	private BoundCheckBox dbCheckBox = null;
	private JPanel typeGridPanel = null;
	private JLabel modelLabel = null;
	/**
	 * Used as the error-dialog message when editExpression fails to look up the technology or open
	 * the editor.
	 */
	public static final String checkingMessage = bundle.getString(decodeText4(""));
	/**
	 * Used as the error-dialog message when buildAliasColumns fails while resolving the table,
	 * schema or language.
	 */
	public static final String aliasMessage = bundle.getString(decodeText4(""));
	private JPanel nullLayoutPanel = null;
	private BoundCheckBox optionalCheckBox = null;
	/**
	 * Padded with a space on each side and used as the title of the border around the flow and
	 * stat check boxes.
	 */
	public static final String conditionTitleKey = bundle.getString(decodeText4(""));
	private JPanel disabledPanel = null;
	private JPanel commentPanel = null;
	private JPanel typePanel = null;
	private JTextField ctrlResultField = null;
	/**
	 * Shown by computeControl when the static control computation throws.
	 */
	public static final String computeErrorMessage = bundle.getString(decodeText4(""));
	/**
	 * Padded with spaces and used as the title of the border around the comment text, compute
	 * button and result field.
	 */
	private static final String borderTitleKey = bundle.getString(decodeText4(""));
	private JPanel borderedPanel = null;
	private JTextArea commentArea = null;
	/**
	 * The condition name as of the last refreshConditionState call. commitEditors compares it with
	 * the current name to decide whether the table constraint must be renamed.
	 */
	private String originalCondName = null;
	private JButton testButton = null;
	/**
	 * Re-entry guard for refreshFooterPanel. It works like refreshingGeneral.
	 */
	private boolean refreshingFooter = false;
	private JPanel filterPanel = null;
	/**
	 * Static cache for the class looked up in getConditionTypeCombo. Once it is set, later frames
	 * skip Class.forName.
	 */
	static Class classCache;

	/**
	 * No-argument form. The superclass supplies the object, and initializeUi then builds and wires
	 * the UI against whatever getObject returns.
	 */
	public ConditionEditFrame()
	{
		super();
		initializeUi();
	}

	/**
	 * Every method here casts getObject() to SnpCond, so the object passed in must be a SnpCond.
	 * initializeUi runs after the superclass constructor, so the base frame parts (center panel,
	 * history panel, change list) already exist when the tabs are built.
	 */
	public ConditionEditFrame(Icon anIcon, SnpCond aSnpCond, boolean anAutoShow)
	{
		super(anIcon, aSnpCond, anAutoShow);
		initializeUi();
	}

	/**
	 * Applies the default flags when the type combo changes on a condition that has no id yet.
	 * Conditions that already have an id keep their stored flags.
	 */
	public void refreshFieldStates()
	{
		try
		{
			GeneratedSnpCond aTrg = (SnpCond) getObject();

			// Atualiza os campos padrão de acordo com o tipo escolhido para uma nova condição.
			if (aTrg.getICond().isIsNull() && this.getConditionTypeCombo().getSelectedItem() != null)
			{
				// The first type turns on the active, db and flow boxes and turns off stat. Each
				// box is paired with a write to the matching indicator on the condition, so the
				// screen and the object stay in step.
				if (this.getConditionTypeCombo().getSelectedItem().toString().equals(DwgGBObjectCond.condTypeFirst.getName()))
				{
					this.getActiveCheckBox().setSelected(true);
					aTrg.setIndActive("");
					this.getDbCheckBoxField().setSelected(true);
					aTrg.setIndDb("");
					aTrg.setCheckFlow("");
					this.getFlowCheckBox().setSelected(true);
					aTrg.setCheckStat("");
					this.getStatCheckBox().setSelected(false);
				}
				// The second type checks flow and stat, unchecks active and db, and hides the
				// panel that holds the db and active boxes.
				if (this.getConditionTypeCombo().getSelectedItem().toString().equals(DwgGBObjectCond.condTypeSecond.getName()))
				{
					aTrg.setCheckFlow("");
					this.getFlowCheckBox().setSelected(true);
					aTrg.setCheckStat("");
					this.getStatCheckBox().setSelected(true);
					this.getActiveCheckBox().setSelected(false);
					aTrg.setIndActive("");
					this.getDbCheckBoxField().setSelected(false);
					aTrg.setIndDb("");
					this.getTypeSelectPanel().setVisible(false);
				}
				// The third type unchecks stat, active and db and writes their indicators. It does
				// not touch the flow box's selection, although it still writes the flow indicator.
				if (this.getConditionTypeCombo().getSelectedItem().toString().equals(DwgGBObjectCond.condTypeThird.getName()))
				{
					aTrg.setCheckFlow("");
					aTrg.setCheckStat("");
					this.getStatCheckBox().setSelected(false);
					this.getActiveCheckBox().setSelected(false);
					aTrg.setIndActive("");
					this.getDbCheckBoxField().setSelected(false);
					aTrg.setIndDb("");
				}
			}
		}
		catch (Throwable ex)
		{
			handleError3(ex);
		}
	}

	/**
	 * The arguments are ignored. The editor always receives the aliased columns of the condition's
	 * table.
	 */
	@Override
	public Collection createItems(Object[] anArgs)
	{
		return buildAliasColumns();
	}

	/**
	 * The linked table is wrapped in a one-element Vector because EditorTreeBuilder.addTableNodes
	 * takes a collection of tables. Exceptions propagate to the expression editor that called
	 * this.
	 */
	@Override
	public void populateTreeWithLanguages(TreeManager aTree, SnpsLanguage aLanguage, Collection anItems, Object[] anArgs)
			throws Exception
	{
		Vector aTables = new Vector();
		aTables.add(((SnpCond) this.getObject()).getLinkCondTable().getInstance());
		EditorTreeBuilder.addTableNodes(aTree, aLanguage, aTables);
		// The aliased columns are appended to the caller's collection after the table nodes are
		// added to the tree.
		anItems.addAll(this.createItems(anArgs));
	}

	/**
	 * Resolves the condition's table, the table's alias, the logical schema named by the table's
	 * model, and then the default language of that schema's technology. It asks the table for all
	 * columns prefixed with the alias in that language.
	 */
	private Vector buildAliasColumns()
	{
		Vector aVec = new Vector();

		try
		{
			SnpCond aTrigger = (SnpCond) this.getObject();
			String aTable = ((SnpTable) aTrigger.getLinkCondTable().getInstance()).getTableAlias();
			SnpTable aSnpTable = (SnpTable) aTrigger.getLinkCondTable().getInstance();
			// The schema is looked up by the name held on the model that owns the table, using the
			// condition's security connection and token.
			SnpLschema aSnpLschema = SnpLschema.getLschemaByName(
					((SnpModel) aSnpTable.getLinkTableModel().getInstance()).getLschemaName(), aTrigger.getSecurityConnection(),
					aTrigger.getSecurityConnection(), aTrigger.getSecurityToken());
			aVec.addAll(aSnpTable.getAllAliasedColumns(aTable, ((SnpTechno) aSnpLschema.getLinkLschemaTechno().getInstance())
					.getDefaultLanguage()));
		}
		catch (Exception ex)
		{
			ErrorDialogs.showError(ex, this, aliasMessage);
		}

		return aVec;
	}

	/**
	 * Reached through accessRefresh. It keeps exceptions from reprocessEditors off the listener's
	 * call stack.
	 */
	private void refreshEditors()
	{
		try
		{
			reprocessEditors();
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

	}

	/**
	 * Reached through accessHandleEditExpression when the edit-expression button fires.
	 */
	private void handleEditExpression(ActionEvent actionevent)
	{
		try
		{
			editExpression(actionevent);
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

	}

	/**
	 * Reached through accessRefreshEditors, so that accessor starts the compute flow and not the
	 * editor refresh.
	 */
	private void handleCompute()
	{
		try
		{
			computeWithConfirm();
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

	}

	/**
	 * Reached through accessHandleEditorsReset, which links the db check box to the active check
	 * box state.
	 */
	private void handleActiveChanged()
	{
		try
		{
			updateActiveState();
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

	}

	/**
	 * Reached through accessHandleTypeChanged for item events from the type combo.
	 */
	private void handleTypeChanged(ItemEvent itemevent)
	{

		try
		{
			onTypeChanged(itemevent);
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

	}

	/**
	 * Reached through accessHandleTestQuery when the test button fires.
	 */
	private void handleTestQuery(ActionEvent actionevent)
	{
		try
		{
			testQuery(actionevent);
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

	}

	/**
	 * Adds the panel to the content panel and returns the added component. It returns null if the
	 * add throws, for example when the content panel has not been set yet, which is why
	 * initListeners calls updateContentPanel first.
	 */
	private Component addPanelToContent(JPanel jpanel)
	{
		Component component = null;

		try
		{
			component = this.getContentPanel3().add(jpanel);
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

		return component;
	}

	/**
	 * The tab is appended after the four tabs that getTabbedPane2 inserts. Its title comes from
	 * the bundle.
	 */
	private void addGeneralTab(JPanel jpanel)
	{
		try
		{
			this.getTabbedPane2().addTab(bundle.getString(decodeText4("")), jpanel);
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

	}

	/**
	 * Called by setExpressionPanel, so the panel from getSplitPanel ends up under this tab's
	 * title.
	 */
	private void addFilterTab(JPanel jpanel)
	{
		try
		{
			this.getTabbedPane2().addTab(bundle.getString(decodeText4("")), jpanel);
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

	}

	/**
	 * Called by setFilterPanel, so the panel from getTablePanel ends up under this tab's title.
	 */
	private void addExpressionTab(JPanel jpanel)
	{
		try
		{
			this.getTabbedPane2().addTab(bundle.getString(decodeText4("")), jpanel);
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

	}

	/**
	 * The content panel is the superclass center panel. This must run before refreshHintPanel adds
	 * into it.
	 */
	private void updateContentPanel()
	{
		try
		{
			this.setContentPanel3(this.getCenterPanel());
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

	}

	/**
	 * Installs the superclass form panel as an extra tab. The guard blocks re-entry while that tab
	 * is added, and setGeneralPanel's identity check keeps a repeated call from adding the same
	 * panel twice.
	 */
	private void refreshGeneralPanel()
	{
		try
		{
			if (!this.refreshingGeneral)
			{
				this.refreshingGeneral = true;
				this.setGeneralPanel(this.getFormPanel());
				this.refreshingGeneral = false;
			}
		}
		catch (Throwable e)
		{
			this.refreshingGeneral = false;
			handleError3(e);
		}

	}

	/**
	 * Puts the tab holder, which owns the tabbed pane, into the content panel. setHintPanel adds
	 * it only when the stored panel changes.
	 */
	private void refreshHintPanel()
	{
		try
		{
			this.setHintPanel(this.getTabHolderPanel());
		}
		catch (Throwable e)
		{
			handleError3(e);
		}
	}

	/**
	 * Installs the superclass split panel as a tab through setExpressionPanel, under the same
	 * guard pattern as refreshGeneralPanel.
	 */
	private void refreshExpressionPanel()
	{
		try
		{
			if (!this.refreshingExpression)
			{
				this.refreshingExpression = true;
				this.setExpressionPanel(this.getSplitPanel());
				this.refreshingExpression = false;
			}
		}
		catch (Throwable e)
		{
			this.refreshingExpression = false;
			handleError3(e);
		}

	}

	/**
	 * Installs the superclass table panel as a tab through setFilterPanel, under the same guard
	 * pattern.
	 */
	private void refreshFooterPanel()
	{
		try
		{
			if (!this.refreshingFooter)
			{
				this.refreshingFooter = true;
				this.setFilterPanel(this.getTablePanel());
				this.refreshingFooter = false;
			}
		}
		catch (Throwable e)
		{
			this.refreshingFooter = false;
			handleError3(e);
		}

	}

	/**
	 * Predefined cursor 3 is the wait cursor. It stays on the compute button until the finally
	 * block restores the default.
	 */
	public void computeControl()
	{
		this.getComputeButton().setCursor(Cursor.getPredefinedCursor(3));
		SnpCond aTrigger = (SnpCond) this.getObject();

		try
		{
			// The schema cache is reset before computing, so the static control reads current
			// schema data and not entries cached earlier.
			SnpLschema.resetCache();
			aTrigger.computeStaticControl(((DefaultDwgSecurityManager) aTrigger.getSecurityToken()).getCurrentContext());
		}
		catch (Exception ex)
		{
			ErrorDialogs.showError(ex, this, computeErrorMessage);
		}
		finally
		{
			this.getCtrlResultField().setText(String.valueOf(aTrigger.getCtrlResult1()));
			this.getComputeButton().setCursor(Cursor.getDefaultCursor());
		}

	}

	/**
	 * Returns an empty Vector, so saving this frame adds no extra objects beyond what the
	 * superclass handles.
	 */
	protected Vector getObjectsToSave() throws Exception
	{
		return new Vector();
	}

	/**
	 * Created once with a fixed 80x20 size and no side margins. Its action listener is attached in
	 * initListeners, and it sits in the bordered panel next to the result field.
	 */
	private JButton getComputeButton()
	{
		if (computeButton == null)
		{
			try
			{
				computeButton = new JButton();
				computeButton.setName(decodeText4(""));
				computeButton.setPreferredSize(new Dimension(80, 20));
				computeButton.setText(bundle.getString(decodeText4("")));
				computeButton.setMargin(new Insets(2, 0, 2, 0));
				computeButton.setMinimumSize(new Dimension(80, 20));
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return computeButton;
	}

	/**
	 * The icon comes from a class-path resource. If getResource returns null, the ImageIcon
	 * constructor throws, the catch reports it, and the button is kept without its icon and
	 * remaining size settings.
	 */
	private JButton getEditExpressionButton()
	{
		if (editExpressionButton == null)
		{
			try
			{
				editExpressionButton = new JButton();
				editExpressionButton.setName(decodeText4(""));
				editExpressionButton.setToolTipText(bundle.getString(decodeText4("")));
				editExpressionButton.setText(decodeText4(""));
				editExpressionButton.setMaximumSize(new Dimension(47, 19));
				editExpressionButton.setIcon(new ImageIcon(this.getClass().getResource(decodeText4(""))));
				editExpressionButton.setPreferredSize(new Dimension(47, 19));
				editExpressionButton.setMargin(new Insets(0, 9, 0, 9));
				editExpressionButton.setMinimumSize(new Dimension(47, 19));
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return editExpressionButton;
	}

	/**
	 * Same shape as the edit-expression button: a 47x19 icon button with a tooltip from the
	 * bundle. It is placed in the same grid cell.
	 */
	private JButton getTestButton()
	{
		if (testButton == null)
		{
			try
			{
				testButton = new JButton();
				testButton.setName(decodeText4(""));
				testButton.setToolTipText(bundle.getString(decodeText4("")));
				testButton.setText("");
				testButton.setMaximumSize(new Dimension(47, 19));
				testButton.setIcon(new ImageIcon(this.getClass().getResource(decodeText4(""))));
				testButton.setPreferredSize(new Dimension(47, 19));
				testButton.setMargin(new Insets(0, 9, 0, 9));
				testButton.setMinimumSize(new Dimension(47, 19));
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return testButton;
	}

	private JLabel getConditionLabel()
	{
		if (conditionLabel == null)
		{
			try
			{
				conditionLabel = new JLabel();
				conditionLabel.setName(decodeText4(""));
				conditionLabel.setText(bundle.getString(decodeText4("")));
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return conditionLabel;
	}

	/**
	 * Font style 1 is bold at size 12. The text set here is replaced by refreshModelLabels during
	 * beforeLoad.
	 */
	private JLabel getModelLabel()
	{
		if (modelLabel == null)
		{
			try
			{
				modelLabel = new JLabel();
				modelLabel.setName(decodeText4(""));
				modelLabel.setFont(new Font(decodeText4(""), 1, 12));
				modelLabel.setText(bundle.getString(decodeText4("")));
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return modelLabel;
	}

	private JLabel getTableLabel()
	{
		if (tableLabel == null)
		{
			try
			{
				tableLabel = new JLabel();
				tableLabel.setName(decodeText4(""));
				tableLabel.setText(bundle.getString(decodeText4("")));
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return tableLabel;
	}

	private JLabel getAliasLabel()
	{
		if (aliasLabel == null)
		{
			try
			{
				aliasLabel = new JLabel();
				aliasLabel.setName(decodeText4(""));
				aliasLabel.setText(bundle.getString(decodeText4("")));
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return aliasLabel;
	}

	private JLabel getSqlLabel()
	{
		if (sqlLabel == null)
		{
			try
			{
				sqlLabel = new JLabel();
				sqlLabel.setName(decodeText4(""));
				sqlLabel.setText(bundle.getString(decodeText4("")));
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return sqlLabel;
	}

	/**
	 * The titled border uses default justification (0) with the title at the top (2). The comment
	 * area fills column 0 across two rows, the compute button is at (1,0) and the result field at
	 * (1,1), all anchored west (17).
	 */
	private JPanel getOptionalBorderPanel()
	{
		if (borderedPanel == null)
		{
			try
			{
				borderedPanel = new JPanel();
				borderedPanel.setName(decodeText4(""));
				borderedPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(borderTitleKey).append(" ")
						.toString(), 0, 2));
				borderedPanel.setLayout(new GridBagLayout());
				GridBagConstraints aGridBagConstraints3 = new GridBagConstraints();
				aGridBagConstraints3.gridx = 1;
				aGridBagConstraints3.gridy = 1;
				aGridBagConstraints3.anchor = 17;
				aGridBagConstraints3.insets = new Insets(0, 4, 2, 4);
				// By this point the field is already assigned, so the nested
				// getOptionalBorderPanel call returns the panel under construction and does not
				// recurse.
				getOptionalBorderPanel().add(this.getCtrlResultField(), aGridBagConstraints3);
				GridBagConstraints aGridBagConstraints1 = new GridBagConstraints();
				aGridBagConstraints1.gridx = 0;
				aGridBagConstraints1.gridy = 0;
				aGridBagConstraints1.gridheight = 2;
				aGridBagConstraints1.fill = 2;
				aGridBagConstraints1.anchor = 17;
				aGridBagConstraints1.weightx = 1.0;
				aGridBagConstraints1.insets = new Insets(2, 4, 2, 0);
				getOptionalBorderPanel().add(this.getCommentArea(), aGridBagConstraints1);
				GridBagConstraints aGridBagConstraints2 = new GridBagConstraints();
				aGridBagConstraints2.gridx = 1;
				aGridBagConstraints2.gridy = 0;
				aGridBagConstraints2.insets = new Insets(2, 4, 2, 4);
				getOptionalBorderPanel().add(this.getComputeButton(), aGridBagConstraints2);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return borderedPanel;
	}

	/**
	 * Holds the tabbed pane in a BorderLayout. The bounds take effect only if a parent lays it out
	 * without a layout manager.
	 */
	private JPanel getTabHolderPanel()
	{
		if (tabHolderPanel == null)
		{
			try
			{
				tabHolderPanel = new JPanel();
				tabHolderPanel.setName(decodeText4(""));
				tabHolderPanel.setLayout(new BorderLayout());
				tabHolderPanel.setBounds(449, 138, 390, 318);
				this.getTabHolderPanel().add(this.getTabbedPane2(), decodeText4(""));
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return tabHolderPanel;
	}

	/**
	 * Has no layout manager. It is only a stretchable filler under the optional check box in the
	 * comment panel.
	 */
	private JPanel getNullLayoutPanel()
	{
		if (nullLayoutPanel == null)
		{
			try
			{
				nullLayoutPanel = new JPanel();
				nullLayoutPanel.setName(decodeText4(""));
				nullLayoutPanel.setLayout(null);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return nullLayoutPanel;
	}

	/**
	 * Rows of the main tab: 0 model label, 1 table label, 2 name field, 3 SQL label, 4 type combo,
	 * 5 alias label with the buttons, 6 SQL text, 7 condition label, 8 description text. Rows 6
	 * and 8 both have weighty 1.0, so they share any extra height.
	 */
	private JPanel getExpressionGridPanel()
	{
		if (mainGridPanel == null)
		{
			try
			{
				mainGridPanel = new JPanel();
				mainGridPanel.setName(decodeText4(""));
				mainGridPanel.setLayout(new GridBagLayout());
				GridBagConstraints aGridBagConstraints3 = new GridBagConstraints();
				aGridBagConstraints3.gridx = 0;
				aGridBagConstraints3.gridy = 2;
				aGridBagConstraints3.gridwidth = 2;
				aGridBagConstraints3.fill = 2;
				aGridBagConstraints3.anchor = 17;
				aGridBagConstraints3.weightx = 1.0;
				aGridBagConstraints3.insets = new Insets(0, 12, 0, 12);
				getExpressionGridPanel().add(this.getNameField(), aGridBagConstraints3);
				GridBagConstraints aGridBagConstraints1 = new GridBagConstraints();
				aGridBagConstraints1.gridx = 0;
				aGridBagConstraints1.gridy = 0;
				aGridBagConstraints1.gridwidth = 2;
				aGridBagConstraints1.anchor = 17;
				aGridBagConstraints1.insets = new Insets(8, 12, 0, 6);
				getExpressionGridPanel().add(this.getModelLabel(), aGridBagConstraints1);
				GridBagConstraints aGridBagConstraints4 = new GridBagConstraints();
				aGridBagConstraints4.gridx = 0;
				aGridBagConstraints4.gridy = 7;
				aGridBagConstraints4.anchor = 17;
				aGridBagConstraints4.insets = new Insets(4, 12, 0, 12);
				getExpressionGridPanel().add(this.getConditionLabel(), aGridBagConstraints4);
				GridBagConstraints aGridBagConstraints7 = new GridBagConstraints();
				aGridBagConstraints7.gridx = 0;
				aGridBagConstraints7.gridy = 4;
				aGridBagConstraints7.fill = 2;
				aGridBagConstraints7.anchor = 17;
				aGridBagConstraints7.insets = new Insets(0, 12, 0, 6);
				getExpressionGridPanel().add(this.getConditionTypeCombo(), aGridBagConstraints7);
				GridBagConstraints aGridBagConstraints5 = new GridBagConstraints();
				aGridBagConstraints5.gridx = 0;
				aGridBagConstraints5.gridy = 5;
				// Anchor 16 is south-west, which keeps the alias label aligned with the bottom of
				// the button row.
				aGridBagConstraints5.anchor = 16;
				aGridBagConstraints5.insets = new Insets(2, 12, 0, 6);
				getExpressionGridPanel().add(this.getAliasLabel(), aGridBagConstraints5);
				GridBagConstraints aGridBagConstraints6 = new GridBagConstraints();
				aGridBagConstraints6.gridx = 0;
				aGridBagConstraints6.gridy = 8;
				aGridBagConstraints6.gridwidth = 2;
				aGridBagConstraints6.fill = 1;
				aGridBagConstraints6.anchor = 17;
				aGridBagConstraints6.weightx = 1.0;
				aGridBagConstraints6.weighty = 1.0;
				aGridBagConstraints6.insets = new Insets(0, 12, 4, 12);
				getExpressionGridPanel().add(this.getScrollHolderPanel(), aGridBagConstraints6);
				GridBagConstraints aGridBagConstraints2 = new GridBagConstraints();
				aGridBagConstraints2.gridx = 0;
				aGridBagConstraints2.gridy = 1;
				aGridBagConstraints2.anchor = 17;
				aGridBagConstraints2.insets = new Insets(2, 12, 0, 4);
				getExpressionGridPanel().add(this.getTableLabel(), aGridBagConstraints2);
				GridBagConstraints aGridBagConstraints9 = new GridBagConstraints();
				aGridBagConstraints9.gridx = 0;
				aGridBagConstraints9.gridy = 3;
				aGridBagConstraints9.anchor = 17;
				aGridBagConstraints9.insets = new Insets(2, 12, 0, 4);
				getExpressionGridPanel().add(this.getSqlLabel(), aGridBagConstraints9);
				GridBagConstraints aGridBagConstraints8 = new GridBagConstraints();
				aGridBagConstraints8.gridx = 0;
				aGridBagConstraints8.gridy = 6;
				aGridBagConstraints8.gridwidth = 2;
				aGridBagConstraints8.fill = 1;
				aGridBagConstraints8.anchor = 18;
				aGridBagConstraints8.weightx = 1.0;
				aGridBagConstraints8.weighty = 1.0;
				aGridBagConstraints8.insets = new Insets(0, 12, 0, 12);
				getExpressionGridPanel().add(this.getFilterHolderPanel(), aGridBagConstraints8);
				// The test and edit-expression buttons share cell (1,5). East (13) versus
				// north-east (12) anchors and right insets of 63 versus 14 place them side by side
				// instead of on top of each other.
				GridBagConstraints aGridBagConstraints10 = new GridBagConstraints();
				aGridBagConstraints10.gridx = 1;
				aGridBagConstraints10.gridy = 5;
				aGridBagConstraints10.anchor = 13;
				aGridBagConstraints10.insets = new Insets(2, 0, 1, 63);
				getExpressionGridPanel().add(this.getTestButton(), aGridBagConstraints10);
				GridBagConstraints aGridBagConstraints11 = new GridBagConstraints();
				aGridBagConstraints11.gridx = 1;
				aGridBagConstraints11.gridy = 5;
				aGridBagConstraints11.anchor = 12;
				aGridBagConstraints11.insets = new Insets(2, 4, 1, 14);
				getExpressionGridPanel().add(this.getEditExpressionButton(), aGridBagConstraints11);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return mainGridPanel;
	}

	/**
	 * Stacks the db check box above the bordered panel holding the active check box.
	 * refreshFieldStates and onTypeChanged hide it for the second and third types.
	 */
	private JPanel getTypeSelectPanel()
	{
		if (typeGridPanel == null)
		{
			try
			{
				typeGridPanel = new JPanel();
				typeGridPanel.setName(decodeText4(""));
				typeGridPanel.setLayout(new GridBagLayout());
				GridBagConstraints aGridBagConstraints1 = new GridBagConstraints();
				aGridBagConstraints1.gridx = 0;
				aGridBagConstraints1.gridy = 0;
				aGridBagConstraints1.anchor = 17;
				aGridBagConstraints1.weightx = 1.0;
				aGridBagConstraints1.insets = new Insets(8, 12, 0, 0);
				getTypeSelectPanel().add(this.getDbCheckBoxField(), aGridBagConstraints1);
				GridBagConstraints aGridBagConstraints2 = new GridBagConstraints();
				aGridBagConstraints2.gridx = 0;
				aGridBagConstraints2.gridy = 1;
				aGridBagConstraints2.fill = 2;
				aGridBagConstraints2.anchor = 17;
				aGridBagConstraints2.weightx = 1.0;
				aGridBagConstraints2.insets = new Insets(2, 8, 2, 8);
				getTypeSelectPanel().add(this.getCheckPanel(), aGridBagConstraints2);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return typeGridPanel;
	}

	/**
	 * Disabled filler with no layout. Its weighty of 1.0 in the control panel pushes the rows
	 * above it to the top.
	 */
	private JPanel getNullPanel()
	{
		if (disabledPanel == null)
		{
			try
			{
				disabledPanel = new JPanel();
				disabledPanel.setName(decodeText4(""));
				disabledPanel.setLayout(null);
				disabledPanel.setEnabled(false);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return disabledPanel;
	}

	private JPanel getCheckPanel()
	{
		if (checkPanel == null)
		{
			try
			{
				checkPanel = new JPanel();
				checkPanel.setName(decodeText4(""));
				checkPanel.setBorder(new EtchedBorder());
				checkPanel.setLayout(new GridBagLayout());
				GridBagConstraints aGridBagConstraints3 = new GridBagConstraints();
				aGridBagConstraints3.gridx = 0;
				aGridBagConstraints3.gridy = 0;
				aGridBagConstraints3.anchor = 17;
				aGridBagConstraints3.weightx = 1.0;
				aGridBagConstraints3.insets = new Insets(0, 4, 2, 0);
				getCheckPanel().add(this.getActiveCheckBox(), aGridBagConstraints3);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return checkPanel;
	}

	private JPanel getScrollHolderPanel()
	{
		if (scrollHolderPanel == null)
		{
			try
			{
				scrollHolderPanel = new JPanel();
				scrollHolderPanel.setName(decodeText4(""));
				scrollHolderPanel.setLayout(new BorderLayout());
				this.getScrollHolderPanel().add(this.getDescriptionScroll(), decodeText4(""));
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return scrollHolderPanel;
	}

	/**
	 * Content of tab index 1. Rows are the type panel, the comment panel and a stretching filler.
	 * initializeUi may remove this tab, and onTypeChanged re-inserts it.
	 */
	private JPanel getControlPanel()
	{
		if (controlPanel == null)
		{
			try
			{
				controlPanel = new JPanel();
				controlPanel.setName(decodeText4(""));
				controlPanel.setLayout(new GridBagLayout());
				GridBagConstraints aGridBagConstraints = new GridBagConstraints();
				aGridBagConstraints.gridx = 0;
				aGridBagConstraints.gridy = 0;
				aGridBagConstraints.fill = 2;
				aGridBagConstraints.anchor = 18;
				aGridBagConstraints.weightx = 1.0;
				aGridBagConstraints.insets = new Insets(0, 4, 0, 4);
				getControlPanel().add(this.getTypePanel(), aGridBagConstraints);
				GridBagConstraints aGridBagConstraints3 = new GridBagConstraints();
				aGridBagConstraints3.gridx = 0;
				aGridBagConstraints3.gridy = 1;
				aGridBagConstraints3.fill = 2;
				aGridBagConstraints3.anchor = 17;
				aGridBagConstraints3.weightx = 1.0;
				aGridBagConstraints3.insets = new Insets(0, 0, 2, 0);
				getControlPanel().add(this.getCommentPanel(), aGridBagConstraints3);
				GridBagConstraints aGridBagConstraints2 = new GridBagConstraints();
				aGridBagConstraints2.gridx = 0;
				aGridBagConstraints2.gridy = 2;
				aGridBagConstraints2.fill = 1;
				aGridBagConstraints2.weightx = 1.0;
				aGridBagConstraints2.weighty = 1.0;
				aGridBagConstraints2.insets = new Insets(4, 4, 4, 4);
				getControlPanel().add(this.getNullPanel(), aGridBagConstraints2);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return controlPanel;
	}

	/**
	 * Holds the optional check box over a filler. refreshConditionState and onTypeChanged make it
	 * visible only for the third condition type.
	 */
	private JPanel getCommentPanel()
	{
		if (commentPanel == null)
		{
			try
			{
				commentPanel = new JPanel();
				commentPanel.setName(decodeText4(""));
				commentPanel.setLayout(new GridBagLayout());
				GridBagConstraints aGridBagConstraints3 = new GridBagConstraints();
				aGridBagConstraints3.gridx = 0;
				aGridBagConstraints3.gridy = 0;
				aGridBagConstraints3.anchor = 17;
				aGridBagConstraints3.insets = new Insets(4, 12, 0, 0);
				getCommentPanel().add(this.getOptionalCheckBoxField(), aGridBagConstraints3);
				GridBagConstraints aGridBagConstraints2 = new GridBagConstraints();
				aGridBagConstraints2.gridx = 0;
				aGridBagConstraints2.gridy = 1;
				aGridBagConstraints2.fill = 1;
				aGridBagConstraints2.weightx = 1.0;
				aGridBagConstraints2.weighty = 1.0;
				aGridBagConstraints2.insets = new Insets(4, 4, 4, 4);
				getCommentPanel().add(this.getNullLayoutPanel(), aGridBagConstraints2);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return commentPanel;
	}

	/**
	 * Flow and stat check boxes in one row. Only stat has weightx 1.0, so it takes the spare width
	 * and flow stays at the left edge.
	 */
	private JPanel getTitledPanel()
	{
		if (titledPanel == null)
		{
			try
			{
				titledPanel = new JPanel();
				titledPanel.setName(decodeText4(""));
				titledPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(conditionTitleKey).append(" ")
						.toString(), 0, 2));
				titledPanel.setLayout(new GridBagLayout());
				titledPanel.setAlignmentX((float) 0.0);
				GridBagConstraints aGridBagConstraints1 = new GridBagConstraints();
				aGridBagConstraints1.gridx = 0;
				aGridBagConstraints1.gridy = 0;
				aGridBagConstraints1.anchor = 17;
				aGridBagConstraints1.insets = new Insets(0, 4, 2, 4);
				getTitledPanel().add(this.getFlowCheckBox(), aGridBagConstraints1);
				GridBagConstraints aGridBagConstraints = new GridBagConstraints();
				aGridBagConstraints.gridx = 1;
				aGridBagConstraints.gridy = 0;
				aGridBagConstraints.anchor = 17;
				aGridBagConstraints.weightx = 1.0;
				aGridBagConstraints.insets = new Insets(0, 4, 2, 4);
				getTitledPanel().add(this.getStatCheckBox(), aGridBagConstraints);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return titledPanel;
	}

	/**
	 * The opposite of the comment panel: shown for types other than the third. It stacks the type
	 * select panel, the flow/stat border and the compute border.
	 */
	private JPanel getTypePanel()
	{
		if (typePanel == null)
		{
			try
			{
				typePanel = new JPanel();
				typePanel.setName(decodeText4(""));
				typePanel.setAlignmentX((float) 0.0);
				typePanel.setLayout(new GridBagLayout());
				typePanel.setAlignmentY((float) 0.0);
				GridBagConstraints aGridBagConstraints2 = new GridBagConstraints();
				aGridBagConstraints2.gridx = 0;
				aGridBagConstraints2.gridy = 0;
				aGridBagConstraints2.fill = 2;
				aGridBagConstraints2.anchor = 17;
				getTypePanel().add(this.getTypeSelectPanel(), aGridBagConstraints2);
				GridBagConstraints aGridBagConstraints4 = new GridBagConstraints();
				aGridBagConstraints4.gridx = 0;
				aGridBagConstraints4.gridy = 1;
				aGridBagConstraints4.fill = 2;
				aGridBagConstraints4.anchor = 17;
				aGridBagConstraints4.weightx = 1.0;
				aGridBagConstraints4.insets = new Insets(2, 8, 2, 8);
				getTypePanel().add(this.getTitledPanel(), aGridBagConstraints4);
				GridBagConstraints aGridBagConstraints3 = new GridBagConstraints();
				aGridBagConstraints3.gridx = 0;
				aGridBagConstraints3.gridy = 2;
				aGridBagConstraints3.fill = 1;
				aGridBagConstraints3.anchor = 17;
				aGridBagConstraints3.weightx = 1.0;
				aGridBagConstraints3.insets = new Insets(2, 8, 2, 8);
				getTypePanel().add(this.getOptionalBorderPanel(), aGridBagConstraints3);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return typePanel;
	}

	/**
	 * Not lazy. It returns null until updateContentPanel has stored the superclass center panel.
	 */
	private JPanel getContentPanel3()
	{
		return contentPanel4;
	}

	/**
	 * The preferred size of 171x19 is small on purpose. The grid cell fills in both directions
	 * with weight, so the SQL scroll pane grows to the available space.
	 */
	private JPanel getFilterHolderPanel()
	{
		if (filterHolderPanel == null)
		{
			try
			{
				filterHolderPanel = new JPanel();
				filterHolderPanel.setName(decodeText4(""));
				filterHolderPanel.setPreferredSize(new Dimension(171, 19));
				filterHolderPanel.setLayout(createBorderLayout2());
				this.getFilterHolderPanel().add(this.getSqlScroll(), decodeText4(""));
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return filterHolderPanel;
	}

	/**
	 * Returns a BorderLayout with a 2-pixel horizontal gap, or null only if construction throws.
	 */
	private BorderLayout createBorderLayout2()
	{
		BorderLayout aBorderLayout = null;

		try
		{
			aBorderLayout = new BorderLayout();
			aBorderLayout.setHgap(2);
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

		return aBorderLayout;
	}

	private JScrollPane getDescriptionScroll()
	{
		if (descriptionScroll == null)
		{
			try
			{
				descriptionScroll = new JScrollPane();
				descriptionScroll.setName(decodeText4(""));
				this.getDescriptionScroll().setViewportView(this.getDescriptionArea());
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return descriptionScroll;
	}

	private JScrollPane getSqlScroll()
	{
		if (sqlScroll == null)
		{
			try
			{
				sqlScroll = new JScrollPane();
				sqlScroll.setName(decodeText4(""));
				this.getSqlScroll().setViewportView(this.getSqlArea());
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return sqlScroll;
	}

	/**
	 * Inserts four fixed tabs at indexes 0 to 3: main fields, control panel, the superclass tab
	 * panel and the history panel. Code elsewhere relies on the control panel being at index 1
	 * when it checks or removes that tab.
	 */
	private JTabbedPane getTabbedPane2()
	{
		if (tabbedPane2 == null)
		{
			try
			{
				tabbedPane2 = new JTabbedPane();
				tabbedPane2.setName(decodeText4(""));
				tabbedPane2.insertTab(bundle.getString(decodeText4("")), null, this.getMainTab(), null, 0);
				tabbedPane2.insertTab(bundle.getString(decodeText4("")), null, this.getControlPanel(), null, 1);
				tabbedPane2.insertTab(bundle.getString(decodeText4("")), null, this.getTabPanel(), null, 2);
				tabbedPane2.insertTab(bundle.getString(decodeText4("")), null, this.getHistoryPanel(), null, 3);
				tabbedPane2.setOpaque(true);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return tabbedPane2;
	}

	/**
	 * Shown as descriptive text: enabled but not editable, not opaque, word-wrapped over two rows.
	 * The caret is moved to 0 so the start of the text is in view.
	 */
	private JTextArea getCommentArea()
	{
		if (commentArea == null)
		{
			try
			{
				commentArea = new SearchableTextArea();
				commentArea.setName(decodeText4(""));
				commentArea.setLineWrap(true);
				commentArea.setOpaque(false);
				commentArea.setWrapStyleWord(true);
				commentArea.setText(bundle.getString(decodeText4("")));
				commentArea.setPreferredSize(new Dimension(220, 46));
				commentArea.setRows(2);
				commentArea.setEnabled(true);
				commentArea.setEditable(false);
				this.getCommentArea().setCaretPosition(0);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return commentArea;
	}

	/**
	 * Bound to the condition and read-only at creation. editExpression writes the edited text into
	 * it, and testQuery appends its text to the statement it runs.
	 */
	private BoundTextArea getSqlArea()
	{
		if (sqlArea == null)
		{
			try
			{
				sqlArea = new BoundTextArea();
				sqlArea.setName(decodeText4(""));
				sqlArea.setValue2(this.getObject());
				sqlArea.setLabel(decodeText4(""));
				sqlArea.setLineWrap(true);
				sqlArea.setEditable2(false);
				sqlArea.setWrapStyleWord(true);
				sqlArea.setBounds(0, 0, 160, 120);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return sqlArea;
	}

	/**
	 * Read-only display of the static control result that computeControl writes after each
	 * compute.
	 */
	private JTextField getCtrlResultField()
	{
		if (ctrlResultField == null)
		{
			try
			{
				ctrlResultField = new PopupTextField();
				ctrlResultField.setName(decodeText4(""));
				ctrlResultField.setPreferredSize(new Dimension(80, 20));
				ctrlResultField.setEditable(false);
				ctrlResultField.setEnabled(true);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return ctrlResultField;
	}

	private JPanel getMainTab()
	{
		if (mainTabPanel == null)
		{
			try
			{
				mainTabPanel = new JPanel();
				mainTabPanel.setName(decodeText4(""));
				mainTabPanel.setLayout(new BorderLayout());
				this.getMainTab().add(this.getExpressionGridPanel(), decodeText4(""));
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

		return mainTabPanel;
	}

	private JPanel getFilterPanelField()
	{
		return filterPanel;
	}

	private JPanel getExpressionPanelField()
	{
		return expressionPanel;
	}

	private JPanel getGeneralPanelField()
	{
		return generalPanel;
	}

	/**
	 * Bound to the condition and created read-only. initializeUi and updateActiveState disable it
	 * while the db check box is unchecked.
	 */
	private BoundCheckBox getActiveCheckBox()
	{
		if (activeCheckBox == null)
		{
			try
			{
				activeCheckBox = new BoundCheckBox();
				activeCheckBox.setName(decodeText4(""));
				activeCheckBox.setEditable2(false);
				activeCheckBox.setText(bundle.getString(decodeText4("")));
				activeCheckBox.setLabel(decodeText4(""));
				activeCheckBox.setPreferredSize(new Dimension(101, 18));
				activeCheckBox.setMinimumSize(new Dimension(101, 18));
				activeCheckBox.setMargin(new Insets(0, 0, 0, 0));
				activeCheckBox.setValue2(this.getObject());
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}
		return activeCheckBox;
	}

	private BoundCheckBox getFlowCheckBox()
	{
		if (flowCheckBox == null)
		{
			try
			{
				flowCheckBox = new BoundCheckBox();
				flowCheckBox.setName(decodeText4(""));
				flowCheckBox.setEditable2(false);
				flowCheckBox.setText(bundle.getString(decodeText4("")));
				flowCheckBox.setLabel(decodeText4(""));
				flowCheckBox.setMargin(new Insets(0, 0, 0, 0));
				flowCheckBox.setValue2(this.getObject());
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}
		return flowCheckBox;
	}

	private BoundCheckBox getDbCheckBoxField()
	{
		if (dbCheckBox == null)
		{
			try
			{
				dbCheckBox = new BoundCheckBox();
				dbCheckBox.setName(decodeText4(""));
				dbCheckBox.setEditable2(false);
				dbCheckBox.setText(bundle.getString(decodeText4("")));
				dbCheckBox.setLabel(decodeText4(""));
				dbCheckBox.setMargin(new Insets(0, 0, 0, 0));
				dbCheckBox.setValue2(this.getObject());
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}
		return dbCheckBox;
	}

	private BoundCheckBox getStatCheckBox()
	{
		if (statCheckBox == null)
		{
			try
			{
				statCheckBox = new BoundCheckBox();
				statCheckBox.setName(decodeText4(""));
				statCheckBox.setEditable2(false);
				statCheckBox.setText(bundle.getString(decodeText4("")));
				statCheckBox.setLabel(decodeText4(""));
				statCheckBox.setMargin(new Insets(0, 0, 0, 0));
				statCheckBox.setValue2(this.getObject());
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}
		return statCheckBox;
	}

	private BoundCheckBox getOptionalCheckBoxField()
	{
		if (optionalCheckBox == null)
		{
			try
			{
				optionalCheckBox = new BoundCheckBox();
				optionalCheckBox.setName(decodeText4(""));
				optionalCheckBox.setEditable2(false);
				optionalCheckBox.setText(bundle.getString(decodeText4("")));
				optionalCheckBox.setLabel(decodeText4(""));
				optionalCheckBox.setValue2(this.getObject());
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}
		return optionalCheckBox;
	}

	/**
	 * The combo is bound to the condition through the object set last. Its items are filled later
	 * in beforeLoad from the default GB object's condition types.
	 */
	private BoundComboBox getConditionTypeCombo()
	{
		if (conditionTypeCombo == null)
		{
			try
			{
				conditionTypeCombo = new BoundComboBox();
				conditionTypeCombo.setName(decodeText4(""));
				// Loads the class only once per JVM through the static cache. A
				// ClassNotFoundException becomes a NoClassDefFoundError, which the outer catch
				// reports, leaving the combo partly configured.
				Class aClass = classCache;
				if (aClass == null)
				{
					try
					{
						aClass = Class.forName(decodeText4(""));
					}
					catch (ClassNotFoundException e)
					{
						throw new NoClassDefFoundError(e.getMessage());
					}
					classCache = aClass;
				}
				conditionTypeCombo.setIdProperty(aClass.getName());
				conditionTypeCombo.setEditable2(false);
				conditionTypeCombo.setLabel(decodeText4(""));
				conditionTypeCombo.setLabelProperty(decodeText4(""));
				conditionTypeCombo.setCaptionProperty(decodeText4(""));
				conditionTypeCombo.setName2(bundle.getString(decodeText4("")));
				conditionTypeCombo.setPreferredSize(new Dimension(169, 18));
				conditionTypeCombo.setRequired(true);
				conditionTypeCombo.setMinimumSize(new Dimension(169, 18));
				conditionTypeCombo.setValue2(this.getObject());
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}
		return conditionTypeCombo;
	}

	/**
	 * Starts read-only. refreshConditionState and onTypeChanged make it editable only for the
	 * third condition type.
	 */
	private BoundTextArea getDescriptionArea()
	{
		if (descriptionArea == null)
		{
			try
			{
				descriptionArea = new BoundTextArea();
				descriptionArea.setName(decodeText4(""));
				descriptionArea.setLineWrap(true);
				descriptionArea.setEditable2(false);
				descriptionArea.setWrapStyleWord(true);
				descriptionArea.setLabel(decodeText4(""));
				descriptionArea.setName2(SnpResEditFrame.getResourceString(decodeText4("")));
				descriptionArea.setBounds(0, 0, 308, 119);
				descriptionArea.setValue2(this.getObject());
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}
		return descriptionArea;
	}

	/**
	 * Required and capped at 35 characters. It starts read-only like the other bound editors.
	 */
	private ValueField getNameField()
	{
		if (nameField == null)
		{
			try
			{
				nameField = new ValueField();
				nameField.setName(decodeText4(""));
				nameField.setEditable2(false);
				nameField.setMaximumSize(new Dimension(350, 18));
				nameField.setLabel(decodeText4(""));
				nameField.setName2(bundle.getString(decodeText4("")));
				nameField.setPreferredSize(new Dimension(350, 18));
				nameField.setRequired(true);
				nameField.setMinimumSize(new Dimension(350, 18));
				nameField.setMaxLength(35);
				nameField.setValue2(this.getObject());
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}
		return nameField;
	}

	private JPanel getHintPanel()
	{
		return hintPanel;
	}

	/**
	 * Builds a new tree model on every call. Nothing is cached between calls.
	 */
	public ComponentNode getTree() throws Exception
	{
		return EditorTreeBuilder.createTreeModel();
	}

	/**
	 * The one channel through which every wrapper and lazy getter reports failures, handing them
	 * to the superclass reportError.
	 */
	private void handleError3(Throwable t)
	{
		reportError(t);
	}

	/**
	 * Keeps the last non-null condition name for rename detection, then sets the panels for the
	 * stored type. Note that the type is matched against the third type's value here, while the
	 * combo handlers compare against its name.
	 */
	private void refreshConditionState() throws SecurityAccessException
	{
		GeneratedSnpCond aSnpCond = (SnpCond) this.getObject();

		if (aSnpCond.getCondName() != null)
		{
			this.originalCondName = aSnpCond.getCondName();
		}

		if (aSnpCond.getCondType() != null && aSnpCond.getCondType().equals(DwgGBObjectCond.condTypeThird.getValue()))
		{
			this.getCommentPanel().setVisible(true);
			this.getTypePanel().setVisible(false);
			this.getDescriptionArea().setEditable2(!this.isReadOnly());
			// With AppConfig.verbose set, the third type falls back to the same layout as the
			// other types: type panel shown and description read-only.
			if (AppConfig.verbose)
			{
				this.getCommentPanel().setVisible(false);
				this.getTypePanel().setVisible(true);
				this.getDescriptionArea().setEditable2(false);
			}
		}
		else
		{
			this.getCommentPanel().setVisible(false);
			this.getTypePanel().setVisible(true);
			this.getDescriptionArea().setEditable2(false);
		}

		// Runs on every call, including the one from commitEditors, so the combo's listener is
		// added again each time this method runs.
		this.getConditionTypeCombo().addItemListener(this.listener);
	}

	/**
	 * Skipped entirely while the frame reports isUpdating. The order matters: updateContentPanel
	 * must set the content panel before refreshHintPanel adds to it, and the three tab refreshes
	 * append after the fixed tabs.
	 */
	private void initListeners() throws Exception
	{
		if (this.isUpdating())
		{
			return;
		}

		this.addPropertyChangeListener(listener);
		this.getSqlArea().addKeyListener(listener);
		this.getComputeButton().addActionListener(listener);
		this.getDbCheckBoxField().addActionListener(listener);
		this.getConditionTypeCombo().addItemListener(listener);
		this.getEditExpressionButton().addActionListener(listener);
		this.getTestButton().addActionListener(listener);
		this.updateContentPanel();
		this.refreshGeneralPanel();
		this.refreshHintPanel();
		this.refreshExpressionPanel();
		this.refreshFooterPanel();
	}

	/**
	 * Runs in two separate try blocks, so a failure while wiring listeners still lets the object
	 * load and the panels be set.
	 */
	private void initializeUi()
	{
		try
		{
			setName(decodeText4(""));
			this.setSize(400, 400);
			initListeners();
		}
		catch (Throwable e)
		{
			handleError3(e);
		}

		try
		{
			GeneratedSnpCond aTrigger = (SnpCond) getObject();
			// The change registry is cleared first. It is then refilled only for a condition that
			// already has an id, using the collected dependents of that condition.
			RefRegistry registry = getChangeList();
			registry.clearAll();

			if (!aTrigger.getICond().isIsNull())
			{
				registry.addAll(DependencyCollector.collectDependentsOf(aTrigger, true));
			}

			loadContent();
			refreshConditionState();

			// For a new condition, the tab at index 1 is removed when its title matches the given
			// text. onTypeChanged puts it back once a type is chosen.
			if (aTrigger.getICond().isIsNull() && this.getTabbedPane2().getTitleAt(1).equals(decodeText4("")))
			{
				this.getTabbedPane2().removeTabAt(1);
			}

			// Keeps the active box consistent with the rule in updateActiveState: it cannot be
			// edited while db is unchecked.
			if (!this.getDbCheckBoxField().isSelected())
			{
				this.getActiveCheckBox().setEnabled(false);
			}
		}
		catch (Throwable e)
		{
			handleError3(e);
		}
	}

	/**
	 * Gives the condition the next id, sets its change indicator, and inserts it into the
	 * repository.
	 */
	@Override
	protected void throwNotSupported() throws Exception
	{
		SnpCond aTrigger = (SnpCond) getObject();
		aTrigger.setICond(aTrigger.getNextId());
		aTrigger.setIndChange("");
		SnpTable aSnpTable = (SnpTable) aTrigger.getLinkCondTable().getInstance();
		aTrigger.insert();
	}

	/**
	 * When there are unapplied changes, asks for confirmation (option type 0 is yes/no, and a
	 * result of 0 is yes). Answering no cancels the compute.
	 */
	public void computeWithConfirm()
	{
		if (isApplyEnabled())
		{
			if (JOptionPane.showConfirmDialog(this.getGlassPane(),
					bundle.getString(decodeText4("")),
					bundle.getString(decodeText4("")), 0) != 0)
			{
				return;
			}

			// Pending changes are handled by confirmClose before computing. Unless
			// AppConfig.verbose is set the method returns afterwards, and in verbose mode
			// computeControl runs a second time.
			confirmClose();
			computeControl();
			if (!AppConfig.verbose)
			{
				return;
			}
		}
		computeControl();
	}

	/**
	 * Finds the technology from the model's tech int name and opens the expression editor with the
	 * current SQL text and that technology's default language. This frame is passed as the tree
	 * source.
	 */
	public void editExpression(ActionEvent actionevent)
	{
		this.getEditExpressionButton().setCursor(Cursor.getPredefinedCursor(3));
		Vector aList = new Vector();
		SnpCond aSnpCond = (SnpCond) getObject();

		try
		{
			SnpTechno aTechno = SnpTechno.getSnpTechnoByTechIntName(((SnpModel) aSnpCond.getLinkCondModel().getInstance())
					.getTechIntName(), aSnpCond.getSecurityConnection(), aSnpCond.getSecurityConnection(),
					aSnpCond.getSecurityToken());
			ExpressionEditorDialog onEditorLauncher = new ExpressionEditorDialog(getParentSplitFrame(),
					this.getSqlArea().getText(), aList, aTechno.getDefaultLanguage(), null, this,
					null, null, aSnpCond.getRepositoryConnection(), aSnpCond.getSecurityConnection(),
					aSnpCond.getSecurityToken());
			onEditorLauncher.show();
			// Only a non-null saved text replaces the SQL area. The caret goes to the start, and
			// apply is enabled so the change can be saved.
			if (onEditorLauncher.getSavedText() != null)
			{
				this.getSqlArea().setText(onEditorLauncher.getSavedText());
				this.getSqlArea().setCaretPosition(0);
				this.setApplyEnabled(true);
				this.getApplyButton().setEnabled(true);
			}
		}
		catch (Exception ex)
		{
			ErrorDialogs.showError(ex, this, checkingMessage);
		}

		// Predefined cursor 0 is the default cursor. It is restored after the try/catch, so it is
		// reset after an Exception as well.
		this.getEditExpressionButton().setCursor(Cursor.getPredefinedCursor(0));
	}

	/**
	 * Runs a trial query against the connection for the model's logical schema in the current
	 * context, to check that the filter text compiles.
	 */
	public void testQuery(ActionEvent actionevent)
	{
		this.getTestButton().setCursor(Cursor.getPredefinedCursor(3));
		SnpsQuery query = new SnpsQuery();
		DwgConnectConnection aConnection = null;
		SnpCond aCond = (SnpCond) getObject();
		Object aCursor = null;

		try
		{
			GeneratedSnpModel aModel = (SnpModel) aCond.getLinkCondModel().getInstance();
			SnpTable aSnpTable = (SnpTable) aCond.getLinkCondTable().getInstance();
			GeneratedSnpContext aContext = ((DefaultDwgSecurityManager) aSnpTable.getSecurityToken()).getCurrentContext();
			SnpConnect aSnpConnect = SnpConnect.getSnpConnect(aModel.getLschemaName(), aContext.getContextCode(),
					aCond.getSecurityConnection(), aCond.getSecurityConnection(), aCond.getSecurityToken());
			aConnection = new DwgConnectConnection(aSnpConnect, null);
			// The statement is a prefix, the table's local name, the tab alias word, the table
			// alias, a joining text, and then the SQL area text. For example, local name S.T,
			// alias word AS, alias T1 and filter T1.X>0 give prefix + "S.T AS T1" + joiner +
			// "T1.X>0".
			String aStatement = new StringBuffer(decodeText4("")).append(SnpLschema.getLocalObjectName(aModel.getLschemaName(),
					aSnpTable.getResName(), aContext.getContextCode(), aCond.getSecurityConnection(), aCond.getSecurityToken()))
					.append(" ")
					.append(StringTools.replaceNVL(((SnpTechno) aSnpConnect.getLinkConnectTechno().getInstance()).getTabAliasWord()))
					.append(" ")
					.append(aSnpTable.getTableAlias())
					.append(decodeText4(""))
					.append(this.getSqlArea().getText()).toString();
			aConnection.getConnectConnection().connect();
			query.setDbConnection(aConnection.getConnectConnection());
			query.setSqlTxt(aStatement);
			try
			{
				query.executeQuery();
				JOptionPane.showMessageDialog(this, bundle.getString(decodeText4("")),
						bundle.getString(decodeText4("")), 1);
			}
			catch (SQLException sqle)
			{
				JOptionPane.showMessageDialog(this,
						new StringBuffer(String.valueOf(bundle.getString(decodeText4(""))))
								.append(sqle.getMessage()).toString(), bundle.getString(decodeText4("")), 0);
			}
		}
		catch (Exception ex)
		{
			JOptionPane.showMessageDialog(this,
					new StringBuffer(String.valueOf(bundle.getString(decodeText4(""))))
							.append(ex.getMessage()).toString(), bundle.getString(decodeText4("")), 0);
		}
		finally
		{
			// Always closes the query. It disconnects only if the connection object was created,
			// and any failure while doing so gets its own dialog.
			try
			{
				query.close();
				if (aConnection != null)
				{
					aConnection.getConnectConnection().disconnect();
				}
			}
			catch (Exception ex)
			{
				JOptionPane.showMessageDialog(this, bundle.getString(decodeText4("")),
						bundle.getString(decodeText4("")), 0);
			}
		}

		this.getTestButton().setCursor(Cursor.getPredefinedCursor(0));
	}

	/**
	 * Enables apply, then takes a snapshot of every pending dependency and calls removeAndMark on
	 * each in array order. An empty registry changes nothing but the apply state.
	 */
	private void reprocessEditors()
	{
		setApplyEnabled(true);

		if (getChangeList().hasEntries())
		{
			ForeignKeyRef[] deps = getChangeList().collectAll();
			// In compatibility mode the first entry is processed before the bound is checked.
			boolean aBreak = AppConfig.verbose;
			for (int j = 0; aBreak || j < deps.length; j++)
			{
				aBreak = false;
				getChangeList().removeAndMark(deps[j]);
			}
		}
	}

	/**
	 * After the base frame rebuilds, the full setup runs again: listeners, change-list refill,
	 * content load and type-dependent panels.
	 */
	@Override
	protected void rebuild()
	{
		super.rebuild();
		initializeUi();
	}

	/**
	 * Passes isReadOnly() directly to every bound editor's setEditable2, then detaches the shared
	 * listener from the type combo.
	 */
	private void syncEditableState()
	{
		this.getActiveCheckBox().setEditable2(this.isReadOnly());
		this.getFlowCheckBox().setEditable2(this.isReadOnly());
		this.getDbCheckBoxField().setEditable2(this.isReadOnly());
		this.getStatCheckBox().setEditable2(this.isReadOnly());
		this.getOptionalCheckBoxField().setEditable2(this.isReadOnly());
		this.getConditionTypeCombo().setEditable2(this.isReadOnly());
		this.getNameField().setEditable2(this.isReadOnly());
		this.getSqlArea().setEditable2(this.isReadOnly());
		this.getConditionTypeCombo().removeItemListener(this.listener);
	}

	/**
	 * Only stores the panel. Unlike the other setters, it adds no tab or component.
	 */
	private void setContentPanel3(JPanel jpanel)
	{
		if (this.contentPanel4 != jpanel)
		{
			try
			{
				this.contentPanel4 = jpanel;
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}
	}

	/**
	 * Stores the panel and adds it as a tab through addExpressionTab. The identity check keeps a
	 * second call with the same panel from adding a duplicate tab.
	 */
	private void setFilterPanel(JPanel jpanel)
	{
		if (this.filterPanel != jpanel)
		{
			try
			{
				this.filterPanel = jpanel;
				this.addExpressionTab(this.filterPanel);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

	}

	/**
	 * Stores the panel and adds it as a tab through addFilterTab, under the same identity check.
	 */
	private void setExpressionPanel(JPanel jpanel)
	{
		if (this.expressionPanel != jpanel)
		{
			try
			{
				this.expressionPanel = jpanel;
				this.addFilterTab(this.expressionPanel);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

	}

	/**
	 * Stores the panel and adds it as a tab through addGeneralTab, under the same identity check.
	 */
	private void setGeneralPanel(JPanel jpanel)
	{
		if (this.generalPanel != jpanel)
		{
			try
			{
				this.generalPanel = jpanel;
				this.addGeneralTab(this.generalPanel);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

	}

	/**
	 * Stores the panel and adds it to the content panel, under the same identity check.
	 */
	private void setHintPanel(JPanel jpanel)
	{
		if (this.hintPanel != jpanel)
		{
			try
			{
				this.hintPanel = jpanel;
				this.addPanelToContent(this.hintPanel);
			}
			catch (Throwable e)
			{
				handleError3(e);
			}
		}

	}

	/**
	 * When db is unchecked, clears and disables the active box and writes the active indicator.
	 * Unless AppConfig.verbose is set it stops there. Otherwise, or when db is checked, it
	 * re-enables the active box and writes the indicator again.
	 */
	public void updateActiveState() throws Exception
	{
		GeneratedSnpCond aSnpCond = (SnpCond) this.getObject();

		if (this.getDbCheckBoxField().isSelected() == false)
		{
			this.getActiveCheckBox().setSelected(false);
			this.getActiveCheckBox().setEnabled(false);
			aSnpCond.setIndActive("");
			if (!AppConfig.verbose)
			{
				return;
			}
		}
		this.getActiveCheckBox().setEnabled(true);
		aSnpCond.setIndActive("");
	}

	/**
	 * If index 1 no longer holds the control tab by title, it is re-inserted there. getTitleAt(1)
	 * throws when fewer than two tabs exist, and handleTypeChanged reports that.
	 */
	public void onTypeChanged(ItemEvent itemevent)
	{
		if (!this.getTabbedPane2().getTitleAt(1).equals(decodeText4("")))
		{
			this.getTabbedPane2().insertTab(bundle.getString(decodeText4("")), null, this.getControlPanel(), null, 1);
		}

		if (this.getConditionTypeCombo().getSelectedItem() != null)
		{
			// The third type shows only the comment panel and lets the description be edited. The
			// first type restores the type panels and makes the description read-only. The second
			// type only hides the db/active panel and keeps the rest.
			if (this.getConditionTypeCombo().getSelectedItem().toString().equals(DwgGBObjectCond.condTypeThird.getName()))
			{
				this.getTypeSelectPanel().setVisible(false);
				this.getCommentPanel().setVisible(true);
				this.getTypePanel().setVisible(false);
				this.getDescriptionArea().setEditable2(true);
			}
			if (this.getConditionTypeCombo().getSelectedItem().toString().equals(DwgGBObjectCond.condTypeFirst.getName()))
			{
				this.getTypeSelectPanel().setVisible(true);
				this.getCommentPanel().setVisible(false);
				this.getTypePanel().setVisible(true);
				this.getDescriptionArea().setEditable2(false);
			}
			if (this.getConditionTypeCombo().getSelectedItem().toString().equals(DwgGBObjectCond.condTypeSecond.getName()))
			{
				this.getTypeSelectPanel().setVisible(false);
			}
		}
		// Runs last, so the default flags are applied after the panels have been switched for the
		// new type.
		this.refreshFieldStates();
	}

	/**
	 * Called before the object is loaded. It fills the type combo's items first, so the bound
	 * combo can show the stored type, then sets the model and alias labels.
	 */
	@Override
	protected void beforeLoad() throws Exception
	{
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(bundle.getString(decodeText4("")));
		}
		this.getConditionTypeCombo().setItems(this.createDefaultGBObject().getCondTypes());
		this.refreshModelLabels();
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(bundle.getString(decodeText4("")));
		}
	}

	/**
	 * With a linked table, looks up the table by its table id and model id (type 2 params) and
	 * labels it as the model name followed by the table name, with an alias label built from the
	 * table alias.
	 */
	private void refreshModelLabels() throws Exception
	{
		SnpCond aTrigger = (SnpCond) this.getObject();

		if (aTrigger.getITable().toString() != null)
		{
			SnpTable aSnpTable = (SnpTable) GeneratedSnpTable.getObjectByIdent(new SnpsParam[] {
					new SnpsParam(aTrigger.getITable(), 2, decodeText4("")), new SnpsParam(aTrigger.getIMod(), 2, decodeText4("")) },
					aTrigger.getRepositoryConnection(), aTrigger.getSecurityConnection(), aTrigger.getSecurityToken());
			SnpModel aSnpModel = (SnpModel) aSnpTable.getLinkTableModel().getInstance();
			this.getModelLabel().setText(
					new StringBuffer(String.valueOf(bundle.getString(decodeText4("")))).append(" ")
							.append(aSnpModel.getModName()).append("").append(aSnpTable.getTableName()).toString());
			this.getAliasLabel().setText(
					new StringBuffer(String.valueOf(bundle.getString(decodeText4("")))).append(aSnpTable.getTableAlias())
							.append("").toString());
			// Unless AppConfig.verbose is set, returns here. Otherwise it continues to the
			// model-only branch below, which overwrites both labels.
			if (!AppConfig.verbose)
			{
				return;
			}
		}
		// Without a table, only the model is looked up by its id. The alias label gets plain
		// bundle text.
		SnpModel aSnpModel = (SnpModel) GeneratedSnpModel.getObjectByIdent(
				new SnpsParam[] { new SnpsParam(aTrigger.getIMod(), 2, decodeText4("")) }, aTrigger.getRepositoryConnection(),
				aTrigger.getSecurityConnection(), aTrigger.getSecurityToken());
		this.getModelLabel().setText(
				new StringBuffer(String.valueOf(bundle.getString(decodeText4(""))))
						.append(" ").append(aSnpModel.getModName()).toString());
		this.getAliasLabel().setText(bundle.getString(decodeText4("")));
	}

	/**
	 * Builds the title from a bundle prefix and a space, then the condition name, or a bundle text
	 * when there is no name. Any exception is swallowed and leaves the previous title in place.
	 */
	@Override
	protected void setDefaultTitle()
	{
		StringBuffer sb = new StringBuffer();

		try
		{
			sb.append(new StringBuffer(String.valueOf(bundle.getString(decodeText4("")))).append(" ").toString());
			SnpCond aTrigger = (SnpCond) getObject();
			if (aTrigger.getCondName() != null)
			{
				sb.append(aTrigger.getCondName());
				if (AppConfig.verbose)
				{
					sb.append(bundle.getString(decodeText4("")));
				}
			}
			else
			{
				sb.append(bundle.getString(decodeText4("")));
			}

			setTitle(sb.toString());
		}
		catch (Exception aEx)
		{
		}
	}

	/**
	 * Marks the condition as changed and renames the table constraint before the superclass
	 * commit. For example, if originalCondName is C1 and the name is now C2, renameConstraint(C1,
	 * C2, table) runs, and the refresh afterwards makes C2 the new baseline.
	 */
	public void commitEditors() throws Exception
	{
		SnpCond aTrigger = (SnpCond) getObject();
		aTrigger.setIndChange("");

		// A rename is needed only when the condition has a table and a name was recorded earlier
		// that differs from the current one, so a new or table-less condition skips it.
		if (!aTrigger.getITable().isIsNull() && this.originalCondName != null && !this.originalCondName.equals(aTrigger.getCondName()))
		{
			SnpPopConstraint.renameConstraint(this.originalCondName, aTrigger.getCondName(),
					(SnpTable) aTrigger.getLinkCondTable().getInstance());
		}

		super.commitEditors();
		this.refreshConditionState();
	}

	/**
	 * Gets the default GB object for conditions and points it at this frame's main object before
	 * its condition types are read.
	 */
	protected DwgGBObjectCond createDefaultGBObject()
	{
		DwgGBObjectCond aGBO = (DwgGBObjectCond) DwgGBObjectCond.getDefaultDwgGBObject();
		aGBO.setMainObject((DwgObject) this.mainObject);
		return aGBO;
	}

	/**
	 * This frame supplies no project and always returns null.
	 */
	public SnpProject getProject()
	{
		return null;
	}

	/**
	 * Dependencies whose owner key matches the SnpTxtCrossR object key get a fixed resource label.
	 * All others use the superclass label.
	 */
	@Override
	protected String buildVersionLabel(ForeignKeyRef aDep)
	{
		if (aDep.getOwnerKey().equals(SnpTxtCrossR.getSnpObjectIObject()))
		{
			return SnpResEditFrame.getResourceString(decodeText4(""));
		}
		return super.buildVersionLabel(aDep);
	}

	/**
	 * The static accessors let EditorPanelListener reach private members. This one returns the
	 * compute button so the listener can recognise its events.
	 */
	static JButton accessComputeButton(ConditionEditFrame frame)
	{
		return frame.getComputeButton();
	}

	/**
	 * Calls handleCompute, so this accessor starts the confirm-and-compute flow.
	 */
	static void accessRefreshEditors(ConditionEditFrame frame)
	{
		frame.handleCompute();
	}

	/**
	 * Returns the field from getDbCheckBoxField, which is the box whose actions trigger
	 * updateActiveState.
	 */
	static BoundCheckBox accessActiveCheckBox(ConditionEditFrame frame)
	{
		return frame.getDbCheckBoxField();
	}

	/**
	 * Calls handleActiveChanged, which runs updateActiveState.
	 */
	static void accessHandleEditorsReset(ConditionEditFrame frame)
	{
		frame.handleActiveChanged();
	}

	static JButton accessEditExpressionButton(ConditionEditFrame frame)
	{
		return frame.getEditExpressionButton();
	}

	static void accessHandleEditExpression(ConditionEditFrame frame, ActionEvent event)
	{
		frame.handleEditExpression(event);
	}

	static JButton accessTestButton(ConditionEditFrame frame)
	{
		return frame.getTestButton();
	}

	static void accessHandleTestQuery(ConditionEditFrame frame, ActionEvent event)
	{
		frame.handleTestQuery(event);
	}

	static BoundComboBox accessConditionTypeCombo(ConditionEditFrame frame)
	{
		return frame.getConditionTypeCombo();
	}

	/**
	 * Sends combo item events to handleTypeChanged, which reports any failure.
	 */
	static void accessHandleTypeChanged(ConditionEditFrame frame, ItemEvent event)
	{
		frame.handleTypeChanged(event);
	}

	/**
	 * Returns the SQL area from getSqlArea, the component the listener observes for key events.
	 */
	static BoundTextArea accessDescriptionArea(ConditionEditFrame frame)
	{
		return frame.getSqlArea();
	}

	/**
	 * Calls refreshEditors, which enables apply and handles pending dependencies.
	 */
	static void accessRefresh(ConditionEditFrame frame)
	{
		frame.refreshEditors();
	}

	/**
	 * These three forward to the guarded refresh methods, whose flags block re-entry if a refresh
	 * raises an event that calls back here.
	 */
	static void accessRefreshGeneral(ConditionEditFrame frame)
	{
		frame.refreshGeneralPanel();
	}

	static void accessRefreshExpression(ConditionEditFrame frame)
	{
		frame.refreshExpressionPanel();
	}

	static void accessRefreshFooter(ConditionEditFrame frame)
	{
		frame.refreshFooterPanel();
	}

	// Decodes an encoded string constant with a repeating five-value XOR key.
	private static String decodeText4(String input)
	{
		char[] res = input.toCharArray();
		for (int i = 0, len = res.length; i < len; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 57;
					break;
				case 1:
					key = 48;
					break;
				case 2:
					key = 68;
					break;
				case 3:
					key = 105;
					break;
				default:
					key = 91;
					break;
			}
			res[i] ^= key;
		}
		return new String(res);
	}
}
