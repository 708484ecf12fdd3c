/*
 * Lists the SnpScen records of one SnpPop, selected by a stored clause with the parent's IPop
 * bound as the only parameter. Its constructor takes an SnpPop rather than any DwgObject, turns on
 * delete and export cascades, and resolves class names through static caches. isOnExportCascade
 * answers true for any argument.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopScen extends DwgToChildLink {
    private static final String WHERE_CLAUSE;
    static Class parentClassCache;
    /**
     * Holds the child class after the first construction, so later constructions skip
     * Class.forName.
     */
    static Class childClassCache;

    @Override
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        if (!((SnpPop)this.LinkSource).getIPop().isIsNull()) {
            // Runs only for a non-null IPop; otherwise InstanceLst keeps its previous value.
            this.InstanceLst = SnpScen.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpPop)this.LinkSource).getIPop(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), WHERE_CLAUSE);
        }
    }

    @Override
    protected void getInstanceLstAction(String string, SnpsOrderByDescriptor snpsOrderByDescriptor) throws SecurityAccessException, Exception {
        if (!((SnpPop)this.LinkSource).getIPop().isIsNull()) {
            this.InstanceLst = SnpScen.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpPop)this.LinkSource).getIPop(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), this.getWhereClause(WHERE_CLAUSE, string, snpsOrderByDescriptor));
        }
    }

    @Override
    public boolean isOnExportCascade(boolean bl) {
        return true;
    }

    public SnpLinkPopScen(SnpPop snpPop) {
        // The parameter type guarantees at compile time that the source handed to the superclass
        // is an SnpPop.
        super(snpPop);
        this.setOnDeleteCascade(true);
        this.setOnExportCascade(true);
        Class class_ = parentClassCache;
        if (class_ == null) {
            try {
                class_ = Class.forName(SnpLinkPopScen.decode(""));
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
                class_ = Class.forName(SnpLinkPopScen.decode(""));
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
            // This is a five-constant XOR cycle by index mod 5, so index 2 uses 45; the transform
            // is its own inverse.
            cArray[n2] = (char)(cArray[n2] ^ (i % 5 == 0 ? 60 : (i % 5 == 1 ? 36 : (i % 5 == 2 ? 45 : (i % 5 == 3 ? 117 : 85)))));
        }
        return new String(cArray);
    }

    static {
        // Filled at class initialization, before any listing can read it.
        WHERE_CLAUSE = SnpLinkPopScen.decode("");
    }
}
