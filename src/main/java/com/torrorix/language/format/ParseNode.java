/*
 * Holds one parse-tree entry: its TextNode data, the parent node, a FormatNode context and a
 * depth. The fields are set once in the constructor through private setters and are read-only
 * afterwards, and ordering depends on depth alone.
 */
package com.torrorix.language.format;

import com.torrorix.tools.core.SnpsTools;

public class ParseNode
  implements Comparable
{
  private TextNode data = null;
  private ParseNode parent = null;
  private FormatNode context = null;
  private int depth;
  
  ParseNode(TextNode data, ParseNode parent, FormatNode context, int depth) 
  {
    setData(data);
    setParent(parent);
    setContext(context);
    setDepth(depth);
  }
  
  /**
   * Sorting puts shallower nodes first; nodes of equal depth compare equal whatever their data or
   * parent, and any argument that is not a ParseNode throws ClassCastException at the cast.
   */
  public int compareTo(Object otherNode) 
  {
    ParseNode n = (ParseNode)otherNode;
    if (getDepth() < n.getDepth())
      return -1; // "this" appears before "n"
    if (getDepth() == n.getDepth())
      return 0;
    return 1; // "this" appears after "n"
  }
  
  public TextNode getData() 
  {
    return data;
  }
  
  public ParseNode getParent() 
  {
    return parent;
  }
  
  public FormatNode getContext() 
  {
    return context;
  }
  
  public int getDepth() 
  {
    return depth;
  }
  
  private void setData(TextNode value) 
  {
    data = value;
  }
  
  private void setParent(ParseNode value) 
  {
    parent = value;
  }
  
  private void setContext(FormatNode value) 
  {
    context = value;
  }
  
  private void setDepth(int value) 
  {
    depth = value;
  }
  
  public String toString() 
  {
    return SnpsTools.dumpObject(this, false);
  }

}
