/*
 * Loads the GeneratedSnpSourceTab records tied to one SnpTable into the inherited InstanceLst
 * field. Both loaders cast LinkSource to SnpTable and run the query only when its ITable value is
 * not null. They pass ITable as the single SnpsParam, together with the source's repository
 * connection, security connection and token. The filtered loader merges the base where clause with
 * the caller's filter and ordering via getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTableSrcTable  extends DwgIsReferencedLink
{
	private static final String WHERE_CLAUSE_GET_ALL_SNP_SRC_TAB = "";

	public SnpLinkTableSrcTable(DwgObject pSource)
	{
		super(pSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception 
	{
		// If ITable is null nothing is queried, and InstanceLst keeps its prior value.
		if (!((SnpTable)LinkSource).getITable().isIsNull())
			InstanceLst = GeneratedSnpSourceTab.getObjectLst(
			new SnpsParam[]{new SnpsParam(((SnpTable)LinkSource).getITable(), 2)},
			LinkSource.getRepositoryConnection(),
			LinkSource.getSecurityConnection(),
			LinkSource.getSecurityToken(), xorDecode(WHERE_CLAUSE_GET_ALL_SNP_SRC_TAB));
    }

	/**
	 * This has the same guard and parameters as the unfiltered loader; only the where clause
	 * handed to the query differs.
	 */
	protected void getInstanceLstAction(String pFilter, SnpsOrderByDescriptor pOrderByDescriptor ) throws Exception, SecurityAccessException 
	{
		if (!((SnpTable)LinkSource).getITable().isIsNull())
			InstanceLst = GeneratedSnpSourceTab.getObjectLst(
			new SnpsParam[]{new SnpsParam(((SnpTable)LinkSource).getITable(), 2)},
			LinkSource.getRepositoryConnection(),
			LinkSource.getSecurityConnection(),
			LinkSource.getSecurityToken(), getWhereClause(xorDecode(WHERE_CLAUSE_GET_ALL_SNP_SRC_TAB), pFilter, pOrderByDescriptor));
    }
    // Decodes a string masked with a repeating five-value XOR key
    private static String xorDecode(String in) {
        char[] b = in.toCharArray();
        int length = b.length;
        // Index 4 falls to the default branch, so that char is XORed with 118.
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 118;
                    break;
            }
            b[i] = (char) (b[i] ^ key);
        }
        return new String(b);
    }
}
