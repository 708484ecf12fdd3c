/*
 * Fires each model event again through its EntityTree, copying kind, definition, value and name
 * but making the tree the source.
 */
package com.torrorix.metamodel.tree;

import com.torrorix.m.d.holder.ObjectReference;

class TreeListenerAdapter implements EventListener2 {

    final EntityTree tree;

    TreeListenerAdapter(EntityTree tree) {
        this.tree = tree;
    }

    public void onEvent(Event p_evt) {
        tree.fire(new ObjectReference(
                p_evt.getKind(),
                tree,
                p_evt.getDefinition(),
                p_evt.getValue(),
                p_evt.getName()) );
    }
}
