/*
 * Loads the logical schema that a scenario task names in ColLschemaName, as a reference link whose
 * constructor only calls the superclass. It matches the DefLschemaName link except for the key
 * field. Each overload passes the name as a single parameter with code 12 to
 * GeneratedSnpLschema.getObjectLst, together with the task's repository and security connections
 * and security token. The result is stored in InstanceLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenTaskSrcLSchema extends com.torrorix.dwg.DwgReferenceLink
{
	private static final String WHERE_CLAUSE = "";

	public SnpLinkScenTaskSrcLSchema(com.torrorix.dwg.DwgObject pRoot)
	{
		super(pRoot);
	}

	protected void getInstanceLstAction() throws Exception, com.torrorix.core.SecurityAccessException
	{
		  // Runs only when the name is non-null; otherwise InstanceLst keeps its previous
		  // contents.
		  if (((SnpScenTask)this.LinkSource).getColLschemaName() != null) 
	this.InstanceLst = GeneratedSnpLschema.getObjectLst(new com.torrorix.sql.SnpsParam[] {
														 new com.torrorix.sql.SnpsParam(((SnpScenTask)this.LinkSource).getColLschemaName(), 12)},
	    this.LinkSource.getRepositoryConnection(),
	    this.LinkSource.getSecurityConnection(),
	    this.LinkSource.getSecurityToken(),
	    decryptString(WHERE_CLAUSE));	  }

	protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderBy) throws Exception, com.torrorix.core.SecurityAccessException
	{
		  if (((SnpScenTask)LinkSource).getColLschemaName() != null) 
	InstanceLst = GeneratedSnpLschema.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpScenTask)LinkSource).getColLschemaName(), 12)}, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decryptString(WHERE_CLAUSE), pWhereClause, pOrderBy));
	  }

	// XOR-decodes an obfuscated string literal
	private static String decryptString(String pEncryptedString)
	{
		final char KEY[] = new char[] {
			99,
			39,
			46,
			43,
			109
		};
		char chars[] = pEncryptedString.toCharArray();
		int i = 0;
		// Each char is XORed with KEY[i % 5], so index 6 uses KEY[1].
		for(int len = chars.length; i < len; i++)
			chars[i] = (char)(chars[i] ^ KEY[i % 5]);

		return new String(chars);
	}
}
