/*
 * A combo box cell editor over SnpState2 objects shown with an icon renderer. setItems replaces
 * the model, setValue selects the first item whose state code equals the given code, and getValue
 * returns the selected item's code. A SecurityAccessException yields null from getValue and leaves
 * setValue's selection as it stood. Each action event stops the edit through
 * StateComboStopEditingListener.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpState2;

import java.util.EventObject;
import java.util.List;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import com.torrorix.graphical.component.editor.ValueEditor;
import com.torrorix.graphical.state.StateTreeFactory;

public class StateComboBoxCellEditor extends JComboBox implements ValueEditor {
    private CellEditor editor;

    public Object getValue() {
        try {
            // Only SecurityAccessException is caught; a selection that is not an SnpState2 still
            // throws ClassCastException.
            SnpState2 state = (SnpState2)this.getSelectedItem();
            if (state != null) {
                return state.getStateCode();
            }
        }
        catch (SecurityAccessException e) {
            return null;
        }
        return null;
    }

    public void setValue(Object object) {
        int index = 0;
        try {
            if (object == null) {
                // A null code clears the selection.
                this.setSelectedItem(null);
                return;
            }
            for (index = 0; index < this.getItemCount(); ++index) {
                SnpState2 state = (SnpState2)this.getItemAt(index);
                if(    state==null  ) continue;
                if (!(state.getStateCode().equals(object))) continue;
                this.setSelectedItem(this.getItemAt(index));
                // The first match wins; if no code matches, the previous selection is left
                // unchanged.
                return;
            }
        }
        catch (SecurityAccessException e) {
            return;
        }
    }

    public void setItems(List list) {
        // list must be non-null; it is copied into a new Vector, so later changes to list are not
        // seen.
        this.setModel(new DefaultComboBoxModel(new Vector(list)));
    }

    @Override
    public void setCellEditor2(CellEditor cellEditor) {
        this.editor = cellEditor;
    }

    public boolean shouldStartEditing(EventObject eventObject) {
        return true;
    }

    public StateComboBoxCellEditor() {
this.setRenderer(StateTreeFactory.createListIconRenderer());
this.addActionListener(new StateComboStopEditingListener(this));
}

    /**
     * Static accessor that lets StateComboStopEditingListener read the private editor field.
     */
    static CellEditor getCellEditor(StateComboBoxCellEditor stateComboBoxCellEditor) {
        return stateComboBoxCellEditor.editor;
    }
}
