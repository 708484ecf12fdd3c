/*
 * Lists the cross-reference records that refer to a sequence, matched on the sequence's SeqId
 * value. Both getInstanceLstAction overloads bind SeqId as a single NUMERIC parameter. They query
 * SnpTxtCrossR.getObjectLst with the source's repository connection, security connection and
 * security token. The second overload also merges a caller's where clause and ordering into the
 * fixed clause. LinkSource is cast to SnpSequence, so the constructor must receive a sequence.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;

public class SnpLinkSequenceCrossRef extends DwgIsReferencedLink
{
	/* //////////////////////////////////////////////////////////////////////////
	   Constructeurs
	////////////////////////////////////////////////////////////////////////// */

	public SnpLinkSequenceCrossRef(DwgObject _aDwgObjectLinkSourceIn)
	{
		// Only the base constructor runs; unlike the scenario links, no cascade or propagation
		// flags are changed here.
		super(_aDwgObjectLinkSourceIn);
	}

	/* //////////////////////////////////////////////////////////////////////////
	   Méthodes utiles
	////////////////////////////////////////////////////////////////////////// */

	protected void getInstanceLstAction()
		throws SecurityAccessException, Exception
	{
		// Tests the value object's null flag; a null SeqId leaves InstanceLst untouched and runs
		// no query.
		if (! ((SnpSequence) LinkSource).getSeqId().isIsNull())
		{
			SnpsParam[] params = new SnpsParam[] {
				new SnpsParam(((SnpSequence) LinkSource).getSeqId(), Types.NUMERIC)
			};

			// The query result replaces InstanceLst as a whole.
			InstanceLst =
				SnpTxtCrossR.getObjectLst(
					params,
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeText(WHERE_CLAUSE_GET_ALL_SNP_CROSSR));
		}
	}

	/**
	 * Same lookup as the no-argument form; getWhereClause combines the decoded fixed clause with
	 * the caller's clause and order-by descriptor.
	 */
	protected void getInstanceLstAction(String _aWhereClauseIn, SnpsOrderByDescriptor _theOrderByDescriptorIn)
		throws Exception, SecurityAccessException
	{
		if (! ((SnpSequence) LinkSource).getSeqId().isIsNull())
		{
			SnpsParam[] params = new SnpsParam[] {
				new SnpsParam(((SnpSequence) LinkSource).getSeqId(), Types.NUMERIC)
			};

			InstanceLst =
				SnpTxtCrossR.getObjectLst(
					params,
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(decodeText(WHERE_CLAUSE_GET_ALL_SNP_CROSSR), _aWhereClauseIn, _theOrderByDescriptorIn));
		}
	}

	/* //////////////////////////////////////////////////////////////////////////
	   Membres
	////////////////////////////////////////////////////////////////////////// */

	private final static String WHERE_CLAUSE_GET_ALL_SNP_CROSSR =
		"";

	/*
	 * The decoding methods.
	 */
	private static String decodeText(String encodedString) {
		// XORs each character with one of five keys chosen by its index modulo 5 (index 6 takes
		// the case 1 key); applying it twice gives back the input.
		char[] res_C = encodedString.toCharArray();
		int size = res_C.length;
		for (int i = 0; i < size; i++) {
			int charValue = res_C[i];
			switch (i % 5) {
				case 3: charValue ^= 114; break;
				case 4: charValue ^= 124; break;
				case 0: charValue ^= 62; break;
				case 1: charValue ^= 79; break;
				case 2: charValue ^= 1; break;
				default: break;
			}
			res_C[i] = (char)charValue;
		}
		return new String(res_C);
	}

}
