/*
 * Tells the table adapter that all its data changed whenever the tree expands or collapses,
 * because either one changes the row count and which node sits on each row.
 */
package com.torrorix.graphical.component.treetable;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

final class TreeExpansionRefresher implements TreeExpansionListener {

    final TreeTableAdapter adapter;

    TreeExpansionRefresher(TreeTableAdapter adapter) {
        this.adapter = adapter;
    }

    public void treeExpanded(TreeExpansionEvent event) {
        adapter.fireTableDataChanged();
    }

    public void treeCollapsed(TreeExpansionEvent event) {
        adapter.fireTableDataChanged();
    }
}
