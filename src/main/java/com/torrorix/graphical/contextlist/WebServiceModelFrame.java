/*
 * A Swing panel that edits the web service settings of the bound model object. It offers a combo
 * of logical schema names, text fields for namespace, Java package, path and service name, and a
 * tabbed area holding a settings chooser and a context table with two toolbar buttons. Each
 * component comes from a getter that builds it on first call and returns the cached instance
 * afterwards. Data comes from getBoundObject(): the combo is filled by nested techno and schema
 * queries, the chooser by loadTrts, and the table by ContextTableModel. Text keys go through
 * decode before use.
 */
package com.torrorix.graphical.contextlist;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.AutoSizeTable;
import com.torrorix.graphical.component.table.TrtChooserPanel;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.listeners.AppConfig;
import com.torrorix.graphical.frame.listeners.ModelEditFrame;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel bound through AppConfig to an SnpModel. Several methods cast getBoundObject() to SnpModel
 * and getFrame() to ModelEditFrame, so those types are preconditions for them.
 */
public class WebServiceModelFrame extends AppConfig
{
	private JPanel mainPanel = null;
	private JLabel modelLabel = null;
	private JComboBox typeCombo = null;
	private JScrollPane tableScroll = null;
	private JTable table = null;
	private JButton actionButton = null;
	private JLabel hintLabel = null;
	private JTextField nameSpaceField = null;
	private ContextTableModel tableModel;
	private JPanel toolbarPanel = null;
	private JButton moveUpButton = null;
	private JButton moveDownButton = null;
	private JLabel javaPackageLabel = null;
	private JTextField javaPackageField = null;
	private JLabel wsPathLabel = null;
	private JTextField wsPathField = null;
	private JTabbedPane tabbedPane = null;
	private JPanel tablePanel = null;
	private JPanel formPanel = null;
	private TrtChooserPanel wsSettingsPanel = null;
	private JTextField wsNameField = null;
	private JLabel footerLabel = null;

	/**
	 * The no-argument form builds the same layout without a parent edit frame, so the
	 * ModelEditFrame casts reached from initialize depend on what getFrame() returns here.
	 */
	public WebServiceModelFrame()
	{
		super();
		initialize();
	}

	public WebServiceModelFrame(ObjectVersionEditFrame frame)
	{
		super(frame);
		initialize();
	}

	/**
	 * Places the main panel in the single cell of this panel's grid with full weight in both
	 * directions, so it fills the panel. It then attaches the table model and prepares the
	 * settings chooser.
	 */
	private void initialize()
	{
		java.awt.GridBagConstraints gridBagConstraints10 = new GridBagConstraints();

		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints10.weighty = 1.0;
		gridBagConstraints10.weightx = 1.0;
		gridBagConstraints10.insets = new java.awt.Insets(0, 0, 0, 0);
		gridBagConstraints10.gridy = 0;
		this.setLayout(new java.awt.GridBagLayout());
		this.setSize(new java.awt.Dimension(532, 354));
		this.add(getMainPanel(), gridBagConstraints10);
		// The model must be set after getMainPanel() has run, because that call is what creates
		// the table through the tabbed pane.
		getTable().setModel(getTableModel());
		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		try
		{
			// The chooser gets a UserExitEditor built from the edit frame's original user exits,
			// the model's IMod and the frame's selected technos. loadTrts(false) then fills its
			// list. Any exception in this block is caught and dropped, and the panel stays as far
			// as it got.
			getWsSettingsPanel().setTrtModel(
					new UserExitEditor(
							((ModelEditFrame) getFrame()).getUeOrig(),
							((SnpModel) getBoundObject()).getIMod(),
							((ModelEditFrame) getFrame()).getSelectedTechnos()));
			loadTrts(false);

		}
		catch (Exception e)
		{
		}
	}


	public void reloadTable()
	{
		((SnpModel) getBoundObject()).getLinkModelAllTables()
				.setInstanceRetrieve(false);

		try
		{
			tableModel = new ContextTableModel((SnpModel) getBoundObject(), false);
		}
		catch (Exception e)
		{
			ErrorDialogs.showError(e, this, decode(""));
		}
		getTable().setModel(getTableModel());
	}

