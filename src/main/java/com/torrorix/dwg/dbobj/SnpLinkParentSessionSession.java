/*
 * Links a session to other sessions. Both the parent class and the child class are set from one
 * cached session class. The link cascades on delete but not on export. Both getInstanceLstAction
 * overrides read the session number from the link source through getLinkSource() and query
 * sessions with it as the only parameter. One override uses a fixed clause and the other a clause
 * built from filter and ordering arguments.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkParentSessionSession extends DwgToChildLink {

    private static final String WHERE_CLAUSE = "";
    static Class sessionClass;

    public SnpLinkParentSessionSession(SnpSession pSession) {
        super(pSession);
        setOnDeleteCascade(true);
        // Export is not cascaded, unlike delete, so exporting a session does not pull these linked
        // sessions along.
        setOnExportCascade(false);
        if (sessionClass == null) {
            try {
            	sessionClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Parent and child come from the same field sessionClass, so both ends of the link name
        // the same class.
        setParentClass(sessionClass.getName());
        if (sessionClass == null) {
            try {
            	sessionClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setChildClass(sessionClass.getName());
    }

    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
         // The source must be an SnpSession, or this cast throws ClassCastException. A null
         // session number skips the query and keeps the old InstanceLst.
         if (!((SnpSession) getLinkSource()).getSessNo().isIsNull()) {
            // The parameter gets a third argument, unlike the two-argument parameters in the
            // package links.
            InstanceLst =
                GeneratedSnpSession.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpSession) getLinkSource()).getSessNo(), 2, decode(""))
                    },
                    getLinkSource().getRepositoryConnection(),
                    getLinkSource().getSecurityConnection(),
                    getLinkSource().getSecurityToken(),
                    WHERE_CLAUSE);
        } 
    }

    protected void getInstanceLstAction(String pGtw, SnpsOrderByDescriptor pSodr) throws Exception, SecurityAccessException {
        // Same query and parameter as the no-argument form. Only the clause differs, built by
        // getWhereClause from pGtw and pSodr.
        if (!((SnpSession) getLinkSource()).getSessNo().isIsNull()) {
            InstanceLst =
                GeneratedSnpSession.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpSession) getLinkSource()).getSessNo(), 2, decode(""))
                    },
                    getLinkSource().getRepositoryConnection(),
                    getLinkSource().getSecurityConnection(),
                    getLinkSource().getSecurityToken(),
                    getWhereClause(WHERE_CLAUSE, pGtw, pSodr));
        }
    }

    // XOR-decodes an obfuscated string literal with a five-value rotating key.
    private static String decode( String pStr ) {
        char[] chars = pStr.toCharArray();
        int max = chars.length;
        for (int z=0;z<max;z++){
            // The key cycles with index modulo 5. For example, index 6 gives 6 % 5 = 1, so that
            // char is XORed with 106.
            chars[z] = (char) (chars[z]^((z%5)==0?59:(z%5)==1?106:(z%5)==2?32:(z%5)==3?59:47));
        }
        return new String(chars);
    }
}
