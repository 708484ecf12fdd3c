/*
 * Receives filterChanged, which SortedFilteredTableModel answers by rebuilding its filtered view.
 */
package com.torrorix.tools.model.wrapper;

import java.util.EventListener;

public interface RowFilterListener extends EventListener {

    public void filterChanged(SelectionEvent event);

}
