/*
 * Link label whose text, colour and tooltip depend on the step at one chosen end of the link. That
 * end is the source when the source is an ArrowLink and branchFlag is false; otherwise it is the
 * target. The body text comes from a resource bundle and switches when the step has one fixed
 * type. The line is dark green for that type and dark red for any other. getLabel builds two lines
 * from the step's KoRetry and KoRetryInterv values. When step access is denied, the code falls
 * back to the default text, to red, or to a null label.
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

public class KoRetryLabel
  extends LinkLabel
{
  /**
   * Loaded once during class initialisation; if the bundle is missing, initialising the class
   * fails.
   */
  private static ResourceBundle resources = ResourceBundle.getBundle(decodeString(""));
  
  public KoRetryLabel(Figure source, Figure target, Context2 context)
  {
    super(source, target, context);
  }
  
  public void drawBody(Graphics graphics)
  {
    // An invisible label draws nothing at all, not even the superclass line.
    if (!isVisible()) {
      return;
    }
    super.drawBody(graphics);
    Figure koNode;
    if ((getSource() instanceof ArrowLink))
    {
      koNode = getSource();
      if (AbstractStepFigure.branchFlag) {
        koNode = getTarget();
      }
    }
    else
    {
      koNode = getTarget();
    }
    // Default text, replaced only when the step type equals a fixed encoded value. A
    // SecurityAccessException keeps the default.
    String s = resources.getString(decodeString(""));
    
    // The diagram component at the chosen end must be a StepComponent, or the cast throws.
    StepComponent kocomp = (StepComponent)koNode.getDiagram().getDiagramComponent();
    try
    {
      if (kocomp.getTheStep().getStepType().equals(decodeString(""))) {
        s = resources.getString(decodeString(""));
      }
    }
    catch (SecurityAccessException sae) {}
    drawLabelText(graphics, s);
  }
  
  /**
   * Returns green (0, 128, 0) when the step type matches the fixed value. It returns dark red
   * (128, 0, 0) when the type differs or reading the step is denied. Here the step is reached
   * through getComponent2() of the diagram component.
   */
  protected Paint getSelectedPaint()
  {
    Figure target;
    if ((getSource() instanceof ArrowLink))
    {
      target = getSource();
      if (AbstractStepFigure.branchFlag) {
        target = getTarget();
      }
    }
    else
    {
      target = getTarget();
    }
    try
    {
      if (((StepComponent)target.getDiagram().getDiagramComponent().getComponent2()).getTheStep().getStepType().equals(decodeString("")))
      {
        Color green = new Color(0, 128, 0);
        return green;
      }
      Color red = new Color(128, 0, 0);
      return red;
    }
    catch (SecurityAccessException ex) {}
    Color red = new Color(128, 0, 0);
    return red;
  }
  
  protected Stroke getSelectedStroke()
  {
    return new BasicStroke(2.0F);
  }
  
  /**
   * Builds a bundle prefix plus the KoRetry long value, a newline, then a second prefix plus the
   * KoRetryInterv long value. For example, values 3 and 60 give prefix1 "3", a line break, then
   * prefix2 "60". Returns null when access is denied.
   */
  public String getLabel()
  {
    Figure target;
    if ((getSource() instanceof ArrowLink))
    {
      target = getSource();
      if (AbstractStepFigure.branchFlag) {
        target = getTarget();
      }
    }
    else
    {
      target = getTarget();
    }
    try
    {
      StringBuffer strBuff = new StringBuffer(resources.getString(decodeString("")));
      return 
        strBuff.append(((StepComponent)target.getDiagram().getDiagramComponent()).getTheStep().getKoRetry().getLongValue()).append("\n").append(resources.getString(decodeString(""))).append(((StepComponent)target.getDiagram().getDiagramComponent()).getTheStep().getKoRetryInterv().getLongValue()).toString();
    }
    catch (SecurityAccessException ex) {}
    return null;
  }
  
  /**
   * Unselected links use the same colour as selected ones; only the stroke differs, 1 pixel
   * against 2.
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
   * Same XOR scheme as the other classes in the package, with this class's own five keys.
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
        key = 34;
        break;
      case 1: 
        key = 102;
        break;
      case 2: 
        key = 117;
        break;
      case 3: 
        key = 62;
        break;
      default: 
        key = 103;
        break;
      }
      chars[index] = (char)(c ^ key);
    }
    return new String(chars);
  }
}
