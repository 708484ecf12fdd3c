/*
 * Waits until journalized change rows for a subscriber reach a row-count threshold on a data
 * server, or until a timeout passes. Parameters arrive as strings through actionSetProperty or the
 * command line in main, verifyProperty fills defaults and rejects invalid combinations, and
 * actionExecute resolves the logical schema to a physical schema and connection, then opens a
 * connection. With table names it derives journal table names and polls counts, either directly or
 * through a row-count column of a subscribers work table. With a CDC set name it hands off to
 * waitCdcOptimizedMode or waitCdcNonOptimizedMode. Polls call RetrieveJournalData and
 * RefreshJournalCount before reading counts.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpVarSess;
import com.torrorix.dwg.function.FunctionNeedsSession;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.dwg.function.SnpsMapForComboBoxHelper;
import com.torrorix.res.Function;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Waits until journalized data is available for a table list or a CDC set.
 */
public class WaitForLogData extends SnpsFunctionBaseRepositoryConnected implements FunctionNeedsSession
{
    /*********************************************************************************************************************************************************************************************
     * Variables
     ********************************************************************************************************************************************************************************************/

    /** The resource bundle. */
    private static ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");

    /** The parameter for the time out. */
    private static String PARAM_TIMEOUT = "-TIMEOUT";

    /** The parameter for the poll interval. */
    private static String PARAM_POLLINT = "-POLLINT";

    /** The parameter for the context. */
    private static String PARAM_CONTEXT = "-CONTEXT";

    /** The parameter for the logical schema. */
    private static String PARAM_LSCHEMA = "-LSCHEMA";

    /** The parameter for the table name. */
    private static String PARAM_TABLE_NAME = "-TABLE_NAME";

    /** The parameter for the global row count. */
    private static String PARAM_GLOBAL_ROWCOUNT = "-GLOBAL_ROWCOUNT";

    /** The parameter for the unit row count. */
    private static String PARAM_UNIT_ROWCOUNT = "-UNIT_ROWCOUNT";

    /** The parameter for the subscriber name. */
    private static String PARAM_SUBSCRIBER_NAME = "-SUBSCRIBER_NAME";

    /** The parameter for the optimized wait mode. */
    private static String PARAM_OPTIMIZED_WAIT = "-OPTIMIZED_WAIT";

    /** The parameter for the time out with rows ok flag. */
    private static String PARAM_TIMEOUT_WITH_ROWS_OK = "-TIMEOUT_WITH_ROWS_OK";

    /** The parameter for the set name. */
    private static String PARAM_CDC_SET_NAME = "-CDC_SET_NAME";

    /** The label for the parameter for the time out. */
    private static String PARAM_TIMEOUT_LABEL = resfunction.getString("WAITFORLOGDATA_TIMEOUT_LABEL");

    /** The label for the parameter for the poll interval. */
    private static String PARAM_POLLINT_LABEL = resfunction.getString("WAITFORLOGDATA_POLLINT_LABEL");

    /** The label for the parameter for the context. */
    private static String PARAM_CONTEXT_LABEL = resfunction.getString("WAITFORLOGDATA_CONTEXT_LABEL");

    /** The label for the parameter for the logical schema. */
    private static String PARAM_LSCHEMA_LABEL = resfunction.getString("WAITFORLOGDATA_LSCHEMA_LABEL");

    /** The label for the parameter for the table name. */
    private static String PARAM_TABLE_NAME_LABEL = resfunction.getString("WAITFORLOGDATA_TABLE_NAME_LABEL");

    /** The label for the parameter for the global row count. */
    private static String PARAM_GLOBAL_ROWCOUNT_LABEL = resfunction.getString("WAITFORLOGDATA_GLOBAL_ROWCOUNT_LABEL");

    /** The label for the parameter for the unit row count. */
    private static String PARAM_UNIT_ROWCOUNT_LABEL = resfunction.getString("WAITFORLOGDATA_UNIT_ROWCOUNT_LABEL");

    /** The label for the parameter for the subscriber name. */
    private static String PARAM_SUBSCRIBER_NAME_LABEL = resfunction.getString("WAITFORLOGDATA_SUBSCRIBER_NAME_LABEL");

    /** The label for the parameter for the optimized wait mode. */
    private static String PARAM_OPTIMIZED_WAIT_LABEL = resfunction.getString("WAITFORLOGDATA_OPTIMIZED_WAIT_LABEL");

    /** The label for the parameter for the time out with rows ok flag. */
    private static String PARAM_TIMEOUT_WITH_ROWS_OK_LABEL = resfunction.getString("WAITFORLOGDATA_TIMEOUT_WITH_ROWS_OK_LABEL");

    /** The label for the parameter for the set name. */
    private static String PARAM_CDC_SET_NAME_LABEL = Function.getString("WAITFORLOGDATA_CDC_SET_NAME_LABEL");

    /** The help for the parameter for the time out. */
    private static String PARAM_TIMEOUT_HELP = resfunction.getString("WAITFORLOGDATA_TIMEOUT_HELP");

    /** The help for the parameter for the poll interval. */
    private static String PARAM_POLLINT_HELP = resfunction.getString("WAITFORLOGDATA_POLLINT_HELP");

    /** The help for the parameter for the context. */
    private static String PARAM_CONTEXT_HELP = resfunction.getString("WAITFORLOGDATA_CONTEXT_HELP");

    /** The help for the parameter for the logical schema. */
    private static String PARAM_LSCHEMA_HELP = resfunction.getString("WAITFORLOGDATA_LSCHEMA_HELP");

    /** The help for the parameter for the table name. */
    private static String PARAM_TABLE_NAME_HELP = resfunction.getString("WAITFORLOGDATA_TABLE_NAME_HELP");

    /** The help for the parameter for the global row count. */
    private static String PARAM_GLOBAL_ROWCOUNT_HELP = resfunction.getString("WAITFORLOGDATA_GLOBAL_ROWCOUNT_HELP");

    /** The help for the parameter for the unit row count. */
    private static String PARAM_UNIT_ROWCOUNT_HELP = resfunction.getString("WAITFORLOGDATA_UNIT_ROWCOUNT_HELP");

    /** The help for the parameter for the subscriber name. */
    private static String PARAM_SUBSCRIBER_NAME_HELP = resfunction.getString("WAITFORLOGDATA_SUBSCRIBER_NAME_HELP");

    /** The help for the parameter for the optimized wait mode. */
    private static String PARAM_OPTIMIZED_WAIT_HELP = resfunction.getString("WAITFORLOGDATA_OPTIMIZED_WAIT_HELP");

    /** The help for the parameter for the time out with rows ok flag. */
    private static String PARAM_TIMEOUT_WITH_ROWS_OK_HELP = resfunction.getString("WAITFORLOGDATA_TIMEOUT_WITH_ROWS_OK_HELP");

    /** The help for the parameter for the set name. */
    private static String PARAM_CDC_SET_NAME_HELP = Function.getString("WAITFORLOGDATA_CDC_SET_NAME_HELP");

    /** The resource bundle. */
    private static ResourceBundle resobject = ResourceBundle.getBundle("com/torrorix/res/object");

    /** The current session. **/
    private SnpSession currentSession;

    /** The table name list separator. */
    private static final String TABLE_NAMES_LIST_SEPARATOR = ",";

    /** The optimized wait auto mode. */
    private static final String OPTIMIZED_WAIT_AUTO_VALUE = "AUTO";

    /** The optimized wait yes mode. */
    private static final String OPTIMIZED_WAIT_YES_VALUE = "YES";

    /** The optimized wait no mode. */
    private static final String OPTIMIZED_WAIT_NO_VALUE = "NO";

    /** The name of the subscribers table. **/
    private static final String SUBSCRIBER_TABLE_NAME = "SNP_SUBSCRIBERS";
    
    /** The name of the working column on the subscribers table that will be used to store the journalizing row count. **/
    private static final String ROW_COUNT_COLUMN_NAME_ON_SUBSCRIBER_TABLE = "JRN_ROW_COUNT";
    
    /** The name of the working column on the subscribers table that will be used to store the table name. **/
    private static final String JRN_TNAME_COLUMN_NAME_ON_SUBSCRIBER_TABLE = "JRN_TNAME";

    /** The name of the working column on the subscribers table that will be used to store the subscriber name. **/
    private static final String JRN_SUBSCRIBER_COLUMN_NAME_ON_SUBSCRIBER_TABLE = "JRN_SUBSCRIBER";

    /** The time out. */
    private String TimeOut;

    /** The poll interval. */
    private String PollInt;

    /** The context. */
    private String Context;

    /** The logical schema. */
    private String LSchema;

    /** The table names. */
    private Vector TableNameParam = new Vector();

    /** The global row count. */
    private String GlobalRowCount;

    /** The unit row count. */
    private String UnitRowCount;

    /** The subscriber name. */
    private String SubscriberName;

    /** The optimized wait mode. */
    private String OptimizedWait;

    /** The time out with rows ok flag. */
    private String TimeOutWithRowsOk;

    /** The CDC set name. */
    private String CdcSetName;

    /** The name of the cdc table. **/
    public static final String SNP_CDC_TABLE_NAME = "SNP_CDC_TABLE";

    /** The name of the cdc set name. **/
    public static final String SNP_CDC_SET_NAME = "SNP_CDC_SET";

    /** The name of the cdc subscriber table. **/
    public static final String SNP_CDC_SUBS_NAME = "SNP_CDC_SUBS";

