/*
 * Polls a table, reached through a logical schema and a context, until it can be queried or holds
 * enough rows, and can give up after a timeout. Parameters arrive as strings through
 * actionSetProperty or the command line in main. verifyProperty fills the numeric defaults and
 * rejects a blank logical schema or table name. actionExecute then resolves the connection,
 * rewrites its settings with the session's variables, maps the table name and runs the poll loop.
 * When a current session is set, it supplies the fallback context, the variables and a connection
 * ID.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpVarSess;
import com.torrorix.dwg.function.FunctionNeedsSession;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Runs as a session-aware repository function, but the session is optional: without one there are
 * no variables, no connection ID and no context fallback.
 */
public class WaitForTable
    extends SnpsFunctionBaseRepositoryConnected
    implements FunctionNeedsSession
{
    // Internal
    private static ResourceBundle              resfunction            = ResourceBundle.getBundle("com/torrorix/res/function");

    // parameter name
    private static String                      PARAM_TIMEOUT          = "-TIMEOUT";
    /**
     * Parameter names are compared with caller input after upper-casing it, so each constant must
     * stay upper case and keep its leading dash.
     */
    private static String                      PARAM_POLLINT          = "-POLLINT";
    private static String                      PARAM_CONTEXT          = "-CONTEXT";
    private static String                      PARAM_LSCHEMA          = "-LSCHEMA";
    private static String                      PARAM_TABLE_NAME       = "-TABLE_NAME";
    private static String                      PARAM_GLOBAL_ROWCOUNT  = "-GLOBAL_ROWCOUNT";
    private static String                      PARAM_TIMEOUT_WITH_ROWS_OK  = "-TIMEOUT_WITH_ROWS_OK";

    // values passable via a dialog label
    private static String                      PARAM_TIMEOUT_LABEL    = resfunction.getString("WAITFORTABLE_TIMEOUT_LABEL");
    /**
     * Labels and help texts are read from the resource bundle when the class initializes, so a
     * missing key fails class loading rather than a single call.
     */
    private static String                      PARAM_POLLINT_LABEL    = resfunction.getString("WAITFORTABLE_POLLINT_LABEL");
    private static String                      PARAM_CONTEXT_LABEL    = resfunction.getString("WAITFORTABLE_CONTEXT_LABEL");
    private static String                      PARAM_LSCHEMA_LABEL    = resfunction.getString("WAITFORTABLE_LSCHEMA_LABEL");
    private static String                      PARAM_TABLE_NAME_LABEL = resfunction.getString("WAITFORTABLE_TABLE_NAME_LABEL");
    private static String                      PARAM_GLOBAL_ROWCOUNT_LABEL = resfunction.getString("WAITFORTABLE_GLOBAL_ROWCOUNT_LABEL");
    private static String                      PARAM_TIMEOUT_WITH_ROWS_OK_LABEL = resfunction.getString("WAITFORTABLE_TIMEOUT_WITH_ROWS_OK_LABEL");

    // values passable via a dialog help
    private static String                      PARAM_TIMEOUT_HELP     = resfunction.getString("WAITFORTABLE_TIMEOUT_HELP");
    private static String                      PARAM_POLLINT_HELP     = resfunction.getString("WAITFORTABLE_POLLINT_HELP");
    private static String                      PARAM_CONTEXT_HELP     = resfunction.getString("WAITFORTABLE_CONTEXT_HELP");
    private static String                      PARAM_LSCHEMA_HELP     = resfunction.getString("WAITFORTABLE_LSCHEMA_HELP");
    private static String                      PARAM_TABLE_NAME_HELP  = resfunction.getString("WAITFORTABLE_TABLE_NAME_HELP");
    private static String                      PARAM_GLOBAL_ROWCOUNT_HELP  = resfunction.getString("WAITFORTABLE_GLOBAL_ROWCOUNT_HELP");
    private static String                      PARAM_TIMEOUT_WITH_ROWS_OK_HELP  = resfunction.getString("WAITFORTABLE_TIMEOUT_WITH_ROWS_OK_HELP");

    // parameter values
    private String                             TimeOut;
    /**
     * Parameter values are kept as the raw strings given and parsed only in actionExecute, so a
     * non-numeric TimeOut, PollInt or GlobalRowCount surfaces there as a NumberFormatException.
     */
    private String                             PollInt;
    private String                             Context;
    private String                             LSchema;
    /**
     * actionExecute overwrites this with the locally mapped object name, so after a run it no
     * longer holds the caller's value.
     */
    private String                             TableNameParam;
    private String                             GlobalRowCount;
    private String                             TimeOutWithRowsOk;

    /**
     * Source of the error messages for missing parameters and for a timeout without rows.
     */
    private static ResourceBundle              resobject              = ResourceBundle.getBundle("com/torrorix/res/object");

    // others
    private int                                ArrayFetch             = 1;
    /**
     * Null when the function runs from main, which uses the no-argument constructor.
     */
    private SnpSession                         CurrentSession;

    public WaitForTable()
    {
        super();
    }

    /**
     * Constructeur WaitForTable.
     */
    public WaitForTable(SnpSession snpsSession)
    {
        super();
        // Storing the session here lets actionExecute take the context, the variables and the
        // connection ID from it.
        setCurrentSession(snpsSession);
    }

    /**
     * Builds a JDBC connection from the logical schema and context, then re-runs one query every
     * PollInt milliseconds until the row condition holds or TimeOut expires. It returns normally
     * on success, and also on timeout unless TimeOutWithRowsOk is set and the last pass counted no
     * rows. The logical schema cache is reset first, ahead of the getLocalObjectName lookup.
     */
    public void actionExecute() throws SnpsFunctionBaseException, Exception
    {
        // Reset le cache du lschema
        SnpLschema.resetCache();
        // time out
        int timeOut = 0;
        // TimeOut is in milliseconds, since it is compared with differences of
        // System.currentTimeMillis. Empty means 0, which disables the timeout. Values are parsed
        // as floats and truncated: "2500.9" gives 2500.
        if (SnpsStringTools.replaceNVL(TimeOut).equals(""))
        {
            timeOut = 0;
        }
        else
        {
            timeOut = Float.valueOf(TimeOut).intValue();
        }
        // polling interval
        int pollInt = 2000;
        // Polling interval in milliseconds, default 2000, later passed to Thread.sleep; a negative
        // value makes sleep throw IllegalArgumentException.
        if (SnpsStringTools.replaceNVL(PollInt).equals(""))
        {
            pollInt = 2000;
        }
        else
        {
            pollInt = Float.valueOf(PollInt).intValue();
        }
        // global row count
        int globalRowCount = 0;
        // Chooses the query form: 0 waits only until the table can be queried, 1 waits for at
        // least one fetched row, and any value above 1 compares a COUNT result.
        if (SnpsStringTools.replaceNVL(GlobalRowCount).equals(""))
        {
            globalRowCount = 0;
        }
        else
        {
            globalRowCount = Float.valueOf(GlobalRowCount).intValue();
        }
        // time out and rows ok
        boolean timeOutWithRowsOk = SnpsFunctionBase.booleanValueOf(TimeOutWithRowsOk);
        // context
        if (SnpsStringTools.replaceNVL(Context).trim().equals(""))
        {
            // A blank context falls back to the running session's context, so this path needs a
            // current session.
            Context = getCurrentSession().getContextCode();
        }
        // Start Time
        long startTime = 0;
        // table properties
        // On récupère l'url physique de la base de donnée de la table à surveiller
        SnpConnect snpConnect = (SnpConnect) SnpConnect.getSnpConnectByLSchemaNameAndContext(getLSchema().trim(),
                                                                                Context,
                                                                                getRepositoryConnection(),
                                                                                getSecurityConnection(),
                                                                                getSecurityToken());
        // transformation des vars
        Collection col = new Vector();
        // Pairs are keyed "#" plus the variable name and serve both the connection settings and
        // the table-name mapping below.
        SnpsSortedVector variables = new SnpsSortedVector(new SnpsStringPairComparator());
        // Without a session the list stays empty, and the settings are resolved with no variables.
        if (getCurrentSession() != null)
            col.addAll(getCurrentSession().getVarLst());
        Iterator i = col.iterator();
        while (i.hasNext())
        {
            // The cast requires every element of getVarLst to be an SnpVarSess.
            SnpVarSess variable = (SnpVarSess) i.next();
            // If a value cannot be read as a string, the variable is still added with an empty
            // value, so later resolution sees the name.
            try
            {
                variables.add(new SnpsStringPair("#" + variable.getVarName(),
                        variable.getValueAsString()));
            }
            catch (Exception e)
            {
                variables.add(new SnpsStringPair("#" + variable.getVarName(),
                        ""));
            }
        }
        // Each setting is resolved through its variable-aware getter and written back, so the
        // plain getters used to configure dbConnection return resolved values; this must happen
        // before those calls.
        snpConnect.setJavaUrl(snpConnect.getJavaUrl(variables));
        snpConnect.setJavaDriver(snpConnect.getJavaDriver(variables));
        snpConnect.setJndiUrl(snpConnect.getJndiUrl(variables));
        snpConnect.setUserName(snpConnect.getUserName(variables));
        snpConnect.setPass(snpConnect.getPass(variables));
        // Instanciation de la SnpsConnection
        SnpsConnection dbConnection = new SnpsConnection();
        // Auto-commit is forced on when the new connection reports it off.
        if (!dbConnection.getAutoCommit())
        {
            dbConnection.setAutoCommit(true);
        }
        dbConnection.setDriverName(snpConnect.getJavaDriver());
        dbConnection.setDbUrl(snpConnect.getJavaUrl());
        dbConnection.setUser(snpConnect.getUserName());
        // The stored password goes through DwgObject.snpsDecypher before it is handed to the
        // connection.
        dbConnection.setPassword(DwgObject.snpsDecypher(snpConnect.getPass()));
        if (CurrentSession != null)
        {
            // Tags the connection with the session number; no ID is set without a session.
            dbConnection.setConnectID("WaitForTable_" + CurrentSession.getSessNo().toString());
        }
        // nb d'execution de la requete
        int requeteIndex = 0;
        // requete
        SnpsQuery requete = new SnpsQuery();
        // start time
        long tempsGlobal = System.currentTimeMillis();
        // time out a dépasser ?
        boolean isTimeOut = false;
        // On change le nom de table pour tenir compte des autres agents
        setTableNameParam(SnpLschema.getLocalObjectName(getLSchema(),
                getTableNameParam(),
                Context,
                getSecurityConnection(),
                getSecurityToken(),
                variables));

        // NB de ligne
        int nbLine;
        // Execution de la requete tant que timeout non dépassé (si timeout==0, une infinité de fois...)
        while (timeOut==0||!isTimeOut)
        {
            // incrément de la valeur de la requête
            ++requeteIndex;
            // RazNbLine car il s'agit d'un total et non d'un total par execution de requete...
            nbLine = 0;
            // The SQL text, fetch size and connection are set only on the first pass; later passes
            // re-execute the same SnpsQuery object.
            if (requeteIndex==1)
            {
                // Réinitialisation de la requete
                // pas besoin de fermer la requete on n'a pas encore d'execution de realisee
                requete.setDbConnection(dbConnection);
                // Tokelize de la requête
                String sqlReq;
                // Example: GlobalRowCount "5" gives a COUNT query; "0" or "1" gives a plain select
                // of the constant 'X'.
                if (globalRowCount>1)
                {
                    // Informix gets COUNT(*) and all other databases COUNT('X').
                    if (requete.getDbConnection().isInformix())
                    {
                        sqlReq = "SELECT COUNT(*) FROM " + getTableNameParam();
                    }
                    else
                    {
                        sqlReq = "SELECT COUNT('X') FROM " + getTableNameParam();
                    }
                }
                else
                {
                    sqlReq = "SELECT 'X' FROM " + getTableNameParam();
                    // With ArrayFetch at its default of 1, each execution brings back at most the
                    // rows the check needs.
                    requete.setFetchSize(getArrayFetch());
                }
                requete.setSqlTxt(sqlReq);
            }
            // ResultSet
            ResultSet resultSet = null;
            try
            {
                // A missing table or any other query failure raises SQLException, caught below, so
                // the loop keeps polling with nbLine still 0.
                resultSet = requete.executeQuery();
                if (globalRowCount>1)
                {
                    // A COUNT query returns one row, so the result of next() is not checked.
                    resultSet.next();
                    nbLine = resultSet.getInt(1);
                    // Example with GlobalRowCount 5: a count of 7 ends the wait, and a count of 3
                    // goes on to the timeout check.
                    if (nbLine>=globalRowCount)
                    {
                        if (resultSet!=null)
                        {
                            resultSet.close();
                        }
                        // on a trouve 'RowCount' de fois 'X'
                        break;
                    }
                }
                else
                {
                    // next() is evaluated before the count test. With GlobalRowCount 0, nothing is
                    // counted, nbLine stays 0 and equals 0, so any successful query ends the wait.
                    // With 1, one row gives 1 == 1 and ends it; an empty table leaves 0 and
                    // polling continues.
                    while (resultSet.next()&&nbLine<globalRowCount)
                    {
                        nbLine++;
                    }
                    if (nbLine==globalRowCount)
                    {
                        if (resultSet!=null)
                        {
                            resultSet.close();
                        }
                        // on a trouve 'RowCount' de fois 'X'
                        break;
                    }
                }
                // Closes the result set on the path where the condition was not met.
                if (resultSet!=null)
                {
                    resultSet.close();
                }
            }
            catch (SQLException e)
            {
                // A failed execution may still leave an open result set, which is closed here
                // before polling continues.
                if (resultSet!=null)
                {
                    resultSet.close();
                }
            }
            // calcul du temps global
            if ((System.currentTimeMillis()-tempsGlobal)>=timeOut&&timeOut!=0)
            {
                // The check runs after the query, so the wait can exceed TimeOut by one query's
                // duration. No sleep follows a timed-out pass: the loop ends after it. Example:
                // TimeOut 10000 and PollInt 2000 give about five or six passes.
                isTimeOut = true;
                // on vérifie si l'on a au moins une ligne si timeout atteint
                if (timeOutWithRowsOk && nbLine==0)
                {
                    // The cleanup after the loop is skipped by the throw, so the query and
                    // connection are closed here first.
                    requete.close();
                    dbConnection.disconnect();
                    throw new SnpsFunctionBaseException(resobject.getString("Timeout_sans_r00e9sultat"));
                }
            }
            else
            {
                // An interrupt during sleep ends actionExecute with InterruptedException.
                Thread.sleep(pollInt);
            }
        }
        // cloture de la requete
        requete.close();
        // deconnexion
        dbConnection.disconnect();
    }

    /**
     * Matches names case-insensitively, but without the trim that actionSetProperty applies;
     * unknown names return null. After a run, the context and table name can differ from what was
     * set, because actionExecute replaces them.
     */
    public Object actionGetProperty(String paramName) throws Exception
    {
        Object propertyObject = null;
        if (paramName.toUpperCase().equals(PARAM_CONTEXT))
            propertyObject = getContext();
        else if (paramName.toUpperCase().equals(PARAM_GLOBAL_ROWCOUNT))
            propertyObject = GlobalRowCount;
        else if (paramName.toUpperCase().equals(PARAM_LSCHEMA))
            propertyObject = LSchema;
        else if (paramName.toUpperCase().equals(PARAM_POLLINT))
            propertyObject = PollInt;
        else if (paramName.toUpperCase().equals(PARAM_TABLE_NAME))
            propertyObject = getTableNameParam();
        else if (paramName.toUpperCase().equals(PARAM_TIMEOUT))
            propertyObject = TimeOut;
        else if (paramName.toUpperCase().equals(PARAM_TIMEOUT_WITH_ROWS_OK))
            propertyObject = TimeOutWithRowsOk;
        return propertyObject;
    }
    /**
     * The function yields no result value beyond success or an exception.
     */
    public void actionGetResult() throws Exception
    {
    // Nothing to do
    }
    /**
     * Upper-cases and trims the name, then stores the value unparsed; unknown names return false
     * and change nothing.
     */
    public boolean actionSetProperty(String paramName,
                                     String paramValue) throws SnpsFunctionBaseException
    {
        boolean setDone = false;
        if (paramName.toUpperCase().trim().equals(PARAM_CONTEXT))
        {
            setContext(paramValue);
            setDone = true;
        }
        else if (paramName.toUpperCase().trim().equals(PARAM_GLOBAL_ROWCOUNT))
        {
            GlobalRowCount = paramValue;
            setDone = true;
        }
        else if (paramName.toUpperCase().trim().equals(PARAM_LSCHEMA))
        {
            setLSchema(paramValue);
            setDone = true;
        }
        else if (paramName.toUpperCase().trim().equals(PARAM_POLLINT))
        {
            PollInt = paramValue;
            setDone = true;
        }
        else if (paramName.toUpperCase().trim().equals(PARAM_TABLE_NAME))
        {
            setTableNameParam(paramValue);
            setDone = true;
        }
        else if (paramName.toUpperCase().trim().equals(PARAM_TIMEOUT))
        {
            TimeOut = paramValue;
            setDone = true;
        }
        else if (paramName.toUpperCase().trim().equals(PARAM_TIMEOUT_WITH_ROWS_OK))
        {
            TimeOutWithRowsOk = paramValue;
            setDone = true;
        }
        return setDone;
    }

    // getter //////////////////////////////////////
    public int getArrayFetch()
    {
        return ArrayFetch;
    }
    public String getContext()
    {
        return Context;
    }
    public SnpSession getCurrentSession()
    {
        return CurrentSession;
    }
    /**
     * Describes the same seven parameters for a dialog. The fifth argument is true only for the
     * logical schema and table name, the two that verifyProperty rejects when blank.
     */
    public List getFunctionParams()
    {
        List lFP = new ArrayList();
        lFP.add(new SnpsFunctionParam(PARAM_CONTEXT,
                PARAM_CONTEXT_LABEL,
                PARAM_CONTEXT_HELP,
                2,
                false,
                ComboHelper.getContextMap()));
        lFP.add(new SnpsFunctionParam(PARAM_GLOBAL_ROWCOUNT,
                PARAM_GLOBAL_ROWCOUNT_LABEL,
                PARAM_GLOBAL_ROWCOUNT_HELP,
                0,
                false));
        lFP.add(new SnpsFunctionParam(PARAM_LSCHEMA,
                PARAM_LSCHEMA_LABEL,
                PARAM_LSCHEMA_HELP,
                2,
                true,
                ComboHelper.getLSchemaMap()));
        lFP.add(new SnpsFunctionParam(PARAM_POLLINT,
                PARAM_POLLINT_LABEL,
                PARAM_POLLINT_HELP,
                0,
                false));
        lFP.add(new SnpsFunctionParam(PARAM_TABLE_NAME,
                PARAM_TABLE_NAME_LABEL,
                PARAM_TABLE_NAME_HELP,
                0,
                true));
        lFP.add(new SnpsFunctionParam(PARAM_TIMEOUT,
                PARAM_TIMEOUT_LABEL,
                PARAM_TIMEOUT_HELP,
                0,
                false));
        lFP.add(new SnpsFunctionParam(PARAM_TIMEOUT_WITH_ROWS_OK,
                PARAM_TIMEOUT_WITH_ROWS_OK_LABEL,
                PARAM_TIMEOUT_WITH_ROWS_OK_HELP,
                3,
                false));
        return lFP;
    }
    public String getLSchema()
    {
        return LSchema;
    }
    public String getTableNameParam()
    {
        return TableNameParam;
    }
    /**
     * Runs outside any session from name=value arguments split on '='. The exit code is 0 on
     * success and 1 on any exception, and the finally block exits in both cases. A context must be
     * supplied, since the blank-context fallback reads the session.
     */
    public static void main(String[] args)
    {
        // default returned code
        int retCode = 0;
        try
        {
            WaitForTable waitForTable = new WaitForTable();
            // param translation
            waitForTable.setParameters(SnpsObject.treatCommandLine(args, '='));
            waitForTable.execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            retCode = 1;
        }
        finally
        {
            System.exit(retCode);
        }
    }
    // setter //////////////////////////////////////
    public void setArrayFetch(int value)
    {
        ArrayFetch = value;
    }
    public void setContext(String str)
    {
        Context = str;
    }
    public void setCurrentSession(SnpSession snpsSession)
    {
        CurrentSession = snpsSession;
    }
    public void setLSchema(String str)
    {
        LSchema = str;
    }
    public void setTableNameParam(String str)
    {
        TableNameParam = str;
    }
    /**
     * Fills empty values with the defaults TimeOut "0", PollInt "2000", GlobalRowCount "0" and
     * TimeOutWithRowsOk "YES". It then throws SnpsMissingParametersException when the logical
     * schema or table name is blank after trimming.
     */
    public void verifyProperty() throws SnpsMissingParametersException
    {
        if (SnpsStringTools.replaceNVL(TimeOut).equals(""))
        {
            TimeOut = "0";
        }
        if (SnpsStringTools.replaceNVL(PollInt).equals(""))
        {
            PollInt = "2000";
        }
        if (SnpsStringTools.replaceNVL(GlobalRowCount).equals(""))
        {
            GlobalRowCount = "0";
        }
        if (SnpsStringTools.replaceNVL(TimeOutWithRowsOk).equals(""))
        {
            TimeOutWithRowsOk = "YES";
        }
        if (SnpsStringTools.replaceNVL(getLSchema()).trim().equals(""))
        {
            throw new SnpsMissingParametersException(resobject.getString("Le_param00e8tre_-LSchema_est_"));
        }
        if (SnpsStringTools.replaceNVL(getTableNameParam()).trim().equals(""))
        {
            throw new SnpsMissingParametersException(resobject.getString("Le_param00e8tre_-Table_Name_e"));
        }
    }

}
