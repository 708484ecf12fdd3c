/*
 * Holds the parameters shared by the journal tools, and the static helpers those tools use to
 * reach the journalized data server. Parameters arrive through actionSetProperty and are checked
 * by verifyProperty. actionExecute then completes them: it falls back to the session context and
 * resolves the CDC set and CDC table names in the work schema, and it uses the session only if
 * setCurrentSession was called before it. The static helpers open the data server connection,
 * locate the subscribers table, probe its columns, read one table's stored command and split it
 * into substituted statements. Subclasses read the resolved values through the getters.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpVarSess;
import com.torrorix.dwg.function.FunctionNeedsSession;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.Function;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base of the journal tools (retrieve data, refresh count, cleanup): their parameters, the
 * connection to the data server of the logical schema, and the commands stored by the
 * journalizing on the subscriber table (SNP_SUBSCRIBERS) and on the CDC set tables.
 * <p>
 * A stored command is a list of SQL statements separated by ';'. In each statement
 * #TABLE_NAME, #SUBSCRIBER_NAME, #MAX_JRN_DATE, #LSCHEMA and #CONTEXT are replaced by the
 * journalized table, the subscriber, the maximum journal date, the logical schema and the
 * context given to the tool.
 */
public abstract class JournalBaseApi extends SnpsFunctionBaseRepositoryConnected implements FunctionNeedsSession
{

    /** The name of the subscribers table. **/
    public static final String SUBSCRIBER_TABLE_NAME = "SNP_SUBSCRIBERS";

    /** Column of the subscribers table holding the journalized table name. **/
    public static final String TABLE_NAME_COLUMN_NAME_ON_SUBSCRIBER_TABLE = "JRN_TNAME";

    /** Columns of the subscribers table holding the commands of the journal tools. **/
    public static final String DATA_CMD_COLUMN_NAME_ON_SUBSCRIBER_TABLE = "JRN_DATA_CMD";
    /**
     * Each command column holds one stored command per journalized table, read with
     * getCmdOnSubscriberTable and split with getQueriesVector. testColumnOnSubscriberTable can
     * tell whether such a column is present before it is read.
     */
    public static final String COUNT_CMD_COLUMN_NAME_ON_SUBSCRIBER_TABLE = "JRN_COUNT_CMD";
    public static final String CLEANUP_CMD_COLUMN_NAME_ON_SUBSCRIBER_TABLE = "JRN_CLEANUP_CMD";

    /** Columns of the CDC set table. **/
    public static final String CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_SET_TABLE = "CDC_SET_NAME";
    public static final String CUR_WINDOW_ID_COLUMN_NAME_ON_SNP_CDC_SET_TABLE = "CUR_WINDOW_ID";
    public static final String RETRIEVE_DATA_COLUMN_NAME_ON_SNP_CDC_SET_TABLE = "RETRIEVE_DATA";
    public static final String REFRESH_ROW_COUNT_COLUMN_NAME_ON_SNP_CDC_SET_TABLE = "REFRESH_ROW_COUNT";

    /** Columns of the CDC table (one row per table of a set). **/
    public static final String CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE = "CDC_SET_NAME";
    /**
     * The CDC table reuses the RETRIEVE_DATA and REFRESH_ROW_COUNT column names of the CDC set
     * table, so these constants have the same values on both tables.
     */
    public static final String FULL_DATA_VIEW_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE = "FULL_DATA_VIEW";
    public static final String RETRIEVE_DATA_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE = "RETRIEVE_DATA";
    public static final String REFRESH_ROW_COUNT_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE = "REFRESH_ROW_COUNT";

    /** Columns of the CDC subscribers table. **/
    public static final String CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_SUBS_TABLE = "CDC_SET_NAME";
    public static final String SUBSCRIBER_NAME_COLUMN_NAME_ON_SNP_CDC_SUBS_TABLE = "CDC_SUBSCRIBER";
    public static final String CDC_ROW_COUNT_COLUMN_NAME_ON_SNP_CDC_SUBS_TABLE = "CDC_ROW_COUNT";

    /** Column of the journal views holding the subscriber name. **/
    public static final String SUBSCRIBER_NAME_COLNAME_ON_VIEW = "JRN_SUBSCRIBER";

    /** Separator of the statements of a stored command. **/
    private static final String COMMAND_SEPARATOR = ";";

