/*
 * When its frame is activated, makes the tree of sessionByTreeView the owner's current docking
 * tree and switches the table explorer to that tree, that view and the owner.
 */
package com.torrorix.graphical.frame.module;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.torrorix.graphical.component.tree.DraggableTree;

final class OperatorActivationListener2 extends DockableFrameAdapter {
    final SnpsSplitFrameOperator owner;

    OperatorActivationListener2(SnpsSplitFrameOperator owner) {
        this.owner = owner;
    }

    public void dockableFrameActivated(DockableFrameEvent evt) {
        // The cast requires getTreeView to return a DraggableTree; the field is set before
        // switchTree so the owner and the explorer hold the same tree.
        owner.dockingTree = (DraggableTree) owner.sessionByTreeView.getTreeView();
        owner.tableExplorer.switchTree(owner.dockingTree, owner.sessionByTreeView, owner);
    }
}
