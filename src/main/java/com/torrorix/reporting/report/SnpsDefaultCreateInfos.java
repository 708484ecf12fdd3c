/*
 * Renders an object's creation and update dates and users as a three-column alignment table with
 * two attribute/value arrays, dates in the first and users in the second. The four values are
 * fixed by the constructor, and getDocElementList builds a new table from them on every call.
 */
package com.torrorix.reporting.report;

import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultAlignmentTable;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDocElementContainer;
import com.torrorix.reporting.SnpsDocumentException;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class renders the creation and update dates and users of a DWG Object
 * as an alignment table of two attribute/value arrays.
 */
public class SnpsDefaultCreateInfos implements SnpsDocElementContainer
{
    /**
     * Resolved once at class initialisation, together with the three labels below.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    protected static final String createDateLabel = bundle.getString(decodeString(""));
    protected static final String updateDateLabel = bundle.getString(decodeString(""));
    protected static final String userLabel = bundle.getString(decodeString(""));
    /**
     * Plain holders for the constructor arguments; none is checked for null there.
     */
    private String       createUser;
    private String       updateUser;
    private Date         createDate;
    private Date         updateDate;

    /**
     * Constructor.
     */
    public SnpsDefaultCreateInfos(String pCreateUser, Date pCreateDate, String pUpdateUser, Date pUpdateDate)
    {
        createUser = pCreateUser;
        createDate = pCreateDate;
        updateUser = pUpdateUser;
        updateDate = pUpdateDate;
    } // End of Constructor



    public List getDocElementList() throws SnpsDocumentException
    {
        // Three columns with relative widths 30, 30 and 40; the two arrays added below fill them
        // in order.
        SnpsDefaultAlignmentTable lAlignmentTable = new SnpsDefaultAlignmentTable(
                0f, 3, new float[]{30f, 30f, 40f});
        SnpsAttributeValueArray lValueArray = new SnpsDefaultAttributeValueArray(1, 13f, 10f);
        String[][] lContent = new String[2][2];
        lContent[0][0] = createDateLabel;
        // A null date is shown as an empty string rather than passed to the formatter; the dates
        // use the default-locale SHORT date and time format.
        lContent[0][1] = createDate != null ? DateFormat.getInstance().format(createDate) : "";
        lContent[1][0] = updateDateLabel;
        lContent[1][1] = updateDate != null ? DateFormat.getInstance().format(updateDate) : "";
        lValueArray.setContent(lContent);
        lAlignmentTable.add(lValueArray);
        // Second array, holding the users; both rows share the same user label, and a null user is
        // stored as is.
        lValueArray = new SnpsDefaultAttributeValueArray(1, 15f, 75f);
        lContent = new String[2][2];
        lContent[0][0] = userLabel;
        lContent[0][1] = createUser;
        lContent[1][0] = userLabel;
        lContent[1][1] = updateUser;
        lValueArray.setContent(lContent);
        lAlignmentTable.add(lValueArray);
        List lObjList = new ArrayList(1);
        // The result is the alignment table's own element list, copied into a new list, rather
        // than the table itself.
        lObjList.addAll(lAlignmentTable.getDocElementList());
        return lObjList;
    } // End of method getDocElementList





    /**
     * XORs each character with a key picked by its index modulo 5 (8, 65, 97, 29, 32); index 4
     * gives 4 % 5 = 4 and key 32. Applying it twice returns the input.
     */
    private static String decodeString(String s){
        char[] lChars = s.toCharArray();
        for (int i = 0; i<lChars.length; i++) {
            int lKey;
            switch (i % 5) {
                case 0:
                    lKey = 8;
                    break;
                case 1:
                    lKey = 65;
                    break;
                case 2:
                    lKey = 97;
                    break;
                case 3:
                    lKey = 29;
                    break;
                default:
                    lKey = 32;
                    break;
            }
            lChars[i] = (char) (lChars[i] ^ lKey);
        }
        return new String(lChars);
    }

} // End of class SnpsDefaultCreateInfos
