/*
 * Resolves the parent session of a SnpStepLog by querying GeneratedSnpSession with the step log's
 * SessNo alone. The constructor only switches off the inherited propagate-to-parent flag; it keeps
 * no class-name cache and sets no cascade flags. A null SessNo makes both getInstanceLstAction
 * overloads return without touching InstanceLst. The unfiltered form passes the decoded stored
 * clause, while the filtered form first merges that clause with the caller's where text and order
 * descriptor through the inherited getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepLogSession extends DwgToParentLink {

    /**
     * Clause du Where de {@code getInstanceLstAction} avec les param&egrave;tres.
     */
    private static final String WHERE_CLAUSE = "";

    /**
     * The propagate flag is set to false right after super(pObject), so every instance of this
     * link starts with it off.
     */
    public SnpLinkStepLogSession(DwgObject pObject) {
        super(pObject);
        setPropagateIndChangeToParent(false);
    }

    /**
     * SessNo is the only key, so a null value means no query and InstanceLst keeps its previous
     * value.
     */
    @Override
    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code SnpStepLog.SessNo}.
        if (((SnpStepLog) LinkSource).getSessNo().isIsNull()) {
            return;
        }
        // The one-element parameter array holds SessNo with second argument 2, sent together with
        // the source's connections, its token and the decoded clause.
        InstanceLst =
                GeneratedSnpSession.getObjectLst(
                        new SnpsParam[] { new SnpsParam(
                            ((SnpStepLog) LinkSource).getSessNo(),
                            2) },
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        decode(WHERE_CLAUSE));
    }

    /**
     * Filtered load: it uses the same SessNo guard and parameter, and getWhereClause merges the
     * decoded base clause with pWhereClause and pOrderDescr before the query.
     */
    protected void getInstanceLstAction(String pWhereClause,
            SnpsOrderByDescriptor pOrderDescr) throws Exception, SecurityAccessException {
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code SnpStepLog.SessNo}.
        if (((SnpStepLog) LinkSource).getSessNo().isIsNull()) {
            return;
        }
        InstanceLst =
                GeneratedSnpSession.getObjectLst(
                        new SnpsParam[] { new SnpsParam(
                            ((SnpStepLog) LinkSource).getSessNo(),
                            2) },
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        getWhereClause(decode(WHERE_CLAUSE), pWhereClause, pOrderDescr));
    }

    /**
     * Uses the same position-cycled XOR as the other link classes but with this class's own five
     * keys. Index 0 uses 74, index 4 uses 91, and index 5 wraps back to 74.
     */
    private static String decode(String pStr) {
        char[] vArray = pStr.toCharArray();
        int vLength = vArray.length;
        
        for (int i = 0; i < vLength; i++) {
            // XOR sur une cl&eacute; cyclique de cinq valeurs.
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 74;
                    break;
                case 1:
                    vKey = 64;
                    break;
                case 2:
                    vKey = 24;
                    break;
                case 3:
                    vKey = 66;
                    break;
                default:
                    vKey = 91;
                    break;
            }
            vArray[i] = (char)(vArray[i] ^ vKey);
        }
        return new String(vArray);
    }
}
