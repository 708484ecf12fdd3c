/*
 * Tracks whether the grid's vertical scroll bar sits at its lowest position and tells the text
 * model.
 */
package com.torrorix.graphical.grid;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class ScrollBarListener
  implements AdjustmentListener
{
  final GridPanel owner;

  ScrollBarListener(GridPanel owner)
  {
    this.owner = owner;
  }

  // Tells the model whether the view is scrolled to the very bottom.
  public void adjustmentValueChanged(AdjustmentEvent event)
  {
    // At the bottom when value equals maximum minus visible amount. With maximum 1000 and visible
    // 200, only value 800 counts.
    if (GridPanel.scrollPaneOf(this.owner).getVerticalScrollBar().getValue() == GridPanel.scrollPaneOf(this.owner).getVerticalScrollBar().getMaximum() - GridPanel.scrollPaneOf(this.owner).getVerticalScrollBar().getVisibleAmount())
    {
      GridPanel.gridOf(this.owner).getTextModel().setScrolledToBottom(true);
      // The data-changed event makes the table redraw with the new flag.
      GridPanel.gridOf(this.owner).getTextModel().fireTableDataChanged();
      if (FilterTablePanel.sentinel == 0) {
        return;
      }
    }
    // Any position above the bottom clears the flag.
    GridPanel.gridOf(this.owner).getTextModel().setScrolledToBottom(false);
  }
}
