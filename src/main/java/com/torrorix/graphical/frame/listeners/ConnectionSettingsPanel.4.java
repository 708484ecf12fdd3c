package com.torrorix.graphical.frame.listeners;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.contextlist.TableWsNamePanel;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;

public class ConnectionSettingsPanel extends DwgObjectTableFrame implements ActionListener, KeyListener, MouseListener
{
	private DwgConnectConnection connection = null;

	ReverseHelper helper = new ReverseHelper(this);
	private ValueField nameEditor = null;
	private ValueField fileNameField = null;
	private ValueField nameField2 = null;
	private ValueField scaleEditor = null;
	private ValueField valueField = null;
	private ValueField tablePanel = null;
	private ValueField descEditor = null;
	private JScrollPane ivjDescriptionScrollPane = null;
	private BoundTextArea descriptionArea = null;
	private JLabel fileNameLabel = null;
	private JLabel lblSchema = null;
	private JLabel fieldSepLabel = null;
	private JLabel lblDesc = null;
	private JLabel headerLabel = null;
	private JLabel dateFormatLabel = null;
	private JLabel decimalLabel = null;
	private JLabel encodingLabel = null;
	private JLabel ivjJLabel1 = null;
	private JLabel commentLabel = null;
	private JRadioButton ivjRadio1 = null;
	private JRadioButton radioTwo = null;
	private JRadioButton radioThree = null;
	private JRadioButton radioFour = null;
	private JRadioButton radioFive = null;
	private ValueField aliasField = null;
	private ValueField nameField3 = null;
	private ButtonGroup modeGroup = null;
	private JRadioButton radioSix = null;
	private LimitedTextField fileEditor = null;
	private LimitedTextField delimEditor = null;
	private String fileFormat2 = null;
	private JButton sixthButton = null;
	private String defaultFileSep = null;
	private static final String[] refreshErrorMessage = { SnpResEditFrame.getText(decodeString45("")),
			SnpResEditFrame.getText(decodeString45("")) };
	private boolean autoDetect = false;
	private static final String constString88 = SnpResEditFrame.getText(decodeString45(""));
	private static final String constString89 = SnpResEditFrame.getText(decodeString45(""));
	private JButton browseButton2 = null;
	private boolean aliasEdited = false;
	private JPanel bottomPanel2 = null;
	private EditorTable columnList = null;
	private boolean flagFour = false;

	private ListComboBox2 pathField = null;

	private JTextPane infoPane = null;
	private TableWsNamePanel ivjcomLangage;

