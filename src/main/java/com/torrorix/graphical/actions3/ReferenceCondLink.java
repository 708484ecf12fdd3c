/*
 * Shows one condition as a diagram list item holding a CondItem around an SnpCond. It opens the
 * condition through OpenConditionAction after a move and deletes it on commit. It matches updates
 * against the data's key rather than its payload. Interactive calls report failures in dialogs,
 * while commit rethrows them as a FigureException. Link lookups go through the first node of the
 * item's own diagram.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.res.SnpResEditFrame;

public class ReferenceCondLink extends com.torrorix.graphical.listview.ItemView
        implements java.beans.PropertyChangeListener, com.torrorix.graphical.api.Tool {
    public ReferenceCondLink(com.torrorix.graphical.listview.ItemListView _listView, java.awt.Image _img, java.awt.Image _imgg, com.torrorix.graphical.api.Context2 _context) {
        super(_listView, _img, _imgg, _context);
        addMouseListener(new CondPopupListener(this));
    }

    public void afterMove() {
        try {
            // The action is fired directly with a synthetic event sourced from this item, so it
            // completes before afterMove returns. Failures reach an error dialog instead of the
            // caller.
            new OpenConditionAction(this)
                    .actionPerformed(
                            new java.awt.event.ActionEvent(
                                    this,
                                    java.awt.event.ActionEvent.ACTION_PERFORMED,
                                    decodeText("")));
        } catch (Exception _e) {
            com.torrorix.graphical.frame.ErrorDialogs.showError(_e, this, SnpResEditFrame.getString(decodeText("")));
        }
    }

    public void commit() throws com.torrorix.graphical.api.FigureException {
        // The model condition is deleted first, and the item leaves the canvas only if that
        // succeeds. Any exception is rethrown as a FigureException with just its message.
        try {
            ((CondItem) getData()).getCond().delete();
            getCanvas().remove(this);
        } catch (Exception _e) {
            throw new com.torrorix.graphical.api.FigureException(_e.getMessage());
        }
    }

    public boolean isAuthorized() {
        try {
            // Permission is checked on the wrapped SnpCond itself. A failure during the check is
            // shown and treated as a denial.
            return MethodSecurity.isAllowed(((CondItem) getData()).getCond(), decodeText(""));
        } catch (Exception _e) {
            com.torrorix.graphical.frame.ErrorDialogs.showError(_e, this, SnpResEditFrame.getString(decodeText("")));
            return false;
        }
    }

    public void propertyChange(java.beans.PropertyChangeEvent _evt) {
        if (_evt.getNewValue() instanceof SnpCond) {
            SnpCond __cond = (SnpCond) _evt.getNewValue();
            try {
                // The update is accepted only when the event's condition has the same ICond as
                // this item's key. The item then receives a new CondItem built from that
                // condition.
                if (__cond
                        .getICond()
                        .equals(getData().getKey()))
                    setData(new CondItem(__cond));
            } catch (Exception _e) {
                com.torrorix.graphical.frame.ErrorDialogs.showError(_e, this, SnpResEditFrame.getString(decodeText("")));
            }
        }
    }

    public void cancel() {
        // Removes the item from the canvas without deleting its condition; only commit deletes it.
        getCanvas().remove(this);
    }

    public void select(boolean _selected) {
        super.setSelected(_selected, true);
    }

    /**
     * Returns the table node at the other end of the first node's link.
     */
    protected TableNode getLinkedTable() {
        // An empty node list makes get(0) throw, and the cast fails unless the far end's component
        // is a TableNode.
        com.torrorix.graphical.api.Figure __node = (com.torrorix.graphical.api.Figure) getDiagram().getNodes().get(0);
        return
                (TableNode) __node
                        .getLink()
                        .getOpposite(__node)
                        .getDiagram()
                        .getDiagramComponent()
                        .getComponent2();
    }

    protected com.torrorix.graphical.api.Link getLinkEdge() {
        com.torrorix.graphical.api.Figure __node = (com.torrorix.graphical.api.Figure) getDiagram().getNodes().get(0);
        return __node.getLink();
    }

    // Decodes an obfuscated string constant.
    private static String decodeText(String _sText) {
        char[] _cText = _sText.toCharArray();
        int _nLen = _cText.length;

        // Uses the same XOR scheme with its own five key values, cycling by index modulo 5, so the
        // input length is kept.
        for (int _i = 0; _i < _nLen; ++_i)
            _cText[_i] ^= (char) ((_i % 5 == 0 ? 61 : (_i % 5 == 1 ? 102 : (_i % 5 == 2 ? 75 : (_i % 5 == 3 ? 120 : 43)))));

        return new String(_cText);
    }


}
