/*
 * Builds a panel with one check box directly inside it and one inside a nested panel, then checks
 * what ComponentUtil.findDescendants returns for a type that is present and for one that is
 * absent.
 */
package com.torrorix.tools.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * The component search the editors rest on: they test its result against null to learn that a
 * panel holds none of a kind (PopEditorPanel.updateTooltip, GestureUtils, TreeNodePanel).
 */
public class ComponentUtilTest {

	@Test
	public void findsNestedComponentsOfATypeAndNullWhenThereIsNone() {
		JPanel root = new JPanel();
		JPanel inner = new JPanel();
		JCheckBox first = new JCheckBox();
		JCheckBox second = new JCheckBox();
		root.add(first);
		root.add(inner);
		inner.add(second);
		inner.add(new JLabel());

		Object[] found = ComponentUtil.findDescendants(root, JCheckBox.class);
		// The result's runtime component type is the requested class, so it can be cast to
		// JCheckBox[]. The direct child comes before the one in the nested panel.
		assertEquals(JCheckBox.class, found.getClass().getComponentType());
		assertArrayEquals(new Object[] { first, second }, found);

		// No match gives null, not an empty array. castArray passes that null through, and toList
		// turns it into an empty list.
		assertNull(ComponentUtil.findDescendants(root, JButton.class));
		assertNull(ComponentUtil.castArray(ComponentUtil.findDescendants(root, JButton.class), JButton.class));
		assertEquals(0, ComponentUtil.toList(ComponentUtil.findDescendants(root, JButton.class)).size());
	}
}
