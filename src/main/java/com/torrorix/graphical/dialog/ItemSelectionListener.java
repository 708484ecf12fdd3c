/*
 * On each item event, clears the VersionManagerFrame's version table by installing an empty
 * VersionTableModel, then asks the frame to reload rows for the event's item. The state change is
 * not checked, so deselection events reload too.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.jtable.impl.VersionTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

final class ItemSelectionListener implements ItemListener
{
        final VersionManagerFrame oc;
        ItemSelectionListener(final VersionManagerFrame o)
        {
            oc = o;
        }
        
        public void itemStateChanged(final ItemEvent e)
        {
            oc.getVersionTable().setModel(new VersionTableModel(new Vector(), true, oc));
            oc.reloadTable(e.getItem());
        }
    }
