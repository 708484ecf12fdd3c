/*
 * Presents a filtered, sorted view of a wrapped TableModel through viewToModel, a list of model
 * row indices in view order that refresh rebuilds lazily when it is null or a sort is pending.
 * tableChanged translates model events: when the view is current, inserts and below-threshold
 * deletes and updates patch the list and fire matching row events. Structure changes, whole-table
 * updates and large edits drop the list and fire a full change through reset. Around filter, sort
 * and row changes, saveSelection records the attached ListSelectionModel's selection as model
 * rows, and restoreSelection maps it back through the inverse array modelToView.
 */
package com.torrorix.tools.model.wrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * Cette classe implémente un TableModel encapsulant un autre TableModel,
 * et soutenant un filtrage et un tri des lignes.
 * La réorganisation des lignes n'affecte pas le modèle encapsulé,
 * qui continue d'appeler les lignes selon leur ordre originel (le <<model index>>).
 * Pour accéder aux lignes dans leur position réelle,
 * vous devez appeler la méthode convertRowIndexToModel(int).
 * La conversion model/view se fait au coup par coup, au fur et à mesure des appels.
 * La taille du tableau utilisé pour conserver cette correspondance est calculée
 * à partir du nombre de lignes du modèle encapsulé.
 */
public class SortedFilteredTableModel extends ForwardingTableModel implements SortListener, RowFilterListener {

    protected RowFilter2 filter;
    protected SortOrder sorter;
    protected ModelRowComparator sortComparator;
    /**
     * Null means stale; refresh rebuilds it before any read that needs it.
     */
    public List viewToModel;
    /**
     * The rows in viewToModel are right but not yet in sorter order; refresh sorts them and clears
     * this.
     */
    protected boolean sortPending;
    /**
     * Holds the view position of each model row, with -1 for filtered-out rows; resizeMapping
     * builds it, and it is nulled again after every change.
     */
    public int modelToView[];
    public int mappingCapacity;
    /**
     * Ascending view positions of rows added by incremental inserts since the last reset;
     * getSelectedRows returns them.
     */
    private List selectedRows;
    private ListSelectionModel selectionModel;
    /**
     * Model indices of the selected rows except the lead, shifted as model rows are inserted or
     * deleted while a selection is saved.
     */
    private List savedSelection;
    /**
     * Lead and anchor hold model indices while a selection is saved, and -1 when unknown or
     * deleted.
     */
    private int leadRow;
    private int anchorRow;
    /**
     * Blocks a second save before restoreSelection, which would overwrite the first with a view
     * that is already stale.
     */
    private boolean selectionSaved;
    
    /**
     * Proportion de lignes modifiées au-delà de laquelle
     * la vue est entièrement reconstruite.
     */
    private double rebuildThreshold;
    
    public SortedFilteredTableModel(TableModel aTableModel) {
        super(aTableModel);
        sortComparator = new ModelRowComparator(this);
        selectedRows = new ArrayList();
        savedSelection = new ArrayList();
        leadRow = -1;
        anchorRow = -1;
        rebuildThreshold = 0.3D;
    }

    public SortedFilteredTableModel(TableModel aTableModel, RowFilter2 rowFilter, SortOrder sortOrder) {
        this(aTableModel);
        filter = rowFilter;
        if (filter != null)
            filter.addListener(this);
        sorter = sortOrder;
        if (sorter != null)
            sorter.addListener(this);
        sortPending = true;
    }

    /**
     * viewToModel must already be ordered by the comparator chosen here, as binarySearch requires.
     * A miss returns -(insertion point)-1, so -3 becomes position 2. Returns the view position
     * used.
     */
    private int insertSorted(Integer integer) {
        int i;
        if (sorter == null) {
            i = Collections.binarySearch(viewToModel, integer, new AscendingIntComparator(this));
        } else {
            i = Collections.binarySearch(viewToModel, integer, sortComparator);
        }
        if (i < 0)
            i = -i - 1;
        viewToModel.add(i, integer);
        return i;
    }

