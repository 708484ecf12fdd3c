/*
 * Waits until enough rows appear in one or more tables or views reached through a logical schema
 * and context, or until a timeout ends the wait. Parameters arrive as name/value pairs through
 * actionSetProperty, or from the command line through main. verifyProperty fills in defaults and
 * checks the required ones. actionExecute then resolves the physical connection with session
 * variables substituted, expands name patterns through JDBC metadata, and builds one COUNT query
 * per table, re-running them every PollInt milliseconds. The increment mode decides whether raw
 * counts or growth since a baseline are compared. The INITIAL and PERSISTANT modes also store the
 * final total in INCREMENT_VALUES_TABLE on the security connection, and the next persistent wait
 * reads it back. All working state sits in instance fields, so one instance serves one wait.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpVarSess;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.dwg.function.SnpsMapForComboBoxHelper;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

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
 * Cette classe permet d'activer une attente de données.
 */
@SuppressWarnings("unchecked")
public class WaitForData extends SnpsFunctionBaseRepositoryConnected {
    /**
     * Loaded once at class initialisation; a missing bundle or key below fails class loading, so
     * every label and help key must exist in the function bundle.
     */
    private static ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");
    /**
     * Source of the error messages thrown by actionExecute, actionSetProperty, verifyProperty and
     * preparePersistanceMode.
     */
    private static ResourceBundle resobject = ResourceBundle.getBundle("com/torrorix/res/object");
    /**
     * Parameter names are upper-case with a leading dash because both property methods upper-case
     * the incoming name before comparing, so a lower-case constant here could never match.
     */
    private static String PARAM_TIMEOUT = "-TIMEOUT";
    private static String PARAM_POLLINT = "-POLLINT";
    private static String PARAM_CONTEXT = "-CONTEXT";
    private static String PARAM_LSCHEMA = "-LSCHEMA";
    /**
     * These two are public so callers can address the list-valued parameters; both accept a
     * comma-separated list that actionSetProperty splits into vectors.
     */
    public static String PARAM_TABLE_NAME = "-TABLE_NAME";
    public static String PARAM_OBJECT_TYPE = "-OBJECT_TYPE";
    private static String PARAM_GLOBAL_ROWCOUNT = "-GLOBAL_ROWCOUNT";
    private static String PARAM_UNIT_ROWCOUNT = "-UNIT_ROWCOUNT";
    private static String PARAM_SQLFILTER = "-SQLFILTER";
    private static String PARAM_RESUME_KEY_VARIABLE = "-RESUME_KEY_VARIABLE";
    private static String PARAM_RESUME_KEY_COL = "-RESUME_KEY_COL";
    private static String PARAM_RESUME_KEY_OPERATOR = "-RESUME_KEY_OPERATOR";
    private static String PARAM_TIMEOUT_WITH_ROWS_OK = "-TIMEOUT_WITH_ROWS_OK";
    private static String PARAM_INCREMENT_DETECTION = "-INCREMENT_DETECTION";
    private static String PARAM_INCREMENT_MODE = "-INCREMENT_MODE";
    private static String PARAM_INCREMENT_SEQUENCE_NAME = "-INCREMENT_SEQUENCE_NAME";
    /**
     * Labels and help texts only feed getFunctionParams; they have no effect on execution.
     */
    private static String PARAM_TIMEOUT_LABEL = resfunction.getString("WAITFORDATA_TIMEOUT_LABEL");
    private static String PARAM_POLLINT_LABEL = resfunction.getString("WAITFORDATA_POLLINT_LABEL");
    private static String PARAM_CONTEXT_LABEL = resfunction.getString("WAITFORDATA_CONTEXT_LABEL");
    private static String PARAM_LSCHEMA_LABEL = resfunction.getString("WAITFORDATA_LSCHEMA_LABEL");
    private static String PARAM_TABLE_NAME_LABEL = resfunction.getString("WAITFORDATA_TABLE_NAME_LABEL");
    private static String PARAM_OBJECT_TYPE_LABEL = resfunction.getString("SnpsWaitForData.WAIT_FOR_DATA_OBJECT_TYPE_LABEL");
    private static String PARAM_GLOBAL_ROWCOUNT_LABEL = resfunction.getString("WAITFORDATA_GLOBAL_ROWCOUNT_LABEL");
    private static String PARAM_UNIT_ROWCOUNT_LABEL = resfunction.getString("WAITFORDATA_UNIT_ROWCOUNT_LABEL");
    private static String PARAM_SQLFILTER_LABEL = resfunction.getString("WAITFORDATA_SQLFILTER_LABEL");
    private static String PARAM_RESUME_KEY_VARIABLE_LABEL = resfunction.getString("WAITFORDATA_RESUME_KEY_VARIABLE_LABEL");
    private static String PARAM_RESUME_KEY_COL_LABEL = resfunction.getString("WAITFORDATA_RESUME_KEY_COL_LABEL");
    private static String PARAM_RESUME_KEY_OPERATOR_LABEL = resfunction.getString("WAITFORDATA_RESUME_KEY_OPERATOR_LABEL");
    private static String PARAM_TIMEOUT_WITH_ROWS_OK_LABEL = resfunction.getString("WAITFORDATA_TIMEOUT_WITH_ROWS_OK_LABEL");
    private static String PARAM_INCREMENT_DETECTION_LABEL = resfunction.getString("WAITFORDATA_INCREMENT_DETECTION_LABLE");
    private static String PARAM_INCREMENT_MODE_LABEL = resfunction.getString("WAITFORDATA_INCREMENT_MODE_LABEL");
    private static String PARAM_INCREMENT_SEQUENCE_NAME_LABEL = resfunction.getString("WAITFORDATA_INCREMENT_SEQUENCE_LABEL");
    private static String PARAM_TIMEOUT_HELP = resfunction.getString("WAITFORDATA_TIMEOUT_HELP");
    private static String PARAM_POLLINT_HELP = resfunction.getString("WAITFORDATA_POLLINT_HELP");
    private static String PARAM_CONTEXT_HELP = resfunction.getString("WAITFORDATA_CONTEXT_HELP");
    private static String PARAM_LSCHEMA_HELP = resfunction.getString("WAITFORDATA_LSCHEMA_HELP");
    private static String PARAM_TABLE_NAME_HELP = resfunction.getString("WAITFORDATA_TABLE_NAME_HELP");
    private static String PARAM_OBJECT_TYPE_HELP = resfunction.getString("SnpsWaitForData.WAIT_FOR_DATA_OBJECT_TYPE_HELP");
    private static String PARAM_GLOBAL_ROWCOUNT_HELP = resfunction.getString("WAITFORDATA_GLOBAL_ROWCOUNT_HELP");
    private static String PARAM_UNIT_ROWCOUNT_HELP = resfunction.getString("WAITFORDATA_UNIT_ROWCOUNT_HELP");
    private static String PARAM_SQLFILTER_HELP = resfunction.getString("WAITFORDATA_SQLFILTER_HELP");
    private static String PARAM_RESUME_KEY_VARIABLE_HELP = resfunction.getString("WAITFORDATA_RESUME_KEY_VARIABLE_HELP");
    private static String PARAM_RESUME_KEY_COL_HELP = resfunction.getString("WAITFORDATA_RESUME_KEY_COL_HELP");
    private static String PARAM_RESUME_KEY_OPERATOR_HELP = resfunction.getString("WAITFORDATA_RESUME_KEY_OPERATOR_HELP");
    private static String PARAM_TIMEOUT_WITH_ROWS_OK_HELP = resfunction.getString("WAITFORDATA_TIMEOUT_WITH_ROWS_OK_HELP");
    private static String PARAM_INCREMENT_DETECTION_HELP = resfunction.getString("WAITFORDATA_INCREMENT_DETECTION_HELP");
    private static String PARAM_INCREMENT_MODE_HELP = resfunction.getString("WAITFORDATA_INCREMENT_MODE_HELP");
    private static String PARAM_INCREMENT_SEQUENCE_NAME_HELP = resfunction.getString("WAITFORDATA_INCREMENT_SEQUENCE_HELP");
    /**
     * Raw string values as set through actionSetProperty; numeric ones are parsed with
     * Float.valueOf and truncated in actionExecute, so "1500.9" becomes 1500.
     */
    private String TimeOut;
    private String PollInt;
    private String Context;
    private String LSchema;
    /**
     * Grows by one entry per comma-separated token each time -TABLE_NAME is set; repeated calls
     * append rather than replace.
     */
    private Vector TableNameParam = new Vector();
    /**
     * Holds object type codes, which must be T or V as checked by verifyProperty; it stays empty
     * when the parameter is never given, and actionExecute then uses T alone.
     */
    private Vector ObjectTypeParam = new Vector();
    private String GlobalRowCount;
    private String UnitRowCount;
    private String SQLFilter;
    private String ResumeKeyVariable;
    private String ResumeKeyCol;
    private String ResumeKeyOperator;
    private String TimeOutWithRowsOk;
    private String IncrementDetection;
    private String IncrementMode;
    private String IncrementSequenceName;
    /**
     * Becomes false only when -GLOBAL_ROWCOUNT is set through actionSetProperty; while true and a
     * unit count is given, the global threshold is ignored in the exit tests.
     */
    private boolean GlobalRowCountIsDefaultValue = true;
    /**
     * Supplies the default context, the variables used for name substitution, the resume key
     * variable and the connect ID; it is null after the no-argument constructor.
     */
    private SnpSession CurrentSession;

