/*
 * Loads the user object method rows that belong to an instance object and stores them in the
 * inherited InstanceLst. The constructor caches the parent as an SnpInstObj and turns on delete
 * cascade. Both getInstanceLstAction overloads end up in the sorted one, which needs the objects
 * and instance keys to be set. It adds a third, work-user parameter and a matching where clause
 * only when the parent has a work user.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserObjMeth;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkInstObjUserObjMeth extends DwgToChildLink {
    private SnpInstObj mSnpInstObj;

    public SnpLinkInstObjUserObjMeth(final DwgObject parent) {
        super(parent);
        this.setOnDeleteCascade(true);
        // The cast throws ClassCastException unless the parent is an SnpInstObj; keeping it in a
        // field saves repeating the cast on every lookup.
        this.mSnpInstObj = (SnpInstObj) parent;
    }

    @Override
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // Passes null sort and order, so both overloads build the same parameters and the
        // superclass getWhereClause decides what nulls mean.
        this.getInstanceLstAction(null, null);
    }

    @Override
    protected void getInstanceLstAction(final String sort, final SnpsOrderByDescriptor order) throws SecurityAccessException, Exception {
        SnpInstObj snpInstObj = this.mSnpInstObj;

        // When either key is null the method returns early and InstanceLst keeps whatever it held
        // before.
        if (snpInstObj.getIObjects().isIsNull() || snpInstObj.getIInstance().isIsNull()) {
            return;
        }
        SnpsParam objectsParam = new SnpsParam(snpInstObj.getIObjects(), 2, decodeString(""));
        SnpsParam instanceParam = new SnpsParam(snpInstObj.getIInstance(), 2, decodeString(""));

        // The work user filter is only applied when the instance has one
        if (!snpInstObj.getIWUSER().isIsNull()) {
            SnpsParam wuserParam = new SnpsParam(snpInstObj.getIWUSER(), 2, decodeString(""));
            // The array order of objects, instance and work user must match the placeholders of
            // WHERE_WITH_WUSER; the else branch drops the third parameter and uses the
            // two-parameter clause.
            InstanceLst = GeneratedSnpUserObjMeth.getObjectLst(new SnpsParam[]{
                    objectsParam,
                    instanceParam,
                    wuserParam}, snpInstObj.getRepositoryConnection(), snpInstObj.getSecurityConnection(), snpInstObj.getSecurityToken(), this.getWhereClause(WHERE_WITH_WUSER, sort, order));
        } else {
            InstanceLst = GeneratedSnpUserObjMeth.getObjectLst(new SnpsParam[]{
                    objectsParam,
                    instanceParam}, snpInstObj.getRepositoryConnection(), snpInstObj.getSecurityConnection(), snpInstObj.getSecurityToken(), this.getWhereClause(WHERE_WITHOUT_WUSER, sort, order));
        }
    }

    /**
     * Both clauses are decoded once, during class initialization, before any instance can run a
     * lookup.
     */
    private static final String WHERE_WITHOUT_WUSER = decodeString("");
    private static final String WHERE_WITH_WUSER = decodeString("");

    /**
     * XORs each character with one of five keys picked by index modulo 5, so the keys repeat every
     * five characters; for example 'A' (65) at index 0 becomes 65 ^ 61 = 124. Running it twice
     * gives back the input.
     */
    private static String decodeString(String encString) {
        char[] rawData = encString.toCharArray();
        int size = rawData.length;
        for (int i = 0; i < size; ++i) {
            rawData[i] = (char) (rawData[i] ^ (switch (i % 5) {
                case 0 -> 61;
                case 1 -> 94;
                case 2 -> 25;
                case 3 -> 91;
                default -> 81;
            }));
        }
        return new String(rawData);
    }
}
