/*
 * Loads the objects that a SnpMethod source refers to through its getIObjects() value, acting as a
 * link toward a parent. Both getInstanceLstAction variants cast LinkSource to SnpMethod and query
 * only when that value's isIsNull() is false. When they query, they fill InstanceLst from
 * GeneratedSnpObject.getObjectLst, passing the source's repository connection, security connection
 * and token. The ordered variant also routes its clause through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.sql.SnpsParam;

public class SnpLinkMethodObject extends DwgToParentLink
{

    private static final String WHERE_CLAUSE_GET_SNP_OBJECT = "";
    
    public SnpLinkMethodObject(DwgObject l_pDwgRef) {
        super(l_pDwgRef);
    }

    /**
     * If the check fails, InstanceLst keeps whatever list it held before. A LinkSource that is not
     * a SnpMethod fails the cast with ClassCastException.
     */
    protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, java.lang.Exception
    {
        if (!((com.torrorix.dwg.dbobj.SnpMethod)(LinkSource)).getIObjects().isIsNull()) {
            InstanceLst = GeneratedSnpObject.getObjectLst(
                new SnpsParam[] {
                    new SnpsParam(((com.torrorix.dwg.dbobj.SnpMethod)(LinkSource)).getIObjects(), 2)
                }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), 
                    LinkSource.getSecurityToken(), decodeString(WHERE_CLAUSE_GET_SNP_OBJECT)); 
        }
    }

    /**
     * Behaves like the no-argument variant, except that p_ol and p_oOrderBy are merged into the
     * clause by getWhereClause.
     */
    protected void getInstanceLstAction(String p_ol, com.torrorix.sql.SnpsOrderByDescriptor p_oOrderBy) 
        throws java.lang.Exception, com.torrorix.core.SecurityAccessException {
            if (!((com.torrorix.dwg.dbobj.SnpMethod)(LinkSource)).getIObjects().isIsNull()) {
                InstanceLst = GeneratedSnpObject.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((com.torrorix.dwg.dbobj.SnpMethod)(LinkSource)).getIObjects(), 2)
                    }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), 
                        LinkSource.getSecurityToken(), getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_OBJECT), p_ol, p_oOrderBy)); 
            }
    }
    
    // XORs each character with a repeating five-value key.
    private static String decodeString(String p_sObfuscated)
    {
        char[] l_aChars = p_sObfuscated.toCharArray();
        // The key index is i % 5, so index 0 and index 5 share a key value, and index 7 uses the
        // third value. XORing twice with the same key restores a character, and the output always
        // has the input's length.
        for (int i = 0, n = l_aChars.length; i < n; i++) l_aChars[i] = (char)(l_aChars[i] ^ ((i % 5 == 0) ? 42 : ((i % 5 == 1) ? 125 : ((i % 5 == 2) ? 34 : ((i % 5 == 3) ? 125 : 126)))));
        return new String(l_aChars);
    }
}
