/*
 * Opens the column order dialog for the explorer table and, when the user confirms with OK, copies
 * the dialog's choices back onto the table's columns. Each column of the table model, apart from
 * two names it skips, is either shown, moved and resized, or hidden. The column parameters are
 * then saved through the ExplorerTableModel wrapped inside the table's SortedFilteredTableModel.
 * The loop's path also depends on the shared static ExplorerTableModel.enabledFlag, which
 * ColumnOrderDialog reads as well.
 */
package com.torrorix.graphical.explorer;

import com.torrorix.tools.model.wrapper.SortedFilteredTableModel;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.table.TableModel;

public class ColumnOrderAction implements ActionListener
{

  private ColumnOrderDialog dialog = null;
  private ExplorerTable table    = null;

  public ColumnOrderAction(ExplorerTable table)
  {
    super();
    this.table = table;
  }

  public void actionPerformed(ActionEvent e)
  {
    boolean flag = ExplorerTableModel.enabledFlag;
    JFrame frame = new JFrame();
    frame.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(decode(""))));

    // ColumnOrderDialog.init makes the dialog modal, so show blocks until OK or Cancel disposes
    // it; closing the window leaves the result at -1, which is not RESULT_OK.
    dialog = new ColumnOrderDialog(frame, table.getModel());
    dialog.show();
    if (dialog.getResult() == ColumnOrderDialog.RESULT_OK)
    {
      // Apply the visibility, order and width chosen in the dialog to each column
      int i = 0;
      boolean checkBound = !flag;
      while (true)
      {
        TableModel model;
        if (checkBound)
        {
          if (i < table.getModel().getColumnCount())
          {
            checkBound = false;
            continue;
          }
          // With enabledFlag false, i reaching the column count ends the loop here, so the
          // settings are saved once, after every column has been processed.
          model = (ExplorerTableModel) ((SortedFilteredTableModel) table.getModel()).getModel();
          if (!flag)
          {
            ((ExplorerTableModel) model).saveColumnParams();
            return;
          }
        }
        else
        {
          model = table.getModel();
        }
        final String columnName = model.getColumnName(i);
        columnUpdate:
        {
          // Columns whose name equals either of two decoded names are left as they are.
          if (!columnName.equals(decode("")) && !columnName.equals(decode("")))
          {
            if (dialog.isVisible(columnName))
            {
              if (!((ExplorerTableModel) ((SortedFilteredTableModel) table.getModel()).getModel()).isColumnVisible(i))
              {
                table.setColumnVisible(i, true);
              }
              // The column is found by name in the view's column model because earlier moves shift
              // view positions away from model index i.
              int visibleIndex = table.getColumnModel().getColumnIndex(columnName);
              dialog.getColumnPosition(columnName);
              int newIndex = dialog.getVisibleIndex(columnName);
              try
              {
                // If moveColumn throws, the exception is dropped and the width below is still
                // applied.
                table.getColumnModel().moveColumn(visibleIndex,newIndex);
              }
              catch(Exception ex)
              {;}
              table.getColumn(columnName).setWidth(dialog.getColumnWidth(columnName));
              table.getColumn(columnName).setPreferredWidth(dialog.getColumnWidth(columnName));
              if (!flag)
              {
                break columnUpdate;
              }
            }
            // Reached for a column the dialog marks hidden; it is hidden by its current view index
            // only if the explorer model still shows it.
            if (((ExplorerTableModel) ((SortedFilteredTableModel) table.getModel()).getModel()).isColumnVisible(i))
            {
              int columnIndex = table.getColumnModel().getColumnIndex(columnName);
              table.setColumnVisible(columnIndex, false);
            }
          }
        }
        i++;
        checkBound = true;
      }
    }
  }
  /**
   * XORs each character with one of five fixed values chosen by its index modulo 5; applying it
   * twice restores the input.
   */
  private static String decode(String param)
  {
     char[] c = param.toCharArray();
     for (int i = 0, j = c.length; i < j; i++){
       int a = 0;
       switch(i%5){
         case 0:{a = 100; break;}
       case 1:{a = 17; break;}
       case 2:{a = 10; break;}
       case 3:{a = 69; break;}
       default:{a = 88; break;}
}
            c[i] = (char)(c[i]^a);
       }
       return new String(c);
  }

}
