/*
 * Renders cells of a JIDE grid whose model is a SortableTableModel. When the wrapped model is a
 * WebServiceMessageTableModel, each cell is styled from its row's part: italics for nil parts,
 * trailing alignment for numbers in the value column, and a tooltip built from the attribute names
 * in the attributes column or from the part path in the other columns. Strings used for fonts and
 * tooltip markup go through a private XOR decode.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.grid.SortableTableModel;
import com.torrorix.res.SnpResWsClient;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * <p>
 * Renderer de cellules du tableau.
 * </p>
 */
class WsTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

        // The base renderer supplies the label with the value's text and selection colours already
        // set; the steps below only change font, alignment and tooltip.
        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                column);

        // The cast requires every table that uses this renderer to have a SortableTableModel,
        // which wraps the model holding the parts.
        SortableTableModel model = (SortableTableModel) table.getModel();

        TableModel actualModel = model.getActualModel();

        // Actualise en fonction du model de données

        if (actualModel instanceof WebServiceMessageTableModel) {

            // Si la Part est fixe la police est en italique
            if (((WebServiceMessageTableModel) actualModel).isFixed(row)) {
                Font f = label.getFont();
                f = f.deriveFont(Font.ITALIC);
                label.setFont(f);
            } else {
                // The same label instance is returned for every cell, so non-fixed rows must reset
                // the font; otherwise the italic font from an earlier fixed row would remain.
                Font f = UIManager.getFont(decode(""));
                label.setFont(f);

            }

            // Numbers in the value column are right-aligned.
            if (column == 1 && value instanceof Number)
                label.setHorizontalAlignment(TRAILING);

            if (column == 3) {

                // The row's attribute names are joined into the tooltip: each name gets a prefix,
                // and a separator goes before every name except the first.
                String[] attributes = ((WebServiceMessageTableModel) actualModel).getAllowedValues(row);

                StringBuffer tooltipText = new StringBuffer();

                for (int i = 0; i < attributes.length; i++) {
                    if (i != 0)
                        tooltipText.append(decode(""));

                    tooltipText.append(new StringBuffer(decode("")).append(
                            attributes[i].toString()).toString());
                }

                // With no attribute names, the tooltip falls back to a fixed resource-bundle
                // message.
                if (tooltipText.length() > 0)
                    label.setToolTipText(new StringBuffer(decode(""))
                            .append(SnpResWsClient.getString(decode("")))
                            .append(decode(""))
                            .append(tooltipText.toString())
                            .append(decode(""))
                            .toString());
                else
                    label.setToolTipText(SnpResWsClient
                            .getString(decode("")));

            } else

                // Positionne le Tooltip avec la description de la Part
                label.setToolTipText(((WebServiceMessageTableModel) actualModel).getDescription(row));

        }

        return label;
    }

    /**
     * Décode une chaîne chiffrée
     * 
     * @param s
     * @return la chaîne décodée
     */
    private static String decode(String s) {
        // Same XOR scheme as the message model but with its own five keys, so strings meant for
        // one class do not decode correctly in the other.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 107;
                break;
            case 1:
                key = 55;
                break;
            case 2:
                key = 124;
                break;
            case 3:
                key = 2;
                break;
            default:
                key = 122;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
