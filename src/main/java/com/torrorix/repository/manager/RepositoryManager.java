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

public class RepositoryManager
{
    private DwgConnectConnection workConnection = null;
    private DwgConnectConnection connection = null;
    private DwgSecurityManager securityManager = null;
    private static ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle(decodeString(""));
    private String resourceText;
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
    protected static final String bundleMessageText = RepositoryManager.resourceBundle.getString(decodeString(""));
    private static List compatibleTechnos;
    private Vector cachedObjects;
    private Vector entryNames;
    private Vector contextObjects;
    private Vector hashes;
    private Vector indexes;
    private Vector agentObjects;
    private Vector connectObjects;
    private Vector hostObjects;
    private Vector moduleObjects;
    private Vector actionObjects;
    private Vector objects;
    private Vector instanceObjects;
    private Vector languageObjects;
    private Vector profileObjects;
    private Vector userObjects;
    private Vector grpActionObjects;
    private Vector lbAgentObjects;
    private Vector lagentObjects;
    private Vector methodObjects;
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
    public static final int codeZero = 0;
    public static final int codeOne = 1;
    public static final int codeTwo = 2;
    public static final int codeThree = 3;
    public static final int codeFour = 4;
    static Class cachedClass;
    static Class cachedOtherClass;
    public static int branchFlag;
    
