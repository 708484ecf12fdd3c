/*
 * Links an SnpLschema to its SnpPschemaCont rows. When the SnpLschema key is set, the generated
 * SnpPschemaCont finder fills the inherited InstanceLst. The constructor turns on delete and
 * export cascade and resolves two classes lazily into static fields. It passes the first to
 * setParentClass and the one held in otherParentClass to setChildClass. Both lookup forms use the
 * link source's repository connection, security connection and token. The parameterised form
 * routes the decoded clause, the caller's select clause and the ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschemaCont;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLschemaPschemaCont extends DwgToChildLink {

    private static final String WHERE_CLAUSE_GET_ALL_PSCHEMACONT = "";
    
    public SnpLinkLschemaPschemaCont(DwgObject p_dwgObject) {
        super(p_dwgObject);
        // Turns on cascading of deletes and exports from the SnpLschema to the linked rows.
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // Resolution happens once per class; later constructions reuse the cached Class.
        if (parentClass== null) {
            try {
                parentClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                // Rethrown as an unchecked Error, so construction fails without a checked
                // exception.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setParentClass(parentClass.getName());
        if (otherParentClass == null) {
            try {
                otherParentClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The child class name comes from otherParentClass, which is resolved just above.
        setChildClass(otherParentClass.getName());
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // No query runs when the SnpLschema key is null, and InstanceLst keeps its prior value.
        if (!((SnpLschema)LinkSource).getILschema().isIsNull()) {
            InstanceLst = GeneratedSnpPschemaCont.getObjectLst(
                new SnpsParam[] {new SnpsParam(((SnpLschema)LinkSource).getILschema(), 2)},
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(WHERE_CLAUSE_GET_ALL_PSCHEMACONT));
        }
    }

    protected void getInstanceLstAction(String pWhereClauseSelect, SnpsOrderByDescriptor pOrderByDescriptor)
        throws Exception, SecurityAccessException {
        // Same guard as the no-argument form, after which getWhereClause merges the decoded base
        // clause with the caller's select clause and ordering.
        if (!((SnpLschema)LinkSource).getILschema().isIsNull()) {
            InstanceLst = GeneratedSnpPschemaCont.getObjectLst(
                new SnpsParam[] {new SnpsParam(((SnpLschema)LinkSource).getILschema(), 2)},
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_PSCHEMACONT), pWhereClauseSelect, pOrderByDescriptor));
        }
    }

    // XORs each character with a repeating five-value mask
    private static String decodeString(String source) {
        char[] cs = source.toCharArray();
        final int masksLen = 5;
        final int valueLen = cs.length;
        for (int i = 0; i < valueLen; i++) {
            // The mask position is i modulo 5, so the eighth character (i = 7) takes
            // valueMasks[2].
            cs[i] = (char) (cs[i] ^ valueMasks[i % masksLen]);
        }
        return new String(cs);
    }

    static final int[] valueMasks = {0x03, 0x74, 0x1f, 0x35, 0x2c};
    static Class parentClass;
    /**
     * Static like parentClass, so the first resolution is shared by every instance.
     */
    static Class otherParentClass;
}
