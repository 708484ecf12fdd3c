/*
 * Deletes the agent selected in an AgentListPanel from the repository and from the panel's list.
 * The object is deleted and its connection committed before the agent is removed from the list
 * model, so a failed delete leaves the list unchanged. An SQLException triggers a rollback on that
 * same connection, while other exceptions are shown in an error dialog on the panel's frame.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.dialog.DialogUtils;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

/**
 * Deletes the selected agent
 */
final class DeleteObjectAction extends ModuleAction {
  final AgentListPanel agentPanel;

  /**
   * Creates a new instance of DeleteObjectAction
   * 
   * @param methodName
   *          the action's method name
   */
  DeleteObjectAction(final AgentListPanel panel, final String methodName) {
    super(panel, methodName);
    agentPanel = panel;
  } // DeleteObjectAction

  /**
   * Invoked when an action occurs.
   * 
   * @param _ae
   *          the action event
   */
  public void actionPerformed(final ActionEvent _ae) {
    // Events fired while the selection still reports that it is adjusting are ignored, so the
    // delete runs only once the selection has settled.
    if (!AgentListPanel.getSelection(agentPanel).getValueIsAdjusting()) {
      final DwgObject objAgent = agentPanel.getSelectedAgent();
      // With no selected agent there is nothing to delete and the event is dropped.
      if (objAgent != null) {
        try {
          objAgent.delete();
          objAgent.getRepositoryConnection().getConnectConnection()
              .getdBConnection().commit();
          AgentListPanel.getAgents(agentPanel).removeElement(objAgent);
        } catch (final SQLException e) {
          try {
            // Undoes the uncommitted delete on the connection reached through the object; an
            // exception from the rollback itself is not reported.
            objAgent.getRepositoryConnection().getConnectConnection()
                .getdBConnection().rollback();
          } catch (final SQLException ex) {
          }
        } catch (final Exception e) {
          DialogUtils
              .reportError(AgentListPanel.getFrame(agentPanel), e, e.getMessage());
        }
      }
    }
  } // actionPerformed
}
