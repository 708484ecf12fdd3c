package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.SelectableButtonPanel;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.frame.ComboSelectionSupport;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.contextlist.WebServiceModelFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import java.awt.Dimension;
import java.util.ResourceBundle;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Model editor frame with option setting.
 */
public class ModelEditFrame extends DwgObjectTableFrame
{
	private JPanel mainPanel6 = null;
	private JPanel bottomPanel = null;
	private javax.swing.JPanel filterPanel = null;
	private javax.swing.JPanel mainPanel2 = null;
	private javax.swing.JCheckBox contextCheckBox = null;
	private javax.swing.JCheckBox schemaCheckBox = null;
	private javax.swing.JLabel contextLabel = null;
	private javax.swing.JLabel checkLabel = null;
	private javax.swing.JLabel hintLabel2 = null;
	private javax.swing.JRadioButton firstRadioButton = null;
	private javax.swing.JRadioButton appendRadioButton = null;
	private java.util.Vector contextObjects;
	private DynamicTableModel tableModel = null;
	private java.util.Collection selectedItems = new java.util.Vector();
	protected SnpTechno currentTechno = null;
	private javax.swing.JPanel createPanel = null;
	private java.awt.FlowLayout flowLayout3 = null;
	private javax.swing.JPanel centerPanel6 = null;
	private DbInt dbInterface = null;
	private boolean loaded = false;
	private javax.swing.JLabel columnTable = null;
	private javax.swing.JPanel buttonPanel6 = null;
	private com.torrorix.graphical.component.table.TrtChooserPanel modelPanel = null;
	private com.torrorix.graphical.component.BoundCheckBox commentField = null;

	private static ResourceBundle messages3 = ResourceBundle.getBundle(bundleKey(""));
	private boolean canSave = false;

	private javax.swing.JPanel checkPanel = null;
	private boolean changedFlag = false;
    private boolean busy2 = false;
	protected SelectableButtonPanel contextSelector = null;
	private javax.swing.JRadioButton createRadio = null;
	private javax.swing.JRadioButton mergeRadio = null;
	private javax.swing.JScrollPane choiceScroll = null;
	
