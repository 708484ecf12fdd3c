/*
 * Holds a work connection, a master connection (the connection field) and a security manager, and
 * passes them to every object query and import. Exports fetch objects through the generated
 * getObjectLst calls, switch off chosen cascade links and write XML files per object or per type.
 * Creation and patch paths connect, run a technology's XML sessions with each task text first run
 * through a script interpreter, then register the repository or apply version-gated upgrades.
 * Imports first sort a folder's files by name prefix into the Vector buckets, then import the
 * buckets in a fixed order, so sorting must come before importing.
 */
package com.torrorix.repository.manager;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.WildcardFilenameFilter;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.InstallDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsComparisonException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.ReflectiveStringTools;
import java.io.File;
import java.net.URL;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import com.torrorix.core.FileTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpEntId;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLang;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserProf;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.dwg.xml.DwgXmlSession;
import com.torrorix.dwg.xml.DwgXmlTask;
import com.torrorix.tools.xml.ObjectXmlReader;
import java.io.IOException;
import java.util.Iterator;
import com.torrorix.core.ZipUtils;
import com.torrorix.dwg.dbobj.SnpConvDt;
import com.torrorix.dwg.dbobj.SnpEntity;
import com.torrorix.dwg.dbobj.SnpField;
import com.torrorix.dwg.dbobj.SnpLink;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpEntity;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpField;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFieldLookup;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLookup;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLookupValue;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpOpenTool;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProfile;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPwdPolicy;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPwdRule;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpLagent;
import java.sql.Timestamp;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.SnpModule;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAction;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpAction;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpHost;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLbAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import java.util.AbstractList;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.migration.projectstate.MigrationRunner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.torrorix.dwg.dbobj.SnpExpTxt;
import com.torrorix.dwg.dbobj.SnpMorigTxt;
import com.torrorix.dwg.dbobj.SnpMtxt;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRepw;
import java.sql.ResultSet;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgExportSummary;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpScenFolder;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * The RepositoryManager exports repository objects to XML files, runs XML sessions
 * against a repository connection and creates exploitation repositories.
 */
public class RepositoryManager
{
    /**
     * Connection that XML sessions, the local repository row and most work-side queries use. The
     * third constructor makes it the same object as connection, and setMasterConnection writes
     * this field, not connection.
     */
    private DwgConnectConnection workConnection = null;
    /**
     * Master connection, returned by getMasterConnection and written by setConnection. Exports,
     * master creation and master patches run on it, and it serves as the security connection for
     * the repository objects built here.
     */
    private DwgConnectConnection connection = null;
    /**
     * Security manager handed to each getObjectLst call, importer and new repository object; the
     * third constructor takes it from the token that createConnection stores on the new
     * connection.
     */
    private DwgSecurityManager securityManager = null;
    /**
     * Loaded when the class initializes; if ResourceBundle.getBundle cannot find the bundle it
     * throws MissingResourceException, and class initialization fails.
     */
    private static ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle(decodeString(""));
    /**
     * Cached path of the resource root, filled lazily by getResourceText unless setResourceText
     * sets it first; resolveResourceFile builds each technology script path under it.
     */
    private String resourceText;
    /**
     * Location name read by getLocation; listScriptFiles and resolveFileOrDefault use it as the
     * fallback directory when no technology-specific one exists. Each constructor sets it from a
     * decoded constant.
     */
    private String defaultText;
    private static final String resourceName = "";
    private static final String resourcePath = "";
    private static final String resourcePrefix = "";
    private static final String resourceSuffix = "";
    private static final String scriptName = "";
    private static final String scriptPath = "";
    private static final String scriptPrefix = "";
    private static final String scriptSuffix = "";
    private static final String folderName = "";
    private static final String folderPath = "";
    private static final String fileName = "";
    private static final String filePatternText = "";
    private static final String filePrefix = "";
    private static final String fileSuffix = "";
    private static final String versionText = "";
    private static final String typeText = "";
    public static final String publicEmptyKey = "";
    /**
     * Static initializers run in textual order, so this lookup works because resourceBundle is
     * assigned above it; placed higher, it would dereference a null bundle.
     */
    protected static final String bundleMessageText = RepositoryManager.resourceBundle.getString(decodeString(""));
    /**
     * Filled once by getCompatibleTechnoLst; since that method only tests for null, later calls
     * return the same list even if the first read stopped early.
     */
    private static List compatibleTechnos;
    /**
     * Import bucket filled by sortFilesByPrefix2 and imported first by runStages;
     * masterRepositoryPatch imports it again with mode 5 near its end. The buckets are only
     * appended to, so sorting a second folder on the same instance adds to what is already queued.
     */
    private Vector cachedObjects;
    /**
     * Bucket that runStages imports third, after cachedObjects and secondaryObjects.
     */
    private Vector entryNames;
    private Vector contextObjects;
    /**
     * Bucket that runStages imports after hostObjects, late in the data-object phase.
     */
    private Vector hashes;
    /**
     * Bucket imported by runStages after the data type buckets, and by masterRepositoryPatch with
     * mode 5 before its four update statements.
     */
    private Vector indexes;
    /**
     * runStages imports this bucket right after indexes, then connectObjects, then hostObjects.
     */
    private Vector agentObjects;
    private Vector connectObjects;
    private Vector hostObjects;
    private Vector moduleObjects;
    /**
     * Imported by runStages directly after grpActionObjects.
     */
    private Vector actionObjects;
    /**
     * Receives files whose names start with SnpDt.exportFileNamePrefix, the prefix exportTechnos
     * and exportDts give the data type file, so data types import right after the validated
     * technology files.
     */
    private Vector objects;
    /**
     * Receives files starting with SnpConvDt.exportFileNamePrefix; runStages imports them directly
     * after the data type bucket.
     */
    private Vector instanceObjects;
    private Vector languageObjects;
    private Vector profileObjects;
    private Vector userObjects;
    /**
     * runStages imports group actions before actionObjects, lagentObjects and lbAgentObjects.
     */
    private Vector grpActionObjects;
    /**
     * Imported after lagentObjects in runStages, although sortFilesByPrefix2 tests its prefix
     * before the lagent prefix.
     */
    private Vector lbAgentObjects;
    private Vector lagentObjects;
    private Vector methodObjects;
    /**
     * Imported with mode 4 by masterRepositoryPatch, together with patchObjects,
     * agentMasterObjects and contextLinkObjects, and by runStages with the caller's mode.
     */
    private Vector connectTechObjects;
    private Vector contextLinkObjects;
    private Vector agentLinkObjects;
    private Vector dataTypeObjects;
    private Vector agentMasterObjects;
    private Vector convDataTypeObjects;
    private Vector flexFieldObjects;
    private Vector logicalSchemaObjects;
    private Vector physicalSchemaObjects;
    private Vector schemaContextObjects;
    private Vector textObjects;
    private Vector locRepObjects;
    private Vector remRepObjects;
    private Vector grantObjects;
    private Vector lineActionObjects;
    private Vector hostModuleObjects;
    private Vector variableObjects;
    private static final String separatorText = "";
    private static final String extensionText = "";
    private static final String messageText = "";
    private Vector sequenceObjects;
    private Vector projectObjects;
    private Vector folderObjects;
    private Vector modelObjects;
    /**
     * Public constants zero to four; masterRepositoryExport switches on the same integer values,
     * written there as literal case labels.
     */
    public static final int codeZero = 0;
    public static final int codeOne = 1;
    public static final int codeTwo = 2;
    public static final int codeThree = 3;
    public static final int codeFour = 4;
    static Class cachedClass;
    static Class cachedOtherClass;
    /**
     * Shared across instances. When nonzero, several loops here run their body once before testing
     * their bound, sortFilesByPrefix2 files a name under each matching prefix instead of the
     * first, and applyRepository and applyPatchFiles take their second path. The third constructor
     * increments it when SnpsObject.pendingCount is nonzero.
     */
    public static int branchFlag;
    
    /**
     * Adopts both connections and the security manager as given; unlike the other constructors it
     * neither builds a connection nor changes auto-commit.
     */
    public RepositoryManager(final DwgConnectConnection workConnection, final DwgConnectConnection connection, final DwgSecurityManager securityManager) {
        this.workConnection = null;
        this.connection = null;
        this.securityManager = null;
        // All buckets start empty; the sorting methods fill them and nothing in this class clears
        // them.
        this.cachedObjects = new Vector();
        this.entryNames = new Vector();
        this.contextObjects = new Vector();
        this.hashes = new Vector();
        this.indexes = new Vector();
        this.agentObjects = new Vector();
        this.connectObjects = new Vector();
        this.hostObjects = new Vector();
        this.moduleObjects = new Vector();
        this.actionObjects = new Vector();
        this.objects = new Vector();
        this.instanceObjects = new Vector();
        this.languageObjects = new Vector();
        this.profileObjects = new Vector();
        this.userObjects = new Vector();
        this.grpActionObjects = new Vector();
        this.lbAgentObjects = new Vector();
        this.lagentObjects = new Vector();
        this.methodObjects = new Vector();
        this.connectTechObjects = new Vector();
        this.contextLinkObjects = new Vector();
        this.agentLinkObjects = new Vector();
        this.dataTypeObjects = new Vector();
        this.agentMasterObjects = new Vector();
        this.convDataTypeObjects = new Vector();
        this.flexFieldObjects = new Vector();
        this.logicalSchemaObjects = new Vector();
        this.physicalSchemaObjects = new Vector();
        this.schemaContextObjects = new Vector();
        this.textObjects = new Vector();
        this.locRepObjects = new Vector();
        this.remRepObjects = new Vector();
        this.grantObjects = new Vector();
        this.lineActionObjects = new Vector();
        this.hostModuleObjects = new Vector();
        this.variableObjects = new Vector();
        this.sequenceObjects = new Vector();
        this.projectObjects = new Vector();
        this.folderObjects = new Vector();
        this.modelObjects = new Vector();
        // Default location for getLocation, the fallback directory for script and resource lookup
        // until setLocation changes it.
        this.defaultText = decodeString("");
        this.workConnection = workConnection;
        this.connection = connection;
        this.securityManager = securityManager;
    }
    
    /**
     * Builds a fresh work connection from the given SnpConnect and keeps the caller's master
     * connection and security manager.
     */
    public RepositoryManager(final SnpConnect location, final DwgConnectConnection connection, final DwgSecurityManager securityManager) throws Exception {
        this.workConnection = null;
        this.connection = null;
        this.securityManager = null;
        this.cachedObjects = new Vector();
        this.entryNames = new Vector();
        this.contextObjects = new Vector();
        this.hashes = new Vector();
        this.indexes = new Vector();
        this.agentObjects = new Vector();
        this.connectObjects = new Vector();
        this.hostObjects = new Vector();
        this.moduleObjects = new Vector();
        this.actionObjects = new Vector();
        this.objects = new Vector();
        this.instanceObjects = new Vector();
        this.languageObjects = new Vector();
        this.profileObjects = new Vector();
        this.userObjects = new Vector();
        this.grpActionObjects = new Vector();
        this.lbAgentObjects = new Vector();
        this.lagentObjects = new Vector();
        this.methodObjects = new Vector();
        this.connectTechObjects = new Vector();
        this.contextLinkObjects = new Vector();
        this.agentLinkObjects = new Vector();
        this.dataTypeObjects = new Vector();
        this.agentMasterObjects = new Vector();
        this.convDataTypeObjects = new Vector();
        this.flexFieldObjects = new Vector();
        this.logicalSchemaObjects = new Vector();
        this.physicalSchemaObjects = new Vector();
        this.schemaContextObjects = new Vector();
        this.textObjects = new Vector();
        this.locRepObjects = new Vector();
        this.remRepObjects = new Vector();
        this.grantObjects = new Vector();
        this.lineActionObjects = new Vector();
        this.hostModuleObjects = new Vector();
        this.variableObjects = new Vector();
        this.sequenceObjects = new Vector();
        this.projectObjects = new Vector();
        this.folderObjects = new Vector();
        this.modelObjects = new Vector();
        this.defaultText = decodeString("");
        this.workConnection = new DwgConnectConnection(location, decodeString(""));
        // Auto-commit is switched on when it is off, so statements sent through this connection
        // are not held in an open transaction; only getWritableMasterRepository and
        // applyRepositoryChanges call commit explicitly.
        if (!this.workConnection.getConnectConnection().getAutoCommit()) {
            this.workConnection.getConnectConnection().setAutoCommit(true);
        }
        this.connection = connection;
        this.securityManager = securityManager;
        // Couples the two shared counters: a nonzero branchFlag raises SnpsObject.pendingCount
        // here, while the third constructor does the reverse.
        if (RepositoryManager.branchFlag != 0) {
            ++SnpsObject.pendingCount;
        }
    }
    
    /**
     * Deletes connect rows that no remote repository row refers to. It fetches the connects
     * matching a filter parameter, skips the one whose identifier is 0, and deletes a connect when
     * the SnpRemRep lookup by its identifier returns nothing. Creation paths call it in finally
     * blocks and runStages calls it last, so a connect with no SnpRemRep row pointing at it does
     * not outlive those runs.
     */
    public static void deleteOrphanConnects(final DwgConnectConnection dwgConnectConnection, final DwgSecurityManager dwgSecurityManager) throws SQLException, SnpsQueryException, SecurityAccessException, DwgMessageException, Exception {
        final Vector objectLst = GeneratedSnpConnect.getObjectLst(new SnpsParam[] { new SnpsParam("", 12, decodeString("")) }, dwgConnectConnection, dwgConnectConnection, dwgSecurityManager, decodeString(""));
        int i = 0;
        final int size = objectLst.size();
        // with branchFlag set, the first element is handled before the bound is checked
        boolean skipCheck = RepositoryManager.branchFlag != 0;
        while (skipCheck || i < size) {
            skipCheck = false;
            final SnpConnect snpConnect = (SnpConnect)objectLst.elementAt(i);
            // A connect is removed only when its identifier is nonzero and the SnpRemRep query
            // filtered on that identifier returns an empty list; insertRemoteRepository writes
            // exactly that reference, so a registered repository keeps its connect.
            if (snpConnect.getIConnect().getLongValue() != 0L && SnpRemRep.getObjectLst(new SnpsParam[] { new SnpsParam(snpConnect.getIConnect(), 2, decodeString("")) }, dwgConnectConnection, dwgConnectConnection, dwgSecurityManager, decodeString("")).size() == 0) {
                snpConnect.delete();
            }
            ++i;
        }
    }
    
    /**
     * Builds one connection from driver, URL, user and password and uses it as both work and
     * master connection, so work-side and master-side queries reach the same database.
     */
    public RepositoryManager(String driverName, final String s, final String s2, final String s3) throws Exception {
        this.workConnection = null;
        this.connection = null;
        this.securityManager = null;
        this.cachedObjects = new Vector();
        this.entryNames = new Vector();
        this.contextObjects = new Vector();
        this.hashes = new Vector();
        this.indexes = new Vector();
        this.agentObjects = new Vector();
        this.connectObjects = new Vector();
        this.hostObjects = new Vector();
        this.moduleObjects = new Vector();
        this.actionObjects = new Vector();
        this.objects = new Vector();
        this.instanceObjects = new Vector();
        this.languageObjects = new Vector();
        this.profileObjects = new Vector();
        this.userObjects = new Vector();
        this.grpActionObjects = new Vector();
        this.lbAgentObjects = new Vector();
        this.lagentObjects = new Vector();
        this.methodObjects = new Vector();
        this.connectTechObjects = new Vector();
        this.contextLinkObjects = new Vector();
        this.agentLinkObjects = new Vector();
        this.dataTypeObjects = new Vector();
        this.agentMasterObjects = new Vector();
        this.convDataTypeObjects = new Vector();
        this.flexFieldObjects = new Vector();
        this.logicalSchemaObjects = new Vector();
        this.physicalSchemaObjects = new Vector();
        this.schemaContextObjects = new Vector();
        this.textObjects = new Vector();
        this.locRepObjects = new Vector();
        this.remRepObjects = new Vector();
        this.grantObjects = new Vector();
        this.lineActionObjects = new Vector();
        this.hostModuleObjects = new Vector();
        this.variableObjects = new Vector();
        this.sequenceObjects = new Vector();
        this.projectObjects = new Vector();
        this.folderObjects = new Vector();
        this.modelObjects = new Vector();
        this.defaultText = decodeString("");
        // createConnection only configures the connection; the creation methods call connect()
        // later.
        this.connection = this.createConnection(driverName, s, s2, s3);
        this.workConnection = this.connection;
        // Takes the security manager that createConnection attached to the new connection as its
        // token.
        this.securityManager = this.connection.getSecurityToken();
        if (SnpsObject.pendingCount != 0) {
            ++RepositoryManager.branchFlag;
        }
    }
    
    /**
     * Runs a task text through a ScriptInterpreter configured for this manager. The interpreter is
     * fetched by the string form of this object's hashCode, and the reference config points its
     * link, target and connect at the work connection and its source technology at the given
     * techno. runXmlSessions calls it once per task, building a new config each time, and stores
     * the returned text back on the task.
     */
    private String interpretCode(final String s, final SnpTechno techno) throws Exception {
        final com.torrorix.dwg.snpreference.SnpReferenceConfig snpReferenceConfig = new com.torrorix.dwg.snpreference.SnpReferenceConfig(1, this.getWorkConnection(), this.getMasterConnection(), this.getSecurityManager());
        final com.torrorix.dwg.codeinterpretor.ScriptInterpreter instance = com.torrorix.dwg.codeinterpretor.ScriptInterpreter.getInstance(String.valueOf(this.hashCode()), snpReferenceConfig);
        instance.setOpenTag(decodeString(""));
        instance.setCloseTag(decodeString(""));
        snpReferenceConfig.setLinkConnect(this.getWorkConnection());
        // These casts need the work connection to be an SnpConnect at run time; otherwise
        // ClassCastException is thrown before the script runs.
        snpReferenceConfig.setTargetConnect((com.torrorix.dwg.dbobj.SnpConnect)this.getWorkConnection());
        snpReferenceConfig.setConnect((com.torrorix.dwg.dbobj.SnpConnect)this.getWorkConnection());
        snpReferenceConfig.setSourceTechno(techno);
        return instance.execute(s, decodeString(""));
    }
    
    /**
     * Patch scripts for the master repository, selected by its current repository version;
     * listScriptFiles holds the selection rule.
     */
    private Vector listRepFiles(final SnpLocRep snpLocRep, final String s) throws Exception {
        return this.listScriptFiles(snpLocRep.getRepVersion(), "", s);
    }
    
