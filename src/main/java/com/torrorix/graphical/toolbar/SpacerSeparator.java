/*
 * A toolbar separator that makes a 4×4 gap between toolbar items.
 */
package com.torrorix.graphical.toolbar;

import java.awt.Dimension;

import javax.swing.JToolBar;

public class SpacerSeparator extends JToolBar.Separator {
  private int spacerWidth = 4;
  private int spacerHeight = 4;
  
  public SpacerSeparator() {
      super();
      setSeparatorSize(new Dimension(this.spacerWidth, this.spacerHeight));
  }
  
  /**
   * The given size goes to the superclass, and then the component's own bounds size, not its
   * separator size, is set to 4×4.
   */
  public SpacerSeparator(Dimension size) {
      super(size);
      setSize(new Dimension(this.spacerWidth, this.spacerHeight));
  }
}
