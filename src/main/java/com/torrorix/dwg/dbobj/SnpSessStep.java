/*
 * Runs one step of a session: it opens or reuses the step log, generates the code of the step's
 * tasks, and then executes those tasks while rolling their counts up into the step log.
 * treatSessStep drives the work in this order: treatStepPreTrt, then a batched task fetch, then
 * replaceConnectionByConnectConnection, then script expansion and language translation of each
 * task's default and collect code into text logs. When SnpConnect.sqlCheckFlag is clear, the tasks
 * are then executed with error-tolerance checks. The methods share state through
 * CurrentExecutionStepLog, TaskLst, ConLst and Timestart. ConLst and CurrentSnpSession must be set
 * before treatSessStep is called.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.codeinterpretor.ScriptInterpreter;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessTaskLog;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStepLog;
import com.torrorix.dwg.snpreference.SnpReferenceConfig;
import com.torrorix.language.format.LanguageMatcher;
import com.torrorix.language.translator.MapTranslator;
import com.torrorix.language.translator.SnpsTranslatorLang;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbFloat;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * <P>
 * Sessions' steps SnpSessStep.
 * </P>
 * <P>
 * A step executes its session tasks and is associated with steps logs (SnpStepLog) in order to monitor its execution.
 * </P>
 */
public class SnpSessStep
        extends com.torrorix.dwg.dbobj.generated.GeneratedSnpSessStep
{
    /**
     * Every message and constant read from this bundle depends on it. The bundle name and every
     * key pass through decodeString. Static fields initialise in textual order, so this field must
     * stay above MSG_INCON_CONLIST and SNPS_NNOMAXERR_MESS, which read from it. A missing bundle
     * or key makes class initialisation fail.
     */
    private static java.util.ResourceBundle resobject = java.util.ResourceBundle.getBundle(decodeString(""));
    private static final String FK_SESS_NO = "";
    /**
     * DEFAULT_TEXT is compared against flags, schema names, MaxErrPrct and skip-row markers, and
     * it is passed as a query parameter and a text-log argument. Changing its value changes every
     * one of those tests at once.
     */
    public static final String DEFAULT_TEXT = "";
    /**
     * This is one of the three link objects the constructor creates with this instance as owner.
     * The same object is also placed in LinkLst.
     */
    private SnpLinkStepSession LinkStepSession;

    private SnpLinkSessStepSessTask LinkSessStepSessTask;

    private SnpLinkStepStepLog LinkStepStepLog;

    /**
     * LinkLst holds the links in the order session, session tasks, step logs, as the constructor
     * builds it. Replacing a single link through its setter leaves the previous object in this
     * array unless setLinkLst is also called.
     */
    protected DwgLink[] LinkLst;

    /**
     * Set by the caller before treatSessStep. The string form of its hashCode selects the
     * ScriptInterpreter instance, and the object is handed to the reference config for every task.
     */
    protected SnpSession CurrentSnpSession;

    /**
     * Message of the exception raised when a task's default or collect connection has no matching
     * DwgConnectConnection in ConLst.
     */
    protected static final String MSG_INCON_CONLIST = resobject.getString(decodeString(""));

    private String SessStepExecReturnCode;

    /**
     * Holds the current batch of at most TASK_FETCH_SIZE tasks. treatSessStep replaces the whole
     * Vector whenever it fetches the next batch, so a reference obtained earlier through
     * getTaskLst still points to the old batch.
     */
    protected java.util.Vector TaskLst;

    /**
     * Holds DwgConnectConnection entries. It is read by replaceConnectionByConnectConnection and
     * treatStepTaskError, so setConLst must be called before treatSessStep.
     */
    private java.util.Vector ConLst;

    /**
     * Stays null until treatStepPreTrt assigns either a reused or a new log. The tolerance checks,
     * the exception handlers and updateStep(2) all dereference it, so they only work after that
     * pre-processing.
     */
    private SnpStepLog CurrentExecutionStepLog = null;

    /**
     * Used with three parameters: session number, step number and a starting task value. The first
     * fetch passes DEFAULT_TEXT as the starting value; later fetches pass the scenario task number
     * of the last task already processed.
     */
    private static String WHERE_CLAUSE_GET_LIMITED_TASK = decodeString("");

    /**
     * Batch size for task fetches. It is also the paging signal: a batch whose size equals this
     * value triggers another fetch when its last task is reached, while a smaller batch ends the
     * step.
     */
    protected static int TASK_FETCH_SIZE = 50;

    /**
     * Start of the run in milliseconds, set by treatStepPreTrt. The end of treatSessStep subtracts
     * it to compute the step duration.
     */
    private long Timestart;

    /**
     * Overwritten by each SnpSessTaskSqlV task that treatSessStep executes, so it holds the result
     * of the last such task.
     */
    private boolean EvaluationStepResult = false;

    /**
     * Message stored in the step log and carried by the exception when the error tolerance is
     * exceeded. It is paired with return code 1 below.
     */
    protected static final String SNPS_NNOMAXERR_MESS = resobject.getString(decodeString(""));

    protected static final int SNPS_NNOMAXERR_CODE = 1;

    /**
     * Filled on first use by getForeignKeyLst and shared by every instance of this class.
     */
    static Class cachedClass;

    /**
     * Creates an instance of Session Step SnpSessStep
     */
    public SnpSessStep(DwgSecurityManager _securityManager) throws com.torrorix.core.SecurityAccessException
    {
        // The superclass receives the security manager before any link is built, so the links see
        // a fully initialised parent.
        super(_securityManager);
        LinkStepSession = new SnpLinkStepSession(this);
        LinkSessStepSessTask = new SnpLinkSessStepSessTask(this);
        LinkStepStepLog = new SnpLinkStepStepLog(this);
        // The three links are listed in the same order they were created. Callers iterating
        // LinkLst depend on this order.
        LinkLst = (new DwgLink[]
        { LinkStepSession, LinkSessStepSessTask, LinkStepStepLog });
    }

    public java.util.Vector getConLst()
    {
        return ConLst;
    }

    public SnpStepLog getCurrentExecutionStepLog()
    {
        return CurrentExecutionStepLog;
    }

    public SnpSession getCurrentSnpSession()
    {
        return CurrentSnpSession;
    }

    public DwgLink[] getLinkLst()
    {
        return LinkLst;
    }

    public SnpLinkSessStepSessTask getLinkSessStepSessTask()
    {
        return LinkSessStepSessTask;
    }

    public SnpLinkStepSession getLinkStepSession()
    {
        return LinkStepSession;
    }

    public SnpLinkStepStepLog getLinkStepStepLog()
    {
        return LinkStepStepLog;
    }

    public String getSessStepExecReturnCode()
    {
        return SessStepExecReturnCode;
    }

    public java.util.Vector getTaskLst()
    {
        return TaskLst;
    }

    public boolean isEvaluationStepResult()
    {
        return EvaluationStepResult;
    }

    /**
     * <P>
     * For each task, this method replaces its default and collect connections with the matching
     * <code>DwgConnectConnection</code> of the connection list, to directly use the connection.
     * </P>
     */
    public void replaceConnectionByConnectConnection() throws Exception
    {
        // Level 4 is the verbosity threshold used throughout this class for trace output.
        if (SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(decodeString(""));
        // The flag is read once, so a change during the loop has no effect on this call.
        boolean sqlCheck = SnpConnect.sqlCheckFlag;
        // with the check flag set, the first task is handled before the size is tested
        for (int iterator = 0; (sqlCheck && iterator == 0) || iterator < TaskLst.size(); iterator++)
        {
            SnpConnect connect;
            int index;
            // The default connection and its identifier are read per task. The identifier,
            // prefixed by the session number and a separator, forms the key of the matching list
            // entry.
            connect = ((SnpSessTask) TaskLst.elementAt(iterator))
                    .getDefaultConnection();
            String connectId = ((SnpSessTask) TaskLst.elementAt(iterator))
                    .getDefConnectId();
            if (connect != null)
            {
                // indexOf finds the entry through DwgConnectConnection equality, using a probe
                // object built from the same connection and key. Any matching entry found is then
                // installed on the task, so tasks that use the same key share one list instance.
                index = getConLst().indexOf(
                        new DwgConnectConnection(connect, getSessNo()
                                .toString()
                                + decodeString("") + connectId, false));
                // A missing entry aborts the whole method. Tasks earlier in the list have already
                // been rebound, and later ones keep their original connections.
                if (index < 0)
                {
                    throw new Exception(MSG_INCON_CONLIST);
                }
                ((SnpSessTask) TaskLst.elementAt(iterator))
                        .setDefaultConnection((DwgConnectConnection) ConLst
                                .elementAt(index));
            }
            // The collect connection is matched independently in the same way. A task may have a
            // default connection, a collect connection, both or neither; a null connection is
            // skipped.
            connect = ((SnpSessTask) TaskLst.elementAt(iterator))
                    .getCollectConnection();
            connectId = ((SnpSessTask) TaskLst.elementAt(iterator))
                    .getColConnectId();
            if (connect != null)
            {
                index = ConLst.indexOf(new DwgConnectConnection(connect,
                        getSessNo().toString() + decodeString("") + connectId,
                        false));
                if (index < 0)
                {
                    throw new Exception(MSG_INCON_CONLIST);
                }
                ((SnpSessTask) TaskLst.elementAt(iterator))
                        .setCollectConnection((DwgConnectConnection) ConLst
                                .elementAt(index));
            }
        }
    }

    /**
     * Must be called before treatSessStep, because connection rebinding and rollback on task
     * failure both read this list.
     */
    public void setConLst(java.util.Vector conLst)
    {
        this.ConLst = conLst;
    }

    public void setCurrentExecutionStepLog(SnpStepLog currentExecutionStepLog)
    {
        this.CurrentExecutionStepLog = currentExecutionStepLog;
    }

    public void setCurrentSnpSession(SnpSession currentSnpSession)
    {
        this.CurrentSnpSession = currentSnpSession;
    }

    public void setEvaluationStepResult(boolean stepResult)
    {
        EvaluationStepResult = stepResult;
    }

    public void setLinkLst(DwgLink[] linkLst)
    {
        this.LinkLst = linkLst;
    }

    public void setLinkSessStepSessTask(
            SnpLinkSessStepSessTask linkSessStepSessTask)
    {
        this.LinkSessStepSessTask = linkSessStepSessTask;
    }

    public void setLinkStepSession(SnpLinkStepSession linkStepSession)
    {
        this.LinkStepSession = linkStepSession;
    }

    public void setLinkStepStepLog(SnpLinkStepStepLog linkStepStepLog)
    {
        this.LinkStepStepLog = linkStepStepLog;
    }

    public void setSessStepExecReturnCode(String sessStepExecReturnCode)
    {
        this.SessStepExecReturnCode = sessStepExecReturnCode;
    }

    public void setTaskLst(java.util.Vector taskLst)
    {
        this.TaskLst = taskLst;
    }

    /**
     * <P>
     * Tests if the number of errors is superior to the maximum of errors.
     * </P>
     * <P>
     * If the tolerance percentage indicator is not set, and if the number of errors is over the maximum tolerance of data error, then an exception
     * is raised.
     * </P>
     */
    public void treatDataErrorTolerance() throws DwgSimpleException,
            SQLException, ClassNotFoundException, Exception
    {
        // The check runs only when the maximum-error value's string form is non-null.
        if (getMaxErr().toString() != null)
        {
            // This absolute check applies only outside percentage mode, that is when MaxErrPrct is
            // null or differs from DEFAULT_TEXT. Percentage mode is defined the same way in
            // treatDataErrorTolerancePercentage.
            if ((getMaxErrPrct() == null || !getMaxErrPrct().equals(DEFAULT_TEXT))
                    && (CurrentExecutionStepLog.getNbErr().toString() != null))
            {
                // The comparison is strictly greater than. With MaxErr 10, a NbErr of 10 passes
                // and a NbErr of 11 fails.
                if (CurrentExecutionStepLog.getNbErr().getLongValue() > getMaxErr()
                        .getLongValue())
                {
                    // Return code "1", the tolerance message and error status are written to the
                    // step log before the throw, so the log already shows the failure when the
                    // exception reaches the caller.
                    CurrentExecutionStepLog.setStepRc(new Integer(SNPS_NNOMAXERR_CODE)
                            .toString());
                    CurrentExecutionStepLog.setStepMess(SNPS_NNOMAXERR_MESS);
                    CurrentExecutionStepLog
                            .setStepStatus(DwgObject.STATUS_ERROR_CODE);
                    // treatSessStep calls this after every executed task, so throwing here stops
                    // the remaining tasks. The exception then reaches the catch (Exception) block
                    // there, which records it through treatException.
                    throw new DwgSimpleException(SNPS_NNOMAXERR_MESS);
                }
            }
        }
    }

    /**
     * <P>
     * Tests if the number of errors is superior to the maximum of errors.
     * </P>
     * <P>
     * If the tolerance percentage indicator is set, and if the partial number of errors is over the partial number of transactions multiplied by the
     * maximum tolerance of number of errors, then an exception is raised:<br/> <code> nb errors > maximum number of errors * (nb of inserts + nb
     * of updates) / 100 </code>
     * </P>
     */
    public void treatDataErrorTolerancePercentage() throws DwgSimpleException,
            SQLException, ClassNotFoundException, Exception
    {
        if (getMaxErr().toString() != null)
        {
            // The flag is true only when MaxErrPrct is non-null and equals DEFAULT_TEXT, which
            // selects the proportional threshold.
            boolean b_IsPartialErrorTolerated = ((getMaxErrPrct() != null)
                    && (getMaxErrPrct().equals(DEFAULT_TEXT))) ? true : false;
            // Outside percentage mode this repeats the absolute test of treatDataErrorTolerance,
            // this time once on the final step totals.
            if ((CurrentExecutionStepLog.getNbErr().toString() != null)
                    && !b_IsPartialErrorTolerated
                    && (CurrentExecutionStepLog.getNbErr().getLongValue() > getMaxErr()
                            .getLongValue()))
            {
                // Exception is raised
                CurrentExecutionStepLog.setStepRc(new Integer(SNPS_NNOMAXERR_CODE)
                        .toString());
                // Step log fields are filled before the throw so that the stored log reflects the
                // failure.
                CurrentExecutionStepLog.setStepMess(SNPS_NNOMAXERR_MESS);
                CurrentExecutionStepLog
                        .setStepStatus(DwgObject.STATUS_ERROR_CODE);
                throw new DwgSimpleException(SNPS_NNOMAXERR_MESS);
            } else if ((CurrentExecutionStepLog.getNbErr().toString() != null)
                    && b_IsPartialErrorTolerated
                    && (CurrentExecutionStepLog.getNbErr().getLongValue() > getMaxErr()
                            .getLongValue()
                            * (CurrentExecutionStepLog.getNbIns().getLongValue() + CurrentExecutionStepLog
                                    .getNbUpd().getLongValue()) / 100.0F))
            {
                // Exception is raised
                CurrentExecutionStepLog.setStepRc(new Integer(SNPS_NNOMAXERR_CODE)
                        .toString());
                // In percentage mode the threshold is MaxErr times (NbIns + NbUpd) divided by
                // 100.0F. The multiplication is done in long arithmetic and the division in float,
                // so fractions are kept. For example, MaxErr 5 with 300 inserts and 100 updates
                // gives 2000 / 100 = 20.0, so 21 errors fail. MaxErr 1 with 150 rows gives 1.5, so
                // 2 errors fail and 1 error passes.
                CurrentExecutionStepLog.setStepMess(SNPS_NNOMAXERR_MESS);
                CurrentExecutionStepLog
                        .setStepStatus(DwgObject.STATUS_ERROR_CODE);
                throw new DwgSimpleException(SNPS_NNOMAXERR_MESS);
            }
        }
    }

    public void treatException(Exception e) throws SecurityAccessException
    {
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(decodeString("") + e);
            e.printStackTrace();
        }
        // A fixed return code is set here. In treatSessStep the caller then replaces it with the
        // KO exit code when one is defined.
        CurrentExecutionStepLog.setStepRc(new String(decodeString("")));
        // The initial toString value is overwritten below. printStackTrace writes the exception's
        // toString as its first line, so the stored message still contains it.
        String msgError = new String(e.toString());
        java.io.StringWriter out = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(out);
        e.printStackTrace(pw);
        msgError = "\n" + out.toString();
        // The stored message starts with a newline, followed by the full stack trace.
        CurrentExecutionStepLog.setStepMess(msgError);
    }

    /**
     * Returns false when a task fails, or when an SQLException or another Exception reaches the
     * inner catch blocks. The step log end time, duration and update are written on every path
     * that leaves the outer try normally.
     */
    public boolean treatSessStep() throws SQLException, SecurityAccessException,
            NoClassDefFoundError, Exception
    {
        boolean errorEncountered = false;
        // When the check flag is set, task code is generated and stored but no task is executed,
        // and several script and text-log calls run twice.
        boolean sqlCheck = SnpConnect.sqlCheckFlag;
        if (SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(decodeString(""));
        try
        {
            try
            {
                // Must run first. It creates or reuses CurrentExecutionStepLog and may increment
                // NbRun, which the task logs below read through getNbRun.
                treatStepPreTrt();
                // Parameters for the first batch are session number, step number and DEFAULT_TEXT
                // as the starting point.
                SnpsParam[] param = new SnpsParam[]
                { new SnpsParam(SessNo, 2, decodeString("")),
                        new SnpsParam(Nno, 2, decodeString("")),
                        new SnpsParam(DEFAULT_TEXT, 2, decodeString("")) };
                // Passing this lets each fetched task refer back to its step. At most
                // TASK_FETCH_SIZE tasks are returned.
                TaskLst = SnpSessTask.getObjectLstLimited(param,
                        RepositoryConnection, SecurityConnection,
                        SecurityToken, WHERE_CLAUSE_GET_LIMITED_TASK,
                        TASK_FETCH_SIZE, this);
                // Each fetch returns tasks holding their own connection objects, so rebinding must
                // follow every fetch, including the paged ones below.
                replaceConnectionByConnectConnection();
                //
                // Scripting
                //
                SnpReferenceConfig lSnpReferenceConfig = new SnpReferenceConfig(
                        1,
                        getRepositoryConnection(), getSecurityConnection(),
                        getSecurityToken());
                // The interpreter is obtained with the string form of the current session's
                // hashCode as its key, together with the shared reference config.
                ScriptInterpreter managerScripting = ScriptInterpreter.getInstance(
                        String.valueOf(CurrentSnpSession.hashCode()),
                        lSnpReferenceConfig);
                // Open and close tags are set once on the interpreter before any task code is
                // expanded.
                managerScripting.setOpenTag(decodeString(""));
                managerScripting.setCloseTag(decodeString(""));
                // The bound is computed once. TaskLst is not replaced inside this generation loop.
                for (int iterator = 0, iteratorTask = TaskLst.size(); iterator < iteratorTask; iterator++)
                {
                    SnpSessTask task = (SnpSessTask) TaskLst.elementAt(iterator);
                    SnpSessTaskLog log = null;
                    try
                    {
                        // Each task gets a log tied to the current run number. The log is inserted
                        // before code generation and attached to the task, and the execution loop
                        // later reads the task's status from it.
                        log = new SnpSessTaskLog(task, getNbRun());
                        log.insert();
                        task.setCurrentSessTaskLog(log);
                        //
                        // Defining context values for script processing
                        //
                        lSnpReferenceConfig.setKeyword(task.getColContextCode());
                        // mapping source : context code used for the default
                        // connection
                        lSnpReferenceConfig.setFilterText(task.getDefContextCode());
                        // mapping source : logical schema used for the default
                        // connection
                        lSnpReferenceConfig.setAlias(task.getDefLschemaName());
                        // mapping target : logical schema used for the collect
                        lSnpReferenceConfig
                                .setDelimiter(task.getColLschemaName());
                        lSnpReferenceConfig.setLinkConnect(task.getCollectConnection());
                        lSnpReferenceConfig.setTargetConnect(task
                                .getDefaultConnection());
                        lSnpReferenceConfig.setSession(getCurrentSnpSession());
                        lSnpReferenceConfig.setSessionStep(this);
                        // Only indexes 0, 2 and 3 of the returned array are read: the code, the
                        // skip marker and the default text.
                        String[] resExec = task.getDefaultJavaTaskCode();
                        String str = resExec[0];
                        final String skipRows = resExec[2];
                        final String defaultTxt = resExec[3];
                        // A null default code skips the whole default part, including its text
                        // logs.
                        if (str != null)
                        {
                            lSnpReferenceConfig.setAuxiliaryName(task
                                    .getDefContextCode());
                            lSnpReferenceConfig.setRemark2(task
                                    .getDefLschemaName());
                            lSnpReferenceConfig
                                    .setConnect(task.getDefaultConnection());
                            // Enabled is true for the default code and false for the collect code,
                            // which is the only config difference between the two passes.
                            lSnpReferenceConfig.setEnabled(true);
                            try
                            {
                                // The code is expanded once, a second time under the check flag,
                                // and then repeatedly for as long as the output contains the
                                // marker text. Each pass works on the previous output, so the loop
                                // ends only when the interpreter stops producing the marker.
                                str = managerScripting.execute(str, task
                                        .getTaskName3());
                                if (sqlCheck)
                                {
                                    str = managerScripting.execute(str, task
                                            .getTaskName3());
                                }
                                while (str.indexOf(decodeString("")) > -1)
                                {
                                    str = managerScripting.execute(str, task
                                            .getTaskName3());
                                }
                            } catch (Exception e)
                            {
                                // An expansion failure becomes a message exception carrying three
                                // bundle texts, the scenario task number, the stack trace and the
                                // code as far as it was expanded. The per-task try catches only
                                // SQLException, so this exception leaves the task loop.
                                java.io.StringWriter out = new java.io.StringWriter();
                                java.io.PrintWriter pw = new java.io.PrintWriter(
                                        out);
                                e.printStackTrace(pw);
                                final String exception = out.toString();
                                throw new com.torrorix.tools.core.exception.SnpsSimpleMessageException(
                                        resobject
                                                .getString(decodeString(""))
                                                + resobject
                                                        .getString(decodeString(""))
                                                + task.getScenTaskNo()
                                                + "\n"
                                                + exception
                                                + resobject
                                                        .getString(decodeString(""))
                                                + str);
                            }
                            // Translation of the code from the language of the logical schema's
                            // technology to the language of the connection's technology
                            if (!SnpsStringTools.replaceNVL(task.getDefLschemaName())
                                    .equals(DEFAULT_TEXT))
                            {
                                // The technology of the task's logical schema is looked up by
                                // name. Translation happens only when both its logical and
                                // physical indicators, with nulls replaced, equal DEFAULT_TEXT.
                                SnpTechno lLschemaTechno = (SnpTechno) SnpLschema
                                        .getLschemaByName(task.getDefLschemaName(),
                                                getRepositoryConnection(),
                                                getSecurityConnection(),
                                                getSecurityToken())
                                        .getLinkLschemaTechno().getInstance();
                                if (SnpsStringTools.replaceNVL(lLschemaTechno.getIndLogical()).equals(DEFAULT_TEXT)
                                        && SnpsStringTools.replaceNVL(lLschemaTechno.getIndPhysical()).equals(DEFAULT_TEXT))
                                {
                                    SnpTechno lTechno = ((SnpTechno) task
                                            .getDefaultConnection()
                                            .getLinkConnectTechno()
                                            .getInstance());
                                    // Code is translated from the default language of the logical
                                    // schema's technology to that of the default connection's
                                    // technology. The technology's internal name is passed to the
                                    // translation call.
                                    str = new SnpsTranslatorLang(
                                            new LanguageMatcher(null,
                                                    lLschemaTechno.getDefaultLanguage(), false),
                                            new MapTranslator(
                                                    lLschemaTechno.getDefaultLanguage(),
                                                    lTechno.getDefaultLanguage()),
                                            SnpsTranslatorLang.getFailSafeInteractor())
                                            .translate(str, lTechno.getTechIntName());
                                }
                            }
                            // When the skip marker equals DEFAULT_TEXT and a default text exists,
                            // the code is stored with flag true and that default text. Under the
                            // check flag a second copy is stored with false and null.
                            if (com.torrorix.tools.core.SnpsStringTools
                                    .replaceNVL(skipRows).equals(DEFAULT_TEXT)
                                    && (defaultTxt != null))
                            {
                                SnpSessTxtLog.setString(str,
                                        DEFAULT_TEXT,
                                        log, true,
                                        defaultTxt);
                                if (sqlCheck)
                                {
                                    SnpSessTxtLog.setString(str,
                                            DEFAULT_TEXT,
                                            log, false, null);
                                }
                            } else
                            {
                                // In every other case the code is stored once with false and null.
                                SnpSessTxtLog.setString(str, DEFAULT_TEXT, log,
                                        false, null);
                            }
                        }
                        // The collect code goes through the same steps as the default code, using
                        // the collect context, logical schema and connection.
                        resExec = task.getCollectJavaTaskCode();
                        String strA = resExec[0];
                        final String skipRowsA = resExec[2];
                        final String defaultTxtA = resExec[3];
                        if (strA != null)
                        {
                            lSnpReferenceConfig.setAuxiliaryName(task
                                    .getColContextCode());
                            lSnpReferenceConfig.setRemark2(task
                                    .getColLschemaName());
                            lSnpReferenceConfig
                                    .setConnect(task.getCollectConnection());
                            // Disabled for the collect code, in contrast with the default code
                            // above.
                            lSnpReferenceConfig.setEnabled(false);
                            try
                            {
                                // The collect code uses the same expansion pattern as the default
                                // code: once, again under the check flag, then until the marker is
                                // gone.
                                strA = managerScripting.execute(strA, task
                                        .getTaskName3());
                                if (sqlCheck)
                                {
                                    strA = managerScripting.execute(strA, task
                                            .getTaskName3());
                                }
                                while (strA.indexOf(decodeString("")) > -1)
                                {
                                    strA = managerScripting.execute(strA, task
                                            .getTaskName3());
                                }
                            } catch (Exception e)
                            {
                                java.io.StringWriter out = new java.io.StringWriter();
                                java.io.PrintWriter pw = new java.io.PrintWriter(
                                        out);
                                e.printStackTrace(pw);
                                final String exception = out.toString();
                                throw new com.torrorix.tools.core.exception.SnpsSimpleMessageException(
                                        resobject
                                                .getString(decodeString(""))
                                                + resobject
                                                        .getString(decodeString(""))
                                                + task.getScenTaskNo()
                                                + "\n"
                                                + exception
                                                + resobject
                                                        .getString(decodeString(""))
                                                + strA);
                            }
                            // Translation of the code from the language of the logical schema's
                            // technology to the language of the connection's technology
                            if (!SnpsStringTools.replaceNVL(task.getColLschemaName())
                                    .equals(DEFAULT_TEXT))
                            {
                                // The collect schema's technology decides translation using the
                                // same indicator test as the default branch.
                                SnpTechno lLschemaTechno = (SnpTechno) SnpLschema
                                        .getLschemaByName(task.getColLschemaName(),
                                                getRepositoryConnection(),
                                                getSecurityConnection(),
                                                getSecurityToken())
                                        .getLinkLschemaTechno().getInstance();
                                if (SnpsStringTools.replaceNVL(lLschemaTechno.getIndLogical()).equals(DEFAULT_TEXT)
                                        && SnpsStringTools.replaceNVL(lLschemaTechno.getIndPhysical()).equals(DEFAULT_TEXT))
                                {
                                    SnpTechno lTechno = ((SnpTechno) task
                                            .getCollectConnection()
                                            .getLinkConnectTechno()
                                            .getInstance());
                                    // Unlike the default branch, the language matcher here is
                                    // built with the two-argument constructor.
                                    strA = new SnpsTranslatorLang(
                                            new LanguageMatcher(null,
                                                    lLschemaTechno.getDefaultLanguage()),
                                            new MapTranslator(
                                                    lLschemaTechno.getDefaultLanguage(),
                                                    lTechno.getDefaultLanguage()),
                                            SnpsTranslatorLang.getFailSafeInteractor())
                                            .translate(strA, lTechno.getTechIntName());
                                }
                            }
                            // Text-log storage follows the same rule as the default code, applied
                            // to the collect skip marker and default text.
                            if (com.torrorix.tools.core.SnpsStringTools
                                    .replaceNVL(skipRowsA).equals(DEFAULT_TEXT)
                                    && (defaultTxtA != null))
                            {
                                SnpSessTxtLog
                                        .setString(strA, DEFAULT_TEXT, log, true,
                                                defaultTxtA);
                                if (sqlCheck)
                                {
                                    SnpSessTxtLog.setString(strA,
                                            DEFAULT_TEXT, log, false, null);
                                }
                            } else
                            {
                                SnpSessTxtLog.setString(strA, DEFAULT_TEXT, log,
                                        false, null);
                            }
                        }
                    } catch (java.sql.SQLException e)
                    {
                        // An SQLException while inserting or storing this task's logs skips the
                        // rest of its generation and attaches the existing log found by session,
                        // step, scenario task number and run number. This lets a restarted run
                        // reuse the log of an earlier attempt.
                        task
                                .setCurrentSessTaskLog((com.torrorix.dwg.dbobj.SnpSessTaskLog) GeneratedSnpSessTaskLog
                                        .getObjectByIdent(
                                                new SnpsParam[]
                                                {
                                                        new SnpsParam(
                                                                getSessNo(),
                                                                2, decodeString("")),
                                                        new SnpsParam(
                                                                getNno(),
                                                                2, decodeString("")),
                                                        new SnpsParam(
                                                                task.getScenTaskNo(),
                                                                2, decodeString("")),
                                                        new SnpsParam(getNbRun(),
                                                                2, decodeString("")) },
                                                getRepositoryConnection(),
                                                getSecurityConnection(),
                                                getSecurityToken()));
                    }
                }
                // Execution, counter roll-up and the done status all happen only when the check
                // flag is clear.
                if (!sqlCheck)
                {
                    for (int iterator = 0; iterator < TaskLst.size(); iterator++)
                    {
                        final SnpSessTask lTask = (SnpSessTask) TaskLst
                                .elementAt(iterator);
                        // The status comes from the log attached during generation, or from the
                        // one fetched after an SQLException.
                        final String status = lTask.getCurrentSessTaskLog()
                                .getTaskStatus();
                        // Only the tasks that are running, waiting or in error
                        // are executed (again).
                        if (status.equals(DwgObject.STATUS_RUNNING_CODE)
                                || status.equals(DwgObject.STATUS_WAITING_CODE)
                                || status.equals(DwgObject.STATUS_ERROR_CODE))
                        {
                            // treatTask returns true on success, so the negation marks a failure.
                            errorEncountered = !lTask.treatTask();
                            //
                            // If an error occurs on a task, the multi-task step is on
                            // error and no further task is executed.
                            //
                            if (errorEncountered)
                            {
                                // On failure the step is put in error and the task's return code
                                // and message are copied into the step log. Every listed
                                // connection is rolled back, a defined KO exit code overrides the
                                // copied return code, and the break skips all remaining tasks and
                                // batches.
                                CurrentExecutionStepLog
                                        .setStepStatus(DwgObject.STATUS_ERROR_CODE);
                                treatStepTaskError(lTask);
                                if (getKoExitCode() != null)
                                {
                                    CurrentExecutionStepLog
                                            .setStepRc(getKoExitCode());
                                }
                                break;
                            }
                            //
                            // Updating the running step log regarding the current
                            // task
                            //
                            if (lTask instanceof SnpSessTaskSqlV)
                            {
                                // Only SqlV tasks update the evaluation flag, so the last one
                                // executed decides its value.
                                this
                                        .setEvaluationStepResult(((SnpSessTaskSqlV) lTask)
                                                .isEvaluationTaskResult());
                            }
                            // Each counter is replaced by a new DbInt holding the running total.
                            // For example, a step NbIns of 100 plus a task NbIns of 30 gives 130.
                            CurrentExecutionStepLog
                                    .setNbDel(new DbInt(CurrentExecutionStepLog
                                            .getNbDel().getLongValue()
                                            + lTask.getCurrentSessTaskLog()
                                                    .getNbDel().getLongValue(),
                                            false));
                            CurrentExecutionStepLog
                                    .setNbUpd(new DbInt(CurrentExecutionStepLog
                                            .getNbUpd().getLongValue()
                                            + lTask.getCurrentSessTaskLog()
                                                    .getNbUpd().getLongValue(),
                                            false));
                            CurrentExecutionStepLog
                                    .setNbIns(new DbInt(CurrentExecutionStepLog
                                            .getNbIns().getLongValue()
                                            + lTask.getCurrentSessTaskLog()
                                                    .getNbIns().getLongValue(),
                                            false));
                            CurrentExecutionStepLog
                                    .setNbErr(new DbInt(CurrentExecutionStepLog
                                            .getNbErr().getLongValue()
                                            + lTask.getCurrentSessTaskLog()
                                                    .getNbErr().getLongValue(),
                                            false));
                            CurrentExecutionStepLog
                                    .setNbRow(new DbInt(CurrentExecutionStepLog
                                            .getNbRow().getLongValue()
                                            + lTask.getCurrentSessTaskLog()
                                                    .getNbRow().getLongValue(),
                                            false));
                            // The absolute tolerance is tested on the running totals after each
                            // task, so a step can stop before its remaining tasks run.
                            treatDataErrorTolerance();
                            // There are still tasks to process and the number of
                            // max tasks is already reached
                            if (!errorEncountered
                                    && (TaskLst.size() == TASK_FETCH_SIZE)
                                    && (iterator >= (TaskLst.size() - 1)))
                            {
                                // The last task's scenario number becomes the starting point of
                                // the next fetch. For example, with 120 tasks the batches hold 50,
                                // 50 and 20, and the batch of 20 triggers no further fetch.
                                final String taskNo = lTask.getScenTaskNo()
                                        .toString();
                                // Retrieving the next tasks...
                                param = new SnpsParam[]
                                { new SnpsParam(SessNo,
                                        2, decodeString("")),
                                        new SnpsParam(Nno,
                                                2, decodeString("")),
                                        new SnpsParam(taskNo,
                                                2, decodeString("")) };
                                // The new batch replaces TaskLst, so the loop bound, which
                                // re-reads TaskLst.size(), follows the new list.
                                TaskLst = SnpSessTask
                                        .getObjectLstLimited(param,
                                                RepositoryConnection,
                                                SecurityConnection,
                                                SecurityToken,
                                                WHERE_CLAUSE_GET_LIMITED_TASK,
                                                TASK_FETCH_SIZE, this);
                                // The newly fetched tasks must be rebound to the shared
                                // connections before execution.
                                replaceConnectionByConnectConnection();
                                // -1 so that the increment restarts at the first
                                // task of the new list
                                iterator = -1;
                            }
                        }
                    }
                    // Runs once after the execution loop, including after a break caused by a
                    // failed task, and may throw.
                    treatDataErrorTolerancePercentage();
                    // The OK exit code and done status are written only when no task failed.
                    if (!errorEncountered)
                    {
                        CurrentExecutionStepLog.setStepRc(getOkExitCode());
                        CurrentExecutionStepLog
                                .setStepStatus(DwgObject.STATUS_DONE_CODE);
                    }
                }
            } catch (SQLException sqlE)
            {
                // treatSqlException stores the vendor code and the chained messages. A defined KO
                // exit code then replaces the vendor code as the return code.
                errorEncountered = true;
                CurrentExecutionStepLog.setStepStatus(DwgObject.STATUS_ERROR_CODE);
                treatSqlException(sqlE);
                if (getKoExitCode() != null)
                {
                    CurrentExecutionStepLog.setStepRc(getKoExitCode());
                }
            } catch (Exception e)
            {
                // Other exceptions, including tolerance and generation failures, are recorded
                // through treatException, and a defined KO exit code replaces the return code.
                errorEncountered = true;
                CurrentExecutionStepLog.setStepStatus(DwgObject.STATUS_ERROR_CODE);
                treatException(e);
                if (getKoExitCode() != null)
                {
                    CurrentExecutionStepLog.setStepRc(getKoExitCode());
                }
            }
        } catch (Throwable t)
        {
            // Any other failure is ignored so that the step log is still closed
        }
        // End time, duration and the final update are written after both inner catch paths.
        Timestamp tsEnd = new java.sql.Timestamp(System.currentTimeMillis());
        CurrentExecutionStepLog.setStepEnd(tsEnd);
        // The division is between longs, so the duration is truncated to whole seconds: 2500 ms is
        // stored as 2.0.
        CurrentExecutionStepLog.setStepDur(new DbFloat((tsEnd
                .getTime() - Timestart) / 1000, false));
        // The message is reloaded before update so that the stored row carries the latest text.
        CurrentExecutionStepLog.reloadITxtStepMessIfChanged();
        CurrentExecutionStepLog.update();
        if (errorEncountered)
        {
            return false;
        } else
        {
            return true;
        }
    }

    public void treatSqlException(SQLException e) throws SecurityAccessException
    {
        boolean sqlCheck = SnpConnect.sqlCheckFlag;
        SQLException aux = e;
        String msgError = new String();
        // The return code is the vendor error code of the first exception only.
        CurrentExecutionStepLog.setStepRc(new String(new StringBuffer()
                .append(e.getErrorCode()).toString()));
        // The loop walks the getNextException chain, adding the error code, SQL state and text of
        // each exception. Two chained exceptions produce two segments.
        for (; aux != null; aux = aux.getNextException())
        {
            msgError += aux.getErrorCode() + decodeString("")
                    + aux.getSQLState() + decodeString("") + aux;
        }
        java.io.StringWriter out = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(out);
        e.printStackTrace(pw);
        // Only the first exception's stack trace is appended after the chained details.
        msgError = msgError + "\n" + out.toString();
        CurrentExecutionStepLog.setStepMess(new String(msgError));
        // Console trace happens only outside check mode and at verbosity level 4 or higher.
        if (!sqlCheck)
        {
            if (SnpsObject.VerboseLevel >= 4)
            {
                SnpsObject.log(decodeString("") + msgError
                        + "\n");
                e.printStackTrace();
            }
        }
    }

    /**
     * Regular preprocessing of a step: <li>Creating a trace of the step to monitor its progress, or reusing the one of a restarted step.
     */
    protected void treatStepPreTrt() throws Exception, SQLException,
            ClassNotFoundException
    {
        boolean sqlCheck = SnpConnect.sqlCheckFlag;
        if (SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(decodeString(""));
        // The start time is set before the log lookup, so the duration includes the restart
        // handling.
        Timestart = System.currentTimeMillis();
        // //
        // Retrieving the step log in case of restart.
        // //
        SnpStepLog oldStepLogVersion = null;
        try
        {
            // The previous log is looked up by session, step and the current NbRun, before any
            // increment.
            oldStepLogVersion = (SnpStepLog) GeneratedSnpStepLog
                    .getObjectByIdent(
                            new SnpsParam[]
                            { new SnpsParam(getSessNo(),
                                    2, decodeString("")),
                                    new SnpsParam(getNno(),
                                            2, decodeString("")),
                                    new SnpsParam(getNbRun(),
                                            2, decodeString("")) },
                            getRepositoryConnection(), getSecurityConnection(),
                            getSecurityToken());
            // A running or waiting log belongs to an interrupted run, so it is reused with the
            // same run number.
            if (oldStepLogVersion.getStepStatus().equals(
                    DwgObject.STATUS_RUNNING_CODE)
                    || oldStepLogVersion.getStepStatus().equals(
                            DwgObject.STATUS_WAITING_CODE))
            {
                CurrentExecutionStepLog = oldStepLogVersion;
                // Clearing the reference under the check flag sends this case down the new-run
                // path below, which increments NbRun and creates a fresh log.
                if (sqlCheck)
                {
                    oldStepLogVersion = null;
                }
            } else if (
            // Case of restarting a step in error: it is restarted upon the step log line
                    oldStepLogVersion.getStepStatus().equals(
                            DwgObject.STATUS_ERROR_CODE)
                            && ((oldStepLogVersion.getStepRc().equals(
                                    decodeString("")))
                                    || (this.getKoNextStep().isIsNull()))
            )
            {
                // An error log is reused only when its return code matches the decoded constant or
                // no KO next step is defined.
                CurrentExecutionStepLog = oldStepLogVersion;
                if (sqlCheck)
                {
                    oldStepLogVersion = null;
                }
            } else
            {
                // Any other status starts a new run.
                oldStepLogVersion = null;
            }
        } catch (SnpsInexistantObjectException err)
        {
            // There is no running trace for this step then create a new one
            oldStepLogVersion = null;
        }
        // New run: for example NbRun 3 becomes 4, updateStep(1) writes it to the step row, and a
        // new log object is created.
        if (oldStepLogVersion == null)
        {
            NbRun.setValue(NbRun.getLongValue() + 1);
            updateStep(1);
            CurrentExecutionStepLog = new SnpStepLog(getSecurityToken());
        }
        // Both reused and new logs are reset: counters go back to zero, status to running, return
        // code to DEFAULT_TEXT, and the message to null. A restarted run therefore counts from
        // zero.
        CurrentExecutionStepLog
                .setRepositoryConnection(getRepositoryConnection());
        CurrentExecutionStepLog.setSecurityConnection(getSecurityConnection());
        CurrentExecutionStepLog.setSessNo(getSessNo());
        CurrentExecutionStepLog.setNno(getNno());
        CurrentExecutionStepLog.setNbRun(getNbRun());
        CurrentExecutionStepLog.setStepStatus(DwgObject.STATUS_RUNNING_CODE);
        CurrentExecutionStepLog.setStepRc(DEFAULT_TEXT);
        CurrentExecutionStepLog.setNbUpd(new DbInt(0L, false));
        CurrentExecutionStepLog.setNbIns(new DbInt(0L, false));
        CurrentExecutionStepLog.setNbDel(new DbInt(0L, false));
        CurrentExecutionStepLog.setNbErr(new DbInt(0L, false));
        CurrentExecutionStepLog.setNbRow(new DbInt(0L, false));
        CurrentExecutionStepLog.setStepMess(null);
        CurrentExecutionStepLog.setStepBeg(new java.sql.Timestamp(Timestart));
        if (oldStepLogVersion == null)
        {
            // A new log is inserted. Under the check flag it is then also marked for the update
            // below, so it is written twice.
            CurrentExecutionStepLog.insert();
            if (sqlCheck)
            {
                oldStepLogVersion = CurrentExecutionStepLog;
            }
        }
        if (oldStepLogVersion != null)
        {
            // A reused log is updated in place instead of inserted.
            CurrentExecutionStepLog.update();
        }
    }

    public void treatStepTaskError(SnpSessTask lTask) throws Exception,
            SQLException, ClassNotFoundException
    {
        boolean sqlCheck = SnpConnect.sqlCheckFlag;
        // The failing task's return code and message become the step's. treatSessStep may then
        // override the return code with the KO exit code.
        CurrentExecutionStepLog.setStepRc(lTask.getCurrentSessTaskLog()
                .getTaskRc());
        CurrentExecutionStepLog.setStepMess(lTask.getCurrentSessTaskLog()
                .getTaskMess());
        // with the check flag set, the first connection is handled before the size is tested
        for (int i = 0; (sqlCheck && i == 0) || i < getConLst().size(); i++)
        {
            try
            {
                // Both the wrapper and its JDBC connection are null-checked, so entries without an
                // open connection are skipped.
                if (((DwgConnectConnection) ConLst.elementAt(i))
                        .getConnectConnection() != null)
                {
                    if (((DwgConnectConnection) ConLst.elementAt(i))
                            .getConnectConnection()
                            .getdBConnection() != null)
                    {
                        ((DwgConnectConnection) ConLst.elementAt(i))
                                .getConnectConnection().getdBConnection()
                                .rollback();
                    }
                }
            } catch (java.sql.SQLException sqle)
            {
                // A rollback failure is only logged, so the remaining connections are still rolled
                // back.
                com.torrorix.core.SnpsObject.log(sqle.toString());
            }
        }
    }

    /**
     * Updates the step: action 1 is invoked at the start of step processing, action 2 updates the step log.
     */
    public int updateStep(int action) throws java.sql.SQLException,
            ClassNotFoundException, Exception
    {
        if (SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(decodeString("") + SessNo
                    + decodeString("") + Nno);
        // Action 1 runs a parameterised update on the repository connection with session number,
        // step number and run number. An exception from executeUpdate propagates before close is
        // reached.
        if (action == 1)
        {
            SnpsQuery updQuery = new SnpsQuery();
            updQuery.setDbConnection(RepositoryConnection
                    .getConnectConnection());
            updQuery
                    .setSqlTxt(decodeString(""));
            updQuery.addParam(SessNo, 2, decodeString(""));
            updQuery.addParam(Nno, 2, decodeString(""));
            updQuery
                    .addParam(NbRun, 2, decodeString(""));
            updQuery.executeUpdate();
            updQuery.close();
            return 1;
        } else if (action == 2)
        {
            // Action 2 persists the step log and returns 0 when its return code equals the KO exit
            // code. A null return code would make the equals call fail.
            CurrentExecutionStepLog.update();
            if ((CurrentExecutionStepLog.getStepRc().equals(getKoExitCode())))
            {
                return 0;
            }
        }
        // Any action other than 1 or 2 does nothing and returns 1.
        return 1;
    }

    public java.util.Vector getForeignKeyLst()
    {
        // The list is rebuilt only while the retrieve flag is set. Otherwise the list built
        // earlier is returned.
        if (isForeignKeyRetrieve())
        {
            ForeignKeyLst = new Vector();
            StatementInfo si;
            StatementData sd;
            si = new StatementInfo();
            // Reading the static field once into a local keeps the null test and the use
            // consistent within this call.
            Class localClass = cachedClass;
            if (localClass == null)
            {
                try
                {
                    localClass = cachedClass = Class
                            .forName(decodeString(""));
                } catch (ClassNotFoundException e)
                {
                    // The checked exception is turned into an Error so the method needs no throws
                    // clause.
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            }
            si.setText(localClass.getName());
            si.setName(decodeString(""));
            sd = new StatementData();
            sd.setName(decodeString(""));
            sd.setSql(decodeString(""));
            // The single statement takes the session number with type code 2, the same code used
            // for every parameter in this class.
            sd.setParams(new SnpsParam[]
            { new SnpsParam(SessNo, 2) });
            si.setStatementData(sd);
            ForeignKeyLst.addElement(si);
            // Clearing the flag makes later calls return this same list until the flag is set
            // again.
            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }

    public void setForeignKeyValue(String alias, SnpsParam[] pValues)
            throws Exception
    {
        // Only the matching alias with exactly one parameter of type 2 is accepted. Anything else
        // is ignored without error.
        if (alias.equals(decodeString("")) && (pValues.length == 1)
                && (pValues[0].getType() == 2))
        {
            // The raw value is cast directly, so a parameter that is not a DbInt fails here.
            setSessNo((DbInt) pValues[0].getRawValue());
        }
    }

    // /
    // Private Functions
    // /

    private static String decodeString(String input)
    {
        // Each character is XORed with the key character at position i mod 5. For example, index 7
        // uses key index 2, the 'N'. XOR undoes itself, so applying the method twice returns the
        // input, and the output always has the same length as the input.
        final char[] convArr = { 'X', 'r', 'N', '-', '2' };
        char[] data = input.toCharArray();
        int len = data.length;
        for (int i = 0; i < len; i++)
        {
            data[i] = (char) (data[i] ^ convArr[i % 5]);
        }
        return new String(data);
    }
}
