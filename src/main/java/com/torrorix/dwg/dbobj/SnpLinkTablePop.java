/*
 * Loads the GeneratedSnpPop records tied to one SnpTable into the inherited InstanceLst field.
 * Each loader casts LinkSource to SnpTable and queries only when its ITable value is not null. It
 * passes that value as the single SnpsParam, with the source's repository connection, security
 * connection and token. The filtered loader first combines the base where clause with the caller's
 * filter and ordering through the inherited getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTablePop extends DwgIsReferencedLink 
{
	private static final String WHERE_CLAUSE_GET_ALL_SNP_POP = "";

	public SnpLinkTablePop(DwgObject pSource)
	{
		super(pSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception 
	{
		// With a null ITable the query is skipped and InstanceLst is left as it was.
		if (!((SnpTable)LinkSource).getITable().isIsNull())
			InstanceLst = GeneratedSnpPop.getObjectLst(
			new SnpsParam[]{new SnpsParam(((SnpTable)LinkSource).getITable(), 2)},
			LinkSource.getRepositoryConnection(),
			LinkSource.getSecurityConnection(),
			LinkSource.getSecurityToken(), xorDecode(WHERE_CLAUSE_GET_ALL_SNP_POP));
    }

	protected void getInstanceLstAction(String pFilter, SnpsOrderByDescriptor pOrderByDescriptor ) throws Exception, SecurityAccessException 
	{
		if (!((SnpTable)LinkSource).getITable().isIsNull())
			InstanceLst = GeneratedSnpPop.getObjectLst(
			new SnpsParam[]{new SnpsParam(((SnpTable)LinkSource).getITable(), 2)},
			LinkSource.getRepositoryConnection(),
			LinkSource.getSecurityConnection(),
			LinkSource.getSecurityToken(), getWhereClause(xorDecode(WHERE_CLAUSE_GET_ALL_SNP_POP), pFilter, pOrderByDescriptor));
    }
    // Decodes a string masked with a repeating five-value XOR key
    private static String xorDecode(String in) {
        char[] b = in.toCharArray();
        int length = b.length;
        // The key repeats every five chars: index 6 gives 6 % 5 = 1 and so uses 93. The output
        // keeps the input's length.
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 74;
                    break;
            }
            b[i] = (char) (b[i] ^ key);
        }
        return new String(b);
    }
}
