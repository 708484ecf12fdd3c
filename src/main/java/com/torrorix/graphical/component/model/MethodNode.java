/*
 * Node model whose rows come from reflection on user objects. With a fixed name it yields a single
 * row keyed by that name. With a bound Method it invokes that method on the tree node's user
 * object, expects a Vector and builds one row per element. Each row is rendered, which reads
 * attribute values by calling each MethodBinding's no-argument method on the row's user object,
 * and then receives a clone of every required attribute that is missing.
 */
package com.torrorix.graphical.component.model;

import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.MethodBinding;
import com.torrorix.graphical.component.node.NamedItem;
import com.torrorix.graphical.component.node.RowNode;
import com.torrorix.graphical.component.node.UserObjectNode;
import com.torrorix.graphical.component.icon.StatusIcon;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Vector;

public class MethodNode extends ComponentNode
  implements Serializable
{
  private String methodName = null;
  private Class targetClass = null;
  /**
   * Takes part in collectValuesFrom only when no method name is set.
   */
  private Method method = null;
  private boolean enabled = true;

  public MethodNode()
  {
  }

  public MethodNode(String paramString, StatusIcon paramStatusIcon) throws Exception {
    this();
    setMethodName(paramString);
    addListener(paramStatusIcon);
  }

  public MethodNode(String paramString, StatusIcon paramStatusIcon, boolean paramBoolean) throws Exception
  {
    this();
    setMethodName(paramString);
    addListener(paramStatusIcon);
    setVisible(paramBoolean);
  }

  /**
   * A set method name takes precedence; with neither a name nor a method, the result is an empty
   * Vector.
   */
  protected Vector collectValuesFrom(BaseTreeNode paramBaseTreeNode, boolean paramBoolean) throws Exception {
    Vector localVector1 = new Vector();
    Vector localVector2 = new Vector();
    if (getMethodName() != null) {
      localVector2.addElement(createNode(getMethodName()));
      return localVector2;
    }
    if (getMethod() != null)
    {
      // Invocation failures propagate, and a result that is not a Vector throws
      // ClassCastException.
      localVector1.addAll((Vector)getMethod().invoke(paramBaseTreeNode.getUserObject()));
    }
    for (int j = 0; j < localVector1.size(); j++) {
      localVector2.addElement(createNode(localVector1.elementAt(j)));
    }
    return localVector2;
  }

  public BaseTreeNode createNode(Object paramObject)
    throws Exception
  {
    // The user object is set before render because getAttributeValue reads it.
    RowNode row = new RowNode(this);
    row.setEnabled(isEnabled());
    row.setUserObject(paramObject);
    render(row);
    // A fixed name replaces the key that render built.
    if (getMethodName() != null) {
      row.setKey(getMethodName());
    }
    Vector localVector = getAttributes();

    int k = localVector.size();
    for (int j = 0; j < k; j++) {
      NamedItem localNamedItem = (NamedItem)localVector.elementAt(j);

      // indexOf relies on NamedItem equality; each required attribute not already among the
      // rendered children is appended as a clone at the end.
      if ((localNamedItem.getRequired()) && (row.getChildren().indexOf(localNamedItem) == -1))
      {
        row.getChildren().addElement(localNamedItem.clone());
      }
    }
    return row;
  }

  /**
   * The comparison is chosen by this node: when it has a method, only the methods are compared;
   * otherwise a name alone decides; only when neither is set does the structural comparison apply.
   */
  public boolean equals(Object paramObject)
  {
    if ((paramObject != null) && ((paramObject instanceof MethodNode)))
    {
      MethodNode localMethodNode = (MethodNode)paramObject;
      if (this.method != null)
      {
        return localMethodNode.method != null ? this.method.equals(localMethodNode.method) : false;
      }
      if (this.methodName != null)
      {
        return localMethodNode.methodName != null ? this.methodName.equals(localMethodNode.methodName) : false;
      }
      return super.equals(paramObject);
    }
    return false;
  }

  protected Object getAttributeValue(BaseTreeNode paramBaseTreeNode, int paramInt) throws Exception
  {
    // Requires a MethodBinding at that index and a UserObjectNode target, otherwise a
    // ClassCastException is thrown.
    MethodBinding localMethodBinding = (MethodBinding)getAttributes().elementAt(paramInt);

    return localMethodBinding.getMethod().invoke(((UserObjectNode)paramBaseTreeNode).getUserObject(), null);
  }

  public String getMethodName()
  {
    return this.methodName;
  }

  public Method getMethod() {
    return this.method;
  }

  public Class getTargetClass() {
    return this.targetClass;
  }

  /**
   * True when either a method or a method name is set.
   */
  public boolean hasValue()
  {
    return (this.method == null) && (getMethodName() == null) ? false : true;
  }

  public void setMethodName(String paramString)
  {
    this.methodName = paramString;
  }

  /**
   * Finds a public no-argument method, including inherited ones. A null class or name clears the
   * method; a missing method throws NoSuchMethodException and leaves the current one unchanged.
   */
  public void bindMethod(Class paramClass, String paramString)
    throws NoSuchMethodException
  {
    Method localMethod = null;
    if ((paramClass != null) && (paramString != null)) {
      localMethod = paramClass.getMethod(paramString);
    }
    setMethod(localMethod);
  }

  public void setMethod(Method paramMethod) {
    this.method = paramMethod;
  }

  public void setTargetClass(Class paramClass) {
    this.targetClass = paramClass;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public void setEnabled(boolean paramBoolean) {
    this.enabled = paramBoolean;
  }
}