    /**
     * Incoming names are upper-cased and trimmed before they are compared, so these constants must
     * stay upper case and keep their leading dash.
     */
    private static final String PARAM_LSCHEMA = "-LSCHEMA";
    private static final String PARAM_TABLE_NAME = "-TABLE_NAME";
    private static final String PARAM_CDC_SET_NAME = "-CDC_SET_NAME";
    private static final String PARAM_SUBSCRIBER_NAME = "-SUBSCRIBER_NAME";
    private static final String PARAM_CONTEXT = "-CONTEXT";
    private static final String PARAM_MAX_JRN_DATE = "-MAX_JRN_DATE";

    /**
     * Labels and help texts are looked up through Function.getString once, when the class loads.
     * They only describe the parameters and play no part in matching names.
     */
    private static final String PARAM_LSCHEMA_LABEL = Function.getString("JournalBaseApi.LschemaLabel");
    private static final String PARAM_TABLE_NAME_LABEL = Function.getString("JournalBaseApi.TableNameLabel");
    private static final String PARAM_CDC_SET_NAME_LABEL = Function.getString("JournalBaseApi.CdcSetNameLabel");
    private static final String PARAM_SUBSCRIBER_NAME_LABEL = Function.getString("JournalBaseApi.SubscriberNameLabel");
    private static final String PARAM_CONTEXT_LABEL = Function.getString("JournalBaseApi.ContextLabel");
    private static final String PARAM_MAX_JRN_DATE_LABEL = Function.getString("JournalBaseApi.MaxJrnDateLabel");

    private static final String PARAM_LSCHEMA_HELP = Function.getString("JournalBaseApi.LschemaHelp");
    private static final String PARAM_TABLE_NAME_HELP = Function.getString("JournalBaseApi.TableNameHelp");
    private static final String PARAM_CDC_SET_NAME_HELP = Function.getString("JournalBaseApi.CdcSetNameHelp");
    private static final String PARAM_SUBSCRIBER_NAME_HELP = Function.getString("JournalBaseApi.SubscriberNameHelp");
    private static final String PARAM_CONTEXT_HELP = Function.getString("JournalBaseApi.ContextHelp");
    private static final String PARAM_MAX_JRN_DATE_HELP = Function.getString("JournalBaseApi.MaxJrnDateHelp");

    /**
     * Raw parameter values, stored exactly as given. LSchema is trimmed only where it is passed to
     * the schema lookups.
     */
    private String LSchema;
    private String TableName;
    private String CdcSetName;
    private String SubscriberName;
    private String Context;
    private String MaxJrnDate;
    /**
     * Set to true only by actionExecute, when the context was taken from the session rather than
     * from -CONTEXT.
     */
    private boolean ContextIsDefault = false;
    /**
     * Both full paths are resolved by actionExecute only when -CDC_SET_NAME is given, and stay
     * null otherwise.
     */
    private String SnpCdcSetTableFullPath;
    private String SnpCdcTableFullPath;
    /**
     * Set by setCurrentSession. While it is null, a blank context is not replaced and the session
     * bindings are empty.
     */
    private SnpSession Session;

    /**
     * Completes the parameters before the work of the tool: without a context, the context of the
     * session is used; with a CDC set, the names of the CDC set and CDC tables are resolved.
     */
    public void actionExecute() throws Exception
    {
        // A blank -CONTEXT is replaced only when a session exists. Without a session, Context
        // stays blank and is passed on to the lookups as it is.
        if (SnpsStringTools.replaceNVL(Context).trim().equals("") && Session != null)
        {
            Context = Session.getContextCode();
            ContextIsDefault = true;
        }
        // CdcSetName is not trimmed here, so a whitespace-only value still counts as a CDC set and
        // triggers the lookups.
        if (!SnpsStringTools.replaceNVL(CdcSetName).equals(""))
        {
            // Session variables are bound so that work object names using #variables can be
            // resolved. Both lookups share these bindings and the possibly defaulted Context.
            SnpsSortedVector bindings = getSessionBindings(Session);
            // LSchema.trim() would throw on null, so this step relies on -LSCHEMA having been set,
            // which is what verifyProperty checks.
            SnpCdcSetTableFullPath = SnpLschema.getLocalWorkObjectNameDefaultPSchema(LSchema.trim(), WaitForLogData.SNP_CDC_SET_NAME,
                    Context, getSecurityConnection(), getSecurityToken(), bindings);
            SnpCdcTableFullPath = SnpLschema.getLocalWorkObjectNameDefaultPSchema(LSchema.trim(), WaitForLogData.SNP_CDC_TABLE_NAME,
                    Context, getSecurityConnection(), getSecurityToken(), bindings);
        }
    }

