package com.torrorix.graphical.expression.editor;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.security.DwgSecurityManager;

/**
 * Groupe de fonction
 */
public class DwgEditorUfuncGroup extends DwgObject
{
	/**
	 * @see #getGroupName()
	 * @see #setGroupName(String)
	 */
	private String GroupName = null;

	/**
	 * Constructeur
	 * @param pDwgSecurityManager Gestionnaire de sécurité appelant
	 * @param pGroupName Nom du groupe de fonction ({@link #getGroupName()})
	 * @throws SecurityAccessException
	 */
	protected DwgEditorUfuncGroup(DwgSecurityManager pDwgSecurityManager, String pGroupName) throws SecurityAccessException
	{
		super(pDwgSecurityManager);
		this.setGroupName(pGroupName);
	}

	/**
	 * @see com.torrorix.dwg.DwgObject#getObjectLocation()
	 */
	public String getObjectLocation()
	{
		return "";
	}

	/**
	 * @see #GroupName
	 */
	public String getGroupName()
	{
		return this.GroupName;
	}

	/**
	 * @see #GroupName
	 */
	private void setGroupName(String pGroupName)
	{
		this.GroupName = pGroupName;
	}
}
