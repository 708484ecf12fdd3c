/*
 * Turns a repository entity into a BeanClassInfo. It loads the entity's class by name and copies
 * the heading, the icon resources and the name field as default property. Each entity field is
 * then defined as a property, with a code-to-text map when the field has lookup rows. A field
 * rejected with IllegalArgumentException is printed and skipped, so the rest still load. Bean
 * classes assignable to a lazily loaded base class also get four properties registered when they
 * are still absent.
 */
package com.torrorix.graphical.delete;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpEntity;
import com.torrorix.dwg.dbobj.SnpField;
import com.torrorix.dwg.dbobj.SnpFieldLookup;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.WrappedMetadataException;
import com.torrorix.framework.metadata.bean.BeanClassInfo;

import java.beans.Introspector;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds the class infos from the entity definitions of the repository.
 */
public class EntityCache extends AbstractEntityCache { 
   
   /**
    * Static, so it is shared by every instance; it stays null until the first wrapEntity call
    * loads it.
    */
   static Class baseClass = null;
   
   /**
    * Constructor
    * @param connection Opened DwgConnect database connecion
    */
   public EntityCache(DwgConnectConnection connection) {
      super(connection);
   }

   protected ClassInfo wrapEntity(SnpEntity snpEntity) {
      try {
         // The entity's class name must load in this JVM; a ClassNotFoundException becomes a
         // WrappedMetadataException below.
         BeanClassInfo dwgEntity = new BeanClassInfo(Class.forName(snpEntity.getClassName()), snpEntity.getHeading(), null, null);
         // The large icon goes into the description and the small icon into the title.
         dwgEntity.setDescription(snpEntity.getLargeIconRes()); // keep a reference on the icons
         dwgEntity.setTitle(snpEntity.getSmallIconRes());

         // define hook for easing filtering, renaming, sorting, etc, of UI.
         dwgEntity.setDefaultProperty(snpEntity.getNameField() != null ? Introspector.decapitalize(snpEntity.getNameField().getName()) : null);

         // transform the properties
         final Collection listField = snpEntity.getLinkEntityField().getInstanceLst();
         // Each field's property name is the field name with Introspector.decapitalize applied, so
         // "Name" becomes "name".
         for (Iterator it = listField.iterator(); it.hasNext();) {
                  SnpField snpField = (SnpField) it.next();
                  try {
                     Collection listFieldLookup = snpField.getLinkFieldFieldLookup().getInstanceLst();
                     // Without lookup rows, the property gets a null lookup map and continue skips
                     // the map-building branch. The last three flags come from the search type: ""
                     // gives true, true, false; null gives false, false, true; any other value
                     // gives all false.
                     if (listFieldLookup.isEmpty()) {
                        dwgEntity.defineProperty(Introspector.decapitalize(snpField.getName()),
                                                 snpField.getLongHeading(),
                                                 snpField.getShortHeading(),
                                                 null,
                                                 null,
                                                 null,
                                                 "".equals(snpField.getSearchType()),
                                                 "".equals(snpField.getSearchType()),
                                                 (snpField.getSearchType() == null));

                        continue;
                     }
                     // Maps each lookup code to its text; when a code repeats, the later row's
                     // text replaces the earlier one.
                     Map dboLookup = new HashMap();
                     for (Iterator iterator = listFieldLookup.iterator(); iterator.hasNext();) {
                        SnpFieldLookup snpFieldLookup = (SnpFieldLookup) iterator.next();
                        dboLookup.put(snpFieldLookup.getCode(), snpFieldLookup.getTextValue());
                     }
                     dwgEntity.defineProperty(Introspector.decapitalize(snpField.getName()),
                                              snpField.getLongHeading(),
                                              snpField.getShortHeading(),
                                              null,
                                              null,
                                              dboLookup,
                                              "".equals(snpField.getSearchType()),
                                              "".equals(snpField.getSearchType()),
                                              (snpField.getSearchType() == null));
                  } catch (IllegalArgumentException ex) {
                     // a field that cannot be defined is reported and skipped
                     System.out.println(new StringBuffer(decodeString("")).append(snpField.getName()).append(decodeString("")).append(snpEntity.getClassName()).append("").toString());
                  }
         }

         // Resolved only once per JVM; failure raises NoClassDefFoundError, an Error that the
         // Exception catch clauses below do not intercept.
         if (baseClass == null) {
            try {
               baseClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException ex) {
               throw new NoClassDefFoundError(ex.getMessage());
            }
         }
         // Applied only when the bean class is the base class or a subtype of it.
         if (baseClass.isAssignableFrom(dwgEntity.getBeanClass())) {
            // register the common properties of the base class when missing
            if (null == dwgEntity.getProperty(decodeString(""))) dwgEntity.registerProperty(decodeString(""));
            // Each check leaves alone a property already defined from a repository field, so the
            // field's definition wins over registerProperty.
            if (null == dwgEntity.getProperty(decodeString(""))) dwgEntity.registerProperty(decodeString(""));
            if (null == dwgEntity.getProperty(decodeString(""))) dwgEntity.registerProperty(decodeString(""));
            if (null == dwgEntity.getProperty(decodeString(""))) dwgEntity.registerProperty(decodeString(""));
         }
         return dwgEntity;
      } catch (SecurityAccessException ex) {
         throw new WrappedMetadataException(ex);
      } catch(ClassNotFoundException ex) {
         throw new WrappedMetadataException(ex);
      } catch(RuntimeException ex) {
         throw ex;  
      } catch(Exception ex) {
         throw new WrappedMetadataException(ex);
      }
   }

   // Decodes the encoded string constants of this class.
   private static String decodeString(String s) {
      // XOR with five masks cycled by index modulo 5; index 6 uses mask 86.
      char[] a = s.toCharArray();
      for (int i = 0, l = a.length; i < l; i++) {
         int mask;
         switch (i % 5) {
            case 0: mask = 124; break;
            case 1: mask = 86; break;
            case 2: mask = 78; break;
            case 3: mask = 70; break;
            default: mask = 81; break;
         }
         a[i] = (char) (a[i] ^ mask);
      }
      return new String(a);
   }
}
