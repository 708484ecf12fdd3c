/*
 * Abstract Swing tree node that pairs DefaultMutableTreeNode with an owning ComponentNode, its own
 * Vector of child items, an icon and an expanded flag. Subclasses supply the key, the rendered
 * component, cloning, expansion updates and action handling. Equality, and isEqualTo through it,
 * rests on the key from getKey. The copy constructor shares the owner but deep-copies the children
 * by cloning each one, so every child must be a NamedItem.
 */
package com.torrorix.graphical.component.node;

import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.icon.StatusIconSource;

import java.awt.Component;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class BaseTreeNode extends DefaultMutableTreeNode
{
	// statics...
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	protected static final String displayName	= bundle.getString(decode(""));
	public static final String EMPTY = "";
	public static int mode = 0;
	// fields
	private ComponentNode owner;
	/**
	 * Hides DefaultMutableTreeNode's own protected children field, so getChildren, setChildren and
	 * cloneChildren use this list, not the one that add and insert fill.
	 */
	protected Vector children = new Vector();
	protected Icon icon;
	protected boolean expanded = true;

	// constructor(s)...
	public BaseTreeNode(ComponentNode owner)
	{
		this.owner = owner;
	}

	protected BaseTreeNode(BaseTreeNode source)
	{
		owner = source.owner;
		// Expanded and icon are not copied, so a copy starts with expanded true and a null icon.
		children = cloneChildren(source.children);
	}

	// public member(s)...
	public abstract void handleAction(StatusIconSource item);

	public abstract Object clone();

	public boolean isEqualTo(BaseTreeNode other)
	{
		return equals(other);
	}

	protected Vector cloneChildren(Vector source)
	{
		Vector result = new Vector();
		// Each element is cast to NamedItem before it is cloned, so an entry of any other type
		// throws ClassCastException. An empty source gives an empty Vector.
		for(int i = 0, x = source.size(); i < x; i++)
			result.addElement(((NamedItem)source.elementAt(i)).clone());
		return result;
	}

	public boolean equals(Object compareTo)
	{
		if(compareTo == null || !(compareTo instanceof BaseTreeNode))
			return false;
		// Without a key, equality falls back to object identity, since DefaultMutableTreeNode
		// keeps Object.equals.
		if(getKey() == null)
			return super.equals(compareTo);
		// Nodes of different subclasses are equal when their keys match, and a null key on the
		// other node gives false.
		return getKey().equals(((BaseTreeNode)compareTo).getKey());
	}

	public abstract Component createComponent()
		throws Exception;

	public Vector getChildren()
	{
		return children;
	}

	public ComponentNode getOwner()
	{
		return owner;
	}
	
	public abstract String getKey();

	public abstract Object getChildValue(Integer index);

	public boolean getExpanded()
	{
		return expanded;
	}

	public abstract void updateExpansion(boolean exp, JTree tree);

	public abstract void handleItem(StatusIconSource item);

	public void setChildren(Vector ch)
	{
		children = ch;
	}

	public void setOwner(ComponentNode value)
	{
		owner = value;
	}

	public void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
	}
	
	public abstract void setKey(String key);
	
	public abstract void copyFrom(BaseTreeNode source)
		throws Exception;
	
	public Icon getIcon()
	{
		return icon;
	}
	
	public void setIcon(Icon icon)
	{
		this.icon = icon;
	}
	
	// reverses the XOR masking applied to string literals
	private static String decode(String p_value)
	{
		char[] value = p_value.toCharArray();
		for(int i = 0, x = value.length; i < x; i++)
		{
			switch(i % 5)
			{
				case 0:
					value[i] ^= 22;
					break;
				case 1:
					value[i] ^= 93;
					break;
				case 2:
					value[i] ^= 16;
					break;
				case 3:
					value[i] ^= 29;
					break;
				default:
					value[i] ^= 87;
					break;
			}
		}
		return new String(value);
	}
}
