/*
 * Keeps the right scroll pane's vertical position equal to the left one's whenever the left scroll
 * bar moves.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class LeftScrollListener
    implements AdjustmentListener
{
  final ConnectDialog dialog;
  
  LeftScrollListener(ConnectDialog owner)
  {
    dialog = owner;
  }

  /**
   * Pairing with RightScrollListener does not loop forever, because setting a value the bar
   * already holds fires no further event.
   */
  public void adjustmentValueChanged(AdjustmentEvent event)
  {
    int i = event.getValue();
    dialog.getRightScrollPane().getVerticalScrollBar().setValue(i);
  }
}
