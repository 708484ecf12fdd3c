/*
 * Links a user object to its detail text, held as GeneratedSnpMtxt records, so that it loads as a
 * child list. The constructor cascades deletes and exports and registers the parent and child
 * class names, resolving them once per class. The base clause is computed once at class
 * initialization and shared by both loading methods. Loading happens only when the user's detail
 * key is not null, with the second method adding caller filtering and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkUserDetailTxt extends DwgToChildLink
{
    /**
     * Evaluated once, when the class is initialized, and reused by both getInstanceLstAction
     * overloads instead of being recomputed on each call.
     */
    private static String WHERE_CLAUSE_GET_ALL_DETAIL_TXT = decodeString("");
    static Class parentClassRef;
    static Class childClassRef;
    
    public SnpLinkUserDetailTxt(DwgObject oSource)
    {
        super(oSource);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // The parent class is resolved before the child class. Both lookups go through the static
        // cache, so only the first construction pays for Class.forName.
        Class ref = parentClassRef;
        if (ref == null) {
            try {
                ref = parentClassRef = Class.forName(decodeString(""));
            } catch (ClassNotFoundException ex) {
                // Lookup failure surfaces as NoClassDefFoundError with the original message,
                // aborting construction.
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
        setParentClass(ref.getName());
        ref = childClassRef;
        if (ref == null) {
            try {
                ref = childClassRef = Class.forName(decodeString(""));
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
        setChildClass(ref.getName());
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // The source must be an SnpUser, or the cast throws ClassCastException. If the detail key
        // is null, InstanceLst is not touched.
        if(! ((SnpUser)LinkSource).getITxtDetail().isIsNull())
        {
            InstanceLst = GeneratedSnpMtxt.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpUser)LinkSource).getITxtDetail(),2)}, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_ALL_DETAIL_TXT);
        }
    }
    
    protected void getInstanceLstAction(String addWhere, SnpsOrderByDescriptor oOrderBy) throws Exception, SecurityAccessException
    {
        if(! ((SnpUser)LinkSource).getITxtDetail().isIsNull())
        {
            // Passes the shared base clause to getWhereClause together with addWhere and oOrderBy,
            // so the caller's filter narrows the same single-key lookup.
            InstanceLst = GeneratedSnpMtxt.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpUser)LinkSource).getITxtDetail(),2)}, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(WHERE_CLAUSE_GET_ALL_DETAIL_TXT, addWhere, oOrderBy) );
        }		
    }
    
    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decodeString( String sCoded) {
        char[] chars = sCoded.toCharArray();
        for (int lengthIndex = 0, lengthCoded = chars.length; lengthIndex < lengthCoded; lengthIndex++) {
            // The position modulo 5 selects the key; index 6 gives 6 % 5 = 1, so that char is
            // XORed with 48.
            switch (lengthIndex % 5) {
                case 0:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 4);
                    break;
                case 1:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 48);
                    break;
                case 2:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 36);
                    break;
                case 3:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 66);
                    break;
                default:
                    chars[lengthIndex] = (char) (chars[lengthIndex] ^ 53);
                    break;
            }
        }
        return new String(chars);
    }
}
