/*
 * Links an SnpTechno source to the objects that GeneratedSnpMtxt.getObjectLst returns for its
 * IPkTxt value. That value goes in as the only parameter, built with an extra decoded string
 * argument. The constructor turns on delete and export cascading and registers parent and child
 * class names. It resolves each class by reflection once and caches it in a static field. Both
 * lookup methods store their result in InstanceLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTechnoPkTxt extends DwgToChildLink {
	private static final String WHERE_CLAUSE_GET_ALL_SNP_MTXT = "";

	public SnpLinkTechnoPkTxt(DwgObject LinkSource) {
		super(LinkSource);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// The first construction resolves the class with Class.forName and caches it, and later
		// constructions reuse the cached Class without another lookup.
		Class lClassParent = parentClass;
		if (lClassParent == null) {
			try {
				lClassParent = Class.forName(decodeString(""));
			} catch (ClassNotFoundException lEx) {
				// The lookup failure is rethrown as an unchecked Error, so the constructor needs
				// no throws clause, and the original message is kept.
				throw new NoClassDefFoundError(lEx.getMessage());
			}
			parentClass = lClassParent;
		}
		setParentClass(lClassParent.getName());
		Class lClassChild = childClass;
		if (lClassChild == null) {
			try {
				lClassChild = Class.forName(decodeString(""));
			} catch (ClassNotFoundException lEx) {
				throw new NoClassDefFoundError(lEx.getMessage());
			}
			childClass = lClassChild;
		}
		setChildClass(lClassChild.getName());
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// A missing IPkTxt and one flagged null both skip the query. The null test comes first, so
		// the && short-circuit keeps isIsNull from ever being called on null.
		if (((SnpTechno) LinkSource).getIPkTxt() != null
				&& !((SnpTechno) LinkSource).getIPkTxt().isIsNull()) {
			InstanceLst = GeneratedSnpMtxt
					.getObjectLst(new SnpsParam[] { new SnpsParam(
							((SnpTechno) LinkSource).getIPkTxt(),
							2,
							decodeString("")) },
							LinkSource.getRepositoryConnection(),
							LinkSource.getSecurityConnection(),
							LinkSource.getSecurityToken(),
							decodeString(""));
		}
	}

	/**
	 * The caller's filter and ordering pass through getWhereClause with the decoded string, and
	 * the result replaces the plain decoded string used above.
	 */
	protected void getInstanceLstAction(String pFilter,
			SnpsOrderByDescriptor pOrderBy) throws SecurityAccessException, Exception {
		if (((SnpTechno) LinkSource).getIPkTxt() != null
				&& !((SnpTechno) LinkSource).getIPkTxt().isIsNull()) {
			InstanceLst = GeneratedSnpMtxt
					.getObjectLst(new SnpsParam[] { new SnpsParam(
							((SnpTechno) LinkSource).getIPkTxt(),
							2,
							decodeString("")) },
							LinkSource.getRepositoryConnection(),
							LinkSource.getSecurityConnection(),
							LinkSource.getSecurityToken(), getWhereClause(
									decodeString(""), pFilter,
									pOrderBy));
		}
	}

	static Class parentClass;

	static Class childClass;

	private static String decodeString(String _sString) {
		final char[] lChars = _sString.toCharArray();
		int lK = 0;
		for (int lIdx = 0, lIdxMax = lChars.length; lIdx < lIdxMax; lIdx += 1) {
			// Each character is XORed with a key chosen by its index mod 5, so the keys repeat
			// every five characters; index 7 gives 7 % 5 = 2 and key 77.
			switch (lIdx % 5) {
			case 0:
				lK = 122;
				break;
			case 1:
				lK = 78;
				break;
			case 2:
				lK = 77;
				break;
			case 3:
				lK = 54;
				break;
			default:
				lK = 30;
				break;
			}
			lChars[lIdx] = (char) (lChars[lIdx] ^ lK);
		}
		return new String(lChars);
	}
}
