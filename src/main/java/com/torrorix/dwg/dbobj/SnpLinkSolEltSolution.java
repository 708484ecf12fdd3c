/*
 * Resolves the parent solution of a solution element. The two getInstanceLstAction overloads fill
 * the inherited InstanceLst by querying SnpSolution, binding the element's ISolution value as the
 * only parameter. Unlike the child links, the constructor sets no cascade flags and no parent or
 * child class names, so those stay as the DwgToParentLink base leaves them.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSolEltSolution extends DwgToParentLink {
   private static final String WHERE_CLAUSE_GET_SOLUTION = "";

   public SnpLinkSolEltSolution(DwgObject source) {
      super(source);
   }

   protected void getInstanceLstAction() throws SecurityAccessException, Exception {
      // Skips the query when the element has no solution reference, leaving InstanceLst as it was;
      // a non-SnpSolElt source throws ClassCastException.
      if (!((SnpSolElt)this.LinkSource).getISolution().isIsNull()) {
         this.InstanceLst =
                 SnpSolution.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpSolElt)this.LinkSource).getISolution(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), decode(""));
      }

   }

   /**
    * Same lookup, with the final clause built by getWhereClause from the decoded base clause plus
    * the caller's condition and orderBy.
    */
   protected void getInstanceLstAction(String condition, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
      if (!((SnpSolElt)this.LinkSource).getISolution().isIsNull()) {
         this.InstanceLst =
                 SnpSolution.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpSolElt)this.LinkSource).getISolution(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), this.getWhereClause(decode(""), condition, orderBy));
      }

   }

   /**
    * Character i is XORed with the key for i % 5, one of five fixed keys specific to this class; a
    * zero-length input yields a zero-length result without entering the loop.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = 0;

      for(int end = length; i < end; ++i) {
         char c = chars[i];
         switch(i % 5) {
            case 0:
               chars[i] = (char)(c ^ 75);
               break;
            case 1:
               chars[i] = (char)(c ^ 30);
               break;
            case 2:
               chars[i] = (char)(c ^ 21);
               break;
            case 3:
               chars[i] = (char)(c ^ 46);
               break;
            default:
               chars[i] = (char)(c ^ 70);
         }
      }

      return new String(chars);
   }
}
