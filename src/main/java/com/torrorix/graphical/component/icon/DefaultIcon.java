package com.torrorix.graphical.component.icon;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.torrorix.graphical.component.node.BaseTreeNode;

public class DefaultIcon
  extends StatusIcon
{
  private int columnIndex = -1;
  
  private boolean scanPending = true;
  
  private static String attributeLabel = decode("");
  
  public DefaultIcon() {}
  
  public DefaultIcon(String path) {
    super(path);
  }
  
  public DefaultIcon(String path, int width, int height) {
    super(path, width, height);
  }
  
  public DefaultIcon(String path, int width, int height, boolean flag) {
    super(path, width, height, flag);
  }
  
  public Icon resolveIcon(BaseTreeNode node) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(getResourcePath());
    // Class.getResource resolves a path without a leading slash inside this class's package.
    URL url = getClass().getResource(buffer.toString());
    if (url == null) {
      return loadIcon();
    }
    return new ImageIcon(url);
  }
  
  private static String decode(String value) {
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++) {
      chars[index] = ((char)(chars[index] ^ "EK}zG".charAt(index % 5)));
    }
    return new String(chars);
  }
}
