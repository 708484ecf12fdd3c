/*
 * Translates identifiers through a key-to-value dictionary read from a text source, and records
 * the identifiers it cannot translate so the dictionary can be written back. The String
 * constructor runs load, which parses key=value lines, then passes the result to the Properties
 * constructor. translate stores misses with an empty value and sets modified; save writes the
 * whole dictionary, misses included, to a file path. checkDuplicates rechecks that no two keys
 * resolve to the same translation.
 */
package com.torrorix.identifier;

import java.util.Iterator;

public class PropertyTranslator implements StringTranslator
{
  /**
   * When true, keys are kept and looked up exactly as given; when false, both keys and lookups are
   * lower-cased.
   */
  private boolean caseInsensitive;
  private java.util.Properties properties;
  // Indicates whether the dictionary has been modified
  private boolean modified = false;

  /**
   * @param strings java.util.Properties
   * @param insesitive boolean
   */
  public PropertyTranslator (java.util.Properties strings, boolean insesitive)
  {
    // With the flag true and the counter at zero, the given Properties object itself is kept, so
    // translate later writes into the caller's object. With the flag false and the counter at
    // zero, keys are copied lower-cased into a new Properties, e.g. Order=CMD becomes order=CMD,
    // and values are left as they are.
    final int CONCAT = ((ProcessException.counter));
    setCaseInsensitive(insesitive);
    if (insesitive)
    {
      setProperties(strings);
      if (CONCAT == 0)
      {
        return;
      } //if
    } //if
    java.util.Properties props = new java.util.Properties();
    Iterator keys = strings.keySet().iterator();
    Object obj;
    String str;
    boolean objIsNull;
    do
    {
      if (CONCAT != 0)
      {
        objIsNull = false;
      } //if
      else
      {
        objIsNull = (keys.hasNext());
        if (objIsNull)
        {
          objIsNull = false;
        } //if
        else
        {
          obj = this;
          if (CONCAT != 0)
            continue;
          else
            break;
        } //if
      } //else
      obj = keys.next();
      str = (String)obj;
      // Two keys that differ only in case collapse into one entry, and the one the iterator
      // reaches last wins.
      props.put(str.toLowerCase(), strings.get(str));
    } while(true);
    setProperties(props);
  } //PropertyTranslator()

  /**
   * @param insensitive boolean
   * @throws java.io.IOException  
   */
  public PropertyTranslator (String url, boolean insensitive)
    throws java.io.IOException, PropertiesException
  {
    // A source that cannot be opened gives an empty dictionary instead of an IOException, because
    // load catches that case.
    this(load(url), insensitive);
  } //PropertyTranslator()

  /**
   * @return java.util.Properties
   * @throws java.io.IOException
   */
  private static java.util.Properties load (String url)
    throws java.io.IOException, PropertiesException
  {
    // Lines are counted from 1 for error messages and split at the first =, so b = c=d gives key b
    // and value c=d, both trimmed.
    final int LE = ((ProcessException.counter));
    java.util.Properties props = new java.util.Properties();
    java.io.InputStream is = null;
    try
    {
      is = com.torrorix.tools.core.StreamUtils.openStream2(url);
    } //try
    catch (java.io.IOException notFound)
    {
      // A failure to open is not an error here; the caller gets an empty Properties.
      return props;
    } //catch
    java.io.BufferedReader br = new java.io.BufferedReader(
      new java.io.InputStreamReader(is));
    int line = 0;
    String ligne;
    int iSeparateur;
    String key, value;
    java.util.Set values = new java.util.HashSet();
    do
    {
      ligne = br.readLine();
      if (ligne == null)
      {
        break;
      } //if
      ++line;
      if (ligne.startsWith(""))
      {
        continue;
      } //if
      iSeparateur = ligne.indexOf('=');
      // While the counter is zero, a line with no = throws PropertiesException naming the line
      // number and the source.
      if (LE == 0)
      if (iSeparateur == -1)
      {
        throw new PropertiesException(new StringBuffer(decode(""))
          .append(line).append(decode("")).append(url).toString());
      } //if
      key = ligne.substring(0, iSeparateur).trim();
      value = ligne.substring(iSeparateur + 1).trim();
      // A line with an empty value, such as key=, is neither stored nor checked for duplicates.
      if (value.length() == 0)
      {
        continue;
      } //if
      // While the counter is zero, each value must be unique across keys: a second key with the
      // same value throws, and values holds every value stored so far.
      if (LE == 0)
      if (values.contains(value))
      {
        throw new PropertiesException(new StringBuffer(decode("")).append(value)
          .append(decode("")).append(key)
          .append(decode(""))
          .toString());
      } //if
      props.setProperty(key, value);
      values.add(value);
    } while(true);
    br.close();
    is.close();
    return props;
  } //load()

  /**
   * @return java.lang.String
   */
  public String normalize (String identifier)
  {
    return identifier;
  } //normalize()

