package com.torrorix.repository.manager;

import com.torrorix.core.FileTools;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.WildcardFilenameFilter;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpConvDt;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpLagent;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsComparisonException;
import com.torrorix.tools.core.SnpsStringTools;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class RepositoryManager
{
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));
	private DwgConnectConnection connection;
	private DwgSecurityManager securityManager;
	private Vector cachedObjects;
	private Vector pendingObjects;
	private Vector loadedObjects;
	private Vector storedObjects;
	private Vector selectedObjects;
	public static int branchFlag;
	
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
	        if (action.getIGrpAction().isIsNull()) {
	            agents.add(action);
	        }
	    }
	    return agents;
	}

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
	    Vector dwgObjectVct = new Vector();
	    String tmpRep = null;
	    String sep = System.getProperty(decodeString(""));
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
	    switch (backuptype) {
	        case 0 :
	            dwgObjectVct.addAll(collectRepositoryRoots());
	            dwgObjectVct.addAll(collectAgents());
	            exportObjects(dwgObjectVct, rep, sep, charSet, version);
	            dwgObjectVct.removeAllElements();
	            dwgObjectVct.addAll(exportTechnos(rep, sep, charSet, version));
	            if (zipFile != null) {
	                cleanExportDirectory(rep, zipFile, tmpRep, rootDir);
	            }
	            break;
	        case 1 :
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
	        wFilter =
	            new StringBuffer().append(wFilter).append(decodeString("")).append(logFilter).append("").toString();
	    }
	    if (!SnpsStringTools.replaceNVL(logParent).equals("")) {
	        wFilter =
	            new StringBuffer().append(wFilter).append(decodeString("")).append(logParent).append("").toString();
	    }
	    if (!SnpsStringTools.replaceNVL(logFilter).equals("")) {
	        wFilter =
	            new StringBuffer().append(wFilter).append(decodeString("")).append(logFilter).append("").toString();
	    }
	    if (!SnpsStringTools.replaceNVL(logEntity).equals("")) {
	        wFilter =
	            new StringBuffer().append(wFilter).append(decodeString("")).append(logEntity).append("").toString();
	    }
	    if (!SnpsStringTools.replaceNVL(programName).equals("")) {
	        wFilter =
	            new StringBuffer().append(wFilter).append(decodeString("")).append(programName).append("").toString();
	    }
	    if (!SnpsStringTools.replaceNVL(admin).equals("")) {
	        wFilter =
	            new StringBuffer().append(wFilter).append(decodeString("")).append(admin).append("").toString();
	    }
	    if (start != null) {
	        wFilter = new StringBuffer().append(wFilter).append(decodeString("")).toString();
	    }
	    if (end != null) {
	        wFilter = new StringBuffer().append(wFilter).append(decodeString("")).toString();
	    }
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

}
