/*
 * Removes the tools behind the table's selected rows from the owner's table model in a single
 * call.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.grid.SortableTable;
import com.torrorix.dwg.dbobj.SnpOpenTool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the tools of the selected table rows to the table model.
 */
final class CollectSelectionAction implements ActionListener {

    final StatusIconSet owner;

    CollectSelectionAction(StatusIconSet owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        int[] aTmp = ((SortableTable) StatusIconSet.rawTable(owner)).getSelectedRows();
        SnpOpenTool[] aTOT = new SnpOpenTool[aTmp.length];
        int i = 0;
        while (i < aTmp.length) {
            // Selected indices are view rows. getActualRowAt maps each one to its model row before
            // the tool is looked up, so a sorted table still picks the right tools; for example,
            // view row 0 may be model row 4.
            aTmp[i] = ((SortableTable) StatusIconSet.rawTable(owner)).getActualRowAt(aTmp[i]);
            aTOT[i] = (SnpOpenTool) StatusIconSet.rawTableModel(owner).getTools().get(aTmp[i]);
            i++;
        }
        // All tools are gathered before any is removed, so one removal cannot shift the indices
        // used for the others.
        StatusIconSet.rawTableModel(owner).removeTools(aTOT);
    }
}
