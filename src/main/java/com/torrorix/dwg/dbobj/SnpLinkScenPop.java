/*
 * Parent link from a scenario to its Pop object. Both lookups read the source SnpScen's IPop value
 * and, when it is set, load the matching objects into InstanceLst through GeneratedSnpPop. One
 * lookup uses a fixed clause, and the other merges in the caller's filter and ordering. Index
 * changes are not propagated to the parent.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenPop extends DwgToParentLink
{
	//	Constants	
	private static final String WHERE_CLAUSE_GET_POP = "";

	//	Operations
	public SnpLinkScenPop(DwgObject i_parent)
	{
		super(i_parent);
		setPropagateIndChangeToParent(false);
	}

	//	Operations to implement
	protected void getInstanceLstAction()
		throws SecurityAccessException, Exception
	{
		// Without an IPop value no query runs and InstanceLst is left as it was.
		if (((SnpScen) LinkSource).getIPop() != null)
		{
			InstanceLst = GeneratedSnpPop.getObjectLst(
				new SnpsParam[] 
					{
						new SnpsParam(
							((SnpScen) LinkSource).getIPop(),
							2,
							decode(""))
					},
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
				decode(""));
		}
	}
	
	protected void getInstanceLstAction(
		String i_whereClause,
		SnpsOrderByDescriptor o)
		throws
			Exception,
			SecurityAccessException
	{
		if (((SnpScen) LinkSource).getIPop() != null)
		{
			// Same single-key query as the method above; only the clause changes, built by
			// getWhereClause from the caller's filter and ordering.
			InstanceLst = GeneratedSnpPop.getObjectLst(
				new SnpsParam[] 
					{
						new SnpsParam(
							((SnpScen) LinkSource).getIPop(),
							2,
							decode(""))
					},
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
				getWhereClause(
					decode(""),
					i_whereClause,
					o));
		}
	}

	//	XOR-decodes an obfuscated string literal
	private static String decode(String i_encoded)
	{
		// Five keys picked by position modulo five; XOR makes the routine its own inverse.
		char[] chars = i_encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 96;
					break;
				case 1:
					key = 72;
					break;
				case 2:
					key = 29;
					break;
				case 3:
					key = 115;
					break;
				default:
					key = 73;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
