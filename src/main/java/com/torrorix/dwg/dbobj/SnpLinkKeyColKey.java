/*
 * Loads the parent key of an SnpKeyCol by passing the source's IKey identifier to
 * GeneratedSnpKey.getObjectLst. The class is a parent link and sets nothing in its constructor
 * beyond what the superclass does. Each overload checks IKey for null first and runs the lookup
 * with the source's repository connection, security connection and security token. The plain
 * overload passes a decoded clause directly. The other wraps that clause, the caller's filter and
 * the ordering in getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKey;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkKeyColKey extends DwgToParentLink {
   private static final String WHERE_CLAUSE_GET_SNP_KEY="";
   
   public SnpLinkKeyColKey(DwgObject linkSource) {
      super(linkSource);
   }
   
   protected void getInstanceLstAction()
           throws SecurityAccessException, Exception {
      // LinkSource is cast to SnpKeyCol, so any other source type throws ClassCastException. A
      // null IKey skips the lookup and leaves InstanceLst as it was.
      if (!((SnpKeyCol) LinkSource).getIKey().isIsNull())
         InstanceLst = (GeneratedSnpKey.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpKeyCol) LinkSource).getIKey(),
                                                                                    2)},
                                                     LinkSource.getRepositoryConnection(),
                                                     LinkSource.getSecurityConnection(),
                                                     LinkSource.getSecurityToken(), decodeText("")));
   }
   
   /**
    * The filter and ordering reach the query only through getWhereClause. The identifier parameter
    * is built the same way as in the overload without arguments.
    */
   protected void getInstanceLstAction(String filter, SnpsOrderByDescriptor orderByDescriptor) throws Exception,
                                                                                          SecurityAccessException {
      if (!((SnpKeyCol) LinkSource).getIKey().isIsNull())
         InstanceLst = (GeneratedSnpKey.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpKeyCol) LinkSource).getIKey(),
                                                                                    2)},
                                                     LinkSource.getRepositoryConnection(),
                                                     LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),
                                                     getWhereClause(decodeText(""), filter,
                                                                    orderByDescriptor)));
   }
   
   // XORs each character with a rotating five-value mask
   private static String decodeText(String s) {
      char[] c = s.toCharArray();
      int count = c.length;
      for (int i = 0; i < count; i++) {
         // Each character is XORed with entry i % 5 of decodeDataKey. Running the output through
         // decodeText again restores the input.
         c[i] = (char) ((int) c[i] ^ (int) decodeDataKey[i % 5]);
      }
      return new String(c);
   }
   /**
    * Mask read by decodeText. Its first entry is a numeric char literal instead of a quoted
    * character.
    */
   private static char[] decodeDataKey = { 23, '7', 'z', 20, 'A'};
}
