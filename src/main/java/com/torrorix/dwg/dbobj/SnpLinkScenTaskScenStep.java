/*
 * Links a scenario task back up to its scenario step as a parent link, the reverse of the
 * step-to-task child link. Both overloads take the task's ScenNo and Nno as the two query keys,
 * each passed with code 2. They load the matching steps from GeneratedSnpScenStep.getObjectLst
 * into InstanceLst, using the task's repository and security connections and security token. When
 * either key reports isIsNull, the query is skipped.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.dbobj.generated.GeneratedSnpScenStep;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenTaskScenStep extends com.torrorix.dwg.DwgToParentLink
{
	private static final String WHERE_CLAUSE = "";

	public SnpLinkScenTaskScenStep(com.torrorix.dwg.DwgObject pRoot)
	{
		super(pRoot);
	}

	protected void getInstanceLstAction() throws Exception, com.torrorix.core.SecurityAccessException
	  {
	    // The negated OR requires both keys to be present; with ScenNo set and Nno null, for
	    // example, nothing is fetched and InstanceLst is not reassigned.
	    if (!(((SnpScenTask)this.LinkSource).getScenNo().isIsNull() || ((SnpScenTask)this.LinkSource).getNno().isIsNull()))
	      this.InstanceLst = GeneratedSnpScenStep.getObjectLst(new com.torrorix.sql.SnpsParam[] {
										      new com.torrorix.sql.SnpsParam(((SnpScenTask)this.LinkSource).getScenNo(), 2),
										      new com.torrorix.sql.SnpsParam(((SnpScenTask)this.LinkSource).getNno(), 2) },
		        this.LinkSource.getRepositoryConnection(),
		        this.LinkSource.getSecurityConnection(),
		        this.LinkSource.getSecurityToken(),
		        decryptString(WHERE_CLAUSE));	  }

	protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderBy) throws Exception, com.torrorix.core.SecurityAccessException
	{
		  // getWhereClause merges the base clause with the caller's where clause and order-by
		  // before the query runs.
		  if (!(((SnpScenTask)LinkSource).getScenNo().isIsNull() || ((SnpScenTask)LinkSource).getNno().isIsNull()))
		    InstanceLst = GeneratedSnpScenStep.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpScenTask)LinkSource).getScenNo(), 2), new SnpsParam(((SnpScenTask)LinkSource).getNno(), 2)}, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decryptString(WHERE_CLAUSE), pWhereClause, pOrderBy));
	  }

	// XOR-decodes an obfuscated string literal
	private static String decryptString(String pEncryptedString)
	{
		final char KEY[] = new char[] {
			72,
			2,
			55,
			23,
			84
		};
		char chars[] = pEncryptedString.toCharArray();
		int i = 0;
		for(int len = chars.length; i < len; i++)
			chars[i] = (char)(chars[i] ^ KEY[i % 5]);

		return new String(chars);
	}
}
