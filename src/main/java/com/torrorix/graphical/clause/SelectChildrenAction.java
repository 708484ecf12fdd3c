package com.torrorix.graphical.clause;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * An action to select all columns from a table or a column from a table.
 * <br>This action can target : a SourceTableNode or a column (ColumnNode)
 */
class SelectChildrenAction extends BaseCacheProperties {

  /*
   * NLS support
   */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decode(""));
  public static final String label = bundle
      .getString(decode(""));

  SelectChildrenAction(
      final com.torrorix.graphical.desktop.GraphicalDesktopPane view,
      final Object target)
  {
    super(label, view, target);
  }

  /**
   * Add all columns of the given table, or the given column,
   * to the body of the children panel.
   */
  public void execute() {
    if (getTarget() instanceof SourceTableNode) {
      final com.torrorix.graphical.a.columns.ItemPanel treePanel = (SourceTableNode) getTarget();
      final ColumnMappingPanel columnMappingPanel = getStateStore().getChildren().getBody();
      final Collection tableColumns = new Vector();
      // collect all columns of the table target
      for (final Iterator iterator = treePanel.getColumns().iterator(); iterator
          .hasNext();)
      {
        tableColumns.add((ColumnNode) iterator.next());
      }
      columnMappingPanel.addConvertedColumns(tableColumns);
      return;
    }
    if (getTarget() instanceof ColumnNode) {
      ColumnNode columnInfo = (ColumnNode) getTarget();
      getStateStore().getChildren().getBody().addMappedColumn(columnInfo);
    }
  }

  /**
   * Decodes a string constant.
   */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 1;
          break;
        case 1:
          key = 22;
          break;
        case 2:
          key = 47;
          break;
        case 3:
          key = 26;
          break;
        default:
          key = 106;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
