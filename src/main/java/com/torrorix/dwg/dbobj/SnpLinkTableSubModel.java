/*
 * Loads the GeneratedSnpSubModel records that a SnpTable points to through its IMod and ISubModel
 * values, as a link toward a parent, and stores them in the inherited InstanceLst. Both loaders
 * query only when both values are non-null. They pass IMod and then ISubModel as two SnpsParams,
 * with the source's repository connection, security connection and token. The filtered loader
 * merges the caller's filter and ordering into the base where clause via getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTableSubModel extends DwgToParentLink 
{
	private static final String WHERE_CLAUSE_GET_SNP_SUB_MODEL = "";

    public SnpLinkTableSubModel(DwgObject pSource)
	{
		super(pSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception 
	{
		// Both tests must pass; if either value is null no query runs and InstanceLst keeps its
		// prior value. The && stops at the first failing test, so IMod is not read when ISubModel
		// is null.
		if (
			(!((SnpTable)LinkSource).getISubModel().isIsNull())
			&& (!((SnpTable)LinkSource).getIMod().isIsNull())
			)
			InstanceLst = GeneratedSnpSubModel.getObjectLst(
			new SnpsParam[]{new SnpsParam(((SnpTable)LinkSource).getIMod(), 2 ),
			new SnpsParam(((SnpTable)LinkSource).getISubModel(), 2)},
			LinkSource.getRepositoryConnection(),
			LinkSource.getSecurityConnection(),
			LinkSource.getSecurityToken(), xorDecode(WHERE_CLAUSE_GET_SNP_SUB_MODEL));
    }

	protected void getInstanceLstAction(String pFilter, SnpsOrderByDescriptor pOrderByDescriptor ) throws Exception, SecurityAccessException 
	{
		if (
			(!((SnpTable)LinkSource).getISubModel().isIsNull())
			&& (!((SnpTable)LinkSource).getIMod().isIsNull())
			)
			InstanceLst = GeneratedSnpSubModel.getObjectLst(
			new SnpsParam[]{new SnpsParam(((SnpTable)LinkSource).getIMod(), 2 ),
			new SnpsParam(((SnpTable)LinkSource).getISubModel(), 2)},
			LinkSource.getRepositoryConnection(),
			LinkSource.getSecurityConnection(),
			LinkSource.getSecurityToken(), getWhereClause(xorDecode(WHERE_CLAUSE_GET_SNP_SUB_MODEL), pFilter, pOrderByDescriptor));
    }
    // Decodes a string masked with a repeating five-value XOR key
    private static String xorDecode(String in) {
        char[] b = in.toCharArray();
        int length = b.length;
        // Index 9 gives 9 % 5 = 4, the default branch, so that char is XORed with 62.
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 62;
                    break;
            }
            b[i] = (char) (b[i] ^ key);
        }
        return new String(b);
    }
}
