package com.torrorix.repository.manager;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.WildcardFilenameFilter;
import com.torrorix.core.ZipUtils;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRepw;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.ReflectiveStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class RepositoryManager {
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));
	private DwgConnectConnection workConnection;
	private DwgConnectConnection connection;
	private DwgSecurityManager securityManager;
	private Vector cachedObjects;
	private Vector entryNames;
	private Vector indexes;
	private Vector actionObjects;
	private Vector objects;
	private Vector instanceObjects;
	private Vector pendingObjects;
	private Vector processedObjects;
	private Vector remainingObjects;
	private String resourceText;
	private String defaultText;
	private static List compatibleTechnos;
	static Class cachedResourceClass;
	static Class cachedTechnoListClass;
	public static int branchFlag;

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
		connection.getConnectConnection().connect();
		listRepw = GeneratedSnpLocRepw.getObjectLst(null, workConnection, connection, securityManager, null);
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

	public String getLocation() {
		return defaultText;
	}

	public void setLocation(String location) {
		defaultText = location;
	}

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

	private String resolveResourceFile(String techIntName, String fileName) throws FileNotFoundException {
		return new File(resolveFileOrDefault(techIntName, getResourceText()), fileName).getAbsolutePath();
	}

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
