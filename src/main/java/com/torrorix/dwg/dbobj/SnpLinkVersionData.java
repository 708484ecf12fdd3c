/*
 * Follows a version object's IData reference to the data records it names, as a link toward a
 * parent. Neither getInstanceLstAction overload queries when that reference is null. Otherwise
 * they put the GeneratedSnpData objects matching it into InstanceLst, using the source's
 * connections and security token. The overload taking a filter and an ordering merges them into
 * the link's clause through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpData;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkVersionData extends DwgToParentLink {
	public SnpLinkVersionData(DwgObject pLinkSource) {
		super(pLinkSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException,
			Exception {
		// LinkSource must be an SnpVersion, otherwise the cast fails before any query.
		if (!((SnpVersion) LinkSource).getIData().isIsNull()) {
			InstanceLst = GeneratedSnpData.getObjectLst(new SnpsParam[] { ((new SnpsParam(
					((SnpVersion) LinkSource).getIData(), 2))) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
		              decodeString("")
					);
		}
	}

	protected void getInstanceLstAction(String whereCl,
			SnpsOrderByDescriptor pOrderBy) throws Exception,
			SecurityAccessException {
		// Same null guard as the other overload; the extra arguments only change the clause handed
		// to getObjectLst.
		if (!((SnpVersion) LinkSource).getIData().isIsNull()) {
			InstanceLst = GeneratedSnpData.getObjectLst(
					new SnpsParam[] { (new SnpsParam(((SnpVersion) LinkSource)
							.getIData(), 2)) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(), this.getWhereClause(
		              decodeString("")
							,
							whereCl, pOrderBy));
		}
	}

	private static final String WHERE_CLAUSE_GET_PROJECT = "";

	/** Reverses the repeating five-character XOR applied to embedded strings. */
	private static String decodeString(String pString) {
		// Index i uses key character i % 5, for example i = 8 uses the fourth; running the method
		// twice gives back the input.
		char[] lTab = pString.toCharArray();
		final int len= lTab.length;
		for (int i = 0; i < len; i++) {
			lTab[i] = (char) (lTab[i] ^ (((i)%(0x5))==0?'4':((i)%(0x5))==1?'9':((i)%(0x5))==2?'H':((i)%(0x5))==3?',':'2'));
		}
		return new String(lTab);
	}

}
