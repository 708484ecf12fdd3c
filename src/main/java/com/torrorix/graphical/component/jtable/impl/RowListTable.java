/*
 * Subclasses AutoSizeTable, adding only a private rows list that starts null.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.AutoSizeTable;

import java.util.List;

public class RowListTable
  extends AutoSizeTable
{
  private List rows = null;
}
