package com.torrorix.tools.store;

import com.torrorix.tools.xml.ObjectXmlReader;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * A store of XmlEntry objects mapped by their keys. It is read from a
 * read-only source and a local file, and saved to the local file as XML.
 */
public class XmlDataStore implements IBatchDataStore {
  //~ Instance fields ----------------------------------------------------------

  /**
   * Local file path.
   */
  private String filePath;

  /**
   * Entries in the datastore.
   */
  protected Map entries = new HashMap();

  /**
   * Parser for the object entries in the data store.
   */
  private ObjectXmlReader parser;

  /**
   * Location of the read-only copy.
   */
  private URL sourceUrl;

  //~ Constructors -------------------------------------------------------------

  /**
   * Creates a new, empty XmlDataStore. The file name will be fixed and can
   * never be modified.
   *
   * @param sourceUrl    A URL where we can find a read-only copy of this data store.
   * @param filePath   The path and file name for this resource (local).
   */
  public XmlDataStore(URL sourceUrl, String filePath) {
      this.sourceUrl = sourceUrl;
      this.filePath = filePath;
  }

  /**
   * Creates a new, empty XmlDataStore. The file name will be fixed and can
   * never be modified.
   *
   * @param sourceUrl    A URL where we can find a read-only copy of this data store.
   * @param filePath   The path and file name for this resource (local).
   * @param parser The parser type used to process the entries in this file
   */
  public XmlDataStore(URL sourceUrl, String filePath, ObjectXmlReader parser) {
      this.sourceUrl = sourceUrl;
      this.filePath = filePath;
      this.parser = parser;
  }

  //~ Methods ------------------------------------------------------------------

  /**
   * Constructor for temporary store.
   */
  private XmlDataStore(List entries) {
      setEntries(entries);
  }

  /**
   * Returns an XmlEntry with the given key, or null if not found.
   *
   * @param key
   */
  public XmlEntry get(Object key) {
      return (XmlEntry) entries.get(key);
  }

  /**
   * Returns the text written around the entries when saving; subclasses may
   * override it.
   */
  protected String footer() {
      return decodeString("");
  }

  /**
   * Loads the data store from the read-only source and merges it with the
   * entries of the local file.
   *
   * @throws IOException
   * @throws ParserConfigurationException
   * @throws SAXException
   */
  public void load() throws IOException, ParserConfigurationException, SAXException {
      if (parser == null) {
          throw new ParserConfigurationException(decodeString(""));
      }

      this.parser.parseXmlFile(sourceUrl);
      this.setEntries(parser.getObjectList());

      try {
          this.parser.parseXmlFile(filePath);
          XmlDataStore registryEntries = new XmlDataStore(parser.getObjectList());

          // we have this try..catch block because the file may not exist
          Iterator entryIter = entries.keySet().iterator();

          while (entryIter.hasNext()) {
              Object entryKey = entryIter.next();
              this.get(entryKey).merge(registryEntries.get(entryKey));
          }
      } catch (FileNotFoundException fnf) {
      }
  }

  /**
   * Assigns the parameter collection of metadata entries to this store, after
   * duplicates have removed.
   *
   * @param entries
   */
  public void setEntries(XmlEntry[] entries) {
      this.entries.clear();

      for (int i=0; i < entries.length; i++) {
          this.entries.put(entries[i].getKey(), entries[i]);
      }
  }

  /**
   * Assigns the parameter collection of metadata entries to this store, after
   * duplicates have removed.
   *
   * @param entries
   */
  public void setEntries(List entries) {
      this.setEntries((XmlEntry[]) entries.toArray(new XmlEntry[0]));
  }

  /**
   * Method to set the object XML parser for this type of object.
   *
   * @param parser
   */
  public void setParser(ObjectXmlReader parser) {
      this.parser = parser;
  }

  /**
   * Saves this data store to the same file name, overwriting any existing data.
   *
   * @throws IOException
   */
  public void save() throws IOException {
      BufferedWriter output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
                  filePath, false), decodeString("")));
      output.write(decodeString(""));
      output.write("" +
              footer() + "");

      Iterator entriesIter = entries.values().iterator();

      while (entriesIter.hasNext()) {
          XmlEntry entry = (XmlEntry) entriesIter.next();
          output.write(entry.toXML());
      }

      output.write(decodeString("") +
              footer() + "");
      output.close();
  }

  private static String decodeString(String s) {
      char[] chars = s.toCharArray();
      int     l2 = chars.length;
      for (int i = 0; i < l2; i++) {
          chars[i] ^= (char)((i % 5) == 0 ? 0x6c :
        ((i % 5) == 1 ? 0x02 :
        ((i % 5) == 2 ? 0x17 :
        ((i % 5) == 3 ? 0x03 : 0x12))));
      }
      return new String(chars);
  }
  
}
