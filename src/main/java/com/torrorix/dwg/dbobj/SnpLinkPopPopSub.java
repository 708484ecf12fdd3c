/*
 * Finds the GeneratedSnpSourceTab records tied to one SnpPop, using a single stored clause with
 * the parent's IPop as its parameter. It extends DwgIsReferencedLink, and its constructor only
 * passes the object to the superclass, setting no cascade flags or class names.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopPopSub extends DwgIsReferencedLink {
    private static final String WHERE_CLAUSE_GET_SNP_POP_SUB;

    @Override
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // Skipped when IPop is null, leaving InstanceLst as before.
        if (!((SnpPop)this.LinkSource).getIPop().isIsNull()) {
            this.InstanceLst = GeneratedSnpSourceTab.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpPop)this.LinkSource).getIPop(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_SNP_POP_SUB);
        }
    }

    @Override
    protected void getInstanceLstAction(String string, SnpsOrderByDescriptor snpsOrderByDescriptor) throws Exception, SecurityAccessException {
        if (!((SnpPop)this.LinkSource).getIPop().isIsNull()) {
            // The same clause serves as the base that getWhereClause extends with the caller's
            // filter and ordering.
            this.InstanceLst = GeneratedSnpSourceTab.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpPop)this.LinkSource).getIPop(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), this.getWhereClause(WHERE_CLAUSE_GET_SNP_POP_SUB, string, snpsOrderByDescriptor));
        }
    }

    public SnpLinkPopPopSub(DwgObject dwgObject) {
        super(dwgObject);
    }

    private static String decode(String string) {
        char[] cArray = string.toCharArray();
        int n = cArray.length;
        for (int i = 0; i < n; ++i) {
            int n2 = i;
            // XOR with five constants cycling by index mod 5, so index 5 reuses the first, 97;
            // applying it twice gives back the input.
            cArray[n2] = (char)(cArray[n2] ^ (i % 5 == 0 ? 97 : (i % 5 == 1 ? 92 : (i % 5 == 2 ? 52 : (i % 5 == 3 ? 55 : 104)))));
        }
        return new String(cArray);
    }

    static {
        WHERE_CLAUSE_GET_SNP_POP_SUB = SnpLinkPopPopSub.decode("");
    }
}
