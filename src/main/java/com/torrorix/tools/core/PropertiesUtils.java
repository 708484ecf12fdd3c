/*
 * Helpers for java.util.Properties: typed reads with defaults, copying every entry of a
 * ResourceBundle into a Properties, and renaming keys through alias lists. remapProperties scans
 * each source key, finds the alias entry containing it as a token, and stores the value under that
 * entry's first token, failing on any key no entry contains.
 */
package com.torrorix.tools.core;

import com.torrorix.tools.core.exception.DetailException;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class PropertiesUtils
{
  private PropertiesUtils() {}
  
  public static boolean getBooleanProperty(Properties properties, String name, boolean defaultValue)
  {
    return SnpsStringTools.toBoolean(properties.getProperty(name), defaultValue);
  }
  
  public static int getIntProperty(Properties properties, String name, int defaultValue)
  {
    // Only presence is checked, so a present but non-numeric value throws NumberFormatException
    // instead of falling back to the default.
    return properties.containsKey(name) ? Integer.parseInt(properties.getProperty(name)) : defaultValue;
  }
  
  public static Properties loadProperties(String bundleName)
  {
    ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
    Properties properties = new Properties();
    Enumeration keys = bundle.getKeys();
    while (keys.hasMoreElements())
    {
      String key = (String)keys.nextElement();
      properties.setProperty(key, bundle.getString(key));
    }
    return properties;
  }
  
  public static Properties remapProperties(Properties properties, Properties source, String[][] aliases)
    throws DetailException
  {
    // Passing an existing Properties merges into it and returns it; null starts a new one.
    Properties result = properties == null ? new Properties() : properties;
    Enumeration keys = source.keys();
    while (keys.hasMoreElements())
    {
      String key = (String)keys.nextElement();
      // the first token of the matching alias list is the name the value is stored under
      String canonicalKey = null;
      boolean found = false;
      for (int i = 0; (i < aliases.length) && (!found); i++) {
        for (int j = 0; (j < aliases[i].length) && (!found); j++)
        {
          // Each alias entry is a delimited list of names; the delimiters themselves are not
          // returned as tokens.
          StringTokenizer tokenizer = new StringTokenizer(aliases[i][j], decode(""), false);
          // Reset for each entry so the first token of this entry, not of an earlier one, becomes
          // the stored name.
          canonicalKey = null;
          while (tokenizer.hasMoreTokens())
          {
            String token = tokenizer.nextToken();
            if (canonicalKey == null) {
              canonicalKey = token;
            }
            // The match ignores case; e.g. a source key equal to the second token of an entry in
            // other case is stored under that entry's first token.
            if (key.equalsIgnoreCase(token))
            {
              found = true;
              break;
            }
          }
        }
      }
      // One unknown key aborts the remap, but entries already set on result before it stay there.
      if (!found) {
        throw new DetailException(key);
      }
      result.setProperty(canonicalKey, source.getProperty(key));
    }
    return result;
  }
  
  // XORs each character with a repeating five-value key
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int j = 0; j < length; j++)
    {
      int index = j;
      char ch = chars[index];
      int key;
      switch (j % 5)
      {
      case 0: 
        key = 4;
        break;
      case 1: 
        key = 'c';
        break;
      case 2: 
        key = 'G';
        break;
      case 3: 
        key = '$';
        break;
      default: 
        key = '\030';
      }
      chars[index] = ((char)(ch ^ key));
    }
    return new String(chars);
  }
}