    /**
     * The same separator is used to split incoming lists, to join them in actionExecute and to
     * rebuild them in getAdditionalParameters, so the three must agree.
     */
    private static final String TABLE_NAMES_LIST_SEPARATOR = ",";
    private static final String OBJECT_TYPES_LIST_SEPARATOR = ",";
    /**
     * Short and long spellings are accepted on input; actionSetProperty stores INITIAL, MEMORY or
     * PERSISTANT, while preparePersistanceMode can store the short code I.
     */
    private static final String INCREMENT_MODE_MEMORY = "M";
    private static final String INCREMENT_MODE_MEMORY_LONG = "MEMORY";
    private static final String INCREMENT_MODE_PERSISTENT = "P";
    private static final String INCREMENT_MODE_PERSISTENT_LONG = "PERSISTENT";
    private static final String INCREMENT_MODE_PERSISTANT_LONG = "PERSISTANT";
    private static final String INCREMENT_MODE_INSERT = "I";
    private static final String INCREMENT_MODE_INSERT_LONG = "INSERT";
    private static final String INCREMENT_MODE_INITIAL_LONG = "INITIAL";
    /**
     * Storage table for persisted increments, keyed by context, logical schema and sequence name,
     * with the stored total in VALUE.
     */
    private static final String INCREMENT_TABLE_NAME = "INCREMENT_VALUES_TABLE";
    private static final String INCREMENT_SEQUENCE_NAME_COL_NAME = "INCREMENT_SEQUENCE_NAME";
    private static final String CONTEXT_COL_NAME = "CONTEXT";
    private static final String VALUE_COL_NAME = "VALUE";
    private static final String LSCHEMA_COL_NAME = "LSCHEMA";

    /**
     * Object type codes accepted from the caller; transformObjectTypeInTableType turns them into
     * the type names that DatabaseMetaData.getTables expects.
     */
    private static String OBJECT_TYPE_TABLE = "T";
    private static String OBJECT_TYPE_VIEW = "V";
    /**
     * Whitelist used by verifyProperty; Vector.contains compares with equals, so lower-case "t" is
     * rejected.
     */
    private static Vector ALLOWED_OBJECT_TYPES = new Vector();

    static {
        ALLOWED_OBJECT_TYPES.add(OBJECT_TYPE_TABLE);
        ALLOWED_OBJECT_TYPES.add(OBJECT_TYPE_VIEW);
    } // end static

    /**
     * Read only by actionSetProperty to stop a resume key variable that is already set from being
     * replaced while an execution runs; it is set from outside through setCurrentlyExecuting.
     */
    private boolean CurrentlyExecuting = false;
    /**
     * Collects the SQL error message of every table dropped during polling, each prefixed with a
     * newline, and becomes the exception text once no table is left; it is never cleared.
     */
    private String ErrorMessage = "";

    /**
     * Leaves CurrentSession null, so the context must be given explicitly and no session variables
     * are available for substitution.
     */
    public WaitForData() {
        super();
    }

    /**
     * Binds the wait to a session, whose variables, context code and session number are used later
     * by actionExecute.
     */
    public WaitForData(SnpSession pSession) {
        super();
        setCurrentSession(pSession);
    }

