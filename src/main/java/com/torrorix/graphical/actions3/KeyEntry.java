/*
 * Wraps a SnpKey as a ConstraintItem for a list view. The constructor checks the key, sets three
 * flags by comparing its constraint type with fixed strings, and copies the ids of its columns
 * into an array in link order. The flags answer isEditable, isRemovable and isVisible, and getKey
 * returns an instance built by ObjectCopier.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.framework.util.Assertions;
import com.torrorix.graphical.listview.ConstraintItem;
import com.torrorix.sql.DbInt;

import java.util.List;

public class KeyEntry implements ConstraintItem {

  // Fields
  private SnpKey key;
  /**
   * The three flags are set by independent comparisons in the constructor and never change
   * afterwards.
   */
  private boolean isTypeOne = false;
  private boolean isTypeTwo = false;
  private boolean isEmptyType = false;
  private String keyName;
  private DbInt[] colIds;
  /**
   * Position supplied by the caller and returned unchanged by getIndex.
   */
  private int index = -1;

  
  // Constructors
  public KeyEntry(SnpKey key, int index) throws Exception {
    super();
    Assertions.check(key);
    this.key = key;
    this.isTypeOne = key.getConsType().equals(decrypt(""));
    this.isTypeTwo = key.getConsType().equals(decrypt(""));
    this.isEmptyType = key.getConsType().equals("");
    this.keyName = key.getKeyName();
    this.index = index;
    // The array is sized from the link list, so a key with no columns gets an empty array, never
    // null.
    List instanceLst = key.getLinkKeyKeyCol().getInstanceLst();
    colIds = new DbInt[instanceLst.size()];
    for (int i = 0; i < this.colIds.length;) {
      this.colIds[i] = ((SnpKeyCol) instanceLst.get(i)).getICol();
      i++;
    }
  }

  
  /**
   * Returns the internal array itself, so a caller that writes into it changes this entry's
   * values.
   */
  public Object[] getValues() {
    return this.colIds;
  }

  public SnpKey getKey() throws SecurityAccessException {
    return ObjectCopier.copyKey(this.key);
  }

  public String getDisplay() {
    return this.keyName;
  }

  public int getIndex() {
    return this.index;
  }

  public boolean isEditable() {
    return this.isTypeOne;
  }

  public boolean isVisible() {
    return this.isEmptyType;
  }

  public boolean isRemovable() {
    return this.isTypeTwo;
  }

   private static String decrypt(String value) {
		
		char chars[] = value.toCharArray();
		
		for (int j = 0; j < chars.length; j++) {
			char key = 55;
			switch(j%5) {
				case 0:
					key = 55;
					break;
				case 1:
					key = 48;
					break;
				case 2:
					key = 0x77;
					break;
				case 3:
					key = 0x69;
					break;
				default:
					key = 86;
			}
			chars[j] = (char)(chars[j] ^ key);
		}
		
		return new String(chars);
	}
  
}
