/*
 * Handles the view's load action: it clears the tree selection, disables the view and shows a busy
 * progress bar with a text from the edit-frame resources. It then hands the work to a
 * PathLoadWorker thread, which gets this action and so reaches the controller through getOwner.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.graphical.component.ProgressFacade;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

final class LoadAction implements ActionListener {
  final EditValueAction owner;

  LoadAction(final EditValueAction owner) {
    super();
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent e) {
    // lock the view and show the busy state while loading
    EditValueAction.frameOf(owner).setSelectionPaths((TreePath[]) null);
    EditValueAction.frameOf(owner).setEnabled(false);
    // The next line casts this result to ProgressStatusBar, so forFrame must return that type or a
    // ClassCastException follows.
    owner.panel = ProgressFacade.forFrame(EditValueAction.frameOf(owner).getFrame());
    ((ProgressStatusBar) owner.panel).setBusyWithText(true, SnpResEditFrame.getString(applyKeyCycle("")));
    // The worker thread does the loading; this method never re-enables the view.
    new PathLoadWorker(this).start();
  }

  static EditValueAction getOwner(final LoadAction action) {
    return action.owner;
  }

  /**
   * Same position-based XOR as the controller's helper, but with its own five values.
   */
  private static String applyKeyCycle(final String value) {
    final char[] chars = value.toCharArray();
    for (int i = 0, n = chars.length; i < n; i++) {
      final char c = chars[i];
      switch (i % 5) {
        case 0:
          chars[i] = (char) (c ^ 82);
          break;
        case 1:
          chars[i] = (char) (c ^ 82);
          break;
        case 2:
          chars[i] = (char) (c ^ 32);
          break;
        case 3:
          chars[i] = (char) (c ^ 92);
          break;
        case 4:
          chars[i] = (char) (c ^ 28);
          break;
      }
    }
    return new String(chars);
  }
}
