/*
 * Keeps the left scroll pane's vertical position equal to the right one's whenever the right
 * scroll bar moves.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class RightScrollListener
    implements AdjustmentListener
{
  final ConnectDialog dialog;
  
  RightScrollListener(ConnectDialog owner)
  {
    dialog = owner;
  }

  /**
   * The echo back through LeftScrollListener stops at once, because the left bar already holds
   * this value and fires no change.
   */
  public void adjustmentValueChanged(AdjustmentEvent event)
  {
    int i = event.getValue();
    dialog.getLeftScrollPane().getVerticalScrollBar().setValue(i);
  }
}
