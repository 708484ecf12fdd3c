/*
 * Looks up class metadata for a bean class in the repository's entity definitions and keeps each
 * result in a per-instance cache. findClassInfo first scans the cached entries by bean class. On a
 * miss it queries the entity table by the class's full name and passes the first row to the
 * subclass's wrapEntity. It then caches and returns the result. Metadata and runtime exceptions
 * pass through unchanged, while security, SQL and other checked failures are wrapped in
 * WrappedMetadataException.
 */
package com.torrorix.graphical.delete;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpEntity;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpEntity;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.ClassInfoRegistry;
import com.torrorix.framework.metadata.MetadataException;
import com.torrorix.framework.metadata.NamedMetadataException;
import com.torrorix.framework.metadata.WrappedMetadataException;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractEntityCache implements ClassInfoRegistry {

   private DwgConnectConnection connection;
   /**
    * Maps the entity identifier's string form to its ClassInfo, so a lookup by bean class cannot
    * use the key and must scan the values.
    */
   private Map entityCache = new HashMap();
   
   public AbstractEntityCache(DwgConnectConnection connection) {
      this.connection = connection;
   }

   /**
    * @see ClassInfoRegistry#findClassInfo(java.lang.Class)
    */
   public ClassInfo findClassInfo(Class beanClass) throws MetadataException {
      // XXX Hrm, not very efficient. Ok only small number of entity
      // but still dumb.
      com.torrorix.framework.util.Assertions.checkNotNull(beanClass, decodeString(""));
      // Linear scan over every cached ClassInfo; the cost grows with the number of entities
      // resolved so far by this instance.
      for (Iterator it = this.entityCache.values().iterator(); it.hasNext();) {
         ClassInfo uucp = (ClassInfo) it.next();
         if (uucp.getBeanClass().equals(beanClass)) return uucp; 
      }
      try {
         // The bean's fully qualified class name is the only query parameter.
         SnpsParam[] SnpsP = new SnpsParam[] {new SnpsParam(beanClass.getName(), 12, decodeString(""))};
         final List lSnpEntity = GeneratedSnpEntity.getObjectLst(SnpsP, this.connection, this.connection, this.connection.getSecurityToken(), decodeString(""));
         // An empty result means the repository defines no entity for this class; the exception
         // carries the class for the caller.
         if (lSnpEntity.isEmpty() ) throw new NamedMetadataException(beanClass, decodeString(""));
         // If several rows match, only the first is wrapped and the rest are ignored.
         final SnpEntity snpEntity = ((SnpEntity) lSnpEntity.get(0));
         final ClassInfo uucp = wrapEntity(snpEntity);
         // Keyed by entity id rather than class, so a later call for the same class is answered by
         // the scan above, not by a map lookup.
         this.entityCache.put(snpEntity.getIEntity().toString(), uucp);
         return uucp;
      } catch(NamedMetadataException ex) {
         throw ex;  
      } catch(WrappedMetadataException ex) {
         throw ex;
      } catch(SecurityAccessException ex) {
         throw new WrappedMetadataException(ex);
      } catch(RuntimeException ex) {
         throw ex;
      } catch(SQLException sqlex) {
         throw new WrappedMetadataException(sqlex);
      } catch(Exception ex) {
         throw new WrappedMetadataException(ex);
      }
   }
   
   /**
    * Wrap the generated entity into a ClassInfo
    */
   protected abstract ClassInfo wrapEntity(SnpEntity snpEntity);

   // Decodes the encoded string constants of this class.
   private static String decodeString(String s) {
      // XORs each character with one of five masks picked by index modulo 5, so index 7 uses mask
      // 65; applying it twice returns the input.
      char[] a = s.toCharArray();
      for (int i = 0, l = a.length; i < l; i++) {
         int mask;
         switch (i % 5) {
            case 0: mask = 75; break;
            case 1: mask = 89; break;
            case 2: mask = 65; break;
            case 3: mask = 8; break;
            default: mask = 89; break;
         }
         a[i] = (char) (a[i] ^ mask);
      }
      return new String(a);
   }

}
