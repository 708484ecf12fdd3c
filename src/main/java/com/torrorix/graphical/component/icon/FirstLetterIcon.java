package com.torrorix.graphical.component.icon;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.node.AbstractKeyedNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;

public class FirstLetterIcon
  extends StatusIcon
{
  /**
   * Position found by the first scan, or -1; later calls reuse it without rescanning.
   */
  private int columnIndex = -1;
  
  private boolean scanPending = true;
  
  private static String attributeLabel = decode("");
  
  public FirstLetterIcon() {}
  
  public FirstLetterIcon(String path) {
    super(path);
  }
  
  public FirstLetterIcon(String path, int width, int height) {
    super(path, width, height);
  }
  
  public FirstLetterIcon(String path, int width, int height, boolean flag) {
    super(path, width, height, flag);
  }
  
  public Icon resolveIcon(BaseTreeNode node) {
    boolean alternate = StatusIcon.enabled;
    // Checked before the scan, so a non-keyed node never starts or sets the cached position.
    if (!(node instanceof AbstractKeyedNode)) {
      return loadIcon();
    }
    // Locate the attribute position once and cache it.
    if (this.scanPending) {
      int index = 0;
      boolean checkBound = !alternate;
      while (true) {
        Object candidate;
        if (checkBound) {
          if (index < ((QueryTreeNode)node.getOwner()).getAttributes().size()) {
            checkBound = false;
            continue;
          }
          candidate = this;
          if (!alternate) {
            this.scanPending = false;
            break;
          }
        } else {
          candidate = ((QueryTreeNode)node.getOwner()).getAttributes().elementAt(index);
        }
        // A later matching label overwrites an earlier one.
        if (((IndexedItem)candidate).getLabel().equals(attributeLabel)) {
          this.columnIndex = index;
        }
        index++;
        checkBound = true;
      }
    }
    if (this.columnIndex == -1) {
      return loadIcon();
    }
    Object data = ((IndexedItem)node.getChildren().elementAt(this.columnIndex)).getData();
    
    // Null or empty text has no first letter, so it falls through to loadIcon().
    if ((data != null) && (data.toString().length() > 0)) {
      StringBuffer buffer = new StringBuffer();
      // Drops the last four characters, so "icons/col.gif" becomes "icons/col"; the path must be
      // at least four characters long.
      buffer.append(getResourcePath().substring(0, getResourcePath().length() - 4));
      buffer.append("");
      // Data "Table" contributes "t", followed by the suffix.
      buffer.append(new StringBuffer(String.valueOf(((IndexedItem)node.getChildren().elementAt(this.columnIndex)).getData().toString().substring(0, 1).toLowerCase())).append(decode("")).toString());
      
      if (!alternate) {
        URL url = getClass().getResource(buffer.toString());
        if (url == null) {
          return loadIcon();
        }
        return new ImageIcon(url);
      }
    }
    return loadIcon();
  }
  
  private static String decode(String value) {
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++) {
      // Same XOR scheme as the other icon classes, with this class's own five-character key.
      chars[index] = ((char)(chars[index] ^ "4a%lr".charAt(index % 5)));
    }
    return new String(chars);
  }
}
