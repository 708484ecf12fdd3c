/*
 * Resolves the SnpPop referenced by a SnpStep through the step's IPop value and
 * GeneratedSnpPop.getObjectLst. Like the model link, it extends DwgReferenceLink and its
 * constructor adds nothing beyond the base call. A null IPop makes both getInstanceLstAction
 * overloads return with InstanceLst unchanged. The filtered overload merges the decoded base
 * clause with the caller's where text and order descriptor through the inherited getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepPop extends DwgReferenceLink {

	/**
	 * Clause du Where de {@code getInstanceLstAction} avec les
	 * paramètres.
	 */
	private static final String WHERE_CLAUSE_GET_SNP_POP = "";

	/**
	 * This link has no settings of its own; all of its state comes from the base constructor.
	 */
	public SnpLinkStepPop(DwgObject pObject) {
		super(pObject);
	}

	/**
	 * IPop is the sole key; when it is null nothing is queried and InstanceLst keeps its previous
	 * value.
	 */
	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// Récupération de ma propriété {@code SnpStep.IPop}.
		if (((SnpStep) LinkSource).getIPop().isIsNull()) {
			return;
		}
		InstanceLst = GeneratedSnpPop.getObjectLst(
				new SnpsParam[] { new SnpsParam(
						((SnpStep) LinkSource).getIPop(),
						2) },
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
                decode(WHERE_CLAUSE_GET_SNP_POP));
	}

	/**
	 * Filtered load: the guard and parameter are the same, and getWhereClause joins the decoded
	 * base clause with pWhereClause and pOrderDescr.
	 */
	@Override
	protected void getInstanceLstAction(String pWhereClause,
			SnpsOrderByDescriptor pOrderDescr) throws Exception, SecurityAccessException {
		// Récupération de ma propriété {@code SnpStep.IPop}.
		if (((SnpStep) LinkSource).getIPop().isIsNull()) {
			return;
		}
		InstanceLst = GeneratedSnpPop.getObjectLst(
				new SnpsParam[] { new SnpsParam(
						((SnpStep) LinkSource).getIPop(),
						2) },
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
                getWhereClause(decode(WHERE_CLAUSE_GET_SNP_POP),
                        pWhereClause,
                        pOrderDescr));
	}

    /**
     * Applies a position-cycled XOR with this class's five keys. Index 2 uses 98, and index 5
     * wraps back to 49; running it twice gives back the input.
     */
    private static String decode(String pStr) {
        char[] vArray = pStr.toCharArray();
        int vLength = vArray.length;
        
        for (int i = 0; i < vLength; i++) {
            // XOR sur une clé cyclique de cinq valeurs.
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 49;
                    break;
                case 1:
                    vKey = 34;
                    break;
                case 2:
                    vKey = 98;
                    break;
                case 3:
                    vKey = 70;
                    break;
                default:
                    vKey = 42;
                    break;
            }
            vArray[i] = (char)(vArray[i] ^ vKey);
        }
        return new String(vArray);
    }
}
