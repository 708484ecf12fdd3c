/*
 * Table model for TechnoSelectionDialog with a single read-only column; its rows are stored by
 * DefaultTableModel. The column class, which JTable uses to pick a renderer, is loaded by name on
 * the first request and cached in valueClass.
 */
package com.torrorix.graphical.dialog;

import javax.swing.table.DefaultTableModel;

/**
 * Tabellenmodell für {@link com.torrorix.graphical.dialog.TechnoSelectionDialog}
 */
public class SelectionTableModel extends DefaultTableModel {
    
    final TechnoSelectionDialog owner;

    public SelectionTableModel(TechnoSelectionDialog owner) {
        super();
        this.owner = owner;
    }

    /**
     * Genau eine Spalte
     * @return 1 */
    public int getColumnCount() {
        return 1;
    }

    /**
     * Kein editieren
     * @return false */
    public boolean isCellEditable(int row, int column) {
        return false;
    }
    
    //
    // Klassenspezifisches ColumnRendering
    //

    public Class getColumnClass(int columnIndex) {
        // The first call decodes the name and loads the class through _cl, then stores it.
        // columnIndex is ignored, so every index gets the same class.
        return valueClass != null
            ? valueClass
            : (valueClass = _cl(""));
            
    }

    /**
     * A missing class becomes NoClassDefFoundError, so getColumnClass throws an Error instead of
     * returning null.
     */
    static Class _cl(String name) {
        try {
            return Class.forName(xorString(name));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Uses the same position-keyed XOR as the other renderers in this package, with its own five
     * keys. Applying it twice restores the input.
     */
    private static String xorString(String str) {
        char[] r = str.toCharArray();
        int l = r.length;
        for (int cpt = 0; cpt < l; cpt++) {
            int key;
            switch (cpt % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 111;
                    break;
            }
            r[cpt] = (char) (r[cpt] ^ key);
        }
        return new String(r);
    }

    /**
     * Static, so every model instance shares one cached class.
     */
    static Class valueClass;

}
