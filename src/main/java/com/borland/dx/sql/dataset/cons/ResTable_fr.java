/*
 * Provides French captions for SQL dataset design-time properties, such as connection, query,
 * procedure, transaction and resolution settings. It is a StringArrayResourceBundle whose
 * constructor shares one static array across instances, and getId and getCRC32 return constants
 * without needing an instance.
 */
package com.borland.dx.sql.dataset.cons;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_fr extends StringArrayResourceBundle {
   /**
    * Nineteen plain captions with no {n} placeholders, so apostrophes appear singly; accented
    * characters are Unicode escapes.
    */
   private static final String[] theseStrings = new String[]{"Proc\u00E9dure pour la mise \u00E0 jour des donn\u00E9es existantes", "Niveau d'isolation de transaction", "Les identificateurs SQL entre quotes sont sensibles \u00E0 la diff\u00E9rence MAJ/min", "secondes \u00E0 attendre avant le d\u00E9passement de temps d'une requ\u00EAte de r\u00E9solution", "R\u00E9utiliser les instructions jdbc", "Accumuler les donn\u00E9es", "Informations de connexion JDBC", "Pr\u00E9fixer les noms de champ avec le nom de table", "R\u00E9solution de la base de donn\u00E9es", "Descripteur de proc\u00E9dure", "Proc\u00E9dure pour la suppression des donn\u00E9es", "Utiliser les transactions pendant saveChanges", "Utiliser le nom de sch\u00E9ma durant l'extraction des M\u00E9taDonn\u00E9es", "Ajouter des espaces de remplissage aux champs CHAR", "Mode mise \u00E0 jour", "Descripteur de requ\u00EAte", "Nom de la source de donn\u00E9es enregistr\u00E9e avec le service d'annuaire", "Proc\u00E9dure pour l'insertion de nouvelles donn\u00E9es", "Les identificateurs SQL sont sensibles \u00E0 la diff\u00E9rence MAJ/min"};
   public static final String signature = "";

   public ResTable_fr() {
      // Shares the static array by reference; no copy is made per instance.
      this.strings = theseStrings;
   }

   public static String getId() {
      return "package com.borland.dx.sql.dataset.cons; fr res";
   }

   public static long getCRC32() {
      // Fixed value returned as a long; it is not recomputed from the array.
      return 1116218515L;
   }
}
