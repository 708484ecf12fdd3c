/*
 * Builds the list of child value records for a link source object, filtering them by the source's
 * single identifier column and its long value. The constructor turns on delete and export
 * cascading on top of the inherited defaults. Both getInstanceLstAction variants build the same
 * filter text from the first identifier's name and the source's long value. The second variant
 * also merges in a caller's where clause and ordering through getWhereClause. Each variant then
 * queries up to three record types in a fixed order, steered by the static DwgObject.branchFlag.
 */
package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpFfValuee;
import com.torrorix.dwg.dbobj.SnpFfValuem;
import com.torrorix.dwg.dbobj.SnpFfValuew;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkObjectFFValue extends DwgToChildLink {
    /**
     * Solution cascading keeps its inherited default of true.
     */
    public SnpLinkObjectFFValue(DwgObject source) {
        super(source);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // When branchFlag is 0, the method stops after the first query that runs; otherwise each
        // later query that runs replaces InstanceLst, so the last one to run decides the result.
        boolean complete = DwgObject.branchFlag == 0;
        SnpsParam[] params = LinkSource.getObjectIdentfiers();
        // Only a single-column identifier is handled; with zero or several identifiers,
        // InstanceLst is left as it was.
        if (params.length != 1) return;
        try {
            // The filter is concatenated in this order: decoded text, identifier column name,
            // decoded text, then the source's long value.
            String cyclicWhereClause = (new StringBuffer().append(decodeString("")).append(params[0].getName()).append(decodeString("")).append(LinkSource.getThisIObjects().getLongValue()).toString());
            if (LinkSource.getObjectLocation().equals("")) {
                InstanceLst = SnpFfValuem.getObjectLst(params, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), cyclicWhereClause);
                if (complete) return;
            }
            if (LinkSource.getObjectLocation().equals("")) {
                InstanceLst = SnpFfValuew.getObjectLst(params, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), cyclicWhereClause);
                if (complete) return;
            }
            if (LinkSource.getObjectLocation().equals("")) {
                InstanceLst = SnpFfValuee.getObjectLst(params, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), cyclicWhereClause);
            }
        }
        catch (NoSuchMethodException nme) {
        }
    }

    /**
     * Works like the no-argument variant, except that the caller's clause and ordering are folded
     * into the filter before any query runs.
     */
    protected void getInstanceLstAction(String whereClause, com.torrorix.sql.SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
        boolean complete = DwgObject.branchFlag == 0;
        SnpsParam[] params = LinkSource.getObjectIdentfiers();
        if (params.length != 1) return;
        try {
            String cyclicWhereClause = (new StringBuffer().append(decodeString("")).append(params[0].getName()).append(decodeString("")).append(LinkSource.getThisIObjects().getLongValue()).toString());
            // getWhereClause combines the link filter with the caller's clause and ordering, so
            // all three queries below use the merged text.
            cyclicWhereClause = getWhereClause(cyclicWhereClause, whereClause, orderBy);
            if (LinkSource.getObjectLocation().equals("")) {
                InstanceLst = SnpFfValuem.getObjectLst(params, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), cyclicWhereClause);
                if (complete) return;
            }
            if (LinkSource.getObjectLocation().equals("")) {
                InstanceLst = SnpFfValuew.getObjectLst(params, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), cyclicWhereClause);
                if (complete) return;
            }
            if (LinkSource.getObjectLocation().equals("")) {
                InstanceLst = SnpFfValuee.getObjectLst(params, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), cyclicWhereClause);
            }
        }
        catch (NoSuchMethodException nme) {
        }
    }

    /*
     * Decodes an XOR-obfuscated string.
     */
    private static String decodeString(String s) {
        // Each character is XORed with a key chosen by its position modulo 5, cycling through five
        // fixed keys; the output always has the same length as the input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // For example, position 7 gives 7 % 5 = 2, so key 46 is used, and position 10 wraps
            // back to key 18.
            switch (i % 5) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 35;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 114;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
