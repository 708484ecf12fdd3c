/*
 * Re-evaluates the owner's warning visibility whenever the watched document changes, whether text
 * is inserted or removed or its attributes change, so the warning follows each edit.
 */
package com.torrorix.graphical.dialog;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentRefreshListener implements DocumentListener {

    final PurgeSessionDialog owner;

    DocumentRefreshListener(PurgeSessionDialog owner) {
        this.owner = owner;
    }

    public void changedUpdate(final DocumentEvent documentEvent) {
        owner.updateWarningVisibility();
    }

    public void insertUpdate(final DocumentEvent documentEvent) {
        owner.updateWarningVisibility();
    }

    public void removeUpdate(final DocumentEvent documentEvent) {
        owner.updateWarningVisibility();
    }
}
