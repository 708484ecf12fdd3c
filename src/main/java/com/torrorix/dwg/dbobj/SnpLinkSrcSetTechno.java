/*
 * Looks up the SnpTechno objects that an SnpSrcSet points to by its getTechIntName string, through
 * a DwgReferenceLink. Here the key is a String checked against null with ==, and it is bound in an
 * SnpsParam with type code 12. Both overloads then fill the inherited InstanceLst from
 * GeneratedSnpTechno.getObjectLst using the source's connections and security token. The filtered
 * overload merges the caller's where clause and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/*
 Linked objects
 
	Object :  SnpSrcSet
	Linked to  :
			- SnpTechno
*/


public class SnpLinkSrcSetTechno extends DwgReferenceLink
{
    private static final String WHERE_CLAUSE_GET_TECHNO = "";

    public SnpLinkSrcSetTechno(DwgObject aMaster)
    {
        super(aMaster);
    }

    /**
     * Reports false regardless of LinkSource.
     */
    public boolean isOnSolutionConsumed()
    {
        return false;
    }

    protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception
    {
        // Only a null name skips the query; an empty name still runs it. When the query is
        // skipped, InstanceLst keeps its prior value.
        if (((SnpSrcSet) LinkSource).getTechIntName() ==  null) return;
        SnpsParam[] lParams = new SnpsParam[1];
        lParams[0] = new SnpsParam(((SnpSrcSet) LinkSource).getTechIntName(), 12) ;
        InstanceLst =
            GeneratedSnpTechno.getObjectLst(lParams,
                                            LinkSource.getRepositoryConnection(),
                                            LinkSource.getSecurityConnection(),
                                            LinkSource.getSecurityToken(), xorDecode(WHERE_CLAUSE_GET_TECHNO));
    }

    protected void getInstanceLstAction(String aWhereClause, SnpsOrderByDescriptor aOrderByDescriptor) throws Exception,
        com.torrorix.core.SecurityAccessException
    {
        if (((SnpSrcSet) LinkSource).getTechIntName() ==  null) return;
        SnpsParam[] lParams = new SnpsParam[1];
        lParams[0] = new SnpsParam(((SnpSrcSet) LinkSource).getTechIntName(), 12) ;
        InstanceLst =
            GeneratedSnpTechno.getObjectLst(lParams,
                                            LinkSource.getRepositoryConnection(),
                                            LinkSource.getSecurityConnection(),
                                            LinkSource.getSecurityToken(),
                                            getWhereClause(xorDecode(WHERE_CLAUSE_GET_TECHNO), aWhereClause, aOrderByDescriptor));
    }

    /**
     * Decodes by XORing index i with the key selected by i % 5; for example, index 6 picks case 1.
     * The output has as many chars as the input.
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
                    m = 0x29;
                    break;
                case 1:
                    m = 0x15;
                    break;
                case 2:
                    m = 0x43;
                    break;
                case 3:
                    m = 0x0c;
                    break;
                default:
                    m = 0x4a;
                    break;
            }
            lFiArray[i] = (char) (c ^ m);
        }
        return new String(lFiArray);
    }
}
