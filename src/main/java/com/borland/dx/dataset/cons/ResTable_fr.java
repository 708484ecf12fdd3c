/*
 * Supplies French display text for design-time descriptions in the dataset package, such as column
 * property labels and dataset option captions, as a StringArrayResourceBundle subclass. The
 * constructor points the inherited strings field at one static array, so every instance reads the
 * same entries. Two static methods report an identifying string and a fixed checksum value for the
 * bundle without needing an instance.
 */
package com.borland.dx.dataset.cons;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_fr extends StringArrayResourceBundle {
   private static final String[] theseStrings = new String[]{"R\u00E9solveur", "Type de donn\u00E9es", "Nom de sch\u00E9ma", "Modifications interdites", "Formate en mode mon\u00E9taire", "La colonne fait partie d'une adresse d'enregistrement unique", "Ordre de r\u00E9solution", "", "Nom de table", "Largeur d'affichage de la colonne", "Format d'affichage", "Ordinal (num\u00E9ro de colonne logique)", "On peut chercher dans la colonne durant une r\u00E9solution", "Nom de fichier", "Colonne persistante", "Alignement", "Type de calcul", "Activer la mise \u00E0 jour", "Locale ", "Interface pour le masque d'\u00E9dition", "Format d'affichage Exportation/Importation", "Nom d'affichage de la colonne", "Charger les lignes avec le statut RowStatus.INSERTED", "Fichier de donn\u00E9es", "Les valeurs de colonne seront ins\u00E9r\u00E9es comme partie des nouvelles lignes", "Activer la sauvegarde des lignes modifi\u00E9es dans une source de donn\u00E9es", "Interface Exportation/Importation", "Liste de choix", "Caract\u00E8re d\u00E9limiteur", "Activer la suppression", "Activer la validation des lignes non modifi\u00E9es", "D\u00E9finition du lien ma\u00EEtre-d\u00E9tail", "", "Editeur pr\u00E9f\u00E9r\u00E9", "Charger quand le fichier est ouvert", "Masque d'\u00E9dition pour la saisie de donn\u00E9es", "Activer l'insertion", "Fournisseur", "", "Nom physique de la colonne", "Couleur du fond", "Interface du formateur", "Fonte", "Type de param\u00E8tre (in,out,inout) lorsqu'il est utilis\u00E9 comme param\u00E8tre", "Colonne d'incr\u00E9mentation automatique de JDataStore", "Nombre maximum de lignes en mode conception", "Nombre maximum de lignes \u00E0 l'ex\u00E9cution", "Mise \u00E0 jour des colonnes de contr\u00F4les", "Nombre maximum d'erreurs accept\u00E9es avant d'abandonner une op\u00E9ration saveChanges", "Valeur par d\u00E9faut", "La colonne sera ou non affich\u00E9e", "Modifications interdites", "Pr\u00E9cision (-1 est la valeur par d\u00E9faut)", "Forcer la restructuration \u00E0 l'ouverture", "Afficher les exceptions d'ensemble de donn\u00E9es", "La colonne ne peut pas \u00EAtre vide", "Ecraser les M\u00E9taDonn\u00E9es d\u00E8s la d\u00E9couverte", "S\u00E9parateur", "Type de donn\u00E9es SQL physique", "Position d'affichage de colonne favorite (par d\u00E9faut : -1)", "Modifications par les contr\u00F4les interdites", "Textuel", "Valeur maximum autoris\u00E9e", "Nom de colonne dans la table", "Nombre de chiffres d\u00E9cimaux (-1 = d\u00E9faut)", "Recherche", "Interface pour op\u00E9rateur d'agr\u00E9gation (r\u00E9capitulatif)", "Ensemble de donn\u00E9es en cours de visualisation", "Nom de sch\u00E9ma", "Couleur du texte", "Outil de dessin pr\u00E9f\u00E9r\u00E9", "Modifications par les contr\u00F4les interdites", "Valeur minimum autoris\u00E9e", "Stocker", "Nom de table", "Les valeurs de colonnes peuvent \u00EAtre r\u00E9solues", "StoreClassFactory", "Encodage", "Format de fichier"};
   public static final String signature = "";

   /**
    * Assigns the shared static array by reference rather than copying it, so all instances see the
    * same elements and none allocates its own.
    */
   public ResTable_fr() {
      this.strings = theseStrings;
   }

   /**
    * Returns a constant naming the package and the French locale; it is the same for every call.
    */
   public static String getId() {
      return "package com.borland.dx.dataset.cons; fr res";
   }

   /**
    * Returns a fixed constant rather than computing a checksum at run time, so editing the array
    * above leaves this value unchanged.
    */
   public static long getCRC32() {
      return 722145258L;
   }
}
