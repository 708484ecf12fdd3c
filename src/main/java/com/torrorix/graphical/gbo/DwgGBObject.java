package com.torrorix.graphical.gbo;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;

import java.util.Vector;

import javax.swing.Icon;

public interface DwgGBObject
{
	public String getBusinessObjectName();

	/**
	 * Returns the name of the Edit Frame Server called by this class for
	 * editing.
	 */
	public String getSnpsEditFrameName();

	/**
	 * returns the icons associated with the object
	 * @return Vector
	 */
	public java.util.Vector getSnpsIcons();

	public boolean isMarkable();

	public boolean isShowMemo();

	public javax.swing.Icon getGboIcon();

	public DwgConnectConnection getRepositoryConnection();

	public DwgConnectConnection getSecurityConnection();

	/**
	 * Returns a reference to the security manager
	 * @return com.torrorix.security.DwgSecurityManager
	 */
	public DwgSecurityManager getSecurityToken();

	public DwgObject getMainObject();
}
