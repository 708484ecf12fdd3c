/*
 * When the selected tab of a JTabbedPane changes, asks its selected component for the focus within
 * its window.
 */
package com.torrorix.graphical.detail.ui;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Gives the focus to the tab shown when the tab changes.
 */
final class FocusRequestListener implements ChangeListener
{
   FocusRequestListener(ResEditPanel resEditPanel)
   {
      this.owner = resEditPanel;
   }

   public void stateChanged(ChangeEvent changeEvent)
   {
      // The event source must be the JTabbedPane itself, or the cast fails; the selected component
      // is null when the pane has no tabs.
      Component selected = ((JTabbedPane)changeEvent.getSource()).getSelectedComponent();
      if (selected != null)
      {
         selected.requestFocusInWindow();
      }
   }

   final ResEditPanel owner;
}
