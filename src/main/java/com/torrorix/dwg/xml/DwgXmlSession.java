/*
 * Holds an ordered list of SQL task texts and runs them as updates on a connection that must be
 * set first; execute throws when none is set. setXmlTask trims each task's text and sets its
 * error-tolerance flag before storing it. getObjectLst parses an XML file and returns only the
 * objects matching one class-name filter. main configures one connection with autocommit off, runs
 * each returned session on it and then commits.
 */
package com.torrorix.dwg.xml;

import com.torrorix.core.SnpsObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsQuery;

import java.io.File;
import java.net.URL;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class DwgXmlSession {
	
	/**
	 * Matches the one-argument DwgSecurityManager constructor that
	 * DwgXmlObjectParser.createInstance looks up; the manager is not kept.
	 */
	@SuppressWarnings("unchecked")
	public DwgXmlSession(DwgSecurityManager piSecurityManager) {

	}
	
	@SuppressWarnings("unchecked")
	public DwgXmlSession() {

	}
	
	/**
	 * Each task gets its own SnpsQuery, closed before the next begins. An SQLException stops the
	 * loop and propagates unless that task's ignoreError is set, and earlier updates stay
	 * uncommitted on the connection. An empty task list does nothing.
	 */
	public void execute() throws Exception {
		if (connection == null) {
			throw new Exception(noConnectionMessage);
		}

		SnpsQuery vSnpsQuery = null;
		try {
			for (int i = 0; i < tasks.size(); i++) {
				vSnpsQuery = new SnpsQuery();
				vSnpsQuery.setDbConnection(connection);
				vSnpsQuery.setSqlTxt(((DwgXmlTask) tasks.elementAt(i)).getText());
				SnpsObject.log(new StringBuffer(decodeString("")).append(((DwgXmlTask) tasks.elementAt(i)).getText()).toString());

				try {
					vSnpsQuery.executeUpdate();
				} catch (SQLException e) {
					if (!((DwgXmlTask) tasks.elementAt(i)).isIgnoreError()) {
						throw e;
					}
				} finally {
					if (vSnpsQuery != null)
						vSnpsQuery.close();
					// Clearing the reference stops the outer finally from closing the same query a
					// second time.
					vSnpsQuery = null;
				}
			}
		} finally {
			// Catches the case where setSqlTxt or the log call throws before the inner try,
			// closing the query made in that iteration.
			if (vSnpsQuery != null)
				vSnpsQuery.close();
			vSnpsQuery = null;
		}
	}

	public SnpsConnection getExecConnection() {
		return connection;
	}


	@SuppressWarnings("unchecked")
	static public List getObjectLst(String piObjectFile) throws Exception {
		// Turns the path into a file URL and delegates to the URL overload.
		return getObjectLst(new File(piObjectFile).toURL());
	}


	@SuppressWarnings("unchecked")
	static public List getObjectLst(URL piObjectFile) throws Exception {
		
		boolean VDbg = DwgXmlObjectParser.verbose;
		// No object processor and no security manager, so each session is built through
		// createInstance with a null manager.
		DwgXmlObjectParser vDwgSessionParser = new DwgXmlObjectParser(null, null);
		// Keeps only objects whose name equals the name of the cached class, which is resolved on
		// the first call.
		vDwgSessionParser.addObjectNameFilter(((class$com$torrorix$dwg$xml$DwgXmlSession != null) ? class$com$torrorix$dwg$xml$DwgXmlSession : (class$com$torrorix$dwg$xml$DwgXmlSession = class$(decodeString("")))).getName());
		vDwgSessionParser.parseXmlFile(piObjectFile);
		List selectedObjects = vDwgSessionParser.getObjectLst();
		if (SnpsObject.pendingCount != 0)
					DwgXmlObjectParser.verbose = !VDbg;
		return selectedObjects;
	}

	public Vector getXmlTask()
	{
		return tasks;
	}

	public static void main(String[] args) {
		boolean VDbg = DwgXmlObjectParser.verbose;
		String vUrl, vUsr, vPwd, vDriver;
		vDriver = decodeString("");
		vUrl = decodeString("");
		vUsr = decodeString("");
		vPwd = decodeString("");

		try {
			SnpsConnection vSnpsConnection = new SnpsConnection();
			vSnpsConnection.setDriverName(vDriver);
			vSnpsConnection.setDbUrl(vUrl);
			vSnpsConnection.setUser(vUsr);
			vSnpsConnection.setPassword(vPwd);
			// With autocommit off, every session's updates stay pending until the single commit at
			// the end.
			vSnpsConnection.setAutoCommit(false);
			List vSessions = getObjectLst(vSnpsConnection.getClass().getResource(decodeString("")));
			int i = 0;
			if (VDbg) {
				// the first session runs without checking the list size
				((DwgXmlSession) vSessions.get(0)).setExecConnection(vSnpsConnection);
				((DwgXmlSession) vSessions.get(0)).execute();
				i = 1;
			}
			// All sessions share one connection, so a failure in a later session leaves earlier
			// updates uncommitted.
			for(; i < vSessions.size(); i++) {
				((DwgXmlSession) vSessions.get(i)).setExecConnection(vSnpsConnection);
				((DwgXmlSession) vSessions.get(i)).execute();
			}

			do {
				vSnpsConnection.getdBConnection().commit();
			} while (VDbg);

		} catch (Exception e) {
			// Failures from parsing, execution or commit are printed, and main returns normally.
			e.printStackTrace();
		}
	}

	public void setExecConnection(SnpsConnection piSnpsConnection) {
		connection = piSnpsConnection;
	}
	

	/**
	 * A trimmed text starting with the marker prefix turns on ignoreError and loses the prefix;
	 * text after the prefix is not trimmed again. Other texts clear the flag and are trimmed. A
	 * null text throws NullPointerException.
	 */
	public void setXmlTask(DwgXmlTask piTask) {
		boolean VDbg = DwgXmlObjectParser.verbose;
		if (piTask.getText().trim().startsWith(decodeString(""))) {
			piTask.setIgnoreError(true);
			piTask.setText(piTask.getText().trim().substring(decodeString("").length()));
			if (VDbg) {
				SnpsObject.pendingCount++;
				piTask.setIgnoreError(false);
				piTask.setText(piTask.getText().trim());
			}
		} else {
			piTask.setIgnoreError(false);
			piTask.setText(piTask.getText().trim());
		}
		tasks.add(piTask);
	}


	/**
	 * Static fields initialise in textual order, so the bundle must be declared before
	 * noConnectionMessage, which reads from it; a missing bundle makes class loading fail.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
	/**
	 * Tasks run in insertion order; getXmlTask returns this same Vector, not a copy.
	 */
	private Vector tasks = new Vector();
	private SnpsConnection connection = null;
	private static String noConnectionMessage = bundle.getString(decodeString(""));
	private static final String emptyText = "";
	static Class class$com$torrorix$dwg$xml$DwgXmlSession;
	
    private static String decodeString(String piStringToDecode)
	{
		char[] vStringChars = piStringToDecode.toCharArray();
		int vLenStringChars = vStringChars.length;
		for (int i = 0; i < vLenStringChars; i++)
		{
			char vCar = vStringChars[i];
			int vIdxKey = i % 5;
			int vKey = 0;
			switch (vIdxKey)
			{
				case 0 : vKey = 8; break;
				case 1 : vKey = 32; break;
				case 2 : vKey = 99; break;
				case 3 : vKey = 74; break;
				default : vKey = 36; break;
			}
			vStringChars[i] = (char) (vCar ^ vKey);
		}
		return new String(vStringChars);
	}
	
	static private Class class$(String piClassName)
    {
		try
        {
            return Class.forName(piClassName);
        }
        catch (ClassNotFoundException e)
        {
        	throw new NoClassDefFoundError(e.getMessage());
        }
              
    }

}
