/*
 * Receives sortChanged, which SortedFilteredTableModel answers by re-sorting its rows.
 */
package com.torrorix.tools.model.wrapper;

import java.util.EventListener;

public interface SortListener extends EventListener {

    public void sortChanged(SortEvent aSortEvent);

}
