/*
 * Follows the state reference of an SnpObjState and loads the matching GeneratedSnpState2 rows
 * into InstanceLst. As a DwgReferenceLink it sets no cascade flags and no class names; the
 * constructor only hands the owning object to the base class. Both getInstanceLstAction overloads
 * bind the parent's getIState value as the only parameter. The second also routes the base clause
 * through getWhereClause with the caller's filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState2;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkObjStateState extends DwgReferenceLink {

    private static final String WHERE_CLAUSE = "";

    /**
     * The parameter type is SnpObjState, the type the query methods cast LinkSource to.
     */
    public SnpLinkObjStateState(SnpObjState om) {
        super(om);
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // When getIState is null no query runs and InstanceLst is not assigned, so its earlier
        // value stays.
        if (!((SnpObjState) LinkSource).getIState().isIsNull()) {
            // A single parameter carries the state key with code 2 and a name string.
            InstanceLst =
                GeneratedSnpState2.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpObjState) LinkSource).getIState(),
                            2,
                            SnpLinkObjStateState.decode("")),
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    SnpLinkObjStateState.decode(""));
        }
    }

    /**
     * Identical lookup, but the caller's where and orderBy are merged into the base clause by
     * getWhereClause; a null state key still skips the query and ignores both.
     */
    protected void getInstanceLstAction(String where, SnpsOrderByDescriptor orderBy) throws SecurityAccessException, Exception {
        if (!((SnpObjState) LinkSource).getIState().isIsNull()) {
            InstanceLst =
                GeneratedSnpState2.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpObjState) LinkSource).getIState(),
                            2,
                            SnpLinkObjStateState.decode("")),
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(SnpLinkObjStateState.decode(""), where, orderBy));
        }
    }

    // Reverses the repeating 5-character XOR obfuscation of string constants.
    private static String decode(String encoded) {
        // The characters are copied, so the argument string is left as it was.
        char[] unencoded = encoded.toCharArray();
        for (int i = 0, n = unencoded.length; i < n; i++) {
            int key;
            // Keys repeat every five characters by position: index 7 lands in slot 2, key 120.
            switch (i % 5) {
                case 0: key = 4; break;
                case 1: key = 43; break;
                case 2: key = 120; break;
                case 3: key = 34; break;
                default: key = 11; break;
            }
            // Applying the same XOR again restores the input, so the method is its own inverse.
            unencoded[i] = (char) (unencoded[i] ^ key);
        }
        return new String(unencoded);
    }
}
