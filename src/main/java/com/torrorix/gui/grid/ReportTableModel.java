/*
 * Read-only two-column table model that lists a report's parts as rows, with an icon in column 0
 * and a name in column 1. Rows are three sections laid end to end: the page array, then the
 * entries, then the links, all captured in the constructor. Each row index is mapped to its
 * section by subtracting the sizes of the earlier sections. No edits are stored and listeners are
 * ignored, so no change events are ever sent.
 */
package com.torrorix.gui.grid;

import com.torrorix.framework.util.Assertions;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Property2;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.res.SnpResSynchroniser;

import javax.swing.ImageIcon;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class ReportTableModel implements TableModel {
    /**
     * Lazily filled class caches shared by all instances. They are checked and set without
     * locking.
     */
    static Class stringClass;
    static Class imageIconClass;
    private Column2[] columnDefs;
    private Element2[] rowDefs;
    private Property2[] footerDefs;

    /**
     * The entries collection is copied into a new array by toArray, so entries added to the report
     * later do not appear here.
     */
    public ReportTableModel(final ObjectModel _report) {
        Assertions.notNull(_report, xorDecode(""));
        this.columnDefs = _report.getPageArray();
        this.rowDefs = (Element2[])_report.getEntries().toArray(new Element2[0]);
        this.footerDefs = _report.getLinks();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        // For example, 3 pages, 2 entries and 4 links give 9 rows.
        return this.columnDefs.length + this.rowDefs.length + this.footerDefs.length;
    }

    @Override
    public boolean isCellEditable(final int _rowIndex, final int _columnIndex) {
        // Cells are never editable, which matches setValueAt ignoring its input.
        return false;
    }

    @Override
    public Class getColumnClass(final int _columnIndex) {
        Class columnClass;
        if (_columnIndex == 0) {
            // Column 0 resolves the icon class and any other index resolves the string class. The
            // class is looked up from its decoded name once and reused after that.
            if (ReportTableModel.imageIconClass == null) {
                try {
                    ReportTableModel.imageIconClass = Class.forName(xorDecode(""));
                }
                catch (ClassNotFoundException e) {
                    // Rethrown as an unchecked Error so the TableModel signature stays unchanged.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                columnClass = ReportTableModel.imageIconClass;
            }
            else {
                columnClass = ReportTableModel.imageIconClass;
            }
        }
        else if (ReportTableModel.stringClass == null) {
            try {
                ReportTableModel.stringClass = Class.forName(xorDecode(""));
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            columnClass = ReportTableModel.stringClass;
        }
        else {
            columnClass = ReportTableModel.stringClass;
        }
        return columnClass;
    }

    @Override
    public Object getValueAt(final int _rowIndex, final int _columnIndex) {
        // The branch notes below assume traceEnabled is false, where each match leaves the
        // labelled block at once.
        boolean b = HierarchicalTablePanel.traceEnabled;
        Object o = null;
        switch (_columnIndex) {
            case 0: {
                String iconFile;
                found: {
                    // Rows in the page section all share one icon name.
                    if (_rowIndex < this.columnDefs.length) {
                        iconFile = xorDecode("");
                        if (!b) {
                            break found;
                        }
                    }
                    if (_rowIndex < this.columnDefs.length + this.rowDefs.length) {
                        final Element2 entry = this.rowDefs[_rowIndex - this.columnDefs.length];
                        // The checks run in this order, so an entry matching more than one type
                        // gets the first matching type's icon. Any other entry gets the default
                        // icon.
                        if (entry instanceof UniqueKey) {
                            iconFile = xorDecode("");
                            if (!b) {
                                break found;
                            }
                        }
                        if (entry instanceof Index) {
                            iconFile = xorDecode("");
                            if (!b) {
                                break found;
                            }
                        }
                        if (entry instanceof Table) {
                            iconFile = xorDecode("");
                            if (!b) {
                                break found;
                            }
                        }
                        iconFile = xorDecode("");
                        if (b) {
                            final Property2 footer = this.footerDefs[_rowIndex - this.columnDefs.length - this.rowDefs.length];
                            iconFile = xorDecode("");
                        }
                    }
                    else {
                        // Example: with 3 pages and 2 entries, row 6 reads links[6-3-2] =
                        // links[1]. A row at or beyond the total row count fails here with
                        // ArrayIndexOutOfBoundsException.
                        final Property2 footer = this.footerDefs[_rowIndex - this.columnDefs.length - this.rowDefs.length];
                        iconFile = xorDecode("");
                    }
                }
                // The icon is loaded through this class's class loader from a decoded folder
                // prefix joined to the chosen file name.
                return new ImageIcon(this.getClass().getClassLoader().getResource(new StringBuffer(xorDecode("")).append(iconFile).toString()));
            }
            case 1: {
                if (_rowIndex < this.columnDefs.length) {
                    o = this.columnDefs[_rowIndex].getName();
                    break;
                }
                if (_rowIndex < this.columnDefs.length + this.rowDefs.length) {
                    // Example: with 3 pages, row 4 is entries[1].
                    o = this.rowDefs[_rowIndex - this.columnDefs.length].getName();
                    break;
                }
                o = this.footerDefs[_rowIndex - this.columnDefs.length - this.rowDefs.length].getName();
                break;
            }
        }
        // Any column other than 0 or 1 leaves o null.
        return o;
    }

    /**
     * Edits are discarded, so the null value that JTable passes from IconCellEditor is never
     * stored.
     */
    @Override
    public void setValueAt(final Object _obj, final int _rowIndex, final int _columnIndex) {
    }

    @Override
    public String getColumnName(final int _columnIndex) {
        switch (_columnIndex) {
            case 0: {
                // Header text comes from SnpResSynchroniser using a decoded key. Indexes other
                // than 0 and 1 get null.
                return SnpResSynchroniser.getString(xorDecode(""));
            }
            case 1: {
                return SnpResSynchroniser.getString(xorDecode(""));
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Listeners are not kept, because the data is fixed at construction and nothing fires table
     * events.
     */
    @Override
    public void addTableModelListener(final TableModelListener _ltsnr) {
    }

    @Override
    public void removeTableModelListener(final TableModelListener _ltsnr) {
    }

    /**
     * XORs each char with a key that cycles every five positions through 5, '{', '}', 7 and 'r',
     * chosen by i % 5. For example, index 7 gives 7 % 5 = 2 and key '}'. Since XOR undoes itself,
     * the same call both encodes and decodes, and the length is kept.
     */
    private static String xorDecode(final String data) {
        final char[] c = data.toCharArray();
        final int len = c.length;
        for (int i = 0; i < len; c[i] = (char)(c[i] ^ ((char)(i % 5)
                == 0 ? 5 : ((char)(i % 5)
                == 1 ? '{' : ((char)(i % 5)
                == 2 ? '}' : ((char)(i % 5)
                == 3 ? 7 : 'r'))))), ++i) {}
        return new String(c);
    }
}
