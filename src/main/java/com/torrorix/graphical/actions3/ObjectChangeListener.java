/*
 * Refreshes part of a table node when a property changes. The property name is compared, in order,
 * with the names of four classes looked up by name: column, table, key and condition. The first
 * match casts the event's new value and passes it to the owner's matching refresh method or to
 * showCondition. The owner is marked expanded before the dispatch and unmarked on every normal
 * exit.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpTable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ObjectChangeListener implements PropertyChangeListener {

  final TableNode owner;
  /**
   * Each of these four static fields is filled by Class.forName on first use and then reused for
   * later events.
   */
  static Class columnPropertyClass;
  static Class tablePropertyClass;
  static Class keyPropertyClass;
  static Class condPropertyClass;

  
  // Constructors
  ObjectChangeListener(TableNode owner) {
    super();
    this.owner = owner;
  }

  
  public void propertyChange(PropertyChangeEvent changeEvent) {
    // Set before dispatch. Each early return, and the final line, calls setExpanded with false
    // again.
    this.owner.setExpanded(this.owner, true);

    // Column change
    String propertyName = changeEvent.getPropertyName();
    Class columnClass = columnPropertyClass;
    if (columnClass == null) {
      try {
        columnClass = Class.forName(decrypt(""));
      } catch (ClassNotFoundException e) {
        // A failed lookup surfaces from the listener as NoClassDefFoundError, an Error, not as a
        // checked exception.
        throw new NoClassDefFoundError(e.getMessage());
      }
      columnPropertyClass = columnClass;
    }
    if (propertyName.equals(columnClass.getName())) {
        // The cast assumes the new value is of the class whose name matched; any other value type
        // raises ClassCastException.
        SnpCol col = (SnpCol) changeEvent.getNewValue();
        this.owner.refreshColumn(col);
        this.owner.setExpanded(this.owner, false);
        return;
    }

    // Table change
    propertyName = changeEvent.getPropertyName();
    Class tableClass = tablePropertyClass;
    if (tableClass == null) {
      try {
        tableClass = Class.forName(decrypt(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      tablePropertyClass = tableClass;
    }
    if (propertyName.equals(tableClass.getName())) {
        SnpTable table = (SnpTable) changeEvent.getNewValue();
        this.owner.refreshTable(table);
        this.owner.setExpanded(this.owner, false);
        return;
    }
    
    // Key change
    propertyName = changeEvent.getPropertyName();
    Class keyClass = keyPropertyClass;
    if (keyClass == null) {
      try {
        keyClass = Class.forName(decrypt(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      keyPropertyClass = keyClass;
    }
    if (propertyName.equals(keyClass.getName())) {
        SnpKey key = (SnpKey) changeEvent.getNewValue();
        this.owner.refreshKey(key);
        this.owner.setExpanded(this.owner, false);
        return;
    }

    // Condition change
    propertyName = changeEvent.getPropertyName();
    Class condClass = condPropertyClass;
    if (condClass == null) {
      try {
        condClass = Class.forName(decrypt(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      condPropertyClass = condClass;
    }
    // Unlike the other three branches, this one does not return early and falls through to the
    // shared reset below.
    if (propertyName.equals(condClass.getName())) {
        SnpCond cond = (SnpCond) changeEvent.getNewValue();
        this.owner.showCondition(cond);
    }
    // Reached after a condition change and also when no name matched, so for any other property
    // the only effect is setting and clearing the expansion flag.
    this.owner.setExpanded(this.owner, false);
  }

  // "Utility methods"
   private static String decrypt(String value) {
		
		char chars[] = value.toCharArray();
		
		for (int j = 0; j < chars.length; j++) {
			char key = 114;
			switch(j%5) {
				case 0:
					key = 114;
					break;
				case 1:
					key = 112;
					break;
				case 2:
					key = 3;
					break;
				case 3:
					key = 33;
					break;
				default:
					key = 90;
			}
			chars[j] = (char)(chars[j] ^ key);
		}
		
		return new String(chars);
	}
  
}
