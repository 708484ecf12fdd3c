/*
 * Link label drawn in dark green whether selected or not, with a 2-pixel stroke when selected and
 * 1 pixel otherwise. The body text comes from a resource bundle and switches when the step at the
 * chosen end has one fixed type. The end is picked as in KoRetryLabel: the source if it is an
 * ArrowLink and branchFlag is false, otherwise the target.
 */
package com.torrorix.graphical.flow;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Figure;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Paint;
import java.awt.Stroke;
import java.util.ResourceBundle;

public class OkRetryLabel
  extends LinkLabel
{
  private static ResourceBundle resources = ResourceBundle.getBundle(decodeString(""));
  
  public OkRetryLabel(Figure source, Figure target, Context2 context)
  {
    super(source, target, context);
  }
  
  public void drawBody(Graphics graphics)
  {
    if (!isVisible()) {
      return;
    }
    super.drawBody(graphics);
    Figure okNode;
    if ((getSource() instanceof ArrowLink))
    {
      okNode = getSource();
      if (AbstractStepFigure.branchFlag) {
        okNode = getTarget();
      }
    }
    else
    {
      okNode = getTarget();
    }
    // The default text stays when the type does not match or when reading the step is denied.
    String s = resources.getString(decodeString(""));
    
    StepComponent okcomp = (StepComponent)okNode.getDiagram().getDiagramComponent();
    try
    {
      if (okcomp.getTheStep().getStepType().equals(decodeString(""))) {
        s = resources.getString(decodeString(""));
      }
    }
    catch (SecurityAccessException sae) {}
    drawLabelText(graphics, s);
  }
  
  protected Paint getSelectedPaint()
  {
    // Converts RGB (0, 128, 0) to HSB and back, giving an opaque dark green.
    float[] greenComps = Color.RGBtoHSB(0, 128, 0, new float[3]);
    return Color.getHSBColor(greenComps[0], greenComps[1], greenComps[2]);
  }
  
  protected Stroke getSelectedStroke()
  {
    return new BasicStroke(2.0F);
  }
  
  /**
   * Unselected paint is the same as selected paint.
   */
  protected Paint getPaint()
  {
    return getSelectedPaint();
  }
  
  protected Stroke getStroke()
  {
    return new BasicStroke(1.0F);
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
        key = 88;
        break;
      case 1: 
        key = 70;
        break;
      case 2: 
        key = 61;
        break;
      case 3: 
        key = 69;
        break;
      default: 
        key = 120;
        break;
      }
      chars[index] = (char)(c ^ key);
    }
    return new String(chars);
  }
}
