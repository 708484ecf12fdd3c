/*
 * Resolves the package that owns a SnpStep by looking up GeneratedSnpPackage rows with the step's
 * IPackage value. It extends DwgToParentLink, and its constructor only calls the base constructor,
 * with no cascade or propagation settings. Both getInstanceLstAction overloads stop without a
 * query when IPackage is null, so InstanceLst keeps its earlier value. The filtered overload
 * merges the decoded base clause with the caller's where text and order descriptor through
 * getWhereClause before querying.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepPackage extends DwgToParentLink {

    /**
     * Clause du Where de {@code getInstanceLstAction} avec les param&egrave;tres.
     */
    private static final String WHERE_CLAUSE_GET_PACKAGE = "";

    /**
     * The base constructor alone prepares this link; no flags or class names are set here.
     */
    public SnpLinkStepPackage(DwgObject pObject) {
        super(pObject);
    }

    /**
     * Unfiltered load. IPackage is the single key, and a null value returns before any database
     * call.
     */
    @Override
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code SnpStep.IPackage}.
        if (((SnpStep) LinkSource).getIPackage().isIsNull()) {
            return;
        }
        // The lone parameter wraps IPackage with second argument 2 and is sent with the source's
        // connections, token and the decoded clause.
        InstanceLst =
                GeneratedSnpPackage.getObjectLst(
                        new SnpsParam[] { new SnpsParam(
                            ((SnpStep) LinkSource).getIPackage(),
                            2) },
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        decode(WHERE_CLAUSE_GET_PACKAGE));
    }

    /**
     * Filtered load: it uses the same guard and parameter, and the caller's pWhereClause and
     * pOrderDescr are folded into the decoded base clause by getWhereClause.
     */
    @Override
    protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderDescr)
            throws Exception, SecurityAccessException {
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code
        // SnpStep.IPackage}.
        if (((SnpStep) LinkSource).getIPackage().isIsNull()) {
            return;
        }
        InstanceLst =
                GeneratedSnpPackage.getObjectLst(
                        new SnpsParam[] { new SnpsParam(
                            ((SnpStep) LinkSource).getIPackage(),
                            2) },
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        getWhereClause(
                        		decode(WHERE_CLAUSE_GET_PACKAGE),
                                pWhereClause,
                                pOrderDescr));
    }

    /**
     * XORs each character with one of five keys picked by index modulo 5. Index 0 gets 32, index 3
     * gets 104, and index 8 (8 % 5 = 3) gets 104 again.
     */
    private static String decode(String pStr) {
        char[] vArray = pStr.toCharArray();
        int vLength = vArray.length;
        
        for (int i = 0; i < vLength; i++) {
            // XOR sur une cl&eacute; cyclique de cinq valeurs.
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 32;
                    break;
                case 1:
                    vKey = 2;
                    break;
                case 2:
                    vKey = 56;
                    break;
                case 3:
                    vKey = 104;
                    break;
                default:
                    vKey = 31;
                    break;
            }
            // The XOR result fits back into a char without loss, so the decoded string has the
            // same length as the input.
            vArray[i] = (char)(vArray[i] ^ vKey);
        }
        return new String(vArray);
    }
}
