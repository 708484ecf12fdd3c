/*
 * Updates the tooltips and icons of the add, remove and browse buttons of an ObjectAuthFrame
 * whenever its table selection changes. The count of selected rows picks one of three cases: none,
 * exactly one, or several. Each case sets all three buttons, using the frame's text getters for
 * tooltips and icons loaded as class-path resources whose names come from decoded literals. With
 * no rows selected the tooltips are the add, remove and browse texts; with one or more they are
 * the title label, edit tooltip and default status.
 */
package com.torrorix.graphical.frame.listeners;

import javax.swing.ImageIcon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionIconListener implements ListSelectionListener {
    final ObjectAuthFrame panel;

    SelectionIconListener(ObjectAuthFrame frame) {
        panel = frame;
    }

    /**
     * getValueIsAdjusting is not checked, so every event during a drag selection repeats the
     * button updates.
     */
    public void valueChanged(ListSelectionEvent event) {
        int selectedRows[] = ObjectAuthFrame.getTable(panel).getSelectedRows();
        if (selectedRows.length == 0) {
            ObjectAuthFrame.getAddButton(panel).setToolTipText(ObjectAuthFrame.getAddTooltip());
            // getResource resolves the decoded name relative to this class unless it starts with a
            // slash, and returns null when nothing is found there.
            ObjectAuthFrame.getAddButton(panel).setIcon(
                    new ImageIcon(getClass().getResource(
                            decode(""))));
            ObjectAuthFrame.getRemoveButton(panel).setToolTipText(ObjectAuthFrame.getRemoveTooltip());
            ObjectAuthFrame.getRemoveButton(panel).setIcon(
                    new ImageIcon(getClass().getResource(
                            decode(""))));
            ObjectAuthFrame.getBrowseButton(panel).setToolTipText(ObjectAuthFrame.getBrowseTooltip());
            ObjectAuthFrame.getBrowseButton(panel).setIcon(
                    new ImageIcon(getClass().getResource(
                            decode(""))));
            // Returning here keeps the later cases from overwriting these settings.
            return;
        }
        // One selected row gets its own branch and returns early, so the code after it only runs
        // for two or more rows.
        if (selectedRows.length == 1) {
            ObjectAuthFrame.getAddButton(panel).setToolTipText(ObjectAuthFrame.getTitleLabel());
            ObjectAuthFrame.getAddButton(panel).setIcon(
                    new ImageIcon(getClass().getResource(
                            decode(""))));
            ObjectAuthFrame.getRemoveButton(panel).setToolTipText(ObjectAuthFrame.getEditTooltip());
            ObjectAuthFrame.getRemoveButton(panel).setIcon(
                    new ImageIcon(getClass().getResource(
                            decode(""))));
            ObjectAuthFrame.getBrowseButton(panel).setToolTipText(ObjectAuthFrame.getDefaultStatus());
            ObjectAuthFrame.getBrowseButton(panel).setIcon(
                    new ImageIcon(getClass().getResource(
                            decode(""))));
            return;
        }
        // Two or more rows reach this point; the tooltip getters are the same ones used for a
        // single row.
        ObjectAuthFrame.getAddButton(panel).setToolTipText(ObjectAuthFrame.getTitleLabel());
        ObjectAuthFrame.getAddButton(panel)
                .setIcon(
                        new ImageIcon(
                                getClass().getResource(
                                        decode(""))));
        ObjectAuthFrame.getRemoveButton(panel).setToolTipText(ObjectAuthFrame.getEditTooltip());
        ObjectAuthFrame.getRemoveButton(panel).setIcon(
                new ImageIcon(getClass().getResource(
                        decode(""))));
        ObjectAuthFrame.getBrowseButton(panel).setToolTipText(ObjectAuthFrame.getDefaultStatus());
        ObjectAuthFrame.getBrowseButton(panel).setIcon(
                new ImageIcon(getClass().getResource(
                        decode(""))));
    }

    // Undoes the five-value XOR mask applied to encoded literals.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Each character's key is chosen by its position mod 5; for example, positions 3 and 8
            // both use 67.
            switch (i % 5) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
