/*
 * Applies combo box choices to the shared static RowFilter. Each item-state change passes the
 * box's selected index straight through as the filter mode, so item order must match the filter's
 * mode numbers.
 */
package com.torrorix.tools.model.wrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

final class ModeComboItemListener implements ItemListener {
    final TableDemoFrame owner;

    ModeComboItemListener(TableDemoFrame frame) {
        owner = frame;
    }

    public void itemStateChanged(ItemEvent event) {
        // Change the filter
        TableDemoFrame.getFilterModel().setFilterMode(((JComboBox) event.getSource()).getSelectedIndex());
    }
}
