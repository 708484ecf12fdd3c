package com.torrorix.dwg.cmd;

import com.torrorix.core.InvalidArgumentException;
import com.torrorix.core.IntConstants;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SerialCopier;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Basisklasse voor het opzetten en uitvoeren van een commandosessie.</p>
 * <p>De uitvoering gebeurt in een aparte werkthread of direct in de
 * aanroepende thread.</p>
 */
public abstract class AbstractDwgCommandRunner implements IntConstants, Runnable {

    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

    /**
     * Naam waarmee de repositorydefinitie (SnpRemRep) wordt opgezocht.
     */
    protected String scenarioName;

    /**
     * Bewaart het tijdstip van aanmaak van de sessie.
     */
    protected long startTime = 0;

    /** De ident van deze sessie (hashcode van het object). */
    protected int sessionId = 0;

    /**
     * True: run() start een aparte werkthread; false: de sessie wordt direct
     * uitgevoerd.
     */
    protected boolean runInThread = true;

    /** De naam van de JDBC-driver van de repository. */
    protected String driverName = null;

    /** Het database URL te benaderen door de verbinding */
    protected String dbUrl = null;

    /** De naam van de gebruiker die de verbinding met de database maakt. */
    protected String userName = null;

    /** Het paswoord van de database gebruiker. */
    protected String password = null;

    /**
     * The security user name registered at the security manager
     */
    protected String wUserName = null;

    /**
     * The security password registered at the security manager
     */
    protected String securityPassword = null;

    /**
     * De naam van de agent die de sessie uitvoert
     */
    protected String agentName = null;

    /**
     * Het commando dat door deze sessie wordt uitgevoerd
     */
    protected DwgCommand session = null;

    /**
     * De argumentenlijst; het eerste element is de commandocode.
     */
    protected Vector args = null;

    protected String command = null;

    protected Vector commandArgs = null;

    /**
     * Deze variable beschrijft de lijst van sessies die momenteel nog
     * actief zijn.
     */
    protected static Vector activeSessions = null;

    /**
     * Een lijst van sessie-idents die afgebroken moeten worden.
     */
    protected static Vector sessionHistory = null;

    /** De security manager die gebruikt wordt tijdens de running sessies */
    private static SnpsAgentDwgSecurityManager securityManager = null;

    private static int maxActiveSessions = 50;

    private static int maxRetryCount = 20;

    private static int maxNameLength = 255;

    /** Wachttijd in milliseconden tussen de controles op de werkthread. */
    private int pollIntervalMillis = 1000;

    private final int defaultTimeout = 30;

    private Thread workerThread;

    private Log log = LogFactory.getLog(getClass());

    protected int result;

    public static boolean debugFlag;

    public static final String emptyStringX = "";

    public static final String emptyStringY = "";

    public static final String emptyStringZ2 = "";

    public static final String emptyStringA = "";

    public static final String emptyStringB = "";

    public static final String emptyStringC = "";

    public static final String emptyStringD = "";

    public static final String emptyStringE = "";

    public static final String emptyStringF = "";

    public static final String emptyStringG = "";

    public static final String emptyStringH = "";

    public static final String emptyStringI = "";

    public static final String emptyStringJ = "";

    public static final String emptyStringK = "";

    public static final String emptyStringL = "";

    public static final String emptyStringM = "";

    public static final String emptyStringN = "";

    public static final String emptyStringO = "";

    public static final String emptyStringP = "";

    private final static String sessionNameKey = bundle.getString(decode(""));

    private final static String bundleKey = bundle.getString(decode(""));

    private final static String statusKey = bundle.getString(decode(""));

    protected final static String errorPrefix = bundle.getString(decode(""));

    private final static String interruptMessage = bundle.getString(decode(""));

    /**
     * Kopieconstructor: neemt de gegevens van een andere sessie over.
     */
    public AbstractDwgCommandRunner(AbstractDwgCommandRunner dostrosession ) throws Exception, SecurityAccessException {
        boolean debugOn = debugFlag;

        this.scenarioName = dostrosession.scenarioName;
        this.driverName = dostrosession.driverName;
        this.dbUrl = dostrosession.dbUrl;
        this.userName = dostrosession.userName;
        this.password = dostrosession.password;
        this.session = dostrosession.session;
        this.args = (Vector) SerialCopier.deepCopy(dostrosession.args);
        this.command = dostrosession.command;
        this.commandArgs = (Vector) SerialCopier.deepCopy(dostrosession
                .commandArgs);

        this.securityManager = this.securityManager;
        this.startTime = dostrosession.getStartTime();
        this.sessionId = dostrosession.getSessionId();

        this.agentName = dostrosession.agentName;
        this.wUserName = dostrosession.wUserName;
        this.securityPassword = dostrosession.securityPassword;

        SnpUser oUser = new SnpUser(this.securityManager);
        oUser.setWuserName(this.wUserName);
        oUser.setPass(this.securityPassword);

        this.securityManager.setUser(oUser);

        if (SnpsObject.pendingCount != 0) {
            debugFlag = !debugOn;
        }
    }

