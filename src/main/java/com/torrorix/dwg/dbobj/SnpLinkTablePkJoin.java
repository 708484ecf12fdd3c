/*
 * Loads the GeneratedSnpJoin records tied to one SnpTable and stores them in the inherited
 * InstanceLst field. Both loaders cast LinkSource to SnpTable and skip the query when its ITable
 * value reports null. Otherwise they pass that value as the only SnpsParam, along with the
 * source's repository connection, security connection and security token. The filtered loader
 * differs only in passing the base where clause, the caller's filter and the ordering through the
 * inherited getWhereClause first.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpJoin;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTablePkJoin extends DwgIsReferencedLink 
{
	private static final String WHERE_CLAUSE_GET_ALL_SNP_JOIN = "";

	public SnpLinkTablePkJoin(DwgObject pSource)
	{
		super(pSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception 
	{
		// The cast assumes the link was built on a SnpTable. When ITable is null, InstanceLst is
		// not assigned and keeps its earlier value.
		if (!((SnpTable)LinkSource).getITable().isIsNull())
			InstanceLst = GeneratedSnpJoin.getObjectLst(
			new SnpsParam[]{new SnpsParam(((SnpTable)LinkSource).getITable(), 2)},
			LinkSource.getRepositoryConnection(),
			LinkSource.getSecurityConnection(),
			LinkSource.getSecurityToken(), xorDecode(WHERE_CLAUSE_GET_ALL_SNP_JOIN));
    }

	protected void getInstanceLstAction(String pFilter, SnpsOrderByDescriptor pOrderByDescriptor ) throws Exception, SecurityAccessException 
	{
		if (!((SnpTable)LinkSource).getITable().isIsNull())
			InstanceLst = GeneratedSnpJoin.getObjectLst(
			new SnpsParam[]{new SnpsParam(((SnpTable)LinkSource).getITable(), 2)},
			LinkSource.getRepositoryConnection(),
			LinkSource.getSecurityConnection(),
			LinkSource.getSecurityToken(), getWhereClause(xorDecode(WHERE_CLAUSE_GET_ALL_SNP_JOIN), pFilter, pOrderByDescriptor));
    }

	/**
	 * Returns false for every instance, whatever the source table.
	 */
	public boolean isOnSolutionCascade()
	{
		return false;
	}
    // Decodes a string masked with a repeating five-value XOR key
    private static String xorDecode(String in) {
        char[] b = in.toCharArray();
        int length = b.length;
        // Each char is XORed with the key picked by its index modulo 5, so index 7 uses the case 2
        // key, 89. The length is kept, and decoding the result again restores the input.
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 19;
                    break;
            }
            b[i] = (char) (b[i] ^ key);
        }
        return new String(b);
    }
}
