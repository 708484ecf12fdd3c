package com.torrorix.graphical.component.icon;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.node.AbstractKeyedNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;

public class TemplateIcon
  extends StatusIcon
{
  private int columnIndex = -1;
  
  private boolean scanPending = true;
  
  private static String attributeLabel = decode("");
  
  public TemplateIcon() {}
  
  public TemplateIcon(String path) {
    super(path);
  }
  
  public TemplateIcon(String path, int width, int height) {
    super(path, width, height);
  }
  
  public TemplateIcon(String path, int width, int height, boolean flag) {
    super(path, width, height, flag);
  }
  
  /**
   * Part appended when the data equals the constant; returning null appends the four characters
   * "null".
   */
  protected String getPrefix() {
    return null;
  }
  
  public Icon resolveIcon(BaseTreeNode node) {
    boolean alternate = StatusIcon.enabled;
    if (!(node instanceof AbstractKeyedNode))
    {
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
        if (((IndexedItem)candidate).getLabel().equals(attributeLabel)) {
          this.columnIndex = index;
        }
        index++;
        checkBound = true;
      }
    }
    // Without a matching attribute there is no value to choose by, so loadIcon() is used.
    if (this.columnIndex == -1) {
      return loadIcon();
    }
    StringBuffer buffer = new StringBuffer();
    // Drops the last four characters, so "icons/t.gif" becomes "icons/t".
    buffer.append(getResourcePath().substring(0, getResourcePath().length() - 4));
    // Null data appends nothing and loads the trimmed path itself.
    if (((IndexedItem)node.getChildren().elementAt(this.columnIndex)).getData() != null)
    {
      buffer.append("");
      // Matching data gets the prefix, other data the suffix; with StatusIcon.enabled set,
      // matching data gets the prefix followed by the suffix.
      if (((IndexedItem)node.getChildren().elementAt(this.columnIndex)).getData().toString().equals(""))
      {
        buffer.append(getPrefix());
        if (alternate) {
          buffer.append(getSuffix());
        }
      } else {
        buffer.append(getSuffix());
      }
    }
    URL url = getClass().getResource(buffer.toString());
    if (url == null) {
      return loadIcon();
    }
    return new ImageIcon(url);
  }
  
  /**
   * Part appended for non-matching data; a null return is appended as "null", as with getPrefix.
   */
  protected String getSuffix()
  {
    return null;
  }
  
  private static String decode(String value) {
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++) {
      chars[index] = ((char)(chars[index] ^ "p\025^\004q".charAt(index % 5)));
    }
    return new String(chars);
  }
}
