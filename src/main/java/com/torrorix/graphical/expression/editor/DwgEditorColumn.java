package com.torrorix.graphical.expression.editor;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpPopCol;

/**
 * @see SnpCol
 * @see SnpPopCol
 */
public class DwgEditorColumn extends DwgObject
{
	/**
	 * @see #getAlias()
	 * @see #setAlias(String)
	 */
	private String Alias = null;

	/**
	 * @see #getSnpCol()
	 * @see #setSnpCol(SnpCol)
	 */
	private SnpCol TheSnpCol = null;

	/**
	 * @see #getSnpPopCol()
	 * @see #setSnpPopCol(SnpPopCol)
	 */
	private SnpPopCol TheSnpPopCol = null;

	/**
	 * Constructeur
	 * @param pSnpCol Colonne de modèle
	 * @param pAlias Alias (pour l'affichage)
	 * @throws SecurityAccessException
	 */
	public DwgEditorColumn(SnpCol pSnpCol, String pAlias) throws SecurityAccessException
	{
		super(pSnpCol.getSecurityToken());
		setSnpCol(pSnpCol);
		setAlias(pAlias);
	}

	/**
	 * Constructeur DWT
	 * @param pSnpPopCol Colonne DWT
	 * @param pAlias Alias (pour l'affichage)
	 * @throws SecurityAccessException
	 */
	public DwgEditorColumn(SnpPopCol pSnpPopCol, String pAlias) throws SecurityAccessException
	{
		super(pSnpPopCol.getSecurityToken());
		setSnpPopCol(pSnpPopCol);
		setAlias(pAlias);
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
	 * @see SnpPopCol#getColName()
	 * @see SnpCol#getColName()
	 */
	public String getColName() throws SecurityAccessException
	{
		if (getSnpCol() != null)
		return this.getSnpCol().getColName();
		if (getSnpPopCol() != null)
		return this.getSnpPopCol().getColName();
		return "";
	}

	/**
	 * @see SnpCol#getColHeading()
	 */
	public String getColHeading() throws SecurityAccessException
	{
		if (getSnpCol() != null)
		return this.getSnpCol().getColHeading();
		return null;
	}

	/**
	 * @see SnpPopCol#getSourceDt()
	 * @see SnpPopCol#getPopColSourceDt()
	 * @see SnpCol#getSourceDt()
	 */
	public String getSourceDt() throws SecurityAccessException
	{
		String result;
		if (getSnpCol() != null)
		result = this.getSnpCol().getSourceDt();
		else if (getSnpPopCol() != null)
			try
			{
				result = getSnpPopCol().getPopColSourceDt();
			}
			catch (Exception e)
			{
				result = getSnpPopCol().getSourceDt();
			}
		else
		result = "";

		return result;
	}

	/**
	 * @see #TheSnpCol
	 */
	private SnpCol getSnpCol()
	{
		return this.TheSnpCol;
	}

	/**
	 * @see #TheSnpPopCol
	 */
	private SnpPopCol getSnpPopCol()
	{
		return this.TheSnpPopCol;
	}

	/**
	 * @see #Alias
	 */
	public void setAlias(String pAlias)
	{
		this.Alias = pAlias;
	}

	/**
	 * @see #TheSnpCol
	 */
	private void setSnpCol(SnpCol pSnpCol)
	{
		this.TheSnpCol = pSnpCol;
	}

	/**
	 * @see #TheSnpPopCol
	 */
	private void setSnpPopCol(SnpPopCol pSnpPopCol)
	{
		this.TheSnpPopCol = pSnpPopCol;
	}
}
