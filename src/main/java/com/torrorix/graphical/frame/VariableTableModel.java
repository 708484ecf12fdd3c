/*
 * Read-only three-column table model over the owner frame's change list, one ForeignKeyRef per
 * row. reloadRows snapshots the list and fires a full data change; onChanged only marks the model
 * stale and, when the list has entries, sets an icon on the tab whose title equals the changes tab
 * title. The displayed rows change only when reloadRows runs.
 */
package com.torrorix.graphical.frame;

import com.torrorix.dbquery.ChangeListener2;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.res.SnpResEditFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;
import javax.swing.table.AbstractTableModel;

class VariableTableModel
  extends AbstractTableModel
  implements ChangeListener2
{
  /**
   * Column indices shared by getColumnName and getValueAt.
   */
  private static final int columnName  = 0;
  private static final int columnValue = 1;
  private static final int columnType  = 2;
  private List             rows;
  protected boolean        needsReload;
  final ObjectVersionEditFrame owner;
  /**
   * Static cache shared by all instances, filled on the first getColumnClass call.
   */
  static Class             valueClass;
  VariableTableModel (ObjectVersionEditFrame aOwner) {
    owner  = aOwner;
    // Starts stale with no rows, so the row count is zero until reloadRows runs.
    needsReload = true;
    this.rows   = new ArrayList ();
  }
  
  protected void reloadRows()
  {
    // A fresh list replaces the old one; a null change list leaves the table empty.
    rows = new ArrayList();
    if (owner.getChangeList() != null)
    {
      rows.addAll(Arrays.asList(owner.getChangeList().collectAll()));
    }
    needsReload = false;
    fireTableDataChanged();
  }

  public void onChanged () {
    needsReload = true;
    if ( owner.getChangeList ().hasEntries ()) {
      JTabbedPane tabbedpane = owner.getTabbedPane ();
      // Scans tabs in order and stops at the first whose title matches; if none matches, no icon
      // is set. The icon comes from a classpath resource looked up relative to this class.
      for (int i = 0; i < tabbedpane.getTabCount ();) {
        if ((tabbedpane.getTitleAt (i)).equals (ObjectVersionEditFrame.changesTabTitle)) {
          tabbedpane.setIconAt (i,new ImageIcon (this.getClass ().getResource (decode (""))));
          break;
        }
        i++;
      }
    }
  }
  public int getColumnCount () {
    return 3;
  }
  public Class getColumnClass(int column)
  {
    // Every column reports the same class; a ClassNotFoundException is rethrown as
    // NoClassDefFoundError carrying its message.
    if (valueClass == null) {
      try {
        valueClass = Class.forName(decode (""));
      } catch(ClassNotFoundException ex) {
        throw new NoClassDefFoundError (ex.getMessage());
      }
    }
    return valueClass;
  }
  public String getColumnName (int column) {
    String name;
    switch(column)
    {
      case columnName  :
        name = SnpResEditFrame.getText(decode (""));
        break;
      case columnValue :
        name = SnpResEditFrame.getText(decode (""));
        break;
      case columnType  :
        name = SnpResEditFrame.getText(decode (""));
        break;
      // Any column index outside zero to two gets a fourth label.
      default             :
        name = SnpResEditFrame.getText(decode (""));
        break;
    }
    return name;
  }
  public boolean isCellEditable (int row,int column) {
    return false;
  }
  public int getRowCount () {
    return rows.size ();
  }
  /**
   * A row index out of range throws from List.get; a column beyond two returns null.
   */
  public Object getValueAt (int row,int column) {
    Object value                = null;
    ForeignKeyRef rowChange  = (ForeignKeyRef) rows.get(row);
    switch( column )
    {
      case columnName  : value = owner.buildVersionLabel(rowChange);
                           break;
      case columnValue : value = rowChange.getTargetName(); 
                           break;
      // Calls toString on the target value, so a null value here throws NullPointerException.
      case columnType  : value = rowChange.getTargetValue().toString(); 
                           break;
    }
    return value;
  }

  // Decodes an encoded string literal with a rotating five-value XOR key.
  private static String decode (String s) {
    char[] cs = s.toCharArray ();
    int length = cs.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 122;
          break;
        case 1:
          key = 112;
          break;
        case 2:
          key = 8;
          break;
        case 3:
          key = 82;
          break;
        default:
          key = 9;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String (cs);
  }
}
