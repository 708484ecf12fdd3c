package com.torrorix.graphical.explorer.config;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.store.XmlEntry;

import java.util.ResourceBundle;

/**
 * 
 * Class représentant un paramètrage du type d'un tableau.
 * Ce paramètrage comporte des informations telles que l'ordre des colonnes, la taille, l'identifiant... 
 *
 */
public class SnpsTableParam implements XmlEntry
{

	private static ResourceBundle resDefConfigTable;
	static
	{
		resDefConfigTable = ResourceBundle.getBundle(decrypt(""));
	}

	/**
	 * Id de la colonne.
	 */
	private String ColId;

	/**
	 * Nom de colonne.
	 */
	private String ColName;
	private String ObjectName;

	/**
	 * Visibilité de la colonne.
	 */
	private boolean Visible;

	/**
	 * Position de la colonne.
	 */
	private int Position;

	/**
	 * Taille de la colonne.
	 */
	private int Width;

	private int SortColumn;
	/**
	 * Tri ascendant.
	 */
	private boolean SortAscending;

	public SnpsTableParam()
	{
		
	}

	public SnpsTableParam(
		String pObjectName,
		String pColId,
		String pColName,
		boolean pVisible,
		int pPosition,
		int pWidth)
	{
		this.ObjectName = pObjectName;
		this.ColId = pColId;
		this.ColName = pColName;
		this.Visible = pVisible;
		this.Position = pPosition;
		this.Width = pWidth;
	}

	/**
	 * 
	 * @param pObjectName, ObjectId de l'objet
	 * @param pColId
	 * @param pColName
	 * @param pVisible
	 * @param pPosition
	 * @param pWidth
	 * @param pSortColumn
	 * @param pSortAscending
	 */
	public SnpsTableParam(
		String pObjectName,
		String pColId,
		String pColName,
		boolean pVisible,
		int pPosition,
		int pWidth,
		int pSortColumn,
		boolean pSortAscending)
	{
		boolean snapshotStartedSaved = TableParamConfig.skipFlag;
		this.ObjectName = pObjectName;
		this.ColId = pColId;
		this.ColName = pColName;
		this.Visible = pVisible;
		this.Position = pPosition;
		this.Width = pWidth;
		this.SortColumn = pSortColumn;
		this.SortAscending = pSortAscending;

		if (SnpsObject.pendingCount != 0)
		{
			TableParamConfig.skipFlag = !snapshotStartedSaved;
		}
	}

	/**
	 * Retourne le nom de la colonne
	 * Le nom peut apparaitre sous la forme d'une clef permettant d'aller le rechercher 
	 * dans les fichiers de propriétés.
	 */
	public String getColName()
	{
		String value;
		try
		{
			value = resDefConfigTable.getString(ColName);
		}
		catch (Exception e)
		{
			value = ColName;
		}
		return value;
	}
	
	/**
	 * @see com.torrorix.tools.store.XmlEntry#merge(com.torrorix.tools.store.XmlEntry)
	 */
	public void merge(XmlEntry newTableConfiguration)
	{
		if (newTableConfiguration != null)
		{
			if (!newTableConfiguration.getKey().equals(this.getKey()))
			{
				throw new IllegalArgumentException(decrypt(""));
			}
			else
			{
				SnpsTableParam aSnpsTableParam = (SnpsTableParam) newTableConfiguration;
				setPosition(aSnpsTableParam.getPosition());
				setSortAscending(aSnpsTableParam.isSortAscending());
				setSortColumn(aSnpsTableParam.getSortColumn());
				setWidth(aSnpsTableParam.getWidth());
				setVisible(aSnpsTableParam.isVisible());
			}
		}
	}

	//---------------------------------------------------
	// Getters
	//---------------------------------------------------

	/**
	 * Retourne l'id de la colonne.
	 * @return String
	 */
	public String getColId()
	{
		return ColId;
	}

	/**
	* @see com.torrorix.tools.store.XmlEntry#getKey()
	*/
	public Object getKey()
	{
		ColumnKey retour = new ColumnKey(getObjectName(), getColId());
		return retour;
	}

	/**
	 * Retourne l'id de l'objet auquel la table appartient.
	 * @return String
	 */
	public String getObjectName()
	{
		return ObjectName;
	}

	/**
	 * Retourne la position de la colonne.
	 * @return int
	 */
	public int getPosition()
	{
		return Position;
	}

	/**
	 * Méthode reperçant la colone à trier.
	 */
	public int getSortColumn()
	{
		return SortColumn;
	}

	/**
	 * Retourne la taille de la colonne.
	 * @return int
	 */
	public int getWidth()
	{
		return Width;
	}

	/**
	 * Retourn le sens de tri.
	 * 
	 * @return true: ascendant
	 *		   false: descendant
	 */
	public boolean isSortAscending()
	{
		return SortAscending;
	}

	/**
	 * Retourne le flag de visibilité de la colonne.
	 * @return boolean
	 */
	public boolean isVisible()
	{
		return Visible;
	}

