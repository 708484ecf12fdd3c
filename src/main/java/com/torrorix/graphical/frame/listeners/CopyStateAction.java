/*
 * Duplicates the selected state row in a state frame's table. It first walks every row to collect
 * the state names already in use. It then builds a new SnpState2 from the selected row with the
 * same token, connections, group, flags, icon and data type, a fresh id from computeNextId, a name
 * derived from the collected names, and a code computed from that name, and appends it to the
 * model. Nothing happens when no row is selected, and failures show an error dialog parented on
 * the frame.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.framework.table.TableUtils2;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

final class CopyStateAction implements ActionListener {
   final GrpStateFrame owner;

   CopyStateAction(GrpStateFrame owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      boolean verbose = AppConfig.verbose;
      TableUtils2.stopEditing(GrpStateFrame.tableOf(this.owner));
      // getSelectedRow returns -1 when nothing is selected, which the check below filters out.
      int selectedRow = GrpStateFrame.tableOf(this.owner).getSelectedRow();
      if (selectedRow > -1) {
         ColumnTableModel model = (DwgTableModel)GrpStateFrame.tableOf(this.owner).getModel();

         try {
            // Names already in use, so that the copy gets a unique one.
            ArrayList names = new ArrayList();
            Iterator rows = model.getRows().iterator();
            boolean skipCheck = verbose;

            while(true) {
               SnpState2 state;
               // Once the iterator has no rows left, every name has been gathered and the selected
               // row is read by index.
               if (!skipCheck && !rows.hasNext()) {
                  state = (SnpState2)model.getRows().get(selectedRow);
                  if (!verbose) {
                     SnpState2 copy = new SnpState2(state.getSecurityToken());
                     copy.setRepositoryConnection(state.getRepositoryConnection());
                     copy.setSecurityConnection(state.getSecurityConnection());
                     // The id comes from the new object, not the source, so the copy does not
                     // share the original's id.
                     copy.setIState(copy.computeNextId());
                     copy.setIGrpState(state.getIGrpState());
                     copy.setStateName(DwgDuplicator.uniqueName(state.getStateName(), names, 35));
                     // The code is derived from the copy's final name, so it must be set after
                     // setStateName.
                     copy.setStateCode(SnpsStringTools.v(copy.getStateName()));
                     copy.setInUse(state.isInUse());
                     copy.setShowDesc(state.isShowDesc());
                     copy.setIconRes(state.getIconRes());
                     copy.setStateDatatype(state.getStateDatatype());
                     model.addRow(copy);
                     // Returning ends the collection loop right after the single copy is added.
                     return;
                  }
               } else {
                  state = (SnpState2)rows.next();
               }

               names.add(state.getStateName());
               skipCheck = false;
            }
         } catch (Exception e) {
            ErrorDialogs.showError(e, this.owner, e.getMessage());
         }
      }

   }
}
