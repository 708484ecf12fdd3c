/*
 * Collects the SnpPopCol objects that reference an SnpSrcSet, matching on the set's getISrcSet
 * identifier. It calls SnpPopCol.getObjectLst directly, passing the source's repository
 * connection, security connection and token, and stores the returned list in the inherited
 * InstanceLst. Both overloads skip the query on a null identifier. The filtered overload merges
 * the caller's criteria through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/*
 Linked objects
 
	Object :  SnpSrcSet
	Linked to  :
			- SnpPopCol
*/


public class SnpLinkSrcSetPopCol extends DwgIsReferencedLink
{

    private static final String WHERE_CLAUSE_GET_ALL_SNP_POP_COL = "";

    public SnpLinkSrcSetPopCol(DwgObject aMaster)
    {
        super(aMaster);
    }

    /**
     * Always false here, independent of the linked data.
     */
    public boolean isOnSolutionConsumed()
    {
        return false;
    }

    protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception
    {
        // Returns without touching InstanceLst when the identifier is null. LinkSource must be an
        // SnpSrcSet, or the cast throws.
        if (((SnpSrcSet) LinkSource).getISrcSet().isIsNull()) return;
        SnpsParam[] lParams = new SnpsParam[1];
        lParams[0] = new SnpsParam(((SnpSrcSet) LinkSource).getISrcSet(), 2);
        InstanceLst =
            SnpPopCol.getObjectLst(lParams, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource
                .getSecurityToken(), xorDecode(WHERE_CLAUSE_GET_ALL_SNP_POP_COL));
    }

    protected void getInstanceLstAction(String aWhereClause, SnpsOrderByDescriptor aOrderByDescriptor) throws Exception,
        com.torrorix.core.SecurityAccessException
    {
        if (((SnpSrcSet) LinkSource).getISrcSet().isIsNull()) return;
        SnpsParam[] lParams = new SnpsParam[1];
        lParams[0] = new SnpsParam(((SnpSrcSet) LinkSource).getISrcSet(), 2);
        InstanceLst =
            SnpPopCol.getObjectLst(lParams, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource
                .getSecurityToken(), getWhereClause(xorDecode(WHERE_CLAUSE_GET_ALL_SNP_POP_COL), aWhereClause, aOrderByDescriptor));
    }

    /**
     * Rewrites a copy of enc in place, XORing the char at index i with the key for i % 5; for
     * example, index 8 gets the case 3 value. The returned string has the same length as enc.
     */
    private static String xorDecode(String enc)
    {
        char[] lFiArray = enc.toCharArray();
        final int length = lFiArray.length;
        for (int i = 0; i < length; i++) {
            final char c = lFiArray[i];
            int m = 0;
            switch (i % 5) {
                case 0:
                    m = 0x0c;
                    break;
                case 1:
                    m = 0x50;
                    break;
                case 2:
                    m = 0x75;
                    break;
                case 3:
                    m = 0x01;
                    break;
                default:
                    m = 0x70;
                    break;
            }
            lFiArray[i] = (char) (c ^ m);
        }
        return new String(lFiArray);
    }
}
