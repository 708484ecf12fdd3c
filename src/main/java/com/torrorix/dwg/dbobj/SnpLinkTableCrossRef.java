/*
 * Gives an SnpTable the SnpTxtCrossR rows tied to it by its ITable. Unlike the child links in this
 * package, its constructor sets no cascade flags and no parent or child class; it only hands the
 * source object to DwgIsReferencedLink.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTableCrossRef extends DwgIsReferencedLink {
	private static final String WHERE_CLAUSE_GET_ALL_SNP_CROSSR = "";

	public SnpLinkTableCrossRef(DwgObject parent) {
		super(parent);
	}

	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// Runs only when ITable is not flagged null; otherwise InstanceLst stays as it was. The
		// cast needs LinkSource to be an SnpTable.
		if (!((SnpTable) this.LinkSource).getITable().isIsNull()) {
			this.InstanceLst = SnpTxtCrossR.getObjectLst(
					new SnpsParam[]{new SnpsParam(((SnpTable) this.LinkSource).getITable(), 2)},
					this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(),
					this.LinkSource.getSecurityToken(), decodeXorString(WHERE_CLAUSE_GET_ALL_SNP_CROSSR));
		}
	}

	@Override
	protected void getInstanceLstAction(String resOrphan, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
		if (!((SnpTable) this.LinkSource).getITable().isIsNull()) {
			// The clause is run through decodeXorString before getWhereClause combines it with
			// resOrphan and orderBy.
			this.InstanceLst = SnpTxtCrossR.getObjectLst(
					new SnpsParam[]{new SnpsParam(((SnpTable) this.LinkSource).getITable(), 2)},
					this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(),
					this.LinkSource.getSecurityToken(), getWhereClause(decodeXorString(WHERE_CLAUSE_GET_ALL_SNP_CROSSR), resOrphan, orderBy));
		}
	}

    // XOR-decodes an obfuscated string with a five-value repeating key
    private static String decodeXorString(String encoded) {
        char[] cs = encoded.toCharArray();
        for (int i = 0, len = cs.length; i < len; ++i) {
            // The key value used for each char comes from its index modulo 5.
            cs[i] = (char) (cs[i] ^ (i % 5 == 0 ? 109 : i % 5 == 1 ? 36 : i % 5 == 2 ? 21 : i % 5 == 3 ? 107 : 24));
        }
        return new String(cs);
    }
}
