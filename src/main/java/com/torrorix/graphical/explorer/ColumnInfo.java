/*
 * Holds one column's name, width, visibility and position, plus the ColumnOrderTableModel it
 * belongs to; visibility is kept as a Boolean object.
 */
package com.torrorix.graphical.explorer;

class ColumnInfo
{
  final ColumnOrderTableModel owner;

  protected String name;
  protected Boolean visible;
  protected int width;
  protected int position;

  public ColumnInfo(ColumnOrderTableModel owner, String newName, int newWidth, boolean newVisible, int newPos)
  {
    super();
    this.owner = owner;
    name = "";
    visible = new Boolean(true);
    name = newName;
    width = newWidth;
    visible = new Boolean(newVisible);
    position = newPos;
  }
}
