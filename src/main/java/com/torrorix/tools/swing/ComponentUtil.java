/*
 * Static helpers: a recursive walk that gathers typed descendants into a typed array, an upward
 * walk to the nearest typed ancestor, window centering, and conversions between arrays, lists and
 * arrays of a chosen component type.
 */
package com.torrorix.tools.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Helpers over Swing component trees and arrays of components.
 */
public class ComponentUtil {

	/**
	 * All the components under root (root left out) that are instances of type, in depth-first
	 * order, in an array whose component type is type; null when there is none.
	 */
	public static Object[] findDescendants(Component root, Class type) {
		List found = new ArrayList();
		collectDescendants(root, type, found);
		// An empty result gives null rather than an empty array, so callers must check for null.
		return found.isEmpty() ? null : toTypedArray(found, type);
	}

	private static void collectDescendants(Component parent, Class type, List found) {
		if (!(parent instanceof Container))
			return;
		Component[] children = ((Container) parent).getComponents();
		for (int i = 0; i < children.length; i++) {
			// A match is still searched, so matching descendants nested inside a match are found
			// too, parent before child.
			if (type.isInstance(children[i]))
				found.add(children[i]);
			collectDescendants(children[i], type, found);
		}
	}

	/**
	 * The nearest parent of component that is an instance of type, or null.
	 */
	public static Component findAncestor(Component component, Class type) {
		// Starts from the parent, so the component itself is never returned, even when it is of
		// the type.
		for (Component c = component == null ? null : component.getParent(); c != null; c = c.getParent()) {
			if (type.isInstance(c))
				return c;
		}
		return null;
	}

	/**
	 * Centers component on reference (on the screen when reference is null or not shown).
	 */
	public static void centerOn(Component reference, Component component) {
		if (reference == null || !reference.isShowing()) {
			centerOnScreen(component);
			return;
		}
		Point origin = reference.getLocationOnScreen();
		Dimension outer = reference.getSize();
		Dimension inner = component.getSize();
		// Example: a 400 by 300 reference at (100, 50) and a 200 by 100 component give (200, 150);
		// a component larger than the reference lands left of or above it.
		component.setLocation(origin.x + (outer.width - inner.width) / 2, origin.y + (outer.height - inner.height) / 2);
	}

	public static void centerOnScreen(Component component) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = component.getSize();
		// Clamped at zero so a component larger than the screen keeps its top left corner on
		// screen.
		component.setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
	}

	public static List toList(Object[] array) {
		return array == null ? new ArrayList() : new ArrayList(Arrays.asList(array));
	}

	/**
	 * The elements in an array whose component type is type.
	 */
	public static Object[] toTypedArray(Collection elements, Class type) {
		// The array handed to toArray already has the right size and type, so the collection fills
		// it and it is returned.
		return elements.toArray((Object[]) Array.newInstance(type, elements.size()));
	}

	/**
	 * A copy of array whose component type is type (null for null).
	 */
	public static Object[] castArray(Object[] array, Class type) {
		return array == null ? null : toTypedArray(Arrays.asList(array), type);
	}
}
