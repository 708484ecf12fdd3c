/*
 * Finds the SnpVar record that a scenario points to through its IVar value, as a link from child
 * to parent. Both getInstanceLstAction overloads bind IVar as one NUMERIC parameter. They query
 * SnpVar.getObjectLst with the source's repository connection, security connection and security
 * token. The second overload also merges a caller's where clause and ordering into the fixed
 * clause. LinkSource is cast to SnpScen, so it must be a scenario.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;

public class SnpLinkScenVar extends DwgToParentLink
{
	/* //////////////////////////////////////////////////////////////////////////
	   Contucteurs
	////////////////////////////////////////////////////////////////////////// */

	public SnpLinkScenVar(DwgObject _aDwgObjectLinkSourceIn)
	{
		super(_aDwgObjectLinkSourceIn);
		// Clears the inherited propagate-indicator flag once the base constructor has stored the
		// source.
		setPropagateIndChangeToParent(false);
	}

	/* //////////////////////////////////////////////////////////////////////////
	   Mï¿½thodes utiles
	////////////////////////////////////////////////////////////////////////// */

	protected void getInstanceLstAction()
		throws SecurityAccessException, Exception
	{
		// A null IVar means no query runs and InstanceLst keeps its earlier value.
		if (((SnpScen) LinkSource).getIVar() != null)
		{
			SnpsParam[] params = new SnpsParam[] {
				new SnpsParam(((SnpScen) LinkSource).getIVar(), Types.NUMERIC, decodeText(""))
			};

			// The query result replaces InstanceLst outright.
			InstanceLst =
				SnpVar.getObjectLst(
					params,
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeText(WHERE_CLAUSE_GET_VAR));
		}
	}

	/**
	 * Works like the no-argument overload, except that getWhereClause merges the caller's clause
	 * and order-by descriptor with the decoded fixed clause.
	 */
	protected void getInstanceLstAction(String _aWhereClauseIn, SnpsOrderByDescriptor _theOrderByDescriptorIn)
		throws Exception, SecurityAccessException
	{
		if (((SnpScen) LinkSource).getIVar() != null)
		{
			SnpsParam[] params = new SnpsParam[] {
				new SnpsParam(((SnpScen) LinkSource).getIVar(), Types.NUMERIC, decodeText(""))
			};

			InstanceLst =
				SnpVar.getObjectLst(
					params,
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(decodeText(WHERE_CLAUSE_GET_VAR), _aWhereClauseIn, _theOrderByDescriptorIn));
		}
	}

	/* //////////////////////////////////////////////////////////////////////////
	   Membres
	////////////////////////////////////////////////////////////////////////// */

	private final static String WHERE_CLAUSE_GET_VAR =
		"";

	/*
	 * The decoding methods.
	 */
	private static String decodeText(String encodedString) {
		// XORs each character with the key for its index modulo 5, so index 9 takes the case 4
		// key; running the method twice restores the input.
		char[] res_C = encodedString.toCharArray();
		int size = res_C.length;
		for (int i = 0; i < size; i++) {
			int charValue = res_C[i];
			switch (i % 5) {
				case 3: charValue ^= 121; break;
				case 4: charValue ^= 108; break;
				case 0: charValue ^= 4; break;
				case 1: charValue ^= 56; break;
				case 2: charValue ^= 6; break;
				default: break;
			}
			res_C[i] = (char)charValue;
		}
		return new String(res_C);
	}

}
