/*
 * Picks a tree-node icon from the state of a column reference. Once per instance, it finds which
 * of the owner's attribute positions carry the id label and the name label. It then reads those
 * two children's data and looks up a TableRef keyed by the id and name in DwgGBObjectCol's current
 * column list. The path starts from getResourcePath() and gets a suffix that depends on whether
 * the reference is absent or hidden. The path is then loaded as a class resource. When no column
 * list is set, when either position is unknown, or when the reference exists but is not hidden,
 * the result is null.
 */
package com.torrorix.graphical.component.icon;

import com.torrorix.dwg.reverse.TableRef;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.NamedItem;
import com.torrorix.graphical.gbo.DwgGBObjectCol;
import com.torrorix.sql.DbInt;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ColumnIcon
  extends StatusIcon
{
  /**
   * Child position of the id value, or -1 until a scan finds the label; lookups are skipped while
   * either position is -1.
   */
  private int idColumn = -1;
  
  private int nameColumn = -1;
  
  /**
   * Cleared after the first completed scan, so the positions found for the first node's owner are
   * reused for every later node.
   */
  private boolean scanPending = true;
  
  private static String idLabel = decode("");
  private static String nameLabel = decode("");
  
  public ColumnIcon() {}
  
  public ColumnIcon(String path) {
    super(path);
  }
  
  public ColumnIcon(String path, int width, int height) {
    super(path, width, height);
  }
  
  public ColumnIcon(String path, int width, int height, boolean flag) {
    super(path, width, height, flag);
  }
  
  public Icon resolveIcon(BaseTreeNode node) {
    boolean alternate = StatusIcon.enabled;
    // Locate the id and name attribute positions once and cache them.
    if (this.scanPending) {
      int index = 0;
      // The loop alternates a bound check with reading the attribute at index, and marks the scan
      // done once index reaches the attribute count; with three attributes it reads 0, 1 and 2 and
      // stops at 3.
      boolean checkBound = !alternate;
      while (true) {
        Object candidate;
        if (checkBound) {
          if (index < node.getOwner().getAttributes().size()) {
            checkBound = false;
            continue;
          }
          candidate = this;
          if (!alternate) {
            this.scanPending = false;
            break;
          }
        } else {
          candidate = node.getOwner().getAttributes().elementAt(index);
        }
        NamedItem attribute = (NamedItem) candidate;
        matched: {
          // A label matching the name constant skips the id check for that index, and a later
          // match overwrites an earlier one, so the last matching index is kept.
          if (attribute.getLabel().equals(nameLabel)) {
            this.nameColumn = index;
            if (!alternate) {
              break matched;
            }
          }
          if (attribute.getLabel().equals(idLabel)) {
            this.idColumn = index;
          }
        }
        index++;
        checkBound = true;
      }
    }
    StringBuffer buffer = new StringBuffer();
    buffer.append(getResourcePath());
    
    if (DwgGBObjectCol.getCurrentColumnLst() != null) {
      if ((this.nameColumn != -1) && (this.idColumn != -1))
      {
        String id = ((NamedItem)node.getChildren().elementAt(this.idColumn)).getData().toString();
        String name = ((NamedItem)node.getChildren().elementAt(this.nameColumn)).getData().toString();
        
        // The id text goes through Long.parseLong, so non-numeric id data throws
        // NumberFormatException out of this method.
        TableRef ref = (TableRef)DwgGBObjectCol.getCurrentColumnLst().get(new TableRef(new DbInt(Long.parseLong(id), false), name));
        suffix: {
          // An absent reference appends one suffix and goes on to loading; a present reference
          // that is not hidden yields no icon; a hidden one appends a different suffix.
          if (ref == null) {
            buffer.append(decode(""));
            if (!alternate) {
              break suffix;
            }
          }
          if (!ref.isHidden()) {
            return null;
          }
          buffer.append(decode(""));
          if (alternate) {
            return null;
          }
        }
        // Resolved relative to this class; a missing resource falls back to loadIcon().
        URL url = getClass().getResource(buffer.toString());
        if (url == null) {
          return loadIcon();
        }
        return new ImageIcon(url);
      }
      return null;
    }
    return null;
  }
  
  private static String decode(String value) {
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++) {
      chars[index] = ((char)(chars[index] ^ "b\ny\036[".charAt(index % 5)));
    }
    return new String(chars);
  }
}
