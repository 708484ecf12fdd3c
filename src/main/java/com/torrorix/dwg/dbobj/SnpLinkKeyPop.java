/*
 * Finds the SnpPop records that refer to an SnpKey, matching on both the key's table identifier
 * and its key name. Each getInstanceLstAction overload runs only when ITable is not null and
 * getKeyName is not null. The plain overload passes ITable and the key name straight to
 * GeneratedSnpPop.getObjectLst. The filtered overload first loads the SnpTable through
 * GeneratedSnpTable.getObjectByIdent and takes its ITable, then adds the caller's filter and
 * ordering through getWhereClause. Every lookup uses the source's repository connection, security
 * connection and security token.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkKeyPop extends DwgIsReferencedLink {
   private static final String WHERE_CLAUSE_GET_ALL_SNP_POP="";
   
   public SnpLinkKeyPop(DwgObject linkSource) {
      super(linkSource);
   }
   
   protected void getInstanceLstAction()
           throws SecurityAccessException, Exception {
      // Both conditions must hold. A null table identifier or a null key name leaves InstanceLst
      // unassigned. Unlike the single-parameter links, each SnpsParam here also carries a third,
      // decoded string argument.
      if (!((SnpKey) LinkSource).getITable().isIsNull() && ((SnpKey) LinkSource).getKeyName() != null)
         InstanceLst = (GeneratedSnpPop.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpKey) LinkSource).getITable(), 2,
                                                                                    decodeText("")),
                                                                      new SnpsParam(((SnpKey) LinkSource).getKeyName(), 12,
                                                                                    decodeText(""))},
                                                     LinkSource.getRepositoryConnection(),
                                                     LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),
                                                     decodeText("")));
   }
   
   protected void getInstanceLstAction(String filter, SnpsOrderByDescriptor orderByDescriptor) throws Exception,
                                                                                          SecurityAccessException {
      // The same two-part guard as the plain overload, but here a block wraps both the table load
      // and the pop query.
      if (!((SnpKey) LinkSource).getITable().isIsNull() && ((SnpKey) LinkSource).getKeyName() != null) {
         // The table is fetched by identifier before the pop query. Its getITable value, not the
         // key's own ITable, becomes the first query parameter.
         SnpTable snpTable = ((SnpTable) GeneratedSnpTable.getObjectByIdent(new SnpsParam[] {new SnpsParam(((SnpKey) LinkSource).getITable(),
                                                                                                2, decodeText(""))},
                                                                 LinkSource.getRepositoryConnection(),
                                                                 LinkSource.getSecurityConnection(), LinkSource.getSecurityToken()));
         // The key name is passed unchanged as the second parameter. The decoded base clause, the
         // filter and the ordering are merged by getWhereClause.
         InstanceLst = (GeneratedSnpPop.getObjectLst(new SnpsParam[] {new SnpsParam(snpTable.getITable(), 2, decodeText("")),
                                                                      new SnpsParam(((SnpKey) LinkSource).getKeyName(), 12,
                                                                                    decodeText(""))},
                                                     LinkSource.getRepositoryConnection(),
                                                     LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),
                                                     getWhereClause(decodeText(""), filter, orderByDescriptor)));
      }
   }
   
   // XORs each character with a rotating five-value mask
   private static String decodeText(String s) {
      char[] c = s.toCharArray();
      int count = c.length;
      for (int i = 0; i < count; i++) {
         // The mask index wraps every five characters, so character 5 uses entry 0 again.
         c[i] = (char) ((int) c[i] ^ (int) decodeDataKey[i % 5]);
      }
      return new String(c);
   }
   /**
    * Mask read by decodeText. The backslash and backspace entries are escape sequences for single
    * characters.
    */
   private static char[] decodeDataKey = { 'v', '`', 'a', '\\', '\b'};
}