    /**
     * Patch scripts for a work repository start from its minimum executable version; when its type
     * matches the literal, the scripts selected by its repository version are appended, and the
     * two lists can name the same file twice.
     */
    private Vector listRepwFiles(final SnpLocRepw snpLocRepw, final String s) throws Exception {
        final Vector listScriptFiles = this.listScriptFiles(snpLocRepw.getMinExeVersion(), "", s);
        if (snpLocRepw.getRepType().equals("")) {
            listScriptFiles.addAll(this.listScriptFiles(snpLocRepw.getRepVersion(), "", s));
        }
        return listScriptFiles;
    }
    
    /**
     * Strips characters with SnpsStringTools.stripChars and parses the rest as an int; text that
     * does not reduce to digits throws NumberFormatException. A version whose remaining characters
     * are 410101 yields 410101, which masterRepositoryPatch compares with 420101.
     */
    private int parseVersion(final String s) throws NumberFormatException, SnpsComparisonException {
        return Integer.valueOf(SnpsStringTools.stripChars(s, ""));
    }
    
    /**
     * Builds the ordered list of script resources for a repository at version s, with s2 choosing
     * the script family and s3 the technology directory. The create script is queued first when
     * the version is empty or below 300101, then each file matching the family's pattern is added
     * when its from-version is at least the current version and its to-version does not exceed the
     * family's maximum. The paths are relative and are resolved later by
     * runXmlSessionsFromResource.
     */
    private Vector listScriptFiles(final String s, final String s2, final String s3) throws Exception {
        String createScript = null;
        String filePattern = null;
        // added records whether the create script is already queued, so the version test below
        // does not add it a second time.
        int added = 0;
        int maxVersion = 0;
        final Vector<String> vector = new Vector<String>();
        if (s2.equals("")) {
            try {
                // Prefers the script under the technology directory; when that resource is missing
                // or resolving it throws, the location directory's script is used instead.
                if (new File(ReflectiveStringTools.invokeForFile(this.getClass().getResource(new StringBuffer(decodeString("")).append(s3).append("").append(decodeString("")).toString()))).exists()) {
                    createScript = new StringBuffer(decodeString("")).append(s3).append("").append(decodeString("")).toString();
                }
                else {
                    createScript = new StringBuffer(decodeString("")).append(this.getLocation()).append("").append(decodeString("")).toString();
                }
            }
            catch (Exception ex) {
                createScript = new StringBuffer(decodeString("")).append(this.getLocation()).append("").append(decodeString("")).toString();
            }
            filePattern = decodeString("");
            // Upper bound for a patch file's to-version, parsed from a decoded constant after
            // stripChars.
            maxVersion = Integer.valueOf(SnpsStringTools.stripChars(decodeString(""), ""));
        }
        else if (s2.equals("")) {
            try {
                if (new File(ReflectiveStringTools.invokeForFile(this.getClass().getResource(new StringBuffer(decodeString("")).append(s3).append("").append(decodeString("")).toString()))).exists()) {
                    createScript = new StringBuffer(decodeString("")).append(s3).append("").append(decodeString("")).toString();
                }
                else {
                    createScript = new StringBuffer(decodeString("")).append(this.getLocation()).append("").append(decodeString("")).toString();
                }
            }
            catch (Exception ex2) {
                createScript = new StringBuffer(decodeString("")).append(this.getLocation()).append("").append(decodeString("")).toString();
            }
            filePattern = decodeString("");
            maxVersion = Integer.valueOf(SnpsStringTools.stripChars(decodeString(""), ""));
        }
        else if (s2.equals("")) {
            try {
                if (new File(ReflectiveStringTools.invokeForFile(this.getClass().getResource(new StringBuffer(decodeString("")).append(s3).append("").append(decodeString("")).toString()))).exists()) {
                    createScript = new StringBuffer(decodeString("")).append(s3).append("").append(decodeString("")).toString();
                }
                else {
                    createScript = new StringBuffer(decodeString("")).append(this.getLocation()).append("").append(decodeString("")).toString();
                }
            }
            catch (Exception ex3) {
                createScript = new StringBuffer(decodeString("")).append(this.getLocation()).append("").append(decodeString("")).toString();
            }
            filePattern = decodeString("");
            maxVersion = Integer.valueOf(SnpsStringTools.stripChars(decodeString(""), ""));
        }
        // An empty version queues the create script ahead of any patch script.
        if (SnpsStringTools.replaceNVL(s).equals("")) {
            vector.add(createScript);
            added = 1;
        }
        // Current version as an int; each listed file is compared with it below.
        final int n3 = Integer.valueOf(SnpsStringTools.stripChars(s, ""));
        // A version under 300101 also queues the create script, unless the empty-version case
        // already did.
        if (n3 < 300101 && added == 0) {
            vector.add(createScript);
        }
        URL url;
        String s4;
        try {
            // Same fallback for the folder of patch scripts: the technology folder when it exists,
            // else the location folder.
            if (new File(ReflectiveStringTools.invokeForFile(this.getClass().getResource(new StringBuffer(decodeString("")).append(s3).append("").toString()))).exists()) {
                url = this.getClass().getResource(new StringBuffer(decodeString("")).append(s3).append("").toString());
                // substring(1) drops the leading character of the resource path, giving the
                // relative prefix put in front of each file name added below.
                s4 = new StringBuffer(decodeString("")).append(s3).append("").toString().substring(1);
            }
            else {
                url = this.getClass().getResource(new StringBuffer(decodeString("")).append(this.getLocation()).append("").toString());
                s4 = new StringBuffer(decodeString("")).append(this.getLocation()).append("").toString().substring(1);
            }
        }
        catch (Exception ex5) {
            url = this.getClass().getResource(new StringBuffer(decodeString("")).append(this.getLocation()).append("").toString());
            s4 = new StringBuffer(decodeString("")).append(this.getLocation()).append("").toString().substring(1);
        }
        final File[] listFiles = new File(ReflectiveStringTools.invokeForFile(url)).listFiles(new WildcardFilenameFilter(filePattern));
        // File.compareTo orders by pathname, so scripts run in name order; with fixed-width
        // version digits near the start of the name this is also version order.
        Arrays.sort(listFiles);
        int n4 = 0;
        final int length = listFiles.length;
        // with branchFlag set, the first file is handled before the bound is checked
        boolean skipCheck = RepositoryManager.branchFlag != 0;
        while (skipCheck || n4 < length) {
            skipCheck = false;
            final File file2 = listFiles[n4];
            // Characters 2 to 7 of the name hold the from-version and characters 9 to 14 the
            // to-version, so a listed name must be at least 15 characters long. For current
            // version 410101 and maximum 420101, a file reading 410101 and 420101 is added, while
            // one reading 400101 as its from-version is skipped.
            final int n5 = Integer.valueOf(SnpsStringTools.stripChars(file2.getName().substring(2, 8), ""));
            final int n6 = Integer.valueOf(SnpsStringTools.stripChars(file2.getName().substring(9, 15), ""));
            if (n5 >= n3 && n6 <= maxVersion) {
                vector.addElement(new StringBuffer(String.valueOf(s4)).append(listFiles[n4].getName()).toString());
            }
            ++n4;
        }
        return vector;
    }
    
    /**
     * Configures but does not open a connection: auto-commit on, the connection as its own
     * security connection, the import security manager as token and a decoded connect id.
     */
    private DwgConnectConnection createConnection(final String driverName, final String s, final String user, final String password) throws Exception {
        final DwgConnectConnection dwgConnectConnection = new DwgConnectConnection();
        dwgConnectConnection.setConnectConnection(new SnpsConnection());
        dwgConnectConnection.getConnectConnection().setDriverName(driverName);
        dwgConnectConnection.getConnectConnection().setDbUrl(s);
        dwgConnectConnection.getConnectConnection().setUser(user);
        dwgConnectConnection.getConnectConnection().setPassword(password);
        if (!dwgConnectConnection.getConnectConnection().getAutoCommit()) {
            dwgConnectConnection.getConnectConnection().setAutoCommit(true);
        }
        // Security lookups therefore go to the same database as the data.
        dwgConnectConnection.setSecurityConnection(dwgConnectConnection);
        dwgConnectConnection.setSecurityToken(InstallDwgSecurityManager.getImportSecurityManager(decodeString("")));
        dwgConnectConnection.setConnectId(decodeString(""));
        return dwgConnectConnection;
    }
    
    /**
     * Designer creation that refuses to run when the project table is already readable.
     */
    public String createRepository(final DbInt dbInt, final String s, final String s2) throws Exception {
        return this.designerRepositoryCreation(dbInt, s, s2, false);
    }
    
    /**
     * Creates a designer work repository on the work connection. It probes the project table, runs
     * three technology session files in order, then runs the fourth through
     * prepareTimestampedImport, which registers the repository and returns its timestamp. The
     * finally block cleans orphan connects on the master and disconnects the work connection
     * whether or not creation succeeded.
     */
    public String designerRepositoryCreation(final DbInt dbInt, final String s, final String s2, final boolean b) throws Exception {
        String prepareTimestampedImport = null;
        try {
            this.workConnection.getConnectConnection().connect();
            final SnpTechno techno = (SnpTechno)this.workConnection.getLinkConnectTechno().getInstance();
            boolean b2;
            try {
                // If this query succeeds the tables already exist and b decides whether to
                // continue; if it throws, the repository is taken as absent and creation goes on.
                GeneratedSnpProject.getObjectLst(null, this.getWorkConnection(), this.getMasterConnection(), this.getSecurityManager(), null);
                b2 = b;
            }
            catch (Exception ex) {
                b2 = true;
            }
            if (!b2) {
                // Reached only when the project table is readable and b is false.
                throw new RepositoryManagerException(RepositoryManager.resourceBundle.getString(decodeString("")));
            }
            // All four script paths are resolved before any session runs, so a missing technology
            // and default folder fails with FileNotFoundException before the database changes.
            final String resolveResourceFile = this.resolveResourceFile(techno.getTechIntName(), decodeString(""));
            final String resolveResourceFile2 = this.resolveResourceFile(techno.getTechIntName(), decodeString(""));
            final String resolveResourceFile3 = this.resolveResourceFile(techno.getTechIntName(), decodeString(""));
            final String resolveResourceFile4 = this.resolveResourceFile(techno.getTechIntName(), decodeString(""));
            this.runXmlSessions(this.workConnection, resolveResourceFile, techno);
            this.runXmlSessions(this.workConnection, resolveResourceFile2, techno);
            this.runXmlSessions(this.workConnection, resolveResourceFile3, techno);
            // The fourth file is passed as the session file of prepareTimestampedImport, which
            // runs it and inserts the local and remote repository rows with one timestamp.
            prepareTimestampedImport = this.prepareTimestampedImport(dbInt, s, s2, resolveResourceFile4, "");
        }
        finally {
            // Runs before the disconnect; by this point on success insertRemoteRepository has
            // written the reference that keeps this repository's connect.
            deleteOrphanConnects(this.getMasterConnection(), this.getSecurityManager());
            if (this.workConnection != null) {
                this.workConnection.getConnectConnection().disconnect();
            }
        }
        return prepareTimestampedImport;
    }

	private Vector technoFiles;

	/**
	 * Nine buckets filled by sortFilesByPrefix and imported first to ninth by importAllBatches;
	 * the import order follows the batch number, not the order of the prefix tests.
	 */
	private Vector firstImportBatch = new Vector();

	private Vector secondImportBatch = new Vector();

	private Vector thirdImportBatch = new Vector();

	private Vector fourthImportBatch = new Vector();

	private Vector fifthImportBatch = new Vector();

	private Vector sixthImportBatch = new Vector();

	private Vector seventhImportBatch = new Vector();

	private Vector eighthImportBatch = new Vector();

	private Vector ninthImportBatch = new Vector();

	/**
	 * Filled by collectAdditionalFiles and imported alone by importAuxiliaryBatch.
	 */
	private Vector additionalImportBatch = new Vector();

	public static int flowControlFlag;

	/**
	 * Exports the repository objects, technologies, data types and contexts to XML files.
	 * 
	 * @throws Exception if an export error occurs
	 */
	public void exportAll() throws Exception {
		// Writes the GeneratedSnpObject list, filtered users, entity ids, local repositories,
		// connects and languages, then technologies, data types and contexts, one file per object,
		// into a single folder named by a decoded constant.
		String exportDir = RepositoryManager.decodeString("");
		File file = new File(exportDir);
		// mkdirs returns false for a folder that already exists, so existence is tested first and
		// only a failed creation throws.
		if ((!file.exists()) && (!file.mkdirs())) {
			throw new IOException(resourceBundle.getString(RepositoryManager.decodeString("")));
		}

		// The first list is grown with addAll and exported in one loop; the order of the addAll
		// calls is the order the files are written in.
		Vector objectList = GeneratedSnpObject.getObjectLst(null, connection, connection, securityManager, null);
		objectList.addAll(GeneratedSnpUser.getObjectLst(new SnpsParam[] { new SnpsParam(RepositoryManager.decodeString(""), 12, RepositoryManager.decodeString(""))}, connection, connection, securityManager, RepositoryManager.decodeString("")));
		objectList.addAll(GeneratedSnpEntId.getObjectLst(null, connection, connection, securityManager, null));
		objectList.addAll(GeneratedSnpLocRep.getObjectLst(null, connection, connection, securityManager, null));
		objectList.addAll(GeneratedSnpConnect.getObjectLst(null, connection, connection, securityManager, null));
		objectList.addAll(GeneratedSnpLang.getObjectLst(null, connection, connection, securityManager, null));
		String fileNameSuffix;
		int i;
		for (i = 0; i < objectList.size(); i++) {
			DwgObject object = (DwgObject)objectList.elementAt(i);
			// The file name comes from the instance name passed through FileTools and then the
			// object's own suffix rule, so two objects that produce the same name target the same
			// path.
			fileNameSuffix = object.getExportRealFileNameSuffix(FileTools.generateFileNameFromObjectName(object.getObjectInstanceName()));
			object.exportToXmlFile(exportDir + "" + fileNameSuffix, true, true, RepositoryManager.decodeString(""), RepositoryManager.decodeString(""), RepositoryManager.decodeString(""));
		}

		// The vector is emptied and reused for each later object type.
		objectList.removeAllElements();
		objectList.addAll(GeneratedSnpTechno.getObjectLst(null, connection, connection, securityManager, null));
		for (i = 0; i < objectList.size(); i++)
		{
			SnpTechno techno = (SnpTechno)objectList.elementAt(i);
			// Before each technology is exported, cascade is turned off on its data type, language
			// and connect links and delete cascade on its LeTechno link, with the schema link left
			// on; data types get their own loop below. After the export, data type and language
			// cascade and LeTechno delete cascade are set to true, and connect cascade stays
			// false.
			techno.getLinkTechnoDt().setOnExportCascade(false);
			techno.getLinkTechnoLangTechno().setOnExportCascade(false);
			techno.getLinkTechnoLeTechno().setOnDeleteCascade(false);
			techno.getLinkTechnoLSchema().setOnExportCascade(true);
			techno.getLinkTechnoConnect().setOnExportCascade(false);
			fileNameSuffix = techno.getExportRealFileNameSuffix(FileTools.generateFileNameFromObjectName(techno.getObjectInstanceName()));
			techno.exportToXmlFile(exportDir + "" + fileNameSuffix, true, true, RepositoryManager.decodeString(""), RepositoryManager.decodeString(""), RepositoryManager.decodeString(""));
			techno.getLinkTechnoDt().setOnExportCascade(true);
			techno.getLinkTechnoLangTechno().setOnExportCascade(true);
			techno.getLinkTechnoLeTechno().setOnDeleteCascade(true);
			techno.getLinkTechnoLSchema().setOnExportCascade(true);
			techno.getLinkTechnoConnect().setOnExportCascade(false);
		}
		objectList.removeAllElements();
		objectList.addAll(GeneratedSnpDt.getObjectLst(null, connection, connection, securityManager, null));
		for (i = 0; i < objectList.size(); i++)
		{
			SnpDt dt = (SnpDt)objectList.elementAt(i);
			// Cascade on the LinkDtConvDtDepuis link is off for each data type's export and set
			// back to true afterwards.
			dt.getLinkDtConvDtDepuis().setOnExportCascade(false);
			fileNameSuffix = dt.getExportRealFileNameSuffix(FileTools.generateFileNameFromObjectName(dt.getObjectInstanceName()));
			dt.exportToXmlFile(exportDir + "" + fileNameSuffix, true, true, RepositoryManager.decodeString(""), RepositoryManager.decodeString(""), RepositoryManager.decodeString(""));
			dt.getLinkDtConvDtDepuis().setOnExportCascade(true);
		}
		objectList.removeAllElements();
		objectList.addAll(SnpContext.getObjectLst(null, connection, connection, securityManager, null));
		for (i = 0; i < objectList.size(); i++) {
			DwgObject context = (DwgObject)objectList.elementAt(i);
			fileNameSuffix = context.getExportRealFileNameSuffix(FileTools.generateFileNameFromObjectName(context.getObjectInstanceName()));
			context.exportToXmlFile(exportDir + "" + fileNameSuffix, true, true, RepositoryManager.decodeString(""), RepositoryManager.decodeString(""), RepositoryManager.decodeString(""));
		}
	}

	/**
	 * Loads the session list from sessionFile and, for each session in order, rewrites each task's
	 * text through interpretCode with the given techno, binds the session to the exec connection
	 * and executes it. If a task text fails to interpret, that session and the later ones do not
	 * run, while earlier sessions have already executed. For one technology name the techno's DDL
	 * varchar mask is set first, and the change stays on the passed instance.
	 */
	private void runXmlSessions(DwgConnectConnection execConnection, String sessionFile, SnpTechno techno)
		throws Exception
	{
		if (techno.getTechIntName().equals(RepositoryManager.decodeString("")))
			techno.setDdlVarcharMask(RepositoryManager.decodeString(""));
		List sessions = DwgXmlSession.getObjectLst(sessionFile);
		Iterator sessionIterator = sessions.iterator();
		while (sessionIterator.hasNext())
		{
			DwgXmlSession session = (DwgXmlSession)sessionIterator.next();
			Vector tasks = session.getXmlTask();
			Iterator taskIterator = tasks.iterator();
			while (taskIterator.hasNext()) {
				DwgXmlTask task = (DwgXmlTask)taskIterator.next();
				task.setText(interpretCode(task.getText(), techno));
			}
			// The connection is set after interpretation, so the interpreted text is what
			// executes.
			session.setExecConnection(execConnection.getConnectConnection());
			session.execute();
		}
	}

