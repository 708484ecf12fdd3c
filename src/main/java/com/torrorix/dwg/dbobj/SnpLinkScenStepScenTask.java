/*
 * Defines the link from a scenario step to its scenario tasks, a child link whose delete and
 * export cascade to the children. The constructor resolves the parent and child classes once into
 * static caches and registers their names. The two getInstanceLstAction overloads then load the
 * tasks matching the step's ScenNo and Nno through GeneratedSnpScenTask.getObjectLst, using the
 * step's repository and security connections and security token. Both overloads leave InstanceLst
 * untouched when either key is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScenTask;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenStepScenTask extends DwgToChildLink
{
	private static final String WHERE_CLAUSE_GET_ALL_SNP_SCEN_TASK = "";
	/**
	 * Shared by every instance and filled on the first successful lookup, so later constructions
	 * skip Class.forName.
	 */
	static Class parentClassCache;
	static Class childClassCache;

	public SnpLinkScenStepScenTask(DwgObject pRoot)
	{
		super(pRoot);
		Class tClass;
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		tClass = parentClassCache;
		if (tClass == null)
		{
			try
			{
				tClass = Class.forName(decryptString(""));
			}
			catch(ClassNotFoundException ex)
			{
				// Rethrown as an unchecked error so the constructor needs no throws clause; the
				// cache stays null, so the next construction retries the lookup.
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
				throw new NoClassDefFoundError(ex.getMessage());
			}
			childClassCache = tClass;
		}
		setChildClass(tClass.getName());
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception
	  {
	    // The negated OR requires both keys to be present, so a step with ScenNo set but Nno null
	    // fetches nothing.
	    if (!(((SnpScenStep)LinkSource).getScenNo().isIsNull() || ((SnpScenStep)LinkSource).getNno().isIsNull()))
	      InstanceLst = GeneratedSnpScenTask.getObjectLst(new SnpsParam[] {
										      new SnpsParam(((SnpScenStep)this.LinkSource).getScenNo(), 2),
										      new SnpsParam(((SnpScenStep)this.LinkSource).getNno(), 2) },
	        this.LinkSource.getRepositoryConnection(),
	        this.LinkSource.getSecurityConnection(),
	        this.LinkSource.getSecurityToken(),
	        decryptString(WHERE_CLAUSE_GET_ALL_SNP_SCEN_TASK));
	  }

	protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderBy) throws Exception, SecurityAccessException {
		// Same key check and parameters as the no-argument overload; getWhereClause merges the
		// base clause with the caller's filter and ordering.
		if (!(((SnpScenStep)LinkSource).getScenNo().isIsNull() || ((SnpScenStep)LinkSource).getNno().isIsNull()))
			InstanceLst = GeneratedSnpScenTask.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpScenStep)LinkSource).getScenNo(), 2), new SnpsParam(((SnpScenStep)LinkSource).getNno(), 2)}, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decryptString(WHERE_CLAUSE_GET_ALL_SNP_SCEN_TASK), pWhereClause, pOrderBy));
	}

	// XOR-decodes an obfuscated string literal
	private static String decryptString(String pEncryptedString)
	{
		final char KEY[] = new char[] {
			49,
			67,
			45,
			8,
			45
		};
		char chars[] = pEncryptedString.toCharArray();
		int i = 0;
		for(int len = chars.length; i < len; i++)
			chars[i] = (char)(chars[i] ^ KEY[i % 5]);

		return new String(chars);
	}
}
