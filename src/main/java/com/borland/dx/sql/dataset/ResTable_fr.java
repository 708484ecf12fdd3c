/*
 * Holds French message text for the SQL dataset package, including error messages with {n}
 * placeholders, and exposes it by pointing the inherited strings field at one static array shared
 * by all instances.
 */
package com.borland.dx.sql.dataset;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_fr extends StringArrayResourceBundle {
   /**
    * Entries with {n} placeholders write apostrophes doubled, following java.text.MessageFormat
    * quoting, while the entry without placeholders keeps single apostrophes.
    */
   private static final String[] theseStrings = new String[]{"Descripteur de connexion = {0}, {1}, {2}, {3}, {4}, {5}", "Une erreur s''est produite lors de l''ajout d''une ligne dans la table {0}", "Une erreur s'est produite lors de la mise \u00E0 jour, insertion ou suppression de ligne", "Impossible de s\u00E9rialiser cette base de donn\u00E9es, car la connexion Jdbc est d\u00E9finie de fa\u00E7on externe.", "\n\nRequ\u00EAte :\n{0}\n\nValeurs de ligne utilis\u00E9es pour trouver une ligne existante :\n{1}", "CALC_", "Une erreur s''est produite lors de la suppression d''une ligne dans la table {0}", "Une erreur s''est produite lors de l''enregistrement d''un changement dans la table {0}"};
   public static final String signature = "";

   public ResTable_fr() {
      this.strings = theseStrings;
   }

   public static String getId() {
      return "package com.borland.dx.sql.dataset; fr res";
   }

   public static long getCRC32() {
      return 1243932496L;
   }
}