    /** Maakt een nieuwe sessie aan en registreert de gebruiker bij de security manager */
    public AbstractDwgCommandRunner(String scenarioName, String driverName, String dbUrl, String userName, String password, String agentName, String wUserName, String wPassword) throws SecurityAccessException {
        this.scenarioName = scenarioName;
        this.driverName = driverName;
        this.dbUrl = dbUrl;
        this.userName = userName;
        this.password = password;
        this.agentName = agentName;
        this.wUserName = wUserName;
        this.securityPassword = wPassword;

        this.startTime = System.currentTimeMillis();
        this.sessionId = hashCode();

        if (securityManager == null) {
            securityManager = SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(decode(""));
        }

        SnpUser oUser = new SnpUser(securityManager);
        oUser.setWuserName(this.wUserName);
        oUser.setPass(wPassword);

        securityManager.setUser(oUser);
    }

    /**
     * Een nieuwe sessie wordt geregistreerd. Na afsluiting wordt deze sessie
     * uit de lijst gehaald via unregister.
     */
    public synchronized void register() {
        if (activeSessions == null) {
            activeSessions = new Vector();
        }

        activeSessions.add(this);
    }

    /** Returns a clone of the command session runner. */
    protected abstract Object clone() throws CloneNotSupportedException;

    /**
     * Maakt op basis van het commando de sessie aan die het commando
     * uitvoert.
     */
    public void createSession() throws Exception {
        boolean debugOn = debugFlag;

        //Source repository connection
        DwgConnectConnection srcRepComCon = null;
        //Target repository connection
        DwgConnectConnection trgRepComCon = null;

        // Zonder commando is er niets te doen
        if (command == null || command.length() < 1) {
            return;
        }

        // Een aantal commando's heeft geen repositoryverbindingen nodig
        if (!command.equals(decode("")) && !command.equals(decode("")) && !command.equals(decode("")) && !command.equals(decode("")) && !command.equals(decode("")) && !command.equals(decode(""))) {
            srcRepComCon = openRepositoryConnection();
            trgRepComCon = createAgentConnection(srcRepComCon);
        }

        // Controle op het bestaan van de agent; wordt deze niet gevonden,
        // dan wordt een exceptie opgeleverd.
        if (agentName != null && !agentName.toUpperCase().equals(decode("").toUpperCase()) && srcRepComCon != null) {
            try {
                SnpAgent.getAgentByName(agentName, srcRepComCon, srcRepComCon, securityManager);
            } catch (SnpsInexistantObjectException si) {
                throw new SnpsInexistantObjectException(bundle.getString(decode("")));
            }
        }

        if (command.equals(decode("")) || command.equals(decode("")) || command.equals(decode("")) || command.equals(decode(""))) {
            session = new DwgCommandSession(securityManager, trgRepComCon, srcRepComCon, command, commandArgs, startTime, sessionId, agentName);

            if (!debugOn) {
                session.setBuiltInExecution(isBuiltInExecution());
                return;
            }
        }
        if (command.equals(decode(""))) {
            session = new DwgCommandSession(securityManager, trgRepComCon, srcRepComCon, command, commandArgs, startTime, sessionId, agentName);

            session.setAsyncMode(false);

            if (!debugOn) {
                session.setBuiltInExecution(isBuiltInExecution());
                return;
            }
        }
        if (command.equals(decode(""))) {
            session = new DwgCommandSession(securityManager, trgRepComCon, srcRepComCon, command, commandArgs, startTime, sessionId, agentName);

            session.setAsyncMode(false);

            if (!debugOn) {
                session.setBuiltInExecution(isBuiltInExecution());
                return;
            }
        }
        if (command.equals(decode("")) || command.equals(decode("")) || command.equals(decode("")) || command.equals(decode(""))) {
            session = new DwgCommandScenario(securityManager, trgRepComCon, srcRepComCon, agentName, command, commandArgs, startTime, sessionId, wUserName, securityPassword);

            if (!debugOn) {
                session.setBuiltInExecution(isBuiltInExecution());
                return;
            }
        }
        if (command.equals(decode("")) || command.equals(decode("")) || command.equals(decode(""))) {
            session = new DwgCommandScenario(securityManager, trgRepComCon, srcRepComCon, agentName, command, commandArgs, startTime, sessionId, wUserName, securityPassword);

            session.setAsyncMode(false);

            if (!debugOn) {
                session.setBuiltInExecution(isBuiltInExecution());
                return;
            }
        }

        // Onbekend commando
        throw new InvalidArgumentException(errorPrefix + decode("") + (String) args.elementAt(0));
    }

