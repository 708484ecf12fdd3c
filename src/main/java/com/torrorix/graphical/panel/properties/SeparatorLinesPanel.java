/*
 * A panel that paints its normal background and then draws one line for each Rectangle in its
 * collection. Each Rectangle's x and y give the start point, and its width and height give the end
 * point.
 */
package com.torrorix.graphical.panel.properties;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

public class SeparatorLinesPanel extends JPanel {
  /**
   * Starts as an empty Vector. getLines returns this live collection for callers to fill, and each
   * element must be a Rectangle or painting throws ClassCastException.
   */
  Collection lines = (Collection)new Vector();
  
  public Collection getLines() {
      return this.lines;
  }
  
  public void paintComponent(Graphics graphics) {
      super.paintComponent(graphics);
      Iterator iterator = getLines().iterator();
      // When debugCounter is zero the loop first checks hasNext, so an empty collection draws
      // nothing.
      int i = (PropertiesPanel.debugCounter != 0) ? 0 : 1;
      while (true) {
	if (i == 0) {
	  Rectangle rectangle = (Rectangle)iterator.next();
	  // Width and height are used as end coordinates, not sizes: a Rectangle(0, 10, 100, 10) draws
	  // a horizontal line from (0,10) to (100,10).
	  graphics.drawLine((int)rectangle.x, 
                                 (int)rectangle.y, 
				 (int)rectangle.width, 
                                 (int)rectangle.height);
	  i = 1;
	} 
	if (iterator.hasNext()) {
	  i = 0;
	  continue;
	} 
	break;
      } 
  }
  
  public void setLines(Collection lines) {
      this.lines = lines;
  }
}
