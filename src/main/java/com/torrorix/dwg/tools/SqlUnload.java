/*
 * Exports the rows of one SQL query to a file as delimited text, fixed-width text or XML.
 * actionSetProperty stores each setting as a string under case-insensitive names such as -QUERY
 * and -FILE. verifyProperty then checks the required settings and fills the defaults the writers
 * depend on, such as the date mask and encodings, so it must run before actionExecute.
 * actionExecute resolves the separators, format and fetch size, opens a JDBC connection, runs the
 * query and hands the open result set to one of three writer methods. The writers share the result
 * set, its column descriptors, the target file and the row counter through instance fields.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLogin;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.function.FunctionNeedsSession;
import com.torrorix.dwg.function.FunctionWithExtraParameter;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.dwg.function.SnpsMapForComboBoxHelper;
import com.torrorix.res.Function;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;


public class SqlUnload
    extends SnpsFunctionBase
    implements FunctionWithExtraParameter, FunctionNeedsSession {
    /**
     * Localized labels, help texts and messages are read from these two bundles when the class
     * loads, so a missing key makes class initialization fail.
     */
    private static ResourceBundle resfunction = ResourceBundle.
        getBundle("com/torrorix/res/function");
    private static ResourceBundle resobject = ResourceBundle.getBundle(
        "com/torrorix/res/object");

    /**
     * SQL text to run. When null, actionExecute reads it from RequestFileName, and verifyProperty
     * allows only one of the two to be set.
     */
    private String CollectRequest;
    /**
     * Parent directory of the output file, created if absent. It becomes null when -FILE names a
     * bare file, and the file then lands in the working directory.
     */
    private String DstDirectoryPath = ".";
    /**
     * Path exactly as given to -FILE, kept so actionGetProperty can echo it. InternalDstFileName
     * holds only its last component.
     */
    private String DstFileName;
    private String InternalDstFileName;
    /**
     * Three sources for the field separator: the text form, the hex form, and the value
     * actionExecute resolves from them, which is the only one the delimited writer uses.
     */
    private String mFieldSeparator = "";
    private String mFieldSeparatorHexValue = "";
    private String mFieldSeparatorToUse = null;
    /**
     * Row separator as given to -ROW_SEP. LineSeparatorToUse is what all three writers emit: it
     * starts as CR LF, is replaced on -ROW_SEP, and is replaced again in actionExecute by a
     * non-empty -XROW_SEP hex value.
     */
    private String LineSeparator;
    private String LineSeparatorToUse = "\r\n";
    private String LineSeparatorHexValue;
    private String LineSeparatorHexValueUI;
    /**
     * Format code stored as a numeric string such as "0" and parsed at execute time; StrFileFormat
     * keeps the keyword the caller passed.
     */
    private String FileFormat;
    private String StrFileFormat;
    private String DateMaskFormat = null;
    private String ParFile = null;
    private boolean ShowStat = false;
    private String RequestFileName;
    private String Encoding = null;
    private String XMLEncoding = null;
    /**
     * Held as the string "true" or "false". Only the fixed-width writer reads it, to strip leading
     * minus signs and narrow numeric columns by one.
     */
    private String AbsoluteValues = "false";
    /**
     * Empty means the query's fetch size is left as it is.
     */
    private String FetchSize = "";

    /**
     * Set once -FIELD_SEP is given, even with an empty value, so an explicitly empty separator is
     * not replaced by the tab default.
     */
    private boolean fieldSeparatorHasBeenDefined = false;

    /**
     * Shared by actionExecute and the writers. CollectStruct holds one SnpsParam per result column
     * in column order, read at index j while the result set is read at j + 1.
     */
    private SnpsQuery CollectQuery;
    private java.sql.ResultSet CollectResSet;
    private java.util.Vector CollectStruct;
    private java.io.File TargetFile;
    /**
     * Row count and milliseconds of the last run, reset at each execute and printed when -STAT is
     * set.
     */
    private long TreatedRows;
    private long ElapseTime;


    /**
     * Tab, used when neither -FIELD_SEP nor -XFIELD_SEP was given.
     */
    private static final String DEFAULT_FIELD_SEPARATOR = "\t";

    private static final String PARAM_FILE_FORMAT_FIXED = "FIXED";
    private static final String PARAM_FILE_FORMAT_VARIABLE = "VARIABLE";
    private static final String PARAM_FILE_FORMAT_XML = "XML";

    /**
     * Parameter names matched case-insensitively by actionSetProperty and actionGetProperty.
     */
    private static final String PARAM_OUTPUT_FILE_NAME = "-FILE";
    private static final String PARAM_CHARSET_ENCODING = "-CHARSET_ENCODING";
    private static final String PARAM_XML_CHARSET_ENCODING =
        "-XML_CHARSET_ENCODING";
    private static final String PARAM_FILE_FORMAT = "-FILE_FORMAT";
    private static final String PARAM_FIELDSEP = "-FIELD_SEP";
    private static final String PARAM_XFIELD_SEP = "-XFIELD_SEP";
    private static final String PARAM_ROWSEP = "-ROW_SEP";
    private static final String PARAM_DATE_FORMAT = "-DATE_FORMAT";
    private static final String PARAM_ABSOLUTE_VALUES = "-ABS";
    private static final String PARAM_QUERY = "-QUERY";
    private static final String PARAM_FETCH_SIZE = "-FETCH_SIZE";

    /**
     * Label and help texts are resolved once at class load, mostly from the function bundle; the
     * query-file pair comes from Function.getString instead.
     */
    private static final String PARAM_OUTPUT_FILE_NAME_LABEL =
        resfunction.getString("SQLUNLOAD_OUTPUT_FILE_NAME_LABEL");
    private static final String PARAM_CHARSET_ENCODING_LABEL =
        resfunction.getString("SQLUNLOAD_CHARSET_ENCODING_LABEL");
    private static final String PARAM_XML_CHARSET_ENCODING_LABEL =
        resfunction.getString("SQLUNLOAD_XML_CHARSET_ENCODING_LABEL");
    private static final String PARAM_FILE_FORMAT_LABEL =
        resfunction.getString("SQLUNLOAD_FILE_FORMAT_LABEL");
    private static final String PARAM_XFIELDSEP_LABEL =
        resfunction.getString("SQLUNLOAD_XFIELDSEP_LABEL");
    private static final String PARAM_FIELDSEP_LABEL =
        resfunction.getString("SQLUNLOAD_FIELDSEP_LABEL");
    private static final String PARAM_ROWSEP_LABEL =
        resfunction.getString("SQLUNLOAD_ROWSEP_LABEL");
    private static final String PARAM_XROW_SEP_LABEL =
        resfunction.getString("SQLUNLOAD_XROW_SEP_LABEL");
    private static final String PARAM_DATE_FORMAT_LABEL =
        resfunction.getString("SQLUNLOAD_DATE_FORMAT_LABEL");
    private static final String PARAM_ABSOLUTE_VALUES_LABEL =
        resfunction.getString("SQLUNLOAD_ABSOLUTE_VALUES_LABEL");
    private static final String PARAM_QUERY_LABEL =
        resfunction.getString("SQLUNLOAD_QUERY_LABEL");
    private static final String PARAM_QUERY_FILE_LABEL =
        Function.getString("SnpsSqlUnload.SQLUNLOAD_QUERY_FILE_LABEL");
    private static final String PARAM_FETCH_SIZE_LABEL =
        resfunction.getString("SQLUNLOAD_FETCH_SIZE_LABEL");

    private static final String PARAM_OUTPUT_FILE_NAME_HELP =
        resfunction.getString("SQLUNLOAD_OUTPUT_FILE_NAME_HELP");
    private static final String PARAM_CHARSET_ENCODING_HELP =
        resfunction.getString("SQLUNLOAD_CHARSET_ENCODING_HELP");
    private static final String PARAM_XML_CHARSET_ENCODING_HELP =
        resfunction.getString("SQLUNLOAD_XML_CHARSET_ENCODING_HELP");
    private static final String PARAM_FILE_FORMAT_HELP =
        resfunction.getString("SQLUNLOAD_FILE_FORMAT_HELP");
    private static final String PARAM_XFIELDSEP_HELP =
        resfunction.getString("SQLUNLOAD_XFIELDSEP_HELP");
    private static final String PARAM_FIELDSEP_HELP =
        resfunction.getString("SQLUNLOAD_FIELDSEP_HELP");
    private static final String PARAM_ROWSEP_HELP =
        resfunction.getString("SQLUNLOAD_ROWSEP_HELP");
    private static final String PARAM_XROW_SEP_HELP =
        resfunction.getString("SQLUNLOAD_XROW_SEP_HELP");
    private static final String PARAM_DATE_FORMAT_HELP =
        resfunction.getString("SQLUNLOAD_DATE_FORMAT_HELP");
    private static final String PARAM_ABSOLUTE_VALUES_HELP =
        resfunction.getString("SQLUNLOAD_ABSOLUTE_VALUES_HELP");
    private static final String PARAM_QUERY_HELP =
        resfunction.getString("SQLUNLOAD_QUERY_HELP");
    private static final String PARAM_QUERY_FILE_HELP =
        Function.getString("SnpsSqlUnload.SQLUNLOAD_QUERY_FILE_HELP");
    private static final String PARAM_FETCH_SIZE_HELP =
        resfunction.getString("SQLUNLOAD_FETCH_SIZE_HELP");


    /**
     * -PARFILE, -STAT, -REQUEST and -REQUEST_FILE are handled by the property methods but are not
     * among the parameters getFunctionParams lists. -REQUEST and -REQUEST_FILE act as aliases of
     * -QUERY and -QUERY_FILE, and ParFile is only stored and read back.
     */
    private static final String PARAM_PARFILE = "-PARFILE";

    private static final String PARAM_STAT = "-STAT";

    private static final String PARAM_REQUEST = "-REQUEST";

    private static final String PARAM_REQUEST_FILE = "-REQUEST_FILE";

    private static final String PARAM_QUERY_FILE = "-QUERY_FILE";

    private static final String PARAM_XROW_SEP = "-XROW_SEP";

    /**
     * Element names and indentation for the XML layout: one table element, one row element per
     * record, and one child per column named after that column.
     */
    private static final String XML_TABLE_HEADER       = "table";
    private static final String XML_ROW_HEADER         = "row";
    private static final String XML_ROW_INDENT         = "    ";
    private static final String XML_COLUMN_INDENT      = "      ";


    /**
     * Error texts thrown by the checks and writers; MSG_BAD_SIZE is extended with the column
     * index, the offending value and the expected width.
     */
    protected static final String MSG_UNABLE_CREATE_DIR = resobject.getString(
        "Cr00e9ation_de_r00e9pertoire_imn");
    protected static final String MSG_BAD_SIZE = resobject.getString(
        "Taille_incorrecte");
    protected static final String MSG_BAD_DATE_DATATYPE = resobject.getString(
        "Erreur_interne___Type_de_d");
    protected static final String MSG_INV_PARAMETER = resobject.getString(
        "Param00e8tre_invalide");
    protected static final String MSG_CONN_NEEDED = resobject.getString(
        "Une_connexion_doit_00eatre_sp");
    protected static final String MSG_REQUEST_NEEDED = resobject.getString(
        "Une_requ00eate_doit_00eatre_sp00e9c");
    protected static final String MSG_ERR_NULL_FILE = resobject.getString(
        "Le_nom_de_fichier_ne_peut_");

    /**
     * Padding source for the fixed-width template line; widths beyond its length are built from
     * repeated copies.
     */
    protected static final String SPACE_STR =
        "                                                                                                    ";

    /**
     * Connection settings. Pass goes through DwgObject.snpsDecypher before it reaches the
     * connection.
     */
    private String Driver;
    private String Url;
    private String User;
    private String Pass;


    private static final String PARAM_DRIVER_NAME = "-DRIVER";
    private static final String PARAM_URL = "-URL";
    private static final String PARAM_USER = "-USER";
    private static final String PARAM_PASS = "-PASS";

    private static final String PARAM_DRIVER_NAME_LABEL =
        resfunction.getString("REMOTEFCT_DRIVER_NAME_LABEL");
    private static final String PARAM_URL_LABEL =
        resfunction.getString("REMOTEFCT_URL_LABEL");
    private static final String PARAM_USER_LABEL =
        resfunction.getString("REMOTEFCT_USER_LABEL");
    private static final String PARAM_PASS_LABEL =
        resfunction.getString("REMOTEFCT_PASS_LABEL");

    private static final String PARAM_DRIVER_NAME_HELP =
        resfunction.getString("REMOTEFCT_DRIVER_NAME_HELP");
    private static final String PARAM_URL_HELP =
        resfunction.getString("REMOTEFCT_URL_HELP");
    private static final String PARAM_USER_HELP =
        resfunction.getString("REMOTEFCT_USER_HELP");
    private static final String PARAM_PASS_HELP =
        resfunction.getString("REMOTEFCT_PASS_HELP");

    /**
     * Session supplied by the caller; when present, its number tags the connection ID.
     */
    private SnpSession CurrentSession = null;



    /**
     * Only the query object is created here; its connection is attached in actionExecute.
     */
    public SqlUnload() {
        CollectQuery = new SnpsQuery();
    }


    /**
     * Resolves the effective separators, format and fetch size from the stored strings, loads the
     * query text, connects, runs the query, prepares the target file and calls one writer. The
     * query and connection are closed in a finally block even when a writer throws, and the
     * closing log line is written only on success.
     */
    public void actionExecute() throws Exception {
        // Class.forName forces SnpLogin to be initialized before any connection is built.
        Class.forName(SnpLogin.class.getName());

        // Field separator priority: a non-empty hex value, then a non-empty -FIELD_SEP, then the
        // tab default if -FIELD_SEP was never set, otherwise the empty value that was set. For
        // example, -FIELD_SEP= with no value writes the fields back to back.
        if (!SnpsStringTools.replaceNVL(this.mFieldSeparatorHexValue).equals(""))
            this.mFieldSeparatorToUse = SnpsStringTools.replaceEscapeCharacters(SnpsStringTools.hexStrToStr(this.    mFieldSeparatorHexValue));
        else if (!SnpsStringTools.replaceNVL(this.mFieldSeparator).equals(""))
            this.mFieldSeparatorToUse = SnpsStringTools.replaceEscapeCharacters(this.mFieldSeparator);
        else if (! this.fieldSeparatorHasBeenDefined)
            this.mFieldSeparatorToUse = DEFAULT_FIELD_SEPARATOR;
        else
            this.mFieldSeparatorToUse = this.mFieldSeparator;
        final int FileFormatCode;

        // Applied here, after all properties are set, so a non-empty -XROW_SEP wins over any
        // -ROW_SEP.
        if (!SnpsStringTools.replaceNVL(this.LineSeparatorHexValueUI).equals("")) {
            this.LineSeparatorHexValue = SnpsStringTools.replaceEscapeCharacters(SnpsStringTools.hexStrToStr(this.LineSeparatorHexValueUI));
            this.LineSeparatorToUse = this.LineSeparatorHexValue;
        }

        // Without a -FILE_FORMAT keyword that actionSetProperty recognized, FileFormat stays empty
        // and the delimited layout is used. The stored string is parsed through Float, so "2"
        // gives 2.
        if (SnpsStringTools.replaceNVL(this.FileFormat).equals("")) {
            FileFormatCode = com.torrorix.dwg.tools.ExportFormat.VARIABLE;
        } else {
            FileFormatCode = (int) Float.valueOf(this.FileFormat).floatValue();
        }
        SnpsFunctionBase.booleanValueOf(this.AbsoluteValues);
        final int FetchSizeValue;

        // -1 marks an unset fetch size; for example, "500" becomes 500 and is passed to the query
        // below.
        if (SnpsStringTools.replaceNVL(this.FetchSize).equals("")) {
            FetchSizeValue = -1;
        } else {
            FetchSizeValue = (int) java.lang.Float.valueOf(this.FetchSize).floatValue();
        }

        // The counters are reset so that a repeated execute reports only its own run.
        this.TreatedRows = 0;
        this.ElapseTime = 0;

        final long TickStart = System.currentTimeMillis();

        if (SnpsObject.VerboseLevel >= 1) {
            SnpsObject.log(resobject.getString("SnpsSqlUnload___D00e9but_unlo"));
        }

        // With no inline query, the file is read line by line and each line is appended with "\n",
        // so a file holding lines a and b yields "a\nb\n".
        if (this.CollectRequest == null) {
            this.CollectRequest = "";

            java.io.BufferedReader fileIn = new java.io.BufferedReader(new java.io.FileReader(this.RequestFileName));

            try {
                for (String line = fileIn.readLine(); line != null; line =
                         fileIn.readLine()) {
                    this.CollectRequest += line + "\n";
                }
            } finally {
                fileIn.close();
            }
        }

        // A new connection is built for each execute and torn down in the finally block below.
        SnpsConnection DbConnection = new SnpsConnection();
        DbConnection.setDriverName(this.Driver);
        DbConnection.setDbUrl(this.Url);
        DbConnection.setUser(this.User);
        DbConnection.setPassword(DwgObject.snpsDecypher(this.Pass));
        DbConnection.setAutoCommit(true);
    
        // The connection ID becomes UNLOAD_ followed by the session number, for example UNLOAD_42;
        // without a session no ID is set.
        if (this.CurrentSession != null) {
            DbConnection.setConnectID("UNLOAD_" + this.CurrentSession.getSessNo().toString());
        }


        this.CollectQuery.setDbConnection(DbConnection);
        this.CollectQuery.setSqlTxt(this.CollectRequest);

        if (FetchSizeValue != -1)
            this.CollectQuery.setFetchSize(FetchSizeValue);
        try {
            this.CollectResSet = this.CollectQuery.executeQuery();
            this.CollectStruct = com.torrorix.sql.SnpsQuery.getResultSetParams(this.CollectResSet);

            // With a directory, any missing levels are created with their parents, and a failure
            // to create them aborts before a file is opened. Otherwise the bare file name resolves
            // against the working directory.
            if (this.DstDirectoryPath != null) {
                File fileDir = new File(this.DstDirectoryPath);

                if (!fileDir.exists() && !fileDir.mkdirs()) {
                    throw new java.io.IOException(MSG_UNABLE_CREATE_DIR + this.DstDirectoryPath);
                }

                this.TargetFile = new File(this.DstDirectoryPath, this.InternalDstFileName);
            } else
                this.TargetFile = new File(this.InternalDstFileName);

            if (FileFormatCode == com.torrorix.dwg.tools.ExportFormat.VARIABLE) {
                unloadDataDe();
            } else if (FileFormatCode == com.torrorix.dwg.tools.ExportFormat.FIXED) {
                unloadDataFi();
            } else if (FileFormatCode == com.torrorix.dwg.tools.ExportFormat.XML) {
                unloadDataXml();
            }

            // Elapsed time covers reading the query file, connecting, running the query and
            // writing the file.
            this.ElapseTime = System.currentTimeMillis() - TickStart;

            // Rows per second uses float division by seconds, so 5000 rows in 2000 ms prints 2500.
            // An elapsed time of 0 ms gives Infinity, or NaN for zero rows, rather than an
            // exception.
            if (this.ShowStat) {
                System.out.println((new SnpsPrintfFormat(resobject.getString(
                    "Traitement_de_%l_ligne_en_"))).sprintf(new Object[] {
                            new Long(this.TreatedRows), new Long(this.ElapseTime),
                            new Float(
                                (float) this.TreatedRows /
                                ((float) this.ElapseTime / 1000))
                }));
            }
        } finally {
            // Runs whether or not the writer succeeded; the writers close their own file streams.
            this.CollectQuery.close();


            DbConnection.disconnect();
        }

        if (SnpsObject.VerboseLevel >= 1) {
            SnpsObject.log(resobject.getString("SnpsSqlUnload___end_unload"));
        }
    }


    /**
     * Returns the stored value for a case-insensitive parameter name, or null for unknown names.
     * Values come back as stored: -FILE_FORMAT gives the keyword rather than the numeric code, and
     * -STAT and -ABS come back as Boolean.
     */
    public Object actionGetProperty(String nomP) throws Exception {
        if (nomP.toUpperCase().equals(PARAM_OUTPUT_FILE_NAME)) {
            return this.DstFileName;
        } else if (nomP.toUpperCase().equals(PARAM_FILE_FORMAT)) {
            return this.StrFileFormat;
        } else if (nomP.toUpperCase().equals(PARAM_DATE_FORMAT)) {
            return this.DateMaskFormat;
        } else if (nomP.toUpperCase().equals(PARAM_CHARSET_ENCODING)) {
            return this.Encoding;
        } else if (nomP.toUpperCase().equals(PARAM_XML_CHARSET_ENCODING)) {
            return this.XMLEncoding;
        } else if (nomP.toUpperCase().equals(PARAM_PARFILE)) {
            return this.ParFile;
        } else if (nomP.toUpperCase().equals(PARAM_FIELDSEP)) {
            return this.mFieldSeparator;
        } else if (nomP.toUpperCase().equals(PARAM_ROWSEP)) {
            return this.LineSeparator;
        } else if (nomP.toUpperCase().equals(PARAM_XROW_SEP)) {
            return this.LineSeparatorHexValueUI;
        } else if (nomP.toUpperCase().equals(PARAM_XFIELD_SEP)) {
            return this.mFieldSeparatorHexValue;
        } else if (nomP.toUpperCase().equals(PARAM_REQUEST) ||
                   nomP.toUpperCase().equals(PARAM_QUERY)) {
            return this.CollectRequest;
        } else if (nomP.toUpperCase().equals(PARAM_REQUEST_FILE) ||
                   nomP.toUpperCase().equals(PARAM_QUERY_FILE)) {
            return this.RequestFileName;
        } else if (nomP.toUpperCase().equals(PARAM_STAT)) {
            return new Boolean(this.ShowStat);
        } else if (nomP.toUpperCase().equals(PARAM_ABSOLUTE_VALUES)) {
            return new Boolean(this.AbsoluteValues);
        }
        else if (nomP.toUpperCase().equals(PARAM_DRIVER_NAME)) {
            return this.Driver;
        } else if (nomP.toUpperCase().equals(PARAM_URL)) {
            return this.Url;
        } else if (nomP.toUpperCase().equals(PARAM_USER)) {
            return this.User;
        } else if (nomP.toUpperCase().equals(PARAM_PASS)) {
            return this.Pass;
        } else if (nomP.toUpperCase().equals(PARAM_FETCH_SIZE)) {
            return this.FetchSize;
        }

        return null;
    }


    /**
     * Empty: a run's only outputs are the file and the optional statistics line.
     */
    public void actionGetResult() throws Exception {
    }


    /**
     * Stores one setting and returns true when the name was recognized. The connection and
     * fetch-size keys are tested in separate if statements after the main chain, which has the
     * same effect because no name matches more than one key.
     */
    public boolean actionSetProperty(String nomP, String valeurP) {
        boolean trouve = false;

        if (nomP.toUpperCase().equals(PARAM_OUTPUT_FILE_NAME)) {
            // A null path is ignored and reported as unrecognized. Otherwise the path is split, so
            // out/data.txt gives directory out and file name data.txt.
            if (valeurP != null) {
                File tmpFile = new File(valeurP);
                this.InternalDstFileName = tmpFile.getName();
                this.DstFileName = valeurP;
                this.DstDirectoryPath = tmpFile.getParent();
                trouve = true;
            }
        } else if (nomP.toUpperCase().equals(PARAM_FILE_FORMAT)) {
            // The keyword is stored as its ExportFormat code in string form. An unknown keyword
            // leaves FileFormat unchanged but is still kept in StrFileFormat and reported as
            // recognized.
            if (valeurP.toUpperCase().equals(PARAM_FILE_FORMAT_FIXED)) {
                this.FileFormat = new StringBuffer().append(com.torrorix.dwg.tools.ExportFormat.FIXED).toString();
            } else if ((valeurP.toUpperCase().equals(PARAM_FILE_FORMAT_XML))) {
                this.FileFormat = new StringBuffer().append(com.torrorix.dwg.tools.ExportFormat.XML).toString();
            } else if (valeurP.toUpperCase().equals(PARAM_FILE_FORMAT_VARIABLE)) {
                this.FileFormat = new StringBuffer().append(com.torrorix.dwg.tools.ExportFormat.VARIABLE).toString();
            } 
            this.StrFileFormat = valeurP;
            trouve = true;
        } else if (nomP.toUpperCase().equals(PARAM_DATE_FORMAT)) {
            this.DateMaskFormat = valeurP;
            trouve = true;
        } else if (nomP.toUpperCase().equals(PARAM_CHARSET_ENCODING)) {
            this.Encoding = valeurP;
            trouve = true;
        } else if (nomP.toUpperCase().equals(PARAM_XML_CHARSET_ENCODING)) {
            this.XMLEncoding = valeurP;
            trouve = true;
        } else if (nomP.toUpperCase().equals(PARAM_PARFILE)) {
            this.ParFile = valeurP;
            trouve = true;
        } else if (nomP.toUpperCase().equals(PARAM_FIELDSEP)) {
            // The flag records that a separator was given even when the value is empty, which
            // actionExecute relies on to skip the tab default.
            this.mFieldSeparator = SnpsStringTools.replaceEscapeCharacters(valeurP);
            trouve = true;
            this.fieldSeparatorHasBeenDefined = true;
        } else if (nomP.equalsIgnoreCase(PARAM_XFIELD_SEP)) {
            this.mFieldSeparatorHexValue = valeurP;
            trouve = true;
        } else if (nomP.toUpperCase().equals(PARAM_ROWSEP)) {
            this.LineSeparator = valeurP;
            // The effective row separator is set right away; an -XROW_SEP value can still replace
            // it in actionExecute.
            this.LineSeparatorToUse = SnpsStringTools.replaceEscapeCharacters(this.LineSeparator);
            trouve = true;
        } else if (nomP.toUpperCase().equals(PARAM_XROW_SEP)) {
            this.LineSeparatorHexValueUI = valeurP;
            trouve = true;
        } else if (nomP.toUpperCase().equals(PARAM_REQUEST) ||
                   nomP.toUpperCase().equals(PARAM_QUERY)) {
            this.CollectRequest = valeurP;


            trouve = true;
        } else if (nomP.toUpperCase().equals(PARAM_REQUEST_FILE) ||
                   nomP.toUpperCase().equals(PARAM_QUERY_FILE)) {
            this.RequestFileName = valeurP;
            trouve = true;
        } else if (nomP.toUpperCase().equals(PARAM_STAT)) {
            // The key's presence alone turns statistics on; its value is ignored.
            this.ShowStat = true;
            trouve = true;
        } else if (nomP.toUpperCase().equals(PARAM_ABSOLUTE_VALUES)) {
            // After upper-casing, only values starting with Y or 1 enable absolute values, such as
            // "yes" or "1". Values such as "N", "0" or an empty string give false.
            if (valeurP.toUpperCase().startsWith("Y") ||
                    valeurP.toUpperCase().startsWith("1")) {
                this.AbsoluteValues = "true";
            } else {
                this.AbsoluteValues = "false";
            }
            trouve = true;
        }

        if (nomP.toUpperCase().equals(PARAM_DRIVER_NAME)) {
            this.Driver = valeurP;
            trouve = true;
        }

        if (nomP.toUpperCase().equals(PARAM_URL)) {
            this.Url = valeurP;
            trouve = true;
        }

        if (nomP.toUpperCase().equals(PARAM_USER)) {
            this.User = valeurP;
            trouve = true;
        }

        if (nomP.toUpperCase().equals(PARAM_PASS)) {
            this.Pass = valeurP;
            trouve = true;
        }

        if (nomP.toUpperCase().equals(PARAM_FETCH_SIZE)) {
            this.FetchSize = valeurP;
            trouve = true;
        }

        return trouve;
    }

    /**
     * Builds the three choices offered for -FILE_FORMAT, each pairing a localized label with the
     * keyword that actionSetProperty accepts.
     */
    public List getFileFormat() {
        List r = new ArrayList();
        r.add(SnpsMapForComboBoxHelper.BuildFixList(SnpResObject.getString("SnpsSqlUnload.CbxFixedFormat"), PARAM_FILE_FORMAT_FIXED));
        r.add(SnpsMapForComboBoxHelper.BuildFixList(SnpResObject.getString("SnpsSqlUnload.CbxVariableFormat"), PARAM_FILE_FORMAT_VARIABLE));
        r.add(SnpsMapForComboBoxHelper.BuildFixList(SnpResObject.getString("SnpsSqlUnload.CbxXmlFormat"), PARAM_FILE_FORMAT_XML));
        return r;
    }

    /**
     * Describes the exposed parameters in list order, including the connection settings and the
     * file-format choice list from getFileFormat. -ABS is accepted by actionSetProperty but is not
     * described here.
     */
    public List getFunctionParams() {
        List v = new ArrayList();

        v.add(new SnpsFunctionParam(PARAM_OUTPUT_FILE_NAME,
                       PARAM_OUTPUT_FILE_NAME_LABEL,
                       PARAM_OUTPUT_FILE_NAME_HELP,
                       5,
                       true));

        v.add(new SnpsFunctionParam(PARAM_DRIVER_NAME,
                       PARAM_DRIVER_NAME_LABEL,
                       PARAM_DRIVER_NAME_HELP,
                       10,
                       true));
        v.add(new SnpsFunctionParam(PARAM_URL,
                       PARAM_URL_LABEL,
                       PARAM_URL_HELP,
                       11,
                       true));
        v.add(new SnpsFunctionParam(PARAM_USER,
                       PARAM_USER_LABEL,
                       PARAM_USER_HELP,
                       0,
                       true));
        v.add(new SnpsFunctionParam(PARAM_PASS,
                       PARAM_PASS_LABEL,
                       PARAM_PASS_HELP,
                       8,
                       true));

        v.add(new SnpsFunctionParam(PARAM_FILE_FORMAT,
                       PARAM_FILE_FORMAT_LABEL,
                       PARAM_FILE_FORMAT_HELP,
                       2,
                       false,
                       getFileFormat()));

        v.add(new SnpsFunctionParam(PARAM_FIELDSEP,
                       PARAM_FIELDSEP_LABEL,
                       PARAM_FIELDSEP_HELP,
                       0,
                       false));

        v.add(new SnpsFunctionParam(PARAM_XFIELD_SEP,
                       PARAM_XFIELDSEP_LABEL,
                       PARAM_XFIELDSEP_HELP,
                       0,
                       false));
        v.add(new SnpsFunctionParam(PARAM_ROWSEP,
                       PARAM_ROWSEP_LABEL,
                       PARAM_ROWSEP_HELP,
                       0,
                       false));

        v.add(new SnpsFunctionParam(PARAM_XROW_SEP,
                       PARAM_XROW_SEP_LABEL,
                       PARAM_XROW_SEP_HELP,
                       0,
                       false));

        v.add(new SnpsFunctionParam(PARAM_DATE_FORMAT,
                       PARAM_DATE_FORMAT_LABEL,
                       PARAM_DATE_FORMAT_HELP,
                       0,
                       false));

        v.add(new SnpsFunctionParam(PARAM_CHARSET_ENCODING,
                       PARAM_CHARSET_ENCODING_LABEL,
                       PARAM_CHARSET_ENCODING_HELP,
                       0,
                       false));

        v.add(new SnpsFunctionParam(PARAM_XML_CHARSET_ENCODING,
                       PARAM_XML_CHARSET_ENCODING_LABEL,
                       PARAM_XML_CHARSET_ENCODING_HELP,
                       0,
                       false));

        v.add(new SnpsFunctionParam(PARAM_QUERY,
                       PARAM_QUERY_LABEL,
                       PARAM_QUERY_HELP,
                       1,
                       true));

        v.add(new SnpsFunctionParam(PARAM_QUERY_FILE,
                       PARAM_QUERY_FILE_LABEL,
                       PARAM_QUERY_FILE_HELP,
                       5,
                       false));

        v.add(new SnpsFunctionParam(PARAM_FETCH_SIZE,
                       PARAM_FETCH_SIZE_LABEL,
                       PARAM_FETCH_SIZE_HELP,
                       0,
                       false));

        return v;
    }


    /**
     * Standalone entry point: splits arguments of the form name=value, passes -QUERY and -REQUEST
     * values through replaceEscapeCharacters, hands the pairs to setParameters and runs execute.
     * Any exception prints its stack trace and sets exit code 1, otherwise the code is 0;
     * System.exit sits in finally, so the JVM ends here in both cases.
     */
    public static void main(String[] args) {
        int exitValue = 0;


        try {
            final SnpsFunctionBase appli = new SqlUnload();

            java.util.Vector vectLigneCmd = SnpsObject.treatCommandLine(args,
                    '=');
            for (int i = 0; i < vectLigneCmd.size(); i++) {
				// Names are compared with exact case here, unlike in actionSetProperty, so
				// -query=... skips this step.
				if (((String[]) vectLigneCmd.elementAt(i))[0].equals(PARAM_REQUEST) || ((String[]) vectLigneCmd.elementAt(i))[0].equals(PARAM_QUERY))
					((String[]) vectLigneCmd.elementAt(i))[1] = SnpsStringTools.replaceEscapeCharacters(((String[]) vectLigneCmd.elementAt(i))[1]);
			}
            appli.setParameters(vectLigneCmd);

            appli.execute();
        } catch (Exception e) {
            exitValue = 1;
            e.printStackTrace();
        } finally {
            System.exit(exitValue);
        }
    }


    /**
     * Writes one delimited line per row: values joined by mFieldSeparatorToUse and ended by
     * LineSeparatorToUse. Dates, times and timestamps are formatted with DateMaskFormat, other
     * values use toString, and nulls become empty fields. With a tab separator, the row (1, "abc",
     * null) gives "1\tabc\t" followed by the row separator.
     */
    private void unloadDataDe() throws SQLException, IOException, Exception {
        // SimpleDateFormat rejects a null pattern, so DateMaskFormat must already be set;
        // verifyProperty supplies yyyy-MM-dd hh:mm:ss.
        final DateFormat DateConverter = new SimpleDateFormat(DateMaskFormat);
        final int MaxParams = this.CollectStruct.size();
        // column kinds: 'd' date/time, 'n' with precision, 'c' otherwise
        final char[] AttType = new char[MaxParams];

        // Column kinds are computed once from the descriptors, so the row loop only tests one char
        // per column.
        for (int i = 0; i < MaxParams; i++) {
            final int CurrType = ((SnpsParam) this.CollectStruct.elementAt(i)).
                                 getType();

            if (
                (CurrType == Types.DATE || CurrType == Types.TIME ||
                 CurrType == Types.TIMESTAMP)) {
                AttType[i] = 'd';
            } else {
                if (((SnpsParam) this.CollectStruct.elementAt(i)).getPrecision() > 0) {
                    AttType[i] = 'n';
                } else {
                    AttType[i] = 'c';
                }
            }
        }

        // Encoding must be a charset name Java accepts; an unknown name throws here, after the
        // query ran but before any row is read.
        java.io.BufferedWriter TargetUnloadFile = new java.io.BufferedWriter(new java.io.OutputStreamWriter(new java.io.FileOutputStream(
                    this.TargetFile), this.Encoding));
        final StringBuffer currLine = new StringBuffer();

        try {
            while (this.CollectResSet.next()) {
                // The buffer is reused across rows and cleared at the start of each one.
                currLine.setLength(0);

                for (int j = 0; j < MaxParams; j++) {
                    if (AttType[j] == 'd') {
                        int typ;
                        String tempRet = "";

						typ = ((SnpsParam) CollectStruct.elementAt(j)).getType();
						if(typ == Types.DATE) {
							java.sql.Date dat = CollectResSet.getDate(j + 1);
							if(dat != null)
								tempRet = DateConverter.format(dat);
						}
						else if(typ == Types.TIME) {
							java.sql.Time tim = CollectResSet.getTime(j + 1);
							if(tim != null)
								tempRet = DateConverter.format(tim);
						}
						else if(typ == Types.TIMESTAMP) {
							java.sql.Timestamp stmp = CollectResSet.getTimestamp(j + 1);
							if(stmp != null)
								tempRet = DateConverter.format(stmp);
						}
						else
							throw new Exception(MSG_BAD_DATE_DATATYPE);

						// wasNull refers to the column just read. For a null date, tempRet is
						// already empty, so nothing is appended either way.
						if(!CollectResSet.wasNull())
						currLine.append(tempRet);
                    } else
					{
                    final Object curObj = this.CollectResSet.getObject(j + 1);

                    if (curObj != null)
							currLine.append(curObj.toString());
			    }

                    // No separator follows the last column; the row separator comes instead.
                    if (j < (MaxParams - 1)) {
                        currLine.append(this.mFieldSeparatorToUse);

                    }
                }

                currLine.append(this.LineSeparatorToUse);
                TargetUnloadFile.write(currLine.toString());
                // Counts rows written, which feeds the -STAT report.
                this.TreatedRows++;
            }
        } finally {
            TargetUnloadFile.flush();
            TargetUnloadFile.close();
        }
    }

    /**
     * Writes each row as a fixed-width line in which numbers are right-aligned and other values
     * left-aligned within blank-filled columns. Widths come from the column descriptors and are
     * computed once, and a blank template line is built. For each row the template is copied into
     * buf before values are laid over it, so null columns stay blank. A number or text wider than
     * its column aborts the export with MSG_BAD_SIZE.
     */
    private void unloadDataFi() throws SQLException, IOException, Exception {
        final boolean absoluteValues = SnpsFunctionBase.booleanValueOf(
            this.AbsoluteValues);
        int totSize = 0;
        final DateFormat DateConverter = new SimpleDateFormat(DateMaskFormat);
        final int MaxSpace = SPACE_STR.length();
        java.io.BufferedWriter TargetUnloadFile = new java.io.BufferedWriter(
                                                          new java.io.OutputStreamWriter(new java.io.FileOutputStream(
                                                      this.TargetFile),
                    this.Encoding));
        final int MaxParams = this.CollectStruct.size();
        final int[] AttSize = new int[MaxParams];
        final char[] AttType = new char[MaxParams];

        // Width rules: dates take the length of the date mask. VARCHAR with a precision takes that
        // precision. Other columns with a precision take it plus one for a sign unless absolute
        // values are on, plus one more when the scale is positive. Columns without a precision use
        // the display size.
        for (int i = 0; i < MaxParams; i++) {
            final int CurrType = ((SnpsParam) this.CollectStruct.elementAt(i)).
                                 getType();
            AttType[i] = '\0';

            if (
                (CurrType == Types.DATE || CurrType == Types.TIME ||
                     CurrType == Types.TIMESTAMP)) {
                AttSize[i] = this.DateMaskFormat.length();
                AttType[i] = 'd';
            } else {
                if (((SnpsParam) this.CollectStruct.elementAt(i)).getPrecision() > 0) {
                    if (CurrType == Types.VARCHAR) {
                        AttSize[i] = ((SnpsParam) this.CollectStruct.elementAt(i)).
                                     getPrecision();
                    } else {
                        // Example: precision 5 and scale 2 give 7 characters, room for -123.45;
                        // with -ABS they give 6, room for 123.45.
                        if (absoluteValues) {
                            AttSize[i] = ((SnpsParam) this.CollectStruct.elementAt(i)).
                                         getPrecision();
                        } else {
                            AttSize[i] = ((SnpsParam) this.CollectStruct.elementAt(i)).
                                         getPrecision() + 1;
                        }
                        if (((SnpsParam) this.CollectStruct.elementAt(i)).getScale() > 0)
                            AttSize[i] += 1;
                    }
                } else {
                    // Only these columns are fixed as text at this point; the ones left
                    // unclassified are decided by the next loop.
                    AttSize[i] = ((SnpsParam) this.CollectStruct.elementAt(i)).
                                 getDisplaySize();
                    AttType[i] = 'c';
                }
            }

            totSize += AttSize[i];
        }

        // buf holds one full output line and is written whole, so every line has the same length.
        final char[] buf = new char[totSize + this.LineSeparatorToUse.length()];
        final StringBuffer currLine = new StringBuffer(totSize +
                this.LineSeparatorToUse.length());

        // Unclassified columns, which are those with a precision other than dates, become
        // right-aligned numbers only for the numeric and binary JDBC types listed. Anything else,
        // VARCHAR included, becomes left-aligned text.
        for (int i = 0; i < MaxParams; i++) {
            if (AttType[i] == '\0') {
                final int CurrType = ((SnpsParam) this.CollectStruct.
                                      elementAt(i)).getType();

                if (
                    (CurrType == Types.FLOAT || CurrType == Types.DECIMAL ||
                         CurrType == Types.DOUBLE || CurrType == Types.NUMERIC ||
                         CurrType == Types.INTEGER || CurrType == Types.SMALLINT ||
                         CurrType == Types.REAL || CurrType == Types.TINYINT ||
                         CurrType == Types.BINARY || CurrType == Types.BIGINT ||
                         CurrType == Types.BIT || CurrType == Types.VARBINARY ||
                         CurrType == Types.LONGVARBINARY)) {
                    AttType[i] = 'n';
                } else {
                    AttType[i] = 'c';
                }
            }
        }


        // blank template line, copied into buf before each row is filled in
        int CurrPos = totSize;

        // Builds the padding in chunks. If SPACE_STR were 100 characters, a total width of 250
        // would take two full chunks and then 50 spaces; the row separator closes the template.
        while (CurrPos > MaxSpace) {
            currLine.append(SPACE_STR);
            CurrPos -= MaxSpace;
        }

        if (CurrPos > 0) {
            currLine.append(SPACE_STR.substring(0, CurrPos));
        }
        currLine.append(this.LineSeparatorToUse);

        try {
            while (this.CollectResSet.next()) {
                // Restores the blanks and the row separator over the previous row's data.
                currLine.getChars(0, currLine.length(), buf, 0);

                int CurrPos2 = 0;

                for (int j = 0; j < MaxParams; j++) {
                    int StartPos;

                    if (AttType[j] == 'd') {
                        int typ;
                        String tempRet = "";

						typ = ((SnpsParam) CollectStruct.elementAt(j)).getType();
						if(typ == Types.DATE) {
							java.sql.Date dat = CollectResSet.getDate(j + 1);
							if(dat != null)
								tempRet = DateConverter.format(dat);
						}
						else if(typ == Types.TIME) {
							java.sql.Time tim = CollectResSet.getTime(j + 1);
							if(tim != null)
								tempRet = DateConverter.format(tim);
						}
						else if(typ == Types.TIMESTAMP) {
							java.sql.Timestamp stmp = CollectResSet.getTimestamp(j + 1);
							if(stmp != null)
								tempRet = DateConverter.format(stmp);
						}
						else
							throw new Exception(MSG_BAD_DATE_DATATYPE);

						// Date text starts at the column's left edge. The column width was taken
						// from the mask length, which matches the output for fixed-length patterns
						// such as the default.
						if(!CollectResSet.wasNull())
						tempRet.getChars(0, tempRet.length(), buf, CurrPos2);
                    } else {
                        final Object curObj = this.CollectResSet.getObject(j + 1);

                        if (curObj != null) {
                            final String tmpData = curObj.toString();

                            // Right alignment: StartPos is the column's end minus the text length.
                            // For example, a 7-wide column at offset 10 holding "12.5" starts at
                            // 13 and fills positions 13 to 16.
                            if (AttType[j] == 'n') {
                                String params = tmpData;

                                // With -ABS only a leading minus sign is removed; the rest of the
                                // text is kept as is.
                                if (absoluteValues) {
                                    if (params.startsWith("-")) {
                                        params = params.substring(1,
                                                params.length());
                                    }
                                }
                                // numbers are right-aligned in their column
                                StartPos = CurrPos2 + AttSize[j] -
                                           params.length();

                                // A value that is too long would put StartPos before the column,
                                // so this check must come before the copy.
                                if (params.length() > AttSize[j]) {
                                    throw new Exception(MSG_BAD_SIZE +
                                        " at position : " + j + " for value : " +
                                        params + " expected max size of " +
                                        AttSize[j]);
                                }
                                params.getChars(0, params.length(), buf,
                                                StartPos);
                            } else {
                                StartPos = CurrPos2;

                                // Text starts at the column's left edge and must fit within its
                                // width.
                                if (tmpData.length() > AttSize[j]) {
                                    throw new Exception(MSG_BAD_SIZE +
                                        " at position : " + j + " for value : " +
                                        tmpData + " expected max size of " +
                                        AttSize[j]);
                                }
                                tmpData.getChars(0, tmpData.length(), buf,
                                                 StartPos);
                            }

                        }

                    }
                    // Advances by the full width whether or not the column had a value, which
                    // keeps later columns aligned.
                    CurrPos2 += AttSize[j];
                }

                TargetUnloadFile.write(buf);
                this.TreatedRows++;
            }
        } finally {
            TargetUnloadFile.flush();
            TargetUnloadFile.close();
        }
    }


    /**
     * Writes an XML document: a declaration, a generation-time comment, then a table element
     * holding one row element per record and one child per column, named by the descriptor's
     * getName. Every value sits in a CDATA section, dates use DateMaskFormat, and nulls give an
     * empty section. The closing table tag is written only after all rows were read, while the
     * file is flushed and closed in any case.
     */
    private void unloadDataXml() throws SQLException, IOException, Exception {

       final DateFormat DateConverter =
           new SimpleDateFormat(DateMaskFormat);
       final int MaxParams = CollectStruct.size();
       final char[] AttType = new char[MaxParams];

       for (int i = 0; i < MaxParams; i++) {
           int typ = ((SnpsParam) CollectStruct.elementAt(i)).getType();
           if (typ == Types.DATE || typ == Types.TIME ||
               typ == Types.TIMESTAMP) {
               AttType[i] = 'd';
           } else {
               if (((SnpsParam) CollectStruct.elementAt(i)).getPrecision() >
                   0) {
                   AttType[i] = 'n';
               } else {
                   AttType[i] = 'c';
               }
           }
       }

       BufferedWriter TargetUnloadFile = new BufferedWriter(new OutputStreamWriter(new
           FileOutputStream(TargetFile), Encoding));
        
       StringBuffer currLine = new StringBuffer();
       // The declaration names XMLEncoding while the bytes are encoded with Encoding;
       // verifyProperty defaults both to ISO8859_1.
       currLine.append("<?xml version=\"1.0\" encoding=\"" +XMLEncoding+ "\"?>" + LineSeparatorToUse + LineSeparatorToUse);
       // The timestamp uses DateFormat's default instance, the SHORT date and time style of the
       // JVM's default locale.
       currLine.append("<!-- File generated at " + DateFormat.getInstance().format(Calendar.getInstance().getTime()) + " -->" + LineSeparatorToUse + LineSeparatorToUse);
       currLine.append("<"+XML_TABLE_HEADER+">" + LineSeparatorToUse);
       TargetUnloadFile.write(currLine.toString());
       try {
           while (CollectResSet.next()) {
               currLine.setLength(0);
               currLine.append(XML_ROW_INDENT+"<" + XML_ROW_HEADER + ">" + LineSeparatorToUse);
               for (int j = 0; j < MaxParams; j++) {
                   currLine.append(XML_COLUMN_INDENT + "<" + ((SnpsParam)CollectStruct.elementAt(j)).getName() +
                                   "><![CDATA[");
                   if (AttType[j] == 'd') {
                       int CurrType = ((SnpsParam) CollectStruct.elementAt(j)).
                           getType();
                       java.util.Date date;
                       String tempRet = "";

                       if (CurrType == Types.DATE) {
                           date = CollectResSet.getDate(j + 1);
                           if (date != null) tempRet = DateConverter.format(date);
                       } else if (CurrType == Types.TIME) {
                           date = CollectResSet.getTime(j + 1);
                           if (date != null) tempRet = DateConverter.format(date);
                       } else if (CurrType == Types.TIMESTAMP) {
                           date = CollectResSet.getTimestamp(j + 1);
                           if (date != null) tempRet = DateConverter.format(date);
                       } else {
                           throw new Exception(MSG_BAD_DATE_DATATYPE);
                       }

                       if (!CollectResSet.wasNull()) currLine.append(tempRet);
                   } else {
                       Object curObj = CollectResSet.getObject(j + 1);

                       // Example: "a]]>b" becomes "a]]]]><![CDATA[>b", two adjacent sections that
                       // read back as the original text. A null value leaves the section empty.
                       if (curObj != null) {
                           // a "]]>" inside the value would end the CDATA section early
                           currLine.append(curObj.toString().replace("]]>", "]]]]><![CDATA[>"));
                       }
                   }
                   currLine.append("]]></" + ((SnpsParam)CollectStruct.elementAt(j)).getName() + ">");
                   currLine.append(LineSeparatorToUse);
               }
               currLine.append(XML_ROW_INDENT+"</" + XML_ROW_HEADER + ">" + LineSeparatorToUse);
               TargetUnloadFile.write(currLine.toString());
               this.TreatedRows++;
           }
           
           currLine.setLength(0);
           currLine.append("</" + XML_TABLE_HEADER + ">" + LineSeparatorToUse);
           TargetUnloadFile.write(currLine.toString());
       } finally {
          TargetUnloadFile.flush();
          TargetUnloadFile.close();
       }
    }



    /**
     * Checks that exactly one of the query and the query file is given and that -FILE, -DRIVER and
     * -URL are set, throwing SnpsMissingParametersException otherwise. It then fills in the
     * defaults the writers rely on. -USER and -PASS are not checked.
     */
    public void verifyProperty() throws SnpsMissingParametersException {

        if (this.CollectRequest == null && this.RequestFileName == null) {
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER +
                ":" + PARAM_REQUEST + resobject.getString("_ou_") +
                PARAM_REQUEST_FILE);
        }

        // InternalDstFileName is set only by a non-null -FILE value, so a null one also fails
        // here.
        if (this.InternalDstFileName == null) {
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER +
                ":" + PARAM_OUTPUT_FILE_NAME);
        }


        // Giving both is rejected too, so the SQL always comes from exactly one source.
        if (this.CollectRequest != null && this.RequestFileName != null) {
            throw new SnpsMissingParametersException(
                MSG_CANNOT_SAME_TIME + ":" + PARAM_REQUEST +
                resobject.getString("_et_") + PARAM_REQUEST_FILE);
        }

        if (Driver == null)
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER +
                ":" + PARAM_DRIVER_NAME);

        if (Url == null)
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER +
                ":" + PARAM_URL);




        if (this.mFieldSeparatorToUse == null) {
            this.mFieldSeparatorToUse = DEFAULT_FIELD_SEPARATOR;
        }

        // This value is only what actionGetProperty reports; the writers use LineSeparatorToUse,
        // which already starts as CR LF.
        if (this.LineSeparator == null) {
            this.LineSeparator = "\r\n";
        }

        // The default mask is 19 characters, which is the width given to date columns in
        // fixed-width output.
        if (this.DateMaskFormat==null)
            this.DateMaskFormat="yyyy-MM-dd hh:mm:ss";

        // ISO8859_1 is a Java charset alias for ISO-8859-1.
        if (this.Encoding==null)
            this.Encoding="ISO8859_1";

        if (this.XMLEncoding==null)
            this.XMLEncoding="ISO8859_1";   
    }


    public SnpSession getCurrentSession() {
        return this.CurrentSession;
    }

    public void setCurrentSession(SnpSession CurrentSession) {
        this.CurrentSession = CurrentSession;
    }
    
    
    
    /**
     * Names -REQUEST as the function's extra parameter; actionSetProperty stores it exactly as it
     * stores -QUERY.
     */
    public String getExtraParameterName() {
        return PARAM_REQUEST;
    }
    
}
