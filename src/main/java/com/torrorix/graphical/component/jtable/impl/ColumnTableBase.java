/*
 * Serves as the shared base for table models that edit the column list of an SnpTable. The
 * constructor fetches the table's columns through getColumns and passes them to DwgTableModel
 * together with the descriptors the subclass supplies, then attaches a TableChangeListener.
 * Subclasses override the onDataLoaded hook. updatePositions renumbers rows, stripPrefix trims
 * values for display, and createTechnoDtColumn builds a column whose choices are the datatypes of
 * the table's technology. Package code reads and writes the modified flag only through the static
 * isModifiedFor and setModifiedFor accessors.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.component.jtable.ColumnDescriptor;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.MappedColumn;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class ColumnTableBase extends DwgTableModel
{
  /**
   * Per-instance flag, kept private and reached from the package only through isModifiedFor and
   * setModifiedFor.
   */
  private boolean modified;

  /**
   * Filled on the first createTechnoDtColumn call and then reused, so later calls skip
   * Class.forName; it is shared by every instance of every subclass.
   */
  static Class technoDtClass;

  /**
   * Enables instance retrieval on the table's column link before reading its instance list. Any
   * exception, checked or not, is rethrown wrapped in a RuntimeException, so a failure here aborts
   * the constructor that calls this.
   */
  protected static List getColumns(SnpTable table)
  {
    try
    {
      table.getLinkTableCol().setInstanceRetrieve(true);
      return table.getLinkTableCol().getInstanceLst();
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Empty by default; ConfigColumnTable overrides it to renumber positions, and
   * EditableColumnTable overrides it to assign file offsets.
   */
  protected void onDataLoaded()
  {
    // NOP
  }

  /**
   * Mise à jour de la colonne position
   *  
   */
  protected void updatePositions()
  {
    // Positions are 1-based: the row at index 2 gets position 3. setPos is called only when the
    // value is null, SQL-null or different, so rows already in place are not rewritten.
    List lst = getRows();

    // Si le drapeau est levé, le premier tour se fait sans tester la taille
    boolean skipCheck = ReadOnlyColumnsTableModel.enabled;
    for (int i = 0; skipCheck || i < lst.size(); i++)
    {
      skipCheck = false;
      SnpCol col = (SnpCol) lst.get(i);
      try
      {
        if (col.getPos() == null || col.getPos().isIsNull()
            || col.getPos().getLongValue() != i + 1)
        {
          col.setPos(new DbInt((long) (i + 1)));
        }
      }
      catch (com.torrorix.core.SecurityAccessException sae)
      {
        // ignoré
      }
      // The update event fires for every row, including rows whose setPos was skipped or refused
      // by a SecurityAccessException, which leaves that row's old position in place.
      fireTableRowsUpdated(i, i);
    }
  }

  /**
   * Follows the table to its model, then to the technology named by the model's tech int name, and
   * turns each SnpDt into a name/source SnpsDataMap. Any exception stops the gathering but does
   * not fail the call, so the column is still built with the choices collected so far, possibly
   * none.
   */
  protected static ColumnDescriptor createTechnoDtColumn(SnpTable table)
  {
    List datamaps = new Vector();
    try
    {
      // Le modèle auquel appartient la table
      SnpModel model = (SnpModel) table.getLinkTableModel().getInstance();
      // La techno associée au modèle
      SnpTechno techno = SnpTechno.getSnpTechnoByTechIntName(
          model.getTechIntName(), model.getSecurityConnection(), model
              .getSecurityConnection(), model.getSecurityToken());
      List datatypes = techno.getLinkTechnoDt().getInstanceLst();
      // Si le drapeau est levé, le premier tour se fait sans tester la taille
      boolean skipCheck = ReadOnlyColumnsTableModel.enabled;
      for (int i = 0; skipCheck || i < datatypes.size(); i++)
      {
        skipCheck = false;
        SnpDt dt = (SnpDt) datatypes.get(i);
        datamaps.add(new SnpsDataMap(dt.getDtName(), dt.getDtSource()));
      }
    }
    catch (Exception e)
    {
      // Sans techno, pas de types disponibles
    }
    // Built from whatever datamaps holds, so an empty or partial list gives a column with fewer
    // choices rather than an error.
    Map map = MappedColumn.dataMapsToMap(datamaps);
    MappedColumn column = new MappedColumn(
        SnpResEditFrame.getString(decode("")),
        decode(""), technoDtClass == null ? (technoDtClass =
        loadClass(decode(""))) : technoDtClass, map);
    // Sorting on this column ignores case.
    column.setComparator(String.CASE_INSENSITIVE_ORDER);
    return column;
  }

  private boolean isModified()
  {
    return modified;
  }

  private void setModified(boolean modified)
  {
    this.modified = modified;
  }

  /**
   * Supprime le préfixe d'une colonne
   */
  protected String stripPrefix(String value)
  {
    // A null value passes through unchanged. Two prefixes are tested in order, only the first
    // match is removed, and it is removed once. A value matching neither prefix is returned as is.
    if(value == null)
    {
      return null;
    }
    else if(value.startsWith(decode("")))
    {
      return value.substring(decode("").length());
    }
    else if(value.startsWith(decode("")))
    {
      return value.substring(decode("").length());
    }
    else
    {
      return value;
    }
  }

  /**
   * getColumns runs before the superclass constructor, so a table whose columns cannot be read
   * fails construction. The listener is added after super returns, so it only sees changes made
   * afterwards.
   */
  public ColumnTableBase(SnpTable tbl, List columns)
  {
    super(getColumns(tbl),
            columns, false,
            decode(""));
    
    this.addTableModelListener(new TableChangeListener(this));
  }
  
  /**
   * Package-level static access to the private flag, used with setModifiedFor.
   */
  static boolean isModifiedFor(ColumnTableBase columnTableBase)
  {
    return columnTableBase.isModified();
  }

  static void setModifiedFor(ColumnTableBase columnTableBase, boolean b)
  {
    columnTableBase.setModified(b);
  }

  /** Charge une classe par son nom */
  protected static Class loadClass(String name)
  {
    // A missing class becomes a NoClassDefFoundError, which is an Error, so callers in
    // constructors and static initializers need no checked handling. The message is kept but the
    // original exception is not attached as the cause.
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
    // Each character is XORed with one of five keys chosen by its index modulo 5. Applying XOR
    // twice with the same key restores the original, so the same routine both encodes and decodes.
    // The output has the same length as the input.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 38;
          break;
        case 1:
          key = 110;
          break;
        case 2:
          key = 63;
          break;
        case 3:
          key = 83;
          break;
        default:
          key = 24;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
