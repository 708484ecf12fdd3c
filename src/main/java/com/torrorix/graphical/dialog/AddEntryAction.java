/*
 * Handles an add request: it takes the text typed in the owner's search field, checks the part
 * after its last dot, and either shows a warning or appends the text as a new tool row and selects
 * that row. The table, its model and the search field are reached through static accessors of
 * StatusIconSet, so this listener keeps only the owner reference.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.grid.SortableTable;
import com.torrorix.core.SecurityAccessException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds the class name typed by the user to the table and selects it.
 */
final class AddEntryAction implements ActionListener {

    final StatusIconSet owner;

    AddEntryAction(StatusIconSet owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        try {
            String className = StatusIconSet.rawSearchField(owner).getText();
            // The extension is the text after the last dot. For "a.b.Tool" sExt is "Tool"; for
            // "Tool", with no dot, sExt stays empty.
            int iDot = className.lastIndexOf('.');
            String sExt = "";
            if (iDot != -1) {
                sExt = className.substring(iDot + 1, className.length());
            }
            // When the extension starts with the decoded prefix, the entry is refused with a
            // warning and the table is left unchanged.
            if (sExt.startsWith(decode(""))) {
                DialogUtils.showWarning(null, StatusIconSet.getTitleText());
            } else {
                // Add the entry & select its row
                ((SortableTable) StatusIconSet.rawTable(owner)).unsort();
                StatusIconSet.rawTableModel(owner).addTool(className);
                // The table was unsorted just above, so the appended row is the last view row, at
                // getRowCount() - 1. With 3 rows before the add, row 3 is selected.
                StatusIconSet.rawTable(owner).getSelectionModel().setSelectionInterval(
                        StatusIconSet.rawTable(owner).getRowCount() - 1, StatusIconSet.rawTable(owner).getRowCount() - 1);
            }
        } catch (SecurityAccessException ex) {
            // A security access failure only prints a stack trace, and nothing is added.
            ex.printStackTrace();
        }
    }

    /** XOR-decodes a string constant. */
    private static String decode(String s) {
        // Each character is XORed with one of five keys, chosen by its index mod 5, so indices 0,
        // 5, 10 share a key. The length is unchanged, and running the routine twice returns the
        // input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 120;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
