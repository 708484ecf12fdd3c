/*
 * Links an SnpDt to SnpConvDt records through its IDt key, as a child link with delete and export
 * cascade. Unlike the sibling links, the base where clause is decoded once in a static initializer
 * and then reused as is. Each query also passes a third, decoded argument to SnpsParam. The
 * constructor resolves and caches the child and parent classes on first use, and both query
 * overloads skip the lookup while IDt is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConvDt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkDtConvDtDepuis extends DwgToChildLink
{

	/**
	 * Decoded when the class is initialized, before any constructor or query can run, so
	 * decodeString runs only once for this clause.
	 */
	private static String WHERE_CLAUSE_GET_ALL_SNP_CONV_DT = decodeString("");
	static Class childClass;

	static Class parentClass;

	public SnpLinkDtConvDtDepuis(DwgObject p_oLinkSource)
	{
		super(p_oLinkSource);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// Resolves the child class first and then the parent; each is looked up only if its static
		// cache is still null.
		Class oCurClass = childClass;
		if (oCurClass == null)
		{
			try
			{
				// Class.forName loads and initializes the named class. A ClassNotFoundException is
				// turned into NoClassDefFoundError, so the failure is unchecked.
				oCurClass = Class.forName(decodeString(""));
			}
			catch (ClassNotFoundException nc)
			{
				//on s'en va avec son exception, c'est mal barré.
				throw new NoClassDefFoundError(nc.getMessage());
			}
			childClass = oCurClass;
		}
		setChildClass(oCurClass.getName());

		oCurClass = parentClass;
		if (oCurClass == null)
		{
			try
			{
				oCurClass = Class.forName(decodeString(""));
			}
			catch (ClassNotFoundException nc)
			{
				//on s'en va avec son exception, c'est mal barré.
				throw new NoClassDefFoundError(nc.getMessage());
			}
			parentClass = oCurClass;
		}
		setParentClass(oCurClass.getName());
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception
	{
		// A null IDt leaves InstanceLst as it was.
		if (!((SnpDt) LinkSource).getIDt().isIsNull())
		{
			// Besides the IDt, the SnpsParam here carries an extra string that is decoded at every
			// call.
			InstanceLst =
				GeneratedSnpConvDt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpDt) LinkSource).getIDt(), 2, decodeString("")) },
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_GET_ALL_SNP_CONV_DT);
		}
	}

	/**
	 * Passes the precomputed clause into getWhereClause together with the caller's filter and
	 * ordering.
	 */
	protected void getInstanceLstAction(String whereClause, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException
	{
		if (!((SnpDt) LinkSource).getIDt().isIsNull())
		{
			InstanceLst =
				GeneratedSnpConvDt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpDt) LinkSource).getIDt(), 2, decodeString("")) },
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(WHERE_CLAUSE_GET_ALL_SNP_CONV_DT, whereClause, orderBy));
		}
	}

	// XOR-decodes a string with a rotating five-value key
	private static String decodeString(String what) {
		// Keys cycle through 56, 9, 50, 71 and 100 by index modulo 5, so index 3 uses 71 and index
		// 5 wraps back to 56.
		char[] w = what.toCharArray();
		int l = w.length;

		for (int i = 0; i < l; i++) {
			char k = 0;
			switch (i % 5) {
				case 0 :
					{
						k = 56;
						break;
					}
				case 1 :
					{
						k = 9;
						break;
					}
				case 2 :
					{
						k = 50;
						break;
					}
				case 3 :
					{
						k = 71;
						break;
					}
				default : {
					k = 100;
				}
			}
			w[i] = (char) (w[i] ^ k);
		}
		return new String(w);
	}

}
