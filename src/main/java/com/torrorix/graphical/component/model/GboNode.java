/*
 * Query-backed node model built from SQL text, two connections, a set of object descriptors and a
 * graphical object. Each constructor copies every descriptor into an IndexedItem attribute and
 * registers the object's icons as listeners. It then stores the object's runtime class name as the
 * title, which ComponentNode.render compares with its cached classes to choose a translation.
 * createNode renders a TreeObjectNode and makes its key the user object.
 */
package com.torrorix.graphical.component.model;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.node.AbstractKeyedNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.ObjectDescriptor;

import java.util.Iterator;
import java.util.Vector;

public class GboNode extends QueryTreeNode
  implements TreeNodeModel
{
  /**
   * Set through setValue and returned by getTitle.
   */
  private String className;

  public GboNode()
  {
  }

  /**
   * The fourth argument becomes the master connection and the fifth becomes the connection, the
   * reverse of their order in the signature.
   */
  public GboNode(String paramString, ObjectDescriptor[] paramArrayOfObjectDescriptor, DwgBasicGBObject paramDwgBasicGBObject, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2)
  {
    this();
    setInitialSql(paramString);
    setConnection(paramDwgConnectConnection2);
    setMasterConnection(paramDwgConnectConnection1);
    for (int j = 0; j < paramArrayOfObjectDescriptor.length; j++) {
      getAttributes().addElement(new IndexedItem(paramArrayOfObjectDescriptor[j].getName(), paramArrayOfObjectDescriptor[j].getCode(), paramArrayOfObjectDescriptor[j].isEnabled(), paramArrayOfObjectDescriptor[j].isVisible(), paramArrayOfObjectDescriptor[j].getData()));
    }

    // Each icon is cast to StatusIcon, so any other element type throws ClassCastException.
    Vector localVector = paramDwgBasicGBObject.getSnpsIcons();
    Iterator localIterator = localVector.iterator();
    while (localIterator.hasNext()) {
      addListener((StatusIcon)localIterator.next());
    }

    // Uses the runtime class of the object, so a subclass instance gives the subclass name.
    setValue(paramDwgBasicGBObject.getClass().getName());
  }

  public GboNode(String paramString, ObjectDescriptor[] paramArrayOfObjectDescriptor, DwgBasicGBObject paramDwgBasicGBObject, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, boolean paramBoolean)
  {
    this(paramString, paramArrayOfObjectDescriptor, paramDwgBasicGBObject, paramDwgConnectConnection1, paramDwgConnectConnection2);
    setVisible(paramBoolean);
  }

  /**
   * Repeating variant: collectValues will add this node's own values first. The second SQL text is
   * passed to addSqlText after the base setup.
   */
  public GboNode(String paramString1, String paramString2, ObjectDescriptor[] paramArrayOfObjectDescriptor, DwgBasicGBObject paramDwgBasicGBObject, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2)
  {
    this(paramString1, paramArrayOfObjectDescriptor, paramDwgBasicGBObject, paramDwgConnectConnection1, paramDwgConnectConnection2);

    setRepeating(true);
    addSqlText(paramString2);
  }

  /**
   * The arrays are flattened in order, so attribute indexes run across them: arrays of 2 and 3
   * descriptors give indexes 0 to 4 for getAttributeValue.
   */
  public GboNode(String paramString, Vector paramVector, DwgBasicGBObject paramDwgBasicGBObject, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2)
  {
    this();
    setInitialSql(paramString);
    setConnection(paramDwgConnectConnection2);
    setMasterConnection(paramDwgConnectConnection1);
    // each element of the vector is an array of descriptors
    for (int j = 0; j < paramVector.size(); j++) {
      ObjectDescriptor[] arrayOfObjectDescriptor = (ObjectDescriptor[])paramVector.elementAt(j);
      for (int k = 0; k < arrayOfObjectDescriptor.length; k++) {
        getAttributes().addElement(new IndexedItem(arrayOfObjectDescriptor[k].getName(), arrayOfObjectDescriptor[k].getCode(), arrayOfObjectDescriptor[k].isEnabled(), arrayOfObjectDescriptor[k].isVisible(), arrayOfObjectDescriptor[k].getData()));
      }
    }

    Vector localVector = paramDwgBasicGBObject.getSnpsIcons();
    Iterator localIterator = localVector.iterator();
    while (localIterator.hasNext()) {
      addListener((StatusIcon)localIterator.next());
    }

    setValue(paramDwgBasicGBObject.getClass().getName());
  }

  public AbstractKeyedNode createNode()
    throws Exception
  {
    TreeObjectNode localTreeObjectNode = new TreeObjectNode(this);
    render(localTreeObjectNode);
    // The user object becomes the rendered key text.
    localTreeObjectNode.setUserObject(localTreeObjectNode.getKey());
    return localTreeObjectNode;
  }

  public String getTitle()
  {
    return this.className;
  }

  /**
   * Sets the inherited cacheEnabled field and returns this node for chaining.
   */
  public GboNode setSelectable(boolean paramBoolean) {
    this.cacheEnabled = paramBoolean;
    return this;
  }

  public void setValue(String paramString) {
    this.className = paramString;
  }
}
