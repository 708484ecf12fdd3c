/*
 * Re-evaluates the panel's action states on every selection event, including adjusting ones, which
 * the panel itself ignores until settled.
 */
package com.torrorix.graphical.scenario;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener
  implements ListSelectionListener
{
  final AgentListPanel owner;

  SelectionListener(AgentListPanel ownerComponent)
  {
    this.owner = ownerComponent;
  }

  public void valueChanged(ListSelectionEvent e) {
    AgentListPanel.refreshActionStates(this.owner);
  }
}
