/*
 * Supplies French error messages for the SQL metadata package, covering a wrong field-list type,
 * an unsupported column type and unimplemented table creation, through a StringArrayResourceBundle
 * that shares one static array.
 */
package com.borland.dx.sql.metadata;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_fr extends StringArrayResourceBundle {
   /**
    * Only the second entry has placeholders, so only it doubles its apostrophes.
    */
   private static final String[] theseStrings = new String[]{"Type Fieldlist incorrect : doit \u00EAtre int[] ou Object[] ou Enumeration.", "Le type de colonne : {0} n''est pas support\u00E9 par la base de donn\u00E9es : {1}.", "La cr\u00E9ation de table n'est pas impl\u00E9ment\u00E9e pour le dialecte de la base de donn\u00E9es actuelle."};
   public static final String signature = "";

   public ResTable_fr() {
      this.strings = theseStrings;
   }

   public static String getId() {
      return "package com.borland.dx.sql.metadata; fr res";
   }

   public static long getCRC32() {
      return 3449816711L;
   }
}