    /** if the context is default or not. */
    private boolean ContextIsDefault = false;

    /*********************************************************************************************************************************************************************************************
     * Constuctors
     ********************************************************************************************************************************************************************************************/

    /************************************************************************************************
     * constructor
     ************************************************************************************************/
    public WaitForLogData()
    {
        // This form leaves currentSession null and ContextIsDefault false, so actionExecute
        // collects no session variables for name substitution and sets no connection ID. main uses
        // this constructor.
        super();
    }

    /************************************************************************************************
     * constructor
     * 
     * @param startSess
     *            session
     ************************************************************************************************/
    public WaitForLogData(final SnpSession startSess)
    {
        // The session is kept for variable substitution, the connection ID and the default-context
        // lookup in actionExecute. The true ContextIsDefault value is passed on to every
        // RetrieveJournalData and RefreshJournalCount call.
        super();
        setCurrentSession(startSess);
        setContextIsDefault(true);
    }

    /*********************************************************************************************************************************************************************************************
     * Public methods
     ********************************************************************************************************************************************************************************************/
    
    /** {@inheritDoc} */
    public void actionExecute() throws SnpsFunctionBaseException, Exception
    {
        // Reset the Logical schema cache in order to optimize the actual call
        SnpLschema.resetCache();

        // Joins TableNameParam back into one comma-separated string, e.g. entries A and B give
        // "A,B". It stays null when no table was given, which verifyProperty only allows together
        // with a CDC set name, so the table branch below, which calls tableNames.indexOf, only
        // runs with a non-empty string.
        String tableNames = null; // list of the table names seperated by ','
        if (TableNameParam.size() > 0) // if we provide table names
        {
            tableNames = ""; // reset Table names
            for (int i = 0; i < TableNameParam.size(); i++) // for each table name
            {
                // if it's not the first table, we add the
                // seperator to the list
                if (i > 0) tableNames += TABLE_NAMES_LIST_SEPARATOR;
                // then we add the new table
                tableNames += (String) TableNameParam.get(i);
            }
        }

        // Numeric parameters are parsed through Float and truncated by intValue, so "2.9" gives 2.
        // An empty timeout gives 0, which every wait loop in this class treats as no time limit.
        int timeout = 0;
        if (SnpsStringTools.replaceNVL(TimeOut).equals(""))
            timeout = 0;
        else
            timeout = Float.valueOf(TimeOut).intValue();

        // Milliseconds passed to Thread.sleep between passes; the 2000 default matches the one
        // verifyProperty writes back into PollInt.
        int pollInt = 0; // poll interval to check the database
        if (SnpsStringTools.replaceNVL(PollInt).equals(""))
            pollInt = 2000; // by default, each 2 seconds
        else
            pollInt = Float.valueOf(PollInt).intValue();

        // With the default of 1, a single journal row anywhere in the watched tables completes the
        // wait.
        int globalRowCount = 0; // row count in all tables
        if (SnpsStringTools.replaceNVL(GlobalRowCount).equals(""))
            globalRowCount = 1; // by default, 1 row in all tables
        else
            globalRowCount = Float.valueOf(GlobalRowCount).intValue();

        // -1 is the sentinel for no per-table threshold; each comparison against unitRowCount
        // first checks for it.
        int unitRowCount = 0; // row count in each table
        if (SnpsStringTools.replaceNVL(UnitRowCount).equals(""))
            unitRowCount = -1;
        else
            unitRowCount = Float.valueOf(UnitRowCount).intValue();

        // verifyProperty defaults this flag string to "YES" before execution when it was left
        // empty.
        boolean timeoutWithRowsOk = SnpsFunctionBase.booleanValueOf(TimeOutWithRowsOk);

        // A blank context is replaced by the session's context code, so this fallback needs a
        // session to be present.
        if (SnpsStringTools.replaceNVL(getContext()).trim().equals(""))
        {
            // Default Context
            this.setContext(getCurrentSession().getContextCode());
        }

        // get all variables from the session
        Collection ssVars = new Vector();
        // use SnpsSortedVector for performance
        SnpsSortedVector stv = new SnpsSortedVector(new SnpsStringPairComparator());

        // retrieve the correct variable list (search or with values)
        if (currentSession != null)
            ssVars.addAll(currentSession.getVarLst());

        // Each session variable becomes a "#name" / value pair in the sorted vector stv. The
        // physical schema and connection getters and every SnpLschema name helper below receive
        // stv to resolve their values.
        Iterator ssVarsI = ssVars.iterator();
        while (ssVarsI.hasNext())
        {
            SnpVarSess currentvar = (SnpVarSess) ssVarsI.next();
            try
            {
                // A variable whose value cannot be read still gets an entry, with an empty value,
                // so it resolves to an empty string instead of stopping the call.
                stv.add(new SnpsStringPair("#" + currentvar.getVarName(), currentvar.getValueAsString()));
            }
            catch (Exception e)
            {
                // the value cannot be read: use an empty value
                stv.add(new SnpsStringPair("#" + currentvar.getVarName(), ""));
            }
        }

        // rowCountTotal is recomputed on every pass. querryPrepared stays false only during the
        // first pass, which builds the queries that later passes reuse.
        int rowCountTotal = 0;
        boolean completed = false;
        boolean querryPrepared = false;

        long timeLoop = 0;

        // tableNamesJRN holds what each pass counts (journal table names or a single
        // pattern/aggregate entry), tableNamesWithoutJRN holds base table names for the refresh
        // calls, and querryArray holds one query per tableNamesJRN entry at the same index.
        Vector tableNamesJRN = new Vector();
        Vector tableNamesWithoutJRN = new Vector();

        boolean timeout_ended = false;

        Vector querryArray = new Vector();

        // Both lookups use the trimmed logical schema name with the context chosen above; the
        // physical schema is needed for names and the connection for the JDBC settings.
        SnpConnect connect = (SnpConnect) SnpConnect.getSnpConnectByLSchemaNameAndContext(getLSchema().trim(), getContext(),
                getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
        SnpPschema psch = SnpPschema.getSnpPSchemaCont(getLSchema().trim(), getContext(), getRepositoryConnection(), getSecurityConnection(),
                getSecurityToken());
        // Each getter taking stv returns the value with session variables applied, and storing it
        // back means later no-argument getters, such as getCatalogName in getJRNTableName or
        // getJavaUrl below, return the resolved value. These setters must therefore run before the
        // connection is configured.
        psch.setExtName(psch.getExtName(stv));
        psch.setWschemaName(psch.getWschemaName(stv));
        psch.setCatalogName(psch.getCatalogName(stv));
        psch.setSchemaName(psch.getSchemaName(stv));
        psch.setWcatalogName(psch.getWcatalogName(stv));
        connect.setJavaUrl(connect.getJavaUrl(stv));
        connect.setJavaDriver(connect.getJavaDriver(stv));
        connect.setJndiUrl(connect.getJndiUrl(stv));
        connect.setUserName(connect.getUserName(stv));
        connect.setPass(connect.getPass(stv));

        /* Connect to the data server */
        SnpsConnection conn = new SnpsConnection();

        if (!conn.getAutoCommit()) conn.setAutoCommit(true);
        conn.setDriverName(connect.getJavaDriver());
        conn.setDbUrl(connect.getJavaUrl());
        conn.setUser(connect.getUserName());
        // The stored password goes through DwgObject.snpsDecypher before it reaches the
        // connection; the other settings are passed as resolved.
        conn.setPassword(DwgObject.snpsDecypher(connect.getPass()));
        String connectID = null;
        if (null != currentSession )
        {
            // The ID is "WFAPI_" followed by the session number, e.g. session 1234 gives
            // WFAPI_1234; without a session no ID is set.
            connectID = "WFAPI_" + currentSession.getSessNo().toString();
            conn.setConnectID(connectID);
        }

        conn.connect();

        // A non-empty CDC set name selects the set branch at the end; otherwise the table-name
        // branch below runs.
        if (!(isInCdcMode()))
        {

		    // The subscribers work table is resolved in the default physical schema of the logical
		    // schema, not in the context-specific one used for the journal tables.
		    String subscriberTableName = SnpLschema.getLocalWorkObjectNameDefaultPSchema(this.getLSchema(), SUBSCRIBER_TABLE_NAME,
		            getContext(), getSecurityConnection(), getSecurityToken(), stv);
	
		    // YES and AUTO need the row-count column, so a query that returns no rows (WHERE 1=2)
		    // probes for it. If the probe fails, only the exact value "YES" raises an error; AUTO
		    // and other accepted spellings such as "yes" are switched to NO for the rest of this
		    // call, which changes every later mode test.
		    if (getOptimizedWait().toUpperCase().trim().equals(OPTIMIZED_WAIT_YES_VALUE) || getOptimizedWait().toUpperCase().trim().equals(OPTIMIZED_WAIT_AUTO_VALUE))
		    {
		        String sql = "select " + ROW_COUNT_COLUMN_NAME_ON_SUBSCRIBER_TABLE + " from " + subscriberTableName + " WHERE 1=2";
		        SnpsQuery q = new SnpsQuery();
		        q.setDbConnection(conn);
		        q.setSqlTxt(sql);

		        try
		        {
		            q.executeQuery();
		        }
		        catch (Exception e)
		        {
		            if (SnpsStringTools.replaceNVL(OptimizedWait).equals(OPTIMIZED_WAIT_YES_VALUE))
		            {
		                throw new SnpsSimpleMessageException(SnpResObject.getString("OPTIMIZED_WAIT"));
		            }
		            else
		            {
		                OptimizedWait = OPTIMIZED_WAIT_NO_VALUE;
		            }
		        }
		        finally
		        {
		            // The probe query is closed whether the probe succeeded, was downgraded or
		            // threw.
		            q.close();
		        }
	
		    }
		
		    // Exactly one of three modes follows: several tables (comma in the list), wildcard (no
		    // comma but an underscore or percent sign) or single table, chosen when both flags
		    // stay false.
		    boolean wildCardMode = false;
		    boolean severalTableMode = false;
		
		    // Maximum table-name length of the technology behind the physical schema's connection;
		    // generated journal names are cut to it.
		    int maxLen = (int) ((SnpTechno) ((SnpConnect) psch.getLinkPschemaConnect().getInstance()).getLinkConnectTechno().getInstance()).getMaxTabNameLen().getLongValue();
		
		    String inString = "";
		    List inParams = new ArrayList();
		    // For "A,B" this builds inString "(:TABLE_NAME_0,:TABLE_NAME_1)" with one VARCHAR
		    // parameter per item, holding its local object name. The matching base names go to
		    // tableNamesWithoutJRN. StringTokenizer skips empty tokens, so "A,,B" still yields two
		    // items.
		    if (tableNames.indexOf(TABLE_NAMES_LIST_SEPARATOR) != -1)
		    {
		        severalTableMode = true;
		        StringTokenizer st = new StringTokenizer(tableNames, TABLE_NAMES_LIST_SEPARATOR);
		        inString = "(";
		        int itemNumber = 0;
		        while (st.hasMoreTokens())
		        {
		            if (itemNumber > 0) inString += (",");
		            String tab = st.nextToken();
		            String inParamName = "TABLE_NAME_" + itemNumber;
		            inString += ":" + inParamName;
		            inParams.add(new SnpsParam(SnpLschema.getLocalObjectName(this.getLSchema(), tab, getContext(), getSecurityConnection(),
		                    getSecurityToken(), stv), Types.VARCHAR, inParamName));
		            itemNumber++;
		            String tableNameForQueryNoJRN = SnpLschema.getLocalWorkObjectName(getLSchema(), tab, getContext(), getSecurityConnection(),
		                    getSecurityToken(), stv);
		            tableNamesWithoutJRN.add(tableNameForQueryNoJRN);
		        }
		        inString += ")";
		
		        // In NO mode only tables that have a row for this subscriber in the subscribers
		        // table are watched: each returned JRN_TNAME is turned into a journal table name
		        // with getJRNTableName and resolved as a work object.
		        if (getOptimizedWait().toUpperCase().equals(OPTIMIZED_WAIT_NO_VALUE))
		        {
		            SnpsQuery query = new SnpsQuery();
		            query.setDbConnection(conn);
		            query.setSqlTxt("select " + JRN_TNAME_COLUMN_NAME_ON_SUBSCRIBER_TABLE + " from " + subscriberTableName + " where "
		                    + JRN_TNAME_COLUMN_NAME_ON_SUBSCRIBER_TABLE + " IN " + inString + " AND " + JRN_SUBSCRIBER_COLUMN_NAME_ON_SUBSCRIBER_TABLE
		                    + "=:SUBSCRIBER_NAME");
		            SnpsParam param = new SnpsParam(this.getSubscriberName(), Types.VARCHAR, "SUBSCRIBER_NAME");
		            // withParams places SUBSCRIBER_NAME first and then TABLE_NAME_0, TABLE_NAME_1
		            // and so on, matching the placeholders built above.
		            query.addParam(withParams(param, inParams));
		            ResultSet rs = query.executeQuery();
		
		            while (rs.next())
		            {
		                String tableNamePromptForQuery = rs.getString(1).trim();
		                psch.getLocObjPattern();
		                String jrnTableName = getJRNTableName(tableNamePromptForQuery, psch);
		                String tableNameForQuery = SnpLschema.getLocalWorkObjectName(getLSchema(), jrnTableName, getContext(), getSecurityConnection(),
		                        getSecurityToken(), stv);
		                tableNamesJRN.add(tableNameForQuery);
		            }
		            rs.close();
		            query.close();

		            // No matching subscriber rows means nothing to count, so the connection is
		            // closed before the lookup failure message is thrown.
		            if (tableNamesJRN.size() == 0)
		            {
	                    conn.disconnect();
		                throw new SnpsFunctionBaseException(resobject.getString("Impossible_de_trouver_les_"));
		            }
		        }
		        else
		        {
		            // For YES and AUTO a single placeholder entry is enough: the polling loop then
		            // runs one aggregate query over the IN list per pass, and the value stored
		            // here is not bound into that query.
		            String tableName = SnpLschema.getLocalObjectName(this.getLSchema(), tableNames, getContext(), getSecurityConnection(),
		                    getSecurityToken(), stv);
		            tableNamesJRN.add(tableName);
		        }
		
		    }
		    else if (tableNames.toUpperCase().indexOf("_") != -1 || tableNames.toUpperCase().indexOf("%") != -1)
		    {
		        // Any name containing an underscore takes this path, e.g. ORDER_LINES is matched
		        // with LIKE, where "_" matches any single character.
		        wildCardMode = true;
		        String tN = SnpLschema.getLocalObjectName(this.getLSchema(), tableNames.trim(), getContext(), getSecurityConnection(),
		                getSecurityToken(), stv);
		        // Double quotes are removed by joining the tokens between them, e.g. a local name
		        // "S1"."T%" gives S1.T%, the form compared with JRN_TNAME through LIKE.
		        String tableName = "";
		        // strip the quotes from the local object name
		        java.util.StringTokenizer quoteTokens = new StringTokenizer(tN, "\"");
		        while (quoteTokens.hasMoreTokens())
		        {
		            tableName += quoteTokens.nextToken();
		        }

		        // Lists subscriber rows whose JRN_TNAME matches the pattern; the query is built
		        // once and run in either mode below.
		        SnpsQuery query = new SnpsQuery();
		        query.setDbConnection(conn);
		        query.setSqlTxt("select " + JRN_TNAME_COLUMN_NAME_ON_SUBSCRIBER_TABLE + " from " + subscriberTableName + " where "
		                + JRN_TNAME_COLUMN_NAME_ON_SUBSCRIBER_TABLE + " LIKE :TABLE_NAME AND " + JRN_SUBSCRIBER_COLUMN_NAME_ON_SUBSCRIBER_TABLE
		                + "=:SUBSCRIBER_NAME");
		        SnpsParam param = new SnpsParam(this.getSubscriberName(), Types.VARCHAR, "SUBSCRIBER_NAME");
		        SnpsParam likeParam = new SnpsParam(tableName, Types.VARCHAR, "TABLE_NAME");
		        query.addParam(new SnpsParam[]
		        { param, likeParam });

		        // In NO mode each match supplies both a base name and its derived journal table
		        // name, so both lists keep matching indexes for the per-table loop.
		        if (getOptimizedWait().toUpperCase().equals(OPTIMIZED_WAIT_NO_VALUE))
		        {
		            ResultSet rs = query.executeQuery();
		
		            while (rs.next())
		            {
		                tableNamesWithoutJRN.add(rs.getString(1).trim());
		                String jrnTableName = getJRNTableName(rs.getString(1).trim(), psch);
		                String tableNameForQuery = SnpLschema.getLocalWorkObjectName(getLSchema(), jrnTableName, getContext(), getSecurityConnection(),
		                        getSecurityToken(), stv);
		                tableNamesJRN.add(tableNameForQuery);
		            }
		            rs.close();
		            query.close();
		            // No match in the subscribers table leaves nothing to poll, so the connection
		            // is closed and the lookup failure is thrown.
		            if (tableNamesJRN.size() == 0)
		            {
                        conn.disconnect();
		                throw new SnpsFunctionBaseException(resobject.getString("Impossible_de_trouver_les_"));
		            }
		        }
		        else
		        {
		            // In YES and AUTO the pattern itself is the only counted entry and is bound as
		            // TABLE_NAME of the aggregate query; the matches read here serve only the
		            // refresh calls.
		            tableNamesJRN.add(tableName);

		            ResultSet rs = query.executeQuery();
		
		            while (rs.next())
		            {
		                tableNamesWithoutJRN.add(rs.getString(1).trim());

		            }
		        }
		    }

		    // single table mode
		    if (!(wildCardMode || severalTableMode))
		    {
		        // The journal name is the physical schema's journal prefix, then "D", then the
		        // table name, all upper-cased. For a prefix P and table orders this gives
		        // PDORDERS; with maxLen 6 it becomes PDORDE.
		        String jrnTableName = String.valueOf(psch.getJrnPrfVie()) + "D" + tableNames;
		
		        jrnTableName = jrnTableName.toUpperCase();
		        if (jrnTableName.length() > maxLen)
		        {
		            jrnTableName = jrnTableName.substring(0, maxLen);
		        }

		        // The truncated name is resolved as a work object so the count query addresses the
		        // journal table in the work schema.
		        jrnTableName = SnpLschema.getLocalWorkObjectName(this.getLSchema(), jrnTableName, getContext(), getSecurityConnection(),
		                getSecurityToken(), stv);
		        tableNamesJRN.add(jrnTableName);

		        // The base table name is resolved separately for the refresh calls, which take the
		        // application table rather than its journal table.
		        String tableNameForQueryNoJRN = SnpLschema.getLocalWorkObjectName(getLSchema(), tableNames, getContext(), getSecurityConnection(),
		                getSecurityToken(), stv);
		        tableNamesWithoutJRN.add(tableNameForQueryNoJRN);
		    }

		    // begin loop
		    timeLoop = System.currentTimeMillis();
		    // With timeout 0 only completion ends the loop. The timeout is checked after a full
		    // pass, so a slow pass can run past it.
		    while (!completed && (timeout == 0 || !timeout_ended))
		    {
		        // The total is rebuilt from scratch on each pass, so counts from earlier passes
		        // never add up.
		        rowCountTotal = 0;
		        for (int m = 0; m < tableNamesJRN.size(); m++)
		        {
		            // Queries are built only on the first pass and then reused; the SQL and
		            // parameters depend only on the mode and names fixed before the loop.
		            if (querryPrepared == false)
		            {
		                querryArray.add(new SnpsQuery());
		
		                ((SnpsQuery) querryArray.get(m)).setDbConnection(conn);
		
		                String queryStart = "";
		
		                // Prepare the queries
		                if (SnpsStringTools.replaceNVL(getOptimizedWait()).toUpperCase().equals(OPTIMIZED_WAIT_YES_VALUE)
		                        || SnpsStringTools.replaceNVL(getOptimizedWait()).toUpperCase().equals(OPTIMIZED_WAIT_AUTO_VALUE))
		                {
		                    // The aggregate returns the sum of JRN_ROW_COUNT over matching rows as
		                    // column 1 and the largest single value as column 2, later compared
		                    // with globalRowCount and unitRowCount.
		                    if (wildCardMode)
		                    {
		                        queryStart = "select sum(" + ROW_COUNT_COLUMN_NAME_ON_SUBSCRIBER_TABLE + "), max("
		                                + ROW_COUNT_COLUMN_NAME_ON_SUBSCRIBER_TABLE + ") from " + subscriberTableName + " where "
		                                + JRN_TNAME_COLUMN_NAME_ON_SUBSCRIBER_TABLE + " LIKE :TABLE_NAME AND "
		                                + JRN_SUBSCRIBER_COLUMN_NAME_ON_SUBSCRIBER_TABLE + "=:SUBSCRIBER_NAME";
		                        ((SnpsQuery) querryArray.get(m)).setSqlTxt(queryStart);
		
		                        SnpsParam sParam = new SnpsParam(getSubscriberName(), Types.VARCHAR, "SUBSCRIBER_NAME");
		                        SnpsParam sParam2 = new SnpsParam((String) tableNamesJRN.get(m), Types.VARCHAR, "TABLE_NAME");
		                        ((SnpsQuery) querryArray.get(m)).addParam(new SnpsParam[]
		                        { sParam, sParam2 });
		                    }
		                    else if (severalTableMode)
		                    {
		                        // Same aggregate as the wildcard case, restricted by the IN list
		                        // and bound with the parameters built from the table list.
		                        queryStart = "select sum(" + ROW_COUNT_COLUMN_NAME_ON_SUBSCRIBER_TABLE + "), max("
		                                + ROW_COUNT_COLUMN_NAME_ON_SUBSCRIBER_TABLE + ") from " + subscriberTableName + " where "
		                                + JRN_TNAME_COLUMN_NAME_ON_SUBSCRIBER_TABLE + " IN " + inString + " AND "
		                                + JRN_SUBSCRIBER_COLUMN_NAME_ON_SUBSCRIBER_TABLE + "=:SUBSCRIBER_NAME";
		                        ((SnpsQuery) querryArray.get(m)).setSqlTxt(queryStart);
		
		                        SnpsParam sParam = new SnpsParam(getSubscriberName(), Types.VARCHAR, "SUBSCRIBER_NAME");
		                        ((SnpsQuery) querryArray.get(m)).addParam(withParams(sParam, inParams));
		
		                    }
		                    else if (SnpsStringTools.replaceNVL(getOptimizedWait()).toUpperCase().equals(OPTIMIZED_WAIT_YES_VALUE))
		                    {
		                        // JRN_ROW_COUNT is selected twice so the same read code works: for
		                        // one table, column 1 (total) and column 2 (maximum) hold the same
		                        // count. AUTO with one table builds nothing here and is handled
		                        // just below.
		                        queryStart = "select " + ROW_COUNT_COLUMN_NAME_ON_SUBSCRIBER_TABLE + "," + ROW_COUNT_COLUMN_NAME_ON_SUBSCRIBER_TABLE
		                                + " from " + subscriberTableName + " where " + JRN_TNAME_COLUMN_NAME_ON_SUBSCRIBER_TABLE + "=:TABLE_NAME AND "
		                                + JRN_SUBSCRIBER_COLUMN_NAME_ON_SUBSCRIBER_TABLE + "=:SUBSCRIBER_NAME";
		                        ((SnpsQuery) querryArray.get(m)).setSqlTxt(queryStart);
		
		                        SnpsParam sParam = new SnpsParam(getSubscriberName(), Types.VARCHAR, "SUBSCRIBER_NAME");
		                        SnpsParam sParam2 = new SnpsParam(SnpLschema.getLocalObjectName(this.getLSchema(), tableNames, getContext(), getSecurityConnection(),
		                                getSecurityToken(), stv), Types.VARCHAR, "TABLE_NAME");
		                        ((SnpsQuery) querryArray.get(m)).addParam(new SnpsParam[]
		                        { sParam, sParam2 });
		                    }
		
		                }
		
		                // AUTO with a single table counts journal rows directly rather than
		                // reading the subscribers table.
		                if (SnpsStringTools.replaceNVL(getOptimizedWait()).toUpperCase().equals(OPTIMIZED_WAIT_AUTO_VALUE))
		                {
		                    if (!(wildCardMode || severalTableMode))
		                    {
		                        String wT = "";
		                        // When isInformix() is true the count uses count(*); other
		                        // connections use count('X'). Both filter on the subscriber column
		                        // of the journal table.
		                        if (((SnpsQuery) querryArray.get(m)).getDbConnection().isInformix())
		                        {
		                            wT = "select count(*) from " + ((String) tableNamesJRN.get(m)) + " where "
		                                    + JRN_SUBSCRIBER_COLUMN_NAME_ON_SUBSCRIBER_TABLE + "=:SUBSCRIBER_NAME";
		                        }
		                        else
		                        {
		                            wT = "select count('X') from " + ((String) tableNamesJRN.get(m)) + " where "
		                                    + JRN_SUBSCRIBER_COLUMN_NAME_ON_SUBSCRIBER_TABLE + "=:SUBSCRIBER_NAME";
		                        }
		                        ((SnpsQuery) querryArray.get(m)).setSqlTxt(wT);
		
		                        SnpsParam sParam = new SnpsParam(getSubscriberName(), Types.VARCHAR, "SUBSCRIBER_NAME");
		                        ((SnpsQuery) querryArray.get(m)).addParam(new SnpsParam[]
		                        { sParam });
		
		                    }
		                }
		
		                // NO mode always counts each journal table directly, one query per
		                // tableNamesJRN entry.
		                if (SnpsStringTools.replaceNVL(getOptimizedWait()).toUpperCase().equals(OPTIMIZED_WAIT_NO_VALUE))
		                {
		                    String wT = "select count ('X') from " + tableNamesJRN.get(m) + " where " + JRN_SUBSCRIBER_COLUMN_NAME_ON_SUBSCRIBER_TABLE
		                            + "=:SUBSCRIBER_NAME";
		                    ((SnpsQuery) querryArray.get(m)).setSqlTxt(wT);
		
		                    SnpsParam sParam = new SnpsParam(getSubscriberName(), Types.VARCHAR, "SUBSCRIBER_NAME");
		                    ((SnpsQuery) querryArray.get(m)).addParam(new SnpsParam[]
		                    { sParam });
		
		                }
		            }
		            // Here start the queries

		            if (SnpsStringTools.replaceNVL(getOptimizedWait()).toUpperCase().equals(OPTIMIZED_WAIT_YES_VALUE)
		                    || (SnpsStringTools.replaceNVL(getOptimizedWait()).toUpperCase().equals(OPTIMIZED_WAIT_AUTO_VALUE) && (wildCardMode || severalTableMode)))
		            {
		                // On the aggregate path every base table is refreshed through
		                // RetrieveJournalData and RefreshJournalCount before the aggregate is
		                // read, so one pass refreshes all tables even though only one query runs.
		                for (int keyofIt = 0; keyofIt < tableNamesWithoutJRN.size(); keyofIt++)
		                {
		                    RetrieveJournalData.retrieveJournalDataTableName(this.getLSchema(), (String) tableNamesWithoutJRN.get(keyofIt),
		                            getSubscriberName(), getContext(), isContextIsDefault(), null, getCurrentSession(), getRepositoryConnection(),
		                            getSecurityConnection(), getSecurityToken());
		
		                    RefreshJournalCount.refreshJournalCountTableName(this.getLSchema(), (String) tableNamesWithoutJRN.get(keyofIt),
		                            getSubscriberName(), getContext(), isContextIsDefault(), null, getCurrentSession(), getRepositoryConnection(),
		                            getSecurityConnection(), getSecurityToken());

		                }
		                // An aggregate without GROUP BY returns one row even when nothing matches,
		                // and getInt reads SQL NULL as 0, so a missing row here mainly comes from
		                // the single-table YES query when the subscribers table has no row for it.
		                ResultSet rsJournalData = ((SnpsQuery) querryArray.get(m)).executeQuery();
		                boolean recordfound = rsJournalData.next();
		                if (!recordfound)
		                {
		                    if (rsJournalData != null) rsJournalData.close();
		                    ((SnpsQuery) querryArray.get(m)).close();
	                        conn.disconnect();
		                    throw new SnpsFunctionBaseException(resobject.getString("Aucune_table_ne_correspond1"));
		                }

		                try
		                {
		                    // Example: global 10, unit 5, rows 3 and 6 in two tables give sum 9
		                    // and max 6; the global test fails, but the unit test completes the
		                    // wait.
		                    rowCountTotal = rsJournalData.getInt(1);
		                    int maxRow = rsJournalData.getInt(2);
		
		                    // break leaves the for loop; on this path the list holds one entry, so
		                    // the pass ends either way.
		                    if (rowCountTotal >= globalRowCount)
		                    {
		                        completed = true;
		                        break;
		                    }
		
		                    if (unitRowCount != -1)
		                    {
		                        if (maxRow >= unitRowCount)
		                        {
		                            completed = true;
		                            break;
		                        }
		                    }
		
		                }
		                catch (Exception e)
		                {
		                    // Any error while reading the aggregate closes the result, the query
		                    // and the connection and turns into a function error.
		                    if (rsJournalData != null) rsJournalData.close();
		                    ((SnpsQuery) querryArray.get(m)).close();
	                        conn.disconnect();
		                    throw new SnpsFunctionBaseException(resobject.getString("Aucune_table_ne_correspond"));
		                }

		            }
		            else
		            {
		                // Refresh journal data
		                RetrieveJournalData.retrieveJournalDataTableName(this.getLSchema(), (String) tableNamesWithoutJRN.get(m), getSubscriberName(),
		                        getContext(), isContextIsDefault(), null, getCurrentSession(), getRepositoryConnection(), getSecurityConnection(),
		                        getSecurityToken());
		                // The per-table path refreshes only the table at index m before counting
		                // it, which relies on both lists sharing indexes.
		                ResultSet rsJournalData = null;
		                int rows = 0;
		                try
		                {
		                    rsJournalData = ((SnpsQuery) querryArray.get(m)).executeQuery();
		                    boolean recordfound = rsJournalData.next();
		                    // An empty count result closes the query and connection and throws;
		                    // this exception is not a SQLException, so the catch below does not
		                    // absorb it.
		                    if (!recordfound)
		                    {
		                        rsJournalData.close();
		                        ((SnpsQuery) querryArray.get(m)).close();
	                            conn.disconnect();
		                        throw new SnpsFunctionBaseException(resobject.getString("Impossible_de_trouver_les_"));
		                    }
		                    rows = rsJournalData.getInt(1);
		                }
		                catch (SQLException e)
		                {
		                    // Only SQLException is handled here; a table whose count fails is
		                    // dropped, and the call fails only when no table is left.
		                    tableNamesJRN.remove(m);
		                    if (tableNamesJRN.size() == 0)
		                    {
		                        if (rsJournalData != null) rsJournalData.close();
		                        ((SnpsQuery) querryArray.get(m)).close();
	                            conn.disconnect();
		                        throw new SnpsFunctionBaseException(resobject.getString("Impossible_de_trouver_les_"));
		                    }
		                    // The failing table is removed from the journal name, query and base
		                    // table lists and m is stepped back, so the next iteration reads the
		                    // entry that shifted into this index. Once the list is empty, the call fails.
		                    ((SnpsQuery) querryArray.remove(m)).close();
		                    tableNamesWithoutJRN.remove(m);
		                    m--;
		                    // skip the table that could not be queried
		                    continue;
		                }

		                // The per-table threshold is checked before adding to the total, e.g. unit
		                // 5 and a table with 7 rows completes even when the global threshold is
		                // 100.
		                if (unitRowCount != -1)
		                {
		                    if (rows >= unitRowCount)
		                    {
		                        completed = true;
		                        break;
		                    }
		                }
		                // Example: global 10 with tables of 4 and 6 rows reaches 10 on the second
		                // table and completes without counting the rest.
		                rowCountTotal += rows;
		
		                if (rowCountTotal >= globalRowCount)
		                {
		                    completed = true;
		                    break;
		                }
		
		            }
		
		        }

		        // Set after the first full pass, so a removal made during that pass is already
		        // reflected in the reused lists.
		        querryPrepared = true;

		        // The sleep is skipped once the wait has completed or timed out. Example: timeout
		        // 60000 and poll interval 2000 allow roughly thirty passes.
		        if (System.currentTimeMillis() - timeLoop >= timeout && timeout != 0)
		        {
		            timeout_ended = true;
		        }
		        else if( ! completed )
		        {
		        	// pause in milliseconds
		        	Thread.sleep(pollInt);
		        }
		    }
		
		    // rowCountTotal holds only the last pass's count, and the error is raised only when
		    // that count is 0 and the flag is set; with the flag off, a timeout returns normally.
		    if (timeout_ended && timeoutWithRowsOk && rowCountTotal == 0)
		    {
		        // Every prepared query is closed and the connection is dropped before the timeout
		        // error leaves the method.
		        for (int n = 0; n < querryArray.size(); n++)
		        {
		            ((SnpsQuery) querryArray.get(n)).close();
		        }
	            conn.disconnect();
		        throw new SnpsFunctionBaseException(resobject.getString("Timeout_sans_r00e9sultat"));
		    }
		
		    // Normal exit on completion, or on timeout without the error above, closes every query
		    // and disconnects.
		    for (int n = 0; n < querryArray.size(); n++)
		    {
		        ((SnpsQuery) querryArray.get(n)).close();
		    }
		    conn.disconnect();
        }
	    else
	    {
        	// CDC set mode
	        final String cdcTableName = SnpLschema.getLocalWorkObjectNameDefaultPSchema(this.getLSchema(), "SNP_CDC_SET_TABLE",
	        		getContext(), getSecurityConnection(), getSecurityToken(), stv);

	        // The set and subscriber work tables are resolved in the default physical schema, like
	        // the set table name above.
	        final String cdcSetName = SnpLschema.getLocalWorkObjectNameDefaultPSchema(this.getLSchema(), SNP_CDC_SET_NAME,
	        		getContext(), getSecurityConnection(), getSecurityToken(), stv);

	        final String cdcSubsName = SnpLschema.getLocalWorkObjectNameDefaultPSchema(this.getLSchema(), SNP_CDC_SUBS_NAME,
	        		getContext(), getSecurityConnection(), getSecurityToken(), stv);
	        
    		// The comparison is exact and case-sensitive; AUTO is replaced by YES or NO from the
    		// number of views in the set before the mode test below.
    		if (getOptimizedWait().equals(OPTIMIZED_WAIT_AUTO_VALUE))
    		{
    			setAutoModeCorrectly( conn, cdcTableName);
	        }
            
	        // Any value other than exactly "NO", including a lowercase spelling, takes the
	        // optimized path. The two wait methods take the subscriber and set-table names in
	        // different argument orders, matching their signatures; both disconnect the connection
	        // when they end.
	        if (getOptimizedWait().equals(OPTIMIZED_WAIT_NO_VALUE))
	        {
        		waitCdcNonOptimizedMode(conn, cdcSetName, cdcSubsName, cdcTableName, globalRowCount, pollInt, timeout, timeoutWithRowsOk, this.currentSession, this.SubscriberName);
	        }
	        else
	        {
	    		// optimized case
	        	waitCdcOptimizedMode(conn, cdcSetName, cdcTableName, cdcSubsName, globalRowCount, pollInt, timeout, timeoutWithRowsOk, this.currentSession);
	        }
	    }
    }

    /*********************************************************************************************************************************************************************************************
     * Getters and Setters
     ********************************************************************************************************************************************************************************************/

    /** {@inheritDoc} */
    public Object actionGetProperty(final String propertyName)
            throws Exception
    {
        // Names are upper-cased but not trimmed here, unlike actionSetProperty. Each value is
        // returned as stored, except TABLE_NAME.
        if (propertyName.toUpperCase().equals(PARAM_CONTEXT))
        {
            return getContext();
        }
        if (propertyName.toUpperCase().equals(PARAM_GLOBAL_ROWCOUNT))
            return this.GlobalRowCount;
        else if (propertyName.toUpperCase().equals(PARAM_LSCHEMA))
            return LSchema;
        else if (propertyName.toUpperCase().equals(PARAM_OPTIMIZED_WAIT))
            return this.getOptimizedWait();
        else if (propertyName.toUpperCase().equals(PARAM_POLLINT))
            return PollInt;
        else if (propertyName.toUpperCase().equals(PARAM_SUBSCRIBER_NAME)) return this.getSubscriberName();
        if (propertyName.toUpperCase().equals(PARAM_TABLE_NAME))
        {
            // Returns the field's Vector itself rather than a string, so a caller changing it
            // changes this object's table list.
            return getTableNameParam();
        }
        else if (propertyName.toUpperCase().equals(PARAM_TIMEOUT))
            return TimeOut;
        else if (propertyName.toUpperCase().equals(PARAM_TIMEOUT_WITH_ROWS_OK))
            return this.TimeOutWithRowsOk;
        else if (propertyName.toUpperCase().equals(PARAM_UNIT_ROWCOUNT))
            return UnitRowCount;
        if (propertyName.toUpperCase().equals(PARAM_CDC_SET_NAME))
        {
            return getCdcSetName();
        }

        // Unknown property names return null rather than raising an error.
        return null;
    }

    /** {@inheritDoc} */
    public void actionGetResult()
            throws Exception
    {
    }

    /** {@inheritDoc} */
    public boolean actionSetProperty(final String propertyName, final String value)
            throws SnpsFunctionBaseException
    {
        // Names are trimmed and upper-cased before matching, so " -timeout " sets TimeOut. The
        // result is true only for a recognized name.
        boolean ok = false;
        if (propertyName.toUpperCase().trim().equals(PARAM_CONTEXT))
        {
            Context = value;
            ok = true;
        }
        else if (propertyName.toUpperCase().trim().equals(PARAM_GLOBAL_ROWCOUNT))
        {
            GlobalRowCount = value;
            ok = true;
        }
        else if (propertyName.toUpperCase().trim().equals(PARAM_UNIT_ROWCOUNT))
        {
            UnitRowCount = value;
            ok = true;
        }
        else if (propertyName.toUpperCase().trim().equals(PARAM_LSCHEMA))
        {
            LSchema = value;
            ok = true;
        }
        else if (propertyName.toUpperCase().trim().equals(PARAM_POLLINT))
        {
            PollInt = value;
            ok = true;
        }
        else if (propertyName.toUpperCase().trim().equals(PARAM_TABLE_NAME))
        {
            // Each comma token is appended, so "A,B" adds A and B, and repeated calls accumulate.
            // A value beginning with "[" adds nothing yet still returns true.
            StringTokenizer toks = new StringTokenizer(value, TABLE_NAMES_LIST_SEPARATOR);
            while (toks.hasMoreTokens())
            {
                String table = toks.nextToken();
                if (!value.startsWith("[")) this.TableNameParam.add(table);
            }
            return true;
        }
        else if (propertyName.toUpperCase().trim().equals(PARAM_TIMEOUT))
        {
            TimeOut = value;
            ok = true;
        }
        else if (propertyName.toUpperCase().trim().equals(PARAM_SUBSCRIBER_NAME))
        {
            SubscriberName = value;
            ok = true;
        }
        else if (propertyName.toUpperCase().trim().equals(PARAM_OPTIMIZED_WAIT))
        {
            OptimizedWait = value;
            ok = true;
        }
        else if (propertyName.toUpperCase().trim().equals(PARAM_TIMEOUT_WITH_ROWS_OK))
        {
            TimeOutWithRowsOk = value;
            ok = true;
        }
        else if (propertyName.toUpperCase().trim().equals(PARAM_CDC_SET_NAME))
        {
            CdcSetName = value;
            ok = true;
        }

        return ok;
    }


    /** {@inheritDoc} */
    public String getContext()
    {
        return Context;
    }


    /** {@inheritDoc} */
    public SnpSession getCurrentSession()
    {
        return currentSession;
    }

    /** {@inheritDoc} */
    public List getFunctionParams()
    {
        // Context, logical schema and optimized wait are passed with their value lists; the other
        // descriptors take no list. Table name uses type code 9 and the timeout flag code 3.
        List lst = new ArrayList();
        lst.add(new SnpsFunctionParam(PARAM_CONTEXT, PARAM_CONTEXT_LABEL, PARAM_CONTEXT_HELP, 2, false,
                ComboHelper.getContextMap()));
        lst.add(new SnpsFunctionParam(PARAM_GLOBAL_ROWCOUNT, PARAM_GLOBAL_ROWCOUNT_LABEL, PARAM_GLOBAL_ROWCOUNT_HELP, 0, false));
        lst.add(new SnpsFunctionParam(PARAM_LSCHEMA, PARAM_LSCHEMA_LABEL, PARAM_LSCHEMA_HELP, 2, true,
                ComboHelper.getLSchemaMap()));
        lst.add(new SnpsFunctionParam(PARAM_OPTIMIZED_WAIT, PARAM_OPTIMIZED_WAIT_LABEL, PARAM_OPTIMIZED_WAIT_HELP, 2, false, getOptimizedWaitValues()));
        lst.add(new SnpsFunctionParam(PARAM_POLLINT, PARAM_POLLINT_LABEL, PARAM_POLLINT_HELP, 0, false));
        lst.add(new SnpsFunctionParam(PARAM_SUBSCRIBER_NAME, PARAM_SUBSCRIBER_NAME_LABEL, PARAM_SUBSCRIBER_NAME_HELP, 0, true));
        lst.add(new SnpsFunctionParam(PARAM_TABLE_NAME, PARAM_TABLE_NAME_LABEL, PARAM_TABLE_NAME_HELP, 9, true));
        lst.add( new SnpsFunctionParam(PARAM_CDC_SET_NAME, PARAM_CDC_SET_NAME_LABEL, PARAM_CDC_SET_NAME_HELP, 0, true ));
        lst.add(new SnpsFunctionParam(PARAM_TIMEOUT, PARAM_TIMEOUT_LABEL, PARAM_TIMEOUT_HELP, 0, false));
        lst.add(new SnpsFunctionParam(PARAM_TIMEOUT_WITH_ROWS_OK, PARAM_TIMEOUT_WITH_ROWS_OK_LABEL, PARAM_TIMEOUT_WITH_ROWS_OK_HELP, 3, false));
        lst.add(new SnpsFunctionParam(PARAM_UNIT_ROWCOUNT, PARAM_UNIT_ROWCOUNT_LABEL, PARAM_UNIT_ROWCOUNT_HELP, 0, false));
        return lst;
    }

    /**
     * Method getJRNTableName.
     * 
     * @param tableName
     *            the name of the prompt on the GUI for the application table
     * @param psch
     *            the instance of the PSchema
     * @return the JRNTable name
     * @throws SecurityAccessException
     * @throws Exception
     */
    private String getJRNTableName(String tableName, final SnpPschema psch) throws SecurityAccessException, Exception
    {
        // Turns a local object name read from the subscribers table into a journal table name. The
        // pattern's %CATALOG and %SCHEMA markers are replaced with the physical schema's values,
        // and the position of %OBJ in the result marks where the object name starts in tableName.
        String locPat = psch.getLocObjPattern();
        SnpsSortedVector vec = new SnpsSortedVector(new SnpsStringPairComparator());
        vec.add(new SnpsStringPair("%CATALOG", psch.getCatalogName()));
        vec.add(new SnpsStringPair("%SCHEMA", psch.getSchemaName()));

        // Example: if the pattern resolves to S1.%OBJ, the index is 3, and tableName S1.ORDERS
        // gives suffix ORDERS. tableName must be at least that long, or substring throws.
        int index = SnpsStringTools.replace(vec, locPat).indexOf("%OBJ");
        String suffix = tableName.substring(index);

        // Same construction as the single-table mode: prefix, "D", then the suffix, cut to the
        // technology's maximum name length; unlike that mode, no upper-casing is applied.
        String jrnTableName = String.valueOf(psch.getJrnPrfVie()) + "D" + suffix;

        SnpConnect cnn = (SnpConnect) psch.getLinkPschemaConnect().getInstance();
        SnpTechno techno = (SnpTechno) cnn.getLinkConnectTechno().getInstance();

        int maxLen = (int) techno.getMaxTabNameLen().getLongValue();
        if (jrnTableName.length() > maxLen)
        {
            jrnTableName = jrnTableName.substring(0, maxLen);
        }
        return jrnTableName;
    }


    /** {@inheritDoc} */
    public String getLSchema()
    {
        return LSchema;
    }


    /** {@inheritDoc} */
    public String getOptimizedWait()
    {
        return this.OptimizedWait;
    }


    /**
     * Method getOptimizedWaitValues.
     * 
     * @return List
     */
    private List getOptimizedWaitValues()
    {
        // The three entries hold a localized label and the stored value AUTO, YES or NO, the only
        // values the mode tests in actionExecute recognize.
        List lst = new ArrayList();
        lst.add(SnpsMapForComboBoxHelper.BuildFixList(SnpResObject.getString("SnpsWaitForLogData.OptimizedWaitComboboxAutoLabel"), OPTIMIZED_WAIT_AUTO_VALUE));
        lst.add(SnpsMapForComboBoxHelper.BuildFixList(SnpResObject.getString("SnpsWaitForLogData.OptimizedWaitComboboxYesLabel"), OPTIMIZED_WAIT_YES_VALUE));
        lst.add(SnpsMapForComboBoxHelper.BuildFixList(SnpResObject.getString("SnpsWaitForLogData.OptimizedWaitComboboxNoLabel"), OPTIMIZED_WAIT_NO_VALUE));
        return lst;
    }


    /** {@inheritDoc} */
    public String getSubscriberName()
    {
        return this.SubscriberName;
    }


    /** {@inheritDoc} */
    public Vector getTableNameParam()
    {
        return this.TableNameParam;
    }

    /**
     * Method main.
     * 
     * @param args
     *            String[]
     */
    public static void main(final String[] args)
    {
        // Arguments are parsed as name=value pairs split on '=', then run through execute; any
        // exception prints its stack trace and sets exit code 1.
        int exitCode = 0;
        try
        {
            final WaitForLogData waitForLogData = new WaitForLogData();

            waitForLogData.setParameters(SnpsObject.treatCommandLine(args, '='));

            waitForLogData.execute();

        }
        catch (final Exception e)
        {
            e.printStackTrace();
            exitCode = 1;
        }
        finally
        {
            // System.exit runs in finally, so the process always ends here with 0 or 1, even after
            // an error.
            System.exit(exitCode);
        }
    }


    /** {@inheritDoc} */
    public void setContext(final String Context)
    {
        this.Context = Context;
    }


    /** {@inheritDoc} */
    public void setCurrentSession(final SnpSession currentSession)
    {
        this.currentSession = currentSession;
    }


    /** {@inheritDoc} */
    public void setLSchema(final String lschema)
    {
        LSchema = lschema;
    }


    /** {@inheritDoc} */
    public void setOptimizedWait(final String optimizedWait)
    {
        this.OptimizedWait = optimizedWait;
    }


    /** {@inheritDoc} */
    public void setSubscriberName(final String SubscriberName)
    {
        this.SubscriberName = SubscriberName;
    }


    /** {@inheritDoc} */
    public void setTableNameParam(final Vector TableNameParam)
    {
        // Replaces the list instead of adding to it; verifyProperty treats a null list like an
        // empty one.
        this.TableNameParam = TableNameParam;
    }


    /** {@inheritDoc} */
    public void verifyProperty()
            throws SnpsMissingParametersException
    {
        // set default values
        if (SnpsStringTools.replaceNVL(TimeOut).equals(""))
        {
            // A timeout of "0" means no limit. UnitRowCount gets no default, so it stays empty and
            // actionExecute turns it into -1.
            TimeOut = "0";
        }
        if (SnpsStringTools.replaceNVL(PollInt).equals(""))
        {
            PollInt = "2000";
        }
        if (SnpsStringTools.replaceNVL(GlobalRowCount).equals(""))
        {
            GlobalRowCount = "1";
        }
        // An empty optimized wait mode becomes AUTO, which then probes for the row-count column or
        // counts the set's views at execution.
        if (SnpsStringTools.replaceNVL(OptimizedWait).equals(""))
        {
            OptimizedWait = OPTIMIZED_WAIT_AUTO_VALUE;
        }
        if (SnpsStringTools.replaceNVL(TimeOutWithRowsOk).equals(""))
        {
            TimeOutWithRowsOk = "YES";
        }

        // The logical schema is required in both modes, since every name and connection is
        // resolved from it.
        if (SnpsStringTools.replaceNVL(getLSchema()).trim().equals(""))
        {
            throw new SnpsMissingParametersException(resobject.getString("Le_param00e8tre_-LSchema_est_"));
        }
        // Exactly one of a table list or a CDC set name must be given: neither raises one error
        // and both raise another.
        if ((getTableNameParam() == null || (getTableNameParam() != null && getTableNameParam().isEmpty()))
            && SnpsStringTools.replaceNVL(getCdcSetName()).trim().equals(""))
        {
            throw new SnpsMissingParametersException(SnpResObject.getString("TABLE_NAME_OR_CDC_SET_NAME"));
        }
        else if (getTableNameParam() != null && !getTableNameParam().isEmpty()
                 && ! SnpsStringTools.replaceNVL(getCdcSetName()).trim().equals(""))
        {
            throw new SnpsMissingParametersException(SnpResObject.getString("TABLE_NAME_AND_CDC_SET_NAME_incompatibles"));
        }
        else if( ! SnpsStringTools.replaceNVL(getCdcSetName()).trim().equals("")
                 && ! SnpsStringTools.replaceNVL(UnitRowCount).trim().equals("") )
        {
            // The CDC wait methods compare only a global total, so a unit row count is rejected
            // together with a set name.
            throw new SnpsMissingParametersException(SnpResObject.getString("UNIT_ROW_COUNT_AND_CDC_SET_NAME_incompatibles"));
        }
    }


    /** {@inheritDoc} */
    public boolean isContextIsDefault()
    {
        return ContextIsDefault;
    }


    /** {@inheritDoc} */
    public void setContextIsDefault(final boolean contextIsDefault)
    {
        ContextIsDefault = contextIsDefault;
    }


    /*********************************************************************************************************************************************************************************************
     * Private methods
     ********************************************************************************************************************************************************************************************/

    /**
     * Return the CDC set name.
     * 
     * @return the CDC set name
     */
    private String getCdcSetName()
    {
        return this.CdcSetName;
    }


    /**
     * Set the CDC set name.
     * 
     * @param cdcSetName the CDC set name to set
     */
    private void setCdcSetName(final String cdcSetName)
    {
        this.CdcSetName = cdcSetName;
    }


    /**
     * Builds a parameter array made of a first parameter followed by a list of parameters.
     * 
     * @param first the first parameter
     * @param others the following parameters
     * @return the parameter array
     */
    private static SnpsParam[] withParams(final SnpsParam first, final List others)
    {
        // Example: first S and two others give [S, T0, T1]; an empty list gives [S] alone.
        SnpsParam[] params = new SnpsParam[others.size() + 1];
        params[0] = first;
        for (int i = 0; i < others.size(); i++)
        {
            params[i + 1] = (SnpsParam) others.get(i);
        }
        return params;
    }


    /**
     * Return if the function is in CDC mode  (If the CDC Set name is provide).
     * 
     * @return if the function is in CDC mode
     */
    private boolean isInCdcMode()
    {
        // Unlike verifyProperty, the name is not trimmed here before testing for emptiness.
        return !SnpsStringTools.replaceNVL(getCdcSetName()).equals("");
    }

    /**
     * If auto mode is provided, this method is used to determine if the optimize wait is needed or not.
     * @param conn the database connexion
     * @param cdcTableName the CDC table name
     * @throws SQLException if a SQL error occurs
     * @throws SnpsQueryException /
     */
    private void setAutoModeCorrectly(final SnpsConnection conn, final String cdcTableName) throws SQLException, SnpsQueryException
    {
    	// Counts the non-null full data views registered for the set. More than one view selects
    	// YES; one or none selects NO. Example: 3 views give YES.
    	SnpsQuery query = new SnpsQuery();
        query.setDbConnection(conn);
        ResultSet rs = null;
        try
        {

	        SnpsParam p_setName = new SnpsParam(getCdcSetName(), Types.VARCHAR, "CDC_SET_NAME");
	        query.setSqlTxt("select count(FULL_DATA_VIEW) from " + cdcTableName + " where CDC_SET_NAME=:CDC_SET_NAME");
	        query.addParam(new SnpsParam[]{p_setName});
	
	        rs = query.executeQuery();
	        int numberOfViews = 0;
	        if( rs.next())
	        {
	        	numberOfViews = rs.getInt(1);
	        }
	        
	        if( numberOfViews > 1)
	        {
	        	setOptimizedWait(OPTIMIZED_WAIT_YES_VALUE);
	        }
	        else
	        {
	        	setOptimizedWait(OPTIMIZED_WAIT_NO_VALUE);
	        }
        }
        finally
        {
            // The result and the query are closed even when the count fails; the connection stays
            // open for the wait that follows.
            if (rs != null) rs.close();
            if (query.getDbConnection() != null) query.close();
        }
    }
    
    /**
     * Method to wait a specified time for a specified row count on CDC tables with non optimized mode.
     * @param conn the database connexion
     * @param cdcSetName the CDC set table name
     * @param cdcSubsName the CDC subscribers table name
     * @param cdcTableName the CDC table name
     * @param rows the number of rows to wait
     * @param pollInt time between two database check
     * @param timeout the maximum wait time
     * @param timeoutWithRowsOk boolean to indicates if we fail on timeout
     * @param session the current session
     * @param subscriberName the subscriber name
     * @throws SQLException /
     * @throws SnpsQueryException /
     * @throws InterruptedException /
     * @throws SnpsFunctionBaseException /
     * @throws Exception /
     */
    private void waitCdcNonOptimizedMode(final SnpsConnection conn, final String cdcSetName, final String cdcSubsName, final String cdcTableName, int rows, int pollInt, long timeout, boolean timeoutWithRowsOk, SnpSession session, String subscriberName) throws SQLException, SnpsQueryException, InterruptedException, SnpsFunctionBaseException, Exception
    {
        // One query object is configured again on each pass; the connection is closed in finally
        // whichever way the method ends.
        SnpsQuery query = new SnpsQuery();
    	int rowCountTotal=0;
        boolean completed = false;
        boolean timeout_ended = false;
    	// The start time is taken before the first pass, so time spent on refresh calls and
    	// counting counts toward the timeout.
    	long timeLoop = System.currentTimeMillis();
    	try
    	{
    		// With timeout 0, timeout_ended never becomes true, so only reaching the row threshold
    		// ends this loop.
    		while( ! completed && !timeout_ended )
		    {
		    	rowCountTotal = 0;
		    	// SELECTING VIEWS TO PROCESS
	            RetrieveJournalData.retrieveJournalDataCdcSetName(this.getLSchema(), getCdcSetName(), getContext(), session, cdcSetName, cdcTableName, SubscriberName, null, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
	            RefreshJournalCount.refreshJournalCountCdcSetName(this.getLSchema(), getCdcSetName(), getContext(), session, cdcSetName, cdcTableName, subscriberName, null, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
		        
	            query.setDbConnection(conn);
		        SnpsParam p_setName = new SnpsParam(getCdcSetName(), Types.VARCHAR, JournalBaseApi.CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE);
		        query.setSqlTxt("select "+JournalBaseApi.FULL_DATA_VIEW_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE+" from " + cdcTableName + " where "+JournalBaseApi.CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE+"=:"+JournalBaseApi.CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE);
		        query.addParam(new SnpsParam[]{p_setName});
		        
		        ResultSet rs = query.executeQuery();
		        // Each view's rows for this subscriber are added to the total, and the loop stops
		        // as soon as the total reaches the threshold. The total is reset at the start of
		        // each pass, so counts from earlier passes do not stay in it.
		        while( rs.next() )
		        {
		          // The view name is read by column name and placed into the count SQL as it is.
		          String viewName = rs.getString(JournalBaseApi.FULL_DATA_VIEW_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE);

		          // count the rows of the view
		          SnpsQuery qBck=new SnpsQuery();
		          ResultSet rsBck=null;
		          try
		          {
		              qBck.setDbConnection(conn);
	                  SnpsParam p_sub = new SnpsParam(getSubscriberName(), Types.VARCHAR, JournalBaseApi.SUBSCRIBER_NAME_COLNAME_ON_VIEW);
		              // The same isInformix() choice between count(*) and count('X') as in the
		              // table path, filtered on the subscriber column of the view.
		              if( conn.isInformix() )
		              {
		            	  qBck.setSqlTxt("select count(*) from "+viewName+" where "+JournalBaseApi.SUBSCRIBER_NAME_COLNAME_ON_VIEW+"=:"+JournalBaseApi.SUBSCRIBER_NAME_COLNAME_ON_VIEW);
		              }
		              else
		              {
		            	  qBck.setSqlTxt("select count('X') from "+viewName+" where "+JournalBaseApi.SUBSCRIBER_NAME_COLNAME_ON_VIEW+"=:"+JournalBaseApi.SUBSCRIBER_NAME_COLNAME_ON_VIEW);
		              }
		              qBck.addParam(new SnpsParam[]{p_sub});
	  
		              rsBck = qBck.executeQuery();
		  	          if( rsBck.next())
		  	          {
		  	        	rowCountTotal+=rsBck.getInt(1);
		  	          }
		          }
		          catch( Exception e)
		          {
		          	 // The exception is rethrown unchanged; the finally block closes the per-view
		          	 // result and query either way.
		          	 throw e;
		          } 
		          finally
		          {
		              if (rsBck != null) rsBck.close();
		              if (qBck.getDbConnection() != null) qBck.close();
		          }
		          
		          // The threshold is tested after each view, so once it is met the remaining views
		          // are not counted on this pass.
		          if( rowCountTotal >= rows )
		          {
		        	  completed = true;
		        	  break;
		          }
		        }
		        
		        // Here the sleep comes before the timeout test, so a pass that ends in a timeout
		        // still sleeps once. Example: timeout 5000 and poll interval 2000 give about three
		        // passes.
		        if( ! completed )
		        {
		        	// pause in milliseconds
		        	Thread.sleep(pollInt);
		        }

		        // test pour le timeout
		        if( System.currentTimeMillis() - timeLoop >= timeout && timeout != 0)
		        {
		            timeout_ended = true;
		        }
		        
		        // Closed on every pass, including after the break above, before the loop condition
		        // ends the wait.
		        rs.close();
		    }
    	}
    	catch( Exception e)
    	{
    		throw e;
    	}
    	finally
    	{
            // The connection is always disconnected here, so the caller must not use it after this
            // method returns or throws.
            if (query.getDbConnection() != null) query.close();
            conn.disconnect();
    	}

        // This runs after the finally block, so the timeout error is raised only after the
        // connection has been closed.
        if (timeout_ended && timeoutWithRowsOk && rowCountTotal == 0)
        {
            throw new SnpsFunctionBaseException(resobject.getString("Timeout_sans_r00e9sultat"));
        }
	    
    }
    
    /**
     * Method to wait a specified time for a specified row count on CDC tables with optimized mode.
     * @param conn the database connexion
     * @param cdcSetName the CDC set table name
     * @param cdcTableName the CDC table name
     * @param cdcSubsName the CDC subscribers table name
     * @param rows the number of rows to wait
     * @param pollInt time between two database check
     * @param timeout the maximum wait time
     * @param timeoutWithRowsOk boolean to indicates if we fail on timeout
     * @param session the current session
     * @throws SQLException /
     * @throws SnpsQueryException /
     * @throws InterruptedException /
     * @throws SnpsFunctionBaseException /
     * @throws Exception /
     */
    private void waitCdcOptimizedMode(final SnpsConnection conn, final String cdcSetName, final String cdcTableName, final String cdcSubsName, int rows, int pollInt, long timeout, boolean timeoutWithRowsOk, SnpSession session) throws SQLException, SnpsQueryException, InterruptedException, SnpsFunctionBaseException, Exception
    {
        // Reads a stored row count for the set and subscriber from the subscribers work table
        // instead of counting each view.
        boolean completed = false;
        boolean timeout_ended = false;
        int rowCountTotal=0;
    	long timeLoop = System.currentTimeMillis();
    	SnpsQuery query = new SnpsQuery();
    	ResultSet rs = null;
    	try
    	{
    		while( ! completed && !timeout_ended )
		    {
	            // The same refresh calls as the non-optimized mode run before each read; both pass
	            // the SubscriberName field.
	            RetrieveJournalData.retrieveJournalDataCdcSetName(this.getLSchema(), getCdcSetName(), getContext(), session, cdcSetName, cdcTableName, SubscriberName, null, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
	            RefreshJournalCount.refreshJournalCountCdcSetName(this.getLSchema(), getCdcSetName(), getContext(), session, cdcSetName, cdcTableName, SubscriberName, null, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
		        
	            query.setDbConnection(conn);
	            SnpsParam p_setName = new SnpsParam(getCdcSetName(), Types.VARCHAR, JournalBaseApi.CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_SUBS_TABLE);
	            SnpsParam p_subsName = new SnpsParam(getSubscriberName(), Types.VARCHAR, JournalBaseApi.SUBSCRIBER_NAME_COLUMN_NAME_ON_SNP_CDC_SUBS_TABLE);
		        query.setSqlTxt("select "+JournalBaseApi.CDC_ROW_COUNT_COLUMN_NAME_ON_SNP_CDC_SUBS_TABLE+" from " + cdcSubsName + " where "+JournalBaseApi.CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_SUBS_TABLE+"=:"+JournalBaseApi.CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_SUBS_TABLE+" and "+JournalBaseApi.SUBSCRIBER_NAME_COLUMN_NAME_ON_SNP_CDC_SUBS_TABLE+"=:"+JournalBaseApi.SUBSCRIBER_NAME_COLUMN_NAME_ON_SNP_CDC_SUBS_TABLE);
		        query.addParam(new SnpsParam[]{p_setName, p_subsName});
		        		        
		        rs = query.executeQuery();
		          
		        // rowCountTotal is not reset between passes, so when no row is returned the value
		        // from the previous pass remains; on the first pass it stays 0.
		        if( rs.next())
		        {
		        	rowCountTotal=rs.getInt(1);
		        }
		          
		        // break exits before the sleep and the timeout test, so a met threshold returns
		        // without further delay.
		        if( rowCountTotal >= rows )
		        {
		        	completed = true;
		        	break;
		        }
		        
		        if( ! completed )
		        {
		        	// pause in milliseconds
		        	Thread.sleep(pollInt);
		        }

		        // test pour le timeout
		        if( System.currentTimeMillis() - timeLoop >= timeout && timeout != 0)
		        {
		            timeout_ended = true;
		        }
		    }
    		
    	}
    	catch( Exception e)
    	{
    		throw e;
    	}
    	finally
    	{
            // Only the result from the last pass is still referenced here; the query and the
            // connection are closed on every exit path.
            if (rs != null) rs.close();
            if (query.getDbConnection() != null) query.close();
            conn.disconnect();
    	}
    	
        // As in the other modes, a timeout fails only with the flag set and a count of 0;
        // otherwise the method returns normally.
        if (timeout_ended && timeoutWithRowsOk && rowCountTotal == 0)
        {
            throw new SnpsFunctionBaseException(resobject.getString("Timeout_sans_r00e9sultat"));
        }
	    
    }
   
    /*********************************************************************************************************************************************************************************************
     * Overwritten methods
     ********************************************************************************************************************************************************************************************/

    /**
     * Method getAdditionalParameters.
     * 
     * @return String
     */
    @Override
    protected String getAdditionalParameters()
    {
        // Rebuilds the table list as one quoted argument with a space before and after, e.g.
        // entries A and B give "-TABLE_NAME=A,B". An empty or null list adds nothing.
        if (this.TableNameParam != null && !this.TableNameParam.isEmpty())
        {
            String tableNames = "";
                for (int i = 0; i < TableNameParam.size(); i++) // for each table
                                                                // name
                {
                    String currentTableName = (String) TableNameParam.get(i);
                    // if it's not the first table, we add the
                    // seperator to the list
                    if (i > 0)
                    {
                        tableNames += TABLE_NAMES_LIST_SEPARATOR;
                    }
                    // then we add the new table
                    tableNames += currentTableName;
                }
            return (" \"-TABLE_NAME=" + tableNames + "\" ");
        }
        else
        {
            return ("");
        }
    }
}