    private void rebuildViewRows() {
        int rowCount = model.getRowCount();
        viewToModel = new ArrayList();
        
        for (int row=0; row<rowCount; row++) {
            if (filter != null && !filter.include(model, row))
                continue;
            viewToModel.add(new Integer(row));
        }
        
    }

    private void resizeMapping(int aMax) {
        if (modelToView == null || aMax > mappingCapacity) {
            // The aMax spare slots fit the indices viewToModel still holds for just-deleted rows:
            // with 10 rows before deleting 3..5, getRowCount() is 7, and resizeMapping(3) gives 10
            // slots for indices 0..9.
            modelToView = new int[model.getRowCount() + aMax];
            for (int i=0; i<modelToView.length; i++)
                modelToView[i] = -1;
            for (int i=0; i<viewToModel.size(); i++)
                modelToView[((Integer)viewToModel.get(i)).intValue()] = i;
        }
    }
    
    public void clearSelectedRows() {
        selectedRows.clear();
    }

    /**
     * Expects view positions in ascending order, with -1 meaning absent. Walking from the end
     * removes higher positions first, so lower ones still name the same rows. Adjacent positions
     * merge into one delete event: [-1,2,3,7] fires 7..7, then 2..3.
     */
    private void removeIndices(List rowList) {
        // lastRemoved is the low end and firstRemoved the high end of the current run; -2 means
        // there is no run yet.
        int lastRemoved = -2, firstRemoved = -2;
        for (int i=rowList.size()-1; i>=0; i--) {
            int j = ((Integer)rowList.get(i)).intValue();
            if (j >= 0) {
                viewToModel.remove(j);
                if (j == lastRemoved - 1) {
                    lastRemoved--;
                } else {
                    if (lastRemoved >= 0)
                        fireRowsDeleted(lastRemoved, firstRemoved);
                    firstRemoved = j;
                    lastRemoved = j;
                }
            }
        }
        if (lastRemoved >= 0)
            fireRowsDeleted(lastRemoved, firstRemoved);
    }

    /* (non-Javadoc)
     * @see com.torrorix.tools.model.wrapper.RowFilterListener#filterChanged(com.torrorix.tools.model.wrapper.SelectionEvent)
     */
    public void filterChanged(SelectionEvent selectionevent) {
        // Events from a filter that is no longer installed are ignored. The selection is saved
        // before viewToModel is dropped, because saving reads view positions through it.
        if (filter == selectionevent.getSource()) {
            saveSelection();
            viewToModel = null;
            sortPending = sorter != null;
            reset();
        }
    }

    private List modelRowsInRange(int startRow, int endRow) {
        List list = new ArrayList();
        for (int k=startRow; k<=endRow; k++) {
            // Yields the view positions of model rows startRow..endRow, with -1 for filtered-out
            // rows. modelToView must cover endRow.
            int l = modelToView[k];
            list.add(new Integer(l));
        }

        // removeIndices walks this list from its end and merges neighbouring positions, so this
        // order decides how deletions are grouped.
        Collections.sort(list, new AscendingIntComparator(this));
        return list;
    }

