/*
 * Comparator for rows held as Object arrays that orders them by the String in slot 0 using natural
 * String order.
 */
package com.torrorix.graphical.panel.properties.pop;

import java.util.Comparator;

final class PopColComparator implements Comparator 
{
  final DwgPopColPropertyPanel panel;

  PopColComparator(DwgPopColPropertyPanel paramPanel) {
    this.panel = paramPanel;
  }

  public int compare(Object paramObject1, Object paramObject2)
  {
    // Example: a row starting "a" sorts before one starting "b". Casts throw if a row is not an
    // Object[] or slot 0 is not a String.
    return ((String)((Object[])paramObject1)[0]).compareTo((String)((Object[])paramObject2)[0]);
  }

  public boolean equals(Object paramObject)
  {
    return false;
  }
}
