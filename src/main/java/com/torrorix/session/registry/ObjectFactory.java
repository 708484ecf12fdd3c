/*
 * Rebuilds a tree element for an EntityTree from an ObjectDescriptor. If the descriptor holds a
 * target, the matching FullFactory copy method returns the result. Otherwise the element class is
 * instantiated by reflection with the descriptor's name, and its definition and columns are
 * resolved by name in the tree. A Table is then wired to a Group parent or to a parent definition
 * with member columns.
 */
package com.torrorix.session.registry;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.FormatException;
import com.torrorix.metamodel.tree.Group;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.error.CompileException;
import com.torrorix.metamodel.tree.error.ExpressionException;
import com.torrorix.factory.FullFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ObjectFactory {
	// constructor parameter type of the created elements, loaded on first use
	static Class cachedClass;

	public static Element2 create(ObjectDescriptor descriptor, EntityTree model, FullFactory factory)
			throws FormatException, com.torrorix.metamodel.tree.errors.ColumnNotFoundException,
			com.torrorix.metamodel.tree.errors.InvalidParentException,
			ExpressionException, CompileException {

		Element2 result = null;
		Element2 target = descriptor.getTarget();

		if (target == null) {
			Class elementClass = (Class) descriptor.getType();
			try {
				Class parameterClass = cachedClass;
				// Resolved once and kept in the shared static field; a ClassNotFoundException
				// becomes an Error, so catch blocks for Exception will not see it.
				if (parameterClass == null) {
					try {
						parameterClass = Class.forName(decodeString(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					cachedClass = parameterClass;
				}
				Class[] types = { parameterClass };
				Object[] args = { descriptor.getName() };
				// The element class needs a public constructor taking exactly that one parameter
				// type.
				Constructor constructor = elementClass.getConstructor(types);
				Object instance = constructor.newInstance(args);
				result = (Element2) instance;
			} catch (NoSuchMethodException e) {
				// Every reflection failure is rethrown unchecked with the element class name; for
				// InvocationTargetException the cause's class and message are appended.
				throw new RuntimeException(decodeString("") + elementClass.getName());
			} catch (InstantiationException e) {
				throw new RuntimeException(decodeString("") + elementClass.getName());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(decodeString("") + elementClass.getName()
						+ decodeString(""));
			} catch (InvocationTargetException e) {
				throw new RuntimeException(decodeString("") + elementClass.getName()
						+ decodeString("") + e.getTargetException().getClass().getName()
						+ decodeString("") + e.getTargetException().getMessage());
			}
			result.setDescription(descriptor.getAlias());
			// An unknown key throws FormatException before any column lookup.
			ObjectModel definition = model.getEntry(descriptor.getKey());
			if (definition == null)
				throw new FormatException(descriptor.getKey());
			result.setDefinition(definition);

			// Arguments are resolved in order, so arguments {"a","b"} yield a two-column array in
			// that order; the first unknown name throws and setColumns is never reached.
			Column2[] columns = new Column2[descriptor.getArguments().length];
			for (int i = 0; i < columns.length; i++) {
				Column2 page = (Column2) definition.getPage(descriptor.getArguments()[i]);
				if (page == null)
					throw new com.torrorix.metamodel.tree.errors.ColumnNotFoundException(definition.getName(), descriptor
							.getArguments()[i]);
				columns[i] = page;
			}
			result.setColumns(columns);
			if (result instanceof Table) {
				Table table = (Table) result;
				// A Table requires an ExtendedObjectDescriptor, as DescriptorConverter builds for
				// tables; a plain descriptor makes this cast throw ClassCastException.
				ExtendedObjectDescriptor eDescriptor = (ExtendedObjectDescriptor) descriptor;
				// A null reference name, or one not found in the tree, falls through to the
				// parent-definition branch.
				Element2 dPage = eDescriptor.getReferenceName() == null ? null : model
						.findItem(eDescriptor.getReferenceName());
				if (dPage == null) {
					ObjectModel parentDefinition = model.getEntry(eDescriptor.getParentName());
					if (parentDefinition == null)
						throw new FormatException(eDescriptor.getParentName());
					table.setLinkedDefinition(parentDefinition);
					Column2[] members = new Column2[eDescriptor.getParameters().length];
					for (int i = 0; i < members.length; i++) {
						Column2 member = (Column2) definition.getPage(eDescriptor.getParameters()[i]);
						if (member == null)
							throw new com.torrorix.metamodel.tree.errors.ColumnNotFoundException(parentDefinition.getName(), eDescriptor
									.getParameters()[i]);
						members[i] = member;
					}
					table.setMembers(members);
					return result;
				}
				// A found reference must be a Group; any other element type throws
				// InvalidParentException.
				if (dPage instanceof Group) {
					table.setParent((Group) dPage);
					return result;
				}
				throw new com.torrorix.metamodel.tree.errors.InvalidParentException(eDescriptor.getReferenceName());
			}
			return result;
		} else {
			// descriptor contains an element as target
			// copy the element for the given tree through the factory
			if (target instanceof Group)
				result = factory.copyStatement((Group) target, model);
			else if (target instanceof Constraint)
				result = factory.copyView((Constraint) target, model);
			else if (target instanceof Table)
				result = factory.copyResult((Table) target, model);				
			// Null when the target is none of Group, Constraint or Table.
			return result;
		}
	}

	/**
	 * XORs each character with one of five constants picked by position modulo 5, so the output
	 * has the input's length and applying it twice restores the input.
	 */
	private static String decodeString(String encodedPassword) {
		char[] encryptedKey = encodedPassword.toCharArray();
		int lon = encryptedKey.length;
		int cKey;
		for (int i = 0; i < lon; i++) {
			switch (i % 5) {
			case 0:
				cKey = 30;
				break;
			case 1:
				cKey = 64;
				break;
			case 2:
				cKey = 89;
				break;
			case 3:
				cKey = 9;
				break;
			default:
				cKey = 118;
				break;

			}
			encryptedKey[i] = (char) (encryptedKey[i] ^ cKey);
		}
		return new String(encryptedKey);
	}
}