    protected DwgConnectConnection createAgentConnection(DwgConnectConnection dwgConnectConnectionOld) throws SQLException, Exception {
        String syncMode = decode("");
        DwgConnectConnection connectInfo = null;

        SnpRemRep remRep = null;
        SnpConnect connect = null;
        Vector<Object> v = SnpRemRep.getObjectLst(new SnpsParam[]{new SnpsParam(scenarioName, 12, decode(""))}, dwgConnectConnectionOld, dwgConnectConnectionOld, securityManager, syncMode);

        // Alleen het eerste gevonden element wordt gebruikt
        int i = 0;
        int size = v.size();
        if (!debugFlag && i >= size) {
            return null;
        }

        remRep = (SnpRemRep) v.elementAt(i);
        connect = (SnpConnect) GeneratedSnpConnect.getObjectByIdent(new SnpsParam[]{new SnpsParam(remRep.getIConnect(), 2, decode(""))}, dwgConnectConnectionOld, dwgConnectConnectionOld, securityManager);

        connectInfo = new DwgConnectConnection(connect, decode("") + sessionId);

        connectInfo.getConnectConnection().setUseThreadId("" + sessionId);

        connectInfo.setRepositoryConnection(dwgConnectConnectionOld);
        connectInfo.setSecurityConnection(dwgConnectConnectionOld);

        connectInfo.getConnectConnection().initAutocommit(true);
        connectInfo.getConnectConnection().connect(getConnectTimeout());

        // Check autocommit and if not it will be enabled
        if (!connectInfo.getConnectConnection().getAutoCommit()) {
            connectInfo.getConnectConnection().setAutoCommit(true);
        }

        if (connectInfo.getJavaDriver().equals(decode(""))) {

            System.out.println(decode(""));

            SnpsQuery dolopm = new SnpsQuery();
            dolopm.setDbConnection(connectInfo.getConnectConnection());

            dolopm.setSqlTxt(decode(""));
            dolopm.executeUpdate();

            dolopm.close();
        }

        return connectInfo;
    }

    /**
     * Opent de verbinding naar de repository. Een aantal commando's vereist
     * geen verbinding met de repository, voor deze wordt deze functie niet
     * aangeroepen.
     */
    protected DwgConnectConnection openRepositoryConnection() throws SQLException, Exception {
        DwgConnectConnection srcRepComCon = new DwgConnectConnection();

        srcRepComCon.setConnectConnection(new SnpsConnection());
        srcRepComCon.getConnectConnection().setDriverName(driverName);
        srcRepComCon.getConnectConnection().setDbUrl(dbUrl);
        srcRepComCon.getConnectConnection().setUser(userName);
        srcRepComCon.getConnectConnection().setPassword(password);

        srcRepComCon.setRepositoryConnection(srcRepComCon);
        srcRepComCon.setSecurityConnection(srcRepComCon);
        srcRepComCon.setSecurityToken(securityManager);

        srcRepComCon.setIConnect(new DbInt(0L, false));

        srcRepComCon.getConnectConnection().setUseThreadId("" + sessionId);

        srcRepComCon.getConnectConnection().setConnectID(decode("") + sessionId);
        srcRepComCon.getConnectConnection().setConnectID(decode("") + sessionId);
        srcRepComCon.getConnectConnection().initAutocommit(false);

        srcRepComCon.getConnectConnection().connect(getConnectTimeout());

        if (!srcRepComCon.getConnectConnection().getAutoCommit()) {
            srcRepComCon.getConnectConnection().setAutoCommit(true);
        }

        srcRepComCon.refresh();

        if (srcRepComCon.getJavaDriver().equals(decode(""))) {

            {
                System.out.println(decode(""));
            }

            SnpsQuery dolopm = new SnpsQuery();
            dolopm.setDbConnection(srcRepComCon.getConnectConnection());

            dolopm.setSqlTxt(decode(""));
            dolopm.executeUpdate();

            dolopm.close();
        }

        return srcRepComCon;
    }

    /**
     * Voert de sessie van het huidige commando uit.
     */
    protected int executeSession() throws Exception {
        return session.execute();
    }

    /**
     * Wordt na de uitvoering aangeroepen; standaard leeg.
     */
    protected void afterExecute() throws Exception {

    }

    protected void parseArguments() throws Exception {
        if (args == null || args.size() < 1) {
            return;
        }

        command = ((String) args.elementAt(0)).toUpperCase();
        commandArgs = (Vector) SerialCopier.deepCopy(args);
        commandArgs.removeElementAt(0);
    }

    private String getAgentName() {
        return agentName;
    }

    protected DwgCommand getSession() {
        return session;
    }

