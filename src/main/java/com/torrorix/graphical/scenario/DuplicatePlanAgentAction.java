/*
 * Duplicates the agent selected in an AgentListPanel and appends the copy to the panel's list. The
 * frame shows a wait cursor for the whole operation, and the finally block restores the default
 * cursor whether the copy succeeds or fails. The copy is made by the object's own duplicate
 * method, which receives the object's repository connection, security connection and security
 * token, and the result is cast to SnpPlanAgent. Any exception is reported in an error dialog
 * whose message is looked up through SnpResEditFrame.getString.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * Duplicate the agent
 */
final class DuplicatePlanAgentAction extends ModuleAction {
  final AgentListPanel agentPanel;

  /**
   * Creates a new instance of DuplicatePlanAgentAction
   */
  DuplicatePlanAgentAction(final AgentListPanel panel, final String methodName) {
    super(panel, methodName);
    agentPanel = panel;
  }

  /**
   * Invoked when an action occurs.
   * 
   * @param _ae
   *          the action event
   */
  public void actionPerformed(final ActionEvent _ae) {
    try {
      AgentListPanel.getFrame(agentPanel).setCursor(
          Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      final DwgObject oldAgent = agentPanel.getSelectedAgent();
      // The source object is flagged only around the duplicate call, and the flag is cleared once
      // duplicate returns.
      oldAgent.setTobeDuplicated(true);
      final SnpPlanAgent newAgent =
          (SnpPlanAgent) oldAgent.duplicate(oldAgent, oldAgent
              .getRepositoryConnection(), oldAgent.getSecurityConnection(),
              oldAgent.getSecurityToken());
      oldAgent.setTobeDuplicated(false);
      // The copy reaches the list only after duplicate and the cast both succeeded.
      AgentListPanel.getAgents(agentPanel).addElement(newAgent);
    } catch (final Exception e) {
      DialogUtils.reportError(
          AgentListPanel.getFrame(agentPanel),
          e,
          SnpResEditFrame.getString(decrypt17(""))
      );
    } finally {
      AgentListPanel.getFrame(agentPanel).setCursor(Cursor.getDefaultCursor());
    }
  }

  /**
   * Returns a new string where each character is XORed with a key picked by its index modulo 5;
   * for example, index 7 uses the case 2 key. Because XOR is its own inverse, applying the method
   * twice gives back the input.
   */
  private static String decrypt17(String st) {
    char[] chars = st.toCharArray();
    for (int n = chars.length, i = 0; i < n; ++i) {
      char c = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 3;
          break;

        case 1:
          key = 35;
          break;

        case 2:
          key = 86;
          break;

        case 3:
          key = 45;
          break;
        
        default:
          key = 55;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