  /**
   * @return java.lang.String
   */
  public String translate (String identifier)
  {
    // The lookup key follows the same case rule the constructor used to store keys.
    String retour = getProperties().getProperty(
      isCaseInsensitive()?
      identifier:identifier.toLowerCase());
    // If no correspondent
    if (retour == null)
    {
      // A miss is stored under the identifier as passed, not lower-cased, with an empty value, and
      // the modified flag is set so save writes it out.
      getProperties().setProperty(identifier, "");
      setModified(true);
    } //if
    // The translation is used only if replaceNVL of it has a non-zero length; otherwise the
    // identifier comes back, so an entry with an empty value means no translation.
    return (com.torrorix.tools.core.SnpsStringTools.replaceNVL(retour)
              .length() == 0)
              ?identifier:retour;
  } //translate()

  /**
   * - Basic check (no duplicate values) @exception PropertiesException
   */
  public void checkDuplicates () throws PropertiesException
  {
    // While the counter is zero, every key is walked until the keys run out, and an empty value
    // counts as the key itself, so {a=, b=a} fails because both resolve to a.
    final int UNION = ((ProcessException.counter));
    java.util.Set values = new java.util.HashSet();
    Iterator keys = getProperties().keySet().iterator();
    String key;
    String value;
    boolean objIsNull;
    do
    {
      if (UNION != 0)
      {
        objIsNull = false;
      } //if
      else
      {
        objIsNull = (keys.hasNext());
        if (objIsNull)
        {
          objIsNull = false;
        } //if
        else
        {
          return;
        } //else
      } //else
      key = (String)keys.next();
      // If the value is empty
      value = com.torrorix.tools.core.SnpsStringTools.replaceNVL(
        getProperties().getProperty(key)).length()==0?
                key
              :
                getProperties().getProperty(key);
      // Stops at the first repeated resolved value, naming it in the message.
      if (values.contains(value))
      {
        throw new PropertiesException(new StringBuffer(decode("")).append(value)
          .append(decode("")).toString());
      } //if
      values.add(value);
    } while(true);
  } //checkDuplicates()

  /**
   *
   * @return boolean
   */
  private boolean isCaseInsensitive ()
  {
    return caseInsensitive;
  } //isCaseInsensitive()

  /**
   *
   * @param insesitive boolean
   */
  private void setCaseInsensitive (boolean insesitive)
  {
    caseInsensitive = insesitive;
  } //setCaseInsensitive()

  /**
   *
   * @return java.util.Properties
   */
  public java.util.Properties getProperties ()
  {
    // Returns the live dictionary, so changes made through it affect translate and save.
    return properties;
  } //getProperties()

  /**
   *
   * @param newProperties java.util.Properties
   */
  private void setProperties (java.util.Properties newProperties)
  {
    properties = newProperties;
  } //setProperties()

  /**
   *
   * @return boolean
   */
  public boolean isModified ()
  {
    // setModified is only ever called with true, from translate on a miss, so the flag stays true
    // after the first miss.
    return modified;
  } //isModified()

  /**
   *
   * @param newModified boolean
   */
  private void setModified (boolean newModified)
  {
    modified = newModified;
  } //setModified()

  /**
   * @param urlPathname java.lang.String
   * @exception  java.io.IOException
   */
  public void save (String urlPathname) throws java.io.IOException
  {
    final int LE = ((ProcessException.counter));
    // Only plain file paths are written; if StreamUtils.isUrl accepts the target, nothing happens.
    // The file is overwritten with three header lines, then one key, separator and value per line
    // in Properties iteration order.
    if (!com.torrorix.tools.core.StreamUtils.isUrl(urlPathname))
    {
      java.io.Writer os = new java.io.FileWriter(urlPathname);
      java.io.BufferedWriter bw = new java.io.BufferedWriter(os);
      bw.write(decode(""));
      bw.newLine();
      bw.write(decode(""));
      bw.newLine();
      bw.write(decode(""));
      bw.newLine();
      Iterator keyIterator = getProperties().keySet().iterator();
      boolean objIsNull;
      do
      {
        if (LE != 0)
        {
          objIsNull = false;
        } //if
        else
        {
          objIsNull = (keyIterator.hasNext());
          if (objIsNull)
          {
            objIsNull = false;
          } //if
          else
          {
            break;
          } //else
        } //else
        Object obj = keyIterator.next();
        String key = (String)obj;
        bw.write(new StringBuffer(key).append(decode(""))
          .append(getProperties().getProperty(key)).toString());
        bw.newLine();
      } while(true);
      bw.close();
      os.close();
    } // if fichier
  } //save()

  // Decodes a string ciphered with a rotating XOR key
  private static String decode (String toDecode)
  {
    // Keys 99, 37, 95, 14 for indexes 0 to 3 modulo 5 and 84 for index 4; e.g. index 8 gives 8 % 5
    // = 3 and key 14.
    char[] cipherChars = toDecode.toCharArray();
    int cipherCharsLen = cipherChars.length;
    for (int i = 0; i < cipherCharsLen; i++)
    {
        int clefCaractere = 84;

        switch (i % 5)
        {
            case 0 :
            {
                clefCaractere = 99;
                break;
            }

            case 1 :
            {
                clefCaractere = 37;
                break;
            }

            case 2 :
            {
                clefCaractere = 95;
                break;
            }

            case 3 :
            {
                clefCaractere = 14;
                break;
            }
        }

        cipherChars[i] = (char)(cipherChars[i] ^ clefCaractere);
    }
    return new String(cipherChars);
  } //decode()
} //PropertyTranslator
