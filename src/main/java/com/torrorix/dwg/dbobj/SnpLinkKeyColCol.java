/*
 * Resolves the SnpCol record that an SnpKeyCol points to through its ICol identifier. The class is
 * a reference link that sets no cascade flags in its constructor. Both getInstanceLstAction
 * overloads pass that identifier to SnpCol.getObjectLst together with the source's repository
 * connection, security connection and token. The filtered overload builds its clause with
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkKeyColCol extends DwgReferenceLink {
   private static final String WHERE_CLAUSE_GET_SNP_COL="";
   
   public SnpLinkKeyColCol(DwgObject linkSource) {
      super(linkSource);
   }
   
   protected void getInstanceLstAction()
           throws SecurityAccessException, Exception {
      // The cast requires LinkSource to be an SnpKeyCol. When ICol is null, no query runs and
      // InstanceLst is left unchanged.
      if (!((SnpKeyCol) LinkSource).getICol().isIsNull())
         InstanceLst = (SnpCol.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpKeyCol) LinkSource).getICol(), 2)},
                                            LinkSource.getRepositoryConnection(),
                                            LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),
                                            decodeText("")));
   }
   
   protected void getInstanceLstAction(String filter, SnpsOrderByDescriptor orderByDescriptor) throws Exception,
                                                                                          SecurityAccessException {
      // Same lookup as above, except that the clause passed to SnpCol.getObjectLst comes from
      // getWhereClause. It merges the decoded text with the caller's filter and orderByDescriptor.
      if (!((SnpKeyCol) LinkSource).getICol().isIsNull())
         InstanceLst = (SnpCol.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpKeyCol) LinkSource).getICol(), 2)},
                                            LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
                                            LinkSource.getSecurityToken(), getWhereClause(decodeText(""),
                                                                                          filter, orderByDescriptor)));
   }
   
   /**
    * Returns false for every instance, whatever the source holds.
    */
   public boolean isOnSolutionConsumed() {
      return false;
   }
   
   // XORs each character with a rotating five-value mask
   private static String decodeText(String s) {
      char[] c = s.toCharArray();
      int count = c.length;
      for (int i = 0; i < count; i++) {
         // Mask entries repeat every five characters, so character 12 uses entry 12 % 5 = 2.
         c[i] = (char) ((int) c[i] ^ (int) decodeDataKey[i % 5]);
      }
      return new String(c);
   }
   /**
    * Mask read only by decodeText in this class.
    */
   private static char[] decodeDataKey = { 'H', 'l', 'A', 'l', '~'};
}
