/*
 * A tabbed pane whose hit test looks through its tab components, so the deepest visible component
 * under a point is returned instead of the pane.
 */
package com.torrorix.graphical.component;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTabbedPane;

public class DeepTabbedPane
  extends JTabbedPane
{
  public DeepTabbedPane() {}
  
  public DeepTabbedPane(int tabPlacement)
  {
    super(tabPlacement);
  }
  

  // Looks inside the tab components for the deepest visible component at the point
  public Component findComponentAt(int x, int y)
  {
    int guard = PopupTextField.guardFlag;
    if (!contains(x, y)) {
      return null;
    }
    
    // With guardFlag at zero each tab component is tried in index order, with the point translated
    // into its coordinates: a point (100, 50) over a component at (10, 30) is tested at (90, 20).
    // The first visible hit is returned; if there is none, the pane itself is returned.
    int componentCount = getComponentCount();
    int i = 0;
    boolean checkBounds = guard == 0;
    while (true)
    {
      Component foundComponent;
      if (checkBounds)
      {
        if (i < componentCount) {
          checkBounds = false;
          continue;
        }
        foundComponent = this;
        if (guard == 0) {
          return foundComponent;
        }
      }
      else {
        foundComponent = getComponentAt(i);
      }
      
      if (foundComponent != null)
      {



        if ((foundComponent instanceof Container))
        {
          // An invisible container stays the candidate and is then rejected by the visibility test
          // below.
          if (foundComponent.isVisible())
          {

            foundComponent = ((Container)foundComponent).findComponentAt(x - foundComponent.getX(), y - foundComponent.getY());
            

            if (guard != 0)
            {
              foundComponent = foundComponent.getComponentAt(x - foundComponent.getX(), y - foundComponent.getY());

            }
            
          }
          
        }
        else {
          foundComponent = foundComponent.getComponentAt(x - foundComponent.getX(), y - foundComponent.getY());
        }
        

        if ((foundComponent != null) && (foundComponent.isVisible())) {
          return foundComponent;
        }
      }
      i++;
      checkBounds = true;
    }
  }
}
