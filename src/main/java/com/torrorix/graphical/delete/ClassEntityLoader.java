/*
 * Computes, for a Class key, the single repository entity row whose class name matches, for use as
 * a ComputingCache. The owner resolver supplies the connection. The result is null when no row
 * matches, and the method fails when more than one row does.
 */
package com.torrorix.graphical.delete;

import com.torrorix.dwg.dbobj.generated.GeneratedSnpEntity;
import com.torrorix.framework.util.ComputingCache;
import com.torrorix.sql.SnpsParam;

import java.util.Vector;

/**
 * Loader of instances of the class <code>com.torrorix.dwg.dbobj.SnpEntity</code>
 */
final class ClassEntityLoader extends ComputingCache {

   /**
    * Source of the database connection, read through LinkedObjectResolver's static accessor on
    * each compute.
    */
   final LinkedObjectResolver owner;
   ClassEntityLoader(LinkedObjectResolver owner) {
      this.owner = owner;
   } 
   
   
   /**
    * Returns null rather than throwing when the class has no entity.
    */
   protected Object compute(Object key) {
      final Class bizClass = (Class) key;
      SnpsParam[] param = new SnpsParam[] {new SnpsParam(bizClass.getName(), 12, decodeString(""))};
      try {
         Vector rep = GeneratedSnpEntity.getObjectLst(param, LinkedObjectResolver.getConnection(this.owner), LinkedObjectResolver.getConnection(this.owner), LinkedObjectResolver.getConnection(this.owner).getSecurityToken(), decodeString(""));
         if (rep.isEmpty()) return null;
         // Two or more rows for one class fail this assertion, and its message ends with the
         // class.
         com.torrorix.framework.util.Assertions.checkTrue(rep.size() == 1, new StringBuffer(decodeString("")).append(bizClass).toString());
         return rep.get(0);
      } catch (RuntimeException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new RuntimeException(ex);
      }
   }

   // Decodes the encoded string constants of this class.
   private static String decodeString(String s) {
      // XOR with five masks cycled by index modulo 5; index 3 uses mask 90.
      char[] a = s.toCharArray();
      for (int i = 0, l = a.length; i < l; i++) {
         int mask;
         switch (i % 5) {
            case 0: mask = 121; break;
            case 1: mask = 17; break;
            case 2: mask = 55; break;
            case 3: mask = 90; break;
            default: mask = 66; break;
         }
         a[i] = (char) (a[i] ^ mask);
      }
      return new String(a);
   }
}
