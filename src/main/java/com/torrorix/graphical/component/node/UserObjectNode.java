/*
 * Tree node that keeps its own reference to the Swing user object and compares nodes mainly by
 * that object. setUserObject writes both the DefaultMutableTreeNode slot and this field, so the
 * two stay in step only when changes go through it.
 */
package com.torrorix.graphical.component.node;

import com.torrorix.graphical.component.model.ComponentNode;

import java.util.Vector;

public abstract class UserObjectNode
	extends BaseTreeNode
{
	// fields...
	private Object userObject = null;

	// constructor(s)...
	public UserObjectNode(final ComponentNode owner)
	{
		super(owner);
	}

	public UserObjectNode(final ComponentNode owner, final Vector ch)
	{
		super(owner);
		// Stores ch itself, not a copy, so later changes to that Vector show up in this node.
		setChildren(ch);
	}

	protected UserObjectNode(BaseTreeNode source)
	{
		super(source);
		// Throws ClassCastException if source is not a UserObjectNode. The user object is shared,
		// not cloned.
		userObject = ((UserObjectNode)source).userObject;
	}

	// public member(s)...
	public boolean equals(final Object o)
	{
		if(o == null || !(o instanceof UserObjectNode))
			return false;
		UserObjectNode son = (UserObjectNode)o;
		// When both user objects are set, they are compared with equals. If this node has children
		// and either user object is null, the children Vectors are compared element by element.
		// With no children and both null, the key comparison in BaseTreeNode decides. Any other
		// case gives false.
		if(children.size() > 0)
		{
			if(userObject != null && son.userObject != null)
			{
				return userObject.equals(son.userObject);
			}
			else
			{
				return children.equals(son.children);
			}
		}
		else
		{
			if(userObject != null && son.userObject != null)
			{
				return userObject.equals(son.userObject);
			}
			else if(userObject == null && son.userObject == null) return super.equals(son);
			else
				return false;
		}
	}

	public Object getUserObject()
	{
		return userObject;
	}

	public void setUserObject(final Object uo)
	{
		super.setUserObject(uo);
		userObject = uo;
	}
}
