/*
 * On each resize of the watched component, keeps the pane's width and sets its height to its
 * current preferred height.
 */
package com.torrorix.framework.swing;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ResizeAdapter extends ComponentAdapter
{
  final FittingScrollPane scrollPane;

  ResizeAdapter(FittingScrollPane pane)
  {
    this.scrollPane = pane;
  }

  public void componentResized(ComponentEvent arg0) {
    scrollPane.setSize(
      scrollPane.getSize().width, 
      scrollPane.getPreferredSize().height);
  }
}
