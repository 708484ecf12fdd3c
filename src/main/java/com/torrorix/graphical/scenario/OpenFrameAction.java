/*
 * Opens an editor frame on the selected agent in the desktop of the panel frame's split frame. The
 * editor class is loaded by name on first use and stored in the static AgentListPanel.frameClass,
 * which the other open actions also read and fill, so whichever of them runs first decides the
 * class all of them use. The agent is wrapped by AgentListPanel.createAgentObjectFor and handed to
 * reuseOrShowFrame with the panel's property change listener. Exceptions are shown in a generic
 * error dialog, but a missing class is rethrown as NoClassDefFoundError, which that catch does not
 * handle.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.frame.module.FrameManager;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

/**
 * Opens an editor on the selected agent
 */
final class OpenFrameAction extends ModuleAction {
  final AgentListPanel agentPanel;

  /**
   * Creates a new instance of OpenFrameAction
   */
  OpenFrameAction(final AgentListPanel panel, final String methodName) {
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
      final SnpsEditorDesktop desktop = AgentListPanel.getFrame(agentPanel).getSplitFrame()
          .getDesktop();
      Class cls = AgentListPanel.frameClass;
      // The class is looked up only while the shared field is null, and it is written back so
      // later opens skip the lookup.
      if (cls == null) {
        try {
          cls = Class.forName(decrypt14(""));
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        AgentListPanel.frameClass = cls;
      }
      // Passes false where OpenModalFrameAction passes true, and registers the panel's listener on
      // the frame.
      desktop.reuseOrShowFrame(
          cls,
          AgentListPanel.createAgentObjectFor(agentPanel, agentPanel.getSelectedAgent()),
          FrameManager.getInstance().getModuleManager()
              .getIcon(decrypt14(""))
          ,
          false,
          new PropertyChangeListener[] { AgentListPanel.getListener(agentPanel) });
    } catch (final Exception e) {
      DialogUtils.reportErrorGeneric(AgentListPanel.getFrame(agentPanel), e);
    }
  }

  /**
   * Each character is XORed with a key chosen by its index modulo 5, so applying the method twice
   * restores the input.
   */
  private static String decrypt14(String st) {
    char[] chars = st.toCharArray();
    for (int n = chars.length, i = 0; i < n; ++i) {
      char c = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 73;
          break;

        case 1:
          key = 47;
          break;

        case 2:
          key = 121;
          break;

        case 3:
          key = 39;
          break;
        
        default:
          key = 19;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
