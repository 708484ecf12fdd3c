package com.torrorix.tools.model.wrapper;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A class to coordinate sorting a table and setting headers.
 */
public class TableController implements RowFilterListener, SortListener {
    private JTable table;
    private TableModel tableModel; // The underlying table model
    private SortedFilteredTableModel sortModel;     // Sorted table model

    private SortOrder sortState; // Sort state
    private RowFilter2 filter; // Row filter
    private TableCellRenderer headerRenderer; // Renderer for the header

    /**
     * Creates a controller for a sortable table.
     *
     * @param table the table to control
     */
    public TableController(JTable table) {
        this(table, null, new SortableColumn());

        sortState.setColumn(0); // Sort on first column by default
    }

    /**
     * Creates a controller for a sortable table.
     *
     * @param table the table to control
     */
    public TableController(JTable table, SortedFilteredTableModel sortedFilteredTableModel) {
        super();
        this.table = table;
        sortModel = sortedFilteredTableModel;
        tableModel = sortModel.getModel();
        filter = sortModel.getFilter();
        sortState = sortModel.getSorter();
        // Set style of default header renderer
        headerRenderer = new SortHeaderRenderer(table);
    }

    /**
     * Creates a controller for a sortable table.
     *
     * @param table      the table to control
     * @param rowFilter  optional filter to select rows
     * @param sortOrder  the sort order
     */
    public TableController(JTable table, RowFilter2 rowFilter, SortOrder sortOrder) {
        super();
        // Get the model
        this.table = table;
        tableModel = table.getModel();

        // Create the sorted table model using both
        filter = rowFilter;
        sortState = sortOrder;
        sortModel = new SortedFilteredTableModel(tableModel, filter, sortState);

        // Set style of default header renderer
        headerRenderer = new SortHeaderRenderer(table);
    }

    /**
     * Filter changed listener.
     *
     * @param event the selection event
     */
    public void filterChanged(SelectionEvent event) {
        if (table.getCellEditor() != null) {
            table.getCellEditor().cancelCellEditing(); // Must cancel in case removed row
        }
    }

    /**
     * Gets the header renderer.
     */
    public final TableCellRenderer getHeaderRenderer() {
        return headerRenderer;
    }

    /**
     * Gets the currently installed sorted table model.
     */
    public final SortedFilteredTableModel getSortModel() {
        return sortModel;
    }

    /**
     * Gets the currently installed table model.
     */
    public final TableModel getTableModel() {
        return tableModel;
    }

    /**
     * Gets the current row filter.
     */
    public final RowFilter2 getFilter() {
        return filter;
    }

    /**
     * Gets the sort state.
     */
    public final SortOrder getSortState() {
        return sortState;
    }

    public final SortOrder getSorter() {
        return sortState;
    }

    /**
     * Install models into a table.
     */
    public void install() {
        // Set the model and add listeners.
        table.setModel(sortModel);

        // Refresh the header renderer existing one
        if (headerRenderer instanceof SortHeaderRenderer) {
            ((SortHeaderRenderer) headerRenderer).refresh();
        }

        // Listen for changes
        if (sortState != null) {
            // Listen for changes to sort state
            sortState.addListener(this); // Listen for changes
        }

        if (filter != null) {
            filter.addListener(this);
        }

        // Listen to changes to sort state if header is a listener
        if (sortState != null && headerRenderer instanceof SortListener) {
            sortState.addListener((SortListener) headerRenderer);
            // Force default state for header
            ((SortListener) headerRenderer).sortChanged(
                    new SortEvent(sortState, sortState.getColumn(), sortState.isAscending()));
        }

        // Add selection information
        if (sortState != null || filter != null) {
            updateSelection(true);
        }
        table.getTableHeader().addMouseListener(new SortHeaderMouseListener(this));
    }

    /**
     * Function called to update the row selection model when the
     * state of the sorted table model changes.
     *
     * @param active whether or not the selection will be active
     */
    public void updateSelection(boolean active) {
        if (active && (sortModel == null || table == null)) {
            return;
        }
        if (active) {
            sortModel.setSelectionModel(table.getSelectionModel());
        } else if (sortModel != null) {
            sortModel.setSelectionModel((ListSelectionModel) null);
        }
    }

    /**
     * Sets a new header renderer.
     */
    public final void setHeaderRenderer(TableCellRenderer renderer) {
        if (sortState != null) {
            if (headerRenderer instanceof SortListener) {
                sortState.removeListener((SortListener) headerRenderer);
            }
        }

        headerRenderer = renderer;

        // Refresh the new header renderer existing one
        if (headerRenderer instanceof SortHeaderRenderer) {
            ((SortHeaderRenderer) headerRenderer).refresh();
        }

        if (sortState != null) {
            if (headerRenderer instanceof SortListener) {
                // Listen for changes to sort model
                sortState.addListener((SortListener) headerRenderer);

                // Force default state for header
                final SortEvent se = new SortEvent(sortState, sortState.getColumn(), sortState.isAscending());

                ((SortListener) headerRenderer).sortChanged(se);
            }
        }
    }

