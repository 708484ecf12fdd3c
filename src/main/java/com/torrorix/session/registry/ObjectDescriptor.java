/*
 * Holder for an element's registry data: class, names, definition key, column names and an
 * optional target element. ObjectFactory.create copies the target when it is set and otherwise
 * builds a new element from the other fields.
 */
package com.torrorix.session.registry;

import com.torrorix.metamodel.tree.Element2;

public class ObjectDescriptor {

	private String name;
	private Class type;
	private String alias = null;
	private String label;
	private String key;
	private String[] arguments;
	/**
	 * Set only through the element constructor; when it is non-null, ObjectFactory.create copies
	 * this element instead of constructing one.
	 */
	private Element2 target;
	public static boolean enabled;
	
	private void setTarget(Element2 target) {
		this.target = target;
	}

	public ObjectDescriptor(Element2 element) {
		this.setTarget(element);
	}

	public ObjectDescriptor() {
	}

	public String[] getArguments() {
		return arguments;
	}

	public void setArguments(String[] arguments) {
		this.arguments = arguments;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Class getType() {
		return type;
	}

	public void setType(Class type) {
		this.type = type;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Element2 getTarget() {
		return target;
	}
}
