/*
 * Rebuilds the frame's solution combo on each item event. It empties the combo, then adds every
 * entry that loadVersionPairs returns for the type combo's selected index, and reports any
 * exception through the frame.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

final class RefillComboItemListener implements ItemListener
{
        final VersionManagerFrame oc;
        RefillComboItemListener(final VersionManagerFrame o)
        {
            oc = o;
        }
        
        public void itemStateChanged(final ItemEvent e)
        {
            try
            {
                // If loading throws after this clear, the combo keeps only the items added before
                // the failure.
                oc.getSolutionCombo().removeAllItems();
                for (Iterator iter = oc.loadVersionPairs(oc.getTypeCombo().getSelectedIndex()).iterator(); iter.hasNext(); )
                {
                	oc.getSolutionCombo().addItem(iter.next());
                }
            }
            catch (Exception exception)
            {
                oc.reportError(oc, exception);
            }
        }
    }
