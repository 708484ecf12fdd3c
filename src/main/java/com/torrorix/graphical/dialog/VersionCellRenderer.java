/*
 * Renders the version table of VersionManagerFrame, whose model is a VersionTableModel of
 * SnpVersion rows. Column 0 goes to the owner's cellHelper with the version's object id as the
 * value. Column 8 shows a check box, ticked when a repository query finds at least one solution
 * element for the version. Date values become localized date-time text, and everything else,
 * including any failure, uses the default label.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSolElt;
import com.torrorix.graphical.component.jtable.impl.VersionTableModel;
import com.torrorix.sql.SnpsParam;

import java.awt.Component;
import java.sql.Types;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of the version table.
 */ 
final class VersionCellRenderer extends DefaultTableCellRenderer {

    final VersionManagerFrame owner;

    VersionCellRenderer(VersionManagerFrame owner) {
        this.owner = owner;
    }   
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
        try {
            SnpVersion sv;
            // The row is read from the model's row list. A cast failure lands in the outer catch,
            // which leads to default rendering.
            sv = (SnpVersion)((VersionTableModel)table.getModel()).getRows().get(row);

            if(column == 0) {
                return owner.cellHelper.getTableCellRendererComponent(table, sv.getIObjects(), isSelected, hasFocus, row, column);
            }

            // Spalte exported -> checkBox
            if (column == 8) {
                // Instance id and object id are passed as INTEGER and the external version as
                // VARCHAR, together identifying the version in the solution-element query. Each
                // parameter name passes through xorString.
                SnpsParam[] vso = new SnpsParam[3];
                vso[0] = new SnpsParam(sv.getIInstance(), Types.INTEGER, xorString(""));
                vso[1] = new SnpsParam(sv.getIObjects(), Types.INTEGER, xorString(""));
                vso[2] = new SnpsParam(sv.getExtVersion(), Types.VARCHAR, xorString(""));
                // If the query fails, the exception is dropped and the cell continues to the Date
                // check and the default label instead of a check box.
                try {
                    // Runs on every paint of a column-8 cell, using the owner's source and target
                    // connections and security manager. Only whether the list is empty matters:
                    // one or more elements gives a ticked box.
                    List withBool = GeneratedSnpSolElt.getObjectLst(vso, owner.sourceConnection, owner.targetConnection, owner.securityManager, xorString(""));

                    if (withBool.size() > 0) {
                        return new BooleanCellRenderer(owner).getTableCellRendererComponent(table, Boolean.valueOf(true), isSelected, hasFocus, row, column);
                    } else {
                        return new BooleanCellRenderer(owner).getTableCellRendererComponent(table, Boolean.valueOf(false), isSelected, hasFocus, row, column);
                    }
                } catch (Exception ignore) {/*ignore*/}
                
            }
                    
            // Date
            if (value instanceof Date) value = DateFormat.getDateTimeInstance().format(value);
        } catch (Exception e) {
            /* ignored */
        }
                
        // A Date in any column that reaches this point has already become text via
        // DateFormat.getDateTimeInstance() in the default locale.
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    /**
     * XORs each character with one of five keys chosen by its index modulo 5. The operation undoes
     * itself and keeps the length.
     */
    private static String xorString(String str) {
        char[] r = str.toCharArray();
        int l = r.length;
        for (int cpt = 0; cpt < l; cpt++) {
            int key;
            switch (cpt % 5) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 67;
                    break;
            }
            r[cpt] = (char) (r[cpt] ^ key);
        }
        return new String(r);
    }

    /**
     * Renders a boolean cell of the version table as a centred check box.
     */
    static class BooleanCellRenderer extends DefaultTableCellRenderer {

        final VersionManagerFrame owner;

        BooleanCellRenderer(VersionManagerFrame owner) {
            this.owner = owner;
        }

        
        /**
         * Builds a new centred, transparent JCheckBox ticked by value. Unlike
         * BooleanCheckBoxRenderer it stays enabled. value must be a non-null Boolean, or the cast
         * or unboxing throws.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            
            JCheckBox c = new JCheckBox();
               c.setSelected(((Boolean) value).booleanValue());
               c.setHorizontalAlignment(SwingConstants.CENTER);
               c.setOpaque(false);
               
                 if (isSelected) {
                     setForeground(table.getSelectionForeground());
                     super.setBackground(table.getSelectionBackground());
                 } else {
                     setForeground(table.getForeground());
                     setBackground(table.getBackground());
                 }
                 return c;
            }
    }

}
