/*
 * Links a SnpProject to its variable records. The constructor turns on delete and export cascade
 * and registers parent and child class names, loading both classes by name once into static fields
 * shared by all instances. Both getInstanceLstAction overloads take the project identifier from
 * LinkSource. If it is not null, they load InstanceLst through SnpVar.getObjectLst with the
 * source's connections and security token. The second overload narrows the query with caller text.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkProjectVar extends DwgToChildLink {
    /**
     * Cached across instances; it stays null until a constructor resolves it by name.
     */
    static Class parentClass = null;
    static Class childClass = null;

    private static final String WHERE_CLAUSE_GET_ALL_VAR
        = "";

    public SnpLinkProjectVar(DwgObject outer) {
        super(outer);

        setOnDeleteCascade(true);
        setOnExportCascade(true);

        // Resolution happens only on the first construction, and each later instance reuses the
        // stored Class.
        if (parentClass == null) {
            try {
                parentClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                // Converts the checked lookup failure into an unchecked Error, which keeps the
                // constructor signature free of ClassNotFoundException.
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
        // Requires LinkSource to be a SnpProject; a null project identifier leaves InstanceLst
        // untouched.
        if (!((SnpProject) LinkSource).getIProject().isIsNull()) {
            InstanceLst =
                SnpVar.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpProject) LinkSource).getIProject(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(WHERE_CLAUSE_GET_ALL_VAR
                    ));
        }
    }

    /**
     * Adds the caller's where text and order descriptor to the fixed clause through the inherited
     * getWhereClause before querying.
     */
    protected void getInstanceLstAction(String pWhereText, SnpsOrderByDescriptor pOrderByDesc)
            throws Exception, SecurityAccessException {
        if (!((SnpProject) LinkSource).getIProject().isIsNull()) {
            InstanceLst = 
                SnpVar.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpProject) LinkSource).getIProject(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(), 
                    getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_VAR),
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
  switch(i%5) {
  case 0 : k = 82;
  break;
  case 1 : k = 89;
  break;
  case 2 : k = 20;
  break;
  case 3 : k = 25;
  break;
  default : k = 84;
  break;
  }
  // XOR with the same value reverses itself, so encoding and decoding use this one loop; position
  // 5 reuses the case 0 value.
  c[i] = (char) (c[i] ^ k);
 }
 return new String(c);
}
}
