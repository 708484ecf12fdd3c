/*
 * Swing action that, when fired, reads the current selection from its ActionTarget, casts it to
 * BaseTreeNode and passes it back to openNode on the same target.
 */
package com.torrorix.graphical.component.tree;

import com.torrorix.graphical.component.node.BaseTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ActivateNodeAction extends AbstractAction {
    final ActionTarget owner;

    public ActivateNodeAction(ActionTarget inOwner) {
        super();
        owner = inOwner;
    }
    public void actionPerformed(ActionEvent e) {
        this.owner.openNode((BaseTreeNode) this.owner.getSelection());
    }
}
