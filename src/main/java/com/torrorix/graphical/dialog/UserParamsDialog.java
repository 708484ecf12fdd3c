package com.torrorix.graphical.dialog;

import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.graphical.userparam.SnpsUserParamsCellEditor;
import com.torrorix.graphical.userparam.SnpsUserParamsTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

public class UserParamsDialog extends JDialog {

	private static ResourceBundle bundle;

	/**
	 * This is the default constructor
	 */
	public UserParamsDialog() throws IOException {
		super();
		initialize();
	}

	/**
	 * Creates the dialog with the given owner frame
	 */
	public UserParamsDialog(Frame owner) {
		super(owner);                   
		initialize();
	}

	/**
	 * Cancels the cell editing and, if changes were made, reloads the
	 * parameter list from XML.
	 * @see called from onCancelClicked
	 */
	public void onCancel(java.awt.event.ActionEvent actionEvent) {
		javax.swing.JTable table = getTable();
		Class pc = userParamClass;
		if(pc == null) {
			String className = decrypt("");
			try {
				pc = Class.forName(className);
			} catch(ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			userParamClass = pc;
		}
		javax.swing.table.TableCellEditor cellEditor = table.getDefaultEditor(pc);
		cellEditor.cancelCellEditing();
		try {
			if(isConfirmed()) {
				SnpsUserParamList.fromXml();
			}
		} catch(Exception e) {
			new ErrorMessageDialog(this, 0, bundle.getString(decrypt("")), e);
		} finally {
			dispose();
		}
	}

	/**
	 * Stores the changes done in the dialog and saves the new configuration
	 * as XML. Also stops the cellEditing in case it was active
	 * as to store any changes done in the cell
	 * @see called from onSaveClicked
	 */
	public void onSave(java.awt.event.ActionEvent actionEvent) {
		javax.swing.JTable table = getTable();
		Class pc = userParamClass;
		if(pc == null) {
			String className = decrypt("");
			try {
				pc = Class.forName(className);
			} catch(ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			userParamClass = pc;
		}
		javax.swing.table.TableCellEditor cellEditor = table.getDefaultEditor(pc);
		cellEditor.stopCellEditing();
		try {
			if(this.isConfirmed()) {
				this.paramList.toXml();
			}
		} catch(IOException e) {
			new ErrorMessageDialog(this, 0, bundle.getString(decrypt("")), e);
		} finally {
			dispose();
		}
	}

	/**
	 * Wrapper for onSave that logs any error.
	 */
	private void onSaveClicked(ActionEvent event) {
		try {
			onSave(event);
		} catch(Throwable error) {
			logError(error);
		}
	}

	/**
	 * Wrapper for onCancel that logs any error.
	 */
	private void onCancelClicked(ActionEvent event) {
		try {
			onCancel(event);
		} catch(Throwable error) {
			logError(error);
		}
	}

	/**
	 * The event fired by the model
	 * @param event
	 * @see called from listener by the model through the addTableModelListener
	 */
	private void onTableChanged(TableModelEvent event) {
		try {
			setConfirmed(true);
		} catch(Throwable error) {
			logError(error);
		}
	}

	/**
	 * Rebuilds the columns of the table from the model
	 * @see called from setTableModel
	 */
	private void resetColumns() {
		try {
			if(!updatingModel) {
				updatingModel = true;
				if(getTableModel() != null) {
					getTable().setModel(getTableModel());
				}
				getTable().createDefaultColumnsFromModel();
				updatingModel = false;
			}
		} catch(Throwable error) {
			updatingModel = false;
			logError(error);
		}
	}

	/**
	 * Takes the current model of the table as the background model.
	 * @see called from bindListeners and the listener
	 */
	private void updateModel() {
		try {
			if(!updatingModel) {
				updatingModel = true;
				setTableModel(getTable().getModel());
				updatingModel = false;
			}
		} catch(Throwable error) {
			updatingModel = false;
			logError(error);
		}
	}

	/**
	 * Method getCancelButton.
	 * @return javax.swing.JButton
	 * @see called from getButtonPanel/bindListeners
	 */
	private JButton getCancelButton() {
		if(cancelButton == null) {
			try {
				cancelButton = new JButton();
				cancelButton.setName(decrypt(""));
				cancelButton.setText(bundle.getString(decrypt("")));
				cancelButton.setMaximumSize(new java.awt.Dimension((int)79, (int)25));
				cancelButton.setPreferredSize(new java.awt.Dimension((int)79, (int)25));
				cancelButton.setMinimumSize(new java.awt.Dimension((int)79, (int)25));
			} catch(java.lang.Throwable error) {
				logError(error);
			}
		}   
		return cancelButton;
	}

	/**
	 * Method getOkButton.
	 * @return javax.swing.JButton
	 * @see called from getButtonPanel/bindListeners
	 */
	private JButton getOkButton() {
		if(okButton == null) {
			try {
				okButton = new JButton();
				okButton.setName(decrypt(""));
				okButton.setText(bundle.getString(decrypt("")));
				okButton.setMaximumSize(new java.awt.Dimension((int)79, (int)25));
				okButton.setPreferredSize(new java.awt.Dimension((int)79, (int)25));
				okButton.setMinimumSize(new java.awt.Dimension((int)79, (int)25));
			} catch(java.lang.Throwable error) {
				logError(error);
			}
		}
		return okButton;
	}

	/**
	 * Method getContentPanel.
	 * @return javax.swing.JPanel
	 * @see called from initialize
	 */
	private JPanel getContentPanel() {
		if(contentPanel == null) {
			try {
				contentPanel = new JPanel();
				contentPanel.setName(decrypt(""));
				contentPanel.setLayout(new BorderLayout());
				getContentPanel().add(getButtonPanel(), decrypt(""));
				getContentPanel().add(getTablePanel(), decrypt(""));
			} catch(java.lang.Throwable error) {
				logError(error);
			}
		}
		return contentPanel;
	}

	/**
	 * Method getButtonPanel.
	 * @return javax.swing.JPanel
	 * @see called from getContentPanel
	 */
	private JPanel getButtonPanel() {
		if(buttonPanel == null) {
			try {
				buttonPanel = new JPanel();
				buttonPanel.setName(decrypt(""));
				buttonPanel.setLayout(createButtonLayout());
				getButtonPanel().setBorder(BorderFactory.createEmptyBorder((int)0, (int)0, (int)0, (int)8));
				getButtonPanel().add(getOkButton(), getOkButton().getName());
				getButtonPanel().add(getCancelButton(), getCancelButton().getName());
			} catch(java.lang.Throwable error) {
				logError(error);
			}
		}
		return buttonPanel;
	}

	/**
	 * Method createButtonLayout.
	 * @return java.awt.FlowLayout
	 * @see called from getButtonPanel
	 */
	private FlowLayout createButtonLayout() {
		FlowLayout flowLayout = null;
		try {
			flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.RIGHT);
			flowLayout.setVgap(4);
			flowLayout.setHgap(2);
		} catch(java.lang.Throwable error) {
			logError(error);
		}
		return flowLayout;
	}

	/**
	 * Method getTablePanel.
	 * @return javax.swing.JPanel
	 * @see called from getContentPanel
	 */
	private JPanel getTablePanel() {
		if(tablePanel == null) {
			try {
				tablePanel = new JPanel();
				tablePanel.setName(decrypt(""));
				tablePanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.gridx = 1;
				constraints.gridy = 1;
				constraints.fill = GridBagConstraints.BOTH;
				constraints.weightx = 1;
				constraints.weighty = 1;
				constraints.insets = new Insets(8, 12, 0, 12);
				getTablePanel().add(getTableScrollPane(), constraints);
			} catch(java.lang.Throwable error) {
				logError(error);
			}
		}
		return tablePanel;
	}

	/**
	 * Method getTableScrollPane.
	 * @return javax.swing.JScrollPane
	 * @see called from getTablePanel
	 */
	private JScrollPane getTableScrollPane() {
		if(tableScrollPane == null) {
			try {
				tableScrollPane = new JScrollPane();
				tableScrollPane.setName(decrypt(""));
				tableScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				getTableScrollPane().setViewportView(getTable());
			} catch(java.lang.Throwable error) {
				logError(error);
			}
		}
		return tableScrollPane;
	}

	/**
	 * Method getTableModel.
	 * @return TableModel
	 * @see called from resetColumns
	 */
	private TableModel getTableModel() {
		return tableModel;
	}

	/**
	 * Method getTable.
	 * @return javax.swing.JTable
	 * @see called from getTableScrollPane/initialize
	 */
	private JTable getTable() {
		if(paramsTable == null) {
			try {
				paramsTable = new JTable();
				paramsTable.setName(decrypt(""));
				getTableScrollPane().setColumnHeaderView(paramsTable.getTableHeader());
				getTableScrollPane().getViewport().setBackingStoreEnabled(true);
			} catch(java.lang.Throwable error) {
				logError(error);
			}
		}
		return paramsTable;
	}

	/*
	* Method logError.
	* @param error
	*/
	private void logError(java.lang.Throwable error) {
		System.out.println(decrypt(""));
		error.printStackTrace(System.out);
	}

	/*
	* Method bindListeners.
	* @throws Exception
	* @see called from initialize
	*/
	private void bindListeners() throws Exception {
		getOkButton().addActionListener(listener);
		getTable().addPropertyChangeListener(listener);
		getCancelButton().addActionListener(listener);
		updateModel();
	}
	/*
	* Method initialize.
	* @see called from constructor
	*/
	private void initialize() {
		try {
			this.paramList = SnpsUserParamList.getInstance();
			getTable().setModel(new SnpsUserParamsTableModel());
			javax.swing.JTable table = getTable();
			Class pc = userParamClass;
			if(pc == null) {
				String className = decrypt("");
				try {
					pc = Class.forName(className);
				} catch(ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				userParamClass = pc;
			}
			table.setDefaultEditor(pc, new SnpsUserParamsCellEditor());
			getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			java.util.Enumeration enumeration = getTable().getColumnModel().getColumns();
			while(enumeration.hasMoreElements()) {
				javax.swing.table.TableColumn column = (javax.swing.table.TableColumn) enumeration.nextElement();
				switch(column.getModelIndex()) {
					case 0 :
						column.setPreferredWidth(250);
						break;
					case 1 :
						column.setPreferredWidth(100);
						break;
					case 2 :
						column.setPreferredWidth(900);
						break;
				}
			}
			setName(decrypt(""));
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);                   
			setSize(638, 265);
			setModal(true);                    
			setTitle(bundle.getString(decrypt("")));
			setContentPane(getContentPanel());
			bindListeners();
		} catch(java.lang.Throwable error) {
			logError(error);
		}
		java.awt.Toolkit toolkit = getToolkit();
		java.awt.Dimension dimension = toolkit.getScreenSize();
		Double width = new java.lang.Double(dimension.getWidth());
		int arg1 = width.intValue() / 2;
		Double height = new java.lang.Double(dimension.getHeight());
		int arg2 = height.intValue() / 2;
		setLocation(arg1 - (getWidth() / 2), arg2 - (getHeight() / 2));
		setVisible(true);
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public static void main(String[] args) {
		try {
			UserParamsDialog dialog = new UserParamsDialog();
			dialog.setModal(true);
			dialog.addWindowListener(new ExitOnCloseListener());
			dialog.show();
			java.awt.Insets insets = dialog.getInsets();
			dialog.setSize(dialog.getWidth() + insets.left + insets.right, dialog.getHeight() + insets.top + insets.bottom);
			dialog.setVisible(true);
		} catch(java.lang.Throwable error) {
			System.err.println(decrypt(""));
			error.printStackTrace(System.out);
		}
	}

	/**
	 * Method setTableModel.
	 * @param model
	 * @see called from updateModel
	 */
	private void setTableModel(TableModel model) {
		if(tableModel != model) {
			try {
				if(tableModel != null) {
					tableModel.removeTableModelListener(listener);
				}
				tableModel = model;
				if(tableModel != null) {
					tableModel.addTableModelListener(listener);
				}
				resetColumns();
			} catch(Throwable error) {
				logError(error);
			}
		}
	}

	/**
	 * Sets the confirmed.
	 * @param confirmed The confirmed to set
	 * @see called from onTableChanged
	 */
	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	/**
	 * Cached class used to look up the table's default cell editor.
	 */
	static Class userParamClass;

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decrypt(String encoded) {
		char[] charArray = encoded.toCharArray();
		int bytes = charArray.length;
		for(int i = 0; i < bytes; i++) {
			int key;
			switch(i % 5) {
				case 0 : key = 75; break;
				case 1 : key = 73; break;
				case 2 : key = 25; break;
				case 3 : key = 101; break;
				default : key = 58; break;
			}
			charArray[i] = (char) (charArray[i] ^ key);
		}
		return new String(charArray);
	}

	static {
		String n = decrypt("");
		bundle = ResourceBundle.getBundle(n);
	}

	private JPanel contentPanel = null;
	private JScrollPane tableScrollPane = null;
	private JTable paramsTable = null;
	private SnpsUserParamList paramList = null;
	private JButton cancelButton = null;
	private JButton okButton = null;
	/**
	 * Whether the table model has been changed
	 * @see called from setConfirmed/isConfirmed/onSave/onCancel
	 */
	private boolean confirmed = false;
	/**
	 * To capture button clicks, table property changes and model changes
	 */
	OcEventRouter listener = new OcEventRouter(this);
	/**
	 * Guards against re-entrant model updates
	 */
	private boolean updatingModel = false;
	/**
	 * The background model of the table
	 * @see called from getTableModel/setTableModel
	 */
	private TableModel tableModel = null;
	private JPanel buttonPanel = null;
	private FlowLayout buttonLayout = null;
	private JPanel tablePanel = null;

	static JButton accessOkButton(UserParamsDialog dialog) {
		return dialog.getOkButton();
	}

	static void dispatchOk(UserParamsDialog dialog, ActionEvent event) {
		dialog.onSaveClicked(event);
	}

	static JButton accessCancelButton(UserParamsDialog dialog) {
		return dialog.getCancelButton();
	}

	static void dispatchCancel(UserParamsDialog dialog, ActionEvent event) {
		dialog.onCancelClicked(event);
	}

	static JTable accessTable(UserParamsDialog dialog) {
		return dialog.getTable();
	}

	static void dispatchUpdateModel(UserParamsDialog dialog) {
		dialog.updateModel();
	}

	static TableModel accessTableModel(UserParamsDialog dialog) {
		return dialog.getTableModel();
	}

	static void dispatchTableChanged(UserParamsDialog dialog, TableModelEvent event) {
		dialog.onTableChanged(event);
	}
}
