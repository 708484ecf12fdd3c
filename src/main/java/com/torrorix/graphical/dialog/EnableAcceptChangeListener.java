/*
 * Sets the accept-change flag to true on every ItemVersionInfo in a SolutionSelectionDialog's
 * secondary and tertiary lists, then repaints the dialog's table.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

final class EnableAcceptChangeListener
  implements ActionListener
{

  final SolutionSelectionDialog owner;

  EnableAcceptChangeListener(SolutionSelectionDialog solutionselectiondialog)
  {
    owner = solutionselectiondialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    // With branchFlag at zero, each list is walked exactly once: the secondary list in the for
    // loop, then the tertiary list in the do loop, which breaks after its first pass.
    int i = OptionDialogBase.branchFlag;
    // Every element must be an ItemVersionInfo, or the cast fails.
    for(java.util.Iterator iterator = owner.getSecondaryList().iterator(); i != 0 || iterator.hasNext(); ((com.torrorix.dwg.ItemVersionInfo)iterator.next()).setAcceptChange(new Boolean(true)));
    Iterator iterator1 = owner.getTertiaryList().iterator();
    if(i == 0)
    {
label0:
      do
      {
        while(i != 0 || iterator1.hasNext()) 
        {
          ((com.torrorix.dwg.ItemVersionInfo)iterator1.next()).setAcceptChange(new Boolean(true));
          if(i != 0)
            break label0;
        }
        if(i == 0)
          break;
        iterator1 = owner.getTertiaryList().iterator();
      } while(i == 0);
    }
    // The values change directly on the items, so a repaint makes the table show them.
    SolutionSelectionDialog.getTableOf(owner).repaint();
  }
}
