/*
 * Connects one SnpPop to the constraint records that GeneratedSnpPopConstraint.getObjectLst
 * returns for the parent's IPop. Only one stored clause exists here: the plain listing uses it
 * directly, and the filtered, ordered listing passes the same clause to getWhereClause as its
 * base. The constructor cascades both delete and export and resolves the two class names through
 * static caches filled on first use.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPopConstraint;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopPopConstraint extends DwgToChildLink {
    /**
     * Set once in the static block and shared by both listing overloads.
     */
    private static final String WHERE_CLAUSE_GET_ALL_SNP_POP_CONSTRAINT;
    static Class parentClassCache;
    static Class childClassCache;

    @Override
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // The cast assumes the link source is an SnpPop; when its IPop is null neither overload
        // queries and InstanceLst stays unchanged.
        if (!((SnpPop)this.LinkSource).getIPop().isIsNull()) {
            this.InstanceLst = GeneratedSnpPopConstraint.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpPop)this.LinkSource).getIPop(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_ALL_SNP_POP_CONSTRAINT);
        }
    }

    @Override
    protected void getInstanceLstAction(String string, SnpsOrderByDescriptor snpsOrderByDescriptor) throws Exception, SecurityAccessException {
        if (!((SnpPop)this.LinkSource).getIPop().isIsNull()) {
            this.InstanceLst = GeneratedSnpPopConstraint.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpPop)this.LinkSource).getIPop(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), this.getWhereClause(WHERE_CLAUSE_GET_ALL_SNP_POP_CONSTRAINT, string, snpsOrderByDescriptor));
        }
    }

    public SnpLinkPopPopConstraint(DwgObject dwgObject) {
        super(dwgObject);
        this.setOnDeleteCascade(true);
        // Export cascades as well, so exporting the parent also carries its constraints.
        this.setOnExportCascade(true);
        Class class_ = parentClassCache;
        if (class_ == null) {
            try {
                // The loaded class is kept in parentClassCache, so later constructions skip
                // Class.forName; a missing class raises NoClassDefFoundError.
                class_ = Class.forName(SnpLinkPopPopConstraint.decode(""));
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
                class_ = Class.forName(SnpLinkPopPopConstraint.decode(""));
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
            childClassCache = class_;
        }
        this.setChildClass(class_.getName());
    }

    private static String decode(String string) {
        char[] cArray = string.toCharArray();
        int n = cArray.length;
        for (int i = 0; i < n; ++i) {
            int n2 = i;
            // This is a per-character XOR keyed by index mod 5, so index 3 uses 36, and two passes
            // cancel out.
            cArray[n2] = (char)(cArray[n2] ^ (i % 5 == 0 ? 72 : (i % 5 == 1 ? 46 : (i % 5 == 2 ? 118 : (i % 5 == 3 ? 36 : 95)))));
        }
        return new String(cArray);
    }

    static {
        WHERE_CLAUSE_GET_ALL_SNP_POP_CONSTRAINT = SnpLinkPopPopConstraint.decode("");
    }
}