    public Object actionGetProperty(String name) throws Exception
    {
        // Matching is case-insensitive: "-lschema " matches PARAM_LSCHEMA. An unknown name gives
        // null, not an exception.
        String property = name.toUpperCase().trim();
        if (property.equals(PARAM_LSCHEMA)) return LSchema;
        if (property.equals(PARAM_TABLE_NAME)) return TableName;
        if (property.equals(PARAM_CDC_SET_NAME)) return CdcSetName;
        if (property.equals(PARAM_SUBSCRIBER_NAME)) return SubscriberName;
        if (property.equals(PARAM_CONTEXT)) return Context;
        if (property.equals(PARAM_MAX_JRN_DATE)) return MaxJrnDate;
        return null;
    }

    public void actionGetResult() throws Exception
    {
    }

    public boolean actionSetProperty(String name, String value) throws SnpsFunctionBaseException
    {
        // Values are stored untouched, even when null or blank. Returning false for an unknown
        // name lets the caller report it.
        String property = name.toUpperCase().trim();
        if (property.equals(PARAM_LSCHEMA)) LSchema = value;
        else if (property.equals(PARAM_TABLE_NAME)) TableName = value;
        else if (property.equals(PARAM_CDC_SET_NAME)) CdcSetName = value;
        else if (property.equals(PARAM_SUBSCRIBER_NAME)) SubscriberName = value;
        else if (property.equals(PARAM_CONTEXT)) Context = value;
        else if (property.equals(PARAM_MAX_JRN_DATE)) MaxJrnDate = value;
        else return false;
        return true;
    }

    public List getFunctionParams()
    {
        List result = new ArrayList();
        // Only -LSCHEMA and -SUBSCRIBER_NAME are flagged mandatory, as in verifyProperty. The
        // fourth argument is 0 for every parameter except -MAX_JRN_DATE, which uses 7.
        result.add(new SnpsFunctionParam(PARAM_LSCHEMA, PARAM_LSCHEMA_LABEL, PARAM_LSCHEMA_HELP, 0, true));
        result.add(new SnpsFunctionParam(PARAM_TABLE_NAME, PARAM_TABLE_NAME_LABEL, PARAM_TABLE_NAME_HELP, 0, false));
        result.add(new SnpsFunctionParam(PARAM_CDC_SET_NAME, PARAM_CDC_SET_NAME_LABEL, PARAM_CDC_SET_NAME_HELP, 0, false));
        result.add(new SnpsFunctionParam(PARAM_SUBSCRIBER_NAME, PARAM_SUBSCRIBER_NAME_LABEL, PARAM_SUBSCRIBER_NAME_HELP, 0, true));
        result.add(new SnpsFunctionParam(PARAM_CONTEXT, PARAM_CONTEXT_LABEL, PARAM_CONTEXT_HELP, 0, false));
        result.add(new SnpsFunctionParam(PARAM_MAX_JRN_DATE, PARAM_MAX_JRN_DATE_LABEL, PARAM_MAX_JRN_DATE_HELP, 7, false));
        return result;
    }

