/*
 * Adapts an array of ParamBinding objects to a three-column JTable: column 0 reads and writes the
 * enabled flag, column 1 shows the read-only title, and column 2 shows and edits the value. Values
 * are stored wrapped in ObjectValue and unwrapped again for display.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.graphical.actions2.ObjectValue;
import com.torrorix.graphical.actions2.ParamBinding;

import javax.swing.table.AbstractTableModel;

/**
 * Rows of the search criteria table: whether the criterion is used, its title and its value.
 */
class DetailTableModel extends AbstractTableModel
{
   private static final int ENABLED_COLUMN = 0;
   private static final int TITLE_COLUMN = 1;
   private static final int VALUE_COLUMN = 2;

   private ParamBinding[] rows = new ParamBinding[0];

   public void setRows(ParamBinding[] bindings)
   {
      // A null array becomes an empty one; the given array is kept, not copied.
      this.rows = bindings != null ? bindings : new ParamBinding[0];
      fireTableDataChanged();
   }

   public ParamBinding getRowItem(int row)
   {
      return rows[row];
   }

   public int getLastColumnIndex()
   {
      return VALUE_COLUMN;
   }

   public int getRowCount()
   {
      return rows.length;
   }

   public int getColumnCount()
   {
      return VALUE_COLUMN + 1;
   }

   public String getColumnName(int column)
   {
      return "";
   }

   public Class getColumnClass(int column)
   {
      // The Boolean class lets JTable draw the first column as check boxes.
      return column == ENABLED_COLUMN ? Boolean.class : Object.class;
   }

   public boolean isCellEditable(int row, int column)
   {
      return column != TITLE_COLUMN;
   }

   public Object getValueAt(int row, int column)
   {
      ParamBinding binding = rows[row];
      switch (column)
      {
         case ENABLED_COLUMN:
            return Boolean.valueOf(binding.isEnabled());
         case TITLE_COLUMN:
            return binding.getTitle();
         default:
            // An ObjectValue shows its inner value; any other value is returned as it is.
            return binding.getValue() instanceof ObjectValue ? ((ObjectValue)binding.getValue()).getValue() : binding.getValue();
      }
   }

   public void setValueAt(Object value, int row, int column)
   {
      ParamBinding binding = rows[row];
      if (column == ENABLED_COLUMN)
      {
         // Anything other than Boolean.TRUE, null included, disables the binding, and no change
         // event is fired for this column.
         binding.setEnabled(Boolean.TRUE.equals(value));
      }
      else if (column == VALUE_COLUMN)
      {
         binding.setValue(value != null ? new ObjectValue(value) : null);
         binding.updateText(value != null ? value.toString() : "");
         // Example: setValueAt("abc", 2, 2) stores ObjectValue("abc"), sets the text to "abc" and
         // repaints row 2 only; a null value clears both.
         fireTableRowsUpdated(row, row);
      }
   }
}
