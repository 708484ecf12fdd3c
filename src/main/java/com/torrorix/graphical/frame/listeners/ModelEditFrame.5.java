package com.torrorix.graphical.frame.listeners;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.SelectableButtonPanel;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.AutoSizeTable;
import com.torrorix.graphical.component.table.TrtChooserPanel;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringPair;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ModelEditFrame extends DwgObjectTableFrame 
{
	EditorFrameEventDispatcher  actionDispatcher = new EditorFrameEventDispatcher(this);

	private JPanel filterPanel = null;
	
	private ListComboBox2 filterSelector = null;

	private ListComboBox2 patternSelector = null;

	private ValueField minVersionField = null;

	private ValueField maxVersionField = null;

	private ValueField startField = null;

	private ValueField endField = null;

	private BoundTextArea descriptionArea = null;

	private JLabel blankLabel = null;

	private JPanel contentPanel2 = null;

	private BoundCheckBox modelChooser = null;

	private JButton clearButton = null;

	private JCheckBox schemaCheckBox = null;

	private JLabel contextLabel = null;

	private JLabel checkLabel = null;

	private JLabel hintLabel2 = null;

	private JRadioButton firstRadioButton = null;

	private JRadioButton appendRadioButton = null;

	private Vector contextObjects ;

	private boolean aliasEmpty = false;

	private Collection selectedItems = new Vector();

	protected SnpTechno currentTechno = null;

	private JPanel createPanel = null;

	private TrtChooserPanel fieldEditor = null;

	private TrtChooserPanel rightEditor = null;

	private boolean loaded = false;

	private JLabel columnTable = null;

	private LimitedTextField comboBox = null;

	private JPanel centerPanel4 = null;

	private TrtChooserPanel modelPanel = null;

	private BoundCheckBox commentField = null;

	private boolean canSave = false;

	private JPanel checkPanel = null;

	private boolean changedFlag = false;

	private boolean busy2 = false;

	protected SelectableButtonPanel contextSelector = null;

	private JRadioButton createRadio = null;

	private JRadioButton mergeRadio = null;

	private JPanel listPanel2 = null;

	private JList choiceList = null;

	private JScrollPane choiceScroll = null;

	private JPanel bottomPanel3 = null;

	private JPanel buttonPanel3 = null;

	private JPanel actionPanel = null;

	private JButton addButton = null;

	private JButton removeButton = null;

	private JButton editButton = null;

	private JButton deleteButton = null;

	private AutoSizeTable choiceTable = null;

	private JScrollPane tableScroll2 = null;

	private JButton browseButton3 = null;

	private JPanel detailPanel = null;

	private JTextField filterField = null;

	private JButton browseButton4 = null;

	private JLabel filterLabel = null;

	private ListComboBox2 filterText = null;

	private boolean filtering = false;

	private JPanel contentArea;

	// class whose name is given to the combo boxes as id property, loaded once
	static Class idPropertyClass;

	/**
	 * This method initializes patternSelector
	 * 
	 * @return com.torrorix.graphical.component.ListComboBox2
	 */
	protected ListComboBox2 getTechnoNameField()
	{
		if (patternSelector == null)
		{
			try
			{
				patternSelector = new ListComboBox2();
				patternSelector.setName(decode(""));
				Class idClass = idPropertyClass;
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
					idPropertyClass = idClass;
				}
				patternSelector.setIdProperty(idClass.getName());
				patternSelector.setEditable2(false);
				patternSelector.setLabel(decode(""));
				patternSelector.setLabelProperty(decode(""));
				patternSelector.setCaptionProperty(decode(""));
				patternSelector.setPreferredSize(new Dimension(169, 18));
				patternSelector.setMinimumSize(new Dimension(169, 18));
				patternSelector.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return patternSelector;
	}

	private JPanel getUserParamPanel()
	{
		if (contentArea == null)
		{
			contentArea = new JPanel();
			contentArea.setBorder(BorderFactory.createTitledBorder(SnpResEditFrame.getString(decode(""))));
			contentArea.add(getFirstUserParamCheckBox(), null);
			contentArea.add(getSecondUserParamCheckBox(), null);
			contentArea.add(getThirdUserParamCheckBox(), null);
			contentArea.add(getFourthUserParamCheckBox(), null);
			contentArea.add(getFifthUserParamCheckBox(), null);
			contentArea.add(getSixthUserParamCheckBox(), null);
		}
		return contentArea;
	}

	/**
	 * This method initializes filterSelector
	 * 
	 * @return com.torrorix.graphical.component.ListComboBox2
	 */
	protected ListComboBox2 getTechnoNameDisplay()
	{
		if (filterSelector == null)
		{
			try
			{
				filterSelector = new ListComboBox2();
				filterSelector.setName(decode(""));
				filterSelector.setNullItemShown(false);
				filterSelector.setLabelProperty(decode(""));
				filterSelector.setCaptionProperty(decode(""));
				filterSelector.setName2(SnpResEditFrame.getString(decode("")));
				filterSelector.setMinimumSize(new Dimension(169, 18));
				Class idClass = idPropertyClass;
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
					idPropertyClass = idClass;
				}
				filterSelector.setIdProperty(idClass.getName());
				filterSelector.setEditable2(false);
				filterSelector.setLabel(decode(""));
				filterSelector.setPreferredSize(new Dimension(169, 18));
				filterSelector.setRequired(true);
				filterSelector.setValue2(getObject());

			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return filterSelector;
	}

	/**
	 * This method initializes descriptionArea
	 * 
	 * @return com.torrorix.graphical.component.BoundTextArea
	 */
	private BoundTextArea getDescriptionArea()
	{
		if (descriptionArea == null)
		{
			try
			{
				descriptionArea = new BoundTextArea();
				descriptionArea.setName(decode(""));
				descriptionArea.setLineWrap(true);
				descriptionArea.setEditable2(false);
				descriptionArea.setWrapStyleWord(true);
				descriptionArea.setLabel(decode(""));
				descriptionArea.setName2(SnpResEditFrame.getString(decode("")));
				descriptionArea.setBounds(0, 0, 308, 119);
				descriptionArea.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return descriptionArea;
	}

	/**
	 * This method initializes minVersionField
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getMinVersionField()
	{
		if (minVersionField == null)
		{
			try
			{
				minVersionField = new ValueField();
				minVersionField.setName(decode(""));
				minVersionField.setEditable2(false);
				minVersionField.setMaximumSize(new Dimension(320, 18));
				minVersionField.setLabel(decode(""));
				minVersionField.setPreferredSize(new Dimension(320, 18));
				minVersionField.setMinimumSize(new Dimension(320, 18));
				minVersionField.setMaxLength(35);
				minVersionField.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return minVersionField;
	}

	/**
	 * This method initializes maxVersionField
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getMaxVersionField()
	{
		if (maxVersionField == null)
		{
			try
			{
				maxVersionField = new ValueField();
				maxVersionField.setName(decode(""));
				maxVersionField.setEditable2(false);
				maxVersionField.setMaximumSize(new Dimension(320, 18));
				maxVersionField.setLabel(decode(""));
				maxVersionField.setPreferredSize(new Dimension(320, 18));
				maxVersionField.setMinimumSize(new Dimension(320, 18));
				maxVersionField.setMaxLength(4);
				maxVersionField.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return maxVersionField;
	}

	/**
	 * This method initializes comboBox
	 * 
	 * @return com.torrorix.graphical.component.LimitedTextField
	 */
	protected LimitedTextField getCommentField()
	{
		if (comboBox == null)
		{
			try
			{
				comboBox = new LimitedTextField();
				comboBox.setName(decode(""));
				comboBox.setEditable2(false);
				comboBox.setMaximumSize(new Dimension(320, 18));
				comboBox.setLabel(decode(""));
				comboBox.setName2(SnpResEditFrame.getString(decode("")));
				comboBox.setPreferredSize(new Dimension(350, 18));
				comboBox.setAutoSelect(true);
				comboBox.setRequired(false);
				comboBox.setMinimumSize(new Dimension(320, 18));
				comboBox.setMaxLength(35);
				comboBox.setSelectable(true);
				comboBox.setHelpText(SnpResEditFrame.getString(decode("")));
				comboBox.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return comboBox;
	}

	/**
	 * This method initializes startField
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	protected ValueField getStartField()
	{
		if (startField == null)
		{
			try
			{
				startField = new ValueField();
				startField.setName(decode(""));
				startField.setEditable2(false);
				startField.setMaximumSize(new Dimension(320, 18));
				startField.setLabel(decode(""));
				startField.setPreferredSize(new Dimension(320, 18));
				startField.setMinimumSize(new Dimension(320, 18));
				startField.setMaxLength(35);
				startField.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return startField;
	}

	/**
	 * This method initializes endField
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	protected ValueField getEndField()
	{
		if (endField == null)
		{
			try
			{
				endField = new ValueField();
				endField.setName(decode(""));
				endField.setEditable2(false);
				endField.setMaximumSize(new Dimension(320, 18));
				endField.setLabel(decode(""));
				endField.setName2(SnpResEditFrame.getString(decode("")));
				endField.setPreferredSize(new Dimension(350, 18));
				endField.setRequired(true);
				endField.setMinimumSize(new Dimension(320, 18));
				endField.setMaxLength(35);
				endField.setValue2(getObject());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return endField;
	}

	private Vector loadTechnoList() throws Exception
	{
		boolean flag = AppConfig.controlFlag;
		contextObjects = new Vector();
		DwgObject modelObject = (SnpModel) getObject();
		SnpsUserParam paramItem = SnpsUserParamList.getInstance().getUserParam(decode(""));
		boolean dataFilter = false;
		if (paramItem != null && paramItem.getValue() != null)
			dataFilter = paramItem.getValue().equals("");
		
		Vector doTechno = new Vector();
		if (dataFilter)
		{
			doTechno =
				SnpTechno.getUsedTechnoLst(
					modelObject.getSecurityConnection(),
					modelObject.getSecurityConnection(),
					modelObject.getSecurityToken());
			if (flag)
				doTechno =
					GeneratedSnpTechno.getObjectLst(
						null,
						modelObject.getSecurityConnection(),
						modelObject.getSecurityConnection(),
						modelObject.getSecurityToken(),
						decode(""));
		}
		else
		{
			doTechno =
				GeneratedSnpTechno.getObjectLst(
					null,
					modelObject.getSecurityConnection(),
					modelObject.getSecurityConnection(),
					modelObject.getSecurityToken(),
					decode(""));
		}
		
		// with the control flag set, the size check never ends the loop
		int x = 0;
		while (true)
		{
			if (!flag && x >= doTechno.size())
				return contextObjects;
			contextObjects.addElement(
				new SnpsStringPair(((SnpTechno)doTechno.elementAt(x)).getTechnoName(),((SnpTechno)doTechno.elementAt(x)).getTechIntName()
			));
			x++;
		}
	}

	/**
	 * This method gets selectedTechnos
	 * 
	 * @return java.util.Collection
	 */
	public Collection getSelectedTechnos()
	{
		return selectedItems;
	}

	/**
	 * Returns the model of the first chooser panel
	 * 
	 * @return com.torrorix.graphical.component.table.UserExitEditor
	 */
	public UserExitEditor getFirstList() throws Exception
	{
		return getFirstListComponent().getTrtModel();
	}

	private TrtChooserPanel getFirstListComponent()
	{
		if (fieldEditor == null)
		{
			try
			{
				fieldEditor = new TrtChooserPanel();
				fieldEditor.setName(decode(""));
				fieldEditor.setComboTooltip(decode(""));
				fieldEditor.setComboTitle(decode(""));
				fieldEditor.setComboHint(decode(""));
				fieldEditor.setOwnerFrame(this);
				fieldEditor.setObject(getObject());
				fieldEditor.addListener(new ItemSelectionHandler(this, decode("")));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return fieldEditor;
	}

	/**
	 * Returns the model of the second chooser panel
	 * 
	 * @return com.torrorix.graphical.component.table.UserExitEditor
	 */
	public UserExitEditor getSecondList() throws Exception
	{
		return getSecondListComponent().getTrtModel();
	}

	private TrtChooserPanel getSecondListComponent()
	{
		if (rightEditor == null)
		{
			try
			{
				rightEditor = new TrtChooserPanel();
				rightEditor.setName(decode(""));
				rightEditor.setComboTooltip(decode(""));
				rightEditor.setComboTitle(decode(""));
				rightEditor.setComboHint(decode(""));
				rightEditor.setOwnerFrame(this);
				rightEditor.setObject(getObject());
				rightEditor.addListener(new ItemSelectionHandler(this, decode("")));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return rightEditor;
	}

	/**
	 * Returns the model of the third chooser panel
	 * 
	 * @return com.torrorix.graphical.component.table.UserExitEditor
	 */
	public UserExitEditor getThirdList() throws Exception
	{
		return getThirdListComponent().getTrtModel();
	}

	private TrtChooserPanel getThirdListComponent()
	{
		if (modelPanel == null)
		{
			try
			{
				modelPanel = new TrtChooserPanel();
				modelPanel.setName(decode(""));
				modelPanel.setComboTooltip(decode(""));
				modelPanel.setComboTitle(decode(""));
				modelPanel.setComboHint(decode(""));
				modelPanel.setOwnerFrame(this);
				modelPanel.setObject(getObject());
				modelPanel.addListener(new ItemSelectionHandler(this, decode("")));
				modelPanel.addListener(new ItemChangeConfirmListener(this));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return modelPanel;
	}

	public SnpModel getModel5()
	{
		return ((SnpModel) getObject());
	}

	private JPanel getMainPanel2()
	{
		return filterPanel;
	}

	private JRadioButton getFullRadio()
	{
		return firstRadioButton;
	}

	private JRadioButton getPartialRadio()
	{
		return appendRadioButton;
	}

	/**
	 * @return l'object UeOrig ou null si inexistant
	 */
	public SnpUeOrig getUeOrig()
	{
		try
		{
			return SnpUeOrig
				.getObjectByTableCol(
					decode(""),
					decode(""),
					decode(""),
					getModel5().getRepositoryConnection(),
					getModel5().getSecurityConnection(),
					getModel5().getSecurityToken());
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private void handleError(Throwable e)
	{
		reportError(e);
	}

	private void refreshState() throws SecurityAccessException, Exception
	{
		boolean flag = AppConfig.controlFlag;

		GeneratedSnpModel sel = (SnpModel) getObject();

		if (sel.getIMod().isIsNull())
		{
			getSecondaryRadio().doClick();

			getStartField().setText("");
		}
		if (sel.getRevAliasLtrim() == null || sel.getRevAliasLtrim().equals(""))
		{
			aliasEmpty = true;
			if (flag)
				aliasEmpty = false;
		}
		else
			aliasEmpty = false;

		if (isEnabled2() == false && getContextCheckBox().isSelected())
		{
			if (sel.getIMod().isIsNull())
			{
				getNextButton2().setEditable2(true);
				if (flag)
					getNextButton2().setEditable2(false);
			}
			else
				getNextButton2().setEditable2(false);

			getPreviousButton().setEditable2(false);
			getOptionCheckBox().setEnabled(true);
			if (getOptionCheckBox().isSelected())
			{
				getIconButton().setEnabled(true);

				getBrowseButton().setEnabled(true);

				refreshTable2();
				if (!flag)
					return;
			}
			getIconButton().setEnabled(false);

			getBrowseButton().setEnabled(false);

			refreshTable2();

			getTable().getSortedModel().setEditable(false);
			if (!flag)
				return;
		}
		getNextButton2().setEditable2(true);
		getPreviousButton().setEditable2(true);
		getOptionCheckBox().setEnabled(false);
		getIconButton().setEnabled(false);
		getBrowseButton().setEnabled(false);

		refreshTable2();
		getTable().getSortedModel().setEditable(false);
	}

	private void addListeners6() throws Exception
	{
		if (isUpdating())
		{
			return;
		}
		addPropertyChangeListener(actionDispatcher);

		getTechnoNameField().addActionListener(actionDispatcher);
		getFirstUserParamCheckBox().addActionListener(actionDispatcher);
		getFifthUserParamCheckBox().addActionListener(actionDispatcher);
		getThirdUserParamCheckBox().addActionListener(actionDispatcher);
		getSecondUserParamCheckBox().addActionListener(actionDispatcher);
		getFourthUserParamCheckBox().addActionListener(actionDispatcher);
		getSixthUserParamCheckBox().addActionListener(actionDispatcher);
		getActionButton().addActionListener(actionDispatcher);
		getSecondaryRadio().addActionListener(actionDispatcher);
		getPrimaryRadio().addActionListener(actionDispatcher);
		getStartField().addFocusListener(actionDispatcher);
		getContextCheckBox().addActionListener(actionDispatcher);
		getNextButton2().addActionListener(actionDispatcher);
		getPreviousButton().addActionListener(actionDispatcher);
		getOptionCheckBox().addActionListener(actionDispatcher);
		getIconButton().addActionListener(actionDispatcher);
		getBrowseButton().addActionListener(actionDispatcher);
		getStartField().addKeyListener(actionDispatcher);
		getTechnoCombo().addItemListener(actionDispatcher);
		getTechnoNameDisplay().addItemListener(actionDispatcher);
		getLschemaCombo().addItemListener(actionDispatcher);
		getContentPanel7().addComponentListener(actionDispatcher);
		getEndField().addKeyListener(actionDispatcher);
		getCommentField().addKeyListener(actionDispatcher);
		getCommentField().addFocusListener(actionDispatcher);

		refreshOptionState();
		refreshStatusGuarded();
		refreshDetails();
		refreshFields();
		addContextPanel();
		addDefaultPanel();
		refreshControlsGuarded();
	}
}
