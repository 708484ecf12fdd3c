/*
 * Turns arbitrary names into identifiers fit for the database behind a JDBC connection. The
 * constructor gathers three pieces of state: reserved words from a resource bundle plus the
 * driver's function lists, whether the database stores unquoted identifiers in upper case, and the
 * set of allowed name characters. convertIdentifier applies them in order (sanitize, fix case,
 * suffix reserved words), and normalize and translate both delegate to it, so they always give the
 * same result.
 */
package com.torrorix.identifier;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

public class SqlIdentifierMapper
  implements StringTranslator
{
  /**
   * When true, convertIdentifier leaves letter case exactly as given.
   */
  private boolean keepCase;
  /**
   * Filled once by loadReservedWords; lookups use the lower-cased identifier.
   */
  private Set reservedWords;
  private boolean storesUpperCase;
  private String allowedChars;
  private boolean sanitizeIdentifiers;

  public SqlIdentifierMapper(boolean keepCase, Connection connection, String resourceNameForKeywords) {
    this(keepCase, connection, resourceNameForKeywords, true);
  }

  public SqlIdentifierMapper(boolean keepCase, Connection connection, String resourceNameForKeywords, boolean sanitizeIdentifiers) {
    this.keepCase = keepCase;
    this.sanitizeIdentifiers = sanitizeIdentifiers;
    this.loadReservedWords(connection, resourceNameForKeywords);
    try
    {
      // If the metadata call fails, upper-case storage is assumed.
      this.storesUpperCase = connection.getMetaData().storesUpperCaseIdentifiers();
    } catch (SQLException ex) {
      this.storesUpperCase = true;
    }
    // Allowed characters are ASCII letters and digits plus whatever extra name characters the
    // driver reports; if that lookup fails, no extra characters are allowed.
    this.allowedChars = "";
    for (char c = 'a'; c <= 'z'; c++) {
      this.allowedChars += c;
    }
    for (char c = 'A'; c <= 'Z'; c++) {
      this.allowedChars += c;
    }
    for (char c = '0'; c <= '9'; c++) {
      this.allowedChars += c;
    }
    try {
      this.allowedChars += connection.getMetaData().getExtraNameCharacters();
    }
    catch (SQLException ex)
    {
    }
  }

  private static Set splitToLowerSet(String commaSeparatedList) {
    Set result = new HashSet();
    // With returnDelims false, delimiters are dropped and empty tokens skipped; each remaining
    // token is lower-cased before it goes into the set.
    StringTokenizer st = new StringTokenizer(commaSeparatedList, decodeText(""), false);
    while (st.hasMoreTokens()) result.add(st.nextToken().toLowerCase());
    return result;
  }

  private Set loadReservedWords(Connection connection, String resourceNameForKeywords)
  {
    // The null check makes loading happen at most once per instance.
    if (this.reservedWords == null) {
      this.reservedWords = new HashSet();
      String[] array = loadBundleKeys(resourceNameForKeywords);
      for (int i = 0; i < array.length; i++) this.reservedWords.add(array[i]);
      // Without a connection only the bundle keys are used; a SQLException part-way keeps the
      // lists already added before it.
      if (connection != null) {
        try {
          DatabaseMetaData md = connection.getMetaData();
          this.reservedWords.addAll(splitToLowerSet(md.getNumericFunctions()));
          this.reservedWords.addAll(splitToLowerSet(md.getStringFunctions()));
          this.reservedWords.addAll(splitToLowerSet(md.getSystemFunctions()));
          this.reservedWords.addAll(splitToLowerSet(md.getTimeDateFunctions()));
        }
        catch (SQLException ex)
        {
        }
      }
    }
    return this.reservedWords;
  }

  public String normalize(String identifier)
  {
    return convertIdentifier(identifier);
  }

  public String translate(String identifier)
  {
    return convertIdentifier(identifier);
  }

  // Replaces disallowed characters, adjusts case and suffixes reserved words with "_".
  private String convertIdentifier(String identifier) {
    // The buffer is only created at the first disallowed character, so an identifier with none is
    // returned without copying. Example: "my-col" hits '-' at index 2, the buffer starts as "my",
    // gets '_', then "col", giving "my_col"; a disallowed first character becomes 'x', so " id"
    // becomes "xid".
    if (this.sanitizeIdentifiers) {
      StringBuffer sb = null;
      for (int i = 0; i < identifier.length(); i++) {
        char c = identifier.charAt(i);
        if (this.allowedChars.indexOf(c) == -1) {
          if (sb == null) sb = new StringBuffer(identifier.substring(0, i));
          sb.append(i == 0 ? 'x' : '_');
        }
        else if (sb != null) sb.append(c);
      }
      identifier = sb == null ? identifier : sb.toString();
    }
    // With storesUpperCase true, "my_col" becomes "MY_COL"; otherwise it is lower-cased.
    if (!this.keepCase) identifier = this.storesUpperCase ? identifier.toUpperCase() : identifier.toLowerCase();
    // The check runs after sanitizing and casing, so if "select" is in the set, upper-case mode
    // turns "select" into "SELECT_".
    if (this.reservedWords.contains(identifier.toLowerCase())) identifier = identifier + "_";
    return identifier;
  }

  private static String[] loadBundleKeys(String resourceNameForKeywords)
  {
    // getBundle throws MissingResourceException when no bundle has this name; getKeys also yields
    // keys inherited from parent bundles.
    Enumeration keys = ResourceBundle.getBundle(resourceNameForKeywords).getKeys();
    List v = new Vector();
    while (keys.hasMoreElements()) v.add(keys.nextElement());
    String[] result = new String[v.size()];
    for (int i = 0; i < v.size(); i++) result[i] = ((String)v.get(i));
    return result;
  }

  // XOR-decodes an obfuscated string literal.
  private static String decodeText(String code)
  {
    // Each character is XORed with one of five key values chosen by its position mod 5, so
    // applying the method twice returns the input.
    char[] cs = code.toCharArray();
    int size = cs.length;
    for (int i = 0; i < size; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 98;
        break;
      case 1:
        key = 105;
        break;
      case 2:
        key = 46;
        break;
      case 3:
        key = 49;
        break;
      default:
        key = 54;
      }

      cs[i] = (char)(cs[i] ^ key);
    }

    return new String(cs);
  }
}
