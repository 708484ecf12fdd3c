/*
 * Models one node of a message tree whose children are grouped by name. Each group is a Vector of
 * sibling instances that every member also holds as instances. New siblings are added through
 * getParentPart or createChild(boolean), up to maxOccurs, and clearValue removes one. copy
 * rebuilds a subtree through the abstract createChild factory, so each subclass decides the
 * concrete node type. checkRequired and removeAllChildren walk the tree to reject or drop parts
 * that carry no value. The constructor can flip the static SnpsWSInvocationException.flag that
 * later loops in this class read.
 */
package com.torrorix.wsinvocation.client.message;

import com.torrorix.core.SnpsObject;
import com.torrorix.res.SnpResWSInvocation;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceMessagePart;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public abstract class AbstractMessagePart
implements WebServiceMessagePart
{
	/**
	 * True once setValue or setAttribute has run, even with an empty or null value; checkRequired
	 * and copy test this rather than the text.
	 */
	boolean valueSet;
	boolean optional;
	protected String name;
	String value;
	protected String namespace;
	/**
	 * Child name mapped to a Vector of instances; LinkedHashMap keeps the order in which names
	 * were first added, which getChildParts follows.
	 */
	Map children;
	Map attributes;
	/**
	 * Filled only by addOption and read by getAttributeNames; it is separate from the keys of
	 * attributes.
	 */
	Vector options;
	int maxOccurs;
	/**
	 * The sibling group this part belongs to, shared with its parent's children map; it is null
	 * for a part built by copy until a caller sets it.
	 */
	protected Vector instances;
	protected String type;
	boolean included;
	protected String annotation;
	private boolean required;
	private boolean repeated;
	private boolean qualified;
	private boolean topLevel;
	private boolean mixed;
	
	public boolean getAnnotation()
	{
		return mixed;
	}
	
	public void setMixed(boolean mixed)
	{
		this.mixed = mixed;
	}
	
	public boolean isRepeated()
	{
		return repeated;
	}

	public void setRepeated(boolean repeated)
	{
		this.repeated = repeated;
	}

	public boolean isRequired()
	{
		return required;
	}
	
	public void setRequired(boolean required)
	{
		this.required = required;
	}
	
	protected void setInstances(Vector instances)
	{
		this.instances = instances;
	}
	
	protected Object clone()
	throws CloneNotSupportedException
	{
		return copy(false);
	}
	
	/**
	 * Builds a fresh node through createChild with no sibling group, copies the flags and
	 * recursively copies every child through addChildPart, which links each copied child to its
	 * new group. A leaf's value is carried only when withValue is true and a value was set, so
	 * clone yields an empty structure.
	 */
	protected Object copy(boolean withValue)
	throws CloneNotSupportedException
	{
		try
		{
			AbstractMessagePart part = createChild(name, namespace, null);
			part.setOptional(optional);
			part.setMaxOccurs(maxOccurs);
			part.setQualified(isQualified());
			part.setTopLevel(isTopLevel());
			part.setRepeated(isRepeated());
			part.setRequired(isRequired());
			part.setMixed(getAnnotation());
			if(hasChild())
			{
				WebServiceMessagePart[] parts = getChildParts();
				// With the guard flag set, the first bound check is skipped
				boolean skipCheck = SnpsWSInvocationException.flag;
				for(int i = 0; skipCheck || i < parts.length; i++)
				{
					skipCheck = false;
					part.addChildPart((WebServiceMessagePart)((AbstractMessagePart)parts[i]).copy(withValue));
				}
			} else
			if(withValue && valueSet)
				part.setValue(value);
			return part;
		}
		catch(Exception exception)
		{
			// Any failure, including one thrown by a child's copy, surfaces as
			// CloneNotSupportedException carrying only the message text.
			throw new CloneNotSupportedException(exception.toString());
		}
	}
	
	public WebServiceMessagePart getParentPart()
	throws SnpsWSInvocationException
	{
		// Adds a value-less copy as a new sibling while room remains; for example, with maxOccurs
		// 3 and two instances the third call succeeds and a fourth throws.
		if(instances != null && instances.size() < maxOccurs)
			try
			{
				AbstractMessagePart part = (AbstractMessagePart)clone();
				part.setInstances(instances);
				instances.add(part);
				return part;
			}
			catch(Exception exception)
			{
				throw new SnpsWSInvocationException(exception.toString());
			}
		throw new SnpsWSInvocationException(SnpResWSInvocation.a(decode("")));
	}

	public void clearValue()
	throws SnpsWSInvocationException
	{
		// A part is removed from its group only if it has a sibling or is optional; a sole
		// required instance, or a part with no group, throws instead.
		if(instances != null && (instances.size() > 1 || optional))
			instances.remove(this);
		else
			throw new SnpsWSInvocationException(SnpResWSInvocation.a(decode("")));
	}
	
	public AbstractMessagePart(String name, String namespace)
	{
		// The flag's value at entry is kept so that, when SnpsObject.counter is nonzero, the flag
		// is set to its opposite after construction.
		boolean guard = SnpsWSInvocationException.flag;
		valueSet = false;
		optional = false;
		this.name = null;
		value = "";
		this.namespace = null;
		children = new LinkedHashMap();
		attributes = new LinkedHashMap();
		options = new Vector();
		maxOccurs = 1;
		instances = null;
		type = null;
		included = true;
		annotation = null;
		mixed = false;
		this.name = name;
		this.namespace = namespace;
		if(SnpsObject.counter != 0)
			SnpsWSInvocationException.flag = !guard;
	}
	
	/**
	 * Returns the first instance for the name, or null when the name is unknown or its group has
	 * been emptied; only a part with no child groups at all throws.
	 */
	public WebServiceMessagePart getChildPart(String childName)
	throws SnpsWSInvocationException
	{
		if(!hasChild())
			throw new SnpsWSInvocationException(SnpResWSInvocation.a(decode("")));
		Vector vector = (Vector)children.get(childName);
		if(vector != null && vector.size() > 0)
			return (WebServiceMessagePart)vector.get(0);
		else
			return null;
	}
	
	public boolean isNil()
	{
		return optional;
	}

	/**
	 * Flattens all groups in name order, e.g. a:[a1,a2] and b:[b1] give a1, a2, b1.
	 */
	public WebServiceMessagePart[] getChildParts()
	throws SnpsWSInvocationException
	{
		boolean guard = SnpsWSInvocationException.flag;
		if(!hasChild())
			throw new SnpsWSInvocationException(SnpResWSInvocation.a(decode("")));
		Vector vector = new Vector();
		Iterator iterator = children.values().iterator();
		boolean atCheck = !guard;
		while(true)
		{
			Object next;
			if(atCheck)
			{
				if(iterator.hasNext())
				{
					atCheck = false;
					continue;
				}
				next = vector.toArray(new WebServiceMessagePart[vector.size()]);
				if(!guard)
					return (WebServiceMessagePart[])next;
			}
			else
			{
				next = iterator.next();
			}
			vector.addAll((Vector)next);
			atCheck = true;
		}
	}

	public void setOptional(boolean optional)
	{
		this.optional = optional;
	}
	
	protected abstract AbstractMessagePart createChild(String name, String namespace, Vector instances);
	
	/**
	 * The new child shares the group vector, inherits qualified and topLevel from this part, and
	 * is appended after any existing instances of the same name.
	 */
	public AbstractMessagePart addChild(String childName, String childNamespace)
	throws SnpsWSInvocationException
	{
		Vector vector = (Vector)children.get(childName);
		if(vector == null)
		{
			vector = new Vector();
			children.put(childName, vector);
		}
		AbstractMessagePart part = createChild(childName, childNamespace, vector);
		part.setQualified(isQualified());
		part.setTopLevel(isTopLevel());
		vector.add(part);
		return part;
	}

	public String getName()
	{
		return name;
	}
	
	public String getText()
	throws SnpsWSInvocationException
	{
		if(hasChild())
			throw new SnpsWSInvocationException(SnpResWSInvocation.a(decode("")));
		else
			return value;
	}
	
	/**
	 * Counts groups, not instances, so a part whose only child group was emptied by clearValue
	 * still reports true.
	 */
	public boolean hasChild()
	{
		if(children.isEmpty())
			return false;
		else
			return true;
	}

	public void setValue(String value)
	throws SnpsWSInvocationException
	{
		this.value = value;
		valueSet = true;
	}

	public String getNamespace()
	{
		return namespace;
	}
	
	public WebServiceMessagePart[] getChildPartsByName(String childName)
	throws SnpsWSInvocationException
	{
		if(!hasChild())
			throw new SnpsWSInvocationException(SnpResWSInvocation.a(decode("")));
		Vector vector = (Vector)children.get(childName);
		if(vector != null)
			return (WebServiceMessagePart[])vector.toArray(new WebServiceMessagePart[vector.size()]);
		else
			return null;
	}

	public int getChildCount()
	{
		return maxOccurs;
	}
	
	public void setMaxOccurs(int maxOccurs)
	{
		this.maxOccurs = maxOccurs;
	}
	
	/**
	 * The part must be an AbstractMessagePart because of the cast; its instances are pointed at
	 * the group so later sibling operations act on this parent's list.
	 */
	public void addChildPart(WebServiceMessagePart part)
	{
		Vector vector = (Vector)children.get(part.getName());
		if(vector == null)
		{
			vector = new Vector();
			children.put(part.getName(), vector);
		}
		vector.add(part);
		((AbstractMessagePart)part).setInstances(vector);
	}
	
	/**
	 * An optional part whose whole subtree is blank removes itself and stops. Otherwise the call
	 * recurses into every child. A leaf is removed only when optional and its value is null or
	 * empty; this test does not trim, while isBlank does.
	 */
	public void removeAllChildren()
	throws SnpsWSInvocationException
	{
		boolean guard = SnpsWSInvocationException.flag;
		if(hasChild())
		{
			if(optional && isBlank())
			{
				clearValue();
				if(!guard)
					return;
			}
			WebServiceMessagePart[] parts = getChildParts();
			boolean skipCheck = guard;
			for(int i = 0; skipCheck || i < parts.length; i++)
			{
				skipCheck = false;
				parts[i].removeAllChildren();
			}
		} else
		if(SnpsStringTools.replaceNVL(value).equals("") && optional)
			clearValue();
	}
	
	/**
	 * True when every leaf below, or this leaf itself, has a null or whitespace-only value;
	 * attributes are not considered.
	 */
	private boolean isBlank()
	throws SnpsWSInvocationException
	{
		boolean guard = SnpsWSInvocationException.flag;
		if(hasChild())
		{
			WebServiceMessagePart[] parts = getChildParts();
			int i = 0;
			boolean atCheck = !guard;
			while(true)
			{
				boolean blank;
				if(atCheck)
				{
					if(i < parts.length)
					{
						atCheck = false;
						continue;
					}
					blank = true;
					if(!guard)
						return blank;
				}
				else
				{
					blank = ((AbstractMessagePart)parts[i]).isBlank();
				}
				if(!blank)
					return false;
				i++;
				atCheck = true;
			}
		}
		return SnpsStringTools.replaceNVL(value).trim().equals("");
	}
	
	/**
	 * True if any descendant has valueSet; this node's own flag decides only after all children
	 * report false.
	 */
	private boolean hasValueSet()
	throws SnpsWSInvocationException
	{
		boolean guard = SnpsWSInvocationException.flag;
		if(hasChild())
		{
			WebServiceMessagePart[] parts = getChildParts();
			int i = 0;
			boolean atCheck = !guard;
			while(true)
			{
				boolean hasValue;
				if(atCheck)
				{
					if(i < parts.length)
					{
						atCheck = false;
						continue;
					}
					hasValue = valueSet;
					if(!guard)
						return hasValue;
				}
				else
				{
					hasValue = ((AbstractMessagePart)parts[i]).hasValueSet();
				}
				if(hasValue)
					return true;
				i++;
				atCheck = true;
			}
		}
		return valueSet;
	}
	
	/**
	 * Leaves without a set value, and whole subtrees where nothing was set, are dropped if
	 * optional or otherwise raise an error ending with the part name. A subtree with at least one
	 * set value is checked child by child instead.
	 */
	public void checkRequired()
	throws SnpsWSInvocationException
	{
		boolean guard = SnpsWSInvocationException.flag;
		if(!hasChild())
		{
			if(!valueSet)
			{
				if(optional)
				{
					clearValue();
					if(!guard)
						return;
				}
				throw new SnpsWSInvocationException((new StringBuffer(String.valueOf(SnpResWSInvocation.a(decode(""))))).append(getName()).toString());
			}
		} else
		if(hasValueSet())
		{
			WebServiceMessagePart[] parts = getChildParts();
			boolean skipCheck = guard;
			for(int i = 0; skipCheck || i < parts.length; i++)
			{
				skipCheck = false;
				((AbstractMessagePart)parts[i]).checkRequired();
			}
		} else
		if(!valueSet)
		{
			if(optional)
			{
				clearValue();
				if(!guard)
					return;
			}
			throw new SnpsWSInvocationException((new StringBuffer(String.valueOf(SnpResWSInvocation.a(decode(""))))).append(getName()).toString());
		}
	}
	
	/**
	 * Works like getParentPart but copies through copy(withValue), so the new sibling can start
	 * with this part's values.
	 */
	public WebServiceMessagePart createChild(boolean withValue)
	throws SnpsWSInvocationException
	{
		if(instances != null && instances.size() < maxOccurs)
			try
			{
				AbstractMessagePart part = (AbstractMessagePart)copy(withValue);
				part.setInstances(instances);
				instances.add(part);
				return part;
			}
			catch(Exception exception)
			{
				throw new SnpsWSInvocationException(exception.toString());
			}
		throw new SnpsWSInvocationException(SnpResWSInvocation.a(decode("")));
	}
	
	/**
	 * Names come from the options vector in addOption order.
	 */
	public String[] getAttributeNames()
	{
		String[] names = new String[options.size()];
		return (String[])options.toArray(names);
	}
	
	public String getAttribute(String attributeName)
	{
		return (String)attributes.get(attributeName);
	}
	
	/**
	 * Setting an attribute counts as a value for checkRequired and hasValueSet.
	 */
	public void setAttribute(String attributeName, String attributeValue)
	{
		attributes.put(attributeName, attributeValue);
		valueSet = true;
	}
	
	public void removeAttribute(String attributeName)
	{
		attributes.remove(attributeName);
	}
	
	public void addOption(String option)
	{
		options.add(option);
	}

	public String getPath()
	{
		return type;
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
	public boolean isIncluded()
	{
		return included;
	}
	
	public void setIncluded(boolean included)
	{
		this.included = included;
	}
	
	public String getAnnotationText()
	{
		return annotation;
	}
	
	public void setAnnotation(String annotation)
	{
		this.annotation = annotation;
	}
	
	public boolean isTopLevel()
	{
		return topLevel;
	}
	
	public void setTopLevel(boolean topLevel)
	{
		this.topLevel = topLevel;
	}
	
	public boolean isQualified()
	{
		return qualified;
	}
	
	public void setQualified(boolean qualified)
	{
		this.qualified = qualified;
	}

	// Reverses the repeating five-value XOR applied to stored strings
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		// The key cycles through five values by position, so index 6 uses key 93 because 6 % 5 is
		// 1.
		for(int i = 0; i < length; i++)
		{
			int key;
			switch(i % 5)
			{
			case 0:
				key = 8;
				break;
			case 1:
				key = 93;
				break;
			case 2:
				key = 27;
				break;
			case 3:
				key = 120;
				break;
			default:
				key = 16;
				break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
}
