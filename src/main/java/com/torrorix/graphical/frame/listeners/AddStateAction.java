/*
 * Handles the add command of a state frame. It ends any cell edit, builds a new SnpState2 carrying
 * the owner object's security token and its security and repository connections, and gives it the
 * id from getNextId. The new state is then appended to the frame's table model, and any exception
 * from these steps goes to the frame's error report.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.framework.table.TableUtils2;
import com.torrorix.graphical.component.jtable.DwgTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddStateAction implements ActionListener {
   final GrpStateFrame owner;

   AddStateAction(GrpStateFrame owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      TableUtils2.stopEditing(GrpStateFrame.tableOf(this.owner));

      try {
         SnpState2 state = new SnpState2(((DwgObject)this.owner.getObject()).getSecurityToken());
         state.setSecurityConnection(((DwgObject)this.owner.getObject()).getSecurityConnection());
         state.setRepositoryConnection(((DwgObject)this.owner.getObject()).getRepositoryConnection());
         // The id is taken from the new state itself, so the row arrives with its identifier
         // already set.
         state.setIState(state.getNextId());
         ((DwgTableModel)GrpStateFrame.tableOf(this.owner).getModel()).addRow(state);
      } catch (Exception e) {
         GrpStateFrame.reportErrorFor(this.owner, e);
      }

   }
}
