/*
 * Links a scenario task to its text records as a child link that cascades on delete and export.
 * The constructor resolves the parent and child classes into static caches shared by all instances
 * and registers their names. Both loading overloads query SnpScenTxt.getObjectLst with three keys
 * taken from the task, ScenNo, Nno and ScenTaskNo, and store the result in InstanceLst. They skip
 * the query if any key is null. The overload with arguments adds the caller's where clause and
 * ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenTaskScenTxt extends com.torrorix.dwg.DwgToChildLink
{
	private static final String WHERE_CLAUSE_GET_SNP_SCEN_TXT = "";
	static Class parentClassCache;
	static Class childClassCache;

	public SnpLinkScenTaskScenTxt(com.torrorix.dwg.DwgObject pRoot)
	{
		super(pRoot);
		Class tClass;
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// The lookup runs only while the cache is null; once it is set, every later instance
		// reuses the same Class without calling Class.forName.
		tClass = parentClassCache;
		if (tClass == null)
		{
			try
			{
				tClass = Class.forName(decryptString(""));
			}
			catch(ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			parentClassCache = tClass;
		}
		setParentClass(tClass.getName());
		tClass = childClassCache;
		if (tClass == null)
		{
			try
			{
				tClass = Class.forName(decryptString(""));
			}
			catch(ClassNotFoundException ex)
			{
				// Converting to NoClassDefFoundError keeps the constructor free of checked
				// exceptions; childClassCache stays unset on failure, so a later construction
				// tries again.
				throw new NoClassDefFoundError(ex.getMessage());
			}
			childClassCache = tClass;
		}
		setChildClass(tClass.getName());
	}

	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception
	  {
		    // Uses three keys instead of the two used for steps; a single null among them, such as
		    // a task with no ScenTaskNo, skips the fetch.
		    if (!(((SnpScenTask)this.LinkSource).getScenNo().isIsNull() || ((SnpScenTask)this.LinkSource).getNno().isIsNull() || ((SnpScenTask)this.LinkSource).getScenTaskNo().isIsNull()))
		      this.InstanceLst = SnpScenTxt.getObjectLst(new com.torrorix.sql.SnpsParam[] {
										      new com.torrorix.sql.SnpsParam(((SnpScenTask)this.LinkSource).getScenNo(), 2),
										      new com.torrorix.sql.SnpsParam(((SnpScenTask)this.LinkSource).getNno(), 2),
										      new com.torrorix.sql.SnpsParam(((SnpScenTask)this.LinkSource).getScenTaskNo(), 2) },
		        this.LinkSource.getRepositoryConnection(),
		        this.LinkSource.getSecurityConnection(),
		        this.LinkSource.getSecurityToken(),
		        decryptString(WHERE_CLAUSE_GET_SNP_SCEN_TXT));
		  
	  }

	protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderBy) throws Exception, com.torrorix.core.SecurityAccessException
	{
		  if (!(((SnpScenTask)LinkSource).getScenNo().isIsNull() || ((SnpScenTask)LinkSource).getNno().isIsNull() || ((SnpScenTask)LinkSource).getScenTaskNo().isIsNull()))
		    InstanceLst = SnpScenTxt.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpScenTask)LinkSource).getScenNo(), 2), new SnpsParam(((SnpScenTask)LinkSource).getNno(), 2), new SnpsParam(((SnpScenTask)LinkSource).getScenTaskNo(), 2)}, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decryptString(WHERE_CLAUSE_GET_SNP_SCEN_TXT), pWhereClause, pOrderBy));
	
	  }

	// XOR-decodes an obfuscated string literal
	private static String decryptString(String pEncryptedString)
	{
		final char KEY[] = new char[] {
			83,
			76,
			51,
			1,
			121
		};
		char chars[] = pEncryptedString.toCharArray();
		int i = 0;
		for(int len = chars.length; i < len; i++)
			chars[i] = (char)(chars[i] ^ KEY[i % 5]);

		return new String(chars);
	}
}
