/*
 * Edits one table cell through a non-editable combo box holding three constraint choices. When
 * editing starts, getTableCellEditorComponent refills the items from the row's SnpPopConstraint
 * and preselects one. itemStateChanged then writes each new choice into column 1 of the model
 * given to the constructor. The editingRow field links the two methods and decides when selection
 * events count as user edits.
 */
package com.torrorix.graphical.constraint;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpPopConstraint;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * ConstraintCellEditor
 */
public class ConstraintCellEditor
        extends DefaultCellEditor
        implements ItemListener {

    // Attributs


    /** Combo-box contenant les choix pour la constraint.  */
    protected JComboBox combo = new JComboBox();

    /** Ligne en cours d'édition.  */
    protected int editingRow = -1;

    /** Modèle de la table des constraints.  */
    protected ConstraintTableModel tableModel = null;

    /**
     * Constructeur
     * @param tableModel
     */
    public ConstraintCellEditor(ConstraintTableModel tableModel) {
        // The combo that the table shows and that getCellEditorValue reads is the combo field, not
        // the one passed to the superclass.
        super(new JComboBox());
        combo.setEditable(false);
        combo.addItemListener(this);
        this.tableModel = tableModel;
        if (ConstraintController.enabled) {
            SnpsObject.counter++;
        }
    }

    /**
     * Retoure la constraint selectionnée.
     */
    public Object getCellEditorValue() {
        return combo.getSelectedItem();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        boolean enabled = ConstraintController.enabled;
        // Reset before clearing and refilling so that itemStateChanged ignores the selection
        // events these calls fire; it is set to row only at the end.
        editingRow = -1;
        combo.removeAllItems();
        // The constraint is read from the table's own model, while edits are written to the
        // tableModel stored by the constructor.
        SnpPopConstraint constraint = (SnpPopConstraint)((ConstraintTableModel) table.getModel()).getRows()[row];
        try {
            String defaultLabel = ConstraintTableModel.KEEP_DEFAULTS_TEXT;
            // Example: a default value with enabled false gives KEEP_DEFAULTS_TEXT followed by
            // CURRENT_VALUE_TEXT; no default value gives KEEP_DEFAULTS_TEXT followed by
            // NOT_DEFAULT_TEXT.
            if (constraint.getDefaultValue()) {
                defaultLabel = new StringBuffer(String.valueOf(defaultLabel)).append(ConstraintTableModel.CURRENT_VALUE_TEXT).toString();
                if (enabled) {
                    defaultLabel = new StringBuffer(String.valueOf(defaultLabel)).append(ConstraintTableModel.NOT_DEFAULT_TEXT).toString();
                }
            } else {
                defaultLabel = new StringBuffer(String.valueOf(defaultLabel)).append(ConstraintTableModel.NOT_DEFAULT_TEXT).toString();
            }
            combo.addItem(defaultLabel);
            combo.addItem(ConstraintTableModel.CURRENT_VALUE_TEXT);
            combo.addItem(ConstraintTableModel.NOT_DEFAULT_TEXT);
            // When keepDefaults is set, no index is chosen and the first item stays selected from
            // the first addItem. Otherwise a current value picks index 1, or 2 when enabled is
            // true, and no current value picks index 2.
            if (!constraint.getKeepDefaults()) {
                if (constraint.getCurrentValue()) {
                    combo.setSelectedIndex(1);
                    if (enabled) {
                        combo.setSelectedIndex(2);
                    }
                } else {
                    combo.setSelectedIndex(2);
                }
            }
        } catch (SecurityAccessException ignore) {
        }
        editingRow = row;
        return combo;
    }

    public void itemStateChanged(ItemEvent e) {
        // DESELECTED events are skipped, so moving from one item to another writes only the newly
        // selected item, once.
        if (editingRow >= 0 && e.getStateChange() != ItemEvent.DESELECTED) {
            tableModel.setValueAt(e.getItem(), editingRow, 1);
        }
    }
}