	LimitedTextField getFileSepRowText()
	{
		if (fileEditor == null)
		{
			try
			{
				fileEditor = new LimitedTextField();
				fileEditor.setName(decodeString45(""));
				fileEditor.setReadOnly(true);
				fileEditor.setAutoSelect(false);
				fileEditor.setPreferredSize(new Dimension(50, 18));
				fileEditor.setTrimText(false);
				fileEditor.setMinimumSize(new Dimension(50, 18));
				fileEditor.setMaxLength(4);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return fileEditor;
	}

	LimitedTextField getFileSepFieldText()
	{
		if (delimEditor == null)
		{
			try
			{
				delimEditor = new LimitedTextField();
				delimEditor.setName(decodeString45(""));
				delimEditor.setValidChars(decodeString45(""));
				delimEditor.setReadOnly(true);
				delimEditor.setAutoSelect(false);
				delimEditor.setPreferredSize(new Dimension(50, 18));
				delimEditor.setTrimText(false);
				delimEditor.setMinimumSize(new Dimension(50, 18));
				delimEditor.setMaxLength(4);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return delimEditor;
	}

	private com.torrorix.graphical.component.BoundTextArea getDescription1()
	{
		if (descriptionArea == null)
		{
			try
			{
				descriptionArea = new com.torrorix.graphical.component.BoundTextArea();
				descriptionArea.setName(decodeString45(""));
				descriptionArea.setLineWrap(true);
				descriptionArea.setReadOnly(false);
				descriptionArea.setWrapStyleWord(true);
				descriptionArea.setColumnName(decodeString45(""));
				descriptionArea.setLabelText(SnpResEditFrame.getText(decodeString45("")));
				descriptionArea.setBounds(0, 0, 333, 119);
				descriptionArea.setDwgObject(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return descriptionArea;
	}

	ValueField getSepFieldValueField()
	{
		if (nameEditor == null)
		{
			try
			{
				nameEditor = new ValueField();
				nameEditor.setName(decodeString45(""));
				nameEditor.setReadOnly(false);
				nameEditor.setColumnName(decodeString45(""));
				nameEditor.setLabelText(SnpResEditFrame.getText(decodeString45("")));
				nameEditor.setPreferredSize(new Dimension(46, 18));
				nameEditor.setMandatory(true);
				nameEditor.setMinimumSize(new Dimension(46, 18));
				nameEditor.setMaxLength(128);
				nameEditor.setDwgObject(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return nameEditor;
	}

	private com.torrorix.graphical.component.ValueField getSmallWidthField()
	{
		if (scaleEditor == null)
		{
			try
			{
				scaleEditor = new com.torrorix.graphical.component.ValueField();
				scaleEditor.setName(decodeString45(""));
				scaleEditor.setReadOnly(false);
				scaleEditor.setColumnName(decodeString45(""));
				scaleEditor.setPreferredSize(new Dimension(22, 18));
				scaleEditor.setMinimumSize(new Dimension(22, 18));
				scaleEditor.setMaxLength(1);
				scaleEditor.setDwgObject(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return scaleEditor;
	}

	private com.torrorix.graphical.component.ValueField getFileSepLengthField()
	{
		if (valueField == null)
		{
			try
			{
				valueField = new com.torrorix.graphical.component.ValueField();
				valueField.setName(decodeString45(""));
				valueField.setReadOnly(false);
				valueField.setColumnName(decodeString45(""));
				valueField.setPreferredSize(new Dimension(65, 18));
				valueField.setMinimumSize(new Dimension(65, 18));
				valueField.setMaxLength(10);
				valueField.setDwgObject(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return valueField;
	}

	private com.torrorix.graphical.component.ValueField getSecondarySepField()
	{
		if (tablePanel == null)
		{
			try
			{
				tablePanel = new com.torrorix.graphical.component.ValueField();
				tablePanel.setName(decodeString45(""));
				tablePanel.setReadOnly(false);
				tablePanel.setColumnName(decodeString45(""));
				tablePanel.setPreferredSize(new Dimension(22, 18));
				tablePanel.setMinimumSize(new Dimension(22, 18));
				tablePanel.setMaxLength(2);
				tablePanel.setDwgObject(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return tablePanel;
	}

	ValueField getFileNameField()
	{
		if (fileNameField == null)
		{
			try
			{
				fileNameField = new ValueField();
				fileNameField.setName(decodeString45(""));
				fileNameField.setReadOnly(false);
				fileNameField.setColumnName(decodeString45(""));
				fileNameField.setLabelText(SnpResEditFrame.getText(decodeString45("")));
				fileNameField.setPreferredSize(new Dimension(914, 18));
				fileNameField.setMandatory(true);
				fileNameField.setMinimumSize(new Dimension(200, 18));
				fileNameField.setMaxLength(100);
				fileNameField.setDwgObject(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return fileNameField;
	}

	com.torrorix.graphical.component.ValueField getPathField()
	{
		if (descEditor == null)
		{
			try
			{
				descEditor = new ValueField();
				descEditor.setName(decodeString45(""));
				descEditor.setReadOnly(false);
				descEditor.setColumnName(decodeString45(""));
				descEditor.setLabelText(SnpResEditFrame.getText(decodeString45("")));
				descEditor.setPreferredSize(new Dimension(4, 18));
				descEditor.setMandatory(true);
				descEditor.setMinimumSize(new Dimension(320, 18));
				descEditor.setDwgObject(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return descEditor;
	}

	ValueField getRowSepField()
	{
		if (aliasField == null)
		{
			try
			{
				aliasField = new ValueField();
				aliasField.setName(decodeString45(""));
				aliasField.setLabelText(SnpResEditFrame.getText(decodeString45("")));
				aliasField.setReadOnly(false);
				aliasField.setColumnName(decodeString45(""));
				aliasField.setPreferredSize(new Dimension(60, 18));
				aliasField.setMinimumSize(new Dimension(60, 18));
				aliasField.setMaxLength(8);
				aliasField.setDwgObject(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return aliasField;
	}

	ValueField getRowSepAltField()
	{
		if (nameField3 == null)
		{
			try
			{
				nameField3 = new ValueField();
				nameField3.setName(decodeString45(""));
				nameField3.setReadOnly(false);
				nameField3.setColumnName(decodeString45(""));
				nameField3.setPreferredSize(new Dimension(60, 18));
				nameField3.setMinimumSize(new Dimension(60, 18));
				nameField3.setMaxLength(8);
				nameField3.setDwgObject(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return nameField3;
	}

	private com.torrorix.graphical.component.ValueField getNameField2()
	{
		if (nameField2 == null)
		{
			try
			{
				nameField2 = new com.torrorix.graphical.component.ValueField();
				nameField2.setName(decodeString45(""));
				nameField2.setReadOnly(true);
				nameField2.setColumnName(decodeString45(""));
				nameField2.setPreferredSize(new Dimension(120, 18));
				nameField2.setMinimumSize(new Dimension(120, 18));
				nameField2.setMaxLength(10);
				nameField2.setDwgObject(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return nameField2;
	}

	private EditorTable getPreviewTable()
	{
		if (columnList == null)
		{
			try
			{
				columnList = new EditorTable();
				columnList.setName(decodeString45(""));
				getBottomScrollPane().setColumnHeaderView(columnList.getTableHeader());
				getBottomScrollPane().getViewport().setBackingStoreEnabled(true);
				columnList.setBounds(0, 0, 200, 200);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return columnList;
	}

	// Column headers of the preview table
	private Vector buildColumnVector()
	{
		Vector v = new Vector();
		for (int i = 0; i < refreshErrorMessage.length; i++)
		{
			v.addElement(refreshErrorMessage[i]);
		}
		return v;
	}

	private void handleError9(Throwable th)
	{
		reportError(th);
	}

	private void loadFileSepSettings() throws Exception
	{
		// Init radios (fileSeparator settings)
		applyFileSepSettings();
	}

	// Selects the row and field separator options from the separators stored on the table
	private void applyFileSepSettings() throws Exception
	{
		GeneratedSnpTable table = (SnpTable) getObject();
		if (table.getFileSepRow() != null && !table.getFileSepRow().equals(""))
		{
			if (table.getFileSepRow().equals(decodeString45("")))
			{
				getRadioOne().setSelected(true);
				getFileSepRowText().setText("");
				getFileSepRowText().setReadOnly(true);
			}
			else if (table.getFileSepRow().equals(decodeString45("")))
			{
				getRadioSix().setSelected(true);
				getFileSepRowText().setText("");
				getFileSepRowText().setReadOnly(true);
			}
			else
			{
				getRadioTwo().setSelected(true);
				getFileSepRowText().setReadOnly(isReadOnly());
				getFileSepRowText().setText(SnpsStringTools.replaceNVL(SnpsStringTools.hexStrToStr(table.getFileSepRow())));
			}
		}
		else
		{
			getRadioTwo().setSelected(true);
			getRadioSeven().setSelected(true);
			getFileSepRowText().setText("");
			getFileSepRowText().setReadOnly(true);
		}
		if (table.getFileSepField() != null && !table.getFileSepField().equals(""))
		{
			if (table.getFileSepField().equals(decodeString45("")))
			{
				getRadioFive().setSelected(true);
				getFileSepFieldText().setText("");
				getFileSepFieldText().setReadOnly(true);
			}
			else if (table.getFileSepField().equals(decodeString45("")))
			{
				getRadioFour().setSelected(true);
				getFileSepFieldText().setText("");
				getFileSepFieldText().setReadOnly(true);
			}
			else
			{
				getRadioThree().setSelected(true);
				getFileSepFieldText().setReadOnly(isReadOnly());
				getFileSepFieldText().setText(SnpsStringTools.replaceNVL(SnpsStringTools.hexStrToStr(table.getFileSepField())));
			}

		}
		else
		{
			getRadioEight().setSelected(true);
			getFileSepFieldText().setText("");
			getFileSepFieldText().setReadOnly(true);
		}
		if (table.getITable().isIsNull())
		{
			getFileSepLengthField().setText("");
		}

	}

	// Fills the preview table with the rows read for the table's local object
	private void loadTableData() throws Exception
	{
		SnpsQuery query = new SnpsQuery();
		try
		{
			SnpTable table = (SnpTable) getObject();
			SnpLschema.resetCache();
			GeneratedSnpContext context = ((DefaultDwgSecurityManager) table.getSecurityToken()).getCurrentContext();
			GeneratedSnpModel model = (SnpModel) table.getLinkTableModel().getInstance();
			SnpConnect connectConnection = SnpConnect.getSnpConnect(model.getLschemaName(), context.getContextCode(), table.getRepositoryConnection(),
					table.getSecurityConnection(), table.getSecurityToken());
			connection = new DwgConnectConnection(connectConnection, null);
			connection.getConnectConnection().connect();
			String schemaName = SnpLschema.getLocalWorkObjectNameDefaultPSchema(model.getLschemaName(), decodeString45(""),
					((DefaultDwgSecurityManager) table.getSecurityToken()).getCurrentContext().getContextCode(),
					table.getSecurityConnection(), table.getSecurityToken());
			query.setDbConnection(connection.getConnectConnection());
			query.setSqlTxt(
					new StringBuffer(decodeString45("")).append(schemaName).append(decodeString45("")).toString());
			query.addParam(SnpLschema.getLocalObjectName(model.getLschemaName(), table.getResName(),
					context.getContextCode(), table.getSecurityConnection(), table.getSecurityToken()), Types.VARCHAR,
					decodeString45(""));
			ResultSet rs = query.executeQuery();
			Vector rowsV = new Vector();
			while (rs.next())
			{
				// Obtenir les valeurs pour chaque RS
				String name = SnpsStringTools.replaceNVL(rs.getString(decodeString45("")));
				String value = SnpsStringTools.replaceNVL(rs.getString(decodeString45("")));
				Vector rowV = new Vector();
				rowV.add(name);
				rowV.add(value);
				rowsV.add(rowV);
			}
			rs = null;
			DynamicTableModel ivjclSubTable = new DynamicTableModel(rowsV, buildColumnVector());
			getPreviewTable().setModel(ivjclSubTable);
			getPreviewTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			getPreviewTable().setRequiredFlag(isReadOnly());
		}
		finally
		{
			query.close();
			if (connection != null)
			{
				connection.getConnectConnection().disconnect();
			}
		}
	}

	private void registerListeners6() throws Exception
	{
		if (isUpdating()) { return; }

		addPropertyChangeListener(helper);

		getRowSepAltField().addKeyListener(helper);
		getRowSepField().addKeyListener(helper);
		getRadioOne().addActionListener(helper);
		getRadioSix().addActionListener(helper);
		getRadioTwo().addActionListener(helper);
		getRadioFive().addActionListener(helper);
		getRadioFour().addActionListener(helper);
		getRadioThree().addActionListener(helper);
		getFileSepRowText().addKeyListener(helper);
		getFileSepFieldText().addKeyListener(helper);
		getSelectAllButton().addActionListener(helper);
		getApplyButton2().addActionListener(helper);
		getEditButton().addActionListener(helper);
		getUpButton().addActionListener(helper);
		getRemoveButton().addActionListener(helper);
		getDownButton().addActionListener(helper);

		getSelectNoneButton().addActionListener(helper);
		getFileNameField().addKeyListener(helper);
		getPathField().addKeyListener(helper);
		getSepFieldValueField().addKeyListener(helper);
		getRefreshButton().addActionListener(helper);
		getBottomTab().addComponentListener(helper);
		getCheckButton().addActionListener(helper);
		initPanelH();
		refreshTablesGuarded();
		initPanelI();
		refreshFieldsGuarded();
		initPanelJ();
		initPanelK();
		initPanelL();
		initPanelM();
		initPanelN();
		initPanelE();
		initPanelF();
		initPanelG();
		refreshColumnsGuarded();
	}

	private void initialize6()
	{
		try
		{
			setName(decodeString45(""));
			setSize(490, 400);
			registerListeners6();
		}
		catch (Throwable ivjExc)
		{
			handleError9(ivjExc);
		}
		try
		{
			SnpTable snpTable = getTable();
			if (snpTable.getCurrentState() == 0)
			{
				snpTable.setIndFilePosAuto("");
			}
			SnpModel snpModel2 = (SnpModel) snpTable.getLinkTableModel().getInstance();
			SnpTechno sTech = SnpTechno.getSnpTechnoByTechIntName(snpModel2.getTechIntName(),
					snpModel2.getSecurityConnection(), snpModel2.getSecurityConnection(), snpModel2.getSecurityToken());
			autoDetect = SnpsStringTools.replaceNVL(sTech.getIndFileParam()).equals("");
			createComponentPicker().setItems(SnpTable.stringPairs);
			refreshTableModel();
			loadContent();
			loadFileSepSettings();
			fileFormat2 = snpTable.getTableAlias();
			getGridTable().addMouseListener(this);
			if (getBottomTab().isVisible())
			{
				refreshOnShow(null);
			}
			updateStatusText();
			refreshHelper();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleError9(ivjExc);
		}
	}

	// Inserts the table under a new id
	protected void throwNotSupported() throws Exception
	{
		SnpTable snpTable2 = (SnpTable) getObject();
		snpTable2.setITable(snpTable2.getNextId());
		if (snpTable2.getIndShow() == null || snpTable2.getIndShow().equals(""))
		{
			snpTable2.setIndShow("");
		}
		snpTable2.setIndChange("");
		snpTable2.insert();
	}

	public void onAction2(ActionEvent event)
	{
	}
}
