package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.graphical.panel.properties.pack.models.EditableTable;
import com.torrorix.res.SnpResPack;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A class for rendering the value of a property. This {@link javax.swing.table.TableCellRenderer}
 * converts the value to a text representation (if needed) and then renders the
 * text.
 */
public class ValueCellRenderer extends DefaultTableCellRenderer
{
    static Class mapValueClass;
    static Class textClass;
    static Class listValueClass;

    /**
     * Build a map from the first element to the second element of each option.
     * 
     * @param pOptions - a list containing the cell options.
     * @return the forward map of options.
     */
    private Map buildForwardMap(List pOptions)
    {
        Map vOptions = new HashMap();
        int i = 0;
        while (true)
        {
            List vData;
            if (!(i < pOptions.size()))
                break;
            vData = (List) pOptions.get(i);
            vOptions.put(vData.get(0), vData.get(1));
            i++;
        }
        return vOptions;
    }

    /**
     * Build a map by swapping the keys and values of the given list of options.
     * 
     * @param pOptions - a list containing the cell options.
     * @return the reverse map of options.
     */
    private Map buildReverseMap(List pOptions)
    {
        Map vOptions = new HashMap();
        for (int i = 0; i < pOptions.size(); i++)
        {
            List pSubList = (List) pOptions.get(i);
            vOptions.put(pSubList.get(1), pSubList.get(0));
        }
        return vOptions;
    }

    /**
     * Get a component to use when rendering this kind of cell.
     * 
     * @param pTable - the table being rendered.
     * @param pValue - the value of the cell.
     * @param pIsSelected - whether the cell is selected.
     * @param pHasFocus - whether the cell has the focus.
     * @param pRow - the row of the cell.
     * @param pColumn - the column of the cell.
     */
    public Component getTableCellRendererComponent(JTable pTable, Object pValue, boolean pIsSelected,
            boolean pHasFocus, int pRow, int pColumn)
    {
        Component vCell = super.getTableCellRendererComponent(pTable, pValue, pIsSelected, pHasFocus, pRow,
                pColumn);
        TableModel vModel = pTable.getModel();
        if (vModel != null)
        {
            if (pValue instanceof Boolean)
            {
                JCheckBox vBox = new JCheckBox();
                vBox.setHorizontalAlignment(SwingConstants.CENTER);
                vBox.setSelected(((Boolean) pValue).booleanValue());
                vCell = vBox;
            }
            if (pValue instanceof String)
            {
                Map vMap;
                String vContent = pValue.toString();
                if (!vContent.equals(""))
                {
                    Class vEditorClass = ((EditableTable) vModel).getColumnType(pColumn);
                    Class pClass = mapValueClass;
                    if (pClass == null)
                    {
                        try {
                            pClass = Class.forName(xorDecode(""));
                        } catch (ClassNotFoundException ex) {
                            throw new NoClassDefFoundError(ex.getMessage());
                        }
                        mapValueClass = pClass;
                    }
                    if (vEditorClass.equals(pClass))
                    {
                        vMap = buildForwardMap(((EditableTable) vModel).getRowPairs(pRow, pColumn));
                        ((JLabel) vCell).setText((String) vMap.get(vContent));
                    }
                    else
                    {
                        Class textClass = ValueCellRenderer.textClass;
                        if (textClass == null)
                        {
                            try {
                                textClass = Class.forName(xorDecode(""));
                            } catch (ClassNotFoundException ex) {
                                throw new NoClassDefFoundError(ex.getMessage());
                            }
                            ValueCellRenderer.textClass = textClass;
                        }
                        if (vEditorClass.equals(textClass))
                        {
                            // one resource string per character of the content
                            String pString = "";
                            for (int i = 0, j = vContent.length(); i < j; i++)
                            {
                                pString += SnpResPack
                                        .getString(xorDecode(""));
                            }
                            ((JLabel) vCell).setText(pString);
                        }
                        else
                        {
                            Class listValueClass = ValueCellRenderer.listValueClass;
                            if (listValueClass == null)
                            {
                                try {
                                    listValueClass = Class.forName(xorDecode(""));
                                } catch (ClassNotFoundException ex) {
                                    throw new NoClassDefFoundError(ex.getMessage());
                                }
                                ValueCellRenderer.listValueClass = listValueClass;
                            }
                            if (vEditorClass.equals(listValueClass))
                            {
                                vMap = buildReverseMap(((EditableTable) vModel).getRowPairs(pRow, pColumn));
                                vContent = (String) vMap.get(vContent);
                                if (vContent != null)
                                {
                                    ((JLabel) vCell).setText(vContent);
                                }
                                else
                                {
                                    ((JLabel) vCell).setText((String) pValue);
                                }
                            }
                            else
                            {
                                ((JLabel) vCell).setText((String) pValue);
                            }
                        }
                    }
                }
            }
        }
        return vCell;
    }
    
    private static String xorDecode(String ciphertext) {
        char[] key = new char[] { '\u0012', 'k', '_', 'l', '\u0010' };
        char[] ciphertextArray = ciphertext.toCharArray();

        for (int i = 0, l = ciphertextArray.length; i < l; i++) {
            ciphertextArray[i] = (char) (ciphertextArray[i] ^ key[i % key.length]);
        }
        return new String(ciphertextArray);
    }

}
