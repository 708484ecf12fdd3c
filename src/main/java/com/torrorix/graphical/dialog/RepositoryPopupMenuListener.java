/*
 * Supplies the context menu for an ObjectListDialog2, building a new popup on each request that
 * holds only the dialog's delete action.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import com.torrorix.graphical.tools.utils.PopupMenuMouseAdapter;

final class RepositoryPopupMenuListener extends PopupMenuMouseAdapter {

    /**
     * Kept to fetch its delete action each time a menu is requested.
     */
    RepositoryPopupMenuListener(final ObjectListDialog2 x) {

        source = x;

    }

    @Override
    protected JPopupMenu selectPopupMenu(final MouseEvent event) {

        final JPopupMenu korstian//
        = new JPopupMenu();

        korstian.add(ObjectListDialog2.getDeleteActionOf(this.source));

        return korstian;

    }

    final ObjectListDialog2 source;

}
