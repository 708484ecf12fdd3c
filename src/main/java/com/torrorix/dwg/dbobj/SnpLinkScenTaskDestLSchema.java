/*
 * Loads the logical schema that a scenario task names in DefLschemaName, through
 * GeneratedSnpLschema.getObjectLst. This reference link's constructor only delegates to the
 * superclass and sets no cascade flags or parent and child classes. Each overload runs the query
 * only when the name is non-null and stores the result in InstanceLst. The overload with arguments
 * combines the base clause with the caller's filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenTaskDestLSchema extends com.torrorix.dwg.DwgReferenceLink
{
	private static final String WHERE_CLAUSE = "";

	public SnpLinkScenTaskDestLSchema(com.torrorix.dwg.DwgObject pRoot)
	{
		super(pRoot);
	}

	protected void getInstanceLstAction() throws Exception, com.torrorix.core.SecurityAccessException
	{
		  // A null name leaves InstanceLst as it was rather than clearing it.
		  if (((SnpScenTask)this.LinkSource).getDefLschemaName() != null) 
	this.InstanceLst = GeneratedSnpLschema.getObjectLst(new com.torrorix.sql.SnpsParam[] {
														 new com.torrorix.sql.SnpsParam(((SnpScenTask)this.LinkSource).getDefLschemaName(), 12)},
	    this.LinkSource.getRepositoryConnection(),
	    this.LinkSource.getSecurityConnection(),
	    this.LinkSource.getSecurityToken(),
	    decryptString(WHERE_CLAUSE));	  }

	protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderBy) throws Exception, com.torrorix.core.SecurityAccessException
	{
		  if (((SnpScenTask)LinkSource).getDefLschemaName() != null) 
	InstanceLst = GeneratedSnpLschema.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpScenTask)LinkSource).getDefLschemaName(), 12)}, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decryptString(WHERE_CLAUSE), pWhereClause, pOrderBy));
	  }

	// XOR-decodes an obfuscated string literal
	private static String decryptString(String pEncryptedString)
	{
		final char KEY[] = new char[] {
			11,
			18,
			54,
			96,
			106
		};
		char chars[] = pEncryptedString.toCharArray();
		int i = 0;
		// The XOR works one char at a time, so the output length always equals the input length.
		for(int len = chars.length; i < len; i++)
			chars[i] = (char)(chars[i] ^ KEY[i % 5]);

		return new String(chars);
	}
}
