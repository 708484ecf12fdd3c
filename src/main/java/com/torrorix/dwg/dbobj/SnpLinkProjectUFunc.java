/*
 * Links a SnpProject to its user-function records. The constructor turns on delete and export
 * cascade and registers parent and child class names with the base link. Both classes are loaded
 * by name once and kept in static fields that every instance shares. Each getInstanceLstAction
 * overload reads the project identifier from LinkSource. When that identifier is not null, it
 * fills InstanceLst through SnpUfunc.getObjectLst, passing the source's repository connection,
 * security connection and token.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkProjectUFunc extends DwgToChildLink {
    /**
     * Shared by every instance and null until the first constructor call resolves it.
     */
    static Class parentClass = null;
    static Class childClass = null;

    private static final String WHERE_CLAUSE_GET_ALL_UFUNC 
    = "";

    public SnpLinkProjectUFunc(DwgObject outer) {
        super(outer);
        
        setOnDeleteCascade(true);
        setOnExportCascade(true);

        // The lookup runs only while the static field is still null, so later constructions reuse
        // the cached Class.
        if (parentClass == null) {
            try {
                parentClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                // Rethrown as NoClassDefFoundError, an unchecked Error, so the constructor need
                // not declare ClassNotFoundException; the message is kept but the cause is not.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }

        setParentClass(parentClass.getName());

        if (childClass == null) {
            try {
                childClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }

        setChildClass(childClass.getName());
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // LinkSource must be a SnpProject or the cast throws; with a null identifier the query is
        // skipped and InstanceLst keeps its earlier value.
        if (!((SnpProject) LinkSource).getIProject().isIsNull()) {
            InstanceLst =
                SnpUfunc.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpProject) LinkSource).getIProject(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(WHERE_CLAUSE_GET_ALL_UFUNC));
        }
    }
    
    /**
     * Same lookup as the no-argument form, but the inherited getWhereClause merges the fixed
     * clause with the caller's filter text and ordering.
     */
    protected void getInstanceLstAction(String pWhereText, SnpsOrderByDescriptor pOrderByDesc)
            throws Exception, SecurityAccessException {
        if (!((SnpProject) LinkSource).getIProject().isIsNull()) {
            InstanceLst = 
                SnpUfunc.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpProject) LinkSource).getIProject(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(), 
                    getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_UFUNC),
                    pWhereText,
                    pOrderByDesc));
        }
    }

    // XOR-decodes an obfuscated string literal with a repeating five-value key.
    private static String decodeString(String s) {
 char[] c = s.toCharArray();
 int cl = c.length;
 for (int i=0; i<cl; i++) {
  int k = -1;
  // The key value depends on position: index 7 uses the case 2 value because 7 % 5 = 2, and index
  // 9 falls to the default branch.
  switch(i%5) {
  case 0 : k = 109;
  break;
  case 1 : k = 85;
  break;
  case 2 : k = 124;
  break;
  case 3 : k = 123;
  break;
  default : k = 43;
  break;
  }
  c[i] = (char) (c[i] ^ k);
 }
 return new String(c);
}
}