    /**
    * Methode d'execution de l'attente de données
    */
    public void actionExecute()
        throws SnpsFunctionBaseException, Exception {
        // Steps run in a fixed order: normalise parameters, resolve the connection, build the
        // table list, resolve the resume key, read any persisted increment, poll, and finally
        // persist. Each step relies on values computed by the steps before it.
        SnpPschema loPschema;
        String lsTableParamForIncrementTable = null;
        // The cache is cleared before any logical schema lookup so that the resolutions below
        // start without entries cached by an earlier run in the same process.
        SnpLschema.resetCache();
        // ------------------------------------------
        // GESTION de l'ensemble des paramètres
        // -----------------------------------------
        if (TableNameParam.size() > 0) {
            // Liste des tables séparées par des virgules (sert aussi de nom de séquence par défaut)
            lsTableParamForIncrementTable = "";
            // Joins the tokens back into one string, for example [ORD, CUST] gives "ORD,CUST"; the
            // string is re-split below and also serves as the default increment sequence name.
            for (int li = 0; li < TableNameParam.size(); li++) {
                if (li > 0)
                    lsTableParamForIncrementTable += TABLE_NAMES_LIST_SEPARATOR;
                lsTableParamForIncrementTable +=
                    ((String)TableNameParam.get(li));
            }
        }


        String[] lsTabObjType = null;

        // Transformation des types d'objets en tableau
        if (ObjectTypeParam.size() > 0) {
            // The array is handed to getTablesForPattern for pattern lookups only; directly named
            // tables ignore the object type.
            lsTabObjType = new String[ObjectTypeParam.size()];
            for (int li = 0; li < ObjectTypeParam.size(); li++)
                lsTabObjType[li] = (String)ObjectTypeParam.get(li);
        } else {
            // Si rien n'a été passé on met par défaut à "TABLE"
            lsTabObjType = new String[]{OBJECT_TYPE_TABLE};
        } // fi ObjectTypeParam.size() > 0


        // An empty or blank context falls back to the session's context code, which needs a
        // session; main never sets one, so command-line runs must pass -CONTEXT.
        if (SnpsStringTools.replaceNVL(getContext()).trim().equals(""))
            // Contexte de la session
            setContext(getCurrentSession().getContextCode());
        // Poll interval defaults to 2000 milliseconds when not supplied.
        if (SnpsStringTools.replaceNVL(PollInt).equals(""))
            PollInt = "2000";
        // A timeout of 0 means wait without limit: the loop condition and the timeout test both
        // skip the clock when liTimeOut is 0.
        int liTimeOut;
        if (SnpsStringTools.replaceNVL(TimeOut).equals(""))
            liTimeOut = 0;
        else
            liTimeOut = (Float.valueOf(TimeOut)).intValue();

        // Float parsing lets decimals through, so "2500.7" gives 2500; a non-numeric value throws
        // NumberFormatException before any connection is opened.
        int liPollInt = (Float.valueOf(PollInt)).intValue();

        // The global threshold defaults to one row, and the unit threshold below uses -1 to mean
        // that no per-table threshold is set.
        int liGlobalRowCount = 1;
        if (SnpsStringTools.replaceNVL(GlobalRowCount).equals(""))
            liGlobalRowCount = 1;
        else
            liGlobalRowCount = (Float.valueOf(GlobalRowCount)).intValue();

        int liUnitRowCount = -1;
        if (SnpsStringTools.replaceNVL(UnitRowCount).equals(""))
            liUnitRowCount = -1;
        else
            liUnitRowCount = (Float.valueOf(UnitRowCount)).intValue();

        // Both flags go through booleanValueOf, so the exact spellings accepted are decided there.
        boolean lbTimeOutWithRowsOk = SnpsFunctionBase.booleanValueOf(TimeOutWithRowsOk);
        boolean lbIncrementDetection = SnpsFunctionBase.booleanValueOf(IncrementDetection);

        // Traitement des clés de reprise
        int lResumeKeyType = 0;
        // The resume key filter is used only when both the variable and the column are non-blank;
        // the two checks below reject giving only one of them.
        if (SnpsStringTools.replaceNVL(getResumeKeyVariable()).trim().equals("")
            || SnpsStringTools.replaceNVL(getResumeKeyCol()).trim().equals(""))
            lResumeKeyType = 0;
        else
            lResumeKeyType = 1;
        if (!SnpsStringTools.replaceNVL(getResumeKeyVariable()).trim().equals("")
            && SnpsStringTools.replaceNVL(getResumeKeyCol()).trim().equals(""))
            throw new SnpsFunctionBaseException(
                resobject.getString("Le_param00e8tre_-RESUME_KEY_C"));
        if (SnpsStringTools.replaceNVL(getResumeKeyVariable()).trim().equals("")
            && !SnpsStringTools.replaceNVL(getResumeKeyCol()).trim().equals(""))
            throw new SnpsFunctionBaseException(
                resobject.getString("Le_param00e8tre_-RESUME_KEY_V"));

        // Vérification du mode d'incrément
        if (lbIncrementDetection) {
            // The mode is validated only when detection is on, but the polling loop and the
            // persistence step consult it whatever the detection flag says. An unknown mode raises
            // an error prefixed with the parameter name.
            if (!isMemoryIncrement() && !isPersistentIncrement() &&
                !isInsertIncrement())
                throw new SnpsFunctionBaseException(new StringBuffer(String.valueOf(PARAM_INCREMENT_MODE)).append(resobject.getString("___Valeur_interdite")).toString());
            // Modes that store a value need a sequence name; without one, the joined table list is
            // used, for example "ORD,CUST".
            if ((isInsertIncrement() || isPersistentIncrement()) &&
                SnpsStringTools.replaceNVL(getIncrementSequenceName()).equals(""))
                setIncrementSequenceName(lsTableParamForIncrementTable);
        }


        // Mémorisation des valeurs des variables pour la substitution dans les noms
        Collection v1 = new Vector();
        // Each session variable becomes a pair such as "#LAST_ID" mapped to its string value; the
        // sorted vector is used to substitute variables in schema, connection and object names.
        SnpsSortedVector loVarsForPname = new SnpsSortedVector(new SnpsStringPairComparator());
        if (CurrentSession != null)
            v1.addAll(CurrentSession.getVarLst());
        for (Iterator li = v1.iterator(); li.hasNext();) {
            SnpVarSess lSnpVarSess = (SnpVarSess)li.next();
            // If a variable's value cannot be read as a string, it is still registered with an
            // empty value, so substitution can go on without it.
            try {
                loVarsForPname.add(new SnpsStringPair(new StringBuffer("#").append(lSnpVarSess.getVarName()).toString(),
                                                      lSnpVarSess.getValueAsString()));
            } catch (Exception e) {
                loVarsForPname.add(new SnpsStringPair(new StringBuffer("#").append(lSnpVarSess.getVarName()).toString(),
                                                      ""));
            }
        }
        // ------------------------------
        // BOUCLE D'ATTENTE
        // -------------------------------
        boolean lbOK = false;
        boolean lbTimeOut = false;
        Vector v_QueryList;

        // Stays false during the first pass, which builds the queries and, in increment modes,
        // only records baseline counts; it is set to true at the end of every pass.
        boolean lbFirstTime = false; // La premiere fois on fait que chercher le nb de lignes
        Vector v_LinkTables = new Vector();
        // Holds the wall-clock start of the wait in milliseconds; it is assigned just before the
        // loop, so connection and metadata work do not count toward the timeout.
        long liTimeOut_Enabled = 0;

        int liStartIncrement = 0;
        int liFinishIncrement = 0;
        loPschema = null;
        SnpConnect loSCnx = null;
        // The physical connection and schema are both found from the trimmed logical schema name
        // and the context, through the repository and security connections.
        loSCnx =
                (SnpConnect)SnpConnect.getSnpConnectByLSchemaNameAndContext(getLSchema().trim(), getContext(),
                                                                            getRepositoryConnection(), getSecurityConnection(),
                                                                            getSecurityToken());
        loPschema =
                SnpPschema.getSnpPSchemaCont(getLSchema().trim(), getContext(), getRepositoryConnection(),
                                             getSecurityConnection(), getSecurityToken());
        // Transformation (ou non) de tous les noms de catalogues/schêmas/url etc... suivant les variables
        loPschema.setExtName(loPschema.getExtName(loVarsForPname));
        loPschema.setWschemaName(loPschema.getWschemaName(loVarsForPname));
        loPschema.setCatalogName(loPschema.getCatalogName(loVarsForPname));
        loPschema.setSchemaName(loPschema.getSchemaName(loVarsForPname));
        loPschema.setWcatalogName(loPschema.getWcatalogName(loVarsForPname));
        loSCnx.setJavaUrl(loSCnx.getJavaUrl(loVarsForPname));
        loSCnx.setJavaDriver(loSCnx.getJavaDriver(loVarsForPname));
        loSCnx.setJndiUrl(loSCnx.getJndiUrl(loVarsForPname));
        loSCnx.setUserName(loSCnx.getUserName(loVarsForPname));
        loSCnx.setPass(loSCnx.getPass(loVarsForPname));

        // Autocommit is forced on so that each COUNT query runs in its own transaction.
        SnpsConnection loConnect = new SnpsConnection();
        if (!loConnect.getAutoCommit())
            loConnect.setAutoCommit(true);
        loConnect.setDriverName(loSCnx.getJavaDriver());
        loConnect.setDbUrl(loSCnx.getJavaUrl());
        loConnect.setUser(loSCnx.getUserName());
        // The stored password goes through DwgObject.snpsDecypher before it reaches the
        // connection.
        loConnect.setPassword(DwgObject.snpsDecypher(loSCnx.getPass()));
        if (CurrentSession != null)
            loConnect.setConnectID(new StringBuffer("WFAPI_").append(CurrentSession.getSessNo().toString()).toString());
        // This connection stays open for the whole wait and is closed on every error path that
        // follows, as well as at the end.
        loConnect.connect();
        // On parse la chaine des noms de table ; les noms contenant '_' ou '%' sont traités comme des motifs
        StringTokenizer strTok = new StringTokenizer(lsTableParamForIncrementTable.trim(), TABLE_NAMES_LIST_SEPARATOR);
        String lsStringTok = "";
        while (strTok.hasMoreTokens()) {
            lsStringTok = strTok.nextToken();
            if (lsStringTok.trim().toUpperCase().indexOf("_") == -1 && lsStringTok.trim().toUpperCase().indexOf("%") == -1) {
                // getLocalObjectName turns the logical-schema table into the name used in the SQL
                // text, applying the same variable substitutions.
                v_LinkTables.add(SnpLschema.getLocalObjectName(getLSchema(), lsStringTok, getContext(), getSecurityConnection(),
                                                               getSecurityToken(), loVarsForPname));
            } else {
                Vector v_listTable = getTablesForPattern(loConnect, loPschema, lsStringTok.trim(), lsTabObjType);
                for (int li = 0; li < v_listTable.size(); li++) {
                    v_LinkTables.add(SnpLschema.getLocalObjectName(getLSchema(), (String)v_listTable.get(li), getContext(),
                                                                   getSecurityConnection(), getSecurityToken(), loVarsForPname));
                }
            }
        }

        // A pattern that matches nothing, combined with no direct names, leaves the list empty and
        // stops the wait before any polling.
        if (v_LinkTables.isEmpty())
            throw new SnpsFunctionBaseException(SnpResObject.getString("SnpsWaitForData.NoTableMatchingYourPatternErrorMsg"));

        // liResultFlag tells "variable not found" apart from "found but null"; the two cases raise
        // different errors.
        Object loResumeKeyValue = null;
        int liResultFlag = 0;
        boolean lbResumeKeyIsParam = false;
        // 0 est la valeur par défaut
        int liResumeKeyType = 0; // type JDBC de la colonne de reprise

        // On charge le type de la colonne de référence
        if (lResumeKeyType != 0) {
            // The first character of the resume variable is dropped before matching,
            // case-insensitively, so "#last_id" and ":LAST_ID" both find the session variable
            // LAST_ID. This lookup needs a session.
            Vector v = getCurrentSession().getVarLst();
            int li = 0;
            SnpVarSess loTmp = null;
            while (li < v.size()) {
                loTmp = (SnpVarSess)v.get(li);
                if (
                    loTmp.getVarName().toUpperCase().equals(getResumeKeyVariable().substring(1).toUpperCase())) {
                    loResumeKeyValue = loTmp.getValue();
                    liResultFlag = 1;
                    break;
                }
                li++;
            }
            if (liResultFlag == 0) {
                loConnect.disconnect();
                throw new SnpsFunctionBaseException(resobject.getString("Aucune_variable_de_ce_nom_"));
            }
            if (loResumeKeyValue == null) {
                loConnect.disconnect();
                throw new SnpsFunctionBaseException(resobject.getString("la_variable_utilis00e9e_a_une"));
            }

            // A leading ':' makes the key a bind parameter; any other prefix inlines the value
            // into the SQL text with string concatenation further down.
            if (getResumeKeyVariable().startsWith(":")) {
                lbResumeKeyIsParam = true;
                SnpsQuery loTQuery = new SnpsQuery();
                // En fait on a besoin du type de la clé de reprise
                loTQuery.setDbConnection(loConnect);
                ResultSet loTResultSet = null;
                li = 0;

                // Trouver la première table valide
                for (li = 0; li < v_LinkTables.size(); li++) {
                    try {
                        loTQuery.setSqlTxt(new StringBuffer("select ").append(getResumeKeyCol()).
                                           append(" from ").append(v_LinkTables.get(li)).append(" where 1=2").toString());
                        loTResultSet = loTQuery.executeQuery();
                        // The type of the first table that answers is used for every table, so all
                        // tables are expected to share the column's type.
                        liResumeKeyType = loTResultSet.getMetaData().getColumnType(1);
                        loTResultSet.close();
                        loTQuery.close();
                        break;
                    } catch (SQLException e) {
                        // 1) supprimer la table dans le vector
                        v_LinkTables.remove(li);
                        if (v_LinkTables.size() == 0) {
                            if (loTResultSet != null)
                                loTResultSet.close();
                            loTQuery.close();
                            loConnect.disconnect();
                            throw new SnpsFunctionBaseException(resobject.getString("Impossible_de_trouver_les_"));
                        }
                        // Stepping back keeps the loop on the element that moved into the removed
                        // slot; without it that table would be skipped.
                        li--;
                    }
                } // end for
            } // end if getResumeKeyVariable().startsWith(":")
        } // end ifResumeKeyType != 0


        // Préparation du mode persistant : valeur de l'incrément au début
        liStartIncrement = preparePersistanceMode();
        liFinishIncrement = 0;
        v_QueryList = new Vector();
        liTimeOut_Enabled = System.currentTimeMillis();

        // Pour le gestionnaire d'increment
        int liDelta;
        // oiArrayRowCountOnLoop holds growth over the baseline in increment modes; liTableCount
        // holds raw counts in the default mode. Both are reset at the start of every pass.
        int oiArrayRowCountOnLoop = 0;
        int liTableCount = 0;
        int liTableCounter = 0;
        int liUnitDetectionNbRows = 0;
        // Valeur de l'incrément à sauvegarder en fin d'attente
        int liIncrementToSave = 0;
        // Baseline counts are indexed like v_LinkTables and v_QueryList; the three must stay
        // aligned whenever a table is removed.
        int[] loRowCountList = new int[v_LinkTables.size()];
        for (int li = 0; li < loRowCountList.length; li++)
            loRowCountList[li] = 0;
        // With no timeout, only a met condition ends the loop; with a timeout, the break inside
        // also stops it once the clock test fires.
        while (!lbOK && (liTimeOut == 0 || !lbTimeOut)) {
            liFinishIncrement = 0;
            oiArrayRowCountOnLoop = 0;
            liTableCount = 0;
            liTableCounter = 0;
            // Cleared at each pass; once one table creates the resume parameter, the same array is
            // attached to every later query built in that pass.
            SnpsParam[] lParams = null;
            // 2) On boucle sur chaque table de la liste
            for (liTableCounter = 0;
                 liTableCounter < v_LinkTables.size(); liTableCounter++) {
                liUnitDetectionNbRows = 0;

                // 2.1 Création de la requete (sauf si déjà créée)
                if (!lbFirstTime) {
                    // Queries are created only on the first pass and reused afterwards, so each
                    // list index maps to the same table for the rest of the wait.
                    v_QueryList.add(new SnpsQuery());
                    ((SnpsQuery)v_QueryList.get(liTableCounter)).setDbConnection(loConnect);
                    String lsQuery = "";
                    // The isInformix dialect gets COUNT(*) while every other connection gets
                    // COUNT('X'); "WHERE 1=1" lets each optional condition be added with AND.
                    if (loConnect.isInformix())
                        lsQuery =
                                "SELECT COUNT(*) FROM " + v_LinkTables.get(liTableCounter) + " WHERE 1=1";
                    else
                        lsQuery =
                                "SELECT COUNT('X') FROM " + v_LinkTables.get(liTableCounter) + " WHERE 1=1";
                    // The SQL filter is appended verbatim, so it must be a valid boolean
                    // expression for every table in the list.
                    if (!SnpsStringTools.replaceNVL(SQLFilter).equals("")) {
                        lsQuery = lsQuery + " AND " + SQLFilter;
                    }

                    if (lResumeKeyType != 0) {

                        // For example, column ID, operator ">" and variable ":LAST" with value 42
                        // give "AND ID>:RESUME_KEY_VARIABLE" with 42 bound; with "#LAST" the text
                        // becomes "AND ID>42".
                        if (lbResumeKeyIsParam) {
                            // une requete avec un label de parametre
                            lsQuery =
                                    lsQuery + " AND " + getResumeKeyCol() + getResumeKeyOperator() + ":RESUME_KEY_VARIABLE";
                            lParams = new SnpsParam[1];
                            lParams[0] =
                                    new SnpsParam(loResumeKeyValue, liResumeKeyType, "RESUME_KEY_VARIABLE");
                        } else
                            // la valeur est insérée directement dans la requete
                            lsQuery =
                                    lsQuery + " AND " + getResumeKeyCol() + getResumeKeyOperator() + loResumeKeyValue;
                    }
                    ((SnpsQuery)v_QueryList.get(liTableCounter)).setSqlTxt(lsQuery);
                    if (lParams != null)
                        ((SnpsQuery)v_QueryList.get(liTableCounter)).addParam(lParams);
                }

                // 2.3 Exécution
                try {
                    ResultSet loResultSet =
                        ((SnpsQuery)v_QueryList.get(liTableCounter)).executeQuery();
                    // COUNT always returns one row, so next() is not tested before reading the
                    // first column.
                    loResultSet.next();
                    liDelta = loResultSet.getInt(1);
                    loResultSet.close();
                    // In memory and initial modes the first pass only stores each table's count.
                    // Later passes compare against it: a baseline of 100 and a current count of
                    // 103 give 3, which is added to the pass total. liFinishIncrement sums the raw
                    // counts.
                    if (isMemoryIncrement() || isInsertIncrement()) {
                        if (!lbFirstTime) {
                            loRowCountList[liTableCounter] = liDelta;
                        } else {
                            liUnitDetectionNbRows = liDelta - loRowCountList[liTableCounter];
                            oiArrayRowCountOnLoop += liUnitDetectionNbRows;
                            liFinishIncrement += liDelta;
                        }
                    } else if (isPersistentIncrement()) {
                        if (!lbFirstTime) {
                            loRowCountList[liTableCounter] = liDelta;
                        } else {
                            liUnitDetectionNbRows = liDelta - loRowCountList[liTableCounter];
                            liFinishIncrement += liDelta;
                            oiArrayRowCountOnLoop = liFinishIncrement - liStartIncrement;
                        }
                    }
                } catch (SQLException s) {
                    // Mémorisation de l'erreur et retrait de la table du lot
                    ErrorMessage += "\n" + s.getMessage();
                    ((SnpsQuery)v_QueryList.get(liTableCounter)).close();
                    v_QueryList.remove(liTableCounter);
                    v_LinkTables.remove(liTableCounter);
                    // Shifts the later baselines left by one so they stay aligned with the two
                    // lists; the last array slot is never read again because every loop is bounded
                    // by the list size.
                    System.arraycopy(loRowCountList, liTableCounter + 1, loRowCountList, liTableCounter,
                                     loRowCountList.length - liTableCounter - 1);
                    if (v_LinkTables.size() == 0) {
                        loConnect.disconnect();
                        throw new SnpsFunctionBaseException(ErrorMessage);
                    }
                    // Stepping back and continuing makes the next table, now at the same index,
                    // the one counted in the following iteration.
                    liTableCounter--;
                    continue;
                }
                // 2.4 Et sortie si au moins une table vérifiait la condition

                if (isMemoryIncrement()) {
                    if (liUnitRowCount != -1 && liUnitDetectionNbRows >= liUnitRowCount) {
                        lbOK = true;
                        break;
                    } else {
                        if (((!isGlobalRowCountIsDefaultValue() && liUnitRowCount != -1) || (liUnitRowCount == -1)) &&
                            (oiArrayRowCountOnLoop >= liGlobalRowCount)) {
                            lbOK = true;
                            break;
                        }
                    }
                } else if (isInsertIncrement() || isPersistentIncrement()) {

                    // sauvegarde de l'increment pour cette session
                    if ((liUnitRowCount != -1 && liUnitDetectionNbRows >= liUnitRowCount) ||
                        (((!isGlobalRowCountIsDefaultValue() && liUnitRowCount != -1) || (liUnitRowCount == -1)) &&
                         (oiArrayRowCountOnLoop >= liGlobalRowCount))) {
                        lbOK = true;
                        // calcul de la valeur d'incrément à sauvegarder
                        for (int li = 0; li < v_LinkTables.size(); li++) {
                            try {
                                ResultSet loResultSet =
                                    ((SnpsQuery)v_QueryList.get(li)).executeQuery();
                                loResultSet.next();
                                liIncrementToSave += loResultSet.getInt(1);
                                loResultSet.close();
                            } catch (SQLException e) {
                                throw new SnpsFunctionBaseException(resobject.getString("impossible_de_sauvegarder_"));
                            }
                        }

                        break;
                    }
                } else {
                    // c'est à dire le cas par défaut
                    if (liUnitRowCount != -1 && liDelta >= liUnitRowCount) {
                        lbOK = true;
                        break;
                    } else {
                        liTableCount += liDelta;
                        if (((!isGlobalRowCountIsDefaultValue() && liUnitRowCount != -1) || (liUnitRowCount == -1)) &&
                            (liTableCount >= liGlobalRowCount)) {
                            lbOK = true;
                            break;
                        }
                    }
                }
            } // end for TableCounter
            // From here on, queries are reused and, in increment modes, counts are compared
            // against the stored baselines.
            lbFirstTime = true;
            // 3) Test du Timeout puis temporisation
            if (((System.currentTimeMillis() - liTimeOut_Enabled) >=
                 liTimeOut) && (liTimeOut != 0)) {
                lbTimeOut = true;
                break;
            }
            // Sleeps only when the condition is still unmet, so a satisfied pass returns without
            // extra delay.
            if (!lbOK)
                Thread.sleep(liPollInt);
        } // end while



        // After a timeout, the wait fails if TIMEOUT_WITH_ROWS_OK is off, or if it is on and the
        // last pass counted nothing. Otherwise it ends normally, as if the condition had been met.
        if (lbTimeOut) {
            loConnect.disconnect();
            // Le TimeOut n'est accepté que si des lignes ont été lues et que TIMEOUT_WITH_ROWS_OK est actif
            if (lbTimeOutWithRowsOk && liTableCount == 0 && oiArrayRowCountOnLoop <= 0)
                throw new SnpsFunctionBaseException(resobject.getString("Timeout_sans_r00e9sultat"));
            else if (!lbTimeOutWithRowsOk)
                throw new SnpsFunctionBaseException("SnpsWaitForData : Timeout");
            // TimeOut accepté : l'incrément à sauvegarder est le total du dernier passage
            if (!lbOK)
                liIncrementToSave = liFinishIncrement;

        }
        // Fermeture des requetes avant la déconnexion
        for (int li = 0; li < v_QueryList.size(); li++) {
            ((SnpsQuery)v_QueryList.get(li)).close();
        }
        loConnect.disconnect();

        // persistence de la valeur (si en mode persistant ou initial)
        if (isPersistentIncrement() || isInsertIncrement()) {
            SnpsQuery loQuery = new SnpsQuery();
            loQuery.setDbConnection(getSecurityConnection().getConnectConnection());
            loQuery.setSqlTxt("select 'X' from " + INCREMENT_TABLE_NAME +
                              " where " + CONTEXT_COL_NAME + "=:" +
                              CONTEXT_COL_NAME + " AND " +
                              LSCHEMA_COL_NAME + "=:" + LSCHEMA_COL_NAME +
                              " AND " +
                              INCREMENT_SEQUENCE_NAME_COL_NAME + "=:" +
                              INCREMENT_SEQUENCE_NAME_COL_NAME);
            SnpsParam[] lParams = new SnpsParam[3];
            lParams[0] =
                    new SnpsParam(getContext(), Types.VARCHAR, CONTEXT_COL_NAME);
            lParams[1] = new SnpsParam(getLSchema(), Types.VARCHAR, LSCHEMA_COL_NAME);
            lParams[2] = new SnpsParam(getIncrementSequenceName(), Types.VARCHAR,
                                       INCREMENT_SEQUENCE_NAME_COL_NAME);
            loQuery.addParam(lParams);
            try {
                ResultSet loResultSet = loQuery.executeQuery();
                // An existing row only has its VALUE replaced; the three key columns are bound
                // again as parameters.
                if (loResultSet.next()) {
                    loQuery.setSqlTxt("update " + INCREMENT_TABLE_NAME +
                                      " set " + VALUE_COL_NAME + "=:" +
                                      VALUE_COL_NAME +
                                      " where " +
                                      CONTEXT_COL_NAME + "=:" +
                                      CONTEXT_COL_NAME + " AND " +
                                      LSCHEMA_COL_NAME + "=:" +
                                      LSCHEMA_COL_NAME + " AND " +
                                      INCREMENT_SEQUENCE_NAME_COL_NAME + "=:" +
                                      INCREMENT_SEQUENCE_NAME_COL_NAME);
                    lParams = new SnpsParam[4];
                    lParams[0] =
                            new SnpsParam(getContext(), Types.VARCHAR, CONTEXT_COL_NAME);
                    lParams[1] =
                            new SnpsParam(getLSchema(), Types.VARCHAR, LSCHEMA_COL_NAME);
                    lParams[2] = new SnpsParam(getIncrementSequenceName(), Types.VARCHAR,
                                               INCREMENT_SEQUENCE_NAME_COL_NAME);
                    lParams[3] =
                            new SnpsParam(new Integer(liIncrementToSave), Types.INTEGER, VALUE_COL_NAME);
                    loQuery.addParam(lParams);

                    loQuery.executeUpdate();
                    loQuery.close();
                } else {
                    // insertion
                    loQuery.setSqlTxt("insert into " + INCREMENT_TABLE_NAME +
                                      " values (:" +
                                      CONTEXT_COL_NAME + ", :" +
                                      LSCHEMA_COL_NAME + " ,:" +
                                      INCREMENT_SEQUENCE_NAME_COL_NAME + ", " +
                                      liIncrementToSave + ")");
                    lParams = new SnpsParam[3];
                    lParams[0] =
                            new SnpsParam(getContext(), Types.VARCHAR, CONTEXT_COL_NAME);
                    lParams[1] =
                            new SnpsParam(getLSchema(), Types.VARCHAR, LSCHEMA_COL_NAME);
                    lParams[2] = new SnpsParam(getIncrementSequenceName(), Types.VARCHAR,
                                               INCREMENT_SEQUENCE_NAME_COL_NAME);
                    loQuery.addParam(lParams);
                    loQuery.executeQuery();
                    loQuery.close();
                }
            } catch (SQLException e) {
                loQuery.close();
                throw new SnpsFunctionBaseException(resobject.getString("impossible_de_sauvegarder_"));
            }

        }
    }

