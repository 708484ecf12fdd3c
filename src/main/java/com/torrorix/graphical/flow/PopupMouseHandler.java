/*
 * Mouse handler for one StepComponent that opens a context menu on the popup trigger. The trigger
 * is checked on both press and release, because either event may carry it. When more than one item
 * is selected and this step is among them, an align menu built once is shown; with branchFlag
 * false, that is all. Otherwise a new StepPopupMenu is built. The canvas selection is reset to
 * this step alone, the frame is rebuilt, and the menu items are enabled from the step's security
 * authorization.
 */
package com.torrorix.graphical.flow;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.event.GridListener;
import com.torrorix.graphical.actions.AlignXMenu;
import com.torrorix.graphical.actions.AlignYMenu;
import com.torrorix.graphical.api.Selectable;
import com.torrorix.graphical.floortabs.StepPopupMenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class PopupMouseHandler
  extends MouseAdapter
{
  private JPopupMenu popupMenu;
  final StepComponent node;
  
  public PopupMouseHandler(StepComponent associatedNode)
  {
    node = associatedNode;
    // Built once and reused. Both align entries act on the step's parent editor, which must be a
    // GraphicalDesktopPane.
    popupMenu = new JPopupMenu();
    popupMenu.add(new AlignXMenu((GraphicalDesktopPane)associatedNode.getParentEditor()));
    popupMenu.add(new AlignYMenu((GraphicalDesktopPane)associatedNode.getParentEditor()));
  }
  
  public void mousePressed(MouseEvent evt)
  {
    showPopup(evt);
  }
  
  public void mouseReleased(MouseEvent evt)
  {
    showPopup(evt);
  }
  
  private void showPopup(MouseEvent evt)
  {
    if (evt.isPopupTrigger())
    {
      Selectable[] nodes = node.getParentEditor().getSelectables();
      // A null or single-item selection, or this node being unselected, goes straight to the step
      // menu.
      if ((nodes != null) && (nodes.length > 1) && (node.isSelected()))
      {
        popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
        if (!AbstractStepFigure.branchFlag) {
          return;
        }
      }
      StepPopupMenu spm = new StepPopupMenu(node);
      // These casts require the parent editor to be both a GridListener and a PackageFlowFrame.
      spm.setStepListener((GridListener)node.getParentEditor());
      // Clears the canvas selection and selects only this node, so the step menu applies to it
      // alone.
      node.getCanvas().clear2();
      node.select(true);
      ((PackageFlowFrame)node.getParentEditor()).rebuildContent();
      configureMenu(spm);
      spm.show(evt.getComponent(), evt.getX(), evt.getY());
    }
  }
  
  /**
   * Maps permissions to menu items: view enables cancel, delete enables finish, edit enables next
   * and first step, and retrieve enables previous. Any exception while reading permissions
   * disables all five items. Finish is then turned off for two fixed step types; a
   * SecurityAccessException at that point leaves the items as already set.
   */
  private void configureMenu(StepPopupMenu menu)
  {
    try
    {
      menu.setCancelItemEnabled(node.securityAuthorization.getAllowView());
      menu.setFinishItemEnabled(node.securityAuthorization.getAllowDelete());
      menu.setNextItemEnabled(node.securityAuthorization.getAllowEdit());
      menu.setPreviousItemEnabled(node.securityAuthorization.getAllowRetrieve());
      menu.setFirstStepItemEnabled(node.securityAuthorization.getAllowEdit());
    }
    catch (Exception e)
    {
      menu.setCancelItemEnabled(false);
      menu.setFinishItemEnabled(false);
      menu.setNextItemEnabled(false);
      menu.setPreviousItemEnabled(false);
      menu.setFirstStepItemEnabled(false);
    }
    try
    {
      if ((StepComponent.getStepOf(node).getStepType().equals(decodeString(""))) || (StepComponent.getStepOf(node).getStepType().equals(decodeString("")))) {
        menu.setFinishItemEnabled(false);
      }
    }
    catch (SecurityAccessException sae) {}
  }
  
  /**
   * Same XOR scheme as the other classes in the package, with its own five keys.
   */
  private static String decodeString(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      char c = chars[index];
      int key;
      switch (index % 5)
      {
      case 0: 
        key = 40;
        break;
      case 1: 
        key = 120;
        break;
      case 2: 
        key = 73;
        break;
      case 3: 
        key = 7;
        break;
      default: 
        key = 55;
        break;
      }
      chars[index] = (char)(c ^ key);
    }
    return new String(chars);
  }
}
