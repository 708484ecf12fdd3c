package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.graphical.contextlist.WebServiceModelFrame;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectSubModel;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ModelEditFrame extends com.torrorix.graphical.frame.ObjectEditFrame {
	private JPanel contentPanel7 = null;

	private com.torrorix.graphical.component.BoundCheckBox nameField = null;

	private JCheckBox schemaCheckBox = null;

	private JLabel checkLabel = null;

	private JLabel hintLabel2 = null;

	private JLabel descriptionLabel = null;

	private com.torrorix.graphical.component.DynamicTableModel tableModel = null;

	protected SnpTechno currentTechno = null;

	private JPanel createPanel = null;

	private JPanel centerPanel6 = null;

	private JPanel buttonPanel4 = null;

	private boolean loaded = false;

	private JLabel columnTable = null;

	private com.torrorix.graphical.component.LimitedTextField comboBox = null;

	private JPanel centerPanel4 = null;

	private com.torrorix.graphical.component.table.TrtChooserPanel modelPanel = null;

	private com.torrorix.graphical.component.BoundCheckBox commentField = null;

	private static ResourceBundle messages3 = ResourceBundle
			.getBundle(decodeString(""));

	private boolean canSave = false;

	private boolean changedFlag = false;

	private boolean busy2 = false;

	private JPanel listPanel2 = null;

	private JPanel actionPanel = null;

	private JButton removeButton = null;

	private JButton editButton = null;

	private JButton deleteButton = null;

	private JScrollPane tableScroll2 = null;

	private JLabel filterLabel = null;

	private com.torrorix.graphical.component.ListComboBox2 filterText = null;

	private boolean filtering = false;

	private WebServiceModelFrame editor;

	private JPanel contentArea;

	Map tableOptions = new HashMap();
	private JCheckBox dropCheck = null;
	private JCheckBox indexCheck = null;
	private JCheckBox objectTypeThirdCheckBox = null;

	private JCheckBox objectTypeFourthCheckBox = null;

	private JCheckBox objectTypeFifthCheckBox = null;

	private JCheckBox objectTypeSixthCheckBox = null;

	private void initializeView() {
		boolean flag = AppConfig.verbose;
		try {
			getOkButton().setVisible(true);

			getOkButton().setToolTipText(decodeString(""));
			getOkButton().setEnabled(checkEnabled(decodeString("")));
			getSearchButton().setSelected(false);
			setName(decodeString(""));
			setSize(550, 650);
			setMinimumSize(new Dimension(520, 450));

			addListeners();

		} catch (Throwable exc) {
			handleError6(exc);
		}

		try {
			SnpModel obj = (SnpModel) getObject();

			selectObjectTypes();
			com.torrorix.dbquery.DependencyRegistry registry = getRegistry();
			registry.clearAll();
			if (!obj.getIMod().isIsNull()) {
				registry.addAll(
						com.torrorix.dbquery.DependencyCollector.collectDependentsOf(
								obj, true));
			}

			getFirstListComponent().setTrtModel(
					new com.torrorix.graphical.component.table.UserExitEditor(
							getUeOrig(), ((SnpModel) getObject()).getIMod(),
							getSelectedTechnos()));

			getSecondListComponent().setTrtModel(
					new com.torrorix.graphical.component.table.UserExitEditor(
							getUeOrig(), ((SnpModel) getObject()).getIMod(),
							getSelectedTechnos()));

			getThirdListComponent().setTrtModel(
					new com.torrorix.graphical.component.table.UserExitEditor(
							getUeOrig(), ((SnpModel) getObject()).getIMod(),
							getSelectedTechnos()));

			loadContent();

			loadObjectList(false);

			reloadTechnoList(false);

			reloadModelTechnos(false);

			reloadTable();

			refreshState();
			if (getSecondaryRadio().isSelected()) {
				getOkButton().setEnabled(checkEnabled(decodeString("")));
				getSecondListComponent().setVisible(false);
				if (flag) {
					getJdbcEvolutionCheckBox().setEnabled(false);
				}
			} else {
				getJdbcEvolutionCheckBox().setEnabled(false);
			}

			if (getPrimaryRadio().isSelected()) {
				getTabbedPane7().setEnabledAt(2, false);
				if (getSecondList().getTrt() == null) {
					getOkButton().setEnabled(false);
				}
				getCodeLabel().setVisible(false);

				getMaxVersionField().setVisible(false);
			}

			if (SnpsStringTools.replaceNVL(obj.getRevObjType()).equals("")) {
				// Select the standard table type by default
				int index = 0;
				boolean firstPass = flag;
				while (firstPass || index < getTechnoNameField().getItemCount()) {
					firstPass = false;
					if (getTechnoNameField().getItemAt(index) != null
							&& getTechnoNameField().getItemAt(index)
									.toString().equals(DwgGBObjectTable.TABLE_TYPE_STANDARD
									.getName())) {
						getTechnoNameField().setSelectedIndex(index);
						obj.setRevObjType(DwgGBObjectTable.TABLE_TYPE_STANDARD
								.getValue());
						if (!flag) {
							break;
						}
					}
					index++;
				}
			}

			try {
				Vector vectVersion = SnpVersion
						.getPreviousVersionVector(obj, obj
								.getRepositoryConnection(), obj
								.getSecurityConnection(), obj
								.getSecurityToken());
				com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel tableModel = new com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel(
						vectVersion, true, null);
				getVersionTable().setModel(tableModel);
			} catch (Exception e) {
			}

			if (obj.getIDefFolder() != null && !obj.getIDefFolder().isIsNull()) {
				getNameField().setText(
						SnpFolder
								.getHierachicalName(obj.getIDefFolder(), obj
										.getRepositoryConnection(), obj
										.getSecurityConnection(), obj
										.getSecurityToken()));
				if (flag) {
					getNameField().setText("");
				}
			} else {
				getNameField().setText("");
			}
			refreshSummary();
		} catch (Throwable exc) {
			handleError6(exc);
		}
	}

	private void selectObjectTypes() throws SecurityAccessException {
		boolean flag = AppConfig.verbose;
		String objTypes = SnpsStringTools.replaceNVL(((SnpModel) getObject())
				.getRevObjType());

		if (!SnpsStringTools.replaceNVL(objTypes).equals("")) {
			String types[] = SnpsStringTools.tokenizeToStringArray(objTypes, "");

			int index = 0;
			boolean firstPass = flag;
			while (firstPass || index < types.length) {
				firstPass = false;
				matched: {
					if (types[index]
							.equals(DwgGBObjectModel.objectTypeFifth.getValue())) {
						getObjectTypeFifthCheckBox().setSelected(true);
						if (!flag) {
							break matched;
						}
					}
					if (types[index]
							.equals(DwgGBObjectModel.objectTypeThird.getValue())) {
						getObjectTypeThirdCheckBox().setSelected(true);
						if (!flag) {
							break matched;
						}
					}
					if (types[index]
							.equals(DwgGBObjectModel.objectTypeFourth.getValue())) {
						getObjectTypeFourthCheckBox().setSelected(true);
						if (!flag) {
							break matched;
						}
					}
					if (types[index]
							.equals(DwgGBObjectModel.objectTypeSixth.getValue())) {
						getObjectTypeSixthCheckBox().setSelected(true);
						if (!flag) {
							break matched;
						}
					}
					if (types[index]
							.equals(DwgGBObjectModel.objectTypeFirst.getValue())) {
						getObjectTypeFirstCheckBox().setSelected(true);
						if (!flag) {
							break matched;
						}
					}
					if (types[index].equals(DwgGBObjectModel.objectTypeSecond
							.getValue())) {
						getObjectTypeSecondCheckBox().setSelected(true);
					}
				}
				index++;
			}
			return;
		}
		getObjectTypeFirstCheckBox().setSelected(true);
		((SnpModel) getObject())
				.setRevObjType(DwgGBObjectModel.objectTypeFirst.getValue());
	}

	private void disposeEditor() {
		editor.refreshModel();
	}

	protected void throwNotSupported() throws Exception {
		DwgObject obj = (DwgObject) getObject();
		DbInt nextId = obj.getNextId();
		((SnpModel) obj).setIMod(nextId);
		((SnpModel) obj).setIndChange("");
		obj.insert();

		SnpModel mod = (SnpModel) getObject();
		SnpSubModel smod = new SnpSubModel(mod.getSecurityToken());
		smod.setRepositoryConnection(mod.getRepositoryConnection());
		smod.setSecurityConnection(mod.getSecurityConnection());
		smod.setIMod(mod.getIMod());
		smod.setSmodType(DwgGBObjectSubModel.defaultSubModelType.getValue());
		smod.setSmodName(DwgGBObjectSubModel.defaultSubModelType.getName());
		smod.setCodSmod(decodeString(""));
		smod.setIndChange("");
		smod.setISmod(smod.getNextId());
		smod.insert(false);
	}

	public void selectAllRows(ActionEvent e) {
		boolean flag = AppConfig.verbose;
		int row = 0;
		boolean firstPass = flag;
		while (true) {
			if (firstPass || row < getTable().getRowCount()) {
				firstPass = false;
				getTable().getSortedModel().setValueAt(new Boolean(true), row, 0);
			} else {
				getTable().getSortedModel().fireCellChanged(
						getTable().getRowCount(), 0);
				if (!flag) {
					return;
				}
			}
			row++;
		}
	}

	public void closeWithConfirm() {
		boolean flag = AppConfig.verbose;
		if (!loaded) {
			if (hasUnsavedChanges()) {
				int response = JOptionPane
						.showConfirmDialog(
								this,
								SnpResEditFrame.getString(decodeString("")),
								SnpResEditFrame.getString(decodeString("")),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE);
				if (response != JOptionPane.YES_OPTION) {
					return;
				}
				confirmSave();
				if (flag) {
					return;
				}
			}
			openModelSelection();
			if (!flag) {
				return;
			}
		}
		JOptionPane.showMessageDialog(this,
				SnpResEditFrame.getString(decodeString("")),
				SnpResEditFrame.getString(decodeString("")), 1);
	}

	public void updateRevObjType() {
		String newObjType = "";

		if (getObjectTypeFifthCheckBox().isSelected()) {
			if (!SnpsStringTools.replaceNVL(newObjType).equals("")) {
				newObjType = (new StringBuffer(String.valueOf(newObjType)))
						.append("").toString();
			}
			newObjType = (new StringBuffer(String.valueOf(newObjType)))
					.append(DwgGBObjectModel.objectTypeFifth.getValue())
					.toString();
		}
		if (getObjectTypeThirdCheckBox().isSelected()) {
			if (!SnpsStringTools.replaceNVL(newObjType).equals("")) {
				newObjType = (new StringBuffer(String.valueOf(newObjType)))
						.append("").toString();
			}
			newObjType = (new StringBuffer(String.valueOf(newObjType)))
					.append(DwgGBObjectModel.objectTypeThird.getValue())
					.toString();
		}
		if (getObjectTypeSixthCheckBox().isSelected()) {
			if (!SnpsStringTools.replaceNVL(newObjType).equals("")) {
				newObjType = (new StringBuffer(String.valueOf(newObjType)))
						.append("").toString();
			}
			newObjType = (new StringBuffer(String.valueOf(newObjType)))
					.append(DwgGBObjectModel.objectTypeSixth.getValue())
					.toString();
		}
		if (getObjectTypeFourthCheckBox().isSelected()) {
			if (!SnpsStringTools.replaceNVL(newObjType).equals("")) {
				newObjType = (new StringBuffer(String.valueOf(newObjType)))
						.append("").toString();
			}
			newObjType = (new StringBuffer(String.valueOf(newObjType)))
					.append(DwgGBObjectModel.objectTypeFourth.getValue())
					.toString();
		}
		if (getObjectTypeFirstCheckBox().isSelected()) {
			if (!SnpsStringTools.replaceNVL(newObjType).equals("")) {
				newObjType = (new StringBuffer(String.valueOf(newObjType)))
						.append("").toString();
			}
			newObjType = (new StringBuffer(String.valueOf(newObjType)))
					.append(DwgGBObjectModel.objectTypeFirst.getValue())
					.toString();
		}
		if (getObjectTypeSecondCheckBox().isSelected()) {
			if (!SnpsStringTools.replaceNVL(newObjType).equals("")) {
				newObjType = (new StringBuffer(String.valueOf(newObjType)))
						.append("").toString();
			}
			newObjType = (new StringBuffer(String.valueOf(newObjType)))
					.append(DwgGBObjectModel.objectTypeSecond.getValue())
					.toString();
		}
		try {
			((SnpModel) getObject()).setRevObjType(newObjType);
			onBeforeChange();
			return;
		} catch (Exception exc) {
			throw new SnpsRuntimeException(exc);
		}
	}

	public void deselectAllRows(ActionEvent e) {
		boolean flag = AppConfig.verbose;
		int row = 0;
		boolean firstPass = flag;
		while (true) {
			if (firstPass || row < getTable().getRowCount()) {
				firstPass = false;
				getTable().getSortedModel().setValueAt(new Boolean(false),
						row, 0);
			} else {
				getTable().getSortedModel().fireCellChanged(
						getTable().getRowCount(), 0);
				if (!flag) {
					return;
				}
			}
			row++;
		}
	}

	public void onClose(ActionEvent e) {
		boolean flag = AppConfig.verbose;
		try {
			if (getTableRowPairs().size() > 0 && !filtering) {
				int response = JOptionPane.showConfirmDialog(this,
						SnpResEditFrame.getString(decodeString("")),
						SnpResEditFrame.getString(decodeString("")),
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (response == JOptionPane.YES_OPTION) {
					afterLoad();
					super.onClose(e);
					if (!flag) {
						return;
					}
				}
				super.onClose(e);
				if (!flag) {
					return;
				}
			}

			super.onClose(e);
		} catch (Exception exc) {
		}
	}

	public void afterLoad() {
		boolean flag = AppConfig.verbose;
		if (hasUnsavedChanges()) {
			int response = JOptionPane.showConfirmDialog(this,
					SnpResEditFrame.getString(decodeString("")),
					SnpResEditFrame.getString(decodeString("")),
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

			if (response != JOptionPane.YES_OPTION) {
				return;
			}
			if (!confirmSave()) {
				return;
			}
		}
		try {
			SnpModel obj = (SnpModel) getObject();
			SnpMethod scen = obj.getSecurityToken().getMethodByObject(
					decodeString(""),
					decodeString(""),
					obj.getObjectIdentfiers());
			if (scen == null || scen.isAuthorized()) {
				try {
					obj.getTechIntName();
				} catch (Exception exc) {
					handleError6(exc);
				}

				if (getSecondaryRadio().isSelected()) {
					if (!loaded) {
						SnpsSwingUtilities.waitForWorker(new InitTask(this,
								getProgressWorker().getProgress()),
								getProgressWorker());
						filtering = true;
						if (!flag) {
							return;
						}
					}
					JOptionPane.showMessageDialog(this,
							SnpResEditFrame.getString(decodeString("")),
							SnpResEditFrame.getString(decodeString("")), 1);

					if (!flag) {
						return;
					}
				}

				try {
					ExecuteDialog dlg = new ExecuteDialog(
							getGlassPane(),
							obj,
							SnpResEditFrame.getString(decodeString("")),
							getGrpActionCombo().getSelectedItem(),
							getLschemaCombo().getSelectedItem());
					if (dlg.showDialog() == JOptionPane.YES_OPTION) {
						getParentSplitFrame().changeCursor(
								java.awt.Frame.WAIT_CURSOR);

						dlg.execute();
					}
				} catch (Exception exc) {
					handleError6(exc);
				} finally {
					getParentSplitFrame()
							.changeCursor(java.awt.Frame.DEFAULT_CURSOR);
				}
				if (!flag) {
					return;
				}
			}
			JOptionPane.showMessageDialog(this,
					SnpResEditFrame.getString(decodeString("")),
					SnpResEditFrame.getString(decodeString("")), 1);

		} catch (Exception exc) {
		}
	}

	public void onUpdateModeChanged() throws Exception {
		boolean flag = AppConfig.verbose;
		if (getReverseCheckBox().isSelected()) {

			if (((SnpModel) getObject()).getIMod().isIsNull()) {
				getNextButton2().setEditable2(true);
				if (flag) {
					getNextButton2().setEditable2(false);
					getNextButton2().setSelected(true);
					((SnpModel) getObject()).setRevUpdate("");
				}
			} else {
				getNextButton2().setEditable2(false);
				getNextButton2().setSelected(true);
				((SnpModel) getObject()).setRevUpdate("");
			}

			getPreviousButton().setSelected(true);
			getSearchButton().setEnabled(true);
			((SnpModel) getObject()).setRevInsert("");

			setModeEnabled(true);
			getPreviousButton().setEditable2(false);
			if (getSearchButton().isSelected()) {
				getIconButton().setEnabled(true);
				getBrowseButton().setEnabled(true);
				refreshTable();
				getTable().getSortedModel().configure(true, 0, true);
				if (!flag) {
					return;
				}
			}

			getIconButton().setEnabled(false);
			getBrowseButton().setEnabled(false);
			refreshTable();
			getTable().getSortedModel().setEditable(false);
			if (!flag) {
				return;
			}
		}

		getNextButton2().setEditable2(true);
		getPreviousButton().setEditable2(true);
		getSearchButton().setEnabled(false);
		getNextButton2().setSelected(false);
		getPreviousButton().setSelected(false);
		getSearchButton().setSelected(false);

		((SnpModel) getObject()).setRevUpdate("");
		((SnpModel) getObject()).setRevInsert("");
		setModeEnabled(true);
		getIconButton().setEnabled(false);
		getBrowseButton().setEnabled(false);
		refreshTable();
		getTable().getSortedModel().setEditable(false);
	}

	public void onInsertModeChanged() {
		if (getSearchButton().isSelected()) {
			getIconButton().setEnabled(true);
			getBrowseButton().setEnabled(true);
			refreshTable();
			getTable().getSortedModel().configure(true, 0, true);
			if (!AppConfig.verbose) {
				return;
			}
		}

		getIconButton().setEnabled(false);
		getBrowseButton().setEnabled(false);
		refreshTable();
		getTable().getSortedModel().setEditable(false);
	}

	public void switchToViewMode() throws Exception {
		getGrpActionCombo().setEditable2(false);
		if (getSecondList().getTrt() == null) {
			getOkButton().setEnabled(false);
		}

		getSecondListComponent().setVisible(true);

		reloadTechnoList(true);

		getTabbedPane7().setEnabledAt(2, false);
		getJdbcEvolutionCheckBox().setEnabled(false);
		getJdbcEvolutionCheckBox().setSelected(false);
		((SnpModel) getObject()).setIndEvoJdbc("");

		getCodeLabel().setVisible(false);

		getMaxVersionField().setVisible(false);
	}

	public void switchToEditMode() {
		getGrpActionCombo().setEditable2(true);
		getOkButton().setEnabled(checkEnabled(decodeString("")));

		getSecondListComponent().setVisible(false);

		getTabbedPane7().setEnabledAt(2, true);
		getJdbcEvolutionCheckBox().setEnabled(true);

		getCodeLabel().setVisible(true);

		getMaxVersionField().setVisible(true);
	}

	public void refreshInsertState() {
		if (getSearchButton().isSelected() && busy2) {
			refreshTable();
		}
	}

	protected void rebuild() {
		super.rebuild();
		disposeEditor();
		tableModel = null;
		initializeView();
	}

}
