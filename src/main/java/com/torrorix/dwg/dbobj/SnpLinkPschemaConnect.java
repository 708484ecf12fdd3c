/*
 * Resolves the connection that a SnpPschema refers to, as a parent link. Unlike the child links,
 * the constructor sets no cascade flags and no class names. Each getInstanceLstAction overload
 * reads the connection identifier from LinkSource. When that identifier is not null, it fills
 * InstanceLst through GeneratedSnpConnect.getObjectLst, using the source's repository connection,
 * security connection and token.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPschemaConnect extends DwgToParentLink {
    private static final String WHERE_CLAUSE_GET_SNP_CONNECT 
    = "";
    
    public SnpLinkPschemaConnect(DwgObject outer) {
        super(outer);
        
    }
        
    /**
     * LinkSource must be a SnpPschema; if its connection identifier is null, no query runs and
     * InstanceLst is left as it was.
     */
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        if (!((SnpPschema) LinkSource).getIConnect().isIsNull()) {
            InstanceLst = GeneratedSnpConnect.getObjectLst(
                new SnpsParam[] {
                    new SnpsParam(((SnpPschema) LinkSource).getIConnect(), 2) },
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(WHERE_CLAUSE_GET_SNP_CONNECT));
        }
    }
    
    /**
     * The caller's filter and ordering are merged with the fixed clause by the inherited
     * getWhereClause.
     */
    protected void getInstanceLstAction(String pWhereText, SnpsOrderByDescriptor pOrderByDesc)
            throws Exception, SecurityAccessException {
        if (!((SnpPschema) LinkSource).getIConnect().isIsNull()) {
            InstanceLst = 
                GeneratedSnpConnect.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPschema) LinkSource).getIConnect(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(), 
                    getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_CONNECT),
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
  // Each character index chooses its key by i % 5; for example index 3 uses the case 3 value and
  // index 8 does too.
  switch(i%5) {
  case 0 : k = 125;
  break;
  case 1 : k = 7;
  break;
  case 2 : k = 7;
  break;
  case 3 : k = 88;
  break;
  default : k = 58;
  break;
  }
  c[i] = (char) (c[i] ^ k);
 }
 return new String(c);
}
}
