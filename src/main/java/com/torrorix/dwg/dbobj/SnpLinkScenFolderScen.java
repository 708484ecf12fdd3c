/*
 * Supplies the child-link from a scenario folder to the scenarios filed in it. Construction turns
 * on delete and export cascade and registers the parent and child class names, resolved once and
 * cached in static fields shared by all instances. The no-argument lookup delegates to the
 * filtered overload, which queries SnpScen by the folder's own ID and stores the result in
 * InstanceLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenFolderScen extends DwgToChildLink
{

    private static final String WHERE_CLAUSE_GET_ALL = "";

    static Class parentClass = null;

    static Class childClass = null;

    public SnpLinkScenFolderScen(DwgObject plinkSource)
    {
        super(plinkSource);

        // Deleting or exporting a folder is requested to carry over to its scenarios.
        setOnDeleteCascade(true);
        setOnExportCascade(true);

        // Only the first construction calls Class.forName; a missing class is rethrown as
        // NoClassDefFoundError so no checked exception escapes the constructor.
        if (parentClass == null)
        {
            try
            {
                parentClass = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException cnfe)
            {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
        }
        setParentClass(parentClass.getName());

        if (childClass == null)
        {
            try
            {
                childClass = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException cnfe)
            {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
        }
        setChildClass(childClass.getName());
    }

    private SnpScenFolder getScenFolder()
    {
        return (SnpScenFolder) LinkSource;
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // A null filter and sort route this through the same checks and query as the filtered
        // overload.
        getInstanceLstAction(null, null);
    }

    protected void getInstanceLstAction( String pFilter, SnpsOrderByDescriptor pSort ) throws SecurityAccessException,
            Exception
    {
        // Unlike the parent link, the key here is the folder's own ID; if it is absent or
        // null-valued, no query runs and InstanceLst is unchanged.
        if ((getScenFolder().getIScenFolder() != null) && !getScenFolder().getIScenFolder().isIsNull())
        {

            InstanceLst = SnpScen.getObjectLst(new SnpsParam[] { new SnpsParam(getScenFolder().getIScenFolder(),
                    2) }, LinkSource.getRepositoryConnection(), LinkSource
                    .getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(""),
                    pFilter, pSort));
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
            // Position 8 wraps to case 3 (119), so 'A' (65) becomes 65 ^ 119 = 54.
            switch (i % 5)
            {
                case 0:
                    lnKey = 40;
                    break;
                case 1:
                    lnKey = 108;
                    break;
                case 2:
                    lnKey = 44;
                    break;
                case 3:
                    lnKey = 119;
                    break;
                default:
                    lnKey = 122;
                    break;
            }
            lResult[i] = (char) (lResult[i] ^ lnKey);
        }
        return new String(lResult);
    }

}
