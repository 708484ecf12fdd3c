/*
 * Defines a cascading parent-to-child link that loads the GeneratedSnpSourceTab records belonging
 * to one SnpPop source object, using that source's getIPop() value as the key. The constructor
 * turns on delete and export cascading. It then resolves the parent and child classes into static
 * fields that all instances share. Both getInstanceLstAction overloads read the key first, skip
 * the query when the key is null, and otherwise store the fetched list in the inherited
 * InstanceLst. The overload that takes a where clause and an ordering passes them through
 * getWhereClause before querying.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * @see com.torrorix.dwg.DwgToChildLink
 * @see com.torrorix.dwg.dbobj.SnpPop
 */
public class SnpLinkPopSourceTab extends DwgToChildLink
{

    private static final String WHERE_CLAUSE_GET_ALL_SNP_SOURCE_TAB = "";

    private static final String BASIC_WHERE_CLAUSE_GET_ALL_SNP_SOURCE_TAB = "";

    /**
     * constructeur
     */
    public SnpLinkPopSourceTab(DwgObject ao)
    {
        super(ao);
        // With both cascades on, deleting or exporting the SnpPop parent is marked to carry
        // through to these child records.
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        try
        {
            // Class.forName runs only while the shared field is still null, so later instances
            // reuse the first lookup. A failed lookup is rethrown as NoClassDefFoundError, an
            // unchecked Error, so the constructor declares no checked exception.
            if (parentClassRef == null) parentClassRef = Class.forName(decodeString(""));
        }
        catch (ClassNotFoundException exc)
        {
            throw new java.lang.NoClassDefFoundError(exc.getMessage());
        }
        setParentClass(parentClassRef.getName());
        try
        {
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
        // The cast requires LinkSource to be an SnpPop, or a ClassCastException follows. A null
        // key means no query runs and InstanceLst is left untouched by this call.
        if (!((SnpPop) LinkSource).getIPop().isIsNull())
        {
            // The single bound parameter is the source's key paired with 2. Connections and the
            // security token are all taken from the same source object.
            InstanceLst = GeneratedSnpSourceTab.getObjectLst(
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
            // getWhereClause merges this class's own fragment with the caller's basic clause and
            // ordering, so callers can narrow or sort the children without replacing the key
            // filter.
            InstanceLst = GeneratedSnpSourceTab.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpPop) LinkSource).getIPop(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(""), asBasicWhereClause, anOrderByDescriptor));
        }
    }

    /**
     * Static, so every SnpLinkPopSourceTab shares the class resolved by the first constructor
     * call.
     */
    static Class parentClassRef;

    static Class childClassRef;

    /**
     * XORs each character with one of five fixed key characters chosen by index modulo 5. Indexes
     * 0, 5 and 10 share a key, and index 7 uses the key of case 2 because 7 % 5 = 2. The output
     * length equals the input length, and applying the method twice returns the input.
     */
    private static String decodeString(String encodedString)
    {
        char chars[] = encodedString.toCharArray();
        int len = chars.length;
        for (int j = 0; j < len; j++) switch (j % 5)
        {
            case 0: // '\0'
                chars[j] ^= '\n';
                break;

            case 1: // '\001'
                chars[j] ^= 'Z';
                break;

            case 2: // '\002'
                chars[j] ^= '8';
                break;

            case 3: // '\003'
                chars[j] ^= 'y';
                break;

            default:
                chars[j] ^= 0x17;
                break;
        }
        return new String(chars);
    }
}
