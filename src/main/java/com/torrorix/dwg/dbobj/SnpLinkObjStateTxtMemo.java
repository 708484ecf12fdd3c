/*
 * Loads the SnpTxt memo text that an SnpObjState points to and treats it as a child of that state.
 * The constructor enables delete and export cascading and registers parent and child class names,
 * each resolved once and then kept in a static cache shared by all instances. Both
 * getInstanceLstAction overloads query SnpTxt by the parent's getITxtMemo value. The overload with
 * arguments also combines the caller's where and orderBy with the base clause through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkObjStateTxtMemo extends DwgToChildLink {

    private static final String WHERE_CLAUSE_GET_ALL_MEMO_TXT = "";

    public SnpLinkObjStateTxtMemo(DwgObject linkObject) {
        super(linkObject);
        // Cascading is enabled for every instance; nothing here disables it later.
        setOnDeleteCascade(true);
        setOnExportCascade(true);

        // Here the parent class is resolved before the child; the two caches are independent, so
        // the order only decides which failure surfaces first.
        Class parentClass = cachedParentClass;
        if (parentClass == null) {
            try {
                parentClass = Class.forName(SnpLinkObjStateTxtMemo.decode(""));
            } catch (ClassNotFoundException e) {
                // A missing class becomes NoClassDefFoundError, an Error rather than an Exception;
                // the cache stays null, so a later construction retries.
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedParentClass = parentClass;
        }
        setParentClass(parentClass.getName());

        Class childClass = cachedChildClass;
        if (childClass == null) {
            try {
                childClass = Class.forName(SnpLinkObjStateTxtMemo.decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedChildClass = childClass;
        }
        // Only the name reaches the base class.
        setChildClass(childClass.getName());
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // LinkSource must be an SnpObjState; a null memo key skips the query and InstanceLst keeps
        // its earlier value.
        if (!((SnpObjState) LinkSource).getITxtMemo().isIsNull()) {
            // The single parameter is built with only a value and code 2, without the name string
            // used in the state and diagram links.
            InstanceLst =
                SnpTxt.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpObjState) LinkSource).getITxtMemo(),
                            2)
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    SnpLinkObjStateTxtMemo.decode(""));
        }
    }

    /**
     * Same lookup as above, with the base clause passed through getWhereClause together with where
     * and orderBy; the null check still runs first and skips both.
     */
    protected void getInstanceLstAction(String where, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
        if (!((SnpObjState) LinkSource).getITxtMemo().isIsNull()) {
            InstanceLst =
                SnpTxt.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpObjState) LinkSource).getITxtMemo(),
                            2)
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(SnpLinkObjStateTxtMemo.decode(""), where, orderBy));
        }
    }

    /**
     * Shared across all instances and set lazily by the constructor; never reset in this class.
     */
    static Class cachedParentClass;
    static Class cachedChildClass;

    // Reverses the repeating 5-character XOR obfuscation of string constants.
    private static String decode(String encoded) {
        // Works on a fresh copy, so the output length equals the input length.
        char[] unencoded = encoded.toCharArray();
        for (int i = 0, n = unencoded.length; i < n; i++) {
            int key;
            // The key depends only on position modulo 5: index 7 falls in slot 2, key 43, and
            // index 12 reuses it.
            switch (i % 5) {
                case 0: key = 54; break;
                case 1: key = 118; break;
                case 2: key = 43; break;
                case 3: key = 45; break;
                default: key = 11; break;
            }
            // XOR with the same key reverses itself, so running the method twice returns the input
            // characters.
            unencoded[i] = (char) (unencoded[i] ^ key);
        }
        return new String(unencoded);
    }
}
