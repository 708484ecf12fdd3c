/*
 * Finds the logical schema that a sequence refers to by name, as a reference link. Both
 * getInstanceLstAction overloads bind LschemaName as a single VARCHAR parameter. This differs from
 * the sibling links, which bind NUMERIC ids. The overloads query GeneratedSnpLschema.getObjectLst
 * with the source's repository connection, security connection and security token. The second also
 * merges a caller's where clause and ordering. LinkSource must be a SnpSequence.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;

public class SnpLinkSequenceLSchema extends DwgReferenceLink
{
	/* //////////////////////////////////////////////////////////////////////////
	   Constructeurs
	////////////////////////////////////////////////////////////////////////// */

	public SnpLinkSequenceLSchema(DwgObject _aDwgObjectLinkSourceIn)
	{
		// Only the base constructor runs; this link sets no cascade flags.
		super(_aDwgObjectLinkSourceIn);
	}

	/* //////////////////////////////////////////////////////////////////////////
	   Méthodes utiles
	////////////////////////////////////////////////////////////////////////// */

	protected void getInstanceLstAction()
		throws Exception, SecurityAccessException
	{
		// The guard is a plain Java null check on the name; a null name leaves InstanceLst
		// unchanged.
		if (((SnpSequence) LinkSource).getLschemaName() != null)
		{
			// The schema name is bound as text, so the lookup matches by name rather than by a
			// numeric id.
			SnpsParam[] params = new SnpsParam[] {
				new SnpsParam(((SnpSequence) LinkSource).getLschemaName(), Types.VARCHAR)
			};

			InstanceLst =
				GeneratedSnpLschema.getObjectLst(
					params,
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeText(WHERE_CLAUSE_GET_LSCHEMA));
		}
	}

	/**
	 * Same binding as the no-argument form, with the caller's clause and order-by descriptor
	 * merged by getWhereClause.
	 */
	protected void getInstanceLstAction(String _aWhereClauseIn, SnpsOrderByDescriptor _theOrderByDescriptorIn)
		throws Exception, SecurityAccessException
	{
		if (((SnpSequence) LinkSource).getLschemaName() != null)
		{
			SnpsParam[] params = new SnpsParam[] {
				new SnpsParam(((SnpSequence) LinkSource).getLschemaName(), Types.VARCHAR)
			};

			InstanceLst =
				GeneratedSnpLschema.getObjectLst(
					params,
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(decodeText(WHERE_CLAUSE_GET_LSCHEMA), _aWhereClauseIn, _theOrderByDescriptorIn));
		}
	}

	/**
	 * Always returns false, overriding the base class's answer for this reference link.
	 */
	public boolean isOnSolutionConsumed()
	{
		return false;
	}


	/* //////////////////////////////////////////////////////////////////////////
	   Membres
	////////////////////////////////////////////////////////////////////////// */

	private final static String WHERE_CLAUSE_GET_LSCHEMA =
		"";

	/*
	 * The decoding methods.
	 */
	private static String decodeText(String encodedString) {
		// Each character is XORed with the key chosen by its index modulo 5; for example, index 10
		// wraps round to the case 0 key.
		char[] res_C = encodedString.toCharArray();
		int size = res_C.length;
		for (int i = 0; i < size; i++) {
			int charValue = res_C[i];
			switch (i % 5) {
				case 3: charValue ^= 6; break;
				case 4: charValue ^= 100; break;
				case 0: charValue ^= 105; break;
				case 1: charValue ^= 119; break;
				case 2: charValue ^= 48; break;
				default: break;
			}
			res_C[i] = (char)charValue;
		}
		return new String(res_C);
	}

}
