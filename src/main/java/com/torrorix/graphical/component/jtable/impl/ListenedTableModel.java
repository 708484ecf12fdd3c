package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.graphical.dialog.UnlockObjectsDialog;
import com.torrorix.res.SnpResEditFrame;

import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * A {@link DwgTableModel} with five columns, which listens to its own changes.
 */
public class ListenedTableModel extends DwgTableModel implements TableModelListener
{
  
  final UnlockObjectsDialog owner;
  
  /**
   * Creates a new table model and registers it as a listener of itself.
   * @param objectLst the list of objects to be mapped.
   * @param rw passed on to the base model.
   * @param owner the owner of this model.
   */
  public ListenedTableModel(List objectLst, boolean rw, UnlockObjectsDialog owner)
  {
    super(objectLst, buildColumns(), rw, "");
    this.owner = owner;
    addTableModelListener(this);
  }
  
  /** {@inheritDoc} */
  protected boolean isCellWritable(int rowIdx, int colIdx)
  {
    return colIdx == 0;
  }
  
  /** {@inheritDoc} */
  public void tableChanged(TableModelEvent evt)
  {
    /*
     * Changes need no handling here.
     */
  }
  
  /**
   * Builds the list of columns on the first call and returns the shared list.
   * @return the list of all columns.
   */
  public static List buildColumns()
  {
    final List tempColumns = columns;
    if (tempColumns.size() == 0)
    {
      (columns).add(new ReflectiveColumn(
        firstTitle,
        decode(""),
        firstColumnClass != null ? firstColumnClass : (firstColumnClass = classForName(decode("")))));
      (columns).add(new ReflectiveColumn(
        secondTitle,
        decode(""),
        secondColumnClass != null ? secondColumnClass : (secondColumnClass = classForName(decode("")))));
      (columns).add(new ReflectiveColumn(
        thirdTitle,
        decode(""),
        otherColumnClass != null ? otherColumnClass : (otherColumnClass = classForName(decode("")))));
      (columns).add(new ReflectiveColumn(
        fourthTitle,
        decode(""),
        otherColumnClass != null ? otherColumnClass : (otherColumnClass = classForName(decode("")))));
      (columns).add(new ReflectiveColumn(
        fifthTitle,
        decode(""),
        otherColumnClass != null ? otherColumnClass : (otherColumnClass = classForName(decode("")))));
    }
    return columns;
  }
  
  /**
   * The 1st column title.
   */
  public static final String firstTitle = SnpResEditFrame.getString(decode(""));
  
  /**
   * The 2nd column title.
   */
  public static final String secondTitle = SnpResEditFrame.getString(decode(""));
  /**
   * The 3rd column title.
   */
  public static final String thirdTitle = SnpResEditFrame.getString(decode(""));
  /**
   * The 4th column title.
   */
  public static final String fourthTitle = SnpResEditFrame.getString(decode(""));
  /**
   * The 5th column title.
   */
  public static final String fifthTitle = SnpResEditFrame.getString(decode(""));
  
  /** Caches the value class of the 1st column. */
  static Class firstColumnClass;
  
  /** Caches the value class of the 2nd column. */
  static Class secondColumnClass;
  
  /** Caches the value class of the remaining columns. */
  static Class otherColumnClass;
  
  /**
   * {@inheritDoc} The 1st column has its own class; all others share one.
   */
  public Class getColumnClass(int col)
  {
    return col == 0 ? (firstColumnClass != null ? firstColumnClass : (firstColumnClass = classForName(decode(""))))
        : (otherColumnClass != null ? otherColumnClass : (otherColumnClass = classForName(decode(""))));
  }
  
  /** The list of columns. */
  private static final List columns = new Vector();
  
  /** Loads a column value class by name. */
  private static Class classForName(String name)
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
  
  private static String decode(String code)
  {
    final char[] chars = code.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      chars[i] ^= i % 5 == 0 ? 'T' : i % 5 == 1 ? 'v' : i % 5 == 2 ? ';' : i % 5 == 3 ? ';' : 'p';
    }
    return new String(chars);
  }
  
}
