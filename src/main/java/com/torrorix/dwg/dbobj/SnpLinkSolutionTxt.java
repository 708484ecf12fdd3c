/*
 * Links a solution to the text records that hold its comment, with delete and export cascading
 * enabled. Unlike the sibling links, the base query clause is decoded once, when the class is
 * initialized, and stored in a static field that both getInstanceLstAction overloads reuse. Each
 * overload queries GeneratedSnpMtxt, binding the solution's ITxtSolComment value. Parent and child
 * class names are resolved reflectively on first construction and cached.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSolutionTxt extends DwgToChildLink {
   /**
    * Initialized during class loading, which can call the static decode method further down; both
    * query overloads read this value instead of decoding on every call.
    */
   private static String WHERE_CLAUSE_GET_ALL_TXT = decode("");
   static Class parentClassRef;
   static Class childClassRef;

   public SnpLinkSolutionTxt(DwgObject source) {
      super(source);
      // Cascading ties the comment text to the solution for deletion and export.
      this.setOnDeleteCascade(true);
      this.setOnExportCascade(true);
      Class linkClass;
      if ((linkClass = parentClassRef) == null) {
         try {
            linkClass = (parentClassRef = Class.forName(decode("")));
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
      }

      // Stores only the name of the resolved class, so the Class object serves to confirm that the
      // decoded name exists on the classpath.
      this.setParentClass(linkClass.getName());
      if ((linkClass = childClassRef) == null) {
         try {
            linkClass = (childClassRef = Class.forName(decode("")));
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
      }

      this.setChildClass(linkClass.getName());
   }

   protected void getInstanceLstAction() throws SecurityAccessException, Exception {
      // A null comment reference means there is nothing to fetch, so the query is skipped and
      // InstanceLst is left untouched. The cast to SnpSolution throws if the source is another
      // type.
      if (!((SnpSolution)this.LinkSource).getITxtSolComment().isIsNull()) {
         this.InstanceLst = GeneratedSnpMtxt.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpSolution)this.LinkSource).getITxtSolComment(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_ALL_TXT);
      }

   }

   protected void getInstanceLstAction(String condition, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
      if (!((SnpSolution)this.LinkSource).getITxtSolComment().isIsNull()) {
         // The static clause is passed to getWhereClause as the base, to be combined with the
         // caller's condition and orderBy.
         this.InstanceLst = GeneratedSnpMtxt.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpSolution)this.LinkSource).getITxtSolComment(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), this.getWhereClause(WHERE_CLAUSE_GET_ALL_TXT, condition, orderBy));
      }

   }

   /**
    * XORs character i with one of five keys chosen by i % 5; in a 6-character input, index 5 wraps
    * back to the index-0 key.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = 0;

      for(int end = length; i < end; ++i) {
         char c = chars[i];
         switch(i % 5) {
            case 0:
               chars[i] = (char)(c ^ 71);
               break;
            case 1:
               chars[i] = (char)(c ^ 126);
               break;
            case 2:
               chars[i] = (char)(c ^ 73);
               break;
            case 3:
               chars[i] = (char)(c ^ 116);
               break;
            default:
               chars[i] = (char)(c ^ 68);
         }
      }

      return new String(chars);
   }
}
