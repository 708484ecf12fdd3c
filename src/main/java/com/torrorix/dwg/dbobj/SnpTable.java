/*
 * Models one datastore of the repository and the work done on it: its links to columns, keys,
 * joins, conditions, model and sub model, its column layout, its journalizing and display state,
 * and the reverse engineering of its file. A reverse run, from a delimited file
 * (fileDataStoreReversePhase1, which calls addRevColumn for each column) or from a copybook URL
 * (copyBookDataStoreReversePhase1), resets the model's reverse tables, inserts one SnpRevTable and
 * its SnpRevCol rows, then commits, and rolls back on SQLException. The foreign and alternative
 * key lists are built once, while the retrieve flag is set, and read back through the matching
 * set...Value methods and checkForeignKey. The WSDL text is cached in a transient field and
 * written to the text store before each insert and update.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExportException;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SchemaException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsUtils;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.ValueChecker;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ObjectPathNode;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.dwg.reverse.parse.ColumnGroup;
import com.torrorix.dwg.reverse.parse.ReverseParser;
import com.torrorix.dwg.Auditable;
import com.torrorix.framework.comparator.PropertyComparator;
import com.torrorix.jdbc.driver.AbstractConnection;
import com.torrorix.jdbc.driver.DelimitedReader;
import com.torrorix.jdbc.driver.FileSnpsTableDe;
import com.torrorix.language.SnpsLangDeadZone;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.factories.SnpsLanguageFactoryDeadZone;
import com.torrorix.language.format.Segment2;
import com.torrorix.language.format.TextNode;
import com.torrorix.language.format.TextSplitter;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.PayloadException;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

public class SnpTable extends GeneratedSnpTable implements DwgMarker, ObjectPathNode, Auditable {
    /** The resource bundle of this class. */
    private static ResourceBundle resobject = ResourceBundle.getBundle(decode(""));

    /**
     * These three resource strings are read from SnpResObject when the class loads; the static
     * block uses them as the keys of the pairs in stringPairs.
     */
    public static final String resKeyFirst = SnpResObject.getString(decode(""));

    public static final String resKeySecond = SnpResObject.getString(decode(""));

    public static final String resKeyThird = SnpResObject.getString(decode(""));

    public static final String defaultEmptyA = "";

    public static final String defaultEmptyB = "";

    public static final String defaultEmptyC = "";

    /** String pairs. */
    public static final Vector stringPairs = new Vector();

    public static final String defaultEmptyD = "";

    public static final String defaultEmptyE = "";

    private static final String SQL_UPDATE_DATASTORE_SET_JRN_ORDER = "";

    private static final String SQL_UPDATE_DATASTORE_SET_IND_JRN = "";

    private static final String SQL_UPDATE_DATASTORE_UNSET_IND_JRN = "";

    /**
     * Final but assigned in the static block, after stringPairs has been filled;
     * getSnpObjectIObject returns this shared instance.
     */
    public static final DbInt I_OBJECT;

    public static final String defaultEmptyF = "";

    /**
     * Row count stored by computeRowCount; it is 0 until a count query returns a row, and a query
     * that returns no row leaves the previous value in place.
     */
    private int infoResult = 0;
    /**
     * Each link object is built with this table as its owner; field initializers run after
     * super(...) in both constructors, so a copy made with the copy constructor gets its own new
     * links rather than those of the source.
     */
    private SnpLinkTableCol LinkTableCol = new SnpLinkTableCol(this);
    private SnpLinkTableCond LinkTableCond = new SnpLinkTableCond(this);
    private SnpLinkTableCrossRef LinkTableCrossRef = new SnpLinkTableCrossRef(this);
    private SnpLinkTableFkJoin LinkTableFkJoin = new SnpLinkTableFkJoin(this);
    private SnpLinkTableKey LinkTableKey = new SnpLinkTableKey(this);
    private SnpLinkTableModel LinkTableModel = new SnpLinkTableModel(this);
    private SnpLinkTablePkJoin LinkTablePkJoin = new SnpLinkTablePkJoin(this);
    private SnpLinkTablePKKey LinkTablePKKey = new SnpLinkTablePKKey(this);
    private SnpLinkTablePop LinkTablePop = new SnpLinkTablePop(this);
    private SnpLinkTableSrcTable LinkTableSrcTable = new SnpLinkTableSrcTable(this);
    private SnpLinkTableSubModel LinkTableSubModel = new SnpLinkTableSubModel(this);
    private SnpLinkTableStep LinkTableStep = new SnpLinkTableStep(this);
    private SnpLinkTableTxtWSDL mLinkScenFolderExpTxtDesc = new SnpLinkTableTxtWSDL(this);
    /**
     * The array is filled with the link objects present at construction time; the setLinkTable*
     * setters replace only their single field, so this array keeps the former object unless
     * setLinkLst is also called.
     */
    protected DwgLink[] LinkLst = {LinkTableCond, LinkTableFkJoin, LinkTablePkJoin, LinkTableKey, LinkTableCol,
            LinkTableSubModel, LinkTablePKKey, LinkTableModel, LinkTablePop, LinkTableSrcTable, LinkTableCrossRef,
            LinkTableStep, mLinkScenFolderExpTxtDesc};

    public static final String defaultEmptyG = "";

    public static final String defaultEmptyH = "";

    public static final String defaultEmptyI = "";

    public static final String defaultEmptyJ = "";

    public static final String defaultEmptyK = "";

    private static final String FK_SUB_MODEL = "";

    private static final String FK_TXT_WSDL = "";

    private static final String INIT_IND_JRN = "";

    public static final String defaultEmptyL = "";

    public static final String defaultEmptyM = "";

    public static final String defaultEmptyN = "";

    public static final String defaultEmptyO = "";

    /**
     * Cached WSDL text, not serialized; null means it has not been set or loaded yet, in which
     * case getWSDL reads it through ITxtWsdl.
     */
    private transient String WSDL = null;

    static {
        // Runs once when the class is initialized: each of the three resource keys is paired with
        // a decoded constant in the shared static vector.
        stringPairs.add(new SnpsStringPair(resKeyFirst, decode("")));
        stringPairs.add(new SnpsStringPair(resKeySecond, decode("")));
        stringPairs.add(new SnpsStringPair(resKeyThird, decode("")));
        I_OBJECT = new DbInt(2400L, false);
    }

    /** Methods which returns the instance reference. */
    public static DbInt getSnpObjectIObject() {
        return I_OBJECT;
    }

    /** Prefered constructor. */
    public SnpTable(DwgSecurityManager manager) throws SecurityAccessException {
        // The security manager goes to the generated base class first; the defaults below are then
        // written to the fields directly rather than through setters.
        super(manager);

        // Set default values
        IndJrn = "";
        // Field and row separators start from decoded constants, so a new table already has a
        // separator setup before any file is read.
        FileSepField = decode("");
        FileSepRow = decode("");
    }

    /** Copy constructor. */
    public SnpTable(SnpTable clone) {
        // Only the state handled by the generated base class is copied; the link objects are new
        // ones owned by this copy and the WSDL cache starts as null, so the text is read again on
        // demand.
        super(clone);
    }

    /** Counts the rows of the datastore in the given context. */
    public void computeRowCount(SnpContext context) throws Exception, SecurityAccessException, SnpsInexistantObjectException, java.sql.SQLException {
        // Connection
        SnpConnect tableConnect = SnpConnect.getSnpConnect(
            ((SnpModel)getLinkTableModel().getInstance()).getLschemaName(),
            context.getContextCode(),
            SecurityConnection,
            SecurityConnection,
            SecurityToken);
        // The connection comes from the model's logical schema in the given context; it is wrapped
        // and opened here, and the finally block below disconnects it even when the query or the
        // read fails.
        DwgConnectConnection dwgConnect = new DwgConnectConnection(tableConnect, null);
        dwgConnect.getConnectConnection().connect();
        // Compute count
        SnpsQuery query = new SnpsQuery();
        query.setDbConnection(dwgConnect.getConnectConnection());
        try {
            // The SQL text is the fixed prefix from getRowCountSql followed by the resolved full
            // table name, so variables in the resource name are already substituted.
            query.setSqlTxt(getRowCountSql(context));
            // Execute the query
            ResultSet result = query.executeQuery();
            // Only the first column of the first row is read; when the result is empty, infoResult
            // keeps whatever value it held before.
            if (result.next())
                infoResult = result.getInt(1);
            result.close();
        } catch (java.sql.SQLException e) {
            // Any SQLException from setting, running or reading the query is rethrown as a message
            // exception built from a resource text; the finally block still disconnects.
            throw new SnpsSimpleMessageException(SnpResObject.getString(decode("")));
        } finally {
            dwgConnect.getConnectConnection().disconnect();
        }
    }

    public void convertDataType(DbInt source, DbInt target) throws SecurityAccessException, Exception {
        // The column link is marked for retrieval before its list is read, so the conversion works
        // on the list getInstanceLst returns afterwards.
        getLinkTableCol().setInstanceRetrieve(true);
        Vector cols = this.getLinkTableCol().getInstanceLst();
        for (Iterator iter = cols.iterator(); iter.hasNext();) {
            SnpCol element = (SnpCol)iter.next();
            // Each column's source data type is mapped from the source to the target through
            // SnpDt.convertDataType on the repository connection; only the resulting source type
            // string is kept and written back to the column.
            String tmp = SnpDt.convertDataType(
                element.getSourceDt(),
                source,
                target,
                getRepositoryConnection(),
                getSecurityConnection(),
                getSecurityToken())
                    .getDtSource();
            element.setSourceDt(tmp);
        }
        // for target 2999, byte lengths and file positions are recomputed from the lengths
        if (target.getLongValue() == 2999L) {
            setBytesFromLongc();
            setFilePosFromPosAndBytes();
        }
        // Columns are updated only after the optional recalculation, so new byte lengths and file
        // positions are saved in the same update as the converted types.
        for (int i = 0, colsCount = cols.size(); i < colsCount; i++) {
            ((SnpCol)cols.elementAt(i)).update();
        }
    }

    /**
     * Sorts the column list by the property named in the comparator, then lays the columns end to
     * end: the first starts at 1 and each next one starts right after the previous one's byte
     * length. For byte lengths 10, 4 and 6 the file positions become 1, 11 and 15. Every column
     * must have a non-null bytes value, or getLongValue fails. Nothing is saved until each column
     * is updated, as convertDataType does.
     */
    public void setFilePosFromPosAndBytes() throws SecurityAccessException, Exception {
        Vector lCols = getLinkTableCol().getInstanceLst();
        Collections.sort(lCols, new PropertyComparator(decode("")));
        long offset = 1L;
        for (int i = 0, lSize = lCols.size(); i < lSize; i++) {
            SnpCol lCol = (SnpCol)lCols.elementAt(i);
            lCol.setFilePos(new DbInt(offset, false));
            offset += lCol.getBytes().getLongValue();
        }
    }

    /**
     * Set the value of bytes field field of snpCol to the longc value This
     * behaviour is generic.
     */
    public void setBytesFromLongc() throws SecurityAccessException, Exception {
        // Works on the in-memory column objects only; the new byte lengths are stored when the
        // columns are updated, which convertDataType does after calling this and
        // setFilePosFromPosAndBytes.
        Vector columns = getLinkTableCol().getInstanceLst();
        for (int i = 0, columnsCount = columns.size(); i < columnsCount; i++) {
            SnpCol column = (SnpCol) columns.elementAt(i);
            column.setBytes(column.getLongc());
        }
    }

    /**
     * set position from file position Description change position of columns
     * according to there actual position in the file
     * @throws SecurityAccessException
     * @throws Exception
     */
    public void setPosFromFilePos() throws SecurityAccessException, Exception {
        // After sorting by the comparator's property, positions are renumbered from 1 in sorted
        // order: with three columns the first sorted one gets 1, the next 2 and the last 3,
        // whatever positions they held before. Like the other layout helpers, it does not save.
        Vector lCols = getLinkTableCol().getInstanceLst();
        Collections.sort(lCols, new PropertyComparator(decode("")));
        for (int i = 0, lSize = lCols.size(); i < lSize; i++) {
            SnpCol lCol = (SnpCol)lCols.elementAt(i);
            lCol.setPos(new DbInt(i + 1L, false));
        }
    }

    /**
     * Reverses a copybook read from the given URL into the reverse tables. It runs only when a URL
     * is given and the file format check below passes; otherwise, or when the parser returns null,
     * a SchemaException is thrown. The parser gets the URL, the encoding option and both flags. An
     * empty entry list writes and commits nothing. Otherwise one SnpRevTable and one SnpRevCol per
     * entry are inserted, followed by a single commit.
     */
    public void copyBookDataStoreReversePhase1(URL purl, boolean x, boolean y, String lIgnoreEnc) throws SnpsInvalidValueException, SecurityAccessException, SnpsInexistantObjectException, java.sql.SQLException, SchemaException, Exception {
        if (purl != null && SnpsStringTools.replaceNVL(this.FileFormat).equals("")) {
            try {
                ColumnGroup cOutLine = new ReverseParser(
                    purl,
                    lIgnoreEnc,
                    x,
                    y).parse();

                if (cOutLine != null) {
                    // The entries come back as SnpRevCol objects tied to this table, and the loop
                    // below inserts them.
                    Vector v = cOutLine.loadEntries(this, 0);
                    // write to te reversive table
                    if (v.size() > 0) {
                        SnpRevTable lDTRevTable = null;
                        SnpRevCol colTmp = null;
                        SnpModel lModel = (SnpModel)getLinkTableModel().getInstance();
                        // The model's reverse tables are reset before anything is inserted, using
                        // the same repository connection that is committed or rolled back below.
                        Reverse.resetRevTables(lModel, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), null);
                        // copy table info to reverse table
                        lDTRevTable = new SnpRevTable(this.getSecurityToken());
                        lDTRevTable.setRepositoryConnection(getRepositoryConnection());
                        lDTRevTable.setSecurityConnection(this.getSecurityConnection());
                        lDTRevTable.setIMod(lModel.getIMod());
                        lDTRevTable.setTableName(this.getTableName());
                        lDTRevTable.setResName(this.getResName());
                        lDTRevTable.setTableAlias(this.getTableAlias());
                        lDTRevTable.setTableType(this.getTableType());
                        lDTRevTable.setTableDesc(this.getTableDesc());
                        lDTRevTable.setIndShow(this.getIndShow());
                        lDTRevTable.setRCount(this.getRCount());
                        lDTRevTable.setFileFormat(this.getFileFormat());
                        lDTRevTable.setFileSepField(this.getFileSepField());
                        lDTRevTable.setFileEncField(this.getFileEncField());
                        lDTRevTable.setFileSepRow(this.getFileSepRow());
                        lDTRevTable.setFileFirstRow(this.getFileFirstRow());
                        lDTRevTable.setFileDecSep(this.getFileDecSep());
                        lDTRevTable.insert();
                        // Pos is the 0-based index t while FilePos starts at 1 and grows by each
                        // column's byte length: byte lengths 5 and 3 give positions 0 and 1 and
                        // file positions 1 and 6. Each entry must have a non-null bytes value.
                        long lFilePos = 1;
                        for (int t = 0, vSize = v.size(); t < vSize; t++) {
                            colTmp = (SnpRevCol)v.elementAt(t);
                            colTmp.setPos(new DbInt((long) t, false));
                            colTmp.setFilePos(new DbInt(lFilePos, false));
                            colTmp.insert();
                            lFilePos += colTmp.getBytes()
                                .getLongValue();
                        }
                        // The commit comes only after the table row and all column rows are in, so
                        // a failing column insert is rolled back together with the table row by
                        // the handler below.
                        Connection c = null;
                        c = this.getRepositoryConnection().getConnectConnection().getdBConnection();
                        c.commit();
                    }
                } else
                    throw new SchemaException(decode(""));
            } catch (java.sql.SQLException k) {
                // Only SQLException triggers the rollback here, and it is then rethrown unchanged.
                this.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
                throw k;
            }
        } else
            throw new SchemaException(decode(""));
    }

    /** Inserts one reversed column read from a delimited file. */
    private void addRevColumn(
        boolean lHeading,
        int lIndex,
        Segment2 lCurrentSymbol,
        String lTitle,
        Segment2 lCurrentData,
        String lLine,
        SnpModel lModel,
        SnpsSortedVector replaceDataTypeVec,
        SnpsSortedVector encSortVec1,
        boolean lIsChineseCharSet)
        throws SecurityAccessException, Exception {
            // Builds and inserts one SnpRevCol for the token numbered lIndex. Its type text comes
            // from the matching token of the data line. When lHeading is set, its name is the
            // index itself, for example 3. Otherwise the title token is extracted, its
            // encapsulator characters are replaced, and, unless lIsChineseCharSet is set, it is
            // reduced to alphanumerics. Every path through the method ends in exactly one insert.
            String tCol;
            // Defaults used for every column: length 50, byte length 50 and scale 1; the value 12
            // is the length used only by the numeric branch below.
            DbInt lCalNumbLongc = new DbInt(50L, false);
            DbInt lColNumLongC = new DbInt(12L, false);
            DbInt lCalScale = new DbInt(1L, false);
            DbInt lCalNumbNumbLongByte = new DbInt(50L, false);
            if (lHeading) {
                tCol = "" + lIndex;
            } else {
                if (this.getFileEncField() != null) {
                    SnpsSortedVector encSortVec = new SnpsSortedVector(new SnpsStringPairComparator());
                    // Replace encapsulator Chars
                    String lEnc = this.getFileEncField();
                    String lBegin = null;
                    String lEnd = null;
                    if (lEnc != null) {
                        // The first encapsulator character is the opening one and a second
                        // character, if present, the closing one; with "[]" both brackets become
                        // keys of the replacement pairs, and with a single character only that one
                        // does.
                        lBegin = lEnc.substring(0, 1);
                        if (lEnc.length() > 1)
                            lEnd = this.getFileEncField().substring(1, 2);
                    }
                    encSortVec.add(new SnpsStringPair(SnpsStringTools.replaceNVL(lBegin), ""));
                    if (lEnd != null)
                        encSortVec.add(new SnpsStringPair(SnpsStringTools.replaceNVL(lEnd), ""));
                    tCol = SnpsStringTools.replace(encSortVec, lCurrentSymbol.extract(lTitle));
                } else {
                    tCol = lCurrentSymbol.extract(lTitle);
                }
                if (!lIsChineseCharSet)
                	tCol = SnpsUtils.strToAlphanumOnUntrustedOnly(tCol);
            }
            // the data type is taken from the data line, not from the title
            String tType = lCurrentData.extract(lLine);
            // encSortVec1 maps the substitutes that the caller put in place of CR and LF back to
            // those characters in the extracted type text.
            tType = SnpsStringTools.replace(encSortVec1, tType);
            SnpRevCol lCol = new SnpRevCol(this.getSecurityToken());
            lCol.setRepositoryConnection(this.getRepositoryConnection());
            lCol.setSecurityConnection(this.getSecurityConnection());
            lCol.setIMod(lModel.getIMod());
            lCol.setTableName(getTableName());
            // The column name is capped at 100 characters and the heading at 35: a 120-character
            // title gives a name made of its first 100 characters and a heading made of its first
            // 35.
            if (tCol.length() >= 100)
                tCol = tCol.substring(0, (100));

            lCol.setColName(tCol);
            if (tCol.length() >= 35)
                tCol = tCol.substring(0, (35));

            lCol.setColHeading(tCol);
            lCol.setPos(new DbInt((long) lIndex, false));
            lCol.setLongc(lCalNumbLongc); // column length
            lCol.setBytes(lCalNumbNumbLongByte); // column byte length
            lCol.setColNullIfErr("");
            // The driver data type is inferred from the sample value taken from the data line, not
            // from the title.
            lCol.setDtDriver(ValueChecker.checkValue(tType));
            lCol.setCheckFlow("");
            lCol.setCheckStat("");
            // Numeric branch: the length drops to 12. A sample value containing '.' or ',' gets
            // scale 1 and the column decimal separator set below, so "3,5" gives scale 1. A value
            // such as "42" takes the file's decimal separator instead and leaves the scale unset.
            if (lCol.getDtDriver().equals(decode(""))) {
                lCol.setLongc(lColNumLongC);
                if (tType.indexOf('.') != -1) {
                    lCol.setColDecSep("");
                    lCol.setScalec(lCalScale);
                    lCol.insert();
                    return;
                }
                if (tType.indexOf(',') != -1) {
                    lCol.setColDecSep("");
                    lCol.setScalec(lCalScale);
                    lCol.insert();
                    return;
                }
                lCol.setColDecSep(getFileDecSep());
                lCol.insert();
                return;
            }
            // Date branch: the column format is the short date pattern of the JVM's default
            // locale. If that formatter is not a SimpleDateFormat, the cast fails and the driver
            // type is replaced instead of a format being set.
            if (lCol.getDtDriver().equals(decode(""))) { // date
                try {
                    SimpleDateFormat format = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT);
                    String pattern = format.toPattern();
                    lCol.setColFormat(pattern);
                } catch (ClassCastException e) {
                    lCol.setDtDriver(decode(""));
                }
            }
            // Types other than the two checked above are inserted with the default lengths and no
            // format or decimal separator.
            lCol.insert();
        }

    /**
     * Handles only the one alternative key name; any other name throws ScriptException. For that
     * key, duplication modes 0 and 1 get a new key, while every other mode returns null. The new
     * key keeps this table's model id and pairs it with a name of at most 35 characters.
     */
    protected SnpsParam[] duplicationComputeNewAlternativeKey(String keyName, int duplicationMode, DwgConnectConnection dwgConnectSource,
        DwgConnectConnection dwgConnectTarget, DwgSecurityManager securityManager) throws java.sql.SQLException, ScriptException, Exception {
        if (keyName.equals(decode(""))) {
            if (duplicationMode != 0 && duplicationMode != 1) {
                return null;
            }
            String lOrder = decode("");
            // The table list is read through both the source and target connections, filtered by
            // this table's model id and ordered by lOrder, and only the names are kept for the
            // uniqueness check.
            AbstractList tables = GeneratedSnpTable.getObjectLst(new SnpsParam[] { new SnpsParam(getIMod(), Types.NUMERIC,
                decode(""))}, dwgConnectSource, dwgConnectTarget, securityManager, lOrder);
            List usedNames = new Vector();
            for (Iterator iter = tables.iterator(); iter.hasNext();) {
                usedNames.add(((SnpTable)iter.next()).getTableName());
            }
            // new table name, unique within the model
            Object newName = DwgDuplicator.uniqueName(getTableName(), usedNames, 35);
            return new SnpsParam[] { new SnpsParam(getIMod(), Types.NUMERIC), new SnpsParam(newName, Types.VARCHAR)};
        }
        throw new ScriptException(resobject.getString(decode("")));
    }

    protected SnpsParam[] duplicationComputeNewPrimaryKey(int duplicationMode, DwgConnectConnection dwgConnectSource,
        DwgConnectConnection dwgConnectTarget, DwgSecurityManager securityManager) throws java.sql.SQLException, Exception {
        // The new primary key is a single numeric parameter holding the next id obtained on the
        // given connections.
        return new SnpsParam[] { new SnpsParam(getNextId(dwgConnectSource, dwgConnectTarget, securityManager), Types.NUMERIC)};
    }

    /**
     * Reverses a delimited file into the reverse tables. The file is this table's full name in the
     * model's reverse context. It is opened as a URL when the location parses as one, and as a
     * local file path otherwise, using the encoding resolved from the connection's JDBC URL. The
     * first line is always read as the title. The line used for data types is either that title or
     * a later line chosen by FileFirstRow. Both lines are tokenized, each kept token becomes a
     * reverse column, and one commit ends the run.
     */
    public void fileDataStoreReversePhase1() throws SnpsInvalidValueException, SecurityAccessException, SnpsInexistantObjectException, java.sql.SQLException, SchemaException, Exception {
            BufferedReader lIn = null;
            try {
                URL lUrl = null;
                int lIndex = 0;

                // A file format that fails this check stops the run with a SchemaException
                // carrying a resource message, before anything is opened or written.
                if (!SnpsStringTools.replaceNVL(this.FileFormat).equals("") && !SnpsStringTools.replaceNVL(this.FileFormat).equals("")) {
                    throw new SchemaException(SnpResObject.getString(decode("")));
                }
                SnpModel lModel = (SnpModel)getLinkTableModel().getInstance();
                // The location is the full table name resolved in the model's reverse context, so
                // global variables in the resource name are already replaced.
                String lLocation = getFullTableName(SnpContext.getContextByCode(lModel.getRevContext(), this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken()));
                SnpConnect lConnect = SnpConnect.getSnpConnect(lModel.getLschemaName(), lModel.getRevContext(), this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());
                // get encoding type
                String lEncoding;
                try {
                	// An unsupported encoding name falls back to a constant encoding, and any
                	// failure while testing for a Unicode encoding counts as a non-Unicode one.
                	lEncoding = AbstractConnection.resolveEncoding(lConnect.getJavaUrl());
                } catch (UnsupportedEncodingException e) {
                	lEncoding = decode("");
                }
                boolean lIsChineseCharSet;
                try {
                	lIsChineseCharSet = AbstractConnection.isUnicodeEncoding(lConnect.getJavaUrl());
                } catch (Exception e){
                	lIsChineseCharSet = false;
                }
                // Opening the stream
                try {
                    lUrl = new URL(lLocation);
                    // The row separator is stored as a hex string and converted before use; the
                    // DelimitedReader is also given the encapsulator characters and the encoding.
                    lIn = new DelimitedReader(new InputStreamReader(lUrl.openStream(), lEncoding), SnpsStringTools.hexStrToStr(getFileSepRow()), getFileEncField(), lEncoding);
                } catch (MalformedURLException e) {
                    // A location that is not a valid URL is read as a file path; a missing file
                    // makes the FileInputStream constructor throw FileNotFoundException.
                    FileInputStream fileIs = new FileInputStream(lLocation);
                    if (fileIs == null)
                        throw new FileNotFoundException();
                    String fR = getFileSepRow();
                    // On the file path branch, a null row separator is rejected with
                    // IllegalArgumentException before the reader is built.
                    if (fR == null)
                        throw new IllegalArgumentException(SnpResObject.getString(decode("")));
                    lIn = new DelimitedReader(new InputStreamReader(fileIs, lEncoding), SnpsStringTools.hexStrToStr(fR), getFileEncField(), lEncoding);
                }
                String fTitle = null; // the first row is the tilte
                // The title is read before the first-row setting is checked, so the file's first
                // line is always consumed as the title.
                fTitle = lIn.readLine();

                String fField = null;
                boolean lHeading;

                if (getFileFirstRow() == null || getFileFirstRow().isIsNull() || getFileFirstRow().equals(new DbInt(0L, false))) {
                    lHeading = true;
                    fField = fTitle;
                } else {
                    lHeading = false;
                    lIndex = (int)getFileFirstRow().getLongValue();
                    // skip line correct first row num
                    for (int k = 0; k < lIndex; k++) {
                        fField = lIn.readLine();
                    }
                }
                // encSortVec holds replacement pairs for CR and LF in the data line, and
                // encSortVec1 holds the reverse pairs that addRevColumn uses to restore them in
                // each extracted type value.
                SnpsSortedVector encSortVec = new SnpsSortedVector(new SnpsStringPairComparator());
                encSortVec.add(new SnpsStringPair("\r", decode("")));
                encSortVec.add(new SnpsStringPair("\n", decode("")));
                SnpsSortedVector encSortVec1 = new SnpsSortedVector(new SnpsStringPairComparator());
                encSortVec1.add(new SnpsStringPair(decode(""), "\r"));
                encSortVec1.add(new SnpsStringPair(decode(""), "\n"));
                //
                // get the first line to check for columns
                //
                if (fField == null || fField.length() == 0) {
                    throw new SnpsSimpleMessageException(SnpResObject.getString(decode("")));
                }
                String lI_Extract = SnpsStringTools.replace(encSortVec, fField);
                // split the lines, taking the encapsulator chars into account
                Collection cTitleCol = TextSplitter.tokenize(this.createLanguage(), fTitle);
                Collection lColCounts = TextSplitter.tokenize(this.createLanguage(), lI_Extract);

                String lS_Extract = SnpsStringTools.hexStrToStr(getFileSepField());
                // Adjacent tokens are merged around the field separator in both lists. If the
                // counts still differ, the data tokens are replaced by the title tokens and the
                // data line by the title. A 4-token title and a 3-token data line therefore both
                // use the title's 4 tokens, and type values come from the title.
                cTitleCol = FileSnpsTableDe.mergeSuccessiveWord(cTitleCol, lS_Extract, fTitle);
                lColCounts = FileSnpsTableDe.mergeSuccessiveWord(lColCounts, lS_Extract, lI_Extract);
                if (cTitleCol.size() != lColCounts.size()) {
                    lColCounts.clear();
                    lColCounts.addAll(cTitleCol);
                    lI_Extract = fTitle;
                }

                // A title with no tokens writes nothing and commits nothing; otherwise the reverse
                // tables are reset and the table row inserted before any column.
                if (cTitleCol.size() > 0) {
                    Reverse.resetRevTables(lModel, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken(), null);
                    // copy table info to reverse table
                    SnpRevTable lDTRevTable = new SnpRevTable(this.getSecurityToken());
                    lDTRevTable.setRepositoryConnection(this.getRepositoryConnection());
                    lDTRevTable.setSecurityConnection(this.getSecurityConnection());
                    lDTRevTable.setIMod(lModel.getIMod());
                    lDTRevTable.setTableName(this.getTableName());
                    lDTRevTable.setResName(this.getResName());
                    lDTRevTable.setTableAlias(this.getTableAlias());
                    lDTRevTable.setTableType(this.getTableType());
                    lDTRevTable.setTableDesc(this.getTableDesc());
                    lDTRevTable.setIndShow(this.getIndShow());
                    lDTRevTable.setRCount(this.getRCount());
                    lDTRevTable.setFileFormat(this.getFileFormat());
                    lDTRevTable.setFileSepField(this.getFileSepField());
                    lDTRevTable.setFileEncField(this.getFileEncField());
                    lDTRevTable.setFileSepRow(this.getFileSepRow());
                    lDTRevTable.setFileFirstRow(this.getFileFirstRow());
                    lDTRevTable.setFileDecSep(this.getFileDecSep());
                    lDTRevTable.insert();
                    Iterator iT = cTitleCol.iterator();
                    Iterator iInf = lColCounts.iterator();
                    Segment2 s;
                    Segment2 i;
                    // Columns are numbered from 1 in the loop; lIndex counts only the tokens that
                    // actually become columns.
                    lIndex = 0; // reset index
                    boolean lIsColumnSizeUnknown = false;
                    // The two iterators advance together; the size check above made both lists the
                    // same length, so iInf.next() keeps pace with iT.
                    while (iT.hasNext()) {
                        s = (Segment2)iT.next();
                        i = (Segment2)iInf.next();
                        // A depth 1 token becomes a column unless the token before it had depth 2
                        // or 3, in which case it is skipped once and the flag is cleared. Depth 2
                        // and 3 tokens always become columns and set the flag, and other depths
                        // are ignored without touching it. Depths 2, 1, 1 give two columns, from
                        // the first and third tokens.
                        switch (s.getDepth()) {
                            case 1:
                                // skipped right after an encapsulated column
                                if (lIsColumnSizeUnknown) {
                                    lIsColumnSizeUnknown = false;
                                    break;
                                }
                                lIndex++;
                                addRevColumn(
                                    lHeading,
                                    lIndex,
                                    s,
                                    fTitle,
                                    i,
                                    lI_Extract,
                                    lModel,
                                    encSortVec,
                                    encSortVec1,
                                    lIsChineseCharSet);
                                lIsColumnSizeUnknown = false;
                                break;
                            case 2:
                            case 3:
                                lIndex++;
                                addRevColumn(
                                    lHeading,
                                    lIndex,
                                    s,
                                    fTitle,
                                    i,
                                    lI_Extract,
                                    lModel,
                                    encSortVec,
                                    encSortVec1,
                                    lIsChineseCharSet);
                                lIsColumnSizeUnknown = true;
                                break;
                            default:
                                break;
                        }
                    }
                    // One commit covers the reverse table row and all column rows written in this
                    // run.
                    Connection c = null;
                    c = this.getRepositoryConnection().getConnectConnection().getdBConnection();
                    c.commit();
                }
            } catch (java.sql.SQLException k) {
                // Only SQLException rolls back here; it is then rethrown unchanged.
                this.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
                throw k;
            } finally {
                // The reader is closed whether the run succeeded or failed; lIn is still null when
                // opening the stream failed.
                if (lIn != null)
                    lIn.close();
            }
    }

    /**
     * Returns one TextNode per column of the table. Its text is the language's quoted form of the
     * alias joined to the column name, its capitalization follows the language setting, and the
     * SnpCol itself is attached to the node.
     */
    public Vector getAllAliasedColumns(String alias, SnpsLanguage lang)
        throws java.sql.SQLException, SnpsInvalidValueException, SecurityAccessException, SnpsInexistantObjectException, Exception {
        Vector result = new Vector();
        Vector cols = getLinkTableCol().getInstanceLst();
        for (Iterator iter = cols.iterator(); iter.hasNext();) {
            SnpCol element = (SnpCol)iter.next();
            String buffer = lang.quoteText(alias + "" + element.getColName());
            result.add(new TextNode(buffer, buffer, lang.isAutoCapitalize(), decode(""), "", false, "", element));
        }
        cols.clear();
        cols = null;
        return result;
    }

    public Vector getAlternativeKeyLst() {
        // The statement is built only while the retrieve flag is set, and the flag is then
        // cleared, so later calls return the same vector without rebuilding it.
        if (isAlternativeKeyRetrieve()) {
            AlternativeKeyLst = new Vector();
            StatementData stmt;
            stmt = new StatementData();
            stmt.setName(decode(""));
            stmt.setSql(decode(""));
            // The parameters hold IMod and TableName as they were at the first build, the numeric
            // and text pair that setAlternativeKeyValue expects; later changes to either field are
            // not reflected until the flag is set again.
            stmt.setParams(new SnpsParam[] { new SnpsParam(IMod, Types.NUMERIC), new SnpsParam(TableName, Types.VARCHAR)});
            AlternativeKeyLst.addElement(stmt);
            // Stop retrieve
            setAlternativeKeyRetrieve(false);
        }
        return AlternativeKeyLst;
    }

    public Set getAssociatedTechnos() throws Exception, SecurityAccessException, java.sql.SQLException {
        // Delegates to the model instance of the model link, which must not be null.
        return ((SnpModel)getLinkTableModel().getInstance()).getAssociatedTechnos();
    }

    /*************************************************************************
     * Method name : getForeignKeyLst
     * Description : Builds, once, the foreign key descriptions of the table
     * (sub model and WSDL text).
     * @return Vector of foreign keys.
     *************************************************************************/
    public Vector getForeignKeyLst() {
        // Built once, while the retrieve flag is set. The first entry holds the model and sub
        // model ids, and the second holds the WSDL text id paired with 0. Each entry's text is a
        // class name obtained through loadClass, and checkForeignKey later calls a static method
        // of that class reflectively. A missing class fails here as NoClassDefFoundError.
        if (isForeignKeyRetrieve()) {
            StatementInfo fkInfo;
            ForeignKeyLst = new Vector();
            fkInfo = new StatementInfo();
            fkInfo.setText(loadClass(decode("")).getName());
            fkInfo.setName(decode(""));
            StatementData stmt;
            stmt = new StatementData();
            stmt.setName(decode(""));
            stmt.setSql(decode(""));
            stmt.setParams(new SnpsParam[] { new SnpsParam(IMod, Types.NUMERIC), new SnpsParam(ISubModel, Types.NUMERIC)});
            fkInfo.setStatementData(stmt);
            ForeignKeyLst.addElement(fkInfo);
            //
            stmt = new StatementData();
            stmt.setName(decode(""));
            stmt.setSql(decode(""));
            stmt.setParams(new SnpsParam[] { new SnpsParam(ITxtWsdl, Types.NUMERIC), new SnpsParam(new DbInt(0L), Types.NUMERIC)});
            fkInfo = new StatementInfo();
            fkInfo.setText(loadClass(decode("")).getName());
            fkInfo.setName(decode(""));
            fkInfo.setStatementData(stmt);
            ForeignKeyLst.addElement(fkInfo);
            // Stop retrieve
            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }

    /** ObjectPathNode implementation. */
    public DwgObject[] getFullObjectPath() throws SecurityAccessException, SnpsSimpleMessageException, Exception {
        // When a sub model exists and its type matches, the path is the sub model's own path
        // followed by the sub model. In every other case it is only the table's model. The table
        // itself is never part of the path.
        SnpSubModel subModel = (SnpSubModel)getLinkTableSubModel().getInstance();
        List parents = new ArrayList();
        if (subModel != null && subModel.getSmodType().equals("")) {
            parents.addAll(Arrays.asList(subModel.getFullObjectPath()));
            parents.add(subModel);
        } else {
            parents.add(getLinkTableModel().getInstance());
        }
        return (DwgObject[])parents.toArray(new DwgObject[parents.size()]);
    }

    /** ObjectPathNode implementation. */
    public String getFullObjectPathName() throws SecurityAccessException, SnpsSimpleMessageException, Exception {
        // The first path element is cast to SnpModel and every later one to SnpSubModel, so a path
        // of another shape throws ClassCastException. For a model M with sub models A and B, the
        // name is M's name followed by A's and then B's, each after a constant separator.
        DwgObject[] objectPath = getFullObjectPath();
        String result = "" + ((SnpModel)objectPath[0]).getModName() + "";
        for (int i = 1; i < objectPath.length; i++) {
            result += decode("") + ((SnpSubModel)objectPath[i]).getSmodName() + "";
        }
        return result;
    }

    public String getFullTableName(SnpContext aContext) throws SecurityAccessException, SnpsInexistantObjectException, java.sql.SQLException, Exception {
        // The table is read again by its id, and its model by the stored model id, so the stored
        // resource name and model are used rather than unsaved changes in this object.
        GeneratedSnpTable lTab = (SnpTable)GeneratedSnpTable.getObjectByIdent(new SnpsParam[] {new SnpsParam(this.getITable(), Types.NUMERIC)}, RepositoryConnection, SecurityConnection, SecurityToken);
        GeneratedSnpModel lMod = (SnpModel)GeneratedSnpModel.getObjectByIdent(new SnpsParam[] {new SnpsParam(lTab.getIMod(), Types.NUMERIC)}, RepositoryConnection, SecurityConnection, SecurityToken);
        String lLinkPath = lMod.getLschemaName();
        // table var substitution here
        String retValue = SnpLschema.getLocalObjectName(lLinkPath, lTab.getResName(), aContext.getContextCode(), SecurityConnection, SecurityToken);
        if (aContext != null && lMod != null)
            retValue = replaceVariables(retValue, lMod, null, aContext.getContextCode());
        return retValue;
    }

    /**
     * Reads the field directly, with no getterSecurityControl call such as the one getWSDL makes.
     */
    public String getIndShowWithoutSecurity() throws SecurityAccessException {
        return IndShow;
    }

    public DwgLink[] getLinkLst() {
        // Returns the array built at construction time, or the one given to setLinkLst.
        return LinkLst;
    }

    public SnpLinkTableCol getLinkTableCol() {
        return LinkTableCol;
    }

    public SnpLinkTableCond getLinkTableCond() {
        return LinkTableCond;
    }

    public SnpLinkTableCrossRef getLinkTableCrossRef() {
        return LinkTableCrossRef;
    }

    public SnpLinkTableFkJoin getLinkTableFkJoin() {
        return LinkTableFkJoin;
    }

    public SnpLinkTableKey getLinkTableKey() {
        return LinkTableKey;
    }

    public SnpLinkTableModel getLinkTableModel() {
        return LinkTableModel;
    }

    public SnpLinkTablePkJoin getLinkTablePkJoin() {
        return LinkTablePkJoin;
    }

    public SnpLinkTablePKKey getLinkTablePKKey() {
        return LinkTablePKKey;
    }

    public SnpLinkTablePop getLinkTablePop() {
        return LinkTablePop;
    }

    public SnpLinkTableSrcTable getLinkTableSrcTable() {
        return LinkTableSrcTable;
    }

    private SnpLinkTableStep getLinkTableStep() {
        return LinkTableStep;
    }

    public SnpLinkTableSubModel getLinkTableSubModel() {
        return LinkTableSubModel;
    }

    public String getLschemaName() throws SecurityAccessException, Exception, java.sql.SQLException {
        // Returns null when the model link has no instance; the instance is fetched twice, once
        // for the test and once for the read.
        return ((SnpModel)getLinkTableModel().getInstance()) != null ? ((SnpModel)getLinkTableModel().getInstance()).getLschemaName() : null;
    }

    protected String getMemorySize() {
        return decode("");
    }

    /**
     * This method is use to create the JDBC driver for snps. This method
     * retrieve all needed parameters for driver.
     *
     * @return string representation
     */
    public String getMetadataForSnpsJDBCDrivers()
        throws SecurityAccessException, Exception {
        // Builds one string from the table's name, resource name and file settings, followed by
        // one block per column. The table-level values are always written, with null read as empty
        // through replaceNVL. Column values that are null, NULL or blank are left out of their
        // block.
        StringBuffer b = new StringBuffer(decode("") + decode("") + decode(""));
        b.append(decode(""));
        b.append(decode(""));
        b.append(decode("") + SnpsStringTools.replaceNVL(getTableName()) + decode(""));
        b.append(decode("") + SnpsStringTools.replaceNVL(decode("") + SnpsStringTools.escapeXml("") + decode("") + SnpsStringTools.escapeXml(getResName()) + decode("") + SnpsStringTools.escapeXml("") + decode("") + decode("")) + decode(""));
        b.append(decode("") + SnpsStringTools.replaceNVL(getFileFormat()) + decode(""));
        b.append(decode("") + SnpsStringTools.replaceNVL(getFileSepField()) + decode(""));
        b.append(decode("") + SnpsStringTools.replaceNVL(getFileSepRow()) + decode(""));
        // FileFirstRow must not be null here, since toString is called on it before replaceNVL.
        b.append(decode("") + SnpsStringTools.replaceNVL(getFileFirstRow().toString()) + decode(""));
        b.append(decode("") + SnpsStringTools.replaceNVL(getFileEncField()) + decode(""));
        b.append(decode("") + SnpsStringTools.replaceNVL(getFileDecSep()) + decode(""));
        // Colonne
        Vector cols = getLinkTableCol().getInstanceLst();
        for (int i = 0; i < cols.size(); i++) {
            SnpCol col = (SnpCol)cols.elementAt(i);
            b.append(decode(""));
            b.append(decode(""));
            b.append(decode("") + SnpsStringTools.replaceNVL(col.getColName()) + decode(""));
            if (col.getSourceDt() != null && !col.getSourceDt().trim().equals(""))
                b.append(decode("") + SnpsStringTools.replaceNVL(col.getSourceDt()) + decode(""));
            if (col.getPos() != null && !col.getPos().isIsNull())
                b.append(decode("") + SnpsStringTools.replaceNVL(col.getPos().toString()) + decode(""));
            if (col.getFilePos() != null && !col.getFilePos().isIsNull())
                b.append(decode("") + SnpsStringTools.replaceNVL(col.getFilePos().toString()) + decode(""));
            if (col.getBytes() != null && !col.getBytes().isIsNull())
                b.append(decode("") + SnpsStringTools.replaceNVL(col.getBytes().toString()) + decode(""));
            if (col.getScalec() != null && !col.getScalec().isIsNull())
                b.append(decode("") + SnpsStringTools.replaceNVL(col.getScalec().toString()) + decode(""));
            if (col.getLongc() != null && !col.getLongc().isIsNull())
                b.append(decode("") + SnpsStringTools.replaceNVL(col.getLongc().toString()) + decode(""));
            if (col.getRecCodeList() != null && !col.getRecCodeList().trim().equals(""))
                b.append(decode("") + SnpsStringTools.replaceNVL(col.getRecCodeList()) + decode(""));
            if (col.getColFormat() != null && !col.getColFormat().trim().equals(""))
                b.append(decode("") + SnpsStringTools.replaceNVL(col.getColFormat()) + decode(""));
            if (col.getColDecSep() != null && !col.getColDecSep().trim().equals(""))
                b.append(decode("") + SnpsStringTools.replaceNVL(col.getColDecSep()) + decode(""));
            if (col.getColNullIfErr() != null && !col.getColNullIfErr().trim().equals(""))
                b.append(decode("") + SnpsStringTools.replaceNVL(col.getColNullIfErr()) + decode(""));
        }
        b.append(decode(""));
        b.append(decode(""));
        return b.toString();
    }

    public String getName() throws SecurityAccessException {
        return getTableName();
    }

    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
        return ITable;
    }

    public String getObjectInstanceName() throws SecurityAccessException {
        return TableName;
    }

    /** Joins of this table whose foreign key table is the given table. */
    public SnpJoin[] getReferencesFrom(SnpTable aDtTargetTable) throws SecurityAccessException, Exception {
        // Keeps the joins of the primary key link whose foreign key table id equals the target's
        // id: of two joins, one pointing at the target gives a one-element array, and none gives
        // an empty array.
        List result = new ArrayList();
        Vector joins = getLinkTablePkJoin().getInstanceLst();
        for (Iterator iter = joins.iterator(); iter.hasNext();) {
            SnpJoin element = (SnpJoin)iter.next();
            if (element.getITableFk().equals(aDtTargetTable.getITable())) {
                result.add(element);
            }
        }
        return (SnpJoin[])result.toArray(new SnpJoin[result.size()]);
    }

    /** Joins of this table whose primary key table is the given table. */
    public SnpJoin[] getReferencesTo(SnpTable aDtTargetTable) throws SecurityAccessException, Exception {
        List result = new ArrayList();
        // Mirror of getReferencesFrom: it scans the foreign key link's joins and compares their
        // primary key table id with the target's id.
        Vector joins = getLinkTableFkJoin().getInstanceLst();
        for (Iterator iter = joins.iterator(); iter.hasNext();) {
            SnpJoin element = (SnpJoin)iter.next();
            if (element.getITablePk().equals(aDtTargetTable.getITable())) {
                result.add(element);
            }
        }
        return (SnpJoin[])result.toArray(new SnpJoin[result.size()]);
    }

    /** Builds the splitter for the lines of the file, using its separator and encapsulators. */
    private TextSplitter createLanguage() throws SecurityAccessException {
        // With FileEncField null or empty there are no encapsulators. A single character serves as
        // both the opening and the closing encapsulator, and with two characters, as in "[]", the
        // first opens and the second closes. The field separator is converted from its hex form
        // before use, both for the language and for the word character check below.
        String enc1 = "";
        String enc2 = "";
        if (!SnpsStringTools.replaceNVL(getFileEncField()).equals("")) {
            enc1 = getFileEncField().substring(0, 1);
            if ((getFileEncField().length() > 1)) {
                enc2 = getFileEncField().substring(1, 2);
            } else
                enc2 = enc1;
        }
        SnpsLanguage lang = SnpsLanguageFactoryDeadZone.getDeadZoneLanguage(SnpsStringTools.hexStrToStr(getFileSepField()), enc1, enc2);
        SnpsLangDeadZone deadZone = new SnpsLangDeadZone(decode(""), null, null, lang, null, false, false);
        TextSplitter parser = new TextSplitter(deadZone);
        String wordChars = decode("");
        int index;
        // Only the first occurrence of the separator is cut out of the word characters, so the
        // separator does not count as part of a word while tokenizing.
        if ((index = wordChars.indexOf(SnpsStringTools.hexStrToStr(getFileSepField()))) > -1) {
            wordChars = wordChars.substring(0, index) + wordChars.substring(index + SnpsStringTools.hexStrToStr(getFileSepField()).length());
        }
        parser.setWordChars(wordChars);
        return parser;
    }

    public String getTorrorixExternalName() throws Exception {
        return decode("");
    }

    public void hideTable() throws Exception {
        // set the state to display of the current table and update it
        IndShow = "";
        try {
            this.setCurrentState(computeNextState(1));
        } catch (ExportException ex) {
            throw new SecurityAccessException(ex.getMessage());
        }
        this.update();
        // The update is committed at once on the repository connection, so the change is permanent
        // when the method returns.
        getRepositoryConnection().getConnectConnection().getdBConnection().commit();
    }

    private String getRowCountSql(SnpContext aContext) throws SecurityAccessException, java.sql.SQLException, SnpsInexistantObjectException, Exception {
        StringBuffer b = new StringBuffer();
        // The count query is a fixed prefix followed by the full table name resolved in the given
        // context; computeRowCount runs it.
        b.append(decode(""));
        b.append(getFullTableName(aContext));
        return b.toString();
    }

    /*************************************************************************
     * Method name : initializeFromParent
     * Description : Gets the model id and the sub model id from the parent
     * object.
     * @param aObject parent (a model, a sub model or a table).
     *************************************************************************/
    public void initializeFromParent(DwgObject aObject) throws SecurityAccessException {
        if (aObject instanceof SnpSubModel) {
            setIMod(((SnpSubModel)aObject).getIMod());
            setISubModel(((SnpSubModel)aObject).getISmod());
        } else if (aObject instanceof SnpModel) {
            // If pulled by a model, the table goes to its default sub model.
            try {
                // The default sub model is fetched before any id is set, so if that call throws,
                // both ids stay unchanged. If it returns null, IMod is already set when the
                // NullPointerException is swallowed. Parents other than a sub model, a model or a
                // table change nothing.
                GeneratedSnpSubModel defaultSubModel = ((SnpModel)aObject).getDefaultSubModel();
                setIMod(((SnpModel)aObject).getIMod());
                setISubModel(defaultSubModel.getISmod());
            } catch (Exception e) {
                // no default sub model: the ids are left unchanged
            }
        } else if (aObject instanceof SnpTable) {
            setIMod(((SnpTable)aObject).getIMod());
            setISubModel(((SnpTable)aObject).getISubModel());
        }
    }

    protected void insertBeforeAction() throws Exception {
        // The WSDL text is saved first so that ITxtWsdl points at the stored text when the row is
        // inserted.
        saveWSDLText();
        super.insertBeforeAction();
        // When a sub model id is set and exactly one sub model matches it, the model id is
        // replaced by that sub model's model id; zero or several matches leave IMod as it was.
        if (this.ISubModel != null && !this.ISubModel.isIsNull()) {
            Vector mSubModels = GeneratedSnpSubModel.getObjectLst(new SnpsParam[] { new SnpsParam(this.ISubModel, Types.NUMERIC, decode(""))},
            this.getRepositoryConnection(),
            this.getSecurityConnection(),
            this.getSecurityToken(),
            decode(""));
            if (mSubModels.size() == 1) {
                this.IMod = ((SnpSubModel) mSubModels.elementAt(0)).getIMod();
            }
        }
    }

    public boolean isJournalized(String jrnTableName)
        throws SecurityAccessException, java.sql.SQLException, SnpsInexistantObjectException, Exception {
        // True when Reverse.tableExists finds the given journal table for this table.
        return Reverse.tableExists(this, jrnTableName);
    }

    public void journalizeTable() throws SecurityAccessException, SnpsQueryException, java.sql.SQLException {
        SnpsQuery query = new SnpsQuery();
        // Runs two updates keyed by this table's id on the repository connection and commits them
        // together; the query is closed in the finally block even when an update fails.
        query.setDbConnection(getRepositoryConnection().getConnectConnection());
        try {
            query.setSqlTxt(decode(""));
            query.addParam(getITable(), Types.NUMERIC, decode(""));
            query.executeUpdate();

            query.setSqlTxt(decode(""));
            query.addParam(getITable(), Types.NUMERIC, decode(""));
            query.executeUpdate();
            getRepositoryConnection().getConnectConnection().getdBConnection().commit();
        } finally {
            query.close();
            query = null;
        }
    }

    public boolean matchPattern(String pattern) {
        // The table name is matched against the pattern, with '_' and '%' as the wildcard
        // characters.
        return SnpsStringTools.wildcardMatch(pattern, TableName, 0, 0, '_', '%');
    }

    public void setAlternativeKeyValue(String key, SnpsParam[] params) throws ScriptException, Exception {
        if (key.equals(decode(""))) {
            // A parameter array of the wrong shape is ignored silently. Only exactly two
            // parameters, a numeric model id and a text table name, set the key, matching what
            // getAlternativeKeyLst builds. An unknown key name throws ScriptException.
            if (params.length != 2 || params[0].getType() != Types.NUMERIC || params[1].getType() != Types.VARCHAR)
                return;
            setIMod((DbInt) params[0].getRawValue());
            setTableName((String) params[1].getRawValue());
            return;
        }
        throw new ScriptException(SnpResObject.getString(decode("")));
    }

    public void setForeignKeyValue(String key, SnpsParam[] params) throws Exception {
        if (key.equals(decode(""))) {
	        // The sub model key needs exactly two numeric parameters, model id then sub model id,
	        // or it is ignored. The WSDL key reads only the first parameter. Any other key name is
	        // ignored without an error, unlike setAlternativeKeyValue.
	        if (params.length != 2 || ((SnpsParam) params[0]).getType() != Types.NUMERIC || ((SnpsParam) params[1]).getType() != Types.NUMERIC)
	            return;
	        setIMod((DbInt) params[0].getRawValue());
	        setISubModel((DbInt) params[1].getRawValue());
	        return;
        }
        if (key.equals(decode(""))) {
            setITxtWsdl((DbInt)((SnpsParam)params[0]).getRawValue());
        }
    }

    public void setLinkLst(DwgLink[] links) {
        // Replaces the whole array; the individual link fields keep their current objects.
        LinkLst = links;
    }

    public void setLinkTableCol(SnpLinkTableCol col) {
        // Replacing a single link does not update LinkLst, which still holds the object it was
        // built with.
        LinkTableCol = col;
    }

    public void setLinkTableCond(SnpLinkTableCond cond) {
        LinkTableCond = cond;
    }

    public void setLinkTableCrossRef(SnpLinkTableCrossRef ref) {
        LinkTableCrossRef = ref;
    }

    public void setLinkTableFkJoin(SnpLinkTableFkJoin join) {
        LinkTableFkJoin = join;
    }

    public void setLinkTableKey(SnpLinkTableKey key) {
        LinkTableKey = key;
    }

    public void setLinkTableModel(SnpLinkTableModel model) {
        LinkTableModel = model;
    }

    public void setLinkTablePkJoin(SnpLinkTablePkJoin join) {
        LinkTablePkJoin = join;
    }

    public void setLinkTablePKKey(SnpLinkTablePKKey key) {
        LinkTablePKKey = key;
    }

    public void setLinkTablePop(SnpLinkTablePop pop) {
        LinkTablePop = pop;
    }

    public void setLinkTableSrcTable(SnpLinkTableSrcTable table) {
        LinkTableSrcTable = table;
    }

    private void setLinkTableStep(SnpLinkTableStep linkTableStep) {
        LinkTableStep = linkTableStep;
    }

    public void setLinkTableSubModel(SnpLinkTableSubModel model) {
        LinkTableSubModel = model;
    }

    public void showTable() throws Exception {
        // set the state to display of the current table and update it
        IndShow = "";
        try {
            this.setCurrentState(computeNextState(1));
        } catch (ExportException ex) {
            throw new SecurityAccessException(ex.getMessage());
        }
        this.update();
        getRepositoryConnection().getConnectConnection().getdBConnection().commit();
    }

    public String toXmlForSnpsJdbcDrivers() throws SecurityAccessException {
        StringBuffer b = new StringBuffer();
        // Each value is written between constant markers, and a null value is replaced by an
        // alternate constant. Only the resource name is escaped for XML; the other values are
        // appended as they are.
        b.append(decode(""));
        b.append(decode(""));
        if (getResName() != null) {
            b.append(decode("") + SnpsStringTools.escapeXml("") + decode(""));
            b.append(SnpsStringTools.escapeXml(getResName()));
            b.append(decode("") + SnpsStringTools.escapeXml("") + decode(""));
            b.append(decode("") + decode(""));
        } else
            b.append(decode(""));
        b.append(decode(""));
        b.append(decode(""));

        if (getTableName() != null) {
            b.append(decode(""));
            b.append(getTableName().toString());
            b.append(decode(""));
        } else
            b.append(decode(""));
        b.append(decode(""));
        b.append(decode(""));

        if (getTableType() != null) {
            b.append(decode(""));
            b.append(getTableType().toString());
            b.append(decode(""));
        } else
            b.append(decode(""));
        b.append(decode(""));
        b.append(decode(""));

        if (getFileFormat() != null) {
            b.append(decode(""));
            b.append(getFileFormat().toString());
            b.append(decode(""));
        } else
            b.append(decode(""));
        b.append(decode(""));
        b.append(decode(""));

        if (getFileSepField() != null) {
            b.append(decode(""));
            b.append(getFileSepField().toString());
            b.append(decode(""));
        } else
            b.append(decode(""));
        b.append(decode(""));
        b.append(decode(""));

        if (getFileEncField() != null) {
            b.append(decode(""));
            b.append(getFileEncField().toString());
            b.append(decode(""));
        } else
            b.append(decode(""));
        b.append(decode(""));
        b.append(decode(""));

        if (getFileSepRow() != null) {
            b.append(decode(""));
            b.append(getFileSepRow().toString());
            b.append(decode(""));
        } else
            b.append(decode(""));
        b.append(decode(""));
        b.append(decode(""));

        if (getFileFirstRow() != null) {
            b.append(decode(""));
            b.append(getFileFirstRow().toString());
            b.append(decode(""));
        } else
            b.append(decode(""));
        b.append(decode(""));
        b.append(decode(""));

        if (getFileDecSep() != null) {
            b.append(decode(""));
            b.append(getFileDecSep().toString());
            b.append(decode(""));
        } else
            b.append(decode(""));
        b.append(decode(""));
        b.append(decode(""));
        return b.toString();
    }

    public void unjournalizeTable() throws SecurityAccessException, SnpsQueryException, java.sql.SQLException {
        SnpsQuery cs = new SnpsQuery();
        // Runs a single update keyed by this table's id, then commits; the query is closed in the
        // finally block even when the update fails.
        cs.setDbConnection(getRepositoryConnection().getConnectConnection());
        try {
            cs.setSqlTxt(decode(""));
            cs.addParam(getITable(), Types.NUMERIC, decode(""));
            cs.executeUpdate();
            getRepositoryConnection().getConnectConnection().getdBConnection().commit();
        } finally {
            cs.close();
            cs = null;
        }
    }

    public void updateAlias(String from, String to, Vector xRefs, SnpsLanguage lang) throws SecurityAccessException, Exception {
        // Rewrites the alias in the condition texts first and then in the complex join texts of
        // the foreign key link.
        updateConditionAliases(from, to, xRefs, lang);
        updateJoinAliases(from, to, xRefs, lang);
    }

    private void updateConditionAliases(String from, String to, Vector xRefs, SnpsLanguage lang)
        throws SecurityAccessException, Exception {
        // Conditions with no text id, or whose text reads as null, are skipped. In the others,
        // from is replaced by to, and the result is stored again with its cross references and
        // language against the condition origin.
        Vector conditions = getLinkTableCond().getInstanceLst();
        for (int j = 0, condSize = conditions.size(); j < condSize; j++) {
            SnpCond condition = (SnpCond)conditions.elementAt(j);
            if (condition.getITxtCondSql() != null) {
                String[] text = SnpTxt.getString(condition.getITxtCondSql(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
                if (text[0] != null) {
                    String result = text[0];
                    SnpsSortedVector vec = new SnpsSortedVector(new SnpsStringPairComparator());
                    vec.add(new SnpsStringPair("" + from + "", "" + to + ""));
                    // many refs
                    SnpOrigTxt orig =
                        SnpOrigTxt.getSnpCondComplexOrig(getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
                    result = SnpsStringTools.replace(vec, result);
                    SnpTxt.setStringWithXRefs(condition.getITxtCondSql(), result, orig, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), xRefs, lang);
                }
            }
        }
    }

    private void updateJoinAliases(String from, String to, Vector xRefs, SnpsLanguage lang) throws SecurityAccessException, Exception {
        // Same rewrite for the complex text of the foreign key link's joins; joins of the primary
        // key link are not touched.
        Vector joinLst = getLinkTableFkJoin().getInstanceLst();
        for (int j = 0, joinLstSize = joinLst.size(); j < joinLstSize; j++) {
            SnpJoin join = (SnpJoin)joinLst.elementAt(j);
            if (join.getITxtComplex() != null) {
                String[] text = SnpTxt.getString(join.getITxtComplex(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
                if (text[0] != null) {
                    String result = text[0];
                    SnpsSortedVector vec = new SnpsSortedVector(new SnpsStringPairComparator());
                    vec.add(new SnpsStringPair("" + from + "", "" + to + ""));
                    // many refs
                    SnpOrigTxt orig = SnpOrigTxt.getSnpJoinComplexOrig(getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
                    result = SnpsStringTools.replace(vec, result);
                    SnpTxt.setStringWithXRefs(join.getITxtComplex(), result, orig, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), xRefs, lang);
                }
            }
        }
    }

    public void updateTableNameSpecificAction()
	throws java.sql.SQLException, SecurityAccessException, SnpsQueryException {
    	// Three updates write the current table name into rows keyed by this table's id; nothing
    	// is committed here.
    	SnpsQuery cs = null;

    	cs = new SnpsQuery();
    	cs.setDbConnection(getRepositoryConnection().getConnectConnection());
    	cs.setSqlTxt(decode(""));
    	cs.addParam(this.getTableName(), Types.VARCHAR, decode(""));
    	cs.addParam(this.getITable(), Types.NUMERIC, decode(""));
    	cs.executeUpdate();
    	cs.close();
    	cs = null;

    	cs = new SnpsQuery();
    	cs.setDbConnection(getRepositoryConnection().getConnectConnection());
    	cs.setSqlTxt(decode(""));
    	cs.addParam(this.getTableName(), Types.VARCHAR, decode(""));
    	cs.addParam(this.getITable(), Types.NUMERIC, decode(""));
    	cs.executeUpdate();
    	cs.close();
    	cs = null;

    	cs = new SnpsQuery();
    	cs.setDbConnection(getRepositoryConnection().getConnectConnection());
    	cs.setSqlTxt(decode(""));
    	cs.addParam(this.getTableName(), Types.VARCHAR, decode(""));
    	cs.addParam(this.getITable(), Types.NUMERIC, decode(""));
    	cs.executeUpdate();
    	cs.close();
    	cs = null;
    }

    public void correctMissingReference(StatementInfo statement, Map objectToExport) throws Exception {
        // Statements with a single parameter go to the base class. For the two-parameter key whose
        // name matches, the model id is checked first. With parameters (5, 9), an existing model 5
        // gives IMod 5 with a null sub model id, while a missing model 5 gives a null IMod with
        // sub model id 9.
        if (statement.getStatementData().getParams().length == 1) {
            super.correctMissingReference(statement, objectToExport);
            return;
        }
        createMissingReference(statement, objectToExport);
        if (SnpsStringTools.replaceNVL(statement.getName()).equals(decode(""))) {
            try {
                // Seek Object
                GeneratedSnpModel.getObjectByIdent(new SnpsParam[] { statement.getStatementData().getParams()[0]}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
                // Set Foreign Key
                setForeignKeyValue(statement.getName(), new SnpsParam[] { statement.getStatementData().getParams()[0], new SnpsParam(null, Types.NUMERIC)});
            } catch (SnpsInexistantObjectException e) {
                // Set Foreign Key
                setForeignKeyValue(statement.getName(), new SnpsParam[] { new SnpsParam(null, Types.NUMERIC), statement.getStatementData().getParams()[1]});
            }
        }
    }

    public void unValidateFK(StatementInfo statement, DwgObject fromObject, Map objectToExport) throws ScriptException, NoSuchMethodException, SecurityAccessException, InvocationTargetException, java.sql.SQLException, Exception {
        // Same logic as correctMissingReference, except that the missing reference is created
        // through the base class with the object the link comes from.
        if (statement.getStatementData().getParams().length == 1) {
            super.unValidateFK(statement, fromObject, objectToExport);
            return;
        }
        super.createMissingReference(statement, fromObject, objectToExport);
        if (SnpsStringTools.replaceNVL(statement.getName()).equals(decode(""))) {
            try {
                // Seek Object
                GeneratedSnpModel.getObjectByIdent(new SnpsParam[] { statement.getStatementData().getParams()[0]}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
                // Set Foreign Key
                setForeignKeyValue(statement.getName(), new SnpsParam[] { statement.getStatementData().getParams()[0], new SnpsParam(null, Types.NUMERIC)});
            } catch (SnpsInexistantObjectException e) {
                // Set Foreign Key
                setForeignKeyValue(statement.getName(), new SnpsParam[] { new SnpsParam(null, Types.NUMERIC), statement.getStatementData().getParams()[1]});
            }
        }
    }

    /**
     * Statements with a single parameter go to the base class. If every parameter is null or a
     * NULL DbInt, as in (null, NULL), the key counts as valid. Otherwise a static method of the
     * class named in the statement text is called with the parameters and the three connection
     * objects. A normal return gives true; SnpsInexistantObjectException, or any other failure,
     * gives false.
     */
    public boolean checkForeignKey(StatementInfo statement) {
        if (statement.getStatementData().getParams().length == 1) {
            return super.checkForeignKey(statement);
        }
        int cntOfNull = 0;
        for (int i = 0; i < statement.getStatementData().getParams().length; i++) {
            if (statement.getStatementData().getParams()[i].getRawValue() == null) {
                cntOfNull++;
                continue;
            }
            if (statement.getStatementData().getParams()[i].getRawValue() instanceof DbInt &&
                    ((DbInt) statement.getStatementData().getParams()[i].getRawValue()).isIsNull()) {
                cntOfNull++;
            }
        }
        // All key are null, then, they are OK
        if (cntOfNull == statement.getStatementData().getParams().length) {
            return true;
        }
        try {
            Class lClass = Class.forName(statement.getText());
            String lMethodName = decode("");
            Class[] lParamTypes = new Class[4];
            lParamTypes[0] = loadClass(decode(""));
            lParamTypes[1] = loadClass(decode(""));
            lParamTypes[2] = loadClass(decode(""));
            lParamTypes[3] = loadClass(decode(""));
            lClass.getMethod(lMethodName, lParamTypes).invoke(null, new Object[] { statement.getStatementData().getParams(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken()});
            return true;
        } catch (InvocationTargetException e) {
            if (e.getTargetException() instanceof SnpsInexistantObjectException) {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean hasFlexFields() {
        return true;
    }

    public boolean hasStates() {
        return true;
    }

    public void setWSDL(String WSDL) throws SecurityAccessException {
        // The value is only cached here; saveWSDLText stores it at the next insert or update.
        setterSecurityControl();
        this.WSDL = WSDL;
    }

    public String getWSDL() throws SecurityAccessException {
        getterSecurityControl();
        // Loaded once from the text store when not cached and ITxtWsdl is set; a
        // SecurityAccessException propagates as it is, while any other failure is wrapped in an
        // unchecked SnpsRuntimeException.
        if (WSDL == null && ITxtWsdl != null && !ITxtWsdl.isIsNull()) {
            try {
                WSDL = SnpTxt.getString(ITxtWsdl, getRepositoryConnection(), getSecurityConnection(), getSecurityToken())[0];
            } catch (SecurityAccessException e) {
                throw e;
            } catch (Exception e) {
                throw new SnpsRuntimeException(e);
            }
        }
        return WSDL;
    }

    private void saveWSDLText() throws java.sql.SQLException, Exception {
        // Writes the current WSDL text, read through getWSDL so an uncached text is loaded first,
        // and keeps the text id that SnpTxt.setString returns.
        SnpOrigTxt orig = SnpOrigTxt.getSnpTableWSDLOrig(getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
        setITxtWsdl((DbInt)SnpTxt.setString(getITxtWsdl(), getWSDL(), orig, getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
    }

    protected void updateBeforeAction() throws Exception {
        // Every update stores the WSDL text before the row itself is written.
        saveWSDLText();
    }

    protected String getExportFileNamePrefix() {
        return decode("");
    }

    public static String getDefaultWsEntityName(String tableName) {
        // The identifier form of the table name, cut to at most 35 characters.
        return SnpsStringTools.truncate(SnpsStringTools.toIdentifier(tableName), 35);
    }

    public static String getDefaultWsName(String tableName) {
        // A constant prefix followed by the identifier form of the table name, cut to at most 250
        // characters with the prefix included.
        return SnpsStringTools.truncate(decode("") + SnpsStringTools.toIdentifier(tableName), 250);
    }

    /** Fails when the table is locked. */
    public void journalizationControl() throws PayloadException, Exception {
        // Any non-null result from controlLock counts as a lock; the four control methods below
        // make the same check and throw the same exception.
        if (controlLock() != null) {
            throw new PayloadException();
        }
    }

    /** Fails when the table is locked. */
    public void errorControl() throws PayloadException, Exception {
        if (controlLock() != null) {
            throw new PayloadException();
        }
    }

    /** Fails when the table is locked. */
    public void hideShowControl() throws PayloadException, Exception {
        if (controlLock() != null) {
            throw new PayloadException();
        }
    }

    /** Fails when the table is locked. */
    public void ADHControl() throws PayloadException, Exception {
        if (controlLock() != null) {
            throw new PayloadException();
        }
    }

    /** Fails when the table is locked. */
    public void WSControl() throws PayloadException, Exception {
        if (controlLock() != null) {
            throw new PayloadException();
        }
    }

    /**
     * Replaces the global variables, and those of the given project if any,
     * with their current value in the given context.
     */
    private String replaceVariables(String pVarName, DwgObject aDwgObject, DbInt aStartContext, String pContextCode)
        throws Exception {
        // Builds the replacement pairs, then substitutes them all in pVarName in one call. Each
        // global variable adds two keys, its bare name and its name after a constant prefix, both
        // mapped to its current value in pContextCode. When a start project id is given, that
        // project's variables add their bare name and the project name followed by the variable
        // name.
        String lProjectOrder = decode("");
        String lGlobalOrder = decode("");
        Collection listSNPS_VARS = new Vector();
        SnpsSortedVector bVec = new SnpsSortedVector(new SnpsStringPairComparator());
        listSNPS_VARS.addAll(
            SnpVar.getObjectLst(
                new SnpsParam[] { new SnpsParam("", Types.VARCHAR, decode(""))},
                aDwgObject.getRepositoryConnection(),
                aDwgObject.getSecurityConnection(),
                aDwgObject.getSecurityToken(),
                lGlobalOrder));
        for (Iterator itnr = listSNPS_VARS.iterator(); itnr.hasNext();) {
            SnpVar element = (SnpVar)itnr.next();
            bVec.add(new SnpsStringPair("" + element.getVarName(), element.getCurrentStringValue(pContextCode)));
            bVec.add(new SnpsStringPair(decode("") + element.getVarName(), element.getCurrentStringValue(pContextCode)));
        }
        listSNPS_VARS.clear();
        // Project variables are read only when the project id is non-null and not NULL;
        // getFullTableName passes null, so it substitutes global variables alone.
        if (aStartContext != null && !aStartContext.isIsNull()) {
            GeneratedSnpProject startProject =
                (SnpProject) GeneratedSnpProject.getObjectByIdent(
                    new SnpsParam[] { new SnpsParam(aStartContext, Types.NUMERIC, decode(""))},
                    aDwgObject.getRepositoryConnection(),
                    aDwgObject.getSecurityConnection(),
                    aDwgObject.getSecurityToken());
            listSNPS_VARS.addAll(
                SnpVar.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam("", Types.VARCHAR, decode("")),
                        new SnpsParam(aStartContext, Types.NUMERIC, decode(""))},
                    aDwgObject.getRepositoryConnection(),
                    aDwgObject.getSecurityConnection(),
                    aDwgObject.getSecurityToken(),
                    lProjectOrder));
            for (Iterator itnr = listSNPS_VARS.iterator(); itnr.hasNext();) {
                SnpVar element = (SnpVar)itnr.next();
                bVec.add(new SnpsStringPair("" + element.getVarName(), element.getCurrentStringValue(pContextCode)));
                bVec.add(new SnpsStringPair("" + startProject.getProjectName() + "" + element.getVarName(), element.getCurrentStringValue(pContextCode)));
            }
        }
        return SnpsStringTools.replace(bVec, pVarName);
    }

    /** Loads a class by name, failing as a missing class definition. */
    private static Class loadClass(String className) {
        // Turns the checked ClassNotFoundException into an error, so a class name can be loaded
        // inside an expression, as getForeignKeyLst and checkForeignKey do.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /** Decodes a string constant. */
    private static String decode(String text) {
        // Each character is XORed with one of five fixed keys chosen by its index modulo 5, so the
        // sixth character uses the same key as the first. The length is kept, and applying the
        // method twice returns the input.
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 86;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
