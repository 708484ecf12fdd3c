/*
 * Builds the list of SnpTxt records linked to an SnpJoin through the join's ITxtComplex
 * identifier. The constructor turns on delete and export cascade and resolves two class names
 * through decodeText, keeping each Class in a static field so Class.forName runs only while that
 * field is still null. Both getInstanceLstAction overloads skip the query when the identifier is
 * null. Otherwise they call SnpTxt.getObjectLst with the source's repository connection, security
 * connection and security token, and the second overload also passes a caller filter and ordering
 * through the inherited getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkJoinTxtComplex extends DwgToChildLink {
   private static final String WHERE_CLAUSE_GET_ALL_SNP_TXT="";
   /**
    * Class objects shared by all instances; the constructor fills each one the first time it finds
    * it null and reuses it after that.
    */
   static Class firstParentClass;
   static Class secondParentClass;
   
   public SnpLinkJoinTxtComplex(DwgObject linkSource) {
      super(linkSource);
      // Cascade flags are set before the parent classes are resolved, so they are already in place
      // if class resolution throws.
      setOnDeleteCascade(true);
      setOnExportCascade(true);
      Class class0 = firstParentClass;
      if (class0 == null) {
         try {
            class0 = Class.forName(decodeText(""));
         } catch (ClassNotFoundException classnotfoundexception) {
            // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError
            // carrying only its message, so the constructor needs no throws clause.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
         }
         firstParentClass = class0;
      }
      setParentClass(class0.getName());
      class0 = secondParentClass;
      if (class0 == null) {
         try {
            class0 = Class.forName(decodeText(""));
         } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
         }
         secondParentClass = class0;
      }
      // Both resolved names go to setParentClass, the first one before the second.
      setParentClass(class0.getName());
   }
   
   /**
    * LinkSource must be an SnpJoin, or the cast throws ClassCastException. When ITxtComplex is
    * null, InstanceLst is not assigned and keeps whatever it held before.
    */
   protected void getInstanceLstAction()
           throws SecurityAccessException, Exception {
      if (!((SnpJoin) LinkSource).getITxtComplex().isIsNull())
         InstanceLst = (SnpTxt.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpJoin) LinkSource).getITxtComplex(), 2)},
                                            LinkSource.getRepositoryConnection(),
                                            LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),
                                            decodeText("")));
   }
   
   /**
    * Applies the same null guard as the no-argument overload. The decoded base clause, the filter
    * and the ordering are combined by getWhereClause before the lookup runs.
    */
   protected void getInstanceLstAction(String filter, SnpsOrderByDescriptor orderByDescriptor) throws Exception,
                                                                                          SecurityAccessException {
      if (!((SnpJoin) LinkSource).getITxtComplex().isIsNull())
         InstanceLst = (SnpTxt.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpJoin) LinkSource).getITxtComplex(), 2)},
                                            LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
                                            LinkSource.getSecurityToken(), getWhereClause(decodeText(""),
                                                                                          filter, orderByDescriptor)));
   }
   
   /**
    * Returns false for every instance, so this link never reports a solution cascade.
    */
   public boolean isOnSolutionCascade() {
      return false;
   }
   
   // XORs each character with a rotating five-value mask
   private static String decodeText(String s) {
      char[] c = s.toCharArray();
      int count = c.length;
      // Character i is XORed with mask entry i % 5. Since XOR is its own inverse, feeding the
      // result back through decodeText returns the original text.
      for (int i = 0; i < count; i++) {
         c[i] = (char) ((int) c[i] ^ (int) decodeDataKey[i % 5]);
      }
      return new String(c);
   }
   /**
    * Mask read by decodeText. Position 5 wraps around to entry 0 and position 6 to entry 1.
    */
   private static char[] decodeDataKey = { '*', 'X', ' ', '\n', 'A'};
}
