/*
 * Follows a reference from a SnpPschemaCont to its SnpPschema record. If the source's pschema
 * identifier is not null, GeneratedSnpPschema.getObjectLst fills InstanceLst using the source's
 * connections and security token. The constructor does nothing beyond the base link setup. One
 * overload uses the fixed clause alone, and the other merges in caller filter text and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPschemaContPschema extends DwgReferenceLink {

    private static final String WHERE_CLAUSE_GET_SNP_PSCHEMA = "";
    
    public SnpLinkPschemaContPschema(DwgObject outer) {
        super(outer);
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // LinkSource is cast to SnpPschemaCont; with a null pschema identifier, InstanceLst is not
        // reassigned.
        if (!((SnpPschemaCont) LinkSource).getIPschema().isIsNull()) {
            InstanceLst = GeneratedSnpPschema.getObjectLst(
                new SnpsParam[] {
                    new SnpsParam(((SnpPschemaCont) LinkSource).getIPschema(), 2) },
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(WHERE_CLAUSE_GET_SNP_PSCHEMA));            
        }
    }

    /**
     * The inherited getWhereClause joins the fixed clause with the caller's text and order
     * descriptor.
     */
    protected void getInstanceLstAction(String pWhereText, SnpsOrderByDescriptor pOrderByDesc)
            throws Exception, SecurityAccessException {
        if (!((SnpPschemaCont) LinkSource).getIPschema().isIsNull()) {
            InstanceLst = 
                GeneratedSnpPschema.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPschemaCont) LinkSource).getIPschema(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(), 
                    getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_PSCHEMA),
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
  // The key value for index i comes from i % 5, so index 12 uses the case 2 value.
  switch(i%5) {
  case 0 : k = 64;
  break;
  case 1 : k = 69;
  break;
  case 2 : k = 52;
  break;
  case 3 : k = 39;
  break;
  default : k = 96;
  break;
  }
  c[i] = (char) (c[i] ^ k);
 }
 return new String(c);
}
}
