/*
 * Supplies French messages about named data sources and their properties; the constructor shares
 * one static array through the inherited strings field, and getId and getCRC32 return constants.
 */
package com.borland.dx.util;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_fr extends StringArrayResourceBundle {
  /**
   * Entries have no keys, so position is their only identity; inserting or reordering one shifts
   * every later entry.
   */
  private static final String[] theseStrings = {
          "Source de données nommée : il manque {0}",
          "La propriété {0} doit commencer par un des éléments suivants :  {1}",
          "La propriété {0} doit être définie",
          "Type de propriété non gérée :  {0}",
          "Nom de source de données :  {0} doit être unique",
          "Propriété <{0}> introuvable",
          "La source de données {0} n''a pas de méthode publique {1}({2})",
  };

  public static final String signature = "";

  public ResTable_fr() {
    this.strings = theseStrings;
  }

  public static String getId() {
    return "package com.borland.dx.util; fr res";
  }

  public static long getCRC32() {
    return 1555288025L;
  }
}
