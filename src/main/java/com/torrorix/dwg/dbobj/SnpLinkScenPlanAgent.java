/*
 * Child link from a scenario to its plan agent rows, keyed by the scenario's name and version
 * together. The constructor turns on delete and export cascades. It caches parent and child class
 * references in separate static fields, each loaded on first use. Both lookups require name and
 * version to be non-null and then load GeneratedSnpPlanAgent objects into InstanceLst. Solution
 * cascade is reported as off for every instance.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPlanAgent;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenPlanAgent extends DwgToChildLink
{

	//	Constants	
	private static final String WHERE_CLAUSE_GET_SNP_PLAN_AGENT = "";

	//	Cached class references
	static Class parentClassRef;
	static Class childClassRef;

	//	Operations
	public SnpLinkScenPlanAgent(DwgObject i_parent)
	{
		super(i_parent);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		
		// Loaded on the first construction and reused afterwards; a missing class becomes
		// NoClassDefFoundError, so the constructor does not finish.
		if (parentClassRef == null)
		{
			try
			{
				parentClassRef = Class.forName(
						decode(""));
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setParentClass(parentClassRef.getName());
		
		// Kept in its own static field so the child class is resolved independently of the parent
		// class.
		if (childClassRef == null)
		{
			try
			{
				childClassRef = Class.forName(
						decode(""));
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setChildClass(childClassRef.getName());
	}

	//	Operations to implement
	protected void getInstanceLstAction()
		throws SecurityAccessException, Exception
	{
		// Both parts of the key must be present; if either is null, no query runs and InstanceLst
		// keeps its previous value.
		if ( ( (SnpScen)LinkSource ).getScenName() != null && ( (SnpScen)LinkSource ).getScenVersion() != null )
		{
			InstanceLst = GeneratedSnpPlanAgent.getObjectLst( new SnpsParam[] { new SnpsParam( ( (SnpScen)LinkSource ).getScenName(),
																											   12,
																											   decode("") ), new SnpsParam( ( (SnpScen)LinkSource ).getScenVersion(),
																																								   12,
																																								   decode("") ) },
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decode("") );
		}
	}

	protected void getInstanceLstAction(
		  String i_whereClause, SnpsOrderByDescriptor o )
	  throws Exception, SecurityAccessException
	{
		// Mirrors the no-argument lookup, but the clause combines the caller's filter and ordering
		// via getWhereClause.
		if ( ( (SnpScen)LinkSource ).getScenName() != null && ( (SnpScen)LinkSource ).getScenVersion() != null )
		{
			InstanceLst = GeneratedSnpPlanAgent.getObjectLst( new SnpsParam[] { new SnpsParam( ( (SnpScen)LinkSource ).getScenName(),
																											   12,
																											   decode("") ), new SnpsParam( ( (SnpScen)LinkSource ).getScenVersion(),
																																								   12,
																																								   decode("") ) },
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause( decode(""), i_whereClause, o ) );
		}
	}
	
	/**
	 * Solution operations do not follow this link even though deletes and exports cascade through
	 * it.
	 */
	public boolean isOnSolutionCascade()
	{
		return false;
	}

	//	XOR-decodes an obfuscated string literal
	private static String decode(String i_encoded)
	{
		// Uses the same position-based five-key XOR as the other link classes, with its own key
		// values.
		char[] chars = i_encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 76;
					break;
				case 1:
					key = 23;
					break;
				case 2:
					key = 94;
					break;
				case 3:
					key = 73;
					break;
				default:
					key = 95;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
