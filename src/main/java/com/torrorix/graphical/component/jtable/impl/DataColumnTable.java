package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.dwg.dbobj.SnpConnectProp;
import com.torrorix.graphical.component.jtable.ColumnDescriptor;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;

import java.util.List;

public class DataColumnTable extends DwgTableModel
{
  /** Colonnes de la table */
  private static ColumnDescriptor[] columns;
  
  /**
   * Crée une nouvelle instance de la classe
   *  
   */
  public DataColumnTable(List list, boolean isEmbedded)
  {
    super(list, columns, isEmbedded,
             decode(""));
  }

  static Class cachedClass;

  // Initialisation de la table des colonnes
  static
  {
    columns = new ColumnDescriptor[] { 
        new ReflectiveColumn(SnpResEditFrame.getString(decode("")), 
                             decode(""), cachedClass == null ? (cachedClass =
                             loadClass(decode(""))) : cachedClass),
        new ReflectiveColumn(SnpResEditFrame.getString(decode("")), 
                             decode(""), cachedClass == null ? (cachedClass =
                             loadClass(decode(""))) : cachedClass),
    };
  }

  
  /**
   * Renvoie true si la cellule est modifiable. La colonne 0 n'est modifiable
   * que si l'état courant vaut 0
   *  
   */
  protected boolean isCellWritable(int row, int col)
  {
    if (col == 0)
    {
      return ((SnpConnectProp) getRows().get(row)).getCurrentState() == 0;
    }
    else
    {
      return true;
    }
  }

  /** Charge une classe par son nom */
  private static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /** Décode une chaîne chiffrée par XOR */
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 14;
          break;
        case 1:
          key = 17;
          break;
        case 2:
          key = 49;
          break;
        case 3:
          key = 119;
          break;
        default:
          key = 71;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
