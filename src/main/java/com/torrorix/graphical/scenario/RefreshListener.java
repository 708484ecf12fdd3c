/*
 * Forwards every property change from the edit frame to the panel, which re-evaluates the enabled
 * state of its actions.
 */
package com.torrorix.graphical.scenario;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class RefreshListener
  implements PropertyChangeListener
{
  final AgentListPanel owner;

  RefreshListener(AgentListPanel ownerComponent)
  {
    this.owner = ownerComponent;
  }

  public void propertyChange(PropertyChangeEvent evt) {
    this.owner.refresh();
  }
}
