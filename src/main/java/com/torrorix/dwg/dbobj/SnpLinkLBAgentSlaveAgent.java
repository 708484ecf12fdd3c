/*
 * Resolves the slave SnpAgent of an SnpLbAgent through its ISlave identifier. Unlike the master
 * link, it extends DwgReferenceLink. Both getInstanceLstAction overloads skip the lookup when
 * ISlave is null. Otherwise they call GeneratedSnpAgent.getObjectLst with the source's repository
 * connection, security connection and security token. The filtered overload adds the caller's
 * filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLBAgentSlaveAgent extends DwgReferenceLink {
   private static final String WHERE_CLAUSE_GET_AGENT="";
   
   public SnpLinkLBAgentSlaveAgent(DwgObject linkSource) {
      super(linkSource);
   }
   
   protected void getInstanceLstAction()
           throws SecurityAccessException, Exception {
      // The cast requires an SnpLbAgent source. If ISlave is null, the method returns without
      // assigning InstanceLst.
      if (!((SnpLbAgent) LinkSource).getISlave().isIsNull())
         InstanceLst = (GeneratedSnpAgent.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpLbAgent) LinkSource).getISlave(),
                                                                                      2)},
                                                       LinkSource.getRepositoryConnection(),
                                                       LinkSource.getSecurityConnection(),
                                                       LinkSource.getSecurityToken(), decodeText("")));
   }
   
   /**
    * Follows the same null rule as the overload without arguments. Only the final argument
    * differs: the clause comes from getWhereClause with filter and orderByDescriptor.
    */
   protected void getInstanceLstAction(String filter, SnpsOrderByDescriptor orderByDescriptor) throws Exception,
                                                                                          SecurityAccessException {
      if (!((SnpLbAgent) LinkSource).getISlave().isIsNull())
         InstanceLst = (GeneratedSnpAgent.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpLbAgent) LinkSource).getISlave(),
                                                                                      2)},
                                                       LinkSource.getRepositoryConnection(),
                                                       LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),
                                                       getWhereClause(decodeText(""), filter, orderByDescriptor)));
   }
   
   // XORs each character with a rotating five-value mask
   private static String decodeText(String s) {
      char[] c = s.toCharArray();
      int count = c.length;
      for (int i = 0; i < count; i++) {
         // XOR with entry i % 5. Feeding the output back in restores the input, because each entry
         // cancels itself out.
         c[i] = (char) ((int) c[i] ^ (int) decodeDataKey[i % 5]);
      }
      return new String(c);
   }
   /**
    * Mask read only by decodeText in this class.
    */
   private static char[] decodeDataKey = { 'l', '\020', 'J', 'e', 'u'};
}
