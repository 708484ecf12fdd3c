/*
 * Supplies an SnpTable with its GeneratedSnpCond children, looked up by the table's ITable. The
 * constructor flags delete and export cascading and stores the parent and child class names, each
 * resolved once and then reused from a static field. Both query overloads use
 * WHERE_CLAUSE_GET_ALL_SNP_COND. The second one also routes that clause through getWhereClause
 * with the orphan filter and ordering. No isOnSolutionCascade override exists here, so the
 * inherited result applies.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCond;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTableCond extends DwgToChildLink {
	private static final String WHERE_CLAUSE_GET_ALL_SNP_COND = "";
	static Class cachedParentClass;
	static Class cachedChildClass;

	public SnpLinkTableCond(DwgObject parent) {
		super(parent);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// A null cache means no construction has succeeded yet. A ClassNotFoundException becomes
		// NoClassDefFoundError and leaves the field unset.
		Class c = cachedParentClass;
		if (c == null) {
			try {
				c = Class.forName(decodeXorString(""));
				cachedParentClass = c;
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setParentClass(c.getName());
		Class c2 = cachedChildClass;
		if (c2 == null) {
			try {
				c2 = Class.forName(decodeXorString(""));
				cachedChildClass = c2;
			} catch (ClassNotFoundException e2) {
				throw new NoClassDefFoundError(e2.getMessage());
			}
		}
		setChildClass(c2.getName());
	}

	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// A null-flagged ITable skips the query and leaves InstanceLst untouched. A LinkSource
		// that is not an SnpTable fails at the cast.
		if (!((SnpTable) this.LinkSource).getITable().isIsNull()) {
			this.InstanceLst = GeneratedSnpCond.getObjectLst(
					new SnpsParam[]{new SnpsParam(((SnpTable) this.LinkSource).getITable(), 2)},
					this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(),
					this.LinkSource.getSecurityToken(), decodeXorString(WHERE_CLAUSE_GET_ALL_SNP_COND));
		}
	}

	@Override
	protected void getInstanceLstAction(String resOrphan, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
		if (!((SnpTable) this.LinkSource).getITable().isIsNull()) {
			this.InstanceLst = GeneratedSnpCond.getObjectLst(
					new SnpsParam[]{new SnpsParam(((SnpTable) this.LinkSource).getITable(), 2)},
					this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(),
					this.LinkSource.getSecurityToken(), getWhereClause(decodeXorString(WHERE_CLAUSE_GET_ALL_SNP_COND), resOrphan, orderBy));
		}
	}

    // XOR-decodes an obfuscated string with a five-value repeating key
    private static String decodeXorString(String encoded) {
        char[] cs = encoded.toCharArray();
        for (int i = 0, len = cs.length; i < len; ++i) {
            // Each char is XORed with the key value picked by its index modulo 5.
            cs[i] = (char) (cs[i] ^ (i % 5 == 0 ? 124 : i % 5 == 1 ? 41 : i % 5 == 2 ? 96 : i % 5 == 3 ? 85 : 97));
        }
        return new String(cs);
    }
}
