package com.torrorix.tools.model.wrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/**
 * Prints the table's selection to standard error as two lines, each starting with a decoded label:
 * first the view row indices, then the same rows converted to model indices through the
 * controller's sort model. Nothing is printed when no row is selected.
 */
final class PrintSelectedRowsAction implements ActionListener {
    private final JTable table;

    PrintSelectedRowsAction(JTable jTable) {
        table = jTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        int[] rows = table.getSelectedRows();

        if (rows != null && rows.length > 0) {
            System.err.print(decode(""));
            for (int i = 0; i < rows.length; i++) {
                // Puts a space before each index, so selected rows 0 and 2 print " 0 2".
                System.err.print(new StringBuffer(" ").append(rows[i]).toString());
            }
            System.err.println();

            System.err.print(decode(""));
            for (int i = 0; i < rows.length; i++) {
                // Converts view rows to model rows, so under a sort or filter view row 0 may print
                // as a different model row.
                System.err.print(new StringBuffer(" ").append(TableDemoFrame.getController().getSortModel().convertRowIndexToModel(rows[i])).toString());
            }
            System.err.println();
        }
    }

    /**
     * XORs each character with one of five fixed constants, picked by its position modulo 5, so
     * the key repeats every five characters. Because XOR undoes itself, applying the same key
     * twice gives back the input.
     */
    private static String decode(String string) {
        char[] charArray = string.toCharArray();
        int len = charArray.length;

        for (int i = 0; i < len; i++) {
            switch (i % 5) {
                case 0:
                    charArray[i] ^= 117;
                    break;
                case 1:
                    charArray[i] ^= 79;
                    break;
                case 2:
                    charArray[i] ^= 95;
                    break;
                case 3:
                    charArray[i] ^= 92;
                    break;
                default:
                    charArray[i] ^= 73;
            }
        }
        return new String(charArray);
    }
}
