/*
 * Loads, for one SnpPop, the child records that GeneratedSnpPopClause returns under a stored
 * filter keyed on the parent's IPop. The constructor sets the cascade flags and resolves the
 * parent and child class names, keeping the loaded classes in static fields shared by every
 * instance. Both listing methods skip the query when IPop is null. Otherwise they pass the key,
 * both connections, the security token and a clause to getObjectLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopClause;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopPopClauseEnabled extends DwgToChildLink {
    private static final String WHERE_CLAUSE_GET_ALL_ENABLED_SNP_POP_CLAUSE;
    /**
     * Only the filtered and ordered listing uses this one, as the base that getWhereClause
     * combines with the caller's filter text and order descriptor.
     */
    private static final String BASIC_WHERE_CLAUSE_GET_ALL_ENABLED_SNP_POP_CLAUSE;
    static Class parentClassCache;
    static Class childClassCache;

    @Override
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // With a null IPop nothing is queried and InstanceLst keeps its earlier value; a
        // LinkSource that is not an SnpPop throws ClassCastException here.
        if (!((SnpPop)this.LinkSource).getIPop().isIsNull()) {
            this.InstanceLst = GeneratedSnpPopClause.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpPop)this.LinkSource).getIPop(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_ALL_ENABLED_SNP_POP_CLAUSE);
        }
    }

    @Override
    protected void getInstanceLstAction(String string, SnpsOrderByDescriptor snpsOrderByDescriptor) throws Exception, SecurityAccessException {
        if (!((SnpPop)this.LinkSource).getIPop().isIsNull()) {
            this.InstanceLst = GeneratedSnpPopClause.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpPop)this.LinkSource).getIPop(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), this.getWhereClause(BASIC_WHERE_CLAUSE_GET_ALL_ENABLED_SNP_POP_CLAUSE, string, snpsOrderByDescriptor));
        }
    }

    public SnpLinkPopPopClauseEnabled(DwgObject dwgObject) {
        super(dwgObject);
        // Deleting the parent removes these children too, while exporting it leaves them out.
        this.setOnDeleteCascade(true);
        this.setOnExportCascade(false);
        Class class_ = parentClassCache;
        if (class_ == null) {
            try {
                // Loading the class, not just naming it, makes an unresolvable name fail
                // construction with NoClassDefFoundError carrying the original message.
                class_ = Class.forName(SnpLinkPopPopClauseEnabled.decode(""));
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
                class_ = Class.forName(SnpLinkPopPopClauseEnabled.decode(""));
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
        return false;
    }

    private static String decode(String string) {
        char[] cArray = string.toCharArray();
        int n = cArray.length;
        for (int i = 0; i < n; ++i) {
            int n2 = i;
            // XORs each character with one of five constants chosen by index mod 5, so index 7 (7
            // % 5 = 2) uses 53; running the pass twice restores the input.
            cArray[n2] = (char)(cArray[n2] ^ (i % 5 == 0 ? 1 : (i % 5 == 1 ? 115 : (i % 5 == 2 ? 53 : (i % 5 == 3 ? 48 : 47)))));
        }
        return new String(cArray);
    }

    static {
        BASIC_WHERE_CLAUSE_GET_ALL_ENABLED_SNP_POP_CLAUSE = SnpLinkPopPopClauseEnabled.decode("");
        WHERE_CLAUSE_GET_ALL_ENABLED_SNP_POP_CLAUSE = SnpLinkPopPopClauseEnabled.decode("");
    }
}
