/*
 * Follows a reference from a SnpPschemaCont to the context it names. The source's context
 * identifier selects the rows, and SnpContext.getObjectLst fills InstanceLst. The constructor only
 * passes the outer object to the base link, and it sets no cascade flags or class names. The
 * second overload lets callers add a filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPschemaContContext extends DwgReferenceLink {
    private static final String WHERE_CLAUSE_GET_SNP_CONTEXT 
    = "";
    
    public SnpLinkPschemaContContext(DwgObject outer) {
        super(outer);
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // Casts LinkSource to SnpPschemaCont; a null context identifier skips the lookup and keeps
        // InstanceLst's previous value.
        if (!((SnpPschemaCont) LinkSource).getIContext().isIsNull()) {
            InstanceLst = SnpContext.getObjectLst(
                new SnpsParam[] {
                    new SnpsParam(((SnpPschemaCont) LinkSource).getIContext(), 2) },
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(WHERE_CLAUSE_GET_SNP_CONTEXT));            
        }
    }

    /**
     * Builds its clause with the inherited getWhereClause, combining the fixed clause, pWhereText
     * and pOrderByDesc.
     */
    protected void getInstanceLstAction(String pWhereText, SnpsOrderByDescriptor pOrderByDesc)
            throws Exception, SecurityAccessException {
        if (!((SnpPschemaCont) LinkSource).getIContext().isIsNull()) {
            InstanceLst = 
                SnpContext.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPschemaCont) LinkSource).getIContext(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(), 
                    getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_CONTEXT),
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
  // Cycling through five key values by index means characters 0, 5, 10 and so on share the case 0
  // value.
  switch(i%5) {
  case 0 : k = 96;
  break;
  case 1 : k = 47;
  break;
  case 2 : k = 3;
  break;
  case 3 : k = 89;
  break;
  default : k = 13;
  break;
  }
  c[i] = (char) (c[i] ^ k);
 }
 return new String(c);
}
}
