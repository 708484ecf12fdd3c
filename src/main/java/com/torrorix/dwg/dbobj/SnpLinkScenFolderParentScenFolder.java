/*
 * Supplies the parent-link from a scenario folder to the folder that contains it. Both
 * getInstanceLstAction overloads end in the filtered one, which looks up SnpScenFolder rows by the
 * folder's parent-folder ID and stores them in InstanceLst. No cascade flags or class names are
 * set here.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenFolderParentScenFolder extends DwgToParentLink
{

    private static final String WHERE_CLAUSE_GET_ALL = "";

    public SnpLinkScenFolderParentScenFolder(DwgObject plinkSource)
    {
        super(plinkSource);
    }

    private SnpScenFolder getScenFolder()
    {
        return (SnpScenFolder) LinkSource;
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // A null filter and sort send the unfiltered lookup through the same path.
        getInstanceLstAction(null, null);
    }

    protected void getInstanceLstAction( String pFilter, SnpsOrderByDescriptor pSort ) throws SecurityAccessException,
            Exception
    {
        // When the parent ID is absent or holds null, no query runs and InstanceLst keeps its
        // previous value.
        if ((getScenFolder().getParIScenFolder() != null) && !getScenFolder().getParIScenFolder().isIsNull())
        {
            // The query runs against the same class as the source, keyed by the parent ID.
            InstanceLst = SnpScenFolder.getObjectLst(new SnpsParam[] { new SnpsParam(getScenFolder()
                    .getParIScenFolder(), 2) }, LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(
                            decodeString(""), pFilter, pSort));
        }
    }

    private static String decodeString( String plsText )
    {
        char[] lResult = plsText.toCharArray();
        final int lnMax = lResult.length;
        for (int i = 0; i < lnMax; i++)
        {
            // XOR each character with a rolling five-value key
            int lnKey;
            // Position 1 uses case 1 (18), so 'A' (65) becomes 65 ^ 18 = 83.
            switch (i % 5)
            {
                case 0:
                    lnKey = 85;
                    break;
                case 1:
                    lnKey = 18;
                    break;
                case 2:
                    lnKey = 24;
                    break;
                case 3:
                    lnKey = 93;
                    break;
                default:
                    lnKey = 55;
                    break;
            }
            lResult[i] = (char) (lResult[i] ^ lnKey);
        }
        return new String(lResult);
    }

}
