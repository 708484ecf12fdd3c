/*
 * Supplies French text-formatting messages: each constructed bundle points its inherited strings
 * field at one shared static array, while getId and getCRC32 return constants identifying this
 * table.
 */
package com.borland.dx.text;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_fr extends StringArrayResourceBundle {
  /**
   * Entries carry no keys, so their position in the array is their only identity; the two range
   * messages give the byte and short value limits.
   */
  private static final String[] theseStrings = {
          "Erreur de format : {0}",
          "Impossible de formater l'objet donné comme un Booléen",
          "false",
          "true",
          "Le nombre doit être compris entre -128 et 127",
          "Le nombre doit être compris entre -32768 et 32767",
          "Ce format ne supporte pas cette version d'analyse",
          "",
          "ItemFormatter : variant attendu comme paramètre",
          "Message d'erreur JDK",
          "Erreur lors de l''analyse de la chaîne. Le format suivant est attendu : {0}",
  };

  public static final String signature = "";

  public ResTable_fr() {
    this.strings = theseStrings;
  }

  public static String getId() {
    return "package com.borland.dx.text; fr res";
  }

  public static long getCRC32() {
    return 611484437L;
  }
}
