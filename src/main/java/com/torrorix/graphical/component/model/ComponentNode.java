/*
 * Abstract model for a tree of components that turns its attribute descriptors and icon listeners
 * into display tree nodes. addChild links a child by setting its depth and parent before calling
 * the onAdded hook. collectValues gathers one result Vector per direct child, and sometimes one
 * for the node itself, through the subclass's collectValuesFrom. render clones every attribute
 * into a target tree node and fills in values through getAttributeValue for method and query
 * nodes. It then builds the node's key text from the editable values, passes every listener to the
 * target, and sets the children and key last.
 */
package com.torrorix.graphical.component.model;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.MethodBinding;
import com.torrorix.graphical.component.node.NamedItem;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.component.icon.StatusIconSource;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResState;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

public abstract class ComponentNode
  implements Serializable
{
  /**
   * Zero for a root; addChild sets a child's depth to this value plus one, and setDepth overrides
   * it without touching any children.
   */
  private int depth = 0;
  /**
   * Holds ComponentNode elements; getChildren returns this same Vector, so changes made by callers
   * change the node.
   */
  protected Vector children = new Vector();
  protected ComponentNode parent = null;
  /**
   * Registered icon sources, handed to the target node by render in registration order; the
   * accessors treat null as empty.
   */
  private Vector listeners = new Vector();
  private Vector attributes = new Vector();

  /**
   * Inserted between the key text and each plain or date value that render appends.
   */
  private String separator = " ";

  /**
   * Read by collectValues to decide whether a node contributes its own values and which flag its
   * children receive.
   */
  private boolean repeating = false;

  private boolean visible = true;

  /**
   * Class lookups made lazily by render and shared by all instances; each is compared with a
   * GboNode title to choose a translation.
   */
  static Class cachedClass;
  static Class cachedClassAlt;
  public static int flag = 0;

  public ComponentNode() {
  }

  /**
   * Depth and parent are set before the child is stored and before onAdded runs, so the hook sees
   * both. The child is returned for chaining.
   */
  public ComponentNode addChild(ComponentNode paramComponentNode)
    throws Exception
  {
    paramComponentNode.depth = (this.depth + 1);
    paramComponentNode.parent = this;
    this.children.addElement(paramComponentNode);
    paramComponentNode.onAdded();

    return paramComponentNode;
  }

  /**
   * No duplicate check: a source added twice is handed to the target twice in render.
   */
  public void addListener(StatusIconSource paramStatusIconSource)
  {
    if (this.listeners == null) {
      this.listeners = new Vector();
    }
    this.listeners.addElement(paramStatusIconSource);
  }

  /**
   * Branches on the owner of the given tree node, not on this node. A non-repeating owner gets one
   * entry per child, each built with this node's flag. A repeating owner first gets this node's
   * own values and then one entry per child built with the opposite flag, so a repeating owner
   * with two children yields three entries.
   */
  public Vector collectValues(BaseTreeNode paramBaseTreeNode) throws Exception
  {
    Vector localVector = new Vector();

    if (!paramBaseTreeNode.getOwner().isRepeating()) {
      for (int k = 0; k < this.children.size(); k++) {
        localVector.addElement(((ComponentNode)this.children.elementAt(k)).collectValuesFrom(paramBaseTreeNode, isRepeating()));
      }
    } else {
      // a repeating owner contributes its own values, then its children with the opposite flag
      localVector.addElement(collectValuesFrom(paramBaseTreeNode, isRepeating()));
      for (int k = 0; k < this.children.size(); k++) {
        localVector.addElement(((ComponentNode)this.children.elementAt(k)).collectValuesFrom(paramBaseTreeNode, !isRepeating()));
      }
    }
    return localVector;
  }

  /**
   * Returns the Vector of values that a subclass builds for the given tree node; the flag is the
   * repeating state chosen by collectValues.
   */
  protected abstract Vector collectValuesFrom(BaseTreeNode paramBaseTreeNode, boolean paramBoolean)
    throws Exception;

  /**
   * Structural equality. The children Vectors are compared element by element through this same
   * method, so the comparison recurses down the subtree, and for non-root nodes it recurses up
   * through the parents. A root never equals a non-root.
   */
  public boolean equals(Object paramObject)
  {
    if ((paramObject != null) && ((paramObject instanceof ComponentNode)))
    {
      ComponentNode localComponentNode = (ComponentNode)paramObject;
      if ((this.parent == null) && (localComponentNode.parent == null)) {
        return new Integer(this.depth).equals(new Integer(localComponentNode.depth))
          && this.children.equals(localComponentNode.children);
      }
      if ((this.parent != null) && (localComponentNode.parent != null)) {
        return new Integer(this.depth).equals(new Integer(localComponentNode.depth))
          && this.children.equals(localComponentNode.children)
          && this.parent.equals(localComponentNode.parent);
      }
      return false;
    }
    return false;
  }

  /**
   * elementAt throws ArrayIndexOutOfBoundsException for an index outside the children.
   */
  public ComponentNode getChild(int paramInt)
  {
    return (ComponentNode)this.children.elementAt(paramInt);
  }

  public Vector getChildren()
  {
    return this.children;
  }

  public Vector getAttributes()
  {
    return this.attributes;
  }

  /**
   * The index refers to a position in getAttributes; render calls this once per attribute in
   * order.
   */
  protected abstract Object getAttributeValue(BaseTreeNode paramBaseTreeNode, int paramInt) throws Exception;

  public int getDepth() {
    return this.depth;
  }

  public String getSeparator() {
    return this.separator;
  }

  /**
   * Returns null instead of throwing when the index is at or beyond the count. A negative index
   * still throws from elementAt.
   */
  public StatusIconSource getListener(int paramInt)
  {
    if ((this.listeners != null) && (this.listeners.size() > paramInt))
    {
      return (StatusIconSource)this.listeners.elementAt(paramInt);
    }
    return null;
  }

  public int getListenerCount()
  {
    return this.listeners == null ? 0 : this.listeners.size();
  }

  public abstract boolean hasValue();

  public boolean isVisible()
  {
    return this.visible;
  }

  public boolean isRepeating() {
    return this.repeating;
  }

  /**
   * Fills the node with cloned attributes, builds its key text from the
   * attribute values and adds the registered icons.
   */
  public void render(BaseTreeNode paramBaseTreeNode) throws Exception
  {
    // Receives clones, so values set on them during rendering never change this model's shared
    // descriptors.
    Vector localVector = new Vector();
    String str1 = getSeparator();
    Vector localVector1 = getAttributes();
    int j = localVector1.size();
    String str2 = "";
    // Stays zero until the first editable attribute has set the head of the key.
    byte b = 0;
    // Reassigned only by the two lookups below, so any other attribute sees the value left over
    // from an earlier iteration.
    Object localObject1 = null;
    byte b2 = 0;
    // The last value added to the key; the special labels below are only appended when their value
    // differs from it.
    String str4 = "";
    String str5 = "";

    for (int k = 0; k < j; k++) {
      NamedItem localNamedItem1 = (NamedItem)((NamedItem)localVector1.elementAt(k)).clone();
      localVector.addElement(localNamedItem1);
      // Failures from a method binding propagate to the caller.
      if (((this instanceof MethodNode)) && ((localNamedItem1 instanceof MethodBinding)))
      {
        localObject1 = getAttributeValue(paramBaseTreeNode, k);
        localNamedItem1.setData(localObject1);
      }
      // Query nodes swallow lookup failures, which leaves the previous value in place.
      if ((this instanceof QueryTreeNode))
      {
        try
        {
          localObject1 = getAttributeValue(paramBaseTreeNode, k);
          localNamedItem1.setData(localObject1);
        } catch (Exception localException) {
        }
      }
      // Because b == 0 binds tighter than the non-short-circuit &, this tests that the attribute
      // is editable and the key has not been started.
      if ((localNamedItem1.getEditable() & b == 0))
      {
        // the first editable attribute starts the key
        if (localObject1 != null)
        {
          // The head value may be replaced by a message-bundle entry, depending on the attribute
          // label.
          str2 = localize(localObject1.toString(), localNamedItem1);

          if (this instanceof GboNode) {
            String str6 = ((GboNode)this).getTitle();
            // The lookup runs once and is then kept in the static field; a missing class surfaces
            // as NoClassDefFoundError.
            Class localClass1 = cachedClass;
            if (localClass1 == null) {
              try {
                localClass1 = Class.forName(decodeString(""));
              } catch (ClassNotFoundException localClassNotFoundException) {
                throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
              }
              cachedClass = localClass1;
            }
            // The GboNode title chooses the translation. One class uses SnpResState.translate; the
            // other uses a message-bundle lookup, and a failed lookup keeps the untranslated text.
            if (str6.equals(localClass1.getName())) {
              if (localNamedItem1.getLabel().equals(decodeString(""))) {
                str2 = SnpResState.translate(str2);
              }
            } else {
              Class localClass2 = cachedClassAlt;
              if (localClass2 == null) {
                try {
                  localClass2 = Class.forName(decodeString(""));
                } catch (ClassNotFoundException localClassNotFoundException) {
                  throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
                }
                cachedClassAlt = localClass2;
              }
              if (str6.equals(localClass2.getName()) && localNamedItem1.getLabel().equals(decodeString(""))) {
                try
                {
                  str2 = DwgObject.messageBundle.getString(str2);
                }
                catch (Exception localException1)
                {
                }
              }
            }
          }
          str4 = str2;
        }
        else {
          // With no value, the head is a resource string from SnpResEditFrame, and the key still
          // counts as started.
          str2 = SnpResEditFrame.getString(decodeString(""));
        }
        b = 1;
        // Skips the appending logic, so the head value is not added a second time.
        continue;
      }
      // Later editable attributes that have a value extend the key; attributes that are not
      // editable, and null values, leave it unchanged.
      if ((localObject1 != null) && (localNamedItem1.getEditable()))
      {
        if (localNamedItem1.getLabel().equals(decodeString(""))) {
          // A user parameter switches this label's contribution on or off.
          if (SnpsStringTools.isTrue(SnpsUserParamList.getInstance().getUserParam(decodeString("")).getValue()))
          {
            // Nothing is added when no earlier value exists or when the value repeats it: with a
            // head "A" and a value "A", the key stays "A".
            if ((!str4.equals("")) && (!str4.equals(localObject1.toString())))
            {
              str2 = new StringBuffer(String.valueOf(str2)).append(decodeString("")).append(localObject1.toString()).
                append("").toString();
            }
          }
        }
        else if ((localNamedItem1.getLabel().equals(decodeString(""))) || (localNamedItem1.getLabel().equals(decodeString(""))))
        {
          if ((!str4.equals("")) && (!str4.equals(localObject1.toString())))
          {
            str2 = new StringBuffer(String.valueOf(str2)).append(decodeString("")).append(localObject1.toString()).
              append("").toString();
          }
        } else if ((localObject1 instanceof Date)) {
          // Formatted with the default locale's date-time format.
          DateFormat localDateFormat = DateFormat.getDateTimeInstance();
          str2 = new StringBuffer(String.valueOf(str2)).append(str1).append(localDateFormat.format(localObject1)).toString();
        } else {
          str2 = new StringBuffer(String.valueOf(str2)).append(str1).append(localObject1.toString()).toString();
        }
        // Updated after every editable value, whichever branch handled it.
        str4 = localObject1.toString();
      }
    }

    for (int k = 0; k < getListenerCount(); k++) {
      paramBaseTreeNode.handleAction(getListener(k));
    }
    if (b2 != 0)
    {
      addEmptyMarkers(paramBaseTreeNode, str5);
    }
    // The cloned attributes and the key are applied only after every listener has been handed
    // over.
    paramBaseTreeNode.setChildren(localVector);
    paramBaseTreeNode.setKey(str2);
  }

  /**
   * Returns the text unchanged when the label does not match or when the bundle lookup throws.
   */
  private String localize(String paramString, NamedItem paramNamedItem)
  {
    if ((paramNamedItem.getLabel().equals(decodeString(""))) || (paramNamedItem.getLabel().equals(decodeString(""))) || (paramNamedItem.getLabel().equals(decodeString(""))) || (paramNamedItem.getLabel().equals(decodeString(""))) || (paramNamedItem.getLabel().equals(decodeString(""))) || (paramNamedItem.getLabel().equals(decodeString(""))) || (paramNamedItem.getLabel().equals(decodeString(""))) || (paramNamedItem.getLabel().equals(decodeString(""))) || (paramNamedItem.getLabel().equals(decodeString(""))))
    {
      try
      {
        paramString = DwgObject.messageBundle.getString(paramString);
      } catch (Exception localException) {
      }
    }
    return paramString;
  }

  /**
   * Replaces the Vector rather than emptying it. A Vector obtained earlier from getChildren keeps
   * the old nodes, and those nodes keep their parent and depth.
   */
  public void clearChildren() {
    this.children = new Vector();
  }

  public void setVisible(boolean paramBoolean) {
    this.visible = paramBoolean;
  }

  public void setDepth(int paramInt) {
    this.depth = paramInt;
  }

  /**
   * Hands at most one StatusIcon to the tree node, returning after the first matching branch.
   */
  public void addEmptyMarkers(BaseTreeNode paramBaseTreeNode, String paramString)
    throws Exception
  {
    if (paramString.equals(""))
    {
      paramBaseTreeNode.handleAction(new StatusIcon(decodeString(""), 3, 0, false));
      return;
    }

    if (paramString.equals(""))
    {
      paramBaseTreeNode.handleAction(new StatusIcon(decodeString(""), 3, 0, false));
      return;
    }

    if (paramString.equals(""))
    {
      paramBaseTreeNode.handleAction(new StatusIcon(decodeString(""), 3, 0, false));
      return;
    }
  }

  public void setRepeating(boolean paramBoolean) {
    this.repeating = paramBoolean;
  }

  public void setSeparator(String paramString) {
    this.separator = paramString;
  }

  /**
   * Called by addChild after the child is linked; by default it does nothing.
   */
  protected void onAdded()
    throws Exception
  {
  }

  // decodes a string literal with a rotating five-value XOR key
  private static String decodeString(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    for (int m = 0; m < i; m++) {
      int n = m;
      char c = arrayOfChar[n];
      int i1;
      // The XOR constant depends on the position modulo 5, so positions 0, 5 and 10 share a
      // constant. Applying the method twice returns the input, and the length never changes.
      switch (m % 5) {
      case 0:
        i1 = 69;
        break;
      case 1:
        i1 = 41;
        break;
      case 2:
        i1 = 107;
        break;
      case 3:
        i1 = 24;
        break;
      default:
        i1 = 67;
      }
      arrayOfChar[n] = ((char)(c ^ i1));
    }

    return new String(arrayOfChar);
  }
}
