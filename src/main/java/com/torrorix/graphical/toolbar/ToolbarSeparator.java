/*
 * An etched separator with a fixed size: 2×35 for orientation 1 (vertical) or 35×2 for orientation
 * 0 (horizontal).
 */
package com.torrorix.graphical.toolbar;

import java.awt.Dimension;

import javax.swing.JSeparator;
import javax.swing.border.EtchedBorder;

public class ToolbarSeparator extends JSeparator {
  public ToolbarSeparator() {
      super();
      initBorder();
      // The no-argument form sets the vertical size.
      setOrientation(1);
  }
  
  public ToolbarSeparator(int orientation) {
      super(orientation);
      initBorder();
      setOrientation(orientation);
  }
  
  private void initBorder() {
      setBorder(new EtchedBorder());
      // An X alignment of 0.0 aligns the separator to the left in box-style layouts.
      setAlignmentX(0.0F);
  }
  
  /**
   * This override sets only sizes, not the superclass orientation property. Values other than 0
   * and 1 leave the sizes unchanged. When debugMode is true, case 1 falls through, so the
   * horizontal sizes replace the vertical ones.
   */
  public void setOrientation(int orientation) {
      switch (orientation) {
      case 1:
	  setPreferredSize(new Dimension(2, 35));
	  setMinimumSize(new Dimension(2, 35));
	  setMaximumSize(new Dimension(2, 35));
	  if (!ToolbarResources.debugMode)
	    return; 
      case 0:
	  setPreferredSize(new Dimension(35, 2));
	  setMinimumSize(new Dimension(35, 2));
	  setMaximumSize(new Dimension(35, 2));
      }
  
  }
}
