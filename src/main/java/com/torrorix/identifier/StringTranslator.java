/*
 * Contract shared by PrefixTranslator, PropertyTranslator and ResourceTranslator, each of which
 * returns the identifier unchanged from normalize and maps it to a target name in translate.
 */
package com.torrorix.identifier;

public interface StringTranslator
{

  /**
   * @return java.lang.String
   */
  public String normalize (String identifier);

  public String translate (String identifier);
} //StringTranslator
