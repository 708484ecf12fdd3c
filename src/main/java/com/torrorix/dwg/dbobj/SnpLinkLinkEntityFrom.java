/*
 * Loads the entity a link starts from. When the link's from-entity key is set, the generated
 * entity finder fills the inherited InstanceLst, using the link source's repository connection,
 * security connection and token. The second getInstanceLstAction form adds a caller's select
 * clause and ordering to the class's where clause. In both forms the where clause passes through
 * decodeString first.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpEntity;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLinkEntityFrom extends DwgToParentLink {
    
    /**
     * Held in encoded form; each use goes through decodeString before it reaches the finder.
     */
    private static final String WHERE_CLAUSE_GET_ENTITY_FROM = "";

    public SnpLinkLinkEntityFrom(DwgObject p_dwgObject) {
        super(p_dwgObject);
    }

    /**
     * When the from-entity key is null, no query runs and InstanceLst keeps whatever value it
     * already had.
     */
    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
        if (!((SnpLink)LinkSource).getIEntityFrom().isIsNull()) {
            InstanceLst = GeneratedSnpEntity.getObjectLst(
                new SnpsParam[] {new SnpsParam(((SnpLink)LinkSource).getIEntityFrom(), 2)},
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(WHERE_CLAUSE_GET_ENTITY_FROM));
        }
    }

    /**
     * getWhereClause merges the decoded base clause with pWhereClauseSelect and pOrderByDescriptor
     * before the finder runs.
     */
    protected void getInstanceLstAction(String pWhereClauseSelect, SnpsOrderByDescriptor pOrderByDescriptor)
        throws Exception, SecurityAccessException {
        if (!((SnpLink)LinkSource).getIEntityFrom().isIsNull()) {
            InstanceLst = GeneratedSnpEntity.getObjectLst(
                new SnpsParam[] {new SnpsParam(((SnpLink)LinkSource).getIEntityFrom(), 2)},
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                getWhereClause(decodeString(WHERE_CLAUSE_GET_ENTITY_FROM), pWhereClauseSelect, pOrderByDescriptor));
        }
    }

    // XORs each character with a repeating five-value mask
    private static String decodeString(String source) {
        char[] cs = source.toCharArray();
        final int masksLen = 5;
        final int valueLen = cs.length;
        for (int i = 0; i < valueLen; i++) {
            // The mask index cycles every five characters, so character 7 uses valueMasks[2]. XOR
            // undoes itself, so the same call both encodes and decodes.
            cs[i] = (char) (cs[i] ^ valueMasks[i % masksLen]);
        }
        return new String(cs);
    }

    /**
     * This class's decodeString reads only this table, so any text it decodes must be encoded with
     * these exact masks.
     */
    static final int[] valueMasks = {0x3c, 0x7e, 0x52, 0x11, 0x2e};
}
