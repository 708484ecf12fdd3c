/*
 * Builds one report chapter that documents a single repository table. The chapter covers general
 * table info, the file format (file technologies only), flex fields and markers, a grid of all
 * columns, a detail block per column, keys, the joins on both sides, and conditions.
 * getRenderedChapters calls each build method in a fixed order and drops any section that comes
 * back null. The table and technology set at construction are the state every builder reads, and
 * isFileTechno switches several builders between a wider file layout and a plain one. Every label
 * comes from a ResourceBundle that the static initializer loads once.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.reporting.SnpsAlignmentTable;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultAlignmentTable;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocAttribute;
import com.torrorix.reporting.SnpsDefaultDocValue;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultLabel;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDefaultSectionList;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDocElementContainer;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.reporting.SnpsHeaderedTable;
import com.torrorix.reporting.SnpsSection;
import com.torrorix.reporting.SnpsSectionList;
import com.torrorix.reporting.SnpsWriter;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.core.connection.ConnectionSpec2;
import com.torrorix.tools.core.progress.ConsoleProgressListener;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Report class generating DWG table information.
 */

public class DwgTableReport
    extends SnpsReport
{
    /**
     * Shared by all instances and assigned in the static initializer before any label constant,
     * because each constant is read from it. Builders also call getString on it directly at render
     * time.
     */
    private static ResourceBundle bundle;
    /**
     * The label constants are resolved once, at class load, from the bundle. A missing key makes
     * getString throw MissingResourceException during class initialization, which leaves the whole
     * class unusable.
     */
    protected static final String POSITION_HEADER;
    protected static final String HEADING_HEADER;
    protected static final String DATA_TYPE_HEADER;
    protected static final String LENGTH_HEADER;
    protected static final String PRECISION_HEADER;
    protected static final String SCALE_HEADER;
    protected static final String FILE_POS_HEADER;
    protected static final String BYTES_HEADER;
    protected static final String MANDATORY_HEADER;
    protected static final String SPARE_LABEL;
    protected static final String REC_CODES_HEADER;
    protected static final String COLUMN_HEADER;
    protected static final String ORDER_HEADER;
    protected static final String FK_COLUMN_HEADER;
    protected static final String PK_COLUMN_HEADER;
    protected static final String FILE_FORMAT_LABEL;
    protected static final String FIRST_ROW_LABEL;
    protected static final String FIELD_SEPARATOR_LABEL;
    protected static final String ROW_SEPARATOR_LABEL;
    protected static final String DECIMAL_SEPARATOR_LABEL;
    protected static final String FIELD_ENCLOSURE_LABEL;
    protected static final String CHECK_STATIC_LABEL;
    protected static final String CHECK_FLOW_LABEL;
    protected static final String ACTIVE_LABEL;
    protected static final String MESSAGE_LABEL;
    protected static final String SQL_LABEL;
    protected static final String RESOURCE_NAME_LABEL;
    protected static final String ROW_COUNT_LABEL;
    protected static final String PK_TABLE_LABEL;
    protected static final String PK_TABLE_NAME_LABEL;
    protected static final String TYPE_LABEL;
    protected static final String UPDATE_RULE_LABEL;
    protected static final String DELETE_RULE_LABEL;
    protected static final String DEFERRED_LABEL;
    protected static final String PK_SCHEMA_LABEL;
    protected static final String PK_CATALOG_LABEL;
    protected static final String EXPRESSION_LABEL;
    protected static final String DESCRIPTION_LABEL;
    /**
     * The single source of report data. Builders reach it through getTable() and dereference it
     * without a null check, so it must be set before any build method runs.
     */
    protected SnpTable table = null;
    /**
     * Read only through getTechno(), and only by isFileTechno, to choose between the file and
     * non-file layouts.
     */
    protected SnpTechno techno = null;

    /**
     * The document may be null when created through getInstance(table, techno). It is handed to
     * the superclass unchanged, and the table and technology are stored as given.
     */
    protected DwgTableReport(SnpTable p_table, SnpTechno p_techno, SnpsDocument p_doc)
    {
        super(p_doc);
        table = p_table;
        techno = p_techno;
    }
    
    /**
     * Returns a titled, indented section holding one block per column, never null. Each block has
     * the column name, a two-part attribute grid, optional markers and memo tables, a label, and a
     * flex fields table.
     */
    protected SnpsSection buildColumnSections()
    throws SecurityAccessException, SnpsDocumentException, Exception
    {
        SnpsSection section = new SnpsDefaultSection();
        section.setTitle(bundle.getString(decode("")) + decode(""));
        section.setIndentationLeft(3f);

        // Columns come out in the order getInstanceLst returns them, and each one produces a
        // separate container list added to the section.
        for (Iterator it = getTable().getLinkTableCol().getInstanceLst().iterator(); it.hasNext(); )
        {
            SnpCol col = (SnpCol) it.next();
            
            String[][] attr1 = null;
            String[][] attr2 = null;

            // Two side-by-side cells with 30/70 widths. The left cell gets avaleft (identity and
            // type rows) and the right cell gets avaright (storage and description rows).
            SnpsDefaultAlignmentTable atable = new SnpsDefaultAlignmentTable(0f, 2, new float[] { 30f, 70f });
            // The two attribute arrays differ only in their last constructor argument. Both are
            // filled below with a String[rows][2] matrix of label and value pairs.
            SnpsDefaultAttributeValueArray avaleft =
                new SnpsDefaultAttributeValueArray(1, 1f, 2f);
            SnpsDefaultAttributeValueArray avaright =
                new SnpsDefaultAttributeValueArray(1, 1f, 5.5f);

            // File technologies get six rows per side instead of four, adding file position,
            // bytes, format and record codes. The non-file branch moves the precision and scale
            // rows to the right-hand side to balance the halves.
            if (isFileTechno())
            {
                attr1 = new String[6][2];

                // Each label here is a fresh bundle lookup plus a suffix, not one of the cached
                // constants. A key missing from the bundle fails only when this row is built.
                attr1[0][0] = bundle.getString(decode("")) + decode("");
                // toString is called straight on the numeric getters, so a null position, length,
                // scale, file position or byte count throws NullPointerException and aborts the
                // whole report.
                attr1[0][1] = col.getPos().toString();

                attr1[1][0] = bundle.getString(decode("")) + decode("");
                attr1[1][1] = col.getColHeading();

                attr1[2][0] = bundle.getString(decode("")) + decode("");
                attr1[2][1] = col.getSourceDt();

                attr1[3][0] = bundle.getString(decode("")) + decode("");
                attr1[3][1] = col.getLongc().toString();

                attr1[4][0] = bundle.getString(decode("")) + decode("");
                attr1[4][1] = col.getLongc().toString();

                attr1[5][0] = bundle.getString(decode("")) + decode("");
                attr1[5][1] = col.getScalec().toString();

                avaleft.setContent(attr1);
                
                attr2 = new String[6][2];

                attr2[0][0] = bundle.getString(decode("")) + decode("");
                attr2[0][1] = col.getFilePos().toString();

                attr2[1][0] = bundle.getString(decode("")) + decode("");
                attr2[1][1] = col.getBytes().toString();

                attr2[2][0] = bundle.getString(decode("")) + decode("");
                // If the mandatory flag equals the compared literal the cell shows NO_TEXT,
                // otherwise YES_TEXT. Because equals is called on the flag itself, a null flag
                // throws rather than falling through.
                attr2[2][1] = (col.getColMandatory().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;

                attr2[3][0] = bundle.getString(decode("")) + decode("");
                attr2[3][1] = col.getColFormat();

                attr2[4][0] = bundle.getString(decode("")) + decode("");
                attr2[4][1] = col.getRecCodeList();

                // The description row uses the cached DESCRIPTION_LABEL, unlike the other rows, so
                // its text is fixed when the class loads.
                attr2[5][0] = DESCRIPTION_LABEL;
                attr2[5][1] = col.getColDesc();

                avaright.setContent(attr2);
            }
            else
            {
                // Non-file layout: four rows on each side, with length and precision split across
                // the two halves.
                attr1 = new String[4][2];

                attr1[0][0] = bundle.getString(decode("")) + decode("");
                attr1[0][1] = col.getPos().toString();

                attr1[1][0] = bundle.getString(decode("")) + decode("");
                attr1[1][1] = col.getColHeading();

                attr1[2][0] = bundle.getString(decode("")) + decode("");
                attr1[2][1] = col.getSourceDt();

                attr1[3][0] = bundle.getString(decode("")) + decode("");
                attr1[3][1] = col.getLongc().toString();

                avaleft.setContent(attr1);
                
                attr2 = new String[4][2];

                attr2[0][0] = bundle.getString(decode("")) + decode("");
                attr2[0][1] = col.getLongc().toString();

                attr2[1][0] = bundle.getString(decode("")) + decode("");
                attr2[1][1] = col.getScalec().toString();

                attr2[2][0] = bundle.getString(decode("")) + decode("");
                attr2[2][1] = (col.getColMandatory().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;

                attr2[3][0] = DESCRIPTION_LABEL;
                attr2[3][1] = col.getColDesc();

                avaright.setContent(attr2);
            }
            
            // The order of the two add calls decides placement: the first array fills the 30-width
            // cell and the second fills the 70-width cell.
            atable.add(avaleft);
            atable.add(avaright);

            // The initial capacity of 2 covers the name label and grid; the list grows as optional
            // tables and the trailing entries are appended.
            List container = new ArrayList(2);
            container.add(new SnpsDefaultLabel(col.getColName()));
            container.add(atable);
            
            // Markers and memo tables are only appended when the helper returns non-null, so
            // columns without them produce shorter containers.
            SnpsMarkersTable mtab = SnpsReport.createMarkersTable(col);
            
            if (mtab != null)
            {
                container.add(mtab);
            }
            
            SnpsMemoTable mmtab = SnpsReport.createMemoTable(col);
            if (mmtab != null)
            {
                container.add(mmtab);
            }
            // A label followed by the flex fields table closes every column block, after any
            // optional tables.
            container.add(new SnpsDefaultLabel(decode("")));
            container.add(new SnpsFlexFieldsTable(col));
            
            // The whole list is added as a single element, so each column's parts stay grouped in
            // order.
            section.addElement(container);
        }
        
        return section;
    }

    /**
     * Produces one summary grid with a row per column, always returning a section. Header and
     * width arrays are built together and must stay the same length: 11 entries for file
     * technologies, 8 otherwise.
     */
    protected SnpsSection buildColumnTable()
    throws SecurityAccessException, SnpsDocumentException, Exception
    {
        
        String[] colHeaders = null;
        // The collection is read once. Its size fixes the row count and the same collection is
        // iterated below, so the row index never exceeds the allocated rows.
        Collection cols = getTable().getLinkTableCol().getInstanceLst();
        String[][] content = null;
        float[] widths = null;
        Iterator iter = cols.iterator();
        // The technology check is done once and reused both for choosing the headers and for
        // filling each row.
        boolean fileTechno = isFileTechno();
        if (fileTechno)
        {
            colHeaders = new String[]
                {
                    POSITION_HEADER,
                    SnpsReport.nameLabel,
                    HEADING_HEADER,
                    DATA_TYPE_HEADER,
                    LENGTH_HEADER,
                    PRECISION_HEADER,
                    SCALE_HEADER,
                    FILE_POS_HEADER,
                    BYTES_HEADER,
                    MANDATORY_HEADER,
                    REC_CODES_HEADER
                        };
            // The matrix is rows by headers. For example, a file table with 3 columns gives a 3 by
            // 11 array, with one cell per header in each row.
            content = new String[cols.size()][colHeaders.length];
            // There is one width per header, in the same order. Adding a header without adding a
            // width here would mismatch the table definition.
            widths = new float[]
                {
                    6f,
                    25f,
                    25f,
                    15f,
                    7f,
                    7f,
                    7f,
                    7f,
                    7f,
                    5f,
                    10f
                        };
        }
        else
        {
            colHeaders = new String[]
                {
                    POSITION_HEADER,
                    SnpsReport.nameLabel,
                    HEADING_HEADER,
                    DATA_TYPE_HEADER,
                    LENGTH_HEADER,
                    PRECISION_HEADER,
                    SCALE_HEADER,
                    MANDATORY_HEADER
                        };
            content = new String[cols.size()][colHeaders.length];
            widths = new float[]
                {
                    6f,
                    25f,
                    25f,
                    15f,
                    7f,
                    7f,
                    7f,
                    6f
                        };
        }
        
        // i is the row index into content and advances together with the iterator.
        int i = 0;
        for (; iter.hasNext(); i++)
        {
            SnpCol col = (SnpCol) iter.next();

            // Cells 0 to 6 are filled the same way in both layouts. Each numeric getter is
            // converted with toString and throws on null.
            content[i][0] = col.getPos().toString();
            content[i][1] = col.getColName();
            content[i][2] = col.getColHeading();
            content[i][3] = col.getSourceDt();
            content[i][4] = col.getLongc().toString();
            content[i][5] = col.getLongc().toString();
            content[i][6] = col.getScalec().toString();
            // File rows fill cells 7 to 10 (file position, bytes, mandatory, record codes).
            // Non-file rows put mandatory at cell 7, the last of their 8 cells.
            if (fileTechno)
            {
                content[i][7] = col.getFilePos().toString();
                content[i][8] = col.getBytes().toString();
                content[i][9] = (col.getColMandatory().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
                content[i][10] = col.getRecCodeList();
            }
            else
            {
                content[i][7] = (col.getColMandatory().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
            }
        }
        
        // Headers and widths go to the constructor and the row data is set afterwards, before the
        // table is placed in its section.
        SnpsHeaderedTable ht = new SnpsDefaultTable(colHeaders, widths);
        ht.setContent(content);

        SnpsSection section = new SnpsDefaultSection();
        // This section's title is a bare bundle lookup with no appended suffix.
        section.setTitle(bundle.getString(decode("")));
        section.addElement(ht);
        
        return section;
    }

    /**
     * Combines two condition lists from getConditionTables into one titled section. It returns
     * null when both lists are empty, so getRenderedChapters leaves the section out.
     */
    protected SnpsSection buildConditionSection()
    throws SecurityAccessException, SnpsDocumentException, Exception
    {
        List tables = null;
        List otherTables = null;
        Object[] contentTab = null;
        tables = getConditionTables("");
        otherTables = getConditionTables("");
        // The section is only created once at least one list has entries.
        if (otherTables.isEmpty() && tables.isEmpty())
        {
            return null;
        }
        
        SnpsSection section = new SnpsDefaultSection();
        
        section.setTitle(bundle.getString(decode("")));
        
        // All entries of the first list are added before any of the second, and each list keeps
        // its own order.
        for (int i = 0; i < tables.size(); i++)
        {
            section.addElement((SnpsAlignmentTable) tables.get(i));
        }
        
        for (int i = 0; i < otherTables.size(); i++)
        {
            section.addElement((SnpsAlignmentTable) otherTables.get(i));
        }
        
        return section;
    }

    /**
     * Returns the table.
     * 
     * @return SnpTable
     */
    protected SnpTable getTable()
    {
        // Every builder reads the table through this accessor, so an overriding subclass changes
        // the data source for all sections.
        return table;
    }

    /**
     * Returns the techno.
     * 
     * @return SnpTechno
     */
    protected SnpTechno getTechno()
    {
        // Only isFileTechno calls this, and it uses the result without a null check.
        return techno;
    }

    /**
     * Returns null for non-file technologies, and getRenderedChapters skips it. Otherwise it
     * returns a titled section with six label/value rows describing the flat-file layout.
     */
    protected SnpsSection buildFileFormatSection()
    throws SecurityAccessException, SnpsDocumentException
    {
        
        SnpsSection section = null;
        
        if (isFileTechno())
        {
            // Row order here is the display order: format, first row, field separator, row
            // separator, decimal separator, field enclosure.
            String[][] fmt = new String[6][2];
            fmt[0][0] = FILE_FORMAT_LABEL;
            fmt[0][1] = getTable().getFileFormat();
            fmt[1][0] = FIRST_ROW_LABEL;
            // The first-row value goes through toString, so a null value throws
            // NullPointerException. The separator getters are stored as returned.
            fmt[1][1] = getTable().getFileFirstRow().toString();
            fmt[2][0] = FIELD_SEPARATOR_LABEL;
            fmt[2][1] = getTable().getFileSepField();
            fmt[3][0] = ROW_SEPARATOR_LABEL;
            fmt[3][1] = getTable().getFileSepRow();
            fmt[4][0] = DECIMAL_SEPARATOR_LABEL;
            fmt[4][1] = getTable().getFileDecSep();
            fmt[5][0] = FIELD_ENCLOSURE_LABEL;
            fmt[5][1] = getTable().getFileEncField();
            
            section = new SnpsDefaultSection();
            
            section.setTitle(bundle.getString(decode("")));
            
            // The array gets the fmt matrix whole, so each inner pair stays label first and value
            // second.
            SnpsAttributeValueArray m = new SnpsDefaultAttributeValueArray(2);
            m.setContent(fmt);
            section.addElement(m);
        }
        
        return section;
    }

    /**
     * Method buildConditionDetailSection.
     * 
     * @return SnpsSection
     * @throws SecurityAccessException
     * @throws SnpsDocumentException
     * @throws Exception
     */
    protected SnpsSection buildConditionDetailSection()
    throws SecurityAccessException, SnpsDocumentException, Exception
    {
        // The list mixes alignment tables with optional markers and memo tables. Each entry is
        // cast to SnpsDocElementContainer when added to the section.
        List conds = new ArrayList();
        SnpsDefaultAlignmentTable atab = null;
        SnpsMarkersTable mtab = null;
        SnpsMemoTable mmtab = null;
        
        for (Iterator it = getTable().getLinkTableCond().getInstanceLst().iterator(); it.hasNext(); )
        {
            SnpCond cond = (SnpCond) it.next();
            
            // Only conditions whose type equals the compared literal are detailed here. Any other
            // condition is skipped without producing output.
            if (cond.getCondType().equals(""))
            {
                SnpsAttributeValueArray props = null;
                String[][] attr = new String[3][2];
                attr[0][0] = CHECK_STATIC_LABEL;
                // Three-way rendering used for each flag: null gives an empty cell, a value equal
                // to the literal gives NO_TEXT, and any other value gives YES_TEXT.
                attr[0][1] = (cond.getCheckStat() == null) ? "" : (cond.getCheckStat().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
                attr[1][0] = CHECK_FLOW_LABEL;
                attr[1][1] = (cond.getCheckFlow() == null) ? "" : (cond.getCheckFlow().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
                attr[2][0] = ACTIVE_LABEL;
                attr[2][1] = (cond.getIndActive() == null) ? "" : (cond.getIndActive().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
                props = new SnpsDefaultAttributeValueArray(3);
                props.setContent(attr);

                String finalMess = cond.getCondMess();
                // The SQL text is fetched with the condition's own repository connection, security
                // connection and token, and only element 0 of the returned array is used.
                String str = SnpTxt.getString(cond.getITxtCondSql(), cond.getRepositoryConnection(), cond.getSecurityConnection(), cond.getSecurityToken())[0];
                
                // A single full-width column stacks the name, the flag rows, then the message and
                // SQL pairs as separate attribute and value entries.
                atab = new SnpsDefaultAlignmentTable(3f, 1, new float[] { 100f });
                atab.add(new SnpsDefaultLabel(cond.getCondName()));
                atab.add(props);
                atab.add(new SnpsDefaultDocAttribute(MESSAGE_LABEL));
                atab.add(new SnpsDefaultDocValue(finalMess));
                atab.add(new SnpsDefaultDocAttribute(SQL_LABEL));
                atab.add(new SnpsDefaultDocValue(str));
                conds.add(atab);

                // The markers and memo tables go into the list right after their condition's
                // table, so they print directly beneath it.
                mtab = SnpsReport.createMarkersTable(cond);
                mmtab = SnpsReport.createMemoTable(cond);
                if (mtab != null)
                {
                    conds.add(mtab);
                }
                if (mmtab != null)
                {
                    conds.add(mmtab);
                }
            }
        }
        
        // With no matching conditions the method returns null instead of an empty titled section.
        if (conds.isEmpty())
        {
            return null;
        }
        
        SnpsSection section = new SnpsDefaultSection();
        section.setTitle(bundle.getString(decode("")));
        
        for (int i = 0; i < conds.size(); i++)
        {
            section.addElement((SnpsDocElementContainer) conds.get(i));
        }
        // Indentation is set after all elements are added and applies to the section as a whole.
        section.setIndentationLeft(3f);
        
        return section;
    }

    /**
     * Method buildTableInfoSection.
     * 
     * @return SnpsSection
     * @throws SecurityAccessException
     * @throws SnpsDocumentException
     */
    protected SnpsSection buildTableInfoSection()
    throws SecurityAccessException, SnpsDocumentException
    {
        List rows = new ArrayList();
        SnpsDefaultAlignmentTable atab = null;
        
        atab = new SnpsDefaultAlignmentTable(0f, 3, new float[] { 40f, 20f, 40f });
        
        String[][] attr1 = new String[1][2];
        
        attr1[0][0] = RESOURCE_NAME_LABEL;
        attr1[0][1] = getTable().getResName();
        
        SnpsDefaultAttributeValueArray avaleft1 = 
            new SnpsDefaultAttributeValueArray(1, 3f, 5f);
        avaleft1.setContent(attr1);
        atab.add(avaleft1);
        
        String[][] attr2 = new String[1][2];

        attr2[0][0] = TYPE_LABEL;
        // The table type is translated by a chain of comparisons in which the first match picks a
        // bundle label. A type that matches none shows as an empty cell, and a null type throws
        // NullPointerException.
        attr2[0][1] = (getTable().getTableType().equals("")) ? 
            bundle.getString(decode("")) : 
                (getTable().getTableType().equals("")) ?
                bundle.getString(decode("")) :
                    (getTable().getTableType().equals("")) ? 
                    bundle.getString(decode("")) : 
                        (getTable().getTableType().equals(decode(""))) ?
                        bundle.getString(decode("")) : 
                            (getTable().getTableType().equals(decode(""))) ?
                            bundle.getString(decode("")) :
                                (getTable().getTableType().equals(decode(""))) ?
                                bundle.getString(decode("")) : "";
        
        SnpsDefaultAttributeValueArray avaMid1 = 
            new SnpsDefaultAttributeValueArray(1, 3f, 7f);
        avaMid1.setContent(attr2);
        atab.add(avaMid1);
        
        String[][] attr3 = new String[1][2];
        
        attr3[0][0] = ROW_COUNT_LABEL;
        // The row count is rendered with toString, so a null count aborts the report.
        attr3[0][1] = getTable().getRCount().toString();
        
        SnpsDefaultAttributeValueArray avaright1 = 
            new SnpsDefaultAttributeValueArray(1, 1f, 3f);
        avaright1.setContent(attr3);
        atab.add(avaright1);
        
        // rows keeps the grid first and the description second, and that order is the display
        // order.
        rows.add(atab);

        String[][] attr4 = new String[1][2];
        
        attr4[0][0] = DESCRIPTION_LABEL;
        attr4[0][1] = getTable().getTableDesc();
        
        SnpsDefaultAttributeValueArray avabottom = 
            new SnpsDefaultAttributeValueArray(1, 1f, 5f);
        avabottom.setContent(attr4);
        
        rows.add(avabottom);
        
        // Unlike the other builders, this section gets no title, so the general info appears
        // directly under the chapter heading.
        SnpsSection section = new SnpsDefaultSection();
        
        section.addElement(rows);
        
        return section;
    }

    /**
     * Method buildPkJoinSection.
     * 
     * @return SnpsSection
     * @throws SecurityAccessException
     * @throws SnpsDocumentException
     * @throws Exception
     */
    protected SnpsSection buildPkJoinSection()
    throws SecurityAccessException, SnpsDocumentException, Exception
    {
        // Documents each join from getLinkTablePkJoin as a block. It returns null when there are
        // none, so no empty titled section is emitted.
        SnpsSection section = null;

        Collection cols = getTable().getLinkTablePkJoin().getInstanceLst();
        int i = 0;
        Iterator iter = cols.iterator();
        // The iterator is checked once before the section exists, then the same iterator drives
        // the loop below.
        if (!iter.hasNext())
        {
            return null;
        }
        
        section = new SnpsDefaultSection();
        section.setTitle(bundle.getString(decode("")));

        for (; iter.hasNext(); i++)
        {
            SnpJoin join = (SnpJoin) iter.next();
            
            List container = new ArrayList();
            Object object = null;
            SnpsMarkersTable mtab = null;
            SnpsMemoTable mmtab = null;

            // Each block starts with the join's FK name, then a three-cell grid (20/50/30), then
            // either an expression or a column-pair table, then optional markers and memo.
            container.add(new SnpsDefaultLabel(join.getFkName()));

            SnpsDefaultAlignmentTable atab = new SnpsDefaultAlignmentTable(0f, 3, new float[] { 20f, 50f, 30f });
            
            String[][] attr1 = new String[3][2];

            attr1[0][0] = TYPE_LABEL;
            // Type, update rule and delete rule are each translated by a chain where the first
            // matching literal picks a bundle label. Null or unmatched values give an empty cell.
            attr1[0][1] = (join.getFkType() == null) ? "" : (join.getFkType().equals("")) ? 
                bundle.getString(decode("")) : 
                    (join.getFkType().equals("")) ? 
                        bundle.getString(decode("")) :
                            (join.getFkType().equals("")) ? 
                                bundle.getString(decode("")) : "";
            
            attr1[1][0] = ACTIVE_LABEL;
            attr1[1][1] = (join.getIndActive() == null) ? "" : (join.getIndActive().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
            
            attr1[2][0] = DEFERRED_LABEL;
            attr1[2][1] = (join.getDefer() == null) ? "" : 
                (join.getDefer().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
            
            SnpsDefaultAttributeValueArray avaleft1 =
                new SnpsDefaultAttributeValueArray(1, 1f, 1.5f);
            avaleft1.setContent(attr1);
            atab.add(avaleft1);
            
            String[][] attr2 = new String[3][2];
            
            // The middle cell shows the PK table name stored on the join itself, not one resolved
            // through a link.
            attr2[0][0] = PK_TABLE_NAME_LABEL;
            attr2[0][1] = join.getPkTableName();
            
            attr2[1][0] = UPDATE_RULE_LABEL;
            attr2[1][1] = (join.getUpdRule() == null) ? "" : (join.getUpdRule().equals("")) ? 
                bundle.getString(decode("")) :
                    (join.getUpdRule().equals("")) ?
                        bundle.getString(decode("")) :
                            (join.getUpdRule().equals("")) ?
                                bundle.getString(decode("")) :
                                    (join.getUpdRule().equals("")) ?
                                        bundle.getString(decode("")) : "";
            
            attr2[2][0] = DELETE_RULE_LABEL;
            attr2[2][1] = (join.getDelRule() == null) ? "" : (join.getDelRule().equals("")) ? 
                bundle.getString(decode("")) :
                    (join.getDelRule().equals("")) ?
                        bundle.getString(decode("")) :
                            (join.getDelRule().equals("")) ?
                                bundle.getString(decode("")) :
                                    (join.getDelRule().equals("")) ?
                                        bundle.getString(decode("")) : "";
            
            SnpsDefaultAttributeValueArray avaMid2 =
                new SnpsDefaultAttributeValueArray(1, 1f, 2.2f);
            avaMid2.setContent(attr2);
            atab.add(avaMid2);
            
            String[][] attr3 = new String[2][2];
            
            attr3[0][0] = CHECK_FLOW_LABEL;
            attr3[0][1] = (join.getCheckFlow() == null) ? "" : (join.getCheckFlow().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
            
            attr3[1][0] = CHECK_STATIC_LABEL;
            attr3[1][1] = (join.getCheckStat() == null) ? "" : (join.getCheckStat().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
            
            SnpsDefaultAttributeValueArray avaright2 =
                new SnpsDefaultAttributeValueArray(1, 2f, 2f);
            avaright2.setContent(attr3);
            atab.add(avaright2);
            container.add(atab);
            
            // Chooses between showing the join's stored text expression and a table of column
            // pairs. This call is made directly on the FK type, so that type must be non-null
            // here.
            if (join.getFkType().equalsIgnoreCase(""))
            {
                atab = new SnpsDefaultAlignmentTable(0.0f, 1, new float[]{ 100.0f });
                atab.add(new SnpsDefaultDocAttribute(EXPRESSION_LABEL));
                // The expression text is fetched with the join's connections and token, and only
                // element 0 of the result is displayed.
                atab.add(new SnpsDefaultDocValue(SnpTxt.getString(join.getITxtComplex(),join.getRepositoryConnection(),join.getSecurityConnection(),join.getSecurityToken())[0]));
                container.add(atab);
            }
            else
            {
                Collection cols2 = join.getLinkJoinJoinCol().getInstanceLst();
                Iterator iter2 = cols2.iterator();
                String[] colHeaders = new String[]
                    {
                        ORDER_HEADER,
                        FK_COLUMN_HEADER,
                        PK_COLUMN_HEADER
                        };
                // One row per join column with three cells (order, FK column, PK column). The row
                // count is taken from the same collection that is iterated.
                String[][] content = new String[cols2.size()][3];
                int k = 0;
                for (; iter2.hasNext(); k++)
                {
                    SnpJoinCol col2 = (SnpJoinCol) iter2.next();
                    // The FK side is resolved through a link and may be null, which leaves an
                    // empty cell. The PK side is a stored column name string.
                    SnpCol colfk = (SnpCol) col2.getLinkJoinColColFk().getInstance();
                    content[k][0] = col2.getPos().toString();
                    content[k][1] = (colfk != null) ? colfk.getColName() : "";
                    content[k][2] = col2.getPkColName();
                }
                // The widths 5/45/45 line up with the three headers in order.
                SnpsHeaderedTable ht = new SnpsDefaultTable(colHeaders, new float[] { 5f, 45f, 45f });
                ht.setContent(content);
                
                container.add(ht);
            }
            
            // Markers and memo tables come after the column or expression part and are added in
            // both branches.
            mtab = SnpsReport.createMarkersTable(join);
            mmtab = SnpsReport.createMemoTable(join);
            if (mtab != null)
            {
                container.add(mtab);
            }
            if (mmtab != null)
            {
                container.add(mmtab);
            }
            
            section.addElement(container);
        }
        
        // Indentation is applied once, after every join block has been added.
        section.setIndentationLeft(3f);

        return section;
    }

    /**
     * Method getInstance.
     * 
     * @param table
     * @param techno
     * @return DwgTableReport
     */
    public static DwgTableReport getInstance(SnpTable table, SnpTechno techno)
    {
        // Builds a report with no document or writer, passing null straight through. The caller
        // provides the technology, so no lookup is done here.
        return new DwgTableReport(table, techno, null);
    }

    /**
     * Method getInstance.
     * 
     * @param table
     * @param os
     * @return DwgTableReport
     */
    public static DwgTableReport getInstance(SnpTable table, OutputStream os)
    throws SnpsReportException
    {
        // Every failure inside, including a missing model link or a failed technology lookup, is
        // wrapped in SnpsReportException, so callers only need to catch that one type.
        try
        {
            SnpsDefaultDocument doc = new SnpsDefaultDocument();
            // The new document is paired with the caller's stream here, before the report object
            // is created.
            SnpsWriter.createWriter(1, doc, os);
            
            // The model is reached through the table's link and cast directly. If the link has no
            // instance, the next line throws NullPointerException, which is then wrapped.
            SnpModel model = (SnpModel) table.getLinkTableModel().getInstance();
            // The technology is looked up by the model's technology internal name, using the
            // model's own repository connection, security connection and token.
            SnpTechno techno = SnpTechno.getSnpTechnoByTechIntName(model.getTechIntName(), model.getRepositoryConnection(), model.getSecurityConnection(), model.getSecurityToken());
            
            DwgTableReport report = new DwgTableReport(table, techno, doc);
            // The header text is a bundle lookup set on the new report before it is returned.
            report.setHeaderText(bundle.getString(decode("")));

            return report;
        }
        catch (Exception e)
        {
            throw new SnpsReportException(e);
        }
    }

    /**
     * Method buildKeySection.
     * 
     * @return SnpsSection
     * @throws SecurityAccessException
     * @throws SnpsDocumentException
     * @throws Exception
     */
    protected SnpsSection buildKeySection()
    throws SecurityAccessException, SnpsDocumentException, Exception
    {
        SnpsSection section = null;

        Collection cols = getTable().getLinkTableKey().getInstanceLst();
        int i = 0;
        Iterator iter = cols.iterator();
        if (!iter.hasNext())
        {
            return null;
        }
        
        section = new SnpsDefaultSection();
        section.setTitle(bundle.getString(decode("")));

        for (; iter.hasNext(); i++)
        {
            List container = new ArrayList();
            SnpKey key = (SnpKey) iter.next();
            
            SnpsDefaultAlignmentTable atab = new SnpsDefaultAlignmentTable(0f, 2, new float[] { 50f, 50f });
            SnpsAttributeValueArray avaleft = null;
            SnpsAttributeValueArray avaright = null;
            SnpsMarkersTable mtab = null;
            SnpsMemoTable mmtab = null;

            container.add(new SnpsDefaultLabel(key.getKeyName()));

            avaleft = new SnpsDefaultAttributeValueArray(1, 1f, 6f);
            String[][] attr1 = new String[2][2];
            
            // Labels in this method come straight from the bundle at render time rather than from
            // the cached constants.
            attr1[0][0] = bundle.getString(decode(""));
            // The constraint type is checked first against two bundle values and then against a
            // literal. The first match picks the display label and no match gives an empty cell,
            // while a null type throws.
            attr1[0][1] = key.getConsType().equals(bundle.getString(decode(""))) ? bundle.getString(decode("")) :
                key.getConsType().equals(bundle.getString(decode(""))) ?
                bundle.getString(decode("")) :
                key.getConsType().equals("") ? bundle.getString(decode("")) : "";
            
            attr1[1][0] = bundle.getString(decode(""));
            attr1[1][1] = (key.getIndActive() == null) ? "" : (key.getIndActive().equals("")) ? 
                SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
                
            avaleft.setContent(attr1);
            atab.add(avaleft);

            avaright = new SnpsDefaultAttributeValueArray(1, 1f, 2.5f);
            String[][] attr2 = new String[2][2];
            
            attr2[0][0] = bundle.getString(decode(""));
            attr2[0][1] = (key.getCheckStat() == null) ? "" : (key.getCheckStat().equals("")) ? 
                SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
            
            attr2[1][0] = bundle.getString(decode(""));
            attr2[1][1] = (key.getCheckFlow() == null) ? "" : (key.getCheckFlow().equals("")) ? 
                SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
            
            avaright.setContent(attr2);
            atab.add(avaright);
            container.add(atab);
            
            Collection cols2 = key.getLinkKeyKeyCol().getInstanceLst();
            // Each row has two cells. Cell 0 holds the column name and cell 1 holds the position,
            // matching the COLUMN_HEADER then ORDER_HEADER order below, even though the loop fills
            // cell 1 first.
            String[][] content = new String[cols2.size()][2];
            Iterator iter2 = cols2.iterator();
            int k = 0;
            for (; iter2.hasNext(); k++)
            {
                SnpKeyCol col2 = (SnpKeyCol) iter2.next();
                content[k][1] = col2.getPos().toString();
                // The key column's link is cast and dereferenced without a null check, so every
                // key column must resolve to a column.
                SnpCol col = (SnpCol) col2.getLinkKeyColCol().getInstance();
                content[k][0] = col.getColName();
            }
            String[] colHeaders = new String[]
                    {
                        COLUMN_HEADER,
                        ORDER_HEADER
            };
            // The widths 80/20 match the two headers in order.
            SnpsHeaderedTable ht = new SnpsDefaultTable(colHeaders, new float[] { 80f, 20f });
            ht.setContent(content);
            container.add(ht);
            
            mtab = SnpsReport.createMarkersTable(key);
            mmtab = SnpsReport.createMemoTable(key);
            if (mtab != null)
            {
                container.add(mtab);
            }
            if (mmtab != null)
            {
                container.add(mmtab);
            }
            
            section.addElement(container);
        }
        
        section.setIndentationLeft(3f);

        return section;
    }

    /**
     * Method buildFkJoinSection.
     * 
     * @return SnpsSection
     * @throws SecurityAccessException
     * @throws SnpsDocumentException
     * @throws Exception
     */
    protected SnpsSection buildFkJoinSection()
    throws SecurityAccessException, SnpsDocumentException, Exception
    {
        
        SnpsSection section = null;
        
        Collection cols = getTable().getLinkTableFkJoin().getInstanceLst();
        int i = 0;
        Iterator iter = cols.iterator();
        if (!iter.hasNext())
        {
            return null;
        }
        
        section = new SnpsDefaultSection();
        section.setTitle(bundle.getString(decode("")));
        
        for (; iter.hasNext(); i++)
        {
            SnpJoin join = (SnpJoin) iter.next();
            // The PK table comes through the join's link and may be null. The first grid cell then
            // shows an empty table name, while catalog and schema are taken from the join itself.
            SnpTable colfk = (SnpTable) join.getLinkJoinTablePk().getInstance();
            
            List container = new ArrayList();
            Object object = null;
            SnpsMarkersTable mtab = null;
            SnpsMemoTable mmtab = null;
            
            container.add(new SnpsDefaultLabel(join.getFkName()));
            
            // Four cells with widths 30/13/20/17, which add up to 80. They are filled left to
            // right: PK table location, type and flags, rules, then the check flags.
            SnpsDefaultAlignmentTable atab = new SnpsDefaultAlignmentTable(0f, 4, new float[] { 30f, 13f, 20f, 17f });
            
            String[][] attr1 = new String[3][2];
            
            attr1[0][0] = PK_TABLE_LABEL;
            attr1[0][1] = (colfk != null) ? colfk.getTableName() : "";
            
            attr1[1][0] = PK_CATALOG_LABEL;
            attr1[1][1] = join.getPkCatalog();
            
            attr1[2][0] = PK_SCHEMA_LABEL;
            attr1[2][1] = join.getPkSchema();
            
            SnpsDefaultAttributeValueArray avaleft1 = new SnpsDefaultAttributeValueArray(1, 1f, 1.7f);
            avaleft1.setContent(attr1);
            atab.add(avaleft1);
            
            String[][] attr2 = new String[3][2];

            attr2[0][0] = TYPE_LABEL;
            // The same translation chains as in buildPkJoinSection: null or unmatched values give
            // an empty cell, and the first matching literal picks the bundle label.
            attr2[0][1] = (join.getFkType() == null) ? "" : (join.getFkType().equals("")) ? bundle.getString(decode("")) :
                (join.getFkType().equals("")) ? bundle.getString(decode("")) :
                    (join.getFkType().equals("")) ? bundle.getString(decode("")) : "";
            
            attr2[1][0] = ACTIVE_LABEL;
            attr2[1][1] = (join.getIndActive() == null) ? "" : (join.getIndActive().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;

            attr2[2][0] = DEFERRED_LABEL;
            attr2[2][1] = (join.getDefer() == null) ? "" : (join.getDefer().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;

            SnpsDefaultAttributeValueArray avaMid1 = new SnpsDefaultAttributeValueArray(1, 1f, 1f);
            avaMid1.setContent(attr2);
            atab.add(avaMid1);
            
            String[][] attr3 = new String[2][2];

            attr3[0][0] = UPDATE_RULE_LABEL;
            attr3[0][1] = (join.getUpdRule() == null) ? "" : (join.getUpdRule().equals("")) ? bundle.getString(decode("")) :
                (join.getUpdRule().equals("")) ? bundle.getString(decode("")) :
                    (join.getUpdRule().equals("")) ? bundle.getString(decode("")) :
                        (join.getUpdRule().equals("")) ? bundle.getString(decode("")) : "";

            attr3[1][0] = DELETE_RULE_LABEL;
            attr3[1][1] = (join.getDelRule() == null) ? "" : (join.getDelRule().equals("")) ? bundle.getString(decode("")) :
                (join.getDelRule().equals("")) ? bundle.getString(decode("")) :
                    (join.getDelRule().equals("")) ? bundle.getString(decode("")) :
                        (join.getDelRule().equals("")) ? bundle.getString(decode("")) : "";

            SnpsDefaultAttributeValueArray avaMid2 = new SnpsDefaultAttributeValueArray(1, 1f, 0.8f);
            avaMid2.setContent(attr3);
            atab.add(avaMid2);

            String[][] attr4 = new String[2][2];

            attr4[0][0] = CHECK_FLOW_LABEL;
            attr4[0][1] = (join.getCheckFlow() == null) ? "" : (join.getCheckFlow().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;

            attr4[1][0] = CHECK_STATIC_LABEL;
            attr4[1][1] = (join.getCheckStat() == null) ? "" : (join.getCheckStat().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;

            SnpsDefaultAttributeValueArray avaright = new SnpsDefaultAttributeValueArray(1, 2.5f, 1f);
            avaright.setContent(attr4);
            atab.add(avaright);
            container.add(atab);
            
            // An expression-type join shows its stored text. Any other join lists its column pairs
            // with order widths 10/45/45, and this call requires a non-null FK type.
            if (join.getFkType().equalsIgnoreCase(""))
            {
                atab = new SnpsDefaultAlignmentTable(0.0f, 1, new float[]{ 100.0f });
                atab.add(new SnpsDefaultDocAttribute(EXPRESSION_LABEL));
                atab.add(new SnpsDefaultDocValue(SnpTxt.getString(join.getITxtComplex(),join.getRepositoryConnection(),join.getSecurityConnection(),join.getSecurityToken())[0]));
                container.add(atab);
            }
            else
            {
                Collection cols2 = join.getLinkJoinJoinCol().getInstanceLst();
                Iterator iter2 = cols2.iterator();
                String[] colHeaders = new String[]
                        {
                        ORDER_HEADER,
                        FK_COLUMN_HEADER,
                        PK_COLUMN_HEADER
                };
                SnpsHeaderedTable ht = null;
                String[][] content = new String[cols2.size()][3];
                int k = 0;
                for (; iter2.hasNext(); k++)
                {
                    SnpJoinCol col2 = (SnpJoinCol) iter2.next();
                    SnpCol colfk2 = (SnpCol) col2.getLinkJoinColColFk().getInstance();
                    content[k][0] = col2.getPos().toString();
                    // A FK column that does not resolve leaves the cell empty rather than failing,
                    // while the position is converted with toString and must be non-null.
                    content[k][1] = (colfk2 != null) ? colfk2.getColName() : "";
                    content[k][2] = col2.getPkColName();
                }
                ht = new SnpsDefaultTable(colHeaders, new float[] { 10f, 45f, 45f });
                ht.setContent(content);
                container.add(ht);
                mtab = SnpsReport.createMarkersTable(join);
                mmtab = SnpsReport.createMemoTable(join);
                if (mtab != null)
                {
                    container.add(mtab);
                }
                if (mmtab != null)
                {
                    container.add(mmtab);
                }
            }

            section.addElement(container);
        }
        
        section.setIndentationLeft(3f);

        return section;
    }

    /**
     * Returns the chapterCount.
     * 
     * @return int
     */
    protected int getChapterCount()
    {
        // A fixed value that does not depend on the table's contents or on how many sections end
        // up rendered.
        return 10;
    }

    /**
     * Returns the reportTitle.
     * 
     * @return String
     */
    protected String getReportTitle()
    {
        // The title is looked up in the bundle on every call and is not cached.
        return bundle.getString(decode(""));
    }

    /**
     * @see SnpsReport#getRenderedChapters()
     */
    public List getRenderedChapters()
    throws SnpsReportException
    {
        // SnpsReportException is rethrown as is, and any other exception is wrapped once, so a
        // caller never gets a doubly wrapped report error.
        try
        {
            // Always a single-element list. All sections go into one section list that is attached
            // to that chapter at the end.
            List result = new ArrayList(1);
            
            // The chapter heading is a bundle label, a space, then the table name.
            SnpsChapter chapter = new SnpsDefaultChapter(bundle.getString(decode("")) + " " + getTable().getTableName());
            result.add(chapter);
            
            SnpsSectionList list = new SnpsDefaultSectionList();
            list.setLeading(10.0f);
            SnpsSection section = null;
            
            // Progress is reported only when a listener is set. There are eight advance calls, and
            // some steps cover several sections, for example the column grid and the column
            // details share one.
            if (getProgressListener() != null)
            {
                getProgressListener().advanceWithMessage(bundle.getString(decode("")));
            }
            // Each optional builder is called inside the condition and its result is added only if
            // non-null. The call order here is the order of sections in the output.
            if ((section = buildTableInfoSection()) != null)
            {
                list.addSection(section);
            }
            
            if (getProgressListener() != null)
            {
                getProgressListener().advanceWithMessage(bundle.getString(decode("")));
            }
            if ((section = buildFileFormatSection()) != null)
            {
                list.addSection(section);
            }
            
            // The flex fields section is added unconditionally, unlike the builder results around
            // it.
            list.addSection(new SnpsFlexFieldsSection(table));
            
            if ((section = SnpsReport.createMarkersSection(table)) != null)
            {
                list.addSection(section);
            }

            if (getProgressListener() != null)
            {
                getProgressListener().advanceWithMessage(bundle.getString(decode("")));
            }
            if ((section = buildColumnTable()) != null)
            {
                list.addSection(section);
            }
            
            if ((section = buildColumnSections()) != null)
            {
                list.addSection(section);
            }
            
            if (getProgressListener() != null)
            {
                getProgressListener().advanceWithMessage(bundle.getString(decode("")));
            }
            if ((section = buildKeySection()) != null)
            {
                list.addSection(section);
            }
            
            if (getProgressListener() != null)
            {
                getProgressListener().advanceWithMessage(bundle.getString(decode("")));
            }
            if ((section = buildFkJoinSection()) != null)
            {
                list.addSection(section);
            }
            
            if (getProgressListener() != null)
            {
                getProgressListener().advanceWithMessage(bundle.getString(decode("")));
            }
            if ((section = buildPkJoinSection()) != null)
            {
                list.addSection(section);
            }
            
            if (getProgressListener() != null)
            {
                getProgressListener().advanceWithMessage(bundle.getString(decode("")));
            }
            if ((section = buildConditionSection()) != null)
            {
                list.addSection(section);
            }
            
            if (getProgressListener() != null)
            {
                getProgressListener().advanceWithMessage(bundle.getString(decode("")));
            }
            if ((section = buildConditionDetailSection()) != null)
            {
                list.addSection(section);
            }
            
            // The list is attached only after every section is built. Any exception before this
            // point leaves the chapter without content and goes to the catch clauses.
            chapter.addComponent(list);
            
            return result;
        }
        catch (SnpsReportException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new SnpsReportException(e);
        }
    }
    
    /**
     * @param condType
     * @return List
     * @throws SecurityAccessException
     * @throws SnpsDocumentException
     * @throws Exception
     */
    protected List getConditionTables(String condType)
    throws SecurityAccessException, SnpsDocumentException, Exception
    {
        List conditions = new ArrayList();
        SnpsDefaultAlignmentTable atab = null;
        SnpsMarkersTable mtab = null;
        SnpsMemoTable mmtab = null;
        
        for (Iterator it = getTable().getLinkTableCond().getInstanceLst().iterator(); it.hasNext(); )
        {
            SnpCond cond = (SnpCond) it.next();
            
            // Conditions are filtered by calling equals on each stored type, so a condition with a
            // null type throws here before any row is built.
            if (cond.getCondType().equals(condType))
            {
                SnpsAttributeValueArray props = null;
                // This block has four rows, one more than in buildConditionDetailSection, because
                // it adds a translated type row first.
                String[][] attr = new String[4][2];
                attr[0][0] = TYPE_LABEL;
                attr[0][1] = (cond.getCondType() == null) ? "" : (cond.getCondType().equals("")) ? 
                    bundle.getString(decode("")) : 
                        (cond.getCondType().equals("")) ? 
                            bundle.getString(decode("")) : "";
                attr[1][0] = CHECK_STATIC_LABEL;
                attr[1][1] = (cond.getCheckStat() == null) ? "" : (cond.getCheckStat().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
                attr[2][0] = CHECK_FLOW_LABEL;
                attr[2][1] = (cond.getCheckFlow() == null) ? "" : (cond.getCheckFlow().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
                attr[3][0] = ACTIVE_LABEL;
                attr[3][1] = (cond.getIndActive() == null) ? "" : (cond.getIndActive().equals("")) ? SnpsReport.NO_TEXT : SnpsReport.YES_TEXT;
                atab = new SnpsDefaultAlignmentTable(3f, 1, new float[] { 100f });
                props = new SnpsDefaultAttributeValueArray(3);
                props.setContent(attr);

                atab.add(new SnpsDefaultLabel(cond.getCondName()));
                atab.add(props);
                atab.add(new SnpsDefaultDocAttribute(MESSAGE_LABEL));
                atab.add(new SnpsDefaultDocValue(cond.getCondMess()));
                atab.add(new SnpsDefaultDocAttribute(SQL_LABEL));
                // The SQL text is fetched inline with the condition's connections and token, and
                // only element 0 is shown.
                atab.add(new SnpsDefaultDocValue(SnpTxt.getString(cond.getITxtCondSql(), cond.getRepositoryConnection(), cond.getSecurityConnection(), cond.getSecurityToken())[0]));
                conditions.add(atab);

                // Markers go in before memo, both right after their condition's table, and each
                // only when the helper returns non-null.
                mtab = SnpsReport.createMarkersTable(cond);
                if (mtab != null)
                {
                    conditions.add(mtab);
                }
                mmtab = SnpsReport.createMemoTable(cond);
                if (mmtab != null)
                {
                    conditions.add(mmtab);
                }
            }
        }
        
        return conditions;
    }
    
    /**
     * Decides the layout used by the column grid, the column details and the file-format section.
     * It is true only when the technology's file-parameter indicator equals the compared literal,
     * and a null technology or indicator throws NullPointerException.
     */
    public boolean isFileTechno()
    throws SecurityAccessException
    {
        return getTechno().getIndFileParam().equals("");
    }

    /**
     * Method main.
     * 
     * @param args
     */
    public static void main(String[] args)
    {
        try
        {
            // Repository connection, security connection and security token all come from the same
            // holder and are passed together to the object lookup.
            DwgRepositoryConnectionsHolder holder = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));
            DwgConnectConnection aConnection = holder.getRepositoryConnection();
            DwgConnectConnection sConnection = holder.getSecurityConnection();
            DwgSecurityManager aSecurityToken = holder.getSecurityToken();
            SnpsParam param = new SnpsParam(new DbInt(370001L, false), 2);
            SnpTable table = (SnpTable) GeneratedSnpTable.getObjectByIdent(new SnpsParam[] { param}, aConnection, sConnection, aSecurityToken);
            
            // The stream is created inline and given to the factory, which ties it to the document
            // before rendering.
            SnpsReport report = DwgTableReport.getInstance(table, new FileOutputStream(decode("")));
            report.setProgressListener(new ConsoleProgressListener());
            report.render();
            System.out.println(decode(""));
        }
        catch (SnpsReportException e)
        {
            // For report errors the wrapped cause's stack trace is printed rather than the
            // wrapper's, so the output points at the original failure.
            e.getExceptionSource().printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unmasks a string literal by XOR-ing each character with a rotating five-value key.
     */
    private static String decode(String s)
    {
        // The work is done on a char array and a new String is built at the end. Each character is
        // transformed independently of its neighbours, so the output has the same length as the
        // input.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int mask;
            // The mask depends only on the index modulo 5. For example, index 7 gives 7 % 5 = 2
            // and uses 21, and index 10 wraps back to 111.
            switch (i % 5)
            {
                case 0:
                    mask = 111;
                    break;
                case 1:
                    mask = 54;
                    break;
                case 2:
                    mask = 21;
                    break;
                case 3:
                    mask = 75;
                    break;
                default:
                    mask = 42;
                    break;
            }
            // XOR with the same mask is its own inverse, so running a string through this method
            // twice returns the original characters.
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars);
    }

    /**
     * Runs once when the class is initialized. The bundle must be loaded first because every
     * following assignment reads from it, and any failure here stops the class from initializing
     * at all.
     */
    static
    {
        // The bundle name passed in is the result of decode. If no bundle with that name exists,
        // getBundle throws MissingResourceException.
        bundle = ResourceBundle.getBundle(decode(""));
        // Each constant is a bundle lookup keyed by a decoded string, and the assignments run in
        // the order written.
        POSITION_HEADER = bundle.getString(decode(""));
        HEADING_HEADER = bundle.getString(decode(""));
        DATA_TYPE_HEADER = bundle.getString(decode(""));
        LENGTH_HEADER = bundle.getString(decode(""));
        PRECISION_HEADER = bundle.getString(decode(""));
        SCALE_HEADER = bundle.getString(decode(""));
        FILE_POS_HEADER = bundle.getString(decode(""));
        BYTES_HEADER = bundle.getString(decode(""));
        MANDATORY_HEADER = bundle.getString(decode(""));
        SPARE_LABEL = bundle.getString(decode(""));
        REC_CODES_HEADER = bundle.getString(decode(""));
        COLUMN_HEADER = bundle.getString(decode(""));
        ORDER_HEADER = bundle.getString(decode(""));
        FK_COLUMN_HEADER = bundle.getString(decode(""));
        PK_COLUMN_HEADER = bundle.getString(decode(""));
        FILE_FORMAT_LABEL = bundle.getString(decode(""));
        FIRST_ROW_LABEL = bundle.getString(decode(""));
        FIELD_SEPARATOR_LABEL = bundle.getString(decode(""));
        ROW_SEPARATOR_LABEL = bundle.getString(decode(""));
        DECIMAL_SEPARATOR_LABEL = bundle.getString(decode(""));
        FIELD_ENCLOSURE_LABEL = bundle.getString(decode(""));
        CHECK_STATIC_LABEL = bundle.getString(decode(""));
        CHECK_FLOW_LABEL = bundle.getString(decode(""));
        ACTIVE_LABEL = bundle.getString(decode(""));
        MESSAGE_LABEL = bundle.getString(decode(""));
        SQL_LABEL = bundle.getString(decode(""));
        RESOURCE_NAME_LABEL = bundle.getString(decode(""));
        ROW_COUNT_LABEL = bundle.getString(decode(""));
        PK_TABLE_LABEL = bundle.getString(decode(""));
        PK_TABLE_NAME_LABEL = bundle.getString(decode(""));
        TYPE_LABEL = bundle.getString(decode(""));
        UPDATE_RULE_LABEL = bundle.getString(decode(""));
        DELETE_RULE_LABEL = bundle.getString(decode(""));
        DEFERRED_LABEL = bundle.getString(decode(""));
        PK_SCHEMA_LABEL = bundle.getString(decode(""));
        PK_CATALOG_LABEL = bundle.getString(decode(""));
        EXPRESSION_LABEL = bundle.getString(decode(""));
        DESCRIPTION_LABEL = bundle.getString(decode(""));
    }
}
