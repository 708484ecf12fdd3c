/*
 * Runs TableLinkAction when a click leaves exactly one selectable item on the diagram.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.listview.ListSelectionMouseAdapter;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

class DoubleClickListener extends ListSelectionMouseAdapter {

    final  ModelDiagram canvas2;

    /**
     * @param canvas
     */
    DoubleClickListener(final  ModelDiagram canvas) {
        super(canvas);
        canvas2=canvas;
    }

    /**
     * The superclass handles the click first, so the selection is updated before the count is
     * checked. The selection count alone decides whether the action runs. The ActionEvent uses id
     * 1001, which is ActionEvent.ACTION_PERFORMED, and the mouse event is its source.
     */
    public void mouseClicked(final MouseEvent e) {
        super.mouseClicked(e);
        if (canvas2.getSelectables().length == 1) {
            new  TableLinkAction(canvas2).actionPerformed(
                new ActionEvent(e, 1001, decryptString(""))); //$NON-NLS-1$
        }
    }

    /**
     * Method decryptString.
     * @param encryptString String
     * @return String
     */
    private static String decryptString(final String encryptString) {
        // XORs each character with the key entry at its index modulo 5.
        final char[] chars = encryptString.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            final char c = chars[i];
            chars[i] = (char) (c ^ (char) KEY[i % 5]);
        }
        return new String(chars);
    }

    /*
     * XOR key used by decryptString.
     */
    private static final int[] KEY =
        {92, 88, 64, 44, 64};

}
