/*
 * Loads the GeneratedSnpLinkDiag rows that hang under a diagram object held in LinkSource, as a
 * child link for DwgToChildLink. The constructor turns on cascading for delete and export and
 * registers parent and child class names. Each Class is resolved once and kept in static fields
 * shared by all instances. Both getInstanceLstAction overloads fill InstanceLst from a query keyed
 * on four values of the parent; the second also passes the base clause through getWhereClause with
 * the caller's filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLinkDiag;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjDiag;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkObjDiagLinkDiagFrom extends DwgToChildLink {
    private static final String WHERE_CLAUSE = "";

    public SnpLinkObjDiagLinkDiagFrom(DwgObject linkObject) {
        super(linkObject);
        // Both cascade flags are switched on for every instance, and nothing in this class turns
        // them off again.
        setOnDeleteCascade(true);
        setOnExportCascade(true);

        // The shared cache is read first, so Class.forName runs only while cachedChildClass is
        // still null; later constructions reuse the stored Class.
        Class childClass = cachedChildClass;
        if (childClass == null) {
            try {
                childClass = Class.forName(SnpLinkObjDiagLinkDiagFrom.decode(""));
            } catch (ClassNotFoundException e) {
                // The checked exception is rethrown as NoClassDefFoundError, an Error, so callers
                // catching Exception do not see it; the cache is left null and the next
                // construction tries again.
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedChildClass = childClass;
        }
        // Only the name is handed to the base class, not the Class object.
        setChildClass(childClass.getName());

        Class parentClass = cachedParentClass;
        if (parentClass == null) {
            try {
                parentClass = Class.forName(SnpLinkObjDiagLinkDiagFrom.decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedParentClass = parentClass;
        }
        setParentClass(parentClass.getName());
    }

    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
        // The cast throws ClassCastException unless LinkSource is an SnpObjDiag; holding it as the
        // generated supertype is enough for the getters used here.
        GeneratedSnpObjDiag parent = (SnpObjDiag) LinkSource;
        // With a null diagram key no query runs and InstanceLst is not assigned, so it keeps its
        // earlier value instead of becoming empty.
        if (!parent.getIDiagram().isIsNull()) {
            // The parent's getIDiagram, getIObjects, getIInstance and getSynNumb values are bound
            // in that order, each with code 2 and its own name string.
            InstanceLst =
                GeneratedSnpLinkDiag.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(parent.getIDiagram(), 2, SnpLinkObjDiagLinkDiagFrom.decode("")),
                        new SnpsParam(parent.getIObjects(), 2, SnpLinkObjDiagLinkDiagFrom.decode("")),
                        new SnpsParam(parent.getIInstance(), 2, SnpLinkObjDiagLinkDiagFrom.decode("")),
                        new SnpsParam(parent.getSynNumb(), 2, SnpLinkObjDiagLinkDiagFrom.decode("")),
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    SnpLinkObjDiagLinkDiagFrom.decode(""));
        }
    }

    /**
     * Runs the same lookup, but the base clause is combined with the caller's where and orderBy
     * through getWhereClause; a null diagram key still skips the query and ignores both arguments.
     */
    protected void getInstanceLstAction(String where, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
        GeneratedSnpObjDiag parent = (SnpObjDiag) LinkSource;
        if (!parent.getIDiagram().isIsNull()) {
            InstanceLst =
                GeneratedSnpLinkDiag.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(parent.getIDiagram(), 2, SnpLinkObjDiagLinkDiagFrom.decode("")),
                        new SnpsParam(parent.getIObjects(), 2, SnpLinkObjDiagLinkDiagFrom.decode("")),
                        new SnpsParam(parent.getIInstance(), 2, SnpLinkObjDiagLinkDiagFrom.decode("")),
                        new SnpsParam(parent.getSynNumb(), 2, SnpLinkObjDiagLinkDiagFrom.decode("")),
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(SnpLinkObjDiagLinkDiagFrom.decode(""), where, orderBy));
        }
    }

    /**
     * Shared by all instances and filled lazily in the constructor; nothing in this class resets
     * them.
     */
    static Class cachedParentClass;
    static Class cachedChildClass;

    // Reverses the repeating 5-character XOR obfuscation of string constants.
    private static String decode(String encoded) {
        // toCharArray returns a fresh array, so the input is not changed and the output has the
        // same length.
        char[] unencoded = encoded.toCharArray();
        for (int i = 0, n = unencoded.length; i < n; i++) {
            int key;
            // The key depends only on the position modulo 5: index 7 falls in slot 2 and takes key
            // 24, as does index 12.
            switch (i % 5) {
                case 0: key = 80; break;
                case 1: key = 61; break;
                case 2: key = 24; break;
                case 3: key = 58; break;
                default: key = 28; break;
            }
            // XOR with the same key undoes itself, so applying this method twice gives back the
            // input characters.
            unencoded[i] = (char) (unencoded[i] ^ key);
        }
        return new String(unencoded);
    }
}
