/*
 * Links a session object to its child text records. The constructor turns on delete and export
 * cascading and records the parent and child class names. Each getInstanceLstAction overload fills
 * the inherited InstanceLst by querying GeneratedSnpExpTxt, binding the session's ITxtSessParams
 * value as the only parameter. The two overloads differ only in the last argument: one passes a
 * fixed decoded clause, the other passes a clause that getWhereClause builds from the caller's
 * condition and ordering. Every literal string passes through decode before use.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpExpTxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSessionTxtParams extends DwgToChildLink {
   private static final String WHERE_CLAUSE_GET_SESSION_TXT = "";
   /**
    * Cached after the first successful lookup, so later constructions skip Class.forName; a failed
    * lookup leaves it null and is retried on the next construction.
    */
   static Class parentClassRef;
   static Class childClassRef;

   public SnpLinkSessionTxtParams(DwgObject source) {
      super(source);
      this.setOnDeleteCascade(true);
      this.setOnExportCascade(true);
      Class linkClass;
      // The assignment inside the condition copies the cache into linkClass, and only a null cache
      // triggers the lookup.
      if ((linkClass = parentClassRef) == null) {
         try {
            linkClass = (parentClassRef = Class.forName(decode("")));
         } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is rethrown as an Error, so the constructor needs
            // no throws clause, and a catch of Exception will not catch the failure.
            throw new NoClassDefFoundError(e.getMessage());
         }
      }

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
      // If the session's text reference is null, the query is skipped and InstanceLst keeps its
      // previous value. A LinkSource that is not an SnpSession fails here with ClassCastException.
      if (!((SnpSession)this.LinkSource).getITxtSessParams().isIsNull()) {
         this.InstanceLst =
                 GeneratedSnpExpTxt.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpSession)this.LinkSource).getITxtSessParams(), 2, decode(""))}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), decode(""));
      }

   }

   /**
    * Runs the same query as the no-argument overload, but hands getWhereClause the decoded base
    * clause together with the caller's condition and orderBy.
    */
   protected void getInstanceLstAction(String condition, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
      if (!((SnpSession)this.LinkSource).getITxtSessParams().isIsNull()) {
         this.InstanceLst =
                 GeneratedSnpExpTxt.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpSession)this.LinkSource).getITxtSessParams(), 2, decode(""))}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), this.getWhereClause(decode(""), condition, orderBy));
      }

   }

   /**
    * Applies a position-keyed XOR: character i is XORed with one of five fixed keys chosen by i %
    * 5, so for a 7-character input, indices 5 and 6 reuse the keys of indices 0 and 1. The output
    * has the input's length, and running it twice gives back the input.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = 0;

      for(int end = length; i < end; ++i) {
         char c = chars[i];
         switch(i % 5) {
            case 0:
               chars[i] = (char)(c ^ 114);
               break;
            case 1:
               chars[i] = (char)(c ^ 107);
               break;
            case 2:
               chars[i] = (char)(c ^ 32);
               break;
            case 3:
               chars[i] = (char)(c ^ 101);
               break;
            default:
               chars[i] = (char)(c ^ 83);
         }
      }

      return new String(chars);
   }
}
