/*
 * Supplies French strings for the swing package: the constructor installs a static array as the
 * inherited strings field, and getId and getCRC32 return fixed identifying values.
 */
package com.borland.dx.swing;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_fr extends StringArrayResourceBundle {
  private static final String[] theseStrings = {
          "Mot de passe",
          "",
          "Annuler",
          "Nom d'utilisateur",
  };

  public static final String signature = "";

  public ResTable_fr() {
    this.strings = theseStrings;
  }

  public static String getId() {
    return "package com.borland.dx.swing; fr res";
  }

  public static long getCRC32() {
    return 4267104845L;
  }
}
