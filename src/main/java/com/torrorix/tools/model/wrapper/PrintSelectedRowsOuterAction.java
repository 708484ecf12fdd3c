/*
 * Prints the table's selected rows to standard error, one line of view indices and one of the
 * matching model indices from the controller's sort model. Each line has a decoded label in front.
 * It holds the owning frame and does nothing without a selection.
 */
package com.torrorix.tools.model.wrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

final class PrintSelectedRowsOuterAction implements ActionListener {
    final TableDemoFrame owner;
    private final JTable table;

    PrintSelectedRowsOuterAction(TableDemoFrame frame, JTable jtable) {
        owner = frame;
        table = jtable;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        int[] selectedRows = table.getSelectedRows();

        if (selectedRows != null && selectedRows.length > 0) {
            System.err.print(decode(""));
            for (int i = 0; i < selectedRows.length; i++) {
                // Each index gets a leading space, so a selection of rows 1 and 3 prints " 1 3".
                System.err.print(new StringBuffer(" ").append(selectedRows[i]).toString());
            }

            System.err.println();
            System.err.print(decode(""));
            for (int i = 0; i < selectedRows.length; i++) {
                // Converts each view row to its row in the underlying model through the shared
                // controller, so the second line can differ from the first once rows are sorted or
                // filtered.
                System.err.print(new StringBuffer(" ").append(TableDemoFrame.getController().getSortModel().convertRowIndexToModel(selectedRows[i])).toString());
            }

            System.err.println();
        }
    }

    /**
     * XORs each character with one of five constants chosen by position modulo 5. These constants
     * differ from those of the other print action, so text encoded for one class does not decode
     * the same in the other.
     */
    private static String decode(String string) {
        char[] charArray = string.toCharArray();
        int len = charArray.length;

        for (int i = 0; i < len; i++) {
            switch (i % 5) {
                case 0:
                    charArray[i] ^= 54;
                    break;
                case 1:
                    charArray[i] ^= 52;
                    break;
                case 2:
                    charArray[i] ^= 81;
                    break;
                case 3:
                    charArray[i] ^= 90;
                    break;
                default:
                    charArray[i] ^= 57;
            }
        }
        return new String(charArray);
    }
}
