/*
 * Builds the context menu for a table of message parts each time a popup is triggered.
 * selectPopupMenu first checks the pane state. It then gathers the parts under the selection, or
 * selects the row under the pointer when nothing is selected. It adds the pane's part actions, and
 * through addPartActions either a bind action or a value action, with the send action added last.
 * View rows are converted with SortableTable.getActualRowAt, so sorting does not pick the wrong
 * part from the underlying WebServiceMessageTableModel.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.torrorix.graphical.tools.utils.PopupMenuMouseAdapter;
import com.torrorix.res.SnpResWsClient;
import com.torrorix.wsinvocation.client.WebServiceMessagePart;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

final class RequestTablePopupHandler extends PopupMenuMouseAdapter {

  RequestTablePopupHandler(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

  protected JPopupMenu selectPopupMenu(MouseEvent e) {
    // Create popup menu
    final JPopupMenu popupMenu = new JPopupMenu();

    // Assumes the popup was triggered on a JTable that is also a SortableTable with a
    // SortableTableModel; the casts below fail otherwise.
    final JTable table = (JTable) e.getSource();

    // Without a loaded parser, or while the secure panel is checked, part actions are withheld.
    // With countingEnabled false, the menu holds only a disabled item and the send action.
    if (!pane.isParserLoaded()
        || pane.getSecurePanel().isChecked()) {
      JMenuItem jmenuItem = new JMenuItem(
          SnpResWsClient.getString(decode("")));
      jmenuItem.setEnabled(false);
      popupMenu.add(jmenuItem);
      if (!RequestWsPane.countingEnabled) {
        popupMenu.add(pane.getSendAction());
        return popupMenu;
      }
    }

    // No row selected: select the row under the pointer
    if (0 == table.getSelectedRowCount()) {

      // rowAtPoint returns -1 when the pointer is outside every row, so only a real row is
      // selected and used.
      final int rowAtPoint = table.rowAtPoint(e.getPoint());
      if (rowAtPoint > -1) {
        table.getSelectionModel().addSelectionInterval(rowAtPoint, rowAtPoint);
        // Maps the view row to the model row; after sorting, view row 0 may, for example, be model
        // row 7, and the part must come from row 7.
        int realIndex = ((SortableTable)table).getActualRowAt(rowAtPoint);
        // A one-element array lets the single-row case use the same part actions as a multi-row
        // selection.
        WebServiceMessagePart parts[]= {
          ((WebServiceMessageTableModel)((SortableTableModel)table.getModel()).getActualModel()).getPart(realIndex)
        };

        popupMenu.add(
            pane.createPartsAction(parts));  

        popupMenu.add(
            pane.createPartAction(parts, true));

        popupMenu.add(
            pane.createPartAction(parts, false));

        addPartActions(popupMenu, parts);

        if (!RequestWsPane.countingEnabled) {
          popupMenu.add(pane.getSendAction());
          return popupMenu;
        }
      }

      // Reached when the click hit no row: a disabled item takes the place of part actions.
      JMenuItem jmenuItem = new JMenuItem(
          SnpResWsClient.getString(decode("")));
      jmenuItem.setEnabled(false);
      popupMenu.add(jmenuItem);

      if (!RequestWsPane.countingEnabled) {
        popupMenu.add(pane.getSendAction());
        return popupMenu;
      }
    }

    // Multiple row selection
    if (table.getSelectedRowCount() > 0) {

      // Each selected view row is mapped to its model row, so the parts keep selection order.
      final int[] selectedRows = table.getSelectedRows();  
      final WebServiceMessagePart[] parts 
        = new WebServiceMessagePart[selectedRows.length];
      
      for (int i = 0; i < selectedRows.length; i++) {
        int realIndex = ((SortableTable)table).getActualRowAt(selectedRows[i]);
        parts[i] =
          ((WebServiceMessageTableModel)((SortableTableModel)table.getModel()).getActualModel()).getPart(realIndex);
      }

      while (true) {
        popupMenu.add(
            pane.createPartsAction(parts));  

        popupMenu.add(
            pane.createPartAction(parts, true));

        popupMenu.add(
            pane.createPartAction(parts, false));

        if (!RequestWsPane.countingEnabled) {
          addPartActions(popupMenu, parts);
          break;
        }
      }
    }

    popupMenu.add(pane.getSendAction());
    return popupMenu;
  }
  
  /**
   * Adds one extra action for the whole set of parts. It returns without adding anything if any
   * part lacks the checked attribute or if the parts disagree on its value. Otherwise it adds
   * PartBindAction when the shared value is non-null and differs from a fixed comparison string,
   * and PartsValueAction when it is not.
   */
  private void addPartActions(JPopupMenu popupMenu, WebServiceMessagePart parts[]) {
    String firstBindId = null;
    for (int i = 0; i < parts.length; i++) {
      WebServiceMessagePart part = parts[i];
      List parAttrListList = Arrays.asList(part.getAttributeNames());  
      if (!parAttrListList.contains(decode(""))) {
        return; // all parts must support the attribute
      }
      // The first part only records the reference value; each later part is compared with it.
      if (0 == i) {
        firstBindId = part.getAttribute(decode(""));
        if (!RequestWsPane.countingEnabled) {
          continue;
        }
      }

      String bindId = part.getAttribute(decode(""));
      // Two nulls count as equal. For example, (null, null) passes, ("a", null) and (null, "a")
      // return, ("a", "b") returns, and ("a", "a") passes.
      if ((firstBindId != null || bindId != null)
          && (firstBindId == null || !firstBindId.equals(bindId))) {
        return; // all parts must share the same attribute value, if any
      }
    }
      
    if (firstBindId != null && !firstBindId.equals(decode(""))) {
      popupMenu.add(
          new PartBindAction(
              this, SnpResWsClient.getString(decode("")), parts));
    } else {
      popupMenu.add(
          new PartsValueAction(
              this, SnpResWsClient.getString(decode("")), parts));
    }
  }

  /**
   * Static accessor to the handler's pane for code that is handed the handler, as the part actions
   * created above are.
   */
  static RequestWsPane getPane(RequestTablePopupHandler handler) {
    return handler.pane;
  }

  // Reverses the XOR encoding of string literals
  private static String decode(String s) {
    // The same position-keyed XOR as the other decoders but with its own five keys; encoding and
    // decoding are the same operation.
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 16;
          break;
        case 1:
          key = 29;
          break;
        case 2:
          key = 8;
          break;
        case 3:
          key = 11;
          break;
        default:
          key = 70;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }

  final RequestWsPane pane;

}
