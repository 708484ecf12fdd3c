/*
 * Links a scenario report to its parent scenario. Both lookup methods cast the link source to
 * SnpScenReport and read its scenario number. When that number is present, they fill InstanceLst
 * with the SnpScen rows fetched through the source's repository connection, security connection
 * and security token. The second method differs only in that it merges a caller's where clause and
 * ordering into the base clause through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenReportScen extends DwgToParentLink {
        
    /***
     * Clause where this link is based on for scen_no
     */
    private static final String  WHERE_CLAUSE_GET_SCEN = "";

    /**
     * The source passed here must be an SnpScenReport, because both lookups cast LinkSource to
     * that type before reading the scenario number.
     */
    public SnpLinkScenReportScen(DwgObject pLinkSource) {
        super(pLinkSource);
        // Turns off change propagation to the parent for this link, so a change seen here is not
        // passed up to the scenario.
        setPropagateIndChangeToParent(false);
    }

    /**
     * Fetches the scenario linked to the source object.
     */
    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception {
        
        // The query runs only when the scenario number object is non-null; otherwise InstanceLst
        // is left unassigned and keeps whatever it held before.
        if (((SnpScenReport) LinkSource).getScenNo() != null) {
            InstanceLst =
                SnpScen.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpScenReport) LinkSource).getScenNo(), 2, decodeString(""))},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(WHERE_CLAUSE_GET_SCEN));
        }
    }

    protected void getInstanceLstAction(
        String pWhereClause,
        SnpsOrderByDescriptor pOrderBy)
        throws Exception, SecurityAccessException {
        
        // Uses the same guard as the no-argument lookup; the decoded base clause is handed to
        // getWhereClause together with pWhereClause and pOrderBy, and the result becomes the
        // filter.
        if (((SnpScenReport) LinkSource).getScenNo() != null) {
            InstanceLst =
                SnpScen.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpScenReport) LinkSource).getScenNo(), 2, decodeString(""))},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(
                        decodeString(WHERE_CLAUSE_GET_SCEN),
                        pWhereClause,
                        pOrderBy));
        }
    }

/**
 * XORs each character with one of five fixed keys, picked by the character's index modulo 5; for
 * example, index 7 gives 7 % 5 = 2 and uses the case-2 key. Since XOR undoes itself, running the
 * method twice gives back the original input.
 */
private static String decodeString(String in){
    char[] buffer=in.toCharArray();
    for (int i=0,n=buffer.length;i<n;i++){
        char c=buffer[i];
        switch (i%5) {
            case 0: c^=(char)68; break;
            case 1: c^=(char)34; break;
            case 2: c^=(char)2; break;
            case 3: c^=(char)62; break;
            case 4: c^=(char)40; break;
        }
        buffer[i]=c;
    }
    return new String(buffer);
}
}
