/*
 * Resolves the parent scenario report of a SnpStepReport by querying GeneratedSnpScenReport with
 * two keys taken from the source, ScenNo and then ScenRunNo. The constructor only calls the
 * DwgToParentLink constructor. Both getInstanceLstAction overloads check the two keys in that
 * order and return, without touching InstanceLst, as soon as either is null, so a row is only
 * looked up when both are present. The unfiltered overload passes the decoded stored clause, and
 * the filtered one first merges it with the caller's where text and order descriptor via
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScenReport;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepReportScenReport extends DwgToParentLink {

    /**
     * Clause du Where de {@code getInstanceLstAction} avec les param&egrave;tres.
     */
    private static final String WHERE_CLAUSE = "";

    /**
     * No flags or class names are set; the base constructor alone prepares the link.
     */
    public SnpLinkStepReportScenReport(DwgObject pObject) {
        super(pObject);
    }

    /**
     * Unfiltered load. ScenNo is checked before ScenRunNo, and a null value in either stops the
     * method before any query.
     */
    @Override
    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code
        // SnpStepReport.ScenNo}.
        if (((SnpStepReport) LinkSource).getScenNo().isIsNull()) {
            return;
        }
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code
        // SnpStepReport.ScenRunNo}.
        if (((SnpStepReport) LinkSource).getScenRunNo().isIsNull()) {
            return;
        }
        // The two parameters keep the order ScenNo, ScenRunNo, each with second argument 2, and
        // are sent with the source's connections, token and the decoded clause.
        InstanceLst =
                GeneratedSnpScenReport.getObjectLst(
                        new SnpsParam[] {
                            new SnpsParam(
                                    ((SnpStepReport) LinkSource).getScenNo(),
                                    2),
                            new SnpsParam(
                                    ((SnpStepReport) LinkSource).getScenRunNo(),
                                    2)},
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        decode(WHERE_CLAUSE));
    }

    /**
     * Filtered load with the same two guards and parameter order; getWhereClause merges the
     * decoded base clause with pWhereClause and pOrderDescr.
     */
    @Override
    protected void getInstanceLstAction(String pWhereClause,
            SnpsOrderByDescriptor pOrderDescr) throws Exception, SecurityAccessException {
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code
        // SnpStepReport.ScenNo}.
        if (((SnpStepReport) LinkSource).getScenNo().isIsNull()) {
            return;
        }
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code
        // SnpStepReport.ScenRunNo}.
        if (((SnpStepReport) LinkSource).getScenRunNo().isIsNull()) {
            return;
        }
        InstanceLst =
                GeneratedSnpScenReport.getObjectLst(
                        new SnpsParam[] {
                                new SnpsParam(
                                        ((SnpStepReport) LinkSource).getScenNo(),
                                        2),
                                new SnpsParam(
                                        ((SnpStepReport) LinkSource).getScenRunNo(),
                                        2)},
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        getWhereClause(decode(WHERE_CLAUSE), pWhereClause, pOrderDescr));
    }

    /**
     * XORs each character with one of five keys chosen by index modulo 5. Index 1 uses 122 and
     * index 7 (7 % 5 = 2) uses 69; decoding twice restores the input.
     */
    private static String decode(String pStr) {
        char[] vArray = pStr.toCharArray();
        int vLength = vArray.length;
        
        for (int i = 0; i < vLength; i++) {
            // XOR sur une cl&eacute; cyclique de cinq valeurs.
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 31;
                    break;
                case 1:
                    vKey = 122;
                    break;
                case 2:
                    vKey = 69;
                    break;
                case 3:
                    vKey = 19;
                    break;
                default:
                    vKey = 6;
                    break;
            }
            // Only the char at index i changes in each pass, so the output string has exactly as
            // many characters as the input.
            vArray[i] = (char)(vArray[i] ^ vKey);
        }
        return new String(vArray);
    }
}
