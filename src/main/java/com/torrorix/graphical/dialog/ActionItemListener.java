/*
 * Routes events from a ListSelectDialog's own controls back into that dialog. Clicks on its OK and
 * Cancel buttons go to the matching dispatch methods, and item changes on its list go to its item
 * dispatcher. Events from any other source are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ActionItemListener implements ActionListener, ItemListener {
   final ListSelectDialog owner;

   ActionItemListener(ListSelectDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == ListSelectDialog.accessOkButton(owner)) {
         ListSelectDialog.dispatchOkEvent(owner, e);
      }

      if (e.getSource() == ListSelectDialog.accessCancelButton(owner)) {
         ListSelectDialog.dispatchCancelEvent(owner, e);
      }
   }

   public void itemStateChanged(ItemEvent e) {
      if (e.getSource() == ListSelectDialog.accessList(owner)) {
         ListSelectDialog.dispatchItemEvent(owner, e);
      }
   }
}
