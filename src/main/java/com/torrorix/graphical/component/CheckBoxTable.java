/*
 * Shows a list of items as a two-column table whose first column holds check boxes, backed by a
 * RowTableModel whose rows are ValueHolder entries. Each holder's flag marks a checked row, and
 * its flagSet field marks a row whose check column is drawn blank by a separate renderer.
 * getCheckedItems and selectAll skip such rows. Replacing the items through setItems builds a new
 * model and applies the column setup again.
 */
package com.torrorix.graphical.component;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CheckBoxTable
  extends JTable
{
  private TableCellRenderer checkBoxRenderer;
  
  public CheckBoxTable(Object[] items)
  {
    setItems(items);
  }
  
  public CheckBoxTable(Vector items)
  {
    setItems(items);
  }
  
  public void setItems(Object[] items)
  {
    setModel(new RowTableModel(items));
    // Column setup must follow setModel, since the new model recreates the columns and drops their
    // widths and renderers.
    initColumns();
  }
  

  public void setItems(Vector items)
  {
    setModel(new RowTableModel(items));
    initColumns();
  }
  
  public Object[] getCheckedItems()
  {
    // With guardFlag at zero the loop alternates a bounds check and a row visit. It collects the
    // value of each row whose flag is true and flagSet is false, in row order, and copies them
    // into a new array once the index passes the last row. With no rows the result is an empty
    // array.
    int guard = PopupTextField.guardFlag;
    Vector temp = new Vector();
    RowTableModel model = (RowTableModel)getModel();
    
    int i = 0;
    boolean checkBounds = guard == 0;
    while (true)
    {
      Object item;
      if (checkBounds)
      {
        if (i < model.rows.size()) {
          checkBounds = false;
          continue;
        }
        item = new Object[temp.size()];
        if (guard == 0) {
          Object[] result = (Object[])item;
          temp.copyInto(result);
          return result;
        }
      }
      else {
        item = model.rows.elementAt(i);
      }
      ValueHolder holder = (ValueHolder)item;
      
      if ((holder.flag) && (!holder.flagSet))
      {
        temp.addElement(holder.value);
      }
      i++;
      checkBounds = true;
    }
  }
  

  public void selectAll()
  {
    // Overrides JTable.selectAll, so it ticks rows instead of changing the row selection. With
    // guardFlag at zero, each row without flagSet gets flag true, and then one update event
    // covering rows 0 to getRowCount() repaints them.
    int guard = PopupTextField.guardFlag;
    RowTableModel model = (RowTableModel)getModel();
    
    int i = 0;
    boolean checkBounds = guard == 0;
    while (true)
    {
      Object item;
      if (checkBounds)
      {
        if (i < model.rows.size()) {
          checkBounds = false;
          continue;
        }
        item = model;
        if (guard == 0) {
          ((AbstractTableModel)item).fireTableRowsUpdated(0, model.getRowCount());
          return;
        }
      }
      else {
        item = model.rows.elementAt(i);
      }
      ValueHolder holder = (ValueHolder)item;
      
      if (!holder.flagSet)
      {
        holder.flag = true;
      }
      i++;
      checkBounds = true;
    }
  }
  


  public ValueHolder[] getRows()
  {
    RowTableModel model = (RowTableModel)getModel();
    // The array is new, but it holds the model's own holders, so changes made to them reach the
    // table.
    ValueHolder[] rows = new ValueHolder[model.rows.size()];
    model.rows.copyInto(rows);
    return rows;
  }
  

  public Object getSelectedValue()
  {
    int row = getSelectedRow();
    
    if (row == -1) {
      return null;
    }
    
    // Column 1 holds the item; -1 means no row is selected.
    return getModel().getValueAt(row, 1);
  }
  
  public TableCellRenderer getCellRenderer(int row, int column)
  {
    RowTableModel model = (RowTableModel)getModel();
    
    // Rows with flagSet show the blank renderer in the check column; every other cell uses the
    // table's normal lookup.
    if ((column == 0) && (((ValueHolder)model.rows.get(row)).flagSet)) {
      return this.checkBoxRenderer;
    }
    return super.getCellRenderer(row, column);
  }
  
  private void initColumns()
  {
    this.checkBoxRenderer = new BlankCellRenderer(this);
    // Mode 0 allows a single selected row, and resize mode 3 adjusts only the last column when the
    // table width changes.
    getSelectionModel().setSelectionMode(0);
    setShowGrid(false);
    setAutoResizeMode(3);
    

    TableColumn column = getColumnModel().getColumn(0);
    // The check column is pinned to the preferred width of a plain JCheckBox and cannot be
    // resized.
    int width = new JCheckBox().getPreferredSize().width;
    column.setPreferredWidth(width);
    column.setMinWidth(width);
    column.setWidth(width);
    column.setMaxWidth(width);
    column.setResizable(false);
    

    getColumnModel().getColumn(1).setCellRenderer(new BoldRowRenderer(this));
  }
}
