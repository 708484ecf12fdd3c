/*
 * Holds text lines, either given in full or read lazily from a stream, and serves them to a JTable
 * by slicing each line at the break positions. Stream reading happens in blocks of BLOCK_SIZE
 * lines: once in the constructor, again on each setScrolledToBottom(true), and on demand in
 * discardLines. At the end of the stream or on a read error, the reader is closed and further
 * reads do nothing. Filters keyed by column decide which lines are shown. The indices of the
 * visible lines are cached in visibleRows, and the cache is cleared whenever lines, breaks or
 * filters change.
 */
package com.torrorix.graphical.grid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.table.AbstractTableModel;

/**
 * The lines of a fixed-width text file cut into columns at the break positions. Column 0 holds the line
 * number; row 0 holds the column headings (the first line, or the names set on the model). Lines are read
 * from the stream a block at a time, the next block when the view is scrolled to the bottom.
 */
public class TextTableModel extends AbstractTableModel {
    static final int BLOCK_SIZE = 200;
    private final List lines = new ArrayList();
    private List positions = new ArrayList();
    private List columnNames = null;
    /**
     * A TreeMap, so filters are applied in column order.
     */
    private Map filters = new TreeMap();
    /**
     * Cache of the line indices that pass every filter. Null means it must be rebuilt on next use.
     */
    private List visibleRows = null;
    /**
     * Null when the model was built from a list, or once the stream has ended, failed or been
     * closed.
     */
    private BufferedReader reader = null;
    private String rowSeparator = null;
    private boolean scrolledToBottom = false;

    public TextTableModel(List positions, List rows) {
        this.positions = new ArrayList(positions);
        for (int i = 0; i < rows.size(); i++) {
            lines.add(String.valueOf(rows.get(i)));
        }
    }

    public TextTableModel(InputStream dataStream, String charset, List positions, String rowSeparator,
            String stringQualifier) {
        this.positions = new ArrayList(positions);
        this.rowSeparator = rowSeparator;
        try {
            // A null or empty charset uses the platform default. An unsupported charset falls back
            // to the default too.
            reader = new BufferedReader(charset == null || charset.length() == 0 ? new InputStreamReader(dataStream)
                    : new InputStreamReader(dataStream, charset));
        } catch (UnsupportedEncodingException e) {
            reader = new BufferedReader(new InputStreamReader(dataStream));
        }
        readLines(BLOCK_SIZE);
    }

    // reads up to count more lines from the stream
    private void readLines(int count) {
        // After cleanup, or for a model built from a list, there is nothing more to read.
        if (reader == null) {
            return;
        }
        try {
            for (int n = 0; n < count; n++) {
                String line = readLine();
                if (line == null) {
                    // The end of the stream closes the reader, so later calls become no-ops.
                    cleanup();
                    break;
                }
                lines.add(line);
            }
        } catch (IOException e) {
            // Lines read before the error are kept.
            cleanup();
        }
        // New lines may pass the filters, so the cached visible rows are dropped.
        visibleRows = null;
    }

    private String readLine() throws IOException {
        // Without a separator, lines end wherever BufferedReader.readLine decides.
        if (rowSeparator == null || rowSeparator.length() == 0) {
            return reader.readLine();
        }
        StringBuffer line = new StringBuffer();
        int c;
        // Reads one character at a time until the buffer ends with the separator, which is then
        // cut off. With the separator | and the input ab||c, successive calls return ab, an empty
        // string, c, and then null.
        while ((c = reader.read()) != -1) {
            line.append((char) c);
            if (line.length() >= rowSeparator.length() && line.toString().endsWith(rowSeparator)) {
                line.setLength(line.length() - rowSeparator.length());
                return line.toString();
            }
        }
        // Text after the last separator is returned as a final line. An empty remainder means the
        // end of the stream.
        return line.length() == 0 ? null : line.toString();
    }

    public void setScrolledToBottom(boolean scrolledToBottom) {
        this.scrolledToBottom = scrolledToBottom;
        if (scrolledToBottom) {
            // Each call with true reads one more block.
            readLines(BLOCK_SIZE);
        }
    }

