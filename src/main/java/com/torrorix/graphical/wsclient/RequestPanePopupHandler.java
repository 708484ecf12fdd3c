/*
 * Supplies the request pane's popup, which holds just the send action. A new menu is built on
 * every trigger, so each popup takes the send action from the pane at that moment.
 */
package com.torrorix.graphical.wsclient;

import com.torrorix.graphical.tools.utils.PopupMenuMouseAdapter;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

final class RequestPanePopupHandler extends PopupMenuMouseAdapter {

  RequestPanePopupHandler(RequestWsPane requestWsPane) {
    this.pane = requestWsPane;
  }

  protected JPopupMenu selectPopupMenu(MouseEvent e) {
    // Create popup menu
    final JPopupMenu popupMenu = new JPopupMenu();

    popupMenu.add(pane.getSendAction());
    return popupMenu;
  }

  final RequestWsPane pane;


}
