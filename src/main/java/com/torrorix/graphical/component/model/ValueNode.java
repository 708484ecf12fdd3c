/*
 * MethodNode variant that builds ReflectiveGboNode rows and carries a title like GboNode, so
 * render can apply the class-based translation to its key.
 */
package com.torrorix.graphical.component.model;

import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.NamedItem;
import com.torrorix.graphical.component.node.ReflectiveGboNode;

import java.util.Vector;

public class ValueNode extends MethodNode
  implements TreeNodeModel
{
  /**
   * Set through setValue and returned by getTitle for the title checks in render.
   */
  private String className;

  /**
   * Follows the same steps as MethodNode.createNode but does not copy the enabled state onto the
   * row. The user object is set before render so attribute values can be read from it.
   */
  public BaseTreeNode createNode(Object paramObject)
    throws Exception
  {
    ReflectiveGboNode nodo = new ReflectiveGboNode(this);
    nodo.setUserObject(paramObject);
    render(nodo);
    if (getMethodName() != null) {
      nodo.setKey(getMethodName());
    }
    Vector localVector = getAttributes();

    int k = localVector.size();
    for (int j = 0; j < k; j++) {
      NamedItem localNamedItem = (NamedItem)localVector.elementAt(j);

      if ((localNamedItem.getRequired()) && (nodo.getChildren().indexOf(localNamedItem) == -1))
      {
        nodo.getChildren().addElement(localNamedItem.clone());
      }
    }
    return nodo;
  }

  public String getTitle()
  {
    return this.className;
  }

  public void setValue(String paramString) {
    this.className = paramString;
  }
}
