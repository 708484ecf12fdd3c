package com.torrorix.graphical.expression.editor;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.security.DwgSecurityManager;

/**
 * Table
 */
public class DwgEditorTable extends DwgObject
{
	/**
	 * @see #getAlias()
	 * @see #setAlias(String)
	 */
	private String Alias = null;

	/**
	 * Constructeur
	 * @param pTableAlias Alias de la table ({@link #getAlias()})
	 * @param pDwgSecurityManager Gestionnaire de sécurité appelant
	 * @throws SecurityAccessException
	 */
	public DwgEditorTable(String pTableAlias, DwgSecurityManager pDwgSecurityManager) throws SecurityAccessException
	{
		super(pDwgSecurityManager);
		this.setAlias(pTableAlias);
	}

	/**
	 * @see com.torrorix.dwg.DwgObject#getObjectLocation()
	 */
	public String getObjectLocation()
	{
		return "";
	}

	/**
	 * @see #Alias
	 */
	public String getAlias()
	{
		return this.Alias;
	}

	/**
	 * @see #Alias
	 */
	public void setAlias(String pAlias)
	{
		this.Alias = pAlias;
	}

}
