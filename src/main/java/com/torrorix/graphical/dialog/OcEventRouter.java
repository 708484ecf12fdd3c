/*
 * Routes Swing events to static handlers of the UserParamsDialog given to its constructor by
 * comparing each event's source with that dialog's components. Action events from the OK and
 * Cancel buttons go to dispatchOk and dispatchCancel. A property change on the dialog's table
 * whose name matches a decoded string goes to dispatchUpdateModel. Events from the dialog's table
 * model go to dispatchTableChanged. Events from any other source are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/* Inner class to route action/change events */
class OcEventRouter implements ActionListener, PropertyChangeListener, TableModelListener
{
        /** The outer class */
        final UserParamsDialog oc;
        
        OcEventRouter(final UserParamsDialog o)
        {
            oc = o;
        }

        @Override
		public void actionPerformed(ActionEvent avt)
        {
            // The two checks are separate ifs, so both run for every action event; each button's
            // events match only their own branch.
            if (avt.getSource() == UserParamsDialog.accessOkButton(oc)) {
                UserParamsDialog.dispatchOk(oc, avt);
            }
            if (avt.getSource() == UserParamsDialog.accessCancelButton(oc)) {
                UserParamsDialog.dispatchCancel(oc, avt);
            }
        }
        
        @Override
		public void propertyChange(final PropertyChangeEvent evt)
        {
            // The source is compared first, so the property name is read only for events from the
            // dialog's own table.
            if (evt.getSource() == UserParamsDialog.accessTable(oc) && evt.getPropertyName().equals(decode(""))) {
                UserParamsDialog.dispatchUpdateModel(oc);
            }
        }
        
        @Override
		public void tableChanged(final TableModelEvent evt)
        {
            if (evt.getSource() == UserParamsDialog.accessTableModel(oc)) {
                UserParamsDialog.dispatchTableChanged(oc, evt);
            }
        }
        
        /**
         * Rebuilds text by XOR-ing each character with its own five-entry key, cycling through the
         * key by index modulo 5.
         */
        private static String decode(String s)
        {
          char[] chars = s.toCharArray();
          int i = chars.length;
          for (int j = 0; j < i; j++)
          {
            chars[j] = (char)(chars[j] ^ (new int[] { 85, 111, 43, 11, 31 })[(j % 5)]);
          }

          return new String(chars);
        }
}
