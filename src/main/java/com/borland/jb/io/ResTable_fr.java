/*
 * Supplies French messages for chained exceptions, error codes and stream mark resets; each
 * instance installs a shared static array as its inherited strings field, and getId and getCRC32
 * return constants.
 */
package com.borland.jb.io;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_fr extends StringArrayResourceBundle {
  private static final String[] theseStrings = {
          "Voir le code erreur {0} :  BASE+{1}",
          "Exception chaînée",
          "Une chaîne de 2 ou plusieurs exceptions s'est produite",
          "Réinitialisation à une marque incorrecte",
  };

  public static final String signature = "";

  public ResTable_fr() {
    this.strings = theseStrings;
  }

  public static String getId() {
    return "package com.borland.jb.io; fr res";
  }

  public static long getCRC32() {
    return 2705952493L;
  }
}
