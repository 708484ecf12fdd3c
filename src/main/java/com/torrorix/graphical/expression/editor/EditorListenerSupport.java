/*
 * Keeps selection listeners for a component tree and finds nodes in it by key. It extends
 * TreeManager and stores listeners in the inherited treeListeners list. Add and remove both key
 * entries by one Class object, resolved by reflection on first use and cached in a static field.
 * buildTree wraps a key in a probe RowNode and searches depth-first from the root for a node equal
 * to that probe.
 */
package com.torrorix.graphical.expression.editor;

import javax.swing.event.EventListenerList;

import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.RowNode;

public class EditorListenerSupport extends TreeManager {
    /**
     * Shared by add and remove, so both use the same Class object as the list key; it stays null
     * until either method first runs.
     */
    static Class<?> listenerClass2;

    public EditorListenerSupport(ComponentNode rootNode) throws Exception {
        super(rootNode);
    }

    public void addSelectionListener(ObjectSelectionListener listener) {
        EventListenerList eventListeners = this.treeListeners;
        Class<?> listenerType = listenerClass2;
        if (listenerType == null) {
            try {
                listenerType = Class.forName(decryptName(""));
            } catch (ClassNotFoundException e) {
                // A failed class lookup becomes an Error rather than a checked exception, so
                // callers need not declare it.
                throw new NoClassDefFoundError(e.getMessage());
            }
            listenerClass2 = listenerType;
        }
        // The cast is unchecked; EventListenerList stores the listener under whatever Class object
        // is passed here.
        eventListeners.add((Class<ObjectSelectionListener>) listenerType, listener);
    }

    /**
     * The probe holds only the key and a fresh MethodNode, so whether a tree node matches depends
     * entirely on the node classes' equals. The result is the first match in depth-first order.
     */
    public BaseTreeNode buildTree(String key) throws Exception {
        MethodNode componentNode = new MethodNode();
        RowNode rowNode = new RowNode(componentNode);
        rowNode.setKey(key);
        return findNode(getRootNode(), rowNode);
    }

    private BaseTreeNode findNode(BaseTreeNode parent, BaseTreeNode key) throws Exception {
        BaseTreeNode found = null;
        // The parent is tested before its children, so a matching ancestor is returned ahead of
        // any matching descendant.
        if (parent.equals(key)) {
            return parent;
        }
        // Children are searched in index order, and the search stops at the first subtree that
        // yields a match.
        for (int i = 0; i < parent.getChildCount(); i++) {
            found = findNode((BaseTreeNode) parent.getChildAt(i), key);
            if (found != null) {
                return found;
            }
        }
        if (ExpressionEditorDialog.legacyMode) {
            // with the legacy flag set the search goes on into the last (empty) result
            return findNode(found, key);
        }
        return found;
    }

    public void removeSelectionListener(ObjectSelectionListener listener) {
        EventListenerList eventListeners = this.treeListeners;
        Class<?> listenerType = listenerClass2;
        if (listenerType == null) {
            try {
                listenerType = Class.forName(decryptName(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            listenerClass2 = listenerType;
        }
        eventListeners.remove((Class<ObjectSelectionListener>) listenerType, listener);
    }

    /**
     * XORs each character with one of five keys chosen by its position modulo 5. For example,
     * index 7 gives 7 % 5 = 2, so it uses 80. The length is unchanged, and running the result
     * through again restores the input.
     */
    private static String decryptName(String s) {
        char[] chars = s.toCharArray();
        int i, limit;
        for (i = 0, limit = chars.length; i < limit; i++) switch (i % 5) {
            case 0:
                chars[i] ^= 87;
                break;
            case 1:
                chars[i] ^= 11;
                break;
            case 2:
                chars[i] ^= 80;
                break;
            case 3:
                chars[i] ^= 74;
                break;
            default:
                chars[i] ^= 123;
                break;
        }
        return new String(chars);
    }
}
