/*
 * Supplies the child-link from a scenario folder to its description text records in
 * GeneratedSnpExpTxt. The constructor turns on delete and export cascade and registers the parent
 * and child class names, resolving them once into static fields shared across instances. The
 * no-argument lookup delegates to the filtered one with a null filter and sort, so all querying
 * and null checks live in one place. That method reads the folder's description ID and fills
 * InstanceLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpExpTxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenFolderExpTxtDescription extends DwgToChildLink
{

    private static final String WHERE_CLAUSE = "";

    static Class parentClass = null;

    static Class childClass = null;

    public SnpLinkScenFolderExpTxtDescription(DwgObject plinkSource)
    {
        super(plinkSource);
        // Folder deletion and export are marked to cascade to the description text.
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        if (parentClass == null)
        {
            try
            {
                // The class is resolved only while the static field is null, and the checked
                // exception is turned into NoClassDefFoundError.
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

    /**
     * LinkSource is cast on each call, and a source that is not a SnpScenFolder throws
     * ClassCastException.
     */
    private SnpScenFolder getScenFolder()
    {
        return (SnpScenFolder) LinkSource;
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // Passing null for both filter and sort routes the unfiltered lookup through the same
        // checks and query as the filtered one.
        getInstanceLstAction(null, null);
    }

    protected void getInstanceLstAction( String pFilter, SnpsOrderByDescriptor pSort ) throws SecurityAccessException,
            Exception
    {
        // The ID object itself may be null as well as hold a null value; either case skips the
        // query and leaves InstanceLst unchanged.
        if ((getScenFolder().getITxtDescription() != null) && !getScenFolder().getITxtDescription().isIsNull())
        {
            InstanceLst = GeneratedSnpExpTxt.getObjectLst(new SnpsParam[] { new SnpsParam(getScenFolder()
                    .getITxtDescription(), 2) },
                    LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource
                            .getSecurityToken(), getWhereClause(decodeString(""), pFilter, pSort));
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
            // Position 2 uses case 2 (15), so 'a' (97) becomes 97 ^ 15 = 110.
            switch (i % 5)
            {
                case 0:
                    lnKey = 62;
                    break;
                case 1:
                    lnKey = 26;
                    break;
                case 2:
                    lnKey = 15;
                    break;
                case 3:
                    lnKey = 124;
                    break;
                default:
                    lnKey = 75;
                    break;
            }
            lResult[i] = (char) (lResult[i] ^ lnKey);
        }
        return new String(lResult);
    }
}
