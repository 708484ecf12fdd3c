package com.torrorix.repository.manager;

import com.torrorix.core.FileTools;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.WildcardFilenameFilter;
import com.torrorix.core.ZipUtils;
import com.torrorix.dwg.DwgExportSummary;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpScenFolder;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.xml.ObjectXmlReader;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class RepositoryManager
{

	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));
	private DwgConnectConnection workConnection;
	private DwgConnectConnection connection;
	private DwgSecurityManager securityManager;
	private Vector cachedObjects;
	private Vector objects;
	private Vector secondImportBatch;
	private Vector firstImportBatch;
	private Vector thirdImportBatch;
	private Vector fourthImportBatch;
	private Vector sixthImportBatch;
	private Vector eighthImportBatch;
	private Vector ninthImportBatch;
	private Vector seventhImportBatch;
	private Vector fifthImportBatch;
	private Vector auxiliaryImportBatch;
	public static int branchFlag;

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

					SnpTechno lFirstObject = (SnpTechno) lImporter.getObjectLst().get(0);
					Iterator iConnects = GeneratedSnpConnect.getObjectLst(new SnpsParam[]
					{ new SnpsParam(lFirstObject.getITechno(), 2, decodeString("")) }, workConnection, connection, securityManager, decodeString("")).iterator();
					while (iConnects.hasNext())
					{
						SnpConnect lConnect = (SnpConnect) iConnects.next();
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
				DwgObject.doImport(false, null, null, f.toURL(), null, 5, false, true, workConnection, connection, securityManager);
			}
			return;
		}
		importXmlFiles(pFiles, pActionType);
	}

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
			for (int j = lObjects.size() - 1; j >= 0; j--)
			{
				if ((lObjects.get(j)) instanceof DwgExportSummary) continue;
				dwgObject = (DwgObject) lObjects.get(j);
				try
				{
					dwgObject.setRepositoryConnection(workConnection);
					dwgObject.setSecurityConnection(connection);
					dwgObject.setCurrentState(1);
					dwgObject.delete(false);
				}
				catch (Exception e)
				{}
			}
		}

		imax = pFiles.size();
		for (i = 0; i < imax; i++)
		{
			f = (File) pFiles.elementAt(i);
			System.out.println(decodeString("") + f.getName());
			DwgObject.doImport(false, null, null, f.toURL(), null, 5, false, true, workConnection, connection, securityManager);
		}
	}

	private void setUserPassword(String pPassword) throws SecurityAccessException, SnpsInexistantObjectException, SQLException, Exception
	{
		SnpUser u = (SnpUser) GeneratedSnpUser.getObjectByIdent(new SnpsParam[]
		{ new SnpsParam(new DbInt(1999L), 2, decodeString("")) }, workConnection, connection, securityManager);
		u.setPass(DwgObject.snpsEncode(pPassword));
		u.update(false);
	}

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

	public static boolean hasNoRepwVersion(SnpLocRepw pRepo) throws Exception
	{
		boolean vIsNewer = false;
		if (pRepo.getRepType().equals(""))
		{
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

	public static boolean hasNoRepVersion(SnpLocRep pRepo) throws Exception
	{
		boolean vIsNewer = false;
		if (SnpsStringTools.replaceNVL(pRepo.getRepVersion()).equals(decodeString("")))
		{
			vIsNewer = true;
		}
		return vIsNewer;
	}

	private String prepareTimestampedImport(DbInt pConnect, String pSchemaRepository, String pWildRep, String pRepoType, String pSchemaWork) throws Exception
	{ 
		SnpTechno vMainTechno = (SnpTechno) workConnection.getLinkConnectTechno().getInstance();
		String vTimestamp = String.valueOf(System.currentTimeMillis());
		runXmlSessions(workConnection, pRepoType, vMainTechno);
		insertLocalRepository(pConnect, pSchemaRepository, pWildRep, vTimestamp, pSchemaWork, "");
		insertRemoteRepository(pConnect, pSchemaRepository, pWildRep, vTimestamp, pSchemaWork, "");
		return vTimestamp;
	}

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

			lDwgObject.exportToXmlFile(pDirToImport + psFileSep + lSuffix, true, true,
					decodeString(""), pCompressedRepType, pComment);

		}

		if (lHasZip)
		{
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

	public void importRepository(URL pDirToExport, int pActionType) throws Exception
	{
		sortFilesByPrefix(pDirToExport);
		importAllBatches(pActionType);
	}
	private void importAuxiliaryBatch(final int pActionType, final boolean pDeleteConnects) throws Exception
	{

		try
		{
			DwgObject.checksEnabled = true;
			System.out.println(decodeString(""));
			deleteAndImportFiles(auxiliaryImportBatch, pActionType);
		}
		finally
		{
			DwgObject.checksEnabled = true;
		}

	}

	public void importRepositoryWithAuxiliary(URL pDirToExport, int pActionType, boolean pDeleteConnects) throws Exception
	{
		collectAuxiliaryFiles(pDirToExport);

		importAuxiliaryBatch(pActionType, pDeleteConnects);

	}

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
}
