/*
 * Fetches the SnpPop objects that an SnpSrcSet refers to through getIPop and stores them in the
 * inherited InstanceLst. Both overloads cast LinkSource to SnpSrcSet, stop early when the
 * reference is null, bind it as the single query parameter, and call GeneratedSnpPop.getObjectLst
 * with the source's repository connection, security connection and token. The second overload also
 * merges a caller's filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/*
 Linked objects
 
   Object :  SnpSrcSet
   Linked to  :
         - SnpPop
*/
public class SnpLinkSrcSetPop extends DwgToParentLink
{
    private static final String WHERE_CLAUSE = "";

    public SnpLinkSrcSetPop(DwgObject aMaster)
    {
        super(aMaster);
    }

    protected void getInstanceLstAction() throws Exception, SecurityAccessException
    {
        // An early return leaves InstanceLst as it was rather than clearing it, so a caller sees
        // whatever list it held before.
        if (((SnpSrcSet) LinkSource).getIPop().isIsNull()) return;
        SnpsParam[] lParams = new SnpsParam[1];
        lParams[0] = new SnpsParam(((SnpSrcSet) LinkSource).getIPop(), 2);
        InstanceLst =
            GeneratedSnpPop
                .getObjectLst(lParams, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource
                    .getSecurityToken(), xorDecode(WHERE_CLAUSE));
    }

    protected void getInstanceLstAction(String aWhereClause, SnpsOrderByDescriptor aOrderByClause) throws Exception,
        com.torrorix.core.SecurityAccessException
    {
        if (((SnpSrcSet) LinkSource).getIPop().isIsNull()) return;
        SnpsParam[] lParams = new SnpsParam[1];
        lParams[0] = new com.torrorix.sql.SnpsParam(((SnpSrcSet) LinkSource).getIPop(), 2);
        // getWhereClause combines the decoded stored clause with the caller's clause and ordering
        // descriptor.
        InstanceLst =
            GeneratedSnpPop.getObjectLst(lParams, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource
                .getSecurityToken(), getWhereClause(xorDecode(WHERE_CLAUSE), aWhereClause, aOrderByClause));
    }

    /**
     * XORs each char with one of five keys picked by index mod 5, so index 7 uses the case 2 key
     * and index 10 wraps back to case 0. The output length always equals the input length.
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
                    m = 0x27;
                    break;
                case 1:
                    m = 0x79;
                    break;
                case 2:
                    m = 0x67;
                    break;
                case 3:
                    m = 0x62;
                    break;
                default:
                    m = 0x6a;
                    break;
            }
            lFiArray[i] = (char) (c ^ m);
        }
        return new String(lFiArray);
    }
}