    /**
    * Aucun résultat à récupérer pour cette fonction.
    */
    public void actionGetResult()
        throws Exception {
    }


    /**
    * Methode cherchant la valeur d'une propriété
    */
    public Object actionGetProperty(String sName)
        throws Exception {
        // Lookup is case-insensitive but, unlike actionSetProperty, does not trim the name;
        // unknown names give null, and list parameters come back as the live Vector.
        if (sName.toUpperCase().equals(PARAM_TIMEOUT))
            return TimeOut;
        if (sName.toUpperCase().equals(PARAM_CONTEXT))
            return getContext();
        if (sName.toUpperCase().equals(PARAM_LSCHEMA))
            return getLSchema();
        if (sName.toUpperCase().equals(PARAM_TABLE_NAME))
            return getTableNameParam();
        if (sName.toUpperCase().equals(PARAM_OBJECT_TYPE))
            return ObjectTypeParam;
        if (sName.toUpperCase().equals(PARAM_GLOBAL_ROWCOUNT))
            return getGlobalRowCount();
        if (sName.toUpperCase().equals(PARAM_UNIT_ROWCOUNT))
            return UnitRowCount;
        if (sName.toUpperCase().equals(PARAM_SQLFILTER))
            return getSQLFilter();
        if (sName.toUpperCase().equals(PARAM_RESUME_KEY_COL))
            return getResumeKeyCol();
        if (sName.toUpperCase().equals(PARAM_RESUME_KEY_OPERATOR))
            return getResumeKeyOperator();
        if (sName.toUpperCase().equals(PARAM_RESUME_KEY_VARIABLE))
            return getResumeKeyVariable();
        if (sName.toUpperCase().equals(PARAM_TIMEOUT_WITH_ROWS_OK))
            return TimeOutWithRowsOk;
        if (sName.toUpperCase().equals(PARAM_INCREMENT_DETECTION))
            return IncrementDetection;
        if (sName.toUpperCase().equals(PARAM_INCREMENT_MODE))
            return getIncrementMode();
        if (sName.toUpperCase().equals(PARAM_INCREMENT_SEQUENCE_NAME))
            return getIncrementSequenceName();
        if (sName.toUpperCase().equals(PARAM_POLLINT))
            return PollInt;
        return null;
    }

