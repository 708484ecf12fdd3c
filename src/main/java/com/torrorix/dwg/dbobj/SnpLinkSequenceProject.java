/*
 * Finds the project that a sequence belongs to through its IProject value, as a link from child to
 * parent. Both getInstanceLstAction overloads bind IProject as a single NUMERIC parameter. They
 * call GeneratedSnpProject.getObjectLst with the source's repository connection, security
 * connection and security token. The second overload also merges a caller's where clause and
 * ordering. LinkSource must be a SnpSequence.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;

public class SnpLinkSequenceProject extends DwgToParentLink
{
	/* //////////////////////////////////////////////////////////////////////////
	   Constructeurs
	////////////////////////////////////////////////////////////////////////// */

	public SnpLinkSequenceProject(DwgObject _aDwgObjectLinkSourceIn)
	{
		// Only the base constructor runs; the propagate-indicator flag is left at its inherited
		// setting, unlike in the scenario parent links.
		super(_aDwgObjectLinkSourceIn);
	}

	/* //////////////////////////////////////////////////////////////////////////
	   Méthodes utiles
	////////////////////////////////////////////////////////////////////////// */

	protected void getInstanceLstAction()
		throws SecurityAccessException, Exception
	{
		// Tests the value object's null flag; when it is set, no query runs and InstanceLst keeps
		// its earlier value.
		if (! ((SnpSequence) LinkSource).getIProject().isIsNull())
		{
			SnpsParam[] params = new SnpsParam[] {
				new SnpsParam(((SnpSequence) LinkSource).getIProject(), Types.NUMERIC)
			};

			// The query result replaces InstanceLst outright.
			InstanceLst =
				GeneratedSnpProject.getObjectLst(
					params,
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeText(WHERE_CLAUSE_GET_PROJECT));
		}
	}

	/**
	 * Same lookup as the no-argument form; getWhereClause merges the caller's clause and order-by
	 * descriptor into the decoded fixed clause.
	 */
	protected void getInstanceLstAction(String _aWhereClauseIn, SnpsOrderByDescriptor _theOrderByDescriptorIn)
		throws Exception, SecurityAccessException
	{
		if (! ((SnpSequence) LinkSource).getIProject().isIsNull())
		{
			SnpsParam[] params = new SnpsParam[] {
				new SnpsParam(((SnpSequence) LinkSource).getIProject(), Types.NUMERIC)
			};

			InstanceLst =
				GeneratedSnpProject.getObjectLst(
					params,
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(decodeText(WHERE_CLAUSE_GET_PROJECT), _aWhereClauseIn, _theOrderByDescriptorIn));
		}
	}

	/* //////////////////////////////////////////////////////////////////////////
	   Membres
	////////////////////////////////////////////////////////////////////////// */

	private final static String WHERE_CLAUSE_GET_PROJECT =
		"";

	/*
	 * The decoding methods.
	 */
	private static String decodeText(String encodedString) {
		// XORs each character with the key for its index modulo 5; cases 1 and 4 share the same
		// key value, and two passes restore the input.
		char[] res_C = encodedString.toCharArray();
		int size = res_C.length;
		for (int i = 0; i < size; i++) {
			int charValue = res_C[i];
			switch (i % 5) {
				case 3: charValue ^= 124; break;
				case 4: charValue ^= 112; break;
				case 0: charValue ^= 67; break;
				case 1: charValue ^= 112; break;
				case 2: charValue ^= 118; break;
				default: break;
			}
			res_C[i] = (char)charValue;
		}
		return new String(res_C);
	}

}
