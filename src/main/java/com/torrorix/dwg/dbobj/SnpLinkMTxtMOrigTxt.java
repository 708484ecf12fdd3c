/*
 * Links an SnpMtxt to its SnpMorigTxt child rows. When the SnpMtxt's ITxtOrig key is set, the
 * generated finder fills the inherited InstanceLst. The constructor turns on export cascade but
 * not delete cascade. It then resolves the parent and child classes lazily, once per class, into
 * static fields and registers their names. Both lookup forms use the link source's repository
 * connection, security connection and token. The parameterised form adds a caller's select clause
 * and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMorigTxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkMTxtMOrigTxt extends DwgToChildLink{

	private static final String WHERE_CLAUSE_GET_SNP_MORIG_TXT = "";
	/**
	 * Cached across instances, and null until the first constructor run resolves it.
	 */
	static Class parentClass;
    static Class childClass;
    
	public SnpLinkMTxtMOrigTxt(DwgObject p_dwgObject) {
		super(p_dwgObject);
		// Delete cascade stays off while export cascade is on, unlike the lookup and SnpLschema
		// child links, which enable both.
		setOnDeleteCascade(false);
		setOnExportCascade(true);
		// Class.forName runs only on the first construction; a missing class surfaces as
		// NoClassDefFoundError.
		if (parentClass== null) {
            try {
                parentClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setParentClass(parentClass.getName());
        if (childClass == null) {
            try {
                childClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setChildClass(childClass.getName());
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // Skips the query when ITxtOrig is null, leaving InstanceLst as it was.
        if (!((SnpMtxt)LinkSource).getITxtOrig().isIsNull()) {
            InstanceLst = GeneratedSnpMorigTxt.getObjectLst(
                new SnpsParam[] {new SnpsParam(((SnpMtxt)LinkSource).getITxtOrig(), 2)},
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(WHERE_CLAUSE_GET_SNP_MORIG_TXT));
        }
    }

    protected void getInstanceLstAction(String pWhereClauseSelect, SnpsOrderByDescriptor pOrderByDescriptor)
        throws Exception, SecurityAccessException {
        // Same null guard as the no-argument form; getWhereClause folds the caller's select clause
        // and ordering into the decoded base clause.
        if (!((SnpMtxt)LinkSource).getITxtOrig().isIsNull()) {
            InstanceLst = GeneratedSnpMorigTxt.getObjectLst(
                new SnpsParam[] {new SnpsParam(((SnpMtxt)LinkSource).getITxtOrig(), 2)},
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_MORIG_TXT), pWhereClauseSelect, pOrderByDescriptor));
        }
    }
    
    /**
     * Always answers false, whatever cascade flags the constructor set.
     */
    public boolean isOnSolutionCascade() {
        return false;
    }
    
    // XORs each character with a repeating five-value mask
    private static String decodeString(String source) {
        char[] cs = source.toCharArray();
        final int masksLen = 5;
        final int valueLen = cs.length;
        for (int i = 0; i < valueLen; i++) {
            // XOR yields an int, hence the cast back to char. Index 9 uses valueMasks[4], and
            // since every mask is below 0x80, only the low seven bits change.
            cs[i] = (char) (cs[i] ^ valueMasks[i % masksLen]);
        }
        return new String(cs);    
    }
    static final int[] valueMasks = {0x7e, 0x2c, 0x32, 0x1e, 0x51};

}
