/*
 * Pairs an SnpTechno with a mutable selected flag for the techno selection table.
 * BooleanCellRenderer reads the row through the static isSelected and getTechno accessors, and
 * setSelected changes the flag in place. Reading a techno name can raise SecurityAccessException,
 * and each method that reads one catches it and falls back to a fixed result.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTechno;

class SelectableRow
  implements Comparable
{

  private SnpTechno techno;
  private boolean selected;

  SelectableRow(SnpTechno sntechno, boolean flag)
  {
    techno = sntechno;
    selected = flag;
  }

  /**
   * Reading the name can be refused; a localized text from the TechnoSelectionDialog bundle is
   * returned instead.
   */
  public String toString()
  {
    try
    {
      return techno.getTechnoName();
    }
    catch(SecurityAccessException _ex)
    {
      return TechnoSelectionDialog.getBundle().getString(decode(""));
    }
  }

  /**
   * Orders rows by techno name, and the argument must be a SelectableRow. If either name is
   * refused, the rows compare as equal (0), so a sort continues instead of failing.
   */
  public int compareTo(Object obj)
  {
    try
    {
      return techno.getTechnoName().compareTo(((SelectableRow)obj).techno.getTechnoName());
    }
    catch(SecurityAccessException _ex)
    {
      return 0;
    }
  }

  /**
   * A row counts as equal to an SnpTechno whose internal name matches that of its own techno. For
   * any other object, including another SelectableRow, it falls back to reference identity. A
   * refused name makes the result false.
   */
  public boolean equals(Object obj)
  {
    try
    {
      if(obj instanceof SnpTechno)
        return ((SnpTechno)obj).getTechIntName().equals(techno.getTechIntName());
      else
        return super.equals(obj);
    }
    catch(SecurityAccessException _ex)
    {
      return false;
    }
  }

  static boolean isSelected(SelectableRow selectablerow)
  {
    return selectablerow.selected;
  }

  static SnpTechno getTechno(SelectableRow selectablerow)
  {
    return selectablerow.techno;
  }

  static void setSelected(SelectableRow selectablerow, boolean flag)
  {
    selectablerow.selected = flag;
  }

  /**
   * Returns s with each char XORed against a key that cycles with the char's index modulo 5.
   */
  private static String decode(String s)
  {
    char ac[] = s.toCharArray();
    int i = ac.length;
    for(int j = 0; j < i; j++)
    {
      char c = ac[j];
      ac[j] = (char)(c ^ (j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? '2' : 'D') : 'M') : '\177') : '1'));
    }

    return new String(ac);
  }
}
