/*
 * Descriptor for Table elements, carrying what ObjectFactory.create needs to rebuild a table:
 * either a Group parent's name (reference name), or a parent definition name plus member column
 * names.
 */
package com.torrorix.session.registry;

import com.torrorix.metamodel.tree.Element2;

public class ExtendedObjectDescriptor extends ObjectDescriptor {

	private String referenceName;
	private String parentName;
	private String[] parameters;

	public String getReferenceName() {
		return referenceName;
	}

	public void setReferenceName(String referenceName) {
		this.referenceName = referenceName;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String[] getParameters() {
		return parameters;
	}

	public void setParameters(String[] parameters) {
		this.parameters = parameters;
	}

	public ExtendedObjectDescriptor(Element2 element) {
		super(element);
	}

	public ExtendedObjectDescriptor() {
	}
}