	/**
	 * Builds the model lazily. If construction fails, the error is shown and null is returned, and
	 * the next call tries again because the field is still null.
	 */
	public ContextTableModel getTableModel()
	{
		if (tableModel == null)
		{
			try
			{
				tableModel = new ContextTableModel(
						((SnpModel) getBoundObject()), false);
			}
			catch (Exception e)
			{
				ErrorDialogs.showError(e, this,
						decode(""));
			}
		}
		return tableModel;
	}

	/**
	 * Builds the bordered form on one grid column. Rows run: 0 model label, 1 combo, 2 hint, 3
	 * namespace, 4 and 5 Java package, 6 and 7 path, 8 footer label, 9 service name, 10 tabs, 12
	 * action button. Only the tabs row has weighty, so it takes all spare height.
	 */
	private JPanel getMainPanel()
	{
		if (mainPanel == null)
		{
			java.awt.GridBagConstraints gridBagConstraints41 = new GridBagConstraints();

			gridBagConstraints41.gridx = 0;
			gridBagConstraints41.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints41.insets = new java.awt.Insets(0, 8, 0, 0);
			gridBagConstraints41.gridy = 8;

			footerLabel = new JLabel();
			footerLabel.setText(SnpResEditFrame.getText(decode("")));
			
			java.awt.GridBagConstraints gridBagConstraints12 = new GridBagConstraints();

			gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.gridy = 9;
			gridBagConstraints12.weightx = 1.0;
			gridBagConstraints12.insets = new java.awt.Insets(0, 8, 0, 8);
			gridBagConstraints12.gridx = 0;

			java.awt.GridBagConstraints gridBagConstraints11 = new GridBagConstraints();

			gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints11.gridy = 10;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.weighty = 1.0;
			gridBagConstraints11.insets = new java.awt.Insets(2, 8, 0, 8);
			gridBagConstraints11.gridx = 0;

			java.awt.GridBagConstraints gridBagConstraints51 = new GridBagConstraints();

			gridBagConstraints51.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints51.gridy = 7;
			gridBagConstraints51.weightx = 1.0;
			gridBagConstraints51.insets = new java.awt.Insets(0, 8, 0, 8);
			gridBagConstraints51.gridx = 0;

			java.awt.GridBagConstraints gridBagConstraints61 = new GridBagConstraints();

			gridBagConstraints61.gridx = 0;
			gridBagConstraints61.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints61.insets = new java.awt.Insets(0, 8, 0, 0);
			gridBagConstraints61.gridy = 6;

			wsPathLabel = new JLabel();
			wsPathLabel.setText(SnpResEditFrame.getText(decode("")));
			java.awt.GridBagConstraints gridBagConstraints30 = new GridBagConstraints();

			gridBagConstraints30.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints30.gridy = 5;
			gridBagConstraints30.weightx = 1.0;
			gridBagConstraints30.gridwidth = 3;
			gridBagConstraints30.insets = new java.awt.Insets(0, 8, 0, 8);
			gridBagConstraints30.gridx = 0;

			java.awt.GridBagConstraints gridBagConstraints21 = new GridBagConstraints();

			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints21.insets = new java.awt.Insets(0, 8, 0, 0);
			gridBagConstraints21.gridy = 4;

			javaPackageLabel = new JLabel();
			javaPackageLabel.setText(SnpResEditFrame.getText(decode("")));
			TitledBorder tb = BorderFactory.createTitledBorder(null,
					SnpResEditFrame.getText(decode("")),
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);

			// setTitle replaces the text passed to createTitledBorder, so the border shows this
			// second resource text.
			tb.setTitle(SnpResEditFrame.getText(decode("")));
			java.awt.GridBagConstraints gridBagConstraints7 = new GridBagConstraints();

			gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 12;
			gridBagConstraints7.insets = new java.awt.Insets(4, 8, 4, 8);
			java.awt.GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

			gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 3;
			gridBagConstraints4.weightx = 0;
			gridBagConstraints4.insets = new java.awt.Insets(0, 8, 0, 8);
			gridBagConstraints4.gridwidth = 3;
			gridBagConstraints4.gridx = 0;
			java.awt.GridBagConstraints gridBagConstraints5 = new GridBagConstraints();

			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints5.insets = new java.awt.Insets(2, 8, 0, 0);
			gridBagConstraints5.gridy = 2;
			hintLabel = new JLabel();
			hintLabel.setText(SnpResEditFrame.getText(decode("")));
			java.awt.GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

			gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints3.insets = new java.awt.Insets(0, 8, 0, 8);
			gridBagConstraints3.gridwidth = 3;
			gridBagConstraints3.gridx = 0;
			java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();

			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
			gridBagConstraints.gridy = 0;
			modelLabel = new JLabel();
			modelLabel.setText(SnpResEditFrame.getText(decode("")));
			this.mainPanel = new JPanel();
			this.mainPanel.setLayout(new GridBagLayout());
			this.mainPanel.setBorder(tb);
			this.mainPanel.add(modelLabel, gridBagConstraints);
			this.mainPanel.add(getTypeCombo(), gridBagConstraints3);
			this.mainPanel.add(hintLabel, gridBagConstraints5);
			this.mainPanel.add(getNameSpaceField(), gridBagConstraints4);
			this.mainPanel.add(getActionButton(), gridBagConstraints7);
			this.mainPanel.add(javaPackageLabel, gridBagConstraints21);
			this.mainPanel.add(getJavaPackageField(), gridBagConstraints30);
			this.mainPanel.add(wsPathLabel, gridBagConstraints61);
			this.mainPanel.add(getWsPathField(), gridBagConstraints51);
			this.mainPanel.add(getTabbedPane(), gridBagConstraints11);
			this.mainPanel.add(getWsNameField(), gridBagConstraints12);
			this.mainPanel.add(footerLabel, gridBagConstraints41);

		}
		return mainPanel;
	}

