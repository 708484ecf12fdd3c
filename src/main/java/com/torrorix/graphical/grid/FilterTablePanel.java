/*
 * Hosts a JTable over a TextTableModel of fixed-width text lines and keeps the table's column
 * widths in step with the break positions of a ColumnLayout ruler. Either public constructor
 * builds the model, from in-memory rows or from a stream. The private constructor then wires the
 * ruler back to the panel, creates the table and sizes its columns. A TableMouseHandler on the
 * table receives mouse clicks and drags. Record-code filters are turned into one ValueFilter per
 * column and handed to the model.
 */
package com.torrorix.graphical.grid;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Dimension;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
 * Shows the lines of a fixed-width text file in a table, one column between two breaks of the ruler.
 * Clicking on the text adds or removes a break; lines can be kept or left out by their record codes.
 */
public class FilterTablePanel extends JPanel {
    static int sentinel;
    private final RulerPanel rulerPanel;
    private final ColumnLayout ruler;
    private final TextTableModel textModel;
    private JTable table;
    List columnWidths;

    public FilterTablePanel(RulerPanel rulerPanel, List rulerPositions, List rows) {
        this(rulerPanel, rulerPositions, new TextTableModel(rulerPositions, rows));
    }

    public FilterTablePanel(RulerPanel rulerPanel, InputStream dataStream, String charset, List rulerPositions,
            String columnSeparator, String stringQualifier) {
        this(rulerPanel, rulerPositions, new TextTableModel(dataStream, charset, rulerPositions, columnSeparator,
                stringQualifier));
    }

    private FilterTablePanel(RulerPanel rulerPanel, List rulerPositions, TextTableModel textModel) {
        this.rulerPanel = rulerPanel;
        this.textModel = textModel;
        // This is a copy of the positions given at construction, so later changes to the caller's
        // list do not reach it. getColumnPosition reads from this copy.
        this.columnWidths = new ArrayList(rulerPositions);
        this.ruler = new ColumnLayout(rulerPositions);
        // The ruler is given this panel before the table exists, so it can call back into it.
        this.ruler.setTable(this);
        setLayout(new BorderLayout());
        add(getTable(), BorderLayout.CENTER);
        // This runs last, once the table has been added, so the initial widths match the breaks.
        updateColumnWidths();
    }

    public JTable getTable() {
        if (table == null) {
            // The monospaced font and zero cell spacing give every character the same width. That
            // way a column's width in characters times the ruler's cell size lines up with the
            // text. Auto-resize is off so the widths set here are kept.
            table = new JTable(textModel);
            table.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 11));
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            table.setIntercellSpacing(new Dimension(0, 0));
            table.setShowGrid(false);
            table.setRowSelectionAllowed(false);
            table.setColumnSelectionAllowed(true);
            // Whole columns are selected, one at a time, rather than rows.
            table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            TableMouseHandler handler = new TableMouseHandler(this);
            table.addMouseListener(handler);
            table.addMouseMotionListener(handler);
        }
        return table;
    }

    public ColumnLayout getRuler() {
        return ruler;
    }

    public TextTableModel getTextModel() {
        return textModel;
    }

    public TextTableModel getTableModel() {
        return textModel;
    }

    /** The end (in characters) of the given data column. */
    public int getColumnPosition(int i) {
        // Throws if i lies beyond the positions copied at construction.
        return ((Integer) columnWidths.get(i)).intValue();
    }

    /** Sizes each column of the table to the characters between its breaks. */
    public void updateColumnWidths() {
        // Column 0, the line number, is as wide as the ruler's offset. Each data column spans from
        // the previous break to its own. With a cell size of 7 pixels and breaks at 5 and 12,
        // column 1 is 35 pixels wide and column 2 is 49.
        int cellSize = ruler.getCellSize();
        int previous = 0;
        for (int c = 0; c < getTable().getColumnModel().getColumnCount(); c++) {
            TableColumn column = getTable().getColumnModel().getColumn(c);
            int width;
            if (c == 0) {
                width = ruler.getOffsetPixels();
            } else {
                int position = getColumnPosition(c - 1);
                width = (position - previous) * cellSize;
                previous = position;
            }
            // A minimum width of zero allows narrow or zero-width columns, which the default
            // minimum would otherwise widen.
            column.setMinWidth(0);
            column.setPreferredWidth(width);
            column.setWidth(width);
        }
        // The ruler panel is repainted as well, since it draws the same breaks.
        rulerPanel.repaint();
        revalidate();
        repaint();
    }

    /** Whether the text is the heading of a column (the heading row is never left out). */
    public boolean hasColumnValue(String text) {
        // The loop starts at 1 to skip the line-number column. Headings are trimmed, but the given
        // text is compared as it is.
        for (int c = 1; c < textModel.getColumnCount(); c++) {
            if (String.valueOf(textModel.getHeading(c)).trim().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the lines by their record codes: each item of codeEnregs is a list of the column (Integer) and
     * its codes (String[]); excluded leaves the lines with these codes out instead.
     */
    public void applyFilters(List codeEnregs, boolean excluded) {
        // The map is keyed by the column Integer. If two items name the same column, the later one
        // wins. An empty list clears every filter, so all lines show.
        Map columnFilters = new HashMap();
        for (int i = 0; i < codeEnregs.size(); i++) {
            List codeEnreg = (List) codeEnregs.get(i);
            columnFilters.put(codeEnreg.get(0), new ValueFilter(this, excluded, (String[]) codeEnreg.get(1)));
        }
        textModel.setFilters(columnFilters);
        updateColumnWidths();
    }

    public void setRecordCodes(List codeEnregs, boolean excluded) {
        applyFilters(codeEnregs, excluded);
    }

    /**
     * These static accessors give other classes of the package the ruler and the length of the
     * longest line read so far.
     */
    static ColumnLayout rulerOf(FilterTablePanel panel) {
        return panel.ruler;
    }

    static int maxTextLengthOf(FilterTablePanel panel) {
        return panel.textModel.getMaxTextLength();
    }
}
