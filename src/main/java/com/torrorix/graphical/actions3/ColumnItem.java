/*
 * Wraps one database column for a list view, copying its id, name, source data type, mandatory
 * flag and the given owner name into fields when it is constructed. The constructor walks each
 * key-column link of the column and each key behind it, and sets the primary, foreign and linked
 * flags from each key's constraint type. Equality compares the stored id against another item's
 * value. getColumn hands out a copy made by ObjectCopier rather than the held column.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.graphical.listview.SelectableItem;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.Iterator;

/**
 *
 * <B>Description :</B><BR>
 * Reprãsentation d'une colonne dans la ModelFrame
 */
public class ColumnItem implements ColumnProvider
{
	private DbInt iCol;
	private boolean foreignKey, primaryKey, mandatory, linked, indexed, hidden;
	private String colName, sourceType, ownerName;
	private SnpCol column;

	/**
	 * Constructeur 
	 * @param col
	 * @param ownerName
	 * @throws SecurityAccessException
	 */
	public ColumnItem(SnpCol col, String ownerName) throws SecurityAccessException, Exception
	{
		column = col;
		iCol = column.getICol();
		colName = column.getColName();
		sourceType = column.getSourceDt();
		// True only when the mandatory marker is non-null and exactly "1"; null or any other text
		// leaves the column optional, which isActive then reports.
		mandatory = column.getColMandatory() != null && column.getColMandatory().equals("1");
		this.ownerName = ownerName;
		SnpKey dwgKey;
		Iterator keysIt, keysColIt = column.getLinkColKeyCol().getInstanceLst().iterator();
		// Parcours de toutes les clés de la colonne
		while (keysColIt.hasNext())
		{
			// Each key-column entry leads to its own list of keys, so a column in several
			// constraints is checked against every one of them.
			keysIt = ((SnpKeyCol) keysColIt.next()).getLinkKeyColKey().getInstanceLst().iterator();
			while (keysIt.hasNext())
			{
				dwgKey = (SnpKey) keysIt.next();
				// Each flag is tested only while it is still false, so once one key sets it no
				// later key can clear it; with keys of types A then B, a match on A keeps the flag
				// true while B is checked.
				if (!isPrimaryKey())
					primaryKey = dwgKey.getConsType().equals(decode(""));
				if (!isForeignKey())
					foreignKey = dwgKey.getConsType().equals(decode(""));
				if (!isLinked())
					linked = dwgKey.getConsType().equals("");
			}
		}
	}

	/**
	 * Renvoi vrai en comparant la valeur
	 * @param h
	 * @return true
	 */
	public boolean matches(SelectableItem h)
	{
		// A null item never matches; otherwise the result is whatever equals on the stored id says
		// about the other item's value.
		if (h != null)
			return getValue().equals(h.getValue());
		return false;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		// The argument is cast to SelectableItem, so null gives false and an object of any other
		// type raises ClassCastException.
		return matches((SelectableItem) o);
	}

	/**
	 * @see com.torrorix.graphical.listview.SelectableItem#getValue()
	 */
	public Object getValue()
	{
		return iCol;
	}

	public String getId()
	{
		return colName;
	}

	public String getLabel()
	{
		return sourceType;
	}

	public SnpCol getColumn() throws SecurityAccessException, SnpsSimpleMessageException
	{
		// on renvoi une copie
		return ObjectCopier.copyCol(column);
	}

	public String getDescription()
	{
		return ownerName;
	}

	public boolean isForeignKey()
	{
		return foreignKey;
	}

	public boolean isIndexed()
	{
		return indexed;
	}

	public boolean isLinked()
	{
		return linked;
	}

	/**
	 * Ça veut pas dire active, mais colonne not null
	 */
	public boolean isActive()
	{
		return mandatory;
	}

	public boolean isPrimaryKey()
	{
		return primaryKey;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	/**
	 * XORs each character with one of five fixed keys chosen by its position modulo 5; for
	 * example, position 7 uses the key of case 2. Applying it twice returns the input.
	 */
	private static String decode(String p_sValue)
	{
		int nKey;
		final char[] tcValue = p_sValue.toCharArray();
		final int nLenth = tcValue.length;
		for (int i = 0; i < nLenth; i++)
		{
			switch (i % 5)
			{
				case 0:
					nKey = 111;
					break;
				case 1:
					nKey = 2;
					break;
				case 2:
					nKey = 89;
					break;
				case 3:
					nKey = 69;
					break;
				default:
					nKey = 125;
					break;
			}
			tcValue[i] = (char) (tcValue[i] ^ nKey);
		}
		return new String(tcValue);
	}
}
