/*
 * Supplies the child-link from a remote repository object to its GeneratedSnpUOMRep records.
 * Construction sets delete and export cascade and records the parent and child class names. Those
 * classes are resolved through Class.forName once and cached in static fields shared by all
 * instances. Both getInstanceLstAction overloads key the query on the repository's own RepId
 * rather than on a reference field, and store the rows in InstanceLst. The clause and the class
 * names all pass through decodeString.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRemRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUOMRep;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkRemRepUOMRep extends DwgToChildLink
{

    private static final String WHERE_CLAUSE_GET_SNP_UOM_REP = "";

    static Class parentClass = null;

    static Class childClass = null;

    public SnpLinkRemRepUOMRep(DwgObject plinkSource)
    {
        super(plinkSource);

        // Deleting or exporting the repository is requested to carry over to the linked records.
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // Only the first construction resolves the class; NoClassDefFoundError replaces the
        // checked exception so the constructor needs no throws clause.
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

    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // The cast to SnpRemRep is stored as its generated supertype, which is enough for
        // getRepId; a LinkSource of another type throws ClassCastException.
        GeneratedSnpRemRep lSnpRemRep = (SnpRemRep) LinkSource;
        // A null RepId skips the query and leaves InstanceLst untouched.
        if (!lSnpRemRep.getRepId().isIsNull())
        {
            InstanceLst = GeneratedSnpUOMRep.getObjectLst(new SnpsParam[] { new SnpsParam(lSnpRemRep.getRepId(),
                    2) }, LinkSource.getRepositoryConnection(), LinkSource
                    .getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(""));
        }
    }

    protected void getInstanceLstAction( String pFilter, SnpsOrderByDescriptor pSort ) throws Exception,
            SecurityAccessException
    {
        GeneratedSnpRemRep lSnpRemRep = (SnpRemRep) LinkSource;
        if (!lSnpRemRep.getRepId().isIsNull())
        {
            // The decoded clause is merged with the caller's filter and sort by getWhereClause
            // before the query.
            InstanceLst = GeneratedSnpUOMRep.getObjectLst(new SnpsParam[] { new SnpsParam(lSnpRemRep.getRepId(),
                    2) }, LinkSource.getRepositoryConnection(), LinkSource
                    .getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(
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
            // Position 4 falls to the default key 11, so '0' (48) becomes 48 ^ 11 = 59.
            switch (i % 5)
            {
                case 0:
                    lnKey = 41;
                    break;
                case 1:
                    lnKey = 86;
                    break;
                case 2:
                    lnKey = 122;
                    break;
                case 3:
                    lnKey = 48;
                    break;
                default:
                    lnKey = 11;
                    break;
            }
            lResult[i] = (char) (lResult[i] ^ lnKey);
        }
        return new String(lResult);
    }
}
