/*
 * Describes one table column: its header name, its value class and the Integer key used to fetch
 * the cell value from a node. Equality depends only on the key, so a key-only definition finds the
 * full one in a list.
 */
package com.torrorix.graphical.component.treetable;

public class ColumnDefinition {

  private String  name;
  private Class   type;
  private Integer key = null;

  public ColumnDefinition() {

  }

  public ColumnDefinition(Integer key) {
    this.key = key;
  }

  public ColumnDefinition(String name, Class type, Integer key) {
    this.name = name;
    this.type = type;
    this.key = key;
  }

  public boolean equals(Object oDef) {
    if (oDef != null && oDef instanceof ColumnDefinition) {
      // A definition built with the no-argument constructor has a null key and throws
      // NullPointerException here.
      return key.equals(((ColumnDefinition) oDef).key);
    } else {
      return false;
    }
  }

  public String getName() {
    return name;
  }

  public Class getType() {
    return type;
  }

  public Integer getKey() {
    return key;
  }

}
