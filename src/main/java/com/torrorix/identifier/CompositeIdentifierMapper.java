/*
 * Passes an identifier through a chain of StringTranslator stages in array order, each stage
 * receiving the previous stage's output, for both normalize and translate.
 */
package com.torrorix.identifier;

public class CompositeIdentifierMapper
  implements StringTranslator
{
  private StringTranslator[] mappers;

  public CompositeIdentifierMapper(StringTranslator[] mappers)
  {
    setMappers(mappers);
  }

  public String normalize(String identifier)
  {
    // An empty array returns the identifier unchanged; a null array or a null element throws
    // NullPointerException when the loop reaches it.
    for (int i = 0; i < getMappers().length; i++) {
      identifier = getMappers()[i].normalize(identifier);
    }
    return identifier;
  }

  public String translate(String identifier) {
    for (int i = 0; i < getMappers().length; i++) {
      identifier = getMappers()[i].translate(identifier);
    }
    return identifier;
  }

  private void setMappers(StringTranslator[] mappers) {
    this.mappers = mappers;
  }

  private StringTranslator[] getMappers() {
    return this.mappers;
  }
}
