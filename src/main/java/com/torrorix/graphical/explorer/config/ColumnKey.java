package com.torrorix.graphical.explorer.config;

/**
 * Classe permettant d'identifier une colonne grâce à un identifiant ainsi que l'objet auquel elle appartient.
 *
 */
public class ColumnKey
{
	/**
	 *Identifiant de la colonne 
	 */
	private String colId;

	/**
	 * Identifiant de l'objet auquel la colonne appartient. 
	 */
	private String objectName;

	public ColumnKey(String pObjectName, String pColId)
	{
		colId = pColId;
		objectName = pObjectName;
	}

	/**
	 * Compare cette colonne à la colonne passée en argument.
	 */
	public boolean equals(Object anotherObject)
	{
		if (anotherObject == null)
		{
			return false;
		}
		ColumnKey toCompare = (ColumnKey) anotherObject;
		if (toCompare.getColId().equals(getColId()) && toCompare.getObjectName().equals(getObjectName()))
		{
			return true;
		}
		return false;
	}

	//-----------------------------------
	// Getters
	//-----------------------------------
	/**
	 * Retourne l'identifiant de la colonne.
	 * 
	 * @return String
	 */
	public String getColId()
	{
		return colId;
	}

	/**
	 * Retourne l'identifiant de l'objet associé à la colonne.
	 * 
	 * @return String
	 */
	public String getObjectName()
	{
		return objectName;
	}

	/**
	 * Retourne le code de hashage du nom de la colonne + nom de l'objet.
	 */
	public int hashCode()
	{
		String id = new StringBuffer(String.valueOf(getColId())).append(getObjectName()).toString();
		return id.hashCode();
	}
}
