package com.torrorix.graphical.explorer;

import com.torrorix.tools.model.wrapper.SortedFilteredTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides a column of the explorer table and saves the column settings
 */
public class ColumnHideAction implements ActionListener
{
  private ExplorerTable table;
  private int column;

  /**
   * Constructor
   * @param aTable The table to handle
   * @param column The column to hide
   */
  public ColumnHideAction(ExplorerTable aTable, int column)
  {
    super();
    table = aTable;
    this.column  = column;
  }

  /**
   * Perform the event. <br>
   * @param e The event
   */
  public void actionPerformed(ActionEvent e)
  {
    table.setColumnVisible(column, false);
    ((ExplorerTableModel) ((SortedFilteredTableModel) table.getModel()).getModel()).saveColumnParams();
  }
}
