/*
 * Holds an ordered list of data-change listeners and hands each one the same SelectionFilter event
 * on fire. Every method synchronizes on this object, so registration changes and broadcasts from
 * different threads run one at a time. The remove and fire loops take the first value of their
 * checkNext flag from HierarchicalTablePanel.traceEnabled. The notes here assume that flag is
 * false.
 */
package com.torrorix.gui.grid;

import com.torrorix.metamodel.tree.filter.SelectionFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObjectListenerList implements DataChangeNotifier
{
    /**
     * Untyped list that only addDataListener fills, so every element is a DataChangeListener, cast
     * on each read. The same listener may appear more than once.
     */
    private List listeners;
    
    public ObjectListenerList() {
        this.listeners = new ArrayList();
    }
    
    public synchronized void addDataListener(final DataChangeListener _listener) {
        this.listeners.add(_listener);
    }
    
    /**
     * Drops only the first element identical (==) to the argument, then returns. Equal but
     * distinct listeners stay, a duplicate needs one call per copy, and a listener that is not in
     * the list makes this a no-op.
     */
    public synchronized void removeDataListener(final DataChangeListener _listener) {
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
                final DataChangeListener listener = (DataChangeListener) iterator.next();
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
     * Notifies the listeners in registration order under the lock. Registering or removing a
     * listener on this list from inside onDataChanged can make the following iterator step throw
     * ConcurrentModificationException.
     */
    public synchronized void fireDataChanged(final SelectionFilter _event) {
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
            ((DataChangeListener)iterator.next()).onDataChanged(_event);
            checkNext = true;
        }
    }
}
