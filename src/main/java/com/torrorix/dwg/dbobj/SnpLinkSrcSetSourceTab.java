/*
 * Gathers the SnpSourceTab objects tied to an SnpSrcSet by its getISrcSet identifier and stores
 * them in the inherited InstanceLst. Both getInstanceLstAction overloads stop when that identifier
 * is null, bind it as the single SnpsParam, and query GeneratedSnpSourceTab.getObjectLst with the
 * source's repository connection, security connection and token. They decode different stored
 * clauses: the no-argument form uses WHERE_CLAUSE_GET_ALL_SNP_SOURCE_TAB. The filtered form
 * decodes BASIC_WHERE_CLAUSE_GET_ALL_SNP_SOURCE_TAB and merges it with the caller's clause and
 * ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/*
 Linked objects
 
	Object :  SnpSrcSet
	Linked to  :
			- SnpSourceTab
*/


public class SnpLinkSrcSetSourceTab extends DwgIsReferencedLink
{

    /**
     * Decoded only for the unfiltered query.
     */
    private static final String WHERE_CLAUSE_GET_ALL_SNP_SOURCE_TAB = "";
    /**
     * Decoded for the filtered query, as the base clause that getWhereClause extends with the
     * caller's criteria.
     */
    private static final String BASIC_WHERE_CLAUSE_GET_ALL_SNP_SOURCE_TAB = "";

    public SnpLinkSrcSetSourceTab(DwgObject aMaster)
    {
        super(aMaster);
    }

    public boolean isOnSolutionConsumed()
    {
        return false;
    }

    protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception
    {
        if (((SnpSrcSet) LinkSource).getISrcSet().isIsNull()) return;
        SnpsParam[] lParams = new SnpsParam[1];
        lParams[0] = new SnpsParam(((SnpSrcSet) LinkSource).getISrcSet(), 2);
        InstanceLst =
            GeneratedSnpSourceTab.getObjectLst(lParams,
                                               LinkSource.getRepositoryConnection(),
                                               LinkSource.getSecurityConnection(),
                                               LinkSource.getSecurityToken(), xorDecode(WHERE_CLAUSE_GET_ALL_SNP_SOURCE_TAB));
    }

    protected void getInstanceLstAction(String aWhereClause, SnpsOrderByDescriptor aOrderByDescriptor) throws Exception,
        com.torrorix.core.SecurityAccessException
    {
        if (((SnpSrcSet) LinkSource).getISrcSet().isIsNull()) return;
        SnpsParam[] lParams = new SnpsParam[1];
        lParams[0] = new SnpsParam(((SnpSrcSet) LinkSource).getISrcSet(), 2);
        InstanceLst =
            GeneratedSnpSourceTab.getObjectLst(lParams,
                                               LinkSource.getRepositoryConnection(),
                                               LinkSource.getSecurityConnection(),
                                               LinkSource.getSecurityToken(),
                                               getWhereClause(xorDecode(BASIC_WHERE_CLAUSE_GET_ALL_SNP_SOURCE_TAB), aWhereClause,
                                                              aOrderByDescriptor));
    }

    /**
     * XORs with a five-entry key cycled by index. Case 3 and the default branch hold the same
     * value, so positions where i % 5 is 3 or 4 share a key (for example indexes 3, 4, 8 and 9).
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
                    m = 0x5e;
                    break;
                case 1:
                    m = 0x20;
                    break;
                case 2:
                    m = 0x6c;
                    break;
                case 3:
                    m = 0x57;
                    break;
                default:
                    m = 0x57;
                    break;
            }
            lFiArray[i] = (char) (c ^ m);
        }
        return new String(lFiArray);
    }

}
