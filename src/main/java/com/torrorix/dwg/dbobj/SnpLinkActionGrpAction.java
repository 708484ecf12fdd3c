/*
 * Navigates from an action to its parent group action. The two loaders read the source's
 * IGrpAction and, when it is not null, fill InstanceLst from GeneratedSnpGrpAction.getObjectLst,
 * either with the fixed where clause alone or combined with a caller's clause and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpAction;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Classe de qualif orient <BR>
 **/
public class SnpLinkActionGrpAction extends DwgToParentLink {

	private static final String WHERE_CLAUSE_GET_GRP_ACTION = "";

	public SnpLinkActionGrpAction(DwgObject lS) {
		super(lS);
	}

	/**
	 * The link source must be an SnpAction or the cast fails; with a null group id InstanceLst is
	 * left as it was.
	 */
	protected void getInstanceLstAction() throws SecurityAccessException,
			Exception {
		if (!((SnpAction) LinkSource).getIGrpAction().isIsNull()) {
			InstanceLst = GeneratedSnpGrpAction.getObjectLst(new SnpsParam[] { new SnpsParam(
					((SnpAction) LinkSource).getIGrpAction(),
					2) }, LinkSource
					.getRepositoryConnection(), LinkSource
					.getSecurityConnection(), LinkSource.getSecurityToken(),
					decryptString(""));
		}
	}

	/**
	 * Same lookup, but getWhereClause merges the fixed clause with the caller's extra clause wWC
	 * and ordering oBD.
	 */
	protected void getInstanceLstAction(String wWC, SnpsOrderByDescriptor oBD)
			throws Exception, SecurityAccessException {
		if (!((SnpAction) LinkSource).getIGrpAction().isIsNull()) {
			InstanceLst = GeneratedSnpGrpAction.getObjectLst(new SnpsParam[] { new SnpsParam(
					((SnpAction) LinkSource).getIGrpAction(),
					2) }, LinkSource
					.getRepositoryConnection(), LinkSource
					.getSecurityConnection(), LinkSource.getSecurityToken(),
				getWhereClause(decryptString(""), wWC, oBD));
		}
	}

	/**
	 * XORs each character with one of five constants picked by index modulo 5.
	 */
	private static String decryptString(String inP) {
		char[] inPArray = inP.toCharArray();
		for (int i = 0, ilth = inPArray.length; i < ilth; i++) {
			char c = inPArray[i];
			switch (i % 5) {
			case 0:
				inPArray[i] = (char) (c ^ 0x14);
				break;
			case 1:
				inPArray[i] = (char) (c ^ 0x71);
				break;
			case 2:
				inPArray[i] = (char) (c ^ 0x73);
				break;
			case 3:
				inPArray[i] = (char) (c ^ 0x73);
				break;
			case 4:
				inPArray[i] = (char) (c ^ 0x45);
				break;
			}
		}
		return (new String(inPArray));
	}
}
