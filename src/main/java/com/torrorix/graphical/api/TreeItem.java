/*
 * A tree node with a value, a changeable index and child items.
 */
package com.torrorix.graphical.api;

public interface TreeItem extends Attachable
{
  Object getValue();

  int getIndex();

  TreeItem[] getChildren();

  void setIndex(int index);
}