	//---------------------------------------------------
	// Setters
	//---------------------------------------------------

	/**
	 * Position une nouvelle valeur d'identifiant.
	 * 
	 * @param pColId, nouvel identifiant
	 */
	public void setColId(String pColId)
	{
		ColId = pColId;
	}

	/**
	 * Positionne une nouvelle valeur de nom.
	 * 
	 * @param pColName, nouveau nom de colonne
	 */
	public void setColName(String pColName)
	{
		ColName = pColName;
	}

	/**
	 * Setter pour la propriété permettant de stocker la valeur de l'objet auquel la table appartient.
	 * Cette valeur correspond à l'id de l'objet.
	 */
	public void setObjectName(String pObjectName)
	{
		ObjectName = pObjectName;
	}

	/**
	 * Positionne une nouvelle valeur de position.
	 * 
	 * @param pPosition, nouvelle position de la colonne
	 */
	public void setPosition(int pPosition)
	{
		Position = pPosition;
	}

	/**
	 * Positionne une nouvelle valeur de position.
	 * 
	 * @param pPosition, nouvelle position de la colonne
	 */
	public void setPosition(Integer pPosition)
	{
		Position = pPosition.intValue();
	}

	/**
	 * Positionne une nouvelle valeur de tri.
	 * 
	 * @param pSortAscending, nousveau sens de tri
	 */
	public void setSortAscending(Boolean pSortAscending)
	{
		SortAscending = pSortAscending.booleanValue();
	}

	/**
	 * Position une nouvelle valeur de tri ascendant
	 * 
	 * @param pSortAscending, nouvelle valeur de tri ascendant.
	 */

	public void setSortAscending(boolean pSortAscending)
	{
		SortAscending = pSortAscending;
	}

	/**
	 * Nouvelle Id de colonne a trier.
	 */

	public void setSortColumn(int pSortColumn)
	{
		SortColumn = pSortColumn;
	}

	/**
	 * Nouvelle Id de colonne a trier.
	 */
	public void setSortColumn(Integer pSortColumn)
	{
		SortColumn = pSortColumn.intValue();
	}

	/**
	 * Positionne une nouvelle valeur de visibilité.
	 * @param pVisible
	 */
	public void setVisible(Boolean pVisible)
	{
		Visible = pVisible.booleanValue();
	}

	/**
	 * Positionne une nouvelle valeur de visibilité.
	 * @param pVisible, si true la colonne sera visible
	 */
	public void setVisible(boolean pVisible)
	{
		Visible = pVisible;
	}

	/**
	 * Position une nouvelle valeur de largeur de colonne.
	 * 
	 * @param pWidth
	 */
	public void setWidth(int pWidth)
	{
		Width = pWidth;
	}

	/**
	 * Position une nouvelle valeur de largeur de colonne.
	 * 
	 * @param pWidth
	 */
	public void setWidth(Integer pWidth)
	{
		Width = pWidth.intValue();
	}

	/**
	 * @see com.torrorix.tools.store.XmlEntry#toXML()
	 */
	public String toXML()
	{
		boolean snapshotLockerValue = TableParamConfig.skipFlag;
		StringBuffer aXML = new StringBuffer();
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		if (getObjectName() != null)
		{
			aXML.append(decrypt(""));
			aXML.append(getObjectName().toString());
			aXML.append(decrypt(""));
			if (snapshotLockerValue)
			{
				SnpsObject.pendingCount++;
				aXML.append(decrypt(""));
			}
		}
		else
		{
			aXML.append(decrypt(""));
		}
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		if (getColId() != null)
		{
			aXML.append(decrypt(""));
			aXML.append(getColId().toString());
			aXML.append(decrypt(""));
			if (snapshotLockerValue)
			{
				aXML.append(decrypt(""));
			}
		}
		else
		{
			aXML.append(decrypt(""));
		}
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		if (getColName() != null)
		{
			aXML.append(decrypt(""));
			aXML.append(getColName().toString());
			aXML.append(decrypt(""));
			if (snapshotLockerValue)
			{
				aXML.append(decrypt(""));
			}
		}
		else
		{
			aXML.append(decrypt(""));
		}
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(String.valueOf(isVisible()));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(String.valueOf(getPosition()));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(String.valueOf(getWidth()));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(String.valueOf(isSortAscending()));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(String.valueOf(getSortColumn()));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		aXML.append(decrypt(""));
		return aXML.toString();
	}

	private static String decrypt(String s)
	{
		char[] c = s.toCharArray();
		int length = c.length;
		for (int i = 0; i < length; i++)
		{
			switch (i % 5)
			{
				case 0 :
					c[i] ^= 75;
					break;
				case 1 :
					c[i] ^= 111;
					break;
				case 2 :
					c[i] ^= 33;
					break;
				case 3 :
					c[i] ^= 76;
					break;
				default :
					c[i] ^= 6;
			}
		}
		return new String(c);
	}
}
