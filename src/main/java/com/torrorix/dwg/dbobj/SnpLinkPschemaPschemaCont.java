/*
 * Links a SnpPschema to its SnpPschemaCont child records. It is the only link among these files
 * that turns on delete cascade while leaving export cascade off. Parent and child classes are
 * resolved by name on first construction and cached in static fields that all instances share,
 * then registered with the base link. The getInstanceLstAction overloads take the pschema
 * identifier from LinkSource. When it is not null, they load InstanceLst through
 * GeneratedSnpPschemaCont.getObjectLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschemaCont;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPschemaPschemaCont extends DwgToChildLink {
    /**
     * Static cache filled lazily by the constructor and reused by every later instance.
     */
    static Class parentClass = null;
    static Class childClass = null;
    
    private static final String WHERE_CLAUSE_GET_SNP_PSCHEMA_CONT
    = "";
    
    public SnpLinkPschemaPschemaCont(DwgObject outer) {
        super(outer);
        
        setOnDeleteCascade(true);
        // Export cascade is off here, unlike the project and password-policy links, while delete
        // cascade stays on.
        setOnExportCascade(false);

        // Class.forName runs only while the cached field is null, which after a successful load
        // happens only once.
        if (parentClass == null) {
            try {
                parentClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                // A missing class surfaces as NoClassDefFoundError carrying the original message,
                // so callers see an Error rather than a checked exception.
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
        // Requires LinkSource to be a SnpPschema; a null identifier skips the query and leaves
        // InstanceLst unchanged.
        if (!((SnpPschema) LinkSource).getIPschema().isIsNull()) {
            InstanceLst = 
                GeneratedSnpPschemaCont.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPschema) LinkSource).getIPschema(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(WHERE_CLAUSE_GET_SNP_PSCHEMA_CONT));            
        }
    }

    /**
     * The fixed clause, pWhereText and pOrderByDesc are combined by the inherited getWhereClause
     * before the query runs.
     */
    protected void getInstanceLstAction(String pWhereText, SnpsOrderByDescriptor pOrderByDesc)
            throws Exception, SecurityAccessException {
        if (!((SnpPschema) LinkSource).getIPschema().isIsNull()) {
            InstanceLst = 
                GeneratedSnpPschemaCont.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPschema) LinkSource).getIPschema(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(), 
                    getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_PSCHEMA_CONT),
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
  // Index i selects its key by i % 5, so index 4 and index 9 both take the default value.
  switch(i%5) {
  case 0 : k = 20;
  break;
  case 1 : k = 48;
  break;
  case 2 : k = 36;
  break;
  case 3 : k = 44;
  break;
  default : k = 12;
  break;
  }
  c[i] = (char) (c[i] ^ k);
 }
 return new String(c);
}
}
