/*
 * Defines a cascading parent-to-child link that loads the SnpTxt records attached to an SnpPop
 * through the source's getITxtPopLib() key. The constructor turns on delete and export cascading
 * and caches the parent and child classes in static fields on first use. Both getInstanceLstAction
 * overloads skip the query for a null key. Otherwise they store the fetched texts in InstanceLst,
 * and the second overload also applies a caller's where clause and ordering. This is the only
 * SnpPop link here whose query parameter carries a third, string argument.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * @see com.torrorix.dwg.DwgToChildLink
 * @see com.torrorix.dwg.dbobj.SnpPop
 * @see com.torrorix.dwg.dbobj.SnpTxt
 */
public class SnpLinkPopTxtLib extends DwgToChildLink
{

    private static final String WHERE_CLAUSE_GET_TXT_LIB = ""; // $NON-NLS-1$

    /**
     * constructeur
     */
    public SnpLinkPopTxtLib(DwgObject ao)
    {
        super(ao);
        setOnDeleteCascade(true);
        // Delete and export both cascade, so removing or exporting the SnpPop is marked to carry
        // through to its texts.
        setOnExportCascade(true);
        try
        {
            // The reflection lookup runs only while the static field is empty.
            // ClassNotFoundException is turned into the unchecked NoClassDefFoundError.
            if (parentClassRef == null) parentClassRef = Class.forName(decodeString(""));
        }
        catch (ClassNotFoundException exc)
        {
            throw new java.lang.NoClassDefFoundError(exc.getMessage());
        }
        setParentClass(parentClassRef.getName());
        try
        {
            // The child class is resolved and cached in the same lazy way, in a separate shared
            // field.
            if (childClassRef == null) childClassRef = Class.forName(decodeString(""));
        }
        catch (ClassNotFoundException exc)
        {
            throw new java.lang.NoClassDefFoundError(exc.getMessage());
        }
        setChildClass(childClassRef.getName());
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // With a null text key the method returns without querying, so InstanceLst keeps any
        // earlier value.
        if (!((SnpPop) LinkSource).getITxtPopLib().isIsNull())
        {
            // Besides the key and 2, the parameter gets a decoded string as a third argument.
            InstanceLst = SnpTxt.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpPop) LinkSource).getITxtPopLib(), 2, decodeString("")) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(""));
        }
    }

    protected void getInstanceLstAction(String asBasicWhereClause, SnpsOrderByDescriptor anOrderByDescriptor) throws Exception, SecurityAccessException
    {
        if (!((SnpPop) LinkSource).getITxtPopLib().isIsNull())
        {
            // getWhereClause merges the caller's clause and order-by with this link's fragment.
            // The three-argument parameter is the same as in the first overload.
            InstanceLst = SnpTxt.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpPop) LinkSource).getITxtPopLib(), 2, decodeString("")) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(""), asBasicWhereClause, anOrderByDescriptor));
        }
    }

    /**
     * Shared by every instance and set by the first constructor call.
     */
    static Class parentClassRef;

    static Class childClassRef;

    /**
     * XORs each character with the key for its position mod 5, so indexes 3 and 8 share a key.
     * Calling it on its own output restores the input.
     */
    private static String decodeString(String encodedString)
    {
        char chars[] = encodedString.toCharArray();
        int len = chars.length;
        for (int j = 0; j < len; j++) switch (j % 5)
        {
            case 0: // '\0'
                chars[j] ^= 'i';
                break;

            case 1: // '\001'
                chars[j] ^= 'G';
                break;

            case 2: // '\002'
                chars[j] ^= '\035';
                break;

            case 3: // '\003'
                chars[j] ^= '7';
                break;

            default:
                chars[j] ^= '!';
                break;
        }
        return new String(chars);
    }

}
