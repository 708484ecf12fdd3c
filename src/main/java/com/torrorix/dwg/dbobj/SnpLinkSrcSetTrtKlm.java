/*
 * Fetches the SnpTrt objects referenced by an SnpSrcSet's getITrtKlm value and stores them in the
 * inherited InstanceLst. Both overloads skip the query when that value is null. They then build
 * one SnpsParam holding the value, type code 2 and the decoded WHERE_CLAUSE_GET_TRT_KLM, and call
 * GeneratedSnpTrt.getObjectLst with the source's repository connection, security connection and
 * token. The same decoded clause is also passed as the query's clause; in the second overload it
 * is merged with the caller's filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/*
 Linked objects
 
	Object :  SnpSrcSet
	Linked to  :
			- SnpTrt
*/

public class SnpLinkSrcSetTrtKlm extends DwgReferenceLink
{

    private static final String WHERE_CLAUSE_GET_TRT_KLM = "";

    public SnpLinkSrcSetTrtKlm(DwgObject aMaster)
    {
        super(aMaster);
    }

    /**
     * Fixed to false for this link.
     */
    public boolean isOnSolutionConsumed()
    {
        return false;
    }

    protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception
    {
        if (((SnpSrcSet) LinkSource).getITrtKlm().isIsNull()) return;
        SnpsParam[] lParams = new SnpsParam[1];
        // The three-argument SnpsParam constructor also receives the decoded clause. As a result,
        // xorDecode runs twice per call: once here and once for the clause passed to getObjectLst.
        lParams[0] = new SnpsParam(((SnpSrcSet) LinkSource).getITrtKlm(), 2, xorDecode(WHERE_CLAUSE_GET_TRT_KLM));
        InstanceLst =
            GeneratedSnpTrt.getObjectLst(lParams,
                                         LinkSource.getRepositoryConnection(),
                                         LinkSource.getSecurityConnection(),
                                         LinkSource.getSecurityToken(), xorDecode(WHERE_CLAUSE_GET_TRT_KLM));
    }

    protected void getInstanceLstAction(String aWhereClause, SnpsOrderByDescriptor aOrderByDescriptor) throws Exception,
        com.torrorix.core.SecurityAccessException
    {
        if (((SnpSrcSet) LinkSource).getITrtKlm().isIsNull()) return;
        SnpsParam[] lParams = new SnpsParam[1];
        lParams[0] = new SnpsParam(((SnpSrcSet) LinkSource).getITrtKlm(), 2, xorDecode(WHERE_CLAUSE_GET_TRT_KLM));
        // getWhereClause joins the decoded clause with aWhereClause and aOrderByDescriptor before
        // the query runs.
        InstanceLst =
            GeneratedSnpTrt.getObjectLst(lParams,
                                         LinkSource.getRepositoryConnection(),
                                         LinkSource.getSecurityConnection(),
                                         LinkSource.getSecurityToken(),
                                         getWhereClause(xorDecode(WHERE_CLAUSE_GET_TRT_KLM),
                                         aWhereClause,
                                         aOrderByDescriptor));
    }

    /**
     * Each char is XORed with a key chosen by index % 5. Index 9 uses the default key, and index
     * 10 restarts at case 0.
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
                    m = 0x19;
                    break;
                case 1:
                    m = 0x56;
                    break;
                case 2:
                    m = 0x51;
                    break;
                case 3:
                    m = 0x21;
                    break;
                default:
                    m = 0x4e;
                    break;
            }
            lFiArray[i] = (char) (c ^ m);
        }
        return new String(lFiArray);
    }
}
