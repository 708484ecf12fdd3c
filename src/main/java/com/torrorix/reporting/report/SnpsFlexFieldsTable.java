/*
 * Builds a two-column table of an object's flex field values, with a name column and a value
 * column sized 1 to 2. The constructor reads every value from the object, turns each into a
 * name/value row and sets the rows as the table content. A value flagged as the default gets a
 * bundle label appended.
 */
package com.torrorix.reporting.report;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFfValue;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDocumentException;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * This class implement the table of the flex field values of a DWG Object for the Report.
 */
public class SnpsFlexFieldsTable extends SnpsDefaultTable
{
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));

    /**
     * Constructor.
     * @exception SnpsDocumentException
     */
    public SnpsFlexFieldsTable(DwgObject dwgObj) throws SnpsDocumentException
    {
    	// Column captions come from the bundle; the widths 1 and 2 give the value column twice the
    	// width of the name column.
    	super(new String[] { bundle.getString(decodeString("")), bundle.getString(decodeString(""))},
           new float[] {1f, 2f});

        // The shared SnpsReport flag is read once, before the loop, and decides together with the
        // iterator when the loop stops.
        boolean lFoo = SnpsReport.enabled;


            try
            {

            Collection lItems = dwgObj.getFFValues();

            // Rows are sized by the collection, one per flex field value, and lIndex is the next
            // row to fill.
            String[][] lContent = new String[lItems.size()][2];
            int lIndex= 0;
            Iterator lIter = lItems.iterator();
            do
            {
                // A row is written while the flag is set or the iterator still has elements; the
                // loop leaves only when both are false.
                if(lFoo || lIter.hasNext())
                {
                   SnpFfValue lFf= (SnpFfValue)lIter.next();
                   lContent[lIndex][0] = lFf.getTheFlexFieldName();
                   // A null value gives an empty cell; otherwise the value's text, followed by a
                   // space and a bundle label when getDefault is true.
                   lContent[lIndex][1] = lFf.getValue() != null ? (lFf.getValue().toString() + (lFf.getDefault().booleanValue() ? " " + bundle.getString(decodeString("")) : "")): "";
                   lIndex++;
                } else
                {
                    break;
                }
            } while(true);
            setContent(lContent);
        } catch (Exception exc)
        {
            // Any failure while reading the values, including from the object itself, is wrapped
            // in a SnpsDocumentException.
            throw new SnpsDocumentException(exc);
        }
    } // End of Constructor



    /**
     * XORs each character with a key chosen by its index modulo 5 (54, 1, 68, 70, 86); index 5
     * wraps back to key 54. Applying it twice gives back the input.
     */
    private static String decodeString(String s){
        char[] lChars = s.toCharArray();
        for (int i = 0; i<lChars.length; i++) {
            int lKey;
            switch (i % 5) {
                case 0:
                    lKey = 54;
                    break;
                case 1:
                    lKey = 1;
                    break;
                case 2:
                    lKey = 68;
                    break;
                case 3:
                    lKey = 70;
                    break;
                default:
                    lKey = 86;
                    break;
            }
            lChars[i] = (char) (lChars[i] ^ lKey);
        }
        return new String(lChars);
    }

} // End of class SnpsFlexFieldsTable
