/*
 * Resolves the GeneratedSnpModel that owns an SnpTable, looked up through the table's IMod value
 * rather than ITable. As a DwgToParentLink its constructor sets no cascade flags or class names.
 * Both overloads share WHERE_CLAUSE_GET_SNP_MODEL, and the second passes it through getWhereClause
 * with resOrphan and orderBy.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTableModel extends DwgToParentLink {
	private static final String WHERE_CLAUSE_GET_SNP_MODEL = "";

	public SnpLinkTableModel(DwgObject parent) {
		super(parent);
	}

	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// Nothing is queried when IMod is flagged null, so InstanceLst keeps its prior contents.
		// LinkSource must be an SnpTable.
		if (!((SnpTable) this.LinkSource).getIMod().isIsNull()) {
			this.InstanceLst = GeneratedSnpModel.getObjectLst(
					new SnpsParam[]{new SnpsParam(((SnpTable) this.LinkSource).getIMod(), 2)},
					this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(),
					this.LinkSource.getSecurityToken(), decodeXorString(WHERE_CLAUSE_GET_SNP_MODEL));
		}
	}

	@Override
	protected void getInstanceLstAction(String resOrphan, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
		if (!((SnpTable) this.LinkSource).getIMod().isIsNull()) {
			this.InstanceLst = GeneratedSnpModel.getObjectLst(
					new SnpsParam[]{new SnpsParam(((SnpTable) this.LinkSource).getIMod(), 2)},
					this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(),
					this.LinkSource.getSecurityToken(), getWhereClause(decodeXorString(WHERE_CLAUSE_GET_SNP_MODEL), resOrphan, orderBy));
		}
	}

    // XOR-decodes an obfuscated string with a five-value repeating key
    private static String decodeXorString(String encoded) {
        char[] cs = encoded.toCharArray();
        for (int i = 0, len = cs.length; i < len; ++i) {
            // Each char is XORed with the key value chosen by its index modulo 5.
            cs[i] = (char) (cs[i] ^ (i % 5 == 0 ? 118 : i % 5 == 1 ? 28 : i % 5 == 2 ? 87 : i % 5 == 3 ? 98 : 36));
        }
        return new String(cs);
    }
}
