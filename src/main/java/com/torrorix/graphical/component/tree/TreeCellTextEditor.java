/*
 * Extends DefaultCellEditor and overrides only the tree editing path, which fills the editor with
 * the text of the node's user object before returning it. The no-argument constructor uses a
 * PopupTextField; each other constructor hands its component directly to DefaultCellEditor.
 */
package com.torrorix.graphical.component.tree;

import com.torrorix.graphical.component.PopupTextField;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree cell editor that edits the node's user object as text.
 */
public class TreeCellTextEditor extends DefaultCellEditor {

    public TreeCellTextEditor() {
        super(new PopupTextField());
    }

    public TreeCellTextEditor(JCheckBox checkBox) {
        super(checkBox);
    }

    public TreeCellTextEditor(JComboBox comboBox) {
        super(comboBox);
    }

    public TreeCellTextEditor(JTextField textComponent) {
        super(textComponent);
    }

    /**
     * The value must be a DefaultMutableTreeNode with a non-null user object, and the editor
     * component must be a JTextField, or a cast or the toString call fails; the tree, selection,
     * expansion, leaf and row arguments are not used.
     */
    public Component getTreeCellEditorComponent(JTree tree, Object value,
                                                boolean isSelected, boolean expanded,
                                                boolean leaf, int row) {
        JTextField editor = (JTextField)super.getComponent();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        Object item = node.getUserObject();
        editor.setText(item.toString());
        return editor;
    }



}
