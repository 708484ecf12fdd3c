/*
 * Is-referenced link that finds the objects GeneratedSnpModel.getObjectLst returns for an SnpTrt
 * source's ITrt value. Both lookup methods run only when ITrt is not flagged null and store the
 * result in InstanceLst. The second also passes the caller's filter and ordering through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtKCMModel extends DwgIsReferencedLink {
	private static final String WHERE_CLAUSE_GET_SNP_MODEL = "";

	/**
	 * The constructor only hands the source to the base class; no cascade flags or class names are
	 * set here.
	 */
	public SnpLinkTrtKCMModel(DwgObject LinkedSource) {
		super(LinkedSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// The cast needs LinkSource to be an SnpTrt, and any other DwgObject throws
		// ClassCastException.
		if (!((SnpTrt) LinkSource).getITrt().isIsNull()) {
			InstanceLst = GeneratedSnpModel.getObjectLst(new SnpsParam[] { new SnpsParam(
					((SnpTrt) LinkSource).getITrt(),
					2) },
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), decodeString(""));
		}
	}

	protected void getInstanceLstAction(String pFilter,
			SnpsOrderByDescriptor pOrderBy) throws SecurityAccessException, Exception {
		if (!((SnpTrt) LinkSource).getITrt().isIsNull()) {
			InstanceLst = GeneratedSnpModel.getObjectLst(new SnpsParam[] { new SnpsParam(
					((SnpTrt) LinkSource).getITrt(),
					2) },
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), getWhereClause(
							decodeString(""), pFilter, pOrderBy));
		}
	}

	private static String decodeString(String _sString) {
		final char[] lChars = _sString.toCharArray();
		int lK = 0;
		for (int lIdx = 0, lIdxMax = lChars.length; lIdx < lIdxMax; lIdx += 1) {
			// The key cycles through five values by index, so index 5 wraps back to key 25.
			switch (lIdx % 5) {
			case 0:
				lK = 25;
				break;
			case 1:
				lK = 51;
				break;
			case 2:
				lK = 104;
				break;
			case 3:
				lK = 70;
				break;
			default:
				lK = 40;
				break;
			}
			lChars[lIdx] = (char) (lChars[lIdx] ^ lK);
		}
		return new String(lChars);
	}
}
