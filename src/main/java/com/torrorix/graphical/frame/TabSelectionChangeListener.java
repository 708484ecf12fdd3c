/*
 * Refreshes the owner's select model whenever the tabbed pane's selection changes to the owner's
 * tab panel; switching to any other tab does nothing.
 */
package com.torrorix.graphical.frame;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;


final class TabSelectionChangeListener 
  implements ChangeListener
{
  final ObjectVersionEditFrame owner;
  TabSelectionChangeListener(ObjectVersionEditFrame owner)
	{
	super();
    this.owner  = owner;
  }

  public void stateChanged(ChangeEvent e) 
  {
    // Identity comparison: the selected component must be the exact panel instance returned by
    // getTabPanel.
    if (owner.tabbedPane.getSelectedComponent() == owner.getTabPanel()) 
      owner.refreshSelectModel();
  }
}
