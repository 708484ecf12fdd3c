/*
 * Base figure for one step in a flow diagram. It is a wrapped text label with an icon and a
 * decoration icon, placed at 20 by 20 pixels at the origin, and its label text is the tooltip
 * argument. A FigureHandler built in the constructor reports this figure back as its diagram
 * component. Two query methods walk the nodes of the figure's diagram. For each link end of a
 * chosen arrow type, they collect the diagram component at the opposite end. setContext also takes
 * the background colour from a PropertyBag context.
 */
package com.torrorix.graphical.flow;

import com.torrorix.graphical.desktop.PropertyBag;
import com.torrorix.graphical.widget.WrappedTextLabel;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Figure;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractStepFigure
  extends WrappedTextLabel
{
  // Shared switch that alters the control flow of several methods in this package.
  public static boolean branchFlag;
  
  public AbstractStepFigure(DiagramView parentView, Image icon, Image decorationIcon, String tooltip, Context2 context)
  {
    super(parentView, new Rectangle(0, 0, 20, 20), icon, decorationIcon, context);
    // The inherited group field gets a handler bound to this figure and view, so the handler can
    // answer with this figure as its diagram component.
    group = new FigureHandler(this, parentView);
    
    // The tooltip argument is used as the label's displayed text.
    setText(tooltip);
  }
  
  /**
   * With branchFlag false, checkNext starts true, so each pass tests hasNext before calling next.
   * Every node that is an ArrowLink adds the diagram component of its link's opposite end, and the
   * list is returned once the iterator is exhausted. A diagram with no nodes gives an empty list,
   * and repeated components are kept.
   */
  protected Collection getInputLabels()
  {
    boolean flag = branchFlag;
    
    Collection result = new ArrayList();
    Iterator nodeIterator = getDiagram().getNodes().iterator();
    boolean checkNext;
    if (flag) {
      checkNext = false;
    } else {
      checkNext = true;
    }
    nodes: while (true)
    {
      Object current;
      if (checkNext)
      {
        if (nodeIterator.hasNext())
        {
          checkNext = false;
          continue;
        }
        current = result;
        if (!flag) {
          return (Collection)current;
        }
      }
      else
      {
        current = nodeIterator.next();
      }
      Figure node = (Figure)current;
      boolean matches = node instanceof ArrowLink;
      // With branchFlag false, this loop body runs at most once per node and then moves on to the
      // next node.
      while (matches)
      {
        matches = result.add(node.getLink().getOpposite(node).getDiagram().getDiagramComponent());
        if (!flag)
        {
          checkNext = true;
          continue nodes;
        }
      }
      checkNext = true;
    }
  }
  
  /**
   * Same walk as getInputLabels, but it selects LoopLink nodes instead of ArrowLink nodes.
   */
  protected Collection getOutputLabels()
  {
    boolean flag = branchFlag;
    
    Collection result = new ArrayList();
    Iterator nodeIterator = getDiagram().getNodes().iterator();
    boolean checkNext;
    if (flag) {
      checkNext = false;
    } else {
      checkNext = true;
    }
    nodes: while (true)
    {
      Object current;
      if (checkNext)
      {
        if (nodeIterator.hasNext())
        {
          checkNext = false;
          continue;
        }
        current = result;
        if (!flag) {
          return (Collection)current;
        }
      }
      else
      {
        current = nodeIterator.next();
      }
      Figure node = (Figure)current;
      boolean matches = node instanceof LoopLink;
      while (matches)
      {
        matches = result.add(node.getLink().getOpposite(node).getDiagram().getDiagramComponent());
        if (!flag)
        {
          checkNext = true;
          continue nodes;
        }
      }
      checkNext = true;
    }
  }
  
  public void setContext(Context2 context)
  {
    // The superclass context is set first. Only a PropertyBag context supplies a colour, and the
    // stored object must be a Color or the cast throws ClassCastException.
    super.setContext(context);
    if ((context instanceof PropertyBag)) {
      setBackground((Color)((PropertyBag)context).getObject(decodeString("")));
    }
  }
  
  /**
   * Returns a string of the same length as the input. Each character is XORed with one of five
   * fixed keys chosen by its index modulo 5, so applying it twice gives back the input.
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
        key = 71;
        break;
      case 1: 
        key = 23;
        break;
      case 2: 
        key = 38;
        break;
      case 3: 
        key = 109;
        break;
      default: 
        key = 115;
        break;
      }
      chars[index] = (char)(c ^ key);
    }
    return new String(chars);
  }
}
