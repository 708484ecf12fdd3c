/*
 * Loads the GeneratedSnpFlexField rows that belong to an SnpObject, as children of that object.
 * The constructor turns on delete and export cascading and registers parent and child class names,
 * resolving each Class once into a static cache shared by every instance. Both
 * getInstanceLstAction overloads query by the parent's getIObjects value and store the result in
 * InstanceLst. The overload with arguments first merges the caller's filter and ordering into the
 * base clause via getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFlexField;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkObjectFlexField extends DwgToChildLink {

    private static final String WHERE_CLAUSE_GET_ALL_SNP_FLEX_FIELD = "";

    public SnpLinkObjectFlexField(DwgObject linkObject) {
        super(linkObject);
        // Both cascade flags are set on for every instance built here.
        setOnDeleteCascade(true);
        setOnExportCascade(true);

        // Reflection runs only while cachedParentClass is null; afterwards every construction
        // reuses the stored Class.
        Class parentClass = cachedParentClass;
        if (parentClass == null) {
            try {
                parentClass = Class.forName(SnpLinkObjectFlexField.decode(""));
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException is turned into NoClassDefFoundError, so it is not caught
                // by handlers for Exception, and the cache is left unset for a retry.
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedParentClass = parentClass;
        }
        setParentClass(parentClass.getName());

        Class childClass = cachedChildClass;
        if (childClass == null) {
            try {
                childClass = Class.forName(SnpLinkObjectFlexField.decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedChildClass = childClass;
        }
        // The base class is given the class name, not the Class.
        setChildClass(childClass.getName());
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // The cast requires LinkSource to be an SnpObject; a null object key skips the query and
        // leaves InstanceLst unchanged.
        if (!((SnpObject) LinkSource).getIObjects().isIsNull()) {
            // One parameter holds the object key with code 2 and, unlike the diagram links, no
            // name string.
            InstanceLst =
                GeneratedSnpFlexField.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpObject) LinkSource).getIObjects(),
                            2)
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    SnpLinkObjectFlexField.decode(""));
        }
    }

    /**
     * Runs the same query, with the base clause combined with where and orderBy through
     * getWhereClause; with a null key neither argument is used.
     */
    protected void getInstanceLstAction(String where, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
        if (!((SnpObject) LinkSource).getIObjects().isIsNull()) {
            InstanceLst =
                GeneratedSnpFlexField.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpObject) LinkSource).getIObjects(),
                            2)
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(SnpLinkObjectFlexField.decode(""), where, orderBy));
        }
    }

    /**
     * Static, so every instance shares one resolved parent Class and one child Class; only the
     * constructor writes them.
     */
    static Class cachedParentClass;
    static Class cachedChildClass;

    // Reverses the repeating 5-character XOR obfuscation of string constants.
    private static String decode(String encoded) {
        // The copy from toCharArray leaves the argument untouched and keeps its length.
        char[] unencoded = encoded.toCharArray();
        for (int i = 0, n = unencoded.length; i < n; i++) {
            int key;
            // The key is picked by position modulo 5: index 7 maps to slot 2, key 61, and index 2
            // uses the same key.
            switch (i % 5) {
                case 0: key = 115; break;
                case 1: key = 103; break;
                case 2: key = 61; break;
                case 3: key = 113; break;
                default: key = 29; break;
            }
            // XOR with an equal key cancels itself, so a second pass restores the characters.
            unencoded[i] = (char) (unencoded[i] ^ key);
        }
        return new String(unencoded);
    }
}
