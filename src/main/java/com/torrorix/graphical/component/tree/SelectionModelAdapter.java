/*
 * Tree selection model that, when built, hands its inherited list selection model to the given
 * NodeTreeTable.
 */
package com.torrorix.graphical.component.tree;

import javax.swing.tree.DefaultTreeSelectionModel;

final class SelectionModelAdapter extends DefaultTreeSelectionModel {

    final NodeTreeTable tree;

    SelectionModelAdapter(NodeTreeTable tree) {
        this.tree = tree;
        this.tree.setSelectionModel(listSelectionModel);
    }
}
