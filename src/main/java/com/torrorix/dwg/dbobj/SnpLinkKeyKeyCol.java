/*
 * Lists the SnpKeyCol children of an SnpKey by querying GeneratedSnpKeyCol.getObjectLst with the
 * key's IKey identifier. The constructor turns on delete and export cascade. It then resolves a
 * child class and a parent class from decoded names, caching each in a static field so
 * Class.forName is called only while the field is null. Both getInstanceLstAction overloads skip
 * the query when IKey is null, and use the source's repository connection, security connection and
 * token otherwise. The filtered overload adds the caller's filter and ordering through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKeyCol;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkKeyKeyCol extends DwgToChildLink {
   private static final String WHERE_CLAUSE_GET_ALL_SNP_KEY_COL="";
   private static final String BASIC_WHERE_GET_ALL_SNP_KEY_COL="";
   /**
    * Shared across instances. Once one constructor call has stored a Class here, later instances
    * reuse it without calling Class.forName.
    */
   static Class childClass;
   static Class parentClass;
   
   public SnpLinkKeyKeyCol(DwgObject linkSource) {
      super(linkSource);
      // Delete and export cascade are enabled for every instance. Only the solution cascade is
      // turned off, through isOnSolutionCascade below.
      setOnDeleteCascade(true);
      setOnExportCascade(true);
      Class class0 = childClass;
      if (class0 == null) {
         try {
            class0 = Class.forName(decodeText(""));
         } catch (ClassNotFoundException classnotfoundexception) {
            // A class that cannot be found surfaces as an unchecked NoClassDefFoundError with the
            // original message, so the constructor declares no exceptions.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
         }
         childClass = class0;
      }
      // The child class name is registered before the parent class is resolved. A failure on the
      // parent lookup therefore happens after setChildClass has already run.
      setChildClass(class0.getName());
      class0 = parentClass;
      if (class0 == null) {
         try {
            class0 = Class.forName(decodeText(""));
         } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
         }
         parentClass = class0;
      }
      setParentClass(class0.getName());
   }
   
   protected void getInstanceLstAction()
           throws SecurityAccessException, Exception {
      // Requires an SnpKey source for the cast. When IKey is null, no query runs and InstanceLst
      // keeps its previous value.
      if (!((SnpKey) LinkSource).getIKey().isIsNull())
         InstanceLst = (GeneratedSnpKeyCol.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpKey) LinkSource).getIKey(),
                                                                                       2)},
                                                        LinkSource.getRepositoryConnection(),
                                                        LinkSource.getSecurityConnection(),
                                                        LinkSource.getSecurityToken(), decodeText("")));
   }
   
   /**
    * Uses the same null guard and identifier parameter as the overload without arguments. The
    * clause comes from getWhereClause, which combines decoded text with filter and
    * orderByDescriptor.
    */
   protected void getInstanceLstAction(String filter, SnpsOrderByDescriptor orderByDescriptor) throws Exception,
                                                                                          SecurityAccessException {
      if (!((SnpKey) LinkSource).getIKey().isIsNull())
         InstanceLst = (GeneratedSnpKeyCol.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpKey) LinkSource).getIKey(),
                                                                                       2)},
                                                        LinkSource.getRepositoryConnection(),
                                                        LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),
                                                        getWhereClause(decodeText(""), filter,
                                                                       orderByDescriptor)));
   }
   
   /**
    * Returns false for every instance, so this link does not report a solution cascade.
    */
   public boolean isOnSolutionCascade() {
      return false;
   }
   
   // XORs each character with a rotating five-value mask
   private static String decodeText(String s) {
      char[] c = s.toCharArray();
      int count = c.length;
      for (int i = 0; i < count; i++) {
         // Character i uses mask entry i % 5. For example, character 7 is XORed with entry 2.
         c[i] = (char) ((int) c[i] ^ (int) decodeDataKey[i % 5]);
      }
      return new String(c);
   }
   /**
    * Mask read by decodeText. Some entries are written as octal escapes.
    */
   private static char[] decodeDataKey = { '\004', '\016', 'C', 'I', '\020'};
}
