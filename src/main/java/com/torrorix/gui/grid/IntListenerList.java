/*
 * Keeps an ordered list of row-change listeners and broadcasts a row index to them. Add, remove
 * and fire all lock this object, so a broadcast cannot interleave with an add or remove from
 * another thread. The remove and fire loops step their iterator through a checkNext flag whose
 * start value comes from HierarchicalTablePanel.traceEnabled. The notes here describe the run with
 * that flag false.
 */
package com.torrorix.gui.grid;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IntListenerList implements RowChangeNotifier
{
    /**
     * Raw list that holds only RowChangeListener instances, because addRowListener is its one
     * writer. It is cast back on each read and may hold duplicates.
     */
    private List listeners;
    
    public IntListenerList() {
        this.listeners = new ArrayList();
    }
    
    public synchronized void addRowListener(final RowChangeListener _listener) {
        this.listeners.add(_listener);
    }
    
    /**
     * Matches by reference, not equals, and removes only the first match before returning. A
     * listener added twice must therefore be removed twice, and an unknown listener leaves the
     * list unchanged.
     */
    public synchronized void removeRowListener(final RowChangeListener _listener) {
        boolean b = HierarchicalTablePanel.traceEnabled;
        final Iterator iterator = this.listeners.iterator();
        // checkNext: the next step tests hasNext() instead of consuming an element
        boolean checkNext = !b;
        outer:
        while (true) {
            if (checkNext) {
                if (iterator.hasNext()) {
                    checkNext = false;
                    continue;
                }
            } else {
                final RowChangeListener listener = (RowChangeListener) iterator.next();
                do {
                    if (listener != _listener) {
                        checkNext = true;
                        continue outer;
                    }
                    iterator.remove();
                } while (b);
                if (b) {
                    checkNext = true;
                    continue;
                }
            }
            return;
        }
    }
    
    /**
     * Calls each listener in the order it was added, passing the same index, while holding the
     * lock. A callback that adds to or removes from this list can make the next iterator step
     * throw ConcurrentModificationException.
     */
    public synchronized void fireRowChanged(final int _rowIndex) {
        final Iterator iterator = this.listeners.iterator();
        // checkNext: the next step tests hasNext() instead of consuming an element
        boolean checkNext = !HierarchicalTablePanel.traceEnabled;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    return;
                }
                checkNext = false;
                continue;
            }
            ((RowChangeListener)iterator.next()).onRowChanged(_rowIndex);
            checkNext = true;
        }
    }
}
