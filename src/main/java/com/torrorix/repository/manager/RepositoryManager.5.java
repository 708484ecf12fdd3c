package com.torrorix.repository.manager;
import com.torrorix.core.WildcardFilenameFilter;
import com.torrorix.core.ZipUtils;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpModule;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAction;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpAction;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpHost;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLbAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProfile;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPwdPolicy;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPwdRule;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import java.io.File;
import java.net.URL;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class RepositoryManager {
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));

    private DwgConnectConnection connection;
    private DwgSecurityManager securityManager;
    private Vector cachedObjects;
    private Vector entryNames;
    private Vector initialRepositoryObjects;
    private Vector hashes;
    private Vector indexes;
    private Vector agentObjects;
    private Vector connectObjects;
    private Vector hostObjects;
    private Vector validatedObjects;
    private Vector actionObjects;
    private Vector objects;
    private Vector instanceObjects;
    private Vector secondaryObjects;
    private Vector followUpObjects;
    private Vector supplementaryObjects;
    private Vector grpActionObjects;
    private Vector lbAgentObjects;
    private Vector lagentObjects;
    private Vector patchObjects;
    private Vector connectTechObjects;
    private Vector contextLinkObjects;
    private Vector agentLinkObjects;
    private Vector remainingObjects;
    private Vector agentMasterObjects;
    private Vector additionalObjects;
    private Vector extraObjects;
    private Vector preliminaryObjects;
    private Vector closingObjects;
    private Vector finalObjects;

    // Control-flow switch: while it is zero every loop below runs as a plain loop;
    // otherwise a loop's first pass skips its bound check.
    public static int branchFlag = 0;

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

    private void runAllStages(int mode) throws Exception {
        runStages(mode, true);
    }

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
            if (initialRepositoryObjects.size() > 0) {
                if ((mode == 4 && (GeneratedSnpLocRep.getObjectLst(null, getMasterConnection(), getMasterConnection(), getSecurityManager(), null)).size() == 0) || (mode == 1 && GeneratedSnpLocRep.getObjectLst(null, getMasterConnection(), getMasterConnection(), getSecurityManager(), null).size() == 0)) {
                    System.out.println(decodeString(""));
                    importXmlFiles(initialRepositoryObjects, mode);
                }
            }
            DwgObject.checksEnabled = true;
            System.out.println(decodeString(""));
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
            deleteOrphanConnects(getMasterConnection(), getSecurityManager());
        } finally {
            DwgObject.checksEnabled = true;
            DwgObject.importInProgress = false;
        }
    }

    public void applyRepository(URL url, int mode, int option) throws Exception {
        readRepositoryFiles(url);
        if (option == 1) {
            runStages(mode, false);
            if (branchFlag == 0) {
                return;
            }
        }
        runAllStages(mode);
    }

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

    public void masterRepositoryPatch(URL srcDir, String techName) throws SQLException, SnpsQueryException, Exception {
        int flag = branchFlag;
        readRepositoryFiles(srcDir);
        SnpTechno techno = loadTechno(techName);
        if (techno == null) {
            throw new SnpsRuntimeException(SnpResObject.getString(decodeString("")));
        }
        Vector connectTechno = new Vector();
        connectTechno.addElement(techno);
        connection.getLinkConnectTechno().setInstanceLst(connectTechno);
        connection.getConnectConnection().connect();
        Vector locreps = GeneratedSnpLocRep.getObjectLst(null, connection, connection, securityManager, null);
        if (locreps.size() != 1) {
            throw new Exception(resourceBundle.getString(decodeString("")));
        }
        SnpLocRep reps = (SnpLocRep) locreps.elementAt(0);
        if (!reps.getRepType().equals("")) {
            throw new Exception(resourceBundle.getString(decodeString("")));
        }
        Vector filesList = listRepFiles(reps, techno.getTechIntName());
        int i = 0;
        boolean branch = (flag != 0);
        while (branch || i < filesList.size()) {
            String script = (String) filesList.elementAt(i);
            runXmlSessionsFromResource(connection, script, techno);
            branch = false;
            i++;
        }
        if (parseVersion(reps.getRepVersion()) < 420101) {
            runCleanupScripts(connection);
        }
        Vector modules = SnpModule.getObjectLst(null, connection, connection, securityManager, null);
        int i2 = 0;
        boolean branch2 = (flag != 0);
        while (branch2 || i2 < modules.size()) {
            SnpModule module = (SnpModule) modules.elementAt(i2);
            module.setModuleName(module.getModuleName());
            module.update();
            branch2 = false;
            i2++;
        }
        importXmlFiles(indexes, 5);
        DwgObject.checksEnabled = false;
        SnpsQuery query = new SnpsQuery();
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
        query = new SnpsQuery();
        query.setDbConnection(getMasterConnection().getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.executeUpdate();
        query.close();
        importXmlFiles(patchObjects, 4);
        importXmlFiles(agentMasterObjects, 4);
        importXmlFiles(connectTechObjects, 4);
        importXmlFiles(contextLinkObjects, 4);
        query = new SnpsQuery();
        query.setDbConnection(getMasterConnection().getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.executeUpdate();
        query.close();
        importXmlFiles(cachedObjects, 5);
        importXmlFiles(secondaryObjects, 5);
        DwgObject.checksEnabled = true;
        upgradeIfNeeded(reps);
    }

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
}
