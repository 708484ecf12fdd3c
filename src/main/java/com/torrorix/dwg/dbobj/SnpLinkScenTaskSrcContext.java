/*
 * Resolves the context that a scenario task names in ColContextCode, as a reference link whose
 * constructor only calls the superclass. Both overloads read that code and, when it is non-null,
 * load matching SnpContext objects into InstanceLst using the task's connections and security
 * token. It mirrors the DefContextCode link except for the key field.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenTaskSrcContext extends com.torrorix.dwg.DwgReferenceLink
{
	private static final String WHERE_CLAUSE = "";

	public SnpLinkScenTaskSrcContext(com.torrorix.dwg.DwgObject pRoot)
	{
		super(pRoot);
	}

	protected void getInstanceLstAction() throws Exception, com.torrorix.core.SecurityAccessException
	{
		 // Checked with != null; a null code skips the query and leaves InstanceLst unchanged.
		 if (((SnpScenTask)this.LinkSource).getColContextCode() != null)
			  this.InstanceLst = SnpContext.getObjectLst(new com.torrorix.sql.SnpsParam[] {
																 new com.torrorix.sql.SnpsParam(((SnpScenTask)this.LinkSource).getColContextCode(), 12)},
	        this.LinkSource.getRepositoryConnection(),
	        this.LinkSource.getSecurityConnection(),
	        this.LinkSource.getSecurityToken(),
	        decryptString(WHERE_CLAUSE));
	}

	protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderBy) throws Exception, com.torrorix.core.SecurityAccessException
	{
		 // getWhereClause merges the caller's where clause and ordering with the base clause.
		 if (((SnpScenTask)LinkSource).getColContextCode() != null)
			  InstanceLst = SnpContext.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpScenTask)LinkSource).getColContextCode(), 12)}, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decryptString(WHERE_CLAUSE), pWhereClause, pOrderBy));
	}

	// XOR-decodes an obfuscated string literal
	private static String decryptString(String pEncryptedString)
	{
		final char KEY[] = new char[] {
			123,
			63,
			88,
			68,
			11
		};
		char chars[] = pEncryptedString.toCharArray();
		int i = 0;
		for(int len = chars.length; i < len; i++)
			chars[i] = (char)(chars[i] ^ KEY[i % 5]);

		return new String(chars);
	}
}