    public void verifyProperty() throws SnpsMissingParametersException
    {
        // A blank value is empty or whitespace-only. Only the first missing parameter is reported,
        // -LSCHEMA before -SUBSCRIBER_NAME.
        if (SnpsStringTools.replaceNVL(LSchema).trim().equals(""))
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_LSCHEMA);
        if (SnpsStringTools.replaceNVL(SubscriberName).trim().equals(""))
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_SUBSCRIBER_NAME);
    }

    public void setCurrentSession(SnpSession currentSession)
    {
        // This must be called before actionExecute for the session context and variables to be
        // used there.
        Session = currentSession;
    }

    public SnpSession getSession()
    {
        return Session;
    }

    public String getLSchema()
    {
        return LSchema;
    }

    public String getTableName()
    {
        return TableName;
    }

    public String getCdcSetName()
    {
        return CdcSetName;
    }

    public String getSubscriberName()
    {
        return SubscriberName;
    }

    public String getContext()
    {
        return Context;
    }

    public boolean isContextIsDefault()
    {
        // True only after actionExecute has taken the context from the session.
        return ContextIsDefault;
    }

    public String getMaxJrnDate()
    {
        return MaxJrnDate;
    }

    public String getSnpCdcSetTableFullPath()
    {
        return SnpCdcSetTableFullPath;
    }

    public String getSnpCdcTableFullPath()
    {
        return SnpCdcTableFullPath;
    }

    /**
     * The variables of the session, as "#NAME" bindings for the names and attributes that use
     * them. A value that cannot be read is bound to an empty string.
     */
    private static SnpsSortedVector getSessionBindings(SnpSession session) throws Exception
    {
        SnpsSortedVector bindings = new SnpsSortedVector(new SnpsStringPairComparator());
        if (session != null)
        {
            // Each session variable becomes "#" plus its name: a variable REGION with the value EU
            // gives the pair ("#REGION", "EU"). A null session gives an empty set of bindings.
            Iterator variables = session.getVarLst().iterator();
            while (variables.hasNext())
            {
                SnpVarSess variable = (SnpVarSess) variables.next();
                try
                {
                    bindings.add(new SnpsStringPair("#" + variable.getVarName(), variable.getValueAsString()));
                }
                catch (Exception e)
                {
                    // An unreadable value still gets a binding, with an empty value, so the set of
                    // bound names does not depend on which values can be read.
                    bindings.add(new SnpsStringPair("#" + variable.getVarName(), ""));
                }
            }
        }
        return bindings;
    }

    /**
     * Opens a connection to the data server of the logical schema in the context. The caller
     * disconnects it.
     */
    public static SnpsConnection getConnection(String logicalSchemaName, String contextCode, SnpSession session,
            DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityToken)
            throws SnpsInexistantObjectException, SecurityAccessException, SQLException, Exception
    {
        // The driver, URL, user and password settings may use session variables, so each of these
        // getters receives the bindings.
        SnpsSortedVector bindings = getSessionBindings(session);
        SnpConnect connect = (SnpConnect) SnpConnect.getSnpConnectByLSchemaNameAndContext(logicalSchemaName, contextCode,
                repositoryConnection, securityConnection, securityToken);
        SnpsConnection connection = new SnpsConnection();
        connection.setDriverName(connect.getJavaDriver(bindings));
        connection.setDbUrl(connect.getJavaUrl(bindings));
        connection.setUser(connect.getUserName(bindings));
        // The stored password goes through DwgObject.snpsDecypher before it is set on the
        // connection.
        connection.setPassword(DwgObject.snpsDecypher(connect.getPass(bindings)));
        // connect() opens the connection here. On success the caller owns the connection and must
        // disconnect it; on failure the exception propagates and nothing is returned.
        connection.connect();
        return connection;
    }

    /**
     * Name of the subscribers table in the work schema of the logical schema in the context.
     */
    public static String getSubscriberTableFullyQualificatedName(String logicalSchemaName, String contextCode,
            DwgConnectConnection securityConnection, DwgSecurityManager securityToken)
            throws SnpsInexistantObjectException, SecurityAccessException, SQLException, Exception
    {
        // Unlike actionExecute, this lookup passes no session bindings. Only the logical schema
        // name is trimmed.
        return SnpLschema.getLocalWorkObjectNameDefaultPSchema(logicalSchemaName.trim(), SUBSCRIBER_TABLE_NAME, contextCode,
                securityConnection, securityToken);
    }

    /**
     * Tells whether the column exists on the subscribers table.
     */
    public static boolean testColumnOnSubscriberTable(SnpsConnection connection, String columnName, String subscriberTableName)
    {
        SnpsQuery query = new SnpsQuery();
        try
        {
            query.setDbConnection(connection);
            // The condition 1=2 matches no row, so the query only tests that the column can be
            // selected from the table. Any exception, whether a missing column, a missing table or
            // a connection error, gives false.
            query.setSqlTxt("select " + columnName + " from " + subscriberTableName + " where 1=2");
            query.executeQuery();
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
        finally
        {
            try
            {
                // Errors raised while closing are ignored, so they cannot change the answer
                // returned above.
                query.close();
            }
            catch (Exception e)
            {
                // nothing to close
            }
        }
    }

    /**
     * Reads the command stored in the column of the subscribers table for the journalized table,
     * or null when the table has none.
     */
    public static String getCmdOnSubscriberTable(SnpsConnection connection, String columnName, String subscriberTableName,
            String tableName, String logicalSchemaName, String contextCode,
            DwgConnectConnection securityConnection, DwgSecurityManager securityToken)
            throws SnpsInexistantObjectException, SecurityAccessException, SQLException, Exception
    {
        // The subscribers table is searched by the local name of the table in the context, not by
        // the logical name given to the tool.
        String localTableName = SnpLschema.getLocalObjectName(logicalSchemaName.trim(), tableName, contextCode,
                securityConnection, securityToken);
        SnpsQuery query = new SnpsQuery();
        try
        {
            query.setDbConnection(connection);
            query.setSqlTxt("select " + columnName + " from " + subscriberTableName + " where "
                    + TABLE_NAME_COLUMN_NAME_ON_SUBSCRIBER_TABLE + "=:" + TABLE_NAME_COLUMN_NAME_ON_SUBSCRIBER_TABLE);
            // The table name is sent as a named VARCHAR bind parameter matching ":JRN_TNAME" in
            // the text. The column and table names are concatenated into the text.
            query.addParam(new SnpsParam[] { new SnpsParam(localTableName, Types.VARCHAR, TABLE_NAME_COLUMN_NAME_ON_SUBSCRIBER_TABLE) });
            ResultSet rs = query.executeQuery();
            // Only the first matching row is read, and any further rows are ignored. A null column
            // value also comes back as null, so the caller cannot tell it from a missing row.
            if (rs.next())
            {
                return rs.getString(1);
            }
            return null;
        }
        finally
        {
            // Closing in finally releases the query on every path, including the returns inside
            // try.
            query.close();
        }
    }

    /**
     * Splits a stored command in its statements, with the values of the call in place of their
     * names. The table may be null (command of a CDC set).
     */
    public static Vector getQueriesVector(String tableName, String logicalSchemaName, String subscriberName, String maxJrnDate,
            String contextCode, String command)
            throws Exception
    {
        SnpsSortedVector bindings = new SnpsSortedVector(new SnpsStringPairComparator());
        // Null arguments become empty strings, so a null table, as for a CDC set command, makes
        // #TABLE_NAME disappear from the text.
        bindings.add(new SnpsStringPair("#TABLE_NAME", SnpsStringTools.replaceNVL(tableName)));
        bindings.add(new SnpsStringPair("#SUBSCRIBER_NAME", SnpsStringTools.replaceNVL(subscriberName)));
        bindings.add(new SnpsStringPair("#MAX_JRN_DATE", SnpsStringTools.replaceNVL(maxJrnDate)));
        bindings.add(new SnpsStringPair("#LSCHEMA", SnpsStringTools.replaceNVL(logicalSchemaName)));
        bindings.add(new SnpsStringPair("#CONTEXT", SnpsStringTools.replaceNVL(contextCode)));
        // Substitution runs on the whole command before splitting. With table ORDERS and
        // subscriber S1, "lock #TABLE_NAME;;update T set S='#SUBSCRIBER_NAME'" becomes "lock
        // ORDERS;;update T set S='S1'".
        String text = SnpsStringTools.replace(bindings, command);
        Vector queries = new Vector();
        // Because splitting follows substitution, a ';' inside a substituted value or inside a
        // quoted literal also ends a statement. StringTokenizer skips empty tokens between
        // adjacent separators, so the example above yields two statements.
        StringTokenizer statements = new StringTokenizer(text, COMMAND_SEPARATOR);
        while (statements.hasMoreTokens())
        {
            String statement = statements.nextToken();
            // Whitespace-only statements are dropped. Kept statements are not trimmed and keep
            // their surrounding spaces and line breaks.
            if (!statement.trim().equals(""))
            {
                queries.add(statement);
            }
        }
        // The statement list is logged only at verbose level 5 or above.
        if (SnpsObject.VerboseLevel >= 5)
        {
            SnpsObject.log(queries.toString());
        }
        return queries;
    }
}