    public RepositoryManager(final DwgConnectConnection workConnection, final DwgConnectConnection connection, final DwgSecurityManager securityManager) {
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
        this.workConnection = workConnection;
        this.connection = connection;
        this.securityManager = securityManager;
    }
    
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
        if (!this.workConnection.getConnectConnection().getAutoCommit()) {
            this.workConnection.getConnectConnection().setAutoCommit(true);
        }
        this.connection = connection;
        this.securityManager = securityManager;
        if (RepositoryManager.branchFlag != 0) {
            ++SnpsObject.pendingCount;
        }
    }
    
    public static void deleteOrphanConnects(final DwgConnectConnection dwgConnectConnection, final DwgSecurityManager dwgSecurityManager) throws SQLException, SnpsQueryException, SecurityAccessException, DwgMessageException, Exception {
        final Vector objectLst = GeneratedSnpConnect.getObjectLst(new SnpsParam[] { new SnpsParam("", 12, decodeString("")) }, dwgConnectConnection, dwgConnectConnection, dwgSecurityManager, decodeString(""));
        int i = 0;
        final int size = objectLst.size();
        // with branchFlag set, the first element is handled before the bound is checked
        boolean skipCheck = RepositoryManager.branchFlag != 0;
        while (skipCheck || i < size) {
            skipCheck = false;
            final SnpConnect snpConnect = (SnpConnect)objectLst.elementAt(i);
            if (snpConnect.getIConnect().getLongValue() != 0L && SnpRemRep.getObjectLst(new SnpsParam[] { new SnpsParam(snpConnect.getIConnect(), 2, decodeString("")) }, dwgConnectConnection, dwgConnectConnection, dwgSecurityManager, decodeString("")).size() == 0) {
                snpConnect.delete();
            }
            ++i;
        }
    }
    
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
        this.connection = this.createConnection(driverName, s, s2, s3);
        this.workConnection = this.connection;
        this.securityManager = this.connection.getSecurityToken();
        if (SnpsObject.pendingCount != 0) {
            ++RepositoryManager.branchFlag;
        }
    }
    
    private String interpretCode(final String s, final SnpTechno techno) throws Exception {
        final com.torrorix.dwg.snpreference.SnpReferenceConfig snpReferenceConfig = new com.torrorix.dwg.snpreference.SnpReferenceConfig(1, this.getWorkConnection(), this.getMasterConnection(), this.getSecurityManager());
        final com.torrorix.dwg.codeinterpretor.ScriptInterpreter instance = com.torrorix.dwg.codeinterpretor.ScriptInterpreter.getInstance(String.valueOf(this.hashCode()), snpReferenceConfig);
        instance.setOpenTag(decodeString(""));
        instance.setCloseTag(decodeString(""));
        snpReferenceConfig.setLinkConnect(this.getWorkConnection());
        snpReferenceConfig.setTargetConnect((com.torrorix.dwg.dbobj.SnpConnect)this.getWorkConnection());
        snpReferenceConfig.setConnect((com.torrorix.dwg.dbobj.SnpConnect)this.getWorkConnection());
        snpReferenceConfig.setSourceTechno(techno);
        return instance.execute(s, decodeString(""));
    }
    
    private Vector listRepFiles(final SnpLocRep snpLocRep, final String s) throws Exception {
        return this.listScriptFiles(snpLocRep.getRepVersion(), "", s);
    }
    
    private Vector listRepwFiles(final SnpLocRepw snpLocRepw, final String s) throws Exception {
        final Vector listScriptFiles = this.listScriptFiles(snpLocRepw.getMinExeVersion(), "", s);
        if (snpLocRepw.getRepType().equals("")) {
            listScriptFiles.addAll(this.listScriptFiles(snpLocRepw.getRepVersion(), "", s));
        }
        return listScriptFiles;
    }
    
    private int parseVersion(final String s) throws NumberFormatException, SnpsComparisonException {
        return Integer.valueOf(SnpsStringTools.stripChars(s, ""));
    }
    
    private Vector listScriptFiles(final String s, final String s2, final String s3) throws Exception {
        String createScript = null;
        String filePattern = null;
        int added = 0;
        int maxVersion = 0;
        final Vector<String> vector = new Vector<String>();
        if (s2.equals("")) {
            try {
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
        if (SnpsStringTools.replaceNVL(s).equals("")) {
            vector.add(createScript);
            added = 1;
        }
        final int n3 = Integer.valueOf(SnpsStringTools.stripChars(s, ""));
        if (n3 < 300101 && added == 0) {
            vector.add(createScript);
        }
        URL url;
        String s4;
        try {
            if (new File(ReflectiveStringTools.invokeForFile(this.getClass().getResource(new StringBuffer(decodeString("")).append(s3).append("").toString()))).exists()) {
                url = this.getClass().getResource(new StringBuffer(decodeString("")).append(s3).append("").toString());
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
        Arrays.sort(listFiles);
        int n4 = 0;
        final int length = listFiles.length;
        // with branchFlag set, the first file is handled before the bound is checked
        boolean skipCheck = RepositoryManager.branchFlag != 0;
        while (skipCheck || n4 < length) {
            skipCheck = false;
            final File file2 = listFiles[n4];
            final int n5 = Integer.valueOf(SnpsStringTools.stripChars(file2.getName().substring(2, 8), ""));
            final int n6 = Integer.valueOf(SnpsStringTools.stripChars(file2.getName().substring(9, 15), ""));
            if (n5 >= n3 && n6 <= maxVersion) {
                vector.addElement(new StringBuffer(String.valueOf(s4)).append(listFiles[n4].getName()).toString());
            }
            ++n4;
        }
        return vector;
    }
    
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
        dwgConnectConnection.setSecurityConnection(dwgConnectConnection);
        dwgConnectConnection.setSecurityToken(InstallDwgSecurityManager.getImportSecurityManager(decodeString("")));
        dwgConnectConnection.setConnectId(decodeString(""));
        return dwgConnectConnection;
    }
    
    public String createRepository(final DbInt dbInt, final String s, final String s2) throws Exception {
        return this.designerRepositoryCreation(dbInt, s, s2, false);
    }
    
    public String designerRepositoryCreation(final DbInt dbInt, final String s, final String s2, final boolean b) throws Exception {
        String prepareTimestampedImport = null;
        try {
            this.workConnection.getConnectConnection().connect();
            final SnpTechno techno = (SnpTechno)this.workConnection.getLinkConnectTechno().getInstance();
            boolean b2;
            try {
                GeneratedSnpProject.getObjectLst(null, this.getWorkConnection(), this.getMasterConnection(), this.getSecurityManager(), null);
                b2 = b;
            }
            catch (Exception ex) {
                b2 = true;
            }
            if (!b2) {
                throw new RepositoryManagerException(RepositoryManager.resourceBundle.getString(decodeString("")));
            }
            final String resolveResourceFile = this.resolveResourceFile(techno.getTechIntName(), decodeString(""));
            final String resolveResourceFile2 = this.resolveResourceFile(techno.getTechIntName(), decodeString(""));
            final String resolveResourceFile3 = this.resolveResourceFile(techno.getTechIntName(), decodeString(""));
            final String resolveResourceFile4 = this.resolveResourceFile(techno.getTechIntName(), decodeString(""));
            this.runXmlSessions(this.workConnection, resolveResourceFile, techno);
            this.runXmlSessions(this.workConnection, resolveResourceFile2, techno);
            this.runXmlSessions(this.workConnection, resolveResourceFile3, techno);
            prepareTimestampedImport = this.prepareTimestampedImport(dbInt, s, s2, resolveResourceFile4, "");
        }
        finally {
            deleteOrphanConnects(this.getMasterConnection(), this.getSecurityManager());
            if (this.workConnection != null) {
                this.workConnection.getConnectConnection().disconnect();
            }
        }
        return prepareTimestampedImport;
    }
}
