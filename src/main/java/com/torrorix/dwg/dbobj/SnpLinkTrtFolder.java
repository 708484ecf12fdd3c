/*
 * Parent link from an SnpTrt source to the objects that GeneratedSnpFolder.getObjectLst returns
 * for the pair of its IProject and IFolder values. A query runs only when neither value is flagged
 * null. The two values are passed as parameters in that order, project first. The filtered
 * overload routes a decoded string, the caller's filter and the ordering through getWhereClause
 * before querying. Both methods store their result in InstanceLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtFolder extends DwgToParentLink {
    public SnpLinkTrtFolder(DwgObject LinkSource) {
        super(LinkSource);
    }

    private static final String WHERE_CLAUSE_GET_SNP_PROJECT = "";

    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // Both keys must be set; if either is flagged null the lookup is skipped and InstanceLst
        // keeps its previous value.
        if ((!(((SnpTrt) LinkSource).getIProject().isIsNull()))
            && (!(((SnpTrt) LinkSource).getIFolder().isIsNull()))) {
            InstanceLst =
                (GeneratedSnpFolder
                    .getObjectLst
                        (new SnpsParam[] {
                            new SnpsParam(
                                ((SnpTrt) LinkSource).getIProject(),
                                2),
                            new SnpsParam(
                                ((SnpTrt) LinkSource).getIFolder(),
                                2)},
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        decodeString("")));
        }
    }

    /**
     * Same guard and parameters as the overload above; only the last argument differs, built by
     * getWhereClause from the decoded string, pFilter and pOrderBy.
     */
    protected void getInstanceLstAction(
        String pFilter,
        SnpsOrderByDescriptor pOrderBy)
        throws SecurityAccessException, Exception {
        if ((!(((SnpTrt) LinkSource).getIProject().isIsNull()))
            && (!(((SnpTrt) LinkSource).getIFolder().isIsNull()))) {
            InstanceLst =
                (GeneratedSnpFolder
                    .getObjectLst
                        (new SnpsParam[] {
                            new SnpsParam(
                                ((SnpTrt) LinkSource).getIProject(),
                                2),
                            new SnpsParam(
                                ((SnpTrt) LinkSource).getIFolder(),
                                2)},
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        getWhereClause(
                            decodeString(""),
                            pFilter,
                            pOrderBy)));
        }
    }
    private static String decodeString(String pBef) {
        final char[] lKey0 = pBef.toCharArray();
        final int lLen1 = lKey0.length;
        int lCh2 = 0;
        // Each character is XORed in place with a key chosen by i % 5, so the keys repeat every
        // five characters; i = 6 gives 6 % 5 = 1 and key 17. The result has the same length as the
        // input.
        for (int i = 0; i < lLen1; ++i) {
            switch(i % 5) {
                case 0:
                    lCh2 = 92;
                    break;
                case 1:
                    lCh2 = 17;
                    break;
                case 2:
                    lCh2 = 24;
                    break;
                case 3:
                    lCh2 = 108;
                    break;
                default:
                    lCh2 = 111;
                    break;
            }
            lKey0[i] ^= lCh2;
        }
        return new String(lKey0);
    }
}
