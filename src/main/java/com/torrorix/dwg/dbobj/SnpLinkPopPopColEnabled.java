/*
 * Fetches SnpPopCol children of one SnpPop through its own pair of stored clauses, with the
 * parent's IPop as the single bound parameter. Construction sets delete cascade on and export
 * cascade off, then records parent and child class names. Each class is loaded only the first time
 * through static caches. isOnSolutionCascade is forced to false.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopPopColEnabled extends DwgToChildLink {
    private static final String WHERE_CLAUSE_GET_ALL_ENABLED_SNP_POP_COL;
    /**
     * This is the base for getWhereClause in the filtered overload; the plain listing uses the
     * constant above it instead.
     */
    private static final String BASIC_WHERE_CLAUSE_GET_ALL_ENABLED_SNP_POP_COL;
    static Class parentClassCache;
    static Class childClassCache;

    @Override
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        if (!((SnpPop)this.LinkSource).getIPop().isIsNull()) {
            this.InstanceLst = SnpPopCol.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpPop)this.LinkSource).getIPop(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_ALL_ENABLED_SNP_POP_COL);
        }
    }

    @Override
    protected void getInstanceLstAction(String string, SnpsOrderByDescriptor snpsOrderByDescriptor) throws Exception, SecurityAccessException {
        // This is the same null-key guard as the plain listing: without an IPop the query is
        // skipped and InstanceLst is left as it was.
        if (!((SnpPop)this.LinkSource).getIPop().isIsNull()) {
            this.InstanceLst = SnpPopCol.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpPop)this.LinkSource).getIPop(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), this.getWhereClause(BASIC_WHERE_CLAUSE_GET_ALL_ENABLED_SNP_POP_COL, string, snpsOrderByDescriptor));
        }
    }

    public SnpLinkPopPopColEnabled(DwgObject dwgObject) {
        super(dwgObject);
        this.setOnDeleteCascade(true);
        // Children follow the parent on delete but are left out of its export.
        this.setOnExportCascade(false);
        Class class_ = parentClassCache;
        if (class_ == null) {
            try {
                class_ = Class.forName(SnpLinkPopPopColEnabled.decode(""));
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
            parentClassCache = class_;
        }
        this.setParentClass(class_.getName());
        class_ = childClassCache;
        if (class_ == null) {
            try {
                // A ClassNotFoundException is rethrown as NoClassDefFoundError, so the failure
                // surfaces as an Error rather than a checked exception from the constructor.
                class_ = Class.forName(SnpLinkPopPopColEnabled.decode(""));
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
            childClassCache = class_;
        }
        this.setChildClass(class_.getName());
    }

    @Override
    public boolean isOnSolutionCascade() {
        // Overrides the inherited answer so solution-level cascading never reaches these children.
        return false;
    }

    private static String decode(String string) {
        char[] cArray = string.toCharArray();
        int n = cArray.length;
        for (int i = 0; i < n; ++i) {
            int n2 = i;
            // Each character is XORed with 71, 16, 97, 43 or 47 according to index mod 5, so index
            // 10 wraps back to 71; XOR makes the step its own inverse.
            cArray[n2] = (char)(cArray[n2] ^ (i % 5 == 0 ? 71 : (i % 5 == 1 ? 16 : (i % 5 == 2 ? 97 : (i % 5 == 3 ? 43 : 47)))));
        }
        return new String(cArray);
    }

    static {
        BASIC_WHERE_CLAUSE_GET_ALL_ENABLED_SNP_POP_COL = SnpLinkPopPopColEnabled.decode("");
        WHERE_CLAUSE_GET_ALL_ENABLED_SNP_POP_COL = SnpLinkPopPopColEnabled.decode("");
    }
}
