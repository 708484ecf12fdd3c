package com.torrorix.tools.naming;

/**
 * A NameConverter that chains other NameConverters into a single
 * chain of converters.
 */
public class ChainConverter implements NameConverter {
  //~ Instance fields ----------------------------------------------------------
  
  /**
   * A list of converters that will be applied in the order given.
   */
  private NameConverter[] converters;

  //~ Constructors -------------------------------------------------------------

  /**
   * Creates a new ChainConverter object.
   */
  public ChainConverter(NameConverter[] converters) {
      this.converters = converters;
  }

  //~ Methods ------------------------------------------------------------------

  /**
   * @see NameConverter#convert(String)
   */
  public String convert(String from) {
      String to = from;
      for (int i=0; i < converters.length; i++) {
          to = converters[i].convert(to);
      }

      return to;
  }
}
