/*
 * Defines a cascading parent-to-child link from an SnpPop to its GeneratedSnpSrcSet records, keyed
 * by the source's getIPop() value. Construction enables delete and export cascading and caches the
 * parent and child classes in static fields the first time they are needed. Each
 * getInstanceLstAction overload checks that the key is not null, then queries with the source's
 * repository connection, security connection and token, and stores the result in InstanceLst. Only
 * the second overload accepts an extra where clause and an order-by descriptor.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSrcSet;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * @see com.torrorix.dwg.DwgToChildLink
 * @see com.torrorix.dwg.dbobj.SnpPop
 */
public class SnpLinkPopSrcSet extends DwgToChildLink
{

    private static final String WHERE_CLAUSE_GET_ALL_SNP_SRC_SET = "";

    /**
     * constructeur
     */
    public SnpLinkPopSrcSet(DwgObject ao)
    {
        super(ao);
        setOnDeleteCascade(true);
        // Export cascading, like delete cascading above, is set on every instance before the class
        // names are registered.
        setOnExportCascade(true);
        try
        {
            // The lazy check keeps the reflection lookup to the first construction. A missing
            // class surfaces as NoClassDefFoundError rather than a checked exception.
            if (parentClassRef == null) parentClassRef = Class.forName(decodeString(""));
        }
        catch (ClassNotFoundException exc)
        {
            throw new java.lang.NoClassDefFoundError(exc.getMessage());
        }
        setParentClass(parentClassRef.getName());
        try
        {
            // Resolved the same way as the parent class, into its own shared static field.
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
        // The key must be non-null before querying. Otherwise the method returns without touching
        // InstanceLst, so any earlier list remains.
        if (!((SnpPop) LinkSource).getIPop().isIsNull())
        {
            // The key is bound as the only parameter with 2, matching the other key-based links
            // for SnpPop.
            InstanceLst = GeneratedSnpSrcSet.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpPop) LinkSource).getIPop(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(""));
        }
    }

    protected void getInstanceLstAction(String asBasicWhereClause, SnpsOrderByDescriptor anOrderByDescriptor) throws Exception, SecurityAccessException
    {
        if (!((SnpPop) LinkSource).getIPop().isIsNull())
        {
            // The caller's clause and ordering reach the query only after getWhereClause combines
            // them with this link's fragment.
            InstanceLst = GeneratedSnpSrcSet.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpPop) LinkSource).getIPop(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(""), asBasicWhereClause, anOrderByDescriptor));
        }
    }

    static Class parentClassRef;

    static Class childClassRef;

    /**
     * Each character is flipped by XOR against a key picked from five by its position mod 5. For
     * example, positions 1 and 6 use the same key. Because XOR is its own inverse, the same call
     * reverses its own output.
     */
    private static String decodeString(String encodedString)
    {
        char chars[] = encodedString.toCharArray();
        int len = chars.length;
        for (int j = 0; j < len; j++) switch (j % 5)
        {
            case 0: // '\0'
                chars[j] ^= '\007';
                break;

            case 1: // '\001'
                chars[j] ^= 'M';
                break;

            case 2: // '\002'
                chars[j] ^= 'u';
                break;

            case 3: // '\003'
                chars[j] ^= '=';
                break;

            default:
                chars[j] ^= 0x7f;
                break;
        }
        return new String(chars);
    }

}