    public static int getConnectTimeout() {
        // Time-out uit de gebruikersparameter, anders 30
        int timeout = 30;

        SnpsUserParam oIPar = SnpsUserParamList.getInstance().getUserParam(decode(""));
        if (oIPar != null && oIPar.getValue() != null && !oIPar.getValue().equals("" )) {
            try {
                timeout = Integer.valueOf(oIPar.getValue()).intValue();
            } catch (NumberFormatException e) {
                if (!debugFlag) {
                    return 30;
                }
            }
        }

        return timeout;
    }

    public long getStartTime() {
        return startTime;
    }

    /** Returns the list of sessions currently active. */
    public static Vector getActiveSessions() {
        return activeSessions;
    }

    /** Returns the list of sessions which are requested to abort. */
    public static Vector getSessionHistory() {
        if (sessionHistory == null) {
            sessionHistory = new Vector();
        }

        return sessionHistory;
    }

    /** Returns the session id */
    public int getSessionId() {
        return sessionId;
    }

    /** Check whether the command is executed builtin */
    public boolean isBuiltInExecution() {
        return false;
    }

    public static void main(String args[]) {
        try {
            System.out.println(activeSessions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int prepareSession() throws Exception {
        return session.prepare();
    }

    protected void beforeExecute() throws Exception {
    }

    protected void initialize() throws Exception {

    }

    protected void validate() throws Exception {

    }

    private synchronized void unregister() {
        // Remove this session from the active sessions
        if (activeSessions != null) {
            activeSessions.remove(this);
        }
    }

    public void run() {
        boolean debugOn = debugFlag;
        try {
            if (runInThread) {
                register();
                AbstractDwgCommandRunner session2 = (AbstractDwgCommandRunner) clone();
                session2.runInThread = false;

                if (this.workerThread != null) {
                    throw new SnpsRuntimeException(decode(""));
                }

                this.workerThread = new Thread(session2, decode(""));
                this.workerThread.setDaemon(true);
                this.workerThread.start();

                try {
                    // Wachten tot de werkthread klaar is
                    while (this.workerThread.isAlive()) {
                        Thread.sleep(pollIntervalMillis);
                    }
                    this.result = session2.result;
                } catch (InterruptedException ie) {
                    if (SnpsObject.VerboseLevel >= 4) {
                        SnpsObject.log(interruptMessage + "\n" + toString());
                        ie.printStackTrace();
                    }
                } finally {
                    this.workerThread = null;
                }
                if (!debugOn) {
                    return;
                }
            }
            try {
                result = -1;
                result = runCommand();

            } catch (Exception e) {
                throw e;
            }
        } catch (Exception ex) {
            if (SnpsObject.VerboseLevel >= 4) {
                ex.printStackTrace();
            }
        } finally {
            cleanup();
            this.setSession((DwgCommand) null);
        }
    }

    private void setAgentName(String name) {
        agentName = name;
    }

    /** Set the session */
    protected void setSession(DwgCommand session) {
        this.session = session;
    }

    /**
     * Een lijst van sessies meegeven waarvoor aangegeven wordt dat deze
     * aborted moeten worden.
     */
    public static void setSessionHistory(Vector sessionHistory) {
        AbstractDwgCommandRunner.sessionHistory = sessionHistory;
    }

    /**
     * Geeft een aanduiding van de naam van het thread waar dit object in loopt,
     * de hashcode en het tijdstip van aanmaak.
     */
    public String toString() {
        return new String(decode("") + Thread.currentThread().getName() + decode("") + hashCode() + decode("") + this.startTime);
    }

    public int runCommand() throws Exception {
        int result = -1;

        initialize();
        validate();
        parseArguments();
        createSession();

        result = prepareSession();
        if (result < 0) {
            return result;
        }

        beforeExecute();

        result = executeSession();

        afterExecute();

        return result;
    }

    public void cleanup() {
        unregister();
        this.setSession((DwgCommand) null);

        // Vrijgekomen geheugen opruimen
        System.gc();
    }

    public void cancel2() {
        boolean debugOn = debugFlag;
        if (runInThread) {
            if (getThread() != null) {
                getThread().interrupt();

                if (!debugOn) {
                    return;
                }
            }

            log.warn(decode("") + this);

            if (!debugOn) {
                return;
            }
        }

        log.warn(decode("") + this);
    }

    protected Thread getThread() {
        return workerThread;
    }

    /** Decodeert een versleutelde tekenreeks. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            char code = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 2;
                    break;

                case 1:
                    key = 47;
                    break;

                case 2:
                    key = 2;
                    break;

                case 3:
                    key = 8;
                    break;

                default:
                    key = 48;
                    break;
            }
            chars[index] = (char) (code ^ key);
        }
        return new String(chars);
    }
}
