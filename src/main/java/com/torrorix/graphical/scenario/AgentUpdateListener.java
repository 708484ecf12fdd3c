/*
 * Keeps the panel's agent list in step with changed agents: it replaces an equal agent in place or
 * appends one not yet listed.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpPlanAgent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class AgentUpdateListener
  implements PropertyChangeListener
{
  final AgentListPanel owner;

  AgentUpdateListener(AgentListPanel ownerComponent)
  {
    this.owner = ownerComponent;
  }

  public void propertyChange(PropertyChangeEvent evt) {
    // The event's new value must be an SnpPlanAgent, or the cast throws.
    SnpPlanAgent agent = (SnpPlanAgent)evt.getNewValue();
    int agentIndex = AgentListPanel.getAgentIndex(this.owner, agent);
    if (agentIndex > -1)
      AgentListPanel.getAgents(this.owner).set(agentIndex, agent);
    else
      AgentListPanel.getAgents(this.owner).addElement(agent);
  }
}
