/*
 * Lets the user pick reps in a selection dialog and writes them into the authorization table of an
 * ObjectAuthFrame. For each chosen rep it builds a SnpUOMRep that carries the rep's id and the
 * owning object's security token. It then sets the row's column 3 to the granted status and column
 * 4 to a one-element vector holding that SnpUOMRep. The target rows are the selected rows, or
 * every row when none is selected, and afterwards the table is repainted and the frame's apply
 * action enabled.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpUOMRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRemRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUOMRep;
import com.torrorix.graphical.dialog.SnpRemRepSelectDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.table.TableModel;

final class AddRepToRowsListener implements ActionListener {
    final ObjectAuthFrame panel;

    AddRepToRowsListener(ObjectAuthFrame frame) {
        panel = frame;
    }

    @SuppressWarnings("unchecked")
    public void actionPerformed(ActionEvent event) {
        SnpRemRepSelectDialog dialog = new SnpRemRepSelectDialog(
                null, (DwgObject) panel.getObject());
        dialog.show();
        // Rows are written, the table repainted and apply enabled only when the dialog's result is
        // 0; any other result leaves the table as it was.
        if (dialog.getResult() == 0) {
            if (dialog.getSelectedObjects().length > 0) {
                for (int j = 0; j < dialog.getSelectedObjects().length; j++) {
                    GeneratedSnpRemRep remRep = (SnpRemRep) dialog.getSelectedObjects()[j];
                    // The selection and model are read again for each rep, and every rep pass
                    // writes the same rows, so with several reps chosen each row ends up holding
                    // the vector built for the last one.
                    int rows2Apply[] = ObjectAuthFrame.getTable(panel).getSelectedRows();
                    TableModel tmodel = ObjectAuthFrame.getTable(panel).getModel();
                    try {
                        if (rows2Apply.length > 0) {
                            for (int k = 0; k < rows2Apply.length; k++) {
                                Vector vector = new Vector();
                                // A fresh SnpUOMRep and vector are built for each row, so no two
                                // rows share one list instance.
                                GeneratedSnpUOMRep uomRep = new SnpUOMRep(
                                        ((DwgObject) panel.getObject()).getSecurityToken());
                                uomRep.setRepId(remRep.getRepId());
                                vector.add(uomRep);
                                tmodel.setValueAt(ObjectAuthFrame.getStatusGranted(), rows2Apply[k], 3);
                                tmodel.setValueAt(vector, rows2Apply[k], 4);
                            }
                        } else {
                            // nothing selected: apply to every row
                            for (int k = 0; k < ObjectAuthFrame.getTable(panel).getRowCount(); k++) {
                                Vector vector = new Vector();
                                GeneratedSnpUOMRep uomRep = new SnpUOMRep(
                                        ((DwgObject) panel.getObject()).getSecurityToken());
                                uomRep.setRepId(remRep.getRepId());
                                vector.add(uomRep);
                                tmodel.setValueAt(ObjectAuthFrame.getStatusGranted(), k, 3);
                                tmodel.setValueAt(vector, k, 4);
                            }
                        }
                    } catch (SecurityAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            ObjectAuthFrame.getTable(panel).repaint();
            panel.setApplyEnabled(true);
        }
    }
}
