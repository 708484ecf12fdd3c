package com.torrorix.repository.manager;

import com.torrorix.core.WildcardFilenameFilter;
import com.torrorix.core.ZipUtils;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConvDt;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpEntity;
import com.torrorix.dwg.dbobj.SnpField;
import com.torrorix.dwg.dbobj.SnpLink;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpEntity;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpField;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFieldLookup;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLang;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLookup;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLookupValue;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpOpenTool;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProfile;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPwdPolicy;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPwdRule;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.ReflectiveStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import java.io.File;
import java.net.URL;
import java.sql.SQLException;
import java.util.Vector;

public class RepositoryManager
{
	private DwgConnectConnection repositoryConnection;
	private DwgConnectConnection securityConnection;
	private DwgSecurityManager securityManager;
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
	private Vector prefixFiles28;
	public static int branchFlag;

	private void sortFilesByPrefix2(URL p_repositoryUrl)
	{		
		int BRANCH_FLAG = branchFlag;
		File repositoryDir = new File(ReflectiveStringTools.invokeForFile(p_repositoryUrl));
		if (repositoryDir.exists())
		{
			File[] listFiles = repositoryDir.listFiles();
			int n = listFiles.length;
			// Each file is filed under the first prefix it matches
			for (int i = 0; i < n; i++)
			{
				File file = listFiles[i];
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles01.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles02.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles03.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles04.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles05.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles06.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles07.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles08.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles10.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles09.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(SnpDt.exportFileNamePrefix))
				{
					this.dtFiles.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(SnpConvDt.exportFileNamePrefix))
				{
					this.convDtFiles.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles11.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles12.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles13.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles14.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles15.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles16.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles17.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles18.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles19.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles20.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles21.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles22.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles23.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles24.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles25.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles26.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles27.addElement(file);
					if (BRANCH_FLAG == 0) {
						continue;
					}
				}
				if (file.getName().startsWith(decodeString("")))
				{
					this.prefixFiles28.addElement(file);
				}
			}
		}
		else
		{
			throw new SnpsRuntimeException(
				new StringBuffer(decodeString(""))
					.append(repositoryDir)
					.append(decodeString(""))
					.toString());
		}
	}

	private void insertLocalRepository(DbInt repositoryId, String repositoryName, String password, String timestamp, String version, String installOk)
		throws Exception
	{
		SnpLocRepw snpLocRepw = new SnpLocRepw(securityManager);
		snpLocRepw.setRepositoryConnection(repositoryConnection);
		snpLocRepw.setSecurityConnection(securityConnection);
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

	private void insertRemoteRepository(DbInt repositoryId, String repositoryName, String password, String timestamp, String version, String installOk)
		throws Exception
	{
		SnpRemRep snpRemRep = new SnpRemRep(securityManager);
		snpRemRep.setRepositoryConnection(securityConnection);
		snpRemRep.setSecurityConnection(securityConnection);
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
		snpRemRep.setIConnect(repositoryConnection.getIConnect());
		snpRemRep.insert();
	}

	public static void main(String args[])
	{
		return;
	}

	public void createMasterRepository(URL repositoryUrl, String technoName, int repositoryId, String zipFile) throws Exception
	{
		masterRepositoryCreation(repositoryUrl, technoName, repositoryId, zipFile, null);
	}

	public boolean masterRepositoryCreation(URL repositoryUrl, String technoName, int repositoryId, String zipFile, String password)
		throws Exception
	{
		SnpsQuery licenseQuery = new SnpsQuery();
		File tempDirectory = null;
		if (zipFile != null)
		{
			ZipUtils.extractZip(zipFile, decodeString(""));
			File zipFileObj = new File(zipFile);
			String zipDir = new StringBuffer(String.valueOf(zipFileObj.getParent())).append(decodeString("")).toString();
			File extractedDir = new File(zipDir);
			repositoryUrl = extractedDir.toURL();
			tempDirectory = extractedDir;
		}
		sortFilesByPrefix2(repositoryUrl);
		SnpTechno techno = loadTechno(technoName);
		if (techno == null)
		{
			throw new SnpsRuntimeException(SnpResObject.getString(decodeString("")));
		}
		Vector techVec = new Vector<>();
		techVec.addElement(techno);
		securityConnection.getLinkConnectTechno().setInstanceLst(techVec);
		securityConnection.getConnectConnection().connect();
		String resourceFile = resolveResourceFile(techno.getTechIntName(), decodeString(""));
		runXmlSessions(securityConnection, resourceFile, techno);
		resourceFile = resolveResourceFile(techno.getTechIntName(), decodeString(""));
		runXmlSessions(securityConnection, resourceFile, techno);
		try
		{
			try
			{
				runCleanupQueries();
				runAllStages(1);
				updateConnectTechno(techno);
				if (password != null)
				{
					setUserPassword(password);
				}
				licenseQuery.setDbConnection(repositoryConnection.getConnectConnection());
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
                licenseQuery.setDbConnection(repositoryConnection.getConnectConnection());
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
			if (securityConnection != null)
			{
				securityConnection.getConnectConnection().disconnect();
			}
			// Remove the files extracted from the archive, then their directory
			if (zipFile != null && tempDirectory != null)
			{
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

	public void executeEncodedUpdate(String encodedSql) throws SQLException, SnpsQueryException
	{
		SnpsQuery sqlQuery = new SnpsQuery();
		sqlQuery.setDbConnection(repositoryConnection.getConnectConnection());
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

	public void createMasterRepositoryWithOptions(URL repositoryUrl, String technoName, String password) throws Exception
	{
		masterRepositoryCreation(repositoryUrl, technoName, 0, null, password);
	}

	private Vector collectRepositoryObjects(boolean includeData, boolean includeSolutions) throws Exception
	{
		Vector result = GeneratedSnpObject.getObjectLst(null, securityConnection, securityConnection, securityManager, null);
		result.addAll(GeneratedSnpProfile.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
		result.addAll(GeneratedSnpUser.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
		result.addAll(collectRepositoryRoots());
		result.addAll(GeneratedSnpLang.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
		result.addAll(collectAgents());
		if (includeData)
		{
			result.addAll(GeneratedSnpData.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
		}
		if (includeSolutions)
		{
			result.addAll(SnpSolution.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
		}
		result.addAll(GeneratedSnpOpenTool.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
		result.addAll(GeneratedSnpPwdPolicy.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
		result.addAll(GeneratedSnpPwdRule.getObjectLst(null, securityConnection, securityConnection, securityManager, decodeString("")));
		return result;
	}

	private Vector exportRepositoryXml(String directory, String subfolder, String prefix, String suffix) throws Exception
	{
		Vector vec = exportTechnos(directory, subfolder, prefix, suffix);
		vec.addAll(GeneratedSnpEntity.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
		int size = vec.size();
		for (int i = 0; i < size; i++)
		{
			SnpEntity entity = (SnpEntity) vec.elementAt(i);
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
		vec.addAll(SnpLink.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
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
		vec.addAll(GeneratedSnpField.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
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
		vec.addAll(GeneratedSnpFieldLookup.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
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
		vec.addAll(GeneratedSnpLookup.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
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
		vec.addAll(GeneratedSnpLookupValue.getObjectLst(null, securityConnection, securityConnection, securityManager, null));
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
		return vec;
	}
}
