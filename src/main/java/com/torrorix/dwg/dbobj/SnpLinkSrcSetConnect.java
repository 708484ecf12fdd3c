/*
 * Resolves the connection that a source set refers to, as a DwgReferenceLink. Both
 * getInstanceLstAction overloads query GeneratedSnpConnect by the source set's ConName, a value
 * checked against plain null rather than through isIsNull. The overloads differ only in whether
 * the clause is fixed or built by getWhereClause, and isOnSolutionConsumed reports false for this
 * link.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSrcSetConnect extends DwgReferenceLink {
   private static final String WHERE_CLAUSE_GET_CONNECT = "";

   public SnpLinkSrcSetConnect(DwgObject source) {
      super(source);
   }

   protected void getInstanceLstAction() throws SecurityAccessException, Exception {
      // The test is a reference null check, so an empty ConName still runs the query. A null
      // ConName leaves InstanceLst as it was.
      if (((SnpSrcSet)this.LinkSource).getConName() != null) {
         // The name is bound with code 12, whereas the numeric-key links in this package use code
         // 2.
         this.InstanceLst =
                 GeneratedSnpConnect.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpSrcSet)this.LinkSource).getConName(), 12)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), decode(""));
      }

   }

   /**
    * The clause comes from getWhereClause, combining the decoded base clause with the caller's
    * condition and orderBy around the same bound name.
    */
   protected void getInstanceLstAction(String condition, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
      if (((SnpSrcSet)this.LinkSource).getConName() != null) {
         this.InstanceLst =
                 GeneratedSnpConnect.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpSrcSet)this.LinkSource).getConName(), 12)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), this.getWhereClause(decode(""), condition, orderBy));
      }

   }

   /**
    * Returns a fixed false for every instance, whatever the source set holds.
    */
   public boolean isOnSolutionConsumed() {
      return false;
   }

   /**
    * Each character is XORed with the key for i % 5 from this class's own five keys, giving a
    * string of the same length.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = 0;

      for(int end = length; i < end; ++i) {
         char c = chars[i];
         switch(i % 5) {
            case 0:
               chars[i] = (char)(c ^ 5);
               break;
            case 1:
               chars[i] = (char)(c ^ 59);
               break;
            case 2:
               chars[i] = (char)(c ^ 100);
               break;
            case 3:
               chars[i] = (char)(c ^ 126);
               break;
            default:
               chars[i] = (char)(c ^ 119);
         }
      }

      return new String(chars);
   }
}
