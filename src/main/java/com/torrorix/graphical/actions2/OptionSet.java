/*
 * A named, serializable set of choices that maps one ClassInfo to another, with a selected flag. A
 * LinkedHashMap keeps the keys in insertion order.
 */
package com.torrorix.graphical.actions2;

import java.io.Serializable;
import java.util.Map;

public class OptionSet
	implements
		Serializable
{


private String name;

private boolean selected;


Map choices = new java.util.LinkedHashMap();


public OptionSet(String name)
{
	super();
	this.name = name;
}


public String getName()
{
	return name;
}

public com.torrorix.framework.metadata.ClassInfo[]getKeys()
{
	// Keys are returned in the order they were first put.
	return (com.torrorix.framework.metadata.ClassInfo[])choices.keySet().toArray(new com.torrorix.framework.metadata.ClassInfo[0]);
}

public com.torrorix.framework.metadata.ClassInfo lookup(com.torrorix.framework.metadata.ClassInfo key)
{
	return (com.torrorix.framework.metadata.ClassInfo)this.choices.get(key);
}

public String toString()
{
	return this.getName();
}

public void put(com.torrorix.framework.metadata.ClassInfo key, com.torrorix.framework.metadata.ClassInfo option)
{
	// Null keys are rejected. Putting an existing key replaces its option but keeps the key's
	// original position.
	com.torrorix.framework.util.Assertions.assertNotNull(key);
	choices.put(key, option);
}

/**
 * Equality is by name only; choices and the selected flag are ignored.
 */
public boolean equals(final Object anotherOptionSet)
{
	if (anotherOptionSet instanceof OptionSet) {
		return ((OptionSet)anotherOptionSet).getName().equals(this.getName());
	}
	else {
		return false;
	}
}

public boolean isSelected()
{
	return selected;
}

public void setSelected(boolean selected)
{
	this.selected = selected;
}


}
