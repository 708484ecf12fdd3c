/*
 * Opens the rep selection dialog seeded with the rows object given at construction, and acts only
 * when the dialog result is 0. If reps were chosen, the editor's selection is replaced with one
 * SnpUOMRep per rep, each carrying the rep's id and the object's security token. If none were
 * chosen, the selection is replaced with an empty vector. Each change enables the owning frame's
 * apply action, and editing stops in every case.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpUOMRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRemRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUOMRep;
import com.torrorix.graphical.dialog.SnpRemRepSelectDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class RepSelectActionListener implements ActionListener {
    final RepNamesCellEditor owner;
    /**
     * Kept as Object but cast to Vector when the dialog opens, so it must be a Vector by then or
     * the cast throws ClassCastException.
     */
    private final Object rows;

    RepSelectActionListener(RepNamesCellEditor editor, Object selectedRows) {
        owner = editor;
        rows = selectedRows;
    }

    public void actionPerformed(ActionEvent event) {
        SnpRemRepSelectDialog dialog = new SnpRemRepSelectDialog(
                (Vector) rows, RepNamesCellEditor.getObject(owner));
        dialog.show();
        // Any other result leaves the selection untouched, and editing still stops below.
        if (dialog.getResult() == 0) {
            if (dialog.getSelectedObjects().length > 0) {
                RepNamesCellEditor.setSelection(owner, new Vector());
                for (int i = 0; i < dialog.getSelectedObjects().length; i++) {
                    GeneratedSnpRemRep remRep = (SnpRemRep) dialog.getSelectedObjects()[i];
                    try {
                        GeneratedSnpUOMRep uomRep = new SnpUOMRep(RepNamesCellEditor.getObject(owner)
                                .getSecurityToken());
                        uomRep.setRepId(remRep.getRepId());
                        RepNamesCellEditor.getSelection(owner).add(uomRep);
                        RepNamesCellEditor.getOwner(owner).setApplyEnabled(true);
                    } catch (SecurityAccessException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                RepNamesCellEditor.setSelection(owner, new Vector());
                RepNamesCellEditor.getOwner(owner).setApplyEnabled(true);
            }
        }
        owner.stopCellEditing();
    }
}
