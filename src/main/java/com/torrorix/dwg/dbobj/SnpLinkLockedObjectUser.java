/*
 * Resolves the user behind a locked object. The locked object's user name, rather than a numeric
 * key, is the single query parameter given to the generated user finder, and the result lands in
 * the inherited InstanceLst. Both getInstanceLstAction forms use the link source's repository
 * connection, security connection and token. The second form combines the decoded where clause
 * with a caller's select clause and ordering via getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

public class SnpLinkLockedObjectUser extends DwgReferenceLink {

    /**
     * Stored encoded and passed through decodeString at each use.
     */
    private static final String WHERE_CLAUSE_TO_GET_USER = "";

    public SnpLinkLockedObjectUser(DwgObject p_dwgObject) {
        super(p_dwgObject);
    }

    /**
     * The query runs only when replaceNVL yields a non-empty user name; otherwise InstanceLst is
     * left as it was.
     */
    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
        if (!SnpsStringTools.replaceNVL(((SnpLockedObject)LinkSource).getUserName()).equals("")) {
            // The user name is passed with parameter code 12, whereas the key-based links in this
            // package pass 2.
            InstanceLst = GeneratedSnpUser.getObjectLst(
                new SnpsParam[] {new SnpsParam(((SnpLockedObject)LinkSource).getUserName(), 12)},
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(WHERE_CLAUSE_TO_GET_USER));
        }
    }

    protected void getInstanceLstAction(String pWhereClauseSelect, SnpsOrderByDescriptor pOrderByDescriptor)
        throws Exception, SecurityAccessException {
        // This uses the same emptiness guard as the no-argument form, so an unset user name never
        // reaches the finder.
        if (!SnpsStringTools.replaceNVL(((SnpLockedObject)LinkSource).getUserName()).equals("")) {
            InstanceLst = GeneratedSnpUser.getObjectLst(
                new SnpsParam[] {new SnpsParam(((SnpLockedObject)LinkSource).getUserName(), 12)},
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                getWhereClause(decodeString(WHERE_CLAUSE_TO_GET_USER), pWhereClauseSelect, pOrderByDescriptor));
        }
    }

    // XORs each character with a repeating five-value mask
    private static String decodeString(String source) {
        char[] cs = source.toCharArray();
        final int masksLen = 5;
        final int valueLen = cs.length;
        for (int i = 0; i < valueLen; i++) {
            // The mask choice repeats with period five, so indices 0, 5 and 10 all use
            // valueMasks[0].
            cs[i] = (char) (cs[i] ^ valueMasks[i % masksLen]);
        }
        return new String(cs);
    }

    /**
     * Read only by this class's decodeString; changing a value breaks the decoding of every string
     * encoded with it.
     */
    static final int[] valueMasks = {0x41, 0x47, 0x6f, 0x25, 0x42};
}