    /**
     * Sets a new sorted table model.
     *
     * @param newModel new sorted table model
     */
    public void setSortModel(SortedFilteredTableModel newModel) {
        // Stop listening to old sorter to avoid update
        if (sortState != null) {
            sortState.removeListener(this);

            // Stop listening to the existing sort model
            if (sortModel != null) {
                sortState.removeListener(sortModel);
            }

            // Stop listening for sort events
            if (headerRenderer instanceof SortListener) {
                sortState.removeListener((SortListener) headerRenderer);
            }
        }

        if (filter != null) {
            filter.removeListener(this);
        }

        // Set the new sort model
        sortModel = newModel;

        // Extract the components
        tableModel = sortModel.getModel();
        sortState = sortModel.getSorter();

        // Listen for changes to sort state
        if (sortState != null) {
            sortState.addListener(this);
        }

        filter = sortModel.getFilter();

        // Listen for changes to model
        if (filter != null) {
            filter.addListener(this);
        }

        // End editing in case this affects the table
        if (table.getCellEditor() != null) {
            table.getCellEditor().cancelCellEditing();
        }

        // Change the table's model
        table.setModel(sortModel);

        // Refresh the header renderer existing one
        if (headerRenderer instanceof SortHeaderRenderer) {
            ((SortHeaderRenderer) headerRenderer).refresh();
        }

        if (sortState != null) {
            if (headerRenderer instanceof SortListener) {
                // Listen for changes to new sort model
                sortState.addListener((SortListener) headerRenderer);

                // Force default state for header
                final SortEvent se = new SortEvent(sortState, sortState.getColumn(), sortState.isAscending());

                ((SortListener) headerRenderer).sortChanged(se);
            }
        }
    }

    /**
     * Sets a new underlying table model.
     */
    public void setTableModel(TableModel newModel) {
        tableModel = newModel;
        sortModel.setModel(tableModel);

        // Refresh the header renderer existing one
        if (headerRenderer instanceof SortHeaderRenderer) {
            ((SortHeaderRenderer) headerRenderer).refresh();
        }
    }

    /**
     * Sets a new row filter per se. This can override the filter that is already in place when this
     * <code>TableController</code> was instantiated.
     */
    public final void setFilter(RowFilter2 filter2) {
        if (filter != null) {
            filter.removeListener(this);
        }
        filter = filter2;

        // Listen for changes to filter model
        if (filter != null) {
            filter2.addListener(this);
        }

        // End editing in case this affects the table
        if (table.getCellEditor() != null) {
            table.getCellEditor().cancelCellEditing();
        }
        sortModel.setFilter(filter2);
    }

    /**
     * Sets the sort state.
     */
    public final void setSortState(SortOrder newSort) {
        if (sortState != null) {
            sortState.removeListener(this);

            // Stop listening for sort events
            if (headerRenderer instanceof SortListener) {
                sortState.removeListener((SortListener) headerRenderer);
            }
        }

        sortState = newSort;

        // End editing in case this affects the table
        if (table.getCellEditor() != null) {
            table.getCellEditor().cancelCellEditing();
        }

        sortModel.setSorter(newSort);

        // Listen for changes
        if (newSort != null) {
            newSort.addListener(this);

            // Listen for sort changes
            if (headerRenderer instanceof SortListener) {
                newSort.addListener((SortListener) headerRenderer);

                // Force default state for header
                final SortEvent se = new SortEvent(sortState, sortState.getColumn(), sortState.isAscending());

                ((SortListener) headerRenderer).sortChanged(se);
            }
        }
    }

    /**
     * SortListener for changes to sort state.
     *
     * @param e the event
     */
    public void sortChanged(SortEvent e) {
        if (table.getCellEditor() != null) {
            table.getCellEditor().cancelCellEditing();
        }
    }

    /**
     * Use the default header renderer (or a render with the same
     * appearance). Useful to reset the header renderer as
     * the default header Look and Feel changes.
     */
    public void useDefaultHeaderRenderer() {
        if (headerRenderer instanceof SortHeaderRenderer) {
            setHeaderRenderer(new SortHeaderRenderer(table));
        }
    }

    static JTable getTable(TableController controller) {
        return controller.table;
    }

    static SortOrder getSortStateOf(TableController controller) {
        return controller.sortState;
    }
}
