/*
 * Translates identifiers by prepending a fixed prefix, e.g. mask T_ turns ORDER into T_ORDER, and
 * leaves normalize unchanged.
 */
package com.torrorix.identifier;

public class PrefixTranslator implements StringTranslator
{
  private String prefix;

  public PrefixTranslator (String mask)
  {
    prefix = (mask==null)?"":mask;
  } //PrefixTranslator()

  /**
   * @return java.lang.String
   */
  public String normalize (String identifier)
  {
    return identifier;
  } //normalize()

  public String translate (String identifier)
  {
    return new StringBuffer(prefix).append(identifier).toString();
  } //translate()
} //PrefixTranslator
