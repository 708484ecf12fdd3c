/*
 * Lists the SnpPopClause objects linked to an SnpSrcSet, keyed by the set's own getISrcSet
 * identifier, as a referenced-by link built on DwgIsReferencedLink. Each getInstanceLstAction
 * overload skips the query when that identifier is null, wraps it in one SnpsParam, and fills the
 * inherited InstanceLst from GeneratedSnpPopClause.getObjectLst using the connections and security
 * token of LinkSource. The filtered overload passes its where clause and ordering through the
 * inherited getWhereClause, together with the decoded stored clause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopClause;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/*
 Linked objects
 
	Object :  SnpSrcSet
	Linked to  :
			- SnpPopClause
*/

public class SnpLinkSrcSetPopClause extends DwgIsReferencedLink
{
    /**
     * Stored in encoded form and passed through xorDecode at each query; it is never used raw in
     * this class.
     */
    private static final String WHERE_CLAUSE_GET_ALL_SNP_POP_CLAUSE = "";

    public SnpLinkSrcSetPopClause(DwgObject aMaster)
    {
        super(aMaster);
    }

    protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception
    {
        // The cast throws ClassCastException if LinkSource is not an SnpSrcSet. On a null
        // identifier, InstanceLst keeps its previous value.
        if (((SnpSrcSet) LinkSource).getISrcSet().isIsNull()) return;
        SnpsParam[] lParams = new SnpsParam[1];
        lParams[0] = new SnpsParam(((SnpSrcSet) LinkSource).getISrcSet(), 2);
        InstanceLst =
            GeneratedSnpPopClause.getObjectLst(lParams,
                                               LinkSource.getRepositoryConnection(),
                                               LinkSource.getSecurityConnection(),
                                               LinkSource.getSecurityToken(), xorDecode(WHERE_CLAUSE_GET_ALL_SNP_POP_CLAUSE));
    }

    protected void getInstanceLstAction(String aWhereClause, SnpsOrderByDescriptor aOrderByDescriptor)
        throws Exception, com.torrorix.core.SecurityAccessException
    {
        if (((SnpSrcSet) LinkSource).getISrcSet().isIsNull()) return;
        SnpsParam[] lParams = new SnpsParam[1];
        lParams[0] = new com.torrorix.sql.SnpsParam(((SnpSrcSet) LinkSource).getISrcSet(), 2);
        InstanceLst =
            GeneratedSnpPopClause.getObjectLst(lParams,
                                               LinkSource.getRepositoryConnection(),
                                               LinkSource.getSecurityConnection(),
                                               LinkSource.getSecurityToken(),
                                               getWhereClause(xorDecode(WHERE_CLAUSE_GET_ALL_SNP_POP_CLAUSE), aWhereClause, aOrderByDescriptor));
    }

    /**
     * Applies a repeating five-value XOR key by position: position i uses the key for i % 5, so
     * position 12 takes the case 2 value. Applying it twice returns the original text.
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
                    m = 0x69;
                    break;
                case 1:
                    m = 0x32;
                    break;
                case 2:
                    m = 0x68;
                    break;
                case 3:
                    m = 0x2d;
                    break;
                default:
                    m = 0x3f;
                    break;
            }
            lFiArray[i] = (char) (c ^ m);
        }
        return new String(lFiArray);
    }

}
