/*
 * Reference link from an SnpTrt source to the objects that GeneratedSnpTechno.getObjectLst returns
 * for its KmTechno value. The constructor only passes the source to the base class and sets no
 * cascade flags or class names. isOnSolutionConsumed reports false. Both lookup methods store
 * their result in InstanceLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtDestTechno extends DwgReferenceLink {
	private static final String WHERE_CLAUSE_GET_DEST_TECHNO = "";

	public SnpLinkTrtDestTechno(DwgObject LinkSource) {
		super(LinkSource);
	}

	protected void getInstanceLstAction() throws Exception, SecurityAccessException {
		// The guard is a plain null test on KmTechno, not an isIsNull check, and when it fails
		// InstanceLst is left unchanged.
		if (((SnpTrt) LinkSource).getKmTechno() != null) {
			InstanceLst = GeneratedSnpTechno
					.getObjectLst(new SnpsParam[] { new SnpsParam(
							((SnpTrt) LinkSource).getKmTechno(),
							12) },
							LinkSource.getRepositoryConnection(),
							LinkSource.getSecurityConnection(),
							LinkSource.getSecurityToken(),
							decodeString(""));
		}
	}

	/**
	 * The filter and ordering reach the query only through getWhereClause, whose result replaces
	 * the plain decoded string.
	 */
	protected void getInstanceLstAction(String pFilter,
			SnpsOrderByDescriptor pOrderBy) throws Exception, SecurityAccessException {
		if (((SnpTrt) LinkSource).getKmTechno() != null) {
			InstanceLst = GeneratedSnpTechno
					.getObjectLst(new SnpsParam[] { new SnpsParam(
							((SnpTrt) LinkSource).getKmTechno(),
							12) },
							LinkSource.getRepositoryConnection(),
							LinkSource.getSecurityConnection(),
							LinkSource.getSecurityToken(), getWhereClause(
									decodeString(""), pFilter,
									pOrderBy));
		}
	}

	/**
	 * Returns false for every instance, and no state is consulted.
	 */
	public boolean isOnSolutionConsumed() {
		return false;
	}

	private static String decodeString(String _sString) {
		final char[] lChars = _sString.toCharArray();
		int lK = 0;
		for (int lIdx = 0, lIdxMax = lChars.length; lIdx < lIdxMax; lIdx += 1) {
			// The key cycles through five values by index; index 3 uses key 112.
			switch (lIdx % 5) {
			case 0:
				lK = 28;
				break;
			case 1:
				lK = 125;
				break;
			case 2:
				lK = 92;
				break;
			case 3:
				lK = 112;
				break;
			default:
				lK = 86;
				break;
			}
			lChars[lIdx] = (char) (lChars[lIdx] ^ lK);
		}
		return new String(lChars);
	}
}
