/*
 * Refreshable that asks its owning HierarchicalTablePanel to update its summary whenever refresh
 * is called.
 */
package com.torrorix.gui.grid;

final class RefreshAction
implements Refreshable {

    final HierarchicalTablePanel owner;

    RefreshAction(HierarchicalTablePanel p) {
        this.owner = p;
    }

    @Override
    public void refresh() {
        HierarchicalTablePanel.updateSummaryOf(owner);
    }
}
