/*
 * Straight link between two figures that can draw a small text tag on itself. Subclasses call
 * drawLabelText from their drawBody to place text a quarter of the way from source to target, over
 * a box filled with the background colour. Helpers report which end, if any, is an ArrowLink or a
 * LoopLink.
 */
package com.torrorix.graphical.flow;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.link.shape.StraightLink;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Figure;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

public class LinkLabel
  extends StraightLink
{
  public LinkLabel(Figure source, Figure target, Context2 context)
  {
    super(source, target, context);
  }
  
  /**
   * Saves the graphics font and colour on entry and restores them before returning, so the
   * caller's later painting is unaffected. The text uses a plain 10-point font of a fixed encoded
   * family.
   */
  protected void drawLabelText(Graphics graphics, String text)
  {
    boolean flag = AbstractStepFigure.branchFlag;
    
    Font oldFont = graphics.getFont();
    Color oldColor = graphics.getColor();
    Font font = new Font(decodeString(""), 0, 10);
    graphics.setFont(font);
    
    FontRenderContext frc = new FontRenderContext(new AffineTransform(), true, true);
    font.getLineMetrics(text, frc);
    // The box height is the string-bounds height minus 3, and the width is the string-bounds
    // width.
    int ascent = (int)graphics.getFontMetrics().getStringBounds(text, graphics).getHeight() - 3;
    int popupWidth = (int)graphics.getFontMetrics().getStringBounds(text, graphics).getWidth();
    
    int x1 = getSource().getLocation().x;
    int x2 = getTarget().getLocation().x;
    int y1 = getSource().getLocation().y;
    int y2 = getTarget().getLocation().y;
    
    // The anchor is a quarter of the way from source to target, with the text centred
    // horizontally. For example, source x 0, target x 200 and text width 40 give setX = 0 + 50 -
    // 20 = 30. setY is the baseline, half the box height below the quarter point.
    int setX = x1 + (x2 - x1) / 4 - popupWidth / 2;
    int setY = y1 + (y2 - y1) / 4 + ascent / 2;
    
    // Fills one pixel beyond the text on every side with the canvas background, so the link line
    // does not show through the text.
    graphics.setColor(getCanvas().getBackground());
    graphics.fillRect(setX - 1, setY - ascent - 1, popupWidth + 2, ascent + 2);
    
    graphics.setColor(Color.black);
    graphics.drawString(text, setX, setY);
    
    graphics.setFont(oldFont);
    graphics.setColor(oldColor);
    // While pendingCount is non-zero, branchFlag becomes the inverse of the value read on entry.
    // This changes which end every other reader in the package picks.
    if (SnpsObject.pendingCount != 0) {
      AbstractStepFigure.branchFlag = !flag;
    }
  }
  
  /**
   * The source is checked first, so it wins when both ends are ArrowLinks; returns null when
   * neither end is.
   */
  public ArrowLink getArrowLink()
  {
    if ((getSource() instanceof ArrowLink)) {
      return (ArrowLink)getSource();
    }
    if ((getTarget() instanceof ArrowLink)) {
      return (ArrowLink)getTarget();
    }
    return null;
  }
  
  /**
   * Same precedence as getArrowLink: the source wins, and null means neither end is a LoopLink.
   */
  public LoopLink getLoopLink()
  {
    if ((getSource() instanceof LoopLink)) {
      return (LoopLink)getSource();
    }
    if ((getTarget() instanceof LoopLink)) {
      return (LoopLink)getTarget();
    }
    return null;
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
        key = 24;
        break;
      case 1: 
        key = 53;
        break;
      case 2: 
        key = 127;
        break;
      case 3: 
        key = 16;
        break;
      default: 
        key = 3;
        break;
      }
      chars[index] = (char)(c ^ key);
    }
    return new String(chars);
  }
}