    /**
     * start..end are view positions already in viewToModel. The new positions go before the first
     * recorded one at or after start, and that one and all later ones move up by the count:
     * [1,4,6] with 3..4 becomes [1,3,4,6,8].
     */
    private void fireRowsInserted(int start, int end) {
        int i = (end - start) + 1;
        boolean flag = false;
        for (ListIterator listiterator = selectedRows.listIterator(); listiterator.hasNext();) {
            int j = ((Integer) listiterator.next()).intValue();
            if (j >= start) {
                listiterator.previous();
                for (int k=start; k<=end; k++)
                    listiterator.add(new Integer(k));

                for (; listiterator.hasNext(); listiterator.set(new Integer(j + i)))
                    j = ((Integer) listiterator.next()).intValue();

                flag = true;
                break;
            }
        }

        if (!flag)
            for (int l=start; l<=end; l++)
                selectedRows.add(new Integer(l));

        // super.tableChanged only relays to listeners; this class's override would treat the event
        // as a change in the wrapped model.
        super.tableChanged(new TableModelEvent(this, start, end, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
    }

    /**
     * Needs selectedRows in ascending order. Entries in minRow..maxRow are removed, and the first
     * larger one and all after it move down, so [1,3,5,9] with 3..5 becomes [1,6].
     */
    private void fireRowsDeleted(int minRow, int maxRow) {
        int rowCount = (maxRow - minRow) + 1;
        for (ListIterator listIterator = selectedRows.listIterator(); listIterator.hasNext();) {
            int row = ((Integer) listIterator.next()).intValue();
            if (row >= minRow)
                if (row <= maxRow) {
                    listIterator.remove();
                } else {
                    int row2 = row-rowCount;
                    listIterator.set(new Integer(row2));
                    while (listIterator.hasNext()) {
                        row2 = ((Integer) listIterator.next()).intValue();
                        listIterator.set(new Integer(row2 - rowCount));
                    }

                    break;
                }
        }

        super.tableChanged(new TableModelEvent(this, minRow, maxRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
    }

    public int[] getSelectedRows() {
        int as[] = new int[selectedRows.size()];
        for (int i=0; i<as.length; i++)
            as[i] = ((Integer) selectedRows.get(i)).intValue();

        return as;
    }

    public final RowFilter2 getFilter() {
        return filter;
    }

    /**
     * Sorted by the sorter when one is present, so insertIndices adds the new rows in view order.
     */
    private List filterRange(int startRow, int endRow) {
        List list = new ArrayList();
        for (int i=startRow; i<=endRow; i++)
            if (filter == null || filter.include(model, i))
                list.add(new Integer(i));

        if (sorter != null)
            Collections.sort(list, sortComparator);
        return list;
    }

    public int convertRowIndexToModel(int rowIndex) {
        refresh();
        return rowIndex >= 0 && rowIndex < viewToModel.size() ? ((Integer) viewToModel.get(rowIndex)).intValue() : -1;
    }

    /* (non-Javadoc)
     * @see com.torrorix.tools.model.wrapper.ForwardingTableModel#getRowCount()
     */
    public int getRowCount() {
        // Without a filter every model row is shown, so no refresh is needed to count them.
        if (filter == null)
            return model.getRowCount();
        refresh();
        return viewToModel.size();
    }

    public final SortOrder getSorter() {
        return sorter;
    }

    /* (non-Javadoc)
     * @see com.torrorix.tools.model.wrapper.ForwardingTableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // rowIndex must be a view position below getRowCount(); otherwise the list lookup throws.
        refresh();
        return model.getValueAt(((Integer) viewToModel.get(rowIndex)).intValue(), columnIndex);
    }

    /**
     * Takes model rows. A position that follows the previous one extends the run, so 4 then 5 fire
     * one insert for 4..5, and a later 2 starts a new run.
     */
    private void insertIndices(List rowList) {
        int firstInserted = -2, lastInserted = -2;
        for (int i=0; i<rowList.size(); i++) {
            int row = insertSorted((Integer) rowList.get(i));
            if (row != lastInserted + 1) {
                if (firstInserted >= 0)
                    fireRowsInserted(firstInserted, lastInserted);
                firstInserted = row;
                lastInserted = row;
                continue;
            }
            lastInserted++;
        }
        if (firstInserted >= 0)
            fireRowsInserted(firstInserted, lastInserted);
    }

    /**
     * Listeners get the full change first; refreshing and restoring afterwards re-applies the
     * saved selection once they have handled it.
     */
    private void reset() {
        modelToView = null;
        selectedRows.clear();
        super.tableChanged(new TableModelEvent(this));
        if (selectionModel != null && selectionSaved) {
            refresh();
            restoreSelection();
        }
    }

    /* (non-Javadoc)
     * @see com.torrorix.tools.model.wrapper.ForwardingTableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        refresh();
        if (rowIndex >= viewToModel.size())
            return false;
        return model.isCellEditable(((Integer) viewToModel.get(rowIndex)).intValue(), columnIndex);
    }

    /**
     * Décale de incrementBy les indices >= fromIndex.
     */
    private void shiftViewRows(int fromIndex, int incrementBy) {
        if (viewToModel == null)
            return;
        for (ListIterator listIterator = viewToModel.listIterator(); listIterator.hasNext();) {
            int index = ((Integer)listIterator.next()).intValue();
            if (index < fromIndex)
                continue;
            // Adding the same amount to every index from fromIndex up keeps their relative order,
            // so the sort stays valid: inserting 2 rows at 5 turns 5 and 8 into 7 and 10.
            listIterator.set(new Integer(index + incrementBy));
        }

    }

    private void restoreSelection() {
        if (selectionModel != null && selectionSaved) {
            resizeMapping(0);
            selectionModel.clearSelection();
            selectionModel.setValueIsAdjusting(true);
            for (ListIterator iterator = savedSelection.listIterator(); iterator.hasNext();) {
                int j = ((Integer) iterator.next()).intValue();
                if (modelToView[j] >= 0)
                    selectionModel.addSelectionInterval(modelToView[j], modelToView[j]);
            }

            // The lead goes in last because addSelectionInterval moves both the lead and the
            // anchor to the interval it adds.
            if (leadRow >= 0 && modelToView[leadRow] >= 0)
                selectionModel.addSelectionInterval(modelToView[leadRow], modelToView[leadRow]);
            selectionModel.setValueIsAdjusting(false);
            if (anchorRow >= 0 && modelToView[anchorRow] >= 0)
                selectionModel.setAnchorSelectionIndex(modelToView[anchorRow]);
            savedSelection.clear();
            selectionSaved = false;
        }
    }

    private void saveSelection() {
        if (selectionSaved)
            return;
        if (selectionModel != null) {
        	// View positions map to model rows only while viewToModel is current and sorted;
        	// otherwise the selection is dropped.
        	if (viewToModel != null && !sortPending) {
	            leadRow = selectionModel.getLeadSelectionIndex();
	            anchorRow = selectionModel.getAnchorSelectionIndex();
	            savedSelection.clear();
	            int i = selectionModel.getMinSelectionIndex();
	            int j = selectionModel.getMaxSelectionIndex();

	            if (i >= 0) {
	                // Example: viewToModel [7,3,9,1,5] with rows 2..4 selected and lead 4 saves
	                // [9,1], with lead 5.
	                for (int k=i; k<=j; k++) {
	                    if (k == leadRow || !selectionModel.isSelectedIndex(k) || k >= viewToModel.size())
	                        continue;
	                    savedSelection.add(viewToModel.get(k));
	                }

	            }
            } else {
	            leadRow = -1;
	            anchorRow = -1;
	            savedSelection.clear();
            }
            if (viewToModel != null && !sortPending) {
	            // The lead is kept only if it is selected; the anchor is converted even if it is
	            // not.
	            if (leadRow >= 0 && selectionModel.isSelectedIndex(leadRow) && leadRow < viewToModel.size())
	                leadRow = ((Integer) viewToModel.get(leadRow)).intValue();
	            else
	                leadRow = -1;
	            if (anchorRow >= 0 && anchorRow < viewToModel.size())
	                anchorRow = ((Integer) viewToModel.get(anchorRow)).intValue();
	            else
	                anchorRow = -1;
            }
            // Set even when nothing was saved, so restoreSelection still clears the selection.
            selectionSaved = true;
        }
    }

    /**
     * Saving before the swap maps the selection through the old view; the new filter then applies
     * in a full rebuild.
     */
    public void setFilter(RowFilter2 aRowFilter) {
        if (filter != null)
            filter.removeListener(this);
        saveSelection();
        filter = aRowFilter;
        if (filter != null)
            filter.addListener(this);
        viewToModel = null;
        sortPending = sorter != null;
        reset();
    }

    public void setSelectionModel(ListSelectionModel aSelectionModel) {
        selectionModel = aSelectionModel;
    }

    public void setSorter(SortOrder order) {
        saveSelection();
        if (sorter != null) {
            sorter.removeListener(this);
            // Removing the sorter drops the view so that rebuilding gives model order; replacing
            // or adding a sorter keeps the rows and only re-sorts them.
            if (order == null)
                viewToModel = null;
        }
        sorter = order;
        if (sorter != null) {
            sorter.addListener(this);
            sortPending = true;
        } else {
            sortPending = false;
        }
        reset();
    }

    /* (non-Javadoc)
     * @see com.torrorix.tools.model.wrapper.SortListener#sortChanged(com.torrorix.tools.model.wrapper.SortEvent)
     */
    public void sortChanged(SortEvent sortevent) {
        saveSelection();
        // Any sort event is accepted; the rows stay, and only their order is redone on the next
        // refresh.
        sortPending = true;
        reset();
    }

    /* (non-Javadoc)
     * @see com.torrorix.tools.model.wrapper.ForwardingTableModel#setValueAt(java.lang.Object, int, int)
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        refresh();
        model.setValueAt(aValue, ((Integer) viewToModel.get(rowIndex)).intValue(), columnIndex);
    }

    /* (non-Javadoc)
     * @see com.torrorix.tools.model.wrapper.ForwardingTableModel#tableChanged(javax.swing.event.TableModelEvent)
     */
    public void tableChanged(TableModelEvent tablemodelevent) {
        int i = tablemodelevent.getFirstRow();
        int j = tablemodelevent.getLastRow();
        // A first row of -1 is HEADER_ROW, a structure change: everything is dropped, no selection
        // is restored, and a structure event is relayed.
        if (i == -1) {
            viewToModel = null;
            selectedRows.clear();
            modelToView = null;
            sortPending = sorter != null;
            selectionSaved = false;
            super.tableChanged(new TableModelEvent(this, -1));
        } else if (i == 0 && j >= model.getRowCount() && tablemodelevent.getType() == 0) {
            viewToModel = null;
            selectedRows.clear();
            modelToView = null;
            sortPending = sorter != null;
            selectionSaved = false;
            reset();
        } else {
            saveSelection();
            switch (tablemodelevent.getType()) {
                case TableModelEvent.DELETE:
                    onRowsDeleted(i, j, tablemodelevent);
                    break;

                case TableModelEvent.UPDATE:
                    onRowsUpdated(i, j, tablemodelevent);
                    break;

                case TableModelEvent.INSERT:
                    onRowsInserted(i, j, tablemodelevent);
                    break;
            }
            modelToView = null;
            // A handler that went through reset has already restored the selection and cleared
            // selectionSaved, so in that case this restore is skipped.
            if (selectionModel != null && selectionSaved) {
                refresh();
                restoreSelection();
            }
        }
    }

    /**
     * Every read of view rows starts here; rebuilding or sorting nulls modelToView because
     * positions may change.
     */
    private void refresh() {
        if (viewToModel == null) {
            rebuildViewRows();
            modelToView = null;
        }
        if (sorter != null && sortPending) {
            Collections.sort(viewToModel, sortComparator);
            sortPending = false;
            modelToView = null;
        }
    }

    private void onRowsInserted(int first, int last, TableModelEvent tablemodelevent) {
        int i = (last - first) + 1;
        if (selectionModel != null) {
            ListIterator listiterator = savedSelection.listIterator();
            while (listiterator.hasNext()) {
                int j = ((Integer) listiterator.next()).intValue();
                // Saved model indices move up past the new rows: [2,6] with rows 4..5 inserted
                // becomes [2,8].
                if (j >= first)
                    listiterator.set(new Integer(j + i));
            }
            if (leadRow >= first)
                leadRow += i;
            if (anchorRow >= first)
                anchorRow += i;
        }
        // A stale or unsorted view cannot be patched, so it is rebuilt.
        if (viewToModel == null || sortPending) {
            viewToModel = null;
            sortPending = sorter != null;
            reset();
        } else {
            // Old indices shift first, so the new model indices do not collide with them during
            // the binary-search inserts.
            shiftViewRows(first, i);
            List list;
            list = filterRange(first, last);
            insertIndices(list);
        }
    }

    private void onRowsDeleted(int rowStart, int rowEnd, TableModelEvent tablemodelevent) {
        int i = (rowEnd - rowStart) + 1;
        if (selectionModel != null) {
            ListIterator listIterator = savedSelection.listIterator();
            while (listIterator.hasNext()) {
                int j = ((Integer) listIterator.next()).intValue();
                // Saved rows inside the deleted range are forgotten and later ones move down; a
                // deleted lead or anchor becomes -1.
                if (j >= rowStart) {
                    if (j <= rowEnd)
                        listIterator.remove();
                    else
                        listIterator.set(new Integer(j - i));
                }
            }
            if (leadRow >= rowStart)
                if (leadRow <= rowEnd) {
                    leadRow = -1;
                } else {
                    leadRow -= i;
                }
            if (anchorRow >= rowStart)
                if (anchorRow <= rowEnd) {
                    anchorRow = -1;
                } else {
                    anchorRow -= i;
                }
        }
        // getRowCount() already excludes the deleted rows: with 20 rows left, deleting 7 exceeds 6
        // and rebuilds, while deleting 6 is patched.
        if (viewToModel == null || sortPending || i > model.getRowCount() * rebuildThreshold) {
            viewToModel = null;
            sortPending = sorter != null;
            reset();
        } else {
            resizeMapping(rowEnd - rowStart + 1);
            List list = modelRowsInRange(rowStart, rowEnd);
            removeIndices(list);
            // Shifted only after removal, since the view positions were looked up through the old
            // indices.
            shiftViewRows(rowEnd + 1, -i);
        }
    }

    private void onRowsUpdated(int first, int last, TableModelEvent tablemodelevent) {
        // last-first is one less than the number of rows touched: with 20 rows the limit is 6, so
        // rows 0..6 rebuild and rows 0..5 are patched.
        if (viewToModel == null || sortPending || (last-first) >= model.getRowCount() * rebuildThreshold) {
            viewToModel = null;
            sortPending = sorter != null;
            reset();
        } else {
            resizeMapping(0);
            List rowsToInsert = new ArrayList();
            List viewRowsToRemove = new ArrayList();
            for (int i=first; i<=last; i++) {
                boolean needToDelete = filter != null && !filter.include(model, i);
                Integer index = new Integer(modelToView[i]);
                if (index.intValue() == -1) {
                    // ligne absente de la vue : l'insérer si elle passe le filtre
                    if (!needToDelete)
                        rowsToInsert.add(new Integer(i));
                    continue;
                }
                if (needToDelete) {
                    viewRowsToRemove.add(index);
                    continue;
                }
                // With a sorter, a visible row is removed and re-inserted so that its position
                // follows its new values.
                if (sorter != null) {
                    viewRowsToRemove.add(index);
                    rowsToInsert.add(new Integer(i));
                }
            }

            // Removals go first; once the changed rows are out, the rest is still in comparator
            // order, which the binary search in insertSorted needs.
            Collections.sort(viewRowsToRemove, new AscendingIntComparator(this));
            removeIndices(viewRowsToRemove);
            Collections.sort(rowsToInsert, new AscendingIntComparator(this));
            insertIndices(rowsToInsert);
        }
    }

}
