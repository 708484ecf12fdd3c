/*
 * Links a SnpPwdPolicy to its password-rule records as child objects, with both delete and export
 * cascade turned on. The constructor loads the parent and child classes by name the first time any
 * instance is built. It caches them in static fields and hands their names to the base link. Both
 * getInstanceLstAction overloads read the policy identifier from LinkSource. When that identifier
 * is not null, they fill InstanceLst through GeneratedSnpPwdRule.getObjectLst, one with the fixed
 * clause alone and one with caller filtering and ordering merged in.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPwdRule;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPwdPolicyPwdRule extends DwgToChildLink {
    /**
     * Shared across instances; stays null until the first constructor call resolves the class.
     */
    static Class parentClass = null;
    static Class childClass = null;

    private static final String WHERE_CLAUSE_GET_ALL_RULES
    = "";
    
    public SnpLinkPwdPolicyPwdRule(DwgObject outer) {
        super(outer);

        setOnDeleteCascade(true);
        setOnExportCascade(true);

        // The lookup runs only while the cache is empty, so repeated constructions do not reload
        // the class.
        if (parentClass == null) {
            try {
                parentClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError,
                // keeping the message but dropping the cause.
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
        // LinkSource must be a SnpPwdPolicy; a null policy identifier means no query and no change
        // to InstanceLst.
        if (!((SnpPwdPolicy) LinkSource).getIPwdPolicy().isIsNull()) {
            InstanceLst =
                GeneratedSnpPwdRule.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPwdPolicy) LinkSource).getIPwdPolicy(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(WHERE_CLAUSE_GET_ALL_RULES));
        }
    }

    /**
     * The caller's where text and ordering are folded into the fixed clause by the inherited
     * getWhereClause.
     */
    protected void getInstanceLstAction(String pWhereText, SnpsOrderByDescriptor pOrderByDesc)
            throws Exception, SecurityAccessException {
        if (!((SnpPwdPolicy) LinkSource).getIPwdPolicy().isIsNull()) {
            InstanceLst = 
                GeneratedSnpPwdRule.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPwdPolicy) LinkSource).getIPwdPolicy(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(), 
                    getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_RULES),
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
  // The five key values repeat by position: index 6 uses the case 1 value because 6 % 5 = 1.
  switch(i%5) {
  case 0 : k = 67;
  break;
  case 1 : k = 52;
  break;
  case 2 : k = 112;
  break;
  case 3 : k = 116;
  break;
  default : k = 71;
  break;
  }
  c[i] = (char) (c[i] ^ k);
 }
 return new String(c);
}
}
