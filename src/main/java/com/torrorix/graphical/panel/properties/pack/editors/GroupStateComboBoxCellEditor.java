/*
 * A combo box cell editor over SnpGrpState objects. setItems replaces the model with the given
 * list, setValue selects the item whose group state code equals a given code, and getValue returns
 * the code of the selected item. A SecurityAccessException while reading a code makes getValue
 * return null and setValue stop. Each action event ends the edit through
 * GroupStateComboStopEditingListener, which reads the private editor through getCellEditor.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpGrpState;

import java.util.EventObject;
import java.util.List;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import com.torrorix.graphical.component.editor.ValueEditor;
import com.torrorix.graphical.state.StateTreeFactory;

public class GroupStateComboBoxCellEditor extends JComboBox implements ValueEditor {
    private CellEditor editor;

    public Object getValue() {
        // The selection must be an SnpGrpState or null, or the cast throws ClassCastException.
        SnpGrpState groupState = (SnpGrpState)this.getSelectedItem();
        try {
            if (groupState != null) {
                return groupState.getGrpStateCode();
            }
        }
        catch (SecurityAccessException e) {
            return null;
        }
        return null;
    }

    public void setValue(Object object) {
        int flag = ExpressionField.flag;
        int index = 0;
        try {
            if (object == null) {
                // A null code clears the selection.
                this.setSelectedItem(null);
                return;
            }
            for (index = 0; index < this.getItemCount(); ++index) {
                SnpGrpState groupState = (SnpGrpState)this.getItemAt(index);
                // Null items are skipped before getGrpStateCode is called on them.
                if (groupState == null || !(groupState.getGrpStateCode().equals(object))) continue;
                this.setSelectedItem(this.getItemAt(index));
                // When ExpressionField.flag is 0 the first match ends the loop; otherwise each
                // later match is selected in turn, so the last one stays selected.
                if (flag == 0) break;
            }
        }
        catch (SecurityAccessException e) {
            return;
        }
    }

    public void setItems(List list) {
        // list must be non-null; the Vector copy means later changes to list do not show in the
        // box.
        this.setModel(new DefaultComboBoxModel(new Vector(list)));
    }

    @Override
    public void setCellEditor2(CellEditor cellEditor) {
        this.editor = cellEditor;
    }

    public boolean shouldStartEditing(EventObject eventObject) {
        return true;
    }

    public GroupStateComboBoxCellEditor() {
this.setRenderer(StateTreeFactory.createListRenderer());
this.addActionListener(new GroupStateComboStopEditingListener(this));
}

    /**
     * Static accessor that lets GroupStateComboStopEditingListener reach the private editor field.
     */
    static CellEditor getCellEditor(GroupStateComboBoxCellEditor groupStateComboBoxCellEditor) {
        return groupStateComboBoxCellEditor.editor;
    }
}
