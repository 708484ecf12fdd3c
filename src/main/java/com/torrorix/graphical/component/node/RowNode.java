/*
 * Displays a tree row as a Swing panel holding a left icon panel, an opaque padded label with the
 * key text and a right icon panel. Unlike BundleRowNode, the panels are built once in the
 * constructor and only cleared and refilled while the inherited expanded flag is set, so the
 * returned panel object stays the same. Icon sources are added through handleAction and removed
 * through handleItem. copyFrom takes another row's children, key and items and marks the row for
 * rebuild.
 */
package com.torrorix.graphical.component.node;

import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.icon.StatusIconSource;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

public class RowNode extends UserObjectNode {
	private JPanel leftPanel;

	private JPanel rightPanel;

	private JPanel rowPanel;

	/**
	 * Status icon sources for the row; copies share this vector.
	 */
	Vector items;

	private String text;

	private JLabel label;

	/**
	 * Only stored and returned here; rendering does not read it.
	 */
	private boolean enabled;

	public RowNode(ComponentNode component) {
		super(component);
		items = new Vector();
		text = "";
		label = new JLabel(text);
		enabled = true;
		// FlowLayout alignment 0 is FlowLayout.LEFT, with no gaps between components.
		leftPanel = new JPanel(new FlowLayout(0, 0, 0));
		rightPanel = new JPanel(new FlowLayout(0, 0, 0));
		rowPanel = new JPanel(new FlowLayout(0, 0, 0));
		rowPanel.add(leftPanel);
		rowPanel.add(label);
		rowPanel.add(rightPanel);
		// Two pixels of padding left and right; opacity lets the background set in updateExpansion
		// show.
		label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		label.setOpaque(true);
	}

	/**
	 * Builds its own panels and label, then shares the source's items vector and copies its text
	 * and parent link.
	 */
	protected RowNode(RowNode node) {
		super(node);
		items = new Vector();
		text = "";
		label = new JLabel(text);
		enabled = true;
		leftPanel = new JPanel(new FlowLayout(0, 0, 0));
		rightPanel = new JPanel(new FlowLayout(0, 0, 0));
		rowPanel = new JPanel(new FlowLayout(0, 0, 0));
		rowPanel.add(leftPanel);
		rowPanel.add(label);
		rowPanel.add(rightPanel);
		label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		label.setOpaque(true);
		// Replaces the empty vector created above.
		items = node.items;
		text = node.text;
		setParent((DefaultMutableTreeNode) node.getParent());
	}

	public void handleAction(StatusIconSource iconSource) {
		items.addElement(iconSource);
	}

	public Object clone() {
		// Unlike BundleRowNode.clone, this cannot fail and so never returns null.
		return new RowNode(this);
	}

	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	public Component createComponent() throws Exception {
		if (expanded) {
			// Old icon labels are removed before refilling, so repeated rebuilds do not duplicate
			// them.
			leftPanel.removeAll();
			rightPanel.removeAll();
			reset();
			StringBuffer stringBuffer = new StringBuffer().append(" ");
			stringBuffer.append(text);
			stringBuffer.append(" ");
			label.setText(stringBuffer.toString());
			for (int ii = 0; ii < items.size(); ii++) {
				StatusIconSource e = (StatusIconSource) items.elementAt(ii);
				// Index 3 sources fill the left panel and set the node's icon; index 4 sources
				// fill the right panel.
				if (e.getIndex() == 3) {
					leftPanel.add(new JLabel(e.resolveIcon( this)));
					icon = e.resolveIcon( this);
				}
				if (e.getIndex() == 4) {
					rightPanel.add(new JLabel(e.resolveIcon( this)));
				}
			}
			expanded = false;
			// Reapplies the current look and feel to the refilled panel tree.
			SwingUtilities.updateComponentTreeUI(rowPanel);
		}
		return rowPanel;
	}

	private void reset() {
	}

	public String getKey() {
		return text;
	}

	public Object getChildValue(Integer _listener) {
		// Returns an empty string whatever the id.
		return "";
	}

	public void updateExpansion(boolean flag, JTree jtree) {
		// Selection recolours only the label; the panels always take the tree background.
		label.setBackground(flag ? UIManager.getColor(decrypt(""))
				: jtree.getBackground());
		label.setForeground(flag ? UIManager.getColor(decrypt("")) : UIManager.getColor(decrypt("")));
		rowPanel.setBackground(jtree.getBackground());
		rightPanel.setBackground(jtree.getBackground());
		leftPanel.setBackground(jtree.getBackground());
	}

	public void handleItem(StatusIconSource iconSource) {
		items.removeElement(iconSource);
	}

	/**
	 * 
	 * @param keyValue
	 */
	public void setKey(String keyValue) {
		text = keyValue;
	}

	/**
	 * 
	 * @param node
	 * @throws Exception
	 */
	public void copyFrom(BaseTreeNode node) throws Exception {
		// Nodes that are not UserObjectNode are ignored; otherwise children, key and items are
		// taken from the source, and setting expanded makes the next createComponent rebuild.
		if (!(node instanceof UserObjectNode)) {
			return;
		} else {
			setChildren(node.getChildren());
			setKey(node.getKey());
			items = ((RowNode) node).items;
			expanded = true;
			return;
		}
	}

	/**
	 * 
	 * @return
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * 
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	// decodes an obfuscated string
	private static String decrypt(String in) {
		// Each character is XORed with this method's five-entry key, cycled by position.
		int[] key = new int[] { 6, 51, 25, 41, 65 };
		char[] newChar = in.toCharArray();
		for (int i = 0, size = newChar.length; i < size; i++) {			
			newChar[i] = (char) (newChar[i] ^ key[i % 5]);
		}
		return new String(newChar);
	}
}
