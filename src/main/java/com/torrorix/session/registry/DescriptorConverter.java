/*
 * Builds a registry descriptor from a tree element. Every element gets its class, description,
 * name, display name, definition name and column names. A Table also gets an
 * ExtendedObjectDescriptor with its linked definition name, member names and, when present, its
 * parent's name.
 */
package com.torrorix.session.registry;

import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.Table;

public class DescriptorConverter {

	public static ObjectDescriptor toDescriptor(Element2 element) {
		if (element instanceof Table) {
			Table entry = (Table) element;

			/** table specific properties * */
			ExtendedObjectDescriptor descriptor = new ExtendedObjectDescriptor(element);
			fillDescriptor(element, descriptor);

			// Runs after fillDescriptor; a null linked definition makes this line throw
			// NullPointerException.
			descriptor.setParentName(entry.getLinkedDefinition().getName());
			descriptor.setParameters(entry.getMemberNames());
			// Reference name stays null for a parentless table, which ObjectFactory.create takes
			// as the cue to rebuild from the parent definition.
			if (entry.getParent() != null) {
				descriptor.setReferenceName(entry.getParent().getName());
			}
			return descriptor;
		}

		/** other tree object properties * */
		ObjectDescriptor descriptor = new ObjectDescriptor(element);
		fillDescriptor(element, descriptor);
		return descriptor;

	}

	private static void fillDescriptor(Element2 element, ObjectDescriptor descriptor) {
		descriptor.setType(element.getClass());
		descriptor.setAlias(element.getDescription());
		descriptor.setName(element.getName());
		descriptor.setLabel(element.getDisplayName());
		descriptor.setKey(element.getDefinition().getName());
		descriptor.setArguments(element.getColumnNames());
	}

}