	/**
	 * Resolves the name against this class with getResource and passes the resulting file path on;
	 * the names come from listScriptFiles.
	 */
	private void runXmlSessionsFromResource(DwgConnectConnection execConnection, String resourceName, SnpTechno techno)
		throws Exception
	{
		String sessionFile = ReflectiveStringTools.invokeForFile(getClass().getResource("" + resourceName));
		runXmlSessions(execConnection, sessionFile, techno);
	}

	/**
	 * Creates an exploitation repository, see {@link #exploitationRepositoryCreation(DbInt, String, String, boolean)}.
	 * @param p_dbi DbInt to the exploitation repository location to use
	 * @param p_user User to be used for connection
	 * @param p_password Password to be used for connection
	 * @return the value returned by the import step
	 * @throws Exception
	 */
	public String createExploitationRepository(DbInt p_dbi, String p_user, String p_password) throws Exception{
		// Exploitation creation that refuses to run when the scenario table is already readable.
		return exploitationRepositoryCreation(p_dbi, p_user, p_password, false);
	}

	/**
	 * Creates the exploitation repository by running the technology's XML sessions, then runs the import step.
	 * @param p_dbi DbInt to the exploitation repository location
	 * @param p_user User to be used for connection
	 * @param p_password Password to be used for connection
	 * @param p_contextExists If true, creation goes on even when the scenario lookup succeeds
	 * @return the value returned by the import step
	 * @throws Exception
	 */
	public String exploitationRepositoryCreation(DbInt p_dbi, String p_user, String p_password, boolean p_contextExists) throws Exception{
		// Creates an exploitation repository on the work connection by running one technology
		// session file, then a second through prepareTimestampedImport, whose timestamp is
		// returned. The scenario probe below decides whether creation may start.
		try {
			this.workConnection.getConnectConnection().connect();
			SnpTechno snpTechno = (SnpTechno)this.workConnection.getLinkConnectTechno().getInstance();

			// Creation goes on if the scenario lookup fails, or if the caller allows it
			boolean canCreate;
			try{
				SnpScen.getObjectLst(null, this.getWorkConnection(), this.getMasterConnection(), this.getSecurityManager(), null);
				canCreate = p_contextExists;
			}catch(Exception e){
				canCreate = true;
			}
			if(!canCreate){
				throw new RepositoryManagerException(resourceBundle.getString(RepositoryManager.decodeString("")));
			}

			// Both paths are resolved before any session runs, so a missing folder stops creation
			// before the database changes.
			String sessionFile = resolveResourceFile(snpTechno.getTechIntName(), RepositoryManager.decodeString(""));
			String p_sessionPrefix = resolveResourceFile(snpTechno.getTechIntName(),
					RepositoryManager.decodeString(""));
			runXmlSessions(this.workConnection, sessionFile, snpTechno);
			String p_exploitationId = this.prepareTimestampedImport(p_dbi, p_user, p_password, p_sessionPrefix, "");
			return p_exploitationId;
		}
		catch(Exception e){
			// Rethrown as is; the finally block still runs before the exception leaves.
			throw e;
		}
		finally{	
			// Orphan connects are cleaned and the work connection disconnected after success and
			// failure alike.
			deleteOrphanConnects(this.getMasterConnection(), this.getSecurityManager());
			this.workConnection.getConnectConnection().disconnect();
		}
	}

	/**
	 * @return DwgConnectConnection
	 */
	public DwgConnectConnection getWorkConnection() {
		return this.workConnection;
	}

	/**
	 * @return DwgConnectConnection
	 */
	protected DwgConnectConnection getMasterConnection() {
		// Returns the connection field; setConnection changes what this returns, while
		// setMasterConnection changes the work connection.
		return this.connection;
	}

	/**
	 * Returns the technology parsed from the validated bucket file whose name equals fileName, or
	 * null when none matches. sortFilesByPrefix2 must have run first, since it fills
	 * validatedObjects. Only the first object of the file is read, and it must be an SnpTechno or
	 * the cast throws; callers turn a null result into SnpsRuntimeException.
	 */
	private SnpTechno loadTechno(String fileName)
			throws Exception
			{
		SnpTechno techno = null;
		for (int i = 0; i < this.validatedObjects.size(); i++)
		{
			File file = (File)this.validatedObjects.elementAt(i);
			if (!file.getName().equals(fileName)) {
				continue;
			}
			// The parser gets the master connection's security token rather than the
			// securityManager field.
			ObjectXmlReader reader = new DwgXmlObjectParser(this.connection.getSecurityToken());
			reader.setObjectFetchSize(10);
			reader.parseXmlFile(file.toURL());
			// Stops at the first file with a matching name; later files of the same name in the
			// bucket are not read.
			techno = (SnpTechno)reader.getObjectLst().get(0);
			break;
		}

		return techno;
			}

	/**
	 * @return DwgSecurityManager
	 */
	public DwgSecurityManager getSecurityManager() {
		return this.securityManager;
	}