    public boolean actionSetProperty(String sName, String sValue)
        throws SnpsFunctionBaseException {
        // The name is upper-cased and trimmed before matching; false is returned for an
        // unrecognised name, and the list parameters always return true.
        boolean result = false;
        if (sName.toUpperCase().trim().equals(PARAM_CONTEXT)) {
            setContext(sValue);
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_GLOBAL_ROWCOUNT)) {
            // La valeur 0 est interdite
            if (sValue.equals("0"))
                throw new SnpsFunctionBaseException(resobject.getString("La_valeur_0_est_interdite_"));
            GlobalRowCount = sValue;
            // Marks the global threshold as explicit, which lets it apply together with a unit
            // threshold in the exit tests.
            setGlobalRowCountIsDefaultValue(false);
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_UNIT_ROWCOUNT)) {
            UnitRowCount = sValue;
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_LSCHEMA)) {
            setLSchema(sValue);
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_POLLINT)) {
            PollInt = sValue;
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_RESUME_KEY_COL)) {
            setResumeKeyCol(sValue);
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_RESUME_KEY_OPERATOR)) {
            setResumeKeyOperator(sValue);
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_RESUME_KEY_VARIABLE)) {
            // La variable déjà affectée n'est pas écrasée pendant l'exécution
            if (getResumeKeyVariable() == null ||
                !isCurrentlyExecuting())
                setResumeKeyVariable(sValue);
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_SQLFILTER)) {
            setSQLFilter(sValue);
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_TABLE_NAME)) {
            // Each token is appended to the existing list. A value starting with "[" adds nothing
            // at all, for example "[A,B]", yet the call still returns true.
            StringTokenizer strTok = new StringTokenizer(sValue, TABLE_NAMES_LIST_SEPARATOR);
            String lsStringTok = "";
            while (strTok.hasMoreTokens()) {
                lsStringTok = strTok.nextToken();
                if (!sValue.startsWith("["))
                    TableNameParam.add(lsStringTok);
            }
            return true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_OBJECT_TYPE)) {
            // Object types are split the same way; they are checked only later, by verifyProperty.
            StringTokenizer strTok = new StringTokenizer(sValue, OBJECT_TYPES_LIST_SEPARATOR);
            String lsStringTok = "";
            while (strTok.hasMoreTokens()) {
                lsStringTok = strTok.nextToken();
                if (!sValue.startsWith("["))
                    ObjectTypeParam.add(lsStringTok);
            }
            return true;
        }

        else if (sName.toUpperCase().trim().equals(PARAM_TIMEOUT)) {
            TimeOut = sValue;
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_TIMEOUT_WITH_ROWS_OK)) {
            TimeOutWithRowsOk = sValue;
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_INCREMENT_DETECTION)) {
            IncrementDetection = sValue;
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_INCREMENT_MODE)) {
            // Spellings are normalised case-sensitively: I, INSERT and INITIAL become INITIAL; M
            // and MEMORY become MEMORY; P, PERSISTENT and PERSISTANT become PERSISTANT. Anything
            // else is stored unchanged and is rejected by actionExecute when detection is on.
            if (SnpsStringTools.replaceNVL(sValue).equals(INCREMENT_MODE_INSERT) ||
                SnpsStringTools.replaceNVL(sValue).equals(INCREMENT_MODE_INSERT_LONG) ||
                SnpsStringTools.replaceNVL(sValue).equals(INCREMENT_MODE_INITIAL_LONG))
                sValue = INCREMENT_MODE_INITIAL_LONG;
            else if (SnpsStringTools.replaceNVL(sValue).equals(INCREMENT_MODE_MEMORY) ||
                     SnpsStringTools.replaceNVL(sValue).equals(INCREMENT_MODE_MEMORY_LONG))
                sValue = INCREMENT_MODE_MEMORY_LONG;
            else if (SnpsStringTools.replaceNVL(sValue).equals(INCREMENT_MODE_PERSISTENT) ||
                     SnpsStringTools.replaceNVL(sValue).equals(INCREMENT_MODE_PERSISTENT_LONG) ||
                     SnpsStringTools.replaceNVL(sValue).equals(INCREMENT_MODE_PERSISTANT_LONG))
                sValue = INCREMENT_MODE_PERSISTANT_LONG;


            setIncrementMode(sValue);
            result = true;
        }
        else if (sName.toUpperCase().trim().equals(PARAM_INCREMENT_SEQUENCE_NAME)) {
            setIncrementSequenceName(sValue);
            result = true;
        }
        return result;
    }


    public String getContext() {
        return Context;
    }

    public SnpSession getCurrentSession() {
        return CurrentSession;
    }

    public List getFunctionParams() {
        // Describes every parameter to the calling tool. The two entries flagged true, LSCHEMA and
        // TABLE_NAME, are the same two that verifyProperty requires.
        List liste = new ArrayList();

            liste.add(new SnpsFunctionParam(PARAM_CONTEXT, PARAM_CONTEXT_LABEL,
                                            PARAM_CONTEXT_HELP,
                                            2,
                                            false, ComboHelper.getContextMap()));
            liste.add(new SnpsFunctionParam(PARAM_GLOBAL_ROWCOUNT,
                                            PARAM_GLOBAL_ROWCOUNT_LABEL,
                                            PARAM_GLOBAL_ROWCOUNT_HELP,
                                            0,
                                            false));
            liste.add(new SnpsFunctionParam(PARAM_LSCHEMA,
                                            PARAM_LSCHEMA_LABEL,
                                            PARAM_LSCHEMA_HELP,
                                            2,
                                            true, ComboHelper.getLSchemaMap()
                                            ));
            liste.add(new SnpsFunctionParam(PARAM_POLLINT,
                                            PARAM_POLLINT_LABEL,
                                            PARAM_POLLINT_HELP,
                                            0,
                                            false));
            liste.add(new SnpsFunctionParam(PARAM_RESUME_KEY_COL,
                                            PARAM_RESUME_KEY_COL_LABEL,
                                            PARAM_RESUME_KEY_COL_HELP,
                                            0,
                                            false));

            // Choices for the resume operator come from the fixed list below; the operator is
            // pasted between the column and the value as raw SQL.
            liste.add(new SnpsFunctionParam(PARAM_RESUME_KEY_OPERATOR,
                                            PARAM_RESUME_KEY_OPERATOR_LABEL,
                                            PARAM_RESUME_KEY_OPERATOR_HELP,
                                            2,
                                            false, getResumeKeyOperatorValues())
                                            );
            liste.add(new SnpsFunctionParam(PARAM_RESUME_KEY_VARIABLE, PARAM_RESUME_KEY_VARIABLE_LABEL,
                                            PARAM_RESUME_KEY_VARIABLE_HELP,
                                            0,
                                            false));

            liste.add(new SnpsFunctionParam(PARAM_SQLFILTER,
                                            PARAM_SQLFILTER_LABEL,
                                            PARAM_SQLFILTER_HELP, 0,
                                            false));
            liste.add(new SnpsFunctionParam(PARAM_OBJECT_TYPE,
                                            PARAM_OBJECT_TYPE_LABEL,
                                            PARAM_OBJECT_TYPE_HELP,
                                            9,
                                            false));
            liste.add(new SnpsFunctionParam(PARAM_TABLE_NAME,
                                            PARAM_TABLE_NAME_LABEL,
                                            PARAM_TABLE_NAME_HELP,
                                            9,
                                            true));
            liste.add(new SnpsFunctionParam(PARAM_TIMEOUT,
                                            PARAM_TIMEOUT_LABEL,
                                            PARAM_TIMEOUT_HELP,
                                            0,
                                            false));
            liste.add(new SnpsFunctionParam(PARAM_TIMEOUT_WITH_ROWS_OK, PARAM_TIMEOUT_WITH_ROWS_OK_LABEL,
                                            PARAM_TIMEOUT_WITH_ROWS_OK_HELP,
                                            3,
                                            false));

            liste.add(new SnpsFunctionParam(PARAM_UNIT_ROWCOUNT,
                                            PARAM_UNIT_ROWCOUNT_LABEL,
                                            PARAM_UNIT_ROWCOUNT_HELP,
                                            0,
                                            false));

            liste.add(new SnpsFunctionParam(PARAM_INCREMENT_DETECTION,
                                            PARAM_INCREMENT_DETECTION_LABEL,
                                            PARAM_INCREMENT_DETECTION_HELP,
                                            3,
                                            false
                                            ));
            // Offers the modes in the long spellings that actionSetProperty stores.
            liste.add(new SnpsFunctionParam(PARAM_INCREMENT_MODE,
                                            PARAM_INCREMENT_MODE_LABEL,
                                            PARAM_INCREMENT_MODE_HELP,
                                            2,
                                            false, getIncrementModeValues()));
            liste.add(new SnpsFunctionParam(PARAM_INCREMENT_SEQUENCE_NAME,
                                            PARAM_INCREMENT_SEQUENCE_NAME_LABEL,
                                            PARAM_INCREMENT_SEQUENCE_NAME_HELP,
                                            0,
                                            false));
        return liste;
    }

    public String getGlobalRowCount() {
        return GlobalRowCount;
    }

    public String getIncrementMode() {
        return IncrementMode;
    }

    public String getIncrementSequenceName() {
        return IncrementSequenceName;
    }

    public String getLSchema() {
        return LSchema;
    }

    public String getResumeKeyCol() {
        return ResumeKeyCol;
    }

    public String getResumeKeyOperator() {
        return ResumeKeyOperator;
    }

    private List getResumeKeyOperatorValues() {
        // Each entry is built with the same text as key and label, so the stored operator is
        // exactly the SQL symbol.
        List list = new ArrayList();
        list.add(SnpsMapForComboBoxHelper.BuildFixList(">", ">"));
        list.add(SnpsMapForComboBoxHelper.BuildFixList(">=", ">="));
        list.add(SnpsMapForComboBoxHelper.BuildFixList("=", "="));
        list.add(SnpsMapForComboBoxHelper.BuildFixList("<=", "<="));
        list.add(SnpsMapForComboBoxHelper.BuildFixList("=", "="));
        return list;
    }

    private List getIncrementModeValues() {
        // INITIAL, MEMORY and PERSISTANT are listed in the forms that the mode tests and
        // actionSetProperty normalisation accept.
        List list = new ArrayList();
        list.add(SnpsMapForComboBoxHelper.BuildFixList(INCREMENT_MODE_INITIAL_LONG, INCREMENT_MODE_INITIAL_LONG));
        list.add(SnpsMapForComboBoxHelper.BuildFixList(INCREMENT_MODE_MEMORY_LONG, INCREMENT_MODE_MEMORY_LONG));
        list.add(SnpsMapForComboBoxHelper.BuildFixList(INCREMENT_MODE_PERSISTANT_LONG, INCREMENT_MODE_PERSISTANT_LONG));
        return list;
    }


    public String getResumeKeyVariable() {
        return ResumeKeyVariable;
    }

    public String getSQLFilter() {
        return SQLFilter;
    }

    public Vector getTableNameParam() {
        return TableNameParam;
    }

    /**
     * Méthode qui prend un tableau de types d'objets et le transforme en tableau de chaines de caracteres utilisables par les
     * méthodes getTables des DatabaseMetaData
     */
    private String[] transformObjectTypeInTableType(String[] pObjectType) {
        // A null array is refused outright; elements other than T and V leave null entries in the
        // result, since verifyProperty is expected to have filtered them.
        if (pObjectType == null) {
            throw new IllegalArgumentException("pObectType can't be null");
        }

        String[] ret = new String[pObjectType.length];

        // The mapping keeps positions, for example {"T","V"} gives {"TABLE","VIEW"}.
        for (int i = 0; i < pObjectType.length; i++) {
            if (pObjectType[i].equals(OBJECT_TYPE_TABLE)) {
                ret[i] = "TABLE";
            }
            else if (pObjectType[i].equals(OBJECT_TYPE_VIEW)) {
                ret[i] = "VIEW";
            }
        }

        return ret;
    } // end transformObjectTypeInTableType

    private Vector getTablesForPattern(SnpsConnection loConnect,
                                       SnpPschema loPschema,
                                       String lsPatternTable,
                                       String[] lsTabObjType) throws java.sql.SQLException, SecurityAccessException ,Exception {
        // The codes are replaced by JDBC table type names before the metadata call.
        lsTabObjType = transformObjectTypeInTableType(lsTabObjType);

        Vector <String>v_tab = new Vector<String>();

        // Utilisation d'une connexion temporaire pour lire les métadonnées
        GeneratedSnpPschema loGeneratedPschema = loPschema;
        // Metadata is read on a separate connection that copies the main connection's URL, driver,
        // credentials and autocommit, so the polling connection is left untouched.
        SnpsConnection loTmpConnect = new SnpsConnection();
        loTmpConnect.setDbUrl(loConnect.getDbUrl());
        loTmpConnect.setDriverName(loConnect.getDriverName());
        loTmpConnect.setUser(loConnect.getUser());
        loTmpConnect.setPassword(loConnect.getPassword());
        loTmpConnect.setAutoCommit(loConnect.getAutoCommit());
        // The temporary ID is "TEMP_" plus the main ID, for example TEMP_WFAPI_1234.
        loTmpConnect.setConnectID(new StringBuffer("TEMP_").append(loConnect.getConnectID()).toString());
        // When isDriverInet is true, the catalog is added to the URL as "?database=..." so the
        // lookup runs in the right database.
        if (loTmpConnect.isDriverInet())
            loTmpConnect.setDbUrl(new StringBuffer(String.valueOf(loTmpConnect.getDbUrl())).append("?database=").append(loGeneratedPschema.getCatalogName()).toString());

        loTmpConnect.connect();
        // Catalog and schema come from the physical schema after variable substitution, and the
        // pattern is passed as given, so '_' and '%' act as LIKE wildcards.
        ResultSet loTabs =
            loTmpConnect.getdBConnection().getMetaData().getTables(loGeneratedPschema.getCatalogName(),
                                             loGeneratedPschema.getSchemaName(),
                                             lsPatternTable, lsTabObjType);

        while (loTabs.next()) {
            // Names are trimmed because some drivers pad them; they are resolved to local object
            // names by the caller.
            v_tab.add(loTabs.getString("TABLE_NAME").trim());
        }
        loTabs.close();

        loTmpConnect.disconnect();
        return v_tab;
    } // end getTablesForPattern

    private boolean isInsertIncrement() {
        // A null mode becomes an empty string and matches nothing; the comparison ignores case, so
        // "i" and "Initial" both count.
        String lsMode = SnpsStringTools.replaceNVL(getIncrementMode());

        return (lsMode.toUpperCase().equals(INCREMENT_MODE_INSERT.toUpperCase())
                || lsMode.toUpperCase().equals(INCREMENT_MODE_INSERT_LONG.toUpperCase())
                || lsMode.toUpperCase().equals(INCREMENT_MODE_INITIAL_LONG.toUpperCase()));
    } // end isInsertIncrement

    private boolean isMemoryIncrement() {
        // The short code is matched ignoring case, while the long form must already be upper-case
        // to match.
        String lsMode = SnpsStringTools.replaceNVL(getIncrementMode());

        return (lsMode.toUpperCase().equals(INCREMENT_MODE_MEMORY.toUpperCase())
                || lsMode.equals(INCREMENT_MODE_MEMORY_LONG.toUpperCase()));
    } // end isMemoryIncrement

    private boolean isPersistentIncrement() {
        String lsMode = SnpsStringTools.replaceNVL(getIncrementMode());

        // The short code is matched ignoring case; both long spellings must already be upper-case
        // to match.
        return (lsMode.toUpperCase().equals(INCREMENT_MODE_PERSISTENT.toUpperCase())
                || lsMode.equals(INCREMENT_MODE_PERSISTENT_LONG.toUpperCase())
                || lsMode.equals(INCREMENT_MODE_PERSISTANT_LONG.toUpperCase()));
    } // end isPersistentIncrement



    public static void main(final String[] args) {
        // The exit status is 1 for any exception and 0 otherwise; exiting from finally ends the
        // JVM even after a normal run.
        int status = 0;

        try {
            final WaitForData main = new WaitForData();

            // Command-line arguments are read as name=value pairs; with no session attached,
            // -CONTEXT must be among them.
            main.setParameters(SnpsObject.treatCommandLine(args, '='));

            // execute is inherited and drives the verification and action steps defined here.
            main.execute();
        } catch (final Exception t) {
            t.printStackTrace();
            status = 1;
        } finally {
            System.exit(status);
        }
    } // end main

    /**
    * Vérifie la table des incréments. Si la table n'existe pas, elle est créée et le mode passe à INITIAL.
    * En mode persistant, renvoie la valeur mémorisée de l'incrément (ou passe en mode INITIAL si aucune valeur n'existe).
    */
    private int preparePersistanceMode() throws java.sql.SQLException,
                                                SnpsQueryException, SnpsFunctionBaseException,
                                                SecurityAccessException,
                                                SnpsInexistantObjectException,
                                                Exception {
        SnpsQuery loQuery;
        SnpTechno loOffTechno;
        // Only the storing modes touch the increment table; memory and default modes return 0 at
        // once.
        if (isPersistentIncrement() || isInsertIncrement()) {
            ResultSet loResultSet;
            // On check la table et si elle n'existe pas => exception
            loQuery = new SnpsQuery();
            loQuery.setDbConnection(getSecurityConnection().getConnectConnection());
            // A query that can never return rows tests that the table exists; the catch below
            // treats any failure as "table missing".
            loQuery.setSqlTxt("select 'X' from " + INCREMENT_TABLE_NAME +
                              " where 1=2");
            try {
                loResultSet = loQuery.executeQuery();
                // For persistent mode the stored VALUE for this context, logical schema and
                // sequence name becomes the baseline for growth.
                if ((isPersistentIncrement())) {
                    loQuery.setSqlTxt("select " + VALUE_COL_NAME +
                                      " from " + INCREMENT_TABLE_NAME +
                                      " where " + CONTEXT_COL_NAME +
                                      "=:" + CONTEXT_COL_NAME + " AND " +
                                      LSCHEMA_COL_NAME + "=:" +
                                      LSCHEMA_COL_NAME + " AND " +
                                      INCREMENT_SEQUENCE_NAME_COL_NAME +
                                      "=:" +
                                      INCREMENT_SEQUENCE_NAME_COL_NAME);
                    SnpsParam[] lParams = new SnpsParam[3];
                    lParams[0] =
                            new SnpsParam(getContext(), Types.VARCHAR, CONTEXT_COL_NAME);
                    lParams[1] =
                            new SnpsParam(getLSchema(), Types.VARCHAR, LSCHEMA_COL_NAME);
                    lParams[2] =
                            new SnpsParam(getIncrementSequenceName(), Types.VARCHAR,
                                          INCREMENT_SEQUENCE_NAME_COL_NAME);
                    loQuery.addParam(lParams);
                    try {
                        loResultSet = loQuery.executeQuery();
                        // getInt truncates a decimal VALUE, so a stored 500.0 returns 500.
                        if (loResultSet.next()) {
                            // lecture de la valeur mémorisée
                            return loResultSet.getInt(1);
                        } else {
                            // Pas de valeur mémorisée pour ce contexte : passage en mode initial
                            setIncrementMode(INCREMENT_MODE_INSERT);
                            return 0;
                        }
                    } catch (SQLException s) {
                        // A read failure leaves the mode unchanged and returns 0, so persistent
                        // growth is then measured against zero.
                        loQuery.close();
                        return 0;
                    }
                }
                loQuery.close();
                return 0;
            } // end try
            catch (SQLException e) {
                setIncrementMode(INCREMENT_MODE_INSERT);
                // The column DDL is built from the varchar and numeric masks of the security
                // connection's technology, so the created types follow that database's syntax.
                loOffTechno =
                        (SnpTechno)GeneratedSnpTechno.getObjectByIdent(new SnpsParam[] {
                                                                       new SnpsParam(getSecurityConnection().getITechno(),
                          Types.NUMERIC, "I_TECHNO")}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
                String lst = "200";
                String liti = "2";
                String lsIn = SnpsStringTools.getDdlDataType(loOffTechno.getDdlVarcharMask(), lst, liti, true);
                lst = "20";
                liti = "2";
                String lsFloat =
                        SnpsStringTools.getDdlDataType(loOffTechno.getDdlNumericMask(), lst, liti, true);
                // The column order here, context, logical schema, sequence name and value, is the
                // order that the positional insert in actionExecute relies on.
                loQuery.setSqlTxt("CREATE TABLE " + INCREMENT_TABLE_NAME +
                                  " (" + CONTEXT_COL_NAME + " " + lsIn +
                                  ", " + LSCHEMA_COL_NAME + " " + lsIn +
                                  ", " +
                                  INCREMENT_SEQUENCE_NAME_COL_NAME + " " +
                                  lsIn + ", " + VALUE_COL_NAME + " " +
                                  lsFloat + ")");
                try {
                    loQuery.executeQuery();
                    // The primary key on the three identifying columns means there can be at most
                    // one stored value per context, logical schema and sequence.
                    loQuery.setSqlTxt("ALTER TABLE " +
                                      INCREMENT_TABLE_NAME +
                                      " ADD PRIMARY KEY (" +
                                      CONTEXT_COL_NAME + "," +
                                      LSCHEMA_COL_NAME + "," +
                                      INCREMENT_SEQUENCE_NAME_COL_NAME + ")");
                    loQuery.executeQuery();
                    return 0;
                } catch (SQLException e2) {
                    // If the table cannot be created, the wait aborts before any polling starts.
                    loQuery.close();
                    throw new SnpsFunctionBaseException(resobject.getString("Impossible_de_cr00e9er_la_tab"));
                }
            }
        }
        // Sinon, tout vas bien
        return 0;
    } // end preparePersistenceMode

    public void setContext(String newContext) {
        Context = newContext;
    }

    public void setCurrentSession(SnpSession newCurrentSession) {
        CurrentSession = newCurrentSession;
    }

    /**
     * Affecte le mode d'incrément.
     */
    public void setIncrementMode(String newIncrementMode) {
        // Stores the value as given, without the normalisation done by actionSetProperty; the mode
        // tests accept both short and long forms.
        IncrementMode = newIncrementMode;
    }

    public void setIncrementSequenceName(String newIncrementSequenceName) {
        IncrementSequenceName = newIncrementSequenceName;
    }

    public void setLSchema(String newLSchema) {
        LSchema = newLSchema;
    }

    /**
    * Nom de la colonne de comparaison pour la reprise.
    */
    public void setResumeKeyCol(String newResumeKeyCol) {
        // The column name is pasted into SQL text, in the type probe and in each COUNT query.
        ResumeKeyCol = newResumeKeyCol;
    }

    public void setResumeKeyOperator(String newResumeKeyOperator) {
        ResumeKeyOperator = newResumeKeyOperator;
    }

    public void setResumeKeyVariable(String newResumeKeyVariable) {
        ResumeKeyVariable = newResumeKeyVariable;
    }

    public void setSQLFilter(String newSQLFilter) {
        SQLFilter = newSQLFilter;
    }

    /**
     * Replaces the list by reference, so later -TABLE_NAME settings append to the caller's Vector.
     */
    public void setTableNameParam(Vector newTableNameParam) {
        TableNameParam = newTableNameParam;
    }

    private boolean isGlobalRowCountIsDefaultValue() {
        return GlobalRowCountIsDefaultValue;
    }

    private void setGlobalRowCountIsDefaultValue(boolean newGlobalRowCountIsDefaultValue) {
        GlobalRowCountIsDefaultValue = newGlobalRowCountIsDefaultValue;
    }

    public void verifyProperty()
        throws SnpsMissingParametersException {

            // Defaults filled here, such as the global count of 1, leave
            // GlobalRowCountIsDefaultValue true, so a defaulted global count still counts as
            // default.
            if (SnpsStringTools.replaceNVL(TimeOut).equals(""))
                TimeOut = "0";
            if (SnpsStringTools.replaceNVL(GlobalRowCount).equals(""))
                GlobalRowCount = "1";

            // An operator given as blank becomes ">", so only newer key values match.
            if (SnpsStringTools.replaceNVL(ResumeKeyOperator).equals(""))
                ResumeKeyOperator = ">";

            if (SnpsStringTools.replaceNVL(ResumeKeyOperator).equals(""))
                ResumeKeyOperator = ">";
            if (SnpsStringTools.replaceNVL(TimeOutWithRowsOk).equals(""))
                TimeOutWithRowsOk = "YES";

            // Detection defaults to "NM", which is then interpreted by booleanValueOf in
            // actionExecute.
            if (SnpsStringTools.replaceNVL(IncrementDetection).equals(""))
                IncrementDetection = "NM";
            // IncrementMode ne possède pas de valeur par défaut testée ici mais dans l'execute

            // Verifie les parametres indispensables
            if (SnpsStringTools.replaceNVL(getLSchema()).trim().equals(""))
                throw new SnpsMissingParametersException(resobject.getString("Le_param00e8tre_-LSchema_est_"));

            // Le nom de table est obligatoire
            if (TableNameParam == null || (TableNameParam != null && TableNameParam.isEmpty())) {
                throw new SnpsMissingParametersException(resobject.getString("Le_param00e8tre_-Table_Name_e"));

            } // end if

            // Controle du type d'objet
            if (ObjectTypeParam != null) {
                for (int li = 0; li < ObjectTypeParam.size(); li++) {
                    // Each type must be exactly T or V; a bad one raises IllegalArgumentException
                    // with a formatted message instead of a missing-parameter error.
                    if (!ALLOWED_OBJECT_TYPES.contains(ObjectTypeParam.get(li))) {
                        SnpsPrintfFormat prf = new SnpsPrintfFormat(SnpResObject.getString("SnpsWaitForData.IllegalArgumentExceptionMsgObjectTypeIsNotValid"));
                        String lsMessage = prf.sprintf(new Object[] {ObjectTypeParam.get(li)});

                        throw new IllegalArgumentException(lsMessage);
                    } // end if (!ALLOWED_OBJECT_TYPES.contains(ObjectTypeParam.get(li)))
                } // end for (int li = 0 ; li < ObjectTypeParam.size(); li++)
        } // end if (ObjectTypeParam != null)


    } // end verifyProperty

    public boolean isCurrentlyExecuting() {
        return CurrentlyExecuting;
    }

    public void setCurrentlyExecuting(boolean newCurrentlyExecuting) {
        CurrentlyExecuting = newCurrentlyExecuting;
    }

    /**
     * Fournit les paramètres de liste (tables et types d'objet) à ajouter à la commande.
     *
     * @return Paramètres additionnels de la commande WaitForData
     */
    protected String getAdditionalParameters() {
        // Rebuilds the list parameters as quoted command-line fragments, for example tables [ORD,
        // CUST] give ` "-TABLE_NAME=ORD,CUST" `; an empty string means neither list has entries.
        String lsAddParam = "";
        if (TableNameParam != null && !TableNameParam.isEmpty()) {
            String lsAllTableName = "";
            String lsTableName;
            for (int li = 0; li < TableNameParam.size(); li++) {
                lsTableName = (String)TableNameParam.get(li);
                if (li > 0)
                    lsAllTableName += TABLE_NAMES_LIST_SEPARATOR;
                lsAllTableName +=
                        lsTableName;
            } // end for
            // The comma-joined form matches what actionSetProperty splits, so the fragment reads
            // back to the same list.
            lsAddParam += " " + "\"" + "-TABLE_NAME" + "=" +
                    lsAllTableName + "\"" + " ";
        } // end if (TableNameParam != null && !TableNameParam.isEmpty)

        if (ObjectTypeParam != null && !ObjectTypeParam.isEmpty()) {
            String lsAllObjectTypes = "";
            String lsObjectType;
            for (int li = 0; li < ObjectTypeParam.size(); li++) {
                lsObjectType = (String)ObjectTypeParam.get(li);
                if (li > 0)
                    lsAllObjectTypes += OBJECT_TYPES_LIST_SEPARATOR;
                lsAllObjectTypes +=
                        lsObjectType;
            } // end for
            // Object types are joined with the same separator and quoted the same way as the table
            // list.
            lsAddParam += " " + "\"" + "-OBJECT_TYPE" + "=" +
                    lsAllObjectTypes + "\"" + " ";
        } // end if (ObjectTypeParam != null && !ObjectTypeParam.isEmpty())
        return lsAddParam;
    } // end getAdditionalParameters

    public Vector getObjectTypeParam() {
        // Returns the live Vector, so changes made by the caller affect the next execution.
        return ObjectTypeParam;
    }

    public void setObjectTypeParam(Vector newObjectTypeParam) {
        // Replaces the list by reference; verifyProperty validates its contents before execution.
        ObjectTypeParam = newObjectTypeParam;
    }

} // end WaitForData
