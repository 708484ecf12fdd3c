/*
 * Builds a report section for an object's flex fields: a single-column alignment table holding a
 * label above a SnpsFlexFieldsTable of that object's values, added as the section's one element.
 * Everything is done in the constructor, so any failure while building the value table surfaces
 * from it as a SnpsDocumentException.
 */
package com.torrorix.reporting.report;

import com.torrorix.dwg.DwgObject;
import com.torrorix.reporting.SnpsAlignmentTable;
import com.torrorix.reporting.SnpsDefaultAlignmentTable;
import com.torrorix.reporting.SnpsDefaultLabel;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDocumentException;

/**
 * This class implement the section containing the FF description for the report.
 */
public class SnpsFlexFieldsSection extends SnpsDefaultSection
{


    /**
     * Constructor.
     * @exception SnpsDocumentException
     */
    public SnpsFlexFieldsSection(DwgObject dwgObj) throws SnpsDocumentException
    {
        super();
        // One column taking the full relative width of 100, so the label and the table stack
        // vertically.
        SnpsAlignmentTable pTable = new SnpsDefaultAlignmentTable(
                0f, 1, new float[]
                   {100});
        // The label is built first so that it sits above the table in the single column.
        pTable.add(new SnpsDefaultLabel(decodeString("")));
        pTable.add(new SnpsFlexFieldsTable(dwgObj));
        this.addElement(pTable);
    } // End of Constructor

    /**
     * XORs each character with a key chosen by its index modulo 5 (95, 99, 63, 14, 31); index 3
     * gives key 14. Applying it twice gives back the input.
     */
    private static String decodeString(String s){
        char[] lChars = s.toCharArray();
        for (int i = 0; i<lChars.length; i++) {
            int lKey;
            switch (i % 5) {
                case 0:
                    lKey = 95;
                    break;
                case 1:
                    lKey = 99;
                    break;
                case 2:
                    lKey = 63;
                    break;
                case 3:
                    lKey = 14;
                    break;
                default:
                    lKey = 31;
                    break;
            }
            lChars[i] = (char) (lChars[i] ^ lKey);
        }
        return new String(lChars);
    }

} // End of class SnpsFlexFieldsSection
