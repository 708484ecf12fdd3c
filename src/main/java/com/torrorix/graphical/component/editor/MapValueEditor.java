/*
 * Value editors that can also be filled with choices taken from a Map.
 */
package com.torrorix.graphical.component.editor;

import java.util.Comparator;
import java.util.Map;

public interface MapValueEditor extends ValueEditor {
  void setItems(Map map);

  void setSortedItems(Map map, Comparator comparator);
}
