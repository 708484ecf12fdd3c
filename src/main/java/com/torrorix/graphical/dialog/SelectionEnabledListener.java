/*
 * Keeps two buttons of the VersionManagerFrame in step with the table selection. Over the span
 * from the lowest to the highest selected index, it calls hasUnauthorizedInRange with
 * DwgObject.defaultTypeName for the details button and with a decoded type name for the import
 * button. Each button is enabled only when its check returns false.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;

import javax.swing.DefaultListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionEnabledListener implements ListSelectionListener
{
        final VersionManagerFrame oc;
        SelectionEnabledListener(final VersionManagerFrame o)
        {
            oc = o;
        }
        
        public void valueChanged(final ListSelectionEvent e)
        {
        	// The event source is cast to DefaultListSelectionModel, so this listener must be
        	// registered on such a model. When the selection is empty, both indices are -1.
        	boolean hasDifferentVersion = oc.hasUnauthorizedInRange(((DefaultListSelectionModel) e.getSource()).getMinSelectionIndex(), ((DefaultListSelectionModel)e.getSource()).getMaxSelectionIndex(), 
        	           DwgObject.defaultTypeName);
        	           oc.getDetailsButton().setEnabled(!hasDifferentVersion);
        	           hasDifferentVersion = oc.hasUnauthorizedInRange(((DefaultListSelectionModel) e.getSource()).getMinSelectionIndex(), ((DefaultListSelectionModel)e.getSource()).getMaxSelectionIndex(), 
        	           decode(""));
        	           oc.getImportButton().setEnabled(!hasDifferentVersion);
        	           
        }
        /**
         * XORs each character with an entry of a five-entry key, chosen by index modulo 5.
         */
        private static String decode(String s)
        {
          char[] chars = s.toCharArray();
          int i = chars.length;
          for (int j = 0; j < i; j++)
          {
            chars[j] = (char)(chars[j] ^ (new int[] { 87, 50, 27, 82, 80 })[(j % 5)]);
          }

          return new String(chars);
        }

    }