	/**
	 * Puts each file of the folder into one of the nine import batches by the first prefix it
	 * starts with; names matching none are left out. The tests run in the order second, first,
	 * third, fourth, sixth, eighth, ninth, seventh, fifth, so a name matching two prefixes goes to
	 * the batch tested earlier. listFiles returns null for a path that is not a folder, which
	 * makes the loop throw NullPointerException.
	 */
	private void sortFilesByPrefix(URL directoryUrl)
	{
		File[] files = new File(ReflectiveStringTools.invokeForFile(directoryUrl)).listFiles();
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.secondImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.firstImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.thirdImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.fourthImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.sixthImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.eighthImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.ninthImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.seventhImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.fifthImportBatch.addElement(file);
		}
	}

	/**
	 * Queues into additionalImportBatch the files whose names start with one decoded prefix; other
	 * files are ignored.
	 */
	private void collectAdditionalFiles(URL directoryUrl)
	{
		File[] files = new File(ReflectiveStringTools.invokeForFile(directoryUrl)).listFiles();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.additionalImportBatch.addElement(file);
		}
	}

	private Vector prefixFiles01;

	private Vector prefixFiles02;

	private Vector prefixFiles03;

	private Vector prefixFiles04;

	private Vector prefixFiles05;

	private Vector prefixFiles06;

	private Vector prefixFiles07;

	private Vector prefixFiles08;

	private Vector prefixFiles09;

	private Vector prefixFiles10;

	private Vector dtFiles;

	private Vector convDtFiles;

	private Vector prefixFiles11;

	private Vector prefixFiles12;

	private Vector prefixFiles13;

	private Vector prefixFiles14;

	private Vector prefixFiles15;

	private Vector prefixFiles16;

	private Vector prefixFiles17;

	private Vector prefixFiles18;

	private Vector prefixFiles19;

	private Vector prefixFiles20;

	private Vector prefixFiles21;

	private Vector prefixFiles22;

	private Vector prefixFiles23;

	private Vector prefixFiles24;

	private Vector prefixFiles25;

	private Vector prefixFiles26;

	private Vector prefixFiles27;

	private Vector prefixFiles28 = new Vector();

	/**
	 * Sorts the folder's files into the import buckets used by runStages, loadTechno and
	 * masterRepositoryPatch. With branchFlag at zero each prefix test ends in continue, so a later
	 * test is never reached for a name already filed; with branchFlag set the tests fall through
	 * and a name can land in several buckets. The test order therefore decides the bucket when
	 * prefixes overlap. A missing folder raises SnpsRuntimeException naming it.
	 */
	private void sortFilesByPrefix2(URL p_repositoryUrl)
	{		
		// branchFlag is read once, so a change to it during the loop has no effect on this call.
		int BRANCH_FLAG = branchFlag;
		File repositoryDir = new File(ReflectiveStringTools.invokeForFile(p_repositoryUrl));
		if (repositoryDir.exists())
		{
			// File.listFiles gives no ordering guarantee and nothing here sorts, so files within a
			// bucket import in listing order.
			File[] listFiles = repositoryDir.listFiles();
			int n = listFiles.length;
			// Each file is filed under the first prefix it matches
			for (int i = 0; i < n; i++)
			{
				File file = listFiles[i];
				if (file.getName().startsWith(decodeString("")))
				{
					this.cachedObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.entryNames.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.initialRepositoryObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.hashes.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.indexes.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.agentObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.connectObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.hostObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.actionObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				// The bucket loadTechno searches for the technology file and that runStages
				// imports with checks enabled.
				if (file.getName().startsWith(decodeString("")))
				{
					this.validatedObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				// This prefix is the one exportTechnos and exportDts use for the data type file,
				// which ties those exports to this bucket.
				if (file.getName().startsWith(SnpDt.exportFileNamePrefix))
				{
					this.objects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(SnpConvDt.exportFileNamePrefix))
				{
					this.instanceObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.secondaryObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.followUpObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.supplementaryObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.grpActionObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.lbAgentObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.lagentObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.patchObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.connectTechObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.contextLinkObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.agentLinkObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.remainingObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.agentMasterObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.additionalObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.extraObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.preliminaryObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.closingObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.finalObjects.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					// The last test has no continue; no test follows it.
					this.prefixFiles28.addElement(file);
				}
			}
		}
		else
		{
			// A folder that does not exist is reported with its path between two decoded message
			// parts.
			throw new SnpsRuntimeException(
				new StringBuffer(decodeString(""))
					.append(repositoryDir)
					.append(decodeString(""))
					.toString());
		}
	}

	/**
	 * Inserts the local repository row through the work connection, with the master connection as
	 * security connection. The version argument chooses the branch that sets the row's version and
	 * type, and the minimum executable version comes from a decoded constant. The password is
	 * stored as passed in.
	 */
	private void insertLocalRepository(DbInt repositoryId, String repositoryName, String password, String timestamp, String version, String installOk)
		throws Exception
	{
		SnpLocRepw snpLocRepw = new SnpLocRepw(securityManager);
		snpLocRepw.setRepositoryConnection(workConnection);
		snpLocRepw.setSecurityConnection(connection);
		snpLocRepw.setRepShortId(repositoryId);
		snpLocRepw.setRepName(repositoryName);
		snpLocRepw.setRepPassw(password);
		snpLocRepw.setRepTimestamp(timestamp);
		snpLocRepw.setIndInstallOk(installOk);
		int BRANCH_FLAG = branchFlag;
		if (version.equals(""))
		{
			snpLocRepw.setRepVersion(decodeString(""));
			snpLocRepw.setRepType("");
			if (BRANCH_FLAG != 0)
			{
				snpLocRepw.setRepVersion(decodeString(""));
				snpLocRepw.setRepType("");
			}
		}
		else
		{
			snpLocRepw.setRepVersion(decodeString(""));
			snpLocRepw.setRepType("");
		}
		snpLocRepw.setMinExeVersion(decodeString(""));
		snpLocRepw.insert();
	}

	/**
	 * Inserts the remote repository row on the master connection with the id, name and timestamp
	 * passed in, which prepareTimestampedImport also gives the local row. Its IConnect is the work
	 * connection's identifier, the reference deleteOrphanConnects looks for, so the connect of a
	 * repository registered here survives that cleanup.
	 */
	private void insertRemoteRepository(DbInt repositoryId, String repositoryName, String password, String timestamp, String version, String installOk)
		throws Exception
	{
		SnpRemRep snpRemRep = new SnpRemRep(securityManager);
		snpRemRep.setRepositoryConnection(connection);
		snpRemRep.setSecurityConnection(connection);
		snpRemRep.setRepId(repositoryId);
		snpRemRep.setRepName(repositoryName);
		snpRemRep.setRepTimestamp(timestamp);
		int BRANCH_FLAG = branchFlag;
		if (version.equals(""))
		{
			snpRemRep.setRepType("");
			if (BRANCH_FLAG != 0)
			{
				snpRemRep.setRepType("");
			}
		}
		else
		{
			snpRemRep.setRepType("");
		}
		snpRemRep.setIConnect(workConnection.getIConnect());
		snpRemRep.insert();
	}

	public static void main(String args[])
	{
		return;
	}

	/**
	 * Master creation with no password change; the password argument is null.
	 */
	public void createMasterRepository(URL repositoryUrl, String technoName, int repositoryId, String zipFile) throws Exception
	{
		masterRepositoryCreation(repositoryUrl, technoName, repositoryId, zipFile, null);
	}

	/**
	 * Creates a master repository from a folder of exported XML files, or from a zip first
	 * extracted beside itself. It sorts the files, loads the named technology from the validated
	 * bucket, makes it the master connection's technology and runs two session files; inside the
	 * try it clears tables, imports the buckets with mode 1, repoints connect 0 at the technology
	 * and writes a row stamped with the current time. On failure a second timestamped statement
	 * runs before the exception is rethrown, and the finally block closes, disconnects and removes
	 * extracted files.
	 */
	public boolean masterRepositoryCreation(URL repositoryUrl, String technoName, int repositoryId, String zipFile, String password)
		throws Exception
	{
		SnpsQuery licenseQuery = new SnpsQuery();
		File tempDirectory = null;
		if (zipFile != null)
		{
			// The archive is unpacked into a folder named from the zip's parent plus a decoded
			// constant, and that folder replaces the URL given by the caller.
			ZipUtils.extractZip(zipFile, decodeString(""));
			File zipFileObj = new File(zipFile);
			String zipDir = new StringBuffer(String.valueOf(zipFileObj.getParent())).append(decodeString("")).toString();
			File extractedDir = new File(zipDir);
			repositoryUrl = extractedDir.toURL();
			tempDirectory = extractedDir;
		}
		// Sorting fills validatedObjects, which loadTechno reads next, and the buckets
		// runAllStages imports.
		sortFilesByPrefix2(repositoryUrl);
		SnpTechno techno = loadTechno(technoName);
		if (techno == null)
		{
			throw new SnpsRuntimeException(SnpResObject.getString(decodeString("")));
		}
		Vector techVec = new Vector<>();
		techVec.addElement(techno);
		// The loaded technology becomes the connection's technology link before the connection is
		// opened and any session runs.
		connection.getLinkConnectTechno().setInstanceLst(techVec);
		connection.getConnectConnection().connect();
		String resourceFile = resolveResourceFile(techno.getTechIntName(), decodeString(""));
		runXmlSessions(connection, resourceFile, techno);
		resourceFile = resolveResourceFile(techno.getTechIntName(), decodeString(""));
		runXmlSessions(connection, resourceFile, techno);
		try
		{
			try
			{
				// Cleanup statements run on the work connection before import; under the third
				// constructor that is the same object as the master connection.
				runCleanupQueries();
				// Mode 1 lets runStages import initialRepositoryObjects when the master has no
				// local repository row yet.
				runAllStages(1);
				// Connect 0 is pointed at the technology and given the master connection's driver,
				// URL, user and encoded password after the import has run.
				updateConnectTechno(techno);
				if (password != null)
				{
					setUserPassword(password);
				}
				licenseQuery.setDbConnection(workConnection.getConnectConnection());
                // The statement text joins decoded fragments with the repository id and
                // System.currentTimeMillis, so the text changes with the time of the run.
                String key = new StringBuffer(decodeString(""))
                    .append(repositoryId)
                    .append(decodeString(""))
                    .append(decodeString(""))
                    .append(decodeString(""))
                    .append(decodeString(""))
						.append(String.valueOf(System.currentTimeMillis())).append("").toString();
				licenseQuery.setSqlTxt(key);
				licenseQuery.executeUpdate();
				return true;
			}
			catch (Exception e)
			{
                // The failure statement is written on the work connection before rethrowing; if it
                // fails too, its exception replaces the original one.
                licenseQuery.setDbConnection(workConnection.getConnectConnection());
                String key = new StringBuffer(decodeString(""))
                    .append(
                            String.valueOf(new StringBuffer(String.valueOf(
                            System.currentTimeMillis()))
                            .append(decodeString("")).toString())).toString();
				licenseQuery.setSqlTxt(key);
				licenseQuery.executeUpdate();
				throw e;
			}
		}
		finally
		{
			if (licenseQuery != null)
			{
				licenseQuery.close();
			}
			if (connection != null)
			{
				connection.getConnectConnection().disconnect();
			}
			// Remove the files extracted from the archive, then their directory
			if (zipFile != null && tempDirectory != null)
			{
				// Only files matching the decoded filter are deleted; File.delete removes a folder
				// only when it is empty, so any other file keeps the extracted folder in place.
				WildcardFilenameFilter filter = new WildcardFilenameFilter(decodeString(""));
				File[] files = tempDirectory.listFiles(filter);
				int fileCount = files.length;
				for (int index = 0; index < fileCount; index++)
				{
					File file = files[index];
					file.delete();
				}
				if (tempDirectory != null)
				{
					tempDirectory.delete();
				}
			}
		}
	}

	/**
	 * Runs one update whose text is a decoded prefix, the snpsEncode result of the argument and a
	 * decoded suffix, on the work connection; the query is closed in finally whether or not the
	 * update succeeds.
	 */
	public void executeEncodedUpdate(String encodedSql) throws SQLException, SnpsQueryException
	{
		SnpsQuery sqlQuery = new SnpsQuery();
		sqlQuery.setDbConnection(workConnection.getConnectConnection());
		String sql = new StringBuffer(decodeString("")).append(DwgObject.snpsEncode(encodedSql)).append(decodeString("")).toString();
		try
		{
			sqlQuery.setSqlTxt(sql);
			sqlQuery.executeUpdate();
			return;
		}
		catch (SQLException e)
		{
			throw e;
		}
		finally
		{
			if (sqlQuery != null)
			{
				sqlQuery.close();
			}
		}
	}

	/**
	 * Master creation from a plain folder with repository id 0 and a password to set.
	 */
	public void createMasterRepositoryWithOptions(URL repositoryUrl, String technoName, String password) throws Exception
	{
		masterRepositoryCreation(repositoryUrl, technoName, 0, null, password);
	}

	/**
	 * Gathers the objects for backup type 2: the GeneratedSnpObject list, profiles, users,
	 * repository roots, languages and agents, optional data and solutions, then open tools,
	 * password policies and filtered password rules. includeData and includeSolutions come from
	 * masterRepositoryExport's demo and fact flags.
	 */
	private Vector collectRepositoryObjects(boolean includeData, boolean includeSolutions) throws Exception
	{
		Vector result = GeneratedSnpObject.getObjectLst(null, connection, connection, securityManager, null);
		result.addAll(GeneratedSnpProfile.getObjectLst(null, connection, connection, securityManager, null));
		result.addAll(GeneratedSnpUser.getObjectLst(null, connection, connection, securityManager, null));
		result.addAll(collectRepositoryRoots());
		result.addAll(GeneratedSnpLang.getObjectLst(null, connection, connection, securityManager, null));
		result.addAll(collectAgents());
		if (includeData)
		{
			result.addAll(GeneratedSnpData.getObjectLst(null, connection, connection, securityManager, null));
		}
		if (includeSolutions)
		{
			result.addAll(SnpSolution.getObjectLst(null, connection, connection, securityManager, null));
		}
		result.addAll(GeneratedSnpOpenTool.getObjectLst(null, connection, connection, securityManager, null));
		result.addAll(GeneratedSnpPwdPolicy.getObjectLst(null, connection, connection, securityManager, null));
		result.addAll(GeneratedSnpPwdRule.getObjectLst(null, connection, connection, securityManager, decodeString("")));
		return result;
	}

	/**
	 * masterRepositoryExport calls this with separator, charset and version in the subfolder,
	 * prefix and suffix positions, so each path is directory plus separator plus a decoded name.
	 * It first lets exportTechnos write the technology files and gets back an empty vector, then
	 * writes entities, links, fields and field lookups to one file each, and lookups and lookup
	 * values only when present.
	 */
	private Vector exportRepositoryXml(String directory, String subfolder, String prefix, String suffix) throws Exception
	{
		Vector vec = exportTechnos(directory, subfolder, prefix, suffix);
		vec.addAll(GeneratedSnpEntity.getObjectLst(null, connection, connection, securityManager, null));
		int size = vec.size();
		for (int i = 0; i < size; i++)
		{
			// The cast works because exportTechnos returns its vector emptied, leaving only the
			// entities added above.
			SnpEntity entity = (SnpEntity) vec.elementAt(i);
			// Cascade is off on the field relation and both link relations; links and fields get
			// their own files in the next steps, and these flags are not set back.
			entity.getLinkEntityField().setOnExportCascade(false);
			entity.getLinkEntityFromLink().setOnExportCascade(false);
			entity.getLinkEntityToLink().setOnExportCascade(false);
		}
		DwgObject.exportToXml(
			vec,
			new StringBuffer(String.valueOf(directory))
				.append(subfolder)
				.append(decodeString(""))
				.toString(),
			true,
			true,
			decodeString(""),
			prefix,
			suffix,
			false);
		vec.removeAllElements();
		vec.addAll(SnpLink.getObjectLst(null, connection, connection, securityManager, null));
		DwgObject.exportToXml(
			vec,
			new StringBuffer(String.valueOf(directory))
				.append(subfolder)
				.append(decodeString(""))
				.toString(),
			true,
			true,
			decodeString(""),
			prefix,
			suffix,
			false);
		vec.removeAllElements();
		vec.addAll(GeneratedSnpField.getObjectLst(null, connection, connection, securityManager, null));
		int fieldCount = vec.size();
		for (int j = 0; j < fieldCount; j++)
		{
			SnpField field = (SnpField) vec.elementAt(j);
			field.getLinkFieldFieldLookup().setOnExportCascade(false);
		}
		DwgObject.exportToXml(
			vec,
			new StringBuffer(String.valueOf(directory))
				.append(subfolder)
				.append(decodeString(""))
				.toString(),
			true,
			true,
			decodeString(""),
			prefix,
			suffix,
			false);
		vec.removeAllElements();
		vec.addAll(GeneratedSnpFieldLookup.getObjectLst(null, connection, connection, securityManager, null));
		DwgObject.exportToXml(
			vec,
			new StringBuffer(String.valueOf(directory))
				.append(subfolder)
				.append(decodeString(""))
				.toString(),
			true,
			true,
			decodeString(""),
			prefix,
			suffix,
			false);
		vec.removeAllElements();
		vec.addAll(GeneratedSnpLookup.getObjectLst(null, connection, connection, securityManager, null));
		// Lookups and lookup values are written only when the query returns rows, unlike the
		// earlier types, which get a file even when their list is empty.
		if (vec.size() > 0)
		{
			DwgObject.exportToXml(
				vec,
				new StringBuffer(String.valueOf(directory))
					.append(subfolder)
					.append(decodeString(""))
					.toString(),
				true,
				true,
				decodeString(""),
				prefix,
				suffix,
				false);
			vec.removeAllElements();
		}
		vec.addAll(GeneratedSnpLookupValue.getObjectLst(null, connection, connection, securityManager, null));
		if (vec.size() > 0)
		{
			DwgObject.exportToXml(
				vec,
				new StringBuffer(String.valueOf(directory))
					.append(subfolder)
					.append(decodeString(""))
					.toString(),
				true,
				true,
				decodeString(""),
				prefix,
				suffix,
				false);
			vec.removeAllElements();
		}
		// The vector is empty on every path here, so masterRepositoryExport adds nothing from it.
		return vec;
	}

	private Vector pendingObjects;

	private Vector loadedObjects;

	private Vector storedObjects;

	private Vector selectedObjects;

	/* ------------------------ COMMON --------------------------------------- */

	
	private Vector collectRepositoryRoots() throws Exception
	 {
	    Vector collectedObjects = new Vector();
	    collectedObjects.addAll(
	        com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRep.getObjectLst(
	            (SnpsParam[]) null,
	            connection,
	            connection,
	            securityManager,
	            null));
	    collectedObjects.addAll(
	        com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.getObjectLst(
	            new SnpsParam[] { new SnpsParam("", 12, decodeString("")) },
	            connection,
	            connection,
	            securityManager,
	            decodeString("")));
	    // DbInt(0L, false) is the value 0 with the null flag clear, matching syncRows' use of the
	    // second argument as wasNull.
	    collectedObjects.addAll(
	        com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect.getObjectLst(
	            new SnpsParam[] { new SnpsParam(new DbInt(0L, false), 2, decodeString("")) },
	            connection,
	            connection,
	            securityManager,
	            decodeString("")));
	    collectedObjects.addAll(
	        com.torrorix.dwg.dbobj.generated.GeneratedSnpHost.getObjectLst(
	            (SnpsParam[]) null,
	            connection,
	            connection,
	            securityManager,
	            null));
	    return collectedObjects;
	}

	/**
	 * Returns agents with their load-balancing master cascade off, then load-balancing agents,
	 * then the actions whose group action id is null.
	 */
	private Vector collectAgents() throws Exception
	 {
	    Vector agents = com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent.getObjectLst(
	    	(SnpsParam[]) null,
	    	connection,
	    	connection,
	    	securityManager,
	    	null);
		for (Iterator iterator = agents.iterator(); iterator.hasNext();) {
			((SnpAgent) iterator.next()).getLinkAgentLBAgentMaster().setOnExportCascade(false);
		}
	    agents.addAll(
	        com.torrorix.dwg.dbobj.generated.GeneratedSnpLbAgent.getObjectLst(
	            (SnpsParam[]) null,
	            connection,
	            connection,
	            securityManager,
	            null));
	    Vector tmp =
	        com.torrorix.dwg.dbobj.generated.GeneratedSnpAction.getObjectLst(
	            new SnpsParam[0],
	            connection,
	            connection,
	            securityManager,
	            null);
	    for (Iterator iterator = tmp.iterator(); iterator.hasNext();) {
	        SnpAction action = (SnpAction) iterator.next();
	        // Actions that belong to a group are left out of this list.
	        if (action.getIGrpAction().isIsNull()) {
	            agents.add(action);
	        }
	    }
	    return agents;
	}

	/**
	 * Writes one file per technology, one file for all data types, one for all conversion data
	 * types, one per logical agent and one per context, under rep plus sep. The vector is reused
	 * for each type and returned empty, which callers rely on when they add its content to their
	 * own list.
	 */
	private Vector exportTechnos(
	    String rep,
	    String sep,
	    String charSet,
	    String version)
	    throws Exception
	 {
	    Vector techno = com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno.getObjectLst(
	    	(SnpsParam[]) null,
	    	connection,
	    	connection,
	    	securityManager,
	    	null);
		for (int i = 0, n=techno.size(); i<n; i++) {
			SnpTechno t = (SnpTechno) techno.elementAt(i);
			// Cascade flags are changed on the fetched technology's links for its export and then
			// set back as in exportAll.
			t.getLinkTechnoDt().setOnExportCascade(false);
			t.getLinkTechnoLangTechno().setOnExportCascade(false);
			t.getLinkTechnoLeTechno().setOnExportCascade(false);
			t.getLinkTechnoLSchema().setOnExportCascade(true);
			t.getLinkTechnoConnect().setOnExportCascade(false);
			// Export Xml de SnpTechno
			String lFileName = t.getExportRealFileNameSuffix(FileTools.generateFileNameFromObjectName(t.getObjectInstanceName()));
			t.exportToXmlFile(rep + sep + lFileName, true, true, decodeString(""), charSet, version);
			t.getLinkTechnoDt().setOnExportCascade(true);
			t.getLinkTechnoLangTechno().setOnExportCascade(true);
			t.getLinkTechnoLeTechno().setOnDeleteCascade(true);
			t.getLinkTechnoLSchema().setOnExportCascade(true);
			t.getLinkTechnoConnect().setOnExportCascade(false);
		}
		techno.removeAllElements();
	    techno.addAll(com.torrorix.dwg.dbobj.generated.GeneratedSnpDt.getObjectLst((SnpsParam[]) null, connection, connection, securityManager, null));
	    for (int i = 0, n=techno.size(); i<n; i++) {
			SnpDt dt = (SnpDt) techno.elementAt(i);
			// Both conversion links have export cascade off here, and conversion data types are
			// written to their own file next.
			dt.getLinkDtConvDtDepuis().setOnExportCascade(false);
			dt.getLinkDtConvDtVers().setOnExportCascade(false);
	    }
		// Export Xml de SnpDt
		String lFileName = new StringBuffer().append(SnpDt.exportFileNamePrefix).append(decodeString("")).toString();
	    DwgObject.exportToXml(techno, new StringBuffer().append(rep).append(sep).append(lFileName).toString(), true, true, decodeString(""), charSet, version, false);
	    techno.removeAllElements();
	    techno.addAll(com.torrorix.dwg.dbobj.generated.GeneratedSnpConvDt.getObjectLst((SnpsParam[]) null, connection, connection, securityManager, null));
	    // Export Xml de SnpConvDt
	    lFileName = new StringBuffer().append(SnpConvDt.exportFileNamePrefix).append(decodeString("")).toString();
	    DwgObject.exportToXml(techno, new StringBuffer().append(rep).append(sep).append(lFileName).toString(), true, true, decodeString(""), charSet, version, false);
	    techno.removeAllElements();
	    techno.addAll(com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent.getObjectLst((SnpsParam[]) null, connection, connection, securityManager, null));
		for (int i = 0, n=techno.size(); i<n; i++) {
			SnpLagent lAgent = (SnpLagent) techno.elementAt(i);
			// Allocation cascade is off only for the duration of each logical agent's export.
			lAgent.getLinkLagentAllocAgent().setOnExportCascade(false);
			String lAgentFileName = lAgent.getExportRealFileNameSuffix(FileTools.generateFileNameFromObjectName(lAgent.getObjectInstanceName()));
			lAgent.exportToXmlFile(rep + sep + lAgentFileName, true, true, decodeString(""), charSet, version);
			lAgent.getLinkLagentAllocAgent().setOnExportCascade(true);
		}
		techno.removeAllElements();
	    techno.addAll(SnpContext.getObjectLst((SnpsParam[]) null, connection, connection, securityManager, null));
		for (int i = 0, n=techno.size(); i<n; i++) {
			DwgObject dwgObj = (DwgObject) techno.elementAt(i);
			String lContextFileName = dwgObj.getExportRealFileNameSuffix(FileTools.generateFileNameFromObjectName(dwgObj.getObjectInstanceName()));
			dwgObj.exportToXmlFile(rep + sep + lContextFileName, true, true, decodeString(""), charSet, version);
		}
		techno.removeAllElements();
	    return techno;
	}

	/**
	 * Writes the data type file and the conversion data type file the same way the middle of
	 * exportTechnos does, for backup type 1, and returns the emptied vector.
	 */
	private Vector exportDts(
	    String rep,
	    String sep,
	    String charSet,
	    String version)
	    throws Exception
	 {
	    Vector dtVct = new Vector();
	    dtVct.addAll(com.torrorix.dwg.dbobj.generated.GeneratedSnpDt.getObjectLst(
	    	(SnpsParam[]) null,
	    	connection,
	    	connection,
	    	securityManager,
	    	null));
	    for (int i = 0, n=dtVct.size(); i<n; i++) {
			SnpDt dt = (SnpDt) dtVct.elementAt(i);
			dt.getLinkDtConvDtDepuis().setOnExportCascade(false);
			dt.getLinkDtConvDtVers().setOnExportCascade(false);
	    }
		// Export Xml de SnpDt
		String lFileName = new StringBuffer().append(SnpDt.exportFileNamePrefix).append(decodeString("")).toString();
	    DwgObject.exportToXml(
	        dtVct,
	        new StringBuffer().append(rep).append(sep).append(lFileName).toString(),
	        true,
	        true,
	        decodeString(""),
	        charSet,
	        version, false);
	    dtVct.removeAllElements();
	    dtVct.addAll(com.torrorix.dwg.dbobj.generated.GeneratedSnpConvDt.getObjectLst(
	    	(SnpsParam[]) null,
	    	connection,
	    	connection,
	    	securityManager,
	    	null));
	    // Export Xml de SnpConvDt
	    lFileName = new StringBuffer().append(SnpConvDt.exportFileNamePrefix).append(decodeString("")).toString();
	    DwgObject.exportToXml(
	        dtVct,
	        new StringBuffer().append(rep).append(sep).append(lFileName).toString(),
	        true,
	        true,
	        decodeString(""),
	        charSet,
	        version, false);
	    dtVct.removeAllElements();
	    return dtVct;
	}

	/**
	 * Writes each object of the list to its own file named from its instance name, in list order,
	 * under rep plus sep.
	 */
	private void exportObjects(
	    Vector dwgObjectVct,
	    String rep,
	    String sep,
	    String charSet,
	    String version)
	    throws SecurityAccessException, SnpsComparisonException, Exception
	 {
	    for (int i = 0, n = dwgObjectVct.size(); i < n; i++) {
	        DwgObject dwgObj = (DwgObject) dwgObjectVct.elementAt(i);
	        String lFileName = dwgObj.getExportRealFileNameSuffix(FileTools.generateFileNameFromObjectName(dwgObj.getObjectInstanceName()));
	        dwgObj.exportToXmlFile(rep + sep + lFileName, true, true, decodeString(""), charSet, version);
	    }
	}

	/**
	 * Zips the folder's filtered files into zipFile relative to workRep, deletes those files and
	 * then the folder; the folder delete succeeds only when nothing else is left in it.
	 */
	private void cleanExportDirectory(
	    String rep,
	    String zipFile,
	    String workRep,
	    File rootDir)
	    throws IOException
	 {
	    com.torrorix.core.ZipUtils.zipFilteredFiles(rep, zipFile, workRep, decodeString(""));
	   	File lFltFil [] = rootDir.listFiles(new WildcardFilenameFilter(decodeString("")));
	   	for (int i = 0, n= lFltFil.length; i < n; i++) {
	    	lFltFil[i].delete();
		}
	    rootDir.delete();
	}

	/* ------------------------ MASTER --------------------------------------- */

	/**
	 * m?thode d'export du d?p?t master java
	 */
	public void exportMasterRepository(
	    String rep,
	    int backuptype,
	    String zipFile,
	    String charSet,
	    String version)
	    throws Exception
	 {
	    // Master export with the demo and fact flags both false.
	    masterRepositoryExport(rep, backuptype, zipFile, charSet, version, false, false);
	}

	/**
	 * m?thode d'export du d?p?t master java
	 */
	public void masterRepositoryExport(
	    String rep,
	    int backuptype,
	    String zipFile,
	    String charSet,
	    String version,
	    boolean isDemoFlag,
	    boolean isFactFlag)
	    throws Exception
	 {
	    // Exports the part of the master repository chosen by backuptype. When a zip name is
	    // given, files go to a subfolder of rep, and tmpRep keeps the original path as the zip's
	    // base. Case 0 writes repository roots and agents, then technology files; 1
	    // technology-side objects and the data type files; 2 the collectRepositoryObjects list
	    // plus the entity model files; 3 the collectSecurityObjects list; 4 the
	    // collectAgentObjects list. Any other value throws IllegalArgumentException.
	    Vector dwgObjectVct = new Vector();
	    String tmpRep = null;
	    // The separator comes from a system property named by a decoded constant.
	    String sep = System.getProperty(decodeString(""));
	    if (!SnpsStringTools.replaceNVL(zipFile).equals("")) {
	        tmpRep = rep;
	        // rep now points at the subfolder, which cleanExportDirectory deletes after zipping.
	        rep = new StringBuffer().append(rep).append(sep).append(decodeString("")).toString();
	    }
	    File rootDir = new File(rep);
	    if (!rootDir.exists()) {
	        if (!rootDir.mkdirs()) {
	            throw new IOException(resourceBundle.getString(decodeString("")));
	        }
	    }
	    switch (backuptype) {
	        case 0 :
	            dwgObjectVct.addAll(collectRepositoryRoots());
	            dwgObjectVct.addAll(collectAgents());
	            exportObjects(dwgObjectVct, rep, sep, charSet, version);
	            dwgObjectVct.removeAllElements();
	            // exportTechnos writes its own files and returns an empty vector, so nothing is
	            // added here.
	            dwgObjectVct.addAll(exportTechnos(rep, sep, charSet, version));
	            if (zipFile != null) {
	                cleanExportDirectory(rep, zipFile, tmpRep, rootDir);
	            }
	            break;
	        case 1 :
	            // collectTechnoObjects has already turned off export cascade on each technology's
	            // child links before they are written here.
	            dwgObjectVct.addAll(collectTechnoObjects());
	            exportObjects(dwgObjectVct, rep, sep, charSet, version);
	            dwgObjectVct.addAll(exportDts(rep, sep, charSet, version));
	            if (zipFile != null) {
	                cleanExportDirectory(rep, zipFile, tmpRep, rootDir);
	            }
	            break;
	        case 2 :
	            dwgObjectVct.addAll(collectRepositoryObjects(isDemoFlag, isFactFlag));
	            exportObjects(dwgObjectVct, rep, sep, charSet, version);
	            dwgObjectVct.removeAllElements();
	            dwgObjectVct.addAll(exportRepositoryXml(rep, sep, charSet, version));
	            if (zipFile != null) {
	                cleanExportDirectory(rep, zipFile, tmpRep, rootDir);
	            }
	            break;
	        case 3 :
	            dwgObjectVct.addAll(collectSecurityObjects());
	            exportObjects(dwgObjectVct, rep, sep, charSet, version);
	            if (zipFile != null) {
	                cleanExportDirectory(rep, zipFile, tmpRep, rootDir);
	            }
	            break;
	        case 4 :
	            dwgObjectVct.addAll(collectAgentObjects());
	            exportObjects(dwgObjectVct, rep, sep, charSet, version);
	            if (zipFile != null) {
	                cleanExportDirectory(rep, zipFile, tmpRep, rootDir);
	            }
	            break;
	        default :
	            throw new IllegalArgumentException(SnpResObject
	                    .getString(decodeString("")));
	    }
	}

	/* ------------------------ EXPLOITATION --------------------------------- */

	/**
	 * m?thode d'export dans le d?p?t d'exploitation java
	 */
	public void exploitationRepositoryExport(
	    String rep,
	    String zipFile,
	    String charSet,
	    String version,
	    String logFilter,
	    String logParent,
	    String logEntity,
	    String programName,
	    String admin,
	    Timestamp start,
	    Timestamp end)
	    throws Exception
	 {
	    // Exports session objects from the work connection filtered by optional log fields and a
	    // time range. Each non-empty text filter appends a decoded clause plus the value passed
	    // through GeneratedSnpUserProf.quoteSqlLiteral; start and end each append a clause and are
	    // also bound as timestamp parameters. Each matched session is written to its own file,
	    // then zipped when a zip name is given.
	    String sep = System.getProperty(decodeString(""));
	    String tmpRep = null;
	    if (!SnpsStringTools.replaceNVL(zipFile).equals("")) {
	        tmpRep = rep;
	        rep = new StringBuffer().append(rep).append(sep).append(decodeString("")).toString();
	    }
	    File rootDir = new File(rep);
	    if (!rootDir.exists()) {
	        if (!rootDir.mkdirs()) {
	            throw new IOException(resourceBundle.getString(decodeString("")));
	        }
	    }
	    String wFilter = decodeString("");
	    if (!SnpsStringTools.replaceNVL(logFilter).equals("")) {
	        // Values go through quoteSqlLiteral before being joined into the filter text.
	        wFilter =
	            new StringBuffer().append(wFilter).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(logFilter)).append("").toString();
	    }
	    if (!SnpsStringTools.replaceNVL(logParent).equals("")) {
	        wFilter =
	            new StringBuffer().append(wFilter).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(logParent)).append("").toString();
	    }
	    if (!SnpsStringTools.replaceNVL(logFilter).equals("")) {
	        wFilter =
	            new StringBuffer().append(wFilter).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(logFilter)).append("").toString();
	    }
	    if (!SnpsStringTools.replaceNVL(logEntity).equals("")) {
	        wFilter =
	            new StringBuffer().append(wFilter).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(logEntity)).append("").toString();
	    }
	    if (!SnpsStringTools.replaceNVL(programName).equals("")) {
	        wFilter =
	            new StringBuffer().append(wFilter).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(programName)).append("").toString();
	    }
	    if (!SnpsStringTools.replaceNVL(admin).equals("")) {
	        wFilter =
	            new StringBuffer().append(wFilter).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(admin)).append("").toString();
	    }
	    if (start != null) {
	        wFilter = new StringBuffer().append(wFilter).append(decodeString("")).toString();
	    }
	    if (end != null) {
	        wFilter = new StringBuffer().append(wFilter).append(decodeString("")).toString();
	    }
	    // start and end are bound as parameters whether or not they are null; only their clauses
	    // depend on them being set.
	    Vector dwgObjectVct =
	        com.torrorix.dwg.dbobj.generated.GeneratedSnpSession.getObjectLst(
	            new SnpsParam[] {
	                new SnpsParam(start, java.sql.Types.TIMESTAMP, decodeString("")),
	                new SnpsParam(end, java.sql.Types.TIMESTAMP, decodeString("")),
	                },
	            getWorkConnection(),
	            getMasterConnection(),
	            getSecurityManager(),
	            wFilter);
	    exportObjects(dwgObjectVct, rep, sep, charSet, version);
	    if (zipFile != null) {
	        cleanExportDirectory(rep, zipFile, tmpRep, rootDir);
	    }
	}

    /**
     * Buckets filled by sortFilesByPrefix2 and imported by runStages; initialRepositoryObjects is
     * imported only when mode is 1 or 4 and the master has no local repository row.
     */
    private Vector initialRepositoryObjects = new Vector();

    /**
     * Holds the technology files: loadTechno searches it and runStages imports it with checks on.
     */
    private Vector validatedObjects = new Vector();

    private Vector secondaryObjects = new Vector();

    private Vector followUpObjects = new Vector();

    private Vector supplementaryObjects = new Vector();

    /**
     * Imported by runStages and, with mode 4, by masterRepositoryPatch.
     */
    private Vector patchObjects = new Vector();

    private Vector remainingObjects = new Vector();

    private Vector additionalObjects = new Vector();

    private Vector extraObjects = new Vector();

    private Vector preliminaryObjects = new Vector();

    private Vector closingObjects = new Vector();

    private Vector finalObjects = new Vector();

    /**
     * Collects technologies with export cascade off on each of their DwgToChildLink links, then
     * logical agents, logical schemas, group actions and filtered actions. Technologies are read
     * with the connection field in both positions; the other lists pass the work and master
     * connections.
     */
    private Vector collectTechnoObjects() throws Exception {
        int flag = branchFlag;
        Vector objects = GeneratedSnpTechno.getObjectLst(null, connection, connection, securityManager, null);
        Iterator itr = objects.iterator();
        boolean branch = (flag != 0);
        while (branch || itr.hasNext()) {
            SnpTechno techno = (SnpTechno) itr.next();
            DwgLink[] links = techno.getLinkLst();
            boolean innerBranch = (flag != 0);
            int linkIndex = 0;
            while (innerBranch || linkIndex < links.length) {
                // Links that are not DwgToChildLink keep their cascade setting.
                if (links[linkIndex] instanceof DwgToChildLink) {
                    ((DwgToChildLink) links[linkIndex]).setOnExportCascade(false);
                }
                innerBranch = false;
                linkIndex++;
            }
            branch = false;
        }
        objects.addAll(GeneratedSnpLagent.getObjectLst(null, getWorkConnection(), getMasterConnection(), getSecurityManager(), null));
        objects.addAll(GeneratedSnpLschema.getObjectLst(null, getWorkConnection(), getMasterConnection(), getSecurityManager(), null));
        objects.addAll(GeneratedSnpGrpAction.getObjectLst(null, getWorkConnection(), getMasterConnection(), getSecurityManager(), null));
        objects.addAll(GeneratedSnpAction.getObjectLst(null, getWorkConnection(), getMasterConnection(), getSecurityManager(), decodeString("")));
        return objects;
    }

    /**
     * Backup type 3: the GeneratedSnpObject list, users, profiles, object instances, hosts,
     * password policies and filtered password rules, read through the work and master connections.
     */
    private Vector collectSecurityObjects() throws Exception {
        Vector objects = GeneratedSnpObject.getObjectLst(null, getWorkConnection(), getMasterConnection(), getSecurityManager(), null);
        objects.addAll(GeneratedSnpUser.getObjectLst(null, getWorkConnection(), getMasterConnection(), getSecurityManager(), null));
        objects.addAll(GeneratedSnpProfile.getObjectLst(null, getWorkConnection(), getMasterConnection(), getSecurityManager(), null));
        objects.addAll(GeneratedSnpInstObj.getObjectLst(null, getWorkConnection(), getMasterConnection(), getSecurityManager(), null));
        objects.addAll(GeneratedSnpHost.getObjectLst(null, getWorkConnection(), getMasterConnection(), getSecurityManager(), null));
        objects.addAll(GeneratedSnpPwdPolicy.getObjectLst(null, getWorkConnection(), getMasterConnection(), getSecurityManager(), null));
        objects.addAll(GeneratedSnpPwdRule.getObjectLst(null, getWorkConnection(), getMasterConnection(), getSecurityManager(), decodeString("")));
        return objects;
    }

    /**
     * Backup type 4: technologies, connects, contexts, agents with their load-balancing master
     * cascade off, load-balancing agents and filtered actions.
     */
    private Vector collectAgentObjects() throws Exception {
        int flag = branchFlag;
        Vector objects = GeneratedSnpTechno.getObjectLst(null, connection, connection, securityManager, null);
        objects.addAll(GeneratedSnpConnect.getObjectLst(null, connection, connection, securityManager, null));
        objects.addAll(SnpContext.getObjectLst(null, connection, connection, securityManager, null));
        AbstractList agents = GeneratedSnpAgent.getObjectLst(null, connection, connection, securityManager, null);
        Iterator itr = agents.iterator();
        boolean branch = (flag != 0);
        while (branch || itr.hasNext()) {
            SnpAgent agent = (SnpAgent) itr.next();
            agent.getLinkAgentLBAgentMaster().setOnExportCascade(false);
            branch = false;
        }
        objects.addAll(agents);
        objects.addAll(GeneratedSnpLbAgent.getObjectLst(null, connection, connection, securityManager, null));
        objects.addAll(GeneratedSnpAction.getObjectLst(null, getWorkConnection(), getMasterConnection(), getSecurityManager(), decodeString("")));
        return objects;
    }

    /**
     * Runs the stages with isFirstPass true, which lets importFiles delete a technology's connects
     * before importing it in mode 4.
     */
    private void runAllStages(int mode) throws Exception {
        runStages(mode, true);
    }

    /**
     * Imports the buckets in a fixed order, with DwgObject.checksEnabled off except while the
     * validated technology files load and DwgObject.importInProgress on throughout. These are
     * static flags, so other code reading them during the import sees the changed values. Orphan
     * connects are removed last, and the finally block turns checks back on and clears the import
     * flag even when a stage throws.
     */
    private void runStages(int mode, boolean isFirstPass) throws Exception {
        try {
            DwgObject.checksEnabled = false;
            DwgObject.importInProgress = true;
            System.out.println(decodeString(""));
            importXmlFiles(cachedObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(secondaryObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(entryNames, mode);
            System.out.println(decodeString(""));
            importXmlFiles(preliminaryObjects, mode);
            // The initial repository files are imported only when mode is 4 or 1 and the master
            // has no local repository row. For example, mode 1 on a master with no row imports
            // them; mode 5, or any mode with one row present, skips them.
            if (initialRepositoryObjects.size() > 0) {
                if ((mode == 4 && (GeneratedSnpLocRep.getObjectLst(null, getMasterConnection(), getMasterConnection(), getSecurityManager(), null)).size() == 0) || (mode == 1 && GeneratedSnpLocRep.getObjectLst(null, getMasterConnection(), getMasterConnection(), getSecurityManager(), null).size() == 0)) {
                    System.out.println(decodeString(""));
                    importXmlFiles(initialRepositoryObjects, mode);
                }
            }
            // Checks are on only for the technology files and switched off again for the rest.
            DwgObject.checksEnabled = true;
            System.out.println(decodeString(""));
            // isFirstPass is passed as the connect-deletion flag, so mode 4 on a first pass
            // deletes a technology's existing connects before re-importing it.
            importFiles(validatedObjects, mode, isFirstPass);
            DwgObject.checksEnabled = false;
            System.out.println(decodeString(""));
            importXmlFiles(objects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(instanceObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(indexes, mode);
            System.out.println(decodeString(""));
            importXmlFiles(agentObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(connectObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(hostObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(hashes, mode);
            System.out.println(decodeString(""));
            importXmlFiles(followUpObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(supplementaryObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(grpActionObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(actionObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(lagentObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(lbAgentObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(patchObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(agentMasterObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(connectTechObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(contextLinkObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(agentLinkObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(remainingObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(additionalObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(extraObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(closingObjects, mode);
            System.out.println(decodeString(""));
            importXmlFiles(finalObjects, mode);
            System.out.println(decodeString(""));
            // Runs inside the try, so it still sees checks off.
            deleteOrphanConnects(getMasterConnection(), getSecurityManager());
        } finally {
            // Restores both static flags on every exit path.
            DwgObject.checksEnabled = true;
            DwgObject.importInProgress = false;
        }
    }

    /**
     * Sorts the folder, then runs the stages without connect deletion when option is 1, or with it
     * otherwise. With branchFlag set, option 1 runs both passes.
     */
    public void applyRepository(URL url, int mode, int option) throws Exception {
        sortFilesByPrefix2(url);
        if (option == 1) {
            runStages(mode, false);
            if (branchFlag == 0) {
                return;
            }
        }
        runAllStages(mode);
    }

    /**
     * Unpacks the archive beside itself, applies the extracted folder through applyRepository,
     * then deletes the filtered files and, when branchFlag is zero, the folder.
     */
    public void applyPatchFiles(String zipPath, int mode, int option) throws Exception {
        int flag = branchFlag;
        ZipUtils.extractZip(zipPath, decodeString(""));
        File archive = new File(zipPath);
        String unzipDest = new StringBuffer().append(archive.getParent()).append(decodeString("")).toString();
        File targetDir = new File(unzipDest);
        applyRepository(targetDir.toURL(), mode, option);
        File[] filesToBeDeleted = targetDir.listFiles(new WildcardFilenameFilter(decodeString("")));
        int i = 0;
        boolean branch = (flag != 0);
        while (branch || i < filesToBeDeleted.length) {
            File delFile = filesToBeDeleted[i];
            delFile.delete();
            branch = false;
            i++;
        }
        if (flag == 0) {
            targetDir.delete();
        }
    }

    /**
     * Patches a master repository from a folder of exported files. It binds the named technology
     * and connects, requires exactly one local repository of the expected type, runs each patch
     * script selected by that repository's version, runs row syncs for versions below 420101,
     * rewrites each module, imports the index, patch and related buckets between several update
     * statements with checks off, and ends with upgradeIfNeeded.
     */
    public void masterRepositoryPatch(URL srcDir, String techName) throws SQLException, SnpsQueryException, Exception {
        int flag = branchFlag;
        sortFilesByPrefix2(srcDir);
        SnpTechno techno = loadTechno(techName);
        if (techno == null) {
            throw new SnpsRuntimeException(SnpResObject.getString(decodeString("")));
        }
        Vector connectTechno = new Vector();
        connectTechno.addElement(techno);
        connection.getLinkConnectTechno().setInstanceLst(connectTechno);
        connection.getConnectConnection().connect();
        Vector locreps = GeneratedSnpLocRep.getObjectLst(null, connection, connection, securityManager, null);
        // Zero rows or several rows both stop the patch before any script runs.
        if (locreps.size() != 1) {
            throw new Exception(resourceBundle.getString(decodeString("")));
        }
        SnpLocRep reps = (SnpLocRep) locreps.elementAt(0);
        if (!reps.getRepType().equals("")) {
            throw new Exception(resourceBundle.getString(decodeString("")));
        }
        // The repository row was read before the scripts run, so the version used here, in the
        // 420101 test and in upgradeIfNeeded is the pre-patch one.
        Vector filesList = listRepFiles(reps, techno.getTechIntName());
        int i = 0;
        boolean branch = (flag != 0);
        while (branch || i < filesList.size()) {
            String script = (String) filesList.elementAt(i);
            runXmlSessionsFromResource(connection, script, techno);
            branch = false;
            i++;
        }
        // For example, a repository version that parses to 410101 gets the row syncs, while 420101
        // does not.
        if (parseVersion(reps.getRepVersion()) < 420101) {
            runCleanupScripts(connection);
        }
        Vector modules = SnpModule.getObjectLst(null, connection, connection, securityManager, null);
        int i2 = 0;
        boolean branch2 = (flag != 0);
        while (branch2 || i2 < modules.size()) {
            SnpModule module = (SnpModule) modules.elementAt(i2);
            // Each module's name is set to its current value and saved through update, so each
            // module row is written back after the scripts.
            module.setModuleName(module.getModuleName());
            module.update();
            branch2 = false;
            i2++;
        }
        // Indexes import with mode 5, while the patch buckets below use mode 4.
        importXmlFiles(indexes, 5);
        // Checks are switched off for the statements and imports that follow and back on before
        // upgradeIfNeeded.
        DwgObject.checksEnabled = false;
        SnpsQuery query = new SnpsQuery();
        query.setDbConnection(getMasterConnection().getConnectConnection());
        // Each statement gets its own query, executed and closed before the next is created.
        query.setSqlTxt(decodeString(""));
        query.executeUpdate();
        query.close();
        query = new SnpsQuery();
        query.setDbConnection(getMasterConnection().getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.executeUpdate();
        query.close();
        query = new SnpsQuery();
        query.setDbConnection(getMasterConnection().getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.executeUpdate();
        query.close();
        query = new SnpsQuery();
        query.setDbConnection(getMasterConnection().getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.executeUpdate();
        query.close();
        // These four buckets import with mode 4 between the four update statements above and the
        // one below.
        importXmlFiles(patchObjects, 4);
        importXmlFiles(agentMasterObjects, 4);
        importXmlFiles(connectTechObjects, 4);
        importXmlFiles(contextLinkObjects, 4);
        query = new SnpsQuery();
        query.setDbConnection(getMasterConnection().getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.executeUpdate();
        query.close();
        // The buckets runStages imports first and second come last here, with mode 5.
        importXmlFiles(cachedObjects, 5);
        importXmlFiles(secondaryObjects, 5);
        DwgObject.checksEnabled = true;
        upgradeIfNeeded(reps);
    }

    /**
     * Runs syncRows five times, each with one field, a table and a key column from decoded
     * constants, on the given connection.
     */
    private void runCleanupScripts(DwgConnectConnection connection) throws SQLException, SnpsQueryException {
        String[] params0 = new String[]{decodeString("")};
        syncRows(connection, decodeString(""), params0, decodeString(""));
        String[] params = new String[]{decodeString("")};
        syncRows(connection, decodeString(""), params, decodeString(""));
        String[] params2 = new String[]{decodeString("")};
        syncRows(connection, decodeString(""), params2, decodeString(""));
        String[] params3 = new String[]{decodeString("")};
        syncRows(connection, decodeString(""), params3, decodeString(""));
        String[] params4 = new String[]{decodeString("")};
        syncRows(connection, decodeString(""), params4, decodeString(""));
    }

	private Vector listM;

	/**
	 * Copies missing rows: it reads the listed fields and the key column from aTable, keeps one
	 * map entry per value list with a non-null key, and for each entry runs a lookup by key; when
	 * the lookup returns no row it logs and executes an insert built from aTable, aKeyField and
	 * the field names.
	 */
	private void syncRows(
		com.torrorix.dwg.dbobj.DwgConnectConnection aConnection,
		String aTable,
		String[] aFieldLst,
		String aKeyField)
		throws
			java.sql.SQLException,
			com.torrorix.sql.SnpsQueryException
	{
			// Keys are the value lists and values the key column, so whether two rows share an
			// entry depends on how SnpsParam compares; HashMap also gives no iteration order, so
			// the inserts run in no set order.
			Map tDbIntRow = new HashMap();
			java.sql.ResultSet tRs;
			com.torrorix.sql.SnpsQuery tQ;

			// select values
			tQ = new com.torrorix.sql.SnpsQuery();
			try
			{
				tQ.setDbConnection(aConnection.getConnectConnection());
				StringBuffer tSB = new StringBuffer();
				tSB.append(decodeString(""));
				for(int i = 0; i < aFieldLst.length;i++)
				{
					tSB.append(aFieldLst[i]);
					tSB.append(decodeString(""));
				}
				tSB.append(aKeyField);
				tSB.append(decodeString(""));
				tSB.append(aTable);
				tQ.setSqlTxt(tSB.toString());

				tRs = tQ.executeQuery();
				while(tRs.next())
				{
					// getLong returns 0 for SQL NULL and wasNull then reports it, so a NULL key
					// becomes a DbInt with the null flag set and is skipped below.
					DbInt tKey = new DbInt(tRs.getLong(aKeyField), tRs.wasNull());
					List tValueLst = new ArrayList();
					for(int i = 0; i < aFieldLst.length;i++)
					{
						DbInt tValue = new DbInt(tRs.getLong(aFieldLst[i]), tRs.wasNull());
						tValueLst.add(new SnpsParam(tValue,java.sql.Types.INTEGER,aFieldLst[i]));
					}
					// Rows whose key is NULL are not copied.
					if (!tKey.isIsNull())
					{
						tDbIntRow.put(tValueLst,tKey);
					}
				}

			}
			finally
			{
				tQ.close();
			}

			// update values
			
			Iterator tItLst = tDbIntRow.entrySet().iterator();
			while(tItLst.hasNext())
			{
				Map.Entry tME = (Map.Entry) tItLst.next();
				List tValueLst = (List) tME.getKey();
				DbInt tKey = (DbInt) tME.getValue();

				com.torrorix.sql.SnpsQuery tQ2 =
					new com.torrorix.sql.SnpsQuery();
					try
					{
						tQ2.setDbConnection(aConnection.getConnectConnection());
						tQ2.setSqlTxt(decodeString(""));
						// The key is bound to the lookup statement on the same query object that
						// later carries the insert.
						tQ2.addParam(new SnpsParam(tKey,java.sql.Types.INTEGER,decodeString("")));
						
						tRs = tQ2.executeQuery();
						try
						{
							// The insert runs only when the lookup finds no row for the key.
							if (!tRs.next())
							{
									// can insert line
									StringBuffer tSB = new StringBuffer();
									tSB.append(decodeString("")).append(aKeyField)
									.append(decodeString("")).append(aTable).append(decodeString(""));
																
									StringBuffer tSB2 = new StringBuffer();
							
									tSB2.append(decodeString(""))
							.append(aTable)
							.append(decodeString("")).append(aKeyField).append(decodeString(""));
									

									
									// Runs to the last index inclusive and adds a separator after
									// each item but the last; with two fields, one separator goes
									// between them.
									for(int i = 0,tLgMinus1 = tValueLst.size()-1;i<=tLgMinus1;i++)
									{
											SnpsParam tSnpsParam = (SnpsParam) tValueLst.get(i);
											tSB2.append(tSnpsParam.getName()).append(decodeString("")).append(tSnpsParam.getName());
											tSB.append(tSnpsParam.getName()).append("").append(tSnpsParam.getRawValue());
											

											if (i!=tLgMinus1) 
											{
												tSB2.append(decodeString(""));
												tSB.append(decodeString(""));
											}

											
									}
									
									// Logs the field names with their raw values before the insert
									// executes.
									SnpsObject.log(tSB.toString());
									
									tQ2.setSqlTxt(tSB2.toString());
									// A null integer parameter is added ahead of the row's field
									// parameters, which follow in field order.
									tQ2.addParam(new SnpsParam(new DbInt(0L,true),java.sql.Types.INTEGER,decodeString("")));
									for(int i = 0,tLgMinus1 = tValueLst.size()-1;i<=tLgMinus1;i++)
									{
											SnpsParam tSnpsParam = (SnpsParam) tValueLst.get(i);
											tQ2.addParam(tSnpsParam);
									}
									tQ2.executeUpdate();
							}
						}
						finally
						{
							tRs.close();
						}
					}
					finally
					{
						tQ2.close();
					}

			}
		
			
	}

	/**
	 * Runs the multi-text tasks when the repository version, after removeChars, is at most 420101
	 * and the decoded version constant parses to exactly 420101. For example, a repository at
	 * 410101 or 420101 with a constant of 420101 runs them; with any other constant they are
	 * skipped.
	 */
	private void upgradeIfNeeded(SnpLocRep aMt)
		throws
			com.torrorix.tools.core.SnpsComparisonException,
			com.torrorix.core.SecurityAccessException,
			java.sql.SQLException,
			com.torrorix.sql.SnpsQueryException,
			Exception
	{
			int tMaxVersion = Integer.valueOf(SnpsStringTools.removeChars(aMt.getRepVersion(),"")).intValue();
			int tVersionRepositoryJar = Integer.valueOf(SnpsStringTools.removeChars(decodeString(""),"")).intValue();
	
			if (tMaxVersion <= 420101 && tVersionRepositoryJar == 420101)
			{
					runMtxtTasksDefault();
			}
	}

	/**
	 * Sets workConnection, the value getWorkConnection returns; getMasterConnection reads the
	 * connection field, which setConnection sets.
	 */
	protected void setMasterConnection(DwgConnectConnection aMasterConnection)
	{
			this.workConnection = aMasterConnection;
	}

	/**
	 * Changes what getMasterConnection returns.
	 */
	protected void setConnection( com.torrorix.dwg.dbobj.DwgConnectConnection aConnection)
	{
			this.connection = aConnection;
	}

	protected void setSecurityManager(DwgSecurityManager aSecurityManager)
	{
			this.securityManager = aSecurityManager;
	}

	/**
	 * Upgrades a work repository after its patch scripts. For the first repository type it runs
	 * two fixed updates, rewrites one column row by row, then applies steps gated by comparing the
	 * repository version with a decoded version constant, and returns. For the second type the
	 * minimum executable version is compared instead and only the password and exp-text steps
	 * apply. Versions come from the row passed in, which workRepositoryPatch read before its
	 * scripts ran.
	 */
	private void upgradeRepository(SnpLocRepw aMt)
		throws
				SecurityAccessException,
				java.sql.SQLException,
				com.torrorix.sql.SnpsQueryException,
				Exception
	{
			if (aMt.getRepType().equals(""))
			{
					{
							com.torrorix.sql.SnpsQuery tQ = new com.torrorix.sql.SnpsQuery();
							tQ.setDbConnection(getWorkConnection().getConnectConnection());
							com.torrorix.sql.SnpsQuery tQ2 = new com.torrorix.sql.SnpsQuery();
							tQ2.setDbConnection(getWorkConnection().getConnectConnection());
							try
							{
									// Both texts are set before either runs; tQ executes before
									// tQ2, and both are closed in finally.
									tQ.setSqlTxt(decodeString(""));
									tQ2.setSqlTxt(decodeString(""));
									tQ.executeUpdate();
									tQ2.executeUpdate();
							}
							finally
							{
									tQ.close();
									tQ2.close();
							}
					}
					{
							com.torrorix.sql.SnpsQuery tQ = new com.torrorix.sql.SnpsQuery();
							tQ.setDbConnection(getWorkConnection().getConnectConnection());
							tQ.setSqlTxt(decodeString(""));
							java.sql.ResultSet tRs = tQ.executeQuery();
							try
							{
									while(tRs.next())
									{
											// Each outer row supplies a local target id and a
											// second id; the inner lookup is by the target id.
											long tLocalTarget = tRs.getLong(decodeString(""));
											long tTrt2 = tRs.getLong(decodeString(""));
											boolean tWasNull = true;
											com.torrorix.sql.SnpsQuery tQ2 = new com.torrorix.sql.SnpsQuery();
											tQ2.setDbConnection(getWorkConnection().getConnectConnection());
											tQ2.setSqlTxt( decodeString(""));
											tQ2.addParam(new com.torrorix.sql.DbInt(tLocalTarget,false),java.sql.Types.NUMERIC,decodeString(""));
											java.sql.ResultSet tRs2 = tQ2.executeQuery();
											while(tRs2.next())
											{
													// A value counts as empty when replaceNVL of it
													// equals the literal; only inner rows whose first
													// column is empty lead to an update.
													tWasNull = SnpsStringTools.replaceNVL(tRs2.getString(decodeString(""))).equals("");
													if (tWasNull)
													{
															tWasNull = SnpsStringTools.replaceNVL(tRs2.getString(decodeString(""))).equals("");
															String tValue =null;
															// The second column chooses the value: a decoded
															// constant when it is empty, otherwise the target id
															// as decimal text, so target 1234 yields "1234".
															if (tWasNull)
															{
																	tValue = decodeString("");
															}
															else
															{
																	tValue = new StringBuffer().append(tLocalTarget).toString();
															}
															{
																	com.torrorix.sql.SnpsQuery tQ3 = new com.torrorix.sql.SnpsQuery();
																	tQ3.setDbConnection(getWorkConnection().getConnectConnection());
																	try
																	{
																			tQ3.setSqlTxt(decodeString(""));
																			// The update binds the chosen value, the target id
																			// and the outer row's second id, in that order.
																			tQ3.addParam(tValue,java.sql.Types.VARCHAR,decodeString(""));
																			tQ3.addParam(new com.torrorix.sql.DbInt(tLocalTarget,false),java.sql.Types.NUMERIC,decodeString(""));
																			tQ3.addParam(new com.torrorix.sql.DbInt(tTrt2,false),java.sql.Types.NUMERIC,decodeString(""));
																			tQ3.executeUpdate();
																			tQ3.close();
																	}
																	finally
																	{
																			tQ3.close();
																	}
															}
													}
											}
									}
							}
							finally
							{
									tQ.close();
							}
					}

					// Both versions are parsed after removeChars; for example a repository at
					// 310101 with a constant of 420101 passes the 310101, 400101 and 410101 gates
					// but not the 300102 one.
					int tMaxVersion = Integer.valueOf(SnpsStringTools.removeChars(aMt.getRepVersion(),"")).intValue();
					int tVersionRepositoryJar = Integer.valueOf(SnpsStringTools.removeChars(decodeString(""),"")).intValue();
					// Applies when the repository is at or below 300102 and the constant is at
					// least 300103; two select, lookup and update chains follow, each updating
					// once per inner row with a string read from that row.
					if (tMaxVersion <= 300102 && tVersionRepositoryJar >= 300103)
					{
							{
									com.torrorix.sql.SnpsQuery tQ = new com.torrorix.sql.SnpsQuery();
									tQ.setDbConnection(getWorkConnection().getConnectConnection());
									tQ.setSqlTxt(decodeString(""));
									java.sql.ResultSet tRs = tQ.executeQuery();
									try
									{
											while(tRs.next())
											{
													long tLong = tRs.getLong(decodeString(""));
													com.torrorix.sql.SnpsQuery tQ2 = new com.torrorix.sql.SnpsQuery();
													tQ2.setDbConnection(getWorkConnection().getConnectConnection());
													tQ2.setSqlTxt( decodeString(""));
													tQ2.addParam(new com.torrorix.sql.DbInt(tLong,false),java.sql.Types.NUMERIC,decodeString(""));
													java.sql.ResultSet tRs2 = tQ2.executeQuery();
													try
													{
															while(tRs2.next())
															{
																	com.torrorix.sql.SnpsQuery tQ3 = new com.torrorix.sql.SnpsQuery();
																	tQ3.setDbConnection(getWorkConnection().getConnectConnection());
																	tQ3.setSqlTxt(decodeString(""));
																	tQ3.addParam(tRs2.getString(decodeString("")),java.sql.Types.VARCHAR,decodeString(""));
																	tQ3.executeUpdate();
																	tQ3.close();
															}
													}
													finally
													{
															tQ2.close();
													}
											}
									}
									finally
									{
											tQ.close();
									}
							}

							{
									com.torrorix.sql.SnpsQuery tQ = new com.torrorix.sql.SnpsQuery();
									tQ.setDbConnection(getWorkConnection().getConnectConnection());
									tQ.setSqlTxt(decodeString(""));
									java.sql.ResultSet tRs = tQ.executeQuery();
									try
									{
											while(tRs.next())
											{
													long tLong = tRs.getLong(decodeString(""));
													com.torrorix.sql.SnpsQuery tQ2 = new com.torrorix.sql.SnpsQuery();
													tQ2.setDbConnection(getWorkConnection().getConnectConnection());
													tQ2.setSqlTxt( decodeString(""));
													tQ2.addParam(new com.torrorix.sql.DbInt(tLong,false),java.sql.Types.NUMERIC,decodeString(""));
													java.sql.ResultSet tRs2 = tQ2.executeQuery();
													try
													{
															while(tRs2.next())
															{
																	com.torrorix.sql.SnpsQuery tQ3 = new com.torrorix.sql.SnpsQuery();
																	tQ3.setDbConnection(getWorkConnection().getConnectConnection());
																	tQ3.setSqlTxt(decodeString(""));
																	tQ3.addParam(tRs2.getString(decodeString("")),java.sql.Types.VARCHAR,decodeString(""));
																	tQ3.executeUpdate();
																	tQ3.close();
															}
													}
													finally
													{
															tQ2.close();
													}
											}
									}
									finally
									{
											tQ.close();
									}
							}
					}

					// Repositories at or below 310101 with a constant of at least 310201 get
					// checksum 1 on each SnpTrt, read through the repository row's own
					// connections.
					if (tMaxVersion <= 310101)
					{
							if (tVersionRepositoryJar >= 310201)
							{
									Vector tVector =
											GeneratedSnpTrt.getObjectLst(
													null,
													aMt.getRepositoryConnection(),
													aMt.getSecurityConnection(),
													aMt.getSecurityToken(),
													null);
									int tVectorLg = tVector.size();
									int i = 0;
									for(;i<tVectorLg;i++)
									{
											SnpTrt tScen = (SnpTrt) tVector.elementAt(i);
											tScen.setLChecksum(new DbInt( 1L, false));
											tScen.update();
									}
							}
					}

					if (tMaxVersion < 400101)
					{
							if (tVersionRepositoryJar >= 400101)
							{
									// Projects are migrated first, then the row is refreshed so
									// the password read next reflects the database before it is
									// encoded and saved.
									MigrationRunner tVOMigrator = new MigrationRunner(
											aMt.getRepositoryConnection(),
											aMt.getSecurityConnection(),
											aMt.getSecurityToken()
											);
									
									tVOMigrator.migrateProjects();
									
									aMt.refresh();
									// A null password is left alone; otherwise its snpsEncode form
									// replaces it.
									if ( aMt.getRepPassw() != null )
									{
										aMt.setRepPassw(
											DwgObject.snpsEncode(aMt.getRepPassw())
											);
										aMt.update();
									}
							}
					}

					// At or below 410101 with a constant above 410101, text tasks run before
					// exp-text tasks.
					if (tMaxVersion <= 410101)
					{
							if (tVersionRepositoryJar > 410101)
							{
									runTxtTasks();
									runExpTasks();
							}
					}
					// Returns so the second type's test is not evaluated for a first-type
					// repository.
					return;
			}

			if (aMt.getRepType().equals(""))
			{
					// For this type the gate uses the minimum executable version, not the
					// repository version.
					int tMaxVersion =
							Integer.valueOf(SnpsStringTools.removeChars(aMt.getMinExeVersion(),"")).intValue();
					int tVersionRepositoryJar =
							Integer.valueOf(SnpsStringTools.removeChars(decodeString(""),"")).intValue();
				
					if (tMaxVersion < 400101)
					{
							if (tVersionRepositoryJar >= 400101)
							{
									aMt.refresh();
									if (aMt.getRepPassw() != null)
									{
											aMt.setRepPassw(DwgObject.snpsEncode(aMt.getRepPassw()));
											aMt.update();
									}
							}
					}

					if (tMaxVersion <= 410101)
					{
							if (tVersionRepositoryJar > 410101)
							{
									runExpTasks();
							}
					}
			}
	}

  /**
   * Builds nine MODE_THIRD steps and runs them in array order through runTasks. Each column entry
   * is an Object pair of a decoded column name and an Integer type code; columns4 is shared by the
   * fifth and sixth steps.
   */
  private void runExpTasks()
    throws SQLException, SnpsQueryException, SecurityAccessException, Exception
  {
    Vector columns = new Vector();
    columns.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns1 = new Vector();
    columns1.add(new Object[] { decodeString(""), new Integer(2) });
    columns1.add(new Object[] { decodeString(""), new Integer(12) });

    Vector columns2 = new Vector();
    columns2.add(new Object[] { decodeString(""), new Integer(2) });
    columns2.add(new Object[] { decodeString(""), new Integer(12) });

    Vector columns3 = new Vector();
    columns3.add(new Object[] { decodeString(""), new Integer(2) });
    columns3.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns4 = new Vector();
    columns4.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns5 = new Vector();
    columns5.add(new Object[] { decodeString(""), new Integer(2) });
    columns5.add(new Object[] { decodeString(""), new Integer(2) });
    columns5.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns6 = new Vector();
    columns6.add(new Object[] { decodeString(""), new Integer(2) });
    columns6.add(new Object[] { decodeString(""), new Integer(2) });
    columns6.add(new Object[] { decodeString(""), new Integer(2) });
    columns6.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns7 = new Vector();
    columns7.add(new Object[] { decodeString(""), new Integer(2) });
    columns7.add(new Object[] { decodeString(""), new Integer(2) });
    columns7.add(new Object[] { decodeString(""), new Integer(2) });
    columns7.add(new Object[] { decodeString(""), new Integer(2) });

    runTasks(
      new RepoLoadStep[] { new RepoLoadStep( decodeString(""), columns, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns1, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns2, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns3, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns4, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns4, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns5, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns6, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD), 
                           new RepoLoadStep( decodeString(""), columns7, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_THIRD)
                         });
  }

  /**
   * Builds eight MODE_SECOND steps and runs them in array order through runTasks, each with its
   * own column list.
   */
  private void runTxtTasks()
    throws SQLException, SnpsQueryException, SecurityAccessException, Exception
  {
    Vector columns = new Vector();
    columns.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns1 = new Vector();
    columns1.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns2 = new Vector();
    columns2.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns3 = new Vector();
    columns3.add(new Object[] { decodeString(""), new Integer(2) });
    columns3.add(new Object[] { decodeString(""), new Integer(12) });

    Vector columns4 = new Vector();
    columns4.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns5 = new Vector();
    columns5.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns6 = new Vector();
    columns6.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns7 = new Vector();
    columns7.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns8 = new Vector();
    columns8.add(new Object[] { decodeString(""), new Integer(2) });

    runTasks(
      new RepoLoadStep[] { new RepoLoadStep( decodeString(""), columns, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns1, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns2, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns4, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns5, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns6, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns7, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND), 
                           new RepoLoadStep( decodeString(""), columns8, 
                                             decodeString(""), 
                                             decodeString(""), 
                                             decodeString(""), 
                                             RepoLoadStep.MODE_SECOND)
                         });
  }

  /**
   * Runs the steps with the work connection as repository connection and the master connection for
   * security.
   */
  public void runTasks(RepoLoadStep[] argVectObjects)
    throws SQLException, SnpsQueryException, SecurityAccessException, Exception
  {
    executeTasks( argVectObjects, 
                  getWorkConnection(), 
                  getMasterConnection(), 
                  getSecurityManager());
  }

  // For every row a step selects, stores the non-empty text as a text object of the
  // step's kind and writes the new text id back with the step's update statement.
  public static void executeTasks(RepoLoadStep[] argVectObjects, DwgConnectConnection argConnection, DwgConnectConnection argSecurityConnection, DwgSecurityManager argSecurityManager)
    throws SQLException, SnpsQueryException, SecurityAccessException, Exception
  {
    for (int i = 0; i < argVectObjects.length; i++)
    {
      SnpsQuery localSnpsQuery = new SnpsQuery();
      localSnpsQuery.setDbConnection(argConnection.getConnectConnection());

      // The select text joins a decoded prefix, the step's column list, a decoded middle part and
      // the step's table name.
      localSnpsQuery.setSqlTxt(new StringBuffer(decodeString("")).append(argVectObjects[i].getColumnList()).append(decodeString("")).append(argVectObjects[i]
            .getName()).toString());
      ResultSet localResultSet = localSnpsQuery.executeQuery();
      while (localResultSet.next())
      {
        // Text read from the column named by getSuffix; null or empty text creates nothing and
        // leaves textId null.
        String str = localResultSet.getString(argVectObjects[i].getSuffix());
        DbInt textId = null;
        if (!SnpsStringTools.replaceNVL(str).equals(""))
        {
          if (argVectObjects[i].getKind() == RepoLoadStep.MODE_SECOND)
          {
            // MODE_SECOND stores the text through SnpTxt.setString with an origin looked up from
            // the step's resource-resolved target, its table name and its prefix.
            textId = SnpTxt.setString(null, str, SnpOrigTxt.getOrigTxt(SnpResObject.getString(argVectObjects[i].getTarget()), argVectObjects[i].getName(), argVectObjects[i].getPrefix(), argConnection, argSecurityConnection, argSecurityManager), argConnection, argSecurityConnection, argSecurityManager);
          }
          else if (argVectObjects[i].getKind() == RepoLoadStep.MODE_THIRD)
          {
            // MODE_THIRD creates an SnpExpTxt, takes the next id from it and stores the text under
            // that id.
            SnpExpTxt localSnpExpTxt = new SnpExpTxt(argSecurityManager);
            localSnpExpTxt.setRepositoryConnection(argConnection);
            localSnpExpTxt.setSecurityConnection(argSecurityConnection);
            localSnpExpTxt.setITxt(localSnpExpTxt.computeNextId());
            SnpExpTxt.setString(localSnpExpTxt.getITxt(), str, argConnection, argSecurityConnection, argSecurityManager);
            textId = localSnpExpTxt.getITxt();
          }
          else if (argVectObjects[i].getKind() == RepoLoadStep.MODE_FIRST)
          {
            // MODE_FIRST inserts an SnpMtxt with the next id, the origin id found from the step's
            // target, and the text.
            SnpMtxt localSnpMtxt = new SnpMtxt(argSecurityManager);
            localSnpMtxt.setRepositoryConnection(argConnection);
            localSnpMtxt.setSecurityConnection(argSecurityConnection);
            localSnpMtxt.setITxt(localSnpMtxt.computeNextId());
            localSnpMtxt.setITxtOrig(SnpMorigTxt.getIOrigTxt(
                  SnpMorigTxt.getIndexForOrig(argVectObjects[i].getTarget()), 
                  argSecurityConnection, argSecurityManager));
            localSnpMtxt.setTxt(str);
            localSnpMtxt.insert(false);
            textId = localSnpMtxt.getITxt();
          }
        }
        // A kind matching none of the three modes also leaves textId null, so no update runs for
        // that row.
        if (textId != null) {
          SnpsQuery localSnpsQuery2 = new SnpsQuery();
          localSnpsQuery2.setDbConnection(argConnection.getConnectConnection());

          // The update text is built from the table name, the prefix twice and the step's
          // assignments between decoded fragments.
          localSnpsQuery2.setSqlTxt(new StringBuffer(decodeString("")).append(argVectObjects[i].getName()).append(decodeString(""))
                .append(argVectObjects[i].getPrefix()).append(decodeString("")).append(argVectObjects[i]
                .getPrefix()).append(decodeString("")).append(argVectObjects[i].getAssignments())
                .toString());
          // The new text id is bound first under the prefix name, then the step binds its own
          // values from the current row.
          localSnpsQuery2.addParam(new SnpsParam[] {
            new SnpsParam(textId, 2, argVectObjects[i].getPrefix()) });
          localSnpsQuery2.addParam(argVectObjects[i].bindParams(localResultSet));
          localSnpsQuery2.executeUpdate();
          localSnpsQuery2.close();
        }
      }
      // The select and its result set are closed after the last row of each step.
      localResultSet.close();
      localSnpsQuery.close();
    }
  }

  /**
   * Runs the multi-text steps with the work connection, master connection and security manager.
   */
  private void runMtxtTasksDefault()
    throws SQLException, SnpsQueryException, SecurityAccessException, Exception
  {
    runMtxtTasks( getWorkConnection(), 
                  getMasterConnection(), 
                  getSecurityManager());
  }

  /**
   * Builds six MODE_FIRST steps, the first two sharing columns1, and passes argSecurityConnection
   * as both the repository and the security connection to executeTasks, with argSecurityManager
   * for security.
   */
  public void runMtxtTasks(DwgConnectConnection argConnection, DwgConnectConnection argSecurityConnection, DwgSecurityManager argSecurityManager)
    throws SQLException, SnpsQueryException, SecurityAccessException, Exception
  {
    Vector columns = new Vector();
    columns.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns1 = new Vector();
    columns1.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns2 = new Vector();
    columns2.add(new Object[] { decodeString(""), new Integer(2) });
    columns2.add(new Object[] { decodeString(""), new Integer(2) });
    columns2.add(new Object[] { decodeString(""), new Integer(12) });

    Vector columns3 = new Vector();
    columns3.add(new Object[] { decodeString(""), new Integer(2) });

    Vector columns4 = new Vector();
    columns4.add(new Object[] { decodeString(""), new Integer(2) });
    columns4.add(new Object[] { decodeString(""), new Integer(2) });

    executeTasks(new RepoLoadStep[] {
                new RepoLoadStep( decodeString(""), columns1, 
                                  decodeString(""), 
                                  decodeString(""), 
                                  decodeString(""), 
                                  RepoLoadStep.MODE_FIRST), 
                new RepoLoadStep( decodeString(""), columns1, 
                                  decodeString(""), 
                                  decodeString(""), 
                                  decodeString(""), 
                                  RepoLoadStep.MODE_FIRST), 
                new RepoLoadStep( decodeString(""), columns, 
                                  decodeString(""), 
                                  decodeString(""), 
                                  decodeString(""), 
                                  RepoLoadStep.MODE_FIRST), 
                new RepoLoadStep( decodeString(""), columns2, 
                                  decodeString(""), 
                                  decodeString(""), 
                                  decodeString(""), 
                                  RepoLoadStep.MODE_FIRST), 
                new RepoLoadStep( decodeString(""), columns3, 
                                  decodeString(""), 
                                  decodeString(""), 
                                  decodeString(""), 
                                  RepoLoadStep.MODE_FIRST), 
                new RepoLoadStep( decodeString(""), columns4, 
                                  decodeString(""), 
                                  decodeString(""), 
                                  decodeString(""), 
                                  RepoLoadStep.MODE_FIRST)
              }
        , argSecurityConnection, argSecurityConnection, argSecurityManager);
  }

  /**
   * Returns the first local repository row, or null when the list is empty, since elementAt(0)
   * then throws and the catch returns null, or when the query fails.
   */
  public SnpLocRep testMasterRepositoryExistence()
  {
    try
    {
      return (SnpLocRep)GeneratedSnpLocRep.getObjectLst(
        null, 
        getWorkConnection(), 
        getMasterConnection(), 
        getSecurityManager(), 
        null).elementAt(0);
    }
    catch (Exception localException)
    {
      return null;
    }
  }

  /**
   * Returns the first writable local repository row or null. After the read it commits the work
   * connection and ignores any failure of that commit, so a commit error does not hide the row.
   */
  public SnpLocRepw getWritableMasterRepository()
  {
    try
    {
      Vector localVector = GeneratedSnpLocRepw.getObjectLst( 
        null, 
        getWorkConnection(), 
        getMasterConnection(), 
        getSecurityManager(), 
        null);
      try
      {
        getWorkConnection().getConnectConnection().getdBConnection()
          .commit();
      }
      catch (Exception localException1)
      {
      }
      return (SnpLocRepw)localVector.elementAt(0);
    }
    catch (Exception localException2)
    {
    }
    return null;
  }

  /**
   * Imports each file of the bucket in vector order with the given mode, printing its name first,
   * through DwgObject.importFromXml with the work, master and security objects.
   */
  private void importXmlFiles(Vector argVectObjects, int argInt) throws Exception
  {
    int j = argVectObjects.size();
    for (int i = 0; i < j; i++) {
      File localFile = (File)argVectObjects.elementAt(i);
      System.out.println(new StringBuffer(decodeString(""))
        .append(localFile.getName()).toString());
      DwgObject.importFromXml(localFile.getPath(), argInt, 
        null, false, false, workConnection, connection, securityManager);
    }
  }

	private Vector auxiliaryImportBatch;

	/**
	 * Mode 4 imports each file through DwgObject.doImport with mode 5, after deleting the connects
	 * of each file's technology when pDeleteConnects is true; any other mode goes to
	 * importXmlFiles.
	 */
	private void importFiles(Vector pFiles, int pActionType, boolean pDeleteConnects) throws Exception
	{
		int i = 0;
		int imax = 0;
		File f = null;
		if (pActionType == 4)
		{
			if (pDeleteConnects)
			{
				for (int j = 0; j < pFiles.size(); j++)
				{
					f = (File) pFiles.elementAt(j);

					ObjectXmlReader lImporter = new DwgXmlObjectParser(securityManager);
					lImporter.setObjectFetchSize(10);
					lImporter.parseXmlFile(f.toURL());

					// The first object of each file is taken as its technology, so files in this
					// bucket must start with an SnpTechno or the cast throws.
					SnpTechno lFirstObject = (SnpTechno) lImporter.getObjectLst().get(0);
					Iterator iConnects = GeneratedSnpConnect.getObjectLst(new SnpsParam[]
					{ new SnpsParam(lFirstObject.getITechno(), 2, decodeString("")) }, workConnection, connection, securityManager, decodeString("")).iterator();
					while (iConnects.hasNext())
					{
						SnpConnect lConnect = (SnpConnect) iConnects.next();
						// Delete failures are caught and ignored, so one connect cannot stop the
						// rest.
						try
						{
							// The connection with identifier 0 is kept
							if (!lConnect.getIConnect().equals(new DbInt(0L, false)))
							{
								lConnect.delete();
							}
						}
						catch (Exception e)
						{
							// Nothing to do
						}
					}
				}
			}

			imax = pFiles.size();
			for (i = 0; i < imax; i++)
			{
				f = (File) pFiles.elementAt(i);
				System.out.println(decodeString("") + f.getName());
				// Each file is passed to doImport with mode 5, whatever the caller's mode.
				DwgObject.doImport(false, null, null, f.toURL(), null, 5, false, true, workConnection, connection, securityManager);
			}
			return;
		}
		importXmlFiles(pFiles, pActionType);
	}

	/**
	 * For mode 4 it first deletes, file by file, the objects each file describes and then imports
	 * all files through doImport with mode 5; other modes import directly.
	 */
	private void deleteAndImportFiles(Vector pFiles, int pActionType) throws Exception
	{
		int i = 0;
		int imax = 0;
		File f = null;

		if (pActionType != 4)
		{
			importXmlFiles(pFiles, pActionType);
			return;
		}

		// Delete the objects of each file in reverse order before reimporting them
		Iterator files = pFiles.iterator();
		while (files.hasNext())
		{
			f = (File) files.next();

			ObjectXmlReader lImporter = new DwgXmlObjectParser(getSecurityManager());
			lImporter.setObjectFetchSize(10);
			lImporter.parseXmlFile(f.toURL());
			List lObjects = lImporter.getObjectLst();
			DwgObject dwgObject;
			// Objects are deleted from the last one in the file to the first; export summary
			// entries are skipped, and delete failures are ignored so one object cannot stop the
			// rest.
			for (int j = lObjects.size() - 1; j >= 0; j--)
			{
				if ((lObjects.get(j)) instanceof DwgExportSummary) continue;
				dwgObject = (DwgObject) lObjects.get(j);
				try
				{
					dwgObject.setRepositoryConnection(workConnection);
					dwgObject.setSecurityConnection(connection);
					// Each parsed object is bound to the work and master connections and given
					// state 1 before delete(false) is called.
					dwgObject.setCurrentState(1);
					dwgObject.delete(false);
				}
				catch (Exception e)
				{}
			}
		}

		// Deletion for each file finishes before any file is imported.
		imax = pFiles.size();
		for (i = 0; i < imax; i++)
		{
			f = (File) pFiles.elementAt(i);
			System.out.println(decodeString("") + f.getName());
			DwgObject.doImport(false, null, null, f.toURL(), null, 5, false, true, workConnection, connection, securityManager);
		}
	}

	/**
	 * Loads the user whose identifier parameter is 1999, stores the snpsEncode form of the
	 * password and saves it with update(false).
	 */
	private void setUserPassword(String pPassword) throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception
	{
		SnpUser u = (SnpUser) GeneratedSnpUser.getObjectByIdent(new SnpsParam[]
		{ new SnpsParam(new DbInt(1999L), 2, decodeString("")) }, workConnection, connection, securityManager);
		u.setPass(DwgObject.snpsEncode(pPassword));
		u.update(false);
	}

	/**
	 * Repoints the connect with identifier 0 at the given technology, sets fetch and batch sizes
	 * to 50, copies driver, URL and user from the master connection and stores its password
	 * through snpsEncode.
	 */
	private void updateConnectTechno(SnpTechno pObject) throws Exception
	{
		SnpConnect c = ((SnpConnect) GeneratedSnpConnect.getObjectByIdent(new SnpsParam[]
		{ new SnpsParam(new DbInt(0L, false), 2, decodeString("")) }, connection, connection, securityManager));
		c.setITechno(pObject.getITechno());
		c.setFetchArrayServ(new DbInt(50L, false));
		c.setBatchUpdateSize(new DbInt(50L, false));
		c.setJavaDriver(this.connection.getConnectConnection().getDriverName());
		c.setJavaUrl(this.connection.getConnectConnection().getDbUrl());
		c.setUserName(this.connection.getConnectConnection().getUser());
		c.setPass(DwgObject.snpsEncode(this.connection.getConnectConnection().getPassword()));
		c.update();
	}

	/**
	 * Returns true when the repository's version fields equal the decoded constants for its type:
	 * both version and minimum executable version for the first type, only the minimum executable
	 * version otherwise.
	 */
	public static boolean hasNoRepwVersion(SnpLocRepw pRepo) throws Exception
	{
		boolean vIsNewer = false;
		if (pRepo.getRepType().equals(""))
		{
			// replaceNVL is applied before comparing, so a null field is compared in its replaced
			// form.
			if (SnpsStringTools.replaceNVL(pRepo.getRepVersion()).equals(decodeString("")) && SnpsStringTools.replaceNVL(pRepo.getMinExeVersion()).equals(decodeString("")))
			{
				vIsNewer = true;
			}
		}
		else
		{
			if (SnpsStringTools.replaceNVL(pRepo.getMinExeVersion()).equals(decodeString("")))
			{
				vIsNewer = true;
			}
		}
		return vIsNewer;
	}

	/**
	 * True when the repository version, after replaceNVL, equals a decoded constant.
	 */
	public static boolean hasNoRepVersion(SnpLocRep pRepo) throws Exception
	{
		boolean vIsNewer = false;
		if (SnpsStringTools.replaceNVL(pRepo.getRepVersion()).equals(decodeString("")))
		{
			vIsNewer = true;
		}
		return vIsNewer;
	}

	/**
	 * Runs the given session file on the work connection with its technology, then inserts the
	 * local and remote repository rows sharing one timestamp, the decimal text of
	 * currentTimeMillis, which it returns. Both inserts take the connect id as repository id,
	 * pSchemaRepository as name and pSchemaWork as version; the local one also takes pWildRep as
	 * password and the literal as install flag.
	 */
	private String prepareTimestampedImport(DbInt pConnect, String pSchemaRepository, String pWildRep, String pRepoType, String pSchemaWork) throws Exception
	{ 
		SnpTechno vMainTechno = (SnpTechno) workConnection.getLinkConnectTechno().getInstance();
		String vTimestamp = String.valueOf(System.currentTimeMillis());
		runXmlSessions(workConnection, pRepoType, vMainTechno);
		insertLocalRepository(pConnect, pSchemaRepository, pWildRep, vTimestamp, pSchemaWork, "");
		insertRemoteRepository(pConnect, pSchemaRepository, pWildRep, vTimestamp, pSchemaWork, "");
		return vTimestamp;
	}

	/**
	 * Exports a work repository's objects to one file each in pDirToImport, or in a subfolder of
	 * it that is zipped into pZipFileName and then removed. Sequences, variables, user functions,
	 * group states, model folders, models and projects come first, then root scenario folders,
	 * filtered scenarios and scenarios whose owner no longer exists.
	 */
	public void workRepositoryExport(String pDirToImport, String pZipFileName, String pCompressedRepType, String pComment) throws Exception
	{
		String psFileSep = System.getProperty(decodeString(""));
		Vector lObjects;

		lObjects = new Vector();

		boolean lHasZip = false;
		String lDirToExport = pDirToImport;

		if (pZipFileName != null)
		{
			lHasZip = true;
			// With a zip, files go to a subfolder while lDirToExport keeps the original folder as
			// the zip's base.
			pDirToImport += decodeString("");
		}
		File outputRepository = new File(pDirToImport);

		if (!outputRepository.exists())
		{
			if (outputRepository.mkdirs() == false)
			{
				throw new IOException(resourceBundle.getString(decodeString("")));
			}
		}

		lObjects.addAll(SnpSequence.getObjectLst(
				new SnpsParam[]
				{ new SnpsParam("", 12, decodeString("")) }, 
				workConnection, connection, securityManager, decodeString("")));
		lObjects.addAll(SnpVar.getObjectLst(
				new SnpsParam[]
				{ new SnpsParam("", 12, decodeString("")) }, 
				workConnection, connection, securityManager, decodeString("")));
		lObjects.addAll(SnpUfunc.getObjectLst(
				null, 
				workConnection, connection, securityManager, decodeString("")));

		lObjects.addAll(GeneratedSnpGrpState.getObjectLst(null, workConnection, connection, securityManager, decodeString("")));
		lObjects.addAll(SnpModFolder.getObjectLst(null, workConnection, connection, securityManager, decodeString("")));
		lObjects.addAll(GeneratedSnpModel.getObjectLst(null, workConnection, connection, securityManager, decodeString("")));
		lObjects.addAll(GeneratedSnpProject.getObjectLst(null, workConnection, connection, securityManager, null));

		// Only folders with no parent are added, each with scenario cascade off, which is not set
		// back.
		Iterator sfIter = SnpScenFolder.getObjectLst(null, workConnection, connection, securityManager, null).iterator();
		while (sfIter.hasNext())
		{
			SnpScenFolder sf = (SnpScenFolder) sfIter.next();
			sf.getLinkScenFolderScen().setOnExportCascade(false);
			if (sf.getParIScenFolder().isIsNull())
				lObjects.add(sf);
		}
		lObjects.addAll(SnpScen.getObjectLst(null, workConnection, connection, securityManager, decodeString("")));

		// Export orphan Scen objects
		Iterator lIter = (SnpScen.getObjectLst(null, workConnection, connection, securityManager, null)).iterator();
		// The first owner id that is set decides: checked in the order package, population,
		// processing, variable, a scenario is added only when that id's link resolves to null. A
		// scenario with a package id whose package exists is skipped without checking the later
		// ids.
		while (lIter.hasNext())
		{
			SnpScen lObject = (SnpScen) lIter.next();
			if (lObject.getIPackage() != null && !lObject.getIPackage().isIsNull())
			{
				if (((SnpPackage) lObject.getLinkScenPackage().getInstance()) == null)
				{
					lObjects.add(lObject);
				}
				continue;
			}
			if (lObject.getIPop() != null && !lObject.getIPop().isIsNull())
			{
				if (((SnpPop) lObject.getLinkScenPop().getInstance()) == null)
				{
					lObjects.add(lObject);
				}
				continue;
			}
			if (lObject.getITrt() != null && !lObject.getITrt().isIsNull())
			{
				if (((SnpTrt) lObject.getLinkScenTrt().getInstance()) == null)
				{
					lObjects.add(lObject);
				}
				continue;
			}
			if (lObject.getIVar() != null && !lObject.getIVar().isIsNull())
			{
				if (((SnpVar) lObject.getLinkScenVar().getInstance()) == null)
				{
					lObjects.add(lObject);
				}
			}
		}

		for (int i = 0, imax = lObjects.size(); i < imax; i++)
		{
			DwgObject lDwgObject = (DwgObject) lObjects.elementAt(i);
			String lSuffix = lDwgObject.getExportRealFileNameSuffix(FileTools.generateFileNameFromObjectName(lDwgObject.getObjectInstanceName()));

			// Each object is written with pCompressedRepType and pComment passed as the last two
			// export arguments.
			lDwgObject.exportToXmlFile(pDirToImport + psFileSep + lSuffix, true, true,
					decodeString(""), pCompressedRepType, pComment);

		}

		if (lHasZip)
		{
			// Zips the subfolder's filtered files, deletes them and then the subfolder, which
			// succeeds only when it is empty.
			ZipUtils.zipFilteredFiles(pDirToImport, pZipFileName,
					lDirToExport, decodeString(""));
			File[] lXmlWorkFiles = outputRepository.listFiles(new WildcardFilenameFilter(decodeString("")));
			for (int i = 0, imax = lXmlWorkFiles.length; i < imax; i++)
			{
				lXmlWorkFiles[i].delete();
			}
			outputRepository.delete();
		}
	}

	/**
	 * Imports batches first to ninth through deleteAndImportFiles with checks enabled, and leaves
	 * checks enabled afterwards even if a batch throws.
	 */
	private void importAllBatches(int pActionType) throws Exception
	{
		try
		{
			DwgObject.checksEnabled = true;
			System.out.println(decodeString(""));
			deleteAndImportFiles(firstImportBatch, pActionType);

			System.out.println(decodeString(""));
			deleteAndImportFiles(secondImportBatch, pActionType);

			System.out.println(decodeString(""));
			deleteAndImportFiles(thirdImportBatch, pActionType);

			System.out.println(decodeString(""));
			deleteAndImportFiles(fourthImportBatch, pActionType);

			System.out.println(decodeString(""));
			deleteAndImportFiles(fifthImportBatch, pActionType);

			System.out.println(decodeString(""));
			deleteAndImportFiles(sixthImportBatch, pActionType);

			System.out.println(decodeString(""));
			deleteAndImportFiles(seventhImportBatch, pActionType);

			System.out.println(decodeString(""));
			deleteAndImportFiles(eighthImportBatch, pActionType);

			System.out.println(decodeString(""));
			deleteAndImportFiles(ninthImportBatch, pActionType);
		}
		finally
		{
			DwgObject.checksEnabled = true;
		}
	}

	/**
	 * Sorts the folder into the nine batches and imports them; the batches keep earlier content,
	 * so a second call on the same instance imports the first folder's files again.
	 */
	public void importRepository(URL pDirToExport, int pActionType) throws Exception
	{
		sortFilesByPrefix(pDirToExport);
		importAllBatches(pActionType);
	}

	/**
	 * Imports additionalImportBatch through deleteAndImportFiles with checks on, and leaves them
	 * on afterwards.
	 */
	private void importAuxiliaryBatch(final int pActionType, final boolean pDeleteConnects) throws Exception
	{

		try
		{
			DwgObject.checksEnabled = true;
			System.out.println(decodeString(""));
			deleteAndImportFiles(additionalImportBatch, pActionType);
		}
		finally
		{
			DwgObject.checksEnabled = true;
		}

	}

	/**
	 * Queues the folder's additional files and imports only that batch.
	 */
	public void importRepositoryWithAuxiliary(URL pDirToExport, int pActionType, boolean pDeleteConnects) throws Exception
	{
		collectAdditionalFiles(pDirToExport);

		importAuxiliaryBatch(pActionType, pDeleteConnects);

	}

	/**
	 * Unpacks the archive into a folder beside it, imports that folder as a regular repository and
	 * removes the extracted files and folder afterwards.
	 */
	public void importRepositoryFile(String pZipFilePath, int pActionType) throws Exception
	{
		int i = 0;
		int imax = 0;
		File f;
		String lDirToImport;

		ZipUtils.extractZip(pZipFilePath, decodeString(""));
		f = new File(pZipFilePath);
		lDirToImport = f.getParent() + decodeString("");
		f = new File(lDirToImport);

		try
		{
			importRepository(f.toURL(), pActionType);
		}
		finally
		{
			// The extracted work files are removed whether the import succeeded or not
			File[] lXmlWorkFiles = f.listFiles(new WildcardFilenameFilter(decodeString("")));
			for (i = 0, imax = lXmlWorkFiles.length; i < imax; i++)
			{
				lXmlWorkFiles[i].delete();
			}
			f.delete();
		}
	}

	private Vector processedObjects;

	static Class cachedResourceClass;

	static Class cachedTechnoListClass;

	/**
	 * Unpacks the archive, imports only its additional files, and deletes the filtered files and
	 * the folder on both success and failure.
	 */
	public void importRepositoryFile(String sFileName, int importRepFlag, boolean nAuxMode) throws Exception {
		ZipUtils.extractZip(sFileName, decodeString(""));
		File sourceZep = new File(sFileName);
		String sAbsDirSnps = sourceZep.getParent() + decodeString("");
		File file = new File(sAbsDirSnps);
		try {
			importRepositoryWithAuxiliary(file.toURL(), importRepFlag, nAuxMode);
		} catch (Throwable t) {
			// Remove the extracted files before passing the failure on
			File[] files = file.listFiles(new WildcardFilenameFilter(decodeString("")));
			int i = 0;
			int n = files.length;
			while (i < n) {
				files[i].delete();
				++i;
			}
			file.delete();
			throw t;
		}
		File[] files = file.listFiles(new WildcardFilenameFilter(decodeString("")));
		int i = 0;
		int n = files.length;
		while (i < n) {
			files[i].delete();
			++i;
		}
		file.delete();
	}

	/**
	 * Patches a work repository: it sorts the folder, binds the named technology to the work
	 * connection, connects the master, requires exactly one writable repository row of one of two
	 * expected types, runs the scripts listRepwFiles selects and then upgradeRepository with the
	 * row read before the scripts.
	 */
	public void workRepositoryPatch(URL url, String techIntName) throws SQLException, SnpsQueryException, Exception {
		Vector listRepw = null;
		new SnpsQuery();
		sortFilesByPrefix2(url);
		SnpTechno techno = loadTechno(techIntName);
		if (techno == null) {
			String message = SnpResObject.getString(decodeString(""));
			throw new SnpsRuntimeException(message);
		}
		Vector v = new Vector();
		v.addElement(techno);
		workConnection.getLinkConnectTechno().setInstanceLst(v);
		// The master connection is opened here, while the scripts run on the work connection.
		connection.getConnectConnection().connect();
		listRepw = GeneratedSnpLocRepw.getObjectLst(null, workConnection, connection, securityManager, null);
		// Zero or several rows stop the patch with a bundle message.
		if (listRepw.size() != 1) {
			String s = decodeString("");
			String s2 = resourceBundle.getString(s);
			throw new Exception(s2);
		}
		SnpLocRepw repw = (SnpLocRepw) listRepw.elementAt(0);

		if (!repw.getRepType().equals("") && !repw.getRepType().equals("")) {
			String s3 = decodeString("");
			String s4 = resourceBundle.getString(s3);
			throw new Exception(s4);
		}
		listRepw = listRepwFiles(repw, techno.getTechIntName());
		int j = 0;
		int m = listRepw.size();
		while (j < m) {
			String s5 = (String) listRepw.elementAt(j);
			runXmlSessionsFromResource(workConnection, s5, techno);
			++j;
		}
		upgradeRepository(repw);
	}

	/**
	 * Runs seven update statements on the work connection, each with a new query closed after it
	 * executes; masterRepositoryCreation calls it before importing.
	 */
	private void runCleanupQueries() throws SQLException, SnpsQueryException {
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(workConnection.getConnectConnection());
		query.setSqlTxt(decodeString(""));
		query.executeUpdate();
		query.close();
		query = new SnpsQuery();
		query.setDbConnection(workConnection.getConnectConnection());
		query.setSqlTxt(decodeString(""));
		query.executeUpdate();
		query.close();
		query = new SnpsQuery();
		query.setDbConnection(workConnection.getConnectConnection());
		query.setSqlTxt(decodeString(""));
		query.executeUpdate();
		query.close();
		query = new SnpsQuery();
		query.setDbConnection(workConnection.getConnectConnection());
		query.setSqlTxt(decodeString(""));
		query.executeUpdate();
		query.close();
		query = new SnpsQuery();
		query.setDbConnection(workConnection.getConnectConnection());
		query.setSqlTxt(decodeString(""));
		query.executeUpdate();
		query.close();
		query = new SnpsQuery();
		query.setDbConnection(workConnection.getConnectConnection());
		query.setSqlTxt(decodeString(""));
		query.executeUpdate();
		query.close();
		query = new SnpsQuery();
		query.setDbConnection(workConnection.getConnectConnection());
		query.setSqlTxt(decodeString(""));
		query.executeUpdate();
		query.close();
	}

	/**
	 * Runs post-change scripts on the work connection according to the writable repository's type:
	 * the first script for one type, both for the other, nothing when neither type test matches or
	 * no row is found. Both paths are resolved first, so a missing folder throws even when no
	 * script would run. Commit failures at the end are ignored.
	 */
	public void applyRepositoryChanges() throws SecurityAccessException, Exception {
		DwgConnectConnection connect = getWorkConnection();
		SnpTechno techno = (SnpTechno) connect.getLinkConnectTechno().getInstance();
		String sportScriptFile = resolveResourceFile(techno.getTechIntName(), decodeString(""));
		String secondScriptFile = resolveResourceFile(techno.getTechIntName(), decodeString(""));
		SnpLocRepw workRep = getWritableMasterRepository();
		if (workRep == null) {
			return;
		}
		if (workRep.getRepType().equals("")) {
			runXmlSessions(getWorkConnection(), sportScriptFile, techno);
		} else if (workRep.getRepType().equals("")) {
			runXmlSessions(getWorkConnection(), sportScriptFile, techno);
			runXmlSessions(getWorkConnection(), secondScriptFile, techno);
		}
		try {
			getWorkConnection().getConnectConnection().getdBConnection().commit();
		} catch (Exception ex) {
		}
	}

	/**
	 * Returns the location name that the directory fallbacks use.
	 */
	public String getLocation() {
		return defaultText;
	}

	public void setLocation(String location) {
		defaultText = location;
	}

	/**
	 * Resolves the resource root once per instance: it loads a class by a decoded name, cached in
	 * cachedResourceClass for all instances, asks it for a decoded resource and converts the URL
	 * to a path. A missing class rethrows as NoClassDefFoundError and a missing resource as
	 * SnpsRuntimeException.
	 */
	private String getResourceText() {
		if (resourceText == null) {
			String baseName = decodeString("");
			Class clazz = cachedResourceClass;
			if (clazz == null) {
				try {
					clazz = Class.forName(decodeString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedResourceClass = clazz;
			}
			URL url = clazz.getResource(baseName);
			if (url == null) {
				throw new SnpsRuntimeException(decodeString("") + baseName + decodeString(""));
			}

			resourceText = ReflectiveStringTools.invokeForFile(url);
		}
		return resourceText;
	}

	public void setResourceText(String resourceText) {
		this.resourceText = resourceText;
	}

	// Looks for the named entry in the directory, falling back to the default location entry
	private String resolveFileOrDefault(String name, String directory) throws FileNotFoundException {
		// Returns an absolute path; for example, when directory has no entry for the technology
		// but has one for the location, the location's path is returned.
		File file = new File(directory, name);
		if (file.exists()) {
			return file.getAbsolutePath();
		}
		File fallback = new File(directory, getLocation());
		if (fallback.exists()) {
			return fallback.getAbsolutePath();
		}
		throw new FileNotFoundException(fallback.getAbsolutePath() + decodeString(""));
	}

	/**
	 * Only the folder's existence is checked; the path built for fileName inside it may not exist,
	 * which surfaces when the session file is loaded.
	 */
	private String resolveResourceFile(String techIntName, String fileName) throws FileNotFoundException {
		return new File(resolveFileOrDefault(techIntName, getResourceText()), fileName).getAbsolutePath();
	}

	/**
	 * Reads, once per class, a resource listing compatible technologies: lines starting with the
	 * first literal and lines equal to the second are skipped, and each other line contributes its
	 * first three tokens as an Object[3]. A line with fewer than three tokens makes nextToken
	 * throw NoSuchElementException, which is not caught here. On an IOException the trace is
	 * printed, the list keeps what was read, and later calls return it without retrying.
	 */
	public static List getCompatibleTechnoLst() {
		if (compatibleTechnos == null) {
			compatibleTechnos = new ArrayList();
			BufferedReader reader = null;
			try {
				Class clazz = cachedTechnoListClass;
				if (clazz == null) {
					try {
						clazz = Class.forName(decodeString(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					cachedTechnoListClass = clazz;
				}
				URL url = clazz.getResource(decodeString(""));
				InputStream inputStream = url.openStream();
				// The charset name comes from a decoded constant.
				InputStreamReader isr = new InputStreamReader(inputStream, decodeString(""));
				reader = new BufferedReader(isr);
				String s = null;
				while ((s = reader.readLine()) != null) {
					if (s.startsWith("")) {
						continue;
					}
					if (!s.equals("")) {
						StringTokenizer st = new StringTokenizer(s, "");
						Object[] a = new Object[3];
						a[0] = st.nextToken();
						a[1] = st.nextToken();
						a[2] = st.nextToken();
						compatibleTechnos.add(a);
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return compatibleTechnos;
	}

	// Reverses the repeating five-key XOR applied to the class's string constants
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, l = c.length; i < l; i++) {
			char c0 = c[i];
			int key;
			// The key depends only on the index modulo 5, so characters 0 and 5 share a key; XOR
			// with the same key twice gives back the input, and the length does not change.
			switch (i % 5) {
				case 0:
					key = 0x44;
					break;
				case 1:
					key = 0x48;
					break;
				case 2:
					key = 0x6b;
					break;
				case 3:
					key = 0x50;
					break;
				default:
					key = 0x21;
					break;
			}
			c[i] = (char) (c0 ^ key);
		}
		return new String(c);
	}
}