    /** Closes the stream the lines are read from. */
    public void cleanup() {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
            // Nulling the reader marks the stream as finished.
            reader = null;
        }
    }

    /** Drops the first count lines (those above the heading row). */
    public void discardLines(int count) {
        // First reads enough lines to cover count plus one more block. With 200 lines read and a
        // count of 250, it asks for 250 more, then drops the first 250, leaving up to 200.
        if (lines.size() < count) {
            readLines(count - lines.size() + BLOCK_SIZE);
        }
        lines.subList(0, count).clear();
        visibleRows = null;
        fireTableDataChanged();
    }

    /** Names the columns (shown on the heading row). */
    public void setColumnNames(List names) {
        // The list is copied, so the caller's list can change without affecting the headings.
        columnNames = new ArrayList(names);
        // Only row 0, the heading row, changes.
        fireTableRowsUpdated(0, 0);
    }

    /** Renames the given column of the table (column 0 is the line number). */
    public void updateColumn(int column, String name) {
        // Column 0 is the line number and cannot be renamed.
        if (column < 1) {
            return;
        }
        // Headings not yet named are seeded from the first line, so renaming one column keeps the
        // others as they were shown.
        initColumnNames();
        // Column c is stored at index c - 1. The list is padded with empty names when the column
        // lies beyond the known names.
        while (columnNames.size() < column) {
            columnNames.add("");
        }
        columnNames.set(column - 1, name);
        fireTableRowsUpdated(0, 0);
    }

    private void initColumnNames() {
        if (columnNames == null) {
            columnNames = new ArrayList();
            for (int c = 1; c < getColumnCount(); c++) {
                columnNames.add(sliceOf(0, c));
            }
        }
    }

    /**
     * Takes the new break positions; position is the index of the break just added, or -1 when one was
     * removed.
     */
    public void updateLayout(List newPositions, int position) {
        List oldPositions = positions;
        // Positions are replaced first, so the slices below already use the new breaks.
        positions = new ArrayList(newPositions);
        if (columnNames != null) {
            if (position >= 0) {
                // The new column takes its heading from the first line under the new breaks. With
                // breaks [10] becoming [5, 10] and position 0, the heading for characters 0 to 5
                // is inserted at index 0.
                columnNames.add(Math.min(position, columnNames.size()), sliceOf(0, position + 1));
            } else {
                // Finds the first break that differs between the old and new lists, which is the
                // one removed. With [5, 10, 20] becoming [5, 20], removed is 1 and the heading at
                // index 2 is dropped. The merged column therefore keeps the heading of its left
                // part.
                int removed = 0;
                // The bound on the new list keeps the index within the old list, which is one
                // entry longer.
                while (removed < positions.size() && positions.get(removed).equals(oldPositions.get(removed))) {
                    removed++;
                }
                if (removed + 1 < columnNames.size()) {
                    columnNames.remove(removed + 1);
                }
            }
        }
        visibleRows = null;
        // The column count changes, so a structure change is fired rather than a data change.
        fireTableStructureChanged();
    }

    /** Keeps only the lines whose value in each column of the map (Integer) passes its filter. */
    public void setFilters(Map columnFilters) {
        // The map is copied into a TreeMap, so the caller's map is not kept.
        filters = new TreeMap(columnFilters);
        visibleRows = null;
        fireTableDataChanged();
    }

    private List getVisibleRows() {
        if (visibleRows == null) {
            visibleRows = new ArrayList();
            for (int row = 0; row < lines.size(); row++) {
                boolean kept = true;
                for (Iterator it = filters.entrySet().iterator(); kept && it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    int column = ((Integer) entry.getKey()).intValue();
                    // A line is kept only if no filter rejects its trimmed value, and checking
                    // stops at the first rejection. The heading row is tested like any other line.
                    kept = !((ValueFilter) entry.getValue()).isValueFiltered(String.valueOf(getLineValueAt(row, column)).trim());
                }
                if (kept) {
                    visibleRows.add(new Integer(row));
                }
            }
        }
        return visibleRows;
    }

    /** The heading of the given column: its value on the first line. */
    public Object getHeading(int column) {
        // A name set on the model takes precedence over the first line's text.
        return getLineValueAt(0, column);
    }

    /** The longest line read so far. */
    public int getMaxTextLength() {
        // Covers only the lines read so far, so the result can grow as more blocks are read.
        int max = 0;
        for (int i = 0; i < lines.size(); i++) {
            max = Math.max(max, ((String) lines.get(i)).length());
        }
        return max;
    }

    // the text of a line between the breaks around the given column
    private String sliceOf(int line, int column) {
        // Out-of-range lines or columns give an empty string rather than an exception.
        if (line >= lines.size() || column < 1 || column > positions.size()) {
            return "";
        }
        String text = (String) lines.get(line);
        // Column c spans from break c - 2 to break c - 1, and column 1 starts at character 0. With
        // breaks [5, 10] and the line abcdefg, column 1 is abcde and column 2 is fg.
        int start = column == 1 ? 0 : ((Integer) positions.get(column - 2)).intValue();
        int end = ((Integer) positions.get(column - 1)).intValue();
        start = Math.min(start, text.length());
        // Both ends are clamped to the line, and the end never falls below the start, so short
        // lines give partial or empty slices.
        end = Math.min(Math.max(start, end), text.length());
        return text.substring(start, end);
    }

    private Object getLineValueAt(int line, int column) {
        if (column == 0) {
            // Column 0 shows the 1-based number of the line in the whole text, so the number stays
            // the same when filters hide lines.
            return new Integer(line + 1);
        }
        // Row 0 shows a set name when one exists for the column, and otherwise the text of the
        // first line.
        if (line == 0 && columnNames != null && column - 1 < columnNames.size()) {
            return columnNames.get(column - 1);
        }
        return sliceOf(line, column);
    }

    public int getRowCount() {
        // Without filters every line is shown and the cache is never built.
        return filters.isEmpty() ? lines.size() : getVisibleRows().size();
    }

    public int getColumnCount() {
        return positions.size() + 1;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // With filters, the view row is mapped to its line through the cached visible rows.
        int line = filters.isEmpty() ? rowIndex : ((Integer) getVisibleRows().get(rowIndex)).intValue();
        return getLineValueAt(line, columnIndex);
    }

    public void fireTableDataChanged() {
        // The cache is dropped before listeners are told, so their follow-up calls see the new
        // rows.
        visibleRows = null;
        super.fireTableDataChanged();
    }
}
