/*
 * A data-aware table wrapped as a form component, with its name, label, value and edit state held
 * in a ComponentState. dataChanged turns selected dataset change events into notifyAfterChange
 * calls for state listeners. validateField refreshes the underlying QueryDataSet between
 * checkEditing and finishEdit. initialize, prepare and afterAction only run their state guards
 * around empty reload steps.
 */
package com.torrorix.graphical.component;

import com.borland.dbswing.JdbTable;
import com.borland.dx.dataset.DataChangeEvent;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;

public class DbTable extends JdbTable implements FormComponent {
	private ComponentState model;
	private Method getMethod;
	private Method setMethod;
	
	public DbTable() {
		super();
		getMethod = null;
		setMethod = null;
		model = new ComponentState();
	}
	
	public void addListener(StateListener listener) {
		model.addListener(listener);
	}
	
	/**
	 * Only events whose affected row is not -1 count; event ID 3 notifies at once and returns, and
	 * the remaining IDs are tested below.
	 */
	public void dataChanged(DataChangeEvent evt) {
		try {
			// The cast runs before any check, so a dataset that is not a QueryDataSet throws
			// ClassCastException, which the catch below prints.
			QueryDataSet qds = (QueryDataSet) getDataSet();
			if (evt.getRowAffected() != -1) {
				if (evt.getID() == 3) {
					model.notifyAfterChange();
					return;
				}
				// && binds tighter than ||, so ID 1 notifies only while the dataset is editing a
				// new row, and ID 2 notifies.
				if (evt.getID() == 1 && qds.isEditingNewRow() || evt.getID() == 2 || evt.getID() == 2 && qds.getInternalRow() - evt.getRowAffected() > 1L)
					model.notifyAfterChange();
			}
		}
		catch (Exception exception) {
			// Failures are printed and swallowed, so nothing propagates out of the change
			// callback.
			exception.printStackTrace();
		}
	}
	
	public Component getComponent3() {
		return this;
	}
	
	public String getFieldName() {
		return model.getName();
	}
	
	public String getLabel() {
		return model.getLabel();
	}
	
	public Object getValue() {
		return model.getValue();
	}
	
	public String getTitle() {
		return null;
	}
	
	public void initialize() throws Exception {
		model.checkCommitted();
		reloadRows();
		model.beginEdit();
	}
	
	private void reloadRows() throws Exception {}
	
	public boolean hasFieldFocus() {
		return model.hasFocus();
	}
	
	public boolean isReadOnly() {
		return model.isReadOnly();
	}
	
	public boolean isBusy() throws Exception {
		return model.isBusy();
	}
	
	/**
	 * The table never blocks completeness of the form.
	 */
	public boolean isComplete() throws Exception {
		return true;
	}
	
	public boolean isAttached() {
		return model.isAttached();
	}
	
	public boolean isModifiable() {
		return model.isModifiable();
	}
	
	public boolean isMandatory() {
		return false;
	}
	
	public boolean isBound() {
		return model.isBound();
	}
	
	public boolean isFieldValid() {
		return model.isValid();
	}
	
	public boolean isSecondary() {
		return false;
	}
	
	public void validateField() throws Exception {
		model.checkEditing();
		refreshDataSet();
		model.finishEdit();
	}
	
	/**
	 * Same cast precondition as dataChanged, but here a failure propagates to validateField and
	 * finishEdit is skipped.
	 */
	private void refreshDataSet() throws Exception {
		QueryDataSet qds = (QueryDataSet) getDataSet();
		qds.refresh();
	}
	
	public void removeListener(StateListener listener) {
		model.removeListener(listener);
	}
	
	public void setLabel(String label) {
		model.setLabel(label);
	}
	
	public void setName2(String name) {
		model.setName2(name);
	}
	
	public void setRequired(boolean isRequired) {
		model.setRequired(isRequired);
	}
	
	public void setModified(boolean isModified) {}
	
	public void setValue2(Object value) {
		model.setValue2(value);
	}
	
	/**
	 * Only recorded in the state; unlike the date combo, the table's enabled flag is left
	 * unchanged.
	 */
	public void setEditable2(boolean editable) {
		model.setEditable2(editable);
	}
	
	public void setSelectable(boolean selectable) {}
	
	public void setHelpText(String text) {}
	
	public void handleKeyEvent(KeyEvent event) throws Exception {
		model.handleKeyEvent(event);
	}
	
	public void handleActionEvent(ActionEvent event) throws Exception {}
	
	public void prepare() throws Exception {
		model.checkInitialized();
		reloadRowsAfterBegin();
		model.markModified();
	}
	
	private void reloadRowsAfterBegin() throws Exception {}
	
	public void onEnter() throws Exception {
		model.onEnter();
	}
	
	public void afterAction() throws Exception {
		model.checkDirty();
		reloadRowsAfterEnd();
		model.finishCheck();
	}
	
	private void reloadRowsAfterEnd() throws Exception {}
}
