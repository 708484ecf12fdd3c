/*
 * Finds the columns that a given column is referenced by, as a DwgIsReferencedLink. Both
 * getInstanceLstAction overloads query SnpCol, binding the source column's own ICol value as the
 * only parameter. One overload passes a fixed decoded clause, and the other passes a clause built
 * by getWhereClause from the caller's condition and ordering. The constructor only delegates to
 * the base class.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSrcColCol extends DwgIsReferencedLink {
   private static final String WHERE_CLAUSE_GET_ALL_COL = "";

   public SnpLinkSrcColCol(DwgObject source) {
      super(source);
   }

   protected void getInstanceLstAction() throws SecurityAccessException, Exception {
      // Both the source and the query target are SnpCol, so the bound value is the source's own
      // identifier, which the decoded clause matches against columns referring to it. A null ICol
      // skips the query.
      if (!((SnpCol)this.LinkSource).getICol().isIsNull()) {
         this.InstanceLst =
                 SnpCol.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpCol)this.LinkSource).getICol(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), decode(""));
      }

   }

   /**
    * Adds the caller's condition and orderBy through getWhereClause; the bound ICol parameter is
    * unchanged from the other overload.
    */
   protected void getInstanceLstAction(String condition, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
      if (!((SnpCol)this.LinkSource).getICol().isIsNull()) {
         this.InstanceLst =
                 SnpCol.getObjectLst(new SnpsParam[]{new SnpsParam(((SnpCol)this.LinkSource).getICol(), 2)}, this.LinkSource.getRepositoryConnection(), this.LinkSource.getSecurityConnection(), this.LinkSource.getSecurityToken(), this.getWhereClause(decode(""), condition, orderBy));
      }

   }

   /**
    * Position-keyed XOR over five keys (i % 5) specific to this class. It allocates a new char
    * array from the input, so the argument string is not altered.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = 0;

      for(int end = length; i < end; ++i) {
         char c = chars[i];
         switch(i % 5) {
            case 0:
               chars[i] = (char)(c ^ 11);
               break;
            case 1:
               chars[i] = (char)(c ^ 15);
               break;
            case 2:
               chars[i] = (char)(c ^ 18);
               break;
            case 3:
               chars[i] = (char)(c ^ 81);
               break;
            default:
               chars[i] = (char)(c ^ 36);
         }
      }

      return new String(chars);
   }
}