	/**
	 * Builds a ListComboBox2 with an empty entry shown, bound to the model through setValue2. Its
	 * items are schema name pairs from loadSchemaPairs. If loading fails, an error dialog appears
	 * and the combo keeps no items.
	 */
	private JComboBox getTypeCombo()
	{
		if (typeCombo == null)
		{
			typeCombo = new ListComboBox2();

			((ListComboBox2) typeCombo).setNullItemShown(true);
			((ListComboBox2) typeCombo).setLabelProperty(decode(""));
			((ListComboBox2) typeCombo).setCaptionProperty(decode(""));
			// Resolves the id class once through Class.forName and stores it in the static
			// classCache, so later panels reuse it. A missing class becomes a
			// NoClassDefFoundError, and the combo only receives the class name.
			Class idClass = classCache;
			if (idClass == null)
			{
				try
				{
					idClass = Class.forName(decode(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				classCache = idClass;
			}
			((ListComboBox2) typeCombo).setIdProperty(idClass.getName());
			((ListComboBox2) typeCombo).setLabel(decode(""));

			((ListComboBox2) typeCombo).setValue2(getBoundObject());

			try
			{
				((ListComboBox2) typeCombo).setItems(loadSchemaPairs());
			}
			catch (Exception e)
			{
				ErrorDialogs.showError(e, this,
						decode(""));
			}
		}
		return typeCombo;
	}

	private JScrollPane getTableScroll()
	{
		if (tableScroll == null)
		{
			tableScroll = new JScrollPane();
			tableScroll.setViewportView(getTable());
		}
		return tableScroll;
	}

	/**
	 * Creates an AutoSizeTable and registers the edit frame as its edit-stop listener. This cast
	 * requires getFrame() to be a ModelEditFrame.
	 */
	private JTable getTable()
	{
		if (table == null)
		{
			table = new AutoSizeTable();

			((AutoSizeTable) table)
					.addEditStopListener(((ModelEditFrame) getFrame()));
		}
		return table;
	}

	/**
	 * Clicking this button runs a ModelReopenListener given this panel.
	 */
	private JButton getActionButton()
	{
		if (actionButton == null)
		{
			actionButton = new JButton();
			actionButton.setText(SnpResEditFrame
					.getText(decode("")));
			actionButton.addActionListener(new ModelReopenListener(this));
		}
		return actionButton;
	}

	private JTextField getNameSpaceField()
	{
		if (nameSpaceField == null)
		{
			nameSpaceField = new ValueField();

			((ValueField) nameSpaceField)
					.setLabel(decode(""));
			((ValueField) nameSpaceField).setValue2(getBoundObject());
		}
		return nameSpaceField;
	}

	/**
	 * Left-aligned flow with no gaps, so the two 20x20 buttons sit flush above the table.
	 */
	private JPanel getToolbarPanel()
	{
		if (toolbarPanel == null)
		{
			java.awt.FlowLayout flowLayout = new FlowLayout();


			flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
			flowLayout.setHgap(0);
			flowLayout.setVgap(0);
			toolbarPanel = new JPanel();
			toolbarPanel.setLayout(flowLayout);
			toolbarPanel.add(getMoveUpButton(), null);
			toolbarPanel.add(getMoveDownButton(), null);
		}
		return toolbarPanel;
	}

	/**
	 * Setting min, max and preferred size to 20x20 keeps the icon button fixed in size under any
	 * layout. The click runs a SelectAllListener given this panel.
	 */
	private JButton getMoveUpButton()
	{
		if (moveUpButton == null)
		{
			moveUpButton = new JButton();
			moveUpButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
			moveUpButton.setMaximumSize(new java.awt.Dimension(20, 20));
			moveUpButton.setMinimumSize(new java.awt.Dimension(20, 20));
			moveUpButton.setToolTipText(SnpResEditFrame.getText(decode("")));
			moveUpButton.setPreferredSize(new java.awt.Dimension(20, 20));
			moveUpButton.addActionListener(new SelectAllListener(this));
		}
		return moveUpButton;
	}

	/**
	 * Same fixed 20x20 sizing as the other toolbar button. The click runs a DeselectAllListener.
	 */
	private JButton getMoveDownButton()
	{
		if (moveDownButton == null)
		{
			moveDownButton = new JButton();
			moveDownButton
				.setIcon(new ImageIcon(getClass().getResource(decode(""))));
			moveDownButton.setMinimumSize(new java.awt.Dimension(20, 20));
			moveDownButton.setMaximumSize(new java.awt.Dimension(20, 20));
			moveDownButton.setToolTipText(SnpResEditFrame
					.getText(decode("")));
			moveDownButton.setPreferredSize(new java.awt.Dimension(20, 20));
			moveDownButton.addActionListener(new DeselectAllListener(this));
		}
		return moveDownButton;
	}

	/**
	 * Lists the technos that match one query parameter, then, for each, the logical schemas found
	 * by the techno's ITechno. Each schema name is added as both the id and the label of an
	 * SnpsStringPair. Names repeated across technos are kept as repeats, and with no technos the
	 * list is empty.
	 */
	private List loadSchemaPairs() throws SQLException, Exception
	{
		SnpModel model = (SnpModel) getBoundObject();
		AbstractList lv = GeneratedSnpTechno.getObjectLst(
				new SnpsParam[]{new SnpsParam("", 
				12)}, model
						.getSecurityConnection(), model.getSecurityConnection(),
				model.getSecurityToken(),
				decode(""));
		List retVal = new ArrayList();
		Iterator it = lv.iterator();

		// When a techno remains, the continue jumps to the while test, so the loop repeats only
		// while zeroFlag is 0. Once the iterator is exhausted, the method returns retVal from
		// inside the loop.
		do
		{
			if (it.hasNext())
			{
				GeneratedSnpTechno sTechno = (SnpTechno) it.next();
				Iterator it2 = GeneratedSnpLschema.getObjectLst(
						new SnpsParam[]{new SnpsParam(sTechno
								.getITechno(), 
								2, 
								decode(""))}, model
								.getSecurityConnection(), model
								.getSecurityConnection(), model.getSecurityToken(),
						decode(""))
						.iterator();
				while (it2.hasNext())
				{
					GeneratedSnpLschema sLschema = (SnpLschema) it2.next();
					retVal.add(new SnpsStringPair(sLschema.getLschemaName(),
							sLschema.getLschemaName()));
				}

				continue;
			}
			return retVal;
		}
		while (zeroFlag == 0);
		return retVal;
	}

	private JTextField getJavaPackageField()
	{
		if (javaPackageField == null)
		{
			javaPackageField = new ValueField();

			((ValueField) javaPackageField)
					.setLabel(decode(""));
			((ValueField) javaPackageField).setValue2(getBoundObject());
		}
		return javaPackageField;
	}

	/**
	 * Rebuilds and attaches the table model. Unlike reloadTable, it leaves instance retrieval
	 * unchanged and attaches a model only if construction succeeds.
	 */
	public void refreshModel()
	{
		try
		{
			tableModel = new ContextTableModel((SnpModel) getBoundObject(), false);
			getTable().setModel(tableModel);
		}
		catch (Exception e)
		{
			ErrorDialogs.showError(e, this,
					decode(""));
		}
	}
	
	/**
	 * Fills the Java package, service name and namespace fields with defaults derived from
	 * modelCode. Each field is filled when the model is new (its IMod is null) or when that one
	 * attribute is null. The text goes to the fields, not to the model directly.
	 */
	public void applyDefaults(String modelCode)
	{
		SnpModel model = (SnpModel)getBoundObject();
		try
		{
			if (model.getIMod().isIsNull() || model.getWsJavaPackage() == null)
			{
				getJavaPackageField().setText(SnpModel.getDefaultWsJavaPackage(modelCode));
			}
			if (model.getIMod().isIsNull() || model.getWsName() == null)
			{
				getWsNameField().setText(SnpModel.getDefaultWsName(modelCode));
			}
			if (model.getIMod().isIsNull() || model.getWsNameSpace() == null)
			{
				getNameSpaceField().setText(SnpModel.getDefaultWsNameSpace(modelCode));
			}
		}
		catch (SecurityAccessException e)
		{
			// SecurityAccessException is checked, so it is wrapped in the unchecked
			// SnpsRuntimeException to keep the signature free of throws.
			throw new SnpsRuntimeException(e);
		}
	}

	private JTextField getWsPathField()
	{
		if (wsPathField == null)
		{
			wsPathField = new ValueField();

			((ValueField) wsPathField)
					.setLabel(decode(""));
			((ValueField) wsPathField).setValue2(getBoundObject());
		}
		return wsPathField;
	}

	/**
	 * The tab index follows insertion order: the settings form is tab 0 and the table panel is tab
	 * 1.
	 */
	private JTabbedPane getTabbedPane()
	{
		if (tabbedPane == null)
		{
			tabbedPane = new JTabbedPane();
			tabbedPane.addTab(SnpResEditFrame
					.getText(decode("")), null, getFormPanel(),
					null);
			tabbedPane.addTab(SnpResEditFrame
					.getText(decode("")), null, getTablePanel(), null);

		}
		return tabbedPane;
	}

	/**
	 * The toolbar sits in row 0 across four columns. The scroll pane is placed at column 1, row 1,
	 * and its full weights let it take all remaining space.
	 */
	private JPanel getTablePanel()
	{
		if (tablePanel == null)
		{
			java.awt.GridBagConstraints gridBagConstraints6 = new GridBagConstraints();

			gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints6.gridwidth = 1;
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.weighty = 1.0;
			gridBagConstraints6.insets = new java.awt.Insets(0, 0, 0, 0);

			java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

			gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints2.insets = new java.awt.Insets(4, 0, 0, 0);
			gridBagConstraints2.gridwidth = 4;
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;

			tablePanel = new JPanel();
			tablePanel.setLayout(new GridBagLayout());
			tablePanel.add(getToolbarPanel(), gridBagConstraints2);
			tablePanel.add(getTableScroll(), gridBagConstraints6);

		}
		return tablePanel;
	}

	private JPanel getFormPanel()
	{
		if (formPanel == null)
		{
			java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.weightx = 1;
			gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints1.weighty = 1;
			gridBagConstraints1.gridy = 0;
			formPanel = new JPanel();
			formPanel.setLayout(new GridBagLayout());
			formPanel.add(getWsSettingsPanel(), gridBagConstraints1);

		}
		return formPanel;
	}

	/**
	 * Public so other code can set its model or reload its list. It is given the bound object, and
	 * the name, tooltip, title and hint are set once on creation.
	 */
	public TrtChooserPanel getWsSettingsPanel()
	{
		if (wsSettingsPanel == null)
		{
			wsSettingsPanel = new TrtChooserPanel();
			wsSettingsPanel
					.setName(decode(""));
			wsSettingsPanel
					.setComboTooltip(decode(""));
			wsSettingsPanel
					.setComboTitle(decode(""));
			wsSettingsPanel.setComboHint(decode(""));
			((TrtChooserPanel) wsSettingsPanel)
					.setObject(getBoundObject());
		}

		return wsSettingsPanel;
	}

	/**
	 * Finds the techno whose tech int name matches the model's. It queries trts filtered by that
	 * name, appends the result of an unfiltered query with no parameters, and hands the combined
	 * vector to the chooser. grayedRetrieve is passed through unchanged. Any failure is caught,
	 * and the chooser keeps its previous list.
	 */
	public void loadTrts(boolean grayedRetrieve)
	{
		SnpModel model = (SnpModel) getBoundObject();
		GeneratedSnpTechno cachedTechIntName = null;
		try
		{
			cachedTechIntName = SnpTechno.getSnpTechnoByTechIntName(model
					.getTechIntName(), model.getSecurityConnection(), model
					.getSecurityConnection(), model.getSecurityToken());
			Vector trts = SnpTrt.getObjectLstCL(
					new SnpsParam[]{new SnpsParam(cachedTechIntName.getTechIntName(), 
					12, decode(""))}, model
							.getRepositoryConnection(), model.getSecurityConnection(),
					model.getSecurityToken(),
					decode(""));

			trts.addAll(SnpTrt.getObjectLstCL(new SnpsParam[0], model
					.getRepositoryConnection(), model.getSecurityConnection(),
					model.getSecurityToken(), decode("")));
			getWsSettingsPanel()
					.loadTrts(trts, grayedRetrieve);
		}
		catch (Exception e)
		{
		}
	}

	private JTextField getWsNameField()
	{
		if (wsNameField == null)
		{
			wsNameField = new ValueField();

			((ValueField) wsNameField).setLabel(decode(""));
			((ValueField) wsNameField).setValue2(getBoundObject());
		}
		return wsNameField;
	}

	/**
	 * Although named editable, the flag is true when the frame is read-only or the current module
	 * does not authorize the method on the bound object. Every control then receives its negation.
	 * Each getter call here also builds its component if it does not exist yet.
	 */
	public void refreshEnabledState()
	{
		boolean editable = (getFrame().isReadOnly())
				|| !(FrameManager.currentModuleManager().getMethodAuthorizer().isObjectMethodAuthorized(decode(""), (DwgObject) getBoundObject()));

		getMoveUpButton().setEnabled(!editable);
		getMoveDownButton().setEnabled(!editable);
		getActionButton().setEnabled(!editable);
		getTypeCombo().setEnabled(!editable);
		getFormPanel().setEnabled(!editable);
		getTablePanel().setEnabled(!editable);
		getMainPanel().setEnabled(!editable);
		getTable().setEnabled(!editable);
		getWsPathField().setEnabled(!editable);
		getNameSpaceField().setEnabled(!editable);
		getJavaPackageField().setEnabled(!editable);
		getWsNameField().setEnabled(!editable);
	}

	/**
	 * Static accessor that lets code in the same package reach the private table of a given panel.
	 */
	static JTable tableOf(WebServiceModelFrame a)
	{
		return a.getTable();
	}
	
	/**
	 * Static and shared by all instances. It is null until getTypeCombo first resolves the id
	 * class.
	 */
	static Class classCache;

	/**
	 * Its default is zero, so the schema loop in loadSchemaPairs runs until the techno iterator is
	 * exhausted.
	 */
	public static int zeroFlag;

	// Reverses the XOR mask applied to the string literals of this class
	private static void decodeco(char[] arguments)
	{
		// The mask cycles every five characters. For example, character 7 takes entry 7 % 5 = 2,
		// and the sixth character reuses entry 0. The array is changed in place.
		int lengthOfArray = arguments.length;

		for (int i = 0; i < lengthOfArray; i++)
		{
			arguments[i] ^= new int[]{0x4, 0x27, 0x60, 0xE, 0x17}[i
					% 5];
		}
	}

	/**
	 * Copies the argument into a char array, unmasks it with decodeco, and builds a new String.
	 * The argument must not be null, since toCharArray is called on it.
	 */
	private static String decode(String stringToDecode)
	{
		char[] chars = stringToDecode.toCharArray();
		decodeco(chars);
		return new String(chars);
	}
}
