/*
 * Swing table model showing the columns of one source in a diagram box, one PopColNode per row and
 * three display columns: a flag string, a decorated name and the mapping expression. getValueAt
 * builds the display text on each call from the node, its repository column and the datatype found
 * through the type registry, so nothing is cached between repaints. addRow, removeRow and
 * clearRows fire matching table events; cells are never editable through the table, though
 * setValueAt writes the name or mapping straight into the node. Header texts are loaded from
 * resources once, when the class initialises.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDt;
import com.torrorix.res.SnpResPop;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class ColumnTableModel extends AbstractTableModel implements Serializable
{
    /**
     * Rows are PopColNode objects; the constructor keeps the caller's list itself, so changes made
     * on either side are visible to both.
     */
    protected List rows;
    protected SnpTable table;
    /**
     * Looks up datatypes by column type to get the icon letter shown in column 0.
     */
    private DtIndex typeRegistry;
    /**
     * Column indexes used by getColumnName and getValueAt; COLUMN_COUNT matches the 3 returned by
     * getColumnCount.
     */
    static final int COLUMN_ICON = 0;
    static final int COLUMN_NAME = 1;
    static final int COLUMN_MAPPING = 2;
    static final int COLUMN_COUNT = 3;
    static final int ROW_HEIGHT = 44;
    static final int DEFAULT_SIZE = 100;
    static final int LARGE_SIZE = 200;
    public static final String HEADER_ICON;
    public static final String HEADER_NAME;
    public static final String HEADER_MAPPING;
    static Class cachedColumnClass;
    
    ColumnTableModel(final List rows, final DtIndex typeRegistry) {
        this(rows, typeRegistry, null);
    }
    
    ColumnTableModel(final List rows, final DtIndex typeRegistry, final SnpTable table) {
        this.rows = new Vector();
        this.table = null;
        this.table = table;
        this.rows = rows;
        this.typeRegistry = typeRegistry;
    }
    
    public void clearRows() {
        final int rowCount = this.getRowCount();
        this.rows.clear();
        this.table = null;
        // The old row count is captured before clearing; column -1 is TableModelEvent.ALL_COLUMNS
        // and type -1 is DELETE. The table reference is dropped as well.
        this.fireTableChanged(new TableModelEvent(this, rowCount, 0, -1, -1));
    }
    
    public Class getColumnClass(final int i) {
        // Every column reports the same class, loaded by name on first call and cached statically;
        // a missing class surfaces as NoClassDefFoundError.
        Class cachedColumnClass = ColumnTableModel.cachedColumnClass;
        if (cachedColumnClass == null) {
            try {
                cachedColumnClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            ColumnTableModel.cachedColumnClass = cachedColumnClass;
        }
        return cachedColumnClass;
    }
    
    public int getColumnCount() {
        return 3;
    }
    
    public String getColumnName(final int n) {
        switch (n) {
            case 0: {
                return ColumnTableModel.HEADER_ICON;
            }
            case 1: {
                return ColumnTableModel.HEADER_NAME;
            }
            case 2: {
                return ColumnTableModel.HEADER_MAPPING;
            }
            default: {
                // Indexes outside 0 to 2 have no header.
                return null;
            }
        }
    }
    
    public int getRowCount() {
        return this.rows.size();
    }
    
    public List getRows() {
        return this.rows;
    }
    
    public Object getValueAt(final int n, final int n2) {
        final int bDEBUG = DwgObjectItem.skipFlag;
        // Requests beyond the last row give null instead of throwing.
        if (n >= this.rows.size()) {
            return null;
        }
        final PopColNode popColNode = (PopColNode)this.rows.get(n);
        switch (n2) {
            case 0: {
                // Each of the five flag slots starts as one space so the string keeps its
                // positions when a flag is absent.
                String colType = " ";
                String referencedFlag = " ";
                String keyFlag = " ";
                String exeDb = " ";
                String cacheFlag = " ";
                // The type letter comes from the datatype's icon letter, lowercased, or else from
                // the column type's first character; for a type "VARCHAR" whose datatype has no
                // icon letter the slot becomes "v". Types not found in the registry keep the
                // blank.
                if (popColNode.getColType() != null && popColNode.getColType().length() > 0) {
                    final GeneratedSnpDt datatype = this.typeRegistry.getDt(popColNode.getColType());
                    if (datatype != null) {
                        try {
                            if (SnpsStringTools.replaceNVL(datatype.getIconLetter()).length() > 0) {
                                colType = datatype.getIconLetter().toLowerCase();
                                if (bDEBUG != 0) {
                                    colType = popColNode.getColType().toLowerCase().substring(0, 1);
                                }
                            }
                            else {
                                colType = popColNode.getColType().toLowerCase().substring(0, 1);
                            }
                        }
                        catch (final SecurityAccessException ex) {}
                    }
                }
                if (popColNode.hasReferencingPops()) {
                    referencedFlag = "";
                }
                if (popColNode.isKeyUpdateFlag()) {
                    keyFlag = "";
                }
                // The execution location is shown only below cache state 1000 and when the
                // column's enable indicator matches; a security error leaves the blank.
                if (popColNode.getCacheState() < 1000) {
                    try {
                        if (popColNode.getTheSnpPopCol().getIndEnable().equals("")) {
                            exeDb = popColNode.getTheSnpPopCol().getExeDb();
                        }
                    }
                    catch (final SecurityAccessException ex) {}
                }
                // Cache state 1000 sets the cache slot and ends the cell text here; any other
                // positive state sets the slot just below.
                if (popColNode.getCacheState() == 1000) {
                    cacheFlag = "";
                    if (bDEBUG == 0) {
                        return new StringBuffer(String.valueOf(colType)).append(referencedFlag).append(keyFlag).append(exeDb).append(cacheFlag).toString();
                    }
                }
                if (popColNode.getCacheState() > 0) {
                    cacheFlag = "";
                }
                return new StringBuffer(String.valueOf(colType)).append(referencedFlag).append(keyFlag).append(exeDb).append(cacheFlag).toString();
            }
            case 1: {
                try {
                    // Two booleans, the pop column's not-null check and the repository column's
                    // mandatory flag, pick one of four prefixes; a node without a repository
                    // column counts as not mandatory.
                    final boolean colNotNull = SnpsStringTools.replaceNVL(popColNode.getTheSnpPopCol().getCheckNotNull()).equals("");
                    boolean b = false;
                    if (popColNode.getSnpCol() != null) {
                        b = popColNode.getSnpCol().getColMandatory().equals("");
                    }
                    final String s2 = colNotNull ? (b ? "" : "") : (b ? "" : " ");
                    String s3 = new StringBuffer(String.valueOf(s2)).append(popColNode.getColName()).toString();
                    // The heading is added after the name only when it differs from the name, with
                    // a null heading treated as empty.
                    if (popColNode.getSnpCol() != null && !SnpsStringTools.replaceNVL(popColNode.getSnpCol().getColHeading()).equals(popColNode.getColName())) {
                        s3 = new StringBuffer(String.valueOf(s3)).append(decode("")).append(popColNode.getSnpCol().getColHeading()).append("").toString();
                    }
                    return s3;
                }
                catch (SecurityAccessException ex) {
                    // When a security error blocks reading the flags, the name is still shown with
                    // a fixed prefix.
                    return new StringBuffer("").append(popColNode.getColName()).toString();
                }
            }
            case 2: {
                return popColNode.getTheMapping();
            }
            default: {
                return "";
            }
        }
    }
    
    public void addRow(final PopColNode popColNode) {
        this.rows.add(popColNode);
        // After the add, rows getRowCount()-1 to getRowCount() are reported with type 1, INSERT;
        // going from 4 to 5 rows reports rows 4 to 5.
        this.fireTableChanged(new TableModelEvent(this, this.getRowCount() - 1, this.getRowCount(), -1, 1));
    }
    
    public boolean isCellEditable(final int n, final int n2) {
        return false;
    }
    
    public void removeRow(final int n) {
        this.rows.remove(n);
        // Reports rows n-1 to n as deleted; removing row 3 reports rows 2 to 3.
        this.fireTableChanged(new TableModelEvent(this, n - 1, n, -1, -1));
    }
    
    protected void setRows(final Vector rows) {
        this.rows = rows;
    }
    
    public void setValueAt(final Object o, final int n, final int n2) {
        final int bDEBUG = DwgObjectItem.skipFlag;
        // Column 1 renames the node, column 2 sets its mapping, other columns change nothing, yet
        // a cell update is fired in every case; a value that isn't a String fails the cast.
        final PopColNode popColNode = (PopColNode)this.rows.get(n);
        switch (n2) {
            case 1: {
                popColNode.setColName((String)o);
                if (bDEBUG != 0) {
                    popColNode.setTheMapping((String)o);
                }
                break;
            }
            case 2: {
                popColNode.setTheMapping((String)o);
                break;
            }
            default: {
                break;
            }
        }
        this.fireTableCellUpdated(n, n2);
    }
    
    static {
        // Resolved once through SnpResPop when the class loads, so all three headers stay fixed
        // from then on.
        HEADER_ICON = SnpResPop.getString(decode(""));
        HEADER_NAME = SnpResPop.getString(decode(""));
        HEADER_MAPPING = SnpResPop.getString(decode(""));
    }
    
    /**
     * Same position-keyed XOR as the other decoders in this package but with its own five keys;
     * indexes 4, 9, 14 and so on use the default key.
     */
    private static String decode(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int n = i;
            final char c = charArray[n];
            char c2 = '\0';
            switch (i % 5) {
                case 0: {
                    c2 = 'H';
                    break;
                }
                case 1: {
                    c2 = '}';
                    break;
                }
                case 2: {
                    c2 = 'u';
                    break;
                }
                case 3: {
                    c2 = 'n';
                    break;
                }
                default: {
                    c2 = '\u001a';
                    break;
                }
            }
            charArray[n] = (char)(c ^ c2);
        }
        return new String(charArray);
    }
}