	private javax.swing.JPanel bottomPanel3 = null;
	private javax.swing.JButton removeButton = null;
	private javax.swing.JButton editButton = null;
	private WebServiceModelFrame editor;
	private void refreshTable() {
		boolean oo=FrameHolderPanel.verbose;
		getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		if (!getTabbedPane7().getSelectedComponent().equals(getContentPanel7())) {
			getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
			return;
		}

		java.util.Vector additions = new java.util.Vector();
		java.util.Vector deletions = new java.util.Vector();

		SnpModel model = (SnpModel)getObject();

		// The reverse-engineered tables are only read when both options are checked.
		if (getContextCheckBox().isSelected() && getOptionCheckBox().isSelected()) {

			try {
				if (getNextButton2().isSelected())  {
					if (!(getSystemTableCheckBox().isSelected() || getAliasCheckBox().isSelected() || 
					    getTableQueueCheckBox().isSelected() || getSynonymCheckBox().isSelected() || 
					    getTableCheckBox().isSelected() || getViewCheckBox().isSelected()))  {
						JOptionPane.showMessageDialog(this, SnpResEditFrame.getMessage(bundleKey("")), SnpResEditFrame.getMessage(bundleKey("")), JOptionPane.WARNING_MESSAGE);
						getOptionCheckBox().setSelected(false);
						getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
						return;
					}
					additions = model.getExistingTables();
					if(oo==true){
					JOptionPane.showMessageDialog(this, SnpResEditFrame.getMessage(bundleKey("")), SnpResEditFrame.getMessage(bundleKey("")), JOptionPane.WARNING_MESSAGE);
					getOptionCheckBox().setSelected(false);
					getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR)); 
					return;
					}
				}
				if (getPreviousButton().isSelected()) {
					if (!(getSystemTableCheckBox().isSelected() || getAliasCheckBox().isSelected() || 
					    getTableQueueCheckBox().isSelected() || getSynonymCheckBox().isSelected() || 
					    getTableCheckBox().isSelected() || getViewCheckBox().isSelected()))  {
						 
						JOptionPane.showMessageDialog(this, SnpResEditFrame.getMessage(bundleKey("")), SnpResEditFrame.getMessage(bundleKey("")), JOptionPane.WARNING_MESSAGE);
						getOptionCheckBox().setSelected(false);
						getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
						return;
					}
					deletions = com.torrorix.dwg.reverse.Reverse.listNewTables((SnpModel)getObject());
					if(oo==true){
						JOptionPane.showMessageDialog(this, SnpResEditFrame.getMessage(bundleKey("")), SnpResEditFrame.getMessage(bundleKey("")), JOptionPane.WARNING_MESSAGE);
						getOptionCheckBox().setSelected(false);
						getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR)); 
						return;
						}
				}
			} catch (Exception e) {
				new ErrorMessageDialog(this, 1, SnpResEditFrame.getMessage(bundleKey("")), e, new Dimension(200,200));
				getOptionCheckBox().setSelected(false);
			}
		}
		tableModel = new com.torrorix.graphical.component.DynamicTableModel(buildRows(additions, deletions), copyDefaultItems());
		tableModel.configure(!isEnabled2(), 0, true);
		getTable().setModel(tableModel);
		getTable().setRequiredFlag(isEnabled2());

		// The first column is a narrow flag column; the others share the visible width.
		for (int i = 0; i < getTable().getColumnCount(); i++) {
			javax.swing.table.TableColumn tableColumn = getTable().getColumnModel().getColumn(i);
			if (i == 0) {
				tableColumn.setPreferredWidth(15);
				tableColumn.setMaxWidth(15);
				if(oo==true){
					tableColumn.setPreferredWidth(getListScrollPane().getSize().width / (getTable().getColumnCount() - 1));
					tableColumn.setMinWidth(getListScrollPane().getSize().width / (getTable().getColumnCount() - 1));
				}
				} else {
					tableColumn.setPreferredWidth(getListScrollPane().getSize().width / (getTable().getColumnCount() - 1));
					tableColumn.setMinWidth(getListScrollPane().getSize().width / (getTable().getColumnCount() - 1));
				}
		  }
		  busy2 = false;

		if(oo==false){
        getListScrollPane().updateUI();
		}
      getContentPanel7().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		}
	private void refreshControlStates() throws Exception {
		boolean oo=FrameHolderPanel.verbose;
		getPreviousButton().setEditable2(isEnabled2());
		getNextButton2().setEditable2(isEnabled2());
		getFirstListComponent().setEnabled(!isEnabled2());
		getGrpActionCombo().setEditable2(isEnabled2());
		getLschemaCombo().setEditable2(isEnabled2());
		getTechnoCombo().setEditable2(isEnabled2());
		getTechnoNameField().setEditable2(isEnabled2());
	    getTechnoNameDisplay().setEditable2(isEnabled2());
		getDescriptionArea().setEditable2(isEnabled2());
		getEndField().setEditable2(isEnabled2());
		getMinVersionField().setEditable2(isEnabled2());
		getStartField().setEditable2(isEnabled2());
		getPromptDialog().setEditable2(isEnabled2());

		getPrimaryRadio().setEnabled(!isEnabled2());
		getSecondaryRadio().setEnabled(!isEnabled2());
		getContextCheckBox().setEnabled(!isEnabled2());
		getOptionCheckBox().setEnabled(!isEnabled2());
        getIconButton().setEnabled(!isEnabled2());
		getActionButton().setEnabled(!isEnabled2() && isEnabledFor(bundleKey("")));
		getBrowseButton().setEnabled(!isEnabled2());
		if (!isEnabled2() && ((SnpModel)getObject()).getIMod().isIsNull()) {
			getContextCheckBox().setSelected(false);
			getOptionCheckBox().setSelected(false);
			getNextButton2().setEditable2(true);
			if(oo==false){
			return;
			}
		}
		// Checked when the model has no reverse insert or update setting.
		if (SnpsStringTools.replaceNVL(((SnpModel)getObject()).getRevInsert()).equals("") || SnpsStringTools.replaceNVL(((SnpModel)getObject()).getRevUpdate()).equals("")) {
			getContextCheckBox().setSelected(true);
			if(oo==true){
				getContextCheckBox().setSelected(false);
			}

		} else {
			getContextCheckBox().setSelected(false);
		}
		if (!getOptionCheckBox().isSelected()) {
			getOptionCheckBox().setSelected(false);
		}
	}
	private void initButtonRowPanel(JPanel newMainPanel6) {
		if (mainPanel6 != newMainPanel6) 
		{
			try
			{
				mainPanel6 = newMainPanel6;
			}
			catch (Throwable e) {
				handleError6(e);
			}
		}	
	}
	/**
	 * Set the DbInt used by this frame.
	 *
	 * @param a_Conx
	 */
	public void setConnection(DbInt a_Conx)
	{
    	dbInterface = a_Conx;
	}
	private void initListPanel(JPanel newCheckPanel) {
		if (checkPanel != newCheckPanel) 
		{
			try
			{
				checkPanel = newCheckPanel;
				addAdvancedTab(checkPanel);
			}
			catch (Throwable e) {
				handleError6(e);
			}
		}
		
	}

	private void initFieldPanel(JPanel newMainPanel2) {
		if (mainPanel2 != newMainPanel2) 
		{
			try
			{
				mainPanel2 = newMainPanel2;
				addOptionsTab(mainPanel2);
			}
			catch (Throwable e) {
				handleError6(e);
			}
		}
		
	}
	/**
	 * Set the bottom panel and fill it.
	 *
	 * @param newBottomPanel
	 */
	private void setBottomPanel(JPanel newBottomPanel)
	{
		if (bottomPanel != newBottomPanel) 
		{
			try
			{
				bottomPanel = newBottomPanel;
				addGeneralTab(bottomPanel);
			}
			catch (Throwable e) 
			{
				handleError6(e);
			}
		}
	}
	public void setDataSet(java.util.Collection d7)
	{
		selectedItems = d7;
	}
	private void setOptionsPanel(javax.swing.JPanel newFilterPanel) {
		if (filterPanel != newFilterPanel) 
		{
			try
			{
				filterPanel = newFilterPanel;
				addPanelToLayout(filterPanel);
			}
			catch (Throwable e) 
			{
				handleError6(e);
			}
		}
	}
	private void setFirstRadioButton(javax.swing.JRadioButton newFirstRadioButton) {
		if (firstRadioButton != newFirstRadioButton) 
		{
			try
			{
				firstRadioButton = newFirstRadioButton;
				registerRadioButtonAlt(firstRadioButton);
			}
			catch (Throwable e) {
				handleError6(e);
			}
		}
	}

	private void setSecondRadioButton(javax.swing.JRadioButton newAppendRadioButton) {
		if (appendRadioButton != newAppendRadioButton) 
		{
			try
			{
				appendRadioButton = newAppendRadioButton;
				registerRadioButton(appendRadioButton);
			}
			catch (Throwable e) {
				handleError6(e);
			}
		}
	}
	public void syncReverseOptions() {
		if (getOptionCheckBox().isSelected()) {
			refreshTable();
		}
		if ((getPreviousButton().isSelected() || getNextButton2().isSelected())) {
			getOptionCheckBox().setEnabled(true);
			if(FrameHolderPanel.verbose) {
				getOptionCheckBox().setEnabled(false);
			}
			
		} else {
			getOptionCheckBox().setEnabled(false);
		}
		
		if (!getPreviousButton().isSelected() && !getNextButton2().isSelected()) {
			getContextCheckBox().setSelected(false);
			getNextButton2().setEditable2(true);
			getPreviousButton().setEditable2(true);
			getOptionCheckBox().setEnabled(false);
			getNextButton2().setSelected(false);
			getPreviousButton().setSelected(false);
			getOptionCheckBox().setSelected(false);
			getIconButton().setEnabled(false);
			getBrowseButton().setEnabled(false);
			getTable().getSortedModel().setSortable(false);
		}
	}
	public void syncReverseOptionsAgain() {
		if (getOptionCheckBox().isSelected()) {
			refreshTable();
		}
		if ((getPreviousButton().isSelected() || getNextButton2().isSelected())) {
			getOptionCheckBox().setEnabled(true);
			if(FrameHolderPanel.verbose) {
				getOptionCheckBox().setEnabled(false);
			}
			
		} else {
			getOptionCheckBox().setEnabled(false);
		}
		
		if (!getPreviousButton().isSelected() && !getNextButton2().isSelected()) {
			getContextCheckBox().setSelected(false);
			getNextButton2().setEditable2(true);
			getPreviousButton().setEditable2(true);
			getOptionCheckBox().setEnabled(false);
			getNextButton2().setSelected(false);
			getPreviousButton().setSelected(false);
			getOptionCheckBox().setSelected(false);
			getIconButton().setEnabled(false);
			getBrowseButton().setEnabled(false);
			getTable().getSortedModel().setSortable(false);
		}
		
	}
	public void handleTechnoItemChange(java.awt.event.ItemEvent e) throws Exception
	{
		if(e.getStateChange() == java.awt.event.ItemEvent.DESELECTED) {
			SnpModel lObject_Model = (SnpModel)getObject();
			String CurrentSchema = (String)getLschemaCombo().getSelectedItem();
			if (!getLschemaCombo().isBusy()) {
				ComboSelectionSupport.selectConnectionItem(
					getLschemaCombo(),
					e,
					lObject_Model.getSecurityConnection(),
					lObject_Model.getSecurityToken()); 
			}
			busy2 = true;
		}
		
	}
	
	public void handleLschemaItemChange(java.awt.event.ItemEvent e) throws Exception {
		if(e.getStateChange() == java.awt.event.ItemEvent.SELECTED && isLocked())
		{
			SnpModel lObject_Model = (SnpModel)getObject();
			java.util.Vector lLschemaList = null;
			String lTechIntName = ((SnpsStringPair)contextObjects.elementAt(getTechnoCombo().getSelectedIndex())).getValue();
			lObject_Model.setTechIntName(lTechIntName);
			SnpTechno lTechno = SnpTechno.getSnpTechnoByTechIntName(
					lTechIntName,
					lObject_Model.getSecurityConnection(),
					lObject_Model.getSecurityConnection(),
					lObject_Model.getSecurityToken());
			lLschemaList = this.getLschemaPairs(lTechIntName);
			
			//Default logical schema - first element. 
			if (lLschemaList.size()>0) {
				if ((!lObject_Model.getIMod().isIsNull())&&(lObject_Model.getLschemaName()!=null)) {
					JOptionPane.showMessageDialog(this, SnpResEditFrame.getMessage(bundleKey("")), SnpResEditFrame.getMessage(bundleKey("")), JOptionPane.WARNING_MESSAGE);
					changedFlag = true;
				}
				lObject_Model.setLschemaName((((SnpsStringPair)lLschemaList.get(0)).getName()));
				if(FrameHolderPanel.verbose) {
					lObject_Model.setLschemaName(null);
				}
			}	else {
				lObject_Model.setLschemaName((null));
			}
		getTechnoNameDisplay().setItems(lLschemaList);
		getTechnoNameDisplay().initialize();
			changedFlag = false;
			this.loaded =	(SnpsStringTools.replaceNVL(lTechno.getIndFileParam()).equals("")==true);
			reloadTechnoList(true);
            loadObjectList(true);
            reloadModelTechnos(true);
            if(editor!=null)
            	editor.loadTrts(true);
            busy2 = true;
            loadGroupActions(lTechno);
            getGrpActionEditor().initialize();
            

		}

	}
	public void checkGlobalObjects() throws Exception {	
		boolean oo=FrameHolderPanel.verbose;
		String lSql = "";
		selection: {
			if (getTechnoNameField().getSelectedItem()!= null) {
				if (getTechnoNameField().getSelectedItem().toString().equals(DwgGBObjectTable.TYPE_TABLE.getName())) {
					lSql = DwgGBObjectTable.TYPE_TABLE.getValue();
					if(oo==false){
						break selection;
					}
				}
				if (getTechnoNameField().getSelectedItem().toString().equals(DwgGBObjectTable.TYPE_SYSTEM_TABLE.getName())) {
					lSql = DwgGBObjectTable.TYPE_SYSTEM_TABLE.getValue();
					if(oo==false){
						break selection;
					}
				}
				if (getTechnoNameField().getSelectedItem().toString().equals(DwgGBObjectTable.TYPE_ALIAS.getName())) {
					lSql = DwgGBObjectTable.TYPE_ALIAS.getValue();
					if(oo==false){
						break selection;
					}
				}
				if (getTechnoNameField().getSelectedItem().toString().equals(DwgGBObjectTable.TYPE_SYNONYM.getName())) {
					lSql = DwgGBObjectTable.TYPE_SYNONYM.getValue();
					if(oo==false){
						break selection;
					}
				}
				if (getTechnoNameField().getSelectedItem().toString().equals(DwgGBObjectTable.TYPE_TABLE_QUEUE.getName())) {
					lSql = DwgGBObjectTable.TYPE_TABLE_QUEUE.getValue();
					if(oo==false){
						break selection;
					}
				}
				if (getTechnoNameField().getSelectedItem().toString().equals(DwgGBObjectTable.TYPE_VIEW.getName())) {
					lSql = DwgGBObjectTable.TYPE_VIEW.getValue();
				}
			}
		}
		busy2=true;
	}
	public void handleGrpActionItemChange(java.awt.event.ItemEvent e) throws Exception
	{
		if(e.getStateChange() == java.awt.event.ItemEvent.SELECTED && isLocked() && !changedFlag)
		{
			SnpModel lObject_Model = (SnpModel)getObject();
			String CurrentTechno = (String)getTechnoNameDisplay().getSelectedItem();

			if (!lObject_Model.getIMod().isIsNull()) {
				// Two counts of objects depending on the model; a warning is shown if any exist.
				String Sql1 = bundleKey("");
				com.torrorix.sql.SnpsQuery Query1 = new com.torrorix.sql.SnpsQuery();
				java.sql.ResultSet rs = null;
				int lBusyItemCount1 = 0;
				try {
	
					Query1.setDbConnection(lObject_Model.getRepositoryConnection().getConnectConnection());
					Query1.setSqlTxt(Sql1);
					Query1.addParam(lObject_Model.getIMod(), 2, bundleKey(""));
					rs = Query1.executeQuery();
					if (rs.next()) {
						lBusyItemCount1 = rs.getInt(1);
					}
				} finally 
				  {
					if (rs != null) {
						rs.close();
					}
					Query1.close();
				  }
	
				String Sql2 = bundleKey("");
				com.torrorix.sql.SnpsQuery Query2 = new com.torrorix.sql.SnpsQuery();
				java.sql.ResultSet rs2 = null;	
				int lBusyItemCount2 = 0;
				try {
					Query2.setDbConnection(lObject_Model.getRepositoryConnection().getConnectConnection());
					Query2.setSqlTxt(Sql2);
					Query2.addParam(lObject_Model.getIMod(), 2, bundleKey(""));
					rs2 = Query2.executeQuery();
					if (rs2.next()) {
						lBusyItemCount2 = rs2.getInt(1);
					}
				} finally {
					if (rs2 != null) {
						rs2.close();
					}
					Query2.close();
				}

				if (lBusyItemCount1 > 0 || lBusyItemCount2 > 0) {
					JOptionPane.showMessageDialog(this, SnpResEditFrame.getMessage(bundleKey("")), SnpResEditFrame.getMessage(bundleKey("")), JOptionPane.WARNING_MESSAGE);
				}

			}

			lObject_Model.setRevContext(null);
			getLschemaCombo().setItems(loadContexts(SnpsStringTools.replaceNVL(CurrentTechno)));
			getLschemaCombo().initialize();
			busy2 = true;
			
		}	

	}
	public void onBeforeChange() {
		super.onBeforeChange();
		try
		{
			if (getSecondList().getTrt() != null && getPrimaryRadio().isSelected()){
				getNextButton().setEnabled(isEnabledFor(bundleKey("")));
			}
			
		} catch (Exception e) {
		} 
	}
	/**
	 * Load the object list.
	 * If the technology changes, update the list.
	 *
	 * @param refresh
	 */
    protected void loadObjectList(boolean refresh)
    {
    	SnpModel model = (SnpModel)getObject();
        SnpTechno techno = null;
        try
        {
            techno = SnpTechno.getSnpTechnoByTechIntName(
                model.getTechIntName(),
                model.getSecurityConnection(),
                model.getSecurityConnection(),
                model.getSecurityToken());
        }
        catch (Exception e)
        {
            techno = null;
         }
         if (currentTechno != techno)
         {
	        try
	        {
	            java.util.Vector additions = new java.util.Vector();
	            if (techno != null)
	            {
	                additions =
	                    SnpTrt.getObjectLstCL(
	                        new SnpsParam[] {
	                            new SnpsParam(techno.getTechIntName(), 12, bundleKey(""))},
	                        model.getRepositoryConnection(),
	                        model.getSecurityConnection(),
	                        model.getSecurityToken(),
	                        bundleKey(""));
	                additions.addAll(
	                    SnpTrt.getObjectLstCL(
	                        new SnpsParam[] {},
	                        model.getRepositoryConnection(),
	                        model.getSecurityConnection(),
	                        model.getSecurityToken(),
	                        bundleKey("")));
	            }
	
	            getFirstListComponent().loadTrts(additions, refresh);
	
	        }
	        catch (Exception e)
	        {
	         }
	        currentTechno = techno;
         }
    }
	
	
}
