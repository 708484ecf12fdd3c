package com.torrorix.tools.store;

/**
 * An entry in an <code>XmlDataStore</code>. This interface represents a class
 * that stores information and merges it with an XML file. It has to
 * have a primary key and a merge merthod.
 */
public interface XmlEntry {
  //~ Methods ------------------------------------------------------------------

  /**
   * Returns the primary key for the implementing class.
   */
  Object getKey();

  /**
   * Merges the parameter with this entry. The two should have the same key.
   */
  void merge(XmlEntry anotherEntry);

  /**
   * Method that returns a tag-based XML representation of this entry.
   */
  String toXML();
}
