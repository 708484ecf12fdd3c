package com.torrorix.repository.manager;

import com.torrorix.core.FileTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpEntId;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLang;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.dwg.xml.DwgXmlSession;
import com.torrorix.dwg.xml.DwgXmlTask;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.ReflectiveStringTools;
import com.torrorix.tools.xml.ObjectXmlReader;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The RepositoryManager exports repository objects to XML files, runs XML sessions
 * against a repository connection and creates exploitation repositories.
 */
public class RepositoryManager
{
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(RepositoryManager.decodeString(""));
	private DwgConnectConnection workConnection;
	private DwgConnectConnection connection;
	private DwgSecurityManager securityManager;
	private Vector cachedObjects;
	private Vector technoFiles;
	private Vector objects;
	private Vector firstImportBatch;
	private Vector secondImportBatch;
	private Vector thirdImportBatch;
	private Vector fourthImportBatch;
	private Vector fifthImportBatch;
	private Vector sixthImportBatch;
	private Vector seventhImportBatch;
	private Vector eighthImportBatch;
	private Vector ninthImportBatch;
	private Vector additionalImportBatch;
	public static int flowControlFlag;

	/**
	 * Exports the repository objects, technologies, data types and contexts to XML files.
	 * 
	 * @throws Exception if an export error occurs
	 */
	public void exportAll() throws Exception {
		String exportDir = RepositoryManager.decodeString("");
		File file = new File(exportDir);
		if ((!file.exists()) && (!file.mkdirs())) {
			throw new IOException(resourceBundle.getString(RepositoryManager.decodeString("")));
		}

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
			fileNameSuffix = object.getExportRealFileNameSuffix(FileTools.generateFileNameFromObjectName(object.getObjectInstanceName()));
			object.exportToXmlFile(exportDir + "" + fileNameSuffix, true, true, RepositoryManager.decodeString(""), RepositoryManager.decodeString(""), RepositoryManager.decodeString(""));
		}

		objectList.removeAllElements();
		objectList.addAll(GeneratedSnpTechno.getObjectLst(null, connection, connection, securityManager, null));
		for (i = 0; i < objectList.size(); i++)
		{
			SnpTechno techno = (SnpTechno)objectList.elementAt(i);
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
			session.setExecConnection(execConnection.getConnectConnection());
			session.execute();
		}
	}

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

			String sessionFile = resolveResourceFile(snpTechno.getTechIntName(), RepositoryManager.decodeString(""));
			String p_sessionPrefix = resolveResourceFile(snpTechno.getTechIntName(),
					RepositoryManager.decodeString(""));
			runXmlSessions(this.workConnection, sessionFile, snpTechno);
			String p_exploitationId = this.prepareTimestampedImport(p_dbi, p_user, p_password, p_sessionPrefix, "");
			return p_exploitationId;
		}
		catch(Exception e){
			throw e;
		}
		finally{	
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
		return this.connection;
	}

	private SnpTechno loadTechno(String fileName)
			throws Exception
			{
		SnpTechno techno = null;
		for (int i = 0; i < this.technoFiles.size(); i++)
		{
			File file = (File)this.technoFiles.elementAt(i);
			if (!file.getName().equals(fileName)) {
				continue;
			}
			ObjectXmlReader reader = new DwgXmlObjectParser(this.connection.getSecurityToken());
			reader.setObjectFetchSize(10);
			reader.parseXmlFile(file.toURL());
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

	private void sortFilesByPrefix(URL directoryUrl)
	{
		File[] files = new File(ReflectiveStringTools.invokeForFile(directoryUrl)).listFiles();
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.firstImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.secondImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.thirdImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.fourthImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.fifthImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.sixthImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.seventhImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.eighthImportBatch.addElement(file);
			else if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.ninthImportBatch.addElement(file);
		}
	}
	private void collectAdditionalFiles(URL directoryUrl)
	{
		File[] files = new File(ReflectiveStringTools.invokeForFile(directoryUrl)).listFiles();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.getName().startsWith(RepositoryManager.decodeString("")))
				this.additionalImportBatch.addElement(file);
		}
	}
}
