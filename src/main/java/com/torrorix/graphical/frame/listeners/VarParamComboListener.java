/*
 * Rebuilds the variable table of a ScenarioEditFrame when an item event arrives, and sets each
 * SnpVarScen's parameter from the prompt combo's index. The frame's versions list is loaded on
 * first use, wrapped in a new ColumnSpecTableModel and shown in the table. Index 0 disables the
 * variable field and sets every entry to "1", index 1 enables the field, and index 2 disables it,
 * sets every entry to "0" and gives the field a fresh model. Other indexes only rebuild the table.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarScen;
import com.torrorix.graphical.component.jtable.impl.ColumnSpecTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

final class VarParamComboListener implements ItemListener {
    final ScenarioEditFrame panel;

    VarParamComboListener(ScenarioEditFrame frame) {
        panel = frame;
    }

    public void itemStateChanged(ItemEvent event) {
        ColumnSpecTableModel model;
        try {
            // Loading happens once, and later events reuse the stored list; if loading throws, the
            // error is logged and the versions stay unset.
            if (ScenarioEditFrame.accessVersions(panel) == null)
                ScenarioEditFrame.accessSetVersions(panel, ScenarioEditFrame.accessLoadVarScens(panel));
        } catch (Exception e) {
            ScenarioEditFrame.accessLogError(panel, e);
        }
        // A new model is built on every event, even when the versions were already loaded.
        model = new ColumnSpecTableModel(ScenarioEditFrame.accessVersions(panel), false);
        ScenarioEditFrame.accessGetVarTable(panel).setModel(model);
        if (ScenarioEditFrame.accessPromptCombo(panel).getSelectedIndex() == 0) {
            ScenarioEditFrame.accessVarTableField(panel).setEnabled(false);
            // Every entry is forced to "1" while the field is disabled; an entry that rejects the
            // value does not stop the others.
            Iterator iterator = ScenarioEditFrame.accessVersions(panel).iterator();
            while (iterator.hasNext()) {
                GeneratedSnpVarScen vs = (SnpVarScen) iterator.next();
                try {
                    vs.setVarParam("1");
                } catch (Exception ex) {
                    // a variable that rejects the value keeps its previous setting
                }
            }
            return;
        }
        if (ScenarioEditFrame.accessPromptCombo(panel).getSelectedIndex() == 1) {
            ScenarioEditFrame.accessVarTableField(panel).setEnabled(true);
            return;
        }
        if (ScenarioEditFrame.accessPromptCombo(panel).getSelectedIndex() == 2) {
            ScenarioEditFrame.accessVarTableField(panel).setEnabled(false);
            Iterator iterator = ScenarioEditFrame.accessVersions(panel).iterator();
            while (iterator.hasNext()) {
                GeneratedSnpVarScen vs = (SnpVarScen) iterator.next();
                try {
                    vs.setVarParam("0");
                } catch (Exception ex) {
                    // a variable that rejects the value keeps its previous setting
                }
            }
            // The field gets a new model over the updated list here; the index 0 branch does not
            // do this, so there the field keeps its previous model.
            ScenarioEditFrame.accessVarTableField(panel).setModel(
                    new ColumnSpecTableModel(ScenarioEditFrame.accessVersions(panel), false));
        }
    }
}
